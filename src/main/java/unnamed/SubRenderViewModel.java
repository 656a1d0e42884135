package unnamed;

import android.view.View;

import com.tencent.wework.multitalk.viewmodel.recycle.LayoutStyle;

/**
 * The call screen's small render area (the members' videos beside the main one): it keeps the
 * style its screen lays it out in and lays its view out again on request.
 */
public class SubRenderViewModel implements Bindable<View> {

    private LayoutStyle mLayoutStyle = LayoutStyle.LINEAR_H;
    private View mView;

    @Override
    public void bindView(View view) {
        mView = view;
        refreshLayout();
    }

    public void setLayoutStyle(LayoutStyle style) {
        if (style != null && style != mLayoutStyle) {
            mLayoutStyle = style;
            refreshLayout();
        }
    }

    public void refreshLayout() {
        if (mView != null) {
            mView.requestLayout();
        }
    }
}
