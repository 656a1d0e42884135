/*
 * A square grid cell for built-in backgrounds: the one-argument constructor inflates the item
 * layout into this RelativeLayout, while the attribute constructor adds no children, and measuring
 * reuses the width spec for height.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

public class BuildInBgGridItemView extends RelativeLayout {

	public BuildInBgGridItemView(Context context) {
		super(context);
        LayoutInflater.from(context).inflate(R.layout.message_bg_buildin_grid_item_layout, this);
	}
	
	public BuildInBgGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// Uses the width spec for both dimensions so the item stays square.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
