/*
 * Declares the file-scan service methods, covering monitoring, starting a scan, sending results,
 * camera intents, strings, and the scan-line drawable and hint text that FloatScanView draws. The
 * implementing class is named in the @ImplApi annotation.
 */
package com.tencent.wework.filescan.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.filescan.FileScanApiImpl")
public interface IFileScan extends IApi {
    /**
     * Shorthand for MK.service(IFileScan.class).
     */
    static IFileScan get() {
        return MK.service(IFileScan.class);
    }

    boolean isUseFileScan();
    void startMonitor();
    void stopMonitor();
    boolean dataListSizeMax();
    void startFileScan(Activity activity);
    void sendScanFile(long conversationId, Intent dataIntent);
    Drawable getScanLine(Context context);
    Class<?> getScanRegionCameraActivityClass();
    Intent obtainIntent_ScanRegionCameraActivity(Activity activity, int maxNum);
    Intent obtainIntent_ContinuousCameraActivity(Activity activity, int requestCode, int source, int maxNum);
    String get_EXTRA_MUTI_SCAN();
    String get_continue_shot_single(Context context);
    /**
     * FloatScanView passes its paused flag as scanhint_snap_fail and redraws with the result.
     */
    String getCenterHintWords(Context context, boolean scanhint_snap_fail, boolean processing, boolean cardMode, boolean card);
}
