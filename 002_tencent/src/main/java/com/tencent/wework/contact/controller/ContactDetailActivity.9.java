package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import unnamed.StringUtil2;
import unnamed.Callback3;
import unnamed.AppListSyncCallback;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItemType;
import unnamed.ListMenuDialog;
import unnamed.ContactAdapter;
import unnamed.ContactDetailHelper;
import unnamed.ContactUtil;
import unnamed.DetailActionHelper;
import unnamed.ContactListItem2;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;

public class ContactDetailActivity extends SwipeBackStatBarActivity implements DialogInterface.OnDismissListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener {

    /* 基本参数 */
    protected ContactDetailActivity_Params params;
    protected long contactId;
    protected String mUserName;
    protected ContactUserInfo contactInfo;
    protected String displayName;
    protected FriendAddType addType;
    protected UserSceneType sceneType;
    protected long deptId = -1L;
    protected ContactDetailHelper actionHandler;
    protected ContactDetailSettingActivity.DataHolder dataHolder;
    private boolean hasPendingResult;

    /* 入口场景参数 */
    protected int sourceType;
    protected String mSearchKey;
    protected int mFriendTypeCome;
    protected int mSearchType;
    protected boolean isFromChat2;

    protected long startServerTime;
    private User pendingUser;
    protected int addSource;
    private int customerAddTimeFallback;

    protected ContactAdapter crmPresenter;

    protected boolean isExternalContact;
    protected boolean isFromChat;
    private boolean isDataLoaded;
    protected ConversationID conversationId;

    private SuperListView listView;
    private ProgressBar loadingProgress;

    private int tabIndex;

    private static final String[] TOPICS = {
        "event_data_changed",
        "event_data_action",
        "event_topic_corp_name_update",
        "event_topic_corp_name_update",
        "event_topic_app_manager_update",
        "event_topic_add_friend_after_modify_remark",
    };

    private ContactUserInfo pendingUserInfo;
    private String jobTitle;

    private IUserObserver userObserver;

    private IContactServiceObserver contactServiceObserver;

    private Callback3<Integer> corpInfoUpdateCallback;

    /**
     * @return 初始化stat的sence id
     */
    @Override
    public long getReportSenceId() {
        // Any failure while reading the id falls back to the parent's scene id, so stat setup
        // never throws from here.
        try {
            return getUserId();
        } catch (Throwable e) {
            return super.getReportSenceId();
        }
    }

    /**
     * @return 初始化stat的sence type
     */
    @Override
    public int getReportSenceType() {
        return 3;
    }

    /**
     * @return 初始化stat的title
     */
    @Override
    public String getReportTitle() {
        try {
            return getUserName();
        } catch (Throwable e) {
        }
        return "";
    }

    public long getUserId() {
        return contactId;
    }

    public String getUserName() {
        return mUserName;
    }

    protected void toggleUserObserver(boolean register) {
        if (contactInfo != null && contactInfo.mUser != null) {
            if (register) {
                // Removing before adding keeps exactly one registration, since this runs both from
                // initData and again from the user info callback.
                contactInfo.mUser.RemoveObserver(userObserver);
                contactInfo.mUser.AddObserver(userObserver);
            } else {
                contactInfo.mUser.RemoveObserver(userObserver);
            }
        }
    }

