/*
 * Builds the referral screen as a lazy list, emitting items in a fixed order: top spacer, code
 * card, summary, rules, an optional referral-entry card, history, invites, leaderboard and bottom
 * spacer. ReferralListBuilder is itself a function of LazyListScope, so an instance can be handed
 * in wherever list content is expected. Each run reads uiState.value once per section, and that
 * snapshot decides which optional sections appear. Rows for history, invites and leaderboard are
 * built from index-based items calls, with each row wrapped in a CYGlassCard.
 */
package ir.melrivia.app.ui.screens.referral

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The four constructor values are only held and passed down to the item renderers; uiState is
 * dereferenced inside invoke, so the sections reflect whatever state exists when the list content
 * is built.
 */
internal class ReferralListBuilder(
    private val uiState: State<ReferralUiState>,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val viewModel: ReferralViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { ReferralComposables.spacerLambda(this) }
            item { ReferralCodeCard(uiState, clipboardManager, context).invoke(this) }
            item { ReferralSummaryItem(uiState).invoke(this) }
            // The rules item is drawn through RenderItem, while the neighbouring items call
            // invoke.
            item { ReferralRulesItem(uiState).RenderItem(this) }
            // Only users who were not referred by someone yet get this card
            if (uiState.value.status?.referredBy == false) {
                // The check compares a nullable Boolean with false, so a null status or a null
                // referredBy hides this card just as true does.
                item { ReferralCardLambda(viewModel, uiState).invoke(this) }
            }

            // A null status collapses to an empty list, which skips both the history title and its
            // rows.
            val history = uiState.value.status?.history ?: emptyList()
            if (history.isNotEmpty()) {
                item { ReferralComposables.historyTitleLambda(this) }
                // Items are addressed by position with no key, so a reordered history list maps
                // rows by index rather than by identity.
                items(history.size) { index ->
                    val item = history[index]
                    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                        ReferralHistoryItemLambda(item).invoke(this)
                    }
                }
            }

            // The invites header is emitted unconditionally, even when there are no invites below
            // it.
            item { ReferralInvitesHeaderLambda(uiState).invoke(this) }
            val invites = uiState.value.status?.invites
            // Both a null list and an empty list fall through to the else branch, which shows the
            // action button in place of invite rows.
            if (invites != null && invites.isNotEmpty()) {
                items(invites.size) { index ->
                    val invite = invites[index]
                    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The left column stacks the masked phone, the creation time and a
                                // status chip, and the earned-days figure sits opposite it because
                                // of SpaceBetween.
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                                    Text(
                                        text = PersianDateUtils.toPersianDigits(invite.maskedPhone),
                                        style = AppTypography.defaultTypography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                        color = Color.White
                                    )
                                    Text(
                                        text = PersianDateUtils.formatDateTime(invite.createdAt),
                                        style = AppTypography.defaultTypography.labelSmall,
                                        color = AppColors.textSecondary
                                    )
                                    // The channelAdded flag chooses the chip background, its label
                                    // and the label colour together: green at 15% alpha when true,
                                    // the disabled colour at 15% alpha when false.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(6.dp))
                                            .background(
                                                if (invite.channelAdded) AppColors.successGreen.copy(alpha = 0.15f)
                                                else AppColors.textDisabled.copy(alpha = 0.15f)
                                            )
                                            .padding(horizontal = 6.dp, vertical = 2.dp)
                                    ) {
                                        Text(
                                            text = if (invite.channelAdded) "✅ کانال متصل شده" else "⏳ در انتظار اتصال کانال",
                                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp),
                                            color = if (invite.channelAdded) AppColors.successGreen else AppColors.textDisabled
                                        )
                                    }
                                }
                                // Days are prefixed with a plus sign, so daysEarned 3 renders as
                                // "+3" in formatted digits followed by the day word.
                                Text(
                                    text = "+${PersianDateUtils.formatNumber(invite.daysEarned)} روز",
                                    style = AppTypography.defaultTypography.titleLarge.copy(fontWeight = FontWeight.Bold),
                                    color = AppColors.successGreen
                                )
                            }
                        }
                }
            } else {
                item { ReferralComposables.actionButtonLambda(this) }
            }

            // The top referrers, one row each: rank, name, invites and days earned.
            val leaderboard = uiState.value.leaderboard
            // Unlike status, leaderboard is read without a null check, and the title row appears
            // only when the list has at least one entry.
            if (leaderboard.isNotEmpty()) {
                item { Text("🏆 برترین دعوت‌کنندگان", style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold), color = Color.White) }
                items(leaderboard.size) { index ->
                    val row = leaderboard[index]
                    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "${PersianDateUtils.formatNumber(row.rank)}. ${row.displayName} — ${PersianDateUtils.formatNumber(row.inviteCount)} دعوت، +${PersianDateUtils.formatNumber(row.totalDays)} روز",
                            style = AppTypography.bodyMedium,
                            color = AppColors.textPrimary
                        )
                    }
                }
            }

            // This spacer is always the final item, whichever optional sections were shown above
            // it.
            item { ReferralComposables.bottomSpacerLambda(this) }
        }
    }
}
