/*
 * Holds the fixed pieces of the exit review sheet as lambdas in one object, each typed with the
 * receiver its slot expects. The close icon has no receiver, for IconButton content. The five-star
 * hint takes AnimatedVisibilityScope, and the two text-button labels take RowScope.
 */
package ir.melrivia.app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

internal object ExitReviewBottomSheetLambdas {
    /**
     * Drawn at 18dp in the secondary text colour, smaller than the IconButton that hosts it.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "بستن",
            modifier = androidx.compose.ui.Modifier.size(18.dp),
            tint = AppColors.textSecondary,
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility's
     * content; the body itself does not use the scope.
     */
    val bodyTextLambda:
        @Composable
        AnimatedVisibilityScope.() -> Unit = {
            Text(
                text = "با ثبت نظر و امتیاز ۵ ستاره، به ما در افزودن امکانات جدید کمک می‌کنید.",
                modifier = androidx.compose.ui.Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                style =
                    AppTypography.defaultTypography.bodySmall.copy(
                        fontSize = 11.5.sp,
                        lineHeight = 17.sp,
                    ),
            )
        }

    /**
     * Regular weight in the secondary colour, so it reads quieter than the bold stay label, though
     * both are 11sp.
     */
    val exitButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "خروج از برنامه",
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp),
        )
    }

    /**
     * Bold and in the sky-blue accent so it stands out from the exit label beside it.
     */
    val stayButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "بعداً نظر می‌دهم",
            color = AppColors.blueSky,
            style =
                AppTypography.defaultTypography.labelSmall.copy(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                ),
        )
    }
}
