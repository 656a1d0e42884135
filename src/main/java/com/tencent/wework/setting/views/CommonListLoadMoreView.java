/*
 * List footer that shows a rotating loading icon with an optional message. The constructor runs
 * inflate, bind, animation setup and view setup in that order; showMessage makes the footer
 * visible with a minimum height, startLoading spins the icon, and hide collapses the footer and
 * stops the animation.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class CommonListLoadMoreView extends RelativeLayout {
    private static String TAG = "CommonListLoadMoreView";
    private Context mContext = null;
    private RotateAnimation rotateAnimation = null;
    private TextView messageText = null;
    private ImageView loadingIcon = null;

    public CommonListLoadMoreView(Context context) {
        this(context, null);
    }

    public CommonListLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonListLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: bindView needs the inflated children, and initView needs both the icon from
     * bindView and the animation from initData.
     */
    private void init(Context context) {
        mContext = context;
        initLayout(LayoutInflater.from(context));
        bindView();
        // attrs is passed as null; the constructor's attributes are not read here.
        initData(context, null);
        initView();
    }

    public void bindView() {
        messageText = (TextView) findViewById(R.id.a69);
        loadingIcon = (ImageView) findViewById(R.id.a6_);
    }

    public void hide() {
        // The minimum height is cleared here and set again by showMessage.
        this.setMinimumHeight(0);
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        messageText.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void initData(Context context, AttributeSet attrs) {

        // One full turn about the icon's center every 500 ms, repeating until the animation is
        // cleared.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.ag7, this);
        // Always returns null; the inflated views are attached to this layout.
        return null;
    }

    public void initView() {
        loadingIcon.setAnimation(rotateAnimation);
    }

    public void showMessage(String text, Drawable icon) {
        // A null text hides the message, while an empty string shows an empty message.
        if (text == null) {
            messageText.setVisibility(GONE);
        } else {
            messageText.setText(text);
            messageText.setVisibility(VISIBLE);
        }

        // The icon is shown on every call; a null icon keeps the drawable already set.
        loadingIcon.setVisibility(VISIBLE);
        if (icon != null) {
            loadingIcon.setImageDrawable(icon);
        }
        this.setMinimumHeight(ResourceUtil.getDimensionPixelSize(R.dimen.a4h));
        this.setVisibility(VISIBLE);
    }

    public void startLoading() {
        // Starts the rotation from its first frame on each call.
        loadingIcon.startAnimation(rotateAnimation);
    }

    /** Same as showMessage. */
    public void setLoadingText(String text, Drawable icon) {
        showMessage(text, icon);
    }
}
