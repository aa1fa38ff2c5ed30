/*
 * Holds one reusable composable that draws an 18dp refresh icon, tinted info blue, labelled for
 * retry.
 */
package ir.melrivia.app.ui.screens.history

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

/**
 * The lambda is created once and shared by every caller.
 */
object ComposableSingletonsHistoryScreen {

    // آیکون دکمه تلاش مجدد
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            "تلاش مجدد",
            Modifier.size(18.dp),
            AppColors.infoBlue
        )
    }
}
