/*
 * Runs a selection callback across processes: when parcelled, only its ResultReceiver travels, and
 * onCallback on the unparcelled copy packs the arguments into a Bundle and sends it back through
 * that receiver.
 */
package com.tencent.wework.common.intent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.io.Serializable;

import unnamed.SelectResultCallback;

public class RemoteCallback implements Parcelable, SelectResultCallback {
  public static final Parcelable.Creator<RemoteCallback> CREATOR =
      new Parcelable.Creator<RemoteCallback>() {
        public RemoteCallback createFromParcel(Parcel in) {
          return readFromParcel(in);
        }

        public RemoteCallback[] newArray(int size) {
          return newTypedArray(size);
        }

        @SuppressWarnings("unused")
        public RemoteCallback[] newTypedArray(int size) {
          return new RemoteCallback[size];
        }

        public RemoteCallback readFromParcel(Parcel in) {
          return new RemoteCallback(in);
        }
      };

  private ResultReceiver resultReceiver;
  private final boolean local;
  private SelectResultCallback localCallback;
  Activity activity;

  protected RemoteCallback(Parcel in) {
    local = false;
    // A copy read from a parcel is always remote, forwarding to the receiver that writeToParcel
    // wrote.
    resultReceiver = in.readParcelable(ResultReceiver.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void onCallback(Activity activity, Object[] args) {
    if (local) {
      if (localCallback != null) localCallback.onCallback(activity, args);
    } else {
      if (resultReceiver != null) {
        Bundle bundle = new Bundle();
        // The receiver rebuilds an array of this length and reads keys arg_index_0 up to
        // arg_index_(n-1).
        bundle.putInt("arg_length", args.length);
        for (int i = 0; i < args.length; i++) {
          String key = "arg_index_" + i;
          Object v = args[i];
          try {
            if (v instanceof Parcelable) {
              bundle.putParcelable(key, (Parcelable) v);
            } else if (v instanceof Serializable) {
              bundle.putSerializable(key, (Serializable) v);
            } else {
              // A null argument falls here too, since null is an instance of neither type; the
              // receiver turns any string starting with nullptr_ back into null.
              bundle.putString(key, "nullptr_not_support_parcel");
            }
          } catch (Throwable t) {
            // If storing the value throws, a placeholder with the same nullptr_ prefix is stored
            // instead.
            bundle.putString(key, "nullptr_bad_parcel");
          }
        }
        resultReceiver.send(1000, bundle);
      }
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(resultReceiver, flags);
  }
}
