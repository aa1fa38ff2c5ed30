/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package ir.melrivia.app.ui.screens.stats

class IndexedContentTypeMapper<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
