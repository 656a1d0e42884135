/*
 * Shows one contact's profile page: a header card with avatar, names and corp line, a detail list
 * bound through a ContactAdapter, an inviter summary and a footer of action buttons. Taps on these
 * become calls, mail, chats, remark edits, friend requests and settings screens. Static start
 * helpers check the user and the offline state, keep the User with User.setCacheUser rather than
 * in the Intent, and may point the Intent at a more specific detail activity. initData reads the
 * extras and the cached user and registers observers; initView builds the views. After that,
 * refreshView and updateData recompute isDataLoaded and addSource and redraw, and most async
 * callbacks reach them through updateUserInfo.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonInfoProfileView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.HiddenWaterMaskView;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.UserStatusLikeView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICancelInviteContactCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainString2Callback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;

import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import unnamed.AcceptApplicationCallback;
import unnamed.AppConfig;
import unnamed.AppListSyncCallback;
import unnamed.BlackListManager;
import unnamed.CallUtil;
import unnamed.Callback3;
import unnamed.CallbackDefs;
import unnamed.ConfigFactory;
import unnamed.ContactAdapter;
import unnamed.ContactDetailBaseActivity;
import unnamed.ContactDetailFragment;
import unnamed.ContactDetailHelper;
import unnamed.ContactDetailListener;
import unnamed.ContactDetailItem;
import unnamed.ContactSummaryAdapter;
import unnamed.UserInfo;
import unnamed.UserInfo.DepartmentEntry;
import unnamed.ContactUtil;
import unnamed.ConversationItem;
import unnamed.ConversationPermissionCallback;
import unnamed.ConversationCallback;
import unnamed.DateFormatter;
import unnamed.DetailActionHelper;
import unnamed.DetailFragment;
import unnamed.DialogUtil;
import unnamed.DisplayUtil;
import unnamed.FooterButtonListener;
import unnamed.FriendContactAdapter;
import unnamed.InviteFriendCallback;
import unnamed.LinkTextUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.ListMenuDialog;
import unnamed.Logger;
import unnamed.IntentSpanClickListener;
import unnamed.MultiHeadParams;
import unnamed.MultiLineTitleDialog;
import unnamed.OpenIdUtil;
import unnamed.OtherMemberDeletedCallback;
import unnamed.Pair2;
import unnamed.RateLimiter;
import unnamed.ResourceUtil;
import unnamed.ServiceCallbacks;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Acts as its own dialog-dismiss, list click, list long-click and top-bar listener. Subclasses
 * change behaviour through protected hooks: resolveUser, getDisplayName, isNeedShowSubTitle3,
 * getExtraItemCount, getFooterCount, getAddSource, onTopBarReady and onFinished. Here each of
 * these is a pass-through, a constant or empty.
 */
