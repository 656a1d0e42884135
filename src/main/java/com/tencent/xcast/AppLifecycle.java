// Stand-in for com.tencent.xcast.AppLifecycle (the maker's xcast audio/video SDK): tells observers when the app goes to the
// background (no activity started) and comes back, on the given handler's thread.
package com.tencent.xcast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the activities that are started and not yet stopped; only the step from zero to one posts
 * a foreground event and only the step back to zero posts a background event, so stops that leave
 * another activity started send nothing.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    public interface LifecycleObserver {
        void onAppBackgrounded();

        void onAppForegrounded();
    }

    private final Application mApplication;
    private final Handler mHandler;
    private final CopyOnWriteArrayList<LifecycleObserver> mObservers = new CopyOnWriteArrayList<>();
    private int mStarted;

    private AppLifecycle(Application application, Handler handler) {
        mApplication = application;
        mHandler = handler;
    }

    /** Null when the context belongs to no application. */
    public static AppLifecycle create(Context context, Handler handler) {
        // A null context, or one whose application context is not an Application, gives null and
        // registers no callbacks.
        Context app = context == null ? null : context.getApplicationContext();
        if (!(app instanceof Application)) {
            return null;
        }
        AppLifecycle lifecycle = new AppLifecycle((Application) app, handler);
        ((Application) app).registerActivityLifecycleCallbacks(lifecycle);
        return lifecycle;
    }

    public void addObserver(LifecycleObserver observer) {
        if (observer != null) {
            // addIfAbsent keeps each observer in the list once, so it hears each change once.
            mObservers.addIfAbsent(observer);
        }
    }

    public void destroy() {
        mApplication.unregisterActivityLifecycleCallbacks(this);
        // Runnables already posted still run, but they loop over the now empty list and reach no
        // observer.
        mObservers.clear();
    }

    private void post(final boolean foreground) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The loop walks a snapshot of the copy-on-write list, so an observer may add
                // another during its callback without error.
                for (LifecycleObserver o : mObservers) {
                    if (foreground) {
                        o.onAppForegrounded();
                    } else {
                        o.onAppBackgrounded();
                    }
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(r);
        } else {
            // Without a handler, observers are called at once on the thread of the lifecycle
            // callback.
            r.run();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: 0 becomes 1 and posts foreground, 1 becomes 2 and
        // posts nothing.
        if (mStarted++ == 0) {
            post(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard ignores a stop with no counted start, such as an activity started before
        // registration, so the count never goes below zero.
        if (mStarted > 0 && --mStarted == 0) {
            post(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
