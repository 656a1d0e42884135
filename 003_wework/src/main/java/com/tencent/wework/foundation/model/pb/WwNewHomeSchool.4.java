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

import unnamed.RoomInfo;

public interface WwNewHomeSchool {

    final class GetClassRoomInfoRsp extends ExtendableMessageNano<GetClassRoomInfoRsp> {

        private static volatile GetClassRoomInfoRsp[] _emptyArray;

        /**
         * int32, field 1.
         */
        public int errorCode;
        /**
         * bytes, field 2.
         */
        public byte[] errorMessage;
        /**
         * repeated RoomInfo, field 3.
         */
        public RoomInfo[] roominfos;
        /**
         * repeated bytes, field 4.
         */
        public byte[][] tickets;

        public GetClassRoomInfoRsp() {
            clear();
        }

        /**
         * Uses double-checked lazy init. The volatile field makes the array visible to other
         * threads once it is published, and one shared zero-length instance serves every caller.
         */
        public static GetClassRoomInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClassRoomInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetClassRoomInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetClassRoomInfoRsp().mergeFrom(input);
        }

        public static GetClassRoomInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetClassRoomInfoRsp) MessageNano.mergeFrom(new GetClassRoomInfoRsp(), data);
        }

        public GetClassRoomInfoRsp clear() {
            errorCode = 0;
            errorMessage = WireFormatNano.EMPTY_BYTES;
            roominfos = RoomInfo.emptyArray();
            tickets = WireFormatNano.EMPTY_BYTES_ARRAY;
            // Clears stored unknown fields. Setting cachedSize to -1 marks the cached serialized
            // size as stale.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errorCode);
            }
            // A zero-length message is not written, the same as the default. Only non-empty bytes
            // add to the size.
            if (!Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.errorMessage);
            }
            // Null rooms are skipped, so a sparse array serializes as only its present elements.
            if (this.roominfos != null && this.roominfos.length > 0) {
                for (i = 0; i < this.roominfos.length; i++) {
                    RoomInfo element = this.roominfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.tickets == null || this.tickets.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            // Null tickets are skipped here and in writeTo alike, so the computed size matches the
            // bytes actually written.
            for (i = 0; i < this.tickets.length; i++) {
                byte[] element2 = this.tickets[i];
                if (element2 != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element2);
                }
            }
            // one tag byte per non-null ticket
            return (size + dataSize) + (dataCount * 1);
        }

        @Override
        public GetClassRoomInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted. This is the normal exit.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tags are (field number << 3) | wire type. For example, 8 = field 1 as a
                    // varint, 18 = field 2 and 26 = field 3 as length-delimited.
                    case 8:
                        this.errorCode = input.readInt32();
                        break;
                    case 18:
                        this.errorMessage = input.readBytes();
                        break;
                    case 26:
                        // Counts how many field-3 records follow back to back, so the array is
                        // grown once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Appends to any rooms already held, so merging into a filled message adds
                        // to the list rather than replacing it.
                        int i = this.roominfos == null ? 0 : this.roominfos.length;
                        RoomInfo[] newArray = new RoomInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.roominfos, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by reading its next tag, which
                        // getRepeatedFieldArrayLength has already confirmed is 26 again.
                        while (i < newArray.length - 1) {
                            newArray[i] = new RoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read without consuming the following tag, so the
                        // outer loop reads it and dispatches it normally.
                        newArray[i] = new RoomInfo();
                        input.readMessage(newArray[i]);
                        this.roominfos = newArray;
                        break;
                    case 34:
                        int i2;
                        // Same run-counting as field 3. Each ticket is a raw byte array, so no
                        // message object is allocated per element.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        if (this.tickets == null) {
                            i2 = 0;
                        } else {
                            i2 = this.tickets.length;
                        }
                        byte[][] newArray2 = new byte[(i2 + arrayLength2)][];
                        if (i2 != 0) {
                            System.arraycopy(this.tickets, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readBytes();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readBytes();
                        this.tickets = newArray2;
                        break;
                    default:
                        // Returning false here means an end-group tag, which ends this message.
                        // Unknown fields are otherwise kept and written back by super.writeTo.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order, with unknown fields appended
            // last through super.writeTo.
            int i = 0;
            if (this.errorCode != 0) {
                output.writeInt32(1, this.errorCode);
            }
            if (!Arrays.equals(this.errorMessage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.errorMessage);
            }
            if (this.roominfos != null && this.roominfos.length > 0) {
                for (int i2 = 0; i2 < this.roominfos.length; i2++) {
                    RoomInfo element = this.roominfos[i2];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Writes one tag-34 record per non-null ticket. This must mirror the count in
            // computeSerializedSize.
            if (this.tickets != null && this.tickets.length > 0) {
                while (true) {
                    int i3 = i;
                    if (i3 >= this.tickets.length) {
                        break;
                    }
                    byte[] element2 = this.tickets[i3];
                    if (element2 != null) {
                        output.writeBytes(4, element2);
                    }
                    i = i3 + 1;
                }
            }
            super.writeTo(output);
        }
    }

    final class ModParentInfo extends ExtendableMessageNano<ModParentInfo> {

        private static volatile ModParentInfo[] _emptyArray;

        /**
         * uint64 staffid = 101;
         */
        public long staffid;
        /**
         * uint64 studentpartyid = 102;
         */
        public long studentpartyid;
        /**
         * string mobile = 103;
         */
        public String mobile;
        /**
         * repeated RelatedStudent students = 104;
         */
        public RelatedStudent[] students;

        public ModParentInfo() {
            clear();
        }

        public static ModParentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ModParentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModParentInfo().mergeFrom(input);
        }

        public static ModParentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModParentInfo) MessageNano.mergeFrom(new ModParentInfo(), data);
        }

        public ModParentInfo clear() {
            this.staffid = 0;
            this.studentpartyid = 0;
            this.mobile = "";
            this.students = RelatedStudent.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // uint64 is held in a signed long, so ids above Long.MAX_VALUE read as negative. The
            // nonzero test still holds for them.
            if (this.staffid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(101, this.staffid);
            }
            if (this.studentpartyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(102, this.studentpartyid);
            }
            // Mobile must be non-null here and in writeTo. clear() sets it to "", and "" is
            // treated as unset and is not written.
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(103, this.mobile);
            }
            if (this.students == null || this.students.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.students.length; i++) {
                RelatedStudent element = this.students[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(104, element);
                }
            }
            return size;
        }

        @Override
        public ModParentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // For example, 808 = 101<<3 (varint, staffid), 816 = 102<<3 (studentpartyid), 826
                // = 103<<3|2 (mobile) and 834 = 104<<3|2 (students). Each of these tags takes two
                // varint bytes.
                if (tag != 808) {
                    if (tag != 816) {
                        if (tag != 826) {
                            if (tag != 834) {
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // This merges students the same way as roominfos: it counts the
                                // run, appends to the existing array and leaves the tag after the
                                // last element for the outer loop.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 834);
                                int i = this.students == null ? 0 : this.students.length;
                                RelatedStudent[] newArray = new RelatedStudent[(i + arrayLength)];
                                if (i != 0) {
                                    System.arraycopy(this.students, 0, newArray, 0, i);
                                }
                                while (i < newArray.length - 1) {
                                    newArray[i] = new RelatedStudent();
                                    input.readMessage(newArray[i]);
                                    input.readTag();
                                    i++;
                                }
                                newArray[i] = new RelatedStudent();
                                input.readMessage(newArray[i]);
                                this.students = newArray;
                            }
                        } else {
                            this.mobile = input.readString();
                        }
                    } else {
                        this.studentpartyid = input.readUInt64();
                    }
                } else {
                    this.staffid = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(101, this.staffid);
            }
            if (this.studentpartyid != 0) {
                output.writeUInt64(102, this.studentpartyid);
            }
            if (!this.mobile.equals("")) {
                output.writeString(103, this.mobile);
            }
            if (this.students != null && this.students.length > 0) {
                for (int i = 0; i < this.students.length; i++) {
                    RelatedStudent element = this.students[i];
                    if (element != null) {
                        output.writeMessage(104, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    final class ModParentResult extends ExtendableMessageNano<ModParentResult> {

        private static volatile ModParentResult[] _emptyArray;

        public long staffid;

        public ModParentResult() {
            clear();
        }

        public static ModParentResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ModParentResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModParentResult().mergeFrom(input);
        }

        public static ModParentResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModParentResult) MessageNano.mergeFrom(new ModParentResult(), data);
        }

        public ModParentResult clear() {
            this.staffid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.staffid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.staffid);
            }
            return size;
        }

        @Override
        public ModParentResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Only field 1 is known. This message uses field number 1 for staffid, not the 101
                // used in ModParentInfo.
                if (tag != 8) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.staffid = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.staffid != 0) {
                output.writeUInt64(1, this.staffid);
            }
            super.writeTo(output);
        }
    }
}
