/*
 * A vertical index bar that draws a column of titles centred in the view, one per row. It maps
 * touches to a row and reports the index and title to an IndexTouchListener. Row height comes from
 * computeItemHeight, which runs on each draw and whenever titles are set. A "%" title is drawn as
 * a magnifier, a title equal to a string resource as a bitmap, and any other title as text.
 * Pressing tints the background and sends down and up callbacks.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.IndexConfig;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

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
  /**
   * Minimum number of rows the height is split into, so a short list keeps the row height of a
   * 28-row list.
   */
  private int maxItemCount = 28;
  private String[] indexTitles = { "%", "A", "B", "C" };
  private int pressedBackgroundColor = 0;
  
  public ContactIndexTitleView(Context context)
  {
    this(context, null);
  }
  
  public ContactIndexTitleView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ContactIndexTitleView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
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
    this.pressedBackgroundColor = context.getResources().getColor(2131100904);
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
    // For example, a height of 560 with 4 titles is divided by 28, giving 20 px rows; if the first
    // title's text is 25 px tall, rows become 25 px.
    i = getHeight() / i;
    String firstTitle = this.indexTitles[0];
    Rect textBounds = new Rect();
    this.textPaint.getTextBounds(firstTitle, 0, firstTitle.length(), textBounds);
    j = i;
    if (textBounds.height() > i) {
      j = textBounds.height();
    }
    this.itemHeight = j;
  }
  
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    int index = 0;
    // Moves change no state here.
    if (event.getAction() != MotionEvent.ACTION_MOVE)
    {
      // Up and cancel end the press: the background is cleared, both paints go back to indexColor
      // and the listener is told.
      if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
      {
        this.touchActive = false;
        setBackgroundColor(Color.TRANSPARENT);
        this.textPaint.setColor(this.indexColor);
        this.linePaint.setColor(this.indexColor);
        if (this.touchListener != null) {
          this.touchListener.onTouchUp();
        }
      }
      else if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        this.touchActive = true;
        setBackgroundColor(this.pressedBackgroundColor);
        if (this.touchListener != null) {
          this.touchListener.onTouchDown();
        }
      }
    }
    // While pressed, every event, moves included, maps Y to a row again and reports it, so
    // dragging selects titles continuously.
    if ((this.touchActive) && (this.indexTitles != null) && (this.touchListener != null))
    {
      // blockTop is the top of the centred block of rows. For example, height 560, 20 px rows and 4
      // titles give blockTop = 240, and Y = 265 gives row (265 - 240) / 20 = 1.
      float blockTop = (getHeight() - this.itemHeight * this.indexTitles.length) / 2;
      int row = (int)((event.getY() - blockTop) / this.itemHeight);
      // A row of zero or less stays at index 0, and rows past the end clamp to the last title;
      // with 4 titles, row 6 gives index 3.
      if (row > 0)
      {
        if (row >= this.indexTitles.length) {
          index = this.indexTitles.length - 1;
        } else {
          index = row;
        }
      }
      if (this.indexTitles.length > 0) {
        this.touchListener.onIndexSelected(index, this.indexTitles[index]);
      }
      this.selectedIndex = index;
    }
    // Redraws and consumes every event, so the view keeps receiving the whole gesture.
    invalidate();
    return true;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.indexTitles == null) || (this.indexTitles.length == 0)) {
      return;
    }
    // The size is reset on each draw because the first-row branch below can switch textPaint to
    // another size.
    this.textPaint.setTextSize(ResourceUtil.getDimensionPixelSize(2131166390));
    computeItemHeight();
    int height = getHeight();
    int width = getWidth();
    int count = this.indexTitles.length;
    // The first baseline sits two thirds into the first row of the centred block. With height 560,
    // 20 px rows and 4 titles, integer math gives (560 - 80) / 2 + 40 / 3 = 240 + 13 = 253, and
    // row i's baseline is 253 + 20 * i.
    float firstBaseline = (height - this.itemHeight * count) / 2 + this.itemHeight * 2 / 3;
    float quarterRow = this.itemHeight / 4;
    for (int i = 0; i < count; i++)
    {
      Rect bounds = this.itemBounds;
      int centerX = width / 2;
      int rowHeight = this.itemHeight;
      // itemBounds becomes a square of side itemHeight around the row, running from one row above
      // the baseline to a quarter row below it.
      bounds.left = (centerX - rowHeight / 2);
      bounds.top = ((int)(rowHeight * i + firstBaseline - rowHeight + quarterRow));
      bounds.right = (centerX + rowHeight / 2);
      bounds.bottom = ((int)(rowHeight * i + firstBaseline + quarterRow));
      if ("%".equals(this.indexTitles[i]))
      {
        // draws a small magnifier: circle plus handle
        float radius = this.itemHeight / 4;
        Paint paint = this.linePaint;
        canvas.drawCircle(centerX, this.itemHeight * i + firstBaseline - radius * 2.0F, radius, paint);
        canvas.drawLine(centerX + radius / 2.0F, this.itemHeight * i + firstBaseline - radius, centerX + radius, this.itemHeight * i + firstBaseline, paint);
      }
      else if (StringUtil.equals(ResourceUtil.getString(2131824358), this.indexTitles[i]))
      {
        try
        {
          Bitmap bitmap = ((BitmapDrawable)getContext().getResources().getDrawable(2131231944)).getBitmap();
          // The bitmap is centred horizontally, with its bottom on the row's baseline.
          canvas.drawBitmap(bitmap, width / 2 - bitmap.getWidth() / 2, this.itemHeight * i + firstBaseline - bitmap.getHeight(), this.iconPaint);
        }
        catch (Throwable e) {}
      }
      else
      {
        // Only the first row may switch to the alternate size, and only when IndexConfig asks for
        // it.
        if ((i == 0) && (IndexConfig.useAltFirstIndexTextSize())) {
          this.textPaint.setTextSize(ResourceUtil.getDimensionPixelSize(2131166391));
        }
        canvas.drawText(this.indexTitles[i], centerX, this.itemHeight * i + firstBaseline, this.textPaint);
      }
    }
  }
  
  public void setIndexTitles(String[] titles)
  {
    this.indexTitles = titles;
    // Row height is recomputed at once, so touch mapping uses the new count before the next draw.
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

  public void setOnIndexTouchLisener(IndexTouchListener listener)
  {
    this.touchListener = listener;
  }
  
  public static abstract interface IndexTouchListener
  {
    public abstract void onIndexSelected(int index, String title);
    
    public abstract void onTouchDown();
    
    public abstract void onTouchUp();
  }
}
