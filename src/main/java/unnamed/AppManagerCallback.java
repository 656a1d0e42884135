package unnamed;

import java.util.List;

/**
 * Gets the corp's apps as the app manager lists them (an error code, 0 for success, and the
 * apps). The list is handed to onGetManageAppList, and each form passes it on to the next, so a
 * listener overrides the form it uses.
 */
public interface AppManagerCallback extends EnterpriseManageAppListCallback {

    /** The managed app list as IOpenApi hands it over. */
    @Override
    default void onAppsUpdated(int errorCode, List<AppDetail> apps) {
        onGetManageAppList(errorCode, apps);
    }

    default void onGetManageAppList(int errorCode, List<AppDetail> apps) {
        onAppListLoaded(errorCode, apps);
    }

    default void onAppListLoaded(int errorCode, List<AppDetail> apps) {
        onDataLoaded(errorCode, apps);
    }

    default void onDataLoaded(int errorCode, List<AppDetail> apps) {
        onFilterAppListLoaded(errorCode, apps);
    }

    default void onFilterAppListLoaded(int errorCode, List<AppDetail> apps) {
    }
}
