/*
 * Sets the shared showJalaliDatePicker flag to true, so the composables that observe it show the
 * picker.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState

/**
 * Shows the Jalali date picker.
 */
internal class JalaliPickerOpen(
    private val showJalaliDatePicker: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showJalaliDatePicker.value = true
    }
}
