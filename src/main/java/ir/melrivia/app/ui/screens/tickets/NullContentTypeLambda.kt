package ir.melrivia.app.ui.screens.tickets

import kotlin.jvm.internal.Lambda

/**
 * Content type of the list items: the item is looked up, but the type is always null.
 */
class NullContentTypeLambda(
    val `$items`: List<*>,
) : Function1<Int, Any?>, Lambda<Any?>(1)
{
  public override operator fun invoke(index: Int): Any? {
    // The lookup still runs, so an out-of-range index throws instead of returning null.
    `$items`[index]
    return null
  }
}
