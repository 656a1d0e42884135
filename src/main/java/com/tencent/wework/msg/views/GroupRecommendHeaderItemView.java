/*
 * Displays a single title row for use as a list header. It inflates its layout and gives itself
 * AbsListView layout parameters so it can be handed to a list directly. The constructor runs
 * initLayout before bindView, because the title view exists only once the layout is inflated.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GroupRecommendHeaderItemView extends RelativeLayout {

    private TextView mTitleTv;

    public GroupRecommendHeaderItemView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        this.mTitleTv = ((TextView) findViewById(2131304482));
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131494552, this);
        // AbsListView.LayoutParams are the type list views use for their item views; wrap_content
        // on both axes leaves sizing to the list.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Returns null rather than the inflated view; the constructor ignores the result.
        return null;
    }

    public void initView() {
    }

    public void setTitle(CharSequence title) {
        this.mTitleTv.setText(title);
    }
}
