/*
 * Draws the fixed header of the channels screen: a back button, a centred title and an add button
 * in one row, laid out below the status bar. The composable holds no state of its own and hands
 * both taps to the caller through its two callbacks. The small helpers above it only read or write
 * the value of a Compose State or MutableState, so a write recomposes anything that reads that
 * state.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

private fun getUiState(state: State<ChannelsUiState>): ChannelsUiState = state.value

/**
 * Assigning to MutableState.value schedules recomposition of every composable that read the old
 * value.
 */
internal fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getConnector(state: MutableState<PlatformConnector>): PlatformConnector = state.value

private fun setConnector(state: MutableState<PlatformConnector>, connector: PlatformConnector) {
    state.value = connector
}

internal fun getInputText(state: MutableState<String>): String = state.value

private fun setInputText(state: MutableState<String>, text: String) {
    state.value = text
}

private fun getTextValue(state: MutableState<String>): String = state.value

private fun isVisible(state: MutableState<Boolean>): Boolean = state.value

/**
 * Both lambdas are called directly by the buttons, so the caller decides what back and add mean.
 */
@Composable
internal fun ChannelsTopBar(
    onAddClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // The 20dp threshold and the 24dp fallback differ: a reported 0dp or 19dp becomes 24dp, while
    // 22dp or 28dp is kept unchanged.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Keep a minimum top inset when the status bar reports less than 20dp
    val topPadding = if (statusBarPadding < 20.dp) 24.dp else statusBarPadding
    // The background is applied before the paddings, so the bar colour also fills the status bar
    // strip. The paddings add up, so the content sits at topPadding plus topBarVerticalPadding
    // from the top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.topBarBackground)
            .padding(top = topPadding)
            .padding(
                horizontal = AppSpacing.topBarHorizontalPadding,
                vertical = AppSpacing.topBarVerticalPadding
            )
    ) {
        // SpaceBetween puts the back button at the start, the add button at the end and the title
        // between them. In a right-to-left layout the row is mirrored, and the auto-mirrored arrow
        // flips with it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clip comes before background, so the 42dp fill is a circle, and the border is traced
            // on the same circle.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(AppColors.glassSurfaceElevatedDark)
                    .border(1.dp, AppColors.glassBorder, CircleShape)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "بازگشت",
                    tint = Color.White
                )
            }
            // The copy overrides only the size and weight of titleLarge and keeps its other
            // attributes.
            Text(
                text = "\u06a9\u0627\u0646\u0627\u0644\u200c\u0647\u0627 \u0648 \u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646\u200c\u0647\u0627",
                color = Color.White,
                style = AppTypography.defaultTypography.titleLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Shadow is placed before clip so the clip does not cut it off. The spot colour tints
            // the glow, and the default linear gradient runs from the top-left corner to the
            // bottom-right.
            IconButton(
                onClick = onAddClick,
                modifier = Modifier
                    .size(42.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = CircleShape,
                        spotColor = AppColors.infoBlue
                    )
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(listOf(AppColors.infoBlueDeep, AppColors.blueNavy))
                    )
                    .border(1.dp, AppColors.infoBlue, CircleShape)
            ) {
                // The content description is the label screen readers announce for this button.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "افزودن کانال",
                    tint = Color.White
                )
            }
        }
    }
}
