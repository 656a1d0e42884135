/*
 * Holds the launch options for a WeChat contact info screen and carries them across a Parcel.
 * Every field is public and has a default. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: three flags and the int codes first, then the search key, the
 * business card, and the remaining flags.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatContactInfoActivity_Params implements Parcelable {
    public boolean allowEdit = false;
    public boolean allowCall = false;
    public int fromType = 0;
    /**
     * Defaults to 105 when the creator does not set a source type.
     */
    public int mSourceType = 105;
    public int sceneType = 0;
    public String searchKey;
    public BusinessCardItem businessCard;
    public boolean forceRefresh = false;
    /** The contact was found from a scanned business card. */
    public boolean isFromCard = false;
    /** Opened from a WeChat contact's info. */
    public boolean fromWechatInfo = false;
    /** The contact was found by a search. */
    public boolean fromSearch = false;
    /** The screen shows its operation buttons. */
    public boolean showOperation = true;
    /** The screen shows its "more" menu. */
    public boolean showMore = true;

    public WechatContactInfoActivity_Params() {
    }

    protected WechatContactInfoActivity_Params(Parcel in) {
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        allowEdit = in.readByte() != 0;
        allowCall = in.readByte() != 0;
        fromType = in.readInt();
        mSourceType = in.readInt();
        sceneType = in.readInt();
        searchKey = in.readString();
        // Loads the card with BusinessCardItem's class loader. A null card written by
        // writeParcelable comes back as null.
        businessCard = in.readParcelable(BusinessCardItem.class.getClassLoader());
        forceRefresh = in.readByte() != 0;
        isFromCard = in.readByte() != 0;
        fromWechatInfo = in.readByte() != 0;
        fromSearch = in.readByte() != 0;
        showOperation = in.readByte() != 0;
        showMore = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor.
        // Adding a field means appending it to both methods at the same point.
        dest.writeByte((byte) (allowEdit ? 1 : 0));
        dest.writeByte((byte) (allowCall ? 1 : 0));
        dest.writeInt(fromType);
        dest.writeInt(mSourceType);
        dest.writeInt(sceneType);
        dest.writeString(searchKey);
        dest.writeParcelable(businessCard, flags);
        dest.writeByte((byte) (forceRefresh ? 1 : 0));
        dest.writeByte((byte) (isFromCard ? 1 : 0));
        dest.writeByte((byte) (fromWechatInfo ? 1 : 0));
        dest.writeByte((byte) (fromSearch ? 1 : 0));
        dest.writeByte((byte) (showOperation ? 1 : 0));
        dest.writeByte((byte) (showMore ? 1 : 0));
    }

    public static final Creator<WechatContactInfoActivity_Params> CREATOR = new Creator<WechatContactInfoActivity_Params>() {
        @Override
        public WechatContactInfoActivity_Params createFromParcel(Parcel in) {
            return new WechatContactInfoActivity_Params(in);
        }

        @Override
        public WechatContactInfoActivity_Params[] newArray(int size) {
            return new WechatContactInfoActivity_Params[size];
        }
    };
}
