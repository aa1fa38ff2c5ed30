/*
 * Boolean callback that ignores its argument and does nothing.
 */
package ir.melrivia.app.ui.screens.settings

@Suppress("RedundantLambdaOrAnonymousObject")
internal val NoOpBooleanHandler: (Boolean) -> Unit = object : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
