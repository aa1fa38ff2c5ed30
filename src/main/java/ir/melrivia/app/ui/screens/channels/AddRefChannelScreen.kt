/*
 * Renders a form for creating a new channel and forwards every edit and the submit tap to
 * ChannelsViewModel. The screen holds no state of its own. Each field reads its text from the view
 * model's collected state and writes changes back through the matching setter, so what is shown
 * always comes from that state. Submitting calls addChannel with a callback that returns to the
 * previous screen through onBack. The loading and error flags from the same state feed the button
 * and the name field.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@Composable
fun AddRefChannelScreen(
    viewModel: ChannelsViewModel,
    onBack: () -> Unit
) {
    // Collecting with lifecycle awareness stops updates while the screen is below the started
    // state. Each new emission recomposes the form with the current field values and flags.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "➕ ایجاد کانال جدید",
                true,
                onBack = onBack
            )
        },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(AppSpacing.spacing24),
            verticalArrangement = Arrangement.Top
        ) {
            // Instructional bubble
            CYGlassCard(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppColors.infoBlue.copy(alpha = 0.2f)
            ) {
                Text(
                    text = "💡 کانال جدید می‌تواند هر زمینه فعالیتی مانند املاک، فروشگاه اینترنتی، کارگزاری بازار سهام و غیره باشد. پس از ایجادِ صحیح، هوش مصنوعی به صورت خودکار دقیقاً مطابق با سیستم و شخصیت این کانال تنظیم خواهد شد.",
                    color = AppColors.textMain,
                    fontSize = 13.sp
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing16))

            // New Channel Form
            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Errors appear only on the name field. Any non-null errorMessage in the state
                    // marks this field as failed, whichever check produced the message.
                    CYGlassTextField(
                        value = uiState.newRefName,
                        onValueChange = viewModel::setNewRefName,
                        label = "نام کانال یا برند (مثلاً: فروشگاه آنلاین یا مدرسه نمونه)",
                        placeholder = "نام کانال یا کسب‌وکار خود را وارد کنید",
                        isError = uiState.errorMessage != null,
                        errorMessage = uiState.errorMessage
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.spacing16))

                    // This field has no isError or errorMessage binding, so a message in the state
                    // never highlights it, even if the message concerns the username.
                    CYGlassTextField(
                        value = uiState.newRefUsername,
                        onValueChange = viewModel::setNewRefUsername,
                        label = "شناسه یکتای کانال / برند (اختیاری)",
                        placeholder = "sample_school"
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.spacing16))

                    CYGlassTextField(
                        value = uiState.newRefDesc,
                        onValueChange = viewModel::setNewRefDesc,
                        label = "توضیحات کانال (اختیاری)",
                        placeholder = "توضیح مختصر درباره فعالیت کانال",
                        isSingleLine = false,
                        maxLines = 3
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.spacing32))

                    // The tap itself does not navigate. The lambda handed to addChannel calls
                    // onBack, so leaving the screen happens only if and when the view model
                    // invokes it. isLoading comes from the same collected state, so the button
                    // reflects a request that is still in progress.
                    GradientButton(
                        text = "ایجاد کانال جدید 🚀",
                        onClick = { viewModel.addChannel { onBack() } },
                        isLoading = uiState.isLoading
                    )
                }
            }
        }
    }
}
