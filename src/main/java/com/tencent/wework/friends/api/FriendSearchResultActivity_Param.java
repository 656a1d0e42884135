/*
 * Passes a search key, an optional business card and a flag between pages as a Parcelable. The
 * card is nested as its own Parcelable and is written and read between the String and the boolean
 * byte, so the three steps must stay in that order on both sides. Access through getSearchKey and
 * setSearchKey runs the key through StringUtil.sanitize.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.api.BusinessCardItem;

import unnamed.StringUtil;

public class FriendSearchResultActivity_Param implements Parcelable {
	public String mSearchKey;
	public BusinessCardItem businessCardItem;
	public boolean hasBusinessCard = false;

	public static final Creator<FriendSearchResultActivity_Param> CREATOR = new Creator<FriendSearchResultActivity_Param>() {
	
		@Override
		public FriendSearchResultActivity_Param createFromParcel(Parcel source) {
			return createParams(source);
		}
	
		@Override
		public FriendSearchResultActivity_Param[] newArray(int size) {
			return newParamsArray(size);
		}
		
		public FriendSearchResultActivity_Param[] newParamsArray(int size) {
			return new FriendSearchResultActivity_Param[size];
		}
		
		public FriendSearchResultActivity_Param createParams(Parcel in) {
		 return new FriendSearchResultActivity_Param(in);
		}
	
	};

	public FriendSearchResultActivity_Param() {
	}
	
	protected FriendSearchResultActivity_Param(Parcel in) {
		mSearchKey = in.readString();
		// Uses BusinessCardItem's own class loader so the nested object can be rebuilt; a null
		// card written by writeParcelable comes back as null.
		businessCardItem = in.readParcelable(BusinessCardItem.class.getClassLoader());
		hasBusinessCard = in.readByte() != 0;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The public field and the Parcel constructor store mSearchKey without sanitizing, so the
	 * getter sanitizes again on every read.
	 */
	public String getSearchKey() {
		return StringUtil.sanitize(mSearchKey);
	}

	public void setSearchKey(String mSearchKey) {
		this.mSearchKey = StringUtil.sanitize(mSearchKey);
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mSearchKey);
		dest.writeParcelable(businessCardItem, flags);
		dest.writeByte((byte) (hasBusinessCard ? 1 : 0));
	}
	
	

}
