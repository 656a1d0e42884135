/*
 * Parcelable parameters for the rule detail page: an int type, a title and a URL, plus a field for
 * an array of day-flow records.
 */
package com.tencent.wework.fuli.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwFuli;

public class FuliLiuLiangRuleDetailActivity_Param implements Parcelable{
	
	public int type = 0;
	public String ruleTitle = "";
	public String url = "";
	
	/**
	 * Neither writeToParcel nor the parceling constructor touches this array, so a copy rebuilt
	 * from a Parcel always has it null.
	 */
	public WwFuli.DayflowInfo[] dayflowInfos = null;
	
	public FuliLiuLiangRuleDetailActivity_Param() {

	}
	protected FuliLiuLiangRuleDetailActivity_Param(Parcel in) {
		type = in.readInt();
		// The fields default to empty strings, but readString still returns null here if a null
		// was written.
		ruleTitle = in.readString();
		url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(ruleTitle);
		dest.writeString(url);
	}
	
	public static final Creator<FuliLiuLiangRuleDetailActivity_Param> CREATOR = new Creator<FuliLiuLiangRuleDetailActivity_Param>() {
		@Override
		public FuliLiuLiangRuleDetailActivity_Param createFromParcel(Parcel in) {
				return new FuliLiuLiangRuleDetailActivity_Param(in);
			}

			@Override
			public FuliLiuLiangRuleDetailActivity_Param[] newArray(int size) {
				return new FuliLiuLiangRuleDetailActivity_Param[size];
			}
	};
}
