/*
 * Shows a job-summary card built from an intent parameter and lets the user share a snapshot of it
 * through ShareManager or save the snapshot to the gallery. initData reads the parameter. initView
 * fills JobSummaryWxShareView and shifts the snapshot area. onClick passes the clicked button id
 * to captureAndShare. After a 200 ms delay, captureAndShare draws shotView into a bitmap and
 * reports back to mHandler: message 1 carries the button id in arg1 and the file path in obj, and
 * message 2 means failure. ShareCallback handles the Wx SDK reply to the share.
 */
package com.tencent.wework.fuli.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.wework.common.controller.CommonCardDragDisappearAnimationActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CustomScrollView;
import com.tencent.wework.fuli.api.JobSummaryWxShareActivity_Param;
import com.tencent.wework.fuli.view.JobSummaryWxShareView;
import com.tencent.wework.statistics.SS;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.JobSummaryShareReport;
import unnamed.AppConfig;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CardDragHelper;
import unnamed.ShareManager;

public class JobSummaryWxShareActivity extends CommonCardDragDisappearAnimationActivity implements View.OnClickListener {

    /**
     * Every share writes to this one fixed path, so each capture overwrites the previous image
     * before the path is handed to ShareManager.shareImage.
     */
    public static final String sharedDataPath = FileUtil.Paths.basePath + ".shared_data";
    private JobSummaryWxShareActivity_Param param;
    /**
     * This is only written in mHandler and holds whatever ShareManager.shareImage returned for the
     * latest share.
     */
    private boolean shareStarted = false;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * progress dismissal, toasts and the share call run there rather than inside the capture
     * runnable.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // Message 1 means the capture succeeded. If arg1 is the share button's id, the
                // file at obj is shared; if it is the save button's id, only a confirmation toast
                // is shown.
                case 1:
                    dismissProgress();
                    if (message.arg1 == 2131303755) {
                        shareStarted = ShareManager.getInstance().shareImage(JobSummaryWxShareActivity.this, (String) message.obj, "", "", true, shareCallback);
                    } else if (message.arg1 == 2131303252) {
                        ToastUtil.showIconToast(ResourceUtil.getString(2131821309), 2131234364);
                    }
                    break;
                // Message 2 means the bitmap could not be produced or the gallery save failed; it
                // shows an error toast and clears the progress dialog.
                case 2:
                    ToastUtil.showToast(ResourceUtil.getString(2131834247), 0);
                    dismissProgress();
                    break;
            }
        }
    };

    /**
     * One listener instance is reused for every share this activity starts.
     */
    private ShareCallback shareCallback = new ShareCallback();

    class ShareCallback implements ShareManager.WxSdkRespListener {
        private ShareCallback() {
        }

        @Override
        public void onWxSdkRespCallback(int errCode, String errStr) {
            Logger.v("JobSummaryWxShareActivity", new Object[]{"MyIWxSdkRespCallBack.onWxSdkRespCallback", errCode, errStr});
            if (errCode == 0) {
                SS.reportCount(SS.EmCountReportItem.JS_WXMOMENT_SHARESUC, 1);
                JobSummaryWxShareActivity.this.finish();
            } else if (errCode == -100) {
                Spanned shareFailHtml = Html.fromHtml(ResourceUtil.getString(2131834006));
                ShareManager.getInstance().showMessageDialog(JobSummaryWxShareActivity.this, shareFailHtml);
            }
        }
    }

    @Override
    public void bindView() {
        this.mRootView = findViewById(2131303211);
        this.shotView = findViewById(2131297571);
        this.scrollView = (ScrollView) findViewById(2131303289);
        this.shareView = (JobSummaryWxShareView) findViewById(2131300794);
        this.buttonBar = findViewById(2131297304);
        this.shareMomentButton = findViewById(2131303755);
        this.saveImageButton = findViewById(2131303252);
        this.closeButton = findViewById(2131297534);
        this.bottomBar = findViewById(2131296794);
        super.scrollView = (CustomScrollView) findViewById(2131298414);

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Logger.v("JobSummaryWxShareActivity", new Object[]{"density check", "density:", getResources().getDisplayMetrics().density, " 1dp :", ResourceUtil.dip2px(1.0f)});
        if (getIntent() != null) {
            this.param = (JobSummaryWxShareActivity_Param) getIntent().getParcelableExtra("param");
        }
        // If the intent is missing or has no "param" extra, a default parameter object is used, so
        // bindContent can dereference param without a null check.
        if (this.param == null) {
            this.param = new JobSummaryWxShareActivity_Param();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493122);
        // The layout is installed here with setContentView, so null is returned instead of an
        // inflated view.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        bindContent();
        bindClickListeners();

        // This centres a 640-unit-tall area on screen. For example, with scale 3 and screen height
        // 2340, the shift is (2340 − 1920) / 2 = 210 px downward; an area taller than the screen
        // gives a negative, upward shift.
        float scale = ResourceUtil.getDisplayScale();
        float yDisplace = (ResourceUtil.getScreenHeight() - scale * 640f) / 2;
        shotView.setTranslationY(yDisplace);
    }

    private void bindContent() {
        String shareTitle = ResourceUtil.getString(2131829059, new Object[] { param.shareTitle, param.shareDesc });
        String jobTypeStr = ResourceUtil.getString(2131829064, new Object[] {param.jobType });
        String shareUrlLabel = "";
        String shareUrlContent = "";
        // Content slots 3 and 4 stay empty strings unless both shareUrl and shareUrlTitle are
        // non-empty. In that case the link row shows shareUrl together with endTime formatted by
        // DateFormatter.
        if (!StringUtil.isEmpty(param.shareUrl) && !StringUtil.isEmpty(param.shareUrlTitle)) {
            shareUrlLabel = ResourceUtil.getString(2131829065);
            shareUrlContent = ResourceUtil.getString(2131829066, new Object[]{param.shareUrl, DateFormatter.formatTime(param.endTime, true)});
        }

        String period = ResourceUtil.getString(2131829068, new Object[]{param.period});
        shareView.setTinyTitle(shareTitle);
        shareView.setAvatar(param.summaryTitle);
        shareView.setContent(6, period);
        shareView.setContent(1, ResourceUtil.getString(2131829063));
        shareView.setContent(2, jobTypeStr);
        shareView.setContent(3, shareUrlLabel);
        shareView.setContent(4, shareUrlContent);

        if (AppConfig.isDebug) {
            shareView.setWording(param.shareIconUrl.concat(param.shareIconUrl));
        } else {
            shareView.setWording(param.shareIconUrl);
        }
    }

    private void bindClickListeners() {
        shareMomentButton.setOnClickListener(this);
        saveImageButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Share and save both start a capture with the button's own id, which later returns as
        // arg1 of message 1 to choose the follow-up. Each also reports a count and a
        // JobSummaryShareReport, with action 3 for share and 4 for save.
        final int id = view.getId();
        if (id == 2131303755) {
            captureAndShare(2131303755);
            SS.reportCount(SS.EmCountReportItem.JS_WXMOMENT_SHAREACT, 1);

            JobSummaryShareReport stat = new JobSummaryShareReport();
            stat.setAction(3L);
            stat.setStartTime(param.startTime);
            stat.report();
        } else if (id == 2131303252) {
            captureAndShare(2131303252);
            SS.reportCount(SS.EmCountReportItem.JS_SMMRYIMG_SAVE, 1);

            JobSummaryShareReport stat = new JobSummaryShareReport();
            stat.setAction(4L);
            stat.setStartTime(param.startTime);
            stat.report();
        } else if (id == 2131297534) {
            fadeOut();
        }
    }

    private void captureAndShare(final int id) {
        // Before drawing, the card gets an opaque background and the button bar is hidden, which
        // keeps the buttons out of the image. The 200 ms delay gives the view time to redraw with
        // these changes first.
        showProgress(ResourceUtil.getString(2131834246));
        shotView.setBackgroundColor(0xffe3e5e8);
        buttonBar.setVisibility(View.INVISIBLE);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                shotView.getWidth();
                shotView.getHeight();
                // The bitmap matches shotView's current size in ARGB_8888, which uses 4 bytes per
                // pixel; a 1080×1920 view therefore needs about 8.3 MB.
                Bitmap shotBitmap = Bitmap.createBitmap(shotView.getWidth(), shotView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shotBitmap);
                shotView.draw(canvas);

                if (shotBitmap == null) {
                    mHandler.obtainMessage(2).sendToTarget();
                } else {
                    // For sharing, the image is written as a quality-100 PNG to sharedDataPath,
                    // the bitmap is recycled, and the path is sent. For saving, message 1 is sent
                    // only when saveToGallery reports success; otherwise message 2 is sent.
                    if (id == 2131303755) {
                        BitmapUtil.saveBitmap(sharedDataPath, Bitmap.CompressFormat.PNG, 100, shotBitmap);
                        shotBitmap.recycle();
                        mHandler.obtainMessage(1, id, 0, sharedDataPath).sendToTarget();
                    } else {
                        if (BitmapUtil.saveToGallery(shotBitmap).result) {
                            mHandler.obtainMessage(1, id, 0, sharedDataPath).sendToTarget();
                        } else {
                            mHandler.obtainMessage(2).sendToTarget();
                        }
                    }
                }
                // The background and the button bar are restored on every outcome, so the screen
                // returns to its normal look after each capture.
                shotView.setBackgroundColor(0xffebebeb);
                buttonBar.setVisibility(View.VISIBLE);
            }
        }, 200L);
    }

    private void fadeOut() {
        // The close button runs the base class exit animation, starting from 1.0.
        playExitAnimation(1.0f);
    }

    private View shotView;
    private ScrollView scrollView;
    private JobSummaryWxShareView shareView;
    private View buttonBar;
    private View shareMomentButton;
    private View saveImageButton;
    private View closeButton;
    private View bottomBar;
    /**
     * The parameter is stored under the key "param", which initData reads back.
     */
    public static Intent createIntent(Context context, JobSummaryWxShareActivity_Param param) {
        Intent intent = new Intent(context, JobSummaryWxShareActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * A drag offset above 150 sets RESULT_OK and finishes the activity. Positive offsets fade
     * closeButton: the offset is capped at 300 and alpha = 1 − offset / 150, so an offset of 75
     * gives 0.5.
     */
    private CardDragHelper.OnDragListener dragListener = new CardDragHelper.OnDragListener() {
        @Override
        public void onDrag(float dragY) {
            int verticalOffset = (int) dragY;
            if (verticalOffset > 150) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            if (verticalOffset > 0) {
                if (verticalOffset > 300) {
                    verticalOffset = 300;
                }
                closeButton.setAlpha(1f - (float) verticalOffset / 150);
            }
        }
    };
}
