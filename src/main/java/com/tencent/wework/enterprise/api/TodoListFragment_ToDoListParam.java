/*
 * Carries a to-do list screen's source type, sub-type, time and tab index between components as a
 * Parcelable. The constructors set fromType, subType and time, while tabIndex stays 0 until a
 * caller assigns it. writeToParcel and the Parcel constructor use the same field order: int, int,
 * long, int.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class TodoListFragment_ToDoListParam implements Parcelable {

    /**
     * Unparcelling finds this public static field by its name, so it must stay CREATOR.
     */
    public static final Creator<TodoListFragment_ToDoListParam> CREATOR = new Creator<TodoListFragment_ToDoListParam>() {
        @Override
        public TodoListFragment_ToDoListParam createFromParcel(Parcel in) {
            return new TodoListFragment_ToDoListParam(in);
        }

        @Override
        public TodoListFragment_ToDoListParam[] newArray(int size) {
            return new TodoListFragment_ToDoListParam[size];
        }
    };

    public int fromType;
    public int subType;
    public long time;
    /** The tab the screen opens on. */
    public int tabIndex;

    /**
     * fromType 3 alone sets subType 1, and any other value gives 0. time is -1 in every
     * constructor except the (int, long) one.
     */
    public TodoListFragment_ToDoListParam(int fromType) {
        this.fromType = fromType;
        this.subType = 0;
        if (this.fromType == 3) {
            this.subType = 1;
        }
        this.time = -1;
    }

    /**
     * subType is taken as given, even when fromType is 3.
     */
    public TodoListFragment_ToDoListParam(int fromType, int subType) {
        this.fromType = fromType;
        this.subType = subType;
        this.time = -1;
    }

    /**
     * Skips the fromType 3 rule, so subType stays 0 even then.
     */
    public TodoListFragment_ToDoListParam(int fromType, long time) {
        this.fromType = fromType;
        this.subType = 0;
        this.time = time;
    }

    /**
     * Reads in writeToParcel's order. Moving a read or a write on either side shifts every later
     * value.
     */
    protected TodoListFragment_ToDoListParam(Parcel in) {
        fromType = in.readInt();
        subType = in.readInt();
        time = in.readLong();
        tabIndex = in.readInt();
    }

    /**
     * 0 means the parcelled fields hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromType);
        dest.writeInt(subType);
        dest.writeLong(time);
        dest.writeInt(tabIndex);
    }
}
