/*
 * Inflates a two-line notice layout from every constructor, then exposes setText1 for its title
 * and setText2 for its subtitle.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.R;

public class CustomerServiceNotifyMsgView extends FrameLayout
{
    private TextView subtitleText;
    private TextView titleText;

    public CustomerServiceNotifyMsgView(Context context) {
        super(context);
        init();
    }

    public CustomerServiceNotifyMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerServiceNotifyMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.customerservice_notifymsg_layout, this);
        this.titleText = (TextView) findViewById(R.id.notify_msg_title);
        this.subtitleText = (TextView) findViewById(R.id.notify_msg_subtitle);
    }

    public void setText1(CharSequence text) {
        this.titleText.setText(text);
    }

    public void setText2(CharSequence text) {
        this.subtitleText.setText(text);
    }
}
