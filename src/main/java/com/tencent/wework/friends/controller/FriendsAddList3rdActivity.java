/*
 * Shows a list of contacts suggested for adding, with the kind of list chosen by the integer
 * friendType read from the launching intent, and lets the user open a contact's page, start a
 * send-verify request or accept an application behind an animation. updateData asks
 * FriendAddWxEngine for matched contacts, and for type 13 also fetches a recommended list. Each
 * async reply stores its data, then refreshData merges it through buildData, builds index titles
 * and feeds the adapter, after which refreshView and updateEmptyView update the screen. mHandler
 * coalesces phone-contact syncs and reloads that events and load callbacks trigger. Accepting goes
 * through showAcceptAnimation, onAnimationStarted and passFriendApply; a reply that arrives while
 * the animation is still visible waits in pendingResultCode until onAcceptAnimationEnd. Observers
 * and listeners are registered in initData, updateData and onStart, and removed again in onStop
 * and onDestroy.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonListHeaderContainerView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.friends.views.FriendsAddAcceptApplicationAnimationView;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger;
import unnamed.ContactDataManager;
import unnamed.ContactDataListener;
import unnamed.ContactEntry;
import unnamed.EventCenter;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.TextFormatter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.AcceptApplicationCallback;
import unnamed.AnimationCallback;
import unnamed.BaseSearchAdapter;
import unnamed.FriendAddWxEngine;
import unnamed.ContactGroupHelper;
import unnamed.ContactActions;
import unnamed.AddFriendRouter;
import unnamed.FriendsAddHelper;
import unnamed.UserInfo;
import unnamed.ConversationItem;

/**
 * Handles list item clicks, IME actions on the top bar search field, contact load callbacks, top
 * bar buttons, accept-animation callbacks and login user info updates, all on this one activity
 * instance.
 */
