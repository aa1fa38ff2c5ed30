/*
 * Returns the SubscriptionViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.subscription;

public abstract class SubscriptionViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SubscriptionViewModelName.getClassName());
    }
}
