/*
 * Delivers capture start and stop events to a callback on a background looper thread that every
 * instance shares. sendEvent posts an Event's ordinal as the message code. handleMessage runs on
 * that thread, maps the code back to an Event and calls the matching callback method. The thread
 * is created lazily and replaced if it has died, and each instance builds its own Handler on first
 * use. The callback is held only weakly, so callers must keep their own reference or events go to
 * a do-nothing callback.
 */
package com.tencent.wework.common.capture;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ScreenCaptureThread implements Handler.Callback {
    private static final CaptureCallback DEFAULT_CALLBACK = new EmptyCaptureCallback();
    private static HandlerThread captureThread = null;

    private WeakReference<CaptureCallback> callbackRef;
    private Handler handler = null;

    /**
     * Checks twice so that only one thread is started when several instances get here at once; a
     * thread that has died is replaced.
     */
    private static void prepare() {
        if (captureThread == null || !captureThread.isAlive()) {
            synchronized (ScreenCaptureThread.class) {
                if (captureThread == null || !captureThread.isAlive()) {
                    captureThread = new HandlerThread(
                            "ScreenCaptureThread.Worker");
                    captureThread.start();
                }
            }
        }
    }

    public ScreenCaptureThread() {
        callbackRef = new WeakReference<>(DEFAULT_CALLBACK);
    }

    public ScreenCaptureThread setCallback(CaptureCallback cb) {
        // Compares by identity; passing null installs the empty callback instead.
        if (callbackRef.get() != cb) {
            callbackRef = new WeakReference<>(
                    (null == cb) ? DEFAULT_CALLBACK : cb);
        }
        return this;
    }

	private Handler getHandler() {
		if (null == handler) {
            prepare();
            handler = new Handler(captureThread.getLooper(), this);
		}

		return handler;
	}

    public void sendEvent(Event e) {
        getHandler().sendEmptyMessage(e.ordinal());
    }

    @Override
    public boolean handleMessage(Message msg) {
        CaptureCallback cb = callbackRef.get();
        if (null == cb) {
            cb = DEFAULT_CALLBACK;
        }
        // A code past the end of values() becomes ILLEGAL, which no case handles, so the message
        // is consumed with no callback.
        switch (Event.valueOf(msg.what)) {
        case START:
            cb.onCaptureStart();
            break;
        case STOP:
            cb.onCaptureStop();
            break;
        }

        return true;
    }

    public static class EmptyCaptureCallback implements CaptureCallback {
        @Override
        public void onCaptureStart() {
        }

        @Override
        public void onCaptureStop() {
        }

    }

    public interface CaptureCallback {
        public void onCaptureStart();

        public void onCaptureStop();
    }

    public static enum Event {
        // Note: 事件次序不要打乱
        START, STOP,

        ILLEGAL;

        static Event valueOf(int value) {
            try {
                return Event.values()[value];
            } catch (IndexOutOfBoundsException e) {
                return ILLEGAL;
            }
        }
    }
}
