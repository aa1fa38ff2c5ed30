/*
 * Returns a fixed, fully qualified class name for ChannelsViewModel.
 */
package ir.melrivia.app.ui.screens.channels;

public abstract class ChannelsViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.channels.ChannelsViewModel";
    }
}
