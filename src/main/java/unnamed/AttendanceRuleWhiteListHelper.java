package unnamed;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;

/** Builds the member picker of an attendance rule's white list. */
public final class AttendanceRuleWhiteListHelper {

    private AttendanceRuleWhiteListHelper() {
    }

    /** A searchable multi-select list that opens with the members already in the white list. */
    public static CommonSelectFragment_CommonSelectParams AttendanceRuleWhiteListSet(IContactItem[] alreadyInWhiteList) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.multiSelect = true;
        params.supportSearch = true;
        params.initData = alreadyInWhiteList;
        return params;
    }
}
