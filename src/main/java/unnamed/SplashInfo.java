package unnamed;

/**
 * The corp's own splash picture: whether it may be shown, its local file and the page a tap on
 * it opens (null or blank for none).
 */
public class SplashInfo {
    public boolean valid;
    public String filename;
    public String jumpUrl;
}
