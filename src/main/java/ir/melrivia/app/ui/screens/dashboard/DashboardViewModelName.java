/*
 * Returns a fixed, fully qualified class name for DashboardViewModel.
 */
package ir.melrivia.app.ui.screens.dashboard;

public abstract class DashboardViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.dashboard.DashboardViewModel";
    }
}
