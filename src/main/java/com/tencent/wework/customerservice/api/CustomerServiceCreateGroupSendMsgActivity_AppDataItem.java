/*
 * Describes a message card with a title, description, image and path, plus either a mini-program
 * share parcel or a ready link message, and carries it through a Parcel. When shareParcel is set
 * it takes priority. fetchLinkMessage then has IWxApp deliver the message through the callback,
 * and getLinkMessage asks IWxApp for it directly. Otherwise the stored linkMessage is used as it
 * is.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.api.IWxApp;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.ShareAppMessageParcel;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;

import unnamed.ProtobufUtil;

public class CustomerServiceCreateGroupSendMsgActivity_AppDataItem implements Parcelable {
    public String title;
    public String desc;
    public String imageUrl;
    public String path;
    public ShareAppMessageParcel shareParcel;
    public LinkMessage linkMessage;

    public CustomerServiceCreateGroupSendMsgActivity_AppDataItem() {
        this.title = "";
        this.desc = "";
        this.imageUrl = "";
        this.path = "";
        this.linkMessage = new LinkMessage();
    }

    public void fetchLinkMessage(ICommonLinkMessageCallback callback) {
        if (shareParcel != null) {
            IWxApp.get().getSendWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(shareParcel, callback);
        } else if (linkMessage != null) {
            // With neither source set, or with a null callback, nothing is reported. A stored
            // message is passed with result code 0.
            if (callback != null) {
                callback.onResult(0, linkMessage);
            }
        }
    }

    public LinkMessage getLinkMessage() {
        if (shareParcel == null && linkMessage != null) {

            return linkMessage;
        }

        // Returns null when shareParcel and linkMessage are both null.
        return shareParcel==null?null:IWxApp.get().getWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(shareParcel);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.imageUrl);
        dest.writeString(this.path);
        // shareParcel may be null; writeParcelable records that, and readParcelable returns null
        // for it.
        dest.writeParcelable(this.shareParcel, flags);
        // The link message is written through ProtobufUtil, and the Parcel constructor reads it
        // last with the same helper.
        ProtobufUtil.writeMessage(dest, this.linkMessage);
    }

    protected CustomerServiceCreateGroupSendMsgActivity_AppDataItem(Parcel in) {
        // These defaults are overwritten by the reads below.
        this.title = "";
        this.desc = "";
        this.imageUrl = "";
        this.path = "";
        this.linkMessage = new LinkMessage();
        this.title = in.readString();
        this.desc = in.readString();
        this.imageUrl = in.readString();
        this.path = in.readString();
        // ShareAppMessageParcel's class loader is passed so that the nested parcel's class can be
        // found when it is rebuilt.
        this.shareParcel = in.readParcelable(ShareAppMessageParcel.class.getClassLoader());
        this.linkMessage = ProtobufUtil.readMessage(in, LinkMessage.class);
    }

    public static final Creator<CustomerServiceCreateGroupSendMsgActivity_AppDataItem> CREATOR = new Creator<CustomerServiceCreateGroupSendMsgActivity_AppDataItem>() {
        @Override
        public CustomerServiceCreateGroupSendMsgActivity_AppDataItem createFromParcel(Parcel source) {
            return new CustomerServiceCreateGroupSendMsgActivity_AppDataItem(source);
        }

        @Override
        public CustomerServiceCreateGroupSendMsgActivity_AppDataItem[] newArray(int size) {
            return new CustomerServiceCreateGroupSendMsgActivity_AppDataItem[size];
        }
    };
}
