/*
 * Holds integer code constants and two protobuf nano message classes that encode and decode their
 * own fields. Each message follows one cycle: the constructor calls clear() to set defaults, and
 * mergeFrom reads tagged fields until the input ends. computeSerializedSize and writeTo both skip
 * fields that still hold their default, so the two must test the same conditions. The static
 * parseFrom methods start from a fresh cleared instance and then merge the input into it.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups share numeric values: ADDFRIENDSOURCETYPE_NEW, APPTRAYSOURCETYPE_CUSTOM_BEGIN,
 * CONVTYPE_ROOM and NOT_COLLEAGUE all equal 1, so a bare int does not tell which group it belongs
 * to.
 */
public interface WwCommon {
    public final static int ADDFRIENDSOURCETYPE_ADD_SELF_WEXIN = 110;
    public final static int ADDFRIENDSOURCETYPE_ADD_WXWORK = 125;
    public final static int ADDFRIENDSOURCETYPE_CARD = 101;
    public final static int ADDFRIENDSOURCETYPE_COLLEAGUE = 5;
    public final static int ADDFRIENDSOURCETYPE_COLLEAGUE_CHAT = 6;
    public final static int ADDFRIENDSOURCETYPE_CUSTOMER_WAREHOUSE = 107;
    public final static int ADDFRIENDSOURCETYPE_DEFAULT = 0;
    public final static int ADDFRIENDSOURCETYPE_FROM_HOME_SCHOOL_PARENT = 131;
    public final static int ADDFRIENDSOURCETYPE_FROM_JSAPI = 127;
    public final static int ADDFRIENDSOURCETYPE_FROM_SHARE = 113;
    public final static int ADDFRIENDSOURCETYPE_FROM_WXAPPLY = 130;
    public final static int ADDFRIENDSOURCETYPE_NAME_CARD = 106;
    public final static int ADDFRIENDSOURCETYPE_NEW = 1;
    public final static int ADDFRIENDSOURCETYPE_NEWENTRANCE_MOBILE = 108;
    public final static int ADDFRIENDSOURCETYPE_NEWENTRANCE_WEIXIN = 109;
    public final static int ADDFRIENDSOURCETYPE_NEW_WEIXIN = 105;
    public final static int ADDFRIENDSOURCETYPE_PHONE = 3;
    public final static int ADDFRIENDSOURCETYPE_ROOM = 102;
    public final static int ADDFRIENDSOURCETYPE_SCAN_CARD = 126;
    public final static int ADDFRIENDSOURCETYPE_SEARCH = 4;
    public final static int ADDFRIENDSOURCETYPE_SINGLEFRIEND = 104;
    public final static int ADDFRIENDSOURCETYPE_SWEEP = 103;
    public final static int ADDFRIENDSOURCETYPE_SWEEP_WECHAT = 7;
    public final static int ADDFRIENDSOURCETYPE_VERIFIED_END = 100;
    public final static int ADDFRIENDSOURCETYPE_WEIXIN = 2;
    public final static int ADDFRIENDSOURCETYPE_WEIXIN_RECOMMEND = 124;
    public final static int ADDFRIENDSOURCETYPE_WX2WW_PROFILE_JUMP_FOR_AGREE = 116;
    public final static int APPTRAYSOURCETYPE_CALENDAR = 2;
    public final static int APPTRAYSOURCETYPE_COMPOSE_MAIL = 7;
    /**
     * CUSTOM_BEGIN (1) and CUSTOM_END (1000) bound a range, and the named tray values 2 through 7
     * fall inside it.
     */
    public final static int APPTRAYSOURCETYPE_CUSTOM_BEGIN = 1;
    public final static int APPTRAYSOURCETYPE_CUSTOM_END = 1000;
    public final static int APPTRAYSOURCETYPE_NEW_CALENDAR = 3;
    public final static int APPTRAYSOURCETYPE_NEW_DOC = 6;
    public final static int APPTRAYSOURCETYPE_NEW_TODO = 5;
    public final static int APPTRAYSOURCETYPE_TODO = 4;
    public final static int CONVTYPE_ANNOUNCE = 2;
    public final static int CONVTYPE_APP = 3;
    public final static int CONVTYPE_CONVERGE = 7;
    /**
     * The two FAKE conversation values, 10000 and 10001, sit far above the other conversation
     * codes, which run from 0 to 11.
     */
    public final static int CONVTYPE_CUSTOMER_MASS_MESSAGE_FAKE = 10000;
    public final static int CONVTYPE_CUSTOMER_SERVICE = 5;
    public final static int CONVTYPE_FILE_ASSISTANT = 4;
    public final static int CONVTYPE_OPENAPI_APP = 6;
    public final static int CONVTYPE_PERSON = 0;
    public final static int CONVTYPE_ROOM = 1;
    public final static int CONVTYPE_WEIXIN_CHAT = 11;
    public final static int CONVTYPE_WX_OPENSDK_FORWARD_MESSAGE_FAKE = 10001;
    public final static int CONVTYPE_WX_PERSON = 9;
    public final static int CONVTYPE_XCX = 10;
    public final static int NOT_COLLEAGUE = 1;

