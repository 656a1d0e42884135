/*
 * A card view that inflates one fixed layout into itself when built and then only forwards data
 * and click listeners to child views. It keeps no fields: each setter calls findViewById again, so
 * the setters work only after the constructor's inflate has run.
 */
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

@Keep
public final class HomeSchoolStudentParentCardItemView
  extends RelativeLayout
{
  public HomeSchoolStudentParentCardItemView(Context context)
  {
    super(context);
    init();
  }
  
  public HomeSchoolStudentParentCardItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public HomeSchoolStudentParentCardItemView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  /**
   * Every constructor calls this, so the children exist before any setter runs. The inflate must
   * come first: before it, findViewById returns null and the cast view would throw. The top-right
   * image view gets ImageViewUtils.applyDimension with 10 dp converted to pixels for the device's
   * density.
   */
  private final void init()
  {
    inflate(getContext(), 2131494637, this);
    ImageViewUtils.applyDimension((ImageView)findViewById(2131303179), ResourceUtil.dpToPx(10.0F));
  }
  
  /**
   * PhotoImageView.setContact receives both the url and the fallback resource id.
   */
  public final void setAvatar(String url, int defaultResId)
  {
    ((PhotoImageView)findViewById(2131297026)).setContact(url, defaultResId);
  }
  
  public final void setBottomIcon(int resId)
  {
    ((ImageView)findViewById(2131297216)).setImageResource(resId);
  }
  
  public final void setBottomOnClickListener(View.OnClickListener listener)
  {
    ((LinearLayout)findViewById(2131297191)).setOnClickListener(listener);
  }
  
  public final void setBottomText(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131297253)).setText(text);
  }
  
  public final void setMobile(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131302335)).setText(text);
  }
  
  /**
   * This uses the same view id as setMobile, so the listener sits on the text the mobile setter
   * fills.
   */
  public final void setMobileContentOnClickListener(View.OnClickListener listener)
  {
    ((ConfigurableTextView)findViewById(2131302335)).setOnClickListener(listener);
  }
  
  public final void setName(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131301287)).setText(text);
  }
  
  public final void setState(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131302330)).setText(text);
  }
  
  /**
   * This is the same image view that init configures with ResourceUtil.dpToPx(10).
   */
  public final void setTopRightBtnOnClickListener(View.OnClickListener listener)
  {
    ((ImageView)findViewById(2131303179)).setOnClickListener(listener);
  }
}
