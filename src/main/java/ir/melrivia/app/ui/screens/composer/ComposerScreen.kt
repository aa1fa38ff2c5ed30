/*
 * Wires the composer's view model state, three pieces of local UI state and two activity-result
 * launchers into the list content and into the overlays drawn after the Scaffold. The list content
 * receives the state holder and the remembered flags, and sets those flags to open the media sheet
 * or the date picker. The sheet's actions launch a picker whose single result goes to uploadMedia.
 * The date dialog writes the ISO time to the view model and the readable label locally, and the
 * result dialog clears everything through resetState.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.CYJalaliDateTimePickerDialog
import ir.melrivia.app.ui.components.CYPostSendResultDialog
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Default chip text, used for the initial label and again whenever scheduling is turned off.
 */
private const val IMMEDIATE_LABEL = "⚡ ارسال فوری"

/**
 * Post composer: the list parts of ComposerListContent, the media-type sheet with its pickers, the
 * Jalali schedule picker and the send-result dialog. Limits (4096 characters, 10 files, 50 MB
 * each, at least one destination) are enforced by ComposerViewModel and PublishClickAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposerScreen(viewModel: ComposerViewModel, onNavigate: (String) -> Unit) {
    val context = LocalContext.current
    // The State holder is passed down as is, so the list content reads fresh values on each
    // recomposition.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val showMediaTypeSheet = remember { mutableStateOf(false) }
    val showJalaliDatePicker = remember { mutableStateOf(false) }
    // Only display text lives here; the chosen time itself is scheduledAt in the view model.
    // Because the label is remembered, it restarts as the immediate text when the screen re-enters
    // composition.
    val scheduleLabel = remember { mutableStateOf(IMMEDIATE_LABEL) }

    // Each picker returns a single item: a cancelled pick returns null and nothing is uploaded,
    // while a chosen uri is wrapped in a one-element list.
    val visualMediaPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) viewModel.uploadMedia(listOf(uri), context)
    }
    // GetContent serves the audio and any-file choices; the requested type comes from the action
    // that launches it.
    val mediaPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.uploadMedia(listOf(uri), context)
    }

    // A finished schedule turns scheduling off, so the chip goes back to the immediate label.
    LaunchedEffect(uiState.value.isScheduling) {
        if (!uiState.value.isScheduling) scheduleLabel.value = IMMEDIATE_LABEL
    }
    LaunchedEffect(uiState.value.error) {
        // Keyed on the error value, so a toast appears when the error changes to a non-null
        // string; the same message left unchanged does not toast again.
        uiState.value.error?.let { android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_SHORT).show() }
    }

    Scaffold(
        bottomBar = { CYFloatingBottomNav(currentRoute = Route.ComposerRoute.route, onTabSelected = onNavigate) },
        containerColor = AppColors.backgroundBaseDark
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = AppSpacing.spacing16),
            content = ComposerListContent(viewModel, uiState, showMediaTypeSheet, onNavigate, showJalaliDatePicker, scheduleLabel, context)
        )
    }

    if (showMediaTypeSheet.value) {
        ModalBottomSheet(onDismissRequest = MediaTypeSheetDismiss(showMediaTypeSheet), containerColor = AppColors.backgroundRaised) {
            Column(modifier = Modifier.padding(bottom = AppSpacing.spacing24)) {
                // Three entries share the visual-media launcher and two share the content
                // launcher; the pair list is rebuilt on each recomposition of the open sheet.
                listOf(
                    "🖼️ تصویر" to PhotoPickerSheetAction(visualMediaPickerLauncher, showMediaTypeSheet),
                    "🎬 ویدیو" to VideoPickerSheetAction(visualMediaPickerLauncher, showMediaTypeSheet),
                    "🎞️ تصویر و ویدیو" to ImageAndVideoPickerSheetAction(visualMediaPickerLauncher, showMediaTypeSheet),
                    "🎵 صدا / موزیک" to AudioPickerSheetAction(mediaPickerLauncher, showMediaTypeSheet),
                    "📄 فایل / سند" to AnyFilePickerSheetAction(mediaPickerLauncher, showMediaTypeSheet)
                ).forEach { (label, action) ->
                    Text(
                        text = label,
                        color = AppColors.textPrimary,
                        style = AppTypography.bodyLarge,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = action).padding(AppSpacing.spacing16)
                    )
                }
            }
        }
    }

    if (showJalaliDatePicker.value) {
        // A blank scheduledAt is passed as null. onImmediate only disables scheduling; the label
        // returns to the immediate text through the effect keyed on isScheduling. In this code
        // only onDismissRequest hides the dialog.
        CYJalaliDateTimePickerDialog(
            initialIsoDate = uiState.value.scheduledAt.ifBlank { null },
            onConfirm = { isoDate, displayDate ->
                viewModel.setScheduledAt(isoDate)
                scheduleLabel.value = displayDate
            },
            onImmediate = { viewModel.setScheduleEnabled(false) },
            onDismissRequest = { showJalaliDatePicker.value = false }
        )
    }

    if (uiState.value.showResultSheet) {
        // onViewReports resets state before navigating, so showResultSheet is cleared and the
        // dialog is not shown again on return.
        CYPostSendResultDialog(
            isScheduled = uiState.value.isScheduledSuccess,
            scheduledSummary = uiState.value.scheduledDateJalali,
            results = uiState.value.successResults,
            onDismiss = { viewModel.resetState() },
            onViewReports = {
                viewModel.resetState()
                onNavigate(Route.HistoryRoute.route)
            }
        )
    }
}
