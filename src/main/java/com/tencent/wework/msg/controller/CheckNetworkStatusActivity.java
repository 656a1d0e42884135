/*
 * Runs a network diagnosis screen that starts a background status check and a fake-progress
 * service, then shows the matching result screen. onCreate either jumps straight to the result
 * (when the intent carries RESULT=true), resumes showing progress while a check is already
 * running, or starts a new check. The check callback parses the reply into networkInfo, stores the
 * numeric outcome in the static checkResult, and for outcome 2 builds a list of hosts and starts
 * one trace-route service per host. Progress and completion come back as events named
 * CHECK_NETWORK_FAKE_PROGRESS, which update the text or call navigateToResult. The static
 * isChecking and checkResult are shared by every instance, so a re-created screen sees the state
 * of a check already running.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.INetworkStatusCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CheckNetStatusService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.NetworkChectStatusPb;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ResourceUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TpfEventListener;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Listens for top bar clicks and for events from the event center; it registers for events in
 * onCreate and unregisters in onDestroy, so events reach it only while it is alive.
 */
@hmt
public final class CheckNetworkStatusActivity extends SuperActivity implements OnTopBarButtonClickListener, TpfEventListener {
    /**
     * Holds no state of its own; its methods forward to the static checkResult and isChecking
     * fields.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    private final String LOG_TAG;
    /**
     * Filled only by collectTraceUrls; startTraceService reads it and throws through Intrinsics if
     * it was never filled.
     */
    private ArrayList<String> traceRootUrls;
    /**
     * Stays null until a check succeeds and its reply is parsed; every reader goes through a null
     * check that throws an uninitialized-property exception.
     */
    private NetworkChectStatusPb.NetworkStatusRetInfo networkInfo;
    /**
     * Set by navigateToResult; a new instance starts with false, so onCreate's check of it passes
     * on a fresh screen.
     */
    private boolean isResultShown;
    /**
     * Written from the push service's IsConnected callback.
     */
    private boolean isPushConnected;
    
    /**
     * taskNames must be set here because onCreate passes it to the event center for both register
     * and unregister.
     */
    public CheckNetworkStatusActivity() {
        this.LOG_TAG = "CheckNetworkStatusActivity";
        this.taskNames = new String[] {"CHECK_NETWORK_FAKE_PROGRESS"};
    }
    
    /**
     * Top bar button 1 is the one onTopBarViewButtonClicked reacts to by closing the screen.
     */
    private final void initTopBar() {
        ((TopBarView)((FragmentActivity)this).findViewById(2131304652)).setButton(1, 2131236417, 0);
        ((TopBarView)((FragmentActivity)this).findViewById(2131304652)).setButton(2, 0, 2131830581);
        ((TopBarView)((FragmentActivity)this).findViewById(2131304652)).setOnButtonClickedListener(this);
    }
    
