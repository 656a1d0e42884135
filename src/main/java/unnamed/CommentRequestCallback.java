package unnamed;

/** Deletes a comment of a list; resolves or rejects the request when done. */
public interface CommentRequestCallback<A, B> {

    void onDelete(CommentRequest<A, B> request, A comment);
}
