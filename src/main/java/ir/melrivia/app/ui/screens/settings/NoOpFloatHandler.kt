/*
 * Float callback that ignores its argument and does nothing.
 */
package ir.melrivia.app.ui.screens.settings

@Suppress("RedundantLambdaOrAnonymousObject")
internal val NoOpFloatHandler: (Float) -> Unit = object : (Float) -> Unit {
    override fun invoke(scale: Float) {}
}
