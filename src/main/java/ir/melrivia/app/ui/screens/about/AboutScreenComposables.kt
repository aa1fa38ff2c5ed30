/*
 * Supplies the About screen's card contents as five composable lambdas held in one object: a
 * header, a mission story, a team note, a roadmap and a grid of highlights. Each lambda takes
 * BoxScope as its receiver, so it can only be invoked inside a Box, and the caller can wrap any of
 * them in the same card container. They share no state. What they show is fixed Persian text, a
 * drawable logo, Material icons, and theme values from AppColors, AppSpacing and
 * AppTypography.defaultTypography. The roadmap and highlights lambdas pass their entries to
 * RoadmapTimelineItem and KeyPillarCard.
 */
package ir.melrivia.app.ui.screens.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.CloudQueue
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

/** Contents of the glass cards shown on the About screen. */
object AboutScreenComposables {

    /**
     * The header centres a logo badge, a title, a tagline and a version pill in a full-width
     * column. fillMaxWidth is needed so that CenterHorizontally centres the children against the
     * card's width rather than against the widest child.
     */
    val headerLambda: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The modifier order matters here. The shadow comes before the clip so it is drawn
            // outside the circle instead of being cut off. The clip comes before the background so
            // the gradient fills only the circle. The border is applied last so it is painted over
            // the gradient.
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .shadow(16.dp, CircleShape, spotColor = AppColors.infoBlue)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(AppColors.accentCyan, AppColors.accentTeal)))
                    .border(2.dp, AppColors.infoBlue, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The 64dp logo sits inside the 84dp badge, which leaves (84 − 64) / 2 = 10dp of
                // gradient ring on each side. Clipping it to CircleShape keeps square artwork from
                // covering that ring.
                Image(
                    painter = painterResource(id = DrawableIds.ic_melrivia_logo),
                    contentDescription = "لوگوی کانال یار",
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                )
            }
            Text(
                text = "پلتفرم ابری هوشمند کانال یار",
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Black,
                style = AppTypography.defaultTypography.headlineMedium,
                textAlign = TextAlign.Center
            )
            Text(
                text = "پیشرفته‌ترین سامانه مدیریت متمرکز و انتشار همزمان محتوا در پیام‌رسان‌های ایرانی و بین‌المللی",
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.defaultTypography.bodyMedium
            )
            // The full-width Row with Center arrangement keeps the version pill centred. The pill
            // itself only wraps its content.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // In this pill the clip and background come before the padding, so the tinted fill
                // and border also cover the 14dp by 6dp inset around the label. The same
                // RoundedCornerShape(20.dp) is used for the clip and the border so that their
                // outlines match.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(AppColors.blueSky.copy(alpha = 0.12f)).border(1.dp, AppColors.blueSky.copy(alpha = 0.35f), RoundedCornerShape(20.dp)).padding(horizontal = 14.dp, vertical = 6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The build number 5 is passed through PersianDateUtils.toPersianDigits before
                    // it is put into the label. The version number 1.3 is written straight into
                    // the string literal.
                    Text(text = "نسخه رسمی 1.3 (کد: ${PersianDateUtils.toPersianDigits(5)})", color = AppColors.blueSky, fontWeight = FontWeight.Bold, style = AppTypography.defaultTypography.labelSmall)
                }
            }
        }
    }

    /**
     * Alignment.Start follows the layout direction, so under a right-to-left layout the heading
     * row and the paragraphs line up on the right edge.
     */
    val introLambda: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), horizontalAlignment = Alignment.Start) {
            // The emoji gets an explicit 22.sp size instead of a typography style, so it keeps
            // that size whatever titleMedium resolves to.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                Text(text = "🚀", fontSize = 22.sp)
                Text(text = "داستان شکل‌گیری و ماموریت ما", color = AppColors.blueSky, fontWeight = FontWeight.Bold, style = AppTypography.defaultTypography.titleMedium)
            }
            // Each paragraph sets lineHeight = 22.sp, which overrides the line height of the
            // bodyMedium style for the wrapped Persian text. The paragraphs alternate between
            // textPrimary and textSecondary colours.
            Text(text = "در دنیای امروز، مخاطبان ایرانی در پیام‌رسان‌های متعددی مانند تلگرام، ایتا، روبیکا، بله و سروش پلاس پراکنده شده‌اند.", color = AppColors.textPrimary, style = AppTypography.defaultTypography.bodyMedium, lineHeight = 22.sp)
            Text(text = "پیش از کانال یار، هر ادمین یا مدیر کسب‌وکار مجبور بود یک پست را بارها و بارها به‌صورت دستی کپی کرده، وارد تک‌تک پیام‌رسان‌ها شود، فرمت متن را مجدداً اصلاح و فایل‌ها را آپلود کند. این فرآیند علاوه بر اتلاف ساعت‌ها زمان، باعث کلافگی شدید و کاهش تمرکز مدیران بر روی رشد کسب‌وکار می‌شد.", color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodyMedium, lineHeight = 22.sp)
            Text(text = "کانال یار خلق شد تا با اتصال خودکار و انتشار همزمان در کسری از ثانیه، به این اتلاف وقت پایان دهد و حتی در شرایط اختلالات اینترنت و «اینترنت ملی»، ارتباط پایدار با مخاطبان تلگرام و سایر پیام‌رسان‌ها را تضمین کند.", color = AppColors.textPrimary, style = AppTypography.defaultTypography.bodyMedium, lineHeight = 22.sp)
        }
    }

    /**
     * The team card uses the same heading-and-paragraphs layout as the intro card, with greyBlue
     * as its accent. It ends with a tinted summary box.
     */
    val teamLambda: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                Text(text = "👥", fontSize = 22.sp)
                Text(text = "بنیان‌گذار و تیم توسعه", color = AppColors.greyBlue, fontWeight = FontWeight.Bold, style = AppTypography.defaultTypography.titleMedium)
            }
            Text(text = "سامانه کانال یار توسط تیم نرم‌افزاری «نمونه‌افزار» به بنیان‌گذاری سامان نمونه‌زاده (دانش‌آموخته دانشگاه تهران) ایده‌پردازی، طراحی و توسعه داده شده است.", color = AppColors.textPrimary, style = AppTypography.defaultTypography.bodyMedium, lineHeight = 22.sp)
            Text(text = "تیم نمونه‌افزار متعهد است تا با بهره‌گیری از دانش روز مهندسی نرم‌افزار، زیرساخت‌های ابری پایدار و طراحی‌های مدرن، ابزارهایی هوشمند برای افزایش بهره‌وری، صرفه‌جویی در زمان و اتوماسیون کامل بازاریابی دیجیتال خلق نماید.", color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodyMedium, lineHeight = 22.sp)
            // The box is full width with Alignment.Center, so the bold summary stays centred
            // however short it is. The purpleGrey fill is drawn at 0.15 alpha and the greyBlue
            // border at 0.35 alpha.
            Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.purpleGrey.copy(alpha = 0.15f)).border(1.dp, AppColors.greyBlue.copy(alpha = 0.35f), RoundedCornerShape(12.dp)).padding(AppSpacing.spacing12), contentAlignment = Alignment.Center) {
                Text(text = "تیم نمونه‌افزار (بنیان‌گذار: سامان نمونه‌زاده - دانشگاه تهران)", color = AppColors.textPrimary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTypography.defaultTypography.bodySmall)
            }
        }
    }

    /**
     * The roadmap card lists three RoadmapTimelineItem entries under a warmWhite heading. They
     * appear in the order they are called, each given an emoji icon, a title and a description.
     */
    val roadmapLambda: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                Text(text = "🗺️", fontSize = 22.sp)
                Text(text = "نقشه راه و چشم‌انداز محصول (Roadmap)", color = AppColors.warmWhite, fontWeight = FontWeight.Bold, style = AppTypography.defaultTypography.titleMedium)
            }
            RoadmapTimelineItem(icon = "🎯", title = "ایجاد تمرکز ۱۰۰٪ برای مدیر کسب‌وکار", description = "مدیر تمام تمرکز خود را تنها روی یک پیام‌رسان مبدأ می‌گذارد و انتشار در سایر کانال‌ها به‌صورت کاملاً خودکار و آنی انجام می‌شود.")
            RoadmapTimelineItem(icon = "⚡", title = "پایداری ۱۰۰٪ در شرایط اینترنت ملی", description = "میزبانی روی سرورهای ابری اختصاصی، تضمین آپ‌تایم ۹۹.۹٪ و ارسال پیام به تلگرام بدون نیاز به فیلترشکن توسط ادمین.")
            RoadmapTimelineItem(icon = "🌐", title = "توسعه به شبکه‌های اجتماعی بزرگ‌تر", description = "پشتیبانی از اینستاگرام، بله بیزنس، ایکس (توییتر) و ابزارهای هوش مصنوعی تولید محتوا.")
        }
    }

    /**
     * The highlights card shows four KeyPillarCard entries in two rows of two, under a bold
     * heading.
     */
    val highlightsLambda: @Composable BoxScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), horizontalAlignment = Alignment.Start) {
            Text(text = "⭐ ارزش‌ها و مزایای کلیدی کانال یار", color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = AppTypography.defaultTypography.titleMedium)
            // Both cards take Modifier.weight(1f), so they split the width that is left after the
            // gap equally. For example, a 300dp row with a gap of G gives each card (300 − G) / 2.
            // Top alignment keeps their tops level when one card wraps to more lines than the
            // other.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), verticalAlignment = Alignment.Top) {
                KeyPillarCard(title = "سرعت فوق‌العاده", subtitle = "ارسال پیام در کمتر از ۳ ثانیه", icon = Icons.Default.Bolt, accentColor = AppColors.blueSky, modifier = Modifier.weight(1f))
                KeyPillarCard(title = "پایداری ۹۹.۹٪", subtitle = "سرورهای ابری اختصاصی", icon = Icons.Default.CloudQueue, accentColor = AppColors.successGreen, modifier = Modifier.weight(1f))
            }
            // The second row repeats the same weighting, so its cards line up in columns with the
            // first row's cards. Each card is given its own icon and accent colour.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), verticalAlignment = Alignment.Top) {
                KeyPillarCard(title = "امنیت داده‌ها", subtitle = "رمزنگاری و حفاظت از توکن‌ها", icon = Icons.Default.Security, accentColor = AppColors.greyBlue, modifier = Modifier.weight(1f))
                KeyPillarCard(title = "پشتیبانی ۲۴/۷", subtitle = "پاسخگویی در تمام پیام‌رسان‌ها", icon = Icons.Default.HeadsetMic, accentColor = AppColors.warmWhite, modifier = Modifier.weight(1f))
            }
        }
    }
}
