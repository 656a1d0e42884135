package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class LoadFailRetryView extends FrameLayout {

    public LoadFailRetryView(Context context) {
        super(context);

        init();
    }

    public LoadFailRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LoadFailRetryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.load_fail_retry_view_layout, this);
    }
}
