package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an app-store screen was entered from. fromSource carries the scene number, e.g. the
 * scene of a scanned install code, and later picks the list mode of the install screens.
 */
public class AppStoreScene implements Parcelable
{

    public int fromSource;

    public AppStoreScene()
    {
        fromSource = 0;
    }

    public AppStoreScene(int fromSource)
    {
        this.fromSource = fromSource;
    }

    public int describeContents()
    {
        return 0;
    }

    protected AppStoreScene(Parcel in)
    {
        fromSource = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(fromSource);
    }

    public static final Parcelable.Creator<AppStoreScene> CREATOR = new Parcelable.Creator<AppStoreScene>() {

        public AppStoreScene createFromParcel(Parcel in)
        {
            return new AppStoreScene(in);
        }

        public AppStoreScene[] newArray(int size)
        {
            return new AppStoreScene[size];
        }

    };

}
