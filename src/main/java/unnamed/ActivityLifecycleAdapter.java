/*
 * Gives a LifecycleComponent whose callbacks are all empty or return false, so a subclass
 * overrides only the ones it needs. The LifecycleActivity resume and pause calls are passed on, by
 * a cast, to overloads that take a plain Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.wework.common.controller.base.LifecycleActivity;

/**
 * A LifecycleComponent that does nothing by itself: subclasses override the calls they want.
 * Resume and pause are also handed on as plain Activity calls.
 */
public class ActivityLifecycleAdapter implements LifecycleComponent {

    /**
     * Resume hook taking a plain Activity, reached through the LifecycleActivity overload below;
     * empty here.
     */
    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(LifecycleActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(LifecycleActivity activity) {
    }

    @Override
    public void onActivityResumed(LifecycleActivity activity) {
        // The cast requires the LifecycleActivity to be an Activity subclass; any other
        // implementation throws ClassCastException here.
        onActivityResumed((Activity) activity);
    }

    @Override
    public void onActivityPaused(LifecycleActivity activity) {
        onActivityPaused((Activity) activity);
    }

    @Override
    public void onActivityStopped(LifecycleActivity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(LifecycleActivity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(LifecycleActivity activity) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false, here and in both key methods below, reports the event as not handled.
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
