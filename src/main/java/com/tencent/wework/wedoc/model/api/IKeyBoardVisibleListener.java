/*
 * Listener type for addOnSoftKeyBoardVisibleListener, given visibility and an int height.
 */
package com.tencent.wework.wedoc.model.api;

import android.support.annotation.Keep;

@Keep
public interface IKeyBoardVisibleListener {
    void onSoftKeyBoardVisible(boolean visible, int height);
}
