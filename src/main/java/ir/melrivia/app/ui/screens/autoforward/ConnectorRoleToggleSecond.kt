/*
 * Works like ConnectorRoleToggleFirst: each invoke passes the connector id and the negated
 * isSource value fixed at construction to setSourceChannel.
 */
package ir.melrivia.app.ui.screens.autoforward

import ir.melrivia.app.domain.model.PlatformConnector

private class ConnectorRoleToggleSecond(
    private val viewModel: AutoForwardViewModel,
    private val connector: PlatformConnector,
    private val isSource: Boolean
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.setSourceChannel(connector.id, !isSource)
    }
}
