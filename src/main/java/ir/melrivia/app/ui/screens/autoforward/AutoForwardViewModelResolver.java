package ir.melrivia.app.ui.screens.autoforward;

public abstract class AutoForwardViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // A non-String result fails the cast with ClassCastException right here.
        return (String) r1.d_2.d(AutoForwardViewModelName.getClassName());
    }
}
