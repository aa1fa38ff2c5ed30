/*
 * Returns the RegisterProfileViewModelName string through Dagger's null check, which throws on a
 * null value.
 */
package ir.melrivia.app.ui.screens.auth;

public abstract class RegisterProfileViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegisterProfileViewModelName.getClassName());
    }
}
