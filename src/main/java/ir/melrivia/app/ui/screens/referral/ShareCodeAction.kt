/*
 * Builds a plain-text invitation carrying the referral code, a registration link and an install
 * link chosen by installer store, then opens the system share chooser. State is read on each
 * invocation.
 */
package ir.melrivia.app.ui.screens.referral

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.State

import app.util.StoreHelper

internal class ShareCodeAction(
    private val context: Context,
    private val uiState: State<ReferralUiState>
) : () -> Unit {
    override fun invoke() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // A null status or code becomes an empty string, so the message still goes out with a
            // blank code and an empty ref parameter.
            val code = uiState.value.status?.referralCode.orEmpty()
            val store = StoreHelper.getInstallerStore(context)
            // Download link depends on the store the app was installed from
            val storeLine = when (store) {
                "myket"  -> "📲 دریافت و نصب از مایکت:\nhttps://myket.ir/app/com.example.app"
                "bazaar" -> "📲 دریافت و نصب از بازار:\nhttps://cafebazaar.ir/app/com.example.app"
                else     -> "📲 دانلود اپلیکیشن: https://service.example/app"
            }
            putExtra(
                Intent.EXTRA_TEXT,
                "سلام! 👋\nمن از سامانه «نمونه» برای مدیریت و ارسال همزمان پست‌ها در تمام پیام‌رسان‌ها (تلگرام، ایتا، روبیکا، بله و سروش+) استفاده می‌کنم.\n\n" +
                "🎁 با کد معرف من ثبت‌نام کن تا ۳ روز اشتراک رایگان هدیه بگیری:\n" +
                "🔑 کد معرف: $code\n\n" +
                "🌐 ثبت‌نام در وب‌سایت: https://service.example/register?ref=$code\n" +
                "🤖 ربات‌های رسمی: @ExampleServiceBot\n" +
                storeLine
            )
            type = "text/plain"
        }
        // Wrapping the intent in a chooser shows the app picker each time rather than a remembered
        // default.
        context.startActivity(Intent.createChooser(sendIntent, "اشتراک‌گذاری کد دعوت"))
    }
}
