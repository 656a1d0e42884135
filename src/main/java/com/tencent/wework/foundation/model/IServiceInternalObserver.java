package com.tencent.wework.foundation.model;

/**
 * A service whose internal native observer can be dropped and registered again.
 */
public interface IServiceInternalObserver {
    void reinstallObserver();

    void removeInernalObserver();
}
