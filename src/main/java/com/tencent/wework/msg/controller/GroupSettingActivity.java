/*
 * Runs the settings screen for one conversation. initData reads the conversation id from the
 * intent and points the shared ConversationManager at it, and initView builds every row once
 * through setupSettingItems. Later changes arrive through event topics, activity results and a
 * delayed mHandler message that calls updateView, which re-reads the singleton and re-applies the
 * per-row rules. Row visibility is layered: later calls override earlier ones, so call order in
 * setupSettingItems and updateView matters. The switch rows send a request and then set themselves
 * from the returned conversation. Two daemon timers post mute ticks to a main-thread handler until
 * the mute ends or the screen is destroyed.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.collect.api.CollectionHistoryActivity_Param;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.IMeeting;
import com.tencent.wework.meeting.api.MeetingHistoryActivity_Param;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.msg.search.ClassifiedSearchActivity;
import com.tencent.wework.msg.search.SearchCatagoryFragment;
import com.tencent.wework.msg.search.SearchFragment;
import com.tencent.wework.msg.views.ConversationMemberInfoView;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.tencent.wework.vote.api.IVote;
import com.tencent.wework.vote.api.VoteListActivity_Param;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ListItem;
import unnamed.AppConversationHelper;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.BusinessUtils;
import unnamed.ChatSettings;
import unnamed.MessageItem;
import unnamed.CollectionUtil;
import unnamed.CookieUtil;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import com.tencent.wework.msg.api.IMsg;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.InnerCustomerServiceManager;
import unnamed.ItemAdapter;
import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ToastUtil;
import unnamed.UserNickNameStore;
import unnamed.VideoDownloader;
import unnamed.ViewUtils;

/**
 * Settings screen for one conversation. It stays in sync through event topics and the
 * ConversationManager singleton, which it points at conversationId and releases in onDestroy.
 */
public class GroupSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, IConversationListCallback, TpfEventListener {

    /**
     * Registered in onCreate, unregistered in onDestroy and handled in onTPFEvent.
     */
    private String[] TOPICS = new String[]{
            "event_topic_conversation_updata",
            "topic_set_conv_bg_success",
            "event_topic_conversation_member_updata",
            "has_changed_remark"};

