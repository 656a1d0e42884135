package unnamed;

import com.tencent.wework.foundation.model.pb.Common;

/**
 * One custom field of a member's external profile (an AttrInfo) as the edit screen lists it.
 */
public class ExternalAttrWrapper {

    public final Common.AttrInfo attrInfo;

    public ExternalAttrWrapper(Common.AttrInfo attrInfo) {
        this.attrInfo = attrInfo;
    }
}
