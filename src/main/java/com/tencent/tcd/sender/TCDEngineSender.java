/*
 * Process-wide singleton that forwards sender calls to the native engine through JniBridge.invoke,
 * passing a method name plus either a plain value or a config encoded by the matching codec. Most
 * public methods first check mInitFlag, which only init with a non-null context sets; until then
 * they log and return a default instead of reaching the native side. While mirroring is on,
 * startCast and recoveryCast must first write the capture permission into an Xcast property, and
 * they stop with its error code if that fails. startStream and stopStream schedule and cancel the
 * SSDP discovery job, which serves responses stored statically in TCDSSDPDiscoveryJobService.
 */
package com.tencent.tcd.sender;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.avlab.sdk.Xcast;
import com.tencent.avlab.sdk.XcastVariant;
import com.tencent.tcd.bean.TCDAbilityConfig;
import com.tencent.tcd.bean.TCDChannelConfig;
import com.tencent.tcd.bean.TCDPrivateConfig;
import com.tencent.tcd.sender.service.TCDSSDPDiscoveryJobService;

import java.io.IOException;

import unnamed.AbilityConfigCodec;
import unnamed.CastConfigCodec;
import unnamed.ChannelConfigCodec;
import unnamed.JniBridge;
import unnamed.JniInvoker.JniResult;
import unnamed.ListenerBridge;
import unnamed.Logger;
import unnamed.PrivateConfigCodec;
import unnamed.RecoveryInfoCodec;
import unnamed.SdkHelper;
import unnamed.SenderConfigCodec;

public class TCDEngineSender {

    private static final String TAG = "TCDEngineSender";

    /**
     * The same id is used to schedule and cancel, so a new startStream replaces any pending job
     * with this id rather than adding a second one.
     */
    private final int SSDP_JOB_ID = 10001;
    /**
     * Receives the listener passed to setListener.
     */
    private ListenerBridge mJniService = new ListenerBridge();

    /**
     * Written only after setCapturePermission has successfully applied a permission.
     */
    private TCDCastPermissionInfo mPermissionInfo = null;

    /**
     * Set only by init with a non-null context; it gates every method that logs "not initialized".
     */
    private boolean mInitFlag = false;

    /**
     * Fetched lazily by startStream and cleared by stopStream after a successful cancel, so the
     * next startStream fetches it again.
     */
    private JobScheduler mJobScheduler = null;
    /**
     * Defaults to true and is overwritten by setAbilityConfig; it decides whether startCast and
     * recoveryCast must apply a capture permission first.
     */
    private boolean mUsingMirror = true;

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    private volatile static TCDEngineSender mInstance;

    private TCDEngineSender() {

    }

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static TCDEngineSender getInstance() {
        if (mInstance == null) {
            synchronized (TCDEngineSender.class) {
                if (mInstance == null) {
                    mInstance = new TCDEngineSender();
                }
            }
        }
        return mInstance;
    }

    private void logNotInitialized() {
        Logger.log(TAG, "TCDEngineSender has not initialized");
    }

    /**
     * A null context returns without setting the flag, so later calls keep logging and returning
     * defaults.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        SdkHelper.init(context);
        mInitFlag = true;
    }

    public void addCast(TCDCastConfig cast) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("addCast", CastConfigCodec.encode(cast));
    }

    public void disableLogReport() {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("disableLogReport");
    }

    /**
     * Returns 0 both before init and when reading the native result fails, so a 0 alone cannot
     * tell those cases apart.
     */
    public int getCastState() {
        if (!mInitFlag) {
            logNotInitialized();
            return 0;
        }
        JniResult result = JniBridge.invoke("getCastState");
        int state = 0;
        try {
            state = (int)result.get();
        } catch (IOException e) {
            Logger.log("getCastState e = " + e, (new Object[0]));
        }
        return state;
    }

    /**
     * Returns null before init or when reading the result throws IOException.
     */
    public String getErrorMsg() {
        if (!mInitFlag) {
            logNotInitialized();
            return null;
        }
        JniResult result = JniBridge.invoke("getErrorMsg");
        String msg = null;
        try {
            msg = (String)result.get();
        } catch (IOException e) {
            Logger.log("getErrorMsg e = " + e, (new Object[0]));
        }
        return msg;
    }

    /**
     * Needs no init; it reads the version straight from SdkHelper.
     */
    public String getSDKVersion() {
        return SdkHelper.getVersion();
    }

