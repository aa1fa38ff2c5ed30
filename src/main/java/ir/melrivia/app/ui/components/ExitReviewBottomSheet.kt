package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

private class NoOpLambda : () -> Unit {
    override fun invoke() {
        // noop
    }
}

// Clears the submitting flag held in the sheet's state.
private class ClearSubmittingLambda(
    private val isSubmittingState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Setting false does not depend on the prior value, so calling this more than once is
     * harmless.
     */
    override fun invoke() {
        isSubmittingState.value = false
    }
}
