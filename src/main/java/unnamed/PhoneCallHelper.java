package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Calls a phone number through the phone's dialer (the user confirms the call there). */
public final class PhoneCallHelper {

    private PhoneCallHelper() {
    }

    /**
     * Opens the dialer with number, without spaces and dashes; false when there is no number.
     * tencentCorp (whether the current company is Tencent) is written to the log.
     */
    public static boolean dial(String number, boolean tencentCorp) {
        Logger.i("PhoneCallHelper", "dial", tencentCorp);
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        StringBuilder clean = new StringBuilder();
        for (char c : number.toCharArray()) {
            if ((c >= '0' && c <= '9') || c == '+' || c == '*' || c == '#' || c == ',' || c == ';') {
                clean.append(c);
            }
        }
        if (clean.length() == 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(clean.toString())));
        return ResourceUtil.startActivitySafely(intent);
    }
}
