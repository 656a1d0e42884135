/*
 * Bundles what an order screen needs and moves it across a Parcel: three protobuf messages, an
 * ActionParam, an int type and optional install parameters. The protobuf fields go through
 * ProtobufUtil, the int goes directly, and installParam goes as a nested Parcelable. writeToParcel
 * and the Parcel constructor must list these in the same order. remarkInfo lives only in memory
 * and is not part of the parcel.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppStoreProtos.ActionParam;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppOrderParams;
import unnamed.AppStoreProtos.EditionList;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ProtobufUtil;

public class AppOderActivity_Params implements Parcelable
{

    public AppInfo appInfo;
    public EditionList appParam;
    public int type;
    public VendorInfo orderInfo;
    public ActionParam actionParam;
    public AppStoreInstallOneAppActivity_Params installParam;

    public AppOderActivity_Params(AppInfo appInfo, EditionList appParam, int type,
                                  VendorInfo orderInfo, ActionParam actionParam,
                                  AppStoreInstallOneAppActivity_Params installParam)
    {
        // The placeholder values are replaced by the arguments just below, so a null argument
        // stays null; only remarkInfo keeps its fresh default.
        this.appInfo = new AppInfo();
        this.appParam = new EditionList();
        this.type = 0;
        this.orderInfo = new VendorInfo();
        this.actionParam = null;
        this.installParam = null;
        this.remarkInfo = new AppOrderParams();
        this.appInfo = appInfo;
        this.appParam = appParam;
        this.type = type;
        this.orderInfo = orderInfo;
        this.actionParam = actionParam;
        this.installParam = installParam;
    }
	public int describeContents()
    {
        return 0;
    }
    protected AppOderActivity_Params(Parcel in)
    {
        // The read order mirrors writeToParcel: appInfo, appParam, type, orderInfo, actionParam,
        // then installParam. Any mismatch shifts every later read.
        appInfo = new AppInfo();
        appParam = new EditionList();
        type = 0;
        orderInfo = new VendorInfo();
        actionParam = null;
        installParam = null;
        remarkInfo = new AppOrderParams();
        appInfo = (AppInfo)ProtobufUtil.readFromParcel(in, AppInfo.class);
        appParam = (EditionList)ProtobufUtil.readFromParcel(in, EditionList.class);
        type = in.readInt();
        orderInfo = (VendorInfo)ProtobufUtil.readFromParcel(in, VendorInfo.class);
        actionParam = (ActionParam)ProtobufUtil.readFromParcel(in, ActionParam.class);
        // installParam is written as a nested Parcelable, so it may come back null, and the loader
        // passed here resolves its class while reading.
        installParam = in.readParcelable(com.tencent.wework.appstore.api.AppOderActivity_Params.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        ProtobufUtil.writeToParcel(dest, appInfo);
        ProtobufUtil.writeToParcel(dest, appParam);
        dest.writeInt(type);
        ProtobufUtil.writeToParcel(dest, orderInfo);
        ProtobufUtil.writeToParcel(dest, actionParam);
        dest.writeParcelable(installParam, flags);
    }

    public static final Parcelable.Creator<AppOderActivity_Params> CREATOR = new Parcelable.Creator<AppOderActivity_Params>() {

        public AppOderActivity_Params fromParcel(Parcel source)
        {
            return new AppOderActivity_Params(source);
        }

        public AppOderActivity_Params createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppOderActivity_Params[] newArray(int size)
        {
            return newParamArray(size);
        }

        public AppOderActivity_Params[] newParamArray(int size)
        {
            return new AppOderActivity_Params[size];
        }

    };
    /**
     * Both constructors set this to an empty AppOrderParams, and writeToParcel leaves it out, so a
     * copy rebuilt from a parcel starts with an empty one again.
     */
    public AppOrderParams remarkInfo ;
}
