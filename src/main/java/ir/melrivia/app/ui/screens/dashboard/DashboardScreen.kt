/*
 * Builds the main dashboard screen in Compose. DashboardScreen collects the view model's UI state
 * and wraps a Scaffold in a modal navigation drawer. It then stacks the exit, review, update,
 * thank-you and welcome-gift overlays on top of that tree. Small private wrappers pass the state,
 * coroutine scope and drawer state to top bar, bottom bar, drawer and body builders, wrapping the
 * state in rememberUpdatedState. Local flags decide which overlay is visible, and the back
 * handler, the review callback and the resume effect change them in a fixed order: a submitted
 * review opens a store page and sets a pending flag, and the next resume turns that flag into the
 * thank-you dialog. The internal cards below are stateless pieces drawn only from their parameters
 * and theme colors.
 */
package ir.melrivia.app.ui.screens.dashboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.PersianDateUtils
import app.util.StoreHelper
import ir.melrivia.app.R
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.components.CYExitConfirmBottomSheet
import ir.melrivia.app.ui.components.ExitReviewBottomSheet
import ir.melrivia.app.ui.components.ThankYouCelebrationDialog
import ir.melrivia.app.ui.components.CYUpdateDialog
import ir.melrivia.app.ui.components.WelcomeGiftCelebrationDialog
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.accentBorder
import ir.melrivia.app.ui.theme.accentCyan
import ir.melrivia.app.ui.theme.actionAccent
import ir.melrivia.app.ui.theme.backgroundBaseDark
import ir.melrivia.app.ui.theme.errorSoftRed
import ir.melrivia.app.ui.theme.glassBorder
import ir.melrivia.app.ui.theme.glassSurfaceDark
import ir.melrivia.app.ui.theme.glassSurfaceElevatedDark
import ir.melrivia.app.ui.theme.infoBlue
import ir.melrivia.app.ui.theme.infoBlueDeep
import ir.melrivia.app.ui.theme.successGreen
import ir.melrivia.app.ui.theme.textPrimary
import ir.melrivia.app.ui.theme.textSecondary
import ir.melrivia.app.ui.theme.vipAccent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for the dashboard. Overlay flags live here as local state. onNavigate receives
 * route strings, and onLogout is only forwarded to the drawer content.
 */
