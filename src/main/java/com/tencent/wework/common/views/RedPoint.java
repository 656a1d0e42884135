package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Unread badge. A count of 0 hides it, a negative count (or setShowSmallRedPoint(true)) shows a small
 * dot, a positive count shows the number, "max+" above mUnreadMaxCount.
 */
public class RedPoint extends TextView {

    private static final int DOT_SIZE_DP = 8;
    private static final int BADGE_HEIGHT_DP = 16;

    private int mUnreadMaxCount = 99;
    private int mUnreadNumber = 0;
    private boolean mShowSmallRedPoint = false;

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setIncludeFontPadding(false);
        setSingleLine(true);
    }

    public void setmUnreadMaxCount(int maxCount) {
        mUnreadMaxCount = maxCount;
        if (mUnreadNumber > 0) {
            setUnreadNumber(mUnreadNumber);
        }
    }

    public int getUnreadNumber() {
        return mUnreadNumber;
    }

    public void setShowSmallRedPoint(boolean show) {
        mShowSmallRedPoint = show;
        if (show) {
            showDot();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setUnreadNumber(int number) {
        setUnreadNumber(number, 0, 0);
    }

    /**
     * wideBackgroundRes is used for counts of two or more digits, backgroundRes for one digit; 0 draws
     * the default red shape.
     */
    public void setUnreadNumber(int number, int wideBackgroundRes, int backgroundRes) {
        mUnreadNumber = number;
        if (number == 0) {
            mShowSmallRedPoint = false;
            setText("");
            setVisibility(View.GONE);
            return;
        }
        if (number < 0) {
            showDot();
            return;
        }
        mShowSmallRedPoint = false;
        String text = number > mUnreadMaxCount ? mUnreadMaxCount + "+" : String.valueOf(number);
        setText(text);
        int height = dp(BADGE_HEIGHT_DP);
        setMaxWidth(Integer.MAX_VALUE);
        setMaxHeight(Integer.MAX_VALUE);
        setMinHeight(height);
        setMinWidth(height);
        int padding = text.length() > 1 ? dp(5) : 0;
        setPadding(padding, 0, padding, 0);
        int res = text.length() > 1 ? wideBackgroundRes : backgroundRes;
        if (res != 0) {
            setBackgroundResource(res);
        } else {
            setBackground(shape(height / 2f));
        }
        setVisibility(View.VISIBLE);
    }

    public boolean isShowSmallRedPoint() {
        return mShowSmallRedPoint;
    }

    private void showDot() {
        mShowSmallRedPoint = true;
        setText("");
        setPadding(0, 0, 0, 0);
        int size = dp(DOT_SIZE_DP);
        setMinWidth(size);
        setMaxWidth(size);
        setMinHeight(size);
        setMaxHeight(size);
        setBackground(shape(size / 2f));
        setVisibility(View.VISIBLE);
    }

    private GradientDrawable shape(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.rgb(0xFA, 0x51, 0x51));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
