/*
 * Shows the selected enterprise's short name, name, full name and creation date as rows, plus a
 * label and a rename button for corp type 2. During setup, initData reads the current enterprise
 * from the selection manager and closes the activity if it or its staff info is missing; initView
 * then sets up the top bar and binds the rows. Each resume posts message 259 to refresh the
 * enterprise list. That refresh's callback posts message 258, which reads the enterprise again and
 * rebinds every row. bindView fills the view fields the bind helpers use, so it must run before
 * updateView.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.EnterpriseSelectionManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.UserInfo;

public class EnterpriseNameActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private final String TAG = "EnterpriseNameActivity.corefee";
    /**
     * Null until updateData runs, and replaced on every 258 message, so it always reflects the
     * selection manager's current enterprise at the last reload.
     */
    private EnterpriseEntity enterprise = null;
    private TextView labelView = null;
    /**
     * Each message type is removed before it is sent, so repeated requests collapse into one
     * pending run. 258 reloads and rebinds; 259 refreshes the enterprise list.
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the activity, so
        // both message types run there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 258:
                    EnterpriseNameActivity.this.updateData();
                    EnterpriseNameActivity.this.updateView();
                    return;
                case 259:
                    EnterpriseNameActivity.this.refreshEnterpriseList();
                    return;
                default:
                    return;
            }
        }
    };
    private TopBarView mTopBarView = null;
    private CommonItemView nameItem = null;
    private View placeholderView = null;
    private CommonItemView createTimeItem = null;
    private CommonItemView fullNameItem = null;
    private CommonItemView shortNameItem = null;
    private TextView renameButton = null;

    /**
     * The callback posts 258 whatever the error code, so the screen always rebinds from the
     * currently selected enterprise, even after a failed refresh.
     */
    private void refreshEnterpriseList() {
        // The callback only logs and posts to mHandler. The reload and rebind then run on the
        // handler's looper rather than on the thread that delivers the result.
        MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback() {
            @Override
            public void onResult(int errorCode, String name, ArrayList<EnterpriseEntity> logicalCorpList) {
                // This count is only logged. A null list logs as 0.
                int i = 0;
                if (logicalCorpList != null) {
                    i = logicalCorpList.size();
                }
                Logger.d("EnterpriseNameActivity.corefee", "refreshMyEnterpriseList:", errorCode, i);
                EnterpriseNameActivity.this.mHandler.removeMessages(258);
                EnterpriseNameActivity.this.mHandler.sendEmptyMessage(258);
            }
        });
    }

    private void bindEnterpriseInfo() {
        // With no enterprise, nothing is rebound, and every row and the rename controls keep
        // whatever visibility they already had.
        if (this.enterprise != null) {
            bindShortNameItem(this.enterprise.getCorpShortName());
            bindNameItem(this.enterprise.getCorpName());
            bindFullNameItem(this.enterprise.getCorpFullName());
            // The create time is stored in seconds and is converted to milliseconds for
            // formatting.
            bindCreateTimeItem(TimeFormatter.formatDate(this.enterprise.getCreateTime() * 1000L));
            // Only corp type 2 shows the label and the rename button. Every other type hides both.
            if (2 == this.enterprise.getCorpType()) {
                this.labelView.setVisibility(View.VISIBLE);
                this.renameButton.setVisibility(View.VISIBLE);
                return;
            }
            this.labelView.setVisibility(View.GONE);
            this.renameButton.setVisibility(View.GONE);
        }
    }

    private void goBack() {
        onBackClick();
    }

    private void requestRefresh() {
        this.mHandler.removeMessages(259);
        this.mHandler.sendEmptyMessage(259);
    }

    private void modifyVirtualCorpInfo() {
        Logger.d("EnterpriseNameActivity.corefee", "handleModifyVirtualCorpInfo():");
        // If the real-name check fails, nothing is recorded and the modify screen is not opened.
        if (!IFriends$_CC.get().realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(this, true), 2131830122, 2131830120, 2131830121)) {
            Logger.d("EnterpriseNameActivity.corefee", "handleModifyVirtualCorpInfo realNameCheck is fail");
            return;
        }
        SS.e(78502732, "rename_click", 1);
        // The enterprise passed is the one loaded at the last updateData, which may be older than
        // the selection manager's current entry if a 258 message is still pending.
        VirtualEnterpriseModifyInfoActivity.start(this, this.enterprise, 0);
    }

    private void updateTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131826480);
        this.mTopBarView.setButton(128, 0, 0);
        // Of the buttons set here, only button 1 is acted on in onTopBarViewButtonClicked.
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateView() {
        updateTopBarView();
        bindEnterpriseInfo();
    }

    /**
     * Each bind helper hides its row when the value is empty, so rows appear only for fields that
     * are present.
     */
    private void bindShortNameItem(String shortName) {
        if (StringUtil.isEmpty(shortName)) {
            this.shortNameItem.setVisibility(View.GONE);
            return;
        }
        this.shortNameItem.setContentInfo(ResourceUtil.getString(2131826479));
        this.shortNameItem.setButtonTwo(shortName);
        this.shortNameItem.setVisibility(View.VISIBLE);
    }

    private void bindNameItem(String fullName) {
        if (StringUtil.isEmpty(fullName)) {
            this.nameItem.setVisibility(View.GONE);
            return;
        }
        this.nameItem.setContentInfo(ResourceUtil.getString(2131823815));
        this.nameItem.setButtonTwo(fullName);
        this.nameItem.setVisibility(View.VISIBLE);
    }

    private void bindFullNameItem(String factName) {
        if (StringUtil.isEmpty(factName)) {
            this.fullNameItem.setVisibility(View.GONE);
            return;
        }
        this.fullNameItem.setContentInfo(ResourceUtil.getString(2131823817));
        this.fullNameItem.setButtonTwo(factName);
        this.fullNameItem.setVisibility(View.VISIBLE);
    }

    private void bindCreateTimeItem(String createTime) {
        if (StringUtil.isEmpty(createTime)) {
            this.createTimeItem.setVisibility(View.GONE);
            return;
        }
        this.createTimeItem.setContentInfo(ResourceUtil.getString(2131823975));
        this.createTimeItem.setButtonTwo(createTime);
        this.createTimeItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserResult(User user, UserInfo userInfo) {
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.nameItem = (CommonItemView) findViewById(2131299292);
        this.fullNameItem = (CommonItemView) findViewById(2131299328);
        this.shortNameItem = (CommonItemView) findViewById(2131299315);
        this.createTimeItem = (CommonItemView) findViewById(2131299316);
        this.labelView = (TextView) findViewById(2131300379);
        this.renameButton = (TextView) findViewById(2131300381);
        // Only the rename button registers this activity as its click listener, and onClick
        // matches it by the same id.
        this.renameButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        updateData();
        // Without an enterprise or its staff info the screen cannot bind, so the activity closes
        // during setup.
        if (this.enterprise == null || this.enterprise.getStaffInfo() == null) {
            Logger.warn("EnterpriseNameActivity.corefee", "invalid data. staffInfo == null! ");
            // finish() does not return from this method or skip later setup calls. If updateView
            // still runs, bindEnterpriseInfo does nothing when enterprise is null and leaves the
            // rows as inflated.
            finish();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(2131494286);
        // The layout is set here with setContentView, and null is returned instead of an inflated
        // view.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        updateView();
    }

    @Override
    public void onClick(View v) {
        // Any other id is ignored.
        if (v.getId() == 2131300381) {
            modifyVirtualCorpInfo();
        }
    }

    /**
     * Every resume triggers a list refresh, which ends in a rebind through message 258.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The returned user info is not stored here.
        MK.service(IAccount.class).getLoginUserInfo(this, true);
        requestRefresh();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        // Only button 1 is handled; it goes back through onBackClick. Every other button id is
        // ignored.
        switch (button) {
            case 1:
                goBack();
                return;
            default:
                return;
        }
    }

    /**
     * The selection manager is loaded before the current enterprise is read. The result may be
     * null, and callers check for that.
     */
    @Override
    public void updateData() {
        EnterpriseSelectionManager.ensureLoaded();
        this.enterprise = EnterpriseSelectionManager.getCurrentEnterpriseEntity();
    }
}
