/*
 * Returns the DashboardViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.dashboard;

public abstract class DashboardViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DashboardViewModelName.getClassName());
    }
}
