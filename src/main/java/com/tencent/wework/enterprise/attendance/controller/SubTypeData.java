/*
 * Holds an immutable pair of an integer subtype and a non-null type name, with value equality so
 * it can serve as a map key or list entry. It can be sent through an Android Parcel: writeToParcel
 * writes the int and then the string, and the nested creator reads them back in that same order to
 * rebuild an equal instance.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class SubTypeData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SubTypeDataCreator();
    private final int subType;
    private final String typeName;

    public SubTypeData(int subType, String typeName) {
        // Throws on a null name, so a parcel carrying a null string also fails when
        // createFromParcel passes it here.
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        this.subType = subType;
        this.typeName = typeName;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubTypeData) {
                SubTypeData subTypeData = (SubTypeData) other;
                if (this.subType == subTypeData.subType && Intrinsics.areEqual(this.typeName, subTypeData.typeName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getSubType() {
        return this.subType;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    @Override
    public int hashCode() {
        // Example: subType 2 and typeName "a" give 2*31 + 97 = 159.
        int hashCode = Integer.hashCode(this.subType) * 31;
        String name = this.typeName;
        return hashCode + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SubTypeData(subType=" + this.subType + ", typeName=" + this.typeName + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order must match createFromParcel exactly; swapping the two writes would misread
        // the parcel.
        parcel.writeInt(this.subType);
        parcel.writeString(this.typeName);
    }

    @Keep
    public static final class SubTypeDataCreator implements Parcelable.Creator<SubTypeData> {
        @Override // android.os.Parcelable.Creator
        public final SubTypeData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so the int is read before the string,
            // mirroring writeToParcel.
            return new SubTypeData(parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final SubTypeData[] newArray(int size) {
            return new SubTypeData[size];
        }
    }
}
