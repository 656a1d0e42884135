/*
 * Displays a title beside a vertical list of text rows, each with a check image on its right.
 * Checked states are recorded in a map keyed by row text, and getSelectedMap returns that live
 * map. setDescList rebuilds the rows and clears the map, each real row starts checked, and tapping
 * a check image toggles it and stores the new state. Rows with equal text share one map entry.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CommonOneTitleMultiDescCheckView extends LinearLayout {

    private LinearLayout descContainer;

    private TextView titleView;

    /**
     * Returned directly by getSelectedMap, so callers see later toggles and the clear at each
     * setDescList.
     */
    private Map<String, Boolean> selectedStates;

    public CommonOneTitleMultiDescCheckView(Context context) {
        super(context);
        initUI();
    }

    /**
     * This constructor also calls initUI, so the views and selectedStates are set on this
     * path.
     */
    public CommonOneTitleMultiDescCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Both constructors run this, so the views and the map exist before any setter is called.
     */
    private void initUI(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_one_title_multitext_check_view,this,true);
        titleView = (TextView) findViewById(R.id.tv_left);
        descContainer = (LinearLayout) findViewById(R.id.ll_right);

        selectedStates = new HashMap<>();
    }
    
    public Map<String, Boolean> getSelectedMap() {
        return selectedStates;
    }

    public void setTitle(String title){
        if (StringUtil.isNullOrEmpty(title)){
            return;
        }
        titleView.setText(title);
    }

    public void setTitleTextColor(int color){
        titleView.setTextColor(color);
    }

    /**
     * A null or empty list shows one placeholder row in the no-data color and leaves the map
     * empty; empty strings are skipped without a row or a map entry.
     */
    public void setDescList(ArrayList<String> descList, int textColor) {
        descContainer.removeAllViews();
        selectedStates.clear();
        if (descList == null || descList.size() <= 0) {
            addDescRow(ResourceUtil.getString(R.string.common_user_empty_info), ResourceUtil.getColor(R.color.common_perfect_user_info_no_data), descContainer);
            return;
        }
        int index = 0;
        for (String desc : descList) {
            if (TextUtils.isEmpty(desc)) {
                continue;
            }
            ViewGroup descView = addDescRow(desc, textColor, descContainer);
            selectedStates.put(desc, true);
            // index counts only the rows added but is compared with the full list size; with no
            // empty entries, every row except the last gets the bottom divider.
            if (index != descList.size() - 1) {
                descView.setBackground(ResourceUtil.getDrawable(R.drawable.common_selector_bg_bottom_divider));
            }
            index++;
        }
    }

    /**
     * Builds a 46dp row with 16sp text on the left and an 18dp check image on the right, appends
     * it to container and returns it; the placeholder row gets a working check image too.
     */
    private ViewGroup addDescRow(String desc, int textColor, LinearLayout container) {
        RelativeLayout descRowView = new RelativeLayout(getContext());
        LinearLayoutCompat.LayoutParams descRowLP = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(46));
        descRowView.setLayoutParams(descRowLP);

        // 描述文字
        ConfigurableTextView descTv = new ConfigurableTextView(getContext());
        RelativeLayout.LayoutParams descTvLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descTvLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        descTvLP.addRule(RelativeLayout.CENTER_VERTICAL);
        descTv.setText(desc);
        descTv.setTextColor(textColor);
        descTv.setTextSize(16);
        descRowView.addView(descTv, descTvLP);

        // 勾选框
        ImageView checkIv = new ImageView(getContext());
        RelativeLayout.LayoutParams checkLP = new RelativeLayout.LayoutParams(
                ResourceUtil.dip2px(18), ResourceUtil.dip2px(18));
        checkLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkLP.addRule(RelativeLayout.CENTER_VERTICAL);

        checkIv.setBackground(ResourceUtil.getDrawable(2131231774));
        descRowView.addView(checkIv, checkLP);

        //点击选中或者反选标识
        checkIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, then stores the new state under this row's text.
                checkIv.setSelected(!checkIv.isSelected());
                selectedStates.put(desc, checkIv.isSelected());
            }
        });

        // Starts checked, matching the true that setDescList puts in the map.
        checkIv.setSelected(true);

        container.addView(descRowView);
        return descRowView;
    }
}
