package unnamed;

/** The app's strings by resource id. */
public final class AppStrings {

    private AppStrings() {
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }
}
