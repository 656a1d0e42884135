/*
 * Builds the add-member menu. It inflates a layout, binds the entry rows and sends each tap to one
 * of several flows that add people to the current department: workmate recommendations, WeChat and
 * phone contacts, manual entry, or a WeChat invite. The department comes from a static cache set
 * by the caller. When that cache is empty, it comes from the first child department fetched
 * asynchronously, and every flow that opens another screen or imports members shares it. Which
 * rows show, and their wording, depend on admin rights and the corp's remaining red envelope
 * quota; updateData refreshes the quota and then redraws through updateView. WeChat picks become
 * import items that go either to a verification request or to a direct department import.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.RedEnvelopeRemainCallback;

/**
 * The view fields stay null until bindView runs, so the refresh methods must run after it. Only
 * the entry-row refresh helpers check their own row for null first.
 */
public class MemberAddMenuFragment extends SuperFragment implements View.OnClickListener {
    private View adminEntryView;
    private View workmateEntry;
    private TextView workmateTitleView;
    private TextView contactDescView;
    private TextView workmateDescView;
    private ImageView contactArrowView;
    private View redEnvelopeEntry;
    private View contactDivider;
    private ImageView wechatIconView;
    private ImageView phoneIconView;
    private View wechatPhoneEntry;
    private TextView redEnvelopeTitleView;
    private TextView mSubDescView;
    private View manualEntry;
    private ImageView redEnvelopeIcon;
    private View inviteContactEntry;
    /**
     * Target department for imports and for screens opened from this menu. It stays null until the
     * cache or the child-department lookup supplies one, and while it is null imports send
     * department id 0.
     */
    private Department department;

    public MemberAddMenuFragment() {
        this.department = null;
    }

    /**
     * Protected, so a subclass can override it. refreshView, refreshManualEntry and
     * refreshWechatPhoneEntry go through it, while the other methods ask the account service
     * directly.
     */
    protected boolean isEnterpriseAdmin() {
        return MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    }

