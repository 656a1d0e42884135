package unnamed;

import android.text.TextUtils;

import com.tencent.wework.login.api.IAccount;

/** The notice that asks the login user to bring his mobile number up to date. */
public class MobileMessageItem extends MessageItem {

    /** A phone number: its country code and the number without it. */
    public static class PhoneInfo {
        public String areaCode = "";
        public String pureNumber = "";
    }

    /** The login user's mobile number as the account knows it; null when it has none. */
    public PhoneInfo getPhoneInfo() {
        String mobile = IAccount.get().getLoginUserMobile();
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }
        PhoneInfo info = new PhoneInfo();
        info.pureNumber = mobile;
        return info;
    }
}
