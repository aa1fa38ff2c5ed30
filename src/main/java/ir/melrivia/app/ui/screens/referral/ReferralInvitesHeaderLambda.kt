/*
 * Draws the header row above the invited-friends list. The title sits at the start and a head
 * count at the end. The count comes from uiState.value, which is read during composition, so the
 * header recomposes when the referral state changes.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

/**
 * Lambda class for ReferralInvitesHeader content.
 */
internal class ReferralInvitesHeaderLambda(
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        renderInvitesHeader(scope)
    }
    @Composable
    fun renderInvitesHeader(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(1.0F),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "👥 لیست دوستان دعوت‌شده",
                style = AppTypography.defaultTypography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = Color.White
            )

            // If status or its invites list is null, the count text is left out and only the title
            // shows. An empty list still shows a formatted zero. For three invites, the text is
            // the formatted 3 followed by the word for "persons".
            uiState.value.status?.invites?.let { invites ->
                Text(
                    text = "${PersianDateUtils.formatNumber(invites.size)} نفر",
                    style = AppTypography.defaultTypography.labelSmall.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = ir.melrivia.app.ui.theme.AppColors.infoBlue
                )
            }
        }
    }
}
