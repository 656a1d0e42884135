/*
 * A Button that keeps its text centred while showing left, right or both compound icons. Setting
 * drawables records their total intrinsic width and position and requests layout. onLayout then
 * measures the text and shifts the side padding and drawable padding so icon, spacing and text
 * form a centred block.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.StyleableAttrs;

/**
 * 充满整个Button的图标按钮，保证文本居中显示
 */
public class WWIconButton extends Button {
    /**
     * drawable摆放位置
     */
    enum DrawablePositions {
        /** 无图标 */
        NONE,
        /** 两个图标 */
        LEFT_AND_RIGHT,
        /** 图标在左方 */
        LEFT,
        /** 图标在右方 */
        RIGHT
    }

    /**
     * drawable尺寸，用于drawablePadding
     */
    protected int mIconWidth;

    /**
     * drawable摆放位置，用于合理计算padding
     */
    protected DrawablePositions mDrawablePositions;

    /** 图标间距 */
    protected int mIconPadding;

    /**
     * Reused on each layout pass to measure the text, so no Rect is allocated per layout.
     */
    private Rect mTextBounds = new Rect();

    public WWIconButton(Context context) {
        // This constructor skips initAttrs, so the icon padding stays 0 until setIconPadding is
        // called.
        super(context);
    }

    public WWIconButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public WWIconButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    protected void initAttrs(final AttributeSet attrs) {
        if (mTextBounds == null) {
            mTextBounds = new Rect();
        }

        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.WWIconButton);

        // Attribute index 0 of the styleable array is read as a pixel size, defaulting to 0.
        int padding = a.getDimensionPixelSize(0, 0);
        setIconPadding(padding);

        a.recycle();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top
            , final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final Paint paint = getPaint();
        final String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), mTextBounds);

        final int textWidth = mTextBounds.width();
        // Both sides get a gap when there are two icons; one icon, or none, counts one gap.
        final int drawableCount = (mDrawablePositions == DrawablePositions.LEFT_AND_RIGHT)
                ? 2 : 1;

        // Half the button width minus half the content width. Example: width 200, icon 20, padding
        // 8, one icon, text 60 gives 100 - (20 + 8 + 60) / 2 = 56.
        final int delta =
                (int) ((double) getWidth() / 2 - ((mIconWidth + mIconPadding * drawableCount
                        + textWidth) / (double) 2));

        // With that example the drawable padding becomes -56 + 8 = -48, and the left padding 56
        // pushes the icon toward the centre.
        setCompoundDrawablePadding(-delta + mIconPadding);
        // mDrawablePositions is assigned only in setCompoundDrawablesWithIntrinsicBounds, which
        // this switch depends on.
        switch (mDrawablePositions) {
            case LEFT:
                setPadding(delta, getPaddingTop(), 0, getPaddingBottom());
                break;
            case RIGHT:
                setPadding(0, getPaddingTop(), delta, getPaddingBottom());
                break;

            case LEFT_AND_RIGHT:
                setPadding(delta, getPaddingTop(), delta, getPaddingBottom());
                break;
            default:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(final Drawable left, final Drawable top
            , final Drawable right, final Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        // Top and bottom drawables do not count toward mIconWidth. In the none branch mIconWidth
        // keeps its previous value.
        if (left != null && right != null) {
            mIconWidth = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            mDrawablePositions = DrawablePositions.LEFT_AND_RIGHT;
        } else if (left != null) {
            mIconWidth = left.getIntrinsicWidth();
            mDrawablePositions = DrawablePositions.LEFT;
        } else if (right != null) {
            mIconWidth = right.getIntrinsicWidth();
            mDrawablePositions = DrawablePositions.RIGHT;
        } else {
            mDrawablePositions = DrawablePositions.NONE;
        }

        // Asks for a new layout so onLayout recomputes the centring for the new icons.
        requestLayout();
    }

    /**
     * 设置drawablePadding
     *
     * @param padding drawablePadding
     */
    public void setIconPadding(final int padding) {
        mIconPadding = padding;
        // Asks for a new layout so the new gap enters the centring.
        requestLayout();
    }
}
