/*
 * Draws a round icon for a messaging or media platform named by a free-form string, with an
 * optional caption under it. PlatformIcon passes the name to resolvePlatform, which lowercases and
 * trims it and maps it, along with any aliases, to a drawable, brand color, Persian display name
 * and two-letter badge. If there is a drawable, PlatformIcon shows it. Otherwise FallbackIcon
 * draws a filled circle with the badge text. The isActive flag dims every part of the icon: the
 * background, the image alpha, the fallback color and the caption color.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The size sets both the diameter of the circle and, for the fallback, its text size. The modifier
 * applies to the outer Column, not to the circle.
 */
@Composable
fun PlatformIcon(
    platform: String,
    size: Dp = 36.dp,
    isActive: Boolean = true,
    showLabel: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Matching ignores case and surrounding spaces, so " Telegram " finds the telegram entry. An
    // unknown name such as "whatsapp" gets no drawable, badge "WH" and its raw input string as the
    // caption.
    val meta = resolvePlatform(platform)
    // This color is read only by the fallback branch. An inactive fallback loses its brand color
    // and takes the disabled text color.
    val iconColor = if (isActive) meta.brandColor else AppColors.textDisabled

    Column(
        modifier = modifier,
        verticalArrangement   = Arrangement.Center,
        horizontalAlignment   = Alignment.CenterHorizontally,
    ) {
        // The circle is clipped before the background is drawn, so the surface fill is round too.
        // Active icons sit on the elevated glass surface and inactive ones on the plain one.
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(
                    if (isActive) AppColors.glassSurfaceElevated
                    else AppColors.glassSurface
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Every named entry in resolvePlatform gives a drawable, so only unrecognized
            // platforms reach the fallback.
            if (meta.drawableRes != null) {
                // For known platforms, dimming comes from alpha 0.4 rather than from iconColor.
                // ContentScale.Fit keeps the whole image inside the clipped circle.
                Image(
                    painter            = painterResource(meta.drawableRes),
                    contentDescription = meta.faName,
                    modifier           = Modifier
                        .size(size)
                        .clip(CircleShape),
                    contentScale       = ContentScale.Fit,
                    alpha              = if (isActive) 1f else 0.4f,
                )
            } else {
                // Fallback — colored circle with the badge text
                FallbackIcon(
                    size    = size,
                    label   = meta.badge,
                    bgColor = iconColor,
                )
            }
        }

        // The 4 dp spacer and caption are composed only when showLabel is true, so the Column is
        // just the circle by default.
        if (showLabel) {
            Spacer(Modifier.height(4.dp))
            // For unknown platforms this caption is the original string, before any trimming or
            // lowercasing.
            Text(
                text  = meta.faName,
                color = if (isActive) AppColors.textPrimary else AppColors.textDisabled,
                style = AppTypography.defaultTypography.labelSmall,
            )
        }
    }
}

/**
 * Fills a circle of the given diameter with bgColor and centers the bold label in the base
 * background color.
 */
@Composable
private fun FallbackIcon(size: Dp, label: String, bgColor: Color) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(bgColor),
        contentAlignment = Alignment.Center,
    ) {
        // The font size is 40 percent of the diameter. For example, the default 36 dp gives 36 ×
        // 0.4 = 14.4 sp.
        Text(
            text       = label,
            color      = AppColors.backgroundBase,
            fontSize   = (size.value * 0.4).sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// ── Platform Registry ─────────────────────────────────────────────────────────

fun resolvePlatform(platform: String): PlatformMeta =
    when (platform.lowercase().trim()) {
        "rubika", "rubika_bot", "rubika_account" -> PlatformMeta(
            drawableRes = DrawableIds.ic_rubika,
            brandColor  = AppColors.mutedPink,
            faName      = "روبیکا",
            badge       = "RB",
        )
        "soroush", "soroushplus", "splus" -> PlatformMeta(
            drawableRes = DrawableIds.ic_soroush,
            brandColor  = AppColors.lilacSoft,
            faName      = "سروش پلاس",
            badge       = "SR",
        )
        "bale" -> PlatformMeta(
            drawableRes = DrawableIds.ic_bale,
            brandColor  = AppColors.accentTealDeep,
            faName      = "بله",
            badge       = "BL",
        )
        "telegram" -> PlatformMeta(
            drawableRes = DrawableIds.ic_telegram,
            brandColor  = AppColors.accentIndigo,
            faName      = "تلگرام",
            badge       = "TG",
        )
        "eita", "eitaa" -> PlatformMeta(
            drawableRes = DrawableIds.ic_eitaa,
            brandColor  = AppColors.lightAmber,
            faName      = "ایتا",
            badge       = "ET",
        )
        "aparat" -> PlatformMeta(
            drawableRes = DrawableIds.ic_aparat,
            brandColor  = androidx.compose.ui.graphics.Color(0xFFEA1D5D),
            faName      = "آپارات",
            badge       = "AP",
        )
        "instagram" -> PlatformMeta(
            drawableRes = DrawableIds.ic_instagram,
            brandColor  = androidx.compose.ui.graphics.Color(0xFFE1306C),
            faName      = "اینستاگرام",
            badge       = "IG",
        )
        else -> PlatformMeta(
            drawableRes = null,
            brandColor  = AppColors.blueDeep,
            faName      = platform,
            badge       = platform.take(2).uppercase(),
        )
    }
