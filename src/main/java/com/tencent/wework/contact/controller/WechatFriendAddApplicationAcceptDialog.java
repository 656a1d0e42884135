/*
 * Dialog-style screen asking the user to turn on friend applications from WeChat. initView loads
 * the guide video and cover, wires close and accept actions that each report a statistic, and
 * fades the content in. Accepting writes the setting through ISetting$_CC and reads it back. The
 * screen closes with a success toast only when the setting is confirmed on; otherwise it stays
 * open with a failure toast. The video view is paused, resumed and released with the lifecycle,
 * each step guarded against null and any throwable.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.views.WechatFriendAddApplicationAcceptGuideVideoView;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.VideoResourceCallback;
import unnamed.ViewUtils;

public class WechatFriendAddApplicationAcceptDialog extends CommonActivity {
    private WechatFriendAddApplicationAcceptGuideVideoView guideVideoView;

    public static void start(final Context context) {
        // Starts the screen with an explicit intent that carries no extras.
        ResourceUtil.startActivity(context, new Intent(context, WechatFriendAddApplicationAcceptDialog.class));
    }

    @Override
    public int baseContentLayout() {
        return 2131495985;
    }

    @Override
    public void initView() {
        super.initView();

        adjustSystemStatusBar(null, 0x7F000000, Boolean.TRUE);
        ViewUtils.initTopBar(getTopBar());

        guideVideoView = (WechatFriendAddApplicationAcceptGuideVideoView) findViewById(R.id.wechatGuideVideo);
        // No cover image view is passed; a bitmap loaded with error code 0 is set straight on the
        // video view's cover.
        IFriends$_CC.get().processVideoResource(this, null, guideVideoView, new VideoResourceCallback() {
            @Override
            public void onBitmapLoaded(int errorCode, Bitmap bitmap) {
                if (errorCode == 0 && bitmap != null) {
                    guideVideoView.coverImageView.setImageBitmap(bitmap);
                }
            }
        });

        // Closing reports the close statistic and finishes without touching the setting.
        findViewById(R.id.wechatFriendApplicationAcceptDialogCloseTip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(SS.EmCountReportItem.EXTERNAL_WINDOW_CLOSE, 1);
                finish();
            }
        });

        findViewById(R.id.wechatFriendApplicationAcceptDialogAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(SS.EmCountReportItem.EXTERNAL_WINDOW_ACCEPT, 1);

                ISetting$_CC.get().setWechatAddFriendApplicationEnabled(true);

                final boolean isWechatAddFriendApplicationEnabled = ISetting$_CC.get().isWechatAddFriendApplicationEnabled();

                // Because the setting is read back after the write, a write that did not take
                // effect shows the failure toast and keeps the dialog open for another try.
                if (isWechatAddFriendApplicationEnabled) {
                    ToastUtil.showToast(ResourceUtil.getString(2131834160));
                    onFinish();
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131824067));
                }

            }
        });

        // A single set fades alpha from 0.5 to 1.0 over 150 ms with an accelerate-decelerate
        // curve; its listener callbacks do nothing.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(new AlphaAnimation(0.5f, 1.0f));
        animationSet.setDuration(150);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The same AnimationSet instance is started on both the base content view and the dialog
        // content view.
        getBaseContentView().startAnimation(animationSet);
        findViewById(R.id.wechatFriendApplicationAcceptDialogContent).startAnimation(animationSet);
    }

    @Override
    public String logTag() {
        return "WechatFriendAddApplicationAcceptDialog";
    }

    @Override
    public void onBackClick() {
        super.onBackClick();

        // The back key reports the same close statistic as the close tip, after the parent has
        // handled the back click.
        SS.report(SS.EmCountReportItem.EXTERNAL_WINDOW_CLOSE, 1);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any Throwable from the video view is caught and ignored so the lifecycle call still
        // completes; the null check covers calls made before initView has bound the view.
        try {
            if (guideVideoView != null) {
                guideVideoView.pauseIfPlaying();
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();

        try {
            if (guideVideoView != null) {
                guideVideoView.release();
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (guideVideoView != null) {
                guideVideoView.playIfIdle();
            }
        } catch (Throwable throwable) {
        }
    }
}
