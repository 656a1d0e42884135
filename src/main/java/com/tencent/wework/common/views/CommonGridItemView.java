/*
 * An abstract grid cell with an image and a title, built on BaseRelativeLayout's hook methods.
 * initLayout inflates the cell into this view, bindView looks up the image and title views, and
 * initView makes the cell clickable and sets its dividers and background.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceUtil;

public abstract class CommonGridItemView extends BaseRelativeLayout {
    private PhotoImageView imageView;
    private TextView mTitleView;

    public CommonGridItemView(Context context) {
        super(context);
    }

    /**
     * Must run after initLayout has inflated the cell, otherwise both lookups return null.
     */
    public void bindView() {
        super.bindView();
        imageView = (PhotoImageView) findViewById(R.id.xj);
        mTitleView = (TextView) findViewById(R.id.xk);
    }

    public void setDescription(CharSequence description) {}

    /**
     * Passes defaultImageResId to PhotoImageView as the fallback image, with null as the last
     * argument.
     */
    public void setImage(String path, int defaultImageResId) {
        imageView.setImage(path, defaultImageResId, null);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.void_common_grid_item_view, this);
    }

    public void initView() {
        super.initView();
        setClickable(true);
        setDivider(0, 0, ResourceUtil.getDimensionPixelSize(R.dimen.a_c), ResourceUtil.getDimensionPixelSize(R.dimen.a_c));
        setBackgroundResource(R.drawable.bpb);
    }
}
