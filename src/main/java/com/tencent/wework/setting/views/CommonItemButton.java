/*
 * Text view styled as a full-width item button. initData reads gravity and a text color type from
 * styled attributes, defaulting to center and 0, and initView applies them together with text
 * size, minimum height, horizontal padding, background and both divider flags.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;
import unnamed.AttrIds;
import unnamed.ViewUtils;

public class CommonItemButton extends ConfigurableTextView {
    private int mGravity;
    private int textColorType = 0;

    public CommonItemButton(Context context) {
        // Passing null attrs makes initData skip reading attributes and keep its defaults.
        this(context, null);
    }

    public CommonItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Reset to center before reading, so a missing gravity attribute still gives centered
        // text; attribute index 0 holds gravity and index 1 the color type.
        mGravity = Gravity.CENTER;
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.commonItemButton);
            int n = a.getIndexCount();
            for (int i = 0; i < n; ++i) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    textColorType = a.getInt(attr, textColorType);
                } else if (attr == 0) {
                    mGravity = a.getInt(attr, Gravity.CENTER);
                }
            }
            a.recycle();
        }
    }

    @Override
    public void initView() {
        super.initView();

        setTextColorType(textColorType);
        setGravity(mGravity);
        ViewUtils.setTextSizeByDimen(this, R.dimen.v0);
        setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.dimen.v9));
        int horizontalPadding = ResourceUtil.getDimensionPixelSize(R.dimen.rd);
        // Horizontal padding only; vertical padding is zero and the minimum height sets the row
        // size.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setBackgroundResource(R.drawable.bku);

        setDividersVisible(true, true);
    }

    /**
     * Types 0 and 1 each load a color state list; any other value is stored but leaves the current
     * color unchanged.
     */
    public void setTextColorType(int type) {
        textColorType = type;
        switch (textColorType) {
            case 0:
                setTextColor(ResourceUtil.getColorStateList(R.color.f9));
                break;
            case 1:
                setTextColor(ResourceUtil.getColorStateList(2131233829));
                break;
        }
    }
}
