/*
 * Adapts the file-scan feature to the IFileScan interface, mostly by forwarding calls to
 * ScanPageManager, ScanMonitor and the two camera activities. The rest supply the camera's centre
 * hint text, the scan-line drawable and a fixed extra key. Page-list capacity, scan-enabled state
 * and sending all come from ScanPageManager, so this class holds no state of its own.
 */
package com.tencent.wework.filescan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.tencent.wework.R;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.filescan.controller.ContinuousCameraActivity;
import com.tencent.wework.filescan.imagescan.ScanRegionCameraActivity;

import unnamed.ScanMonitor;
import unnamed.ScanPageManager;

public class FileScanApiImpl implements IFileScan {

    @Override
    public boolean dataListSizeMax() {
        // True once the page list has reached the limit, so a list holding exactly MAX entries
        // already counts as full.
        return ScanPageManager.getDataList().size() >= ScanPageManager.MAX;
    }

    @Override
    public String getCenterHintWords(Context context, boolean isContinujousShot, boolean isQrCodePicture, boolean bIsUseAssistant, boolean bIsLandscape) {
        // Branches are checked in order: continuous shot, then QR picture, then assistant, then
        // orientation. The first match wins, so continuous shot yields an empty hint even if the
        // other flags are set.
        String hintWords = "";
        if (isContinujousShot) {
            hintWords = "";
        } else if (isQrCodePicture) {
            hintWords = context.getResources().getText(R.string.qr_code_picture_scan_hint_tips).toString();
        } else if (bIsUseAssistant) {
            if (!bIsLandscape) {
                // The assistant hint also depends on orientation: portrait takes the plain QR
                // message, landscape the horizontal variant.
                hintWords = context.getResources().getText(R.string.camera_center_msg_qr_code).toString();
            } else {
                hintWords = context.getResources().getText(R.string.camera_center_msg_qr_code_horizontality).toString();
            }
        } else if (!bIsLandscape) {
            hintWords = context.getResources().getText(R.string.camera_center_msg).toString();
        } else {
            hintWords = context.getResources().getText(R.string.camera_center_msg_horizontality).toString();
        }

        return hintWords;
    }

    @Override
    public Drawable getScanLine(Context context) {
        return context.getResources().getDrawable(R.drawable.camera_qr_code_red_line);
    }

    @Override
    public Class<?> getScanRegionCameraActivityClass() {
        return ScanRegionCameraActivity.class;
    }

    @Override
    public String get_EXTRA_MUTI_SCAN() {
        // The key is a literal rather than a resource, so it needs no Context and stays the same
        // in every locale.
        return "EXTRA_MUTI_SCAN";
    }

    @Override
    public String get_continue_shot_single(Context ctx) {
        return ctx.getResources().getString(R.string.continue_shot_single);
    }

    @Override
    public boolean isUseFileScan() {
        return ScanPageManager.isUseFileScan();
    }

    @Override
    public Intent obtainIntent_ContinuousCameraActivity(Activity context, int maxCount, int chatId, int fileCategoryType) {
        return ContinuousCameraActivity.newIntent(context, maxCount, chatId, fileCategoryType);
    }

    @Override
    public Intent obtainIntent_ScanRegionCameraActivity(Activity context, int type) {
        return ScanRegionCameraActivity.createIntent(context, type);
    }

    @Override
    public void sendScanFile(long chatId, Intent data) {
        ScanPageManager.sendScanFile(chatId, data);
    }

    @Override
    public void startFileScan(Activity context) {
        ScanPageManager.startFileScan(context);
    }

    @Override
    public void startMonitor() {
        // Start and stop both act on the one shared ScanMonitor instance, so calls from any caller
        // affect the same monitor.
        ScanMonitor.INSTANCE.startMonitor();
    }

    @Override
    public void stopMonitor() {
        ScanMonitor.INSTANCE.stopMonitor();
    }
}
