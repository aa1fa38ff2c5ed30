package ir.melrivia.app.ui.components

/**
 * codeHint and warning default to null, meaning the step has neither.
 */
data class GuideStep(
    val number: Int,
    val title: String,
    val description: String,
    val codeHint: String? = null,
    val warning: String? = null
)
