/*
 * Adapts the host Application's lifecycle to the mini-program runtime by forwarding callbacks to
 * an MMApplicationLike it creates in the constructor. If the runtime reports mini-programs as
 * unsupported, onAttachBaseContext drops that delegate and only sets the shared app context. After
 * that, every other callback checks the delegate for null and does nothing. Log forwarding is
 * installed in both cases. onAttachBaseContext must run before the other callbacks for the
 * unsupported case to take effect.
 */
package com.tencent.wework.launch.wxapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lazzzest.arch.lifecycle.ApplicationWrapper;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.app.MMApplicationLike;
import com.tencent.mm.app.SVGInit;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.wecomponent.MK;

import unnamed.LifecycleHook;
import unnamed.ResourceUtil;

public class WxAppLifecycle extends ApplicationWrapper implements LifecycleHook {

  /**
   * Set to null when mini-programs are unsupported; every later callback relies on this null
   * check.
   */
  private MMApplicationLike appLike;

  public WxAppLifecycle(Application application) {
    super(application);
    appLike = new MMApplicationLike(application,0, false, 0, 0, null);
  }

  @Override
  public void onAttachBaseContext(Context base) {
    if (MK.service(IWxAppApi.class).AppBrandLaunchConfigBase_isAppbrandNotSupport()) {
      appLike = null;
      try {
        MMApplicationContext.setContext(ResourceUtil.appContext);
      } catch (Throwable ignored) {
      }
    }
    // Installed whether or not the runtime is supported, so runtime log calls are forwarded either
    // way.
    try {
      WxAppBoot.installLogImp();
    } catch (Throwable ignored) {
    }
    if (appLike != null) {
      appLike.onBaseContextAttached(base);
      try {
        // Gives SVG loading the host's raw resource class by reflection; if the class is missing,
        // the failure is ignored.
        SVGInit.setRawClass(Class.forName("com.tencent.wework.R$raw"));
      } catch (Throwable ignored) {
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (appLike != null) {
      appLike.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onCreate() {
    if (appLike != null) {
      appLike.onCreate();
    }
  }

  @Override
  public void onLowMemory() {
    if (appLike != null) {
      appLike.onLowMemory();
    }
  }

  @Override
  public void onTerminate() {
    if (appLike != null) {
      appLike.onTerminate();
    }
  }

  @Override
  public void onTrimMemory(int level) {
    if (appLike != null) {
      appLike.onTrimMemory(level);
    }
  }
}