public class ContactDetailActivity extends SwipeBackStatBarActivity
        implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener, ContactDetailBaseActivity {

    /**
     * Event topics registered in bindView. onTPFEvent branches on these names, and every branch
     * except the remark topic also tests an event code before acting.
     */
    private static final String[] TOPICS = {
            "event_data_changed",
            "event_data_action",
            "event_topic_corp_name_update",
            "event_topic_corp_name_update",
            "event_topic_app_manager_update",
            "event_topic_add_friend_after_modify_remark"
    };
    //禁止点击回调保护
    private static RateLimiter clickLimiter = new RateLimiter(1200);
    /**
     * Remote id of the shown contact. It is -1 until initData sets it from
     * IConversation.getUserId. It keys the holiday-like request, the CRM mini-program lookup, the
     * removed-user dialog and the report scene id.
     */
    protected long contactId = -1;
    /**
     * Department the page was opened from, copied from params.deptId in initData. updateUserInfo
     * writes it onto every new contactInfo, and it also goes into the summary text and the
     * settings screen.
     */
    protected long deptId = -1;
    protected String mUserName;
    protected TopBarView mTopBarView;
    protected TextView headerTextView;
    protected ImageView headerImageView;
    protected View headerView;
    /**
     * The add-friend type taken from the Intent's FriendAddType (mType), or -1 when none was
     * passed. The title, the question icon, the footer info line and the canAddAsFriend and
     * canChatWithUser rules all branch on specific values of it.
     */
    protected int mFriendTypeCome = -1;
    /* 入口场景参数 */
    protected int sourceType = 0;
    /**
     * Search text from the Intent extra. requestCrmInfo passes it to the CRM load and then blanks
     * it, so it is used once.
     */
    protected String mSearchKey;
    // 用来处理搜索好友这种情况.
    protected int mSearchType = 0;
    /**
     * Copied from params.showChatBtn. openMessageList reports an extra event when it is set, and
     * startFriendAddVerify turns it into a from-chat flag of 2.
     */
    protected boolean isFromChat = false;
    protected boolean isExternalContact = false;
    /**
     * Copied from params.showDeptBtn. When it is set and the contact is not the login user,
     * scheduleDelayedRefresh shows the mobile alert with displayName after 200 ms.
     */
    protected boolean isFromChat2 = false;
    /**
     * Set by onSeeLimitMobile once the number request answers, whatever the result.
     * refreshDetailData passes it to the adapter as a display flag.
     */
    protected boolean isBriefMode = false;
    /**
     * Conversation the page was opened from. It comes from params.conversationId when that is
     * positive, or from a conversation scene type. It feeds the group nickname line, the add-room
     * id in fillUserInfo and the chat-record check before a VoIP call.
     */
    protected ConversationID conversationId;
    protected UserSceneType sceneType;
    /**
     * Nickname from the params. It is only used as the message of the delayed mobile alert; when
     * empty, showMobileAlert falls back to a default text.
     */
    protected String displayName = "";
    /**
     * Search timestamp from the params. continueAddOutFriend refuses friend type 101 once the
     * estimated server time is more than 86400 past it. Example: a start of 1000 and an estimate
     * of 90000 give a gap of 89000, which is refused.
     */
    protected long startServerTime = 0;
    /**
     * Adapter for the detail rows, created in initDetailListView. createDetailAdapter returns the
     * existing one when it is set, so it is built once per activity.
     */
    protected ContactAdapter crmPresenter;
    /**
     * Flags handed to the settings screen, filled by updateSettingDataHolder before each open.
     * Several flags are only ever set to true there, so a flag set by an earlier call stays set.
     */
    protected ContactDetailSettingActivity.DataHolder dataHolder;
    /**
     * Helper that receives contactInfo on every resume and handles the action item after a call
     * dialog opens.
     */
    protected ContactDetailHelper actionHandler;
    /* 基本参数 */
    protected ContactDetailActivity_Params params = new ContactDetailActivity_Params();
    /**
     * Controls whether refreshInfoCardSubTitle0 uses the pre-load rule or the loaded-data rules.
     * It also drives two unrelated decisions. startVoipCall takes it as the default for whether the
     * contact is external, and updateSettingDataHolder picks its whole branch from it.
     */
    protected boolean isDataLoaded = false;
    /**
     * Relation of the contact to the login user. It starts as the user's extras attribute
     * (getUserAttribute) and is rewritten in updateData. The footer buttons and the 256 button
     * handler switch on the values 1, 2, 3, 4 and 100.
     */
    protected int addSource = 0;
    /**
     * 当前页面的 user 聚合信息实体对象
     */
    protected UserInfo contactInfo = null;
    protected CommonInfoCardView infoCardView;
    protected ContactDetailListFooterView footerView;
    private ContactDetailFragment detailFragment;
    /**
     * Add-friend type from the Intent. initData replaces a missing one with FriendAddType(-1), so
     * it is non-null after that.
     */
    protected FriendAddType addType;
    /**
     * Customer add time of the user as it was passed in. updateCustomRecord shows it when the
     * loaded user's own time is 0 or less.
     */
    private int customerAddTimeFallback;
    private HiddenWaterMaskView hiddenWaterMaskView;
    /**
     * Spinner hidden when the first asynchronous UserInfo update arrives in initData's callback.
     */
    private ProgressBar loadingProgress;
    private TextView nameTextView;
    private TextView deptTextView;
    private TextView positionTextView;
    private TextView hintView;
    protected CommonItemView customerSourceView;
    protected CommonItemView customerAddTimeView;
    private SuperListView listView;
    /**
     * Temporary User that holds the cached user's info and apply content. fillUserInfo merges it
     * into each newly loaded user, and in search flows its search source overrides the loaded one.
     */
    private User pendingUser;
    private View emptyView;
    /**
     * UserInfo of the login user. initData seeds it from IAccount, and refreshSelfUserInfo and
     * loadSelfUserInfo replace it. continueAddOutFriend stops when its mUser is null.
     */
    private UserInfo pendingUserInfo = null;
    /**
     * A null code means no deferred friend-apply result is waiting; it is set together with
     * passApplyErrorMessage in doPassFriendApply.
     */
    private Integer passApplyErrorCode = null;
    private String passApplyErrorMessage = null;
    /**
     * Set when the incoming scene type was 22 and was rewritten to 11. It makes
     * handleInheritSwitch take over the first footer button.
     */
    private boolean hasPendingResult = false;
    /**
     * True between sending a like toggle and its callback, so taps made while a request is open
     * are ignored.
     */
    private boolean isLikeRequesting = false;
    /**
     * Like data for the contact's holiday status, read in loadHolidayInfo. The like click needs
     * both this and holidayInfo.
     */
    private Common.UserHolidayExtraInfo holidayExtraInfo = null;
    private Common.HolidayInfo holidayInfo = null;
    /**
     * Contact-service observer. initData adds it and onDestroy removes it, both only when a
     * profile exists.
     */
    private IContactServiceObserver contactServiceObserver = new IContactServiceObserver() {
        @Override
        public void OnContactListUnradCountChanged(int type, int unradCount, int totalCnt) {
        }

        @Override
        public void OnApplyUnReadCountChanged(int count) {

        }

        @Override
        public void OnSyncContactFinish(int syncType, boolean isSuccessful) {
            Logger.d("ContactDetailActivity", "mContactServiceObserver->OnSyncContactFinish()", syncType, isSuccessful);
            // A failed sync changes nothing. Sync types 4 and 20 refetch the contact from the
            // server; every other type only rebinds the current data.
            if (!isSuccessful) {
                return;
            }
            switch (syncType) {
                case 4:
                case 20:
                    refreshUserInfoFromServer();
                    break;
                default:
                    updateData();
            }
        }
    };
    /**
     * Opens the delete-contact dialog for the one view id it tests and ignores every other view.
     */
    View.OnClickListener bottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == 2131297220) {
                showDeleteContactDialog();
            }
        }
    };
    /**
     * Set on nameTextView and deptTextView in bindContactInfo. bindView found those two views by
     * the same two ids tested here, so a tap on the name opens inviter 0 and a tap on the second
     * line opens inviter 1.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == 2131297219) {
                handleInvitorNameClick(0);
            } else if (id == 2131297220) {
                handleInvitorNameClick(1);
            }
        }
    };
    /**
     * Counts refreshView calls; the count is only logged.
     */
    private int tabIndex = 0;
    /**
     * Observer on the contact's User, added and removed through toggleUserObserver.
     */
    private IUserObserver userObserver = new IUserObserver() {
        @Override
        public void onPropertyChanged(User user) {
            Logger.d("ContactDetailActivity", "onPropertyChanged", (user != null ? user.getInfo() : "null"));
            // A null user is ignored. Otherwise the extras are refreshed from ContactService and a
            // fresh UserInfo, built without a callback, replaces contactInfo. updateUserInfo then
            // redraws through refreshChatRights.
            if (user != null) {
                if (contactInfo != null) {
                    contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(user);
                    updateUserInfo(UserInfo.of(contactInfo.mUser, null), "onPropertyChanged");
                }
            }
        }

        @Override
        public void onOnlineStatusChange(User user, int statusIMValue) {
        }

        @Override
        public void onWorkStatusChange(User user) {

        }
    };
    /**
     * Job title fetched on demand in onSubTitle2Click. Once it is non-empty it blocks another
     * fetch, and refreshNameSubTitles shows it on subtitle 2 for restricted users before the data
     * loads.
     */
    private String jobTitle = "";
    /**
     * Header card listener. Photo taps fade the guide bubble, subtitle 2 and 3 taps go to this
     * activity's handlers, and the invite button sends an invite notice for the contact. The other
     * callbacks do nothing.
     */
    CommonInfoCardView.CardClickListener cardClickListener = new CommonInfoCardView.CardClickListener() {
        @Override
        public void onPhotoImageViewClick(View view) {
            hideSeeRtxAvatarGuide();
        }

        @Override
        public void onStatusClick(View view) {

        }

        @Override
        public void onMyQrcodeItemClick(View view) {

        }

        @Override
        public void onTitleClick(View view) {

        }

        @Override
        public void onTitleArrawClick(View view) {

        }

        @Override
        public void onSubTitle1Click(View view) {

        }

        @Override
        public void onSubTitle2Click(View view) {
            ContactDetailActivity.this.onSubTitle2Click(view);
        }

        @Override
        public void onSubTitle3Click(View view) {
            ContactDetailActivity.this.onSubTitle3Click(view);
        }

        @Override
        public void onInviteBtnClick(View view) {
            if (contactInfo == null) {
                Logger.e("ContactDetailActivity", "onInviteBtnClick user info == null");
                return;
            }
            long uid = contactInfo.mId;
            sendInviteNotify(new long[]{uid});
        }

        @Override
        public void onShareIconClick(View view) {

        }
    };
    /**
     * Set when the guide bubble's fade starts. Later calls of hideSeeRtxAvatarGuide then return
     * without animating again.
     */
    private boolean isCorpInfoUpdated = false;
    /**
     * Callback passed to updateCircleCorpInfo. A result of 0 means the department chains were
     * stored and triggers refreshView; -1 is only logged.
     */
    private Callback3<Integer> corpInfoUpdateCallback = new Callback3<Integer>() {
        @Override
        public void call(final Integer result) {
            Logger.d("ContactDetailActivity", "mCircleCorpInfoUpdateCallback-->onResult:", result);
            if (result.intValue() == 0) {
                //更新成功后重新刷新界面数据
                refreshView();
            }
        }
    };
    public List<UserInfo.DepartmentEntry> departmentEntries = new ArrayList<>(2);
    public List<UserInfo.DepartmentEntry> extraDepartmentEntries = new ArrayList<>(2);

    /**
     * Department entries filled by loadParentDepartmentChains: circle entries when isCorp is
     * false, corp-group entries when it is true. combineDepartmentLists puts circle entries first,
     * and refreshDetailData attaches the result as extra items.
     */
    public List<DepartmentEntry> circleDepartments;
    public List<DepartmentEntry> corpDepartments;
    /**
     * Whether the detail rows are masked; recomputed in every refreshDetailData.
     */
    protected boolean isInfoMasked;

    /**
     * Final handling of a friend-apply result. A non-zero code goes to IFriends' exception handler
     * with the contact's user. Zero refetches the contact, then refreshes the login user's info
     * and redraws once that returns, and shows a success toast.
     */
    private void handlePassFriendApplyResult(int code, String errorMsg) {
        if (code != 0) {
            IFriends.get().onPassApplyFriendAddException(this, code, errorMsg, contactInfo.mUser);
        } else {
            refreshUserInfoFromServer();
            refreshSelfUserInfo(new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            });
            ToastUtil.showText(ResourceUtil.getString(2131824115));
        }
    }

    /**
     * Entry point for a friend-apply result from addOutFriend or from the remark event; the auth
     * text is redrawn first. While the detail view is on screen, the code and message are kept in
     * the pass-apply fields instead. onFriendsAddCancel replays them later, or clearPassApplyError
     * drops them and sends the request again.
     */
    private void doPassFriendApply(final int code, final String errorMsg) {
        refreshAuthText();
        // ensureProfileCardView(false) never inflates the view, so a page whose detail view was
        // never opened counts as not showing it.
        boolean bCanSeeCard = ensureProfileCardView(false) == null ? false : ViewUtils.isShown(ensureProfileCardView(false).getView());
        Logger.d("ContactDetailActivity", "doPassFriendApply()->onResult:", code, errorMsg, bCanSeeCard);
        // 名片可见时先暂存结果
        if (bCanSeeCard) {
            passApplyErrorCode = code;
            passApplyErrorMessage = errorMsg;
        } else {
            handlePassFriendApplyResult(code, errorMsg);
        }
    }

    /**
     * Opens a mini program from a CRM entry. The external vid, open id and mark flag go into a
     * Bundle, null applet fields become empty strings, and launch errors are ignored.
     */
    private void launchApplet(long vid, String name, boolean isInnerPublic, Common.AppletInfo appletInfo) {
        Bundle bundle = new Bundle();
        bundle.putLong("externalVid", vid);
        bundle.putString("externalOpenId", name);
        bundle.putBoolean("externalIsMark", isInnerPublic);
        final String appId = StringUtil.nullToEmpty(appletInfo.appId);
        IWxAppApi.get().AppBrandLauncher_launch(this,
                StringUtil.nullToEmpty(appletInfo.username),
                appId,
                StringUtil.nullToEmpty(appletInfo.pagePath), 0, 0,
                1120, IdKey_78503230.FromScene.PROFILE, bundle, new FutureCallback() {
                    @Override
                    public void onComplete() {
                        Logger.t("ContactDetailActivity", "onItemClick launch onComplete, appid=", appId);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Short form with no add type, no class override and no popup animation.
     */
    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType) {
        return buildIntent(context, pUser, params, pSceneType, null, null, false);
    }

    /**
     * Same as the full form with an add type added, still with no class override.
     */
    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType, FriendAddType addType) {
        return buildIntent(context, pUser, params, pSceneType, addType, null, false);
    }

    /**
     * Returns null for a null user, when the validity check fails, or when the app is offline. The
     * validity check only runs for an Activity context and a user whose corp id is not empty.
     * Otherwise the params, scene type, add type and animation flag go in as extras, the User is
     * cached outside the Intent, and resolveIntent may switch the target class.
     */
    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType, FriendAddType addType, final Class<?> pClass, boolean popupAnimation) {
        if (pUser == null) {
            return null;
        }
        // A null context falls back to the application context, which is not an Activity, so the
        // validity check below is skipped for it.
        context = (context != null ? context : ResourceUtil.appContext);
        if ((context instanceof Activity)) {
            if (pUser.getInfo() != null
                    && !UserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(context, pUser, null)) {
                    return null;
                }
            }
        }

        if (ILaunch.get().checkOffline(context, 2131830691)) {
            return null;
        }

        final Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        intent.putExtra("extra_scheme_jump_host", pSceneType);
        intent.putExtra("extra_key_add_friend_type", addType);
        intent.putExtra("popupAnimation", popupAnimation);

        // initData reads the user back with User.getCacheUser, so the cached user must still be
        // this one when the new activity starts.
        cacheUser(intent, pUser);

        resolveIntent(context, intent, pUser, pClass);

        return intent;
    }

    /**
     * Linear search for the department whose remoteId matches; a null array or no match gives
     * null.
     */
    private Department findDepartmentById(long id, Department[] departments) {
        if (departments == null) {
            return null;
        }
        for (Department department : departments) {
            if (department.getInfo().remoteId == id) {
                return department;
            }
        }
        return null;
    }

    /**
     * Builds and shows a call action sheet for a phone number. With PSTN enabled the action types
     * are 6 then 5, otherwise only 5; userInfo is optional. Any Throwable is logged and swallowed,
     * in which case no sheet appears.
     */
    public static void showCallActionSheet(Activity activity, UserSceneType pSceneType, String phoneNumber, int scene, UserInfo userInfo) {
        try {
            DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(pSceneType);
            if (userInfo != null) {
                builder.setUserInfo(userInfo);
            }
            builder.setScene(scene);
            builder.setPhoneNumber(phoneNumber);
            builder.setCallItems(CallUtil.getCallItems(activity, phoneNumber, true));
            if (IPstn.get().isPstnEnabled()) {
                builder.setPstnEnabled(true);
                builder.setActionTypes(new int[]{6, 5});
            } else {
                builder.setActionTypes(new int[]{5});
            }
            DetailActionHelper.show(activity, builder);
        } catch (Throwable e) {
            Logger.t("ContactDetailActivity", "ACTION_CUSTOM_CALL ", e);
        }
    }

    /**
     * Opens a profile by user id and scene when a profile exists. A non-zero error code does
     * nothing. A missing, info-less or invalid user shows a toast instead of opening a page.
     */
    public static void openUserProfileByScene(final Context context, final int sceneType, final int sceneId, final long userId) {
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactUtil.getUserByIdWithScene(userId, sceneType, sceneId, new IGetUserCallback() {
                        @Override
                        public void onResult(final int errCode, final User user) {
                            if (errCode == 0) {
                                if (user != null && user.getInfo() != null
                                        && user.getInfo().isValid) {
                                    ContactDetailActivity_Params params = new ContactDetailActivity_Params();
                                    Intent intent = ContactDetailActivity.buildIntent(context, user, params, new UserSceneType(sceneType, sceneId));
                                    ResourceUtil.startActivity(context, intent);
                                } else {
                                    ToastUtil.showResource(2131829080, 0);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Opens with a department and no business card; the request code goes to
     * startActivityForResult.
     */
    public static void startWithDeptId(final Context context, final int requestCode, final User pUser, final long deptId, final boolean popupAnimation, UserSceneType pSceneType) {
        startWithBusinessCard(context, requestCode, pUser, deptId, popupAnimation, false, null, pSceneType);
    }

    /**
     * Puts the department and business-card fields into fresh params and starts buildIntent's
     * result for a result.
     */
    public static void startWithBusinessCard(final Context context, final int requestCode, final User pUser, final long deptId, final boolean popupAnimation, final boolean isFromCard, final BusinessCardItem businessCard, UserSceneType pSceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.deptId = deptId;
        params.isFromCard = isFromCard;
        params.businessCard = businessCard;

        final Intent intent = buildIntent(context, pUser, params, pSceneType, null, null, popupAnimation);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    /**
     * 尝试根据 user 推断 Activity 的 Class
     */
    public static void resolveIntent(final Context context, final Intent intent, final User pUser, final Class<?> pClass) {
        // Same as modifyIntentClass with no params, so the group-app variants for a shown business
        // card are never chosen on this path.
        modifyIntentClass(context, intent, pUser, pClass, null);
    }

    /**
     * Chooses the detail activity for a user; a null Intent is ignored. An explicit class is set
     * first. Unless that class already extends ContactDetailBaseActivity, the kind of user
     * decides: inner or external customer-service staff, xid users, out friends, or everyone else.
     * Everyone else gets a brief-info profile or its sub-admin form.
     */
    public static void modifyIntentClass(final Context context, final Intent intent, final User pUser, final Class<?> pClass, final ContactDetailActivity_Params params) {
        if (intent == null) {
            return;
        }
        if (pClass != null) {
            intent.setClass(context, pClass);
        }

        if (pUser != null) {
            // Example: pClass is null, the user is an ordinary colleague who is not the login
            // user, and the login user is not a sub-admin. The Intent ends on
            // ContactDetailBriefInfoProfileActivity.
            if (pClass == null || !ResourceUtil.isSubClassOf(ResourceUtil.asClass(pClass), ContactDetailBaseActivity.class)) {
                if (pUser.isInnerCustomerServer()) {
                    intent.setClass(context, InnerCustomerServicerContactDetailActivity.class);
                } else if (pUser.isExternalCustomerServer()) {
                    intent.setClass(context, ExternalCustomerServiceServerDetailActivity.class);
                } else if (pUser.isWeixinXidUser()) {
                    //微信用户
                    if (!ResourceUtil.isSubClassOf(ResourceUtil.asNullableClass(pClass), ExternalWechatContactDetailActivity.class)) {
                        if (params != null && params.isBusinessCardShown) {
                            intent.setClass(context, GroupAppExternalWechatContactDetailActivity.class);
                        } else {
                            intent.setClass(context, ExternalWechatContactDetailActivity.class);
                        }
                    }
                } else if (pUser.isOutFriend()) {
                    if (params != null && params.isBusinessCardShown) {
                        intent.setClass(context, GroupAppExternalContactDetailActivity.class);
                    }
                    // Out friends keep the class set so far, which is ContactDetailActivity when
                    // no class was given. The return also skips the log below.
                    return;
                } else {
                    if (MK.service(IAccount.class).getCurrentVid() == pUser.getRemoteId()) {
                        intent.setClass(context, ContactDetailBriefInfoProfileActivity.class);
                    } else if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
                        intent.setClass(context, SubAdminContactDetailBriefInfoProfileActivity.class);
                    } else {
                        intent.setClass(context, ContactDetailBriefInfoProfileActivity.class);
                    }
                }
            }
        }
        Logger.d("ContactDetailActivity", "modifyIntentClass cls", (pClass == null) ? "(null)" : pClass.getSimpleName(), "getComponent",
                (intent.getComponent() == null) ? "(null)" : intent.getComponent().getClassName());
    }

    /**
     * Scene type 11, no request code (-1) and no params.
     */
    public static void startWithFriendType(final Context context, final User pUser, final int addFriendType) {
        startByFriendType(context, pUser, new FriendAddType(addFriendType), -1, null, new UserSceneType(11, 0L), null);
    }

    /**
     * Search entry point: sets the search type and card fields and starts without a result.
     */
    public static void startWithSearchType(final Context context, final User pUser, final int addFriendType, final int searchType, final UserSceneType pSceneType, final boolean isFromCard, final BusinessCardItem businessCard) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.searchType = searchType;
        params.isFromCard = isFromCard;
        params.businessCard = businessCard;

        final Intent intent = buildIntent(context, pUser, params, pSceneType, new FriendAddType(addFriendType));
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Only showChatBtn is set in the params; the rest goes through startByFriendType.
     */
    public static void startWithParams(final Context context, final User pUser, final int addFriendType, final int requestCode, final boolean showChatBtn, final UserSceneType pSceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.showChatBtn = showChatBtn;
        startByFriendType(context, pUser, new FriendAddType(addFriendType), requestCode, null, pSceneType, params);
    }

    /**
     * Short form with no request code and no popup animation.
     */
    public static void startWithDeptId(final Context context, final User pUser, final long deptId, final UserSceneType pUserSceneType) {
        startWithDeptId(context, -1, pUser, deptId, false, pUserSceneType);
    }

    /**
     * 根据好友添加类型，打开 ContactDetailActivity
     */
    public static void startByFriendType(final Context context, final User pUser, FriendAddType addType, final int requestCode, final Class<?> pClass, final UserSceneType pSceneType,
                                         final ContactDetailActivity_Params pParams) {
        // Same checks as buildIntent. A null user, a failed validity check (Activity context and
        // non-empty corp id) or the offline state all return without starting anything.
        if (pUser == null) {
            return;
        }
        final Context ctx = (context != null ? context : ResourceUtil.appContext);
        if ((ctx instanceof Activity)) {
            if (pUser.getInfo() != null
                    && !UserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(ctx, pUser, null)) {
                    return;
                }
            }
        }

        if (ILaunch.get().checkOffline(ctx, 2131830691)) {
            return;
        }

        final Intent intent = new Intent(ctx, ContactDetailActivity.class);
        // When the params say fromPage 1 and a class is given, class resolution is skipped. The
        // Intent then stays on ContactDetailActivity and pClass is not applied.
        if (pParams == null || pParams.fromPage != 1 || pClass == null) {
            modifyIntentClass(ctx, intent, pUser, pClass, pParams);
        }
        Logger.d("ContactDetailActivity", "startByFriendType class name", (intent.getComponent() != null ? intent.getComponent().getClassName() : ""));

        cacheUser(intent, pUser);
        intent.putExtra("extra_key_add_friend_type", addType);
        intent.putExtra("extra_scheme_jump_host", pSceneType);
        intent.putExtra("extra_key_intent_data_params", pParams);

        ResourceUtil.startActivityForResult(ctx, requestCode, intent);

    }

    /**
     * Same flow as startByFriendType plus the search key extra. It resolves the class through
     * resolveIntent, so the business-card variants are never chosen here.
     */
    public static void startByFriendTypeWithSearchKey(final Context context, final User pUser, FriendAddType addType, final int requestCode,
                                                      final Class<?> pClass, final UserSceneType pSceneType,
                                                      final ContactDetailActivity_Params pParams,
                                                      final String searchKey) {
        if (pUser == null) {
            return;
        }
        final Context ctx = (context != null ? context : ResourceUtil.appContext);
        if ((ctx instanceof Activity)) {
            if (pUser.getInfo() != null
                    && !UserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(ctx, pUser, null)) {
                    return;
                }
            }
        }

        if (ILaunch.get().checkOffline(ctx, 2131830691)) {
            return;
        }

        final Intent intent = new Intent(ctx, ContactDetailActivity.class);
        if (pParams == null || pParams.fromPage != 1 || pClass == null) {
            resolveIntent(ctx, intent, pUser, pClass);
        }
        Logger.d("ContactDetailActivity", "startByFriendType class name", (intent.getComponent() != null ? intent.getComponent().getClassName() : ""));

        cacheUser(intent, pUser);
        intent.putExtra("extra_key_add_friend_type", addType);
        intent.putExtra("extra_scheme_jump_host", pSceneType);
        intent.putExtra("extra_key_intent_data_params", pParams);
        intent.putExtra("extra_user_search_key", searchKey);

        ResourceUtil.startActivityForResult(ctx, requestCode, intent);

    }

    /**
     * 根据不同类型的用户，跳转到对应界面
     */
    public static void startWithScene(final Context context, final User user, UserSceneType sceneType) {
        // Department -1, no request code and no popup animation.
        startWithDeptId(context, -1, user, -1, false, sceneType);
    }

    /**
     * Opens a detail page for a user. Null context or user, and calls the shared static limiter
     * refuses, are dropped. VIP users open the VIP member screen instead. A null scene type is
     * derived from the user, and a non-null cls replaces the class buildIntent chose. The activity
     * starts without a request code.
     */
    public static void startDetailWithType(final Context context, final Class<?> cls, UserSceneType sceneType, FriendAddType addType, final User user) {
        if (context == null || user == null) {
            return;
        }
        if (!clickLimiter.canPass(0)) {
            return;
        }

        if (user.isVipUser()) {
            IMsg.get().startVipMemberInfoActivity(context, user);
        } else {

            UserSceneType pSceneType = sceneType != null ? sceneType : ContactUtil.getUserSceneType(user);
            final Intent intent = ContactDetailActivity.createIntent(context, user, -1, pSceneType);
            if (intent == null) {
                return;
            }
            intent.putExtra("extra_key_add_friend_type", addType);
            if (cls != null) {
                intent.setClass(context, cls);
            }
            context.startActivity(intent);
        }

    }

    /**
     * 用户对象不放入 Intent，而是缓存在 User 中。
     */
    protected static void cacheUser(final Intent intent, final User user) {
        User.setCacheUser(user);
    }

    /**
     * Fills a CommonItemView row used for the customer records. The title width is one of two
     * dimension values, chosen by whether the content is empty, times the screen density. A
     * positive vipIdentityId replaces the content with ContactManager's text-with-image form.
     * bUseTextLayout controls the top divider and showBottomDivider the bottom one.
     */
    private void setupItemView(CommonItemView itemView, String title, String contentInfo, int vipIdentityId, boolean bUseTextLayout, Boolean showBottomDivider) {
        itemView.setVisibility(View.VISIBLE);
        itemView.setTitleColor(getResources().getColor(2131100024));
        itemView.setTitle(title);
        itemView.setTitleVisible(true);
        itemView.setTitleWidth((int) (DisplayUtil.getInstance().getDensity() * ResourceUtil.getDimensionValue(TextUtils.isEmpty(contentInfo) ? 2131165944 : 2131165943)));
        itemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dip2px(30.0F), 0);
        CharSequence content = contentInfo;
        if (vipIdentityId > 0) {
            content = ContactManager.getTextImage(contentInfo, vipIdentityId);
        }
        itemView.setContentInfo(content);
        itemView.setContentTextColor(ResourceUtil.getColor(2131100024));
        itemView.setBottomDividerShownWithType(true, showBottomDivider);
        itemView.setTopDividerShown(bUseTextLayout);
    }

    /**
     * Corp line of a LeaveInheritCardView with one badge: a verified corp gets one drawable,
     * otherwise a licensed corp gets another, otherwise none.
     */
    private static void updateSubtitle3(final LeaveInheritCardView view, final UserInfo userInfo) {
        final String corpName = getCorpNameForDisplay(userInfo, false);
        view.setSubTitle3(corpName);
        if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(userInfo.getCorpId())) {
            view.setmSubtitle3TextViewDrawable(2131234572);
        } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(userInfo)) {
            view.setmSubtitle3TextViewDrawable(2131234571);
        } else {
            view.setmSubtitle3TextViewDrawable(0);
        }
    }

    /**
     * Static summary filler for a LeaveInheritCardView. A remote user is neither the login user
     * nor in the login user's corp. Local users and circle-corp users get the display name, no
     * gender, the masked corp name and a badge; other remote users go through updateCardWithUser.
     */
    public static void updateSummaryView3(
            final LeaveInheritCardView infoCardView,
            final UserInfo info,
            final GrandLogin.CorpBriefInfo corpBriefInfo
    ) {
        if (info == null) {
            Logger.d("ContactDetailActivity", "updateSummaryView", "null data");
            return;
        }

        boolean isRemoteUser = !IConversation.get().isSelf(info.mUser) &&
                !IEnterpriseMgr.get().isSelfCorp(info.mUser.getInfo().corpid);

        Logger.d("ContactDetailActivity", "updateSummaryView()", isRemoteUser, isCurrentUserCircleCorpUser(info.mUser));


        final String headPhotoUrl;
        // The avatar comes from getRTXAvatarUrl when both isTencent and isTencentMember hold,
        // otherwise from avatarUrl.
        if (IEnterpriseMgr.get().isTencent() && info.isTencentMember()) {
            headPhotoUrl = info.getRTXAvatarUrl();
        } else {
            headPhotoUrl = info.avatarUrl;
        }

        infoCardView.setPhotoImage(headPhotoUrl);

        // Activated users clear the photo state (-1), pending ones get state 1, and any other
        // state is left as it was.
        if (info.isUserActivated()) {
            infoCardView.setPhotoImageState(-1);
        } else if (info.isPendingActivation()) {
            infoCardView.setPhotoImageState(1);
        }

        if (info.mUser == null || info.mUser.getInfo() == null) {
            return;
        }

        if (!isRemoteUser || isCurrentUserCircleCorpUser(info.mUser)) {
            infoCardView.setTitle(info.mUser.getDisplayName(false));
            infoCardView.setNoGender();
            String corpName = IEnterpriseMgr.get().getMaskedCorpNameByCorpInfo(info.mUser, false, "", corpBriefInfo);
            infoCardView.setSubTitle3(corpName);
            // Badge order: verified corp, then xid user, then a corp without an auth licence;
            // otherwise no badge.
            if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(info.getCorpId())) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234572);
            } else if (info.isWeixinXidUser()) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234398);
            } else if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(info)) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234571);
            } else {
                infoCardView.setmSubtitle3TextViewDrawable(0);
            }
        } else {
            updateCardWithUser(info, infoCardView, isRemoteUser);
        }
    }

    /**
     * Corp line used by updateCardWithUser. Remote users get none. Others get the display corp
     * name, or, when it is empty, an async fetch of the masked name that redraws through
     * updateSubtitle3 on result 0. The badge is verified, else not licensed, else none.
     */
    private static void updateCorpSubtitle(
            final LeaveInheritCardView v,
            final UserInfo info,
            final boolean isRemoteUser
    ) {
        if (isRemoteUser) {
            v.setSubTitle3(null);
        } else {
            String corpName = getCorpNameForDisplay(info, false);
            if (StringUtil.isEmpty(corpName)) {
                // the masked corp name is loaded asynchronously; refresh the subtitle once it arrives
                IEnterpriseMgr.get().getMaskedCorpName(info.mUser, false, "", new CallbackDefs.CommonCallback() {
                    @Override
                    public void commonCallback(int result, int errorCode, int reserve, String message, Object data) {
                        if (result == 0) {
                            updateSubtitle3(v, info);
                        }
                    }
                });
            } else {
                v.setSubTitle3(corpName);
            }
            if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(info.getCorpId())) {
                v.setmSubtitle3TextViewDrawable(2131234572);
            } else if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(info)) {
                v.setmSubtitle3TextViewDrawable(2131234571);
            } else {
                v.setmSubtitle3TextViewDrawable(0);
            }
        }
    }

    /**
     * Subtitle 0 of a LeaveInheritCardView; forceHideSubTitle0 clears it. For a remote
     * non-workmate with a non-empty name, a prefixed string is built but not applied. The card
     * only gets getSubTitle0Text(-1) when that string stayed empty. Local users and workmates
     * leave subtitle 0 unchanged.
     */
    private static void updateSubTitle0Info(
            final LeaveInheritCardView v,
            final UserInfo info,
            final boolean forceHideSubTitle0,
            final boolean isRemoteUser
    ) {
        String subTitle0Str = "";

        if (forceHideSubTitle0) {
            v.setSubTitle0(null);
        } else if (isRemoteUser && !IFriends.get().isWorkMate(info.mUser)) {
            if (UserInfo.getNameText(info.mUser).length() != 0) {
                if (info.mUser.isWeixinXidUser()) {
                    subTitle0Str = ResourceUtil.getString(2131824124) + info.mUser.getZhName();
                } else {
                    subTitle0Str = ResourceUtil.getString(2131823982) + info.mUser.getUserRealName();
                }
            }

            if (StringUtil.isEmpty(subTitle0Str)) {
                v.setSubTitle0(info.getSubTitle0Text(-1L));
            }
        }
    }

    /**
     * Shows the like view with count and clicked state, or hides it for null data. A missing card
     * or like view returns early.
     */
    private void updateLikeView(Common.UserHolidayExtraInfo extraInfo) {
        CommonInfoCardView cardView = this.infoCardView;
        if (cardView == null) {
            return;
        }

        UserStatusLikeView likeView = cardView.getUserStatusLikeView();
        if (likeView == null) {
            return;
        }

        if (extraInfo == null) {
            likeView.setVisibility(View.GONE);
        } else {
            likeView.setVisibility(View.VISIBLE);
            final int countInt = extraInfo.clickGoodNum;
            final boolean bClickedByme = extraInfo.bClickedByme;
            likeView.setCount(countInt);
            likeView.setMode(UserStatusLikeView.Mode.NORMAL);
            likeView.setClicked(bClickedByme);
        }
    }

    /**
     * Sets corp line, title and subtitle 0. The corp line call passes false for isRemoteUser, so
     * here the corp name is always filled.
     */
    private static void updateCardWithUser(
            final UserInfo info,
            final LeaveInheritCardView infoCardView,
            final boolean isRemoteUser
    ) {
        updateCorpSubtitle(infoCardView, info, false);
        updateTitle(infoCardView, info);
        updateSubTitle0Info(infoCardView, info, false, isRemoteUser);
    }

    /**
     * Subtitle 0 of the header card. Before loading, or for circle-corp contacts, circle contacts
     * get a name built from remark, English name and display mode, and others get none. After
     * loading, xid users, empty names and users with a usable nickname get none. The rest get the
     * real or plain name, masked when the summary is enabled and the contact is someone else.
     */
    private void refreshInfoCardSubTitle0() {
        if (!this.isDataLoaded || isCurrentUserCircleCorpUser2()) {
            if (isCurrentUserCircleCorpUser2()) {
                final String nickName = contactInfo.mUser.getDisplayName(false);
                final String userRemark = contactInfo.mUser.getColleagueRealRemark();
                Logger.d("ContactDetailActivity", "configSecretInfo userInfo attr:", contactInfo.attr);
                String subTitle0;
                // Example: with no colleague remark, English-name mode on and engName "Ann",
                // subtitle 0 is the user's name; with the mode off it is "Ann".
                if (TextUtils.isEmpty(userRemark)) {
                    if (contactInfo.mUser.isCircleCorpUserEngNameMode() && !StringUtil.isEmpty(contactInfo.engName)) {
                        subTitle0 = contactInfo.mUser.getName();
                    } else {
                        subTitle0 = contactInfo.engName;
                    }
                } else {
                    // With a remark, a blank nickname or forced real name shows the plain name.
                    // Otherwise name and English name are joined by one format string, and
                    // English-name mode sets their order.
                    if (IConversation.get().isNickNameBlank(contactInfo.attr) || contactInfo.mUser.isNeedShowRealName()) {
                        subTitle0 = contactInfo.mName;
                    } else {
                        if (StringUtil.isEmpty(contactInfo.engName)) {
                            subTitle0 = contactInfo.mName;
                        } else {
                            if (contactInfo.mUser.isCircleCorpUserEngNameMode()) {
                                subTitle0 = ResourceUtil.getString(2131829119, contactInfo.engName, contactInfo.mName);
                            } else {
                                subTitle0 = ResourceUtil.getString(2131829119, contactInfo.mName, contactInfo.engName);
                            }
                        }
                    }
                }

                // A subtitle equal to the display name would repeat the title, so it is blanked.
                if (subTitle0.equals(nickName)) {
                    subTitle0 = "";
                }
                this.infoCardView.setSubTitle0(subTitle0);
            } else {
                this.infoCardView.setSubTitle0(null);
            }
        } else if (contactInfo.mUser.isWeixinXidUser()) {
            this.infoCardView.setSubTitle0(null);
        } else if (UserInfo.getNameText(contactInfo.mUser).length() == 0 || contactInfo.mUser.isNickAvailable()) {
            this.infoCardView.setSubTitle0(null);
        } else {
            String name = contactInfo.useRealName() ? contactInfo.mUser.getUserRealName() : contactInfo.mUser.getName();

            if (isSummaryEnabled() && !IConversation.get().isSelf(contactInfo.mUser)) {
                name = ResourceUtil.maskName(name);
            }

            this.infoCardView.setSubTitle0(name);
        }
    }

    /**
     * Static title for a LeaveInheritCardView. Added contacts, recommend source 3 and other
     * sources show getDisplayTitle; recommend sources 1 and 2 show the recommend reason. Gender is
     * hidden afterwards in every case.
     */
    private static void updateTitle(final LeaveInheritCardView vi, UserInfo info) {
        if (ContactService.getService().IsContactAdded(info.mUser.getRemoteId())) {
            vi.setTitle(info.getDisplayTitle("", false, false));
        } else {
            if (info.getRecommendSource() == 2) {

                vi.setTitle(info.getRecommendReason());

            } else if (info.getRecommendSource() == 1) {

                vi.setTitle(info.getRecommendReason());

            } else if (info.getRecommendSource() == 3) {

                vi.setTitle(info.getDisplayTitle("", false, false));

            } else {

                vi.setTitle(info.getDisplayTitle("", false, false));

            }
        }
        vi.setNoGender();
    }

    /**
     * Subtitle 1 is cleared when the contact can be added as a friend. Otherwise it is set only
     * for same-corp contacts, friends or circle-corp contacts whose item 2097152 is not hidden,
     * and is left as it was in other cases. Extra text 3 is hidden on both paths.
     */
    private void refreshSubTitle1() {
        if (canAddAsFriend()) {

            this.infoCardView.setSubTitle1(null);
            this.infoCardView.setExtraText3Visible(false);

        } else {
            this.infoCardView.setExtraText3Visible(false);

            if (contactInfo != null
                    && (IConversation.get().isSameCorp(contactInfo.mUser)
                    || isFriend() || isCurrentUserCircleCorpUser2())
                    && !contactInfo.mUser.isInfoItemHide(2097152)) {
                String strSubTitle1 = contactInfo.getSubTitle1Text(-1L, false);
                this.infoCardView.setSubTitle1(strSubTitle1, 32767);
            }
        }
    }

    /**
     * Footer text of the card. Friends, circle-corp contacts, addable contacts and recommend
     * source 4 get none; the others show the user's apply content.
     */
    private void refreshFooterView() {
        if (isFriend() || isCurrentUserCircleCorpUser2()) {

            infoCardView.setFooterView(null);
        } else if (canAddAsFriend() || contactInfo.getRecommendSource() == 4) {

            infoCardView.setFooterView(null);
        } else {
            infoCardView.setFooterView(contactInfo.mUser.getApplyContent());
        }
    }

    /**
     * Whether the contact is in the login user's contact list. Any Throwable, for example one from
     * a missing contactInfo, counts as not a friend.
     */
    private boolean isFriend() {
        boolean isFriend;
        try {
            isFriend = ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId());
        } catch (Throwable throwable) {
            Logger.t("ContactDetailActivity", "isFriend: ", throwable);
            return false;
        }
        if (isFriend) {
            return true;
        }
        return false;
    }

    /**
     * When departments are hidden, the list footer explains this with the contact's name;
     * otherwise the extra text is blanked.
     */
    private void refreshListFooterTips() {
        if (footerView == null) {
            return;
        }

        boolean bDepartmentHidden = isDepartmentHidden();
        Logger.d("ContactDetailActivity", "configListFooterRightsInfoTips", "mIsDepartmentHidden", bDepartmentHidden);

        if (bDepartmentHidden) {
            final String tips = ResourceUtil.getString(2131827359, contactInfo.mUser.getDisplayName(false));
            this.footerView.setExtraText(tips);
        } else {
            this.footerView.setExtraText("");
        }
    }

    /**
     * True when the user hides info item 4194304. The top bar, edit rights, the second footer
     * button and the detail binding all check it.
     */
    private boolean isDetailItemHidden() {
        UserInfo info = this.contactInfo;
        if (info != null && info.mUser != null) {
            return this.contactInfo.mUser.isInfoItemHide(4194304);
        }
        return false;
    }

    // true when the current user is a customer service agent and this contact is one of their customers
    private boolean isServedCustomer() {
        UserInfo info = this.contactInfo;
        if (info != null && info.mUser != null) {
            return ICustomerService.get().isSelfCustomerServer()
                    && ContactManager.isCustomer(this.contactInfo.mUser);
        }
        return false;
    }

    private void loadParentDepartmentChains(Department[] departments, boolean isCorp, Callback3<Integer> callback) {
        // A null or empty department array returns without invoking callback. Callers waiting on
        // it get neither 0 nor -1.
        if (ResourceUtil.sizeOf(departments) <= 0) {
            return;
        }

        // Resolves the parent-department chain strings and stores them as DepartmentEntry lists.
        // isCorp picks corpDepartments over circleDepartments. The callback gets -1 when the
        // service returns null arrays, and 0 after storing.
        DepartmentService.getDepartmentService().GetParentDepartmentsChains(departments, new IGetParentDepartmentsChainString2Callback() {
            @Override
            public void onResult(int result, long[] longs, long[] departmentIds, String[] chainStrings) {
                Logger.t("ContactDetailActivity", "GetParentDepartmentsChains()-->onResult:", result,
                        ResourceUtil.arrayToString(longs), ResourceUtil.arrayToString(departmentIds), ResourceUtil.sizeOf(chainStrings));

                if (departmentIds == null || chainStrings == null) {
                    if (callback != null) {
                        callback.call(-1);
                    }
                    return;
                }

                List<DepartmentEntry> entries = new ArrayList<>();
                // Ids and chain strings are paired by index up to the shorter array. Example: 3
                // ids with 2 strings give at most 2 entries. Ids not found among the requested
                // departments are dropped.
                final int size = Math.min(departmentIds.length, chainStrings.length);
                for (int index = 0; index < size; index++) {
                    final long deptId = departmentIds[index];
                    Department department = findDepartmentById(deptId, departments);
                    if (department != null) {
                        final String departmentDisplayName = ContactUtil.getDepartmentDisplayName(department);
                        // DepartmentEntry is an inner class, so a fresh UserInfo is created
                        // only to serve as its enclosing instance.
                        entries.add(new UserInfo().new DepartmentEntry(department, departmentDisplayName, chainStrings[index]));
                    }
                }

                // The whole list is replaced, not merged, so it reflects only this call's result.
                if (isCorp) {
                    corpDepartments = entries;
                } else {
                    circleDepartments = entries;
                }

                if (callback != null) {
                    callback.call(0);
                }
            }
        });
    }

    /**
     * Runs the onFinished hook before finishing; the top-bar close button uses it.
     */
    private void closeActivity() {
        onFinished();
        finish();
    }

    /**
     * Installs a new UserInfo as contactInfo after fillUserInfo merges in the pending user and the
     * room id. When it carries a user, the conversation user cache is updated and the current
     * conversation's messages refreshed. Every call then redraws the inviter summary and, through
     * refreshChatRights, the whole view.
     */
    private void updateUserInfo(UserInfo info, String message) {
        Logger.t("ContactDetailActivity", "updateUserInfo, at ", message, sceneType);

        // deptId is copied onto whatever fillUserInfo returns. The cache update and message
        // refresh run only when a user is present.
        this.contactInfo = fillUserInfo(info);

        if (this.contactInfo != null) {
            this.contactInfo.setDeptId(deptId);
            if (this.contactInfo.mUser != null) {
                IConversation.get().updateUserCache(this.contactInfo.mUser, this.contactInfo.mId);
                IMsg.get().refreshMessageContent(IConversation.get().getCurrentConversationId());
                Logger.d("ContactDetailActivity", "updateUserInfo", "getRemoteId", this.contactInfo.mUser.getRemoteId(), this.contactInfo.mUser.getUserStatus());
            }
        }

        updateInvitorInfo();
        refreshChatRights();
    }

    /**
     * Writes clickable tip text into the inviter area. For the login user it writes only when that
     * user has extra attribute 4: a profile link on the login name, plus a cancel link when
     * activation is pending. For anyone else the user's name is the link. Empty text hides the
     * area. Each span relies on indexOf finding the name in the formatted string.
     */
    private void updateTipText(final boolean isSelf, final User user) {
        if (emptyView == null || nameTextView == null) {
            return;
        }

        // 取消邀请
        ClickableSpan deleteSpan = new ClickableSpan() {
            // Cancel-invite link: shows an alert, then a confirm dialog whose positive button
            // cancels this user's invite. The highlight-colour reset afterwards ignores failures.
            public void onClick(View widget) {
                DialogUtil.showAlert(ContactDetailActivity.this,
                        null,
                        ResourceUtil.getString(2131830140),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783)
                );

                DialogUtil.showDialog(ContactDetailActivity.this,
                        null,
                        null,
                        ResourceUtil.getString(2131829003),
                        32767,
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        false,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    cancelInvite(user);
                                }
                            }
                        }
                );

                try {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(2131101677));
                    }
                } catch (Throwable e) {
                }
            }

            // Link text is drawn in one colour, without underline or shadow.
            @Override
            public void updateDrawState(TextPaint textpaint) {
                super.updateDrawState(textpaint);
                textpaint.setColor(getResources().getColor(2131100773));
                textpaint.setUnderlineText(false);
                textpaint.clearShadowLayer();
            }
        };

        // "查看个人档案"
        ClickableSpan goProfileListener = new ClickableSpan() {
            // Opens the login user's profile in self mode and the given user's otherwise, with
            // this page's department and scene. A null Intent from buildIntent starts nothing.
            public void onClick(View widget) {
                final User other = (isSelf) ? MK.service(IAccount.class).getLoginUser() : user;
                final Intent it = buildIntent(ContactDetailActivity.this, other, ContactDetailActivity.this.deptId, sceneType);
                if (it != null) {
                    startActivity(it);
                }

                try {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(2131101677));
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void updateDrawState(TextPaint textpaint) {
                super.updateDrawState(textpaint);
                textpaint.setColor(getResources().getColor(2131100773));
                textpaint.setUnderlineText(false);
                textpaint.clearShadowLayer();
            }
        };

        SpannableStringBuilder span = new SpannableStringBuilder();

        // Example: self mode, extra attribute 4 and a pending activation give one string with two
        // spans, the cancel link on the item name and the profile link on the login name.
        if (isSelf) {
            if (user.hasExtraAttr2(4)) {
                final String itemName = ResourceUtil.getString(2131829030);
                String txtTips = ResourceUtil.getString(2131829033, MK.service(IAccount.class).getLoginUserName());
                if (contactInfo.isPendingActivation()) {
                    txtTips = ResourceUtil.getString(2131829032, MK.service(IAccount.class).getLoginUserName(), itemName);
                    span.append(txtTips);
                    int startIndex = txtTips.indexOf(itemName);
                    span.setSpan(deleteSpan, startIndex, startIndex + itemName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span.append(txtTips);
                }

                int startIndex = txtTips.indexOf(MK.service(IAccount.class).getLoginUserName());
                span.setSpan(goProfileListener, startIndex, startIndex + MK.service(IAccount.class).getLoginUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            final String txtTips = ResourceUtil.getString(2131829031, user.getDisplayName(false));
            span.append(txtTips);
            int startIndex = txtTips.indexOf(user.getDisplayName(false));
            span.setSpan(goProfileListener, startIndex, startIndex + user.getDisplayName(false).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (span.length() > 0) {
            emptyView.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.VISIBLE);
            deptTextView.setVisibility(View.GONE);
            positionTextView.setVisibility(View.GONE);
            nameTextView.setText(span);
            nameTextView.setTextColor(getResources().getColor(2131101642));
            nameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies star choices from the settings result. Each flag is toggled only when it is present
     * and differs from the stored setting.
     */
    private void applyDataHolder(Intent data) {
        if (data == null) {
            return;
        }

        ContactDetailSettingActivity.DataHolder holder = getDataHolder(data);
        if (holder != null) {
            if (holder.mIsVip != null) {
                toggleContactStar(holder.mIsVip);
            }

            if (holder.mIsStar != null) {
                toggleStarNew(holder.mIsStar);
            }

        }
    }

    /**
     * The settings screen's DataHolder from the result Intent, or null.
     */
    private static ContactDetailSettingActivity.DataHolder getDataHolder(Intent data) {
        if (data == null) {
            return null;
        }
        return (ContactDetailSettingActivity.DataHolder) data.getSerializableExtra("extra_key_result_data_holder");
    }

    /**
     * True only when a holder is present and reports a modification.
     */
    private static boolean hasModification(Intent data) {
        ContactDetailSettingActivity.DataHolder holder = getDataHolder(data);

        return holder != null && holder.mHasModification;
    }

    /**
     * Builds params that hold only the department and delegates.
     */
    public static Intent buildIntent(final Context context, final User user, final long deptId, UserSceneType sceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.deptId = deptId;

        return buildIntent(context, user, params, sceneType);
    }

    /**
     * Corp name shown for a contact. The user's own corp name is used when isHideEnterpriseFlag is
     * set or the contact is in another corp. A blank result falls back to the masked short name,
     * and null becomes empty. Example: same corp and flag false skip the first step and return the
     * masked short name.
     */
    private static String getCorpNameForDisplay(final UserInfo userInfo, final boolean isHideEnterpriseFlag) {
        String corpName = "";
        if (userInfo != null && (isHideEnterpriseFlag || !IConversation.get().isSameCorp(userInfo.mUser)) && userInfo.mUser != null) {
            corpName = userInfo.mUser.getCorpName();
        }

        if (userInfo != null && StringUtil.isBlank(corpName)) {
            corpName = IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser);
        }

        return StringUtil.nullToEmpty(corpName);
    }

    /**
     * Finds the header card, hides the like view, adds long-press copying to its texts and wires
     * the like toggle; the card then takes focus.
     */
    private void initInfoCardView() {
      this.infoCardView = ((CommonInfoCardView) findViewById(2131298062));
      this.infoCardView.getUserStatusLikeView().setVisibility(View.GONE);
      this.infoCardView.setAllTextOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(final View view) {
          Logger.v("ContactDetailActivity", new Object[]{"ContactDetailActivity.onLongClick", ""});
          List items = new ArrayList();
          items.add(new ListItem(ResourceUtil.getString(2131829821), ListItemType.COPY));

          // The listener is set through setAllTextOnLongClickListener, so the pressed view is cast
          // to TextView.
          final TextView infoTextView = (TextView) view;
          DialogUtil.showItemsDialog(ContactDetailActivity.this, null, items, new ListDialog.ListItemClickListener() {
            public void onListItemClick(ListItem listItem) {

              if (listItem == null) {
                return;
              }
              if (listItem.type == ListItemType.COPY) {
                // Stores the text under the key "copy" through ResourceUtil, then shows a toast.
                ResourceUtil.putString("copy", infoTextView.getText().toString());
                ToastUtil.showToast(ResourceUtil.getString(2131828129), 1);
              }

            }
          });
          // Returning false leaves the long press unconsumed.
          return false;
        }
      });
      this.infoCardView.getUserStatusLikeView().setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          if (isLikeRequesting)
          {
            return;
          }
          // Without both holiday records there is nothing to like, so the tap is logged and
          // dropped.
          if ((holidayInfo == null) || (holidayExtraInfo == null))
          {
            Logger.t("ContactDetailActivity", new Object[]{"ContactDetailActivity.onClick", "is null"});
            return;
          }
          // The usage counters are sent only when a like is added, not when it is withdrawn.
          if (!holidayExtraInfo.bClickedByme)
          {
            SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_WHOLE, 1);
            SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_PROFILE, 1);
          }
          // Toggles: a like already given by the login user is withdrawn, otherwise one is added.
          boolean like = !holidayExtraInfo.bClickedByme;
          DepartmentService.getDepartmentService().clickUserHolidayInfo(contactId, holidayInfo.holidayInfoId, like, new ICommonCallback()
          {
            public void call(int errorCode, long flag, long reserved, byte[] data)
            {
              Logger.v("ContactDetailActivity", new Object[]{"ContactDetailActivity.call", Integer.valueOf(errorCode)});
              // Cleared on any result, success or error.
              isLikeRequesting = false;
              if (errorCode == 0)
              {
                ISetting.get().animateHighlight(infoCardView.getUserStatusLikeView());
                // After a successful toggle the highlight starts, and the contact is refetched 250
                // ms later so the count is redrawn.
                infoCardView.postDelayed(new Runnable()
                {
                  public void run()
                  {
                    refreshUserInfo();
                  }
                }, 250L);
              }
            }
          });
          // Set after the request is issued; while it is true, later taps return at the top of
          // onClick.
          isLikeRequesting = true;
        }
      });
      this.infoCardView.setFocusable(true);
      this.infoCardView.setFocusableInTouchMode(true);
      this.infoCardView.requestFocus();
    }

    /**
     * Without a profile the info counts as ready. With one it needs a user, and out friends must
     * also be added contacts.
     */
    private boolean isUserInfoReady()
    {
      if (MK.service(IAccount.class).isProfileExist()) {
        return (this.contactInfo != null) && (this.contactInfo.mUser != null) && ((!this.contactInfo.mUser.isOutFriend()) || (ContactService.getService().IsContactAdded(this.contactId)));
      }
      return true;
    }

    /**
     * Reads the holiday like data from the user's extras and redraws the like view. When the info
     * is not ready or the extras are missing it does nothing and keeps the previous data.
     */
    private void loadHolidayInfo()
    {
      if (!isUserInfoReady()) {
        return;
      }
      if ((this.contactInfo != null) && (this.contactInfo.mUser != null) && (this.contactInfo.mUser.getInfo() != null) && (this.contactInfo.mUser.getInfo().extras != null)) {
        this.holidayExtraInfo = this.contactInfo.mUser.getHolidayExtraInfo();
        this.holidayInfo = this.contactInfo.mUser.getInfo().extras.holidayInfo;
        updateLikeView(this.holidayExtraInfo);
        return;
      }
    }

    /**
     * Binds the CRM entry row when configured. Type 1 needs URL info and type 2 needs applet info;
     * both set the title, bind the contact and request CRM data. XOR with true is a plain negation
     * of the blocked state.
     */
    private void refreshCrmEntry() {
      WwOpenapi.CorpAppAttrInfo crmInfo = ContactManager.getWechatContactCrmInfo();
      if (crmInfo != null) {
        if ((crmInfo.type == 1) && (crmInfo.urlInfo != null)) {
          this.crmPresenter.setEntryTitle(StringUtil.nonNullString(crmInfo.urlInfo.name));
          this.crmPresenter.bindContact(this.contactInfo, isFromSearchResult(), (isRemoteUserBlocked() ^ true));
          requestCrmInfo();
        }else if ((crmInfo.type == 2) && (crmInfo.appletInfo != null)) {
        this.crmPresenter.setEntryTitle(StringUtil.nonNullString(crmInfo.appletInfo.name));
        this.crmPresenter.bindContact(this.contactInfo, isFromSearchResult(), (isRemoteUserBlocked() ^ true));
        requestCrmInfo();
      }
      }
    }

    /**
     * Loads CRM data with the pending search key. Any remark result, whatever its error code,
     * refetches the contact from the server.
     */
    private void requestCrmInfo() {
      this.crmPresenter.loadCrmInfo(this.contactInfo, this.mSearchKey, new ContactManager.RemarkUpdateCallback() {
        public void onRemarkResult(int errorCode, String detail) {
          refreshUserInfoFromServer();
        }
      });
      this.mSearchKey = "";
    }

    /**
     * Subtitles 1 and 2 while the data is not loaded. Subtitle 1 comes from remark, nickname
     * attribute, English name and English-name mode, and is cleared when it equals the display
     * name. Subtitle 2 shows the summary when data is loaded, the user flag is set or the user is
     * not restricted. Otherwise it shows the fetched job title, or a tap-to-load hint that
     * onSubTitle2Click answers.
     */
    private void refreshNameSubTitles() {
      if ((this.contactInfo == null) || (this.contactInfo.mUser == null) || (this.infoCardView == null)) {
        return;
      }
      String titleName = this.contactInfo.mUser.getDisplayName(false);
      String subTitle = "";

      String realRemark = this.contactInfo.mUser.getColleagueRealRemark();
      Logger.d("ContactDetailActivity", new Object[]{"configSecretInfo userInfo attr:", this.contactInfo.nickNameAttr});
      // Without a remark, a subtitle appears only when the nickname attribute is not blank and
      // real name is not forced. It is the English name normally and the plain name in
      // English-name mode.
      if (TextUtils.isEmpty(realRemark)) {
        if (!IConversation.get().isNickNameBlank(this.contactInfo.nickNameAttr)) {
          if (!this.contactInfo.mUser.isNeedShowRealName()) {
            if (!ISetting.get().isEngNameMode()) {
              subTitle = this.contactInfo.engName;
            }else{
              subTitle = this.contactInfo.mName;
            }
          }
        }
      }
      else if ((IConversation.get().isNickNameBlank(this.contactInfo.nickNameAttr)) || (this.contactInfo.mUser.isNeedShowRealName()))
      {
        subTitle = this.contactInfo.mName;
      }else if (StringUtil.isEmpty(this.contactInfo.engName)){
        subTitle = this.contactInfo.mName;
      }else if (ISetting.get().isEngNameMode()){
        subTitle = ResourceUtil.getString(2131829119, new Object[]{this.contactInfo.engName, this.contactInfo.mName});
      }else {
        subTitle = ResourceUtil.getString(2131829119, new Object[]{this.contactInfo.mName, this.contactInfo.engName});
      }

      if (subTitle.equals(titleName))
      {
        subTitle = "";
      }
      this.infoCardView.setSubTitle1(subTitle);
      if ((this.isDataLoaded) || (isUserFlagSet(this.contactInfo.mUser)) || (!ContactUtil.isRestrictedUser(this.contactInfo.mUser))) {
        this.infoCardView.setSubTitle2(getSummaryText(), 32767);
      } else if (StringUtil.isEmpty(this.jobTitle)) {
        this.infoCardView.setSubTitle2WithRightDrawable(ResourceUtil.getString(2131830887), 32767, ResourceUtil.getDrawable(2131236057));
      } else {
        this.infoCardView.setSubTitle2WithRightDrawable(this.jobTitle, 32767, null);

      }
      if ((this.infoCardView instanceof CommonInfoProfileView)) {
        this.infoCardView.setSubtitle1TextViewColor(ResourceUtil.getColor(2131101639));
      }
    }

    /**
     * Private and always false, so each check on it here takes the not-allowed branch. The 768
     * button stays hidden, and the 256 button continues an add for sources 1 and 3.
     */
    private boolean isOperationAllowed()
    {
      return false;
    }

    /**
     * Wires the footer buttons by code. 512 and 1280 start the call flow through reloadUserInfo,
     * 1024 opens the chat, 768 continues an add for sources 1 and 3 when allowed, and 256 is
     * routed below. The leave-inherit hint view is kept for showMultiDataTag.
     */
    private void initListFooter()
    {
      this.footerView = ((ContactDetailListFooterView) findViewById(2131298061));
      this.footerView.setListener(new FooterButtonListener()
      {
        public void onButtonClicked(View view, int buttonCode)
        {
          switch (buttonCode)
          {
            default:
              return;
            case 1280:
            case 512:
              reloadUserInfo();
              return;
            case 1024:
              openMessageList();
              return;
            case 768:
              if ((addSource == 1) || (addSource == 3))
              {
                if (!isOperationAllowed()) {
                  return;
                }
                continueAddOutFriend();
                return;
              }return;
            // Order for 256: an inherit switch wins; then circle users are sent an invite notice
            // by an admin. Then, if the contact is not blocked, not inner customer service, not
            // circle-corp and not search-limited, addSource picks the action. Any other case opens
            // the chat.
            case 256:
              if (handleInheritSwitch(addSource)) {
                return;
              }if ((contactInfo.isCircleUser()) && (isAdminUser()))
            {
              sendInviteNotify(new long[]{contactInfo.mId});
              return;
            }if ((!isRemoteUserBlocked()) && (!ICustomerManager.get().isInnerCustomerServiceId(contactId)) && (!isCurrentUserCircleCorpUser2()) && (!DepartmentService.getDepartmentService().IsLimitSearchContact(contactInfo.mUser))) {
              // Sources 1 and 3 continue an add, 2 invites through InviteFriendFromWx, 100 accepts
              // an application, 4 leaves the switch and opens the chat, and any other value does
              // nothing.
              switch (addSource)
              {
                default:
                  return;
                case 1:
                case 3:
                  if (isOperationAllowed())
                  {
                    openMessageList();
                    return;
                  }
                  continueAddOutFriend();
                  return;
                case 2:
                  inviteFriendFromWx(contactInfo.mUser);
                  return;
                case 100:
                  checkAndAcceptApplication();
                  return;
                case 4:
              }openMessageList();
              return;
            }openMessageList();
            return;
          }
        }
      });
      this.hintView = this.footerView.getLeaveInheritTv();
    }

    /**
     * Opens remark editing for a result with request code 5. The summary is editable when enabled
     * and the contact is not circle-corp.
     */
    private void openRemarkEdit()
    {
      User user = this.contactInfo.mUser;
      int friendTypeCome = this.mFriendTypeCome;
      boolean isSearchAdd = isFromSearchResult();
      boolean canEditSummary;
      if ((isSummaryEnabled()) && (!isCurrentUserCircleCorpUser2())) {
        canEditSummary = true;
      }else {
        canEditSummary = false;
      }

      Intent intent = ContactRemarkEditActivity.buildIntent(this, user, friendTypeCome, isSearchAdd, false, canEditSummary, this.contactInfo.sourceKey, true, true);
      intent.putExtra("extra_key_is_support_wework_corp_remark", true);
      ResourceUtil.startActivityForResult(this, 5, intent);
    }

    /**
     * Redraws each header section in order: corp line, title, both parts of subtitle 0, group
     * nickname, subtitles 1 and 5, card footer and question icon, then the title-photo margin.
     */
    private void refreshAllSections()
    {
      updateSubTitle3Display();
      updateTitle();
      refreshSubTitle0Pre();
      refreshSubTitle0();
      updateSubTitle01();

      refreshSubTitle1();
      updateSubTitle5();
      refreshFooterView();
      updateQusIcon();
      this.infoCardView.updateTitlePhotoMargin();
    }

    /**
     * Friend types 2, 3, 108 and 109.
     */
    private boolean isFromFriendScene()
    {
      return (this.mFriendTypeCome == 2) || (this.mFriendTypeCome == 3) || (this.mFriendTypeCome == 108) || (this.mFriendTypeCome == 109);
    }

    /**
     * A friend scene combined with source type 1 (params.fromPage).
     */
    private boolean isFromFriendSceneWithFlag()
    {
      boolean fromFriendScene = isFromFriendScene();
      boolean fromSourceTypeOne = this.sourceType == 1;return fromSourceTypeOne&&fromFriendScene;
    }

    /**
     * Inviter area for the red-envelope special flow. It stops when verification is needed for a
     * non-circle user, when the vid is 0, or when an admin views themselves. A non-admin login
     * user gets the invite button for circle users and the self tips. For other contacts only
     * admins continue: the user is fetched, and tips are drawn when the first result has a corp
     * id.
     */
    private void refreshUserDetail()
    {
      if (this.contactInfo == null) {
        return;
      }
      if ((IRedenvelope.get().IsNormalUserNeedVerify()) && (!this.contactInfo.isCircleUser())) {
        return;
      }
      long vid = this.contactInfo.getVid();
      if (vid == 0L) {
        return;
      }
      if (vid == MK.service(IAccount.class).getCurrentVid()) {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
          return;
        }
        setInviteButtonVisible(this.contactInfo.isCircleUser());
        updateTipText(true, this.contactInfo.mUser);
        return;
      }
     if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
        return;
      }
      IGetUserByIdCallback callback = new IGetUserByIdCallback()
      {
        public void onResult(int errorCode, User[] users)
        {
          if (errorCode == 0) {
            if (users != null) {
              if (users.length <= 0) {
                return;
              }
             if (UserInfo.isCorpIdEmpty(users[0].getCorpId())) {
                return;
              }
             updateTipText(false, users[0]);

            }
          }
        }
      };
       ContactUtil.getUserByIdWithScene(new long[] { vid }, 4, 0L, callback);

    }


    /**
     * Confirms with the contact's name; the positive button calls sendInviteNotify with this
     * contact's id.
     */
    private void showDeleteContactDialog(){
      if (this.contactInfo == null) {return;}
      final long userId=this.contactInfo.mId;

      DialogUtil.showConfirmDialog(this,ResourceUtil.getString(2131824182, new Object[]{this.contactInfo.getNameWithSuffix("", false, false)}),null,ResourceUtil.getString(2131824181),ResourceUtil.getString(2131823783),new DialogInterface.OnClickListener(){
        public void onClick(DialogInterface dialog,int which){
          if (which==DialogInterface.BUTTON_POSITIVE){
            sendInviteNotify(new long[]{userId});
          }
        }
      });
    }

    /**
     * Before the data loads, re-checks the user's validity and gives IFriends a Runnable that
     * finishes the page.
     */
    private void checkValidityAndFinish()
    {
      if ((this.contactInfo == null) || (this.contactInfo.mUser == null)) {
        return;
      }
      if (this.isDataLoaded) {
        return;
      }
      IFriends.get().checkUserValidity(this, this.contactInfo.mUser, new Runnable()
      {
        public void run()
        {
          finish();
        }
      });
    }

    /**
     * Refreshes the corp brief info only for loaded contacts that are friends.
     */
    private void refreshCorpBriefInfo() {
      if ((!this.isDataLoaded) || (!isFriend())) {
        return;
      }
      IEnterpriseMgr.get().refreshCorpBriefInfoList(MK.service(IUser.class).getCorpId(this.contactInfo.mUser), null);
    }

    /**
     * Shows the getRTXAvatarUrl image full screen, with no name text and a popup animation.
     */
    private void showHrAvatar()
    {
      SS.report(SS.EmCountReportItem.WORKPIC_HRPIC_CLICK, 1);
      MultiHeadParams headParams = new MultiHeadParams();
      headParams.headUrls = new String[] { this.contactInfo.getRTXAvatarUrl() };
      headParams.headTexts = new String[] { "" };
      headParams.hasMore = false;
      headParams.showNames = false;
      headParams.title = ResourceUtil.getString(2131831764);

      Intent intent = IMsg.get().obtainIntent_ShowMultiHeadActivity(this, headParams);
      intent.putExtra("popupAnimation", true);
      startActivity(intent);
    }

    /**
     * Needs the app flag, a contact, and a contact that is not local-only.
     */
    private boolean isDisplayAllowed()
    {
      if (!AppConfig.isEnabled) {
        return false;
      }

      if (this.contactInfo == null) {
        return false;
      }
      return !this.contactInfo.isLocalOnly();
    }

    /**
     * Continues an out-friend add from the 256 or 768 button. Friend type 101 expires 86400 after
     * the search timestamp, and some types report an event. A missing login user stops, and a corp
     * that forbids out friends gets a dialog. Then addOutFriend runs, and for card entries the
     * card's remark data is uploaded. pendingUserInfo must be set.
     */
    private void continueAddOutFriend()
    {
      boolean noUser = false;
      Object[] logArgs = new Object[3];
      logArgs[0] = "continueUserOperation()";
      logArgs[1] = Integer.valueOf(this.addSource);
      if (this.pendingUserInfo.mUser == null) {
        noUser = true;
      }
      logArgs[2] = Boolean.valueOf(noUser);
      Logger.d("ContactDetailActivity", logArgs);
      if ((this.mFriendTypeCome == 101) && (IConversation.get().estimateCurrentServerTime() - this.startServerTime > 86400L)) {
        IFriends.get().showNotAllowAddOutFriendTimeInValid(this);
        return;
      }
          if ((this.mFriendTypeCome == 1) || (this.mFriendTypeCome == 113) || (this.mFriendTypeCome == 2) || (this.mFriendTypeCome == 3))
          {
            SS.reportEvent(78502730, "ExternalContact_new_profile_add", 1);
          }
          if (this.pendingUserInfo.mUser == null)
          {
            return;
          }
          if (!IEnterpriseMgr.get().isCorpAllowOutFriend())
          {
            IFriends.get().showNotAllowAddOutFriendDialog2(this);
            return;
          }
          addOutFriend(this.contactInfo.mUser);
          if (this.params.isFromCard) {
            SS.report(SS.EmCountReportItem.PAPERCARD_SENDREQUEST, 1);
            scanBusinessCard();
          }
    }

    /**
     * Refetches the contact by remote id with scene 4, for example after a like toggle. A missing
     * or incomplete user is only logged.
     */
    private void refreshUserInfo()
    {
      if ((this.contactInfo == null) || (this.contactInfo.mUser == null)) {
        Logger.d("ContactDetailActivity", new Object[]{"refreshUserInfoForWorkStatus mUserInfo invalid"});
        return;
      }
      if (UserInfo.isUserInfoIncomplete(this.contactInfo.mUser)) {
        Logger.d("ContactDetailActivity", new Object[]{"refreshUserInfoForWorkStatus mUserInfo invalid"});
        return;
      }
      long remoteId = this.contactInfo.mUser.getRemoteId();
      IGetUserByIdCallback callback = new IGetUserByIdCallback()
      {
        public void onResult(int errorCode, User[] users)
        {
          if (errorCode == 0)
          {
            if (users == null)
            {
              return;
            }
            if (users.length <= 0)
            {
              return;
            }
            // The fetched user is applied at once, then again with a view refresh whenever
            // UserInfo reports a later update.
            updateUserInfo(UserInfo.create(users[0], new UserInfo.UserInfoCallback()
            {
              public void onUserInfoUpdate(User user, final UserInfo userInfo)
              {
                updateUserInfo(userInfo, "forceRefreshUserInfo.onUserInfoUpdate");
                refreshView();
              }
            }, new UserSceneType(4, 0L)), "forceRefreshUserInfo");
          }
        }
      };
      ContactUtil.getUserByIdWithScene(new long[] { remoteId }, 4, 0L, callback);
    }

    /**
     * Path for addSource 100. It checks user validity, out-friend validity and the network, then
     * acceptance validity asynchronously; a result of 0 goes on to addOrEditRemark.
     */
    private void checkAndAcceptApplication()
    {
      if (!IFriends.get().checkUserValidity(this, this.contactInfo.mUser, null)) {
        return;
      }
      if (!IFriends.get().checkOutFriendValidity(this, this.contactInfo.mUser, null)) {
        return;
      }
      if (!NetworkUtil.isNetworkConnected())
      {
        ToastUtil.showToast(2131834023, 0);
        return;
      }
      IFriends.get().checkAcceptApplicationValidity(this, this.contactInfo.mUser, new AcceptApplicationCallback()
      {
        public void onValidityChecked(int result)
        {
          if (result == 0) {
            addOrEditRemark();
          }
        }
      });
    }

    /**
     * Logs the department-hidden state and redraws; updateUserInfo reaches refreshView through
     * here.
     */
    private void refreshChatRights() {
      Logger.d("ContactDetailActivity", new Object[]{"refreshChatRights", "mIsDepartmentHidden", Boolean.valueOf(isDepartmentHidden())});
      refreshView();
    }

    /**
     * Fades the avatar guide bubble out over 400 ms and hides it when the fade ends. A view that
     * is already gone, or a fade already started, returns early. The guide view must exist in the
     * layout.
     */
    private void hideSeeRtxAvatarGuide()
    {
      Logger.v("ContactDetailActivity", new Object[]{"hideSeeRTXAvatarGuideBubble"});
      final View guideView = findViewById(2131303423);
      if (guideView.getVisibility() == View.GONE) {
        return;
      }
      if (this.isCorpInfoUpdated) {
        return;
      }
      AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
      fadeOut.setDuration(400L);
      fadeOut.setFillEnabled(true);
      fadeOut.setFillBefore(false);
      fadeOut.setFillAfter(true);
      fadeOut.setAnimationListener(new Animation.AnimationListener()
      {
        public void onAnimationEnd(Animation animation) {
          guideView.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation)
        {
        }

        public void onAnimationStart(Animation animation)
        {
          isCorpInfoUpdated = true;
        }
      });
      guideView.startAnimation(fadeOut);
    }

    /**
     * Opens the CRM detail configured for contacts, after usage reports. Type 1 opens the URL in a
     * web view with the contact's vid. Type 2 reads the friend's multi-data, converts the vid to
     * an open id and launches the applet. Parse failures are logged and other errors ignored.
     */
    private void loadCrmDetail() {
        SS.reportCountWithVid(SS.EmCountReportItem.DIY_PROFILE_CONTACT, 1, this.contactId);
        SS.reportCount(SS.EmCountReportItem.DIY_PROFILE_USER, 1);
        final WwOpenapi.CorpAppAttrInfo crmInfo = ContactManager.getWechatContactCrmInfo();
        if (crmInfo == null) {
            return;
        }
        if (crmInfo.type == 1) {
            if (crmInfo.urlInfo != null) {
                String url = StringUtil.resolveUrl(crmInfo.urlInfo.url);
                JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
                param.url = url;
                param.externalVid = this.contactId;
                Intent intent = JsWebLauncher.buildWebIntent(this, param);
                ResourceUtil.startActivity(intent);
                return;
            }
            return;
        }
        if (crmInfo.type == 2 && crmInfo.appletInfo != null) {
            ContactService.getService().GetFriendMultiData(this.contactId, new ICommonResultDataCallback() {
                public void onResult(int errCode, byte[] multiData) {
                    if (errCode == 0 && multiData != null) {
                        try {
                            Contact.MultiData data = Contact.MultiData.parseFrom(multiData);
                            Contact.MultiDataContact multiDataContact = Contact.MultiDataContact.parseFrom(data.content);
                            // Bit 256 of the multi-data flag is passed on as the applet's mark
                            // flag.
                            final boolean isFromPuppet = (multiDataContact.flag & 256) > 0;
                            IOpenApi.get().TransferExternalVidToOpenId(ContactDetailActivity.this.contactId, OpenIdUtil.formatCorpId(MK.service(IAccount.class).getCorpId()), new Callback3<String>() {
                                @Override
                                public void call(String openId) {
                                    ContactDetailActivity.this.launchApplet(ContactDetailActivity.this.contactId, openId, isFromPuppet, crmInfo.appletInfo);
                                }
                            });
                            return;
                        } catch (Exception e) {
                            Logger.e("ContactDetailActivity", "onCrmDetail->GetFriendMultiData", e);
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * The first call shows a confirm dialog and marks the tip as shown straight away, so a
     * cancelled dialog is not shown again either. Later calls go straight to doPstnCall.
     */
    private void confirmPstnCall() {
        if (ConfigFactory.isPstnCallTipShown()) {
            doPstnCall();
            return;
        }
        DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131830101), (String) null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ContactDetailActivity.this.doPstnCall();
                        return;
                    default:
                        return;
                }
            }
        });
        ConfigFactory.setPstnCallTipShown(true);
    }

    /**
     * Places a PSTN call when enabled; otherwise a dialog offers the VoIP flow.
     */
    private void doPstnCall() {
        if (IPstn.get().isPstnEnabled()) {
            IPstn.get().doCallPstn(this, this.contactInfo.mUser, this.sceneType, 0, "");
            return;
        }
        DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131830107), (String) null, ResourceUtil.getString(2131833383), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ContactDetailActivity.this.prepareVoipCall();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Shows the mobile alert 200 ms later with displayName, for pages opened with showDeptBtn on a
     * user other than the login user.
     */
    private void scheduleDelayedRefresh() {
        if (this.isFromChat2 && !IConversation.get().isSelf(this.contactId)) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ContactDetailActivity.this.showMobileAlert(ContactDetailActivity.this.displayName);
                }
            }, 200L);
        }
    }

    /**
     * Uploads remark info built from the scanned business card. On success with contactInfoWx
     * extras present, the user is refreshed, both extras are replaced by the built ones and the
     * view is redrawn.
     */
    private void scanBusinessCard() {
        ScanBusinessCardActivity.buildRemarkInfoWithCallback(this.params.businessCard, this.contactInfo.mUser, false, new ScanBusinessCardActivity.RemarkInfoCallback() {
            @Override
            public void onRemarkInfoBuilt(Contact.ContactRemarkInfo contactRemarkInfo, final WwUser.UserExtras extras, final WwUser.UserExtras basicExtras) {
                ContactManager.updateContactRemarkInfoByScanCard(ContactDetailActivity.this.contactInfo.mUser, contactRemarkInfo, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String uid) {
                        boolean refresh = errCode == 0 && ContactDetailActivity.this.contactInfo.mUser.getInfo() != null && ContactDetailActivity.this.contactInfo.mUser.getInfo().extras != null && ContactDetailActivity.this.contactInfo.mUser.getInfo().extras.contactInfoWx != null;
                        if (refresh) {
                            ContactDetailActivity.this.contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(ContactDetailActivity.this.contactInfo.mUser);
                            ContactDetailActivity.this.contactInfo.mUser.getInfo().extras = extras;
                            ContactDetailActivity.this.contactInfo.mUser.getInfo().extras.contactInfoWx.extras = basicExtras;
                            ContactDetailActivity.this.refreshView();
                        }
                    }
                }, false);
            }
        });
    }

    /**
     * Adding is allowed for corps verified for interflow, and for education corps that are not
     * over 200 members when a contact is shown.
     */
    private boolean checkCanAddFriend() {
        Logger.v("ContactDetailActivity", "checkCanAddFriend");
        boolean can_add_friend = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !IMsg.get().IsOver200Member() && this.contactInfo != null) {
            can_add_friend = true;
        }
        Logger.v("ContactDetailActivity", "checkCanAddFriend", Boolean.valueOf(can_add_friend));
        return can_add_friend;
    }

    /**
     * Opens the chat with the contact after usage reports. The page finishes when the chat starts
     * (error 0) or on error type 6.
     */
    private void openMessageList() {
        if (this.contactInfo != null && IFriends.get().isWorkMate(this.contactInfo.mUser)) {
            SS.reportAction(78502730, "ExternalContact_myColleague_send", 1);
        }
        if (ContactManager.isWechatStrangerCommunicable(this.contactInfo) && this.isFromChat) {
            SS.reportActionByVid(78502730, "ExternalContact_wx_profile_msg", 1);
        }
        if (this.contactInfo != null) {
            IMsg.get().startActivityByUser_MessageListActivity(this.contactInfo.mUser, new ConversationCallback() {
                @Override
                public void onResult(int errType, String data) {
                    IConversation.get().checkConversationErrorCode(ContactDetailActivity.this, errType, data, new Object[]{false, new User[]{ContactDetailActivity.this.contactInfo.mUser}});
                    if (errType == 0 || errType == 6) {
                        ContactDetailActivity.this.finish();
                    }
                }
            }, true, 1);
        }
    }

    /**
     * VoIP flow after the permission check. isExternal starts as isDataLoaded; before loading it
     * is recomputed from the temp conversation's corp against the login corp. A removed member of
     * a single chat stops the call, and a failed check leaves the call allowed. External calls
     * need out friends allowed in the corp; then a voice/video picker starts the call.
     */
    private void startVoipCall() {
        boolean isExternal = this.isDataLoaded;
        if (!this.isDataLoaded) {
            try {
                TempConversation tempConv = IConversation.get().getTemp(this.contactInfo.mUser);
                long currentUserCorpId = tempConv.getCorpId();
                long currentSelfVid = MK.service(IAccount.class).getCorpId();
                isExternal = currentUserCorpId != currentSelfVid;
                OtherMemberDeletedCallback callback = IVoip.get().buildOnCheckOtherMemberDeletedCallback(this, 0);
                if (tempConv.isSingleConversation()) {
                    boolean isDeleted = callback.checkDeleted(tempConv, isExternal);
                    if (isDeleted) {
                        return;
                    }
                }
            } catch (Exception e) {
                // a failed check leaves the call allowed
            }
        }
        if (isExternal && !IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131833618), (String) null, ResourceUtil.getString(2131823994), (String) null, (DialogInterface.OnClickListener) null);
            return;
        }
        if (IVoip.get().shouldExceptionInterruptOutCall(this)) {
            return;
        }
        ListMenuDialog.ListItemClickListener listItemClickListener = new ListMenuDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                if (listItem == null) {
                    return;
                }
                // Any item other than voice counts as video.
                boolean accept = listItem.itemId != ListItemType.VOICE_CALL;
                SS.addCommonRecordByVid(78502713, accept ? "profile_video_voip" : "profile_voice_voip_", "1");
                SS.reportCount(SS.EmCountReportItem.SIGLE_PROFILE_FIRST_VOIP_CLICK, 1);
                List<Long> voipMemberList = new ArrayList<>();
                IAccount loginInfo = MK.service(IAccount.class);
                // Members are the login user's vid, then the contact's id. The lock type is 2 for
                // xid contacts and 1 otherwise, and the call starts only when the lock is
                // acquired.
                voipMemberList.add(Long.valueOf(loginInfo.getVid()));
                voipMemberList.add(Long.valueOf(ContactDetailActivity.this.contactInfo.mId));
                if (IVoip.get().acquireLocked(!User.isWeixinXidUser(ContactDetailActivity.this.contactInfo.mId) ? 1 : 2)) {
                    IVoip.get().outCall(ContactDetailActivity.this, 99L, IVoip.get().genInviteType(false, accept, VoipUtil_EmRemoteCtrl.NO), false, voipMemberList);
                }
            }
        };
        List<ListItem> list = new ArrayList<>();
        list.add(new ListItem(ResourceUtil.getString(2131833388), ListItemType.VOICE_CALL, 2131236515));
        list.add(new ListItem(ResourceUtil.getString(2131833393), ListItemType.VIDEO_CALL, 2131236503));
        DialogUtil.showListDialog(this, null, true, list, listItemClickListener);
    }

    private void prepareVoipCall() {
        // In a non-group conversation whose chat records disable chatting, the call is refused and
        // logged. Otherwise the conversation permission check runs, and success starts the VoIP
        // flow.
        if (this.conversationId != null && IConversation.get().getConversationItem(this.conversationId.getConversationLocalId()) != null && !IConversation.get().getConversationItem(this.conversationId.getConversationLocalId()).isGroup() && !IConversation.get().checkChatRecordChatEnable(this, this.conversationId.getConversationLocalId())) {
            Logger.t("ContactDetailActivity", "voipCall", "checkChatRecordChatEnable false");
        } else {
            IConversation.get().checkConversationPermission(this, ResourceUtil.toUserArray(this.contactInfo.mUser), new ConversationPermissionCallback() {
                @Override
                public void onConversationPermissionCheckedOk() {
                    ContactDetailActivity.this.startVoipCall();
                }
            });
        }
    }

    /**
     * With a contact watermark the list gets a background, and both the list and the card draw the
     * watermark text; otherwise both are cleared.
     */
    private void initWaterMask() {
        if (hasContactWatermark()) {
            String text = IMsg.get().getTextWatermark();
            Logger.d("ContactDetailActivity", "initWaterMask", "getTextWatermark", text);
            this.listView.setBackgroundResource(2131231831);
            this.listView.setWaterMask(text);
            this.infoCardView.setWaterMask(text);
            return;
        }
        this.listView.setBackgroundResource(0);
        this.listView.setWaterMask("");
        this.infoCardView.setWaterMask("");
    }

    /**
     * A hidden watermark window carrying the login vid, shown only in non-publish builds with the
     * watermark switch on.
     */
    private void initHiddenWaterMaskWindow() {
        Logger.d("ContactDetailActivity", "initHiddenWaterMaskWindow", "isPublish", AppConfig.isPublish(), "isOpenWaterMask", AppConfig.isOpenWaterMask);
        if (!AppConfig.isPublish() && AppConfig.isOpenWaterMask) {
            this.hiddenWaterMaskView = HiddenWaterMaskView.create(this);
            this.hiddenWaterMaskView.setVid(MK.service(IAccount.class).getVid());
            this.hiddenWaterMaskView.show();
        }
    }

    /**
     * A long press on the card opens action type 8 for the contact, and item clicks go to
     * cardClickListener. The container background follows the extra item count only when there is
     * no watermark.
     */
    private void initInfoCard() {
        this.infoCardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(ContactDetailActivity.this.sceneType);
                builder.setContactInfo(ContactDetailActivity.this.contactInfo);
                builder.setActionTypes(new int[]{8});
                DetailActionHelper.show(ContactDetailActivity.this, builder);
                return true;
            }
        });
        this.infoCardView.setOnItemClickListener(this.cardClickListener);
        if (!hasContactWatermark()) {
            this.infoCardView.setContainerBackground(getExtraItemCount());
        }
    }

    /**
     * Creates or reuses the adapter and makes this activity the list's click and long-click
     * listener. It routes adapter actions: 107 edits remarks and 119 colleague remarks (both with
     * request code 3), 118 opens tags and 117 the card scan.
     */
    private void initDetailListView() {
        if (this.contactInfo == null) {
            Logger.d("ContactDetailActivity", "initDetailListView", "null data");
            return;
        }
        this.crmPresenter = createDetailAdapter();
        Logger.o("ContactDetailActivity", "initDetailListView getDetailListAdapter", this.crmPresenter.getClass().getSimpleName());
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setAdapter(this.crmPresenter);
        this.crmPresenter.setActionListener(new ContactAdapter.ActionListener() {
            @Override
            public void onAction(int viewType, int type, int position) {
                if (107 == type) {
                    Intent intent = ContactRemarkEditActivity.buildIntent(ContactDetailActivity.this, ContactDetailActivity.this.contactInfo.mUser, ContactDetailActivity.this.mFriendTypeCome, ContactDetailActivity.this.isFromSearchResult(), false, (!ContactDetailActivity.this.isSummaryEnabled() || ContactDetailActivity.this.isCurrentUserCircleCorpUser2()) ? false : true, ContactDetailActivity.this.contactInfo.remarkEditData, false, false);
                    ResourceUtil.startActivityForResult(ContactDetailActivity.this, 3, intent);
                    return;
                }
                if (118 == type) {
                    ContactDetailActivity.this.openCustomerTagSetting();
                    return;
                }
                if (117 == type) {
                    ContactDetailActivity.this.openBusinessCardScan();
                } else if (119 == type) {
                    ContactRemarkColleagueEditActivity.start(ContactDetailActivity.this, ContactDetailActivity.this.contactInfo.mUser, 3);
                }
            }
        });
    }

    /**
     * Fills the settings flags. Loaded contacts get description rights unless they are workmates
     * (always for circle contacts), and recommending only for non-xid users. Unloaded contacts get
     * description unless unknown, recommend to contacts, and recommend onward when the corp allows
     * out friends. Tags need loaded, non-circle data and a corp or personal tag.
     */
    private void updateSettingDataHolder() {
        if (this.isDataLoaded) {
            if (isCurrentUserCircleCorpUser2()) {
                this.dataHolder.mCanAddDescription = true;
            } else {
                this.dataHolder.mCanAddDescription = !IFriends.get().isWorkMate(this.contactInfo.mUser);
            }
            this.dataHolder.mCanRecommendToContact = this.contactInfo.isWeixinXidUser() ? false : true;
            this.dataHolder.mCanRecommendToWechat = !this.contactInfo.isWeixinXidUser();
        } else {
            this.dataHolder.mCanAddDescription = !this.contactInfo.isUnknown();
            this.dataHolder.mCanRecommendToContact = true;
            if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                this.dataHolder.mCanRecommendToWechat = true;
            }
        }
        boolean canAddTag = false;
        if (this.isDataLoaded && !isCurrentUserCircleCorpUser2() && (ICustomerService.get().hasCorpTag() || ICustomerService.get().hasPersonTag())) {
            canAddTag = true;
        }
        this.dataHolder.mCanAddTag = canAddTag;
        this.dataHolder.isFromSearchAdd = isFromSearchResult();
        this.dataHolder.mFriendTypeCome = this.mFriendTypeCome;
        // The star flags mirror the current profile's settings for this contact.
        boolean isVip = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(this.contactInfo.mId);
        this.dataHolder.mIsVip = isVip;
        this.dataHolder.mIsStar = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(this.contactInfo.mId);
        boolean isPersonalUser = IConversation.get().getTemp(this.contactInfo.mUser).isPersonal();
        if (!isPersonalUser && !DepartmentService.getDepartmentService().IsLimitDisplayOrganization() && !isDepartmentHidden()) {
            this.dataHolder.mCanAddToPhone = true;
        }
        // Delete is offered for loaded non-circle contacts other than the login user. Otherwise
        // edit goes to creators, admins or the real creator of an app-created, unlicensed corp.
        if (this.isDataLoaded && !isCurrentUserCircleCorpUser2() && MK.service(IAccount.class).getCurrentVid() != this.contactInfo.mUser.getRemoteId()) {
            this.dataHolder.mCanDelete = true;
        } else if (IEnterpriseMgr.get().isCurrentCorpCreatedFromApp() && !IEnterpriseMgr.get().isCurrentCorpAuthLicence() && !isCurrentUserCircleCorpUser2() && MK.service(IAccount.class).getCurrentVid() != this.contactInfo.mUser.getRemoteId() && (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || IEnterpriseMgr.get().getCurrentRealCorpCreatorVid() == MK.service(IAccount.class).getVid())) {
            this.dataHolder.mCanEdit = true;
        }
        // Admins may also edit before the data loads when the corp is not app-created, is
        // licensed, or the contact is themselves.
        if ((!IEnterpriseMgr.get().isCurrentCorpCreatedFromApp() || IEnterpriseMgr.get().isCurrentCorpAuthLicence() || MK.service(IAccount.class).getCurrentVid() == this.contactInfo.mUser.getRemoteId()) && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && !this.isDataLoaded) {
            this.dataHolder.mCanEdit = true;
        }
    }

    /**
     * Stops with a dialog when the corp forbids out friends, and silently without a profile. When
     * the contact already has remark data, the remarks are saved directly and the result is
     * published on the remark topic. Otherwise the remark editor opens.
     */
    private void addOrEditRemark() {
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            IFriends.get().showNotAllowAddOutFriendDialog2(this);
            return;
        }
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        if (canApplyImmediately()) {
            showProgress(ResourceUtil.getString(2131824120));
            ContactRemarkEditActivity.refreshAndOperate(this.contactInfo.mUser, this.mFriendTypeCome, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String remarkName) {
                    ContactDetailActivity.this.dismissProgress();
                    // publish(topic, 0, errCode, 0, remarkName) arrives in onTPFEvent as code 0,
                    // arg1 errCode and data remarkName, and goes on to doPassFriendApply.
                    ResourceUtil.getEventCenter().publish("event_topic_add_friend_after_modify_remark", 0, errCode, 0, remarkName);
                }
            });
        } else {
            openRemarkEdit();
        }
    }

    /**
     * New list with circle entries first, then corp entries; null or empty lists are skipped.
     */
    private List<UserInfo.DepartmentEntry> combineDepartmentLists() {
        List<UserInfo.DepartmentEntry> ret = new ArrayList<>();
        if (ResourceUtil.sizeOf(this.circleDepartments) > 0) {
            ret.addAll(this.circleDepartments);
        }
        if (ResourceUtil.sizeOf(this.corpDepartments) > 0) {
            ret.addAll(this.corpDepartments);
        }
        Logger.d("ContactDetailActivity", "combineCircleAndCorpDeptList()", Integer.valueOf(ResourceUtil.sizeOf(this.circleDepartments)), Integer.valueOf(ResourceUtil.sizeOf(this.corpDepartments)));
        return ret;
    }

    /**
     * Shows the hint view, then fetches the contact's multi-data. When bit 512 of its flag is set,
     * the hint gets its text. Errors and parse failures are logged and leave the hint as it is.
     */
    private void showMultiDataTag() {
        if (this.hintView == null) {
            return;
        }
        this.hintView.setVisibility(View.VISIBLE);
        if (this.contactInfo.mUser == null) {
            return;
        }
        ContactService.getService().GetFriendMultiData(this.contactInfo.mUser.getRemoteId(), new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] multiData) {
                try {
                    if (errCode == 0) {
                        if (multiData != null) {
                            Contact.MultiDataContact multiDataContact = Contact.MultiDataContact.parseFrom(Contact.MultiData.parseFrom(multiData).content);
                            int flag = multiDataContact.flag;
                            if ((flag & 512) > 0 && ContactDetailActivity.this.hintView != null) {
                                ContactDetailActivity.this.hintView.setVisibility(View.VISIBLE);
                                ContactDetailActivity.this.hintView.setText(ResourceUtil.getString(2131829142));
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e("ContactDetailActivity", e);
                }
            }
        });
    }

    /**
     * Batch-requests holiday info for this contact; the callback does nothing with the result.
     */
    private void loadHolidayInfo2() {
        DepartmentService.getDepartmentService().batchGetHolidyInfo(new long[]{this.contactId}, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
            }
        });
    }

    /**
     * For an external contact with a real name in the params, that name becomes the settings
     * source tag.
     */
    protected void fillSettingParam(ContactDetailSettingActivity.Param param) {
      if(param == null)
        return;
      if(isExternalContact && !StringUtil.isEmpty(params.realName))
        param.sourceTag = params.realName;
    }

    /**
     * Copies one revealed field into the adapter's edit info: 3 alias, 4 English name, 5 phone
     * (also into contactInfo), 6 job, 7 general numbers, 8 corp address. Other types and info-less
     * users change nothing.
     */
    protected void fillSettingField(int type, User user) {
      if(user == null || user.getInfo() == null)
        return;
      switch(type) {
        case 3:
          crmPresenter.getEditInfo().alias = user.getInfo().alias;
          break;
        case 4:
          crmPresenter.getEditInfo().englishName = user.getEnglishName();
          break;
        case 5:
          crmPresenter.getEditInfo().phone = user.getInfo().phone;
          contactInfo.phoneNumber = user.getInfo().phone;
          break;
        case 6:
          crmPresenter.getEditInfo().job = user.getInfo().job;
          break;
        case 7:
          crmPresenter.getEditInfo().generalNumber = IConversation$_CC.get().getGeneralNumberUseComma(user);
          break;
        case 8:
          crmPresenter.getEditInfo().corpAddress = user.getUserCorpAddress();
          break;
      }
    }

    /**
     * Opens an inviter's profile. Index 0 with a positive user id opens that user. Otherwise the
     * inviter list is read and then refreshed for next time, and entry id opens when it exists and
     * is positive.
     */
    private void handleInvitorNameClick(int id) {
      SS.e(78502868, "profile_name_click", 1);
      if(contactInfo == null)
        return;
      long userId;
      if(id == 0 && contactInfo.getUserId() > 0L) {
        userId = contactInfo.getUserId();
        IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {

          @Override
          public void onResult(int errorCode, User[] users) {
            if (errorCode == 0 && users != null && users.length > 0)
              startWithDeptId(ContactDetailActivity.this , users[0] , -1L , new UserSceneType(11, 0L));
          }
        };
        ContactUtil.getUserByIdWithScene(new long[]{ userId}, 4, 0L, iGetUserByIdCallback);
        return;
      } else {
        List<Long> list = contactInfo.getInviterIds();
        contactInfo.refreshInviterIds();
        Logger.d("ContactDetailActivity", "handleInvitorNameClicked()", list == null ? "null" : list.size());
        // Example: with a list of one inviter and id 1, size > id fails, so nothing opens.
        if(list != null && list.size() > 0 && list.size() > id) {
          userId = list.get(id).longValue();
          if(userId > 0L) {
            IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {

              @Override
              public void onResult(int errorCode, User[] users) {
                if (errorCode == 0 && users.length > 0) {
                  startWithDeptId(ContactDetailActivity.this, users[0], -1L, new UserSceneType(11, 0L));
                }
              }
            };

            ContactUtil.getUserByIdWithScene(new long[] { userId }, 4, 0L, iGetUserByIdCallback);
          }

        }
      }

    }

    /**
     * Takes over the 256 button when the scene type is 22 or an inherit result is pending:
     * dealSwitchInherit runs and true is returned. A null scene type returns false. initData
     * rewrites scene 22 to 11 and sets hasPendingResult, so that case gets here through the flag.
     */
    private boolean handleInheritSwitch(int addSource) {
      UserSceneType userSceneType = sceneType;
      if(userSceneType == null)
        return false;

      if(userSceneType.getSceneType() != 22 && !hasPendingResult)
        return false;
      IMsg$_CC.get().dealSwitchInherit(this, sceneType.getId(), contactInfo.mUser);
      return true;
    }

    /**
     * Refetches the login user's info with scene 7, stores it and runs the Runnable. Without a
     * pending login user nothing happens, and the Runnable is not run.
     */
    private void refreshSelfUserInfo(final Runnable run) {
      if(pendingUserInfo == null || pendingUserInfo.mUser == null)
        return;
      UserInfo.UserInfoCallback userInfoCallback = new UserInfo.UserInfoCallback() {
        @Override
        public void onResult(User userCached, UserInfo contactUserInfo) {
          pendingUserInfo = contactUserInfo;

          if(pendingUserInfo != null) {
            Logger.t("ContactDetailActivity", "forceRefreshSelfUserInfo()", pendingUserInfo);

          }

          if(run != null)
            run.run();
        }
      };
      UserSceneType userSceneType = new UserSceneType(7, 0L);
      UserInfo.refreshUserInfo(pendingUserInfo.mUser, userInfoCallback, userSceneType);
    }

    /**
     * Refetches the login user's info. When the detail view exists, it stores the result and posts
     * a view update through a Handler on the current thread.
     */
    private void loadSelfUserInfo() {
      MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
        @Override
        public void onResult(User user, UserInfo userInfo) {
          if(detailFragment != null) {
            pendingUserInfo = userInfo;
            if(detailFragment != null) {
              new Handler().post(new Runnable() {
                @Override
                public void run() {
                  ContactDetailFragment fragment = detailFragment;
                  UserInfo loginUserInfo = pendingUserInfo;
                  boolean isWeixinXidUser;
                  if(contactInfo == null) {
                    isWeixinXidUser = false;
                  } else {
                    isWeixinXidUser = contactInfo.isWeixinXidUser();
                  }
                  fragment.setLoginUserInfo(loginUserInfo, isWeixinXidUser);
                }
              });
            }
          }
        }
      }, true);
    }

    // Lazily inflates the detail view and binds the login user and the shown contact to it.
    private ContactDetailFragment getDetailFragment(boolean create) {
      // Inflates the stub only on request and only once; with create false it returns null until
      // then. The new view gets this activity as callback and host, plus the login and contact
      // info.
      if(detailFragment == null && create) {
        detailFragment = (ContactDetailFragment) ViewUtils.inflateStub(getWindow().getDecorView(), 2131305310, 2131299911);
        detailFragment.setCallback(this);
        detailFragment.setActivity(this);
        ContactDetailFragment fragment = detailFragment;
        UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
        UserInfo info = contactInfo;
        boolean isWeixinXidUser;
        if(info == null) {
          isWeixinXidUser = false;
        } else {
          isWeixinXidUser = info.isWeixinXidUser();
        }
        fragment.setLoginUserInfo(loginUserInfo, isWeixinXidUser);
        detailFragment.setContactInfo(contactInfo);
      }
      return detailFragment;
    }

    /**
     * Alias of getDetailFragment.
     */
    private ContactDetailFragment ensureProfileCardView(boolean create) { return getDetailFragment(create); }

    private void setInviteButtonVisible(boolean visible) {
      infoCardView.setInviteBtnVisibility(visible);
    }

    // A user attribute of 32768 marks the user; a missing user counts as marked.
    private boolean isUserFlagSet(User user) {
      // A negative attribute gives false whatever its bits.
      if(user == null)
        return true;
      long bitset = user.getUserAttr();
      return bitset >= 0L && ResourceUtil.hasFlag(bitset, 32768L);
    }

    /**
     * Call sheet with only a phone number, scene 1 and no contact info.
     */
    public static void showCallDialog(Activity activity, UserSceneType userSceneType, String phone) {
      showCallActionSheet(activity, userSceneType, phone, 1, null);
    }

    /**
     * Sends the add request (operation 2) with the footer count, and the result goes to
     * doPassFriendApply. Without a profile it does nothing.
     */
    private void addOutFriend(User user) {
      if(!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend()) {
        IFriends$_CC.get().showNotAllowAddOutFriendDialog2(this);
        return;
      }

      if(MK.service(IAccount.class).isProfileExist()) {
        ContactService.getService().OperateContact(2, "", user,
                getFooterCount(), false, true, 0,
                new ICommonStringCallback() {
                  @Override
                  public void onResult(int errorCode, String result) {
                    doPassFriendApply(errorCode, result);
                  }
                });
      }
    }

    private static boolean isCurrentUserCircleCorpUser(User user) {
      return ContactAdapter.isCurrentUserCircleCorpUser(user);
    }

    /**
     * Loads circle and corp-group department chains for circle-corp contacts. A null contact
     * reports -1. For other contacts nothing runs and the callback is not called. The circle and
     * group lookups are separate, so both may call the callback, and an error or empty result
     * skips it.
     */
    private void updateCircleCorpInfo(final Callback3<Integer> callback) {

      if(contactInfo == null) {
        if(callback != null)
          callback.call(-1);
        return;
      }

      if(isCurrentUserCircleCorpUser2()) {
        final User userCached = contactInfo.mUser;
        Logger.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed()", CorpService.getService().IsExistInCircle(userCached), CorpGroupService.getService().IsExistInGroup(userCached));

        if(CorpService.getService().IsExistInCircle(userCached)) {
          CorpService.getService().GetCircleDepartmentsForUser(contactInfo.mId, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] departments) {
              Logger.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed() --> GetCircleDepartmentsForUser()", errorCode, ResourceUtil.toLogString(departments));

              if(errorCode == 0 && departments != null && departments.length > 0) {
                long[] deptIds = new long[departments.length];
                for(int i = 0; i < departments.length; ++i) {
                  deptIds[i] = departments[i].getInfo().remoteId;
                }
                loadParentDepartmentChains(departments, false, callback);

                return;
              }

            }
          });
        }

        if(CorpGroupService.getService().IsExistInGroup(userCached)) {
          DepartmentService.getDepartmentService().GetUserDepartments(userCached, new IGetUserDepartmentsCallback() {

            @Override
            public void onResult(int errorCode, Department[] departments) {
              Logger.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed() --> GetUserDepartments()", errorCode, ResourceUtil.toLogString(departments));

              if(errorCode == 0 && departments != null && departments.length > 0) {
                long[] deptIds = new long[departments.length];
                for(int i = 0; i < departments.length; ++i) {
                  deptIds[i] = departments[i].getInfo().remoteId;
                }
                loadParentDepartmentChains(departments, true, callback);
                return;
              }
            }
          });
        }
      }
    }

    /**
     * Opens the external profile's URL with its name as the title; missing info is logged.
     */
    private void seeExternalUrl(ContactDetailItem item) {
      String urlString;
      String titleString;
      if(item.externalProfile == null || item.externalProfile.urlInfo == null) {
        Logger.e("ContactDetailActivity", "onSeeExternalUrl info == null");
        return;
      }

      urlString = StringUtil.nullToEmpty(item.externalProfile.urlInfo.url);
      titleString = StringUtil.nullToEmpty(item.externalProfile.urlInfo.name);
      JsWebLauncher.startWebActivityDefault(this, titleString, urlString);
    }

    /**
     * Launches the mini program from the external profile's app info with scene 1120 and no
     * callback; missing info is logged.
     */
    private void seeExternalApp(ContactDetailItem item) {
      String userName;
      String param;
      String version;
      int pkgType = 0;

      if (item.externalProfile == null || item.externalProfile.appInfo == null) {
        Logger.e("ContactDetailActivity", "onSeeExternalApp info == null");
        return;
      }

      userName = StringUtil.nullToEmpty(item.externalProfile.appInfo.username);
      param = StringUtil.nullToEmpty(item.externalProfile.appInfo.appId);
      version = StringUtil.nullToEmpty(item.externalProfile.appInfo.pagePath);
      int scene = 1120;
      int flag = 0;

      IWxAppApi$_CC.get().AppBrandLauncher_launch(this, userName, param, version, pkgType, flag, scene, IdKey_78503230.FromScene.PROFILE, null);
    }

    /** Shows or hides the role line of the inviter summary. */
    protected void updateRoleVisibility(boolean isVisible) {
      positionTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the inviter summary; an empty name hides it. The second argument goes into the second
     * line through a format string. jobRole 2 and 1 pick their texts and any other value a third.
     * updateInvitorInfo passes 0 for one inviter, 2 for multi-inviter and 1 otherwise.
     */
    private void bindContactInfo(String username, String companyName, int jobRole) {
      if(emptyView != null && nameTextView != null) {
        if(StringUtil.isEmpty(username)){
          emptyView.setVisibility(View.GONE);
        } else {
          nameTextView.setText(username);
          if(!StringUtil.isEmpty(companyName)) {
            deptTextView.setText(ResourceUtil.getString(2131833354, new Object[] {companyName}));
            deptTextView.setVisibility(View.VISIBLE);
          } else {
            deptTextView.setVisibility(View.GONE);
          }

          if(jobRole == 2) {
            positionTextView.setText(2131823980);
          } else if(jobRole == 1) {
            positionTextView.setText(2131824127);
          } else {
            positionTextView.setText(2131823911);
          }

          updateRoleVisibility(true);
          emptyView.setVisibility(View.VISIBLE);

          nameTextView.setOnClickListener(clickListener);
          deptTextView.setOnClickListener(clickListener);
        }
      }
    }

    /**
     * Clears both star states, returns result 1 to the caller and finishes; used when the settings
     * screen reports a delete.
     */
    private void onDelete() {
      setImportantContactState(false);
      setStarContactState(false);
      setResult(1);
      finish();
    }

    /**
     * Stores the important flag and redraws only when the setter returns true; the usage report is
     * sent either way.
     */
    private void setImportantContactState(boolean state) {
      if(IFriends$_CC.get().setImportantContact(contactInfo.mId, state)) {
        refreshView();
        refreshDetailData();
      }

      if(state) {
        SS.e(78502137, "add_keyman", 1);
      } else {
        SS.e(78502137, "del_keyman", 1);
      }
    }

    private void setStarContactState(boolean state) {
      if(IFriends$_CC.get().setStarContact(contactInfo.mId, state)) {
        refreshView();
        refreshDetailData();
      }

      if(state) {
        SS.e(78503225, "set_star_people", 1);
      } else {
        SS.e(78503225, "remover_star_people", 1);
      }
    }

    /**
     * Flips the new-style star when the wanted state differs from the stored one; a null state
     * flips it unconditionally.
     */
    private void toggleStarNew(Boolean state) {
      boolean isfriendStarNew = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(contactInfo.mId);
      if(state == null || isfriendStarNew != state.booleanValue()) {
        setStarContactState(!isfriendStarNew);
      }
    }

    /**
     * Uses the direct PSTN screen with the contact's details when it is enabled and a user exists;
     * otherwise shows the call sheet with scene 3.
     */
    private void startPstnCall(ContactDetailItem item) {
      if(IEnterpriseMgr$_CC.get().isPstnDirectCallEnabled() && contactInfo != null && contactInfo.mUser != null) {
        IPstn$_CC.get().openPstnCallActivity(this, contactInfo.mUser.getDisplayName(false), contactInfo.mUser.getHeadUrl(), item.phoneNumber, contactInfo.mUser.getJob(), contactInfo.mUser.getRemoteId(), contactInfo.mUser.getInfo().attr, contactInfo.mUser.getExtraAttr2(), 2, sceneType, null);
        return;
      } else {
        showCallActionSheet(this, sceneType, item.phoneNumber, 3, contactInfo);
        return;
      }
    }

    /**
     * Department tap for partner users: fetches the parent chain and opens the contact list.
     * fromType is 0 only when display is allowed and the login user is not a partner.
     * onDetailItemClick sends only partner users here, so on that path fromType comes out 2.
     * maxCount is the chain length.
     */
    private void handleDepartmentClick(Department dept) {
      if(dept == null)
        return;

      DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
      IGetParentDepartmentsChainCallback iGetParentDepartmentsChainCallback = new IGetParentDepartmentsChainCallback() {
        @Override
        public void onResult(int errorCode, Department[] departments) {
          Logger.d("ContactDetailActivity", "handleDepartmentItemClickedForTencentPartener()-->GetParentDepartmentsChain()-->result:", errorCode, departments == null ? "null" : departments.length);
          if(errorCode == 0 && departments != null && departments.length > 0) {
            List<Department> parentDepartments = new ArrayList<>();
            for (Department department : departments) {
              parentDepartments.add(department);
              if (department.getRemoteId() == MK.service(IAccount.class).getRootDepartmentId()){
                IEnterpriseMgr$_CC.get().isTencent();
              }
              if (isLevelOneDepartment(department)) {
                isInDeptMapCache(department);
              }
            }

            ContactListActivity_Params params = new ContactListActivity_Params();
            params.mode = 7;
            params.scene = 0;
            params.fromType = (isDisplayAllowed() && !MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) ? 0 : 2;
            params.maxCount = parentDepartments.size();
            Logger.d("ContactDetailActivity", "handleDepartmentItemClickedForTencentPartener()-->GetParentDepartmentsChain()", params.fromType, params.maxCount);
            ContactDetailActivity activity = ContactDetailActivity.this;
            activity.startActivity(ContactListActivity.newIntent(activity, dept, params));
          }
        }
      };
      departmentService.GetParentDepartmentsChain(dept, iGetParentDepartmentsChainCallback);
    }

    /**
     * Level 1 in the department extras; missing data gives false.
     */
    private boolean isLevelOneDepartment(Department department) {
      return department != null && department.getInfo() != null && department.getInfo().extras != null && department.getInfo().extras.level == 1;
    }

    /**
     * True when any list in the logic-user department cache contains the department; a null cache
     * or department gives false.
     */
    private boolean isInDeptMapCache(Department d) {
      Map deptMap = IEnterpriseMgr$_CC.get().getLogicUserDeptMapCache(false);
      if(deptMap != null && d != null) {
        Iterator iterator = deptMap.keySet().iterator();
        while(iterator.hasNext()) {
          Object key = iterator.next();
          List departments = (List)deptMap.get(key);
          if(departments.contains(d)) {
            return true;
          }
        }
        return false;
      } else{
        return false;
      }
    }

    // Sizes the list view so that all of its items are shown without scrolling.
    public static void fixListViewHeight(ListView listView) {
      // Measures every item unconstrained and sets the list height to their sum plus the dividers
      // between them, so the list shows every row. Example: items of 40, 50 and 60 px with a 1 px
      // divider give 152. The height is rewritten only when it differs from the sum without
      // dividers.
      ListAdapter listAdapter = listView.getAdapter();
      View listItem = null;
      int totalHeight = 0;

      for(int i = 0; i < listAdapter.getCount(); ++i) {
        listItem = listAdapter.getView(i, null, listView);
        int currHeight=0;
        if(listItem != null) {
          listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
          currHeight = listItem.getMeasuredHeight();
        }
        totalHeight += currHeight;
        Logger.t("HEIGHT" + i, "currHeight: ", currHeight, "total:", String.valueOf(totalHeight));
      }

      ViewGroup.LayoutParams params = listView.getLayoutParams();
      if(params.height != totalHeight) {
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        Logger.v("ContactDetailActivity", "ContactDetailActivity.getTotalHeightofListView", "!!!!!!!! height changed! setLayoutParams !!!!!!!!");
      }
    }

    /**
     * Opens the parents list for the item's party.
     */
    private void openSchoolParents(ContactDetailItem item) {
      SchoolNode schoolNode = SchoolNode.NewSchoolNode();
      schoolNode.setParty(item.party);
      ResourceUtil.startActivitySafely(this, IHomeSchool$_CC.get().obtainIntent_HomeSchoolStudentParentsListActivity(this, schoolNode));
    }

    /**
     * Sends an invite notice (type 1) to the given ids after three reports; null or empty arrays
     * do nothing. The toast is shown whatever error code comes back.
     */
    private void sendInviteNotify(long[] uids) {
      if(uids == null || uids.length <= 0)
        return;
      SS.f(78502730, "contact_noJoin_profile_invite", 1);
      SS.f(78502730, "contact_singleInvite_profile_manage", 1);
      SS.f(78502730, "contact_singleInvite_profile", 1);

      ISuccessCallback iSuccessCallback = new ISuccessCallback() {
        @Override
        public void onResult(int errorCode) {
          Logger.t("ContactDetailActivity", "doSendImportInviteNotify()-->onResult():", errorCode);
          ToastUtil.showWithIcon(ResourceUtil.getString(2131824184), 2131234364);
        }
      };

      ContactService.getService().SendNotifyToContacts(uids, 1, iSuccessCallback);
    }

    /**
     * Flips the important flag when the wanted state differs from the stored one; null flips it
     * unconditionally.
     */
    private void toggleContactStar(Boolean state) {
      boolean isStar = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(contactInfo.mId);
      if(state == null || isStar != state.booleanValue()) {
        setImportantContactState(!isStar);
      }
    }

    /**
     * Starts InviteFriendFromWx and shows a toast on success. The user is only checked for null;
     * it is not passed on.
     */
    private void inviteFriendFromWx(User user) {
      if(user == null)
        return;
      InviteFriendCallback callback = new InviteFriendCallback() {
        @Override
        public void onResult(int errorCode, Object strUrl) {
          if(errorCode == 0) {
            ToastUtil.showWithIcon(ResourceUtil.getString(2131827302), 2131234364);
          }
        }
      };

      IFriends$_CC.get().InviteFriendFromWx(this, callback);
    }

    /**
     * Cancels the user's pending invite. Success needs both codes to be 0. The invite key's hash
     * then removes the invited member, a department-updated event with code 110 is sent, and the
     * page finishes. Failures show the server message or a default, and any Throwable there is
     * ignored.
     */
    private void cancelInvite(User user) {
      ContactService.getService().CancelInviteContact(user.getRemoteId(), new ICancelInviteContactCallback() {
        @Override
        public void call(int errorCode, int result, String errorMessage, String inviteKey) {
          if(errorCode == 0 && result == 0) {
            if(!StringUtil.isEmpty(inviteKey)) {
              IRedenvelope$_CC.get().ItilDelInvitedMember(inviteKey.hashCode());
            }
            ToastUtil.show(ResourceUtil.getString(2131830786), 3);
            ResourceUtil.getEventCenter().notifyEvent("event_topic_department_updata", 110, 0, 0, null);
            ContactDetailActivity.this.finish();
          } else {
            try {
              Logger.t("ContactDetailActivity", "CancelInviteContact", errorCode, result);
              if(!StringUtil.isEmpty(errorMessage)) {
                ToastUtil.show(errorMessage, 3);
              } else {
                ToastUtil.show(ResourceUtil.getString(2131830785), 3);
              }
            } catch (Throwable e) {}
          }
        }
      });
    }

    /**
     * Stores the fetched job title and redraws the summary.
     */
    private void updateJobTitle(User user) {
      jobTitle = user.getInfo().job;
      updateSummaryView();
    }

    private boolean isMobileFilterOn(User user) {
      if(user == null)
        return false;
      return user.isUserMobileFilterModeOn();
    }

    /**
     * Shows an alert with the given text, or a default when it is empty, after a usage report.
     */
    private void showMobileAlert(String mobileProblem) {
      SS.reportCount(SS.EmCountReportItem.MOBILE_CLICK2SEE_ALERT, 1);
      String content = mobileProblem;
      if(StringUtil.isEmpty(mobileProblem)) {
        content = ResourceUtil.getString(2131830105);
      }
      DialogUtil.showAlert(this, content, null, ResourceUtil.getString(2131824089), null);
    }

    /**
     * Opens the friend-add verification screen. The FriendAddType combines the friend type with
     * the Intent's source type (-1 if absent) and flag (0 if absent), and isFromChat becomes flag
     * 2. A null class uses IFriends' default, and any Throwable is ignored.
     */
    protected final void startFriendAddVerify(User user, Class<? extends Activity> verifyActivityClass)
    {
      SS.report(SS.EmCountReportItem.EXTERNAL_PROFILE_ADD_ALL, 1);
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_key_from_conversation", conversationId);
      bundle.putInt("extra_key_from_page", 1);
      if (verifyActivityClass == null) {
        verifyActivityClass = IFriends.get().getFriendAddVerifyActivityClass();
      }
      try
      {
        IFriends friends = IFriends.get();
        int friendTypeCome = mFriendTypeCome;
        int addSourceType;
        if (addType == null) {
          addSourceType = -1;
        } else {
          addSourceType = addType.mSourceType;
        }
        int addSubSourceType;
        if (addType == null) {
          addSubSourceType = 0;
        } else {
          addSubSourceType = addType.mFlag;
        }
        FriendAddType friendAddType = new FriendAddType(friendTypeCome, addSourceType, addSubSourceType);
        int searchType = mSearchType;
        int fromChatFlag;
        if (isFromChat) {
          fromChatFlag = 2;
        } else {
          fromChatFlag = 0;
        }
        friends.startFriendAddVerifyActivity(this, verifyActivityClass, user, friendAddType, searchType, 1, fromChatFlag, bundle);
      }
      catch (Throwable e) {}
    }

    /**
     * Mail to the row's value, addressed with the contact's receiver name.
     */
    protected void sendMail(ContactDetailItem item)
    {
      IMail.get().checkAndSendMail(this, contactInfo.getMailReceiverName("", false, false), item.value);
    }

    // Editable unless the loaded contact is not from source 4 and chatting is not allowed, or info items are hidden
    protected boolean isEditable()
    {
      // Example: loaded data, addSource 1 and no chat permission give false. Unloaded data gives
      // true unless item 4194304 is hidden.
      return ((!isDataLoaded) || (addSource == 4) || (canChatWithUser())) && (!isDetailItemHidden());
    }

    /**
     * Button 1 gets its icon. Button 8 (settings) gets an icon when editable and is cleared
     * otherwise.
     */
    protected void initTopBar()
    {
      mTopBarView.setButton(1, 2131236417, null);
      if (isEditable()) {
        mTopBarView.setButton(8, 2131236441, 0);
      } else {
        mTopBarView.setButton(8, 0, 0);
      }
      mTopBarView.setOnButtonClickedListener(this);
      if (mTopBarView != null) {
        onTopBarReady(mTopBarView);
      }
    }

    protected void onTopBarReady(TopBarView topBarView) {}

    /**
     * The text of button 2 depends on whether the contact is a served customer and, for served
     * customers, on the education industry. Button 8 is cleared when items are hidden, set when
     * editable, and otherwise left as it was.
     */
    protected void updateTopBarButtons()
    {
      if (mTopBarView != null)
      {
        String defaultText = ResourceUtil.getString(isServedCustomer() ? 2131824659 : 2131824196);
        String buttonText = defaultText;
        if (isServedCustomer())
        {
          buttonText = defaultText;
          if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            buttonText = ResourceUtil.getString(2131828726);
          }
        }
        mTopBarView.setButton(2, 0, buttonText);
        if (isDetailItemHidden()) {
          mTopBarView.setButton(8, 0, 0);
        } else if (isEditable()) {
          mTopBarView.setButton(8, 2131236441, 0);
        }
        onTopBarReady(mTopBarView);
      }
    }

    /**
     * Pushes params and contact data into the adapter and resizes the list. Hidden items or a
     * missing user bind null. Otherwise friend source, source text, department entries and the
     * real name are set before binding.
     */
    protected final void refreshDetailData()
    {
      ContactAdapter presenter = crmPresenter;
      if (presenter != null)
      {
        presenter.setShowOperations(params.showOperations);
        crmPresenter.setExtraInfo(params.extraInfo);
        // Mask the contact's info for others when no real name is given and security rules apply
        boolean masked;
        if ((!IConversation.get().isSelf(contactId)) && (StringUtil.isEmpty(params.realName)) && ((IEnterpriseMgr.get().isMobileSecurityMode()) || (ContactUtil.isRestrictedUser(contactInfo.mUser)))) {
          masked = true;
        } else {
          masked = false;
        }
        isInfoMasked = masked;
        crmPresenter.setDisplayFlags(isInfoMasked, isBriefMode);
        if (!StringUtil.isEmpty(params.positionText)) {
          crmPresenter.getBinding().positionText = params.positionText;
        }
        if (!StringUtil.isEmpty(params.departmentText)) {
          crmPresenter.getBinding().departmentText = params.departmentText;
        }
        ContactAdapter adapter = crmPresenter;
        if (adapter instanceof ContactSummaryAdapter) {
          ((ContactSummaryAdapter) adapter).setSummaryText(getSummaryText());
        }
        UserInfo info = contactInfo;
        if ((info != null) && (info.mUser != null) && (!isDetailItemHidden()))
        {
          crmPresenter.setFriendSource(mFriendTypeCome, mSearchType);
          crmPresenter.setSourceDescription(getSourceDescription());
          contactInfo.setExtraItems(combineDepartmentLists());
          if (!StringUtil.isEmpty(params.realName)) {
            contactInfo.realName = params.realName;
          }
          crmPresenter.bindData(contactInfo, isFromSearchResult(), isEditable());
          initListView();
        }
        else
        {
          crmPresenter.bindData(null, isFromSearchResult(), isEditable());
          initListView();
        }
      }
    }

    /**
     * Puts the first custom attribute whose field name matches into the adapter's custom attrs. A
     * missing user, name or attribute list does nothing.
     */
    protected void updateSeeLimitCustomValue(String fieldName, User user)
    {
      if ((user == null) || (user.getInfo() == null) || (StringUtil.isEmpty(fieldName))) {
        return;
      }
      WwUser.UserExtras extras = user.getInfo().extras;
      int i = 0;
      if ((extras == null) || (user.getInfo().extras.customInfo == null) || (user.getInfo().extras.customInfo.attrs == null) || (user.getInfo().extras.customInfo.attrs.length == 0))
      {
        Logger.e("ContactDetailActivity", new Object[] { "updateSeeLimitCustomValue", "attrs is empty" });
        return;
      }
      Common.AttrInfo[] attrs = user.getInfo().extras.customInfo.attrs;
      int length = attrs.length;
      while (i < length)
      {
        Common.AttrInfo attrInfo = attrs[i];
        String attrFieldName = StringUtil.getFieldName(attrInfo.fieldId);
        if (attrFieldName.equals(fieldName))
        {
          crmPresenter.getBinding().customAttrs.put(attrFieldName, attrInfo);
          return;
        }
        i += 1;
      }
    }

    /**
     * The user's extras attribute, or 0 when any level is missing; initData starts addSource from
     * it.
     */
    protected int getUserAttribute()
    {
      UserInfo info = contactInfo;
      if ((info != null) && (info.mUser != null) && (contactInfo.mUser.getInfo() != null))
      {
        WwUser.UserExtras extras = contactInfo.mUser.getInfo().extras;
        if (extras != null) {
          return extras.attribute;
        }
      }
      return 0;
    }

    /**
     * Corp line with an arrow when the name is not empty, plus a badge: verified, else licensed,
     * else none. The async corp-name fetch redraws through this method.
     */
    protected void updateSubTitle3()
    {
      String corpName = getCorpNameForDisplay(contactInfo, isNeedShowSubTitle3());
      infoCardView.setSubTitle3(corpName);
      infoCardView.setSubTitle3ArrowVisible(!StringUtil.isEmpty(corpName));
      if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
        infoCardView.setmSubtitle3TextViewDrawable(2131233369);
      } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
        infoCardView.setmSubtitle3TextViewDrawable(2131233359);
      } else {
        infoCardView.setmSubtitle3TextViewDrawable(0);
      }
    }

    /**
     * Addable contacts get a fixed text at size 15 with its own colour and left icon and no arrow.
     * Others get size 16 and the corp name, or an async fetch that redraws through
     * updateSubTitle3, plus a verified, licensed or no badge.
     */
    protected void updateSubTitle3Display()
    {
      if (canAddAsFriend())
      {
        infoCardView.setSubTitle3(ResourceUtil.getString(2131824339));
        infoCardView.setSubTitle3TextSize(15.0F);
        infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100570));
        infoCardView.setmSubtitle3TextViewLeftDrawable(2131236765);
        infoCardView.setSubTitle3ArrowVisible(false);
        infoCardView.setExtraTextsVisible(false);
        return;
      }
      infoCardView.setSubTitle3TextSize(16.0F);
      infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100873));
      infoCardView.setExtraTextsVisible(false);
      infoCardView.setSubTitle3ArrowVisible(true);
      String corpName = getCorpNameForDisplay(contactInfo, isNeedShowSubTitle3());
      if (StringUtil.isEmpty(corpName)) {
        IEnterpriseMgr.get().getMaskedCorpName(contactInfo.mUser, false, "", new ServiceCallbacks.CommonCallback()
        {
          @Override
          public void commonCallback(int errorCode, int code, int subCode, String message, Object result)
          {
            if (errorCode == 0) {
              ContactDetailActivity.this.updateSubTitle3();
            }
          }
        });
      } else {
        infoCardView.setSubTitle3(corpName);
        infoCardView.setSubTitle3ArrowVisible(!StringUtil.isEmpty(corpName));
      }
      if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
        infoCardView.setmSubtitle3TextViewDrawable(2131233369);
      } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
        infoCardView.setmSubtitle3TextViewDrawable(2131233359);
      } else {
        infoCardView.setmSubtitle3TextViewDrawable(0);
      }
    }

    /**
     * The pre-subtitle is shown unless names are hidden and the page is neither a search result
     * nor a source-1 friend scene.
     */
    protected final void refreshSubTitle0Pre()
    {
      if ((!isSubTitleHidden()) || (isFromSearchResult()) || (isFromFriendSceneWithFlag()))
      {
        infoCardView.setExtraText3Visible(false);
        updateSubTitle0Pre();
        return;
      }
      infoCardView.setSubTitle0Pre(null);
      infoCardView.setExtraText3Visible(false);
    }

    /**
     * Outside search and friend scenes, hidden names clear subtitle 0; otherwise
     * refreshInfoCardSubTitle0 draws it. In those scenes a contact with a non-empty nickname gets
     * it drawn even when names are hidden.
     */
    protected final void refreshSubTitle0()
    {
      if ((!isFromSearchResult()) && (!isFromFriendSceneWithFlag()))
      {
        if (isSubTitleHidden())
        {
          infoCardView.setSubTitle0(null);
          infoCardView.setExtraText3Visible(false);
          return;
        }
        infoCardView.setExtraText3Visible(false);
        refreshInfoCardSubTitle0();
        return;
      }
      if (UserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)
      {
        if (isSubTitleHidden())
        {
          infoCardView.setSubTitle0(null);
          infoCardView.setExtraText3Visible(false);
          return;
        }
        infoCardView.setExtraText3Visible(false);
        refreshInfoCardSubTitle0();
        return;
      }
      infoCardView.setExtraText3Visible(false);
      refreshInfoCardSubTitle0();
    }

    /**
     * Shows the contact's group nickname in this conversation unless the nickname type is 1,
     * wrapped in a format string with a label; an empty nickname clears the line.
     */
    public void updateSubTitle01()
    {
      String nickName = "";
      UserInfo info = contactInfo;
      if ((info != null) && (info.mUser != null))
      {
        Pair2 nickNameWithType = IConversation.get().getConversationNickNameWithType(contactInfo.mId, conversationId);
        if ((nickNameWithType != null) && (nickNameWithType.second != null) && (((Integer) nickNameWithType.second).intValue() != 1)) {
          nickName = IConversation.get().getConversationNickName(contactInfo.mId, conversationId);
        }
      }
      String subTitle = nickName;
      if (!TextUtils.isEmpty(nickName)) {
        subTitle = TextUtils.concat(new CharSequence[] { ResourceUtil.getString(2131823797, new Object[] { ResourceUtil.getString(2131826642), nickName }) }).toString();
      }
      infoCardView.setSubTitle01(subTitle);
    }

    protected String getExternalDisplayName()
    {
      return ContactAdapter.getExternalContactDisplayName(contactInfo);
    }

    /**
     * The contact's display name, or an empty string without a user; passed through safeString.
     */
    protected String getUserDisplayName()
    {
      String emptyName = "";
      String displayName = emptyName;
      if (contactInfo != null)
      {
        displayName = emptyName;
        if (contactInfo.mUser != null) {
          displayName = contactInfo.mUser.getDisplayName(false);
        }
      }
      return StringUtil.safeString(displayName);
    }

    /** The title before the data is loaded; subclasses show other names. */
    protected String getDisplayName() {
      return getUserDisplayName();
    }

    /** The name lines are hidden where the user's info item 2097152 is hidden. */
    protected boolean isSubTitleHidden() {
      return contactInfo != null && contactInfo.mUser != null && contactInfo.mUser.isInfoItemHide(2097152);
    }

    /** How the contact came to the login user, for the source row. */
    protected CharSequence getSourceDescription() {
      return ContactAdapter.formatCustomerSource(IAccount.get().getLoginUser(), contactInfo);
    }

    /** After a refresh from the server the CRM rows are loaded again. */
    protected void onUserInfoRefreshed(boolean fromServer) {
      if (fromServer && crmPresenter != null) {
        crmPresenter.detailLoader.reset();
      }
    }

    /**
     * Alias of buildIntent with a department id.
     */
    public static Intent createIntent(final Context context, final User user, final long deptId, UserSceneType sceneType) {
      return buildIntent(context, user, deptId, sceneType);
    }

    /**
     * Card title. Added contacts show the external display name and gender. Others that are not
     * type 5 and not workmates go by entry: search results and source-1 friend scenes show the
     * English name when a usable nickname is empty, else the display name. Other friend scenes and
     * recommend sources 1 and 2 show the recommend name, and the rest the display name.
     */
    protected void updateTitle()
    {
      boolean added = ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId());
      if (added)
      {
        infoCardView.setTitle(getExternalDisplayName());
        infoCardView.setGender(2 == contactInfo.gender);
      }
      else if ((mFriendTypeCome != 5) && (!IFriends.get().isWorkMate(contactInfo.mUser)))
      {
        if (isFromSearchResult())
        {
          if ((contactInfo != null) && (contactInfo.mUser != null) && (contactInfo.mUser.isNickAvailable()) && (UserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)) {
            infoCardView.setTitle(contactInfo.mUser.getEnglishName());
          } else {
            infoCardView.setTitle(getExternalDisplayName());
          }
        }
        else if (isFromFriendScene())
        {
          if (sourceType == 1)
          {
            if ((contactInfo != null) && (contactInfo.mUser != null) && (contactInfo.mUser.isNickAvailable()) && (UserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)) {
              infoCardView.setTitle(contactInfo.mUser.getEnglishName());
            } else {
              infoCardView.setTitle(getExternalDisplayName());
            }
          }
          else if (contactInfo.getRecommendType() == 100)
          {
            infoCardView.setTitle(contactInfo.getRecommendName());
          }
          else
          {
            infoCardView.setTitle(contactInfo.getRecommendName());
          }
        }
        else if (contactInfo.getRecommendSource() == 2)
        {
          infoCardView.setTitle(contactInfo.getRecommendName());
        }
        else if (contactInfo.getRecommendSource() == 1)
        {
          infoCardView.setTitle(contactInfo.getRecommendName());
        }
        else if (contactInfo.getRecommendSource() == 3)
        {
          infoCardView.setTitle(getExternalDisplayName());
        }
        else
        {
          infoCardView.setTitle(getExternalDisplayName());
        }
      }
      else
      {
        infoCardView.setTitle(getExternalDisplayName());
      }
      // Gender is also shown whenever chatting is allowed.
      if (canChatWithUser()) {
        infoCardView.setGender(2 == contactInfo.gender);
      }
    }

    /**
     * Pre-subtitle from the adapter's external sub-name.
     */
    protected void updateSubTitle0Pre()
    {
      infoCardView.setSubTitle0Pre(ContactAdapter.getExternalContactDisplaySubName(contactInfo));
    }

    /**
     * Handles a tapped detail row by its action type. Phone rows (98, 99, 100) open a call dialog
     * when the row has a title, or call directly when it has none. Department rows open the list
     * subject to organisation limits. Other types open mail, refresh, corp info, remarks, PSTN,
     * avatar, CRM, links, field reveals, card scan, tags or parents; unknown types do nothing.
     */
    protected void onDetailItemClick(ContactDetailItem item)
    {
      switch (item.actionType)
      {
      case 98: 
      case 100: 
      {
        // Rows with neither title nor value, or that are not clickable, are ignored.
        if (((StringUtil.isBlank(item.titleText)) && (StringUtil.isBlank(item.value))) || (!item.clickable)) {
          return;
        }
        DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(sceneType);
        builder.setContactInfo(contactInfo);
        builder.setScene(2);
        // With single PSTN enabled, the dialog offers action 6 before action 5.
        boolean bothEnabled = IPstn.get().isSinglePstnEnabled();
        if (bothEnabled) {
          builder.setActionTypes(new int[] { 6, 5 });
        } else {
          builder.setActionTypes(new int[] { 5 });
        }
        if (!TextUtils.isEmpty(item.titleText))
        {
          builder.setTitle(StringUtil.sanitize(item.titleText));
          builder.setSubTitle(item.titleText);
          builder.setMultiLine(true);
          MultiLineTitleDialog dialog = DetailActionHelper.showDialogMultiLineTitle(this, builder);
          if (bothEnabled) {
            SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
          }
          // Dismissing the dialog calls onDismiss, which redraws the page.
          dialog.setOnDismissListener(this);
          actionHandler.handleActionItem(contactInfo, false);
          break;
        }
        Logger.d("ContactDetailActivity", new Object[] { "onItemClick", "detailListData.mActionType", Integer.valueOf(item.actionType) });
        int callType;
        // Call type by action: 98 gives 2, 99 gives 1, and anything else, here 100, gives 0.
        switch (item.actionType)
        {
        case 98: 
          callType = 2;
          break;
        case 99: 
          callType = 1;
          break;
        default: 
          callType = 0;
          break;
        }
        IPstn.get().call(this, contactInfo, sceneType, callType, 2, false, null);
        break;
      }
      case 99: 
      {
        Logger.d("ContactDetailActivity", new Object[] { "onItemClick", "ACTION_GENERAL_CALL", item.value, sceneType });
        // The work-number report is sent before the blank check, so it also counts rows that are
        // then ignored.
        SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_CLICK, 1);
        if (((StringUtil.isBlank(item.titleText)) && (StringUtil.isBlank(item.value))) || (!item.clickable)) {
          return;
        }
        DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(sceneType);
        builder.setContactInfo(contactInfo);
        builder.setScene(2);
        boolean bothEnabled = IPstn.get().isSinglePstnEnabled();
        if (bothEnabled) {
          builder.setActionTypes(new int[] { 6, 5 });
        } else {
          builder.setActionTypes(new int[] { 5 });
        }
        if (!TextUtils.isEmpty(item.titleText))
        {
          builder.setTitle(StringUtil.sanitize(item.titleText));
          builder.setSubTitle(item.titleText);
          MultiLineTitleDialog dialog = DetailActionHelper.showDialogMultiLineTitle(this, builder);
          if (bothEnabled) {
            SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
          }
          dialog.setOnDismissListener(this);
          actionHandler.handleActionItem(contactInfo, false);
          break;
        }
        Logger.d("ContactDetailActivity", new Object[] { "onItemClick", "detailListData.mActionType", Integer.valueOf(item.actionType) });
        int callType;
        switch (item.actionType)
        {
        case 98: 
          callType = 2;
          break;
        case 99: 
          callType = 1;
          break;
        default: 
          callType = 0;
          break;
        }
        IPstn.get().call(this, contactInfo, sceneType, callType, 2, false, null);
        break;
      }
      // Department rows do nothing when organisation display is limited, for partner logins with
      // the partner flag on, or for corp-group contacts in corps that may not enter departments.
      // Remaining partner users go through handleDepartmentClick.
      case 101: 
        if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
          return;
        }
        if ((AppConfig.isTencentPartnerEnabled) && (MK.service(IAccount.class).isCurrentLoginUserTencentPartner())) {
          return;
        }
        if ((CorpGroupService.getService().IsExistInGroup(contactInfo.mUser)) && (IEnterpriseMgr.get().isForbiddenToEnterDepartmentForNotCorpAuthed(this))) {
          return;
        }
        Logger.d("ContactDetailActivity", new Object[] { "handleDepartmentItemClicked", Boolean.valueOf(MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) });
        if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner())
        {
          handleDepartmentClick(item.mDepartment);
          return;
        }
        ContactListActivity_Params listParams = new ContactListActivity_Params();
        listParams.mode = 7;
        listParams.scene = 0;
        listParams.fromType = 0;
        startActivity(ContactListActivity.newIntent(this, item.mDepartment, listParams));
        return;
      case 102: 
        sendMail(item);
        return;
      case 103: 
        // Row 103 clears the refreshing state and rebinds the list.
        crmPresenter.setRefreshing(false);
        refreshDetailData();
        return;
      case 105: 
        SS.reportWithName(78502730, "ExternalContact_profile_qyData", 1);
        IEnterpriseMgr.get().startEnterpriseInfoActivity(this, contactInfo.mUser);
        return;
      case 107: 
      {
        User user = contactInfo.mUser;
        int friendTypeCome = mFriendTypeCome;
        boolean fromSearchResult = isFromSearchResult();
        // The description is editable only when the summary is enabled and chatting is not
        // allowed; request code 3 refetches the contact on return.
        boolean descriptionEditable = (isSummaryEnabled()) && (!canChatWithUser());
        ContactRemarkEditActivity.startEditActivity(this, user, friendTypeCome, fromSearchResult, false, descriptionEditable, 3, contactInfo.realName);
        return;
      }
      case 108: 
        startPstnCall(item);
        return;
      case 109: 
        showHrAvatar();
        return;
      case 110: 
        loadCrmDetail();
        return;
      case 113: 
        seeExternalUrl(item);
        return;
      case 114: 
        seeExternalApp(item);
        return;
      case 115: 
        onSeeLimitMobile(item);
        return;
      case 117: 
        openBusinessCardScan();
        return;
      case 118: 
        openCustomerTagSetting();
        return;
      case 120: 
        confirmPstnCall();
        return;
      case 121: 
        onSeeLimitField(item);
        return;
      case 122: 
        onSeeLimitCustomValue(item);
        return;
      case 123: 
        openSchoolParents(item);
        return;
      default: 
        return;
      }
    }

    /**
     * Looks up the views, sets up the card and the footer, and subscribes to TOPICS.
     */
    @Override
    public void bindView()
    {
      mTopBarView = ((TopBarView)findViewById(2131304652));
      listView = ((SuperListView)findViewById(2131298063));
      loadingProgress = ((ProgressBar)findViewById(2131302618));
      emptyView = findViewById(2131297230);
      nameTextView = ((TextView)findViewById(2131297219));
      deptTextView = ((TextView)findViewById(2131297220));
      positionTextView = ((TextView)findViewById(2131297218));
      headerView = findViewById(2131297241);
      headerTextView = ((TextView)findViewById(2131297242));
      headerImageView = ((ImageView)findViewById(2131297240));
      customerAddTimeView = ((CommonItemView)findViewById(2131298412));
      customerSourceView = ((CommonItemView)findViewById(2131298413));
      initInfoCardView();
      initListFooter();
      ResourceUtil.getEventBus().register(this, TOPICS);
    }

    @Override
    public int getStatusBarColor()
    {
      return ResourceUtil.getColor(2131101669);
    }

    /**
     * Subtitle 5 is cleared without a user and for addable contacts. External users whose general
     * number may be shown keep their current value; all others get an empty string.
     */
    protected void updateSubTitle5() {
        if (contactInfo == null || contactInfo.mUser == null) {
            infoCardView.setSubTitle5(null);
            return;
        }
        if (canAddAsFriend()) {
            infoCardView.setSubTitle5(null);
        } else {
            if (UserInfo.isExternalUser(contactInfo.mUser) &&
                    IConversation.get().canShowGeneralNumber(contactInfo.mUser)) return;
            infoCardView.setSubTitle5("");
        }
    }

    /**
     * Question icon for unverified users. It is hidden outright for friend types 2, 3, 108 and 109
     * and for recommend sources 1 and 2, unless the contact is added, type 5, a workmate or a
     * search result.
     */
    protected void updateQusIcon() {
        if (ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId())) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (
                (mFriendTypeCome == 5 ||
                        IFriends.get().isWorkMate(contactInfo.mUser))
        ) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (isFromSearchResult()) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (mFriendTypeCome == 2 ||
                mFriendTypeCome == 3 ||
                mFriendTypeCome == 108 ||
                mFriendTypeCome == 109) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 2) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 1) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 3) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        }
    }

    // 是否可以添加好友

    protected boolean canAddAsFriend() {
        // Rules: friends and circle-corp contacts never. Type 1 with attribute 100 never; with
        // recommend sources 0, 1 or 2 yes, 4 no. Types 2, 3, 4, 108 and 109 yes, as are strangers
        // that isWechatStrangerCommunicable accepts; everything else no. Example: type 1,
        // attribute 0 and recommend source 0 give true.
        if (isFriend() || isCurrentUserCircleCorpUser2()) {
            // 好友 不再显示.
            return false;
        }
        boolean tmp = false;
        if (mFriendTypeCome == 1) {
            if (getUserAttribute() == 100) {
                return false;
            }
            if (contactInfo.getRecommendSource() == 2) {
                tmp = true;// 显示
            } else if (contactInfo.getRecommendSource() == 1) {
                tmp = true;// 显示
            } else if (contactInfo.getRecommendSource() == 4) {
                tmp = false;// 不显示.
            } else if (contactInfo.getRecommendSource() == 0) {
                tmp = true;// 显示
            }
        } else if (mFriendTypeCome == 2) {
            tmp = true;
        } else if (mFriendTypeCome == 3) {
            tmp = true;
        } else if (mFriendTypeCome == 4) {
            tmp = true;
        } else if (mFriendTypeCome == 108) {
            tmp = true;
        } else if (mFriendTypeCome == 109) {
            tmp = true;
        } else if (ContactManager.isWechatStrangerCommunicable(contactInfo)) {
            tmp = true;
        } else if (mFriendTypeCome == 113) {
            tmp = false;
        }
        return tmp;

    }

    /**
     * 是否可以点击聊天
     */

    protected boolean canChatWithUser() {
        // Same shape as canAddAsFriend: friends, circle-corp contacts and attribute 100 give
        // false. Type 1 gives true for recommend source 0 and false for 4, and for sources 1 and 2
        // uses the StringUtil check's result. Types 2, 3, 4, 108, 109 and 126 and accepted
        // strangers give true.
        if (isFriend() || isCurrentUserCircleCorpUser2()) {
            // 好友 不再显示.
            return false;
        }
        boolean tmp = false;
        if (mFriendTypeCome == 1) {
            if (getUserAttribute() == 100) {
                return false;
            }
            if (contactInfo.getRecommendSource() == 2 || contactInfo.getRecommendSource() == 1) {
                IEnterpriseMgr.get().getBriefCorpInfo(contactInfo.getCorpId());
                tmp = StringUtil.isEmptyString("");
            } else if (contactInfo.getRecommendSource() == 4) {
                tmp = false;// 不显示.
            } else if (contactInfo.getRecommendSource() == 0) {
                tmp = true;// 显示
            }
        } else if (mFriendTypeCome == 4
                || mFriendTypeCome == 3
                || mFriendTypeCome == 2
                || mFriendTypeCome == 108
                || mFriendTypeCome == 109
                || ContactManager.isWechatStrangerCommunicable(contactInfo)) {
            tmp = true;
        } else if (mFriendTypeCome == 113) {
            tmp = false;
        } else if (mFriendTypeCome == 126) {
            tmp = true;
        }
        return tmp;
    }

    /**
     * 当前用户是否为企业管理员
     */

    protected boolean isAdminUser() {
        return MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
    }

    /**
     * Footer layout. A corp-admin contact seen by an admin gets only the admin button, and a
     * blocked contact only gets the first button reconfigured. Otherwise the section is hidden and
     * all three buttons, the info line, the tips and the auth text are redrawn.
     */
    protected void updateFooterView() {
        footerView.setBackgroundResource(2131101677);
        if (contactInfo != null && contactInfo.isCorpAdmin() && isAdminUser()) {
            showAdminFooter();
            return;
        }

        if (isRemoteUserBlocked()) {
            updateFirstFooterButton();
            return;
        }

        footerView.setSectionVisible(false);

        updateFirstFooterButton();

        updateSecondFooterButton();

        updateThirdFooterButton();

        updateFooterInfo();
        refreshListFooterTips();

        refreshAuthText();
    }

    /**
     * Button 256 with the admin text, and the section shown.
     */
    protected void showAdminFooter() {
        footerView.setButtonText(
                256
                , ResourceUtil.getString(2131824183)
                , View.VISIBLE);
        footerView.setSectionVisible(true);
    }

    /**
     * Neither a circle nor a group corp friend, and adding is not allowed by checkCanAddFriend.
     */
    protected boolean isNotCorpFriend() {
        return contactInfo != null && !contactInfo.isCircleCorpFriend() && !contactInfo.isGroupCorpFriend()
                && !checkCanAddFriend();
    }

    /**
     * 修改底部按键文字
     */

    protected void updateFirstFooterButton() {
        // Text and visibility of the first button (256). With departments visible, sources 1 and 3
        // show the add text, disabled for non-corp friends; 2 the invite text; 4 the chat text or
        // a removed-user text; 100 the accept text, disabled when adding is impossible.
        // Circle-corp and blocked contacts get the chat text. Other cases hide the button.
        if (footerView == null || contactInfo == null) {
            return;
        }

        String buttonText = "";
        boolean buttonShown = false;
        footerView.setButtonEnable(256, true);

        if (!isDepartmentHidden()) {
            if (addSource != 100) {
                switch (addSource) {
                    case 1:
                        buttonShown = true;
                        if (isOperationAllowed()) {
                            buttonText = ResourceUtil.getString(2131832094);
                        } else {
                            buttonText = ResourceUtil.getString(2131827402);
                            if (isNotCorpFriend()) {
                                footerView.setButtonEnable(256, false);
                            }
                        }
                        break;
                    case 3:
                        buttonShown = true;
                        if (isOperationAllowed()) {
                            buttonText = ResourceUtil.getString(2131832094);
                        } else {
                            buttonText = ResourceUtil.getString(2131827402);
                            if (isNotCorpFriend()) {
                                footerView.setButtonEnable(256, false);
                            }
                        }
                        break;
                    case 2:
                        buttonShown = true;
                        buttonText = ResourceUtil.getString(2131827412);
                        break;
                    case 4:
                        buttonShown = true;
                        if (IConversation.get().isUserDeleted(contactInfo.conversationId)) {
                            buttonText = ResourceUtil.getString(2131827393);
                        } else {
                            buttonText = ResourceUtil.getString(2131832094);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                buttonShown = true;
                buttonText = ResourceUtil.getString(2131827437);
                if (!contactInfo.isCircleCorpFriend() && !contactInfo.isGroupCorpFriend() && !checkCanAddFriend()) {
                    footerView.setButtonEnable(256, false);
                }
            }
            if (isCurrentUserCircleCorpUser2()) {
                buttonShown = true;
                buttonText = ResourceUtil.getString(2131832094);
            }
        }

        if (isRemoteUserBlocked()) {
            buttonShown = true;
            buttonText = ResourceUtil.getString(2131832094);
        }

        footerView.setButtonText(256,
                buttonText, buttonShown ? View.VISIBLE : View.GONE);
    }

    /**
     * 配置底部次级按钮
     */

    protected void updateSecondFooterButton() {
        // Second button (512, voice call). It is shown when calls are enabled, the contact is not
        // the login user, items and departments are not hidden, addSource is 4 or the contact is
        // circle-corp, the user is not removed and financial VoIP is not closed.
        if (footerView == null || contactInfo == null) {
            return;
        }

        footerView.setButtomBackground(512
                , 2131235513);
        footerView
                .setButtonTextColor(512,
                        ResourceUtil.getColor(2131100024));

        boolean buttonShown = AppConfig.voiceCallEnabled
                && MK.service(IAccount.class).getVid() != contactInfo.mId
                && !isDetailItemHidden()
                && (addSource == 4 || isCurrentUserCircleCorpUser2())
                && !IConversation.get().isUserDeleted(contactInfo.conversationId)
                && !isDepartmentHidden()
                && !ILaunch.get().isFinancialVoipClose();

        String buttonText = ResourceUtil.getString(2131829865);

        footerView.setButtonText(
                512
                , buttonText
                , buttonShown ? View.VISIBLE : View.GONE
        );
    }

    /**
     * 配置底部第三个按钮
     */

    protected void updateThirdFooterButton() {
        // Third button (768). Non-circle sources 1 and 3 get its text, but its visibility comes
        // from isOperationAllowed, which keeps it hidden.
        if (footerView == null || contactInfo == null) {
            return;
        }

        footerView.setButtomBackground(768
                , 2131235513);
        footerView
                .setButtonTextColor(768,
                        ResourceUtil.getColor(2131100024));

        String buttonText = "";
        boolean buttonShown = false;

        if (!isCurrentUserCircleCorpUser2()) {
            if (addSource == 1
                    || addSource == 3) {
                buttonText = ResourceUtil.getString(2131827392);

                buttonShown = isOperationAllowed();
                Logger.debug("ContactDetailActivity",
                        new Object[]{"configListFooterButton3 isWechatStrangerCommunicable", buttonShown});

            }
        }
        footerView.setButtonText(768,
                buttonText,
                buttonShown ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Info-line visibility, always hidden when departments are hidden. Source 1: circle contacts
     * no; friend types 2, 3, 4, 126 and 109 yes, with gender. Source 3: friend type 1 with
     * recommend source 1 or 2 yes. Anything else no.
     */
    protected void updateFooterInfo() {
        if (footerView == null) {
            return;
        }
        if (isDepartmentHidden()) {
            footerView.setInfoVisible(false, false);
        } else {
            if (addSource == 1) {
                if (isCurrentUserCircleCorpUser2()) {
                    footerView.setInfoVisible(false, false);
                } else if (isOperationAllowed() && contactInfo != null) {
                    footerView.setInfoVisible(true, 2 == contactInfo.gender);
                    footerView.setInfoText(ResourceUtil.getString(2131827358));
                } else if ((mFriendTypeCome == 2 || mFriendTypeCome == 3
                        || mFriendTypeCome == 4 || mFriendTypeCome == 126
                        || mFriendTypeCome == 109) && contactInfo != null) {
                    footerView.setInfoVisible(true, 2 == contactInfo.gender);
                } else {
                    footerView.setInfoVisible(false, false);
                }
            } else if (addSource == 3) {
                if (mFriendTypeCome == 1) {
                    if (contactInfo != null && (contactInfo.getRecommendSource() == 1 || contactInfo.getRecommendSource() == 2)) {
                        footerView.setInfoVisible(true, 2 == contactInfo.gender);
                    } else {
                        footerView.setInfoVisible(false, false);
                    }
                } else {
                    footerView.setInfoVisible(false, false);
                }
            } else {

                footerView.setInfoVisible(false, false);
            }
        }
    }

    /**
     * Delegates to ContactAdapter with the loaded flag, source type and search flag.
     */
    protected boolean isSummaryEnabled() {
        return ContactAdapter.checkSummaryEnabled(contactInfo, isDataLoaded, sourceType,
                isFromSearchResult());
    }

    /**
     * The getRTXAvatarUrl image for users that isTencentUser accepts, otherwise avatarUrl; empty
     * without a contact.
     */
    protected String getAvatarUrl() {
        String avatarUrl = "";
        if (contactInfo != null) {
            avatarUrl = isTencentUser() ? contactInfo.getRTXAvatarUrl() : contactInfo.avatarUrl;
        }
        return avatarUrl;
    }


    /**
     * Header redraw. Every call sets avatar, activation state, star marks, removed mark, status
     * for own-corp contacts and the group nickname. Before loading it also sets title, gender,
     * subtitles, corp line and badge. With the summary enabled for non-circle contacts, a user
     * without nickname or remark gets a formatted title, and subtitle 1 is redrawn.
     */
    protected void updateSummaryView() {
        if (contactInfo == null) {
            Logger.debug("ContactDetailActivity", new Object[]{"updateSummaryView", "null data"});
            return;
        }
        Logger.debug("ContactDetailActivity",
                new Object[]{"updateSummaryView()", isDataLoaded, isCurrentUserCircleCorpUser2()});
        infoCardView.setPhotoImage(getAvatarUrl());
        if (contactInfo.isUserActivated()) {
            infoCardView.setPhotoImageState(-1);
        } else if (contactInfo.isCorpAdmin()) {
            infoCardView.setPhotoImageState(1);
        }
        boolean isStared = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(contactInfo.mId);
        infoCardView.setStartPerson(isStared);

        boolean isNewAction=Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(contactInfo.mId);
        infoCardView.setStarPersonNew(isNewAction);
        if (contactInfo.mUser != null && contactInfo.mUser.getInfo() != null) {
            if (isDataLoaded) {
                infoCardView.updateTitlePhotoMargin();
            } else {
                infoCardView.setExtraTextsVisible(false);
                infoCardView.setExtraText3Visible(false);

                String title = getDisplayName();
                infoCardView.setTitle(title);
                if (isDetailItemHidden()) {
                    infoCardView.setNoGender();
                } else {
                    infoCardView.setGender(2 == contactInfo.gender);
                }

                if (!isDepartmentHidden()) {
                    refreshNameSubTitles();
                }
                infoCardView.setSubTitle3(getCorpNameForDisplay(contactInfo, isNeedShowSubTitle3()));
                infoCardView.setSubTitle3ArrowVisible(true);
                // Badge order here: verified corp, xid user, licensed corp (no badge); any other
                // corp gets the remaining drawable.
                if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
                    infoCardView.setmSubtitle3TextViewDrawable(2131233369);
                } else if (contactInfo.isWeixinXidUser()) {
                    infoCardView.setmSubtitle3TextViewDrawable(2131234398);
                } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
                    infoCardView.setmSubtitle3TextViewDrawable(0);
                } else {
                    infoCardView.setmSubtitle3TextViewDrawable(2131233359);
                }

                updateQusIcon();
                infoCardView.updateTitlePhotoMargin();
            }
        }

        // The removed mark is only switched on here, never off.
        if (IConversation.get().isUserDeleted(contactInfo.conversationId)) {//此用户已删除则显示已删除标记
            infoCardView.setDeleteIconVisible(true);
        }

        if (IEnterpriseMgr.get().isSelfCorp(contactInfo.getCorpId())) {
            infoCardView.setStatusInfo(contactInfo.getStatusIconRes(),
                    contactInfo.getStatusTextColor(), contactInfo.getStatusText().toString(),
                    CommonInfoCardView.StatusFrom.OTHERS);
        }

        if (isSummaryEnabled() && !isCurrentUserCircleCorpUser2()) {
            // 需要对没有昵称的人员进行处理.
            if (!contactInfo.mUser.isNickAvailable()
                    && contactInfo.mUser.getRealRemark().length() == 0) {
                infoCardView.setTitle(ResourceUtil.formatTitle(infoCardView.getTitle()));
            }

            refreshSubTitle1();
        }

        infoCardView.updateTitlePhotoMargin();
        /**
         * 对腾讯人员进行处理.
         */
        if (isTencentUser()) {
            infoCardView.setTencentWxAvatar(contactInfo.mUser.getHeadUrlIgnoreRTX());
        }

        updateSubTitle01();
    }


    protected boolean isTencentUser() {
        return (IEnterpriseMgr.get().isTencent() && contactInfo.mUser != null && contactInfo.mUser
                .isTencentMember());
    }

    protected String getSummaryText() {
        return ContactAdapter.buildSummaryText(isDataLoaded, deptId, contactInfo);
    }

    protected String getSubTitleText() {
        return ContactAdapter.buildSubTitleText(isDataLoaded, contactInfo, sourceType,
                isFromSearchResult());
    }

    /**
     * Parses as (searchType > 0 or add type 4) ? addSource == 1 : false. Example: search type 2
     * with addSource 4 gives false; with addSource 1 it gives true.
     */
    protected boolean isFromSearchResult() {
        return mSearchType > 0 || addType != null && addType.mType == 4 ?
                addSource == 1 :
                false;
    }

    /**
     * Any exception, for example from a missing contact, counts as not blocked.
     */
    protected boolean isRemoteUserBlocked() {
        try {
            return BlackListManager.isBlocked(contactInfo.mUser.getRemoteId());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Starts the call flow through prepareVoipCall; footer codes 512 and 1280 both land here.
     */
    protected void reloadUserInfo() {
        prepareVoipCall();
    }

    /**
     * Passed to getCorpNameForDisplay as the flag that forces the user's own corp name; false
     * here.
     */
    protected boolean isNeedShowSubTitle3() {
        return false;
    }

    /**
     * Opens tag settings with request code 6, which refetches the contact on return; failures are
     * ignored.
     */
    public void openCustomerTagSetting() {
        try {
            ICustomerService.get().start_CustomerTagMarkSettingActivity(this, 6, contactInfo.mUser, false, mFriendTypeCome == 113);
        } catch (Throwable ignore) {
        }
    }

    //刷新User信息 子类重写该方法 注意判空
    protected void refreshUserInfoFromServer() {
        // Refetches the contact. A missing scene type for an internal user becomes scene 4. The
        // extras are refreshed first. The fetch result replaces contactInfo at once and again on
        // update, where the CRM loader is reset, the department chains reloaded and the view
        // redrawn. The department chains are also requested right away.
        if (contactInfo == null || contactInfo.mUser == null) {
            Logger.debug("ContactDetailActivity", new Object[]{"forceRefreshUserInfo mUserInfo invalid"});
            return;
        }
        Logger.infoKeyEvent("ContactDetailActivity",
                new Object[]{"forceRefreshUserInfo user id", UserInfo.getUserLogKey(contactInfo.mUser),
                        "mUserSceneType", sceneType});

        if ((sceneType == null)
                && !UserInfo.isExternalUser(contactInfo.mUser)) {
            sceneType = new UserSceneType(4,
                    0L);
        }
        contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(contactInfo.mUser);
        updateUserInfo(UserInfo.fetchUserInfo(
                contactInfo.mUser,
                new UserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfoUpdate(User user, UserInfo info) {
                        updateUserInfo(info, "forceRefreshUserInfo.onUserInfoUpdate");
                        onUserInfoRefreshed(true);
                        updateCircleCorpInfo(corpInfoUpdateCallback);
                        refreshView();
                    }
                }, sceneType), "forceRefreshUserInfo");

        updateCircleCorpInfo(corpInfoUpdateCallback);
    }


    /**
     * Public entry for a refetch from the server.
     */
    public void onRefreshContact() {
        refreshUserInfoFromServer();
    }

    /**
     * Only own-corp contacts can be hidden. When organisation display is limited or the user is
     * hidden in the architecture, departments are hidden unless search is limited for that user.
     * contactInfo.loadCorpInfo runs as a side effect.
     */
    protected boolean isDepartmentHidden() {
        boolean result = false;
        if (contactInfo != null) {
            if (!IEnterpriseMgr.get().isSelfCorp(contactInfo.getCorpId())) {
                result = false;
            } else {
                contactInfo.loadCorpInfo();

                if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization() ||
                        DepartmentService.getDepartmentService().IsUserHiddenInArch(contactInfo.mUser)) {
                    if (DepartmentService.getDepartmentService().IsLimitSearchContact(contactInfo.mUser)) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }
        Logger.debug("ContactDetailActivity", new Object[]{"isDepartmentHidden()", result});
        return result;
    }

    /**
     * True when the contact is in the login user's circle or corp group; false without a contact
     * or profile.
     */
    protected boolean isCurrentUserCircleCorpUser2() {
        if (contactInfo == null) {
            return false;
        } else if (!MK.service(IAccount.class).isProfileExist()) {
            return false;
        }
        boolean isExistInCircle = CorpService.getService().IsExistInCircle(contactInfo.mUser);
        boolean isExistInGroup = CorpGroupService.getService().IsExistInGroup(contactInfo.mUser);

        Logger.debug("ContactDetailActivity", new Object[]{"isCurrentUserCircleCorpUser()",
                contactInfo.getRemoteId(), isExistInCircle, isExistInGroup});
        return isExistInCircle || isExistInGroup;
    }


    /**
     * Opens the scan info screen, creating an empty card in the params when none was passed in.
     */
    public void openBusinessCardScan() {
        SS.reportCount(SS.EmCountReportItem.PAPERCARD_CHECKCARDINFO, 1);

        BusinessCardScanInfoActivity.Param param = new BusinessCardScanInfoActivity.Param();
        if (params.businessCard == null) {
            params.businessCard = new BusinessCardItem();
        }
        param.cardItem = params.businessCard;
        BusinessCardScanInfoActivity.launch(this, param);
    }

    /**
     * 隐藏子标题3中的箭头
     */
    protected final void hideSubTitle3Arrow() {
        // Besides the arrow, this swaps the left drawable and clears the right one.
        infoCardView.setSubTitle3ArrowVisible(false);
        infoCardView.setmSubtitle3TextViewLeftDrawable(2131234398);
        infoCardView.setmSubtitle3TextViewDrawable(0);
    }

    /**
     * Hides the header view, but only when all three header views were found.
     */
    protected void hideFooterBar() {
        if (headerView == null || headerTextView == null
                || headerImageView == null) {
            return;
        }
        headerView.setVisibility(View.GONE);
    }

    // 外部联系人数量校验未通过时返回 true
    public boolean failsExternalContactCountCheck() {
        // True when ContactManager's external contact count check does not pass.
        return !ContactManager.checkExternalContactCount(this);
    }

    /**
     * Auth hint in the footer, cleared first. For sources 1 and 100 with a contact who is neither
     * a circle nor group friend and cannot be added, creators and admins get a link to the corp
     * verify page. Other users get a link to pick an admin to inform, with education-industry text
     * variants, and the info line is hidden.
     */
    protected void refreshAuthText() {
        if (this.footerView == null) {
            return;
        }
        this.footerView.setAuthText("");
        if (
            (this.addSource == 1 || this.addSource == 100)
            && !this.contactInfo.isCircleCorpFriend()
            && !this.contactInfo.isGroupCorpFriend()
            && !checkCanAddFriend()
            ) {
            boolean amI = MK.service(IAccount.class).isCurrentUserEnterpriseCreator() ||
                    MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
            if (amI) {
                int textResId = 2131827278;
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    textResId = 2131827280;
                }
                this.footerView.setAuthText(ResourceUtil.getString(textResId) + LinkTextUtil.toLinkText(ResourceUtil.getString(2131827299)));
                this.footerView.setAuthTextOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    public boolean onIntentSpanClick(Intent intent, String text) {
                        SS.reportCount(SS.EmCountReportItem.AUTH_ADD_VERIFY, 1);
                        SS.e(79505657, "go_to_verify_after_limit_when_add_external_contacts", 1);
                        IEnterpriseMgr$_CC.get().goCorpAuthH5Page(ContactDetailActivity.this);
                        return true;
                    }
                });
            } else {
                int textResId = 2131827277;
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    textResId = 2131827281;
                }
                this.footerView.setAuthText(ResourceUtil.getString(textResId) + LinkTextUtil.toLinkText(ResourceUtil.getString(2131827338)));
                this.footerView.setAuthTextOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    public boolean onIntentSpanClick(Intent intent, String text) {
                        SS.reportCount(SS.EmCountReportItem.AUTH_ADD_VERIFY_INFORM, 1);
                        SS.e(79505657, "tell_manager_go_to_verify_after_limit_when_add_external_contacts", 1);
                        IFriends$_CC.get().openSelectAdminList(ContactDetailActivity.this, 1, "");
                        return true;
                    }
                });
            }

            this.footerView.setInfoVisible(false, false);
        }
    }

    protected final boolean hasContactWatermark() {
        /**
         * 1. 企业设置了水印显示
         * 2. 非外部联系人
         */
        boolean isEnabled = IEnterpriseMgr$_CC.get().isContactWatermarkEnabled();
        Logger.d("ContactDetailActivity", "hasWaterMask", "isContactWatermarkEnabled", isEnabled);
        // Only own-corp contacts get the watermark.
        return isEnabled && contactInfo != null
                && IEnterpriseMgr$_CC.get().isSelfCorp(contactInfo.getCorpId());
    }

    /**
     * Same value as hasContactWatermark.
     */
    protected final boolean createListenerBundle() { return hasContactWatermark(); }

    /**
     * Subclass hook, 0 here; used for the card container background.
     */
    protected int getExtraItemCount() {
        return 0;
    }

    /**
     * Subclass hook passed to OperateContact in addOutFriend; 0 here.
     */
    protected int getFooterCount() {
        return 0;
    }

    /**
     * True once any remark data exists, checked in order: remark, label ids, corp remark, remark
     * phones, description, remark URLs. A missing extras structure throws inside a try and counts
     * as absent. Example: no remark but two label ids return true, and the later checks are
     * skipped.
     */
    protected boolean canApplyImmediately() {
        boolean result;
        if (this.contactInfo != null && this.contactInfo.mUser != null) {
            boolean found = !StringUtil.isBlank(UserInfo.getRemark(this.contactInfo.mUser));
            Logger.d("ContactDetailActivity", "canApplyImmediately remark", found);
            if (found) {
                result = found;
            } else {
                try {
                    int remoteUserLabelId = this.contactInfo.mUser.getInfo().extras.labelIds.length;
                    found = remoteUserLabelId > 0;
                    Logger.d("ContactDetailActivity", "canApplyImmediately labelIds ret", found);
                    result = found;
                } catch (Exception e) {
                    result = found;
                    Logger.t("ContactDetailActivity", "canApplyImmediately labelIds e", e);
                }
            }
            if (result) {
                found = result;
            } else {
                found = !StringUtil.isBlank(UserInfo.getCorpRemark(this.contactInfo.mUser));
                Logger.d("ContactDetailActivity", "canApplyImmediately corp remark ret", found);
            }
            if (found) {
                result = found;
            } else {
                try {
                    int remoteUserCellPhoneCount = this.contactInfo.mUser.getInfo().extras.remarkPhone.length;
                    result = remoteUserCellPhoneCount > 0;
                    Logger.d("ContactDetailActivity", "canApplyImmediately phone remark", result);
                } catch (Exception e) {
                    Logger.t("ContactDetailActivity", "canApplyImmediately remarkPhone e", e);
                }
            }
            if (result) {
                found = result;
            } else {
                found = !StringUtil.isBlank(UserInfo.getDescription(this.contactInfo.mUser));
                Logger.d("ContactDetailActivity", "canApplyImmediately desc", found);
            }
            if (found) {
                result = found;
            } else {
                try {
                    int i;
                    int remarkUrlCount = this.contactInfo.mUser.getInfo().extras.remarkUrl.length;
                    if (remarkUrlCount <= 0) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    found = i != 0;
                    Logger.d("ContactDetailActivity", "canApplyImmediately remarkUrl", found);
                    result = found;
                } catch (Exception e) {
                    Logger.t("ContactDetailActivity", "canApplyImmediately remarkUrl e", e);
                    result = found;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Drops the deferred apply result and sends the add request again.
     */
    public void clearPassApplyError() {
        this.passApplyErrorCode = null;
        this.passApplyErrorMessage = null;
        addOutFriend(this.contactInfo.mUser);
    }

    /**
     * Replays a deferred apply result; the stored code is not cleared here.
     */
    public void onFriendsAddCancel() {
        Logger.d("ContactDetailActivity", "onFriendsAddCancel", "mOnPassApplyFriendAddErrorCode", this.passApplyErrorCode, this.passApplyErrorMessage);
        if (this.passApplyErrorCode != null) {
            handlePassFriendApplyResult(this.passApplyErrorCode, this.passApplyErrorMessage);
        }
    }

    /**
     * Reuses the adapter when set. Otherwise external contacts who are friends get a
     * FriendContactAdapter with summary text, and others a plain ContactAdapter; both get the
     * subtitle text.
     */
    protected ContactAdapter createDetailAdapter() {
        ContactAdapter contactAdapter;
        if (this.crmPresenter != null) {
            contactAdapter = this.crmPresenter;
        } else if (this.contactInfo == null || !UserInfo.isExternalContact(this.contactInfo.mUser) || !IEnterpriseMgr$_CC.get().isFriend(this.contactInfo.mUser)) {
            contactAdapter = new ContactAdapter(this, hasContactWatermark());
            contactAdapter.setSubTitleText(getSubTitleText());
        } else {
            FriendContactAdapter contactRealNameAdapter = new FriendContactAdapter(this, hasContactWatermark());
            contactRealNameAdapter.setSummaryText(getSummaryText());
            contactRealNameAdapter.setSubTitleText(getSubTitleText());
            contactAdapter = contactRealNameAdapter;
        }
        return contactAdapter;
    }

    /**
     * Resizes the list after every bind.
     */
    public void initListView() {
        fixListViewHeight(this.listView);
    }

    /**
     * Customer add-time and source rows for served customers with an add time. The time is in
     * seconds and is multiplied by 1000 for formatting, so 60 becomes 60000 ms. Without an
     * operator vid only the time row shows. With one, the time row loses its bottom divider and
     * the source row is filled on the main thread from the first fetched user with a display name.
     */
    protected void updateCustomRecord() {
        if (isCurrentUserCircleCorpUser2()) {
            return;
        }
        if (this.customerAddTimeView == null || this.customerSourceView == null) {
            return;
        }
        if (isServedCustomer() && (this.contactInfo.mUser.getCustomerAddTime() > 0 || this.customerAddTimeFallback > 0)) {
            int addTime = this.contactInfo.mUser.getCustomerAddTime();
            if (addTime <= 0) {
                addTime = this.customerAddTimeFallback;
            }
            if (this.contactInfo.mUser.getOpvid() <= 0) {
                setupItemView(this.customerAddTimeView, ResourceUtil.getString(2131824837), DateFormatter.formatDate(((long) addTime) * 1000), 0, true, true);
            } else {
                setupItemView(this.customerAddTimeView, ResourceUtil.getString(2131824837), DateFormatter.formatDate(((long) addTime) * 1000), 0, true, false);

                ContactUtil.getUserByIdWithScene(new long[]{this.contactInfo.mUser.getOpvid()}, IUserManager$_CC.get().analysisSceneType(this.contactInfo.mUser), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode != 0) {
                            Logger.t("ContactDetailActivity",
                                    "updateCustomRecord getUserByIdWithScene errorCode: ", errorCode, " mUserInfo.mUser.getOpvid(): ", ContactDetailActivity.this.contactInfo.mUser.getOpvid());
                        } else if (users == null || users.length == 0) {
                            Logger.t("ContactDetailActivity",
                                    "updateCustomRecord getUserByIdWithScene users is null mUserInfo.mUser.getOpvid() ", ContactDetailActivity.this.contactInfo.mUser.getOpvid());
                        } else {
                            User validUser = null;
                            for (User user : users) {
                                if (user != null && !TextUtils.isEmpty(user.getDisplayName(false))) {
                                    validUser = user;
                                    break;
                                }
                            }
                            final User userWithValidName = validUser;

                            ThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String source = ResourceUtil.getString(2131824842);
                                    ContactDetailActivity.this.setupItemView(ContactDetailActivity.this.customerSourceView, source, ContactAdapter.formatCustomerSource(userWithValidName, ContactDetailActivity.this.contactInfo), 0, false, true);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            this.customerAddTimeView.setVisibility(View.GONE);
            this.customerSourceView.setVisibility(View.GONE);
        }
    }

    /**
     * updateData reassigns addSource from this, so subclasses can override the computed source.
     */
    protected int getAddSource() {
        return this.addSource;
    }

    /**
     * Inviter summary; the red-envelope special flow goes to refreshUserDetail instead. It stops
     * for source type 1, a missing contact or an admin viewing themselves, and needs the corp to
     * allow new members. A single inviter vid is fetched alone, otherwise the whole inviter list
     * together. Inviters from external corps leave the summary unchanged.
     */
    protected final void updateInvitorInfo() {
        if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
            refreshUserDetail();
            return;
        }
        int i;
        boolean isCurrentCorpAllowNewMember;
        if (this.sourceType == 1 || this.contactInfo == null) {
            return;
        }
        if (this.contactInfo.isSelf() && isAdminUser()) {
            return;
        }
        if (IOpenApi$_CC.get().shouldInterruptAllowNewMemeber() || !IEnterpriseMgr$_CC.get().isCurrentCorpAllowNewMember()) {
            isCurrentCorpAllowNewMember = false;
        } else {
            isCurrentCorpAllowNewMember = true;
        }
        if (isCurrentCorpAllowNewMember && this.contactInfo != null) {
            if (this.contactInfo.getInviterVid() > 0) {
                ContactUtil.getUserByIdWithScene(new long[]{this.contactInfo.getInviterVid()}, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] inviters) {
                        if (errorCode == 0 && inviters != null && inviters.length > 0) {
                            if (UserInfo.isExternalCorp(inviters[0].getCorpId())) {
                                return;
                            }
                            ContactDetailActivity.this.bindContactInfo(inviters[0].getDisplayName(false), "", 0);
                        }
                    }
                });
            } else {
                List invitorId = this.contactInfo.getInviterVids();
                boolean isMultiInviter = this.contactInfo.isMultiInviter();
                Logger.d("ContactDetailActivity", "updateInvitorInfo()", invitorId == null ? "null" : Integer.valueOf(invitorId.size()));
                if (invitorId != null && invitorId.size() > 0) {
                    long[] inviterVids = new long[invitorId.size()];
                    for (i = 0; i < invitorId.size(); i++) {
                        inviterVids[i] = ((Long) invitorId.get(i)).longValue();
                    }
                    ContactUtil.getUserByIdWithScene(inviterVids, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] inviters) {
                            if (errorCode == 0 && inviters != null && inviters.length > 0) {
                                if (UserInfo.isExternalCorp(inviters[0].getCorpId())) {
                                    return;
                                }
                                String firstInviterName = inviters[0].getDisplayName(false);
                                String secondInviterName = "";
                                if (inviters.length >= 2) {
                                    secondInviterName = inviters[1].getDisplayName(false);
                                }
                                ContactDetailActivity.this.bindContactInfo(firstInviterName, secondInviterName, isMultiInviter ? 2 : 1);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Settings button: rebuilds the flags, then opens the settings screen.
     */
    protected void onDetailItemClick(View view) {
        if (this.contactInfo == null) {
            return;
        }
        updateSettingDataHolder();
        openDetailSetting(view);
    }

    /**
     * Request code 4: result 1 means deleted and 2 carries changes.
     */
    protected void openDetailSetting(View view) {
        ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();
        fillSettingParam(param);
        ContactDetailSettingActivity.launchForResult(this, this.deptId, this.contactInfo.mUser, this.dataHolder, 4, this.sceneType, param);
    }

    /**
     * Merges the pending user into a loaded one. Scene type 1 with a positive id becomes the
     * add-contact room; otherwise a group conversation's remote id does. In search flows, a
     * positive search source from the pending user overrides a different one. Null info passes
     * through unchanged.
     */
    protected UserInfo fillUserInfo(UserInfo contactUserInfo) {
        if (contactUserInfo != null) {
            MK.service(IUser.class).fillUserInfo(this.pendingUser, contactUserInfo.mUser);
            if (contactUserInfo.mUser != null) {
                WwUser.User workInfo = contactUserInfo.mUser.getInfo();
                if (workInfo != null && this.sceneType != null && 1 == this.sceneType.getSceneType() && this.sceneType.getId() > 0) {
                    workInfo.addContactRoomId = this.sceneType.getId();
                    Logger.d("ContactDetailActivity", "fillUserInfo UserSceneType addContactRoomId", workInfo.addContactRoomId);
                } else if (workInfo != null) {
                    ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(this.conversationId);
                    if (conversationItem != null && conversationItem.isGroup()) {
                        workInfo.addContactRoomId = conversationItem.getRemoteId();
                        Logger.d("ContactDetailActivity", "fillUserInfo conversationItem addContactRoomId", workInfo.addContactRoomId);
                    }
                }
                if (isFromSearchResult() && this.pendingUser != null && this.pendingUser.getXidSearchUserSrc() > 0 && this.pendingUser.getXidSearchUserSrc() != contactUserInfo.mUser.getXidSearchUserSrc()) {
                    Logger.t("ContactDetailActivity", "fillUserInfo() fillUserInfo with Search Src.", Integer.valueOf(this.pendingUser.getXidSearchUserSrc()), Integer.valueOf(contactUserInfo.mUser.getXidSearchUserSrc()));
                    contactUserInfo.mUser.setXidSearchSrc(this.pendingUser.getXidSearchUserSrc());
                }
                contactUserInfo.mUser.setInfo(workInfo);
            }
        }
        return contactUserInfo;
    }

    /**
     * Reveals the restricted mobile number; without network an alert shows instead. Codes 0 and 50
     * both store the number in contactInfo and params.realName, which turns masking off on the
     * next bind, and reload CRM data. Code 50 also shows the server message. isBriefMode is set on
     * any result.
     */
    protected void onSeeLimitMobile(ContactDetailItem contactListItem) {
        SS.reportCount(SS.EmCountReportItem.MOBILE_CLICK2SEE, 1);
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        showProgress(ResourceUtil.getString(2131829086), 400);
        ContactUtil.getUserFieldByField(this.contactInfo.getRemoteId(), 4, 1, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String message, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errorCode), Boolean.valueOf(users != null));
                ContactDetailActivity.this.isBriefMode = true;
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.crmPresenter.setLimitFieldRevealed(true, true);
                    ContactDetailActivity.this.contactInfo.mobilePhone = users[0].getMobilePhone();
                    ContactDetailActivity.this.params.realName = users[0].getMobilePhone();
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.requestCrmInfo();
                } else if (errorCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.crmPresenter.setLimitFieldRevealed(true, true);
                    ContactDetailActivity.this.contactInfo.mobilePhone = users[0].getMobilePhone();
                    ContactDetailActivity.this.params.realName = users[0].getMobilePhone();
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.requestCrmInfo();
                    ContactDetailActivity.this.showMobileAlert(message);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }

    /**
     * Reveals one restricted field of the row's type. Codes 0 and 50 copy it through
     * fillSettingField and rebind, and 50 also alerts; any other code shows an error toast.
     */
    protected void onSeeLimitField(final ContactDetailItem contactListItem) {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        showProgress(ResourceUtil.getString(2131829086), 400);
        ContactUtil.getUserFieldByField(this.contactInfo.getRemoteId(), 4, contactListItem.fieldType, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String message, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errorCode), Boolean.valueOf(users != null));
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.fillSettingField(contactListItem.fieldType, users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                } else if (errorCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.fillSettingField(contactListItem.fieldType, users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.showMobileAlert(message);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Same flow for a custom attribute, keyed by the parsed field id. A row without attribute info
     * is logged and ignored.
     */
    protected void onSeeLimitCustomValue(final ContactDetailItem contactListItem) {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        if (contactListItem.attrInfo == null) {
            Logger.e("ContactDetailActivity", "onSeeLimitCustomValue mAttrInfo == null");
            return;
        }
        showProgress(ResourceUtil.getString(2131829086), 400);
        ContactUtil.getUserCustomField(this.contactInfo.getRemoteId(), 4, StringUtil.parseNumber(contactListItem.attrInfo.fieldId), new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errCode, String errMsg, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errCode), Boolean.valueOf(users != null));
                if (errCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.updateSeeLimitCustomValue(StringUtil.parseNumber(contactListItem.attrInfo.fieldId), users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                } else if (errCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.updateSeeLimitCustomValue(StringUtil.parseNumber(contactListItem.attrInfo.fieldId), users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.showMobileAlert(errMsg);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }

    /**
     * @return 初始化stat的sence id
     */
    @Override
    public long getReportSenceId() {
        // The report scene id is the contact id, or the base value if that throws.
        try {
            return getContactUserId();
        } catch (Throwable e) {
            return super.getReportSenceId();
        }
    }

    /**
     * @return 初始化stat的sence type
     */
    @Override
    public int getReportSenceType() {
        // Scene type 3 for reports.
        return 3;
    }

    /**
     * @return 初始化stat的title
     */
    @Override
    public String getReportTitle() {
        // The report title is the contact's display name from initData, or empty if reading it
        // throws.
        try {
            return getUserName();
        } catch (Throwable e) {
        }
        return "";
    }

    public long getContactUserId() {
        return contactId;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Removes before adding, so registering twice still leaves one observer.
     */
    protected void toggleUserObserver(boolean register) {
        if (contactInfo != null && contactInfo.mUser != null) {
            if (register) {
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
        // Reads the Intent: params (new ones when absent), conversation, department, add type,
        // search key, scene type and the cached user; without a cached user the page finishes. The
        // scene type is rewritten for other accounts' xid contacts, conversation scenes and scene
        // 22. The user info loads with a callback that redraws and hides the spinner, and
        // observers are added.
        Logger.d("ContactDetailActivity", "initData");
        pendingUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);

        dataHolder = new ContactDetailSettingActivity.DataHolder();
        actionHandler = new ContactDetailHelper();
        final Intent intent = getIntent();
        if (intent != null) {
            params = intent.getParcelableExtra("extra_key_intent_data_params");
            if (params == null) {
                params = new ContactDetailActivity_Params();
            }

            if (params.conversationId > 0) {
                conversationId = new ConversationID(params.conversationId);
                Logger.d("ContactDetailActivity", "initData mFromConvID", conversationId);
            }

            deptId = params.deptId;
            addType = intent.getParcelableExtra("extra_key_add_friend_type");
            if (addType == null) {
                addType = new FriendAddType(-1);
            }
            mSearchKey = intent.getStringExtra("extra_user_search_key");

            sourceType = params.fromPage;
            mFriendTypeCome = addType.mType;
            mSearchType = params.searchType;
            isFromChat = params.showChatBtn;
            sceneType = (UserSceneType) intent.getSerializableExtra("extra_scheme_jump_host");

            startServerTime = params.searchTimestamp;

            // Provisional value, recomputed below once the contact id is known.
            isExternalContact = StringUtil.isEmpty(params.realName) && IEnterpriseMgr.get().isMobileSecurityMode();
            isFromChat2 = params.showDeptBtn;
            displayName = params.nickName;

            User user = resolveUser(User.getCacheUser());
            // resolveUser is a subclass hook; a null result ends the page before the rest of the
            // state is set up.
            if (user == null) {
                Logger.e("ContactDetailActivity", "initData getCacheUser == null");
                finish();
                return;
            }

            customerAddTimeFallback = user.getCustomerAddTime();
            if (user.getInfo() != null) {
                // A temp User carries the cached info and apply content for fillUserInfo.
                pendingUser = User.getTemp();
                pendingUser.mNewContactApplyContent = user.mNewContactApplyContent;
                pendingUser.setInfo(user.getInfo());
            }

            SS.d(user.getRemoteId(), IAccount.get().getCorpId(), IAccount.get().getLoginUser().getDisplayName());
            ILaunch.get().addOfflineProfileLookUpNum();

            IEnterpriseMgr.get().refreshCorpBriefInfoList(MK.service(IUser.class).getCorpId(user), null);
            contactId = IConversation.get().getUserId(user);
            mUserName = user.getDisplayName(false);

            // The user flag is cleared for the login user and for contacts that are not
            // circle-corp.
            if (IConversation.get().isSelf(contactId) || !isCurrentUserCircleCorpUser(user)) {
                UserInfo.updateUserFlag(user, false);
            }

            Logger.d("ContactDetailActivity", "initData mUserId", contactId, "corpId", user.getCorpId(), "mDeptId", deptId, "mFriendAddType", addType, "wechat name", ContactManager.getWechatFriendName(contactId));

            // External-contact view: not the login user, no real name in the params, and security
            // mode or the user's mobile filter on.
            isExternalContact = !IConversation.get().isSelf(contactId) && StringUtil.isEmpty(params.realName) && (IEnterpriseMgr.get().isMobileSecurityMode() || isMobileFilterOn(user));

            if (sceneType != null) {
                if (IEnterpriseMgr.get().isFromOthersWechatContact(user.getCorpId())) {
                    sceneType = new UserSceneType(0, 0L);
                } else if (sceneType.isFromConversation()) {
                    conversationId = ConversationID.obtainFromSceneType(sceneType);
                    sceneType = ContactUtil.convertSceneType(sceneType);
                }
                // Scene 22 becomes 11 with the same id and marks an inherit result as pending.
                if (sceneType.getSceneType() == 22) {
                    sceneType = new UserSceneType(11, sceneType.getId());
                    hasPendingResult = true;
                }
            }

            updateUserInfo(UserInfo.load(ContactService.getService().RefreshExtraUserInfo(user), new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(User updatedUser, UserInfo updatedUserInfo) {
                    Logger.d("ContactDetailActivity", "initData onUserInfoUpdate mUserInfo", contactInfo, "deptId", deptId, sceneType);
                    Logger.info("ContactDetailActivity", "initData onUserInfoUpdate", (contactInfo != null && contactInfo.mUser != null) ? contactInfo.mUser.getInfo() : "");
                    updateUserInfo(updatedUserInfo, "initData.onUserInfoUpdate");
                    toggleUserObserver(true);
                    updateCircleCorpInfo(corpInfoUpdateCallback);
                    refreshView();
                    loadingProgress.setVisibility(View.GONE);
                }
            }, sceneType), "initData");

            // The observer and department chains are set up now and again when the async update
            // arrives.
            toggleUserObserver(true);
            updateCircleCorpInfo(corpInfoUpdateCallback);
            Logger.d("ContactDetailActivity", "initData", "mUserInfo", contactInfo, "deptId", deptId, "mUserSceneType", sceneType);
        }

        // Runs even when the Intent was missing; addSource starts from the attribute, and
        // updateData adjusts it later.
        addSource = getUserAttribute();
        Logger.d("ContactDetailActivity", "user attribute ", addSource);

        // Matches the removal in onDestroy, which checks the same condition.
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().addContactServiceObserver(contactServiceObserver);
        }
        loadHolidayInfo2();
        // Friend type 102 counts a profile exposure, split into xid users and others.
        if (mFriendTypeCome == 102) {
            if (contactInfo != null) {
                if (contactInfo.isWeixinXidUser()) {
                    SS.reportCount(SS.EmCountReportItem.WECHAT_PROFILE_EXPOSURE, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.WEWORK_PROFILE_EXPOSURE, 1);
                }
            }
        }
    }

    /**
     * Sets the layout directly and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_contact_detail);
        return null;
    }

    /**
     * Needs contactInfo from initData. Then it builds, in order, top bar, card, list, footer,
     * watermarks, holiday data, the delayed alert, CRM entry and customer rows.
     */
    @Override
    public void initView() {
        if (contactInfo == null) {
            Logger.e("ContactDetailActivity", "initView mUserInfo == null");
            return;
        }
        initTopBar();
        initInfoCard();
        initDetailListView();
        updateFooterView();
        initWaterMask();
        initHiddenWaterMaskWindow();
        loadHolidayInfo();
        scheduleDelayedRefresh();
        refreshCrmEntry();
        updateCustomRecord();
    }

    /**
     * Default friend add with IFriends' verify screen.
     */
    protected void onAddFriendClick(User user) {
        startFriendAddVerify(user, null);
    }

    //------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results by request code. 0 with result 1 finishes when data was deleted or modified, and
        // 1 with OK parses the verify result. 100001 refreshes the login user, then continues the
        // add. 3 with OK refetches, 4 deletes or applies settings, and 6 refetches on any result.
        Logger.d("ContactDetailActivity", "onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        if (0 == requestCode && 1 == resultCode) {
            boolean hasDeleteOrModifyData = ContactDetailHelper.hasDeleteOrModifyData(data);
            if (hasDeleteOrModifyData) {
                finish();
            }
        } else if (1 == requestCode
            && RESULT_OK == resultCode
            && data != null) {
            // 203 shows the other side's refusal, with the server message when one is given; 204
            // shows that they removed the user; 0 shows a success toast and runs both refreshes.
            int result = IFriends.get().parseVerifyResult(data);

            Logger.d("ContactDetailActivity", "onActivityResult", "REQUEST_CODE_FROM_ADD_VERIFY", result);
            switch (result) {
            case 203: {
                String errMsg = ResourceUtil.getString(R.string.verify_other_not_accept_error);
                if (!StringUtil.isEmpty(IFriends.get().parseVerifyResultErrorMsg(data))) {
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
                // After a modification, the CRM loader is reset and the contact refetched 1200 ms
                // later.
                if (hasModification(data)) {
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

    /**
     * Back closes the detail view when it is visible; otherwise onFinished runs and the page goes
     * back.
     */
    @Override
    public void onBackClick() {
        if (getDetailFragment(false) == null || !ViewUtils.isVisible(getDetailFragment(false).getView())) {
            onFinished();
            super.onBackClick();
        } else {
            getDetailFragment(false).close();
        }
    }

    /**
     * Removes the user observer, the TOPICS registration with the event center and, with a
     * profile, the contact-service observer.
     */
    @Override
    public void onDestroy() {
        toggleUserObserver(false);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);

        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(contactServiceObserver);
        }

        super.onDestroy();
    }

    /**
     * Call dialogs set this activity as their dismiss listener, so closing one redraws the page.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        refreshView();
    }

    /**
     * Hook run before closing; empty here.
     */
    protected void onFinished() {
    }

    /**
     * Positions are shifted by the header count; taps on headers, past the end or on non-item data
     * are ignored.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
        position = position - listView.getHeaderViewsCount();

        if (position < 0 || position >= crmPresenter.getCount()) {
            Logger.d("ContactDetailActivity", "onItemClick", "header can not clicked");
            return;
        }

        Object data = crmPresenter.getItem(position);
        if (!(data instanceof ContactDetailItem)) {
            Logger.warn("ContactDetailActivity", "onItemClick", "invalid data", ((data == null) ? "null" : data.getClass().getSimpleName()));
            return;
        }

        onDetailItemClick((ContactDetailItem)data);

    }

    /**
     * Long press. Phone rows 102 and 106 offer copying unless empty or showing the add-mobile
     * placeholder. Rows 98, 100 and 108 open action 7 with altValue preferred, and row 99 opens
     * action 7 with its value. Any other item returns true without showing anything.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view, int position, long id) {
        position = position - listView.getHeaderViewsCount();

        if (position < 0 || position >= crmPresenter.getCount()) {
            Logger.d("ContactDetailActivity", "onItemClick", "header can not clicked");
            return false;
        }

        Object data = crmPresenter.getItem(position);
        if (!(data instanceof ContactDetailItem)) {
            Logger.warn("ContactDetailActivity", "onItemClick", "invalid data", ((data == null) ? "null" : data.getClass().getSimpleName()));
            return false;
        }

        final ContactDetailItem item = (ContactDetailItem)data;
        switch (item.itemType) {
        case 102:
        case 106:
            if (StringUtil.isEmpty(item.value) || item.value.equals(ResourceUtil.getString(R.string.hint_click_and_add_mobile))) {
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
            if (StringUtil.isEmpty(item.value) && StringUtil.isEmpty(item.altValue)) {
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

        case 99:
            DetailActionHelper.DetailActionBuilder actionBuilder = new DetailActionHelper.DetailActionBuilder(sceneType);
            actionBuilder.setUserInfo(contactInfo);
            actionBuilder.setActions(new int[]{7});
            actionBuilder.setText(item.value);
            DetailActionHelper.show(this, actionBuilder);
            break;

        default:
            break;
        }

        return true;
    }

    /**
     * Passes contactInfo to the helper and redraws: refreshView, every header section, then
     * refreshChatRights, which redraws once more.
     */
    @Override
    public void onResume() {
        super.onResume();
        actionHandler.setUserInfo(contactInfo, true);

        refreshView();
        refreshAllSections();
        refreshChatRights();
    }

    /**
     * Loads a hidden job title on tap, only before the data loads, when fetching is allowed and no
     * title is stored. Field type 6 is the one fillSettingField treats as job. Codes 0 and 50
     * store it, and 50 also alerts; other codes show a toast.
     */
    protected void onSubTitle2Click(View v) {
        if (isDataLoaded) {
            return;
        }

        if (!ContactUtil.canFetchJobTitle(contactInfo.mUser)) {
            return;
        }

        if (!StringUtil.isEmpty(jobTitle)) {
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

                Logger.d("ContactDetailActivity", "onSubTitle2Click->getUserFieldByField", errCode, userArray != null);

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

    /**
     * Opens the contact's corp info when chatting is not allowed, with an extra report for
     * unlicensed corps.
     */
    protected void onSubTitle3Click(View v) {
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
    public void onTPFEvent(String type, int code, int arg1, int arg2, Object data) {
        // Data changed (code 1) redraws the summary, and corp name update (100) refreshes the
        // list. App manager update (101) syncs the app list, and data action (1) with an item acts
        // as a row tap. The remark topic forwards arg1 and data to doPassFriendApply.
        super.onTPFEvent(type, code, arg1, arg2, data);
        Logger.d("ContactDetailActivity", "onTPFEvent", "topic", type, "msgCode", code);
        if (type.equals("event_data_changed") && code == 1) {
            updateSummaryView();

        } else if (TextUtils.equals("event_topic_corp_name_update", type)) {
            if (code == 100) {
                if (crmPresenter != null) {
                    crmPresenter.notifyDataSetChanged();
                }
            }

        } else if (TextUtils.equals(type, "event_topic_app_manager_update")) {
            if (code == 101) {
                Logger.d("ContactDetailActivity", "onTPFEvent", "EVENT_CODE_APP_PROPERTY_UPDATE");
                IOpenApi.get().syncEnterpriseManageAppList((AppListSyncCallback) null);
            }
        } else if (TextUtils.equals("event_data_action", type)) {
            // Only code 1 with a ContactDetailItem payload is treated as an item click.
            if (code == 1 && (data != null) && (data instanceof ContactDetailItem)) {
                onDetailItemClick((ContactDetailItem)data);
            }

        } else if (TextUtils.equals("event_topic_add_friend_after_modify_remark", type)) {
            // data is cast to String without a check; a payload of another type throws here.
            doPassFriendApply(arg1, (String)data);

        }
    }

    //-----------------------------------------------------------------------------------
    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        // Button 1 closes the page and 8 opens settings; other ids do nothing.
        switch (id) {
        case 1:
            closeActivity();
            break;

        case 8:
            onDetailItemClick(v);
            break;

        default:
            break;
        }
    }

    //----------------------------------------------------------------------------------------
    protected User resolveUser(User user) {
        // Hook to replace the cached user; returning null ends the page in initData.
        return user;
    }

    //----------------------------------------------------------------------------------------
    @Override
    public void refreshView() {
        // The common redraw path: updateData, then the top-bar buttons.
        tabIndex++;
        Logger.d("ContactDetailActivity", "Count refreshView ", tabIndex);
        updateData();
        updateTopBarButtons();
    }

    /**
     * Profile title with a remark index, unless remark hints are disabled.
     */
    protected final String formatProfileTitle(String profileTitle) {
        if (UserInfo.isRemarkHintDisabled()) {
            return ResourceUtil.getString(R.string.name_hint, profileTitle);
        }
        return ResourceUtil.getString(R.string.name_remark_hint, UserInfo.getRemarkIndex(contactInfo.mId), profileTitle);
    }

    /**
     * Rebinds the list first, using the previous isDataLoaded. Then, when a profile and user info
     * exist, it recomputes isDataLoaded and addSource. It then redraws footer, top bar, summary
     * and inviter area, and refreshes the remaining sections.
     */
    @Override
    public void updateData() {
        refreshDetailData();

        if (MK.service(IAccount.class).isProfileExist() &&
            contactInfo != null &&
            contactInfo.mUser != null &&
            contactInfo.mUser.getInfo() != null) {
            // isDataLoaded becomes whether ContactAdapter counts the contact as a foreigner.
            isDataLoaded = ContactAdapter.isForeigner(contactInfo);

            // a foreigner who is neither an added contact, a workmate nor the current account
            if (isDataLoaded
                && !ContactService.getService().IsContactAdded(contactInfo.mUser.getInfo().remoteId)
                && !IFriends.get().isWorkMate(contactInfo.mUser)
                && MK.service(IAccount.class).getCurrentVid() != contactInfo.mUser.getRemoteId()) {

                // For such contacts, sources 0, 2, 4, 6 and 101 become 1, and so does a removed
                // user not at 100. Source 3 stays unless the user is removed, and 100 always
                // stays. Every other contact gets 4. Example: a foreigner who is not added, with
                // attribute 0, becomes 1, so the first button shows the add text.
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
                addSource = 4;
            }

        }

        // getAddSource returns the field here; subclasses may substitute their own value.
        addSource = getAddSource();

        updateFooterView();
        initTopBar();
        updateSummaryView();
        updateInvitorInfo();

        // Before the data loads this re-checks validity and may finish the page.
        checkValidityAndFinish();
        refreshCorpBriefInfo();
        loadHolidayInfo();
        hideFooterBar();
        showMultiDataTag();
        updateCustomRecord();
    }
}
