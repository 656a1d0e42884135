/*
 * Shows the conversation list, either the top-level list or the contents of one folder when the
 * arguments carry a folder id, and sends taps, long presses and plus-menu choices to the screen or
 * action behind each row. initData builds the adapter, the main-looper Handler and the event-bus
 * and connectivity registrations, which initView and later steps rely on. bindView and initView
 * then find the views, set up the top bar, stack the header banners and attach the list, and
 * onDestroy undoes the registrations. Much of the refresh work goes through numbered Handler
 * messages, so a burst of events collapses into one delayed run; scheduleRefresh, for example,
 * replaces any pending message 107 with a new one 300 ms out. The header banners read each other's
 * visibility, so their update methods call one another in a set order. A pull-down DragLayout
 * toggles rest mode, and idle-time handlers preload history for the visible conversations one at a
 * time.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.DragLayout;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CheckNetStatusService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.login.views.LoginTipsView;
import com.tencent.wework.login.views.RTXMessageSyncGuideBar;
import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.views.AdvertiseTipsView;
import com.tencent.wework.msg.views.ConversationListLoadMoreView;
import com.tencent.wework.msg.views.ErrorNoticeView;
import com.tencent.wework.msg.views.NoNetworkWordingView;
import com.tencent.wework.msg.views.RelaxWordingView;
import com.tencent.wework.qypay.QYPayMessageListActivity;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.IWorkStatus;
import com.tencent.wework.setting.views.WorkStatusDragView2;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;
import com.tencent.wework.voip.api.IVoip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringUtil;
import unnamed.CustomEmojiManager;
import unnamed.TpfEventListener;
import unnamed.FeedParam;
import unnamed.CloudDiskProtocol.CloudDiskNotifyInfo;
import unnamed.DebugFlags;
import unnamed.CommonCallback;
import unnamed.Callback3;
import unnamed.DownloadPathUtil;
import unnamed.AccountInfo;
import unnamed.DialogUtil;
import unnamed.EncryptConfig;
import unnamed.ConfigFactory;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.VibratorHelper;
import unnamed.SoundPlayer;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UrlParamBuilder;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ChatEventListener;
import unnamed.ActionSheetBuilder;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.ContactConverters;
import unnamed.ReportHelper;
import unnamed.EnterpriseEntity;
import unnamed.ConversationCallback;
import unnamed.ConversationSearchAdapter;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.EnterpriseAppSearchItem;
import com.tencent.wework.msg.views.ConversationListBaseItemView;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.BusinessUtils;
import unnamed.VideoDownloader;
import unnamed.TipsPopup;

/**
 * The fragment implements every listener it needs itself, so the same instance goes to the list,
 * scroll, over-scroll, top bar, Handler and event-bus registrations. Subclasses reuse it for
 * folder-style lists through the protected hooks createAdapter, getFilterTypes,
 * onEmptyViewButtonClicked and handleConvOpen.
 */
