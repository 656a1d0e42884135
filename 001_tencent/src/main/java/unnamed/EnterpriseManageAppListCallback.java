package unnamed;

import java.util.List;

/** Hears that the corp's managed app list changed; operation tells how, apps is the new list. */
public interface EnterpriseManageAppListCallback {

    void onAppsUpdated(int operation, List<OpenApp> apps);
}
