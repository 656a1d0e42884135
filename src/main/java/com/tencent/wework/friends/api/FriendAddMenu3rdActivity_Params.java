/*
 * Carries four launch settings for a page as a Parcelable, so they can ride in an Intent or Bundle
 * and be rebuilt on the other side. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order, so any field added or moved must change
 * in both places together.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendAddMenu3rdActivity_Params implements Parcelable {

	public int fromType = 0;;
	public String pageTitle = "";
	public boolean isShowTitle = false;
	/** Opened from the conversation list. */
	public boolean fromConversation = false;


	/**
	 * Android finds this static field by name when it unparcels the class; both callbacks simply
	 * forward to the two helper methods below.
	 */
	public static final Creator<FriendAddMenu3rdActivity_Params> CREATOR = new Creator<FriendAddMenu3rdActivity_Params>() {
	
		@Override
		public FriendAddMenu3rdActivity_Params createFromParcel(Parcel source) {
			return createParams(source);
		}
	
		@Override
		public FriendAddMenu3rdActivity_Params[] newArray(int size) {
			return newParamsArray(size);
		}
		
		public FriendAddMenu3rdActivity_Params[] newParamsArray(int size) {
			return new FriendAddMenu3rdActivity_Params[size];
		}
		
		public FriendAddMenu3rdActivity_Params createParams(Parcel in) {
		 return new FriendAddMenu3rdActivity_Params(in);
		}
	
	};

	public FriendAddMenu3rdActivity_Params() {
	}
	
	protected FriendAddMenu3rdActivity_Params(Parcel in) {
		fromType = in.readInt();
		pageTitle = in.readString();
		// Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		isShowTitle = in.readByte() != 0;
		fromConversation = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(fromType);
		dest.writeString(pageTitle);
		dest.writeByte((byte) (isShowTitle ? 1 : 0));
		dest.writeByte((byte) (fromConversation ? 1 : 0));
	}

}
