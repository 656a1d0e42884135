/*
 * Shows a title and an optional action text; tapping the action calls a SelectionCallback. The
 * click handler is attached only when setCallback gets a non-null callback, and setText decides
 * whether the action is visible.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class CustomDynamicExpressionSelectionIndicatorView extends RelativeLayout implements View.OnClickListener
{
    private static final String TAG = "CustomDynamicExpressionSelectionIndicatorView";
    private TextView actionText;
    private SelectionCallback callback;
    private TextView mTextView;

    public CustomDynamicExpressionSelectionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        mTextView = (TextView) findViewById(2131298395);
        actionText = (TextView) findViewById(2131298394);
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dynamic_expression_selection_indicator, this);
    }

    public void initView() {}

    public void onClick(View clickView) {
        if (clickView.getId() == 2131298394 &&
                callback != null) {
            callback.onIndicatorClicked();
        }
    }

    public void setCallback(SelectionCallback cb) {
        callback = cb;
        // Once attached, the handler stays even if a later call passes null; onClick then finds no
        // callback and does nothing.
        if (callback != null) {
            actionText.setOnClickListener(this);
        }
    }

    public void setText(String title, String actionTitle, boolean isNeedAction) {
        mTextView.setText(title);
        actionText.setText(actionTitle);
        ViewUtils.setVisibleOrInvisible(actionText, isNeedAction);
    }

    public interface SelectionCallback {
        public abstract void onIndicatorClicked();
    }
}
