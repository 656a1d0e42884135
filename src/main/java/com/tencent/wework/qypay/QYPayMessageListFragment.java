package com.tencent.wework.qypay;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.PayMessageListAdapter;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

/**
 * Message list for one conversation. Older pages are loaded into the top of the list through a
 * header view.
 */
public class QYPayMessageListFragment extends SuperFragment implements SuperListView.OverScrollListener, OnItemClickListener, OnItemLongClickListener, Handler.Callback, TopBarView.OnTopBarButtonClickListener
{
    private static final String[] TOPICS =  {"topic_message_list_update", "event_topic_conversation_updata"};
    private final String TAG;
    private long conversationId;
    private Handler mHandler;
    private SuperListView listView;
    private PayMessageListAdapter adapter;
    private MessageListLoadMoreView loadMoreView;
    private boolean loadMoreEnabled;
    private TopBarView mTopBarView;
    private boolean firstLoad;

    public QYPayMessageListFragment()
    {
        super();
        this.TAG = "QYPayMessageList";
        this.conversationId = -1;
        this.mHandler = null;
        this.listView = null;
        this.adapter = null;
        this.loadMoreView = null;
        this.loadMoreEnabled = true;
        this.mTopBarView = null;
        this.firstLoad = true;
    }


    /**
     * Clamps to the last row, counting headers. With 10 items and 1 header, any larger position
     * becomes 10. A result of 0 does not scroll. It also cancels a pending scroll-to-bottom so
     * that message cannot override this position.
     */
    @SuppressLint({"NewApi"})
    private void scrollToPosition(int position)
    {

        if ((this.listView == null) || (this.listView.getAdapter() == null))
        {
            Logger.warn(this.TAG,
                    new Object[]{"doScrolTo", this.listView,
                            this.listView != null ? this.listView.getAdapter() : "null"});
            return;
        }
        this.mHandler.removeMessages(18);

        int realPosition = Math.min(position, Math.max(-1 + this.adapter.getCount() + this.listView.getHeaderViewsCount(), 0));
        if (realPosition > 0)
        {
            Logger.info(this.TAG, new Object[]{"doScrolTo", Integer.valueOf(realPosition)});
            this.listView.setSelectionFromTop(realPosition, 0);
        }
    }

    /**
     * The 5-second timeout hides the spinner if the load callback never arrives.
     */
    private void loadMoreIfNeeded()
    {
        if (this.adapter.hasMore())
        {
            this.loadMoreView.setProgress(true);
            this.mHandler.removeMessages(16);
            this.mHandler.sendEmptyMessageDelayed(16, 5000L);
            requestMessages();
        }
    }

    /**
     * lastCount is captured before loading. After items are prepended, firstVisible plus the new
     * items keeps the same row in view. With lastCount 20, 15 new items and first visible 1, the
     * list scrolls to 16.
     */
    private void requestMessages()
    {
        int lastCount = this.adapter.getCount();
        this.adapter.loadMore(new PayMessageListAdapter.LoadCallback()
        {
            public void onLoaded()
            {
                QYPayMessageListFragment.this.mHandler.removeMessages(16);
                QYPayMessageListFragment.this.hideLoadMore();
                if (QYPayMessageListFragment.this.firstLoad)
                {
                    QYPayMessageListFragment.this.scrollToBottom();
                }
                else
                {
                    int position = QYPayMessageListFragment.this.listView.getFirstVisiblePosition();
                    QYPayMessageListFragment.this.scrollToPosition(-lastCount + (position + QYPayMessageListFragment.this.adapter.getCount()));
                }
                // Keeps chaining loads until there are at least 20 items or nothing more to load.
                if ((QYPayMessageListFragment.this.adapter.hasMore()) && (QYPayMessageListFragment.this.adapter.getCount() < 20))
                {
                    QYPayMessageListFragment.this.requestMessages();
                }
            }
        });
    }

    private void hideLoadMore()
    {
        this.loadMoreView.setVisible(false);
    }

    private void clearUnreadFlags()
    {
        ConversationManager.getInstance().clearAtMessage(this.conversationId);
        ConversationManager.getInstance().clearReceiptionMessage(this.conversationId);
        ConversationManager.getInstance().clearAtMeRedEnvelopeMessage(this.conversationId);
        ConversationManager.getInstance().clearImportantContactMsg(this.conversationId);

        MessageManager.getInstance().markRead(this.conversationId);
    }

    /**
     * Integer.MAX_VALUE is clamped to the last row.
     */
    private void scrollToBottom()
    {
        scrollToPosition(2147483647);
    }

    private void scheduleScrollToBottom()
    {
        // Replacing any pending request debounces bursts of updates into a single scroll 200 ms
        // after the last one.
        this.mHandler.removeMessages(18);
        this.mHandler.sendEmptyMessageDelayed(18, 200L);
    }

