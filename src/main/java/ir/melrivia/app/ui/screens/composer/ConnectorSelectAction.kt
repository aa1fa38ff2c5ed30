/*
 * Marks the given connector as selected when invoked by storing its id in shared Compose state
 * that the caller also reads.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.PlatformConnector

internal class ConnectorSelectAction(
    private val conn: PlatformConnector,
    private val selectedConnectorId: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedConnectorId.value = conn.id
    }
}
