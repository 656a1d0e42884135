/*
 * Draws a filled circle in a settable colour, plus a grey ring around it while selected. Each
 * constructor calls init, which creates both anti-aliased paints. setColor changes the fill paint,
 * and setSelect stores the flag and invalidates so that onDraw runs again. Each Intrinsics call
 * throws the Kotlin uninitialized-property exception if its paint field is null at that point.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class CalendarColorView extends View {
  private boolean isSelect;
  private Paint paint;

  private Paint strokePaint;

  private void init(){
    paint = new Paint();
    if(paint==null){
      Intrinsics.throwUninitializedPropertyAccessException("paint");
    }
    paint.setAntiAlias(true);
    strokePaint = new Paint();
    if(strokePaint==null){
      Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
    }
    strokePaint.setAntiAlias(true);
  }

  public CalendarColorView(Context context) {
    super(context);
    init();
  }

  public CalendarColorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CalendarColorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The ring radius is half the width minus a 7dp inset, and the fill is 3dp smaller. For
    // example, with a 100px width and 2px per dp, the ring is at 50 - 14 = 36 and the fill radius
    // is 36 - 6 = 30, which leaves a visible gap inside the 1.5dp stroke.
    final int radius = getWidth()/2 - ResourceUtil.dip2px(7);
    final int strokeWidth = ResourceUtil.dip2px(3);
    if(paint==null){
      Intrinsics.throwUninitializedPropertyAccessException("paint");
    }
    paint.setStyle(Paint.Style.FILL);

    if(canvas !=null){
      if(paint==null){
        Intrinsics.throwUninitializedPropertyAccessException("paint");
      }
      // Both circles are centred using integer division, so odd widths or heights round the centre
      // down.
      canvas.drawCircle(getWidth()/2,getHeight()/2,radius-strokeWidth,paint);
    }

    if(isSelect){
      if(strokePaint==null){
        Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
      }
      strokePaint.setStyle(Paint.Style.STROKE);
      if(strokePaint==null){
        Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
      }
      strokePaint.setStrokeWidth(ResourceUtil.dip2px(1.5f));
      if(strokePaint==null){
        Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
      }
      // The ring colour is a fixed grey parsed on each draw; setColor affects only the fill.
      strokePaint.setColor(Color.parseColor("#979797"));

      if(canvas!=null) {
        if(strokePaint==null){
          Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
        }
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius,strokePaint);
      }
    }
  }


  /**
   * This method does not invalidate the view, so the new colour appears only on the next redraw,
   * such as the one setSelect triggers.
   */
  public final void setColor(int color){
    if(paint==null){
      Intrinsics.throwUninitializedPropertyAccessException("paint");
    }

    paint.setColor(color);
  }

  public final void setSelect(boolean select){
    this.isSelect = select;

    invalidate();
  }
}
