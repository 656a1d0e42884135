/*
 * Carries guide settings (guideType, guideStep, guideStyle) and a list of item data across a
 * Parcel, for example inside an Intent. writeToParcel and the Parcel constructor must use the same
 * field order: guideType, guideStep, items, guideStyle. The CREATOR rebuilds instances through
 * that constructor.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoreSettingGuideActivity_Param implements Parcelable {
	public List<MoreSettingListAdapter_ItemData> items;
	public int guideType;
	public int guideStep;
	public int guideStyle = 0;
	
    public MoreSettingGuideActivity_Param() {
	}
	
	protected MoreSettingGuideActivity_Param(Parcel in) {
		this.guideType = in.readInt();
		this.guideStep = in.readInt();
		// Reads the list with the item class's CREATOR; a null list written by writeTypedList
		// comes back as null, not as an empty list.
		this.items = in.createTypedArrayList(MoreSettingListAdapter_ItemData.CREATOR);
		this.guideStyle = in.readInt();
	}
	
	public static final Parcelable.Creator<MoreSettingGuideActivity_Param> CREATOR = new Parcelable.Creator<MoreSettingGuideActivity_Param>() {
		public MoreSettingGuideActivity_Param createFromParcel(Parcel in) {
			return parseParam(in);
		}

		public MoreSettingGuideActivity_Param[] newArray(int size) {
			return allocArray(size);
		}

		public MoreSettingGuideActivity_Param[] allocArray(int size) {
			return new MoreSettingGuideActivity_Param[size];
		}

		public MoreSettingGuideActivity_Param parseParam(Parcel pParcel) {
			MoreSettingGuideActivity_Param retParam = new MoreSettingGuideActivity_Param(pParcel);
			return retParam;
		}

	};

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.guideType);
		dest.writeInt(this.guideStep);
		dest.writeTypedList(this.items);
		dest.writeInt(this.guideStyle);
	}
}
