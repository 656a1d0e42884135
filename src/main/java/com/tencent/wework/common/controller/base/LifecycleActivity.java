package com.tencent.wework.common.controller.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LifecycleComponent;
import unnamed.Logger;

/**
 * 通过生命周期组件让一些外部插件可以监听到当前 Activity 内的生命周期情况。
 */

public abstract class LifecycleActivity extends FragmentActivity {
    /**
     * getCanonicalName() is null for anonymous and local subclasses.
     */
    private final String TAG = this.getClass().getCanonicalName();

    /**
     * Copy-on-write lets a component add or remove components while it is being notified. The
     * running loop keeps seeing the old list.
     */
    private final List<LifecycleComponent> callbacks = new CopyOnWriteArrayList<>();

    public boolean addLifecycleComponent(LifecycleComponent lifecycleComponent) {
        return callbacks.add(lifecycleComponent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleComponent callback : callbacks) {
            // The first component that returns true consumes the result, and super is then
            // skipped.
            if (callback.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super runs before the components are told.
        super.onBackPressed();
        for (LifecycleComponent callback : callbacks) {
            callback.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Components are registered before super.onCreate, so they are in place for every later
        // callback. onActivityCreated itself is sent only from onPostCreate.
        List<LifecycleComponent> init = onCreateLifecycleComponents();
        if (null != init) {
            callbacks.addAll(init);
        }

        super.onCreate(savedInstanceState);
    }

    protected List<LifecycleComponent> onCreateLifecycleComponents() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Teardown callbacks (pause, stop, save, destroy) reach components before super. Start and
        // resume reach them after super.
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityDestroyed(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (LifecycleComponent callback : callbacks) {
            if (callback.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for (LifecycleComponent callback : callbacks) {
            if (callback.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityCreated(this, savedInstanceState);
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityResumed(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        for (LifecycleComponent callback : callbacks) {
            callback.onActivitySaveInstanceState(this, outState);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityStarted(this);
        }
    }

    @Override
    public void onStop() {
        for (LifecycleComponent callback : callbacks) {
            callback.onActivityStopped(this);
        }
        super.onStop();
    }

    public boolean removeLifecycleComponent(LifecycleComponent lifecycleComponent) {
        return callbacks.remove(lifecycleComponent);
    }

    /**
     * 用于将渲染转移到内部 View 中
     */
    public void setInnerContentView(int layoutId) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        setInnerContentView(LayoutInflater.from(this).inflate(layoutId, null));
    }

    /**
     * 用于将渲染转移到内部 View 中，默认实现仅打印日志
     */
    protected void setInnerContentView(View view) {
        Logger.log(TAG, new Object[]{"setInnerContentView not impl"});
    }
}
