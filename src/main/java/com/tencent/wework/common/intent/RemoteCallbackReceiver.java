/*
 * Receives the Bundle a remote RemoteCallback sends, rebuilds the argument array and calls the
 * RemoteCallback it was created for, passing that callback's activity.
 */
package com.tencent.wework.common.intent;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class RemoteCallbackReceiver extends ResultReceiver {
  RemoteCallback remoteCallback;

  RemoteCallbackReceiver(RemoteCallback remoteCallback, Handler handler) {
    super(handler);
    this.remoteCallback = remoteCallback;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    // Without this class loader, custom Parcelable arguments could not be unparcelled from the
    // bundle.
    resultData.setClassLoader(RemoteCallbackReceiver.class.getClassLoader());
    int len = resultData.getInt("arg_length");
    Object[] objects = new Object[len];
    for (int i = 0; i < len; i++) {
      String key = "arg_index_" + i;
      Object value = resultData.get(key);
      // Placeholder strings for arguments that could not be parcelled come back as null
      if (value != null && value instanceof String) {
        // A real string argument starting with nullptr_ also becomes null.
        if (((String) value).startsWith("nullptr_")) {
          value = null;
        }
      }
      objects[i] = value;
    }
    remoteCallback.onCallback(remoteCallback.activity, objects);
  }
}
