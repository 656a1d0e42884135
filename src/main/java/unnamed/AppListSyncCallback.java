package unnamed;

/**
 * Hears the end of a sync of the corp's managed app list (see EnterpriseManageAppListCallback).
 */
public interface AppListSyncCallback extends EnterpriseManageAppListCallback {
}
