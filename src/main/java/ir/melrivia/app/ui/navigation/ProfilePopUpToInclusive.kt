/*
 * Sets inclusive on a popUpTo builder; ClearBackStackOptions uses it so its target destination is
 * popped as well.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object ProfilePopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(navigate: PopUpToBuilder) = configurePopUpTo(navigate)

    fun configurePopUpTo(navigate: PopUpToBuilder) {
        navigate.inclusive = true
    }
}
