/*
 * A Parcelable holding an index and three strings (content, topic, extra), so they can travel in a
 * Parcel such as an Intent extra.
 */
package com.tencent.wework.colleague.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColleagueNewPostActivity_Param implements Parcelable {

    public int index;

    public String content;

    public String topic;

    public String extra;

    public ColleagueNewPostActivity_Param() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, an int and then three strings;
     * changing one order without the other misreads every field.
     */
    protected ColleagueNewPostActivity_Param(Parcel pcl) {
        index = pcl.readInt();
        content = pcl.readString();
        topic = pcl.readString();
        extra = pcl.readString();
    }

    public static final Creator<ColleagueNewPostActivity_Param> CREATOR = new Creator<ColleagueNewPostActivity_Param>() {

        // createFromParcel delegates here, and this simply calls the Parcel constructor.
        public ColleagueNewPostActivity_Param readFromParcel(Parcel pcl) {
            return new ColleagueNewPostActivity_Param(pcl);
        }

        @Override
        public ColleagueNewPostActivity_Param createFromParcel(Parcel pcl) {
            return readFromParcel(pcl);
        }

        @Override
        public ColleagueNewPostActivity_Param[] newArray(int size) {
            return createArray(size);
        }

        public ColleagueNewPostActivity_Param[] createArray(int size) {
            return new ColleagueNewPostActivity_Param[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(index);
        parcel.writeString(content);
        parcel.writeString(topic);
        parcel.writeString(extra);
    }
}
