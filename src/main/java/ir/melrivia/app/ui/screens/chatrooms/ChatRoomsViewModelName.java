/*
 * Returns a fixed, fully qualified class name for ChatRoomsViewModel.
 */
package ir.melrivia.app.ui.screens.chatrooms;

public abstract class ChatRoomsViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModel";
    }
}
