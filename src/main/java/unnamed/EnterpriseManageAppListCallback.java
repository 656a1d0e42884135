package unnamed;

import java.util.List;

/**
 * Hears the corp's managed app list: operation is the result code (0 for success), apps the list.
 * AppManagerCallback is this interface with the list handed on to its named forms.
 */
public interface EnterpriseManageAppListCallback {

    void onAppsUpdated(int operation, List<AppDetail> apps);
}
