/*
 * Header item for a selection list with a first line, a second line and a top-right action text,
 * each hidden when its text is empty. The setters need bindView to have run, since it looks up all
 * three views after the base bindView.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StringUtil;

public class CommonSelectListTitleItemView extends BaseRelativeLayout {
    private TextView firstLineView;

    private TextView secondLineView;

    private TextView topRightActionView;

    public CommonSelectListTitleItemView(Context context) {
        this(context, null);
    }
    
    public CommonSelectListTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base bindView is called first, then the three text views are looked up in the layout
     * from initLayout.
     */
    @Override
    public void bindView() {
        super.bindView();
        
        firstLineView = (TextView) findViewById(R.id.common_select_list_title_item_first_line);
        secondLineView = (TextView) findViewById(R.id.common_select_list_title_item_second_line);
        topRightActionView = (TextView) findViewById(R.id.common_select_list_title_top_right_action);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this as root attaches the layout and returns this view.
        return inflater.inflate(R.layout.common_select_list_title_item_layout, this);
    }
    
    /**
     * The text is set even when empty, and visibility then follows it: empty is GONE, otherwise
     * VISIBLE.
     */
    public void setFirstLineText(CharSequence text) {
        firstLineView.setText(text);
        if (StringUtil.isEmpty(text)) {
            firstLineView.setVisibility(GONE);
        } else {
            firstLineView.setVisibility(VISIBLE);
        }
    }
    
    public void setSecondLineText(CharSequence text) {
        secondLineView.setText(text);
        if (StringUtil.isEmpty(text)) {
            secondLineView.setVisibility(GONE);
        } else {
            secondLineView.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Follows the same empty-hides rule, so clearing the text also hides the clickable action.
     */
    public void setTopRightActionText(CharSequence text) {
        topRightActionView.setText(text);
        if (StringUtil.isEmpty(text)) {
            topRightActionView.setVisibility(GONE);
        } else {
            topRightActionView.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Replaces any earlier listener on the action view; a hidden view receives no clicks.
     */
    public void setTopRightOnClickListener(OnClickListener listener) {
        topRightActionView.setOnClickListener(listener);
    }
}
