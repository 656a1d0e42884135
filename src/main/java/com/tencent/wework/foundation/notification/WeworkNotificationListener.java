/*
 * Bridges a native notification source to Java observers grouped by integer type. The first
 * observer added for a type creates that type's weak list and asks native code to deliver that
 * type. onObserve then passes each notification to that type's list. removeObserver leaves the
 * native registration in place, even when a list becomes empty. On finalization, native
 * unregistration and release of the handle are posted through ThreadUtil.
 */
package com.tencent.wework.foundation.notification;

import android.util.SparseArray;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;

import unnamed.ThreadUtil;

public class WeworkNotificationListener extends NativeHandleHolder {

    private WeakObserverList<INotificationObserver> mObservers;
    private SparseArray<WeakObserverList<INotificationObserver>> mTypedObservers = new SparseArray<>();

    public WeworkNotificationListener() {
        mObservers = new WeakObserverList<INotificationObserver>();

        mNativeHandle = nativeNewNotificationListener();
    }

    /**
     * Types without a list are ignored. Observers are invoked by the method name "onObserve" with
     * the type and the info.
     */
    private void onObserve(int type, NotificationInfo notificationInfo) {
        final WeakObserverList<INotificationObserver> observers = mTypedObservers.get(type);
        if (observers != null) {
            observers.Notify("onObserve", type, notificationInfo);
        }

    }

    public void addObserver(int type, INotificationObserver observer) {
        // types 13 and 14 are never registered
        if (13 == type || 14 == type) {
            return;
        }

        // nativeAddObserver runs once per type, because later calls find the list already present.
        if (mTypedObservers.get(type) == null) {
            mTypedObservers.put(type, new WeakObserverList<INotificationObserver>());
            nativeAddObserver(type);
        }

        mTypedObservers.get(type).addObserver(observer);
    }

    public void removeObserver(int type, INotificationObserver observer) {
        if (mTypedObservers.get(type) != null) {
            mTypedObservers.get(type).removeObserver(observer);
        }
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    // Unregisters every type that was ever added natively, including types whose
                    // lists have since emptied.
                    final int observerTypeCount = mTypedObservers.size();
                    for (int i = 0; i < observerTypeCount; ++i) {
                        final int type = mTypedObservers.keyAt(i);
                        nativeRemoveObserver(type);
                    }

                    Free(14);
                    mNativeHandle = 0;
                }
            });
        }
    }

    private native long nativeNewNotificationListener();

    private native void nativeAddObserver(int type);

    private native void nativeRemoveObserver(int type);
}