@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel,
    userPreferences: UserPreferences,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit = {}
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // state seen here can pause while the screen is hidden.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The drawer starts closed. The same DrawerState goes to the top bar, bottom bar, drawer
    // content and back handler, so any of them can open or close it.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // This scope is tied to this composition. It runs the suspend drawerState.close() from the
    // back handler and is handed to the child builders.
    val scope = rememberCoroutineScope()

    // Plain remember: the exit confirmation sheet is not kept if the activity is recreated.
    var showExitConfirmSheet by remember { mutableStateOf(false) }
    // Kept as a MutableState object as well as a delegated var. The drawer content receives the
    // object and can open the review sheet itself, while this function reads and writes it through
    // showExitReviewSheet.
    val showExitReviewSheetState = remember { mutableStateOf(false) }
    var showExitReviewSheet by showExitReviewSheetState
    // The installer store is looked up once per composition, and its only use is to seed
    // celebrationStoreName.
    val effectiveStore = remember { StoreHelper.getInstallerStore(context) }
    // Saveable so it survives leaving the app for the store page and coming back. The resume
    // effect turns it into showThankYouDialog.
    var pendingThankYouCelebration by rememberSaveable { mutableStateOf(false) }
    // Starts as the installer store. When a review is submitted it is replaced by the market the
    // user picked, so the thank-you dialog names the store that was opened.
    var celebrationStoreName by rememberSaveable { mutableStateOf(effectiveStore) }
    var showThankYouDialog by rememberSaveable { mutableStateOf(false) }
    // Welcome gift dialog is shown once per device
    var showWelcomeGiftDialog by remember {
        mutableStateOf(!userPreferences.welcomeGiftSeen)
    }

    // Returning users never see the welcome gift: mark it as seen right away
    if (uiState.user != null) {
        val user = uiState.user
        if (user != null &&
            !user.isNewUser &&
            !userPreferences.welcomeGiftSeen) {
            // This runs during composition as soon as a returning user is loaded. Writing the
            // preference here means later compositions start with showWelcomeGiftDialog false
            // without waiting for user data.
            userPreferences.welcomeGiftSeen = true
            showWelcomeGiftDialog = false
        }
    }

    // Users without a name are sent to complete their profile
    LaunchedEffect(uiState.user) {
        // Keyed on the user object, so the check repeats whenever a new user value arrives. A user
        // whose first and last names are both blank (empty or whitespace only) is sent to the
        // profile route; a null user does nothing.
        val currentUser = uiState.user
        if (currentUser != null && currentUser.firstName.isBlank() && currentUser.lastName.isBlank()) {
            onNavigate(Route.RegisterProfileRoute.route)
        }
    }

    LifecycleResumeEffect(Unit) {
        // Runs on every resume, including the first one, so dashboard data is reloaded each time
        // the user returns to the screen.
        viewModel.loadDashboard()
        // The review callback sets this flag just before launching the store page. On the next
        // resume it is cleared and the thank-you dialog opens, so the dialog shows at most once
        // per submission.
        if (pendingThankYouCelebration) {
            pendingThankYouCelebration = false
            showThankYouDialog = true
        }
        // Nothing needs undoing on pause, but LifecycleResumeEffect requires this block as the
        // result of its body.
        onPauseOrDispose {}
    }

    // Back closes the drawer or the open dialog/sheet first; otherwise it asks
    // for a review (if none was sent yet) or confirms the exit.
    BackHandler {
        // Each press runs exactly one branch, checked in priority order. For example, with the
        // drawer closed and the welcome gift showing, the first press dismisses the gift and saves
        // it as seen; only a later press reaches the review or exit branches.
        if (drawerState.isOpen) {
            scope.launch { drawerState.close() }
        } else if (showWelcomeGiftDialog) {
            userPreferences.welcomeGiftSeen = true
            showWelcomeGiftDialog = false
        } else if (showThankYouDialog) {
            showThankYouDialog = false
        } else if (showExitReviewSheet) {
            showExitReviewSheet = false
        } else if (!uiState.hasReviewedOnServer) {
            showExitReviewSheet = true
        } else {
            showExitConfirmSheet = true
        }
    }

    if (showExitConfirmSheet) {
        // Staying only hides the sheet. Exiting finishes the activity when the context is one, and
        // does nothing otherwise.
        CYExitConfirmBottomSheet(
            onStay = { showExitConfirmSheet = false },
            onExit = {
                val activity = context as? Activity
                activity?.finish()
            }
        )
    }

    // Global update dialog: show when updateConfig is available
    val updateConfig = uiState.updateConfig
    // The dialog stays up while updateConfig is non-null. Dismissal is handed to the view model,
    // and the dialog disappears only once the state it emits has no updateConfig.
    if (updateConfig != null) {
        CYUpdateDialog(
            config = updateConfig,
            onDismissRequest = viewModel::dismissUpdateDialog
        )
    }

    // The Box draws the overlays below after the drawer and scaffold, and therefore on top of
    // them.
    Box(modifier = Modifier.fillMaxSize()) {
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(
                    modifier = Modifier.width(260.dp),
                    drawerContainerColor = backgroundBaseDark,
                    drawerContentColor = textPrimary,
                ) {
                    // Receives the raw review sheet state, so a drawer item can open the same exit
                    // review sheet that back opens.
                    DashboardDrawerContent(uiState, scope, onNavigate, drawerState, userPreferences, onLogout, showExitReviewSheetState)
                }
            },
            drawerState = drawerState,
            gesturesEnabled = true
        ) {
            // Both bars get the drawer state so their buttons can open the drawer. The body gets
            // the Scaffold padding.
            Scaffold(
                topBar = {
                    DashboardTopBar(onNavigate, uiState, scope, drawerState)
                },
                bottomBar = {
                    DashboardBottomBar(onNavigate, scope, drawerState)
                },
                containerColor = backgroundBaseDark,
            ) { paddingValues ->
                DashboardContent(paddingValues, uiState, viewModel, onNavigate)
            }
        }

        // Overlays are rendered outside the drawer tree
        if (showExitReviewSheet) {
            // The sheet's onSubmit supplies the rating, comment, chosen market key and a
            // completion callback.
            ExitReviewBottomSheet(
                userName = uiState.user?.firstName,
                onDismiss = { showExitReviewSheet = false },
                onSubmit = { rating, comment, selectedMarket, onSubmitted ->
                    try {
                        // The comment is copied to the clipboard before the request is sent. Any
                        // exception while copying or showing the toast is swallowed, so submission
                        // still goes ahead.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip = ClipData.newPlainText("MelriVia Review", comment)
                        clipboard?.setPrimaryClip(clip)
                        Toast.makeText(context, "متن نظر شما کپی شد 📋", Toast.LENGTH_SHORT).show()
                    } catch (_: Exception) {}
                    viewModel.submitReview(rating, comment, selectedMarket) {
                        // Runs only when the view model invokes this callback. It first tells the
                        // sheet the submit finished, then records the selected market for the
                        // thank-you dialog, then opens the store.
                        onSubmitted()
                        celebrationStoreName = selectedMarket
                        val pkg = context.packageName
                        val deepLink = when (selectedMarket) {
                            "bazaar" -> Intent(Intent.ACTION_VIEW, "bazaar://details?id=$pkg".toUri())
                            "myket" -> Intent(Intent.ACTION_EDIT, "myket://comment?id=$pkg".toUri())
                            else -> Intent(Intent.ACTION_VIEW, "market://details?id=$pkg".toUri())
                        }
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the context is
                            // not an activity. If no app handles the URI, the exception is
                            // swallowed and the flags below are still set.
                            context.startActivity(deepLink.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        } catch (_: Exception) {}
                        // Set even when the launch failed. The thank-you dialog appears on the
                        // next resume of the screen, not immediately.
                        pendingThankYouCelebration = true
                        showExitReviewSheet = false
                    }
                },
                onSkipAndExit = {
                    showExitReviewSheet = false
                    val activity = context as? Activity
                    activity?.finish()
                }
            )
        }

        // Shows celebrationStoreName, which is the installer store unless a review submission
        // replaced it.
        if (showThankYouDialog) {
            ThankYouCelebrationDialog(
                userName = uiState.user?.firstName,
                marketName = celebrationStoreName,
                onDismiss = { showThankYouDialog = false }
            )
        }

        // Both fields must be exactly true. A null user or null fields mean no gift dialog, even
        // while showWelcomeGiftDialog is true.
        val hasWelcomeGift = uiState.user?.isNewUser == true &&
            uiState.user?.hasGiftSubscription == true
        if (showWelcomeGiftDialog && hasWelcomeGift) {
            // Maps the gift plan key to a display label. Only two keys are matched; anything else,
            // including null, gets the third label.
            val planLabel = when (uiState.user?.giftPlan) {
                "gold" -> "طلایی"
                "bronze" -> "برنزی"
                else -> "نقره‌ای"
            }
            WelcomeGiftCelebrationDialog(
                giftDays = uiState.user?.giftDays?.takeIf { it > 0 } ?: 14,
                giftPlan = planLabel,
                userName = uiState.user?.firstName,
                onDismiss = {
                    userPreferences.welcomeGiftSeen = true
                    showWelcomeGiftDialog = false
                }
            )
        }
    }
}

