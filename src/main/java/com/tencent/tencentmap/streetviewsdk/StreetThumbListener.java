/*
 * Callback pair that receives either a downloaded street-view thumbnail or notice that it failed.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;

/**
 * 二次开发相关的接口
 *
 */
public interface StreetThumbListener {
	/**
	 * 获取缩略图成功
	 */
	void onGetThumb(Bitmap image);
	
	void onGetThumbFail();

}
