/*
 * A no-argument callback that writes null into the shared editingSignatureConnector state, leaving
 * it with no connector.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.PlatformConnector

internal class ClearConnectorAction(
    private val editingSignatureConnector: MutableState<PlatformConnector?>
) : () -> Unit {
    override fun invoke() {
        editingSignatureConnector.value = null
    }
}
