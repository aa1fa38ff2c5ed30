/*
 * Renders one row of a lazy FAQ list. The invoke operator takes an index into faqs and compares
 * that entry's id with the shared expandedFaqId holder to decide whether the row is open. It then
 * draws a clickable card whose header shows the id in a tinted circle, the question and an arrow.
 * A click runs ToggleFaqExpandedAction, built from the open flag, the entry and the same holder.
 * The holder keeps a single nullable id, so every row drawn by one instance reads one shared
 * value, and the answer block appears under the header with an animated show and hide.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Item content of the FAQ list: a card with the question number and text that
 * toggles its expanded state on click and then shows the answer below.
 */
class FaqItemContent(
    val faqs: List<FaqItem>,
    val expandedFaqId: MutableState<Int?>,
)
{
  /**
   * Called with the lazy item scope and a row index.
   */
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ): Unit {
    // The index must lie within faqs, or this lookup throws IndexOutOfBoundsException.
    val faq: FaqItem = faqs[index]
    // A null holder means no row is open, and two entries with the same id would open and close
    // together.
    val isExpanded: Boolean = expandedFaqId.value == faq.id
    // The click action is rebuilt on each recomposition with the isExpanded value read above, so
    // it acts on the state as of this draw.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(14.dp))
        .background(AppColors.accentTeal)
        .border(0.8.dp, AppColors.glassBorder, RoundedCornerShape(14.dp))
        .clickable(onClick = ToggleFaqExpandedAction(isExpanded, faq, expandedFaqId))
        .padding(AppSpacing.spacing12),
    ) {
      Column {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Weight 1f gives the number and question the width left after the arrow icon, so a long
          // question wraps instead of pushing the icon out.
          Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Box(
              modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(AppColors.infoBlue.copy(alpha = 0.15f)),
              contentAlignment = Alignment.Center,
            ) {
              // Shows faq.id rather than the position index, so the badge number follows the
              // entry, not its place in the list.
              Text(
                text = faq.id.toString(),
                style = AppTypography.defaultTypography.labelMedium.copy(
                  fontWeight = FontWeight.Bold
                ),
                color = AppColors.infoBlue,
              )
            }
            Text(
              text = faq.question,
              style = AppTypography.defaultTypography.bodyMedium.copy(
                fontWeight = FontWeight.Bold
              ),
              color = Color.White,
            )
          }
          // Shows ExpandLess while the row is open and ExpandMore while closed, with no content
          // description.
          Icon(
            imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null,
            tint = AppColors.textSecondary,
          )
        }
        // Uses the same isExpanded value as the arrow, so both change together when the holder
        // changes.
        AnimatedVisibility(visible = isExpanded) {
          Column(
            modifier = Modifier.padding(top = AppSpacing.spacing12),
            verticalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // The answer is shown as a single bulleted step.
            listOf(faq.answer).forEach { step ->
              Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
              ) {
                // The 6dp dot is padded 6dp down because the row aligns to the top, which brings
                // the dot near the first line of text.
                Box(
                  modifier = Modifier
                    .padding(top = 6.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(AppColors.tealAccent)
                )
                // Weight 1f bounds the text to the width left after the dot, so a long answer
                // wraps.
                Text(
                  text = step,
                  style = AppTypography.defaultTypography.bodySmall,
                  color = AppColors.textSecondary,
                  modifier = Modifier.weight(1f),
                )
              }
            }
          }
        }
      }
    }
  }
}
