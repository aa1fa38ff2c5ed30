/*
 * Holds fixed composable lambdas for the stats screen: back, delete and refresh icons, two list
 * spacers, and two empty-state blocks. The icon lambdas take no receiver, so they fit plain
 * composable slot parameters. The spacer and empty-state lambdas carry a LazyItemScope receiver,
 * so they can be passed straight as the content of a lazy list item. Since each is a val on an
 * object, every caller gets the same lambda instance on every recomposition. Colors, spacing and
 * text styles come from the app theme objects.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

// Static composable lambdas of the stats screen, created once and shared as singletons.
// They capture no state.
internal object StatsScreenLambdas {
    /**
     * The content description gives the icon a spoken label for accessibility. The white tint
     * fixes its color regardless of the surrounding content color.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "بازگشت",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }

    /**
     * The soft red tint marks the action as destructive. At 18dp it is drawn slightly smaller than
     * the back icon.
     */
    internal val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.DeleteOutline,
            contentDescription = "حذف از صف",
            modifier = Modifier.size(18.dp),
            tint = AppColors.errorSoftRed
        )
    }

    /**
     * Uses the theme's spacing token, so changing AppSpacing.spacing4 changes the gap between list
     * items.
     */
    internal val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(AppSpacing.spacing4))
    }

    /**
     * Unlike the item spacer, this height is a fixed 80dp rather than a theme token. Placed at the
     * end of a list, it leaves that much empty space below the last item.
     */
    internal val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * Empty-state block for an empty queue of scheduled messages, with an icon over two lines of
     * centered text.
     */
    internal val emptyStateIconLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description makes screen readers skip the icon. The text lines
                // below carry the meaning.
                Icon(
                    imageVector = Icons.Default.EventAvailable,
                    contentDescription = null,
                    modifier = Modifier.size(42.dp),
                    tint = AppColors.infoBlue.copy(alpha = 0.6f)
                )
                Text(
                    text = "صف پیام\u200cهای زمان\u200cبندی شده خالی است",
                    color = Color.White,
                    style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "می\u200cتوانید از بخش «ارسال پیام جدید» پیام\u200cهای آینده را زمان\u200cبندی کنید.",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Empty-state block shown when no sent-message reports match the current search or filter. It
     * has no icon and slightly less vertical padding (32dp) than the scheduled-queue block.
     */
    internal val emptyStateTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "📭 هیچ گزارش ارسالی یافت نشد.",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.titleSmall
                )
                // Alpha 0.6 on the secondary text color makes this hint dimmer than the title
                // above it.
                Text(
                    text = "پیامی با معیارهای جستجو یا فیلتر انتخابی موجود نیست.",
                    color = AppColors.textSecondary.copy(alpha = 0.6f),
                    style = AppTypography.defaultTypography.bodySmall
                )
            }
        }
    }

    /**
     * Tinted info blue and sized 19dp, between the delete and back icon sizes.
     */
    internal val refreshIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "بروزرسانی",
            modifier = Modifier.size(19.dp),
            tint = AppColors.infoBlue
        )
    }
}
