/*
 * Wraps a native tree node held through a long handle. Its type, parent node, sub-node list, party
 * and user data are read or written by passing the handle to native methods. Party and parent-user
 * data cross as protobuf-nano bytes decoded here, while the parent, sub-nodes and user come back
 * from native methods directly as objects. Creation, parcelling and the zero-handle check follow
 * the same pattern as SchoolAddRuleModel, but freeing goes through the inherited Free, which is
 * not overridden here.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.StdNativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import unnamed.Logger;

public class SchoolNode extends StdNativeHandleHolder implements Parcelable {

    private SchoolNode(long handle) {
        init(handle);
    }

    /**
     * Reads back the handle written by writeToParcel.
     */
    public static final Parcelable.Creator<SchoolNode> CREATOR = new Parcelable.Creator<SchoolNode>() {
        @Override
        public SchoolNode createFromParcel(Parcel source) {
            return new SchoolNode(source);
        }

        @Override
        public SchoolNode[] newArray(int size) {
            return new SchoolNode[size];
        }
    };

    protected SchoolNode(Parcel source) {
        long handle = source.readLong();
        Logger.log("SchoolNode", new Object[]{"SchoolNode Parcel handle =",
                handle});
        init(handle);
    }

    /**
     * Casts the inherited NewObject result; any other returned type throws ClassCastException.
     */
    public static SchoolNode NewSchoolNode() {
        return (SchoolNode) NewObject(3);
    }

    /**
     * A zero handle is logged and reported but kept, so later native calls receive zero.
     */
    private void init(long handle) {
        if (handle == 0L) {
            Logger.e("SchoolNode", new Object[]{"handle = 0"});
            Logger.reportError("SchoolNode invalid handle", "");
        }
        this.mNativeHandle = handle;
    }

    private native long nativeCopy(long paramLong);

    private native SchoolNode nativeGetParentNode(long paramLong);

    private native byte[] nativeGetParentUserInfo(long paramLong);

    private native byte[] nativeGetParty(long paramLong);

    private native SchoolNode[] nativeGetSubNodeList(long paramLong);

    private native int nativeGetType(long paramLong);

    private native User nativeGetUserInfo(long paramLong);

    private native void nativeSetParty(long paramLong, byte[] paramArrayOfByte);

    private native void nativeSetSubNodeList(long paramLong, SchoolNode[] paramArrayOfSchoolNode);

    public int describeContents() {
        return 0;
    }

    /**
     * When the object is collected, an unreleased handle is passed to the inherited Free(3) and
     * then cleared here.
     */
    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0L) {
            Logger.log("SchoolNode", new Object[]{"SchoolNode finalize handle =",
                    this.mNativeHandle});
            Free(3);
            this.mNativeHandle = 0L;
        }
    }

    /**
     * Returned straight from native code with no null check.
     */
    public SchoolNode getParentNode() {
        return nativeGetParentNode(this.mNativeHandle);
    }

    /**
     * On any parse exception this logs and returns null, so callers must check the result.
     */
    public Common.UserInfo getParentUserInfo() {
        byte[] bytes = nativeGetParentUserInfo(this.mNativeHandle);

        Common.UserInfo ret = null;
        try {
            ret = Common.UserInfo.parseFrom(bytes);
        } catch (Exception e) {

            Logger.log("SchoolNode", new Object[]{"getParentUserInfo() Exception. ", e});
        }

        return ret;
    }

    public WwNewHomeSchool.SchoolParty getParty() {
        byte[] bytes = nativeGetParty(this.mNativeHandle);

        WwNewHomeSchool.SchoolParty ret = null;
        try {
            ret = WwNewHomeSchool.SchoolParty.parseFrom(bytes);
        } catch (Exception e) {

            Logger.log("SchoolNode", new Object[]{"getParty() Exception. ", e});
        }

        return ret;
    }

    public SchoolNode[] getSubNodeList() {
        return nativeGetSubNodeList(this.mNativeHandle);
    }

    public int getType() {
        return nativeGetType(this.mNativeHandle);
    }

    public User getUserInfo() {
        return nativeGetUserInfo(this.mNativeHandle);
    }

    /**
     * Exceptions from serialising or from the native call are logged and swallowed, so a failed
     * set is invisible to the caller.
     */
    public void setParty(WwNewHomeSchool.SchoolParty party) {
        try {
            nativeSetParty(this.mNativeHandle, MessageNano.toByteArray(party));
        } catch (Exception e) {
            Logger.log("SchoolNode", new Object[]{"setParty Exception. ", e});
        }
    }

    /**
     * The array is handed to native code as is.
     */
    public void setSubNodeList(SchoolNode[] subNodeList) {
        nativeSetSubNodeList(this.mNativeHandle, subNodeList);
    }

    /**
     * The parcel carries only the handle from nativeCopy, not this node's own handle.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nativeCopy(this.mNativeHandle));
    }

    /**
     * Integer codes for the two node kinds.
     */
    public static abstract interface NodeType {
        public static final int NodeType_Party = 0;
        public static final int NodeType_User = 1;
    }
}
