/*
 * Builds the menu screen for adding external contacts and routes each menu choice to another
 * activity. bindView looks up the item views in the layout inflated by initLayout; initData loads
 * the login user info and the department cache and subscribes to an event topic; initView then
 * wires the search box, the item clicks and item visibility, and requests recommended contacts.
 * onClick dispatches by view id to handlers that check conditions first, such as a bound phone,
 * contact-upload consent, a weixin binding, the voip state or whether sharing is enabled. Results
 * return through onActivityResult by request code, which refreshes the matching item or resumes
 * the phone-contacts flow. initItems dereferences the fields set in bindView, so bindView must run
 * before initView.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.FriendsAddHelper;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

/**
 * 添加外部联系人的菜单页
 */
public class OutFriendAddMenuV3Fragment extends SuperFragment implements
        View.OnClickListener, UserInfoCallback {

    /**
     * Topics registered with the event center in initData. onTPFEvent compares against the same
     * literal, so renaming the topic here means changing that comparison too.
     */
    private static final String[] TOPICS = new String[]{
            "FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS"
    };

    /**
     * Login user info. initData sets it from getLoginUserInfo, and the onUserInfoUpdate callbacks
     * replace it. isPhoneBound treats null as unbound, and sendCardViaWx reads its mId.
     */
    protected UserInfo userInfo = null;
    protected EditText searchInput;
    /**
     * The item and container views below are set in bindView, and initItems calls methods on them
     * without null checks.
     */
    private FriendsAddItem phoneContactsItem;
    private FriendsAddItem wechatContactsItem;
    private FriendsAddItem scanQrItem;

    private View headerView;
    private View footerView;

    private FriendsAddItem selfWechatItem;
    private View selfWechatContainer;

    private View customersContainer;
    private FriendsAddItem customersHistoryItem;

    private View shareCardContainer;
    private FriendsAddItem shareCardItem;

    private FriendsAddItem businessCardShareItem;
    private FriendsAddItem scanBusinessCardItem;

    /**
     * Root department, taken from Department.getCacheDepartment or, when that is null, from the
     * first child department that loadDepartment returns.
     */
    private Department cachedDepartment = null;

    /**
     * Entry context of the page, 0 by default. refreshCustomersItem shows the customer-history
     * item only for 0 or 2, so setFromType must be called before initView to affect the first
     * layout.
     */
    private int fromType = 0;

    public OutFriendAddMenuV3Fragment() {
        super();
    }

    /**
     * Opens the detail page of the user's own contact, passing fixed codes and scene type 6
     * through unchanged.
     */
    private void openSelfContactDetail(User user) {
        IContact.get().startByHasWechatInfoUser_SelfWechatContactDetailActivity(getActivity(),
                user, null, 110, 2, new UserSceneType(6, 0L));
    }

    /**
     * Package-private so the lambda in sendCardViaWx can call it. It treats a non-empty transId as
     * success: it opens the share-card activity with fromType 3 and reports the event. An empty or
     * null transId only dismisses the progress indicator and logs; result is not checked.
     */
    void onSendCardViaWxResult(int result, String transId, String originId, String wechatCardId, String wechatCardExt) {
        dismissProgress();

        Logger.d("OutFriendAddMenuV3Fragment",
                "onSendCardViaWx()->onResult:", result, wechatCardId, originId, wechatCardId, wechatCardExt);
        if (!StringUtil.isEmpty(transId)) {
            final FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
            params.fromType = 3;
            startActivity(FriendsShareWxCardActicity.buildIntent(getActivity(), params));

            SS.report(79505361, "add_share_pic_suc", 1);
        }
    }

    /**
     * Called by the account service because initData passes this fragment as the callback; it
     * replaces the user info read at startup.
     */
    @Override
    public void onUserInfoUpdate(final User user, final UserInfo userInfo){
        Logger.t("OutFriendAddMenuV3Fragment", "onUserInfoUpdate", userInfo);
        this.userInfo = userInfo;
    }

    /**
     * Order matters: click listeners are set first, then each optional item is refreshed, and
     * initHiddenItems runs last so that its hiding wins over anything set earlier.
     */
    private void initItems() {
        scanQrItem.setOnClickListener(this);
        wechatContactsItem.setOnClickListener(this);
        phoneContactsItem.setOnClickListener(this);

        selfWechatItem.setOnClickListener(this);
        businessCardShareItem.setOnClickListener(this);
        scanBusinessCardItem.setOnClickListener(this);

        refreshCustomersItem();
        initShareCardItem();

        FriendsAddHelper.refreshBusinessCardItem(businessCardShareItem);
        // The business card item is refreshed once from local state and again after the server
        // settings update, but only when the callback reports true; a false result keeps the first
        // refresh.
        GrandSettingService.getService().UpdateFromServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean enableExchangeCard) {
                if(enableExchangeCard) {
                    FriendsAddHelper.refreshBusinessCardItem(businessCardShareItem);
                }
            }
        });
        refreshSelfWechatItem();
        initHiddenItems(); // 隐藏一些不需要显示的条目
    }

    /**
     * Starts the third-party friend list with friend type 14. It checks neither phone binding nor
     * consent itself, so each caller does that first.
     */
    private void openMobileContactPage() {
        ConfigFactory.getInstance();
        Logger.d("OutFriendAddMenuV3Fragment", "openMobileContactPage()", ConfigFactory.isContactUploadAgreed(IAccount.get().getVid()));
        SS.report(78502730, "ExternalContact_mobile_enter", 1);

        Intent intent = new Intent(getActivity(), FriendsAddList3rdActivity.class);
        intent.putExtra("extra_key_friend_type", 14);

        startActivity(intent);
    }

    /**
     * True only when userInfo is present and has a non-empty phone number; for example, a null
     * userInfo gives false and onPhoneAddressBookClick falls through to openPhoneNumberBind.
     */
    private boolean isPhoneBound() {
        return !(null == userInfo || StringUtil.isEmpty(userInfo.phoneNumber));
    }

    /**
     * The search field acts as a button. ACTION_DOWN opens the search page, so a tap opens it
     * once. Returning true consumes every event, so the EditText's own touch handling, such as
     * focus and the keyboard, never runs.
     */
    private void initSearchView() {
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d("initSearchView", "initSearchView onTouch: ", event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openSearch();
                }
                return true;
            }
        });
    }

    /**
     * Requests the child departments with a null parent. The do/while(false) block is an early
     * exit: a nonzero errorCode or an empty or null array leaves cachedDepartment unchanged, with
     * no retry. Success caches the first element and calls refreshView.
     */
    private void loadDepartment() {
        IContact.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, final Department[] departments) {
                do {
                    if(errorCode != 0) {
                        break;
                    }

                    if (null == departments || departments.length == 0) {
                        break;
                    }

                    final Department root = departments[0];
                    cachedDepartment = root;
                    refreshView();
                } while (false);
            }
        });
    }

    /**
     * super.bindView runs first. The ids looked up here must match those tested in onClick; for
     * example, 2131299477 is both the wechat contacts item and its click branch.
     */
    @Override
    public void bindView() {
        super.bindView();
        searchInput = (EditText) mRootView.findViewById(2131303371);
        wechatContactsItem = (FriendsAddItem)mRootView.findViewById(2131299477);
        phoneContactsItem = (FriendsAddItem)mRootView.findViewById(2131299467);
        scanQrItem = (FriendsAddItem)mRootView.findViewById(2131299471);
        scanBusinessCardItem = (FriendsAddItem)mRootView.findViewById(2131299470);
        footerView = mRootView.findViewById(2131299456);
        headerView = mRootView.findViewById(2131305475);

        // 添加自己的微信
        selfWechatItem = (FriendsAddItem)mRootView.findViewById(2131299454);
        selfWechatContainer = mRootView.findViewById(2131299455);

        // 历史客户
        customersContainer = mRootView.findViewById(2131299462);
        customersHistoryItem = (FriendsAddItem)mRootView.findViewById(2131299461);

        // 分享我的名片
        shareCardContainer = mRootView.findViewById(2131299474);
        shareCardItem = (FriendsAddItem)mRootView.findViewById(2131299473);

        // 名片分享
        businessCardShareItem = (FriendsAddItem)mRootView.findViewById(2131305498);
    }

    /**
     * Passing this to getLoginUserInfo sets the current value now and lets onUserInfoUpdate
     * overwrite it later. The department is fetched from the network only when the cache is empty.
     * Registration lets onTPFEvent receive the topics in TOPICS.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        cachedDepartment = Department.getCacheDepartment();
        if(null == cachedDepartment) {
            loadDepartment();
        }

        ResourceUtil.getEventCenter().register(this, OutFriendAddMenuV3Fragment.TOPICS);
    }

    /**
     * Inflates without a parent and stores the view in mRootView, which bindView reads.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);

        mRootView = layoutInflater.inflate(2131495352, null);
        return mRootView;
    }

    /**
     * Runs after bindView has set the fields: the search view first, then the items, then the
     * recommendation request, whose callback also refreshes the self-wechat item.
     */
    @Override
    public void initView() {
        super.initView();
        initSearchView();
        initItems();
        loadRecommendWechatFriends();
    }

    /**
     * Request codes: 1 comes from openPhoneNumberBind, 1001 from openCustomersHistory, and 1002
     * from the business card share opened in onClick. Only code 1 checks resultCode; the others
     * refresh their item whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("OutFriendAddMenuV3Fragment", "onActivityResult requestCode", requestCode,
                "resultCode", resultCode);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Request code 1 comes from openPhoneNumberBind. After a successful bind the login
                // user info is fetched again. The contact page, or the consent dialog, opens only
                // when the refreshed info passes isPhoneBound.
                userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfoCallback() {
                    @Override
                    public void onUserInfoUpdate(User user, UserInfo userInfo) {
                        Logger.t("OutFriendAddMenuV3Fragment", "onActivityResult()->onUserInfoUpdate", userInfo);
                        OutFriendAddMenuV3Fragment.this.userInfo = userInfo;
                        // If the refreshed info still has no phone number, nothing opens and the
                        // user stays on this menu.
                        if(isPhoneBound()){
                            ConfigFactory.getInstance();
                            if (ConfigFactory.isContactUploadAgreed(IAccount.get().getVid())) {
                                openMobileContactPage();
                            } else {
                                showUploadContactDialog();
                            }
                        }
                    }
                });

            }
        } else if(requestCode == 2) {
            // Waits 200 ms before re-checking whether the self-wechat item should be shown,
            // instead of refreshing at once.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSelfWechatItem();
                }
            }, 200);

        } else if(requestCode == 1001) {
            refreshCustomersItem();
        } else if(1002 == requestCode) {
            // 名片分享
            FriendsAddHelper.refreshBusinessCardItem(businessCardShareItem);
        }
    }

    /**
     * Compares the clicked view's id against the ids bound in bindView; an id matching no branch
     * is ignored. Listeners are attached in initItems, refreshCustomersItem and initShareCardItem.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == 2131299477) {
            onWechatAddressBookClick();

        } else if (v.getId() == 2131299467) {
            onPhoneAddressBookClick();

        } else if (v.getId() == 2131299471) {
            openScanQr();

        } else if (v.getId() == 2131299454) {
            addSelfWechat();

        } else if (v.getId() == 2131299457) {
            openCustomerServiceStaff();

        } else if (v.getId() == 2131299461) {
            openCustomersHistory();

        } else if (v.getId() == 2131299473) {
            shareMyCard();

        } else if (v.getId() == 2131305498) {
            // 名片分享
            FriendsAddHelper.openBusinessCardShare(getContext(), 1002);

        } else if (v.getId() == 2131299470) {
            openScanBusinessCard();

        }
}

    /**
     * Sends the card when sharing is enabled; otherwise it only calls enableShare, and the user
     * must tap again to send. The card is marked as used for the current gid in both cases.
     */
    private void shareMyCard() {
        SS.report(79505336, "add_external_share_my_card", 1);

        if(ShareManager.getInstance().isShareEnabled()) {
            sendCardViaWx();

        } else {
            ShareManager.getInstance().enableShare(getActivity());
        }

        ConfigFactory.markShareCardUsed(IAccount.get().getGid());
    }

    /**
     * Fires a request for 3 recommended friends with a null callback, then starts the friend list
     * with type 13 and enter type 0.
     */
    private void openWechatContactsPage2() {
        Logger.d("OutFriendAddMenuV3Fragment", "openWechatContactsPage()", IEnterpriseMgr.get().isBindWeixin());

        ContactService.getService().GetTopRecommandWXFriends(3, null);

        Intent intent = new Intent(getActivity(), FriendsAddList3rdActivity.class);
        intent.putExtra("extra_key_friend_type", 13);
        intent.putExtra("extra_key_enter_type", 0);

        getActivity().startActivity(intent);
    }

    /**
     * Asks for 5 recommended friends and turns each one into a contact item with view type 16,
     * skipping the entry whose remote id equals the current vid. Only the first kept item gets the
     * label text: for users [self, A, B], A is labelled, B is not, and userList holds [A, B]. On
     * an error or a null array, both the loop and the delayed self-wechat refresh are skipped.
     */
    private void loadRecommendWechatFriends() {
        ContactService.getService().GetTopRecommandWXFriends(5, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(int errorCode, User[] users, boolean hasMore, byte[] extraData) {
                Logger.t("OutFriendAddMenuV3Fragment", "requestWechatRecommendContactList()->onResult():", errorCode, (null == users ? "null" : users.length));
                final List<IContactItem> personList = new ArrayList<>();
                final List<IContactItem> userList = new ArrayList<>();
                do {
                    if (errorCode != 0 || users == null) {
                        break;
                    }

                    final long selfVid = MK.service(IAccount.class).getCurrentVid();
                    boolean isFirst = true;
                    for (final User user : users) {
                        if(user.getRemoteId() != selfVid) {
                            IContactItem item = IContact.get().initContactItem(1, user, false);
                            item.setViewType(16);
                            if (isFirst) {
                                item.setLabelText(ResourceUtil.getString(2131824028));
                                isFirst = false;
                            }

                            userList.add(item);
                        }
                    }

                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshSelfWechatItem();
                        }
                    }, 200);
                } while (false);
            }
        });
    }

    /**
     * The first report is sent before the voip check, so it counts taps even when checkVoip
     * returns true and the scanner is not opened.
     */
    private void openScanQr() {
        SS.report(79503252, "add_scan", 1);

        if (IVoip.get().checkVoip(true)) {
            return;
        }

        SS.report(78502730, "ExternalContact_scanQR_enter", 1);
        final LoginScannerActivity_Params params = new LoginScannerActivity_Params();
        params.needConfirm = true;
        params.source = ResourceUtil.getString(2131827460);
        MK.service(IAccount.class).startScannerFromFriend(getActivity(), params, false);
    }

    /**
     * Uses the cached self user when one exists. Otherwise it shows progress and fetches the user
     * asynchronously; progress is dismissed on any result, but the detail page opens only for
     * errorCode 0 with a non-null first user, and a failure ends silently.
     */
    private void addSelfWechat() {
        SS.reportCount(SS.EmCountReportItem.ADD_SELF_WECHAT_TRY_ADD_MYSELF,1);

        final User user = ContactActions.getSelfXidUser();
        if(null != user) {
            openSelfContactDetail(user);

        } else {
            showProgress(ResourceUtil.getString(2131824120));
            ContactActions.asyncGetSelfXidUser(new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    dismissProgress();
                    Logger.d("OutFriendAddMenuV3Fragment", "asyncGetSelfXidUser", errorCode, users != null ? users.length : 0);
                    if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                        openSelfContactDetail(users[0]);
                    }
                }
            });
        }
    }

    /**
     * Hides the self-wechat entry after the add-self success topic. The null check keeps an event
     * that arrives while the field is unset from throwing. Every topic is still forwarded to
     * super.
     */
    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object obj) {
        if (TextUtils.equals(topic, "FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS")) {
            if(null != selfWechatContainer) {
                selfWechatContainer.setVisibility(View.GONE);
            }
        }

        super.onTPFEvent(topic, what, arg1, arg2, obj);
    }

    /**
     * Shows the entry only when canAddSelfWechat is true. It first uses the nick photo URL, then
     * switches to the head URL of the asynchronously fetched self user when that fetch succeeds.
     * It is safe to call repeatedly, and the delayed runnables do so.
     */
    private void refreshSelfWechatItem() {
        do {
            if(null == selfWechatContainer || null == selfWechatItem) {
                break;
            }
            if(ContactActions.canAddSelfWechat()) {
                SS.reportCount(SS.EmCountReportItem.SHOW_ADD_MYSEL, 1);
                selfWechatContainer.setVisibility(View.VISIBLE);
                selfWechatItem.setImageContactUrl(MK.service(IAccount.class).getWxNickPhotoUrl());
                selfWechatItem.setDescTextShow(true);

                ContactActions.asyncGetSelfXidUser(new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                            selfWechatItem.setImageContactUrl(users[0].getHeadUrl());
                        }
                    }
                });

            } else {
                selfWechatContainer.setVisibility(View.GONE);
            }
        } while (false);
    }

    /**
     * Hides the scan-business-card item unconditionally, so its click branch in onClick can't be
     * reached from the screen, and drops the divider under the QR scan item.
     */
    private void initHiddenItems() {
        scanBusinessCardItem.setVisibility(View.GONE);
        this.scanQrItem.setDividerVisible(false);
    }

    /**
     * Outcomes: a non-staff user, or staff with another fromType or without contact list 19, gets
     * the container hidden. Staff with fromType 0 or 2 and that list get it shown, with alternate
     * title and description strings for an education-industry corp. For example, staff with
     * fromType 1 sees nothing. The click listener is attached in every case.
     */
    private void refreshCustomersItem() {

        do {
            if(CustomerServiceToolService.getService().isCustomerServiceStaff()) {
                if((fromType == 0
                        || fromType == 2)
                        && ContactService.getService().HasContactList(19)) {
                    customersContainer.setVisibility(View.VISIBLE);
                    String tileText = ResourceUtil.getString(2131830808);
                    String descText = ResourceUtil.getString(2131830807);
                    if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        tileText = ResourceUtil.getString(2131830810);
                        descText = ResourceUtil.getString(2131830809);
                    }
                    customersHistoryItem.setTileText(tileText);
                    customersHistoryItem.setDescText(descText);

                } else {
                    customersContainer.setVisibility(View.GONE);
                }
                break;
            }

            customersContainer.setVisibility(View.GONE);
        } while (false);

        customersHistoryItem.setOnClickListener(this);
    }

    /**
     * Opens the search page with the popupAnimation extra set to true.
     */
    private void openSearch() {
        SS.report(79503252, "search_from_add", 1);
        final WechatFriendAddSearchActivity.Params params = new WechatFriendAddSearchActivity.Params();
        Intent intent = WechatFriendAddSearchActivity.newIntent(getActivity(), params);
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * The target activity class is supplied by the customer service module rather than named here.
     */
    private void openCustomerServiceStaff() {

        startActivity(new Intent(getActivity(), ICustomerService.get().getCustomerServiceContactStaffPluginActivityClass()));

    }

    /**
     * Started for result with code 1001 so that returning from the list refreshes the
     * customer-history item.
     */
    private void openCustomersHistory() {
        SS.report(79505336, "add_customers_history", 1);

        OutFriendListActivityKey.Params params = new OutFriendListActivityKey.Params();
        params.launchType = 1;
        params.pageType = 3;
        params.fromPage = 1;
        params.groupType = 1;
        params.pageTitle = ResourceUtil.getString(2131824325);
        startActivityForResult(OutFriendListActivity.newIntent(getActivity(), params), 1001);
    }

    /**
     * Request code 1 routes the result to the re-fetch branch in onActivityResult; the 1 passed to
     * obtainIntent is a separate argument.
     */
    private void openPhoneNumberBind() {
        SS.report(78502730, "ExternalContact_mobile_enter_bind", 1);
        startActivityForResult(ISetting.get()
                .obtainIntent_PhoneNumberModifyConfirmActivity(getActivity(), 1), 1);
    }

    private void openScanBusinessCard() {
        IContact.get().startScanBusinessCardActivity(getActivity());
    }

    /**
     * The positive button stores consent for the current vid before opening the contact page, so
     * later taps in onPhoneAddressBookClick skip this dialog. The negative button only reports.
     */
    private void showUploadContactDialog() {
        DialogUtil.showTitledDialog(getActivity(), ResourceUtil.getString(2131829766), ResourceUtil.getString(2131829767), ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                SS.report(78502730, "ExternalContact_mobile_enter_upload_cancel", 1);
                                break;

                            case DialogInterface.BUTTON_POSITIVE:
                                SS.report(78502730, "ExternalContact_mobile_enter_upload_confirm", 1);
                                ConfigFactory.getInstance();
                                ConfigFactory.setContactUploadAgreed(true, IAccount.get().getVid());
                                openMobileContactPage();
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Returns early when checkWeixinExpire returns false. If weixin is bound, the profile flag,
     * which defaults to true, decides between opening the contacts page and a dialog pointing to
     * the privacy settings. If not bound, a dialog offers binding, and a successful login (errCode
     * 0) opens the contacts page while any other code shows a toast.
     */
    private void onWechatAddressBookClick() {
        SS.report(79503252, "wechat_addressbook", 1);

        if (!IEnterpriseMgr.get().checkWeixinExpire(getActivity(), ResourceUtil.getString(2131834338), ResourceUtil.getString(2131823783),
                ResourceUtil.getString(2131829237), null)) {
            return;
        }

        if (IEnterpriseMgr.get().isBindWeixin()) {
            final boolean getFriend = ProfileSettings.getService().getValueBool(Common.cMDBOOLGETMYWXFRIEND, true);
            if (getFriend) {
                openWechatContactsPage2();

            } else {
                DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(2131832368),
                        ResourceUtil.getString(2131823882), ResourceUtil.getString(2131823931),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // getFriend is always false on this path and is only
                                        // logged by gotoSettingPage2.
                                        gotoSettingPage2(getFriend);
                                        dialog.dismiss();
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
            }
        } else {
            DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(2131827267),
                    ResourceUtil.getString(2131822824), ResourceUtil.getString(2131823931),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    IEnterpriseMgr.get().doBindWeixin(getActivity(), false, new ILoginCallback() {
                                        @Override
                                        public void onLogin(int errCode, int step, int daysLeft) {
                                            if (errCode == 0) {
                                                openWechatContactsPage2();
                                            } else {
                                                ToastUtil.show(2131822706, 2);
                                            }
                                        }
                                    });

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Three outcomes: no bound phone opens the binding page; a bound phone with consent opens the
     * contact page; a bound phone without consent shows the consent dialog.
     */
    private void onPhoneAddressBookClick() {
        SS.report(79503252, "phone_addressbook", 1);

        if (isPhoneBound()) {
            ConfigFactory.getInstance();
            if (ConfigFactory.isContactUploadAgreed(IAccount.get().getVid())) {
                openMobileContactPage();
            } else {
                showUploadContactDialog();
            }
        } else {
            openPhoneNumberBind();
        }
    }

    /**
     * getFriend is only logged; the private settings page opens regardless of its value.
     */
    private void gotoSettingPage2(boolean getFriend) {
        Logger.d("OutFriendAddMenuV3Fragment", "gotoSettingPage()", getFriend);

        final Intent intent = ISetting.get().obtainIntent_SettingPrivateOldActivity(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * The share-card entry is always visible; only its click handler decides between sending and
     * enabling sharing.
     */
    private void initShareCardItem() {
        shareCardContainer.setVisibility(View.VISIBLE);
        shareCardItem.setOnClickListener(this);
    }

    /**
     * Passes this fragment and the user's mId. The lambda forwards every argument to
     * onSendCardViaWxResult, which dismisses progress and handles success.
     */
    private void sendCardViaWx() {
        IEnterpriseMgr.get().onSendCardViaWx(this, userInfo.mId,
                (result, transId, originId, wechatCardId, wechatCardExt) ->
                        onSendCardViaWxResult(result, transId, originId, wechatCardId, wechatCardExt));
    }

    /**
     * Read by refreshCustomersItem at init and again after request code 1001.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
