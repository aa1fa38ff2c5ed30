/*
 * Writes the given UserPreferences into the activity's userPreferences field, replacing any
 * earlier value.
 */
package ir.melrivia.app;

import ir.melrivia.app.data.preferences.UserPreferences;

public abstract class ActivityPreferenceSetter {
    public static void setPreferences(MainActivity activity,
            UserPreferences preferences) {
        activity.userPreferences = preferences;
    }
}
