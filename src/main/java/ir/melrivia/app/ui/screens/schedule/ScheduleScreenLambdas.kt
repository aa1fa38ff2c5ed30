/*
 * Holds the spacer and icon content for the schedule screen, each stored as a composable lambda in
 * a singleton object. Object properties are initialized once, so every caller gets the same lambda
 * instance instead of a new one on each recomposition. The spacer lambdas take a LazyItemScope
 * receiver, so they fit only where a lazy list item is expected.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

// Shared composable lambdas used by ScheduleScreen's list items and icon buttons.
internal object ScheduleScreenLambdas {

    /**
     * Gap between list entries, taken from the shared theme spacing rather than a fixed dp value.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing4))
    }

    /**
     * Fixed 80dp of trailing space added as a list item.
     */
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }

    /**
     * Each icon passes its text as the accessibility content description, then size and tint, all
     * by position, so the argument order must stay in step with Icon's parameters.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "بازگشت",
            Modifier.size(20.dp),
            Color.White
        )
    }

    val addIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Add,
            "زمان\u200cبندی جدید",
            Modifier.size(22.dp),
            Color.White
        )
    }

    /**
     * Smaller than the other icons and tinted with the theme's error color, unlike the white
     * header icons.
     */
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.DeleteOutline,
            "حذف",
            Modifier.size(18.dp),
            AppColors.errorSoftRed
        )
    }

    /**
     * Both chevrons share size and tint and differ only in glyph and description.
     */
    val chevronRightIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.ChevronRight,
            "ماه قبل",
            Modifier.size(20.dp),
            AppColors.infoBlue
        )
    }

    val chevronLeftIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.ChevronLeft,
            "ماه بعد",
            Modifier.size(20.dp),
            AppColors.infoBlue
        )
    }
}
