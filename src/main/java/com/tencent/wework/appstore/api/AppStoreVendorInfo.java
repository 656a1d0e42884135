package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ProtobufUtil;

/**
 * The service corp (vendor) behind an app or a solution, carried between the install screens.
 * The no-argument form holds an empty VendorInfo, so serviceCorp is never null after it.
 */
public class AppStoreVendorInfo implements Parcelable
{

    public VendorInfo serviceCorp;

    public AppStoreVendorInfo()
    {
        serviceCorp = new VendorInfo();
    }

    public AppStoreVendorInfo(VendorInfo serviceCorp)
    {
        this.serviceCorp = serviceCorp;
    }

    public int describeContents()
    {
        return 0;
    }

    protected AppStoreVendorInfo(Parcel in)
    {
        serviceCorp = ProtobufUtil.readFromParcel(in, VendorInfo.class);
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        ProtobufUtil.writeToParcel(dest, serviceCorp);
    }

    public static final Parcelable.Creator<AppStoreVendorInfo> CREATOR = new Parcelable.Creator<AppStoreVendorInfo>() {

        public AppStoreVendorInfo createFromParcel(Parcel in)
        {
            return new AppStoreVendorInfo(in);
        }

        public AppStoreVendorInfo[] newArray(int size)
        {
            return new AppStoreVendorInfo[size];
        }

    };

}
