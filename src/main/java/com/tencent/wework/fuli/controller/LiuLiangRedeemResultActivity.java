/*
 * Shows the result of a redeem: the exchanged amount, an optional special-day message and a card
 * that can be shared. onCreate parses two protobuf byte arrays from the intent and binds them to
 * two FlowCardHolders: the visible card, and a 375×667 dp capture card placed beneath the other
 * children. Tapping the visible card checks Wx availability and then calls shareToWx. shareToWx
 * draws the capture card into a bitmap, saves it as a PNG and shares it. A successful share closes
 * the screen, reports the share to the FuLi service, and dispatches a "topic_fuli" notification.
 * onResume schedules hiding of the system bars.
 */
package com.tencent.wework.fuli.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wxapi.WXEntryActivity;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.FlowCardHolder;
import unnamed.ShareManager;

public class LiuLiangRedeemResultActivity extends SwipeBackStatBarActivity implements TopBarView.OnTopBarButtonClickListener {

    private TextView flowText;
    private TextView specialDayText;
    private TopBarView mTopBarView;
    private View mContentView;
    /**
     * This wraps the visible card, whose click listener starts the share flow.
     */
    private FlowCardHolder shareCardView;
    /**
     * This wraps the fixed-size card that shareToWx draws into the shared image. It stays null
     * when the root view is not a RelativeLayout.
     */
    private FlowCardHolder captureCardView;

    @Override
    public void onPrepareExit() {

    }

