/*
 * Carries the arguments for an app detail screen: an app id, an AppStoreScene and three int codes.
 * putIntent packs the whole object as a Parcelable under the intent extra key "data".
 * writeToParcel and the Parcel constructor move the five fields in one fixed order, and CREATOR
 * rebuilds an instance from a parcel through that constructor.
 */
package com.tencent.wework.appstore.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class AppDetailActivity_Param implements Parcelable
{

    public String appId;
    public AppStoreScene scene;
    public int sceneType = 1;
    public int source;
    public int enterType;

    public AppDetailActivity_Param()
    {
        scene = new AppStoreScene();
        sceneType = 1;
    }

    public Intent putIntent(Intent intent)
    {
        // The receiver must read the extra back with the same "data" key; the whole object is
        // parcelled, so all five fields travel with it.
        intent.putExtra("data", this);
        return intent;
    }

    public int describeContents()
    {
        return 0;
    }

    protected AppDetailActivity_Param(Parcel in)
    {
        // These defaults are replaced by the reads below, so scene ends up as whatever was
        // parcelled, which is null if a null scene was written.
        scene = new AppStoreScene();
        sceneType = 1;
        // The read order must stay in step with writeToParcel: appId, scene, sceneType, source,
        // then enterType.
        // Adding a field means appending it to both methods.
        appId = in.readString();
        scene = in.readParcelable(com.tencent.wework.appstore.api.AppStoreScene.class.getClassLoader());
        sceneType = in.readInt();
        source = in.readInt();
        enterType = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(appId);
        dest.writeParcelable(scene, flags);
        dest.writeInt(sceneType);
        dest.writeInt(source);
        dest.writeInt(enterType);
    }

    public static final Parcelable.Creator<AppDetailActivity_Param> CREATOR = new Parcelable.Creator<AppDetailActivity_Param>() {

        public AppDetailActivity_Param fromParcel(Parcel source)
        {
            return new AppDetailActivity_Param(source);
        }

        public AppDetailActivity_Param createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppDetailActivity_Param[] newArray(int size)
        {
            return newParamArray(size);
        }

        public AppDetailActivity_Param[] newParamArray(int size)
        {
            return new AppDetailActivity_Param[size];
        }

    };

}
