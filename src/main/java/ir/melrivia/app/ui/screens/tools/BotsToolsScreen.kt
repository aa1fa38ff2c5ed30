/*
 * Builds a scrollable screen from which the user can open an external website and three messenger
 * bot pages, each through a view intent. BotsToolsScreen places a lazy list inside a Scaffold that
 * has a top bar with a back button and the shared floating bottom navigation. The list holds a
 * website card, a section heading, three BotCard entries and a closing feature note. BotCard draws
 * one bot's icon, name, handle, a fixed badge, a description and a start button, and passes the
 * button click straight back to its caller. No state is kept: each click uses the Context read
 * during composition and starts a new ACTION_VIEW activity for a hard-coded URI.
 */
package ir.melrivia.app.ui.screens.tools

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.accentIndigo
import ir.melrivia.app.ui.theme.accentTealDeep
import ir.melrivia.app.ui.theme.backgroundBase
import ir.melrivia.app.ui.theme.blueDeep
import ir.melrivia.app.ui.theme.blueSky
import ir.melrivia.app.ui.theme.glassSurfaceElevated
import ir.melrivia.app.ui.theme.mutedPink
import ir.melrivia.app.ui.theme.textPrimary
import ir.melrivia.app.ui.theme.textSecondary

/**
 * Internal Composable drawing the bot interface card.
 */
@Composable
private fun BotCard(
    botName: String,
    botHandle: String,
    description: String,
    accentColor: Color,
    icon: ImageVector,
    onStartBot: () -> Unit
) {
    // The card's look comes entirely from accentColor. The border uses 0.3 alpha, the icon disc
    // and badge fill use 0.15, and the button gradient runs from full opacity down to 0.7. A
    // single colour per bot is therefore enough to give each card its own consistent tint.
    CYGlassCard(
        modifier = Modifier.fillMaxWidth(),
        borderColor = accentColor.copy(alpha = 0.3f)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the icon-and-title group to one edge and the badge to the other.
            // In a right-to-left layout Compose mirrors this, so the group starts on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 24dp icon is centred in a 44dp circular tint. The clip must come before
                    // background so that the fill is drawn as a circle rather than a square.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(accentColor.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // contentDescription reuses botName, so screen readers announce the icon
                        // by the bot's name.
                        Icon(
                            imageVector = icon,
                            contentDescription = botName,
                            modifier = Modifier.size(24.dp),
                            tint = accentColor
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = botName,
                            color = textPrimary,
                            style = AppTypography.titleMedium
                        )
                        Text(
                            text = botHandle,
                            color = accentColor,
                            style = AppTypography.bodySmall
                        )
                    }
                }
                // The modifier order matters here. Clip and background are applied at the 8dp
                // rounded shape, the border is drawn on the same shape, and padding comes last so
                // that it only insets the label text inside the tinted area.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(accentColor.copy(alpha = 0.15f))
                        .border(1.dp, accentColor.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                        .padding(horizontal = AppSpacing.spacing12, vertical = AppSpacing.spacing4)
                ) {
                    // The badge text is a fixed literal. It does not depend on any parameter, so
                    // every card shows the same active label whatever the bot's real state.
                    Text(
                        text = "فعال ✓",
                        color = accentColor,
                        style = AppTypography.labelSmall
                    )
                }
            }

            Text(
                text = description,
                color = textSecondary,
                style = AppTypography.bodyMedium
            )

            // The card does not decide what the click does. onStartBot is passed through
            // unchanged, and the screen supplies the intent that opens the matching page.
            GradientButton(
                text = "شروع ربات",
                onClick = onStartBot,
                gradientColors = listOf(accentColor, accentColor.copy(alpha = 0.7f)),
                height = 42.dp
            )
        }
    }
}

/**
 * Internal Composable drawing the bot's capability text item.
 */
@Composable
internal fun BotFeatureItem(text: String) {
    // The row clips to 8dp before filling with glassSurfaceElevated, so the elevated tile keeps
    // rounded corners even when it sits inside another glass card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(glassSurfaceElevated)
            .padding(AppSpacing.spacing12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            color = textPrimary,
            style = AppTypography.bodyMedium
        )
    }
}

/**
 * Screen listing the official website and the messenger bots.
 */
