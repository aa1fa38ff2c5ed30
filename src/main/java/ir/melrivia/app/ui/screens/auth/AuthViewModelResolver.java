/*
 * Returns the AuthViewModelName string after passing it through Dagger's null check.
 */
package ir.melrivia.app.ui.screens.auth;

public abstract class AuthViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuthViewModelName.getClassName());
    }
}
