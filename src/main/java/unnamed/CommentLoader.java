package unnamed;

import java.util.List;

/**
 * Loads the comments of a comment list, keyed by K; hands them to the holder when they arrive
 * (a failed load may leave the holder unset).
 */
public interface CommentLoader<K, T> {

    void loadComments(CommentValueHolder<List<T>> holder);
}
