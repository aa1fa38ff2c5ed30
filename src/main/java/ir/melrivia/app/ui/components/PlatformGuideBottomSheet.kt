/*
 * Shows a modal bottom sheet that guides the user through creating a bot or API token on one of
 * five messaging platforms and linking it to a channel, using the fixed tutorial list declared at
 * the top. The only state is the selected platform key. The chip row writes it, and every other
 * section reads the tutorial that key resolves to, so one tap recolours and refills the whole
 * sheet. Content runs top to bottom: a header, the chip row, then one scrolling list holding a
 * platform card with an optional browser button, one card per step, and a card of common mistakes.
 * Every close path goes through the caller's onDismissRequest.
 */
package ir.melrivia.app.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppShapes
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

// ─── Platform data ────────────────────────────────────────────────────────────

private val platformTutorials: List<PlatformTutorial> = listOf(
    // ── Bale ──────────────────────────────────────────────────────────────────
    PlatformTutorial(
        platformKey = "bale",
        displayName = "آموزش کامل بازوی بله 🟢",
        subtitle = "ساخت بازو در BotFather بله، ارتقای سطح ۲ و اتصال به کانال/گروه",
        brandColor = Color(0xFF22C55E),
        actionLabel = "🚀 باز کردن BotFather در بله",
        actionUrl = "https://ble.ir/bot_father",
        steps = listOf(
            GuideStep(
                number = 1,
                title = "مراجعه به BotFather بله و شروع",
                description = "در پیام‌رسان بله، آیدی رسمی @BotFather را جستجو کرده و دکمه «شروع (Start)» را بزنید.",
                codeHint = "@BotFather"
            ),
            GuideStep(
                number = 2,
                title = "ارتقای سطح به سطح ۲ (بسیار مهم)",
                description = "در منوی بات‌فادر بله، گزینه «ارتقای سطح» را انتخاب کنید. اطلاعات اولیه را تایید نمایید تا سطح کاربری شما به سطح ۲ تغییر یابد. توجه داشته باشید ساخت بازو در بله بدون ارتقا به سطح ۲ امکان‌پذیر نیست.",
                warning = "بدون ارتقای حساب به سطح ۲، بله اجازه ساخت ربات جدید را نخواهد داد."
            ),
            GuideStep(
                number = 3,
                title = "ساخت بازوی جدید (/newbot)",
                description = "گزینه «ساخت بازوی جدید» را بزنید یا دستور /newbot را ارسال نمایید. سپس یک نام نمایشی فارسی/انگلیسی و بعد یک شناسه کاربری انگلیسی که به bot ختم شود (مانند my_news_bot) ارسال کنید.",
                codeHint = "/newbot"
            ),
            GuideStep(
                number = 4,
                title = "کپی کردن توکن API بازو",
                description = "بات‌فادر متنی اختصاصی شامل حروف و اعداد انگلیسی تحت عنوان Token به شما تحویل می‌دهد. با لمس روی آن، توکن را کپی کنید.",
                warning = "توکن کلید ارتباطی کانال‌یار با بازوی شماست. آن را در اختیار افراد ناشناس قرار ندهید."
            ),
            GuideStep(
                number = 5,
                title = "مدیر (Admin) کردن بازو در کانال یا گروه",
                description = "وارد کانال بله خود شوید -> اطلاعات کانال -> مدیران -> «افزودن مدیر» -> آیدی بازوی خود را جستجو و اضافه کنید. دسترسی‌های «ارسال پیام»، «ارسال رسانه»، «ویرایش پیام» و «حذف پیام» را حتماً تایید نمایید.",
                warning = "اگر برای گروه می‌خواهید ارسال کنید، ابتدا در تنظیمات بازو در BotFather گزینه «عضویت در گروه» را فعال نمایید."
            ),
            GuideStep(
                number = 6,
                title = "ثبت آیدی و توکن در کانال‌یار",
                description = "آیدی کانال خود (مثل mychannel@ یا لینک کانال) را به همراه توکن کپی‌شده در فرم زیر وارد کرده و دکمه اتصال را بزنید."
            )
        ),
        commonMistakes = listOf(
            "عدم ارتقای سطح حساب در BotFather بله به سطح ۲ قبل از ساخت بازو",
            "فراموش کردن افزودن بازو به عنوان ادمین در کانال",
            "ندادن دسترسی «ارسال پیام و رسانه» به بازو در مدیریت کانال",
            "وارد کردن اشتباه حروف توکن یا درج فاصله اضافی در ابتدا و انتهای آن"
        )
    ),

    // ── Telegram ──────────────────────────────────────────────────────────────
    PlatformTutorial(
        platformKey = "telegram",
        displayName = "آموزش ربات تلگرام 🔵",
        subtitle = "ساخت بات در BotFather رسمی تلگرام و اتصال کانال",
        brandColor = Color(0xFF229ED9),
        actionLabel = "🚀 باز کردن BotFather در تلگرام",
        actionUrl = "https://t.me/BotFather",
        steps = listOf(
            GuideStep(
                number = 1,
                title = "پیام به ربات رسمی BotFather",
                description = "در تلگرام آیدی رسمی @BotFather (دارای تیک آبی تایید) را باز کرده و دکمه Start را بزنید.",
                codeHint = "/start"
            ),
            GuideStep(
                number = 2,
                title = "ارسال دستور /newbot",
                description = "دستور /newbot را به بات‌فادر ارسال نمایید.",
                codeHint = "/newbot"
            ),
            GuideStep(
                number = 3,
                title = "تعیین نام و آیدی ربات",
                description = "ابتدا نام نمایشی ربات و سپس یک نام کاربری (Username) یکتا که به عبارت bot ختم شود (مانند mychannel_post_bot) ارسال کنید."
            ),
            GuideStep(
                number = 4,
                title = "دریافت و کپی توکن اختصاصی (API Token)",
                description = "پیامی حاوی API token دریافت می‌کنید (مثال: 123456789:ABCdef...). روی متن توکن بزنید تا کپی شود."
            ),
            GuideStep(
                number = 5,
                title = "افزودن ربات به عنوان ادمین کانال",
                description = "وارد کانال تلگرام شوید -> منوی تنظیمات کانال -> Administrators (مدیران) -> Add Administrator -> آیدی ربات خود را سرچ کرده و دسترسی Post Messages (ارسال پیام) را فعال کنید."
            ),
            GuideStep(
                number = 6,
                title = "وارد کردن مشخصات در سامانه کانال‌یار",
                description = "آیدی کانال تلگرام (مانند mychannel@) و توکن دریافت شده را وارد کرده و دکمه اتصال را بزنید."
            )
        ),
        commonMistakes = listOf(
            "فراموش کردن ادمین کردن ربات در کانال تلگرام",
            "ندادن دسترسی Post Messages به ربات در تنظیمات کانال",
            "اشتباه در پسوند آیدی ربات در BotFather (باید حتما به bot ختم شود)"
        )
    ),

    // ── Eitaa ─────────────────────────────────────────────────────────────────
    PlatformTutorial(
        platformKey = "eitaa",
        displayName = "آموزش کانال ایتا (ایتایار) 🟠",
        subtitle = "اتصال کانال ایتا از طریق توکن API سامانه رسمی ایتایار",
        brandColor = Color(0xFFFF7700),
        actionLabel = "🌐 ورود به پنل ایتایار (eitaayar.ir)",
        actionUrl = "https://eitaayar.ir",
        steps = listOf(
            GuideStep(
                number = 1,
                title = "ثبت‌نام و ورود به پنل ایتایار",
                description = "به وب‌سایت رسمی eitaayar.ir مراجعه نمایید و با شماره موبایل ایتای خود ثبت‌نام کرده و وارد شوید."
            ),
            GuideStep(
                number = 2,
                title = "دریافت توکن اختصاصی API",
                description = "در منوی داشبورد ایتایار به بخش «API» بروید و توکن اختصاصی حساب کاربری خود را کپی کنید."
            ),
            GuideStep(
                number = 3,
                title = "ادمین کردن ربات فرستنده رسمی (@sender)",
                description = "در پیام‌رسان ایتا وارد کانال خود شوید -> بخش اعضا و مدیران -> افزودن مدیر -> آیدی ربات رسمی ایتایار یعنی @sender را به عنوان مدیر با دسترسی «ارسال پیام» اضافه نمایید.",
                codeHint = "@sender"
            ),
            GuideStep(
                number = 4,
                title = "ثبت کانال در داشبورد ایتایار",
                description = "در پنل ایتایار کانال خود را اضافه و ثبت کنید تا توسط ربات فرستنده شناسایی شود."
            ),
            GuideStep(
                number = 5,
                title = "ثبت اطلاعات در سامانه کانال‌یار",
                description = "شناسه یا آیدی کانال در ایتا و توکن API کپی‌شده را در فرم زیر وارد کرده و دکمه ثبت را بزنید."
            )
        ),
        commonMistakes = listOf(
            "عدم افزودن ربات فرستنده @sender به عنوان ادمین در کانال ایتا",
            "عدم ثبت اولیه کانال در پنل ایتایار قبل از تلاش برای ارسال",
            "کپی ناقص توکن API از پنل ایتایار"
        )
    ),

    // ── Rubika ────────────────────────────────────────────────────────────────
    PlatformTutorial(
        platformKey = "rubika",
        displayName = "آموزش ربات روبیکا 🟣",
        subtitle = "ساخت بات در BotFather روبیکا و تنظیم دریافت پیام‌ها",
        brandColor = Color(0xFF8A3FFC),
        actionLabel = "🚀 باز کردن BotFather روبیکا",
        actionUrl = "https://rubika.ir/BotFather",
        steps = listOf(
            GuideStep(
                number = 1,
                title = "ورود به ربات رسمی @BotFather روبیکا",
                description = "در اپلیکیشن روبیکا به آیدی @BotFather پیام داده و دکمه شروع را بزنید.",
                codeHint = "@BotFather"
            ),
            GuideStep(
                number = 2,
                title = "ساخت بات جدید",
                description = "گزینه «بات جدید» را انتخاب کرده و نام نمایشی و نام کاربری بات خود را مشخص کنید."
            ),
            GuideStep(
                number = 3,
                title = "فعال‌سازی دریافت همه پیام‌ها (بسیار مهم)",
                description = "در تنظیمات بات خود در BotFather روبیکا، حتماً گزینه «دریافت همه پیام‌ها» را فعال نمایید تا ارتباط بات برقرار بماند.",
                warning = "بدون فعال بودن این گزینه، ربات قادر به تبادل وضعیت و ارسال محتوا نخواهد بود."
            ),
            GuideStep(
                number = 4,
                title = "افزودن بات به عنوان مدیر کانال روبیکا",
                description = "وارد کانال روبیکا شوید -> مدیران -> افزودن مدیر -> بات ساخته‌شده را مدیر کرده و دسترسی ارسال پیام را فعال کنید."
            ),
            GuideStep(
                number = 5,
                title = "ثبت آیدی کانال و توکن بات در کانال‌یار",
                description = "آیدی کانال روبیکا و توکن بلند دریافتی از BotFather را در فیلدهای زیر وارد کنید."
            )
        ),
        commonMistakes = listOf(
            "غیرفعال بودن گزینه «دریافت همه پیام‌ها» در تنظیمات BotFather روبیکا",
            "ادمین نبودن بات در کانال روبیکا یا نداشتن دسترسی انتشار پیام",
            "استفاده از لینک خصوصی به جای آیدی عمومی کانال"
        )
    ),

    // ── Soroush ───────────────────────────────────────────────────────────────
    PlatformTutorial(
        platformKey = "soroush",
        displayName = "آموزش بازوی سروش پلاس 🔵",
        subtitle = "ایجاد بات در پنل توسعه‌دهندگان و اتصال به کانال",
        brandColor = Color(0xFF2C7BE5),
        actionLabel = null,
        actionUrl = null,
        steps = listOf(
            GuideStep(
                number = 1,
                title = "ورود به پنل توسعه‌دهندگان سروش پلاس",
                description = "وارد پرتال توسعه‌دهندگان سروش پلاس شوید و یک بات جدید برای کانال خود تعریف نمایید."
            ),
            GuideStep(
                number = 2,
                title = "دریافت توکن بازو",
                description = "توکن اختصاصی بازوی خود را کپی کنید."
            ),
            GuideStep(
                number = 3,
                title = "افزودن بازو به عنوان مدیر کانال",
                description = "در کانال سروش پلاس بازو را به عنوان مدیر با مجوز ارسال پیام و فایل اضافه کنید."
            ),
            GuideStep(
                number = 4,
                title = "ثبت در کانال‌یار",
                description = "شناسه کانال و توکن را در فرم زیر وارد کرده و دکمه تایید اتصال را بزنید."
            )
        ),
        commonMistakes = listOf(
            "عدم تنظیم دسترسی ارسال پیام برای بازو در کانال",
            "اشتباه در ورود توکن بازوی سروش پلاس"
        )
    )
)

