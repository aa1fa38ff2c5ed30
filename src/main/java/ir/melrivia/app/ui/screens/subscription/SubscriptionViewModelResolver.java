package ir.melrivia.app.ui.screens.subscription;

public abstract class SubscriptionViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Relies on the literal above; the cast throws unless a String comes back.
        return (String) r1.d_2.d(SubscriptionViewModelName.getClassName());
    }
}
