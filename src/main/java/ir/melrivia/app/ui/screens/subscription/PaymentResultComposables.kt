/*
 * Stores fixed Persian text labels as composable lambdas with a RowScope receiver, so row slots
 * such as button content reuse one instance per label.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.theme.AppTypography

object PaymentResultComposables {
    val backToDashboardLambda: @Composable RowScope.() -> Unit = {
        Text("بازگشت به داشبورد اصلی", style = AppTypography.bodyMedium)
    }

    /**
     * Renders the support label in bodySmall, the same style as the home label below.
     */
    val subscriptionTitleLambda: @Composable RowScope.() -> Unit = {
        Text("🎧 پشتیبانی و تیکت", style = AppTypography.bodySmall)
    }

    val backToHomeLambda: @Composable RowScope.() -> Unit = {
        Text("بازگشت به خانه", style = AppTypography.bodySmall)
    }
}
