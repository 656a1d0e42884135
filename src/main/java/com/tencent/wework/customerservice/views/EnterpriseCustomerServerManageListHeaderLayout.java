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

/**
 * Header of the manage list, with a title, a description, a sub-description, a top-right info
 * label and two optional icons.
 */
public class EnterpriseCustomerServerManageListHeaderLayout
  extends BaseRelativeLayout
{
  private TextView descriptionTv;
  private ImageView rightInfoIcon;
  private ImageView topLineIcon;
  private TextView mTitleTv;
  private TextView subDescriptionTv;
  private TextView topRightInfoTv;
  
  public EnterpriseCustomerServerManageListHeaderLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public EnterpriseCustomerServerManageListHeaderLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494248, this);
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
    // Widens the right info icon's touch target by 10dp on top of its drawn size.
    ViewUtils.expandTouchArea(rightInfoIcon, ResourceUtil.dip2px(10.0F));
  }
  
  public void setDescription(CharSequence paramCharSequence)
  {
    descriptionTv.setText(paramCharSequence);
  }
  
  /**
   * With 1 line the text also becomes single-line with a trailing ellipsis. Other counts only cap
   * the lines and leave any earlier single-line and ellipsis settings in place.
   */
  public void setDescription(CharSequence paramCharSequence, int paramInt)
  {
    descriptionTv.setText(paramCharSequence);
    descriptionTv.setMaxLines(paramInt);
    if (paramInt == 1)
    {
      descriptionTv.setSingleLine(true);
      descriptionTv.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
  
  public void setDescriptionTextColor(int paramInt)
  {
    descriptionTv.setTextColor(paramInt);
  }
  
  public void setRightInfoIconClickListener(View.OnClickListener paramOnClickListener)
  {
    rightInfoIcon.setOnClickListener(paramOnClickListener);
  }
  
  public void setRightInfoIconResId(int paramInt)
  {
    // A positive id shows the icon with that image. Zero or negative hides it.
    if (paramInt > 0)
    {
      rightInfoIcon.setVisibility(View.VISIBLE);
      rightInfoIcon.setImageResource(paramInt);
      return;
    }
    rightInfoIcon.setVisibility(View.GONE);
  }
  
  public void setSubDescription(CharSequence paramCharSequence)
  {
    subDescriptionTv.setText(paramCharSequence);
  }
  
  public void setSubDescription(CharSequence paramCharSequence, int paramInt)
  {
    subDescriptionTv.setText(paramCharSequence);
    subDescriptionTv.setMaxLines(paramInt);
    if (paramInt == 1)
    {
      subDescriptionTv.setSingleLine(true);
      subDescriptionTv.setEllipsize(TextUtils.TruncateAt.END);
    }
    // Unlike the title and description setters, this one hides its view for empty text.
    if (!StringUtil.isEmpty(paramCharSequence))
    {
      subDescriptionTv.setVisibility(View.VISIBLE);
      return;
    }
    subDescriptionTv.setVisibility(View.GONE);
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    mTitleTv.setText(paramCharSequence);
  }
  
  public void setTitle(CharSequence paramCharSequence, int paramInt)
  {
    mTitleTv.setText(paramCharSequence);
    mTitleTv.setMaxLines(paramInt);
    if (paramInt == 1)
    {
      mTitleTv.setSingleLine(true);
      mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
    }
  }
  
  public void setTopLineIconClickListener(View.OnClickListener paramOnClickListener)
  {
    topLineIcon.setOnClickListener(paramOnClickListener);
  }
  
  /**
   * A positive id shows the icon with that image. Zero or negative hides it.
   */
  public void setTopLineIconResId(int paramInt)
  {
    if (paramInt > 0)
    {
      topLineIcon.setVisibility(View.VISIBLE);
      topLineIcon.setImageResource(paramInt);
      return;
    }
    topLineIcon.setVisibility(View.GONE);
  }
  
  public void setTopRightInfo(CharSequence paramCharSequence)
  {
    // Visibility follows emptiness, and the text is still set while hidden.
    if (StringUtil.isEmpty(paramCharSequence)) {
      topRightInfoTv.setVisibility(View.GONE);
    } else {
      topRightInfoTv.setVisibility(View.VISIBLE);
    }
    topRightInfoTv.setText(paramCharSequence);
  }
  
  public void setTopRightInfoOnClickListener(View.OnClickListener paramOnClickListener)
  {
    topRightInfoTv.setOnClickListener(paramOnClickListener);
  }
}
