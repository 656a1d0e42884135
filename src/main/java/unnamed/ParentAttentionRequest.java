package unnamed;

import com.tencent.wework.foundation.model.pb.HomeschoolCgi;
import com.tencent.wework.foundation.model.pb.WwCustomer;

/** What the list of followed parents is asked for: a keyword and the range of members. */
public class ParentAttentionRequest {
    public String keywords = "";
    public WwCustomer.KFMemInfo range;

    /** The core's request for the page starting at startSubtime. */
    HomeschoolCgi.QueryFollowParentReq toReq(int startSubtime) {
        HomeschoolCgi.QueryFollowParentReq req = new HomeschoolCgi.QueryFollowParentReq();
        req.keywords = keywords == null ? "" : keywords;
        if (range != null) {
            req.range = range;
        }
        req.startSubtime = startSubtime;
        return req;
    }
}
