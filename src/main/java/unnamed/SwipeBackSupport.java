package unnamed;

/** A screen part that says whether its screen may be closed by swiping it away. */
public interface SwipeBackSupport {

    boolean isSwipeBackEnabled();

    boolean isSwipeBackSupported();
}
