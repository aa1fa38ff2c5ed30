/*
 * Draws a support card as one item of a lazy list, offering two ways to reach support: a live chat
 * button and a phone button. The class holds only its two constructor values, a navigation
 * callback and an Android Context, and keeps no state of its own. The caller invokes the instance
 * from inside a lazy item block, which enters that item scope and composes the card. The chat
 * button hands control back to the caller through the callback. The phone button uses the stored
 * Context itself to open the dialer, showing a toast if that fails.
 */
package ir.melrivia.app.ui.screens.tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

// Support card shown as an item of the tickets list
class TicketsSupportItem(
    private val onNavigate: (Route) -> Unit,
    private val context: Context
) {

    /**
     * Being an operator invoke, the instance can be called like a function from a LazyColumn item
     * block, passing that block's receiver as scope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The with block makes scope the receiver, which is required because renderSupportCard is
        // declared as an extension on LazyItemScope.
        with(scope) { renderSupportCard() }
    }

    /**
     * Composes the card as a gradient panel holding a header row (icon plus two lines of text)
     * above a row of two action buttons.
     */
    @Composable
    private fun LazyItemScope.renderSupportCard() {
        // Modifier order matters here: shadow comes before clip so it is drawn outside the clipped
        // bounds, clip comes before background so the gradient follows the 22dp corners, the
        // border is drawn over the background, and padding comes last so only the content is
        // inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 16.dp,
                    shape = RoundedCornerShape(22.dp),
                    spotColor = AppColors.infoBlue
                )
                .clip(RoundedCornerShape(22.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(AppColors.accentTeal, AppColors.blueNavy.copy(alpha = 0.8f))
                    )
                )
                .border(1.2.dp, AppColors.overlayDim, RoundedCornerShape(22.dp))
                .padding(AppSpacing.spacing16)
        ) {
            // Places 12dp of space between the header row and the action row.
            Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                // Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A 46dp circular badge with a translucent fill and a solid ring in the
                        // same blue as the icon it holds.
                        Box(
                            modifier = Modifier
                                .size(46.dp)
                                .clip(CircleShape)
                                .background(AppColors.infoBlue.copy(alpha = 0.18f))
                                .border(1.dp, AppColors.infoBlue, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The content description is null, so screen readers skip the icon and
                            // the texts beside it carry the meaning.
                            Icon(Icons.Default.SupportAgent, contentDescription = null, modifier = Modifier.size(26.dp), tint = AppColors.infoBlue)
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                text = "گفتگوی آنلاین با کارشناس",
                                color = Color.White,
                                style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                            // This status line is fixed text and does not reflect any real
                            // availability check.
                            Text(
                                text = "🟢 کارشناسان پشتیبانی آنلاین و آماده پاسخ هستند",
                                color = AppColors.successGreen,
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.5.sp)
                            )
                        }
                    }
                }

                // Action Buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    verticalAlignment = Alignment.Top
                ) {
                    // The chat button uses weight(1f), so it takes whatever width the phone
                    // button, sized to its content, leaves in the row.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                Brush.horizontalGradient(listOf(AppColors.infoBlue, AppColors.infoBlueDeep))
                            )
                            .clickable { onNavigate(Route.LiveChatRoute) },
                        contentAlignment = Alignment.Center
                    ) {
                        // Icon and label are dark-tinted so they stand out against the bright blue
                        // gradient.
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.backgroundBaseDark)
                            Text(
                                text = "شروع گفتگوی آنلاین",
                                color = AppColors.backgroundBaseDark,
                                style = AppTypography.defaultTypography.titleSmall.copy(fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            )
                        }
                    }

                    // This button has no weight and is sized by its content. Because clickable
                    // comes before padding, the 14dp horizontal padding is also part of the touch
                    // target.
                    Box(
                        modifier = Modifier
                            .height(42.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
                            .clickable {
                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call, so no call permission is needed.
                                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:۰۹۱۲۰۰۰۰۰۰۰")).apply {
                                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
                                        // stored Context is not an Activity, for example an
                                        // application context. Without the flag, that call throws.
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    })
                                } catch (_: Exception) {
                                    // Any failure, for instance no app on the device able to
                                    // handle a dial intent, is caught here and shown as a short
                                    // toast instead of crashing.
                                    Toast.makeText(context, "امکان برقراری تماس تلفنی وجود ندارد", Toast.LENGTH_SHORT).show()
                                }
                            }
                            .padding(horizontal = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Default.Phone, contentDescription = null, modifier = Modifier.size(17.dp), tint = AppColors.infoBlue)
                            // The displayed number is a separate literal from the one in the tel
                            // URI above, so changing one requires changing the other to match.
                            Text(
                                text = "۰۹۱۲۰۰۰۰۰۰۰",
                                color = Color.White,
                                style = AppTypography.defaultTypography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
            }
        }
    }
}