    @Override
    public void bindView()
    {
        this.listView = ((SuperListView) this.mRootView.findViewById(2131301224));
        this.loadMoreView = new MessageListLoadMoreView(getActivity());
        ViewUtils.setLayoutParams(this.listView, this.loadMoreView, -1, -2);
        this.mTopBarView = ((TopBarView) this.mRootView.findViewById(2131304652));
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(8, 2131236421, null);
        this.mTopBarView.setButton(2, -1, 2131821297);

        // The extra drawable marks an inactive conversation. It is refreshed again after the menu
        // returns.
        this.mTopBarView.setButtonExtraDrawable(2, ConversationManager.getInstance().isInactiveConversation(this.conversationId) ? 2131236444 : 0);
    }

    // 16: load-more timeout, 17: clear unread marks, 18: scroll to bottom
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 16:
                hideLoadMore();
                break;
            case 17:
                clearUnreadFlags();
                break;
            case 18:
                scrollToBottom();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        // Bound to the main looper, so every delayed action runs on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.adapter = new PayMessageListAdapter(context, this.conversationId);
        // Registered here and unregistered in onDestroy. Registering anywhere else would leak or
        // miss events.
        ResourceUtil.getTopicCenter().register(this, TOPICS);
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        this.mRootView = inflater.inflate(2131494827, null);
        return this.mRootView;
    }

    @Override
    public void initView()
    {
        super.initView();
        this.loadMoreView.setMinimumHeight(0);
        this.loadMoreView.setVisible(false);
        // The header is added before setAdapter, which older Android versions require.
        this.listView.addHeaderView(this.loadMoreView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnOverScrolledListener(this);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Any non-idle state means the user has scrolled. Later loads then keep their
                // position instead of jumping to the bottom. Reaching idle at the very top loads
                // more.
                if (scrollState != 0)
                {
                    QYPayMessageListFragment.this.firstLoad = false;
                }
                else
                {
                    int count = view.getCount();
                    if (count <= 0) {
                        return;
                    }

                    if ((view.getFirstVisiblePosition() == 0) && (QYPayMessageListFragment.this.loadMoreEnabled))
                    {
                        QYPayMessageListFragment.this.loadMoreIfNeeded();
                    }
                }
            }
        });
        // Unread marks are cleared one second after the list opens.
        this.mHandler.sendEmptyMessageDelayed(17, 1000);
        // Fewer than 20 cached items triggers a fetch, which scrolls to the bottom itself on the
        // first load.
        if (this.adapter.getCount() < 20)
        {
            requestMessages();
        } else
        {
            scrollToBottom();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Request 100 is the conversation menu opened from the top bar. The inactive marker is
            // re-read after 800 ms.
            case 100:
                ThreadUtil.postDelayed(new Runnable(){
                                 @Override
                                 public void run() {
                                     QYPayMessageListFragment.this.mTopBarView.setButtonExtraDrawable(2, ConversationManager.getInstance().isInactiveConversation(QYPayMessageListFragment.this.conversationId) ? 2131236444 : 0);
                                 }
                             }
                        , 800L);
                break;

                default:
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ResourceUtil.getTopicCenter().unregister(TOPICS, this);

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked position includes header rows, so headers are subtracted to get the adapter
        // index.
        int headerSize = this.listView.getHeaderViewsCount();
        this.adapter.onItemClicked(position - headerSize);
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        return false;
    }

    public void onOverScrolled(int deltaX, int deltaY, boolean clampedX, boolean clampedY)
    {
        this.loadMoreView.setVisible(this.adapter.hasMore());
    }

    @Override
    public void onTPFEvent(String topic, int type, int arg1, int arg2, Object extra)
    {
        super.onTPFEvent(topic, type, arg1, arg2, extra);
        boolean atBottom = false;
        Logger.d(this.TAG, new Object[]{"onTPFEvent", topic, Integer.valueOf(type)});
        if (TextUtils.equals(topic, "topic_message_list_update"))
        {
            if (type == 100)
            {
                // Whether the list is at the bottom is measured before refresh, because refresh
                // changes the count. Only a list that was at the bottom follows new messages.
                if (this.listView.getLastVisiblePosition() == this.listView.getCount() - 1)
                {
                    atBottom = true;
                }

                this.adapter.refresh();
                this.mHandler.sendEmptyMessageDelayed(17, 1000L);
                if (atBottom)
                {
                    scheduleScrollToBottom();
                }
            }
        }
        else if (TextUtils.equals(topic, "event_topic_conversation_updata")) {}
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type)
    {
        // Type 1 closes the page. Type 8 opens the menu whose result comes back as request 100.
        if (type == 1)
        {
            finish();
        }
        if (type == 8)
        {
            CommonAppConvMenuActivity.startForResult(getActivity(), 10044L, 100);
        }
    }

    @Override
    public void refreshView()
    {
        super.refreshView();
    }

    public void setConversationId(long id)
    {
        this.conversationId = id;
    }

    @Override
    public void updateData()
    {
        this.adapter.refresh();
    }
}
