/*
 * A selectable row with a left label, a right value text and an arrow icon. Taps on the right text
 * and on the root view are reported to a SelectListener, which is read at click time. Clicks made
 * while no listener is set are ignored.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;

public class CustomerServiceSelectCustomerView extends RelativeLayout{

    private TextView mLeftText;
    private TextView mRightText;
    private ImageView arrowIcon;
    private View mRootView;
    private SelectListener listener;

    public CustomerServiceSelectCustomerView(Context context) {
        super(context);
        initUI();
    }

    public CustomerServiceSelectCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(2131494013, this, true);
        mRootView = findViewById(2131303211);
        mLeftText = findViewById(2131300928);
        mRightText = findViewById(2131303176);
        arrowIcon = findViewById(2131296894);

        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRightTextClick();
                }
            }
        });
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRootClick();
                }
            }
        });
    }

    public void setArrowVisible(boolean ifShow){
        // INVISIBLE rather than GONE keeps the arrow's space, so the right text does not move when
        // the arrow is hidden.
        arrowIcon.setVisibility(ifShow ? VISIBLE : INVISIBLE);
    }

    public void setLeftText(String text) {
        // Null or empty text is ignored, so the label keeps whatever it showed before.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        mLeftText.setText(text);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * No empty check here, unlike setLeftText: passing an empty string clears the value, and any
     * hint set through setRightTextHint then shows instead.
     */
    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextColor(int color){
        mRightText.setTextColor(color);
    }

    public void setRightTextHint(String text) {
        mRightText.setHint(text);
    }

    public interface SelectListener {
        void onRightTextClick();
        void onRootClick();
    }
}
