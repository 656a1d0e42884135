package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Invoice;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IOperationInvoiceListCallback {
    void onResult(int resultCode, Invoice invoice);
}
