package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message classes for the nano protobuf runtime. Types nested in an interface are implicitly
 * public and static, so each one is used as WwNewHomeSchool.SchoolPatch and so on.
 */
public interface WwNewHomeSchool {

    /**
     * Fields follow proto3 defaults. A field equal to its default (null, 0, false, or nodeType 1)
     * is neither counted nor written, so a reader cannot tell it from an absent field.
     */
    final class SchoolPatch extends ExtendableMessageNano<SchoolPatch> {
        private static volatile SchoolPatch[] _emptyArray;
        public boolean isDelete;
        public Common.UserInfo member;
        public int nodeType;
        public SchoolParty party;
        public long seq;

        /**
         * Double-checked lazy init. The field is volatile, so a thread that skips the lock still
         * sees a fully built array. All callers share the one zero-length instance.
         */
        public static SchoolPatch[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolPatch[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolPatch() {
            clear();
        }

        /**
         * Sets cachedSize to -1 so the next size query recomputes instead of reusing a stale
         * value. Call this before reusing an instance, because mergeFrom only adds to what is
         * already there.
         */
        public SchoolPatch clear() {
            this.party = null;
            this.member = null;
            // nodeType defaults to 1, not 0. computeSerializedSize and writeTo both test against
            // 1, so these three places must change together.
            this.nodeType = 1;
            this.isDelete = false;
            this.seq = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must match writeTo field for field, or a buffer sized from this value will be wrong. For
         * example, seq = 300 adds 1 tag byte plus 2 varint bytes, 3 in all.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.party != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.party);
            }
            if (this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.member);
            }
            if (this.nodeType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.nodeType);
            }
            if (this.isDelete) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isDelete);
            }
            if (this.seq != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, this.seq);
            }
            return size;
        }

        /**
         * Reads until tag 0 (end of input) or until the base class declines a tag. A tag is the
         * field number shifted left by 3 plus the wire type: 10 is field 1 length-delimited, 24 is
         * field 3 varint, and 40 is field 5 varint.
         */
        public SchoolPatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated occurrence of field 1 merges into the existing party object
                    // instead of replacing it.
                    if (this.party == null) {
                        this.party = new SchoolParty();
                    }
                    input.readMessage(this.party);
                } else if (tag == 18) {
                    if (this.member == null) {
                        this.member = new Common.UserInfo();
                    }
                    input.readMessage(this.member);
                } else if (tag == 24) {
                    // The position is saved before the read so storeUnknownField can re-read an
                    // unrecognised value as raw bytes.
                    int position = input.getPosition();
                    int value = input.readInt32();
                    // Only 1 and 2 are accepted. Any other value leaves nodeType at its previous
                    // value and is kept, so it is written out again by super.writeTo.
                    switch (value) {
                        case 1:
                        case 2:
                            this.nodeType = value;
                            break;
                        default:
                            // Unknown enum value: keep it as an unknown field
                            input.rewindToPosition(position);
                            storeUnknownField(input, tag);
                            break;
                    }
                } else if (tag == 32) {
                    this.isDelete = input.readBool();
                } else if (tag == 40) {
                    // This is a uint64 held in a Java long. Values above Long.MAX_VALUE come back
                    // negative, and computeUInt64Size then charges the full 10 bytes.
                    this.seq = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.party != null) {
                output.writeMessage(1, this.party);
            }
            if (this.member != null) {
                output.writeMessage(2, this.member);
            }
            if (this.nodeType != 1) {
                output.writeInt32(3, this.nodeType);
            }
            if (this.isDelete) {
                output.writeBool(4, this.isDelete);
            }
            if (this.seq != 0) {
                output.writeUInt64(5, this.seq);
            }
            // Unknown fields and extensions are written after the known fields.
            super.writeTo(output);
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. Parsing into a new
         * instance means nothing from an earlier parse carries over.
         */
        public static SchoolPatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolPatch) MessageNano.mergeFrom(new SchoolPatch(), data);
        }

        public static SchoolPatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolPatch().mergeFrom(input);
        }
    }

    final class SetAutoNotifyJoinReq extends ExtendableMessageNano<SetAutoNotifyJoinReq> {
        private static volatile SetAutoNotifyJoinReq[] _emptyArray;
        public boolean autoNotifyJoin;
        public long roomid;

        public static SetAutoNotifyJoinReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetAutoNotifyJoinReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetAutoNotifyJoinReq() {
            clear();
        }

        public SetAutoNotifyJoinReq clear() {
            this.roomid = 0L;
            this.autoNotifyJoin = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.autoNotifyJoin) {
                return size + CodedOutputByteBufferNano.computeBoolSize(2, this.autoNotifyJoin);
            }
            return size;
        }

        public SetAutoNotifyJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.autoNotifyJoin = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.autoNotifyJoin) {
                output.writeBool(2, this.autoNotifyJoin);
            }
            super.writeTo(output);
        }

        public static SetAutoNotifyJoinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetAutoNotifyJoinReq) MessageNano.mergeFrom(new SetAutoNotifyJoinReq(), data);
        }

        public static SetAutoNotifyJoinReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetAutoNotifyJoinReq().mergeFrom(input);
        }
    }

    final class SetAutoNotifyJoinResp extends ExtendableMessageNano<SetAutoNotifyJoinResp> {
        private static volatile SetAutoNotifyJoinResp[] _emptyArray;

        public static SetAutoNotifyJoinResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetAutoNotifyJoinResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetAutoNotifyJoinResp() {
            clear();
        }

        public SetAutoNotifyJoinResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * This message has no known fields. Every tag is stored as unknown data so it survives
         * re-serialisation, and the loop ends at tag 0 or when the base class declines a tag.
         */
        public SetAutoNotifyJoinResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static SetAutoNotifyJoinResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetAutoNotifyJoinResp) MessageNano.mergeFrom(new SetAutoNotifyJoinResp(), data);
        }

        public static SetAutoNotifyJoinResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetAutoNotifyJoinResp().mergeFrom(input);
        }
    }

    /**
     * Fields 3 and 4 are repeated uint64 and may arrive packed or unpacked. Parsing accepts both
     * forms, but writeTo always emits them unpacked.
     */
    final class StudentInfo extends ExtendableMessageNano<StudentInfo> {
        private static volatile StudentInfo[] _emptyArray;
        public long[] addClasspartyids;
        public long[] delClasspartyids;
        public long partyid;
        public long staffid;
        public String studentname;

        public static StudentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StudentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StudentInfo() {
            clear();
        }

        public StudentInfo clear() {
            this.staffid = 0L;
            this.studentname = "";
            this.addClasspartyids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.delClasspartyids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.partyid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.staffid);
            }
            if (!this.studentname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.studentname);
            }
            if (this.addClasspartyids != null && this.addClasspartyids.length > 0) {
                int dataSize = 0;
                for (long element : this.addClasspartyids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // Each element is written with its own one-byte tag, hence length times 1. For
                // example, {1, 300} costs 1 + 2 data bytes plus 2 tag bytes, 5 in all.
                size = (size + dataSize) + (this.addClasspartyids.length * 1);
            }
            if (this.delClasspartyids != null && this.delClasspartyids.length > 0) {
                int dataSize2 = 0;
                for (long element2 : this.delClasspartyids) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                size = (size + dataSize2) + (this.delClasspartyids.length * 1);
            }
            if (this.partyid != 0) {
                // Field 100 has tag 800, which needs two varint bytes, so partyid = 5 costs 3
                // bytes.
                return size + CodedOutputByteBufferNano.computeUInt64Size(100, this.partyid);
            }
            return size;
        }

        public StudentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.staffid = input.readUInt64();
                } else if (tag == 18) {
                    this.studentname = input.readString();
                } else if (tag == 24) {
                    // Counts the consecutive field-3 entries and then rewinds, so the array is
                    // sized once. New values are appended after the existing ones, so a second
                    // merge concatenates the lists.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i2 = this.addClasspartyids == null ? 0 : this.addClasspartyids.length;
                    long[] newArray = new long[(arrayLength + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.addClasspartyids, 0, newArray, 0, i2);
                    }
                    // For every entry but the last, reads a value and then the next entry's tag.
                    // The last value is read after the loop, which leaves the tag after the run
                    // for the outer readTag.
                    for (i = i2; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.addClasspartyids = newArray;
                } else if (tag == 26) {
                    // Packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = input.getPosition();
                    i = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        i++;
                    }
                    // Rewinding after the counting pass lets the array be sized exactly before
                    // values are stored. An empty payload counts 0 and copies the existing
                    // elements unchanged.
                    input.rewindToPosition(arrayLength2);
                    int i3 = this.addClasspartyids == null ? 0 : this.addClasspartyids.length;
                    long[] newArray2 = new long[(i + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.addClasspartyids, 0, newArray2, 0, i3);
                    }
                    for (i = i3; i < newArray2.length; i++) {
                        newArray2[i] = input.readUInt64();
                    }
                    this.addClasspartyids = newArray2;
                    input.popLimit(length);
                } else if (tag == 32) {
                    // Works the same way as field 3, with tag 32 for unpacked and tag 34 for
                    // packed data.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i4 = this.delClasspartyids == null ? 0 : this.delClasspartyids.length;
                    long[] newArray1 = new long[(arrayLength3 + i4)];
                    if (i4 != 0) {
                        System.arraycopy(this.delClasspartyids, 0, newArray1, 0, i4);
                    }
                    for (i = i4; i < newArray1.length - 1; i++) {
                        newArray1[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray1[i] = input.readUInt64();
                    this.delClasspartyids = newArray1;
                } else if (tag == 34) {
                    int length2 = input.pushLimit(input.readRawVarint32());
                    int arrayLength4 = input.getPosition();
                    i = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        i++;
                    }
                    input.rewindToPosition(arrayLength4);
                    int i5 = this.delClasspartyids == null ? 0 : this.delClasspartyids.length;
                    long[] newArray12 = new long[(i + i5)];
                    if (i5 != 0) {
                        System.arraycopy(this.delClasspartyids, 0, newArray12, 0, i5);
                    }
                    for (i = i5; i < newArray12.length; i++) {
                        newArray12[i] = input.readUInt64();
                    }
                    this.delClasspartyids = newArray12;
                    input.popLimit(length2);
                } else if (tag == 800) {
                    this.partyid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(1, this.staffid);
            }
            if (!this.studentname.equals("")) {
                output.writeString(2, this.studentname);
            }
            if (this.addClasspartyids != null && this.addClasspartyids.length > 0) {
                for (int i = 0; i < this.addClasspartyids.length; i++) {
                    output.writeUInt64(3, this.addClasspartyids[i]);
                }
            }
            if (this.delClasspartyids != null && this.delClasspartyids.length > 0) {
                for (int i2 = 0; i2 < this.delClasspartyids.length; i2++) {
                    output.writeUInt64(4, this.delClasspartyids[i2]);
                }
            }
            if (this.partyid != 0) {
                output.writeUInt64(100, this.partyid);
            }
            super.writeTo(output);
        }

        public static StudentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StudentInfo) MessageNano.mergeFrom(new StudentInfo(), data);
        }

        public static StudentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StudentInfo().mergeFrom(input);
        }
    }

    final class SubjectList extends ExtendableMessageNano<SubjectList> {
        private static volatile SubjectList[] _emptyArray;
        public String[] subjectnames;

        public static SubjectList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubjectList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubjectList() {
            clear();
        }

        public SubjectList clear() {
            this.subjectnames = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null or empty arrays add nothing. Null elements are skipped both here and in
            // writeTo, which keeps the size and the output in step.
            if (this.subjectnames == null || this.subjectnames.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.subjectnames) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // One tag byte per non-null string. For example, {"ab", null} counts 1 tag byte + 1
            // length byte + 2 data bytes = 4.
            return (size + dataSize) + (dataCount * 1);
        }

        public SubjectList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.subjectnames == null ? 0 : this.subjectnames.length;
                    String[] newArray = new String[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.subjectnames, 0, newArray, 0, i);
                    }
                    // Uses the same count-then-read pattern as the repeated scalars. Strings have
                    // no packed form, so only tag 10 is handled.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.subjectnames = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.subjectnames != null && this.subjectnames.length > 0) {
                for (int i = 0; i < this.subjectnames.length; i++) {
                    String element = this.subjectnames[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static SubjectList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SubjectList) MessageNano.mergeFrom(new SubjectList(), data);
        }

        public static SubjectList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubjectList().mergeFrom(input);
        }
    }
}
