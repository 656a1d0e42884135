package unnamed;

/** Pulling a scroll view past its top or bottom (the rubber-band effect). */
public final class OverScrollSupport {

    /** Hears how far the content is pulled past its edge. */
    public interface OverScrollListener {
        /** offset: px past the top (positive) or the bottom (negative); 0 when released. */
        void onOverScroll(float offset);
    }

    private OverScrollSupport() {
    }
}
