package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface ICalendarServiceObserver {
    void OnCalendarChange();
}
