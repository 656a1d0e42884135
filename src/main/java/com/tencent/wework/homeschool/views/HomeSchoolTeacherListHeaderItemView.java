package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import android.support.annotation.Keep;
import unnamed.StringUtil;

/**
 * Header row for the teacher list. Only the one- and two-argument constructors exist, so there is
 * no style-attribute variant.
 */
@Keep
public final class HomeSchoolTeacherListHeaderItemView
  extends RelativeLayout
{
  private Context mContext;
  private View mRootView;
  
  public HomeSchoolTeacherListHeaderItemView(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }
  
  public HomeSchoolTeacherListHeaderItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }
  
  private final void initView(Context paramContext)
  {
    this.mContext = paramContext;
    // With attachToRoot set to true, inflate returns the parent it was given. mRootView is
    // therefore this view, not the layout's top element.
    this.mRootView = LayoutInflater.from(getContext()).inflate(2131494642, (ViewGroup)this, true);
  }
  
  public final View getRoot()
  {
    return this.mRootView;
  }
  
  public final void setDesc(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131298686)).setText(paramCharSequence);
    // The text is set before visibility is decided. Text that StringUtil treats as empty hides
    // the view with GONE, so it takes no layout space. Any other text shows it again.
    if (!StringUtil.isEmpty(paramCharSequence))
    {
      ConfigurableTextView localConfigurableTextView = (ConfigurableTextView)findViewById(2131298686);
      localConfigurableTextView.setVisibility(View.VISIBLE);
      return;
    }
    ConfigurableTextView localConfigurableTextView1 = (ConfigurableTextView)findViewById(2131298686);
    localConfigurableTextView1.setVisibility(View.GONE);
  }
  
  /**
   * LinkMovementMethod makes link spans in the description react to taps. The setting stays when
   * later setDesc calls replace the text.
   */
  public final void setDescClickable()
  {
    ConfigurableTextView localConfigurableTextView = (ConfigurableTextView)findViewById(2131298686);
    localConfigurableTextView.setClickable(true);
    ((ConfigurableTextView)findViewById(2131298686)).setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  public final void setImageView(int paramInt)
  {
    ((ImageView)findViewById(2131300469)).setImageResource(paramInt);
  }
  
  public final void setImageViewVisibility(boolean paramBoolean)
  {
    // true gives VISIBLE and false gives GONE, not INVISIBLE, so a hidden image frees its space.
    if (paramBoolean)
    {
      ImageView localImageView = (ImageView)findViewById(2131300469);
      localImageView.setVisibility(View.VISIBLE);
      return;
    }
    ImageView localImageView1 = (ImageView)findViewById(2131300469);
    localImageView1.setVisibility(View.GONE);
  }
  
  public final void setTitle(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131304534)).setText(paramCharSequence);
    // Same rule as setDesc: empty text hides the title with GONE, and any other text shows it.
    if (!StringUtil.isEmpty(paramCharSequence))
    {
      ConfigurableTextView localConfigurableTextView = (ConfigurableTextView)findViewById(2131304534);
      localConfigurableTextView.setVisibility(View.VISIBLE);
      return;
    }
    ConfigurableTextView localConfigurableTextView1 = (ConfigurableTextView)findViewById(2131304534);
    localConfigurableTextView1.setVisibility(View.GONE);
  }
}
