package ir.melrivia.app.ui.screens.composer;

public abstract class ComposerViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Depends on ComposerViewModelName's literal; a non-String result fails the cast.
        return (String) r1.d_2.d(ComposerViewModelName.getClassName());
    }
}
