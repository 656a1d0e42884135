/*
 * Runs a sticky Android service that performs a series of setup calls on creation, including
 * seeding traffic and report-time baselines in shared preferences and scheduling a periodic job.
 * Each start command updates memory and traffic figures on a background thread, may forward a
 * payment request, and syncs mail when a profile exists. A runnable armed only within five seconds
 * of onCreate records a restart unless a start command in that window carried an explicit action.
 * sAlive is set in onCreate and cleared in onDestroy, and isAlive exposes it statically.
 */
package com.tencent.wework.launch;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.logic.AppStateManager;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.MemoryUtil;
import unnamed.TrafficUtil;
import unnamed.AppConfig;
import unnamed.CommonRecordSwitch;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ForegroundHelper;
import unnamed.ThreadUtil;
import unnamed.PrefKeys.TechReport;
import unnamed.ResourceUtil;
import unnamed.ForeServiceHelper;
import unnamed.NetworkMonitor;
import unnamed.ShareManager;

public class ForeService extends Service {
  private static boolean sAlive = false;
  private long mStartTime = 0;
  private boolean mHasExplicitAction = false;
  private Handler mHandler = null;

  /**
   * Builds a PayReq from the intent's extras and sends it; the callback answers through the
   * intent's "rr" ResultReceiver, always with result code 0. The outcome goes in the "result"
   * string: 0 gives "ok", -2 gives "cancel", and any other code such as -1 gives "fail:-1". The
   * intent is captured as final because the callback may run after this method returns. Any
   * exception in the callback, including a missing receiver, is caught and dropped.
   */
  private void launchWxPay(final Intent intent) {
    PayReq payReq = new PayReq();
    payReq.appId = "YOUR_WECHAT_APP_ID";
    payReq.partnerId = "0";
    payReq.prepayId = intent.getStringExtra("prepayId");
    payReq.nonceStr = intent.getStringExtra("nonceStr");
    payReq.timeStamp = intent.getStringExtra("timeStamp");
    payReq.sign = intent.getStringExtra("paySign");
    payReq.signType = intent.getStringExtra("signType");
    payReq.packageValue = "Sign=WXPay";

    ShareManager.getInstance().ignoreFrontActivityFinish();
    ShareManager.getInstance().sendReq(payReq, new ShareManager.WxSdkRespListener() {
      @Override
      public void onWxSdkRespCallback(int errCode, String errStr) {
        try {
          ResultReceiver rr = intent.getParcelableExtra("rr");

          Bundle bundle = new Bundle();
          if (errCode == 0) {
            bundle.putString("result", "ok");
          } else if (errCode == -2) {
            bundle.putString("result", "cancel");
          } else {
            bundle.putString("result", "fail:" + errCode);
          }
          rr.send(0, bundle);
        } catch (Throwable throwable) {
        }
      }
    });
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Set first so isAlive reports true while the remaining setup runs.
    sAlive = true;

    NetworkMonitor.getInstance().checkNetwork();

    // 初始化科技网相关参数项
    initTechReportParams();

    // 触发一次jobservice
    scheduleJobService();

    cancelVoipNotification();

    ForegroundHelper.setForeground(this, true);

    IEnterprise.get().StartCalendarAlarm();

    if (MK.service(IAccount.class).isProfileExist()) {
      // Only reached when a profile exists.
      ISetting.get().checkAndRescheduleReminder();
    }

    AppStateManager.enterBackground();

    initRdConfig();

    // mStartTime and mHandler are set last. Android always calls onCreate before onStartCommand,
    // so the handler exists there, and the five-second window starts when setup finishes.
    mStartTime = System.currentTimeMillis();
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onDestroy() {
    Logger.d("ForeService", "onDestroy");
    sAlive = false;
    super.onDestroy();
  }

  /**
   * Fires five seconds after a start command that arrived inside the start window. It records a
   * restart only if none of those commands set mHasExplicitAction, which is never reset
   * afterwards.
   */
  private Runnable mRestartRunnable = new Runnable() {
    @Override
    public void run() {
      if (!mHasExplicitAction && ResourceUtil.restartReportEnabled) {
        SS.e(78502210, "process_restart", 1);
        Logger.d("ForeService", "mRestartRunnbale");
      }
    }
  };

  /**
   * Android may pass a null intent when it recreates this START_STICKY service, so every action
   * check guards against null.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    Logger.t("ForeService", "ForJobService onStartCommand", intent == null ? "" : intent.getAction());
    if ("com.tencent.wework.ACTION_DAEMON_ACTIVE_PUSH".equals(intent == null ? "" : intent.getAction())) {
      SS.e(78502190, "launch_by_qqbrowser", 1);
    }
    ForeServiceHelper.onStartCommand();

    // 流量统计
    ThreadUtil.runInBackground(new Runnable() {
      @Override
      public void run() {
        updateTechReport();
      }
    });
    if (!ISetting.get().isOpenEncryptedClientCheckDataReport()) {
      Logger.t("EncryptedClientUtil", "reportEncryptedClientCheckData isOpenEncryptedClientCheckDataReport is false");
    } else {
      IWxAppApi.get().reportEncryptedClientCheckData();
    }
    // Applies only within five seconds of onCreate finishing. A non-null action other than
    // "action_app_boot" marks the start as explicit.
    if (System.currentTimeMillis() - mStartTime < 5 * 1000) {
      // 如果服务启动后的5s收到了外部action，则认为本次启动是有明确目的而启动
      if (intent != null && intent.getAction() != null && !intent.getAction().equals("action_app_boot")) {
        mHasExplicitAction = true;
      }
      // Removing first leaves at most one pending runnable, so repeated commands in the window
      // push its firing back to five seconds after the latest one.
      mHandler.removeCallbacks(mRestartRunnable);
      mHandler.postDelayed(mRestartRunnable, 5 * 1000);
    }

    // Exceptions from the payment path are swallowed so they cannot stop the mail sync or the
    // return below.
    if (intent != null && intent.getAction() != null && intent.getAction().equals("com.tencent.wework.apipay")) {
      try {
        launchWxPay(intent);
      } catch (Throwable throwable) {
      }
    }

    if (MK.service(IAccount.class).isProfileExist()) {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
          .SyncMails(4L);
    }

    // START_STICKY asks the system to recreate the service after it is killed, which is why a null
    // intent must be handled.
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void scheduleJobService() {
    // Skipped before API 21, and on API 22 when IssueSettings.jobSchedulerIssue is set.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || (IssueSettings.jobSchedulerIssue && ResourceUtil.getSdkVersion() == Build.VERSION_CODES.LOLLIPOP_MR1)) {
      return;
    }
    try {
      JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
      // Job id 1 means a later schedule call replaces the earlier job instead of adding another.
      // The job runs every 15 minutes, needs no network and persists across reboots.
      JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), ForJobService.class.getName()))
          .setPeriodic(15 * 60 * 1000)// 15分钟
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
          .setPersisted(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 this replaces the 15-minute period with the platform's minimum period and
        // flex.
        builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
      }
      jobScheduler.schedule(builder.build());
      Logger.t("ForeService", "ForJobService startJobService");
    } catch (Throwable e) {
      Logger.t("ForeService", "ForJobService startJobService ", e);
    }
  }

  private void cancelVoipNotification() {
    Logger.t("ForeService", "crashSafeHandle");
    try {
      ResourceUtil.getNotificationManager().cancel("VOIP", 1000);
    } catch (Throwable e) {
      Logger.t("ForeService", "ForJobService crashSafeHandle ", e);
    }
  }

  private void initTechReportParams() {
    try {
      SharedPreferences prefs = ConfigFactory.getInstance().getPrefs().getSharedPreferences();
      SharedPreferences.Editor edit = prefs.edit();
      long flowSize = prefs.getLong(TechReport.KEY_NETFLOW_UPLOAD, 0);
      // A value is seeded only while the stored one is zero or negative, so existing baselines
      // survive service restarts; updateTechReport measures its daily deltas against them.
      if (flowSize <= 0) {
        //初始当前流量
        edit.putLong(TechReport.KEY_NETFLOW_UPLOAD, TrafficUtil.getUploadBytes(ResourceUtil.getUid()));
      }
      long downloadSize = prefs.getLong(TechReport.KEY_NETFLOW_DOWNLOAD, 0);
      if (downloadSize <= 0) {
        //初始当前下载量
        edit.putLong(TechReport.KEY_NETFLOW_DOWNLOAD, TrafficUtil.getDownloadBytes(ResourceUtil.getUid()));
      }
      long firstRunUpdateTime = prefs.getLong(TechReport.KEY_REPORT_TIME, 0);
      if (firstRunUpdateTime <= 0) {
        //初始当前时间
        firstRunUpdateTime = System.currentTimeMillis();
        edit.putLong(TechReport.KEY_REPORT_TIME, firstRunUpdateTime);
      }
      edit.apply();
      // flowSize and downloadSize are the values read before seeding, so they log 0 on the run
      // that seeds them.
      Logger.d("ForeService", "initTechReortParm ", flowSize, downloadSize, firstRunUpdateTime);
    } catch (Throwable e) {
      Logger.t("ForeService", "initTechReortParm ", e);
    }
  }

  private void initRdConfig() {
    // Release builds skip this. Reflection needs no compile-time reference to RDConfig; if the
    // lookup or the call fails, the trace is printed and startup continues.
    if (AppConfig.isReleaseBuild()) {
      return;
    }

    try {
      Class rdConfigCls = Class.forName("com.tencent.wework.foundation.RDConfig");
      rdConfigCls.getMethod("init", Service.class).invoke(null, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateTechReport() {
    long fromResume = 0;
    int maxMemory = 0;
    int avgMemory = 0;
    long uploadFlowOneDay = 0;
    long downloadFlowOneDay = 0;
    int memory = 0;
    try {
      SharedPreferences prefs = ConfigFactory.getInstance().getPrefs().getSharedPreferences();
      SharedPreferences.Editor edit = prefs.edit();

      // 记录单次活动的内存占用
      memory = MemoryUtil.getMemoryUsage();
      maxMemory = prefs.getInt(TechReport.KEY_MEMORY_MAX, 0);
      // Keeps the highest sample since the last daily reset.
      if (memory > maxMemory) {
        edit.putInt(TechReport.KEY_MEMORY_MAX, memory);
      }

      // 记录平均内存占用
      if (memory > 0) {
        avgMemory = prefs.getInt(TechReport.KEY_MEMORY_AVG, 0);
        if (avgMemory > 0) {
          // Blends each sample with the stored value rather than keeping a true mean. For example,
          // a stored 100 and a sample of 200 give 150. A stored 0 means no sample since the reset,
          // so the sample is stored as it is.
          edit.putInt(TechReport.KEY_MEMORY_AVG, (memory + avgMemory) / 2);
        } else {
          edit.putInt(TechReport.KEY_MEMORY_AVG, memory);
        }
      }

      Logger.d("ForeService", "updateTechReport curMem: ", memory, " MaxMem: ", maxMemory, " avgMem: ", avgMemory);

      // 如果超过24小时自动上报
      fromResume = prefs.getLong(TechReport.KEY_REPORT_TIME, 0);
      long now = System.currentTimeMillis();
      // 24 * 60 * 60 * 1000 is 86,400,000 ms. The report runs once a full day has passed since the
      // stored time, or when the clock is earlier than that time. A stored 0 (unseeded) never
      // triggers it through the first condition.
      boolean needUpdateReport = (fromResume > 0 && now - fromResume > 24 * 60 * 60 * 1000) || (now < fromResume);
      if (needUpdateReport) {
        //更新记录时间
        edit.putLong(TechReport.KEY_REPORT_TIME, now);
        int nUserId = ResourceUtil.getUid();

        // 记录上传流量
        long uploadFlowLastOneday = prefs.getLong(TechReport.KEY_NETFLOW_UPLOAD, 0);
        long uploadFlow = TrafficUtil.getUploadBytes(nUserId);
        // The delta is taken from the stored baseline: a baseline of 1,000,000 and a counter of
        // 1,500,000 give 500,000. It is passed on only when the baseline is positive and the delta
        // is positive. The baseline is then overwritten either way.
        uploadFlowOneDay = uploadFlow - uploadFlowLastOneday;
        if (uploadFlowLastOneday > 0 && uploadFlowOneDay > 0) {
          SS.d(78502210, "netflow_upload", uploadFlowOneDay);
        }
        edit.putLong(TechReport.KEY_NETFLOW_UPLOAD, uploadFlow);

        // 记录下载流量
        long downloadFlowOneday = prefs.getLong(TechReport.KEY_NETFLOW_DOWNLOAD, 0);
        long downloadFlow = TrafficUtil.getDownloadBytes(nUserId);
        downloadFlowOneDay = downloadFlow - downloadFlowOneday;
        if (downloadFlowOneday > 0 && downloadFlowOneDay > 0) {
          SS.d(78502210, "netflow_download", downloadFlowOneDay);
        }
        edit.putLong(TechReport.KEY_NETFLOW_DOWNLOAD, downloadFlow);

        // 每24小时记录最大内存占用量 并清空
        maxMemory = prefs.getInt(TechReport.KEY_MEMORY_MAX, 0);
        if (maxMemory > 0) {
          SS.e(78502210, "memory_max", maxMemory);
        }
        edit.putInt(TechReport.KEY_MEMORY_MAX, 0);

        // 每24小时记录平均内存占用 并清空
        avgMemory = prefs.getInt(TechReport.KEY_MEMORY_AVG, 0);
        if (avgMemory > 0) {
          SS.e(78502210, "memory_avg", avgMemory);
        }
        edit.putInt(TechReport.KEY_MEMORY_AVG, 0);

        CommonRecordSwitch.setEnabled(false);

        Logger.t("ForeService", "updateTechReport uploadFlowOneDay: ", uploadFlowOneDay,
                " downloadFlowOneDay: ", downloadFlowOneDay,
                " maxMemory: ", maxMemory,
                " avgMemory: ", avgMemory);
      }

      // A single apply commits all puts, and for a key written twice the later put wins.
      edit.apply();
    } catch (Throwable e) {
      Logger.t("ForeService", "updateTechReport: ", e);
    }
  }

  /**
   * Static, so it answers without a service instance; it only reflects onCreate and onDestroy of
   * this process.
   */
  public static boolean isAlive() {
    return sAlive;
  }
}
