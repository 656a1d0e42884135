/*
 * A HorizontalScrollView that reports each scroll-position change to one optional listener,
 * passing itself along with the new and old offsets.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ListenScrollChangeHorizontalScrollView extends HorizontalScrollView {

    public ListenScrollChangeHorizontalScrollView(Context context) {
        super(context);
    }

    public ListenScrollChangeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenScrollChangeHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling finishes before the listener is
        // told; t and oldt are passed on as the vertical offsets.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
