package unnamed;

/** Hears editing of a form start and finish. */
public interface EditStateListener {

    void onEditStarted();

    void onEditFinished();
}
