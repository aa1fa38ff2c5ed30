/*
 * Returns the TicketsViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.tickets;

public abstract class TicketsViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TicketsViewModelName.getClassName());
    }
}
