/*
 * Holds fixed composable content for the live chat screen: spacers that frame the message list, a
 * placeholder welcome message from support, and the attach and send icons.
 * MessagesLazyColumnBuilder passes the LazyItemScope lambdas straight to LazyListScope.item.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.domain.model.TicketMessage
import ir.melrivia.app.ui.theme.backgroundBase
import ir.melrivia.app.ui.theme.blueSky

// Composable lambdas of the live chat screen that capture nothing from the
// enclosing scope, kept as single shared instances.
internal object LiveChatComposableSingletons {
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }

    /**
     * Builds a TicketMessage locally with zero ids and sender type "admin", so it is drawn by the
     * same TicketMessageItem as real messages.
     */
    val adminWelcome: @Composable LazyItemScope.() -> Unit = {
        TicketMessageItem(
            TicketMessage(
                id = 0,
                ticketId = 0,
                senderType = "admin",
                text = "سلام! 👋 به بخش گفتگوی آنلاین نمونه خوش آمدید.\nپشتیبانان و کارشناسان ما آماده پاسخگویی به سوالات و راهنمایی شما هستند.\n\nلطفاً پیام یا پرسش خود را در کادر زیر بنویسید و ارسال کنید.",
                attachmentUrl = "",
                createdAt = ""
            )
        )
    }

    /**
     * Same 4.dp height as topSpacer, giving equal padding at both ends of the list.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }

    /**
     * Tinted blueSky; the content description is the text read by accessibility services.
     */
    val attachIcon: @Composable () -> Unit = {
        Icon(Icons.Default.AttachFile, "پیوست فایل", tint = blueSky)
    }

    /**
     * The auto-mirrored Send icon flips in right-to-left layouts; it is tinted backgroundBase.
     */
    val sendIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Send, "ارسال پیام", tint = backgroundBase)
    }
}
