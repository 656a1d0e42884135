/*
 * A header view with a title, a description and an image, inflated from one layout when built.
 * Title and description show themselves only when their text is non-empty, so an empty header
 * collapses. The image is shown or hidden by an explicit flag. Callers that want tappable links in
 * the description must call setDescClickable as well as setDesc.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import android.support.annotation.Keep;
import unnamed.StringUtil;

@Keep
public final class HomeSchoolTeacherListHeaderItemView
  extends RelativeLayout
{
  private Context mContext;
  /**
   * Holds the return value of inflate with attachToRoot true, which is the root passed in, so
   * getRoot returns this view itself and not the inflated child.
   */
  private View mRootView;
  
  public HomeSchoolTeacherListHeaderItemView(Context context)
  {
    super(context);
    initView(context);
  }
  
  public HomeSchoolTeacherListHeaderItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }
  
  private final void initView(Context context)
  {
    this.mContext = context;
    // Attaching to this puts the layout's children directly under the header, where the setters'
    // findViewById calls can reach them.
    this.mRootView = LayoutInflater.from(getContext()).inflate(2131494642, this, true);
  }
  
  public final View getRoot()
  {
    return this.mRootView;
  }
  
  public final void setDesc(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131298686)).setText(text);
    // The text is set before visibility is decided. Text that StringUtil treats as empty hides
    // the view with GONE, so it takes no layout space. Any other text shows it again.
    if (!StringUtil.isEmpty(text))
    {
      ((ConfigurableTextView)findViewById(2131298686)).setVisibility(View.VISIBLE);
      return;
    }
    ((ConfigurableTextView)findViewById(2131298686)).setVisibility(View.GONE);
  }
  
  /**
   * LinkMovementMethod passes taps on link spans in the description text to those spans. Without
   * it, links set through setDesc display but do not respond to taps.
   */
  public final void setDescClickable()
  {
    ((ConfigurableTextView)findViewById(2131298686)).setClickable(true);
    ((ConfigurableTextView)findViewById(2131298686)).setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  public final void setImageView(int resId)
  {
    ((ImageView)findViewById(2131300469)).setImageResource(resId);
  }
  
  /**
   * false uses GONE rather than INVISIBLE, so a hidden image frees its layout space.
   */
  public final void setImageViewVisibility(boolean visible)
  {
    if (visible)
    {
      ((ImageView)findViewById(2131300469)).setVisibility(View.VISIBLE);
      return;
    }
    ((ImageView)findViewById(2131300469)).setVisibility(View.GONE);
  }
  
  /**
   * This follows the same rule as setDesc: the text is set first, and empty text hides the title
   * with GONE.
   */
  public final void setTitle(CharSequence text)
  {
    ((ConfigurableTextView)findViewById(2131304534)).setText(text);
    if (!StringUtil.isEmpty(text))
    {
      ((ConfigurableTextView)findViewById(2131304534)).setVisibility(View.VISIBLE);
      return;
    }
    ((ConfigurableTextView)findViewById(2131304534)).setVisibility(View.GONE);
  }
}
