/*
 * Overlay holding Marker items that forwards taps to the tapped item and redraws after each add,
 * remove or clear.
 */
package com.tencent.tencentmap.streetviewsdk;

import com.tencent.tencentmap.streetviewsdk.overlay.ItemizedOverlay;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

public class MarkerOverlay extends ItemizedOverlay{

	@Override
	public int size() {
		return 0;
	}

	@Override
	public ItemModel getItem(int index) {
		return null;
	}

	@Override
	public void onTap(int index, float x, float y) {
		// The index selects from mItemList, not through getItem.
		mItemList.get(index).onClick(x,y);
	}
	
	/**
	 * 移除所有覆盖物
	 */
	public void removeAll() {
		clear();
		reDrawItem();
	}
	
	public void removeMarker(Marker marker) {
		remove(marker);
		reDrawItem();
	}

	public void addMarker(Marker marker) {
		add(marker);
		reDrawItem();
	}

}