public class ConversationListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        unnamed.AdapterViewStateListener, SuperListView.OverScrollListener,
        TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener,
        TpfEventListener, CommonCallback, ChatEventListener, AbsListView.OnScrollListener {

    private static final String TAG = "ConversationListFragment";
    /**
     * Topics registered with the event bus in initData and unregistered in onDestroy; onTPFEvent
     * dispatches on the topic string it receives.
     */
    private static final String[] EVENT_TOPICS = new String[]{
            "event_topic_conversation_list_updata",
            "event_topic_conversation_updata",
            "topic_network_change",
            "wework.login.event",
            "wework.msg.event",
            "event_topic_user_status_changed",
            "tpf_error_notice_time_out",
            "event_topic_conversaton_sync_state_changed",
            "CHECK_NETWORK_FAKE_PROGRESS",
            "TOPIC_ENTERPRISE_EXIT",
            FeatureFlags.rotateTopic.key(),
            "EVENT_ROTATEH_END"
    };
    /**
     * Pixel thresholds read from dimension resources once, when the class is initialised, and
     * compared with a list top offset in updateAvatarVisibility.
     */
    private static final int HIDE_AVATAR_THRESHOLD = ResourceUtil.getDimensionPixelSize(2131165980);
    private static final int SHOW_HINT_THRESHOLD = ResourceUtil.getDimensionPixelSize(2131165994);
    /**
     * Built by createAdapter in initData, so it is null before that. Click, long-press, scroll,
     * unread search and preload all read rows from it.
     */
    protected ConversationSearchAdapter adapter;
    protected ScrollListView listView;
    protected EmptyViewStub emptyView;
    /**
     * Null for the top-level list and set from the extra_key_folder_id argument for a folder view.
     * The top bar buttons, the empty guide button, finishIfEmpty and the mark-read work of message
     * 105 all branch on whether it is null.
     */
    protected ConversationID folderId = null;
    private PhotoImageView avatarView;
    /**
     * Runs on the main looper with this fragment as its callback. It is created in initData, so
     * any method that posts to it needs initData to have run.
     */
    private Handler mHandler;
    private DropdownMenu mDropdownMenu;
    private NoNetworkWordingView noNetworkView;
    private RelaxWordingView relaxView;
    private NoNetworkWordingView debugDockerView;
    private ErrorNoticeView errorNoticeView;
    private LoginTipsView loginTipsView;
    private RTXMessageSyncGuideBar syncGuideBar;
    private AdvertiseTipsView advertiseView;
    private ConversationListLoadMoreView loadMoreView;
    private NoNetworkWordingView networkCheckView;
    private DragLayout dragLayout;
    private DragListener dragListener = new DragListener();
    private WorkStatusDragView2 workStatusView = null;
    private SoundPlayer soundPlayer = null;
    /**
     * Last progress value from the CHECK_NETWORK_FAKE_PROGRESS topic. At 100 the network-check
     * banner switches to its final text, and a tap passes the value to the check screen.
     */
    private int checkProgress;
    /**
     * True while the network-check banner should show. It is written by notification and event
     * handlers and read inside the synchronized block of updateNetworkCheckView.
     */
    private volatile boolean networkCheckNeeded;
    /**
     * Created at the end of initData. While it is showing, item clicks, long presses and the back
     * key are held back so they do not act behind it.
     */
    private TipsPopup conversationActionMenu;
    /**
     * Last notice shown by refreshDisasterNotice; the timeout topic closes it by the position
     * stored in it.
     */
    private WwAllconfig.DisasterNoticeInfo disasterNotice = null;
    private PreloadHistoryCallback historyCallback;
    /**
     * Last connectivity state seen. networkChangeRunnable acts only when a fresh reading differs
     * from it, so repeated change events with no real change do nothing.
     */
    private boolean networkConnected = false;
    /**
     * Set when an idle history load is queued and cleared by PreloadHistoryCallback, so
     * preloadHistoryMessage does not start a second load while one is running.
     */
    private boolean isPreloading = false;
    /**
     * Conversation ids waiting for a history preload, filled by collectVisibleItemIds and
     * setCurrentConversation. It is cleared during enterprise-start login and on the rotate-end
     * event, and stays null until initData creates it.
     */
    private Set<Long> pendingPreloadIds = null;
    /**
     * Vertical stack of the banner views. It is built once and added as a list header only when
     * there is no current conversation.
     */
    private LinearLayout headerContainer = null;
    /**
     * Posted 1 s after network and list-update events, each time after removing any copy still
     * pending, so a burst of events leads to a single connectivity check.
     */
    private Runnable networkChangeRunnable = new Runnable() {
        @Override
        public void run() {
            boolean connected = NetworkUtil.isNetworkConnected();
            Logger.d(TAG, "RunnableNetConnChange", connected, networkConnected);
            // Nothing changes when the reading matches the stored state, so no banner work or
            // refresh is done.
            if (networkConnected == connected) {
                return;
            }
            // The field is updated before the handlers run because onNetworkConnected and
            // onNetworkDisconnected refresh banners that read state derived from it.
            networkConnected = connected;
            if (networkConnected) {
                onNetworkConnected();
            } else {
                onNetworkDisconnected();
            }

            // The title gets the offline suffix while disconnected, as built in updateTopBar.
            updateTopBar(!networkConnected);
            scheduleRefresh();
        }
    };
    /**
     * Registered for connectivity broadcasts in initData. It only refreshes the advertise banner;
     * the rest of the network handling comes through the event bus and networkChangeRunnable.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
                return;
            if (advertiseView != null) {
                advertiseView.updateData(false);
            }
        }
    };
    /**
     * Set by the rotate-end event with code 101. Notification 24 runs it once and then clears it.
     */
    private Runnable corpInfoRunnable;
    /**
     * Rest state captured when the dropdown menu is built, so toggleRestMode acts on the state
     * that the menu item's label showed.
     */
    private boolean isRestingNow = false;
    /**
     * Device count and type from the last online-info query, passed to the login tips view and to
     * the multi-terminal screen. pcDevType changes only when a positive type arrives.
     */
    private int loginDeviceCount = 0;
    /**
     * Value returned by loginTipsView.updateTips. updateTopBarButtons draws it on the second left
     * drawable, and it decides whether loginTipsClick exists.
     */
    private int loginTipsCount = 0;
    private int pcDevType = 0;
    /**
     * Time of the last accepted item click; onItemClick ignores any click less than 1000 ms after
     * it.
     */
    private long mLastClickTime = -1;
    private View.OnClickListener loginTipsClick;
    /**
     * Result handler for the group chat select screen that openNewConversation opens in the new
     * selection mode.
     */
    private SelectFactoryConstant.SelectCallback selectCallback = new SelectFactoryConstant.SelectCallback() {

        @Override
        public boolean onSelectResult(Activity activity, boolean isBackKey, boolean hasSelectFromTabs, IContactItem[] resultList) {
            Logger.d(TAG, "mSelectContactForNewConversationCallback()->onSelectResult:", isBackKey, hasSelectFromTabs, ResourceUtil.lengthOf(resultList));
            // A back key press or an empty result does nothing; the callback returns false in
            // every case.
            if (!isBackKey && ResourceUtil.lengthOf(resultList) > 0) {
                List<User> restContactItems = new ArrayList<User>();
                List<User> wechatContactItems = new ArrayList<User>();
                for (IContactItem contact : resultList) {
                    // Only items of type 1 contribute a user, and other types are dropped. Users
                    // that pass the extra-info check and have source type 16 or 13 go into the
                    // second array; every other user goes into the first.
                    if (contact.getType() == 1) {
                        if (contact.getUser().hasWechatInfo() && (contact.getSourceType() == 16 ||
                                contact.getSourceType() == 13)) {
                            wechatContactItems.add(contact.getUser());
                        } else {
                            restContactItems.add(contact.getUser());
                        }

                    }
                }

                Logger.d(TAG, "mSelectContactForNewConversationCallback() begin create conv:", ResourceUtil.sizeOf(restContactItems), ResourceUtil.sizeOf(wechatContactItems));
                // More than one selected user gets the titled progress text; a single user gets an
                // empty title.
                if (ResourceUtil.sizeOf(restContactItems) + ResourceUtil.sizeOf(wechatContactItems) > 1) {
                    showProgress(ResourceUtil.getString(2131824469));
                } else {
                    showProgress("");
                }
                // Message 104 is a 20 s safety timeout. If the conversation callback never
                // arrives, handleMessage dismisses the progress and shows a toast; the callback
                // removes the message whatever its result code.
                mHandler.sendEmptyMessageDelayed(104, 20000L);

                final User[] users = new User[restContactItems.size()];
                restContactItems.toArray(users);

                User[] wechatUsers = new User[wechatContactItems.size()];
                wechatContactItems.toArray(wechatUsers);

                // Opens or creates the chat for both user arrays together. The callback runs once
                // with any result and always clears the timeout and the progress.
                MessageListActivity.startActivityByUsersMergeWxFriend(getContext(), "", users, wechatUsers,
                        0L, null, new ConversationCallback() {
                            @Override
                            public void onResult(int code, String message) {
                                SS.ChatReporter.report("newchat_confirm");
                                mHandler.removeMessages(104);
                                dismissProgress();
                            }
                        }, 1);
            }

            return false;
        }

    };
    /**
     * Attached to the relax banner in initRelaxView; opens the rest screen with its popup
     * animation.
     */
    private View.OnClickListener mRelaxViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SS.reportCount(EmCountReportItem.REST_FOR_BAR_REST, 1);

            ConversationRestActivity.startWithPopupAnimation(getActivity());
        }
    };
    /**
     * Single observer created in initView and registered for several codes on
     * notificationListener; onDestroy removes it for the same codes.
     */
    private INotificationObserver notificationObserver = null;
    private WeworkNotificationListener notificationListener = null;

    /**
     * Pull distance in pixels, converted from 100 dp, at which a drag counts as a rest-mode
     * toggle. It is also the divisor for the status icon scale in DragListener.
     */
    private static final float dragTriggerDistance = ResourceUtil.dip2px(100.0F);

    /**
     * Static, so all instances share it. Only refreshDefaultAppState writes it, from the default
     * application with business id 10011.
     */
    public static boolean isDefaultAppEnabled = false;

    public ConversationListFragment() {
    }

    /**
     * Static bridge that forwards a rest result to the given fragment's onRestResult.
     */
    static void onCommonCallback(ConversationListFragment fragment, int errCode, long first, long second, byte[] data) {
        fragment.onRestResult(errCode, first, second, data);
    }

    /**
     * Ignores all of its arguments and only schedules the debounced banner refresh, so the relax
     * bar and related state are read again after a rest request completes.
     */
    private void onRestResult(int errCode, long first, long second, byte[] data) {
        scheduleRefresh();
    }

    /**
     * Chooses the destination by testing the conversation's kind in a fixed order, and the first
     * test that matches wins. The order runs from special virtual conversations, through folders
     * and feeds, to the kinds that open a message list directly, then plain and searched chats.
     * The folder-click count and the two click reports run after every branch. For example, a
     * message folder opens the folder screen and then also passes MESG_FOLDER_CLICK to the SS
     * call.
     */
    public static void openConversation(SuperFragment fragment, ConversationItem convItem, Message msg, boolean bSearched) {
        if (convItem == null || fragment == null) {
            Logger.e(TAG, "handleConvOpen is null");
            return;
        }

        Activity activity = fragment.getActivity();

        if (convItem.isQYPayConversation()) {
            QYPayMessageListActivity.start(convItem.getId());
        } else if (convItem.isMailConversation()) {
            MailMessageListActivity.startMailMessageListActivity(convItem.getId());
        } else if (convItem.isPstnMissedCallConversation()) {
            SS.reportCount(EmCountReportItem.PSTN_BOTH_ENTRANCE_CONVLIST, 1);
            IPstn.get().startActivity_PstnMissedCallMessageListActivity(convItem.getId());
        } else if (convItem.isColleagueBbsConversation()) {
            IColleague.get().markReadConversation();
            SS.reportCount(EmCountReportItem.BBS_BAR_CLICK_ALL_VIRTUAL, 1);
            ResourceUtil.launchActivity(activity, 0, IColleague.get().obtainIntent_ColleaguePostListActivity(0, null));
        } else if (convItem.getRemoteId() == 10086L) {
            SS.reportEventImmediately(79503294, "msg_moments", 1);
            Intent intent = IMoments.get().obtainEnterMomentsIntentWithCheck(fragment.getActivity());
            ResourceUtil.startActivity(fragment.getActivity(), intent);
        } else if (convItem.isFolder()) {
            if (convItem.isInnerCustomerServiceFolder()) {
                InnerCustomerServiceManager.getInstance().refresh();
                // The manager's list or the plain list opens, depending on whether the current
                // user manages inner customer service; the service data is refreshed first either
                // way.
                if (InnerCustomerServiceManager.isSelfInnerCustomerServiceManager()) {
                    InnerCustomerServiceAdminConversationListActivity.startConversationList(fragment, convItem.getConversationID());
                } else {
                    InnerCustomerServiceConversationListActivity.startConversationList(fragment, convItem.getConversationID());
                }
            } else if (convItem.isExternalCustomerServiceFolder()) {
                ExternalCustomerServiceConversationListActivity.startFromFragment(fragment, convItem.getConversationID());
            } else if (convItem.isMuteFolder()) {
                SS.reportEvent(79500010, "mute_folder_open", 1);
                ConversationListActivity.startFolder(activity, convItem.getConversationID());
            } else {
                ConversationListActivity.startFolder(activity, convItem.getConversationID());
            }

        } else if (convItem.isCloudDiskFeeds() && ICloudDisk.get().isFeedsMode()) {
            FeedParam param = new FeedParam();
            // For an unread conversation whose last message carries notify content with msgtype 2,
            // 3 or 4, that content's extraId becomes the feed to open. Any cast or read failure is
            // swallowed, and the feed list then opens with no target.
            if (convItem.getUnreadCount() > 0) {
                MessageItem lastMsg = convItem.getLastMessage();
                if (lastMsg != null && lastMsg.hasNotifyContent()) {
                    try {
                        CloudDiskNotifyInfo cloudDiskNotifyInfo = (CloudDiskNotifyInfo) lastMsg.getNotifyContent();
                        if (cloudDiskNotifyInfo != null) {
                            Logger.d(TAG, "ready jump to CloudDiskFeedListActivity: notifyContent=", cloudDiskNotifyInfo.msgtype, cloudDiskNotifyInfo.extraId);
                            if (cloudDiskNotifyInfo.msgtype == 2 || cloudDiskNotifyInfo.msgtype == 3 || cloudDiskNotifyInfo.msgtype == 4) {
                                param.feedId = cloudDiskNotifyInfo.extraId;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            // The conversation is marked read before the launch, whether or not a feed id was
            // found.
            MessageManager.getInstance().markRead(convItem.getId());

            Logger.d(TAG, "jump to CloudDiskFeedListActivity: ", param.feedId);
            SS.reportEvent(78502971, "netdisk_feeds_conver_enter", 1);
            ResourceUtil.launchActivity(activity, 0, ICloudDisk.get().obtainIntent_CloudDiskFeedListActivity(activity, param));
        } else if (convItem.opensMessageListDirectly()) {
            MessageListActivity.startActivityByMessage(activity, convItem.getId(),
                    MessageItem.getMessageId(msg), msg, false);
        } else if (convItem.isMultiCorpNotification()) {
            MessageManager.getInstance().markRead(convItem.getId());
            MultiCorpNotificationActivity.Companion.start(fragment.getActivity(),
                    Long.valueOf(convItem.getId()));
        } else if (convItem.isWechat()) {
            ExternalWechatUserMessageListActivity.startByConversation(convItem.getId(),
                    MessageItem.getMessageId(msg), msg);
        } else if (convItem.isExternalGroup()) {
            ExternalGroupMessageListActivity.startByConversation(convItem.getId(),
                    MessageItem.getMessageId(msg), msg);
        } else if (convItem.isDepartmentGroup()) {
            DepartmentGropMessageListActivity.startActivityById(
                    fragment, convItem.getId(), MessageItem.getMessageId(msg), msg);
        } else if (convItem.isNewContactsFolder()) {
            SS.reportEvent(79503252, "new_contacts", 1);
            ConversationManager.clearAllUnread(convItem.getLocalId());
            Intent intent = new Intent(activity, IFriends.get().getFriendsAddList3rdActivityClass());
            intent.putExtra("extra_key_friend_type", 15);
            ResourceUtil.startActivity(activity, intent);
            convItem.onEntranceOpened();
        } else if (convItem.isWorkmateRecommendFolder()) {
            SS.reportEvent(79503281, "folder_SNSsuggest_show", 1);

            MessageManager.getInstance().markRead(convItem.getId());
            Intent intent = IFriends.get().obtainIntent_WorkmateRecommendListActivity(activity, 17, 1, null);
            ResourceUtil.startActivity(activity, intent);
            convItem.onEntranceOpened();
        } else if (!bSearched) {
            MessageListActivity.startActivityByMessage(activity, convItem.getId(),
                    MessageItem.getMessageId(msg), msg, false);
        } else {
            // Searched app entries: with no URL, the app page opens; with a URL, it is opened with
            // the remote id only for open-API apps and 0 otherwise. The record written afterwards
            // joins the corp id and remote id with a semicolon, for example "corpId;remoteId".
            if (convItem instanceof EnterpriseAppSearchItem) {
                EnterpriseAppSearchItem item = (EnterpriseAppSearchItem) convItem;
                if (TextUtils.isEmpty(item.getAppUrl())) {
                    ISetting.get().jumpToAppPage(fragment.getActivity(), ISetting.get().transform(item.getAppDetail()), -1);
                } else {
                    if (convItem.isOpenApiApp()) {
                        BusinessUtils.startOpenApiUrl(convItem.getName(), item.getAppUrl(), convItem.getRemoteId());
                    } else {
                        BusinessUtils.startOpenApiUrl(convItem.getName(), item.getAppUrl(), 0L);
                    }

                    SS.reportEventOnce(78502671, "home_app_enter");

                    StringBuilder sbContent = new StringBuilder();
                    sbContent.append(MK.service(IAccount.class).getCorpId());
                    sbContent.append(";");
                    sbContent.append(convItem.getRemoteId());
                    SS.addCommonRecordByVid(80000320, "", sbContent.toString());

                }
            } else {
                // Any other searched conversation opens through the search entry at the matched
                // message.
                MessageListActivity.startActivityFromSearchByMessage(activity, convItem.getId(),
                        MessageItem.getMessageId(msg), msg, false);
            }
        }

        if (convItem.isMessageFolder()) {
            SS.reportCount(EmCountReportItem.MESG_FOLDER_CLICK, 1);
        }
        reportConversationClick(convItem, bSearched);
        reportDrawerTask(convItem, fragment.getActivity());
    }

    /**
     * Records the remote id against the activity's task id, but only for conversation types 3, 6
     * and 10; other types and null inputs record nothing.
     */
    private static void reportDrawerTask(ConversationItem convItem, Activity activity) {
        if (activity == null || convItem == null) {
            return;
        }
        if (convItem.getConversationType() == 3
                || convItem.getConversationType() == 6
                || convItem.getConversationType() == 10) {
            long id = convItem.getRemoteId();
            int taskId = activity.getTaskId();
            ReportHelper.instance.recordDrawerActivityReportId(id, taskId);
        }
    }

    /**
     * The customer-service feedback check runs before the null check. Everything after it applies
     * only to type-3 items, and the count at the end applies only to remote id 10017, choosing the
     * search counter when bSearched is true.
     */
    private static void reportConversationClick(ConversationItem item, boolean bSearched) {
        if (MessageListActivity.isMyCustomerServiceConversation(item)) {
            MessageListActivity.reportFeedback(null, 6);
        }
        if (item == null || 3 != item.getConversationType()) {
            return;
        }

        if (item.shouldReportEvent(true)) {
            BusinessUtils.reportAppEvent(0L, item.getRemoteId(), "", 3, null, null);
        }

        if (10017L != item.getRemoteId()) {
            return;
        }

        EmCountReportItem reportItem = bSearched ? EmCountReportItem.SPSearchInApprovalClickCnt : EmCountReportItem.AskApprovalMsgClickCnt;
        SS.reportCount(reportItem, 1);
    }

    /**
     * View type 2 opens the relax to-do list and view type 3 the collection list; every other view
     * type goes to openConversation with this fragment. A null item is logged and ignored.
     */
    protected void handleConvOpen(ConversationItem convItem, Message msg, boolean bSearched) {
        if (convItem == null) {
            Logger.e(TAG, "handleConvOpen converItem is null");
            return;
        }
        switch (convItem.getViewType()) {
            case 2:
                SS.reportCount(EmCountReportItem.NEW_TODO_BAR_CLICK, 1);
                openRelaxToDoList();
                break;
            case 3:
                ConversationListActivity.startFragment(getContext(), CollectionConversationListFragment.class);
                break;
            default:
                openConversation(this, convItem, msg, bSearched);
                break;
        }
    }

    @Override
    public void bindView() {
        // Looks up the drag layout, status view, top bar, list, avatar and error notice in
        // mRootView and creates the banner views in code. initHeaderViews places the banners into
        // the list later.
        super.bindView();

        dragLayout = (DragLayout) mRootView.findViewById(2131298956);
        dragLayout.setListener(dragListener);
        // Dragging is allowed only while the new work status is on and there is no current
        // conversation, as isDragEnabled computes. onResume and the end of a drag work this out
        // again.
        dragLayout.setEnableDrag(isDragEnabled());
        workStatusView = (WorkStatusDragView2) mRootView.findViewById(2131305569);
        setTopBar((TopBarView) mRootView.findViewById(2131304652));
        listView = (ScrollListView) mRootView.findViewById(2131298194);

        noNetworkView = new NoNetworkWordingView(getActivity());
        relaxView = new RelaxWordingView(getActivity());
        advertiseView = new AdvertiseTipsView(getActivity());
        loginTipsView = new LoginTipsView(getActivity());
        loadMoreView = new ConversationListLoadMoreView(getActivity());
        debugDockerView = new NoNetworkWordingView(getActivity());
        networkCheckView = new NoNetworkWordingView(getActivity());
        avatarView = (PhotoImageView) getRootView().findViewById(2131298197);
        errorNoticeView = (ErrorNoticeView) mRootView.findViewById(2131299344);
    }

    /**
     * Hides the empty guide while the first sync or conversation initialisation is running, when
     * no adapter exists, or when it has rows; otherwise the guide is shown. Errors are logged and
     * swallowed.
     */
    protected void updateEmptyGuideView() {
        try {
            boolean isFirstSyncing = ConversationManager.isFirstSyncing();

            Logger.i(TAG, "refreshEmptyGuideView",
                    "isFirstSyncing", isFirstSyncing,
                    "mConversationListAdapter.getCount()",
                    adapter == null ? "null" : adapter.getCount(),
                    "isConversationInitializing", ConversationManager.getInstance().isConversationInitializing());

            if (isFirstSyncing || adapter == null || adapter.getCount() > 0
                    || ConversationManager.getInstance().isConversationInitializing()) {
                ViewUtils.hide(emptyView);
            } else {
                showEmptyGuide();
            }
        } catch (Exception ex) {
            Logger.e(TAG, "refreshEmptyGuideView", ex);
        }
        // Runs on every path because the drag layout height depends on whether the empty view is
        // now visible.
        updateDragLayoutHeight();
    }

    @Override
    public void commonCallback(int type, int code, int subCode, String identifier, Object data) {
        super.commonCallback(type, code, subCode, identifier, data);

        // Type 101 re-evaluates the empty guide; other types only reach the superclass.
        if (type == 101) {
            updateEmptyGuideView();
        }
    }

    /**
     * Reads the selection from the intent and starts a chat with every non-null user, guarded by
     * the same 20 s timeout message 104 used elsewhere. The second array stays empty on this path,
     * so only the first list decides the progress title.
     */
    public void createConversationFromIntent(Intent data) {
        if (data == null) {
            return;
        }

        IContactItem[] resultList = ISelectFactory.get().getSelectedResultFromIntent(data);
        // A null selection returns early. An empty array still goes through the progress and start
        // steps with zero users.
        if (resultList != null) {
            List<User> restContactItems = new ArrayList<User>();
            List<User> wechatContactItems = new ArrayList<User>();
            for (IContactItem contact : resultList) {
                if (contact.getUser() != null) {
                    restContactItems.add(contact.getUser());
                }
            }

            Logger.d(TAG, "create conv, coun:", restContactItems.size());
            if (ResourceUtil.sizeOf(restContactItems) + ResourceUtil.sizeOf(wechatContactItems) > 1) {
                showProgress(ResourceUtil.getString(2131824469));
            } else {
                showProgress("");
            }

            mHandler.sendEmptyMessageDelayed(104, 20000L);

            final User[] users = new User[restContactItems.size()];
            restContactItems.toArray(users);

            User[] wechatUsers = new User[wechatContactItems.size()];
            wechatContactItems.toArray(wechatUsers);

            // The value passed is the total member count, for example 3 users plus 0 others gives
            // 3.
            SS.ChatReporter.reportValue("oldstartchat_confirm_membercount", ResourceUtil.arrayLength(users) + ResourceUtil.sizeOf(wechatContactItems));

            MessageListActivity.startActivityByUsersMergeWxFriend(getContext(), "", users, wechatUsers,
                    0L, null, new ConversationCallback() {
                        @Override
                        public void onResult(int code, String message) {
                            SS.ChatReporter.report("oldstartchat_confirm");
                            mHandler.removeMessages(104);
                            dismissProgress();
                        }
                    }, 1);
        }
    }

    /**
     * Applies only to folder views: the screen closes once the adapter has no rows, unless the
     * folder is a persistent one. It runs after every list-update event.
     */
    protected void finishIfEmpty() {
        if (folderId == null) {
            return;
        }
        if (adapter.getCount() < 1 && !ConversationItem.isPersistentFolder(folderId.getConversationType(),
                folderId.getConversationRemoteId())) {
            finish();
        }
    }

    /**
     * Override point for subclasses. The default adapter is scoped to folderId, where null means
     * the whole list.
     */
    protected ConversationSearchAdapter createAdapter() {
        return new ConversationSearchAdapter(getActivity(), folderId);
    }

    /**
     * Resolves folderId to its cached item. The result may be null, and several callers treat null
     * as the top-level list.
     */
    protected ConversationItem getCurrentConversation() {
        return ConversationManager.getInstance().getItem(folderId);
    }

    /**
     * Returns folderId, except when it is null and the manager still yields an item for it, in
     * which case that item's id is returned.
     */
    protected ConversationID getCurrentConversationId() {
        if (folderId == null && getCurrentConversation() != null) {
            return getCurrentConversation().getConversationID();
        } else {
            return folderId;
        }
    }

    /**
     * Sets the extra drawables on button 4 and both left multi-drawables from the current
     * settings. It runs again whenever rest mode, receiver mode, the chat record range or the
     * login tip count may have changed.
     */
    protected void updateTopBarButtons() {
        if (DebugFlags.isDevBuild || DebugFlags.isBetaPackage()) {
            getTopBar().setButtonExtraDrawable(4, 2131231267, false);
        }

        if (IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5()) {
            getTopBar().setButtonExtraDrawable(4, isInRestMode()
                    ? 2131236450 : 0, true);
        } else {
            getTopBar().setButtonExtraDrawable(4, 0, true);
        }

        // The receiver-mode icon is drawn only while voice plays through the receiver; 0 clears
        // it.
        int receiverMode = ISetting.get().isVoicePlayReceiverMode()
                ? 2131236461 : 0;
        getTopBar().setLeftButton2MultiDrawable1(receiverMode, 0, 0, new Rect(0, ResourceUtil.dip2px(4.0F), 0, 0));

        // The chat record icon needs both the enterprise switch and the user being in range;
        // refreshFinancialData settles the range check asynchronously and then calls back here.
        int chatRecordIcon = IEnterpriseMgr.get().isChatRecordSaveEnable()
                && ILaunch.get().isSelfInChatRecordRange()
                ? 2131236433 : 0;
        // loginTipsCount and loginTipsClick come from updatePcLoginTipsView, so this slot reflects
        // the last device query.
        getTopBar().setLeftButton2MultiDrawable2(chatRecordIcon, 0, loginTipsCount,
                new Rect(0, ResourceUtil.dip2px(2.0F), 0, 0), loginTipsClick);
    }

    /**
     * Builds the empty view on first use. The new-chat button shows everywhere except in
     * persistent folders, and that choice is made only once, when the view is created.
     */
    protected void showEmptyGuide() {
        if (emptyView == null) {
            emptyView = (EmptyViewStub) mRootView.findViewById(2131298198);

            emptyView.setEmptyType(EmptyViewStub.TYPE_NO_DATA);
            emptyView.getButtonBuilder()
                    .setIcon(EmptyViewStub.ROW_ICON, 2131231957)
                    .setText(EmptyViewStub.ROW_TEXT, 2131824471)
                    .setText(EmptyViewStub.ROW_BUTTON, 2131824623)
                    .setButtonListener(EmptyViewStub.ROW_BUTTON, this);

            if (folderId == null || !ConversationItem.isPersistentFolder(folderId.getConversationType(),
                    folderId.getConversationRemoteId())) {
                emptyView.setButtonVisible(EmptyViewStub.ROW_BUTTON, true);
            } else {
                emptyView.setButtonVisible(EmptyViewStub.ROW_BUTTON, false);
            }
        }
        ViewUtils.show(emptyView);
    }

    /**
     * Action kinds offered on long press: 1 adds pin or unpin, 2 adds hide and 3 adds mark or
     * unmark, as onItemLongClick checks them. An empty array makes the long press skip the dialog.
     */
    protected int[] getFilterTypes() {
        return new int[]{1, 2, 3};
    }

    protected void onEmptyViewButtonClicked() {
        openNewConversation();
    }

    protected final boolean hasCurrentConversation() {
        return getCurrentConversationId() != null;
    }

    /**
     * While scrolling by offset, the avatar shows once top passes HIDE_AVATAR_THRESHOLD and hides
     * below it. Past SHOW_HINT_THRESHOLD, a 1.5 s message 103 is queued unless one is already
     * pending. Otherwise the avatar can only be hidden, when top falls under the threshold.
     */
    public void updateAvatarVisibility(boolean scrollByOffset, int top) {
        if (scrollByOffset) {
            if (top > HIDE_AVATAR_THRESHOLD) {
                ViewUtils.show(avatarView);
            } else {
                ViewUtils.hide(avatarView);
            }
            if (top > SHOW_HINT_THRESHOLD && !mHandler.hasMessages(103)) {
                mHandler.sendEmptyMessageDelayed(103, 1500L);
            }
        } else {
            if (top < HIDE_AVATAR_THRESHOLD) {
                ViewUtils.hide(avatarView);
            }
        }
    }

    /**
     * Once the list has laid out, the visible rows are queued for history preload; custom emoji
     * preload runs only on the top-level list.
     */
    @Override
    public void onAdapterViewInitialized() {
        Logger.d(TAG, "onAdapterViewInitialized");
        collectVisibleItemIds();
        preloadHistoryMessage();
        if (!hasCurrentConversation()) {
            CustomEmojiManager.getInstance().preload();
        }
    }

    @Override
    public void onAdapterViewAttached() {

    }

    @Override
    public void onAdapterViewDetached() {

    }

    /**
     * Only successful calls that return a conversation are counted. Marked ones count MARK_DIAG
     * plus a group or single counter; unmarked ones count UNMARK_DIAG_W.
     */
    protected void reportMarkResult(int statusCode, Conversation conv) {
        if (statusCode == 0 && conv != null) {
            if (conv.IsMarked()) {
                SS.reportCount(EmCountReportItem.MARK_DIAG, 1);

                if (ConversationItem.isGroupConversation(conv)) {
                    SS.reportCount(EmCountReportItem.MARK_DIAG_G, 1);
                } else if (ConversationItem.isSingleConversation(conv)) {
                    SS.reportCount(EmCountReportItem.MARK_DIAG_S, 1);
                }
            } else {
                SS.reportCount(EmCountReportItem.UNMARK_DIAG_W, 1);
            }
        }
    }

    /**
     * Returning false refuses reordering rows by drag.
     */
    @Override
    public boolean onAdapterItemMove(int fromPositionRaw, int toPositionRaw) {
        return false;
    }

    /**
     * Claims the back key while the action menu is showing; otherwise the superclass decides.
     */
    @Override
    public boolean handleBackKeyClicked() {
        if (conversationActionMenu != null && conversationActionMenu.isShow()) {
            return true;
        }
        return super.handleBackKeyClicked();
    }

    /**
     * Dispatch for the delayed work posted to mHandler; codes it does not handle return false.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 100:
                // Message 100 arrives when a load-more request has had no answer for 8 s, and it
                // hides the footer the same way the fetch callback does.
                handleMoreConversationLoaded();
                break;
            case 101:
                // Message 101 redraws the top bar buttons and rows after a profile settings
                // change.
                updateTopBarButtons();
                adapter.notifyDataSetChanged();
                break;
            case 102:
                scheduleRefreshAgain();
                break;
            case 104:
                dismissProgress();
                ToastUtil.showToastRes(2131823821);
                break;
            case 105:
                // Message 105 marks the open folder read, now and again 400 ms later, and zeroes
                // and refreshes its unread count. The top-level list has no folderId and skips
                // this. It is sent 1 s after initView and on each onStop.
                if (folderId != null) {
                    MessageManager.getInstance().markRead(folderId.getConversationLocalId());
                    MessageManager.getInstance().markReadDelayed(folderId.getConversationLocalId(), 400);
                    ConversationManager.getInstance().clearUnreadCount(folderId.getConversationLocalId());
                    ConversationManager.getInstance().refreshUnread(folderId.getConversationLocalId());
                }
                break;
            // Message 106 is queued 500 ms after each resume, replacing any copy still pending.
            case 106:
                queryMultiPcState();
                updateTodoEntrance(true);
                break;
            // Message 107 is the debounced refresh from scheduleRefresh; it re-queries devices and
            // re-decides the relax bar.
            case 107:
                queryMultiPcState();
                doUpdateRelaxView();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void hideFragment() {
        super.hideFragment();

        // Refreshes the advertise banner whenever the fragment is hidden, as showFragment does
        // when it is shown.
        if (advertiseView != null) {
            advertiseView.updateData(false);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Order matters: folderId must be read before createAdapter uses it, and mHandler and
        // pendingPreloadIds must exist before the later init steps post to or fill them.
        super.initData(context, attrs);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            folderId = bundle.getParcelable("extra_key_folder_id");
            Logger.d(TAG, "initData", "mFolderID", folderId);
        }

        adapter = createAdapter();

        ResourceUtil.getEventBus().register(this, EVENT_TOPICS);

        pendingPreloadIds = new HashSet<Long>();
        mHandler = new Handler(Looper.getMainLooper(), this);
        historyCallback = new PreloadHistoryCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registration failures are ignored; onDestroy wraps the unregister the same way.
        try {
            getActivity().registerReceiver(connectivityReceiver, filter);
        } catch (Throwable tt) {
        }

        // Sound loading and debug dumps wait until the main queue is idle; returning false removes
        // the handler after one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                try {
                    soundPlayer = new SoundPlayer(getActivity());
                    // The one sound loaded here is the one DragListener plays after a successful
                    // pull. soundPlayer stays null until this runs, and the player checks for null
                    // before playing.
                    soundPlayer.load(new int[]{2131755710});

                    ResourceUtil.debugInfo();
                    ConversationManager.getInstance().debugInfo();
                    ISetting.get().debugInfo();
                    InnerCustomerServiceManager.debugInfo();
                    Logger.d(TAG, "initData isCorpAllowOutFriend", IEnterpriseMgr.get().isCorpAllowOutFriend());
                } catch (Throwable tt) {
                    Logger.e(TAG, "initData queueIdle t", tt);
                }

                return false;
            }
        });

        refreshFinancialData();

        // Built last. initListView's idle handler attaches it to the list later, and only for the
        // top-level list.
        conversationActionMenu = new TipsPopup(getContext(), getDecorGroup(), 0L);
    }

    /**
     * Asks asynchronously whether the user is in the chat record range and redraws the top bar
     * buttons when the answer arrives. The answer itself is only logged, since updateTopBarButtons
     * reads the range again. Nothing is asked while the enterprise switch is off.
     */
    private void refreshFinancialData() {
        Logger.e(TAG, "refreshFinancialData isChatRecordSaveEnable", IEnterpriseMgr.get().isChatRecordSaveEnable());
        if (IEnterpriseMgr.get().isChatRecordSaveEnable()) {
            ILaunch.get().checkIsSelfInChatRecordRange(new Callback3<Boolean>() {
                @Override
                public void call(Boolean param) {
                    Boolean isInRange = param;
                    Logger.e(TAG, "checkIsSelfInFinancialRange", isInRange);
                    updateTopBarButtons();
                }
            });
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // Inflated with no parent; bindView and getDecorGroup look up views under this root.
        mRootView = inflater.inflate(2131493940, null);
        return mRootView;
    }

    /**
     * Chooses the top bar buttons by list kind. The top-level list gets search (16), plus (8) and
     * the state drawables. One folder kind gets the default style, addable folders get plus and
     * back (1), and persistent folders only back. It then reads connectivity once to seed
     * networkConnected and queues the banner refresh.
     */
    protected void initTopBarView() {
        getTopBar().setOnButtonClickedListener(this);
        if (ILaunch.get().instanceofWwMainActivity(getActivity())) {
            getTopBar().setStatusBarPadding();
        }
        if (folderId != null) {
            if (ConversationItem.isRtxFolder(folderId.getConversationType(),
                    folderId.getConversationRemoteId())) {
                getTopBar().setDefaultStyle("",
                        isTencentEnterprise() && IEnterpriseMgr.get().getTencentRTXSyncApp() != null);
            } else if (ConversationItem.isAddableFolder(folderId.getConversationType(),
                    folderId.getConversationRemoteId())) {
                getTopBar().setButton(8, 2131236410, 0);
                getTopBar().setButton(1, 2131236417, 0);
                getTopBar().showButtonRedPoint(8, false);
            } else if (ConversationItem.isPersistentFolder(folderId.getConversationType(),
                    folderId.getConversationRemoteId())) {
                getTopBar().setButton(1, 2131236417, 0);
            }
        } else {
            getTopBar().setButton(16, 2131236457, 0);
            getTopBar().setButton(8, 2131236410, 0);
            updateTopBarButtons();
        }

        getTopBar().setOnDoubleClickedListener(this);

        // Seeds networkConnected, so networkChangeRunnable reacts only to later changes.
        networkConnected = NetworkUtil.isNetworkConnected();
        updateTopBar(!networkConnected);
        // Button 4 only carries state drawables here; it is disabled and gets no left margin.
        getTopBar().setButtonEnabled(4, false);
        getTopBar().setButtonLeftMargin(4, 0);
        scheduleRefresh();
    }

    @Override
    public void initView() {
        // Runs the top bar, then the header banners, then the list, so the header views exist as
        // list headers before initListView sets the adapter and adds the footer.
        super.initView();

        initTopBarView();
        initHeaderViews();
        initListView();

        showFragmentContent(mShowContent);
        // The first mark-read of the open folder runs 1 s after the view is built.
        mHandler.sendEmptyMessageDelayed(105, 1000L);
        notificationListener = new WeworkNotificationListener();
        // One observer handles every registered code. 15 reloads the cache, refreshes the banners
        // and redraws the buttons. 24 runs any pending corpInfoRunnable once and re-reads the
        // default app. 112 and 113 switch the network check on and off, 34 refreshes the advertise
        // banner, and 101 refreshes the disaster notice.
        notificationObserver = new INotificationObserver() {
            @Override
            public void onObserve(int what, NotificationInfo info) {
                if (15 == what) {
                    Logger.d(TAG, "initView mProfileSettingNotificationObserver NOTIFICATION_PROFILE_SETTINGS_CHANGED");
                    refreshConversationCache();
                    scheduleRefresh();

                    mHandler.sendEmptyMessage(101);
                } else if (24 == what) {
                    Logger.w(TAG, "NOTIFICATION_CORPINFO_CHANGED", AccountInfo.getCorpId(), corpInfoRunnable);
                    if (corpInfoRunnable != null) {
                        corpInfoRunnable.run();
                        corpInfoRunnable = null;
                    }
                    refreshDefaultAppState();
                } else if (112 == what) {
                    Logger.d(TAG, "network need check: true");
                    // A check request while offline is ignored, because the no-network banner
                    // already covers that state.
                    if (!NetworkUtil.isNetworkConnected()) {
                        Logger.d(TAG, "isNetwork disConnected");
                        return;
                    }
                    networkCheckNeeded = true;
                    updateNetworkCheckView();
                } else if (113 == what) {
                    Logger.d(TAG, "network need check: false");
                    networkCheckNeeded = false;
                    updateNetworkCheckView();
                } else if (34 == what) {
                    if (advertiseView != null) {
                        advertiseView.updateData(false);
                    }
                } else if (101 == what) {
                    refreshDisasterNotice();
                }
            }
        };

        notificationListener.addObserver(15, notificationObserver);
        notificationListener.addObserver(24, notificationObserver);
        notificationListener.addObserver(34, notificationObserver);
        notificationListener.addObserver(101, notificationObserver);
        // Codes 112 and 113 are observed only when the system switch allows network checks;
        // onDestroy removes them under the same test.
        if (isNetworkCheckEnabled()) {
            CheckNetStatusService.getService().EnableCheckNetwork();
            notificationListener.addObserver(112, notificationObserver);
            notificationListener.addObserver(113, notificationObserver);
        }

        updateWorkStatusView();

        // The disaster notice starts hidden and appears only after notification 101.
        errorNoticeView.setVisibility(View.GONE);
    }

    /**
     * Picks the status icon from the current rest state; it is also called after the rest settings
     * screen returns OK.
     */
    private void updateWorkStatusView() {
        if (workStatusView == null) {
            return;
        }
        workStatusView.setVisibility(View.VISIBLE);
        if (isInRestMode()) {
            workStatusView.stopAndSetImageResource(2131236838);
        } else {
            workStatusView.stopAndSetImageResource(2131236839);
        }
    }

    /**
     * Request 100 is the old-style new chat selection, and 109 shows the returned result as a
     * toast. 1001 is the multi-terminal screen: devices are queried again only when the count
     * changed, for example from 2 before to 1 after. 1002 redraws the status icon, and 1003 opens
     * the conversation with the fixed remote id that handleLaunchIntent also uses. Any other
     * request goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            createConversationFromIntent(data);
        } else if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result_data");
                ToastUtil.showToastText("result:" + result);
            } else {
                ToastUtil.showToastText("resultCode:" + resultCode);
            }
        } else if (requestCode == 1001) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                int currentDevCount = data.getIntExtra("login_back_device_count", 0);
                Logger.d(TAG, "onActivityResult() REQUEST_CODE_MULTI_DEVICE_LIST:", currentDevCount, loginDeviceCount);
                if (currentDevCount != loginDeviceCount) {
                    queryMultiPcState();
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                updateWorkStatusView();
            }
        } else if (requestCode == 1003) {
            final ConversationItem item = ConversationManager.getInstance().getItemByRemoteId(5629499934219428L);
            if (item != null) {
                handleConvOpen(item, null, false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * While the menu is showing, the first press leaves edit mode, otherwise it tries to dismiss
     * the menu; in neither case does the screen close. Without the menu the superclass handles the
     * press.
     */
    @Override
    public void onBackKeyEvent() {
        if (conversationActionMenu != null && conversationActionMenu.isShow()) {
            if (conversationActionMenu.isEditable()) {
                conversationActionMenu.setEditable(false);
            } else if (!conversationActionMenu.dismiss(true)) {
                return;
            }
        } else {
            super.onBackKeyEvent();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the empty guide's row button is routed here, matched by its id.
        if (v.getId() == EmptyViewStub.ROW_BUTTON) {
            onEmptyViewButtonClicked();
        }
    }

    /**
     * Undoes the receiver, event-bus and notification registrations made in initData and initView
     * before the superclass tears down.
     */
    @Override
    public void onDestroy() {
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
            conversationActionMenu.clear();
        } catch (Throwable tt) {
        }
        ResourceUtil.getEventBus().unregister(EVENT_TOPICS, this);
        if (notificationListener != null) {
            notificationListener.removeObserver(15, notificationObserver);
            notificationListener.removeObserver(24, notificationObserver);
            notificationListener.removeObserver(34, notificationObserver);
            notificationListener.removeObserver(101, notificationObserver);
            if (isNetworkCheckEnabled()) {
                notificationListener.removeObserver(112, notificationObserver);
                notificationListener.removeObserver(113, notificationObserver);
            }
        }
        super.onDestroy();
    }

    /**
     * Ignores a tap less than 1 s after the last accepted one, so taps at 0 ms and 600 ms open
     * only once, and ignores taps while the action menu is showing. A row is either a conversation
     * or a ListItemType whose value 100 opens a new chat.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemClick", position, id);

        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000L) {
            return;
        }
        if (conversationActionMenu != null && conversationActionMenu.isShow()) {
            return;
        }

        mLastClickTime = System.currentTimeMillis();
        DebugFlags.lastItemClickTime = System.currentTimeMillis();

        final Object item = parent.getAdapter().getItem(position);
        if (item instanceof ConversationItem) {
            handleConvOpen((ConversationItem) item, null, false);
        } else if (item instanceof ListItemType && ((ListItemType) item).getTypeValue() == 100) {
            openNewConversation();
        }
    }

    /**
     * Treats the row id as the conversation id and builds an action sheet from getFilterTypes. The
     * sheet offers pin or unpin (1), mark or unmark (3, non-folder and non multi-corp items only,
     * when the manager allows it), hide (2), and two debug actions. It returns false when the item
     * is missing, the menu is already up or the filter is empty, which leaves the long press
     * unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int pos, final long convId) {
        Logger.d(TAG, "onItemLongClick", pos, convId);

        final ConversationItem conversationItem = ConversationManager.getInstance().getItemById(convId);
        if (conversationItem == null) {
            return false;
        }
        // A menu that exists but is hidden is cleared before the new sheet is built.
        if (conversationActionMenu != null) {
            if (conversationActionMenu.isShow()) {
                return false;
            } else {
                conversationActionMenu.clear();
            }
        }

        final ActionSheetBuilder actionMenuBuilder = new ActionSheetBuilder();
        // For the row with remote id 10049 (isMyOtherCorp), the pin state is kept both in the
        // separate stickied-gid setting and on the conversation.
        final boolean isMyOtherCorp = conversationItem.getRemoteId() == 10049L;
        final boolean isStickiedGid = ISetting.get().isStickiedGid();
        Logger.v(TAG, "isStickiedGid:" + isStickiedGid + ",isMyOtherCropItem:" + isMyOtherCorp);
        final Runnable topRunnable = new Runnable() {
            @Override
            public void run() {
                // Pinning needs the network; while offline it only shows a toast.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToastResDuration(2131824548, 1);
                    return;
                }
                ISetConversationTopCallback setStickyTopCallback = new ISetConversationTopCallback() {
                    @Override
                    public void onResult(int state, Conversation mConversation) {
                        // A successful pin queries the online devices again, which also refreshes
                        // the login tips and the top bar.
                        if (state == 0) {
                            queryMultiPcState();
                        }
                    }
                };
                // For that row, the new state is the inverse of the gid setting read at run time
                // and is written to both places; for example, a setting of false makes both true.
                // Other rows invert the item's own pinned state.
                if (isMyOtherCorp) {
                    boolean stickiedGidNow = ISetting.get().isStickiedGid();
                    Logger.v(TAG, "isStickiedGid:" + stickiedGidNow + ",set To:" + !stickiedGidNow);
                    ISetting.get().setStickiedGid(!stickiedGidNow);
                    ConversationManager.getInstance().setStickied(convId, !stickiedGidNow, setStickyTopCallback);
                } else {
                    ConversationManager.getInstance().setStickied(convId, !conversationItem.isStickied(), setStickyTopCallback);
                }
            }
        };

        final Set<Integer> items = ResourceUtil.toHashSet(getFilterTypes());
        if (items.contains(1)) {
            if (isMyOtherCorp) {
                // The label follows the gid setting for that row and the item's pinned state for
                // the others, as they were when the sheet was built.
                actionMenuBuilder.addItem(ResourceUtil.getString(isStickiedGid ? 2131824476 : 2131824474), topRunnable);
            } else {
                actionMenuBuilder.addItem(ResourceUtil.getString(
                        conversationItem.isStickied() ? 2131824476 : 2131824473), topRunnable);
            }
        }

        if (ConversationManager.canShowMarkAction() && items.contains(3) && !conversationItem.isFolder() && !conversationItem.isMultiCorpNotification()) {
            actionMenuBuilder.addItem(
                    ResourceUtil.getString(conversationItem.isMarked() ? 2131824480 : 2131824479),
                    new Runnable() {
                        @Override
                        public void run() {
                            ConversationManager.getInstance().setMarked(
                                    conversationItem.getConversation(), !conversationItem.isMarked(), new ICreateConversationCallback() {
                                        @Override
                                        public void onResult(int statusCode, Conversation mConversation) {
                                            // A failure shows a toast and a success reloads every
                                            // row; the result is passed to reportMarkResult either
                                            // way.
                                            if (statusCode != 0) {
                                                ToastUtil.showToastRes(2131829638);
                                            } else {
                                                adapter.refreshAll();
                                            }

                                            reportMarkResult(statusCode, mConversation);
                                        }
                                    });
                        }
                    });
        }

        if (items.contains(2)) {
            actionMenuBuilder.addItem(ResourceUtil.getString(2131824472),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Hiding also needs the network and shows a toast while offline.
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.showToastResDuration(2131824463, 1);
                                return;
                            }

                            ConversationManager.getInstance().hideConversation(
                                    convId, new IHideConversationCallback() {
                                        @Override
                                        public void onResult(int state, Conversation mConversation) {
                                            // After a successful hide, a pinned row is also
                                            // unpinned, and for isMyOtherCorp the gid setting is
                                            // cleared as well.
                                            if (state == 0) {
                                                if (conversationItem.isStickied()) {
                                                    ConversationManager.getInstance().setStickied(convId, false, null);
                                                }

                                                if (isMyOtherCorp && ISetting.get().isStickiedGid()) {
                                                    ISetting.get().setStickiedGid(false);
                                                }
                                            }
                                        }
                                    });
                        }
                    });
        }

        // Debug actions appear only when the debug menu flag is on: one shows the item's details
        // and receipt flag, the other reloads the conversation and then its messages.
        if (FeatureFlags.debugMenuEnabled) {
            actionMenuBuilder.addItem(ResourceUtil.getString(2131825215),
                    new Runnable() {
                        @Override
                        public void run() {
                            ISetting.get().startDebugInfoActivity(
                                    getContext(),
                                    getClass().getSimpleName() + StringUtil.separator()
                                            + conversationItem.toString() + StringUtil.separator()
                                            + "FLAG_MASK_RECEIPT_IS_SET:" + ResourceUtil.hasFlag(conversationItem.getFlags(), 131072L));
                        }
                    });
            actionMenuBuilder.addItem(ResourceUtil.getString(2131825302),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Reloads the conversation by id, then reloads its messages if the
                            // item is still cached when the callback arrives.
                            ConversationManager.getInstance().loadConversationById(new ConversationID(convId),
                                    new IConversationListCallback() {
                                        @Override
                                        public void onResult(int statusCode, Conversation[] conversations) {
                                            final ConversationItem convItem = ConversationManager.getInstance().getItemById(convId);
                                            if (convItem != null) {
                                                convItem.reloadMessages();
                                            }
                                        }
                                    });
                        }
                    });
        }

        // With an empty filter the sheet is not shown and the long press is left unconsumed;
        // otherwise the dialog runs the tapped entry by its index.
        boolean bAttach = true;
        if (!ResourceUtil.isEmpty(getFilterTypes())) {
            DialogUtil.showDialog(getContext(), null, actionMenuBuilder.build(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            actionMenuBuilder.performItem(which);
                        }
                    });
        } else {
            bAttach = false;
        }

        return bAttach;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Over-scrolling in direction 2 starts loading more conversations; loadMoreConversation
        // drops repeated calls while a load is pending.
        if (2 == listView.getScrollDirection()) {
            loadMoreConversation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu is hidden temporarily instead of being dismissed.
        if (conversationActionMenu != null && conversationActionMenu.isShow()) {
            conversationActionMenu.hideTemporarily();
        }
    }

    @Override
    public void onResume() {
        // Re-reads the debug docker id, the sync state, the current conversation (restarting its
        // preload) and the default app state, then refreshes the banners. The device query is
        // queued 500 ms later, replacing any copy still pending.
        super.onResume();

        refreshDebugDockerView2();
        ConversationManager.getInstance().refreshSyncState();

        setCurrentConversation(ConversationManager.getInstance().getCurrentConversationId());
        refreshDefaultAppState();

        // In go-home no-disturb mode, an extra debounced refresh is queued through message 102.
        if (ISetting.get().isGoHomeNoDisturbMode()) {
            mHandler.sendEmptyMessage(102);
        }

        if (advertiseView != null) {
            advertiseView.updateData(false);
        }
        updateSyncGuideVisibility();
        IPstn.get().reportOnce();

        mHandler.removeMessages(106);
        mHandler.sendEmptyMessageDelayed(106, 500L);

        dragLayout.setEnableDrag(isDragEnabled());
        refreshAppManager();

        // While a sync is reported (the first value of the pair is true), the title is redrawn to
        // show the sync state.
        if (ConversationManager.getInstance().getSyncState().first) {
            updateTopBar(!networkConnected);
        }
    }

    /**
     * Tells the drag layout whether the list sits at its very top, because only then may a pull
     * move the status view. The first row visible with its top at or below 0, or no child yet,
     * counts as the top; a first row scrolled up by even 1 px does not.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            final View v = view.getChildAt(0);
            if (v != null) {
                if (v.getTop() < 0) {
                    dragLayout.setIsChild2ScrollTop(false);
                } else {
                    dragLayout.setIsChild2ScrollTop(true);
                }
            } else {
                dragLayout.setIsChild2ScrollTop(true);
            }
        } else {
            dragLayout.setIsChild2ScrollTop(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Visible ids are gathered and preloaded only when scrolling comes to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            collectVisibleItemIds();
            preloadHistoryMessage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the activity's intent on every start. handleLaunchIntent removes its extras
        // afterwards, so a later start does not repeat the actions.
        handleLaunchIntent(getActivity().getIntent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the open folder read as the screen goes away.
        mHandler.sendEmptyMessage(105);
    }

    /**
     * Dispatch for event-bus topics. The network-check progress branches post their view changes
     * through ThreadUtil instead of touching the views directly.
     */
    @Override
    public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object obj) {
        if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            switch (msgCode) {
                // On a list update: reload the rows, re-evaluate the empty guide and folder
                // closing, redraw the title, queue the banner refresh, and check connectivity
                // again 1 s later.
                case 100:
                    Logger.d(TAG, "onTPFEvent", "EVENT_MESSAGE_CODE_CONVERSATION_LIST_UPDATA");
                    updateData();
                    updateEmptyGuideView();
                    finishIfEmpty();

                    updateTopBar(!networkConnected);
                    scheduleRefresh();
                    mHandler.removeCallbacks(networkChangeRunnable);
                    mHandler.postDelayed(networkChangeRunnable, 1000L);
                    break;
                // Code 120 rebuilds the plus dropdown with its dot and sets the to-do entrance
                // from the calendar or to-do switch.
                case 120:
                    updateData();
                    showDropdownMenu(true);
                    updateTodoEntrance(ISetting.get().calendarEnabled() ? ISetting.get().getCalendarEntranceShow()
                            : ISetting.get().getToDoEntranceShow());
                    break;
                case 108:
                    scrollToFirstUnread();
                    break;
                default:
                    break;
            }
        } else if (topic.equals("CHECK_NETWORK_FAKE_PROGRESS")) {
            // Code 4112 carries the progress in arg1. At 100 the final text is posted after the
            // progress text, so it is the one that stays.
            if (msgCode == 4112) {
                checkProgress = arg1;
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        networkCheckView.setText(ResourceUtil.getString(2131830586, String.valueOf(checkProgress)));
                    }
                });
                if (100 == checkProgress) {
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            networkCheckView.setText(ResourceUtil.getString(2131834023));
                        }
                    });
                }
            } else if (msgCode == 4113) {
                // Code 4113 with arg1 0 is a normal result and hides the banner; other results
                // leave it up.
                if (arg1 == 0) {
                    Logger.d(TAG, "netwrok check result : normal, hide bar");
                    networkCheckNeeded = false;
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            updateNetworkCheckView();
                        }
                    });
                }
            }
        } else if (TextUtils.equals(topic, "topic_network_change")) {
            switch (msgCode) {
                // Both network codes delay the connectivity check by 1 s, replacing any pending
                // check; code 1 also re-enables the download path helper.
                case 1: {
                    DownloadPathUtil.getInstance().setEnabled(true);
                    mHandler.removeCallbacks(networkChangeRunnable);
                    mHandler.postDelayed(networkChangeRunnable, 1000L);

                    break;
                }
                case 2: {
                    mHandler.removeCallbacks(networkChangeRunnable);
                    mHandler.postDelayed(networkChangeRunnable, 1000L);
                    break;
                }
            }
        } else if (TextUtils.equals(topic, "wework.login.event")) {
            switch (msgCode) {
                // Codes 4 and 5 query the online devices again.
                case 4:
                case 5:
                    queryMultiPcState();
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(topic, "wework.msg.event")) {
            switch (msgCode) {
                // Codes 19 to 21 refresh the to-do entrance, and in relax mode the rows as well.
                case 19:
                case 20:
                case 21:
                    updateTodoEntrance(true);

                    if (IRelaxMode.get().isRelaxModeEnabled()) {
                        adapter.refreshAll();
                    }
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals("event_topic_conversation_updata", topic)) {
            switch (msgCode) {
                case 103:
                    adapter.refreshAll();
                    break;
                // Code 124 redraws the login tips only for conversations that affect them.
                case 124:
                    if (obj instanceof Conversation) {
                        ConversationID conversationID = ConversationID.obtainFromConversationModel((Conversation) obj);
                        if (ConversationItem.affectsLoginTips(conversationID.getConversationType(), conversationID.getConversationRemoteId())) {
                            updateLoginTipsView();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals("event_topic_user_status_changed", topic)) {
            if (msgCode == 102) {
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("event_topic_app_manager_update", topic)) {
            if (msgCode == 104) {
                refreshAppManager();
            }
        } else if (TextUtils.equals("tpf_error_notice_time_out", topic)) {
            // A timeout closes the last shown disaster notice by its position; when none has been
            // shown, nothing happens.
            if (disasterNotice != null) {
                SettingManager.getInstance().CloseDisasterNoticeByPostion(disasterNotice.position);
                errorNoticeView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(topic, "event_topic_conversaton_sync_state_changed")) {
            if (msgCode == 123) {
                updateTopBar(!networkConnected);
            }
        } else if ("TOPIC_ENTERPRISE_EXIT".equals(topic)) {
            checkRemoveMyOtherEnterprise();
        } else if (FeatureFlags.isDebugFeatureOn() && TextUtils.equals(topic, FeatureFlags.rotateTopic.key())) {
            if (getTopBar() != null) {
                getTopBar().setBackgroundResource(2131101710);
                ToastUtil.showErrorToast("conversation cache error!!!");
            }
        } else if ("EVENT_ROTATEH_END".equals(topic)) {
            // Code 101 stores and runs a runnable that re-checks the chat record range, then falls
            // through into 100 with no break, so both codes refresh the rows and drop the queued
            // preloads. The stored runnable runs once more when notification 24 arrives.
            switch (msgCode) {
                case 101:
                    corpInfoRunnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshFinancialData();
                        }
                    };
                    corpInfoRunnable.run();
                case 100:
                    adapter.refreshAll();
                    if (null != pendingPreloadIds) {
                        pendingPreloadIds.clear();
                    }
                    Logger.d(TAG, "onTPFEvent setLockUpdate true", hashCode());
                    break;
            }

        }
    }

    @Override
    public void onTopBarDoubleClicked() {
        // Double-tapping the top bar scrolls to the first position over 200 ms.
        listView.smoothScrollToPositionFromTop(0, 0, 200);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 closes the screen, 16 opens global search and 8 opens the plus menu; other ids
        // are ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 16:
                SS.reportEvent(78502164, "Entrance_Conversation", 1);
                openGlobalSearch();
                break;
            case 8:
                SS.reportEvent(78502618, "access_plus_tab", 1);
                SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_MESSAGE_PLUS, 1);
                onPlusMenuClicked(view);
                break;
            default:
                break;
        }
    }

    /**
     * For the top-level list, the title is a base string plus a suffix: the offline suffix; or,
     * during sync states 3 or 4, a sync text that replaces the whole title; or an unread count
     * capped at 99 with a marker, so 250 unread shows 99 followed by the marker string. A folder
     * shows its own name.
     */
    protected void updateTopBar(boolean networkDisconnected) {
        if (getTopBar() == null) {
            return;
        }

        StringBuffer result = new StringBuffer();
        ConversationItem conversationItem = getCurrentConversation();
        if (conversationItem == null) {
            result.append(ResourceUtil.getString(2131829747));
            if (networkDisconnected) {
                result.append(ResourceUtil.getString(2131830591));
            } else if (ConversationManager.getInstance().getSyncState().first
                    && 3 == ConversationManager.getInstance().getSyncState().second.intValue()) {
                result.replace(0, result.length(), ResourceUtil.getString(2131823808));
            } else if (ConversationManager.getInstance().getSyncState().first
                    && 4 == ConversationManager.getInstance().getSyncState().second.intValue()) {
                result.replace(0, result.length(), ResourceUtil.getString(2131824027));
            } else {
                int curUnreadMsgCount = ConversationManager.getInstance().getUnreadMsgCount();
                // No unread messages means the title stays as the bare base string.
                if (curUnreadMsgCount > 0) {
                    String chatTitleUnreadCountText = null;
                    if (curUnreadMsgCount > 99) {
                        chatTitleUnreadCountText = String.valueOf(99) + ResourceUtil.getString(2131829768);
                    } else {
                        chatTitleUnreadCountText = String.valueOf(curUnreadMsgCount);
                    }
                    result.append(String.format(ResourceUtil.getString(2131830042), chatTitleUnreadCountText));
                }
            }
        } else {
            result.append(conversationItem.getName());
        }

        getTopBar().setButton(2, 0, result.toString());

        // The encryption drawable is added only when a profile exists and encryption is enabled.
        if (MK.service(IAccount.class).isProfileExist() && EncryptConfig.IsEncryptEnable()) {
            getTopBar().setButtonExtraDrawable(2, 2131234371, false);
        }
    }

    @Override
    public void showFragment() {
        super.showFragment();

        // Each time the fragment is shown, the advertise banner is refreshed.
        if (advertiseView != null) {
            advertiseView.updateData(false);
        }
    }

    @Override
    public void showFragmentContent(boolean bShow) {
        super.showFragmentContent(bShow);
        Logger.i(TAG, "showFragmentContent");

        if (listView == null) {
            return;
        }
    }

    @Override
    public void updateData() {
        // Reloads every row after the superclass update; list events, initListView and relax mode
        // all call it.
        super.updateData();
        adapter.refreshAll();
    }

    /**
     * While masked, the empty guide is hidden and conversation rows are made invisible but keep
     * their space; unmasking re-evaluates the empty guide and shows the rows again. Only rows
     * attached to the list at that moment are touched.
     */
    public void setMaskVisible(boolean bVisible) {
        if (bVisible) {
            ViewUtils.hide(emptyView);
            updateDragLayoutHeight();
            for (int i = 0; i < listView.getChildCount(); ++i) {
                final View v = listView.getChildAt(i);
                if (v instanceof ConversationListBaseItemView) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            updateEmptyGuideView();
            for (int i = 0; i < listView.getChildCount(); ++i) {
                final View v = listView.getChildAt(i);
                if (v instanceof ConversationListBaseItemView) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * When the row with remote id 10049 exists and the gid setting says pinned but the row is not,
     * the row is pinned so both agree. It runs once from the list's idle handler.
     */
    private void checkSetOtherCorpSticked() {
        Logger.d(TAG, "checkSetOtherCorpSticked");
        ConversationItem otherCorp = ConversationManager.getInstance().getItemByType(3, 10049L, 0L);
        if (otherCorp != null && ISetting.get().isStickiedGid() && !otherCorp.isStickied()) {
            Logger.d(TAG, "checkSetOtherCorpSticked,检查到我的其他企业会话，已经gid置顶而没有普通置顶，进行普通置顶");
            ConversationManager.getInstance().setStickied(otherCorp.getId(), true, null);
        }
    }

    /**
     * Removes the row with remote id 10049 when the enterprise list queried with 5 is empty, or
     * holds a single entry whose corp id matches the current one.
     */
    private void checkRemoveMyOtherEnterprise() {
        ConversationItem otherCorp = ConversationManager.getInstance().getItemByType(3, 10049L, 0L);
        Logger.d(TAG, "checkRemoveMyOtherEnterprise,checkRemoveMyOtherEnterprise,conversationItem=" + otherCorp);
        if (otherCorp != null) {
            ArrayList<?> myEnterpriseList = IAccount.get().getMyEnterpriseList(5);
            int size = myEnterpriseList == null ? 0 : myEnterpriseList.size();
            Logger.d(TAG, "checkRemoveMyOtherEnterprise,myEnterpriseList.size=" + size);
            if (size == 0) {
                Logger.d(TAG, "checkRemoveMyOtherEnterprise,removeConversation");
                ConversationManager.getInstance().removeConversation(otherCorp.getId());
            } else if (size == 1) {
                EnterpriseEntity enterprise = (EnterpriseEntity) myEnterpriseList.get(0);
                if (enterprise != null && enterprise.getCorpId() == IAccount.get().getCorpId()) {
                    Logger.d(TAG, "checkRemoveMyOtherEnterprise,removeConversation");
                    ConversationManager.getInstance().removeConversation(otherCorp.getId());
                }
            }
        }
    }

    /**
     * Creates the menu when none exists or when showDot asks for it, then builds the item list; if
     * the list size differs from the menu's count, the menu is created again before setData. Item
     * ids drive the click switch: 0 new chat, 1 or 6 invite, 2 call log, 3 scan, 4 rest toggle, 5
     * desktop entry, 7 add friend.
     */
    private void showDropdownMenu(boolean showDot) {

        boolean showNumberInRedEnvelope = IRedenvelope.get().IsAddMemSpecailForRedEnvInvite();
        if (mDropdownMenu == null || showDot) {
            mDropdownMenu = new DropdownMenu(getActivity());
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Logger.i(TAG, "onItemClick", position, id);
                    switch ((int) id) {
                        case 0:
                            markNewChatHintRead();
                            openNewConversation();
                            break;
                        case 1:
                        case 6:
                            if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                                inviteSpecial();
                            } else {
                                showEnterpriseInvite();
                            }

                            break;
                        case 2:
                            openPstnCallLog();
                            break;
                        case 3:
                            startScan();
                            break;
                        case 4:
                            toggleRestMode();
                            break;
                        case 5:
                            openDesktopEntry();
                            break;

                        case 7:
                            ConfigFactory.clearAddFromWechatShown(IAccount.get().getGid());
                            openAddFriendMenu();
                            break;

                    }
                }
            });
        }

        List<DropdownMenuItem> list = new ArrayList<DropdownMenuItem>();
        // The first item is always id 0 (new chat); its flag argument comes from
        // checkAddFromWechatEntry, which also marks the entry as shown in some cases.
        list.add(new DropdownMenuItem(2131232301,
                ResourceUtil.getString(2131824492), 0, 0, checkAddFromWechatEntry(), null));
        // Item 7 is added when the add entry is supported, and its dot shows when
        // markAddFromWechatShown returns true. Otherwise the invite item 6 is added only when the
        // current-enterprise check is false, labelled for admins when the red envelope rule is on.
        if (VideoDownloader.isSupportAddFromWechatEntry()) {
            boolean showDotNew = ConfigFactory.markAddFromWechatShown(IAccount.get().getGid());
            list.add(new DropdownMenuItem(2131232308,
                    ResourceUtil.getString(2131824403), 7, showDotNew ? 2131235691 : 0, null));
        } else if (!IEnterpriseMgr.get().isCurrentEnterpriseTencent()) {
            list.add(new DropdownMenuItem(2131232207,
                    showNumberInRedEnvelope
                            && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() ?
                            ResourceUtil.getString(2131824321) : ResourceUtil.getString(2131824486), 6));
        }
        list.add(new DropdownMenuItem(2131232297,
                ResourceUtil.getString(2131824490), 3));
        // The rest toggle (4) appears only in the old status model without relax mode;
        // isRestingNow records which of its two labels was used.
        if (!IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5() && !IRelaxMode.get().isRelaxModeEnabled()) {

            if (isInRestMode()) {
                list.add(new DropdownMenuItem(2131232307,
                        ResourceUtil.getString(2131824493), 4));
                isRestingNow = true;
            } else {
                list.add(new DropdownMenuItem(2131232248,
                        ResourceUtil.getString(2131824489), 4));
                isRestingNow = false;
            }
        }
        // A changed item count, for example 4 items against a menu built with 3, forces a fresh
        // menu before setData.
        if (mDropdownMenu == null || ResourceUtil.sizeOf(list) != mDropdownMenu.getDataCount()) {
            boolean menuWasNull = null == mDropdownMenu;
            Logger.d(TAG, "null == mDropdownMenu", menuWasNull, "list size", ResourceUtil.sizeOf(list));
            mDropdownMenu = new DropdownMenu(getActivity());
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Logger.i(TAG, "onItemClick", position, id);
                    switch ((int) id) {
                        case 0:
                            markNewChatHintRead();
                            openNewConversation();
                            break;
                        case 1:
                        case 6:
                            if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                                inviteSpecial();
                            } else {
                                showEnterpriseInvite();
                            }
                            break;
                        case 2:
                            openPstnCallLog();
                            break;
                        case 3:
                            startScan();
                            break;
                        case 4:
                            toggleRestMode();
                            break;
                        case 5:
                            openDesktopEntry();
                            break;
                        case 7:
                            ConfigFactory.clearAddFromWechatShown(IAccount.get().getGid());
                            openAddFriendMenu();
                            break;
                    }
                }
            });
        }
        mDropdownMenu.setData(list);
    }

    /**
     * Three paths: the enterprise sync app when isTencentEnterprise holds, the create-conversation
     * selector when the current conversation supports it, or the dropdown. The red envelope
     * remaining quota is refreshed after any of them.
     */
    private void onPlusMenuClicked(View anchorView) {
        if (isTencentEnterprise()) {
            openRtxSyncApp();
        } else if (getCurrentConversation() != null && getCurrentConversation().supportsCreateConversation()) {
            openCreateConvSelect();
        } else {
            if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                SS.reportCount(EmCountReportItem.VERIFIED_MESSAGE_PLUS, 1);
            } else {
                SS.reportCount(EmCountReportItem.UNVERIFIED_MESSAGE_PLUS, 1);
            }

            // The dot shows when the ad flag is set, or when the per-gid count equals 1. A
            // positive count is then raised to 2, so a dot caused by a count of 1 appears only
            // once.
            boolean showDot = VideoDownloader.sAdShown == null ? ConfigFactory.getCountByGid(IAccount.get().getGid()) == 1 : true;
            showDropdownMenu(showDot);
            if (ConfigFactory.getCountByGid(IAccount.get().getGid()) > 0) {
                ConfigFactory.setCountByGid(2, IAccount.get().getGid());
            }

            mDropdownMenu.showAsDropDown(anchorView);
        }

        updateRedEnvelopeCorpRemain();
    }

    /**
     * Handles three one-shot extras: add members to a conversation, create a conversation from a
     * selection carried in the intent, and open a URL after opening the conversation with the
     * fixed remote id. The extras are then removed and the intent set back on the activity, so a
     * later onStart sees none of them.
     */
    private void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final boolean createConversation
                = intent.getBooleanExtra(
                "extra_key_create_conversation", false);

        final ConversationID addMemberId = intent.getParcelableExtra(
                "extra_key_conv_addmember");

        final String openWeoaUrl = intent.getStringExtra(
                "extra_key_open_weoa_url");

        // Adding members needs the conversation to be cached; an unknown id is skipped without a
        // message.
        if (addMemberId != null) {
            final ConversationItem convItem = ConversationManager.getInstance().getItem(addMemberId);
            if (convItem != null) {
                ConversationManager.getInstance().showSelectDialog(getActivity(),
                        convItem,
                        1001,
                        new SelectFactoryConstant.SelectCallback() {
                            @Override
                            public boolean onSelectResult(Activity activity, boolean isBackKey, boolean hasSelectFromTabs, IContactItem[] resultList) {
                                ConversationManager.getInstance().addMembers(getActivity(), resultList);
                                return false;
                            }
                        });
            }
        }

        if (createConversation) {
            createConversationFromIntent(intent);
        }

        // The URL is prefetched at once. If the conversation is not cached, it is fetched, cached
        // and opened in the callback; in both cases the URL opens 50 ms after the conversation
        // step, even when the fetch returned nothing.
        if (!TextUtils.isEmpty(openWeoaUrl)) {
            final ConversationItem weoaItem = ConversationManager.getInstance().getItemByRemoteId(5629499934219428L);
            JsWebLauncher.prefetch(ResourceUtil.appContext, "", openWeoaUrl);
            final Runnable openWeoaRunnable = new Runnable() {
                @Override
                public void run() {
                    JsWebLauncher.launch(ResourceUtil.appContext, "", openWeoaUrl, 0, true);
                }
            };
            if (weoaItem == null) {
                ConversationManager.getInstance()
                        .fetchConversationByKey(new ConversationID(6, 5629499934219428L),
                                new ICreateConversationCallback() {
                                    @Override
                                    public void onResult(int statusCode, Conversation mConversation) {
                                        if (mConversation != null) {
                                            ConversationManager.getInstance().updateConversationCache(new Conversation[]{mConversation});
                                            final ConversationItem conversationItem = ConversationManager.getInstance().getItemByConversation(mConversation);
                                            if (conversationItem != null) {
                                                handleConvOpen(conversationItem, null, false);
                                            }
                                        }
                                        ThreadUtil.postDelayed(openWeoaRunnable, 50L);
                                    }
                                });
            } else {
                handleConvOpen(weoaItem, null, false);
                ThreadUtil.postDelayed(openWeoaRunnable, 50L);
            }
        }

        intent.removeExtra("extra_key_create_conversation");
        intent.removeExtra("extra_key_conv_addmember");
        intent.removeExtra("extra_key_open_weoa_url");

        getActivity().setIntent(intent);
    }

    private void openRelaxToDoList() {
        ToDoListParam todoListParam = new ToDoListParam(1);
        // Opens the relax to-do list with parameter value 1.
        startActivity(IEnterprise.get().obtainIntent_RelaxModeToDoListActivity(getActivity(), todoListParam));
    }

    /**
     * Finds the next unread row from the current position, sends a bubble or no-bubble event for
     * it, and jumps there. List positions include headers and adapter positions do not, so the
     * header count converts between them.
     */
    private void scrollToFirstUnread() {
        int firstVisibleItem = getFirstVisiblePosition();
        int selection = adapter.findFirstUnreadPosition(firstVisibleItem - listView.getHeaderViewsCount(), hasUnreadMessages());
        int nextVisibleItem = listView.getHeaderViewsCount() + selection;
        Logger.d(TAG, "onTPFEvent", "EVENT_MSGCODE_CONVERSATION_LIST_SCROLL_TO_FIRST_UNREAD_POSTION", "firstVisiblePosition", firstVisibleItem, "nextDataPosition", selection, "nextVisiblePosition", nextVisibleItem);

        final Object item = adapter.getItem(selection);
        if (item instanceof ConversationItem) {
            final int bubbleState = ((ConversationItem) item).getBubbleState();
            if (bubbleState > 0) {
                SS.reportEvent(78502982, "double_click_message_tap_bubble", 1);
            } else if (bubbleState < 0) {
                SS.reportEvent(78502982, "double_click_message_tap_no_bubble", 1);
            }
        }

        // Clamped so the jump never targets a negative position.
        nextVisibleItem = Math.max(nextVisibleItem, 0);
        int margintop = 0;
        // When jumping from below the headers to the first data row, the header container's height
        // becomes the top offset. For example, with 2 headers and selection 0 the target is
        // position 2, placed that many pixels down.
        if (headerContainer != null && firstVisibleItem >= listView.getHeaderViewsCount()
                && nextVisibleItem - listView.getHeaderViewsCount() < 1) {
            margintop = headerContainer.getMeasuredHeight();
        }

        listView.setSelectionFromTop(nextVisibleItem, margintop);
    }

    /**
     * Multi-selects up to 2000 contacts, converts them to users and starts a chat under the same
     * 20 s progress timeout; the error check receives the users together with the status code.
     */
    private void openCreateConvSelect() {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectType = 128;
        params.multiSelect = true;
        params.title = ResourceUtil.getString(2131824352);
        params.selectMode = 64;
        params.maxSelectCount = 2000;
        startActivity(ISelectFactory.get().obtainIntent(getActivity(), params, new SelectFactoryConstant.SelectCallback() {

            @Override
            public void onSelectReulst(Activity activity, boolean bBackPressed, IContactItem[] selectedUsers) {
                if (bBackPressed) {
                    return;
                }

                if (selectedUsers != null && selectedUsers.length > 0) {
                    ArrayList<?> res = IContact.get().toArray_ContactItem(selectedUsers, ContactConverters.CONTACT_ITEM_TO_USER);
                    Logger.d(TAG, "create conv, coun:", res.size());

                    showProgress(ResourceUtil.getString(2131824469));
                    mHandler.sendEmptyMessageDelayed(104, 20000L);

                    final User[] users = new User[res.size()];
                    res.toArray(users);

                    MessageListActivity.startActivityByUsers(users, new ConversationCallback() {
                        @Override
                        public void onResult(int statusCode, String message) {
                            mHandler.removeMessages(104);
                            dismissProgress();

                            ConversationManager.checkConversationErrorCode(
                                    getActivity(), statusCode, message, new Object[]{true, users});
                        }
                    }, 1);
                }
            }

        }));
    }

    private void startScan() {
        SS.reportCount(EmCountReportItem.PLUS_SCAN, 1);
        SS.reportCount(EmCountReportItem.CLICK_SCAN_QR_CODE, 1);

        // Returns without scanning when checkVoip(true) answers true.
        if (IVoip.get().checkVoip(true)) {
            return;
        }
        LoginScannerActivity_Params params = new LoginScannerActivity_Params();
        params.fromPage = 1;
        params.title = ResourceUtil.getString(2131827460);
        startActivity(MK.service(IAccount.class).obtainIntent_LoginScannerActivity(getActivity(), params));
    }

    /**
     * Raises the per-gid count to 1 only while it is below 2, so a count already at 2 is never
     * lowered.
     */
    private void markNewChatHintRead() {
        if (ConfigFactory.getCountByGid(IAccount.get().getGid()) < 2) {
            ConfigFactory.setCountByGid(1, IAccount.get().getGid());
        }
    }

    /**
     * Marks the entry as shown when the count is below 1 and the entry is supported, but only when
     * canShowWechatInvitation passes. It returns false, and that value becomes the first dropdown
     * item's flag.
     */
    private boolean checkAddFromWechatEntry() {
        if (canShowWechatInvitation()) {
            if (ConfigFactory.getCountByGid(IAccount.get().getGid()) < 1 && VideoDownloader.isSupportAddFromWechatEntry()) {
                ConfigFactory.markAddFromWechatShown(IAccount.get().getGid());
            }
        }
        return false;
    }

    private void inviteSpecial() {
        IRedenvelope.get().inviteSpecial(this, getActivity(), true, 7);
    }

    /**
     * Two selectors exist. The older one opens through openNewConversationSelect with request code
     * 100, and its result returns through onActivityResult. When the new tab UI or the debug flag
     * is on, the group chat selector opens instead and its result goes to selectCallback.
     */
    private void openNewConversation() {

        if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
            SS.reportCount(EmCountReportItem.VERIFIED_MESSAGE_PLUS_NEWCHATS, 1);
        } else {
            SS.reportCount(EmCountReportItem.UNVERIFIED_MESSAGE_PLUS_NEWCHATS, 1);
        }

        final boolean enableCustomerServiceMode = InnerCustomerServiceManager.getInstance().isCustomerServiceModeEnabled();

        final boolean newSelectContactTabSelectUiMode = IAccount.get().isNewSelectContactTabSelectUiMode();
        Logger.d(TAG, "openNewConversation()", newSelectContactTabSelectUiMode);

        if (!newSelectContactTabSelectUiMode
                && !DebugFlags.enableNewChat) {
            if (canShowWechatInvitation()) {
                SS.ChatReporter.report("gurl_inner_invite_wechat_show");
            }

            SS.ChatReporter.report("oldstartchat_open");

            // showExternal only chooses which event name is sent; it does not change the selector.
            boolean showExternal = CustomerServiceToolService.getService().GetMyCustomerStat() != 2;
            if (IEnterpriseMgr.get().isShowOutFriend(VideoDownloader.isWechatGroupSupported())) {
                if (showExternal) {
                    SS.ChatReporter.report("oldstartchat_open_showexternal");
                } else {
                    SS.ChatReporter.report("oldstartchat_open_showmyclient");
                }
            }


            ISelectFactory.get().openNewConversationSelect(this, 100,
                    canShowWechatInvitation(), enableCustomerServiceMode);
        } else {
            // The new selector refuses to open while offline and shows a dialog instead.
            if (ILaunch.get().isOffline()) {
                DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(2131830689), ResourceUtil.getString(2131823994), null);
                return;
            }

            SS.ChatReporter.report("newchat_open_choosepage");
            GroupChatSelectActivity_UiParam uiParam = new GroupChatSelectActivity_UiParam();
            uiParam.mergeWechatFriend = IContactManager.get().isMergeWechatFriendToCorpSupported();
            uiParam.showGroupEntry = true;
            uiParam.showDepartmentEntry = true;
            uiParam.showExternalEntry = true;
            startActivity(IContact.get().obtainIntent_GroupChatSelectActivity(getActivity(), uiParam, selectCallback));
        }
    }

    /**
     * Logs the three flags it depends on and returns false.
     */
    private boolean canShowWechatInvitation() {
        Logger.d(TAG, "canShowWechatInvitationEntry()", ICustomerService.get().enableGroupManagement(), ConversationManager.isOpenWxRoomInvite(), IEnterpriseMgr.get().isOpenWxRoomInvite());
        return false;
    }

    /**
     * Does nothing without a current enterprise entity. Dialog type 11 is used whenever red
     * envelope quota remains; otherwise 5 when outside friends are allowed, and 2 when they are
     * not.
     */
    private void showEnterpriseInvite() {
        EnterpriseEntity enterPriseContact = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (enterPriseContact == null) {
            return;
        }

        boolean showNumberInRedEnvelope = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0 ? true : false;
        SS.reportCount(EmCountReportItem.ITIL_RED_ENVELOPE_PLUE_INVITE_CLICK, 1);

        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            IEnterpriseMgr.get().clearShowAddFriendRedPoint();
            SS.reportEvent(78502730, "invite_fromAdd_real_weixin", 1);
            IEnterpriseMgr.get().showInviteDialog(enterPriseContact, getActivity(),
                    showNumberInRedEnvelope ? 11 : 5,
                    7);
        } else {
            IEnterpriseMgr.get().showInviteDialog(enterPriseContact, getActivity(),
                    showNumberInRedEnvelope ? 11 : 2,
                    7);
        }
    }

    private void openPstnCallLog() {
        SS.reportCount(EmCountReportItem.PSTN_BOTH_ENTRANCE_MAINMENU, 1);
        IPstn.get().startPstnCallLogList(getActivity(), true);
    }

    /**
     * Uses isRestingNow from the time the menu was built: either stop rest and refresh now, or ask
     * the settings module to start rest and refresh when it answers through onRestResult.
     */
    private void toggleRestMode() {
        SS.reportCount(EmCountReportItem.CLICK_TAKE_A_BREAK, 1);

        if (isRestingNow) {
            SS.reportCount(EmCountReportItem.REST_END, 1);
            IRelaxMode.get().stopRest(null);
            scheduleRefresh();
        } else {
            ISetting.get().onRest_ConversationListFragment(this, (errCode, first, second, data) -> onRestResult(errCode, first, second, data));
        }
    }

    private boolean isInRestMode() {
        return ISetting.get().isInRestMode();
    }

    /**
     * Ids below 1 mean there is no current conversation and are ignored. A valid id replaces the
     * whole pending set with just itself before the preload starts.
     */
    private void setCurrentConversation(long conversationId) {
        if (conversationId < 1L) {
            return;
        }
        pendingPreloadIds.clear();
        pendingPreloadIds.add(conversationId);
        preloadHistoryMessage();
    }

    private void openDesktopEntry() {
        MessageListActivity.startDesktopEntry();
    }

    /**
     * Shows the notice at position 2 when the user is logged in and its content is non-empty,
     * using a default text if the decoded text is blank. The close button and the timeout topic
     * both close it by its position and hide the view.
     */
    private void refreshDisasterNotice() {
        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            final WwAllconfig.DisasterNoticeInfo disasterInfo = SettingManager.getInstance().GetDisasterNoticeByPostion(2);
            if (disasterInfo.content.length > 0) {
                String noticeText = StringUtil.bytesToString(disasterInfo.content);
                if (StringUtil.isEmptyText(noticeText)) {
                    noticeText = ResourceUtil.getString(2131826592);
                }
                errorNoticeView.setVisibility(View.VISIBLE);
                errorNoticeView.setContentText(noticeText);
                errorNoticeView.setCloseButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingManager.getInstance().CloseDisasterNoticeByPostion(disasterInfo.position);
                        errorNoticeView.setVisibility(View.GONE);
                    }
                });
                disasterNotice = disasterInfo;
            } else {
                errorNoticeView.setVisibility(View.GONE);
            }
        } else {
            errorNoticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the no-network banner before the sync guide and login tips are re-evaluated, because
     * both read that banner's visibility.
     */
    private void onNetworkConnected() {
        noNetworkView.hideContentView();
        noNetworkView.setVisibility(View.GONE);
        updateSyncGuideVisibility();
        scheduleRefresh();
        updateLoginTipsView();
        if (advertiseView != null) {
            advertiseView.updateData(false);
        }
    }

    /**
     * Also drops any network-check state, so the network-check banner is hidden while offline.
     */
    private void onNetworkDisconnected() {
        noNetworkView.showContentView();
        noNetworkView.setVisibility(View.VISIBLE);
        loginTipsView.setVisibility(View.GONE);
        updateSyncGuideVisibility();
        scheduleRefresh();
        updateLoginTipsView();
        networkCheckNeeded = false;
        updateNetworkCheckView();
        if (advertiseView != null) {
            advertiseView.updateData(false);
        }
    }

    /**
     * Changes the banner's visibility and then notifies the adapter so the list updates.
     */
    private void hideRelaxBar() {
        setRelaxBarVisible(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showRelaxBar() {
        setRelaxBarVisible(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The relax bar appears only on the top-level list, in rest mode, with none of the no-network,
     * network-check or sync guide banners showing, and only in the old status model without relax
     * mode. Relax mode also reloads the rows and turns off go-home no-disturb. A logged-in user
     * who is not resting has the relax type reset to 0.
     */
    private void doUpdateRelaxView() {
        if (!ViewUtils.isVisible(noNetworkView)
                && !ViewUtils.isVisible(networkCheckView)
                && !ViewUtils.isVisible(syncGuideBar)
                && isInRestMode()
                && getCurrentConversation() == null) {
            if (IRelaxMode.get().isRelaxModeEnabled()
                    || IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5()) {
                hideRelaxBar();
            } else {
                showRelaxBar();
            }
        } else {
            hideRelaxBar();
        }

        if (IRelaxMode.get().isRelaxModeEnabled()) {
            updateData();
            if (ISetting.get().isGoHomeNoDisturbMode()) {
                ISetting.get().setGoHomeNoDisturbMode(false);
                Logger.d(TAG, "doUpdateRelaxView auto setGoHomeNoDisturbMode");
            }
        }

        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            if (!IRelaxMode.get().isInRest()) {
                IRelaxMode.get().setSelfRelaxModeType(0, null);
            }
        }
    }

    /**
     * Debounce: each call cancels the pending message 107 and queues a new one 300 ms out, so
     * calls at 0, 100 and 200 ms lead to one run at about 500 ms.
     */
    private void scheduleRefresh() {
        mHandler.removeMessages(107);
        mHandler.sendEmptyMessageDelayed(107, 300L);
    }

    /**
     * Reached from message 102 and reuses the same debounce.
     */
    private void scheduleRefreshAgain() {
        scheduleRefresh();
    }

    /**
     * Starts a fetch only outside enterprise-start login, when none is pending and the manager
     * reports more. Message 100 serves both as the in-flight flag and as an 8 s timeout, and the
     * footer shows progress until the callback or the timeout hides it.
     */
    private void loadMoreConversation() {
        Logger.w(TAG, "loadMoreConversation");
        if (!IAccount.get().isEnterpriseStartLogin()
                && !mHandler.hasMessages(100)
                && ConversationManager.getInstance().hasMoreConversations()) {
            mHandler.sendEmptyMessageDelayed(100, 8000L);
            loadMoreView.setProgress(true);
            doLoadMoreConversation();
        }
    }

    private void doLoadMoreConversation() {
        Logger.d(TAG, "doloadMoreConversation");
        ConversationManager.getInstance().fetchSessionList(new IFetchSessionListCallback() {
            @Override
            public void onResult() {
                handleMoreConversationLoaded();
            }
        });
    }

    /**
     * Clears the timeout so the in-flight flag drops, then hides the footer; both the fetch
     * callback and message 100 end here.
     */
    private void handleMoreConversationLoaded() {
        Logger.d(TAG, "handleMoreConversationLoaded", mHandler.hasMessages(100));
        mHandler.removeMessages(100);
        loadMoreView.setVisible(false);
    }

    /**
     * Launches the enterprise's third-party sync app with its name and encoded user URL; when
     * there is no such app, nothing happens.
     */
    private void openRtxSyncApp() {
        Corpinfo.ThirdApplication app = IEnterpriseMgr.get().getTencentRTXSyncApp();
        if (app != null) {
            JsWebLauncher.launch(getActivity(),
                    StringUtil.safeString(app.name),
                    UrlParamBuilder.encodeUrl(StringUtil.safeString(app.userUrl)),
                    1, true);
        }
    }

    private void openGlobalSearch() {
        Intent intent = new Intent(getActivity(), IContact.get().getClassGlobalSearchActivity());
        // The extra asks the search screen to open with its popup animation.
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * Attaches the adapter, listeners and the load-more footer, then waits for idle to attach the
     * action menu and run the pin consistency check. The menu attaches only on the top-level list
     * and needs the decor group from the activity window.
     */
    private void initListView() {
        listView.setAdapter(adapter);
        updateData();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapterViewStateListener(this);
        listView.setOnScrollListener(this);
        listView.setOnOverScrolledListener(this);
        listView.addFooterView(loadMoreView);
        loadMoreView.setVisible(false);

        updateEmptyGuideView();

        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (isFolderIdNull() && conversationActionMenu != null && listView != null) {
                    conversationActionMenu.attach(getDecorGroup(), listView);
                }

                checkSetOtherCorpSticked();
                return false;
            }
        });
    }

    /**
     * Returns null when the window or the view is missing; the failure is logged.
     */
    private ViewGroup getDecorGroup() {
        ViewGroup group = null;
        try {
            group = (ViewGroup) ResourceUtil.castView(getActivity().getWindow().getDecorView().findViewById(2131301267));
        } catch (Exception ex) {
            Logger.e(TAG, "");
        }

        return group;
    }

    private boolean isFolderIdNull() {
        return folderId == null;
    }

    /**
     * Sets the first no-network state from current connectivity; tapping the banner opens the tips
     * screen.
     */
    private void initNetworkView() {
        if (NetworkUtil.isNetworkConnected()) {
            onNetworkConnected();
        } else {
            onNetworkDisconnected();
        }
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoNetworkTipsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Created once and added as its own list header ahead of the banner container. Tapping it
     * turns off the banner flag, opens the keep-alive authorisation and hides the bar.
     */
    private void initSyncGuideBar() {
        if (syncGuideBar == null) {
            syncGuideBar = new RTXMessageSyncGuideBar(getActivity());
            listView.addHeaderView(syncGuideBar);
            syncGuideBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ILaunch.get().markNeedShowRunbackgroundBanner(false);
                    ILaunch.get().jumpKeepAliveAuth();
                    syncGuideBar.setVisible(false);
                    SS.reportEvent(78503141, "Android_alivebanner_click", 1);
                }
            });
        }
    }

    /**
     * Hidden whenever the no-network, network-check or sync guide banner is showing. Otherwise it
     * shows when the to-do or calendar entrance is on, or when the first conversation is pinned
     * and other-corp sessions are allowed. It ends by redrawing the top bar buttons.
     */
    private void updateLoginTipsView() {
        if (loginTipsView == null || ViewUtils.isVisible(noNetworkView) || ViewUtils.isVisible(networkCheckView) || ViewUtils.isVisible(syncGuideBar)) {
            ViewUtils.setVisibleOrGone(loginTipsView, false);
        } else if (ISetting.get().calendarEnabled() ? ISetting.get().getCalendarEntranceShow() :
                ISetting.get().getToDoEntranceShow()) {
            ViewUtils.show(loginTipsView);
        } else {
            ConversationItem item = ConversationManager.getInstance().getFirstConversationItem();
            if (item == null) {
                ViewUtils.setVisibleOrGone(loginTipsView, false);
            } else {
                ViewUtils.setVisibleOrGone(loginTipsView, !ISetting.get().isOtherCorpSessionDisable() &&
                        item.isStickied());
            }
        }

        updateTopBarButtons();
    }

    /**
     * Shown only on the top-level list when the launch flag asks for it, and each showing sends an
     * event. Afterwards the relax bar and login tips are refreshed, since they depend on it.
     */
    private void updateSyncGuideVisibility() {
        if (syncGuideBar != null) {
            // the banner stays hidden only while both the no-network and the network-check bars are shown
            boolean hasNet = !(ViewUtils.isVisible(noNetworkView) && ViewUtils.isVisible(networkCheckView));
            boolean isVisible = getCurrentConversationId() == null && hasNet && ILaunch.get().isNeedShowRunbackgroundBanner();
            syncGuideBar.setVisible(isVisible);
            if (isVisible) {
                SS.reportEvent(78503141, "Android_alivebanner_show", 1);
            }
        }
        scheduleRefresh();
        updateLoginTipsView();
    }

    /**
     * The relax bar starts hidden; the queued refresh decides whether it appears.
     */
    private void initRelaxView() {
        relaxView.setVisibility(View.GONE);

        relaxView.setOnClickListener(mRelaxViewClickListener);

        scheduleRefresh();
    }

    /**
     * The default tap opens the first conversation, and the to-do part opens the to-do or calendar
     * list; the view starts hidden.
     */
    private void initTodoEntrance() {
        loginTipsView.setDefaultOnLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleConvOpen(ConversationManager.getInstance().getFirstConversationItem(), null, false);
            }
        });
        loginTipsView.setToDoEntranceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTodoList();
            }
        });
        loginTipsView.setVisibility(View.GONE);
    }

    /**
     * With the calendar enabled, the calendar opens at its current tab index; otherwise the plain
     * to-do list opens.
     */
    private void openTodoList() {
        Intent intent;
        if (ISetting.get().calendarEnabled()) {
            SS.CalendarReporter.report("cal_chattop_enter");
            TodoListFragment_ToDoListParam todoListParam = new TodoListFragment_ToDoListParam(1);
            todoListParam.tabIndex = IEnterprise.get().getCalendarTabIndex();
            intent = IEnterprise.get().obtainIntent_CalendarActivity(getActivity(), todoListParam);
        } else {
            ToDoListParam todoListParam = new ToDoListParam(1);
            intent = IEnterprise.get().obtainIntent_ToDoListActivity(getActivity(), todoListParam);
        }
        startActivity(intent);
    }

    /**
     * A system value of 0 turns the network check off; any other value keeps it on.
     */
    private boolean isNetworkCheckEnabled() {
        boolean enableCheck = true;
        int switches = Profile.getInstance().GetSystemInfoIntValueByKey("net_work_check");
        Logger.d(TAG, "vid:", MK.service(IAccount.class).getCurrentVid(), "networkCheckSwitch ", switches);
        if (switches == 0) {
            enableCheck = false;
        }
        return enableCheck;
    }

    /**
     * Sets up every banner, then stacks advertise, no-network, relax, login tips, debug docker and
     * network-check views in one container. The container is built once but added as a header only
     * when there is no current conversation, so folder views show none of these banners.
     */
    private void initHeaderViews() {
        initSyncGuideBar();
        initRelaxView();
        initTodoEntrance();
        initNetworkView();
        refreshDebugDockerView2();
        initNetworkCheckView();
        if (null == headerContainer) {
            headerContainer = new LinearLayout(getActivity());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            headerContainer.setLayoutParams(param);
            headerContainer.addView(advertiseView);
            headerContainer.addView(noNetworkView);
            headerContainer.addView(relaxView);
            headerContainer.addView(loginTipsView);
            headerContainer.addView(debugDockerView);
            headerContainer.addView(networkCheckView);
        }
        if (getCurrentConversation() == null) {
            listView.addHeaderView(headerContainer);
        }
    }

    /**
     * Shows the docker id from settings when it is not blank and hides the view otherwise; a read
     * error leaves the id blank. A tap offers to reset it.
     */
    private void refreshDebugDockerView2() {
        String dockerId = "";
        try {
            dockerId = Application.getInstance().GetSettingManager().getCurrentDockerId();
        } catch (Exception e) {
            Logger.e(TAG, "Exception refreshDebugDockerView(). ", e);
        }

        if (StringUtil.isBlank(dockerId)) {
            debugDockerView.setVisibility(View.GONE);
        } else {
            debugDockerView.setText(dockerId);
            debugDockerView.setVisibility(View.VISIBLE);
        }
        debugDockerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDockerId();
            }
        });
    }

    /**
     * On the positive button, clears the id, redraws the banner and reloads the debug flags 1 s
     * later.
     */
    private void resetDockerId() {
        DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(2131825428), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Application.getInstance().GetSettingManager().setDockerId("");
                    refreshDebugDockerView2();
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FeatureFlags.reloadDebugState();
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * The calendar switch decides which entrance flag applies. When that flag is off, the entrance
     * is hidden with empty text; otherwise doUpdateTodoEntrance fills it in.
     */
    private void updateTodoEntrance(boolean loginTipsViewShow) {
        Logger.d(TAG, "updateLiginTodoEntrance()", loginTipsViewShow,
                ISetting.get().getCalendarEntranceShow(),
                MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
        if (ISetting.get().calendarEnabled()) {
            if (ISetting.get().getCalendarEntranceShow()) {
                doUpdateTodoEntrance(loginTipsViewShow);
            } else {
                loginTipsView.setToDoEntranceShow(false, "", 0, MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
            }
        } else {
            if (ISetting.get().getToDoEntranceShow()) {
                doUpdateTodoEntrance(loginTipsViewShow);
            } else {
                loginTipsView.setToDoEntranceShow(false, "", 0, MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
            }
        }
    }

    /**
     * Reads the to-do and notice counts from the current profile's to-do service. Calendar mode
     * picks one of three texts (relax mode, count above 0, none) and shows the day of the month on
     * the left; to-do mode appends the count when it is positive. A positive notice count sends -1
     * as the badge and 0 otherwise, so 3 notices give -1.
     */
    private void doUpdateTodoEntrance(boolean loginTipsViewShow) {
        IToDoService toDoService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();

        int toDoCount = toDoService.GetToDoCount();
        int toDoNoticeCount = toDoService.GetToDoNoticeCount();
        if (ISetting.get().calendarEnabled()) {
            if (IRelaxMode.get().isRelaxModeEnabled()) {
                loginTipsView.setToDoEntranceShow(loginTipsViewShow, ResourceUtil.getString(2131823064, toDoCount),
                        toDoNoticeCount > 0 ? -1 : 0,
                        MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
            } else {
                if (toDoCount > 0) {
                    loginTipsView.setToDoEntranceShow(loginTipsViewShow, ResourceUtil.getString(2131823055, toDoCount),
                            toDoNoticeCount > 0 ? -1 : 0,
                            MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
                } else {
                    loginTipsView.setToDoEntranceShow(loginTipsViewShow, ResourceUtil.getString(2131823054),
                            toDoNoticeCount > 0 ? -1 : 0,
                            MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
                }
            }

            loginTipsView.setEntranceLeft(true, IEnterprise.get().getCurrentDayOfMonth());
        } else {
            StringBuilder todoTips = new StringBuilder(ResourceUtil.getString(2131833094));
            if (toDoCount > 0) {
                todoTips.append(ResourceUtil.getString(2131833095, toDoCount));
            }
            Logger.d(TAG, "doUpdateTodoEntrance()", loginTipsViewShow, todoTips.toString(), toDoCount, toDoNoticeCount, MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
            loginTipsView.setToDoEntranceShow(loginTipsViewShow, todoTips.toString(),
                    toDoNoticeCount > 0 ? -1 : 0,
                    MK.service(IAccount.class).isPcOnLine(), pcDevType, loginDeviceCount);
            loginTipsView.setEntranceLeft(false, "");
        }
    }

    /**
     * Showing sets the content text before making the bar visible; hiding collapses the content
     * and removes the bar from layout.
     */
    private void setRelaxBarVisible(boolean visible) {
        if (visible) {
            relaxView.showContentView();
            relaxView.setContentText(2131831634);
            relaxView.setVisibility(View.VISIBLE);
        } else {
            relaxView.hideContentView();
            relaxView.setVisibility(View.GONE);
        }
    }

    /**
     * True only with a current conversation and a passing enterprise check, so the top-level list
     * never qualifies.
     */
    private boolean isTencentEnterprise() {
        return getCurrentConversation() != null
                && IEnterpriseMgr.get().isTencent();
    }

    private static boolean hasUnreadMessages() {
        return ConversationManager.getInstance().getUnreadMsgCount() > 0;
    }

    /**
     * True if any of these banners is on screen; getFirstVisiblePosition uses it to decide whether
     * header rows count as visible.
     */
    private boolean hasBannerVisible() {
        return ViewUtils.isVisible(noNetworkView) || ViewUtils.isVisible(loginTipsView)
                || ViewUtils.isVisible(relaxView) || ViewUtils.isVisible(debugDockerView)
                || ViewUtils.isVisible(syncGuideBar);
    }

    /**
     * With no banner visible, positions inside the header area are lifted to the first data row,
     * so first visible 0 with 2 headers gives 2. When the last row is visible, the result is
     * replaced by the adapter's footer offset plus the header count.
     */
    private int getFirstVisiblePosition() {
        int firstVisibleItem = 0;
        if (hasBannerVisible()) {
            firstVisibleItem = listView.getFirstVisiblePosition();
        } else {
            firstVisibleItem = Math.max(listView.getFirstVisiblePosition(), listView.getHeaderViewsCount());
        }

        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            firstVisibleItem = adapter.computeFooterOffset(hasUnreadMessages()) + listView.getHeaderViewsCount();
        }
        return firstVisibleItem;
    }

    private void updateRedEnvelopeCorpRemain() {
        IRedenvelope.get().updateRedEnvelopeCorpRemain();
    }

    /**
     * Shrinks the drag layout to 100 dp while the empty guide shows and restores match_parent
     * otherwise; it runs whenever the empty view's visibility may have changed.
     */
    private void updateDragLayoutHeight() {
        if (dragLayout != null) {
            ViewGroup.LayoutParams layoutParams = dragLayout.getLayoutParams();
            if (layoutParams != null) {
                if (ViewUtils.isVisible(emptyView)) {
                    layoutParams.height = ResourceUtil.dip2px(100.0F);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                dragLayout.setLayoutParams(layoutParams);
            }
        }
    }

    private void refreshConversationCache() {
        ConversationManager.getInstance().reloadCache();
    }

    private void refreshAppManager() {
    }

    /**
     * Scans the refreshed corp info defaults. The last entry with business id 10011 sets the flag,
     * and when none matches the flag keeps its old value.
     */
    private void refreshDefaultAppState() {
        if (MK.service(IAccount.class).isProfileExist()) {
            for (Corpinfo.DefaultApplication item : Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo().defaultApp) {
                if (item.businessId == 10011) {
                    isDefaultAppEnabled = item.appState == 1;
                }
            }
        }
    }

    /**
     * A null list is treated as no other devices. The device type is read only when exactly one
     * device is online; with two or more it stays 0, so updatePcLoginTipsView keeps the previous
     * pcDevType.
     */
    private void queryMultiPcState() {
        List<Common.OnlineInfo> onlineInfolist = MK.service(IAccount.class).getOnlineInfoList();
        if (onlineInfolist == null) {
            updatePcLoginTipsView(false, 0, 0);
            return;
        }

        int currendDevCount = ResourceUtil.sizeOf(onlineInfolist);
        int devType = 0;

        if (currendDevCount == 1) {
            try {
                Common.OnlineInfo onlineInfo = onlineInfolist.get(0);
                devType = onlineInfo.devType;
            } catch (Exception e) {
                Logger.e(TAG, "QueryMultiPCState", "onResult", e);
                devType = 0;
            }
        }

        updatePcLoginTipsView(currendDevCount > 0, currendDevCount, devType);
    }

    /**
     * Stores the count and type, hides the tips, then lets updateTips decide what to show.
     * loginTipsClick exists only while the returned count is positive, and it opens the
     * multi-terminal screen with request 1001. It ends by updating the to-do entrance and the
     * tips' visibility.
     */
    private void updatePcLoginTipsView(boolean pc, int deviceCount, int pcType) {
        if (pcType > 0) {
            pcDevType = pcType;
        }
        loginDeviceCount = deviceCount;
        boolean todoEntranceShow = ISetting.get().calendarEnabled() ? ISetting.get().getCalendarEntranceShow() :
                ISetting.get().getToDoEntranceShow();
        loginTipsView.setVisibility(View.GONE);
        boolean mobileNoticeSet = ISetting.get().getMobileNotice() == -2;

        Logger.d(TAG, "updatePcLoginTipsView()", pc, deviceCount, pcType, mobileNoticeSet, todoEntranceShow);

        loginTipsCount = this.loginTipsView.updateTips(pc, deviceCount, pcType,
                mobileNoticeSet, todoEntranceShow);
        if (loginTipsCount < 1) {
            loginTipsClick = null;
        } else if (loginTipsClick == null && loginTipsCount > 0) {
            loginTipsClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(MK.service(IAccount.class).obtainIntent_LoginMultiTerminalActivity(getActivity(),
                            null, loginDeviceCount, 3, pcDevType, null),
                            1001);
                }
            };
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (todoEntranceShow) {
            SS.reportEvent(78503084, "show_todo_bar", 1);
            updateTodoEntrance(true);
        } else {
            updateTodoEntrance(false);
        }
        updateLoginTipsView();
    }

    /**
     * Holds the fragment's monitor while reading networkCheckNeeded and changing the banner. When
     * a check is needed and the banner is hidden, the no-network state is cleared first through
     * onNetworkConnected and the login tips are hidden; if the banner already shows, only the
     * final text is applied at progress 100. The dependent banners are refreshed afterwards.
     */
    private void updateNetworkCheckView() {
        synchronized (this) {
            if (networkCheckNeeded) {
                if (networkCheckView.getVisibility() != View.VISIBLE) {
                    onNetworkConnected();
                    networkCheckView.showContentView();
                    networkCheckView.setVisibility(View.VISIBLE);
                    loginTipsView.setVisibility(View.GONE);
                } else {
                    if (100 == checkProgress) {
                        networkCheckView.setText(ResourceUtil.getString(2131834023));
                    }
                }
            } else {
                networkCheckView.hideContentView();
                networkCheckView.setVisibility(View.GONE);
            }
            updateSyncGuideVisibility();
            scheduleRefresh();
            updateLoginTipsView();
            if (advertiseView != null) {
                advertiseView.updateData(false);
            }
        }
    }

    /**
     * Tapping opens the check screen with the current progress; the banner starts hidden with the
     * final text.
     */
    private void initNetworkCheckView() {
        networkCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CheckNetworkStatusActivity.class);
                intent.putExtra("PROGRESS", checkProgress);
                startActivity(intent);
            }
        });
        networkCheckView.setText(ResourceUtil.getString(2131834023));
        networkCheckView.setVisibility(View.GONE);
    }

    /**
     * The v3 and the older add menus get the same settings: from type 3, opened from a
     * conversation, and a title chosen by whether the customer stat is 2.
     */
    private void openAddFriendMenu() {
        SS.reportEvent(79503252, "plus_wechat", 1);
        if (VideoDownloader.isWechatAddMemberV3Enable()) {
            FriendAddMenu3rdActivity_Params friendAddMenuParam = new FriendAddMenu3rdActivity_Params();
            friendAddMenuParam.fromType = 3;
            if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
                friendAddMenuParam.pageTitle = ResourceUtil.getString(2131824674);
            } else {
                friendAddMenuParam.pageTitle = ResourceUtil.getString(2131827394);
            }
            friendAddMenuParam.fromConversation = true;
            startActivity(IFriends.get().obtainIntent_FriendAddMenu3rdActivity(getActivity(), friendAddMenuParam));
        } else {
            FriendAddMenuNewActivity_Params friendAddMenuParam = new FriendAddMenuNewActivity_Params();
            friendAddMenuParam.fromType = 3;
            if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
                friendAddMenuParam.pageTitle = ResourceUtil.getString(2131824674);
            } else {
                friendAddMenuParam.pageTitle = ResourceUtil.getString(2131827394);
            }
            friendAddMenuParam.fromConversation = true;
            startActivity(IFriends.get().obtainIntent_FriendAddMenuNewActivity(getActivity(), friendAddMenuParam));
        }
    }

    /**
     * Converts the visible range to adapter positions by subtracting the header count and adds
     * each row id to the pending set, which drops duplicates. For example, with 1 header, 1
     * footer, no scroll and last visible position 10, positions 0 to 7 are queued.
     */
    private void collectVisibleItemIds() {

        if (listView == null) {
            return;
        }

        int headerCount = listView.getHeaderViewsCount();
        final int firstVisibleItem = Math.max(0, listView.getFirstVisiblePosition() - headerCount);
        final int lastVisibleItem = listView.getLastVisiblePosition();
        final int footerCount = listView.getFooterViewsCount();
        for (int i = firstVisibleItem; i < lastVisibleItem - headerCount - footerCount; i++) {
            pendingPreloadIds.add(adapter.getItemId(i));
        }
    }

    /**
     * Loads history for one pending id per idle pass. The callback clears isPreloading and calls
     * back in, so each result triggers the next pass. During enterprise-start login the pending
     * set is dropped instead. Each pass also fetches the top message of every pending conversation
     * that has one.
     */
    private void preloadHistoryMessage() {
        if (isPreloading) {
            return;
        }

        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (IAccount.get().isEnterpriseStartLogin()) {
                    if (null != pendingPreloadIds) {
                        Logger.d(TAG, "preloadHistoryMessage isLockUpdate", ConversationListFragment.this.hashCode());
                        pendingPreloadIds.clear();
                    }
                    return false;
                }

                final Long fetchOneElement = ResourceUtil.firstElement(pendingPreloadIds);
                if (fetchOneElement == null) {
                    Logger.d(TAG, "preloadHistoryMessage", "fetchOneElement", fetchOneElement);
                    isPreloading = true;
                    return false;
                }

                isPreloading = true;
                ConversationManager.getInstance().loadHistoryMessage(fetchOneElement.longValue(), historyCallback);

                if (pendingPreloadIds != null && pendingPreloadIds.size() > 0) {
                    for (Long id : pendingPreloadIds) {
                        final ConversationItem convItem = ConversationManager.getInstance().getItemById(id);
                        if (AccountInfo.isProfileExist() && convItem != null && convItem.getConversation() != null) {
                            Conversation conv = convItem.getConversation();
                            ConversationService convService = ConversationService.getService();
                            if (convService != null && convService.HasTopMessage(conv)) {
                                convService.GetTopMessage(conv, null);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Marker row type; onItemClick treats the value 100 as the new-chat row.
     */
    static class ListItemType {
        private int typeValue;

        public int getTypeValue() {
            return typeValue;
        }
    }

    /**
     * Holds the fragment weakly, so a pending history load does not keep a destroyed fragment
     * alive; once the fragment is collected, the chain stops.
     */
    static class PreloadHistoryCallback implements IGetHistoryMessageCallback {

        private WeakReference<ConversationListFragment> mWeakReference;

        public PreloadHistoryCallback(ConversationListFragment fragment) {
            mWeakReference = new WeakReference<ConversationListFragment>(fragment);
        }

        @Override
        public void onResult(int statusCode, Message[] messages) {
            ConversationListFragment fragment = mWeakReference.get();
            if (fragment != null) {
                Logger.i(TAG, "preloadHistoryMessage", "onResult", statusCode, ResourceUtil.arrayLength(messages));
                fragment.isPreloading = false;
                fragment.preloadHistoryMessage();
            }
        }
    }

    /**
     * Drives the pull-down status view. Child 1 follows the pull and its icon scales between 0.2
     * and 1. A vibration and a label change mark passing the trigger distance, and releasing past
     * it toggles rest mode after 800 ms.
     */
    class DragListener implements DragLayout.DragListener {
        private boolean firstOverScroll = true;
        private boolean canVibrate = true;

        @Override
        public void onChild1Measured(int top) {
            // Only the first measurement moves child 1 above the top; after that onDrag controls
            // its translation.
            if (firstOverScroll) {
                dragLayout.getChild1().setTranslationY(-top);
                firstOverScroll = false;
            }
        }

        @Override
        public void onDrag(int type, float progress, float toolbarTop, float controlTop) {
            // Keeps child 1's bottom edge at the pull offset.
            dragLayout.getChild1().setTranslationY(progress - dragLayout.getChild1().getMeasuredHeight());

            if (progress == 0.0F) {
                if (isInRestMode()) {
                    workStatusView.stopAndSetImageResource(2131236838);
                } else {
                    workStatusView.stopAndSetImageResource(2131236839);
                }
                // At progress 0 with type 2, dragging is enabled again according to isDragEnabled,
                // undoing the disable done by a successful release.
                if (type == 2) {
                    dragLayout.setEnableDrag(isDragEnabled());
                }
            }

            // Scale is progress divided by the trigger distance, clamped to between 0.2 and 1: at
            // 50 dp of a 100 dp trigger it is 0.5, and at 10 dp it is 0.2.
            float height = Math.min(progress / dragTriggerDistance, 1.0F);
            height = Math.max(height, 0.2f);
            workStatusView.setScale(height);

            if (progress >= dragTriggerDistance) {
                // Vibrates at most once per drag; canVibrate is reset on release.
                if (canVibrate && type == 1) {
                    VibratorHelper.getInstance().vibrate(100L);
                    canVibrate = false;
                }
                if (type == 1) {
                    if (isInRestMode()) {
                        workStatusView.setText(ResourceUtil.getString(2131834256));
                    } else {
                        workStatusView.setText(ResourceUtil.getString(2131834254));
                    }
                }
            } else {
                if (type == 1) {
                    if (isInRestMode()) {
                        workStatusView.setText(ResourceUtil.getString(2131834245));
                    } else {
                        workStatusView.setText(ResourceUtil.getString(2131834244));
                    }
                }
            }
        }

        @Override
        public void onDragRelease(float progress) {

            // Past the trigger, child 2 rests at the trigger distance while the animation plays
            // and dragging is disabled. 800 ms later it springs back and the rest mode flips.
            if (progress >= dragTriggerDistance) {
                dragLayout.translateChild2Default(dragTriggerDistance);
                workStatusView.startAnimation();
                if (isInRestMode()) {
                    workStatusView.setText(ResourceUtil.getString(2131834255));
                } else {
                    workStatusView.setText(ResourceUtil.getString(2131834253));
                }
                dragLayout.setEnableDrag(false);

                dragLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.translateChild2Default(0.0F);
                        if (isInRestMode()) {
                            SS.reportEventImmediately(78503211, "pull_to_finish", 1);
                            IRelaxMode.get().stopRest(null);
                        } else if (IWorkStatus.get().isNeedShowFirstEnterRestModeDialog()) {
                            DialogUtil.showDialog(getContext(), null, ResourceUtil.getString(2131831633), 2,
                                    ResourceUtil.getString(2131833376), null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                SS.reportEventImmediately(78503211, "pull_to_rest", 1);
                                                IRelaxMode.get().setRelaxTime(ISetting.get().getRestTime(), 2, null);
                                            }
                                        }
                                    });
                        } else {
                            SS.reportEventImmediately(78503211, "pull_to_rest", 1);
                            IRelaxMode.get().setRelaxTime(ISetting.get().getRestTime(), 2, null);
                        }
                        // Redraws the top bar's rest drawable and plays the sound loaded in
                        // initData, ignoring playback errors.
                        updateTopBarButtons();
                        if (soundPlayer != null) {
                            try {
                                soundPlayer.play(2131755710);
                            } catch (Throwable tt) {

                            }
                        }
                    }
                }, 800L);
            } else {
                // Released short of the trigger, child 2 just returns to 0 with no mode change.
                dragLayout.translateChild2Default(0.0F);
            }
            canVibrate = true;
        }

        @Override
        public void onDragStart() {
            if (isInRestMode()) {
                workStatusView.setText(ResourceUtil.getString(2131834245));
            } else {
                workStatusView.setText(ResourceUtil.getString(2131834244));
            }
        }
    }

    private boolean isDragEnabled() {
        // Pull-to-rest applies only in the new work status model on the top-level list.
        return IWorkStatus.get().isEnableNewWorkStatus_InVersion_2_5() && !hasCurrentConversation();
    }
}
