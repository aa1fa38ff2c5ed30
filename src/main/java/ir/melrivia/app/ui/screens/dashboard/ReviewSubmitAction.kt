/*
 * Handles a submitted review in a fixed order. It runs the caller's callback, stores the selected
 * market as the celebration store name and raises the pending thank-you flag. It then closes the
 * exit review sheet and passes the context, market and comment to StoreHelper.rateApp.
 */
package ir.melrivia.app.ui.screens.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.StoreHelper

internal class ReviewSubmitAction(
    private val onSubmitted: () -> Unit,
    private val selectedMarket: String,
    private val context: Context,
    private val comment: String,
    private val celebrationStoreName: MutableState<String>,
    private val pendingThankYouCelebration: MutableState<Boolean>,
    private val showExitReviewSheet: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isLiked: Boolean) {
        onSubmitted()
        celebrationStoreName.value = selectedMarket
        pendingThankYouCelebration.value = true
        showExitReviewSheet.value = false
        // The store call comes last, after every state write above has been made.
        StoreHelper.rateApp(context, selectedMarket, comment)
    }
}
