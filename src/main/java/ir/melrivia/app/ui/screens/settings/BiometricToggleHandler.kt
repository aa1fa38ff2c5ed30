/*
 * Keeps the on-screen biometric switch state and the stored user preference in step through one
 * call.
 */
package ir.melrivia.app.ui.screens.settings

import androidx.compose.runtime.MutableState
import ir.melrivia.app.data.preferences.UserPreferences

class BiometricToggleHandler(
    private val userPreferences: UserPreferences,
    private val biometricEnabled: MutableState<Boolean>
) {
    operator fun invoke(enabled: Boolean) {
        // The Compose state is set first and the stored preference second, with no check between
        // them.
        biometricEnabled.value = enabled
        userPreferences.biometricEnabled = enabled
    }
}
