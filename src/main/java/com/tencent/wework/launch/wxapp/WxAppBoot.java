/*
 * Boots the embedded mini-program runtime inside the host app and keeps its kernel account in step
 * with the host's login state. setup runs setupAll at once, which sets debug flags, the route
 * factory, log forwarding, report services and the runtime's service registrations. It then defers
 * per-process setup until MMApplicationRuntime reports startup done. Per-process setup reinstalls
 * logging, applies the locale and branches on the process name: the main process gets a login
 * interceptor, an initial account sync and a login-event listener, while app-brand processes get
 * page callbacks and menu delegates. Login events reach onTPFEvent, which waits for startup, hops
 * to the main thread and calls applyAccountChange to log the kernel in or out.
 */
package com.tencent.wework.launch.wxapp;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.tencent.luggage.standalone_ext.mmkv.CrossProcessMMKV;
import com.tencent.mm.IWxAppCompatImpl;
import com.tencent.mm.api.IWxApp;
import com.tencent.mm.app.DebugConfig;
import com.tencent.mm.app.MMApplicationRuntime;
import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.CommReqRespTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.MMProtoBufTransfer;
import com.tencent.mm.ipcinvoker.wx_extension.ParcelTransfer;
import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.kernel.plugin.ProcessProfileImpl;
import com.tencent.mm.platformtools.Test;
import com.tencent.mm.plugin.appbrand.api.IWxAppCompat;
import com.tencent.mm.plugin.appbrand.app.LuggageInitDelegateCompat;
import com.tencent.mm.plugin.appbrand.config.AppBrandLaunchMonitor;
import com.tencent.mm.plugin.appbrand.intents.transform.MMRouteFactory;
import com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension;
import com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper;
import com.tencent.mm.plugin.appbrand.network.AppBrandNetworkDebugConfig;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks;
import com.tencent.mm.plugin.appbrand.task.AppBrandTaskManager;
import com.tencent.mm.plugin.appbrand.ui.MenuDelegate_SetTrialVer;
import com.tencent.mm.plugin.appbrand.ui.MenuDelegate_ShareAppMsgWW;
import com.tencent.mm.plugin.appbrand.ui.MenuDelegate_ShareAppMsgWX;
import com.tencent.mm.plugin.appbrand.utils.lbs.ILocationManager;
import com.tencent.mm.plugin.boot.SightInitTask;
import com.tencent.mm.plugin.report.ReportService;
import com.tencent.mm.plugin.webview.ui.tools.widget.IMMWebViewWithJsApi;
import com.tencent.mm.sdk.platformtools.LocaleUtil;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.storage.ConstantsStorage;
import com.tencent.mm.ui.CheckReduplicatedAcitivityLogic;
import com.tencent.mm.ui.widget.MMWebView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.wxapp.service.ServiceRegistery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.xwalk.core.XWalkEnvironment;

import unnamed.CustomizeRegistry;
import unnamed.LuggageInit;
import unnamed.LocationManagerImpl;
import unnamed.LogBridge;
import unnamed.AppBrandSdk;
import unnamed.RouteFactory;
import unnamed.TpfEventListener;
import unnamed.AppConfig;
import unnamed.ChatIntentFactory;
import unnamed.LocaleUtil2;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.WxAppConfig;
import unnamed.LoginSetup;
import unnamed.ServiceProvider;
import unnamed.ReportServiceAdapter;
import unnamed.ProfileServiceImpl;
import unnamed.EventHandlerImpl;
import unnamed.ExtraHandlerImpl;
import unnamed.DefaultHandlers;
import unnamed.ProfileService;
import unnamed.ReportSink;
import unnamed.LoginInterceptor;
import unnamed.CodeMapper;
import unnamed.AppConfigService;
import unnamed.EventHandler;
import unnamed.LaunchMonitorService;
import unnamed.LaunchMonitorHook;
import unnamed.WxAppBrandApi;
import unnamed.Handlers;

