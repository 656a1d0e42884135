/*
 * A selectable row that inflates a title, a content line and a check icon into itself. The
 * selection state lives on the check icon rather than on the row, so the overridden isSelected and
 * setSelected read and write the icon. The text setters skip empty input, which leaves the
 * previous text in place.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.StringUtil;

public class CommonCheckItemView extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private ImageView checkIcon;

    public CommonCheckItemView(Context context) {
        // Only a Context constructor exists, so this row is built in code; XML inflation needs a
        // constructor that takes an AttributeSet.
        super(context);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_item_layout, this, true);
        titleView = (TextView) findViewById(2131304531);
        contentView = (TextView) findViewById(2131298177);
        checkIcon = (ImageView) findViewById(2131297676);
    }

    @Override
    public boolean isSelected() {
        // Reports the check icon's selected state, not the row's.
        return checkIcon.isSelected();
    }

    public void setContent(String content) {
        // An empty value returns early, so an empty string cannot clear text shown earlier.
        if(StringUtil.isEmpty(content)) {
            return;
        }
        contentView.setText(content);
    }

    @Override
    public void setSelected(boolean selected) {
        checkIcon.setSelected(selected);
    }

    public void setTitle(String title) {
        // An empty title is skipped in the same way and keeps the old title.
        if(StringUtil.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }
}
