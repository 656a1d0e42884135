package unnamed;

/** A screen part that gets the Back press first; true when it consumed it. */
public interface BackPressHandler {
    boolean onBackPressed();
}