public class WxAppBoot implements TpfEventListener {
  /**
   * Process kinds chosen by currentProcess: MAIN when the process name equals the package name,
   * APP_BRAND when it starts with the package name plus ":appbrand", DEFAULT for any other name,
   * and UNKNOWN when reading or comparing the names throws.
   */
  static enum InProc {
    MAIN,
    APP_BRAND,
    DEFAULT,
    UNKNOWN,
  }
  // tags whose info logs are dropped
  private static final LinkedHashSet<String> quietTags = new LinkedHashSet<>();
  // tags whose warning and error messages are cut to their first line
  private static final LinkedHashSet<String> trimmedTags = new LinkedHashSet<>();
  static {
    // Any failure while filling the set is swallowed, which leaves fewer tags filtered rather than
    // failing class loading.
    try {
      // Matching is exact and case-sensitive (LinkedHashSet.contains), so each entry must match
      // the tag's spelling and case as logged.
      quietTags.addAll(Arrays.asList(new String[]{
          "MicroMsg.WxConsumedLock",
          "MicroMsg.ParallelsManagement",
          "MicroMsg.ServiceHub",
          "MicroMsg.CallbacksProxy",
          "MicroMsg.UnifiedCommandProcessor",
          "MicroMsg.CompatSubCore",
          "MicroMsg.ResDownloader.CheckResUpdate.NetSceneCheckResUpdate",
          "MMSkeleton.ParallelsDependencies"
      }));
    } catch (Throwable ignored) { }
  }
  static {
    try {
      // Only warnings, errors and fatal messages from these tags are shortened; their info logs
      // still pass through unchanged.
      trimmedTags.addAll(Arrays.asList(new String[]{
          "MicroMSG.WeChatSVGConfig",
          "MicroMsg.WxaFTSSearchLogic",
          "MicroMsg.ActivityUtil",
      }));
    } catch (Throwable ignored) {}
  }

  /**
   * Returns the text before the first newline. With no newline, indexOf gives -1 and substring
   * throws, so the catch returns the whole string; a null input also lands in the catch and comes
   * back as null. Example: "boom\n\tat x" becomes "boom".
   */
  private static String cutAtNewline (String src) {
    try {
      int limit = src.indexOf('\n');
      return src.substring(0, limit);
    } catch (Throwable err) {
      return src;
    }
  }

  /**
   * onTPFEvent ignores every login event whose type is not in this array, so only types 1 and 2
   * trigger an account sync.
   */
  private static final int[] loginEventTypes = {1, 2};
  /**
   * An event whose type is in this array makes postAccountEvent pass async as true; type 2 does,
   * type 1 does not.
   */
  private static final int[] accountChangeEventTypes =
      {2};

  /**
   * Logs the kernel in or out to match the host account, optionally killing running mini-programs
   * first. Any Throwable inside the task is caught and logged, so a failed login never propagates
   * to the caller's thread.
   */
  private static void applyAccountChange(final boolean isLogin, final long corpid, final long vid,
                                         final boolean killAppBrand, boolean async) {
    final Runnable task = new Runnable() {
      @Override
      public void run() {
        try {
          // Running mini-programs are stopped before the account switch so none keep running under
          // the previous kernel account.
          if (killAppBrand) {
            killAllAppBrand();
            noOp();
          }

          if (isLogin) {
            // The kernel account id is the String.hashCode of "corpid/vid", for example corpid 12
            // and vid 34 hash the text "12/34". The same pair therefore always maps to the same
            // id.
            String hash = String.format("%d/%d", corpid, vid);
            MMKernel.kernel().loginAccount(hash.hashCode());
            // skipXWebDownload only registers a startup callback, so the update-check suppression
            // itself runs once the runtime reports startup done.
            skipXWebDownload();
            LoginSetup.setupLogin();
          } else {
            MMKernel.kernel().logoutAccount("");
          }
        } catch (Throwable err) {
          Logger.warn("WxAppBoot", "doAccountChanged kernel.loginAccount err:", err);
        }
      }
    };
    // When async is true the task is handed to ThreadUtil.runOnMainThread; otherwise it goes to
    // ThreadUtil.runOnWorkerThread.
    if (async) {
      ThreadUtil.runOnMainThread(task);
    } else {
      ThreadUtil.runOnWorkerThread(task);
    }
  }

  /**
   * Reads the current login state, corp id and vid on the main thread at the moment the task runs,
   * not when the event arrived, so a later state change is picked up.
   */
  private static void postAccountEvent(final int event, final boolean killAppBrand) {
    ThreadUtil.runOnMainThread(new Runnable() {
      public void run() {
        // Example: event 2 gives async true and event 1 gives false.
        final boolean async = Ints.contains(accountChangeEventTypes, event);
        applyAccountChange(MK.service(IAccount.class).isCurrentProfileLogin(),
            MK.service(IAccount.class).getCorpId(),
            MK.service(IAccount.class).getVid(), killAppBrand, async);
      }
    });
  }

