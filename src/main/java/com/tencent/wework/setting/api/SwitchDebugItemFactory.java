/*
 * Builds SwitchDebugItem objects through static overloads that fill in the inherited default
 * parent id and sub-tag, so callers pass only text, the initial state and a callback. A lazily
 * created singleton is also exposed. The nested callback interface is the hook each item invokes
 * when its switch is toggled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import java.io.Serializable;

public class SwitchDebugItemFactory extends DebugItemFactory {

    // 构造函数私有化
    private SwitchDebugItemFactory() {

    }

    // 初始值
    private static boolean mInitValue = false;

    // 开关切换后的回调
    private SwitchDebugItemFactory.IOnSwitchChangeCallback mCallback = null;

    // 单例
    protected static volatile SwitchDebugItemFactory sInstance;

    /**
     * Uses the shared mParentId as the parent id and defers to the full overload.
     */
    public static SwitchDebugItem createSwitchDebugItem(String text, int subTag, boolean initValue, SwitchDebugItemFactory.IOnSwitchChangeCallback callback) {
        return createSwitchDebugItem(text, mParentId, subTag, initValue, callback);
    }

    /**
     * A new DebugKey is built on every call, so repeated calls with the same arguments yield
     * distinct items.
     */
    public static SwitchDebugItem createSwitchDebugItem(String text, String parentId, int subTag, boolean initValue, SwitchDebugItemFactory.IOnSwitchChangeCallback callback) {
        DebugKey debugKey = new DebugKey(text, parentId, subTag);
        SwitchDebugItem switchDebugItem = new SwitchDebugItem(debugKey, initValue, callback);
        return switchDebugItem;
    }

    /**
     * Passes mTag as the sub-tag; the next overload then adds mParentId, so both defaults are
     * applied.
     */
    public static SwitchDebugItem createSwitchDebugItem(String text, boolean initValue, SwitchDebugItemFactory.IOnSwitchChangeCallback callback) {
        return createSwitchDebugItem(text, mTag, initValue, callback);
    }


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two racing threads from each creating one, and volatile ensures the built object
     * is seen fully.
     */
    public static SwitchDebugItemFactory getInstance() {
        if (sInstance == null) {
            synchronized (SwitchDebugItemFactory.class) {
                if (null == sInstance) {
                    sInstance = new SwitchDebugItemFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Callbacks must be Serializable, since the interface extends it.
     */
    public interface IOnSwitchChangeCallback extends Serializable {
        void onSwitchChange(Activity activity, boolean isOpen);
    }
}
