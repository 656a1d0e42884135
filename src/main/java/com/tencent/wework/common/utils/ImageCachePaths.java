/*
 * Holds cache directory paths built once, when the interface is initialized.
 */
package com.tencent.wework.common.utils;

public interface ImageCachePaths {
	// 临时图片缓存目录
	public static final String tempImageCacheDir = FileUtil.getCachePath("tempimagecache");
	/**
	 * Built by appending the name directly to tempImageCacheDir.
	 */
	public static final String groupQrcodeSnapshotDir = tempImageCacheDir + "external_group_qrcode_snapshot";
}
