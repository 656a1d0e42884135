/*
 * Decides whether the app-brand feature is disabled by checking a local override setting first,
 * then a server config, then a built-in default. loadServerConfig fetches raw config bytes, parses
 * them as a JSON array of these objects, and keeps the newest entry that is not newer than the
 * client version 3.0.2. The chosen entry sits in a static field that the support checks read, so
 * they use the default until a load picks an entry.
 */
package com.tencent.wework.launch.core;

import android.os.Build;

import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.util.List;

import unnamed.AppConfig;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.StringSplitter;

public class AppBrandLaunchConfig
  implements IJsonData
{
  private static final String TAG = "AppBrandLaunchConfig";
  /**
   * Built-in fallback: preload is on, and the feature is disabled only below API 21.
   */
  private static AppBrandLaunchConfig defaultConfig = new AppBrandLaunchConfig();
  private static AppBrandLaunchConfig serverConfig;
  private static Boolean sIsMainProc = null;
  public boolean forceDisabled;
  public boolean preload;
  public String version = "3.0.2";
  
  public AppBrandLaunchConfig()
  {
    this.preload = true;
    this.forceDisabled = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
  }
  
  /**
   * Component-wise difference of two dotted version strings, at most three components.
   */
  private static int[] diffVersion(String version, String baseVersion)
  {
    int[] diff = new int[3];
    int[] parts;
    int[] baseParts;
    int count;
    try
    {
      parts = toIntArray(StringSplitter.on(".").split(version));
      baseParts = toIntArray(StringSplitter.on(".").split(baseVersion));
      // Only components present in both strings are compared, up to three, and the rest stay 0;
      // for example "3.1" against "3.0.2" gives {0,1,0}.
      count = Math.min(diff.length, Math.min(parts.length, baseParts.length));
    }
    catch (Throwable t)
    {
      Logger.log("AppBrandLaunchConfig", new Object[] { "diffVersion", t.getMessage() });
      // Any parse failure yields all zeros, which later counts as an exact version match.
      return diff;
    }
    for (int i = 0; i < count; i++) {
      diff[i] = (parts[i] - baseParts[i]);
    }
    return diff;
  }
  
  public static void loadServerConfig(boolean isMainProc)
  {
    sIsMainProc = Boolean.valueOf(isMainProc);
    byte[] configData;
    // The main process and other processes fetch config 3 through different calls; on failure it
    // returns and leaves any earlier choice in place.
    if (isMainProc)
    {
      try
      {
        configData = IVoip$_CC.get().getAdapterConfig(3);
      }
      catch (Throwable t)
      {
        Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", t });
        return;
      }
    }
    else {
      try
      {
        configData = IVoip$_CC.get().loadAdapterConfig(3);
      }
      catch (Throwable t)
      {
        Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", t });
        return;
      }
    }
    try
    {
      if (configData != null)
      {
        String json = StringUtil.bytesToString(configData);
        Logger.log("AppBrandLaunchConfig", new Object[] { "load json=" + json });
        List<AppBrandLaunchConfig> configs = JSON.parseArray(json, AppBrandLaunchConfig.class);
        if (configs != null)
        {
          // The MIN_VALUE slot lets the first acceptable entry win, and serverConfig is not
          // cleared first. Against 3.0.2, "3.0.3" gives {0,0,1} and is rejected, "2.9.0" gives
          // {-1,9,-2} and is taken, and then "3.0.1" gives {0,0,-1} and replaces it.
          int[] bestDiff = { Integer.MIN_VALUE, 0, 0 };
          for (AppBrandLaunchConfig config : configs)
          {
            int[] diff = diffVersion(config.version, "3.0.2");
            if (isBetterVersion(diff, bestDiff))
            {
              serverConfig = config;
              bestDiff = diff;
            }
          }
        }
        Logger.log("AppBrandLaunchConfig", new Object[] { "load done, choose ver=" + (serverConfig == null ? "[null]" : serverConfig.version) });
      }
    }
    catch (Throwable t)
    {
      Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", t });
    }
  }
  
  /**
   * Accepts a version diff only if the config is not newer than the client
   * and it is not ordered below the current best one.
   */
  private static boolean isBetterVersion(int[] diff, int[] bestDiff)
  {
    if ((diff == null) || (diff.length == 0)) {
      return false;
    }
    int count = Math.min(diff.length, bestDiff.length);
    // A positive component before the first negative one means the entry is newer, so {0,1,-5} is
    // rejected while {-1,5,0} passes.
    for (int k = 0; (k < count) && (diff[k] >= 0); k++) {
      if (diff[k] > 0) {
        return false;
      }
    }
    // A lexicographically larger diff wins, and an equal one returns true, so a later duplicate
    // replaces an earlier one.
    for (int i = 0; i < count; i++) {
      if (diff[i] != bestDiff[i]) {
        return diff[i] > bestDiff[i];
      }
    }
    return true;
  }
  
  private static int[] toIntArray(List<String> parts)
  {
    if (parts == null) {
      return new int[0];
    }
    int[] values = new int[parts.size()];
    for (int i = 0; i < parts.size(); i++) {
      try
      {
        values[i] = Integer.valueOf(parts.get(i)).intValue();
      }
      catch (Exception e)
      {
        // A non-numeric component counts as 0.
        values[i] = 0;
      }
    }
    return values;
  }
  
  public static boolean isAppbrandNotSupport()
  {
    // A non-negative setting overrides everything: 1 means disabled and any other value means
    // supported, while a negative value falls through.
    if (AppConfig.appbrandSupportSetting.getInt() >= 0) {
      return AppConfig.appbrandSupportSetting.getInt() == 1;
    }
    if (serverConfig != null) {
      return serverConfig.forceDisabled;
    }
    return defaultConfig.forceDisabled;
  }
  
  public static boolean isAppbrandSupport()
  {
    return !isAppbrandNotSupport();
  }
  
  public static boolean isSystemVersionNotSupport()
  {
    return IWxAppApi$_CC.get().AppBrandLaunchConfigBase_isSystemVersionNotSupport();
  }
  
  public static void setAppbrandSupportForce(boolean supported)
  {
    // Writes 0 or 1, so after this call the local setting wins over any server config.
    AppConfig.appbrandSupportSetting.setInt(supported ? 0 : 1);
  }
}
