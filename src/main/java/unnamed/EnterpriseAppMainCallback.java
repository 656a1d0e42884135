package unnamed;

/** Hears that the corp's app list changed; installedChanged: an app was installed or removed. */
public interface EnterpriseAppMainCallback {

    void onEnterpriseAppDataChanged(boolean installedChanged);
}
