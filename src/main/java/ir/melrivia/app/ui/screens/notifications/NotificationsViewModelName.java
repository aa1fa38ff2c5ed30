/*
 * Returns a fixed, fully qualified class name for the NotificationsViewModel class.
 */
package ir.melrivia.app.ui.screens.notifications;

public abstract class NotificationsViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.notifications.NotificationsViewModel";
    }
}
