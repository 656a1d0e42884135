/*
 * A list row with photo, title, description, right icon, divider and right-hand text, built from
 * one inflated layout. When created in code it only inflates and binds its children. When created
 * from XML it reads five styled attributes first and applies them after binding. Text setters show
 * their view only when there is text.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class FriendsAddItem extends FrameLayout {
    private PhotoImageView photoView;
    private ConfigurableTextView titleTextView;
    private ConfigurableTextView descTextView;
    private ImageView rightIconView;
    private View dividerView;
    private TextView rightTextView;

    /**
     * Constructor for rows built in code. It binds the children and leaves every one at its layout
     * defaults.
     */
    public FriendsAddItem(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(2131494473, this, true);

        photoView = (PhotoImageView) v.findViewById(2131304852);

        titleTextView = (ConfigurableTextView) v.findViewById(2131304859);

        descTextView = (ConfigurableTextView) v.findViewById(2131304850);

        rightIconView = (ImageView) findViewById(2131304848);

        dividerView = v.findViewById(2131304856);

        rightTextView = (TextView) findViewById(2131299941);
    }

    /**
     * XML constructor. All inflation and binding happen in initAttributes.
     */
    public FriendsAddItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);

        initAttributes(attrs);
    }

    /**
     * Repeats the code constructor's inflation and binding, then applies the title, description,
     * photo, divider and right icon read from the attributes.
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
                // Index 4 is the divider flag (shown by default), 3 the right icon flag (hidden by
                // default), 2 the title, 1 the description and 0 the photo drawable.
                showDivider = a.getBoolean(4, true);
                showRightIcon = a.getBoolean(3, false);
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

        // With attachToRoot set, inflate returns this view, so v and this find the same children.
        View v = inflater.inflate(2131494473, this, true);

        photoView = (PhotoImageView) v.findViewById(2131304852);

        titleTextView = (ConfigurableTextView) v.findViewById(2131304859);

        descTextView = (ConfigurableTextView) v.findViewById(2131304850);

        rightIconView = (ImageView) findViewById(2131304848);

        dividerView = v.findViewById(2131304856);

        rightTextView = (TextView) findViewById(2131299941);

        // The photo becomes visible only when the attribute supplied a drawable.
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
     * Unlike the XML flag, this can also bring a hidden divider back.
     */
    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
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
     * Leaves the photo's visibility as it is.
     */
    public void setImgRes(int resId) {
        photoView.setImageResource(resId);
    }

    /**
     * Visibility follows whether the text is non-empty, with null counting as empty. The text is
     * applied only when setVisible returns true.
     */
    public void setRightText(CharSequence text) {
        if (ViewUtils.setVisible(rightTextView, !TextUtils.isEmpty(text))) {
            rightTextView.setText(text);
        }
    }

    /**
     * Takes a String, while the check item's version takes a CharSequence.
     */
    public void setTileText(final String text) {

        if (!StringUtil.isEmpty(text)) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        titleTextView.setText(text);
    }

    /**
     * Expects a color value, as setTextColor does.
     */
    public void setTitleColor(int colorRes) {
        titleTextView.setTextColor(colorRes);
    }
}
