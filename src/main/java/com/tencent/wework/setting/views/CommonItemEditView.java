/*
 * An edit field styled as a list row: after the base setup, initView sets padding, colors,
 * background, size, line spacing and gravity, then shows both dividers.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.wework.common.views.ConfigurableEditText;

import unnamed.ResourceUtil;

public class CommonItemEditView extends ConfigurableEditText {
    public CommonItemEditView(Context context) {
        super(context);
    }

    public CommonItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();

        int padding = ResourceUtil.getDimensionPixelSize(R.dimen.rd);
        // Vertical padding is 15dp converted to pixels; horizontal padding comes from a dimension
        // resource.
        int parddingVertical = ResourceUtil.dip2px(15);
        setPadding(padding, parddingVertical, padding, parddingVertical);
        setTextColor(ResourceUtil.getColor(R.color.ar));
        setBackgroundResource(R.color.aad);
        setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.dimen.v9));
        // With one argument, setTextSize takes scaled pixels, so this is 16sp.
        setTextSize(16);
        setHintTextColor(ResourceUtil.getColor(R.color.aoy));
        // This later call wins over the text color set above.
        setTextColor(ResourceUtil.getColor(R.color.a3m));
        // No extra spacing is added; each line is stretched to 1.1 times its normal height.
        setLineSpacing(0, 1.1f);
        // TOP gravity makes multi-line input start at the top instead of centred.
        setGravity(Gravity.TOP);
        setDividersVisible(true, true);
    }
}
