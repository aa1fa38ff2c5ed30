package ir.melrivia.app.ui.screens.tickets

import kotlin.jvm.internal.Lambda

/**
 * Content type of the list item at the given index, as computed by [`$contentType`].
 */
class ItemContentTypeLambda(
    val `$contentType`: (Any?) -> Any?,
    val `$items`: List<*>,
) : Function1<Int, Any?>, Lambda<Any?>(1)
{
  /**
   * Throws IndexOutOfBoundsException for an index outside the items; a null item is passed on as
   * is.
   */
  public override operator fun invoke(index: Int): Any? = `$contentType`(`$items`[index])
}
