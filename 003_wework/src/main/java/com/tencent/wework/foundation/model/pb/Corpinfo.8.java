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
 * Nano protobuf message classes nested in one interface, and so implicitly public and static. For
 * each field number N the wire tag is (N << 3) | wireType, with wire type 0 for varints and 2 for
 * length-delimited data.
 */
public interface Corpinfo {

    /**
     * A single repeated message field (field 1, tag 10). Elements keep their wire order, and
     * parsing into an existing instance appends to it.
     */
    final class CorpSelfAttrInfoList extends ExtendableMessageNano<CorpSelfAttrInfoList> {
        private static volatile CorpSelfAttrInfoList[] _emptyArray;
        public CorpSelfAttrInfo[] corpSelfAttr;

        public CorpSelfAttrInfoList() {
            clear();
        }

        /**
         * Double-checked lazy init. The volatile field makes sure other threads see the array only
         * once it is fully published, and every caller shares one zero-length instance.
         */
        public static CorpSelfAttrInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpSelfAttrInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CorpSelfAttrInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpSelfAttrInfoList().mergeFrom(input);
        }

        public static CorpSelfAttrInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpSelfAttrInfoList(), data);
        }

        /**
         * Resets every field to the value that serialization skips, so a cleared message encodes
         * to zero bytes. A cachedSize of -1 means the size has not been computed yet.
         */
        public CorpSelfAttrInfoList clear() {
            this.corpSelfAttr = CorpSelfAttrInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpSelfAttr != null && this.corpSelfAttr.length > 0) {
                for (int i = 0; i < this.corpSelfAttr.length; i++) {
                    CorpSelfAttrInfo element = this.corpSelfAttr[i];
                    // Null elements are skipped here and in writeTo alike, so the computed size
                    // always matches the bytes written.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CorpSelfAttrInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default:
                        // Unknown tags are kept in unknownFieldData and written back by
                        // super.writeTo. A false return ends parsing of this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Counts this element and the run of identical tags right after it, then
                        // rewinds, so one array allocation covers the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.corpSelfAttr == null ? 0 : this.corpSelfAttr.length;
                        CorpSelfAttrInfo[] newArray = new CorpSelfAttrInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.corpSelfAttr, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by its own tag, which readTag
                        // consumes. The last one's trailing tag is left for the outer loop to
                        // read.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CorpSelfAttrInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CorpSelfAttrInfo();
                        input.readMessage(newArray[i]);
                        this.corpSelfAttr = newArray;
                        break;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpSelfAttr != null && this.corpSelfAttr.length > 0) {
                for (int i = 0; i < this.corpSelfAttr.length; i++) {
                    CorpSelfAttrInfo element = this.corpSelfAttr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields always go after the known ones.
            super.writeTo(output);
        }
    }

    /**
     * Application entry with 18 fields. Scalars equal to 0, false or empty are omitted on the
     * wire, and the parser restores the same defaults, so they still round-trip.
     */
    final class DefaultApplication extends ExtendableMessageNano<DefaultApplication> {
        private static volatile DefaultApplication[] _emptyArray;
        public byte[] appDeveloper;
        public byte[] appInfo;
        public byte[] appLogo;
        public String appName;
        public int appState;
        public int businessId;
        public int controlOpenState;
        public int createTime;
        public int displayOrder;
        public byte[] editorName;
        public boolean everOpened;
        public byte[] extraInfo;
        public int groupid;
        public boolean showState;
        public byte[] urlMobile;
        public byte[] urlPc;
        public long[] userList;
        public long[] wasdkpermit;

        public DefaultApplication() {
            clear();
        }

        public static DefaultApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DefaultApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DefaultApplication parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DefaultApplication().mergeFrom(input);
        }

        public static DefaultApplication parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DefaultApplication(), data);
        }

        public DefaultApplication clear() {
            this.businessId = 0;
            this.createTime = 0;
            this.appState = 0;
            this.appInfo = WireFormatNano.EMPTY_BYTES;
            // appName must stay non-null. computeSerializedSize and writeTo call equals on it
            // directly.
            this.appName = "";
            this.appLogo = WireFormatNano.EMPTY_BYTES;
            this.appDeveloper = WireFormatNano.EMPTY_BYTES;
            this.editorName = WireFormatNano.EMPTY_BYTES;
            this.userList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.everOpened = false;
            this.showState = false;
            this.displayOrder = 0;
            this.extraInfo = WireFormatNano.EMPTY_BYTES;
            this.controlOpenState = 0;
            this.urlPc = WireFormatNano.EMPTY_BYTES;
            this.urlMobile = WireFormatNano.EMPTY_BYTES;
            this.wasdkpermit = WireFormatNano.EMPTY_LONG_ARRAY;
            this.groupid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo, or the buffer sized from this
            // value won't match the bytes written.
            int size = super.computeSerializedSize();
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.businessId);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createTime);
            }
            if (this.appState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.appInfo);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.editorName);
            }
            // Field 9 varint tag is 9 << 3 = 72, which fits in one varint byte. For userList {1,
            // 300} that gives 1 + 2 data bytes plus 2 tag bytes = 5.
            if (this.userList != null && this.userList.length > 0) {
                int dataCount = 0;
                for (long element : this.userList) {
                    dataCount += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // one tag byte per element for field 9
                size = size + dataCount + (this.userList.length * 1);
            }
            if (this.everOpened) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.everOpened);
            }
            if (this.showState) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.showState);
            }
            if (this.displayOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.extraInfo);
            }
            if (this.controlOpenState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.controlOpenState);
            }
            if (!Arrays.equals(this.urlPc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.urlPc);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.urlMobile);
            }
            // Field 17 varint tag is 17 << 3 = 136. Anything 128 or over needs a second varint
            // byte.
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                int dataCount2 = 0;
                for (long element2 : this.wasdkpermit) {
                    dataCount2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                // two tag bytes per element for field 17
                size = size + dataCount2 + (this.wasdkpermit.length * 2);
            }
            if (this.groupid != 0) {
                // groupid is the last field, so its size is added and returned at once.
                return size + CodedOutputByteBufferNano.computeUInt32Size(18, this.groupid);
            }
            return size;
        }

        @Override
        public DefaultApplication mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.businessId = input.readUInt32();
                        break;
                    case 16:
                        this.createTime = input.readUInt32();
                        break;
                    case 24:
                        // only known enum values are accepted; others are kept as unknown fields
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // A value outside 0..2 leaves appState unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.appState = value;
                                break;
                            default:
                                // Goes back before the varint so the whole tag and value are kept
                                // as an unknown field, and super.writeTo emits them again.
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 34:
                        this.appInfo = input.readBytes();
                        break;
                    case 42:
                        this.appName = input.readString();
                        break;
                    case 50:
                        this.appLogo = input.readBytes();
                        break;
                    case 58:
                        this.appDeveloper = input.readBytes();
                        break;
                    case 66:
                        this.editorName = input.readBytes();
                        break;
                    case 72:
                        // Tag 72 is field 9 as individual varints. Tag 74 is the same field as a
                        // length-prefixed packed block.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.userList == null ? 0 : this.userList.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.userList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.userList = newArray;
                        break;
                    case 74:
                        // packed encoding of userList
                        int limit = input.pushLimit(input.readRawVarint32());
                        // Two passes: count the varints up to the block limit, then rewind and
                        // read them into an array of the exact size.
                        int arrayLength2 = 0;
                        int position2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        input.rewindToPosition(position2);
                        int i2 = this.userList == null ? 0 : this.userList.length;
                        long[] newArray2 = new long[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.userList, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        this.userList = newArray2;
                        // Restores the outer limit only after every value of the packed block has
                        // been read.
                        input.popLimit(limit);
                        break;
                    case 80:
                        this.everOpened = input.readBool();
                        break;
                    case 88:
                        this.showState = input.readBool();
                        break;
                    case 96:
                        this.displayOrder = input.readUInt32();
                        break;
                    case 106:
                        this.extraInfo = input.readBytes();
                        break;
                    case 112:
                        this.controlOpenState = input.readInt32();
                        break;
                    case 122:
                        this.urlPc = input.readBytes();
                        break;
                    // Field 16 length-delimited: 16 << 3 | 2 = 130, a two-byte tag.
                    case 130:
                        this.urlMobile = input.readBytes();
                        break;
                    // Tag 136 is unpacked field 17. Tag 138 = 136 | 2 is its packed form.
                    case 136:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 136);
                        int i3 = this.wasdkpermit == null ? 0 : this.wasdkpermit.length;
                        long[] newArray3 = new long[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.wasdkpermit, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readUInt64();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readUInt64();
                        this.wasdkpermit = newArray3;
                        break;
                    case 138:
                        // packed encoding of wasdkpermit
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int arrayLength4 = 0;
                        int position3 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength4++;
                        }
                        input.rewindToPosition(position3);
                        int i4 = this.wasdkpermit == null ? 0 : this.wasdkpermit.length;
                        long[] newArray4 = new long[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(this.wasdkpermit, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length) {
                            newArray4[i4] = input.readUInt64();
                            i4++;
                        }
                        this.wasdkpermit = newArray4;
                        input.popLimit(limit2);
                        break;
                    case 144:
                        this.groupid = input.readUInt32();
                        break;
                }
            }
        }

        /**
         * Fields are written in ascending field number. Repeated longs are always written
         * unpacked, one tag per element, even though mergeFrom also accepts the packed form.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.businessId != 0) {
                output.writeUInt32(1, this.businessId);
            }
            if (this.createTime != 0) {
                output.writeUInt32(2, this.createTime);
            }
            if (this.appState != 0) {
                output.writeInt32(3, this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.appInfo);
            }
            if (!this.appName.equals("")) {
                output.writeString(5, this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.editorName);
            }
            // An empty or null list writes nothing, and on parse it stays the shared empty array
            // set by clear.
            if (this.userList != null && this.userList.length > 0) {
                for (long element : this.userList) {
                    output.writeUInt64(9, element);
                }
            }
            if (this.everOpened) {
                output.writeBool(10, this.everOpened);
            }
            if (this.showState) {
                output.writeBool(11, this.showState);
            }
            if (this.displayOrder != 0) {
                output.writeUInt32(12, this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.extraInfo);
            }
            if (this.controlOpenState != 0) {
                output.writeInt32(14, this.controlOpenState);
            }
            if (!Arrays.equals(this.urlPc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.urlPc);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.urlMobile);
            }
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                for (long element2 : this.wasdkpermit) {
                    output.writeUInt64(17, element2);
                }
            }
            if (this.groupid != 0) {
                output.writeUInt32(18, this.groupid);
            }
            super.writeTo(output);
        }
    }
}
