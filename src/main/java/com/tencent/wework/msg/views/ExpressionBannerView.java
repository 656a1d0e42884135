/*
 * A footer variant holding one button whose clicks go to an optional callback, with the button
 * label set by the caller.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class ExpressionBannerView extends ExpressionPreviewFooterView implements View.OnClickListener
{
  private Button actionButton;
  private OnBannerClickListener callback;
  
  public ExpressionBannerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  @Override
  public void bindView()
  {
    this.actionButton = ((Button)findViewById(2131299399));
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs) {}
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494299, this);
  }
  
  @Override
  public void initView()
  {
    // The view itself is the click handler, so onClick must recognise the button by id.
    this.actionButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // Clicks are matched on the button's id and are dropped when no callback is set.
    if ((view.getId() == 2131299399) && (this.callback != null)) {
      this.callback.onBannerClick();
    }
  }
  
  public void setButtonText(String text)
  {
    // Needs bindView to have run, since the button is only assigned there.
    this.actionButton.setText(text);
  }
  
  public void setCallback(OnBannerClickListener callback)
  {
    this.callback = callback;
  }
  
  public static abstract interface OnBannerClickListener
  {
    public abstract void onBannerClick();
  }
}
