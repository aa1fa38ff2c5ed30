/*
 * Shows a modal sheet whose rating, comment, chosen store key and submitting flag live in
 * remembered Compose state. Tapping a star or a store chip writes that state and recomposes the
 * sheet. The submit button passes a snapshot of it to onSubmit, together with a
 * ClearSubmittingLambda bound to the same flag. The flag keeps the button loading and blocks new
 * submits until the caller invokes that callback. Close, swipe-dismiss and the stay button all go
 * to onDismiss, and the exit button goes to onSkipAndExit.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.StoreHelper
import ir.melrivia.app.R
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

private class NoOpLambda : () -> Unit {
    override fun invoke() {
        // noop
    }
}

// Clears the submitting flag held in the sheet's state.
private class ClearSubmittingLambda(
    private val isSubmittingState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Called by whoever handles onSubmit once its work ends; writing the MutableState recomposes
     * the sheet, turning off the loading state and allowing another submit.
     */
    override fun invoke() {
        isSubmittingState.value = false
    }
}

/**
 * Review sheet offered when the user leaves the app: 1–5 stars, an optional comment and the store
 * to review in (starts at the installer store). Submit hands rating, trimmed comment, store key
 * and a callback that clears the submitting flag to onSubmit; "later" calls onDismiss and "exit"
 * calls onSkipAndExit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitReviewBottomSheet(
    userName: String?,
    onDismiss: () -> Unit,
    onSubmit: (rating: Int, comment: String, market: String, onSubmitted: () -> Unit) -> Unit,
    onSkipAndExit: () -> Unit
) {
    // Used only to ask StoreHelper for the starting store key.
    val context = LocalContext.current
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts at 5, so the five-star hint in the AnimatedVisibility below is visible when the sheet
    // opens.
    var rating by remember { mutableIntStateOf(5) }
    var comment by remember { mutableStateOf("") }
    // This value is compared against the two chip keys below; a value matching neither leaves both
    // chips unhighlighted, yet it is still what submit sends until a chip is tapped.
    var selectedMarket by remember { mutableStateOf(StoreHelper.getInstallerStore(context)) }
    // Kept as a MutableState object rather than a delegated var, because ClearSubmittingLambda
    // needs the state itself to reset it from outside this composable.
    val isSubmittingState = remember { mutableStateOf(false) }
    // Blank names count as absent: "  " becomes null and the title falls back to the version
    // without a name.
    val name = userName?.takeIf { it.isNotBlank() }

    // The zero windowInsets let the sheet draw under the system bars; the Column below adds its
    // own navigation-bar and keyboard padding.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = AppColors.backgroundRaised,
        contentColor = AppColors.textPrimary,
        dragHandle = {},
        windowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // imePadding together with verticalScroll keeps the comment field reachable when the
        // keyboard shrinks the space; the spacing padding sits inside the scroll, so it scrolls
        // with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.spacing16)
                .padding(bottom = AppSpacing.spacing16),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            // The close button and the title share one Box: the button is pinned top-end and the
            // title is centred with extra top padding.
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.TopEnd),
                    content = ExitReviewBottomSheetLambdas.closeIconLambda
                )
                Text(
                    text = if (name != null) "$name عزیز، قبل از رفتن نظرت رو بگو 🙏" else "قبل از رفتن نظرت رو بگو 🙏",
                    modifier = Modifier.align(Alignment.Center).padding(top = AppSpacing.spacing12),
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            // Shown only while rating is exactly 5; picking 4 or fewer animates the hint out, and
            // picking 5 again brings it back.
            AnimatedVisibility(visible = rating == 5, content = ExitReviewBottomSheetLambdas.bodyTextLambda)

            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Each star i is filled when rating >= i, so a rating of 3 fills stars 1–3 and
                // outlines 4–5; tapping star i sets rating to i, so the value always stays in
                // 1..5.
                for (i in 1..5) {
                    val isSelected = rating >= i
                    // clip comes before clickable, so the touch ripple stays inside the circle.
                    Box(
                        modifier = Modifier
                            .size(42.dp)
                            .clip(CircleShape)
                            .background(if (isSelected) AppColors.warmWhite.copy(alpha = 0.18f) else AppColors.glassSurfaceElevated)
                            .border(1.dp, if (isSelected) AppColors.warmWhite else AppColors.glassBorder, CircleShape)
                            .clickable { rating = i },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = if (isSelected) Icons.Filled.Star else Icons.Filled.StarBorder,
                            contentDescription = "$i ستاره",
                            modifier = Modifier.size(26.dp),
                            tint = if (isSelected) AppColors.warmWhite else AppColors.textMuted
                        )
                    }
                }
            }

            CYGlassTextField(
                value = comment,
                onValueChange = { comment = it },
                hint = "نظر کوتاهت رو بنویس (اختیاری)",
                modifier = Modifier.height(96.dp),
                isSingleLine = false,
                maxLines = 4
            )

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                // Each Triple holds the key sent to onSubmit, the label shown (also used as the
                // image's content description) and the icon drawable.
                listOf(
                    Triple("bazaar", "کافه\u200Cبازار", R.drawable.ic_store_bazaar),
                    Triple("myket", "مایکت", R.drawable.ic_store_myket)
                ).forEach { (key, label, icon) ->
                    val isSelected = selectedMarket == key
                    // weight(1f) splits the row evenly between the chips; clickable sits before
                    // padding, so the whole chip, padding included, takes the tap.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(if (isSelected) AppColors.infoBlue.copy(alpha = 0.15f) else AppColors.glassSurfaceElevated)
                            .border(1.dp, if (isSelected) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(14.dp))
                            .clickable { selectedMarket = key }
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painterResource(icon), label, modifier = Modifier.size(22.dp))
                        Text(
                            text = label,
                            color = if (isSelected) AppColors.infoBlue else AppColors.textSecondary,
                            style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }

            GradientButton(
                text = "⭐️ ثبت نظر و امتیاز",
                onClick = {
                    if (!isSubmittingState.value) {
                        // Set before calling onSubmit, so a second tap arriving while the caller
                        // works fails the check above and is ignored.
                        isSubmittingState.value = true
                        // The comment is trimmed, so "  nice  " is sent as "nice" and
                        // whitespace-only input as an empty string; the flag is not cleared here,
                        // so a caller that never invokes the callback leaves the button loading.
                        onSubmit(rating, comment.trim(), selectedMarket, ClearSubmittingLambda(isSubmittingState))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                isLoading = isSubmittingState.value,
                gradientColors = listOf(AppColors.infoBlue, AppColors.infoBlueDeep)
            )

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onDismiss, content = ExitReviewBottomSheetLambdas.stayButtonLambda)
                TextButton(onClick = onSkipAndExit, content = ExitReviewBottomSheetLambdas.exitButtonLambda)
            }
        }
    }
}
