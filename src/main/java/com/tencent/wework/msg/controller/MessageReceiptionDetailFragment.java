/*
 * Shows which members have and have not read a message that requested a receipt. initData takes
 * the conversation id, message remote id and sub id from the fragment arguments, resolves the
 * conversation and looks the message up locally, falling back to an asynchronous pick. initView
 * styles the top bar, fills the header, inflates a one-person or a group detail view depending on
 * the message's conversation type, then calls refreshView. refreshView sorts the message's read
 * and unread user ids into two member lists and passes them to whichever detail view exists, and
 * receipt events for this message trigger it again.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.views.MessageReceiptionDetailHeaderView;
import com.tencent.wework.msg.views.MessageReceiptionGroupDetailView;
import com.tencent.wework.msg.views.MessageReceiptionPersonDetailView;
import com.tencent.wework.setting.api.IWorkStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.UserAbstract;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.ConversationItem.ConversationMember;
import unnamed.MessageItem;
import unnamed.MessageManager;

/**
 * Subclasses supply the header layout through getDetailLayoutId; bindView has to run before
 * initView, since initTopBar and initHeaderView use the top bar and header fields without null
 * checks.
 */
public abstract class MessageReceiptionDetailFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
  private static final String LOGTAG = "MessageReceiptDetailFragment";
  /**
   * The only observed topic; it is registered in initView and unregistered in onDestroy with the
   * same array.
   */
  private static final String[] TOPICS = {"topic_message_list_message_receipted"};
  /**
   * Read from the arguments in initData, defaulting to 0 when the key is absent, and used again to
   * look up the conversation for the top bar style.
   */
  private long conversationId;
  private ConversationItem conversationItem;
  private MessageItem<?> receiptMessage;
  private MessageReceiptionDetailHeaderView headerView;
  private MessageReceiptionPersonDetailView personDetailView;
  private MessageReceiptionGroupDetailView groupDetailView;
  private TopBarView topBarView;
  /**
   * Both lists are created at the end of initData and refilled in place on each refresh, so the
   * group view keeps receiving the same two list objects.
   */
  private List<ConversationMember> unreadUsers;
  private List<ConversationMember> readUsers;

  public MessageReceiptionDetailFragment() {
    this.receiptMessage = null;
    this.conversationItem = null;
  }

  private void updateTopBarStyle() {
    int style;
    // Uses the all-green style when forced continuous receipts are supported for this
    // conversation, otherwise the plain green one.
    if (IEnterpriseMgr.get().isSupportForceContinuousReceipt(ConversationManager.getInstance().getConversation(conversationId))) {
      style = R.style.TopBarAllGreen;
    } else {
      style = R.style.TopBarGreen;
    }
    topBarView.setDefaultStyle(style);
  }

  /**
   * Called from initView and again from the pick callback; it does nothing until both the message
   * and the conversation are set.
   */
  private void setupDetailView() {
    if (receiptMessage == null || conversationItem == null) {
      return;
    }

    //  ViewStub 已被替换（已初始化过）时不再处理
    ViewStub detailViewStub = ((ViewStub) mRootView.findViewById(R.id.sv_message_receipt_type_detail_view));
    if (detailViewStub == null) {
      return;
    }

    // Conversation type 0 gets the single-person layout; any other value gets the group layout.
    if (receiptMessage.getConversationType() == 0) {
      //  用户信息
      personDetailView = (MessageReceiptionPersonDetailView) ViewUtils.inflateStub(mRootView, R.id.sv_message_receipt_type_detail_view, R.id.sv_detail_content_layout_view, R.layout.msg_m_receipt_detail_person);

      //  contact info
      personDetailView.setContactId(conversationItem.getRemoteId());

      //  头像及工作状态
      int workStatus = 0;
      // Work status stays 0 when there is no peer member, and only a status of 3 sets the photo's
      // flag to true.
      ConversationMember conversationMember = conversationItem.getPeerMember(false);
      if (conversationMember != null) {
        workStatus = IUserManager.get().getWorkCondition(conversationMember.getUser()).first;
      }
      personDetailView.setPhotoImage(conversationItem.getPhotoUrl(), 3 == workStatus);
    } else {

      //  receiptionDetailView
      groupDetailView = (MessageReceiptionGroupDetailView) ViewUtils.inflateStub(mRootView, R.id.sv_message_receipt_type_detail_view, R.id.sv_detail_content_layout_view, R.layout.msg_m_receipt_detail_group);
      groupDetailView.setSceneType(new UserSceneType(1, conversationItem.getRemoteId()));
    }

  }

  /**
   * An id is kept only if some member has that id, and the inner loop stops at the first match, so
   * each listed id adds at most one member; for example, unread ids [5, 9] with members 5 and 7
   * give a single unread entry, member 5.
   */
  private void updateReceiptUserLists() {
    if (conversationItem == null || receiptMessage == null) {
      return;
    }

    //  获取接收者和非接收者，如果一个消息的接受者，在成员列表中找不到，就忽略
    Set<ConversationMember> members = conversationItem.getMembers();
    unreadUsers.clear();
    for (Long userId : receiptMessage.getUnreadUserIds()) {
      for (ConversationMember cm : members) {
        if (cm != null && userId == cm.getUserId()) {
          unreadUsers.add(cm);
          break;
        }
      }
    }

    readUsers.clear();
    for (Long userId : receiptMessage.getReadUserIds()) {
      for (ConversationMember cm : members) {
        if (cm != null && userId == cm.getUserId()) {
          readUsers.add(cm);
          break;
        }
      }
    }
  }

  /**
   * The sender's name is resolved by sender id within the message's own conversation.
   */
  private void initHeaderView() {
    if (receiptMessage == null) {
      return;
    }

    //  设置昵称
    headerView.setName(ConversationManager.getInstance().
        getUserName(receiptMessage.getSenderId(), receiptMessage.getConversationId(), true));

    long msgTime = DateFormatter.normalizeTime(receiptMessage.getSendTime());
    headerView.setDate(DateFormatter.format(msgTime, false, false, false, false, 2));

    //  顶部展示内容
    headerView.setContent(receiptMessage);
  }

  private void initTopBar() {
    topBarView.setOnButtonClickedListener(this);

    //  根据是否支持强制连续回执设置顶栏样式
    updateTopBarStyle();
  }


  @Override
  public void bindView() {
    super.bindView();

    topBarView = (TopBarView) mRootView.findViewById(R.id.topBar);
    headerView = (MessageReceiptionDetailHeaderView) mRootView.findViewById(R.id.sv_header_layout_view);
    // The header field ends up holding the view that the subclass layout inflates into the header
    // stub.
    headerView = (MessageReceiptionDetailHeaderView) ViewUtils.inflateStub(mRootView, R.id.sv_header_content_layout_view, R.id.sv_header_layout_view, getDetailLayoutId());
  }

  protected abstract int getDetailLayoutId();

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    // Without arguments no lookup happens, so the message and conversation stay null and the init
    // helpers return early.
    Bundle arguments = getArguments();
    ConversationItem targetConversationItem = null;
    if (arguments != null) {
      long msgRemoteId = arguments.getLong("extra_key_message_remote_id", 0);
      this.conversationId = arguments.getLong("extra_key_conversation_id", 0);
      targetConversationItem = ConversationManager.getInstance().findConversationItem(this.conversationId);
      // An unknown conversation is only logged; returning here leaves the message unset.
      if (targetConversationItem == null) {
        Logger.d(LOGTAG, "initView", "ConversationItem", this.conversationId);
        return;
      }
      this.conversationItem = targetConversationItem;

      //  检索消息数据
      int sequence = arguments.getInt("extra_key_message_sub_id", 0);
      // On a local miss the message is fetched asynchronously and the callback repeats the header,
      // detail and refresh steps of initView.
      this.receiptMessage = MessageManager.getInstance().findMessage(this.conversationId, msgRemoteId, 0, sequence);
      if (this.receiptMessage == null) {
        MessageManager.pickMessage(this.conversationId, msgRemoteId, new IPickMessageCallback() {
          @Override
          public void onResult(int errorCode, Message message) {
            Logger.d(LOGTAG, "initView", "onResult", errorCode);
            List<MessageItem> messageItems = MessageItem.build(conversationId,
                conversationItem.getConversationType(), message);
            // Only the first built item is used; an empty result leaves the header and detail view
            // unfilled.
            if (messageItems.size() >= 1) {
              receiptMessage = messageItems.get(0);


              //  头部内容
              initHeaderView();
              setupDetailView();


              //  初始化完毕，开始setData
              refreshView();
            }
          }
        });
      }
    }

    readUsers = new ArrayList<ConversationMember>();
    unreadUsers = new ArrayList<ConversationMember>();
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // Inflated without a parent; bindView and the helpers find every child view through this root.
    mRootView = inflater.inflate(R.layout.msg_m_receipt_detail, null);
    return mRootView;
  }

  @Override
  public void initView() {
    super.initView();

    initTopBar();

    initHeaderView();
    setupDetailView();

    // Runs after the detail view is inflated so the lists and the view are filled on first
    // display.
    refreshView();

    ResourceUtil.getInstance().addObserver(this, TOPICS);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    ResourceUtil.getInstance().removeObserver(TOPICS, this);
  }

  @Override
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object extra) {
    super.onTPFEvent(topic, event, arg1, arg2, extra);

    if (TextUtils.equals(topic, "topic_message_list_message_receipted")) {
      if (event == 106) {
        // Event 106 refreshes only when its Long extra equals this message's id, so receipts for
        // other messages are ignored.
        if (receiptMessage == null || !(extra instanceof Long) || receiptMessage.getId() != ((Long) extra).longValue()) {
          return;
        }
        refreshView();
      }
    }
  }

  @Override
  public void onTopBarViewButtonClicked(View topBarView, int type) {
    switch (type) {
      // Type 1 closes the hosting activity; other button types do nothing.
      case 1:
        getActivity().finish();
        break;
    }
  }

  @Override
  public void refreshView() {
    super.refreshView();
    // Skips all work when the fragment is no longer added, such as for a pick result that arrives
    // after detach.
    if (!isAdded()) {
      return;
    }

    updateReceiptUserLists();
    if (personDetailView != null) {
      UserAbstract user = conversationItem.getPeerUser();
      if (user != null) {
        personDetailView.setName(user.getDisplayName());
        // With work condition type 1 enabled, condition 1 shows the online icon and any other
        // value clears it with 0; otherwise the user's status text and status icon URL are shown.
        if (IUserManager.get().isWorkConditionEnabled(1)) {
          int workCondition = IUserManager.get().getWorkCondition(user.getUser()).first;
          if (workCondition != 1) {
            personDetailView.setSuffixIcon(0);
          } else {
            personDetailView.setSuffixIcon(R.drawable.v9_message_receipt_detail_person_status_online);
          }
        } else {
          personDetailView.setUserStatus(user.getUser().getUserStatusDesc());
          personDetailView.setUserStatusIcon(IWorkStatus.get().getIconUrl(user.getUser().getUserStatusIconIndex()));
        }
      }

      // Only ever sets the read flag to true; nothing here resets it to false.
      if (readUsers.contains(user)) {
        personDetailView.setHasRead(true);
      }
    } else if (groupDetailView != null) {
      // Hands the group view both lists, which updateReceiptUserLists has just refilled.
      groupDetailView.setMemberLists(unreadUsers, readUsers);
    }


  }
}
