package unnamed;

/** Hears when the web page of a screen starts and finishes loading; let go by detach. */
public interface PageLifecycleListener {

    void onPageStarted();

    void onPageFinished();

    /** The screen closes: drop what is held. */
    void detach();
}
