/*
 * Packs the same four page settings as the third-party menu params into a Parcelable so they
 * survive being passed between components. The write order in writeToParcel is the contract: the
 * Parcel constructor reads int, String, byte, byte in exactly that sequence, and a mismatch would
 * shift every later value.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendAddMenuNewActivity_Params implements Parcelable {

	public int fromType = 0;;
	public String pageTitle = "";
	public boolean isShowTitle = false;
	/** Opened from the conversation list. */
	public boolean fromConversation = false;

	/**
	 * Required by Parcelable; createFromParcel and newArray delegate to createParams and
	 * newParamsArray.
	 */
	public static final Creator<FriendAddMenuNewActivity_Params> CREATOR = new Creator<FriendAddMenuNewActivity_Params>() {
	
		@Override
		public FriendAddMenuNewActivity_Params createFromParcel(Parcel source) {
			return createParams(source);
		}
	
		@Override
		public FriendAddMenuNewActivity_Params[] newArray(int size) {
			return newParamsArray(size);
		}
		
		public FriendAddMenuNewActivity_Params[] newParamsArray(int size) {
			return new FriendAddMenuNewActivity_Params[size];
		}
		
		public FriendAddMenuNewActivity_Params createParams(Parcel in) {
		 return new FriendAddMenuNewActivity_Params(in);
		}
	
	};

	public FriendAddMenuNewActivity_Params() {
	}
	
	protected FriendAddMenuNewActivity_Params(Parcel in) {
		fromType = in.readInt();
		// A null pageTitle written by writeString reads back as null here, not as the empty
		// default.
		pageTitle = in.readString();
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
