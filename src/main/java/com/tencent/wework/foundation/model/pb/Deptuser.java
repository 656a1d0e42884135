/*
 * Protobuf-nano messages that map department IDs to lists of user IDs: DepartUserMap holds a
 * repeated KeyValueItem as field 1, and each KeyValueItem pairs a deptId with a repeated unsigned
 * 64-bit userIds field. Both extend plain MessageNano, so mergeFrom skips unknown fields instead
 * of storing them, and those fields are lost on re-serialization. When mergeFrom sees a repeated
 * field again, it appends to the field rather than replacing it. KeyValueItem reads user IDs in
 * both unpacked and packed form but always writes them unpacked.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Deptuser {

    public static final class DepartUserMap extends MessageNano {
        private static volatile DepartUserMap[] _emptyArray;
        /**
         * Starts as the shared empty array from clear(); entries may be null, and both the size
         * computation and writeTo skip those entries.
         */
        public KeyValueItem[] departUsers;

        public DepartUserMap() {
            clear();
        }

        public static DepartUserMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartUserMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DepartUserMap parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DepartUserMap().mergeFrom(codedInputByteBufferNano);
        }

        public static DepartUserMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DepartUserMap) MessageNano.mergeFrom(new DepartUserMap(), data);
        }

        public DepartUserMap clear() {
            this.departUsers = KeyValueItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums each non-null item's tag, length prefix and own serialized size; it must skip the
         * same null entries that writeTo skips.
         */
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.departUsers != null && this.departUsers.length > 0) {
                for (int i = 0; i < this.departUsers.length; i++) {
                    KeyValueItem keyValueItem = this.departUsers[i];
                    if (keyValueItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, keyValueItem);
                    }
                }
            }
            return computeSerializedSize;
        }

        /**
         * Tag 10 is field 1, length-delimited; each new run grows departUsers, while
         * parseUnknownField skips unknown tags and returns false only on an end-group tag.
         */
        public DepartUserMap mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many consecutive field-1 entries follow, starting with the
                        // current one, without consuming them, so the array is sized once.
                        // Example: with 2 existing items and 3 entries in a row, items has length
                        // 5, indexes 0 to 1 are copied and indexes 2 to 4 are read.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        KeyValueItem[] items = new KeyValueItem[(this.departUsers == null ? 0 : this.departUsers.length) + repeatedFieldArrayLength];
                        int length = this.departUsers == null ? 0 : this.departUsers.length;
                        if (length != 0) {
                            System.arraycopy(this.departUsers, 0, items, 0, length);
                        }
                        // Each read except the last is followed by readTag, which consumes the
                        // next entry's tag; the tag after the last entry is left for the outer
                        // loop, so the loop can see a different field or the end.
                        while (length < items.length - 1) {
                            items[length] = new KeyValueItem();
                            codedInputByteBufferNano.readMessage(items[length]);
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        items[length] = new KeyValueItem();
                        codedInputByteBufferNano.readMessage(items[length]);
                        this.departUsers = items;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.departUsers != null && this.departUsers.length > 0) {
                for (int i = 0; i < this.departUsers.length; i++) {
                    KeyValueItem keyValueItem = this.departUsers[i];
                    if (keyValueItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, keyValueItem);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Pair of a department ID (field 1) and its user IDs (field 2).
     */
    public static final class KeyValueItem extends MessageNano {
        private static volatile KeyValueItem[] _emptyArray;
        public long deptId;
        public long[] userIds;

        public KeyValueItem() {
            clear();
        }

        public static KeyValueItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValueItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static KeyValueItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new KeyValueItem().mergeFrom(codedInputByteBufferNano);
        }

        public static KeyValueItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (KeyValueItem) MessageNano.mergeFrom(new KeyValueItem(), data);
        }

        public KeyValueItem clear() {
            this.deptId = 0;
            // The EMPTY_LONG_ARRAY default keeps userIds non-null after clear, though mergeFrom
            // still treats null as zero existing values.
            this.userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds each user ID's varint size without its tag, then one byte per element for the tag,
         * since tag 16 fits in a single byte. Example: userIds {1, 300} gives 1 + 2 value bytes
         * plus 2 tag bytes = 5.
         */
        public int computeSerializedSize() {
            int i = 0;
            int computeSerializedSize = super.computeSerializedSize();
            if (this.deptId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.deptId);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                for (int i2 = 0; i2 < this.userIds.length; i2++) {
                    i += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.userIds[i2]);
                }
                computeSerializedSize = (computeSerializedSize + i) + (this.userIds.length * 1);
            }
            return computeSerializedSize;
        }

        public KeyValueItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        this.deptId = codedInputByteBufferNano.readUInt64();
                        break;
                    // Unpacked form (field 2, varint): one value per tag, sized ahead with
                    // getRepeatedFieldArrayLength and appended after existing values, in the same
                    // way as the message array in DepartUserMap.
                    case 16:
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                        long[] values = new long[(this.userIds == null ? 0 : this.userIds.length) + repeatedFieldArrayLength];
                        int length = this.userIds == null ? 0 : this.userIds.length;
                        if (length != 0) {
                            System.arraycopy(this.userIds, 0, values, 0, length);
                        }
                        while (length < values.length - 1) {
                            values[length] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        values[length] = codedInputByteBufferNano.readUInt64();
                        this.userIds = values;
                        break;
                    // Tag 18 is field 2 in length-delimited form; the varint length prefix bounds
                    // the run, and pushLimit makes getBytesUntilLimit reach 0 at its end while
                    // returning the outer limit for popLimit.
                    case 18:
                        // packed encoding: count the values first, then read them
                        int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int position = codedInputByteBufferNano.getPosition();
                        int i = 0;
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt64();
                            i++;
                        }
                        // Rewinding to the saved position lets the counted values be read a second
                        // time into an array of exact size. Example: a 3-byte run holding 1 and
                        // 300 counts 2 values, which are appended after any existing user IDs.
                        codedInputByteBufferNano.rewindToPosition(position);
                        long[] packedValues = new long[(this.userIds == null ? 0 : this.userIds.length) + i];
                        int length2 = this.userIds == null ? 0 : this.userIds.length;
                        if (length2 != 0) {
                            System.arraycopy(this.userIds, 0, packedValues, 0, length2);
                        }
                        while (length2 < packedValues.length) {
                            packedValues[length2] = codedInputByteBufferNano.readUInt64();
                            length2++;
                        }
                        this.userIds = packedValues;
                        // popLimit must run after all values are read, so that the outer message's
                        // limit applies again to later tags.
                        codedInputByteBufferNano.popLimit(pushLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes each user ID with its own field-2 tag rather than packed, matching the
         * one-byte-per-element tag cost in computeSerializedSize; a null or empty userIds writes
         * nothing.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.deptId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.deptId);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                for (int i = 0; i < this.userIds.length; i++) {
                    codedOutputByteBufferNano.writeUInt64(2, this.userIds[i]);
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
