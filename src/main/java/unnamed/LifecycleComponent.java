package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.wework.common.controller.base.LifecycleActivity;

/**
 * A part of a screen that follows the screen's lifecycle; the LifecycleActivity tells each one it
 * holds.
 */
public interface LifecycleComponent {

    void onActivityCreated(LifecycleActivity activity, Bundle savedInstanceState);

    void onActivityStarted(LifecycleActivity activity);

    void onActivityResumed(LifecycleActivity activity);

    void onActivityPaused(LifecycleActivity activity);

    void onActivityStopped(LifecycleActivity activity);

    void onActivitySaveInstanceState(LifecycleActivity activity, Bundle outState);

    void onActivityDestroyed(LifecycleActivity activity);

    /** True when the result is consumed. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
