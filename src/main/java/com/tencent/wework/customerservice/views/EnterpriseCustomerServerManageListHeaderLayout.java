/*
 * Header for a management list with a title, a description and a sub-description, each settable
 * with an optional line limit, plus two optional icons and a top-right info text that can each
 * take a click listener. initLayout inflates the layout into this view, and initView sets the
 * background, finds the six children and widens the tap area of the right icon. The icon setters
 * hide an icon for a resource id of zero or below, and the sub-description and top-right text hide
 * themselves when empty.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseCustomerServerManageListHeaderLayout
  extends BaseRelativeLayout
{
  private TextView descriptionTv;
  private ImageView rightInfoIcon;
  private ImageView topLineIcon;
  private TextView mTitleTv;
  private TextView subDescriptionTv;
  private TextView topRightInfoTv;
  
  public EnterpriseCustomerServerManageListHeaderLayout(Context context)
  {
    super(context);
  }
  
  public EnterpriseCustomerServerManageListHeaderLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494248, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    setBackgroundResource(2131100846);
    mTitleTv = ((TextView)findViewById(2131299279));
    descriptionTv = ((TextView)findViewById(2131299275));
    subDescriptionTv = ((TextView)findViewById(2131299278));
    rightInfoIcon = ((ImageView)findViewById(2131299277));
    topLineIcon = ((ImageView)findViewById(2131299276));
    topRightInfoTv = ((TextView)findViewById(2131299280));
    // Enlarges the tap target of the small icon by 10dp, converted to pixels.
    ViewUtils.expandTouchArea(rightInfoIcon, ResourceUtil.dip2px(10.0F));
  }
  
  public void setDescription(CharSequence text)
  {
    descriptionTv.setText(text);
  }
  
  /**
   * Only maxLines == 1 also switches to a single line with an end ellipsis; a value of 3, for
   * example, just caps the view at three lines.
   */
  public void setDescription(CharSequence text, int maxLines)
  {
    descriptionTv.setText(text);
    descriptionTv.setMaxLines(maxLines);
    if (maxLines == 1)
    {
      descriptionTv.setSingleLine(true);
      descriptionTv.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
  
  public void setDescriptionTextColor(int color)
  {
    descriptionTv.setTextColor(color);
  }
  
  public void setRightInfoIconClickListener(View.OnClickListener listener)
  {
    rightInfoIcon.setOnClickListener(listener);
  }
  
  /**
   * An id above zero shows and sets the icon, and 0 or a negative id hides it.
   */
  public void setRightInfoIconResId(int resId)
  {
    if (resId > 0)
    {
      rightInfoIcon.setVisibility(View.VISIBLE);
      rightInfoIcon.setImageResource(resId);
      return;
    }
    rightInfoIcon.setVisibility(View.GONE);
  }
  
  /**
   * Leaves visibility unchanged, unlike the two-argument form, which hides the view for empty
   * text.
   */
  public void setSubDescription(CharSequence text)
  {
    subDescriptionTv.setText(text);
  }
  
  public void setSubDescription(CharSequence text, int maxLines)
  {
    subDescriptionTv.setText(text);
    subDescriptionTv.setMaxLines(maxLines);
    if (maxLines == 1)
    {
      subDescriptionTv.setSingleLine(true);
      subDescriptionTv.setEllipsize(TextUtils.TruncateAt.END);
    }
    // Visibility follows the text, so passing empty text after non-empty text hides the row again.
    if (!StringUtil.isEmpty(text))
    {
      subDescriptionTv.setVisibility(View.VISIBLE);
      return;
    }
    subDescriptionTv.setVisibility(View.GONE);
  }
  
  public void setTitle(CharSequence text)
  {
    mTitleTv.setText(text);
  }
  
  public void setTitle(CharSequence text, int maxLines)
  {
    mTitleTv.setText(text);
    mTitleTv.setMaxLines(maxLines);
    if (maxLines == 1)
    {
      mTitleTv.setSingleLine(true);
      mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
  
  public void setTopLineIconClickListener(View.OnClickListener listener)
  {
    topLineIcon.setOnClickListener(listener);
  }
  
  /**
   * Follows the same rule as setRightInfoIconResId: an id above zero shows the icon, otherwise it
   * is hidden.
   */
  public void setTopLineIconResId(int resId)
  {
    if (resId > 0)
    {
      topLineIcon.setVisibility(View.VISIBLE);
      topLineIcon.setImageResource(resId);
      return;
    }
    topLineIcon.setVisibility(View.GONE);
  }
  
  /**
   * The text is set even when empty, so the hidden view also holds the empty value.
   */
  public void setTopRightInfo(CharSequence text)
  {
    if (StringUtil.isEmpty(text)) {
      topRightInfoTv.setVisibility(View.GONE);
    } else {
      topRightInfoTv.setVisibility(View.VISIBLE);
    }
    topRightInfoTv.setText(text);
  }
  
  public void setTopRightInfoOnClickListener(View.OnClickListener listener)
  {
    topRightInfoTv.setOnClickListener(listener);
  }
}
