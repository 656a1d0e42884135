package unnamed;

/**
 * Hears the actions taken on a list row: the row's position and its data. Each action has a
 * form of its own; a listener overrides the ones it handles.
 */
public interface CommonCallbackListener<T> {

    /** The row was tapped (checked, opened). */
    default void onCallback(int position, T data) {
    }

    /** The row's more button was tapped. */
    default void onItemMoreClick(int position, T data) {
    }

    /** The row's member is to be removed. */
    default void revokeMember(int position, T data) {
    }
}
