/*
 * Builds the navigation drawer's content as a column that is always laid out right to left. The
 * column holds a branding row with a close button, a profile card, a scrollable menu list and a
 * logout footer. CYDrawerContent keeps one piece of state of its own, the logout-confirmation
 * flag. It reports navigation, closing, logout and the rate-review request upward through its
 * callbacks. Menu rows come from DrawerLazyListContent, which gets a navigate callback that calls
 * onNavigate and then onCloseDrawer. DrawerSectionHeader and DrawerItem are row composables drawn
 * in the same style, and DrawerItem changes its whole look on isSelected.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun CYDrawerContent(
    user: User?,
    currentRoute: String = Route.DashboardRoute.route,
    unreadNotificationsCount: Int = 0,
    onNavigate: (String) -> Unit,
    onCloseDrawer: () -> Unit,
    onLogout: () -> Unit,
    onOpenRateReview: () -> Unit = {}
) {
    // Fall back to 24dp when the reported status bar inset is below 20dp
    val rawStatusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // A reported 0dp gives 24dp, while 20dp and above, for example 28dp, passes through unchanged,
    // so the header never sits flush against the top edge.
    val topInset = if (rawStatusBarHeight < 20.dp) 24.dp else rawStatusBarHeight
    // Held with remember, so the flag survives recomposition but resets to false whenever the
    // drawer leaves and re-enters composition. The footer sets it to true, and every exit path of
    // the dialog sets it back to false.
    var showLogoutConfirmDialog by remember { mutableStateOf(false) }

    // Forces right-to-left layout for everything below, whatever the device locale.
    // Alignment.Start and the first child of each SpaceBetween row therefore land on the right
    // edge, and auto-mirrored icons flip.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // The vertical gradient runs from the raised color at the top to the base color at the
        // bottom. The horizontal padding insets every section, including the list, by the same
        // amount.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .width(260.dp)
                .background(Brush.verticalGradient(listOf(AppColors.backgroundRaisedDark, AppColors.backgroundBaseDark)))
                .padding(horizontal = AppSpacing.spacing12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column does not consume window insets itself, so this spacer is what keeps the
            // branding row below the status bar.
            Spacer(modifier = Modifier.height(topInset))

            // Branding Logo Panel
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.spacing8),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Logo and title are grouped into one child so that SpaceBetween puts them
                // together on the start side (right) and the close button on the end side (left).
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order matters here. The shadow is applied before the clip so it is
                    // not cut off, the clip then shapes the gradient fill, and the border draws
                    // last on top. The 24dp logo centered in 32dp leaves a 4dp ring of gradient.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .shadow(elevation = 6.dp, shape = CircleShape, spotColor = AppColors.infoBlue)
                            .clip(CircleShape)
                            .background(Brush.linearGradient(listOf(AppColors.infoBlue, AppColors.infoBlueDeep)))
                            .border(1.dp, AppColors.infoBlue, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(DrawableIds.ic_melrivia_logo),
                            contentDescription = "لوگوی پیک‌نما",
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                        )
                    }
                    Text(
                        text = "سامانه پیک‌نما",
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleMedium.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // Close drawer button
                IconButton(
                    onClick = onCloseDrawer,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(AppColors.glassSurfaceElevatedDark)
                        .border(1.dp, AppColors.glassBorder, CircleShape)
                ) {
                    // A 16dp glyph inside the 36dp circular button, which calls onCloseDrawer
                    // directly.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "بستن سایدبار",
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.textSecondary
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            // User Profile Info Card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.overlayDim, RoundedCornerShape(18.dp))
                    .clickable { onNavigate(Route.DashboardRoute.route) }
                    .padding(AppSpacing.spacing12)
            ) {
                // The whole card is clickable and calls onNavigate with the dashboard route. This
                // path does not go through the list's wrapper, so it does not call onCloseDrawer
                // itself. Clickable comes before padding, so the touch area and ripple cover the
                // padding as well.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The user is passed on as is, null included.
                        CYUserAvatar(user = user, size = 46.dp)
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Shows the fallback greeting whenever the expression yields null,
                            // which includes a null user.
                            Text(
                                text = user?.fullName ?: "کاربر گرامی",
                                color = Color.White,
                                style = AppTypography.defaultTypography.titleMedium.copy(
                                    fontSize = 14.5.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            // Recomputed on every recomposition. It receives null when user is
                            // null, and whatever label formatPlanName returns is shown in the pill
                            // below.
                            val planLabel = PersianDateUtils.formatPlanName(user?.activePlan)
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.infoBlueDeep.copy(alpha = 0.25f))
                                    .border(0.8.dp, AppColors.infoBlue.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                                    .padding(horizontal = 8.dp, vertical = 2.dp)
                            ) {
                                // The plan label is prefixed with a crown emoji and drawn in the
                                // accent blue at 10sp inside the translucent pill.
                                Text(
                                    text = "👑 $planLabel",
                                    color = AppColors.infoBlue,
                                    style = AppTypography.defaultTypography.labelSmall.copy(
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                        }
                    }
                    // This icon is decorative, so its null content description keeps accessibility
                    // services from announcing it. ChevronLeft is not auto-mirrored, so it points
                    // left, toward the end side in this right-to-left layout.
                    Icon(
                        imageVector = Icons.Default.ChevronLeft,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary
                    )
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.spacing8))
            // The divider is drawn at 35% of the border color's alpha, with equal spacers above
            // and below it separating the profile card from the menu list.
            HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.35f))
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // Scrollable menu list: the rows of DrawerLazyListContent, each closing the drawer after it
            // navigates.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = DrawerLazyListContent(currentRoute, { route -> onNavigate(route); onCloseDrawer() }, onCloseDrawer, onOpenRateReview)
            )

            // Logout footer
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.spacing8)
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                    .clickable { showLogoutConfirmDialog = true }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Tapping anywhere in the footer only raises the confirmation flag. onLogout runs
                // later, and only from the dialog's confirm button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The auto-mirrored exit icon is flipped by the forced right-to-left
                        // direction.
                        Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = "خروج", modifier = Modifier.size(18.dp), tint = AppColors.errorSoftRed)
                        Text(
                            text = "خروج از حساب",
                            color = AppColors.errorSoftRed,
                            style = AppTypography.defaultTypography.titleSmall.copy(
                                fontSize = 13.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // This label has no click handler of its own, so taps on it fall through to
                    // the footer's clickable and also open the confirmation dialog.
                    Text("نسخه 1.3", color = AppColors.textDisabled, style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp))
                }
            }

            // Logout confirmation dialog
            if (showLogoutConfirmDialog) {
                // AlertDialog opens in its own window, so placing it inside the column takes no
                // layout space there. Back presses, outside taps and the cancel button all clear
                // the flag. The confirm button clears the flag before calling onLogout, so the
                // dialog is gone on the next recomposition even if the drawer stays on screen.
                AlertDialog(
                    onDismissRequest = { showLogoutConfirmDialog = false },
                    confirmButton = {
                        Button(
                            onClick = { 
                                showLogoutConfirmDialog = false 
                                onLogout()
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.errorRed)
                        ) {
                            // The confirm button uses the error red container so the destructive
                            // choice stands out from the plain text cancel button.
                            Text("بله، خروج", color = Color.White)
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showLogoutConfirmDialog = false }) {
                            // The cancel button only clears the flag and reports nothing upward.
                            Text("لغو", color = AppColors.textSecondary)
                        }
                    },
                    title = {
                        Text(
                            "خروج از حساب کاربری",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    text = {
                        Text(
                            "آیا برای خروج از کاربری و بستن نشست خود در سایت اطمینان دارید؟",
                            color = AppColors.textSecondary,
                            fontSize = 12.5.sp
                        )
                    },
                    shape = RoundedCornerShape(16.dp),
                    containerColor = AppColors.accentTeal
                )
            }
            
            // This spacer keeps an 8dp gap between the logout footer and the bottom of the drawer.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Draws a compact section label: the icon string is rendered as plain 12sp text, for example an
 * emoji, not as a vector, followed by the title in the accent blue at 85% alpha. The 12dp
 * horizontal padding matches DrawerItem's inner padding, so header text lines up with item icons.
 */
