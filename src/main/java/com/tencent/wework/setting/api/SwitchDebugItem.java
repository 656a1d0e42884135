/*
 * A debug menu item of switch type that keeps its starting on/off state and passes each toggle to
 * an optional callback, along with the activity it happened in.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

public class SwitchDebugItem extends DebugItem {
    // 初始值
    public boolean mInitValue = false;

    // 开关切换后的回调
    transient public SwitchDebugItemFactory.IOnSwitchChangeCallback mCallback;

    public SwitchDebugItem(DebugKey debugKey, boolean initValue, SwitchDebugItemFactory.IOnSwitchChangeCallback callback) {
        super(debugKey);
        // 开关类型
        mType = 2;

        mInitValue = initValue;
        mCallback = callback;
    }

    public void onSwitchChange(Activity activity, boolean isOpen) {
        // Items built with a null callback silently ignore toggles.
        if (mCallback != null) {
            mCallback.onSwitchChange(activity, isOpen);
        }
    }
}
