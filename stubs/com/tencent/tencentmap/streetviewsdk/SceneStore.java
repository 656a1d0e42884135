// Stand-in for com.tencent.tencentmap.streetviewsdk.SceneStore (the maker's street view SDK): state the SDK shares: the
// application context and whether the map key is still valid (cleared when the key server refuses it).
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

public class SceneStore {
    public static Context context;
    public static boolean keyValid = true;
}
