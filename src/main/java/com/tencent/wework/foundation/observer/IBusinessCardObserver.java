package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.BusinessCard;

/**
 * Events the native core reports to registered observers.
 */
public interface IBusinessCardObserver {
    void OnUpdate(BusinessCard card);
}
