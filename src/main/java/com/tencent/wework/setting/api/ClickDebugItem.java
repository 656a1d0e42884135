/*
 * A debug-page entry of click type that, when clicked, runs an optional callback with the given
 * Activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class ClickDebugItem extends DebugItem {
    /**
     * Transient: the callback is left out when the item is serialized, so a deserialized item has
     * a null callback and onClick does nothing.
     */
    public transient ClickDebugItemFactory.IOnItemClickCallback mCallback;

    public ClickDebugItem(DebugKey key, Drawable left, Drawable right, ClickDebugItemFactory.IOnItemClickCallback callback) {
        super(key, left, right);
        // Set after super, which leaves mType at TYPE_HEADER.
        this.mType = TYPE_CLICK;
        this.mCallback = callback;
    }

    public ClickDebugItem(DebugKey key, ClickDebugItemFactory.IOnItemClickCallback callback) {
        super(key);
        this.mType = TYPE_CLICK;
        this.mCallback = callback;
    }

    public void onClick(Activity activity) {
        if (mCallback != null) {
            mCallback.onClick(activity);
        }
    }
}