public class FriendsAddList3rdActivity extends SuperActivity implements
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ContactDataListener, TopBarView.OnTopBarButtonClickListener,
        AnimationCallback, UserInfo.UserInfoCallback {

    protected SuperListView listView;
    protected TopBarView mTopBarView;
    protected EmptyView emptyView;
    protected ContactIndexTitleView indexTitleView;
    protected BaseSearchAdapter adapter;
    protected TextView indexHintText;
    protected String mSearchKey;
    /**
     * Comes from the intent extra "extra_key_friend_type" and is 0 when the extra is absent. The
     * values 13, 14 and 15 select branches in almost every method, so a new value behaves like the
     * default cases.
     */
    protected int friendType;
    protected String mTitle;
    /**
     * Read when deciding whether to drop a stale matched-contact reply, which index-title mode to
     * use and whether to show the top bar search button.
     */
    protected boolean isSearchMode;
    /**
     * Topics registered with the event center in onStart and unregistered in onStop; onTPFEvent
     * dispatches on the same two strings.
     */
    private String[] eventNames;
    private Context mContext;
    /**
     * For friendType 14, updateData and refreshData only do their work while this is true; other
     * types ignore it.
     */
    private boolean isFirstLoad;
    /**
     * A null value means no accept result is waiting; a non-null value holds a reply that arrived
     * while the animation was visible, and onAcceptAnimationEnd replays it.
     */
    private Integer pendingResultCode;
    private String pendingResultMsg;
    /**
     * showEmptyState only shows the empty view while this is 0.
     */
    private int pageState;
    /**
     * When true, the non-14 branch of refreshData gives the adapter the phone contact map; the
     * matched-contact reply and updateDisplayData overwrite it.
     */
    private boolean hasPhoneContact;
    /**
     * Filled only by requestRecommendContacts for type 13; buildData uses its contact keys to move
     * matching friends into a leading recommended section.
     */
    private List<IContactItem> recommendContactItems;
    /**
     * The last list delivered to matchedContactListener. A failed or empty reply stores an empty
     * list, so it is null only before the first reply arrives.
     */
    private List<IWechatFriendItem> matchedFriends;
    /**
     * The list currently given to the adapter. showEmptyState tests it for emptiness, and
     * checkNetworkAndLoad reuses it while offline.
     */
    private List<IWechatFriendItem> displayFriends;
    /**
     * Letters for the side index bar, built in refreshData; when it is null or empty,
     * updateIndexBar hides the bar.
     */
    private String[] indexTitles;
    private UserInfo loginUserInfo;
    private EventCenter mEventCenter;
    private boolean isIndexTouching;
    /**
     * Makes sure onResume clears the conversation unread count for type 15 only once per activity
     * instance.
     */
    private boolean unreadCleared;

    /**
     * Holds the same 200 ms that onTouchUp passes to postDelayed before the index hint hides.
     */
    private final int hideSearchHintDelay;


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. Message 100 syncs phone contacts, 101 reloads and rebuilds the display,
     * and 103 reloads. onDestroy drops every pending message.
     */
    private Handler mHandler;


    private ContactIndexTitleView.IndexTouchListener indexTouchListener;
    private HideSearchHintTask hideSearchHintTask;
    /**
     * Inflated lazily from a view stub by getAcceptAnimationView(true); it stays null until an
     * accept animation is first shown.
     */
    private FriendsAddAcceptApplicationAnimationView acceptAnimationView;

    /**
     * Set in onItemOperation before any further step, because continueUserOperation, the animation
     * callbacks and passFriendApply all read the user from this field rather than from a
     * parameter.
     */
    private User selectedUser;
    /**
     * In continueUserOperation, 1 and 3 take the send-verify path and 100 takes the
     * accept-application path; any other value does nothing.
     */
    private int operationType;

    /**
     * Ignores every update it receives.
     */
    private UserInfo.UserInfoCallback emptyUserInfoCallback;
    IContactServiceObserver contactServiceObserver;
    protected FriendAddWxEngine.MatchedContactListener matchedContactListener;
    BaseSearchAdapter.ItemActionListener itemActionListener;
    private View.OnClickListener bindWeixinClickListener;
    /**
     * Created by addRecommendHeader; refreshRecommendEntry keeps it hidden.
     */
    private MessageItemTextView recommendEntryView;

    /**
     * Builds every listener and callback as an inner class that refers back to this activity, so
     * they must not outlive it. onDestroy removes the handler messages and service observers for
     * that reason.
     */
    public FriendsAddList3rdActivity() {
        this.eventNames = new String[]{"wework.login.event", "out_friend_changed"};
        this.indexHintText = null;
        this.indexTitleView = null;
        this.adapter = null;
        this.friendType = 0;
        this.mTitle = "";
        this.isSearchMode = false;
        this.mSearchKey = "";
        this.mContext = null;
        this.isFirstLoad = true;
        this.pendingResultCode = null;
        this.pendingResultMsg = null;
        this.pageState = 0;
        this.hasPhoneContact = false;
        this.recommendContactItems = null;
        this.matchedFriends = null;
        this.displayFriends = null;
        this.indexTitles = null;
        this.loginUserInfo = null;
        this.mEventCenter = null;
        this.isIndexTouching = false;
        this.unreadCleared = false;
        this.hideSearchHintDelay = 200;
        this.mHandler = new Handler() {
            public void handleMessage(Message message) {
                switch (message.what) {
                    // Sent by scheduleSyncPhoneContact with a 500 ms delay; because any earlier
                    // 100 is removed first, a burst of requests ends in a single sync.
                    case 100: {
                        FriendsAddList3rdActivity.this.syncPhoneContact();
                        break;
                    }
                    // Reloads contacts and then rebuilds the display, passing hasPhoneContact as
                    // true only when friendType is 14.
                    case 101: {
                        FriendsAddList3rdActivity.this.updateData();
                        final FriendsAddList3rdActivity activity = FriendsAddList3rdActivity.this;
                        final int friendType = FriendsAddList3rdActivity.this.friendType;
                        boolean b = false;
                        if (friendType == 14) {
                            b = true;
                        }
                        activity.updateDisplayData(b);
                        break;
                    }
                    // Posted by onTPFEvent after a 500 ms delay, with any earlier 103 removed, so
                    // a burst of login or friend-change events gives one reload.
                    case 103: {
                        FriendsAddList3rdActivity.this.updateData();
                        break;
                    }
                }
            }
        };
        this.indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, final String letter) {
                // The "%" entry scrolls the list without showing the floating hint; any other
                // letter shows the hint before scrolling.
                if ("%".equals(letter)) {
                    FriendsAddList3rdActivity.this.showIndexLetter("%");
                } else {
                    FriendsAddList3rdActivity.this.showIndexHint();
                    FriendsAddList3rdActivity.this.showIndexLetter(letter);
                }
            }

            @Override
            public void onTouchDown() {
                // Cancels a hide that is already queued, so the hint stays up while the finger is
                // on the index bar.
                FriendsAddList3rdActivity.this.mHandler.removeCallbacks(FriendsAddList3rdActivity.this.hideSearchHintTask);
                FriendsAddList3rdActivity.this.isIndexTouching = true;
            }

            @Override
            public void onTouchUp() {
                FriendsAddList3rdActivity.this.isIndexTouching = false;
                // Removing before posting keeps at most one hide task in the queue, so the hint
                // disappears 200 ms after the last lift.
                FriendsAddList3rdActivity.this.mHandler.removeCallbacks(FriendsAddList3rdActivity.this.hideSearchHintTask);
                FriendsAddList3rdActivity.this.mHandler.postDelayed(FriendsAddList3rdActivity.this.hideSearchHintTask, 200L);
            }
        };
        this.hideSearchHintTask = new HideSearchHintTask();
        this.matchedContactListener = new FriendAddWxEngine.MatchedContactListener() {
            @Override
            public void onGetMatchedContactList(final int errorCode, final List<IWechatFriendItem> list, final int contactType, final String searchKey, final boolean isHavePhoneContact) {
                // The count is only used for the log line; the list itself may be null.
                int count = 0;
                if (list != null) {
                    count = list.size();
                }
                Logger.d("FriendsAddList3rdActivity", new Object[]{"requestWechatRecommendContactList -> onGetMatchedContactList:", errorCode, count, " contact_type: ", contactType, FriendsAddList3rdActivity.this.friendType, " searchKey: ", searchKey, " isSearchMode: ", FriendsAddList3rdActivity.this.isSearchMode, " isHavePhoneContact: ", isHavePhoneContact});
                // A non-empty list forces the progress dialog closed. With an empty or null list
                // it closes only if the service is no longer calculating recommendations. This
                // runs before the stale-key check, so it happens even for a reply that is then
                // dropped.
                FriendsAddList3rdActivity.this.hideLoadingProgress(list != null && list.size() > 0);
                try {
                    // In search mode, a reply for a key other than the current mSearchKey is
                    // logged and dropped before any field changes, so a slow earlier query cannot
                    // overwrite newer results.
                    if (FriendsAddList3rdActivity.this.isSearchMode && !StringUtil.isEqual(searchKey, FriendsAddList3rdActivity.this.mSearchKey)) {
                        Logger.warn("FriendsAddList3rdActivity", new Object[]{"onGetMatchedContactList searchKey is not same searchKey", searchKey, " mSearchKey: ", FriendsAddList3rdActivity.this.mSearchKey});
                        return;
                    }
                    // Only a successful, non-empty reply is kept. Otherwise matchedFriends becomes
                    // a new empty list, so later code sees an empty list rather than the previous
                    // results.
                    if (errorCode == 0 && list != null && list.size() > 0) {
                        for (final IWechatFriendItem wechatFriendItem : list) {
                            // Items with a blank display name are only logged, with their open id
                            // or "null" when there is no user; they stay in the list.
                            wechatFriendItem.getDisplayName();
                            if (StringUtil.isBlank(wechatFriendItem.getDisplayName())) {
                                final String tag = "FriendsAddList3rdActivity";
                                final Object[] logArgs = new Object[2];
                                logArgs[0] = "onGetMatchedContactList() invalid name: openid=";
                                String openId;
                                if (wechatFriendItem.getUser() == null) {
                                    openId = "null";
                                } else {
                                    openId = wechatFriendItem.getUser().getWechatOpenId();
                                }
                                logArgs[1] = openId;
                                Logger.warn(tag, logArgs);
                            }
                        }
                        FriendsAddList3rdActivity.this.setupTopBar();
                        FriendsAddList3rdActivity.this.matchedFriends = list;
                    } else {
                        FriendsAddList3rdActivity.this.setupTopBar();
                        FriendsAddList3rdActivity.this.matchedFriends = (List<IWechatFriendItem>) new ArrayList();
                    }
                    // Order matters here: refreshData rebuilds displayFriends and indexTitles from
                    // the new fields, refreshView pushes the titles to the adapter and index bar,
                    // and updateEmptyView then checks the new displayFriends.
                    FriendsAddList3rdActivity.this.hasPhoneContact = isHavePhoneContact;
                    FriendsAddList3rdActivity.this.refreshData();
                    FriendsAddList3rdActivity.this.refreshView();
                    FriendsAddList3rdActivity.this.updateEmptyView(false);
                } catch (Exception ex) {
                    Logger.warn("FriendsAddList3rdActivity", new Object[]{"onGetMatchedContactList: ", ex});
                }
            }
        };
        this.contactServiceObserver = new IContactServiceObserver() {
            @Override
            public void OnApplyUnReadCountChanged(final int count) {
                Logger.d("FriendsAddList3rdActivity", new Object[]{"mContactServiceObserver -> OnApplyUnReadCountChanged:", count});
            }

            @Override
            public void OnContactListUnradCountChanged(final int contactType, final int unreadCount, final int ownerCorpId) {
            }

            @Override
            public void OnSyncContactFinish(final int contactType, final boolean success) {
                // Sync notices for other contact types are ignored.
                if (FriendsAddList3rdActivity.this.friendType != contactType) {
                    return;
                }
                Logger.d("FriendsAddList3rdActivity", new Object[]{"mContactServiceObserver -> OnSyncContactFinish:", contactType, success});
                // For type 13, a sync status of 2 is handed to ContactActions.handleSyncStatus
                // instead of a reload. Otherwise a successful sync reloads with the current search
                // key and a failed one only tries to hide the progress dialog.
                if (FriendsAddList3rdActivity.this.friendType == 13 && 2 == ContactActions.getSyncStatus()) {
                    ContactActions.handleSyncStatus(FriendsAddList3rdActivity.this);
                } else if (success) {
                    FriendsAddList3rdActivity.this.updateContactData(FriendsAddList3rdActivity.this.mSearchKey, false);
                } else {
                    FriendsAddList3rdActivity.this.hideLoadingProgress(false);
                }
            }
        };
        this.selectedUser = null;
        this.operationType = 0;
        this.emptyUserInfoCallback = new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdate(final User user, final UserInfo userInfo) {
            }
        };
        // Buttons inside adapter rows report their position, action code and item here, and the
        // call goes on to onItemOperation.
        this.itemActionListener = new BaseSearchAdapter.ItemActionListener() {
            @Override
            public void onItemAction(final int position, final int action, final IWechatFriendItem wechatFriendItem) {
                FriendsAddList3rdActivity.this.onItemOperation(position, action, wechatFriendItem);
            }
        };
        // Offers the same bind dialog that onItemClick opens for the item with id -200011.
        this.bindWeixinClickListener = new View.OnClickListener() {
            public void onClick(final View view) {
                FriendsAddList3rdActivity.this.showBindWeixinDialog(FriendsAddList3rdActivity.this);
            }
        };
    }

    /**
     * Runs the checks in order (user validity, external-friend validity, corp permission, external
     * contact count) and returns false at the first that fails; only the corp check shows its
     * dialog here. After the checks it returns true whether or not a profile exists, but the
     * accept request is only sent when one does.
     */
    private boolean passFriendApply(final User selectedUser) {
        if (!ContactActions.checkUserValidity(this, selectedUser, null)) {
            return false;
        }
        if (!ContactActions.checkOutFriendValidity(this, selectedUser, null)) {
            return false;
        }
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            ContactActions.showNotAllowAddOutFriendDialog2(this);
            return false;
        }
        Logger.d("FriendsAddList3rdActivity", new Object[]{"doPassFriendApply", "user id:", IConversation.get().getUserId(selectedUser)});
        if (!IContactManager.get().checkExternalContactCount(this)) {
            return false;
        }
        if (MK.service(IAccount.class).isProfileExist()) {
            // The reply dismisses the progress dialog. If the animation is still visible, the code
            // and message are stored for onAcceptAnimationEnd; otherwise the result is handled at
            // once and the animation is closed.
            ContactService.getService().OperateContact(2, "", selectedUser, 0, 0, new ICommonStringCallback() {
                @Override
                public void onResult(final int errorCode, final String errorMsg) {
                    Logger.d("FriendsAddList3rdActivity", new Object[]{"doPassFriendApply()->onResult:", errorCode, errorMsg});
                    FriendsAddList3rdActivity.this.dismissProgress();
                    if (ViewUtils.isVisible(FriendsAddList3rdActivity.this.getAcceptAnimationView(false))) {
                        FriendsAddList3rdActivity.this.pendingResultCode = errorCode;
                        FriendsAddList3rdActivity.this.pendingResultMsg = errorMsg;
                    } else {
                        FriendsAddList3rdActivity.this.handlePassApplyResult(errorCode, errorMsg, selectedUser);
                        FriendsAddList3rdActivity.this.showAcceptAnimation(false, null);
                    }
                }
            });
        }
        return true;
    }

    /**
     * A code of 0 does nothing; every other code, 203 included, goes to
     * ContactActions.onPassApplyFriendAddException with the message and user.
     */
    private void handlePassApplyResult(final int errorCode, final String errorMsg, final User user) {
        switch (errorCode) {
            case 0: {
                break;
            }
            case 203: {
                ContactActions.onPassApplyFriendAddException(this, errorCode, errorMsg, user);
                break;
            }
            default: {
                ContactActions.onPassApplyFriendAddException(this, errorCode, errorMsg, user);
                break;
            }
        }
    }

    /**
     * Stores the action and user first, because continueUserOperation and later callbacks read
     * them from fields. Each add action on lists 13, 14 or 15 reports one statistics event, and
     * list 15 reports a second one.
     */
    protected void onItemOperation(final int position, final int operationType, final IWechatFriendItem wechatFriendItem) {
        this.operationType = operationType;
        this.selectedUser = wechatFriendItem.getUser();
        if (this.friendType == 15 || this.friendType == 13 || this.friendType == 14) {
            SS.reportEvent(78502730, "ExternalContact_new_list_add", 1);
        }
        if (this.friendType == 15) {
            SS.reportEvent(79503252, "new_contacts_add", 1);
        }
        this.continueUserOperation(wechatFriendItem);
    }

    /**
     * Acts on selectedUser and operationType as set by onItemOperation; with no selected user it
     * only logs.
     */
    private void continueUserOperation(final IWechatFriendItem wechatFriendItem) {
        Logger.d("FriendsAddList3rdActivity", new Object[]{"doContinueUserOperation()", this.operationType, this.selectedUser == null});
        if (this.selectedUser == null) {
            return;
        }
        switch (this.operationType) {
            case 1:
            case 3: {
                // A user with a non-zero remote id who is not an Xid user and not in the current
                // enterprise is opened as a contact page instead of a verify request. The later
                // checks stop at the first one that fails, some of them after showing a dialog.
                if (this.selectedUser.getRemoteId() != 0L && !this.selectedUser.isWeixinXidUser() && !MK.service(IAccount.class).isCurrentEnterpriseUser(this.selectedUser)) {
                    this.openFriendItem(wechatFriendItem);
                    break;
                }
                if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                    this.openFriendItem(wechatFriendItem);
                    break;
                }
                if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                    ContactActions.showNotAllowAddOutFriendDialog2(this);
                    break;
                }
                if (!IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(2131822821))) {
                    break;
                }
                if (!ContactActions.realNameCheck(this, this.loginUserInfo, 0, 2131827296, 2131825400)) {
                    break;
                }
                this.startSendVerify(wechatFriendItem, this.selectedUser);
                break;
            }
            // The accept animation opens only when the validity check reports 0 or 202; any other
            // result leaves the screen unchanged here.
            case 100: {
                ContactActions.checkAcceptApplicationValidity(this, this.selectedUser, new AcceptApplicationCallback() {
                    @Override
                    public void onValidityChecked(final int result) {
                        if (result == 0 || result == 202) {
                            FriendsAddList3rdActivity.this.showAcceptAnimation(true, FriendsAddList3rdActivity.this.selectedUser);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * needGreeting is true when friendType is 13 or the item's recommend source is 2, and
     * needVerify is always false. For example, friendType 15 with source 1 gives sourceType 108,
     * and source 2 gives 109. For friendType 14, a contact type of 16 gives 124, while source 2
     * gives needGreeting true and sourceType 2.
     */
    private void startSendVerify(final IWechatFriendItem wechatFriendItem, final User user) {
        final WechatContactSendVerifyActivity_Params wechatContactSendVerifyActivity_Params = new WechatContactSendVerifyActivity_Params();
        boolean needGreeting;
        if (this.friendType != 13 && 2 != wechatFriendItem.getRecommendSource()) {
            needGreeting = false;
        } else {
            needGreeting = true;
        }
        wechatContactSendVerifyActivity_Params.needGreeting = needGreeting;
        wechatContactSendVerifyActivity_Params.needVerify = false;
        wechatContactSendVerifyActivity_Params.friendType = this.friendType;
        if (this.friendType == 15) {
            wechatContactSendVerifyActivity_Params.sourceType = 105;
            if (1 == wechatFriendItem.getRecommendSource()) {
                wechatContactSendVerifyActivity_Params.sourceType = 108;
            } else if (2 == wechatFriendItem.getRecommendSource()) {
                wechatContactSendVerifyActivity_Params.sourceType = 109;
            }
            wechatContactSendVerifyActivity_Params.recommendReason = wechatFriendItem.getRecommendReason();
        } else {
            if (wechatFriendItem.getContactType() == 16) {
                wechatContactSendVerifyActivity_Params.sourceType = 124;
            } else {
                int sourceType;
                if (wechatContactSendVerifyActivity_Params.needGreeting) {
                    sourceType = 2;
                } else {
                    sourceType = 3;
                }
                wechatContactSendVerifyActivity_Params.sourceType = sourceType;
            }
            wechatContactSendVerifyActivity_Params.recommendReason = wechatFriendItem.getRecommendReason();
        }
        this.startActivity(WechatContactSendVerifyActivity.createIntent(this, wechatContactSendVerifyActivity_Params, user));
    }

    /**
     * Returns without doing anything when the user is null; otherwise it opens the page through
     * openAddSendVerifyPage.
     */
    private void handleItemWithScene(final IWechatFriendItem wechatFriendItem, final User user, final int source, final UserSceneType userSceneType) {
        if (user == null) {
            return;
        }
        this.openAddSendVerifyPage(wechatFriendItem, user);
    }

    /**
     * Hides the recommend entry. It is called after the header is built, after a successful server
     * settings update and on return from request code 3.
     */
    private void refreshRecommendEntry() {
        ViewUtils.setVisible(this.recommendEntryView, false);
    }

    /**
     * Completion comes back through onLoadContactFinished with TYPE_PRELOAD, which then schedules
     * a phone contact sync.
     */
    private void preLoadContactsList() {
        Logger.d("FriendsAddList3rdActivity", new Object[]{"preLoadContactsList()"});
        ContactDataManager.getInstance().loadContacts(ContactDataManager.TYPE_PRELOAD, null);
    }

    /**
     * Picks arguments by the item's own contact type, not by friendType. For type 15 the source
     * becomes 108 for recommend source 1, 109 for source 2 and 1 otherwise, and one profile-view
     * event is reported.
     */
    private void openFriendItem(final IWechatFriendItem wechatFriendItem) {
        switch (wechatFriendItem.getContactType()) {
            case 13: {
                this.handleItemWithScene(wechatFriendItem, wechatFriendItem.getUser(), 2, new UserSceneType(6, 0L));
                break;
            }
            case 14: {
                this.handleItemWithScene(wechatFriendItem, wechatFriendItem.getUser(), 3, new UserSceneType(5, 0L));
                break;
            }
            case 15: {
                int source = 1;
                if (1 == wechatFriendItem.getRecommendSource()) {
                    source = 108;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    source = 109;
                }
                SS.reportEvent(79503252, "new_contacts_profile", 1);
                this.handleItemWithScene(wechatFriendItem, wechatFriendItem.getUser(), source, null);
                break;
            }
            default: {
                this.handleItemWithScene(wechatFriendItem, wechatFriendItem.getUser(), 0, null);
                break;
            }
        }
    }

    /**
     * Chooses one of three pages. A user with a remote id outside the current enterprise gets the
     * multi-identity page; a user whose linked id is already a friend gets a detail page after an
     * async lookup; anyone else gets the contact info page.
     */
    private void openAddSendVerifyPage(final IWechatFriendItem wechatFriendItem, final User user) {
        if (wechatFriendItem == null || user == null) {
            return;
        }
        Logger.d("FriendsAddList3rdActivity", new Object[]{"openAddSendVerifyPage()", wechatFriendItem.getRecommendSource(), wechatFriendItem.getRecommendReason()});
        if (user.getRemoteId() != 0L && !user.isWeixinXidUser() && !MK.service(IAccount.class).isCurrentEnterpriseUser(user)) {
            // needVerify is true for friendType 13 or recommend source 2. Outside type 15,
            // contactSource is then 109 when verifying and 108 otherwise. For example, friendType
            // 14 with source 1 gives contactSource 108 and mSourceType 3, and source 2 gives 109
            // and 2.
            final FriendAddMultiIdentityActivity.Params params = new FriendAddMultiIdentityActivity.Params();
            boolean needVerify;
            if (this.friendType != 13 && 2 != wechatFriendItem.getRecommendSource()) {
                needVerify = false;
            } else {
                needVerify = true;
            }
            params.needVerify = needVerify;
            params.contactSource = this.friendType;
            if (this.friendType == 15) {
                params.contactSource = 105;
                if (1 == wechatFriendItem.getRecommendSource()) {
                    params.contactSource = 108;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    params.contactSource = 109;
                }
                params.mSourceType = 105;
                if (1 == wechatFriendItem.getRecommendSource()) {
                    params.mSourceType = 108;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    params.mSourceType = 109;
                }
                params.recommendReason = wechatFriendItem.getRecommendReason();
            } else {
                int contactSource;
                if (params.needVerify) {
                    contactSource = 109;
                } else {
                    contactSource = 108;
                }
                params.contactSource = contactSource;
                params.mSourceType = 2;
                if (wechatFriendItem.getContactType() == 16) {
                    params.mSourceType = 124;
                } else if (1 == wechatFriendItem.getRecommendSource()) {
                    params.mSourceType = 3;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    params.mSourceType = 2;
                }
                params.recommendReason = wechatFriendItem.getRecommendReason();
            }
            this.startActivity(FriendAddMultiIdentityActivity.createIntent(this, params, user));
        } else if (UserInfo.isFriend(user.getWechatInfo().remoteId)) {
            IUserManager.get().getUserByIdWithScene(new long[]{user.getWechatInfo().remoteId}, new UserSceneType(6, 0L), new IGetUserByIdCallback() {
                @Override
                public void onResult(final int errorCode, final User[] users) {
                    // A non-zero status, a null users or a null first element opens nothing; only
                    // the first user returned is used.
                    if (errorCode != 0 || users == null || users[0] == null) {
                        Logger.warn("FriendsAddList3rdActivity", new Object[]{"WechatInfo get user"});
                        return;
                    }
                    IContact.get().startByHasWechatInfoUser_ExternalWechatContactDetailActivity(FriendsAddList3rdActivity.this, users[0], user, 109, 0, new UserSceneType(6, 0L), FriendsAddList3rdActivity.this.mSearchKey, new ContactDetailActivity_Params());
                }
            });
        } else {
            // allowEdit follows the same rule as needVerify above. Outside type 15 the source
            // mapping differs from the first branch: recommend source 1 gives mSourceType 2,
            // source 2 gives 3 and contact type 16 gives 124.
            final WechatContactInfoActivity_Params wechatContactInfoActivity_Params = new WechatContactInfoActivity_Params();
            boolean needVerify;
            if (this.friendType != 13 && 2 != wechatFriendItem.getRecommendSource()) {
                needVerify = false;
            } else {
                needVerify = true;
            }
            wechatContactInfoActivity_Params.allowEdit = needVerify;
            wechatContactInfoActivity_Params.fromType = this.friendType;
            if (this.friendType == 15) {
                wechatContactInfoActivity_Params.mSourceType = 105;
                if (1 == wechatFriendItem.getRecommendSource()) {
                    wechatContactInfoActivity_Params.mSourceType = 108;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    wechatContactInfoActivity_Params.mSourceType = 109;
                }
                wechatContactInfoActivity_Params.sceneType = wechatFriendItem.getRecommendReason();
            } else {
                wechatContactInfoActivity_Params.mSourceType = 2;
                if (wechatFriendItem.getContactType() == 16) {
                    wechatContactInfoActivity_Params.mSourceType = 124;
                } else if (1 == wechatFriendItem.getRecommendSource()) {
                    wechatContactInfoActivity_Params.mSourceType = 2;
                } else if (2 == wechatFriendItem.getRecommendSource()) {
                    wechatContactInfoActivity_Params.mSourceType = 3;
                }
                wechatContactInfoActivity_Params.sceneType = wechatFriendItem.getRecommendReason();
            }
            wechatContactInfoActivity_Params.searchKey = this.mSearchKey;
            this.startActivity(IContact.get().obtainIntent_WechatContactInfoActivity(this, wechatContactInfoActivity_Params, user));
        }
    }

    /**
     * Returns true when the external contact count check fails.
     */
    @Override
    public boolean interceptAccept() {
        return !IContactManager.get().checkExternalContactCount(this);
    }

    /**
     * Clears any result left from an earlier attempt before sending the new request; if
     * passFriendApply stops at a check, the animation is closed again.
     */
    @Override
    public void onAnimationStarted() {
        this.pendingResultCode = null;
        this.pendingResultMsg = null;
        if (!this.passFriendApply(this.selectedUser)) {
            this.showAcceptAnimation(false, null);
        }
    }

    /**
     * Replays a result stored while the animation was running, then clears it, so a result is
     * handled once at most.
     */
    @Override
    public void onAcceptAnimationEnd() {
        if (this.pendingResultCode != null) {
            this.handlePassApplyResult(this.pendingResultCode, this.pendingResultMsg, this.selectedUser);
        }
        this.pendingResultCode = null;
        this.pendingResultMsg = null;
    }

    /**
     * Refreshes both cards only while the animation is on screen, taking the user's card from the
     * current login info and the applicant card from selectedUser.
     */
    @Override
    public void onEditFinished() {
        if (ViewUtils.isVisible(this.getAcceptAnimationView(false))) {
            final FriendsAddAcceptApplicationAnimationView view = this.getAcceptAnimationView(false);
            view.bindSelfCard(MK.service(IAccount.class).getLoginUserInfo(null));
            view.bindApplicantCard(UserInfo.obtain(this.selectedUser, null));
        }
    }

    /**
     * Without a network it only shows a toast and returns, so in that case it neither opens nor
     * closes the animation. The view is created only when show is true; when setVisible returns
     * true the view is bound and shown, otherwise any existing view is closed.
     */
    private void showAcceptAnimation(final boolean show, final User user) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131834023, 0);
            return;
        }
        if (ViewUtils.setVisible(this.getAcceptAnimationView(show), show)) {
            final FriendsAddAcceptApplicationAnimationView view = this.getAcceptAnimationView(show);
            view.setCallback(this);
            final UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
            boolean isWeixinXidUser = false;
            if (user != null) {
                isWeixinXidUser = user.isWeixinXidUser();
            }
            view.bindUserInfo(loginUserInfo, isWeixinXidUser);
            // The applicant card uses selectedUser; the user argument only decides the Xid flag
            // passed with the login info.
            view.bindApplicantCard(UserInfo.obtain(this.selectedUser, null));
            view.show();
        } else if (this.getAcceptAnimationView(false) != null) {
            this.getAcceptAnimationView(false).close();
        }
    }

    /**
     * Wraps a text entry in a header container with resource-based horizontal and vertical margins
     * and adds it above the list rows. Clicking it reports a count and launches the
     * accept-from-recommend list.
     */
    private void addRecommendHeader() {
        final CommonListHeaderContainerView commonListHeaderContainerView = new CommonListHeaderContainerView(this);
        this.recommendEntryView = new MessageItemTextView(this);
        // The entry fills the width and wraps its
        // text.
        final ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        final int horizontalMargin = ResourceUtil.getDimensionPixelSize(2131166099);
        marginLayoutParams.rightMargin = horizontalMargin;
        marginLayoutParams.leftMargin = horizontalMargin;
        final int verticalMargin = ResourceUtil.getDimensionPixelSize(2131166107);
        marginLayoutParams.bottomMargin = verticalMargin;
        marginLayoutParams.topMargin = verticalMargin;
        commonListHeaderContainerView.addView(this.recommendEntryView, marginLayoutParams);
        this.listView.addHeaderView(commonListHeaderContainerView);
        this.recommendEntryView.setBackgroundResource(2131231845);
        this.recommendEntryView.setTextSize(14.0f);
        this.recommendEntryView.setTextColor(-14077640);
        this.recommendEntryView.setTextFlags(256);
        this.recommendEntryView.setText(TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131833974), " ", TextFormatter.format(ResourceUtil.getString(2131833973))}));
        this.recommendEntryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                SS.reportCount(SS.EmCountReportItem.NEW_RECOMMEND_ACCEPT, 1);
                FriendsAddHelper.launch(view.getContext(), IContact.get().getWechatFriendAddApplicationAcceptFromRecommendContactListActivityClass(), 3);
            }
        });
        this.refreshRecommendEntry();
        // Runs refreshRecommendEntry again once the server settings update reports success; a
        // failed update changes nothing.
        GrandSettingService.getService().UpdateFromServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(final boolean success) {
                if (success) {
                    FriendsAddList3rdActivity.this.refreshRecommendEntry();
                }
            }
        });
    }

    /**
     * The adapter must exist before initListView attaches it and before refreshData or
     * onEditorAction use it.
     */
    protected void initAdapter() {
        this.adapter = new BaseSearchAdapter(this.mContext);
        this.adapter.setItemActionListener(this.itemActionListener);
    }

    /**
     * The long-click handler subtracts the header count to get the adapter index. Every branch
     * returns true, so long presses on headers and on rows are consumed.
     */
    private void initListView() {
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final int headerViewsCount = position - FriendsAddList3rdActivity.this.listView.getHeaderViewsCount();
                if (headerViewsCount < 0) {
                    return true;
                }
                final IWechatFriendItem item = FriendsAddList3rdActivity.this.adapter.getFriendItem(headerViewsCount);
                if (item != null && item.getUser() != null) {
                    return true;
                }
                return true;
            }
        });
        // Attaches the adapter only if none is set, then adds the recommend header.
        if (this.listView.getAdapter() == null) {
            this.listView.setAdapter(this.adapter);
        }
        this.addRecommendHeader();
    }

    /**
     * Always passes false as the search state, so the offline search branch of showEmptyState
     * never runs from here.
     */
    protected void updateEmptyView(final boolean b) {
        this.showEmptyState(b, false);
    }

    /**
     * Both menu launchers pass fromType 2 and the same page title resource.
     */
    private void startAddMenuNew() {
        final FriendAddMenuNewActivity_Params friendAddMenuNewActivity_Params = new FriendAddMenuNewActivity_Params();
        friendAddMenuNewActivity_Params.fromType = 2;
        friendAddMenuNewActivity_Params.pageTitle = ResourceUtil.getString(2131827394);
        this.startActivity(FriendAddMenuNewActivity.createIntent(this, friendAddMenuNewActivity_Params));
    }

    private void startAddMenu3rd() {
        final FriendAddMenu3rdActivity_Params friendAddMenu3rdActivity_Params = new FriendAddMenu3rdActivity_Params();
        friendAddMenu3rdActivity_Params.fromType = 2;
        friendAddMenu3rdActivity_Params.pageTitle = ResourceUtil.getString(2131827394);
        this.startActivity(FriendAddMenu3rdActivity.createIntent(this, friendAddMenu3rdActivity_Params));
    }

    /**
     * The network search runs only when the enterprise interceptor returns true, and it uses the
     * current mSearchKey.
     */
    private void searchNetworkContact() {
        if (IEnterpriseMgr.get().networkSearchFriendInterceptor(this)) {
            AddFriendRouter.searchNetWorkContact(this, this.mSearchKey, IMsg.get().isWechatAddMemberV3Enable(), 0);
        }
    }

    /**
     * The index bar is shown only when the app is online and indexTitles has at least one entry;
     * otherwise it is hidden.
     */
    public void updateIndexBar() {
        if (this.indexTitleView == null) {
            return;
        }
        if (!ILaunch.get().isOffline() && this.indexTitles != null && this.indexTitles.length > 0) {
            this.indexTitleView.setIndexes(this.indexTitles);
            this.indexTitleView.setVisibility(View.VISIBLE);
        } else {
            this.indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * indexTitles may still be null here, because the titles are first built when data arrives.
     */
    private void setupIndexBar() {
        this.indexTitleView.setOnIndexTouchLisener(this.indexTouchListener);
        this.indexTitleView.setIndexes(this.indexTitles);
    }

    /**
     * The hint appears only while the index bar itself is visible.
     */
    protected void showIndexHint() {
        if (this.indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (this.indexHintText != null) {
            this.indexHintText.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexHint() {
        this.indexHintText.setVisibility(View.GONE);
    }

    /**
     * The adapter maps the letter to a list position, and the list scrolls there.
     */
    protected void showIndexLetter(final String text) {
        if (this.listView == null) {
            return;
        }
        if (this.indexHintText != null) {
            this.indexHintText.setText(text);
        }
        this.scrollToPosition(this.adapter.getPositionForIndex(text));
    }

    protected void scrollToPosition(final int selection) {
        if (this.listView == null) {
            return;
        }
        this.listView.setSelection(selection);
    }

    /**
     * Overwrites hasPhoneContact before the rebuild, so the value passed here decides whether
     * refreshData gives the adapter the phone map.
     */
    private void updateDisplayData(final boolean hasPhoneContact) {
        this.hasPhoneContact = hasPhoneContact;
        this.refreshData();
    }

    /**
     * Debounces: any pending message 100 is removed, so calls within 500 ms of each other produce
     * one sync.
     */
    private void scheduleSyncPhoneContact() {
        this.mHandler.removeMessages(100);
        this.mHandler.sendEmptyMessageDelayed(100, 500L);
    }

    /**
     * Offline, it fills the adapter with whatever displayFriends already holds, rebuilds the
     * display, shows the empty state and returns false so no loading dialog is shown.
     */
    private boolean checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkConnected()) {
            this.setupTopBar();
            this.adapter.setData(this.displayFriends);
            this.updateDisplayData(this.isFirstLoad && this.friendType == 14);
            this.updateEmptyView(true);
            return false;
        }
        return true;
    }

    /**
     * Starts the phone contact sync, then rebuilds the display, passing true for hasPhoneContact
     * only for type 14.
     */
    private void syncPhoneContact() {
        Logger.d("FriendsAddList3rdActivity", new Object[]{"syncPhoneContact()"});
        ContactDataManager.getInstance().syncPhoneContacts();
        boolean hasPhoneContact;
        if (this.friendType == 14) {
            hasPhoneContact = true;
        } else {
            hasPhoneContact = false;
        }
        this.updateDisplayData(hasPhoneContact);
    }

    /**
     * For type 14 it runs only on the first load and shows matchedFriends as they are, with the
     * phone map. With fewer than 20 items, or in search mode, the titles are built with the flag
     * true; for example, 25 items outside search mode use false. Other types show the merged
     * buildData list, and type 15 gets no index titles.
     */
    private void refreshData() {
        if (this.friendType == 14) {
            if (!this.isFirstLoad) {
                return;
            }
            final List<IWechatFriendItem> list = this.matchedFriends;
            final HashMap<String, ContactEntry> phoneContactMap = ContactDataManager.getInstance().getPhoneContactMap();
            if (this.isSearchMode || ResourceUtil.sizeOf(list) < 20 || this.friendType == 15) {
                if (this.friendType != 15) {
                    this.indexTitles = FriendAddWxEngine.buildIndexTitles(list, this.friendType, phoneContactMap, true);
                } else {
                    this.indexTitles = null;
                }
            } else {
                this.indexTitles = FriendAddWxEngine.buildIndexTitles(list, this.friendType, phoneContactMap, false);
            }
            this.adapter.setPhoneContactMap(phoneContactMap);
            this.displayFriends = list;
            this.adapter.setData(list);
        } else {
            if (this.hasPhoneContact) {
                final HashMap<String, ContactEntry> phoneContactMap = ContactDataManager.getInstance().getPhoneContactMap();
                this.adapter.setPhoneContactMap(phoneContactMap);
            }
            this.displayFriends = this.buildData();
            if (this.isSearchMode || this.friendType == 15) {
                if (this.friendType != 15) {
                    this.indexTitles = FriendAddWxEngine.buildIndexTitles(this.displayFriends, this.friendType, null, true);
                } else {
                    this.indexTitles = null;
                }
            } else {
                this.indexTitles = FriendAddWxEngine.buildIndexTitles(this.displayFriends, this.friendType, null, false);
            }
            this.adapter.setData(this.displayFriends);
        }
        this.refreshView();
    }

    /**
     * Does nothing unless the login info already has a user. The field is replaced twice: first by
     * the object returned from obtainWithScene, then by the one given to the callback, after which
     * the runnable runs if there is one.
     */
    private void forceRefreshUserInfo(final Runnable runnable) {
        if (this.loginUserInfo != null && this.loginUserInfo.mUser != null) {
            this.loginUserInfo = UserInfo.obtainWithScene(this.loginUserInfo.mUser, new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(final User user, final UserInfo userInfo) {
                    FriendsAddList3rdActivity.this.loginUserInfo = userInfo;
                    if (userInfo != null) {
                        Logger.warn("FriendsAddList3rdActivity", new Object[]{"forceRefreshUserInfo()", userInfo});
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }, new UserSceneType(7, 0L));
        }
    }

    /**
     * Users whose remote id equals the current vid are skipped. Only the first kept user gets the
     * section title; for example, with users [current, B, C], only B is titled. An error or a null
     * array leaves recommendContactItems unchanged.
     */
    private void requestRecommendContacts() {
        ContactService.getService().GetTopRecommandWXFriends(3, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(final int errorCode, final User[] users, final boolean hasMore, final byte[] body) {
                Object count;
                if (users == null) {
                    count = "null";
                } else {
                    count = users.length;
                }
                Logger.warn("FriendsAddList3rdActivity", new Object[]{"requestWechatRecommendContactList()->onResult():", errorCode, count});
                final ArrayList<IContactItem> recommendContactItems = new ArrayList<IContactItem>();
                final ArrayList<IContactItem> list = new ArrayList<IContactItem>();
                if (errorCode == 0 && users != null) {
                    final long currentVid = MK.service(IAccount.class).getCurrentVid();
                    int i = 1;
                    for (final User user : users) {
                        if (user.getRemoteId() != currentVid) {
                            final IContactItem contactItem = IContact.get().initContactItem(1, user, false);
                            contactItem.setViewType(16);
                            boolean nextIsFirst = false;
                            // i starts at 1 and becomes 0 after the first kept item, since
                            // nextIsFirst is always false.
                            if (i != 0) {
                                contactItem.setSectionTitle(ResourceUtil.getString(2131824028));
                                nextIsFirst = false;
                            }
                            list.add(contactItem);
                            i = (nextIsFirst ? 1 : 0);
                        }
                    }
                    // Stores the items and rebuilds, so buildData can move matching friends to the
                    // top whether this reply or the matched-contact reply arrives first.
                    FriendsAddList3rdActivity.this.recommendContactItems = (List<IContactItem>)list;
                    FriendsAddList3rdActivity.this.refreshData();
                    FriendsAddList3rdActivity.this.refreshView();
                    FriendsAddList3rdActivity.this.updateEmptyView(false);
                }
            }
        } );
    }

    /**
     * Moves matched friends whose contact key is in the recommended list to the front and marks
     * them with view type 16 and their recommend reason. If either list is empty, matchedFriends
     * is returned as it is, which may be null. For example, matched [X, Y, Z] with recommended {Y}
     * gives [Y, X, Z], with the section title on Y.
     */
    private List<IWechatFriendItem> buildData() {
        final ArrayList<IWechatFriendItem> result = (ArrayList<IWechatFriendItem>)new ArrayList();
        final HashMap<String, IContactItem> recommendedByKey = (HashMap<String, IContactItem>)new HashMap();
        if (!ResourceUtil.isEmpty(this.recommendContactItems)) {
            for (final IContactItem contactItem : this.recommendContactItems) {
                recommendedByKey.put(contactItem.getExtraContactKey(), contactItem);
            }
        }
        if (ResourceUtil.isMapEmpty(recommendedByKey) || ResourceUtil.isEmpty(this.matchedFriends)) {
            Logger.d("FriendsAddList3rdActivity", new Object[] { "buildData() before back. ", ResourceUtil.mapSize(recommendedByKey), ResourceUtil.sizeOf(this.matchedFriends) });
            return this.matchedFriends;
        }
        final List<IWechatFriendItem> matched = this.matchedFriends;
        final ArrayList recommendedFriends = new ArrayList();
        final ArrayList otherFriends = new ArrayList();
        final Iterator<IWechatFriendItem> iterator = matched.iterator();
        while (iterator.hasNext()) {
            final IWechatFriendItem wechatFriendItem = iterator.next();
            if (recommendedByKey.containsKey(wechatFriendItem.getExtraContactKey())) {
                final IContactItem recommendedItem = recommendedByKey.get(wechatFriendItem.getExtraContactKey());
                // The reason stays 0 when the recommended item or its user is missing.
                int recommendReason = 0;
                if (recommendedItem != null && recommendedItem.getUser() != null) {
                    recommendReason = recommendedItem.getUser().getRecommendReason();
                }
                wechatFriendItem.setViewType(16);
                wechatFriendItem.setRecommendReason(recommendReason);
                // Clears every recommended item's section title first, so that after reordering
                // only the first one gets the title below.
                wechatFriendItem.setSectionTitle(null);
                recommendedFriends.add(wechatFriendItem);
            }
            else {
                otherFriends.add(wechatFriendItem);
            }
        }
        if (!ResourceUtil.isEmpty(recommendedFriends)) {
            ((IWechatFriendItem)recommendedFriends.get(0)).setSectionTitle(ResourceUtil.getString(2131824028));
            result.addAll(recommendedFriends);
        }
        if (!ResourceUtil.isEmpty(otherFriends)) {
            result.addAll(otherFriends);
        }
        Logger.d("FriendsAddList3rdActivity", new Object[] { "buildData()", ResourceUtil.sizeOf(result), ResourceUtil.sizeOf(recommendedFriends), ResourceUtil.sizeOf(otherFriends) });
        return result;
    }

    /**
     * The empty view replaces the list only when empty views are not globally hidden, friendType
     * is not 5, pageState is 0 and there is nothing to display. Its text depends on the search key
     * in search state, or on type 13 otherwise. Offline with searchState set, the offline image
     * and text win even over a non-empty list.
     */
    protected void showEmptyState(final boolean b, final boolean searchState) {
        if (!AppConfig.hideEmptyView && this.friendType != 5 && this.pageState == 0 && ResourceUtil.isEmpty(this.displayFriends)) {
            this.emptyView.setVisibility(View.INVISIBLE);
            if (searchState) {
                if (!StringUtil.isEmpty(this.mSearchKey)) {
                    this.emptyView.setEmptyImage(ResourceUtil.getDrawable(2131234191));
                    this.emptyView.setDescText(ResourceUtil.getString(2131824056));
                } else {
                    this.emptyView.setEmptyImage(null);
                    this.emptyView.setDescText(null);
                }
            }
            else if (this.friendType == 14 || this.friendType == 13) {
                if (this.friendType == 13) {
                    this.emptyView.setDescText(ResourceUtil.getString(2131827399));
                }
            }
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        else {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        if (searchState && ILaunch.get().isOffline()) {
            this.emptyView.setEmptyImage(ResourceUtil.getDrawable(2131233945));
            this.emptyView.setDescText(ResourceUtil.getString(2131824057));
            ViewUtils.setVisible(this.emptyView, true);
            this.listView.setVisibility(View.GONE);
        }
    }

    /**
     * After the first load, type 14 skips the reload. Type 14 also preloads phone contacts, adds
     * this activity as a ContactDataManager listener and schedules a sync.
     */
    @Override
    public void updateData() {
        super.updateData();
        if (!this.isFirstLoad && this.friendType == 14) {
            return;
        }
        this.updateContactData(this.mSearchKey, false);
        FriendAddWxEngine.getInstance().syncContacts(this.friendType);
        if (this.friendType == 14) {
            this.preLoadContactsList();
            ContactDataManager.getInstance().addListener(this);
            this.scheduleSyncPhoneContact();
        }
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView)this.findViewById(2131304652);
        this.listView = (SuperListView)this.findViewById(2131299942);
        this.emptyView = (EmptyView)this.findViewById(2131299151);
        this.indexTitleView = (ContactIndexTitleView)this.findViewById(2131300492);
        this.indexHintText = (TextView)this.findViewById(2131300491);
    }

    /**
     * The layout is set directly with setContentView, so null is returned instead of an inflated
     * view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494463);
        return null;
    }

    /**
     * friendType must be read before initAdapter and updateData, since both branch on it. The
     * observer is removed before it is added, so running this method again does not register it
     * twice.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.mContext = context;
        this.friendType = this.getIntent().getIntExtra("extra_key_friend_type", 0);
        this.loginUserInfo = (MK.service(IAccount.class).getLoginUserInfo(this, true));
        this.initAdapter();
        this.isFirstLoad = true;
        this.resetSearchMode();
        this.listView.setOnItemClickListener(this);
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(this.contactServiceObserver);
            ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
        }
        this.updateData();
        Logger.d("FriendsAddList3rdActivity", new Object[] { "initData mSourceType", Integer.valueOf(this.friendType) });
        // Equivalent to friendType not being 14, or isFirstLoad being true; the loading dialog
        // then shows only if the app is online and the service is still calculating.
        if (this.friendType != 14 || (this.isFirstLoad && this.friendType == 14)) {
            if (this.checkNetworkAndLoad()) {
                this.showLoadingProgress();
            }
        }
    }

    /**
     * For type 15, customer service users get one title unless the corp is in the education
     * industry, in which case they get the same title as non-customer-service users. Types not
     * listed keep the empty title from the constructor.
     */
    protected void setupTitle() {
        switch (this.friendType) {
            case 14: {
                this.mTitle = ResourceUtil.getString(2131827252);
                break;
            }
            case 15: {
                if (this.isCustomerServiceUser()) {
                    this.mTitle = ResourceUtil.getString(2131830596);
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        this.mTitle = ResourceUtil.getString(2131827451);
                        break;
                    }
                } else {
                    this.mTitle = ResourceUtil.getString(2131827451);
                    break;
                }
                break;
            }
            case 13: {
                this.mTitle = ResourceUtil.getString(2131827349);
                break;
            }
        }
    }

    protected void resetSearchMode() {
        if (this.adapter != null) {
            this.adapter.updateSearchMode(false);
        }
    }

    /**
     * Button 1 is back, 2 carries the title and 128 opens the add menu; type 15 also gets button
     * 8. Button 16, search, gets an icon only for type 13 outside search mode.
     */
    protected void setupTopBar() {
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, this.mTitle);
        if (this.friendType == 15) {
            if (IMsg.get().isWechatAddMemberV3Enable()) {
                this.mTopBarView.setButton(128, 0, null);
            }
            else {
                this.mTopBarView.setButton(128, 0, null);
            }
            this.mTopBarView.setButton(8, 2131236421, null);
        }
        else {
            this.mTopBarView.setButton(128, 0, null);
        }
        if (this.friendType == 13 && !this.isSearchMode) {
            this.mTopBarView.setButton(16, 2131236457, null);
        }
        else {
            this.mTopBarView.setButton(16, 0, null);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * setupTitle must run before setupTopBar, because the top bar reads mTitle.
     */
    @Override
    public void initView() {
        this.setupTitle();
        this.setupTopBar();
        this.initListView();
        this.setupIndexBar();
        this.refreshView();
        this.mTopBarView.setOnEditorActionListener(this);
    }

    /**
     * Type 15 opens the recommend search; other types open the search screen for their friendType
     * with an empty key and the popup animation flag.
     */
    protected void onSearchClicked() {
        if (this.friendType == 15) {
            SS.reportEvent(79503252, "search_from_newcontact", 1);
            AddFriendRouter.openRecommendSearch(this);
        }
        else {
            final Intent obtainIntent3 = FriendsAddSearchV3Activity.obtainIntent3(this, "", this.friendType, 0, true);
            obtainIntent3.putExtra("popupAnimation", true);
            this.startActivity(obtainIntent3);
        }
    }

    /**
     * Passes the current indexTitles to the adapter before updating the bar's visibility.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (this.adapter != null) {
            this.adapter.setIndexTitles(this.indexTitles);
        }
        this.updateIndexBar();
    }

    /**
     * Both requests are async and each reply runs refreshData, so the display is rebuilt once for
     * each reply that arrives.
     */
    protected void updateContactData(final String searchKey, final boolean b) {
        FriendAddWxEngine.getInstance().requestMatchedContacts(this.friendType, this.matchedContactListener);
        if (this.friendType == 13) {
            this.requestRecommendContacts();
        }
    }

    /**
     * hideOnEmpty marks whether an empty result should end the loading progress.
     */
    public void onLoadContactFinished(final int loadType, final List<ContactEntry> list, final boolean hideOnEmpty) {
        // With an empty list and hideOnEmpty true, the dialog is force-closed and a sync load or
        // preload still schedules a phone sync. With an empty list and hideOnEmpty false, the
        // method returns early. With a non-empty list, only TYPE_SYNC and TYPE_PRELOAD schedule
        // the debounced sync.
        final String tag = "FriendsAddList3rdActivity";
        final Object[] logArgs = new Object[4];
        logArgs[0] = "onLoadContacFinished: ";
        logArgs[1] = loadType;
        logArgs[2] = hideOnEmpty;
        Object count;
        if (list == null) {
            count = "null";
        }
        else {
            count = list.size();
        }
        logArgs[3] = count;
        Logger.d(tag, logArgs);
        final boolean empty = list == null || list.size() <= 0;
        if (hideOnEmpty && empty) {
            this.hideLoadingProgress(true);
        }
        if (!hideOnEmpty && empty) {
            return;
        }
        if (loadType == ContactDataManager.TYPE_SYNC || loadType == ContactDataManager.TYPE_PRELOAD) {
            this.scheduleSyncPhoneContact();
        }
    }

    /**
     * Rebuilds the display and refreshes login info on each resume. If the accept animation
     * exists, the self card is rebound through a post to the main looper, so the view is touched
     * on the UI thread whatever thread the callback arrives on.
     */
    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.hideSoftInput(this);
        this.updateDisplayData(this.isFirstLoad && this.friendType == 14);
        this.forceRefreshUserInfo(null);
        if (this.acceptAnimationView != null) {
            final UserInfo.UserInfoCallback userInfoCallback = new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(final User user, final UserInfo loginUserInfo) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            FriendsAddList3rdActivity.this.loginUserInfo = loginUserInfo;
                            FriendsAddList3rdActivity.this.acceptAnimationView.bindSelfCard(loginUserInfo);
                        }
                    });
                }
            };
            MK.service(IAccount.class).getLoginUserInfo( userInfoCallback,true);
        }
        // For type 15, clears the unread count of this conversation id once per activity instance.
        if (this.friendType == 15 && !this.unreadCleared) {
            this.unreadCleared = true;
            final ConversationItem conversationItem = IConversation.get().getConversationItem(new ConversationID(3, 0L, 10062L));
            if (conversationItem != null) {
                IConversation.get().clearAllUnread(conversationItem.getLocalId());
            }
        }
    }

    /**
     * The dialog is shown only for types 13, 14 and 15, only while the service reports a
     * calculation in progress, and the user can cancel it.
     */
    protected void showLoadingProgress() {
        Logger.d("FriendsAddList3rdActivity", new Object[] { "showLoadingProgress isRecommendCalculating", this.friendType, ContactService.getService().isRecommendCalculating(this.friendType) });
        if (this.friendType == 14 || this.friendType == 13 || this.friendType == 15) {
            if (ContactService.getService().isRecommendCalculating(this.friendType)) {
                this.showProgress(ResourceUtil.getString(2131829421)).setCancelable(true);
            }
        }
    }

    protected void hideLoadingProgress(final boolean force) {
        Logger.d("FriendsAddList3rdActivity", new Object[] { "hideLoadingProgress isRecommendCalculating", ContactService.getService().isRecommendCalculating(this.friendType), force });
        if (this.friendType == 14 || this.friendType == 13 || this.friendType == 15) {
            // With force true the dialog is always dismissed. Otherwise it is dismissed only once the
            // service stops reporting a recommendation calculation. Types other than 13, 14 and 15
            // never show or hide it here.
            if (force || !ContactService.getService().isRecommendCalculating(this.friendType)) {
                Logger.d("FriendsAddList3rdActivity", new Object[] { "hideLoadingProgress" });
                this.dismissProgress();
            }
        }
    }

    /**
     * The event center is fetched once and reused; registration here is paired with the unregister
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.mEventCenter == null) {
            this.mEventCenter = ResourceUtil.getEventCenter();
        }
        this.mEventCenter.register(this, this.eventNames);
    }

    /**
     * A login event with code 15, or any out_friend_changed event, queues a debounced reload
     * through message 103.
     */
    @Override
    public void onTPFEvent(final String topic, final int event, final int arg1, final int arg2, final Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        Logger.d("FriendsAddList3rdActivity", new Object[] { "onTPFEvent()", topic, event, arg1, arg2 });
        if (TextUtils.equals("wework.login.event", topic)) {
            if (event == 15) {
                this.mHandler.removeMessages(103);
                this.mHandler.sendEmptyMessageDelayed(103, 500L);
            }
        }
        else if (TextUtils.equals("out_friend_changed", topic)) {
            this.mHandler.removeMessages(103);
            this.mHandler.sendEmptyMessageDelayed(103, 500L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mEventCenter != null) {
            this.mEventCenter.unregister(this.eventNames, this);
        }
    }

    /**
     * Header rows are added without data, so their item is null and the click is ignored. Type 1
     * items open a contact; type 4 items with id -200008 start a network search and those with
     * -200011 open the bind dialog.
     */
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final IWechatFriendItem wechatFriendItem = (IWechatFriendItem)parent.getAdapter().getItem(position);
        if (wechatFriendItem == null) {
            return;
        }
        if (wechatFriendItem.getType() == 1) {
            this.openFriendItem(wechatFriendItem);
        }
        else if (wechatFriendItem.getType() == 4 && wechatFriendItem.getItemId() == -200008L) {
            this.searchNetworkContact();
        }
        else if (wechatFriendItem.getType() == 4 && wechatFriendItem.getItemId() == -200011L) {
            this.showBindWeixinDialog(this);
        }
    }

    /**
     * Button 8 reports a count that depends on customer service mode and then opens the
     * recommended-customer switch screen; unknown ids are ignored.
     */
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        switch (buttonId) {
            case 128: {
                this.onAddFriendMenuClicked();
                break;
            }
            case 1: {
                ResourceUtil.hideSoftInput(this);
                this.finish();
                break;
            }
            case 16: {
                this.onSearchClicked();
                break;
            }
            case 8: {
                if (ContactActions.isCustomerServiceMode()) {
                    SS.reportCount(SS.EmCountReportItem.LIST_SERVICE_MORE, 1);
                }
                else {
                    SS.reportCount(SS.EmCountReportItem.LIST_NORMAL_MORE, 1);
                }
                ResourceUtil.startActivity(this, RecommendedCustomerSwitchActivity.createIntent(this));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Only the positive button starts binding. On success it shows a toast and updates the
     * account's info; failures are only logged.
     */
    public void showBindWeixinDialog(final Context context) {
        DialogUtil.showConfirmDialog(context, ResourceUtil.getString(2131822827), ResourceUtil.getString(2131822826), ResourceUtil.getString(2131823778), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                IEnterpriseMgr.get().doBindWeixin(context, false, new ILoginCallback() {
                    @Override
                    public void onLogin(final int errorCode, final int vid, final int extra) {
                        Logger.d("FriendsAddList3rdActivity", new Object[] { "doBindWeixin()...", errorCode, extra });
                        if (errorCode == 0) {
                            ToastUtil.showMessage(ResourceUtil.getString(2131829384));
                            MK.service(IAccount.class).updateWxInfo();
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces loginUserInfo even with null; the log line only runs for non-null info.
     */
    public void onUserInfoUpdate(final User user, final UserInfo loginUserInfo) {
        if (loginUserInfo != null) {
            Logger.warn("FriendsAddList3rdActivity", new Object[] { "onUserInfoUpdate", loginUserInfo });
        }
        this.loginUserInfo = loginUserInfo;
    }

    /**
     * Request 3 refreshes the recommend entry. Request 1 with RESULT_OK reads the verify result
     * and user id; 204 shows the removed dialog, 203 shows the permission dialog, and other
     * results do nothing. Request 100001 reloads login info only when an intent comes back.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("FriendsAddList3rdActivity", new Object[] { "onActivityResult", "requestCode", requestCode, "resultCode", resultCode });
        switch (requestCode) {
            case 3: {
                this.refreshRecommendEntry();
                break;
            }
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    final int verifyResultFromIntent = FriendAddVerifyActivity.getVerifyResultFromIntent(intent);
                    final long userIdFromIntent = FriendAddVerifyActivity.getUserIdFromIntent(intent);
                    switch (verifyResultFromIntent) {
                        case 204: {
                            ContactActions.showOtherSideRemovedDialog(this, userIdFromIntent);
                            break;
                        }
                        case 203: {
                            // Uses the message carried in the intent when it is non-empty, and the
                            // default resource text otherwise.
                            String tip = ResourceUtil.getString(2131830798);
                            if (!StringUtil.isEmpty(FriendAddVerifyActivity.getVerifyErrorMsgFromIntent(intent))) {
                                tip = FriendAddVerifyActivity.getVerifyErrorMsgFromIntent(intent);
                            }
                            ContactActions.showOtherSideAddPermissionDialog(this.mContext, tip);
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case 100001: {
                if (intent != null) {
                    this.loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Marks the type 15 list as read when finishing; onDestroy marks it again, so both calls may
     * run.
     */
    @Override
    public void finish() {
        super.finish();
        Logger.d("FriendsAddList3rdActivity", new Object[] { "finish" });
        if (this.friendType == 15) {
            ContactGroupHelper.markV30RecommendContactListRead(this.friendType);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping all handler messages first stops a delayed reload or sync from running after
        // teardown.
        this.mHandler.removeCallbacksAndMessages(null);
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(this.contactServiceObserver);
            ContactDataManager.getInstance().removeListener(this);
            if (this.friendType == 15) {
                ContactGroupHelper.markV30RecommendContactListRead(this.friendType);
            }
        }
        // Unlike onResume, this clears the unread count for every friendType, using the
        // two-argument ConversationID constructor.
        final ConversationItem conversationItem = IConversation.get().getConversationItem(new ConversationID(3, 10062L));
        if (conversationItem != null) {
            IConversation.get().clearAllUnread(conversationItem.getLocalId());
        }
        super.onDestroy();
    }

    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        int handled = 0;
        Logger.d("FriendsAddList3rdActivity", new Object[] { "onEditorAction ", actionId, "getAction" });
        // The IME search action is consumed even when nothing happens, and a network
        // search runs only when the list holds exactly one item and that item is the search
        // placeholder.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handled = 1;
            if (1 == this.adapter.getCount()) {
                if (IContact.get().isSearchItem(this.adapter.getFriendItem(0))) {
                    this.searchNetworkContact();
                }
            }
        }
        return handled != 0;
    }

    /**
     * While the accept animation is visible, back only closes it; otherwise the default back
     * handling runs.
     */
    @Override
    public void onBackClick() {
        if (ViewUtils.isVisible(this.getAcceptAnimationView(false))) {
            this.getAcceptAnimationView(false).close();
        }
        else {
            super.onBackClick();
        }
    }

    /**
     * Checked in priority order: add-member V3 opens the 3rd menu, group support or interflow
     * opens the new menu, and otherwise the plain menu opens. The entry event is reported in every
     * case.
     */
    private void onAddFriendMenuClicked() {
        if (IMsg.get().isWechatAddMemberV3Enable()) {
            this.startAddMenu3rd();
        }
        else if (IMsg.get().isWechatGroupSupported() || IEnterpriseMgr.get().isWechatInterflowEnabled()) {
            this.startAddMenuNew();
        }
        else {
            this.startActivity(new Intent(this, FriendsAddMenuActivity.class));
        }
        SS.reportEvent(78502730, "ExternalContact_add_enter", 1);
    }

    /**
     * Inflates the stub only when create is true. Callers that pass false get null until the first
     * inflation, and ViewUtils.isVisible is then called with that null.
     */
    private FriendsAddAcceptApplicationAnimationView getAcceptAnimationView(final boolean create) {
        if (this.acceptAnimationView == null && create) {
            this.acceptAnimationView = (FriendsAddAcceptApplicationAnimationView)ViewUtils.inflateStub(this.getWindow().getDecorView(), 2131305310, 2131299911);
            this.acceptAnimationView.setActivity(this);
        }
        return this.acceptAnimationView;
    }

    /**
     * True only when the customer service stat equals 2.
     */
    private boolean isCustomerServiceUser() {
        return CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
    }

    /**
     * A single reused instance, so removeCallbacks in the index touch listener can cancel the hide
     * that is already queued.
     */
    final class HideSearchHintTask implements Runnable {
        private HideSearchHintTask() {
        }

        @Override
        public void run() {
            FriendsAddList3rdActivity.this.hideIndexHint();
        }
    }
}
