/*
 * Single row of AppControlBarPopMenu: it inflates its layout in the constructor, finds the title
 * view, and shows the text passed to setTitle.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

public class AppControlBarPopMenuItemView extends RelativeLayout {
    private TextView titleView;

    public AppControlBarPopMenuItemView(Context context) {
        super(context);

        // bindView must follow initLayout, or the title lookup finds nothing and setTitle then
        // fails.
        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        titleView = (TextView) findViewById(R.id.syliao_app_name);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_app_control_bar_pop_menu_item, this);
    }

    public void initView() {
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
