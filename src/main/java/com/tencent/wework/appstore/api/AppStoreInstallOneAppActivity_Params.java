/*
 * Holds the arguments of the single-app install screen and flattens them into an Android Parcel so
 * they can be passed between components. The no-argument constructor fills in defaults. The Parcel
 * constructor, reached through CREATOR, reads the fields back in exactly the order writeToParcel
 * wrote them. Nested install, vendor and scene objects are parceled through their own CREATORs,
 * and the feature list goes through the generic list routines.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parameters of the single-app install screen. Everything but the listed defaults is optional.
 */
public class AppStoreInstallOneAppActivity_Params implements Parcelable
{
    public static final int INSTALL_FLAG_NONE = 0;
    public static final int INSTALL_FLAG_INSTALL = 1;

    public AppStoreInstallInfo installInfo;
    public AppStoreVendorInfo vendorInfo;
    public String title;
    public boolean continueFlow;
    public int source;
    public AppStoreScene scene;
    public AppStoreScene detailSource;
    public int sceneType;
    public String code;
    public int codeType;
    public long sessionId;
    public int enterType;
    public int entryType;
    public boolean isChecked;
    public int listMode;
    public String searchKey;
    public String succMessage;
    /** Scene number of the success page. */
    public int extraInfo;
    public boolean returnAfterInstall;
    public int installFlag;
    public String extraData;
    public String paidTypeName;
    public byte[] scopeInfo;
    public ArrayList<Integer> features;

    /**
     * Only vendorInfo, scene, sceneType, code, searchKey, extraInfo, installFlag and features get
     * values here. installInfo, title, detailSource, succMessage, extraData, paidTypeName and
     * scopeInfo stay null, and the other numbers and flags stay zero or false.
     */
    public AppStoreInstallOneAppActivity_Params()
    {
        vendorInfo = new AppStoreVendorInfo();
        scene = new AppStoreScene();
        sceneType = 1;
        code = "";
        searchKey = "";
        extraInfo = 1;
        installFlag = INSTALL_FLAG_NONE;
        features = new ArrayList<>();
    }

    /** Feature ids the install needs, e.g. 9 for a check of the visible range. */
    public ArrayList<Integer> getFeatures()
    {
        // Returns the live list rather than a copy, so a caller that adds ids changes what
        // writeToParcel will send.
        return features;
    }

    public byte[] getScopeInfo()
    {
        // May be null, since no constructor sets it unless a parcel carried an array;
        // writeByteArray and createByteArray carry a null array through as null.
        return scopeInfo;
    }

    /** Name of the paid edition, shown after the app name; empty for none. */
    public String getPaidTypeName()
    {
        // Null until a caller sets it or a parcel carries a value, because the default constructor
        // does not assign it.
        return paidTypeName;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The read order must stay in step with writeToParcel.
     */
    protected AppStoreInstallOneAppActivity_Params(Parcel in)
    {
        // Each nested object is read with its own class's loader so its CREATOR can be found; a
        // null written by writeParcelable comes back as null.
        installInfo = in.readParcelable(AppStoreInstallInfo.class.getClassLoader());
        vendorInfo = in.readParcelable(AppStoreVendorInfo.class.getClassLoader());
        title = in.readString();
        // Booleans travel as one byte, 1 for true, and any non-zero byte reads back as true.
        continueFlow = in.readByte() != 0;
        source = in.readInt();
        scene = in.readParcelable(AppStoreScene.class.getClassLoader());
        detailSource = in.readParcelable(AppStoreScene.class.getClassLoader());
        sceneType = in.readInt();
        code = in.readString();
        codeType = in.readInt();
        sessionId = in.readLong();
        enterType = in.readInt();
        entryType = in.readInt();
        isChecked = in.readByte() != 0;
        listMode = in.readInt();
        searchKey = in.readString();
        succMessage = in.readString();
        extraInfo = in.readInt();
        returnAfterInstall = in.readByte() != 0;
        installFlag = in.readInt();
        extraData = in.readString();
        paidTypeName = in.readString();
        scopeInfo = in.createByteArray();
        // readList appends to an existing list, so a fresh list must be in place first or the read
        // would hit null.
        features = new ArrayList<>();
        in.readList(features, Integer.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable stores the class name ahead of each object, which readParcelable needs
        // to pick the CREATOR. The flags are passed on unchanged.
        dest.writeParcelable(installInfo, flags);
        dest.writeParcelable(vendorInfo, flags);
        dest.writeString(title);
        dest.writeByte((byte) (continueFlow ? 1 : 0));
        dest.writeInt(source);
        dest.writeParcelable(scene, flags);
        dest.writeParcelable(detailSource, flags);
        dest.writeInt(sceneType);
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeLong(sessionId);
        dest.writeInt(enterType);
        dest.writeInt(entryType);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(listMode);
        dest.writeString(searchKey);
        dest.writeString(succMessage);
        dest.writeInt(extraInfo);
        dest.writeByte((byte) (returnAfterInstall ? 1 : 0));
        dest.writeInt(installFlag);
        dest.writeString(extraData);
        dest.writeString(paidTypeName);
        dest.writeByteArray(scopeInfo);
        // writeList tags each element with its type, so the Integer ids come back as Integer
        // through readList.
        dest.writeList(features);
    }

    /**
     * The Android Parcelable machinery looks this field up under the exact name CREATOR to rebuild
     * instances.
     */
    public static final Parcelable.Creator<AppStoreInstallOneAppActivity_Params> CREATOR = new Parcelable.Creator<AppStoreInstallOneAppActivity_Params>() {

        public AppStoreInstallOneAppActivity_Params createFromParcel(Parcel in)
        {
            return new AppStoreInstallOneAppActivity_Params(in);
        }

        public AppStoreInstallOneAppActivity_Params[] newArray(int size)
        {
            // The array holds only nulls; the framework fills it element by element.
            return new AppStoreInstallOneAppActivity_Params[size];
        }

    };
}
