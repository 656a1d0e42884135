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
  public CommonListHeaderGrayView(Context paramContext)
  {
    super(paramContext);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initData(paramContext, null);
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
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    paramLayoutInflater.inflate(2131493830, this);
    // List children take AbsListView params.
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
    return null;
  }
  
  public void initView() {}
  
  /**
   * Hiding uses INVISIBLE, so the line keeps its space and the header height does not change.
   */
  public void setBottomLineVisible(boolean paramBoolean)
  {
    if (paramBoolean)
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

  public void setRightDescClickListener(final View.OnClickListener paramOnClickListener)
  {
    this.rightDescView.setOnClickListener(paramOnClickListener);
  }
  
  /**
   * Null or empty text hides the right description (GONE).
   */
  public void setRightDescText(String paramString, int paramInt)
  {
    if (!StringUtil.isNullOrEmpty(paramString))
    {
      this.rightDescView.setText(paramString);
      this.rightDescView.setVisibility(View.VISIBLE);
      return;
    }
    this.rightDescView.setVisibility(View.GONE);
  }
  
  /**
   * paramInt1 is the icon resource; a non-positive value hides the icon. paramInt2 is the right
   * margin in pixels. The listener is set even when the icon is hidden, and null clears it.
   */
  public void setRightIcon(int paramInt1, int paramInt2, View.OnClickListener paramOnClickListener)
  {
    if (paramInt1 > 0)
    {
      this.rightIcon.setImageResource(paramInt1);
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.rightIcon.getLayoutParams();
      localLayoutParams.rightMargin = paramInt2;
      this.rightIcon.setLayoutParams(localLayoutParams);
      this.rightIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      this.rightIcon.setVisibility(View.GONE);
    }
    this.rightIcon.setOnClickListener(paramOnClickListener);
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    this.mTitleTv.setText(paramCharSequence);
  }
  
  /**
   * Hiding uses INVISIBLE, so the header height stays the same.
   */
  public void setTopLineVisible(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.topLine.setVisibility(View.VISIBLE);
      return;
    }
    this.topLine.setVisibility(View.INVISIBLE);
  }
  
  /**
   * paramInt is a top margin in pixels on the content view's existing layout params.
   */
  public void setTopMaring(int paramInt)
  {
    ((ViewGroup.MarginLayoutParams)this.contentView.getLayoutParams()).topMargin = paramInt;
  }
}
