/*
 * Returns a fixed, fully qualified class name for ReferralViewModel.
 */
package ir.melrivia.app.ui.screens.referral;

public abstract class ReferralViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.referral.ReferralViewModel";
    }
}
