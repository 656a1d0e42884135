/*
 * Protobuf-nano message classes plus the int codes that go with them, nested in one interface.
 * Each message class follows the same cycle: clear() sets defaults, writeTo emits only fields that
 * differ from those defaults, computeSerializedSize predicts exactly those bytes, and mergeFrom
 * reads tags until the input ends. ApplicationRecord embeds an optional ApplicationRecordExtra as
 * field 22, and CorpAdminInfo carries a repeated list of ApplicationRecord. EmergencyMsg and
 * CommitLicenseShareInfo stand alone and hold only an integer and raw byte arrays. The AKTYPE_ and
 * APPSTAT_ constants use the same numbers that ApplicationRecord.mergeFrom accepts for keyType and
 * status.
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
 * Interface fields are implicitly public static final, so every constant here is a compile-time
 * int that callers compare against raw message fields. No Java enum stands in for them.
 */
public interface TeamCommon {
    /**
     * Values 1 to 3 are exactly the keyType values ApplicationRecord.mergeFrom keeps; any other
     * decoded number is dropped.
     */
    int AKTYPE_EMAIL = 3;
    int AKTYPE_GID = 1;
    int AKTYPE_MOBILE = 2;
    int AOTYPE_REFUSE = 2;
    int AOType_ACCEPT = 1;
    /**
     * Values 1 to 6 are exactly the status values ApplicationRecord.mergeFrom keeps, and 1 is the
     * default that writeTo leaves off the wire.
     */
    int APPSTAT_ACCEPTED = 2;
    int APPSTAT_APPLYING = 1;
    int APPSTAT_AUTO_ACCEPTED = 6;
    int APPSTAT_CANCELED = 4;
    int APPSTAT_INVALID = 5;
    int APPSTAT_REJECTED = 3;
    /**
     * None of the message classes below stores an invite source or an AOTYPE code. These numbers
     * are only meaningful where other code compares them with values it obtains elsewhere.
     */
    int INVITE_SOURCE_APP_MEMBER_JOIN_QRCODE = 15;
    int INVITE_SOURCE_APP_SHARE = 13;
    int INVITE_SOURCE_ARCH = 2;
    int INVITE_SOURCE_CORP_ROOM = 4;
    int INVITE_SOURCE_DEFAULT = 0;
    int INVITE_SOURCE_FRIEND_INVITE = 5;
    int INVITE_SOURCE_FRIEND_RECOMMEND = 6;
    int INVITE_SOURCE_HONGBAO = 11;
    int INVITE_SOURCE_INVITE_USE = 10;
    int INVITE_SOURCE_MANAGER = 1;
    int INVITE_SOURCE_MEMBER = 3;
    int INVITE_SOURCE_VIRTUAL_CORP = 8;
    int INVITE_SOURCE_VISITING_CARD = 7;
    int INVITE_SOURCE_WX_ROOM_INVITE = 1000;
    int INVTE_SOURCE_CORPREG_INVTEHONGBAO = 14;

    /**
     * One application entry with numeric ids, timestamps, text fields, an optional nested extra
     * and a read flag. Fields at their defaults are absent from the encoding, so a decoder cannot
     * tell "unset" from "set to default".
     */
    public static final class ApplicationRecord extends ExtendableMessageNano<ApplicationRecord> {
        /**
         * Volatile so that the double-checked lazy initialisation in emptyArray() publishes a
         * fully built array to other threads.
         */
        private static volatile ApplicationRecord[] _emptyArray;
        public int applyTime;
        public String avatarUrl;
        public int createTime;
        public int decisionTime;
        public String email;
        public ApplicationRecordExtra extra;
        public long gid;
        public boolean hasRead;
        public long inviterVid;
        public String manageName;
        public long managerGid;
        public String mobile;
        public String name;
        public int status;
        /**
         * These initialisers are overwritten right away by the clear() call in the constructor.
         * clear() is the single place that defines the defaults writeTo compares against.
         */
        public long key = 0;
        public int keyType = 1;
        public int attemptCount = 0;
        public long lastModTime = 0;
        public String internationCode = "";
        public long vid = 0;

        /**
         * Returns one shared zero-length array, created on first use under the library-wide lock.
         * The second null check stops two racing threads from each creating an instance.
         * CorpAdminInfo.clear uses this array as its empty default.
         */
        public static ApplicationRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplicationRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Running clear() here makes a fresh instance identical to a cleared one, so the default
         * checks in writeTo and computeSerializedSize hold from the start.
         */
        public ApplicationRecord() {
            clear();
        }

