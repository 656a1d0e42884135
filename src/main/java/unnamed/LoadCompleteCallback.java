package unnamed;

/** Told when a list has finished loading a page. */
public interface LoadCompleteCallback {
    void onLoadComplete();
}
