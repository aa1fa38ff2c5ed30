package ir.melrivia.app.ui.screens.chatrooms;

public abstract class ChatRoomsViewModelResolver implements r1.e_2 {
    public static String resolveClassName() {
        // The cast to String throws if anything else comes back.
        return (String) r1.d_2.d(ChatRoomsViewModelName.getClassName());
    }
}
