/*
 * Turns a list index into the content type of the item there.
 */
package ir.melrivia.app.ui.screens.stats

class IndexedContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
