/*
 * Wraps a recognized name card protobuf message and a local image path so both can pass between
 * Android components as a Parcelable. The message travels as a length-prefixed byte array:
 * writeToParcel writes the length, the bytes, then the path string, and the parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.tencent.wework.namecard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwVcardrecognize;

public class NameCardRecognize implements Parcelable {
    public static final Parcelable.Creator<NameCardRecognize> CREATOR = new Parcelable.Creator<NameCardRecognize>() {
        @Override
        public NameCardRecognize createFromParcel(Parcel parcel) {
            return new NameCardRecognize(parcel);
        }

        @Override
        public NameCardRecognize[] newArray(int size) {
            return new NameCardRecognize[size];
        }
    };
    public WwVcardrecognize.NameCard card;
    public String localImagePath;

    public int describeContents() {
        return 0;
    }

    public NameCardRecognize() {
        this.card = new WwVcardrecognize.NameCard();
        this.localImagePath = "";
    }

    public NameCardRecognize(Parcel parcel) {
        this.card = new WwVcardrecognize.NameCard();
        this.localImagePath = "";
        this.card = readMessage(parcel, new WwVcardrecognize.NameCard());
        this.localImagePath = parcel.readString();
    }

    /**
     * Reads an int length, allocates that many bytes, fills them from the parcel and merges them
     * into the given message; malformed bytes make it return null, so card can end up null after
     * unparcelling.
     */
    static <T extends MessageNano> T readMessage(Parcel parcel, T message) {
        byte[] bytes = new byte[parcel.readInt()];
        parcel.readByteArray(bytes);
        try {
            return MessageNano.mergeFrom(message, bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    static void writeMessage(Parcel parcel, MessageNano messageNano) {
        byte[] byteArray = MessageNano.toByteArray(messageNano);
        parcel.writeInt(byteArray.length);
        parcel.writeByteArray(byteArray);
    }

    public void writeToParcel(Parcel dest, int flags) {
        writeMessage(dest, this.card);
        String imagePath = this.localImagePath;
        // A null path is written as an empty string.
        if (imagePath == null) {
            imagePath = "";
        }
        dest.writeString(imagePath);
    }
}
