/*
 * Defines protobuf-nano message classes for a profile record and for a wrapper that pairs an ID
 * with that profile, plus integer bit constants. Each message follows the same cycle: clear() sets
 * defaults, mergeFrom() reads tagged fields from a CodedInputByteBufferNano until the input ends,
 * computeSerializedSize() predicts the byte count, and writeTo() emits only the fields that differ
 * from their defaults. FwIdInfo nests an FwIdProfile as field 2, so parsing or writing an FwIdInfo
 * recurses into the profile's own mergeFrom or writeTo. Both classes keep unrecognized fields
 * through ExtendableMessageNano, so those fields survive a parse-and-write round trip.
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

public interface CustomerModel {
    /**
     * Both INNERKFFLAG values are single bits (bits 29 and 28), so they can be tested or combined
     * with bitwise AND and OR without overlapping.
     */
    public static final int INNERKFFLAG_Disabled = 536870912;
    public static final int INNERKFFLAG_MarkDelete = 268435456;
    /**
     * The KFREPCHGCHNFIELD values are distinct powers of two from 1 to 256, so any set of them
     * fits in one int mask; for example Name | Mobile | Tel gives 1 + 32 + 256 = 289.
     */
    public static final int KFREPCHGCHNFIELD_Description = 4;
    public static final int KFREPCHGCHNFIELD_EMail = 64;
    public static final int KFREPCHGCHNFIELD_Gender = 8;
    public static final int KFREPCHGCHNFIELD_HeadImgUrl = 2;
    public static final int KFREPCHGCHNFIELD_Mobile = 32;
    public static final int KFREPCHGCHNFIELD_Name = 1;
    public static final int KFREPCHGCHNFIELD_NickName = 128;
    public static final int KFREPCHGCHNFIELD_Tel = 256;

    /**
     * Message holding an unsigned 64-bit ID (field 1), an optional nested FwIdProfile (field 2),
     * an unsigned 32-bit flags value (field 3) and a boolean (field 4).
     */
    public static final class FwIdInfo extends ExtendableMessageNano<FwIdInfo> {
        /**
         * Shared zero-length array handed out by emptyArray(); it is volatile so that a thread
         * which sees it non-null also sees the fully built array.
         */
        private static volatile FwIdInfo[] _emptyArray;
        public int flags;
        public long fwId;
        public boolean isLeader;
        public FwIdProfile profile;

        public FwIdInfo() {
            clear();
        }

        /**
         * Double-checked lazy init: the unlocked null check avoids taking the lock after the first
         * call, and the second check under the library-wide lock stops two threads from each
         * creating an array.
         */
        public static FwIdInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FwIdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a fresh message and reads fields until readTag reports the end, so the stream
         * must hold only this message or be limited to it.
         */
        public static FwIdInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FwIdInfo().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Parses a whole byte array; MessageNano.mergeFrom reports malformed input as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static FwIdInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FwIdInfo) MessageNano.mergeFrom(new FwIdInfo(), data);
        }

        /**
         * Resets every field to the default that writeTo treats as absent; setting cachedSize to
         * -1 marks the stored size as stale, so the next size request recomputes it.
         */
        public FwIdInfo clear() {
            this.fwId = 0;
            this.profile = null;
            this.flags = 0;
            this.isLeader = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must test the same conditions as writeTo, because this size frames the message when it
         * is nested, and any mismatch corrupts the output. Example: fwId = 5 costs 1 tag byte plus
         * 1 varint byte, and isLeader = true adds 2 more, giving 4 when profile and flags are
         * unset.
         */
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.fwId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.fwId);
            }
            if (this.profile != null) {
                // Includes the length prefix and the profile's own computed size, so the nested
                // profile is sized recursively.
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.profile);
            }
            if (this.flags != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.flags);
            }
            return this.isLeader ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, this.isLeader) : computeSerializedSize;
        }

        /**
         * A tag value is (field number << 3) | wire type, so 8, 18, 24 and 32 are fields 1 to 4,
         * with 18 length-delimited and the others varints. A repeated scalar tag overwrites the
         * earlier value, while field 2 merges into any existing profile.
         */
        public FwIdInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    // readTag gives 0 at the end of input or at a pushed limit, and that ends this
                    // message.
                    case 0:
                        return this;
                    case 8:
                        this.fwId = codedInputByteBufferNano.readUInt64();
                        break;
                    case 18:
                        // Reuses an existing profile, so a second field-2 occurrence merges into
                        // the first instead of replacing it.
                        if (this.profile == null) {
                            this.profile = new FwIdProfile();
                        }
                        codedInputByteBufferNano.readMessage(this.profile);
                        break;
                    case 24:
                        this.flags = codedInputByteBufferNano.readUInt32();
                        break;
                    case 32:
                        this.isLeader = codedInputByteBufferNano.readBool();
                        break;
                    default:
                        // Unknown fields are kept in unknownFieldData so that writeTo can emit
                        // them again; a false result means an end-group tag, which also ends this
                        // message.
                        if (super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes fields in ascending number order, skipping defaults, then appends the preserved
         * unknown fields through super.writeTo.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.fwId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.fwId);
            }
            if (this.profile != null) {
                codedOutputByteBufferNano.writeMessage(2, this.profile);
            }
            if (this.flags != 0) {
                codedOutputByteBufferNano.writeUInt32(3, this.flags);
            }
            if (this.isLeader) {
                codedOutputByteBufferNano.writeBool(4, this.isLeader);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Profile message with fourteen fields numbered 1 to 14 plus field 100; text fields are
     * Strings, and several others are raw byte arrays kept undecoded.
     */
    public static final class FwIdProfile extends ExtendableMessageNano<FwIdProfile> {
        private static volatile FwIdProfile[] _emptyArray;
        public byte[] countryCode;
        public String description;
        public byte[] email;
        public byte[] fwPrompt;
        public int gender;
        public String headImgUrl;
        public byte[] hostedDeparts;
        public int kfrepChangeableFields;
        public byte[] mobile;
        public String name;
        public String nickName;
        public long partyId;
        public byte[] tel;
        public long updateTimeUs;
        public byte[] url;

        public FwIdProfile() {
            clear();
        }

        public static FwIdProfile[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FwIdProfile[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static FwIdProfile parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FwIdProfile().mergeFrom(codedInputByteBufferNano);
        }

        public static FwIdProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FwIdProfile) MessageNano.mergeFrom(new FwIdProfile(), data);
        }

        /**
         * String fields start as "" and byte fields as the shared EMPTY_BYTES, never null;
         * computeSerializedSize and writeTo call equals on the strings, so callers must not set
         * them to null.
         */
        public FwIdProfile clear() {
            this.name = "";
            this.nickName = "";
            this.partyId = 0;
            this.gender = 0;
            this.headImgUrl = "";
            this.description = "";
            this.mobile = WireFormatNano.EMPTY_BYTES;
            this.tel = WireFormatNano.EMPTY_BYTES;
            this.email = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.kfrepChangeableFields = 0;
            this.countryCode = WireFormatNano.EMPTY_BYTES;
            this.hostedDeparts = WireFormatNano.EMPTY_BYTES;
            this.fwPrompt = WireFormatNano.EMPTY_BYTES;
            this.updateTimeUs = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Byte fields are compared by content with Arrays.equals, so any zero-length array counts
         * as absent, not only the shared EMPTY_BYTES instance.
         */
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.name.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.nickName.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (this.partyId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.partyId);
            }
            if (this.gender != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.gender);
            }
            if (!this.headImgUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.headImgUrl);
            }
            if (!this.description.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.description);
            }
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(7, this.mobile);
            }
            if (!Arrays.equals(this.tel, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(8, this.tel);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(9, this.email);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(10, this.url);
            }
            if (this.kfrepChangeableFields != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(11, this.kfrepChangeableFields);
            }
            if (!Arrays.equals(this.countryCode, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(12, this.countryCode);
            }
            if (!Arrays.equals(this.hostedDeparts, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(13, this.hostedDeparts);
            }
            if (!Arrays.equals(this.fwPrompt, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(14, this.fwPrompt);
            }
            // Field 100 needs a two-byte tag because its tag value 800 is above 127, so an
            // updateTimeUs of 1 adds 3 bytes.
            return this.updateTimeUs != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(100, this.updateTimeUs) : computeSerializedSize;
        }

        /**
         * Tag cases follow (field << 3) | wire type: the values 10 to 114 in steps of 8 are fields
         * 1 to 14, with length-delimited strings and bytes ending in wire type 2 and varints in
         * wire type 0, and 800 is field 100 as a varint.
         */
        public FwIdProfile mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = codedInputByteBufferNano.readString();
                        break;
                    case 18:
                        this.nickName = codedInputByteBufferNano.readString();
                        break;
                    case 24:
                        this.partyId = codedInputByteBufferNano.readUInt64();
                        break;
                    case 32:
                        this.gender = codedInputByteBufferNano.readUInt32();
                        break;
                    case 42:
                        this.headImgUrl = codedInputByteBufferNano.readString();
                        break;
                    case 50:
                        this.description = codedInputByteBufferNano.readString();
                        break;
                    case 58:
                        this.mobile = codedInputByteBufferNano.readBytes();
                        break;
                    case 66:
                        this.tel = codedInputByteBufferNano.readBytes();
                        break;
                    case 74:
                        this.email = codedInputByteBufferNano.readBytes();
                        break;
                    case 82:
                        this.url = codedInputByteBufferNano.readBytes();
                        break;
                    case 88:
                        this.kfrepChangeableFields = codedInputByteBufferNano.readUInt32();
                        break;
                    case 98:
                        this.countryCode = codedInputByteBufferNano.readBytes();
                        break;
                    case 106:
                        this.hostedDeparts = codedInputByteBufferNano.readBytes();
                        break;
                    case 114:
                        this.fwPrompt = codedInputByteBufferNano.readBytes();
                        break;
                    case 800:
                        this.updateTimeUs = codedInputByteBufferNano.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * The write order and skip conditions mirror computeSerializedSize line for line, so
         * adding a field means changing clear, mergeFrom, computeSerializedSize and writeTo
         * together.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!this.name.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.name);
            }
            if (!this.nickName.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.nickName);
            }
            if (this.partyId != 0) {
                codedOutputByteBufferNano.writeUInt64(3, this.partyId);
            }
            if (this.gender != 0) {
                codedOutputByteBufferNano.writeUInt32(4, this.gender);
            }
            if (!this.headImgUrl.equals("")) {
                codedOutputByteBufferNano.writeString(5, this.headImgUrl);
            }
            if (!this.description.equals("")) {
                codedOutputByteBufferNano.writeString(6, this.description);
            }
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(7, this.mobile);
            }
            if (!Arrays.equals(this.tel, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(8, this.tel);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(9, this.email);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(10, this.url);
            }
            if (this.kfrepChangeableFields != 0) {
                codedOutputByteBufferNano.writeUInt32(11, this.kfrepChangeableFields);
            }
            if (!Arrays.equals(this.countryCode, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(12, this.countryCode);
            }
            if (!Arrays.equals(this.hostedDeparts, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(13, this.hostedDeparts);
            }
            if (!Arrays.equals(this.fwPrompt, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(14, this.fwPrompt);
            }
            if (this.updateTimeUs != 0) {
                codedOutputByteBufferNano.writeUInt64(100, this.updateTimeUs);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
