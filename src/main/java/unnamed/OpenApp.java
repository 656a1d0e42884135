package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * An app the corp manages, as its managed app list (EnterpriseManageAppListCallback) hands it over:
 * an AppDetail by another name.
 */
public class OpenApp extends AppDetail {

    public OpenApp(WwOpenapi.WSNewCorpAppDetail detail) {
        super(detail);
    }
}
