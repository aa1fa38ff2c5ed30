/*
 * Makes a popUpTo step save the state of popped entries so a later restoreState navigation can
 * bring it back.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object DashboardSingleTopPopUpTo {
    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