  /**
   * Shortens a message to its first line only when the tag is listed in trimmedTags; every other
   * tag keeps its full text.
   */
  private static String trimIfQuiet(String tag, String msg) {
    if (! trimmedTags.contains(tag)) {
      return msg;
    }
    return cutAtNewline(msg);
  }

  /**
   * Order matters: logging is wired before the service and runtime setup that may log, and report
   * services exist before setupWxApp registers runtime services. Runs synchronously, unlike the
   * per-process setup that setup defers.
   */
  private void setupAll() {
    initDebugFlags();
    setupRouteFactory();
    installLogImp();
    setupServices();
    setupWxApp();
  }

  private void setupRouteFactory() {
    RouteFactory.RouteFactoryHolder.INSTANCE = new MMRouteFactory();
  }

  /**
   * Registers converters the IPC layer uses for protobuf, request/response and Parcel objects. It
   * is public and static and is not called from setup, so whoever starts IPC must call it.
   */
  public static void registerTypeTransfers() {
    ObjectTypeTransfer.addTypeTransfer(new MMProtoBufTransfer());
    ObjectTypeTransfer.addTypeTransfer(new CommReqRespTransfer());
    ObjectTypeTransfer.addTypeTransfer(new ParcelTransfer());
  }

  private void initDebugFlags() {
    // Fast-fail is only ever switched on here; when the flag is off, the existing DebugConfig
    // value is left as it was.
    if (AppConfig.dbInitFastFail.isEnabled()) {
      DebugConfig.set("key_db_init_fast_fail", true);
    }
    DebugConfig.set("key_update_state_dispatch", AppConfig.updateStateDispatch.isEnabled());
  }

  /**
   * Routes every runtime log call into Logger and applies the quiet and trimmed tag filters. It is
   * static and idempotent in effect, so WxAppLifecycle can install it early and setupByProcess can
   * install it again after startup.
   */
  static void installLogImp() {
    Log.setLogImp(new Log.LogImp() {
      @Override
      public void logV(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        Logger.verbose(tag, msg);
      }

      @Override
      public void logD(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        Logger.debug(tag, msg);
      }

      @Override
      public void logI(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        // Info logs from quiet tags are dropped entirely; verbose and debug calls are not filtered
        // by tag.
        if (WxAppBoot.quietTags.contains(tag)) return;
        Logger.info(tag, msg);
      }

      @Override
      public void logW(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        Logger.warn(tag, trimIfQuiet(tag, msg));
      }

      @Override
      public void logE(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        Logger.error(tag, trimIfQuiet(tag, msg));
      }

      @Override
      public void logF(String tag, String file, String func, int line, int pid, long tid,
                       long mainTid, String msg) {
        // Fatal messages have no separate level in Logger and are logged as errors.
        Logger.error(tag, trimIfQuiet(tag, msg));
      }

      // Flush and close do nothing, since every message is forwarded directly to Logger.
      @Override
      public void appenderClose() {
      }

      @Override
      public void appenderFlush(boolean waitUntilDone) {
      }

      // The same fixed level is reported by both log implementations installed here.
      @Override
      public int getLogLevel() {
        return 2;
      }

      @Override
      public void moveLogsFromCacheDirToLogDir() { }
    });
    // Second sink with the same forwarding and filtering rules as the Log implementation above,
    // minus a fatal level.
    LogBridge.setImp(new LogBridge.LogBridgeImp() {
      @Override
      public int getLogLevel() {
        return 2;
      }

      public void logV(String tag, String fileName, String funcName, int line, int pid,
                       long tid, long mainTid, String msg) {
        Logger.verbose(tag, msg);
      }

      public void logD(String tag, String fileName, String funcName, int line, int pid,
                       long tid, long mainTid, String msg) {
        Logger.debug(tag, msg);
      }

      public void logI(String tag, String fileName, String funcName, int line, int pid,
                       long tid, long mainTid, String msg) {
        if (WxAppBoot.quietTags.contains(tag)) {
          return;
        }
        Logger.info(tag, msg);
      }

      public void logW(String tag, String fileName, String funcName, int line, int pid,
                       long tid, long mainTid, String msg) {
        Logger.warn(tag, trimIfQuiet(tag, msg));
      }

      public void logE(String tag, String fileName, String funcName, int line, int pid,
                       long tid, long mainTid, String msg) {
        Logger.error(tag, trimIfQuiet(tag, msg));
      }
    });
  }

