/*
 * Finishes an activity held by weak reference, and does nothing if the reference is null or the
 * activity is already gone.
 */
package com.tencent.wework.moments.controller

import android.app.Activity
import java.lang.ref.WeakReference

class FinishActivityRunnable(private val activityRef: WeakReference<Activity>?) : Runnable {
    override fun run() {
        if(activityRef == null || activityRef.get() == null) {
            return
        }

        activityRef?.get()?.finish()
    }
}
