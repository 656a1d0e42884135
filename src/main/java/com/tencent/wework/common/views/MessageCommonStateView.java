package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class MessageCommonStateView extends RelativeLayout {
    private TextView stateTextView = null;
    private ProgressBar progressBar = null;

    private CommonState state = CommonState.COMMON_STATE_INIT;

    public enum CommonState {
        COMMON_STATE_INIT(0),
        COMMON_STATE_SEND_OK(1),
        COMMON_STATE_SENDING(2),
        COMMON_STATE_SEND_FAILED(3),
        COMMON_STATE_LOADING(4);

        private int mIndex = 0;

        private CommonState(int index) {
            mIndex = 0;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    public MessageCommonStateView(Context context) {
        this(context, null);
    }

    public MessageCommonStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initData(context, attributeSet);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    private void updateStateViews() {
        switch (state) {
            case COMMON_STATE_SEND_FAILED:
                ViewUtils.hide(progressBar);
                ViewUtils.show(stateTextView);

                stateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b03, 0, 0, 0);
                break;
            case COMMON_STATE_SENDING:
                ViewUtils.hide(stateTextView);
                ViewUtils.show(progressBar);
                break;
            case COMMON_STATE_LOADING:
                ViewUtils.hide(progressBar);
                ViewUtils.show(stateTextView);

                stateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b02, 0, 0, 0);
                break;
            default:
                stateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ViewUtils.hide(stateTextView);
                ViewUtils.hide(progressBar);
                break;
        }
    }

    public void bindView() {
        stateTextView = (TextView) findViewById(R.id.d9o);
        progressBar = (ProgressBar) findViewById(R.id.d9n);
    }

    public CommonState getState() {
        return state;
    }

    public void initData(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.messageCommonStateViewAttrs);

            for (int i = 0, indexCount = typedArray.getIndexCount(); i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == 0) {
                    switch (typedArray.getInt(attr, -1)) {
                        case 0:
                            state = CommonState.COMMON_STATE_SEND_OK;
                            break;
                        case 1:
                            state = CommonState.COMMON_STATE_SENDING;
                            break;
                        case 2:
                            state = CommonState.COMMON_STATE_SEND_FAILED;
                            break;
                        default:
                            state = CommonState.COMMON_STATE_INIT;
                            break;
                    }
                }
            }

            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.a5m, this);
    }

    public void initView() {
        updateStateViews();
    }

    public void setState(CommonState state) {
        this.state = state;

        updateStateViews();
    }

}
