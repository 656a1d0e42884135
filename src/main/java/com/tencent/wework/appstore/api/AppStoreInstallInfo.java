/*
 * Holds one app's display and install data for the install screens, built either from an AppEntity
 * or from a full AppInfo message. The AppEntity form is always marked installed and fills only the
 * icon, name, template id and pay type. The AppInfo form copies vendor, corp, category and
 * description data and keeps the AppInfo itself. toAppInfo rebuilds a minimal AppInfo from the
 * shared fields. The Parcelable pair writes and reads every field in one fixed order, with the
 * source AppInfo appended last through ProtobufUtil.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppStoreProtos.AppEntity;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.ProtobufUtil;

public class AppStoreInstallInfo
    implements Parcelable
{

    public int appFlag;
    public String appName;
    public String brandName;
    public int categoryIds[];
    public String corpName;
    /** The service corp of the app, whose service agreement the install page links. */
    public String corpId;
    public String thirdappId;
    public String vendorAvatar;
    public long vendorId;
    public String vendorName;
    public boolean installed;
    public boolean isOfficial;
    public int payFlag;
    public String logo;
    public String appDesc;
    public AppInfo appInfo;

    public AppStoreInstallInfo(AppEntity app)
    {
        logo = "";
        appName = "";
        thirdappId = "";
        vendorAvatar = "";
        vendorName = "";
        vendorId = 0L;
        brandName = "";
        payFlag = 0;
        isOfficial = false;
        installed = false;
        appFlag = 0;
        appInfo = null;
        logo = app.iconUrl;
        appName = app.name;
        thirdappId = app.templateId;
        // payFlag takes the entity's raw type, so any positive type later reads as paid in
        // toAppInfo.
        payFlag = app.type;
        installed = true;
    }

    public AppStoreInstallInfo(AppInfo app)
    {
        logo = "";
        appName = "";
        thirdappId = "";
        vendorAvatar = "";
        vendorName = "";
        vendorId = 0L;
        brandName = "";
        payFlag = 0;
        isOfficial = false;
        installed = false;
        appFlag = 0;
        appInfo = null;
        thirdappId = app.thirdappId;
        logo = app.logo;
        appName = app.appName;
        corpName = app.corpName;
        corpId = app.serviceCorpId;
        brandName = app.brandName;
        categoryIds = app.categoryIds;
        // isPaid maps to 1 or 0, so payFlag from this path is only ever 0 or 1.
        int i = app.isPaid ? 1 : 0;
        payFlag = i;
        // Without a vendor, the three vendor fields keep their defaults of "" and 0.
        if(app.vendor != null)
        {
            vendorAvatar = app.vendor.avatarUrl;
            vendorName = app.vendor.name;
            vendorId = app.vendor.vid;
        }
        // When a vendor is present but its name or avatar is null, that value is also normalized
        // to "", so both fields are non-null after this constructor.
        if(vendorAvatar == null)
            vendorAvatar = "";
        if(vendorName == null)
            vendorName = "";
        // Only appType 1 counts as official; any other value, 0 included, gives false.
        isOfficial = app.appType == 1 ? true : false;
        appDesc = app.appDesc;
        appFlag = app.appFlag;
        appInfo = app;
    }

    public AppInfo toAppInfo()
    {
        AppInfo info = new AppInfo();
        info.appName = appName;
        info.thirdappId = thirdappId;
        info.logo = logo;
        // Any payFlag above zero counts as paid: payFlag 2 from an AppEntity type gives isPaid
        // true, while 0 or a negative value gives false.
        info.isPaid = payFlag <= 0 ? false : true;
        // Only installed items set these two fields; otherwise both keep whatever the new AppInfo
        // starts with.
        if(isInstalled())
        {
            info.isInstalled = true;
            info.installStatus = -20182019;
        }
        return info;
    }


    public boolean isInstalled()
    {
        return installed;
    }

    public int describeContents()
    {
        return 0;
    }

    protected AppStoreInstallInfo(Parcel in)
    {
        logo = "";
        appName = "";
        thirdappId = "";
        vendorAvatar = "";
        vendorName = "";
        vendorId = 0L;
        brandName = "";
        payFlag = 0;
        isOfficial = false;
        installed = false;
        appFlag = 0;
        appInfo = null;
        // The read order matches writeToParcel field for field, from thirdappId through corpId,
        // then appInfo.
        thirdappId = in.readString();
        logo = in.readString();
        appName = in.readString();
        corpName = in.readString();
        categoryIds = in.createIntArray();
        vendorAvatar = in.readString();
        vendorName = in.readString();
        brandName = in.readString();
        vendorId = in.readLong();
        payFlag = in.readInt();
        // Both flags are parcelled inverted: 0 stands for true.
        isOfficial = in.readInt() == 0;
        installed = in.readInt() == 0;
        appDesc = in.readString();
        appFlag = in.readInt();
        corpId = in.readString();
        appInfo = ProtobufUtil.readFromParcel(in, AppInfo.class);
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(thirdappId);
        dest.writeString(logo);
        dest.writeString(appName);
        dest.writeString(corpName);
        dest.writeIntArray(categoryIds);
        dest.writeString(vendorAvatar);
        dest.writeString(vendorName);
        dest.writeString(brandName);
        dest.writeLong(vendorId);
        dest.writeInt(payFlag);
        dest.writeInt(!isOfficial ? 1 : 0);
        dest.writeInt(!installed ? 1 : 0);
        dest.writeString(appDesc);
        dest.writeInt(appFlag);
        dest.writeString(corpId);
        ProtobufUtil.writeToParcel(dest, appInfo);
    }

    public static final Parcelable.Creator<AppStoreInstallInfo> CREATOR = new Parcelable.Creator<AppStoreInstallInfo>() {

        public AppStoreInstallInfo fromParcel(Parcel source)
        {
            return new AppStoreInstallInfo(source);
        }

        public AppStoreInstallInfo createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppStoreInstallInfo[] newArray(int size)
        {
            return newInfoArray(size);
        }

        public AppStoreInstallInfo[] newInfoArray(int size)
        {
            return new AppStoreInstallInfo[size];
        }

    };

}
