package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** One app of the corp, as the app manager screens list it: an AppDetail by another name. */
public class EnterpriseAppManagerData extends AppDetail {

    public EnterpriseAppManagerData() {
        this(new WwOpenapi.WSNewCorpAppDetail());
    }

    public EnterpriseAppManagerData(WwOpenapi.WSNewCorpAppDetail detail) {
        super(detail);
    }

    /** An app of a third party: one that has an open app id. */
    public static boolean isThirdParty(WwOpenapi.WSNewCorpAppDetail detail) {
        return detail != null && detail.appOpenId != 0;
    }
}
