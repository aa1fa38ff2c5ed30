/*
 * Renders the stats list's search box and its two filter chip rows from StatsUiState, and passes
 * every edit or tap straight to StatsViewModel without changing any state here. Reads go through
 * the delegated uiState, so the item recomposes whenever a new state is published. Writes go
 * through setSearchQuery, setPlatformFilter and setStatusFilter. A chip's highlight is derived
 * only from its key string equalling the matching filter field, so these keys must match the
 * values the view model stores.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.Accent
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.GlassBorder
import ir.melrivia.app.ui.theme.GlassSurfaceElevated
import ir.melrivia.app.ui.theme.PrimaryTeal
import ir.melrivia.app.ui.theme.SearchBarBackground
import ir.melrivia.app.ui.theme.TextPrimary
import ir.melrivia.app.ui.theme.TextSecondary

/**
 * Search box plus the platform and status filter chips shown as one item of the stats list.
 */
@Composable
internal fun LazyItemScope.SearchAndFilterItem(
    uiStateDelegate: State<StatsUiState>,
    viewModel: StatsViewModel
) {
    // The by delegate reads uiStateDelegate.value at each access, so every read below sees the
    // latest state snapshot and a state change triggers recomposition.
    val uiState by uiStateDelegate
    // The spacing separates the search box, the platform row and the status row from each other
    // vertically.
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)) {
        // ── ردیف جستجو ──
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(SearchBarBackground)
                .border(1.dp, GlassBorder, RoundedCornerShape(14.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // The icon sits at a fixed 18dp while the field beside it fills the remaining width,
            // both centred on the same line.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a non-null contentDescription, accessibility services announce the icon. It
                // has no click handler, so focus reaches the field only through the field itself.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "\u062c\u0633\u062a\u062c\u0648",
                    modifier = Modifier.size(18.dp),
                    tint = TextSecondary
                )
                // The field is controlled. It shows only what the view model writes back into
                // uiState.searchQuery, so an edit the view model does not store never appears on
                // screen.
                BasicTextField(
                    value = uiState.searchQuery,
                    onValueChange = { viewModel.setSearchQuery(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = TextPrimary,
                        fontSize = 13.sp,
                        fontFamily = AppTypography.bodyMedium.fontFamily
                    ),
                    cursorBrush = SolidColor(PrimaryTeal),
                    decorationBox = { innerTextField ->
                        Box {
                            // Placeholder while the query is empty
                            if (uiState.searchQuery.isEmpty()) {
                                // The placeholder is drawn before innerTextField inside the same
                                // Box, so the field draws on top of it. Typing a single character
                                // makes searchQuery non-empty and removes it on the next
                                // recomposition.
                                Text(
                                    text = "\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u0644\u0627\u06af \u0627\u0631\u0633\u0627\u0644\u200c\u0647\u0627\u06cc \u062a\u0644\u06af\u0631\u0627\u0645\u060c \u0631\u0648\u0628\u06cc\u06a9\u0627\u060c \u0628\u0644\u0647...",
                                    color = TextSecondary,
                                    style = AppTypography.bodyMedium
                                )
                            }
                            // decorationBox must call innerTextField exactly once. Leaving the
                            // call out would leave the field with no visible text or cursor.
                            innerTextField()
                        }
                    }
                )
            }
        }
        // Only this row scrolls horizontally, because its six chips can be wider than the screen.
        // The three-chip status row below has no scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each pair holds the key sent to the view model and the label shown. List order is
            // display order, with "all" first.
            for ((key, label) in listOf(
                "all" to "\u0647\u0645\u0647 \u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646\u200c\u0647\u0627",
                "telegram" to "\u062a\u0644\u06af\u0631\u0627\u0645",
                "bale" to "\u0628\u0644\u0647",
                "eitaa" to "\u0627\u06cc\u062a\u0627",
                "rubika" to "\u0631\u0648\u0628\u06cc\u06a9\u0627",
                "soroush" to "\u0633\u0631\u0648\u0634+"
            )) {
                // Selection is plain string equality. If selectedPlatformFilter holds a value not
                // in this list, no chip is highlighted. With "bale", only the third chip is
                // highlighted.
                val selected = uiState.selectedPlatformFilter == key
                // Clip comes before background and border so both follow the rounded shape.
                // Clickable comes before padding so the touch target and ripple cover the padded
                // chip, not just the text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) Accent.copy(alpha = 0.35f) else GlassSurfaceElevated)
                        .border(1.dp, if (selected) PrimaryTeal else GlassBorder, RoundedCornerShape(10.dp))
                        .clickable { viewModel.setPlatformFilter(key) }
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    // The label colour follows the same selected test as the border, so a selected
                    // chip shows teal text inside a teal outline.
                    Text(
                        text = label,
                        color = if (selected) PrimaryTeal else TextSecondary,
                        style = AppTypography.labelSmall.copy(fontSize = 11.sp)
                    )
                }
            }
        }
        // ── فیلتر وضعیت ──
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The status keys are compared by the same equality rule against selectedStatusFilter
            // and sent through setStatusFilter.
            for ((key, label) in listOf(
                "all" to "\u0647\u0645\u0647 \u0648\u0636\u0639\u06cc\u062a\u200c\u0647\u0627",
                "success" to "\u0641\u0642\u0637 \u0645\u0648\u0641\u0642 \u2705",
                "failed" to "\u062f\u0627\u0631\u0627\u06cc \u062e\u0637\u0627 / \u0646\u0627\u0645\u0648\u0641\u0642 \u26a0\ufe0f"
            )) {
                val selected = uiState.selectedStatusFilter == key
                // This modifier chain repeats the platform chip's chain exactly and differs only
                // in the callback, so a styling change must be made in both rows.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) Accent.copy(alpha = 0.35f) else GlassSurfaceElevated)
                        .border(1.dp, if (selected) PrimaryTeal else GlassBorder, RoundedCornerShape(10.dp))
                        .clickable { viewModel.setStatusFilter(key) }
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    // The text is styled from labelSmall with its size overridden to 11sp,
                    // matching the platform chips.
                    Text(
                        text = label,
                        color = if (selected) PrimaryTeal else TextSecondary,
                        style = AppTypography.labelSmall.copy(fontSize = 11.sp)
                    )
                }
            }
        }
    }
}
