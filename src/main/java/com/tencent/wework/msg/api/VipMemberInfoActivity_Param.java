/*
 * Carries a user, a scene type and a sequence number between components as a Parcelable. The
 * fields are written and read back in the same order: user, scene type, then sequence.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

public class VipMemberInfoActivity_Param implements Parcelable {
    public User mUser;
    public UserSceneType sceneType;
    public long userSeq;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUser, flags);
        // writeSerializable requires UserSceneType to be Serializable. It is stored with Java
        // serialization rather than as a Parcelable.
        dest.writeSerializable(sceneType);
        dest.writeLong(userSeq);
    }

    public VipMemberInfoActivity_Param() {
    }

    protected VipMemberInfoActivity_Param(Parcel in) {
        // User's class loader is passed so that the nested Parcelable can be rebuilt from the
        // parcel.
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.sceneType = (UserSceneType) in.readSerializable();
        this.userSeq = in.readLong();
    }

    public static final Creator<VipMemberInfoActivity_Param> CREATOR = new Creator<VipMemberInfoActivity_Param>() {
        @Override
        public VipMemberInfoActivity_Param createFromParcel(Parcel in) {
            return new VipMemberInfoActivity_Param(in);
        }

        @Override
        public VipMemberInfoActivity_Param[] newArray(int size) {
            return new VipMemberInfoActivity_Param[size];
        }
    };
}
