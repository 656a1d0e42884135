/*
 * Holds ids, a type code and several boolean options, and moves them between components as a
 * Parcelable. writeToParcel emits eleven values: longs and an int for the ids and type, and one
 * byte per boolean. The Parcel constructor must read them back in the identical order, or every
 * later field is decoded from the wrong bytes.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseCustomAppManagerActivity_Param implements Parcelable {
    public long mId;
    public long corpId;
    public int type;
    public boolean flagA;
    public boolean flagB;
    /** The screen was opened from the plugin's entry. */
    public boolean fromPlugin;
    public long appId;
    /** The mini-program shortcut row is highlighted once when the screen opens. */
    public boolean highlightShortcut;
    /** The screen closes (result 1) after the app is enabled. */
    public boolean finishOnSuccess;
    public long mAppKey;
    /** The app list shows only WeChat apps. */
    public boolean onlyWechatApps;


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeLong(this.corpId);
        dest.writeInt(this.type);
        // Each boolean becomes byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.flagA ? 1 : 0));
        dest.writeByte((byte) (this.flagB ? 1 : 0));
        dest.writeByte((byte) (this.fromPlugin ? 1 : 0));
        dest.writeLong(this.appId);
        dest.writeByte((byte) (this.highlightShortcut ? 1 : 0));
        dest.writeByte((byte) (this.finishOnSuccess ? 1 : 0));
        dest.writeLong(this.mAppKey);
        dest.writeByte((byte) (this.onlyWechatApps ? 1 : 0));
    }

    public EnterpriseCustomAppManagerActivity_Param() {
    }

    protected EnterpriseCustomAppManagerActivity_Param(Parcel in) {
        // flagB starts from true and is cleared only when its byte is 0, which gives the same
        // result as the nonzero test used for the other flags: a stored 1 yields true, a stored 0
        // yields false.
        boolean flagBValue = true;
        this.mId = in.readLong();
        this.corpId = in.readLong();
        this.type = in.readInt();
        this.flagA = in.readByte() != (byte) 0;
        if (in.readByte() == (byte) 0) {
            flagBValue = false;
        }
        this.flagB = flagBValue;
        this.fromPlugin = in.readByte() != (byte) 0;
        this.appId = in.readLong();
        this.highlightShortcut = in.readByte() != (byte) 0;
        this.finishOnSuccess = in.readByte() != (byte) 0;
        this.mAppKey = in.readLong();
        this.onlyWechatApps = in.readByte() != (byte) 0;
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, so that constructor's read
     * order is the only decoding of this layout; newArray lets the framework allocate typed
     * arrays.
     */
    public static final Creator<EnterpriseCustomAppManagerActivity_Param> CREATOR = new Creator<EnterpriseCustomAppManagerActivity_Param>() {
        @Override
        public EnterpriseCustomAppManagerActivity_Param createFromParcel(Parcel source) {
            return new EnterpriseCustomAppManagerActivity_Param(source);
        }

        @Override
        public EnterpriseCustomAppManagerActivity_Param[] newArray(int size) {
            return new EnterpriseCustomAppManagerActivity_Param[size];
        }
    };
}
