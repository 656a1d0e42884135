package com.tencent.wework.foundation.logic.api;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICloudDiskCallback {
}
