/*
 * Passes phone call state on to native code. A PhoneStatusMonitor reports call changes to a
 * listener, which calls the native onInterruptionBegan when a call starts and onInterruptionEnded
 * two seconds after it stops. All state is static, so one monitor and listener serve the whole
 * process. addTelephoneObserver sets them up and removeTelephoneObserver tears them down, while
 * callers read and clear the interrupt flag.
 */
package com.tencent.xcast.audio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.tencent.av.utils.PhoneStatusMonitor;
import com.tencent.av.utils.PhoneStatusMonitor.PhoneStatusListener;

public class TelephoneObserver {

    /**
     * Set when a call starts and not cleared when it ends; only addTelephoneObserver,
     * removeTelephoneObserver and resetPhoneInterruptFlag clear it.
     */
    private static boolean mPhoneInterruptFlag = false;
    private static PhoneStatusMonitor mPhoneStatusMonitor;
    private static PhoneStatusListener mPhoneStatusListener;

    static class MyPhoneStatusListener implements PhoneStatusListener {
        private MyPhoneStatusListener() {
        }

        @Override
        public void onCallStateChanged(boolean isCalling) {
            Log.w("MyPhoneStatusListener", "onCallStateChanged, isCalling:" + isCalling);
            if (isCalling) {
                onInterruptionBegan();
                mPhoneInterruptFlag = true;
            } else {
                // Report the end of the interruption after a short delay
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onInterruptionEnded();
                    }
                }, 2000);
            }
        }
    };

    /**
     * Repeated calls reuse the existing listener and monitor, so only one monitor exists until
     * removeTelephoneObserver runs; each call still clears the flag.
     */
    public static void addTelephoneObserver(Context context) {
        if (mPhoneStatusListener == null) {
            mPhoneStatusListener = new MyPhoneStatusListener();
        }
        if (mPhoneStatusMonitor == null) {
            mPhoneStatusMonitor = new PhoneStatusMonitor(context, mPhoneStatusListener);
        }
        mPhoneInterruptFlag = false;
    }

    public static void removeTelephoneObserver() {
        mPhoneInterruptFlag = false;
        if (mPhoneStatusMonitor != null) {
            mPhoneStatusMonitor.uninit();
            mPhoneStatusMonitor = null;
        }

        mPhoneStatusListener = null;
    }

    public static boolean getPhoneInterruptFlag() {
        return mPhoneInterruptFlag;
    }

    public static void resetPhoneInterruptFlag() {
        mPhoneInterruptFlag = false;
    }

    private static native void onInterruptionBegan();

    private static native void onInterruptionEnded();
}