    // Collects every non-empty host/IP from the check result as a trace-route target.
    private final void collectTraceUrls() {
        // Builds a new list on each call, so earlier results are dropped; hosts are added in the
        // fixed order gapIpHttpdns, weworkIpHttpdns, weworkHost, gapHost, thirdHost, without
        // removing duplicates, e.g. with only weworkHost and thirdHost set the list has those two
        // entries in that order.
        this.traceRootUrls = new ArrayList();
        ArrayList urls = this.traceRootUrls;
        if (urls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
        }
        urls.clear();
        NetworkChectStatusPb.NetworkStatusRetInfo info = this.networkInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        // A null or zero-length byte array is skipped; only non-empty fields become strings in the
        // list.
        byte[] value = info.gapIpHttpdns;
        if (value != null) {
            boolean isEmpty = value.length == 0;
            if (isEmpty) {
                value = null;
            }
            if (value != null) {
                urls = this.traceRootUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
                }
                NetworkChectStatusPb.NetworkStatusRetInfo current = this.networkInfo;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
                }
                urls.add(StringUtil.bytesToString(current.gapIpHttpdns));
            }
        }
        info = this.networkInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        value = info.weworkIpHttpdns;
        if (value != null) {
            boolean isEmpty = value.length == 0;
            if (isEmpty) {
                value = null;
            }
            if (value != null) {
                urls = this.traceRootUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
                }
                NetworkChectStatusPb.NetworkStatusRetInfo current = this.networkInfo;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
                }
                urls.add(StringUtil.bytesToString(current.weworkIpHttpdns));
            }
        }
        info = this.networkInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        value = info.weworkHost;
        if (value != null) {
            boolean isEmpty = value.length == 0;
            if (isEmpty) {
                value = null;
            }
            if (value != null) {
                urls = this.traceRootUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
                }
                NetworkChectStatusPb.NetworkStatusRetInfo current = this.networkInfo;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
                }
                urls.add(StringUtil.bytesToString(current.weworkHost));
            }
        }
        info = this.networkInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        value = info.gapHost;
        if (value != null) {
            boolean isEmpty = value.length == 0;
            if (isEmpty) {
                value = null;
            }
            if (value != null) {
                urls = this.traceRootUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
                }
                NetworkChectStatusPb.NetworkStatusRetInfo current = this.networkInfo;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
                }
                urls.add(StringUtil.bytesToString(current.gapHost));
            }
        }
        info = this.networkInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        value = info.thirdHost;
        if (value != null) {
            boolean isEmpty = value.length == 0;
            if (isEmpty) {
                value = null;
            }
            if (value != null) {
                urls = this.traceRootUrls;
                if (urls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
                }
                NetworkChectStatusPb.NetworkStatusRetInfo current = this.networkInfo;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
                }
                urls.add(StringUtil.bytesToString(current.thirdHost));
            }
        }
    }
    
    /**
     * Reached only from onCreate on a fresh check; it sends two asynchronous requests, the push
     * connection query and the network status check, whose callbacks may arrive in any order.
     */
    private final void startNetworkCheck() {
        // Resets the shared outcome to 1 so a stale value from an earlier check is not shown if
        // the screen navigates before the new reply arrives.
        checkResult = 1;
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        Intrinsics.checkExpressionValueIsNotNull(profile, "Application.getInstance(\u2026ger().GetCurrentProfile()");
        profile.getServiceManager().GetPushService().IsConnected((ICommonBooleanCallback)(new ICommonBooleanCallback() {
            @Override
            public final void onResult(boolean isSuccess) {
                Logger.info(CheckNetworkStatusActivity.getLogTag(CheckNetworkStatusActivity.this), new Object[] {"Push service is connected:", isSuccess});
                CheckNetworkStatusActivity.setPushConnected(CheckNetworkStatusActivity.this, isSuccess);
            }
        }));
        ConfigFactory config = ConfigFactory.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config, "ConfigFactory.getInstance()");
        // The stored completion flag is cleared here and set to true only after a successful reply
        // is parsed, so a failed check leaves it false.
        config.getPreference().setBoolean("NETWORK_CHECK_COMPLETE_STATUS", false);
        // Marks a check as running so a re-created screen shows progress instead of starting a
        // second check.
        companion.updateChecking(true);
        this.showProgress(0);
        // On isSuccess false the callback only logs, leaving networkInfo null, checkResult at 1
        // and the completion flag false.
        CheckNetStatusService.getService().CheckNetworkStatus((INetworkStatusCallBack)(new INetworkStatusCallBack() {
            public final void onResult(boolean isSuccess, int networkStatusRet, byte[] bytes) {
                Logger.info(CheckNetworkStatusActivity.getLogTag(CheckNetworkStatusActivity.this), new Object[] {"isSuccess:", isSuccess, "networkStatusRet:", networkStatusRet});
                if(isSuccess) {
                    try {
                        // A reply that fails to parse is rethrown as an IllegalArgumentException
                        // from the callback.
                        CheckNetworkStatusActivity.setNetworkInfo(CheckNetworkStatusActivity.this, NetworkChectStatusPb.NetworkStatusRetInfo.parseFrom(bytes));
                    } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                        throw new IllegalArgumentException(e);
                    }
                    Logger.info(CheckNetworkStatusActivity.getLogTag(CheckNetworkStatusActivity.this), new Object[] {"mNetworkInfo",  CheckNetworkStatusActivity.getNetworkInfo(CheckNetworkStatusActivity.this).toString()});
                    // This outcome is what navigateToResult later switches on to pick the next
                    // screen.
                    CheckNetworkStatusActivity.companion.setResult(networkStatusRet);
                    ConfigFactory completeConfig = ConfigFactory.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(completeConfig, "ConfigFactory.getInstance()");
                    completeConfig.getPreference().setBoolean("NETWORK_CHECK_COMPLETE_STATUS", true);
                    // Only outcome 2 triggers trace-routes; the host list must be collected before
                    // startTraceTask, since startTraceService reads it.
                    if(companion.getResult() == 2) {
                        CheckNetworkStatusActivity.runCollectTraceUrls(CheckNetworkStatusActivity.this);
                        CheckNetworkStatusActivity.startTraceTask(CheckNetworkStatusActivity.this, "TRACER_ROUTE_TASK");
                    }
                }
            }
        }));
    }
    
    /**
     * Posts to the UI thread, so callers on any thread may use it. It hides the bottom button and formats the progress value into the main text.
     */
    private final void showProgress(int progress) {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Button button = (Button)((FragmentActivity)CheckNetworkStatusActivity.this).findViewById(2131297184);
                Intrinsics.checkExpressionValueIsNotNull(button, "bottom_btn");
                button.setVisibility(View.GONE);
                ConfigurableTextView textView = (ConfigurableTextView)((FragmentActivity)CheckNetworkStatusActivity.this).findViewById(2131301290);
                Intrinsics.checkExpressionValueIsNotNull(textView, "main_text");
                // The progress number is passed as the format argument of the main text string,
                // e.g. 40 fills the placeholder with 40.
                Object text = ResourceUtil.getString(2131830586, new Object[] {progress});
                textView.setText((CharSequence)text);
                textView = (ConfigurableTextView)((FragmentActivity)CheckNetworkStatusActivity.this).findViewById(2131304467);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tips");
                text = ResourceUtil.getString(2131830582);
                textView.setText((CharSequence)text);
            }
        });
    }
    
    /**
     * The service receives the task name in the "task" extra; its progress reaches this screen
     * through CHECK_NETWORK_FAKE_PROGRESS events handled in onTPFEvent.
     */
    private final void startFakeProgressService(String task) {
        Intent intent = new Intent(this, NetworkCheckFakeProgressService.class);
        intent.putExtra("task", task);
        this.startService(intent);
    }
    
    /**
     * Static accessors for checkResult, used by the Companion methods.
     */
    public static final int getCheckResult() {
        return checkResult;
    }
    
    public static final void setCheckResult(int result) {
        checkResult = result;
    }
    
    /**
     * Starts NetworkCheckService once per host, each intent carrying the same task and one
     * TRACER_ROUTE_URL, e.g. three hosts give three service starts; an empty list starts none.
     */
    private final void startTraceService(String task) {
        ArrayList urls = this.traceRootUrls;
        if (urls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTraceRootUrl");
        }
        Iterator iterator = urls.iterator();
        
        while(iterator.hasNext()) {
            String url = (String)iterator.next();
            Intent intent = new Intent(this, NetworkCheckService.class);
            intent.putExtra("task", task);
            intent.putExtra("TRACER_ROUTE_URL", url);
            this.startService(intent);
        }
        
    }
    
    /**
     * Backs Companion.updateChecking.
     */
    public static final void setChecking(boolean checking) {
        isChecking = checking;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any check starts ensures progress events from the fake-progress
        // service are not missed.
        ResourceUtil.getEventCenter().register((TpfEventListener)this, taskNames);
        this.setContentView(2131492971);
        this.initTopBar();
        // A RESULT=true extra, or a result already shown, skips both checking paths and goes
        // straight to navigateToResult.
        if(!this.getIntent().getBooleanExtra("RESULT", false)) {
            boolean resultShown = this.isResultShown;
            if(!resultShown) {
                // No check running: start the real check and the fake progress together, then
                // return before the result path.
                if(!isChecking && !resultShown) {
                    Logger.info(this.LOG_TAG, new Object[] {"will start check network service "});
                    this.startNetworkCheck();
                    this.startFakeProgressService("FAKE_PROGRESS_TASK");
                    return;
                }
                
                // A check is running: only redraw progress from the PROGRESS extra, defaulting to
                // 0, without starting anything.
                if(isChecking) {
                    Logger.info(this.LOG_TAG, new Object[] {"isChecking"});
                    this.showProgress(this.getIntent().getIntExtra("PROGRESS", 0));
                }
                
                return;
            }
        }
        
        // Also reached when isResultShown is true, though a fresh instance starts with it false.
        Logger.info(this.LOG_TAG, new Object[] {"getBooleanExtra result"});
        this.navigateToResult();
    }
    
    /**
     * Sets isResultShown first, then posts the screen switch to the UI thread, since it is called
     * from a delayed runnable as well as from onCreate.
     */
    private final void navigateToResult() {
        this.isResultShown = true;
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Outcomes 0 and 2 open CheckNetworkResultActivity with the outcome in
                // CHECK_RESULT, 1 opens NoNetworkTipsActivity, and any other value leaves this
                // screen open; because 1 is the default and the reset value, navigating before a
                // reply arrives shows the no-network tips.
                switch(companion.getResult()) {
                    case 0:
                        Intent intent = new Intent(CheckNetworkStatusActivity.this, CheckNetworkResultActivity.class);
                        intent.putExtra("CHECK_RESULT", companion.getResult());
                        CheckNetworkStatusActivity.this.startActivity(intent);
                        CheckNetworkStatusActivity.this.finish();
                        break;
                    case 1:
                        intent = new Intent(CheckNetworkStatusActivity.this, NoNetworkTipsActivity.class);
                        CheckNetworkStatusActivity.this.startActivity(intent);
                        CheckNetworkStatusActivity.this.finish();
                        break;
                    case 2:
                        intent = new Intent(CheckNetworkStatusActivity.this, CheckNetworkResultActivity.class);
                        intent.putExtra("CHECK_RESULT", companion.getResult());
                        CheckNetworkStatusActivity.this.startActivity(intent);
                        CheckNetworkStatusActivity.this.finish();
                }
                
            }
        });
    }
    
    /**
     * Unregisters with the same taskNames used in onCreate, so no further events reach a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister((TpfEventListener)this, taskNames);
    }
    
    @Override
    public void onTPFEvent(String what, int tpfEventType, final int progress, int arg1, Object arg2) {
        super.onTPFEvent(what, tpfEventType, progress, arg1, arg2);
        if(!StringsKt.equals(what, "CHECK_NETWORK_FAKE_PROGRESS", false)) {
            return;
        }
        
        switch(tpfEventType) {
            // Type 4112 carries the progress value in the progress argument, which is shown on the
            // UI thread.
            case 4112:
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CheckNetworkStatusActivity.setProgress(CheckNetworkStatusActivity.this, progress);
                    }
                });
                break;
            case 4113:
                // Type 4113 switches to the result screen after a 200 ms delay; other types are
                // ignored.
                ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CheckNetworkStatusActivity.runNavigateToResult(CheckNetworkStatusActivity.this);
                    }
                }, 200L);
        }
    }
    
    /**
     * Only button id 1 closes the screen; other ids do nothing.
     */
    public void onTopBarViewButtonClicked(View buttonView, int id) {
        switch(id) {
            case 1:
                this.finish();
            default:
        }
    }
    
    /**
     * Static, so these survive the screen being closed and re-opened within the same process.
     */
    private static boolean isChecking;
    private static int checkResult;
    private final String[] taskNames;
    
    static {
        // Starts at 1, the outcome mapped to the no-network tips screen.
        checkResult = 1;
    }
    
    /**
     * Static helpers that let the anonymous callbacks and runnables reach private members of a
     * given instance.
     */
    public static final void setProgress(CheckNetworkStatusActivity activity, int progress) {
        activity.showProgress(progress);
    }
    
    public static final void setNetworkInfo(CheckNetworkStatusActivity activity, NetworkChectStatusPb.NetworkStatusRetInfo info) {
        activity.networkInfo = info;
    }
    
    public static final String getLogTag(CheckNetworkStatusActivity activity) {
        return activity.LOG_TAG;
    }
    
    public static final void setPushConnected(CheckNetworkStatusActivity activity, boolean connected) {
        activity.isPushConnected = connected;
    }
    
    /**
     * Throws an uninitialized-property exception when no reply has been parsed yet.
     */
    public static final NetworkChectStatusPb.NetworkStatusRetInfo getNetworkInfo(CheckNetworkStatusActivity activity) {
        NetworkChectStatusPb.NetworkStatusRetInfo info = activity.networkInfo;
        if(info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkInfo");
        }
        
        return info;
    }
    
    public static final void runCollectTraceUrls(CheckNetworkStatusActivity activity) {
        activity.collectTraceUrls();
    }
    
    public static final void startTraceTask(CheckNetworkStatusActivity activity, String task) {
        activity.startTraceService(task);
    }
    
    public static final void runNavigateToResult(CheckNetworkStatusActivity activity) {
        activity.navigateToResult();
    }
    
    /**
     * Lets callers read and write the shared outcome and checking flag without touching the static
     * fields directly.
     */
    @hmt
    public static final class Companion {
        public final int getResult() {
            return CheckNetworkStatusActivity.getCheckResult();
        }
        
        public final void updateChecking(boolean checking) {
            CheckNetworkStatusActivity.setChecking(checking);
        }
        
        public final void setResult(int result) {
            CheckNetworkStatusActivity.setCheckResult(result);
        }
        
        private Companion() {}
        
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
