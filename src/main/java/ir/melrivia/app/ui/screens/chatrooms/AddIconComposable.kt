/*
 * Holds the add icon, tinted with the theme's blueSky colour, as a stored composable lambda that
 * can fill an icon slot.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.theme.AppColors

internal val AddIconComposable: @Composable () -> Unit = @Composable {
	Icon(imageVector = Icons.Default.Add, contentDescription = "ساخت اتاق جدید", tint = AppColors.blueSky)
}
