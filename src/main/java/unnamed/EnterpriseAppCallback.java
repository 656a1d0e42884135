package unnamed;

/** Hears the app list of the workbench change, and an app being hidden or shown again. */
public interface EnterpriseAppCallback extends EnterpriseAppMainCallback {

    void onAppHiddenChanged(int position, boolean hidden);
}
