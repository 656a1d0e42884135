// Stand-in for com.tencent.tencentmap.streetviewsdk.SceneStore (Tencent street view SDK, outside SDK, not served by a registry): state the SDK shares: the
// application context and whether the map key is still valid (cleared when the key server refuses it).
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

public class SceneStore {
    public static Context context;
    public static boolean keyValid = true;
}
