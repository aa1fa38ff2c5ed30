/*
 * Marks a popUpTo step as inclusive, so the target destination itself is popped too.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object DashboardPopUpTo {
    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
