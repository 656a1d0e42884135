/*
 * Parcelable holder for one selected object id, so the selection can be written to and rebuilt
 * from a Parcel.
 */
package com.tencent.wework.clouddisk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectResult implements Parcelable {

	public String objectid = "";

	public SelectResult() {
	}

	/**
	 * Reads back the single string that writeToParcel writes; both sides must keep the same field
	 * order.
	 */
	public SelectResult(Parcel in) {
		objectid = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectid);
	}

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
}
