/*
 * Callback that stores the chosen connector in shared mutable state, replacing any earlier value,
 * so composables reading that state recompose.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.PlatformConnector

internal class SignatureConnectorSelector(private val editingSignatureConnector: MutableState<PlatformConnector?>) : (PlatformConnector) -> Unit {
    override fun invoke(connector: PlatformConnector) { editingSignatureConnector.value = connector }
}
