/*
 * Holds one list row as an int type plus a main and a secondary text, and makes it Parcelable so
 * rows can travel inside the guide parameter list. Values are set once, in either constructor, and
 * are only read afterwards through getters that hand the strings out as CharSequence. The Parcel
 * constructor must read type, text and subText in the same order that writeToParcel writes them.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreSettingListAdapter_ItemData implements Parcelable {
	private int type;
	private String mText;
	private String subText;
	
    public MoreSettingListAdapter_ItemData(int pType, String pText, String pSubText) {
    	this.type = pType;
    	this.mText = pText;
    	this.subText = pSubText;
    }
    
    protected MoreSettingListAdapter_ItemData(Parcel pParcel) {
    	this.type = pParcel.readInt();
    	// readString gives back null for a string written as null, so either text may be null.
    	this.mText = pParcel.readString();
    	this.subText = pParcel.readString();
    }
    
    public int getType() {
    	return this.type;
    }
    
    public CharSequence getText() {
    	return this.mText;
    }
    
    public CharSequence getSubText() {
    	return this.subText;
    }
    
	public static final Parcelable.Creator<MoreSettingListAdapter_ItemData> CREATOR = new Parcelable.Creator<MoreSettingListAdapter_ItemData>() {
		public MoreSettingListAdapter_ItemData createFromParcel(Parcel in) {
			return parseItemData(in);
		}

		public MoreSettingListAdapter_ItemData[] newArray(int size) {
			return allocArray(size);
		}

		public MoreSettingListAdapter_ItemData[] allocArray(int size) {
			return new MoreSettingListAdapter_ItemData[size];
		}

		public MoreSettingListAdapter_ItemData parseItemData(Parcel pParcel) {
			MoreSettingListAdapter_ItemData retParam = new MoreSettingListAdapter_ItemData(pParcel);
			return retParam;
		}

	};
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(this.type);
    	dest.writeString(this.mText);
    	dest.writeString(this.subText);
	}
}
