/*
 * Immutable Parcelable carrying a single int, businessId. It is written with writeInt and read
 * back with readInt.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommonSelectActivity_WechatInviteBundle implements Parcelable {

	/**
	 * Final, so it is assigned only by one of the two constructors and never changes afterward.
	 */
	public final int businessId;

	public CommonSelectActivity_WechatInviteBundle(int businessId) {
		this.businessId = businessId;
	}

	protected CommonSelectActivity_WechatInviteBundle(Parcel in) {
		this.businessId = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.businessId);
	}

	public static final Creator<CommonSelectActivity_WechatInviteBundle> CREATOR = new Creator<CommonSelectActivity_WechatInviteBundle>() {
		@Override
		public CommonSelectActivity_WechatInviteBundle createFromParcel(Parcel source) {
			return new CommonSelectActivity_WechatInviteBundle(source);
		}

		@Override
		public CommonSelectActivity_WechatInviteBundle[] newArray(int size) {
			return new CommonSelectActivity_WechatInviteBundle[size];
		}
	};
}
