/*
 * Renders the support and tickets screen, which loads the user's tickets through TicketsViewModel
 * and reads everything else from the view model's state flow. One lazy list stacks an agent card,
 * a live-chat card, messenger handles, a new-ticket button, an expandable FAQ, a row of filter
 * chips and the filtered ticket cards. The filter, the FAQ expansion, and which dialog is open are
 * local Compose state. The ticket list and the new-ticket form fields live in the view model.
 * UnifiedTicketCard turns free-form status text into a badge using keyword checks that match the
 * ones the screen's filter uses.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PersonPin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.melrivia.app.domain.model.Ticket
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.CYLoadingSkeleton
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

/**
 * The screen calls back out through three lambdas. onNavigate receives route strings from the
 * bottom bar and the live-chat card, onNavigateToDetail receives a ticket id, and onBack is wired
 * to the top bar. The screen never navigates by itself.
 */
@Composable
fun TicketsScreen(
    viewModel: TicketsViewModel,
    onNavigate: (String) -> Unit = { },
    onNavigateToDetail: (Int) -> Unit,
    onBack: () -> Unit
) {
    // Collecting with the lifecycle stops collection while the screen is below STARTED, so list
    // and form updates arrive only while the screen is visible.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The context is passed to the live-chat and messenger-handle helpers, which receive it as a
    // parameter.
    val context = LocalContext.current

    // Holds one of "all", "open" or "closed". Any other value would fall into the filter's else
    // branch and behave like "all", and no chip would be highlighted.
    var selectedFilter by remember { mutableStateOf("all") }
    // Kept as the MutableState object rather than a delegated var, so FaqItemContent can both read
    // and write the single nullable FAQ id it holds.
    val expandedFaqIdState = remember { mutableStateOf<Int?>(null) }
    // True while the new-ticket dialog is shown.
    var showNewTicketDialog by remember { mutableStateOf(false) }
    // Non-null while the delete confirmation is shown. It holds the ticket the user asked to
    // remove.
    var ticketToDelete by remember { mutableStateOf<Ticket?>(null) }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition. Later reloads come only from swipe-to-refresh.
    LaunchedEffect(Unit) {
        viewModel.fetchTickets()
    }

    // Built inside the composable body without remember, so the list is recreated on each
    // recomposition. Each entry pairs a display name, a handle, a link, a brand colour and a badge
    // line for the messenger row.
    val messengerHandles = listOf(
        SupportMessengerHandle(
            platform = "تلگرام",
            handle = "@sample_helpdesk",
            url = "https://t.me/sample_helpdesk",
            iconColor = Color(0xFF2AABEE),
            badge = "پاسخگویی سریع"
        ),
        SupportMessengerHandle(
            platform = "ایتا",
            handle = "@sample_helpdesk",
            url = "https://eitaa.com/sample_helpdesk",
            iconColor = Color(0xFFFF7900),
            badge = "پشتیبانی رسمی"
        ),
        SupportMessengerHandle(
            platform = "بله",
            handle = "@sample_helpdesk",
            url = "https://ble.ir/sample_helpdesk",
            iconColor = Color(0xFF00C853),
            badge = "پشتیبانی فنی"
        ),
        SupportMessengerHandle(
            platform = "روبیکا",
            handle = "@sample_helpdesk",
            url = "https://rubika.ir/sample_helpdesk",
            iconColor = Color(0xFF8E24AA),
            badge = "پشتیبانی ۲۴ ساعته"
        )
    )

    // Static FAQ content. Each id is what the expansion state stores, so ids must stay distinct
    // for only the tapped entry to open.
    val faqs = listOf(
        FaqItem(
            id = 1,
            question = "کانال یار چیست و چه کاری انجام می‌دهد؟",
            answer = "کانال یار سامانه‌ای برای انتشار، زمان‌بندی و فوروارد خودکار محتوا به چندین پیام‌رسان (ایتا، تلگرام، بله، روبیکا، سروش) به‌صورت همزمان می‌باشد."
        ),
        FaqItem(
            id = 2,
            question = "برای استفاده از کانال یار به چه چیزی نیاز دارم؟",
            answer = "کافی است کانال‌ها یا اکانت‌های خود را در بخش مدیریت شبکه‌های اجتماعی متصل کنید."
        ),
        FaqItem(
            id = 3,
            question = "آیا بدون دانش فنی می‌توانم از کانال یار استفاده کنم؟",
            answer = "بله، تمام مراحل با راهنماهای گام‌به‌گام و رابط کاربری بسیار ساده طراحی شده‌اند."
        ),
        FaqItem(
            id = 4,
            question = "تفاوت انتشار خودکار با زمان‌بندی‌شده چیست؟",
            answer = "در انتشار خودکار پیام‌های یک چت مبدأ به محض ارسال به مقصدهای دیگر فوروارد می‌شوند؛ اما در زمان‌بندی پیام برای تاریخ و ساعت خاصی برنامه‌ریزی می‌شود."
        ),
        FaqItem(
            id = 5,
            question = "سرعت انتشار محتوا در کانال یار چقدر است؟",
            answer = "انتشار پیام‌ها به‌صورت آنی (کمتر از چند ثانیه) در تمام پیام‌رسان‌های متصل انجام می‌شود."
        ),
        FaqItem(
            id = 6,
            question = "چگونه با پشتیبانی ارتباط برقرار کنم؟",
            answer = "از طریق گفتگوی آنلاین، آیدی‌های پشتیبانی تلگرام/ایتا/بله یا ثبت تیکت جدید می‌توانید در تمام روزهای هفته با ما در ارتباط باشید."
        )
    )

    // The top bar, the bottom navigation and the dialogs below all sit inside this Scaffold. The
    // bottom nav is told the current route is the tickets route so that tab shows as selected.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "مرکز پشتیبانی و تیکت‌ها",
                showBack = true,
                onBack = onBack
            )
        },
        bottomBar = {
            CYFloatingBottomNav(currentRoute = Route.TicketsRoute.route, onTabSelected = onNavigate)
        },
        containerColor = AppColors.backgroundBaseDark
    ) { paddingValues ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(uiState.isLoading),
            onRefresh = { viewModel.fetchTickets() },
            modifier = Modifier.padding(paddingValues)
        ) {
            // A single LazyColumn holds both the fixed header blocks and the ticket items, so the
            // whole page scrolls as one. The 12dp spacing applies between every item, including
            // the spacer items.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing8),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // The agent card's text and the green online badge are fixed strings. Nothing here
                // reads view-model state.
                item {
                    // A half-transparent teal border sets this card apart from the plain glass
                    // cards below.
                    CYGlassCard(
                        modifier = Modifier.fillMaxWidth(),
                        borderColor = AppColors.primaryTealLight.copy(alpha = 0.5f)
                    ) {
                        // The icon box and the badge keep their natural width, while the weighted
                        // text column in between takes the leftover space.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                            modifier = Modifier.padding(AppSpacing.spacing16)
                        ) {
                            // Clip is applied before background, so the tinted fill follows the
                            // 12dp rounded corners.
                            Box(
                                modifier = Modifier
                                    .size(AppSpacing.spacing40)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppColors.primaryTealLight.copy(alpha = 0.15f)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The icon is 20dp inside a 40dp box, which leaves an even margin
                                // around it.
                                Icon(Icons.Default.PersonPin, contentDescription = "Agent", tint = AppColors.primaryTealLight, modifier = Modifier.size(AppSpacing.spacing20))
                            }
                            // The weight lets long subtitle text wrap inside the column instead of
                            // pushing the online badge off the row.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing4)
                            ) {
                                // Fixed text for the agent's name line.
                                Text(
                                    text = "کارشناس امروز: آقای نمونه",
                                    style = AppTypography.titleSmall.copy(fontWeight = FontWeight.ExtraBold),
                                    color = AppColors.textPrimary
                                )
                                // Fixed subtitle text under the agent's name.
                                Text(
                                    text = "پاسخگوی تیکت‌های مدیریت شبکه‌های اجتماعی و سامانه یار",
                                    style = AppTypography.labelSmall,
                                    color = AppColors.textSecondary
                                )
                            }
                            // The same green is used at 20% alpha for the fill and at full
                            // strength for the text, so the badge reads as one colour family.
                            Surface(
                                color = AppColors.successGreen.copy(alpha = 0.2f),
                                shape = RoundedCornerShape(4.dp)
                            ) {
                                // A static label. It does not reflect any live availability value.
                                Text(
                                    text = "آنلاین",
                                    color = AppColors.successGreen,
                                    style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                                    modifier = Modifier.padding(horizontal = AppSpacing.spacing8, vertical = AppSpacing.spacing2)
                                )
                            }
                        }
                    }
                }

                // The live-chat card: its chat button opens the live chat.
                item { TicketsSupportItem(onNavigate = { onNavigate(it.route) }, context = context)(this) }

                // Section heading for the messenger handles row below.
                item {
                    // Top and bottom padding are added on top of the list's 12dp item spacing.
                    Text(
                        text = "ارتباط سریع با شبکه پشتیبانی (همان لحظه)",
                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.ExtraBold),
                        color = AppColors.textPrimary,
                        modifier = Modifier.padding(top = AppSpacing.spacing4, bottom = AppSpacing.spacing2)
                    )
                }

                // with brings the MessengerHandlesItem instance into scope as the receiver, so its
                // composeHandlesRow extension can be called on it.
                item {
                    // The handles list built above is passed in together with the context.
                    with(MessengerHandlesItem(messengerHandles, context)) { composeHandlesRow() }
                }

                // An extra gap item. Together with the list's item spacing, it separates the
                // messenger row from the new-ticket button.
                item {
                    // An 8dp spacer that adds to the 12dp item spacing on both sides.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                }

                // This button only opens the dialog. Nothing is sent until the dialog's send
                // button is pressed.
                item {
                    // Sets the flag that makes the new-ticket AlertDialog below compose.
                    Button(
                        onClick = { showNewTicketDialog = true },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryTeal),
                        contentPadding = PaddingValues(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing12)
                    ) {
                        // The icon is sized 18dp to match the bold body-text label beside it.
                        Icon(Icons.Default.Add, contentDescription = "ثبت تیکت جدید", modifier = Modifier.size(AppSpacing.spacing18))
                        // The spacer keeps the icon and the label apart inside the button's row
                        // content.
                        Spacer(modifier = Modifier.width(AppSpacing.spacing8))
                        // The label also carries a plus sign in its text, next to the Add icon.
                        Text(
                            text = "+ ثبت تیکت جدید در سامانه یار",
                            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                    }
                }

                // All FAQ entries are composed inside one lazy item rather than one item each, so
                // they scroll and recompose as a single block.
                item {
                    // A small top gap before the FAQ heading, on top of the item spacing.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing4))
                    // Heading for the FAQ block.
                    Text(
                        text = "پرسش‌های پرتکرار (FAQ)",
                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.ExtraBold),
                        color = AppColors.textPrimary
                    )
                    // A gap between the FAQ heading and its first entry.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing4))
                    // Each entry gets a new FaqItemContent built from the full list and the shared
                    // expansion state, and is then invoked with this item scope and an index into
                    // faqs.
                    faqs.indices.forEach { index ->
                        FaqItemContent(faqs, expandedFaqIdState)(this, index)
                    }
                }

                // The section heading and the three filter chips share one lazy item, so they
                // scroll together above the ticket cards.
                item {
                    // Extra space above the recent-tickets heading.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                    // SpaceBetween pushes the heading and the hint to opposite ends of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Section heading for the ticket list.
                        Text(
                            text = "تیکت‌های اخیر من",
                            style = AppTypography.titleSmall.copy(fontWeight = FontWeight.ExtraBold),
                            color = AppColors.textPrimary
                        )
                        // A secondary hint shown beside the heading.
                        Text(
                            text = "(آخرین وضعیت تیکت‌ها)",
                            style = AppTypography.labelSmall,
                            color = AppColors.textSecondary
                        )
                    }

                    // A gap between the heading row and the filter chips.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                    // Horizontal scrolling keeps all three chips reachable when they are wider
                    // than the screen. The scroll state is remembered, so its position survives
                    // recomposition.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                        modifier = Modifier.horizontalScroll(rememberScrollState())
                    ) {
                        // Chip for "all". Each chip's colour compares selectedFilter with its own
                        // key, so exactly one chip is highlighted when the value is one of the
                        // three keys.
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = if (selectedFilter == "all") AppColors.primaryTeal else AppColors.glassSurfaceDark,
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .clickable { selectedFilter = "all" }
                                .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                        ) {
                            // The text colour switches to white on the teal selected background,
                            // and to secondary grey otherwise.
                            Text(
                                text = "هامه تیکت‌ها",
                                style = AppTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                                color = if (selectedFilter == "all") Color.White else AppColors.textSecondary,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                            )
                        }
                        // Chip for "open". Tapping it shows only statuses that match the open
                        // keywords in the filter below.
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = if (selectedFilter == "open") AppColors.primaryTeal else AppColors.glassSurfaceDark,
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .clickable { selectedFilter = "open" }
                                .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                        ) {
                            // Label for the open filter. It uses the same selected and unselected
                            // colour logic as the other chips.
                            Text(
                                text = "باز (فعال)",
                                style = AppTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                                color = if (selectedFilter == "open") Color.White else AppColors.textSecondary,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                            )
                        }
                        // Chip for "closed". Its label names answered tickets, and the filter
                        // below admits answered, resolved and closed statuses.
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = if (selectedFilter == "closed") AppColors.primaryTeal else AppColors.glassSurfaceDark,
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .clickable { selectedFilter = "closed" }
                                .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                        ) {
                            // Label for the closed filter. Its highlight follows the same
                            // comparison with selectedFilter.
                            Text(
                                text = "پاسخ داده شده",
                                style = AppTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold),
                                color = if (selectedFilter == "closed") Color.White else AppColors.textSecondary,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                            )
                        }
                    }
                }

                // The filter matches keywords inside the trimmed, lowercased status text, so
                // English statuses match regardless of case. Statuses with no listed keyword show
                // only under "all". The "closed" chip is labelled as answered, and it follows the
                // card's badge order, so open or waiting statuses are not listed under it.
                val filteredTickets = uiState.tickets.filter { ticket ->
                    val s = ticket.status.trim().lowercase()
                    // Example: the status "Waiting for answer" lowercases to "waiting for answer".
                    // It has no "open", so it fails the open filter, and "waiting" excludes it
                    // from closed even though it contains "answer", so it shows only under "all".
                    // "Closed" contains "close", so it is listed under closed.
                    when (selectedFilter) {
                        "open" -> s.contains("open") || s.contains("باز") 
                        "closed" -> !(s.contains("open") || s.contains("باز") || s.contains("waiting") || s.contains("انتظار")) &&
                            (s.contains("answer") || s.contains("پاسخ") || s.contains("resolved") || s.contains("حل") || s.contains("close") || s.contains("بسته"))
                        else -> true
                    }
                }

                // Skeletons appear only when loading and nothing matches yet. A refresh with
                // tickets already shown keeps the real cards, and only the swipe indicator shows
                // loading.
                if (uiState.isLoading && filteredTickets.isEmpty()) {
                    // Three fixed placeholder rows, each 110dp tall and clipped to 20dp corners.
                    // The index is not used.
                    items(3) { index ->
                        CYLoadingSkeleton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(110.dp)
                                .clip(RoundedCornerShape(20.dp))
                        )
                    }
                } else if (filteredTickets.isEmpty()) {
                    // Reached when loading has finished and the current filter matches no tickets.
                    item {
                        // True only when the "all" filter is active and the view model holds no
                        // tickets at all. With any other filter, or when tickets exist but none
                        // match, the category message is shown instead.
                        val isEmpty = selectedFilter == "all" && uiState.tickets.isEmpty()
                        // Picks between the no-tickets-at-all title and the none-in-this-category
                        // title, based on the check above.
                        val title = if (isEmpty) "تیکتی ثبت نشده است" else "هیچ تیکتی در این دسته یافت نشد"
                        // The email icon is shown with the chosen title.
                        EmptyStateView(
                            icon = Icons.Default.Email,
                            title = title
                        )
                    }
                } else {
                    // Keying by id lets Compose keep each card's state when the list changes.
                    // LazyColumn requires keys to be unique, so two tickets with the same id would
                    // fail here.
                    items(filteredTickets, key = { it.id }) { ticket ->
                        UnifiedTicketCard(
                            ticket = ticket,
                            onClick = { onNavigateToDetail(ticket.id) },
                            onDelete = { ticketToDelete = ticket }
                        )
                    }
                }

                // Bottom padding so the last card does not sit flush against the floating bottom
                // navigation.
                item {
                    // A fixed 24dp gap, added after the list's item spacing.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // Copied to a local val because a delegated var cannot be smart-cast. The dialog lambdas
        // then use this non-null ticket even after ticketToDelete is cleared.
        val ticket = ticketToDelete
        // The confirmation dialog is composed only while a ticket is pending deletion.
        if (ticket != null) {
            // Tapping outside, cancelling or confirming all clear ticketToDelete, which removes
            // the dialog on the next recomposition.
            AlertDialog(
                onDismissRequest = { ticketToDelete = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.deleteTicket(ticket.id)
                            ticketToDelete = null
                        },
                        colors = ButtonDefaults.textButtonColors(contentColor = Color.Red)
                    ) {
                        // Confirming first asks the view model to delete by id, then clears the
                        // pending ticket. The list updates only through the view model's state.
                        Text("حذف کن")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { ticketToDelete = null }) {
                        // Cancel only clears the pending ticket. Nothing is sent to the view
                        // model.
                        Text("انصراف", color = Color.White)
                    }
                },
                title = {
                    Text(text = "حذف تیکت #${ticket.id}", color = Color.White)
                },
                text = {
                    Text(text = "آیا از حذف این تیکت مطمئن هستید؟", color = AppColors.textSecondary)
                },
                containerColor = AppColors.backgroundRaisedDark
            )
        }

        // The dialog closes only when submitNewTicket reports success. An error that the view
        // model puts in state is shown inside this dialog while it stays open.
        if (showNewTicketDialog) {
            // Dismissing or cancelling hides the dialog without clearing the form. The fields stay
            // in view-model state and reappear if the dialog is reopened.
            AlertDialog(
                onDismissRequest = { showNewTicketDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.submitNewTicket { showNewTicketDialog = false }
                        },
                        colors = ButtonDefaults.textButtonColors(contentColor = AppColors.primaryTealLight)
                    ) {
                        // Pressing send calls submitNewTicket with a callback that hides the
                        // dialog. This screen does not check that the fields are filled.
                        Text("ارسال")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showNewTicketDialog = false }) {
                        // Cancel just hides the dialog.
                        Text("انصراف", color = Color.White)
                    }
                },
                title = {
                    Text(text = "ثبت تیکت جدید", color = Color.White)
                },
                text = {
                    // The form fields live in the view model's state.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                    ) {
                        // A controlled field: each keystroke goes to setNewTitle, and the shown
                        // value is read back from uiState.newTitle.
                        CYGlassTextField(
                            value = uiState.newTitle,
                            onValueChange = { viewModel.setNewTitle(it) },
                            placeholder = "عنوان تیکت *",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The description field is multi-line, fixed at 100dp tall and capped at 4
                        // lines.
                        CYGlassTextField(
                            value = uiState.newText,
                            onValueChange = { viewModel.setNewText(it) },
                            placeholder = "شرح مشکل *",
                            modifier = Modifier.fillMaxWidth().height(100.dp),
                            isSingleLine = false,
                            maxLines = 4
                        )
                        // The department field is optional, per its placeholder. Cards show a
                        // default label when it is blank.
                        CYGlassTextField(
                            value = uiState.newDepartment,
                            onValueChange = { viewModel.setNewDepartment(it) },
                            placeholder = "دسته‌بندی",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The view model's errorMessage is shown under the fields whenever it is
                        // non-null, including an error set for some reason other than this form.
                        if (uiState.errorMessage != null) {
                            // Shown in red, small label style, directly below the department
                            // field.
                            Text(text = uiState.errorMessage!!, color = Color.Red, style = AppTypography.labelSmall)
                        }
                    }
                },
                containerColor = AppColors.backgroundRaisedDark
            )
        }
    }
}

