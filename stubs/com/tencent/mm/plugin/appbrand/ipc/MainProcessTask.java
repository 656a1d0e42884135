// Stand-in for com.tencent.mm.plugin.appbrand.ipc.MainProcessTask (the maker's WeChat mini-program SDK):
// a task that a mini-program process runs in the app's main process, with its
// answer coming back to the caller. The runtime runs in the main process here, so both halves run on
// the main thread of this process.
package com.tencent.mm.plugin.appbrand.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class MainProcessTask implements Parcelable {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<MainProcessTask> sKept = Collections.newSetFromMap(new IdentityHashMap<MainProcessTask, Boolean>());

    public abstract void runInMainProcess();

    public void runInClientProcess() {
    }

    public void parseFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Runs runInMainProcess on the main thread. */
    public void execAsync() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                runInMainProcess();
            }
        });
    }

    /** Sends the task's state back: runs runInClientProcess on the main thread. */
    public void callback() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                runInClientProcess();
            }
        });
    }

    /** Keeps this task alive until releaseMe. */
    public void keepMe() {
        synchronized (sKept) {
            sKept.add(this);
        }
    }

    public void releaseMe() {
        synchronized (sKept) {
            sKept.remove(this);
        }
    }
}
