/*
 * Wraps ScreenshotHelper: create sizes a helper to the screen's width and height, setCallback
 * attaches a callback, and releaseScreenshot calls onDestroy once the helper is no longer needed.
 * Share names two share targets.
 */
package com.tencent.wework.common.utils;

import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.ScreenshotHelper;

/**
 * 该类负责屏幕截图功能
 */
public class ScreenshotUtil {
	
	public static void setCallback(ScreenshotHelper helper, ScreenshotHelper.Callback callback) {
		helper.setCallback(callback);
	}

	public static ScreenshotHelper create(Context context) {
		int width = ResourceUtil.getScreenWidth();
		int height = ResourceUtil.getScreenHeight();
		ScreenshotHelper screenshotHelper = new ScreenshotHelper(context, width, height);
		return screenshotHelper;
	}
	
	public static void releaseScreenshot(ScreenshotHelper screenshoter) {
		screenshoter.onDestroy();
	}
	
	public enum Share {
		WX, WeWork
	}
}
