/*
 * Carries one activity id between Android components as a Parcelable. writeToParcel writes the id
 * as a single long, and CREATOR rebuilds the object through the Parcel constructor, which reads
 * that long back.
 */
package com.tencent.wework.homeschool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeSchoolConcernsNoticeActivity_Param implements Parcelable  {
	public long activityId = 0;
	
	public HomeSchoolConcernsNoticeActivity_Param() {
	}

    /**
     * Reads fields in the same order that writeToParcel writes them. Any new field must be added
     * at the same position in both methods.
     */
    protected HomeSchoolConcernsNoticeActivity_Param(Parcel p) {
		activityId = p.readLong();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeLong(activityId);
	}
	
    public static final Creator<HomeSchoolConcernsNoticeActivity_Param> CREATOR = new Creator<HomeSchoolConcernsNoticeActivity_Param>() {

        @Override
        public HomeSchoolConcernsNoticeActivity_Param createFromParcel(Parcel p) {
            return new HomeSchoolConcernsNoticeActivity_Param(p);
        }

        @Override
        public HomeSchoolConcernsNoticeActivity_Param[] newArray(int size) {
            return new HomeSchoolConcernsNoticeActivity_Param[size];
        }
        
    };

}
