/*
 * Turns the incoming intent into a web-page intent for its failsafeUrl, or returns null with an
 * error toast when jumping is turned off or no URL is given. A successful build also moves
 * JumpLimiter's next allowed time forward, increments a debug counter and shows a notice toast
 * before returning the intent.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.wework.R;
import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.DebugFlags;
import unnamed.JumpLimiter;
import unnamed.ToastUtil;

/**
 * 审批跳H5的跳转代理
 *
 */
public class ApprovalFailJumpH5UIProxy extends ActivityTransition {

    @Override
    public Intent onTransition(Intent intent) {
        boolean redirect = true;
        try {
            // A missing "jump" extra defaults to true, so only an explicit false stops the jump.
            redirect = intent.getBooleanExtra("jump", true);
            if (!redirect) {
                // 显示toast，告知
                ToastUtil.show(R.string.app_to_h5_fail_because_fatal_error, Toast.LENGTH_LONG);
                finish();
                return null;
            }
            String jumpUrl = intent.getStringExtra("failsafeUrl");
            boolean emptyUrl = TextUtils.isEmpty(jumpUrl);
            if (emptyUrl) {
                // 显示toast，告知
                ToastUtil.show(R.string.app_to_h5_fail_because_fatal_error, Toast.LENGTH_LONG);
                finish();
                return null;
            }
        } catch (Exception e) {
            // ignore
        }
        // Also reached if the checks above threw; the URL is read again, and a failure here
        // returns null without touching the limiter or the counter.
        try {
            Intent jumpIntent = JsWebLauncher.createIntent(intent.getStringExtra("failsafeUrl"));
            // 设置标识位, 一个小时内不能重复跳
            JumpLimiter.nextAllowedTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
            DebugFlags.jumpCounter.set(DebugFlags.jumpCounter.get() + 1);
            ToastUtil.show(R.string.app_to_h5_notice_when_jump, Toast.LENGTH_SHORT);
            return jumpIntent;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    @Override
    public void onComplete(Intent transitionResult) {
    }

}
