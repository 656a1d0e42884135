package unnamed;

/** Marks placed between parts of a line of text. */
public final class Separators {

    /** Between a title and the text that follows it on the same line (a full-width colon). */
    public static final String TITLE_DELIMITER = "\uff1a";

    private Separators() {
    }
}
