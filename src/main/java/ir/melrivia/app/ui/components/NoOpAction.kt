/*
 * Callback whose invoke does nothing, for spots needing some no-argument action.
 */
package ir.melrivia.app.ui.components

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
