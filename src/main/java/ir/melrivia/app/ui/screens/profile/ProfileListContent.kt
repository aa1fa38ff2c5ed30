/*
 * Fills the profile screen's lazy list when invoked with a LazyListScope, adding items top to
 * bottom in a fixed order. Navigation leaves through onNavigate as route strings, while rating,
 * version checks and form work go to the view model. The logout button does not log out itself; it
 * only sets the shared showLogoutConfirmDialog flag, which the confirm and dismiss handlers reset
 * to false. The header and form receive the State object itself, whereas the stats section gets
 * the value read while the list is built.
 */
package ir.melrivia.app.ui.screens.profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.ErrorRed

// Content of the profile screen's LazyColumn.
internal class ProfileListContent(
    private val uiState: State<ProfileUiState>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val onNavigate: (String) -> Unit,
    private val viewModel: ProfileViewModel,
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    /**
     * Each call adds items to the given scope, and uiState.value is read here, so which items
     * appear depends on the state at the time the list content is built.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { Spacer(modifier = Modifier.height(8.dp)) }
        // renderHeaderItem runs with the ProfileHeaderItem as receiver, and the picker launcher is
        // handed over so the header can start an image pick.
        lazyColumn.item { with(ProfileHeaderItem(uiState, imagePickerLauncher)) { renderHeaderItem() } }
        // Gets a snapshot of uiState.value rather than the State, unlike the header and form.
        lazyColumn.item { ProfileStatsSection(uiState.value, onNavigate) }
        lazyColumn.item { ProfileQuickActions(onNavigate) }
        // Copying to a local lets the null check smart-cast; when userReview is null, no item is
        // added at all.
        val review = uiState.value.userReview
        if (review != null) {
            lazyColumn.item { UserReviewCard(review) }
        }
        // The item's own LazyItemScope is passed to the form as this.
        lazyColumn.item { ProfileFormItem(viewModel, uiState).item(this) }
        lazyColumn.item {
            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                Column {
                    // Rating opens a modal through the view model instead of navigating to a
                    // route.
                    ProfileMenuItem(
                        "\u2b50 \u062b\u0628\u062a \u0646\u0638\u0631 \u0648 \u0627\u0645\u062a\u06cc\u0627\u0632 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647",
                        Icons.Default.Star
                    ) { viewModel.openRateModal() }
                    ProfileMenuItem(
                        "\u2699\ufe0f \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646",
                        Icons.Default.Settings
                    ) { onNavigate(Route.SettingsRoute.route) }
                    ProfileMenuItem(
                        "\ud83d\ude80 \u0628\u0631\u0631\u0633\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0628\u0631\u0646\u0627\u0645\u0647",
                        Icons.Default.SystemUpdate
                    ) { viewModel.checkAppVersion(true) }
                    // Last entry in the card, so the third flag is passed explicitly.
                    ProfileMenuItem(
                        "\u2139\ufe0f \u062f\u0631\u0628\u0627\u0631\u0647 \u06a9\u0627\u0646\u0627\u0644 \u06cc\u0627\u0631",
                        Icons.Default.Info,
                        false
                    ) { onNavigate(Route.AboutRoute.route) }
                }
            }
        }
        lazyColumn.item {
            // Setting the flag to true only shows the confirmation dialog; the logout call runs
            // later in the confirm handler. Both gradient colors are the same, so the fill is
            // uniform.
            GradientButton(
                "\ud83d\udeaa \u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc",
                onClick = { showLogoutConfirmDialog.value = true },
                gradientColors = listOf(ErrorRed, ErrorRed)
            )
        }
        lazyColumn.item { Spacer(modifier = Modifier.height(24.dp)) }
    }
}
