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

public interface WwRedenvelopes {
    public static final class HongBaoClientMeta extends ExtendableMessageNano<HongBaoClientMeta> {
        private static volatile HongBaoClientMeta[] _emptyArray;
        public long convId;
        public int convType;

        /**
         * A single zero-length array is shared by all callers. The volatile field with a second
         * check under the lock ensures it is created only once.
         */
        public static HongBaoClientMeta[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoClientMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoClientMeta() {
            clear();
        }

        public HongBaoClientMeta clear() {
            this.convType = 0;
            this.convId = 0;
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as stale, so it is recomputed on next use.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields equal to 0 are omitted, so a field set to 0 reads back the same as one never set.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.convType != 0) {
                output.writeInt32(1, this.convType);
            }
            // convId is a Java long written as uint64, so negative values round-trip but take 10
            // bytes on the wire.
            if (this.convId != 0) {
                output.writeUInt64(2, this.convId);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.convType);
            }
            if (this.convId != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.convId);
            }
            return size;
        }

        /**
         * Reads tags until end of input (tag 0). Scalars take the last value seen, so a repeated
         * scalar field overwrites the earlier one.
         */
        public HongBaoClientMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.convType = input.readInt32();
                } else if (tag == 16) {
                    this.convId = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed or truncated data raises InvalidProtocolBufferNanoException rather than
         * returning a partial message.
         */
        public static HongBaoClientMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (HongBaoClientMeta) MessageNano.mergeFrom(new HongBaoClientMeta(), data);
        }

        public static HongBaoClientMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoClientMeta().mergeFrom(input);
        }
    }

    public static final class HongBaoConfig extends ExtendableMessageNano<HongBaoConfig> {
        private static volatile HongBaoConfig[] _emptyArray;
        public String announcement;
        public int flowerAmount;
        public int maxCnt;
        public int maxincentivecnt;
        public int minCnt;
        public int perMaxAmount;
        public int perMinAmount;
        public int totalMaxAmount;
        public int version;
        public int wishingConfigRandom;
        public int[] amountList;
        public byte[] defaultWishing;
        public String[] wishingList;
        public WwRedenvelopes.HongBaoWishingConfig[] wishingConfigList;
        public byte[] itilHongBaoRedTips;

        public static HongBaoConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoConfig() {
            clear();
        }

        /**
         * Resets every field to its proto default. Arrays point at the shared empty instances
         * rather than new ones.
         */
        public HongBaoConfig clear() {
            this.amountList = WireFormatNano.EMPTY_INT_ARRAY;
            this.perMinAmount = 0;
            this.perMaxAmount = 0;
            this.maxCnt = 0;
            this.minCnt = 0;
            this.totalMaxAmount = 0;
            this.defaultWishing = WireFormatNano.EMPTY_BYTES;
            this.version = 0;
            this.wishingConfigList = WwRedenvelopes.HongBaoWishingConfig.emptyArray();
            this.wishingConfigRandom = 0;
            this.wishingList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.flowerAmount = 0;
            this.announcement = "";
            this.maxincentivecnt = 0;
            this.itilHongBaoRedTips = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every field holding 0, an empty array or empty bytes is skipped. The order of fields and
         * the null checks must stay in step with computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int index = 0;
            if (this.amountList != null && this.amountList.length > 0) {
                for (int i = 0; i < this.amountList.length; i++) {
                    output.writeUInt32(1, this.amountList[i]);
                }
            }
            if (this.perMinAmount != 0) {
                // uint32 values are held in a Java int, so anything above 2147483647 shows up as a
                // negative number.
                output.writeUInt32(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                output.writeUInt32(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                output.writeUInt32(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                output.writeUInt32(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                output.writeUInt32(6, this.totalMaxAmount);
            }
            // Only content is compared, so any zero-length array counts as unset.
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.defaultWishing);
            }
            if (this.version != 0) {
                output.writeUInt32(8, this.version);
            }
            // Null slots in the array are skipped here and in computeSerializedSize alike.
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i2 = 0; i2 < this.wishingConfigList.length; i2++) {
                    WwRedenvelopes.HongBaoWishingConfig element = this.wishingConfigList[i2];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                output.writeUInt32(10, this.wishingConfigRandom);
            }
            if (this.wishingList != null && this.wishingList.length > 0) {
                while (true) {
                    int i3 = index;
                    if (i3 >= this.wishingList.length) {
                        break;
                    }
                    String element2 = this.wishingList[i3];
                    if (element2 != null) {
                        output.writeString(11, element2);
                    }
                    index = i3 + 1;
                }
            }
            if (this.flowerAmount != 0) {
                output.writeUInt32(12, this.flowerAmount);
            }
            // announcement is dereferenced here and must not be null; clear() sets it to "".
            if (!this.announcement.equals("")) {
                output.writeString(13, this.announcement);
            }
            if (this.maxincentivecnt != 0) {
                output.writeUInt32(14, this.maxincentivecnt);
            }
            if (!Arrays.equals(this.itilHongBaoRedTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.itilHongBaoRedTips);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.amountList != null && this.amountList.length > 0) {
                int dataSize = 0;
                for (int element : this.amountList) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                // Elements are written one by one, each with tag 8, which is a single byte.
                // Example: {5, 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in total.
                size = size + dataSize + (this.amountList.length * 1);
            }
            if (this.perMinAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.totalMaxAmount);
            }
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                size = size + CodedOutputByteBufferNano.computeBytesSize(7, this.defaultWishing);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.version);
            }
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i = 0; i < this.wishingConfigList.length; i++) {
                    WwRedenvelopes.HongBaoWishingConfig element = this.wishingConfigList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.wishingConfigRandom);
            }
            if (this.wishingList != null && this.wishingList.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                for (int i2 = 0; i2 < this.wishingList.length; i2++) {
                    String element2 = this.wishingList[i2];
                    if (element2 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                }
                // Only non-null strings count, matching writeTo, which skips nulls; each tag 90
                // takes one byte. Example: {"ab", null} gives 1 length byte + 2 chars + 1 tag = 4.
                size = size + dataSize2 + (dataCount * 1);
            }
            if (this.flowerAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.flowerAmount);
            }
            if (!this.announcement.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.announcement);
            }
            if (this.maxincentivecnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.maxincentivecnt);
            }
            if (!Arrays.equals(this.itilHongBaoRedTips, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(15, this.itilHongBaoRedTips);
            }
            return size;
        }

        public HongBaoConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // The library counts how many consecutive field-1 varint tags follow and
                        // rewinds, so arrayLength includes the value about to be read. New values
                        // are appended after any already in amountList, so clearing before reuse
                        // is the caller's job.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray = new int[(arrayLength + i)];
                        int j = i;
                        if (i != 0) {
                            System.arraycopy(this.amountList, 0, newArray, 0, i);
                        }
                        // Every value except the last is followed by its own repeated tag, which
                        // is consumed here. The last one's following tag is left for the outer
                        // loop's readTag().
                        while (j < newArray.length - 1) {
                            newArray[j] = input.readUInt32();
                            input.readTag();
                            j++;
                        }
                        newArray[j] = input.readUInt32();
                        this.amountList = newArray;
                        break;
                    // The same field may also arrive length-delimited (tag 10 = field 1, wire type
                    // 2). Both encodings must be accepted, and they can be mixed within one
                    // message.
                    case 10:
                        // packed form of amountList
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int i2 = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray2 = new int[(arrayLength2 + i2)];
                        int j2 = i2;
                        if (i2 != 0) {
                            System.arraycopy(this.amountList, 0, newArray2, 0, i2);
                        }
                        while (j2 < newArray2.length) {
                            newArray2[j2] = input.readUInt32();
                            j2++;
                        }
                        this.amountList = newArray2;
                        input.popLimit(limit);
                        break;
                    case 16:
                        this.perMinAmount = input.readUInt32();
                        break;
                    case 24:
                        this.perMaxAmount = input.readUInt32();
                        break;
                    case 32:
                        this.maxCnt = input.readUInt32();
                        break;
                    case 40:
                        this.minCnt = input.readUInt32();
                        break;
                    case 48:
                        this.totalMaxAmount = input.readUInt32();
                        break;
                    // Tag 58 is field 7, wire type 2.
                    case 58:
                        this.defaultWishing = input.readBytes();
                        break;
                    case 64:
                        this.version = input.readUInt32();
                        break;
                    // Tag 74 is field 9, length-delimited. Each element gets a fresh instance
                    // before readMessage, and elements are appended after existing ones.
                    case 74:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i3 = this.wishingConfigList == null ? 0 : this.wishingConfigList.length;
                        WwRedenvelopes.HongBaoWishingConfig[] newArray3 = new WwRedenvelopes.HongBaoWishingConfig[(arrayLength3 + i3)];
                        int j3 = i3;
                        if (i3 != 0) {
                            System.arraycopy(this.wishingConfigList, 0, newArray3, 0, i3);
                        }
                        while (j3 < newArray3.length - 1) {
                            newArray3[j3] = new WwRedenvelopes.HongBaoWishingConfig();
                            input.readMessage(newArray3[j3]);
                            input.readTag();
                            j3++;
                        }
                        newArray3[j3] = new WwRedenvelopes.HongBaoWishingConfig();
                        input.readMessage(newArray3[j3]);
                        this.wishingConfigList = newArray3;
                        break;
                    case 80:
                        this.wishingConfigRandom = input.readUInt32();
                        break;
                    // Tag 90 is field 11. Strings are appended the same way as amountList values.
                    case 90:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i4 = this.wishingList == null ? 0 : this.wishingList.length;
                        String[] newArray4 = new String[(arrayLength4 + i4)];
                        int j4 = i4;
                        if (i4 != 0) {
                            System.arraycopy(this.wishingList, 0, newArray4, 0, i4);
                        }
                        while (j4 < newArray4.length - 1) {
                            newArray4[j4] = input.readString();
                            input.readTag();
                            j4++;
                        }
                        newArray4[j4] = input.readString();
                        this.wishingList = newArray4;
                        break;
                    case 96:
                        this.flowerAmount = input.readUInt32();
                        break;
                    case 106:
                        this.announcement = input.readString();
                        break;
                    case 112:
                        this.maxincentivecnt = input.readUInt32();
                        break;
                    // Tag 122 is field 15, wire type 2.
                    case 122:
                        this.itilHongBaoRedTips = input.readBytes();
                        break;
                    // Unrecognized tags are retained as unknown fields; an end-group tag stops
                    // parsing, as in HongBaoClientMeta.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static HongBaoConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (HongBaoConfig) MessageNano.mergeFrom(new HongBaoConfig(), data);
        }

        public static HongBaoConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoConfig().mergeFrom(input);
        }
    }

}
