/*
 * Message list fragment for external customer-service chats. It supplies its own chat settings
 * panel and group-setting screen, leaves the user-fetch, top-bar tip and external-friend label
 * hooks empty, and shows the service source as the top-bar subtitle. initView subscribes to the
 * "customer_service_changed" topic and onDestroy unsubscribes, so while the fragment is alive a
 * type-100 event on that topic refreshes the top bar.
 */
package com.tencent.wework.msg.controller;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;

import unnamed.Logger;
import unnamed.ExpressionUtil;
import unnamed.ResourceUtil;
import unnamed.ExternalCustomerServiceChatSettings;
import unnamed.ChatSettings;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;

public class ExternalCustomerServiceMessageListFragment
  extends MessageListFragment
{
  /**
   * The same array is passed when registering in initView and when unregistering in onDestroy.
   */
  private String[] customerServiceEvents = { "customer_service_changed" };
  
  public ExternalCustomerServiceMessageListFragment() {}
  
  @Override
  protected ChatSettings createMsgPanelController()
  {
    return new ExternalCustomerServiceChatSettings(getActivity(), this.attachmentViewPager, this.pageIndicator, ExpressionUtil.getDefaultSource(), this.conversationId);
  }
  
  @Override
  protected void navToGroupSetting()
  {
    Logger.info("ExternalCustomerServiceMessageListFragment", new Object[] { "navToGroupSetting" });
    // The settings screen opens for the current conversation with request code 100.
    startActivityForResult(ExternalCustomerServiceGroupSettingActivity.createIntent(getContext(), ExternalCustomerServiceGroupSettingActivity.class, this.conversationId), 100);
  }
  
  @Override
  protected void onUsersFetched(User[] users) {}
  
  @Override
  protected void showTopBarTip(Drawable icon, CharSequence title, int type, CharSequence subTitle, boolean show) {}
  
  @Override
  public void initView()
  {
    super.initView();
    Logger.info("ExternalCustomerServiceMessageListFragment", new Object[] { "initView" });
    // The manager's observer is started first, and then this fragment is registered as a listener
    // for customerServiceEvents.
    InnerCustomerServiceManager.getInstance().initObserver();
    ResourceUtil.getEventManager().registerListener(this, this.customerServiceEvents);
  }
  
  @Override
  public void onDestroy()
  {
    ResourceUtil.getEventManager().unregisterListener(this.customerServiceEvents, this);
    super.onDestroy();
  }
  
  @Override
  public void onTPFEvent(String topic, int type, int arg1, int arg2, Object data)
  {
    // Events on "customer_service_changed" stop here: type 100 refreshes the top bar and other
    // types are dropped, while events on other topics go to the base class.
    if (TextUtils.equals(topic, "customer_service_changed"))
    {
      if (type == 100) {
        updateTopBar();
      }
      return;
    }
    super.onTPFEvent(topic, type, arg1, arg2, data);
  }
  
  @Override
  protected void updateExternalFriendLabel(ConversationItem conversation) {}
  
  @Override
  protected void updateTopBar()
  {
    // The base top bar is drawn first, then the subtitle is set to the source derived from the
    // conversation's service id; without a conversation the base top bar is left as it is.
    super.updateTopBar();
    ConversationItem conversation = ConversationManager.getInstance().getConversation(this.conversationId);
    if (conversation != null)
    {
      String source = InnerCustomerServiceManager.getExternalCustomerServiceSource(conversation.getConversationServiceId());
      Logger.info("ExternalCustomerServiceMessageListFragment", new Object[] { "doUpdateTopBarNormalStateTitle source", source });
      getTopBar().setSubTitleButton(0, source);
    }
  }
}