    @Override
    public int getStatusBarColor() {
        return ResourceUtil.getColor(2131100759);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContentView = LayoutInflater.from(this).inflate(2131493124, null);
        setContentView(mContentView);

        flowText = (TextView) mContentView.findViewById(2131301027);
        specialDayText = (TextView) mContentView.findViewById(2131303941);

        mTopBarView = (TopBarView) findViewById(2131304652);
        // Button slot 1 set here is the one whose click onTopBarViewButtonClicked handles by
        // finishing the activity.
        mTopBarView.setButton(1, 2131236412, 0);
        mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131100759));

        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100759));

        mTopBarView.setLeftButtonBackground(2131236469);
        mTopBarView.setRightButtonBackground(2131236469);

        mTopBarView.setTitleColor(ResourceUtil.getColor(2131100024));
        mTopBarView.setOnButtonClickedListener(this);

        shareCardView = new FlowCardHolder(mContentView.findViewById(2131297552), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is counted before the availability check. If Wx is unavailable, a dialog
                // whose button does nothing is shown and no share happens.
                SS.reportKeyValue(78502928, "yj_liuliang_sharewx", 1);
                if (!ShareManager.getInstance().isWxAvailable()) {
                    DialogUtil.showDialog(LiuLiangRedeemResultActivity.this, null, ResourceUtil.getString(2131829385), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    return;
                }
                shareToWx();
            }
        });

        // The size is fixed in dp regardless of screen size; at density 3 the capture card is
        // about 1125×2001 px.
        RelativeLayout.LayoutParams captureCardParam = new RelativeLayout.LayoutParams(ResourceUtil.dip2px(375.0f), ResourceUtil.dip2px(667.0f));
        if (mContentView instanceof RelativeLayout){
            View captureContentView = LayoutInflater.from(this).inflate(2131495882, null);
            ((RelativeLayout)mContentView).addView(captureContentView, 0, captureCardParam);
            captureCardView = new FlowCardHolder(captureContentView, null);
        }

        // Any Throwable from reading or parsing is swallowed. A missing or malformed "extra_data"
        // leaves flowCardDetail null, and the activity then finishes below; a failure on
        // "extra_data1" only leaves exchangeResult null.
        try {
            flowCardDetail = WwFuli.FlowCardDetail.parseFrom(getIntent().getByteArrayExtra("extra_data"));
        } catch (Throwable ignored) {
        }
        try {
            exchangeResult = WwFuli.WWFlowExchangeResult.parseFrom(getIntent().getByteArrayExtra("extra_data1"));
        } catch (Throwable ignored) {

        }
        if (flowCardDetail == null) {
            finish();
            return;
        }
        flowText.setText(String.valueOf(flowCardDetail.exchangeFlow));
        // The special-day line appears only when a result exists and its specialday flag is set;
        // otherwise GONE removes it from the layout.
        if (exchangeResult != null && exchangeResult.specialday) {
            specialDayText.setText(StringUtil.asString(exchangeResult.specialdayMsg));
            specialDayText.setVisibility(View.VISIBLE);
        } else {
            specialDayText.setVisibility(View.GONE);
        }

        shareCardView.bind(flowCardDetail, exchangeResult);
        captureCardView.bind(flowCardDetail, exchangeResult);
    }


    private void shareToWx() {
        // The bitmap is declared outside the try so that finally can recycle it if something
        // throws first. It is set to null after the explicit recycle so that finally does not
        // recycle it twice.
        Bitmap shotBitmap = null;
        Throwable throwable = null;
        try {
            // The capture card's current laid-out width and height set the image size.
            shotBitmap = BitmapUtil.createBitmap(
                    captureCardView.getView().getWidth(),
                    captureCardView.getView().getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shotBitmap);
            captureCardView.getView().draw(canvas);
            if (shotBitmap == null) {
                return;
            }

            BitmapUtil.saveBitmap(sharedDataPath, Bitmap.CompressFormat.PNG, 100, shotBitmap);
            shotBitmap.recycle();
            shotBitmap = null;
            ShareManager.getInstance().shareImage(this,
                    sharedDataPath,
                    null,
                    null,
                    true,
                    new ShareManager.WxSdkRespListener() {
                        @Override
                        public void onWxSdkRespCallback(int code, String message) {
                            Logger.d("doShare ret", new Object[] {"ret", code, message});
                            // Code 0 closes the screen and then reports the share to the FuLi
                            // service, whose callback logs its result and dispatches a
                            // "topic_fuli" notification. Any other code is only logged.
                            if (code == 0) {
                                // 分享成功
                                finish();
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService()
                                        .ReportShareToWx(new IFuLiDataCallback() {
                                    @Override
                                    public void onResult(int errorCode, int resultCode, long seq, String message) {
                                        Logger.d("LiuLiangRedeemResultActivity", new Object[]{"doShare onResult", errorCode, resultCode, seq, message});
                                        ResourceUtil.getNotificationCenter()
                                                .dispatch("topic_fuli", 100, 0, 0, Integer.valueOf(0));
                                    }
                                });
                            }
                        }
                    });
            // This runs only after shareImage returns normally; if an earlier step throws, it is
            // skipped.
            WXEntryActivity.shareState = -2;
        } catch (Throwable t) {
            throwable = t;
            Logger.d("LiuLiangRedeemResultActivity", new Object[]{"doShare", throwable});
        } finally {
            if (shotBitmap != null) {
                shotBitmap.recycle();
            }
        }
    }

    private final Handler handler = new Handler();

    /**
     * These flags hide both the status bar and the navigation bar. Because of IMMERSIVE_STICKY, a
     * swipe shows the bars only briefly before they hide again.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            mContentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    private void postHideSystemUi(int delayMillis) {
        // Removing the pending run first keeps only one run scheduled, timed from the latest call.
        handler.removeCallbacks(hideSystemUiRunnable);
        handler.postDelayed(hideSystemUiRunnable, delayMillis);
    }

    private static final String sharedDataPath = FileUtil.Paths.basePath + ".shared_data";
    private WwFuli.FlowCardDetail flowCardDetail;
    private WwFuli.WWFlowExchangeResult exchangeResult = null;

    /**
     * The detail bytes go under "extra_data" and the result bytes under "extra_data1", the two
     * keys onCreate parses.
     */
    public static Intent createIntent(Context context, byte[] data, byte[] result) {
        Intent intent = new Intent();
        intent.setClass(context, LiuLiangRedeemResultActivity.class);
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_data1", result);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start the initial runnable task by posting through the handler
        postHideSystemUi(100);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // Only button id 1 closes the screen; other top-bar buttons are ignored.
        if (buttonId == 1) {
            finish();
        }
    }
}
