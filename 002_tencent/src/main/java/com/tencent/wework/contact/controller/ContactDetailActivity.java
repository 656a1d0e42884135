package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.HiddenWaterMaskView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;
import unnamed.CallUtil;
import unnamed.Callback3;
import unnamed.ContactAdapter;
import unnamed.ContactDetailBaseActivity;
import unnamed.ContactDetailHelper;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.ContactUtil;
import unnamed.DetailActionHelper;
import unnamed.DetailFragment;
import unnamed.DisplayUtil;
import unnamed.Logger;
import unnamed.RateLimiter;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class ContactDetailActivity extends SwipeBackStatBarActivity
        implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener {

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
     * -1 means no id has been set yet; the static launchers also pass -1 for "no department".
     */
    protected long contactId = -1;
    protected long deptId = -1;
    protected String mUserName;
    protected TopBarView mTopBarView;
    protected TextView headerTextView;
    protected ImageView headerImageView;
    protected View headerView;
    protected int mFriendTypeCome = -1;
    protected int sourceType = 0;
    protected String mSearchKey;
    protected int mSearchType = 0;
    protected boolean isFromChat = false;
    protected boolean isExternalContact = false;
    protected boolean isFromChat2 = false;
    protected boolean isBriefMode = false;
    protected ConversationID conversationId;
    protected UserSceneType sceneType;
    /**
     * Starts as an empty string, not null, so it can be used as text before the data loads.
     */
    protected String displayName = "";
    protected long startServerTime = 0;
    protected ContactAdapter crmPresenter;
    protected ContactDetailSettingActivity.DataHolder dataHolder;
    protected ContactDetailHelper actionHandler;
    protected ContactDetailActivity_Params params = new ContactDetailActivity_Params();
    protected boolean isDataLoaded = false;
    protected int addSource = 0;
    /**
     * 当前页面的 user 聚合信息实体对象
     */
    protected ContactUserInfo contactInfo = null;
    protected CommonInfoCardView infoCardView;
    protected ContactDetailListFooterView footerView;
    private DetailFragment detailFragment;
    protected FriendAddType addType;
    private int customerAddTimeFallback;
    private HiddenWaterMaskView hiddenWaterMaskView;
    private ProgressBar loadingProgress;
    private TextView nameTextView;
    private TextView deptTextView;
    private TextView positionTextView;
    private TextView hintView;
    protected CommonItemView customerSourceView;
    protected CommonItemView customerAddTimeView;
    private SuperListView listView;
    private User pendingUser;
    private View emptyView;
    private ContactUserInfo pendingUserInfo = null;
    /**
     * A null code means no deferred friend-apply result is waiting; it is set together with
     * passApplyErrorMessage in doPassFriendApply2.
     */
    private Integer passApplyErrorCode = null;
    private String passApplyErrorMessage = null;
    private boolean hasPendingResult = false;
    private boolean isLikeRequesting = false;
    private Common.UserHolidayExtraInfo holidayExtraInfo = null;
    private Common.HolidayInfo holidayInfo = null;
    private IContactServiceObserver contactServiceObserver = new IContactServiceObserver() {
        @Override
        public void OnContactListUnradCountChanged(int type, int unradCount, int totalCnt) {
        }

        @Override
        public void OnApplyUnReadCountChanged(int count) {

        }

        // Failed syncs are ignored. Sync types 4 and 20 refetch this user from the server; any
        // other successful sync only reloads local data.
        @Override
        public void OnSyncContactFinish(int syncType, boolean isSuccessful) {
            Logger.d("ContactDetailActivity", "mContactServiceObserver->OnSyncContactFinish()", syncType, isSuccessful);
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
     * The view id picks the index passed on: 2131297219 gives 0, 2131297220 gives 1, and any other
     * id does nothing.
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
    private int tabIndex = 0;
    /**
     * Property changes are applied only after contactInfo has been loaded; earlier notifications
     * are dropped.
     */
    private IUserObserver userObserver = new IUserObserver() {
        @Override
        public void onPropertyChanged(User user) {
            Logger.d("ContactDetailActivity", "onPropertyChanged", (user != null ? user.getInfo() : "null"));
            if (user != null) {
                if (contactInfo != null) {
                    // The user is passed through RefreshExtraUserInfo before the view is rebuilt,
                    // and the result replaces contactInfo.mUser.
                    contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(user);
                    updateUserInfo(ContactUserInfo.of(contactInfo.mUser, null), "onPropertyChanged");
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
    private String jobTitle = "";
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
            // Inviting needs loaded contact info; before the data is loaded, a tap is logged and
            // ignored.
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
    private boolean isCorpInfoUpdated = false;
    /**
     * Only result 0 refreshes the view; any other result leaves the current data on screen.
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
    /**
     * Public and mutable, so other code may change these lists directly; 2 is only the initial
     * capacity.
     */
    public List<ContactUserInfo.DepartmentEntry> departmentEntries = new ArrayList<>(2);
    public List<ContactUserInfo.DepartmentEntry> extraDepartmentEntries = new ArrayList<>(2);

    /**
     * A non-zero code goes to the friends module with contactInfo.mUser, so contactInfo must be
     * loaded on the failure path. Code 0 refetches this user, then refreshes the view only after
     * the self-user refresh completes, and shows the success toast.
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

    private void doPassFriendApply2(final int code, final String errorMsg) {
        // Handles the result of a friend-apply pass. While the profile card is on screen, the
        // result is stored instead of acted on, so the refresh and toast don't fire under the
        // visible card.
        refreshAuthText();
        // The card counts as visible only if ensureProfileCardView(false) returns a card and its
        // view is shown; a null card means the result is handled at once.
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
     * appletInfo must be non-null; its null fields are replaced with empty strings before launch.
     * The bundle passes the vid, the name and the flag under the external* keys.
     */
    private void launchApplet(long vid, String name, boolean isInnerPublic, Common.AppletInfo appletInfo) {
        Bundle bundle = new Bundle();
        bundle.putLong("externalVid", vid);
        bundle.putString("externalOpenId", name);
        bundle.putBoolean("externalIsMark", isInnerPublic);
        final String appId = StringUtil3.nullToEmpty(appletInfo.appId);
        IWxAppApi.get().AppBrandLauncher_launch(this,
                StringUtil3.nullToEmpty(appletInfo.username),
                appId,
                StringUtil3.nullToEmpty(appletInfo.pagePath), 0, 0,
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
     * Defaults to no add type, no explicit class and no popup animation.
     */
    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType) {
        return buildIntent(context, pUser, params, pSceneType, null, null, false);
    }

    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType, FriendAddType addType) {
        return buildIntent(context, pUser, params, pSceneType, addType, null, false);
    }

    /**
     * Returns null when pUser is null, when the validity check fails, or when the offline check
     * stops the launch; callers must handle a null intent.
     */
    public static Intent buildIntent(Context context, final User pUser, final ContactDetailActivity_Params params, final UserSceneType pSceneType, FriendAddType addType, final Class<?> pClass, boolean popupAnimation) {
        if (pUser == null) {
            return null;
        }
        context = (context != null ? context : ResourceUtil.appContext);
        // The validity check runs only for an Activity context with a non-empty corp id; a null
        // context falls back to the app context and skips it.
        if ((context instanceof Activity)) {
            if (pUser.getInfo() != null
                    && !ContactUserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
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

        // The user is not put in the intent as an extra; it is handed over through cacheUser, so
        // the target screen reads it from the User cache.
        cacheUser(intent, pUser);

        // This runs after the extras are added, so the extras stay on the intent when only the
        // target class is changed.
        resolveIntent(context, intent, pUser, pClass);

        return intent;
    }

    /**
     * Linear scan that returns the first department whose remoteId matches; a null array or no
     * match gives null. Elements and their info must be non-null.
     */
    private Department findDepartmentById(long id, Department[] mAllDepartment) {
        if (mAllDepartment == null) {
            return null;
        }
        for (Department department : mAllDepartment) {
            if (department.getInfo().remoteId == id) {
                return department;
            }
        }
        return null;
    }

    /**
     * Any Throwable while building or showing the sheet is caught and logged, so the caller never
     * sees it and no sheet appears. With PSTN enabled, the sheet gets action types {6, 5};
     * otherwise it gets only {5}.
     */
    public static void showCallActionSheet(Activity activity, UserSceneType pSceneType, String phoneNumber, int scene, ContactUserInfo userInfo) {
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
     * Does nothing without an existing profile. A non-zero errCode is silently ignored; a null,
     * info-less or invalid user shows a toast instead of opening the screen.
     */
    public static void openUserProfileByScene(final Context context, final int sceneType, final int sceneId, final long userId) {
        if (((IAccount) MK.service(IAccount.class)).isProfileExist()) {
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

    public static void startWithDeptId(final Context context, final int requestCode, final User pUser, final long deptId, final boolean popupAnimation, UserSceneType pSceneType) {
        startWithBusinessCard(context, requestCode, pUser, deptId, popupAnimation, false, null, pSceneType);
    }

    /**
     * buildIntent may return null here, for example when the offline check stops the launch.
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
        modifyIntentClass(context, intent, pUser, pClass, null);
    }

    /**
     * Chooses the detail screen by user type. An explicit pClass is applied first. It is kept as
     * is only when it is a ContactDetailBaseActivity subclass; otherwise the user type below may
     * replace it.
     */
    public static void modifyIntentClass(final Context context, final Intent intent, final User pUser, final Class<?> pClass, final ContactDetailActivity_Params params) {
        if (intent == null) {
            return;
        }
        if (pClass != null) {
            intent.setClass(context, pClass);
        }

        if (pUser != null) {
            if (pClass == null || !ResourceUtil.isSubClassOf(ResourceUtil.asClass(pClass), ContactDetailBaseActivity.class)) {
                // The order of these checks decides the screen when a user matches more than one
                // type: inner customer service, then external customer service, then Weixin xid,
                // then out friend, then everyone else.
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
                    // Out friends switch class only when a business card is shown; otherwise the
                    // intent keeps pClass or ContactDetailActivity. The early return skips the log
                    // below.
                    if (params != null && params.isBusinessCardShown) {
                        intent.setClass(context, GroupAppExternalContactDetailActivity.class);
                    }
                    return;
                } else {
                    // Viewing your own profile and the plain fallback both open the brief profile;
                    // only a sub-admin viewing someone else gets the sub-admin variant.
                    if (((IAccount) MK.service(IAccount.class)).getCurrentVid() == pUser.getRemoteId()) {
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
     * Starts with no result code (-1), no explicit class, no params and scene (11, 0).
     */
    public static void startWithFriendType(final Context context, final User pUser, final int addFriendType) {
        startByFriendType(context, pUser, new FriendAddType(addFriendType), -1, null, new UserSceneType(11, 0L), null);
    }

    public static void startWithSearchType(final Context context, final User pUser, final int addFriendType, final int searchType, final UserSceneType pSceneType, final boolean isFromCard, final BusinessCardItem businessCard) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.searchType = searchType;
        params.isFromCard = isFromCard;
        params.businessCard = businessCard;

        final Intent intent = buildIntent(context, pUser, params, pSceneType, new FriendAddType(addFriendType));
        ResourceUtil.startActivity(context, intent);
    }

    public static void startWithParams(final Context context, final User pUser, final int addFriendType, final int requestCode, final boolean showChatBtn, final UserSceneType pSceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.showChatBtn = showChatBtn;
        startByFriendType(context, pUser, new FriendAddType(addFriendType), requestCode, null, pSceneType, params);
    }

    public static void startWithDeptId(final Context context, final User pUser, final long deptId, final UserSceneType pUserSceneType) {
        startWithDeptId(context, -1, pUser, deptId, false, pUserSceneType);
    }

    /**
     * 根据好友添加类型，打开 ContactDetailActivity
     */
    public static void startByFriendType(final Context context, final User pUser, FriendAddType addType, final int requestCode, final Class<?> pClass, final UserSceneType pSceneType,
                                         final ContactDetailActivity_Params pParams) {
        if (pUser == null) {
            return;
        }
        final Context ctx = (context != null ? context : ResourceUtil.appContext);
        if ((ctx instanceof Activity)) {
            if (pUser.getInfo() != null
                    && !ContactUserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(ctx, pUser, null)) {
                    return;
                }
            }
        }

        if (ILaunch.get().checkOffline(ctx, 2131830691)) {
            return;
        }

        final Intent intent = new Intent(ctx, ContactDetailActivity.class);
        // Class resolution is skipped only when the caller comes from page 1 and gives an explicit
        // class.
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
                    && !ContactUserInfo.isCorpIdEmpty(pUser.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(ctx, pUser, null)) {
                    return;
                }
            }
        }

        if (ILaunch.get().checkOffline(ctx, 2131830691)) {
            return;
        }

        final Intent intent = new Intent(ctx, ContactDetailActivity.class);
        // resolveIntent passes null params, so unlike startByFriendType the business-card variants
        // are never chosen here.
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
        // Passes -1 for both the request code and the department id.
        startWithDeptId(context, -1, user, -1, false, sceneType);
    }

    /**
     * The static clickLimiter is shared by every caller of this method, so a second launch within
     * its 1200 window is dropped, whichever screen it comes from.
     */
    public static void startDetailWithType(final Context context, final Class<?> cls, UserSceneType sceneType, FriendAddType addType, final User user) {
        if (context == null || user == null) {
            return;
        }
        if (!clickLimiter.canPass(0)) {
            return;
        }

        // VIP users always open the VIP member screen, and sceneType, addType and cls are ignored
        // for them.
        if (user.isVipUser()) {
            IMsg.get().startVipMemberInfoActivity(context, user);
        } else {

            UserSceneType pSceneType = sceneType != null ? sceneType : ContactUtil.getUserSceneType(user);
            final Intent intent = ContactDetailActivity.createIntent(context, user, -1, pSceneType);
            intent.putExtra("extra_key_add_friend_type", addType);
            // A non-null cls overrides whatever class createIntent chose.
            if (cls != null) {
                intent.setClass(context, cls);
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }

    }

    /**
     * 用户对象不放入 Intent，而是缓存在 User 中。
     */
    protected static void cacheUser(final Intent intent, final User user) {
        User.setCacheUser(user);
    }

    /**
     * The title width is the screen density times a dimension value, and a smaller or larger
     * dimension is picked when the content is empty. For example, density 2.0 and a value of 90
     * give a width of 180 px.
     */
    private void setupItemView(CommonItemView itemView, String title, String contentInfo, int vipIdentityId, boolean bUseTextLayout, Boolean showBottomDivider) {
        itemView.setVisibility(View.VISIBLE);
        itemView.setTitleColor(getResources().getColor(2131100024));
        itemView.setTitle(title);
        itemView.setTitleVisible(true);
        itemView.setTitleWidth((int) (DisplayUtil.getInstance().getDensity() * ResourceUtil.getDimensionValue(TextUtils.isEmpty(contentInfo) ? 2131165944 : 2131165943)));
        // The 30 dp right padding keeps the content text off the row's right edge.
        itemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dip2px(30.0F), 0);
        CharSequence content = contentInfo;
        // A vipIdentityId of 0 or less keeps plain text; a positive id replaces the content with
        // ContactManager's text-with-image.
        if (vipIdentityId > 0) {
            content = ContactManager.getTextImage(contentInfo, vipIdentityId);
        }
        itemView.setContentInfo(content);
        itemView.setContentTextColor(ResourceUtil.getColor(2131100024));
        itemView.setBottomDividerShownWithType(true, showBottomDivider);
        itemView.setTopDividerShown(bUseTextLayout);
    }
}
