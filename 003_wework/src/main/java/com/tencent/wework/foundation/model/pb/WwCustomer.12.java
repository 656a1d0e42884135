package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface WwCustomer {

    /**
     * Message with repeated uint64 fields 1, 2, 3 and 6 and a repeated labelItem message as field
     * 4.
     */
    final class KFMemInfo extends ExtendableMessageNano<WwCustomer.KFMemInfo> {
        /**
         * volatile is needed for the double-checked locking in emptyArray. Without it, another
         * thread could see the reference before the array is safely published.
         */
        private static volatile WwCustomer.KFMemInfo[] _emptyArray;
        public long[] vids;
        public long[] partyids;
        public long[] tagid;
        public WwCustomer.labelItem[] itemlist;
        public long[] roomids;

        /**
         * Returns one shared zero-length array, created on first use, for callers that need an
         * empty KFMemInfo[].
         */
        public static WwCustomer.KFMemInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WwCustomer.KFMemInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KFMemInfo() {
            clear();
        }

        /**
         * Every repeated field is reset to a shared empty array rather than null. The method
         * returns this so calls can be chained.
         */
        public WwCustomer.KFMemInfo clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            partyids = WireFormatNano.EMPTY_LONG_ARRAY;
            tagid = WireFormatNano.EMPTY_LONG_ARRAY;
            itemlist = WwCustomer.labelItem.emptyArray();
            roomids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next size request recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Callers may set a field to null. Both null and empty arrays write nothing for that
            // field.
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeUInt64(1, this.vids[i]);
                }
            }
            if (this.partyids != null && this.partyids.length > 0) {
                for (int i = 0; i < this.partyids.length; i++) {
                    output.writeUInt64(2, this.partyids[i]);
                }
            }
            if (this.tagid != null && this.tagid.length > 0) {
                for (int i = 0; i < this.tagid.length; i++) {
                    output.writeUInt64(3, this.tagid[i]);
                }
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    final WwCustomer.labelItem element = this.itemlist[i];
                    // Null slots in itemlist are skipped both here and in computeSerializedSize,
                    // so the computed size matches the bytes written.
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.roomids != null && this.roomids.length > 0) {
                for (int i = 0; i < this.roomids.length; i++) {
                    output.writeUInt64(6, this.roomids[i]);
                }
            }
            // Unknown fields are written last, after the known fields in field-number order.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vids.length; i++) {
                    // An unsigned value above Long.MAX_VALUE is held as a negative long and costs
                    // 10 bytes as a varint.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
                }
                size += dataSize;
                // Every element carries its own one-byte tag, since field numbers 1 to 15 fit in a
                // single tag byte. For vids {1, 300}, the values take 1 + 2 bytes and the tags 2,
                // so the total is 5.
                size += 1 * this.vids.length;
            }
            if (this.partyids != null && this.partyids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[i]);
                }
                size += dataSize;
                size += 1 * this.partyids.length;
            }
            if (this.tagid != null && this.tagid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tagid.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tagid[i]);
                }
                size += dataSize;
                size += 1 * this.tagid.length;
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    final WwCustomer.labelItem element = this.itemlist[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the nested
                        // message's own size.
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.roomids != null && this.roomids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.roomids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.roomids[i]);
                }
                size += dataSize;
                size += 1 * this.roomids.length;
            }
            return size;
        }

        @Override
        public WwCustomer.KFMemInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength counts this tag and every directly following
                        // identical tag, then rewinds, so a single allocation covers the whole run
                        // of elements.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Merging appends the decoded values to what the field already holds
                        // instead of replacing them, so parsing two concatenated encodings of this
                        // message yields the combined list.
                        long[] newArray = new long[arrayLength + (this.vids == null ? 0 : this.vids.length)];
                        if (this.vids != null) {
                            System.arraycopy(this.vids, 0, newArray, 0, this.vids.length);
                        }
                        for (int i = this.vids == null ? 0 : this.vids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            // The outer loop already read the tag before the first element.
                            // Reading a tag between elements consumes the next repeated tag, and
                            // skipping it after the last one leaves the following tag for the
                            // outer loop.
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.vids = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, the packed encoding. It is accepted
                    // alongside the unpacked tag 8 even though writeTo only emits the unpacked
                    // form.
                    case 10: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        // The first pass only counts the varints inside the length limit. The
                        // rewind then lets the second pass fill an array of exact size.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.vids == null ? 0 : this.vids.length)];
                        if (this.vids != null) {
                            System.arraycopy(this.vids, 0, newArray, 0, this.vids.length);
                        }
                        for (int i = this.vids == null ? 0 : this.vids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vids = newArray;
                        // Restores the enclosing limit. Without it, later fields of this message
                        // would fall outside the readable range.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] newArray = new long[arrayLength + (this.partyids == null ? 0 : this.partyids.length)];
                        if (this.partyids != null) {
                            System.arraycopy(this.partyids, 0, newArray, 0, this.partyids.length);
                        }
                        for (int i = this.partyids == null ? 0 : this.partyids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.partyids = newArray;
                        break;
                    }
                    case 18: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.partyids == null ? 0 : this.partyids.length)];
                        if (this.partyids != null) {
                            System.arraycopy(this.partyids, 0, newArray, 0, this.partyids.length);
                        }
                        for (int i = this.partyids == null ? 0 : this.partyids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partyids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        long[] newArray = new long[arrayLength + (this.tagid == null ? 0 : this.tagid.length)];
                        if (this.tagid != null) {
                            System.arraycopy(this.tagid, 0, newArray, 0, this.tagid.length);
                        }
                        for (int i = this.tagid == null ? 0 : this.tagid.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.tagid = newArray;
                        break;
                    }
                    case 26: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.tagid == null ? 0 : this.tagid.length)];
                        if (this.tagid != null) {
                            System.arraycopy(this.tagid, 0, newArray, 0, this.tagid.length);
                        }
                        for (int i = this.tagid == null ? 0 : this.tagid.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tagid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 34: {
                        // Each element of field 4 arrives length-delimited under tag 34 and is
                        // read into a fresh labelItem rather than reusing an existing one.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        WwCustomer.labelItem[] newArray = new WwCustomer.labelItem[arrayLength + (this.itemlist == null ? 0 : this.itemlist.length)];
                        if (this.itemlist != null) {
                            System.arraycopy(this.itemlist, 0, newArray, 0, this.itemlist.length);
                        }
                        for (int i = this.itemlist == null ? 0 : this.itemlist.length; i < newArray.length; i ++) {
                            newArray[i] = new WwCustomer.labelItem();
                            input.readMessage(newArray[i]);
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.itemlist = newArray;
                        break;
                    }
                    // 48 is field 6 with the varint wire type (6 << 3 | 0); field 5 has no case
                    // here.
                    case 48: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        long[] newArray = new long[arrayLength + (this.roomids == null ? 0 : this.roomids.length)];
                        if (this.roomids != null) {
                            System.arraycopy(this.roomids, 0, newArray, 0, this.roomids.length);
                        }
                        for (int i = this.roomids == null ? 0 : this.roomids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                            if (i < (newArray.length - 1)) {
                                input.readTag();
                            }
                        }
                        this.roomids = newArray;
                        break;
                    }
                    case 50: {
                        final int length = input.readRawVarint32();
                        final int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength += 1;
                        }
                        input.rewindToPosition(startPos);
                        long[] newArray = new long[arrayLength + (this.roomids == null ? 0 : this.roomids.length)];
                        if (this.roomids != null) {
                            System.arraycopy(this.roomids, 0, newArray, 0, this.roomids.length);
                        }
                        for (int i = this.roomids == null ? 0 : this.roomids.length; i < newArray.length; i ++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.roomids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        // Any field number without a case is kept as unknown data and written back
                        // by super.writeTo. A false result means an end-group tag, which ends this
                        // message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException for malformed or truncated bytes.
         */
        public static WwCustomer.KFMemInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WwCustomer.KFMemInfo) MessageNano.mergeFrom(new WwCustomer.KFMemInfo(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the stream's limit must already bound this
         * message.
         */
        public static WwCustomer.KFMemInfo parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new WwCustomer.KFMemInfo().mergeFrom(input);
        }
    }
}
