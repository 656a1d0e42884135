package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;
import unnamed.IntentSpanListener;
import unnamed.LinkStyle;
import unnamed.TextViewUtil;

/**
 * Tip bar with a linkified message on the left and an optional right-hand text. Both texts can
 * carry a drawable.
 */
public class MessageListTopTipBarView
  extends BaseRelativeLayout
{
  private MessageItemTextView messageText;
  private TextView rightText;
  
  public MessageListTopTipBarView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public void bindView()
  {
    super.bindView();
    this.messageText = ((MessageItemTextView)findViewById(2131301694));
    this.rightText = ((TextView)findViewById(2131301695));
    // Link mask and link colour are set once here, so every later setText on the message keeps the
    // same link styling.
    this.messageText.setAutoLinkMaskCompat(256);
    this.messageText.setLinkColor(ResourceUtil.getColor(2131101395), LinkStyle.defaultStyle);
  }
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131495071, this);
  }
  
  /**
   * All setters use views assigned in bindView, so calling them before bindView dereferences null.
   */
  public void setImage(int paramInt1, int paramInt2)
  {
    TextViewUtil.setDrawableRes(this.messageText, paramInt1, paramInt2);
  }
  
  public void setImage(Drawable paramDrawable, int paramInt)
  {
    TextViewUtil.setDrawable(this.messageText, paramDrawable, paramInt, true);
  }
  
  public void setRightImage(int paramInt1, int paramInt2)
  {
    TextViewUtil.setDrawableRes(this.rightText, paramInt1, paramInt2);
  }
  
  public void setRightText(CharSequence paramCharSequence)
  {
    this.rightText.setText(paramCharSequence);
  }
  
  public void setRightTextColor(int paramInt)
  {
    this.rightText.setTextColor(paramInt);
  }
  
  public void setText(CharSequence paramCharSequence)
  {
    this.messageText.setText(paramCharSequence);
  }
  
  public void setTextColor(int paramInt)
  {
    this.messageText.setTextColor(paramInt);
  }
  
  /**
   * The misspelled name matches the method on MessageItemTextView and is kept as is.
   */
  public void setTextOnMessageIntentSpanLisener(IntentSpanListener paramIntentSpanListener)
  {
    this.messageText.setOnMessageIntentSpanLisener(paramIntentSpanListener);
  }
}
