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
  
  public MessageReceiptionImageDetailHeaderView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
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
    // The cast depends on the root of the content layout being a PhotoImageView.
    this.photoView = ((PhotoImageView)getContentView());
  }
  
  @Override
  public void setContent(MessageItem paramMessageItem2)
  {
    // A null message leaves the header unchanged.
    if (paramMessageItem2 == null) {
      return;
    }
    // The image's width and height are fitted into the same min and max bounds used for quoted
    // images.
    Point localPoint = BitmapUtil.calculateDisplaySize(paramMessageItem2.getImageWidth(), paramMessageItem2.getImageHeight(), MessageListQuoteMessageBaseItemView.imageMinWidth, MessageListQuoteMessageBaseItemView.imageMinHeight, MessageListQuoteMessageBaseItemView.imageMaxWidth, MessageListQuoteMessageBaseItemView.imageMaxHeight);
    ViewUtils.setViewSize(this.photoView, localPoint.x, localPoint.y);
    // The view is sized before the image content is set.
    MessageListImageBaseItemView.setImageContent(this.photoView, paramMessageItem2);
  }
}
