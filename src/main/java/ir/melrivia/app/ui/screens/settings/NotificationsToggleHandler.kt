/*
 * Handles a notifications switch change by updating the Compose state and persisting the value;
 * unlike the dark-theme handler, it notifies no callback.
 */
package ir.melrivia.app.ui.screens.settings

import androidx.compose.runtime.MutableState

import ir.melrivia.app.data.preferences.UserPreferences

@Suppress("RedundantLambdaOrAnonymousObject")
internal class NotificationsToggleHandler(
    private val userPreferences: UserPreferences,
    private val notificationsEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        notificationsEnabled.value = value
        userPreferences.setNotificationsEnabled(value)
    }
}
