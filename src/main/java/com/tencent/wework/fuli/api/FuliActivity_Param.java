/*
 * A Parcelable carrier for the one int of flags handed to FuliActivity, written to a Parcel and
 * read back as a single int.
 */
package com.tencent.wework.fuli.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FuliActivity_Param implements Parcelable{
	
	public int flags = 0;
	
	public FuliActivity_Param() {

	}
	protected FuliActivity_Param(Parcel in) {
		flags = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parameter named flags is the Parcelable write flag and is ignored here; this.flags
		// is the field being saved.
		dest.writeInt(this.flags);
	}
	
	public static final Creator<FuliActivity_Param> CREATOR = new Creator<FuliActivity_Param>() {
		@Override
		public FuliActivity_Param createFromParcel(Parcel in) {
				return new FuliActivity_Param(in);
			}

			@Override
			public FuliActivity_Param[] newArray(int size) {
				return new FuliActivity_Param[size];
			}
	};
}
