package ir.melrivia.app.ui.screens.subscription

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.theme.AppColors

/**
 * The gateway's payment page. The gateway's return URL (the app's payment-result deep link,
 * RequestPaymentRequestDto.redirectUrl) is not loaded: it is handed to MainActivity as an
 * ACTION_VIEW intent for this app, whose NavHost opens payment_result. Leaving the page clears
 * the view model's payment URL, so the subscription screen does not reopen it.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebViewScreen(
    url: String,
    viewModel: SubscriptionViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val close = {
        viewModel.onPaymentDismissed()
        onBack()
    }
    BackHandler(onBack = close)

    Scaffold(
        topBar = { CYGlassTopBar(title = "💳 درگاه پرداخت", showBack = true, onBack = close) },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            factory = { ctx ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val target = request.url
                            if (!target.toString().startsWith("melrivia://app/payment/")) return false
                            close()
                            context.startActivity(Intent(Intent.ACTION_VIEW, target).setPackage(context.packageName))
                            return true
                        }
                    }
                    loadUrl(url)
                }
            }
        )
    }
}
