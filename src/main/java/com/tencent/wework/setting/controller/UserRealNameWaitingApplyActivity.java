/*
 * Shows the pending state of a user's ID-card real-name application and lets the user revoke it.
 * createIntent parks the card info in the IEnterpriseMgr cache, and initData reads it back and
 * also asks DepartmentService for fresh info. A successful reply replaces the info and posts
 * message 0x102 to mHandler, which reruns updateView to rebuild the top bar, name, both card
 * photos and commit time. Top-bar button 128 opens a confirmation dialog, and confirming calls
 * RevokeIDCardInfo, which finishes the activity on success or shows a toast on failure.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;

public class UserRealNameWaitingApplyActivity extends SuperActivity implements
        View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "UserRealNameWaitingApplyActivity.corefee";

    private TopBarView mTopBarView = null;
    private ImageView statusIcon = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView tipText = null;
    private PhotoImageView frontPhotoView = null;
    private PhotoImageView backPhotoView = null;
    private TextView commitTimeText = null;
    private TextView realNameText = null;
    private View footerView = null;
    private TextView revokeText = null;

    /**
     * Starts as the cached value from createIntent and is replaced by each successful
     * GetIDCardInfo reply; while null, updateApplyStateView leaves the name, photos and time
     * untouched.
     */
    private Common.IDCardInfo idCardInfo = null;

    /**
     * The card info travels through the IEnterpriseMgr cache, not as an intent extra, so the
     * returned intent carries no data and this must run before the activity reads the cache in
     * initData.
     */
    public static Intent createIntent(Context context, Common.IDCardInfo idCardInfo) {
        IEnterpriseMgr.get().setCachededIdCardInfo(idCardInfo);
        Intent intent = new Intent(context, UserRealNameWaitingApplyActivity.class);
        return intent;
    }

    /**
     * Built when the activity is constructed, so it binds to that thread's looper, and updateView
     * runs there rather than inside the service callback.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // The code sent by updateIdCardData after new card info arrives.
            case 0x102:
                updateView();
                break;

            default:
                break;
            }
        }
    };

    @Override
    public void bindView() {
        super.bindView();
        // All views used by updateView are looked up here, so updateView must not run before
        // bindView.
        mTopBarView = (TopBarView) findViewById(R.id.g0a);
        statusIcon = (ImageView) findViewById(R.id.bd5);
        titleText = (TextView) findViewById(R.id.bdf);
        this.tipText = (TextView) findViewById(R.id.bdb);
        this.subtitleText = (TextView) findViewById(R.id.bd9);
        this.frontPhotoView = (PhotoImageView) findViewById(R.id.bi1);
        this.backPhotoView = (PhotoImageView) findViewById(R.id.bi0);
        this.footerView = findViewById(R.id.afw);
        this.commitTimeText = (TextView) findViewById(R.id.ggp);
        this.realNameText = (TextView) findViewById(R.id.gfl);
        // This view is found by a raw numeric resource id instead of an R constant.
        this.revokeText = (TextView) findViewById(2131304096);
        this.revokeText.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Read the cached info first so the screen can show it before the server reply arrives.
        this.idCardInfo = IEnterpriseMgr.get().getCachededIdCardInfo();
        updateIdCardData();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.zy);
        // The layout is set directly with setContentView, so no view is returned.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
    }

    /**
     * Runs on every refresh and re-sets all three buttons; button 128 reuses string cy0, which is
     * also the confirm label in the revoke dialog.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.bz5, 0);
        {
            String text = ResourceUtil.getString(R.string.cy0);
            mTopBarView.setButton(128,
                    0, text);
        }
        {
            String text = ResourceUtil.getString(2131824569);
            mTopBarView.setButton(2,
                    0, text);
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateView() {
        initTopBarView();
        updateApplyStateView();
    }

    private void updateApplyStateView() {
        if (this.idCardInfo != null) {
            realNameText.setText(idCardInfo.realName);
            // The field can be replaced by updateIdCardData before these callbacks arrive, so the
            // callbacks hold this final reference instead.
            final Common.IDCardInfo requestedInfo = idCardInfo;
            DepartmentService.getDepartmentService().GetMediaImage(idCardInfo.idCardFaceId,
                    new ICommonResultDataCallback() {

                        @Override
                        public void onResult(int errorCode, byte[] imageData) {
                            // This logs the id of the record the request was made for.
                            Logger.d(
                                    TAG,
                                    new Object[] {
                                            "updateApplyStateView()->GetMediaImage(face)->onResult:",
                                            errorCode, requestedInfo.idCardFaceId, imageData == null });

                            // A failed request or missing data leaves whatever image the view
                            // already had.
                            if (errorCode == 0 && imageData != null) {
                                Bitmap bitmap = BitmapUtil.decodeBitmap(imageData, -1.0F, null);
                                frontPhotoView.setImageBitmap(bitmap);
                            }
                        }
                    });
            DepartmentService.getDepartmentService().GetMediaImage(idCardInfo.idCardBackId,
                    new ICommonResultDataCallback() {

                        @Override
                        public void onResult(int errorCode, byte[] imageData) {
                            Logger.d(TAG, new Object[] {
                                    "updateApplyStateView()->GetMediaImage(back)->onResult:",
                                    errorCode, requestedInfo.idCardBackId, imageData == null });

                            if (errorCode == 0 && imageData != null) {
                                Bitmap bitmap = BitmapUtil.decodeBitmap(imageData, -1.0F, null);
                                backPhotoView.setImageBitmap(bitmap);
                            }
                        }
                    });

            int commitTime = idCardInfo.commitTime;
            // The seconds value is widened to long before the multiply because a large int would
            // overflow: 3,000,000 seconds becomes 3,000,000,000 ms, past the int limit of
            // 2,147,483,647. A zero or negative time hides the row.
            if (commitTime > 0) {
                // commitTime is in seconds
                commitTimeText.setText(ResourceUtil.getString(
                        R.string.cdj, DateFormatter.formatDateTime(((long) commitTime) * 1000)));
                commitTimeText.setVisibility(View.VISIBLE);
            } else {
                commitTimeText.setVisibility(View.GONE);
            }
        }
    }

    private void updateIdCardData() {
        Logger.d(TAG, new Object[] { "updateIdCardData()" });
        DepartmentService.getDepartmentService().GetIDCardInfo(new IGetIDCardInfoCallback() {

            @Override
            public void onResult(int errCode, Common.IDCardInfo idcardInfo) {
                Logger.d(TAG, new Object[] { "updateIdCardData()->onResult:", errCode,
                        idcardInfo == null });
                // A zero code is accepted even when the info is null, which clears the field so
                // later refreshes skip the state view.
                if (errCode == 0) {
                    idCardInfo = idcardInfo;
                    // Dropping any pending 0x102 first means several quick replies cause one
                    // refresh, not a queue of them.
                    mHandler.removeMessages(0x102);
                    mHandler.sendEmptyMessage(0x102);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only buttons 1 and 128 act: 1 goes back and 128 starts the revoke flow.
        switch (buttonId) {
        case 1:
            onBackClick();
            break;
        case 8:
            break;

        case 128:
            showRollbackConfirm();
            break;

        default:
            break;
        }
    }

    private void showRollbackConfirm() {
        // This counts the click whether or not the user confirms. rollbackApply counts the
        // confirmed revoke separately.
        SS.e(78502798, "realname_idcard_wait_revoke_click", 1);

        Logger.d(TAG, new Object[] { "doRollbackIdCardApply: " });

        String title = ResourceUtil.getString(R.string.cjl);
        DialogUtil.showDialog(this,
                ResourceUtil.getString(R.string.cjm),
                title, ResourceUtil.getString(R.string.cy0),
                ResourceUtil.getString(R.string.ay_),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling or dismissing the dialog does nothing, so the revoke request
                        // is sent only on the positive button.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            rollbackApply();
                        }
                    }
                });
    }

    private void rollbackApply() {
        Logger.d(TAG, new Object[] { "rollbackApply()..." });
        // The confirmed revoke is counted before the server answers, so failed revokes are counted
        // too.
        SS.e(78502798, "realname_idcard_wait_revoke", 1);
        DepartmentService.getDepartmentService().RevokeIDCardInfo(new ICommonResultCallback() {

            @Override
            public void onResult(int errCode) {
                Logger.d(TAG, new Object[] { "rollbackApply()->onResult():", errCode });
                // On success the activity closes; on failure it stays open so the user can try
                // again.
                if (errCode == 0) {
                    finish();
                } else {
                    ToastUtil.showToast(R.string.at1);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counted once per onCreate, so recreating the activity counts another showing.
        SS.e(78502798, "realname_idcard_wait_show", 1);
    }
}
