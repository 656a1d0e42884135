/*
 * A list row with photo, title, description, right icon and divider, built from one inflated
 * layout. The constructor reads XML attributes, inflates the layout into itself and applies the
 * initial values. Setters then change the bound child views, and the text setters hide their view
 * when the text is empty and show it otherwise.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.StyleableAttrs;

public class FriendsAddCheckItem extends FrameLayout {
    private PhotoImageView photoView;
    private CommonExternalContactDisplayView titleTextView;
    private ConfigurableTextView descTextView;
    private ImageView rightIconView;
    private View dividerView;

    public FriendsAddCheckItem(Context context) {
        this(context, null);
    }

    public FriendsAddCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);

        initAttributes(attrs);
    }

    /**
     * Attribute values are gathered first and applied only after the children are bound, because
     * they are set on those child views.
     */
    private void initAttributes(AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                StyleableAttrs.friendsAddItem);

        boolean showDivider = true;
        boolean showRightIcon = false;
        String tileText = "";
        String descText = "";
        Drawable drawable = null;

        try {
            if (a != null) {
                // Indexes follow the order of StyleableAttrs.friendsAddItem: 4 divider flag (shown
                // by default), 3 right icon flag (hidden by default), 2 title, 1 description, 0
                // photo drawable.
                showDivider = a.getBoolean(4, true);
                showRightIcon = a.getBoolean(3, false);
                // getString may return null when the attribute is absent, which replaces the
                // empty-string default.
                tileText = a.getString(2);
                descText = a.getString(1);
                drawable = a.getDrawable(0);
            }

        } finally {
            // Recycling in finally releases the array even if a read throws.
            if (a != null) {
                a.recycle();
            }
        }

        // Attaching to this view makes inflate return this view, so searching v and searching this
        // give the same children.
        View v = inflater.inflate(2131494459, this, true);

        photoView = (PhotoImageView) v.findViewById(2131304852);

        titleTextView = (CommonExternalContactDisplayView) v.findViewById(2131304859);

        descTextView = (ConfigurableTextView) v.findViewById(2131304850);

        rightIconView = (ImageView) findViewById(2131304857);

        dividerView = v.findViewById(2131304856);

        // The photo is made visible only when a drawable was given; otherwise its layout default
        // stays.
        if (drawable != null) {
            photoView.setVisibility(VISIBLE);
            photoView.setImageDrawable(drawable);
        }

        setTileText(tileText);
        setDescText(descText);

        if (!showDivider) {
            dividerView.setVisibility(GONE);
        }

        if (showRightIcon) {
            rightIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * The value goes straight to setTextColor, so it must be a color value, not a resource id.
     */
    public void setDescColor(int colorRes) {
        descTextView.setTextColor(colorRes);
    }

    public void setDescText(final String text) {

        if (!StringUtil.isEmpty(text)) {
            descTextView.setVisibility(VISIBLE);
        } else {
            descTextView.setVisibility(GONE);
        }

        descTextView.setText(text);
    }

    public void setDescTextShow(boolean show) {
        descTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDescTextSize(float textSize) {
        descTextView.setTextSize(textSize);
    }

    /**
     * The photo is always shown here, whatever the url.
     */
    public void setImageContactUrl(String url) {
        photoView.setVisibility(VISIBLE);
        photoView.setContact(url);
    }

    /**
     * Unlike setImageContactUrl, this leaves the photo's visibility unchanged.
     */
    public void setImgRes(int resId) {
        photoView.setImageResource(resId);
    }

    /**
     * Zero or a negative id hides the icon instead of loading an image.
     */
    public void setRightIconResId(int resId) {
        if (resId > 0) {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(VISIBLE);
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

    /**
     * Takes a CharSequence, so styled text reaches the title view as is.
     */
    public void setTileText(final CharSequence text) {

        if (!StringUtil.isEmptyText(text)) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        titleTextView.setText(text);
    }

    /**
     * The title is colored through setLeftTextColor, not setTextColor.
     */
    public void setTitleColor(int colorRes) {
        titleTextView.setLeftTextColor(colorRes);
    }
}
