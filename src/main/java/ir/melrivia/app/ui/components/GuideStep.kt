package ir.melrivia.app.ui.components

/**
 * copyableCommand and tip default to null, meaning the step has neither.
 */
data class GuideStep(
    val stepNumber: Int,
    val title: String,
    val description: String,
    val copyableCommand: String? = null,
    val tip: String? = null
)
