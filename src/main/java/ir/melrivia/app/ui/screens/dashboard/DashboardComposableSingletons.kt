/*
 * Keeps three composable lambdas as fields of one object, so every caller that refers to them gets
 * the same instance: two spacers for lazy list items and a white menu icon.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppSpacing

internal object DashboardComposableSingletons {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(AppSpacing.spacing4))
        }

    /**
     * Uses a fixed 80dp height rather than an AppSpacing value.
     */
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }

    /**
     * Has no LazyItemScope receiver, unlike the two spacers, so it can fill any plain composable
     * slot.
     */
    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "منو",
            modifier = Modifier.size(22.dp),
            tint = Color.White
        )
    }
}
