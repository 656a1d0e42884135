/*
 * Pull-to-refresh layout whose refresh indicator is a WWLoadingView sized from a dimension
 * resource; the attrs passed to createRefreshView are not used.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;

public class WWPullRefreshLayout extends QMUIPullRefreshLayout {
    public WWPullRefreshLayout(Context context) {
        super(context);
    }

    public WWPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createRefreshView(AttributeSet attrs) {
        return new WWLoadingView(getContext(), getResources().getDimensionPixelSize(2131166428));
    }
}
