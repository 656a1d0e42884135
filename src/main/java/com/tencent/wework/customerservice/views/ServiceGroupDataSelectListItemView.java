/*
 * A selectable list row built from an optional header, left and right icons, an avatar, a title, a
 * description, a content container, and top and bottom dividers. The constructor inflates the
 * layout, then bindView caches the children, then the initData and initView hooks run. That order
 * matters because bindView can find children only after inflation. The text setters hide their
 * TextView when given empty text. Non-positive image ids are skipped on the left and hide the
 * image on the right.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;

public class ServiceGroupDataSelectListItemView extends RelativeLayout {

    private TextView mHeaderTv;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView avatarImage;
    private TextView mTitleTv;
    private TextView descriptionText;
    private View contentWrap;
    private View topDivider;
    private View bottomDivider;

    public ServiceGroupDataSelectListItemView(Context context) {
        super(context);
        // Inflation must come before bindView, because bindView looks up views inside the inflated
        // layout.
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * Inflates into this view. It always returns null, so callers can't use the return value.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131493990, this);
        return null;
    }

    public void bindView() {
        this.mHeaderTv = (TextView) findViewById(2131300702);
        this.leftImage = (ImageView) findViewById(2131300913);
        this.rightImage = (ImageView) findViewById(2131303145);
        this.avatarImage = (ImageView) findViewById(2131297026);
        this.mTitleTv = (TextView) findViewById(2131304534);
        this.descriptionText = (TextView) findViewById(2131300959);
        this.contentWrap = findViewById(2131298184);
        this.topDivider = findViewById(2131304658);
        this.bottomDivider = findViewById(2131297208);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public void setHeaderTitle(CharSequence title) {
        // A null or zero-length title hides the header. The text is still set, so null also clears
        // any old header.
        if (title != null && title.length() > 0) {
            mHeaderTv.setVisibility(View.VISIBLE);
        } else {
            mHeaderTv.setVisibility(View.GONE);
        }
        mHeaderTv.setText(title);
    }

    /**
     * Changes the existing params object in place and does not call setLayoutParams. The header's
     * params must be MarginLayoutParams, or the cast throws.
     */
    public void setHeaderTitleTopMargin(int topMargin) {
        ((MarginLayoutParams) mHeaderTv.getLayoutParams()).topMargin=topMargin;
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    /**
     * A non-positive id is skipped: the previous image and its visibility stay unchanged.
     */
    public void setLeftImageResId(int resId) {
        if (resId > 0) {
            leftImage.setImageResource(resId);
        }

    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    /**
     * Unlike the left image, a positive id both sets and shows the right image, and any other
     * value hides it. For example, passing 0 makes it GONE.
     */
    public void setRightImageResId(int getImageResource) {
        if (getImageResource > 0) {
            rightImage.setImageResource(getImageResource);
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is stored on the right image so that one listener shared by many rows can tell them
     * apart through getTag.
     */
    public void setRightImageOnClickListener(Object tag,OnClickListener onClickListener) {
        rightImage.setTag(tag);
        rightImage.setOnClickListener(onClickListener);
    }

    public void setAvatarImageVisibility(int visibility) {
        avatarImage.setVisibility(visibility);
    }

    public void setAvatarImageResId(int resid) {
        avatarImage.setImageResource(resid);
    }

    /**
     * StringUtil.isEmpty decides whether the title is shown. The text is set in both cases.
     */
    public void setTitle(CharSequence title) {
        if (!StringUtil.isEmpty(title)) {
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        mTitleTv.setText(title);
    }

    /**
     * Same rule as setTitle, applied to the description line.
     */
    public void setDescription(CharSequence description) {
        if (!StringUtil.isEmpty(description)) {
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        descriptionText.setText(description);
    }

    /**
     * Exposes the content container so callers can adjust it directly.
     */
    public View getContentWrap() {
        return contentWrap;
    }

    public void setTopDividerVisible(boolean visible) {
        topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentWrapLeftMargin(int leftMargin) {
        // Any exception, such as params that are not MarginLayoutParams, is swallowed, and the
        // margin is left as it was.
        try {
            MarginLayoutParams ll = (MarginLayoutParams) this.contentWrap.getLayoutParams();
            ll.leftMargin = leftMargin;
            this.contentWrap.setLayoutParams(ll);
        } catch (Throwable ignored) {
        }
    }
}
