/*
 * Row or column of rounded photo views, one for each URL passed to setPhotoImage. Existing
 * children are reused and rebound before any are added or removed. New children are sized as
 * squares from this view's own layout params. The item spacing and the placeholder image come from
 * XML attributes, with defaults of 5dp and a fixed drawable resource.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.StyleableAttrs;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class SimpleImageListView extends BaseLinearLayout {
    private int itemSpacing = ResourceUtil.dip2px(5f);
    private int defaultImageResId = 2131231918;

    public SimpleImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only attributes present in XML are read: index 1 overrides the item spacing and index 0
        // the placeholder resource. recycle() returns the TypedArray once reading is done.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SimpleImageListView);
        final int count = ta.getIndexCount();
        for (int i=0; i<count; i++) {
            final int attr = ta.getIndex(i);
            if (1 == attr) {
                itemSpacing = ta.getDimensionPixelSize(attr, itemSpacing);
            } else if (0 == attr) {
                defaultImageResId = ta.getResourceId(attr, defaultImageResId);
            }
        }
        ta.recycle();
    }

    private boolean isVertical() {
        return LinearLayout.VERTICAL == getOrientation();
    }

    /**
     * Every child is cast to PhotoImageView, so children must only be added here. With 2 children
     * and 5 URLs, the first loop rebinds 0 and 1 and the second creates 2 to 4. With 5 children
     * and 2 URLs, 0 and 1 are rebound, then at i = 2 removeViews(2, 3) drops the rest and the loop
     * ends.
     */
    public void setPhotoImage(List<String> photoUrlList) {
        // An empty list removes all photos and returns.
        if (ResourceUtil.isEmpty(photoUrlList)) {
            removeAllViews();
            return;
        }
        int childCount = getChildCount();
        int photoCount = ResourceUtil.getSize(photoUrlList);

        int i;
        for (i = 0; i < childCount && i < photoCount; i++) {
            PhotoImageView imageView = (PhotoImageView) getChildAt(i);
            imageView.setContact(photoUrlList.get(i), defaultImageResId);
        }

        for (; i < Math.max(childCount, photoCount); i++) {
            if (childCount > photoCount) {
                removeViews(i, childCount - i);
                break;
            }

            PhotoImageView imageView = new PhotoImageView(getContext());
            addView(imageView);

            // This reads this view's own params, so the view must already have a parent. In a
            // vertical list the width sets both sides of each photo; in a horizontal list the
            // height does.
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (isVertical()) {
                ViewUtils.setLayoutSize(imageView, lp.width, lp.width);
                // Only items after the first get a leading gap, so spacing sits between photos and
                // not before the first. Reused children keep the size and margin they were given
                // when they were created.
                if (i > 0) {
                    ViewUtils.setMargins(imageView, 0, itemSpacing, 0, 0);
                }
            } else {
                ViewUtils.setLayoutSize(imageView, lp.height, lp.height);
                if (i > 0) {
                    ViewUtils.setMargins(imageView, itemSpacing, 0, 0, 0);
                }
            }

            imageView.setRoundedCornerMode(true, ResourceUtil.dip2px(2f));
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setContact(photoUrlList.get(i), defaultImageResId);
        }
    }
}
