package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface ICollectionFavoriteServiceObserver {
    void OnCollectionEmotionChanged();

    void OnCollectionFavoriteDataChanged();

    void OnCollectionFavoriteUsageChanged();

    void OnGetServerHistoryFinished();
}
