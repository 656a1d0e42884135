/*
 * Runs a step-by-step job on a Handler, by default the main looper's. run() posts the first step,
 * and each step calls onNext or, once hasNext is false, marks the job dead and calls onComplete.
 * onNext must call next() to schedule the following step; after kill or completion, next() calls
 * onCancel instead.
 */
package com.tencent.wework.foundation.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class Action {
    private Handler mH;
    private boolean died = false;

    public Action() {
        this(new Handler(Looper.getMainLooper()));
    }

    public Action(Handler h) {
        mH = h;
    }

    public final void run() {
        mH.post(mTask);
    }

    private Runnable mTask = new Runnable() {

        @Override
        public void run() {
            if (hasNext()) {
                onNext();
            } else {
                died = true;
                mH.removeCallbacks(mTask);
                onComplete();
            }
        }
    };

    public final void next() {
        if (!died) {
            mH.post(mTask);
        } else {
            onCancel();
        }
    }

    public void kill() {
        died = true;
        mH.removeCallbacks(mTask);
    }

    protected abstract boolean hasNext();

    protected abstract void onNext();

    protected void onComplete() {
    }

    protected void onCancel() {
    }
}
