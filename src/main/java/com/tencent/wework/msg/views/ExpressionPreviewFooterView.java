/*
 * A footer row with a title and an optional image, which stays hidden unless a non-empty URL or a
 * positive icon resource is given. The constructor calls initData, initLayout, bindView and
 * initView in that order, so subclasses that override them change the layout and bindings used
 * here.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtils;

public class ExpressionPreviewFooterView extends RelativeLayout
{
  private PhotoImageView imageView;
  private TextView titleView;
  
  public ExpressionPreviewFooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  public void bindView()
  {
    // Both views must be found here; setTitle and setImageUrl dereference them without checks.
    this.imageView = ((PhotoImageView)findViewById(2131299400));
    this.titleView = ((TextView)findViewById(2131299401));
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494301, this);
  }
  
  public void initView() {}
  
  public void setImageUrl(String url)
  {
    // The image's visibility follows whether the URL is non-empty, and the load runs only when
    // setVisible returns true.
    if (ViewUtils.setVisible(this.imageView, !TextUtils.isEmpty(url))) {
      this.imageView.setImage(url, null);
    }
  }
  
  public void setTitle(String title, int iconRes)
  {
    // The title is set before the icon check, so it updates even when the image is hidden.
    this.titleView.setText(title);
    // A resource id of 0 or less hides the image. Otherwise the icon is shown at its own size:
    // WRAP_CONTENT for both sides.
    if (ViewUtils.setVisible(this.imageView, iconRes > 0))
    {
      this.imageView.setImageResource(iconRes);
      ViewUtils.setLayoutSize(this.imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
  
  public void setTitleColor(int color)
  {
    this.titleView.setTextColor(color);
  }
}
