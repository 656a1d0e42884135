/*
 * Nano protobuf messages for verifying paid apps. PaidVerifyRecord holds a status, the applicant's
 * ApplyInfo (remarks plus an ApplyPicList of PicInfo entries) and a VerifyRecord.
 * EditPaidVerifyRequest sends an app id with an ApplyInfo, and EditPaidVerifyResponse returns the
 * resulting PaidVerifyRecord; SimpleVerifyRecord carries only the status and the checker. Each
 * message follows the same cycle: clear sets defaults and marks the size uncomputed,
 * computeSerializedSize and writeTo emit only non-default fields in field-number order, and
 * mergeFrom reads tags until input ends. Unknown tags are kept by the base class and written back
 * after the known fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages of the open platform: the verification of paid apps (applications, their pictures and checks). */
public final class OpenApiProto {

    /**
     * The class only groups the messages; it has no instances.
     */
    private OpenApiProto() {
    }

    /** The verification record of a paid app: status (0 waiting, 1 passed, 2 refused), the application, its check, the applicant and the time applied (s). */
    public static final class PaidVerifyRecord extends ExtendableMessageNano<PaidVerifyRecord> {

        /**
         * One zero-length array shared by all callers of emptyArray, built at most once: volatile
         * plus the second null check under InternalNano.LAZY_INIT_LOCK keeps two threads from each
         * building one.
         */
        private static volatile PaidVerifyRecord[] _emptyArray;

        /**
         * Status 0 is also the proto default, so writeTo leaves it out and a reader sees 0 again
         * after parsing.
         */
        public int verifyStatus;
        /**
         * Null means the field is absent; mergeFrom creates the object on the first field-2 entry.
         */
        public ApplyInfo applyInfo;
        public VerifyRecord verifyRecord;
        /**
         * Written as int64 field 4, so the full long range survives the round trip.
         */
        public long customVid;
        public int applyTime;

        public static PaidVerifyRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PaidVerifyRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PaidVerifyRecord() {
            clear();
        }