@Composable
fun BotsToolsScreen(
    onNavigate: (String) -> Unit = {},
    onBack: () -> Unit
) {
    // The Context is read once per composition. The click lambdas below capture it and use it only
    // when a button is pressed.
    val context = LocalContext.current

    // The bottom bar receives this screen's own route, so it can highlight the current tab. Tab
    // taps are forwarded to onNavigate, which is a no-op by default, so navigation does nothing
    // unless the caller supplies a handler.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "🤖 ابزارها و ربات‌ها",
                showBack = true,
                onBack = onBack
            )
        },
        bottomBar = {
            CYFloatingBottomNav(
                currentRoute = Route.BotsToolsRoute.route,
                onTabSelected = onNavigate
            )
        },
        containerColor = backgroundBase
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
        ) {
            // spacedBy(16) only adds gaps between items, so leading and trailing Spacers set the
            // edge spacing. At the top, this 4dp spacer plus the 16dp gap places the website card
            // 20dp below the top bar's padding.
            item {
                Spacer(modifier = Modifier.height(AppSpacing.spacing4))
            }

            // Official website card
            item {
                // This card uses the fixed blueSky colour for its border and icon tint instead of
                // an accent parameter. Its layout is inline rather than built with BotCard.
                CYGlassCard(
                    modifier = Modifier.fillMaxWidth(),
                    borderColor = blueSky
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .background(blueSky.copy(alpha = 0.15f)),
                                contentAlignment = Alignment.Center
                            ) {
                                // contentDescription is null because the title text next to the
                                // icon already names the card, so the icon is treated as
                                // decorative.
                                Icon(
                                    imageVector = Icons.Default.Language,
                                    contentDescription = null,
                                    modifier = Modifier.size(28.dp),
                                    tint = blueSky
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = "🌐 وب‌سایت رسمی دمو هلپر",
                                    color = textPrimary,
                                    style = AppTypography.titleLarge
                                )
                                Text(
                                    text = "دسترسی به پنل مدیریت کامل ابری از طریق مرورگر",
                                    color = textSecondary,
                                    style = AppTypography.bodyMedium
                                )
                            }
                        }

                        // Each click builds a fresh ACTION_VIEW intent for the website URI and
                        // starts it through the captured Context. The system chooses which
                        // installed app opens it.
                        GradientButton(
                            text = "باز کردن وب‌سایت (demohelper.example)",
                            onClick = {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://demohelper.example"))
                                context.startActivity(intent)
                            },
                            gradientColors = listOf(blueSky, blueDeep)
                        )
                    }
                }
            }

            item {
                Text(
                    text = "ربات‌های رسمی",
                    color = textPrimary,
                    style = AppTypography.titleMedium
                )
            }

            // Telegram Official Bot Entry Card
            item {
                // Uses the auto-mirrored send icon, which flips horizontally in right-to-left
                // layouts so that it points in the reading direction.
                BotCard(
                    botName = "ربات رسمی تلگرام",
                    botHandle = "@DemoHelperBot",
                    description = "دریافت اعلان‌های لحظه‌ای، ارسال سریع پیام و مدیریت کانال از داخل تلگرام",
                    accentColor = accentIndigo,
                    icon = Icons.AutoMirrored.Filled.Send,
                    onStartBot = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/DemoHelperBot"))
                        context.startActivity(intent)
                    }
                )
            }

            // Bale Official Bot Entry Card
            item {
                // Same layout as the card above; only the texts, accent colour, icon and target
                // URI differ. All three bot cards pass the same handle string.
                BotCard(
                    botName = "بازوی هوشمند بله",
                    botHandle = "@DemoHelperBot",
                    description = "مدیریت کانال‌ها، انتشار پیام و دریافت اعلان‌ها در پیام‌رسان بله",
                    accentColor = accentTealDeep,
                    icon = Icons.Default.SmartToy,
                    onStartBot = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://ble.ir/demo_helper_bot"))
                        context.startActivity(intent)
                    }
                )
            }

            // Rubika Official Bot Entry Card
            item {
                // This card shares the SmartToy icon with the previous card. Its mutedPink accent
                // is the only visual feature that tells the two apart.
                BotCard(
                    botName = "ربات رسمی روبیکا",
                    botHandle = "@DemoHelperBot",
                    description = "اتصال خودکار و دریافت رویدادهای کانال‌های روبیکا",
                    accentColor = mutedPink,
                    icon = Icons.Default.SmartToy,
                    onStartBot = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://rubika.ir/DemoHelperBot"))
                        context.startActivity(intent)
                    }
                )
            }

            // BotFeatureItem fills the card's width and adds its own elevated background. The note
            // therefore appears as a tile nested inside the glass card.
            item {
                CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                    BotFeatureItem(text = "اتصال همزمان به تلگرام، بله و روبیکا")
                }
            }

            // This final spacer follows a 16dp list gap, which leaves 32dp between the feature
            // card and the end of the scroll content. That space helps keep the last card clear of
            // the floating bottom navigation when scrolled to the end.
            item {
                Spacer(modifier = Modifier.height(AppSpacing.spacing16))
            }
        }
    }
}
