/*
 * Parcel creator for User that rebuilds each instance through User's two-argument parcel
 * constructor, passing null as its second argument.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class UserCreator implements Parcelable.Creator<User> {

    UserCreator() {
    }

    @Override
    public User createFromParcel(Parcel source) {
        return new User(source, null);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
