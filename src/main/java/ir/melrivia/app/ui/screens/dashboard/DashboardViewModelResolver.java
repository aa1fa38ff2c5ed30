package ir.melrivia.app.ui.screens.dashboard;

public abstract class DashboardViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // The value is cast to String, so other types throw ClassCastException.
        return (String) r1.d_2.d(DashboardViewModelName.getClassName());
    }
}
