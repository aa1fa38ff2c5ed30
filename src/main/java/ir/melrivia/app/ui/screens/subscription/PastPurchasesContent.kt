/*
 * Renders the payment and transaction history section of the subscription screen from the
 * transactions list in the shared UI state. A header row holds the title and a refresh button that
 * asks the view model to load transactions. The body then picks one of three views: a spinner, a
 * card per transaction, or an empty-state message. Each card maps the transaction's free-form
 * status string to a colour and a label, converts the stored amount for display, and adds a
 * relative time and, when present, the authority code.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

@Composable
fun PastPurchasesContent(viewModel: SubscriptionViewModel, uiState: State<SubscriptionUiState>) {
    val spacing = AppSpacing

    Column(verticalArrangement = Arrangement.spacedBy(spacing.spacing12)) {
        // Header with refresh action
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "📋 سوابق پرداخت و تراکنش‌ها",
                color = AppColors.textPrimary,
                style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            IconButton(onClick = { viewModel.loadTransactions() }) {
                Icon(Icons.Default.Refresh, contentDescription = null)
            }
        }

        // Reading uiState.value here makes this composable recompose whenever the State changes,
        // so a reload shows up without any extra wiring.
        val transactions = uiState.value.transactions

        when {
            // The spinner appears only while no list exists yet. During a refresh over an existing
            // list, that list stays on screen instead of a spinner.
            transactions == null && uiState.value.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacing.spacing16),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.blueSky)
                }
            }

            // Only a non-empty list gets here. An empty list falls through to the empty-state
            // message even while loading.
            transactions != null && transactions.isNotEmpty() -> {
                Column(verticalArrangement = Arrangement.spacedBy(spacing.spacing8)) {
                    // Cards are emitted in list order with no key or sorting, so the order on
                    // screen is exactly the order held in state.
                    transactions.forEach { tx ->
                        val statusColor = when {
                            // Status matching is case-insensitive for the English values;
                            // lowercase leaves the Persian values unchanged. Anything
                            // unrecognised, including an empty status, counts as failed.
                            tx.status.lowercase() in listOf("verified", "success", "موفق") ->
                                AppColors.successGreen

                            tx.status.lowercase() in listOf("pending", "در انتظار") ->
                                AppColors.warmWhite

                            else -> AppColors.errorSoftRed
                        }
                        // This repeats the value lists used for statusColor. If you add a status,
                        // add it to both blocks, or its colour and label will disagree.
                        val statusText = when {
                            tx.status.lowercase() in listOf("verified", "success", "موفق") -> "موفق ✅"
                            tx.status.lowercase() in listOf("pending", "در انتظار") -> "در انتظار ⏳"
                            else -> "ناموفق ❌"
                        }

                        // Amounts of 10000 or more are divided by 10 with integer truncation, and
                        // smaller ones are shown unchanged. For example, 500000 becomes 50000,
                        // 123455 becomes 12345, and 9999 stays 9999.
                        val amountToman = if (tx.amount >= 10000) tx.amount / 10 else tx.amount

                        // The card border uses the status colour at 30% alpha, and the badge below
                        // tints its background with the same colour at 15% alpha. This ties the
                        // whole card to the status.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppColors.glassSurfaceElevated)
                                .border(0.5.dp, statusColor.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                                .padding(spacing.spacing12)
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                // Plan name & status
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A null or blank plan name falls back to a fixed default
                                    // title, so the row never shows an empty label.
                                    Text(
                                        text = tx.planName?.takeIf { it.isNotBlank() } ?: "اشتراک کانال‌یار",
                                        color = AppColors.textPrimary,
                                        style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                                    )
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(6.dp))
                                            .background(statusColor.copy(alpha = 0.15f))
                                            .padding(horizontal = 8.dp, vertical = 2.dp)
                                    ) {
                                        Text(
                                            text = statusText,
                                            color = statusColor,
                                            style = AppTypography.labelSmall
                                        )
                                    }
                                }

                                // Amount & timestamp
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // "%,d" inserts grouping separators for the default locale, so
                                    // 50000 prints as "50,000" under an English locale. It needs
                                    // amountToman to be an integral type.
                                    Text(
                                        text = "${String.format(
                                            "%,d",
                                            amountToman
                                        )} تومان",
                                        color = AppColors.blueSky,
                                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                                    )
                                    // The relative-time text comes straight from PersianDateUtils.
                                    // When it returns blank, the next Text shows a dash so the row
                                    // keeps its layout.
                                    val timeText = PersianDateUtils.formatTimeAgo(tx.createdAt)
                                    Text(
                                        text = timeText.ifBlank { "—" },
                                        color = AppColors.textSecondary,
                                        style = AppTypography.bodySmall.copy(fontSize = 11.sp)
                                    )
                                }

                                // Authority code (compact)
                                if (tx.authority.isNotBlank()) {
                                    // The tracking-code line appears only for a non-blank
                                    // authority. It uses the smallest, dimmest style so it stays
                                    // secondary to the amount and status.
                                    Text(
                                        text = "کد پیگیری: ${tx.authority}",
                                        color = AppColors.textDisabled,
                                        style = AppTypography.bodySmall.copy(fontSize = 10.sp)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // This branch covers both an empty list and a null list when nothing is loading.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing.spacing24),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "هنوز هیچ تراکنشی برای حساب شما ثبت نشده است.",
                        color = AppColors.textSecondary,
                        style = AppTypography.bodyMedium
                    )
                }
            }
        }
    }
}
