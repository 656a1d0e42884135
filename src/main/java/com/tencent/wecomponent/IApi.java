package com.tencent.wecomponent;

/**
 * Marker for a service interface that MK hands out. The interface names its implementation with
 * {@link com.tencent.wecomponent.annotation.ImplApi}.
 */
public interface IApi {
}
