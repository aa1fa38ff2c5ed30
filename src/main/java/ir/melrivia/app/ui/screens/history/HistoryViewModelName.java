/*
 * Returns a fixed, fully qualified class name for HistoryViewModel.
 */
package ir.melrivia.app.ui.screens.history;

public abstract class HistoryViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.history.HistoryViewModel";
    }
}
