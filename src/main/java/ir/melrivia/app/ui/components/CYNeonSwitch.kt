/*
 * Wraps the Material3 Switch and passes its state and callback through unchanged, replacing only
 * its color set.
 */
package ir.melrivia.app.ui.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ir.melrivia.app.ui.theme.AppColors

/**
 * Switch in the app's neon style: a cyan-blue track when on, a glass track when off.
 */
@Composable
fun CYNeonSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The switch holds no state of its own. The caller must update checked inside onCheckedChange,
    // or the toggle will not move.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = AppColors.infoBlue,
            checkedBorderColor = AppColors.accentCyan,
            uncheckedThumbColor = AppColors.textSecondary,
            uncheckedTrackColor = AppColors.glassSurfaceElevated,
            uncheckedBorderColor = AppColors.glassBorder
        )
    )
}
