package unnamed;

/** Hears how sending one comment goes: started, done (the new comment and the new total), or failed. */
public interface CommentSender<K, T> {

    void onStart();

    void onSuccess(T comment, int totalCount);
    default void onComplete(T comment, int totalCount) { onSuccess(comment, totalCount); }


    void onError(int errorCode);
}
