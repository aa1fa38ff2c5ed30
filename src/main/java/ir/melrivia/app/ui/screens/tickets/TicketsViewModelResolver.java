package ir.melrivia.app.ui.screens.tickets;

public abstract class TicketsViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Casts the returned value to String, so other types throw ClassCastException.
        return (String) r1.d_2.d(TicketsViewModelName.getClassName());
    }
}
