/*
 * Shows the corp's invite QR card and lets the user save it or share it as an image. initData
 * takes the launch Param, falling back to zeros, and asks the team service for invite content,
 * which fills the QR view's code and wording on success. A share or save click renders the QR view
 * into a padded bitmap after a short delay and posts message 1 (arg1 the button id, obj
 * cardDataPath), or 2 on failure, to mHandler. For share the PNG goes to cardDataPath and then to
 * ShareManager, whose listener closes the screen on result 0.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonCardDragDisappearAnimationActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ScreenshotUtil;
import com.tencent.wework.common.views.CustomScrollView;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprisemgr.view.EnterpriseQrcodeView2;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.model.pb.Team;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.BitmapUtil;
import unnamed.DragHelper;
import unnamed.EnterpriseCheckHelper;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.ScreenshotHelper;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class EnterpriseCorpQrcodeActivity extends CommonCardDragDisappearAnimationActivity implements View.OnClickListener {
    /**
     * Launch options read in initData; never null after initData.
     */
    private Param param;

    /**
     * Parcelable pair passed by buildIntent under the "param" extra; the parcel constructor reads
     * the two ints in the order writeToParcel writes them, so both must change together.
     */
    public static final class Param implements Parcelable {
        public int inviteSource = 0;
        public int inviteChannel = 0;

        public Param() {
        }

        protected Param(Parcel in) {
            inviteSource = in.readInt();
            inviteChannel = in.readInt();
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(inviteSource);
            dest.writeInt(inviteChannel);
        }
    }

    private ScrollView scrollView;
    private View captureContainer;
    private EnterpriseQrcodeView2 qrcodeView;
    private View bottomBar;
    private View shareButton;
    private View saveButton;
    private View backgroundMask;
    private TextView titleView;

    public EnterpriseCorpQrcodeActivity() {
    }

    private WxSdkRespListener wxSdkListener = new WxSdkRespListener();
    private boolean wxShareStarted = false;
    /**
     * Fixed cache path that the share branch saves the card PNG to; message 1 carries this same
     * path.
     */
    public static final String cardDataPath = FileUtil.PathConfig.cacheDir + ".corp_share_card_data";

    /**
     * The Param is stored under the "param" key that initData reads back.
     */
    public static Intent buildIntent(Context context, Param param) {
        Intent intent = new Intent(context, EnterpriseCorpQrcodeActivity.class);
        intent.putExtra("param", param);

        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        initExtraViews();
        bindClickListeners();

        try {
            // Any failure while reading the current enterprise's display name is swallowed, and
            // setCorpName is then skipped.
            qrcodeView.setCorpName(MK.service(IAccount.class).getCurrentEnterpriseEntity().getCorpDisplayName());
        } catch (Throwable ignored) {
        }
        qrcodeView.setShowHongBaoTip(IEnterprise.get().isEnableInviteColleageGetHongBao());
    }

    private void initExtraViews() {
    }

    private void bindClickListeners() {
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backgroundMask.setOnClickListener(this);
    }

    /**
     * channel is the clicked button's id and chooses share or save. The progress dialog, grey
     * capture background and hidden bottom bar are applied at once; the capture runs 200 ms later
     * and restores the background colour and bottom bar at its end.
     */
    private void generateAndShare(final int channel) {
        showProgress(ResourceUtil.getString(2131834246));
        captureContainer.setBackgroundColor(0xFFE3E5E8);
        bottomBar.setVisibility(View.INVISIBLE);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is the QR view plus a 16 dp margin on every side, filled with the
                // same grey; e.g. if dp2px(16) is 48, a 600×800 view gives a 696×896 bitmap with
                // the view drawn at (48, 48).
                Bitmap b = Bitmap.createBitmap(qrcodeView.getWidth() + ResourceUtil.dp2px(16.0F) * 2, qrcodeView.getHeight() + ResourceUtil.dp2px(16.0F) * 2, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                c.drawColor(0xFFE3E5E8);
                c.translate(ResourceUtil.dp2px(16.0F), ResourceUtil.dp2px(16.0F));
                qrcodeView.draw(c);

                if (b == null) {
                    mHandler.obtainMessage(2).sendToTarget();
                } else {
                    // Share saves the bitmap as PNG at quality 100 to cardDataPath and recycles it
                    // before posting message 1, so the handler works only from the file.
                    if (channel == R.id.enterprise_corp_qrcode_original_share) {
                        BitmapUtil.save(cardDataPath, Bitmap.CompressFormat.PNG, 100, b);
                        b.recycle();
                        mHandler.obtainMessage(1, channel, 0, cardDataPath).sendToTarget();
                    } else {
                        // For save, only BitmapUtil.verify(b).result decides between success and
                        // failure.
                        if (BitmapUtil.verify(b).result) {
                            mHandler.obtainMessage(1, channel, 0, cardDataPath).sendToTarget();
                        } else {
                            mHandler.obtainMessage(2).sendToTarget();
                        }
                    }
                }

                captureContainer.setBackgroundColor(0xFFEBEBEB);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }, 200L);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493023);

        return null;
    }

    @Override
    public void bindView() {
        // mRootView and super.scrollView are the parent class's fields; the scrollView assigned a
        // few lines below is this class's own private field, which hides the inherited one.
        mRootView = findViewById(R.id.enterprise_corp_qrcode_invitation_drag_layout);
        super.scrollView = (CustomScrollView) findViewById(R.id.main_scroll_view);

        captureContainer = findViewById(R.id.enterprise_corp_qrcode_invitation_container);
        scrollView = (ScrollView) findViewById(R.id.enterprise_corp_qrcode_invitation_scroll_view);
        qrcodeView = (EnterpriseQrcodeView2) findViewById(R.id.enterprise_corp_qrcode_invitation_qrcode_view);
        bottomBar = findViewById(R.id.enterprise_corp_qrcode_bottom_bar);
        shareButton = findViewById(R.id.enterprise_corp_qrcode_original_share);
        saveButton = findViewById(R.id.enterprise_corp_qrcode_original_save);
        backgroundMask = findViewById(R.id.enterprise_corp_qrcode_background_mask);
        titleView = findViewById(R.id.enterprise_corp_qrcode_title);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Logger.debug("EnterpriseCorpQrcodeActivity", "density check", "density:", getResources().getDisplayMetrics().density, " 1dp :", ResourceUtil.dp2px(1.0F));

        // A missing intent or extra leaves param as a default Param with both fields 0.
        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }

        if (param == null) {
            param = new Param();
        }

        // The invite channel comes from EnterpriseCheckHelper.resolveInviteChannel, applied to the
        // param's source and channel.
        EnterpriseManager.getInstance().getTeamService().GetInviteContent(15, 0, 0L,
                EnterpriseCheckHelper.resolveInviteChannel(param.inviteSource, param.inviteChannel),
                new IGetCorpInviteContentRespCallback() {
                    @Override
                    public void onResult(int result, String desc, String url, String qrcodeUrl, String inviteCodeDesc, byte[] ret) {
                        Logger.debug("EnterpriseCorpQrcodeActivity", "EnterpriseCorpQrcodeActivity.onResult", result, qrcodeUrl);
                        // Only result 0 changes the card: the QR URL is set first, then ret is
                        // parsed as InviteContentUrlRsp and its first wording, if any, replaces
                        // the view's wording; a parse failure is printed and the QR code stays
                        // set. Other results leave the card unchanged.
                        if (result == 0) {
                            qrcodeView.setQrCode(qrcodeUrl);
                            Team.InviteContentUrlRsp contentUrlRsp;
                            try {
                                contentUrlRsp = Team.InviteContentUrlRsp.parseFrom(ret);
                                if (contentUrlRsp.qrcodeInviteWording != null
                                        && contentUrlRsp.qrcodeInviteWording.length > 0) {
                                    qrcodeView.setWording(new String[]{StringUtil.toDisplayString(contentUrlRsp.qrcodeInviteWording[0])});
                                }
                            } catch (InvalidProtocolBufferNanoException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Save always renders the card; share renders only when ShareManager reports the app
        // installed, and otherwise calls startWxShare with no card; a tap on the background mask
        // plays the dismiss animation.
        int id = v.getId();

        if (id == R.id.enterprise_corp_qrcode_original_save) {
            SS.e(79505362, "invitetool_post_save", 1);
            generateAndShare(R.id.enterprise_corp_qrcode_original_save);
        } else if (id == R.id.enterprise_corp_qrcode_original_share) {
            SS.e(79505362, "invitetool_post_share", 1);
            if (ShareManager.getInstance().isWxInstalled()) {
                generateAndShare(R.id.enterprise_corp_qrcode_original_share);
            } else {
                ShareManager.getInstance().startWxShare(this);
            }
        } else if (id == R.id.enterprise_corp_qrcode_background_mask) {
            playDismissAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new screenshot observer is created on every start and released on every stop, so
        // detection runs only between the two; a detected screenshot is only logged and counted.
        screenshotObserver = ScreenshotUtil.create(this);
        ScreenshotUtil.setCallback(screenshotObserver, new ScreenshotHelper.Callback() {
            @Override
            public void onDetectScreenshot(Uri contentUri, String path, int type) {
                Logger.debug("EnterpriseCorpQrcodeActivity", "EnterpriseCorpQrcodeActivity.onDetectScreenshot", "user take a screenshot!");
                SS.e(79505362, "invitetool_post_screenshot", 1);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenshotUtil.releaseScreenshot(screenshotObserver);
    }

    /**
     * Once the drag offset passes 150 the screen finishes with RESULT_OK. For smaller positive
     * offsets, the offset, capped at 300, sets the mask's alpha to 1 − offset/150; e.g. an offset
     * of 75 gives alpha 0.5.
     */
    private DragHelper.DragListener dragListener = new DragHelper.DragListener() {
        @Override
        public void onDragOffset(float offset) {
            int difference = (int) offset;

            if (difference > 150) {
                // drag down is full
                setResult(RESULT_OK);
                finish();
            }

            if (difference > 0) {
                int diff = difference;
                if (diff > 300) {
                    diff = 300;
                }
                float alpha = diff / 150f;
                backgroundMask.setAlpha(1.f - alpha);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * capture runnable's messages are handled there. Message 1 dismisses the progress and either
     * starts the card share, keeping its result in wxShareStarted, or shows the save toast;
     * message 2 shows the failure toast and dismisses the progress.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    dismissProgress();
                    if (msg.arg1 == R.id.enterprise_corp_qrcode_original_share) {
                        wxShareStarted = ShareManager.getInstance().shareCard(EnterpriseCorpQrcodeActivity.this,
                                (String) msg.obj,
                                "", "", false, wxSdkListener);
                        SS.e(79505362, "invitetool_post_share_suc", 1);
                    } else if (msg.arg1 == R.id.enterprise_corp_qrcode_original_save) {
                        ToastUtil.showToastWithIcon(ResourceUtil.getString(2131821309), 2131234364);
                    }
                    break;
                }

                case 2: {
                    ToastUtil.showToastMessage(ResourceUtil.getString(2131834247), 0);
                    dismissProgress();
                    break;
                }
            }
        }
    };

    /**
     * Created in onStart and released in onStop.
     */
    ScreenshotHelper screenshotObserver = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Result 0 closes the screen and -100 shows an HTML tip from a resource string through
     * ShareManager; any other result is only logged.
     */
    class WxSdkRespListener implements ShareManager.WxSdkRespListener {
        private WxSdkRespListener() {
        }

        @Override
        public void onWxSdkRespCallback(int result, String msg) {
            Logger.debug("EnterpriseCorpQrcodeActivity", "MyIWxSdkRespCallBack.onWxSdkRespCallback", result, msg);
            if (result == 0) {
                finish();
            } else if (result == -100) {
                Spanned content = Html.fromHtml(ResourceUtil.getString(2131834006));
                ShareManager.getInstance().showTip(EnterpriseCorpQrcodeActivity.this, content);
            }
        }
    }
}
