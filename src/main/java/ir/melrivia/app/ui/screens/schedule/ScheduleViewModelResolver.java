package ir.melrivia.app.ui.screens.schedule;

public abstract class ScheduleViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Forwards the literal; a non-String return fails with ClassCastException.
        return (String) r1.d_2.d(ScheduleViewModelName.getClassName());
    }
}
