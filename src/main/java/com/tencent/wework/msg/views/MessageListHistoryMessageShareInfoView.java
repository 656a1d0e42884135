/*
 * Shows a share-info item as a content line plus an optional description line, inside the
 * secondary outer layout with the selection checkbox off. Binding reads the typed item from the
 * base class after super has bound it, and looks up both text views by ID on each bind.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ConversationItem;
import unnamed.KotlinClass;
import unnamed.MessageItem;
import unnamed.ShareInfoMessageItem;
import unnamed.ViewUtils;

@KotlinClass
public final class MessageListHistoryMessageShareInfoView
  extends MessageListBaseItemView<ShareInfoMessageItem>
{
  public MessageListHistoryMessageShareInfoView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    ShareInfoMessageItem item = getMessageItem();
    // With no item nothing is set, so both views keep their previous text.
    if (item != null)
    {
      ConfigurableTextView contentView = (ConfigurableTextView)findViewById(2131301547);
      if (contentView != null) {
        contentView.setText(item.getContent());
      }
      // Asks ViewUtils.setVisible to show the description only when it is non-empty, and fills it
      // only when that call returns true; null or "" leaves the old text in place.
      if (ViewUtils.setVisible((ConfigurableTextView)findViewById(2131301548), !TextUtils.isEmpty(item.getDescription())))
      {
        ConfigurableTextView descriptionView = (ConfigurableTextView)findViewById(2131301548);
        if (descriptionView != null) {
          descriptionView.setText(item.getDescription());
        }
      }
    }
  }
  
  protected boolean canShowCheckBox()
  {
    return false;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494928;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
  }
  
  public int getType()
  {
    return 193;
  }
}
