/*
 * Builds a scrolling About screen from a stack of glass cards inside a Scaffold whose top bar
 * hands back navigation to the caller through onBack. Several card bodies come from prebuilt
 * lambdas on AboutScreenComposables. The link, version, bot and documentation cards are assembled
 * here from the row composables defined below. Each tappable row gets a closure that passes a
 * fixed URL and the current Context to openLink, which fires an ACTION_VIEW intent and shows a
 * short toast if starting the activity throws. The only state is the remembered scroll position.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun AboutScreen(onBack: () -> Unit) {
    // The Context is read once here during composition because LocalContext.current cannot be read
    // inside the plain onClick lambdas below; every link closure captures this value and hands it
    // to openLink.
    val context = LocalContext.current
    // rememberScrollState is saveable, so the scroll offset survives recomposition and
    // configuration changes while the screen stays in the composition.
    val scrollState = rememberScrollState()

    // In the column's modifier chain, innerPadding is applied before verticalScroll, so the
    // scrolling viewport itself sits clear of the top bar. The horizontal padding comes after the
    // scroll, so it is applied to the scrolled content rather than shrinking the viewport.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "ℹ️ درباره کانال یار",
                showBack = true,
                onBack = onBack
            )
        },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
        ) {
            // The column's spacedBy gap is also inserted after this spacer, so the first card
            // starts at the spacer height plus one spacing16 gap below the top bar.
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // ▸ هدر برند
            CYGlassCard(
                modifier         = Modifier.fillMaxWidth(),
                borderColor      = AppColors.blueSky,
                content          = AboutScreenComposables.headerLambda
            )

            // ▸ معرفی کانال یار
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                content        = AboutScreenComposables.introLambda
            )

            // ▸ تیم سازنده
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                content        = AboutScreenComposables.teamLambda
            )

            // ▸ مسیر توسعه و نقشه راه
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                content        = AboutScreenComposables.roadmapLambda
            )

            // ▸ ویژگی‌های کلیدی
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                content        = AboutScreenComposables.highlightsLambda
            )

            // ▸ لینک‌های اجتماعی و رسانه‌ها
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                borderColor    = AppColors.blueSky
            ) {
                // The inner column gives this card its own, tighter spacing: a bold heading, a
                // secondary-colored label, then five handle rows. The rows differ only in title,
                // accent color and target URL.
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                    Text(
                        text = "🔗 لینک‌های رسمی",
                        style = AppTypography.defaultTypography.titleSmall.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = AppColors.textPrimary
                    )

                    // پشتیبانی
                    Text(
                        text = "پشتیبانی",
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                        color = AppColors.textSecondary
                    )
                    // The onClick closure runs only when the row is tapped, so no intent is
                    // created during composition. The handle text is only displayed; the URL
                    // passed to openLink is what decides where the tap goes.
                    SupportHandleRow(
                        title = "تلگرام",
                        handle = "@ExampleSupport",
                        color = AppColors.blueSky,
                        onClick = { openLink("https://support.example/telegram", context) }
                    )
                    SupportHandleRow(
                        title = "روبیکا",
                        handle = "@ExampleSupport",
                        color = Color(0xFFFF6B6B),
                        onClick = { openLink("https://support.example/rubika", context) }
                    )
                    SupportHandleRow(
                        title = "ایتا",
                        handle = "@ExampleSupport",
                        color = Color(0xFF00BFFF),
                        onClick = { openLink("https://support.example/eitaa", context) }
                    )
                    SupportHandleRow(
                        title = "بله",
                        handle = "@ExampleSupport",
                        color = Color(0xFFFFD700),
                        onClick = { openLink("https://support.example/bale", context) }
                    )
                    SupportHandleRow(
                        title = "گپ‌لان",
                        handle = "@ExampleSupport",
                        color = Color(0xFF00CED1),
                        onClick = { openLink("https://support.example/splus", context) }
                    )
                }
            }

            // ▸ نسخه و استفاده
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth(),
                borderColor    = AppColors.infoBlue
            ) {
                // Same heading-then-body layout as the other cards, but the heading here is a row
                // that puts an icon beside the title.
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                    // The 20dp icon and the title are vertically centred against each other, and
                    // spacedBy puts a fixed gap between them.
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                        // contentDescription is null, so accessibility services skip the icon and
                        // read only the title next to it.
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            tint = AppColors.infoBlue,
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            text = "نسخه و استفاده",
                            style = AppTypography.defaultTypography.titleSmall.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            color = AppColors.textPrimary
                        )
                    }

                    // The body is one string joined with +. Each "\n\n" leaves a blank line
                    // between the heading line, the checklist lines and the closing sentence.
                    // lineHeight = 18.sp overrides whatever line height bodySmall carries.
                    Text(
                        text = "کانال یار نسخه 7 — نسخه نهایی (نسخه Release)\n\n" +
                                "✔ تمام قابلیت‌ها برای تمام کاربران کاملاً رایگان است\n" +
                                "✔ بدون تبلیغات مزاحم\n" +
                                "✔ بدون هیچ محدودیتی در استفاده\n\n" +
                                "کانال یار متعلق به تمام کاربران ایرانی است و برای کاربران نوشته شده.",
                        style = AppTypography.defaultTypography.bodySmall,
                        color = AppColors.textSecondary,
                        lineHeight = 18.sp
                    )
                }
            }

            // ▸ ربات‌های پیام‌رسان‌ها
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth()
            ) {
                // The bot card has no borderColor argument, so its border is whatever CYGlassCard
                // uses by default.
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                    Text(
                        text = "🤖 ربات‌های رسمی",
                        style = AppTypography.defaultTypography.titleSmall.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = AppColors.textPrimary
                    )
                    // MessengerBotRow tints its border, dot, username and arrow with the given
                    // color, unlike SupportHandleRow, which tints only the handle and arrow.
                    MessengerBotRow(
                        messengerName = "تلگرام",
                        botUsername = "@ExampleBot",
                        color = AppColors.blueSky,
                        onClick = { openLink("https://bots.example/telegram", context) }
                    )
                    MessengerBotRow(
                        messengerName = "بله",
                        botUsername = "@ExampleBot",
                        color = Color(0xFFFFD700),
                        onClick = { openLink("https://bots.example/bale", context) }
                    )
                }
            }

            // ▸ مستندات و اطلاعات فنی
            CYGlassCard(
                modifier       = Modifier.fillMaxWidth()
            ) {
                // The documentation card reuses the same heading-plus-rows layout with a single
                // row.
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                    Text(
                        text = "📚 مستندات و اطلاعات فنی",
                        style = AppTypography.defaultTypography.titleSmall.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = AppColors.textPrimary
                    )
                    // SupportHandleRow is reused here for a plain web link. The handle argument is
                    // just the visible label on the right side of the row.
                    SupportHandleRow(
                        title = "مستندات",
                        handle = "docs.example",
                        color = AppColors.infoBlue,
                        onClick = { openLink("https://docs.example", context) }
                    )
                }
            }

            // ▸ کپی‌رایت
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.spacing12),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // This text and the next are centred both by the column's horizontal alignment and
                // by TextAlign.Center. The TextAlign part matters once a line wraps, because the
                // column only centres the text's box.
                Text(
                    text = "کانال یار © ۲۰۲۶ — تمامی حقوق برای تیم توسعه نمونه محفوظ است.",
                    style = AppTypography.defaultTypography.labelSmall,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center
                )
                // The smaller size comes from copying labelSmall with fontSize = 10.sp, and the
                // dimmer color from copying textSecondary at 70% alpha.
                Text(
                    text = "طراحی و توسعه با افتخار در ایران 🇮🇷",
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp),
                    color = AppColors.textSecondary.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center
                )
            }

            // The fixed 80dp spacer adds empty space at the end of the scroll, after the column's
            // last spacedBy gap.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

// ============================================================
// Composable: کارت ستونی/کاشی‌ای برای ویژگی‌های کلیدی
// ============================================================

@Composable
internal fun KeyPillarCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    accentColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so any size or weight the caller sets holds before
    // clipping. The background is clipped and the border drawn with the same 14dp rounded shape,
    // so fill and outline line up. Padding comes last, so the content sits inside the 1dp outline.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.glassSurfaceElevated)
            .border(1.dp, accentColor.copy(alpha = 0.25f), RoundedCornerShape(14.dp))
            .padding(AppSpacing.spacing12),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is, in order, the icon badge, the title and the subtitle, with 6dp between
        // each.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A 32dp circle filled with the accent at 15% alpha. Centring the 18dp icon leaves a
            // 7dp ring on each side ((32 − 18) / 2).
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = accentColor
                )
            }
            // The title uses bodySmall made bold, in textPrimary, so it stands above the lighter
            // subtitle.
            Text(
                text = title,
                style = AppTypography.defaultTypography.bodySmall.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = AppColors.textPrimary
            )
            // The subtitle is forced to 11.sp with a 15.sp line height. This keeps wrapped lines
            // compact whatever labelSmall defines.
            Text(
                text = subtitle,
                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp),
                color = AppColors.textSecondary,
                lineHeight = 15.sp
            )
        }
    }
}

// ============================================================
// Composable: ربات هر پیام‌رسان با رنگ اختصاصی
// ============================================================

@Composable
internal fun MessengerBotRow(
    messengerName: String,
    botUsername: String,
    color: Color,
    onClick: () -> Unit
) {
    // clickable comes after clip, so the press ripple follows the rounded corners. It comes before
    // padding, so the whole padded area responds to taps. The border uses the row's own color at
    // 35% alpha, while SupportHandleRow uses the fixed glassBorder.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, color.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.spacing12, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween on the outer row pushes this dot-and-name group to the start edge and the
        // username group to the end edge. Under a right-to-left layout the start edge is the right
        // side.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 10dp dot filled with the full, unfaded color serves as the service's marker.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(color)
            )
            // The name is always Color.White, not a theme color, so it does not follow
            // AppColors.textPrimary.
            Text(
                text = messengerName,
                style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                color = Color.White
            )
        }
        // The username and arrow sit 4dp apart and are both tinted with the row's color.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // botUsername is shown as given; nothing here checks or formats it.
            Text(
                text = botUsername,
                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                color = color
            )
            // The arrow is a plain text glyph, not an icon. It takes color and fontSize directly
            // instead of a typography style.
            Text(
                text = "↗",
                color = color,
                fontSize = 12.sp
            )
        }
    }
}

// ============================================================
// Composable: آیتم نقشه راه (تایملاین عمودی)
// ============================================================

@Composable
internal fun RoadmapTimelineItem(
    icon: String,
    title: String,
    description: String
) {
    // verticalAlignment = Alignment.Top keeps the icon circle level with the title when the
    // description wraps onto several lines; centring would let the circle drift down.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.glassSurfaceElevated)
            .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
            .padding(AppSpacing.spacing12),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
    ) {
        // The badge is a fixed 36dp circle with a light blueSky tint.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(AppColors.blueSky.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // icon is a String drawn as 18.sp text, so it expects a short glyph such as an emoji.
            // A longer string would overflow the circle.
            Text(
                text = icon,
                fontSize = 18.sp
            )
        }

        // weight(1f) gives the text column all width left after the 36dp badge and the spacing.
        // The description wraps within the row instead of pushing it wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTypography.defaultTypography.bodyMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = AppColors.textPrimary
            )
            // The fixed 2dp spacer is the only gap between title and description, since this
            // column uses Arrangement.Top with no spacing.
            Spacer(modifier = Modifier.height(2.dp))
            // The description sets lineHeight = 18.sp, the same line height as the version text on
            // the About screen.
            Text(
                text = description,
                style = AppTypography.defaultTypography.bodySmall,
                color = AppColors.textSecondary,
                lineHeight = 18.sp
            )
        }
    }
}

// ============================================================
// Composable: ردیف لینک با آیکون فلش
// ============================================================

@Composable
internal fun SupportHandleRow(
    title: String,
    handle: String,
    color: Color,
    onClick: () -> Unit
) {
    // Same container chain as MessengerBotRow: clip, teal background, rounded border, clickable,
    // then padding. Here the border is the neutral glassBorder, and color affects only the handle
    // and arrow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.spacing12, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is fixed to textPrimary with medium weight, so every support row shares a
        // neutral label.
        Text(
            text = title,
            style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = AppColors.textPrimary
        )
        // The right-hand group keeps the handle and arrow 4dp apart and vertically centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // handle is display text only; the tap target is decided by the onClick the caller
            // passes.
            Text(
                text = handle,
                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                color = color
            )
            // The "↗" glyph takes the row's color, so it matches the handle beside it.
            Text(
                text = "↗",
                color = color,
                fontSize = 12.sp
            )
        }
    }
}

// ============================================================
// توابع کمکی
// ============================================================

internal fun openLink(url: String, context: android.content.Context) {
    // Uri.parse does not validate the string, so a bad or unhandled URL only shows up when
    // startActivity throws. A typical case is ActivityNotFoundException when no installed app
    // handles the link. Any Exception is caught, so a failed tap never crashes the screen.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    } catch (e: Exception) {
        // On failure the user sees a short toast built from the same context that tried to start
        // the activity. The link is not retried.
        android.widget.Toast.makeText(
            context,
            "امکان باز کردن مرورگر وجود ندارد",
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}
