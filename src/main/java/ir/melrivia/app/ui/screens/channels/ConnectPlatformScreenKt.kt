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
import ir.melrivia.app.ui.components.PlatformGuideBottomSheet
import ir.melrivia.app.ui.components.ShowSupportBottomSheet
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectPlatformScreen(
    parentId: Int,
    viewModel: ChannelsViewModel,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Sheet visibility lives only in this composable through remember, not in the view model. It
    // resets whenever the screen leaves composition.
    var showSupportSheet by remember { mutableStateOf(false) }
    var showFullGuideSheet by remember { mutableStateOf(false) }

    // The support sheet is composed only while its flag is true. Dismissing it clears the flag,
    // which removes the sheet.
    if (showSupportSheet) {
        ShowSupportBottomSheet(onDismiss = { showSupportSheet = false })
    }

    if (showFullGuideSheet) {
        PlatformGuideBottomSheet(
            platformName = uiState.selectedPlatform,
            onDismiss = { showFullGuideSheet = false }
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
            accentColor = Color(0xFF229ED9),
            description = listOf(
                "در تلگرام به بازوی رسمی @BotFather پیام دهید و با ارسال دستور /newbot یک ربات جدید بسازید و توکن را دریافت کنید.",
                "ربات ساخته شده را به عنوان مدیر (Admin) کانال خود با دسترسی «ارسال پیام (Post Messages)» اضافه کنید.",
                "آیدی عمومی کانال (مانند @mychannel) و توکن ربات را در فرم زیر وارد نمایید."
            ),
            buttonText = "🚀 باز کردن BotFather تلگرام",
            buttonUrl = "https://t.me/BotFather",
            inputLabel = "آیدی یا لینک عمومی کانال تلگرام",
            inputPlaceholder = "مثال: @mychannel یا https://t.me/mychannel",
            inputHelper = "شناسه کانال به صورت خودکار توسط سیستم تشخیص داده می‌شود.",
            tokenLabel = "توکن ربات تلگرام (Bot Token)",
            tokenPlaceholder = "مثلاً 123456789:ABCdefGhIjk...",
            tokenHelper = "توکن API دریافتی از BotFather تلگرام"
        )
        "rubika" -> PlatformGuideConfig(
            title = "اتصال ربات روبیکا 🟣",
            accentColor = Color(0xFF8A3FFC),
            description = listOf(
                "در اپلیکیشن روبیکا به آیدی رسمی @BotFather پیام دهید و با گزینه «بات جدید» ربات خود را بسازید.",
                "در تنظیمات بات در BotFather روبیکا، گزینه «دریافت همه پیام‌ها» را حتماً فعال کنید.",
                "ربات را به عنوان مدیر (Admin) با دسترسی ارسال پیام به کانال مقصد اضافه کنید.",
                "آیدی یا لینک عمومی کانال روبیکا و توکن بات را در فرم زیر وارد کنید."
            ),
            buttonText = "🚀 باز کردن @BotFather روبیکا",
            buttonUrl = "https://rubika.ir/BotFather",
            inputLabel = "آیدی یا لینک عمومی کانال روبیکا",
            inputPlaceholder = "مثال: @mychannel یا لینک عمومی کانال",
            inputHelper = "آیدی متنی یا لینک عمومی کانال روبیکا",
            tokenLabel = "توکن ربات روبیکا (Bot Token)",
            tokenPlaceholder = "توکن دریافتی از BotFather روبیکا",
            tokenHelper = "توکن بلند صادر شده توسط BotFather روبیکا"
        )
        "bale" -> PlatformGuideConfig(
            title = "اتصال بازوی پیام‌رسان بله 🟢",
            accentColor = Color(0xFF56B470),
            description = listOf(
                "در بله به بازوی رسمی @BotFather پیام دهید. ابتدا گزینه «ارتقای سطح به سطح ۲» را بزنید و سپس «ساخت بازوی جدید» را انتخاب کنید.",
                "بازوی خود را به عنوان مدیر (Admin) کانال خود با دسترسی ارسال پیام اضافه نمایید.",
                "آیدی عمومی کانال در بله (مانند @mychannel) و توکن بازو را در کادرهای زیر قرار دهید."
            ),
            buttonText = "🚀 باز کردن @BotFather بله",
            buttonUrl = "https://ble.ir/bot_father",
            inputLabel = "آیدی یا لینک کانال در بله",
            inputPlaceholder = "مثال: @mychannel یا https://ble.ir/mychannel",
            inputHelper = "آیدی عمومی کانال در بله",
            tokenLabel = "توکن بازوی بله (Bot Token)",
            tokenPlaceholder = "مثلاً 123456789:ABCdefGhIjk...",
            tokenHelper = "توکن صادر شده توسط بازوی BotFather بله"
        )
        "eitaa" -> PlatformGuideConfig(
            title = "اتصال کانال ایتا (از طریق ایتایار) 🟠",
            accentColor = Color(0xFFFF7700),
            description = listOf(
                "به سایت رسمی ایتایار (eitaayar.ir) مراجعه و ثبت‌نام کنید. از بخش «API» توکن اختصاصی خود را کپی کنید.",
                "در ایتا، ربات فرستنده رسمی ایتایار با آیدی @sender را مدیر (Admin) کانال خود با دسترسی ارسال پیام کنید.",
                "کانال خود را در پنل ایتایار ثبت نموده و شناسه یا آیدی کانال را به همراه توکن در زیر وارد کنید."
            ),
            buttonText = "🌐 ورود به پنل ایتایار (eitaayar.ir)",
            buttonUrl = "https://eitaayar.ir",
            inputLabel = "آیدی یا شناسه کانال در ایتا",
            inputPlaceholder = "مثال: mychannel یا شناسه عددی در ایتایار",
            inputHelper = "آیدی کانال ایتا یا شناسه ثبت‌شده در پنل ایتایار",
            tokenLabel = "توکن API ایتایار",
            tokenPlaceholder = "مثلاً 123456:abc...",
            tokenHelper = "کپی شده از بخش API در پنل eitaayar.ir"
        )
        else -> PlatformGuideConfig(
            title = "اتصال سروش پلاس 🔵",
            accentColor = Color(0xFF2C7BE5),
            description = listOf(
                "در پنل توسعه‌دهندگان سروش پلاس ربات خود را بسازید و توکن دریافت کنید.",
                "ربات را به کانال خود اضافه کرده و به آن دسترسی مدیریت و ارسال پیام بدهید.",
                "آیدی کانال مقصد و توکن ربات را در کادرهای زیر وارد کنید."
            ),
            buttonText = null,
            buttonUrl = null,
            inputLabel = "آیدی کانال در سروش پلاس",
            inputPlaceholder = "مثال: mychannel یا https://splus.ir/mychannel",
            tokenLabel = "توکن ربات سروش پلاس",
            inputHelper = "شناسه کانال مقصد",
            tokenHelper = "توکن اختصاصی ربات سروش پلاس",
            tokenPlaceholder = "توکن صادر شده ربات"
        )
    }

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
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
        ) {
            // Each item has a fixed key and contentType, so the LazyColumn keeps each item's
            // identity and state when recomposition follows a platform change.
            item(
                contentType = ConnectPlatformUiModels.ContentType.PLATFORM_SELECTOR,
                key = ConnectPlatformUiModels.Key.PLATFORM_SELECTOR
            ) {
                // Choosing a platform only sends an event. The screen re-reads selectedPlatform
                // from the view model state instead of holding its own copy.
                PlatformSelectorMenu(
                    selectedPlatform = uiState.selectedPlatform,
                    onPlatformSelected = { viewModel.onEvent(ChannelsEvent.PlatformChanged(it)) }
                )
            }

            item(
                contentType = ConnectPlatformUiModels.ContentType.INSTRUCTIONS_GUIDE,
                key = ConnectPlatformUiModels.Key.INSTRUCTIONS_GUIDE
            ) {
                // guide.buttonUrl is null when the fallback config is active, and that null is
                // passed straight to openExternalLink.
                InstructionsGuideCard(
                    config = guide,
                    expanded = uiState.isGuideExpanded,
                    onGuideActionClick = { context.openExternalLink(guide.buttonUrl) },
                    onShowFullGuideClick = { showFullGuideSheet = true }
                )
            }

            item(
                contentType = ConnectPlatformUiModels.ContentType.CONNECTION_FORM,
                key = ConnectPlatformUiModels.Key.CONNECTION_FORM
            ) {
                // The form's field labels, placeholders and helper texts all come from the
                // selected guide, so switching platform relabels the same form. A successful
                // connection calls onBack, which leaves this screen.
                ConnectionForm(
                    state = uiState,
                    onEvent = viewModel::onEvent,
                    onActivateClick = { viewModel.onEvent(ChannelsEvent.ConnectChannel(parentId)) },
                    onSuccess = onBack,
                    submitButtonText = "🔗 دریافت کد اعتبارسنجی و ارسال",
                    contentMode = uiState.connectionTestState,
                    shortLinkEnabled = false,
                    apiKeyLabel = guide.tokenLabel,
                    targetIdLabel = guide.inputLabel,
                    targetIdPlaceholder = guide.inputPlaceholder,
                    targetIdHelperText = guide.inputHelper,
                    apiKeyPlaceholderOverride = guide.tokenPlaceholder,
                    apiKeyHelperText = guide.tokenHelper
                )
            }
            // This spacer is always the last item, after the form.
            item(
                contentType = ConnectPlatformUiModels.ContentType.VERIFY_CODE_EXTRA,
                key = ConnectPlatformUiModels.Key.VERIFY_CODE_EXTRA
            ) { ResetVerifyCodeSpacer() }
        }
    }
}
