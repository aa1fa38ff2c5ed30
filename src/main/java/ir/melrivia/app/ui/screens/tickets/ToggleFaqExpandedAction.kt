package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

/**
 * Tapping an expanded FAQ collapses it; tapping a collapsed one expands it (and collapses the rest).
 */
internal class ToggleFaqExpandedAction(
    private val isExpanded: Boolean,
    private val faq: FaqItem,
    private val expandedFaqId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        expandedFaqId.value = if (isExpanded) null else faq.id
    }
}
