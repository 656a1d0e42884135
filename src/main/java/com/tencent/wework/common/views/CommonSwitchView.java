/*
 * Draws an on/off switch as a cursor image at the left or right edge of a background icon image,
 * and swaps both images' backgrounds to match mChecked. Each onLayout pass computes the cursor's
 * edges from the icon's bounds and lays the cursor out there. setChecked either requests a new
 * layout or slides the cursor with a 100 ms TranslateAnimation, whose end listener lays it out at
 * the final spot. The content description is kept as the string "true" or "false" for the checked
 * state.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class CommonSwitchView extends RelativeLayout {
    private int cursorBottom;
    private int cursorLeft;
    private int cursorRight;
    private int cursorTop;
    private ImageView cursorView = null;
    private ImageView leftIconView = null;
    private Animation mAnimation;
    private boolean mChecked = false;
    private int mMargin = 0;
    private int leftPosition;
    private int rightPosition;

    public CommonSwitchView(Context context) {
        this(context, null);
    }

    public CommonSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.at6, this, true);
        this.leftIconView = ((ImageView) findViewById(R.id.eth));
        this.cursorView = ((ImageView) findViewById(R.id.eti));
        init();
    }

    private void refreshState() {
        updateBackgrounds();

    }

    private void updateBackgrounds() {
        if (mChecked) {
            this.cursorView.setBackgroundResource(R.drawable.bu2);
            this.leftIconView.setBackgroundResource(R.drawable.btv);
        } else {
            this.cursorView.setBackgroundResource(R.drawable.bus2);
            this.leftIconView.setBackgroundResource(R.drawable.btu2);
        }
    }

    private void init() {
        this.leftIconView.setBackgroundResource(R.drawable.btu2);
        this.cursorView.setBackgroundResource(R.drawable.bus2);
        this.mChecked = false;
        setContentDescription(String.valueOf(this.mChecked));
    }

    // direction 1 moves the cursor to the checked side, anything else back
    private void animateCursor(final int direction) {
        // Cancelling the running slide before making a new one keeps two quick changes from
        // stacking translations on the cursor.
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        mAnimation = null;
        if (direction == 1) {
            // Example with mMargin 0, the icon spanning 10 to 110 and a cursor 40 wide: the
            // unchecked cursor spans 10–50, so it slides 110 − 50 = 60 px right; going back from
            // 70–110 it slides −(70 − 10 + 1 dp).
            mAnimation = new TranslateAnimation(0.0f, rightPosition - cursorRight - mMargin, 0F, 0F);
        } else {
            mAnimation = new TranslateAnimation(0.0f, -(cursorLeft - leftPosition - mMargin + ResourceUtil.dip2px(1.0f)), 0F, 0F);
        }
        mAnimation.setDuration(100L);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setFillEnabled(true);
        mAnimation.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                Logger.trace("CommonSwitchView" ,"layoutCursor");
                if (direction == 1) {
                    cursorRight = (rightPosition + mMargin);
                    cursorLeft = (rightPosition - cursorView.getWidth() + mMargin);
                } else {
                    cursorLeft = leftPosition;
                    cursorRight = (leftPosition - mMargin + cursorView.getWidth());
                }

                // The animation only moves the drawing, so the view is laid out at its new bounds
                // when it ends. cursorTop and cursorBottom come from the last onLayout, so a
                // layout pass must have happened first.
                cursorView.layout(cursorLeft, cursorTop,
                        cursorRight, cursorBottom);

                refreshState();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.cursorView.startAnimation(mAnimation);
    }

    public void setCheckedWithoutAnimation(boolean isChecked) {
        setChecked(isChecked, false);
    }

    public boolean isChecked() {
        return this.mChecked;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        this.leftPosition = this.leftIconView.getLeft();
        this.rightPosition = this.leftIconView.getRight();

        if (mChecked) {
            cursorRight = (rightPosition + mMargin);
            // When checked, the cursor's right edge goes to the icon's right edge plus mMargin;
            // when unchecked, its left edge goes to the icon's left edge minus mMargin. The other
            // edge follows from the cursor's own width.
            cursorLeft = (cursorRight - cursorView.getWidth());
        } else {
            cursorLeft = (leftPosition - mMargin);
            cursorRight = (cursorLeft + cursorView.getWidth());
        }

        updateBackgrounds();

        cursorTop = (cursorView.getTop());
        cursorBottom = (cursorView.getBottom());
        cursorView.layout(cursorLeft, cursorTop,
                cursorRight, cursorBottom);
    }

    public void setChecked(boolean checked, boolean withAnimation) {
        // updateViewState runs before the equality check, so it is applied even when the state
        // does not change.
        ResourceUtil.updateViewState(this, new Boolean(checked));

        // Returning when unchanged keeps a repeated call from restarting the animation or the
        // relayout.
        if (checked == mChecked) {
            return;
        }
        this.mChecked = checked;
        if (withAnimation) {
            int direction = checked ? 1 : 2;
            animateCursor(direction);
        } else {
            // Without animation, the cursor is moved by the onLayout pass that this requests.
            requestLayout();
        }
        setContentDescription(String.valueOf(this.mChecked));
    }

    public void toggle() {
        setCheckedWithoutAnimation(!this.mChecked);
    }

    /** Same as setCheckedWithoutAnimation. */
    public void setSwitchChecked(boolean checked) {
        setCheckedWithoutAnimation(checked);
    }
}
