package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

/**
 * List row with a title and a divider. By default the divider is shown and indented.
 */
public class GroupRecommendItemView extends RelativeLayout {

    private TextView mTitleTv;
    private View dividerView = null;

    public GroupRecommendItemView(Context paramContext) {
        super(paramContext);
        initLayout(LayoutInflater.from(paramContext));
        bindView();
        initData(paramContext, null);
        initView();
    }

    public void bindView() {
        this.mTitleTv = ((TextView) findViewById(2131304482));
        this.dividerView = findViewById(2131304507);
    }

    /**
     * A hidden divider uses INVISIBLE, not GONE, so it keeps its space and the row height does not
     * change.
     */
    public void setDividerVisible(boolean paramBoolean) {
        if (paramBoolean) {
            this.dividerView.setVisibility(View.VISIBLE);
            return;
        }
        this.dividerView.setVisibility(View.INVISIBLE);
    }

    public void initData(Context paramContext, AttributeSet paramAttributeSet) {
    }

    public View initLayout(LayoutInflater paramLayoutInflater) {
        paramLayoutInflater.inflate(2131494553, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView() {
        setDividerVisible(true);
        setTitleDividerWide(false);
    }

    public void setTitle(CharSequence paramCharSequence) {
        this.mTitleTv.setText(paramCharSequence);
    }

    /**
     * Edits the divider's existing layout params in place. Wide means left margin 0; otherwise the
     * margin comes from a dimension resource. The cast assumes the parent supplies margin params.
     */
    public void setTitleDividerWide(boolean paramBoolean) {
        if (this.dividerView == null) {
            return;
        }

        MarginLayoutParams localLayoutParams = (MarginLayoutParams) this.dividerView.getLayoutParams();
        if (paramBoolean) {
            localLayoutParams.leftMargin = 0;
            return;
        }
        localLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131166341);
    }
}
