/*
 * Builds an add tile on top of the base item view. After the base setup, the inner layout loses
 * its click handler and a fixed image is added in the centre. Image updates from callers are
 * ignored, so the tile keeps that picture.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.BaseRelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ViewUtils;

/**
 * "Add" tile: a fixed centred image over the base item. The item's own click handler is cleared.
 */
public final class ToolPanelItemViewAddView extends ToolPanelItemView
{
    /**
     * Holds no state. The constructor that takes the marker only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker constructorMarker)
        {
            this();
        }
    }

    public ToolPanelItemViewAddView(Context context)
    {
        super(context);
    }

    @Override
    public void initView()
    {
        // The base setup runs first, so the layout looked up next already exists.
        super.initView();
        BaseRelativeLayout layout = (BaseRelativeLayout)this.findViewById(2131301680);
        ViewUtils.setOnClick(layout, null);
        ImageView image = new ImageView(getContext());
        image.setImageResource(2131236371);
        image.setScaleType(ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(image, params);
    }

    /**
     * Any URL or drawable id passed in is dropped, so the image added in initView stays.
     */
    @Override
    public void setImage(String picUrl, int drawableResId)
    {
    }
}
