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
     * Each slot is a val in this object, so its lambda is created once and the same instance is
     * passed on every composition. Colors are read inside the body, so each composition uses the
     * current AppColors values, not ones fixed at creation.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "بستن منو",
            modifier = Modifier.size(18.dp),
            tint = AppColors.getTextSecondary()
        )
    }

    /**
     * Unlike the other section headers, this one has no 4dp spacer above it.
     */
    val publishSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        DrawerHeader(title = "انتشار و محتوا", emoji = "🚀")
    }

    /**
     * The 4dp spacer is drawn before the header inside the same lazy item.
     */
    val channelsSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerHeader(title = "کانال‌ها و اتصالات", emoji = "📡")
    }

    val accountSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerHeader(title = "حساب و مالی", emoji = "💎")
    }

    val supportSectionContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
        DrawerHeader(title = "پشتیبانی و اطلاعات", emoji = "🎧")
    }

    val spacerContent: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * The RowScope receiver fits a button's content slot. This label alone uses the error color
     * with bold weight, while the cancel label stays regular and secondary.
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
            color = AppColors.getTextSecondary(),
            style = AppTypography.defaultTypography.labelLarge
        )
    }

    val logoutUserContent: @Composable () -> Unit = {
        Text(
            text = "خروج از حساب کاربری",
            color = AppColors.getTextPrimary(),
            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }

    val logoutMessageContent: @Composable () -> Unit = {
        Text(
            text = "آیا مطمئن هستید که می‌خواهید از حساب کاربری خود خارج شوید؟ جهت استفاده مجدد، نیاز به ورود با شماره همراه خواهید داشت.",
            color = AppColors.getTextSecondary(),
            style = AppTypography.defaultTypography.bodyMedium
        )
    }
}
