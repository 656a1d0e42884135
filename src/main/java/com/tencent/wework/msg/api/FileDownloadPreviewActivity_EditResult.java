/*
 * Parcelable result that carries a single deleted flag, false by default, written to and read from
 * the parcel as one byte.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FileDownloadPreviewActivity_EditResult implements Parcelable {

    public boolean deleted = false;

    public FileDownloadPreviewActivity_EditResult() {
    }

    /**
     * Any nonzero byte reads as true, which matches the 1 written for true.
     */
    public FileDownloadPreviewActivity_EditResult(Parcel parcel) {
        this.deleted = parcel.readByte() != 0;
    }

    /**
     * createFromParcel goes through createItem to the parcel constructor, and newArray goes
     * through createArray.
     */
    public static final Parcelable.Creator<FileDownloadPreviewActivity_EditResult> CREATOR = new Parcelable.Creator<FileDownloadPreviewActivity_EditResult>() {
        public FileDownloadPreviewActivity_EditResult[] createArray(int size) {
            return new FileDownloadPreviewActivity_EditResult[size];
        }

        @Override
        public FileDownloadPreviewActivity_EditResult createFromParcel(Parcel parcel) {
            return createItem(parcel);
        }

        public FileDownloadPreviewActivity_EditResult createItem(Parcel in) {
            return new FileDownloadPreviewActivity_EditResult(in);
        }

        @Override
        public FileDownloadPreviewActivity_EditResult[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public int describeContents() {
        // Zero: no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
    }
}
