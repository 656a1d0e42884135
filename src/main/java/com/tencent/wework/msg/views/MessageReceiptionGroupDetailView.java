/*
 * Shows two member lists, the unreadUsers and readUsers arguments of setMemberLists, as switchable
 * tabs, with a chat button that starts a conversation with the listed people. setMemberLists fills
 * both lists and calls refreshView. refreshView picks the list for the current tab, caps it at 12
 * until expanded, updates the tab counts, and toggles the empty view and the chat button. Tab
 * order and titles depend on whether continuous receipt is supported, which is checked afresh on
 * each call. The chat button asks ConversationService for permission before opening a
 * conversation, sometimes through a dialog.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonMemberDisplayGridView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.ConversationItem.ConversationMember;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.UserAbstract;
import unnamed.ViewUtils;

public class MessageReceiptionGroupDetailView
  extends RelativeLayout
  implements View.OnClickListener, CommonMemberDisplayGridView.OperationListener, SwitchTab.OnTabChangeListener
{
  private View moreView = null;
  /**
   * Set once the more view is tapped. Nothing here clears it, so later refreshes show full lists
   * on both tabs.
   */
  private boolean expanded = false;
  private View emptyView = null;
  private MessageReceiptionDetailTabView[] tabViews = null;
  private SwitchTab switchTab = null;
  private CommonMemberDisplayGridView memberGridView = null;
  private View chatButton = null;
  private List<ConversationMember> firstTabMembers = null;
  private List<ConversationMember> secondTabMembers = null;
  /**
   * Holds -1 until onTabChanged reports a tab. Every check here treats any index other than 0 as
   * the second tab, so -1 shows secondTabMembers.
   */
  private int mCurIndex = -1;
  private UserSceneType sceneType;
  
  public MessageReceiptionGroupDetailView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // initData runs before inflation so the member lists exist when onFinishInflate reaches
    // initTabs, which reads their sizes.
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
  }
  
  private void bindGridListener()
  {
    this.memberGridView.setOperationListener(this);
  }
  
  private void initTabs()
  {
    this.switchTab.setDividerColor(ResourceUtil.getColor(2131100790));
    this.switchTab.setVDividerWidth(ResourceUtil.getDimensionPixelSize(2131165903));
    int titleId;
    // Tab 0's title follows the list it holds, using the same choice setMemberLists makes for its
    // content; tab 1 gets the other title.
    if (isContinuousReceiptSupported()) {
      titleId = 2131830013;
    } else {
      titleId = 2131830014;
    }
    this.tabViews = new MessageReceiptionDetailTabView[] { new MessageReceiptionDetailTabView(getContext()), new MessageReceiptionDetailTabView(getContext()) };
    this.tabViews[0].setTabIndex(0);
    MessageReceiptionDetailTabView tabView = this.tabViews[0];
    int memberCount = this.firstTabMembers.size();
    tabView.setTitle(memberCount, ResourceUtil.getString(titleId));
    this.tabViews[1].setTabIndex(1);
    tabView = this.tabViews[1];
    memberCount = this.secondTabMembers.size();
    titleId = 2131830013;
    if (isContinuousReceiptSupported()) {
      titleId = 2131830014;
    }
    tabView.setTitle(memberCount, ResourceUtil.getString(titleId));
    this.switchTab.addTabChangeListener(this);
    this.switchTab.setTabView(this.tabViews, 0);
  }
  
  private boolean isContinuousReceiptSupported()
  {
    // Checks the enterprise setting against the current conversation, then falls back to the
    // attachment-wide setting. Each caller gets the answer at that moment, not a cached one.
    return (IEnterpriseMgr.get().isSupportForceContinuousReceipt(ConversationManager.getInstance().getConversationById(ConversationManager.getInstance().getCurrentConversationId()))) || (IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt());
  }
  
  private void setMoreVisible(boolean visible)
  {
    // The more view appears only when there is overflow and the list has not been expanded yet.
    if ((visible) && (!this.expanded))
    {
      ViewUtils.showView(this.moreView);
      return;
    }
    ViewUtils.hideView(this.moreView);
  }
  
  private void showPermissionDialog(String message, final User[] users, final boolean proceed)
  {
    DialogUtil.showMessageDialog(getContext(), null, message, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Only the positive button acts, and only when proceed is true; after a failed check the
        // dialog just informs.
        if ((which == DialogInterface.BUTTON_POSITIVE) && (proceed)) {
          MessageReceiptionGroupDetailView.this.startReceipt(users);
        }
      }
    });
  }
  
  private void startReceipt(final User[] users)
  {
    MessageListActivity.startActivityByUsers(users, new ConversationCallback()
    {
      @Override
      public void onResult(int errorCode, String errorMessage)
      {
        // Logs the result and passes the code to checkConversationErrorCode, together with true
        // and the users, so a failed start is handled there.
        Logger.d("MessageReceiptionGroupDetailView", new Object[] { "onClick", "onResult", Integer.valueOf(errorCode) });
        ConversationManager.checkConversationErrorCode(MessageReceiptionGroupDetailView.this.getContext(), errorCode, errorMessage, new Object[] { Boolean.valueOf(true), users });
      }
    }, 1);
  }
  
  public void bindView()
  {
    this.switchTab = ((SwitchTab)findViewById(2131301715));
    this.memberGridView = ((CommonMemberDisplayGridView)findViewById(2131301716));
    this.moreView = findViewById(2131301719);
    this.chatButton = findViewById(2131301717);
    this.emptyView = findViewById(2131301709);
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    this.firstTabMembers = new ArrayList<>();
    this.secondTabMembers = new ArrayList<>();
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495087, this);
  }
  
  public void initView()
  {
    initTabs();
    bindGridListener();
    this.moreView.setOnClickListener(this);
    this.chatButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    List members;
    // Both actions work on the list of the tab now shown, picked the same way as in refreshView.
    if (this.mCurIndex == 0) {
      members = this.firstTabMembers;
    } else {
      members = this.secondTabMembers;
    }
    int viewId = view.getId();
    if (viewId == 2131301719)
    {
      // Expanding hands the grid the whole list, hides the more view and sets expanded so
      // refreshView won't cap the list again.
      this.memberGridView.setMembers(members);
      setMoreVisible(false);
      this.expanded = true;
      return;
    }
    if (viewId == 2131301717)
    {
      // Collects distinct users, compared with equals: members [A, A, B] give users [A, B].
      ArrayList<User> users = new ArrayList<>();
      for (UserAbstract member : (List<UserAbstract>) members)
      {
        if (!users.contains(member.getUser())) {
          users.add(member.getUser());
        }
      }
      // With no users, nothing happens.
      if (users.size() > 0) {
        ConversationService.getService().checkChatPermission(users, 0, new ICheckChatPermissionCallback()
        {
          public void onResult(int errorCode, String message, User[] checkedUsers)
          {
            Object userCount;
            // checkedUsers may come back null, so it is logged as text instead of reading its
            // length.
            if (checkedUsers == null) {
              userCount = "null";
            } else {
              userCount = Integer.valueOf(checkedUsers.length);
            }
            Logger.d("MessageReceiptionGroupDetailView", new Object[] { "checkChatPermission()", Integer.valueOf(errorCode), message, userCount });
            // Code 0 with no message opens the conversation at once. Code 0 with a message asks
            // first and proceeds on confirm. Any other code shows the message and stops.
            if (errorCode == 0)
            {
              if (StringUtil.isEmpty(message)) {
                MessageReceiptionGroupDetailView.this.startReceipt(checkedUsers);
                return;
              }
              MessageReceiptionGroupDetailView.this.showPermissionDialog(message, checkedUsers, true);
              return;
            }
            MessageReceiptionGroupDetailView.this.showPermissionDialog(message, checkedUsers, false);
          }
        });
      }
    }
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // The children exist only after inflation finishes, so binding and setup wait for this
    // callback.
    bindView();
    initView();
  }
  
  public void onTabChanged(int oldTab, int newTab)
  {
    Logger.d("MessageReceiptionGroupDetailView", new Object[] { "onTabChanged", Integer.valueOf(oldTab), Integer.valueOf(newTab) });
    // Stores the new tab before refreshing, since refreshView chooses the list by mCurIndex.
    this.mCurIndex = newTab;
    refreshView();
  }
  
  public void onTabScrolled(int tab) {}
  
  public void onTabStateChanged(int state) {}
  
  public void onItemOperate(TempConversation conversation)
  {
    if (conversation == null) {
      return;
    }
    // Opens the contact's detail page with the scene type given to setSceneType.
    IContact.get().startContactDetailActivity(getContext(), conversation.getUser(), this.sceneType);
  }
  
  public void refreshView()
  {
    boolean hasGridView;
    if (this.memberGridView != null) {
      hasGridView = true;
    } else {
      hasGridView = false;
    }
    Logger.d("MessageReceiptionGroupDetailView", new Object[] { "updateData", Boolean.valueOf(hasGridView) });
    // Before inflation finishes there is no grid, so the call only logs.
    if (this.memberGridView == null) {
      return;
    }
    MessageReceiptionDetailTabView[] tabs = this.tabViews;
    if ((tabs != null) && (tabs.length > 0))
    {
      // The counts always show the full list sizes, even when the grid is capped.
      tabs[0].setUnreadNumber(this.firstTabMembers.size());
      this.tabViews[1].setUnreadNumber(this.secondTabMembers.size());
    }
    List members = null;
    if (this.memberGridView != null)
    {
      if (this.mCurIndex == 0) {
        members = this.firstTabMembers;
      } else {
        members = this.secondTabMembers;
      }
    }
    // Show at most 12 members until the list has been expanded
    if ((members.size() > 12) && (!this.expanded))
    {
      // Example: 20 members and not expanded give the grid items 0 to 11 and show the more view.
      // The copy is its own list, not a view over the member list that setMemberLists clears in
      // place.
      this.memberGridView.setMembers(new ArrayList<>(members.subList(0, 12)));
      setMoreVisible(true);
    }
    else
    {
      this.memberGridView.setMembers(members);
      setMoreVisible(false);
    }
    int receiptTabIndex;
    // The tab that gets the empty view and chat button: 1 with continuous receipt, else 0.
    // That is always the tab holding setMemberLists' first argument.
    if (isContinuousReceiptSupported()) {
      receiptTabIndex = 1;
    } else {
      receiptTabIndex = 0;
    }
    // On the receipt tab exactly one of the empty view and the chat button shows; on the other tab
    // both stay hidden.
    if ((ResourceUtil.isEmpty(members)) && (receiptTabIndex == this.mCurIndex)) {
      ViewUtils.showView(this.emptyView);
    } else {
      ViewUtils.hideView(this.emptyView);
    }
    if ((!ResourceUtil.isEmpty(members)) && (receiptTabIndex == this.mCurIndex)) {
      ViewUtils.showView(this.chatButton);
    } else {
      ViewUtils.hideView(this.chatButton);
    }
  }
  
  public void setMemberLists(List<ConversationMember> unreadUsers, List<ConversationMember> readUsers)
  {
    // With continuous receipt, readUsers fills tab 0 and unreadUsers tab 1; otherwise the order is
    // kept. The lists are cleared and refilled, so their references never change.
    this.firstTabMembers.clear();
    List tabMembers = this.firstTabMembers;
    List newMembers;
    if (isContinuousReceiptSupported()) {
      newMembers = ResourceUtil.safeList(readUsers);
    } else {
      newMembers = ResourceUtil.safeList(unreadUsers);
    }
    tabMembers.addAll(newMembers);
    this.secondTabMembers.clear();
    tabMembers = this.secondTabMembers;
    if (isContinuousReceiptSupported()) {
      newMembers = ResourceUtil.safeList(unreadUsers);
    } else {
      newMembers = ResourceUtil.safeList(readUsers);
    }
    tabMembers.addAll(newMembers);
    // Refreshes so the counts, grid and buttons match the new lists.
    refreshView();
  }
  
  public void setSceneType(UserSceneType sceneType)
  {
    this.sceneType = sceneType;
  }
}
