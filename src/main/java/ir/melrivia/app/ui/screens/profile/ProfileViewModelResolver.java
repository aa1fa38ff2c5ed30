/*
 * Returns the ProfileViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.profile;

public abstract class ProfileViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileViewModelName.getClassName());
    }
}
