/*
 * Reuses CustomerDetailMarkView's mark card with its own layout and no license row, and adds a
 * title and value pair set through setTitleAndValue.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;

public class CustomerHistoryMarkView extends CustomerDetailMarkView {
    public CustomerHistoryMarkView(Context context) {
        super(context);
        // super(context) inflates nothing, so this layout must supply every id that setMarkInfo
        // looks up.
        LayoutInflater.from(getContext()).inflate(2131493974, this, true);
    }

    @Override
    public void setMarkInfo(String title, ArrayList<String> tags, String phoneNumber, String weixinNumber, String licenseNumber, boolean needBottomMargin) {
        // Always passes an empty license, which keeps the license row hidden and, when there are
        // no tags, hides the top divider as well.
        super.setMarkInfo(title, tags, phoneNumber, weixinNumber, "", needBottomMargin);

        // Hides this header row's top divider after the parent binding has run.
        CommonItemView weixinHead = (CommonItemView)findViewById(2131301321);
        weixinHead.setTopDividerShown(false);

    }

    public void setTitleAndValue(String title, String value) {
        TextView tvTitle = (TextView) findViewById(2131304451);
        TextView tvValue = (TextView) findViewById(2131299823);

        tvTitle.setText(title);
        tvValue.setText(value);
    }
}
