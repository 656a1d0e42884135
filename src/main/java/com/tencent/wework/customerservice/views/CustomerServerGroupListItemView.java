/*
 * A group list row with a title, description, sub-description, right icon, top and bottom
 * child-guide areas, and two dividers. The constructor inflates the layout, binds the children,
 * then runs two empty hooks, in that order. The title, description, sub-description and guide
 * setters hide their view when given empty text. setBottomDividerType can hide the bottom divider
 * or indent it to one of two margins.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class CustomerServerGroupListItemView extends RelativeLayout {
    private TextView mTitleTv;
    private TextView descriptionView;
    private TextView subDescriptionView;
    private View contentWrap;
    private ImageView rightIcon;
    private View topDivider;
    private View bottomDivider;
    private TextView bottomChildGuideDescView;
    private View bottomChildGuideWrap;
    private View topChildGuideWrap;

    public CustomerServerGroupListItemView(Context context) {
        super(context);

        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * 设置左侧边缘宽度
     */
    private void setLeftMarginLevel(View dividerView, int level) {
        // Edits the existing params in place and reapplies them so the new margin takes effect in
        // layout. Level 0 removes the indent, 1 and 2 use two dimension resources, and any other
        // level keeps the current margin.
        MarginLayoutParams params = (MarginLayoutParams)dividerView.getLayoutParams();
        switch (level) {
            case 0:
                params.leftMargin = 0;
                break;
            case 1:
                params.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882);
                break;
            case 2:
                params.leftMargin = ResourceUtil.getDimensionPixelSize(2131165885);
                break;
            default:
                break;
        }
        dividerView.setLayoutParams(params);
    }

    public void bindView() {
        topChildGuideWrap = findViewById(2131300702);
        mTitleTv = (TextView) findViewById(2131304534);
        descriptionView = (TextView) findViewById(2131300959);
        subDescriptionView = (TextView) findViewById(2131300962);
        contentWrap = findViewById(2131298184);
        rightIcon = (ImageView) findViewById(2131303145);
        bottomChildGuideDescView = (TextView) findViewById(2131297730);
        bottomChildGuideWrap = findViewById(2131297732);
        topDivider = findViewById(2131304658);
        bottomDivider = findViewById(2131297208);
    }

    public View getBottomChildGuideWrap() {
        return bottomChildGuideWrap;
    }

    public View getContentWrap() {
        return contentWrap;
    }

    public void setTopChildGuideVisible(boolean topChildGuideVisible) {
        topChildGuideWrap.setVisibility(topChildGuideVisible ? VISIBLE : GONE);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131493982, this);
        return null;
    }

    public void initView() {
    }

    /**
     * Visibility follows the text, and the text is set either way, so an empty desc hides the
     * wrapper and clears its label.
     */
    public void setBottomChildGuideDesc(CharSequence desc) {
        if (!StringUtil.isEmpty(desc)) {
            bottomChildGuideWrap.setVisibility(VISIBLE);
        } else {
            bottomChildGuideWrap.setVisibility(GONE);
        }
        bottomChildGuideDescView.setText(desc);
    }

    /**
     * Type -1 hides the divider. Any other type shows it and is passed to setLeftMarginLevel, so
     * type 3, for example, shows it with its current margin unchanged. The null check covers a
     * layout that has no such view.
     */
    public void setBottomDividerType(int type) {
        if (bottomDivider == null) {
            return;
        }
        if (type == -1) {
            bottomDivider.setVisibility(GONE);
            return;
        }
        bottomDivider.setVisibility(VISIBLE);
        setLeftMarginLevel(bottomDivider, type);
    }

    public void setBottomDividerVisible(boolean isBottomDivider) {
        bottomDivider.setVisibility(isBottomDivider ? VISIBLE : GONE);
    }

    public void setDescription(CharSequence desc) {
        if (!StringUtil.isEmpty(desc)) {
            descriptionView.setVisibility(VISIBLE);
        } else {
            descriptionView.setVisibility(GONE);
        }
        this.descriptionView.setText(desc);
    }

    /**
     * Any value above 0 is treated as a drawable resource id; 0 or a negative value hides the
     * icon.
     */
    public void setRightIconView(int icon) {
        if (icon > 0) {
            rightIcon.setImageResource(icon);
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setSubDescription(CharSequence subDesc) {
        if (!StringUtil.isEmpty(subDesc)) {
            subDescriptionView.setVisibility(VISIBLE);
        } else {
            subDescriptionView.setVisibility(GONE);
        }
        this.subDescriptionView.setText(subDesc);
    }

    /**
     * Values above 1 allow wrapping up to that many lines; 1, 0 and negative values force a single
     * line.
     */
    public void setSubDescriptionMaxLines(int maxLines) {
        if (maxLines > 1) {
            this.subDescriptionView.setSingleLine(false);
            this.subDescriptionView.setMaxLines(maxLines);
        } else {
            this.subDescriptionView.setSingleLine(true);
        }
    }

    public void setTitle(CharSequence title) {
        if (!StringUtil.isEmpty(title)) {
            mTitleTv.setVisibility(VISIBLE);
        } else {
            mTitleTv.setVisibility(GONE);
        }
        mTitleTv.setText(title);
    }

    /**
     * A color of 0 is treated as no change and leaves the current color, so fully transparent
     * black cannot be set through this method.
     */
    public void setTitleTextColor(int color) {
        if (color != 0) {
            mTitleTv.setTextColor(color);
        }
    }

    public void setTopDividerVisible(boolean isTopDivider) {
        topDivider.setVisibility(isTopDivider ? VISIBLE : GONE);
    }
}
