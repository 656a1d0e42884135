/*
 * Shows one mail conversation as a paged list of received messages, and lets the user open,
 * delete, compose, search and pull to refresh. initData resolves the conversation id and builds
 * the handler and adapter. bindView finds the views and creates the load-more footer. initView
 * wires the list and starts the first load, so it needs both of the earlier steps to have run.
 * refreshState is the single place that decides whether the mail service observer is registered,
 * whether a mail sync is posted and what the top bar shows; sync callbacks, event topics and
 * pull-to-refresh all route back into it. Delayed handler messages add a load-more timeout and a
 * deferred clearing of unread marks.
 */
package com.tencent.wework.enterprise.mail.controller;

import com.tencent.wework.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWPullRefreshLayout;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import unnamed.DensityUtils;
import unnamed.IconTextUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CallingActivityInfo;
import unnamed.BlackListChecker;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.MailRecvListAdapter;
import unnamed.MessageItem;
import unnamed.LoadCallback;
import android.support.v4.content.ContextCompat;
import unnamed.ActionSheetBuilder;

public class MailRecvMsgListActivity extends SuperActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.OverScrollListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * initData subscribes to these topics and onDestroy unsubscribes from them; onTPFEvent
     * compares the incoming topic against the same two strings.
     */
    private static final String[] TOPICS = {"topic_message_list_update", "event_topic_conversation_updata"};

    EmptyViewStub emptyViewStub;
    TextView defaultTipView;
    TextView upgradeTipView;
    TextView guideTipView;
    View tipContainerView;
    WWPullRefreshLayout pullRefreshLayout;

    /**
     * Stays -1 until initData reads the intent. Any value below 1 there causes a lookup by remote
     * id instead.
     */
    private long conversationId = -1;
    private MailRecvListAdapter mailAdapter;
    private ScrollListView listView = null;
    private MessageListLoadMoreView loadMoreView = null;
    private boolean canLoadMore = true;

    private final String TAG = "MailMessageList";
    private TopBarView mTopBarView = null;

    private Handler mHandler;
    /**
     * Set to false on any scroll state other than idle. Once it is false, loadMailList keeps the
     * reader's place instead of scrolling to the top.
     */
    private boolean autoScrollEnabled = true;        //自动滚动使能, 滑动后关闭自动滚动

    /**
     * Set true by the pull listener and cleared only in stopRefreshing, so the two ways a refresh
     * can end do not both finish it.
     */
    private boolean refreshing = false;                //正在刷新

    /**
     * mState holds the last state passed to refreshState. lastInactiveState holds that call's
     * inactive flag (1 or 0), and a change in that flag triggers a sync.
     */
    private int mState = -1;
    private int lastInactiveState = -1;

    /**
     * Picks one of two dialogs from MailHelper.isMailValid. In the first, the positive button
     * hands requestCode to MailCheckHelper.checkMailSatusAndJump. In the second, the text includes
     * the login email and the positive button opens MailNotSupportActivity. Negative buttons only
     * close the dialog.
     */
    private void showMailDialog(int requestCode) {
        if (!MailHelper.isMailValid()) {
            final String content = ResourceUtil.getString(2131829597);
            String okTitle = ResourceUtil.getString(2131829596);
            String cancelTitle = ResourceUtil.getString(2131823783);
            DialogUtil.showDialog(this, ResourceUtil.getString(2131829617), content, okTitle, cancelTitle, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        MailCheckHelper.checkMailSatusAndJump(MailRecvMsgListActivity.this, true, requestCode);
                    }
                }
            });
        } else {
            final String email = MK.service(IAccount.class).getLoginUserInfo(null).email;
            final String content = ResourceUtil.getString(2131829608, email);
            String okTitle = ResourceUtil.getString(2131829607);
            String cancelTitle = ResourceUtil.getString(2131823783);
            DialogUtil.showDialog(this, ResourceUtil.getString(2131829616), content, okTitle, cancelTitle, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        MailNotSupportActivity.start(MailRecvMsgListActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Only the sync-state callback acts. refreshState adds or removes this observer, and onDestroy
     * removes it and sets it to null.
     */
    private IMailServiceObserver mailServiceObserver = new IMailServiceObserver() {

        @Override
        public void onNotifyAddFolders(MailFolder[] folders) {

        }

        @Override
        public void onNotifyDeleteFolders(MailFolder[] folders) {

        }

        @Override
        public void onNotifySendMail(Mail mail) {

        }

        @Override
        public void onNotifySyncStateChanged(int state) {
            updateState(state);
            // State 3 ends a running pull refresh before its 10 s timeout from initPullRefresh
            // fires.
            if (state == 3) {
                Logger.log(TAG, "initHeaderLoadMoreView end srv callback");
                stopRefreshing();
            }
        }

        @Override
        public void onNotifyUpdateFolders(MailFolder[] folders) {

        }
    };

    /**
     * refreshState posts this when the state becomes 1. After 30 s it sets the state back to -1,
     * so the top-bar loading view does not stay up if no later sync callback arrives.
     */
    private Runnable stateResetTask = new Runnable() {
        @Override
        public void run() {
            updateState(-1);
        }
    };

    /**
     * Clamps the target to the last adapter row plus the header count, and only targets above 0
     * call setSelectionFromTop. Example: 5 rows and 1 header give a limit of 5, so pos 9 becomes
     * 5.
     */
    @SuppressLint("NewApi")
    private void scrollToPosition(int pos) {
        if (listView != null && listView.getAdapter() != null) {
            // Cancels any queued MSG_DO_SCROLL_TO so it cannot override the scroll made here.
            mHandler.removeMessages(MSG_DO_SCROLL_TO);
            // With an empty adapter and no headers the sum is -1; Math.max raises it to 0.
            int count = Math.max(mailAdapter.getCount() - 1 + listView.getHeaderViewsCount(), 0);
            int toPos = Math.min(pos, count);
            if (toPos > 0) {
                Logger.trace(TAG, "doScrolTo", toPos);
                listView.setSelectionFromTop(toPos, 0);
            }
        } else {
            Logger.log(TAG, "doScrolTo", listView, listView != null ? listView.getAdapter() : "null");
        }
    }

    /**
     * currentAcive is 1 when the conversation is inactive. If it is inactive, not forced and state
     * is not 1, the observer is removed and the state is forced to -1. Otherwise the observer is
     * kept for non-corp mail with protocol type 1, 3 or 4, or for any forced call, and a sync may
     * be posted. Example: on the first call lastInactiveState is -1 and currentAcive is 0, so they
     * differ and a sync is posted.
     */
    private void refreshState(int state, boolean forceRefresh) {
        int currentAcive = IConversation.get().isInactiveConversation(conversationId) ? 1 : 0;
        if (currentAcive == 1 && !forceRefresh && state != 1) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(mailServiceObserver);
            state = -1;
        } else {
            MailConfig.MailConfigInfo mci = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();

            // Same protocol test as initPullRefresh, so the observer is registered wherever pull
            // refresh is enabled, and also on any forced call.
            if (!(!MailHelper.isCorpMail() && mci != null && (mci.type == 3
                    || mci.type == 1
                    || mci.type == 4)) && !forceRefresh) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(mailServiceObserver);
            } else {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().AddObserver(mailServiceObserver);
            }

            //激活状态下触发邮件收取逻辑
            if (MailHelper.isCorpMailAvailabel()) {
                if (lastInactiveState != currentAcive || forceRefresh) {//从非激活状态切换为激活状态 和 激活状态下主动刷新 支持触发刷新
                    // The zero delay defers SyncMails until after this method and its top-bar
                    // updates have finished.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().
                                    SyncMails(1L);
                        }
                    }, 0);
                }
            }
        }

        if (state == 1) {
            // The reset timer is armed only on the change into state 1, so repeated state-1
            // callbacks do not push the 30 s deadline back.
            if (mState != state) {
                ThreadUtil.removeCallbacks(stateResetTask);
                ThreadUtil.postDelayed(stateResetTask, 30 * 1000);
            }
            mTopBarView.showLoadingView();
            mTopBarView.setButton(2, -1, 2131829526);
        } else {
            ThreadUtil.removeCallbacks(stateResetTask);
            mTopBarView.hideLoadingView();
            mTopBarView.setButton(2, -1, 2131829526);
        }
        // Passing 0 clears the extra drawable, so it shows only while the conversation is
        // inactive.
        mTopBarView.setButtonExtraDrawable(2, currentAcive == 1 ? 2131236444 : 0);
        mState = state;
        lastInactiveState = currentAcive;
    }

    /**
     * Does nothing when the adapter reports no more rows. Otherwise it shows progress and arms a 5
     * s MSG_LOAD_MORE that hides the footer if the load has not finished; onLoaded cancels that
     * message.
     */
    private void loadMoreData() {
        if (mailAdapter.hasMore()) {
            loadMoreView.setProgress(true);
            mHandler.removeMessages(MSG_LOAD_MORE);
            mHandler.sendEmptyMessageDelayed(MSG_LOAD_MORE, 5000);
            loadMailList();
        }
    }

    /**
     * Gets the special conversation asynchronously and opens the list with the returned id; ret is
     * not checked.
     */
    public static void startFromActivity(final Activity activity) {
        IConversation.get().createSpecialConversation(3, 10004L, new ConversationCallback() {
            @Override
            public void onResult(int ret, long conversationId) {
                Intent intent = MailRecvMsgListActivity.createIntent(conversationId);
                ResourceUtil.startFrom(activity, intent);
            }
        });
    }

    /**
     * Shows the login email on subtitle button 48 only when it is non-empty. Any Throwable from
     * the lookup or the top bar is swallowed, and the subtitle is left as it was.
     */
    private void updateSubTitle() {
        try {
            String email = MK.service(IAccount.class).getLoginUserInfo(null).email;
            if (!StringUtil.isEmpty(email)) {
                mTopBarView.getButton(48).setVisibility(View.VISIBLE);
                mTopBarView.setSubTitleButton(0, email);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Message codes for mHandler, dispatched in handleMessage.
     */
    private final static int MSG_LOAD_MORE = 16;
    private final static int MSG_UPDATE_UNREAD_HIDDEN = 17;
    private final static int MSG_DO_SCROLL_TO = 18;

    /**
     * finishRefresh is called only when a refresh is marked as running and the layout is enabled.
     * If the layout is disabled, refreshing stays true.
     */
    private void stopRefreshing() {
        if (refreshing) {
            if (pullRefreshLayout != null && pullRefreshLayout.isEnabled()) {
                refreshing = false;
                pullRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Pull refresh is enabled only for non-corp mail whose protocol type is 1, 3 or 4. Each pull
     * forces refreshState and also schedules a 10 s fallback. Whichever comes first, a state-3
     * callback or the timeout, ends the refresh; the later one finds refreshing false and does
     * nothing.
     */
    private void initPullRefresh() {
        // Starts disabled so that any path that fails the protocol test leaves pull refresh off.
        pullRefreshLayout.setEnabled(false);
        MailConfig.MailConfigInfo mci = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
        if (!MailHelper.isCorpMail() && mci != null && (mci.type == 3
                || mci.type == 1
                || mci.type == 4)) {
            pullRefreshLayout.setEnabled(true);
            pullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh() {
                    Logger.log(TAG, "initHeaderLoadMoreView start");
                    refreshing = true;
                    SS.report(78502205, "mail_maillist_refresh", 1);
                    refreshState(-1, true);
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log(TAG, "initHeaderLoadMoreView end timeout");
                            stopRefreshing();
                        }
                    }, 10 * 1000);
                }

                @Override
                public void onTargetMoved(int deltaY) {

                }

                @Override
                public void onRefreshViewMoved(int newScrollY) {

                }
            });
        } else {
            pullRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Returns early when no user is logged in. The two-tip layout needs a corp default mail
     * address, the user attribute flag, and biz mail disabled for the corp. Any other case shows
     * only the default tip. The compose tip in either layout calls openCompose.
     */
    private void updateTipView() {
        if (MK.service(IAccount.class).getLoginUser() == null) {
            return;
        }
        long attr = MK.service(IAccount.class).getLoginUser().getUserAttr();
        String email = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail();
        boolean not_biz_mail = ResourceUtil.hasFlag(attr, 8388608) && !IContactManager.get().isBizMailCorpEnable();
        if (!StringUtil.isEmpty(email) && not_biz_mail) {
            tipContainerView.setVisibility(View.VISIBLE);
            // The icon is sized at 12 dp, converted to pixels for this activity.
            CharSequence text = IconTextUtil.buildIconText(true, DensityUtils.dp2px(MailRecvMsgListActivity.this, 12), getResources().getString(2131829497), ContextCompat.getDrawable(this, 2131233965));
            upgradeTipView.setText(text);

            text = IconTextUtil.buildIconText(true, DensityUtils.dp2px(MailRecvMsgListActivity.this, 12), getResources().getString(2131825897), ContextCompat.getDrawable(this, 2131234400));
            guideTipView.setText(text);

            defaultTipView.setVisibility(View.GONE);
            upgradeTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCompose();
                }
            });
            guideTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebPageGuide();
                }
            });
        } else {
            tipContainerView.setVisibility(View.GONE);
            defaultTipView.setVisibility(View.VISIBLE);
            CharSequence text = IconTextUtil.buildIconText(true, DensityUtils.dp2px(MailRecvMsgListActivity.this, 12), getResources().getString(2131829497), ContextCompat.getDrawable(this, 2131233965));
            defaultTipView.setText(text);
            defaultTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompose();
                }
            });
        }

    }

    private void openWebPageGuide() {
        SS.report(78502205, "mail_maillist_webad", 1);
        MailWebPageGuideActivity.start();
    }

    private void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * oldCount is taken before loading so the reader's position can be kept. Example: first
     * visible 3, 20 rows before and 40 after gives a scroll to 23. Loading repeats until 20 rows
     * exist or no more remain; at 8 rows per load that is 8, 16, then 24, where it stops.
     */
    private void loadMailList() {
        final int oldCount = mailAdapter.getCount();
        mailAdapter.loadMore(new LoadCallback() {
            @Override
            public void onLoaded() {
                mHandler.removeMessages(MSG_LOAD_MORE);
                hideLoadMore();
                if (autoScrollEnabled) {
                    //判断是否是要滚动到顶部
                    scrollToTop();
                } else {
                    int first = listView.getFirstVisiblePosition();
                    scrollToPosition(first + mailAdapter.getCount() - oldCount);
                }
                if (mailAdapter.hasMore() && mailAdapter.getCount() < 20) {
                    loadMailList();
                }
                checkAddErrMessage();
            }
        });
    }

    /**
     * Profile errors are checked and cleared first. An auth-error message is then requested when
     * there is no last item, when that item has no modify-email payload, or when its type is
     * outside the listed set. Otherwise nothing is added.
     */
    private void checkAddErrMessage() {
        Logger.d(TAG, "checkAndAddErrMessage");
        MailCheckHelper.checkAndClearMailProfile();//先检测账号是否有错误，如果有错误应该需要清空
        // On an empty list this index is -1.
        MessageItem m = mailAdapter.getMessageItem(mailAdapter.getCount() - 1);
        if (m == null) {
            MailCheckHelper.checkAddMailAuthErrorMessage();
            return;
        }
        WwRichmessage.ModifyEmailMessage entry = m.getModifyEmailMessage();
        if (entry == null) {
            MailCheckHelper.checkAddMailAuthErrorMessage();
            return;
        }
        if (entry.type != 4
                && entry.type != 5
                && entry.type != 2
                && entry.type != 3
                && entry.type != 7
                && entry.type != 1
                && entry.type != 9) {
            MailCheckHelper.checkAddMailAuthErrorMessage();
            return;
        }
    }

    private void hideLoadMore() {
        loadMoreView.setVisible(false);
    }

    /**
     * Clears each kind of special mark for this conversation and then marks it read. It runs 1 s
     * after initView and after each list-update event.
     */
    private void clearUnreadMarks() {
        IConversation.get().clearAtMessage(conversationId);
        IConversation.get().clearReceiptionMessage(conversationId);
        IConversation.get().clearAtMeRedEnvelopeMessage(conversationId);
        IConversation.get().clearImportantContactMsg(conversationId);
        IMsg.get().markRead(conversationId);
    }

    private void goSearch() {
        IContact.get().goSearchPageForMail(this);
        SS.report(78502205, "mail_maillist_search", 1);
    }

    /**
     * Uses the app context, so callers do not need an Activity. initData reads the extra stored
     * here.
     */
    public static Intent createIntent(long conversationId) {
        Intent intent = new Intent(ResourceUtil.appContext, MailRecvMsgListActivity.class);
        intent.putExtra("extra_mail_conversation_id", conversationId);
        return intent;
    }

    public static void startActivity(long conversationId) {
        ResourceUtil.startActivity(createIntent(conversationId));
    }

    /**
     * Same lookup as startFromActivity, but it starts through the app context instead of a calling
     * Activity.
     */
    public static void startMailRecvMsgListActivity() {
        IConversation.get().createSpecialConversation(3, 10004L, new ConversationCallback() {
            @Override
            public void onResult(int ret, long conversationId) {
                MailRecvMsgListActivity.startActivity(conversationId);
            }
        });
    }

    /**
     * Does nothing until both the stub and the adapter exist. The stub is hidden once any row
     * exists; otherwise it shows the default image and a text that includes the login email.
     */
    private void updateEmptyView() {
        if (emptyViewStub == null) {
            return;
        }
        if (mailAdapter == null) {
            return;
        }
        boolean isEmpty = mailAdapter.getCount() <= 0;
        if (!isEmpty) {
            emptyViewStub.hide();
            return;
        }
        emptyViewStub.init(EmptyViewStub.TYPE_DEFAULT);
        emptyViewStub.edit()
                .setImage(EmptyViewStub.VIEW_IMAGE, 2131234700)
                .setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(2131829518, MK.service(IAccount.class).getLoginUserInfo(null).email))
                .show();
    }

    /**
     * A non-forced refresh, so an inactive conversation drops the observer unless state is 1.
     */
    private void updateState(int state) {
        refreshState(state, false);
    }

    /**
     * Goes to compose only when corp mail is available. Otherwise it shows the mail dialog with
     * request code 2.
     */
    public void openCompose() {
        SS.report(78502205, "mail_maillist_write", 1);
        if (MailHelper.isCorpMailAvailabel()) {
            ComposeMailActivity.openCompose(this, null);
        } else {
            showMailDialog(2);
        }
    }

    /**
     * The footer view is created here but added to the list in initView. Buttons 1, 8 and 16 match
     * the cases in onTopBarViewButtonClicked.
     */
    @Override
    public void bindView() {
        listView = (ScrollListView) findViewById(R.id.message_list_message_list);
        loadMoreView = new MessageListLoadMoreView(this);
        ViewUtils.applyLayoutParams(listView, loadMoreView, -1, -2);
        mTopBarView = (TopBarView) findViewById(R.id.message_list_title_bar);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(8, 2131236421, null);
        mTopBarView.setButton(16, 2131236457, 0);
        tipContainerView = findViewById(R.id.mail_message_top_tip_container);
        defaultTipView = (TextView) findViewById(R.id.mail_tip_default);
        guideTipView = (TextView) findViewById(R.id.mail_web_guide);
        upgradeTipView = (TextView) findViewById(R.id.mail_tip_upgrade);
        emptyViewStub = (EmptyViewStub) findViewById(R.id.mail_message_list_empty_view);
        pullRefreshLayout = findViewById(R.id.wework_mail_message_list_refresh_view);

        // Both calls need the views found above.
        updateTipView();
        updateSubTitle();
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_MORE:
                hideLoadMore();
                break;
            case MSG_UPDATE_UNREAD_HIDDEN:
                clearUnreadMarks();
                break;
            case MSG_DO_SCROLL_TO:
                scrollToTop();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * If the id extra is missing or below 1, the remote-id extra (default 0) is used to find the
     * conversation. When no conversation matches, the activity shows a toast, finishes and returns
     * before the handler, adapter and subscriptions are created.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        conversationId = getIntent().getLongExtra("extra_mail_conversation_id", -1);
        if (conversationId < 1) {
            long convRemoteId = getIntent().getLongExtra("extra_mail_conversation_remote_id", 0);
            ConversationItem item = IConversation.get().getConversationItemByRemoteId(convRemoteId);
            if (item != null) {
                conversationId = item.getId();
            } else {
                ToastUtil.show(2131829953);
                finish();
                return;
            }
        }

        // Bound to the main looper, so delayed messages run on the UI thread where the views are
        // touched.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mailAdapter = IMsg.get().initMailRecvListAdapter(context, conversationId);

        ResourceUtil.getEventCenter().subscribe(this, TOPICS);
        initPullRefresh();
        SS.report(78502205, "mail_maillist_show", 1);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Returns null because the content view is set directly.
        setContentView(2131494831);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        loadMoreView.setMinimumHeight(0);
        loadMoreView.setVisible(false);
        this.listView.addFooterView(loadMoreView);
        this.listView.setAdapter(mailAdapter == null ? null : mailAdapter.getListAdapter());
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnOverScrolledListener(this);

        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // Loading starts only when scrolling stops with the last position, which is the
                // footer, visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getCount() <= 0) {
                        return;
                    }
                    // 显示更多, 处于显示状态并且显示到最后一个条目
                    if (view.getLastVisiblePosition() == view
                            .getCount() - 1) {
                        if (canLoadMore) {
                            loadMoreData();
                        }
                    }
                } else {
                    autoScrollEnabled = false;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // Unread marks are cleared 1 s after the view is set up instead of at once.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_UNREAD_HIDDEN, 1000);
        // Below 20 rows, loadMailList fills the list and calls checkAddErrMessage when it
        // finishes. Otherwise no load runs, so those steps are done here.
        if (mailAdapter.getCount() < 20) {
            loadMailList();
        } else {
            scrollToTop();
            checkAddErrMessage();
        }
        // Forced, so the observer and sync decision runs on open whatever the inactive state.
        refreshState(mState, true);

        updateEmptyView();
        MailCheckHelper.checkCalenderAuth();
    }

    /**
     * Setting the observer to null prevents a second removal if onDestroy runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unsubscribe(TOPICS, this);
        if (mailServiceObserver != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(mailServiceObserver);
            mailServiceObserver = null;
        }
    }

    /**
     * Subtracts the headers; header and footer taps fall out of range and are ignored. Example: 1
     * header and 10 rows put the footer at position 11, giving index 10, which is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int index = position - this.listView.getHeaderViewsCount();
        if (index < 0 || index >= mailAdapter.getCount()) {
            return;
        }
        SS.report(78502205, "mail_maillist_readmail", 1);
        MessageItem item = mailAdapter.getMessageItem(index);
        if (item != null) {
            // When the read screen returns, a toast is chosen by checking the returned address
            // against the blacklist, and then the list is refreshed.
            ReadMailActivity.startReadMailActivity(item.getMailInfo(), item.getId(), new CallingActivityInfo() {
                @Override
                public void onResult(String name, String address) {
                    if (BlackListChecker.isBlackList(address)) {
                        ToastUtil.showWithIcon(ResourceUtil.getString(2131829491), 2131234364);
                    } else {
                        ToastUtil.showWithIcon(ResourceUtil.getString(2131829494), 2131234364);
                    }
                    mailAdapter.refresh();
                }
            });
        }
    }

    /**
     * Returning true consumes the long press, so onItemClick does not also fire. The index is
     * checked again when the delete item runs, because the list may have changed in the meantime.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ActionSheetBuilder builder = new ActionSheetBuilder();

        builder.addItem(ResourceUtil.getString(2131829506), new Runnable() {

            @Override
            public void run() {
                SS.report(78502205, "mail_maillist_delete", 1);
                int index = position - listView.getHeaderViewsCount();
                if (index < 0 || index >= mailAdapter.getCount()) {
                    return;
                }
                MessageItem item = mailAdapter.getMessageItem(index);
                if (item != null && item.getMailInfo() != null) {
                    // The server-side delete runs only when corp mail is available. The local
                    // message is deleted from the conversation found by remote id 10004L in either
                    // case.
                    if (MailHelper.isCorpMailAvailabel()) {
                        String[] mailids = new String[1];
                        mailids[0] = StringUtil.asString(item.getMailInfo().mailid);
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().DeleteMails(mailids, null);
                    }
                    ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10004L);
                    if (conversationItem != null) {
                        Conversation conversation = conversationItem.getConversation();
                        Application.getInstance().GetProfileManager()
                                .GetCurrentProfile()
                                .getServiceManager().GetConversationService().DeleteMsg(conversation, item.getMessage());
                    } else {
                        Logger.e(TAG, "delete email fail messageitem = null。message id = " + item.getId());
                    }
                } else {
                    Logger.e(TAG, "delete email fail conversationItem = null。");
                }
            }
        });

        DialogUtil.showActionSheet(this, null, builder);
        return true;
    }

    /**
     * Footer visibility follows hasMore each time the list over-scrolls.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                               boolean clampedY) {
        loadMoreView.setVisible(mailAdapter.hasMore());

    }

    /**
     * Re-reads the login email each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSubTitle();
    }

    /**
     * Event 100 on the list topic refreshes the list unless data names a different mail
     * conversation; null data always refreshes. Event 107 on the conversation topic re-runs the
     * state logic without forcing.
     */
    @Override
    public void onTPFEvent(String topic, int eventId, int arg1, int arg2,
                           Object data) {
        super.onTPFEvent(topic, eventId, arg1, arg2, data);
        Logger.d(TAG, "onTPFEvent", topic, eventId);
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            if (eventId == 100) {
                if(data != null) {
                    long convId = 0;
                    // data may carry the conversation id as a Long or a String. A failed parse
                    // leaves convId at 0, so the update is applied here.
                    if (data instanceof Long) {
                        convId = (Long) data;
                    }else if(data instanceof String){
                        try {
                            convId = Long.parseLong((String)data);
                        } catch (Throwable e) {
                            Logger.log(TAG, e);
                        }
                    }
                    // Compares against the mail conversation's local id from IConversation, not
                    // against conversationId.
                    if (convId != 0 && convId != IConversation.get().getMailConvLocalId()) {
                        return;
                    }
                }
                int pos = listView.getFirstVisiblePosition();
                // Whether the list was at the top is read before the refresh changes it.
                boolean scrollToTop = pos == 0;
                mailAdapter.refresh();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_UNREAD_HIDDEN, 1000);
                if(scrollToTop){
                    scrollToTop();
                }
                updateEmptyView();
            }
        } else if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            if (eventId == 107) {
                updateState(mState);
            }
        }
    }

    /**
     * Button 1 closes the screen, 8 opens mail account settings, 16 opens search.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int which) {
        if (which == 1) {
            finish();
        } else if (which == 8) {
            SS.report(78502205, "mail_maillist_sitting", 1);
            MailAccountActivity.start(this);
        } else if (which == 16) {
            goSearch();
        }
    }

    /**
     * Re-reads the adapter's data without loading more rows.
     */
    @Override
    public void updateData() {
        mailAdapter.refresh();
    }

}
