/** Stand-in for the licence check of the maker's Youtu face-liveness SDK. */
package unnamed;

import android.content.Context;

/**
 * Only the SDK can verify its licence, and the SDK is not here: the check always refuses.
 * 0 would mean the check passed; any other value is the reason it failed.
 */
public class LicenseAuth {

    public static final int NOT_VERIFIED = 1;

    public static int checkLicense(Context context, String licenceName, int mode) {
        return NOT_VERIFIED;
    }

    public static int verify(Context context, String licenceName, int mode) {
        return checkLicense(context, licenceName, mode);
    }

    public static String getFailedReason(int code) {
        return "licence not verified: " + code;
    }

    /** The end date is sealed inside the licence, which only the SDK reads: 0 here. */
    public static long getEndTime() {
        return 0;
    }
}
