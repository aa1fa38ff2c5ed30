package ir.melrivia.app.ui.screens.stats;

public abstract class StatsViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // A String cast follows, so any other result throws at this call.
        return (String) r1.d_2.d(StatsViewModelName.getClassName());
    }
}
