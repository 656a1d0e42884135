// Stand-in for com.tencent.mm.compatible.deviceinfo.DeviceInfo (the maker's WeChat platform SDK):
// per-device camera quirks, which this stand-in has none of.
package com.tencent.mm.compatible.deviceinfo;

public class DeviceInfo {
    public static final CameraInfo mCameraInfo = new CameraInfo();

    public static class CameraInfo {
        /** 0: the device's own focus modes are used. */
        public int mFocusType = 0;
    }
}
