/*
 * Shows a title beside a vertical list of read-only text rows. A long press on a row opens a
 * one-entry menu that copies the row's text to the clipboard.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CommonOneTitleMultiDescView extends LinearLayout {

    private LinearLayout descContainer;

    private TextView titleView;

    public CommonOneTitleMultiDescView(Context context) {
        super(context);
        initUI();
    }

    /**
     * This constructor also calls initUI, so titleView and descContainer are set on this path.
     */
    public CommonOneTitleMultiDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI(){
        LayoutInflater.from(getContext()).inflate(2131493858,this,true);
        titleView = (TextView) findViewById(R.id.tv_left);
        descContainer = (LinearLayout) findViewById(R.id.ll_right);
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
     * A null or empty list shows one placeholder row in the no-data color with no long-press menu;
     * empty strings are skipped.
     */
    public void setDescList(ArrayList<String> descList,int textColor){
        descContainer.removeAllViews();
        if (descList == null || descList.size() <= 0) {
            addDescView(ResourceUtil.getString(R.string.common_user_empty_info), ResourceUtil.getColor(R.color.common_perfect_user_info_no_data),descContainer);
            return;
        }
        int index = 0;
        for (String desc : descList) {
            if (TextUtils.isEmpty(desc)) {
                continue;
            }
            // Final so the long-press listener can read this row's current text.
            final TextView descView = addDescView(desc, textColor, descContainer);
            // index counts only the rows added but is compared with the full list size; with no
            // empty entries, every row except the last gets the bottom divider.
            if (index != descList.size() - 1) {
                descView.setBackground(ResourceUtil.getDrawable(R.drawable.common_selector_bg_bottom_divider));
            }
            descView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<CharSequence> menuList = new ArrayList<>();
                    menuList.add(ResourceUtil.getString(R.string.menu_copy));

                    DialogUtil.showListDialog(v.getContext(), null,
                            menuList,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Index 0 is the menu's only entry, the copy item.
                                    if (which == 0){
                                        // Copies the text the view holds at the time of the tap,
                                        // under the clip label "phone_number".
                                        ResourceUtil.copyToClipboard("phone_number", descView.getText().toString());
                                    }
                                }
                            });
                    return true;
                }
            });
            index++;
        }
    }

    /**
     * Each row is 45dp tall and full width, with 16sp text aligned left and centered vertically.
     */
    private TextView addDescView(String desc, int textColor, LinearLayout container) {

        LayoutParams descRowLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // 描述文字
        ConfigurableTextView descTv = new ConfigurableTextView(getContext());
        descTv.setText(desc);
        descTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        descTv.setTextColor(textColor);
        descTv.setTextSize(16);
        descTv.setHeight(ResourceUtil.dip2px(45));

        container.addView(descTv,descRowLP);
        return descTv;
    }
}
