package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;

/**
 * One tile of the message list's tool panel: an icon over its title, in a pressable cell
 * (id 2131301680). Four tiles fit a row; dimens gives the tile size and padding.
 */
public class ToolPanelItemView extends BaseRelativeLayout {
    public static final Dimens dimens = new Dimens();

    /** Sizes of the tool panel's tiles. */
    public static final class Dimens {
        private static final int COLUMNS = 4;

        public int getItemWidth() {
            return ResourceUtil.getScreenWidth() / COLUMNS;
        }

        public int getItemPadding() {
            return ResourceUtil.dip2px(8.0f);
        }
    }

    // No field initialisers: the base constructor runs initLayout and bindView before them.
    private BaseRelativeLayout cellLayout;
    private PhotoImageView iconView;
    private TextView titleView;

    public ToolPanelItemView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        Context context = getContext();
        int padding = dimens.getItemPadding();
        cellLayout = new BaseRelativeLayout(context);
        cellLayout.setId(2131301680);
        cellLayout.setPadding(padding, padding, padding, padding);
        cellLayout.setClickable(true);

        iconView = new PhotoImageView(context);
        iconView.setId(View.generateViewId());
        int iconSize = ResourceUtil.dip2px(48.0f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cellLayout.addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleParams.topMargin = ResourceUtil.dip2px(6.0f);
        cellLayout.addView(titleView, titleParams);

        addView(cellLayout, new RelativeLayout.LayoutParams(dimens.getItemWidth(), LayoutParams.WRAP_CONTENT));
        return cellLayout;
    }

    /** Shows the picture at picUrl, or the drawable drawableResId until it has loaded (or without a url). */
    public void setImage(String picUrl, int drawableResId) {
        iconView.setContact(picUrl, drawableResId);
    }

    public void setContent(CharSequence content) {
        titleView.setText(content);
    }

    public boolean hasPressedState() {
        return isPressed() || (cellLayout != null && cellLayout.isPressed());
    }

    public void clearPressedState() {
        setPressed(false);
        if (cellLayout != null) {
            cellLayout.setPressed(false);
        }
    }
}
