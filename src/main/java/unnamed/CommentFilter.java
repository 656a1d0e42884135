package unnamed;

/** Whether a typed comment may be sent. */
public interface CommentFilter {

    boolean isValid(String content);
}
