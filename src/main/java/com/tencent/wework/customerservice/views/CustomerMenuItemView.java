/*
 * A menu row with an icon, title, description, right-hand state text and state icon. When built in
 * code, it inflates and binds its children with layout defaults. When built from XML,
 * initAttributes first reads the styled attributes, then inflates, binds and applies them. The
 * later setters change text, colors and images, and the description and state-text setters hide
 * their view when given empty text.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StyleableAttrs;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class CustomerMenuItemView extends FrameLayout {
    private PhotoImageView imageView;
    private ConfigurableTextView titleView;
    private ConfigurableTextView descView;
    private ConfigurableTextView rightStateView;
    private ImageView stateIcon;

    public CustomerMenuItemView(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(2131494006, this, true);
        imageView = (PhotoImageView)view.findViewById(2131300776);
        titleView = (ConfigurableTextView)view.findViewById(2131304836);
        descView = (ConfigurableTextView)view.findViewById(2131304776);
        stateIcon = findViewById(2131300764);
        rightStateView = (ConfigurableTextView)view.findViewById(2131304828);
    }

    public CustomerMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);

        // Inflation and binding happen inside initAttributes, so every view field is null until it
        // returns.
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attributes are read by index from the customerMenuItem styleable array. If typedArray is
        // null, the locals keep their initial values: both divider ends enabled and a left margin
        // of 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.customerMenuItem);
        int bottomLineLeftMargin = 0;
        boolean bottomLineLeftEnable = true;
        boolean bottomLineRightEnable = true;
        Drawable iconImageDrawable = null;
        String titleText = "";
        String descText = "";
        boolean stateIconShown = false;
        String rightStateText = "";

        if (typedArray != null) {
            try {
                // The attribute defaults differ from the initial locals: without the attribute,
                // the left end is off and the margin falls back to the dimension resource.
                bottomLineLeftEnable = typedArray.getBoolean(5, false);
                bottomLineRightEnable = typedArray.getBoolean(3, true);
                bottomLineLeftMargin = typedArray.getDimensionPixelSize(2, ResourceUtil.getDimensionPixelSize(2131165882));
                stateIconShown = typedArray.getBoolean(4, false);
                titleText = typedArray.getString(1);
                descText = typedArray.getString(7);
                iconImageDrawable = typedArray.getDrawable(0);
                rightStateText = typedArray.getString(6);
            } catch (Throwable e) {
                if (typedArray != null) {
                    typedArray.recycle();
                }
                throw e;
            }
        }

        if (typedArray != null) {
            typedArray.recycle();
        }

        // Inflation happens only after the array is recycled, using values already copied into
        // locals.
        View view = inflater.inflate(2131494006, this, true);
        imageView = (PhotoImageView)view.findViewById(2131300776);
        titleView = (ConfigurableTextView)view.findViewById(2131304836);
        descView = (ConfigurableTextView)view.findViewById(2131304776);
        rightStateView = (ConfigurableTextView)view.findViewById(2131304828);
        stateIcon = findViewById(2131300764);

        // The icon and the state icon are only ever switched to visible, never hidden here, so
        // when they are absent the layout's own visibility applies.
        if (iconImageDrawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(iconImageDrawable);
        }
        if (!StringUtil.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!StringUtil.isEmpty(descText)) {
            setDescText(descText);
        }

        View dividerWrapView = findViewById(2131298463);
        // instanceof is also false for a missing view, so divider setup is skipped when the
        // wrapper is absent or of another type. Each enabled end gets the same dimension, and a
        // disabled end gets 0.
        if (dividerWrapView instanceof BaseRelativeLayout) {
            ((BaseRelativeLayout)dividerWrapView).setDivider(0, bottomLineLeftEnable ? ResourceUtil.getDimensionPixelSize(2131165917) : 0, 0, bottomLineRightEnable ? ResourceUtil.getDimensionPixelSize(2131165917) : 0);
            ((BaseRelativeLayout)dividerWrapView).setBottomDividerPadding(bottomLineLeftMargin);
        }

        if (stateIconShown) {
            stateIcon.setVisibility(VISIBLE);
        }

        if (!StringUtil.isEmpty(rightStateText)) {
            setRightStateText(rightStateText);
        }
    }

    /**
     * Uses the same type guard as initAttributes, so this does nothing when the wrapper is not a
     * BaseRelativeLayout.
     */
    public void setBottomLeftMargin(int leftMargin) {
        View dividerWrapView = findViewById(2131298463);
        if (dividerWrapView instanceof BaseRelativeLayout) {
            ((BaseRelativeLayout)dividerWrapView).setBottomDividerPadding(leftMargin);
        }
    }

    public void setDescColor(int color) {
        this.descView.setTextColor(color);
    }

    /**
     * The text is set before visibility is toggled, so an empty string both clears and hides the
     * description.
     */
    public void setDescText(String desc) {
        this.descView.setText(desc);
        if (!StringUtil.isEmpty(desc)) {
            this.descView.setVisibility(VISIBLE);
        } else {
            this.descView.setVisibility(GONE);
        }
    }

    public void setDescTextSize(float textSize) {
        this.descView.setTextSize(textSize);
    }

    /**
     * Forces the icon visible, because it may still have the layout's initial visibility when no
     * drawable attribute was given.
     */
    public void setImageContactUrl(String url) {
        imageView.setVisibility(VISIBLE);
        imageView.setContact(url);
    }

    public void setImgRes(int imgId) {
        this.imageView.setImageResource(imgId);
    }

    /**
     * Uses isTextEmpty for a CharSequence and follows the same show-or-hide rule as setDescText.
     */
    public void setRightStateText(CharSequence state) {
        rightStateView.setText(state);

        if (!StringUtil.isTextEmpty(state)) {
            rightStateView.setVisibility(VISIBLE);
        } else {
            rightStateView.setVisibility(GONE);
        }
    }

    public void setTileText(String title) {
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }
}