    /**
     * Main-thread handler for view work. what 100 rebuilds the view (posted by
     * refreshDataDelayed), and what 101 closes the screen (posted by scheduleFinishIfRemoved).
     * onDestroy removes all of its pending messages.
     */
    private Handler mHandler = new Handler() {
        // Created as a field initializer with the no-argument Handler constructor, so it binds to
        // the looper of the thread that constructs the activity, the main thread. updateView and
        // finish therefore always run on the UI thread, even when the message was posted from a
        // callback.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    updateView();
                    break;
                case 101:
                    // The membership check happened when the message was posted, so this branch
                    // closes the screen without looking at the conversation again. A later repeat
                    // call to scheduleFinishIfRemoved only moves the moment of this finish.
                    finish();
                    break;
            }
        }
    };

    /**
     * Receives what 0 from the mute timer thread and what 1 from showAddMemberToast; other values
     * are ignored. A what 1 message whose obj is not an Integer passes null, which
     * doShowAddMemberToast treats as show always.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each tick re-reads the end time from the singleton, so a mute period changed
                    // elsewhere is picked up on the next tick without restarting either timer.
                    refreshMuteCountdown();
                    break;
                case 1:
                    Integer count = null;
                    if (msg.obj instanceof Integer) {
                        count = (Integer) msg.obj;
                    }
                    doShowAddMemberToast(count);
                    break;
            }
        }
    };

    /**
     * Empty in this class; it receives every scroll that setupScrollListener reports. An override
     * should rely only on t, the vertical offset, because the view, l and the old values are not
     * filled on every release.
     */
    protected void onScrollChanged2(View scrollViewCompat, int l, int t, int oldl, int oldt) {

    }

    /**
     * Removes a pending what 100 before posting a new one, so bursts of events within the delay
     * collapse into a single updateView. Three calls 100 ms apart with delayed 500 run updateView
     * once, 500 ms after the last call.
     */
    private void refreshDataDelayed(final int delayed) {
        Logger.trace("GroupSettingActivity", new Object[]{"asyncRefreshData()"});
        mHandler.removeMessages(100);
        mHandler.sendEmptyMessageDelayed(100, delayed);
    }

    /**
     * Plain finish used by top bar button 1 and by event 102. It sets no result itself, so the
     * caller sees whatever result an earlier setResult left, or the default.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * Local conversation id from the intent, 0 when the extra is absent. Every ConversationManager
     * lookup in this class either passes it or depends on setConversation(conversationId) having
     * been called first.
     */
    protected long conversationId;
    private int conversationType;
    /**
     * Display name, or the placeholder from getGroupName when no name is set. It is refreshed by
     * initData, by updateView and by the rename result in onActivityResult.
     */
    protected String groupName;
    /**
     * Holds different counts at different moments: initData and updateView store the count without
     * apps and robots, while the new picker path stores getGroupMemberCount just before an add. It
     * feeds the title, the 500-member sort threshold and canToggleWholeStaff.
     */
    private int memberCount = 0;

    protected TopBarView mTopBarView;

    protected ScrollView mScrollView;

    protected BaseRelativeLayout welcomeItem;
    private TextView welcomeText;
    private View topDivider;
    private View welcomeEmptyView;
    protected CommonItemView groupManageItem;
    protected View announceDivider;
    protected View announceView;
    private TextView announceTitle;
    protected TextView announceText;
    private TextView announceEmptyText;
    private TextView infoText;

    protected CommonItemView topItem;
    protected CommonItemView muteItem;
    protected CommonItemView collectionConversationItem;

    protected CommonItemTextView readReceiptTextItem;
    protected CommonItemView readReceiptItem;
    private CommonItemView nicknameItem;
    private CommonItemView externalItem;

    protected ConversationMemberInfoView memberInfoView;
    protected CommonItemView addMemberItem;
    protected CommonItemView groupNameItem;
    private CommonItemView allFileItem;
    private CommonItemView groupNicknameItem;
    protected CommonItemView emailItem;
    protected CommonItemView callItem;
    private View searchItem;
    private RecyclerView categoryRecycler;
    /**
     * Text row whose meaning depends on isWholeStaffAdmin: admins get a toggle label, everyone
     * else a leave entry. Its clicks go through itemClickListener, and setupSettingItems and
     * updateView enable it only when canToggleWholeStaff holds.
     */
    protected TextView wholeStaffText = null;

    protected LinearLayout contentLayout;
    protected CommonItemView backgroundItem;
    protected ViewGroup memberContainer;

    private View exitButtonArea;

    private CommonItemView extraItem;
    protected CommonItemView hiddenItem;

    /**
     * Read from the extra extra_key_conv_type_app in initData, not from the conversation item.
     * When true, many rows are hidden: name, call, email, search, files, whole-staff text, the
     * member view and the announcement and welcome rows.
     */
    private boolean isAppConversation = false;

    /**
     * Starting switch states captured during setup. After that, the switch views themselves hold
     * the state, and the click handlers read isChecked rather than these fields.
     */
    private boolean isTopped = false;
    private boolean isMuted = false;
    private boolean isCollected = false;
    /**
     * Cached item for conversationId taken in initData. It can be null when the id is not in the
     * cache, so most helpers below check it before reading flags and fall back to false.
     */
    protected ConversationItem conversation;
    protected CommonItemView robotItem;

    protected CommonItemView documentItem;
    protected CommonItemView voteItem;

    protected CommonItemView collectionHistoryItem;

    protected CommonItemView meetingHistoryItem;

    /**
     * corpUser and corpAppDetail must both be set, and the detail valid, for refreshCorpAppItem to
     * show the row. corpUser is filled only for app conversations, and corpAppDetail arrives later
     * from the request in loadCorpUser.
     */
    private CommonItemView corpAppItem = null;
    private User corpUser = null;
    private WwOpenapi.WSNewCorpAppDetail corpAppDetail = null;

    private ICoversationOperateCallback readStateCallback;

    /**
     * muteTimer ticks once a minute and muteCountdownTimer once a second, and both share
     * muteTimerTask. A null field means that timer is not running, which onRefresh checks before
     * starting new ones.
     */
    private Timer muteTimer = null;
    private Timer muteCountdownTimer = null;
    private TimerTask muteTimerTask = null;

    /**
     * Member cache. Event handlers clear it to force loadConversationMembers to reload.
     */
    List<WwConversation.ConvMember> conversationMembers = new ArrayList<WwConversation.ConvMember>();

    /**
     * Format with two positional arguments: %1$s takes the corp id and %2$s the app version name.
     * Both are filled inside the callback in openAuthWebPage.
     */
    private static String authUrlFormat = "https://open.example/wwopen/info/3rd_encrypt?&corpid=%1$s&version=%2$s&platform=android";

    /**
     * Compares against the id given to the group nickname row in getGroupNicknameItem.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the group nickname row's id is matched; a click from any other view this
            // listener is attached to does nothing. The editor opens only after the group
            // permission check passes.
            if (view.getId() == 2131300106) {
                if (ConversationManager.checkGroupPermission(GroupSettingActivity.this,
                        new ConversationID(conversationId), ResourceUtil.getString(2131828005))) {
                    openNickNameEdit();
                }
            }
        }
    };

    /**
     * Selection result from the new contact picker. Items without a user are dropped. A user goes
     * to the WeChat list only if it has WeChat info and came from factory 16 or 13. Every other
     * user goes to selectedUsers, whether or not it has WeChat info. Always returns false,
     * including on reset or an empty selection.
     */
    private SelectFactoryConstant.SelectCallback contactSelectCallback = new SelectFactoryConstant.SelectCallback() {
        @Override
        public boolean onSelectResult(Activity activity, boolean isReset, boolean isChanged, IContactItem[] items) {
            Logger.d("GroupSettingActivity", new Object[]{"mAddMemberToConversationCallback()->onSelectResult:",
                    Boolean.valueOf(isReset), Boolean.valueOf(isChanged), Integer.valueOf(ResourceUtil.arrayCount(items))});
            if (isReset || ResourceUtil.arrayCount(items) <= 0) {
                return false;
            }
            // Two user lists let addMembers and the create calls treat WeChat contacts apart from
            // other users. allItems keeps the original items, with their factory ids, for
            // interceptAddMember.
            ArrayList<User> selectedUsers = new ArrayList<>();
            ArrayList<User> selectedWxUsers = new ArrayList<>();
            List<IContactItem> allItems = new ArrayList<>();
            for (IContactItem item : items) {
                if (item.getUser() != null) {
                    if (item.getUser().hasWechatInfo()
                            && (item.getFromFactoryId() == 16
                            || item.getFromFactoryId() == 13)) {
                        selectedWxUsers.add(item.getUser());
                    } else {
                        selectedUsers.add(item.getUser());
                    }
                    allItems.add(item);
                }
            }

            Logger.warn("GroupSettingActivity", new Object[]{"mAddMemberToConversationCallback ", ConversationManager.getInstance().getConversationType(), selectedUsers.size(), ResourceUtil.listSize(selectedWxUsers)});
            // When the current conversation can take the selection, members are added in place.
            // Otherwise a new group is created from the selection, and this screen finishes on
            // success.
            if (!ConversationManager.needCreateNewConversation(ConversationManager.getInstance().getConversationId(), selectedUsers)) {//不需要新拉群
                // interceptAddMember receives every kept item, WeChat users included. If it
                // returns true, the add stops before any request is sent and before memberCount is
                // touched.
                if (ConversationManager.getInstance().interceptAddMember(GroupSettingActivity.this, allItems.toArray(new IContactItem[ResourceUtil.listSize(allItems)])))
                    return false;
                // Count before the add. showAddMemberToast compares it with the count read 2500 ms
                // after success.
                memberCount = ConversationManager.getInstance().getGroupMemberCount(conversationId);
                // The new picker path passes an empty string and a null extra, while the old
                // picker path in onActivityResult passes getAddMemberExtra() as the extra.
                ConversationManager.getInstance().addMembers(selectedUsers, selectedWxUsers, "", null, new ConversationService.IConversationAddMemberOperateCallback() {
                    public void onResult(int errorCode, Conversation conv, String errorMsg, WwRichmessage.MultiRoomTipsList tips, User[] users) {
                        Logger.e("GroupSettingActivity", new Object[]{"mAddMemberToConversationCallback() add member err ", errorCode, errorMsg, ResourceUtil.arrayCount(users)});
                        // Offline failures only show a toast. Online failures hand
                        // checkConversationErrorCode the users the server returned, wrapped as
                        // contact items, together with the tips. Error 1 with an empty message
                        // uses a default string.
                        if (errorCode != 0) {
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.showRes(2131833034, 1);
                            } else {
                                String msg = errorMsg;
                                if (errorCode == 1) {
                                    msg = TextUtils.isEmpty(errorMsg) ? ResourceUtil.getString(2131827986) : errorMsg;
                                }
                                List<IContactItem> contactItems = new ArrayList<>();
                                if (ResourceUtil.arrayLength(users) > 0) {
                                    // users may be null or empty. arrayLength guards the loop, so
                                    // displayItems can be an empty array, and each returned user
                                    // is wrapped as a WeChat friend item or a contact item by its
                                    // WeChat info.
                                    for (User usr : users) {
                                        if (usr.hasWechatInfo()) {
                                            contactItems.add(IContact.get().initWechatFriendItem(1, usr, false));
                                        } else {
                                            contactItems.add(IContact.get().initContactItem(1, usr, false));
                                        }
                                    }
                                }
                                final IContactItem[] displayItems = contactItems.toArray(new IContactItem[ResourceUtil.listSize(contactItems)]);
                                // params layout for the add path: a false flag, the requested
                                // users, the returned conversation, the display items and the
                                // tips. The create paths pass only a true flag and the users.
                                Object[] params = new Object[]{false, selectedUsers, conv, displayItems, tips};
                                ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode, msg, params);
                            }
                        } else {
                            SS.Action.report("newchat_confirm");
                            SS.reportEvent(78502618, "add_member_setting", 1);
                            SS.reportEvent(78502618, "appear_forward_history_room", 1);
                            showAddMemberToast(memberCount);
                        }
                    }

                });
            } else { //拉群
                // The WeChat-aware create call is chosen only when at least one selected user went
                // to the WeChat list. Otherwise the plain create call gets selectedUsers alone.
                if (ResourceUtil.listSize(selectedWxUsers) > 0) {//有微信好友，带微信好友建群
                    ConversationManager.getInstance().createGroupWithWechat(GroupSettingActivity.this, selectedUsers, selectedWxUsers, conversationId, null, new ConversationCallback() {
                        @Override
                        public void onResult(int errorCode, String errorMsg) {
                            Logger.d("GroupSettingActivity", new Object[]{"createGroupConversationMergeWxFriend() onResult errorCode: ", Integer.valueOf(errorCode)});
                            switch (errorCode) {
                                // Both 0 and 6 count as a created group: result 1 is set and the
                                // screen finishes. Other codes go through
                                // checkConversationErrorCode. Only if it returns true is the error
                                // logged and the offline toast shown.
                                case 0:
                                case 6:
                                    SS.Action.report("newchat_confirm");
                                    // Result 1 tells the calling screen that this conversation was
                                    // left behind for a new group. The same result code is set
                                    // after a successful exit and after a whole-staff change.
                                    setResult(1);
                                    SS.reportEvent(78502618, "appear_forward_history_person", 1);
                                    // conversation is this screen's cached item, so the extra
                                    // counter counts only groups created from a single chat. A
                                    // null item skips the counter but still finishes.
                                    if (null != conversation && conversation.isSingle()) {
                                        SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_SINGLECHAT_SUC, 1);
                                    }
                                    finish();
                                    break;
                                default:
                                    if (ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode,
                                            errorMsg, new Object[]{true, selectedUsers})) {
                                        Logger.e("GroupSettingActivity", new Object[]{"createGroupConversationMergeWxFriend() create group err " + errorCode});
                                        if (!NetworkUtil.isNetworkConnected())
                                            ToastUtil.showRes(2131833034, 1);
                                    }
                                    break;
                            }
                        }
                    });
                } else {//没有微信好友
                    ConversationManager.getInstance().createGroup(GroupSettingActivity.this, selectedUsers, conversationId, null, new ConversationCallback() {
                        @Override
                        public void onResult(int errorCode, String errorMsg) {
                            Logger.d("GroupSettingActivity", new Object[]{"GcreateGroupConversation() onResult errorCode: ", Integer.valueOf(errorCode)});
                            switch (errorCode) {
                                case 0:
                                case 6:
                                    SS.Action.report("newchat_confirm");
                                    setResult(1);
                                    SS.reportEvent(78502618, "appear_forward_history_person", 1);
                                    if (null != conversation && conversation.isSingle()) {
                                        SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_SINGLECHAT_SUC, 1);
                                    }
                                    finish();
                                    break;
                                default:
                                    if (ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode,
                                            errorMsg, new Object[]{true, selectedUsers})) {
                                        Logger.e("GroupSettingActivity", new Object[]{"GcreateGroupConversation() create group err " + errorCode});
                                        if (!NetworkUtil.isNetworkConnected())
                                            ToastUtil.showRes(2131833034, 1);
                                    }
                                    break;
                            }
                        }
                    });

                }
            }
            // Every path through this callback ends by returning false, including the add path
            // after the request is sent and both create paths.
            return false;
        }
    };

    /**
     * Starts from clazz but switches to a dedicated settings screen for single WeChat, single
     * external personal, single self and external group conversations. Any other conversation, or
     * an id with no cached item, keeps clazz. A null context falls back to the application
     * context. FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the task and
     * closes the activities above it.
     */
    public static Intent buildIntent(Context context, Class<? extends GroupSettingActivity> clazz, long conversationId) {
        Context ctx = context;
        if (context == null) {
            ctx = ResourceUtil.appContext;
        }
        Intent intent = new Intent(ctx, clazz);
        // The extra key written here is the one initData reads back. An id of 0 would lead
        // initData to point the singleton at 0.
        intent.putExtra("extra_key_conversation", conversationId);
        // The cache lookup happens when the intent is built, so the target screen reflects the
        // cache at that moment, not when the activity starts.
        ConversationItem item = ConversationManager.getInstance().getConversationItem(conversationId);
        if (item != null) {
            if (item.isSingle()) {
                if (item.isWechat()) {
                    intent.setClass(ctx, ExternalWechatUserGroupSettingActivity.class);
                } else if (item.isExternalPersonal()) {
                    intent.setClass(ctx, ExternalPersonalConversationSettingActivity.class);
                } else if (item.isSelf()) {
                    intent.setClass(ctx, SelfConversationSettingActivity.class);
                }
            } else if (item.isExternalGroup()) {
                intent.setClass(ctx, ExternalGroupSettingActivity.class);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Entry point for the base class. buildIntent can still redirect the intent to one of the
     * dedicated settings screens.
     */
    public static Intent createIntent(Context context, long conversationId) {
        return buildIntent(context, GroupSettingActivity.class, conversationId);
    }

    /**
     * Lets a caller pick a subclass of this screen. The redirect rules in buildIntent still apply
     * afterwards and can replace clazz for single and external group conversations.
     */
    public static Intent createIntent(Context context, Class<? extends GroupSettingActivity> clazz, long conversationId) {
        return buildIntent(context, clazz, conversationId);
    }

    /**
     * A missing cached item gives false. setupSettingItems uses this as the last condition for
     * showing the email row.
     */
    private boolean isGroupLinkAllowed() {
        if (null == conversation) return false;
        return conversation.isGroupLinkAllowed();
    }

    /**
     * Needs a whole-staff conversation plus group admin or enterprise admin rights.
     */
    private boolean isWholeStaffAdmin() {
        return ConversationManager.getInstance().isWholeStaffConversation(conversationId)
                && (ConversationManager.getInstance().isGroupAdmin() || IEnterpriseMgr.get().isCurrentEnterpriseAdmin());
    }

    /**
     * Shows the read receipt switch only when all of these hold: forced continuous receipts are
     * not supported, the conversation allows receipts, and the entry is visible. The user must
     * also not be blocked by admin-only mode without being group admin. With outer members, only
     * external personal conversations are excluded; without outer members, external groups are
     * excluded. A conversation missing from the cache gives false.
     */
    private boolean isReceiptSupported() {
        // Uses a fresh cache lookup instead of the field, so the answer follows the cache even
        // when the field was set earlier or is still null.
        ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversation == null) {
            return false;
        }

        if (!IEnterpriseMgr.get().isSupportForceContinuousReceipt() && conversation.isReceiptAllowed()
                && !IEnterpriseMgr.get().isSupportForceContinuousReceipt()
                && IEnterpriseMgr.get().isConversationForceReceiptEntryVisible()) {
            if ((ConversationManager.getInstance().isAdminOnly() &&
                    !ConversationManager.getInstance().isGroupAdmin())) {
                return false;
            } else {
                if (conversation.hasOuterMembers()) {
                    if (conversation.isExternalPersonal()) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (conversation.isExternalGroup()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-staff conversation always allows the toggle. Any other conversation needs more than
     * one member, so a one-member group disables wholeStaffText.
     */
    private boolean canToggleWholeStaff() {
        return memberCount > 1 || ConversationManager.getInstance().isWholeStaffConversation(conversationId);
    }

    private void loadCorpUser() {
        // App conversations take their app user. The detail request fills the row only on code 0.
        if (null != conversation && AppConversationHelper.isAppConversation(conversationId)) {
            // Only app conversations set corpUser; otherwise it keeps its initial null and no
            // detail request is made. The request is keyed by the app user's remote id.
            corpUser = conversation.getAppUser();
        }
        if (null != corpUser) {
            BusinessUtils.getOneCorpAppDetailByAppId(corpUser.getRemoteId(), new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int code, WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetail) {
                    if (code == 0) {
                        // A non-zero code keeps corpAppDetail as it was, so the row keeps whatever
                        // visibility the last refresh gave it.
                        corpAppDetail = wsNewCorpAppDetail;
                        refreshCorpAppItem();
                    }
                }
            });

        }
    }

    /**
     * Reloads only when the cached list is empty, which is why event handlers clear it before
     * asking for a refresh. Lists under 500 members are sorted A to Z. At 500 or more, the order
     * from ConversationManager is kept as is.
     */
    private void loadConversationMembers() {
        // conversationMembers starts as an empty list, so the first call always loads. Event
        // handlers clear the list to force the next call to reload.
        if (conversationMembers == null || conversationMembers.size() <= 0) {
            // memberCount must be set before this runs; initData and updateView both store it on
            // the line before. For example, a group of 600 keeps the manager's order, and a group
            // of 20 is sorted A to Z.
            if (memberCount < 500) {
                conversationMembers = ConversationManager.sortConversationMemberByAZComparator(ConversationManager.getInstance().getConversationMembers());
            } else {
                conversationMembers = ConversationManager.getInstance().getConversationMembers();
            }
        }
    }

    /**
     * Listens only for groups, or for conversations that show the receipt switch.
     */
    protected void registerConversationListener() {
        // The listener is attached to the underlying Conversation object of the cached item, not
        // to the id.
        ConversationItem singleConversation = ConversationManager.getInstance().getConversationItem(conversationId);
        if (singleConversation != null && (singleConversation.isGroup() || isReceiptSupported())) {
            ConversationManager.getInstance().addConversationListener(singleConversation.getConversation(), this);
        }
    }

    /**
     * Takes conversationId from the intent extra, defaulting to 0. It points the
     * ConversationManager singleton at that id before any member or name lookup, since those
     * lookups read the singleton. conversationType is read before setConversation, so it reflects
     * whatever the singleton held before. memberInfoView must already be bound here. loadCorpUser
     * runs after super.initData so that conversation is set when it is checked.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        conversationType = ConversationManager.getInstance().getConversationType();

        if (getIntent() != null) {
            conversationId = getIntent().getLongExtra("extra_key_conversation", 0);
            ConversationManager.getInstance().setConversation(conversationId);

            // This count leaves out apps and robots. It is the same count the title and the sort
            // threshold see.
            memberCount = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);
            loadConversationMembers();

            groupName = getGroupName();
            conversation = ConversationManager.getInstance().getConversationItem(conversationId);
        }
        // Without an intent, the initial empty list is passed, and conversationId stays 0.
        memberInfoView.setMembers(conversationMembers);
        isAppConversation = getIntent().getBooleanExtra("extra_key_conv_type_app", false);
        super.initData(context, attrs);
        loadCorpUser();
    }

    /**
     * Listener registration and the top bar come first, then the items. startMuteTimer runs last
     * so muteItem is set up before the first tick.
     */
    @Override
    public void initView() {
        registerConversationListener();
        Logger.d("GroupSettingActivity", new Object[]{"initView"});
        setupScrollListener();
        setupTopBar();
        setupMemberInfoView();
        setupSettingItems();
        updateWholeStaffText();
        startMuteTimer();
    }

    /**
     * View.setOnScrollChangeListener exists from API 23. Older releases use the tree observer,
     * which reports no coordinates. There the view is passed as null, the old values as 0, and a
     * scroll back to 0 is not reported.
     */
    protected void setupScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                    onScrollChanged2(view, x, y, oldx, oldy);
                }
            });
        } else {
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = mScrollView.getScrollY();
                    if (scrollY != 0) {
                        onScrollChanged2(null, 0, scrollY, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Called through mHandler what 100. Re-reads count, members and name from the singleton, then
     * repeats the per-item updates. Any visibility rule in setupSettingItems that can change later
     * must also be applied here.
     */
    protected void updateView() {
        // Re-pointing the singleton first keeps every read later in this method on conversationId,
        // whatever the singleton pointed at since initData.
        ConversationManager.getInstance().setConversation(conversationId);
        memberCount = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);
        loadConversationMembers();
        groupName = getGroupName();

        ConversationItem conv = conversation;
        // The school count format applies only when both partyid and schoolid are non-zero.
        if (null != conv && null != conv.getSchoolInfo() && conversation.getSchoolInfo().partyid != 0 && conversation.getSchoolInfo().schoolid != 0) {
            // The formatted text takes memberCount first and the school's parent count second.
            // Other conversations keep the member view's own count format.
            memberInfoView.setMemberCountFormator(ResourceUtil.getString(2131828176, new Object[]{Integer.valueOf(memberCount), Integer.valueOf(conversation.getSchoolInfo().parentcount)}));
        }
        memberInfoView.setMembers(conversationMembers);
        refreshMemberInfoView();
        Logger.d("GroupSettingActivity", new Object[]{"updateView",
                "mGroupName", groupName, "mGroupMemberNumber", Integer.valueOf(memberCount)});
        // Only conversation type 1 shows the member count in the title; other types show a fixed
        // string.
        mTopBarView.setButton(2, 0, (ConversationManager.getInstance().getConversationType() == 1) ?
                String.format(ResourceUtil.getString(2131824484),
                        "" + memberCount) : ResourceUtil.getString(2131824485));
        if (!VideoDownloader.isWechatGroupSupported() && isWechatInviteSupported()) {
            mTopBarView.setButton(8, 2131235565, 0);
        } else {
            mTopBarView.setButton(8, 0, 0);
        }
        // This sequence mirrors the tail of setupSettingItems but leaves out
        // setupEnterpriseRestrictions, setupServiceNotificationViews and updateCallItemDivider.
        // Those rows keep their startup state unless a call here changes it.
        updateGroupNameItem();
        // Re-applied on every refresh because the member count may have changed since setup.
        wholeStaffText.setEnabled(canToggleWholeStaff());
        updateAddMemberItem();
        updateMemberItems();
        updateAnnouncementItem();
        updateWelcomeItem();
        setupReceiptItems();
        updateMemberDividers();
        refreshNickNameItem();
        // onSetupFinished runs again on every refresh, not only once from setupTopBar, so
        // overrides must cope with repeated calls.
        onSetupFinished();
        updateRobotItem();
        updateNicknameVisibility();
        updateDocumentItem();
        // hideVoteItem runs last, so the vote row ends hidden whatever the earlier calls did.
        hideVoteItem();
    }

    /**
     * Sets the text and restores the default right text colour. The rename result uses it with the
     * name returned by the server.
     */
    protected void updateGroupNameText(String groupName) {
        groupNameItem.setButtonTwo(groupName);
        groupNameItem.setRightTextColorToDefault();
    }

    /**
     * Hidden entirely for app, single, file assistant and service notification conversations. The
     * manage row needs the welcome entry and the debug flag. It also needs group admin, an
     * enterprise conversation, or a manageable room that is neither an external group nor external
     * personal.
     */
    protected void updateAnnouncementItem() {
        if (isAppConversation || ConversationManager.getInstance().isSingleConversation(conversationId) ||
                ConversationManager.getInstance().isFileAssistantConversation(conversationId)
                || ConversationManager.getInstance().isServiceNotification(conversationId)) {
            groupManageItem.setVisibility(View.GONE);
            announceText.setVisibility(View.GONE);
            return;
        }
        announceTitle.setText(ResourceUtil.getString(2131827945));
        // The notice row always routes through itemClickListener; the rights check happens only on
        // click, in showAnnouncementEditor.
        announceView.setOnClickListener(itemClickListener);

        if (conversation != null && isWelcomeEntryEnabled() && DebugFlags.groupManageEnabled &&
                ((ConversationManager.getInstance().isGroupAdmin()
                        || conversation.isEnterprise()) || (!conversation.isExternalGroup()
                        && !conversation.isExternalPersonal() && conversation.isManageable()))) {
            groupManageItem.setContentInfo(ResourceUtil.getString(2131827750));
            groupManageItem.setArrowVisible(true);
            groupManageItem.setOnClickListener(itemClickListener);
            groupManageItem.setVisibility(View.VISIBLE);
        } else {
            groupManageItem.setVisibility(View.GONE);
        }
        // A null or empty notice becomes an empty string, which updateAnnouncement shows as the
        // empty hint instead of the text.
        CharSequence notification = ConversationManager.getInstance().getNotificationContent();
        final String text = (notification != null && notification.length() > 0) ? notification.toString() : "";
        updateAnnouncement(text);

        // Runs after groupManageItem's visibility is decided, so the divider pass sees the final
        // state of that row.
        updateDividers();
    }

    /**
     * Passes an empty string when the name is unset, so the editor does not start with the
     * placeholder from getGroupName.
     */
    protected void openGroupNameEdit() {
        // checkAdmin gates the editor. The result comes back as request 2, where onActivityResult
        // sends the new name to the server.
        if (ConversationManager.getInstance().checkAdmin(this, 2131827903)) {
            Intent intent = new Intent(this, GroupNameEditActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_group_name", ConversationManager.getInstance().isGroupNameEmpty() ? "" : groupName);
            startActivityForResult(intent, 2);
        }
    }

    protected void openContactDetail(User user) {
        // Opened with request 102. onActivityResult has no case for it, so its result only reaches
        // the default branch and the super call.
        IContact.get().startByFriendType_ContactDetailActivity(this, user, 102, -1, false, new UserSceneType(conversationId));
    }

    protected void openInviteMember() {
        // The counters run before any permission check, so they count taps from single chats even
        // when the invite is then refused.
        if (conversation != null && conversation.isSingle()) {
            if (conversation.isWechatSingle()) {
                SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_WXSINGLECHAT, 1);
            } else {
                SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_WWSINGLECHAT, 1);
            }
        }
        // checkCanInvite runs first and then checkAdmin; either one returning false stops the flow
        // before any picker opens.
        if (!ConversationManager.getInstance().checkCanInvite(this, conversationId)) {
            return;
        }
        if (ConversationManager.getInstance().checkAdmin(this, 2131827894))
            doGroupAddMember();
    }

    protected void openEmailMembers() {
        // Request 3 brings the picked members back, and onActivityResult passes them to
        // sendMailToSelected.
        SS.reportEvent(79505685, "click_email_group_member", 1);
        ISelectFactory.get().openSelectForGroupMail(this, 3, conversationId);
    }

    private void openMultiPstnCall(Intent data) {
        // Handles request 4. Nothing happens when multi-party calls are off or there is no result
        // data.
        if (IPstn.get().isMultiPstnEnabled() && data != null) {
            IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
            IPstn.get().openMultiPstnCallActivity(this, items, 1, new UserSceneType(conversationId));
        }
    }

    /**
     * Opens the list when robots exist, and the guide when there are none.
     */
    private void openRobotList() {

        // The counter fires for both external groups and external personal conversations, because
        // isExternalGroup covers both.
        if (isExternalGroup())
            SS.reportCount(SS.EmCountReportItem.EXTERNAL_BOT_LIST, 1);
        // The robot id list comes from the singleton, so it reflects whichever conversation the
        // singleton currently points at.
        if (ConversationManager.getInstance().getRobotIds().size() > 0) {
            startActivity(GroupRobotListActivity.getStartIntent(this, conversationId));
        } else {
            GroupRobotGuideActivity.Param param = new GroupRobotGuideActivity.Param();
            param.conversationId = conversationId;
            GroupRobotGuideActivity.start(this, param);
        }
    }

    private void openCorpAppDetail() {
        // corpAppDetail is set when this runs, because the row's click listener is attached only
        // after refreshCorpAppItem found a valid detail.
        BusinessUtils.openAppDetail(this, corpAppDetail, conversationId);
    }

    /**
     * The opened URL fills the corp id and the app version name into authUrlFormat.
     */
    private void openAuthWebPage() {
        // The page URL is formatted inside the callback from the corp id and the app version name,
        // then opened with a fixed title string.
        CookieUtil.authUrl(authUrlFormat,
                IAccount.get().getLoginUserId(), new CookieUtil.UrlAuthCallback() {
                    @Override
                    public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys) {
                        String url = String.format(authUrlFormat,
                                Long.valueOf(MK.service(IAccount.class).getCorpId()), ResourceUtil.getVersionName());
                        JsWebLauncher.launch(null,
                                ResourceUtil.getString(2131829380), url);
                    }
                });
    }

    private void openNickNameEdit() {
        Logger.d("GroupSettingActivity", new Object[]{"onModifyNickName"});
        GroupNickNameEditActivity.Param param =
                new GroupNickNameEditActivity.Param();
        // The param carries the conversation id and the current nickname. Request 10 comes back to
        // onActivityResult, which refreshes the nickname row.
        param.mConversationID = new ConversationID(conversationId);
        param.setNickName(getNickName());
        GroupNickNameEditActivity.finishWithResult(this,
                10, buildNickNameEditIntent(param));
    }

    /** Reports that the group manager screen is opened; subclasses report their own item. */
    protected void reportRoomManage() {
    }

    protected Intent buildGroupManagerIntent() {
        reportRoomManage();
        Intent intent = GroupManagerActivity.newIntent(this);
        ConversationID extraConversationID = new ConversationID(conversationId);
        // The id goes as a ConversationID under conversation_id. The manager's result arrives as
        // request 8, where result 1 closes this screen.
        intent.putExtra("conversation_id", extraConversationID);
        return intent;
    }

    protected Intent buildNickNameEditIntent(GroupNickNameEditActivity.Param param) {
        // Subclasses may return another intent; openNickNameEdit passes whatever this returns.
        return
                GroupNickNameEditActivity.createIntent(this, param);
    }

    protected Intent buildMemberListIntent() {
        // Uses the singleton's current id rather than conversationId; both match as long as
        // setConversation was called for this screen. Request 5 carries the result.
        return GroupMemberActivity.createIntent(this, ConversationManager.getInstance().getConversationId(), 0);
    }

    protected final void onTopBarRightClicked() {
        // Both the top bar right button and the nickname row open the QR code screen for this
        // conversation.
        showGroupQrCode();
    }

    /**
     * Only the positive button leaves; dismissing does nothing.
     */
    private void confirmLeave() {
        DialogUtil.showDialog(this, null,
                ResourceUtil.getString(2131827993),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            leaveConversation();
                        }
                    }
                });
    }

    /**
     * Offline, it returns at once without finishing. Otherwise the screen finishes whatever the
     * result. On success, a given callback receives the code in place of the default event report,
     * and CRM_ROOM_UPDATE is published.
     */
    protected final void doExitConversation(final ISuccessCallback callback) {
        Logger.d("GroupSettingActivity", new Object[]{"doExitConversation"});

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(2131833034, 2);
            return;
        }

        // exitConversation acts on the singleton's current conversation, not on an id passed here,
        // so setConversation must have been called for this screen.
        ConversationManager.getInstance().exitConversation(new IExitConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                Logger.d("GroupSettingActivity", new Object[]{"doExitConversation", "onExitConversation", Integer.valueOf(errorCode), Long.valueOf(ConversationItem.getConvsationId(conversation))});
                if (errorCode == 0) {
                    setResult(1);
                    if (callback == null) {
                        SS.reportEvent(78502618, "exit_conversation", 1);
                    } else {
                        callback.onResult(errorCode);
                    }

                    ResourceUtil.getEventCenter().publish("CRM_ROOM_UPDATE", 1, 0, 0, null);
                } else {
                    Logger.e("GroupSettingActivity", new Object[]{"doExitConversation", "exit conv err " + errorCode});
                    if (NetworkUtil.isNetworkConnected()) {
                        // An empty server message falls back to a default string. Offline failures
                        // get the network toast instead.
                        final String msg = TextUtils.isEmpty(errorMsg) ? ResourceUtil.getString(2131824461) : errorMsg;
                        ToastUtil.showText(msg, 1);
                    } else
                        ToastUtil.showRes(2131833034, 1);
                }
                finish();
            }

        });
    }

    private void leaveConversation() {
        // Hands the whole flow to MessageManager with no result callback, so this screen neither
        // finishes nor sets a result here.
        MessageManager.getInstance().leaveConversation(this, conversation, (ICommonResultCallback) null);
    }

    /**
     * Null when the list is null; the ids follow list order.
     */
    private long[] getMemberRemoteIds() {
        if (conversationMembers == null) {
            return null;
        }

        // One slot per cached member, so an empty list gives a zero-length array, not null.
        long[] ids = new long[conversationMembers.size()];
        for (int i = 0; i < conversationMembers.size(); i++) {
            ids[i] = conversationMembers.get(i).userRemoteId;
        }

        return ids;
    }


    /**
     * Starts nothing unless the selection is non-empty and the conversation is cached. In a
     * meeting-enabled conversation, a selection larger than the meeting limit starts a meeting
     * (type 5); otherwise an outgoing group call starts (type 1). Nothing starts unless
     * acquireLocked succeeds. The net dialog flag is set before starting and cleared only after
     * outCall. An item without a user throws inside the try and is logged.
     */
    private void onGroupVoipContactSelect(final Intent data) {
        if (data == null) {
            Logger.warn("GroupSettingActivity", new Object[]{"onGroupVoipContactSelect null"});
            return;
        }

        // shouldExceptionInterruptOutCall can stop the call before the picker result is even read.
        if (IVoip.get().shouldExceptionInterruptOutCall(this))
            return;

        try {
            IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);

            if (items == null || items.length == 0)
                return;

            ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
            if (null == conversation)
                return;

            // The selected users' remote ids go into vids in selection order; the conversation's
            // remote id is passed separately to outCall.
            List<Long> vids = new ArrayList<Long>();
            for (int i = 0; i != items.length; ++i) {
                vids.add(items[i].getUser().getRemoteId());
                User.isWeixinXidUser(items[i].getUser().getRemoteId());
            }

            final long convId = conversation.getRemoteId();
            Logger.v("GroupSettingActivity", new Object[]{"onGroupVoipContactSelect videoTalk: ", convId, false, " vids: ", vids, "isMulti:", true});
            SS.reportCount(SS.EmCountReportItem.VOIP_QH_OUT, 1);
            // Example: if the meeting limit were 9, twelve picked members in a meeting-enabled
            // conversation give type 5 and start a meeting, while nine give type 1 and start a
            // call.
            boolean isDefinition = vids.size() > IVoip.get().get_GROUP_USE_MEETING_COUNT_LIMIT() && IVoip.get().isConvTencentMeeting(conversationId);
            int voipType = !isDefinition ? 1 : 5;
            boolean locked = IVoip.get().acquireLocked(voipType);
            if (locked) {
                IVoip.get().setNetDialogNotified(true);
                if (voipType == 5) {
                    IVoip.get().immediatelyStartMeetAppoint(false, this, vids);
                } else {
                    IVoip.get().outCall(this, convId, IVoip.get().genInviteType(true,
                            false, VoipUtil_EmRemoteCtrl.NO), true, vids);

                    IVoip.get().setNetDialogNotified(false);
                }
            }

        } catch (Exception e) {
            Logger.warn("GroupSettingActivity", new Object[]{"onGroupVoipContactSelect err: ", e});
        }
    }

    /**
     * Empty when there is no nickname data for the login user.
     */
    private String getNickName() {
        UserNickNameStore.ConversationInfo conversationInfo = ConversationManager.getInstance().getUserNickNames(MK.service(IAccount.class).getLoginUserId());
        return StringUtil.nullToEmpty(conversationInfo == null ? "" : conversationInfo.getNickName(new ConversationID(conversationId), false));
    }

    private void goAllFilePage(long conversationId) {
        // The item is looked up again so the file list gets both the remote and the local id. A
        // missing item is logged and nothing opens.
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem == null) {
            Logger.warn("GroupSettingActivity", new Object[]{"goAllFilePage(), invliad conversationId! ", conversationId});
            return;
        }
        startActivity(ICollectionFile.get().obtainIntent_CommonFileList(this, conversationItem.getRemoteId(), conversationItem.getLocalId()));
    }

    private boolean isExternalGroup() {
        if (null == conversation) return false;
        // Covers both external groups and external personal conversations, and returns false when
        // the item is missing.
        return conversation.isExternalGroup() || conversation.isExternalPersonal();
    }

    private boolean hasNotification() {
        CharSequence notificationContent = ConversationManager.getInstance().getNotificationContent();
        return (notificationContent != null && notificationContent.length() > 0);
    }

    private boolean isMemberInfoVisible() {

        // setupMemberInfoView hides the member view entirely when this is false: app
        // conversations, type 4, service notifications and enterprise conversations.
        return !isAppConversation
                && ConversationManager.getInstance().getConversationType() != 4
                && ConversationManager.getInstance().isServiceNotification(conversationId) == false
                && !isEnterpriseConversation();
    }

    private boolean isEnterpriseConversation() {
        if (conversation == null) {
            return false;
        }
        return conversation.isEnterprise();
    }


    /**
     * As with the other room helpers, a missing conversation counts as not restricted.
     */
    private boolean isRestrictedConversation() {
        if (conversation == null) {
            return false;
        }
        return conversation.isRestricted();
    }

    private boolean isArchivedConversation() {
        if (conversation == null) {
            return false;
        }
        return conversation.isArchived();
    }


    /**
     * The member view drops its left-margin divider when a row follows it. The add row keeps its
     * bottom divider only when it is the last row.
     */
    protected void updateMemberDividers() {
        if (ViewUtils.isVisible(memberInfoView)) {
            memberInfoView.setTopDividerVisible(true);
            if (ViewUtils.isVisible(addMemberItem) || ViewUtils.isVisible(extraItem)) {
                memberInfoView.setDividerLeftMargin(false);
            } else {
                memberInfoView.resetDivider();
            }
        }
        // In this class extraItem is hidden before this runs, so a visible add row keeps both
        // dividers.
        if (ViewUtils.isVisible(addMemberItem) && ViewUtils.isVisible(extraItem)) {
            addMemberItem.setDividers(true, false);
        } else if (ViewUtils.isVisible(addMemberItem)) {
            addMemberItem.setDividers(true, true);
        }
    }

    /**
     * Keeps one divider style across the optional rows. Every row gets bottom type 1, then the
     * last visible CommonItemView gets 0. welcomeItem is a BaseRelativeLayout and is never cast;
     * its divider is the separate topDivider. That margin is 0, or 16 dp when welcome is the first
     * of several visible rows. Example: with only groupManageItem and robotItem visible, first is
     * 1, last is 3, and robotItem gets type 0. corpAppItem may be null and is skipped. When
     * nothing is visible, the method returns before showing the parent, and it never hides the
     * parent.
     */
    private void updateDividers() {
        View[] items = new View[]{
                welcomeItem,
                groupManageItem,
                groupNicknameItem,
                robotItem,
                corpAppItem
        };
        View parent = findViewById(2131300028);
        int first = -1;
        int last = -1;
        // One pass finds the first and last visible rows and also resets every divider, so divider
        // types from an earlier call do not linger.
        for (int i = 0; i < items.length; i++) {
            if (ViewUtils.isVisible(items[i])) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
            if (items[i] == welcomeItem) {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dp2px(0.0f));
            } else if (items[i] != null) {
                ((CommonItemView) items[i]).setBottomDividerType(1);
            }
        }
        if (first < 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);

        if (first == last) {
            if (items[first] != welcomeItem)
                ((CommonItemView) items[first]).setBottomDividerType(0);
        } else {
            if (items[first] == welcomeItem) {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dp2px(16.0f));
            }
            ((CommonItemView) items[last]).setBottomDividerType(0);
        }
    }

    /**
     * Runs after the general setup, so its hiding wins for enterprise conversations.
     */
    private void setupEnterpriseRestrictions() {

        if (!isEnterpriseConversation()) {
            return;
        }

        addMemberItem.setVisibility(View.GONE);
        // The name row depends on an enterprise flag: shown when it is set, hidden otherwise.
        // updateMemberItems applies the same rule on each refresh.
        if (IEnterpriseMgr.get().isCurrentEnterpriseTencent()) {
            groupNameItem.setVisibility(View.VISIBLE);
        } else {
            groupNameItem.setVisibility(View.GONE);
        }
        allFileItem.setVisibility(View.GONE);
        callItem.setVisibility(View.GONE);

        // The top divider is set before the row is hidden, so it is already in place if a later
        // update shows the row.
        emailItem.setTopDividerVisible(true);
        emailItem.setVisibility(View.GONE);

        wholeStaffText.setVisibility(View.GONE);
    }

    /**
     * Same for service notifications: it hides every row except the toggles.
     */
    private void setupServiceNotificationViews() {
        if (!ConversationManager.getInstance().isServiceNotification(conversationId)) {
            return;
        }
        addMemberItem.setVisibility(View.GONE);
        extraItem.setVisibility(View.GONE);
        groupNameItem.setVisibility(View.GONE);
        allFileItem.setVisibility(View.GONE);
        callItem.setVisibility(View.GONE);
        emailItem.setVisibility(View.GONE);
        // For service notifications, the search and background rows are hidden only here;
        // updateView does not hide them again.
        searchItem.setVisibility(View.GONE);
        backgroundItem.setVisibility(View.GONE);
        wholeStaffText.setVisibility(View.GONE);
    }

    private void setupCollectionHistoryItem() {
        collectionHistoryItem.setCardStyle(true);
        collectionHistoryItem.setBottomDividerType(1);
        collectionHistoryItem.setArrowVisible(true);
        // The click opens openCollectionHistory, which looks the conversation up again and does
        // nothing when it is not cached.
        collectionHistoryItem.setOnClickListener(view -> openCollectionHistory(view));
        if (ChatSettings.isCollectionEnabled(conversationId)) {
            collectionHistoryItem.setVisibility(View.GONE);
        } else {
            collectionHistoryItem.setVisibility(View.GONE);
        }
    }

    private void setupMeetingHistoryItem() {
        meetingHistoryItem.setCardStyle(true);
        meetingHistoryItem.setBottomDividerType(1);
        meetingHistoryItem.setArrowVisible(true);
        // Same wiring for meeting history; openMeetingHistory passes both the remote and the local
        // id, or does nothing without a cached item.
        meetingHistoryItem.setOnClickListener(view -> openMeetingHistory(view));
        meetingHistoryItem.setVisibility(View.GONE);
    }

    private void setupVoteItem() {
        voteItem.setCardStyle(true);
        voteItem.setBottomDividerType(1);
        voteItem.setArrowVisible(true);
        voteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time, so the vote list opens with the current type and
                // remote id. A missing item makes the click do nothing.
                ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
                if (null != conversation) {
                    VoteListActivity_Param voteListParam = new VoteListActivity_Param();
                    voteListParam.conversationType = conversation.getConversationType();
                    voteListParam.conversationId = conversation.getRemoteId();
                    startActivity(IVote.get().obtainIntent_VoteListActivity(voteListParam, GroupSettingActivity.this));
                }
            }
        });
        if (ChatSettings.isVoteEnabled(conversationId)) {
            voteItem.setVisibility(View.GONE);
        } else {
            voteItem.setVisibility(View.GONE);
        }
    }

    private void setupDocumentItem() {
        documentItem.setCardStyle(true);
        documentItem.setBottomDividerType(1);
        documentItem.setArrowVisible(true);
        documentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupDocumentListActivity.Param param = new GroupDocumentListActivity.Param();
                // Passes the local conversation id to the document list, not the remote id.
                param.conversationId = conversationId;
                GroupDocumentListActivity.launch(GroupSettingActivity.this, param);
            }
        });
        documentItem.setVisibility(View.GONE);
    }

    /**
     * Tiles share the screen width equally. 1080 px over five tiles gives 216 px each, or 270 px
     * over four when group tools are not supported for this conversation. The media tile opens
     * media search; every other tile opens the classified search with its own type.
     */
    private void setupCategoryList() {
        ItemAdapter itemAdapter = new ItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        categoryRecycler.setAdapter(itemAdapter);
        List<ListItem> items = new ArrayList<>();
        // Each entry pairs a search type with an icon resource and a label resource. The order
        // here is the order of the tiles on screen.
        List<Pair<Integer, Pair<Integer, Integer>>> ps = new ArrayList<Pair<Integer, Pair<Integer, Integer>>>() {
            {
                add(new Pair<>(SearchFragment.Companion.getTYPE_FILE(), new Pair<>(2131233843, 2131830408)));
                add(new Pair<>(SearchFragment.Companion.getTYPE_PICTURE(), new Pair<>(2131233846, 2131830410)));
                add(new Pair<>(SearchFragment.Companion.getTYPE_LINK(), new Pair<>(2131233845, 2131830412)));
                if (SearchCatagoryFragment.helper.isGroupToolSupported(conversationId)) {
                    add(new Pair<>(SearchFragment.Companion.getTYPE_ROOM_FUNCTIONS(), new Pair<>(2131233844, 2131830415)));
                }
                add(new Pair<>(SearchFragment.Companion.getTYPE_WX_APP(), new Pair<>(2131233842, 2131830418)));
            }
        };
        // ps always holds at least four entries, so this never divides by zero.
        int itemWidth = ResourceUtil.getScreenWidth() / ps.size();
        for (Pair<Integer, Pair<Integer, Integer>> entry : ps) {
            // Each ListItem carries its entry as data, and onBindData casts it back to read the
            // type, icon and label.
            items.add(new ListItem(entry) {
                @Override
                public void onBindData(ViewHolder holder, ListItem preItem, ListItem item, ListItem nextItem) {
                    TextView textView = (TextView) holder.itemView.findViewById(2131304249);
                    ImageView imageView = (ImageView) holder.itemView.findViewById(2131300494);
                    Pair<Integer, Pair<Integer, Integer>> toolEntry = (Pair<Integer, Pair<Integer, Integer>>) data;
                    // The label id is the inner second and the icon id the inner first.
                    textView.setText(toolEntry.second.second.intValue());
                    imageView.setImageResource(toolEntry.second.first);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (toolEntry.first.intValue() == SearchFragment.Companion.getTYPE_PICTURE()) {
                                SS.reportEvent(79505685, "click_pics_n_videos", 1);
                                SearchCatagoryFragment.helper.startAllFilePage(GroupSettingActivity.this, conversationId);
                            } else {
                                if (toolEntry.first.intValue() == SearchFragment.Companion.getTYPE_WX_APP()) {
                                    SS.reportEvent(79505685, "click_mini_programs", 1);
                                }
                                if (toolEntry.first.intValue() == SearchFragment.Companion.getTYPE_ROOM_FUNCTIONS()) {
                                    SS.reportEvent(79505685, "click_group_tools", 1);
                                }
                                if (toolEntry.first.intValue() == SearchFragment.Companion.getTYPE_LINK()) {
                                    SS.reportEvent(79505685, "click_links", 1);
                                }
                                if (toolEntry.first.intValue() == SearchFragment.Companion.getTYPE_FILE()) {
                                    SS.reportEvent(79505685, "click_files", 1);
                                }
                                ClassifiedSearchActivity.Param param = new ClassifiedSearchActivity.Param();
                                param.setConvId(conversationId);
                                // Whether the search screen is told it is a group is read from the
                                // singleton's type at click time.
                                param.setGroup(ConversationManager.getInstance().getConversationType() == 1);
                                param.setType(toolEntry.first);
                                startActivity(ClassifiedSearchActivity.Companion.createIntent(GroupSettingActivity.this, param));
                            }
                        }
                    });
                    // The width is overridden on every bind, so recycled views also keep the equal
                    // share computed above.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    lp.width = itemWidth;
                    holder.itemView.setLayoutParams(lp);
                }

                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494568, parent, false), viewType);
                }
            });
        }
        itemAdapter.bindData(items);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The top divider goes to whichever of call and email comes first visibly. Call keeps its
     * bottom divider only when email is hidden.
     */
    private void updateCallItemDivider() {
        if (ViewUtils.isVisible(callItem)) {
            callItem.setTopDividerVisible(true);
            if (ViewUtils.isVisible(emailItem)) {
                callItem.setDividers(true, false);
            } else {
                callItem.setDividers(true, true);
            }
        } else if (ViewUtils.isVisible(emailItem)) {
            emailItem.setTopDividerVisible(true);
        }
    }

    /**
     * The row is shown only when both the app user and a valid app detail are present. With no
     * conversation, the row is left as it was. The icon load is posted 500 ms later. loadImage may
     * return a bitmap at once and may also call back later, and both paths render it.
     */
    private void refreshCorpAppItem() {
        if (null != corpUser && null != corpAppDetail && !BusinessUtils.isInvalid(corpAppDetail)) {
            if (null != conversation) {
                if (null != corpUser.getDisplayName() && corpUser.getDisplayName().length() > 0) {
                    corpAppItem.setButtonTwo(corpUser.getDisplayName());
                    corpAppItem.setButtonTwoMaxWidth(ResourceUtil.dp2px(200.0f));
                    String name = corpUser.getDisplayName();
                    final String url = corpUser.getHeadUrl();
                    if (!StringUtil.isEmpty(url)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable bd = ImageLoader2.getInstance().loadImage(url, 1
                                        , null, new ImageLoadCallback() {
                                            @Override
                                            public void onCallBack(Object tag, int width,
                                                    BitmapDrawable bd) {
                                                if (null != bd)
                                                    refreshGroupAppItem(bd, name);
                                            }
                                        });
                                if (null != bd)
                                    refreshGroupAppItem(bd, name);
                            }
                        }, 500);
                    }
                }
                corpAppItem.setVisibility(View.VISIBLE);
                // The label, arrow and click are set even when the display name is empty; only the
                // name text and the icon need a name.
                corpAppItem.setContentInfo(ResourceUtil.getString(2131827990));
                corpAppItem.setArrowVisible(true);
                corpAppItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCorpAppDetail();
                    }
                });
                corpAppItem.setRightTextColorToDefault();
            }

        } else {
            corpAppItem.setVisibility(View.GONE);
        }

    }

    /**
     * Draws the app icon, scaled to 55 dp, as an image span before the name. Any throwable is
     * swallowed, which leaves the text set by refreshCorpAppItem.
     */
    private void refreshGroupAppItem(BitmapDrawable appHeadBmp, CharSequence appName) {
        if (null == appHeadBmp) return;
        try {
            if (appHeadBmp != null) {
                Logger.warn("GroupSettingActivity", new Object[]{"refreshGroupAppItem has", appHeadBmp.getIntrinsicHeight(), appHeadBmp.getIntrinsicWidth()});
                Bitmap bmp = BitmapUtil.scaleToSize(appHeadBmp.getBitmap(), ResourceUtil.dp2px(55.0f));
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // One space separates the icon span from the name text.
                sb.append(StringUtil.imageSpan(bmp, "APPHEADICON", 0));
                sb.append(" ");
                sb.append(appName);
                corpAppItem.setButtonTwo(sb);
                if (appHeadBmp.getBitmap() != bmp) {
                    bmp.isRecycled();
                }
            }
        } catch (Throwable e) {

        }

    }

    private void setupExternalItem() {
        // isExternalEntryEnabled returns false in this class, so the row stays hidden unless a
        // subclass overrides it.
        if (isExternalEntryEnabled()) {
            externalItem.setContentInfo(ResourceUtil.getString(2131829379));
            externalItem.setArrowVisible(true);
            externalItem.setTopDividerVisible(true);
            externalItem.setVisibility(View.VISIBLE);
            externalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAuthWebPage();
                }
            });
        } else {
            externalItem.setVisibility(View.GONE);
        }
    }

    /**
     * The name row is hidden for app conversations, types 4 and 0, and service notifications. It
     * is editable only with canEdit and conversation permission. Enterprise conversations then
     * override visibility: the row shows only when isCurrentEnterpriseTencent is true.
     */
    protected void updateMemberItems() {
        if (isAppConversation || (ConversationManager.getInstance().getConversationType() == 4
                || ConversationManager.getInstance().getConversationType() == 0)
                || ConversationManager.getInstance().isServiceNotification(conversationId)) {
            groupNameItem.setVisibility(View.GONE);
        } else {
            groupNameItem.setVisibility(View.VISIBLE);

            // Checked on each refresh, so losing edit rights removes both the arrow and the click
            // listener.
            if (ConversationManager.getInstance().canEdit()
                    && ConversationManager.checkConversationPermission(this, conversationId, "")) {
                groupNameItem.setArrowVisible(true);
                groupNameItem.setOnClickListener(itemClickListener);
            } else {
                groupNameItem.setArrowVisible(false);
                groupNameItem.setOnClickListener(null);
            }
        }

        if (isEnterpriseConversation()) {
            if (IEnterpriseMgr.get().isCurrentEnterpriseTencent()) {
                groupNameItem.setVisibility(View.VISIBLE);
            } else {
                groupNameItem.setVisibility(View.GONE);
            }
        }
    }

    protected void updateNicknameVisibility() {
        // getNicknameItem(true) is called in both branches, so the stub is inflated even when the
        // row then ends up hidden.
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem != null) {
            if (conversationItem.isSingle()) {
                getNicknameItem(true).setVisibility(View.GONE);
                groupNameItem.setBottomDividerType(0);
            } else {
                getNicknameItem(true).setVisibility(View.VISIBLE);
                groupNameItem.setBottomDividerType(1);
            }
        }
    }

    /**
     * On success, the switch is set from the server's collected flag. A failure keeps the current
     * state and shows a toast only when offline. Offline clicks return before any request is sent.
     */
    private void setupCollectionConversationItem() {
        collectionConversationItem.setContentInfo(ResourceUtil.getString(2131827982));
        isCollected = ConversationManager.getInstance().isCollected();
        collectionConversationItem.setAccessoryChecked(isCollected, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showRes(2131833034, 2);
                    return;
                }

                // Requests the opposite of the current switch state. Unlike setTop and setShield,
                // the conversation id is passed explicitly.
                ConversationManager.getInstance().setCollected(conversationId,
                        !collectionConversationItem.isChecked(), new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                                Logger.d("GroupSettingActivity", new Object[]{"collectionConversation-->onResult()", Integer.valueOf(errorCode), errorMsg});
                                if (errorCode == 0 && conversation != null) {
                                    WwConversation.Conversation convData = conversation.getInfo();
                                    // Any missing layer in the returned data reads as not
                                    // collected, so the switch turns off.
                                    boolean iscollection = convData != null && convData.extras != null && convData.extras.isCollected;
                                    if (iscollection) {
                                        SS.reportCount(SS.EmCountReportItem.CONVERSATION_COLLECTION_GROUP_CHAT_SAVE, 1);
                                    }
                                    Logger.d("GroupSettingActivity", new Object[]{"collectionConversation-->onResult()", Integer.valueOf(errorCode), Boolean.valueOf(!collectionConversationItem.isChecked()), Boolean.valueOf(iscollection)});
                                    collectionConversationItem.setChecked(iscollection);
                                } else {
                                    if (!NetworkUtil.isNetworkConnected())
                                        ToastUtil.showRes(2131833034, 1);
                                }

                            }
                        });
            }
        });

        if (ConversationManager.getInstance().isGroupConversation(conversationId)) {
            collectionConversationItem.setVisibility(View.VISIBLE);
            topItem.setDividerLeftMargin(false);
        } else {
            collectionConversationItem.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure while setting up the row is swallowed, which can leave it partly configured.
     */
    private void setupNicknameItem() {
        try {
            getNicknameItem(true).setContentInfo(ResourceUtil.getString(2131827966));
            getNicknameItem(true).setRightTextDrawable(2131233710, false);
            getNicknameItem(true).setRightIconType(1);
            getNicknameItem(true).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGroupQrCode();
                }
            });
            // Both the row and its right text open the QR code screen.
            getNicknameItem(true).getRightTextView().setOnClickListener(view -> onQrCodeClick(view));
            getNicknameItem(true).setTopDividerVisible(false);
            // The bottom divider shows only when the announcement view is hidden.
            getNicknameItem(true).setDividers(true, !ViewUtils.isVisible(announceView));
        } catch (Throwable e) {

        }
    }

    private void onQrCodeClick(View view) {
        showGroupQrCode();
    }

    protected void showGroupQrCode() {
        GroupQrCodeNewActivity.launch(conversationId);
    }

    /**
     * True only outside type 4, restricted and archived conversations, and only when financial
     * VoIP is not closed.
     */
    protected boolean isCallAllowed() {
        boolean callAvailable = ConversationManager.getInstance().getConversationType() != 4
                && !isRestrictedConversation()
                && !isArchivedConversation()
                && !ILaunch.get().isFinancialVoipClose();
        return callAvailable;
    }

    private boolean isExternalEntryEnabled() {
        // Fixed false here; setupSettingItems, setupExternalItem and onRefresh all consult it
        // before showing the external row.
        return false;
    }

    protected boolean isWelcomeEnabled() {
        // False in this class, so updateWelcomeItem ends with the welcome row hidden unless a
        // subclass returns true.
        return false;
    }

    /**
     * Previews at most the first two welcome items, concatenated. It is called only after
     * isWelcomeMessageEmpty returned false, so items is non-null here.
     */
    private CharSequence buildWelcomeMessageText() {
        WwCustomer.WelcomMsgDataInfo welcomMsg = getWelcomeMsgInfo();
        if (welcomMsg == null || welcomMsg.data == null || welcomMsg.data.items.length == 0) {
            return "";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Each of the first two items becomes a temporary message rendered by buildMessagePreview.
        // The previews are appended one after the other with no separator.
        if (welcomMsg.data.items[0] != null) {
            WwCustomer.WelcomeMsgDataV2 firstItem = welcomMsg.data.items[0];
            MessageItem firstMessage = IMsg.get().buildTemp(firstItem.contentType, firstItem.content);
            sb.append(buildMessagePreview(firstMessage));
        }
        if (welcomMsg.data.items.length > 1 && welcomMsg.data.items[1] != null) {
            WwCustomer.WelcomeMsgDataV2 secondItem = welcomMsg.data.items[1];
            MessageItem secondMessage = IMsg.get().buildTemp(secondItem.contentType, secondItem.content);
            sb.append(buildMessagePreview(secondMessage));
        }
        return sb;
    }

    protected boolean isWelcomeEntryEnabled() {
        // True here. A subclass returning false keeps the group manage row hidden in
        // updateAnnouncementItem.
        return true;
    }

    private boolean isWelcomeMessageEmpty() {
        // Each layer is checked in turn; any null along the way, or an item array of length 0,
        // counts as empty.
        WwCustomer.WelcomMsgDataInfo welcomeMsg = getWelcomeMsgInfo();
        if (welcomeMsg == null) {
            return true;
        }
        if (welcomeMsg.data == null) {
            return true;
        }

        if (welcomeMsg.data.items == null) {
            return true;
        }

        if (welcomeMsg.data.items.length <= 0) {
            return true;
        }

        return false;
    }

    /**
     * First hides the row for app, single, file assistant and service notification conversations.
     * isWelcomeEnabled is checked afterwards and can show the row again. Rooms flagged
     * IsExternalCRMRoomWWB pass clicks to onWelcomeClicked. Otherwise an empty message shows the
     * empty view. Enterprise admins or owners who are not group admin then get a dialog naming the
     * creator; others open the confirm screen on request 11.
     */
    protected void updateWelcomeItem() {
        if (isAppConversation || ConversationManager.getInstance().isSingleConversation(conversationId) ||
                ConversationManager.getInstance().isFileAssistantConversation(conversationId)
                || ConversationManager.getInstance().isServiceNotification(conversationId)) {
            welcomeItem.setVisibility(View.GONE);
        }
        if (isWelcomeEnabled()) {
            welcomeItem.setVisibility(View.VISIBLE);
            // The CRM flag decides between the subclass hook and the built-in editor flow.
            if (conversation.getConversation().IsExternalCRMRoomWWB()) {
                welcomeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onWelcomeClicked();
                    }
                });
            } else {
                if (isWelcomeMessageEmpty()) {
                    welcomeEmptyView.setVisibility(View.VISIBLE);
                    welcomeText.setVisibility(View.GONE);
                    if (isEnterpriseAdminOrOwner()) {
                        welcomeItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.showDialog(GroupSettingActivity.this, null,
                                        ResourceUtil.getString(2131826308,
                                                new Object[]{ConversationManager.getInstance().getUserName(conversation.getCreatorId(), conversationId)}),
                                        ResourceUtil.getString(2131823745), null,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                            }
                        });
                    } else {
                        welcomeItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (conversation.getConversation() != null) {
                                    ICustomerService.get().startEnterpriseGrpWelcomeMsgConfirmActivity(GroupSettingActivity.this, 11, conversation.getId());
                                }
                            }
                        });
                    }
                } else {//if has Message
                    welcomeEmptyView.setVisibility(View.GONE);
                    welcomeText.setVisibility(View.VISIBLE);
                    welcomeText.setText(buildWelcomeMessageText());
                    welcomeItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (conversation.getConversation() != null) {
                                ICustomerService.get().startEnterpriseGrpWelcomeMsgConfirmActivity(GroupSettingActivity.this, 11, conversation.getId());
                            }
                        }
                    });
                }
            }
        } else {
            welcomeItem.setVisibility(View.GONE);
        }

        // The divider pass runs on every path, including the one that hides the row.
        updateDividers();
    }

    protected boolean isAddMemberEnabled() {
        // True in this class; updateAddMemberItem requires it before any of its other checks.
        return true;
    }

    /**
     * Runs once from initView. The general rules come first. setupEnterpriseRestrictions and
     * setupServiceNotificationViews run later and hide rows regardless of what was set above.
     * updateCallItemDivider runs after the enterprise rules so it sees their visibility.
     */
    protected void setupSettingItems() {
        topItem.setContentInfo(ResourceUtil.getString(2131824509));
        isTopped = ConversationManager.getInstance().isStickied();
        topItem.setAccessoryChecked(isTopped, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showRes(2131833034, 2);
                    return;
                }

                // Requests the opposite of the current switch state; the result then sets the
                // switch from the returned conversation.
                ConversationManager.getInstance().setTop(!topItem.isChecked(), new ISetConversationTopCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conversation) {
                        if (errorCode != 0) {
                            Logger.e("GroupSettingActivity", new Object[]{"set top error code " + errorCode});
                            if (!NetworkUtil.isNetworkConnected())
                                ToastUtil.showRes(2131833034, 1);
                        }
                        // The switch follows the returned flag on success and on failure alike,
                        // and the event is reported whatever the code.
                        boolean iscollection = conversation.getInfo().isStickied;
                        topItem.setChecked(iscollection);
                        SS.reportEvent(78502618, "top_conversation", 1);
                    }
                });

            }
        });
        muteItem.setContentInfo(ResourceUtil.getString(2131824501));
        isMuted = ConversationManager.getInstance().isInactive();
        muteItem.setDividerLeftMargin(false);
        muteItem.setAccessoryChecked(isMuted, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showRes(2131833034, 2);
                    return;
                }
                // Follows the same pattern for mute; unmuting clears the countdown text.
                ConversationManager.getInstance().setShield(!muteItem.isChecked(), new ISetShieldCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conversation) {
                        if (errorCode != 0) {
                            Logger.e("GroupSettingActivity", new Object[]{"conv active err " + errorCode});
                            if (!NetworkUtil.isNetworkConnected())
                                ToastUtil.showRes(2131833034, 1);
                        }
                        // The switch follows the returned inactive flag, as with the top switch.
                        boolean ismuted = conversation.getIsInactive();
                        muteItem.setChecked(ismuted);
                        if (!ismuted) {
                            muteItem.setButtonTwo("");
                        }
                        SS.reportEvent(78502618, "nondisturb_conversation", 1);
                    }
                });

            }
        });

        // Same block as setupExternalItem, which runs again near the end of this method and from
        // onRefresh.
        if (isExternalEntryEnabled()) {
            externalItem.setContentInfo(ResourceUtil.getString(2131829379));
            externalItem.setArrowVisible(true);
            externalItem.setTopDividerVisible(true);
            externalItem.setVisibility(View.VISIBLE);
            externalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAuthWebPage();
                }
            });
        } else {
            externalItem.setVisibility(View.GONE);
        }

        groupNameItem.setContentInfo(ResourceUtil.getString(2131824494));
        updateGroupNameItem();

        addMemberItem.setBlackTitleWithIcon(ResourceUtil.getString(2131827985), 2131233697);
        addMemberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Permission is checked with its own message before openInviteMember runs its own
                // counters and checks.
                if (ConversationManager.checkGroupPermission(GroupSettingActivity.this,
                        new ConversationID(conversationId), ResourceUtil.getString(2131828006))) {
                    openInviteMember();
                }
            }
        });

        allFileItem.setVisibility(View.GONE);
        allFileItem.setCardStyle(true);
        allFileItem.setDividerLeftMargin(false);
        allFileItem.setTopDividerVisible(true);
        allFileItem.setContentInfo(ResourceUtil.getString(2131823697));
        allFileItem.setArrowVisible(true);
        allFileItem.setOnClickListener(itemClickListener);

        if (isCallAllowed()) {
            callItem.setCardStyle(true);
            callItem.setContentInfo(ResourceUtil.getString(2131833390));
            callItem.setOnClickListener(itemClickListener);
            callItem.setArrowVisible(true);
            callItem.setDividerLeftMargin(false);
            callItem.setVisibility(View.VISIBLE);
        } else {
            // Without the call row, the email row takes the top divider and padding.
            callItem.setVisibility(View.GONE);
            emailItem.setTopDividerVisible(true);
            ViewUtils.setPadding(emailItem, -1, ResourceUtil.getDimensionPixelSize(2131165888), -1, -1);
        }

        emailItem.setContentInfo(ResourceUtil.getString(2131829734));
        emailItem.setOnClickListener(itemClickListener);
        emailItem.setArrowVisible(true);
        if (ConversationManager.getInstance().isGroupConversation(conversationId)
                && ConversationManager.getInstance().getConversationType() != 4
                && !isRestrictedConversation()
                && !isArchivedConversation()
                && isGroupLinkAllowed()) {
            emailItem.setVisibility(View.VISIBLE);
        } else {
            emailItem.setVisibility(View.GONE);
        }

        searchItem.setOnClickListener(itemClickListener);
        // Built once here, so the tile set reflects isGroupToolSupported at this moment and is not
        // rebuilt by updateView.
        setupCategoryList();
        // Types 4 and 0 hide the whole-staff text and also the email and call rows, overriding the
        // checks above.
        if (ConversationManager.getInstance().getConversationType() != 4
                && ConversationManager.getInstance().getConversationType() != 0) {
            wholeStaffText.setVisibility(View.VISIBLE);
        } else {
            wholeStaffText.setVisibility(View.GONE);
            emailItem.setVisibility(View.GONE);
            callItem.setVisibility(View.GONE);
        }
        wholeStaffText.setOnClickListener(itemClickListener);
        wholeStaffText.setEnabled(canToggleWholeStaff());

        backgroundItem.setContentInfo(getString(2131824456));
        backgroundItem.setOnClickListener(itemClickListener);
        backgroundItem.setArrowVisible(true);
        backgroundItem.setVisibility(View.VISIBLE);

        // Internal rooms lose the email and call rows regardless of the earlier checks.
        if (isInternalRoom()) {
            emailItem.setVisibility(View.GONE);
            callItem.setVisibility(View.GONE);
            callItem.setVisibility(View.GONE);
        }

        // App conversations hide most rows here, after the general rules above.
        if (isAppConversation) {
            groupNameItem.setVisibility(View.GONE);
            callItem.setVisibility(View.GONE);
            emailItem.setVisibility(View.GONE);
            searchItem.setVisibility(View.GONE);
            allFileItem.setVisibility(View.GONE);
            wholeStaffText.setVisibility(View.GONE);
        }

        exitButtonArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLeave();
            }
        });
        setupExternalItem();
        updateAddMemberItem();
        updateMemberItems();
        updateAnnouncementItem();
        updateWelcomeItem();
        setupEnterpriseRestrictions();
        updateCallItemDivider();
        setupServiceNotificationViews();
        // Collection setup comes before setupReceiptItems, because the receipt setup changes the
        // dividers of collectionConversationItem.
        setupCollectionConversationItem();
        setupReceiptItems();
        // Runs after updateAddMemberItem so the member view sees the final visibility of the add
        // row.
        updateMemberDividers();

        setupNicknameItem();
        updateNicknameVisibility();
        boolean isShowNickName = refreshNickNameItem();
        // Only external groups get the row from refreshNickNameItem, so the click listener is
        // attached only for them.
        if (isShowNickName)
            getGroupNicknameItem(true).setOnClickListener(mOnClickListener);

        // setupRobotItem only styles and wires the row; updateRobotItem then decides its
        // visibility and text.
        setupRobotItem();
        updateRobotItem();
        setupDocumentItem();
        updateDocumentItem();
        setupVoteItem();
        setupCollectionHistoryItem();
        setupMeetingHistoryItem();

        hideVoteItem();


    }

    private boolean isInternalRoom() {
        if (conversation == null) {
            return false;
        }
        return conversation.isInternal();
    }

    private boolean isLimitedRoom() {
        if (conversation == null) {
            return false;
        }
        return conversation.isLimited();
    }

    private boolean isMultiCorpRoom() {
        if (conversation == null) {
            return false;
        }
        return conversation.isMultiCorp();
    }

    private void updateAnnouncement(String notification) {
        // Single conversations hide the text and return before announceView is shown.
        if (ConversationManager.getInstance().isSingleConversation(conversationId)) {
            announceText.setVisibility(View.GONE);
            return;
        }
        if (StringUtil.isBlank(notification)) {
            announceEmptyText.setVisibility(View.VISIBLE);
            announceText.setVisibility(View.GONE);
        } else {
            announceEmptyText.setVisibility(View.GONE);

            announceText.setText(notification);
            announceText.setVisibility(View.VISIBLE);

        }
        announceView.setVisibility(View.VISIBLE);
    }

    protected boolean isWechatInviteSupported() {
        // False in this class; together with the WeChat group flag it decides whether top bar
        // button 8 gets an icon.
        return false;
    }

    protected boolean isWechatGroupInvite() {
        // Asks by id, so the answer does not depend on which conversation the singleton points at.
        return ConversationManager.isWechatGroupInvite(conversationId);
    }

    /**
     * Inflates the receipt row only when it should show. When it shows, the rows above it drop
     * their bottom divider. The switch flips at once on click and is reset from the server flags
     * on success. On failure a toast shows and the flipped state stays. readStateCallback is
     * created on the first click and reused afterwards. Message content is refreshed after every
     * result.
     */
    protected void setupReceiptItems() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem == null) {
            return;
        }
        boolean receiptSupported = isReceiptSupported();
        // getReadReceiptItem(receiptSupported) inflates the stub only when the row should show,
        // and the returned flag is taken as the row's visibility.
        boolean readReceiptVisible = ViewUtils.setVisible(getReadReceiptItem(receiptSupported), receiptSupported);
        if (readReceiptVisible) {
            if (ViewUtils.isVisible(collectionConversationItem)) {
                collectionConversationItem.setDividers(true, false);
            }
            if (ViewUtils.isVisible(topItem)) {
                topItem.setDividers(true, false);
            }
            // The starting switch state comes from the cached item's read state flags.
            boolean isSupport = ConversationItem.isReadStateOn(conversationItem.getReadStateFlags());
            getReadReceiptItem(true).setAccessoryChecked(isSupport, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isOpen = !getReadReceiptItem(true).isChecked();
                    Logger.d("GroupSettingActivity", new Object[]{"refreshReceiptReadState", "onClick", "isOpen", Boolean.valueOf(isOpen)});
                    getReadReceiptItem(true).setAccessoryChecked(isOpen, null);
                    if (isOpen) {
                        if (conversationItem.isGroup()) {
                            SS.reportCount(SS.EmCountReportItem.CLICK_ON_GROUP_RECEIPT_SWITCH, 1);
                        } else if (conversationItem.isSingle()) {
                            SS.reportCount(SS.EmCountReportItem.CLICK_SINGLE_CHAT_READSTAT_OPEN_COUNT, 1);
                        }
                    } else {
                        if (conversationItem.isGroup()) {
                            SS.reportCount(SS.EmCountReportItem.CLICK_OFF_GROUP_RECEIPT_SWITCH, 1);
                        } else if (conversationItem.isSingle()) {
                            SS.reportCount(SS.EmCountReportItem.CLICK_SINGLE_CHAT_READSTAT_CLOSE_COUNT, 1);
                        }
                    }
                    if (readStateCallback == null) {
                        readStateCallback = new ICoversationOperateCallback() {
                            @Override
                            public void onResult(int errorCode, Conversation conversation) {
                                Logger.d("GroupSettingActivity", new Object[]{"refreshReceiptReadState", "onResult", "errorCode", Integer.valueOf(errorCode)});
                                if (errorCode != 0) {
                                    ToastUtil.showResShort(2131830936);
                                } else {
                                    boolean isSupport = ConversationItem.isReadStateOn(ConversationItem.readStateFlagsOf(conversation));
                                    Logger.d("GroupSettingActivity", new Object[]{"refreshReceiptReadState", "onResult", "isSupport", Boolean.valueOf(isSupport)});
                                    getReadReceiptItem(true).setAccessoryChecked(isSupport, null);
                                }
                                MessageManager.getInstance().refreshMessageContent(conversationId);
                            }
                        };
                    }
                    ConversationManager.getInstance().setReadState(conversationId, isOpen, readStateCallback);
                }
            });
        } else {
            collectionConversationItem.setDividers(true, true);
        }
        // The text row follows the switch's visibility. When the conversation has outer members,
        // its text is replaced.
        if (ViewUtils.setVisible(getReadReceiptTextItem(readReceiptVisible), readReceiptVisible) && conversationItem.hasOuterMembers()) {
            getReadReceiptTextItem(readReceiptVisible).setText(ResourceUtil.getString(2131828019));
        }
    }

    /**
     * Inflates the stub once, and only when create is true. With create false this may return
     * null.
     */
    protected final CommonItemView getReadReceiptItem(boolean create) {
        if (readReceiptItem == null && create) {
            readReceiptItem = (CommonItemView) ViewUtils.inflateStub(getWindow().getDecorView(), 2131305315, 2131300045);
            readReceiptItem.setContentInfo(ResourceUtil.getString(2131828017));
        }
        return readReceiptItem;
    }

    protected final CommonItemTextView getReadReceiptTextItem(boolean create) {
        if (readReceiptTextItem == null && create) {
            readReceiptTextItem = (CommonItemTextView) ViewUtils.inflateStub(getWindow().getDecorView(), 2131305316, 2131300046);
            readReceiptTextItem.setText(2131828018);
        }
        return readReceiptTextItem;
    }

    /**
     * Unlike getReadReceiptItem, create true calls inflateStub again on every call and stores the
     * result.
     */
    protected final CommonItemView getNicknameItem(boolean create) {
        if (nicknameItem == null || create) {
            nicknameItem = (CommonItemView) ViewUtils.inflateStub(findViewById(2131300123), 2131305319, 2131300118);
        }
        return nicknameItem;
    }

    /**
     * Works like getNicknameItem, and the width and divider settings are reapplied on every call
     * with create true.
     */
    private CommonItemView getGroupNicknameItem(boolean create) {
        if (groupNicknameItem == null || create) {
            groupNicknameItem = (CommonItemView) ViewUtils.inflateStub(findViewById(2131300123), 2131305318, 2131300106);
            groupNicknameItem.setButtonTwoMaxWidth(ResourceUtil.dp2px(150.0f));
            groupNicknameItem.setTopDividerVisible(false);
        }

        return groupNicknameItem;
    }

    /**
     * The permission and chat record checks come before the lock, so a refusal returns before
     * acquiring it. The lock type for a call or meeting is taken before the picker opens; its
     * result arrives as request 9.
     */
    protected void onVoipCallMembers() {
        if (!ConversationManager.checkConversationPermission(GroupSettingActivity.this,
                conversationId, ResourceUtil.getString(2131830031))) {
            return;
        }

        boolean check = MessageManager.checkChatRecordEnabled(this, ConversationManager.getInstance().getConversationItem(conversationId));
        if (check == false) {
            Logger.warn("GroupSettingActivity", new Object[]{"onVoipCallGroupMembers", "checkChatRecordChatEnable false"});
            return;
        }
        SS.reportCount(SS.EmCountReportItem.VOIP_QH_CLICK, 1);
        SS.reportEvent(79505685, "click_invite_members_to_voice call", 1);
        // The type here is chosen from the meeting flag alone, while onGroupVoipContactSelect also
        // compares the selection size with the meeting limit.
        boolean isDefinition = IVoip.get().isConvTencentMeeting(conversationId);
        int voipType = !isDefinition ? 1 : 5;
        IVoip.get().acquireLocked(voipType);
        ISelectFactory.get().openSelectForGroupVoip(this,
                9, conversationId, false, false, isDefinition);
    }

    protected void setupCallItemDivider() {
        // Only reports an event. itemClickListener calls it just before opening the group manager.
        SS.reportEvent(78502838, "room_manage", 1);
    }

    protected void hideVoteItem() {
        // Overridable; runs at the end of setup and again at the end of every updateView.
        voteItem.setVisibility(View.GONE);
    }

    /**
     * Uses one of two pickers. The new one, chosen by an account setting or a debug flag, refuses
     * when offline and returns through contactSelectCallback. The old one returns through request
     * 100. Both show outside contacts only when the room is not internal, multi-corp, or limited
     * and non-external, and the corp allows outside contacts. The old one also excludes CRM
     * conversations.
     */
    protected void doGroupAddMember() {
        boolean useNewSelectConMember = IAccount.get().isNewSelectContactTabSelectUiMode();
        Logger.d("GroupSettingActivity", new Object[]{"doGroupAddMemberItemClicked()", Boolean.valueOf(useNewSelectConMember)});
        if (useNewSelectConMember || DebugFlags.newSelectContactMode) {
            if (ILaunch.get().isOffline()) {
                DialogUtil.showDialog(this,
                        null,
                        ResourceUtil.getString(2131830688),
                        ResourceUtil.getString(2131823994),
                        null);
                return;
            } else {

                SS.Action.report("newchat_open_choosepage");
                GroupChatSelectActivity_UiParam param = new GroupChatSelectActivity_UiParam();
                // The picker gets the singleton's id, the current member ids, and flags derived
                // from the room kind.
                param.conversationId = ConversationManager.getInstance().getConversationId();
                param.mergeWechatFriend = IContactManager.get().isMergeWechatFriendToCorpSupported();
                // For a limited room that is an external group, the limit term is false, so
                // outside friends depend on the other terms; a limited room that is not external
                // hides them.
                param.showOutFriend = !isInternalRoom() && !isMultiCorpRoom() && !(isLimitedRoom() && !isExternalGroup()) && IEnterpriseMgr.get().isCorpAllowOutFriend();
                param.showWechatFriend = !(isLimitedRoom() && !isExternalGroup());
                param.innerCustomerService = InnerCustomerServiceManager.getInstance().isEnabled();
                param.memberIds = getMemberRemoteIds();
                startActivity(IContact.get().obtainIntent_GroupChatSelectActivity(GroupSettingActivity.this, param, contactSelectCallback));
            }
        } else {
            if (isWechatGroupInvite())
                SS.Action.report("gurl_inner_invite_wechat_show");

            // Stat value 2 only decides which of the two open events is reported below.
            boolean isShowMyClient = CustomerServiceToolService.getService().GetMyCustomerStat() == 2;

            if (IEnterpriseMgr.get().isShowOutFriend(VideoDownloader.isWechatGroupSupported())) {
                if (isShowMyClient)
                    SS.Action.report("oldstartchat_open_showmyclient");
                else
                    SS.Action.report("oldstartchat_open_showexternal");
            }
            boolean isCrm = ConversationManager.getInstance().isCrmConversation(conversationId);
            boolean isConv2User = !GroupSettingActivity.this.isInternalRoom()
                    && !isMultiCorpRoom()
                    && !(isLimitedRoom() && !isExternalGroup())
                    && !isCrm
                    && IEnterpriseMgr.get().isCorpAllowOutFriend();
            ISelectFactory.get().openGroupSettingSelect(this, 100,
                    ConversationManager.getInstance().getConversationId(),
                    isConv2User,
                    GroupSettingActivity.this.isInternalRoom(),
                    !(isLimitedRoom() && !isExternalGroup()) && !isCrm,
                    isWechatGroupInvite(),
                    InnerCustomerServiceManager.getInstance().isEnabled());
        }
    }

    /**
     * Without a notice, a non-admin who cannot edit notices in admin-only notice mode gets a
     * refusal, and owner-only notice mode always refuses. In every other case, admin-only groups
     * go through checkGroupAdminPermission. Other groups need conversation permission unless a
     * notice already exists. The editor returns on request 7.
     */
    protected void showAnnouncementEditor() {
        if (!hasNotification()
                && !ConversationManager.getInstance().isGroupAdmin()
                && ConversationManager.getInstance().isNoticeAdminOnly()
                && !ConversationManager.getInstance().canEditNotice()) {
            DialogUtil.showDialog(this,
                    null,
                    ResourceUtil.getString(2131827910),
                    ResourceUtil.getString(2131823793),
                    null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                        }
                    });
        } else if (!hasNotification()
                && ConversationManager.getInstance().isNoticeOwnerOnly()) {
            DialogUtil.showDialog(this,
                    null,
                    ResourceUtil.getString(2131827911),
                    ResourceUtil.getString(2131823793),
                    null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                        }
                    });
        } else {

            if (ConversationManager.getInstance().isAdminOnly()) {
                if (checkGroupAdminPermission(this,
                        ResourceUtil.getString(2131827909,
                                new Object[]{ConversationManager.getInstance().getOwnerName()}),
                        ResourceUtil.getString(2131824089))) {
                    startActivityForResult(GroupNotificationEditActivity.createIntent(this, conversationId),
                            7);
                }
            } else {
                if (hasNotification()
                        || ConversationManager.checkConversationPermission(this,
                        conversationId, ResourceUtil.getString(2131830031))) {
                    startActivityForResult(GroupNotificationEditActivity.createIntent(
                            this, conversationId), 7);
                }
            }
        }
    }

    /**
     * An existing notice always passes. Otherwise only the group admin or a manager passes, and
     * everyone else sees the dialog.
     */
    private boolean checkGroupAdminPermission(Context context, String title, String msg) {
        if (hasNotification()) {
            return true;
        }
        if (!ConversationManager.getInstance().isGroupAdmin() && !ConversationManager.getInstance().isGroupManager()) {
            DialogUtil.showDialog(context, null, title, msg, null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return false;
        }
        return true;
    }

    private void updateGroupNameItem() {
        // Called from setup and from every updateView, so the 210 dp width cap is reapplied with
        // the text.
        groupNameItem.setButtonTwo(groupName);
        groupNameItem.setButtonTwoMaxWidth(ResourceUtil.dp2px(210.0f));
    }

    /**
     * Restricted and archived conversations keep the view but disable it. Type 0 opens the single
     * member as VIP info, robot detail or contact detail. Type 1 opens the member list on request
     * 5. Other types do nothing on click.
     */
    protected void setupMemberInfoView() {
        if (!isMemberInfoVisible()) {
            memberInfoView.setVisibility(View.GONE);
            return;
        }
        if (isRestrictedConversation() || isArchivedConversation()) {
            memberInfoView.setArrowEnabled(false);
            memberInfoView.setEnabled(false);
            memberInfoView.hideSingleUserDivider();
        }

        refreshMemberInfoView();
        memberInfoView.setDividerLeftMargin(false);

        memberInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (ConversationManager.getInstance().getConversationType()) {
                    case 0:
                        final User user = memberInfoView.getSingleUser();
                        if (user != null && user.isVipUser()) {
                            VipMemberInfoActivity_Param param = new VipMemberInfoActivity_Param();
                            param.mUser = user;
                            param.sceneType = new UserSceneType(conversationId);
                            param.userSeq = -1;
                            VipMemberInfoActivity.start(GroupSettingActivity.this, param);
                        } else if (user != null && user.isGroupRobot() && user.getRobotProfile() != null) {
                            IMsg groupRobotApi = MK.get(IMsg.class);
                            groupRobotApi.goGroupRobotDetail(GroupSettingActivity.this, conversationId, user.getRobotProfile(), 1, 0);
                        } else {
                            openContactDetail(user);
                        }
                        break;
                    case 1:
                        SS.reportEvent(78502618, "check_memberlist", 1);
                        startActivityForResult(buildMemberListIntent(), 5);
                        break;
                }
            }
        });
    }

    protected int getMemberLayoutId() {
        // Layout inflated into the member stub by bindView. Subclasses can override it to use
        // another layout.
        return 2131494565;
    }

    /**
     * Button 8 shows an icon only when WeChat groups are not supported and WeChat invites are;
     * otherwise it is cleared.
     */
    protected void setupTopBar() {
        // Button 1 finishes the screen through onTopBarViewButtonClicked.
        mTopBarView.setButton(1, 2131236417, 0);
        // Same title rule as updateView, which rewrites the title on each refresh.
        mTopBarView.setButton(2,
                0, (ConversationManager.getInstance().getConversationType() == 1) ?
                        String.format(ResourceUtil.getString(2131824484),
                                "" + memberCount) : ResourceUtil.getString(2131824485));

        if (!VideoDownloader.isWechatGroupSupported() && isWechatInviteSupported()) {
            mTopBarView.setButton(8, 2131235565, 0);
        } else {

            mTopBarView.setButton(8, 0, 0);
        }

        // onSetupFinished runs before the click listeners are attached.
        onSetupFinished();

        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
    }

    protected void onSetupFinished() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result from the old picker. Every selected item goes into selectedUsers here,
            // including users with WeChat info.
            case 100:
                if (data != null) {
                    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
                    if (ResourceUtil.isEmpty(items))
                        return;

                    ArrayList<User> selectedUsers = new ArrayList<User>();
                    ArrayList<User> selectedWxUsers = new ArrayList<User>();
                    for (IContactItem item : items) {
                        selectedUsers.add(item.getUser());
                    }

                    SS.Action.reportValue("oldstartchat_confirm_membercount", ResourceUtil.arrayLength(items));
                    Logger.warn("GroupSettingActivity", new Object[]{"onActivityResult ", ConversationManager.getInstance().getConversationType(), selectedUsers.size(), ResourceUtil.listSize(selectedWxUsers)});
                    if (!ConversationManager.needCreateNewConversation(ConversationManager.getInstance().getConversationId(), selectedUsers)) {//不需要新拉群

                        if (ConversationManager.getInstance().interceptAddMember(this, items)) return;
                        // This path stores the count without apps and robots before adding.
                        memberCount = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);
                        // getAddMemberExtra() is passed as the extra here, where the new picker
                        // path passes null.
                        ConversationManager.getInstance().addMembers(selectedUsers, selectedWxUsers, "", ConversationManager.getAddMemberExtra(), new ConversationService.IConversationAddMemberOperateCallback() {
                            public void onResult(int errorCode, Conversation conv, String errorMsg, WwRichmessage.MultiRoomTipsList tips, User[] users) {
                                Logger.e("GroupSettingActivity", new Object[]{"add member err ", errorCode, errorMsg});
                                if (errorCode != 0) {
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.showRes(2131833034, 1);
                                    } else {
                                        String msg = errorMsg;
                                        if (errorCode == 1) {
                                            msg = TextUtils.isEmpty(errorMsg) ? ResourceUtil.getString(2131827986) : errorMsg;
                                        }
                                        List<IContactItem> contactItems = new ArrayList<>();
                                        if (ResourceUtil.arrayLength(users) > 0) {
                                            for (User usr : users) {
                                                if (usr.hasWechatInfo()) {
                                                    contactItems.add(IContact.get().initWechatFriendItem(1, usr, false));
                                                } else {
                                                    contactItems.add(IContact.get().initContactItem(1, usr, false));
                                                }
                                            }
                                        }
                                        final IContactItem[] displayItems = contactItems.toArray(new IContactItem[ResourceUtil.listSize(contactItems)]);
                                        Object[] params = new Object[]{false, selectedUsers, conv, displayItems, tips};
                                        ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode, msg, params);
                                    }
                                } else {
                                    SS.Action.report("oldstartchat_confirm");
                                    SS.reportEvent(78502618, "add_member_setting", 1);
                                    SS.reportEvent(78502618, "appear_forward_history_room", 1);
                                    showAddMemberToast(memberCount);
                                }
                            }

                        });
                    } else {//拉群
                        if (ResourceUtil.listSize(selectedWxUsers) > 0) {//有微信好友，带微信好友建群
                            ConversationManager.getInstance().createGroupWithWechat(this, selectedUsers, selectedWxUsers, conversationId, ConversationManager.getAddMemberExtra(), new ConversationCallback() {
                                @Override
                                public void onResult(int errorCode, String errorMsg) {
                                    Logger.d("GroupSettingActivity", new Object[]{"createGroupConversationMergeWxFriend() onResult errorCode: ", Integer.valueOf(errorCode)});
                                    switch (errorCode) {
                                        case 0:
                                        case 6:
                                            SS.Action.report("oldstartchat_confirm");
                                            setResult(1);
                                            SS.reportEvent(78502618, "appear_forward_history_person", 1);
                                            if (null != conversation && conversation.isSingle()) {
                                                SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_SINGLECHAT_SUC, 1);
                                            }
                                            finish();
                                            break;
                                        default:
                                            if (ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode,
                                                    errorMsg, new Object[]{true, selectedUsers})) {
                                                Logger.e("GroupSettingActivity", new Object[]{"createGroupConversationMergeWxFriend() create group err " + errorCode});
                                                if (!NetworkUtil.isNetworkConnected())
                                                    ToastUtil.showRes(2131833034, 1);
                                            }
                                            break;
                                    }
                                }
                            });
                        } else {//没有微信好友
                            ConversationManager.getInstance().createGroup(this, selectedUsers, conversationId, ConversationManager.getAddMemberExtra(), new ConversationCallback() {
                                @Override
                                public void onResult(int errorCode, String errorMsg) {
                                    Logger.d("GroupSettingActivity", new Object[]{"GcreateGroupConversation() onResult errorCode: ", Integer.valueOf(errorCode)});
                                    switch (errorCode) {
                                        case 0:
                                        case 6:
                                            SS.Action.report("oldstartchat_confirm");
                                            setResult(1);
                                            SS.reportEvent(78502618, "appear_forward_history_person", 1);
                                            if (null != conversation && conversation.isSingle()) {
                                                SS.reportCount(SS.EmCountReportItem.CREATEGROUP_FROM_SINGLECHAT_SUC, 1);
                                            }
                                            finish();
                                            break;
                                        default:
                                            if (ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, errorCode,
                                                    errorMsg, new Object[]{true, selectedUsers})) {
                                                Logger.e("GroupSettingActivity", new Object[]{"GcreateGroupConversation() create group err " + errorCode});
                                                if (!NetworkUtil.isNetworkConnected())
                                                    ToastUtil.showRes(2131833034, 1);
                                            }
                                            break;
                                    }
                                }
                            });

                        }
                    }

                }
                break;
            // Shows the edited notice text straight away instead of waiting for a refresh.
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    String text = data.getStringExtra("extra_key_group_notification");
                    updateAnnouncement(text);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    // A confirmed nickname edit only refreshes the row, which reads the nickname
                    // again.
                    refreshNickNameItem();
                }
                break;
            // Code 5101 shows its own dialog. Other errors go to checkConversationErrorCode first,
            // then fall back to the offline toast or, for 48, a dialog. The displayed name is then
            // taken from the returned conversation for every code. A refresh is queued even when
            // data is null.
            case 2:
                if (data != null) {
                    final String name = data.getStringExtra("name");
                    // The new name comes from the editor's name extra. The request goes to the
                    // singleton's current conversation.
                    ConversationManager.getInstance().modifyName(name,
                            new IModifyConversationNameCallback() {
                                @Override
                                public void onResult(int code, Conversation conversation, String message) {
                                    Logger.d("GroupSettingActivity", new Object[]{"modifyGroupName()-->onResult:", Integer.valueOf(code)});
                                    if (code == 5101) {
                                        DialogUtil.showDialog(GroupSettingActivity.this, null,
                                                TextUtils.isEmpty(message) ? ResourceUtil.getString(2131827942) : message,
                                                ResourceUtil.getString(2131823745), null);
                                    } else if (code != 0) {
                                        Logger.e("GroupSettingActivity", new Object[]{"modify name err " + code});
                                        if (!ConversationManager.checkConversationErrorCode(GroupSettingActivity.this, code,
                                                message, new Object[]{false})) {
                                            if (!NetworkUtil.isNetworkConnected()) {
                                                ToastUtil.showRes(2131833034, 1);
                                            } else if (48 == code) {
                                                DialogUtil.showDialog(
                                                        GroupSettingActivity.this,
                                                        null,
                                                        TextUtils.isEmpty(message) ? ResourceUtil.getString(2131828007) : message,
                                                        ResourceUtil.getString(2131823994),
                                                        null);
                                            }
                                        }
                                    }
                                    groupName = conversation.getInfo().name;
                                    updateGroupNameText(groupName);
                                }
                            });
                }
                refreshDataDelayed(500);
                break;// 群名称修改
            case 3:
                // Mail picker result; sendMailToSelected returns at once on null data.
                sendMailToSelected(data);
                break;

            case 4:
                // Any result other than cancel starts the multi-party call.
                if (resultCode != RESULT_CANCELED) {
                    openMultiPstnCall(data);
                }
                break;

            case 9:
                // Any result other than cancel goes on to start the call or meeting.
                if (resultCode != RESULT_CANCELED) {
                    onGroupVoipContactSelect(data);
                }
                break;
            // Requests 5 and 8 come back from the member list and the group manager. Result 1 from
            // either one closes this screen too.
            case 5:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case 8:
                if (resultCode == 1) {
                    finish();
                }
            default:
                break;
        }

        // Every request code, handled above or not, also reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uses each user's email, falling back to bizMail. Users lacking a display name or any address
     * are skipped. names and gmailAdress stay index-aligned, and nothing is sent if no user
     * qualifies.
     */
    private void sendMailToSelected(Intent data) {
        if (data == null)
            return;

        IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
        List<String> names = new ArrayList<String>();
        List<String> gmailAdress = new ArrayList<String>();
        for (IContactItem item : items) {
            if (item.getUser() != null) {
                UserInfo profile = UserInfo.from(item.getUser(), null);
                String email = profile.email;
                // Example: a user with an empty email but a bizMail gets the bizMail; a user with
                // neither is skipped.
                if (StringUtil.isEmpty(email)) {
                    email = profile.bizMail;
                }
                if (StringUtil.isEmpty(profile.getDisplayName(false)) || StringUtil.isEmpty(email))
                    continue;
                names.add(profile.getDisplayName(false));
                gmailAdress.add(email);
            }
        }
        if (names.size() > 0)
            IMail.get().sendMail(this, null, null, names, gmailAdress, null, null);
    }

    /**
     * Delays the check by 2500 ms so the member count has time to change before it is compared
     * with the count taken before the add. A newer call replaces a pending one.
     */
    private void showAddMemberToast(int memberCount) {
        Logger.d("GroupSettingActivity", new Object[]{"showAddMemberToast", "memberCount", Integer.valueOf(memberCount)});
        handler.removeMessages(1);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        // The Integer obj is what handleMessage checks before unboxing.
        msg.obj = Integer.valueOf(memberCount);
        handler.sendMessageDelayed(msg, 2500);
    }

    /**
     * Shows the toast only when the count grew. For example, 5 before and 7 now shows it, while 5
     * still reported shows nothing. A null previous count always shows it.
     */
    private void doShowAddMemberToast(Integer previousCount) {
        // The count is read fresh when the delayed message is delivered, not when it was posted.
        int groupMemberCount = ConversationManager.getInstance().getGroupMemberCount(conversationId);
        Logger.d("GroupSettingActivity", new Object[]{"doShowAddMemberToast", "memberCount", previousCount, "count", Integer.valueOf(groupMemberCount)});
        if (previousCount == null || groupMemberCount > previousCount.intValue()) {
            ToastUtil.showRes(2131820671, 1);
        }
    }

    /**
     * Admins see the whole-staff text for the current state. Others see a fixed text, and their
     * click leads to leaving the conversation.
     */
    protected void updateWholeStaffText() {
        if (isWholeStaffAdmin()) {
            // The choice between the two strings follows the enabled state read now, and
            // updateWholeStaffText must be called again for the text to change.
            wholeStaffText.setText(ResourceUtil.getString(ConversationManager.getInstance().isWholeStaffConversationEnabled() ? 2131824457 : 2131824505));
        } else {
            wholeStaffText.setText(ResourceUtil.getString(2131824460));
        }
    }

    public static String getPlaceholderText() {
        // Used by buildMessagePreview for content type 11. It is static so it needs no activity
        // instance.
        return ResourceUtil.getString(2131826505);
    }

    /**
     * Hidden when the conversation is not cached or the login user is an inner customer service
     * account. External personal conversations show the row only when robots already exist. The
     * group and robot switch checks apply to all conversations.
     */
    protected void updateRobotItem() {
        ConversationItem  conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if(conversationItem == null){
            robotItem.setVisibility(View.GONE);
            return;
        }
        User user =  MK.service(IAccount.class).getLoginUser();
        if(user != null && user.isInnerCustomerServer()) {
            robotItem.setVisibility(View.GONE);
            return;
        }
        List<Long> list = ConversationManager.getInstance().getRobotIds();
        // Example: in a group with the robot switch open, an external personal conversation with
        // no robots hides the row, and one with two robots shows the count text.
        if (ConversationManager.getInstance().isGroupConversation(conversationId)
                && (!conversationItem.isExternalPersonal() || list.size() > 0) && IEnterpriseMgr.get().isGroupRobotOpen()) {
            String content;
            if (list.size() > 0) {
                content = ResourceUtil.getString(2131824128, new Object[]{Integer.valueOf(list.size())});
            } else {
                content = ResourceUtil.getString(2131827904);
            }

            robotItem.setRightText(content);
            robotItem.setVisibility(View.VISIBLE);
        } else {
            robotItem.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the row; it never makes it visible.
     */
    protected void updateDocumentItem() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (!SearchCatagoryFragment.helper.isDocumentSearchAvailable(conversationItem)) {
            documentItem.setVisibility(View.GONE);
        }
    }

    private void setupRobotItem() {
        robotItem.setArrowVisible(true);
        SpannableStringBuilder rightText = ViewUtils.buildTextWithIcon(ResourceUtil.getString(2131827857), 2131233814, false);
        robotItem.setContentInfo(rightText);
        robotItem.setOnClickListener(itemClickListener);
    }

    /**
     * Only external groups get the group nickname row. Returns whether the row was filled.
     */
    protected boolean refreshNickNameItem() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem != null && conversationItem.isExternalGroup()) {
            Logger.d("GroupSettingActivity", new Object[]{"refreshNickNameItem"});
            getGroupNicknameItem(true).setContentInfo(ResourceUtil.getString(2131826640));
            getGroupNicknameItem(true).setButtonTwo(getNickName());
            getGroupNicknameItem(true).setButtonTwoMaxWidth(ResourceUtil.dp2px(235.0f));
            getGroupNicknameItem(true).setRightIconType(1);
            // The divider pass runs again because the group nickname row is one of the rows it
            // handles.
            updateDividers();
            return true;
        }
        return false;
    }

    /**
     * Static forwarders that take the activity explicitly; each calls one private click handler.
     */
    static void onClickOne(GroupSettingActivity activity, View view) {
        activity.openCollectionHistory(view);
    }

    static void onClickTwo(GroupSettingActivity activity, View view) {
        activity.openMeetingHistory(view);
    }

    static void onClickThree(GroupSettingActivity activity, View view) {
        activity.onQrCodeClick(view);
    }

    private void openMeetingHistory(View view) {
        ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
        if (null != conversation) {
            MeetingHistoryActivity_Param param = new MeetingHistoryActivity_Param();
            param.conversationRemoteId = conversation.getRemoteId();
            param.conversationId = conversation.getLocalId();
            startActivity(IMeeting.get().obtainIntent_MeetingHistoryActivity(param, this));
        }
    }

    private void openCollectionHistory(View view) {
        ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
        if (null != conversation) {
            CollectionHistoryActivity_Param param = new CollectionHistoryActivity_Param();
            param.scene = 2;
            param.roomId = conversation.getRemoteId();
            param.localConversationId = conversation.getLocalId();
            startActivity(SuperActivity.obtainIntent(this, ICollect.get().getCollectionHistoryActivityClass(), param));
        }
    }

    protected CommonItemView findMemberItem() {
        // Overridable lookup for the name row; bindView stores its result in groupNameItem.
        return (CommonItemView) findViewById(2131300098);
    }

    /**
     * An unset name shows a placeholder string.
     */
    protected String getGroupName() {
        String name = ConversationManager.getInstance().isGroupNameEmpty() ? ResourceUtil.getString(2131824109) : ConversationManager.getInstance().getGroupName();
        return name;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494566);
        return null;
    }

    @Override
    public void bindView() {
        mScrollView = (ScrollView) findViewById(2131303708);

        contentLayout = (LinearLayout) findViewById(2131303286);
        mTopBarView = (TopBarView) findViewById(2131304652);
        // The member section is a stub inflated with the layout from getMemberLayoutId, and
        // memberInfoView is looked up after that inflation.
        memberContainer = (ViewGroup) ViewUtils.inflateStubLayout(findViewById(2131300123), 2131300122, 2131300047, getMemberLayoutId());
        memberInfoView = (ConversationMemberInfoView) findViewById(2131301409);

        addMemberItem = (CommonItemView) findViewById(2131300026);

        extraItem = (CommonItemView) findViewById(2131300027);
        // groupNameItem comes from the overridable findMemberItem instead of a direct lookup.
        groupNameItem = findMemberItem();

        groupManageItem = (CommonItemView) findViewById(2131300073);
        welcomeItem = (BaseRelativeLayout) findViewById(2131300128);

        welcomeText = (TextView) findViewById(2131304843);
        topDivider = findViewById(2131305524);
        welcomeEmptyView = findViewById(2131305525);
        announceTitle = (TextView) findViewById(2131300112);
        announceEmptyText = (TextView) findViewById(2131300111);
        announceText = (TextView) findViewById(2131304816);
        announceView = findViewById(2131300113);
        announceDivider = findViewById(2131300108);
        topItem = (CommonItemView) findViewById(2131303604);
        muteItem = (CommonItemView) findViewById(2131302082);
        collectionConversationItem = (CommonItemView) findViewById(2131300035);
        externalItem = (CommonItemView) findViewById(2131304405);
        allFileItem = (CommonItemView) findViewById(2131300044);
        wholeStaffText = (TextView) findViewById(2131303672);
        emailItem = (CommonItemView) findViewById(2131300063);
        callItem = (CommonItemView) findViewById(2131302663);
        searchItem = findViewById(2131303354);
        categoryRecycler = (RecyclerView) findViewById(2131303358);
        infoText = (TextView) findViewById(2131301545);
        backgroundItem = (CommonItemView) findViewById(2131298191);
        exitButtonArea = findViewById(2131298192);
        corpAppItem = (CommonItemView) findViewById(2131300120);
        robotItem = (CommonItemView) findViewById(2131303187);

        documentItem = (CommonItemView) findViewById(2131298924);

        voteItem = (CommonItemView) findViewById(2131305251);

        collectionHistoryItem = (CommonItemView) findViewById(2131297843);

        meetingHistoryItem = (CommonItemView) findViewById(2131301364);

        hiddenItem = (CommonItemView) findViewById(2131300029);
    }

    /**
     * Shared click handler for the rows, dispatched by view identity.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatch compares view identity, so any view not stored in these fields does
            // nothing.
            if (v == groupNameItem) {
                if (ConversationManager.checkGroupPermission(GroupSettingActivity.this,
                        new ConversationID(conversationId), ResourceUtil.getString(2131828007))) {
                    openGroupNameEdit();
                }
            } else if (v == wholeStaffText) {
                // For non-admins, wholeStaffText leads to leaving the conversation. Admins toggle
                // whole-staff mode instead, and on success the screen finishes with result 1.
                if (isWholeStaffAdmin()) {
                    // enable is the opposite of the current state, and the dialog text and button
                    // follow it.
                    final boolean enable = !ConversationManager.getInstance().isWholeStaffConversationEnabled();
                    String msg = ResourceUtil.getString(
                            enable ? 2131828013
                                    : 2131827994);
                    String button = ResourceUtil
                            .getString(enable ? 2131823997
                                    : 2131823793);
                    DialogUtil.showDialog(GroupSettingActivity.this, null, msg,
                            button, ResourceUtil.getString(2131823783),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ConversationManager.getInstance()
                                                .setWholeStaffConversationEnabled(
                                                        enable,
                                                        new SetConversationOpenCallback() {
                                                            public void onResult(int errCode) {
                                                                Logger.d("GroupSettingActivity",
                                                                        new Object[]{"setWholeStaffConversationEnabled",
                                                                        "onResult",
                                                                        Integer.valueOf(errCode)});

                                                                // A failure shows the toast only when offline, and
                                                                // the screen stays open.
                                                                if (errCode != 0) {
                                                                    if (!NetworkUtil.isNetworkConnected())
                                                                        ToastUtil.showRes(
                                                                                2131833034,
                                                                                1);
                                                                } else {
                                                                    setResult(1);
                                                                    finish();
                                                                }
                                                            }
                                                        });
                                    }
                                }
                            });

                } else {
                    requestExitConversation();
                }
            } else if (v == allFileItem) {
                goAllFilePage(conversationId);
            } else if (v == emailItem) {
                openEmailMembers();
            } else if (v == callItem) {
                onVoipCallMembers();
            } else if (v == searchItem) {
                SS.reportEvent(79505685, "click_search_chat_history", 1);
                ClassifiedSearchActivity.Param param = new ClassifiedSearchActivity.Param();
                param.setConvId(conversationId);
                param.setGroup(ConversationManager.getInstance().getConversationType() == 1);
                startActivity(ClassifiedSearchActivity.Companion.createIntent(GroupSettingActivity.this, param));
            } else if (v == backgroundItem) {
                startActivity(ConversationBackgroundSettingEntryActivity.newIntent(GroupSettingActivity.this,
                        1, conversationId));
            } else if (v == groupManageItem) {
                // An event is reported before the manager opens on request 8.
                setupCallItemDivider();
                startActivityForResult(buildGroupManagerIntent(), 8);
            } else if (v == announceView) {
                // Owners and members are reported apart, then both go through the same editor
                // checks.
                if (ConversationManager.getInstance().isGroupAdmin()) {
                    SS.reportEvent(78502838, "click_room_announcement_owner", 1);
                } else {
                    SS.reportEvent(78502838, "click_room_announcement_member", 1);
                }
                showAnnouncementEditor();
            } else if (v == robotItem) {
                openRobotList();
            }
        }

    };


    /**
     * Exits only after confirmExit reports 0; other codes leave the screen as is.
     */
    protected void requestExitConversation() {
        ConversationManager.getInstance().confirmExit(this, new ICommonResultCallback() {

            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    doExitConversation(null);
                }
            }
        });
    }

    protected void refreshMemberInfoView() {
        ConversationMemberInfoView view = memberInfoView;
        if (view != null) {
            view.updateView();
        }
    }

    protected void onCrmRoomUpdate() {

    }

    /**
     * The add row needs every condition to hold: not an app, type 4, restricted, archived,
     * enterprise or service notification conversation, plus canEdit and conversation permission.
     * extraItem is always hidden afterwards.
     */
    protected void updateAddMemberItem() {
        if (isAddMemberEnabled() && (!isAppConversation &&
                ConversationManager.getInstance().getConversationType() != 4
                && !isRestrictedConversation()
                && !isArchivedConversation()
                && ConversationManager.getInstance().canEdit()
                && ConversationManager.checkConversationPermission(
                this, conversationId, "")) && !isEnterpriseConversation()
                && !ConversationManager.getInstance().isServiceNotification(conversationId)) {
            addMemberItem.setVisibility(View.VISIBLE);
        } else {
            addMemberItem.setVisibility(View.GONE);
        }
        extraItem.setVisibility(View.GONE);
    }

    /**
     * Finishes 600 ms later if the user is no longer a member. A conversation missing from the
     * cache leaves the screen open. A repeat call restarts the delay.
     */
    public void scheduleFinishIfRemoved() {
        ConversationItem conv = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conv == null) {
            return;
        }
        if (!conv.isJoined()) {
            mHandler.removeMessages(101);
            mHandler.sendEmptyMessageDelayed(101, 600);
        }

    }

    /**
     * True only for an enterprise admin or rule owner who is not the group admin.
     */
    private boolean isEnterpriseAdminOrOwner() {
        boolean isEnterpriseAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin()
                || ICustomerService.get().isSelfRuleGroupOwner();
        boolean conversationAdmin = ConversationManager.getInstance().isGroupAdmin();
        boolean result = isEnterpriseAdmin && !conversationAdmin;
        return result;
    }

    /**
     * Any parse failure, including a null conversation or extra, is logged and gives null.
     * isWelcomeMessageEmpty treats null as empty.
     */
    private WwCustomer.WelcomMsgDataInfo getWelcomeMsgInfo() {
        WwCustomer.WelcomMsgDataInfo welcomeMsg = null;
        try {
            welcomeMsg = WwCustomer.WelcomMsgDataInfo.parseFrom(conversation.getConversation().getConvExtra().welcomeMessage);
        } catch (Throwable e) {
            Logger.warn("GroupSettingActivity", new Object[]{"getWelcomeMsg", e.getMessage()});
        }
        return welcomeMsg;
    }

    protected void onWelcomeClicked() {

    }

    /**
     * Rich text keeps content types 0 and 3 as text, 11 as the placeholder and 5 as an at-mention;
     * other types add nothing. Links and images map to fixed strings. Anything else, including
     * rich text whose content is not a RichMessage, gives an empty string.
     */
    private String buildMessagePreview(MessageItem item) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (IMsg.get().isInstanceOfRichTxtMessageItem(item)) {
            if (item.getMessageContent() instanceof WwRichmessage.RichMessage) {
                WwRichmessage.RichMessage rich = IMsg.get().normalizeMessage((WwRichmessage.RichMessage) item.getMessageContent());
                // Segments are appended in order with no separator between them.
                for (int i = 0; i < rich.messages.length; i++) {
                    WwRichmessage.Message currentMsg = rich.messages[i];
                    switch (currentMsg.contentType) {
                        case 0:
                        case 3:
                            String text = String.valueOf(IMsg.get().parseAsTextMessageForMessageContent(currentMsg));
                            sb.append(text);
                            break;
                        case 11:
                            sb.append(getPlaceholderText());
                            break;
                        case 5:
                            WwRichmessage.AtMessage atMsg = null;
                            // A failed parse leaves atMsg null, and it is still passed to
                            // parseAtMessage.
                            try {
                                atMsg = WwRichmessage.AtMessage.parseFrom(currentMsg.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sb.append(IMsg.get().parseAtMessage(atMsg, null));
                            break;
                    }
                }
                return sb.toString();
            }
        } else {
            if (IMsg.get().isInstanceOfLinkMessageItem(item)) {
                WwRichmessage.LinkMessage linkMessage = CollectionUtil.castTo(item.getMessageContent(),
                        WwRichmessage.LinkMessage.class);
                if (linkMessage == null) {
                    return "";
                } else if (IMsg.get().isWeiXinAppMsg(linkMessage)) {
                    return ResourceUtil.getString(2131826502);
                } else {
                    return ResourceUtil.getString(2131826504);
                }
            } else if (IMsg.get().isInstanceOfImageItem(item)) {
                return ResourceUtil.getString(2131826503);
            }
        }
        return "";
    }

    /**
     * Empty here, as is updateData below; refreshes go through updateView and onRefresh instead.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void updateData() {

    }

    /**
     * False in this class; subclasses override it.
     */
    protected boolean isPrioritySendSupported() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-syncs the mute switch and the countdown from the singleton.
        onRefresh();

    }

    /**
     * Picks the tick rate from the time left until the mute ends, counted in seconds like cur
     * below. More than 120 s left ticks once a minute; otherwise it ticks once a second. Both are
     * daemon timers whose task only posts what 0 to handler, so all UI work runs on the main
     * thread. An end of -1 stops both timers and returns. An end equal to the current second
     * schedules nothing.
     */
    protected void startMuteTimer() {
        long end = ConversationManager.getInstance().getInactiveEndTime();
        if (end == -1) {
            if (muteTimer != null) {
                muteTimer.cancel();
                muteTimer = null;
            }
            if (muteCountdownTimer != null) {
                muteCountdownTimer.cancel();
                muteCountdownTimer = null;
            }
            return;
        }
        long cur = System.currentTimeMillis() / 1000;
        if (end == cur) {
            return;
        }
        // The task is created once per activity and kept afterwards.
        if (muteTimerTask == null) {
            muteTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            };
        }
        // With end 1000 s after now, the minute timer fires at once and then every 60000 ms. With
        // 90 s left, the second timer fires every 1000 ms. Both timers use the single
        // muteTimerTask instance.
        if (end - cur > 60 * 2) {
            muteTimer = new Timer(true);
            muteTimer.schedule(muteTimerTask, 0, 60 * 1000);
        } else {
            muteCountdownTimer = new Timer(true);
            muteCountdownTimer.schedule(muteTimerTask, 0, 1000);
        }
    }

    /**
     * Runs on the main thread for each tick. More than 60 s left shows whole minutes by integer
     * division, so 150 s shows 2; 60 s or less shows seconds. Once the end time has passed and the
     * conversation is no longer inactive, the switch is cleared and both timers stop. The text is
     * cleared whenever end lies in the past.
     */
    private void refreshMuteCountdown() {
        long end = ConversationManager.getInstance().getInactiveEndTime();
        long cur = System.currentTimeMillis() / 1000;
        String muteTimeText = "";

        if (end < cur && ConversationManager.getInstance().isInactive() == false) {
            muteItem.setChecked(false);
            if (muteTimer != null) {
                muteTimer.cancel();
                muteTimer = null;
            }
            if (muteCountdownTimer != null) {
                muteCountdownTimer.cancel();
                muteCountdownTimer = null;
            }
        } else if (end >= cur) {
            // Example: 45 s left shows the seconds text with 45.
            long delta = end - cur;
            if (delta > 60) {
                muteTimeText = String.format(ResourceUtil.getString(2131831698), delta / 60);
            } else {
                muteTimeText = String.format(ResourceUtil.getString(2131831699), delta);
            }
            // within the last two minutes switch to a per-second countdown
            if (delta <= 120) {
                if (muteTimer != null) {
                    muteTimer.cancel();
                    muteTimer = null;
                }
                // The per-second timer starts 1000 ms out, one tick after the current one.
                if (muteCountdownTimer == null) {
                    muteCountdownTimer = new Timer(true);
                    try {
                        // java.util.Timer throws IllegalStateException when given a TimerTask that
                        // was already scheduled or cancelled, and muteTimerTask may already have
                        // been scheduled on muteTimer. The catch logs that instead of letting it
                        // leave handleMessage.
                        muteCountdownTimer.schedule(muteTimerTask, 1000, 1000);
                    } catch (Throwable t) {
                        Logger.warn("GroupSettingActivity", new Object[]{"schedule: ", t});
                    }

                }
            }
        }
        muteItem.setButtonTwo(muteTimeText);
    }

    /**
     * Called from onResume. setConversation has to come first because the mute reads below go
     * through the ConversationManager singleton. Timers start only when none is running, so
     * repeated resumes do not stack timers. Any exception is logged and the rest of the refresh is
     * dropped.
     */
    protected void onRefresh() {
        Logger.warn("GroupSettingActivity", new Object[]{"onRefresh"});
        try {
            ConversationManager.getInstance().setConversation(conversationId);
            // The switch is synced from the singleton before the timers run.
            muteItem.setChecked(ConversationManager.getInstance().isInactive());
            if (muteTimer == null && muteCountdownTimer == null) {
                startMuteTimer();
            }
            refreshMuteCountdown();
            // The external row is re-evaluated on every resume.
            setupExternalItem();
        } catch (Exception e) {
            Logger.warn("GroupSettingActivity", new Object[]{"onRefresh err: ", e});
        }
    }

    /**
     * mHandler messages and both timers are dropped here. The unregister mirrors the register in
     * onCreate, and the singleton is released before the super call.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        ConversationManager.getInstance().release();
        if (muteTimer != null) {
            muteTimer.cancel();
            muteTimer = null;
        }
        if (muteCountdownTimer != null) {
            muteCountdownTimer.cancel();
            muteCountdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonName) {
        // Only buttons 1 and 8 act; any other button is ignored.
        switch (buttonName) {
            case 1:
                finishActivity();
                break;
            case 8:
                onTopBarRightClicked();
                break;
        }
    }

    /**
     * Debug info is shown only in builds where IS_PUBLISH is false.
     */
    @Override
    public void onTopBarDoubleClicked() {
        if (!DebugFlags.IS_PUBLISH) {
            // Shows the name and the remote id; a missing conversation shows nothing.
            if (null == conversation) return;
            final String name = conversation.getName();
            final String convid = String.valueOf(conversation.getRemoteId());
            ResourceUtil.showDebugInfo(name, convid);
        }
    }

    @Override
    public void onResult(int errorCode, Conversation[] updatedConversationInfos) {
    }

    /**
     * Event 100 reuses the cached members when present. Event 102 closes the screen once
     * whole-staff mode is off for a whole-staff conversation. Event 105 also schedules the removed
     * check. Events 104 and 116 clear the cache so the delayed refresh reloads members.
     */
    @Override
    public void onTPFEvent(String src, int eventId, int arg1, int arg2, Object data) {

        if (TextUtils.equals(src, "event_topic_conversation_updata")) {
            Logger.info("GroupSettingActivity", new Object[]{"onTPFEvent topic", src, "msgCode", eventId});
            switch (eventId) {
                case 100:
                    if (conversationMembers != null && conversationMembers.size() > 0) {
                        memberInfoView.setMembers(conversationMembers);
                        refreshMemberInfoView();
                    } else {
                        refreshDataDelayed(500);
                    }
                    break;
                case 102:
                    if (ConversationManager.getInstance().isWholeStaffConversation(conversationId) && !ConversationManager.getInstance().isWholeStaffConversationEnabled()) {
                        finishActivity();
                    } else {
                        refreshDataDelayed(500);
                    }
                    break;
                case 105:
                    scheduleFinishIfRemoved();
                    // falls through to reload the members
                case 104:
                case 116:
                    conversationMembers.clear();
                    refreshDataDelayed(500);
                    break;
                default:
                    break;
            }
        } else if (src.equals("topic_set_conv_bg_success")) {
            // A changed background closes this screen.
            finish();
        } else if (src.equals("has_changed_remark")) {
            conversationMembers.clear();
            refreshDataDelayed(500);
        } else if (src.equals("CRM_ROOM_UPDATE")) {
            // Event 3 goes to onCrmRoomUpdate and event 4 rebuilds the welcome row; other ids do
            // nothing.
            if (eventId == 3) {
                onCrmRoomUpdate();
            } else if (eventId == 4) {
                updateWelcomeItem();
            }

        }
    }

}
