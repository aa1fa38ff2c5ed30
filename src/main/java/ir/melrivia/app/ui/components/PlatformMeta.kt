/*
 * Bundles a platform's optional drawable resource, brand color, faName and badge string.
 */
package ir.melrivia.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class PlatformMeta(
    @DrawableRes val drawableRes: Int?,
    val brandColor: Color,
    val faName: String,
    val badge: String
)
