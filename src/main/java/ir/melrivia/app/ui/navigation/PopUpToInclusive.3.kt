package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Makes a popUpTo also remove the target entry itself.
 */
internal object PopUpToInclusive {
    fun configure(newState: PopUpToBuilder) {
        newState.inclusive = true
    }
}
