/*
 * Identifies a customer relation by customer id and following member id, plus a string id, and can
 * travel through a Parcel. Equality ignores the string id and treats a follower of 0 in the
 * compared key as a wildcard. hashCode uses the customer id alone, so equal keys hash alike.
 * obtain and obtainFrom modify and return one shared static instance rather than allocating, so a
 * caller that keeps the result must copy it before the next such call.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwCustomer;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CustomerManageDefine_Key implements Parcelable{
    /**
     * The two-id constructor leaves this as "".
     */
    public String mId = "";
    public long customerId;
    public long followerVid;

    public CustomerManageDefine_Key(String id) {
        this.mId = id;
    }

    public CustomerManageDefine_Key(long customerId, long followerVid) {
        this.customerId = customerId;
        this.followerVid = followerVid;
    }

    // A single shared instance, reused by obtain and obtainFrom.
    private static CustomerManageDefine_Key sSharedKey;
    public static CustomerManageDefine_Key obtain(long customerId, long followerVid) {
        if (sSharedKey == null) {
            // On the first call the new key keeps its string id as ""; only later calls fill it.
            sSharedKey = new CustomerManageDefine_Key(customerId, followerVid);
        } else {
            // Joins the ids with no separator, e.g. customer 12 and follower 34 give "1234".
            sSharedKey.mId = String.valueOf(customerId) + followerVid;
            sSharedKey.customerId = customerId;
            sSharedKey.followerVid = followerVid;
        }

        return sSharedKey;
    }

    public static CustomerManageDefine_Key obtainFrom(WwCustomer.CustomerRelationInfo info) {
        if (sSharedKey == null) {
            sSharedKey = new CustomerManageDefine_Key("");
        }

        // A null info returns the shared key unchanged, still holding whatever the previous call
        // left in it.
        if (info != null) {
            sSharedKey.mId = String.valueOf(info.customerId) + info.followVid;
            sSharedKey.customerId = info.customerId;
            sSharedKey.followerVid = info.followVid;
        }

        return sSharedKey;
    }

    public long getFollowVid() {
        return this.followerVid;
    }

    /** The member who owns (follows) the customer. */
    public long getOwnerVid() {
        return followerVid;
    }

    /** The customer's user id. */
    public long getUserId() {
        return customerId;
    }

    /** The user whose picture stands for the customer: the customer itself. */
    public long getAvatarId() {
        return customerId;
    }

    public long getCustomerId() {
        return this.customerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // A key without follower matches any key with the same customer id.
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof CustomerManageDefine_Key) {
            CustomerManageDefine_Key key = (CustomerManageDefine_Key) ResourceUtil.uncheckedCast(o);
            // Example: this (5, 9) equals other (5, 0) and (5, 9), but not (5, 7). This (5, 0)
            // against other (5, 9) is false, so the result depends on which key is the receiver.
            result = this.getCustomerId() == key.getCustomerId() && this.getFollowVid() == key.getFollowVid() || 0L == key.getFollowVid() && this.getCustomerId() == key.getCustomerId();
        } else {
            // Other types fall back to Object identity.
            result = super.equals(o);
        }

        return result;
    }

    public String getId() {
        return this.mId;
    }

    @Override
    public int hashCode() {
        // Hashes only the customer id and ignores mId and the follower, so a key without follower
        // hashes like every key with the same customer id.
        long sum = this.customerId;
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does.
        return (int) (sum ^ sum >>> 32);
    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String toString() {
        return StringUtil.toDebugString(new Object[]{"mId", this.mId, "mCustomerId", this.customerId, "mFollowerId", this.followerVid});
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order: string id, customer id, follower.
        dest.writeString(mId);
        dest.writeLong(customerId);
        dest.writeLong(followerVid);
    }

    protected CustomerManageDefine_Key(Parcel in) {
        mId = in.readString();
        customerId = in.readLong();
        followerVid = in.readLong();
    }

    public static final Creator<CustomerManageDefine_Key> CREATOR = new Creator<CustomerManageDefine_Key>() {
        @Override
        public CustomerManageDefine_Key createFromParcel(Parcel source) {
            return new CustomerManageDefine_Key(source);
        }

        @Override
        public CustomerManageDefine_Key[] newArray(int size) {
            return new CustomerManageDefine_Key[size];
        }
    };
}
