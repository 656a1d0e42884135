package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ImageViewUtils;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

/**
 * Card row for one parent of a student. Every constructor runs init(), so a card built in code or
 * from XML gets the same child views.
 */
@Keep
public final class HomeSchoolStudentParentCardItemView
  extends RelativeLayout
{
  public HomeSchoolStudentParentCardItemView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public HomeSchoolStudentParentCardItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  public HomeSchoolStudentParentCardItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }
  
  /**
   * The layout is inflated into this view itself, so the findViewById calls in the setters below
   * find the layout's children.
   */
  private final void init()
  {
    inflate(getContext(), 2131494637, this);
    // The value is given in dp and converted to pixels, so the top-right icon keeps the same
    // physical size across screen densities.
    ImageViewUtils.applyDimension((ImageView)findViewById(2131303179), ResourceUtil.dpToPx(10.0F));
  }
  
  public final void setAvatar(String paramString, int paramInt)
  {
    ((PhotoImageView)findViewById(2131297026)).setContact(paramString, paramInt);
  }
  
  public final void setBottomIcon(int paramInt)
  {
    ((ImageView)findViewById(2131297216)).setImageResource(paramInt);
  }
  
  public final void setBottomOnClickListener(View.OnClickListener paramOnClickListener)
  {
    ((LinearLayout)findViewById(2131297191)).setOnClickListener(paramOnClickListener);
  }
  
  public final void setBottomText(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131297253)).setText(paramCharSequence);
  }
  
  public final void setMobile(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131302335)).setText(paramCharSequence);
  }
  
  /**
   * This is the same text view that setMobile writes, so tapping the number text triggers the
   * listener.
   */
  public final void setMobileContentOnClickListener(View.OnClickListener paramOnClickListener)
  {
    ((ConfigurableTextView)findViewById(2131302335)).setOnClickListener(paramOnClickListener);
  }
  
  public final void setName(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131301287)).setText(paramCharSequence);
  }
  
  public final void setState(CharSequence paramCharSequence)
  {
    ((ConfigurableTextView)findViewById(2131302330)).setText(paramCharSequence);
  }
  
  /**
   * This targets the same top-right image that init() sized.
   */
  public final void setTopRightBtnOnClickListener(View.OnClickListener paramOnClickListener)
  {
    ((ImageView)findViewById(2131303179)).setOnClickListener(paramOnClickListener);
  }
}
