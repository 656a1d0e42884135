/*
 * A list row that shows an optional avatar, a title, a description, a verified icon, a divider and
 * a strip of images on the right. Its starting state comes from XML attributes read at
 * construction. Each setter then shows or hides its part according to whether the value is empty.
 * Views are looked up once after inflation and reused by every setter.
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

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.StyleableAttrs;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class FriendsAddWithAvatarItem extends FrameLayout {
    private PhotoImageView photoImage;
    private ConfigurableTextView titleText;
    private SimpleImageListView photoList;
    private ConfigurableTextView descText;
    private ImageView verifiedIcon;
    private View divider;

    public FriendsAddWithAvatarItem(Context context) {
        this(context, null);
    }

    public FriendsAddWithAvatarItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater from = LayoutInflater.from(context);

        initFromAttributes(attrs);
    }

    /**
     * Attributes are read by index: 0 is the avatar drawable, 1 the description, 2 the title, 3
     * the verified flag (default false) and 4 the divider flag (default true). Strings missing
     * from the XML come back null from getString and are passed on as they are.
     */
    private void initFromAttributes(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TypedArray attrTypedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.FriendsAddWithAvatarItem);
        Drawable photoImageRes = null;
        boolean showDivider = true;
        boolean showVerifiedIcon = false;
        String defaultTitleText = "";
        String defaultDescText = "";
        if (attrTypedArray != null) {
            // The typed array is recycled in finally even when a read fails; every value is copied
            // out before the layout is inflated.
            try {
                showDivider = attrTypedArray.getBoolean(4, true);
                showVerifiedIcon = attrTypedArray.getBoolean(3, false);
                defaultTitleText = attrTypedArray.getString(2);
                defaultDescText = attrTypedArray.getString(1);
                photoImageRes = attrTypedArray.getDrawable(0);
            } finally {
                if (attrTypedArray != null) {
                    attrTypedArray.recycle();
                }
            }
        }
        // Attaching to this makes the inflated tree part of this view, so lookups on contentView
        // and on this search the same children.
        View contentView = inflater.inflate(R.layout.afx, this, true);

        photoImage = (PhotoImageView) contentView.findViewById(R.id.fv4);
        titleText = (ConfigurableTextView) contentView.findViewById(R.id.fv_);
        descText = (ConfigurableTextView) contentView.findViewById(R.id.fuz);
        verifiedIcon = (ImageView) findViewById(R.id.fuy);
        divider = contentView.findViewById(R.id.fw0);
        photoList = (SimpleImageListView) findViewById(R.id.aul);

        // Without an attribute drawable, the avatar keeps the visibility set in the layout.
        if (photoImageRes != null) {
            photoImage.setVisibility(View.VISIBLE);
            photoImage.setImageDrawable(photoImageRes);
        }
        setTileText(defaultTitleText);
        setDescText(defaultDescText);

        if (!showDivider) {
            divider.setVisibility(View.GONE);
        }

        if (showVerifiedIcon) {
            verifiedIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setDescColor(int color) {
        descText.setTextColor(color);
    }

    /**
     * Visibility follows emptiness, but the text is set either way, so an empty value also clears
     * the old text.
     */
    public void setDescText(CharSequence text) {
        if (!StringUtil.isEmpty(text)) {
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }
        descText.setText(text);
    }

    /**
     * Changes only visibility and leaves the current text in place.
     */
    public void setDescTextShow(boolean isShow) {
        descText.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setDescTextSize(float size) {
        descText.setTextSize(size);
    }

    /**
     * A null or empty URL hides the avatar, yet it is still passed to setContact.
     */
    public void setImageContactUrl(String contactUrl) {
        if (!StringUtil.isNullOrEmpty(contactUrl)) {
            photoImage.setVisibility(View.VISIBLE);
        } else {
            photoImage.setVisibility(View.GONE);
        }
        photoImage.setContact(contactUrl);
    }

    /**
     * Only a positive id shows the avatar; 0 hides it, and setImageResource(0) clears the image.
     */
    public void setImgRes(int resId) {
        if (resId > 0) {
            photoImage.setVisibility(View.VISIBLE);
        } else {
            photoImage.setVisibility(View.GONE);
        }
        photoImage.setImageResource(resId);
    }

    /**
     * The strip is shown only when the list has at least one entry; the list is passed on either
     * way.
     */
    public void setRightPhotoList(List<String> list) {
        if (ResourceUtil.sizeOf(list) > 0) {
            photoList.setVisibility(View.VISIBLE);
        } else {
            photoList.setVisibility(View.GONE);
        }
        photoList.setPhotoImage(list);
    }

    /**
     * Same rule as setDescText: the title is hidden when empty and its text is always updated.
     */
    public void setTileText(CharSequence text) {
        if (!StringUtil.isEmpty(text)) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(text);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }
}
