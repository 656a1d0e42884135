/*
 * Receipt-detail header whose content is a photo. init casts the inflated content view to
 * PhotoImageView, and setContent sizes it within the quoted-message image bounds before loading
 * the message's image.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.BitmapUtil;
import unnamed.MessageItem;
import unnamed.ViewUtils;

public class MessageReceiptionImageDetailHeaderView
  extends MessageReceiptionDetailHeaderView
{
  private PhotoImageView photoView;
  
  public MessageReceiptionImageDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected int getContentLayout()
  {
    return 2131493860;
  }
  
  @Override
  protected void init()
  {
    super.init();
    // This runs inside the base constructor through init, so photoView must keep having no field
    // initializer, or this assignment would be reset afterwards.
    this.photoView = ((PhotoImageView)getContentView());
  }
  
  @Override
  public void setContent(MessageItem messageItem)
  {
    // A null message is ignored.
    if (messageItem == null) {
      return;
    }
    Point displaySize = BitmapUtil.calculateDisplaySize(messageItem.getImageWidth(), messageItem.getImageHeight(), MessageListQuoteMessageBaseItemView.imageMinWidth, MessageListQuoteMessageBaseItemView.imageMinHeight, MessageListQuoteMessageBaseItemView.imageMaxWidth, MessageListQuoteMessageBaseItemView.imageMaxHeight);
    ViewUtils.setViewSize(this.photoView, displaySize.x, displaySize.y);
    MessageListImageBaseItemView.setImageContent(this.photoView, messageItem);
  }
}
