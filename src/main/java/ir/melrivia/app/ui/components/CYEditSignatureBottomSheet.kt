/*
 * Shows a modal bottom sheet where the user turns a post signature on or off for one connector,
 * edits its text template, picks whether it goes at the top or bottom of a post, and sees a live
 * preview. The three editable values are copied from the PlatformConnector into local Compose
 * state and change only through the controls in the sheet. They leave the sheet only when the save
 * button passes them to onSaveSignature, which is then followed by onDismissRequest. The template,
 * position and preview sections are composed only while the switch is on, but their state is kept
 * while it is off. The preview resolves template tokens locally and is never passed to the
 * callback.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Nothing reaches the caller until save: closing by drag, by tapping outside the sheet or by the
 * close icon calls only onDismissRequest, so any edits are dropped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CYEditSignatureBottomSheet(
    connector: PlatformConnector,
    onDismissRequest: () -> Unit,
    onSaveSignature: (enabled: Boolean, template: String, position: String) -> Unit
) {
    // Opening fully expanded skips the half-height state, so the form is visible without a second
    // drag.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    // remember has no key, so these values are read from connector only on first composition; a
    // different connector passed while the sheet stays open keeps the earlier values.
    var isEnabled by remember { mutableStateOf(connector.signatureEnabled) }
    // A null stored signature starts as an empty field.
    var templateText by remember { mutableStateOf(connector.signature ?: "") }
    // A blank stored position becomes "bottom". Any other stored string is kept as is; if it is
    // neither "bottom" nor "top", no option in the selector is highlighted until one is tapped,
    // and it would be saved unchanged.
    var position by remember { 
        mutableStateOf(
            if (connector.signaturePosition.isNotBlank()) connector.signaturePosition else "bottom"
        ) 
    }

    // Matching uses the lowercased platform, so "Telegram" and "TELEGRAM" map alike; both soroush
    // spellings give the same label, and an unknown platform shows its raw string. The result is
    // used only in the title.
    val platformNameFa = when (connector.platform.lowercase()) {
        "soroush+" -> "سروش پلاس"
        "soroush" -> "سروش پلاس"
        "telegram" -> "تلگرام"
        "rubika" -> "روبیکا"
        "bale" -> "بله"
        "eitaa" -> "ایتا"
        else -> connector.platform
    }

    // contentColor applies only to children that set no color of their own; most texts here set
    // color explicitly.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = AppColors.backgroundBaseDark,
        contentColor = AppColors.textPrimary,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        windowInsets = WindowInsets.navigationBars
    ) {
        // verticalScroll lets the whole form scroll when it is taller than the available height,
        // for example with the keyboard open or a long template.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = AppSpacing.spacing12)
                .verticalScroll(rememberScrollState())
        ) {
            // Header Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.spacing16),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clip comes before background so the fill is round, and border draws its ring
                    // in the same circle shape.
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .clip(CircleShape)
                            .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                            .border(1.dp, AppColors.infoBlue.copy(alpha = 0.5f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("🖋️", fontSize = 18.sp)
                    }
                    Column {
                        Text(
                            text = "تنظیم امضای اختصاصی $platformNameFa",
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                        // Takes the first non-blank of name, username and chatId in that order; if
                        // all three are blank the subtitle is empty.
                        val displayName = connector.name.ifBlank { connector.username.ifBlank { connector.chatId } }
                        Text(
                            text = displayName,
                            style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp),
                            color = AppColors.textSecondary
                        )
                    }
                }
                // Same path as dragging the sheet away, so nothing is saved.
                IconButton(onClick = { onDismissRequest() }) {
                    Icon(Icons.Default.Close, contentDescription = "بستن", tint = Color.White)
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // Body Form
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.spacing16),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // Main Toggle Card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.glassSurfaceElevatedDark)
                        .border(
                            1.dp,
                            if (isEnabled) AppColors.infoBlue.copy(alpha = 0.6f) else AppColors.glassBorder,
                            RoundedCornerShape(16.dp)
                        )
                        .padding(14.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives these texts all the width left after the switch, so
                        // long text wraps instead of pushing the switch off the row.
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                text = "فعال‌سازی امضا در این پیام‌رسان",
                                style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                                color = Color.White
                            )
                            // This hint line and the card border both follow isEnabled, so they
                            // change together when the switch flips.
                            Text(
                                text = if (isEnabled) "امضای اختصاصی به پست‌های این کانال افزوده می‌شود" else "پیش‌فرض غیرفعال (هیچ امضایی الصاق نمی‌شود)",
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp),
                                color = if (isEnabled) AppColors.infoBlue else AppColors.textSecondary
                            )
                        }
                        // Flipping the switch only changes local state; the sections below appear
                        // or vanish with it, and their values survive being hidden.
                        CYNeonSwitch(
                            checked = isEnabled,
                            onCheckedChange = { isEnabled = it }
                        )
                    }
                }

                // Template editor and token chips, composed only while enabled.
                if (isEnabled) {
                    // Template String Field
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(
                            text = "قالب متن امضا:",
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                        
                        // Preset template Fill Button
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                                .border(0.5.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                                .clickable {
                                    // The preset replaces the whole template instead of appending
                                    // to it, so any typed text is lost.
                                    templateText = "──────────\n🆔 {username}\n🔗 {channel_link}"
                                }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Default.AutoAwesome, contentDescription = null, modifier = Modifier.size(12.dp), tint = AppColors.infoBlue)
                            Text(
                                text = "نمونه آماده",
                                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                                color = AppColors.infoBlue
                            )
                        }

                        // Every keystroke replaces templateText, which recomposes the preview
                        // further down.
                        CYGlassTextField(
                            value = templateText,
                            onValueChange = { templateText = it },
                            placeholder = "مثال:\n──────────\n🆔 {username}\n🔗 {channel_link}",
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // Variables Help
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = "متغیرهای پویا (کلیک برای درج):",
                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp),
                            color = AppColors.textSecondary
                        )
                        // horizontalScroll keeps the five chips on one line; chips past the row
                        // width are reached by swiping.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each pair maps a chip label to the literal token it inserts; the
                            // preview below resolves these same tokens, so a new token needs a
                            // matching replace there to show in the preview.
                            val tags = listOf(
                                "🔗 لینک کانال" to "{channel_link}",
                                "🆔 نام کاربری" to "{username}",
                                "📢 نام کانال" to "{channel_name}",
                                "📅 تاریخ" to "{date}",
                                "⏰ ساعت" to "{time}"
                            )
                            tags.forEach { (tagLabel, tagValue) ->
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(AppColors.glassSurfaceDark)
                                        .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(8.dp))
                                        .clickable {
                                            // Appends the token after a space, then trims both
                                            // ends: an empty template plus {date} gives "{date}",
                                            // and "Hi" plus {time} gives "Hi {time}". The trim
                                            // also strips whitespace already at the start or end
                                            // of the template, and tokens always go to the end of
                                            // the string.
                                            templateText = "$templateText $tagValue".trim()
                                        }
                                        .padding(horizontal = 10.dp, vertical = 5.dp)
                                ) {
                                    Text(
                                        text = tagLabel,
                                        style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.5.sp),
                                        color = AppColors.infoBlue
                                    )
                                }
                            }
                        }
                    }
                }

                if (isEnabled) {
                    // Signature Position Selector
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(
                            text = "محل درج امضا در پست:",
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // "bottom" and "top" are the strings onSaveSignature receives; the
                            // labels are only shown.
                            val positions = listOf(
                                "انتهای پیام (پایین) ⬇️" to "bottom",
                                "ابتدای پیام (بالا) ⬆️" to "top"
                            )
                            // isSelected compares against the single position string, so at most
                            // one box is highlighted.
                            positions.forEach { (label, value) ->
                                val isSelected = position == value
                                // weight(1f) on both boxes splits the row into two equal halves.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(RoundedCornerShape(12.dp))
                                        .background(
                                            if (isSelected) AppColors.infoBlueDeep.copy(alpha = 0.25f)
                                            else AppColors.glassSurfaceElevatedDark
                                        )
                                        .border(
                                            1.dp,
                                            if (isSelected) AppColors.infoBlue else AppColors.glassBorder,
                                            RoundedCornerShape(12.dp)
                                        )
                                        .clickable { position = value }
                                        .padding(vertical = 10.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = label,
                                        style = AppTypography.defaultTypography.labelSmall.copy(
                                            fontSize = 11.5.sp,
                                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                                        ),
                                        color = if (isSelected) AppColors.infoBlue else AppColors.textSecondary
                                    )
                                }
                            }
                        }
                    }
                }

                // The preview is rebuilt on each recomposition while enabled. Its username is
                // connector.username, or chatId when that is blank, with every "@" removed either
                // way: username "@news" gives "news".
                if (isEnabled) {
                    // Preview compute
                    val actualUsername = connector.username.ifBlank { connector.chatId.replace("@", "") }.replace("@", "")
                    // Chosen by lowercased platform; an unknown platform gets the same prefix as
                    // telegram.
                    val linkPrefix = when (connector.platform.lowercase()) {
                        "telegram" -> "https://t.me/"
                        "bale" -> "https://ble.ir/"
                        "eitaa" -> "https://eitaa.com/"
                        "rubika" -> "https://rubika.ir/"
                        "soroush", "soroush+" -> "https://splus.ir/"
                        else -> "https://t.me/"
                    }
                    // With "news" the link is the prefix followed by news; if username and chatId
                    // are both blank it is the bare prefix.
                    val computedLink = "$linkPrefix$actualUsername"
                    // A blank template is previewed with the same text the preset button inserts,
                    // but templateText itself stays blank and is saved blank.
                    val baseTemplate = templateText.ifBlank { "──────────\n🆔 {username}\n🔗 {channel_link}" }
                    // Each replace runs on the result of the one before, so a channel name
                    // containing "{date}" or "{time}" has those replaced too. {username} becomes
                    // "@news" or an empty string; a blank name shows a default label. Date and
                    // time are fixed literals, not the current clock. {separator} is resolved even
                    // though no chip inserts it, so it only takes effect when typed by hand.
                    val preview = baseTemplate
                        .replace("{channel_link}", computedLink)
                        .replace("{username}", if (actualUsername.isNotBlank()) "@$actualUsername" else "")
                        .replace("{channel_name}", connector.name.ifBlank { "کانال من" })
                        .replace("{date}", "۱۴۰۵/۰۱/۰۱")
                        .replace("{time}", "۱۲:۰۰")
                        .replace("{separator}", "──────────")

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.backgroundBaseDark.copy(alpha = 0.8f))
                            .border(1.dp, AppColors.glassBorder.copy(alpha = 0.5f), RoundedCornerShape(14.dp))
                            .padding(12.dp)
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = "پیش‌نمایش زنده امضا:",
                                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.5.sp),
                                color = AppColors.textSecondary
                            )
                            // The resolved text is shown as plain text, so newlines in the
                            // template appear as line breaks.
                            Text(
                                text = preview,
                                style = AppTypography.defaultTypography.bodySmall.copy(
                                    fontSize = 11.5.sp,
                                    lineHeight = 18.sp
                                ),
                                color = AppColors.textPrimary
                            )
                        }
                    }
                }
            }

            // Save sends the three values exactly as held, including template and position while
            // the switch is off, and only after the callback returns does it call onDismissRequest
            // to close the sheet.
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // Actions
            GradientButton(
                text = "ذخیره تغییرات امضا 💾",
                onClick = {
                    onSaveSignature(isEnabled, templateText, position)
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth(),
                gradientColors = listOf(AppColors.infoBlue, AppColors.infoBlueDeep),
                height = 48.dp
            )
        }
    }
}
