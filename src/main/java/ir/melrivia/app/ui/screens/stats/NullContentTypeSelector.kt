package ir.melrivia.app.ui.screens.stats

// Content type selector that gives every item the same (null) type.
object NullContentTypeSelector : (Any?) -> Nothing? {
    /**
     * All items share one content type, so compositions can be reused.
     */
    override fun invoke(item: Any?): Nothing? = null
}
