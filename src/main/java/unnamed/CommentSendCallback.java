package unnamed;

/**
 * Sends a comment: the key of the comment replied to and its writer (both null for a plain
 * comment), the text, and the sender to tell how it went.
 */
public interface CommentSendCallback<K, T> {

    void onSend(K replyKey, CommentUser replyUser, CharSequence content, CommentSender<K, T> sender);
}
