/*
 * Per-platform texts and brand colour for a setup guide: ordered steps, an optional action link,
 * and input wording.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.ui.graphics.Color

/**
 * actionButtonText and actionUrl are nullable, so a guide may have no action button. Every other
 * field is required.
 */
data class PlatformGuideConfig(
    val title: String,
    val brandColor: Color,
    val steps: List<String>,
    val actionButtonText: String?,
    val actionUrl: String?,
    val channelInputLabel: String,
    val channelInputPlaceholder: String,
    val channelInputHelper: String,
    val tokenInputLabel: String,
    val tokenInputPlaceholder: String,
    val tokenInputHelper: String
)
