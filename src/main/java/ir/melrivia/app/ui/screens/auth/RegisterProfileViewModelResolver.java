package ir.melrivia.app.ui.screens.auth;

public abstract class RegisterProfileViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Passes the name literal through and casts the result to String, which throws otherwise.
        return (String) r1.d_2.d(RegisterProfileViewModelName.getClassName());
    }
}
