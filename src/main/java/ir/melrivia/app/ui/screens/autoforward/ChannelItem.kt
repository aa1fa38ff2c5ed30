/*
 * Renders the header row for the active reference channel: its name as a title and, when present,
 * its @username beneath, with a text button at the far end. Tapping the button builds the
 * connect-platform path from the channel's id and hands it to onNavigate, so the caller decides
 * how navigation actually happens. SpaceBetween pushes the text column to the start and the button
 * to the end.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.navigation.Route

@Composable
fun LazyItemScope.ChannelItem(activeRef: ReferenceChannel, onNavigate: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "تنظیمات «${activeRef.name}»",
                color = AppColors.textPrimary,
                style = AppTypography.titleLarge
            )
            // A blank username, including one that is only whitespace, drops the second line
            // entirely instead of showing a bare "@".
            if (activeRef.username.isNotBlank()) {
                Text(
                    text = "@${activeRef.username}",
                    color = AppColors.textSecondary,
                    style = AppTypography.labelSmall
                )
            }
        }
        // The button's content is the connectLabelLambda held on AutoForwardComposables, not a
        // label built here.
        TextButton(
            onClick = {
                onNavigate(Route.ConnectPlatformRoute.connectPlatformPath(activeRef.id))
            },
            content = AutoForwardComposables.connectLabelLambda
        )
    }
}
