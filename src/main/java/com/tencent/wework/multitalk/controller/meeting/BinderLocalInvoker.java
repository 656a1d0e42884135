/*
 * Lets a Runnable travel inside a Parcel within one process. Writing stores the Runnable in a
 * static map under its hash code and writes only that int. Reading the parcel removes the entry
 * and wraps the same Runnable again. A null callback is written as 0. The object itself never
 * crosses the parcel, and the map is per process, so a parcel read in another process finds no
 * entry and yields an invoker whose invoke() does nothing.
 */
package com.tencent.wework.multitalk.controller.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class BinderLocalInvoker implements Parcelable {
    public static final Creator CREATOR = new Creator((DefaultConstructorMarker) null);
    // Runnables written to a parcel, kept here by hash code until the parcel is read back in this process
    private static final LinkedHashMap<Integer, Runnable> pendingCallbacks = new LinkedHashMap<>();
    /**
     * Null when the key read from a parcel had no map entry, for example on a second read of the
     * same parcel.
     */
    private Runnable callback;

    @Keep
    public static final class Creator implements Parcelable.Creator<BinderLocalInvoker> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public BinderLocalInvoker createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public BinderLocalInvoker fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new BinderLocalInvoker(parcel);
        }

        public BinderLocalInvoker[] createArray(int size) {
            return new BinderLocalInvoker[size];
        }

        @Override
        public BinderLocalInvoker[] newArray(int size) {
            return createArray(size);
        }
    }

    public int describeContents() {
        return 0;
    }

    public BinderLocalInvoker(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "m");
        this.callback = runnable;
    }

    public final void invoke() {
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Key 0 marks an absent callback, but a callback whose hash code is 0 also writes 0; a
        // later write under an equal hash code replaces the stored entry.
        int key = 0;
        if (this.callback != null) {
            Runnable runnable = this.callback;
            if (runnable != null) {
                key = runnable.hashCode();
            }
            LinkedHashMap<Integer, Runnable> callbacks = pendingCallbacks;
            Runnable current = this.callback;
            if (current == null) {
                Intrinsics.throwNpe();
            }
            callbacks.put(Integer.valueOf(key), current);
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(0);
    }

    public BinderLocalInvoker(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // remove is used rather than get, so each stored entry is handed out once and the map does
        // not keep it afterwards.
        this.callback = pendingCallbacks.remove(Integer.valueOf(parcel.readInt()));
    }
}
