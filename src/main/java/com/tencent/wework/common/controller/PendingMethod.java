package com.tencent.wework.common.controller;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A callback that travels in an intent. Only its id and the writing process go into the parcel;
 * reading it back in the same process hands out the same instance (see PendingMethod$1), as long
 * as it has not been collected.
 */
public abstract class PendingMethod implements Parcelable {
    static final Map<Long, WeakReference<PendingMethod>> pendingMethods = new ConcurrentHashMap<>();

    private static final AtomicLong sNextId = new AtomicLong(1);

    public static final Parcelable.Creator<PendingMethod> CREATOR = new PendingMethod$1();

    private final long id = sNextId.getAndIncrement();

    /** Runs the callback with the caller's results. */
    public abstract void call(Object... args);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        pendingMethods.put(id, new WeakReference<>(this));
        dest.writeInt(Process.myPid());
        dest.writeLong(id);
    }
}
