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

public interface WwNewHomeSchool {
    public static final class OneKeyStaff extends ExtendableMessageNano<OneKeyStaff> {
        private static volatile OneKeyStaff[] _emptyArray;
        public String districtname;
        public OneKeySection[] sections;

        public static OneKeyStaff[] emptyArray() {
            // Double-checked locking. The volatile field makes the array visible to other threads
            // once assigned, and every caller shares the one zero-length instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyStaff[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OneKeyStaff() {
            clear();
        }

        public OneKeyStaff clear() {
            this.districtname = "";
            this.sections = OneKeySection.emptyArray();
            // clear also drops stored unknown fields. cachedSize -1 marks the size as not yet
            // computed, so the next size request recomputes it.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are not written: an empty name produces no bytes. districtname must
            // not be null here, since equals is called on it.
            if (!this.districtname.equals("")) {
                output.writeString(2, this.districtname);
            }
            OneKeySection[] oneKeySectionArr = this.sections;
            if (oneKeySectionArr != null && oneKeySectionArr.length > 0) {
                int i = 0;
                while (true) {
                    OneKeySection[] oneKeySectionArr2 = this.sections;
                    if (i >= oneKeySectionArr2.length) {
                        break;
                    }
                    OneKeySection element = oneKeySectionArr2[i];
                    // Null entries are skipped. computeSerializedSize skips the same entries, so
                    // the cached size matches the bytes written.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                    i++;
                }
            }
            // Unknown fields kept from parsing are written after all known fields.
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.districtname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.districtname);
            }
            OneKeySection[] oneKeySectionArr = this.sections;
            if (oneKeySectionArr == null || oneKeySectionArr.length <= 0) {
                return size;
            }
            int i = 0;
            while (true) {
                OneKeySection[] oneKeySectionArr2 = this.sections;
                if (i >= oneKeySectionArr2.length) {
                    return size;
                }
                OneKeySection element = oneKeySectionArr2[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
                i++;
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public OneKeyStaff mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends the message normally.
                if (tag == 0) {
                    return this;
                }
                // Tag 18 is field 2 and tag 26 is field 3, both length-delimited (field number
                // shifted left 3, or 2). A field 1 in the input is not matched and lands in the
                // unknown fields.
                if (tag == 18) {
                    this.districtname = input.readString();
                } else if (tag == 26) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    OneKeySection[] oneKeySectionArr = this.sections;
                    int i = oneKeySectionArr == null ? 0 : oneKeySectionArr.length;
                    // Merging appends to any sections already present instead of replacing them.
                    // Parsing twice into the same object therefore concatenates the two lists.
                    OneKeySection[] newArray = new OneKeySection[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.sections, 0, newArray, 0, i);
                    }
                    // getRepeatedFieldArrayLength has already counted the run of consecutive
                    // tag-26 entries, starting with the one just read, and rewound to the first
                    // value. Every element but the last is followed by readTag to consume the next
                    // tag 26. The last is read without it, so the outer loop's readTag sees
                    // whatever tag comes next.
                    while (i < newArray.length - 1) {
                        newArray[i] = new OneKeySection();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new OneKeySection();
                    input.readMessage(newArray[i]);
                    this.sections = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static OneKeyStaff parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneKeyStaff) MessageNano.mergeFrom(new OneKeyStaff(), data);
        }

