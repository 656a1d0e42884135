package unnamed;

/** Keys of the extras that screens hand back in their result intent. */
public final class ExtraKeys {

    /** The text a screen returns, e.g. what a scanner read. */
    public static final String RESULT_STRING_EXTRA = "extra_key_result_string";

    /** The data a screen returns as its result. */
    public static final String RESULT_DATA = "result_data";

    private ExtraKeys() {
    }
}
