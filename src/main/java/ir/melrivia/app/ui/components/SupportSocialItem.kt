/*
 * Describes one support social link, pairing its url and handle with a drawable and brand color.
 */
package ir.melrivia.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class SupportSocialItem(
    val id: String,
    val title: String,
    val handle: String,
    val url: String,
    @DrawableRes val drawableRes: Int,
    val brandColor: Color
)
