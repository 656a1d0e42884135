/*
 * Card view for an RTX SMS message, with a title that can carry a left icon, the message body, a
 * one-line description that is hidden when empty, and an optional button. The button is shown and
 * wired only while a ButtonListener is set, and its clicks are forwarded to that listener.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListRtxSmsContentView extends BaseRelativeLayout implements View.OnClickListener {
    private ButtonListener buttonListener;
    private TextView buttonView;
    private TextView descriptionView;
    private TextView mContentView;
    private TextView mTitleView;

    public MessageListRtxSmsContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTitleView = (TextView) findViewById(R.id.b2u);
        this.mContentView = (TextView) findViewById(R.id.b2s);
        this.descriptionView = (TextView) findViewById(R.id.b2t);
        this.buttonView = (TextView) findViewById(R.id.b2r);
    }

    /**
     * Inflates into this view and returns the result.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ip, this);
    }

    @Override
    public void initView() {
        super.initView();
        // 15 dp, converted to pixels for the current screen, pads the left, top and right; the
        // bottom gets no padding.
        int padding = ResourceUtil.dip2px(15.0f);
        setBackgroundResource(R.drawable.i5);
        setPadding(padding, padding, padding, 0);
        this.descriptionView.setMaxLines(1);
        this.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b2r && this.buttonListener != null) {
            this.buttonListener.onButtonClick(view);
        }
    }

    public void setButtonListener(ButtonListener buttonListener) {
        // A non-null listener makes the button visible and routes its clicks through onClick; null
        // hides the button and removes its click handler.
        boolean isNoneNull = false;
        this.buttonListener = buttonListener;
        if (this.buttonListener != null) {
            isNoneNull = true;
        }
        this.buttonView.setOnClickListener(isNoneNull ? this : null);
        ViewUtils.setVisible(this.buttonView, isNoneNull);
    }

    public void setContent(CharSequence content) {
        this.mContentView.setText(content);
    }

    public void setDescription(CharSequence description) {
        // The text is written only when ViewUtils.setVisible, given whether the description is
        // non-empty, returns true; otherwise the previous text stays in the view.
        if (ViewUtils.setVisible(this.descriptionView, !TextUtils.isEmpty(description))) {
            this.descriptionView.setText(description);
        }
    }

    public void setTitle(CharSequence title) {
        this.mTitleView.setText(title);
    }

    public void setTitlePrefixIcon(int resId) {
        // A resId of 0 clears the left drawable; the other three sides are always cleared.
        this.mTitleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Callback for the card's button, registered through setButtonListener.
     */
    public interface ButtonListener {
        void onButtonClick(View view);
    }
}
