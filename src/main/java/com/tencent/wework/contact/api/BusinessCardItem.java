/*
 * Parcelable value holding a name, a phone list, a company name and two URL strings. writeToParcel
 * and the Parcel constructor must keep the same order: userName, phoneList, corpName, cardUrl,
 * cardLocalUrl. A new field has to go in at the same position in both methods.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BusinessCardItem implements Parcelable {

	/**
	 * Fields start as empty strings and an empty list. Values read back from a parcel are whatever
	 * was written, including null.
	 */
	public String userName = "";
	public ArrayList<String> phoneList = new ArrayList<>();
	public String corpName = "";
	public String cardUrl = "";
	public String cardLocalUrl = "";

	public BusinessCardItem() {
	}

	protected BusinessCardItem(Parcel in) {
		userName = in.readString();
		// Pairs with writeStringList, and builds a new ArrayList from the parcel.
		phoneList = in.createStringArrayList();
		corpName = in.readString();
		cardUrl = in.readString();
		cardLocalUrl = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BusinessCardItem{");
		sb.append("userName='").append(userName).append('\'');
		sb.append(", phoneList=").append(phoneList);
		sb.append(", corpName='").append(corpName).append('\'');
		sb.append(", cardUrl='").append(cardUrl).append('\'');
		sb.append(", cardLoaclUrl='").append(cardLocalUrl).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeStringList(phoneList);
		dest.writeString(corpName);
		dest.writeString(cardUrl);
		dest.writeString(cardLocalUrl);
	}

	public static final Creator<BusinessCardItem> CREATOR = new Creator<BusinessCardItem>() {
		@Override
		public BusinessCardItem createFromParcel(Parcel source) {
			return new BusinessCardItem(source);
		}

		@Override
		public BusinessCardItem[] newArray(int size) {
			return new BusinessCardItem[size];
		}
	};
}