// ─── Composable ───────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CYPlatformGuideBottomSheet(
    initialPlatform: String = "bale",
    onDismissRequest: () -> Unit
) {
    // The key is lowercased once so callers may pass any casing, for example "Telegram" becomes
    // "telegram" and matches that entry's platformKey. Because remember has no key, a new
    // initialPlatform passed after the first composition is ignored. Only a chip tap changes the
    // value after that. Writing to this state recomposes the sheet and picks a new currentTutorial
    // below.
    var selectedPlatform by remember { mutableStateOf(initialPlatform.lowercase()) }
    // Looked up again on every recomposition, so it always follows selectedPlatform. An unknown
    // key falls back to the last list entry. For example, "whatsapp" matches nothing and shows the
    // soroush tutorial. In that case no chip is highlighted, because each chip compares its own
    // key against the unchanged "whatsapp" value.
    val currentTutorial =
        platformTutorials.find { it.platformKey == selectedPlatform } ?: platformTutorials.last()
    // Read here in composable scope because CompositionLocals cannot be read inside the Button's
    // onClick lambda. The lambda captures this Context and uses it to start the browser activity.
    val context = LocalContext.current

    // The sheet calls onDismissRequest on a swipe down or a tap outside, but it stays shown until
    // the caller removes this composable from composition in response. The close icon below reuses
    // the same callback, so the caller handles every dismissal in one place.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = AppColors.backgroundBaseDark,
        contentColor = AppColors.textPrimary,
        dragHandle = {
            Box(
                modifier = Modifier
                    .padding(vertical = AppSpacing.spacing8)
                    .size(width = 32.dp, height = 4.dp)
                    .clip(CircleShape)
                    .background(AppColors.neutralDivider.copy(alpha = 0.5f))
            )
        },
        windowInsets = WindowInsets.navigationBars
    ) {
        // Holds the three sections in order. The header and chips keep their natural height, and
        // the LazyColumn below takes whatever vertical space is left inside the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = AppSpacing.spacing12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.spacing16),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title group on the start side. Arrangement.SpaceBetween in the parent row pushes
                // the close button to the opposite edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Round icon badge whose background is the selected brand colour at 15% alpha,
                    // so it changes colour whenever a different chip is tapped.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(currentTutorial.brandColor.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "📚", fontSize = 18.sp)
                    }
                    // Stacks the fixed heading over a smaller secondary line. Neither text depends
                    // on the selected platform.
                    Column {
                        Text(
                            text = "راهنمای اتصال پیام‌رسان‌ها",
                            color = Color.White,
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Text(
                            text = "آموزش کامل و گام‌به‌گام ساخت ربات و دریافت توکن",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp)
                        )
                    }
                }
                // Calls the same callback the sheet uses for swipe and outside-tap dismissal. It
                // does not hide the sheet itself; the caller must react to the callback.
                IconButton(onClick = onDismissRequest) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                        tint = AppColors.neutralDivider
                    )
                }
            }

            // Fixed gap between the header row and the platform chips.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // 2. Platform Selector Tabs (Carousel)
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = AppSpacing.spacing16),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One chip per tutorial, in list order. Because items are recomposed from the same
                // list the lookup uses, a chip's key always matches some entry. So tapping any
                // chip always resolves currentTutorial without the fallback.
                items(platformTutorials) { tutorial ->
                    val isSelected = tutorial.platformKey == selectedPlatform
                    // Modifier order matters here. clip comes before background and border so both
                    // are drawn as a circle. clickable comes before padding so the padding is part
                    // of the touch target. The selected chip is filled with its brand colour, and
                    // the others use the card colour with a faint border.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(
                                if (isSelected) tutorial.brandColor else AppColors.backgroundCardDark
                            )
                            .border(
                                width = 1.dp,
                                color = if (isSelected) tutorial.brandColor else AppColors.neutralDivider.copy(alpha = 0.15f),
                                shape = CircleShape
                            )
                            .clickable { selectedPlatform = tutorial.platformKey }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        // Shows the display name after its first space. For example, "A B C"
                        // becomes "B C". If a name had no space, substringAfter would return the
                        // whole name unchanged.
                        Text(
                            text = tutorial.displayName.substringAfter(" "),
                            color = if (isSelected) Color.White else AppColors.neutralDivider,
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.SemiBold, fontSize = 11.sp)
                        )
                    }
                }
            }

            // Fixed gap between the chip row and the scrolling content.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // 3. Step Cards List
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(horizontal = AppSpacing.spacing16),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // Platform Header Card
                item {
                    // The first list item summarises the selected platform. Its tinted background
                    // and border come from the brand colour at 8% and 20% alpha.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapes.RoundedLarge,
                        colors = CardDefaults.cardColors(containerColor = currentTutorial.brandColor.copy(alpha = 0.08f)),
                        border = BorderStroke(
                            width = 1.dp,
                            color = currentTutorial.brandColor.copy(alpha = 0.2f)
                        )
                    ) {
                        // Stacks the name, the subtitle and, when present, the action button with
                        // 6dp gaps.
                        Column(
                            modifier = Modifier.padding(AppSpacing.spacing12),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // The full display name, including any trailing emoji, unlike the
                            // shortened chip label.
                            Text(
                                text = currentTutorial.displayName,
                                color = Color.White,
                                style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold, fontSize = 14.sp)
                            )
                            // The subtitle uses a raised line height because it can wrap over
                            // several lines at the 11sp size.
                            Text(
                                text = currentTutorial.subtitle,
                                color = AppColors.textSecondary,
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp, lineHeight = 18.sp)
                            )

                            // The button appears only when both fields are non-null. Of the five
                            // entries, only soroush has both null and shows no button. The null
                            // check also lets actionLabel be passed as a non-null String to the
                            // Text below.
                            if (currentTutorial.actionLabel != null && currentTutorial.actionUrl != null) {
                                // Small gap so the button does not sit directly under the
                                // subtitle.
                                Spacer(modifier = Modifier.height(4.dp))
                                // Opens the platform's page outside the app. The sheet stays open,
                                // so the user returns to the same steps afterwards.
                                Button(
                                    onClick = {
                                        try {
                                            // ACTION_VIEW with an https Uri lets the system choose
                                            // a browser or a registered app to handle the link.
                                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(currentTutorial.actionUrl))
                                            // startActivity throws when no app can handle the
                                            // intent. Any such exception is caught below, so the
                                            // tap then has no visible effect.
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            // Only a log entry with the URL is written. The user
                                            // sees no message when the link fails to open.
                                            android.util.Log.e("PlatformGuide", "failed to open url: ${currentTutorial.actionUrl}", e)
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = currentTutorial.brandColor,
                                        contentColor = Color.White
                                    ),
                                    shape = AppShapes.RoundedMedium
                                ) {
                                    Text(
                                        text = currentTutorial.actionLabel,
                                        style = AppTypography.defaultTypography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 12.sp)
                                    )
                                }
                            }
                        }
                    }
                }

                // Dynamic Steps
                items(currentTutorial.steps) { step ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapes.RoundedLarge,
                        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundCardDark),
                        border = BorderStroke(
                            width = 1.dp,
                            color = AppColors.neutralDivider.copy(alpha = 0.1f)
                        )
                    ) {
                        // Body of one step card. The badge and title row sit above the
                        // description, followed by the optional hint and warning rows in that
                        // order.
                        Column(
                            modifier = Modifier.padding(AppSpacing.spacing12),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // Keeps the number badge vertically centred against the title even
                            // when the title is a single short line.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // A 22dp circle tinted with the brand colour. It shows step.number
                                // as stored in the data, not the item's position in the list, so
                                // the numbering depends on the data staying in sequence.
                                Box(
                                    modifier = Modifier
                                        .size(22.dp)
                                        .clip(CircleShape)
                                        .background(currentTutorial.brandColor.copy(alpha = 0.15f)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The number is converted to text through string interpolation
                                    // and drawn in the full brand colour, on the badge's lighter
                                    // tint.
                                    Text(
                                        text = "${step.number}",
                                        color = currentTutorial.brandColor,
                                        style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold, fontSize = 10.sp)
                                    )
                                }
                                // Step title in bold white. The step cards themselves keep the
                                // neutral card colour on every platform; only the badge, hint and
                                // header follow the brand.
                                Text(
                                    text = step.title,
                                    color = Color.White,
                                    style = AppTypography.defaultTypography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 12.sp)
                                )
                            }

                            // The step description is the main body text. Its raised line height
                            // helps long wrapped paragraphs stay readable.
                            Text(
                                text = step.description,
                                color = AppColors.textSecondary,
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp, lineHeight = 19.sp)
                            )

                            // Command or ID hint
                            if (step.codeHint != null) {
                                // Shown only when the step has a codeHint, such as a command or
                                // account ID to search for. It sits on the sheet's base colour so
                                // it stands out from the card.
                                Row(
                                    modifier = Modifier
                                        .clip(AppShapes.RoundedSmall)
                                        .background(AppColors.backgroundBaseDark)
                                        .padding(horizontal = 8.dp, vertical = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    // A small decorative glyph placed before the hint text.
                                    Text(
                                        text = "🔍",
                                        fontSize = 10.sp
                                    )
                                    // The null check above lets codeHint be passed as a non-null
                                    // String here. It uses the brand colour and extra-bold weight.
                                    Text(
                                        text = step.codeHint,
                                        color = currentTutorial.brandColor,
                                        style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.ExtraBold, fontSize = 11.sp)
                                    )
                                }
                            }

                            // Warning
                            if (step.warning != null) {
                                // Shown only when the step has a warning. Alignment.Top keeps the
                                // icon level with the first line when the warning wraps.
                                Row(
                                    modifier = Modifier
                                        .clip(AppShapes.RoundedSmall)
                                        .background(AppColors.statusWarning.copy(alpha = 0.08f))
                                        .padding(6.dp),
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    // contentDescription is null because the icon is decorative.
                                    // The warning text beside it carries the meaning for screen
                                    // readers.
                                    Icon(
                                        imageVector = Icons.Filled.Warning,
                                        contentDescription = null,
                                        tint = AppColors.statusWarning,
                                        modifier = Modifier.size(12.dp)
                                    )
                                    // Uses the same warning colour as the icon, on the row's 8%
                                    // tinted background.
                                    Text(
                                        text = step.warning,
                                        color = AppColors.statusWarning,
                                        style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp, lineHeight = 16.sp)
                                    )
                                }
                            }
                        }
                    }
                }

                // Common Mistakes Card
                item {
                    // The last list item, tinted with the error colour at 6% and 12% alpha, so it
                    // looks the same on every platform.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = AppShapes.RoundedLarge,
                        colors = CardDefaults.cardColors(containerColor = AppColors.statusError.copy(alpha = 0.06f)),
                        border = BorderStroke(
                            width = 1.dp,
                            color = AppColors.statusError.copy(alpha = 0.12f)
                        )
                    ) {
                        // A plain Column inside a single lazy item. All mistakes are composed
                        // together rather than lazily.
                        Column(
                            modifier = Modifier.padding(AppSpacing.spacing12),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The heading embeds the selected tutorial's full display name, so it
                            // updates with the chip selection.
                            Text(
                                text = "⚠️ خطاهای رایج و هشدارهای ضروری در ${currentTutorial.displayName}",
                                color = AppColors.statusError,
                                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold, fontSize = 11.sp)
                            )
                            // One bullet row per entry, in list order. An empty commonMistakes
                            // list would leave this card showing only its heading.
                            for (mistake in currentTutorial.commonMistakes) {
                                // Top alignment keeps the bullet on the first line when a
                                // mistake's text wraps onto several lines.
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    // The bullet is a text character rather than an icon, so it
                                    // scales with the font size like the text beside it.
                                    Text(text = "•", color = AppColors.statusError, fontSize = 10.sp)
                                    // The mistake text is drawn at 85% alpha of the error colour,
                                    // so it reads slightly softer than the heading above it.
                                    Text(
                                        text = mistake,
                                        color = AppColors.statusError.copy(alpha = 0.85f),
                                        style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 10.sp, lineHeight = 16.sp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
