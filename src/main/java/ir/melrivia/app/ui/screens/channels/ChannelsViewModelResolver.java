/*
 * Returns the ChannelsViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.channels;

public abstract class ChannelsViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ChannelsViewModelName.getClassName());
    }
}
