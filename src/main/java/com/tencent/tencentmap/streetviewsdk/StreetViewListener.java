package com.tencent.tencentmap.streetviewsdk;

import android.view.View;

import com.tencent.tencentmap.streetviewsdk.overlay.ItemizedOverlay;

/**
 * Package-private callbacks for handing back a view, supplying an overlay, and reporting data,
 * network, load and authorization outcomes.
 */
interface StreetViewListener {
	
	void onViewReturn(View view);
	
	ItemizedOverlay getOverlay();
	/**
	 * 数据错误
	 */
	public void onDataError();

	/**
	 * 网络错误
	 */
	void onNetError();
	
	/**
	 * 加载完成
	 */
	void onLoaded();
	
	/**
	 * 授权失败
	 */
	void onAuthFail();
	
}
