/*
 * Adds a new member, built on the contact edit screen. startAddContact checks edit permission,
 * caches a prefilled User and starts the activity. The user is prefilled with a country code, an
 * optional department, gender, an attr flag and the login user's custom field names. The screen
 * opens with a short form; the full-edit entry reveals the remaining fields. On save,
 * doSaveContact checks departments, alias and email rules, then calls ContactManager.addContact;
 * on success it sends an invite if the toggle is selected, shows a toast and finishes.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.ICreateMemberCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.UserInfo;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class ContactAddActivity extends ContactEditActivity implements UserInfo.UserInfoCallback {
    private TextView inviteNotifyView;
    private View fullEditEntry;

    public ContactAddActivity() {
    }

    public static void startAddContact(Fragment fragment, Department department, Intent intent) {
        if (!ContactManager.checkEditableContact(fragment.getActivity())) {
            // CHECK 权限不足则不执行操作
            return;
        }

        // A caller-supplied intent is used unchanged; otherwise one targeting this activity is
        // built.
        if (intent == null) {
            intent = createIntent(fragment.getActivity());
        }
        User.setCacheUser(buildPrefilledUser(department)); // 中转传递参数
        ResourceUtil.startActivity(fragment, intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactAddActivity.class);
    }

    /**
     * false shows only the full-edit entry and hides English name, account, phone, position and
     * custom fields; true does the reverse. Custom fields also need the user to have custom
     * attributes. Every call shows the invite toggle and selects it.
     */
    private void setFullEditMode(boolean fullEdit) {
        ViewUtils.setVisible(this.fullEditEntry, !fullEdit);
        ViewUtils.setVisible(this.englishNameItem, fullEdit);
        ViewUtils.setVisible(this.accountItem, fullEdit);
        ViewUtils.setVisible(this.telItem, fullEdit);
        ViewUtils.setVisible(this.positionItem, fullEdit);
        ViewUtils.setVisible(this.customFieldContainer,
                IConversation$_CC.get().hasCustomAttribute(this.getUserInfo().mUser) && fullEdit);
        ViewUtils.show(this.inviteNotifyView);
        this.inviteNotifyView.setSelected(true);
        this.inviteNotifyView.setOnClickListener(this);
        com.tencent.wework.common.views.CommonEditTextItemView editableItem = this.accountItem;
        boolean englishNameVisible = ViewUtils.isVisible(this.englishNameItem);
        boolean englishNameHidden = !englishNameVisible;
        // English-name visibility is read after the update above, so the account divider matches
        // the current mode.
        editableItem.setBottomDividerVisible(true, englishNameHidden);
        // Whether external info is editable follows the mode, and the external info view is
        // redrawn.
        this.externalInfoEnabled = fullEdit;
        this.updateExternalInfo();
    }

    /**
     * Returns User.getTemp() with a freshly built info object; if the temp user or its info is
     * null, it is returned untouched. The department is added only when it and its info exist.
     */
    public static User buildPrefilledUser(Department department) {
        User temp = User.getTemp();
        if (temp != null && temp.getInfo() != null) {
            WwUser.User user = new WwUser.User();
            user.internationCode = "86"; // TIPS 手机号默认继承中国区号
            if (department != null && department.getInfo() != null) {
                WwUser.UserDepartmentInfo deptInfo = new WwUser.UserDepartmentInfo();
                deptInfo.partyid = department.getInfo().remoteId;
                user.userDeptInfoList = new WwUser.UserDepartmentInfo[]{deptInfo};
            }

            user.gender = 1;
            user.attr = user.attr | 0x8000000;
            User loginUser = MK.service(IAccount.class).getLoginUser();
            if (loginUser != null && loginUser.getInfo() != null) {
                if (loginUser.getInfo().extras != null && loginUser.getInfo().extras.customInfo != null) {
                    // Zero custom attributes on the login user means no extras are created.
                    // Example: 3 attributes give 3 AttrInfo entries carrying only the copied
                    // fieldName.
                    int attrCount = ResourceUtil.size(loginUser.getInfo().extras.customInfo.attrs);
                    if (attrCount > 0) {
                        user.extras = new WwUser.UserExtras();
                        user.extras.customInfo = new Common.CustomAttrInfo();
                        user.extras.customInfo.attrs = new Common.AttrInfo[attrCount];

                        int i;
                        for (i = 0; i < attrCount; ++i) {
                            user.extras.customInfo.attrs[i] = new Common.AttrInfo();
                            user.extras.customInfo.attrs[i].fieldName = loginUser.getInfo().extras.customInfo.attrs[i].fieldName;
                        }
                    }

                }
            }

            temp.setInfo(user);
        }

        return temp;
    }

    public void onUserInfoUpdated(User user, UserInfo userInfo) {
        Logger.d("ContactAddActivity", "onUserInfoUpdate");
        this.updateData();
        this.refreshView();
    }

    /**
     * Three checks run in order, and each stops the save with a dialog: no department, an empty
     * alias while isBizMailCorpEnable2 is on, and an alias rejected by isAllowAddEmail.
     */
    @Override
    protected void doSaveContact(WwUser.User user, int type) {
        if (user.userDeptInfoList.length < 1) {
            DialogUtil.showMessageDialog(this, null,
                    ResourceUtil.getString(2131823761),
                    ResourceUtil.getString(2131823994),
                    null);
            return;
        }

        if (TextUtils.isEmpty(user.alias) && ContactManager.isBizMailCorpEnable2()) {
            DialogUtil.showMessageDialog(this, null,
                    ResourceUtil.getString(2131833021),
                    ResourceUtil.getString(2131823994),
                    null);
            return;
        }

        if (!ContactManager.isAllowAddEmail(user.alias)) {
            DialogUtil.showMessageDialog(this, null,
                    ResourceUtil.getString(2131823753),
                    ResourceUtil.getString(2131823994),
                    null);
            return;
        }

        DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
        Logger.d("ContactAddActivity", "doSaveContact remoteId=", user.remoteId, "user.name", user.name);
        // Adds to a separate count when the screen was opened from the red-envelope flow.
        if (this.addFromRedEnv) {
            SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_MANUAL_ADD_MEMBER, 1);
        }

        ContactManager.addContact(user, new ICreateMemberCallback() {
            public void onResult(int errorCode, long memberId, String errorMsg) {
                // Progress is dismissed before either branch, so it closes on failure too.
                ContactAddActivity.this.dismissProgress();
                if (errorCode != 0) {
                    ContactAddActivity.this.handleModifyError(errorCode, errorMsg, ResourceUtil.getString(2131820684));
                } else {
                    // 联系人新增成功
                    SS.reportKey(78502730, "contact_addSingle_succ", 1);
                    SS.reportKey(78502730, "contact_singleInvite_addSingle_manage", 1);
                    Logger.d("ContactAddActivity", "doSaveContact addContact onResult mInviticationNofityView.isSelected()", inviteNotifyView.isSelected());
                    // The invite goes only to the new member's id, and only while the toggle is
                    // selected at the time the result arrives.
                    if (ContactAddActivity.this.inviteNotifyView.isSelected()) {
                        // 发送邀请
                        ContactManager.notifyNonactivatedMember(ResourceUtil.toList(ResourceUtil.toLongArray(memberId)), null);
                        SS.reportKey(78502730, "contact_singleInvite_addSingle", 1);
                    }

                    ToastUtil.showShort(2131823763);
                    // The screen finishes only on success; on error it stays open with the entered
                    // data.
                    ContactAddActivity.this.finish();
                }

            }
        });
    }

    @Override
    protected void fillUserBeforeSave(UserInfo contactUserInfo, WwUser.User user) {
        if (user != null && contactUserInfo != null && contactUserInfo.mUser != null && contactUserInfo.mUser.getInfo() != null) {
            user.internationCode = StringUtil.safeString(contactUserInfo.mUser.getInfo().internationCode);
            user.userDeptInfoList = contactUserInfo.mUser.getInfo().userDeptInfoList;
            user.gender = contactUserInfo.mUser.getInfo().gender;
        }
    }

    @Override
    protected String getDoneButtonText() {
        return ResourceUtil.getString(2131826419);
    }

    /**
     * The form always starts in short mode after the parent sets up its items.
     */
    @Override
    protected void setupEditableItems() {
        super.setupEditableItems();
        this.setFullEditMode(false);
    }

    public void bindView() {
        super.bindView();
        this.fullEditEntry = this.findViewById(2131299308);
        this.inviteNotifyView = this.findViewById(2131302135);
    }

    @Override
    protected void hideOptionalView() {
        super.hideOptionalView();
    }

    @Override
    protected boolean isAccountIdOptional() {
        return true;
    }

    @Override
    protected void updateItemView() {
        super.updateItemView();
        ViewUtils.hide(this.deleteMemberView);
    }

    public void initView() {
        super.initView();
        // The registration makes onUserInfoUpdated reload data and redraw whenever the user info
        // changes.
        this.getUserInfo().addUserInfoCallback(this);
        this.fullEditEntry.setOnClickListener(this);
        this.accountItem.setContentEditTextHint(ResourceUtil.getString(2131824003));
    }

    public void onClick(View view) {
        // The parent handles its own ids first; the two ids below belong only to this screen.
        super.onClick(view);

        switch (view.getId()) {
            case 2131299308:
                SS.reportKey(78502730, "contact_addSingle_fullEdit", 1);
                setFullEditMode(true);
                break;
            case 2131302135:
                // The invite view only toggles here; its state is read when the add succeeds.
                view.setSelected(!view.isSelected());
                break;
        }

    }
}
