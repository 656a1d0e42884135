package unnamed;

/** Told when a request to enter a meeting starts and when its answer has come. */
public interface MeetingEnterCallback {

    void onEnterStart();

    void onEnterEnd();
}
