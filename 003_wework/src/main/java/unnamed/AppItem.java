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

    default ServiceCorpHolder getVendor() {
        return getBrandInfo();
    }
}
