package com.tencent.wework.common.imgcache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import unnamed.Logger;

public class ImageCacheConfig {
  /**
   * 2 * 1024 * 1024 = 2097152, the memory cache limit.
   */
  public int memCacheSize = 2 * 1024 * 1024; // default memory cache size=2M
  public File diskCacheDir; // 自定义cache地址
  public int diskCacheSize = 100 * 1024 * 1024; // default disk cache size=100M
  public Bitmap.CompressFormat compressFormat = ImageCache.getDefaultCompressFormat();
  /**
   * 100 is the highest quality. Lossless formats ignore it.
   */
  public int compressQuality = 100;
  public boolean diskCacheEnabled = true;
  public boolean memoryCacheEnabled = true;
  public boolean clearDiskOnInit = false;
  public boolean reuseBitmaps = false;

  /**
   * Create a set of default settings for the image cache.
   *
   * @param diskCacheDirectoryName disk缓存路径
   */
  public ImageCacheConfig(String diskCacheDirectoryName) {
    // Only this constructor sets diskCacheDir. The no-arg constructor leaves it null.
    diskCacheDir = ImageCache.getDiskCacheDir(diskCacheDirectoryName);

    Logger.d("diskCacheDirectoryName", diskCacheDir);
  }

  public ImageCacheConfig() {
  }

  /** Settings for a cache in the program's cache directory diskCacheDirectoryName. */
  public ImageCacheConfig(Context context, String diskCacheDirectoryName) {
    this(diskCacheDirectoryName);
  }

  /** Sets the memory cache to percent (0.01 to 0.8) of the heap. */
  public void setMemCacheSizePercent(float percent) {
    if (percent < 0.01f || percent > 0.8f) {
      throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
    }
    memCacheSize = Math.min(Integer.MAX_VALUE, Math.round(percent * Runtime.getRuntime().maxMemory()));
  }

  public void setCachePercent(float percent) { setMemCacheSizePercent(percent); }
}
