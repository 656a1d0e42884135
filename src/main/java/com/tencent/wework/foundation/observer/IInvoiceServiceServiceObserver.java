package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Invoice;

/**
 * Events the native core reports to registered observers.
 */
public interface IInvoiceServiceServiceObserver {
    void OnAddInvoice(Invoice invoice);

    void OnDeleteInvoice(Invoice invoice);

    void OnInvoiceListChanged();

    void OnModifyInvoice(Invoice invoice);
}
