package unnamed;

/** An app as the app store lists it (see com.tencent.wework.appstore.model.App). */
public interface AppItem {

    boolean isValid();

    String getBrandDisplayName();

    int getAppKind();

    String getPkgName();

    /** The vendor that offers the app. */
    ServiceCorpHolder getBrandInfo();

    String getAppId();

    String getBrand();

    boolean isInstalled();

    /** What a title shows after the brand. */
    String getTitleSuffix();

    /** Takes the store's info of the app; an item that keeps none ignores it. */
    default void setAppInfo(AppStoreProtos.AppInfo appInfo) {
    }

    default void updateInfo(AppStoreProtos.AppInfo appInfo) { setAppInfo(appInfo); }

    default ServiceCorpHolder getVendor() {
        return getBrandInfo();
    }
}
