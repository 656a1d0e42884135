package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Local ids of the files handed to an app picked on the app select screen; the ids are the ones
 * of LocalIdHelper.
 */
public final class EnterpriseAppSelectHelper {

    private static final EnterpriseAppSelectHelper INSTANCE = new EnterpriseAppSelectHelper();

    private EnterpriseAppSelectHelper() {
    }

    public static EnterpriseAppSelectHelper getInstance() {
        return INSTANCE;
    }

    public String toFilePath(String localId) {
        return LocalIdHelper.toFilePath(localId);
    }

    public String toLocalId(String path) {
        return LocalIdHelper.toLocalId(path);
    }

    /** The corp's apps as last fetched. */
    public List<AppItemData> getEnterpriseApps() {
        List<AppItemData> apps = new ArrayList<>();
        List<WwOpenapi.WSNewCorpAppDetail> details = IOpenApi.get().GetCachedCorpAppsGroups();
        if (details != null) {
            for (WwOpenapi.WSNewCorpAppDetail detail : details) {
                AppItemData item = EnterpriseAppItemPool.pool.transform(detail);
                if (item != null) {
                    apps.add(item);
                }
            }
        }
        return apps;
    }
}
