/*
 * Shows a modal bottom sheet where the user picks a one-to-five star rating, writes an optional
 * comment and submits both. The store name is looked up once through StoreHelper on first
 * composition, and that one string chooses the store badge, the submit label and the button
 * gradient. Rating and comment are held in remembered Compose state. Each star tap rewrites the
 * rating, which recomputes the hint text and its color. On submit, a non-blank comment is first
 * copied to the clipboard, then onSubmitReview and StoreHelper.rateApp get the same rating,
 * trimmed comment and store, and then a toast is shown and onDismissRequest is called.
 */
package ir.melrivia.app.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.R
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.StoreHelper

/**
 * باتم‌شیت امتیازدهی و ثبت نظر کاربر.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CYRateReviewBottomSheet(
    initialRating: Int = 5,
    initialComment: String = "",
    adminReply: String? = null,
    onDismissRequest: () -> Unit,
    onSubmitReview: (rating: Int, comment: String, store: String) -> Unit
) {
    // The context is captured during composition and used later, inside the click handler, for the
    // clipboard, StoreHelper and the Toast.
    val context = LocalContext.current
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and has no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scroll state is remembered so the column keeps its scroll position across
    // recompositions, for example when the keyboard opens and the padding changes.
    val scrollState = rememberScrollState()

    // مقدار اولیه امتیاز و متن نظر از ورودی‌ها
    var rating by remember { mutableIntStateOf(if (initialRating in 1..5) initialRating else 5) }
    // The rating just above falls back to 5 when initialRating is outside 1..5, so 0 or 7 both
    // start at 5. Both it and the comment are seeded only on first composition, because remember
    // has no key here, so later changes to the parameters are ignored.
    var comment by remember { mutableStateOf(initialComment) }

    // تشخیص مارکت فعال
    val effectiveStore = remember {
        // Runs only once because remember has no key. The result is later compared with "myket",
        // "bazaar" and "direct", and any other value gets the generic branding.
        StoreHelper.getInstallerStore(context)
    }
    var selectedStore by remember { mutableStateOf(effectiveStore) }
    // Guards against double submission. It is set to true on the first tap and is never set back
    // to false in this function, since the same click closes the sheet.
    var isSubmitting by remember { mutableStateOf(false) }

    // پیام راهنما بر اساس امتیاز انتخاب‌شده
    val ratingHint = remember(rating) {
        // Recomputed only when rating changes, because rating is the remember key. The Text below
        // shows this message in blueSky for 4 or 5 stars and in warmWhite for 1 to 3.
        when (rating) {
            1 -> "خیلی متأسفیم. حتماً انتقاد یا مشکل را بنویسید تا سریعاً برطرف کنیم. \uD83D\uDE4F"
            2 -> "متأسفیم که تجربه کاملاً رضایت\u200Cبخشی نداشتید. نظرتان برای ما مهم است. \uD83D\uDCA1"
            3 -> "ممنون از توجه شما. لطفاً بنویسید چطور برنامه را بهتر کنیم. \uD83D\uDCDD"
            4 -> "مرسی از همراهی و امتیاز خوبتون! یه نظر کوتاه هم خیلی کمک می\u200Cکنه. \u2728"
            5 -> "عالیه! خیلی خوشحالیم که از کانال یار راضی هستید. \uD83C\uDF1F"
            else -> "به کانال یار از ۱ تا ۵ ستاره بدهید."
        }
    }

    // Theme colors read on each composition and passed to the sheet as its container and content
    // colors.
    val bgHighest = AppColors.backgroundRaised
    val textDarkest = AppColors.textPrimary

    // The window insets are set to zero so the sheet adds no system-bar padding itself; the inner
    // Column applies navigation-bar and keyboard padding instead. The empty dragHandle lambda
    // means no handle is drawn.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = bgHighest,
        contentColor = textDarkest,
        dragHandle = {
            // دسته‌ی کشیدن نمایش داده نمی‌شود
        },
        windowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // محتوای اسکرول‌شونده با فاصله از نوار ناوبری و کیبورد
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(scrollState)
                .padding(horizontal = AppSpacing.spacing16)
                .padding(bottom = AppSpacing.spacing16),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            // هدر و پیام راهنما
            Text(
                text = "\u2728 تجربه\u200Cات با کانال یار چطور بود؟",
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.defaultTypography.titleLarge.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            
            // Subtitle in secondary color with a fixed 20sp line height, so the centered two-line
            // text keeps even spacing.
            Text(
                text = "امتیاز و نظرت مستقیم روی سرور ذخیره میشه و برای ثبت در استور هم آماده کپیه.",
                color = AppColors.textSecondary,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
                style = AppTypography.defaultTypography.bodySmall
            )

            // نمایش پاسخ مدیریت در صورت وجود
            if (!adminReply.isNullOrBlank()) {
                // The reply box appears only when adminReply is non-null and contains
                // non-whitespace text. In this branch, Kotlin's smart cast from isNullOrBlank lets
                // adminReply be passed below as a plain String.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.successGreen.copy(alpha = 0.12f))
                        .border(1.dp, AppColors.successGreen.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                        .padding(14.dp)
                ) {
                    // The content is start-aligned, while the outer column centers its children,
                    // so the header row and the reply text line up on one edge.
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Emoji and label share a row with a 6dp gap and vertical centering.
                            Text(text = "\uD83D\uDCAC", fontSize = 16.sp)
                            Text(
                                text = "پاسخ مدیریت به نظر شما:",
                                color = AppColors.successGreen,
                                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                        // The reply text is shown exactly as received, with no trimming or length
                        // limit.
                        Text(
                            text = adminReply,
                            color = AppColors.textPrimary,
                            lineHeight = 19.sp,
                            style = AppTypography.defaultTypography.bodySmall
                        )
                    }
                }
            }

            // نوار تعاملی ستاره‌های ۱ تا ۵
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draws five circular star buttons. Because isSelected is rating >= i, every star
                // up to the current rating is filled: a rating of 3 fills stars 1 to 3 and leaves
                // 4 and 5 outlined.
                for (i in 1..5) {
                    val isSelected = rating >= i
                    // Tapping star i sets rating to exactly i. Tapping the highest filled star
                    // again keeps the same value; it does not clear the rating.
                    Box(
                        modifier = Modifier
                            .size(46.dp)
                            .clip(CircleShape)
                            .background(
                                if (isSelected) AppColors.warmWhite.copy(alpha = 0.18f) else AppColors.glassSurfaceElevated
                            )
                            .border(
                                width = 1.dp,
                                color = if (isSelected) AppColors.warmWhite else AppColors.glassBorder,
                                shape = CircleShape
                            )
                            .clickable { rating = i },
                        contentAlignment = Alignment.Center
                    ) {
                        // The content description is built from the loop index, so each star is
                        // read aloud with its own number.
                        Icon(
                            imageVector = if (isSelected) Icons.Filled.Star else Icons.Filled.StarBorder,
                            contentDescription = "$i ستاره",
                            modifier = Modifier.size(28.dp),
                            tint = if (isSelected) AppColors.warmWhite else AppColors.textMuted
                        )
                    }
                }
            }

            // نمایش پیام راهنمای امتیازدهی
            Text(
                text = ratingHint,
                color = if (rating >= 4) AppColors.blueSky else AppColors.warmWhite,
                textAlign = TextAlign.Center,
                style = AppTypography.defaultTypography.labelMedium
            )

            // تکست‌فیلد نظر
            CYGlassTextField(
                value = comment,
                onValueChange = { comment = it },
                label = "",
                hint = "نظر کوتاهت رو بنویس (اختیاری)",
                modifier = Modifier.height(100.dp),
                isSingleLine = false,
                maxLines = 4
            )

            // نمایش مارکت مقصد ثبت نظر
            if (effectiveStore == "myket") {
                // Badge for the "myket" store: its own logo and a sky-blue tint.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF0EA5E9).copy(alpha = 0.15f))
                        .border(1.dp, Color(0xFF0EA5E9).copy(alpha = 0.45f), RoundedCornerShape(14.dp))
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The second argument of Image is the content description for
                        // accessibility.
                        Image(painterResource(R.drawable.ic_store_myket), "مایکت", modifier = Modifier.size(24.dp))
                        Text(
                            text = "ثبت عمومی نظر در مایکت",
                            color = Color(0xFF38BDF8),
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            } else if (effectiveStore == "bazaar") {
                // Badge for the "bazaar" store, with its logo and a green tint.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF16A34A).copy(alpha = 0.15f))
                        .border(1.dp, Color(0xFF16A34A).copy(alpha = 0.45f), RoundedCornerShape(14.dp))
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Accessibility description for the logo, matching the store name shown in
                        // the Text beside it.
                        Image(painterResource(R.drawable.ic_store_bazaar), "کافه\u200Cبازار", modifier = Modifier.size(24.dp))
                        Text(
                            text = "ثبت عمومی نظر در کافه\u200Cبازار",
                            color = Color(0xFF22C55E),
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            } else {
                // Fallback badge for any other store value, including "direct", using the app's
                // own logo and the infoBlue theme color.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.infoBlue.copy(alpha = 0.12f))
                        .border(1.dp, AppColors.infoBlue.copy(alpha = 0.35f), RoundedCornerShape(14.dp))
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Same row layout as the two store badges, so switching stores changes only
                    // the colors, icon and text.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Uses the app logo drawable instead of a store logo.
                        Image(painterResource(R.drawable.ic_melrivia_logo), "کانال\u200Cیار", modifier = Modifier.size(24.dp))
                        Text(
                            text = "ثبت مستقیم بازخورد در سامانه کانال\u200Cیار",
                            color = AppColors.infoBlue,
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }

            // Adds 2dp to the column's 12dp spacedBy gap, so the button sits slightly further from
            // the badge.
            Spacer(modifier = Modifier.height(2.dp))

            // دکمه ثبت نظر
            val submitBtnText = when (effectiveStore) {
                "bazaar" -> "\u2b50\ufe0f ثبت نظر در کافه\u200Cبازار"
                "myket" -> "\u2b50\ufe0f ثبت نظر در مایکت"
                else -> "\u2b50\ufe0f ثبت بازخورد و نظر"
            }
            // The label changes to a progress text while isSubmitting is true. The gradient
            // follows the same store string as the badge above.
            GradientButton(
                text = if (isSubmitting) "درحال ثبت نظر..." else submitBtnText,
                onClick = {
                    if (!isSubmitting) {
                        // The flag is set before any side effect, so taps that arrive while the
                        // sheet is closing are ignored.
                        isSubmitting = true
                        
                        // کپی متن نظر در کلیپ‌بورد برای ثبت در مارکت
                        if (comment.isNotBlank() && effectiveStore != "direct") {
                            // The copy happens only for a non-blank comment and a store other than
                            // "direct". Any exception from clipboard access is caught and dropped,
                            // so the submission still goes ahead.
                            try {
                                // The system clipboard service is looked up when the button is
                                // tapped, not during composition.
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The copied text is trimmed, so "  great app  " becomes "great
                                // app". The first argument is only the ClipData label.
                                val clip = ClipData.newPlainText("MelriViaReview", comment.trim())
                                // This replaces whatever was on the clipboard before.
                                clipboard.setPrimaryClip(clip)
                            } catch (_: Exception) {}
                        }

                        // The caller gets the rating, the trimmed comment and the store. The
                        // comment can be an empty string, since the field is optional.
                        onSubmitReview(rating, comment.trim(), effectiveStore)
                        
                        // Called after the clipboard copy, so the trimmed text is already on the
                        // clipboard when rateApp runs.
                        StoreHelper.rateApp(context, effectiveStore, comment.trim())
                        
                        // Shown once both calls above have returned. Nothing in this block checks
                        // their result.
                        Toast.makeText(context, "نظر شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show()
                        // Closes the sheet through the same callback used for a swipe or
                        // outside-tap dismissal, so the caller handles both cases in one place.
                        onDismissRequest()
                    }
                },
                gradientColors = when (effectiveStore) {
                    "bazaar" -> listOf(Color(0xFF16A34A), Color(0xFF0F766E))
                    "myket" -> listOf(Color(0xFF0284C7), Color(0xFF0EA5E9))
                    else -> listOf(AppColors.infoBlue, AppColors.infoBlueDeep)
                }
            )

            // دکمه بستن
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth()
            ) {
                // This "later" button only calls onDismissRequest. No rating is sent, nothing is
                // copied, and isSubmitting stays unchanged.
                Text(
                    text = "بعداً انجام می\u200Cدهم",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelMedium
                )
            }
        }
    }
}