/**
 * Thin wrapper that immediately calls the value DashboardBottomNavContent returns, inside the
 * Scaffold bottom bar slot.
 */
@Composable
private fun DashboardBottomBar(
    onNavigate: (String) -> Unit,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    DashboardBottomNavContent(onNavigate, scope, drawerState)()
}

@Composable
private fun DashboardTopBar(
    onNavigate: (String) -> Unit,
    uiState: DashboardUiState,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    // rememberUpdatedState hands the builder a State that always holds the latest uiState, so it
    // reads current values rather than those from when it was built.
    TopBarContent(rememberUpdatedState(uiState), scope, drawerState, onNavigate)()
}

@Composable
private fun ColumnScope.DashboardDrawerContent(
    uiState: DashboardUiState,
    scope: CoroutineScope,
    onNavigate: (String) -> Unit,
    drawerState: DrawerState,
    userPreferences: UserPreferences,
    onLogout: () -> Unit,
    showExitReviewSheet: MutableState<Boolean>
) {
    // Builds the drawer body and calls its invoke() inside with, so the call runs with this
    // function's ColumnScope receiver available.
    with(DrawerSheetContent(rememberUpdatedState(uiState), scope, onNavigate, drawerState, userPreferences, onLogout, showExitReviewSheet)) { invoke() }
}