  private void setupServices() {
    // One provider instance backs both the ReportSink service and the ReportService adapter, so
    // both report paths end in the same object.
    ServiceProvider provider = new ServiceProvider();
    ServiceRegistery.install(provider, ReportSink.class);
    ReportService.INSTANCE.setInstance(new ReportServiceAdapter(provider));

    setupReduplicatedReport();
  }

  private void setupReduplicatedReport() {
    try {
      // The callback reads ReportService.INSTANCE at report time, so it reports through the
      // adapter installed in setupServices.
      CheckReduplicatedAcitivityLogic.setReportCallBack(
          new CheckReduplicatedAcitivityLogic.ReportCallBack() {
            @Override
            public void reportReduplicatedActivityEvent(long curActivity11111Cnt,
                                                        String intentComponentName,
                                                        String XTaskAffinity) {
              // The three values are passed in a fixed order: activity count, component name, task
              // affinity.
              ReportService.INSTANCE.kvStat(14976,new Object[]{curActivity11111Cnt,
                  intentComponentName,
                  XTaskAffinity});
            }
          });
    } catch (Throwable t) {
      Logger.error("WxAppBoot", "setupReduplicatedAcitivityLogicReport fail:", t);
    }
  }

  /**
   * The location manager is registered once now and again in onInitComponent, each time as a fresh
   * instance. Registration failures are ignored in both places, so location support can be absent
   * without stopping startup.
   */
  private void setupLuggageInit() {
    try {
      LocationManagerImpl mgr = new LocationManagerImpl();
      CustomizeRegistry.registerCustomize(ILocationManager.class, mgr);
    } catch (Throwable ignored) { }
    LuggageInit.register(new LuggageInitDelegateCompat(null, new LuggageInit.LuggageInitListener() {
      @Override
      public void onInitialize(LuggageInit.InitContext initContext) {
      }

      @Override
      public void onInitComponent(LuggageInit.ComponentInfo componentInfo) {
        try {
          LocationManagerImpl mgr = new LocationManagerImpl();
          CustomizeRegistry.registerCustomize(ILocationManager.class, mgr);
        } catch (Throwable ignored) { }
      }
    }));
  }

  private void setupWxApp() {
    // AppBrandSdk is initialized first, with the app context and app id, before the web engine and
    // the registrations that follow.
    AppBrandSdk.init(ResourceUtil.appContext, WxAppConfig.APPID);
    XWalkEnvironment.init(ResourceUtil.appContext);
    setupJsApiPermission();
    setupNetworkConfig();
    setupLuggageInit();

    // A failure to prepare the cross-process store is only logged, so the service registrations
    // below still run.
    try {
      CrossProcessMMKV.i(ResourceUtil.appContext, false);
    } catch (Throwable e) {
      Logger.warn("WxAppBoot", "CrossProcessMMKV.prepare init fail, err:", e);
    }

    // One instance serves both the WxAppBrandApi and JsApiExtension lookups.
    WxAppBrandApi api = MK.service(IWxApp.class).new_WxAppBrandApiHook();
    ServiceRegistery.install(api, WxAppBrandApi.class);
    ServiceRegistery.install(api, JsApiExtension.class);
    // Maps every error code to itself: both branches return rawErr unchanged.
    ServiceRegistery.install(new CodeMapper() {
      @Override
      public int map(int rawErr) {
        switch (rawErr) {
          case 0:
            return rawErr;
          default:
            return rawErr;
        }
      }
    }, CodeMapper.class);
    ServiceRegistery.install(new AppBrandLaunchMonitor(ResourceUtil.getLaunchContext()), LaunchMonitorHook.class, LaunchMonitorService.class);
    // Web views with JS API support are created by the IWxApp service on each call; this factory
    // only delegates.
    IMMWebViewWithJsApi.Factory.sInstance = new IMMWebViewWithJsApi() {
      @Override
      public MMWebView create(Context arg) {
        return MK.service(IWxApp.class).MMWebViewWithJsApi_Factory_create(arg);
      }
    };
    ServiceRegistery.install(new WxAppConfig(), AppConfigService.class);
    ServiceRegistery.install(new IWxAppCompatImpl(), IWxAppCompat.class);
  }

