/*
 * Callbacks for customer-service changes. List and message changes arrive as raw byte arrays for
 * the listener to parse. Customer changes carry a single long vid, and the others carry no data.
 */
package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface ICustomerMessageServiceObserver {
    void OnCustomerConversationListChanged(byte[] conversation_data);

    void OnCustomerConversationMessageChanged(byte[] message_data);

    void OnExterCustomerInfoChanged(long vid);

    void OnExterCustomerSourceInfoChanged(long vid);

    void OnInnerCustomerServiceListChanged();

    void OnMyInnerCustomerServiceIdentityChanged();
}
