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
    private final String TAG = "VirtualEnterpriseWaitingApplyActivity.corefee";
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
    private int mType = 0;
    private String staffName = null;
    private String staffPhone = null;
    private String staffMail = null;
    private String staffPosition = null;
    private String staffRank = null;
    private String staffHeadImage = null;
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
    public static Intent createIntent(Context context, EnterpriseEntity enterpriseEntity, int i, boolean z) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        Intent intent = new Intent(context, VirtualEnterpriseWaitingApplyActivity.class);
        intent.putExtra("is_back_home", z);
        intent.putExtra("extra_type", i);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public boolean isLoginActivity() {
        return true;
    }

    private void reloadEnterpriseList() {
        handleEnterpriseList(((IAccount) MK.service(IAccount.class)).getMyEnterpriseList());
    }

    /**
     * The name line prefers the logged-in user's real name and falls back to the applicant's staff
     * name. The avatar title always shows the staff name.
     */
    private void updateHeader() {
        String str;
        String str2 = this.staffName;
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            String str3 = str2;
            str = str3;
            if (!(userInfo.mUser == null || StringUtil.isEmpty(this.userInfo.mUser.getRealName()))) {
                str = this.userInfo.mUser.getRealName();
            }
        } else {
            str = str2;
        }
        this.nameText.setText(str);
        FriendsAvatarInfo friendsAvatarInfo = this.avatarInfo;
        String str4 = this.staffName;
        friendsAvatarInfo.setTitle(str4);
        this.avatarInfo.setSubTitle1(this.staffPhone);
        this.avatarInfo.setSubTitle2(this.staffMail);
        this.avatarInfo.setPhotoImage(this.staffHeadImage, 0);
    }

    /**
     * Only types 1 and 2 change the status block. Type 1 shows a note, or a default tip when the
     * note is empty, and hides cancel. Type 2 hides the tip and shows cancel. Type 0 keeps the
     * layout defaults.
     */
    private void updateStatusView() {
        if (this.selectedEnterprise != null) {
            int i = this.mType;
            if (i == 1) {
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
            } else if (i == 2) {
                this.statusIcon.setImageResource(R.drawable.adt);
                this.statusTitle.setText(R.string.g4_);
                this.tipText.setVisibility(View.GONE);
                this.cancelContainer.setVisibility(View.VISIBLE);
                this.actionButton.setVisibility(View.GONE);
            }
        }
    }

    private void showRollbackDialog() {
        if (this.mType == 1) {
            // The click event is counted only for type 1, matching the show event in initView.
            SS.e(78502798, "legalize_wait_revoke_click", 1);
        }
        Logger.d(TAG, "doRollbackVirtualApply: ", this.selectedEnterprise);
        String string = ResourceUtil.getString(R.string.g7w);
        String string2 = ResourceUtil.getString(R.string.g7v);
        int i = this.mType;
        // Types 1 and 2 swap in their own title and message. Type 0 keeps the defaults picked
        // above.
        if (i == 2 || i == 1) {
            string2 = ResourceUtil.getString(R.string.g7x);
            string = ResourceUtil.getString(R.string.g7y);
        }
        DialogUtil.showDialog(this, string, string2, ResourceUtil.getString(R.string.pb), ResourceUtil.getString(R.string.p7), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                // -1 is DialogInterface.BUTTON_POSITIVE; any other button just closes the dialog.
                if (i2 == DialogInterface.BUTTON_POSITIVE) {
                    VirtualEnterpriseWaitingApplyActivity.this.rollbackApply(VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise);
                }
            }
        });
    }

    /**
     * It is only reached with mType 0, so the verification activity is always started before
     * finish.
     */
    private void finishAfterRollback() {
        if (this.mType != 1) {
            ((IAccount) MK.service(IAccount.class)).startLoginVeryfyStep1Activity(this, 15, false, true);
        }
        finish();
    }

    /**
     * Type 2 shows the verify-side name, description, logo and time. Type 1 shows the corp fields
     * with the logo fetched as raw bytes. Every other type loads the logo through setContact.
     */
    private void updateCorpInfo() {
        EnterpriseEntity enterpriseEntity = this.selectedEnterprise;
        if (enterpriseEntity != null) {
            int i = this.mType;
            if (i == 2) {
                this.corpName.setText(enterpriseEntity.getVerifyCorpName());
                this.corpDesc.setText(this.selectedEnterprise.getVerifyCorpDesc());
                DepartmentService.getDepartmentService().GetMediaImage(this.selectedEnterprise.getVerifyCorpLogo(), new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int i2, byte[] bArr) {
                        Logger.d(TAG, "updateCorpInfo()->GetMediaImage(back)->onResult:", i2, VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise.getVerifyCorpLogo(), bArr == null);
                        // The logo is only replaced on result 0 with non-null bytes, so a failed
                        // fetch leaves the placeholder.
                        if (i2 == 0 && bArr != null) {
                            VirtualEnterpriseWaitingApplyActivity.this.corpLogo.setImageBitmap(BitmapUtil.decodeBitmap(bArr, -1.0f, null));
                        }
                    }
                });
                // Submit times are in seconds. The 1000L literal keeps the multiply in long,
                // because in int any value above 2,147,483 s (2,147,484 * 1000 >
                // Integer.MAX_VALUE) would overflow. A value of zero or less hides the time line.
                int verifySubmitTime = this.selectedEnterprise.getVerifySubmitTime();
                if (verifySubmitTime > 0) {
                    this.submitTimeText.setText(ResourceUtil.getString(R.string.deg, TimeFormatter.formatTime(verifySubmitTime * 1000L)));
                    this.submitTimeText.setVisibility(View.VISIBLE);
                    return;
                }
                this.submitTimeText.setVisibility(View.GONE);
            } else if (i == 1) {
                this.corpName.setText(enterpriseEntity.getCorpName());
                this.corpDesc.setText(this.selectedEnterprise.getCorpDesc());
                DepartmentService.getDepartmentService().GetMediaImage(this.selectedEnterprise.getCorpLogo(), new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int i2, byte[] bArr) {
                        Logger.d(TAG, "updateCorpInfo()->GetMediaImage(back)->onResult:", i2, VirtualEnterpriseWaitingApplyActivity.this.selectedEnterprise.getVerifyCorpLogo(), bArr == null);
                        if (i2 == 0 && bArr != null) {
                            VirtualEnterpriseWaitingApplyActivity.this.corpLogo.setImageBitmap(BitmapUtil.decodeBitmap(bArr, -1.0f, null));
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
                int submitTime2 = this.selectedEnterprise.getSubmitTime();
                Logger.d(TAG, "updateCorpInfo() submitTime=", submitTime2);
                if (submitTime2 > 0) {
                    this.submitTimeText.setText(ResourceUtil.getString(R.string.deg, TimeFormatter.formatTime(submitTime2 * 1000L)));
                    this.submitTimeText.setVisibility(View.VISIBLE);
                    return;
                }
                this.submitTimeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For type 0, back logs the whole account out and returns to login instead of navigating back.
     */
    private void handleBackClick() {
        Logger.d(TAG, "handleTopLeftBackClick():", this.backToHome);
        if (this.mType == 0) {
            logout();
        } else {
            onBackClick();
        }
    }

    private void refreshEnterpriseList() {
        ((IAccount) MK.service(IAccount.class)).refreshMyEnterpriseList(new EnterpriseListCallback() {
            @Override
            public void onResult(int i, String str, ArrayList<EnterpriseEntity> arrayList) {
                int i2;
                String str2 = TAG;
                Object[] objArr = new Object[3];
                objArr[0] = "refreshMyEnterpriseList:";
                objArr[1] = i;
                if (arrayList == null) {
                    i2 = 0;
                } else {
                    i2 = arrayList.size();
                }
                objArr[2] = i2;
                Logger.d(str2, objArr);
                VirtualEnterpriseWaitingApplyActivity.this.mHandler.removeMessages(257);
                VirtualEnterpriseWaitingApplyActivity.this.mHandler.sendEmptyMessage(257);
            }
        });
    }

    private void logout() {
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Login is started and this screen finished only after the logout callback fires.
                IAccount.get().notifyAccountMsg(2, -1);
                ((IAccount) MK.service(IAccount.class)).startLoginActivity(VirtualEnterpriseWaitingApplyActivity.this, true, false);
                VirtualEnterpriseWaitingApplyActivity.this.finish();
            }
        });
    }

    /**
     * An empty or null list keeps the current entity untouched. A match by corp id swaps in the
     * fresh entity before the redraw. With no match, nothing is redrawn.
     */
    private void handleEnterpriseList(List<EnterpriseEntity> list) {
        if (list == null || list.size() <= 0) {
            Logger.d(TAG, "notifyDataPrepared()... departmentList.size() <= 0");
            return;
        }
        for (EnterpriseEntity enterpriseEntity : list) {
            EnterpriseEntity enterpriseEntity2 = this.selectedEnterprise;
            if (enterpriseEntity2 != null && enterpriseEntity.getCorpId() == enterpriseEntity2.getCorpId()) {
                this.selectedEnterprise = enterpriseEntity;
                this.mHandler.removeMessages(258);
                this.mHandler.sendEmptyMessage(258);
                break;
            }
        }
        Logger.d(TAG, "notifyDataPrepared()... ", list.size(), 0);
    }

    /**
     * Button 128 is cleared first, so only type 2 gets a cancel label. onTopBarViewButtonClicked
     * maps 1 to back and 128 to the rollback dialog.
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

    private void updateView() {
        initTopBarView();
        updateStatusView();
        updateHeader();
        updateCorpInfo();
    }

    /**
     * A null entity does nothing. The type passed to rollbackApply is 1 or 2 as is, and 0 for
     * anything else.
     */
    private void rollbackApply(EnterpriseEntity enterpriseEntity) {
        if (enterpriseEntity != null) {
            int i = this.mType;
            int i2;
            if (i == 1) {
                i2 = 1;
            } else if (i == 2) {
                i2 = 2;
            } else {
                i2 = 0;
            }
            Logger.d(TAG, "rollbackApply()...", false, i2);
            DialogUtil.showProgress(this, ResourceUtil.getString(R.string.eil));
            EnterpriseManager.getInstance().rollbackApply(enterpriseEntity.getCorpId(), enterpriseEntity.getStaffInfo().vid, i2, true, enterpriseEntity.getApplyId(), new ICommonResultCallback() {
                @Override
                public void onResult(int i5) {
                    Logger.d(TAG, "rollbackApply()->onResult():", i5);
                    DialogUtil.dismiss();
                    // On success, types 1 and 2 simply close this screen. Type 0 goes on to the
                    // login verification step.
                    if (i5 == 0) {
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
        TextView textView = (TextView) findViewById(R.id.d00);
        this.actionButton = textView;
        textView.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        this.userInfo = ((IAccount) MK.service(IAccount.class)).getLoginUserInfo(this);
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
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returning true stops the default finish, so the hardware
        // back matches the top bar back.
        if (i == KeyEvent.KEYCODE_BACK) {
            handleBackClick();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground re-fetches the list, so a status change made elsewhere
        // redraws this screen.
        refreshEnterpriseList();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int i) {
        if (i == 1) {
            handleBackClick();
        } else if (i == 128) {
            showRollbackDialog();
        }
    }

    /**
     * Precondition: selectedEnterprise and its apply info must be non-null; initData checks this
     * before the first call. If staffInfo is null, the previous staff fields are kept.
     */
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
