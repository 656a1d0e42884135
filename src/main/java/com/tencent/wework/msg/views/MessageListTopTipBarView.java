/*
 * A tip bar at the top of the message list with a main message text and a right-side text, each
 * able to carry a drawable. bindView finds both views and sets the message text's auto-link mask
 * and link colour, so every setter depends on bindView having run first. The other methods forward
 * straight to one of the two views.
 */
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

public class MessageListTopTipBarView
  extends BaseRelativeLayout
{
  private MessageItemTextView messageText;
  private TextView rightText;
  
  public MessageListTopTipBarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void bindView()
  {
    super.bindView();
    this.messageText = ((MessageItemTextView)findViewById(2131301694));
    this.rightText = ((TextView)findViewById(2131301695));
    this.messageText.setAutoLinkMaskCompat(256);
    this.messageText.setLinkColor(ResourceUtil.getColor(2131101395), LinkStyle.defaultStyle);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495071, this);
  }
  
  public void setImage(int drawableRes, int padding)
  {
    TextViewUtil.setDrawableRes(this.messageText, drawableRes, padding);
  }
  
  /**
   * Unlike the resource overload above, this one passes an extra true flag to TextViewUtil.
   */
  public void setImage(Drawable drawable, int padding)
  {
    TextViewUtil.setDrawable(this.messageText, drawable, padding, true);
  }
  
  public void setRightImage(int drawableRes, int padding)
  {
    TextViewUtil.setDrawableRes(this.rightText, drawableRes, padding);
  }
  
  public void setRightText(CharSequence text)
  {
    this.rightText.setText(text);
  }
  
  public void setRightTextColor(int color)
  {
    this.rightText.setTextColor(color);
  }
  
  public void setText(CharSequence text)
  {
    this.messageText.setText(text);
  }
  
  public void setTextColor(int color)
  {
    this.messageText.setTextColor(color);
  }
  
  /**
   * The listener is attached to messageText, the view whose links bindView configured.
   */
  public void setTextOnMessageIntentSpanLisener(IntentSpanListener listener)
  {
    this.messageText.setOnMessageIntentSpanLisener(listener);
  }
}
