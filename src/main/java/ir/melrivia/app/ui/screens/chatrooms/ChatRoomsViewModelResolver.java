/*
 * Returns the ChatRoomsViewModelName string through Dagger's null check, which throws on a null
 * value.
 */
package ir.melrivia.app.ui.screens.chatrooms;

public abstract class ChatRoomsViewModelResolver implements dagger.internal.Factory<String> {
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ChatRoomsViewModelName.getClassName());
    }
}
