/*
 * One row of an event alert list: it inflates its layout, binds an event's title and time text,
 * and shows the location only when it is not blank. bindData does nothing for a null event. The
 * top divider is hidden when the flag is true, which CalEventAlertView passes for the first row.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StringUtil;
import unnamed.CalEvent;

public class CalEventAlertItemView extends BaseRelativeLayout {
	private TextView titleView;
	private TextView timeTv;
	private TextView locationView;
	private View topDivider;
	public CalEventAlertItemView(Context context) {
		super(context);
	}

	public void bindData(CalEvent event, boolean topDividerVisiable) {
		if (event == null) {
            return;
        }
		
		if (topDividerVisiable) {
			topDivider.setVisibility(View.GONE);
		} else {
			topDivider.setVisibility(View.VISIBLE);
		}
		
		titleView.setText(event.getTitle());
		timeTv.setText(event.getTimeText());
		
		String location = event.getLocation();
		// Blank locations hide their text view; other locations are shown with surrounding
		// whitespace trimmed.
		if (StringUtil.isBlank(location)) {
			locationView.setVisibility(View.GONE);
		} else {
			locationView.setVisibility(View.VISIBLE);
			locationView.setText(location.trim());
		}
	}
	
	@Override
	public View initLayout(LayoutInflater inflater) {
		View view = inflater.inflate(2131493649, this, true);
		titleView = (TextView) view.findViewById(2131304088);
		timeTv = (TextView) view.findViewById(2131304445);
		locationView = (TextView) view.findViewById(2131301086);
        topDivider = view.findViewById(2131304612);
		return view;
	}

}
