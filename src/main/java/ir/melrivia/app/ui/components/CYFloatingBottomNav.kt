/*
 * Draws a floating bottom bar that reports taps through callbacks and never navigates by itself.
 * CYFloatingBottomNav compares currentRoute with each NavItem key to decide which tab is
 * highlighted, and on a tap it passes that key back through onTabSelected. Four weighted
 * NavTabItem cells sit in a row with a fixed gap in the middle, and a raised circular send button
 * is layered over that gap inside the same outer Box. NavTabItem keeps no selection state of its
 * own, so the bar changes only when the caller recomposes it with a new currentRoute.
 */
package ir.melrivia.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Floating bottom navigation bar.
 * - Raised center send button.
 * - Bottom padding follows the device navigation bar inset.
 */
@Composable
fun CYFloatingBottomNav(
    currentRoute: String,
    onTabSelected: (String) -> Unit,
    onMoreClick: (() -> Unit)? = null
) {
    // Read real device bottom navigation inset padding
    val viewNavHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Use a 12dp bottom gap when the inset is smaller than 8dp
    val navRailFloatingBottomPadding = if (viewNavHeight < 8.dp) 12.dp else viewNavHeight

    // The bottom padding comes before fillMaxWidth, so the gap sits outside the bar. An inset of
    // 0dp becomes 12dp, while an inset of 24dp is used unchanged. The horizontal spacing then
    // narrows both the bar and the area used to centre the send button. BottomCenter pins that
    // button to the bar's bottom edge before its own offset lifts it.
    Box(
        modifier = Modifier
            .padding(bottom = navRailFloatingBottomPadding)
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.spacing12),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Core Base Navigation Glassmorphism Frame Container
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .shadow(
                    elevation = 20.dp,
                    shape = RoundedCornerShape(32.dp),
                    ambientColor = AppColors.backgroundBaseDark,
                    spotColor = AppColors.infoBlueDeep.copy(alpha = 0.5f)
                )
                .clip(RoundedCornerShape(32.dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            AppColors.accentTeal.copy(alpha = 0.95f),
                            AppColors.backgroundBaseDark.copy(alpha = 0.98f)
                        )
                    )
                )
                .border(
                    width = 1.dp,
                    color = AppColors.overlayDim,
                    shape = RoundedCornerShape(32.dp)
                )
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Every tab has weight 1 and the spacer has a fixed width, so the four tabs split the
            // remaining width equally and SpaceBetween has no spare room to hand out. The 64dp
            // spacer is a little wider than the 62dp button. For More, a null onMoreClick makes
            // ?.invoke() return null, and the elvis then calls onTabSelected with the Dashboard
            // key. When a handler is given, invoke returns Unit, which is non-null, so the
            // dashboard call is skipped.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tab 1: Dashboard
                NavTabItem(
                    tab = NavItem.Dashboard,
                    isSelected = currentRoute == NavItem.Dashboard.key,
                    onClick = { onTabSelected(NavItem.Dashboard.key) },
                    modifier = Modifier.weight(1f)
                )

                // Tab 2: Channels
                NavTabItem(
                    tab = NavItem.Channels,
                    isSelected = currentRoute == NavItem.Channels.key,
                    onClick = { onTabSelected(NavItem.Channels.key) },
                    modifier = Modifier.weight(1f)
                )

                // Empty Gap where center floating button overlaps
                Spacer(modifier = Modifier.width(64.dp))

                // Tab 3: Schedule
                NavTabItem(
                    tab = NavItem.Schedule,
                    isSelected = currentRoute == NavItem.Schedule.key,
                    onClick = { onTabSelected(NavItem.Schedule.key) },
                    modifier = Modifier.weight(1f)
                )

                // Tab 4: More (falls back to the dashboard when no handler is given)
                NavTabItem(
                    tab = NavItem.More,
                    isSelected = false,
                    onClick = { onMoreClick?.invoke() ?: onTabSelected(NavItem.Dashboard.key) },
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Center Raised Accent Action: Navigate to composing screen
        Column(
            modifier = Modifier
                .offset(y = (-14).dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTabSelected(NavItem.Composer.key) },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The shadow is applied before the clip, so it is drawn outside the circle instead of
            // being cut off. The border comes after the background, so its white ring is painted
            // over the gradient.
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .shadow(
                        elevation = 20.dp,
                        shape = CircleShape,
                        ambientColor = AppColors.infoBlueDeep,
                        spotColor = AppColors.infoBlue
                    )
                    .clip(CircleShape)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(
                                AppColors.infoBlue,
                                AppColors.infoBlueDeep,
                                AppColors.blueNavy
                            )
                        )
                    )
                    .border(2.dp, Color.White.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The small x and y offset only moves the icon inside the circle when drawn. It
                // leaves the 28dp layout size and the tap area unchanged.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = "ارسال پیام جدید",
                    modifier = Modifier
                        .size(28.dp)
                        .offset(x = (-2).dp, y = 2.dp),
                    tint = Color.White
                )
            }
            
            // The circle, this gap and the label together form the Column that the -14dp offset
            // raises, and the whole Column is the tap target.
            Spacer(modifier = Modifier.height(2.dp))
            
            // Both the text and its colour switch when currentRoute equals the Composer key. This
            // is the button's only selected styling, and unlike the tabs the colour change is not
            // animated.
            Text(
                text = if (currentRoute == NavItem.Composer.key) "در حال نگارش" else "ارسال پیام",
                color = if (currentRoute == NavItem.Composer.key) AppColors.infoBlue else AppColors.textSecondary,
                style = AppTypography.defaultTypography.labelSmall.copy(
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * Renders one tab cell in two forms: a bordered pill in the accent colour when selected, and a
 * plain icon-and-label column otherwise. The caller's modifier is applied first, so the row weight
 * reaches this Box.
 */
@Composable
private fun NavTabItem(
    tab: NavItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the unselected branch reads this animated value, because the selected branch uses
    // infoBlue directly. Selecting a tab therefore shows the pill at once. Deselecting starts from
    // the previous colour and fades to textSecondary.
    val contentColor by animateColorAsState(
        targetValue = if (isSelected) AppColors.infoBlue else AppColors.textSecondary,
        label = "navTabContentColor"
    )

    // fillMaxHeight makes the full height of the cell tappable, not just the icon. Setting
    // indication to null removes the ripple, and the remembered interaction source keeps one
    // instance per cell across recompositions.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The More tab is always passed isSelected false, so it only ever takes the else branch.
        if (isSelected) {
            // Padding is applied after the clip, background and border, so it sits inside the pill
            // outline and spaces the content away from it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.infoBlueDeep.copy(alpha = 0.25f))
                    .border(1.dp, AppColors.infoBlue.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // In the selected state the icon shrinks from 22dp to 20dp and the 3dp spacer
                    // is dropped. This offsets part of the 12dp of vertical padding the pill adds.
                    Icon(
                        imageVector = tab.icon,
                        contentDescription = tab.label,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.infoBlue
                    )
                    // Apart from colour, bold weight is the only text difference between the two
                    // states.
                    Text(
                        text = tab.label,
                        color = AppColors.infoBlue,
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        } else {
            // This branch has no background or border, so an unselected tab shows only its icon
            // and label on the bar's gradient.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    imageVector = tab.icon,
                    contentDescription = tab.label,
                    modifier = Modifier.size(22.dp),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.height(3.dp))
                // Here the label uses the animated contentColor, so its fade runs together with
                // the icon tint above.
                Text(
                    text = tab.label,
                    color = contentColor,
                    style = AppTypography.defaultTypography.labelSmall.copy(
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
