/*
 * Static factory for ClickDebugItem entries. The shorter overloads fill in missing arguments from
 * the inherited static defaults mParentId and mTag. They chain down to the two overloads that
 * build a DebugKey and an item. Which of those two is reached depends on whether drawables were
 * passed. A lazily created singleton is also available through getInstance.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ClickDebugItemFactory extends DebugItemFactory {
    private IOnItemClickCallback mCallback;
    private static volatile ClickDebugItemFactory sInstance = null;

    private ClickDebugItemFactory() {
    }

    /**
     * A parent id is given but no tag, so the inherited default mTag is used.
     */
    public static ClickDebugItem createClickDebugItem(String name, String debugKeyParentId, IOnItemClickCallback callback) {
        return createClickDebugItem(name, debugKeyParentId, mTag, callback);
    }

    /**
     * Chains through the tag overload, which then supplies mParentId. With the initial defaults
     * the key gets parent DEFAULT_DEBUG_ITEM_PARENT_ID and tag 104.
     */
    public static ClickDebugItem createClickDebugItem(String name, IOnItemClickCallback callback) {
        return createClickDebugItem(name, mTag, callback);
    }

    public static ClickDebugItem createClickDebugItem(String name, int tag, IOnItemClickCallback callback) {
        return createClickDebugItem(name, mParentId, tag, callback);
    }

    /**
     * Drawable path: both parent and tag come from the static defaults.
     */
    public static ClickDebugItem createClickDebugItem(String name, Drawable left, Drawable right, IOnItemClickCallback callback) {
        return createClickDebugItem(name, left, right, mParentId, mTag, callback);
    }

    public static ClickDebugItem createClickDebugItem(String name, Drawable left, Drawable right, String debugKeyParentId, int tag, IOnItemClickCallback callback) {
        return new ClickDebugItem(new DebugKey(name, debugKeyParentId, tag), left, right, callback);
    }

    public static ClickDebugItem createClickDebugItem(String name, String debugKeyParentId, int tag, IOnItemClickCallback callback) {
        return new ClickDebugItem(new DebugKey(name, debugKeyParentId, tag), callback);
    }

    /**
     * Callbacks are Serializable by type, but ClickDebugItem keeps its reference transient, so the
     * callback is dropped when items are serialized.
     */
    public interface IOnItemClickCallback extends Serializable {
        void onClick(Activity activity);
    }

    /**
     * Double-checked locking. sInstance is volatile, so a second thread never sees a partly built
     * instance.
     */
    public static ClickDebugItemFactory getInstance() {
        if (null == sInstance) {
            synchronized (ClickDebugItemFactory.class) {
                if (null == sInstance) {
                    sInstance = new ClickDebugItemFactory();
                }
            }
        }
        return sInstance;
    }
}
