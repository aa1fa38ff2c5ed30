package ir.melrivia.app.ui.screens.profile;

public abstract class ProfileViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Uses ProfileViewModelName's string, and its String cast fails on other types.
        return (String) r1.d_2.d(ProfileViewModelName.getClassName());
    }
}
