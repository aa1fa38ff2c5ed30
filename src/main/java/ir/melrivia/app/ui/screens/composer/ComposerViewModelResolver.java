/*
 * Returns the ComposerViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.composer;

public abstract class ComposerViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ComposerViewModelName.getClassName());
    }
}
