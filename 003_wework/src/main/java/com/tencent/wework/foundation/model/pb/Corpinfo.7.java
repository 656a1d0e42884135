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

public interface Corpinfo {

    /**
     * Five scalar fields, numbered 1 to 5. Each one is written only when it differs from its
     * default.
     */
    public static final class CorpIndustryInfo extends
            ExtendableMessageNano<CorpIndustryInfo> {

        /**
         * uint32 on the wire is held in a Java int. Values above 2^31-1 read back negative but are
         * written back with the same bits.
         */
        public int id;
        public int scale;
        public boolean isIndustryUpdated;
        public boolean forbidUpdateScale;
        public int nextCanUpdateScaleTime;
        private static volatile CorpIndustryInfo[] _emptyArray;

        public static CorpIndustryInfo[] emptyArray() {
            // The double-checked lazy init relies on the volatile field, so all callers share one
            // zero-length array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpIndustryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpIndustryInfo() {
            super();
            // clear() sets every field to its default, so a new message serializes to zero bytes
            // until something is set.
            this.clear();
        }

        public CorpIndustryInfo clear() {
            id = 0;
            scale = 0;
            isIndustryUpdated = false;
            forbidUpdateScale = false;
            nextCanUpdateScaleTime = 0;
            this.unknownFieldData = null;
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default (0, false or empty) are not written, so a zero value and an
            // absent field parse back identically.
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (this.scale != 0) {
                output.writeUInt32(2, this.scale);
            }
            if (this.isIndustryUpdated != false) {
                output.writeBool(3, this.isIndustryUpdated);
            }
            if (this.forbidUpdateScale != false) {
                output.writeBool(4, this.forbidUpdateScale);
            }
            if (this.nextCanUpdateScaleTime != 0) {
                output.writeUInt32(5, this.nextCanUpdateScaleTime);
            }
            // Unknown fields captured during mergeFrom are emitted after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each condition here must match writeTo exactly, or the size reported for nesting
            // will disagree with the bytes written. For example, id = 1 costs 2 bytes (tag 0x08
            // plus a 1-byte varint), and id = 300 costs 3 bytes.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
            }
            if (this.scale != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.scale);
            }
            if (this.isIndustryUpdated != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.isIndustryUpdated);
            }
            if (this.forbidUpdateScale != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4,
                        this.forbidUpdateScale);
            }
            if (this.nextCanUpdateScaleTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.nextCanUpdateScaleTime);
            }
            return size;
        }

        @Override
        public CorpIndustryInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is (field number << 3) | wire type. For example, 8 is field 1 varint,
                // 10 is field 1 length-delimited, 16 is field 2 varint and 18 is field 2
                // length-delimited.
                switch (tag) {
                // readTag() returns 0 at the end of input, which ends the merge normally.
                case 0:
                    return this;
                default:
                    // Unrecognised tags are kept as unknown field data so they survive a parse and
                    // write round trip. A false return (an end-group tag) stops the merge.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    // If a field appears more than once in the input, the last value read wins.
                    this.id = input.readUInt32();
                    break;
                case 16:
                    this.scale = input.readUInt32();
                    break;
                case 24:
                    this.isIndustryUpdated = input.readBool();
                    break;
                case 32:
                    this.forbidUpdateScale = input.readBool();
                    break;
                case 40:
                    this.nextCanUpdateScaleTime = input.readUInt32();
                    break;
                }
            }
        }

        public static CorpIndustryInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // This reads until readTag() returns 0 or an end-group tag is reached, so the stream
            // should be limited to this message's bytes.
            return new CorpIndustryInfo().mergeFrom(input);
        }

        public static CorpIndustryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The whole array is parsed as one message. Malformed input surfaces as
            // InvalidProtocolBufferNanoException.
            return (CorpIndustryInfo) MessageNano
                    .mergeFrom(new CorpIndustryInfo(), data);
        }
    }

    /**
     * Fields 1 to 4: a uint32, a byte string, a uint64 and a bool.
     */
    public static final class CorpLicenseInfo extends
            ExtendableMessageNano<CorpLicenseInfo> {

        public int licenseStatus;
        public byte[] commitLicenseUrl;
        /**
         * uint64 on the wire is held in a Java long, with the same sign caveat as the uint32
         * fields.
         */
        public long licenseSubmitterVid;
        public boolean isEverPopRegister;
        private static volatile CorpLicenseInfo[] _emptyArray;

        public static CorpLicenseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpLicenseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpLicenseInfo() {
            super();
            this.clear();
        }

        public CorpLicenseInfo clear() {
            licenseStatus = 0;
            commitLicenseUrl = WireFormatNano.EMPTY_BYTES;
            licenseSubmitterVid = 0L;
            isEverPopRegister = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.licenseStatus != 0) {
                output.writeUInt32(1, this.licenseStatus);
            }
            // The comparison is by content, so any zero-length array counts as unset and is
            // skipped, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.commitLicenseUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.commitLicenseUrl);
            }
            if (this.licenseSubmitterVid != 0L) {
                output.writeUInt64(3, this.licenseSubmitterVid);
            }
            if (this.isEverPopRegister != false) {
                output.writeBool(4, this.isEverPopRegister);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.licenseStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.licenseStatus);
            }
            if (!Arrays.equals(this.commitLicenseUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.commitLicenseUrl);
            }
            if (this.licenseSubmitterVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.licenseSubmitterVid);
            }
            if (this.isEverPopRegister != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isEverPopRegister);
            }
            return size;
        }

        @Override
        public CorpLicenseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.licenseStatus = input.readUInt32();
                    break;
                case 18:
                    this.commitLicenseUrl = input.readBytes();
                    break;
                case 24:
                    this.licenseSubmitterVid = input.readUInt64();
                    break;
                case 32:
                    this.isEverPopRegister = input.readBool();
                    break;
                }
            }
        }

        public static CorpLicenseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpLicenseInfo().mergeFrom(input);
        }

        public static CorpLicenseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpLicenseInfo) MessageNano.mergeFrom(new CorpLicenseInfo(), data);
        }
    }

    /**
     * Field 1 is a byte string and field 2 is a repeated nested LanguageInfo message.
     */
    public static final class CorpSelfAttrInfo extends
            ExtendableMessageNano<CorpSelfAttrInfo> {

        public byte[] fieldId;
        public LanguageInfo[] languageInfo;
        private static volatile CorpSelfAttrInfo[] _emptyArray;

        public static CorpSelfAttrInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpSelfAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpSelfAttrInfo() {
            super();
            this.clear();
        }

        public CorpSelfAttrInfo clear() {
            fieldId = WireFormatNano.EMPTY_BYTES;
            languageInfo = LanguageInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fieldId);
            }
            // Null slots in the array are skipped here and in computeSerializedSize, so they never
            // reach the output.
            if (this.languageInfo != null && this.languageInfo.length > 0) {
                for (int i = 0; i < this.languageInfo.length; i++) {
                    LanguageInfo element = this.languageInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fieldId);
            }
            if (this.languageInfo != null && this.languageInfo.length > 0) {
                for (int i = 0; i < this.languageInfo.length; i++) {
                    LanguageInfo element = this.languageInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CorpSelfAttrInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.fieldId = input.readBytes();
                    break;
                case 18:
                    // A run of consecutive field-2 entries is read as one batch. The helper counts
                    // how many tag-18 records follow back to back, then rewinds, so the new array
                    // is sized once instead of growing per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Parsed entries are appended after any existing ones, so merging twice
                    // accumulates. For example, 2 existing entries plus a run of 3 gives an array
                    // of 5.
                    int i = this.languageInfo == null ? 0 : this.languageInfo.length;
                    LanguageInfo[] newArray = new LanguageInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.languageInfo, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by readTag(), which consumes the
                    // repeated tag 18 before the next element. The last element is left without it
                    // so the outer loop reads whatever tag comes next.
                    while (i < newArray.length - 1) {
                        newArray[i] = new LanguageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new LanguageInfo();
                    input.readMessage(newArray[i]);
                    this.languageInfo = newArray;
                    break;
                }
            }
        }

        public static CorpSelfAttrInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpSelfAttrInfo().mergeFrom(input);
        }

        public static CorpSelfAttrInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpSelfAttrInfo) MessageNano.mergeFrom(new CorpSelfAttrInfo(), data);
        }

        /**
         * Nested message with field 1 as a uint32 and field 2 as a byte string.
         */
        public static final class LanguageInfo extends
                ExtendableMessageNano<LanguageInfo> {

            public int languageType;
            public byte[] fieldName;
            private static volatile LanguageInfo[] _emptyArray;

            public static LanguageInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LanguageInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public LanguageInfo() {
                super();
                this.clear();
            }

            public LanguageInfo clear() {
                languageType = 0;
                fieldName = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.languageType != 0) {
                    output.writeUInt32(1, this.languageType);
                }
                if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.fieldName);
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.languageType != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(
                            1, this.languageType);
                }
                if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2,
                            this.fieldName);
                }
                return size;
            }

            @Override
            public LanguageInfo mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.languageType = input.readUInt32();
                        break;
                    case 18:
                        this.fieldName = input.readBytes();
                        break;
                    }
                }
            }

            public static LanguageInfo parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new LanguageInfo().mergeFrom(input);
            }

            public static LanguageInfo parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return (LanguageInfo) MessageNano.mergeFrom(new LanguageInfo(),
                        data);
            }
        }
    }
}
