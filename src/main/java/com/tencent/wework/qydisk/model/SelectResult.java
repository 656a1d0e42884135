/*
 * Parcelable result of picking a document that carries only the document's object id, so it can
 * travel in an Intent or Bundle between screens.
 */
package com.tencent.wework.qydisk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择文档返回的结果.
 */
public class SelectResult implements Parcelable {
    /**
     * Starts as an empty string, but a null written to a parcel comes back as null from
     * readString.
     */
    public String objectid = ""; //文档id.
    public SelectResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means changing both
     * methods together.
     */
    public SelectResult(Parcel in) {
        objectid = in.readString();
    }

    /**
     * Creator the Android parcel framework uses to rebuild instances and typed arrays of this
     * class.
     */
    public static final Creator<SelectResult> CREATOR = new Creator<SelectResult>() {
        @Override
        public SelectResult createFromParcel(Parcel in) {
            return new SelectResult(in);
        }

        @Override
        public SelectResult[] newArray(int size) {
            return new SelectResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectid);
    }
}
