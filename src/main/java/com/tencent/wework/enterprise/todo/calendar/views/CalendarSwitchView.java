/*
 * Builds a two-state switch from a track image with a thumb image laid over it, and tracks the
 * thumb's horizontal bounds in fields. onLayout reads the track edges and places the thumb at the
 * end that matches mChecked. setChecked either requests a new layout or starts a 100ms slide,
 * whose end listener lays the thumb out at its final bounds and refreshes its drawable. thumbTop
 * and thumbBottom are set only in onLayout, so an animated change relies on at least one layout
 * pass having run first.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public class CalendarSwitchView extends RelativeLayout {
    private Animation mAnimation;
    private boolean mChecked = false;
    /**
     * This is the thumb's overhang past the track ends. Nothing here changes it from 0, so the
     * thumb sits flush with the track edges.
     */
    private int mMargin = 0;
    private ImageView offImage = null;
    private ImageView thumbImage = null;
    private int thumbLeft;
    private int thumbTop;
    private int thumbRight;
    private int thumbBottom;
    private int offLeft;
    private int offRight;

  public CalendarSwitchView(Context context) {
    this(context, null);
  }

  public CalendarSwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflates into this view with attachToRoot true, so the track and thumb can be found as
    // direct lookups right after.
    LayoutInflater.from(getContext()).inflate(R.layout.c9u, this, true);
    this.offImage = ((ImageView) findViewById(R.id.fdb));
    this.thumbImage = ((ImageView) findViewById(R.id.fdc));
    init();
  }

  private void refreshThumb() {
    updateThumbBackground();
  }

  private void updateThumbBackground() {
    if (mChecked) {
      this.thumbImage.setBackgroundResource(R.drawable.bhc);
    } else {
      this.thumbImage.setBackgroundResource(R.drawable.ayy);
    }
  }

  private void init() {
    this.offImage.setBackgroundResource(R.drawable.auu);
    this.thumbImage.setBackgroundResource(R.drawable.ayy);
    this.mChecked = false;
  }

  // direction 1 slides the thumb to the checked side, any other value back to the unchecked side.
  private void animateThumb(int direction) {
    if (this.mAnimation != null) {
      // Cancels any slide still running so that two animations never drive the thumb at once.
      this.mAnimation.cancel();
    }
    this.mAnimation = null;

    if (direction == 1) {
      // The delta is measured from the thumb's current bounds: with the track's right edge at 200,
      // the thumb's right edge at 120 and no margin, the thumb slides 80px right.
      this.mAnimation = new TranslateAnimation(0.0F, this.offRight - this.thumbRight - this.mMargin, 0.0F, 0.0F);
    } else {
      // Slides left by the gap between the thumb's left edge and the track's left edge, plus 1dp.
      this.mAnimation = new TranslateAnimation(0.0F, -(this.thumbLeft - this.offLeft - this.mMargin + ResourceUtil.dip2px(1.0F)), 0.0F, 0.0F);
    }
    this.mAnimation.setDuration(100L);
    this.mAnimation.setInterpolator(new LinearInterpolator());
    this.mAnimation.setFillEnabled(true);

    this.mAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        if (direction == 1) {
          // The final bounds are set by hand because a TranslateAnimation moves only the drawing
          // and leaves the layout position where it was.
          thumbLeft = offRight - thumbImage.getWidth() + mMargin;
          thumbRight = offRight + mMargin;
        } else {
          thumbLeft = offLeft;
          thumbRight = offLeft - mMargin + thumbImage.getWidth();
        }
        thumbImage.layout(thumbLeft, thumbTop, thumbRight, thumbBottom);
        refreshThumb();
      }

      public void onAnimationRepeat(Animation animation) {
      }

      public void onAnimationStart(Animation animation) {
      }
    });
    this.thumbImage.startAnimation(this.mAnimation);
  }

  public void setCheckedWithoutAnimation(boolean checked) {
    setChecked(checked, false);
  }

  public boolean isChecked() {
    return mChecked;
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    this.offLeft = this.offImage.getLeft();
    this.offRight = this.offImage.getRight();
    // Recomputes the thumb bounds from mChecked on every layout, which is how the non-animated
    // path in setChecked takes effect.
    if (this.mChecked) {
      thumbRight = (this.offRight + this.mMargin);
      thumbLeft = (thumbRight - this.thumbImage.getWidth());
    } else {
      thumbLeft = (this.offLeft - this.mMargin);
      thumbRight = (this.thumbLeft + this.thumbImage.getWidth());
    }
    updateThumbBackground();
    this.thumbTop = this.thumbImage.getTop();
    this.thumbBottom = this.thumbImage.getBottom();
    this.thumbImage.layout(thumbLeft, thumbTop, thumbRight, thumbBottom);
  }

  public void setChecked(boolean checked, boolean animate) {
    // The state is recorded on every call, even when it matches mChecked and the method then
    // returns.
    ResourceUtil.recordViewState(this, new Boolean(checked));
    if (checked == mChecked) {
      return;
    }
    mChecked = checked;
    if (animate) {
      int direction;
      if (checked) {
        direction = 1;
      } else {
        // Any value other than 1 sends the thumb back to the unchecked side, so 2 has no meaning
        // beyond that.
        direction = 2;
      }
      animateThumb(direction);
    } else {
      requestLayout();
    }
  }

  public void toggle() {
    // Toggling never animates; the thumb jumps on the next layout pass.
    setCheckedWithoutAnimation(!mChecked);
  }
}
