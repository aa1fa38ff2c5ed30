/*
 * Sets inclusive on a popUpTo builder, so the destination named in popUpTo is popped too rather
 * than kept.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object OnboardingPopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) = configurePopUpTo(popUpTo)

    fun configurePopUpTo(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
