/*
 * Handles a tap on a tone row by marking the tone as selected in the shared state, persisting it,
 * and showing a short toast that names it.
 */
package ir.melrivia.app.ui.screens.settings

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import ir.melrivia.app.data.preferences.UserPreferences

@Suppress("RedundantLambdaOrAnonymousObject")
internal class ToneSelectClickHandler(
    private val tone: String,
    private val userPreferences: UserPreferences,
    private val context: Context,
    private val selectedAiTone: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedAiTone.value = tone
        userPreferences.setAiTone(tone)
        Toast.makeText(context, "لحن هوش مصنوعی: $tone", Toast.LENGTH_SHORT).show()
    }
}
