package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;

/**
 * Gray list section header with a title, optional right text and icon, and top/bottom divider
 * lines.
 */
public class CommonListHeaderGrayView
  extends RelativeLayout
{
  private View contentView = null;
  private TextView mTitleTv = null;
  private TextView rightDescView = null;
  private ImageView rightIcon = null;
  private View topLine = null;
  private View bottomLine = null;
  
  /**
   * Order matters: views must be inflated before bindView looks them up, and bound before initView
   * uses them.
   */
  public CommonListHeaderGrayView(Context context)
  {
    super(context);
    initLayout(LayoutInflater.from(context));
    bindView();
    initData(context, null);
    initView();
  }
  
  public void bindView()
  {
    this.mTitleTv = ((TextView)findViewById(2131304482));
    this.topLine = findViewById(2131304507);
    this.bottomLine = findViewById(2131304533);
    this.rightIcon = ((ImageView)findViewById(2131303144));
    this.rightDescView = ((TextView)findViewById(2131303141));
    this.contentView = findViewById(2131300508);
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    inflater.inflate(2131493830, this);
    // List children take AbsListView params.
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
    return null;
  }
  
  public void initView() {}
  
  /**
   * Hiding uses INVISIBLE, so the line keeps its space and the header height does not change.
   */
  public void setBottomLineVisible(boolean visible)
  {
    if (visible)
    {
      this.bottomLine.setVisibility(View.VISIBLE);
      return;
    }
    this.bottomLine.setVisibility(View.INVISIBLE);
  }
  
  /** Shown or hidden like the bottom line (hiding keeps its space). */
  public void setTopDividerVisible(boolean visible)
  {
    this.topLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void setRightDescClickListener(final View.OnClickListener listener)
  {
    this.rightDescView.setOnClickListener(listener);
  }
  
  /**
   * Null or empty text hides the right description (GONE).
   */
  public void setRightDescText(String text, int unused)
  {
    if (!StringUtil.isNullOrEmpty(text))
    {
      this.rightDescView.setText(text);
      this.rightDescView.setVisibility(View.VISIBLE);
      return;
    }
    this.rightDescView.setVisibility(View.GONE);
  }
  
  /**
   * resId is the icon resource; a non-positive value hides the icon. rightMargin is the right
   * margin in pixels. The listener is set even when the icon is hidden, and null clears it.
   */
  public void setRightIcon(int resId, int rightMargin, View.OnClickListener listener)
  {
    if (resId > 0)
    {
      this.rightIcon.setImageResource(resId);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.rightIcon.getLayoutParams();
      layoutParams.rightMargin = rightMargin;
      this.rightIcon.setLayoutParams(layoutParams);
      this.rightIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      this.rightIcon.setVisibility(View.GONE);
    }
    this.rightIcon.setOnClickListener(listener);
  }
  
  public void setTitle(CharSequence title)
  {
    this.mTitleTv.setText(title);
  }
  
  /**
   * Hiding uses INVISIBLE, so the header height stays the same.
   */
  public void setTopLineVisible(boolean visible)
  {
    if (visible)
    {
      this.topLine.setVisibility(View.VISIBLE);
      return;
    }
    this.topLine.setVisibility(View.INVISIBLE);
  }
  
  /**
   * topMargin is a top margin in pixels on the content view's existing layout params.
   */
  public void setTopMaring(int topMargin)
  {
    ((ViewGroup.MarginLayoutParams)this.contentView.getLayoutParams()).topMargin = topMargin;
  }
}
