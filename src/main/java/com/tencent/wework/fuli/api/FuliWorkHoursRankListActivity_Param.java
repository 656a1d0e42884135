/*
 * A Parcelable wrapper for the single long timestamp handed to the work-hours rank list page,
 * written with writeLong and read back with readLong.
 */
package com.tencent.wework.fuli.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class FuliWorkHoursRankListActivity_Param implements Parcelable {

	/**
	 * This is zero when the caller sets nothing, and that zero survives parceling unchanged
	 * because no default is applied on read.
	 */
	public long timestamp = 0;

	public FuliWorkHoursRankListActivity_Param() {

	}

	protected FuliWorkHoursRankListActivity_Param(Parcel in) {
		timestamp = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timestamp);
	}

	public static final Creator<FuliWorkHoursRankListActivity_Param> CREATOR = new Creator<FuliWorkHoursRankListActivity_Param>() {
		@Override
		public FuliWorkHoursRankListActivity_Param createFromParcel(Parcel in) {
			return new FuliWorkHoursRankListActivity_Param(in);
		}

		@Override
		public FuliWorkHoursRankListActivity_Param[] newArray(int size) {
			return new FuliWorkHoursRankListActivity_Param[size];
		}
	};
}
