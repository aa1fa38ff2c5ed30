package ir.melrivia.app.ui.screens.channels;

public abstract class ChannelsViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // Input is the literal from ChannelsViewModelName; the result must be a String.
        return (String) r1.d_2.d(ChannelsViewModelName.getClassName());
    }
}
