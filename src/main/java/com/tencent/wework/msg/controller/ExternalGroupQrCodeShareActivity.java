/*
 * Reuses the external group QR screen to render a QR card and hand back a saved image file. start
 * stores the caller's callback in a static field and launches the screen. onCreate arms a 5-second
 * failure timer and titles the card with the login user's name. When onResult receives the QR
 * request result, all pending work is cancelled, and 100 ms later successRunnable or
 * failedRunnable runs. Each runnable cancels the other, reports to any remaining callback, clears
 * it and finishes the activity.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.BitmapLoader;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;

public class ExternalGroupQrCodeShareActivity extends ExternalGroupQrCodeActivity {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView shareTitleView;

    /**
     * Static, so a second start replaces the first caller's callback. It is cleared after
     * reporting and in onRelease.
     */
    private static ICommonStringCallback resultCallback;
    private Runnable successRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("ExternalGroupQrCodeShareActivity", "mSuccessRunnable");
            // The code stays 1 unless the file at SHARE_PATH ends up non-empty. The bitmap is
            // drawn from qrCodeView at its measured size and recycled right after saving. With no
            // callback or no view nothing is reported, but the activity still finishes.
            int errCode = 1;
            mHandler.removeCallbacks(failedRunnable);
            if (ExternalGroupQrCodeShareActivity.resultCallback != null && qrCodeView != null) {
                Bitmap b = BitmapUtil.createBitmapFromView(qrCodeView, qrCodeView.getMeasuredWidth(), qrCodeView.getMeasuredHeight());
                saveQrBitmap(b, FileUtil.ShareFile.SHARE_PATH);
                BitmapUtil.recycleBitmap(b);
                ICommonStringCallback iCommonStringCallback = resultCallback;
                if (FileUtil.getFileSize(FileUtil.ShareFile.SHARE_PATH) > 0) {
                    errCode = 0;
                }
                iCommonStringCallback.onResult(errCode, FileUtil.ShareFile.SHARE_PATH);
            }
            resultCallback = null;
            finish();
        }
    };

    private Runnable failedRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("ExternalGroupQrCodeShareActivity", "mFailedRunnable");
            mHandler.removeCallbacks(successRunnable);
            if (resultCallback != null) {
                // Failure always reports code 1 with an empty path.
                resultCallback.onResult(1, "");
            }
            resultCallback = null;
            finish();
        }
    };

    public static void start(Context context, long convId, ICommonStringCallback callback) {
        resultCallback = callback;
        Intent intent = createIntent(convId);
        intent.setClass(context, ExternalGroupQrCodeShareActivity.class);
        ResourceUtil.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return 2131494314;
    }

    @Override
    protected int getQrViewSize() {
        return ResourceUtil.dpToPx(220.0F);
    }

    @Override
    protected int getBaseTextWidth() {
        return ResourceUtil.dpToPx(209.0F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareTitleView = findViewById(2131299436);
        ViewUtils.showView(findViewById(2131296377));
        // Report failure if no QR code arrives in time
        mHandler.postDelayed(failedRunnable, 5000);
        String userName = "";
        User user = MK.service(IAccount.class).getLoginUser();
        if (user != null) {
            // Prefers the English name and falls back to the real name when it is empty. With no
            // login user the title uses an empty name.
            userName = user.getEnglishName();
            if (TextUtils.isEmpty(userName)) {
                userName = user.getRealName();
            }
        }
        ViewUtils.setMargins(findViewById(2131300031), -1, 0, -1, -1);
        shareTitleView.setText(ResourceUtil.getString(2131824465, userName));
    }

    @Override
    public void onRelease() {
        super.onRelease();
        resultCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResult(int errCode, String errMsg, byte[] extra) {
        super.onResult(errCode, errMsg, extra);
        // Clears the 5-second timer and any runnable already pending, then acts after 100 ms.
        // errCode 0 selects the capture-and-save path, and any other code reports failure.
        mHandler.removeCallbacksAndMessages(null);
        Handler handler = mHandler;
        Runnable runnable = errCode == 0 ? successRunnable : failedRunnable;
        handler.postDelayed(runnable, 100);
    }

    @Override
    protected void setQrCaptureMode(boolean v) {
        // Ignores the flag: the card always shows the one-week expiry, computed as in the parent,
        // and a fixed subtitle, and the QR image visibility is never toggled here.
        long serverTime = ConversationManager.estimateCurrentServerTime();

        getExpireTextView()
                .setText(ResourceUtil.getString(2131827699, new Object[]{DateFormat.format(ResourceUtil.getString(2131825136), (serverTime * 1000) + ((((60 * 60) * 24) * 7) * 1000))}));
        getSubtitleView().setText(2131824506);
    }
}
