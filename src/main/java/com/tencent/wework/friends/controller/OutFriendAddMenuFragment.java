/*
 * Builds the "add" menu fragment. From it a user can reach external contacts, invite enterprise
 * members from WeChat or phone contacts, share a business card by SMS or email, and add their own
 * WeChat account. initData loads the login user info and the root department and subscribes to one
 * event topic. bindView looks up every entry view, and initView binds clicks and runs
 * refreshViews, which sets each entry's visibility and text from admin status, sourceType and
 * enterprise flags. onClick routes each entry into chains of dialogs, WeChat binding, selector
 * pages and async callbacks that end in importMembersToDepartment or uploadImageThenShare;
 * activity results with request codes 1, 2, 1001 and 1002 redraw the matching entry.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.ShareCardGuideActivity_Param;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;

import unnamed.ActionSheetBuilder;
import unnamed.AddFriendRouter;
import unnamed.ConfigFactory;
import unnamed.ResourceUtil;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.FriendsAddHelper;
import unnamed.Logger;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

/**
 * Serves as the click listener for every menu entry and as a UserInfoCallback, so onUserInfoUpdate
 * keeps userInfo current once initData registers it. State shared across the flows lives in
 * userInfo, department and sourceType, and all view fields stay null until bindView has run.
 */
public class OutFriendAddMenuFragment extends SuperFragment implements View.OnClickListener, UserInfoCallback {
    /**
     * The single topic that initData subscribes to; onTPFEvent hides the self card when it
     * arrives.
     */
    private static final String[] TOPICS = new String[]{"FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS"};
    /**
     * Read by hasValidUserInfo (needs a non-empty mobile), by sendEnterpriseCardToWechat
     * (dereferences mId, so it must be non-null there) and by uploadImageThenShare (treated as
     * optional); replaced by initData, onActivityResult and onUserInfoUpdate.
     */
    protected UserInfo userInfo = null;
    /**
     * Target of every member import; it stays null until the cache or loadRootDepartment supplies
     * it, and while it is null both import paths return false without sending anything.
     */
    private Department department = null;
    /**
     * Values 1, 2 and 3 switch to the invite-member section, 1 and 3 also relabel the scan tile,
     * and 0 and 2 are the only values that allow the customer-service entry.
     */
    private int sourceType = 0;
    private View defaultSection;
    private View typedSection;
    private FriendsAddItem scanQrItem;
    private FriendsAddItem addFromWechatItem;
    private FriendsAddItem inviteLinkItem;
    private FriendsAddItem mobileEnterItem;
    private FriendsAddItem shareCardItem;
    private View headerView;
    private View addMemberWechatItem;
    private View addMemberPhoneItem;
    private View addMemberManualItem;
    private TextView adminHintText;
    private TextView redEnvelopeTitleText;
    private TextView redEnvelopeDescText;
    private ImageView redEnvelopeBadge;
    private View redEnvelopeContainer;
    private FriendsAddItem selfContactItem;
    private View selfCardContainer;
    /**
     * Makes the self-card exposure item fire once per fragment instance, even though
     * refreshSelfCardItem runs again after request code 2.
     */
    private boolean selfCardShown = false;
    private FriendsAddItem customerServiceItem;
    private View customerServiceContainer;
    private View customerSection;
    private FriendsAddItem customerItem;
    private FriendsAddItem bannerItem;

    /**
     * Opens the detail page of the user's own WeChat-linked contact; used by both the cached and
     * the fetched branches of addSelfWechat.
     */
    private void openSelfContactDetail(User selfContact) {
        IContact.get()
                .startByHasWechatInfoUser_SelfWechatContactDetailActivity(
                        getActivity(), selfContact, null, 110, 2,
                        new UserSceneType(6, 0L));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Passing this registers the fragment as the callback, so a later onUserInfoUpdate
        // overwrites the value returned here.
        userInfo = MK.service(IAccount.class).getLoginUserInfo(this);

        // On a cache miss the department arrives asynchronously, and an import attempted before
        // then gets false back and does nothing.
        department = Department.getCacheDepartment();
        if (department == null) {
            loadRootDepartment();
        }
        // Pairs with onTPFEvent, which reacts to the TOPICS entry.
        ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    }

    // 决定展示哪一组入口：1、2、3 展示邀请成员分组，其余展示默认分组
    public void setFromType(int sourceType) {
        // The value is only stored here; bindClickListeners and the refresh methods read it during
        // initView, so it must be set before initView to decide which section shows.
        this.sourceType = sourceType;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // The root is kept in mRootView because bindView looks every entry up from it.
        mRootView = inflater.inflate(R.layout.add_friends_menu_fragment, null);
        return mRootView;
    }

    @Override
    public void bindView() {
        super.bindView();
        // These casts assume the layout declares the ids as FriendsAddItem; if it does not, a
        // ClassCastException is thrown here.
        scanQrItem = (FriendsAddItem) mRootView.findViewById(R.id.scan_qr_item);
        addFromWechatItem = (FriendsAddItem) mRootView.findViewById(R.id.wechat_contact_item);
        inviteLinkItem = (FriendsAddItem) mRootView.findViewById(R.id.invite_link_item);
        mobileEnterItem = (FriendsAddItem) mRootView.findViewById(R.id.mobile_contact_item);
        shareCardItem = (FriendsAddItem) mRootView.findViewById(R.id.share_card_wechat_item);
        defaultSection = mRootView.findViewById(R.id.default_section);
        typedSection = mRootView.findViewById(R.id.invite_member_section);

        headerView = mRootView.findViewById(R.id.top_banner);
        addMemberWechatItem = mRootView.findViewById(R.id.add_wechat_item);
        addMemberPhoneItem = mRootView.findViewById(R.id.add_phone_item);
        addMemberManualItem = mRootView.findViewById(R.id.add_manual_item);

        redEnvelopeTitleText = (TextView) mRootView.findViewById(R.id.red_envelope_title);
        adminHintText = (TextView) mRootView.findViewById(R.id.admin_only_hint);
        redEnvelopeDescText = (TextView) mRootView.findViewById(R.id.red_envelope_desc);
        redEnvelopeBadge = (ImageView) mRootView.findViewById(R.id.new_red_badge);
        redEnvelopeContainer = mRootView.findViewById(R.id.red_envelope_container);

        selfContactItem = (FriendsAddItem) mRootView.findViewById(R.id.self_contact_item);
        selfCardContainer = mRootView.findViewById(R.id.self_card_container);

        customerServiceItem = (FriendsAddItem) mRootView.findViewById(R.id.customer_service_item);
        customerServiceContainer = mRootView.findViewById(R.id.customer_service_container);

        customerSection = mRootView.findViewById(R.id.customer_contact_entry_section);
        customerItem = (FriendsAddItem) mRootView.findViewById(R.id.customer_entry_item);

        // bannerItem is redrawn by FriendsAddHelper in refreshViews, after a successful server
        // settings update, and when request 1002 returns.
        bannerItem = (FriendsAddItem) mRootView.findViewById(R.id.axz_banner);

    }

