/*
 * Immutable state for the referral screen; every field has a default, so ReferralUiState() is the
 * empty, idle starting state.
 */
package ir.melrivia.app.ui.screens.referral

import ir.melrivia.app.domain.model.LeaderboardItem
import ir.melrivia.app.domain.model.ReferralStatus

data class ReferralUiState(
    val status: ReferralStatus? = null,
    val leaderboard: List<LeaderboardItem> = emptyList(),
    val manualCode: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)
