/*
 * Shows the messages of the mail conversation in a list, loads older mails in pages when the user
 * scrolls to the top, and mirrors the mail sync state in the top bar. initData creates the
 * main-thread handler and the adapter and registers for the two event topics. initView needs the
 * list and load-more header that bindView creates, wires the list listeners and starts the first
 * load. Paging runs through loadMails, which repeats until 20 items or no more history. Sync
 * notifications, conversation events and onResume all go through applyConversationState, which
 * shares mState and lastInactiveFlag across calls. Handler messages 16, 17 and 18 hide the
 * load-more header, clear unread marks and scroll to the newest mail.
 */
package com.tencent.wework.msg.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.MailMessageListAdapter;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.UserInfo;
import unnamed.CallingActivityInfo;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

public class MailMessageListFragment extends SuperFragment
  implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.OverScrollListener, TopBarView.OnTopBarButtonClickListener
{
  private static final String TAG = "MailMessageList";
  /**
   * onTPFEvent handles both topics; they are registered in initData and unregistered in onDestroy.
   */
  private static final String[] TOPICS = { "topic_message_list_update", "event_topic_conversation_updata" };
  private boolean canLoadMore = true;
  /**
   * Stays -1 unless setConversationId runs before initData, because the adapter receives this
   * primitive value when it is built there.
   */
  private long conversationId = -1L;
  /**
   * Set in initData when the mail is ActiveSync and the mail conversation has unread items; it
   * delays SyncMails by 5 seconds and suppresses the loading spinner.
   */
  private boolean delaySync = false;
  /**
   * Created in initData on the main looper, with this fragment as callback, so messages 16, 17 and
   * 18 run on the UI thread.
   */
  private Handler mHandler = null;
  /**
   * Only sync state changes are acted on; applyConversationState attaches or detaches it, and
   * onDestroyView detaches it and sets it to null.
   */
  private IMailServiceObserver mailObserver = new IMailServiceObserver()
  {
    public void onNotifyAddFolders(MailFolder[] folders)
    {
    }
    
    public void onNotifyDeleteFolders(MailFolder[] folders)
    {
    }
    
    public void onNotifySendMail(Mail mail)
    {
    }
    
    public void onNotifySyncStateChanged(int state)
    {
      MailMessageListFragment.this.updateState(state);
    }
    
    public void onNotifyUpdateFolders(MailFolder[] folders)
    {
    }
  };
  private MailMessageListAdapter mailAdapter = null;
  private TopBarView mTopBarView = null;
  private MessageListLoadMoreView loadMoreView = null;
  /**
   * Holds 0 or 1 after the first applyConversationState; starting at -1 makes the first call
   * always count as a change in the inactive flag.
   */
  private int lastInactiveFlag = -1;
  /**
   * State applied most recently; the timeout and the inactive branch reset it to -1.
   */
  private int mState = -1;
  private SuperListView mailListView = null;
  /**
   * Cleared by any scroll state other than idle; after that, finished loads keep the user's place
   * instead of jumping to the newest mail.
   */
  private boolean scrollToBottomOnLoad = true;
  private SwitchTab switchTab = null;
  /**
   * Posted 30 seconds after entering state 1, so the spinner is cleared even if no further sync
   * notification arrives.
   */
  private Runnable stateTimeoutTask = new Runnable()
  {
    public void run()
    {
      MailMessageListFragment.this.updateState(-1);
    }
  };
  
