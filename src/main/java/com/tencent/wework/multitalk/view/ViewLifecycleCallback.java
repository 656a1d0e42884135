/*
 * Forwards the Android activity lifecycle to a subclass, limited to the one activity that hosts a
 * registered view. register finds that activity by unwrapping the view's context and listens on
 * the Application, whose callbacks report every activity of the app. The inner callbacks pass an
 * event on only when its activity is the same object as the stored one. The view and activity are
 * held weakly, so once either is collected no further event passes. unregister removes both
 * listeners and clears all three fields; it runs after onActivityDestroyed, and on detach when
 * shouldKeepAlive() is false.
 */
package com.tencent.wework.multitalk.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Follows the lifecycle of the activity that shows a view: once registered with the view, the
 * on* methods are called for that activity only. The registration ends when the activity is
 * destroyed, or when the view leaves its window and shouldKeepAlive() is false.
 */
public abstract class ViewLifecycleCallback {
    /**
     * Weak, so this callback, which the Application holds while registered, does not keep the view
     * alive.
     */
    private WeakReference<View> viewRef;
    private WeakReference<Activity> activityRef;
    /**
     * Non-null exactly while callbacks is registered with it; register checks it so the
     * Application never gets the same callbacks twice.
     */
    private Application application;

    /**
     * Receives events for every activity of the app; each handler passes one on only when isOwn
     * matches, and onActivitySaveInstanceState is not passed on at all.
     */
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (isOwn(activity)) {
                ViewLifecycleCallback.this.onActivityDestroyed(activity);
                // Ends the registration after the subclass hook, so the destroyed activity is no
                // longer referenced and the Application stops calling in.
                unregister();
            }
        }
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // With the default shouldKeepAlive() of true, detaching does nothing and the
            // registration lasts until the activity is destroyed or unregister is called.
            if (!shouldKeepAlive()) {
                unregister();
            }
        }
    };

    /** Starts following the activity of the view. Registering the same view again does nothing. */
    public void register(View view) {
        if (view == null) {
            return;
        }
        View current = viewRef == null ? null : viewRef.get();
        // Same view object: it is already registered, and the listeners stay as they are.
        if (current == view) {
            return;
        }
        if (current != null) {
            // A different view replaces the old one, whose attach listener is removed first.
            current.removeOnAttachStateChangeListener(attachListener);
        }
        viewRef = new WeakReference<>(view);
        view.addOnAttachStateChangeListener(attachListener);
        Activity activity = findActivity(view.getContext());
        // Null when no Activity is in the context chain; then isOwn is always false and no event
        // is passed on.
        activityRef = activity == null ? null : new WeakReference<>(activity);
        // The Application is registered only once; a register for another view while still
        // registered reuses that registration.
        if (application == null) {
            Context appContext = view.getContext().getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
                application.registerActivityLifecycleCallbacks(callbacks);
            }
        }
    }

    /** Stops following the activity. */
    public void unregister() {
        View view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            view.removeOnAttachStateChangeListener(attachListener);
        }
        viewRef = null;
        activityRef = null;
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            application = null;
        }
    }

    /** Whether the registration outlives the view leaving its window. */
    public boolean shouldKeepAlive() {
        return true;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    private boolean isOwn(Activity activity) {
        Activity own = activityRef == null ? null : activityRef.get();
        // Identity, not equals: only the exact activity instance counts, and a collected reference
        // never matches.
        return own != null && own == activity;
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain, such as a ContextThemeWrapper around the activity, until an
        // Activity or a context that is not a wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