/**
 * Draws one ticket row. Tapping the card calls onClick, and the trash icon calls onDelete. The
 * caller decides what each does: open the detail screen, or show the delete confirmation.
 */
@Composable
internal fun UnifiedTicketCard(
    ticket: Ticket,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    // Trimming and lowercasing here matches what the screen's filter does, so a status's badge and
    // the chips that list it are decided from the same text.
    val normalized = ticket.status.trim().lowercase()

    // Maps the free-form status text to a label and a color.
    val (statusLabel, statusColor) = when {
        // Branches are tested top to bottom and the first match wins. For example, "reopened"
        // contains "open" and gets the open badge, and "answered, closed" hits the answer branch
        // before close.
        normalized.contains("open") || normalized.contains("باز") -> {
            Pair("باز 🔴", AppColors.errorSoftRed)
        }
        // Checked before the answer keywords, so a status such as "waiting for answer" gets the
        // waiting badge, not the answered one.
        normalized.contains("waiting") || normalized.contains("انتظار") -> {
            Pair("در انتظار پاسخ ⏳", AppColors.warmWhite)
        }
        // "resolved" and the Persian keyword for solved share the answered badge, with "answer"
        // and its Persian form.
        normalized.contains("answer") || normalized.contains("پاسخ") || normalized.contains("resolved") || normalized.contains("حل") -> {
            Pair("پاسخ داده شده ✅", AppColors.successGreen)
        }
        // Reached only by statuses with no open, waiting or answer keyword.
        normalized.contains("close") || normalized.contains("بسته") -> {
            Pair("بسته شده 🔒", AppColors.textDisabled)
        }
        else -> {
            // An unrecognised status is shown as its raw, untrimmed text in the info colour, so
            // new server statuses still appear.
            Pair(ticket.status, AppColors.infoBlue)
        }
    }

    // Clip comes before background and clickable, so the fill and the click ripple both follow the
    // 16dp corners. Padding comes last, so the whole padded area is tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.glassSurfaceDark)
            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(AppSpacing.spacing12)
    ) {
        // The header row and the footer row are stacked, separated by a divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
        ) {
            // SpaceBetween pins the id and title to one end and the badge and delete button to the
            // other.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weight gives the id and title only the width left over by the badge and
                // delete button. With maxLines = 1, long titles are clipped instead of wrapping.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    modifier = Modifier.weight(1f)
                ) {
                    // The numeric id is converted to Persian digits by PersianDateUtils before the
                    // hash sign is prepended.
                    Text(
                        text = "#${PersianDateUtils.toPersianDigits(ticket.id)}",
                        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.infoBlue
                    )
                    // A blank or whitespace-only title falls back to a fixed placeholder.
                    Text(
                        text = ticket.title.ifBlank { "بدون موضوع" },
                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                        color = Color.White,
                        maxLines = 1
                    )
                }

                // The status badge and the delete icon are grouped so they stay together at the
                // row's end.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The status colour is reused at 18% alpha for the fill and 50% alpha for the
                    // border, so each badge is tinted by its own status.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(statusColor.copy(alpha = 0.18f))
                            .border(0.5.dp, statusColor.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    ) {
                        // Shows the label chosen by the status mapping above, at 11sp.
                        Text(
                            text = statusLabel,
                            style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold, fontSize = 11.sp),
                            color = statusColor
                        )
                    }

                    // Being a child of the clickable card, the icon button handles its own taps,
                    // so pressing it calls onDelete rather than onClick.
                    IconButton(
                        onClick = onDelete,
                        modifier = Modifier.size(28.dp)
                    ) {
                        // A small grey trash icon, 16dp inside a 28dp button.
                        Icon(
                            Icons.Default.Delete,
                            contentDescription = "حذف",
                            tint = Color.Gray,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }

            // A faint divider between the header row and the footer row.
            HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.4f))

            // The footer puts the department and unread count on one side and the creation time on
            // the other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The department chip and the unread badge share one row.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                ) {
                    // A chip showing the ticket's department.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .padding(horizontal = 7.dp, vertical = 2.dp)
                    ) {
                        // A blank department falls back to a default label.
                        Text(
                            text = ticket.department.ifBlank { "پشتیبانی" },
                            style = AppTypography.labelSmall.copy(fontSize = 10.5.sp),
                            color = AppColors.textSecondary
                        )
                    }

                    // The unread badge is drawn only for a positive count. Zero or a negative
                    // value shows nothing.
                    if (ticket.unreadCount > 0) {
                        // The unread badge uses the same soft red as the open status.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppColors.errorSoftRed)
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            // The count is converted to Persian digits and followed by a fixed
                            // suffix.
                            Text(
                                text = "${PersianDateUtils.toPersianDigits(ticket.unreadCount)} پیام جدید",
                                style = AppTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                                color = Color.White
                            )
                        }
                    }
                }

                // The createdAt value is passed unchanged to PersianDateUtils.formatDateTime,
                // which produces the displayed text.
                Text(
                    text = PersianDateUtils.formatDateTime(ticket.createdAt),
                    style = AppTypography.labelSmall.copy(fontSize = 10.5.sp),
                    color = AppColors.textDisabled
                )
            }
        }
    }
}
