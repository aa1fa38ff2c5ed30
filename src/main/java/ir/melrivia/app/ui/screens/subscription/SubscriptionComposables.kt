/*
 * Holds reusable composable lambdas: two lazy-list spacers, a centered loading spinner and a
 * refresh icon. As object properties each is created once, so passing one to a lazy item or icon
 * slot reuses the same instance.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

object SubscriptionComposables {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing8))
    }

    /**
     * Spans the full width with padding so the spinner sits centered in a list item of its own.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(AppSpacing.spacing24), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.blueSky)
        }
    }

    /**
     * Has no receiver, so it fits plain icon slots; the content description gives screen readers
     * the refresh label.
     */
    val refreshIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = "بروزرسانی", tint = AppColors.blueSky)
    }

    val spacer20Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
}
