package ir.melrivia.app.ui.screens.referral;

public abstract class ReferralViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // The result must be a String, or the cast here throws.
        return (String) r1.d_2.d(ReferralViewModelName.getClassName());
    }
}
