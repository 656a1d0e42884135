/*
 * Shows the friend contacts that FriendAddWxEngine matches for one source type, places any friends
 * that also appear in the recommendation reply in a titled group at the top, and lets the user
 * import a friend as a member of a department. Data moves from updateData to searchContacts, then
 * to the engine's getMatchedContactList, then to matchedContactCallback, which stores friendItems.
 * From there refreshData calls buildData3, which merges recommendItems, and hands the result to
 * the adapter and the index bar. Login events, friend-change events and phone-contact sync results
 * reach mHandler as debounced messages that rerun syncing or updateData. initData reads listView
 * and creates the adapter that refreshData needs, so bindView must run before it, and onRelease
 * undoes the registrations that initData and updateData make.
 */
package com.tencent.wework.friends.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactDataListener;
import unnamed.ContactDataManager;
import unnamed.ContactEntry;
import unnamed.EventCenter;
import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.FriendAddWxEngine;
import unnamed.ContactGroupHelper;
import unnamed.ContactActions;
import unnamed.AddFriendRouter;
import unnamed.UserInfo;
import unnamed.ConversationItem;

/**
 * The fragment is built through a constructor with arguments, which this lint suppression allows;
 * the sourceType passed in is compared against 5, 13, 14 and 15 throughout to choose loading,
 * progress and empty-state behaviour.
 */
