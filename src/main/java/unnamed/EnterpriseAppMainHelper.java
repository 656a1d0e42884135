package unnamed;

import java.util.List;

/** Keeps the corp's app list for a screen and tells its EnterpriseAppMainCallback of changes. */
public interface EnterpriseAppMainHelper {

    /** The apps as last loaded; null before the first load. */
    List<AppItemData> getAppList();

    /** Loads the list again; fromServer also asks the server. */
    void refreshAppList(boolean fromServer);
}
