/*
 * Draws the first step of connecting a platform: a title and a horizontally scrolling row of five
 * messenger chips. Selection is read from uiState on each composition, and a tap only calls
 * viewModel.setPlatform. The chip highlight then follows once selectedPlatform in the state
 * changes. The function holds no state of its own.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.components.resolvePlatform
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Step one of connecting a platform: one chip per messenger; tapping a chip calls setPlatform, and
 * the guide and form below follow selectedPlatform.
 */
@Composable
internal fun LazyItemScope.ConnectPlatformHeaderContent(
    uiState: State<ChannelsUiState>,
    viewModel: ChannelsViewModel
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
        Text(
            "گام ۱: انتخاب پیام‌رسان",
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.textPrimary
        )
        // LazyRow composes only the visible chips and lets the row scroll sideways when five chips
        // exceed the width.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Five fixed lowercase ids. selectedPlatform is lowercased before comparing, so a
            // stored "Telegram" still highlights the telegram chip, while an empty or unknown
            // value highlights none.
            items(listOf("telegram", "bale", "eitaa", "rubika", "soroush")) { platform ->
                val isSelected = uiState.value.selectedPlatform.lowercase() == platform
                // clip precedes background and border so both follow the 20dp rounded shape, and
                // clickable precedes padding so the padded area is also tappable.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(if (isSelected) AppColors.infoBlueDeep else AppColors.glassSurfaceElevated)
                        .border(1.dp, if (isSelected) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(20.dp))
                        .clickable { viewModel.setPlatform(platform) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PlatformIcon(platform = platform, size = 22.dp)
                    // Label text comes from resolvePlatform's faName, while its colour and weight
                    // switch with isSelected.
                    Text(
                        text = resolvePlatform(platform).faName,
                        color = if (isSelected) AppColors.textOnAccent else AppColors.textPrimary,
                        style = AppTypography.labelMedium.copy(fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium)
                    )
                }
            }
        }
    }
}
