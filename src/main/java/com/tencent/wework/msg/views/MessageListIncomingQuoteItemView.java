/*
 * Sets up the incoming quote message row. It shows the sender title, uses the shared base layout
 * with its own content layout, and gives the quote base class the styling it uses for translation
 * results.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.ResourceUtil;

public class MessageListIncomingQuoteItemView
  extends MessageListQuoteMessageBaseItemView
{
  public MessageListIncomingQuoteItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494946;
  }
  
  /**
   * The icon, text colour and background match MessageListIncomingTextItemView, so translated
   * quotes look like translated texts.
   */
  protected int getTranslateResultIcon()
  {
    return 2131236530;
  }
  
  protected int getTranslateResultTextColor()
  {
    return ResourceUtil.getColor(2131101232);
  }
  
  protected int getTranslateViewBackground()
  {
    return 2131234861;
  }
  
  /**
   * Returns 106, unlike the incoming text view whose translation styling it shares, which returns
   * 5.
   */
  public int getType()
  {
    return 106;
  }
}
