package unnamed;

import android.content.Context;

import com.tencent.pb.pstn.api.IPstn;

import java.util.ArrayList;
import java.util.List;

/**
 * The call entries of the phone-number sheet (DetailActionHelper) for a bare number, and the
 * user info the sheet shows for it.
 */
public final class CallUtil {

    private CallUtil() {
    }

    /** The phone's own call (type 5) and, when asked and enabled, the PSTN call (type 6). */
    public static List<ListItem> getCallItems(Context context, String number, boolean withPstn) {
        List<ListItem> items = new ArrayList<>();
        if (StringUtil.isEmpty(number)) {
            return items;
        }
        items.add(new ListItem(number, DetailActionHelper.CALL_TYPE_SYSTEM));
        if (withPstn && IPstn.get().isPstnEnabled()) {
            items.add(new ListItem(ResourceUtil.getString(com.tencent.wework.R.string.pstn_title) + " " + number,
                    DetailActionHelper.CALL_TYPE_PSTN));
        }
        return items;
    }

    /** User info for the number: the number, and with lookUp the address book's name for it. */
    public static UserInfo buildUserInfo(Context context, String number, boolean lookUp) {
        UserInfo info = new UserInfo();
        info.mobile = StringUtil.nullToEmpty(number);
        if (lookUp && number != null) {
            String name = ContactDataCenter.cacheByPhone.get(number);
            if (name != null) {
                info.mName = name;
            }
        }
        return info;
    }
}
