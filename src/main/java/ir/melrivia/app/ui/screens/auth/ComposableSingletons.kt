/*
 * Two fixed composable lambdas with a RowScope receiver, each drawing one small label in its own
 * color, so callers can pass them as Row-scoped content without building a new lambda on each
 * recomposition.
 */
package ir.melrivia.app.ui.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.theme.blueSky
import ir.melrivia.app.ui.theme.defaultTypography
import ir.melrivia.app.ui.theme.textSecondary

internal object ComposableSingletons {
    /**
     * Shares labelSmall typography with changePhoneLabel; only the text and color differ.
     */
    val resendCodeLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "🔄 ارسال مجدد کد",
            color = blueSky,
            style = defaultTypography.labelSmall
        )
    }
    val changePhoneLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "✏️ ویرایش شماره",
            color = textSecondary,
            style = defaultTypography.labelSmall
        )
    }
}
