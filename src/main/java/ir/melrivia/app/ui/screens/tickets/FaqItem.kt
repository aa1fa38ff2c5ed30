/*
 * Immutable FAQ entry pairing a question with its answer under an id.
 */
package ir.melrivia.app.ui.screens.tickets

data class FaqItem(
    val id: Int,
    val question: String,
    val answer: String
)
