/*
 * Returns the StatsViewModelName string through Dagger's null check, throwing on a null value.
 */
package ir.melrivia.app.ui.screens.stats;

public abstract class StatsViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(StatsViewModelName.getClassName());
    }
}
