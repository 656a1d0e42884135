/*
 * Carries one CaseInfo to the solution detail screen, turning it into Parcel data with
 * ProtobufUtil and rebuilding it through CREATOR and the protected Parcel constructor.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.controller.AbsIntentParam;

import unnamed.AppStoreProtos.CaseInfo;
import unnamed.ProtobufUtil;

/**
 * Intent parameters for a solution detail screen. Only detail crosses the Parcel.
 */
public class SolutionDetailActivity_Param extends AbsIntentParam
{
    /**
     * The no-argument constructor leaves this null, so it stays null unless the caller assigns it.
     */
    public CaseInfo detail;
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with ProtobufUtil.readObject in the reading constructor.
        ProtobufUtil.writeObject(dest, detail);
    }

    public static final Parcelable.Creator<SolutionDetailActivity_Param> CREATOR = new Parcelable.Creator<SolutionDetailActivity_Param>() {
        @Override
        public SolutionDetailActivity_Param createFromParcel(Parcel in) {
            return new SolutionDetailActivity_Param(in);
        }

        @Override
        public SolutionDetailActivity_Param[] newArray(int size) {
            return new SolutionDetailActivity_Param[size];
        }
    };

    protected SolutionDetailActivity_Param(Parcel in) {
        // Reads the one value writeToParcel wrote, so any new field needs a matching write and
        // read in the same order.
        detail = ProtobufUtil.readObject(in, CaseInfo.class);
    }

    public SolutionDetailActivity_Param() {
        
    }
}
