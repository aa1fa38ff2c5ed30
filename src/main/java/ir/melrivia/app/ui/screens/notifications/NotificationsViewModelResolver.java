package ir.melrivia.app.ui.screens.notifications;

public abstract class NotificationsViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Casts to String, so any other return type throws ClassCastException.
        return (String) r1.d_2.d(NotificationsViewModelName.getClassName());
    }
}
