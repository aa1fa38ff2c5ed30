/*
 * Handles a dark-theme switch change by updating the Compose state, persisting the choice, then
 * notifying the callback.
 */
package ir.melrivia.app.ui.screens.settings

import androidx.compose.runtime.MutableState

import ir.melrivia.app.data.preferences.UserPreferences

@Suppress("RedundantLambdaOrAnonymousObject")
internal class DarkThemeToggleHandler(
    private val userPreferences: UserPreferences,
    private val onThemeChanged: (Boolean) -> Unit,
    private val isDarkTheme: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state first lets the switch recompose before the value is saved and
        // reported.
        isDarkTheme.value = value
        userPreferences.setDarkTheme(value)
        onThemeChanged(value)
    }
}
