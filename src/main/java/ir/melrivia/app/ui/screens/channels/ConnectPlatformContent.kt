/*
 * Renders the second step of connecting a messaging channel: three input fields bound to the view
 * model, a card of further content, error and test-result banners, and the test and save buttons.
 * Every value is read from the shared ChannelsUiState through uiState.value, so any state the view
 * model publishes recomposes this step. Every edit goes back through a view-model setter instead
 * of local state. Error messages are routed either to a plain banner or to a larger alert with
 * support actions. The alert writes to the caller-owned showSupportSheet flag and uses the passed
 * Context for the clipboard, the toast and link intents.
 */
package ir.melrivia.app.ui.screens.channels

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Declared on BoxScope, so it can only be called inside a Box, although the body uses no BoxScope
 * member. The guide supplies the platform-specific labels, placeholders, helper texts and brand
 * colour. parentId and onBack are only forwarded to connectPlatform when saving. showSupportSheet
 * is only ever set to true here and nothing in this function resets it.
 */
@Composable
internal fun BoxScope.ConnectPlatformContent(
    viewModel: ChannelsViewModel,
    guide: PlatformGuideConfig,
    uiState: State<ChannelsUiState>,
    showSupportSheet: MutableState<Boolean>,
    context: Context,
    parentId: Int,
    onBack: () -> Unit
) {
    // Because the modifier is a bare Modifier, the column sizes itself from its content and
    // parent. The fixed 12-step gap also separates the conditional banners whenever they appear.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed step heading. Unlike the labels below, it does not come from guide, so it reads
        // the same for every platform.
        Text(
            "گام ۲: وارد کردن مشخصات",
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.textPrimary
        )

        // Controlled field. It shows channelCustomName and sends each keystroke to setCustomName,
        // so the visible text changes only after the view model writes it back into the state.
        CYGlassTextField(
            value = uiState.value.channelCustomName,
            onValueChange = viewModel::setCustomName,
            label = "عنوان یا برچسب کانال (اختیاری):",
            placeholder = "مثال: کانال اصلی، فروشگاه، کانال ۲"
        )
        // Says the name helps tell apart several channels of the same messenger. The 11sp
        // bodySmall style and 4dp side padding are repeated for the two helper lines below.
        Text(
            "💡 در صورت اتصال چند کانال از این پیام‌رسان، این عنوان به شما در تشخیص کمک می‌کند.",
            style = AppTypography.bodySmall.copy(fontSize = 11.sp),
            color = AppColors.textSecondary,
            modifier = Modifier.padding(horizontal = 4.dp)
        )

        // Chat ID
        CYGlassTextField(
            value = uiState.value.chatId,
            onValueChange = viewModel::setChatId,
            label = guide.channelInputLabel,
            placeholder = guide.channelInputPlaceholder
        )
        // The helper text comes from guide with a bulb prefix. The chatId typed in this field is
        // also what the support-copy button appends to its clipboard message.
        Text(
            "💡 ${guide.channelInputHelper}",
            style = AppTypography.bodySmall.copy(fontSize = 11.sp),
            color = AppColors.textSecondary,
            modifier = Modifier.padding(horizontal = 4.dp)
        )

        // Bot Token
        CYGlassTextField(
            value = uiState.value.token,
            onValueChange = viewModel::setToken,
            label = guide.tokenInputLabel,
            placeholder = guide.tokenInputPlaceholder
        )
        // The token helper uses a lock prefix instead of the bulb. The token value stays in
        // uiState and is not added to the copied support message.
        Text(
            "🔒 ${guide.tokenInputHelper}",
            style = AppTypography.bodySmall.copy(fontSize = 11.sp),
            color = AppColors.textSecondary,
            modifier = Modifier.padding(horizontal = 4.dp)
        )

        // Helpful Setup Instructions Card
        CYGlassCard(
            modifier = Modifier
                .fillMaxWidth(),
            borderColor = AppColors.infoBlue.copy(alpha = 0.2f)
        ) {
            // Receives the same view model and state holder, so whatever it shows follows the same
            // recompositions as this step.
            ConnectCardContent(viewModel, uiState)
        }

        // General error display (only shown for errors that are not about another user's registration)
        uiState.value.errorMessage?.let { msg ->
            if (!uiState.value.isAlreadyRegisteredError && !(msg.contains("کاربر") && msg.contains("ثبت"))) {
                // The clip comes before the background and border so both follow the 12dp corners.
                // Padding comes last so the message sits inside the border. The banner uses 12%
                // fill alpha and 30% border alpha.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.errorSoftRed.copy(alpha = 0.12f))
                        .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                        .padding(AppSpacing.spacing12)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                    ) {
                        // A null contentDescription leaves the icon silent to accessibility
                        // services, and the message text beside it carries the meaning.
                        Icon(
                            Icons.Default.Error,
                            contentDescription = null,
                            tint = AppColors.errorSoftRed,
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            msg,
                            style = AppTypography.bodySmall,
                            color = AppColors.errorSoftRed
                        )
                    }
                }
            }
        }

        // "Already registered" alert card, also shown when the message reports a registration by another user
        val registeredError = uiState.value.errorMessage
        // The alert shows when the flag is set, or when the message contains both "کاربر" and
        // "ثبت". The general box above shows every other message, so each error appears in
        // exactly one box.
        if (uiState.value.isAlreadyRegisteredError ||
            (registeredError != null && registeredError.contains("کاربر") && registeredError.contains("ثبت"))
        ) {
            // Same modifier layering as the general banner, but with 16dp corners, stronger
            // 15%/45% alpha and 20-step padding. Example: if the flag is true and errorMessage is
            // null, the general banner is skipped because its let never runs. This box still
            // shows, since its condition does not need a message.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.errorSoftRed.copy(alpha = 0.15f))
                    .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.45f), RoundedCornerShape(16.dp))
                    .padding(AppSpacing.spacing20)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Warning emoji and title row. The title is fixed and does not depend on
                        // the message.
                        Text("⚠️", fontSize = 22.sp)
                        Text(
                            "پیام‌رسان قبلاً ثبت شده است",
                            style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                            color = AppColors.errorSoftRed
                        )
                    }
                    // Shows the server message when one is present. The long default only appears
                    // when the flag is set and the message is null, because the text-match branch
                    // already requires a non-null message.
                    Text(
                        text = uiState.value.errorMessage ?: "این پیام‌رسان با این آیدی قبلاً توسط کاربری دیگر در سیستم با اتصال موفق ثبت شده است. در صورتی که این کانال برای شما هست، به آیدی پشتیبانی پیام دهید یا تیکت ثبت نمایید تا مالکیت بررسی و به حساب شما منتقل گردد.",
                        style = AppTypography.bodySmall.copy(lineHeight = 19.sp),
                        color = Color.White
                    )

                    // Separates the explanation above from the support actions below.
                    HorizontalDivider(color = AppColors.errorSoftRed.copy(alpha = 0.3f))

                    Text(
                        "ارتباط سریع با پشتیبانی نمونه‌اپ:",
                        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.infoBlue
                    )

                    // Two primary buttons side-by-side
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only raises the shared flag, and what a true value displays is decided
                        // by the caller. The weight of 1f on both buttons splits the row width
                        // equally.
                        Button(
                            onClick = { showSupportSheet.value = true },
                            shape = RoundedCornerShape(10.dp),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.glassSurfaceElevatedDark,
                                contentColor = AppColors.infoBlue
                            )
                        ) {
                            Text("💬 پیام تلگرامی به پشتیبان", style = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold))
                        }

                        // The copied text is the fixed message below followed by the chat ID typed
                        // in the field; the token is not included.
                        Button(
                            onClick = {
                                val msg = "سلام پشتیبان نمونه‌اپ،\n\n" +
                                          "توکن و آیدی کانال پیام‌رسان قبلاً در سامانه ثبت شده و اکنون نمی‌توانیم به حساب خود متصل کنیم. " +
                                          "لطفاً در بخش استعلام و بررسی مالکیت، آیدی مدیریتی حساب کاربری مربوطه را تیکت زده یا این شناسه را به آی‌دی مدیریت حذف کرده تا دسترسی لازم به ما منتقل شود." +
                                          "\n\nشناسه کانال: ${uiState.value.chatId}"
                                try {
                                    // Clipboard access goes through the passed Context, cast to
                                    // ClipboardManager. An exception from any of these four calls
                                    // is caught by the surrounding try, and then no toast appears.
                                    val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                                    // "Bot Info ID" is only the clip's descriptive label, and the
                                    // pasted content is msg. For example, a chatId of "@mychannel"
                                    // makes the last line of the message end with "@mychannel".
                                    val clip = android.content.ClipData.newPlainText("Bot Info ID", msg)
                                    clipboard.setPrimaryClip(clip)
                                    // Long-duration toast confirming the copy. It runs only after
                                    // setPrimaryClip returns without throwing.
                                    android.widget.Toast.makeText(context, "کدهای شناسایی کانال کپی شد و اکنون می‌توانید آن را در ربات پشتیبانی قرار دهید ✅", android.widget.Toast.LENGTH_LONG).show()
                                } catch (e: Exception) { }
                            },
                            shape = RoundedCornerShape(10.dp),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.infoBlueDeep.copy(alpha = 0.3f),
                                contentColor = Color.White
                            )
                        ) {
                            Text("📋 کپی شناسه کانال", style = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold))
                        }
                    }

                    // Direct platform links row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Four fixed name and URL pairs, rebuilt on every recomposition of this
                        // row. Each pair becomes one tappable chip.
                        val links = listOf(
                            Pair("تلگرام", "https://t.me/example_helpdesk"),
                            Pair("ایتا", "https://eitaa.com/example_helpdesk"),
                            Pair("بله", "https://ble.ir/example_helpdesk"),
                            Pair("روبیکا", "https://rubika.ir/example_helpdesk")
                        )
                        // Each Pair is destructured into a chip. Tapping a chip starts an
                        // ACTION_VIEW intent for its URL through context, so the system picks the
                        // app that opens it. SpaceBetween places the first and last chips at the
                        // edges, and the leftover width goes into three equal gaps.
                        links.forEach { (name, url) ->
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.backgroundBaseDark.copy(alpha = 0.7f))
                                    .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(8.dp))
                                    .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                                    .padding(horizontal = 10.dp, vertical = 6.dp)
                            ) {
                                Text(
                                    "💬 $name",
                                    style = AppTypography.labelSmall.copy(fontSize = 11.sp),
                                    color = AppColors.infoBlue
                                )
                            }
                        }
                    }
                }
            }
        }

        // Test Result Snackbar-stylized alert
        uiState.value.testStatusMessage?.let { msg ->
            val isSuccess = msg.contains("✅")
            // Success is judged only by whether the message contains the check-mark emoji. For
            // example, "connected ✅" gets green and CheckCircle. Any other text, even success
            // wording without the emoji, gets red and the Error icon.
            val color = if (isSuccess) AppColors.successGreen else AppColors.errorSoftRed
            // Same shape, alpha and padding as the general error banner. Fill and border are
            // tinted by the chosen colour, so one layout serves both outcomes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(color.copy(alpha = 0.12f))
                    .border(1.dp, color.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    .padding(AppSpacing.spacing12)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                ) {
                    // The icon follows the same isSuccess check as the colour, so the icon and the
                    // tint always agree.
                    Icon(
                        if (isSuccess) Icons.Default.CheckCircle else Icons.Default.Error,
                        contentDescription = null,
                        tint = color,
                        modifier = Modifier.size(20.dp)
                    )
                    Text(
                        msg,
                        style = AppTypography.bodySmall,
                        color = color
                    )
                }
            }
        }

        // Adds 8 steps on top of the column's 12-step gap to set the action buttons apart. The row
        // below splits its width 1 : 1.2 between test and save, and each button shows its own
        // loading flag, isTesting or isLoading. Save passes parentId, and passes onBack as
        // onSuccess to connectPlatform, so whether and when going back happens is left to the view
        // model.
        Spacer(Modifier.height(AppSpacing.spacing8))

        // Action Buttons Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            verticalAlignment = Alignment.Top
        ) {
            // Test API Button
            GradientButton(
                text = "🧪 تست اتصال",
                onClick = { viewModel.testPlatformConnection() },
                isLoading = uiState.value.isTesting,
                gradientColors = listOf(AppColors.softPink, AppColors.warmWhite),
                height = 46.dp,
                modifier = Modifier.weight(1f)
            )
            // Save & Verify Button
            GradientButton(
                text = "تایید و ذخیره ✅",
                onClick = {
                    viewModel.connectPlatform(parentId, onSuccess = onBack)
                },
                isLoading = uiState.value.isLoading,
                gradientColors = listOf(guide.brandColor, AppColors.blueSky),
                height = 46.dp,
                modifier = Modifier.weight(1.2f)
            )
        }
    }
}
