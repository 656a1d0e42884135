/*
 * A row with a text and a more button; clicks on the button are passed to an OperationCallback if
 * one is set. The constructor inflates the layout before binding, because bindView looks up
 * children of the inflated content.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

public class CustomDynamicExpressionMoreView extends RelativeLayout implements View.OnClickListener
{
    private static final String TAG = "CustomDynamicExpressionMoreView";
    private Button moreButton;
    private OperationCallback operationCallback;
    private TextView mTextView;

    public CustomDynamicExpressionMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        initData(context, attrs);
        bindView();
        initView();
    }

    public void bindView() {
        mTextView = (TextView) findViewById(2131298396);
        moreButton = (Button) findViewById(2131298398);
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dynamic_expression_more, this);
    }

    public void initView() {
        moreButton.setOnClickListener(this);
    }

    public void onClick(View clickView) {
        // Needs both the matching id and a set callback; with no callback the click does nothing.
        if (clickView.getId() == 2131298398 &&
                operationCallback != null) {
            operationCallback.onMoreClicked();
        }
    }

    public void setOperationCallback(OperationCallback callback) {
        operationCallback = callback;
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public interface OperationCallback {
        /**
         * Fired once per click on the more button.
         */
        public abstract void onMoreClicked();

        /** The view was shown or hidden; height is its height. */
        default void onMoreViewChanged(boolean visible, int height) {
        }
    }
}
