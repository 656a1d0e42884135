/*
 * Parcelable wrapper carrying one BusinessCardItem. writeToParcel writes it as a nested
 * parcelable, and the Parcel constructor reads it back. The default constructor leaves
 * businessCard null, which writeParcelable and readParcelable carry through.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessCardInfoConfirmActivity_Param implements Parcelable {

	public BusinessCardItem businessCard;

	public BusinessCardInfoConfirmActivity_Param() {
	}

	protected BusinessCardInfoConfirmActivity_Param(Parcel in) {
		// The item's own class loader lets the Parcel locate BusinessCardItem.CREATOR when
		// rebuilding the object.
		this.businessCard = in.readParcelable(BusinessCardItem.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.businessCard, flags);
	}

	public static final Creator<BusinessCardInfoConfirmActivity_Param> CREATOR = new Creator<BusinessCardInfoConfirmActivity_Param>() {
		@Override
		public BusinessCardInfoConfirmActivity_Param createFromParcel(Parcel source) {
			return new BusinessCardInfoConfirmActivity_Param(source);
		}

		@Override
		public BusinessCardInfoConfirmActivity_Param[] newArray(int size) {
			return new BusinessCardInfoConfirmActivity_Param[size];
		}
	};
}
