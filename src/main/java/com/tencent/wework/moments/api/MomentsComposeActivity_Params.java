/*
 * Carries a compose screen's arguments through an Intent as a Parcelable. writeToParcel writes
 * Param's type and link message, and the Parcel constructor, called by CREATOR, reads them back in
 * the same order. The link travels as the protobuf nano bytes of the message.
 */
package com.tencent.wework.moments.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * What the moments compose screens are opened with.
 */
public final class MomentsComposeActivity_Params {

    /**
     * Only the nested Param is used; the outer class is never instantiated.
     */
    private MomentsComposeActivity_Params() {
    }

    /**
     * type 1 composes for customers, 2 for the enterprise; linkMsg is a link to share, empty (no link url) when there is none.
     */
    public static final class Param extends AbsIntentParam {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        private int type = 0;
        private WwRichmessage.LinkMessage linkMsg = new WwRichmessage.LinkMessage();

        public Param() {
        }

        /**
         * The read order must match writeToParcel: the int first, then the byte array.
         */
        Param(Parcel in) {
            this.type = in.readInt();
            byte[] link = in.createByteArray();
            // A null array, written for a null linkMsg, leaves the default empty LinkMessage. A
            // round trip of a null link therefore yields an empty message, not null.
            if (link != null) {
                try {
                    this.linkMsg = WwRichmessage.LinkMessage.parseFrom(link);
                } catch (InvalidProtocolBufferNanoException e) {
                    // Bytes that don't parse also fall back to an empty message instead of failing
                    // the whole unparcel.
                    this.linkMsg = new WwRichmessage.LinkMessage();
                }
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public WwRichmessage.LinkMessage getLinkMsg() {
            return linkMsg;
        }

        public void setLinkMsg(WwRichmessage.LinkMessage linkMsg) {
            this.linkMsg = linkMsg;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            // A null array is written for a null linkMsg, and createByteArray reads that back as
            // null.
            dest.writeByteArray(linkMsg == null ? null : MessageNano.toByteArray(linkMsg));
        }
    }
}
