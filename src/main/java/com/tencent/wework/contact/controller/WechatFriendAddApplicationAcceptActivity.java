/*
 * Full-screen guide that lets the user turn on accepting friend applications from WeChat. initView
 * loads the guide video and cover bitmap, wires cancel and enable buttons and a linked message,
 * and hooks over-scroll so a strong pull closes the page. Enabling writes the setting through
 * ISetting$_CC and reads it back, and only a confirmed true ends the page with RESULT_OK. Tapping
 * the link also ends the page with RESULT_OK after hiding the guide view. The video follows the
 * activity lifecycle, and the cover bitmap is recycled on release.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CustomScrollView;
import com.tencent.wework.contact.views.WechatFriendAddApplicationAcceptGuideVideoView;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.VideoResourceCallback;
import unnamed.ViewUtils;

public class WechatFriendAddApplicationAcceptActivity extends CommonActivity implements View.OnClickListener, CustomScrollView.OverScrollListener {
    private View cancelButton;
    private View enableButton;
    private MessageItemTextView messageText;

    private WechatFriendAddApplicationAcceptGuideVideoView guideVideoView;
    /**
     * Cover bitmap kept so onRelease can recycle it; stays null if loading failed.
     */
    private Bitmap guideBitmap;

    /**
     * Hides the enable button once the setting is already on, so it shows only while there is
     * something to enable.
     */
    private void refreshEnableButton() {
        ViewUtils.setShown(enableButton, !ISetting$_CC.get().isWechatAddFriendApplicationEnabled());
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WechatFriendAddApplicationAcceptActivity.class);
        return intent;
    }

    @Override
    public void onOverScroll(int overScrolledXY, boolean isOverScrollXOrY) {
        // Closes the page on a pull past -250 while isOverScrollXOrY is true; for example -300
        // finishes, while -200 or any positive value does nothing.
        if (overScrolledXY < -250 && isOverScrollXOrY) {
            finish();
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131495986;
    }

    @Override
    public void bindView() {
        super.bindView();

        cancelButton = findViewById(R.id.enableWechatFriendApplicationCancelButton);
        enableButton = findViewById(R.id.enableWechatFriendApplicationEnableButton);
        messageText = (MessageItemTextView) findViewById(R.id.enableWechatFriendApplicationMessageText);
        guideVideoView = (WechatFriendAddApplicationAcceptGuideVideoView) findViewById(R.id.wechatFriendApplicationAcceptGuideVideo);
    }

    public void enableWechatFriendApplication() {
        ISetting$_CC.get().setWechatAddFriendApplicationEnabled(true);
        refreshEnableButton();

        // Reads the setting back instead of assuming the write worked; if it is still off, the
        // page stays open with the button refreshed and no result set.
        final boolean isEnabled = ISetting$_CC.get().isWechatAddFriendApplicationEnabled();
        Logger.log(TAG, "onEnable isWechatAddFriendApplicationEnabled", isEnabled);

        if (isEnabled) {
            setResult(Activity.RESULT_OK);
            ToastUtil.showToast(ResourceUtil.getString(2131834160));
            onFinish();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Applies the exit transition after finishing, matching the enter transition set in
        // initLayout before the layout is built.
        overridePendingTransition(0, 2130772012);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        overridePendingTransition(2130772011, 0);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();

        // The guide image view and the video view are passed together; only a load with error code
        // 0 and a non-null bitmap sets the cover and keeps the bitmap for recycling.
        IFriends$_CC.get().processVideoResource(this, findViewById(R.id.wechatFriendApplicationAcceptGuideImage), guideVideoView, new VideoResourceCallback() {
            @Override
            public void onBitmapLoaded(int errorCode, Bitmap bitmap) {
                if (errorCode == 0 && bitmap != null) {
                    guideBitmap = bitmap;
                    guideVideoView.coverImageView.setImageBitmap(guideBitmap);
                }
            }
        });

        ViewUtils.initTopBar(getTopBar());
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131100759)), true);
        // Set after the listeners' views exist so the enable button reflects the current setting
        // on every open.
        refreshEnableButton();

        cancelButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);

        // Caps the message text at 256 and turns links in the guide string into clickable spans.
        messageText.setMaxLength(256);
        messageText.setText(StringUtil.parseLinks(ResourceUtil.getString(2131823984)));
        messageText.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
            @Override
            public boolean onSpanClick(Intent intent, String tag) {
                // 不再提示, 网址解析后点击的地方
                SS.report(SS.EmCountReportItem.EXTERNAL_BAR_OPEN_NEVER, 1);
                // Tapping the link hides the accept guide view and closes with RESULT_OK, the same
                // result as a confirmed enable.
                IFriends$_CC.get().setWechatFriendApplicationAcceptGuideViewVisible(false);
                setResult(Activity.RESULT_OK);
                onFinish();
                return true;
            }
        });

        ((CustomScrollView) getBaseContentView()).setOverScrollListener(this);
    }

    @Override
    public boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    public String logTag() {
        return "WechatFriendAddApplicationAcceptActivity";
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // Cancel finishes with no result set; enable reports the confirm statistic first and then
        // tries to turn the setting on.
        if (id == R.id.enableWechatFriendApplicationCancelButton) {
            onFinish();
        } else if (id == R.id.enableWechatFriendApplicationEnableButton) {
            // 微信添加好友的确定
            SS.report(SS.EmCountReportItem.EXTERNAL_BAR_OPEN_CONFIRM, 1);
            enableWechatFriendApplication();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses only a playing video, and onResume starts it again only when idle, so playback
        // follows whether the page is in front.
        guideVideoView.pauseIfPlaying();
    }

    @Override
    public void onRelease() {
        super.onRelease();

        guideVideoView.release();

        // Recycles the cover after the video view that showed it has been released, and clears the
        // field so a second release skips it.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        guideVideoView.playIfIdle();
    }
}