  /**
   * Any exception yields UNKNOWN, for which setupByProcess does nothing beyond logging and locale.
   */
  static private InProc currentProcess() {
    try {
      final String PACKAGE_NAME = MMApplicationContext.getPackageName();
      final String PROCESS_NAME = MMKernel.process().current().getProcessName();

      if (PACKAGE_NAME.equals(PROCESS_NAME)) {
        return InProc.MAIN;
      } else if (PROCESS_NAME.startsWith(PACKAGE_NAME + ":appbrand")) {
        return InProc.APP_BRAND;
      } else {
        return InProc.DEFAULT;
      }
    } catch (Exception ex) {
      return InProc.UNKNOWN;
    }
  }

  /**
   * Runs only after startup is done, because it reads the kernel's process name and touches
   * runtime singletons.
   */
  private void setupByProcess() {
    installLogImp();
    applyLocale();
    switch (currentProcess()) {
      case APP_BRAND:
        setupAppBrandProcess();
        break;
      case MAIN:
        setupMainProcess();
        break;
      case DEFAULT:
        break;
      case UNKNOWN:
        break;
    }
  }

  /**
   * Builds lowercase language plus country, for example zh and TW give "zhTW", which
   * setAppLanguage maps to zh_HK. With no country the code is just the language, so en gives "en".
   * A null locale leaves the saved language untouched.
   */
  private void applyLocale() {
    Locale locale = LocaleUtil2.getLocale();
    if (locale == null) {
      return;
    }
    setAppLanguage(locale.getLanguage().toLowerCase() + locale.getCountry());
  }

  private void setupMainProcess() {
    // When the current profile is not logged in, the interceptor starts the activity from
    // ChatIntentFactory and returns true to stop the caller; when logged in it returns false and
    // lets the caller continue.
    ServiceRegistery.install(new LoginInterceptor() {
      @Override
      public boolean intercept(Context context, int requestCode) {
        if (! MK.service(IAccount.class).isCurrentProfileLogin()) {
          context.startActivity(ChatIntentFactory.create(true));
          return true;
        }
        return false;
      }
    }, LoginInterceptor.class);

    // Initial sync with the host account: no mini-programs are killed. A logged-out state passes
    // async as true and a logged-in state passes false.
    final boolean isLogin = MK.service(IAccount.class).isCurrentProfileLogin();
    final boolean async = !isLogin;
    applyAccountChange(isLogin,
        MK.service(IAccount.class).getCorpId(),
        MK.service(IAccount.class).getVid(),
        false, async);

    // Subscribing here makes login events reach onTPFEvent only in the main process.
    ResourceUtil.getEventCenter().addListener(this, new String[]{"wework.login.event"});
    ServiceRegistery.install(new ProfileServiceImpl(), ProfileService.class);
    ServiceRegistery.install(Handlers.of(DefaultHandlers.handler, new EventHandlerImpl(), new ExtraHandlerImpl()), EventHandler.class);
  }

