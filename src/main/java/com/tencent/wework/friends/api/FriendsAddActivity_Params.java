/*
 * Bundles ten launch settings for a friend-adding page into a Parcelable. Every field starts at 0
 * or the empty string, so a caller using the no-argument constructor only sets what it needs.
 * writeToParcel and the Parcel constructor walk the fields in one shared order, mixing ints and
 * Strings, and that order is the only thing tying bytes to fields.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsAddActivity_Params implements Parcelable {
	public int sourceType = 0;
	public String mSearchKey = "";
	public String greeting = "";
	public int addType = 0;
	/** Which list the page shows. */
	public int listType = 0;
	/** What the page does with the picked contacts. */
	public int operType = 0;
	public String title = "";
	/** Where the page was opened from. */
	public int fromType = 0;
	/** The tip the page shows above its list. */
	public String tipText = "";
	/** The scene the page was opened in. */
	public int sceneType = 0;

	public static final Creator<FriendsAddActivity_Params> CREATOR = new Creator<FriendsAddActivity_Params>() {

		@Override
		public FriendsAddActivity_Params createFromParcel(Parcel source) {
			return createParams(source);
		}

		@Override
		public FriendsAddActivity_Params[] newArray(int size) {
			return newParamsArray(size);
		}

		public FriendsAddActivity_Params[] newParamsArray(int size) {
			return new FriendsAddActivity_Params[size];
		}

		public FriendsAddActivity_Params createParams(Parcel in) {
			return new FriendsAddActivity_Params(in);
		}
	};

	public FriendsAddActivity_Params() {
	}

	/**
	 * Reads must follow writeToParcel exactly: sourceType, mSearchKey, greeting, addType,
	 * listType, operType, title, fromType, tipText, sceneType; reading an int where a String was
	 * written shifts all later fields.
	 */
	protected FriendsAddActivity_Params(Parcel in) {
		sourceType = in.readInt();
		mSearchKey = in.readString();
		greeting = in.readString();
		addType = in.readInt();
		listType = in.readInt();
		operType = in.readInt();
		title = in.readString();
		fromType = in.readInt();
		tipText = in.readString();
		sceneType = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sourceType);
		dest.writeString(mSearchKey);
		dest.writeString(greeting);
		dest.writeInt(addType);
		dest.writeInt(listType);
		dest.writeInt(operType);
		dest.writeString(title);
		dest.writeInt(fromType);
		dest.writeString(tipText);
		dest.writeInt(sceneType);
	}
}
