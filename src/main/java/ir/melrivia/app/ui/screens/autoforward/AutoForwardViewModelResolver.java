/*
 * Returns the AutoForwardViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.autoforward;

public abstract class AutoForwardViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AutoForwardViewModelName.getClassName());
    }
}
