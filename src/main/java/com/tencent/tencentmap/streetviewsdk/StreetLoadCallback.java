package com.tencent.tencentmap.streetviewsdk;

import com.tencent.tencentmap.streetviewsdk.overlay.OverlayManager;

/**
 * 加载街景结果回调
 */
public interface StreetLoadCallback {
  /**
   * 街景加载完成
   */
  void onStreetLoaded();

  /**
   * 街景数据获取失败
   */
  boolean onNetException();

  /**
   * 数据解析失败
   */
  boolean onParserException();

  /**
   * 加载街景覆盖物
   */
  void onLoadOverlay(OverlayManager manager);
}
