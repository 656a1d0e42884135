/*
 * Shows the members of one group conversation as an indexed list, lets the user search them, open
 * a member's detail page, add or remove members, or leave the group. initData reads the
 * conversation id and page type from the launching Intent, builds memberItems from
 * ConversationManager's member list and gives it to the adapter; refreshView then sets the top
 * bar, list, empty view and count text. Search swaps the adapter data for dataSearchHelper results
 * that are also current members, until onBackClick leaves search mode. Add, remove and exit run
 * through ConversationManager callbacks, and the update events they send come back through
 * onTPFEvent, which rebuilds the list.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.ContactIndexTitleView.IndexTouchListener;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.TopBarView.OnTopBarDoubleClickListener;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant.SelectCallback;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ConversationService.IConversationAddMemberOperateCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation.ConvMember;
import com.tencent.wework.foundation.model.pb.WwRichmessage.MultiRoomTipsList;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.EventCenter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.DataSearchListener;
import unnamed.ConversationCallback;
import unnamed.GroupMemberListAdapter;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.VideoDownloader;
import unnamed.MessageIconUtil;
import unnamed.UserInfo;
import unnamed.DataSearchHelper;

/**
 * One activity serves as main-thread Handler callback (delayed exit), list click and long-click
 * listener, index bar listener, top bar listener, event-topic listener and search result listener,
 * so all of these share the fields below.
 */
