/*
 * Opens app-store rating or details pages and download URLs, and detects which store installed the
 * app. rateApp and openStorePage try store deep-link intents one after another, starting the first
 * that some installed app can handle. If none resolves, they fall back to a web URL through
 * openUrl, which reports failures with a toast. getInstallerStore maps the installing package to
 * "myket", "bazaar" or "direct". No state is kept; every call works only from the context and
 * arguments passed in.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

object StoreHelper {
    private fun canResolveIntent(context: Context, intent: Intent): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun openUrl(context: Context, url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK allows starting the activity from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            // startActivity throws when no app can handle the URL; the error is shown to the user
            // and the method returns normally.
            Toast.makeText(context, "خطا در باز کردن صفحه: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    fun copyToClipboard(context: Context, text: String, label: String) {
        // Blank text leaves the current clipboard content untouched.
        if (text.isBlank()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        // If the service is not a ClipboardManager, the as? cast yields null and nothing is
        // copied.
        clipboard?.setPrimaryClip(clip)
    }

    fun getInstallerStore(context: Context): String {
        // storeFlavor is the constant "direct", so neither check below matches and the result
        // always comes from the installer lookup.
        val storeFlavor = "direct".lowercase()
        if (storeFlavor.contains("myket")) return "myket"
        if (storeFlavor.contains("bazaar")) return "bazaar"
        
        // Runtime check
        var installer: String? = null
        try {
            // Either lookup can throw when the package is not found; the catch leaves installer
            // null.
            installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            // ignore
        }
        
        if (installer == "ir.mservices.market") return "myket"
        if (installer == "com.farsitel.bazaar") return "bazaar"
        
        // An unknown installer, or a null one from sideloading or a failed lookup, counts as
        // "direct".
        return "direct"
    }

    fun rateApp(context: Context, store: String, comment: String) {
        // The check ignores case, so "Direct" also returns. Any other value that isn't "myket",
        // such as "google", takes the Bazaar branch below.
        if (store.lowercase() == "direct") return

        // 1. Copy comment to clipboard if not empty
        if (comment.isNotBlank()) {
            // The comment is copied before any store opens, so the user can paste it once the
            // rating page appears.
            copyToClipboard(context, comment, "نظر کانال یار")
            Toast.makeText(context, "متن نظر شما کپی شد؛ در صفحه استور می‌توانید آن را Paste کنید.", Toast.LENGTH_LONG).show()
        }

        // 2. Intent open market
        if (store.lowercase() == "myket") {
            val myketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=ir.melrivia.app")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Order tried: Myket comment page, then Myket details page, then the Myket website.
            if (canResolveIntent(context, myketIntent)) {
                context.startActivity(myketIntent)
                return
            }
            val myketDetailsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=ir.melrivia.app")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (canResolveIntent(context, myketDetailsIntent)) {
                context.startActivity(myketDetailsIntent)
                return
            }
            // Fallback browser
            openUrl(context, "https://myket.ir/app/ir.melrivia.app")
        } else {
            // Bazaar
            val bazaarIntent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=ir.melrivia.app")).apply {
                // setPackage limits ACTION_EDIT to the Bazaar app itself, so the intent resolves
                // only if that app is installed.
                setPackage("com.farsitel.bazaar")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (canResolveIntent(context, bazaarIntent)) {
                context.startActivity(bazaarIntent)
                return
            }
            // The second attempt drops the package restriction and uses ACTION_VIEW, so any
            // handler of the bazaar scheme may open it.
            val bazaarDetailsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=ir.melrivia.app")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (canResolveIntent(context, bazaarDetailsIntent)) {
                context.startActivity(bazaarDetailsIntent)
                return
            }
            // Fallback browser
            openUrl(context, "https://cafebazaar.ir/app/ir.melrivia.app")
        }
    }

    /**
     * pagePath is used only when the flavor is neither Myket nor Bazaar. A null fallback URL falls
     * back to the built-in store page.
     */
    fun openStorePage(context: Context, storeFlavor: String, pagePath: String?, bazaarFallbackUrl: String?, myketFallbackUrl: String?) {
        val flavor = storeFlavor.lowercase()
        
        // Market intent deep link pages
        if (flavor == "myket") {
            val myketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=ir.melrivia.app")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (canResolveIntent(context, myketIntent)) {
                context.startActivity(myketIntent)
                return
            }
            openUrl(context, myketFallbackUrl ?: "https://myket.ir/app/ir.melrivia.app")
            return
        }

        // Unlike rateApp, this also accepts "cafe_bazaar", and an unrecognized flavor goes to the
        // web path instead of Bazaar.
        if (flavor == "bazaar" || flavor == "cafe_bazaar") {
            val bazaarIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=ir.melrivia.app")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (canResolveIntent(context, bazaarIntent)) {
                context.startActivity(bazaarIntent)
                return
            }
            openUrl(context, bazaarFallbackUrl ?: "https://cafebazaar.ir/app/ir.melrivia.app")
            return
        }

        // Direct flavor or default / web page mapped
        val path = pagePath?.trim()
        val finalUrl = when {
            path.isNullOrBlank() -> "https://downloads.example/download/direct"
            path.startsWith("http://", ignoreCase = true) || path.startsWith("https://", ignoreCase = true) -> path
            path.startsWith("/") -> "https://downloads.example$path"
            else -> "https://downloads.example/$path"
        }
        openUrl(context, finalUrl)
    }
}
