/*
 * Carries one JSON string as a Parcelable. writeToParcel writes jsonStr, and the protected
 * constructor reads it back from the same position, so both must change together. CREATOR lets
 * Android rebuild instances.
 */
package com.tencent.wework.enterprise.worklog.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LogStatisticsDetailActivity_Param implements Parcelable {

    public static final Parcelable.Creator<LogStatisticsDetailActivity_Param> CREATOR = new Creator<LogStatisticsDetailActivity_Param>() {
        public LogStatisticsDetailActivity_Param[] newArray(int size) {
            return new LogStatisticsDetailActivity_Param[size];
        }

        public LogStatisticsDetailActivity_Param createFromParcel(Parcel source) {
            return new LogStatisticsDetailActivity_Param(source);
        }
    };
    /**
     * Instances from the no-arg constructor start with an empty string. The parcel constructor
     * replaces it with whatever readString returns, which can be null.
     */
    public String jsonStr = "";

    protected LogStatisticsDetailActivity_Param(final Parcel in) {
        jsonStr = in.readString();
    }

    public LogStatisticsDetailActivity_Param() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(jsonStr);
    }
}