    //------------------------------------------------------------------------
    @Override
    public void initData(Context context, AttributeSet attr) {
        Logger3.d("ContactDetailActivity", "initData");
        // Fetched with a null argument before the intent is read; it does not depend on the extras
        // below.
        pendingUserInfo = ((IAccount)MK.service(IAccount.class)).getLoginUserInfo(null);

        dataHolder = new ContactDetailSettingActivity.DataHolder();
        actionHandler = new ContactDetailHelper();
        final Intent intent = getIntent();
        if (intent != null) {
            params = intent.getParcelableExtra("extra_key_intent_data_params");
            // A missing params extra gives default params instead of null, so the reads below need
            // no null checks.
            if (params == null) {
                params = new ContactDetailActivity_Params();
            }

            // Only positive ids give a conversation; it may be replaced below when the scene type
            // comes from a conversation.
            if (params.conversationId > 0) {
                conversationId = new ConversationID(params.conversationId);
                Logger3.d("ContactDetailActivity", "initData mFromConvID", conversationId);
            }

            deptId = params.deptId;
            addType = intent.getParcelableExtra("extra_key_add_friend_type");
            if (addType == null) {
                // Type -1 stands in when no add type was passed, so mFriendTypeCome is always set.
                addType = new FriendAddType(-1);
            }
            mSearchKey = intent.getStringExtra("extra_user_search_key");

            sourceType = params.fromPage;
            mFriendTypeCome = addType.mType;
            mSearchType = params.searchType;
            isFromChat = params.showChatBtn;
            sceneType = (UserSceneType) intent.getSerializableExtra("extra_scheme_jump_host");

            startServerTime = params.searchTimestamp;

            // This is provisional: it is recomputed below once contactId is known, with the self
            // check and the mobile filter added.
            isExternalContact = StringUtil3.isEmpty(params.realName) && IEnterpriseMgr.get().isMobileSecurityMode();
            isFromChat2 = params.showDeptBtn;
            displayName = params.nickName;

            // With no user the activity finishes and returns early, so addSource, the contact
            // service observer and the exposure report are all skipped; initView then sees a null
            // contactInfo.
            User user = resolveUser(User.getCacheUser());
            if (user == null) {
                Logger3.e("ContactDetailActivity", "initData getCacheUser == null");
                finish();
                return;
            }

            // Read from the cached user, before it is swapped for the refreshed one below.
            customerAddTimeFallback = user.getCustomerAddTime();
            if (user.getInfo() != null) {
                // The temp user copies only the info and the apply content, and only when info
                // exists; otherwise pendingUser stays null.
                pendingUser = User.getTemp();
                pendingUser.mNewContactApplyContent = user.mNewContactApplyContent;
                pendingUser.setInfo(user.getInfo());
            }

            SS.d(user.getRemoteId(), IAccount.get().getCorpId(), IAccount.get().getLoginUser().getDisplayName());
            ILaunch.get().addOfflineProfileLookUpNum();

            IEnterpriseMgr.get().refreshCorpBriefInfoList(((IUser)MK.service(IUser.class)).getCorpId(user), null);
            contactId = IConversation.get().getUserId(user);
            mUserName = user.getDisplayName(false);

            // The user flag is cleared for the current account and for users outside the current
            // circle corp.
            if (IConversation.get().isSelf(contactId) || !isCurrentUserCircleCorpUser(user)) {
                ContactUserInfo.updateUserFlag(user, false);
            }

            Logger3.d("ContactDetailActivity", "initData mUserId", contactId, "corpId", user.getCorpId(), "mDeptId", deptId, "mFriendAddType", addType, "wechat name", ContactManager.getWechatFriendName(contactId));

            isExternalContact = !IConversation.get().isSelf(contactId) && StringUtil3.isEmpty(params.realName) && (IEnterpriseMgr.get().isMobileSecurityMode() || isMobileFilterOn(user));

            // The order matters: a conversation scene is converted first, so a converted scene of
            // 22 is also remapped. The wechat-contact case becomes scene 0 and never reaches the
            // 22 check.
            if (sceneType != null) {
                if (IEnterpriseMgr.get().isFromOthersWechatContact(user.getCorpId())) {
                    sceneType = new UserSceneType(0, 0L);
                } else if (sceneType.isFromConversation()) {
                    conversationId = ConversationID.fromSceneType(sceneType);
                    sceneType = ContactUtil.convertSceneType(sceneType);
                }
                if (sceneType.getSceneType() == 22) {
                    // Scene 22 is shown as scene 11 with the same id; hasPendingResult records
                    // that the remap happened.
                    sceneType = new UserSceneType(11, sceneType.getId());
                    hasPendingResult = true;
                }
            }

            // updateUserInfo runs once now with the loaded info and again from the callback when
            // fresher info arrives; both paths re-register the observer and refresh corp info.
            updateUserInfo(ContactUserInfo.load(ContactService.getService().RefreshExtraUserInfo(user), new ContactUserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(User paramUser, ContactUserInfo paramUserInfo) {
                    Logger3.d("ContactDetailActivity", "initData onUserInfoUpdate mUserInfo", contactInfo, "deptId", deptId, sceneType);
                    Logger3.info("ContactDetailActivity", "initData onUserInfoUpdate", (contactInfo != null && contactInfo.mUser != null) ? contactInfo.mUser.getInfo() : "");
                    updateUserInfo(paramUserInfo, "initData.onUserInfoUpdate");
                    toggleUserObserver(true);
                    updateCircleCorpInfo(corpInfoUpdateCallback);
                    refreshView();
                    loadingProgress.setVisibility(View.GONE);
                }
            }, sceneType), "initData");

            toggleUserObserver(true);
            updateCircleCorpInfo(corpInfoUpdateCallback);
            Logger3.d("ContactDetailActivity", "initData", "mUserInfo", contactInfo, "deptId", deptId, "mUserSceneType", sceneType);
        }

