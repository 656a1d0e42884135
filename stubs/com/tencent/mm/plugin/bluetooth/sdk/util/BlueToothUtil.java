// Stand-in for com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil (the maker's WeChat platform SDK).
package com.tencent.mm.plugin.bluetooth.sdk.util;

import android.bluetooth.BluetoothAdapter;

public class BlueToothUtil {
    /** Whether the device has Bluetooth and it is on. */
    @SuppressWarnings("deprecation")
    public static boolean isBlueToothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
