/*
 * Callback that IDocUtil.doLoginAndRefreshSt takes, receiving one URL string.
 */
package com.tencent.wework.wedoc.model.api;

import android.support.annotation.Keep;

@Keep
public interface OnUrlReady {
    void onReady(String url);
}
