/*
 * Holds one DocConfirmItem: two uint64 ids, two uint32 codes, docUrl and content bytes, the
 * unreaduinList and readuinList lists of uint64 values, and a selectAll flag. It converts the item
 * to and from the protocol buffer nano wire format. writeTo and computeSerializedSize must agree:
 * both skip defaults and emit each list element under its own tag, and the size counts one tag
 * byte per element. mergeFrom accepts each list in unpacked form (tags 56 and 64) or packed form
 * (tags 58 and 66), and appends to whatever the lists already hold, while scalar fields take the
 * last value read.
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
import java.util.Arrays;

public interface WwReadconfirm {
    public static final class DocConfirmItem extends ExtendableMessageNano<DocConfirmItem> {
        private static volatile DocConfirmItem[] _emptyArray;
        public byte[] content;
        public int docSources1;
        public int docType;
        public byte[] docUrl;
        public long itemCreator;
        /**
         * Each element travels as an unsigned 64-bit varint, so a value with the top bit set is
         * read back as a negative long.
         */
        public long[] readuinList;
        public long roomid;
        /**
         * Encoded only when true; false is the default and takes no bytes.
         */
        public boolean selectAll;
        public long[] unreaduinList;

        public static DocConfirmItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DocConfirmItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DocConfirmItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DocConfirmItem) MessageNano.mergeFrom(new DocConfirmItem(), data);
        }

        public static DocConfirmItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DocConfirmItem().mergeFrom(input);
        }

        public DocConfirmItem() {
            clear();
        }

        public DocConfirmItem clear() {
            this.roomid = 0;
            this.itemCreator = 0;
            this.docSources1 = 0;
            this.docType = 0;
            this.docUrl = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            // Both lists start as the shared empty array from WireFormatNano rather than null, so
            // a fresh instance writes no list entries.
            this.unreaduinList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.readuinList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.selectAll = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, each guarded so a default value (zero,
            // empty bytes, empty list, false) costs nothing on the wire.
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.itemCreator != 0) {
                output.writeUInt64(2, this.itemCreator);
            }
            if (this.docSources1 != 0) {
                output.writeUInt32(3, this.docSources1);
            }
            if (this.docType != 0) {
                output.writeUInt32(4, this.docType);
            }
            if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.docUrl);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.content);
            }
            // Elements go out unpacked, one tag-7 varint entry each, never as the packed tag 58,
            // even though mergeFrom reads both forms.
            if (this.unreaduinList != null && this.unreaduinList.length > 0) {
                for (int i = 0; i < this.unreaduinList.length; i++) {
                    output.writeUInt64(7, this.unreaduinList[i]);
                }
            }
            if (this.readuinList != null && this.readuinList.length > 0) {
                for (int i2 = 0; i2 < this.readuinList.length; i2++) {
                    output.writeUInt64(8, this.readuinList[i2]);
                }
            }
            if (this.selectAll) {
                output.writeBool(9, this.selectAll);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            // Size starts from the bytes of stored unknown fields, matching writeTo, which appends
            // them last.
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.itemCreator != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.itemCreator);
            }
            if (this.docSources1 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.docSources1);
            }
            if (this.docType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.docType);
            }
            if (!Arrays.equals(this.docUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.docUrl);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
            }
            if (this.unreaduinList != null && this.unreaduinList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.unreaduinList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unreaduinList[i]);
                }
                // one tag byte per element
                size = (size + dataSize) + (this.unreaduinList.length * 1);
            }
            // Same count as the list above; tag 64 also fits in one byte. For readuinList {1,
            // 300}, the values take 1 and 2 bytes, so dataSize2 is 3 and the field adds 3 + 2 = 5
            // bytes.
            if (this.readuinList != null && this.readuinList.length > 0) {
                int dataSize2 = 0;
                for (int i2 = 0; i2 < this.readuinList.length; i2++) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.readuinList[i2]);
                }
                size = (size + dataSize2) + (this.readuinList.length * 1);
            }
            if (this.selectAll) {
                // A true bool costs one tag byte and one value byte, 2 in total.
                return size + CodedOutputByteBufferNano.computeBoolSize(9, this.selectAll);
            }
            return size;
        }

        public DocConfirmItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags are the field number shifted left three bits plus the wire type: 8 is field
                // 1 as a varint, and 42 is field 5 length-delimited.
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.itemCreator = input.readUInt64();
                } else if (tag == 24) {
                    this.docSources1 = input.readUInt32();
                } else if (tag == 32) {
                    this.docType = input.readUInt32();
                } else if (tag == 42) {
                    this.docUrl = input.readBytes();
                } else if (tag == 50) {
                    this.content = input.readBytes();
                } else if (tag == 56) {
                    // unpacked repeated field: values are appended to the existing array
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    // getRepeatedFieldArrayLength counts the run of consecutive tag-56 entries
                    // starting with the one just read, then rewinds, so arrayLength is at least 1;
                    // a later run after another field triggers a second append.
                    int size = 0;
                    if (this.unreaduinList == null) {
                        size = 0;
                    } else {
                        size = this.unreaduinList.length;
                    }
                    // A new array is always allocated, so the shared empty array is never written
                    // into. Example: with 2 existing ids and a run of 3 entries, newArray has
                    // length 5 and the old ids fill slots 0 and 1.
                    long[] newArray = new long[(size + arrayLength)];
                    int i = size;
                    if (this.unreaduinList != null) {
                        i = size;
                        if (size != 0) {
                            System.arraycopy(this.unreaduinList, 0, newArray, 0, size);
                            i = size;
                        }
                    }
                    // The outer readTag already consumed the first entry's tag, so each value but
                    // the last is followed by reading the next entry's tag; in the example, slots
                    // 2 and 3 read a value and then a tag.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    // The last value is read without its following tag, leaving that tag for the
                    // outer loop's readTag; this is slot 4 in the example.
                    newArray[i] = input.readUInt64();
                    this.unreaduinList = newArray;
                } else if (tag == 58) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // pushLimit bounds reading to the packed block's byte length and returns the
                    // previous limit, which is kept in length and restored by popLimit once the
                    // block is consumed.
                    int arrayLength2 = 0;
                    // The counting pass reads every varint in the block only to learn how many
                    // there are; rewindToPosition then returns to pos so the same bytes are read
                    // again into the array.
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    int size2 = 0;
                    if (this.unreaduinList == null) {
                        size2 = 0;
                    } else {
                        size2 = this.unreaduinList.length;
                    }
                    // Example: a packed block holding the varints 1 and 300 spans three bytes, so
                    // with an empty list newArray2 has length 2.
                    long[] newArray2 = new long[(size2 + arrayLength2)];
                    int i2 = size2;
                    if (this.unreaduinList != null && size2 != 0) {
                        System.arraycopy(this.unreaduinList, 0, newArray2, 0, size2);
                        i2 = size2;
                    }
                    // Unlike the unpacked branch, no tags sit between packed values, so every slot
                    // is filled by a plain readUInt64.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.unreaduinList = newArray2;
                    // Restoring the outer limit lets the outer loop go on with the bytes after the
                    // packed block; without it, reading would stop at the block's end.
                    input.popLimit(length);
                } else if (tag == 64) {
                    // Field 8 mirrors field 7: tag 64 is its unpacked form and 66 its packed form,
                    // with the same append and tag-skipping steps applied to readuinList.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                    int size3 = 0;
                    if (this.readuinList == null) {
                        size3 = 0;
                    } else {
                        size3 = this.readuinList.length;
                    }
                    long[] newArray3 = new long[(size3 + arrayLength3)];
                    int i3 = size3;
                    if (this.readuinList != null) {
                        i3 = size3;
                        if (size3 != 0) {
                            System.arraycopy(this.readuinList, 0, newArray3, 0, size3);
                            i3 = size3;
                        }
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readUInt64();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readUInt64();
                    this.readuinList = newArray3;
                } else if (tag == 66) {
                    int length2 = input.pushLimit(input.readRawVarint32());
                    int arrayLength4 = 0;
                    int pos2 = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength4++;
                    }
                    input.rewindToPosition(pos2);
                    int size4 = 0;
                    if (this.readuinList == null) {
                        size4 = 0;
                    } else {
                        size4 = this.readuinList.length;
                    }
                    long[] newArray4 = new long[(size4 + arrayLength4)];
                    int i4 = size4;
                    if (this.readuinList != null && size4 != 0) {
                        System.arraycopy(this.readuinList, 0, newArray4, 0, size4);
                        i4 = size4;
                    }
                    while (i4 < newArray4.length) {
                        newArray4[i4] = input.readUInt64();
                        i4++;
                    }
                    this.readuinList = newArray4;
                    input.popLimit(length2);
                } else if (tag == 72) {
                    // Tag 72 is field 9 as a varint; readBool treats any nonzero value as true.
                    this.selectAll = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
