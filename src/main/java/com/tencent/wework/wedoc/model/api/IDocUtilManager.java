/*
 * Generic lookup that returns a T for a string key.
 */
package com.tencent.wework.wedoc.model.api;

import android.support.annotation.Keep;

@Keep
public interface IDocUtilManager<T> {
    T getDocUtil(String key);
}
