/*
 * A title header row for list views. The constructor runs its steps in a fixed order: inflate the
 * layout into this view, look up the title and divider children, then call the empty initData and
 * initView hooks, which a subclass can override because they are public. The setters then act on
 * the title and divider found in the second step.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * @desc 标题头部视图
 */
public class CommonListHeaderView extends RelativeLayout {

    public CommonListHeaderView(final Context context) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        mTitleTv = (TextView) findViewById(R.id.d9x);
        titleDivider = findViewById(R.id.d_a);
        bottomDivider = findViewById(R.id.d_m);
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            titleDivider.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so hiding it does not shift
            // the title.
            titleDivider.setVisibility(INVISIBLE);
        }
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131493825, this);

        // AbsListView params let the header sit directly inside a ListView or GridView, sized to
        // its content.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Returns null rather than the inflated view, so callers get nothing from the return
        // value.
        return null;
    }

    public void initView() {
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(CharSequence title, int maxLine) {
        mTitleTv.setText(title);
        // Turning single-line off first is what lets maxLine apply: with maxLine 2 a long title
        // wraps onto a second line and stops there.
        mTitleTv.setSingleLine(false);
        mTitleTv.setMaxLines(maxLine);
    }

    public void setTitleDividerWide(boolean isWide) {
        if (titleDivider == null) return;
        ViewGroup.MarginLayoutParams tmpLayoutParams = (ViewGroup.MarginLayoutParams) titleDivider.getLayoutParams();
        if (isWide) {
            // A wide divider starts at the left edge; otherwise it is indented by a fixed
            // dimension.
            tmpLayoutParams.leftMargin = 0;
        } else {
            tmpLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165900);
        }
    }

    public void setTitleSize(int size) {
        ViewUtils.setTextSize(mTitleTv, size);
    }

    private View titleDivider = null;
    private View bottomDivider = null;
    private TextView mTitleTv = null;
}
