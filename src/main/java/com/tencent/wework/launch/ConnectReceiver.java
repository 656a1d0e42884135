/*
 * Decides whether the app should treat itself as offline, using the time since the network was
 * lost and how many profile lookups happened while the long link was down. The receiver listens
 * for connectivity and Wi-Fi state broadcasts. On a real change it notifies other modules and, if
 * the long link was up and the network is now gone, records the disconnect time.
 * setLonglinkContectTime marks the link as up, resets the lookup counter and stores the current
 * time as the new reference. All state is static, the counter and disconnect time are mirrored to
 * preferences, and every time comes from elapsedRealtime, which restarts at boot.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.NetworkChangeChecker;
import unnamed.NetworkChangeDispatcher;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class ConnectReceiver extends BroadcastReceiver {
    /**
     * True from setLonglinkContectTime until a broadcast reports the network lost; while true,
     * isOffline returns false and lookups are not counted.
     */
    private static boolean isLonglinkContacted;
    /**
     * Time between the previous reference point and the latest long-link contact;
     * isValidNetworkChange compares it with 30 seconds.
     */
    private static long networkChangeTimeSpace;
    /**
     * Set once the link has connected in this process and never cleared, after which isOffline
     * relies only on the elapsed-time check.
     */
    private static boolean isLonglinkContactTimeSet;
    /**
     * 0 means not loaded yet; getLastDisconnectTime then reads the stored value.
     */
    private static long lastDisconnectTime;
    private static NetworkChangeChecker networkChangeChecker;

    /**
     * Thirty minutes in milliseconds, used when the settings module returns a negative limit.
     */
    public static long defaultOfflineLimitTime = 30 * 60 * 1000L;
    public static boolean debugOpen = false;
    public static int defaultProfileLookupLimitNum = 10;
    /**
     * -1 means not loaded; the getter then reads the stored count instead.
     */
    public static int offlineProfileLookupNum = -1;

    static {
        isLonglinkContacted = false;
        networkChangeTimeSpace = 0L;
        isLonglinkContactTimeSet = false;
        lastDisconnectTime = 0L;
    }

    public static void addOfflineProfileLookUpNum() {
        if (isLonglinkContacted) {
            return;
        }
        // Loads the stored count if none is cached, adds one and writes it back, so the count
        // survives restarts.
        offlineProfileLookupNum = getOfflineProfileLookupNum() + 1;
        ConfigFactory.getInstance().getPrefs().setInt("profile_offline_lookup_num", offlineProfileLookupNum);
    }

    public static long getLastDisconnectTime() {
        if (lastDisconnectTime == 0L) {
            lastDisconnectTime = ConfigFactory.getInstance().getPrefs().getLong("key_LastNetworkDisConnectTime");
            long time = SystemClock.elapsedRealtime();
            // A stored time later than the current elapsed time cannot belong to this boot. With a
            // 30-minute limit and now at 10 minutes, the time becomes -20 minutes, so isOffline at
            // once sees a 30-minute gap.
            if (lastDisconnectTime > time) {
                if (!isLonglinkContacted) {
                    // 如果本地时间被改了，那假设已经断网了, 过一个断开时间
                    lastDisconnectTime = time - getOfflineLimitTime();
                } else {
                    lastDisconnectTime = time;
                }
            }
            // With nothing stored, now becomes the reference, so the preference is not read again
            // on each call.
            if (lastDisconnectTime == 0L) {
                lastDisconnectTime = time;
            }
        }
        return lastDisconnectTime;
    }

    private static void resetOfflineProfileLookupNum() {
        offlineProfileLookupNum = -1;
        // The memory value -1 forces the next read to load from preferences, which then yields the
        // 0 stored here.
        ConfigFactory.getInstance().getPrefs().setInt("profile_offline_lookup_num", 0);
    }

    private static int getOfflineProfileLookupNum() {
        int num = offlineProfileLookupNum;
        if (offlineProfileLookupNum < 0) {
            num = ConfigFactory.getInstance().getPrefs().getInt("profile_offline_lookup_num");
        }
        Logger.d("ConnectReceiver", new Object[]{"getOfflineProfileLookUpNum", num});
        return num;
    }

    /**
     * Returns true when offline after telling the user, with a dialog for an Activity or a toast
     * otherwise. Errors while showing are only logged and do not change the result. A null context
     * returns false without any check.
     */
    public static boolean checkOffline(Context ctx, int toastMessageId) {
        if (ctx == null) {
            return false;
        }
        if (isOffline()) {
            try {
                if (ctx instanceof Activity) {
                    DialogUtil.showDialog((Activity) ctx, "", ResourceUtil.getString(toastMessageId),
                            ResourceUtil.getString(2131830692), "");
                } else {
                    ToastUtil.showToast(0, toastMessageId, new Object[0]);
                }
            } catch (Throwable t) {
                Logger.d("ConnectReceiver", new Object[]{"checkOffline ", t});
            }
            return true;
        }
        return false;
    }

    public static long getOfflineLimitTime() {
        // Debug mode shortens the limit to 30 seconds.
        if (debugOpen) {
            Logger.d("ConnectReceiver", new Object[]{"getOfflineLimitTime sIsOpenDebug " + 30000L});
            return 30000L;
        }

        long delyTime = defaultOfflineLimitTime;
        // The setting is in seconds and a negative value means use the default; for example 600
        // becomes 600000 ms.
        long getDelayTime = ISetting$_CC.get().getOfflineLimitTime();
        if (getDelayTime >= 0L) {
            delyTime = getDelayTime * 1000L;
        }
        Logger.d("ConnectReceiver", new Object[]{"getOfflineLimitTime: ", delyTime});
        return delyTime;
    }

    public static int getProfileLookupLimitNum() {
        int limitNums = defaultProfileLookupLimitNum;
        int getLimit = ISetting$_CC.get().getProfileLookupLimitNum();
        // A negative setting falls back to the default of 10 lookups; 0 makes any lookup count
        // reach the limit.
        if (getLimit >= 0) {
            limitNums = getLimit;
        }
        Logger.d("ConnectReceiver", new Object[]{"getProfileLookupLimitNum: ", limitNums});
        return limitNums;
    }

    public static boolean isOffline() {
        long spaceTime = 0L;
        boolean isNumLimit = false;
        long disconnetTime = getLastDisconnectTime();
        boolean isTimeLimit = false;
        boolean ret = false;
        // While the long link is up, the answer is always false.
        if (!isLonglinkContacted) {
            isNumLimit = getOfflineProfileLookupNum() >= getProfileLookupLimitNum();
            // 设置了profile lookup最大次数
            // 或者contact登录时间与断网时间差大于前设定时间
            // 判为离线状态
            if (isNumLimit) {
                ret = true;
            } else {
                if (disconnetTime != 0L) {
                    long nowTime = SystemClock.elapsedRealtime();
                    spaceTime = nowTime - disconnetTime;
                    isTimeLimit = spaceTime >= getOfflineLimitTime();
                    // Once the link has connected in this process, only the elapsed-time check
                    // decides. Before that, a gap shorter than the limit still counts as offline
                    // while the device has been up less than 30 minutes. Example: disconnect at 5
                    // min, now 12 min, limit 30 min gives a 7-minute gap, no contact flag and now
                    // below 30 minutes, so the result is offline.
                    if (isTimeLimit || isLonglinkContactTimeSet) {
                        ret = isTimeLimit;
                    } else if (nowTime < 1800000L) {
                        ret = true;
                    }
                }
            }
        }
        Logger.d("ConnectReceiver", new Object[]{"isOffline lastdisTime; ", disconnetTime, " space: ", spaceTime, " isNumLimit: ", isNumLimit, " ret: ", ret});
        return ret;
    }

    public static boolean isValidNetworkChange() {
        boolean ret = false;
        Logger.d("ConnectReceiver", new Object[]{"isOffline GAP_BINDUSER_SUCCESS isValidNetworkChange sNetworkChangeTimeSpace: ", networkChangeTimeSpace});
        // Only a gap longer than 30 seconds counts; exactly 30 seconds does not.
        if (networkChangeTimeSpace > 30 * 1000) {
            ret = true;
        }
        return ret;
    }

    public static void setLastDisconnectTime(long time) {
        lastDisconnectTime = time;
        ConfigFactory.getInstance().getPrefs().setLong("key_LastNetworkDisConnectTime", lastDisconnectTime);
    }

    public static void registerReceiver() {
        try {
            ConnectReceiver t_ConnectReceiver = new ConnectReceiver();
            IntentFilter t_Filter = new IntentFilter();
            // Integer.MAX_VALUE, the highest priority an IntentFilter accepts.
            t_Filter.setPriority(2147483647);
            t_Filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            t_Filter.addAction("android.net.wifi.STATE_CHANGE");
            // Each call registers a new receiver instance; failures are only logged.
            ResourceUtil.appContext.registerReceiver(t_ConnectReceiver, t_Filter);
        } catch (Throwable e) {
            Logger.t("ConnectReceiver", new Object[]{"registerReceiver err:", e});
        }
    }

    public static void setLonglinkContectTime() {
        isLonglinkContacted = true;
        isLonglinkContactTimeSet = true;
        resetOfflineProfileLookupNum();
        long nowTime = SystemClock.elapsedRealtime();
        // The gap must be taken before setLastDisconnectTime overwrites the previous value with
        // now, which becomes the reference for later offline checks.
        networkChangeTimeSpace = nowTime - getLastDisconnectTime();
        setLastDisconnectTime(nowTime);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetChange = false;
        long startTime = System.currentTimeMillis();
        if (intent != null) {
            try {
                if (intent.getAction() == null) {
                    return;
                }
                // Kept in a static field, so the same checker instance serves every broadcast.
                if (networkChangeChecker == null) {
                    networkChangeChecker = new NetworkChangeChecker();
                }
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) || "android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                    isNetChange = networkChangeChecker.isNetWorkChange();
                    // Everything below runs only when the checker reports a change.
                    if (isNetChange) {
                        NetworkChangeDispatcher.dispatchNetworkChange();
                        IWxAppApi$_CC.get().WxAppBoot_notifyNetworkStateChanged();
                        boolean isConnect = NetworkUtil.isNetworkConnected();
                        // Only a drop while the link was up records a time; a drop while it was
                        // already down keeps the earlier disconnect time, so the offline clock is
                        // not restarted.
                        if (isLonglinkContacted && !isConnect) {
                            setLastDisconnectTime(SystemClock.elapsedRealtime());
                            isLonglinkContacted = false;
                            Logger.d("ConnectReceiver", new Object[]{"onReceive setLastNetworkDisConnectTime"});
                        }

                        boolean isChangeMobileNet = networkChangeChecker.isChangeMobileNet();
                        SS.onNetworkChange(context);
                        EventCenter eventCenter = ResourceUtil.getEventCenter();
                        if (eventCenter != null) {
                            // Publishes 1 for connected and 2 for disconnected; the Application is
                            // told only when an event center exists.
                            int state = isConnect ? 1 : 2;
                            eventCenter.publish("topic_network_change", state, 0, 0, null);
                            Application.getInstance().setNetWorkChanged(isConnect, isChangeMobileNet);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.t("ConnectReceiver", new Object[]{"onReceive", th});
            }
            // Skipped when the action is null, because that path returns before reaching it;
            // otherwise logged whether or not a change was found.
            Logger.d("ConnectReceiver", new Object[]{" onReceive  action: ", intent.getAction(), NetworkUtil.isNetworkConnected(), isNetChange, networkChangeTimeSpace, System.currentTimeMillis() - startTime});
        }
    }
}
