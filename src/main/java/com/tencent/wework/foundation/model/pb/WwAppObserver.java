/*
 * Defines three protobuf-nano messages for SQL storage calls: a request holding an SQL string and
 * a database path, a response holding an error message, rows, a list of type strings and an
 * execution time, and a row holding repeated columns, values and integer types. Each class follows
 * the same cycle: the constructor calls clear to set defaults, writeTo and computeSerializedSize
 * skip empty scalars and null array elements, and mergeFrom reads tags until the input ends. Each
 * parseFrom builds a fresh instance and merges into it. A response carries its rows as nested
 * messages, so parsing a response hands each row's bytes to StorageDBRow.mergeFrom.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwAppObserver {
    public static final class StorageDBRequest extends ExtendableMessageNano<StorageDBRequest> {
        /**
         * Shared zero-length array, created lazily; volatile plus the second null check under the
         * library lock keeps a second instance from being made when two threads race.
         */
        private static volatile StorageDBRequest[] _emptyArray;

        public String dbPath;
        public String sql;

        public static StorageDBRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StorageDBRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StorageDBRequest() {
            // Running clear here means no field is null right after construction, which writeTo
            // relies on when it calls equals on the strings.
            clear();
        }

        public StorageDBRequest clear() {
            // Empty strings are the defaults, and writeTo treats them as absent, so an unset field
            // and an empty one serialize the same way.
            sql = "";
            dbPath = "";
            unknownFieldData = null;
            // A cachedSize of -1 marks the serialized size as not yet computed, so stale sizes are
            // dropped after a reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The fields go out in field-number order, then any unknown fields kept from parsing
            // go out through super.writeTo.
            if (!this.sql.equals("")) {
                output.writeString(1, this.sql);
            }
            if (!this.dbPath.equals("")) {
                output.writeString(2, this.dbPath);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes; for
            // sql "ab" that is 1 + 1 + 2 = 4 bytes.
            int lefttimes13 = this.sql.equals("") ? size : size + CodedOutputByteBufferNano.computeStringSize(1, this.sql);
            return !this.dbPath.equals("") ? lefttimes13 + CodedOutputByteBufferNano.computeStringSize(2, this.dbPath) : lefttimes13;
        }

        public StorageDBRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); tag 18 is field 2 with the
                    // same wire type.
                    case 10:
                        this.sql = input.readString();
                        break;
                    case 18:
                        this.dbPath = input.readString();
                        break;
                    default:
                        // storeUnknownField keeps unrecognized fields in unknownFieldData so they
                        // are written back out; when it returns false, parsing stops and returns
                        // what has been read so far.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static StorageDBRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException
            // rather than a plain IOException.
            return (StorageDBRequest) MessageNano.mergeFrom(new StorageDBRequest(), data);
        }

        public static StorageDBRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StorageDBRequest().mergeFrom(input);
        }
    }

    public static final class StorageDBResponse extends ExtendableMessageNano<StorageDBResponse> {
        private static volatile StorageDBResponse[] _emptyArray;

        public String errMsg;
        public long execTime;
        /**
         * Repeated field 2; each element is written as a length-delimited nested message.
         */
        public StorageDBRow[] rows;
        public String[] types;

        public static StorageDBResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StorageDBResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StorageDBResponse() {
            clear();
        }

        public StorageDBResponse clear() {
            errMsg = "";
            // The defaults are shared empty arrays, not null, yet writeTo still checks for null
            // because the fields are public and can be assigned null.
            rows = StorageDBRow.emptyArray();
            types = WireFormatNano.EMPTY_STRING_ARRAY;
            execTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.errMsg.equals("")) {
                output.writeString(1, this.errMsg);
            }
            // Null elements are skipped without error, so fewer entries can be written than the
            // array length.
            if (this.rows != null && this.rows.length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.rows.length) {
                        break;
                    }
                    StorageDBRow element = this.rows[i2];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i = i2 + 1;
                }
            }
            if (this.types != null && this.types.length > 0) {
                int i4 = 0;
                while (true) {
                    int i5 = i4;
                    if (i5 >= this.types.length) {
                        break;
                    }
                    String element2 = this.types[i5];
                    if (element2 != null) {
                        output.writeString(3, element2);
                    }
                    i4 = i5 + 1;
                }
            }
            // An execTime of 0 is left out, and a reader gets 0 back from clear.
            if (this.execTime != 0) {
                output.writeUInt64(4, this.execTime);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // lefttimes13 is the running total that every later field adds to.
            int lefttimes13 = this.errMsg.equals("") ? size : size + CodedOutputByteBufferNano.computeStringSize(1, this.errMsg);
            if (this.rows != null && this.rows.length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.rows.length) {
                        break;
                    }
                    StorageDBRow element = this.rows[i2];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the row's own
                        // serialized size.
                        lefttimes13 += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                    i = i2 + 1;
                }
            }
            if (this.types != null && this.types.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                int i4 = 0;
                while (true) {
                    int i5 = i4;
                    if (i5 >= this.types.length) {
                        break;
                    }
                    String element2 = this.types[i5];
                    if (element2 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                    i4 = i5 + 1;
                }
                // Each non-null type string adds one tag byte, since tag 26 fits in one byte; for
                // types {"int","text"} the data is (1+3)+(1+4) = 9, plus 2 tags = 11.
                lefttimes13 = lefttimes13 + dataSize2 + (dataCount * 1);
            }
            // computeUInt64Size counts one tag byte plus the varint of execTime.
            return this.execTime != 0 ? lefttimes13 + CodedOutputByteBufferNano.computeUInt64Size(4, this.execTime) : lefttimes13;
        }

        public StorageDBResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Dispatch: 10 reads errMsg, 18 reads a row, 26 reads a type string, 32 (field 4,
                // varint) reads execTime, and anything else goes to storeUnknownField.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 32) {
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.execTime = input.readUInt64();
                            }
                        } else {
                            // getRepeatedFieldArrayLength counts this tag and the run of identical
                            // tags right after it, then restores the position, so the array grows
                            // once per run instead of once per element.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            int i = this.types == null ? 0 : this.types.length;
                            // New elements are appended after any already held, so merging twice
                            // accumulates types rather than replacing them.
                            String[] types2 = new String[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.types, 0, types2, 0, i);
                            }
                            int i2 = i;
                            // Every element but the last is followed by a readTag that consumes
                            // the next identical tag; the last one is read alone, because the
                            // outer loop's readTag fetches the tag that follows the run. With
                            // three strings in a run and none held before, indices 0 and 1 are
                            // read in the loop and index 2 after it.
                            while (i2 < types2.length - 1) {
                                types2[i2] = input.readString();
                                input.readTag();
                                i2++;
                            }
                            types2[i2] = input.readString();
                            this.types = types2;
                        }
                    } else {
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i3 = this.rows == null ? 0 : this.rows.length;
                        StorageDBRow[] rows2 = new StorageDBRow[(arrayLength2 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(this.rows, 0, rows2, 0, i3);
                        }
                        int i4 = i3;
                        while (i4 < rows2.length - 1) {
                            // Each slot gets a fresh row; readMessage reads the length prefix and
                            // confines the row's mergeFrom to that many bytes.
                            rows2[i4] = new StorageDBRow();
                            input.readMessage(rows2[i4]);
                            input.readTag();
                            i4++;
                        }
                        rows2[i4] = new StorageDBRow();
                        input.readMessage(rows2[i4]);
                        this.rows = rows2;
                    }
                } else {
                    // A repeated errMsg tag overwrites the earlier value, so the last one read
                    // wins.
                    this.errMsg = input.readString();
                }
            }
        }

        public static StorageDBResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StorageDBResponse) MessageNano.mergeFrom(new StorageDBResponse(), data);
        }

        public static StorageDBResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StorageDBResponse().mergeFrom(input);
        }
    }

    public static final class StorageDBRow extends ExtendableMessageNano<StorageDBRow> {
        private static volatile StorageDBRow[] _emptyArray;

        /**
         * Repeated string field 1; columns, values and types are separate arrays and no code here
         * checks that their lengths match.
         */
        public String[] columns;
        public int[] types;
        public String[] values;

        public static StorageDBRow[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StorageDBRow[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StorageDBRow() {
            clear();
        }

        public StorageDBRow clear() {
            // Defaults are the library's shared empty arrays, so a cleared row serializes to
            // nothing.
            columns = WireFormatNano.EMPTY_STRING_ARRAY;
            values = WireFormatNano.EMPTY_STRING_ARRAY;
            types = WireFormatNano.EMPTY_INT_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.columns != null && this.columns.length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.columns.length) {
                        break;
                    }
                    String element = this.columns[i2];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                    i = i2 + 1;
                }
            }
            if (this.values != null && this.values.length > 0) {
                int i4 = 0;
                while (true) {
                    int i5 = i4;
                    if (i5 >= this.values.length) {
                        break;
                    }
                    String element2 = this.values[i5];
                    if (element2 != null) {
                        output.writeString(2, element2);
                    }
                    i4 = i5 + 1;
                }
            }
            if (this.types != null && this.types.length > 0) {
                int i6 = 0;
                while (true) {
                    int i7 = i6;
                    if (i7 >= this.types.length) {
                        break;
                    }
                    // Types are written unpacked, one tag 24 per element, while mergeFrom also
                    // accepts the packed tag 26 form.
                    output.writeUInt32(3, this.types[i7]);
                    i6 = i7 + 1;
                }
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.columns != null && this.columns.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.columns.length) {
                        break;
                    }
                    String element = this.columns[i2];
                    if (element != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i = i2 + 1;
                }
                // Each non-null column adds one tag byte on top of its length-prefixed data, as in
                // the response's types field.
                size = size + dataSize2 + (dataCount * 1);
            }
            if (this.values != null && this.values.length > 0) {
                int dataCount2 = 0;
                int dataSize3 = 0;
                int i4 = 0;
                while (true) {
                    int i5 = i4;
                    if (i5 >= this.values.length) {
                        break;
                    }
                    String element2 = this.values[i5];
                    if (element2 != null) {
                        dataCount2++;
                        dataSize3 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                    i4 = i5 + 1;
                }
                size = size + dataSize3 + (dataCount2 * 1);
            }
            if (this.types == null || this.types.length <= 0) {
                return size;
            }
            int dataSize4 = 0;
            int i6 = 0;
            while (true) {
                int i7 = i6;
                if (i7 >= this.types.length) {
                    // Every int adds one tag byte, with no null skip for primitives; for types {1,
                    // 300} the varints take 1 + 2 = 3 bytes, plus 2 tags = 5.
                    return size + dataSize4 + (this.types.length * 1);
                }
                dataSize4 += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.types[i7]);
                i6 = i7 + 1;
            }
        }

        public StorageDBRow mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        // Tag 24 is field 3 as a single varint; tag 26 is the same field in packed
                        // form, with all varints in one length-delimited block.
                        if (tag != 24) {
                            if (tag != 26) {
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // The packed block is read in two passes: its byte length is
                                // pushed as a limit, the varints are counted up to that limit, and
                                // the input is rewound to the saved start position. Here length
                                // holds the previous limit returned by pushLimit and limit holds
                                // the start position. For two values 1 and 300 the block is 3
                                // bytes and the count is 2.
                                int length = input.pushLimit(input.readRawVarint32());
                                int limit = input.getPosition();
                                int arrayLength = 0;
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readUInt32();
                                    arrayLength++;
                                }
                                input.rewindToPosition(limit);
                                int i = this.types == null ? 0 : this.types.length;
                                int[] types2 = new int[(arrayLength + i)];
                                if (i != 0) {
                                    System.arraycopy(this.types, 0, types2, 0, i);
                                }
                                int i2 = i;
                                // Packed values have no tags between them, so this loop reads
                                // exactly arrayLength varints without calling readTag.
                                while (i2 < types2.length) {
                                    types2[i2] = input.readUInt32();
                                    i2++;
                                }
                                this.types = types2;
                                // popLimit restores the enclosing limit, so the outer loop keeps
                                // reading the rest of the row.
                                input.popLimit(length);
                            }
                        } else {
                            // The unpacked form grows the array once per run of tag 24, just like
                            // the string fields.
                            int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                            int i3 = this.types == null ? 0 : this.types.length;
                            int[] types3 = new int[(arrayLength2 + i3)];
                            if (i3 != 0) {
                                System.arraycopy(this.types, 0, types3, 0, i3);
                            }
                            int i4 = i3;
                            while (i4 < types3.length - 1) {
                                types3[i4] = input.readUInt32();
                                input.readTag();
                                i4++;
                            }
                            types3[i4] = input.readUInt32();
                            this.types = types3;
                        }
                    } else {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i5 = this.values == null ? 0 : this.values.length;
                        String[] values2 = new String[(arrayLength3 + i5)];
                        if (i5 != 0) {
                            System.arraycopy(this.values, 0, values2, 0, i5);
                        }
                        int i6 = i5;
                        while (i6 < values2.length - 1) {
                            values2[i6] = input.readString();
                            input.readTag();
                            i6++;
                        }
                        values2[i6] = input.readString();
                        this.values = values2;
                    }
                } else {
                    // Columns use the same run-and-append scheme, so repeated merges extend the
                    // array rather than reset it.
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i7 = this.columns == null ? 0 : this.columns.length;
                    String[] columns2 = new String[(arrayLength4 + i7)];
                    if (i7 != 0) {
                        System.arraycopy(this.columns, 0, columns2, 0, i7);
                    }
                    int i8 = i7;
                    while (i8 < columns2.length - 1) {
                        columns2[i8] = input.readString();
                        input.readTag();
                        i8++;
                    }
                    columns2[i8] = input.readString();
                    this.columns = columns2;
                }
            }
        }

        public static StorageDBRow parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StorageDBRow) MessageNano.mergeFrom(new StorageDBRow(), data);
        }

        /**
         * Unlike the byte-array overload, this reads from an existing stream and lets plain
         * IOException pass through.
         */
        public static StorageDBRow parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StorageDBRow().mergeFrom(input);
        }
    }
}
