/*
 * Fills in the base tab hooks for one tab: the constructor inflates a fixed layout into this view,
 * bindView caches three children, and the title, style and red-dot setters then write to those
 * children. The data, view, image and unread-number hooks do nothing and the unread count is
 * always 0, so only title, selection and dot visibility change what is shown.
 */
package com.tencent.wework.namecard.view;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;

import unnamed.ResourceUtil;

/**
 * Tab with a title, an underline and a red dot. Only the context constructor exists. It calls the
 * base hooks in order, inflating before bindView looks up the children.
 */
public class NameCardWallListTabView extends CommonTabView {
    /**
     * All three stay null until bindView runs, and the setters use them unchecked.
     */
    private TextView mContentTv = null;
    private View underline = null;
    private View redDot = null;

    public NameCardWallListTabView(Context context) {
        super(context);
        initData(context, null);
        // initLayout ignores its inflater argument, so null is enough here.
        initLayout(null);
        bindView();
        initView();
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void bindView() {
        this.mContentTv = (TextView) findViewById(R.id.bei);
        this.underline = findViewById(R.id.be9);
        this.redDot = findViewById(R.id.bs2);
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public int getUnreadNumberCnt() {
        return 0;
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void initData(Context context, AttributeSet attributeSet) {
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public View initLayout(LayoutInflater layoutInflater) {
        // The context's own inflater is used and attaches to this, so the null return leaves no
        // separate root to add.
        LayoutInflater.from(getContext()).inflate(R.layout.namecard_walltab, this, true);
        return null;
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void initView() {
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void setImage(int i) {
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void setRedDotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        this.redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void setSelectedStyle(boolean selected) {
        // Selected gives text and underline the same colour (adx); unselected gives text ade and
        // underline bak.
        this.mContentTv.setTextColor(ResourceUtil.getColor(selected ? R.color.adx : R.color.ade));
        this.underline.setBackgroundColor(getContext().getResources().getColor(selected ? R.color.adx : R.color.bak));
        // The underline shows in both states, so only its colour marks selection.
        this.underline.setVisibility(View.VISIBLE);
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void setTitle(String title) {
        this.mContentTv.setText(title);
    }

    @Override // com.tencent.wework.common.views.CommonTabView
    public void setUnreadNumber(int i) {
    }
}
