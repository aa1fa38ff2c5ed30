/*
 * A click callback that calls setSourceChannel with the connector's id and the opposite of the
 * isSource value captured when it was built.
 */
package ir.melrivia.app.ui.screens.autoforward

import ir.melrivia.app.domain.model.PlatformConnector

private class ConnectorRoleToggleFirst(
    private val viewModel: AutoForwardViewModel,
    private val connector: PlatformConnector,
    private val isSource: Boolean
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.setSourceChannel(connector.id, !isSource)
    }
}