@Composable
private fun DashboardContent(
    paddingValues: PaddingValues,
    uiState: DashboardUiState,
    viewModel: DashboardViewModel,
    onNavigate: (String) -> Unit
) {
    // Wraps uiState with rememberUpdatedState, as the top bar does, and passes the Scaffold
    // padding to Content.
    SwipeRefreshContent(rememberUpdatedState(uiState), viewModel, onNavigate).Content(paddingValues)
}

/**
 * Messenger chip: logo, name, count and a green status dot.
 * Optional click handler.
 */
@Composable
internal fun MessengerStatusChip(
    name: String,
    count: String,
    color: Color,
    drawableRes: Int,
    onClick: (() -> Unit)? = null
) {
    // Modifier order matters here. clip comes before background, border and clickable, so the
    // fill, outline and press ripple all follow the 16dp rounded shape. Padding comes last, so the
    // padded area is part of the touch target. Without onClick, no clickable modifier is added at
    // all.
    Box(
        modifier = Modifier
            .width(62.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(glassSurfaceDark)
            .border(1.dp, glassBorder, RoundedCornerShape(16.dp))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 4.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Circular logo container with colored background
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                // The logo is drawn at 18dp inside a 32dp circle filled with color at 18% alpha.
                // Its content description is the chip name.
                Image(
                    painter = painterResource(drawableRes),
                    contentDescription = name,
                    modifier = Modifier.size(18.dp)
                )
            }
            Text(
                text = name,
                color = textPrimary,
                style = AppTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
            )
            // count is shown exactly as passed in. The status dot below is always successGreen,
            // and no parameter changes it.
            Text(
                text = count,
                color = textSecondary,
                style = AppTypography.labelSmall.copy(fontSize = 9.sp)
            )
            // Green status dot
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(successGreen)
            )
        }
    }
}


/**
 * Top bar: menu button, MelriVia logo and name, notification bell.
 */
