/*
 * Lays out a send button's content inside a RowScope: a 16dp Send icon, a 4dp gap and a 12sp
 * label, all tinted blueSky.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors

internal val SendButtonComposable: @Composable RowScope.() -> Unit = @Composable {
	// The icon has no content description because the label next to it already names the action.
	// The AutoMirrored variant flips in right-to-left layouts.
	Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.blueSky)
	Spacer(modifier = Modifier.width(4.dp))
	Text(text = "ارسال پیام", color = AppColors.blueSky, fontSize = 12.sp)
}
