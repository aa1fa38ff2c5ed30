/*
 * Returns a fixed, fully qualified class name for RegisterProfileViewModel.
 */
package ir.melrivia.app.ui.screens.auth;

public abstract class RegisterProfileViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.auth.RegisterProfileViewModel";
    }
}
