/*
 * Renders the profile editing card as one item of a lazy list: a three-way gender selector, five
 * text fields, an optional success message and a save button. Every composition reads
 * ProfileUiState from the shared State holder. Every edit goes back to ProfileViewModel through
 * its setters, updateGender or saveProfile. The card keeps no state of its own, so what it shows
 * is always what the view model last stored.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds the view model and the state holder it observes; a new value in uiState recomposes item
 * and redraws the card.
 */
internal class ProfileFormItem(
    private val viewModel: ProfileViewModel,
    private val uiState: State<ProfileUiState>
) {
    @Composable
    fun item(scope: LazyItemScope) {
        CYGlassCard(modifier = Modifier.fillMaxWidth()) {
            // Reading uiState.value inside the card's content subscribes this scope to state
            // changes, and the local snapshot keeps every field in this pass consistent.
            val state = uiState.value
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "ویرایش اطلاعات شخصی",
                    style = AppTypography.titleMedium,
                    color = AppColors.TextPrimary
                )
                Spacer(modifier = Modifier.height(AppSpacing.spacing12))

                // نمایش و ویرایش جنسیت
                Text(
                    text = "جنسیت شما:",
                    style = AppTypography.labelMedium,
                    color = AppColors.TextSecondary
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Normalizing makes matching insensitive to case and surrounding spaces, so a
                    // stored " Male " becomes "male" and selects the first option; a value outside
                    // the three keys selects nothing.
                    val genderNormalized = state.gender.lowercase().trim()
                    listOf(
                        "male" to ("👨 آقا" to AppColors.BluePrimary),
                        "female" to ("👩 خانم" to Color(0xFFFF4081)),
                        "unspecified" to ("⚪ نامشخص" to AppColors.TextSecondary)
                    ).forEach { (key, labelColor) ->
                        val (label, color) = labelColor
                        // A blank gender also counts as the unspecified option, so a profile with
                        // no gender set still shows one highlighted choice.
                        val isSelected = genderNormalized == key ||
                            (key == "unspecified" && genderNormalized.isBlank())
                        // Weight 1f splits the row equally among the three options. A selected
                        // option gets a 20% alpha tint and a 1.5dp border in its own color, the
                        // others a 0.5dp glass border. Clickable comes before padding, so the
                        // padded area is tappable too. The click sends the lowercase key rather
                        // than the label, which keeps stored values in the form the normalization
                        // above compares against.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (isSelected) color.copy(alpha = 0.2f)
                                    else AppColors.GlassSurfaceElevatedDark
                                )
                                .border(
                                    if (isSelected) 1.5.dp else 0.5.dp,
                                    if (isSelected) color else AppColors.GlassBorder,
                                    RoundedCornerShape(12.dp)
                                )
                                .clickable { viewModel.updateGender(key) }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = label,
                                style = AppTypography.labelSmall.copy(
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                                ),
                                color = if (isSelected) color else AppColors.TextSecondary
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                // Each field is controlled: it shows the value from state and hands every
                // keystroke to the matching setter. Typed text appears only once the view model
                // has updated the state.
                CYGlassTextField(value = state.firstName, onValueChange = viewModel::setFirstName, label = "نام")
                Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                CYGlassTextField(value = state.lastName, onValueChange = viewModel::setLastName, label = "نام خانوادگی")
                Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                CYGlassTextField(value = state.email, onValueChange = viewModel::setEmail, label = "ایمیل")
                Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                CYGlassTextField(value = state.companyName, onValueChange = viewModel::setCompanyName, label = "نام شرکت / کسب‌وکار")
                Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                CYGlassTextField(value = state.jobTitle, onValueChange = viewModel::setJobTitle, label = "عنوان شغلی")
                
                // The spacer sits inside the branch, so no gap is left when there is no message.
                if (state.successMessage != null) {
                    Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                    Text(
                        text = state.successMessage!!,
                        style = AppTypography.bodyMedium,
                        color = AppColors.SuccessGreen
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.spacing32))
                
                // isLoading comes from state, so the button shows the save in progress.
                // saveProfile takes no arguments, so it relies on the view model already holding
                // the edited values from the setters above.
                GradientButton(
                    text = "ذخیره تغییرات 💾",
                    isLoading = state.isLoading,
                    onClick = viewModel::saveProfile
                )
            }
        }
    }
}
