package unnamed;

/**
 * Told of the accept-a-friend animation: when it starts and finishes (onAnimationFinished hands
 * on to onAnimationFinish and that to onAcceptAnimationEnd; a listener overrides the one it
 * uses), when the greeting edit is done, and asked whether it takes over the accept itself.
 */
public interface AnimationCallback {

    default void onAnimationStarted() {
    }

    default void onAnimationFinished() {
        onAnimationFinish();
    }

    default void onAnimationFinish() {
        onAcceptAnimationEnd();
    }

    default void onAcceptAnimationEnd() {
    }

    default void onEditFinished() {
    }

    /** True when the listener accepts the application itself. */
    default boolean interceptAccept() {
        return false;
    }
}
