/*
 * A list whose height fits all of its rows, so it never scrolls. The row height comes from
 * measuring the first row once.
 */
package com.tencent.wework.common.views.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;

import com.tencent.wework.common.views.SuperListView;

public class DropdownListView extends SuperListView {

	public DropdownListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int itemHeight = 0;
        final ListAdapter adapter = getAdapter();
        // only the first item is measured; all rows are assumed to share its height
        for (int i = 0; (i < adapter.getCount()) && (i < 1); i++) {
            final View listItem = adapter.getView(i, null, this);
			// Only a DropdownItemView first row is measured; any other row type leaves itemHeight
			// at 0.
			if (listItem instanceof DropdownItemView) {
				listItem.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
				itemHeight = listItem.getMeasuredHeight()
						+ getDividerHeight();
			}
        }

        // The height is count × (row + divider) minus one divider, since there is none after the
        // last row. For example, 3 rows of 48 px with 1 px dividers give 3 × 49 − 1 = 146 px,
        // forced with EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                itemHeight * adapter.getCount() - getDividerHeight(),
                MeasureSpec.EXACTLY));
	}

}