@Composable
internal fun DashboardAppBar(
    unreadCount: Int,
    onMenuClick: () -> Unit,
    onNotificationClick: () -> Unit
) {
    // Takes the status bar's top inset in dp and replaces anything below 20dp with 24dp. For
    // example, 0dp (no inset reported) becomes 24dp while 28dp is kept, so the bar never sits
    // flush against the top edge.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val topPadding = if (statusBarTop < 20.dp) 24.dp else statusBarTop
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundBaseDark)
            .padding(top = topPadding)
            .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing12)
    ) {
        // SpaceBetween puts the menu button at one end and the bell at the other, with the logo
        // group between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 1. Menu button
            IconButton(
                onClick = onMenuClick,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(glassSurfaceElevatedDark)
                    .border(1.dp, glassBorder, CircleShape)
            ) {
                Icon(
                    Icons.Default.Menu,
                    "منو",
                    modifier = Modifier.size(22.dp),
                    tint = Color.White
                )
            }

            // 2. Center logo and title
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The gradient fills the 34dp circle behind the logo. The shadow uses the same
                // blue as its spot color, giving a blue glow.
                val logoGradient = Brush.linearGradient(listOf(infoBlue, infoBlueDeep))
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .shadow(8.dp, CircleShape, spotColor = infoBlue)
                        .clip(CircleShape)
                        .background(logoGradient)
                        .border(1.dp, infoBlue, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A 26dp logo clipped to a circle, leaving a 4dp ring of gradient around it
                    // inside the 34dp box.
                    Image(
                        painter = painterResource(R.drawable.ic_melrivia_logo),
                        contentDescription = "لوگوی رسمی کانال یار",
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                    )
                }
                Text(
                    text = "MelriVia",
                    color = Color.White,
                    style = AppTypography.titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                )
            }

            // 3. Notification button with unread dot
            Box(contentAlignment = Alignment.Center) {
                IconButton(
                    onClick = onNotificationClick,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(glassSurfaceElevatedDark)
                        .border(1.dp, glassBorder, CircleShape)
                ) {
                    // The bell turns blue while any notification is unread and stays white
                    // otherwise.
                    Icon(
                        Icons.Default.Notifications,
                        "اعلان‌ها",
                        modifier = Modifier.size(22.dp),
                        tint = if (unreadCount > 0) infoBlue else Color.White
                    )
                }
                // Only the presence of unread items is shown. Any positive count draws the same
                // 10dp dot, nudged 2dp past the button's top-end corner, and the number itself is
                // never displayed. Zero or negative counts draw nothing.
                if (unreadCount > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 2.dp, y = (-2).dp)
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(errorSoftRed)
                            .border(1.dp, backgroundBaseDark, CircleShape)
                    )
                }
            }
        }
    }
}


/**
 * Recent post card: rocket avatar, title, subtitle and a success check or failure mark.
 */
@Composable
internal fun RecentPostCard(
    title: String,
    subtitle: String,
    isSuccess: Boolean,
    onClick: (() -> Unit)? = null
) {
    // Same pattern as the chip: clip comes before background, border and the optional clickable.
    // The 12dp padding sits inside the touch area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(glassSurfaceDark)
            .border(1.dp, glassBorder, RoundedCornerShape(20.dp))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(AppSpacing.spacing12)
    ) {
        // The leading group has weight 1, so long titles squeeze that group instead of pushing the
        // 34dp status circle off the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Leading: rocket avatar + info
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(54.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(accentCyan)
                        .border(1.dp, accentBorder, RoundedCornerShape(14.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Decorative, so it has no content description. The rocket is the same for
                    // every post.
                    Icon(
                        Icons.Default.RocketLaunch,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = infoBlue
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = title,
                        color = Color.White,
                        style = AppTypography.titleSmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = subtitle,
                        color = textSecondary,
                        style = AppTypography.bodySmall.copy(fontSize = 11.sp)
                    )
                }
            }

            // Trailing: green check circle on success, red mark on failure
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background((if (isSuccess) successGreen else errorSoftRed).copy(alpha = 0.2f))
                    .border(1.dp, if (isSuccess) successGreen else errorSoftRed, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // isSuccess picks the icon, description, tint, 20%-alpha fill and border together,
                // so success and failure styling never mix.
                Icon(
                    if (isSuccess) Icons.Default.Check else Icons.Default.Close,
                    contentDescription = if (isSuccess) "ارسال موفق" else "ارسال ناموفق",
                    modifier = Modifier.size(18.dp),
                    tint = if (isSuccess) successGreen else errorSoftRed
                )
            }
        }
    }
}


/**
 * Fixed-height stat tile with the value on top, the title below it and a tinted icon at the
 * bottom. The caller's modifier comes first, so a weight or width from the parent Row applies
 * before the 115dp height is set.
 */
