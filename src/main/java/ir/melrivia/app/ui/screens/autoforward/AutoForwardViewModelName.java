/*
 * Returns a fixed, fully qualified class name for AutoForwardViewModel.
 */
package ir.melrivia.app.ui.screens.autoforward;

public abstract class AutoForwardViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModel";
    }
}
