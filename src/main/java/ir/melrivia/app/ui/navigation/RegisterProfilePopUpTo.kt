/*
 * Marks a popUpTo step as inclusive, so the target destination itself is popped too.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object RegisterProfilePopUpTo {
    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
