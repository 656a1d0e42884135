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

public interface WwCustomer {
    final class CustomerTagInfo extends ExtendableMessageNano<CustomerTagInfo> {
        private static volatile CustomerTagInfo[] _emptyArray;
        public WwUserLabelid.ContactCustomerLabelId[] labelId;
        public boolean bSendedMsg;
        public byte[] companyRemark;
        public byte[] cusChannel;
        public long followVid;
        public byte[] remarkUrl;
        public int sendOfficialMsgTs;
        public byte[] customerDesc;
        public int relationFlag;
        public byte[] customerRemark;
        public int tagTime;
        public byte[][] mobiles;

        /**
         * Lazily builds one shared zero-length array. The volatile field and the second check
         * under the lock ensure only one instance is created and every thread sees it. Sharing is
         * harmless because a zero-length array has no elements to change.
         */
        public static CustomerTagInfo[] emptyArray() {
            if (CustomerTagInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CustomerTagInfo._emptyArray == null) {
                        CustomerTagInfo._emptyArray = new CustomerTagInfo[0];
                    }
                }
            }
            return CustomerTagInfo._emptyArray;
        }

        public CustomerTagInfo() {
            this.clear();
        }

        /**
         * Resets every field to its default and cachedSize to -1, which marks the serialized size
         * as not yet computed. The constructor calls this so a new message never starts with null
         * arrays.
         */
        public CustomerTagInfo clear() {
            this.tagTime = 0;
            this.customerRemark = WireFormatNano.EMPTY_BYTES;
            this.customerDesc = WireFormatNano.EMPTY_BYTES;
            this.mobiles = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.remarkUrl = WireFormatNano.EMPTY_BYTES;
            this.followVid = 0;
            this.relationFlag = 0;
            this.companyRemark = WireFormatNano.EMPTY_BYTES;
            this.cusChannel = WireFormatNano.EMPTY_BYTES;
            this.labelId = WwUserLabelid.ContactCustomerLabelId.emptyArray();
            this.sendOfficialMsgTs = 0;
            this.bSendedMsg = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order, and only when they differ from their
         * defaults (0, false, empty bytes). A cleared message therefore writes nothing but its
         * unknown fields. Null entries in repeated arrays are skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.tagTime != 0) {
                output.writeUInt32(1, this.tagTime);
            }
            if (!Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.customerRemark);
            }
            if (!Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.customerDesc);
            }
            if (this.mobiles != null && this.mobiles.length > 0) {
                for (int i = 0; i < this.mobiles.length; i++) {
                    byte[] element = this.mobiles[i];
                    if (element != null) {
                        output.writeBytes(4, element);
                    }
                }
            }
            if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.remarkUrl);
            }
            // A negative long written as uint64 takes the full 10-byte varint.
            if (this.followVid != 0) {
                output.writeUInt64(6, this.followVid);
            }
            if (this.relationFlag != 0) {
                output.writeUInt32(7, this.relationFlag);
            }
            if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.companyRemark);
            }
            if (!Arrays.equals(this.cusChannel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.cusChannel);
            }
            if (this.labelId != null && this.labelId.length > 0) {
                for (int i = 0; i < this.labelId.length; i++) {
                    WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.sendOfficialMsgTs != 0) {
                output.writeUInt32(11, this.sendOfficialMsgTs);
            }
            if (this.bSendedMsg != false) {
                output.writeBool(12, this.bSendedMsg);
            }
            // Unknown fields kept from parsing are written after the known ones, so fields this
            // class does not declare survive a parse-and-write round trip.
            super.writeTo(output);
        }

        /**
         * This must test the same conditions and sizes as writeTo. Otherwise the length prefix
         * written when this message is nested disagrees with the bytes actually emitted.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tagTime);
            }
            if (!Arrays.equals(this.customerRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.customerRemark);
            }
            if (!Arrays.equals(this.customerDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.customerDesc);
            }
            if (this.mobiles != null && this.mobiles.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.mobiles.length; i++) {
                    byte[] element = this.mobiles[i];
                    if (element != null) {
                        dataCount++;
                        dataSize +=
                                CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field numbers 1 to 15 fit their tag in one byte, so each non-null entry adds one
                // tag byte on top of its length prefix and data. Two 3-byte numbers give 2 × (1 +
                // 3) + 2 = 10 bytes.
                size += 1 * dataCount;
            }
            if (!Arrays.equals(this.remarkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.remarkUrl);
            }
            if (this.followVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.followVid);
            }
            if (this.relationFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.relationFlag);
            }
            if (!Arrays.equals(this.companyRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.companyRemark);
            }
            if (!Arrays.equals(this.cusChannel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.cusChannel);
            }
            if (this.labelId != null && this.labelId.length > 0) {
                for (int i = 0; i < this.labelId.length; i++) {
                    WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.sendOfficialMsgTs != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.sendOfficialMsgTs);
            }
            if (this.bSendedMsg != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.bSendedMsg);
            }
            return size;
        }

        public CustomerTagInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted; the merged message is returned.
                    case 0:
                        return this;
                    // A tag is field number << 3 | wire type: 8 is field 1 as a varint, 18 is
                    // field 2 length-delimited, and so on up to 96 for field 12 as a varint.
                    case 8:
                        this.tagTime = input.readUInt32();
                        break;
                    case 18:
                        this.customerRemark = input.readBytes();
                        break;
                    case 26:
                        this.customerDesc = input.readBytes();
                        break;
                    case 34: {
                        // getRepeatedFieldArrayLength counts how many consecutive entries carry
                        // tag 34 (field 4, wire type 2), starting with the current one, so the
                        // array grows once per run instead of once per element.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // New entries are appended after any already present, so merging several
                        // inputs accumulates mobiles. Scalar fields instead keep the last value
                        // read.
                        int i = this.mobiles == null ? 0 : this.mobiles.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.mobiles, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its repeated tag, which is
                        // consumed here. The tag after the last element is left for the outer
                        // readTag so the switch sees the next field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readBytes();
                        this.mobiles = newArray;
                        break;
                    }
                    case 42:
                        this.remarkUrl = input.readBytes();
                        break;
                    case 48:
                        this.followVid = input.readUInt64();
                        break;
                    case 56:
                        this.relationFlag = input.readUInt32();
                        break;
                    case 66:
                        this.companyRemark = input.readBytes();
                        break;
                    case 74:
                        this.cusChannel = input.readBytes();
                        break;
                    // Read in runs like mobiles, but each entry is a fresh nested message that
                    // readMessage parses within its own length limit.
                    case 82: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 82);
                        int i = this.labelId == null ? 0 : this.labelId.length;
                        WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labelId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                        input.readMessage(newArray[i]);
                        this.labelId = newArray;
                        break;
                    }
                    case 88:
                        this.sendOfficialMsgTs = input.readUInt32();
                        break;
                    case 96:
                        this.bSendedMsg = input.readBool();
                        break;
                    // Any other tag is kept as unknown field data. storeUnknownField returns false
                    // on an end-group tag, which ends this message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array; malformed or truncated input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CustomerTagInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerTagInfo(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the stream's current limit decides where this
         * message stops.
         */
        public static CustomerTagInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomerTagInfo().mergeFrom(input);
        }
    }

    final class CustomerTagList extends ExtendableMessageNano<CustomerTagList> {
        private static volatile CustomerTagList[] _emptyArray;
        public CustomerTagInfo[] items;

        public static CustomerTagList[] emptyArray() {
            if (CustomerTagList._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CustomerTagList._emptyArray == null) {
                        CustomerTagList._emptyArray = new CustomerTagList[0];
                    }
                }
            }
            return CustomerTagList._emptyArray;
        }

        public CustomerTagList() {
            this.clear();
        }

        public CustomerTagList clear() {
            this.items = CustomerTagInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CustomerTagInfo element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CustomerTagInfo element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public CustomerTagList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // items is field 1 (tag 10), read as runs of nested CustomerTagInfo messages
                    // appended to any already present.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        CustomerTagInfo[] newArray = new CustomerTagInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CustomerTagInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CustomerTagInfo();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CustomerTagList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomerTagList(), data);
        }

        public static CustomerTagList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomerTagList().mergeFrom(input);
        }
    }

    final class DimissUserItem extends ExtendableMessageNano<DimissUserItem> {
        private static volatile DimissUserItem[] _emptyArray;
        public long[] partylist;
        public long vid;

        public static DimissUserItem[] emptyArray() {
            if (DimissUserItem._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (DimissUserItem._emptyArray == null) {
                        DimissUserItem._emptyArray = new DimissUserItem[0];
                    }
                }
            }
            return DimissUserItem._emptyArray;
        }

        public DimissUserItem() {
            this.clear();
        }

        /**
         * vid 0 and an empty partylist are the defaults, and neither is written.
         */
        public DimissUserItem clear() {
            this.vid = 0;
            this.partylist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            // Each value gets its own tag and zero entries are still written. Only the scalar vid
            // is skipped when it is 0.
            if (this.partylist != null && this.partylist.length > 0) {
                for (int i = 0; i < this.partylist.length; i++) {
                    output.writeUInt64(2, this.partylist[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.partylist != null && this.partylist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partylist.length; i++) {
                    dataSize +=
                            CodedOutputByteBufferNano
                                    .computeUInt64SizeNoTag(this.partylist[i]);
                }
                size += dataSize;
                // partylist is written unpacked, so every element, null-free as a long array,
                // costs one tag byte plus its varint.
                size += 1 * this.partylist.length;
            }
            return size;
        }

        public DimissUserItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.partylist == null ? 0 : this.partylist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        this.partylist = newArray;
                        break;
                    }
                    // Field 2 in packed form (2 << 3 | 2 = 18) is one length prefix followed by
                    // bare varints. Handling it next to the unpacked tag 16 lets either encoding
                    // of partylist be read into the same array.
                    case 18: {
                        // The prefix counts bytes, not values, so the region is scanned once to
                        // count values and then rewound to read them. Values 1 and 300 take 1 + 2
                        // = 3 bytes, so length is 3 and arrayLength becomes 2.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.partylist == null ? 0 : this.partylist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partylist = newArray;
                        // Restores the enclosing limit; it has to come after the last read from
                        // the packed region.
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DimissUserItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DimissUserItem(), data);
        }

        public static DimissUserItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DimissUserItem().mergeFrom(input);
        }
    }

}
