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

/**
 * Two-tab member list for message receipts. The grid is capped at 12 members until "more" is
 * tapped, and a chat button appears on one tab.
 */
public class MessageReceiptionGroupDetailView
  extends RelativeLayout
  implements View.OnClickListener, CommonMemberDisplayGridView.OperationListener, SwitchTab.OnTabChangeListener
{
  private View moreView = null;
  private boolean expanded = false;
  private View emptyView = null;
  private MessageReceiptionDetailTabView[] tabViews = null;
  private SwitchTab switchTab = null;
  private CommonMemberDisplayGridView memberGridView = null;
  private View chatButton = null;
  private List<ConversationMember> firstTabMembers = null;
  private List<ConversationMember> secondTabMembers = null;
  /**
   * Stays -1 until the first tab change. onClick and refreshView treat every value but 0,
   * including -1, as the second tab.
   */
  private int mCurIndex = -1;
  private UserSceneType sceneType;
  
  public MessageReceiptionGroupDetailView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // The lists are created here because initTabs, reached from onFinishInflate, reads their
    // sizes.
    initData(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
  }
  
  private void bindGridListener()
  {
    this.memberGridView.setOperationListener(this);
  }
  
  private void initTabs()
  {
    this.switchTab.setDividerColor(ResourceUtil.getColor(2131100790));
    this.switchTab.setVDividerWidth(ResourceUtil.getDimensionPixelSize(2131165903));
    int i;
    // The label order flips with continuous-receipt support, matching setMemberLists, which swaps
    // which list goes to tab 0.
    if (isContinuousReceiptSupported()) {
      i = 2131830013;
    } else {
      i = 2131830014;
    }
    // Exactly two tabs; refreshView and onClick rely on indices 0 and 1.
    this.tabViews = new MessageReceiptionDetailTabView[] { new MessageReceiptionDetailTabView(getContext()), new MessageReceiptionDetailTabView(getContext()) };
    this.tabViews[0].setTabIndex(0);
    MessageReceiptionDetailTabView localMessageReceiptionDetailTabView = this.tabViews[0];
    int j = this.firstTabMembers.size();
    String str = ResourceUtil.getString(i);
    localMessageReceiptionDetailTabView.setTitle(j, str);
    this.tabViews[1].setTabIndex(1);
    localMessageReceiptionDetailTabView = this.tabViews[1];
    j = this.secondTabMembers.size();
    i = 2131830013;
    if (isContinuousReceiptSupported()) {
      i = 2131830014;
    }
    localMessageReceiptionDetailTabView.setTitle(j, ResourceUtil.getString(i));
    this.switchTab.addTabChangeListener(this);
    this.switchTab.setTabView(this.tabViews, 0);
  }
  
  private boolean isContinuousReceiptSupported()
  {
    // Evaluated fresh on every call. initTabs, setMemberLists and refreshView each query it, so
    // they agree only while the setting is unchanged.
    return (IEnterpriseMgr.get().isSupportForceContinuousReceipt(ConversationManager.getInstance().getConversationById(ConversationManager.getInstance().getCurrentConversationId()))) || (IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt());
  }
  
  private void setMoreVisible(boolean paramBoolean)
  {
    // "More" stays hidden once the list has been expanded.
    if ((paramBoolean) && (!this.expanded))
    {
      ViewUtils.showView(this.moreView);
      return;
    }
    ViewUtils.hideView(this.moreView);
  }
  
  private void showPermissionDialog(String paramString, final User[] paramArrayOfUser, final boolean paramBoolean)
  {
    DialogUtil.showMessageDialog(getContext(), null, paramString, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        // -1 is DialogInterface.BUTTON_POSITIVE. Only a positive press on a dialog built with
        // proceed true starts the receipt chat.
        if ((paramAnonymousInt == DialogInterface.BUTTON_POSITIVE) && (paramBoolean)) {
          MessageReceiptionGroupDetailView.this.startReceipt(paramArrayOfUser);
        }
      }
    });
  }
  
  private void startReceipt(final User[] paramArrayOfUser)
  {
    // The result code and message go to checkConversationErrorCode together with the users that
    // were requested.
    MessageListActivity.startActivityByUsers(paramArrayOfUser, new ConversationCallback()
    {
      @Override
      public void onResult(int paramAnonymousInt, String paramAnonymousString)
      {
        Logger.d("MessageReceiptionGroupDetailView", new Object[] { "onClick", "onResult", Integer.valueOf(paramAnonymousInt) });
        ConversationManager.checkConversationErrorCode(MessageReceiptionGroupDetailView.this.getContext(), paramAnonymousInt, paramAnonymousString, new Object[] { Boolean.valueOf(true), paramArrayOfUser });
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
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    this.firstTabMembers = new ArrayList<>();
    this.secondTabMembers = new ArrayList<>();
  }
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131495087, this);
  }
  
  public void initView()
  {
    initTabs();
    bindGridListener();
    this.moreView.setOnClickListener(this);
    this.chatButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Same index rule as refreshView: 0 picks the first list, anything else the second.
    List localObject;
    if (this.mCurIndex == 0) {
      localObject = this.firstTabMembers;
    } else {
      localObject = this.secondTabMembers;
    }
    int i = paramView.getId();
    // Shows the full list and sets expanded. From then on refreshView no longer truncates,
    // including after tab changes.
    if (i == 2131301719)
    {
      this.memberGridView.setMembers(localObject);
      setMoreVisible(false);
      this.expanded = true;
      return;
    }
    if (i == 2131301717)
    {
      ArrayList<User> localUsers = new ArrayList<>();
      // Reduced to distinct users with contains(), so a user listed twice is sent once.
      for (UserAbstract localMember : (List<UserAbstract>) localObject)
      {
        if (!localUsers.contains(localMember.getUser())) {
          localUsers.add(localMember.getUser());
        }
      }
      // An empty member list sends no permission check.
      if (localUsers.size() > 0) {
        ConversationService.getService().checkChatPermission(localUsers, 0, new ICheckChatPermissionCallback()
        {
          public void onResult(int errorCode, String message, User[] users)
          {
            Object localObject;
            if (users == null) {
              localObject = "null";
            } else {
              localObject = Integer.valueOf(users.length);
            }
            Logger.d("MessageReceiptionGroupDetailView", new Object[] { "checkChatPermission()", Integer.valueOf(errorCode), message, localObject });
            // Code 0 with no message starts the chat at once. Code 0 with a message asks for
            // confirmation first. Any other code only shows the message.
            if (errorCode == 0)
            {
              if (StringUtil.isEmpty(message)) {
                MessageReceiptionGroupDetailView.this.startReceipt(users);
                return;
              }
              MessageReceiptionGroupDetailView.this.showPermissionDialog(message, users, true);
              return;
            }
            MessageReceiptionGroupDetailView.this.showPermissionDialog(message, users, false);
          }
        });
      }
    }
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Children exist only once inflation has finished, so lookups and listeners are wired here.
    bindView();
    initView();
  }
  
  public void onTabChanged(int paramInt1, int paramInt2)
  {
    Logger.d("MessageReceiptionGroupDetailView", new Object[] { "onTabChanged", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
    // refreshView picks the member list by this new index.
    this.mCurIndex = paramInt2;
    refreshView();
  }
  
  public void onTabScrolled(int paramInt) {}
  
  public void onTabStateChanged(int paramInt) {}
  
  public void onItemOperate(TempConversation paramUserAbstract)
  {
    if (paramUserAbstract == null) {
      return;
    }
    // A null member is ignored.
    IContact.get().startContactDetailActivity(getContext(), paramUserAbstract.getUser(), this.sceneType);
  }
  
  public void refreshView()
  {
    boolean bool;
    if (this.memberGridView != null) {
      bool = true;
    } else {
      bool = false;
    }
    Logger.d("MessageReceiptionGroupDetailView", new Object[] { "updateData", Boolean.valueOf(bool) });
    // Nothing to show before the grid has been bound.
    if (this.memberGridView == null) {
      return;
    }
    MessageReceiptionDetailTabView[] localTabViews = this.tabViews;
    // tabViews is null until initTabs runs. Once set it always holds two tabs, so index 1 exists.
    if ((localTabViews != null) && (localTabViews.length > 0))
    {
      localTabViews[0].setUnreadNumber(this.firstTabMembers.size());
      this.tabViews[1].setUnreadNumber(this.secondTabMembers.size());
    }
    List localList = null;
    if (this.memberGridView != null)
    {
      if (this.mCurIndex == 0) {
        localList = this.firstTabMembers;
      } else {
        localList = this.secondTabMembers;
      }
    }
    // Show at most 12 members until the list has been expanded
    if ((localList.size() > 12) && (!this.expanded))
    {
      // subList is a view of the source list, so it is copied first. For example, 20 members show
      // the first 12 plus "more".
      this.memberGridView.setMembers(new ArrayList<>(localList.subList(0, 12)));
      setMoreVisible(true);
    }
    else
    {
      this.memberGridView.setMembers(localList);
      setMoreVisible(false);
    }
    int j;
    // j is the tab that gets the empty view and chat button: 1 with continuous receipt, else 0.
    // That is always the tab holding setMemberLists' first argument.
    if (isContinuousReceiptSupported()) {
      j = 1;
    } else {
      j = 0;
    }
    if ((ResourceUtil.isEmpty(localList)) && (j == this.mCurIndex)) {
      ViewUtils.showView(this.emptyView);
    } else {
      ViewUtils.hideView(this.emptyView);
    }
    if ((!ResourceUtil.isEmpty(localList)) && (j == this.mCurIndex)) {
      ViewUtils.showView(this.chatButton);
    } else {
      ViewUtils.hideView(this.chatButton);
    }
  }
  
  public void setMemberLists(List<ConversationMember> paramList1, List<ConversationMember> paramList2)
  {
    // With continuous receipt, paramList2 fills tab 0 and paramList1 tab 1; otherwise the order is
    // kept. The lists are cleared and refilled, so their references never change.
    this.firstTabMembers.clear();
    List localList = this.firstTabMembers;
    List localMembers;
    if (isContinuousReceiptSupported()) {
      localMembers = ResourceUtil.safeList(paramList2);
    } else {
      localMembers = ResourceUtil.safeList(paramList1);
    }
    localList.addAll(localMembers);
    this.secondTabMembers.clear();
    localList = this.secondTabMembers;
    if (isContinuousReceiptSupported()) {
      localMembers = ResourceUtil.safeList(paramList1);
    } else {
      localMembers = ResourceUtil.safeList(paramList2);
    }
    localList.addAll(localMembers);
    refreshView();
  }
  
  public void setSceneType(UserSceneType paramUserSceneType)
  {
    this.sceneType = paramUserSceneType;
  }
}
