/*
 * Holds which vendor a vendor page shows and the names to display, and parcels them. The vendor
 * message goes through ProtobufUtil between the plain strings and the two numbers.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ProtobufUtil;

/**
 * Parameters of a vendor's page: which vendor, and the names shown until the page has loaded.
 */
public class AppStoreVendorPageActivity_Params implements Parcelable
{
    public String vendorId;
    public String vendorName;
    public String brandName;
    public String serviceCorpId;
    public VendorInfo vendorInfo;
    public int sceneType;
    public int enterType;

    /**
     * Unlike the install parameters, vendorInfo is left null here, as is serviceCorpId; the other
     * strings start empty and sceneType starts at 1.
     */
    public AppStoreVendorPageActivity_Params()
    {
        vendorId = "";
        vendorName = "";
        brandName = "";
        sceneType = 1;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The read order must stay in step with writeToParcel.
     */
    protected AppStoreVendorPageActivity_Params(Parcel in)
    {
        vendorId = in.readString();
        vendorName = in.readString();
        brandName = in.readString();
        serviceCorpId = in.readString();
        // The message sits between the strings and the numbers, so the writer must call
        // ProtobufUtil.writeToParcel at this same position.
        vendorInfo = ProtobufUtil.readFromParcel(in, VendorInfo.class);
        sceneType = in.readInt();
        enterType = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(vendorId);
        dest.writeString(vendorName);
        dest.writeString(brandName);
        dest.writeString(serviceCorpId);
        // This call must stay paired with ProtobufUtil.readFromParcel in the constructor, after
        // serviceCorpId and before sceneType.
        ProtobufUtil.writeToParcel(dest, vendorInfo);
        dest.writeInt(sceneType);
        dest.writeInt(enterType);
    }

    public static final Parcelable.Creator<AppStoreVendorPageActivity_Params> CREATOR = new Parcelable.Creator<AppStoreVendorPageActivity_Params>() {

        public AppStoreVendorPageActivity_Params createFromParcel(Parcel in)
        {
            return new AppStoreVendorPageActivity_Params(in);
        }

        public AppStoreVendorPageActivity_Params[] newArray(int size)
        {
            return new AppStoreVendorPageActivity_Params[size];
        }

    };
}