        addSource = getUserAttribute();
        Logger3.d("ContactDetailActivity", "user attribute ", addSource);

        // Added and removed under the same isProfileExist check in onDestroy, so the two calls
        // pair up only while that flag stays the same.
        if (((IAccount)MK.service(IAccount.class)).isProfileExist()) {
            ContactService.getService().addContactServiceObserver(contactServiceObserver);
        }
        loadHolidayInfo2();
        // The exposure is counted only for add type 102 and only when user info was loaded.
        if (mFriendTypeCome == 102) {
            if (contactInfo != null) {
                if (contactInfo.isWeixinXidUser()) {
                    SS.a(SS.EmCountReportItem.WECHAT_PROFILE_EXPOSURE, 1);
                } else {
                    SS.a(SS.EmCountReportItem.WEWORK_PROFILE_EXPOSURE, 1);
                }
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_contact_detail);
        return null;
    }

    @Override
    public void initView() {
        if (contactInfo == null) {
            Logger3.e("ContactDetailActivity", "initView mUserInfo == null");
            return;
        }
        initTopBar();
        initInfoCard();
        initDetailListView();
        updateFooterView();
        initWaterMask();
        initHiddenWaterMask();
        loadHolidayInfo();
        scheduleDelayedRefresh();
        refreshCrmEntry();
        updateCustomRecord();
    }

    protected void bindUser(User user) {
        startFriendAddVerify(user, null);
    }