@Composable
internal fun DrawerSectionHeader(title: String, icon: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = icon, fontSize = 12.sp)
        Text(
            text = title,
            color = AppColors.infoBlue.copy(alpha = 0.85f),
            style = AppTypography.defaultTypography.labelSmall.copy(
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Draws one menu row. Tapping anywhere on it calls onClick and nothing else, so any closing of the
 * drawer is up to the caller. isSelected switches the background gradient, border, icon tint, text
 * color and font weight together. A badge pill is shown only when badgeText is non-null.
 */
@Composable
internal fun DrawerItem(
    title: String,
    icon: ImageVector,
    badgeText: String? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    // When the row is not selected, a transparent-to-transparent gradient is used instead of
    // skipping the background. This keeps a single background(Brush) call for both states.
    val highlightBrush = if (isSelected) {
        Brush.horizontalGradient(listOf(AppColors.infoBlueDeep.copy(alpha = 0.35f), AppColors.accentCyan))
    } else {
        Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))
    }

    // When the row is not selected, an empty Modifier is used. Because it is chained after
    // background, the selected border draws over the clipped gradient.
    val selectedBorder = if (isSelected) Modifier.border(1.dp, AppColors.infoBlue.copy(alpha = 0.6f), RoundedCornerShape(14.dp)) else Modifier

    // The clip comes before background and clickable, so both the fill and the ripple follow the
    // 14dp rounded shape. Padding comes after clickable, so the padded area is part of the touch
    // target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(highlightBrush)
            .then(selectedBorder)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative because the title text beside it already names the row.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isSelected) AppColors.infoBlue else AppColors.textSecondary
                )
                Text(
                    text = title,
                    color = if (isSelected) Color.White else AppColors.textPrimary,
                    style = AppTypography.defaultTypography.titleSmall.copy(
                        fontSize = 13.5.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
                    )
                )
            }

            // A null badgeText hides the badge entirely. Any non-null text is drawn in red inside
            // the pill at the row's end side.
            if (badgeText != null) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.errorRed.copy(alpha = 0.15f))
                        .border(0.5.dp, AppColors.errorRed.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = badgeText,
                        color = AppColors.errorRed,
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontSize = 9.5.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
