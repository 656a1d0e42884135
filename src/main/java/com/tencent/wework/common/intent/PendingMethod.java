/*
 * Sends a callback or method target through an Intent by reference: the parcel holds only process
 * id, type and numeric id, and reading it back in the same process resolves the id against weak
 * references in CallbackRegistry. The static lookups read the extra from an Intent and return its
 * callback, or null.
 */
package com.tencent.wework.common.intent;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.lang.ref.WeakReference;

import unnamed.CallbackRegistry;
import unnamed.MethodTarget;
import unnamed.SelectResultCallback;

public class PendingMethod implements Parcelable {
  /**
   * 1 restores callback from CallbackRegistry.callbacks and 2 restores target from
   * CallbackRegistry.targets; any other value restores neither.
   */
  public int type;
  MethodTarget target;
  public SelectResultCallback callback;
  int pid = Process.myPid();
  public long objectId = 0;

  public static final Parcelable.Creator<PendingMethod> CREATOR =
      new Parcelable.Creator<PendingMethod>() {
        public PendingMethod createFromParcel(Parcel in) {
          return readFromParcel(in);
        }

        public PendingMethod[] newArray(int size) {
          return newTypedArray(size);
        }

        @SuppressWarnings("unused")
        public PendingMethod[] newTypedArray(int size) {
          return new PendingMethod[size];
        }

        public PendingMethod readFromParcel(Parcel in) {
          PendingMethod parcelable = new PendingMethod();
          // Fields must be read in the same order writeToParcel writes them: pid, type, objectId.
          parcelable.pid = in.readInt();
          parcelable.type = in.readInt();
          parcelable.objectId = in.readLong();
          parcelable.restoreFromCache();
          return parcelable;
        }
      };

  private void restoreFromCache() {
    // A parcel written by another process keeps both references null.
    if (pid != Process.myPid()) return;
    try {
      if (1 == type) {
        WeakReference<?> value = (WeakReference<?>) CallbackRegistry.callbacks.get(objectId);
        if (value != null) {
          callback = (SelectResultCallback) value.get();
        }
      } else if (2 == type) {
        WeakReference<?> value = (WeakReference<?>) CallbackRegistry.targets.get(objectId);
        if (value != null) {
          target = (MethodTarget) value.get();
        }
      }
    } catch (Exception e) {
      // A map entry that is not a WeakReference, or that holds the wrong type, throws
      // ClassCastException here and leaves the field null.
      e.printStackTrace();
    }
  }

  public static SelectResultCallback getCallbackFromIntent(Intent intent, String key) {
    try {
      PendingMethod callback = intent.getParcelableExtra(key);
      // A missing extra makes callback null, so the NullPointerException is caught and null is
      // returned; a type 2 parcel also yields null here, since only callback is read.
      return callback.callback;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The callback stored under key, as the type the caller expects, or null (see
   * getCallbackFromIntent). The other names below are the same lookup.
   */
  @SuppressWarnings("unchecked")
  public static <T> T readFromIntent(Intent intent, String key) {
    // Because of erasure this cast checks nothing; a wrong type fails with ClassCastException
    // where the caller assigns the result.
    return (T) getCallbackFromIntent(intent, key);
  }

  public static <T> T getFromIntent(Intent intent, String key) {
    return readFromIntent(intent, key);
  }

  public static <T> T get(Intent intent, String key) { return getFromIntent(intent, key); }

  public static <T> T fromIntent(Intent intent, String key) {
    return readFromIntent(intent, key);
  }

  public static <T> T getCallback(Intent intent, String key) {
    return readFromIntent(intent, key);
  }

  public static <T> T obtainCallback(Intent intent, String key) { return getCallback(intent, key); }

  public static <T> T restore(Intent intent, String key) {
    return readFromIntent(intent, key);
  }

  public static <T> T d(Intent intent, String key) {
    return readFromIntent(intent, key);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, int flags) {
    dest.writeInt(pid);
    dest.writeInt(type);
    dest.writeLong(objectId);
  }
}
