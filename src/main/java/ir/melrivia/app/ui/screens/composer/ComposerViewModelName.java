/*
 * Returns a fixed, fully qualified class name for ComposerViewModel.
 */
package ir.melrivia.app.ui.screens.composer;

public abstract class ComposerViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.composer.ComposerViewModel";
    }
}
