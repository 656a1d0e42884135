package unnamed;

/** The app's strings by id, plain or with format arguments. */
public final class ResourceFormatter {

    private ResourceFormatter() {
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return ResourceUtil.getString(resId, args);
    }
}
