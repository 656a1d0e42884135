/*
 * Footer row with two icon text views and a description. Icon ids and text are stored in fields,
 * so the setters can run before the children are bound. After inflation, onFinishInflate binds the
 * two text views and pushes the stored values into them. From then on, each setter call updates
 * the views right away.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class MessageListItemFooterView
  extends RelativeLayout
{
  private TextView firstIconTV = null;
  private TextView descTV = null;
  private int firstIconResId = 0;
  private int secondIconResId = 0;
  private CharSequence descText = null;
  
  public MessageListItemFooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    
    initLayout(LayoutInflater.from(context));
    initData(context, attrs);
  }
  
  private void updateIcons()
  {
    // Guards calls made before bindView; initView applies the stored ids once the views are bound.
    if (this.firstIconTV == null) {
      return;
    }
    // Zero in the top, right and bottom slots leaves only a left drawable, and a stored id of zero
    // clears that drawable too.
    this.firstIconTV.setCompoundDrawablesWithIntrinsicBounds(this.firstIconResId, 0, 0, 0);
    this.descTV.setCompoundDrawablesWithIntrinsicBounds(this.secondIconResId, 0, 0, 0);
  }
  
  private void updateDesc()
  {
    if (this.descTV == null) {
      return;
    }
    this.descTV.setText(this.descText);
  }
  
  public void bindView()
  {
    this.descTV = ((TextView)findViewById(2131298684));
    this.firstIconTV = ((TextView)findViewById(2131300410));
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494962, this);
  }
  
  public void initView()
  {
    updateIcons();
    updateDesc();
  }
  
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    bindView();
    initView();
  }
  
  /**
   * Unlike the setters, which only store their value until binding, this call needs descTV to be
   * bound already.
   */
  public void setBlueText()
  {
    this.descTV.setTextColor(ResourceUtil.getColor(2131100770));
  }
  
  public void setDescText(int resId)
  {
    this.descText = ResourceUtil.getString(resId);
    updateDesc();
  }
  
  public void setDescText(CharSequence text)
  {
    this.descText = text;
    updateDesc();
  }
  
  public void setFirstIconResId(int resId)
  {
    this.firstIconResId = resId;
    updateIcons();
  }
  
  public void setGrayText()
  {
    this.descTV.setTextColor(ResourceUtil.getColor(2131100803));
  }
  
  public void setSecondIconResId(int resId)
  {
    this.secondIconResId = resId;
    updateIcons();
  }
}
