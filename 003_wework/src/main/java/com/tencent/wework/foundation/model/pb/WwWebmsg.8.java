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

public interface WwWebmsg
{
    /**
     * Message holding a repeated field 1 of Item sub-messages. Labels are appended on merge and
     * written in array order.
     */
    public static final class toExternalLabel extends
            ExtendableMessageNano<toExternalLabel> {

        /**
         * One shared zero-length array is created under double-checked locking. volatile makes the
         * published reference visible to other threads.
         */
        private static volatile toExternalLabel[] _emptyArray;
        public static toExternalLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toExternalLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Item[] labels;

        public toExternalLabel() {
            clear();
        }

        public static toExternalLabel parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toExternalLabel().mergeFrom(input);
        }

        public static toExternalLabel parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toExternalLabel(), input);
        }

        /**
         * Resets to defaults. cachedSize -1 marks the size as not yet computed.
         */
        public toExternalLabel clear() {
            // Defaults to a shared empty array, not null, so callers can read labels.length right
            // after construction.
            labels = Item.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null entries in labels are skipped here and in writeTo alike, so the computed size
            // matches the bytes written. Example: an Item of 7 bytes costs 1 tag byte + 1 length
            // byte + 7 = 9 bytes.
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Item element = this.labels[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public toExternalLabel mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                int arrayLength;
                switch (tag) {
                    case 10:
                        // Counts how many field-1 tags follow back to back, then rewinds, so the
                        // whole run fits one array allocation. Tag 10 is field 1 with the
                        // length-delimited wire type, (1 << 3) | 2.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // Parsed items go after any labels already present, so merging into a
                        // filled message extends the list rather than replacing it.
                        int i = labels == null ? 0 : labels.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(labels, 0, newArray, 0, i);
                        }
                        // Every item but the last is followed by another tag 10 from the counted
                        // run, so that tag is consumed here. The tag after the last item is left
                        // for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The counted run always includes the tag just read, so this last slot
                        // always exists.
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        labels = newArray;
                        break;
                    default:
                        // storeUnknownField keeps unrecognised fields in unknownFieldData so they
                        // are written back out. It returns false on an end-group tag, which ends
                        // this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Item element = this.labels[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields kept from parsing are written after the known ones, and
            // super.computeSerializedSize counts them.
            super.writeTo(output);
        }

        /**
         * Sub-message with a uint64 in field 1 and bytes in field 2. Each is left off the wire
         * while it holds its default.
         */
        public static final class Item extends
                ExtendableMessageNano<Item> {

            private static volatile Item[] _emptyArray;
            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public long labelId;
            public byte[] labelName;

            public Item() {
                clear();
            }

            public static Item parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Item().mergeFrom(input);
            }

            public static Item parseFrom(byte[] input)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), input);
            }

            public Item clear() {
                labelId = 0L;
                labelName = WireFormatNano.EMPTY_BYTES;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Zero is the default and is not written, so a parsed zero and an absent field
                // look the same. Example: labelId 300 costs 1 tag byte + 2 varint bytes = 3. A
                // negative long, as uint64 values above Long.MAX_VALUE appear, costs 1 + 10 = 11.
                if (this.labelId != 0L) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1,
                            this.labelId);
                }
                // Arrays.equals compares content, so any zero-length array counts as unset.
                // Example: a 5-byte labelName costs 1 tag byte + 1 length byte + 5 = 7.
                if (!Arrays.equals(this.labelName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2,
                            this.labelName);
                }
                return size;
            }

            @Override
            public Item mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // Tag 8 is field 1 as a varint, tag 18 is field 2 length-delimited, and 0
                    // marks the end of input.
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            // readUInt64 yields a signed long, so values above Long.MAX_VALUE come
                            // out negative. The != 0L checks still write them.
                            this.labelId = input.readUInt64();
                            break;
                        case 18:
                            // A repeated field 2 replaces the earlier value, so the last
                            // occurrence wins.
                            this.labelName = input.readBytes();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // These conditions must stay in step with computeSerializedSize, or the
                // precomputed size will not match the bytes written.
                if (this.labelId != 0L) {
                    output.writeUInt64(1, this.labelId);
                }
                if (!Arrays.equals(this.labelName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.labelName);
                }
                super.writeTo(output);
            }
        }
    }

    /**
     * Same layout as Item: a uint64 in field 1 and bytes in field 2, each left off the wire at its
     * default.
     */
    public static final class toExternalUser extends
            ExtendableMessageNano<toExternalUser> {

        private static volatile toExternalUser[] _emptyArray;
        public static toExternalUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toExternalUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long xid;
        public byte[] name;

        public toExternalUser() {
            clear();
        }

        public static toExternalUser parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toExternalUser().mergeFrom(input);
        }

        public static toExternalUser parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toExternalUser(), input);
        }

        public toExternalUser clear() {
            xid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: xid 1 costs 1 tag byte + 1 varint byte = 2.
            if (this.xid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        @Override
        public toExternalUser mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later field 1 overwrites an earlier one.
                        this.xid = input.readUInt64();
                        break;
                    case 18:
                        this.name = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.xid != 0L) {
                output.writeUInt64(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }
    }

    /**
     * Same layout as Item: a uint64 in field 1 and bytes in field 2, each left off the wire at its
     * default.
     */
    public static final class toUserItem extends
            ExtendableMessageNano<toUserItem> {

        private static volatile toUserItem[] _emptyArray;
        public static toUserItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userid;
        public byte[] username;

        public toUserItem() {
            clear();
        }

        public static toUserItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserItem().mergeFrom(input);
        }

        public static toUserItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserItem(), input);
        }

        public toUserItem clear() {
            userid = 0L;
            username = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userid);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.username);
            }
            return size;
        }

        @Override
        public toUserItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later field 1 overwrites an earlier one. Values above Long.MAX_VALUE
                        // arrive as negative longs.
                        this.userid = input.readUInt64();
                        break;
                    case 18:
                        this.username = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userid != 0L) {
                output.writeUInt64(1, this.userid);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.username);
            }
            super.writeTo(output);
        }
    }

    /**
     * Same layout as Item: a uint64 in field 1 and bytes in field 2, each left off the wire at its
     * default.
     */
    public static final class toUserPartyItem extends
            ExtendableMessageNano<toUserPartyItem> {

        private static volatile toUserPartyItem[] _emptyArray;
        public static toUserPartyItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserPartyItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long partyid;
        public byte[] partyname;

        public toUserPartyItem() {
            clear();
        }

        public static toUserPartyItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserPartyItem().mergeFrom(input);
        }

        public static toUserPartyItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserPartyItem(), input);
        }

        public toUserPartyItem clear() {
            partyid = 0L;
            partyname = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.partyname);
            }
            return size;
        }

        @Override
        public toUserPartyItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later field 1 overwrites an earlier one. Values above Long.MAX_VALUE
                        // arrive as negative longs.
                        this.partyid = input.readUInt64();
                        break;
                    case 18:
                        this.partyname = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.partyname);
            }
            super.writeTo(output);
        }
    }

    /**
     * Same layout as Item: a uint64 in field 1 and bytes in field 2, each left off the wire at its
     * default.
     */
    public static final class toUserTagItem extends
            ExtendableMessageNano<toUserTagItem> {

        private static volatile toUserTagItem[] _emptyArray;
        public static toUserTagItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserTagItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long tagid;
        public byte[] tagname;

        public toUserTagItem() {
            clear();
        }

        public static toUserTagItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserTagItem().mergeFrom(input);
        }

        public static toUserTagItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserTagItem(), input);
        }

        public toUserTagItem clear() {
            tagid = 0L;
            tagname = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.tagid);
            }
            if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.tagname);
            }
            return size;
        }

        @Override
        public toUserTagItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later field 1 overwrites an earlier one. Values above Long.MAX_VALUE
                        // arrive as negative longs.
                        this.tagid = input.readUInt64();
                        break;
                    case 18:
                        this.tagname = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.tagid != 0L) {
                output.writeUInt64(1, this.tagid);
            }
            if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.tagname);
            }
            super.writeTo(output);
        }
    }

}
