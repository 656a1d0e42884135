/*
 * Builds a shareable card from intent extras and the logged-in account: avatar, holiday background
 * and icon, status text, and an inscription in one of three styles. It then hands a PNG snapshot
 * of the card to ShareManager for sharing to moments. onCreate fills the fields before initUI
 * reads them. Sharing runs as share button, shareToMoments, a delayed capture written to
 * SHARE_FILE_PATH, then an mHandler message that calls shareImage. WxShareCallback and the
 * pendingFinish flag checked in onStart decide when the screen closes.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.views.WorkStatusShareInscribeView;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ShareManager;
import unnamed.StatisticsHelper;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

@ActivityConfig(1)
public class WorkStatusShareWxActivity extends SuperActivity implements
        View.OnClickListener {
    private PhotoImageView holidayIconView;
    private TextView statusTextView;
    private View shareMomentsButton;
    private WorkStatusShareInscribeView inscribeView;
    /**
     * Comes from key_icon_index; it picks both the background image URL and the icon file name.
     */
    private int iconIndex = 0;
    private String avatarUrl = "";
    private PhotoImageView avatarView;
    /**
     * Joined as prefix + index + ".png": index 3 gives the prefix followed by "3.png".
     */
    private String holidayIconPrefix = "";
    private String statusText = "";
    private String holidayIconUrl = "";
    private View backgroundView;
    private View mRoot;
    private int workTime = 0;
    private String corpShortName = "";
    private View contentCard;
    private View closeButton;
    private View shareContentView;
    private ScrollView scrollView;

    private View styleOneButton;
    private View styleTwoButton;
    private View styleThreeButton;

    private TextView hintTextView;
    private View stylePanel;
    private View loadingView;
    private String mName = "";
    private String userJob = "";

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the given animations replace the default closing
        // transition.
        overridePendingTransition(2130771986, 2130771989);
    }

    private WxShareCallback shareCallback = new WxShareCallback();

    /**
     * Each extra key must match the one onCreate reads: holiday goes under key_icon_index and
     * startTime under key_time.
     */
    public static Intent createIntent(Context context, String statusContent, int holiday, int startTime) {
        Intent intent = new Intent(context, WorkStatusShareWxActivity.class);
        intent.putExtra("key_status", statusContent);
        intent.putExtra("key_icon_index", holiday);
        intent.putExtra("key_time", startTime);
        return intent;
    }

    /**
     * Shows progress, swaps the style panel for the loading view, and gives the content an opaque
     * light-grey background so the snapshot has no transparent areas. The scroll view and content
     * are then stretched to match their parents and the card gets a 60 dp top margin, so the whole
     * card is laid out for the capture. viewId travels on as the message's arg1.
     */
    private void shareToMoments(final int viewId) {
        showProgress(ResourceUtil.getString(2131834246));

        SS.reportCount(SS.EmCountReportItem.STATUS_SHARE_TO_MOMENTS_INDEED, 1);
        stylePanel.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        shareContentView.setBackgroundColor(0xfff5f5f5);
        // A layout-params cast or update that fails is logged, and the capture still goes ahead
        // with the current layout.
        try {
            // 重新设置 ViewGroup 大小
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            scrollView.setLayoutParams(params);

            // 重新设置 ViewGroup 大小
            ViewGroup.LayoutParams contentParams = shareContentView.getLayoutParams();
            contentParams.height = contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            shareContentView.setLayoutParams(contentParams);

            // 重新设置 View 的 margin
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentCard.getLayoutParams();
            marginLayoutParams.topMargin = ResourceUtil.dip2px(60.0f);
            contentCard.setLayoutParams(marginLayoutParams);

            scrollView.invalidate();
        } catch (Exception e) {
            Logger.e("WorkStatusShareWxActivity", e);
        }
        shareContentView.invalidate();

        // The new sizes apply only after a layout pass, so the capture waits 200 ms before drawing
        // the view.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = shareContentView.getWidth();
                int height = shareContentView.getHeight();

                // Bitmap.createBitmap throws IllegalArgumentException if the view still measures
                // zero in either dimension.
                Bitmap bmp = Bitmap.createBitmap(shareContentView.getWidth(), shareContentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                shareContentView.draw(canvas);

                if (bmp == null) {
                    mHandler.obtainMessage(2).sendToTarget();
                    return;
                }

                // The PNG on disk is what gets shared, so the bitmap's pixel memory is freed as
                // soon as it is saved.
                BitmapUtil.saveBitmap(SHARE_FILE_PATH, Bitmap.CompressFormat.PNG, 100, bmp);
                bmp.recycle();

                // what 1 signals success; arg1 carries the id of the button that asked, and obj
                // carries the file path.
                mHandler.obtainMessage(1, viewId, 0, SHARE_FILE_PATH).sendToTarget();
            }
        }, 200);
    }

    private void initUI() {
        setContentView(2131493241);

        contentCard = findViewById(2131303756);

        avatarView = (PhotoImageView) findViewById(2131301965);
        avatarView.setCircularMode(true);
        avatarView.setContact(avatarUrl);

        backgroundView = findViewById(2131297090);
        // A cached drawable may come back at once and is applied below; otherwise the callback
        // sets the background when loading finishes. A null result leaves the background as it
        // was.
        BitmapDrawable drawable = ImageLoader2.getInstance().getBitmapDrawable(holidayIconUrl, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable loadedDrawable) {
                if (loadedDrawable != null) {
                    backgroundView.setBackground(loadedDrawable);
                }
            }
        });
        if (drawable != null) {
            backgroundView.setBackground(drawable);
        }

        holidayIconView = (PhotoImageView) findViewById(2131297089);
        // The file name is built from the prefix and index; the resource id is passed in case the
        // image does not load.
        holidayIconView.setImage(holidayIconPrefix + iconIndex + ".png", 2131236826, null);

        statusTextView = (TextView) findViewById(2131304021);
        statusTextView.setText(statusText);

        closeButton = findViewById(2131297539);
        closeButton.setOnClickListener(this);

        stylePanel = findViewById(2131297304);
        stylePanel.setOnClickListener(this);
        loadingView = findViewById(2131296794);

        mRoot = findViewById(2131303201);
        mRoot.setOnClickListener(this);

        shareContentView = findViewById(2131297571);
        shareContentView.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(2131303289);

        shareMomentsButton = findViewById(2131303755);
        shareMomentsButton.setOnClickListener(this);

        inscribeView = (WorkStatusShareInscribeView) findViewById(2131300577);
        inscribeView.setData(mName, corpShortName, userJob, workTime);
        // The inscription starts in style 1.
        inscribeView.setStyle1();

        styleOneButton = findViewById(2131300564);
        styleTwoButton = findViewById(2131300569);
        styleThreeButton = findViewById(2131300573);

        styleOneButton.setOnClickListener(this);
        styleTwoButton.setOnClickListener(this);
        styleThreeButton.setOnClickListener(this);

        hintTextView = (TextView) findViewById(2131301981);

        // A feature switch chooses which of two hint strings to show.
        if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
            hintTextView.setText(2131834250);
        else
            hintTextView.setText(2131834249);
    }

    /**
     * Each select method gives the chosen button one drawable and the other two another, then
     * switches the inscription style to match.
     */
    private void selectStyleOne() {
        styleOneButton.setBackground(ResourceUtil.getDrawable(2131235803));
        styleTwoButton.setBackground(ResourceUtil.getDrawable(2131236469));
        styleThreeButton.setBackground(ResourceUtil.getDrawable(2131236469));

        inscribeView.setStyle1();
    }

    private void selectStyleTwo() {
        styleOneButton.setBackground(ResourceUtil.getDrawable(2131236469));
        styleTwoButton.setBackground(ResourceUtil.getDrawable(2131235803));
        styleThreeButton.setBackground(ResourceUtil.getDrawable(2131236469));

        inscribeView.setStyle2();
    }

    private void selectStyleThree() {
        styleOneButton.setBackground(ResourceUtil.getDrawable(2131236469));
        styleTwoButton.setBackground(ResourceUtil.getDrawable(2131236469));
        styleThreeButton.setBackground(ResourceUtil.getDrawable(2131235803));

        inscribeView.setStyle3();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131297539) {
            finish();
        } else if (id == 2131303201
                || id == 2131297571
                || id == 2131297304) {
            // clicks on these views are consumed without any action
        } else if (id == 2131303755) {
            SS.reportCount(SS.EmCountReportItem.WORK_STATUS_CHOOSE_SHARE_TO_MOMENTS, 1);

            // Each of the three handled style values bumps its own counter; any other value skips
            // this report, but the share still goes ahead.
            switch (inscribeView.getCurrentStyle()) {
                case 0:
                    SS.reportCount(SS.EmCountReportItem.WORK_STATUS_SHARE_WITH_INSCRIPION1, 1);
                    break;
                case 1:
                    SS.reportCount(SS.EmCountReportItem.WORK_STATUS_SHARE_WITH_INSCRIPION2, 1);
                    break;
                case 2:
                    SS.reportCount(SS.EmCountReportItem.WORK_STATUS_SHARE_WITH_INSCRIPION3, 1);
                    break;
            }
            // Passes the share button's id so the handler knows this capture is meant for moments.
            shareToMoments(2131303755);
        } else if (id == 2131300564) {
            selectStyleOne();
        } else if (id == 2131300569) {
            selectStyleTwo();
        } else if (id == 2131300573) {
            selectStyleThree();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        statusText = intent.getStringExtra("key_status");
        iconIndex = intent.getIntExtra("key_icon_index", 0);
        workTime = intent.getIntExtra("key_time", 0);

        avatarUrl = MK.service(IAccount.class).getLoginUserHeadUrl();
        corpShortName = IEnterpriseMgr.get().getCurrentCorpShortName();
        // Job and real name are read only when a login user exists; otherwise they stay "".
        if (MK.service(IAccount.class).getLoginUser() != null) {
            userJob = MK.service(IAccount.class).getLoginUser().getJob();
            mName = MK.service(IAccount.class).getLoginUser().getUserRealName();
        }

        // nullToEmpty keeps the literal "null" out of the icon file name when no prefix is
        // configured.
        holidayIconPrefix = StringUtil.nullToEmpty(AppContext.getSystemConfig().holidayIconUrlPre);
        holidayIconUrl = StatisticsHelper.getHolidayImageUrl(iconIndex);
        Logger.v("WorkStatusShareWxActivity", "WorkStatusShareWxActivity.onCreate", holidayIconPrefix, holidayIconUrl);

        overridePendingTransition(2130771986, 2130771989);
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101616)));

        initUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Set from shareImage's return value; when the share flow returns to this activity, onStart
     * closes it.
     */
    private boolean pendingFinish = false;

    @Override
    public void onStart() {
        super.onStart();

        if (pendingFinish) {
            this.finish();
        }
    }


    /**
     * errCode 0 reports three success counters and closes the screen; -100 shows a tip built from
     * an HTML string; any other code is only logged.
     */
    class WxShareCallback implements ShareManager.WxSdkRespListener {
        private WxShareCallback() {
        }

        @Override
        public void onWxSdkRespCallback(int errCode, String code) {
            Logger.v("WorkStatusShareWxActivity", "MyIWxSdkRespCallBack.onWxSdkRespCallback", errCode, code);

            if (errCode == 0) {
                SS.reportCount(SS.EmCountReportItem.WORK_STATUS_SUCCEED_SHARE_TO_MOMENTS, 1);
                SS.reportCount(SS.EmCountReportItem.STATUS_SUCCEED_TO_SHARE, 1);
                SS.reportCount(SS.EmCountReportItem.WORK_STATUS_SUCCEED_SHARE_WITH_INSCRIPTION, 1);

                WorkStatusShareWxActivity.this.finish();
            } else if (errCode == -100) {
                Spanned text = Html.fromHtml(ResourceUtil.getString(2131834006));
                ShareManager.getInstance().showTips(WorkStatusShareWxActivity.this, text);
            }
        }
    }

    /**
     * A single fixed file that each share overwrites.
     */
    public static final String SHARE_FILE_PATH = FileUtil.Paths.BASE_DIR + ".shared_data";

    /**
     * Created on the thread that builds the activity, so messages are handled on that thread's
     * looper. what 1 dismisses progress and shares only when arg1 is the share button's id; what 2
     * shows a failure toast and dismisses progress.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    dismissProgress();

                    if (msg.arg1 == 2131303755) {
                        pendingFinish = ShareManager.getInstance().shareImage(WorkStatusShareWxActivity.this, (String) msg.obj, "", "", true, shareCallback);
                    }
                }
                break;

                case 2: {
                    ToastUtil.show(ResourceUtil.getString(2131834247), 0);
                    dismissProgress();
                }
                break;
            }
        }
    };

}
