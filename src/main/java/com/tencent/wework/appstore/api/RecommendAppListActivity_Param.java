/*
 * Carries the options for a recommended-app list screen across an Intent in two parts. The scalar
 * options go into the Intent as a Parcelable under the "param" key. The app list is handed to the
 * IAppStore service obtained through MK.service instead. putIntent stores the list in that service
 * and fromIntent takes it back out, so the sender must call putIntent before the receiver calls
 * fromIntent.
 */
package com.tencent.wework.appstore.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecomponent.MK;

import java.util.List;

import unnamed.AppItem;

public class RecommendAppListActivity_Param implements Parcelable {
    public boolean showTitleBar = true;
    public boolean isFromHome = false;
    public int pageType = 1;
    public String pageSource = "";
    /**
     * Never written to the parcel; it is filled only by fromIntent, from the IAppStore service.
     */
    public List<AppItem> appList;
    public String title;
    public boolean continueFlow = false;
    public boolean multiSelect = false;
    public int source = 0;

    public Intent putIntent(Intent intent) {
        IAppStore iAppStore = MK.service(IAppStore.class);
        iAppStore.setRecommendAppList(appList);
        intent.putExtra("param", this);
        return intent;
    }

    /**
     * Falls back to a default instance when the Intent lacks a "param" extra, but still pulls the
     * list from the service in either case.
     */
    public static RecommendAppListActivity_Param fromIntent(Intent intent) {
        RecommendAppListActivity_Param param = (RecommendAppListActivity_Param) intent.getParcelableExtra("param");

        if (param == null) {
            param = new RecommendAppListActivity_Param();
        }

        IAppStore iAppStore = MK.service(IAppStore.class);
        // Replaces whatever appList the instance already had with the list held by the service.
        param.appList = iAppStore.getRecommendAppListAndRemoveRef();
        return param;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(showTitleBar ? (byte) 1 : (byte) 0);
        dest.writeInt(pageType);
        dest.writeByte(isFromHome ? (byte) 1 : (byte) 0);
        dest.writeString(pageSource);
        dest.writeString(title);
        dest.writeByte(continueFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(multiSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(source);
    }

    public static final Creator<RecommendAppListActivity_Param> CREATOR = new Creator<RecommendAppListActivity_Param>() {
        @Override
        public RecommendAppListActivity_Param createFromParcel(Parcel in) {
            return new RecommendAppListActivity_Param(in);
        }

        @Override
        public RecommendAppListActivity_Param[] newArray(int size) {
            return new RecommendAppListActivity_Param[size];
        }
    };

    protected RecommendAppListActivity_Param(Parcel in) {
        this.showTitleBar = in.readByte() != 0;
        this.pageType = in.readInt();
        this.isFromHome = in.readByte() != 0;
        this.pageSource = in.readString();
        this.title = in.readString();
        this.continueFlow = in.readByte() != 0;
        this.multiSelect = in.readByte() != 0;
        this.source = in.readInt();
    }

    public RecommendAppListActivity_Param() {

    }
}
