/*
 * Banner that inflates its own layout into itself and keeps the icon, text and inner container
 * views for its setters. Each setter does nothing when its view was not found, including when
 * inflation threw and init only logged the error.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.Logger;

public class VoipTopBanner extends LinearLayout {

    /**
     * Public view id that is looked up inside the inflated layout to find the clickable container.
     */
    public static final int containerId = 0x7F092317;
    private ImageView mIconView;
    private TextView mTextView;
    private LinearLayout container;

    public VoipTopBanner(Context context) {
        super(context);
        init(context);
    }

    public VoipTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoipTopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.ah0, this);
            mIconView = (ImageView) view.findViewById(R.id.ch4);
            mTextView = (TextView) view.findViewById(R.id.ch5);
            container = (LinearLayout) view.findViewById(containerId);
        }
        catch (Exception e) {
            Logger.log("VoipTopBanner", "init err: ", e);
        }
    }

    public void setIcon(int id) {
        if (mIconView != null) {
            mIconView.setImageResource(id);
        }
    }

    /**
     * Clicks go to the inner container instead of the banner itself; if the container was not
     * found, the listener is silently dropped.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (container != null) {
            container.setOnClickListener(listener);
        }
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

}
