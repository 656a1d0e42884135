/*
 * Carries a post-detail request across Android intents as a Parcelable: a scene code, a protobuf
 * post id and an extra string. writeToParcel and the Parcel constructor must keep the same field
 * order: int, then length-prefixed proto bytes, then string.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

public class IntentParam implements Parcelable {

    public static final Creator<IntentParam> CREATOR = new Creator<IntentParam>() {
        @Override
        public IntentParam createFromParcel(Parcel parcel) {
            return new IntentParam(parcel);
        }

        @Override
        public IntentParam[] newArray(int size) {
            return new IntentParam[size];
        }
    };

    public int fromScene = 0;
    public ColleagueBbsProtocol.BBSPostId postId = new ColleagueBbsProtocol.BBSPostId();
    public String extraInfo = "";

    public IntentParam() {
    }

    protected IntentParam(Parcel parcel) {
        this.fromScene = parcel.readInt();
        this.postId = readProto(parcel, new ColleagueBbsProtocol.BBSPostId());
        this.extraInfo = parcel.readString();
    }

    /**
     * Writes the byte length ahead of the array so readProto can size its buffer before reading.
     */
    static void writeProto(Parcel parcel, MessageNano messageNano) {
        byte[] protoBytes = MessageNano.toByteArray(messageNano);
        parcel.writeInt(protoBytes.length);
        parcel.writeByteArray(protoBytes);
    }

    // Returns null when the parcelled bytes cannot be parsed.
    static <T extends MessageNano> T readProto(Parcel parcel, T message) {
        // The buffer is sized from the prefixed length, so this method only works on data written
        // by writeProto.
        byte[] protoBytes = new byte[parcel.readInt()];
        parcel.readByteArray(protoBytes);
        try {
            // mergeFrom fills the passed-in message and returns it, so callers pass a fresh
            // instance.
            return MessageNano.mergeFrom(message, protoBytes);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromScene);
        writeProto(dest, this.postId);
        // A null extraInfo is written as an empty string, so the reader always gets a string back.
        dest.writeString(this.extraInfo == null ? "" : this.extraInfo);
    }
}
