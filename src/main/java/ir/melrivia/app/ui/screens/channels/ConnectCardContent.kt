/*
 * Renders the signature settings from a ChannelsUiState snapshot and sends every user action to
 * ChannelsViewModel. Apart from the scroll position of the chip row, it keeps no state of its own.
 * The header and switch always show. The divider, template field, tag chips and position buttons
 * appear only while signatureEnabled is true. Each control calls a view model method
 * (setSignatureEnabled, setSignature, appendTag, setSignaturePosition, or the handler from
 * ResetSignatureTemplateAction), and the card redraws when the new state reaches uiState. Because
 * it extends BoxScope, it can only be called inside a Box.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.CYNeonSwitch
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

// Content of the messenger signature card: on/off switch, template field, tag chips and position choice.
@Composable
internal fun BoxScope.ConnectCardContent(
    viewModel: ChannelsViewModel,
    uiState: State<ChannelsUiState>
) {
    // Puts a fixed compact gap between the header row and each settings block, all aligned to the
    // start edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing12),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title and subtitle all the width the switch does not use, so
            // long text wraps instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "امضای اختصاصی پیام\u200Cرسان \uD83D\uDD8B\uFE0F",
                    color = Color.White,
                    style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "درج خودکار آیدی و لینک کانال در این پیام\u200Cرسان",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp)
                )
            }
            // The switch is controlled. It shows uiState.value.signatureEnabled, so a toggle
            // becomes visible only after the view model updates that field.
            CYNeonSwitch(
                checked = uiState.value.signatureEnabled,
                onCheckedChange = { viewModel.setSignatureEnabled(it) }
            )
        }
        // Reading uiState.value here ties the block to the State, so the extra controls appear or
        // disappear on the next recomposition after the flag changes.
        if (uiState.value.signatureEnabled) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 4.dp),
                color = AppColors.textMutedLight.copy(alpha = 0.4f)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "قالب امضا:",
                    color = Color.White,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                )
                // This chip gets its click handler from ResetSignatureTemplateAction(viewModel)
                // instead of an inline lambda. Its tint and border use the same accent colour as
                // the selected position button.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.purpleGrey2.copy(alpha = 0.2f))
                        .border(0.5.dp, AppColors.accentDarkGreen.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .clickable(onClick = ResetSignatureTemplateAction(viewModel))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.AutoAwesome,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = AppColors.accentDarkGreen
                    )
                    Text(
                        text = "نمونه آماده",
                        color = AppColors.accentDarkGreen,
                        style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
            // The field's text always comes from signatureText, and each keystroke goes to
            // setSignature, so what the field shows depends on what the view model stores. The
            // hint uses the same brace placeholder style as the tag chips.
            CYGlassTextField(
                value = uiState.value.signatureText,
                onValueChange = { viewModel.setSignature(it) },
                hint = "مثال:\n──────────\n\uD83C\uDD94 {username}\n\uD83D\uDD17 {channel_link}"
            )
            // horizontalScroll lets the five chips run past the card width on narrow screens.
            // rememberScrollState keeps the scroll offset across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each pair is a visible label and the brace token passed to appendTag. Only the
                // label is drawn, so the token text can change without changing the chip's look.
                listOf(
                    Pair("\uD83D\uDD17 لینک", "{channel_link}"),
                    Pair("\uD83C\uDD94 آیدی", "{username}"),
                    Pair("\uD83D\uDCE2 نام کانال", "{channel_name}"),
                    Pair("\uD83D\uDCC5 تاریخ", "{date}"),
                    Pair("\u23F0 ساعت", "{time}")
                ).forEach { (label, tag) ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.glassSurfaceLight)
                            .border(0.5.dp, AppColors.textMutedLight, RoundedCornerShape(8.dp))
                            .clickable(onClick = { viewModel.appendTag(tag) })
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label is the only content of the chip. The whole padded box is
                        // clickable, not just the text.
                        Text(
                            text = label,
                            color = AppColors.accentDarkGreen,
                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp)
                        )
                    }
                }
            }
            // Two buttons split the row evenly through weight(1f), and together they work as a
            // single choice between the "bottom" and "top" values.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                listOf(
                    Pair("انتهای پیام (پایین) \u2B07\uFE0F", "bottom"),
                    Pair("ابتدای پیام (بالا) \u2B06\uFE0F", "top")
                ).forEach { (label, position) ->
                    val isSelected: Boolean = uiState.value.signaturePosition == position
                    // A button is highlighted only when signaturePosition exactly equals its
                    // value. For example, "top" highlights the second button, while any other
                    // string, such as "Top" or an empty value, leaves both unhighlighted. A click
                    // sends the raw value to setSignaturePosition.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (isSelected) AppColors.purpleGrey2.copy(alpha = 0.25f) else AppColors.glassSurface)
                            .border(1.dp, if (isSelected) AppColors.accentDarkGreen else AppColors.textMutedLight, RoundedCornerShape(10.dp))
                            .clickable(onClick = { viewModel.setSignaturePosition(position) })
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The selected button's label switches to the accent colour and bold
                        // weight, matching its border, so the choice shows in both text and
                        // outline.
                        Text(
                            text = label,
                            color = if (isSelected) AppColors.accentDarkGreen else AppColors.textSecondary,
                            style = AppTypography.defaultTypography.labelSmall.copy(
                                fontSize = 11.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
    }
}
