/*
 * Passes a source type and a card id to a sharing page as a Parcelable, written and read as one
 * int followed by one String.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsShareWxCardActicity_Params implements Parcelable {
	
	public int fromType = 0;
	/**
	 * Has no default, so it stays null unless set; writeString accepts null and the constructor
	 * then reads back null.
	 */
	public String wxCardId;
	
	public static final Creator<FriendsShareWxCardActicity_Params> CREATOR = new Creator<FriendsShareWxCardActicity_Params>() {
		
		@Override
		public FriendsShareWxCardActicity_Params createFromParcel(Parcel source) {
			return createParams(source);
		}
		
		@Override
		public FriendsShareWxCardActicity_Params[] newArray(int size) {
			return newParamsArray(size);
		}
		
		public FriendsShareWxCardActicity_Params[] newParamsArray(int size) {
			return new FriendsShareWxCardActicity_Params[size];
		}
		
		public FriendsShareWxCardActicity_Params createParams(Parcel in) {
			return new FriendsShareWxCardActicity_Params(in);
		}
		
	};

	public FriendsShareWxCardActicity_Params() {
	}
	
	protected FriendsShareWxCardActicity_Params(Parcel in) {
		fromType = in.readInt();
		wxCardId = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The int goes first and the String second, matching the read order in the Parcel
		// constructor.
		dest.writeInt(fromType);
		dest.writeString(wxCardId);
	}
}