  /**
   * Chooses the state to show and whether to listen to the mail service. When the conversation is
   * inactive, force is false and state is not 1, the observer is detached and the state drops to
   * -1. Otherwise the state is kept as given. For example, inactive=1, force=false and state=1
   * still takes the else branch. force is true only from onResume.
   */
  private void applyConversationState(int state, boolean force)
  {
    // Stored as 0 or 1 so it can be compared with lastInactiveFlag and used for the extra
    // drawable.
    int inactive = ConversationManager.getInstance().isInactiveConversation(this.conversationId) ? 1 : 0;
    int newState;
    if ((inactive == 1) && (!force) && (state != 1))
    {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this.mailObserver);
      newState = -1;
    }
    else
    {
      MailConfig.MailConfigInfo info = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetProtocolInfo();
      // The observer stays attached only for non-corporate mail whose protocol type is 3, 1 or 4,
      // or when forced; in every other case it is detached.
      if (((!IMail.get().isCorpMail()) && (info != null) && ((info.type == 3) || (info.type == 1) || (info.type == 4))) || (force)) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().AddObserver(this.mailObserver);
      } else {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this.mailObserver);
      }
      newState = state;
      // A sync is requested when corporate mail is available and the inactive flag differs from
      // the last call. Because lastInactiveFlag starts at -1, this includes the first call.
      if ((IMail.get().isCorpMailAvailabel()) && (this.lastInactiveFlag != inactive))
      {
        // The delay is 5000 ms when delaySync is set and 0 otherwise.
        ThreadUtil.postDelayed(new Runnable()
        {
          public void run()
          {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncMails(1L);
          }
        }, this.delaySync ? 5000L : 0L);
      }
    }
    if (newState == 1)
    {
      // The timeout is rescheduled only when entering state 1, so repeated state-1 notifications
      // do not push it further out.
      if (this.mState != newState)
      {
        ThreadUtil.removeCallbacks(this.stateTimeoutTask);
        ThreadUtil.postDelayed(this.stateTimeoutTask, 30000L);
      }
      if (!this.delaySync) {
        this.mTopBarView.showLoadingView();
      }
      this.mTopBarView.setButton(2, -1, 2131829526);
    }
    else
    {
      // Any state other than 1 cancels the pending timeout and hides the spinner.
      ThreadUtil.removeCallbacks(this.stateTimeoutTask);
      this.mTopBarView.hideLoadingView();
      this.mTopBarView.setButton(2, -1, 2131829526);
    }
    TopBarView topBarView = this.mTopBarView;
    // Button 2 gets an extra drawable while the conversation is inactive; 0 removes it.
    topBarView.setButtonExtraDrawable(2, inactive == 1 ? 2131236444 : 0);
    this.mState = newState;
    this.lastInactiveFlag = inactive;
  }
  
  /**
   * Asks IMail to add an auth error message unless the last list item is a modify-email message of
   * type 1, 2, 3, 4, 5, 7 or 9. With an empty adapter the index is -1; a null item still leads to
   * the check.
   */
  private void checkAuthError()
  {
    Logger.d("MailMessageList", new Object[] { "checkAndAddErrMessage" });
    IMail.get().checkAndClearMailProfile();
    MessageItem lastItem = (MessageItem)this.mailAdapter.getItemAt(this.mailAdapter.getCount() - 1);
    if (lastItem == null)
    {
      IMail.get().checkAddMailAuthErrorMessage();
      return;
    }
    WwRichmessage.ModifyEmailMessage modifyMessage = lastItem.getModifyEmailMessage();
    if (modifyMessage == null)
    {
      IMail.get().checkAddMailAuthErrorMessage();
      return;
    }
    if ((modifyMessage.type == 4) || (modifyMessage.type == 5) || (modifyMessage.type == 2) || (modifyMessage.type == 3) || (modifyMessage.type == 7) || (modifyMessage.type == 1) || (modifyMessage.type == 9)) {
      return;
    }
    IMail.get().checkAddMailAuthErrorMessage();
  }
  
  /**
   * Runs from handler message 17, which is sent 1 second after initView and after each list update
   * event.
   */
  private void clearUnreadMarks()
  {
    ConversationManager.getInstance().clearAtMessage(this.conversationId);
    ConversationManager.getInstance().clearReceiptionMessage(this.conversationId);
    ConversationManager.getInstance().clearAtMeRedEnvelopeMessage(this.conversationId);
    ConversationManager.getInstance().clearImportantContactMsg(this.conversationId);
    MessageManager.getInstance().markRead(this.conversationId);
  }
  
  private void hideLoadMore()
  {
    this.loadMoreView.setVisible(false);
  }
  
  /**
   * Requests older history from the adapter. When it finishes, the result either jumps to the
   * newest mail or keeps the old first visible row in place. For example, with 10 items before, 15
   * after and first visible position 1, it scrolls to 15 - 10 + 1 = 6.
   */
  private void loadMails()
  {
    final int previousCount = this.mailAdapter.getCount();
    this.mailAdapter.loadHistory(new LoadCallback()
    {
      public void onLoaded()
      {
        // Cancels the 5-second fallback that loadMore posted, since the load finished.
        MailMessageListFragment.this.mHandler.removeMessages(16);
        MailMessageListFragment.this.hideLoadMore();
        if (MailMessageListFragment.this.scrollToBottomOnLoad)
        {
          MailMessageListFragment.this.scrollToLatest();
        }
        else
        {
          // keep the previously visible item in place after older mails are prepended
          int firstVisible = MailMessageListFragment.this.mailListView.getFirstVisiblePosition();
          MailMessageListFragment.this.scrollToPosition(MailMessageListFragment.this.mailAdapter.getCount() - previousCount + firstVisible);
        }
        // Recurses until the adapter holds at least 20 items or reports no more history, so a
        // short first page still fills the screen.
        if ((MailMessageListFragment.this.mailAdapter.hasMore()) && (MailMessageListFragment.this.mailAdapter.getCount() < 20)) {
          MailMessageListFragment.this.loadMails();
        }
        MailMessageListFragment.this.checkAuthError();
      }
    });
  }
  
  /**
   * Does nothing when the adapter has no more history. Otherwise it shows progress and posts
   * message 16 as a 5-second fallback that hides the header if onLoaded never runs.
   */
  private void loadMore()
  {
    if (this.mailAdapter.hasMore())
    {
      this.loadMoreView.setProgress(true);
      this.mHandler.removeMessages(16);
      this.mHandler.sendEmptyMessageDelayed(16, 5000L);
      loadMails();
    }
  }
  
  @SuppressLint({"NewApi"})
  private void scrollToPosition(int position)
  {
    if ((this.mailListView == null) || (this.mailListView.getAdapter() == null))
    {
      SuperListView listView = this.mailListView;
      Object adapter;
      if (listView != null) {
        adapter = listView.getAdapter();
      } else {
        adapter = "null";
      }
      Logger.warn("MailMessageList", new Object[] { "doScrolTo", listView, adapter });
      return;
    }
    // Cancels a pending delayed scroll so that this direct scroll supersedes it.
    this.mHandler.removeMessages(18);
    // Clamps to the last row, counting headers. With 30 items and 1 header, Integer.MAX_VALUE
    // becomes 30. With 0 items, the result is 0 and no scroll happens, because position 0, the
    // header, is never selected.
    position = Math.min(position, Math.max(this.mailAdapter.getCount() - 1 + this.mailListView.getHeaderViewsCount(), 0));
    if (position > 0)
    {
      Logger.info("MailMessageList", new Object[] { "doScrolTo", Integer.valueOf(position) });
      this.mailListView.setSelectionFromTop(position, 0);
    }
  }
  
  private void scrollToLatest()
  {
    scrollToPosition(2147483647);
  }
  
  /**
   * Coalesces repeated requests into one scroll 200 ms after the last call.
   */
  private void scheduleScrollToLatest()
  {
    this.mHandler.removeMessages(18);
    this.mHandler.sendEmptyMessageDelayed(18, 200L);
  }
  
  private void updateState(int state)
  {
    applyConversationState(state, false);
  }
  
  /**
   * Shows the login user's display text only when it is non-empty and button 48 exists; otherwise
   * the subtitle is left as it was, not hidden.
   */
  private void updateSubtitle()
  {
    String subtitle = "";
    UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
    if (loginUserInfo != null) {
      subtitle = loginUserInfo.displayText;
    }
    if ((!StringUtil.isEmpty(subtitle)) && (this.mTopBarView.getButton(48) != null))
    {
      this.mTopBarView.getButton(48).setVisibility(View.VISIBLE);
      this.mTopBarView.setSubTitleButton(0, subtitle);
    }
  }
  
  @Override
  public void bindView()
  {
    this.mailListView = ((SuperListView)this.mRootView.findViewById(2131301224));
    // The load-more view is created here and added as the list header in initView, so bindView has
    // to run first.
    this.loadMoreView = new MessageListLoadMoreView(getActivity());
    ViewUtils.setListItemLayoutParams(this.mailListView, this.loadMoreView, -1, -2);
    this.mTopBarView = ((TopBarView)this.mRootView.findViewById(2131304652));
    this.mTopBarView.setOnButtonClickedListener(this);
    this.mTopBarView.setButton(1, 2131236417, null);
    this.mTopBarView.setButton(8, 2131236421, null);
    updateSubtitle();
  }
  
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    case 16:
      hideLoadMore();
      break;
    case 17:
      clearUnreadMarks();
      break;
    case 18:
      scrollToLatest();
      break;
    default:
      break;
    }
    // Returning false passes the message on to the Handler's own handleMessage, which does nothing
    // for a plain Handler.
    return false;
  }
  
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    this.mHandler = new Handler(Looper.getMainLooper(), this);
    this.mailAdapter = new MailMessageListAdapter(context, this.conversationId);
    // Only ActiveSync mail with unread items in the mail conversation delays the first sync.
    if (IMail.get().isActiveSyncMail())
    {
      ConversationItem mailConversation = ConversationManager.getInstance().findConversationItem(10004L);
      if ((mailConversation != null) && (mailConversation.getUnreadCount() > 0)) {
        this.delaySync = true;
      }
    }
    ResourceUtil.getEventCenter().register(this, TOPICS);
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
    // The header starts collapsed and hidden; onOverScrolled and loadMore make it visible.
    this.loadMoreView.setMinimumHeight(0);
    this.loadMoreView.setVisible(false);
    this.mailListView.addHeaderView(this.loadMoreView);
    this.mailListView.setAdapter(this.mailAdapter);
    this.mailListView.setOnItemClickListener(this);
    this.mailListView.setOnItemLongClickListener(this);
    this.mailListView.setOnOverScrolledListener(this);
    this.mailListView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
      
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        // Scroll state 0 is idle. Stopping at the top, where position 0 is the header, loads older
        // mails. Any other state means the user is scrolling, so later loads keep position.
        if (scrollState == 0)
        {
          if (view.getCount() <= 0) {
            return;
          }
          if ((view.getFirstVisiblePosition() == 0) && (MailMessageListFragment.this.canLoadMore)) {
            MailMessageListFragment.this.loadMore();
          }
          return;
        }
        MailMessageListFragment.this.scrollToBottomOnLoad = false;
      }
    });
    // Unread marks are cleared 1 second after the view is set up.
    this.mHandler.sendEmptyMessageDelayed(17, 1000L);
    // With fewer than 20 items, loadMails scrolls and runs checkAuthError when it finishes;
    // otherwise both run immediately.
    if (this.mailAdapter.getCount() < 20)
    {
      loadMails();
      IMail.get().checkCalenderAuth();
      return;
    }
    scrollToLatest();
    checkAuthError();
    IMail.get().checkCalenderAuth();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result opens compose mail (request 2) or mail settings (request 3).
    if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
      IMail.get().startComposeMailActivity(getActivity(), null);
    }
    if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
      IMail.get().startMailSettinsActivity(getActivity(), this.conversationId);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    ResourceUtil.getEventCenter().unregister(TOPICS, this);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // The null check limits the removal to the first call; afterwards the field stays null.
    if (this.mailObserver != null)
    {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this.mailObserver);
      this.mailObserver = null;
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    int headerCount = this.mailListView.getHeaderViewsCount();
    // List positions include header views, so they are shifted to adapter indexes; with 1 header,
    // position 3 maps to item 2.
    MessageItem item = (MessageItem)this.mailAdapter.getItemAt(position - headerCount);
    IMail.get().startReadMailActivity(item.getMail(), item.getId(), new CallingActivityInfo()
    {
      // The second result value picks which toast to show, depending on whether it is on the
      // blacklist, and the list is refreshed afterwards.
      public void onResult(String first, String second)
      {
        if (IMail.get().isBlackList(second)) {
          ToastUtil.show(ResourceUtil.getString(2131829491), 2131234364);
        } else {
          ToastUtil.show(ResourceUtil.getString(2131829494), 2131234364);
        }
        MailMessageListFragment.this.mailAdapter.refresh();
      }
    });
  }
  
  public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
  {
    ActionSheetBuilder builder = new ActionSheetBuilder();
    // The delete action removes the mail on the server through MailService when corporate mail is
    // available and the item has a mail. It then deletes the message locally from the conversation
    // found by id 10004.
    builder.addItem(ResourceUtil.getString(2131829506), new Runnable()
    {
      public void run()
      {
        SS.e(78502205, "DeleteMail", 1);
        int clickedPosition = position;
        int headerCount = MailMessageListFragment.this.mailListView.getHeaderViewsCount();
        MessageItem item = (MessageItem)MailMessageListFragment.this.mailAdapter.getItemAt(clickedPosition - headerCount);
        if (item != null)
        {
          if (IMail.get().isCorpMailAvailabel())
          {
            MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
            if (item.getMail() != null) {
              mailService.DeleteMails(new String[] { StringUtil.safeString(item.getMail().mailid) }, null);
            }
          }
          ConversationItem mailConversation = ConversationManager.getInstance().findConversationItem(10004L);
          if (mailConversation != null)
          {
            Conversation conversation = mailConversation.getConversation();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().DeleteMsg(conversation, item.getMessage());
            return;
          }
          Logger.e("MailMessageList", new Object[] { "delete email fail messageitem = null。message id = " + item.getId() });
          return;
        }
        Logger.e("MailMessageList", new Object[] { "delete email fail conversationItem = null。" });
      }
    });
    DialogUtil.showActionSheet(getActivity(), null, builder);
    return true;
  }
  
  /**
   * The header appears on overscroll only while the adapter reports more history.
   */
  public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
  {
    this.loadMoreView.setVisible(this.mailAdapter.hasMore());
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // force=true attaches the observer no matter the inactive state or protocol type, and
    // re-applies the last known state.
    applyConversationState(this.mState, true);
    updateSubtitle();
  }
  
  @Override
  public void onTPFEvent(String topic, int eventType, int arg1, int arg2, Object data)
  {
    super.onTPFEvent(topic, eventType, arg1, arg2, data);
    Logger.d("MailMessageList", new Object[] { "onTPFEvent", topic, Integer.valueOf(eventType) });
    // Event 100 with a Long or numeric String id applies only to the mail conversation. A null
    // value, a non-numeric value or another type counts as 0 and is accepted.
    if (TextUtils.equals(topic, "topic_message_list_update"))
    {
      if (eventType == 100)
      {
        if (data != null)
        {
          long conversationLocalId;
          if (data instanceof Long)
          {
            conversationLocalId = ((Long)data).longValue();
          }
          else if (data instanceof String)
          {
            try
            {
              conversationLocalId = Long.parseLong((String)data);
            }
            catch (Throwable e)
            {
              conversationLocalId = 0L;
            }
          }
          else
          {
            conversationLocalId = 0L;
          }
          // ignore updates that belong to another conversation
          if ((conversationLocalId != 0L) && (conversationLocalId != ConversationManager.getMailConvLocalId())) {
            return;
          }
        }
        // Measured before the refresh, so the list follows new mails only when the user was
        // already at the bottom.
        boolean atBottom = this.mailListView.getLastVisiblePosition() == this.mailListView.getCount() - 1;
        this.mailAdapter.refresh();
        this.mHandler.sendEmptyMessageDelayed(17, 1000L);
        if (atBottom) {
          scheduleScrollToLatest();
        }
      }
    }
    else if ((TextUtils.equals(topic, "event_topic_conversation_updata")) && (eventType == 107)) {
      // Event 107 re-applies the current state without force, which can detach the observer if the
      // conversation has become inactive.
      updateState(this.mState);
    }
  }
  
  /**
   * Button 1 closes the screen and button 8 opens mail settings; no other button does anything.
   */
  public void onTopBarViewButtonClicked(View view, int button)
  {
    if (button == 1) {
      finish();
    }
    if (button == 8) {
      IMail.get().startMailSettinsActivity(getActivity(), this.conversationId);
    }
  }
  
  @Override
  public void refreshView()
  {
    super.refreshView();
  }
  
  /**
   * Has to be called before initData for the adapter to receive this id.
   */
  public void setConversationId(long conversationId)
  {
    this.conversationId = conversationId;
  }
  
  @Override
  public void updateData()
  {
    // Reloads the adapter's data without changing the scroll position here.
    this.mailAdapter.refresh();
  }
}
