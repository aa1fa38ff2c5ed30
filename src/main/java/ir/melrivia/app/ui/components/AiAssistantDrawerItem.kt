/*
 * Builds a badged drawer entry whose click opens the composer route through AiAssistantNavigation.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.runtime.Composable

internal class AiAssistantDrawerItem(
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "دستیار هوش مصنوعی",
            icon = Icons.Default.AutoAwesome,
            isSelected = false,
            badgeText = "به زودی",
            onClick = AiAssistantNavigation(onNavigate)
        )
    }
}
