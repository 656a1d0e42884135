package unnamed;

/** Characters the rich text editor puts into its content. */
public final class Constants {

    /** The zero-width space the editor puts between formatted blocks; it is no content. */
    public static final char SEPARATOR_CHAR = '\u200B';

    private Constants() {
    }
}
