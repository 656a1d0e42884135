package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * The superclass constructor already calls these overridden init methods, so they run before this
 * constructor's body. Fields here must keep no initializers, or the values set during that call
 * would be reset.
 */
public class ExpressionBannerView extends ExpressionPreviewFooterView implements View.OnClickListener
{
  private Button actionButton;
  private OnBannerClickListener callback;
  
  public ExpressionBannerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initView();
  }
  
  @Override
  public void bindView()
  {
    this.actionButton = ((Button)findViewById(2131299399));
  }
  
  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494299, this);
  }
  
  @Override
  public void initView()
  {
    this.actionButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Only the action button triggers the callback, and only when a callback has been set.
    if ((paramView.getId() == 2131299399) && (this.callback != null)) {
      this.callback.onBannerClick();
    }
  }
  
  public void setButtonText(String paramString)
  {
    this.actionButton.setText(paramString);
  }
  
  public void setCallback(OnBannerClickListener paramOnBannerClickListener)
  {
    this.callback = paramOnBannerClickListener;
  }
  
  public static abstract interface OnBannerClickListener
  {
    public abstract void onBannerClick();
  }
}
