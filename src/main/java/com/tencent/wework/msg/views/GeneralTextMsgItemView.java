/*
 * Binds one text line and two text buttons, each with its own divider, by overriding the bindView
 * and initLayout hooks of BaseRelativeLayout. A button's divider is shown only while that button
 * has text, so an unlabeled button loses its separator. The setters and listener methods use the
 * bound fields directly, so they must run after bindView has filled them.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StringUtil;

public class GeneralTextMsgItemView extends BaseRelativeLayout {

    private TextView text2View;
    private TextView button1View;
    private TextView button2View;
    private View button1Divider;
    private View button2Divider;


    public GeneralTextMsgItemView(Context context) {
        super(context);
    }

    public GeneralTextMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView() {
        // The base class binds its own views first; the ids below are then looked up in the layout
        // attached by initLayout.
        super.bindView();
        this.text2View = ((TextView) findViewById(2131304355));
        this.button1View = ((TextView) findViewById(2131297384));
        this.button2View = ((TextView) findViewById(2131297386));
        this.button1Divider = findViewById(2131297385);
        this.button2Divider = findViewById(2131297387);
    }

    public View initLayout(LayoutInflater inflater) {
        // Attaches the layout to this view using an inflater built from the view's context; the
        // inflater argument is not used.
        return LayoutInflater.from(getContext()).inflate(2131494522, this);
    }

    public void setButton1ClickListener(View.OnClickListener listener) {
        // Requires bindView to have found the button, or the call throws NullPointerException.
        this.button1View.setOnClickListener(listener);
    }

    /**
     * The text is always set. The divider is VISIBLE for non-empty text and GONE for empty
     * text.
     */
    public void setButton1Text(CharSequence text) {
        this.button1View.setText(text);
        if (!StringUtil.isEmpty(text)) {
            this.button1Divider.setVisibility(View.VISIBLE);
            return;
        }
        this.button1Divider.setVisibility(View.GONE);
    }

    public void setButton2ClickListener(View.OnClickListener listener) {
        this.button2View.setOnClickListener(listener);
    }

    /**
     * Same rule as setButton1Text: the text is always set, and empty text hides the second divider
     * with GONE.
     */
    public void setButton2Text(CharSequence text) {
        this.button2View.setText(text);
        if (!StringUtil.isEmpty(text)) {
            this.button2Divider.setVisibility(View.VISIBLE);
            return;
        }
        this.button2Divider.setVisibility(View.GONE);
    }

    public void setText2(CharSequence text) {
        this.text2View.setText(text);
    }

}
