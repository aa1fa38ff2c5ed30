/*
 * Handles a tap on a tone's radio button by setting the shared selection and persisting the tone,
 * with no toast, unlike ToneSelectClickHandler.
 */
package ir.melrivia.app.ui.screens.settings

import androidx.compose.runtime.MutableState

import ir.melrivia.app.data.preferences.UserPreferences

@Suppress("RedundantLambdaOrAnonymousObject")
internal class ToneSelectHandler(
    private val tone: String,
    private val userPreferences: UserPreferences,
    private val selectedAiTone: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedAiTone.value = tone
        userPreferences.setAiTone(tone)
    }
}
