/*
 * Provides a list row with a title, description, sub-description, right icon and top and bottom
 * dividers, set up through steps a subclass can override. The constructor calls initLayout, then
 * bindView, then initData, then initView. A subclass can therefore inflate a different layout and
 * bind its ids before its own data and view setup run. bindView caches the children in fields, and
 * every setter works on those cached references.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class HomeSchoolStudentListItemView extends RelativeLayout {
    private View bottomDivider;
    private View contentWrap;
    private TextView descriptionTv;
    private TextView mTitleTv;
    private ImageView rightIconView;
    private TextView subDescriptionTv;
    private View titleWrap;
    private View topDivider;

    public HomeSchoolStudentListItemView(Context context) {
        super(context);
        // The order matters: bindView looks up ids inside what initLayout inflated, so binding
        // first would leave every field null.
        initLayout(LayoutInflater.from(context));
        bindView();
        // This constructor has no attribute set, so initData receives null.
        initData(context, null);
        initView();
    }

    /**
     * Sets only the left margin. Type 0 is flush, 1 and 2 take two dimension resources, and any
     * other type leaves the margin unchanged but still reapplies the params. The cast needs
     * margin-capable layout params from the divider's parent.
     */
    private void applyDividerMargin(View dividerView, int type) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
        switch (type) {
            case 0:
                params.leftMargin = 0;
                break;
            case 1:
                params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.aco);
                break;
            case 2:
                params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.acr);
                break;
        }
        dividerView.setLayoutParams(params);
    }

    public void bindView() {
        this.titleWrap = findViewById(R.id.dxo);
        this.mTitleTv = (TextView) findViewById(R.id.eqx);
        this.descriptionTv = (TextView) findViewById(R.id.dw3);
        this.subDescriptionTv = (TextView) findViewById(R.id.dw6);
        this.contentWrap = findViewById(R.id.d0u);
        this.rightIconView = (ImageView) findViewById(R.id.dj3);
        this.topDivider = findViewById(R.id.etx);
        this.bottomDivider = findViewById(R.id.b8);
    }

    public View getContentWrap() {
        return this.contentWrap;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.uq, this);
        // Returns null even though a layout was inflated; the constructor ignores the return
        // value.
        return null;
    }

    public void initView() {
    }

    public void setBottomDividerType(int dividerType) {
        // Unlike setBottomDividerVisible, this returns early when no bottom divider was bound. A
        // type of -1 hides the divider, and any other value shows it and passes the value to
        // applyDividerMargin.
        if (this.bottomDivider == null) return;

        if (dividerType == -1) {
            this.bottomDivider.setVisibility(View.GONE);
            return;
        } else {
            this.bottomDivider.setVisibility(View.VISIBLE);
            applyDividerMargin(this.bottomDivider, dividerType);
        }
    }

    public void setBottomDividerVisible(boolean visible) {
        this.bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDescription(CharSequence s) {
        // Empty text hides the description, but the text is still written to the view.
        if (!StringUtil.isEmpty(s))
            this.descriptionTv.setVisibility(View.VISIBLE);
        else
            this.descriptionTv.setVisibility(View.GONE);

        this.descriptionTv.setText(s);
    }

    public void setRightIconView(int resId) {
        // A zero or negative id hides the icon and leaves its previous image in place.
        if (resId > 0) {
            this.rightIconView.setImageResource(resId);
            this.rightIconView.setVisibility(View.VISIBLE);
        } else {
            this.rightIconView.setVisibility(View.GONE);
        }
    }

    public void setSubDescription(CharSequence s) {
        if (!StringUtil.isEmpty(s))
            this.subDescriptionTv.setVisibility(View.VISIBLE);
        else
            this.subDescriptionTv.setVisibility(View.GONE);

        this.subDescriptionTv.setText(s);
    }

    public void setTitle(CharSequence s) {
        if (!StringUtil.isEmpty(s))
            this.mTitleTv.setVisibility(View.VISIBLE);
        else
            this.mTitleTv.setVisibility(View.GONE);

        this.mTitleTv.setText(s);
    }

    public void setTitleTextColor(int titleColor) {
        // A color of 0 keeps the current color, so fully transparent black cannot be set through
        // this method.
        if (titleColor != 0)
            this.mTitleTv.setTextColor(titleColor);
    }

    public void setTopDividerVisible(boolean visible) {
        this.topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
