/*
 * Renders one referral history entry as a single row. A start-aligned column shows a title chosen
 * from the entry's type and the entry's date formatted by PersianDateUtils. An end-aligned green
 * badge shows how many gift days the entry granted. The class holds only the item it was built
 * with, and invoke just forwards to renderHistoryItem.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.ReferralHistoryItem
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

/**
 * Lambda class for ReferralHistoryItem content.
 */
internal class ReferralHistoryItemLambda(
    private val item: ReferralHistoryItem
) {
    @Composable
    operator fun invoke(
        scope: BoxScope
    ) {
        renderHistoryItem(scope)
    }
    @Composable
    fun renderHistoryItem(scope: BoxScope) {
        // SpaceBetween pushes the text column to the start edge and the badge to the end edge,
        // however wide the row is.
        Row(
            modifier = Modifier.fillMaxWidth(1.0F),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val label = item.type
                // Only the exact strings "signup" and "channel_connect" get their own titles: a
                // signup gift and a channel-connection gift. Any other type, including an unknown
                // one, falls through to the invite-reward title. Every branch appends maskedPhone
                // in parentheses, so for type "channel_connect" the title reads as the
                // channel-connection gift label followed by "(maskedPhone)".
                val title = if (label == "signup") {
                    "هدیه ثبت‌نام (${item.maskedPhone})"
                } else if (label == "channel_connect") {
                    "هدیه اتصال کانال (${item.maskedPhone})"
                } else {
                    "پاداش دعوت (${item.maskedPhone})"
                }
                Text(
                    text = title,
                    style = AppTypography.defaultTypography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = Color.White
                )
                Text(
                    text = PersianDateUtils.formatDate(item.date),
                    style = AppTypography.defaultTypography.labelSmall.copy(
                        fontSize = 10.5.sp
                    ),
                    color = AppColors.textSecondary
                )
            }

            // Modifier order matters here. Clipping comes before the background, so the 15% green
            // tint takes the 8dp rounded shape. The border uses the same shape. Padding comes
            // last, so its 10dp horizontal and 4dp vertical space sits inside the border.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.successGreen.copy(alpha = 0.15f))
                    .border(1.dp, AppColors.successGreen.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                    .padding(10.dp, 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The badge text is "+", then item.days formatted by
                // PersianDateUtils.formatNumber, then the words for "days gift". For example, 30
                // days gives "+" followed by the formatted 30.
                Text(
                    text = "+${PersianDateUtils.formatNumber(item.days)} روز هدیه",
                    style = AppTypography.defaultTypography.labelSmall.copy(
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    ),
                    color = ir.melrivia.app.ui.theme.AppColors.successGreen
                )
            }
        }
    }
}
