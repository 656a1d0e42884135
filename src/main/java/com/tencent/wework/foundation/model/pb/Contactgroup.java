/*
 * Defines protobuf nano messages for contact groups: a group record, two messages that each carry
 * a list of such records, a request holding a cmd number, id-and-name entries and a synckey, and
 * two messages that pair one id with many ids. Every message class follows the same cycle. The
 * constructor calls clear() to set defaults. writeTo and computeSerializedSize skip fields still
 * at their default, so the two agree byte for byte. mergeFrom reads tags until the input ends and
 * hands any tag it does not recognise to the base class. ContactGroupInfo is nested inside several
 * other types through readMessage and writeMessage.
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

public interface Contactgroup {
    /**
     * CONTACT_GROUP_DEL has the same value, 1, as OpTypeCreate, so a bare int cannot say which of
     * the two families it came from; compare it only against constants of the family it was meant
     * for.
     */
    public static final int CONTACT_GROUP_DEL = 1;
    /**
     * The operation types run Create = 1, Modify = 2, Delete = 3; declaration order here does not
     * follow value order.
     */
    public static final int OpTypeCreate = 1;
    public static final int OpTypeDelete = 3;
    public static final int OpTypeModify = 2;
    public static final int WWErrDataExpired = -17701;
    public static final int WWErrDuplicateGroupName = -17702;

    /**
     * Group record with five fields. contactGroupId is field 1 (uint64), contactGroupName is field
     * 2 (bytes), and contactGroupStatus, createTime and modifyTime are fields 3 to 5 (uint32). The
     * wire tag of each is (field number << 3) | wire type. That gives tags 8, 18, 24, 32 and 40,
     * which are the values mergeFrom switches on.
     */
    public static final class ContactGroupInfo extends ExtendableMessageNano<ContactGroupInfo> {
        /**
         * Shared zero-length array, built on first use under the library's lazy-init lock with a
         * double check. volatile lets the unlocked first read see a fully built array. Every
         * caller gets the same instance, which is harmless because it has no slots to write.
         */
        private static volatile ContactGroupInfo[] _emptyArray;
        public long contactGroupId;
        /**
         * Kept as raw bytes with no charset conversion here. A zero-length array counts as unset
         * and is not written.
         */
        public byte[] contactGroupName;
        public int contactGroupStatus;
        public int createTime;
        public int modifyTime;

        /**
         * clear() of ContactGroupInfoList and ModContactGroupInfoRsp uses this so that a fresh
         * list is empty, not null.
         */
        public static ContactGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactGroupInfo() {
            // Routing the constructor through clear() keeps one place that defines the defaults
            // that writeTo and mergeFrom rely on.
            clear();
        }

        public ContactGroupInfo clear() {
            this.contactGroupId = 0;
            this.contactGroupName = WireFormatNano.EMPTY_BYTES;
            this.contactGroupStatus = 0;
            this.createTime = 0;
            this.modifyTime = 0;
            // Dropping unknownFieldData discards any fields kept from an earlier parse, so a
            // cleared message re-serializes only its known fields.
            this.unknownFieldData = null;
            // -1 marks the cached size as stale, so the next size query recomputes it instead of
            // trusting a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in field-number order, each only when it differs from its default. As a
         * result, a zero id or a zero time reads back exactly like an absent one.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.contactGroupId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.contactGroupId);
            }
            // Arrays.equals compares contents, so any zero-length name is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.contactGroupName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.contactGroupName);
            }
            if (this.contactGroupStatus != 0) {
                codedOutputByteBufferNano.writeUInt32(3, this.contactGroupStatus);
            }
            if (this.createTime != 0) {
                codedOutputByteBufferNano.writeUInt32(4, this.createTime);
            }
            if (this.modifyTime != 0) {
                codedOutputByteBufferNano.writeUInt32(5, this.modifyTime);
            }
            // The base call comes last so that unknown fields kept from parsing are written after
            // the known ones.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Must test the same conditions as writeTo, or the length prefix a parent message writes
         * will not match the bytes that follow. For example, contactGroupId = 300 adds one tag
         * byte plus a two-byte varint, 3 bytes in all.
         */
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.contactGroupId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.contactGroupId);
            }
            if (!Arrays.equals(this.contactGroupName, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.contactGroupName);
            }
            if (this.contactGroupStatus != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.contactGroupStatus);
            }
            if (this.createTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.createTime);
            }
            if (this.modifyTime != 0) {
                // The last field returns directly instead of adding to the running total, which
                // gives the same sum.
                return computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(5, this.modifyTime);
            }
            return computeSerializedSize;
        }

        /**
         * Each tag selects one field. Because a scalar field is simply overwritten, when the same
         * field appears twice in the input the later value wins. Merging into an object that
         * already holds values keeps any field the input does not mention.
         */
        public ContactGroupInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag returns 0 at the end of the input or of the current limit, which is the
                // normal way out of the loop.
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 18) {
                        if (readTag != 24) {
                            if (readTag != 32) {
                                if (readTag != 40) {
                                    // storeUnknownField returns false when it meets an end-group
                                    // tag. The loop then stops and returns what has been read so
                                    // far.
                                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                        break;
                                    }
                                } else {
                                    this.modifyTime = codedInputByteBufferNano.readUInt32();
                                }
                            } else {
                                this.createTime = codedInputByteBufferNano.readUInt32();
                            }
                        } else {
                            this.contactGroupStatus = codedInputByteBufferNano.readUInt32();
                        }
                    } else {
                        this.contactGroupName = codedInputByteBufferNano.readBytes();
                    }
                } else {
                    // A uint64 read into a Java long, so values above Long.MAX_VALUE show up as
                    // negative numbers.
                    this.contactGroupId = codedInputByteBufferNano.readUInt64();
                }
            }
            return this;
        }

        /**
         * Starts from a fresh, cleared object, so no state leaks between parses. Malformed input
         * is reported as InvalidProtocolBufferNanoException instead of the broader IOException of
         * the stream overload.
         */
        public static ContactGroupInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ContactGroupInfo) MessageNano.mergeFrom(new ContactGroupInfo(), bytes);
        }

        /**
         * Reads until a tag of 0 or an end-group tag, so the caller's stream position and limits
         * decide how much is consumed.
         */
        public static ContactGroupInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ContactGroupInfo().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Holds one repeated field, infoList, as field 1 with message type. Its tag is therefore (1 <<
     * 3) | 2 = 10.
     */
    public static final class ContactGroupInfoList extends ExtendableMessageNano<ContactGroupInfoList> {
        private static volatile ContactGroupInfoList[] _emptyArray;
        /**
         * Never null after clear(). Entries may be null, and writeTo and computeSerializedSize
         * both skip them.
         */
        public ContactGroupInfo[] infoList;

        public static ContactGroupInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactGroupInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactGroupInfoList() {
            clear();
        }

        public ContactGroupInfoList clear() {
            this.infoList = ContactGroupInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null entries are skipped, so an array with gaps serializes as if compacted. After a
            // round trip it comes back shorter, with the remaining entries in the same order.
            if (this.infoList != null && this.infoList.length > 0) {
                int i = 0;
                while (i < this.infoList.length) {
                    ContactGroupInfo contactGroupInfo = this.infoList[i];
                    if (contactGroupInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, contactGroupInfo);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.infoList != null && this.infoList.length > 0) {
                // Skips nulls exactly as writeTo does; the two loops must keep the same filter for
                // the computed size to match.
                for (ContactGroupInfo contactGroupInfo : this.infoList) {
                    if (contactGroupInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, contactGroupInfo);
                    }
                }
            }
            return computeSerializedSize;
        }

        public ContactGroupInfoList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // getRepeatedFieldArrayLength counts how many tag-10 entries follow back to back,
                // starting with the one just read, then rewinds. This lets the array grow once per
                // run instead of once per element.
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int length = this.infoList == null ? 0 : this.infoList.length;
                    // Existing entries are kept and the new ones appended. For example, 2 entries
                    // already present plus a run of 3 gives a 5-slot array: slots 0 and 1 are
                    // copied, and slots 2 to 4 are parsed.
                    ContactGroupInfo[] infos = new ContactGroupInfo[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.infoList, 0, infos, 0, length);
                    }
                    // Every element but the last is followed by readTag, which consumes the next
                    // tag-10 that is known to be there.
                    while (length < infos.length - 1) {
                        infos[length] = new ContactGroupInfo();
                        codedInputByteBufferNano.readMessage(infos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last element of the run is read without consuming the following tag.
                    // This leaves that tag for the outer loop's readTag, which decides what comes
                    // next.
                    infos[length] = new ContactGroupInfo();
                    codedInputByteBufferNano.readMessage(infos[length]);
                    this.infoList = infos;
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static ContactGroupInfoList parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ContactGroupInfoList) MessageNano.mergeFrom(new ContactGroupInfoList(), bytes);
        }

        public static ContactGroupInfoList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ContactGroupInfoList().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Request with three fields: cmd is field 1 (uint32, tag 8), simpleGroupInfos is field 2
     * (repeated message, tag 18) and synckey is field 3 (uint64, tag 24).
     */
    public static final class ModContactGroupInfoReq extends ExtendableMessageNano<ModContactGroupInfoReq> {
        private static volatile ModContactGroupInfoReq[] _emptyArray;
        public int cmd;
        public SimpleGroupInfo[] simpleGroupInfos;
        public long synckey;

        /**
         * Uses the same field numbers and types for id and name as ContactGroupInfo. Bytes of a
         * SimpleGroupInfo therefore parse as a ContactGroupInfo whose other fields stay zero. In
         * the other direction, the extra fields 3 to 5 are stored as unknown fields instead of
         * failing.
         */
        public static final class SimpleGroupInfo extends ExtendableMessageNano<SimpleGroupInfo> {
            private static volatile SimpleGroupInfo[] _emptyArray;
            public long contactGroupId;
            public byte[] contactGroupName;

            public static SimpleGroupInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimpleGroupInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SimpleGroupInfo() {
                clear();
            }

            public SimpleGroupInfo clear() {
                this.contactGroupId = 0;
                this.contactGroupName = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
                if (this.contactGroupId != 0) {
                    codedOutputByteBufferNano.writeUInt64(1, this.contactGroupId);
                }
                // Only a non-empty name is written. An empty name and a missing name are treated
                // alike on both sides.
                if (!Arrays.equals(this.contactGroupName, WireFormatNano.EMPTY_BYTES)) {
                    codedOutputByteBufferNano.writeBytes(2, this.contactGroupName);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            public int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.contactGroupId != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.contactGroupId);
                }
                // Adds the name's size under the same non-empty test that writeTo uses.
                return !Arrays.equals(this.contactGroupName, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(2, this.contactGroupName) : computeSerializedSize;
            }

            public SimpleGroupInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                while (true) {
                    int readTag = codedInputByteBufferNano.readTag();
                    if (readTag == 0) {
                        return this;
                    }
                    // Tag 8 is the id and tag 18 the name. Anything else is kept as an unknown
                    // field so that re-serializing preserves it.
                    if (readTag != 8) {
                        if (readTag != 18) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                break;
                            }
                        } else {
                            this.contactGroupName = codedInputByteBufferNano.readBytes();
                        }
                    } else {
                        this.contactGroupId = codedInputByteBufferNano.readUInt64();
                    }
                }
                return this;
            }

            public static SimpleGroupInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return (SimpleGroupInfo) MessageNano.mergeFrom(new SimpleGroupInfo(), bytes);
            }

            public static SimpleGroupInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
                return new SimpleGroupInfo().mergeFrom(codedInputByteBufferNano);
            }
        }

        public static ModContactGroupInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModContactGroupInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModContactGroupInfoReq() {
            clear();
        }

        public ModContactGroupInfoReq clear() {
            this.cmd = 0;
            // Starts as a shared empty array, so writeTo and the size loop see length 0 and write
            // nothing for field 2.
            this.simpleGroupInfos = SimpleGroupInfo.emptyArray();
            this.synckey = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.cmd != 0) {
                codedOutputByteBufferNano.writeUInt32(1, this.cmd);
            }
            if (this.simpleGroupInfos != null && this.simpleGroupInfos.length > 0) {
                // Entries are written in array order, between cmd and synckey, which keeps the
                // output in field-number order. Null slots are skipped.
                for (int i = 0; i < this.simpleGroupInfos.length; i++) {
                    SimpleGroupInfo simpleGroupInfo = this.simpleGroupInfos[i];
                    if (simpleGroupInfo != null) {
                        codedOutputByteBufferNano.writeMessage(2, simpleGroupInfo);
                    }
                }
            }
            // A synckey of 0 is not sent, so the receiver cannot tell it apart from a request
            // without one.
            if (this.synckey != 0) {
                codedOutputByteBufferNano.writeUInt64(3, this.synckey);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.cmd != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.cmd);
            }
            if (this.simpleGroupInfos != null && this.simpleGroupInfos.length > 0) {
                for (SimpleGroupInfo simpleGroupInfo : this.simpleGroupInfos) {
                    if (simpleGroupInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, simpleGroupInfo);
                    }
                }
            }
            // The synckey is added only when non-zero, matching writeTo.
            return this.synckey != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(3, this.synckey) : computeSerializedSize;
        }

        public ModContactGroupInfoReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 18) {
                        if (readTag != 24) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                break;
                            }
                        } else {
                            this.synckey = codedInputByteBufferNano.readUInt64();
                        }
                    } else {
                        // The same grow-once pattern as ContactGroupInfoList, here for tag 18. A
                        // run of entries is appended after those already present, and the last one
                        // leaves the next tag for the outer loop.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        int length = this.simpleGroupInfos == null ? 0 : this.simpleGroupInfos.length;
                        SimpleGroupInfo[] infos = new SimpleGroupInfo[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.simpleGroupInfos, 0, infos, 0, length);
                        }
                        while (length < infos.length - 1) {
                            infos[length] = new SimpleGroupInfo();
                            codedInputByteBufferNano.readMessage(infos[length]);
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        infos[length] = new SimpleGroupInfo();
                        codedInputByteBufferNano.readMessage(infos[length]);
                        this.simpleGroupInfos = infos;
                    }
                } else {
                    // A later cmd in the same input overwrites an earlier one.
                    this.cmd = codedInputByteBufferNano.readUInt32();
                }
            }
            return this;
        }

        public static ModContactGroupInfoReq parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ModContactGroupInfoReq) MessageNano.mergeFrom(new ModContactGroupInfoReq(), bytes);
        }

        public static ModContactGroupInfoReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModContactGroupInfoReq().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Has the same wire shape as ContactGroupInfoList: one repeated ContactGroupInfo as field 1,
     * tag 10. Bytes written by either class therefore parse as the other.
     */
    public static final class ModContactGroupInfoRsp extends ExtendableMessageNano<ModContactGroupInfoRsp> {
        private static volatile ModContactGroupInfoRsp[] _emptyArray;
        public ContactGroupInfo[] grpInfos;

        public static ModContactGroupInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModContactGroupInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModContactGroupInfoRsp() {
            clear();
        }

        public ModContactGroupInfoRsp clear() {
            this.grpInfos = ContactGroupInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null slots are skipped, as in ContactGroupInfoList, so positions are not kept across
            // a round trip.
            if (this.grpInfos != null && this.grpInfos.length > 0) {
                int i = 0;
                while (i < this.grpInfos.length) {
                    ContactGroupInfo contactGroupInfo = this.grpInfos[i];
                    if (contactGroupInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, contactGroupInfo);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.grpInfos != null && this.grpInfos.length > 0) {
                for (ContactGroupInfo contactGroupInfo : this.grpInfos) {
                    if (contactGroupInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, contactGroupInfo);
                    }
                }
            }
            return computeSerializedSize;
        }

        public ModContactGroupInfoRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Appends each back-to-back run of tag-10 records to grpInfos. A message whose
                // records are split by other fields grows the array once per run.
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int length = this.grpInfos == null ? 0 : this.grpInfos.length;
                    ContactGroupInfo[] infos = new ContactGroupInfo[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.grpInfos, 0, infos, 0, length);
                    }
                    while (length < infos.length - 1) {
                        infos[length] = new ContactGroupInfo();
                        codedInputByteBufferNano.readMessage(infos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    infos[length] = new ContactGroupInfo();
                    codedInputByteBufferNano.readMessage(infos[length]);
                    this.grpInfos = infos;
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        public static ModContactGroupInfoRsp parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ModContactGroupInfoRsp) MessageNano.mergeFrom(new ModContactGroupInfoRsp(), bytes);
        }

        public static ModContactGroupInfoRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModContactGroupInfoRsp().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Request carrying personGroups as field 1 (repeated SinglePersonGroups, tag 10) and synckey
     * as field 2 (uint64, tag 16). The synckey field number differs from the 3 used in
     * ModContactGroupInfoReq, so the two requests do not share a layout.
     */
    public static final class ModContactGroupPersonReq extends ExtendableMessageNano<ModContactGroupPersonReq> {
        private static volatile ModContactGroupPersonReq[] _emptyArray;
        public SinglePersonGroups[] personGroups;
        public long synckey;

        public static ModContactGroupPersonReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModContactGroupPersonReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModContactGroupPersonReq() {
            clear();
        }

        public ModContactGroupPersonReq clear() {
            // SinglePersonGroups is declared further down the interface. Java resolves it
            // regardless, and its emptyArray() creates the shared instance on first call.
            this.personGroups = SinglePersonGroups.emptyArray();
            this.synckey = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.personGroups != null && this.personGroups.length > 0) {
                int i = 0;
                while (i < this.personGroups.length) {
                    SinglePersonGroups singlePersonGroups = this.personGroups[i];
                    if (singlePersonGroups != null) {
                        codedOutputByteBufferNano.writeMessage(1, singlePersonGroups);
                    }
                    i++;
                }
            }
            // Written after the list to keep field-number order. A zero value is omitted.
            if (this.synckey != 0) {
                codedOutputByteBufferNano.writeUInt64(2, this.synckey);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.personGroups != null && this.personGroups.length > 0) {
                for (SinglePersonGroups singlePersonGroups : this.personGroups) {
                    if (singlePersonGroups != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, singlePersonGroups);
                    }
                }
            }
            return this.synckey != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(2, this.synckey) : computeSerializedSize;
        }

        public ModContactGroupPersonReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is a list entry and tag 16 is the synckey. Every other tag goes to
                // storeUnknownField.
                if (readTag != 10) {
                    if (readTag != 16) {
                        if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                    } else {
                        this.synckey = codedInputByteBufferNano.readUInt64();
                    }
                } else {
                    // A run of SinglePersonGroups entries is counted once, the array grown by that
                    // count, and the entries parsed in order after any already held.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int length = this.personGroups == null ? 0 : this.personGroups.length;
                    SinglePersonGroups[] groups = new SinglePersonGroups[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.personGroups, 0, groups, 0, length);
                    }
                    while (length < groups.length - 1) {
                        groups[length] = new SinglePersonGroups();
                        codedInputByteBufferNano.readMessage(groups[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    groups[length] = new SinglePersonGroups();
                    codedInputByteBufferNano.readMessage(groups[length]);
                    this.personGroups = groups;
                }
            }
            return this;
        }

        public static ModContactGroupPersonReq parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ModContactGroupPersonReq) MessageNano.mergeFrom(new ModContactGroupPersonReq(), bytes);
        }

        public static ModContactGroupPersonReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModContactGroupPersonReq().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Has no fields of its own. It inherits writeTo and computeSerializedSize, so only unknown
     * fields kept during parsing are ever written back.
     */
    public static final class ModContactGroupPersonRsp extends ExtendableMessageNano<ModContactGroupPersonRsp> {
        private static volatile ModContactGroupPersonRsp[] _emptyArray;

        public static ModContactGroupPersonRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModContactGroupPersonRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModContactGroupPersonRsp() {
            clear();
        }

        public ModContactGroupPersonRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every tag is handed to storeUnknownField, so a response's content survives a parse and
         * re-serialize cycle unchanged. The loop ends on tag 0 or on an end-group tag.
         */
        public ModContactGroupPersonRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int readTag;
            do {
                readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(codedInputByteBufferNano, readTag));
            return this;
        }

        public static ModContactGroupPersonRsp parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (ModContactGroupPersonRsp) MessageNano.mergeFrom(new ModContactGroupPersonRsp(), bytes);
        }

        public static ModContactGroupPersonRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ModContactGroupPersonRsp().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Pairs groupInfo, field 1 (message, tag 10), with vids, field 2 (repeated uint64). vids is
     * accepted both unpacked (tag 16, one tag per value) and packed (tag 18, one length-prefixed
     * block).
     */
    public static final class SingleGroupPersons extends ExtendableMessageNano<SingleGroupPersons> {
        private static volatile SingleGroupPersons[] _emptyArray;
        /**
         * Null means absent. In that case writeTo and the size calculation both skip field 1.
         */
        public ContactGroupInfo groupInfo;
        public long[] vids;

        public static SingleGroupPersons[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleGroupPersons[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SingleGroupPersons() {
            clear();
        }

        public SingleGroupPersons clear() {
            this.groupInfo = null;
            // Starts as the library's shared empty long array, so an untouched object writes no
            // vids.
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.groupInfo != null) {
                codedOutputByteBufferNano.writeMessage(1, this.groupInfo);
            }
            // Always writes unpacked: one tag-16 varint per value, even though mergeFrom also
            // accepts the packed form.
            if (this.vids != null && this.vids.length > 0) {
                for (long vid : this.vids) {
                    codedOutputByteBufferNano.writeUInt64(2, vid);
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.groupInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.groupInfo);
            }
            // The empty-or-null check sits before the loop, so the tag-byte term below is only
            // added when there is at least one value.
            if (this.vids == null || this.vids.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            for (long vid : this.vids) {
                i += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vid);
            }
            // Tag 16 fits in one varint byte, so each value costs its varint size plus 1. For
            // example, vids {1, 300} takes 1 + 2 bytes of values plus 2 tag bytes, 5 in all.
            return (computeSerializedSize + i) + (this.vids.length * 1);
        }

        public SingleGroupPersons mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 16) {
                        if (readTag != 18) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                break;
                            }
                        } else {
                            // Packed block. The length prefix is read and pushLimit confines
                            // reading to that block. A first pass only counts values; here readTag
                            // is reused as the counter. For example, a 3-byte block holding 1 and
                            // 300 counts 2.
                            int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                            int position = codedInputByteBufferNano.getPosition();
                            readTag = 0;
                            while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                                codedInputByteBufferNano.readUInt64();
                                readTag++;
                            }
                            // Rewinding to the start of the block lets the second pass read the
                            // same values into an array sized exactly by the count.
                            codedInputByteBufferNano.rewindToPosition(position);
                            int length = this.vids == null ? 0 : this.vids.length;
                            long[] ids = new long[(readTag + length)];
                            if (length != 0) {
                                System.arraycopy(this.vids, 0, ids, 0, length);
                            }
                            // Unlike the unpacked branch, there is no tag between packed values,
                            // so every slot including the last is filled in one loop.
                            while (length < ids.length) {
                                ids[length] = codedInputByteBufferNano.readUInt64();
                                length++;
                            }
                            this.vids = ids;
                            // popLimit restores the enclosing limit. Without it, the outer loop
                            // would see the block's end as the end of the whole message.
                            codedInputByteBufferNano.popLimit(pushLimit);
                        }
                    } else {
                        // Unpacked run: consecutive tag-16 values are counted in advance, as for
                        // repeated messages, and appended after the existing vids. Each value
                        // except the last is followed by a readTag that consumes the next tag 16.
                        readTag = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                        int length2 = this.vids == null ? 0 : this.vids.length;
                        long[] ids = new long[(readTag + length2)];
                        if (length2 != 0) {
                            System.arraycopy(this.vids, 0, ids, 0, length2);
                        }
                        while (length2 < ids.length - 1) {
                            ids[length2] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            length2++;
                        }
                        ids[length2] = codedInputByteBufferNano.readUInt64();
                        this.vids = ids;
                    }
                } else {
                    // An existing groupInfo is reused, so a second field-1 occurrence is merged
                    // into the same record instead of replacing it.
                    if (this.groupInfo == null) {
                        this.groupInfo = new ContactGroupInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.groupInfo);
                }
            }
            return this;
        }

        public static SingleGroupPersons parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SingleGroupPersons) MessageNano.mergeFrom(new SingleGroupPersons(), bytes);
        }

        public static SingleGroupPersons parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SingleGroupPersons().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Pairs vid, field 1 (uint64, tag 8), with contactGroupIds, field 2 (repeated uint64).
     * contactGroupIds is read in unpacked (tag 16) or packed (tag 18) form and written unpacked.
     * It mirrors SingleGroupPersons with the roles of the single value and the list swapped.
     */
    public static final class SinglePersonGroups extends ExtendableMessageNano<SinglePersonGroups> {
        private static volatile SinglePersonGroups[] _emptyArray;
        public long[] contactGroupIds;
        public long vid;

        public static SinglePersonGroups[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SinglePersonGroups[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SinglePersonGroups() {
            clear();
        }

        public SinglePersonGroups clear() {
            this.vid = 0;
            this.contactGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // A vid of 0 is not written and reads back as 0 after clear(), so zero cannot be told
            // apart from absent.
            if (this.vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.vid);
            }
            // One tag and varint per id. Packed output is never produced here.
            if (this.contactGroupIds != null && this.contactGroupIds.length > 0) {
                for (long groupId : this.contactGroupIds) {
                    codedOutputByteBufferNano.writeUInt64(2, groupId);
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.vid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.contactGroupIds == null || this.contactGroupIds.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            for (long groupId : this.contactGroupIds) {
                i += CodedOutputByteBufferNano.computeUInt64SizeNoTag(groupId);
            }
            // One tag byte per id plus each id's varint size, the same sum SingleGroupPersons
            // uses.
            return (computeSerializedSize + i) + (this.contactGroupIds.length * 1);
        }

        public SinglePersonGroups mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 18) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                break;
                            }
                        } else {
                            // Length-prefixed packed block: count the values inside the pushed
                            // limit, rewind, then fill the grown array. The popLimit afterwards
                            // hands reading back to the outer message.
                            int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                            int position = codedInputByteBufferNano.getPosition();
                            readTag = 0;
                            while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                                codedInputByteBufferNano.readUInt64();
                                readTag++;
                            }
                            codedInputByteBufferNano.rewindToPosition(position);
                            int length = this.contactGroupIds == null ? 0 : this.contactGroupIds.length;
                            long[] ids = new long[(readTag + length)];
                            if (length != 0) {
                                System.arraycopy(this.contactGroupIds, 0, ids, 0, length);
                            }
                            while (length < ids.length) {
                                ids[length] = codedInputByteBufferNano.readUInt64();
                                length++;
                            }
                            this.contactGroupIds = ids;
                            codedInputByteBufferNano.popLimit(pushLimit);
                        }
                    } else {
                        // Unpacked run of tag-16 ids, counted in advance and appended. The last id
                        // is read without taking the next tag, which the outer loop then reads.
                        readTag = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                        int length2 = this.contactGroupIds == null ? 0 : this.contactGroupIds.length;
                        long[] ids = new long[(readTag + length2)];
                        if (length2 != 0) {
                            System.arraycopy(this.contactGroupIds, 0, ids, 0, length2);
                        }
                        while (length2 < ids.length - 1) {
                            ids[length2] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            length2++;
                        }
                        ids[length2] = codedInputByteBufferNano.readUInt64();
                        this.contactGroupIds = ids;
                    }
                } else {
                    // A later vid in the same input overwrites an earlier one; only the ids are
                    // accumulated.
                    this.vid = codedInputByteBufferNano.readUInt64();
                }
            }
            return this;
        }

        public static SinglePersonGroups parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return (SinglePersonGroups) MessageNano.mergeFrom(new SinglePersonGroups(), bytes);
        }

        public static SinglePersonGroups parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new SinglePersonGroups().mergeFrom(codedInputByteBufferNano);
        }
    }
}
