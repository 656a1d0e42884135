/*
 * A header for selection lists with a main text and a confirm control. It fits into
 * BaseRelativeLayout by overriding the bindView, initLayout and initView hooks, and each override
 * calls super first. A click on the confirm control calls Callback3.onHeaderClick when a callback
 * has been set.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.R;

/**
 * @desc 选择列表头部视图
 */
public class CommonSelectListHeaderView extends BaseRelativeLayout implements OnClickListener {

    public CommonSelectListHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        mainTextView = (TextView) findViewById(R.id.b_2);
        confirmView = findViewById(R.id.b_3);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        View itemView = inflater.inflate(2131493869, this);
        return itemView;
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundResource(2131100834);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the confirm view has this listener, so any other id falls through and does
            // nothing.
            case R.id.b_3: {
                if (null != callback) {
                    callback.onHeaderClick();
                }
            }
            break;
        }
    }

    public void setCallback(Callback3 cb) {
        this.callback = cb;
    }

    public void setMainText(CharSequence txt) {
        mainTextView.setText(txt);
    }

    private TextView mainTextView;
    private View confirmView;

    private Callback3 callback = null;

    public interface Callback3 {
        void onHeaderClick();
    }
}
