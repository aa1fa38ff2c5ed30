/*
 * Marks a popUpTo as inclusive so its target route is removed as well; NavigateToHomeWithPopUp
 * relies on it.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) = configurePopUpTo(popUpTo)

    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

    /**
     * Does the same as configurePopUpTo, but invoke calls only configurePopUpTo.
     */
    fun configure(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
