/*
 * Header view for a guide screen. It inflates its layout into itself, stacks the children
 * vertically and centred, and exposes setters for the image, title, subtitle and a subtitle icon.
 * initLayout has to have inflated the children before the setters run, since each setter finds its
 * child by id.
 */
package com.tencent.wework.msg.model;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;
import unnamed.hmt;

@hmt
public final class WeChatFileGuideHeaderView extends BaseLinearLayout {
    public WeChatFileGuideHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // With a null inflater nothing is inflated and null is returned.
        return layoutInflater != null ? layoutInflater.inflate(2131495982, this) : null;
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Keeps the existing left, top and right padding and replaces only the bottom with 30dp
        // converted to pixels.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), ResourceUtil.dip2px(30));
    }

    public final void setImage(int resId) {
        ((ImageView) findViewById(2131305482)).setImageResource(resId);
    }

    public final void setSubTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ConfigurableTextView subTitleView = (ConfigurableTextView) findViewById(2131305483);
        Intrinsics.checkExpressionValueIsNotNull(subTitleView, "wechat_file_guide_sub_title_view");
        subTitleView.setText(text);
        // The subtitle is hidden when the text is empty and shown otherwise.
        ViewUtils.setVisible((ConfigurableTextView) findViewById(2131305483), !TextUtils.isEmpty(text));
    }

    public final void setSubTitleLeftIcon(int resId) {
        Drawable drawable = ResourceUtil.getDrawable(resId);
        // When the drawable is null, the call below passes null and so clears any earlier left
        // icon.
        if (drawable != null) {
            ConfigurableTextView subTitleView = (ConfigurableTextView) findViewById(2131305483);
            Intrinsics.checkExpressionValueIsNotNull(subTitleView, "wechat_file_guide_sub_title_view");
            // The icon is sized as a square whose side is the rounded text size, so 14.6px text
            // gives a 15x15 icon.
            int width = Math.round(subTitleView.getTextSize());
            ConfigurableTextView sameSubTitleView = (ConfigurableTextView) findViewById(2131305483);
            Intrinsics.checkExpressionValueIsNotNull(sameSubTitleView, "wechat_file_guide_sub_title_view");
            drawable.setBounds(new Rect(0, 0, width, Math.round(sameSubTitleView.getTextSize())));
        }
        ((ConfigurableTextView) findViewById(2131305483)).setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Unlike setSubTitle, this never changes the title's visibility.
     */
    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ConfigurableTextView titleView = (ConfigurableTextView) findViewById(2131305484);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "wechat_file_guide_title_view");
        titleView.setText(text);
    }
}
