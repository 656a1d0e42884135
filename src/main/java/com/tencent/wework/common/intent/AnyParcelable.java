/*
 * Passes an object through a Parcel by reference: only the writer's process id and a numeric id
 * are written, and reading back in the same process looks the id up in a static map of weak
 * references.
 */
package com.tencent.wework.common.intent;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnyParcelable implements Parcelable {
  public static final Parcelable.Creator<AnyParcelable> CREATOR =
      new Parcelable.Creator<AnyParcelable>() {
        public AnyParcelable createFromParcel(Parcel in) {
          return readFromParcel(in);
        }

        public AnyParcelable[] newArray(int size) {
          return newTypedArray(size);
        }

        @SuppressWarnings("unused")
        public AnyParcelable[] newTypedArray(int size) {
          return new AnyParcelable[size];
        }

        public AnyParcelable readFromParcel(Parcel in) {
          AnyParcelable parcelable = new AnyParcelable();
          parcelable.pid = in.readInt();
          parcelable.objectId = in.readLong();
          // Ids only mean something in the process whose map issued them, so in any other process
          // object stays null.
          if (parcelable.pid != Process.myPid()) return parcelable;
          try {
            // An unknown id makes the map return null, and a collected referent returns null;
            // either way object ends up null, the first through a caught exception.
            parcelable.object = objectCache.get(parcelable.objectId).get();
          } catch (Throwable e) {}
          return parcelable;
        }
      };

  private static Map<Long, WeakReference<Object>> objectCache =
      new ConcurrentHashMap<Long, WeakReference<Object>>();
  private Object object;
  long objectId = 0;
  int pid = 0;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(pid);
    dest.writeLong(objectId);
  }
}
