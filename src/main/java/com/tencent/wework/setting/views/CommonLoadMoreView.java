/*
 * A load-more footer made of an optional tip text and an icon that can spin while loading. All
 * constructors end in init, which inflates the layout, binds the text and image views, builds the
 * rotation and attaches it to the image, in that order, because each step uses what the step
 * before produced. setTip or setTipResources fills the footer and makes it visible, and
 * startLoading and stopLoading start and clear the spin.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonLoadMoreView extends RelativeLayout {
    private static String TAG = "CommonListLoadMoreView";
    private RotateAnimation rotateAnimation;
    private Context mContext = null;
    private TextView loadMoreTextView = null;
    private ImageView loadMoreImageView = null;

    public CommonLoadMoreView(Context context) {
        this(context, null);
    }

    public CommonLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.rotateAnimation = null;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(context, null);
        initView();
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131493843, this);
        return null;
    }

    public void bindView() {
        this.loadMoreTextView = (TextView)findViewById(2131301045);
        this.loadMoreImageView = (ImageView)findViewById(2131301050);
    }

    public void initView() {
        this.loadMoreImageView.setAnimation(this.rotateAnimation);
    }

    public void initData(Context context, AttributeSet attribute) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes turns the image about
        // its own centre; one full turn takes 500 ms, and a repeat count of -1 repeats it without
        // end until stopLoading clears it.
        this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        this.rotateAnimation.setDuration(500);
        this.rotateAnimation.setRepeatCount(-1);
    }

    /**
     * A null tip hides the text view, while the icon and the whole footer are shown even when icon
     * is null.
     */
    public void setTip(String tip, Drawable icon) {
        if (tip == null)
            this.loadMoreTextView.setVisibility(GONE);
        else {
            this.loadMoreTextView.setText(tip);
            this.loadMoreTextView.setVisibility(VISIBLE);
        }
        this.loadMoreImageView.setVisibility(VISIBLE);
        this.loadMoreImageView.setImageDrawable(icon);
        setVisibility(VISIBLE);
    }

    /**
     * Ids of 0 or less count as absent; for example setTipResources(0, imageId) passes a null tip
     * to setTip, so only the icon shows.
     */
    public void setTipResources(int resourceStr, int resourceImage) {
        String tip = null;
        Drawable icon = null;
        if (resourceStr > 0)
            tip = getContext().getString(resourceStr);
        if (resourceImage > 0)
            icon = getContext().getResources().getDrawable(resourceImage);
        setTip(tip,icon);
    }

    public void setLoadMoreTvColor(int color){
        this.loadMoreTextView.setTextColor(color);
    }

    public void startLoading(){
        this.loadMoreImageView.startAnimation(this.rotateAnimation);
    }

    public void stopLoading(){
        this.loadMoreImageView.clearAnimation();
    }
}
