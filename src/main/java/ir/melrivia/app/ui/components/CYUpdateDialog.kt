/*
 * Shows a modal update prompt built from an AppVersionConfigDto, and its forceUpdate flag decides
 * how the prompt can be closed. That flag is read once per composition and steers four places: the
 * Dialog's dismiss callback and properties, a warning banner, whether the main button also
 * dismisses, and whether a secondary button appears. The body shows the config's version name and
 * change log, and uses fixed text when the change log is null or blank. The main button passes the
 * current Context and the config's three download URLs to StoreHelper. The dialog stays on screen
 * until the caller stops composing it after onDismissRequest, and that callback is only ever
 * invoked when forceUpdate is false.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.melrivia.app.R
import ir.melrivia.app.data.api.dto.AppVersionConfigDto
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.StoreHelper

/**
 * The caller owns visibility. onDismissRequest can come from a back press, an outside tap, the
 * main button or the secondary button, and each of these paths is guarded by forceUpdate being
 * false.
 */
@Composable
fun CYUpdateDialog(
    config: AppVersionConfigDto,
    onDismissRequest: () -> Unit
) {
    // The Context is captured here because LocalContext can only be read during composition, while
    // the button's onClick lambda runs later, outside composition.
    val context = LocalContext.current
    // A single local copy means the dialog properties, the banner, the button behaviour and the
    // secondary button all agree within one composition.
    val forceUpdate = config.forceUpdate
    // The scroll state is remembered so the position survives recomposition. It matters when a
    // long change log makes the column taller than the dialog allows.
    val scrollState = rememberScrollState()

    // A forced update cannot be dismissed by back press or outside click
    Dialog(
        onDismissRequest = { if (!forceUpdate) onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = !forceUpdate,
            dismissOnClickOutside = !forceUpdate
        )
    ) {
        // The modifier order matters here: clip comes before background, so the fill follows the
        // 24dp corners. The border uses the same shape, and padding comes last so the content sits
        // inside the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.glassSurface)
                .border(1.dp, AppColors.blueSky.copy(alpha = 0.4f), RoundedCornerShape(24.dp))
                .padding(AppSpacing.spacing16)
        ) {
            // spacedBy inserts 12dp between every pair of children, including the optional banner
            // and the trailing button, so no child needs its own outer margin.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // Icon container
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(AppColors.blueSky.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The fixed contentDescription is read by accessibility services. A 36dp icon
                    // centered in the 64dp circle leaves 14dp on each side.
                    Icon(
                        imageVector = Icons.Filled.SystemUpdate,
                        contentDescription = "\u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",
                        modifier = Modifier.size(36.dp),
                        tint = AppColors.blueSky
                    )
                }

                // This fixed title is centered and uses the bold variant of titleLarge.
                Text(
                    text = "\ud83d\ude80 \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u06a9\u0627\u0646\u0627\u0644 \u06cc\u0627\u0631 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f!",
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )

                // The config's latestVersionName is interpolated into the middle of this fixed
                // sentence.
                Text(
                    text = "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f ${config.latestVersionName} \u0628\u0627 \u0628\u0647\u0628\u0648\u062f\u0647\u0627 \u0648 \u0642\u0627\u0628\u0644\u06cc\u062a\u200c\u0647\u0627\u06cc \u062c\u062f\u06cc\u062f \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0627\u0633\u062a.",
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.bodySmall
                )

                // The banner appears only for forced updates, which have no secondary button. The
                // two sets of fixed text therefore never show together.
                if (forceUpdate) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.errorSoftRed.copy(alpha = 0.12f))
                            .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.3f), RoundedCornerShape(10.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(
                            text = "\u26a0\ufe0f \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0633\u0627\u0645\u0627\u0646\u0647\u060c \u0646\u0635\u0628 \u0627\u06cc\u0646 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a.",
                            color = AppColors.errorSoftRed,
                            textAlign = TextAlign.Center,
                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // Changelog
                val finalChangeLog = config.changeLog.takeIf { !it.isNullOrBlank() } ?: "\u2022 \u0628\u0647\u0628\u0648\u062f \u0639\u0645\u0644\u06a9\u0631\u062f \u06a9\u0644\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0627\u0641\u0632\u0627\u06cc\u0634 \u067e\u0627\u06cc\u062f\u0627\u0631\u06cc \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u200c\u0647\u0627\n\u2022 \u0631\u0641\u0639 \u0645\u0634\u06a9\u0644\u0627\u062a \u06af\u0632\u0627\u0631\u0634\u200c\u0634\u062f\u0647 \u0648 \u0628\u0647\u0628\u0648\u062f \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646\u200c\u0647\u0627"
                // finalChangeLog falls back to the fixed two-line text whenever changeLog is null,
                // empty or whitespace only. For example, "  " makes isNullOrBlank true, so takeIf
                // yields null and the elvis operator picks the fallback.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.glassSurfaceElevated)
                        .border(1.dp, AppColors.glassBorder, RoundedCornerShape(14.dp))
                        .padding(AppSpacing.spacing12),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This is the fixed heading above the change log, colored like the icon.
                    Text(
                        text = "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0627\u06cc\u0646 \u0646\u0633\u062e\u0647:",
                        color = AppColors.blueSky,
                        style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    // A 20sp line height spaces out multi-line entries such as the fallback, whose
                    // two bullet lines are split by a newline.
                    Text(
                        text = finalChangeLog,
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.bodySmall.copy(lineHeight = 20.sp)
                    )
                }

                // Combined with spacedBy, this spacer widens the gap before the button to 12 + 4 +
                // 12 = 28dp.
                Spacer(Modifier.height(4.dp))

                // The installer store is looked up on each click rather than during composition.
                // It is then passed to openStorePage along with the direct, Bazaar and Myket URLs.
                GradientButton(
                    text = "\u062f\u0631\u06cc\u0627\u0641\u062a \u0648 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u2b07\ufe0f",
                    onClick = {
                        val installerStore = StoreHelper.getInstallerStore(context)
                        StoreHelper.openStorePage(
                            context,
                            installerStore,
                            config.downloadUrlDirect,
                            config.downloadUrlBazaar,
                            config.downloadUrlMyket
                        )
                        if (!forceUpdate) {
                            // Optional updates close after the store is opened. Forced updates
                            // keep the dialog up, so it is still shown when the user returns.
                            onDismissRequest()
                        }
                    }
                )

                // The secondary button is omitted for forced updates, which leaves the main button
                // as the only action.
                if (!forceUpdate) {
                    TextButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The label comes from the global_later string resource, unlike the other
                        // texts in the dialog, which are fixed in code.
                        Text(
                            stringResource(R.string.global_later),
                            color = AppColors.textMuted,
                            style = AppTypography.defaultTypography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
