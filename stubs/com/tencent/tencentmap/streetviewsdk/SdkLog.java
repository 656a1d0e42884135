// Stand-in for com.tencent.tencentmap.streetviewsdk.SdkLog (the maker's street view SDK): the SDK's debug log.
package com.tencent.tencentmap.streetviewsdk;

import android.util.Log;

public class SdkLog {
    private static final String TAG = "StreetViewSdk";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
