package ir.melrivia.app.ui.screens.history;

public abstract class HistoryViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Forwards HistoryViewModelName's literal; a result that is not a String fails here.
        return (String) r1.d_2.d(HistoryViewModelName.getClassName());
    }
}
