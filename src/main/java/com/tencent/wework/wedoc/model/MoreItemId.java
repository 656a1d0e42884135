/*
 * Integer ids for the items of a more menu, with NULL as 0 for no item. The values run from 1 to
 * 9, then jump to 16, 17 and 18.
 */
package com.tencent.wework.wedoc.model;

import android.support.annotation.Keep;

@Keep
public final class MoreItemId {
	/**
	 * Singleton instance; the constructor is private and the class holds only constants.
	 */
	public static final MoreItemId INSTANCE = new MoreItemId();

	private MoreItemId() {
	}

	//空.
	public static final int NULL = 0;
	public static final int FORWARD = 1;             // 转发.
	public static final int GAIN_LINK = 2;           // 获取链接.
	public static final int FAVORITE = 3;            // 收藏文档.
	public static final int CANCEL_FAVORITE = 4;     // 取消收藏.
	public static final int SHARE_WECAHT = 5;        // 分享微信.
	public static final int PERMISSION = 6;          // 权限.
	public static final int DELETE = 7;              // 删除
	public static final int REMOVE = 8;              // 移除.
	public static final int CLEARCOOKIE = 9;         // 清空cookie.
	public static final int MINIMIZE = 16;           //最小化doc编辑器.
	public static final int READ_CONFIRM = 17;           //阅读后确认按钮.
	public static final int DOC_SAVE_TO_QYDISK = 18;    //文档存在企业网盘
}
