/*
 * Builds a placeholder panel from an inflated layout with an image, a description, a secondary
 * description, a link text, a warning text and a background container. The constructor inflates
 * the layout into this view, looks up the children in initView, then applies XML attributes; that
 * order matters because most methods dereference those children. Secondary texts are made visible
 * only when a value is supplied, and the setters let callers later change text, color, visibility,
 * background and link behaviour.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LinkMovementHelper;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;

public class EmptyView
  extends RelativeLayout
{
  private RelativeLayout backgroundContainer;
  private TextView descText;
  private TextView linkText;
  private ImageView mImageView;
  private TextView msDescText;
  private TextView warningText;
  
  public EmptyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    LayoutInflater.from(context).inflate(2131494184, this, true);
    initView();
    applyAttributes(context, attrs);
  }
  
  public void applyAttributes(Context context, AttributeSet attrs)
  {
    // All values are copied out before recycle, since the TypedArray must not be read after it is
    // returned; indexes follow the StyleableAttrs.EmptyView order.
    TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.EmptyView);
    Drawable drawable = array.getDrawable(3);
    String descString = array.getString(2);
    String msDescString = array.getString(5);
    String linkString = array.getString(4);
    String warningString = array.getString(6);
    // Falls back to a resource color when the attribute is absent; the color is applied
    // unconditionally at the end.
    int descColor = array.getColor(0, ResourceUtil.getColor(2131100801));
    // Default 0 leaves the existing margin; only positive sizes override it.
    int descTopMargin = array.getDimensionPixelSize(1, 0);
    array.recycle();
    if (drawable != null) {
      this.mImageView.setImageDrawable(drawable);
    }
    if (descString != null) {
      // Unlike the three texts below, the description's visibility is left as the layout set it.
      this.descText.setText(descString);
    }
    if (msDescString != null) {
      setTextAndShow(this.msDescText, msDescString);
    }
    if (linkString != null) {
      setTextAndShow(this.linkText, linkString);
    }
    if (warningString != null) {
      setTextAndShow(this.warningText, warningString);
    }
    // RelativeLayout.LayoutParams extends MarginLayoutParams, so the cast holds for a child of a
    // RelativeLayout; setLayoutParams then requests a new layout.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.descText.getLayoutParams();
    if ((layoutParams != null) && (descTopMargin > 0)) {
      layoutParams.topMargin = descTopMargin;
    }
    this.descText.setLayoutParams(layoutParams);
    this.descText.setTextColor(descColor);
  }
  
  public TextView getMsDescText()
  {
    return this.msDescText;
  }
  
  public TextView getWarningText()
  {
    return this.warningText;
  }
  
  public void hideLinkText()
  {
    // Text and listener are cleared too, so a hidden link cannot fire an old callback.
    this.linkText.setVisibility(View.GONE);
    this.linkText.setText("");
    this.linkText.setOnClickListener(null);
  }
  
  public void initView()
  {
    // Must run after the inflate in the constructor, since findViewById finds nothing before the
    // children exist.
    this.mImageView = ((ImageView)findViewById(2131299137));
    this.descText = ((TextView)findViewById(2131299134));
    this.msDescText = ((TextView)findViewById(2131299144));
    this.linkText = ((TextView)findViewById(2131299138));
    this.warningText = ((TextView)findViewById(2131299167));
    this.backgroundContainer = ((RelativeLayout)findViewById(2131297893));
  }
  
  @Override
  public void setBackgroundColor(int color)
  {
    // Overridden so the color goes to the inner container rather than this view's own background.
    this.backgroundContainer.setBackgroundColor(color);
  }
  
  public void setDescColor(int color)
  {
    this.descText.setTextColor(color);
  }
  
  public void setDescText(String text)
  {
    this.descText.setText(text);
  }
  
  public void setDescTextShow(boolean show)
  {
    if (show)
    {
      this.descText.setVisibility(View.VISIBLE);
      return;
    }
    this.descText.setVisibility(View.GONE);
  }
  
  public void setEmptyBackgrundColor(int resId)
  {
    this.backgroundContainer.setBackgroundResource(resId);
  }
  
  public void setEmptyImage(Drawable drawable)
  {
    this.mImageView.setImageDrawable(drawable);
  }
  
  public void setLinkLayoutParams(RelativeLayout.LayoutParams params)
  {
    // Copies only width and height into the link's existing params, so its margins and relative
    // rules stay.
    if (this.linkText != null)
    {
      ViewGroup.LayoutParams layoutParams = this.linkText.getLayoutParams();
      layoutParams.width = params.width;
      layoutParams.height = params.height;
      this.linkText.setLayoutParams(layoutParams);
      this.linkText.invalidate();
    }
  }
  
  public void setLinkText(String text, final View.OnClickListener listener)
  {
    this.linkText.setVisibility(View.VISIBLE);
    this.linkText.setText(text);
    this.linkText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The wrapper passes this EmptyView, not the link TextView, to the caller's listener.
        listener.onClick(EmptyView.this);
      }
    });
  }
  
  public void setLinkTextBackground(int resId)
  {
    // Any id below 1, including 0, clears the background.
    if (resId < 1)
    {
      this.linkText.setBackgroundResource(0);
      return;
    }
    this.linkText.setBackgroundResource(resId);
  }
  
  public void setLinkTextBackground(Drawable drawable)
  {
    // Null is ignored rather than clearing; the resource overload with 0 clears instead.
    if (drawable != null) {
      this.linkText.setBackgroundDrawable(drawable);
    }
  }
  
  public void setLinkTextPadding(int left, int top, int right, int bottom)
  {
    this.linkText.setPadding(left, top, right, bottom);
  }
  
  /**
   * Used by applyAttributes for the texts that start hidden.
   */
  public void setTextAndShow(TextView textView, String text)
  {
    textView.setVisibility(View.VISIBLE);
    textView.setText(text);
  }
  
  public void setWarningText(CharSequence text)
  {
    this.warningText.setText(text);
  }
  
  public void setWarningTextColor(int color)
  {
    this.warningText.setTextColor(color);
  }
  
  public void setWarningTextShow(Boolean show)
  {
    // Unboxing needs a non-null argument.
    if (show.booleanValue())
    {
      this.warningText.setVisibility(View.VISIBLE);
      return;
    }
    this.warningText.setVisibility(View.GONE);
  }
  
  public void setsDescColor(int color)
  {
    this.msDescText.setTextColor(color);
  }
  
  public void setsDescLinkTouchable()
  {
    // Installs the movement method from LinkMovementHelper so spans in text passed to setsDescText
    // can respond to touch.
    this.msDescText.setMovementMethod(LinkMovementHelper.getInstance());
  }
  
  public void setsDescText(CharSequence text)
  {
    this.msDescText.setText(text);
  }
  
  public void setsDescTextShow(boolean show)
  {
    if (show)
    {
      this.msDescText.setVisibility(View.VISIBLE);
      return;
    }
    this.msDescText.setVisibility(View.GONE);
  }
  
  public void setsLinkTextColor(int color)
  {
    this.linkText.setTextColor(color);
  }
}
