/*
 * Info row that shows a single block of message text, for example the time description used by the
 * header view. Binding applies the message's auto link mask and then its content. Empty content
 * hides the whole row, and non-empty content shows it. The content text view is looked up once and
 * cached, and the setters forward ellipsize, single line, link color and span listener calls to
 * it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import unnamed.ConversationItem;
import unnamed.IntentSpanClickListener;
import unnamed.MessageItem;
import unnamed.ViewUtils;

public class MessageListInfoItemView
  extends MessageListBaseItemView
{
  private MessageItemTextView contentTextView = null;
  
  public MessageListInfoItemView(Context context)
  {
    super(context);
  }
  
  public MessageListInfoItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void setAutoLinkMask(int mask)
  {
    getContentTV().addAutoLinkMask(mask);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // The mask is applied before setContent, so the text is set with the message's mask already in
    // place.
    setAutoLinkMask(messageItem.getAutoLinkMask());
    setContent(messageItem.getContent());
  }
  
  protected final MessageItemTextView getContentTV()
  {
    if (this.contentTextView == null)
    {
      this.contentTextView = ((MessageItemTextView)findViewById(2131301472));
      // Mask 256 is set only on the first lookup, before any message mask is added through
      // setAutoLinkMask.
      this.contentTextView.setAutoLinkMaskCompat(256);
    }
    return this.contentTextView;
  }
  
  public int getType()
  {
    return 4;
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    View view = super.initLayout(inflater);
    // Inflates this row's own content layout into the view itself, after super has built the base
    // layout.
    inflater.inflate(2131494957, this);
    return view;
  }
  
  public void setContent(CharSequence content)
  {
    if (TextUtils.isEmpty(content))
    {
      ViewUtils.setVisibility(this, View.GONE);
    }
    else
    {
      ViewUtils.show(this);
      getContentTV().setText(content);
    }
  }
  
  public void setContentEllipsize(TextUtils.TruncateAt truncateAt)
  {
    getContentTV().setEllipsize(truncateAt);
  }
  
  public void setContentSingleLine(boolean singleLine)
  {
    getContentTV().setSingleLine(singleLine);
  }
  
  public void setLeftInfoIcon(int resId)
  {
    ImageView iconView = (ImageView)findViewById(2131300911);
    // A resId of zero or below hides the icon instead of loading a resource.
    if (resId > 0)
    {
      iconView.setImageResource(resId);
      iconView.setVisibility(View.VISIBLE);
    }
    else
    {
      iconView.setVisibility(View.GONE);
    }
  }
  
  public final void setLinkColor(int normalColor, int pressedColor)
  {
    getContentTV().setLinkColor(normalColor, pressedColor);
  }
  
  public void setMessageIntentSpanClickLisener(IntentSpanClickListener listener)
  {
    getContentTV().setOnMessageIntentSpanLisener(listener);
  }
}
