package unnamed;

/**
 * What a school node search looks for: the typed key, null or empty for nothing.
 */
public class SearchParam {
    private final String key;

    public SearchParam(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
