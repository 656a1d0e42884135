package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtils;

public class ExpressionPreviewFooterView extends RelativeLayout
{
  private PhotoImageView imageView;
  private TextView titleView;
  
  public ExpressionPreviewFooterView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initView();
  }
  
  public void bindView()
  {
    this.imageView = ((PhotoImageView)findViewById(2131299400));
    this.titleView = ((TextView)findViewById(2131299401));
  }
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494301, this);
  }
  
  public void initView() {}
  
  public void setImageUrl(String paramString)
  {
    // The image is shown and loaded only for a non-empty URL. Otherwise it is hidden.
    if (ViewUtils.setVisible(this.imageView, !TextUtils.isEmpty(paramString))) {
      this.imageView.setImage(paramString, null);
    }
  }
  
  public void setTitle(String paramString, int paramInt)
  {
    this.titleView.setText(paramString);
    // A resource id of 0 or less hides the image. Otherwise the icon is shown at its own size,
    // since -2 is WRAP_CONTENT for both sides.
    if (ViewUtils.setVisible(this.imageView, paramInt > 0))
    {
      this.imageView.setImageResource(paramInt);
      ViewUtils.setLayoutSize(this.imageView, -2, -2);
    }
  }
  
  public void setTitleColor(int paramInt)
  {
    this.titleView.setTextColor(paramInt);
  }
}
