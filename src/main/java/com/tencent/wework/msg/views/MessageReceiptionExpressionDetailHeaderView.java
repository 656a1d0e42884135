/*
 * Receipt-detail header whose content is an animated expression. init casts the inflated content
 * view, and setContent sizes it from the message's image dimensions before loading the emoji.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import unnamed.BitmapUtil;
import unnamed.MessageItem;

public class MessageReceiptionExpressionDetailHeaderView
  extends MessageReceiptionDetailHeaderView
{
  private MessageListDynamicExpressionContentView expressionView;
  
  public MessageReceiptionExpressionDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected int getContentLayout()
  {
    return 2131493789;
  }
  
  @Override
  protected void init()
  {
    super.init();
    this.expressionView = ((MessageListDynamicExpressionContentView)getContentView());
  }
  
  @Override
  public void setContent(MessageItem messageItem)
  {
    // A null message leaves the previous content in place.
    if (messageItem == null) {
      return;
    }
    // Sizing uses the same min and max bounds as quoted-message images; the returned Point carries
    // the width in x and the height in y.
    Point displaySize = BitmapUtil.calculateDisplaySize(messageItem.getImageWidth(), messageItem.getImageHeight(), MessageListQuoteMessageBaseItemView.imageMinWidth, MessageListQuoteMessageBaseItemView.imageMinHeight, MessageListQuoteMessageBaseItemView.imageMaxWidth, MessageListQuoteMessageBaseItemView.imageMaxHeight);
    MessageListDynamicExpressionBaseItemView.resizeView(getContentView(), displaySize.x, displaySize.y);
    this.expressionView.setEmojiInfo(messageItem.getEmojiInfo(), false);
  }
}
