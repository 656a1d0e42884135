/*
 * Shows a prompt inviting the user to rename the conversation, with a wrapped link string after
 * the prompt text. bindView finds the text view, and initView registers this view as that text
 * view's intent-span listener. bindConversationItem fills the text view with the item's icon, its
 * content and the link. A link click reaches handleMessageIntentSpanClicked, which opens an input
 * dialog and sends the trimmed name to ConversationManager. Click, long click and the selection
 * checkbox are all switched off for this row.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.GuideNameGroupMessageItem;
import unnamed.InputDialog;
import unnamed.IntentSpanClickListener;
import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MessageListGuideNameGroupItemView
  extends MessageListBaseItemView<GuideNameGroupMessageItem>
  implements IntentSpanClickListener
{
  /**
   * Found in bindView; initView uses it without a null check, so the lookup must happen first.
   */
  private MessageItemTextView nameTextView;
  
  public MessageListGuideNameGroupItemView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // Skips binding when bindView has not found the view yet or the base bound no item.
    if ((this.nameTextView == null) || (getMessageItem() == null)) {
      return;
    }
    this.nameTextView.addAutoLinkMask(256);
    // Only the left drawable slot gets the item's icon; passing 0 leaves the other three slots
    // empty.
    this.nameTextView.setCompoundDrawablesWithIntrinsicBounds(getMessageItem().getIconRes(), 0, 0, 0);
    // Builds content, a space, then the wrapped link string, for example "<content> <link>".
    this.nameTextView.setText(TextUtils.concat(new CharSequence[] { getMessageItem().getContent(), " ", TextFormatter.wrap(ResourceUtil.getString(2131828022)) }));
  }
  
  public void bindView()
  {
    super.bindView();
    this.nameTextView = ((MessageItemTextView)findViewById(2131301614));
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494925;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
  }
  
  public int getType()
  {
    return 194;
  }
  
  public boolean handleMessageIntentSpanClicked(Intent intent, String text)
  {
    final ConversationItem conversationItem = getConversationItem();
    // With no conversation there is nothing to rename, so only the message ID is logged, and true
    // is still returned so the click is consumed.
    if (conversationItem == null)
    {
      Logger.warn("GuideNameGroupItemView", new Object[] { "handleMessageIntentSpanClicked getMessageID", getMessageID() });
      return true;
    }
    // The click is counted when the dialog opens, before any name is entered.
    SS.reportCount(SS.EmCountReportItem.EX_GROUP_GUIDE_SETNAME_CLICK, 1);
    // conversationItem is captured as final, so the callbacks rename the conversation bound at
    // click time even if the row is rebound later.
    DialogUtil.showInputDialog(getContext(), ResourceUtil.getString(2131828023), "", ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131828021), "", 1, 3, 30, false, new InputDialog.InputFinishListener()
    {
      public boolean onInputFinish(boolean cancel, String input)
      {
        // Cancel, null or whitespace-only input does nothing, because null is turned into ""
        // first; input "  Team  " is sent as "Team".
        if ((!cancel) && (!TextUtils.isEmpty(StringUtil.nullToEmpty(input).trim()))) {
          ConversationManager.modifyConversationName(conversationItem.getConversation(), StringUtil.nullToEmpty(input).trim(), new IModifyConversationNameCallback()
          {
            public void onResult(int errorCode, Conversation conversation, String errorMessage)
            {
              // On success only a count is reported, and no toast is shown.
              if (errorCode == 0)
              {
                SS.reportCount(SS.EmCountReportItem.EX_GROUP_GUIDE_SETNAME_OK, 1);
                return;
              }
              String toastText = errorMessage;
              // Falls back to a string resource when the callback gives no error message.
              if (TextUtils.isEmpty(errorMessage)) {
                toastText = ResourceUtil.getString(2131823973);
              }
              ToastUtil.show(toastText);
            }
          });
        }
        return true;
      }
    });
    return true;
  }
  
  protected boolean isClickEnabled()
  {
    return false;
  }
  
  protected boolean isLongClickEnabled()
  {
    return false;
  }
  
  protected boolean canShowCheckBox()
  {
    return false;
  }
  
  public void initView()
  {
    super.initView();
    // Runs after super.initView and depends on bindView having already set nameTextView.
    this.nameTextView.setOnMessageIntentSpanLisener(this);
  }
}
