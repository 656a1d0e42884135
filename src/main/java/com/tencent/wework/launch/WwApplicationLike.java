package com.tencent.wework.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.Spannable;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageLoader;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.launch.wxapp.WxAppLifecycle;
import com.tencent.wework.wecast.api.IWeCast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.LifecycleHook;
import unnamed.MessageHelper;
import unnamed.MessageLinkClickListener;
import unnamed.ResourceUtil;

/**
 * Process-wide state of the running program, kept by its application object, which hands it the
 * application's lifecycle; it passes each call on to the program's lifecycle hooks.
 */
public class WwApplicationLike {

    /** True in a background process of the program (not the main, UI process). */
    public static boolean sIsBackProcess = false;

    /**
     * True from the program's start until the main screen has checked the free storage once;
     * that screen clears it.
     */
    public static boolean mIsAppStartCheckAvailableStore = true;

    private final Application mApplication;
    private final List<LifecycleHook> mHooks = new ArrayList<>();

    public WwApplicationLike(Application application) {
        mApplication = application;
    }

    public void onBaseContextAttached(Context base) {
        ResourceUtil.appContext = mApplication;
        ResourceUtil.masterContext = ResourceUtil.sContext = ResourceUtil.context = mApplication;
        ResourceUtil.applicationContext = ResourceUtil.app = ResourceUtil.logoutReason = ResourceUtil.APPLICATION_CONTEXT = mApplication;
        ActivityStack.install(mApplication);
        PhotoImageLoader.install();
        // Message texts get their link handling and emoticons from the message part.
        MessageItemTextView.setMessageItemTextView(new MessageHelper() {
            @Override
            public MessageLinkClickListener initSimpleOnMessageLinkClickListener(Activity activity) {
                return IMsg.get().initSimpleOnMessageLinkClickListener(activity);
            }

            @Override
            public void formatExpressionText(Spannable text, TextView view) {
                IMsg.get().formatExpressionText(text, (ConfigurableTextView) view);
            }
        });
        String process = Application.getProcessName();
        sIsBackProcess = process != null && !process.equals(base.getPackageName());
        mHooks.add(new WxAppLifecycle(mApplication));
        for (LifecycleHook hook : mHooks) {
            hook.onAttachBaseContext(base);
        }
    }

    public void onCreate() {
        for (LifecycleHook hook : mHooks) {
            hook.onCreate();
        }
        // The views of the parts get what they take from the program.
        IMsg.get().injectMsgUI();
        // The broadcasts that reach only a registered receiver: screen on and off, the system
        // dialogs closing, the time, the network, and the screen cast's own.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mApplication.registerReceiver(new ScreenReceiver(), screenFilter);
        SystemBroadcastReceiver.register();
        ConnectReceiver.registerReceiver();
        IWeCast.get().register(mApplication);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (LifecycleHook hook : mHooks) {
            hook.onConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        for (LifecycleHook hook : mHooks) {
            hook.onLowMemory();
        }
    }

    public void onTrimMemory(int level) {
        for (LifecycleHook hook : mHooks) {
            hook.onTrimMemory(level);
        }
    }

    public void onTerminate() {
        for (LifecycleHook hook : mHooks) {
            hook.onTerminate();
        }
    }
}
