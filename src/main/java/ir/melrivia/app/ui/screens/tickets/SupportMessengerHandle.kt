package ir.melrivia.app.ui.screens.tickets

import androidx.compose.ui.graphics.Color

/**
 * A single support messenger entry: the [platform] key, the displayed [handle],
 * the [url] opened for it, its [iconColor] and a short [badge] text.
 */
data class SupportMessengerHandle(
    val platform: String,
    val handle: String,
    val url: String,
    val iconColor: Color,
    val badge: String
)