        public static OneKeyStaff parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until tag 0 or an end-group tag, so the caller's input must be bounded to this
            // message.
            return new OneKeyStaff().mergeFrom(input);
        }
    }
    public static final class ParentInfo extends ExtendableMessageNano<ParentInfo> {
        private static volatile ParentInfo[] _emptyArray;

        public String mobile;
        public byte[] parentrelation;

        public long staffid;

        public static ParentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ParentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ParentInfo() {
            clear();
        }

        public ParentInfo clear() {
            this.mobile = "";
            this.parentrelation = WireFormatNano.EMPTY_BYTES;
            this.staffid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mobile.equals("")) {
                output.writeString(1, this.mobile);
            }
            // Arrays.equals compares contents, so any zero-length array is omitted, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.parentrelation, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.parentrelation);
            }
            long j = this.staffid;
            if (j != 0) {
                output.writeUInt64(3, j);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mobile);
            }
            if (!Arrays.equals(this.parentrelation, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.parentrelation);
            }
            long j = this.staffid;
            if (j != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(3, j);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ParentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 10, 18 and 24 are fields 1, 2 and 3 with wire types 2, 2 and 0.
                if (tag == 10) {
                    this.mobile = input.readString();
                } else if (tag == 18) {
                    this.parentrelation = input.readBytes();
                } else if (tag == 24) {
                    // readUInt64 fills a signed long, so values above Long.MAX_VALUE appear
                    // negative. Such values still round-trip and take 10 bytes when written.
                    this.staffid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ParentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ParentInfo) MessageNano.mergeFrom(new ParentInfo(), data);
        }

        public static ParentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ParentInfo().mergeFrom(input);
        }
    }
    public static final class PartyPath extends ExtendableMessageNano<PartyPath> {
        private static volatile PartyPath[] _emptyArray;
        public long[] partyid;

        public static PartyPath[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyPath[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PartyPath() {
            clear();
        }

        public PartyPath clear() {
            this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] jArr = this.partyid;
            if (jArr != null && jArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] jArr2 = this.partyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    output.writeUInt64(1, jArr2[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] jArr = this.partyid;
            if (jArr == null || jArr.length <= 0) {
                return size;
            }
            int dataSize = 0;
            int i = 0;
            while (true) {
                long[] jArr2 = this.partyid;
                if (i >= jArr2.length) {
                    // The factor 1 is the tag size per element. Each value is written unpacked
                    // with its own one-byte tag 8, never as a packed run. For partyid {5, 300} the
                    // values take 1 + 2 = 3 bytes and the two tags 2 more, so 5 bytes are added.
                    // This must stay in step with writeTo, which writes one tag per value.
                    return size + dataSize + (jArr2.length * 1);
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(jArr2[i]);
                i++;
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public PartyPath mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a single varint, and tag 10 below is the same field in
                // packed form. writeTo only produces the unpacked form, but both are accepted and
                // appended to the same array.
                if (tag == 8) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] jArr = this.partyid;
                    int i = jArr == null ? 0 : jArr.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.partyid, 0, newArray, 0, i);
                    }
                    // Same pattern as the message case. Each value except the last consumes the
                    // following tag 8. The final value leaves the next tag for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.partyid = newArray;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // The limit just pushed ends at the last byte of the packed run, so the
                    // counting loop stops exactly there. popLimit must run after the second pass
                    // to restore the enclosing message's limit.
                    int arrayLength2 = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] jArr2 = this.partyid;
                    int i2 = jArr2 == null ? 0 : jArr2.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.partyid, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.partyid = newArray2;
                    input.popLimit(length);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PartyPath parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (PartyPath) MessageNano.mergeFrom(new PartyPath(), data);
        }

        public static PartyPath parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PartyPath().mergeFrom(input);
        }
    }
    public static final class RelatedStudent extends ExtendableMessageNano<RelatedStudent> {
        private static volatile RelatedStudent[] _emptyArray;
        public long[] classpartyid;
        public long partyid;
        public String parentrelation;

        public long staffid;
        public String studentname;

        public static RelatedStudent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RelatedStudent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RelatedStudent() {
            clear();
        }

        public RelatedStudent clear() {
            this.partyid = 0;
            this.staffid = 0;
            this.classpartyid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.studentname = "";
            this.parentrelation = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long j = this.partyid;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            long j2 = this.staffid;
            if (j2 != 0) {
                output.writeUInt64(2, j2);
            }
            long[] jArr = this.classpartyid;
            if (jArr != null && jArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] jArr2 = this.classpartyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    output.writeUInt64(3, jArr2[i]);
                    i++;
                }
            }
            if (!this.studentname.equals("")) {
                output.writeString(4, this.studentname);
            }
            if (!this.parentrelation.equals("")) {
                output.writeString(5, this.parentrelation);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long j = this.partyid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            long j2 = this.staffid;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j2);
            }
            long[] jArr = this.classpartyid;
            if (jArr != null && jArr.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] jArr2;
                while (true) {
                    jArr2 = this.classpartyid;
                    if (i >= jArr2.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(jArr2[i]);
                    i++;
                }
                // The factor 1 is the one-byte tag 24 written before every element by writeTo. For
                // classpartyid {1, 128, 20000} the values take 1 + 2 + 3 = 6 bytes plus 3 tag
                // bytes, so 9 in all. A field number above 15 would need a two-byte tag and a
                // different factor.
                size = size + dataSize + (jArr2.length * 1);
            }
            if (!this.studentname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.studentname);
            }
            if (!this.parentrelation.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.parentrelation);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public RelatedStudent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 and 16 are fields 1 and 2 as varints. A repeated occurrence overwrites
                // the earlier value, unlike the arrays, which append.
                if (tag == 8) {
                    this.partyid = input.readUInt64();
                } else if (tag == 16) {
                    this.staffid = input.readUInt64();
                } else if (tag == 24) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    long[] jArr = this.classpartyid;
                    int i = jArr == null ? 0 : jArr.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.classpartyid, 0, newArray, 0, i);
                    }
                    // Each value except the last consumes the following tag 24. The final value
                    // leaves the next tag for the outer loop to dispatch.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.classpartyid = newArray;
                } else if (tag == 26) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] jArr2 = this.classpartyid;
                    int i2 = jArr2 == null ? 0 : jArr2.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.classpartyid, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.classpartyid = newArray2;
                    input.popLimit(length);
                } else if (tag == 34) {
                    this.studentname = input.readString();
                } else if (tag == 42) {
                    this.parentrelation = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RelatedStudent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RelatedStudent) MessageNano.mergeFrom(new RelatedStudent(), data);
        }

        public static RelatedStudent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RelatedStudent().mergeFrom(input);
        }
    }
    public static final class SchoolArchNode extends ExtendableMessageNano<SchoolArchNode> {
        private static volatile SchoolArchNode[] _emptyArray;
        public long partyid;
        public long schoolid;
        public long seq;

        public long staffid;
        public int type;

        public static SchoolArchNode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolArchNode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolArchNode() {
            clear();
        }

        public SchoolArchNode clear() {
            // type defaults to 1, not 0. writeTo omits it when it is 1, so an absent field and an
            // explicit 1 read back the same. mergeFrom only accepts 1 and 2.
            this.type = 1;
            this.staffid = 0;
            this.partyid = 0;
            this.seq = 0;
            this.schoolid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.type;
            // 1 is the default from clear, so it is not written; any other value, including 0, is.
            if (i != 1) {
                output.writeInt32(1, i);
            }
            long j = this.staffid;
            if (j != 0) {
                output.writeUInt64(2, j);
            }
            long j2 = this.partyid;
            if (j2 != 0) {
                output.writeUInt64(3, j2);
            }
            long j3 = this.seq;
            if (j3 != 0) {
                output.writeUInt64(4, j3);
            }
            long j4 = this.schoolid;
            if (j4 != 0) {
                output.writeUInt64(5, j4);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.type;
            if (i != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, i);
            }
            long j = this.staffid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j);
            }
            long j2 = this.partyid;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, j2);
            }
            long j3 = this.seq;
            if (j3 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, j3);
            }
            long j4 = this.schoolid;
            if (j4 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, j4);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SchoolArchNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    int pos = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.type = value;
                            break;
                        default:
                            // unknown enum value is kept as an unknown field
                            input.rewindToPosition(pos);
                            // storeUnknownField rereads the varint from pos, so the raw tag and
                            // value are kept. They are re-emitted by super.writeTo after the known
                            // fields, while type keeps its previous value.
                            storeUnknownField(input, tag);
                            break;
                    }
                } else if (tag == 16) {
                    this.staffid = input.readUInt64();
                } else if (tag == 24) {
                    this.partyid = input.readUInt64();
                } else if (tag == 32) {
                    this.seq = input.readUInt64();
                } else if (tag == 40) {
                    this.schoolid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SchoolArchNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolArchNode) MessageNano.mergeFrom(new SchoolArchNode(), data);
        }

        public static SchoolArchNode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolArchNode().mergeFrom(input);
        }
    }
}