    @Override
    public void initData(final Context context, final AttributeSet set) {
        super.initData(context, set);
        // Reads the department the launching code stored, for example through
        // MemberInviteMenuActivity.createIntent.
        this.department = Department.getCacheDepartment();
        if (this.department == null) {
            // Asynchronous: the field stays null until the callback fires, and updateData below
            // runs without waiting for it.
            this.loadCacheDepartment();
        }
        // Starts the red envelope quota update, which later redraws the whole menu.
        this.updateData();
    }

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        // Inflated with a null parent. mRootView is the base-class field that every findViewById
        // in bindView searches.
        this.mRootView = layoutInflater.inflate(2131494846, null);
        return this.mRootView;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Each view is looked up once. An id missing from the layout gives null, which the refresh
        // helpers guard against only for the entry rows.
        this.workmateEntry = this.mRootView.findViewById(2131299482);
        this.wechatPhoneEntry = this.mRootView.findViewById(2131299481);
        this.manualEntry = this.mRootView.findViewById(2131299480);
        this.adminEntryView = this.mRootView.findViewById(2131299478);
        this.redEnvelopeEntry = this.mRootView.findViewById(2131299479);
        this.inviteContactEntry = this.mRootView.findViewById(2131299483);
        this.workmateTitleView = (TextView) this.mRootView.findViewById(2131304860);
        this.contactDescView = (TextView) this.mRootView.findViewById(2131300592);
        this.workmateDescView = (TextView) this.mRootView.findViewById(2131304851);
        this.contactArrowView = (ImageView) this.mRootView.findViewById(2131304858);
        this.redEnvelopeIcon = (ImageView) this.mRootView.findViewById(2131304857);
        this.contactDivider = this.mRootView.findViewById(2131298792);
        this.wechatIconView = (ImageView) this.mRootView.findViewById(2131304855);
        this.phoneIconView = (ImageView) this.mRootView.findViewById(2131300593);
        this.redEnvelopeTitleView = (TextView) this.mRootView.findViewById(2131304859);
        this.mSubDescView = (TextView) this.mRootView.findViewById(2131304850);
    }

    @Override
    public void initView() {
        super.initView();
        // Four rows get this fragment as their listener, and onClick tells them apart by view id.
        // adminEntryView and redEnvelopeEntry get no listener here.
        this.workmateEntry.setOnClickListener(this);
        this.wechatPhoneEntry.setOnClickListener(this);
        this.manualEntry.setOnClickListener(this);
        this.inviteContactEntry.setOnClickListener(this);
        // First draw, using whatever department and quota are known so far. Later draws come from
        // the child-department callback and the quota update.
        this.updateView();
    }

    private void loadCacheDepartment() {
        IContact.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(final int errorCode, final Department[] departments) {
                // Only the first returned department is kept. On an error code, a null array or an
                // empty array, the field stays null and nothing is redrawn.
                if (errorCode == 0 && departments != null && departments.length > 0) {
                    Department department = departments[0];
                    MemberAddMenuFragment.this.department = department;
                    // Redraws only the menu rows through refreshView, not the red envelope row.
                    MemberAddMenuFragment.this.refreshView();
                    return;
                }
            }
        });
    }

    private void updateView() {
        // Full redraw: the menu rows first, then the red envelope row's title, description and
        // icon.
        this.refreshView();
        this.refreshRedEnvelopeEntry();
    }

    @Override
    public void updateData() {
        super.updateData();
        updateRedEnvelopeRemain();
    }

    private void handleAddMemberFromWechatAndPhone() {
        // Returns early when the enterprise manager says modifications should be interrupted.
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
            return;
        }
        Logger.d("MemberAddMenuFragment", new Object[]{"handleAddMemberFromWechatAndPhone()"});
        Intent intent = new Intent(getActivity(), WechatAndMobileFriendListActivity.class);
        // The department reaches the next screen through the static cache rather than the intent,
        // so it is set before startActivity.
        Department.setCacheDepartment(this.department);
        startActivity(intent);
        SS.reportEvent(79503281, "contact_addMember_WXSJ_show", 1);
    }

    /**
     * Reached from the invite row by non-admins in red envelope invite mode. When no WeChat
     * account is bound, it asks for confirmation and binds first.
     */
    private void handleAddMemberFromWechat2() {
        Logger.d("MemberAddMenuFragment", new Object[]{"handleAddMemberFromWechat()"});
        if (IEnterpriseMgr.get().shouldInterruptInviteMemberByUser(getActivity())) {
            return;
        }
        SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_CLICK, 1);
        SS.reportEvent(78502730, "contact_addMember_fromWX_click", 1);
        if (IEnterpriseMgr.get().isBindWeixin()) {
            selectWechatFriends();
        } else {
            DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131827267), ResourceUtil.getString(2131822824), ResourceUtil.getString(2131823931), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    // Only BUTTON_POSITIVE continues to the bind; any other button returns without
                    // doing anything.
                    switch (which) {
                        default: {
                            return;
                        }
                        case DialogInterface.BUTTON_POSITIVE: {
                            MemberAddMenuFragment.this.bindWeixinThenSelectFriends();
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens one of two WeChat friend pickers. Both send the chosen items to
     * onAddMemeberFromWechatFriend, which builds the import.
     */
    private void selectWechatFriends() {
        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            long[] invitedMembersForUnionId = IEnterpriseMgr.get().getInvitedMembersForUnionId();
            // Red envelope invite mode: the picker is preloaded with the already-invited members.
            // Its flags come from admin status, whether normal users need verification, a maximum
            // invite count and a fixed icon.
            ISelectFactory.get().openWechatFriendSelectPageWithFixedMembers(this.getActivity(), 0, new SelectFactoryConstant.SelectCallback() {
                @Override
                public boolean onSelectResult(final Activity activity, final boolean canceled, final boolean sendNotify, final IContactItem[] items) {
                    Logger.trace("MemberAddMenuFragment", new Object[]{(items == null) ? 0 : items.length});
                    // This callback ignores canceled and always returns false. Items are imported
                    // only when at least one was picked, and the fragment's activity is used
                    // rather than the picker's.
                    if (items != null && items.length > 0) {
                        SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_DONE, 1);
                        SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_MEMBER_ALL, items.length);
                        SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                        MemberAddMenuFragment.this.onAddMemeberFromWechatFriend(MemberAddMenuFragment.this.getActivity(), items, sendNotify);
                    }
                    return false;
                }
            }, invitedMembersForUnionId, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() == false, IEnterpriseMgr.get().IsNormalUserNeedVerify() == false, IEnterpriseMgr.get().getInviteMaxNumForRedEnv(), IEnterpriseMgr.get().getInvitedFixedIcon(), MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(), true, true);
        } else {
            ISelectFactory.get().openWechatFriendSelectPage(this.getActivity(), 0, new SelectFactoryConstant.SelectCallback() {
                @Override
                public boolean onSelectResult(final Activity activity, final boolean canceled, final boolean sendNotify, final IContactItem[] items) {
                    Logger.trace("MemberAddMenuFragment", new Object[]{"handleAddMemberFromWechat()->onSelectReulst:", canceled, sendNotify, items});
                    // A canceled pick or null items return false. Otherwise the import result
                    // becomes the callback's return value, which is true once a request was sent.
                    if (canceled || items == null) {
                        return false;
                    }
                    SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                    return MemberAddMenuFragment.this.onAddMemeberFromWechatFriend(activity, items, sendNotify);
                }
            });
        }
    }

    private void bindWeixinThenSelectFriends() {
        // Bind result 0 shows a success toast and reopens the picker flow. Any other result shows
        // only a failure toast.
        IEnterpriseMgr.get().doBindWeixin(this.getActivity(), false, new ILoginCallback() {
            @Override
            public void onLogin(final int result, final int detail, final int extra) {
                if (result == 0) {
                    ToastUtil.showTextResWithType(2131822820, 2);
                    MemberAddMenuFragment.this.selectWechatFriends();
                } else {
                    ToastUtil.showTextResWithType(2131822706, 2);
                }
            }
        });
    }

    /**
     * Returns true once an import request has started, and false for null or empty input. Each
     * picked contact becomes one import item at the same index.
     */
    private boolean onAddMemeberFromWechatFriend(final Activity activity, final IContactItem[] items, final boolean sendNotify) {
        if (items == null) {
            return false;
        }
        if (items != null && items.length > 0) {
            Common.ImportMemberItem[] importItems = new Common.ImportMemberItem[items.length];
            for (int i = 0; i < items.length; ++i) {
                IContactItem contactItem = items[i];
                Common.ImportMemberItem importItem = new Common.ImportMemberItem();
                CharSequence displayName = contactItem.getDisplayNameWithCorp(false);
                String headUrl = contactItem.getHeadUrl();
                // Contacts with view type 16 are counted in a separate statistic but converted the
                // same way.
                if (contactItem.getViewType() == 16) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_ADDMEMBER_WXSUGGEST_SUSC, 1);
                }
                String contactKey;
                // The union id is read only when contact info exists. Without contact info, or
                // with an empty id, an empty string is encoded instead.
                if (contactItem.getContactInfo() != null) {
                    contactKey = contactItem.getUnionId();
                } else {
                    contactKey = "";
                }
                String unionId = contactKey;
                if (StringUtil.isEmpty(contactKey)) {
                    unionId = "";
                }
                importItem.unionid = StringUtil.toBytes(unionId);
                String headImage = headUrl;
                if (StringUtil.isEmpty(headUrl)) {
                    headImage = "";
                }
                importItem.headImage = StringUtil.toBytes(headImage);
                String name;
                // An empty display name is encoded as an empty string; any other name is converted
                // with toString.
                if (StringUtil.isEmptyText(displayName)) {
                    name = "";
                } else {
                    name = displayName.toString();
                }

                importItem.name = StringUtil.toBytes(name);
                // sex keeps its default value when there is no user or no user info.
                if (contactItem.getUser() != null && contactItem.getUser().getInfo() != null) {
                    importItem.sex = contactItem.getUser().getInfo().gender;
                }
                importItems[i] = importItem;
            }
            // In red envelope invite mode, the picked items are also stored with the enterprise
            // manager before the import.
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                IEnterpriseMgr.get().setTempInvitedIds(items);
            }
            // needVerify is always true from here, so the verification branch runs whenever normal
            // users need verification.
            return this.importContactsToDepartment(activity, importItems, sendNotify, true);
        }
        return false;
    }

    /**
     * Returns true as soon as a request is sent. The outcome arrives later in a callback that
     * dismisses the progress dialog and shows a toast or a dialog.
     */
    private boolean importContactsToDepartment(final Activity activity, final Common.ImportMemberItem[] items, final boolean sendNotify, final boolean needVerify) {
        if (items == null || items.length <= 0) {
            return false;
        }
        // With no department, id 0 is sent.
        final long departmentId = (this.department == null) ? 0L : this.department.getRemoteId();
        SS.reportEventValue(78502730, "contact_batchInvite_addMember_manage", 1);
        // This event records the batch size, for example 3 for three items.
        SS.reportEventValue(78502730, "contact_batchInvite_addMember", ResourceUtil.sizeOf(items));
        Logger.trace("MemberAddMenuFragment", new Object[] { "doImportContactToDepartment():", departmentId, (items == null) ? "null" : items.length });
        // The progress dialog is dismissed in whichever callback answers the request.
        DialogUtil.showProgress(activity, IContact.get().getInvitedWording(true, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
        // Members that need verification go through the red envelope service instead of a direct import
        if (IEnterpriseMgr.get().IsNormalUserNeedVerify() && needVerify) {
            // Only items with a non-empty union id are sent, each with memberType 1. For example,
            // 5 items of which 2 lack a union id give a list of 3.
            ArrayList list = new ArrayList();
            for (int length = items.length, i = 0; i < length; ++i) {
                Common.ImportMemberItem item;
                item = items[i];
                if (item != null && item.unionid != null && item.unionid.length > 0) {
                    WwRedenvelopes.ItilHBInviteMember itilHBInviteMember = new WwRedenvelopes.ItilHBInviteMember();
                    itilHBInviteMember.memberType = 1;
                    itilHBInviteMember.unionid = item.unionid;
                    list.add(itilHBInviteMember);
                }
            }
            // No department id is sent on this path.
            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(list, new ICommonCallback() {
                @Override
                public void call(final int errorCode, final long result, final long extra, final byte[] data) {
                    DialogUtil.dismissProgress(activity);
                    // Success needs both errorCode 0 and result 0; any other pair shows the
                    // generic failure toast.
                    if (errorCode == 0 && result == 0L) {
                        ToastUtil.showText(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        IEnterpriseMgr.get().ItilSetInvitedMemberList(true);
                    } else {
                        ToastUtil.showTextRes(2131830936);
                    }
                }
            });
        } else {
            ContactService.getService().ImportContactsToDepartment(departmentId, items, new IGetUserIdsCallback() {
                @Override
                public void onResult(final int errorCode, final long[] userIds, final String errorMessage) {
                    Logger.trace("MemberAddMenuFragment", new Object[] { "ImportContactsToDepartment()-->onResult():", errorCode, departmentId, (userIds == null) ? "null" : userIds.length, errorMessage });
                    DialogUtil.dismissProgress(activity);
                    // On success, notifications go out only when the picker asked for them. Red
                    // envelope mode marks the invited list with needVerify and keeps the activity
                    // open; other modes show a toast and close the activity.
                    if (errorCode == 0) {
                        if (sendNotify) {
                            MemberAddMenuFragment.this.sendImportInviteNotify(userIds);
                        }
                        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                            IEnterpriseMgr.get().ItilSetInvitedMemberList(needVerify);
                            ToastUtil.showText(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        }
                        else {
                            ToastUtil.showTextRes(2131820797);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    else if (!StringUtil.isEmpty(errorMessage)) {
                        // A server message is shown in a dialog when there is one; otherwise a
                        // generic toast is shown.
                        DialogUtil.showMessageDialog(activity, null, errorMessage, ResourceUtil.getString(2131823994), null);
                    }
                    else {
                        ToastUtil.showTextRes(2131830936);
                    }
                }
            });
        }
        return true;
    }

    private void sendImportInviteNotify(final long[] userIds) {
        // A null or empty id array sends nothing. Otherwise notification type 2 goes to all
        // imported ids, and the result is only logged.
        if (userIds != null && userIds.length > 0) {
            ContactService.getService().SendNotifyToContacts(userIds, 2, new ISuccessCallback() {
                @Override
                public void onResult(final int result) {
                    Logger.trace("MemberAddMenuFragment", new Object[] { "doSendImportInviteNotify()-->onResult():", result });
                }
            });
        }
    }

    @Override
    public void onClick(final View view) {
        // The four ids match the rows given listeners in initView; a tap on any other id does
        // nothing.
        final int id = view.getId();
        if (id == 2131299483) {
            this.handleAddMemberEntry();
        }
        else if (id == 2131299482) {
            this.handleAddMemberFromWorkmate();
        }
        else if (id == 2131299481) {
            this.handleAddMemberFromWechatAndPhone();
        }
        else if (id == 2131299480) {
            // The manual row runs the interruption check itself, then hands the fragment, activity
            // and department to the enterprise manager.
            if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(this.getActivity())) {
                return;
            }
            IEnterpriseMgr.get().handleAddMemberManual(this, this.getActivity(), false, this.department);
        }
    }

    private void handleAddMemberFromWorkmate() {
        Logger.d("MemberAddMenuFragment", new Object[]{"handleAddMemberFromWorkmate()"});
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(this.getActivity())) {
            return;
        }
        // Passes 17, the same value refreshWorkmateEntry gives HasContactList, and the current
        // department through the intent.
        final Intent intent = WorkmateRecommendListActivity.createIntent(this.getActivity(), 17, 0, this.department);
        this.getActivity().startActivity(intent);
        SS.reportEvent(79503281, "add_SNSsuggest_show", 1);
        SS.reportCount(SS.EmCountReportItem.ENTER_INVITE_CONTACT, 1);
    }

    private void handleAddMemberEntry() {
        // Admins and sub-admins either share a join QR code to WeChat when sharing is on, or go to
        // the third-party invite. Other users in red envelope invite mode go to the WeChat picker
        // flow unless the corp disallows new members. Everyone else gets the third-party invite.
        // The entry count is reported on every path except the disallowed one, which returns
        // first.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin()) {
            if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
                IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(this.getActivity(), 4, new Callback2() {
                    // The QR result is only logged. call casts the raw callback values to Boolean
                    // and String before passing them on.
                    public void handleResult(final Boolean success, final String message) {
                        Logger.v("MemberAddMenuFragment", new Object[] { "MemberAddMenuFragment.createMemberJoinQrCodeAndSendToWx", success, message });
                    }

                    @Override
                    public void call(Object success, Object message) {
                        this.handleResult((Boolean)success, (String)message);
                    }
                });
            }
            else {
                this.handleInviteMemberFromWechat();
            }
        }
        else if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK, 1);
            if (!IEnterpriseMgr.get().isCurrentCorpAllowNewMember()) {
                DialogUtil.showMessageDialog(this.getActivity(), null, ResourceUtil.getString(2131829029), ResourceUtil.getString(2131823994), null);
                return;
            }
            handleAddMemberFromWechat2();
        }
        else {
            handleInviteMemberFromWechat();
        }
        SS.reportCount(SS.EmCountReportItem.ENTER_INVITE_CONTACT, 1);
    }

    private void handleInviteMemberFromWechat() {
        // Non-admins can be stopped by the invite-by-user check, and every user can be stopped by
        // the modification check.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && IEnterpriseMgr.get().shouldInterruptInviteMemberByUser(this.getActivity())) {
            return;
        }
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(this.getActivity())) {
            return;
        }
        // A quota above zero passes 11 as the second argument, otherwise 5; for example, a quota
        // of 0 gives 5.
        final boolean hasRemain = IEnterpriseMgr.get().getRedEnvelopeCorpRemain() > 0;
        Logger.d("MemberAddMenuFragment", new Object[]{"handleInviteMemberFromWechat()", hasRemain});
        IEnterpriseMgr.get().inviteFromThirdPlatform(0, hasRemain ? 11 : 5, 3, this.getActivity(), MK.service(IAccount.class).getCurrentEnterpriseEntity());
    }

    private void updateRedEnvelopeRemain() {
        // After the update, the view is redrawn 500 ms later through ThreadUtil rather than
        // inside the callback.
        IEnterpriseMgr.get().updateRedEnvelopeCorpRemainOnce(true, new RedEnvelopeRemainCallback() {
            @Override
            public void onUpdated() {
                // The delayed runnable calls updateView, which touches the bound views, so it
                // relies on bindView having run.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MemberAddMenuFragment.this.updateView();
                    }
                }, 500L);
            }
        });
    }

    public void refreshView() {
        // adminEntryView is used without a null check, so bindView must have run before this is
        // called.
        if (this.isEnterpriseAdmin()) {
            this.adminEntryView.setVisibility(View.VISIBLE);
        } else {
            this.adminEntryView.setVisibility(View.GONE);
        }
        refreshWorkmateEntry();
        refreshWechatPhoneEntry();
        refreshManualEntry();
    }

    private void refreshManualEntry() {
        if(this.manualEntry == null) {
            return;
        }
        if(this.isEnterpriseAdmin()) {
            this.manualEntry.setVisibility(View.VISIBLE);
        } else {
            this.manualEntry.setVisibility(View.GONE);
        }

    }


    private void refreshWechatPhoneEntry() {
        if(this.wechatPhoneEntry == null) {
            return;
        }
        if(this.isEnterpriseAdmin()) {
            this.wechatPhoneEntry.setVisibility(View.VISIBLE);
        } else {
            this.wechatPhoneEntry.setVisibility(View.GONE);
        }
    }

    private void refreshWorkmateEntry() {
        if(this.workmateEntry == null) {
            return;
        }
        // The row shows only when the contact service has a list for 17. The divider, texts and
        // hidden arrow are set either way.
        if(ContactService.getService().HasContactList(17)) {
            this.workmateEntry.setVisibility(View.VISIBLE);
        } else {
            this.workmateEntry.setVisibility(View.GONE);
        }
        this.contactDivider.setVisibility(View.VISIBLE);
        this.workmateTitleView.setText(2131827353);
        this.contactDescView.setText(2131827331);
        this.workmateDescView.setText(2131827354);
        this.workmateDescView.setVisibility(View.VISIBLE);
        this.contactArrowView.setVisibility(View.GONE);
    }

    private void refreshRedEnvelopeEntry() {
        if(this.redEnvelopeEntry == null) {
            return;
        }
        // Both roles set VISIBLE, so only the texts and the icon below vary.
        if(MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            this.redEnvelopeEntry.setVisibility(View.VISIBLE);
        } else {
            this.redEnvelopeEntry.setVisibility(View.VISIBLE);
        }
        // A quota above zero counts as having quota; 0 or a negative value takes the no-quota
        // branch.
        final boolean hasRemain = IEnterpriseMgr.get().getRedEnvelopeCorpRemain() > 0;
        // Title, description and icon depend on the user's role and the remaining corp red envelope quota
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            this.redEnvelopeEntry.setVisibility(View.VISIBLE);
            if (hasRemain) {
                this.redEnvelopeTitleView.setText(2131827351);
                this.mSubDescView.setText(ResourceUtil.getString(2131827352, new Object[] { IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true) }));
                // When hasHbChangeWording is true, resource id 0 is passed instead of the icon,
                // while the view is still made visible.
                this.redEnvelopeIcon.setImageResource(IRedenvelope.get().hasHbChangeWording() ? 0 : 2131230866);
                this.redEnvelopeIcon.setVisibility(View.VISIBLE);
            }
            else {
                // Admins without quota keep the previous title and have the icon hidden.
                this.mSubDescView.setText(2131827341);
                this.redEnvelopeIcon.setVisibility(View.GONE);
            }
        }
        else {
            // Non-admins get a title chosen by invite mode, then the same quota-dependent
            // description and icon as admins. Without quota, contactArrowView is hidden instead of
            // the icon.
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                this.redEnvelopeTitleView.setText(2131827365);
            }
            else {
                this.redEnvelopeTitleView.setText(2131823914);
            }
            if (hasRemain) {
                this.mSubDescView.setText(ResourceUtil.getString(2131827352, new Object[] { IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true) }));
                this.redEnvelopeIcon.setImageResource(IRedenvelope.get().hasHbChangeWording() ? 0 : 2131230866);
                this.redEnvelopeIcon.setVisibility(View.VISIBLE);
            }
            else {
                this.mSubDescView.setText(2131827341);
                this.contactArrowView.setVisibility(View.GONE);
            }
        }
    }
}
