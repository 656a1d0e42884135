package unnamed;

/** The over-scroll set up on one scroll view: its current offset, and taking it off again. */
public interface OverScrollController {

    /** px the content is pulled past its edge now (see OverScrollSupport.OverScrollListener). */
    float getOffset();

    /** Stops the over-scroll and puts the content back. */
    void detach();
}
