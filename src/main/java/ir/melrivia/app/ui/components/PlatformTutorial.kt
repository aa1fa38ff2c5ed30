package ir.melrivia.app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * actionLabel and actionUrl are nullable, and steps and commonMistakes may be empty.
 */
data class PlatformTutorial(
    val platformKey: String,
    val displayName: String,
    val subtitle: String,
    val brandColor: Color,
    val actionLabel: String?,
    val actionUrl: String?,
    val steps: List<GuideStep>,
    val commonMistakes: List<String>
)