        /**
         * keyType and status default to 1, not 0. That is why writeTo and computeSerializedSize
         * test them against 1, and why a decoded record with neither field present ends up with 1.
         */
        public ApplicationRecord clear() {
            this.key = 0;
            this.keyType = 1;
            this.gid = 0;
            this.status = 1;
            this.createTime = 0;
            this.applyTime = 0;
            this.decisionTime = 0;
            this.managerGid = 0;
            this.attemptCount = 0;
            this.vid = 0;
            this.name = "";
            this.mobile = "";
            this.lastModTime = 0;
            this.avatarUrl = "";
            this.email = "";
            this.internationCode = "";
            this.manageName = "";
            this.inviterVid = 0;
            this.extra = null;
            this.hasRead = false;
            // Discards any unknown fields kept by an earlier mergeFrom, so reusing a cleared
            // instance does not re-emit stale data.
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size query recomputes it
            // from the current field values.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != 0) {
                output.writeUInt64(1, this.key);
            }
            // A record whose keyType is 1 writes nothing here. A reader that starts from clear()
            // gets 1 back, which is why this default must match clear() exactly.
            if (this.keyType != 1) {
                output.writeInt32(2, this.keyType);
            }
            if (this.gid != 0) {
                output.writeUInt64(3, this.gid);
            }
            if (this.status != 1) {
                output.writeInt32(4, this.status);
            }
            if (this.createTime != 0) {
                // The timestamp and count fields are unsigned 32-bit on the wire but held in a
                // Java int. A value of 2^31 or more therefore reads back negative, while
                // writeUInt32 still encodes its raw bits.
                output.writeUInt32(5, this.createTime);
            }
            if (this.applyTime != 0) {
                output.writeUInt32(6, this.applyTime);
            }
            if (this.decisionTime != 0) {
                output.writeUInt32(7, this.decisionTime);
            }
            if (this.managerGid != 0) {
                // uint64 ids are kept in a Java long, so ids at or above 2^63 appear negative in
                // Java yet round-trip unchanged through writeUInt64 and readUInt64.
                output.writeUInt64(8, this.managerGid);
            }
            if (this.attemptCount != 0) {
                output.writeUInt32(9, this.attemptCount);
            }
            if (this.vid != 0) {
                output.writeUInt64(10, this.vid);
            }
            // Calling equals on the field requires every string field to be non-null when writeTo
            // or computeSerializedSize runs. clear() and readString both leave them non-null.
            if (!this.name.equals("")) {
                output.writeString(11, this.name);
            }
            if (!this.mobile.equals("")) {
                output.writeString(12, this.mobile);
            }
            if (this.lastModTime != 0) {
                output.writeUInt64(13, this.lastModTime);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(14, this.avatarUrl);
            }
            if (!this.email.equals("")) {
                output.writeString(18, this.email);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(19, this.internationCode);
            }
            if (!this.manageName.equals("")) {
                output.writeString(20, this.manageName);
            }
            if (this.inviterVid != 0) {
                output.writeUInt64(21, this.inviterVid);
            }
            // The nested message is written whenever the reference is non-null, even if extra
            // itself holds only defaults. In that case it encodes as field 22 with length 0.
            if (this.extra != null) {
                output.writeMessage(22, this.extra);
            }
            // Field 999 carries the read flag and is emitted only when it is true. false is the
            // default and leaves no bytes.
            if (this.hasRead) {
                output.writeBool(999, this.hasRead);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.key);
            }
            if (this.keyType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.keyType);
            }
            if (this.gid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.gid);
            }
            if (this.status != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.createTime);
            }
            if (this.applyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.applyTime);
            }
            if (this.decisionTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.decisionTime);
            }
            if (this.managerGid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.managerGid);
            }
            if (this.attemptCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.attemptCount);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.vid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.name);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.mobile);
            }
            if (this.lastModTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.lastModTime);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.avatarUrl);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.email);
            }
            if (!this.internationCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.internationCode);
            }
            if (!this.manageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.manageName);
            }
            if (this.inviterVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21, this.inviterVid);
            }
            if (this.extra != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(22, this.extra);
            }
            if (this.hasRead) {
                // Returning early on the last field is the same as adding to size and falling
                // through.
                return size + CodedOutputByteBufferNano.computeBoolSize(999, this.hasRead);
            }
            return size;
        }

        @Override
        public ApplicationRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or at the current length limit.
                    // This is how decoding a nested or top-level message stops.
                    case 0:
                        return this;
                    case 8:
                        this.key = input.readUInt64();
                        break;
                    // An out-of-range key type such as 7 is read off the wire but ignored. keyType
                    // keeps its earlier value (1 after clear()), and the number is not kept among
                    // the unknown fields either.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.keyType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 24:
                        this.gid = input.readUInt64();
                        break;
                    // Same filtering as keyType: only 1 through 6 replace status, and any other
                    // decoded number is silently lost.
                    case 32: {
                        int value2 = input.readInt32();
                        switch (value2) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.status = value2;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 40:
                        this.createTime = input.readUInt32();
                        break;
                    case 48:
                        this.applyTime = input.readUInt32();
                        break;
                    case 56:
                        this.decisionTime = input.readUInt32();
                        break;
                    case 64:
                        this.managerGid = input.readUInt64();
                        break;
                    case 72:
                        this.attemptCount = input.readUInt32();
                        break;
                    case 80:
                        this.vid = input.readUInt64();
                        break;
                    case 90:
                        this.name = input.readString();
                        break;
                    case 98:
                        this.mobile = input.readString();
                        break;
                    case 104:
                        this.lastModTime = input.readUInt64();
                        break;
                    case 114:
                        this.avatarUrl = input.readString();
                        break;
                    // Field 18 with wire type 2 gives 18*8+2 = 146. Fields 19, 20 and 21 likewise
                    // map to 154, 162 and 168.
                    case 146:
                        this.email = input.readString();
                        break;
                    case 154:
                        this.internationCode = input.readString();
                        break;
                    case 162:
                        this.manageName = input.readString();
                        break;
                    case 168:
                        this.inviterVid = input.readUInt64();
                        break;
                    // If extra already exists, readMessage merges the new bytes into it instead of
                    // replacing it, so two occurrences of field 22 combine. For a repeated remark,
                    // the later value wins.
                    case 178:
                        if (this.extra == null) {
                            this.extra = new ApplicationRecordExtra();
                        }
                        input.readMessage(this.extra);
                        break;
                    // Field 999 as a varint gives 999*8 = 7992. Tags this large take two varint
                    // bytes on the wire.
                    case 7992:
                        this.hasRead = input.readBool();
                        break;
                    // Unrecognised tags go to storeUnknownField so writeTo can re-emit them.
                    // Parsing stops early when that call returns false.
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new record. Malformed input surfaces as
         * InvalidProtocolBufferNanoException, not as a plain IOException.
         */
        public static ApplicationRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ApplicationRecord) MessageNano.mergeFrom(new ApplicationRecord(), data);
        }

        /**
         * Reads from the stream's current position until readTag yields 0, meaning the end of the
         * input or an active length limit.
         */
        public static ApplicationRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplicationRecord().mergeFrom(input);
        }
    }

    /**
     * Optional attachment to an ApplicationRecord, holding only an opaque remark byte array as
     * field 1.
     */
    public static final class ApplicationRecordExtra extends ExtendableMessageNano<ApplicationRecordExtra> {
        private static volatile ApplicationRecordExtra[] _emptyArray;
        public byte[] remark;

        public static ApplicationRecordExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplicationRecordExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplicationRecordExtra() {
            clear();
        }

        public ApplicationRecordExtra clear() {
            // The shared empty-bytes constant is the default. A zero-length remark is never
            // written, whatever array instance holds it.
            this.remark = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as the default. A
            // remark of new byte[0] is skipped just like EMPTY_BYTES.
            if (!Arrays.equals(this.remark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.remark);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.remark, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.remark);
            }
            return size;
        }

        @Override
        public ApplicationRecordExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.remark = input.readBytes();
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone encoded extra. Inside ApplicationRecord, the nested path goes
         * through readMessage instead.
         */
        public static ApplicationRecordExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ApplicationRecordExtra) MessageNano.mergeFrom(new ApplicationRecordExtra(), data);
        }

        public static ApplicationRecordExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplicationRecordExtra().mergeFrom(input);
        }
    }

    /**
     * Wrapper around a repeated list of ApplicationRecord messages, each encoded as a separate
     * field 1 entry.
     */
    public static final class CorpAdminInfo extends ExtendableMessageNano<CorpAdminInfo> {
        private static volatile CorpAdminInfo[] _emptyArray;
        public ApplicationRecord[] applications;

        public static CorpAdminInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAdminInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpAdminInfo() {
            clear();
        }

        public CorpAdminInfo clear() {
            // Starting from the shared zero-length array means no allocation for an empty list.
            // mergeFrom always builds a new array rather than writing into this one.
            this.applications = ApplicationRecord.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots in applications are skipped, so callers may leave gaps without breaking
            // serialization. Those entries simply vanish from the encoding.
            if (this.applications != null && this.applications.length > 0) {
                for (int i = 0; i < this.applications.length; i++) {
                    ApplicationRecord element = this.applications[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips null elements exactly as writeTo does, so the predicted size matches the bytes
            // written.
            if (this.applications != null && this.applications.length > 0) {
                for (int i = 0; i < this.applications.length; i++) {
                    ApplicationRecord element = this.applications[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
                return size;
            }
            return size;
        }

        @Override
        public CorpAdminInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // Looks ahead from the current position to count how many tag-10 entries
                        // follow back to back, starting with the tag just read. That count sizes
                        // the new array in one step.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.applications == null ? 0 : this.applications.length;
                        // For example, with 2 existing records and a run of 3 incoming entries,
                        // arrayLength is 3 and the new array has length 5. Slots 0 and 1 are
                        // copied over, and slots 2 to 4 are filled from the input.
                        ApplicationRecord[] newArray = new ApplicationRecord[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.applications, 0, newArray, 0, i);
                        }
                        // Every element except the last consumes the following tag-10 tag itself,
                        // because the look-ahead guaranteed that tag is there. In the example
                        // above, indices 2 and 3 go through this loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ApplicationRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The final element is read without consuming a tag. The outer loop's
                        // readTag then picks up whatever follows the run.
                        newArray[i] = new ApplicationRecord();
                        input.readMessage(newArray[i]);
                        this.applications = newArray;
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static CorpAdminInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpAdminInfo) MessageNano.mergeFrom(new CorpAdminInfo(), data);
        }

        public static CorpAdminInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpAdminInfo().mergeFrom(input);
        }
    }

    /**
     * Message with an unsigned integer type code (field 1) and two raw byte payloads (fields 2 and
     * 3). Each is emitted only when non-zero or non-empty.
     */
    public static final class EmergencyMsg extends ExtendableMessageNano<EmergencyMsg> {
        private static volatile EmergencyMsg[] _emptyArray;
        public byte[] emergencymsg;
        public byte[] emergencyurl;
        public int tipstype;

        public static EmergencyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmergencyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmergencyMsg() {
            clear();
        }

        public EmergencyMsg clear() {
            this.tipstype = 0;
            this.emergencymsg = WireFormatNano.EMPTY_BYTES;
            this.emergencyurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // tipstype is uint32 stored in an int. 0 is both the default and "not written", so an
            // explicit 0 cannot be told apart from an absent field.
            if (this.tipstype != 0) {
                output.writeUInt32(1, this.tipstype);
            }
            // Byte payloads are compared by content against the empty constant. An empty array
            // never reaches the output, and the bytes are passed through without charset decoding.
            if (!Arrays.equals(this.emergencymsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.emergencymsg);
            }
            if (!Arrays.equals(this.emergencyurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.emergencyurl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tipstype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tipstype);
            }
            if (!Arrays.equals(this.emergencymsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.emergencymsg);
            }
            if (!Arrays.equals(this.emergencyurl, WireFormatNano.EMPTY_BYTES)) {
                // Early return on the last field, equivalent to adding it and returning size.
                return size + CodedOutputByteBufferNano.computeBytesSize(3, this.emergencyurl);
            }
            return size;
        }

        @Override
        public EmergencyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.tipstype = input.readUInt32();
                    } else if (tag == 18) {
                        this.emergencymsg = input.readBytes();
                    } else if (tag == 26) {
                        this.emergencyurl = input.readBytes();
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static EmergencyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EmergencyMsg) MessageNano.mergeFrom(new EmergencyMsg(), data);
        }

        public static EmergencyMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmergencyMsg().mergeFrom(input);
        }
    }

    /**
     * Four byte-array fields numbered 1 to 4, stored as raw bytes and never converted to strings.
     * Each is omitted when it has zero length.
     */
    public static final class CommitLicenseShareInfo extends ExtendableMessageNano<CommitLicenseShareInfo> {
        private static volatile CommitLicenseShareInfo[] _emptyArray;
        public byte[] content;
        public byte[] imageUrl;
        public byte[] jumpUrl;
        public byte[] title;

        public static CommitLicenseShareInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommitLicenseShareInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommitLicenseShareInfo() {
            clear();
        }

        public CommitLicenseShareInfo clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.jumpUrl = WireFormatNano.EMPTY_BYTES;
            this.imageUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The four writes run in field-number order 1 to 4, and the size method below applies
            // the same four content checks.
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.jumpUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imageUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                // Early return on the last field, equivalent to adding it and returning size.
                return size + CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl);
            }
            return size;
        }

        @Override
        public CommitLicenseShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.title = input.readBytes();
                    } else if (tag == 18) {
                        this.content = input.readBytes();
                    } else if (tag == 26) {
                        this.jumpUrl = input.readBytes();
                    } else if (tag == 34) {
                        this.imageUrl = input.readBytes();
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Decodes a complete byte array. Fields missing from the input keep the empty defaults set
         * by the constructor's clear().
         */
        public static CommitLicenseShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CommitLicenseShareInfo) MessageNano.mergeFrom(new CommitLicenseShareInfo(), data);
        }

        public static CommitLicenseShareInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommitLicenseShareInfo().mergeFrom(input);
        }
    }
}
