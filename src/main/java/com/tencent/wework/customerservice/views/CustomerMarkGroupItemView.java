/*
 * A group row made of a name, a tag container, and optional arrow and divider views whose
 * visibility callers switch between VISIBLE and GONE. The constructor inflates the layout, binds
 * the child views, then runs two empty hooks. bindView must come after initLayout because
 * findViewById only finds children that have already been inflated.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomerMarkGroupItemView extends RelativeLayout {
    View topDivider;
    View bottomDivider;
    TextView groupNameView;
    TextViewsAutoNewLineGroup tagList;
    View arrowIcon;

    public CustomerMarkGroupItemView(Context context) {
        super(context);

        initLayout(LayoutInflater.from(context));
        bindView();
        // Passes null attrs because only the one-argument constructor exists here.
        initData(context, null);
        initView();
    }

    public void bindView() {
        topDivider = findViewById(2131304658);
        bottomDivider = findViewById(2131297208);
        groupNameView = (TextView) findViewById(2131298254);
        tagList = (TextViewsAutoNewLineGroup) findViewById(2131298417);
        arrowIcon = findViewById(2131296904);
    }

    /**
     * Returns the bound tag container so callers can fill it directly.
     */
    public TextViewsAutoNewLineGroup getTagList() {
        return tagList;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        // inflate(int, ViewGroup) with a non-null root attaches the layout to this view; the
        // constructor ignores the null return.
        inflater.inflate(2131493967, this);
        return null;
    }

    public void initView() {
    }

    public void setArrawIconVisibile(boolean display) {
        arrowIcon.setVisibility(display ? VISIBLE : GONE);
    }

    public void setBottomDividerVisible(boolean bottomDividerVisible) {
        bottomDivider.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    public void setGroupName(CharSequence groupName) {
        this.groupNameView.setText(groupName);
    }

    public void setTopDividerVisible(boolean isTopDivider) {
        topDivider.setVisibility(isTopDivider ? VISIBLE : GONE);
    }
}
