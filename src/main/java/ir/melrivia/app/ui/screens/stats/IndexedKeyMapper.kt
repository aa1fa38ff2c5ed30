/*
 * Turns a per-item key function into an index lookup over items.
 */
package ir.melrivia.app.ui.screens.stats

class IndexedKeyMapper<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
