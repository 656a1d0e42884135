package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 *  页面的loading框 
 *
 */
public class CommonPageLoadingView extends FrameLayout {

    /**
     * constructor method
     * @param context context
     */
    public CommonPageLoadingView(Context context) {
        super(context);
        init();
    }

    /**
     * constructor method
     * @param context context
     * @param attrs attrset
     */
    public CommonPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * constructor method
     * @param context context
     * @param attrs attrset
     * @param defStyle defstyle
     */
    public CommonPageLoadingView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        // Inflated into this view itself; every constructor calls this once, so the loading
        // content is present however the view is built.
        LayoutInflater
        .from(getContext())
        .inflate(2131493859, this);
    }
}