    //------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger3.d("ContactDetailActivity", "onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // After request 0, the page closes only when the result reports deleted or modified data.
        if (0 == requestCode && 1 == resultCode) {
            boolean hasDeleteOrModifyData = ContactDetailHelper.hasDeleteOrModifyData(data);
            if (hasDeleteOrModifyData) {
                finish();
            }
        } else if (1 == requestCode
            && RESULT_OK == resultCode
            && data != null) {
            int result = IFriends.get().parseVerifyResult(data);

            Logger3.d("ContactDetailActivity", "onActivityResult", "REQUEST_CODE_FROM_ADD_VERIFY", result);
            switch (result) {
            case 203: {
                String errMsg = ResourceUtil.getString(R.string.verify_other_not_accept_error);
                // The server's error message wins over the default text when it is not empty.
                if (!StringUtil3.isEmpty(IFriends.get().parseVerifyResultErrorMsg(data))) {
                    errMsg = IFriends.get().parseVerifyResultErrorMsg(data);
                }
                IFriends.get().showOtherSideAddPermissionDialog(this, errMsg);
                break;
            }
            case 204: {
                IFriends.get().showOtherSideRemovedDialog(this, contactId);
                break;
            }
            case 0: {
                ToastUtil.show(R.string.verify_success_hint);

                // The server refresh and the self info refresh both run; the view refresh waits
                // for the self info.
                refreshUserInfoFromServer();
                refreshSelfUserInfo(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                });
                break;
            }
            default:
                break;
            }
        } else if (100001 == requestCode) {
            // Any returned data continues the out-friend add after self info is refreshed;
            // resultCode is not checked here.
            if (data != null) {
                refreshSelfUserInfo(new Runnable() {
                    @Override
                    public void run() {
                        continueAddOutFriend();
                    }
                });
            }
        } else if (3 == requestCode) {
            if (resultCode == RESULT_OK) {
                refreshUserInfoFromServer();
            }
        } else if (4 == requestCode) {
            switch (resultCode) {
            case 1:
                onDelete();
                break;

            case 2:
                applyDataHolder(data);
                if (hasModification(data)) {
                    // Reload is posted 1200 ms later, and only when the returned data reports
                    // changes; the detail loader is reset before the server refresh.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            crmPresenter.detailLoader.reset();
                            refreshUserInfoFromServer();
                        }
                    }, 1200L);
                }
                break;

            default:
                break;
            }
        } else if (6 == requestCode) {
            refreshUserInfoFromServer();
        }
    }

    @Override
    public void onBackClick() {
        // Back first closes a visible profile card; only when there is none, or it is hidden, does
        // the page finish.
        if (ensureProfileCardView(false) == null || !ViewUtils.isVisible(ensureProfileCardView(false).getView())) {
            onFinished();
            super.onBackClick();
        } else {
            ensureProfileCardView(false).close();
        }
    }

    @Override
    public void onDestroy() {
        toggleUserObserver(false);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);

        if (((IAccount)MK.service(IAccount.class)).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(contactServiceObserver);
        }

        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        refreshView();
    }

    protected void onFinished() {
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter positions exclude list headers; a negative result is a header tap and one past
        // the count lies outside the adapter.
        position = position - listView.getHeaderViewsCount();

        if (position < 0 || position >= crmPresenter.getCount()) {
            Logger3.d("ContactDetailActivity", "onItemClick", "header can not clicked");
            return;
        }

        Object data = crmPresenter.getItem(position);
        if (!(data instanceof ContactListItem2)) {
            Logger3.warn("ContactDetailActivity", "onItemClick", "invalid data", ((data == null) ? "null" : data.getClass().getSimpleName()));
            return;
        }

        onDetailItemClick((ContactListItem2)data);

    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view, int position, long id) {
        position = position - listView.getHeaderViewsCount();

        if (position < 0 || position >= crmPresenter.getCount()) {
            Logger3.d("ContactDetailActivity", "onItemClick", "header can not clicked");
            return false;
        }

        Object data = crmPresenter.getItem(position);
        if (!(data instanceof ContactListItem2)) {
            Logger3.warn("ContactDetailActivity", "onItemClick", "invalid data", ((data == null) ? "null" : data.getClass().getSimpleName()));
            return false;
        }

        final ContactListItem2 item = (ContactListItem2)data;
        switch (item.itemType) {
        case 102:
        case 106:
            // For types 102 and 106 an empty value or the add-mobile hint text is not copyable,
            // and returning false leaves the long click unconsumed.
            if (StringUtil2.isEmpty(item.value) || item.value.equals(ResourceUtil.getString(R.string.hint_click_and_add_mobile))) {
                return false;
            }

            List<ListItem> itemList = new ArrayList<>();
            itemList.add(new ListItem(ResourceUtil.getString(R.string.ub_key_copy_phone), ListItemType.COPY));
            DialogUtil.showListDialog(this, null, itemList, new ListMenuDialog.ListItemClickListener() {
                @Override
                public void onListItemClick(ListItem listItem) {
                    if (listItem == null) {
                        return;
                    }

                    if (listItem.id == ListItemType.COPY) {
                        ResourceUtil.copyToClipboard(item.mTitle, item.value);
                        ToastUtil.showText(ResourceUtil.getString(R.string.ub_key_phone_copy), 1);
                    }
                }
            });
            break;

        case 98:
        case 100:
        case 108:
            // Types 98, 100 and 108 use altValue when set, else value; with both empty nothing is
            // shown.
            if (StringUtil2.isEmpty(item.value) && StringUtil2.isEmpty(item.altValue)) {
                return false;
            }

            DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(sceneType);
            builder.setUserInfo(contactInfo);
            builder.setActions(new int[]{7});
            if (!TextUtils.isEmpty(item.altValue)) {
                builder.setText(item.altValue);
            } else {
                builder.setText(item.value);
            }
            DetailActionHelper.show(this, builder);
            break;

        // Type 99 always shows the action, even for an empty value.
        case 99:
            DetailActionHelper.DetailActionBuilder builder2 = new DetailActionHelper.DetailActionBuilder(sceneType);
            builder2.setUserInfo(contactInfo);
            builder2.setActions(new int[]{7});
            builder2.setText(item.value);
            DetailActionHelper.show(this, builder2);
            break;

        default:
            break;
        }

        // Any valid item, including unhandled types, consumes the long click.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionHandler.setUserInfo(contactInfo, true);

        refreshView();
        refreshProfileState();
        refreshChatRights();
    }

    protected void onSubTitle2Click(View v) {
        // Set by updateData for foreign users; their job title is never fetched here.
        if (isDataLoaded) {
            return;
        }

        if (!ContactUtil.canFetchJobTitle(contactInfo.mUser)) {
            return;
        }

        // An already fetched job title is not requested again.
        if (!StringUtil3.isEmpty(jobTitle)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(R.string.toast_job_title_hint), null, ResourceUtil.getString(R.string.wework_alert_ok), null);
            return;
        }

        showProgress(ResourceUtil.getString(R.string.loading), 400);

        ContactUtil.getUserFieldByField(contactInfo.getRemoteId(), 4, 6, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errCode, String errMsg, User[] userArray) {
                dismissProgress();

                Logger3.d("ContactDetailActivity", "onSubTitle2Click->getUserFieldByField", errCode, userArray != null);

                // Codes 0 and 50 both apply the returned title when the first user is present; 50
                // also shows the mobile alert. Every other outcome shows the error toast.
                if (errCode == 0 &&
                    userArray != null && userArray.length > 0 && userArray[0] != null) {
                    updateJobTitle(userArray[0]);
                } else if (errCode == 50 && userArray != null && userArray.length > 0 && userArray[0] != null) {
                    updateJobTitle(userArray[0]);
                    showMobileAlert(errMsg);
                } else {
                    ToastUtil.show(R.string.toast_job_title_error);
                }
            }
        });
    }

    protected void onSubTitle3Click(View v) {
        // Enterprise info opens only for users the current account cannot chat with.
        boolean can = canChatWithUser();
        if (can) {
            return;
        }

        if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
            SS.e(78502730, "ExternalContact_profile_notIndentityVerify", 1);
        }
        SS.e(78502730, "ExternalContact_profile_qyData", 1);
        IEnterpriseMgr.get().startEnterpriseInfoActivity(this, contactInfo.mUser);
    }

    //-----------------------------------------------------------------------------------
    @Override
    public void onTPFEvent(String type, int code, int arg1, int arg2, Object arg3) {
        super.onTPFEvent(type, code, arg1, arg2, arg3);
        Logger3.d("ContactDetailActivity", "onTPFEvent", "topic", type, "msgCode", code);
        // Only code 1 of the data-changed topic refreshes the summary; other codes are ignored.
        if (type.equals("event_data_changed") && code == 1) {
            updateSummaryView2();

        } else if (TextUtils.equals("event_topic_corp_name_update", type)) {
            if (code == 100) {
                if (crmPresenter != null) {
                    crmPresenter.notifyDataSetChanged();
                }
            }

        } else if (TextUtils.equals(type, "event_topic_app_manager_update")) {
            if (code == 101) {
                Logger3.d("ContactDetailActivity", "onTPFEvent", "EVENT_CODE_APP_PROPERTY_UPDATE");
                IOpenApi.get().syncEnterpriseManageAppList((AppListSyncCallback) null);
            }
        } else if (TextUtils.equals("event_data_action", type)) {
            // Only code 1 with a ContactListItem2 payload is treated as an item click.
            if (code == 1 && (arg3 != null) && (arg3 instanceof ContactListItem2)) {
                onDetailItemClick((ContactListItem2)arg3);
            }

        } else if (TextUtils.equals("event_topic_add_friend_after_modify_remark", type)) {
            // arg3 is cast to String without a check; a payload of another type throws here.
            doPassFriendApply2(arg1, (String)arg3);

        }
    }

    //-----------------------------------------------------------------------------------
    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
        case 1:
            closeActivity();
            break;

        case 8:
            onTopBarRightButtonClick(v);
            break;

        default:
            break;
        }
    }

    //----------------------------------------------------------------------------------------
    protected User resolveUser(User user) {
        return user;
    }

    //----------------------------------------------------------------------------------------
    @Override
    public void refreshView() {
        // tabIndex only counts refreshView calls for the log line.
        tabIndex++;
        Logger3.d("ContactDetailActivity", "Count refreshView ", tabIndex);
        updateData();
        updateTopBarButtons();
    }

    protected final String formatProfileTitle(String profileTitle) {
        // With remark hints disabled the remark index is not part of the title.
        if (ContactUserInfo.isRemarkHintDisabled()) {
            return ResourceUtil.getString(R.string.name_hint, profileTitle);
        }
        return ResourceUtil.getString(R.string.name_remark_hint, ContactUserInfo.getRemarkIndex(contactInfo.mId), profileTitle);
    }

    @Override
    public void updateData() {
        refreshDetailData();

        // addSource is left untouched unless a profile exists and the user and its info are
        // loaded.
        if (((IAccount)MK.service(IAccount.class)).isProfileExist() &&
            contactInfo != null &&
            contactInfo.mUser != null &&
            contactInfo.mUser.getInfo() != null) {
            isDataLoaded = ContactAdapter.isForeigner(contactInfo);

            // a foreigner who is neither an added contact, a workmate nor the current account
            if (isDataLoaded
                && !ContactService.getService().IsContactAdded(contactInfo.mUser.getInfo().remoteId)
                && !IFriends.get().isWorkMate(contactInfo.mUser)
                && ((IAccount) MK.service(IAccount.class)).getCurrentVid() != contactInfo.mUser.getRemoteId()) {

                if (addSource == 0) {

                    addSource = 1;
                } else if (IConversation.get().isUserDeleted(contactInfo.userRef)
                    && addSource != 100) {

                    addSource = 1;
                } else if (!ContactService.getService().IsContactAdded(contactInfo.mUser.getInfo().remoteId)
                    && (addSource == 4)) {

                    addSource = 1;
                } else if (addSource == 101) {

                    addSource = 1;

                } else if (addSource == 2) {

                    addSource = 1;

                } else if (addSource == 6) {

                    addSource = 1;
                }
            } else {
                // Users that are not foreign, or are added, workmates or the current account, get
                // source 4.
                addSource = 4;
            }

        }

        // Reassigned here whatever the branches above produced.
        addSource = getAddSource();

        updateFooterView();
        initTopBar();
        updateSummaryView2();
        updateInvitorInfo2();

        // Runs after the views are updated, so a finish here follows the refresh.
        checkValidityAndFinish();
        refreshCorpBriefInfo();
        loadHolidayInfo();
        hideFooterBar();
        showMultiDataTag();
        updateCustomRecord();
    }
}
