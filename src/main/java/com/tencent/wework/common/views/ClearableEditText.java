/*
 * Adds a clear button to an emoji-capable edit text, plus optional thin divider lines on its top
 * and bottom edges. The view registers itself as its own focus, touch and text listener. The icon
 * is shown only while the field is focused, enabled and non-empty, and a tap on it empties the
 * text. Outside listeners set through the public setters are stored and called from these handlers
 * instead of replacing them.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;

import com.rockerhieu.emojicon.EmojiconEditText;

public class ClearableEditText extends EmojiconEditText implements TextWatcher, OnFocusChangeListener, OnTouchListener {
    protected Drawable clearIcon;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private boolean topDivider;
    private int topDividerMargin;
    private boolean bottomDivider;
    private int bottomDividerMargin;
    private Paint dividerPaint;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initClearIcon();

        setCompoundDrawablePadding(15);
        setPadding(5, 0, 15, 0);

        setClearIconVisible(false);
        // The super setters are used because the overridden setters below only store an outside
        // listener; calling them here would leave the view without its own handlers.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    protected void initClearIcon() {
        clearIcon = getResources().getDrawable(2131234347);
        // The bounds form a square whose side is the intrinsic height, which setCompoundDrawables
        // needs because it uses the bounds as given.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the icon appears only if the field is enabled and has text; losing
            // focus always hides it. The outside listener is called afterwards in both cases.
            setClearIconVisible(isEnabled() && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // Text changes while unfocused leave the icon alone, so text set from code never shows it
        // on an unfocused field.
        if (isFocused()) {
            setClearIconVisible(isEnabled() && s.length() > 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // a touch on the clear icon area clears the text
        if (clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Clearing the error first removes any error indicator along with the text.
                setError(null);
                setText("");
            }
            return true;
        }
        // With no outside listener this returns false, so the normal text editing touch handling
        // still runs.
        return (mOnTouchListener != null && mOnTouchListener.onTouch(v, event));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setClearIconVisible(boolean bVisible) {
        // The drawable's own visibility flag is what onTouch checks, so it must change together
        // with the compound drawable.
        clearIcon.setVisible(bVisible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot is replaced; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                bVisible ? clearIcon : null,
                compoundDrawables[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the icon. The null check covers calls made before initClearIcon has run;
        // enabling again waits for the next focus or text change.
        if (!enabled && clearIcon != null) {
            setClearIconVisible(enabled);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    /** Draws a one-pixel line along the top and/or bottom edge, each starting margin px from the left. */
    public void setDividers(boolean top, int topMargin, boolean bottom, int bottomMargin) {
        topDivider = top;
        topDividerMargin = topMargin;
        bottomDivider = bottom;
        bottomDividerMargin = bottomMargin;
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            // The colour is black at an alpha of 0x1f, roughly 12 percent opacity. The paint is
            // created only once, so later calls just change the flags and margins.
            dividerPaint.setColor(0x1f000000);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setDividers has been called no paint exists, so no dividers are drawn.
        if (dividerPaint == null) {
            return;
        }
        // The canvas is in scrolled content coordinates, so the scroll offsets are added to keep
        // the lines on the visible edges. For example, with scrollY 40 and height 100, the bottom
        // line covers y 139 to 140.
        int left = getScrollX();
        int right = left + getWidth();
        int top = getScrollY();
        if (topDivider) {
            canvas.drawRect(left + topDividerMargin, top, right, top + 1, dividerPaint);
        }
        if (bottomDivider) {
            int bottom = top + getHeight();
            canvas.drawRect(left + bottomDividerMargin, bottom - 1, right, bottom, dividerPaint);
        }
    }


}
