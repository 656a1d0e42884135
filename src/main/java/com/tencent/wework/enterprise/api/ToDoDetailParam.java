package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ToDoDetailParam implements Parcelable {

    public static final Creator<ToDoDetailParam> CREATOR = new Creator<ToDoDetailParam>() {
        @Override
        public ToDoDetailParam createFromParcel(Parcel in) {
            return new ToDoDetailParam(in);
        }

        @Override
        public ToDoDetailParam[] newArray(int size) {
            return new ToDoDetailParam[size];
        }
    };

    public byte[] extraData;
    public String todoId;
    public String todoKey;
    public int fromType;

    protected ToDoDetailParam(Parcel in) {
        todoId = in.readString();
        todoKey = in.readString();
        // A null extraData written by writeByteArray reads back as null.
        extraData = in.createByteArray();
        fromType = in.readInt();
    }

    public ToDoDetailParam(byte[] extraData, String todoId, String todoKey, int fromType) {
        super();
        this.extraData = extraData;
        this.todoId = todoId;
        this.todoKey = todoKey;
        this.fromType = fromType;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(todoId);
        dest.writeString(todoKey);
        dest.writeByteArray(extraData);
        dest.writeInt(fromType);
    }
}