    public void pauseCast(boolean pause) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("pauseCast", pause);
    }

    /**
     * Returns 1 before init, 501 or 502 from setCapturePermission, and 0 once the call is
     * forwarded. Example: mirroring on, cancel false, permission null gives 501 and nothing is
     * forwarded.
     */
    public int recoveryCast(TCDRecoveryInfo recoveryInfo, TCDCastPermissionInfo permission) {
        if (!mInitFlag) {
            logNotInitialized();
            return 1;
        }
        int result = 0;
        // A null recoveryInfo or a cancel request skips the permission step and is forwarded as
        // is.
        if (mUsingMirror && recoveryInfo != null && !recoveryInfo.cancel) {
            result = setCapturePermission(permission);
        }
        if (result != 0) {
            return result;
        }
        JniBridge.invoke("recoveryCast", RecoveryInfoCodec.encode(recoveryInfo));
        return 0;
    }

    /**
     * Skips the init check, and config must be non-null. Setting mUsingMirror before forwarding
     * makes later startCast and recoveryCast calls follow the new setting.
     */
    public void setAbilityConfig(TCDAbilityConfig config) {
        mUsingMirror = config.usingMirror;
        JniBridge.invoke("setAbilityConfig", AbilityConfigCodec.encode(config));
    }

    /**
     * Like setPrivateConfig, this reaches the native side even before init.
     */
    public void setAppChannel(TCDChannelConfig config) {
        JniBridge.invoke("setAppChannel", ChannelConfigCodec.encode(config));
    }

    public void setListener(TCDSenderListener listener) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        mJniService.setListener(listener);
        // The native side learns only whether a listener is absent; the Java object stays in
        // mJniService.
        JniBridge.invoke("setListener", listener == null);
    }

    public void setLogDir(String logDir) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("setLogDir", logDir);
    }

    public void setPrivateConfig(TCDPrivateConfig config) {
        JniBridge.invoke("setPrivateConfig", PrivateConfigCodec.encode(config));
    }

    /**
     * Return codes follow recoveryCast: 1 before init, 501 or 502 on a permission failure, 0 once
     * forwarded.
     */
    public int startCast(TCDCastConfig cast, TCDCastPermissionInfo permission) {
        if (!mInitFlag) {
            logNotInitialized();
            return 1;
        }
        int result = 0;
        if (mUsingMirror) {
            result = setCapturePermission(permission);
        }
        if (result != 0) {
            return result;
        }
        JniBridge.invoke("startCast", CastConfigCodec.encode(cast));
        return 0;
    }

    /**
     * Returns 501 when the permission is missing, its code is 0 or its data is null, and 502 when
     * no capture entry is listed or the property write fails.
     */
    private int setCapturePermission(TCDCastPermissionInfo permissionInfo) {
        if (permissionInfo == null
                || permissionInfo.permissionCode == 0
                || permissionInfo.permissionData == null) {
            return 501;
        }

        XcastVariant captureProp = Xcast.getProperty("device.screen-capture");
        // Only the first listed capture entry is configured; for entry <name> the key is
        // "device.screen-capture.<name>.setting".
        if (captureProp.size() >= 1) {
            String captureKey = "device.screen-capture." + captureProp.strAt(0) + ".setting";
            XcastVariant captureVal = Xcast.getProperty(captureKey);
            // With no existing setting, a fresh variant carries only the two auth fields.
            if (captureVal == null) {
                captureVal = new XcastVariant();
            }

            captureVal.set("auth_result_code", permissionInfo.permissionCode);
            captureVal.set("auth_result_data", permissionInfo.permissionData);

            int ret = Xcast.setProperty(captureKey, captureVal);
            Logger.getLogWriter().write("XCast set capture property result: " + ret);
            if (ret != 0) {
                Logger.getLogWriter().write("XCast set capture property error message: " + Xcast.errMsg(), new Object[0]);
                return 502;
            }
            // Recorded only after Xcast accepts the property, so a failed attempt never replaces
            // the earlier value.
            mPermissionInfo = permissionInfo;
            return 0;
        } else {
            Logger.getLogWriter().write("XCast capture size(%d) error!", captureProp.size());
            return 502;
        }
    }

    public void startCheckNetwork() {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("startCheckNetwork");
    }

    /**
     * Returns false without scheduling unless both responses were set through the service's static
     * setters. context must be non-null whenever no scheduler is cached.
     */
    public boolean startStream(Context context) {
        String ssdpResponse = TCDSSDPDiscoveryJobService.getSsdpResponse();
        String dialResponse = TCDSSDPDiscoveryJobService.getDialResponse();
        if (TextUtils.isEmpty(ssdpResponse) || TextUtils.isEmpty(dialResponse)) {
            return false;
        }

        if (mJobScheduler == null) {
            mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        JobInfo.Builder builder = new JobInfo.Builder(SSDP_JOB_ID, new ComponentName(context, TCDSSDPDiscoveryJobService.class));
        // A 1 ms minimum latency lets the job start almost at once, and it is not kept across a
        // device reboot.
        builder.setMinimumLatency(1);
        builder.setPersisted(false);
        mJobScheduler.schedule(builder.build());
        return true;
    }

    public void startTCDEngine(TCDSenderConfig config) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("startTCDEngine", SenderConfigCodec.encode(config));
    }

    public void stopCast() {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("stopCast");
    }

    public void stopCheckNetwork() {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("stopCheckNetwork");
    }

    /**
     * If cancel throws, the exception is dropped and mJobScheduler stays set; with no cached
     * scheduler this does nothing.
     */
    public void stopStream() {
        if (mJobScheduler != null) {
            try {
                mJobScheduler.cancel(SSDP_JOB_ID);
                mJobScheduler = null;
            } catch(Exception e) {

            }
        }
    }
    public void stopTCDEngine() {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("stopTCDEngine");
    }

    public void updateAuthInfo(String authInfo) {
        if (!mInitFlag) {
            logNotInitialized();
            return;
        }
        JniBridge.invoke("updateAuthInfo", authInfo);
    }
}
