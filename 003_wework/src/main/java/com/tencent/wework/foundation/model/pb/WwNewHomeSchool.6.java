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
 * Container for the nano protobuf message classes; each nested class reads and writes its own
 * fields by tag number.
 */
public interface WwNewHomeSchool {

    /**
     * Message with field 1 (district, a nested OneKeyStaff message) and field 2 (parentpartyid,
     * uint64). Fields holding their default value are not written.
     */
    final class OneKeyAddDistrct extends ExtendableMessageNano<OneKeyAddDistrct> {

        private static volatile OneKeyAddDistrct[] _emptyArray;
        public OneKeyStaff district;
        public long parentpartyid;

        public OneKeyAddDistrct() {
            clear();
        }

        /**
         * Returns one shared zero-length array. The volatile field and the second null check under
         * the lock mean only one array is published, even when threads race.
         */
        public static OneKeyAddDistrct[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddDistrct[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Merges into a fresh instance, so the result holds only what the stream contains plus
         * defaults.
         */
        public static OneKeyAddDistrct parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddDistrct().mergeFrom(input);
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException rather than a plain
         * IOException.
         */
        public static OneKeyAddDistrct parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddDistrct(), data);
        }

        /**
         * Restores every field to its default. Setting cachedSize to -1 marks any cached size as
         * stale.
         */
        public OneKeyAddDistrct clear() {
            district = null;
            parentpartyid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Must test exactly the same conditions as writeTo, or the declared length will not match
         * the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.district != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.district);
            }
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.parentpartyid);
            }
            return size;
        }

        @Override
        public OneKeyAddDistrct mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads tags until end of input or an end-group tag. A field that appears more than
            // once overwrites the earlier value, except nested messages, which merge.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    // Tag 10 is (field 1 << 3) | wire type 2, a length-delimited field.
                    case 10: {
                        // Reading into an existing instance merges into it rather than replacing
                        // it.
                        if (this.district == null) {
                            this.district = new OneKeyStaff();
                        }
                        input.readMessage(this.district);
                        break;
                    }
                    // Tag 16 is (field 2 << 3) | wire type 0, a varint.
                    case 16: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    // Unrecognised fields are kept so they are written back out. A false return,
                    // as for an end-group tag, ends this message.
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.district != null) {
                output.writeMessage(1, this.district);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(2, this.parentpartyid);
            }
            // Retained unknown fields are appended after the known ones.
            super.writeTo(output);
        }
    }


    /**
     * Same layout as OneKeyAddDistrct, but field 1 holds a OneKeySection.
     */
    final class OneKeyAddSection extends ExtendableMessageNano<OneKeyAddSection> {

        private static volatile OneKeyAddSection[] _emptyArray;
        public OneKeySection section;
        public long parentpartyid;

        public OneKeyAddSection() {
            clear();
        }

        public static OneKeyAddSection[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddSection[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeyAddSection parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddSection().mergeFrom(input);
        }

        public static OneKeyAddSection parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddSection(), data);
        }

        public OneKeyAddSection clear() {
            section = null;
            parentpartyid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.section != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.section);
            }
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.parentpartyid);
            }
            return size;
        }

        @Override
        public OneKeyAddSection mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.section == null) {
                            this.section = new OneKeySection();
                        }
                        input.readMessage(this.section);
                        break;
                    }
                    case 16: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.section != null) {
                output.writeMessage(1, this.section);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(2, this.parentpartyid);
            }
            super.writeTo(output);
        }
    }


    /**
     * Unlike the other fields, mode defaults to 1, not 0. A sender that leaves mode at 1 writes
     * nothing, and a reader that sees no field 1 gets 1 back from clear().
     */
    final class OneKeyAddGrade extends ExtendableMessageNano<OneKeyAddGrade> {

        private static volatile OneKeyAddGrade[] _emptyArray;
        public int mode;
        public String gradename;
        public int classcnt;
        public long parentpartyid;
        public String gradeprefix;
        public int gradetype;

        public OneKeyAddGrade() {
            clear();
        }

        public static OneKeyAddGrade[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeyAddGrade[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeyAddGrade parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeyAddGrade().mergeFrom(input);
        }

        public static OneKeyAddGrade parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeyAddGrade(), data);
        }

        public OneKeyAddGrade clear() {
            // Default of 1 must match the != 1 checks in computeSerializedSize and writeTo.
            mode = 1;
            gradename = "";
            classcnt = 0;
            parentpartyid = 0L;
            gradeprefix = "";
            gradetype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An explicit mode of 0 is written; a mode of 1 is not. mode is int32, so a negative
            // value takes 10 bytes on the wire.
            if (this.mode != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            // gradename and gradeprefix must be non-null. The empty string is their default and is
            // not written.
            if (!this.gradename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.gradename);
            }
            // classcnt and gradetype are uint32 held in a Java int, so values of 2^31 and above
            // read back as negative.
            if (this.classcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.classcnt);
            }
            // parentpartyid is uint64 in a long, so values of 2^63 and above are negative in Java.
            if (this.parentpartyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        this.parentpartyid);
            }
            if (!this.gradeprefix.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.gradeprefix);
            }
            if (this.gradetype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6,
                        this.gradetype);
            }
            return size;
        }

        @Override
        public OneKeyAddGrade mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags follow (field << 3) | wire type: 8, 24, 32 and 48 are varints for
                    // fields 1, 3, 4 and 6, while 18 and 42 are strings for fields 2 and 5.
                    case 8: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.gradename = input.readString();
                        break;
                    }
                    case 24: {
                        this.classcnt = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.parentpartyid = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.gradeprefix = input.readString();
                        break;
                    }
                    case 48: {
                        this.gradetype = input.readUInt32();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.mode != 1) {
                output.writeInt32(1, this.mode);
            }
            if (!this.gradename.equals("")) {
                output.writeString(2, this.gradename);
            }
            if (this.classcnt != 0) {
                output.writeUInt32(3, this.classcnt);
            }
            if (this.parentpartyid != 0L) {
                output.writeUInt64(4, this.parentpartyid);
            }
            if (!this.gradeprefix.equals("")) {
                output.writeString(5, this.gradeprefix);
            }
            if (this.gradetype != 0) {
                output.writeUInt32(6, this.gradetype);
            }
            super.writeTo(output);
        }
    }


    /**
     * Field numbers run 1, 2, 4, 5, 6, 100. Nothing here handles field 3, so any field 3 data ends
     * up in unknownFieldData. mode again defaults to 1.
     */
    final class OneKeySection extends ExtendableMessageNano<OneKeySection> {

        private static volatile OneKeySection[] _emptyArray;
        public int type;
        public int mode;
        public int gradecnt;
        public int classcnt;
        public String sectionname;
        public boolean cSelected;

        public OneKeySection() {
            clear();
        }

        public static OneKeySection[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySection[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeySection parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OneKeySection().mergeFrom(input);
        }

        public static OneKeySection parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeySection(), data);
        }

        public OneKeySection clear() {
            type = 0;
            mode = 1;
            gradecnt = 0;
            classcnt = 0;
            sectionname = "";
            cSelected = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // type, gradecnt and classcnt are uint32 stored in Java ints.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (this.mode != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
            }
            if (this.gradecnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4,
                        this.gradecnt);
            }
            if (this.classcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.classcnt);
            }
            if (!this.sectionname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.sectionname);
            }
            // cSelected is field 100, written only when true.
            if (this.cSelected) {
                size += CodedOutputByteBufferNano.computeBoolSize(100,
                        this.cSelected);
            }
            return size;
        }

        @Override
        public OneKeySection mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.mode = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.gradecnt = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.classcnt = input.readUInt32();
                        break;
                    }
                    case 50: {
                        this.sectionname = input.readString();
                        break;
                    }
                    // Tag 800 is (100 << 3) | wire type 0. Field 100 needs a two-byte tag varint.
                    case 800: {
                        this.cSelected = input.readBool();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (this.mode != 1) {
                output.writeInt32(2, this.mode);
            }
            if (this.gradecnt != 0) {
                output.writeUInt32(4, this.gradecnt);
            }
            if (this.classcnt != 0) {
                output.writeUInt32(5, this.classcnt);
            }
            if (!this.sectionname.equals("")) {
                output.writeString(6, this.sectionname);
            }
            if (this.cSelected) {
                output.writeBool(100, this.cSelected);
            }
            super.writeTo(output);
        }
    }


    /**
     * Groups a repeated list of staffs with optional district, section and grade messages. A field
     * left null is not written.
     */
    final class OneKeySetParamWrapper extends
            ExtendableMessageNano<OneKeySetParamWrapper> {

        private static volatile OneKeySetParamWrapper[] _emptyArray;
        public OneKeyStaff[] staffs;
        public OneKeyAddDistrct district;
        public OneKeyAddSection section;
        public OneKeyAddGrade grade;

        public OneKeySetParamWrapper() {
            clear();
        }

        public static OneKeySetParamWrapper[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySetParamWrapper[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneKeySetParamWrapper parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OneKeySetParamWrapper().mergeFrom(input);
        }

        public static OneKeySetParamWrapper parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OneKeySetParamWrapper(), data);
        }

        public OneKeySetParamWrapper clear() {
            // staffs starts as the shared empty array, not null. Parsing replaces it with a new
            // array, so the shared instance is never written into.
            staffs = OneKeyStaff.emptyArray();
            district = null;
            section = null;
            grade = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null entries in staffs are skipped here and in writeTo, so they are dropped on a
            // round trip.
            if (this.staffs != null && this.staffs.length > 0) {
                for (int i = 0; i < this.staffs.length; i++) {
                    OneKeyStaff element = this.staffs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            if (this.district != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.district);
            }
            if (this.section != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3,
                        this.section);
            }
            if (this.grade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4,
                        this.grade);
            }
            return size;
        }

        @Override
        public OneKeySetParamWrapper mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many consecutive field-1 entries start at the current
                        // position. The read position is left where it was, so the first entry is
                        // read below.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // New entries are appended after any already present. Merging twice
                        // concatenates the lists instead of replacing them.
                        int i = this.staffs == null ? 0 : this.staffs.length;
                        // Example: 2 existing staffs and a run of 3 gives an array of 5, with new
                        // entries at indices 2, 3 and 4.
                        OneKeyStaff[] newArray = new OneKeyStaff[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.staffs, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by its neighbour's tag, which
                        // readTag consumes here. The counted run guarantees that tag is 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new OneKeyStaff();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming the tag after it. The outer
                        // loop's readTag reads that tag next.
                        newArray[i] = new OneKeyStaff();
                        input.readMessage(newArray[i]);
                        this.staffs = newArray;
                        break;
                    }
                    case 18: {
                        if (this.district == null) {
                            this.district = new OneKeyAddDistrct();
                        }
                        // district, section and grade merge into any existing instance, as in the
                        // other messages.
                        input.readMessage(this.district);
                        break;
                    }
                    case 26: {
                        if (this.section == null) {
                            this.section = new OneKeyAddSection();
                        }
                        input.readMessage(this.section);
                        break;
                    }
                    case 34: {
                        if (this.grade == null) {
                            this.grade = new OneKeyAddGrade();
                        }
                        input.readMessage(this.grade);
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element is written as its own field-1 entry, not as a packed list.
            if (this.staffs != null && this.staffs.length > 0) {
                for (int i = 0; i < this.staffs.length; i++) {
                    OneKeyStaff element = this.staffs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.district != null) {
                output.writeMessage(2, this.district);
            }
            if (this.section != null) {
                output.writeMessage(3, this.section);
            }
            if (this.grade != null) {
                output.writeMessage(4, this.grade);
            }
            super.writeTo(output);
        }
    }
}
