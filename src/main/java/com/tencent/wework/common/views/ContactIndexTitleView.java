package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.IndexConfig;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * Vertical index bar. A touch's Y position picks a title and reports it to the listener. "%" is
 * drawn as a magnifier, and one localized title is drawn as a bitmap.
 */
public class ContactIndexTitleView
  extends View
{
  private final Paint iconPaint = new Paint();
  private Rect itemBounds = new Rect(0, 0, 0, 0);
  private int selectedIndex = 0;
  private boolean touchActive = false;
  private final Paint textPaint = new Paint();
  private int indexColor = ResourceUtil.getColor(2131100803);
  private IndexTouchListener touchListener = null;
  private int itemHeight = 0;
  private final Paint linePaint = new Paint();
  private int maxItemCount = 28;
  private String[] indexTitles = { "%", "A", "B", "C" };
  private int pressedBackgroundColor = 0;
  
  public ContactIndexTitleView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ContactIndexTitleView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public ContactIndexTitleView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.textPaint.setTextSize(ResourceUtil.getDimensionPixelSize(2131166390));
    this.textPaint.setColor(this.indexColor);
    this.textPaint.setAntiAlias(true);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.iconPaint.setColor(this.indexColor);
    this.iconPaint.setAntiAlias(true);
    this.linePaint.setColor(this.indexColor);
    this.linePaint.setAntiAlias(true);
    this.linePaint.setStrokeWidth(ResourceUtil.getDimensionPixelSize(2131166389));
    this.linePaint.setStyle(Paint.Style.STROKE);
    this.pressedBackgroundColor = paramContext.getResources().getColor(2131100904);
  }
  
  // Row height: the view split into at least maxItemCount rows, but never below the first title's text height.
  private void computeItemHeight()
  {
    if ((this.indexTitles == null) || (this.indexTitles.length == 0)) {
      return;
    }
    int j = this.indexTitles.length;
    int i = this.maxItemCount;
    if (j > this.maxItemCount) {
      i = this.indexTitles.length;
    }
    // For example, height 560 with 4 titles gives 560 / 28 = 20 px rows. With 40 titles it gives
    // 14 px rows.
    i = getHeight() / i;
    String str = this.indexTitles[0];
    Rect localRect = new Rect();
    this.textPaint.getTextBounds(str, 0, str.length(), localRect);
    j = i;
    if (localRect.height() > i) {
      j = localRect.height();
    }
    this.itemHeight = j;
  }
  
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    int i = 0;
    // Moves change no state here.
    if (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE)
    {
      if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
      {
        this.touchActive = false;
        setBackgroundColor(0);
        this.textPaint.setColor(this.indexColor);
        this.linePaint.setColor(this.indexColor);
        if (this.touchListener != null) {
          this.touchListener.onTouchUp();
        }
      }
      else if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
      {
        this.touchActive = true;
        setBackgroundColor(this.pressedBackgroundColor);
        if (this.touchListener != null) {
          this.touchListener.onTouchDown();
        }
      }
    }
    // touchActive is set only between down and up or cancel, so a move outside a press selects
    // nothing.
    if ((this.touchActive) && (this.indexTitles != null) && (this.touchListener != null))
    {
      // f is the top of the centred block of rows. For example, height 560, 20 px rows and 4
      // titles give f = 240, and Y = 265 gives row (265 - 240) / 20 = 1.
      float f = (getHeight() - this.itemHeight * this.indexTitles.length) / 2;
      int j = (int)((paramMotionEvent.getY() - f) / this.itemHeight);
      // A Y value above the block, or within one row of its top, stays at index 0. Values past the
      // end clamp to the last title.
      if (j > 0)
      {
        if (j >= this.indexTitles.length) {
          i = this.indexTitles.length - 1;
        } else {
          i = j;
        }
      }
      // An empty array skips the callback and leaves selectedIndex at 0.
      if (this.indexTitles.length > 0) {
        this.touchListener.onIndexSelected(i, this.indexTitles[i]);
      }
      this.selectedIndex = i;
    }
    invalidate();
    // Returning true consumes every event, so the whole gesture stays with this view.
    return true;
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if ((this.indexTitles == null) || (this.indexTitles.length == 0)) {
      return;
    }
    // The size is reset on every frame because the first row can switch the shared paint to
    // another size.
    this.textPaint.setTextSize(ResourceUtil.getDimensionPixelSize(2131166390));
    computeItemHeight();
    int m = getHeight();
    int n = getWidth();
    int i1 = this.indexTitles.length;
    // Baseline of the first row: block top plus two thirds of a row. For example, 240 + 20 * 2 / 3
    // = 253.
    float f1 = (m - this.itemHeight * i1) / 2 + this.itemHeight * 2 / 3;
    float f2 = this.itemHeight / 4;
    for (int i = 0; i < i1; i++)
    {
      Rect localRect = this.itemBounds;
      int j = n / 2;
      int k = this.itemHeight;
      localRect.left = (j - k / 2);
      localRect.top = ((int)(k * i + f1 - k + f2));
      localRect.right = (j + k / 2);
      localRect.bottom = ((int)(k * i + f1 + f2));
      if ("%".equals(this.indexTitles[i]))
      {
        // draws a small magnifier: circle plus handle
        float f3 = this.itemHeight / 4;
        Paint localPaint = this.linePaint;
        paramCanvas.drawCircle(j, this.itemHeight * i + f1 - f3 * 2.0F, f3, localPaint);
        paramCanvas.drawLine(j + f3 / 2.0F, this.itemHeight * i + f1 - f3, j + f3, this.itemHeight * i + f1, localPaint);
      }
      else if (StringUtil.equals(ResourceUtil.getString(2131824358), this.indexTitles[i]))
      {
        try
        {
          // The drawable must be a BitmapDrawable. Any failure only leaves that row's icon out.
          Bitmap localBitmap = ((BitmapDrawable)getContext().getResources().getDrawable(2131231944)).getBitmap();
          paramCanvas.drawBitmap(localBitmap, n / 2 - localBitmap.getWidth() / 2, this.itemHeight * i + f1 - localBitmap.getHeight(), this.iconPaint);
        }
        catch (Throwable localThrowable) {}
      }
      else
      {
        if ((i == 0) && (IndexConfig.useAltFirstIndexTextSize())) {
          this.textPaint.setTextSize(ResourceUtil.getDimensionPixelSize(2131166391));
        }
        paramCanvas.drawText(this.indexTitles[i], j, this.itemHeight * i + f1, this.textPaint);
      }
    }
  }
  
  /**
   * The array is kept as given. A null or empty array draws nothing.
   */
  public void setIndexTitles(String[] paramArrayOfString)
  {
    this.indexTitles = paramArrayOfString;
    computeItemHeight();
    invalidate();
  }
  
  /** Same as setIndexTitles. */
  public void setIndexLetters(String[] letters)
  {
    setIndexTitles(letters);
  }

  /** Same as setIndexTitles. */
  public void setIndexes(String[] indexes)
  {
    setIndexTitles(indexes);
  }

  public void updateIndexes(String[] indexes) { setIndexes(indexes); }

  public void setOnIndexTouchLisener(IndexTouchListener paramIndexTouchListener)
  {
    this.touchListener = paramIndexTouchListener;
  }
  
  public static abstract interface IndexTouchListener
  {
    public abstract void onIndexSelected(int paramInt, String paramString);
    
    public abstract void onTouchDown();
    
    public abstract void onTouchUp();
  }
}