@SuppressLint("ValidFragment")
public class WechatFriendFragment extends SuperFragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ContactDataListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Delay in milliseconds that matches the literal 200 passed to postDelayed in onTouchUp.
     */
    private final int touchUpDelayMs = 200;
    protected TextView indexHintView = null;
    protected FriendAddWxEngine.MatchedContactCallback matchedContactCallback;
    /**
     * Passed to FriendAddWxEngine and ContactService to pick the contact set, and compared with
     * the contactType in OnSyncContactFinish so only syncs of this set are handled.
     */
    protected int sourceType = 0;
    protected String mTitle = "";
    /**
     * While true, matchedContactCallback drops replies whose searchKey differs from mSearchKey;
     * while false, every reply is applied.
     */
    protected boolean isSearchMode = false;
    protected String mSearchKey = "";
    /**
     * True only while initData runs, which resets it to false at its end; for source type 14,
     * updateData reloads only while it is true, so later updateData calls skip reloading for that
     * type.
     */
    private boolean isFirstLoad = true;
    /**
     * Raw matched list from the engine; becomes an empty list, not null, after an error or empty
     * reply, so size checks then see zero.
     */
    private List<IWechatFriendItem> friendItems = null;
    /**
     * Recommended contacts from requestRecommendContacts; buildData3 uses only their extra contact
     * keys, so a recommendation with no matching friend is never displayed.
     */
    private List<IContactItem> recommendItems = null;
    /**
     * The merged list that buildData3 produces and the adapter shows; it can be the same list
     * object as friendItems when nothing is regrouped.
     */
    private List<IWechatFriendItem> displayItems = null;
    /**
     * Built from displayItems in refreshData; the index bar shows it only when it is non-empty and
     * the app is online.
     */
    private String[] indexTitles = null;
    private UserInfo userInfo = null;
    private boolean isTouching = false;
    /**
     * The same array is registered in initData and unregistered in onRelease, and onTPFEvent
     * compares against these two strings.
     */
    private String[] eventNames = {"wework.login.event", "out_friend_changed"};
    private ContactIndexTitleView.IndexTouchListener indexTouchListener;
    /**
     * A single instance, so removeCallbacks can cancel a pending hide before a new one is posted.
     */
    private HideIndexHintTask hideHintTask = new HideIndexHintTask();
    private boolean hasRecommendRequested = false;
    private boolean isRecommendLoading = false;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so these
     * cases run on that thread; callers remove pending messages before posting, which turns bursts
     * into one delayed run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // Posted by scheduleSyncPhoneContact 500 ms after its last call.
                case 100:
                    syncPhoneContact3();
                    return;
                // Rebuilds through updateData, then calls loadData with true only for source type
                // 14.
                case 101:
                    updateData();
                    loadData(sourceType == 14);
                    return;
                // Posted by onTPFEvent; reruns updateData once 500 ms after the last matching
                // event.
                case 103:
                    updateData();
                    return;
            }
        }
    };
    /**
     * Makes onResume clear the type 15 unread count only on the first resume of this instance.
     */
    private boolean hasMarkedRead = false;
    /**
     * Kept so checkWechatBindAuth does not open a second prompt while its own prompt is still
     * showing.
     */
    private CommonDialog bindAuthDialog = null;
    private Context mContext = null;
    private SuperActivity activity;
    protected SuperListView listView;
    protected WechatFriendListAdapter adapter = null;
    protected ContactIndexTitleView indexTitleView = null;
    private EventCenter mEventCenter = null;
    /**
     * Added in initData only when a profile exists, after a remove call so it is never registered
     * twice, and removed in onRelease.
     */
    IContactServiceObserver contactObserver = new IContactServiceObserver() {
        public void OnContactListUnradCountChanged(int contactType, int unreadCount, int ownerCorpId) {
        }

        public void OnApplyUnReadCountChanged(int count) {
            Logger.d("WechatFriendFragment", "mContactServiceObserver -> OnApplyUnReadCountChanged:", Integer.valueOf(count));
        }

        // Sync results for other contact types are ignored; only a result for this sourceType can
        // refresh the list or close the progress dialog.
        public void OnSyncContactFinish(int contactType, boolean success) {
            if (sourceType != contactType) {
                return;
            }
            Logger.d("WechatFriendFragment", "mContactServiceObserver -> OnSyncContactFinish:", Integer.valueOf(contactType), Boolean.valueOf(success));
            // For source type 13 with a sync status of 2, ContactActions.handleSyncStatus takes
            // over and no search runs.
            if (sourceType == 13 && 2 == ContactActions.getSyncStatus()) {
                ContactActions.handleSyncStatus(getActivity());
                return;
            }
            // Success reruns the match with the current key; failure passes false, so progress
            // closes only if recommendation calculation has also finished.
            if (success) {
                searchContacts(mSearchKey, false);
            } else {
                hideLoadingProgress(false);
            }

        }
    };
    protected EmptyView emptyView;
    /**
     * Record the user and action of the most recent import started from itemClickListener.
     */
    private User pendingUser = null;
    private int pendingOperation = 0;

    /**
     * Opens showBindWxDialog on the host activity.
     */
    private View.OnClickListener bindWxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showBindWxDialog(getActivity());
        }
    };

    /**
     * The listeners are built here so they capture this fragment; department sets the import
     * target, and a null department makes the import use id 0.
     */
    @SuppressLint("ValidFragment")
    public WechatFriendFragment(SuperActivity superActivity, int initialSourceType, Department department) {
        this.indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
            public void onIndexSelected(int selectedPosition, String key) {
                // The "%" key scrolls the list without showing the floating hint.
                if ("%".equals(key)) {
                    applyIndexKey("%");
                } else {
                    showIndexHint();
                    applyIndexKey(key);
                }
            }

            // Cancels a pending hide so the hint stays up while a finger is on the index bar.
            public void onTouchDown() {
                mHandler.removeCallbacks(hideHintTask);
                isTouching = true;
            }

            // Removing before posting keeps only one pending hide, so the hint disappears 200 ms
            // after the last lift.
            public void onTouchUp() {
                isTouching = false;
                mHandler.removeCallbacks(hideHintTask);
                mHandler.postDelayed(hideHintTask, 200);
            }
        };

        this.matchedContactCallback = new FriendAddWxEngine.MatchedContactCallback() {
            @Override
            public void onGetMatchedContactList(int errorCode, List<IWechatFriendItem> wxFriends, int contactType, String searchKey, boolean isHavePhoneContact) {
                Logger.d("WechatFriendFragment", "mMatchedContactListCallback -> onGetMatchedContactList:", errorCode, wxFriends == null ? 0 : wxFriends.size(), " contact_type: ", contactType, sourceType, " searchKey: ", searchKey, " isSearchMode: ", isSearchMode, " isHavePhoneContact: ", isHavePhoneContact);
                hideLoadingProgress(wxFriends != null && wxFriends.size() > 0);
                try {

                    // A reply for an older search key is logged and dropped, so a slow reply
                    // cannot overwrite newer results.
                    if (!isSearchMode || StringUtil.isEqual(searchKey, mSearchKey)) {
                        // An error code, a null list or an empty list all leave friendItems as a
                        // new empty list, so checkWechatBindAuth can then prompt.
                        if (errorCode != 0 || wxFriends == null || wxFriends.size() <= 0) {
                            onDataCleared();
                            friendItems = new ArrayList<>();
                        } else {
                            // Items with an empty display name are only logged, and they stay in
                            // the list.
                            for (IContactItem contactItem : wxFriends) {
                                contactItem.getDisplayName();
                                if (StringUtil.isEmpty(contactItem.getDisplayName())) {
                                    Logger.t("WechatFriendFragment", "onGetMatchedContactList() invalid name: openid=", contactItem.getUser() == null ?  "null" : contactItem.getUser().getWechatOpenId());
                                }
                            }
                            onDataCleared();
                            // Stores the list the engine passed in; buildData3 later changes view
                            // type and section title on these same item objects.
                            friendItems = wxFriends;
                            // Starts a cache refresh whose callback calls refreshData again.
                            refreshWorkmateCache(wxFriends);
                        }

                        // refreshData already ends with refreshView; the second refreshView
                        // repeats the index update.
                        refreshData();
                        refreshView();
                        updateEmptyView(false);
                        return;
                    }

                    Logger.t("WechatFriendFragment", "onGetMatchedContactList searchKey is not same searchKey", searchKey, " mSearchKey: ", mSearchKey);
                } catch (Exception e) {
                    Logger.t("WechatFriendFragment", "onGetMatchedContactList: ", e);
                }
            }
        };
        this.activity = superActivity;
        this.sourceType = initialSourceType;
        this.department = department;
    }

    /**
     * Converts each friend item into an ImportMemberItem, using the engine's show name, the head
     * image URL and the extra contact key as unionid, and turns null or empty fields into the
     * bytes of "". A null or empty list returns false without calling any service. For example,
     * one item whose extra contact key is null gets unionid toBytes(""), and the verify path then
     * skips it.
     */
    private boolean importWechatFriends(Activity activity, List<IWechatFriendItem> list, boolean showResult) {
        if (list == null) {
            return false;
        }
        if (list == null || list.size() <= 0) {
            return false;
        }
        Common.ImportMemberItem[] importMembers = new Common.ImportMemberItem[list.size()];
        int i = 0;
        while (i < list.size()) {
            IWechatFriendItem item = list.get(i);
            Common.ImportMemberItem importMember = new Common.ImportMemberItem();
            CharSequence showName = FriendAddWxEngine.getInstance().getShowName(item, null);
            String headImage = item.getHeadImageUrl();
            String wxId = item.getExtraContactKey() != null ? item.getExtraContactKey() : "";
            if (StringUtil.isNullOrEmpty(wxId)) {
                wxId = "";
            }
            importMember.unionid = StringUtil.toBytes(wxId);
            if (StringUtil.isNullOrEmpty(headImage)) {
                headImage = "";
            }
            importMember.headImage = StringUtil.toBytes(headImage);
            importMember.name = StringUtil.toBytes(StringUtil.isEmpty(showName) ? "" : showName.toString());
            if (item.getUser() != null && item.getUser().getInfo() != null) {
                importMember.sex = item.getUser().getInfo().gender;
            }
            importMembers[i] = importMember;
            i++;
        }

        // In this invite mode the chosen items are also stored as temporary invited ids before the
        // import starts.
        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
            IEnterpriseMgr.get().setTempInvitedIds(list.toArray(IContact.get().initContactItems(list.size())));
        }
        // Passes needVerify as true, and this is the only caller of importMembersToDepartment.
        return importMembersToDepartment(activity, importMembers, showResult, true);
    }

    /**
     * Returns false only for a null or empty array; otherwise it returns true as soon as a request
     * is sent, and toasts report the outcome. Enterprise admins and sub-admins, and anyone when
     * IsNormalUserNeedVerify is false, import directly; other users who need verification send a
     * batch verify request instead.
     */
    private boolean importMembersToDepartment(final Activity activity, final Common.ImportMemberItem[] importMembers, final boolean showResult, boolean needVerify) {
        boolean isAdmin = false;
        if (importMembers == null || importMembers.length <= 0) {
            return false;
        }
        final long departmentId;
        // No department means the import targets department id 0.
        if (department == null) {
            departmentId = 0;
        } else {
            departmentId = department.getRemoteId();
        }
        Logger.t("WechatFriendFragment", "doImportContactToDepartment():", Long.valueOf(departmentId), importMembers == null ? "null" : Integer.valueOf(importMembers.length));
        if (IAccount.get().isCurrentUserEnterpriseAdmin() || IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            isAdmin = true;
        }
        if (!isAdmin && IEnterpriseMgr.get().IsNormalUserNeedVerify()) {
            if (needVerify) {
                // Only entries with a non-empty unionid become invite members of type 1; for
                // example, three members with one empty unionid produce two invite entries.
                ArrayList<WwRedenvelopes.ItilHBInviteMember> inviteMembers = new ArrayList<>();
                for (Common.ImportMemberItem importMemberItem : importMembers) {
                    if (importMemberItem != null && importMemberItem.unionid != null && importMemberItem.unionid.length > 0) {
                        WwRedenvelopes.ItilHBInviteMember inviteMember = new WwRedenvelopes.ItilHBInviteMember();
                        inviteMember.memberType = 1;
                        inviteMember.unionid = importMemberItem.unionid;
                        inviteMembers.add(inviteMember);

                    }
                }
                RedEnvelopesService.getService().IItilBatchInviteMemberVerify(inviteMembers, new ICommonCallback() {
                    @Override
                    public void call(int result, long subErrorcode, long reserved, byte[] pbData) {
                        // Only full success, with both codes zero, shows the invited toast. Any
                        // failure shows the import failure toast.
                        if (result != 0 || subErrorcode != 0) {
                            ToastUtil.show(R.string.pb);
                            return;
                        }
                        ToastUtil.show(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        IEnterpriseMgr.get().ItilSetInvitedMemberList(true);
                    }
                });
                // Returns before ImportContactsToDepartment, so the verify path never imports
                // directly.
                return true;
            }
        }
        // Captures departmentId and showResult for the callback, which dismisses the activity's
        // progress dialog before checking the result.
        ContactService.getService().ImportContactsToDepartment(departmentId, importMembers, new IGetUserIdsCallback() {
            public void onResult(int result, long[] userIds, String errorMessage) {
                Logger.t("WechatFriendFragment", "ImportContactsToDepartment()-->onResult():", Integer.valueOf(result), Long.valueOf(departmentId), userIds == null ? "null" : Integer.valueOf(userIds.length), errorMessage);
                DialogUtil.dismissProgress(activity);
                // On success with showResult, the returned user ids are sent invite notifications;
                // in the red-envelope invite mode, the invited state is also recorded and a toast
                // is shown.
                if (result == 0) {
                    if (showResult) {
                        sendInviteNotify(userIds);
                    }
                    if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                        IEnterpriseMgr.get().ItilSetInvitedMemberList(needVerify);
                        ToastUtil.show(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                    }
                } else if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(R.string.pb);
                } else {
                    ToastUtil.show(errorMessage);
                }
            }
        });
        return true;
    }

    /**
     * Asks ContactDataManager for a TYPE_PRELOAD load; updateData registers this fragment as
     * listener, so the results arrive in onLoadContactsFinished.
     */
    private void preloadContactsList() {
        Logger.d("WechatFriendFragment", "preLoadContactsList()");
        ContactDataManager.getInstance().load(ContactDataManager.TYPE_PRELOAD, null);
    }

    /**
     * Long clicks are consumed in every case, including header rows and items without a user, so
     * no default long-click handling runs; the position is shifted by the header count before the
     * adapter lookup.
     */
    private void setupListView() {
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - listView.getHeaderViewsCount();
                if (adapterPosition < 0) {
                    return true;
                }
                IContactItem item = WechatFriendFragment.this.adapter.getItemAt(adapterPosition);
                if (item == null || item.getUser() == null) {
                    return true;
                }
                return true;
            }
        });
        // Sets the adapter only once, so repeated setup keeps the existing adapter.
        if (this.listView.getAdapter() == null) {
            this.listView.setAdapter(this.adapter);
        }
    }

    /**
     * Routes to the network search with the current mSearchKey only when
     * networkSearchFriendInterceptor returns true.
     */
    private void searchNetworkContact() {
        if (IEnterpriseMgr.get().networkSearchFriendInterceptor(activity)) {
            AddFriendRouter.searchNetWorkContact(activity, mSearchKey, IMsg.get().isWechatAddMemberV3Enable(), 0);
        }
    }

    /**
     * On success, refreshes the account's info and calls refreshData, which reruns
     * checkWechatBindAuth; on failure, shows the R.string.axp toast.
     */
    private void bindWxAccount() {
        Logger.d("WechatFriendFragment", "doBindWx()");
        IEnterpriseMgr.get().doBindWeixin(this.getActivity(), false, new ILoginCallback() {
            @Override
            public void onLogin(int errorCode, int vid, int extra) {
                if (errorCode == 0) {
                    ToastUtil.show(R.string.ayw, 2);
                    MK.service(IAccount.class).updateWxInfo();
                    refreshData();
                } else {
                    ToastUtil.show(R.string.axp, 2);
                }
            }
        });
    }

    /**
     * indexTitles can still be null when initView calls this; refreshIndexTitle pushes later
     * values.
     */
    private void setupIndexView() {
        this.indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        this.indexTitleView.setIndexTitles(this.indexTitles);
    }

    /**
     * Removes any pending 100 before posting, so several calls within 500 ms cause one sync, 500
     * ms after the last call.
     */
    private void scheduleSyncPhoneContact() {
        mHandler.removeMessages(100);
        mHandler.sendEmptyMessageDelayed(100, 500);
    }

    /**
     * When offline, shows the current displayItems, which is null before the first build, rebuilds
     * them, shows the offline empty state and returns false so the caller skips the progress
     * dialog.
     */
    private boolean checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkConnected()) {
            onDataCleared();
            this.adapter.updateData(this.displayItems);
            loadData((isFirstLoad && sourceType == 14));
            updateEmptyView(true);
            return false;
        }
        return true;
    }

    /**
     * Runs from handler message 100, after the debounce in scheduleSyncPhoneContact.
     */
    private void syncPhoneContact3() {
        Logger.d("WechatFriendFragment", "syncPhoneContact()");
        ContactDataManager.getInstance().syncPhoneContacts();
        loadData(sourceType == 14);
    }

    /**
     * A non-zero error code or a null array returns early and leaves recommendItems unchanged. The
     * current user is skipped by comparing remote id with the current vid, and view type 16 marks
     * recommended rows.
     */
    private void requestRecommendContacts() {

        ContactService.getService().GetTopRecommandWXFriends(2, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(int errorCode, User[] recommandUsers, boolean isLimited, byte[] body) {
                Logger.t("WechatFriendFragment", "requestWechatRecommendContactList()->onResult():",errorCode, recommandUsers == null ? "null" : recommandUsers.length);

                final List<IWechatFriendItem> wxFriends = new ArrayList();
                final List<IContactItem> recommendList = new ArrayList();
                if (errorCode != 0 || recommandUsers == null) {
                    return;
                }
                SS.e(79503281, "contact_addMember_WXsuggest_show", ResourceUtil.arraySize(recommandUsers));
                boolean isFirstTitle = true;
                long currentVid = MK.service(IAccount.class).getCurrentVid();
                for (User user : recommandUsers) {
                    if (user.getRemoteId() != currentVid) {
                        IContactItem item = IContact.get().initContactItem(1, user, false);
                        item.setViewType(16);
                        // only the first recommended item carries the section title
                        if (isFirstTitle) {
                            item.setSectionTitle(ResourceUtil.getString(R.string.ayh));
                            isFirstTitle = false;
                        }
                        recommendList.add(item);
                    }
                }
                // Replacing recommendItems and calling refreshData makes buildData3 regroup
                // friendItems; if the match reply arrives later, it regroups again with these
                // keys.
                recommendItems = recommendList;
                refreshData();
                refreshView();
                updateEmptyView(false);
                return;
            }
        });
    }

    /**
     * Collects recommendation keys with String.valueOf, so a null key becomes "null". With no keys
     * or no friends, it returns friendItems itself, which may be null. Otherwise it splits friends
     * in order into matches and the rest. For example, friends A, B, C with recommendation keys B
     * and D give B (titled), A, C, and D is not shown.
     */
    private List<IWechatFriendItem> buildData3() {
        List<IWechatFriendItem> totalResults = new ArrayList<>();
        Set<String> recommendWechatOpenIds = new HashSet<>();
        if (!ResourceUtil.isEmpty(recommendItems)) {
            for (IContactItem recommendItem : recommendItems) {
                recommendWechatOpenIds.add(String.valueOf(recommendItem.getExtraContactKey()));
            }
        }
        if (ResourceUtil.isEmpty(recommendWechatOpenIds) || ResourceUtil.isEmpty(friendItems)) {
            return friendItems;
        }
        List<IWechatFriendItem> recommendResults = new ArrayList<>();
        List<IWechatFriendItem> normalResults = new ArrayList<>();
        for (IWechatFriendItem item : friendItems) {
            if (recommendWechatOpenIds.contains(item.getExtraContactKey())) {
                item.setViewType(16);
                // Clears the title on every match so a title set by an earlier build is not
                // repeated; only the first match gets it below.
                item.setSectionTitle(null);
                recommendResults.add(item);
            } else {
                normalResults.add(item);
            }
        }

        if (!ResourceUtil.isEmpty(recommendResults)) {
            recommendResults.get(0).setSectionTitle(ResourceUtil.getString(R.string.ayh));
            totalResults.addAll(recommendResults);
        }

        if (!ResourceUtil.isEmpty(normalResults)) {
            totalResults.addAll(normalResults);
        }

        Logger.d("WechatFriendFragment", "buildData()", ResourceUtil.listSize(totalResults), ResourceUtil.listSize(recommendResults), ResourceUtil.listSize(normalResults));
        return totalResults;

    }

    /**
     * A null or empty list returns without a request; otherwise every friend's extra contact key
     * is sent, and the callback only logs and calls refreshData, returning false.
     */
    private void refreshWorkmateCache(List<IWechatFriendItem> wxFriends) {
        if (ResourceUtil.listSize(wxFriends) <= 0) {
            return;
        }
        List<String> wechatOpenIds = new ArrayList<>();
        for (IContactItem item : wxFriends) {
            wechatOpenIds.add(item.getExtraContactKey());
        }
        FriendAddWxEngine.getInstance().refreshWorkmateWechatFriendCache(wechatOpenIds, new BiResultCallback<Integer, String[]>() {
            @Override
            public boolean call(Integer errorCode, String[] unionids) {
                return handleResult(errorCode, unionids);
            }

            public boolean handleResult(Integer errorCode, String[] unionids) {
                Logger.d("WechatFriendFragment", "refreshWorkmateWechatFriendCache()", errorCode, ResourceUtil.listSize(wxFriends), ResourceUtil.arrayToString(unionids));
                refreshData();

                return false;
            }
        });
    }

    /**
     * needAuth is only logged; the settings page opens the same way in both cases.
     */
    private void gotoSettingPage3(boolean needAuth) {
        Logger.d("WechatFriendFragment", "gotoSettingPage()", needAuth);
        Intent intent = ISetting.get().obtainIntent_SettingPrivateOldActivity(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * A null or empty id array sends nothing; the notify result is only logged.
     */
    private void sendInviteNotify(long[] userIds) {
        if (userIds == null || userIds.length <= 0) {
            return;
        }

        ContactService.getService().SendNotifyToContacts(userIds, 2, new ISuccessCallback() {
            public void onResult(int errorCode) {
                Logger.t("WechatFriendFragment", "doSendImportInviteNotify()-->onResult():", errorCode);
            }
        });
    }

    /**
     * Rebuilds the display list from the current friendItems and recommendItems through
     * refreshData.
     */
    private void loadData(boolean shouldSync) {
        refreshData();
    }


    /**
     * Dereferences adapter, so it must not run before initData creates one; the order builds the
     * list, then the index titles, then updates the adapter, runs the prompt check and refreshes
     * the view.
     */
    private void refreshData() {
        displayItems = buildData3();
        indexTitles = FriendAddWxEngine.buildIndexTitles(displayItems, sourceType, null, false);
        adapter.updateData(displayItems);
        checkWechatBindAuth();
        refreshView();
    }

    /**
     * Called in itemClickListener right after importWechatFriends, whatever that call returns; an
     * empty or null key changes nothing.
     */
    private void onAddMemberSuccess2(String openId) {
        Logger.d("WechatFriendFragment", "onAddMemberSuccess()", openId);
        if (StringUtil.isNullOrEmpty(openId)) {
            return;
        }

        FriendAddWxEngine.getInstance().markAdded(openId);

        FriendAddWxEngine.getInstance().markInvited(openId);
        if (adapter!= null){
            adapter.notifyDataSetChanged();
        }
    }

    private UserInfo.UserInfoCallback userInfoCallback = new UserInfo.UserInfoCallback() {
        public void onUserInfoUpdate(User user, UserInfo userInfo) {}
    };

    /**
     * Does nothing until login user info with a user exists; the result of fetch replaces userInfo
     * at once, and the callback replaces it again before running runnable.
     */
    private void forceRefreshUserInfo3(Runnable runnable) {
        if (this.userInfo == null || this.userInfo.mUser == null) {
            return;
        }
        this.userInfo = UserInfo.fetch(this.userInfo.mUser, new UserInfo.UserInfoCallback() {
            public void onUserInfoUpdate(User user, UserInfo userInfo) {
                WechatFriendFragment.this.userInfo = userInfo;
                if (userInfo != null) {
                    Logger.t("WechatFriendFragment", "forceRefreshUserInfo()", userInfo);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, new UserSceneType(7, 0));
    }

    /**
     * The empty view appears only when sourceType is not 5 and friendItems is null or empty; a
     * search with no data gets the R.drawable.api image, and source type 13 gets the R.string.bnn
     * text otherwise.
     */
    protected void showEmptyState(boolean isSearchNoData, boolean isShowCreateProfileBtn) {
        if (sourceType != 5 && ResourceUtil.isEmpty(this.friendItems)) {
            this.emptyView.setVisibility(View.INVISIBLE);
            if (isSearchNoData) {
                emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.api));
                emptyView.setDescText(ResourceUtil.getString(R.string.azk));
            } else {
                if (sourceType == 14 || sourceType == 13) {
                    if (sourceType == 13) {

                        emptyView.setDescText(ResourceUtil.getString(R.string.bnn));
                    }
                }
            }
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        // This offline override runs even when friends exist, so an offline search with no data
        // hides the list.
        if (isSearchNoData && ILaunch.get().isOffline()) {
            this.emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.aly));
            this.emptyView.setDescText(ResourceUtil.getString(R.string.azl));
            ViewUtils.setVisible(this.emptyView, true);
            this.listView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the index bar when offline or when indexTitles is null or empty.
     */
    public void refreshIndexTitle() {
        if (this.indexTitleView == null) {
            return;
        }
        if (!ILaunch.get().isOffline() && this.indexTitles != null && this.indexTitles.length > 0) {
            this.indexTitleView.setIndexTitles(this.indexTitles);
            this.indexTitleView.setVisibility(View.VISIBLE);
            return;
        }
        this.indexTitleView.setVisibility(View.GONE);
    }

    /**
     * The hint appears only while the index bar is visible, so picks on a hidden bar show nothing.
     */
    protected void showIndexHint() {
        if (this.indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (this.indexHintView != null) {
            this.indexHintView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexHint() {
        this.indexHintView.setVisibility(View.GONE);
    }

    /**
     * Empty hook, called just before friendItems is replaced; it is protected so a subclass can
     * clear its own state there.
     */
    protected void onDataCleared() {

    }

    /**
     * totalContacts is compared against the load type constants, so it carries the load type. A
     * finished empty load closes progress; an unfinished empty load returns early. Otherwise, a
     * reload or preload schedules a phone-contact sync: a finished empty TYPE_PRELOAD load both
     * closes progress and schedules the sync.
     */
    public void onLoadContactsFinished(int totalContacts, List<ContactEntry> contactEntries, boolean isDone) {
        Logger.d("WechatFriendFragment", "onLoadContacFinished: ", totalContacts, isDone, contactEntries == null ? "null" : contactEntries.size());
        boolean isEmpty = contactEntries == null || contactEntries.size() <= 0;
        if (isDone && isEmpty) {
            hideLoadingProgress(true);
        }
        if (!isDone) {
            if (isEmpty) {
                return;
            }
        }
        if (totalContacts == ContactDataManager.TYPE_RELOAD || totalContacts == ContactDataManager.TYPE_PRELOAD) {
            scheduleSyncPhoneContact();
        }
    }

    /**
     * Looks up the views that initData and initView use, so it must run before them.
     */
    @Override
    public void bindView() {
        this.listView = (SuperListView) this.mRootView.findViewById(R.id.ci4);
        this.emptyView = (EmptyView) this.mRootView.findViewById(R.id.bq6);
        this.indexTitleView = (ContactIndexTitleView) this.mRootView.findViewById(R.id.cj2);
        this.indexHintView = (TextView) this.mRootView.findViewById(R.id.cj1);
    }

    /**
     * Runs on every refresh, but prompts only while no friends are loaded and no prompt of its own
     * is still showing. An unbound account gets a bind
     * prompt. A bound account whose friend list setting is off (it defaults to true when unset)
     * gets a prompt to open settings.
     */
    public void checkWechatBindAuth() {
        Logger.d("WechatFriendFragment", "checkWechatBindAuthIfNeed()", ResourceUtil.listSize(this.friendItems));
        if (ResourceUtil.listSize(this.friendItems) > 0) {
            return;
        }
        if (bindAuthDialog != null && bindAuthDialog.isShowing()) {
            return;
        }
        boolean needAuth = ProfileSettings.getService().getValueBool(Common.cMDBOOLGETMYWXFRIEND, true);
        Logger.d("WechatFriendFragment", "checkWechatBindAuthIfNeed()", IEnterpriseMgr.get().isBindWeixin(), needAuth);
        if (!IEnterpriseMgr.get().isBindWeixin()) {
            String title = ResourceUtil.getString(R.string.b1f);
            String content = ResourceUtil.getString(R.string.b1g);
            if (!IEnterpriseMgr.get().isBindWeixin()) {
                title = ResourceUtil.getString(R.string.b1h);
                content = ResourceUtil.getString(R.string.b1g);
            }
            // The positive button runs bindWxAccount, whose success path calls refreshData and so
            // runs this check again.
            bindAuthDialog = DialogUtil.showDialog(getActivity(), null, title, content, ResourceUtil.getString(R.string.t3), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            bindWxAccount();
                            break;
                    }
                }
            });
        } else if (!needAuth) {
            // The positive button opens the settings page and then dismisses the prompt.
            bindAuthDialog = DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(R.string.bwi), ResourceUtil.getString(R.string.gs), ResourceUtil.getString(R.string.t3), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            gotoSettingPage3(needAuth);
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows a cancelable dialog only for source types 13, 14 and 15, and only while ContactService
     * reports that recommendations are still being calculated.
     */
    protected void showLoadingProgress() {
        Logger.d("WechatFriendFragment", "showLoadingProgress isRecommendCalculating", sourceType, ContactService.getService().isRecommendCalculating(sourceType));
        if ((sourceType == 14 || sourceType == 13 || sourceType == 15) && ContactService.getService().isRecommendCalculating(sourceType)) {
            ((SuperActivity) getActivity()).showProgress(ResourceUtil.getString(R.string.bvd)).setCancelable(true);
        }
    }

    /**
     * Source types other than 13, 14 and 15 leave mTitle unchanged, which is "" by default.
     */
    protected void updateTitle() {
        switch (this.sourceType) {
            case 13:
                this.mTitle = ResourceUtil.getString(R.string.bwo);
                return;
            case 14:
                this.mTitle = ResourceUtil.getString(R.string.bwk);
                return;
            case 15:
                if (IMsg.get().isWechatAddMemberV3Enable()) {
                    this.mTitle = ResourceUtil.getString(R.string.bzh);
                    return;
                } else {
                    this.mTitle = ResourceUtil.getString(R.string.bzg);
                    return;
                }
        }
    }

    protected void resetSearchMode() {
        if (this.adapter != null) {
            this.adapter.updateSearchMode(false);
        }
    }

    /**
     * Caches the department in Department before opening the search activity, then clears the row
     * selection so no highlight remains when the user returns.
     */
    protected void gotoSearchPage() {
        Department.setCacheDepartment(this.department);
        Intent intent = WechatFriendSearchActivity.obtainIntent3(getActivity(), "", this.sourceType, 0, true);
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
        WechatFriendListAdapter wechatFriendListAdapter = this.adapter;
        if (wechatFriendListAdapter != null) {
            wechatFriendListAdapter.setSelectedPosition(-1);
            this.adapter.notifyDataSetChanged();
        }
    }

    private Department department = null;


    /**
     * Unlike bindWxAccount, success here only toasts and updates the account's info, with no data
     * refresh, and failure shows nothing.
     */
    public void showBindWxDialog(final Context context) {
        DialogUtil.showDialog(context, ResourceUtil.getString(R.string.axk), ResourceUtil.getString(R.string.axj), ResourceUtil.getString(R.string.auu), ResourceUtil.getString(R.string.auz), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    IEnterpriseMgr.get().doBindWeixin(context, false, new ILoginCallback() {
                        @Override
                        public void onLogin(int result, int subErrorCode, int wxState) {
                            Logger.d("WechatFriendFragment", "doBindWeixin()...", result, wxState);
                            if (result == 0) {
                                ToastUtil.show(ResourceUtil.getString(R.string.baw));
                                MK.service(IAccount.class).updateWxInfo();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * For source type 15, marks the recommendation list read; onRelease does the same, so both
     * exits clear it.
     */
    @Override
    public void finish() {
        super.finish();
        Logger.d("WechatFriendFragment", "finish");
        if (sourceType == 15) {
            ContactGroupHelper.markV30RecommendContactListRead(this.sourceType);
        }
    }

    /**
     * Order matters: the adapter must exist before updateData, because the match reply calls
     * refreshData; observers are registered before loading so no sync result is missed.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.mContext = context;
        if (this.mEventCenter == null) {
            this.mEventCenter = ResourceUtil.getEventCenter();
        }
        this.mEventCenter.register(this, eventNames);
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(loginUserInfoCallback, true);
        this.adapter = new WechatFriendListAdapter(context);
        this.adapter.setListener(itemClickListener);
        isFirstLoad = true;

        resetSearchMode();
        this.listView.setOnItemClickListener(this);
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(this.contactObserver);
            ContactService.getService().addContactServiceObserver(this.contactObserver);
        }

        updateData();
        Logger.d("WechatFriendFragment","initData mSourceType", sourceType);
        // isFirstLoad was set true above, so only the network check decides here; offline,
        // checkNetworkAndLoad shows the offline state and returns false, so no progress dialog
        // appears.
        if ((sourceType != 14 || (isFirstLoad && sourceType == 14)) && checkNetworkAndLoad()) {
            showLoadingProgress();
        }
        isFirstLoad = false;
    }

    /**
     * Action 1 only records an event. Action 2 needs a network connection, then imports that one
     * item with showResult true and marks it added.
     */
    WechatFriendListAdapter.OnFriendItemActionListener itemClickListener = new WechatFriendListAdapter.OnFriendItemActionListener() {
        @Override
        public void onFriendItemAction(int pos, int action, IWechatFriendItem item) {
            if (action == 1) {
                if (item.getViewType() == 16){
                    SS.e(79503281, "contact_addMember_WXsuggest_comfirm", 1);
                }else {
                    SS.e(79503281, "contact_addMember_WX_click", 1);
                }
            } else if (action == 2) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.awa, 2);
                    return;
                }
                if (item.getViewType() == 16){
                    SS.e(79503281, "contact_addMember_WXsuggest_comfirm2", 1);
                }else {
                    SS.e(79503281, "contact_addMember_WX_comfirm", 1);
                }
                pendingOperation = action;
                pendingUser = item.getUser();
                List<IWechatFriendItem> list = new ArrayList();
                list.add(item);
                importWechatFriends(getActivity(), list, true);
                onAddMemberSuccess2(item.getExtraContactKey());
            }

        }
    };

    /**
     * Stores the latest login user info, including null, which makes forceRefreshUserInfo3 return
     * early.
     */
    UserInfo.UserInfoCallback loginUserInfoCallback = new UserInfo.UserInfoCallback() {
        public void onUserInfoUpdate(User user, UserInfo userInfo) {
            if (userInfo != null) {
                Logger.t("WechatFriendFragment", "onUserInfoUpdate", userInfo);
            }
            WechatFriendFragment.this.userInfo = userInfo;
        }
    };

    /**
     * Inflates without a parent and keeps the view in mRootView, which bindView searches.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.mRootView = inflater.inflate(R.layout.adv, null);
        return this.mRootView;
    }

    /**
     * Pushes the current index titles to the adapter and then updates the index bar's visibility.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (this.adapter != null) {
            this.adapter.setIndexTitles(this.indexTitles);
        }
        refreshIndexTitle();
    }

    protected void scrollToPosition(int position) {
        if (this.listView == null) {
            return;
        }
        this.listView.setSelection(position);
    }

    /**
     * Sets the hint text before scrolling, so the hint shows the key that was picked.
     */
    protected void applyIndexKey(String indexKey) {
        if (this.listView == null) {
            return;
        }
        if (this.indexHintView != null) {
            this.indexHintView.setText(indexKey);
        }
        scrollToPosition(this.adapter.findPositionByKey(indexKey));
    }

    /**
     * setupIndexView runs before refreshView, so the listener is attached before titles are shown.
     */
    @Override
    public void initView() {
        updateTitle();
        onDataCleared();
        setupListView();
        setupIndexView();
        refreshView();
    }

    /**
     * Acts only for source types 13, 14 and 15; true forces dismissal, while false dismisses only
     * once calculation has finished. For example, type 13 with calculation still running and false
     * keeps the dialog.
     */
    protected void hideLoadingProgress(boolean refreshData) {
        Logger.d("WechatFriendFragment", "hideLoadingProgress isRecommendCalculating", ContactService.getService().isRecommendCalculating(this.sourceType), refreshData);
        if ((sourceType == 14 || sourceType == 13 || sourceType == 15) && (refreshData || !ContactService.getService().isRecommendCalculating(this.sourceType))) {
            Logger.d("WechatFriendFragment", "hideLoadingProgress");
            dismissProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("WechatFriendFragment", "onActivityResult", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Logger.d("WechatFriendFragment", "onEditorAction ", Integer.valueOf(actionId), "getAction");
        // A network search starts only when the sole row is the
        // search item.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        if (1 == this.adapter.getCount() && IContact.get().isSearchItem(this.adapter.getItemAt(0))) {
            searchNetworkContact();
        }
        // Returns true for the search action even when no network search starts, so the action is
        // consumed.
        return true;
    }

    /**
     * A tap clears the selected position and key, then redraws the rows.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.adapter != null) {
            this.adapter.setSelectedPosition(-1);
            this.adapter.setSelectedContactKey("");
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The contact observer and data listener are removed only when a profile exists, the same
     * check that guards registration in initData.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (this.mEventCenter != null) {
            this.mEventCenter.unregister(this.eventNames, this);
        }
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(this.contactObserver);
            ContactDataManager.getInstance().removeListener(this);
            if (sourceType == 15) {
                ContactGroupHelper.markV30RecommendContactListRead(this.sourceType);
            }
        }

    }

    /**
     * Each resume hides the keyboard, rebuilds the list and refreshes the user info; for source
     * type 15, the first resume also clears the unread count of that conversation if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.hideSoftInput(getActivity());
        loadData((isFirstLoad && sourceType == 14));
        forceRefreshUserInfo3(null);
        if (sourceType == 15 && !hasMarkedRead) {
            hasMarkedRead = true;
            ConversationItem conversationItem = IConversation.get().getConversationItem(new ConversationID(3, 0L, 10062L));
            if (conversationItem != null) {
                IConversation.get().clearAllUnread(conversationItem.getLocalId());
            }
        }
    }

    /**
     * Only login event id 15 and every out_friend_changed event schedule message 103, debounced to
     * one updateData 500 ms after the last event.
     */
    @Override
    public void onTPFEvent(String type, int eventId, int wParam, int lParam, Object objData) {
        super.onTPFEvent(type, eventId, wParam, lParam, objData);
        Logger.d("WechatFriendFragment", "onTPFEvent()", type, eventId, wParam, lParam);
        if (TextUtils.equals("wework.login.event", type)) {
            if (eventId == 15) {
                mHandler.removeMessages(103);
                mHandler.sendEmptyMessageDelayed(103, 500);
            }
        } else if (TextUtils.equals("out_friend_changed", type)) {
            mHandler.removeMessages(103);
            mHandler.sendEmptyMessageDelayed(103, 500);
        }

    }

    /**
     * Posted by onTouchUp and removed by onTouchDown, so it hides the hint only after the finger
     * has been up for the delay.
     */
    final class HideIndexHintTask implements Runnable {
        private HideIndexHintTask() {
        }

        public void run() {
            hideIndexHint();
        }
    }

    /**
     * Operation 1 hides the keyboard and finishes; operation 16 opens the search page; other
     * operations are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int operation) {
        switch (operation) {
            case 1:
                ResourceUtil.hideSoftInput(getActivity());
                finish();
                return;
            case 16:
                gotoSearchPage();
                return;
        }
    }

    /**
     * Always passes false for the create-profile flag.
     */
    protected void updateEmptyView(boolean isSearchNoData) {
        showEmptyState(isSearchNoData, false);
    }

    /**
     * Source type 14 reloads only on first load, while other types reload on every call. Type 14
     * also preloads contacts, adds this fragment as listener and schedules a phone sync.
     */
    @Override
    public void updateData() {
        super.updateData();
        if (isFirstLoad || !(sourceType == 14)) {
            searchContacts(mSearchKey, false);
            FriendAddWxEngine.getInstance().loadContactList(sourceType);
            if (sourceType == 14) {
                preloadContactsList();
                ContactDataManager.getInstance().addListener(this);
                scheduleSyncPhoneContact();
            }

        }
    }

    /**
     * Starts the engine match for sourceType, whose reply goes to matchedContactCallback; source
     * type 13 also requests recommendations, and since both replies call refreshData, the second
     * one to arrive sets the final grouping.
     */
    protected void searchContacts(String searchKey, boolean searchSynchronized) {
        FriendAddWxEngine.getInstance().getMatchedContactList(sourceType, matchedContactCallback);
        if (sourceType == 13) {
            requestRecommendContacts();
        }
    }
}