  /**
   * Registers a startup callback that marks the engine update check as just done and stretches its
   * interval through reflection. Failures, including a missing class or field, are logged and
   * ignored.
   */
  private static void skipXWebDownload() {
    MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
      @Override
      public void onStartupDone() {
        try {
          // 置为最近已经检查过更新，避免触发更新
          MMKernel.storage().getConfigStg().set(
              ConstantsStorage.BusinessInfoKey.APPBRAND_TBS_CHECK_INSTALL_LAST_TIME_IN_SECOND_LONG,
              Util.nowSecond());
          // 修改检查时间间隔，之后不再执行更新检查逻辑
          ReflecterHelper.setStaticProperty("com.tencent.mm.plugin.appbrand.launching.PreLaunchCheckForXWEB", "CHECK_INTERVAL", Long.MAX_VALUE);
          // Reads the field back so the log shows whether the reflective write took effect.
          Logger.warn("WxAppBoot",
              "skipXWebDownload succ? ",
              ReflecterHelper.getStaticProperty(
                  "com.tencent.mm.plugin.appbrand.launching.PreLaunchCheckForXWEB",
                  "CHECK_INTERVAL"));
        } catch (Throwable t) {
          Logger.warn("WxAppBoot", "skipXWebDownload err:", t);
        }
      }
    });
  }

  private void setupJsApiPermission() {
    // Only sets the flag when enabled; otherwise Test.jsapiPermission keeps whatever value it
    // already had.
    if (AppConfig.jsapiPermission.isEnabled()) {
      Test.jsapiPermission = String.valueOf(1);
    }
  }

  private void setupNetworkConfig() {
    // skipUrlCheck is only ever switched on here, never reset to false.
    if (AppConfig.skipUrlCheck.isEnabled()) {
      AppBrandNetworkDebugConfig.skipUrlCheck = true;
    }
    // Replaces the list on each call with a new mutable list of two fixed HTTPS base addresses.
    AppBrandNetworkDebugConfig.qcloudConfigUrls = new ArrayList<>(Arrays.asList(
        "https://servicewechat.com",
        "https://tcb-api.tencentcloudapi.com"
    ));
  }

  private void setupAppBrandProcess() {
    // Set outside the try, so page callbacks are installed even if a later step in this method
    // throws.
    AppBrandPageLifecycleCallbacks.AppBrandPageLifecycleHooks.globalPageLifecycleCallbacks =
        MK.service(IWxApp.class).new_AppBrandPageLifecycleCallbacks();

    // Any Throwable stops the remaining steps in this block and is logged; menu delegates already
    // added stay registered.
    try {
        WxaMenuHelper.getInstance().addDelegate(new MenuDelegate_ShareAppMsgWW());
        WxaMenuHelper.getInstance().addDelegate(new MenuDelegate_ShareAppMsgWX());
        WxaMenuHelper.getInstance().addDelegate(new MenuDelegate_SetTrialVer());

        SightInitTask task = new SightInitTask();
        task.execute(MMApplicationRuntime.process());

        MK.service(IWxApp.class).isShowMenuOfForwardWx();
    } catch (Throwable t) {
        Logger.warn("WxAppBoot", "setupAppBrandInClientProc init err:", t);
    }
  }

  /**
   * Returns without action before runtime startup. The three kill calls run in a fixed order, and
   * an exception in any of them skips the rest and is only logged.
   */
  public static void killAllAppBrand() {
    try {
      if (! MMApplicationRuntime.isStartUp()) {
        return;
      }
      AppBrandTaskManager.killAll(1);
      AppBrandTaskManager.killAll(2);
      AppBrandTaskManager.killAll(0);
    } catch (Throwable thr) {
      Logger.warn("WxAppBoot", "forceKillAllAppBrandInMainProc err: ", thr);
    }
  }

  private static void noOp() {
  }

  /**
   * Forwards a network change to running mini-program tasks; a failure is logged without the
   * exception.
   */
  @Deprecated()
  public static void notifyNetworkStateChanged() {
    try {
      AppBrandTaskManager.onNetworkChange();
    } catch (Exception e) {
      Logger.warn("WxAppBoot", "notifyNetworkStateChanged fail");
    }
  }

  /**
   * Maps a language code to a saved key: null gives language_default, "en" in any case gives en,
   * exactly zhTW or zhHK gives zh_HK, and every other value gives zh_CN. The key is saved to the
   * default preferences file.
   */
  public static void setAppLanguage(String lang) {
    String key;
    if (lang == null) {
      key = "language_default";
    } else if (lang.toLowerCase().equals("en")) {
      key = "en";
    } else if (lang.equals("zhTW") || lang.equals("zhHK")) {
      key = "zh_HK";
    } else {
      key = "zh_CN";
    }
    Context context = ResourceUtil.appContext;
    LocaleUtil.saveApplicationLanguage(context.getSharedPreferences(MMApplicationContext.getDefaultPreferencePath(), Context.MODE_PRIVATE), context, key);
  }

  @Override
  public void onTPFEvent(final String tag, final int event, int subCode, int subSubCode,
                         Object extra) {
    // Only this tag and event types 1 and 2 pass; everything else is ignored without logging.
    if (! "wework.login.event".equals(tag)) {
      return;
    }
    if (! Ints.contains(loginEventTypes, event)) {
      return;
    }
    // Handling waits for startup, then postAccountEvent moves to the main thread. Because of the
    // filter above, killAppBrand is true for every event that reaches it.
    MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
      @Override
      public void onStartupDone() {
        postAccountEvent(event, Ints.contains(loginEventTypes, event));
      }
    });
  }

  /**
   * Public entry point. Global setup runs synchronously on the caller's thread; per-process setup
   * waits for the runtime startup event.
   */
  public final void setup() {
    setupAll();
    MMApplicationRuntime.listenOn(new MMApplicationRuntime.StartupEvent() {
      @Override
      public void onStartupDone() {
        setupByProcess();
      }
    });
  }
}
