package com.tencent.wework.wecast.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import unnamed.CastEventBus;

/**
 * Base of the cast screens: a main-thread handler whose messages come to dispatchMessage, the cast
 * events (each handed to dispatchMessage as the message's obj, on the main thread), and a loading
 * dialog.
 */
public class BaseFragment extends Fragment implements CastEventBus.Subscriber {
    private Handler handler;
    private ProgressDialog loadingDialog;

    /**
     * Null before onCreate and after onDestroy.
     */
    protected final Handler getHandler() {
        return this.handler;
    }

    /**
     * Does nothing by default; subclasses handle their messages and cast events here.
     */
    public void dispatchMessage(Message msg) {
    }

    public void onEvent(Object event) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(0, event).sendToTarget();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new BaseFragment$MessageHandler(this, Looper.getMainLooper());
        CastEventBus.getInstance().register(this);
    }

    public void onDestroy() {
        CastEventBus.getInstance().unregister(this);
        super.onDestroy();
        hideLoading();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    protected void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(getActivity());
            this.loadingDialog.setCancelable(false);
        }
        this.loadingDialog.show();
    }

    /**
     * Hides the loading dialog, after delayMillis when it is positive.
     */
    protected void hideLoading(long delayMillis) {
        if (delayMillis > 0 && this.handler != null) {
            this.handler.postDelayed(new BaseFragment$HideLoadingTask(this), delayMillis);
        } else {
            hideLoading();
        }
    }

    public void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
}
