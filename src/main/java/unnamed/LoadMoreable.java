package unnamed;

/**
 * A load-more row of a list: loading, at the end, or hidden.
 */
public interface LoadMoreable {

    void setProgress();

    void setProgress(boolean visible);

    void setLoadEnd();

    void setVisible(boolean visible);
}
