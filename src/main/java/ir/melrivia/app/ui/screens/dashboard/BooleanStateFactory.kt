/*
 * Each call returns a new MutableState<Boolean> that starts at false.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