    @Override
    public void initView() {
        super.initView();
        // Listeners and section visibility depend on fields assigned in bindView, so this must run
        // after it.
        bindClickListeners();
        refreshViews();

        // The banner is first drawn in refreshViews; a true result from the server update redraws
        // it, and false keeps the first drawing.
        GrandSettingService.getService()
                .UpdateFromServer(new ICommonBooleanCallback() {

                    @Override
                    public void onResult(boolean ret) {
                        if (ret) {
                            FriendsAddHelper.refreshBanner(bannerItem);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("OutFriendAddMenuFragment", new Object[]{"onActivityResult requestCode", requestCode,
                "resultCode", resultCode});

        // Request code 1 comes from bindPhoneNumber; after a successful bind the user info is
        // fetched again, and once a mobile is present the mobile-add flow continues without
        // another tap.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The return value is stored at once and the callback overwrites it later; only
                // the callback checks the mobile, so the mobile flow opens only from there.
                userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfoCallback() {

                    @Override
                    public void onUserInfoUpdate(User user, UserInfo userInfo) {
                        Logger.log("OutFriendAddMenuFragment", new Object[]{"onActivityResult()->onUserInfoUpdate",
                                userInfo});
                        // Qualified with the outer class because the callback's parameter has the
                        // same name as the field.
                        OutFriendAddMenuFragment.this.userInfo = userInfo;
                        if (hasValidUserInfo()) {
                            openMobileFriendsAdd();
                        }
                    }
                });
            }

        } else if (requestCode == 2) {
            // Waits 200 ms before rereading canAddSelfWechat and redrawing the self card.
            ThreadUtil.runOnMainThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshSelfCardItem();
                }
            }, 200L);
        } else if (requestCode == 1001) {
            // 1001 is the code used by openOutFriendList, so returning from the external list
            // redraws the customer-service entry from current state.
            refreshCustomerServiceItem();
        } else if (1002 == requestCode) {
            // 1002 matches the code handed to FriendsAddHelper.openBannerPage from the banner
            // click.
            FriendsAddHelper.refreshBanner(bannerItem);
        }

    }

    private void bindClickListeners() {
        scanQrItem.setOnClickListener(this);
        addFromWechatItem.setOnClickListener(this);
        shareCardItem.setOnClickListener(this);
        inviteLinkItem.setOnClickListener(this);
        mobileEnterItem.setOnClickListener(this);
        addMemberWechatItem.setOnClickListener(this);
        addMemberPhoneItem.setOnClickListener(this);
        addMemberManualItem.setOnClickListener(this);
        selfContactItem.setOnClickListener(this);

        // Section choice is made once here from sourceType; e.g. setFromType(2) before initView
        // hides defaultSection and shows typedSection, while 0 or 4 shows the default section.
        if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
            defaultSection.setVisibility(View.GONE);
            typedSection.setVisibility(View.VISIBLE);
        } else {
            defaultSection.setVisibility(View.VISIBLE);
            typedSection.setVisibility(View.GONE);
        }

        // Entries in both sections get this fragment as listener, whichever section is visible.
        bannerItem.setOnClickListener(this);
    }

    /**
     * Each call updates its own views, so any one can be rerun on its own, as onActivityResult
     * does for the self card, the customer-service entry and the banner.
     */
    private void refreshViews() {
        refreshInviteTile();
        refreshAddFromWechatTile();
        refreshWechatGroupItem();
        refreshRedEnvelopeView();
        updateFirstAdminItem();
        updateSecondAdminItem();
        refreshSelfCardItem();
        refreshCustomerServiceItem();
        showCustomerEntry();
        FriendsAddHelper.refreshBanner(bannerItem);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id, and ids without a branch are ignored.
        int vId = view.getId();
        if (vId == R.id.customer_service_staff_item) {
            Intent intent = new Intent(getActivity(), ICustomerService.get().getCustomerServiceContactStaffPluginActivityClass());
            startActivity(intent);
        } else if (vId == R.id.scan_qr_item) {
            scanQrFromFriend();
        } else if (vId == R.id.wechat_contact_item) {
            handleWechatContactsAdd();
        } else if (vId == R.id.invite_link_item) {
            openInviteLink();
        } else if (vId == R.id.mobile_contact_item) {
            handleMobileEnter();
        } else if (vId == R.id.share_card_wechat_item) {
            showShareCardDialog();
        } else if (vId == R.id.add_wechat_item) {
            // Admins always get the direct import flow. Non-admins get it only in red-envelope
            // invite mode, and only if the corp accepts new members; in any other case they go
            // through the third-party invite in inviteMemberFromWechat.
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                handleAddMemberFromWechat3();
            } else {
                if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                    SS.reportItem(SS.EmCountReportItem.ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK, 1);
                    if (!IEnterpriseMgr.get().isCurrentCorpAllowNewMember()) {
                        // The alert ends the click and nothing is imported.
                        DialogUtil.showAlert(getActivity(), null,
                                ResourceUtil.getString(R.string.itil_red_envelope_enterprise_disable_add_member),
                                ResourceUtil.getString(R.string.color_text_iknow), null);
                        return;
                    }
                    handleAddMemberFromWechat3();
                } else {
                    inviteMemberFromWechat();
                }
            }

        } else if (vId == R.id.add_phone_item) {
            handleAddMemberFromPhone2();
        } else if (vId == R.id.add_manual_item) {
            // Manual add stops when the enterprise-modify check returns true; otherwise department
            // is passed on, and it may still be null if loadRootDepartment has not answered.
            if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
                return;
            }
            IEnterpriseMgr.get().handleAddMemberManual(this, getActivity(), false, department);
        } else if (vId == R.id.self_contact_item) {
            addSelfWechat();
        } else if (vId == R.id.customer_service_item) {
            openOutFriendList();
        } else if (vId == R.id.customer_entry_item) {
            shareMyCardExternal();
        } else if (vId == R.id.axz_banner) {
            // The 1002 code comes back through onActivityResult, which redraws the banner.
            FriendsAddHelper.openBannerPage(getContext(), 1002);
        }

    }

    /**
     * The mobile flow needs a non-empty mobile; e.g. userInfo present with mobile "" returns false
     * and sends handleMobileEnter to bindPhoneNumber.
     */
    private boolean hasValidUserInfo() {
        return userInfo != null && !StringUtil.isEmpty(userInfo.mobile);
    }

    private void addSelfWechat() {
        SS.reportItem(SS.EmCountReportItem.ADD_SELF_WECHAT_TRY_ADD_MYSELF, 1);
        // The cached lookup comes first; the async fetch runs only on a cache miss and keeps a
        // progress dialog up until it answers.
        User selfContact = ContactActions.getSelfXidUser();
        if (selfContact != null) {
            openSelfContactDetail(selfContact);
        } else {
            showProgress(ResourceUtil.getString(R.string.friends_add_user_loading));
            ContactActions.asyncGetSelfXidUser(new IGetUserByIdCallback() {

                @Override
                public void onResult(int errorCode, User[] users) {
                    dismissProgress();
                    Logger.d("OutFriendAddMenuFragment", new Object[]{"asyncGetSelfXidUser", errorCode,
                            users != null ? users.length : 0});
                    // Only the first returned user is used; on a nonzero errorCode or a null
                    // result the progress closes and nothing opens.
                    if (errorCode == 0 && users != null && users[0] != null) {
                        openSelfContactDetail(users[0]);
                    }
                }
            });
        }
    }

    private void bindPhoneNumber() {
        SS.reportEvent(78502730, "ExternalContact_mobile_enter_bind", 1);
        // The result comes back with request code 1, and onActivityResult uses it to re-fetch the
        // mobile and resume openMobileFriendsAdd.
        Intent intent = ISetting.get().obtainIntent_PhoneNumberModifyConfirmActivity(getActivity(), 1);
        startActivityForResult(intent, 1);
    }

    private void openMobileFriendsAdd() {
        // The upload confirmation is stored per vid, so the dialog below appears until the
        // positive button stores true for that account, and after that taps launch directly.
        if (ConfigFactory.getInstance().isContactUploadConfirmed(IAccount.get().getVid())) {
            SS.reportEvent(78502730, "ExternalContact_mobile_enter", 1);
            FriendsAddActivity_Params params = new FriendsAddActivity_Params();
            params.sourceType = 2;
            startActivity(FriendsAddActivity.buildIntent(getActivity(), params));
            return;
        }
        DialogUtil.showConfirmWithTitle(getActivity(),
                ResourceUtil.getString(R.string.upload_contacts_dialog_title),
                ResourceUtil.getString(R.string.upload_contacts_dialog_message),
                ResourceUtil.getString(R.string.color_text_iknow),
                ResourceUtil.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only records the cancel and leaves the flag unset,
                        // so the dialog returns next time; other button values fall through with
                        // no action.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                SS.reportEvent(78502730, "ExternalContact_mobile_enter_upload_cancel", 1);
                                break;
                            case DialogInterface.BUTTON_POSITIVE: {
                                SS.reportEvent(78502730, "ExternalContact_mobile_enter_upload_confirm", 1);
                                // The flag is stored before the launch, so later taps skip the
                                // dialog.
                                ConfigFactory.getInstance().setContactUploadConfirmed(true, IAccount.get().getVid());
                                SS.reportEvent(78502730, "ExternalContact_mobile_enter", 1);
                                FriendsAddActivity_Params params = new FriendsAddActivity_Params();
                                params.sourceType = 2;
                                Intent intent = FriendsAddActivity.buildIntent(getActivity(), params);
                                startActivity(intent);
                            }
                            break;
                        }
                    }
                });
    }

    private void scanQrFromFriend() {
        // A true result from the VoIP check stops the scan before anything else runs.
        if (IVoip.get().checkVoip(true)) {
            return;
        }
        SS.reportEvent(78502730, "ExternalContact_scanQR_enter", 1);
        LoginScannerActivity_Params params = new LoginScannerActivity_Params();
        // The scanner gets needConfirm and a source label taken from the connect-WeChat string.
        params.needConfirm = true;
        params.source = ResourceUtil.getString(R.string.connect_wechat);
        MK.service(IAccount.class).startScannerFromFriend(getActivity(), params, false);
    }

    private void showShareCardDialog() {
        // Two-entry action sheet; each Runnable starts its card-share flow, which goes through
        // FriendsShareWxCardActicity and then uploadImageThenShare.
        ActionSheetBuilder sheet = new ActionSheetBuilder();
        sheet.addItem(ResourceUtil.getString(R.string.add_card_sms),
                new Runnable() {

                    @Override
                    public void run() {
                        sendCardBySms();
                    }
                });
        sheet.addItem(ResourceUtil.getString(R.string.add_card_email),
                new Runnable() {

                    @Override
                    public void run() {
                        sendCardByEmail();
                    }
                });
        DialogUtil.showActionSheet(getActivity(), ResourceUtil.getString(R.string.add_card_title), sheet);
    }

    /**
     * fromType 7 marks the SMS share. The progress dialog opened here is dismissed in
     * uploadImageThenShare's callback.
     */
    private void sendCardBySms() {
        SS.reportEventDirect(79500025, "add_card_message", 1);
        FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
        params.fromType = 7;
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(R.string.please_wait));
        Intent intent = FriendsShareWxCardActicity.buildIntentWithCallback(getActivity(),
                params, new FriendsShareWxCardActicity.ResultCallbackAdapter() {

                    @Override
                    protected void handleResult(int errorCode, String url, String code) {
                        Logger.d("OutFriendAddMenuFragment", new Object[]{"doSendCardBySms()-->onCardResult",
                                errorCode, url, code});
                        // Method 0 makes uploadImageThenShare build the invite text and copy it to
                        // the clipboard; url is passed as the image path and code as the invite
                        // link.
                        uploadImageThenShare(0, url, code);
                    }
                });
        ResourceUtil.launch(intent);
    }

    private void sendCardByEmail() {
        SS.reportEventDirect(79500025, "add_card_mail_start", 1);
        FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
        // fromType 8 marks the email share; as on the SMS path, the progress shown next is closed
        // in uploadImageThenShare's callback.
        params.fromType = 8;
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(R.string.please_wait));
        Intent intent = FriendsShareWxCardActicity.buildIntentWithCallback(getActivity(),
                params, new FriendsShareWxCardActicity.ResultCallbackAdapter() {

                    @Override
                    protected void handleResult(int errorCode, String url, String code) {
                        Logger.d("OutFriendAddMenuFragment", new Object[]{"doSendCardByEmail()-->onCardResult",
                                errorCode, url, code});
                        // Method 1 selects the mail branch of uploadImageThenShare.
                        uploadImageThenShare(1, url, code);
                    }
                });
        ResourceUtil.launch(intent);
    }

    /**
     * Direct import of WeChat friends as members. After the enterprise-modify check, a bound
     * WeChat goes straight to selection; otherwise a confirm dialog offers to bind first.
     */
    private void handleAddMemberFromWechat3() {
        Logger.d("OutFriendAddMenuFragment", new Object[]{"handleAddMemberFromWechat()"});

        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
            return;
        }

        SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_CLICK, 1);
        SS.reportEvent(78502730, "contact_addMember_fromWX_click", 1);
        if (IEnterpriseMgr.get().isBindWeixin()) {
            openWechatFriendSelect();
        } else {
            DialogUtil.showConfirm(getActivity(), null, ResourceUtil.getString(R.string.add_from_wechat_contacts_bind),
                    ResourceUtil.getString(R.string.color_text_cancel),
                    ResourceUtil.getString(R.string.color_text_selected),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts; cancel closes the dialog and leaves
                            // WeChat unbound.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWeixinThenSelect();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * In red-envelope invite mode the fixed-member selector gets the ids from
     * getInvitedMembersForUnionId, the invite cap and the fixed icon, with admin status passed
     * both negated and as is. Otherwise the plain selector opens.
     */
    private void openWechatFriendSelect() {
        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            long[] invitedMembersForUnionId = IEnterpriseMgr.get().getInvitedMembersForUnionId();

            ISelectFactory.get().openWechatFriendSelectPageWithFixedMembers(getActivity(), 0,
                    new SelectFactoryConstant.SelectCallback() {

                        @Override
                        public boolean onSelectResult(Activity activity, boolean isCanceled, boolean notify,
                                                      IContactItem[] selectContacts) {
                            Logger.log("OutFriendAddMenuFragment", new Object[]{selectContacts != null
                                    ? selectContacts.length : 0});
                            // This callback does not read isCanceled and acts only on a non-empty
                            // selection; it passes the fragment's host activity to the import, not
                            // the selector's, and always returns false.
                            if (selectContacts != null && selectContacts.length > 0) {
                                SS.reportItem(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_DONE, 1);
                                SS.reportItem(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_MEMBER_ALL,
                                        selectContacts.length);
                                SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                onAddMemeberFromWechatFriend(getActivity(), selectContacts, notify);
                            }
                            return false;
                        }
                    }, invitedMembersForUnionId,
                    !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                    !IEnterpriseMgr.get().IsNormalUserNeedVerify(),
                    IEnterpriseMgr.get().getInviteMaxNumForRedEnv(),
                    IEnterpriseMgr.get().getInvitedFixedIcon(),
                    MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                    true, true);
        } else {
            ISelectFactory.get().openWechatFriendSelectPage(getActivity(), 0,
                    new SelectFactoryConstant.SelectCallback() {

                        @Override
                        public boolean onSelectResult(Activity activity,
                                                      boolean isCanceled,
                                                      boolean notify,
                                                      IContactItem[] selectContacts) {
                            Logger.log("OutFriendAddMenuFragment",
                                    new Object[]{"handleAddMemberFromWechat()->onSelectReulst:", isCanceled, notify,
                                            selectContacts});
                            // A cancel or a null selection returns false; otherwise the import's
                            // own return value goes back to the selector.
                            if (!isCanceled && selectContacts != null) {
                                SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                return onAddMemeberFromWechatFriend(activity,
                                        selectContacts, notify);
                            }
                            return false;
                        }
                    });
        }
    }

    private void bindWeixinThenSelect() {
        // errorCode 0 shows a success toast and opens selection at once; any other code shows the
        // failure toast and stops.
        IEnterpriseMgr.get().doBindWeixin(getActivity(), false, new ILoginCallback() {

            @Override
            public void onLogin(int errorCode, int errorType, int state) {
                if (errorCode == 0) {
                    ToastUtil.showResWithIcon(R.string.bind_wx_success_hint, 2);
                    openWechatFriendSelect();
                } else {
                    ToastUtil.showResWithIcon(R.string.bind_wx_failed_hint, 2);
                }
            }
        });
    }

    /**
     * Phone version of handleAddMemberFromWechat3 with no bind step. After the enterprise-modify
     * check it opens the phone selector, using the fixed-member form in red-envelope invite mode.
     */
    private void handleAddMemberFromPhone2() {
        Logger.d("OutFriendAddMenuFragment", new Object[]{"handleAddMemberFromPhone()"});

        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
            return;
        }

        SS.reportEvent(78502730, "contact_addMember_fromMobile_click", 1);
        SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_CLICK, 1);
        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            // The ids from getInvitedMembersForPhone are passed as the fixed members, and the cap
            // comes from getInviteMaxNumForRedEnv.
            long[] invitedMembersForPhone = IEnterpriseMgr.get().getInvitedMembersForPhone();

            ISelectFactory.get().openPhoneFriendSelectPageWithFixedMembers(getActivity(), 0,
                    new SelectFactoryConstant.SelectCallback() {

                        @Override
                        public boolean onSelectResult(Activity activity, boolean isCanceled, boolean notify,
                                                      IContactItem[] selectContacts) {
                            Logger.log("OutFriendAddMenuFragment", new Object[]{selectContacts != null
                                    ? selectContacts.length : 0});
                            // Same shape as the WeChat fixed-member callback: isCanceled is not
                            // read, an empty selection is ignored, and false is returned.
                            if (selectContacts != null && selectContacts.length > 0) {
                                SS.reportItem(SS.EmCountReportItem.ITIL_RED_ENVELOPE_PH_ADDLIST_MEMBER_DONE, 1);
                                SS.reportItem(SS.EmCountReportItem.ITIL_RED_ENVELOPE_PH_ADDLIST_MEMBER_ALL,
                                        selectContacts.length);
                                SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                onAddMemeberFromPhoneContacts(getActivity(), selectContacts, notify);
                            }
                            return false;
                        }
                    }, invitedMembersForPhone, true, IEnterpriseMgr.get().getInviteMaxNumForRedEnv(),
                    IEnterpriseMgr.get().getInvitedFixedIcon(),
                    true);
        } else {
            ISelectFactory.get().openPhoneFriendSelectPage(getActivity(), 0,
                    new SelectFactoryConstant.SelectCallback() {

                        @Override
                        public boolean onSelectResult(Activity activity,
                                                      boolean isCanceled,
                                                      boolean notify,
                                                      IContactItem[] selectContacts) {
                            Logger.log("OutFriendAddMenuFragment",
                                    new Object[]{"handleAddMemberFromPhone()->onSelectReulst:", isCanceled, notify,
                                            selectContacts});
                            // A cancel or a null selection returns false; otherwise the import
                            // result goes back to the selector.
                            if (!isCanceled && selectContacts != null) {
                                SS.reportItem(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                return onAddMemeberFromPhoneContacts(activity,
                                        selectContacts, notify);
                            }
                            return false;
                        }
                    });
        }
    }

    private void refreshRedEnvelopeView() {
        // Guards against calls made before bindView, when the views are still null.
        if (addMemberWechatItem == null) {
            return;
        }

        // Stays false on the admin path, so only non-admins can ever see the badge.
        boolean hasRemainRedEnvelope = false;

        boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        if (isAdmin) {
            // Admins get the red-envelope container with admin wording and description.
            redEnvelopeContainer.setVisibility(View.VISIBLE);
            redEnvelopeTitleText.setText(R.string.itil_red_envelope_add_member);
            redEnvelopeDescText.setText(R.string.itil_red_envelope_add_red_envelope_des);
            redEnvelopeDescText.setVisibility(View.VISIBLE);
            adminHintText.setText(R.string.itil_red_envelope_admin_add_member_hint);
        } else {
            redEnvelopeContainer.setVisibility(View.GONE);
            // The badge depends only on the corp's remaining count; e.g. a count of 3 shows it and
            // 0 hides it.
            hasRemainRedEnvelope = IEnterpriseMgr.get().getRedEnvelopeCorpRemain() > 0;

            // Both branches set the same title; only the description changes with red-envelope
            // invite mode.
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                redEnvelopeTitleText.setText(R.string.itil_red_envepole_add_member_via_phone);
                redEnvelopeDescText.setText(R.string.itil_red_envepole_add_member_phone_via_wx);
            } else {
                redEnvelopeTitleText.setText(R.string.itil_red_envepole_add_member_via_phone);
                redEnvelopeDescText.setText(R.string.itil_red_envelope_add_red_envelope_member_hint);
            }
            redEnvelopeDescText.setVisibility(View.VISIBLE);
            adminHintText.setText(R.string.add_friend_via_phone_desc);
        }

        if (hasRemainRedEnvelope) {
            redEnvelopeBadge.setImageResource(R.drawable.red_emvelope_icon);
            redEnvelopeBadge.setVisibility(View.VISIBLE);
        } else {
            redEnvelopeBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The phone-add entry shows only to enterprise admins; the null check covers calls made before
     * bindView.
     */
    private void updateFirstAdminItem() {
        if (addMemberPhoneItem == null) {
            return;
        }

        boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        if (isAdmin) {
            addMemberPhoneItem.setVisibility(View.VISIBLE);
        } else {
            addMemberPhoneItem.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same admin-only rule to the manual-add entry.
     */
    private void updateSecondAdminItem() {
        if (addMemberManualItem == null) {
            return;
        }

        boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        if (isAdmin) {
            addMemberManualItem.setVisibility(View.VISIBLE);
        } else {
            addMemberManualItem.setVisibility(View.GONE);
        }
    }

    /**
     * Non-admin WeChat invite through a third-party platform; it stops when the enterprise-modify
     * check returns true.
     */
    private void inviteMemberFromWechat() {
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
            return;
        }

        boolean hasRemainRedEnvelope = (IEnterpriseMgr.get().getRedEnvelopeCorpRemain() > 0);
        Logger.d("OutFriendAddMenuFragment", new Object[]{"handleInviteMemberFromWechat()",
                hasRemainRedEnvelope});

        // The second argument depends on the remaining red envelope count; e.g. a count of 2
        // passes 11, and 0 passes 5.
        IEnterpriseMgr.get().inviteFromThirdPlatform(0,
                hasRemainRedEnvelope ? 11 : 5, 3,
                getActivity(), MK.service(IAccount.class).getCurrentEnterpriseEntity());
    }

    /**
     * Runs with no condition, so the entry shows for every user and every source type.
     */
    private void showCustomerEntry() {
        customerSection.setVisibility(View.VISIBLE);
        customerItem.setOnClickListener(this);
    }

    private void refreshCustomerServiceItem() {
        // Non-staff users never see the entry. For staff it shows only when sourceType is 0 or 2
        // and HasContactList(19) returns true, and corps in the education industry get their own
        // tile and description.
        if (!CustomerServiceToolService.getService()
                .isCustomerServiceStaff()) {
            customerServiceContainer.setVisibility(View.GONE);
        } else {
            if ((sourceType == 0 || sourceType == 2)
                    && ContactService.getService().HasContactList(19)) {
                customerServiceContainer.setVisibility(View.VISIBLE);

                String tileText = ResourceUtil.getString(R.string.customer_add_external_customer);
                String descText = ResourceUtil.getString(R.string.customer_add_external_customer_desc);

                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    tileText = ResourceUtil.getString(R.string.customer_add_external_customer_in_edu);
                    descText = ResourceUtil.getString(R.string.customer_add_external_customer_in_edu_desc);
                }

                customerServiceItem.setTileText(tileText);
                customerServiceItem.setDescText(descText);
            } else {
                customerServiceContainer.setVisibility(View.GONE);
            }
        }
        // The listener is bound even while the entry is hidden, so a later refresh that shows it
        // needs no rebinding.
        customerServiceItem.setOnClickListener(this);
    }

    private void refreshWechatGroupItem() {
        // Either flag alone is enough to show the card-share entry.
        boolean shouldShowWechat = (IMsg.get().isWechatGroupSupported()
                || IEnterpriseMgr.get().isWechatInterflowEnabled());
        if (shouldShowWechat) {
            shareCardItem.setVisibility(View.VISIBLE);
        } else {
            shareCardItem.setVisibility(View.GONE);
        }
    }

    private void refreshInviteTile() {
        // Sources 1 and 3 relabel the scan entry as a member invite; source 2 keeps the default
        // scan text even though it also shows the invite section.
        if (sourceType == 1 || sourceType == 3) {
            scanQrItem.setTileText(ResourceUtil.getString(R.string.friend_invite_member_scan));
            scanQrItem.setDescText(ResourceUtil.getString(R.string.friends_add_menu_invite_scan_desc));
        } else {
            scanQrItem.setTileText(ResourceUtil.getString(R.string.friends_add_menu_scan_qr));
            scanQrItem.setDescText(ResourceUtil.getString(R.string.friends_add_menu_scan_qr_desc));
        }
    }

    private void refreshAddFromWechatTile() {
        addFromWechatItem.setTileText(ResourceUtil.getString(R.string.friends_add_menu_from_wechat));
    }

    private void refreshSelfCardItem() {
        // Covers calls made before bindView, including the delayed run after request code 2.
        if (selfCardContainer == null || selfContactItem == null) {
            return;
        }

        if (ContactActions.canAddSelfWechat()) {
            if (!selfCardShown) {
                SS.reportItem(SS.EmCountReportItem.SHOW_ADD_MYSEL, 1);
                selfCardShown = true;
            }
            selfCardContainer.setVisibility(View.VISIBLE);
            // The WeChat nickname photo goes in first so the tile has an image at once; the async
            // lookup replaces it with the self contact's head URL when it succeeds.
            selfContactItem.setImageContactUrl(MK.service(IAccount.class).getWxNickPhotoUrl());
            selfContactItem.setDescTextShow(true);
            ContactActions.asyncGetSelfXidUser(new IGetUserByIdCallback() {

                @Override
                public void onResult(int errorCode, User[] users) {
                    if (errorCode == 0 && users != null && users[0] != null) {
                        selfContactItem.setImageContactUrl(users[0].getHeadUrl());
                    }
                }
            });
        } else {
            // onTPFEvent also hides this container when the self-add success topic arrives.
            selfCardContainer.setVisibility(View.GONE);
        }
    }

    private void openOutFriendList() {
        SS.reportEvent(79505336, "add_customers_history", 1);
        OutFriendListActivityKey.Params params = new OutFriendListActivityKey.Params();
        params.launchType = 1;
        params.pageType = 3;
        params.fromPage = 1;
        params.groupType = 1;
        params.pageTitle = ResourceUtil.getString(R.string.contact_tab_external_user);
        // Request code 1001 makes onActivityResult redraw the customer-service entry on return.
        startActivityForResult(OutFriendListActivity.newIntent(getActivity(), params), 1001);
    }

    private void handleMobileEnter() {
        // With a known mobile the flow opens now; without one the bind page runs first and
        // onActivityResult resumes the flow.
        if (hasValidUserInfo()) {
            openMobileFriendsAdd();
        } else {
            bindPhoneNumber();
        }
    }

    private void openInviteLink() {
        // Opens the invite page through AddFriendRouter with fixed arguments; nothing comes back
        // to this fragment.
        AddFriendRouter.openInvitePage(getActivity(), "", -2, 3, false);
    }

    private void handleWechatContactsAdd() {
        // If checkWeixinExpire returns false the tap ends; the strings are the texts for its
        // dialog.
        if (!IEnterpriseMgr.get().checkWeixinExpire(getActivity(),
                ResourceUtil.getString(R.string.add_from_wechat_contacts_bind_binded),
                ResourceUtil.getString(R.string.common_cancel),
                ResourceUtil.getString(R.string.verfication_code_resend),
                null)) {
            return;
        }
        if (IEnterpriseMgr.get().isBindWeixin()) {
            openWechatContacts();
        } else {
            DialogUtil.showConfirm(getActivity(), null, ResourceUtil.getString(R.string.add_from_wechat_contacts_bind),
                    ResourceUtil.getString(R.string.color_text_cancel),
                    ResourceUtil.getString(R.string.color_text_selected),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    // Unlike bindWeixinThenSelect, success opens the contacts page
                                    // with no success toast; failure shows the same failure toast.
                                    IEnterpriseMgr.get().doBindWeixin(getActivity(), false, new ILoginCallback() {

                                        @Override
                                        public void onLogin(int errorCode, int errorType, int state) {
                                            if (errorCode == 0) {
                                                openWechatContacts();
                                            } else {
                                                ToastUtil.showResWithIcon(R.string.bind_wx_failed_hint, 2);
                                            }
                                        }
                                    });
                                }
                                break;

                            }
                        }
                    });
        }
    }

    private void shareMyCardExternal() {
        SS.reportEvent(79505336, "add_external_share_my_card", 1);
        // When the card is not ready this tap only calls setupCard and sends nothing; the share is
        // recorded under the gid in both cases.
        if (ShareManager.getInstance().isCardReady()) {
            sendEnterpriseCardToWechat();
        } else {
            ShareManager.getInstance().setupCard(getActivity());
        }

        ConfigFactory.recordShareMyCard(IAccount.get().getGid());
    }

    private void openWechatContacts() {
        Logger.d("OutFriendAddMenuFragment", new Object[]{"openWechatContactsPage()",
                IEnterpriseMgr.get().isBindWeixin()});
        // 提前取数据
        ContactService.getService().GetTopRecommandWXFriends(3, null);

        // The prefetch above passes a null callback, so its result is not handled here; the page
        // starts from the host activity with friend type 13 and enter type 0.
        Intent intent = new Intent(getActivity(), FriendsAddList3rdActivity.class);
        intent.putExtra("extra_key_friend_type", 13);
        intent.putExtra("extra_key_enter_type", 0);
        getActivity().startActivity(intent);
    }

    private void sendEnterpriseCardToWechat() {
        // A true return from sendEnterpriseCardToWX ends the share; the guide or invite-content
        // path runs only when it returns false.
        if (IContact.get().sendEnterpriseCardToWX("add_share_card")) {
            return;
        }

        // The guide is marked shown before it launches, so it appears once per vid and later
        // shares go to the invite-content path.
        if (ConfigFactory.shouldShowShareCardGuide(IAccount.get().getVid())) {
            ConfigFactory.setShareCardGuideShown(IAccount.get().getVid());
            SS.reportItem(SS.EmCountReportItem.ADD_WECHAT_ENTER_BUSINESSCARD, 1);
            ShareCardGuideActivity_Param param = new ShareCardGuideActivity_Param();
            param.fromType = 1;
            startActivity(ISetting.get().obtainIntent_ShareCardGuideActivity(getActivity(), param));
        } else {
            showProgress(ResourceUtil.getString(R.string.please_wait));
            SS.reportEvent(79505361, "add_share_pic", 1);
            IEnterpriseMgr.get().getTeamService()
                    .GetInviteContent(7, 0, userInfo.mId, new IGetCorpInviteContentRespCallback() {

                        @Override
                        public void onResult(int code, String guideSummary,
                                             String guideDesc,
                                             String remark,
                                             String inviteContent,
                                             byte[] invitePic) {
                            dismissProgress();

                            Logger.d("OutFriendAddMenuFragment",
                                    new Object[]{"onSendCardViaWx()->onResult:", code, remark, guideDesc, remark,
                                            inviteContent});
                            // An empty guideSummary ends the flow with no message; the other
                            // fields are only logged, and the share page opens with fromType 3.
                            if (StringUtil.isEmpty(guideSummary)) {
                                return;
                            }
                            FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
                            params.fromType = 3;
                            Intent intent = FriendsShareWxCardActicity.buildIntent(getActivity(), params);
                            startActivity(intent);
                            SS.reportEvent(79505361, "add_share_pic_suc", 1);
                        }
                    });
        }
    }

    @Override
    public void onTPFEvent(String topic, int errorType, int errorCode, int procId, Object result) {

        // Hides the self card when the self-add success topic arrives, with a null check for
        // events before bindView; super runs for every topic.
        if (TextUtils.equals(topic, "FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS")) {
            if (selfCardContainer != null) {
                selfCardContainer.setVisibility(View.GONE);
            }
        }
        super.onTPFEvent(topic, errorType, errorCode, procId, result);
    }

    private void loadRootDepartment() {
        // Called with null; on success the first returned department becomes the import target and
        // the view is refreshed, while an error or an empty list leaves department null.
        IContact.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {

            @Override
            public void onResult(int errorCode, Department[] departments) {
                if (errorCode == 0 && departments != null && departments.length > 0) {
                    Department department = departments[0];
                    OutFriendAddMenuFragment.this.department = department;
                    refreshView();
                }
            }
        });
    }

    private void sendImportInviteNotify(long[] remoteIds) {
        // Null or empty ids leave nothing to notify; the send result is only logged.
        if (remoteIds == null || remoteIds.length <= 0) {
            return;
        }

        ContactService.getService().SendNotifyToContacts(remoteIds, 2, new ISuccessCallback() {

            @Override
            public void onResult(int errorCode) {
                Logger.log("OutFriendAddMenuFragment",
                        new Object[]{"doSendImportInviteNotify()-->onResult():",
                                errorCode});
            }
        });
    }

    // 用邮件分享名片
    private void sendInviteMail(final String subject, final String tittle, final String imagePath,
                                final String Url) {
        // Loading the template and substituting placeholders run off the main thread, and
        // composing the mail is posted back to the main thread.
        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(ResourceConfig.loadTemplate(getActivity(), ResourceConfig.INVITE_MAIL_TEMPLATE));
                // An empty template ends here and no mail is composed.
                if (sb.length() <= 0) {
                    return;
                }
                // Only the first occurrence is replaced. "$image_path$" has 12 characters, so a
                // match at index 40 replaces characters 40 to 51 with imagePath, and a template
                // without it is left unchanged.
                int index = sb.indexOf("$image_path$");
                if (index >= 0) {
                    sb.replace(index, index + 12, imagePath);
                }

                // "$jump_url$" has 10 characters, hence index + 10; as above, only the first match
                // is replaced.
                index = sb.indexOf("$jump_url$");
                if (index >= 0) {
                    sb.replace(index, index + 10, Url);
                }
                final String content = sb.toString();
                ThreadUtil.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        IMail.get()
                                .sendMail(getActivity(), tittle,
                                        content, null, null, null, null, subject, 0);
                    }
                });
            }
        });
    }

    /**
     * Turns selected phone contacts into import items and passes them to importMembersToDepartment
     * with fromWx false; a null or empty selection or a null department returns false.
     */
    private boolean onAddMemeberFromPhoneContacts(final Activity activity,
                                                  final IContactItem[] selectContacts,
                                                  final boolean notify) {

        if (selectContacts == null) {
            return false;
        }

        // 发送本地手机联系人

        if (selectContacts != null && selectContacts.length > 0) {
            // Checked before any item is built, so setTempInvitedIds is not called when the
            // department is missing.
            if (department == null) {
                return false;
            }

            Common.ImportMemberItem[] importMembers = new Common.ImportMemberItem[selectContacts.length];

            for (int i = 0; i < selectContacts.length; i++) {
                IContactItem contact = selectContacts[i];

                Common.ImportMemberItem importMemberItem = new Common.ImportMemberItem();

                CharSequence displayName = contact.getDisplayNameWithCorp(false);

                String phone = contact.getPhoneText(false);

                // An empty phone or name is sent as "" instead of being skipped, so each selected
                // contact yields exactly one item.
                phone = (StringUtil.isEmpty(phone)) ? ""
                        : phone;

                importMemberItem.mobile = StringUtil.toBytes(phone);
                importMemberItem.name = StringUtil.toBytes((StringUtil.isEmptyText(displayName)) ? ""
                        : displayName.toString());
                importMembers[i] = importMemberItem;
            }

            // 缓存邀请记录
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                // In red-envelope invite mode the selection is cached before the request goes out,
                // whatever the result turns out to be.
                IEnterpriseMgr.get().setTempInvitedIds(selectContacts);
            }

            return importMembersToDepartment(activity, importMembers, notify, false);
        }

        return false;
    }

    /**
     * WeChat version of the phone import: items carry union id, head image, name and gender
     * instead of a mobile, and are sent with fromWx true, which can route them to the verify path.
     */
    private boolean onAddMemeberFromWechatFriend(final Activity activity,
                                                 final IContactItem[] selectContacts,
                                                 final boolean notify) {

        if (selectContacts == null) {
            return false;
        }

        if (selectContacts != null && selectContacts.length > 0) {

            Common.ImportMemberItem[] importMembers = new Common.ImportMemberItem[selectContacts.length];

            for (int i = 0; i < selectContacts.length; i++) {
                IContactItem contact = selectContacts[i];

                Common.ImportMemberItem importMemberItem = new Common.ImportMemberItem();

                CharSequence displayName = contact.getDisplayNameWithCorp(false);
                String headUrl = contact.getHeadUrl();
                String key = "";
                // The union id is read only when contact info exists; otherwise key stays "".
                if (contact.getContactInfo() != null) {
                    key = contact.getUnionId();
                }

                key = (StringUtil.isEmpty(key)) ? ""
                        : key;

                headUrl = (StringUtil.isEmpty(headUrl)) ? ""
                        : headUrl;

                importMemberItem.unionid = StringUtil.toBytes(key);
                importMemberItem.headImage = StringUtil.toBytes(headUrl);
                importMemberItem.name = StringUtil.toBytes((StringUtil.isEmptyText(displayName)) ? ""
                        : displayName.toString());

                // sex keeps the item's default when the contact has no user or no user info.
                if (contact.getUser() != null && contact.getUser().getInfo() != null) {
                    importMemberItem.sex = contact.getUser().getInfo().gender;
                }

                importMembers[i] = importMemberItem;
            }

            // 缓存邀请记录
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                // Same caching as the phone path, also done whatever the later result.
                IEnterpriseMgr.get().setTempInvitedIds(selectContacts);
            }

            return importMembersToDepartment(activity, importMembers, notify, true);
        }

        return false;
    }

    /**
     * Returns true once a request is sent and false when department is null or there are no items;
     * the real outcome arrives in a callback that closes the progress dialog opened here.
     */
    private boolean importMembersToDepartment(final Activity activity,
                                              final Common.ImportMemberItem[] importMembers,
                                              final boolean notify,
                                              final boolean fromWx) {
        if (department != null && importMembers != null && importMembers.length > 0) {
            // Held in a final local for the callback's log line.
            final long departmentId = department.getRemoteId();
            SS.reportEventDirect(78502730, "contact_batchInvite_addMember_manage", 1);
            SS.reportEventDirect(78502730, "contact_batchInvite_addMember",
                    ResourceUtil.sizeOf(importMembers));
            Logger.log("OutFriendAddMenuFragment", new Object[]{"doImportContactToDepartment():", departmentId,
                    importMembers == null ? "null" : importMembers.length});

            DialogUtil.showProgress(activity, IContact.get()
                    .getInvitedWording(true, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
            // The verify path runs only when normal users need verification and the items came
            // from WeChat. It sends union ids to the red-envelope verify call in place of the
            // department import, so notify and departmentId play no part on this path.
            if (IEnterpriseMgr.get().IsNormalUserNeedVerify()
                    && fromWx) {

                ArrayList<WwRedenvelopes.ItilHBInviteMember> inviteMembers = new ArrayList<WwRedenvelopes.ItilHBInviteMember>();
                for (int i = 0, len = importMembers.length; i < len; i++) {
                    Common.ImportMemberItem inviteMember = importMembers[i];
                    // Items without a union id are dropped; e.g. 5 selected with 2 lacking ids
                    // sends 3 members, and a list emptied this way is still sent.
                    if (inviteMember != null && (inviteMember.unionid != null && inviteMember.unionid.length > 0)) {
                        WwRedenvelopes.ItilHBInviteMember
                                updateMember = new WwRedenvelopes.ItilHBInviteMember();
                        updateMember.memberType = 1;
                        updateMember.unionid = inviteMember.unionid;
                        inviteMembers.add(updateMember);
                    }
                }

                RedEnvelopesService.getService()
                        .IItilBatchInviteMemberVerify(inviteMembers, new ICommonCallback() {

                            @Override
                            public void call(int err, long seq, long flag, byte[] reason) {
                                DialogUtil.dismissProgress(activity);

                                // Success needs both err and seq to be 0. Any other result shows
                                // the generic failure toast.
                                if (err != 0 || seq != 0) {
                                    ToastUtil.showRes(R.string.toast_text_imported_member_failed);
                                }
                                if (err == 0 && seq == 0) {
                                    ToastUtil.showText(IContact.get()
                                            .getInvitedWording(false,
                                                    MK
                                                            .service(IAccount.class)
                                                            .isCurrentUserEnterpriseAdmin()));

                                    // Passes true, the same value fromWx must have for this branch
                                    // to run.
                                    IEnterpriseMgr.get().ItilSetInvitedMemberList(true);
                                }
                            }
                        });

                // Returns before the department import, so one selection never sends both
                // requests.
                return true;
            }

            ContactService.getService().ImportContactsToDepartment(departmentId,
                    importMembers, new IGetUserIdsCallback() {

                        @Override
                        public void onResult(int errorCode, long[] remoteIds, String wording) {
                            Logger.log("OutFriendAddMenuFragment",
                                    new Object[]{"ImportContactsToDepartment()-->onResult():",
                                            errorCode, departmentId,
                                            remoteIds == null ? "null" : remoteIds.length, wording});

                            DialogUtil.dismissProgress(activity);

                            if (errorCode == 0) {
                                // On success the notify flag sends invite notifications to the
                                // returned remote ids.
                                if (notify) {
                                    sendImportInviteNotify(remoteIds);
                                }

                                // 拆分导入和红包的导入
                                if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                                    // In red-envelope invite mode the invited list is updated with
                                    // the source flag and the passed activity stays open;
                                    // otherwise a success toast shows and that activity finishes.
                                    IEnterpriseMgr.get().ItilSetInvitedMemberList(fromWx);

                                    ToastUtil.showText(IContact.get()
                                            .getInvitedWording(false,
                                                    MK
                                                            .service(IAccount.class)
                                                            .isCurrentUserEnterpriseAdmin()));
                                } else {
                                    // 直接弹Toast提示：导入成功
                                    ToastUtil.showRes(R.string.toast_text_imported_member_success);

                                    if (activity != null) {
                                        // Finishes whichever activity the caller passed: the
                                        // selector page for the plain callbacks, or the fragment's
                                        // host for the fixed-member ones.
                                        activity.finish();
                                    }
                                }

                            } else {
                                if (!StringUtil.isEmpty(wording)) {
                                    // 有服务器返回的wording就显示
                                    DialogUtil.showAlert(activity, null, wording,
                                            ResourceUtil.getString(R.string.color_text_iknow), null);
                                } else {
                                    ToastUtil.showRes(R.string.toast_text_imported_member_failed);
                                }
                            }
                        }
                    });

            return true;
        }

        return false;
    }

    /**
     * Uploads the card image with its invite link and closes the progress dialog opened by
     * sendCardBySms or sendCardByEmail. Method 1 then sends an invite mail, method 0 copies an
     * invite text to the clipboard, and any other value only logs.
     */
    private void uploadImageThenShare(final int method, final String imagePath, final String inviteUrl) {
        Logger.d("OutFriendAddMenuFragment", new Object[]{"uploadImageThenShare()", method, imagePath,
                inviteUrl});

        DepartmentService.getDepartmentService()
                .UploadImagesForCode(imagePath, inviteUrl, new IUploadImageCallback() {

                    @Override
                    public void onResult(int errorCode, final String url) {
                        Logger.d("OutFriendAddMenuFragment", new Object[]{"uploadImageThenShare()-->onResult",
                                errorCode, url});
                        DialogUtil.dismissProgress(getActivity());
                        // Any nonzero code shows one fixed toast and stops, whatever the failure.
                        if (errorCode != 0) {
                            ToastUtil.showRes(R.string.itil_red_envepole_upload_2day_too_many);
                            return;
                        }
                        String desc = "";
                        String title = "";
                        if (method == 1) {
                            // Without userInfo the mail is still composed, with desc and title
                            // left as "".
                            if (userInfo != null) {
                                desc = ResourceUtil.getString(R.string.friends_add_email_game_content,
                                        IEnterpriseMgr
                                                .get()
                                                .getMaskedCorpShortName(userInfo.mUser),

                                        userInfo.getUserRealName());

                                title = ResourceUtil.getString(R.string.friends_add_email_game_subject,
                                        IEnterpriseMgr
                                                .get()
                                                .getMaskedCorpShortName(userInfo.mUser),
                                        userInfo.getUserRealName());
                            }
                            // desc is passed first and title second; the image argument wraps
                            // imagePath in a string resource, and the uploaded url fills the jump
                            // link.
                            sendInviteMail(desc, title,
                                    ResourceUtil.getString(R.string.friends_add_email_game_image, imagePath),
                                    url);

                        } else {
                            if (method == 0) {
                                if (userInfo != null) {
                                    desc = ResourceUtil.getString(R.string.friends_add_customer_content,
                                            IEnterpriseMgr
                                                    .get()
                                                    .getMaskedCorpShortName(userInfo.mUser),
                                            userInfo.getUserRealName(), url);

                                }
                                // With userInfo null the clipboard gets "" under the label "desc";
                                // otherwise the text holds the corp's masked short name, the
                                // user's real name and the uploaded url.
                                ResourceUtil.copyToClipboard("desc", desc);
                            }
                        }
                        Logger.logDetail("OutFriendAddMenuFragment", new Object[]{"uploadImageThenShare() content=", method,
                                desc});
                    }

                });
    }

    @Override
    public void onUserInfoUpdate(User currentUser, UserInfo newUserInfo) {
        Logger.log("OutFriendAddMenuFragment", new Object[]{"onUserInfoUpdate", newUserInfo});
        // Overwrites the field directly; it also fires for the registration made in initData.
        this.userInfo = newUserInfo;
    }
}
