/*
 * Runs a two-step sign-in screen: step 1 collects a phone number and an optional referral code,
 * and step 2 collects the one-time code sent to that phone. Every field and button sends its input
 * to AuthViewModel, and the screen redraws from the state that the view model exposes. While the
 * state is on step 2, a DisposableEffect starts the Play services SMS User Consent flow and
 * registers a broadcast receiver. When a matching SMS arrives, that receiver launches the system
 * consent dialog, and its result feeds the extracted code back into the view model, which verifies
 * it. A successful verification hands the User to onNavigateNext.
 */
package ir.melrivia.app.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.PersianDateUtils
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun AuthScreen(viewModel: AuthViewModel, onNavigateNext: (User) -> Unit) {
    // Collection stops while the lifecycle is below STARTED, and each state read below makes its
    // part of the UI recompose when the value changes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = androidx.compose.ui.platform.LocalContext.current
    
    val topInset = androidx.compose.foundation.layout.WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // This sets a minimum top gap for devices that report a small or zero status bar inset: 0.dp
    // becomes 32.dp and 20.dp becomes 32.dp, while 24.dp or more is kept as reported.
    val finalTopInset = if (topInset < 24.dp) 32.dp else topInset
    
    val bottomInset = androidx.compose.foundation.layout.WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // This works the same way as the top inset: a reported bottom inset of 0.dp becomes 20.dp, and
    // 16.dp or more is kept.
    val finalBottomInset = if (bottomInset < 16.dp) 20.dp else bottomInset

    // The launcher shows the consent intent delivered by the receiver below. Its callback only
    // acts on RESULT_OK with data present, so a user who declines the dialog leaves the code field
    // unchanged.
    val smsConsentLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK && result.data != null) {
            // On approval, the result intent carries the full SMS text under EXTRA_SMS_MESSAGE,
            // and a null or blank text ends processing here.
            val message = result.data?.getStringExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE)
            if (!message.isNullOrBlank()) {
                // This takes the first run of four to six digits. For "code 12345 valid" it yields
                // "12345", and for an eight-digit run such as "12345678" the greedy match yields
                // "123456". A message with only three-digit runs yields nothing.
                val pattern = java.util.regex.Pattern.compile("(\\d{4,6})")
                val matcher = pattern.matcher(message)
                if (matcher.find()) {
                    val otp = matcher.group(1)
                    if (!otp.isNullOrBlank()) {
                        // verifyOtp receives only the navigation callback, so the extracted code
                        // is put into the view model first through onOtpChanged, and verification
                        // then starts without a tap.
                        viewModel.onOtpChanged(otp)
                        viewModel.verifyOtp(onNavigateNext)
                    }
                }
            }
        }
    }

    // SMS Retriever API & User Consent Observer
    androidx.compose.runtime.DisposableEffect(state.step) {
        // This is declared outside the if block so that onDispose can reach it. It stays null when
        // the step is not 2, and in that case disposal does nothing.
        var smsReceiver: android.content.BroadcastReceiver? = null
        // Only step 2 starts the SMS flow, although the UI below shows the code-entry layout for
        // any step other than 1.
        if (state.step == 2) {
            try {
                val client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(context)
                // Passing null as the sender accepts a matching message from any number rather
                // than one specific sender.
                client.startSmsUserConsent(null)
                
                // Play services delivers the SMS_RETRIEVED_ACTION broadcast to this receiver. A
                // SUCCESS status carries the consent intent that the launcher must show before the
                // message text can be read.
                smsReceiver = object : android.content.BroadcastReceiver() {
                    override fun onReceive(ctx: android.content.Context?, intent: android.content.Intent?) {
                        if (com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                            val extras = intent.extras
                            // The safe cast turns a missing or foreign EXTRA_STATUS value into
                            // null, and a null status fails the SUCCESS check.
                            val status = extras?.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS) as? com.google.android.gms.common.api.Status
                            if (status?.statusCode == com.google.android.gms.common.api.CommonStatusCodes.SUCCESS) {
                                val consentIntent = extras?.getParcelable<android.content.Intent>(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_CONSENT_INTENT)
                                if (consentIntent != null) {
                                    try {
                                        // If launching fails, the exception is dropped and the
                                        // user can still type the code by hand.
                                        smsConsentLauncher.launch(consentIntent)
                                    } catch (e: Exception) {
                                        // Ignore
                                    }
                                }
                            }
                        }
                    }
                }
                val filter = android.content.IntentFilter(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                // From Android 13 (TIRAMISU), the overload with RECEIVER_EXPORTED is used so that
                // a broadcast sent by Play services from another process can reach this receiver.
                // Older versions use the four-argument overload.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // SEND_PERMISSION limits delivery to senders that hold the Play services
                    // permission, so other apps cannot trigger the consent launch with this
                    // action.
                    context.registerReceiver(
                        smsReceiver,
                        filter,
                        com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION,
                        null,
                        android.content.Context.RECEIVER_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        smsReceiver,
                        filter,
                        com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
        
        // This runs when state.step changes and when the screen leaves composition, so moving back
        // to step 1 removes the receiver. The try block covers the case where smsReceiver was
        // assigned but registration threw, because unregistering a receiver that was never
        // registered throws.
        onDispose {
            smsReceiver?.let {
                try {
                    context.unregisterReceiver(it)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
    }

    // Background gradient
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(AppColors.backgroundBase, AppColors.backgroundRaised)
                )
            )
            .padding(top = finalTopInset, bottom = finalBottomInset)
            .padding(AppSpacing.spacing24),
        contentAlignment = Alignment.Center
    ) {
        // The column is top-arranged inside a centered box, so the logo and card stack from the
        // top of the padded area.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Logo
            androidx.compose.foundation.Image(
                painter = painterResource(id = DrawableIds.ic_melrivia_logo),
                contentDescription = "Canal Yar Logo",
                modifier = Modifier
                    .size(90.dp)
                    .clip(androidx.compose.foundation.shape.CircleShape)
            )

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing32))

            // Glassmorphic Card Container
            CYGlassCard(
                modifier = Modifier.fillMaxWidth(),
                borderColor = AppColors.blueDeep.copy(alpha = 0.3f)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Step 1 is the only value that shows phone entry; any other step value falls
                    // through to the code-entry branch.
                    if (state.step == 1) {
                        // STEP 1: Phone entry & Referral capture
                        Text(
                            text = "ورود / ثبت‌نام در کانال یار",
                            color = AppColors.textPrimary,
                            style = AppTypography.defaultTypography.headlineMedium
                        )
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                        Text(
                            text = "شماره موبایل خود را وارد کنید تا کد تایید ارسال شود.",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodyMedium,
                            textAlign = TextAlign.Center
                        )

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing16))

                        // The phone field and the code field in step 2 share state.errorMessage,
                        // so whichever step is showing displays the current error under its own
                        // input.
                        CYGlassTextField(
                            value = state.phone,
                            onValueChange = viewModel::onPhoneChanged,
                            label = "شماره موبایل",
                            placeholder = "09123456789",
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = { viewModel.requestOtp() }),
                            isError = state.errorMessage != null,
                            errorMessage = state.errorMessage
                        )

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing12))

                        // The referral field has no error binding. Its Done action also calls
                        // requestOtp, so either step-1 field can submit the form.
                        CYGlassTextField(
                            value = state.referralCode,
                            onValueChange = viewModel::onReferralChanged,
                            label = "کد معرف (اختیاری)",
                            placeholder = "مثلاً CY-100",
                            keyboardOptions = KeyboardOptions(
                                imeAction = androidx.compose.ui.text.input.ImeAction.Done
                            ),
                            keyboardActions = androidx.compose.foundation.text.KeyboardActions(
                                onDone = { viewModel.requestOtp() }
                            )
                        )

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing32))

                        // isLoading is passed through to GradientButton while a request is in
                        // progress.
                        GradientButton(
                            text = "ارسال کد تایید 📩",
                            onClick = viewModel::requestOtp,
                            isLoading = state.isLoading
                        )
                    } else {
                        // STEP 2: OTP verification
                        Text(
                            text = "تایید شماره موبایل",
                            color = AppColors.textPrimary,
                            style = AppTypography.defaultTypography.headlineMedium
                        )
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                        // The entered phone number is echoed back so the user can check where the
                        // code was sent before choosing to change it.
                        Text(
                            text = "کد تایید ارسال‌شده به ${state.phone} را وارد کنید.",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodyMedium,
                            textAlign = TextAlign.Center
                        )

                        // The green confirmation banner appears only when infoMessage is non-null
                        // and non-blank, and its text is prefixed with a check mark.
                        if (!state.infoMessage.isNullOrBlank()) {
                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(AppSpacing.compactSpacing8))
                                    .background(AppColors.successGreen.copy(alpha = 0.15f))
                                    .border(
                                        width = 1.dp,
                                        color = AppColors.successGreen.copy(alpha = 0.4f),
                                        shape = androidx.compose.foundation.shape.RoundedCornerShape(AppSpacing.compactSpacing8)
                                    )
                                    .padding(horizontal = AppSpacing.spacing12, vertical = AppSpacing.spacing8)
                            ) {
                                Text(
                                    text = "✓ ${state.infoMessage}",
                                    color = AppColors.successGreen,
                                    style = AppTypography.defaultTypography.labelSmall,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing16))

                        // NumberPassword shows a digit keypad. A code filled in by the SMS flow
                        // arrives through the same onOtpChanged path as typed input.
                        CYGlassTextField(
                            value = state.otpCode,
                            onValueChange = viewModel::onOtpChanged,
                            label = "کد تایید",
                            placeholder = "12345",
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = androidx.compose.ui.text.input.ImeAction.Done
                            ),
                            keyboardActions = androidx.compose.foundation.text.KeyboardActions(
                                onDone = { viewModel.verifyOtp(onNavigateNext) }
                            ),
                            isError = state.errorMessage != null,
                            errorMessage = state.errorMessage
                        )

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing32))

                        // The button and the keyboard Done action both call verifyOtp with
                        // onNavigateNext, so each path leads to the same navigation.
                        GradientButton(
                            text = "تایید و ورود 🔑",
                            onClick = { viewModel.verifyOtp(onNavigateNext) },
                            isLoading = state.isLoading
                        )

                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppSpacing.spacing8))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While countdownSeconds is above zero, the remaining seconds are
                            // shown in Persian digits as disabled text. At zero or below, the text
                            // is replaced by a resend button. For example, a value of 45 renders
                            // as a waiting label, and 0 shows the button.
                            if (state.countdownSeconds > 0) {
                                Text(
                                    text = "ارسال مجدد (${PersianDateUtils.toPersianDigits(state.countdownSeconds)} ثانیه)",
                                    color = AppColors.textDisabled,
                                    style = AppTypography.defaultTypography.labelSmall
                                )
                            } else {
                                // Resending calls requestOtp again with the phone number that is
                                // already in state.
                                TextButton(onClick = viewModel::requestOtp) {
                                    ComposableSingletons.resendCodeLabel(this)
                                }
                            }

                            // reset is shown at every countdown value, so the user can leave step
                            // 2 and enter a different number at any time.
                            TextButton(onClick = viewModel::reset) {
                                ComposableSingletons.changePhoneLabel(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
