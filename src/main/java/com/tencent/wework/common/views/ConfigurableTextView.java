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

/**
 * Text view whose text, text size and compound-drawable setters go through a TextViewStyler once
 * one exists. The *Direct and getRaw* methods skip the styler and reach TextView itself.
 */
public class ConfigurableTextView extends TextView
  implements ConfigurableTextHost
{
  private TextViewStyler configDelegate = null;
  private CharSequence firstText = null;
  private CharSequence secondText = null;
  private int availableWidth = 0;
  private float drawableSpanScaleRate = 1.25F;
  private int maxLines = 1;
  private TextPaint strokePaint = null;
  private boolean strokeEnabled = false;
  private int mBorderColor = -1;
  private float mBorderWidth = 0.0F;
  private ViewGroupLayoutHelper layoutHelper;
  
  public ConfigurableTextView(Context paramContext)
  {
    super(paramContext);
    init(paramContext, null, 0);
  }
  
  public ConfigurableTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext, paramAttributeSet, 0);
  }
  
  public ConfigurableTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext, paramAttributeSet, paramInt);
  }
  
  private void applyScaleRate(ConfigurableTextView.DrawableSpanScaleRateProvider paramDrawableSpanScaleRateProvider)
  {
    this.drawableSpanScaleRate = paramDrawableSpanScaleRateProvider.getDrawableSpanScalRate();
  }
  
  private void init(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    // A context that implements DrawableSpanScaleRateProvider replaces the default 1.25 rate
    // before any other setup runs.
    if ((paramContext != null) && ((paramContext instanceof ConfigurableTextView.DrawableSpanScaleRateProvider))) {
      applyScaleRate((ConfigurableTextView.DrawableSpanScaleRateProvider)paramContext);
    }
    // onMeasure and onDraw use layoutHelper without a null check, so it must exist before the
    // first measure.
    this.layoutHelper = new ViewGroupLayoutHelper(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initView();
    // Edit mode creates no styler. The setters then fall back to TextView, but getFontLevel,
    // setConfigurable, setDrawableConfigurable and setFontLevel need a styler.
    if (!isInEditMode()) {
      this.configDelegate = new TextViewStyler(this, paramContext, paramAttributeSet, paramInt);
    }
  }
  
  public void setCompoundDrawablesDirect(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3, Drawable paramDrawable4)
  {
    super.setCompoundDrawables(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
  }
  
  public void setTextDirect(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    if (paramBufferType == null) {
      super.setText(paramCharSequence);
    } else {
      super.setText(paramCharSequence, paramBufferType);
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
  
  public void updateLayoutPadding(int paramInt1, int paramInt2)
  {
    this.layoutHelper.setDividerHeights(paramInt1, paramInt2);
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
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public void initView() {}
  
  public void setTextSizeDirect(int paramInt, float paramFloat)
  {
    super.setTextSize(paramInt, paramFloat);
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    // The outline is drawn before the normal text so the fill lands on top. It uses the plain
    // string centred on the view width, so spans and gravity do not apply to it.
    if (this.strokeEnabled)
    {
      if (this.strokePaint == null) {
        this.strokePaint = new TextPaint();
      }
      // Size, typeface, flags and alpha are copied again on every frame, so the outline follows
      // later text-size changes.
      this.strokePaint.setTextSize(getPaint().getTextSize());
      this.strokePaint.setTypeface(getPaint().getTypeface());
      this.strokePaint.setFlags(getPaint().getFlags());
      this.strokePaint.setAlpha(getPaint().getAlpha());
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(this.mBorderColor);
      this.strokePaint.setStrokeWidth(this.mBorderWidth);
      String str = getText().toString();
      paramCanvas.drawText(str, (getWidth() - this.strokePaint.measureText(str)) / 2.0F, getBaseline(), this.strokePaint);
    }
    // A failure in TextView's own drawing is swallowed so the dividers below are still drawn.
    try
    {
      super.onDraw(paramCanvas);
    }
    catch (Throwable localThrowable) {}
    this.layoutHelper.drawTopDivider(paramCanvas, getMeasuredWidth());
    this.layoutHelper.drawBottomDivider(paramCanvas, getMeasuredWidth(), getMeasuredHeight());
    this.layoutHelper.drawRightDivider(paramCanvas, getMeasuredWidth(), getMeasuredHeight());
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(this.layoutHelper.measureWidthSpec(paramInt1), this.layoutHelper.measureHeightSpec(paramInt2));
  }
  
  @Override
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    if (this.configDelegate != null) {
      this.configDelegate.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    }
  }
  
  @Override
  public void setCompoundDrawables(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3, Drawable paramDrawable4)
  {
    // TextView's constructor can call this override before init runs. The null check sends those
    // early calls straight to TextView.
    if (this.configDelegate == null) {
      super.setCompoundDrawables(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
    } else {
      this.configDelegate.setCompoundDrawables(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
    }
  }
  
  public void setConfigurable(boolean paramBoolean)
  {
    this.configDelegate.setConfigurable(paramBoolean);
  }
  
  /** Sets whether the text and whether the drawables follow the font size setting. */
  public void configure(boolean configurable, boolean drawableConfigurable)
  {
    setConfigurable(configurable);
    setDrawableConfigurable(drawableConfigurable);
  }

  public void setDrawableConfigurable(boolean paramBoolean)
  {
    this.configDelegate.setDrawableConfigurable(paramBoolean);
  }
  
  public void setDrawableSpanScalRate(float paramFloat)
  {
    this.drawableSpanScaleRate = paramFloat;
  }
  
  public void setFontLevel(int paramInt)
  {
    this.configDelegate.setFontLevel(paramInt);
  }
  
  @Override
  public void setPressed(boolean paramBoolean)
  {
    super.setPressed(paramBoolean);
  }
  
  /**
   * Takes effect on the next draw, because this method does not invalidate. Argument order is
   * enabled, width, colour.
   */
  public void setStroke(boolean paramBoolean, float paramFloat, int paramInt)
  {
    this.strokeEnabled = paramBoolean;
    this.mBorderColor = paramInt;
    this.mBorderWidth = paramFloat;
  }
  
  public void setText(CharSequence paramCharSequence, int paramInt)
  {
    setText(paramCharSequence, "", paramInt);
  }
  
  public void setText(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    // i is the split point. For example, 10 characters with paramInt1 = 3 gives i = 7.
    int i = StringUtil.length(paramCharSequence) - paramInt1;
    setText(StringUtil.subSequence(paramCharSequence, 0, i), StringUtil.subSequence(paramCharSequence, i, StringUtil.length(paramCharSequence)), paramInt2);
  }

  /** Fits the two parts last given to setText into a new width. */
  public void refreshWithWidth(int width)
  {
    setText(this.firstText, this.secondText, width);
  }
  
  @Override
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    // If setting the text throws, the exception is dropped and the previous text stays.
    try
    {
      if (this.configDelegate == null) {
        super.setText(paramCharSequence, paramBufferType);
      } else {
        this.configDelegate.setText(paramCharSequence, paramBufferType);
      }
    }
    catch (Throwable localThrowable) {}
  }
  
  /**
   * Fits firstText plus secondText into paramInt pixels, shortening only the first part. The
   * cached parts and availableWidth let a repeat call with the same input return without touching
   * the view.
   */
  public void setText(CharSequence paramCharSequence1, CharSequence paramCharSequence2, int paramInt)
  {
    // There is nothing to show and nothing to clear, so the cache is left as it is.
    if ((TextUtils.isEmpty(paramCharSequence1)) && (TextUtils.isEmpty(paramCharSequence2)) && (TextUtils.isEmpty(getText()))) {
      return;
    }
    paramCharSequence1 = StringUtil.safeText(paramCharSequence1);
    paramCharSequence2 = StringUtil.safeText(paramCharSequence2);
    boolean bool;
    // Equal characters with a different CharacterStyle span count still count as a change, so
    // restyled text is applied again.
    if ((TextUtils.equals(this.firstText, paramCharSequence1)) && (StringUtil.getSpanCount(this.firstText, CharacterStyle.class) == StringUtil.getSpanCount(paramCharSequence1, CharacterStyle.class)))
    {
      bool = false;
    }
    else
    {
      this.firstText = StringUtil.safeText(paramCharSequence1);
      bool = true;
    }
    if (!TextUtils.equals(this.secondText, paramCharSequence2))
    {
      this.secondText = StringUtil.safeText(paramCharSequence2);
      bool = true;
    }
    // TextView orders compound drawables left, top, right, bottom, so index 2 is the right one and
    // index 0 the left.
    Drawable localDrawable1 = getCompoundDrawables()[2];
    int i;
    if (localDrawable1 != null) {
      i = localDrawable1.getIntrinsicWidth() + getCompoundDrawablePadding();
    } else {
      i = 0;
    }
    Drawable localDrawable2 = getCompoundDrawables()[0];
    if (localDrawable2 != null) {
      i += localDrawable2.getIntrinsicWidth() + getCompoundDrawablePadding();
    }
    // Width left for the text, clamped at 0. For example, width 300, a 24 px drawable with 8 px
    // padding, and 16 + 16 padding gives 236.
    i = Math.max(paramInt - (i + getPaddingLeft() + getPaddingRight()), 0);
    if (i != this.availableWidth)
    {
      this.availableWidth = i;
      bool = true;
    }
    // Text and width are unchanged, so the current text stays.
    if (!bool) {
      return;
    }
    float f1 = getPaint().measureText(this.firstText, 0, StringUtil.length(this.firstText));
    float f2 = getPaint().measureText(this.secondText, 0, StringUtil.length(this.secondText));
    paramCharSequence1 = TextUtils.concat(new CharSequence[] { this.firstText, this.secondText });
    int j = this.maxLines;
    i = j;
    // getMaxLines exists only from API 16. Older devices use the field value 1.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      i = getMaxLines();
    }
    bool = false;
    // Only a non-MIDDLE ellipsize gets custom shortening. TextView's own ellipsize is then turned
    // off so it does not shorten the result a second time.
    if (TextUtils.TruncateAt.MIDDLE != getEllipsize())
    {
      bool = true;
      setEllipsize(null);
    }
    paramCharSequence2 = paramCharSequence1;
    if (bool)
    {
      paramCharSequence2 = paramCharSequence1;
      // A zero available width sets the full text unshortened.
      if (this.availableWidth > 0)
      {
        paramCharSequence2 = paramCharSequence1;
        if (f1 + f2 > this.availableWidth) {
          if (i < 2)
          {
            paramCharSequence2 = TextUtils.concat(new CharSequence[] { this.firstText, this.secondText });
            // The joined text is measured again because the two separate widths may not add up to
            // its real width.
            if (getPaint().measureText(paramCharSequence2, 0, StringUtil.length(paramCharSequence2)) > this.availableWidth) {
              // single line: shorten the first part so the second part stays visible
              paramCharSequence2 = TextUtils.concat(new CharSequence[] { TextUtils.ellipsize(this.firstText, getPaint(), this.availableWidth - f2, TextUtils.TruncateAt.END), this.secondText });
            }
          }
          else
          {
            // For several lines, TextEllipsizer shortens the first part with "..." and keeps
            // secondText as the tail.
            paramCharSequence2 = TextEllipsizer.ellipsize(this.firstText, this.availableWidth, getPaint(), i, "...", this.secondText, null);
          }
        }
      }
    }
    setTextScaleX(1.0F);
    super.setText(paramCharSequence2);
  }
  
  @Override
  public void setTextSize(int paramInt, float paramFloat)
  {
    if (this.configDelegate == null) {
      super.setTextSize(paramInt, paramFloat);
    } else {
      this.configDelegate.setTextSize(paramInt, paramFloat);
    }
  }
  
  /**
   * Reuses the cached parts, so only a change of width causes a new layout.
   */
  public void relayoutText(int paramInt)
  {
    setText(this.firstText, this.secondText, paramInt);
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

  /**
   * Each true flag gives its divider 0.3 dp converted to pixels. A false flag gives 0.
   */
  public void applyPaddingFlags(boolean paramBoolean1, boolean paramBoolean2)
  {
    int i = 0;
    int j;
    if (paramBoolean1) {
      j = ResourceUtil.dpToPx(0.3F);
    } else {
      j = 0;
    }
    if (paramBoolean2) {
      i = ResourceUtil.dpToPx(0.3F);
    }
    updateLayoutPadding(j, i);
  }
  
  public static abstract interface DrawableSpanScaleRateProvider
  {
    public abstract float getDrawableSpanScalRate();
  }
}
