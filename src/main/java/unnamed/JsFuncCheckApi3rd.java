package unnamed;

/** Decides which JS APIs a third-party page may call. */
public interface JsFuncCheckApi3rd {

    /** True when the page may call the API apiKey. */
    boolean filter(String apiKey);
}
