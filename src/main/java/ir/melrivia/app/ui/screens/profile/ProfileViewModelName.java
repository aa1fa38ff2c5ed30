/*
 * Returns a fixed, fully qualified class name for ProfileViewModel.
 */
package ir.melrivia.app.ui.screens.profile;

public abstract class ProfileViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.profile.ProfileViewModel";
    }
}
