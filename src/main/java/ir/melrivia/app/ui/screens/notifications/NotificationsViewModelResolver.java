/*
 * Returns the NotificationsViewModelName string through Dagger's null check, which throws on a
 * null value.
 */
package ir.melrivia.app.ui.screens.notifications;

public abstract class NotificationsViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NotificationsViewModelName.getClassName());
    }
}
