// Stand-in for com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil (WeChat platform SDK, outside SDK, not
// served by a registry).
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
