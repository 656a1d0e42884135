/*
 * Carries the template list and display flags of the template install screen and parcels them. The
 * templates travel as a typed list through AppStoreInstallInfo.CREATOR, followed by strings,
 * numbers and seven booleans, each written as one byte.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parameters of the template install screen. installList holds the templates; one entry opens
 * the one-template page unless forceMultiTemplate is set.
 */
public class AppStoreInstallTemplateActivity_Params implements Parcelable
{
    public ArrayList<AppStoreInstallInfo> installList;
    public String title;
    public String successTitle;
    public String code;
    public int codeType;
    public long sessionId;
    public int scene;
    public int source;
    public int listMode;
    public int startParam;
    public boolean isChecked;
    public boolean bundleMode;
    public boolean forceMultiTemplate;
    public boolean fromMultiApp;
    public boolean fromQRCode;
    public boolean hideList;
    public boolean skipSuccessPage;

    /**
     * Only installList and code get defaults; title and successTitle stay null, and the numbers
     * and flags stay zero or false.
     */
    public AppStoreInstallTemplateActivity_Params()
    {
        installList = new ArrayList<>();
        code = "";
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The read order must stay in step with writeToParcel.
     */
    protected AppStoreInstallTemplateActivity_Params(Parcel in)
    {
        // createTypedArrayList rebuilds each entry with AppStoreInstallInfo.CREATOR; a list
        // written as null comes back as null rather than empty.
        installList = in.createTypedArrayList(AppStoreInstallInfo.CREATOR);
        title = in.readString();
        successTitle = in.readString();
        code = in.readString();
        codeType = in.readInt();
        sessionId = in.readLong();
        scene = in.readInt();
        source = in.readInt();
        listMode = in.readInt();
        startParam = in.readInt();
        // The seven flags are all single bytes, so swapping two of them on one side only would
        // exchange their values without any error.
        isChecked = in.readByte() != 0;
        bundleMode = in.readByte() != 0;
        forceMultiTemplate = in.readByte() != 0;
        fromMultiApp = in.readByte() != 0;
        fromQRCode = in.readByte() != 0;
        hideList = in.readByte() != 0;
        skipSuccessPage = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // writeTypedList writes the count and then each element without its class name, which is
        // why the reader must name AppStoreInstallInfo.CREATOR.
        dest.writeTypedList(installList);
        dest.writeString(title);
        dest.writeString(successTitle);
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeLong(sessionId);
        dest.writeInt(scene);
        dest.writeInt(source);
        dest.writeInt(listMode);
        dest.writeInt(startParam);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (bundleMode ? 1 : 0));
        dest.writeByte((byte) (forceMultiTemplate ? 1 : 0));
        dest.writeByte((byte) (fromMultiApp ? 1 : 0));
        dest.writeByte((byte) (fromQRCode ? 1 : 0));
        dest.writeByte((byte) (hideList ? 1 : 0));
        dest.writeByte((byte) (skipSuccessPage ? 1 : 0));
    }

    public static final Parcelable.Creator<AppStoreInstallTemplateActivity_Params> CREATOR = new Parcelable.Creator<AppStoreInstallTemplateActivity_Params>() {

        public AppStoreInstallTemplateActivity_Params createFromParcel(Parcel in)
        {
            return new AppStoreInstallTemplateActivity_Params(in);
        }

        public AppStoreInstallTemplateActivity_Params[] newArray(int size)
        {
            return new AppStoreInstallTemplateActivity_Params[size];
        }

    };
}
