package ir.melrivia.app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * ساختار داده‌ای برای نگهداری ظاهر emoji-avatar.
 * One avatar look. The gradient fills the circle, and borderColor also tints its shadow.
 */
data class AvatarStyle(
    val emoji: String,
    val icon: ImageVector,
    val gradient: List<Color>,
    val borderColor: Color
)
