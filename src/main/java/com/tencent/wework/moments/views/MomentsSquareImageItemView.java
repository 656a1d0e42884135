/*
 * A square tile that inflates an image layout into itself and measures its height to match its
 * width. It exposes the inner PhotoImageView, loads an image into it through setContact, and shows
 * a type icon with a mask only when the icon resource is positive.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.PhotoImageView;

public final class MomentsSquareImageItemView extends RelativeLayout {
    public MomentsSquareImageItemView(Context context) {
        super(context);
        init();
    }

    public MomentsSquareImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentsSquareImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init() {
        View.inflate(getContext(), 2131495216, this);
    }

    public final PhotoImageView getImageView() {
        // image
        View view = findViewById(2131300438);
        return (PhotoImageView) view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This first pass takes the default size from each spec, which gives the width used below.
        setMeasuredDimension(RelativeLayout.getDefaultSize(0, widthMeasureSpec), RelativeLayout.getDefaultSize(0, heightMeasureSpec));
        // measure again with the width as the exact size of both sides to keep the item square
        int measuredWidth = getMeasuredWidth();
        int squareSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), squareSpec);
    }

    /**
     * Loads through setContact with the given url and a placeholder resource.
     */
    public final void setImageUrl(String url, int defaultAvatarRes) {
        View view = findViewById(2131300438);
        ((PhotoImageView) view).setContact(url, defaultAvatarRes);
    }

    public final void setTypeIcon(int iconRes) {
        View view = findViewById(2131305014);
        ((ImageView) view).setImageResource(iconRes);
        // video_mask
        view = findViewById(2131305018);
        int i;
        // Any positive resource shows the mask; 0 or a negative value hides it with GONE, while
        // the icon still receives the resource.
        if (iconRes > 0) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        view.setVisibility(i);
    }
}
