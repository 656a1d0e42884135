/*
 * Carries an id, an app id, a flag and two booleans as a Parcelable so they can travel inside an
 * Intent. writeToParcel and the Parcel constructor must keep the same order: mId, appId, appFlag,
 * then the two booleans as one byte each. The parcel order differs from the order the fields are
 * declared in, so a new field has to be added at the same spot in both methods.
 */
package com.tencent.wework.enterprise.controller;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseCustomAppManagerActivity_Param
  implements Parcelable
{
  public static final Parcelable.Creator<EnterpriseCustomAppManagerActivity_Param> CREATOR = new Parcelable.Creator<EnterpriseCustomAppManagerActivity_Param>() {
    public EnterpriseCustomAppManagerActivity_Param[] newParamArray(int size)
    {
      return new EnterpriseCustomAppManagerActivity_Param[size];
    }
    
    @Override
    public EnterpriseCustomAppManagerActivity_Param createFromParcel(Parcel parcel)
    {
      return createParam(parcel);
    }
    
    public EnterpriseCustomAppManagerActivity_Param createParam(Parcel parcel)
    {
      return new EnterpriseCustomAppManagerActivity_Param(parcel);
    }
    
    @Override
    public EnterpriseCustomAppManagerActivity_Param[] newArray(int size)
    {
      return newParamArray(size);
    }
  };
  public long appId;
  public int appFlag;
  public boolean highlightShortcut;
  public boolean finishOnSuccess;
  public long mId;
  
  public EnterpriseCustomAppManagerActivity_Param() {}
  
  protected EnterpriseCustomAppManagerActivity_Param(Parcel parcel)
  {
    this.mId = parcel.readLong();
    this.appId = parcel.readLong();
    this.appFlag = parcel.readInt();
    // Any nonzero byte reads as true, and writeToParcel writes only 0 or 1.
    this.highlightShortcut = parcel.readByte() != 0;
    this.finishOnSuccess = parcel.readByte() != 0;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.mId);
    parcel.writeLong(this.appId);
    parcel.writeInt(this.appFlag);
    parcel.writeByte((byte)(this.highlightShortcut ? 1 : 0));
    parcel.writeByte((byte)(this.finishOnSuccess ? 1 : 0));
  }
}
