/*
 * Callbacks for business-card changes. Cards added, deleted or updated arrive in batches. Sync
 * state comes paired with a total count, and total and unread counts are reported per gid.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.BusinessCard;

/**
 * Events the native core reports to registered observers.
 */
public interface IVcardrecognizeServiceObserver {
    void OnAddBusinessCards(BusinessCard[] cards);

    void OnDeleteBusinessCards(BusinessCard[] cards);

    void OnSyncStateChanged(int totalCount, int state);

    void OnUpdateBusinessCards(BusinessCard[] cards);

    void OnVCardTotalCountChanged(int gid, int totalCount);

    void OnVCardUnReadCountChanged(int gid, int unreadCount);
}
