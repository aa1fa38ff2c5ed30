/*
 * Invoking it returns a fresh MutableState<Boolean> that begins as false.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
