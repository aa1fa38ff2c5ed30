/*
 * Renders a dashboard list item showing how many connectors each messenger platform has across all
 * reference channels in the dashboard state. Connectors are flattened out of uiState and counted
 * per platform by lowercased name. Each count is shown in Persian digits on one of five status
 * chips in a single row. A header row pairs a bold title with a clickable link. The link and every
 * chip hand a route to onNavigate: the Soroush+ chip passes the channels route, while the others
 * and the link pass the history route.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.PersianDateUtils
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun LazyItemScope.ConnectedAccountsSection(uiState: State<DashboardUiState>, onNavigate: (Route) -> Unit) {
    // Connectors from every reference channel are merged into one list, so a connector listed
    // under two channels is counted twice. If there are no channels, the list is empty and all
    // five counts are zero.
    val connectors: List<PlatformConnector> = uiState.value
        .referenceChannels
        .flatMap { it.connectors }

    // Soroush connectors may carry a suffix (e.g. "soroush+"), so they are matched by substring
    val telegramCount = connectors.count { it.platform.lowercase() == "telegram" }
    // These counts need an exact match after lowercasing, so "Eitaa" and "EITAA" both count but
    // "eitaa2" does not. Connectors matching none of the five names appear on no chip.
    val eitaaCount = connectors.count { it.platform.lowercase() == "eitaa" }
    val rubikaCount = connectors.count { it.platform.lowercase() == "rubika" }
    val baleCount = connectors.count { it.platform.lowercase() == "bale" }
    // A lowercased name that contains soroush can never equal one of the four exact names above,
    // so no connector is counted twice across chips.
    val soroushCount = connectors.count { it.platform.lowercase().contains("soroush") }

    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing8),
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "وضعیت پیام‌رسان‌ها",
                color = AppColors.textPrimary,
                style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                "همه کانال‌ها ←",
                modifier = Modifier.clickable { onNavigate(Route.HistoryRoute) },
                color = AppColors.infoBlue,
                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
            )
        }

        // SpaceBetween spreads the five chips across the full width, and Top alignment lines up
        // chips of different heights at their top edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The count is converted to Persian digits and followed by a label, so a telegramCount
            // of 3 shows as the Persian digit three plus that label.
            MessengerStatusChip(
                name = "Telegram",
                count = "${PersianDateUtils.toPersianDigits(telegramCount)} کانال",
                color = AppColors.accentIndigo,
                drawableRes = DrawableIds.ic_telegram,
                onClick = { onNavigate(Route.HistoryRoute) }
            )
            MessengerStatusChip(
                name = "Eitaa",
                count = "${PersianDateUtils.toPersianDigits(eitaaCount)} کانال",
                color = AppColors.lightAmber,
                drawableRes = DrawableIds.ic_eitaa,
                onClick = { onNavigate(Route.HistoryRoute) }
            )
            MessengerStatusChip(
                name = "Rubika",
                count = "${PersianDateUtils.toPersianDigits(rubikaCount)} کانال",
                color = AppColors.mutedPink,
                drawableRes = DrawableIds.ic_rubika,
                onClick = { onNavigate(Route.HistoryRoute) }
            )
            MessengerStatusChip(
                name = "Bale",
                count = "${PersianDateUtils.toPersianDigits(baleCount)} کانال",
                color = AppColors.accentTealDeep,
                drawableRes = DrawableIds.ic_bale,
                onClick = { onNavigate(Route.HistoryRoute) }
            )
            // Unlike the other four chips and the header link, this chip navigates to the channels
            // route.
            MessengerStatusChip(
                name = "Soroush+",
                count = "${PersianDateUtils.toPersianDigits(soroushCount)} کانال",
                color = AppColors.lilacSoft,
                drawableRes = DrawableIds.ic_soroush,
                onClick = { onNavigate(Route.ChannelsRoute) }
            )
        }
    }
}
