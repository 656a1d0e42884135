package unnamed;

/**
 * Hears a tap on a link in a message's text; true when it was dealt with.
 */
public interface UrlClickListener {

    boolean onUrlClick(String url);
}
