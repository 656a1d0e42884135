package unnamed;

/**
 * Asked to clear a screen's back stack of fragments.
 */
public interface RequestBackStackListener {
    void onRequestBackStackClear();
}
