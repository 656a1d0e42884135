/*
 * A TextView that sends text, text-size and compound-drawable changes through a TextViewStyler
 * delegate whenever one exists, while the Direct and Raw methods reach plain TextView behaviour. A
 * ViewGroupLayoutHelper adjusts the measure specs and draws top, bottom and right dividers after
 * the text. An optional outline pass paints the text in stroke style beneath the normal text. The
 * three-argument setText fits a first part and a tail into a given width by shortening only the
 * first part. It caches both parts and the usable width, so the relayout methods can redo the fit
 * later with only a new width.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.ConfigurableTextHost;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TextEllipsizer;
import unnamed.TextViewStyler;

public class ConfigurableTextView extends TextView
  implements ConfigurableTextHost
{
  /**
   * Null in the layout editor and until init finishes; while it is null, the overridden setters
   * fall back to TextView.
   */
  private TextViewStyler configDelegate = null;
  private CharSequence firstText = null;
  private CharSequence secondText = null;
  /**
   * Width left for text after padding and drawables; part of the cache that decides whether the
   * three-argument setText must rebuild.
   */
  private int availableWidth = 0;
  private float drawableSpanScaleRate = 1.25F;
  /**
   * Line limit used below Jelly Bean, where getMaxLines is not available.
   */
  private int maxLines = 1;
  private TextPaint strokePaint = null;
  private boolean strokeEnabled = false;
  /**
   * Outline colour and width that onDraw uses when strokeEnabled is set.
   */
  private int mBorderColor = -1;
  private float mBorderWidth = 0.0F;
  private ViewGroupLayoutHelper layoutHelper;
  
  public ConfigurableTextView(Context context)
  {
    super(context);
    init(context, null, 0);
  }
  
  public ConfigurableTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs, 0);
  }
  
  public ConfigurableTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }
  
  private void applyScaleRate(ConfigurableTextView.DrawableSpanScaleRateProvider provider)
  {
    this.drawableSpanScaleRate = provider.getDrawableSpanScalRate();
  }
  
  private void init(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // A context that implements DrawableSpanScaleRateProvider replaces the 1.25 default before
    // anything else is set up.
    if ((context != null) && ((context instanceof ConfigurableTextView.DrawableSpanScaleRateProvider))) {
      applyScaleRate((ConfigurableTextView.DrawableSpanScaleRateProvider)context);
    }
    this.layoutHelper = new ViewGroupLayoutHelper(context, attrs);
    // initData and initView run while configDelegate is still null, so any text or size they set
    // goes straight to TextView; the delegate is created last, and never in edit mode.
    initData(context, attrs);
    initView();
    if (!isInEditMode()) {
      this.configDelegate = new TextViewStyler(this, context, attrs, defStyleAttr);
    }
  }
  
  public void setCompoundDrawablesDirect(Drawable left, Drawable top, Drawable right, Drawable bottom)
  {
    super.setCompoundDrawables(left, top, right, bottom);
  }
  
  public void setTextDirect(CharSequence text, TextView.BufferType type)
  {
    if (type == null) {
      super.setText(text);
    } else {
      super.setText(text, type);
    }
  }
  
  public float getRawTextSize()
  {
    return super.getTextSize();
  }
  
  public CharSequence getRawText()
  {
    return super.getText();
  }
  
  public Drawable[] getRawCompoundDrawables()
  {
    return super.getCompoundDrawables();
  }
  
  public void updateLayoutPadding(int topHeight, int bottomHeight)
  {
    // Stores the divider heights and redraws; no relayout is requested.
    this.layoutHelper.setDividerHeights(topHeight, bottomHeight);
    invalidate();
  }
  
  public float getDrawableSpanScalRate()
  {
    return this.drawableSpanScaleRate;
  }
  
  public int getFontLevel()
  {
    return this.configDelegate.getFontLevel();
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public void initView() {}
  
  public void setTextSizeDirect(int unit, float size)
  {
    super.setTextSize(unit, size);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // The outline is drawn first so the regular text from super.onDraw is painted over it; copying
    // size, typeface, flags and alpha keeps the glyphs of both passes aligned. It draws the whole
    // text as one line, centred horizontally at the first baseline: a 60 px string in a 200 px
    // view starts at x = 70.
    if (this.strokeEnabled)
    {
      if (this.strokePaint == null) {
        this.strokePaint = new TextPaint();
      }
      this.strokePaint.setTextSize(getPaint().getTextSize());
      this.strokePaint.setTypeface(getPaint().getTypeface());
      this.strokePaint.setFlags(getPaint().getFlags());
      this.strokePaint.setAlpha(getPaint().getAlpha());
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(this.mBorderColor);
      this.strokePaint.setStrokeWidth(this.mBorderWidth);
      String text = getText().toString();
      canvas.drawText(text, (getWidth() - this.strokePaint.measureText(text)) / 2.0F, getBaseline(), this.strokePaint);
    }
    try
    {
      super.onDraw(canvas);
    }
    catch (Throwable e) {}
    // Dividers are drawn after the text so they sit on top, sized from the measured width and
    // height.
    this.layoutHelper.drawTopDivider(canvas, getMeasuredWidth());
    this.layoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
    this.layoutHelper.drawRightDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Both specs pass through layoutHelper before TextView measures.
    super.onMeasure(this.layoutHelper.measureWidthSpec(widthMeasureSpec), this.layoutHelper.measureHeightSpec(heightMeasureSpec));
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Forwarded only when the delegate exists, after TextView has updated its own size.
    if (this.configDelegate != null) {
      this.configDelegate.onSizeChanged(w, h, oldw, oldh);
    }
  }
  
  @Override
  public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
  {
    // Until the delegate exists, drawables go straight to TextView; setTextSize and the
    // two-argument setText follow the same rule.
    if (this.configDelegate == null) {
      super.setCompoundDrawables(left, top, right, bottom);
    } else {
      this.configDelegate.setCompoundDrawables(left, top, right, bottom);
    }
  }
  
  public void setConfigurable(boolean configurable)
  {
    this.configDelegate.setConfigurable(configurable);
  }
  
  /** Sets whether the text and whether the drawables follow the font size setting. */
  public void configure(boolean configurable, boolean drawableConfigurable)
  {
    setConfigurable(configurable);
    setDrawableConfigurable(drawableConfigurable);
  }

  public void setDrawableConfigurable(boolean configurable)
  {
    this.configDelegate.setDrawableConfigurable(configurable);
  }
  
  public void setDrawableSpanScalRate(float rate)
  {
    this.drawableSpanScaleRate = rate;
  }
  
  public void setFontLevel(int fontLevel)
  {
    this.configDelegate.setFontLevel(fontLevel);
  }
  
  @Override
  public void setPressed(boolean pressed)
  {
    super.setPressed(pressed);
  }
  
  public void setStroke(boolean enabled, float width, int color)
  {
    // Only stores the settings and does not invalidate, so they take effect on the next draw.
    this.strokeEnabled = enabled;
    this.mBorderColor = color;
    this.mBorderWidth = width;
  }
  
  public void setText(CharSequence text, int width)
  {
    // An empty tail makes the whole text the first part, so the end of that text is what gets
    // shortened.
    setText(text, "", width);
  }
  
  public void setText(CharSequence text, int tailLength, int width)
  {
    // i is the split point. For example, 10 characters with tailLength = 3 gives i = 7.
    int i = StringUtil.length(text) - tailLength;
    setText(StringUtil.subSequence(text, 0, i), StringUtil.subSequence(text, i, StringUtil.length(text)), width);
  }

  /** Fits the two parts last given to setText into a new width. */
  public void refreshWithWidth(int width)
  {
    setText(this.firstText, this.secondText, width);
  }
  
  @Override
  public void setText(CharSequence text, TextView.BufferType type)
  {
    try
    {
      if (this.configDelegate == null) {
        super.setText(text, type);
      } else {
        this.configDelegate.setText(text, type);
      }
    }
    catch (Throwable e) {}
  }
  
  /**
   * Fits firstText plus secondText into width pixels, shortening only the first part. The
   * cached parts and availableWidth let a repeat call with the same input return without touching
   * the view.
   */
  public void setText(CharSequence text, CharSequence tail, int width)
  {
    // There is nothing to show and the view is already empty, so the cache is left untouched.
    if ((TextUtils.isEmpty(text)) && (TextUtils.isEmpty(tail)) && (TextUtils.isEmpty(getText()))) {
      return;
    }
    text = StringUtil.safeText(text);
    tail = StringUtil.safeText(tail);
    boolean needed;
    // The first part counts as unchanged only when its characters and its number of CharacterStyle
    // spans both match, so a restyle with the same letters still forces a rebuild.
    if ((TextUtils.equals(this.firstText, text)) && (StringUtil.getSpanCount(this.firstText, CharacterStyle.class) == StringUtil.getSpanCount(text, CharacterStyle.class)))
    {
      needed = false;
    }
    else
    {
      this.firstText = StringUtil.safeText(text);
      needed = true;
    }
    if (!TextUtils.equals(this.secondText, tail))
    {
      this.secondText = StringUtil.safeText(tail);
      needed = true;
    }
    // Index 2 is the right drawable and index 0 the left; each costs its intrinsic width plus the
    // drawable padding. For example, width 300, a 24 px right drawable, drawable padding 8 and 16
    // px side paddings leave 300 - (32 + 32) = 236, clamped at 0.
    Drawable right = getCompoundDrawables()[2];
    int i;
    if (right != null) {
      i = right.getIntrinsicWidth() + getCompoundDrawablePadding();
    } else {
      i = 0;
    }
    Drawable left = getCompoundDrawables()[0];
    if (left != null) {
      i += left.getIntrinsicWidth() + getCompoundDrawablePadding();
    }
    i = Math.max(width - (i + getPaddingLeft() + getPaddingRight()), 0);
    if (i != this.availableWidth)
    {
      this.availableWidth = i;
      needed = true;
    }
    // Same parts and same usable width mean the text already shown is still correct.
    if (!needed) {
      return;
    }
    float firstWidth = getPaint().measureText(this.firstText, 0, StringUtil.length(this.firstText));
    float secondWidth = getPaint().measureText(this.secondText, 0, StringUtil.length(this.secondText));
    text = TextUtils.concat(new CharSequence[] { this.firstText, this.secondText });
    int maxLines = this.maxLines;
    i = maxLines;
    // From Jelly Bean onward, the view's own max-lines value replaces the stored field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      i = getMaxLines();
    }
    needed = false;
    // Only a MIDDLE ellipsize is left to TextView; any other mode is cleared and the fit is done
    // here by hand.
    if (TextUtils.TruncateAt.MIDDLE != getEllipsize())
    {
      needed = true;
      setEllipsize(null);
    }
    tail = text;
    if (needed)
    {
      tail = text;
      // A usable width of 0 means no width is known, so the combined text is set unshortened.
      if (this.availableWidth > 0)
      {
        tail = text;
        if (firstWidth + secondWidth > this.availableWidth) {
          if (i < 2)
          {
            tail = TextUtils.concat(new CharSequence[] { this.firstText, this.secondText });
            // The joined text is measured again instead of trusting the sum of the two widths, and
            // the first part is cut only if it still overflows. With 236 px usable and a 60 px
            // tail, the first part is ellipsized to 176 px.
            if (getPaint().measureText(tail, 0, StringUtil.length(tail)) > this.availableWidth) {
              // single line: shorten the first part so the second part stays visible
              tail = TextUtils.concat(new CharSequence[] { TextUtils.ellipsize(this.firstText, getPaint(), this.availableWidth - secondWidth, TextUtils.TruncateAt.END), this.secondText });
            }
          }
          else
          {
            // Fits that may span several lines go to TextEllipsizer with the line limit, a "..."
            // marker and the tail.
            tail = TextEllipsizer.ellipsize(this.firstText, this.availableWidth, getPaint(), i, "...", this.secondText, null);
          }
        }
      }
    }
    // Clears any horizontal text scaling before the fitted text is set.
    setTextScaleX(1.0F);
    super.setText(tail);
  }
  
  @Override
  public void setTextSize(int unit, float size)
  {
    if (this.configDelegate == null) {
      super.setTextSize(unit, size);
    } else {
      this.configDelegate.setTextSize(unit, size);
    }
  }
  
  public void relayoutText(int width)
  {
    // Reuses the cached parts, so a rebuild happens only when the usable width changes.
    setText(this.firstText, this.secondText, width);
  }
  
  /** Same as relayoutText. */
  public void updateLayoutWidth(int width)
  {
    relayoutText(width);
  }

  /** Same as relayoutText. */
  public void refreshEllipsize(int width)
  {
    relayoutText(width);
  }

  /** Same as applyPaddingFlags: shows the top and bottom dividers. */
  public void setDividersVisible(boolean top, boolean bottom)
  {
    applyPaddingFlags(top, bottom);
  }

  /** Same as applyPaddingFlags. */
  public void showDividers(boolean top, boolean bottom)
  {
    applyPaddingFlags(top, bottom);
  }

  public void applyPaddingFlags(boolean top, boolean bottom)
  {
    // Each shown divider is 0.3 dp converted to pixels; a hidden one gets height 0.
    int bottomHeight = 0;
    int topHeight;
    if (top) {
      topHeight = ResourceUtil.dpToPx(0.3F);
    } else {
      topHeight = 0;
    }
    if (bottom) {
      bottomHeight = ResourceUtil.dpToPx(0.3F);
    }
    updateLayoutPadding(topHeight, bottomHeight);
  }
  
  public static abstract interface DrawableSpanScaleRateProvider
  {
    public abstract float getDrawableSpanScalRate();
  }
}
