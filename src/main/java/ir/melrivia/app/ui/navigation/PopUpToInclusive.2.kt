package ir.melrivia.app.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive {
    fun configure(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true

    }
}
