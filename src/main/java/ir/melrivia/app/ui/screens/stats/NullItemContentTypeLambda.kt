/*
 * Gives null as the content type for every item, whatever it is.
 */
package ir.melrivia.app.ui.screens.stats

object NullItemContentTypeLambda : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? = null
}
