package com.tencent.wework.enterprise.mail.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.enterprise.mail.view.ReadMailView;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionSheetBuilder;
import unnamed.AlertDialog;
import unnamed.BlackListChecker;
import unnamed.CommonCallback;
import unnamed.CallingActivityInfo;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.DialogButtonListener;
import unnamed.DialogUtil;
import unnamed.MessageItem;
import unnamed.LoadCompleteCallback;
import unnamed.Logger;
import unnamed.MailCheckHelper;
import unnamed.MailListAdapter;
import unnamed.MailHelper;
import unnamed.MessageDialog;
import unnamed.MessageDialogBuilder;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.ScrollToTopListener;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Mail conversation list in which one shared ReadMailView expands inside the tapped row. It also
 * handles reply, reply all, forward, delete, blacklist, mark unread and share to chat for the mail
 * shown.
 */
public class ReadMailListFragment extends SuperFragment
        implements Handler.Callback, AdapterView.OnItemClickListener,
        SuperListView.OverScrollListener, TopBarView.OnTopBarButtonClickListener, IReadMailCallback {
    private static final String[] TOPICS = new String[]{"topic_message_list_update",
            "event_topic_conversation_updata"};
    /**
     * Shared by all instances and keyed by remote id string; this class only adds entries.
     */
    private static Map<String, Mail> mailCache = new HashMap<String, Mail>();
    private WwMail.NewMailTips newMailTips = null;
    private WwMail.NewMailConversationInfo currentConversationInfo = null;
    private long msgId = 0;
    private TopBarView mTopBarView = null;
    private View bottomBar = null;
    private Mail mail = null;
    private boolean detached = false;
    private View loadingView = null;
    private boolean loadingFlag = false;
    private SuperListView listView = null;
    private MailListAdapter adapter = null;
    private MessageListLoadMoreView loadMoreView = null;
    private View mFooter;
    private long conversationId = -1;
    private Handler mHandler = null;
    private boolean canLoadMore = true;
    private String contentBody;
    private String htmlContent;
    private SwitchTab switchTab = null;
    private boolean autoScroll = true;
    private Dialog actionDialog = null;
    private boolean sharing = false;
    private ReadMailView readMailView;
    /**
     * Collapsed reader height in pixels: the 2131166830 dimension plus 59 dp converted to px. With
     * that dimension at 40 px and density 3, this is 40 + 177 = 217.
     */
    int readViewHeight = ResourceUtil.getDimensionPixelSize(2131166830) + ResourceUtil.dip2px(59.0F);
    int minHeight = -1;
    int lastPosition = -1;

    @SuppressLint("NewApi")
    private void scrollToPosition(int position) {
        if (listView != null && listView.getAdapter() != null) {
            // Drops a pending message 18 so a queued scrollToBottom cannot override this jump.
            mHandler.removeMessages(18);
            // Clamps to the last row counting the header. With 10 items and 1 header the maximum
            // is 10, so Integer.MAX_VALUE from scrollToBottom becomes 10. An empty adapter clamps
            // to 0.
            position = Math.min(position, Math.max(adapter.getCount() - 1 + listView.getHeaderViewsCount(), 0));
            // Position 0 is the load-more header, so it is never selected here, and an empty list
            // does not scroll.
            if (position > 0) {
                Logger.info("ReadMailList", "doScrolTo", position);
                listView.setSelectionFromTop(position, 0);
            }
        } else {
            Logger.warn("ReadMailList", "doScrolTo", listView, listView != null ? listView.getAdapter() : "null");
        }
    }

    public Activity getActivity2() {
        return getActivity();
    }

    /**
     * The text depends on whether mail is valid. Confirming passes requestCode to MailCheckHelper,
     * and onActivityResult resumes the action for 1 (reply), 4 (reply all) and 5 (forward).
     */
    private void showMailAccountDialog(int requestCode) {
        String content = "";
        String action = "";
        if (!MailHelper.isMailValid()) {
            content = ResourceUtil.getString(2131829597);
            action = ResourceUtil.getString(2131829596);
        } else {
            content = ResourceUtil
                    .getString(
                            2131829608,
                            MK.service(IAccount.class).getLoginUserInfo(null).email);

            action = ResourceUtil.getString(2131829607);
        }

        DialogUtil.showConfirmDialog(getActivity2(), ResourceUtil.getString(2131829616), content, action,
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            MailCheckHelper.checkMailSatusAndJump(getActivity2(), true, requestCode);
                        }
                    }
                }
        );
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 16 hides the load-more header (the 5 s timeout from loadMore). 17 marks the conversation
        // read; it is posted 1 s after list setup and after each list-update event. 18 scrolls to
        // the bottom. Returning false lets the Handler's own handleMessage run as well.
        switch (msg.what) {
            case 16:
                hideLoadMore();
                break;
            case 17:
                markAllRead();
                break;
            case 18:
                scrollToBottom();
                break;

            default:
                break;
        }
        return false;
    }

    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Bound to the main looper, so delayed messages and the posts in expandItem run on the UI
        // thread, whatever thread schedules them.
        mHandler = new Handler(Looper.getMainLooper(), this);

        adapter = new MailListAdapter(context, msgId,
                new ScrollToTopListener() {
                    @Override
                    public void onScrollToTop() {
                        // Runs on the main thread so the list calls happen there regardless of the
                        // caller's thread.
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelection(0);
                                listView.smoothScrollToPosition(0);
                            }
                        });
                    }
                }
        );
        adapter.setReadMailView(readMailView);

        // Paired with the unregister in onDestroy.
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    private void initTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, -1, -1);
        updateButtonState();
    }

    private void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        }
        updateButtonState();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        mRootView = inflater.inflate(2131495478, null);
        mTopBarView = (TopBarView) mRootView.findViewById(2131304652);
        loadingView = mRootView.findViewById(2131302624);
        bottomBar = mRootView.findViewById(2131302227);
        listView = (SuperListView) mRootView.findViewById(2131301224);

        loadMoreView = new MessageListLoadMoreView(getActivity());
        mFooter = new View(getActivity());
        ViewUtils.setLayoutSize(listView, loadMoreView, -1, -2);
        // The footer starts at height 0; onItemClick resizes it.
        ViewUtils.setLayoutSize(listView, mFooter, -1, 0);
        initBottomBar();

        readMailView = new ReadMailView(getActivity());
        readMailView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reader's title replays a click on the row that holds it, which
                // collapses that row because its parent is the tapped view.
                onItemClick((AdapterView<?>) listView, (View) readMailView.getParent(), lastPosition, lastPosition);
            }
        });

        // One-element array so the listener can reach itself and unregister from inside its own
        // body.
        View.OnLayoutChangeListener[] listeners = new View.OnLayoutChangeListener[1];
        listeners[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Acts only once the reader sits in a row: it sizes the reader to the space
                // between the bars, scrolls to the top, then removes itself from both views 500 ms
                // later. Layout passes before then repeat the same work.
                if (readMailView.getParent() != null) {
                    // For example, a root of 1800 px, top bar of 150 and bottom bar of 140 give
                    // minHeight 1510.
                    minHeight = mRootView.getHeight() - mTopBarView.getHeight() - bottomBar.getHeight();
                    readMailView.setMinH(minHeight);
                    listView.setSelection(0);
                    listView.smoothScrollToPosition(0);
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.removeOnLayoutChangeListener(listeners[0]);
                            readMailView.removeOnLayoutChangeListener(listeners[0]);
                        }
                    }, 500L);
                }
            }
        };

        listView.addOnLayoutChangeListener(listeners[0]);
        readMailView.addOnLayoutChangeListener(listeners[0]);

        return mRootView;
    }

    public void initListView() {
        // The header starts hidden with zero minimum height; onOverScrolled shows it.
        loadMoreView.setMinimumHeight(0);
        loadMoreView.setVisible(false);
        listView.addHeaderView(loadMoreView);
        listView.addFooterView(mFooter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnOverScrolledListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Empty list: nothing to load.
                    if (view.getCount() <= 0) {
                        return;
                    }

                    // Reaching the top row while idle triggers paging, but only while canLoadMore
                    // is set.
                    if (view.getFirstVisiblePosition() == 0) {
                        if (canLoadMore) {
                            loadMore();
                        }
                    }
                } else {
                    // Any user scroll stops later loads from jumping to the bottom.
                    autoScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Starts at the last row counting the header, the row scrollToBottom moves to.
        lastPosition = adapter.getCount() - 1 + listView.getHeaderViewsCount();
        mHandler.sendEmptyMessageDelayed(17, 1000);
        scrollToBottom();
        listView.setOnListViewDispatchTouchEventListener(new SuperListView.TouchEventFilter() {
            @Override
            public boolean filter(MotionEvent ev) {
                // While the reader sits in a row, it gets first claim on every touch the list
                // dispatches.
                if (readMailView.getParent() != null) {
                    return readMailView.handleTouchEvent(ev);
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Opens the single shared readMailView inside the tapped row, or closes it if it is already
     * there. position counts the list header, so the adapter index is position minus
     * getHeaderViewsCount(). onDone runs only after the last animation ends.
     */
    private void expandItem(View view, final int position, final Runnable onDone) {
        final int headerViewsCount = listView.getHeaderViewsCount();
        final WwMail.NewMailConversationInfo conversationInfo = adapter.getConversationInfo(position - headerViewsCount);

        final ReadMailListItemView itemView = (ReadMailListItemView) readMailView.getParent();
        if (itemView != null) {
            // An open reader is first shrunk from its row's height to readViewHeight over 300 ms
            // and detached. Only then is the tapped row either left closed (same row) or opened.
            animateHeight(readMailView, itemView.getHeight(), readViewHeight, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                    itemView.removeView(readMailView);
                    // The row's top padding is restored only when lastPosition is the first row
                    // after the header; onItemClick strips that padding when the first row opens.
                    if (listView.getHeaderViewsCount() == lastPosition) {
                        itemView.setPadding(0, ResourceUtil.getDimensionPixelSize(2131166830), 0, 0);
                    }
                    // Tapping the row that already holds the reader is a collapse: nothing is
                    // reattached and onDone runs right after removal.
                    if (itemView == view) {
                        if (onDone != null) {
                            onDone.run();
                        }
                    } else {
                        // conversationInfo comes from the adapter and may be null. In that case
                        // the old reader is closed, nothing opens, and onDone never runs.
                        if (readMailView == null || conversationInfo == null) {
                            return;
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, readViewHeight);
                                ReadMailListItemView readMailListItemView = (ReadMailListItemView) view;
                                if (readMailView.getParent() == null) {
                                    readMailListItemView.addView(
                                            readMailView,
                                            contentLp);
                                }
                                // Content is reloaded only when the reader holds a different mail
                                // id, so reopening the same conversation keeps what is already
                                // shown.
                                if (!TextUtils.equals(readMailView.getMailId(), conversationInfo.mailid)) {
                                    currentConversationInfo = conversationInfo;
                                    refreshMail();
                                }
                                animateHeight(readMailView, readViewHeight, minHeight, 300, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(android.animation.Animator animation) {
                                        super.onAnimationStart(animation);
                                    }

                                    @Override
                                    public void onAnimationEnd(android.animation.Animator animation) {
                                        super.onAnimationEnd(animation);
                                        adapter.setReadMailView(readMailView);

                                        ViewGroup.LayoutParams cp = readMailView.getLayoutParams();
                                        cp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        // Once grown, the reader switches to wrap-content height
                                        // with a floor. The last row keeps the full minHeight; any
                                        // other row subtracts readViewHeight plus the 2131166830
                                        // dimension. With minHeight 1510, readViewHeight 300 and
                                        // that dimension 40, a middle row gets 1510 - 340 = 1170.
                                        readMailView.setMinH(minHeight - (position == adapter.getCount() - 1 + listView.getHeaderViewsCount() ? 0 : readViewHeight + ResourceUtil.getDimensionPixelSize(2131166830)));
                                        readMailView.setLayoutParams(cp);
                                        readMailView.requestLayout();
                                        if (onDone != null) {
                                            onDone.run();
                                        }
                                    }
                                });
                            }
                        }, 100);
                    }
                }
            });
        } else {
            // Nothing is open yet: after a 100 ms post the reader is attached to the tapped row
            // and grown from readViewHeight to minHeight over 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, readViewHeight);
                    ReadMailListItemView readMailListItemView = (ReadMailListItemView) view;
                    if (readMailView.getParent() == null) {
                        readMailListItemView.addView(readMailView, contentLp);
                    }
                    if (!TextUtils.equals(readMailView.getMailId(), conversationInfo.mailid)) {
                        currentConversationInfo = conversationInfo;
                        refreshMail();
                    }
                    animateHeight(readMailView, readViewHeight, minHeight, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(android.animation.Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            super.onAnimationEnd(animation);
                            adapter.setReadMailView(readMailView);

                            ViewGroup.LayoutParams cp = readMailView.getLayoutParams();
                            cp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            readMailView.setLayoutParams(cp);
                            // Same floor rule as the other expand path: the full minHeight for the
                            // last row, and minHeight minus readViewHeight minus the 2131166830
                            // dimension for any other row.
                            readMailView.setMinH(minHeight - (position == adapter.getCount() - 1 + listView.getHeaderViewsCount() ? 0 : readViewHeight + ResourceUtil.getDimensionPixelSize(2131166830)));
                            readMailView.requestLayout();
                            if (onDone != null) {
                                onDone.run();
                            }
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Drives the view's layout height from fromHeight to toHeight over i milliseconds, re-laying
     * out on every frame. The view must already have layout params, and listener receives start
     * and end.
     */
    private void animateHeight(final View view, final int fromHeight, final int toHeight, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentH = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = currentH;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Scrolls by the row's offset from the list top plus the 2131166830 dimension. A row at 900, a
     * list at 200 and a dimension of 40 give 740 px over 300 ms, leaving the row top 40 px above
     * the list top. onDone fires after 500 ms, which outlasts the scroll.
     */
    private void smoothScrollToView(View view, int position, final Runnable onDone) {
        int[] itemLocation = new int[]{0, 0};
        view.getLocationOnScreen(itemLocation);

        int[] listLocation = new int[]{0, 0};
        listView.getLocationOnScreen(listLocation);
        listView.smoothScrollBy(itemLocation[1] + ResourceUtil.getDimensionPixelSize(2131166830) - listLocation[1], 300);
        if (onDone != null) {
            ThreadUtil.postDelayed(onDone, 500L);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initListView();
        refreshMail();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK resumes anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            onReply();
        }

        if (requestCode == 4) {
            onReplyAll();
        }

        if (requestCode == 5) {
            onForward();
        }

        if (requestCode == 6) {
            refreshMail();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ComposeMailActivity.openCompose(getActivity(), null);
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            MailSettinsActivity.start(getActivity(), conversationId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, onResult drops late results.
        detached = true;

        Logger.d("ReadMailList", "finish ssstoppp");
    }

    private String buildSubject(WwMail.Mail mail, String prefix) {
        String s = StringUtil.bytesToString(mail.subject);
        if (prefix != null && prefix.length() > 0) {
            s = prefix + s;
        }
        return s;
    }

    /**
     * When the bottom bar is hidden, no listeners are attached.
     */
    private void initBottomBar() {
        bottomBar = mRootView.findViewById(2131302227);
        if (bottomBar.getVisibility() != View.VISIBLE) {
            return;
        }
        bottomBar.findViewById(2131303057).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reply all is offered when To and Cc together hold more than one address;
                        // the top bar uses needReplyAll instead.
                        int ccSize = mail.getInfo().ccList == null ? 0 : mail.getInfo().ccList.length;
                        int toSize = mail.getInfo().toList == null ? 0 : mail.getInfo().toList.length;
                        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getActivity2());
                        messageDialogBuilder.addItem(2131234134, ResourceUtil.getString(2131829684), ResourceUtil.getString(2131829684));

                        if (ccSize + toSize > 1) {
                            messageDialogBuilder.addItem(2131234135, ResourceUtil.getString(2131829685), ResourceUtil.getString(2131829685));
                        }

                        messageDialogBuilder.addItem(2131234131, ResourceUtil.getString(2131829549), ResourceUtil.getString(2131829549));
                        messageDialogBuilder.setOnItemClickListener(new DialogButtonListener() {
                            @Override
                            public void onItemClick(MessageDialog dialog, View v, int posion, String action) {
                                if (action.equals(ResourceUtil.getString(2131829684))) {
                                    onReply();
                                } else if (action.equals(ResourceUtil.getString(2131829685))) {
                                    onReplyAll();
                                } else if (action.equals(ResourceUtil.getString(2131829549))) {
                                    onForward();
                                }
                                dialog.dismiss();
                            }
                        });
                        messageDialogBuilder.create().show();
                    }
                }
        );

        bottomBar.findViewById(2131299864).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareToMessage();
                    }
                }
        );

        bottomBar.findViewById(2131298591).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onDelete();
                    }
                }
        );

        bottomBar.findViewById(2131301892).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getActivity2());
                        messageDialogBuilder.addItem(2131234132, ResourceUtil.getString(2131829637), ResourceUtil.getString(2131829637));
                        // Offers removal when the sender is already blacklisted, otherwise adding.
                        if (BlackListChecker.isBlackList(StringUtil.bytesToString(mail.getInfo().from.address))) {
                            messageDialogBuilder.addItem(2131234133, ResourceUtil.getString(2131829683), ResourceUtil.getString(2131829683));
                        } else {
                            messageDialogBuilder.addItem(2131234130, ResourceUtil.getString(2131829478), ResourceUtil.getString(2131829478));
                        }

                        messageDialogBuilder.setOnItemClickListener(new DialogButtonListener() {
                            @Override
                            public void onItemClick(MessageDialog dialog, View v, int posion, String action) {
                                if (action.equals(ResourceUtil.getString(2131829637))) {
                                    onMarkUnread();
                                } else if (action.equals(ResourceUtil.getString(2131829478))) {
                                    addToBlackList();
                                } else if (action.equals(ResourceUtil.getString(2131829683))) {
                                    removeFromBlackList();
                                }
                                dialog.dismiss();
                            }
                        });
                        messageDialogBuilder.create().show();
                    }

                }
        );
    }

    /**
     * After confirmation and a successful add, leaves the screen and reports name and address to
     * the calling activity through the extra_calling_activity PendingMethod; errors from that
     * callback are ignored.
     */
    private void addToBlackList() {
        SS.e(78502205, "mail_sender_to_black_list", 1);
        try {
            final String name = StringUtil.bytesToString(mail.getInfo().from.name);
            final String address = StringUtil.bytesToString(mail.getInfo().from.address);
            Logger.warn("ReadMailList", "onBlackList", address);
            DialogUtil.showWarningDialog(getActivity2(), null, ResourceUtil.getString(2131829492, name, address), ResourceUtil.getString(2131829490), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Logger.warn("ReadMailList", "onDeleteEmailAddr:", address);
                        if (BlackListChecker.addToBlackList(BlackListChecker.getBlackList(), address)) {
                            onBackClick();
                            try {
                                ((CallingActivityInfo) PendingMethod.fromIntent(getActivity2().getIntent(), "extra_calling_activity"))
                                        .onCallback(getActivity(), new Object[]{name, address});
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            Logger.warn("ReadMailList", "onBlackList", e);
        }
    }

    private void removeFromBlackList() {
        try {
            final String name = StringUtil.bytesToString(mail.getInfo().from.name);
            final String address = StringUtil.bytesToString(mail.getInfo().from.address);

            Logger.warn("ReadMailList", "onUnBlackList", address);
            if (BlackListChecker.removeFromBlackList(BlackListChecker.getBlackList(), address)) {
                onBackClick();

                try {
                    ((CallingActivityInfo) PendingMethod.fromIntent(getActivity().getIntent(), "extra_calling_activity"))
                            .onCallback(getActivity(), new Object[]{name, address});
                } catch (Exception e) {
                }

            }
        } catch (Throwable e) {
            Logger.warn("ReadMailList", "onUnBlackList", e);
        }
    }

    /**
     * ActiveSync only: rewrites the notification chat message with newMailTips carrying the
     * current attachment list, serialized with protobuf nano, then notifies listeners.
     */
    private void updateMessageContent() {
        if (mail != null && MailHelper.isActiveSyncMail()) {
            ConversationItem conversationItem = IConversation$_CC.get().getConversationItemByRemoteId(10004L);
            if (conversationItem == null) {
                return;
            }
            MessageItem messageItem = IMsg$_CC.get().getMessageItem(conversationItem.getId(), msgId);
            if (messageItem == null) {
                return;
            }
            newMailTips.attachments = mail.getInfo().attachList;
            WwMessage.Message info = messageItem.getMessage().getInfo();
            info.content = MessageNano.toByteArray(newMailTips);
            messageItem.getMessage().setInfo(info);
            messageItem.getMessage().notifyUpdated();
        }
    }

    /**
     * Clears the at-me, receipt, red-envelope and important-contact marks before marking the
     * conversation read.
     */
    private void markAllRead() {
        IConversation$_CC.get().clearAtMessage(conversationId);
        IConversation$_CC.get().clearReceiptionMessage(conversationId);
        IConversation$_CC.get().clearAtMeRedEnvelopeMessage(conversationId);
        IConversation$_CC.get().clearImportantContactMsg(conversationId);
        IMsg$_CC.get().markRead(conversationId);
    }

    /**
     * Reply, share and delete need a mail, its info and a sender. The more button also needs the
     * shown mail to be the notification's own mail; when valid is true this reads newMailTips.
     */
    private void updateButtonState() {
        boolean valid = mail != null && mail.getInfo() != null && mail.getInfo().from != null;

        // 判断是否是当前的邮件
        boolean isCurrt = valid && this.currentConversationInfo != null && TextUtils.equals(this.currentConversationInfo.mailid, StringUtil.bytesToString(newMailTips.mailid));

        if (mTopBarView.getButton(8) != null) {
            mTopBarView.getButton(8).setEnabled(valid);
        }
        bottomBar.findViewById(2131303057).setEnabled(valid);
        bottomBar.findViewById(2131299864).setEnabled(valid);

        bottomBar.findViewById(2131298591).setEnabled(valid);
        bottomBar.findViewById(2131301892).setEnabled(isCurrt);

    }

    /**
     * GetDraftMail yields the saved draft or null. Null means a fresh compose mail opened as
     * REPLY; otherwise the draft reopens as REPLY_DRAFT.
     */
    private void onReply() {
        if (MailHelper.isCorpMailAvailabel()) {
            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail mail) {
                    Mail prepareReplyMail = prepareReplyMail(mail);
                    ComposeMailActivity.openComposeWithType(getActivity2(), prepareReplyMail, mail == null ? ComposeMailActivity_ComposeType.REPLY : ComposeMailActivity_ComposeType.REPLY_DRAFT);
                }
            });
        } else {
            showMailAccountDialog(1);
        }
    }

    private void onReplyAll() {
        if (MailHelper.isCorpMailAvailabel()) {
            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail mail) {
                    Mail prepareReplyMail = prepareReplyAllMail(mail);
                    ComposeMailActivity.openComposeWithType(getActivity2(), prepareReplyMail, mail == null ? ComposeMailActivity_ComposeType.REPLY : ComposeMailActivity_ComposeType.REPLY_DRAFT);
                }
            });
        } else {
            showMailAccountDialog(4);
        }
    }

    /**
     * largeDownload starts as "body not downloaded". For accounts that are neither QQ nor corp,
     * each attachment not in state 4 sets actBigDownload if it is not an image, or largeDownload
     * if it is. Any flag set leads to the confirm dialog; none forwards at once.
     */
    private void onForward() {
        if (MailHelper.isCorpMailAvailabel()) {
            String hint = "";
            boolean largeDownload = !mail.getInfo().downloaded;
            boolean actBigDownload = false;
            if (!MailHelper.isQQMail() && !MailHelper.isCorpMail() && mail.getInfo().attachList != null) {
                for (WwMail.MailAttachment attach : mail.getInfo().attachList) {
                    if (attach != null && attach.downloadState != 4) {
                        if (attach.type != 1) { // 非图片附件
                            actBigDownload = true;
                        } else {
                            largeDownload = true;
                        }
                    }
                }
            }
            Logger.d("ReadMailList", "onForward NotDown", largeDownload, actBigDownload);
            if (largeDownload && actBigDownload) {
                hint = ResourceUtil.getString(2131829550);
            } else if (largeDownload) {
                hint = ResourceUtil.getString(2131829554);
            } else if (actBigDownload) {
                hint = ResourceUtil.getString(2131829551);
            }
            if (!TextUtils.isEmpty(hint)) {
                showForwardConfirm(hint);
            } else {
                getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                    @Override
                    public void onResult(Mail mail) {
                        Mail prepareForwardMail = prepareForwardMail(mail);
                        ComposeMailActivity.openComposeWithType(getActivity2(), prepareForwardMail, mail == null ? ComposeMailActivity_ComposeType.FORWARD : ComposeMailActivity_ComposeType.FORWARD_DRAFT);
                    }
                });
            }
        } else {
            showMailAccountDialog(5);
        }
    }

    /**
     * Requires currentConversationInfo and newMailTips to be non-null. A cached Mail is shown at
     * once through onResult(0, ...) on this thread; otherwise ReadMail answers through this
     * fragment's onResult.
     */
    private void refreshMail() {
        this.mail = mailCache.get(currentConversationInfo.mailid);
        WwMail.NewMailTips mailTipsCopy = MailCheckHelper.toNewMailTips(currentConversationInfo);
        if (mailTipsCopy != null) {
            // The notification's own mail reuses newMailTips as is. Any other mail gets a
            // converted copy whose recvAddrs holds only the notification sender.
            if (Arrays.equals(mailTipsCopy.mailid, newMailTips.mailid)) {
                mailTipsCopy = newMailTips;
            } else {
                mailTipsCopy.recvAddrs = new byte[][]{newMailTips.fromAddr};
            }
        }
        readMailView.setMailMessage(msgId, mailTipsCopy);
        // showLoading only ever shows the spinner; updateAfterResult hides it.
        showLoading(true);

        if (this.mail == null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService().ReadMail(currentConversationInfo.mailid, this);
        } else {
            onResult(0, this.mail);
        }
    }

    /**
     * Positive waits for downloads, negative forwards as is, and cancel does nothing. downloaded
     * picks the progress text and the failure text.
     */
    private void showForwardConfirm(String message) {
        final boolean downloaded = mail.getInfo().downloaded;

        Logger.d("ReadMailList", "handleForwardInComplete", downloaded, message);
        // 显示对话框
        AlertDialog alertDialog = new AlertDialog(getActivity2());
        alertDialog.setTitleText(null);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(ResourceUtil.getString(2131829552), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Dialog confirmDlg = DialogUtil.showProgressDialog(getActivity2(),
                        ResourceUtil.getString(downloaded ? 2131829489 : 2131829511),
                        null, null, ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.d("ReadMailList", "handleForwardInComplete canceled");
                                int attachIndex = 0;
                                // Cancel stops only non-image attachments not yet in state 4,
                                // passing each one's index in attachList.
                                for (final WwMail.MailAttachment att : mail.getInfo().attachList) {
                                    if (att != null) {
                                        if (att.type != 1 && att.downloadState != 4) {
                                            getMailService().StopDownloadingAttachment(attachIndex, mail, null);

                                        }
                                    }
                                    attachIndex ++;
                                }
                            }
                        }
                );

                // One-element holder so the callback can pass itself to checkAndDownloadMail again
                // when the user retries.
                final CommonCallback[] callbackHolder = new CommonCallback[1];
                callbackHolder[0] = null;
                callbackHolder[0] = new CommonCallback() {
                    @Override
                    public void commonCallback(int completeStatus, int subStatus, int errorCode, String reason, Object userData) {
                        Logger.d("ReadMailList", "handleForwardInComplete commonCallback", completeStatus);
                        confirmDlg.dismiss();
                        // completeStatus 1 means everything is downloaded; anything else offers a
                        // retry.
                        if (completeStatus == 1) {
                            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                                @Override
                                public void onResult(Mail mail) {
                                    Mail prepareForwardMail = prepareForwardMail(mail);
                                    ComposeMailActivity.openComposeWithType(getActivity2(), prepareForwardMail, mail == null ? ComposeMailActivity_ComposeType.FORWARD : ComposeMailActivity_ComposeType.FORWARD_DRAFT);

                                }
                            });
                        } else {
                            DialogUtil.showConfirmDialog(getActivity2(), null,
                                    ResourceUtil.getString(downloaded ? 2131829488 : 2131829510),
                                    ResourceUtil.getString(2131829687),
                                    ResourceUtil.getString(2131823783),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(final DialogInterface waitDlg, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // 等待下载
                                                checkAndDownloadMail(getActivity2(), mail, callbackHolder[0]);
                                            }
                                        }
                                    }
                            );
                        }

                    }
                };

                // 等待下载
                checkAndDownloadMail(getActivity2(), mail, callbackHolder[0]);
            }
        });
        alertDialog.setNegativeButton(ResourceUtil.getString(2131829553),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 直接转发
                        getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                            @Override
                            public void onResult(Mail mail) {
                                Mail prepareForwardMail = prepareForwardMail(mail);
                                ComposeMailActivity.openComposeWithType(getActivity2(), prepareForwardMail, mail == null ? ComposeMailActivity_ComposeType.FORWARD : ComposeMailActivity_ComposeType.FORWARD_DRAFT);

                            }
                        });
                    }
                });
        alertDialog.setCancelButton(ResourceUtil.getString(2131823783), null);
        alertDialog.setMinSize(200, 100);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setMessageMaxLines(10);
        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Reports 1 to outterCb once the body and all attachments are downloaded, and 0 on the first
     * failure. The pending list covers every attachment not in state 4, images included.
     */
    private void checkAndDownloadMail(final Activity activity, final Mail mail, final CommonCallback outterCb) {

        final List<Integer> pendingIndexes = new ArrayList<Integer>();

        if (mail.getInfo().attachList != null) {
            int idx = 0;
            for (WwMail.MailAttachment attach : mail.getInfo().attachList) {
                if (attach != null) {
                    if (attach.downloadState != 4) {
                        pendingIndexes.add(idx);
                    }
                }
                idx ++;
            }
        }

        Logger.d("ReadMailList", "checkAndDownlaodMail", pendingIndexes.size(), mail.getInfo().downloaded);

        if (mail.getInfo().downloaded) {
            if (pendingIndexes.size() > 0) {
                final CommonCallback[] finalHolder = new CommonCallback[1];
                finalHolder[0] = null;
                finalHolder[0] = new CommonCallback() {
                    @Override
                    public void commonCallback(int completeStatus, int subStatus, int errorCode, String reason, Object userData) {
                        Logger.d("ReadMailList", "checkAndDownlaodMail commonCallback", completeStatus);
                        // 0 from a single download is a failure and ends the chain. Otherwise the
                        // next pending index starts, one at a time in list order.
                        if (completeStatus == 0) {
                            if (outterCb != null) {
                                outterCb.commonCallback(0, 0, 0, null, null);
                            }
                        } else {
                            if (pendingIndexes.size() > 0) {
                                MailHelper.downloadAttachment(null, mail, pendingIndexes.remove(0), finalHolder[0]);
                            } else {
                                if (outterCb != null) {
                                    outterCb.commonCallback(1, 0, 0, null, null);
                                }
                            }
                        }
                    }
                };
                MailHelper.downloadAttachment(null, mail, pendingIndexes.remove(0), finalHolder[0]);
            } else {
                if (outterCb != null) {
                    outterCb.commonCallback(1, 0, 0, null, null);
                }
            }
        } else {
            // Body not downloaded yet: fetch it, show it through onResult, then restart the check
            // with the returned mail.
            getMailService().DownloadMail(mail, new IReadMailCallback() {
                @Override
                public void onResult(int statusCode, Mail mail) {
                    Logger.d("ReadMailList", "checkAndDownlaodMail onResult", statusCode, mail);
                    if (statusCode == 0 && mail != null) {
                            ReadMailListFragment.this.onResult(statusCode, mail);
                            checkAndDownloadMail(activity, mail, outterCb);
                    } else {
                        if (outterCb != null) {
                            outterCb.commonCallback(0, 0, 0, null, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * When this mail is the one the notification was for, its chat message is deleted from the
     * conversation with remote id 10004L and the screen finishes. The server deletion below still
     * runs whenever corp mail is available, then the row is removed from the adapter by remote id.
     */
    private void onDelete() {
        Logger.d("ReadMailList", "onDelete ", currentConversationInfo.mailid, msgId);

        if (Arrays.equals(mail.getInfo().remoteId, newMailTips.mailid)) {
            Logger.d("ReadMailList", "onDelete 2", currentConversationInfo.mailid, msgId);
            ConversationItem conversationItem = IConversation$_CC.get().getConversationItemByRemoteId(10004L);
            if (conversationItem != null) {
                Conversation conversation = conversationItem.getConversation();
                MessageItem messageItem = IMsg$_CC.get().getMessageItem(conversationItem.getId(), msgId);
                if (messageItem != null) {
                    Application.getInstance().GetProfileManager()
                            .GetCurrentProfile().getServiceManager().GetConversationService()
                            .DeleteMsg(conversation, messageItem.getMessage());
                    finish();
                } else {
                    Logger.e("ReadMailList", "删除邮件失败。messageitem = null。" + "message id = " + msgId);
                }
            } else {
                Logger.e("ReadMailList", "删除邮件失败。conversationItem = null。");
            }
        }


        SS.e(78502205, "DeleteMail", 1);
        if (!MailHelper.isCorpMailAvailabel()) {
            return;
        }
        final String remoteId = StringUtil.bytesToString(mail.getInfo().remoteId);

        getMailService().DeleteMails(new String[]{remoteId},
                new IDeleteMailsCallback() {

                    @Override
                    public void onResult(int statusCode) {
                        Logger.d("ReadMailList", "删除邮件 onResult", statusCode);
                        adapter.removeMail(remoteId);
                    }
                }
        );
    }

    private void onMarkUnread() {
        if (!MailHelper.isCorpMailAvailabel()) {
            showMailAccountDialog(0);
            return;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().MarkMails(new Mail[]{mail}, 0, new IMarkMailsCallback() {

                    @Override
                    public void onResult(final int statusCode) {
                        if (statusCode == 0) {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131829639), 2131234364);
                        } else {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131829638), 2131234278);
                        }
                    }
                });
    }

    /**
     * Quoted header for replies and forwards. Names and addresses are HTML-escaped, and a named
     * address is escaped together with its angle brackets, so they show as text. date is in
     * seconds and is multiplied to milliseconds. Entries are joined with a full-width comma.
     */
    private String buildMailHtml(WwMail.Mail mail, String subject) {
        StringBuilder sb = new StringBuilder();
        sb.append(MailHelper.ORIGINAL_HEAD_MARKER);
        if (mail.from != null) {
            sb.append("<div>发件人: ").append(TextUtils.htmlEncode(StringUtil.bytesToString(mail.from.name))).append("</div>");
        }
        if (mail.date != 0) {
            sb.append("<div>发送时间: ").append(DateFormatter.format("yyyy年MM月dd日 HH:mm", mail.date * 1000L)).append("</div>");
        }
        if (mail.toList != null && mail.toList.length > 0) {
            StringBuilder tos = new StringBuilder();

            for (int i = 0; i < mail.toList.length; ++i) {
                if (i > 0) {
                    tos.append("，");
                }
                if (mail.toList[i].name != null && mail.toList[i].name.length > 0) {
                    tos.append(TextUtils.htmlEncode(StringUtil.bytesToString(mail.toList[i].name) + "<"
                            + StringUtil.bytesToString(mail.toList[i].address) + ">"));
                } else {
                    tos.append(TextUtils.htmlEncode(StringUtil.bytesToString(mail.toList[i].address)));
                }
            }
            sb.append("<div>收件人: ").append(tos.toString()).append("</div>");
        }

        if (mail.ccList != null && mail.ccList.length > 0) {
            StringBuilder ccs = new StringBuilder();

            for (int i = 0; i < mail.ccList.length; ++i) {
                if (i > 0) {
                    ccs.append("，");
                }
                if (mail.ccList[i].name != null && mail.ccList[i].name.length > 0) {
                    ccs.append(TextUtils.htmlEncode(StringUtil.bytesToString(mail.ccList[i].name) + "<"
                            + StringUtil.bytesToString(mail.ccList[i].address) + ">"));
                } else {
                    ccs.append(TextUtils.htmlEncode(StringUtil.bytesToString(mail.ccList[i].address)));
                }
            }
            sb.append("<div>抄送人: ").append(ccs.toString()).append("</div>");
        }

        if (mail.subject != null && mail.subject.length > 0) {
            sb.append("<div>主题: ").append(TextUtils.htmlEncode(subject)).append("</div>");
        }
        sb.append("</div>");

        return sb.toString();
    }

    private String buildBody(WwMail.Mail mail, String prefix) {
        String s = StringUtil.bytesToString(mail.subject);
        StringBuilder sb = new StringBuilder();
        sb.append(buildMailHtml(mail, s))
                .append(contentBody);
        return sb.toString();
    }

    /**
     * forward is a saved draft or null. With null, a fresh compose mail is filled and given the
     * quoted body. The subject is always rebuilt with the prefix, and the recipients are cleared.
     */
    private Mail prepareForwardMail(Mail forward) {
        Mail draft = forward != null ? forward : Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetComposeMail();
        WwMail.Mail info = draft.getInfo();
        info.subject = buildSubject(this.mail.getInfo(), ResourceUtil.getString(2131829555))
                .getBytes();
        if (forward == null) {
            info.content = buildBody(this.mail.getInfo(), ResourceUtil.getString(2131829555))
                    .getBytes();
        }

        // 非企业邮箱、QQ邮箱时，已下载的附件以本地保存路径转发
        boolean copyAttach = false;

        if (!MailHelper.isCorpMail()
                && !MailHelper.isQQMail()) {
            copyAttach = true;
        }
        // Attachments are copied only when the draft is not already tied to this mail through
        // forwardMailId, so reopening a forward draft keeps its own list.
        if (!Arrays.equals(info.forwardMailId, this.mail.getInfo().remoteId)
                && this.mail.getInfo().attachList != null
                && this.mail.getInfo().attachList.length > 0) {
            List<WwMail.MailAttachment> attList = new ArrayList<WwMail.MailAttachment>();
            for (WwMail.MailAttachment att : this.mail.getInfo().attachList) {
                try {
                    // The round trip through bytes gives a separate MailAttachment, so the edits
                    // below leave this.mail untouched.
                    WwMail.MailAttachment copy = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(att));
                    // Non-image attachments (type 1 marks images, as onForward notes) get a fresh
                    // localId. For accounts that are neither corp nor QQ, downloaded ones (state
                    // 4) point url at their local save path.
                    if (copy.type != 1) {
                        copy.localId = Util.GenerateUniqueId();
                        if (copyAttach && copy.downloadState == 4) {
                            copy.url = getMailService().GetMailAttachmentSavePath(att).getBytes();
                        }
                    }
                    // For those accounts, non-image attachments not yet downloaded are dropped,
                    // while images are always kept. An attachment that fails to copy is skipped.
                    if (!copyAttach || copy.downloadState == 4
                            || copy.type == 1) {
                        attList.add(copy);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            info.attachList = attList.toArray(new WwMail.MailAttachment[0]);
        }
        info.forwardMailId = this.mail.getInfo().remoteId;
        info.toList = null;
        info.ccList = null;
        draft.setInfo(info);
        return draft;
    }

    public String wrapTables(String content) {
        if (content == null) {
            return "";
        }
        // $0 is the whole match, so "<table border=1>" becomes "<div class='qmTableArea'><table
        // border=1>" and "</TABLE>" becomes "</table></div>". The ([> ]) group leaves tags such as
        // "<tablex" unmatched. Null gives "".
        return content.replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0").replaceAll(
                "(?i)<\\/table>", "</table></div>");
    }

    private String removeMetaRefresh(String content) {
        if (content == null) {
            return "";
        }
        // Removes one meta refresh tag per pass while both words still occur past index 0. It
        // stops as soon as a pass removes nothing, because the words can appear outside a matching
        // tag and the loop would otherwise never end.
        while (content.indexOf("http-equiv") > 0 && content.indexOf("refresh") > 0) {
            String tmp = content.replaceFirst(
                    "<(meta).*?(http-equiv.*?=.*?\".*?refresh.*?\").*?>",
                    "");
            if (content.equals(tmp)) {
                return tmp;
            }
            content = tmp;
        }

        return content;
    }

    /**
     * Builds the page HTML off the main thread from the template head, the body and the template
     * tail. It writes contentBody, which buildBody uses for replies and forwards, and htmlContent
     * from the background thread. contentBytes is captured first so the work uses this mail's body
     * even if this.mail changes.
     */
    private void loadMailContent() {
        if (this.mail == null) {
            return;
        }

        final byte[] contentBytes = this.mail.getInfo().content;

        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();

                sb.append(ResourceConfig.loadTemplate(getActivity2(), ResourceConfig.MAIL_TEMPLATE, "main_head"));
                // When the notification lists recipients the body is read with bytesToString;
                // otherwise it is read with decodeBytes.
                if (newMailTips.recvAddrs != null && newMailTips.recvAddrs.length > 0) {
                    contentBody = StringUtil.bytesToString(contentBytes);
                } else {
                    contentBody = StringUtil.decodeBytes(contentBytes);
                }
                contentBody = wrapTables(contentBody);
                contentBody = removeMetaRefresh(contentBody);
                sb.append(contentBody);
                sb.append(ResourceConfig.loadTemplate(getActivity2(), ResourceConfig.MAIL_TEMPLATE, "main_tail"));

                final String content = sb.toString();
                htmlContent = content;
            }
        });

    }

    /**
     * Keeps the row the user was looking at in place. With oldCount 10, a new count of 20 and
     * first visible 3, the list moves to 13. While the user has not scrolled, autoScroll keeps the
     * list at the bottom instead.
     */
    private void loadMoreMails() {
        final int oldCount = adapter.getCount();

        adapter.loadMore(new LoadCompleteCallback() {

            @Override
            public void onLoadComplete() {
                // Loading finished, so the 5 s hide timeout is dropped.
                mHandler.removeMessages(16);
                hideLoadMore();
                if (autoScroll) {
                    scrollToBottom();
                } else {
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    scrollToPosition(adapter.getCount() - oldCount + firstVisiblePosition);
                }
                // Keeps paging until the adapter holds 20 items or has no more, so a short first
                // page is topped up without user scrolling.
                if (adapter.hasMore() && adapter.getCount() < 20) {
                    loadMoreMails();
                }
            }
        });

    }

    private void hideLoadMore() {
        loadMoreView.setVisible(false);
    }

    /**
     * One ReadMailView moves between rows, with three cases. Nothing open: expand, then scroll.
     * The tapped row is open: collapse. Another row is open: scroll, move the reader, scroll
     * again. The footer is set to minHeight first so the list has room to bring even the last row
     * to the top, and it shrinks again when done.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Height left between the top bar and the bottom bar, recomputed on every tap. A root of
        // 1800, top bar of 150 and bottom bar of 140 give 1510.
        minHeight = mRootView.getHeight() - mTopBarView.getHeight() - bottomBar.getHeight();
        // The reader's floor and its hand-off to the adapter are cleared for the animation;
        // expandItem gives the view back to the adapter when its grow animation ends.
        readMailView.setMinH(-1);
        adapter.setReadMailView((ReadMailView) null);

        if (readMailView.getParent() == null) {
            ViewUtils.setLayoutSize(listView, mFooter, -1, minHeight);
            // 展开item
            expandItem(view, position, new Runnable() {

                @Override
                public void run() {
                    smoothScrollToView(view, position, new Runnable() {

                        @Override
                        public void run() {
                            // After the scroll the footer shrinks: to 0 for the last row,
                            // otherwise to the 2131166830 dimension.
                            ViewUtils.setLayoutSize(listView, mFooter, -1, position == adapter.getCount() - 1 + listView.getHeaderViewsCount() ? 0 : ResourceUtil.getDimensionPixelSize(2131166830));
                            // The first row after the header is pulled up by that dimension at
                            // once (duration 0) and loses its padding; expandItem restores the
                            // padding on collapse.
                            if (listView.getHeaderViewsCount() == position) {
                                listView.smoothScrollBy(-ResourceUtil.getDimensionPixelSize(2131166830), 0);
                                view.setPadding(0, 0, 0, 0);
                            }
                            // lastPosition records the open row so the title click and the
                            // collapse path can find it.
                            lastPosition = position;
                        }
                    });
                }
            });
        } else {
            if (readMailView.getParent() == view) {
                ViewUtils.setLayoutSize(listView, mFooter, -1, minHeight);
                expandItem(view, position, new Runnable() {
                    @Override
                    public void run() {
                        // After a collapse the footer keeps the dimension height, whichever row
                        // closed.
                        ViewUtils.setLayoutSize(listView, mFooter, -1, ResourceUtil.getDimensionPixelSize(2131166830));
                        lastPosition = position;
                    }
                });
            } else {
                ViewUtils.setLayoutSize(listView, mFooter, -1, minHeight);
                smoothScrollToView(view, position, new Runnable() {
                    @Override
                    public void run() {
                        expandItem(view, position, new Runnable() {
                            @Override
                            public void run() {
                                smoothScrollToView(view, position, new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.setLayoutSize(listView, mFooter, -1, position == adapter.getCount() - 1 + listView.getHeaderViewsCount() ? 0 : ResourceUtil.getDimensionPixelSize(2131166830));
                                        if (listView.getHeaderViewsCount() == position) {
                                            listView.smoothScrollBy(-ResourceUtil.getDimensionPixelSize(2131166830), 0);
                                            view.setPadding(0, 0, 0, 0);
                                        }
                                        lastPosition = position;
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    private void scrollToBottom() {
        scrollToPosition(Integer.MAX_VALUE);
    }

    /**
     * 1 is back. 8 rebuilds the action sheet, first dismissing the previous one so sheets do not
     * stack.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            finish();
        } else if (buttonId == 8) {
            if (actionDialog != null) {
                actionDialog.dismiss();
                actionDialog = null;
            }
            ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
            actionSheetBuilder.addItem(ResourceUtil.getString(2131829684), new Runnable() {
                @Override
                public void run() {
                    onReply();
                }
            });
            // Reply all is offered only when needReplyAll is true.
            boolean needReplyAll = needReplyAll();
            if (needReplyAll) {
                actionSheetBuilder.addItem(ResourceUtil.getString(2131829685), new Runnable() {
                    @Override
                    public void run() {
                        onReplyAll();
                    }
                });
            }
            actionSheetBuilder.addItem(ResourceUtil.getString(2131829549), new Runnable() {
                @Override
                public void run() {
                    onForward();
                }
            });
            actionSheetBuilder.addItem(ResourceUtil.getString(2131829637), new Runnable() {
                @Override
                public void run() {
                    onMarkUnread();
                }
            });
            actionSheetBuilder.addItem(ResourceUtil.getString(2131829712), new Runnable() {
                @Override
                public void run() {
                    shareToMessage();
                }
            });
            actionSheetBuilder.addItem(ResourceUtil.getString(2131829506), new Runnable() {
                @Override
                public void run() {
                    onDelete();
                }
            });
            actionDialog = DialogUtil.showActionSheet(getActivity2(), null, actionSheetBuilder);
        }
    }

    /**
     * The reply goes to the original sender only, and Cc is cleared. A fresh draft gets the quoted
     * body; a saved draft keeps its own content.
     */
    private Mail prepareReplyMail(Mail reply) {
        Mail draft = (reply != null ? reply : Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetComposeMail());
        WwMail.Mail info = draft.getInfo();
        info.subject = buildSubject(this.mail.getInfo(), ResourceUtil.getString(2131829686))
                .getBytes();
        if (reply == null) {
            info.content = buildBody(this.mail.getInfo(), ResourceUtil.getString(2131829686))
                    .getBytes();
        }

        // convId falls back to the notification's mail id when the draft has none.
        if (ResourceUtil.isEmpty(info.convId)) {
            info.convId = newMailTips.mailid;
        }
        info.replyMailId = this.mail.getInfo().remoteId;
        info.toList = new WwMail.MailAddress[]{this.mail.getInfo().from};
        info.ccList = null;
        draft.setInfo(info);
        return draft;
    }

    /**
     * To becomes the original To minus the user's login email, with the original sender added
     * last. Cc becomes the original Cc minus that email. Addresses are compared as raw bytes
     * against ownId.getBytes().
     */
    private Mail prepareReplyAllMail(Mail reply) {
        Mail draft = (reply != null ? reply : Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetComposeMail());
        WwMail.Mail info = draft.getInfo();
        info.subject = buildSubject(this.mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        if (reply == null) {
            info.content = buildBody(this.mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        }
        info.replyMailId = this.mail.getInfo().remoteId;

        if (ResourceUtil.isEmpty(info.convId)) {
            info.convId = newMailTips.mailid;
        }
        // Any failure, including a null toList or ccList, is swallowed; fields set before the
        // failure keep their new values.
        try {
            String ownId = MK.service(IAccount.class).updateLoginUserInfo(null).email;
            List<WwMail.MailAddress> tos = new ArrayList<WwMail.MailAddress>();
            for (WwMail.MailAddress toAdr : this.mail.getInfo().toList) {
                if (!Arrays.equals(ownId.getBytes(), toAdr.address)) {
                    tos.add(toAdr);
                }
            }
            tos.add(this.mail.getInfo().from);
            WwMail.MailAddress[] tolist = new WwMail.MailAddress[tos.size()];
            tos.toArray(tolist);
            // tos is reused for the Cc list once the To array has been copied out.
            tos.clear();
            info.toList = tolist;

            for (WwMail.MailAddress ccAdr : this.mail.getInfo().ccList) {
                if (!Arrays.equals(ownId.getBytes(), ccAdr.address)) {
                    tos.add(ccAdr);
                }
            }
            WwMail.MailAddress[] cclist = new WwMail.MailAddress[tos.size()];
            tos.toArray(cclist);
            info.ccList = cclist;
        } catch (Throwable e) {
        }
        draft.setInfo(info);
        return draft;
    }

    /**
     * Returns true as soon as an address outside ownAddrs appears twice across from, To and Cc, or
     * when more than two distinct addresses are seen; own aliases still count toward that size.
     * From a, with To me and b, gives 3, so true. ownAddrs holds aliases only if GetComposeData
     * has called back before the loops read it.
     */
    private boolean needReplyAll() {
        final Set<String> addrs = new HashSet<String>();
        final Set<String> ownAddrs = new HashSet<String>();
        getMailService().GetComposeData(
                new IGetComposeMailDataCallback() {

                    @Override
                    public void onResult(int status, WwMail.ComposeData data) {
                        if (data != null && data.aliasList.length > 0) {
                            for (WwMail.Alias alias : data.aliasList) {
                                ownAddrs.add(StringUtil.bytesToString(alias.alias));
                            }
                        }
                    }
                }
        );

        if (mail.getInfo().from != null) {
            addrs.add(StringUtil.bytesToString(mail.getInfo().from.address));
        }

        if (mail.getInfo().toList != null) {
            for (WwMail.MailAddress to : mail.getInfo().toList) {
                String addr = StringUtil.bytesToString(to.address);
                if (!ownAddrs.contains(addr)) {
                    if (addrs.contains(addr)) {
                        return true;
                    }
                }
                addrs.add(addr);
            }
        }

        if (mail.getInfo().ccList != null) {
            for (WwMail.MailAddress to : mail.getInfo().ccList) {
                String addr = StringUtil.bytesToString(to.address);
                if (!ownAddrs.contains(addr)) {
                    if (addrs.contains(addr)) {
                        return true;
                    }
                }
                addrs.add(addr);
            }
        }

        return addrs.size() > 2 ? true : false;
    }

    private String[] getRecipientAddresses() {
        Set<String> addrs = new HashSet<String>();
        if (mail != null && mail.getInfo() != null) {
            if (mail.getInfo().from != null) {
                String from = StringUtil.bytesToString(mail.getInfo().from.address);
                if (!TextUtils.isEmpty(from)) {
                    addrs.add(from);
                }
            }
            if (mail.getInfo().toList != null && mail.getInfo().toList.length > 0) {
                for (WwMail.MailAddress to : mail.getInfo().toList) {
                    if (to != null) {
                        String toAddr = StringUtil.bytesToString(to.address);
                        if (!TextUtils.isEmpty(toAddr)) {
                            addrs.add(toAddr);
                        }
                    }
                }
            }
            if (mail.getInfo().ccList != null && mail.getInfo().ccList.length > 0) {
                for (WwMail.MailAddress cc : mail.getInfo().ccList) {
                    if (cc != null) {
                        String ccAddr = StringUtil.bytesToString(cc.address);
                        if (!TextUtils.isEmpty(ccAddr)) {
                            addrs.add(ccAddr);
                        }
                    }
                }
            }
            if (mail.getInfo().bccList != null && mail.getInfo().bccList.length > 0) {
                for (WwMail.MailAddress bcc : mail.getInfo().bccList) {
                    if (bcc != null) {
                        String bccAddr = StringUtil.bytesToString(bcc.address);
                        if (!TextUtils.isEmpty(bccAddr)) {
                            addrs.add(bccAddr);
                        }
                    }
                }
            }
            return addrs.toArray(new String[0]);
        }
        return addrs.toArray(new String[0]);
    }

    /**
     * sharing blocks a second tap until the save finishes or fails. The bitmap is captured on the
     * main thread, written and recycled in the background, and the share intent is built back on
     * the main thread.
     */
    private void shareToMessage() {
        Logger.d("ReadMailList", "onShareToMsg", sharing);
        if (sharing) {
            return;
        }
        sharing = true;
        dismissProgress();
        showProgress(ResourceUtil.getString(2131829421));
        // 分享到消息
        SS.e(78502205, "mail_to_im_click", 1);
        try {
            final Bitmap bitmap = readMailView.captureToBitmap();
            ThreadUtil.runInBackground(new Runnable() {

                @Override
                public void run() {
                    final String path = saveBitmapToSdcard(bitmap);
                    try {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } catch (Throwable e) {
                    }
                    ThreadUtil.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            sharing = false;
                            dismissProgress();
                            try {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setClass(getActivity2(), ILaunch$_CC.get().getAppSchemeLaunchActivityClass());

                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                                intent.putExtra("select_extra_key_emails", getRecipientAddresses());
                                intent.putExtra("share_from_id", 1);

                                String title = readMailView.getTitle();
                                // The share name is cut to 50 characters.
                                if (title.length() > 50) {
                                    title = title.substring(0, 50);
                                }

                                intent.putExtra("share_name", title);
                                intent.setType("image/jpg");
                                ResourceUtil.startActivity(intent);
                            } catch (Throwable e) {
                                Logger.warn("ReadMailList", "onShareToMsg 2", e);
                            }
                        }
                    });
                }
            });
        } catch (Throwable e) {
            Logger.warn("ReadMailList", "onShareToMsg", e);
            dismissProgress();
            sharing = false;
            ToastUtil.show(2131829698, 0);
        }
    }

    /**
     * Writes to Pictures/paintpad/<hex of remoteId>/<title>.png. Punctuation and the listed
     * symbols in the title become "_", and an empty title uses the current time. The path is
     * returned even when writing failed; with no mail the result is "".
     */
    public String saveBitmapToSdcard(Bitmap bitmap) {
        if (mail == null) {
            return "";
        }
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(sdcard + File.separator + "paintpad" + File.separator + StringUtil.toHexString(mail.getInfo().remoteId));
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.warn("ReadMailList", "saveToSdcard", e);
        }
        String fileName = readMailView.getTitle();
        if (TextUtils.isEmpty(fileName)) {
            fileName = DateFormatter.formatNow("yyyy.MM.dd_HH.mm.ss");
        } else {
            fileName = fileName.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "_");
        }
        String filePath = file.getAbsolutePath() + File.separator + fileName + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Logger.warn("ReadMailList", "saveToSdcard", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    @Override
    public void onTPFEvent(String topic, int type, int arg1, int arg2, final Object data) {
        super.onTPFEvent(topic, type, arg1, arg2, data);
        Logger.d("ReadMailList", "onTPFEvent", topic, type);
        // A list update of type 100 marks the conversation read after 1 s and reloads the adapter.
        if (TextUtils.equals(topic, "topic_message_list_update")
                && type == 100) {
            mHandler.sendEmptyMessageDelayed(17, 1000);
            adapter.refresh();
        }
    }

    /**
     * Callback from ReadMail and DownloadMail, and called directly for cached mail. Results
     * arriving after onDetach are dropped.
     */
    @Override
    public void onResult(int status, Mail mail) {
        Logger.d("ReadMailList", "readmail onResult", status, detached);
        if (detached) {
            return;
        }

        if (mail != null) {
            this.mail = mail;
            // Cached under the remote id string, which is the key refreshMail looks up with
            // mailid.
            mailCache.put(StringUtil.bytesToString(mail.getInfo().remoteId), mail);

            // A mail whose msgId is 0 gets this screen's msgId and is written back through
            // UpdateMail.
            if (mail.getInfo().msgId == 0) {
                mail.getInfo().msgId = msgId;
                mail.setInfo(mail.getInfo());
                getMailService().UpdateMail(mail);
            }
        }

        readMailView.onResult(status, mail);

        if (status == 0) {
            Check.checkTrue(this.mail != null, "read mail is null");
            loadMailContent();
            updateMessageContent();
            updateAfterResult(status);
        } else if (status == 501) {
            mTopBarView.getButton(8).setEnabled(false);
            bottomBar.setEnabled(false);
            try {
                if (newMailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin) {
                    throw new Exception();
                }
                updateAfterResult(-1);
            } catch (Exception e) {
                updateAfterResult(501);
            }
        } else {
            updateAfterResult(status);
        }
    }

    private void updateAfterResult(int status) {
        if (status != 0) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            scrollToTop();
        }

        updateButtonState();
    }

    private void scrollToTop() {
    }

    /**
     * The header becomes visible on over-scroll only while the adapter reports more to load.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        loadMoreView.setVisible(adapter.hasMore());
    }

    @Override
    public void updateData() {
        Logger.d("ReadMailList", this.getClass().getSimpleName(), "updateView");
        adapter.refresh();
    }

    /**
     * Shows a spinner in the header; message 16 hides it after 5 s if loading has not completed by
     * then.
     */
    private void loadMore() {
        if (adapter.hasMore()) {
            loadMoreView.setProgress(true);
            mHandler.removeMessages(16);
            mHandler.sendEmptyMessageDelayed(16, 5000);
            loadMoreMails();
        }
    }
}
