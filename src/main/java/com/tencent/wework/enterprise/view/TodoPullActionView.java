/*
 * A pull-down indicator view that draws a tinted bitmap icon, a filled circle behind it and a
 * centered text label, all driven by one scroll offset. Callers configure it with setIconParams,
 * setCircleParams and setTextInfo, then pass offsets to updateScrollPosition. That method picks a
 * stage for each of the three parts from ascending thresholds, updates the paints and the shared
 * position fields, and invalidates. onDraw then reads those fields together with the size stored
 * by onSizeChanged. The icon must be a BitmapDrawable, since onDraw casts it and catches any
 * Throwable, so a failed cast draws nothing.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class TodoPullActionView extends View {
  private final String TAG = "TodoPullActionView";

  /**
   * Scroll offset below which the icon is hidden; from here up to iconThresholdA the icon's alpha
   * is interpolated.
   */
  int pullStart = 0;

  /**
   * Despite its name, this holds the start tint color passed as startColor to setIconParams.
   */
  int iconStartY = 0;
  int iconStartAlpha = 0;

  /**
   * iconThresholdA to iconThresholdD are scroll bounds tested in order by updateScrollPosition, so
   * they must ascend for each icon stage to be reachable.
   */
  int iconThresholdA = 0;

  int iconMidColor = 0;
  int iconMidAlpha = 0;

  int iconThresholdB = 0;

  int iconEndColorA = 0;
  int iconEndAlphaA= 0;

  int iconThresholdC = 0;

  int iconEndColorB = 0;
  int iconEndAlphaB = 0;

  int iconThresholdD = 0;

  int iconFinalColor = 0;
  int iconFinalAlpha = 0;

  /**
   * Current icon tint, alpha as a 0–100 percent, and top position; onDraw and setIconAlphaAndTint
   * read them, and a top of 0 hides the icon.
   */
  int iconColor = 0;
  int iconAlpha = 0;
  int iconTop = 0;

  int circleStartScroll = 0;

  int circleColor = 0;

  int circleStartRadius = 0;

  // second threshold
  int circleMidScroll = 0;
  /**
   * Used as the alpha percent the circle reaches at circleMidScroll, growing from 0 on the way
   * there.
   */
  int circleMidOffset = 0;

  int circleMidRadius = 0;

  // last threshold
  int circleEndScroll = 0;
  /**
   * Alpha percent the circle keeps from circleMidScroll onward.
   */
  int circleEndAlpha = 0;

  int circleEndRadius = 0;

  /**
   * Current circle center, radius and alpha percent; a center of 0 skips drawing the circle.
   */
  int circleCenterY = 0;
  int circleRadius = 0;
  int circleAlpha = 0;

  int mTextColor = 0;
  int mTextSize = 0;
  int textThreshold = 0;
  int textY = 0;

  String mText;
  Drawable mIconDrawable;

  Paint circlePaint = null;
  Paint mTextPaint = null;
  Paint iconPaint = null;

  /**
   * Last offset passed to updateScrollPosition.
   */
  int scrollY = 0;
  int mWidth = 0, mHeight = 0;

  public TodoPullActionView(Context context) {
    super(context);
    initPaints();
  }

  public TodoPullActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public TodoPullActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * Converts a 0–100 percent to 0–255; for example 50 gives 255 × 0.5 = 127.5, truncated to 127.
   * The color is set first because setColor replaces the alpha as well.
   */
  private void setCircleAlpha(int alpha) {
    circlePaint.setColor(circleColor);
    int calcAlpha = (int)((255f) * (alpha * 1f / 100f));
    circlePaint.setAlpha(calcAlpha);
  }

  private void applyTextStyle() {
    mTextPaint.setTextSize(mTextSize);
    mTextPaint.setColor(mTextColor);
  }

  /**
   * The null checks let every constructor call this without replacing paints that already exist.
   */
  private void initPaints() {
    if (circlePaint == null) {
      circlePaint = new Paint();
      circlePaint.setAntiAlias(true);
      circlePaint.setStyle(Paint.Style.FILL);
    }

    if (iconPaint == null) {
      iconPaint = new Paint();
      iconPaint.setAntiAlias(true);
      iconPaint.setStyle(Paint.Style.FILL);
    }

    if (mTextPaint == null) {
      mTextPaint = new Paint();
      mTextPaint.setAntiAlias(true);
      mTextPaint.setStyle(Paint.Style.FILL);
    }
  }

  /**
   * Alpha uses the same percent-to-255 mapping as the circle. MULTIPLY multiplies each bitmap
   * pixel by the color, so the icon takes on the tint while keeping its shape.
   */
  private void setIconAlphaAndTint(int alpha, int color) {
    int calcAlpha = (int)((255f) * (alpha * 1f / 100f));
    iconPaint.setAlpha(calcAlpha);
    iconPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
  }

  /**
   * Runs three independent stage selections in turn, for the icon, then the circle, then the text.
   * The circle stage runs after the icon clamp, so it uses the clamped iconTop.
   */
  public void updateScrollPosition(int offset) {
    Logger.t(TAG, new Object[] { "resetViewLocationInfo", offset });
    scrollY = offset;

    if (scrollY < pullStart) {
      // refresh icon scroll params
      iconTop = 0;
      iconColor = iconStartY;
      iconAlpha = 0;
    } else if (scrollY < iconThresholdA) {
      // Fraction of the way from pullStart to iconThresholdA. For example, with pullStart 10,
      // thresholdA 30 and scroll 20 the fraction is 0.5. If the two bounds are equal, this branch
      // cannot be reached, so it never divides by zero.
      float percent = ((scrollY - pullStart) * 1f / (iconThresholdA - pullStart));
      // refresh icon scroll params
      iconTop = scrollY;
      iconColor = iconStartY;
      int alphaDistance = iconMidAlpha - iconStartAlpha;
      // Alpha starts at 0 and grows by the fraction of the start-to-mid difference; for example,
      // with start 20, mid 80 and fraction 0.5 it gives 30.
      iconAlpha = (int)(percent * alphaDistance);
    } else if (scrollY < iconThresholdB) {
      // refresh icon scroll params
      iconTop = scrollY;
      iconColor = iconMidColor;
      iconAlpha = iconMidAlpha;
    } else if (scrollY < iconThresholdC) {
      // refresh icon scroll params
      iconTop = scrollY;
      iconColor = iconEndColorA;
      iconAlpha = iconEndAlphaA;
    } else if (scrollY < iconThresholdD) {
      // refresh icon scroll params
      iconTop = scrollY;
      iconColor = iconEndColorB;
      iconAlpha = iconEndAlphaB;
    } else {
      // refresh icon scroll params
      iconTop = scrollY;
      iconColor = iconFinalColor;
      iconAlpha = iconFinalAlpha;
    }

    // 滑动太大，icon 停在某一个位置就好了 不要跟着继续滑动
    if (iconTop > ResourceUtil.dip2px(30.0F)) {
      iconTop = ResourceUtil.dip2px(30.0F);
    }

    // refresh icon
    setIconAlphaAndTint(iconAlpha, iconColor);

    // The circle stages use their own thresholds, separate from the icon's.
    if (scrollY < circleStartScroll) {
      // refresh circle scroll params
      circleCenterY = 0;
      circleRadius = circleStartRadius;
      circleAlpha = 0;
    } else if (scrollY < circleMidScroll) {
      // Same fraction scheme as the icon; the bounds being equal makes this branch unreachable, so
      // there is no division by zero.
      float percent = ((scrollY - circleStartScroll) * 1f / (circleMidScroll - circleStartScroll));
      // refresh circle scroll params
      circleCenterY = iconTop;
      circleAlpha = (int)(percent * (circleMidOffset - 0));
      // Linear radius interpolation; for example, start 10, mid 30 and fraction 0.5 give 10 + 0.5
      // × 20 = 20.
      circleRadius = (int)(circleStartRadius + percent * (circleMidRadius - circleStartRadius));
    } else if (scrollY < circleEndScroll) {
      float percent = ((scrollY - circleMidScroll) * 1f / (circleEndScroll - circleMidScroll));
      // refresh circle scroll params
      circleCenterY = iconTop;
      circleAlpha = circleEndAlpha;
      // Alpha stays fixed here while the radius keeps moving from circleMidRadius toward
      // circleEndRadius.
      circleRadius = (int)(circleMidRadius + percent * (circleEndRadius - circleMidRadius));
    } else {
      // refresh circle scroll params
      circleCenterY = iconTop;
      circleAlpha = circleEndAlpha;
      circleRadius = circleEndRadius;
    }

    // refresh circle
    setCircleAlpha(circleAlpha);

    // Text shows only once the offset reaches textThreshold. Its baseline sits 17dp above the
    // bottom, using the height known at this call, so a later resize takes effect on the next
    // update.
    if (scrollY < textThreshold) {
      textY = 0;
    } else {
      textY = mHeight - ResourceUtil.dip2px(17.0F);
    }
    applyTextStyle();

    // invalidate
    invalidate();
  }

  /**
   * Besides storing the bounds, this resets the circle to its start radius and fully transparent,
   * with its center taken from the current iconTop.
   */
  public void setCircleParams(int color, int startScroll, int radius,
                              int midScroll, int midOffset, int midRadius,
                              int endScroll, int alpha, int endRadius) {
    circleStartScroll = startScroll;

    circleColor = color;

    circleStartRadius = radius;

    circleMidScroll = midScroll;
    circleMidOffset = midOffset;
    circleMidRadius = midRadius;

    circleEndScroll = endScroll;
    circleEndAlpha = alpha;
    circleEndRadius = endRadius;

    // initial circle state
    circleCenterY = iconTop;
    circleRadius = circleStartRadius;
    circleAlpha = 0;
    setCircleAlpha(circleAlpha);
  }

  /**
   * Stores the four-stage icon table, resets the icon to its start tint and alpha at top 0
   * (hidden), and applies them to iconPaint.
   */
  public void setIconParams(Drawable icon, int startScroll, int startColor, int startAlpha,
                            int thresholdA, int colorA, int alphaA,
                            int thresholdB, int colorB, int alphaB,
                            int thresholdC, int colorC, int alphaC,
                            int thresholdD, int colorD, int alphaD) {
    pullStart = startScroll;
    iconStartY = startColor;
    iconStartAlpha = startAlpha;
    iconThresholdA = thresholdA;
    iconMidColor = colorA;
    iconMidAlpha = alphaA;
    iconThresholdB = thresholdB;
    iconEndColorA = colorB;
    iconEndAlphaA = alphaB;
    iconThresholdC = thresholdC;
    iconEndColorB = colorC;
    iconEndAlphaB = alphaC;
    iconThresholdD = thresholdD;
    iconFinalColor = colorD;
    iconFinalAlpha = alphaD;

    // initial icon state
    iconAlpha = iconStartAlpha;
    iconColor = iconStartY;
    iconTop = 0;

    mIconDrawable = icon;

    // refresh icon
    setIconAlphaAndTint(iconAlpha, iconColor);
  }

  /**
   * The threshold takes effect on the next updateScrollPosition; the style is applied to the paint
   * at once.
   */
  public void setTextInfo(int color, int threshold, int size, String text) {
    mTextColor = color;
    textThreshold = threshold;
    mTextSize = size;
    mText = text;

    // refresh text
    applyTextStyle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    try {
      // A null or non-bitmap drawable throws here, the catch below swallows it, and nothing is
      // drawn.
      Bitmap bitmap = ((BitmapDrawable) mIconDrawable).getBitmap();
      // draw circle
      if (circleCenterY > 0) {
        // Drawn first, so the icon paints over it; its center is the horizontal middle and the
        // icon's vertical middle (iconTop plus half the bitmap height).
        canvas.drawCircle(mWidth / 2, circleCenterY + bitmap.getHeight() / 2, circleRadius, circlePaint);
      }
      // draw icon
      if (iconTop > 0) {
        // Left edge is the view's center minus half the bitmap width, which centers the icon
        // horizontally.
        canvas.drawBitmap(bitmap, mWidth / 2 - bitmap.getWidth() / 2, iconTop, iconPaint);
      }
      // draw text
      if (textY > 0) {
        // Shifting left by half the measured text width centers the label horizontally.
        int compensate = (int) mTextPaint.measureText(mText);
        canvas.drawText(mText, mWidth / 2 - compensate / 2, textY, mTextPaint);
      }

    } catch (Throwable e) {
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mWidth = w;
    mHeight = h;
    Logger.t(TAG, new Object[] { "onSizeChanged", mWidth, mHeight });
  }
}
