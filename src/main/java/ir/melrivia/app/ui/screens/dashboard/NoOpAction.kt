package ir.melrivia.app.ui.screens.dashboard

/**
 * A shared callback that does nothing when invoked, for required actions.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
