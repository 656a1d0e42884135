/*
 * Wraps a native object identified by a long handle, and each public operation forwards that
 * handle and its arguments to a matching native method. Protobuf messages are serialized with
 * MessageNano.toByteArray before crossing; Invoice model objects and callbacks are passed as they
 * are. Java-side observers are kept in a weak list, and the first one added lazily registers a
 * single internal observer with the native side. That internal observer relays native events back
 * to the list. finalize frees the internal observer and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetInvoiceListCallback;
import com.tencent.wework.foundation.callback.IOperationInvoiceListCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.observer.IInvoiceServiceServiceObserver;

import unnamed.Logger;

public class InvoiceService extends NativeHandleHolder {
	private static final String TAG = "InvoiceService";
	/**
	 * Holds the callers' observers and also serves as the lock for adding and removing them.
	 */
	private WeakObserverList<IInvoiceServiceServiceObserver>
			mOutObservers = new WeakObserverList<IInvoiceServiceServiceObserver>();
	/**
	 * Stays null until the first observer is added, and holds the one internal observer registered
	 * with native code.
	 */
	private InvoiceServiceObserverInternal mInternalObserver = null;
	protected InvoiceService(long nativeHandle) {
		// A zero handle is refused here because finalize uses zero to mark the wrapper as
		// released.
		Check.checkTrue(nativeHandle != 0, "");
		mNativeHandle = nativeHandle;
	}

	/**
	 * Combines NativeHandleHolder with the observer interface so the same object can be registered
	 * natively and later released through Free.
	 */
	public static abstract class InvoiceServiceObserverInternal extends NativeHandleHolder implements
			IInvoiceServiceServiceObserver {
	}

	// ============================================================================================
	// native interfaces
	// ============================================================================================
	private native Invoice[] nativeGetInvoiceList(long nativeHandle, boolean need_refresh,
	                                              IGetInvoiceListCallback callback);
	/**
	 * Add and modify take serialized protobuf bytes, while delete takes the Invoice model object.
	 */
	private native void nativeAddInvoice(long nativeHandle, byte[] invoice, IOperationInvoiceListCallback callback);
	private native void nativeDelInvoice(long nativeHandle, Invoice invoice, IOperationInvoiceListCallback callback);
	private native void nativeModifyInvoice(long nativeHandle, byte[] invoice, IOperationInvoiceListCallback callback);
	private native void nativeNotify(long nativeHandle, ICommonResultCallback callback);
	private native void nativeCheckURL(long nativeHandle, String url, ICommonResultCallback callback);
	private native void nativeSubmitInvoice(long nativeHandle, Invoice invoice, String taskId,
	                                        ICommonResultCallback callback);
	// observer相关的操作， 由上层Service负责封装
	private native void nativeAddObserver(long nativeHandle, InvoiceServiceObserverInternal observer);
	private native void nativeRemoveObserver(long nativeHandle, InvoiceServiceObserverInternal observer);

	public Invoice[] GetInvoiceList(boolean need_refresh, IGetInvoiceListCallback callback) {
		// The list is returned directly from native code; need_refresh and the callback are
		// forwarded unchanged.
		return nativeGetInvoiceList(mNativeHandle, need_refresh, callback);
	}

	public void AddInvoice(com.tencent.wework.foundation.model.pb.Invoice.invoice invoice,
	                       IOperationInvoiceListCallback callback) {
		// Serializes the protobuf message so it matches the byte[] parameter of the native method.
		nativeAddInvoice(mNativeHandle, MessageNano.toByteArray(invoice), callback);
	}

	public void DelInvoice(Invoice invoice, IOperationInvoiceListCallback callback) {
		nativeDelInvoice(mNativeHandle, invoice, callback);
	}

	public void ModifyInvoice(com.tencent.wework.foundation.model.pb.Invoice.invoice invoice,
	                          IOperationInvoiceListCallback callback) {
		nativeModifyInvoice(mNativeHandle, MessageNano.toByteArray(invoice), callback);
	}

	public void NotifyEnterpriesAdmin(ICommonResultCallback callback) {
		nativeNotify(mNativeHandle, callback);
	}

	public void CheckURL(String url, ICommonResultCallback callback) {
		nativeCheckURL(mNativeHandle, url, callback);
	}

	public void SubmitInvoice(Invoice invoice, String taskId, ICommonResultCallback callback) {
		nativeSubmitInvoice(mNativeHandle, invoice, taskId, callback);
	}

	@Override
	protected void finalize() {
		// A zero handle means cleanup has already run, so a second pass does nothing.
		if (mNativeHandle != 0) {
			if (mInternalObserver != null) {
				mInternalObserver.Free(61);
				mInternalObserver = null;
			}
			// Zeroing the handle marks this wrapper as released for any later check.
			mNativeHandle = 0;
		}
	}

	// ============================================================================================
	// observer相关
	// ============================================================================================
	public void AddObserver(IInvoiceServiceServiceObserver observer) {
		// Locking makes the add and the lazy creation one step, so two threads cannot both see a
		// null internal observer and register two.
		synchronized (mOutObservers) {
			mOutObservers.addObserver(observer);
			updateInternalObserver();
		}
	}

	public void RemoveObserver(IInvoiceServiceServiceObserver observer) {
		synchronized (mOutObservers) {
			// Removing the last observer does not unregister the internal observer, because
			// updateInternalObserver only creates one.
			mOutObservers.removeObserver(observer);
			updateInternalObserver();
		}
	}

	// ============================================================================================
	// 私有方法
	// ============================================================================================
	private void updateInternalObserver() {
		// Example: the first AddObserver leaves the list non-empty with no internal observer, so
		// one is created and registered. A second AddObserver finds it non-null and does nothing.
		if (!mOutObservers.isEmpty() && mInternalObserver == null) {
			mInternalObserver = newInternalObserver();
			nativeAddObserver(mNativeHandle, mInternalObserver);
		}
	}
	private InvoiceServiceObserverInternal newInternalObserver() {
		// The anonymous subclass captures this InvoiceService, so its events reach mOutObservers.
		InvoiceServiceObserverInternal internalObserver = new InvoiceServiceObserverInternal() {
			@Override
			public void OnInvoiceListChanged() {

			}

			@Override
			public void OnAddInvoice(Invoice invoice) {
				// The event is dispatched to the outer list by its method name as a string,
				// together with the invoice.
				mOutObservers.Notify("OnAddInvoice", invoice);
				// The logged value is the boolean invoice == null, not a size.
				Logger.d(TAG, "OnAddInvoice invoice size: ", invoice == null);
			}

			@Override
			public void OnModifyInvoice(Invoice invoice) {
				mOutObservers.Notify("OnModifyInvoice", invoice);
				Logger.d(TAG, "OnModifyInvoice invoice: ", invoice == null);
			}

			@Override
			public void OnDeleteInvoice(Invoice invoice) {
				mOutObservers.Notify("OnDeleteInvoice", invoice);
				Logger.d(TAG, "OnDeleteInvoice invoice size: ", invoice == null);
			}
		};
		return internalObserver;
	}

	/**
	 * 删除内部observer
	 */
	public void removeInernalObserver() {
		// Native unregistration happens only when an internal observer exists. The field is left
		// non-null afterwards, so updateInternalObserver will not register a new one.
		if (mInternalObserver != null) {
			nativeRemoveObserver(mNativeHandle, mInternalObserver);
		}
	}

}
