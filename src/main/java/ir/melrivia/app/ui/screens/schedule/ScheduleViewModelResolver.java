/*
 * Returns the ScheduleViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.schedule;

public abstract class ScheduleViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ScheduleViewModelName.getClassName());
    }
}
