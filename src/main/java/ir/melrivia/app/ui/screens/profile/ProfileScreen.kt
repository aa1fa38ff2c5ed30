/*
 * Renders the profile screen: it starts a profile load, shows the rating sheet and the update and
 * logout dialogs when their flags are set, and lists the profile content inside a scaffold with a
 * top bar and bottom navigation. Screen state comes from ProfileViewModel and is collected with
 * lifecycle awareness, while the logout-confirm flag is local UI state. Both state holders are
 * passed as objects into ProfileListContent, so the list reads the same values this function
 * checks. Avatar picking runs through an activity-result launcher that converts the chosen file to
 * Base64 before it calls the view model.
 */
package ir.melrivia.app.ui.screens.profile

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.UriUtils
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.CYRateReviewBottomSheet
import ir.melrivia.app.ui.components.CYUpdateDialog
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.backgroundBase
import ir.melrivia.app.ui.theme.backgroundRaised
import ir.melrivia.app.ui.theme.blueSky
import ir.melrivia.app.ui.theme.glassBorder
import ir.melrivia.app.ui.theme.statusRed
import ir.melrivia.app.ui.theme.textPrimary
import ir.melrivia.app.ui.theme.textSecondary

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit
) {
    // The State holder is kept alongside the delegated value because ProfileListContent receives
    // the holder itself, not a snapshot of the current state.
    val uiStateHolder = viewModel.state.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    // Held as a MutableState object so ProfileListContent shares the same flag that controls the
    // logout dialog below; remember, unlike rememberSaveable, loses it on configuration change.
    val showLogoutConfirmState = remember { mutableStateOf(false) }
    var showLogoutConfirm by showLogoutConfirmState
    val context = LocalContext.current

    // GetContent hands back a null Uri when the user cancels, and then nothing is uploaded.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            if (uri != null) {
                val name = UriUtils.getFileName(context, uri)
                // When the Base64 conversion returns null, the upload is skipped without telling
                // the user; a null file name falls back to avatar.jpg.
                val base64 = UriUtils.uriToBase64(context, uri)
                if (base64 != null) {
                    viewModel.uploadAvatar(base64, name ?: "avatar.jpg")
                }
            }
        }
    )

    // Keyed on Unit, so the load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadProfile()
    }

    if (uiState.showRateModal) {
        // With no existing review, the sheet opens at rating 5 with an empty comment; an existing
        // review with rating 3 prefills 3 and its comment, and any admin reply is passed through.
        val initialRating = uiState.userReview?.rating ?: 5
        val initialComment = uiState.userReview?.comment ?: ""
        CYRateReviewBottomSheet(
            onDismissRequest = viewModel::dismissRateModal,
            onSubmitReview = { rating, c, s ->
                viewModel.submitReview(rating, c, s)
            },
            initialRating = initialRating,
            initialComment = initialComment,
            adminReply = uiState.userReview?.adminReply
        )
    }

    // The update dialog shows whenever updateConfig is non-null; the same dismiss handler serves
    // this dialog and the no-update dialog.
    uiState.updateConfig?.let { config ->
        CYUpdateDialog(
            config = config,
            onDismissRequest = viewModel::dismissUpdateDialog
        )
    }

    if (uiState.showNoUpdateDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissUpdateDialog,
            title = { Text("بروزرسانی") },
            text = { Text("شما از آخرین نسخه برنامه استفاده می‌کنید.") },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissUpdateDialog() }) {
                    Text("باشه")
                }
            },
            containerColor = backgroundRaised
        )
    }

    if (showLogoutConfirm) {
        // Confirming calls viewModel.logout first, then clears the local flag, and only then calls
        // onLogout so the caller can navigate away; cancelling or dismissing only clears the flag.
        AlertDialog(
            onDismissRequest = { showLogoutConfirm = false },
            title = { Text("خروج از حساب") },
            text = { Text("آیا خارج شدن از حساب کاربری خود اطمینان دارید؟") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.logout()
                    showLogoutConfirm = false
                    onLogout()
                }) {
                    Text("بله، خروج کن", color = statusRed)
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutConfirm = false }) {
                    Text("انصراف")
                }
            },
            containerColor = backgroundRaised,
            shape = RoundedCornerShape(16.dp)
        )
    }

    // Back is signalled through onNavigate with the literal "back", and the bottom nav is told the
    // profile route is current so that tab is marked selected.
    Scaffold(
        topBar = {
            CYGlassTopBar(title = "👤 پروفایل و حساب کاربری", showBack = true, onBack = { onNavigate("back") })
        },
        bottomBar = {
            CYFloatingBottomNav(
                currentRoute = Route.ProfileRoute.route,
                onTabSelected = onNavigate
            )
        },
        containerColor = backgroundBase
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16),
            content = ProfileListContent(uiStateHolder, imagePickerLauncher, onNavigate, viewModel, showLogoutConfirmState)
        )
    }
}

/**
 * Draws one tappable menu row with a tinted leading icon, the title, and a trailing chevron, plus
 * an optional divider underneath; showDivider defaults to true, so callers pass false where no
 * line should follow.
 */
@Composable
internal fun ProfileMenuItem(
    title: String,
    icon: ImageVector,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    // The click target is the whole column, so taps on the divider area also trigger onClick.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.spacing12),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both icons have a null contentDescription, so accessibility services announce
                // only the title text.
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = blueSky)
                Spacer(modifier = Modifier.width(AppSpacing.spacing12))
                Text(
                    text = title,
                    color = textPrimary,
                    style = AppTypography.bodyLarge
                )
            }
            // SpaceBetween pushes the chevron to the far edge opposite the icon and title group,
            // following the current layout direction.
            Icon(Icons.Default.ChevronLeft, contentDescription = null, modifier = Modifier.size(20.dp), tint = textSecondary)
        }
        if (showDivider) {
            // A half-dp line drawn with glassBorder at 40% alpha.
            HorizontalDivider(thickness = 0.5.dp, color = glassBorder.copy(alpha = 0.4f))
        }
    }
}
