package com.tencent.wework.foundation.logic.api;

/**
 * Hands back the result of a cloud disk request.
 */
public interface ICloudDiskCallback<T> {
    void call(T result);
}