public class GroupMemberActivity extends SuperActivity implements Handler.Callback,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        IndexTouchListener,
        OnTopBarButtonClickListener,
        OnTopBarDoubleClickListener,
        TpfEventListener,
        DataSearchListener<IContactItem> {
    /**
     * Message codes for mHandler; handleMessage consumes this one without doing anything, while
     * MESSAGE_EXIT_ACTIVITY is posted by scheduleRefresh and finishes the page.
     */
    private static final int MESSAGE_CONFIRM_REFRESH_MEMBER = 100;
    private static final int MESSAGE_EXIT_ACTIVITY = 101;
    /**
     * Search result caps chosen by getMemberLimit: 120 on a selection page whose conversation does
     * not contain the logged-in user, 100 in every other case.
     */
    protected static final int SELECTED_MEMBER_LIMIT = 100;
    protected static final int SELECTED_MEMBER_LIMIT_WITH_ERASE = 120;
    /**
     * Activity request codes; the value 100 is also used by MESSAGE_CONFIRM_REFRESH_MEMBER and
     * SELECTED_MEMBER_LIMIT, but request codes and message codes are separate spaces, so the
     * values never collide.
     */
    private static final int REQUEST_CREATE_CONVERSATION = 100;
    private static final int REQUEST_REMOVE_MEMBER_SELECT = 116;
    /**
     * Values of pageType, read from the "extra_key_page_type" extra; SELECT and
     * CREATE_CUSTOMER_GROUP both count as selection pages, and only CREATE_CUSTOMER_GROUP counts
     * as special, which turns off adding and managing members.
     */
    private static final int PAGE_TYPE_NORMAL = 0;
    private static final int PAGE_TYPE_SELECT = 2;
    private static final int PAGE_TYPE_CREATE_CUSTOMER_GROUP = 3;
    private static final String TAG = "GroupMemberActivity";
    /**
     * Topics registered in onCreate and unregistered in onDestroy; onTPFEvent compares each
     * incoming topic against these same strings.
     */
    private static String[] TOPICS = new String[]{
            "event_topic_conversation_updata",
            "event_topic_user_status_changed",
            "event_topic_relax_mode"
    };
    /**
     * Bound in bindView through findViewById; getIndexTitleView inflates it from a stub only while
     * it is still null.
     */
    private ContactIndexTitleView indexTitleView;
    /**
     * Logged-in user id, read once in initData and compared by isSelfItem with a member's remote
     * id.
     */
    private long loginUserId;
    protected long conversationId;
    /**
     * True from onSearchClicked until onBackClick; while set, refreshTopBarButtons and
     * updateListView return early so search results and the search top bar stay on screen.
     */
    protected boolean inSearchMode;
    /**
     * Null right after entering search mode; onSearchResult compares it with dataSearchHelper's
     * key to drop results for an older query.
     */
    protected String mSearchKey;
    protected int pageType = PAGE_TYPE_NORMAL;
    /**
     * Full sorted member list; buildMemberList replaces it with a new list rather than editing it,
     * and onSearchResult uses it to keep only results that are group members.
     */
    protected List<IContactItem> memberItems = new ArrayList();
    /**
     * Distinct corp names of members, sorted by ConversationManager.sortCorpNames; rebuilt on
     * every buildMemberList.
     */
    protected List<String> corpNames = new ArrayList<>();
    protected ConfigurableTextView memberCountText;
    protected SuperListView listView;
    protected GroupMemberListAdapter memberAdapter;
    protected TopBarView mTopBarView;
    // 主线程 Handler
    Handler mHandler;
    protected EmptyView emptyView;
    /**
     * Created in initData with this activity as listener, so results arrive in onSearchResult;
     * released in onDestroy.
     */
    protected DataSearchHelper dataSearchHelper;
    // 当前在搜索显示的 member 列表
    private List<IContactItem> searchItems = new ArrayList(10);

    /**
     * Builds the launch Intent; a null context falls back to the application context, and both
     * extras are read back in initData with 0 as the default.
     */
    public static Intent createIntent(Context context, long conversationId, int pageType) {
        if (null == context) {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_page_type", pageType);
        return intent;
    }

    /**
     * Receives picks from the newer selection screen opened in openAddMemberPage; it returns false
     * on every path, and acts only when finish is false and at least one item came back.
     */
    private SelectCallback selectCallback = new SelectCallback() {
        @Override
        public boolean onSelectResult(Activity activity, boolean finish, boolean isConfirm, IContactItem[] result) {
            Logger.d(TAG, "mAddMemberToConversationCallback()->onSelectResult:", finish,
                    isConfirm, ResourceUtil.countOf(result));
            if (finish) {
                return false;
            }
            if (ResourceUtil.countOf(result) > 0) {
                final ArrayList<User> nonWechatUsers = new ArrayList<User>();
                final ArrayList<User> wechatUsers = new ArrayList<User>();
                List<IContactItem> resultList = new ArrayList();
                // Items without a User are dropped; each User lands in exactly one of the two
                // lists.
                for (IContactItem temp : result) {
                    if (temp.getUser() != null) {
                        // A user goes to wechatUsers only if it has wechat info and its contact
                        // type is 16 or 13; a user with wechat info but another contact type is
                        // added as a non-wechat user.
                        if (temp.getUser().hasWechatInfo() && (temp.getContactType() == 16 || temp.getContactType() == 13)) {
                            wechatUsers.add(temp.getUser());
                        } else {
                            nonWechatUsers.add(temp.getUser());
                        }

                        resultList.add(temp);
                    }
                }

                Logger.t(TAG, "mAddMemberToConversationCallback() ", ConversationManager.getInstance().getConversationType(), nonWechatUsers.size(), ResourceUtil.sizeOf(wechatUsers));
                // 不满足条件不建群 直接添加
                if (!ConversationManager.needCreateNewConversation(ConversationManager.getInstance().getConversationId(), nonWechatUsers)) {
                    // 群内加人
                    ConversationManager.getInstance().addMembers(nonWechatUsers, wechatUsers, "", null, new IConversationAddMemberOperateCallback() {
                        @Override
                        public void onResult(int result, Conversation conversation, String errMsg, MultiRoomTipsList conversationShowMsg, User[] inviteFail) {

                            // On success the conversation-update event with subId 104 is sent,
                            // which onTPFEvent handles by rebuilding the member list and
                            // refreshing the view and search.
                            if (result == 0) {
                                SS.Action.report("newchat_confirm");

                                ResourceUtil.getEventCenter().sendEvent("CRM_ROOM_UPDATE", 1, 0, 0, null);
                                EventCenter.getInstance().sendEvent("event_topic_conversation_updata", 104, 0, 0, null);

                                ToastUtil.show(2131820671, 1);
                                SS.addCount(78502618, "add_member_memberlist",  1);
                                SS.addCount(78502618, "appear_forward_history_room", 1);
                            } else {
                                Logger.e(TAG, "mAddMemberToConversationCallback() add member err ", result);

                                // When offline only a generic toast is shown and the error-code
                                // handling is skipped.
                                if (!NetworkUtil.isNetworkConnected()) {
                                    ToastUtil.show(2131833034, 1);
                                } else {
                                    // Result 1 with an empty server message is given a default
                                    // message string before error handling.
                                    if (result == 1 && TextUtils.isEmpty(errMsg)) {
                                        errMsg = ResourceUtil.getString(2131827986);
                                    }

                                    // Users whose invitation failed are turned into contact items,
                                    // wechat items for users with wechat info and ordinary contact
                                    // items otherwise, and passed with the error so
                                    // checkConversationErrorCode can use them.
                                    List<IContactItem> failList = new ArrayList<IContactItem>();
                                    if (ResourceUtil.lengthOf(inviteFail) > 0) {
                                        for (User fail : inviteFail) {
                                            if (fail.hasWechatInfo()) {
                                                failList.add(IContact.get().initWechatFriendItem(1, fail, false));
                                            } else {
                                                failList.add(IContact.get().initContactItem(1, fail, false));
                                            }
                                        }
                                    }
                                    IContactItem[] resultTemp = failList.toArray(new IContactItem[ResourceUtil.sizeOf(failList)]);
                                    ConversationManager.checkConversationErrorCode(GroupMemberActivity.this, result, errMsg, new Object[]{false, nonWechatUsers, conversation, resultTemp, conversationShowMsg});
                                }
                            }
                        }
                    });
                } else if (ResourceUtil.sizeOf(wechatUsers) > 0) {
                    // Creates a new group from both user lists, based on the current
                    // conversationId and the default conversation type.
                    ConversationManager.getInstance().createGroupConversationWithWechat(GroupMemberActivity.this, nonWechatUsers, wechatUsers, conversationId, ConversationManager.getDefaultConversationType(),
                            new ConversationCallback() {

                                @Override
                                public void onResult(final int errorCode, String errMsg) {
                                    Logger.d(TAG, "createGroupConversationMergeWxFriend() onResult errorCode: ",
                                            errorCode);
                                    // Error codes 0 and 6 both count as success: the page sets
                                    // result 1 and closes.
                                    if (errorCode == 0 || errorCode == 6
                                            ) {
                                        SS.Action.report("newchat_confirm");

                                        setResult(1);
                                        finish();
                                    } else {
                                        // The error log and offline toast appear only when
                                        // checkConversationErrorCode returns true.
                                        if (ConversationManager.checkConversationErrorCode(GroupMemberActivity.this,
                                                errorCode, errMsg, new Object[]{true, nonWechatUsers})) {
                                            Logger.e(TAG, "create group err " + errorCode);
                                            if (!NetworkUtil.isNetworkConnected()) {
                                                ToastUtil.show(2131833034, 1);
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    // Same flow as the wechat branch above, but only nonWechatUsers are passed to
                    // createGroupConversation.
                    ConversationManager.getInstance().createGroupConversation(GroupMemberActivity.this, nonWechatUsers, conversationId, ConversationManager.getDefaultConversationType(), new ConversationCallback() {
                        @Override
                        public void onResult(int errorCode, String errMsg) {
                            Logger.d(TAG, "mGroupSettingEngine onResult errorCode: ",
                                    errorCode);
                            if (errorCode == 0 || errorCode == 6) {
                                SS.Action.report("newchat_confirm");

                                setResult(1);
                                finish();

                            } else {
                                if (ConversationManager.checkConversationErrorCode(GroupMemberActivity.this,
                                        errorCode, errMsg, new Object[]{true, nonWechatUsers})) {
                                    Logger.e(TAG, "create group err " + errorCode);
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.show(2131833034, 1);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            return false;
        }
    };

    /**
     * Does nothing in search mode so the search top bar is not overwritten; otherwise sets button
     * 1 and then the add, search and title buttons through updateTopBarButtons.
     */
    private void refreshTopBarButtons() {
        if (inSearchMode) {
            return;
        }

        mTopBarView.setButton(1, 2131236417, 0);
        updateTopBarButtons();
    }

    private void setTopBarListeners() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
    }

    /**
     * Users who pass canAddMember get a dropdown with add and remove entries; for everyone else
     * the tap goes straight to addMember, which still checks canEditMembers.
     */
    private void showAddMemberMenu(View refView) {
        if (canAddMember()) {
            DropdownMenu menu = buildAddMemberMenu();
            menu.show(refView);
        } else {
            addMember();
        }
    }

    /**
     * False when ConversationManager has no item for conversationId; true for either an external
     * group or an external conversation.
     */
    private boolean isExternalConversation() {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        if (item == null) {
            return false;
        }

        return (item.isExternalGroup() || item.isExternal());
    }

    /**
     * Reads the adapter's current items, so it returns ids of whatever list the adapter shows at
     * the time; returns null when the adapter has no item list.
     */
    private long[] getSelectedMemberIds() {
        List<IContactItem> items = memberAdapter.getItems();
        if (null == items) {
            return null;
        }

        long ids[] = new long[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i).getItemId();
        }

        return ids;
    }

    /**
     * Each of these three group-flag checks returns false when the conversation item cannot be
     * found, so a missing item counts as an unrestricted group.
     */
    private boolean isInternalOnlyGroup() {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(this.conversationId);
        if (item == null) {
            return false;
        }

        return item.isInternalOnly();
    }

    private boolean isOuterMemberForbiddenGroup() {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(this.conversationId);
        if (item == null) {
            return false;
        }

        return item.isOuterMemberForbidden();
    }

    private boolean isOuterMemberLimitedGroup() {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(this.conversationId);
        if (item == null) {
            return false;
        }

        return item.isOuterMemberLimited();
    }

    /**
     * Only the create-customer-group page is special; canAddMember, canManageMembers,
     * canEditMembers and updateTopBarButtons all check it.
     */
    private boolean isSpecialPageType() {
        return (pageType == PAGE_TYPE_CREATE_CUSTOMER_GROUP);
    }

    /**
     * Re-runs the search after a member update only while in search mode with a non-empty key, so
     * an empty search field is left alone.
     */
    private void refreshSearchResult() {
        if (!inSearchMode || TextUtils.isEmpty(mSearchKey)) {
            return;
        }

        searchMembers();
    }

    /**
     * False on the special page; otherwise true for a group admin or a sub-admin.
     */
    private boolean canManageMembers() {
        if (isSpecialPageType()) {
            return false;
        }

        return (ConversationManager.getInstance().isGroupAdmin()
                || ConversationManager.getInstance().isSelfSubAdmin());
    }

    private boolean isSelectionPageType() {
        return (pageType == PAGE_TYPE_SELECT
                || pageType == PAGE_TYPE_CREATE_CUSTOMER_GROUP);
    }

    /**
     * Example: pageType 2 with the logged-in user not in the conversation gives 120; pageType 0
     * always gives 100 whatever the membership.
     */
    private int getMemberLimit() {
        if (isSelectionPageType() && !ConversationManager.getInstance().isSelfExist(conversationId)) {
            return SELECTED_MEMBER_LIMIT_WITH_ERASE;
        } else {
            return SELECTED_MEMBER_LIMIT;
        }
    }

    /**
     * 打开添加成员页面
     */
    private void openAddMemberPage() {
        // The newer selection screen is used when the account flag or the debug flag is on;
        // otherwise the older select flow, whose result comes back through onActivityResult.
        boolean newSelectContactTabSelectUiMode = IAccount.get().isNewSelectContactTabSelectUiMode();
        Logger.d(TAG, "doAddMember()", newSelectContactTabSelectUiMode);
        if (newSelectContactTabSelectUiMode || DebugFlags.useNewSelectUi) {
            // When offline the new screen is not opened; a message dialog is shown and the method
            // returns.
            if (ILaunch.get().isOffline()) {
                DialogUtil.showMessage(this
                        , null
                        , ResourceUtil.getString(2131830688)
                        , ResourceUtil.getString(2131823994)
                        , null);
                return;
            }

            SS.Action.report("newchat_open_choosepage");

            GroupChatSelectActivity_UiParam param = new GroupChatSelectActivity_UiParam();
            param.conversationId = ConversationManager.getInstance().getConversationId();
            param.mergeWechatFriend = IContactManager.get().isMergeWechatFriendToCorpSupported();
            // Outside contacts are offered only if the group is not internal-only, outer members
            // are not forbidden, outer members are not limited unless the conversation is
            // external, and the corp allows them; e.g. a limited, non-external group gives false.
            param.showOutFriend = (!isInternalOnlyGroup()
                    && !isOuterMemberForbiddenGroup()
                    && (!isOuterMemberLimitedGroup() || isExternalConversation())
                    && IEnterpriseMgr.get().isCorpAllowOutFriend());
            param.showWechatFriend = (!isOuterMemberLimitedGroup() || isExternalConversation());
            param.innerCustomerService = InnerCustomerServiceManager.getInstance().isCustomerServiceMode();
            // Current member ids go to the selection screen so it can tell which people are
            // already in the group.
            param.memberIds = getSelectedMemberIds();
            // Started without a request code; the picks come back through selectCallback instead
            // of onActivityResult.
            startActivity(IContact.get()
                    .obtainIntent_GroupChatSelectActivity(this
                            , param
                            , selectCallback));
        } else {
            if (isWechatGroupConversation()) {
                SS.Action.report("gurl_inner_invite_wechat_show");
            }

            // Customer-service status 2 only selects which statistics key is reported when
            // external contacts are shown.
            boolean bIsCustomerService = (CustomerServiceToolService.getService().GetMyCustomerStat() == 2);
            boolean bShowExternal = IEnterpriseMgr.get().isShowOutFriend(VideoDownloader.isWechatGroupSupported());

            if (bShowExternal) {
                if (bIsCustomerService) {
                    SS.Action.report("oldstartchat_open_showmyclient");
                } else {
                    SS.Action.report("oldstartchat_open_showexternal");
                }
            }

            // Opened for REQUEST_CREATE_CONVERSATION; the flags mirror the new path's
            // showOutFriend and showWechatFriend, but the outside-friend flag here does not
            // include the corp-level check.
            ISelectFactory.get()
                    .openGroupSettingSelect(this
                            , REQUEST_CREATE_CONVERSATION
                            , ConversationManager.getInstance().getConversationId()
                            , (!isInternalOnlyGroup()
                                    && !isOuterMemberForbiddenGroup()
                                    && (!isOuterMemberLimitedGroup() || isExternalConversation()))
                            , isInternalOnlyGroup()
                            , (!isOuterMemberLimitedGroup() || isExternalConversation())
                            , isWechatGroupConversation()
                            , InnerCustomerServiceManager.getInstance().isCustomerServiceMode()
                    );
        }
    }

    /**
     * Ends silently for users who cannot manage members; the returned Intent is retargeted to the
     * removal activity class and its result arrives as REQUEST_REMOVE_MEMBER_SELECT.
     */
    private void openRemoveMemberPage() {
        if (!canManageMembers()) {
            return;
        }

        Intent intent = ISelectFactory.get().obtainIntentGroupSettingRemove(this
                , ConversationManager.getInstance().getConversationId()
                , 20);
        intent.setClass(this, IContact.get().getClassGroupMemberRemoveActivity());
        startActivityForResult(intent, REQUEST_REMOVE_MEMBER_SELECT);
    }

    /**
     * Counts a member entry only when the launching Intent carries
     * "from_group_manager_entrance_setting" as true; a missing Intent or extra counts as false.
     */
    private void reportMemberEnter() {
        Intent intent = getIntent();
        boolean bIsDownDialogClick = false;
        if (intent != null) {
            bIsDownDialogClick = intent.getBooleanExtra("from_group_manager_entrance_setting", false);
        }
        if (bIsDownDialogClick) {
            SS.addCount(79503205, "customer_group_app_profile_member_enter", 1);
        }
    }

    /**
     * On a normal page a group admin always qualifies; a sub-admin qualifies because
     * canManageMembers and canEditMembers are then both true; an ordinary member does not.
     */
    private boolean canAddMember() {
        if (isSpecialPageType()) {
            return false;
        }

        if (ConversationManager.getInstance().isGroupAdmin()
                || (canManageMembers() && canEditMembers())) {
            return true;
        }

        return false;
    }

    /**
     * Menu entry ids 0 and 1 match the switch cases below; the add entry needs canEditMembers and
     * the remove entry needs canManageMembers, so the menu can hold one or both.
     */
    private DropdownMenu buildAddMemberMenu() {
        DropdownMenu menu = new DropdownMenu(this, ResourceUtil.getDimension(2131166164));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                switch ((int) id) {
                    case 0:
                        // The add entry must pass canManageConversation first; addMember then
                        // makes its own checkManageAllowed check.
                        if (ConversationManager.canManageConversation(GroupMemberActivity.this, new ConversationID(conversationId), ResourceUtil.getString(2131828006))) {
                            addMember();
                        }
                        break;
                    case 1:
                        // Removal opens the selection screen only if checkManageAllowed passes.
                        if (ConversationManager.getInstance().checkManageAllowed(GroupMemberActivity.this, 2131827916)) {
                            openRemoveMemberPage();
                        }
                        break;
                }
            }
        });
        List<DropdownMenuItem> items = new ArrayList();

        if (canEditMembers()) {
            items.add(new DropdownMenuItem(2131232261,
                    ResourceUtil.getString(2131827985), 0));
        }
        if (canManageMembers()) {
            items.add(new DropdownMenuItem(2131232264,
                    ResourceUtil.getString(2131827995), 1));
        }

        menu.setData(items);

        return menu;
    }


    // 自己已不在群内时延迟关闭页面
    private void scheduleRefresh() {
        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        if (item != null && !item.isSelfMember()) {
            // Dropping any queued exit before posting keeps only one pending exit, so a burst of
            // removal events closes the page once, 600 ms after the last one; nothing is queued
            // when the item is missing.
            mHandler.removeMessages(MESSAGE_EXIT_ACTIVITY);
            mHandler.sendEmptyMessageDelayed(MESSAGE_EXIT_ACTIVITY, 600);
        }
    }

    /**
     * Shared by single removal from the long-press menu and batch removal from the selection
     * screen; on success it sends subId 105, which onTPFEvent uses to check whether the user is
     * still a member and then rebuild the list.
     */
    private IRemoveMembersCallback removeMembersCallback = new IRemoveMembersCallback() {
        @Override
        public void onResult(int resultCode, Conversation conversation, String errMsg) {
            if (resultCode != 0) {
                Logger.e(TAG, "delete member err " + resultCode);
                ConversationManager.getInstance().checkConversationErrorCode(GroupMemberActivity.this, resultCode,
                        errMsg, new Object[]{false});
            } else {
                // 提示删除成功
                ToastUtil.show(2131827996, 1);
                ResourceUtil.getEventCenter().sendEvent("CRM_ROOM_UPDATE", 1, 0, 0,
                        null);

                EventCenter.getInstance().sendEvent("event_topic_conversation_updata", 105, 0, 0, null);
                SS.addCount(78502618, "remove_member", 1);
            }
        }
    };

    /**
     * When offline only a toast is shown; otherwise the manager is pointed at this conversation
     * before removeMember is called.
     */
    private void removeMember(long userId) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131827810, 2);
            return;
        }

        ConversationManager.getInstance().setConversation(conversationId);
        ConversationManager.getInstance().removeMember(Long.valueOf(userId), removeMembersCallback);
    }

    /**
     * With firstLoad false and no view yet it returns null without inflating; with true it
     * inflates the stub once and registers this activity for index touches.
     */
    private ContactIndexTitleView getIndexTitleView(boolean firstLoad) {
        if (null == indexTitleView && firstLoad) {
            indexTitleView = (ContactIndexTitleView) ViewUtils.inflateStub(getWindow().getDecorView(),
                    R.id.top_index_title_stub, R.id.index_title);
            indexTitleView.setOnIndexTouchLisener(GroupMemberActivity.this);
        }

        return indexTitleView;
    }

    /**
     * Asks for online status and holiday info for the users now in the adapter; skipped while the
     * adapter is null.
     */
    private void updateStatus() {
        if (memberAdapter != null) {
            Collection<User> users = IUserManager.get().toUsers(memberAdapter.getItems());
            IUserManager.get().requestOnlineStatus(users);
            IRelaxMode.get().batchFetchHolidayInfo(users);
        }
    }

    /**
     * getLetterPosition can return a position outside the adapter, e.g. -1 for a letter with no
     * members; such positions are ignored instead of being passed to setSelection.
     */
    @Override
    public void onIndexSelected(int index, String touchLetter) {
        Logger.u(TAG, "onTouchingIndexChanged", "index", index, "touchLetter", touchLetter);
        int position = memberAdapter.getLetterPosition(touchLetter);
        if (position < 0 || position >= memberAdapter.getCount()) {
            return;
        }

        listView.setSelection(position);
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onTouchUp() {

    }

    /**
     * Hook used by buildMemberList; returning false keeps every conversation member.
     */
    protected boolean shouldSkipMember(ConvMember member) {
        return false;
    }

    /**
     * Hook used by onSearchResult; returning false keeps every search result that passes the other
     * checks.
     */
    protected boolean shouldSkipItem(IContactItem item) {
        return false;
    }

    /**
     * Called in onSearchResult after filtering and before the section header is added; empty here.
     */
    protected void onPrepareItems() {

    }

    /**
     * Does nothing on the special page, and opens the add page only when checkManageAllowed
     * passes.
     */
    protected void addMember() {
        if (!canEditMembers()) {
            return;
        }

        if (ConversationManager.getInstance().checkManageAllowed(this, 2131827894)) {
            openAddMemberPage();
        }
    }

    /**
     * Filter users open nothing; VIP users open the VIP page with the conversation as scene and -1
     * as userSeq; everyone else goes to the regular detail page.
     */
    protected void openMemberDetail(IContactItem item) {
        if (item.getUser().isFilterUser()) {
            return;
        }
        if (item.getUser().isVipUser()) {
            VipMemberInfoActivity_Param param = new VipMemberInfoActivity_Param();
            param.mUser = item.getUser();
            param.sceneType = new UserSceneType(conversationId);
            param.userSeq = -1L;
            VipMemberInfoActivity.start(this, param);
        } else {
            openUserDetail(item.getUser());
        }
    }

    /**
     * The logged-in user's own entry in an external conversation opens an external detail class,
     * picked by external group versus external chat; all other cases use the default detail flow.
     */
    protected void openUserDetail(User user) {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.conversationId = conversationId;
        params.showOperations = false;
        params.fromSelectPage = (pageType == PAGE_TYPE_SELECT);
        if (conversationItem != null && ConversationInfo.isSelf(user) && conversationItem.isExternal()) {
            Class detailActivityClass;
            if (conversationItem.isExternalGroup()) {
                detailActivityClass = IContact.get().getClassExternalGroupContactDetailActivity();
            } else {
                detailActivityClass = IContact.get().getClassExternalContactDetailActivity();
            }
            IContact.get().startByFriendType_ContactDetailActivity(this, user, new FriendAddType(102), 127,
                    detailActivityClass, new UserSceneType(conversationId), params);
            return;
        }
        IContact.get().startByFriendType_ContactDetailActivity(this, user, new FriendAddType(102), -1, null,
                new UserSceneType(conversationId), params);
    }

    /**
     * When offline only a toast is shown. Otherwise the page closes once the exit request
     * completes, whether it succeeded or failed.
     */
    protected final void exitConversation(final ISuccessCallback successCallback) {

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131827816, 2);
            return;
        }

        ConversationManager.getInstance().exitConversation(new IExitConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errMsg) {
                if (errorCode == 0) {
                    setResult(1);
                    // A null callback means a plain exit from the group, counted as a statistic;
                    // callers passing a callback get errorCode 0 instead of the count.
                    if (successCallback == null) {
                        // 退群情况
                        SS.addCount(78502618, "exit_conversation", 1);
                    } else {
                        successCallback.onResult(errorCode);
                    }

                    ResourceUtil.getEventCenter().sendEvent("CRM_ROOM_UPDATE", 1, 0, 0, null);
                } else {
                    Logger.e(TAG, "exit conv err " + errorCode);

                    // An empty server message is replaced with the default exit-failure string
                    // before the toast is shown.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = ResourceUtil.getString(2131827816);
                    }

                    ToastUtil.showText(errMsg, 2);
                }

                finish();
            }
        });
    }

    /**
     * Exits only when the confirmation result is 0, passing null so the exit is counted as a plain
     * exit.
     */
    protected void exitGroupConfirm() {
        ConversationManager.getInstance().confirmExitConversation(this, new ICommonResultCallback() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    exitConversation(null);
                }
            }
        });
    }

    /**
     * Hook installed as the adapter's itemFilter in initData; returning false filters nothing.
     */
    protected boolean isItemFiltered(IContactItem item) {
        return false;
    }

    /**
     * Button 8 appears only for group chats the user can edit on a non-special page: as an icon
     * when canAddMember holds, otherwise as a text button whose enabled style follows
     * canEditMembers; in other cases it is cleared. The title count comes from
     * ConversationManager, not memberItems.
     */
    protected void updateTopBarButtons() {
        // The title shows the member count.
        String title = String.format(ResourceUtil.getString(2131829813),
                ConversationManager.getInstance().getMemberNumber());
        if (ConversationManager.getInstance().isGroupChat() && ConversationManager.canEditConversation(this, conversationId, "")
                && !isSpecialPageType()) {
            if (canAddMember()) {
                mTopBarView.setButton(8, 2131236421, 0);
            } else {
                mTopBarView.setButton(8, 0, 2131823749);
                mTopBarView.setButtonEnableStyle(8, canEditMembers());
            }
        } else {
            mTopBarView.setButton(8, 0, 0);
        }

        mTopBarView.setButton(16, 2131236457, 0);
        mTopBarView.setButton(2, 0, title);
    }

    /**
     * A null member list leaves memberItems and corpNames as they were; otherwise each member
     * becomes a contact item, even when no User is found for it.
     */
    protected void buildMemberList() {
        ConversationManager.getInstance().setConversation(conversationId);
        List<ConvMember> members = ConversationManager.getInstance().getConversationMembers();

        if (members == null) {
            return;
        }

        List<IContactItem> items = new ArrayList(members.size());
        Set<String> corpNameSet = new HashSet<String>();
        Set<Long> corpIdSet = new HashSet<Long>();
        Logger.d(TAG, "builderMemberList", "creatorId", ConversationManager.getInstance().getCreatorId(), "member count", members.size());

        for (ConvMember member : members) {
            if (shouldSkipMember(member)) {
                continue;
            }
            User user = ConversationManager.getInstance().getUserWithoutUpate(member.userRemoteId);
            if (user != null) {
                ConversationInfo.ensureUserInfo(user);
            }
            IContactItem item = IContact.get().initContactItem(1, user, false);
            items.add(item);
            // Corp names are collected only for users with a corp id that are not weixin-xid
            // users; the own corp starts as an empty name, so it is looked up in the friend cache
            // and then the enterprise manager like any other.
            if (null != user && user.getCorpId() != 0 && !user.isWeixinXidUser()) {
                long corpId = user.getCorpId();
                String corpName = ConversationInfo.isSameCorp(user) ? "" : user.getCorpName();
                if (StringUtil.isBlank(corpName)) {
                    corpName = IFriends.get().getCacheCorpName(corpId);
                }
                if (StringUtil.isEmpty(corpName)) {
                    corpName = IEnterpriseMgr.get().getCorpName(corpId);
                }
                if (!StringUtil.isEmpty(corpName)) {
                    if (!corpNameSet.contains(corpName)) {
                        corpNameSet.add(corpName);
                    }
                } else if (!corpIdSet.contains(corpId)) {
                    corpIdSet.add(corpId);
                }
            }
            // Only logs the creator's entry; it does not change the list.
            if (item.getItemId() == ConversationManager.getInstance().getCreatorId()) {
                Logger.d(TAG, "builderMemberList", "creatorId",
                        UserInfo.toLogString(item.getUser()));
            }
        }


        long startTime = System.currentTimeMillis();
        // Sorting receives the creator id and the conversation, and memberItems is replaced only
        // after the sort, so the field never holds an unsorted list.
        IContactManager.get().sortByAZComparator(items, ConversationManager.getInstance().getCreatorId(), new ConversationID(conversationId));
        memberItems = items;
        corpNames = ConversationManager.sortCorpNames(ResourceUtil.toList(corpNameSet));
        Logger.d(TAG, "builderMemberList() sortByAZComparator time cost:",
                System.currentTimeMillis() - startTime);

        // 更新在线状态
        updateOnlineStatus();

        // Passes only the ids of corps whose name could not be found.
        onCorpNamesReady(ResourceUtil.toList(corpIdSet));
    }

    // 更新下拉索引栏在线状态
    protected void updateOnlineStatus() {
        // Returns at once when ConversationManager.isSupportOnlineStatus() is true. Otherwise it
        // builds index letters from the adapter's items and shows the index bar only when the
        // adapter says the index is visible and the top bar is not in search mode.
        if (ConversationManager.isSupportOnlineStatus()) {
            return;
        }
        ArrayList<String> letters = MessageIconUtil.buildIndexLetters(memberAdapter.getItems(), ConversationManager.getInstance().getCreatorId(), new ConversationID(conversationId));
        boolean indexTitleValid = memberAdapter.isIndexVisible() && !mTopBarView.isSearchMode();
        // The letters are set only when setVisible returns true and letters is non-null;
        // getIndexTitleView(true) inflates the stub if that has not happened yet.
        if (ViewUtils.setVisible(getIndexTitleView(indexTitleValid), indexTitleValid) && letters != null) {
            getIndexTitleView(true).setIndexLetters(letters.toArray(new String[ResourceUtil.sizeOf(letters)]));
        }
    }

    /**
     * Shown only on selection pages launched with an Intent; e.g. 12 members in a conversation
     * with 3 corps gives the member-count string for 12 followed by the corp-count string for 3,
     * and no corps gives the member part alone.
     */
    protected void updateMemberCountText() {
        if (isFromSelectPage()) {
            String corpNamestext = "";
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
            if (conversationItem != null) {
                int size = ResourceUtil.sizeOf(conversationItem.getCorpList());
                if (size > 0) {
                    corpNamestext = ResourceUtil.getString(2131826631, size);
                }
            }

            String memberText = ResourceUtil.getString(2131826658, memberItems.size());
            memberCountText.setText(memberText + corpNamestext);
            memberCountText.setVisibility(View.VISIBLE);
        } else {
            memberCountText.setVisibility(View.GONE);
        }
    }

    protected void onCorpNamesReady(List<Long> corpIds) {

    }

    /**
     * Used for search results; memberItems reaches the adapter through updateListView instead.
     */
    protected void updateAdapterList(List<IContactItem> items) {
        memberAdapter.setData(items, new ConversationID(conversationId));
    }

    /**
     * Hides the soft keyboard after finishing so it does not stay open over the previous page.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideSoftInput(this);
    }

    /**
     * Returns true for both known codes, including the no-op refresh code, and false for any other
     * message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_CONFIRM_REFRESH_MEMBER:
                return true;

            case MESSAGE_EXIT_ACTIVITY:
                finish();
                return true;
        }

        return false;
    }

    /**
     * The header item of the given type goes into searchItems, not into the list passed in;
     * nothing is added for a null or empty list.
     */
    protected void addSectionHeader(List<IContactItem> items, int type) {
        if (items != null && items.size() > 0) {
            IContactItem item = IContact.get().initContactItem(type, 0);
            searchItems.add(item);
        }
    }

    /**
     * listView is used here, so bindView must have run first; the handler is created before
     * anything can post to it, and buildMemberList runs only after the adapter exists.
     */
    @Override
    public void initData(Context _context, AttributeSet _attrs) {
        super.initData(_context, _attrs);
        mHandler = new Handler(Looper.getMainLooper(), this);
        if (getIntent() != null) {
            // Missing extras give conversation id 0 and PAGE_TYPE_NORMAL.
            conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
            pageType = getIntent().getIntExtra("extra_key_page_type", 0);
        }

        loginUserId = MK.service(IAccount.class).getLoginUserId();

        dataSearchHelper = IContact.get().initDataSearchHelper(this);
        memberAdapter = createMemberAdapter();
        listView.setAdapter(memberAdapter);
        listView.setOnItemClickListener(GroupMemberActivity.this);
        listView.setOnItemLongClickListener(GroupMemberActivity.this);
        ConversationManager.getInstance().setConversation(conversationId);
        buildMemberList();
        // The filter calls isItemFiltered, so overriding that method changes what the adapter
        // filters.
        memberAdapter.itemFilter = new GroupMemberListAdapter.ItemFilter() {
            @Override
            public boolean isFiltered(IContactItem item) {
                return isItemFiltered(item);
            }
        };
    }

    /**
     * Sets the content view itself and returns null instead of handing back an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494540);

        return null;
    }

    /**
     * Refreshes the view and then asks for online status and holiday info for the members now in
     * the adapter.
     */
    @Override
    public void initView() {
        setTopBarListeners();
        refreshView();
        updateStatus();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.page_top_bar);
        memberCountText = (ConfigurableTextView) findViewById(R.id.member_count_text);
        listView = (SuperListView) findViewById(R.id.contact_list);

        indexTitleView = (ContactIndexTitleView) findViewById(R.id.index_title);
        emptyView = (EmptyView) findViewById(R.id.common_empty_view);
    }

    /**
     * Handles the older add flow and the member-removal flow; both early returns, for an
     * intercepted add or an offline removal, skip the call to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CREATE_CONVERSATION:
                if (data != null) {
                    IContactItem[] result = ISelectFactory.get().getSelectedResultFromIntent(data);

                    ArrayList<User> nonWechatUsers = new ArrayList<User>();
                    for (IContactItem temp : result) {
                        nonWechatUsers.add(temp.getUser());
                    }

                    // Reports how many people were picked, whether they end up added or used for a
                    // new group.
                    SS.Action.reportValue("oldstartchat_confirm_membercount", ResourceUtil.lengthOf(result));

                    Logger.t(TAG, "onActivityResult ", ConversationManager.getInstance().getConversationType(), nonWechatUsers.size());
                    // 不满足条件不建群 直接添加
                    if (!ConversationManager.needCreateNewConversation(ConversationManager.getInstance().getConversationId(), nonWechatUsers)) {
                        // 群内加人
                        if(ConversationManager.getInstance().interceptAddMembers(this,result)) {
                            return;
                        }

                        ConversationManager.getInstance().addMembersWithType("", nonWechatUsers, ConversationManager.getDefaultConversationType(), new IConversationAddMemberOperateCallback() {
                            @Override
                            public void onResult(int errorCode, Conversation conversation, String errMsg, MultiRoomTipsList conversationShowMsg, User[] inviteFail) {
                                if (errorCode != 0) {
                                    Logger.e(TAG, "add member err ", errorCode);
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.show(2131833034, 1);
                                    } else {
                                        if (errorCode == 1 && TextUtils.isEmpty(errMsg)) {
                                            errMsg = ResourceUtil.getString(2131827986);
                                        }

                                        // Unlike the new-screen path, this passes the full picked
                                        // array rather than a list built from the users whose
                                        // invite failed.
                                        ConversationManager.checkConversationErrorCode(GroupMemberActivity.this, errorCode, errMsg, new Object[]{false, nonWechatUsers, conversation, result, conversationShowMsg});
                                    }
                                } else {
                                    // Success sends the same subId 104 update as the new-screen
                                    // path, so onTPFEvent rebuilds the list.
                                    SS.Action.report("oldstartchat_confirm");
                                    EventCenter.getInstance().sendEvent("event_topic_conversation_updata", 104, 0, 0, null);
                                    ResourceUtil.getEventCenter()
                                            .sendEvent("CRM_ROOM_UPDATE",
                                                    1, 0, 0, null);

                                    ToastUtil.show(2131820671, 1);
                                    SS.addCount(78502618, "add_member_memberlist",  1);
                                    SS.addCount(78502618, "appear_forward_history_room", 1);
                                }
                            }
                        });
                    } else {
                        ConversationManager.getInstance().createGroupConversation(GroupMemberActivity.this, nonWechatUsers, conversationId, ConversationManager.getDefaultConversationType(), new ConversationCallback() {
                            @Override
                            public void onResult(int errorCode, String errMsg) {
                                Logger.d(TAG, "mGroupSettingEngine onResult errorCode: ",
                                        errorCode);
                                // As in selectCallback, codes 0 and 6 both count as success and
                                // close the page with result 1.
                                if (errorCode == 0 || errorCode == 6) {
                                    SS.Action.report("oldstartchat_confirm");

                                    setResult(1);
                                    finish();

                                } else {
                                    if (ConversationManager.checkConversationErrorCode(GroupMemberActivity.this,
                                            errorCode, errMsg, new Object[]{true, nonWechatUsers})) {
                                        Logger.e(TAG, "create group err " + errorCode);
                                        if (!NetworkUtil.isNetworkConnected()) {
                                            ToastUtil.show(2131833034, 1);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case REQUEST_REMOVE_MEMBER_SELECT:
                if (data != null) {

                    // Checked before the result is read, so nothing is removed offline and only a
                    // toast is shown.
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.show(2131827810, 2);
                        return;
                    }

                    IContactItem[] userListResult = ISelectFactory.get()
                            .getSelectedResultFromIntent(data);

                    if (userListResult != null) {
                        List<User> resultList = new ArrayList();
                        for (IContactItem user : userListResult) {
                            resultList.add(user.getUser());
                        }
                        // All selected users go in one batch call that shares
                        // removeMembersCallback with single removal; a null result array sends
                        // nothing.
                        ConversationManager.getInstance().removeMembers(resultList, removeMembersCallback);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * In search mode back only leaves search: refreshView then runs updateListView again and puts
     * memberItems back into the adapter. Outside search it closes the page.
     */
    @Override
    public void onBackClick() {
        if (inSearchMode) {
            inSearchMode = false;
            mTopBarView.setNoneSearchMode();
            refreshView();
            ResourceUtil.hideSoftInput(this);
        } else {
            updateOnlineStatus();
            finish();
        }
    }

    /**
     * Event registration happens here and its undo in onDestroy, so events are handled only while
     * the activity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first so a queued MESSAGE_EXIT_ACTIVITY cannot call finish
        // once destruction has begun.
        mHandler.removeCallbacksAndMessages(null);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        super.onDestroy();

        if (dataSearchHelper != null) {
            dataSearchHelper.release();
        }
    }

    /**
     * Positions with no item are logged and ignored; otherwise the entry statistic is reported
     * before the detail page opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IContactItem item = (IContactItem) memberAdapter.getItem(position);

        if (item == null) {
            Logger.e(TAG, "data null in pos:", position);
            return;
        }
        reportMemberEnter();
        openMemberDetail(item);
    }

    /**
     * False only on the create-customer-group page; addMember, canAddMember and the add menu entry
     * all depend on it.
     */
    protected boolean canEditMembers() {
        if (isSpecialPageType()) {
            return false;
        }

        return true;
    }

    /**
     * In a whole-staff conversation a manager may act on anyone but themselves; elsewhere the
     * conversation must also be editable. A sub-admin loses the menu for the creator and other
     * sub-admins, e.g. a sub-admin pressing the creator gets false.
     */
    protected boolean canShowItemMenu(IContactItem item) {
        boolean enableMenu;
        if (ConversationManager.getInstance().isWholeStaffConversation(conversationId)) {
            enableMenu = canManageMembers() && !ConversationInfo.isSelf(item.getUser());
        } else {
            enableMenu = ConversationManager.canEditConversation(this, conversationId, "") && canManageMembers();
        }
        if (enableMenu && ConversationManager.getInstance().isSelfSubAdmin()) {
            ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
            if (conversationItem != null && item != null && item.getUser() != null && !ConversationInfo.isSelf(item.getUser())) {
                if (conversationItem.getCreatorId() == item.getUser().getRemoteId()
                        || conversationItem.isGroupSubAdmin(item.getUser().getRemoteId())) {
                    enableMenu = false;
                }
            }
        }

        return enableMenu;
    }

    /**
     * Compares the member's remote id with the logged-in user id; a null item or user gives false.
     */
    protected boolean isSelfItem(IContactItem item) {
        if (item != null && item.getUser() != null) {
            return item.getUser().getInfo().remoteId == loginUserId;
        }
        return false;
    }

    /**
     * The checks run in order: a missing item, the user being the only member shown, no menu
     * rights, or a filter user each return false so the press is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        IContactItem item = (IContactItem) memberAdapter.getItem(position);
        if (item == null) {
            Logger.e(TAG, "data null in pos:", position);
            return false;
        }

        if (memberAdapter.getCount() == 1 && ConversationInfo.isSelf(item.getUser())) {
            return false;
        }

        if (!canShowItemMenu(item)) {
            return false;
        }

        if (item.getUser() != null && item.getUser().isFilterUser()) {
            return false;
        }

        List<String> btnTexts = new ArrayList();
        btnTexts.add(ResourceUtil.getString(2131827808));
        DialogUtil.showList(this, (String) null, btnTexts,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog has a single entry at index 0: on your own entry it confirms
                        // leaving the group, on anyone else it removes them once
                        // checkManageAllowed passes.
                        if (which == 0) {
                            if (isSelfItem(item)) {
                                exitGroupConfirm();
                            } else {
                                if (ConversationManager.getInstance().checkManageAllowed(GroupMemberActivity.this, 2131827916)) {
                                    removeMember(item.getUser().getInfo().remoteId);
                                }
                            }
                        }
                    }
                });

        return true;
    }

    /**
     * The watcher runs the hook, stores the key and searches on every text change;
     * updateOnlineStatus at the end sees the top bar in search mode and hides the index bar.
     */
    protected void onSearchClicked() {
        inSearchMode = true;
        mSearchKey = null;
        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = s.toString();
                onSearchKeyChanged(searchKey);
                mSearchKey = searchKey;
                searchMembers();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mTopBarView.clearSearchKey();
        updateOnlineStatus();
    }

    protected void onSearchKeyChanged(String key) {

    }

    /**
     * Nothing is searched when the conversation item is missing; the result cap comes from
     * getMemberLimit.
     */
    protected void searchMembers() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (null != conversationItem) {
            dataSearchHelper.search(mSearchKey, conversationItem.getConversation(), getMemberLimit());
        }
    }

    /**
     * Only userList affects the screen; convList and chatHisList are only logged.
     */
    @Override
    public void onSearchResult(List<IContactItem> userList, List<IContactItem> convList, List<IContactItem> chatHisList) {
        Logger.t(TAG, "onDataSearchResultCallback userList size",
                ResourceUtil.sizeOf(userList), "convList size",
                ResourceUtil.sizeOf(convList),
                "chatHisList size", ResourceUtil.sizeOf(chatHisList));
        // A result whose key no longer matches mSearchKey is dropped; refreshView then leaves the
        // list untouched because inSearchMode is still set.
        if (mSearchKey == null || !mSearchKey.equals(dataSearchHelper.getSearchKey())) {
            refreshView();
            return;
        }
        searchItems.clear();
        List<IContactItem> userItems = new ArrayList();
        if (null != userList && userList.size() > 0) {
            for (IContactItem temp : userList) {
                if(shouldSkipItem(temp)) {
                    continue;
                }

                if (temp.getUser() != null) {
                    if (temp.getUser().isFilterUser()) {
                        continue;
                    }
                }

                // Example: 5 users returned, one a filter user and one not in memberItems, leaves
                // 3 items for the adapter.
                if (!ResourceUtil.containsItem(memberItems, temp)) {
                    continue;
                }
                userItems.add(temp);
            }
        }
        onPrepareItems();
        // Fills searchItems, which updateEmptyView reads through isMemberListEmpty, before the
        // results are sorted like the full list and shown.
        addSectionHeader(userItems, -1001);
        IContactManager.get().sortByAZComparator(userItems, ConversationManager.getInstance().getCreatorId(), new ConversationID(conversationId));
        updateAdapterList(userItems);
        updateEmptyView();
    }

    /**
     * Public entry that passes straight to onSearchResult.
     */
    public void showSearchResult(List<IContactItem> userList, List<IContactItem> convList, List<IContactItem> chatHisList) { onSearchResult(userList, convList, chatHisList); }

    @Override
    public void onTopBarDoubleClicked() {

    }

    /**
     * Button types match the ids set in refreshTopBarButtons and updateTopBarButtons: 1 is back,
     * 16 is search, 8 is add, which may open the dropdown.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        switch (buttonType) {
            case 1:
                onBackClick();
                break;
            case 16:
                onSearchClicked();
                break;
            case 8:
                showAddMemberMenu(view);
                break;
        }
    }

    /**
     * Top bar and list are left alone in search mode by their own guards, while the empty view and
     * count text are always updated.
     */
    @Override
    public void refreshView() {
        refreshTopBarButtons();
        updateListView();
        updateEmptyView();
        updateMemberCountText();
    }

    /**
     * Visible only in search mode with a non-empty key and no search results; e.g. a key that
     * matches nobody gives an empty searchItems and shows it.
     */
    protected void updateEmptyView() {
        if (inSearchMode && !StringUtil.isEmpty(mSearchKey) && isMemberListEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected boolean isMemberListEmpty() {
        return (null == searchItems || searchItems.size() == 0);
    }

    /**
     * An empty or null memberItems leaves the adapter's current data in place rather than clearing
     * it.
     */
    protected void updateListView() {
        Logger.d(TAG, "updateListView()", memberItems != null ? memberItems.size() : "null", "isInSearch", inSearchMode);
        if (inSearchMode) {
            return;
        }
        // 主群成员
        if (memberItems != null && memberItems.size() > 0) {
            memberAdapter.setData(memberItems, new ConversationID(conversationId));
            // 需要的话, 显示下拉索引头字母
            updateOnlineStatus();
        }
    }

    protected boolean isWechatGroupConversation() {
        return ConversationManager.isWechatGroup(conversationId);
    }

    @Override
    public void onTPFEvent(String topic, int subId, int errCode, int userData, Object userObj) {
        Logger.t(TAG, "onTPFEvent()", topic, subId, errCode, userData);
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (subId) {
                // Case 105 has no break, so after scheduleRefresh it falls through to the 104 code
                // and also rebuilds the list.
                case 105: {
                    scheduleRefresh();
                }
                case 104: {
                    buildMemberList();
                    refreshView();
                    refreshSearchResult();
                }
                break;
            }
        } else if (TextUtils.equals(topic, "event_topic_user_status_changed")) {
            // User status subIds 101 and 102 and relax-mode subId 100 rebuild the list and refresh
            // the view, but do not re-run an active search.
            switch (subId) {
                case 101:
                case 102: {
                    buildMemberList();
                    refreshView();
                }
                break;
            }
        } else if (TextUtils.equals(topic, "event_topic_relax_mode")) {
            switch (subId) {
                case 100: {
                    Logger.d(TAG, "onTPFEvent EVENT_TOPIC_RELAX_MODE_CHANGE");
                    buildMemberList();
                    refreshView();
                }
                break;
            }
        }
    }

    /**
     * Called once in initData; overriding it swaps in another adapter for the whole page.
     */
    protected GroupMemberListAdapter createMemberAdapter() {
        return new GroupMemberListAdapter(this);
    }


    /**
     * Requires both a launching Intent and a selection page type; updateMemberCountText uses it to
     * decide whether the count text is shown.
     */
    protected boolean isFromSelectPage() {
        return (getIntent() != null && isSelectionPageType());
    }
}
