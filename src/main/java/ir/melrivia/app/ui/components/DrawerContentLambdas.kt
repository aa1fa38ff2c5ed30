/*
 * Holds fixed composable slot lambdas for a navigation drawer: a close icon, section headers and a
 * spacer for a lazy list, and the texts of a logout confirmation with its buttons. Each is a val
 * on a singleton object, so every caller gets the same lambda instance on every recomposition.
 * There is no state, and no call order is needed.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Stateless slot lambdas used by the drawer content.
 */
internal object DrawerContentLambdas {

    /**
     * Takes no receiver, so it fits any plain composable slot. The 18 dp size and secondary tint
     * are set here, so changing them changes every caller.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "بستن منو",
            modifier = Modifier.size(18.dp),
            tint = AppColors.textSecondary
        )
    }

    /**
     * The LazyItemScope receiver means these section lambdas work only as item content inside a
     * lazy list. This first header has no spacer above it, while each of the three headers below
     * adds 4 dp before its title.
     */
    val publishSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        DrawerSectionHeader(title = "انتشار و محتوا", icon = "🚀")
    }

    val channelsSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerSectionHeader(title = "کانال‌ها و اتصالات", icon = "📡")
    }

    val accountSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerSectionHeader(title = "حساب و مالی", icon = "💎")
    }

    val supportSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerSectionHeader(title = "پشتیبانی و اطلاعات", icon = "🎧")
    }

    /**
     * A 10 dp gap item with no header.
     */
    val spacerContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * The RowScope receiver fits a button's content slot. This label is soft red in bold
     * labelLarge, while the cancel label below keeps the default weight in secondary color.
     */
    val logoutButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "خروج از حساب",
            color = AppColors.errorSoftRed,
            style = AppTypography.defaultTypography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "انصراف",
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.labelLarge
        )
    }

    /**
     * The title and message take no receiver. The title is bold titleMedium in primary color,
     * above the secondary bodyMedium message.
     */
    val logoutUserContent: @Composable () -> Unit = {
        Text(
            text = "خروج از حساب کاربری",
            color = AppColors.textPrimary,
            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }

    val logoutMessageContent: @Composable () -> Unit = {
        Text(
            text = "آیا مطمئن هستید که می‌خواهید از حساب کاربری خود خارج شوید؟ جهت استفاده مجدد، نیاز به ورود با شماره همراه خواهید داشت.",
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.bodyMedium
        )
    }
}
