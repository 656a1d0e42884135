package unnamed;

/** Handles an error code of a comment list; false leaves it to the list. */
public interface CommentErrorHandler {

    boolean handleError(int errorCode);
}
