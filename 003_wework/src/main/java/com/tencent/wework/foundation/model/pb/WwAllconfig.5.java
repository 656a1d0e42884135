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
 * The nested message classes are implicitly public and static, as they always are inside an
 * interface.
 */
public interface WwAllconfig {

    /**
     * Message with two byte fields (numbers 1 and 2) and a repeated string field (number 3). The
     * byte fields stay as raw bytes and are never decoded as text here.
     */
    final class PstnDialBackNums extends ExtendableMessageNano<PstnDialBackNums> {
        private static volatile PstnDialBackNums[] _emptyArray;
        public byte[] contactName;
        public byte[] numberLabel;
        public String[] numberList;

        /**
         * Starts from the cleared state so every field has its default value.
         */
        public PstnDialBackNums() {
            clear();
        }

        /**
         * This returns one shared zero-length array. The volatile field plus the check under the
         * library lock means it is created once, even when several threads call this at the same
         * time.
         */
        public static PstnDialBackNums[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PstnDialBackNums[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static PstnDialBackNums parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PstnDialBackNums().mergeFrom(input);
        }

        /**
         * Malformed data raises InvalidProtocolBufferNanoException instead of returning a partial
         * message.
         */
        public static PstnDialBackNums parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PstnDialBackNums(), data);
        }

