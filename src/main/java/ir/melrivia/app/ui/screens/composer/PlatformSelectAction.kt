/*
 * When invoked, writes its key into shared Compose state as the selected platform, replacing any
 * earlier choice.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState

internal class PlatformSelectAction(
    private val key: String,
    private val selectedPlatform: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedPlatform.value = key
    }
}
