/*
 * Generic interface whose single method hands back a T service.
 */
package com.tencent.wework.wedoc.model.api;

import android.support.annotation.Keep;

@Keep
public interface IServiceManager<T> {
    T getService();
}
