/*
 * Shows, inside a card, the destination messengers linked to one reference channel: a header, a
 * short explanation, then one row per connector, or a single notice when there are none.
 * ChannelSwitchContent keeps the active ReferenceChannel and the AutoForwardViewModel. Calling the
 * instance as a composable reads activeRef.connectors and draws each row with its platform icon
 * and Persian name from resolvePlatform. At the end of each row sits either a source badge, for
 * the forward-source connector, or a Switch whose changes go to a ChannelToggleHandler built from
 * the view model and that connector. Each Switch is bound to connector.isActive as read from
 * activeRef, so a toggle appears changed only when this content is composed again with updated
 * channel data.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.components.resolvePlatform
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Both constructor values are private and fixed for the life of the instance, so showing a
 * different channel needs a new instance.
 */
internal class ChannelSwitchContent(
    private val activeRef: ReferenceChannel,
    private val viewModel: AutoForwardViewModel,
) {
    @Composable
    operator fun invoke(cardScope: BoxScope) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            ) {
                Icon(
                    imageVector = Icons.Default.Forward,
                    contentDescription = null,
                    tint = AppColors.successGreen,
                )
                Text(
                    text = "۲. پیام‌رسان‌های مقصد (دریافت‌کننده):",
                    style = AppTypography.titleMedium,
                    color = AppColors.textPrimary,
                )
            }

            Text(
                text = "پیام‌های منتشرشده در منبع به صورت خودکار به پیام‌رسان‌های فعال زیر فوروارد می‌شوند.",
                style = AppTypography.bodySmall,
                color = AppColors.textSecondary,
            )

            // With an empty connector list the whole per-row section is replaced by a single
            // notice, so no Switch is shown at all.
            if (activeRef.connectors.isEmpty()) {
                Text(
                    text = "هیچ پیام‌رسانی به این کانال مرجع متصل نیست.",
                    style = AppTypography.labelSmall,
                    color = AppColors.textSecondary,
                )
            } else {
                // Rows appear in list order and carry no key, so Compose matches each row to its
                // position in the list rather than to a connector.
                activeRef.connectors.forEach { connector ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.glassSurfaceElevated)
                            .padding(horizontal = AppSpacing.spacing12, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight lets the icon and text take whatever width is left, so the
                        // trailing badge or Switch keeps its natural size, even with long names.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            PlatformIcon(
                                platform = connector.platform,
                                size = 24.dp,
                            )

                            Column(
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Top,
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The display name is resolved from connector.platform on
                                    // every composition instead of being stored on the connector.
                                    val metadata = resolvePlatform(connector.platform)
                                    Text(
                                        text = metadata.faName,
                                        style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                                        color = AppColors.textPrimary,
                                    )
                                    // The "(منبع)" suffix is added only for the forward source and
                                    // sits after a 4dp gap beside the name.
                                    if (connector.isForwardSource) {
                                        Spacer(Modifier.width(4.dp))
                                        Text(
                                            text = "(منبع)",
                                            style = AppTypography.labelSmall,
                                            color = AppColors.blueSky,
                                        )
                                    }
                                }
                                // For the source connector isActive is never read, so its status
                                // line is the same whatever that flag holds.
                                if (connector.isForwardSource) {
                                    Text(
                                        text = "🎯 مبدأ ارسال (پیام‌ها از اینجا فوروارد می‌شوند)",
                                        style = AppTypography.labelSmall.copy(fontSize = 10.sp),
                                        color = AppColors.blueSky,
                                    )
                                } else {
                                    // Text and colour both follow isActive: true shows the green
                                    // active line, false shows the paused line in the disabled
                                    // colour.
                                    Text(
                                        text = if (connector.isActive) "🟢 ارسال به این مقصد فعال است" else "⏸️ ارسال موقتاً متوقف است",
                                        style = AppTypography.labelSmall.copy(fontSize = 10.sp),
                                        color = if (connector.isActive) AppColors.successGreen else AppColors.textDisabled,
                                    )
                                }
                            }
                        }

                        // The forward source gets a fixed badge and no Switch, so its forwarding
                        // cannot be turned on or off from this list.
                        if (connector.isForwardSource) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.blueSky.copy(alpha = 0.15f))
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Text(
                                    text = "مبدأ",
                                    style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                                    color = AppColors.blueSky,
                                )
                            }
                        } else {
                            // A new ChannelToggleHandler is built on each composition, tied to
                            // this row's connector, and receives the new Boolean when the user
                            // flips the Switch.
                            Switch(
                                checked = connector.isActive,
                                onCheckedChange = ChannelToggleHandler(viewModel, connector),
                                modifier = Modifier.scale(0.8f),
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = AppColors.blueSky,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