        /**
         * cachedSize -1 marks the size as not yet computed, so the next size request recounts;
         * returning this lets the constructor and callers chain the reset.
         */
        public PaidVerifyRecord clear() {
            this.verifyStatus = 0;
            this.applyInfo = null;
            this.verifyRecord = null;
            this.customVid = 0L;
            this.applyTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // The base size covers unknown fields kept from an earlier parse, so they are counted
            // along with the known ones.
            int size = super.computeSerializedSize();
            if (this.verifyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.verifyStatus);
            }
            if (this.applyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.applyInfo);
            }
            if (this.verifyRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.verifyRecord);
            }
            // Compared with 0L because the field is a long; a zero id is treated as unset and
            // costs no bytes.
            if (this.customVid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.customVid);
            }
            if (this.applyTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.applyTime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when its size was counted above; the two methods must
            // keep the same conditions and order or the written length disagrees with cachedSize.
            if (this.verifyStatus != 0) {
                output.writeInt32(1, this.verifyStatus);
            }
            if (this.applyInfo != null) {
                output.writeMessage(2, this.applyInfo);
            }
            if (this.verifyRecord != null) {
                output.writeMessage(3, this.verifyRecord);
            }
            if (this.customVid != 0L) {
                output.writeInt64(4, this.customVid);
            }
            if (this.applyTime != 0) {
                output.writeInt32(5, this.applyTime);
            }
            // Unknown fields go after all known fields, so a message parsed and written again
            // keeps data this class does not model.
            super.writeTo(output);
        }

        @Override
        public PaidVerifyRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields 0 at the end of the input, which is the normal way out of this
                // loop.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.verifyStatus = input.readInt32();
                } else if (tag == 18) {
                    // An existing nested message is merged into, not replaced, so two field-2
                    // entries in one input combine their fields.
                    if (this.applyInfo == null) {
                        this.applyInfo = new ApplyInfo();
                    }
                    input.readMessage(this.applyInfo);
                } else if (tag == 26) {
                    if (this.verifyRecord == null) {
                        this.verifyRecord = new VerifyRecord();
                    }
                    input.readMessage(this.verifyRecord);
                } else if (tag == 32) {
                    this.customVid = input.readInt64();
                } else if (tag == 40) {
                    this.applyTime = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh record; malformed bytes raise
         * InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static PaidVerifyRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PaidVerifyRecord(), data);
        }

        /**
         * Reads from an already positioned stream until its end or its current limit.
         */
        public static PaidVerifyRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PaidVerifyRecord().mergeFrom(input);
        }
        /** A picture of the application: its place in the list and its file. */
        public static final class PicInfo extends ExtendableMessageNano<PicInfo> {

            private static volatile PicInfo[] _emptyArray;

            public int idx;
            public String fileId;
            public int fileSize;
            public String aesKey;
            public String md5;

            /**
             * The same lazily built shared empty array as in the other messages.
             */
            public static PicInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new PicInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public PicInfo() {
                clear();
            }

            public PicInfo clear() {
                this.idx = 0;
                // Strings start as "" rather than null, so readers can use them without a null
                // check; writeTo skips both null and empty.
                this.fileId = "";
                this.fileSize = 0;
                this.aesKey = "";
                this.md5 = "";
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.idx != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.idx);
                }
                // A null or empty string costs no bytes and is not written, so "" and an absent
                // field look the same to a reader.
                if (this.fileId != null && !this.fileId.isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.fileId);
                }
                if (this.fileSize != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.fileSize);
                }
                if (this.aesKey != null && !this.aesKey.isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.aesKey);
                }
                if (this.md5 != null && !this.md5.isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, this.md5);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.idx != 0) {
                    output.writeInt32(1, this.idx);
                }
                if (this.fileId != null && !this.fileId.isEmpty()) {
                    output.writeString(2, this.fileId);
                }
                if (this.fileSize != 0) {
                    output.writeInt32(3, this.fileSize);
                }
                if (this.aesKey != null && !this.aesKey.isEmpty()) {
                    output.writeString(4, this.aesKey);
                }
                if (this.md5 != null && !this.md5.isEmpty()) {
                    output.writeString(5, this.md5);
                }
                super.writeTo(output);
            }

            @Override
            public PicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.idx = input.readInt32();
                    } else if (tag == 18) {
                        // Tag 18 is field 2 length-delimited; a later fileId entry overwrites the
                        // earlier one.
                        this.fileId = input.readString();
                    } else if (tag == 24) {
                        // Tag 24 is field 3 as a varint, read as a 32-bit size.
                        this.fileSize = input.readInt32();
                    } else if (tag == 34) {
                        this.aesKey = input.readString();
                    } else if (tag == 42) {
                        this.md5 = input.readString();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static PicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new PicInfo(), data);
            }

            public static PicInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new PicInfo().mergeFrom(input);
            }
        }

        /** The pictures of an application. */
        public static final class ApplyPicList extends ExtendableMessageNano<ApplyPicList> {

            private static volatile ApplyPicList[] _emptyArray;

            /**
             * A repeated field; after clear it is a zero-length array, never null, though callers
             * may still set it to null.
             */
            public PicInfo[] picInfos;

            public static ApplyPicList[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ApplyPicList[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ApplyPicList() {
                clear();
            }

            public ApplyPicList clear() {
                // Starts empty so that mergeFrom's append and the loops below have an array to
                // work on.
                this.picInfos = new PicInfo[0];
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Null elements are skipped both when counting and when writing, so the two stay
                // in step.
                if (this.picInfos != null && this.picInfos.length > 0) {
                    for (MessageNano element : this.picInfos) {
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.picInfos != null && this.picInfos.length > 0) {
                    for (MessageNano element : this.picInfos) {
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            public ApplyPicList mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        // getRepeatedFieldArrayLength counts this entry and any directly following
                        // tag-10 entries, then rewinds the input, so the array grows once for the
                        // whole run, e.g. 2 existing plus 3 in a row gives 5 slots.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.picInfos == null ? 0 : this.picInfos.length;
                        PicInfo[] grown = new PicInfo[i + count];
                        if (i != 0) {
                            System.arraycopy(this.picInfos, 0, grown, 0, i);
                        }
                        // Every entry but the last is read followed by its next tag; in the
                        // example it reads slots 2 and 3 and consumes the tags of the entries
                        // after them.
                        for (; i < grown.length - 1; i++) {
                            grown[i] = new PicInfo();
                            input.readMessage(grown[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag, so the outer loop's
                        // readTag picks up whatever follows the run.
                        grown[i] = new PicInfo();
                        input.readMessage(grown[i]);
                        // Appends to any pictures read before, so entries split into separate runs
                        // in the input are all kept.
                        this.picInfos = grown;
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static ApplyPicList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ApplyPicList(), data);
            }

            public static ApplyPicList parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ApplyPicList().mergeFrom(input);
            }
        }

        /** What the applicant handed in: remarks and pictures. */
        public static final class ApplyInfo extends ExtendableMessageNano<ApplyInfo> {

            private static volatile ApplyInfo[] _emptyArray;

            public String remarks;
            /**
             * Null means no picture list was sent; mergeFrom creates it on the first field-2
             * entry.
             */
            public ApplyPicList picList;

            public static ApplyInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ApplyInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ApplyInfo() {
                clear();
            }

            public ApplyInfo clear() {
                this.remarks = "";
                this.picList = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.remarks != null && !this.remarks.isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.remarks);
                }
                if (this.picList != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, this.picList);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.remarks != null && !this.remarks.isEmpty()) {
                    output.writeString(1, this.remarks);
                }
                if (this.picList != null) {
                    output.writeMessage(2, this.picList);
                }
                super.writeTo(output);
            }

            @Override
            public ApplyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 length-delimited; a second remarks entry replaces the
                        // first rather than appending.
                        this.remarks = input.readString();
                    } else if (tag == 18) {
                        if (this.picList == null) {
                            this.picList = new ApplyPicList();
                        }
                        // Pictures from more than one field-2 entry end up in one list, through
                        // ApplyPicList's append.
                        input.readMessage(this.picList);
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static ApplyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ApplyInfo(), data);
            }

            public static ApplyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ApplyInfo().mergeFrom(input);
            }
        }

        /** The check of an application: who checked it. */
        public static final class VerifyRecord extends ExtendableMessageNano<VerifyRecord> {

            private static volatile VerifyRecord[] _emptyArray;

            /**
             * The only field of this message, field 1.
             */
            public String verifiedBy;

            public static VerifyRecord[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new VerifyRecord[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public VerifyRecord() {
                clear();
            }

            public VerifyRecord clear() {
                this.verifiedBy = "";
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.verifiedBy != null && !this.verifiedBy.isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.verifiedBy);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.verifiedBy != null && !this.verifiedBy.isEmpty()) {
                    output.writeString(1, this.verifiedBy);
                }
                super.writeTo(output);
            }

            @Override
            public VerifyRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        // A later field-1 entry replaces the name read before.
                        this.verifiedBy = input.readString();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static VerifyRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new VerifyRecord(), data);
            }

            public static VerifyRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new VerifyRecord().mergeFrom(input);
            }
        }
    }

    /** The state of a verification as lists show it. */
    public static final class SimpleVerifyRecord extends ExtendableMessageNano<SimpleVerifyRecord> {

        private static volatile SimpleVerifyRecord[] _emptyArray;

        /**
         * Here the status is field 1 and verifiedBy field 2, unlike VerifyRecord, where verifiedBy
         * is field 1.
         */
        public int verifyStatus;
        public String verifiedBy;

        public static SimpleVerifyRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpleVerifyRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SimpleVerifyRecord() {
            clear();
        }

        public SimpleVerifyRecord clear() {
            this.verifyStatus = 0;
            this.verifiedBy = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.verifyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.verifyStatus);
            }
            if (this.verifiedBy != null && !this.verifiedBy.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.verifiedBy);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.verifyStatus != 0) {
                output.writeInt32(1, this.verifyStatus);
            }
            if (this.verifiedBy != null && !this.verifiedBy.isEmpty()) {
                output.writeString(2, this.verifiedBy);
            }
            super.writeTo(output);
        }

        @Override
        public SimpleVerifyRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 is field 1 as a varint, the status.
                    this.verifyStatus = input.readInt32();
                } else if (tag == 18) {
                    // Tag 18 is field 2, the checker's name.
                    this.verifiedBy = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SimpleVerifyRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimpleVerifyRecord(), data);
        }

        public static SimpleVerifyRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpleVerifyRecord().mergeFrom(input);
        }
    }

    /** Hands in or changes the verification application of an app. */
    public static final class EditPaidVerifyRequest extends ExtendableMessageNano<EditPaidVerifyRequest> {

        private static volatile EditPaidVerifyRequest[] _emptyArray;

        /**
         * An int64 field 1; an id of 0 is not written.
         */
        public long appId;
        /**
         * The same type PaidVerifyRecord uses, so the application is encoded identically in a
         * request and in a stored record.
         */
        public PaidVerifyRecord.ApplyInfo applyInfo;

        public static EditPaidVerifyRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditPaidVerifyRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EditPaidVerifyRequest() {
            clear();
        }

        public EditPaidVerifyRequest clear() {
            this.appId = 0L;
            this.applyInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.appId);
            }
            if (this.applyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.applyInfo);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appId != 0L) {
                output.writeInt64(1, this.appId);
            }
            if (this.applyInfo != null) {
                output.writeMessage(2, this.applyInfo);
            }
            super.writeTo(output);
        }

        @Override
        public EditPaidVerifyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 is field 1 as a varint, read as a 64-bit id.
                    this.appId = input.readInt64();
                } else if (tag == 18) {
                    // An existing application is merged into, so fields from repeated field-2
                    // entries combine.
                    if (this.applyInfo == null) {
                        this.applyInfo = new PaidVerifyRecord.ApplyInfo();
                    }
                    input.readMessage(this.applyInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static EditPaidVerifyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditPaidVerifyRequest(), data);
        }

        public static EditPaidVerifyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EditPaidVerifyRequest().mergeFrom(input);
        }
    }

    /** The record after an application was handed in. */
    public static final class EditPaidVerifyResponse extends ExtendableMessageNano<EditPaidVerifyResponse> {

        private static volatile EditPaidVerifyResponse[] _emptyArray;

        /**
         * The only field, number 1; null means the reply carried no record.
         */
        public PaidVerifyRecord record;

        public static EditPaidVerifyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditPaidVerifyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EditPaidVerifyResponse() {
            clear();
        }

        public EditPaidVerifyResponse clear() {
            this.record = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.record != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.record);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.record != null) {
                output.writeMessage(1, this.record);
            }
            super.writeTo(output);
        }

        @Override
        public EditPaidVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    if (this.record == null) {
                        // Created on the first field-1 entry and merged into on later ones.
                        this.record = new PaidVerifyRecord();
                    }
                    input.readMessage(this.record);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole reply body; malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static EditPaidVerifyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditPaidVerifyResponse(), data);
        }

        /**
         * Stream form of the parse, reading until the end of the stream or its current limit.
         */
        public static EditPaidVerifyResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EditPaidVerifyResponse().mergeFrom(input);
        }
    }
}
