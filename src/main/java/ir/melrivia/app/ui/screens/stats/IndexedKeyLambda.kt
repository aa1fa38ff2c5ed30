/*
 * Turns a list index into the key of the item there.
 */
package ir.melrivia.app.ui.screens.stats

class IndexedKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
