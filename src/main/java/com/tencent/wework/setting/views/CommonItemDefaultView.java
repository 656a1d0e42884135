/*
 * A plain CommonItemView row whose only change is a minimum height read from a dimension resource.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.ResourceUtil;

public class CommonItemDefaultView extends CommonItemView {
    public CommonItemDefaultView(Context context) {
        super(context);
    }

    public CommonItemDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds only the standard minimum row height to the base setup.
     */
    @Override
    public void init() {
        super.init();

        // Runs after super.init, so this height replaces any minimum height the base setup sets.
        setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.dimen.v9));
    }
}
