/*
 * Returns a fixed, fully qualified class name for ScheduleViewModel.
 */
package ir.melrivia.app.ui.screens.schedule;

public abstract class ScheduleViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.schedule.ScheduleViewModel";
    }
}
