/*
 * Holds the arguments of the solution install screen and parcels them. The case, paid solution and
 * vendor are protobuf messages, which go through ProtobufUtil's read and write pair, while the
 * other fields use plain Parcel calls. getAppInfos wraps each app of the case in an
 * AppStoreInstallInfo, and getAppIdList builds on that list to collect the app ids.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.PaidSolutionInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ProtobufUtil;

/**
 * Parameters of the solution install screen: the case (cartInfo) whose apps are installed, its
 * paid editions and the vendor behind it.
 */
public class AppStoreInstallSolutionActivity_Params implements Parcelable
{
    public CaseInfo cartInfo;
    public PaidSolutionInfo solution;
    public VendorInfo serviceCorp;
    public String vendorId;
    public String code;
    public int codeType;
    public int scene;
    public String extraData;
    public String title;
    public String topBarButtonText;
    /** Scene number of the success page. */
    public int successTip;
    public boolean flowType;
    public boolean finishOnSuccess;
    public ArrayList<Integer> permissions;

    /**
     * The three messages start as empty instances rather than null, and vendorId and code start as
     * empty strings. title, extraData, topBarButtonText stay null, and the other numbers and flags
     * stay zero or false.
     */
    public AppStoreInstallSolutionActivity_Params()
    {
        cartInfo = new CaseInfo();
        solution = new PaidSolutionInfo();
        serviceCorp = new VendorInfo();
        vendorId = "";
        code = "";
        successTip = 1;
        permissions = new ArrayList<>();
    }

    /** The case's apps, in case order. */
    public List<AppStoreInstallInfo> getAppInfos()
    {
        // A new list is built on each call.
        List<AppStoreInstallInfo> result = new ArrayList<>();
        // A null case or a null app list yields an empty result. Null entries are skipped, so for
        // apps [a, null, b] the result holds two wrappers, for a and b.
        if (cartInfo != null && cartInfo.apps != null) {
            for (AppInfo app : cartInfo.apps) {
                if (app != null) {
                    result.add(new AppStoreInstallInfo(app));
                }
            }
        }
        return result;
    }

    public String[] getAppIdList()
    {
        // Because the ids follow getAppInfos, skipped null apps leave no gaps. For apps [a, null,
        // b] the array has length 2.
        List<AppStoreInstallInfo> apps = getAppInfos();
        String[] ids = new String[apps.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = apps.get(i).thirdappId;
        }
        return ids;
    }

    /** Feature ids the install needs, e.g. 9 for a check of the visible range. */
    public ArrayList<Integer> getPermissions()
    {
        // Returns the live list, so changes by the caller are what writeToParcel later sends.
        return permissions;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The read order must stay in step with writeToParcel.
     */
    protected AppStoreInstallSolutionActivity_Params(Parcel in)
    {
        // The three messages are read in the same order writeToParcel writes them, and with the
        // same helper.
        cartInfo = ProtobufUtil.readFromParcel(in, CaseInfo.class);
        solution = ProtobufUtil.readFromParcel(in, PaidSolutionInfo.class);
        serviceCorp = ProtobufUtil.readFromParcel(in, VendorInfo.class);
        vendorId = in.readString();
        code = in.readString();
        codeType = in.readInt();
        scene = in.readInt();
        extraData = in.readString();
        title = in.readString();
        topBarButtonText = in.readString();
        successTip = in.readInt();
        flowType = in.readByte() != 0;
        finishOnSuccess = in.readByte() != 0;
        // readList appends into an existing list, so it is created first.
        permissions = new ArrayList<>();
        in.readList(permissions, Integer.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The message writes must stay paired with ProtobufUtil.readFromParcel in the constructor,
        // in the same order, ahead of the plain fields.
        ProtobufUtil.writeToParcel(dest, cartInfo);
        ProtobufUtil.writeToParcel(dest, solution);
        ProtobufUtil.writeToParcel(dest, serviceCorp);
        dest.writeString(vendorId);
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeInt(scene);
        dest.writeString(extraData);
        dest.writeString(title);
        dest.writeString(topBarButtonText);
        dest.writeInt(successTip);
        dest.writeByte((byte) (flowType ? 1 : 0));
        dest.writeByte((byte) (finishOnSuccess ? 1 : 0));
        dest.writeList(permissions);
    }

    public static final Parcelable.Creator<AppStoreInstallSolutionActivity_Params> CREATOR = new Parcelable.Creator<AppStoreInstallSolutionActivity_Params>() {

        public AppStoreInstallSolutionActivity_Params createFromParcel(Parcel in)
        {
            return new AppStoreInstallSolutionActivity_Params(in);
        }

        public AppStoreInstallSolutionActivity_Params[] newArray(int size)
        {
            return new AppStoreInstallSolutionActivity_Params[size];
        }

    };
}
