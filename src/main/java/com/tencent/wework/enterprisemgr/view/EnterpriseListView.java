/*
 * List view whose height spec is replaced by a very large AT_MOST bound, so it can measure as tall
 * as its content instead of the parent's limit.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.SuperListView;

public class EnterpriseListView extends SuperListView {

    public EnterpriseListView(Context context) {
        this(context, null);
    }

    public EnterpriseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec. The width spec passes
        // through unchanged.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST
                )
        );
    }
}
