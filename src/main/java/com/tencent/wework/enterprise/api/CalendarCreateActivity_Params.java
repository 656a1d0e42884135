/*
 * Bundles two nested parameter objects, a page key and two flags into one Parcelable.
 * writeToParcel and the Parcel constructor must keep the same five-step order: the two nested
 * objects, the string, then two flag bytes.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarCreateActivity_Params implements Parcelable {
    public CalendarCreateFragment_Params fragmentParams;
    public String switchPage = "calendar_todo_switch_page";
    public boolean todoSwitchOn = true;
    public ToDoCreateFragment_ToDoCreateParam todoParams;
    /** The screen opens and closes with the slide-up animation. */
    public boolean needTransition;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name before its data, so
        // readParcelable can rebuild it with that class's loader; a null nested object round-trips
        // as null.
        dest.writeParcelable(this.fragmentParams, flags);
        dest.writeParcelable(this.todoParams, flags);
        dest.writeString(this.switchPage);
        dest.writeByte((byte) (this.todoSwitchOn ? 1 : 0));
        dest.writeByte((byte) (this.needTransition ? 1 : 0));
    }

    public CalendarCreateActivity_Params() {
    }

    protected CalendarCreateActivity_Params(Parcel in) {
        boolean switchOn = true;
        this.fragmentParams = (CalendarCreateFragment_Params) in.readParcelable(CalendarCreateFragment_Params.class.getClassLoader());
        this.todoParams = (ToDoCreateFragment_ToDoCreateParam) in.readParcelable(ToDoCreateFragment_ToDoCreateParam.class.getClassLoader());
        this.switchPage = in.readString();
        if (in.readByte() == (byte) 0) {
            switchOn = false;
        }
        this.todoSwitchOn = switchOn;
        this.needTransition = in.readByte() != (byte) 0;
    }

    public static final Creator<CalendarCreateActivity_Params> CREATOR = new Creator<CalendarCreateActivity_Params>() {
        @Override
        public CalendarCreateActivity_Params createFromParcel(Parcel source) {
            return new CalendarCreateActivity_Params(source);
        }

        @Override
        public CalendarCreateActivity_Params[] newArray(int size) {
            return new CalendarCreateActivity_Params[size];
        }
    };
}
