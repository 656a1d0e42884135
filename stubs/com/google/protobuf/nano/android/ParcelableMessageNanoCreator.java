// Stand-in for com.google.protobuf.nano.android.ParcelableMessageNanoCreator (the Android part of
// protobuf-javanano, which the served protobuf-javanano jar lacks): makes a nano message from a Parcel
// that holds its class name and its serialized bytes.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private static final String TAG = "PMNCreator";

    private final Class<T> mClazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        mClazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        String className = in.readString();
        byte[] data = in.createByteArray();
        T proto = null;
        try {
            Class<?> clazz = Class.forName(className, false, getClass().getClassLoader());
            proto = (T) clazz.getDeclaredConstructor().newInstance();
            MessageNano.mergeFrom(proto, data);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Exception trying to create proto from parcel", e);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(TAG, "Exception trying to create proto from parcel", e);
        }
        return proto;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(mClazz, size);
    }

    /** Writes the message's class name and bytes, as createFromParcel reads them. */
    static <T extends MessageNano> void writeToParcel(Class<T> clazz, MessageNano message, Parcel out) {
        out.writeString(clazz.getName());
        out.writeByteArray(MessageNano.toByteArray(message));
    }
}
