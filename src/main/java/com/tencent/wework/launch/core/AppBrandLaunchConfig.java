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
  private static AppBrandLaunchConfig defaultConfig = new AppBrandLaunchConfig();
  private static AppBrandLaunchConfig serverConfig;
  private static Boolean sIsMainProc = null;
  public boolean forceDisabled;
  public boolean preload;
  public String version = "3.0.2";
  
  public AppBrandLaunchConfig()
  {
    this.preload = true;
    // By default the feature is disabled below API 21.
    this.forceDisabled = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
  }
  
  /**
   * Component-wise difference of two dotted version strings, at most three components.
   */
  private static int[] diffVersion(String paramString1, String paramString2)
  {
    // Missing components stay 0, and any parse failure returns all zeros. Example: "2.9.5" minus
    // "3.0.2" gives {-1, 9, 3}.
    int[] arrayOfInt = new int[3];
    int[] arrayOfInt1;
    int[] arrayOfInt2;
    int j;
    try
    {
      arrayOfInt1 = toIntArray(StringSplitter.on(".").split(paramString1));
      arrayOfInt2 = toIntArray(StringSplitter.on(".").split(paramString2));
      j = Math.min(arrayOfInt.length, Math.min(arrayOfInt1.length, arrayOfInt2.length));
    }
    catch (Throwable localThrowable)
    {
      Logger.log("AppBrandLaunchConfig", new Object[] { "diffVersion", localThrowable.getMessage() });
      return arrayOfInt;
    }
    for (int i = 0; i < j; i++) {
      arrayOfInt[i] = (arrayOfInt1[i] - arrayOfInt2[i]);
    }
    return arrayOfInt;
  }
  
  /**
   * The main process reads the config with getAdapterConfig, other processes with
   * loadAdapterConfig. serverConfig is never cleared here, so a failed load or no matching entry
   * keeps any earlier choice.
   */
  public static void loadServerConfig(boolean paramBoolean)
  {
    sIsMainProc = Boolean.valueOf(paramBoolean);
    byte[] localObject;
    if (paramBoolean)
    {
      try
      {
        localObject = IVoip$_CC.get().getAdapterConfig(3);
      }
      catch (Throwable localThrowable2)
      {
        Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", localThrowable2 });
        return;
      }
    }
    else {
      try
      {
        localObject = IVoip$_CC.get().loadAdapterConfig(3);
      }
      catch (Throwable localThrowable1)
      {
        Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", localThrowable1 });
        return;
      }
    }
    try
    {
      if (localObject != null)
      {
        String str = StringUtil.bytesToString(localObject);
        Logger.log("AppBrandLaunchConfig", new Object[] { "load json=" + str });
        List localList = JSON.parseArray(str, AppBrandLaunchConfig.class);
        if (localList != null)
        {
          // The first component starts at Integer.MIN_VALUE so any accepted diff beats it.
          int[] bestDiff = { Integer.MIN_VALUE, 0, 0 };
          // Later entries replace earlier ones when their diffs are equal, so the last of equal
          // candidates wins.
          for (AppBrandLaunchConfig localAppBrandLaunchConfig : (List<AppBrandLaunchConfig>) localList)
          {
            int[] arrayOfInt = diffVersion(localAppBrandLaunchConfig.version, "3.0.2");
            if (isBetterVersion(arrayOfInt, bestDiff))
            {
              serverConfig = localAppBrandLaunchConfig;
              bestDiff = arrayOfInt;
            }
          }
        }
        Logger.log("AppBrandLaunchConfig", new Object[] { "load done, choose ver=" + (serverConfig == null ? "[null]" : serverConfig.version) });
      }
    }
    catch (Throwable localThrowable3)
    {
      Logger.log("AppBrandLaunchConfig", new Object[] { "load err: ", localThrowable3 });
    }
  }
  
  /**
   * Accepts a version diff only if the config is not newer than the client
   * and it is not ordered below the current best one.
   */
  private static boolean isBetterVersion(int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    if ((paramArrayOfInt1 == null) || (paramArrayOfInt1.length == 0)) {
      return false;
    }
    int j = Math.min(paramArrayOfInt1.length, paramArrayOfInt2.length);
    // The scan stops at the first negative component. A positive component before it means the
    // config is newer, e.g. {0, 1, -5}, and it is rejected. {-1, 9, 3} passes this check.
    for (int k = 0; (k < j) && (paramArrayOfInt1[k] >= 0); k++) {
      if (paramArrayOfInt1[k] > 0) {
        return false;
      }
    }
    for (int i = 0; i < j; i++) {
      if (paramArrayOfInt1[i] != paramArrayOfInt2[i]) {
        return paramArrayOfInt1[i] > paramArrayOfInt2[i];
      }
    }
    return true;
  }
  
  private static int[] toIntArray(List<String> paramList)
  {
    if (paramList == null) {
      return new int[0];
    }
    // Non-numeric parts count as 0, so "3.x.2" becomes {3, 0, 2}.
    int[] arrayOfInt = new int[paramList.size()];
    for (int i = 0; i < paramList.size(); i++) {
      try
      {
        arrayOfInt[i] = Integer.valueOf((String)paramList.get(i)).intValue();
      }
      catch (Exception localException)
      {
        arrayOfInt[i] = 0;
      }
    }
    return arrayOfInt;
  }
  
  public static boolean isAppbrandNotSupport()
  {
    // A stored setting of 0 or more overrides everything: 1 means unsupported and 0 means
    // supported. A negative value falls back to the server config, then to the default.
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
  
  public static void setAppbrandSupportForce(boolean paramBoolean)
  {
    // true stores 0, which means supported.
    AppConfig.appbrandSupportSetting.setInt(paramBoolean ? 0 : 1);
  }
}
