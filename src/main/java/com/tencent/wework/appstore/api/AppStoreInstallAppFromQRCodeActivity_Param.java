/*
 * Carries a scanned code with its type, a session id and an AppStoreScene to the QR install
 * screen, together with a list of AppItem and a list of AppEntity. Only code, codeType, sessionId
 * and scene go through the Parcel. putIntent parks both lists in the IAppStore service and
 * fromIntent takes them back out, so putIntent must run on the sending side before fromIntent runs
 * on the receiving side. Both directions use the extra key "param".
 */
package com.tencent.wework.appstore.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecomponent.MK;

import java.util.List;

import unnamed.AppItem;
import unnamed.AppStoreProtos.AppEntity;

public class AppStoreInstallAppFromQRCodeActivity_Param implements Parcelable
{

    public String code;
    public int codeType;
    public long sessionId;
    public List<AppItem> appList;
    public List<AppEntity> templateList;
    public AppStoreScene scene;

    public AppStoreInstallAppFromQRCodeActivity_Param()
    {
    }

    // The lists are handed over through IAppStore, not through the parcel.
    public static AppStoreInstallAppFromQRCodeActivity_Param fromIntent(Intent intent)
    {
        // A missing extra yields a blank param rather than null, and that param still receives
        // whatever lists the service holds.
        AppStoreInstallAppFromQRCodeActivity_Param param = (AppStoreInstallAppFromQRCodeActivity_Param)intent.getParcelableExtra("param");
        if(param == null)
            param = new AppStoreInstallAppFromQRCodeActivity_Param();
        param.appList = MK.service(IAppStore.class).getRecommendAppListAndRemoveRef();
        param.templateList = MK.service(IAppStore.class).getTemplateListAndRemoveRef();
        return param;
    }

    public Intent putIntent(Intent intent)
    {
        MK.service(IAppStore.class).setRecommendAppList(appList);
        MK.service(IAppStore.class).setTemplateList(templateList);
        intent.putExtra("param", this);
        return intent;
    }

    public int describeContents()
    {
        return 0;
    }

    protected AppStoreInstallAppFromQRCodeActivity_Param(Parcel in)
    {
        // Reads code, codeType, sessionId and scene in the order writeToParcel writes them;
        // appList and templateList stay null here until fromIntent fills them.
        code = in.readString();
        codeType = in.readInt();
        sessionId = in.readLong();
        scene = (AppStoreScene)in.readParcelable(AppStoreScene.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeLong(sessionId);
        dest.writeParcelable(scene, 0);
    }

    public static final Parcelable.Creator<AppStoreInstallAppFromQRCodeActivity_Param> CREATOR = new Parcelable.Creator<AppStoreInstallAppFromQRCodeActivity_Param>() {

        public AppStoreInstallAppFromQRCodeActivity_Param fromParcel(Parcel source)
        {
            return new AppStoreInstallAppFromQRCodeActivity_Param(source);
        }

        public AppStoreInstallAppFromQRCodeActivity_Param createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppStoreInstallAppFromQRCodeActivity_Param[] newArray(int size)
        {
            return newParamArray(size);
        }

        public AppStoreInstallAppFromQRCodeActivity_Param[] newParamArray(int size)
        {
            return new AppStoreInstallAppFromQRCodeActivity_Param[size];
        }

    };

}
