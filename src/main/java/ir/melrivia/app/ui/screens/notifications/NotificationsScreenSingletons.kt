/*
 * Holds the notifications screen's fixed composable content as lambdas stored once in an object,
 * so callers pass the same instance each time instead of building a new lambda per composition.
 * One lambda fills a row-style slot, and the other two are lazy list item bodies.
 */
package ir.melrivia.app.ui.screens.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

internal object NotificationsScreenSingletons {
    /**
     * Icon, 4dp gap, then label, all tinted blueSky; the text carries the meaning, so the icon has
     * no content description.
     */
    val markAllReadButton: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.DoneAll, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.blueSky)
        Spacer(Modifier.width(4.dp))
        Text(
            text = "همه خوانده شد",
            color = AppColors.blueSky,
            style = AppTypography.defaultTypography.labelSmall
        )
    }

    /**
     * Vertical gap of spacing12 for use as a lazy list item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing12))
    }

    /**
     * The lambda needs the LazyItemScope receiver because fillParentMaxHeight comes from it,
     * stretching the view to the list's viewport height.
     */
    val emptyState: @Composable LazyItemScope.() -> Unit = {
        EmptyStateView(
            title = "اعلان جدیدی وجود ندارد",
            subtitle = "تمامی پیام‌ها و اطلاعیه‌ها به شما نمایش داده شده‌اند.",
            modifier = Modifier.fillParentMaxHeight()
        )
    }
}
