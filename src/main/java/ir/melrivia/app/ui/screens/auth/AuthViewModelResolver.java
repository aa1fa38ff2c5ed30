package ir.melrivia.app.ui.screens.auth;

public abstract class AuthViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // The result is cast to String, so any other type throws ClassCastException.
        return (String) r1.d_2.d(AuthViewModelName.getClassName());
    }
}
