/*
 * Returns a fixed, fully qualified class name for SubscriptionViewModel.
 */
package ir.melrivia.app.ui.screens.subscription;

public abstract class SubscriptionViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.subscription.SubscriptionViewModel";
    }
}
