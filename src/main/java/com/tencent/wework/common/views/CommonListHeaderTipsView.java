/*
 * A tips banner shown at the top of a list: each constructor inflates a fixed layout into this
 * view and then looks up an icon, a text and two container children, of which only the text can be
 * changed from outside, through setText.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

/**
 * @desc 列表顶部提示框
 */
public class CommonListHeaderTipsView extends RelativeLayout {

    public CommonListHeaderTipsView(Context context) {
        this(context, null);
    }

    public CommonListHeaderTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131493826, this);

        bindView();
    }


    /**
     * Must run after the inflate, because the lookups only find children once the layout has been
     * added to this view.
     */
    private void bindView() {
        tipsIcon = (ImageView) findViewById(R.id.akx);
        tipsText = (TextView) findViewById(R.id.al2);
        tipsContainer = (LinearLayout) findViewById(R.id.aka);
        tipsLayout = (RelativeLayout) findViewById(R.id.ak3);
    }


    public void setText(String text) {
        tipsText.setText(text);
    }


    private RelativeLayout tipsLayout = null;
    private LinearLayout tipsContainer = null;
    private ImageView tipsIcon = null;
    private TextView tipsText = null;
}
