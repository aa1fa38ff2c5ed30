/*
 * Shows a modal bottom sheet of support contact options: a header, a phone card, optional
 * live-chat and ticket cards, a list of messaging and social channels, and a close button. The
 * sheet's own dismissal, the close button and the two navigation cards all go through
 * onDismissRequest, and each navigation card calls it before its navigation callback. The phone
 * card and each channel row leave the app by starting an Android intent through the context read
 * from LocalContext. The live-chat and ticket cards appear only when their callbacks are non-null,
 * so callers choose which in-app paths exist.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only onDismissRequest is required, and each navigation callback defaults to null. A null
 * callback removes its card together with the spacer after it, so the gap between the remaining
 * cards stays one spacing12. The function keeps no state of its own, and whether the sheet is
 * present is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CYSupportBottomSheet(
    onDismissRequest: () -> Unit,
    onNavigateToTickets: (() -> Unit)? = null,
    onNavigateToLiveChat: (() -> Unit)? = null
) {
    // Read once during composition so the click lambdas below, which run outside composition, can
    // start activities. LocalContext.current is a composable read and cannot be called inside a
    // plain click lambda.
    val context = LocalContext.current

    // Built anew on every recomposition, and the list order is the on-screen order of the channel
    // rows. Each entry supplies a title and a handle for display, the link opened on tap, a
    // drawable for the round avatar and a brand colour used only for the handle text. The last
    // entry takes a literal ARGB colour instead of a theme colour.
    val socialList = listOf(
        SupportSocialItem("eitaa", "پشتیبانی ایتا (۲۴ ساعته)", "@sample_helpdesk", "https://eitaa.com/sample_helpdesk", ir.melrivia.app.DrawableIds.ic_eitaa, ir.melrivia.app.ui.theme.lightAmber),
        SupportSocialItem("rubika", "پشتیبانی روبیکا (۲۴ ساعته)", "@sample_helpdesk", "https://rubika.ir/sample_helpdesk", ir.melrivia.app.DrawableIds.ic_rubika, ir.melrivia.app.ui.theme.mutedPink),
        SupportSocialItem("telegram", "پشتیبانی تلگرام (۲۴ ساعته)", "@sample_helpdesk", "https://t.me/sample_helpdesk", ir.melrivia.app.DrawableIds.ic_telegram, ir.melrivia.app.ui.theme.accentIndigo),
        SupportSocialItem("bale", "پشتیبانی بله (۲۴ ساعته)", "@sample_helpdesk", "https://ble.ir/sample_helpdesk", ir.melrivia.app.DrawableIds.ic_bale, ir.melrivia.app.ui.theme.accentTealDeep),
        SupportSocialItem("soroush", "سروش پلاس (کانال)", "@sample_channel", "https://splus.ir/sample_channel", ir.melrivia.app.DrawableIds.ic_soroush, ir.melrivia.app.ui.theme.lilacSoft),
        SupportSocialItem("instagram", "اینستاگرام نمونه", "@sample_channel", "https://instagram.com/sample_channel", ir.melrivia.app.DrawableIds.ic_instagram, Color(0xFFE1306C))
    )

    // Tapping the scrim, swiping the sheet down or pressing back reaches onDismissRequest through
    // the sheet. The close button and the navigation cards call the same callback.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = ir.melrivia.app.ui.theme.backgroundBase,
        windowInsets = WindowInsets.navigationBars
    ) {
        // Modifier order matters here: navigationBarsPadding comes before the two padding calls,
        // so the inset is applied first and the spacing16 padding sits inside it on the sides and
        // at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = ir.melrivia.app.ui.theme.AppSpacing.spacing16)
                .padding(bottom = ir.melrivia.app.ui.theme.AppSpacing.spacing16)
        ) {
            // Header title
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing12)
            ) {
                // A 44dp circle around a centred 24dp icon leaves (44 - 24) / 2 = 10dp of tinted
                // ring on every side. clip comes before background, so the 15%-alpha fill is
                // painted as a circle rather than a square.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(ir.melrivia.app.ui.theme.blueSky.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Decorative, so contentDescription is null and screen readers skip it. The
                    // title text beside it carries the meaning.
                    Icon(
                        imageVector = Icons.Default.HeadsetMic,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ir.melrivia.app.ui.theme.blueSky
                    )
                }
                
                Column {
                    Text(
                        text = "مرکز پشتیبانی و ارتباط با ما",
                        style = ir.melrivia.app.ui.theme.defaultTypography.titleLarge,
                        color = ir.melrivia.app.ui.theme.textPrimary
                    )
                    Text(
                        text = "در صورت وجود هرگونه ابهام یا مشکل در اتصال، همراه شما هستیم",
                        style = ir.melrivia.app.ui.theme.defaultTypography.bodySmall,
                        color = ir.melrivia.app.ui.theme.textSecondary
                    )
                }
            }

            Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing16))

            // Phone call support zone (تماس تلفنی)
            CYGlassCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in
                        // and leaves the user to place the call, so no call permission is needed.
                        // The number here has to stay in step with the digits shown in the card
                        // text below.
                        val intent = android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:09000000000"))
                        // If no installed app handles the intent, startActivity throws
                        // ActivityNotFoundException, which this click handler catches and ignores.
                        try {
                            context.startActivity(intent)
                        } catch (e: android.content.ActivityNotFoundException) {
                        }
                    },
                borderColor = ir.melrivia.app.ui.theme.blueSky.copy(alpha = 0.3f)
            ) {
                Row(
                    modifier = Modifier.padding(ir.melrivia.app.ui.theme.AppSpacing.spacing12),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing10)
                ) {
                    // A project drawable loaded through painterResource and tinted blueSky, which
                    // matches the header icon and this card's 30%-alpha border.
                    Icon(
                        painter = painterResource(id = ir.melrivia.app.R.drawable.ic_call),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ir.melrivia.app.ui.theme.blueSky
                    )
                    Text(
                        text = "تماس سریع با پشتیبانی: ۰۹۰۰۰۰۰۰۰۰۰",
                        style = ir.melrivia.app.ui.theme.defaultTypography.bodyMedium,
                        color = ir.melrivia.app.ui.theme.textPrimary
                    )
                }
            }

            Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing12))

            // Live Chat Support Button
            if (onNavigateToLiveChat != null) {
                // Composed only when onNavigateToLiveChat is non-null. The parameter is a val, so
                // the smart cast inside this if lets the click lambda call it without a null
                // check.
                CYGlassCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Dismiss runs before navigation, and both run synchronously in the
                            // same click. The caller therefore gets the close request first and
                            // then the navigation request.
                            onDismissRequest()
                            onNavigateToLiveChat()
                        },
                    borderColor = ir.melrivia.app.ui.theme.successGreen.copy(alpha = 0.3f)
                ) {
                    Row(
                        modifier = Modifier.padding(ir.melrivia.app.ui.theme.AppSpacing.spacing12),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing10)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Chat,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = ir.melrivia.app.ui.theme.successGreen
                        )
                        Column {
                            Text(
                                text = "پشتیبانی آنلاین (چت زنده)",
                                style = ir.melrivia.app.ui.theme.defaultTypography.labelLarge,
                                color = ir.melrivia.app.ui.theme.textPrimary
                            )
                            Text(
                                text = "اتصال مستقیم با کارشناسان ۲۴ ساعته",
                                style = ir.melrivia.app.ui.theme.defaultTypography.labelSmall,
                                color = ir.melrivia.app.ui.theme.textSecondary
                            )
                        }
                    }
                }
                // Sits inside the if, so an absent live-chat card leaves no extra gap.
                Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing12))
            }

            // Tickets button
            if (onNavigateToTickets != null) {
                // No borderColor is passed, so this card uses CYGlassCard's default border, unlike
                // the tinted borders on the phone and live-chat cards.
                CYGlassCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Same order as the live-chat card: the close request comes first,
                            // then navigation.
                            onDismissRequest()
                            onNavigateToTickets()
                        }
                ) {
                    Row(
                        modifier = Modifier.padding(ir.melrivia.app.ui.theme.AppSpacing.spacing12),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing10)
                    ) {
                        Icon(
                            painter = painterResource(id = ir.melrivia.app.R.drawable.ic_mail),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = ir.melrivia.app.ui.theme.textSecondary
                        )
                        Column {
                            Text(
                                text = "ثبت تیکت پشتیبانی (نسخه داخلی)",
                                style = ir.melrivia.app.ui.theme.defaultTypography.labelLarge,
                                color = ir.melrivia.app.ui.theme.textPrimary
                            )
                            Text(
                                text = "ارسال درخواست به دپارتمان‌های تخصصی مجموعه",
                                style = ir.melrivia.app.ui.theme.defaultTypography.labelSmall,
                                color = ir.melrivia.app.ui.theme.textSecondary
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing12))
            }

            // Section heading for the channel rows that follow. It is shown whatever callbacks
            // were passed, since the list below does not depend on them.
            Text(
                text = "💬 پشتیبانی در شبکه‌های اجتماعی و پیام‌رسان‌ها:",
                style = ir.melrivia.app.ui.theme.defaultTypography.labelMedium,
                color = ir.melrivia.app.ui.theme.textSecondary
            )

            Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing8))

            // List of social platforms
            Column(
                verticalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing8)
            ) {
                // One row per socialList entry. The rows are spaced by spacing8 through the
                // enclosing Column's arrangement rather than by Spacers.
                socialList.forEach { item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(ir.melrivia.app.ui.theme.glassSurface)
                            .border(0.5.dp, ir.melrivia.app.ui.theme.glassBorder, RoundedCornerShape(14.dp))
                            .clickable {
                                // clip comes before clickable, so the touch ripple stays inside
                                // the 14dp rounded shape. clickable comes before padding, so the
                                // whole row, padding included, accepts taps. ACTION_VIEW hands the
                                // entry's URL to whichever app or browser the system picks for
                                // that link.
                                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.url))
                                context.startActivity(intent)
                            }
                            .padding(horizontal = ir.melrivia.app.ui.theme.AppSpacing.spacing12, vertical = ir.melrivia.app.ui.theme.AppSpacing.spacing8)
                    ) {
                        // SpaceBetween pushes the avatar-and-text group to the start and the
                        // open-external icon to the far end, whatever the length of the title.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(ir.melrivia.app.ui.theme.AppSpacing.spacing12)
                            ) {
                                // Unlike the decorative icons, the avatar uses item.title as its
                                // description, so each row is announced by its channel title.
                                Image(
                                    painter = painterResource(id = item.drawableRes),
                                    contentDescription = item.title,
                                    modifier = Modifier
                                        .size(32.dp)
                                        .clip(CircleShape)
                                )
                                Column {
                                    Text(
                                        text = item.title,
                                        style = ir.melrivia.app.ui.theme.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                                        color = ir.melrivia.app.ui.theme.textPrimary
                                    )
                                    // Only the handle uses the entry's brand colour, with
                                    // bodySmall's font size overridden to 11sp.
                                    Text(
                                        text = item.handle,
                                        style = ir.melrivia.app.ui.theme.defaultTypography.bodySmall.copy(fontSize = 11.sp),
                                        color = item.brandColor
                                    )
                                }
                            }
                            // Marks the row as opening outside the app. It is decorative, so it
                            // has no description.
                            Icon(
                                imageVector = Icons.Default.OpenInNew,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ir.melrivia.app.ui.theme.textSecondary
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(ir.melrivia.app.ui.theme.AppSpacing.spacing16))

            // Passes onDismissRequest directly, so this button closes the sheet the same way a
            // swipe or a scrim tap does.
            GradientButton(
                text = "بستن",
                onClick = onDismissRequest,
                gradientColors = listOf(ir.melrivia.app.ui.theme.softPink, ir.melrivia.app.ui.theme.whiteBlue),
                height = 42.dp
            )
        }
    }
}
