/*
 * Suspends until the given drawer state has finished closing.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.material3.DrawerState

class CloseDrawerSuspendAction(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke() {
        drawerState.close()
    }

}
