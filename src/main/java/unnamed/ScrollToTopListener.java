package unnamed;

/** Asked to bring a list back to its first row. */
public interface ScrollToTopListener {
    void onScrollToTop();
}
