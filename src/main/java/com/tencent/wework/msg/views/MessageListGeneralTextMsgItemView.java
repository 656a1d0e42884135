/*
 * Renders a text message that can carry action buttons, each of which opens a web page when
 * tapped. bindConversationItem lets the base view bind first. Then, only for a
 * GeneralTextMessageItem, it puts the item's text on the inflated content view and wires button
 * text and click handlers from the item's button array. The other overrides pick the layouts, the
 * type code, the title visibility and the extra operation code.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.GeneralTextMessageItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageListGeneralTextMsgItemView extends MessageListBaseItemView
{
  /**
   * Stays null until a GeneralTextMessageItem is bound, and keeps the previous item when an item
   * of another type arrives.
   */
  private GeneralTextMessageItem generalTextItem = null;
  
  public MessageListGeneralTextMsgItemView(Context context)
  {
    super(context);
  }
  
  public MessageListGeneralTextMsgItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    if (messageItem == null) {
      return;
    }
    // Any other item type returns here after the base binding, leaving the content view's text and
    // buttons untouched.
    if (!(messageItem instanceof GeneralTextMessageItem)) {
      return;
    }
    this.generalTextItem = ((GeneralTextMessageItem)messageItem);
    // The cast requires the content layout to inflate a GeneralTextMsgItemView, otherwise a
    // ClassCastException is thrown.
    GeneralTextMsgItemView contentView = (GeneralTextMsgItemView)getContentView2();
    contentView.setText2(this.generalTextItem.getText2());
    final WwRichmessage.GeneralButtonInfo[] buttonInfos = this.generalTextItem.getButtonInfos();
    // A null or empty array sets no button text or listener here, so the content view keeps
    // whatever it had.
    if ((buttonInfos != null) && (buttonInfos.length > 0))
    {
      // Two or more entries fill both buttons from indices 0 and 1, and later entries are ignored;
      // a three-element array shows buttons for entries 0 and 1 only.
      if (buttonInfos.length >= 2)
      {
        contentView.setButton1Text(StringUtil.bytesToString(buttonInfos[0].btnText));
        // The listener reads the captured final array, so a tap opens the byte-decoded URL of the
        // entry bound at this time, with a string resource as the page title.
        contentView.setButton1ClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            Logger.debug("MessageListBaseItemView", new Object[] { "Button1Clicked.", StringUtil.bytesToString(buttonInfos[0].btnJumpH5) });
            JsWebLauncher.launch(MessageListGeneralTextMsgItemView.this.getActivity(), ResourceUtil.getString(2131829760), StringUtil.bytesToString(buttonInfos[0].btnJumpH5));
          }
        });
        contentView.setButton2Text(StringUtil.bytesToString(buttonInfos[1].btnText));
        contentView.setButton2ClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            Logger.debug("MessageListBaseItemView", new Object[] { "Button2Clicked.", StringUtil.bytesToString(buttonInfos[1].btnJumpH5) });
            JsWebLauncher.launch(MessageListGeneralTextMsgItemView.this.getActivity(), ResourceUtil.getString(2131829760), StringUtil.bytesToString(buttonInfos[1].btnJumpH5));
          }
        });
      }
      else
      {
        // A single entry fills only button 1, and button 2 is not touched here.
        contentView.setButton1Text(StringUtil.bytesToString(buttonInfos[0].btnText));
        contentView.setButton1ClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            Logger.debug("MessageListBaseItemView", new Object[] { "Button1Clicked.", StringUtil.bytesToString(buttonInfos[0].btnJumpH5) });
            JsWebLauncher.launch(MessageListGeneralTextMsgItemView.this.getActivity(), ResourceUtil.getString(2131829760), StringUtil.bytesToString(buttonInfos[0].btnJumpH5));
          }
        });
      }
    }
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494924;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  public int[] getMoreOperationTypes()
  {
    return new int[] { 109 };
  }
  
  public int getType()
  {
    return 150;
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
}
