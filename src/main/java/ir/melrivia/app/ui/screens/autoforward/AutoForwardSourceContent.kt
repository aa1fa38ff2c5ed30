/*
 * Renders the "source messenger" step of the auto-forward screen from the connectors of one
 * reference channel. Each composition derives everything from activeRef: the first connector
 * flagged isForwardSource fills a status box at the top, and connectors whose platform is
 * telegram, bale or rubika become selectable rows below. Taps on a row or its radio button go to
 * viewModel.toggleSourceRole, and the display only changes when a new activeRef arrives with
 * updated flags. When no supported connector exists, the list is replaced by an error box whose
 * button is wired to ChannelSettingsClick with onNavigate. The class holds no state of its own.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.components.resolvePlatform
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Source messenger selection card content for AutoForwardScreen.
 */
internal class AutoForwardSourceContent(
    private val activeRef: ReferenceChannel,
    private val onNavigate: (String) -> Unit,
    private val viewModel: AutoForwardViewModel,
) {

    /**
     * Needs a BoxScope receiver, such as a Box content lambda. The whole section is one Column
     * spaced by AppSpacing.spacing12, so the heading, description, status box and list stack in
     * that order.
     */
    @Composable
    fun BoxScope.renderSourceContent() {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                verticalAlignment     = Alignment.CenterVertically
            ) {
                // The star icon has a null contentDescription, so accessibility services skip it
                // and only the heading text is announced.
                Icon(Icons.Default.Stars, contentDescription = null, tint = AppColors.warmWhite)
                Text("۱. انتخاب پیام‌رسان مبدأ (منبع دریافت):",
                    color = AppColors.textPrimary, style = AppTypography.titleMedium
                )
            }
            Text(
                "پیامی که در این پیام‌رسان می‌گذارید منبع ارسال به بقیه خواهد بود (تلگرام، بله، روبیکا).",
                color = AppColors.textSecondary, style = AppTypography.bodySmall
            )

            // The current source is looked up among all connectors, not only the supported platforms
            val source = activeRef.connectors
                .firstOrNull { it.isForwardSource }
            // sourceMeta is null whenever source is null. It supplies the localized faName for the
            // status line, and the raw platform string is used when it is missing.
            val sourceMeta = source?.let { resolvePlatform(it.platform) }

            // Active source highlight box
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (source != null) AppColors.successGreen.copy(alpha = 0.12f) else AppColors.warmWhite.copy(alpha = 0.12f))
                    .border(
                        1.dp,
                        if (source != null) AppColors.successGreen.copy(alpha = 0.45f) else AppColors.warmWhite.copy(alpha = 0.45f),
                        RoundedCornerShape(14.dp)
                    )
                    .padding(AppSpacing.spacing12)
            ) {
                // Only the first flagged connector is described here, so if more than one carries
                // isForwardSource, the others appear only through their radio rows below. A
                // flagged connector on a platform outside the filtered list shows here but has no
                // row to toggle it.
                if (source != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PlatformIcon(platform = source.platform, size = 26.dp)
                            Column {
                                Text(
                                    "پیام‌رسان مبدأ فعلی: ${sourceMeta?.faName ?: source.platform}",
                                    color = Color.White,
                                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                                )
                                // The detail line is skipped only when both name and username are
                                // blank. The parenthesis prefers "@username" and otherwise falls
                                // back to the chat id. For example, name "News", username "" and
                                // chatId 42 gives "News (شناسه 42)".
                                if (source.name.isNotBlank() || source.username.isNotBlank()) {
                                    Text(
                                        "${source.name} (${if (source.username.isNotBlank()) "@${source.username}" else "شناسه ${source.chatId}"})",
                                        color = AppColors.successGreen,
                                        style = AppTypography.labelSmall
                                    )
                                }
                            }
                        }
                        // SpaceBetween in the parent Row pushes this badge to the far end,
                        // opposite the icon and labels.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.successGreen.copy(alpha = 0.25f))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            Text("🎯 فعال به عنوان مبدأ", color = AppColors.successGreen, style = AppTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold))
                        }
                    }
                } else {
                    // The warning is chosen purely by source being null, so it also shows while
                    // supported connectors are listed but none is flagged.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("⚠️", fontSize = 18.sp)
                        Column {
                            Text("هنوز پیام‌رسان مبدأیی انتخاب نشده است!", color = AppColors.warmWhite, style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                            Text("لطفاً از گزینه‌های زیر، پیام‌رسانی که منبع ارسال‌های شماست را تیک بزنید.",
                                color = AppColors.textSecondary, style = AppTypography.labelSmall)
                        }
                    }
                }
            }

            // The comparison is exact and case-sensitive, so a platform value such as "Telegram",
            // or one with extra spaces, is left out of the list.
            val supportedConnectors = activeRef.connectors.filter { 
                it.platform == "telegram" || it.platform == "bale" || it.platform == "rubika" 
            }
            // An empty filter result swaps the list for an error box. The status box above is
            // still drawn from the unfiltered connectors.
            if (supportedConnectors.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.errorSoftRed.copy(alpha = 0.08f))
                        .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.2f), RoundedCornerShape(12.dp))
                        .padding(AppSpacing.spacing12)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment     = Alignment.CenterVertically
                    ) {
                        Text(
                            "هیچ پیام‌رسان مبدأیی (تلگرام، بله، روبیکا) متصل نیست.",
                            color = AppColors.errorSoftRed, style = AppTypography.bodySmall
                        )
                        // ChannelSettingsClick is passed directly as onClick, so it must be a ()
                        // -> Unit built from the navigation callback and the reference channel.
                        // The button's label comes from
                        // AutoForwardComposables.connectButtonLambda.
                        TextButton(
                            onClick = ChannelSettingsClick(onNavigate, activeRef),
                            content = AutoForwardComposables.connectButtonLambda,
                        )
                    }
                }
            } else {
                // Rows follow the order of activeRef.connectors and are emitted without keys, so
                // Compose matches them by position when the list changes.
                supportedConnectors.forEach { conn ->
                    val isActiveSource = conn.isForwardSource
                    val meta = resolvePlatform(conn.platform)
                    // Modifier order matters here. Clip precedes background so the fill is
                    // rounded, and the border is drawn over it. Clickable comes before padding, so
                    // the whole padded card reacts to taps, not just the content.
                    val itemModifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (isActiveSource) AppColors.blueSky.copy(alpha = 0.12f) else AppColors.glassSurfaceElevated)
                        .border(
                            width = if (isActiveSource) 1.5.dp else 0.5.dp,
                            color = if (isActiveSource) AppColors.blueSky else AppColors.glassBorder,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable { viewModel.toggleSourceRole(conn) }
                        .padding(AppSpacing.spacing12)
                    Box(modifier = itemModifier) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The radio repeats the card's action. Because it handles its own
                                // tap, a press on it calls toggleSourceRole once instead of also
                                // triggering the card's clickable.
                                RadioButton(
                                    selected = isActiveSource,
                                    onClick = { viewModel.toggleSourceRole(conn) },
                                    colors = RadioButtonDefaults.colors(selectedColor = AppColors.blueSky)
                                )
                                PlatformIcon(platform = conn.platform, size = 24.dp)
                                Column {
                                    Text(meta.faName, color = AppColors.textPrimary, style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                                    // The subtitle prefers "@username" and otherwise shows the
                                    // name, which leaves it empty when both are blank.
                                    Text(
                                        if (conn.username.isNotBlank()) "@${conn.username}" else conn.name,
                                        color = AppColors.textSecondary,
                                        style = AppTypography.labelSmall
                                    )
                                }
                            }
                            // The trailing slot shows a filled badge for a flagged connector and a
                            // plain hint for every other row, so exactly one of the two occupies
                            // the right edge.
                            if (isActiveSource) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(AppColors.blueSky)
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                ) {
                                    Text("🎯 منبع فعال", color = AppColors.black, style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold))
                                }
                            } else {
                                Text("انتخاب به عنوان منبع", color = AppColors.blueSky, style = AppTypography.labelSmall)
                            }
                        }
                    }
                }
            }
        }
    }
}