@Composable
internal fun StatCard(
    title: String,
    value: String,
    icon: ImageVector,
    accentColor: Color,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .height(115.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(glassSurfaceDark)
            .border(1.dp, glassBorder, RoundedCornerShape(20.dp))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = AppSpacing.cardPadding, vertical = AppSpacing.spacing12),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxHeight with SpaceBetween spreads the three children over the 115dp height minus
        // padding, so the icon stays at the bottom whatever the value length.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxHeight()
        ) {
            Text(
                text = value,
                color = Color.White,
                style = AppTypography.headlineMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp
                )
            )
            Text(
                text = title,
                color = textSecondary,
                style = AppTypography.labelSmall.copy(fontSize = 11.sp)
            )

            // Small round icon box
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                // The icon takes accentColor at full strength over a circle of the same color at
                // 15% alpha.
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = accentColor
                )
            }
        }
    }
}

/**
 * Subscription summary card. When active it shows a crown, the plan name and days left; when not,
 * it shows a warning and a renewal prompt. Tapping the card calls onClick in both states.
 */
@Composable
internal fun SubscriptionCard(planName: String, daysRemaining: Int, isSubscribed: Boolean = true, onClick: () -> Unit) {
    // Active requires both the flag and at least one day left. isSubscribed true with 0 days and
    // isSubscribed false with any day count both render as expired.
    val isActive = isSubscribed && daysRemaining > 0
    // Expired cards switch the border and shadow to translucent red; active ones use the accent
    // border and a deep blue shadow.
    val borderColor = if (!isActive) errorSoftRed.copy(alpha = 0.5f) else accentBorder
    val shadowColor = if (!isActive) errorSoftRed.copy(alpha = 0.3f) else infoBlueDeep.copy(alpha = 0.4f)

    // shadow comes before clip, so the shadow is drawn outside the 24dp rounded shape instead of
    // being cut off.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp, RoundedCornerShape(24.dp), spotColor = shadowColor)
            .clip(RoundedCornerShape(24.dp))
            .background(
                Brush.verticalGradient(listOf(accentCyan, glassSurfaceDark))
            )
            .border(1.dp, borderColor, RoundedCornerShape(24.dp))
            .clickable { onClick() }
            .padding(AppSpacing.spacing16)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = if (!isActive) "⚠️" else "👑",
                        fontSize = 18.sp
                    )
                    // Active cards pass planName through PersianDateUtils.formatPlanName. Expired
                    // cards ignore planName and show a fixed label.
                    Text(
                        text = if (!isActive) "اشتراک منقضی شده" else PersianDateUtils.formatPlanName(planName),
                        color = if (!isActive) errorSoftRed else Color.White,
                        style = AppTypography.titleMedium.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    )
                    if (isActive) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(vipAccent.copy(alpha = 0.2f))
                                .border(0.5.dp, vipAccent, RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "VIP",
                                color = vipAccent,
                                style = AppTypography.labelSmall.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 9.sp
                                )
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(errorSoftRed.copy(alpha = 0.2f))
                                .border(0.5.dp, errorSoftRed, RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "منقضی",
                                color = errorSoftRed,
                                style = AppTypography.labelSmall.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 9.sp
                                )
                            )
                        }
                    }
                }
                // In the active state, daysRemaining is converted to Persian digits before the
                // suffix is appended. The expired state shows a fixed renewal label in
                // actionAccent.
                Text(
                    text = if (!isActive) "تمدید اشتراک ➔" else PersianDateUtils.toPersianDigits(daysRemaining) + " روز باقیمانده",
                    color = if (!isActive) actionAccent else textSecondary,
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
            }
            // Progress bar: remaining days out of 30
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(glassSurfaceElevatedDark)
            ) {
                // The bar is filled only when active. Its width is daysRemaining divided by 30,
                // clamped to 0.1..1. For example, 1 day gives 0.033, raised to 0.1; 15 days gives
                // 0.5; 45 days gives 1.0, so 30 days or more fills the bar.
                if (isActive) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth((daysRemaining / 30f).coerceIn(0.1f, 1f))
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(3.dp))
                            .background(Brush.horizontalGradient(listOf(infoBlueDeep, infoBlue)))
                    )
                }
            }
        }
    }
}
