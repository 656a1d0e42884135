/*
 * Wraps one EnterpriseSelectAuthActivity_Param so it can be handed on through a Parcel. Its only
 * state is that nested object, written with writeParcelable and restored with readParcelable.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterprisePreAuthActivity_Param implements Parcelable
{
    public EnterpriseSelectAuthActivity_Param selectAuthParam;

    public EnterprisePreAuthActivity_Param() {
    }

    protected EnterprisePreAuthActivity_Param(Parcel in) {
        // The nested class's own loader is passed so the Parcel can find its CREATOR; a null
        // selectAuthParam is written as null and reads back as null.
        selectAuthParam = in.readParcelable(EnterpriseSelectAuthActivity_Param.class.getClassLoader());
    }

    public static final Creator<EnterprisePreAuthActivity_Param> CREATOR = new Creator<EnterprisePreAuthActivity_Param>() {
        @Override
        public EnterprisePreAuthActivity_Param[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public EnterprisePreAuthActivity_Param createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        public EnterprisePreAuthActivity_Param fromParcel(Parcel source) {
            return new EnterprisePreAuthActivity_Param(source);
        }

        public EnterprisePreAuthActivity_Param[] createArray(int size) {
            return new EnterprisePreAuthActivity_Param[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed unchanged to the nested write.
        dest.writeParcelable(selectAuthParam, flags);
    }


}
