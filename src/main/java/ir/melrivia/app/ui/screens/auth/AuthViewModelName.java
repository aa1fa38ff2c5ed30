/*
 * Returns a fixed, fully qualified class name for the AuthViewModel class.
 */
package ir.melrivia.app.ui.screens.auth;

public abstract class AuthViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.auth.AuthViewModel";
    }
}
