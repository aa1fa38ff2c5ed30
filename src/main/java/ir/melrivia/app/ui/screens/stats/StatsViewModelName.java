/*
 * Returns a fixed, fully qualified class name for StatsViewModel.
 */
package ir.melrivia.app.ui.screens.stats;

public abstract class StatsViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.stats.StatsViewModel";
    }
}
