/*
 * Tab view made of a title, a selection divider and a bottom line. Its constructor runs initData,
 * initLayout, bindView and initView in that order, so a subclass overriding initView can use the
 * bound views. Because this happens inside the constructor, a subclass's own field initializers
 * have not run yet. Selection shows only through the divider, and the title keeps the getTextColor
 * color in both states.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class FileTitleTabView extends CommonTabView {

    protected TextView mContentTv = null;
    protected View dividerView = null;
    private View bottomLineView = null;

    public FileTitleTabView(Context context) {
        super(context);
        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    /**
     * Ignores the inflater argument, attaches the layout to this view and returns null.
     */
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(2131495851, this);
        return null;
    }

    @Override
    public void setUnreadNumber(int unreadNumber) {
        //无特殊处理
    }

    @Override
    public int getUnreadNumberCnt() {
        //无特殊处理
        return 0;
    }
    public void bindView() {
        mContentTv = (TextView)findViewById(2131304241);
        dividerView = findViewById(2131304231);
        bottomLineView = findViewById(2131304959);
    }

    @Override
    public void setTabSelected(boolean selected) {
        // 选中
        if (selected) {
            mContentTv.setTextColor(getTextColor());
            dividerView.setBackgroundColor(getContext().getResources().getColor(2131101308));
            dividerView.setVisibility(View.VISIBLE);
        }
        // 非选中
        else {
            mContentTv.setTextColor(getTextColor());
            dividerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setImage(int mImageResId) {
        //无特殊处理
    }

    public void setTitle(String mTabName) {
        mContentTv.setText(mTabName);
    }

    public void initView() {

    }

    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden line takes no space.
     */
    public void setBottomLineVisible(boolean visible) {
        if(visible) {
            bottomLineView.setVisibility(VISIBLE);
        } else {
            bottomLineView.setVisibility(GONE);
        }
    }

    /**
     * Subclasses override this to change the title color that setTabSelected applies.
     */
    protected int getTextColor() {
        return ResourceUtil.getColor(2131099883);
    }
}