    /**
     * Message with latitude as field 1, longitude as field 2 and ipAddress as field 3.
     */
    public static final class ForumReportLocation extends ExtendableMessageNano<ForumReportLocation> {
        /**
         * One shared zero-length array, built only on first request.
         */
        private static volatile ForumReportLocation[] _emptyArray;
        public byte[] ipAddress;
        public double latitude;
        public double longitude;

        /**
         * Double-checked locking: the volatile field is read without the lock, and only a null
         * value takes the lock and checks again, so every caller gets the same instance.
         */
        public static ForumReportLocation[] emptyArray() {
            if (_emptyArray == null) {

                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForumReportLocation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForumReportLocation() {
            clear();
        }

        /**
         * Resets every field to its protobuf default and drops any preserved unknown fields;
         * cachedSize -1 marks the serialized size as not yet computed, and returning this allows
         * chained calls.
         */
        public ForumReportLocation clear() {
            this.latitude = 0.0d;
            this.longitude = 0.0d;
            this.ipAddress = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();


            // Compares raw bits, not double values: +0.0 is skipped, but -0.0 has different bits
            // and is counted, and NaN is counted too.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
            }
            // Arrays.equals compares contents, so any zero-length array is omitted, not only the
            // EMPTY_BYTES instance.
            return !Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(3, this.ipAddress) : size;
        }

        @Override
        public ForumReportLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until readTag returns 0, which signals the end of input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type: 9 = 1<<3|1 (64-bit double), 17 =
                // 2<<3|1, and 26 = 3<<3|2 (length-delimited bytes).
                if (tag == 9) {
                    this.latitude = input.readDouble();
                } else if (tag == 17) {
                    this.longitude = input.readDouble();
                } else if (tag != 26) {
                    // The superclass keeps unrecognized fields in unknownFieldData; a false return
                    // stops parsing and returns the message as read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.ipAddress = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These conditions match computeSerializedSize exactly; if they differed, the bytes
            // written would not match the size computed beforehand.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(2, this.longitude);
            }
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.ipAddress);
            }
            // Preserved unknown fields are written after the known ones, so data read from input
            // is written back out.
            super.writeTo(output);
        }

        /**
         * mergeFrom overwrites only the fields present in the input; starting from a new instance
         * means absent fields keep their defaults.
         */
        public static ForumReportLocation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ForumReportLocation().mergeFrom(input);
        }

        /**
         * Malformed bytes cause an InvalidProtocolBufferNanoException rather than a partly filled
         * result.
         */
        public static ForumReportLocation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ForumReportLocation) MessageNano.mergeFrom(new ForumReportLocation(), data);
        }
    }

    /**
     * Message with a single boolean as field 1.
     */
    public static final class GetConversationExtraInfo extends ExtendableMessageNano<GetConversationExtraInfo> {
        private static volatile GetConversationExtraInfo[] _emptyArray;
        public boolean isWechatFriendByMsg;

        public static GetConversationExtraInfo[] emptyArray() {
            if (_emptyArray == null) {

                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetConversationExtraInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConversationExtraInfo() {
            clear();
        }

        public GetConversationExtraInfo clear() {
            this.isWechatFriendByMsg = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();


            // false is the default and is omitted; true adds a one-byte tag plus a one-byte
            // varint, so 2 bytes.
            return this.isWechatFriendByMsg ? size + CodedOutputByteBufferNano.computeBoolSize(1, this.isWechatFriendByMsg) : size;
        }

        @Override
        public GetConversationExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 = 1<<3|0, which is field 1 as a varint; any other tag goes to
                // unknown-field storage.
                if (tag != 8) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.isWechatFriendByMsg = input.readBool();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same condition as computeSerializedSize, so a false flag writes nothing.
            if (this.isWechatFriendByMsg) {
                output.writeBool(1, this.isWechatFriendByMsg);
            }
            super.writeTo(output);
        }

        public static GetConversationExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetConversationExtraInfo().mergeFrom(input);
        }

        public static GetConversationExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetConversationExtraInfo) MessageNano.mergeFrom(new GetConversationExtraInfo(), data);
        }
    }
}
