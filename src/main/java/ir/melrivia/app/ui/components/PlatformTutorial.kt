package ir.melrivia.app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * actionText and actionUrl are nullable, and steps and commonMistakes may be empty.
 */
data class PlatformTutorial(
    val platformKey: String,
    val title: String,
    val subtitle: String,
    val brandColor: Color,
    val actionText: String?,
    val actionUrl: String?,
    val steps: List<GuideStep>,
    val commonMistakes: List<String>
)
