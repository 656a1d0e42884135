/*
 * Passes the outcome of a QR-code install to the result screen: lists of succeeded and failed
 * AppItem plus an error message. Only errMsg is written to the Parcel. putIntent stores both lists
 * in the IAppStore service caches and fromIntent reads them back. The lists a receiver gets are
 * therefore whatever the caches hold when it calls fromIntent.
 */
package com.tencent.wework.appstore.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecomponent.MK;

import java.util.List;

import unnamed.AppItem;

public class AppStoreInstallAppQRcodeResultActivity_Param implements Parcelable
{

    public List<AppItem> successList;
    public List<AppItem> failList;
    public String errMsg;

    public AppStoreInstallAppQRcodeResultActivity_Param()
    {
    }

    protected AppStoreInstallAppQRcodeResultActivity_Param(Parcel in)
    {
        // successList and failList stay null after unparcelling; fromIntent is the path that fills
        // them.
        errMsg = in.readString();
    }

    // The lists are handed over through IAppStore, not through the parcel.
    public static AppStoreInstallAppQRcodeResultActivity_Param fromIntent(Intent intent)
    {
        AppStoreInstallAppQRcodeResultActivity_Param param = (AppStoreInstallAppQRcodeResultActivity_Param)intent.getParcelableExtra("param");
        // Without a "param" extra a blank instance is built, so errMsg is null but the cached
        // lists are still attached.
        if(param == null)
            param = new AppStoreInstallAppQRcodeResultActivity_Param();
        param.successList = MK.service(IAppStore.class).getSuccessListCache();
        param.failList = MK.service(IAppStore.class).getFailListCache();
        return param;
    }

    public Intent putIntent(Intent intent)
    {
        // Null lists are handed to the service setters as they are, since nothing here checks
        // them.
        MK.service(IAppStore.class).setSuccessListCache(successList);
        MK.service(IAppStore.class).setFailListCache(failList);
        intent.putExtra("param", this);
        return intent;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(errMsg);
    }

    public static final Parcelable.Creator<AppStoreInstallAppQRcodeResultActivity_Param> CREATOR = new Parcelable.Creator<AppStoreInstallAppQRcodeResultActivity_Param>() {

        public AppStoreInstallAppQRcodeResultActivity_Param fromParcel(Parcel source)
        {
            return new AppStoreInstallAppQRcodeResultActivity_Param(source);
        }

        public AppStoreInstallAppQRcodeResultActivity_Param createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppStoreInstallAppQRcodeResultActivity_Param[] newArray(int size)
        {
            return newParamArray(size);
        }

        public AppStoreInstallAppQRcodeResultActivity_Param[] newParamArray(int size)
        {
            return new AppStoreInstallAppQRcodeResultActivity_Param[size];
        }

    };

}
