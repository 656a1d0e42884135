/*
 * Parcelable wrapper for a single int, fromType, written and read as one int. IEnterprise also
 * offers an obtainIntent_ToDoListActivity overload that takes a bare int fromType instead.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ToDoListParam implements Parcelable {

    public static final Creator<ToDoListParam> CREATOR = new Creator<ToDoListParam>() {
        @Override
        public ToDoListParam createFromParcel(Parcel in) {
            return new ToDoListParam(in);
        }

        @Override
        public ToDoListParam[] newArray(int size) {
            return new ToDoListParam[size];
        }
    };

    public int fromType;

    public ToDoListParam(int fromType) {
        this.fromType = fromType;
    }

    protected ToDoListParam(Parcel in) {
        fromType = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromType);
    }
}
