/*
 * Runs a simulated network-check progress bar when the "task" extra is FAKE_PROGRESS_TASK. It
 * counts 0 to 100 on the IntentService worker thread, pausing 200 ms per step, and broadcasts each
 * value with message code 4112. At 100, it posts NetworkCheckTimeoutTask if the
 * NETWORK_CHECK_COMPLETE_STATUS preference is still false. It then sets that flag and clears
 * CheckNetworkStatusActivity's checking state. Finally, it either opens that activity with RESULT
 * true or, when it is already on top, sends code 4113 carrying its result.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class NetworkCheckFakeProgressService extends IntentService {
    public static final Companion companion = new Companion(null);
    /**
     * Current step from 0 to 100, written only on the worker thread inside runFakeProgress.
     */
    private int mProgress;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public NetworkCheckFakeProgressService() {
        super("NetworkCheckService");
    }

    private final void runFakeProgress() {
        try {
            // Reset on every run so a repeated task starts again from zero.
            this.mProgress = 0;
            while (true) {
                int i = this.mProgress;
                if (i == 100) {
                    if (!isNetworkCheckComplete()) {
                        // If the real check has not finished by step 100, the timeout task stops
                        // it.
                        ThreadUtil.post(NetworkCheckTimeoutTask.INSTANCE);
                    }
                    ConfigFactory configFactory = ConfigFactory.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(configFactory, "ConfigFactory.getInstance()");
                    // Set even after a timeout, so later reads of the flag see the check as
                    // finished.
                    configFactory.getPreferences().setBoolean("NETWORK_CHECK_COMPLETE_STATUS", true);
                    CheckNetworkStatusActivity.companion.updateChecking(false);
                    Activity topActivity = ResourceUtil.getTopActivity();
                    Intrinsics.checkExpressionValueIsNotNull(topActivity, "WwUtil.getTopActivity()");
                    // Compares the top activity's local class name to tell whether the check
                    // screen is already in front.
                    if (!topActivity.getLocalClassName().equals("msg.controller.CheckNetworkStatusActivity")) {
                        Intent intent = new Intent(getApplicationContext(), CheckNetworkStatusActivity.class);
                        intent.putExtra("RESULT", true);
                        // Needed because the activity is started from a service context, which has
                        // no task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }
                    ResourceUtil.getMessageCenter().sendMessage("CHECK_NETWORK_FAKE_PROGRESS", 4113, CheckNetworkStatusActivity.companion.getResult(), 0, null);
                    return;
                } else if (i < 100) {
                    // Advance the fake progress by one step every 200 ms
                    this.mProgress = i + 1;
                    // Sleeping before each send means value 1 arrives after 200 ms and 100 after
                    // about 20 s (100 × 200 ms).
                    Thread.sleep(200L);
                    ResourceUtil.getMessageCenter().sendMessage("CHECK_NETWORK_FAKE_PROGRESS", 4112, this.mProgress, 0, null);
                }
            }
        } catch (Throwable thrown) {
            // Interruption or any other checked exception leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    private final boolean isNetworkCheckComplete() {
        ConfigFactory configFactory = ConfigFactory.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(configFactory, "ConfigFactory.getInstance()");
        return configFactory.getPreferences().getBoolean("NETWORK_CHECK_COMPLETE_STATUS", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("NetworkCheckFakeProgressService", "on destroy");
    }

    protected void onHandleIntent(Intent intent) {
        // A null intent gives a null task, so nothing runs.
        String task = intent != null ? intent.getStringExtra("task") : null;
        if (Intrinsics.areEqual(task, "FAKE_PROGRESS_TASK")) {
            Logger.d("NetworkCheckFakeProgressService", "FAKE_PROGRESS_TASK start");
            runFakeProgress();
        }
    }

    // Rethrows a checked exception without declaring or wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
