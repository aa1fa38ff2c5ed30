package ir.melrivia.app.ui.components

/**
 * Shared button texts.
 */
object ButtonLabels {
    const val submit = "ثبت"
    const val cancel = "انصراف"
}
