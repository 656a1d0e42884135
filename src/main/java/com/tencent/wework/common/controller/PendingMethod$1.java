/*
 * Rebuilds a PendingMethod from a parcel as a lookup, not a copy: it reads a process id and a long
 * key, then returns the live instance found through the weak reference registered under that key
 * in PendingMethod.pendingMethods.
 */
package com.tencent.wework.common.controller;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

final class PendingMethod$1 implements Parcelable.Creator<PendingMethod> {
    PendingMethod$1() {
    }

    public PendingMethod readFromParcel(Parcel parcel) {
        // Only instances living in this process can be resolved
        if (parcel.readInt() != android.os.Process.myPid()) {
            // The key is still read on a mismatch, so the parcel position ends up past this record
            // either way.
            parcel.readLong();
            return null;
        }
        long readLong = parcel.readLong();
        try {
            // A missing entry makes the dereference throw, and the catch turns that into null. A
            // collected referent also yields null.
            return (PendingMethod) ((WeakReference) PendingMethod.pendingMethods.get(readLong)).get();
        } catch (Throwable e) {
            return null;
        }
    }

    public PendingMethod[] newPendingMethodArray(int size) {
        return new PendingMethod[size];
    }


    @Override
    public PendingMethod createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public PendingMethod[] newArray(int size) {
        return newPendingMethodArray(size);
    }
}