        /**
         * The byte and string-array fields get shared empty constants, never null, so the default
         * checks in the size and write methods work on a new message.
         */
        public PstnDialBackNums clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            // Dropping unknownFieldData discards fields kept from an earlier parse. A cachedSize
            // of -1 forces the next size request to recompute.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The base size covers the unknown fields that writeTo appends last.
            int size = super.computeSerializedSize();
            // A field equal to its default is omitted from the output. A receiver cannot tell an
            // explicitly empty value from an absent one.
            if (!Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, contactName);
            }
            if (!Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, numberLabel);
            }
            // A non-empty list is written as one tagged entry per element, not as a packed block.
            if (numberList != null && numberList.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    // Null entries are skipped here and in writeTo alike, so the computed size
                    // matches what is written.
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each element carries its own one-byte tag, because 26 fits in a single varint
                // byte. For example, "12" and "345" cost 3 + 4 bytes with their length prefixes,
                // plus 2 tag bytes, for 9 in all.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public PstnDialBackNums mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of the input.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        contactName = input.readBytes();
                        break;
                    case 18:
                        numberLabel = input.readBytes();
                        break;
                    case 26:
                        // Tag 26 is field 3 with wire type 2 (3 * 8 + 2). The library counts this
                        // element plus any directly following ones with the same tag, then
                        // rewinds, so the array can be sized once. The count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New elements are appended after any already held. Merging into a message
                        // that was not cleared adds to the list instead of replacing it.
                        int i = numberList == null ? 0 : numberList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(numberList, 0, newArray, 0, i);
                        }
                        // Every element but the last reads its string and then consumes the next
                        // tag, which the count above guarantees is another 26. The last element
                        // leaves the following tag for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        numberList = newArray;
                        break;
                    default:
                        // storeUnknownField returns false on an end-group tag. Parsing then stops
                        // and returns what has been read so far.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, contactName);
            }
            if (!Arrays.equals(numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, numberLabel);
            }
            if (numberList != null && numberList.length > 0) {
                for (int i = 0; i < numberList.length; i++) {
                    String element = numberList[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            // Unknown fields kept from parsing are written after the known ones, in the order they
            // were stored.
            super.writeTo(output);
        }
    }

    /**
     * Two uint32 fields: bitid is field 1 and value is field 2, both varint (tags 8 and 16).
     */
    final class SetBitMapReq extends ExtendableMessageNano<SetBitMapReq> {
        private static volatile SetBitMapReq[] _emptyArray;
        public int bitid;
        public int value;

        public SetBitMapReq() {
            clear();
        }

        public static SetBitMapReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetBitMapReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetBitMapReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetBitMapReq().mergeFrom(input);
        }

        public static SetBitMapReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetBitMapReq(), data);
        }

        public SetBitMapReq clear() {
            bitid = 0;
            value = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (bitid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, bitid);
            }
            if (value != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, value);
            }
            return size;
        }

        @Override
        public SetBitMapReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        // A uint32 above 2147483647 shows up as a negative Java int. It still
                        // counts as nonzero, so it is written back.
                        bitid = input.readUInt32();
                        break;
                    case 16:
                        value = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (bitid != 0) {
                output.writeUInt32(1, bitid);
            }
            if (value != 0) {
                output.writeUInt32(2, value);
            }
            super.writeTo(output);
        }
    }

    /**
     * Field 1 is the string key and field 2 is the byte payload. Java declares them in the
     * opposite order, but field numbers, not declaration order, decide the wire layout.
     */
    final class SetUserDataReq extends ExtendableMessageNano<SetUserDataReq> {
        private static volatile SetUserDataReq[] _emptyArray;
        public byte[] data;
        public String key;

        public SetUserDataReq() {
            clear();
        }

        public static SetUserDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetUserDataReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserDataReq().mergeFrom(input);
        }

        public static SetUserDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserDataReq(), data);
        }

        public SetUserDataReq clear() {
            key = "";
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A key equal to the empty string is not written, so it reads back the same as an
            // unset key.
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, data);
            }
            return size;
        }

        @Override
        public SetUserDataReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        data = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, data);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with no fields of its own. Every field read is kept as unknown data, and only that
     * data is written back.
     */
    final class SetUserDataResp extends ExtendableMessageNano<SetUserDataResp> {
        private static volatile SetUserDataResp[] _emptyArray;

        public SetUserDataResp() {
            clear();
        }

        public static SetUserDataResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserDataResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SetUserDataResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserDataResp().mergeFrom(input);
        }

        public static SetUserDataResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserDataResp(), data);
        }

        public SetUserDataResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public SetUserDataResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Any tag is handed to unknown-field storage, and parsing stops at the first one
                // it refuses.
                if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field 1 is a bool, field 2 is a string, and field 3 is a nested message. For the nested
     * message, null means absent.
     */
    final class ThirdPartyMarketInfo extends ExtendableMessageNano<ThirdPartyMarketInfo> {
        private static volatile ThirdPartyMarketInfo[] _emptyArray;
        public String hwBannerLogo;
        public boolean isShowHwBanner;
        public HwBannerOptionPara para;

        public ThirdPartyMarketInfo() {
            clear();
        }

        public static ThirdPartyMarketInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdPartyMarketInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ThirdPartyMarketInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ThirdPartyMarketInfo().mergeFrom(input);
        }

        public static ThirdPartyMarketInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThirdPartyMarketInfo(), data);
        }

        public ThirdPartyMarketInfo clear() {
            isShowHwBanner = false;
            hwBannerLogo = "";
            // Reset to null rather than to an empty instance, so a cleared message writes no field
            // 3.
            para = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Only true is written, since false is the default.
            if (isShowHwBanner) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isShowHwBanner);
            }
            if (!hwBannerLogo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, hwBannerLogo);
            }
            if (para != null) {
                // This size includes the tag and the length prefix in front of the nested
                // message's bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(3, para);
            }
            return size;
        }

        @Override
        public ThirdPartyMarketInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        isShowHwBanner = input.readBool();
                        break;
                    case 18:
                        hwBannerLogo = input.readString();
                        break;
                    case 26:
                        // A repeated occurrence of field 3 merges into the existing object instead
                        // of replacing it, so fields set by both occurrences end up combined.
                        if (para == null) {
                            para = new HwBannerOptionPara();
                        }
                        input.readMessage(para);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isShowHwBanner) {
                output.writeBool(1, isShowHwBanner);
            }
            if (!hwBannerLogo.equals("")) {
                output.writeString(2, hwBannerLogo);
            }
            if (para != null) {
                output.writeMessage(3, para);
            }
            super.writeTo(output);
        }
    }

    /**
     * Field 1 is a uint32 and field 2 is raw bytes. Both are left out when zero or empty.
     */
    final class UnknowMsg extends ExtendableMessageNano<UnknowMsg> {
        private static volatile UnknowMsg[] _emptyArray;
        public int contenttype;
        public byte[] tips;

        public UnknowMsg() {
            clear();
        }

        public static UnknowMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnknowMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UnknowMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UnknowMsg().mergeFrom(input);
        }

        public static UnknowMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnknowMsg(), data);
        }

        public UnknowMsg clear() {
            contenttype = 0;
            tips = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contenttype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, contenttype);
            }
            if (!Arrays.equals(tips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, tips);
            }
            return size;
        }

        @Override
        public UnknowMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        contenttype = input.readUInt32();
                        break;
                    case 18:
                        tips = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (contenttype != 0) {
                output.writeUInt32(1, contenttype);
            }
            if (!Arrays.equals(tips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, tips);
            }
            super.writeTo(output);
        }
    }

    /**
     * Both fields are raw bytes. Field 1 is wallpaperUrl and field 2 is wallpaperThumbUrl, which
     * is the reverse of the declaration order.
     */
    final class WallPaperPic extends ExtendableMessageNano<WallPaperPic> {
        private static volatile WallPaperPic[] _emptyArray;
        public byte[] wallpaperThumbUrl;
        public byte[] wallpaperUrl;

        public WallPaperPic() {
            clear();
        }

        public static WallPaperPic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WallPaperPic[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static WallPaperPic parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WallPaperPic().mergeFrom(input);
        }

        public static WallPaperPic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WallPaperPic(), data);
        }

        public WallPaperPic clear() {
            wallpaperUrl = WireFormatNano.EMPTY_BYTES;
            wallpaperThumbUrl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(wallpaperUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, wallpaperUrl);
            }
            if (!Arrays.equals(wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, wallpaperThumbUrl);
            }
            return size;
        }

        @Override
        public WallPaperPic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        wallpaperUrl = input.readBytes();
                        break;
                    case 18:
                        wallpaperThumbUrl = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(wallpaperUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, wallpaperUrl);
            }
            if (!Arrays.equals(wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, wallpaperThumbUrl);
            }
            super.writeTo(output);
        }
    }

    /**
     * Field 1 is version (uint32) and field 2 is corpid (uint64). Both are varints, with tags 8
     * and 16.
     */
    final class getcorpconfig extends ExtendableMessageNano<getcorpconfig> {
        private static volatile getcorpconfig[] _emptyArray;
        public long corpid;
        public int version;

        public getcorpconfig() {
            clear();
        }

        public static getcorpconfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new getcorpconfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static getcorpconfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new getcorpconfig().mergeFrom(input);
        }

        public static getcorpconfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new getcorpconfig(), data);
        }

        public getcorpconfig clear() {
            version = 0;
            corpid = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
            // A zero corpid is not written, so a zero corpid cannot be told apart from a missing
            // one.
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            return size;
        }

        @Override
        public getcorpconfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        version = input.readUInt32();
                        break;
                    case 16:
                        // A uint64 above Long.MAX_VALUE is held as a negative long. It stays
                        // nonzero and is written back unchanged.
                        corpid = input.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) {
                output.writeUInt32(1, version);
            }
            if (corpid != 0) {
                output.writeUInt64(2, corpid);
            }
            super.writeTo(output);
        }
    }
}
