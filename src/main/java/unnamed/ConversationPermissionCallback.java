package unnamed;

/** Hears that the user may start a conversation with the checked users. */
public interface ConversationPermissionCallback {

    void onConversationPermissionCheckedOk();
}
