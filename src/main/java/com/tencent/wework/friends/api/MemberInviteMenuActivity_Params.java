/*
 * Carries a source type and a page title for an invite menu page as a Parcelable. writeToParcel
 * writes the int then the String, and the Parcel constructor reads them back in that order; the
 * creator forwards to two small helpers.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInviteMenuActivity_Params implements Parcelable {

	public int fromType = 0;
	public String pageTitle = "";

	public static final Creator<MemberInviteMenuActivity_Params> CREATOR = new Creator<MemberInviteMenuActivity_Params>() {
		
		@Override
		public MemberInviteMenuActivity_Params createFromParcel(Parcel source) {
			return createParams(source);
		}
		
		@Override
		public MemberInviteMenuActivity_Params[] newArray(int size) {
			return newParamsArray(size);
		}
		
		public MemberInviteMenuActivity_Params[] newParamsArray(int size) {
			return new MemberInviteMenuActivity_Params[size];
		}
		
		public MemberInviteMenuActivity_Params createParams(Parcel in) {
			return new MemberInviteMenuActivity_Params(in);
		}
		
	};

	public MemberInviteMenuActivity_Params() {
	}
	
	protected MemberInviteMenuActivity_Params(Parcel in) {
		fromType = in.readInt();
		// A null title written by writeString reads back as null, replacing the empty default.
		pageTitle = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(fromType);
		dest.writeString(pageTitle);
	}
}
