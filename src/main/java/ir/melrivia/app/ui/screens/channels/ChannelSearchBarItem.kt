/*
 * Builds a lazy-list item lambda that draws a rounded, bordered search field tied two-way to the
 * shared searchQuery state. Each edit writes the new text into searchQuery, and recomposition
 * reads it back, so the field, placeholder and text color always follow the latest value.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.accentTeal
import ir.melrivia.app.ui.theme.defaultTypography
import ir.melrivia.app.ui.theme.glassBorder
import ir.melrivia.app.ui.theme.textPrimary
import ir.melrivia.app.ui.theme.textSecondary

/**
 * Search bar row shown as a lazy list item; displays the current query or a placeholder.
 */
internal fun ChannelSearchBarItem(
    searchQuery: MutableState<String>
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(accentTeal)
            .border(1.dp, glassBorder, RoundedCornerShape(16.dp))
            .padding(horizontal = AppSpacing.spacing12, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            // The icon has a fixed 20.dp size, and the weight(1f) field takes whatever row width
            // is left after the icon and the spacing.
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "جستجو",
                modifier = Modifier.size(20.dp),
                tint = textSecondary
            )
            // Reading searchQuery.value inside the item lambda makes this item recompose on each
            // change, so the placeholder and color are worked out again after every keystroke.
            val query = searchQuery.value
            val placeholderText = if (query.isBlank()) "جستجو در کانال\u200cها..." else query
            // A whitespace-only query such as "   " counts as blank, so the placeholder stays
            // visible and the dimmed color applies even though the field still holds the spaces.
            val textColor = if (query.isBlank()) textSecondary.copy(alpha = 0.6f) else textPrimary
            // The field writes searchQuery, which the list filters on; the Text is its placeholder.
            BasicTextField(
                value = query,
                onValueChange = { searchQuery.value = it },
                textStyle = defaultTypography.bodyMedium.copy(color = textColor),
                singleLine = true,
                modifier = Modifier.weight(1f)
            ) { innerField ->
                Box {
                    // The Box stacks the placeholder under the editable text, and the placeholder
                    // is drawn only while the query is blank.
                    if (query.isBlank()) Text(
                        text = placeholderText,
                        color = textColor,
                        style = defaultTypography.bodyMedium
                    )
                    // The decoration box must call innerField exactly once, or the editable text
                    // and cursor never appear.
                    innerField()
                }
            }
        }
    }
}
