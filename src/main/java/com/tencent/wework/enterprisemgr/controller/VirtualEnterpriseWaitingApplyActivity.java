/*
 * Shows the applicant's pending request to join an enterprise and lets them revoke it. The request
 * arrives through the EnterpriseSelectionManager singleton, and an integer type from the launching
 * intent (0, 1 or 2 get their own branches) decides the status text, corp fields, top bar and back
 * behaviour. initData reads the entity and the extras and copies staff fields, then initView
 * renders. Every onResume asks the account service to refresh the enterprise list; the handler
 * then reloads the cached list, swaps in the entry with the same corp id and re-renders.
 * Confirming the top bar dialog calls rollbackApply, whose success finishes this screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.FriendsAvatarInfo;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.UserInfo;

public class VirtualEnterpriseWaitingApplyActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, View.OnClickListener, UserInfo.UserInfoCallback {
    /**
     * Tag for every Logger call in this activity, including those made inside callbacks.
     */
    private final String TAG = "VirtualEnterpriseWaitingApplyActivity.corefee";
    /**
     * Read from the "is_back_home" extra in initData; in the code here it is only written to the
     * back-click log.
     */
    private boolean backToHome = false;
    private TextView actionButton = null;
    private TopBarView mTopBarView = null;
    private ImageView statusIcon = null;
    private TextView statusTitle = null;
    private TextView tipText = null;
    private TextView subtitleText = null;
    private FriendsAvatarInfo avatarInfo = null;
    private TextView corpName = null;
    private TextView corpDesc = null;
    private PhotoImageView corpLogo = null;
    private TextView submitTimeText = null;
    private TextView nameText = null;
    private View cancelContainer = null;
    private EnterpriseEntity selectedEnterprise = null;
    /**
     * Read from the "extra_type" extra, defaulting to 0 when the extra is absent. Types 1 and 2
     * get their own branches in the status, corp and top bar code. Only type 0 logs out on back.
     * Any other value falls to the default corp branch and rollback type 0.
     */
    private int mType = 0;
    /**
     * These staff fields are copied from the entity's staffInfo by updateData and keep their
     * previous values when staffInfo is null.
     */
    private String staffName = null;
    private String staffPhone = null;
    private String staffMail = null;
    private String staffPosition = null;
    private String staffRank = null;
    private String staffHeadImage = null;
    /**
     * Set from the account service in initData and replaced in onUserInfoChanged; it is only used
     * to pick the name shown in nameText.
     */
    private UserInfo userInfo = null;
    // 257: reload the enterprise list, 258: refresh data and views
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 257:
                    VirtualEnterpriseWaitingApplyActivity.this.reloadEnterpriseList();
                    return;
                case 258:
                    VirtualEnterpriseWaitingApplyActivity.this.updateData();
                    VirtualEnterpriseWaitingApplyActivity.this.updateView();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The entity travels through the EnterpriseSelectionManager singleton rather than as an extra;
     * initData reads it back and finishes the screen if it is missing. With
     * FLAG_ACTIVITY_CLEAR_TOP, an existing instance on the stack is reused and the
     * activities above it are cleared.
     */
    public static Intent createIntent(Context context, EnterpriseEntity enterpriseEntity, int type, boolean backToHome) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        Intent intent = new Intent(context, VirtualEnterpriseWaitingApplyActivity.class);
        intent.putExtra("is_back_home", backToHome);
        intent.putExtra("extra_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Runs on the handler after refreshMyEnterpriseList reports back, so the list handed on is the
     * account service's current list and not the callback's own argument.
     */
    private void reloadEnterpriseList() {
        handleEnterpriseList(MK.service(IAccount.class).getMyEnterpriseList());
    }

    /**
     * nameText prefers the logged-in user's real name and falls back to the applicant's staff name
     * when userInfo, its mUser or the real name is missing or empty. For example, staffName "A"
     * with an empty real name shows "A". The avatar block always shows the applicant's own staff
     * fields. This runs both from updateView and from onUserInfoChanged.
     */
    private void updateHeader() {
        String displayName;
        String staffName = this.staffName;
        if (this.userInfo != null) {
            displayName = staffName;
            if (!(this.userInfo.mUser == null || StringUtil.isEmpty(this.userInfo.mUser.getRealName()))) {
                displayName = this.userInfo.mUser.getRealName();
            }
        } else {
            displayName = staffName;
        }
        this.nameText.setText(displayName);
        this.avatarInfo.setTitle(this.staffName);
        this.avatarInfo.setSubTitle1(this.staffPhone);
        this.avatarInfo.setSubTitle2(this.staffMail);
        this.avatarInfo.setPhotoImage(this.staffHeadImage, 0);
    }

    /**
     * Only types 1 and 2 touch these views; other types keep whatever the layout defines. Type 1
     * formats the status note into the tip, or uses a fallback string when the note is empty, and
     * hides the cancel container and action button. Type 2 hides the tip and shows the cancel
     * container.
     */
    private void updateStatusView() {
        if (this.selectedEnterprise != null) {
            int type = this.mType;
            if (type == 1) {
                this.statusIcon.setImageResource(R.drawable.adu);
                this.statusTitle.setText(R.string.deu);
                if (!StringUtil.isEmpty(this.selectedEnterprise.getStatusNote())) {
                    this.tipText.setText(ResourceUtil.getString(R.string.deb, this.selectedEnterprise.getStatusNote()));
                    this.tipText.setVisibility(View.VISIBLE);
                } else {
                    this.tipText.setText(ResourceUtil.getString(R.string.dea));
                    this.tipText.setVisibility(View.VISIBLE);
                }
                this.cancelContainer.setVisibility(View.GONE);
                this.actionButton.setVisibility(View.GONE);
            } else if (type == 2) {
                this.statusIcon.setImageResource(R.drawable.adt);
                this.statusTitle.setText(R.string.g4_);
                this.tipText.setVisibility(View.GONE);
                this.cancelContainer.setVisibility(View.VISIBLE);
                this.actionButton.setVisibility(View.GONE);
            }
        }
    }

    private void showRollbackDialog() {
        // The revoke-click statistic is only reported for type 1.
        if (this.mType == 1) {
            SS.e(78502798, "legalize_wait_revoke_click", 1);
        }
        Logger.d(TAG, "doRollbackVirtualApply: ", this.selectedEnterprise);
        String title = ResourceUtil.getString(R.string.g7w);
        String message = ResourceUtil.getString(R.string.g7v);
        // Types 1 and 2 replace both the title and the message; type 0 and others keep the first
        // pair.
        int type = this.mType;
        if (type == 2 || type == 1) {
            message = ResourceUtil.getString(R.string.g7x);
            title = ResourceUtil.getString(R.string.g7y);
        }
        DialogUtil.showDialog(this, title, message, ResourceUtil.getString(R.string.pb), ResourceUtil.getString(R.string.p7), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button triggers the rollback; the other button leaves the
                // request untouched.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    VirtualEnterpriseWaitingApplyActivity.this.rollbackApply(VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise);
                }
            }
        });
    }

    /**
     * Reached only from the rollback success path for type 0, where this check passes, so the
     * verify activity is started before this screen finishes.
     */
    private void finishAfterRollback() {
        if (this.mType != 1) {
            MK.service(IAccount.class).startLoginVeryfyStep1Activity(this, 15, false, true);
        }
        finish();
    }

    /**
     * Type 2 shows the verify corp name, description, logo and submit time, while type 1 shows the
     * plain corp fields. Both load the logo bytes through DepartmentService and decode them
     * asynchronously into corpLogo. Other types pass the logo to setContact instead. In every
     * branch a submit time of 0 or less hides the time label.
     */
    private void updateCorpInfo() {
        EnterpriseEntity enterpriseEntity = this.selectedEnterprise;
        if (enterpriseEntity != null) {
            int type = this.mType;
            if (type == 2) {
                this.corpName.setText(enterpriseEntity.getVerifyCorpName());
                this.corpDesc.setText(this.selectedEnterprise.getVerifyCorpDesc());
                DepartmentService.getDepartmentService().GetMediaImage(this.selectedEnterprise.getVerifyCorpLogo(), new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        Logger.d(TAG, "updateCorpInfo()->GetMediaImage(back)->onResult:", errCode, VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise.getVerifyCorpLogo(), bytes == null);
                        // A non-zero error code or null bytes leaves the current logo in place.
                        if (errCode == 0 && bytes != null) {
                            VirtualEnterpriseWaitingApplyActivity.this.corpLogo.setImageBitmap(BitmapUtil.decodeBitmap(bytes, -1.0f, null));
                        }
                    }
                });
                int verifySubmitTime = this.selectedEnterprise.getVerifySubmitTime();
                if (verifySubmitTime > 0) {
                    // The submit time is in seconds. Multiplying by 1000L widens it to long first,
                    // so 1,600,000,000 becomes 1,600,000,000,000 ms instead of overflowing int.
                    this.submitTimeText.setText(ResourceUtil.getString(R.string.deg, TimeFormatter.formatTime(verifySubmitTime * 1000L)));
                    this.submitTimeText.setVisibility(View.VISIBLE);
                    // The return skips the hide just below it; that hide is only reached when the
                    // time is not positive.
                    return;
                }
                this.submitTimeText.setVisibility(View.GONE);
            } else if (type == 1) {
                this.corpName.setText(enterpriseEntity.getCorpName());
                this.corpDesc.setText(this.selectedEnterprise.getCorpDesc());
                DepartmentService.getDepartmentService().GetMediaImage(this.selectedEnterprise.getCorpLogo(), new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        Logger.d(TAG, "updateCorpInfo()->GetMediaImage(back)->onResult:", errCode, VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise.getVerifyCorpLogo(), bytes == null);
                        if (errCode == 0 && bytes != null) {
                            VirtualEnterpriseWaitingApplyActivity.this.corpLogo.setImageBitmap(BitmapUtil.decodeBitmap(bytes, -1.0f, null));
                        }
                    }
                });
                int submitTime = this.selectedEnterprise.getSubmitTime();
                Logger.d(TAG, "updateCorpInfo() submitTime=", submitTime);
                if (submitTime > 0) {
                    this.submitTimeText.setText(ResourceUtil.getString(R.string.deg, TimeFormatter.formatTime(submitTime * 1000L)));
                    this.submitTimeText.setVisibility(View.VISIBLE);
                    return;
                }
                this.submitTimeText.setVisibility(View.GONE);
            } else {
                this.corpName.setText(enterpriseEntity.getCorpName());
                this.corpDesc.setText(this.selectedEnterprise.getCorpDesc());
                this.corpLogo.setContact(this.selectedEnterprise.getCorpLogo(), 0, true);
                int submitTime = this.selectedEnterprise.getSubmitTime();
                Logger.d(TAG, "updateCorpInfo() submitTime=", submitTime);
                if (submitTime > 0) {
                    this.submitTimeText.setText(ResourceUtil.getString(R.string.deg, TimeFormatter.formatTime(submitTime * 1000L)));
                    this.submitTimeText.setVisibility(View.VISIBLE);
                    return;
                }
                this.submitTimeText.setVisibility(View.GONE);
            }
        }
    }

    private void handleBackClick() {
        Logger.d(TAG, "handleTopLeftBackClick():", this.backToHome);
        // Type 0 logs the account out, while types 1, 2 and others use the base class back
        // handling.
        if (this.mType == 0) {
            logout();
        } else {
            onBackClick();
        }
    }

    private void refreshEnterpriseList() {
        // The callback ignores its error code and list except for logging. In every case it posts
        // 257, so the reload reads the account service's list on the handler's thread.
        MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list) {
                int listSize;
                Object[] logArgs = new Object[3];
                logArgs[0] = "refreshMyEnterpriseList:";
                logArgs[1] = errorCode;
                // A null list is logged as size 0.
                if (list == null) {
                    listSize = 0;
                } else {
                    listSize = list.size();
                }
                logArgs[2] = listSize;
                Logger.d(TAG, logArgs);
                // Removing before sending coalesces repeated refreshes, such as several quick
                // resumes, into one pending reload.
                VirtualEnterpriseWaitingApplyActivity.this.mHandler.removeMessages(257);
                VirtualEnterpriseWaitingApplyActivity.this.mHandler.sendEmptyMessage(257);
            }
        });
    }

    private void logout() {
        // After logout completes, the account message is broadcast, the login activity is started
        // and this screen finishes, in that order.
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(VirtualEnterpriseWaitingApplyActivity.this, true, false);
                VirtualEnterpriseWaitingApplyActivity.this.finish();
            }
        });
    }

    /**
     * A null or empty list returns without changing anything. Otherwise the first entity whose
     * corp id equals the selected one replaces selectedEnterprise and a re-render is queued. With
     * no match, or with no selected entity, nothing is queued.
     */
    private void handleEnterpriseList(List<EnterpriseEntity> list) {
        if (list == null || list.size() <= 0) {
            Logger.d(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
            return;
        }
        for (EnterpriseEntity enterpriseEntity : list) {
            EnterpriseEntity selected = this.selectedEnterprise;
            if (selected != null && enterpriseEntity.getCorpId() == selected.getCorpId()) {
                this.selectedEnterprise = enterpriseEntity;
                // As with 257, clearing any pending 258 first keeps at most one queued
                // data-and-view refresh.
                this.mHandler.removeMessages(258);
                this.mHandler.sendEmptyMessage(258);
                break;
            }
        }
        Logger.d(TAG, "notifyDataPrepared()... ", list.size(), 0);
    }

    /**
     * This runs on every updateView, so button 128 is reset with no icon or text each time and
     * gets a label only for type 2. Button 2 always gets a text label, and the listener is
     * registered again each time.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.common_icon_return, 0);
        this.mTopBarView.setButton(128, 0, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.deh));
        if (this.mType == 2) {
            this.mTopBarView.setButton(128, 0, ResourceUtil.getString(R.string.pb));
        }
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Callers must run updateData first: the header reads the staff fields that updateData copies,
     * which is why message 258 calls both in that order.
     */
    private void updateView() {
        initTopBarView();
        updateStatusView();
        updateHeader();
        updateCorpInfo();
    }

    /**
     * mType maps to rollbackType as 1 to 1, 2 to 2 and anything else to 0, so a type of 5 sends 0.
     * getStaffInfo() is dereferenced for the vid, so it must be non-null. The progress dialog is
     * shown before the async call and dismissed first in the callback, whatever the result.
     */
    private void rollbackApply(EnterpriseEntity enterpriseEntity) {
        if (enterpriseEntity != null) {
            int type = this.mType;
            int rollbackType;
            if (type == 1) {
                rollbackType = 1;
            } else if (type == 2) {
                rollbackType = 2;
            } else {
                rollbackType = 0;
            }
            Logger.d(TAG, "rollbackApply()...", false, rollbackType);
            DialogUtil.showProgress(this, ResourceUtil.getString(R.string.eil));
            EnterpriseManager.getInstance().rollbackApply(enterpriseEntity.getCorpId(), enterpriseEntity.getStaffInfo().vid, rollbackType, true, enterpriseEntity.getApplyId(), new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    Logger.d(TAG, "rollbackApply()->onResult():", errorCode);
                    DialogUtil.dismiss();
                    // On success, types 1 and 2 report the revoke statistic and finish, and type 0
                    // goes through finishAfterRollback. Any other type stays on this screen. A
                    // non-zero error code shows a toast.
                    if (errorCode == 0) {
                        if (VirtualEnterpriseWaitingApplyActivity.this.mType == 1 || VirtualEnterpriseWaitingApplyActivity.this.mType == 2) {
                            SS.e(78502798, "legalize_wait_revoke", 1);
                            VirtualEnterpriseWaitingApplyActivity.this.finish();
                        } else if (VirtualEnterpriseWaitingApplyActivity.this.mType == 0) {
                            VirtualEnterpriseWaitingApplyActivity.this.finishAfterRollback();
                        }
                    } else if (false) {
                        ToastUtil.show(R.string.g36);
                    } else {
                        ToastUtil.show(R.string.dvw);
                    }
                }
            });
        }
    }

    @Override
    public void onUserInfoChanged(User user, UserInfo userInfo) {
        Logger.t(TAG, "update", userInfo);
        this.userInfo = userInfo;
        updateHeader();
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(R.id.bof);
        this.statusIcon = (ImageView) findViewById(R.id.alq);
        this.statusTitle = (TextView) findViewById(R.id.amb);
        this.tipText = (TextView) findViewById(R.id.al7);
        this.subtitleText = (TextView) findViewById(R.id.amg);
        this.avatarInfo = (FriendsAvatarInfo) findViewById(R.id.ala);
        this.corpName = (TextView) findViewById(R.id.aet);
        this.corpDesc = (TextView) findViewById(R.id.aj_);
        this.corpLogo = (PhotoImageView) findViewById(R.id.aev);
        this.cancelContainer = findViewById(R.id.req);
        this.submitTimeText = (TextView) findViewById(R.id.dos);
        this.nameText = (TextView) findViewById(R.id.dgg);
        this.actionButton = (TextView) findViewById(R.id.d00);
        this.actionButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        if (getIntent() != null) {
            this.backToHome = getIntent().getBooleanExtra("is_back_home", false);
            this.mType = getIntent().getIntExtra("extra_type", 0);
        }
        EnterpriseEntity enterpriseEntity = this.selectedEnterprise;
        if (enterpriseEntity != null && enterpriseEntity.getApplyInfo() != null) {
            updateData();
            return;
        }
        Logger.t(TAG, "invalid data. staffInfo == null! ");
        finish();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(R.layout.b3n);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
        if (this.mType == 1) {
            SS.e(78502798, "legalize_wait_show", 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true stops the default finish, so the hardware
        // back matches the top bar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshEnterpriseList();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 shares handleBackClick with the hardware back key, and button 128 opens the
        // revoke confirmation.
        if (buttonId == 1) {
            handleBackClick();
        } else if (buttonId == 128) {

            showRollbackDialog();
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        if (this.selectedEnterprise.getStaffInfo().staffInfo != null) {
            this.staffName = this.selectedEnterprise.getStaffInfo().staffInfo.name;
            this.staffPhone = this.selectedEnterprise.getStaffInfo().staffInfo.phone;
            this.staffMail = this.selectedEnterprise.getStaffInfo().staffInfo.corpMail;
            this.staffPosition = this.selectedEnterprise.getStaffInfo().staffInfo.corpPosition;
            this.staffRank = this.selectedEnterprise.getStaffInfo().staffInfo.corpRank;
            this.staffHeadImage = this.selectedEnterprise.getStaffInfo().staffInfo.headImage;
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
