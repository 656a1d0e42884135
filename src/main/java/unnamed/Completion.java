package unnamed;

/** Receives the result of a finished load. */
public interface Completion<R> {
    void onComplete(R result);
}
