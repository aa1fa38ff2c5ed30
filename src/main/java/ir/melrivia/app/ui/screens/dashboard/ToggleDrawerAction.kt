/*
 * Turns a plain click callback into a drawer toggle. Each call launches a coroutine in the given
 * scope that opens the drawer if it is closed and closes it otherwise. The click itself returns
 * without waiting.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleDrawerAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ToggleDrawerSuspendAction(drawerState)() }
    }

    private class ToggleDrawerSuspendAction(
        private val drawerState: DrawerState,
    ) {
        suspend operator fun invoke() {
            if (drawerState.isClosed) drawerState.open() else drawerState.close()
        }

    }
}
