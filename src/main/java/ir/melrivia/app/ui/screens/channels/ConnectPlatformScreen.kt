/*
 * Shows the setup guide and connection form for linking a messaging platform's bot to a channel.
 * It reads the selected platform from ChannelsViewModel state and picks one PlatformGuideConfig of
 * fixed texts, links and brand colour for it. It then hands that config, the state holder, the
 * view model, the context and both sheet states to ConnectPlatformListContent, which builds the
 * list body. The two sheet flags are shared MutableState objects: this function and the list
 * content read and write the same instances, so either side can open a sheet, while this function
 * decides whether the sheet is composed. parentId is not read here; it is only forwarded to the
 * list content.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYPlatformGuideBottomSheet
import ir.melrivia.app.ui.components.CYSupportBottomSheet
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

/**
 * Opting in to ExperimentalMaterial3Api permits the experimental Material3 APIs in this tree.
 * onBack is handed both to the top bar back arrow and to ConnectPlatformListContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectPlatformScreen(
    parentId: Int,
    viewModel: ChannelsViewModel,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val uiStateHolder = viewModel.state.collectAsStateWithLifecycle()
    // uiState is a delegated read of the holder's value, used here for selectedPlatform. The
    // holder itself, not a snapshot, goes to ConnectPlatformListContent, so that content reads the
    // current value when it runs rather than a copy taken now.
    val uiState by uiStateHolder
    // Nothing in this function uses the context directly; it is captured during composition only
    // to be forwarded to the list content.
    val context = LocalContext.current
    // Sheet visibility lives only in this composable through remember, not in the view model. It
    // resets whenever the screen leaves composition.
    val supportSheetState = remember { mutableStateOf(false) }
    // The delegate writes through to supportSheetState, the same object given to
    // ConnectPlatformListContent, so a write from either place toggles the one flag read below.
    var showSupportSheet by supportSheetState
    // The full-guide sheet follows the same pattern: showFullGuideSheet and fullGuideSheetState
    // are two views of one MutableState.
    val fullGuideSheetState = remember { mutableStateOf(false) }
    var showFullGuideSheet by fullGuideSheetState

    // The support sheet is composed only while its flag is true. Dismissing it clears the flag,
    // which removes the sheet.
    if (showSupportSheet) {
        // onDismissRequest is the only path in this function that closes the support sheet. It is
        // opened from the top bar here, or through supportSheetState in the list content.
        CYSupportBottomSheet(onDismissRequest = { showSupportSheet = false })
    }

    // This function never sets this flag to true; the only code here that could open the
    // full-guide sheet is ConnectPlatformListContent, which receives fullGuideSheetState.
    if (showFullGuideSheet) {
        // Dismissing only clears the local flag; this sheet's callbacks change no view model
        // state.
        CYPlatformGuideBottomSheet(
            initialPlatform = uiState.selectedPlatform,
            onDismissRequest = { showFullGuideSheet = false }
        )
    }

    // The match below is case-insensitive because of this lowercasing. The full-guide sheet above
    // still receives the raw selectedPlatform, so any casing reaches it unchanged.
    val selectedPlatform = uiState.selectedPlatform.lowercase()

    // Any name not matched here falls to the last config, including an empty or unknown one. That
    // config has no buttonText and no buttonUrl, so it offers no external link button.
    val guide = when (selectedPlatform) {
        "telegram" -> PlatformGuideConfig(
            title = "اتصال پیام‌رسان تلگرام 🔵",
            brandColor = Color(0xFF229ED9),
            steps = listOf(
                "در تلگرام به بازوی رسمی @BotFather پیام دهید و با ارسال دستور /newbot یک ربات جدید بسازید و توکن را دریافت کنید.",
                "ربات ساخته شده را به عنوان مدیر (Admin) کانال خود با دسترسی «ارسال پیام (Post Messages)» اضافه کنید.",
                "آیدی عمومی کانال (مانند @mychannel) و توکن ربات را در فرم زیر وارد نمایید."
            ),
            actionButtonText = "🚀 باز کردن BotFather تلگرام",
            actionUrl = "https://t.me/BotFather",
            channelInputLabel = "آیدی یا لینک عمومی کانال تلگرام",
            channelInputPlaceholder = "مثال: @mychannel یا https://t.me/mychannel",
            channelInputHelper = "شناسه کانال به صورت خودکار توسط سیستم تشخیص داده می‌شود.",
            tokenInputLabel = "توکن ربات تلگرام (Bot Token)",
            tokenInputPlaceholder = "مثلاً 123456789:ABCdefGhIjk...",
            tokenInputHelper = "توکن API دریافتی از BotFather تلگرام"
        )
        "rubika" -> PlatformGuideConfig(
            title = "اتصال ربات روبیکا 🟣",
            brandColor = Color(0xFF8A3FFC),
            steps = listOf(
                "در اپلیکیشن روبیکا به آیدی رسمی @BotFather پیام دهید و با گزینه «بات جدید» ربات خود را بسازید.",
                "در تنظیمات بات در BotFather روبیکا، گزینه «دریافت همه پیام‌ها» را حتماً فعال کنید.",
                "ربات را به عنوان مدیر (Admin) با دسترسی ارسال پیام به کانال مقصد اضافه کنید.",
                "آیدی یا لینک عمومی کانال روبیکا و توکن بات را در فرم زیر وارد کنید."
            ),
            actionButtonText = "🚀 باز کردن @BotFather روبیکا",
            actionUrl = "https://rubika.ir/BotFather",
            channelInputLabel = "آیدی یا لینک عمومی کانال روبیکا",
            channelInputPlaceholder = "مثال: @mychannel یا لینک عمومی کانال",
            channelInputHelper = "آیدی متنی یا لینک عمومی کانال روبیکا",
            tokenInputLabel = "توکن ربات روبیکا (Bot Token)",
            tokenInputPlaceholder = "توکن دریافتی از BotFather روبیکا",
            tokenInputHelper = "توکن بلند صادر شده توسط BotFather روبیکا"
        )
        "bale" -> PlatformGuideConfig(
            title = "اتصال بازوی پیام‌رسان بله 🟢",
            brandColor = Color(0xFF56B470),
            steps = listOf(
                "در بله به بازوی رسمی @BotFather پیام دهید. ابتدا گزینه «ارتقای سطح به سطح ۲» را بزنید و سپس «ساخت بازوی جدید» را انتخاب کنید.",
                "بازوی خود را به عنوان مدیر (Admin) کانال خود با دسترسی ارسال پیام اضافه نمایید.",
                "آیدی عمومی کانال در بله (مانند @mychannel) و توکن بازو را در کادرهای زیر قرار دهید."
            ),
            actionButtonText = "🚀 باز کردن @BotFather بله",
            actionUrl = "https://ble.ir/bot_father",
            channelInputLabel = "آیدی یا لینک کانال در بله",
            channelInputPlaceholder = "مثال: @mychannel یا https://ble.ir/mychannel",
            channelInputHelper = "آیدی عمومی کانال در بله",
            tokenInputLabel = "توکن بازوی بله (Bot Token)",
            tokenInputPlaceholder = "مثلاً 123456789:ABCdefGhIjk...",
            tokenInputHelper = "توکن صادر شده توسط بازوی BotFather بله"
        )
        "eitaa" -> PlatformGuideConfig(
            title = "اتصال کانال ایتا (از طریق ایتایار) 🟠",
            brandColor = Color(0xFFFF7700),
            steps = listOf(
                "به سایت رسمی ایتایار (eitaayar.ir) مراجعه و ثبت‌نام کنید. از بخش «API» توکن اختصاصی خود را کپی کنید.",
                "در ایتا، ربات فرستنده رسمی ایتایار با آیدی @sender را مدیر (Admin) کانال خود با دسترسی ارسال پیام کنید.",
                "کانال خود را در پنل ایتایار ثبت نموده و شناسه یا آیدی کانال را به همراه توکن در زیر وارد کنید."
            ),
            actionButtonText = "🌐 ورود به پنل ایتایار (eitaayar.ir)",
            actionUrl = "https://eitaayar.ir",
            channelInputLabel = "آیدی یا شناسه کانال در ایتا",
            channelInputPlaceholder = "مثال: mychannel یا شناسه عددی در ایتایار",
            channelInputHelper = "آیدی کانال ایتا یا شناسه ثبت‌شده در پنل ایتایار",
            tokenInputLabel = "توکن API ایتایار",
            tokenInputPlaceholder = "مثلاً 123456:abc...",
            tokenInputHelper = "کپی شده از بخش API در پنل eitaayar.ir"
        )
        else -> PlatformGuideConfig(
            title = "اتصال سروش پلاس 🔵",
            brandColor = Color(0xFF2C7BE5),
            steps = listOf(
                "در پنل توسعه‌دهندگان سروش پلاس ربات خود را بسازید و توکن دریافت کنید.",
                "ربات را به کانال خود اضافه کرده و به آن دسترسی مدیریت و ارسال پیام بدهید.",
                "آیدی کانال مقصد و توکن ربات را در کادرهای زیر وارد کنید."
            ),
            actionButtonText = null,
            actionUrl = null,
            channelInputLabel = "آیدی کانال در سروش پلاس",
            channelInputPlaceholder = "مثال: mychannel یا https://splus.ir/mychannel",
            tokenInputLabel = "توکن ربات سروش پلاس",
            channelInputHelper = "شناسه کانال مقصد",
            tokenInputHelper = "توکن اختصاصی ربات سروش پلاس",
            tokenInputPlaceholder = "توکن صادر شده ربات"
        )
    }

    // guide is not remembered, so it is rebuilt on every recomposition from the lowercased name
    // and passed on as a plain value. For example, "Telegram" becomes "telegram" and picks the
    // Telegram config, while " telegram" with a leading space is not trimmed and falls to the last
    // config. The top bar title is the same for every platform, and its support icon only sets the
    // support flag.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "🔗 اتصال پیام‌رسان به کانال",
                showBack = true,
                onBack = onBack,
                onSupportClick = { showSupportSheet = true }
            )
        },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        // The body (platform chips, guide card, connection form) is built by
        // ConnectPlatformListContent; a successful connection calls onBack, which leaves this screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16),
            content = ConnectPlatformListContent(uiStateHolder, viewModel, guide, context, fullGuideSheetState, supportSheetState, parentId, onBack)
        )
    }
}
