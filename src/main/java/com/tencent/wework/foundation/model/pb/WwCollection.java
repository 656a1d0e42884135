/*
 * Defines protocol-buffer nano message classes, nested in one interface that also holds plain int
 * constants. The messages cover collected items and their lists, search data, usage totals and
 * history cursors, plus emotion groups, emotion lists and the request and response shapes around
 * them. Every class follows one cycle: the constructor calls clear() to set defaults, writeTo
 * emits only fields that differ from those defaults, computeSerializedSize must count exactly the
 * bytes writeTo emits, and mergeFrom reads tags until the input ends. Repeated fields are appended
 * to on each merge rather than replaced, and unrecognised fields are kept so they are written back
 * out. Messages nest through field types: group messages hold arrays of info messages, list
 * messages hold groups or items, and WWCollectionData holds one WWCollectionExtraSearchData, which
 * holds user and conversation briefs.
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

/**
 * Holds int constants and the nested message classes; no code in this interface reads any of the
 * constants, so their meaning rests on callers elsewhere.
 */
public interface WwCollection {
    /**
     * OriginalType and ThumbnailsType are the two distinct codes 1 and 2.
     */
    public static final int OriginalType = 1;
    public static final int ThumbnailsType = 2;
    /**
     * The content-type codes run from 1 to 9 with no gaps and no repeats, so each code maps to
     * exactly one name.
     */
    public static final int kCollectionContentType_Chat = 6;
    public static final int kCollectionContentType_Emotion = 9;
    public static final int kCollectionContentType_File = 5;
    public static final int kCollectionContentType_Img = 2;
    public static final int kCollectionContentType_Link = 8;
    public static final int kCollectionContentType_Location = 7;
    public static final int kCollectionContentType_Txt = 1;
    public static final int kCollectionContentType_Video = 4;
    public static final int kCollectionContentType_Voice = 3;
    /**
     * All is 2^30 - 1 = 1073741823, the lowest 30 bits set, so it contains every single filter bit
     * defined below as well as bits with no name here.
     */
    public static final int kCollectionFilterType_All = 1073741823;
    /**
     * Apart from All and NotChatImage, the filter values are distinct powers of two (1, 2, 4, ...
     * 512), each a single bit, so several can be ORed into one mask and tested with a bitwise AND.
     */
    public static final int kCollectionFilterType_Audio = 8;
    public static final int kCollectionFilterType_ChatImage = 128;
    public static final int kCollectionFilterType_Emotion = 512;
    public static final int kCollectionFilterType_Image = 2;
    public static final int kCollectionFilterType_Link = 256;
    public static final int kCollectionFilterType_Location = 64;
    /**
     * NotChatImage equals All with only the ChatImage bit cleared: 1073741823 - 128 = 1073741695,
     * so ANDing a mask with it removes bit 128 and keeps every other bit.
     */
    public static final int kCollectionFilterType_NotChatImage = 1073741695;
    public static final int kCollectionFilterType_Txt = 1;
    public static final int kCollectionFilterType_Unknown = 32;
    public static final int kCollectionFilterType_Video = 16;
    public static final int kCollectionFilterType_Zip = 4;
    /**
     * The two from-type codes are 0 and 1; 0 is also the value clear() gives every integer field,
     * and integer fields equal to 0 are never written by the writeTo methods here.
     */
    public static final int kCollectionFromType_Conversation = 0;
    public static final int kCollectionFromType_MyFile = 1;
    /**
     * The fake app-info values 1, 2 and 16 are distinct powers of two, so they can be combined as
     * bits without colliding.
     */
    public static final int kFakeCollectionAppInfoType_PlaceHolder = 16;
    public static final int kFakeCollectionAppInfoType_TranslateTxt = 2;
    public static final int kFakeCollectionAppInfoType_Voice2Txt = 1;

    /**
     * Message with a group id, an icon url, a repeated list of BackGroundEmotionInfo, a byte blob
     * and two unsigned counters; GetTextEmotionBackGroundResp carries an array of these as its
     * field 1.
     */
    public static final class BackGroundEmotionGroupInfo extends ExtendableMessageNano<BackGroundEmotionGroupInfo> {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so a thread that reads it
         * as non-null also sees the finished array.
         */
        private static volatile BackGroundEmotionGroupInfo[] _emptyArray;
        public byte[] cdnresource;
        public byte[] groupId;
        public int groupType;
        public byte[] groupiconUrl;
        public int groupversion;
        /**
         * Starts as the shared empty array after clear(), so it is not null unless a caller sets
         * it so; mergeFrom swaps in a longer copy rather than changing this array in place.
         */
        public BackGroundEmotionInfo[] infoList;

        /**
         * Double-checked locking on the library's shared init lock: the outer check skips locking
         * once the array exists, and the inner check stops two racing threads from each building
         * one.
         */
        public static BackGroundEmotionGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        // A zero-length array has no slots to change, so one instance can be
                        // reused by every message that needs an empty list of this type.
                        _emptyArray = new BackGroundEmotionGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor only calls clear(), so a fresh instance and a cleared one hold identical
         * defaults.
         */
        public BackGroundEmotionGroupInfo() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent and returns this so the reset
         * can be chained with other calls.
         */
        public BackGroundEmotionGroupInfo clear() {
            this.groupId = WireFormatNano.EMPTY_BYTES;
            this.groupiconUrl = WireFormatNano.EMPTY_BYTES;
            this.infoList = BackGroundEmotionInfo.emptyArray();
            this.cdnresource = WireFormatNano.EMPTY_BYTES;
            this.groupversion = 0;
            this.groupType = 0;
            // Drops unknown fields kept by an earlier merge; without this a cleared message would
            // still write them back out through super.writeTo.
            this.unknownFieldData = null;
            // -1 marks the cached size as not computed, so the next size query recomputes it
            // instead of reusing a length from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any field still at its default,
         * so a freshly cleared message writes only its stored unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Byte fields are compared by content with Arrays.equals, so any zero-length array
            // counts as unset, not just the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.groupId);
            }
            if (!Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.groupiconUrl);
            }
            // Each non-null element becomes its own length-delimited entry under field 3; null
            // slots are skipped here and in computeSerializedSize alike, which keeps the counted
            // size equal to the written bytes.
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    BackGroundEmotionInfo element = this.infoList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.cdnresource, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.cdnresource);
            }
            // Written as an unsigned varint, so a negative int is sent as its 32-bit pattern and
            // costs 5 bytes, e.g. -1 becomes 0xFFFFFFFF.
            if (this.groupversion != 0) {
                output.writeUInt32(5, this.groupversion);
            }
            if (this.groupType != 0) {
                output.writeUInt32(6, this.groupType);
            }
            // The superclass appends any unknown fields stored by mergeFrom after the known ones,
            // so data this class cannot read survives a read-write round trip.
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo writes, with the same conditions in the same order; a
         * nested message's length prefix comes from this number, so any mismatch corrupts the
         * enclosing message.
         */
        public int computeSerializedSize() {
            // Starts from the byte count of stored unknown fields, which the superclass measures.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.groupId);
            }
            if (!Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.groupiconUrl);
            }
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    BackGroundEmotionInfo element = this.infoList[i];
                    if (element != null) {
                        // computeMessageSize counts tag, length varint and nested body; a nested
                        // body of 10 bytes under tag 26 gives 1 + 1 + 10 = 12 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.cdnresource, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.cdnresource);
            }
            if (this.groupversion != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.groupversion);
            }
            if (this.groupType != 0) {
                // The last field returns directly; this gives the same total as adding it and
                // falling through to the final return.
                return size + CodedOutputByteBufferNano.computeUInt32Size(6, this.groupType);
            }
            return size;
        }

        /**
         * Reads tags until the input ends; each tag is field number shifted left 3 bits ORed with
         * the wire type, so every case value below encodes both.
         */
        public BackGroundEmotionGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or of a pushed length limit,
                    // which is how a nested message read through readMessage stops.
                    case 0:
                        return this;
                    // 10 = field 1 << 3 | 2 (length-delimited); if the field occurs twice, the
                    // later value overwrites the earlier one.
                    case 10:
                        this.groupId = input.readBytes();
                        break;
                    case 18:
                        this.groupiconUrl = input.readBytes();
                        break;
                    // 26 = field 3, length-delimited; each run of consecutive entries is read into
                    // one new array that keeps the elements already present.
                    case 26:
                        // The library helper counts how many consecutive entries start with tag 26
                        // from here and then rewinds, so the new array can be sized before any
                        // element is parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i;
                        // Size is old length plus run length; with 2 elements already held and a
                        // run of 3, the array gets 5 slots and elements land at indices 2, 3 and
                        // 4.
                        BackGroundEmotionInfo[] newArray = new BackGroundEmotionInfo[(arrayLength + (this.infoList == null ? 0 : this.infoList.length))];
                        if (this.infoList != null) {
                            System.arraycopy(this.infoList, 0, newArray, 0, this.infoList.length);
                            i = this.infoList.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            // Every element but the last is followed by a readTag that consumes
                            // the repeated tag 26 in front of the next element; the last one
                            // leaves the following tag for the outer loop.
                            if (i < newArray.length - 1) {
                                newArray[i] = new BackGroundEmotionInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            } else {
                                newArray[i] = new BackGroundEmotionInfo();
                                input.readMessage(newArray[i]);
                                // The field is only replaced after the whole run is read, so an
                                // exception from readMessage midway leaves the previous array in
                                // place.
                                this.infoList = newArray;
                                break;
                            }
                        }
                        break;
                    case 34:
                        this.cdnresource = input.readBytes();
                        break;
                    case 40:
                        this.groupversion = input.readUInt32();
                        break;
                    case 48:
                        this.groupType = input.readUInt32();
                        break;
                    // Unrecognised tags go to storeUnknownField, which keeps the raw field for
                    // re-emission and returns false on an end-group tag, ending this message.
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * The library mergeFrom wraps the bytes, runs this class's mergeFrom and rejects input
         * that does not end cleanly, throwing InvalidProtocolBufferNanoException for malformed
         * data.
         */
        public static BackGroundEmotionGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BackGroundEmotionGroupInfo) MessageNano.mergeFrom(new BackGroundEmotionGroupInfo(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag; the result is
         * a new instance, so nothing is appended to an existing message.
         */
        public static BackGroundEmotionGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BackGroundEmotionGroupInfo().mergeFrom(input);
        }
    }

    /**
     * Message with thirteen fields: scalar ids and sizes, byte strings, and three repeated int32
     * lists that mergeFrom accepts in both the packed and the unpacked wire form.
     */
    public static final class BackGroundEmotionInfo extends ExtendableMessageNano<BackGroundEmotionInfo> {
        private static volatile BackGroundEmotionInfo[] _emptyArray;
        public byte[] coverUrl;
        public byte[] description;
        /**
         * The three int arrays default to the library's shared empty int array; writeTo skips them
         * while they are null or empty.
         */
        public int[] effectAreaPoints;
        public byte[] emoUrl;
        public int height;
        public int id;
        public int[] inputAreaPoints;
        public byte[] md5;
        public int singleLineWidth;
        /**
         * Held as a long and sent as uint64; inside computeSerializedSize the bare name size means
         * the local running total, while this.size means this field.
         */
        public long size;
        public int[] stretchablePoints;
        public int totalLineHeight;
        public int width;

        public static BackGroundEmotionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BackGroundEmotionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BackGroundEmotionInfo() {
            clear();
        }

        /**
         * Sets integers to 0, byte strings and int lists to shared empty values, then clears
         * unknown data and the cached size.
         */
        public BackGroundEmotionInfo clear() {
            this.id = 0;
            this.emoUrl = WireFormatNano.EMPTY_BYTES;
            this.size = 0;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.width = 0;
            this.height = 0;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.inputAreaPoints = WireFormatNano.EMPTY_INT_ARRAY;
            this.stretchablePoints = WireFormatNano.EMPTY_INT_ARRAY;
            this.effectAreaPoints = WireFormatNano.EMPTY_INT_ARRAY;
            this.singleLineWidth = 0;
            this.totalLineHeight = 0;
            this.coverUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One index variable is shared by the three point loops below; each loop resets it to
            // 0 before use.
            int i = 0;
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (!Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.emoUrl);
            }
            // A size of 0 is not written, so 0 and an absent field read back identically as 0.
            if (this.size != 0) {
                output.writeUInt64(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.md5);
            }
            if (this.width != 0) {
                output.writeUInt32(5, this.width);
            }
            if (this.height != 0) {
                output.writeUInt32(6, this.height);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.description);
            }
            // Points are written unpacked, one tag 64 plus one varint per value; as int32, a
            // negative point is sign-extended and costs 10 bytes.
            if (this.inputAreaPoints != null && this.inputAreaPoints.length > 0) {
                for (i = 0; i < this.inputAreaPoints.length; i++) {
                    output.writeInt32(8, this.inputAreaPoints[i]);
                }
            }
            // stretchablePoints go out under field 9 (tag 72), again one tag and one varint per
            // element.
            if (this.stretchablePoints != null && this.stretchablePoints.length > 0) {
                for (i = 0; i < this.stretchablePoints.length; i++) {
                    output.writeInt32(9, this.stretchablePoints[i]);
                }
            }
            // effectAreaPoints go out under field 10 (tag 80), matching the unpacked layout of the
            // two lists above.
            if (this.effectAreaPoints != null && this.effectAreaPoints.length > 0) {
                for (i = 0; i < this.effectAreaPoints.length; i++) {
                    output.writeInt32(10, this.effectAreaPoints[i]);
                }
            }
            if (this.singleLineWidth != 0) {
                output.writeUInt32(11, this.singleLineWidth);
            }
            if (this.totalLineHeight != 0) {
                output.writeUInt32(12, this.totalLineHeight);
            }
            if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.coverUrl);
            }
            super.writeTo(output);
        }

        /**
         * arrayLength is reused as a per-list byte accumulator for each of the three point lists.
         */
        public int computeSerializedSize() {
            int arrayLength;
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
            }
            if (!Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.emoUrl);
            }
            // this.size is the field being measured; the unqualified size on the left is the local
            // total being built.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.md5);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.height);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.description);
            }
            // Size of an unpacked int32 list is the sum of each value's varint plus one tag byte
            // per element, since tags 64, 72 and 80 each fit in one byte; values {3, 300} give 1 +
            // 2 + 2 × 1 = 5 bytes.
            if (this.inputAreaPoints != null && this.inputAreaPoints.length > 0) {
                arrayLength = 0;
                for (int i : this.inputAreaPoints) {
                    arrayLength += CodedOutputByteBufferNano.computeInt32SizeNoTag(i);
                }
                // The * 1 is the one-byte tag repeated per element, matching the per-element tag
                // writeTo emits.
                size = (size + arrayLength) + (this.inputAreaPoints.length * 1);
            }
            if (this.stretchablePoints != null && this.stretchablePoints.length > 0) {
                arrayLength = 0;
                for (int value : this.stretchablePoints) {
                    arrayLength += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
                }
                // Same count as above for stretchablePoints, whose tag 72 also fits in one byte.
                size = (size + arrayLength) + (this.stretchablePoints.length * 1);
            }
            if (this.effectAreaPoints != null && this.effectAreaPoints.length > 0) {
                arrayLength = 0;
                for (int value : this.effectAreaPoints) {
                    arrayLength += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
                }
                // Same count for effectAreaPoints under the one-byte tag 80.
                size = (size + arrayLength) + (this.effectAreaPoints.length * 1);
            }
            if (this.singleLineWidth != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.singleLineWidth);
            }
            if (this.totalLineHeight != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.totalLineHeight);
            }
            if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                // coverUrl is the final field, so its size is added on return.
                return size + CodedOutputByteBufferNano.computeBytesSize(13, this.coverUrl);
            }
            return size;
        }

        /**
         * limit is declared outside the switch so the three packed cases can share it.
         */
        public BackGroundEmotionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int limit;
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = field 1 << 3 | 0 (varint).
                    case 8:
                        this.id = input.readUInt32();
                        break;
                    case 18:
                        this.emoUrl = input.readBytes();
                        break;
                    // 24 = field 3 varint; readUInt64 returns the raw 64-bit value in a signed
                    // long.
                    case 24:
                        this.size = input.readUInt64();
                        break;
                    case 34:
                        this.md5 = input.readBytes();
                        break;
                    case 40:
                        this.width = input.readUInt32();
                        break;
                    case 48:
                        this.height = input.readUInt32();
                        break;
                    // 58 = field 7, length-delimited.
                    case 58:
                        this.description = input.readBytes();
                        break;
                    // 64 = field 8 as a varint, the unpacked form; each run of consecutive entries
                    // is appended to whatever inputAreaPoints already holds.
                    case 64:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int i;
                        int[] newArray = new int[(arrayLength + (this.inputAreaPoints == null ? 0 : this.inputAreaPoints.length))];
                        if (this.inputAreaPoints != null) {
                            System.arraycopy(this.inputAreaPoints, 0, newArray, 0, this.inputAreaPoints.length);
                            i = this.inputAreaPoints.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            if (i < newArray.length - 1) {
                                newArray[i] = input.readInt32();
                                // Consumes the tag 64 in front of the next value of the same run;
                                // the run length was counted earlier, so the tag's value is not
                                // checked.
                                input.readTag();
                                i++;
                            } else {
                                newArray[i] = input.readInt32();
                                this.inputAreaPoints = newArray;
                                break;
                            }
                        }
                        break;
                    // 66 = field 8 with wire type 2, the packed form; values from this form and
                    // the unpacked form both go into inputAreaPoints in arrival order.
                    case 66:
                        // The varint read here is the payload's byte length; pushLimit bounds all
                        // reads to it and returns the outer limit for restoring later.
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        // The byte length does not give the number of values, so the first pass
                        // counts varints by reading them; the bytes for {1, 300} are 3 long but
                        // hold 2 values.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinds to the start of the payload so the second pass can read the same
                        // values into the array.
                        input.rewindToPosition(startPos);
                        int[] packedArray = new int[(arrayLength + (this.inputAreaPoints == null ? 0 : this.inputAreaPoints.length))];
                        if (this.inputAreaPoints != null) {
                            System.arraycopy(this.inputAreaPoints, 0, packedArray, 0, this.inputAreaPoints.length);
                            // arrayLength now serves as the write index, starting after the
                            // elements already held.
                            arrayLength = this.inputAreaPoints.length;
                        } else {
                            arrayLength = 0;
                        }
                        while (arrayLength < packedArray.length) {
                            // Reads exactly the number of values counted in the first pass, which
                            // ends at the pushed limit.
                            packedArray[arrayLength] = input.readInt32();
                            arrayLength++;
                        }
                        this.inputAreaPoints = packedArray;
                        // Restores the enclosing limit so reading continues with the bytes after
                        // the packed payload.
                        input.popLimit(limit);
                        break;
                    // 72 = field 9 unpacked; i and the array names reuse declarations from earlier
                    // cases, which share the switch's scope.
                    case 72:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int[] newArray2 = new int[(arrayLength + (this.stretchablePoints == null ? 0 : this.stretchablePoints.length))];
                        if (this.stretchablePoints != null) {
                            System.arraycopy(this.stretchablePoints, 0, newArray2, 0, this.stretchablePoints.length);
                            i = this.stretchablePoints.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            if (i < newArray2.length - 1) {
                                newArray2[i] = input.readInt32();
                                input.readTag();
                                i++;
                            } else {
                                newArray2[i] = input.readInt32();
                                this.stretchablePoints = newArray2;
                                break;
                            }
                        }
                        break;
                    // 74 = field 9 packed; same two-pass count, rewind and fill as the packed
                    // inputAreaPoints case.
                    case 74:
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray2 = new int[(arrayLength + (this.stretchablePoints == null ? 0 : this.stretchablePoints.length))];
                        if (this.stretchablePoints != null) {
                            System.arraycopy(this.stretchablePoints, 0, newArray2, 0, this.stretchablePoints.length);
                            arrayLength = this.stretchablePoints.length;
                        } else {
                            arrayLength = 0;
                        }
                        while (arrayLength < newArray2.length) {
                            newArray2[arrayLength] = input.readInt32();
                            arrayLength++;
                        }
                        this.stretchablePoints = newArray2;
                        input.popLimit(limit);
                        break;
                    // 80 = field 10 unpacked, appended to effectAreaPoints.
                    case 80:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int[] newArray3 = new int[(arrayLength + (this.effectAreaPoints == null ? 0 : this.effectAreaPoints.length))];
                        if (this.effectAreaPoints != null) {
                            System.arraycopy(this.effectAreaPoints, 0, newArray3, 0, this.effectAreaPoints.length);
                            i = this.effectAreaPoints.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            if (i < newArray3.length - 1) {
                                newArray3[i] = input.readInt32();
                                input.readTag();
                                i++;
                            } else {
                                newArray3[i] = input.readInt32();
                                this.effectAreaPoints = newArray3;
                                break;
                            }
                        }
                        break;
                    // 82 = field 10 packed, handled with the same limit, count, rewind and fill
                    // steps.
                    case 82:
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        newArray3 = new int[(arrayLength + (this.effectAreaPoints == null ? 0 : this.effectAreaPoints.length))];
                        if (this.effectAreaPoints != null) {
                            System.arraycopy(this.effectAreaPoints, 0, newArray3, 0, this.effectAreaPoints.length);
                            arrayLength = this.effectAreaPoints.length;
                        } else {
                            arrayLength = 0;
                        }
                        while (arrayLength < newArray3.length) {
                            newArray3[arrayLength] = input.readInt32();
                            arrayLength++;
                        }
                        this.effectAreaPoints = newArray3;
                        input.popLimit(limit);
                        break;
                    // 88 = field 11 varint.
                    case 88:
                        this.singleLineWidth = input.readUInt32();
                        break;
                    // 96 = field 12 varint.
                    case 96:
                        this.totalLineHeight = input.readUInt32();
                        break;
                    // 106 = field 13 << 3 | 2.
                    case 106:
                        this.coverUrl = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses one complete byte array into a new instance; trailing bytes that cannot form a
         * field raise the library exception.
         */
        public static BackGroundEmotionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (BackGroundEmotionInfo) MessageNano.mergeFrom(new BackGroundEmotionInfo(), data);
        }

        /**
         * Creates a fresh instance and merges from the stream, so repeated lists start empty.
         */
        public static BackGroundEmotionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BackGroundEmotionInfo().mergeFrom(input);
        }
    }

    /**
     * Two-field message: a docId byte string under field 1 and an unsigned index under field 2.
     */
    public static final class ClickEmotionData extends ExtendableMessageNano<ClickEmotionData> {
        private static volatile ClickEmotionData[] _emptyArray;
        public byte[] docId;
        public int index;

        public static ClickEmotionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClickEmotionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClickEmotionData() {
            clear();
        }

        /**
         * Defaults are an empty docId and index 0, both of which writeTo omits.
         */
        public ClickEmotionData clear() {
            this.docId = WireFormatNano.EMPTY_BYTES;
            this.index = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty docId and an index of 0 are both skipped, so a default message writes nothing
         * of its own.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.docId);
            }
            if (this.index != 0) {
                output.writeUInt32(2, this.index);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.docId);
            }
            // Unsigned varint of the index; values up to 127 take one byte, so a small index costs
            // 2 bytes including the tag.
            if (this.index != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.index);
            }
            return size;
        }

        /**
         * Only tags 10 and 16 are recognised; anything else is kept as an unknown field.
         */
        public ClickEmotionData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = field 1, length-delimited; a later docId overwrites an earlier one.
                    case 10:
                        this.docId = input.readBytes();
                        break;
                    // 16 = field 2 << 3 | 0.
                    case 16:
                        this.index = input.readUInt32();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a new instance from a full byte array via the library's mergeFrom.
         */
        public static ClickEmotionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ClickEmotionData) MessageNano.mergeFrom(new ClickEmotionData(), data);
        }

        /**
         * Reads a new instance from the stream up to its limit.
         */
        public static ClickEmotionData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClickEmotionData().mergeFrom(input);
        }
    }

    /**
     * Message with nine fields: several byte strings about the group and its icon, a repeated
     * EmotionInfo list under field 5, and more byte strings; EmotionGroupList carries an array of
     * these.
     */
    public static final class EmotionGroupInfo extends ExtendableMessageNano<EmotionGroupInfo> {
        private static volatile EmotionGroupInfo[] _emptyArray;
        public byte[] cdnresource;
        public byte[] groupId;
        public byte[] groupiconUrl;
        public byte[] groupiconaesKey;
        public byte[] groupiconfileId;
        public byte[] h5Shareurl;
        /**
         * Defaults to EmotionInfo's shared empty array, so code reading the list never sees null
         * straight after clear().
         */
        public EmotionInfo[] infoList;
        public byte[] promotioncoverurl;
        public byte[] promotionname;

        public static EmotionGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionGroupInfo() {
            clear();
        }

        /**
         * Every byte field resets to the shared empty array and infoList to EmotionInfo's shared
         * empty array.
         */
        public EmotionGroupInfo clear() {
            this.groupId = WireFormatNano.EMPTY_BYTES;
            this.groupiconfileId = WireFormatNano.EMPTY_BYTES;
            this.groupiconaesKey = WireFormatNano.EMPTY_BYTES;
            this.groupiconUrl = WireFormatNano.EMPTY_BYTES;
            this.infoList = EmotionInfo.emptyArray();
            this.cdnresource = WireFormatNano.EMPTY_BYTES;
            this.promotioncoverurl = WireFormatNano.EMPTY_BYTES;
            this.promotionname = WireFormatNano.EMPTY_BYTES;
            this.h5Shareurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 9; the repeated list sits between field 4 and field 6
         * in the output.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.groupId);
            }
            if (!Arrays.equals(this.groupiconfileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.groupiconfileId);
            }
            if (!Arrays.equals(this.groupiconaesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.groupiconaesKey);
            }
            if (!Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.groupiconUrl);
            }
            // Each non-null EmotionInfo is written as a separate field-5 entry; null slots leave
            // no trace in the output.
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    EmotionInfo element = this.infoList[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!Arrays.equals(this.cdnresource, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.cdnresource);
            }
            if (!Arrays.equals(this.promotioncoverurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.promotioncoverurl);
            }
            if (!Arrays.equals(this.promotionname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.promotionname);
            }
            if (!Arrays.equals(this.h5Shareurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.h5Shareurl);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition, which is what keeps nested length prefixes
         * correct.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.groupId);
            }
            if (!Arrays.equals(this.groupiconfileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.groupiconfileId);
            }
            if (!Arrays.equals(this.groupiconaesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.groupiconaesKey);
            }
            if (!Arrays.equals(this.groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.groupiconUrl);
            }
            if (this.infoList != null && this.infoList.length > 0) {
                for (int i = 0; i < this.infoList.length; i++) {
                    EmotionInfo element = this.infoList[i];
                    if (element != null) {
                        // Each element adds tag, length prefix and the element's own computed
                        // size, so an EmotionInfo whose size changes changes this total too.
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (!Arrays.equals(this.cdnresource, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.cdnresource);
            }
            if (!Arrays.equals(this.promotioncoverurl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.promotioncoverurl);
            }
            if (!Arrays.equals(this.promotionname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.promotionname);
            }
            if (!Arrays.equals(this.h5Shareurl, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(9, this.h5Shareurl);
            }
            return size;
        }

        /**
         * arrayLength is declared outside the switch; only the list case uses it.
         */
        public EmotionGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int arrayLength;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readBytes();
                        break;
                    case 18:
                        this.groupiconfileId = input.readBytes();
                        break;
                    case 26:
                        this.groupiconaesKey = input.readBytes();
                        break;
                    case 34:
                        this.groupiconUrl = input.readBytes();
                        break;
                    // 42 = field 5 << 3 | 2; each run of consecutive EmotionInfo entries is
                    // appended to infoList.
                    case 42:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i;
                        // The new array keeps earlier elements, so parsing two separate runs of 2
                        // and 3 entries leaves 5 elements.
                        EmotionInfo[] newArray = new EmotionInfo[(arrayLength + (this.infoList == null ? 0 : this.infoList.length))];
                        if (this.infoList != null) {
                            System.arraycopy(this.infoList, 0, newArray, 0, this.infoList.length);
                            i = this.infoList.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            // All but the last element of the run are followed by a readTag that
                            // eats the next tag 42.
                            if (i < newArray.length - 1) {
                                newArray[i] = new EmotionInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            } else {
                                newArray[i] = new EmotionInfo();
                                input.readMessage(newArray[i]);
                                // infoList is only replaced once every element of the run has
                                // parsed.
                                this.infoList = newArray;
                                break;
                            }
                        }
                        break;
                    // 50 = field 6, length-delimited.
                    case 50:
                        this.cdnresource = input.readBytes();
                        break;
                    case 58:
                        this.promotioncoverurl = input.readBytes();
                        break;
                    case 66:
                        this.promotionname = input.readBytes();
                        break;
                    // 74 = field 9, the highest field number this class reads.
                    case 74:
                        this.h5Shareurl = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new EmotionGroupInfo, throwing the library exception on
         * malformed input.
         */
        public static EmotionGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EmotionGroupInfo) MessageNano.mergeFrom(new EmotionGroupInfo(), data);
        }

        /**
         * Reads a new EmotionGroupInfo from the stream's current position.
         */
        public static EmotionGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmotionGroupInfo().mergeFrom(input);
        }
    }

    /**
     * Wrapper message whose only field is a repeated EmotionGroupInfo under field 1.
     */
    public static final class EmotionGroupList extends ExtendableMessageNano<EmotionGroupList> {
        private static volatile EmotionGroupList[] _emptyArray;
        public EmotionGroupInfo[] emotionGroupList;

        public static EmotionGroupList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionGroupList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionGroupList() {
            clear();
        }

        /**
         * Resets the list to EmotionGroupInfo's shared empty array.
         */
        public EmotionGroupList clear() {
            this.emotionGroupList = EmotionGroupInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null group as its own field-1 entry, then any stored unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotionGroupList != null && this.emotionGroupList.length > 0) {
                for (int i = 0; i < this.emotionGroupList.length; i++) {
                    EmotionGroupInfo element = this.emotionGroupList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Total is the sum of each non-null group's tag, length prefix and body, plus
         * unknown-field bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotionGroupList != null && this.emotionGroupList.length > 0) {
                for (int i = 0; i < this.emotionGroupList.length; i++) {
                    EmotionGroupInfo element = this.emotionGroupList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * An if-chain that does the same job as a switch on tags 0 and 10.
         */
        public EmotionGroupList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Any tag other than 10 is stored as unknown, and an end-group tag stops the
                // merge.
                if (tag != 10) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts the run of consecutive tag-10 entries, then rewinds to read them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    EmotionGroupInfo[] newArray = new EmotionGroupInfo[(arrayLength + (this.emotionGroupList == null ? 0 : this.emotionGroupList.length))];
                    if (this.emotionGroupList != null) {
                        System.arraycopy(this.emotionGroupList, 0, newArray, 0, this.emotionGroupList.length);
                        i = this.emotionGroupList.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        // All but the final group consume the following tag 10 after being read.
                        if (i < newArray.length - 1) {
                            newArray[i] = new EmotionGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = new EmotionGroupInfo();
                            input.readMessage(newArray[i]);
                            // The list is replaced only after the whole run parsed.
                            this.emotionGroupList = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new EmotionGroupList.
         */
        public static EmotionGroupList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EmotionGroupList) MessageNano.mergeFrom(new EmotionGroupList(), data);
        }

        /**
         * Reads a new EmotionGroupList from the stream.
         */
        public static EmotionGroupList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmotionGroupList().mergeFrom(input);
        }
    }

    /**
     * Message with fourteen fields describing one emotion entry; two of its int fields, type and
     * src, default to non-zero values and only accept 1 or 2 when parsed.
     */
    public static final class EmotionInfo extends ExtendableMessageNano<EmotionInfo> {
        /**
         * The four constants share only the values 1 and 2, which are exactly the values mergeFrom
         * accepts for type and src.
         */
        public static final int EMOTION_DYNAMIC = 2;
        public static final int EMOTION_NoRandom = 2;
        public static final int EMOTION_Random = 1;
        public static final int EMOTION_STATIC = 1;
        private static volatile EmotionInfo[] _emptyArray;
        public byte[] aesKey;
        public byte[] coverUrl;
        public byte[] coveraesKey;
        public byte[] coverfileId;
        public byte[] description;
        public byte[] emoUrl;
        public byte[] fileId;
        public int height;
        public byte[] md5;
        public byte[] randomUrl;
        public long size;
        /**
         * src defaults to 2, not 0, and writeTo skips it only when it equals 2.
         */
        public int src;
        /**
         * type defaults to 1, not 0, and writeTo skips it only when it equals 1.
         */
        public int type;
        public int width;

        public static EmotionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionInfo() {
            clear();
        }

        /**
         * type is set to 1 and src to 2 here; these non-zero defaults are what writeTo compares
         * against.
         */
        public EmotionInfo clear() {
            this.type = 1;
            this.fileId = WireFormatNano.EMPTY_BYTES;
            this.aesKey = WireFormatNano.EMPTY_BYTES;
            this.emoUrl = WireFormatNano.EMPTY_BYTES;
            this.size = 0;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.width = 0;
            this.height = 0;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.coverfileId = WireFormatNano.EMPTY_BYTES;
            this.coveraesKey = WireFormatNano.EMPTY_BYTES;
            this.coverUrl = WireFormatNano.EMPTY_BYTES;
            this.src = 2;
            this.randomUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // type is compared with its default 1, not with 0: a type of 1 is never written, and a
            // reader starting from clear() also gets 1 when the field is absent.
            if (this.type != 1) {
                // Written as int32, so a negative value would be sign-extended to a 10-byte
                // varint.
                output.writeInt32(1, this.type);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fileId);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.aesKey);
            }
            if (!Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.emoUrl);
            }
            // The field is a long sent as uint64; 0 is omitted.
            if (this.size != 0) {
                output.writeUInt64(5, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.md5);
            }
            if (this.width != 0) {
                output.writeUInt32(7, this.width);
            }
            if (this.height != 0) {
                output.writeUInt32(8, this.height);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.description);
            }
            if (!Arrays.equals(this.coverfileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.coverfileId);
            }
            if (!Arrays.equals(this.coveraesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.coveraesKey);
            }
            if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.coverUrl);
            }
            // src is compared with its default 2; a src of 2 writes nothing and a src of 1 writes
            // a 2-byte entry.
            if (this.src != 2) {
                output.writeInt32(13, this.src);
            }
            if (!Arrays.equals(this.randomUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.randomUrl);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same default comparisons as writeTo, including 1 for type and 2 for src.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeInt32Size matches the int32 encoding writeTo uses for type.
            if (this.type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileId);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.aesKey);
            }
            if (!Arrays.equals(this.emoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.emoUrl);
            }
            // this.size is the field; the bare size being increased is the local total.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.md5);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.height);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.description);
            }
            if (!Arrays.equals(this.coverfileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.coverfileId);
            }
            if (!Arrays.equals(this.coveraesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.coveraesKey);
            }
            if (!Arrays.equals(this.coverUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.coverUrl);
            }
            // Counts src only when writeTo would write it, i.e. when it differs from 2.
            if (this.src != 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.src);
            }
            if (!Arrays.equals(this.randomUrl, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(14, this.randomUrl);
            }
            return size;
        }

        /**
         * value is declared outside the switch so both enum-like cases can use it.
         */
        public EmotionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = field 1 varint; any value other than 1 or 2 is read and dropped, so the
                    // field keeps its earlier value, e.g. reading 3 after clear() leaves type at
                    // 1.
                    case 8:
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                this.type = value;
                                break;
                            // A rejected value is not stored as an unknown field either, so it is
                            // lost on re-serialization.
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.fileId = input.readBytes();
                        break;
                    case 26:
                        this.aesKey = input.readBytes();
                        break;
                    case 34:
                        this.emoUrl = input.readBytes();
                        break;
                    // 40 = field 5 varint, read into the long size field.
                    case 40:
                        this.size = input.readUInt64();
                        break;
                    case 50:
                        this.md5 = input.readBytes();
                        break;
                    case 56:
                        this.width = input.readUInt32();
                        break;
                    case 64:
                        this.height = input.readUInt32();
                        break;
                    case 74:
                        this.description = input.readBytes();
                        break;
                    // 82 = field 10 << 3 | 2.
                    case 82:
                        this.coverfileId = input.readBytes();
                        break;
                    case 90:
                        this.coveraesKey = input.readBytes();
                        break;
                    case 98:
                        this.coverUrl = input.readBytes();
                        break;
                    // 104 = field 13 << 3 | 0; as with type, only 1 or 2 replace src and other
                    // values are dropped.
                    case 104:
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                this.src = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // 114 = field 14 << 3 | 2, the last field this class reads.
                    case 114:
                        this.randomUrl = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a new EmotionInfo whose unset type and src stay at 1
         * and 2.
         */
        public static EmotionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EmotionInfo) MessageNano.mergeFrom(new EmotionInfo(), data);
        }

        /**
         * Reads a new EmotionInfo from the stream, starting from the constructor's defaults.
         */
        public static EmotionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmotionInfo().mergeFrom(input);
        }
    }

    /**
     * Message with four byte-string fields, a boolean under field 5 and a docId under field 6;
     * GetEmotionListRsp carries an array of these.
     */
    public static final class EmotionItem extends ExtendableMessageNano<EmotionItem> {
        private static volatile EmotionItem[] _emptyArray;
        public byte[] docId;
        public byte[] fromDes;
        public byte[] fromUrl;
        public boolean needSaveAlbum;
        public byte[] url;
        public byte[] urlSmall;

        public static EmotionItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionItem() {
            clear();
        }

        /**
         * Clears the five byte strings to empty and the boolean to false.
         */
        public EmotionItem clear() {
            this.url = WireFormatNano.EMPTY_BYTES;
            this.urlSmall = WireFormatNano.EMPTY_BYTES;
            this.fromUrl = WireFormatNano.EMPTY_BYTES;
            this.fromDes = WireFormatNano.EMPTY_BYTES;
            this.needSaveAlbum = false;
            this.docId = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.url);
            }
            if (!Arrays.equals(this.urlSmall, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.urlSmall);
            }
            if (!Arrays.equals(this.fromUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fromUrl);
            }
            if (!Arrays.equals(this.fromDes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.fromDes);
            }
            // A boolean is written only when true, so false and absent read back the same.
            if (this.needSaveAlbum) {
                output.writeBool(5, this.needSaveAlbum);
            }
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.docId);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }
            if (!Arrays.equals(this.urlSmall, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.urlSmall);
            }
            if (!Arrays.equals(this.fromUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fromUrl);
            }
            if (!Arrays.equals(this.fromDes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.fromDes);
            }
            // computeBoolSize counts a one-byte tag and a one-byte value, so a true flag adds 2
            // bytes.
            if (this.needSaveAlbum) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.needSaveAlbum);
            }
            if (!Arrays.equals(this.docId, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(6, this.docId);
            }
            return size;
        }

        /**
         * Recognises tags 10, 18, 26, 34, 40 and 50; everything else is kept as unknown.
         */
        public EmotionItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.url = input.readBytes();
                        break;
                    case 18:
                        this.urlSmall = input.readBytes();
                        break;
                    case 26:
                        this.fromUrl = input.readBytes();
                        break;
                    case 34:
                        this.fromDes = input.readBytes();
                        break;
                    // 40 = field 5 varint, read as a boolean.
                    case 40:
                        this.needSaveAlbum = input.readBool();
                        break;
                    // 50 = field 6, length-delimited.
                    case 50:
                        this.docId = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a full byte array into a new EmotionItem.
         */
        public static EmotionItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (EmotionItem) MessageNano.mergeFrom(new EmotionItem(), data);
        }

        /**
         * Reads a new EmotionItem from the stream.
         */
        public static EmotionItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmotionItem().mergeFrom(input);
        }
    }

    /**
     * Wrapper message holding a repeated byte-string field docIds under field 1.
     */
    public static final class ExposeEmotionData extends ExtendableMessageNano<ExposeEmotionData> {
        private static volatile ExposeEmotionData[] _emptyArray;
        public byte[][] docIds;

        public static ExposeEmotionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExposeEmotionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExposeEmotionData() {
            clear();
        }

        /**
         * Resets docIds to the library's shared empty array of byte arrays.
         */
        public ExposeEmotionData clear() {
            this.docIds = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element is written even when it is zero-length, unlike singular byte
         * fields, so an empty id still takes up a slot when read back.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.docIds != null && this.docIds.length > 0) {
                for (int i = 0; i < this.docIds.length; i++) {
                    byte[] element = this.docIds[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Counts each non-null element's length prefix and bytes plus one tag byte; two ids of 5
         * and 0 bytes give (1 + 5) + (1 + 0) + 2 = 9 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A null or empty list adds nothing beyond the unknown-field bytes.
            if (this.docIds == null || this.docIds.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (byte[] element : this.docIds) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            // dataCount × 1 is the one-byte tag 10 per written element; null elements are left out
            // of both counts, as in writeTo.
            return (size + dataSize) + (dataCount * 1);
        }

        /**
         * Only tag 10 is recognised; anything else is stored as unknown or ends the message.
         */
        public ExposeEmotionData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts consecutive tag-10 entries so the array can be sized once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // The outer dimension is old count plus run length; the inner arrays come
                    // straight from readBytes.
                    byte[][] newArray = new byte[(arrayLength + (this.docIds == null ? 0 : this.docIds.length))][];
                    if (this.docIds != null) {
                        System.arraycopy(this.docIds, 0, newArray, 0, this.docIds.length);
                        i = this.docIds.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        if (i < newArray.length - 1) {
                            // All but the last entry of the run are followed by a readTag that
                            // consumes the next tag 10.
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = input.readBytes();
                            this.docIds = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new ExposeEmotionData.
         */
        public static ExposeEmotionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ExposeEmotionData) MessageNano.mergeFrom(new ExposeEmotionData(), data);
        }

        /**
         * Reads a new ExposeEmotionData from the stream.
         */
        public static ExposeEmotionData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExposeEmotionData().mergeFrom(input);
        }
    }

    /**
     * Request message with a title byte string, two int32 paging values, a searchId and a boolean
     * under field 5.
     */
    public static final class GetEmotionListReq extends ExtendableMessageNano<GetEmotionListReq> {
        private static volatile GetEmotionListReq[] _emptyArray;
        public boolean ispreset;
        public int limit;
        public int offset;
        public byte[] searchId;
        public byte[] title;

        public static GetEmotionListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetEmotionListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetEmotionListReq() {
            clear();
        }

        /**
         * All five fields go to values that writeTo omits, so a cleared request serializes to no
         * bytes of its own.
         */
        public GetEmotionListReq clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.offset = 0;
            this.limit = 0;
            this.searchId = WireFormatNano.EMPTY_BYTES;
            this.ispreset = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            // offset and limit are int32, so a negative value would be sent as a 10-byte varint; 0
            // is omitted.
            if (this.offset != 0) {
                output.writeInt32(2, this.offset);
            }
            if (this.limit != 0) {
                output.writeInt32(3, this.limit);
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.searchId);
            }
            // The boolean is only written when true.
            if (this.ispreset) {
                output.writeBool(5, this.ispreset);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's conditions, including the int32 size rule for offset and limit.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.searchId);
            }
            if (this.ispreset) {
                return size + CodedOutputByteBufferNano.computeBoolSize(5, this.ispreset);
            }
            return size;
        }

        /**
         * Tags 10, 16, 24, 34 and 40 map to the five fields in order.
         */
        public GetEmotionListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readBytes();
                        break;
                    // 16 = field 2 varint, read as a signed int32.
                    case 16:
                        this.offset = input.readInt32();
                        break;
                    case 24:
                        this.limit = input.readInt32();
                        break;
                    case 34:
                        this.searchId = input.readBytes();
                        break;
                    // 40 = field 5 varint, read as a boolean.
                    case 40:
                        this.ispreset = input.readBool();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new GetEmotionListReq.
         */
        public static GetEmotionListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetEmotionListReq) MessageNano.mergeFrom(new GetEmotionListReq(), data);
        }

        /**
         * Reads a new GetEmotionListReq from the stream.
         */
        public static GetEmotionListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetEmotionListReq().mergeFrom(input);
        }
    }

    /**
     * Response message with a repeated EmotionItem list under field 1, a searchId under field 2
     * and an unsigned nextOffset under field 3.
     */
    public static final class GetEmotionListRsp extends ExtendableMessageNano<GetEmotionListRsp> {
        private static volatile GetEmotionListRsp[] _emptyArray;
        public EmotionItem[] list;
        public int nextOffset;
        public byte[] searchId;

        public static GetEmotionListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetEmotionListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetEmotionListRsp() {
            clear();
        }

        /**
         * Resets the list to EmotionItem's shared empty array and the other two fields to empty
         * and 0.
         */
        public GetEmotionListRsp clear() {
            this.list = EmotionItem.emptyArray();
            this.searchId = WireFormatNano.EMPTY_BYTES;
            this.nextOffset = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Items are written first, one field-1 entry per non-null element, then searchId and
         * nextOffset.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    EmotionItem element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.searchId);
            }
            // A nextOffset of 0 is not written, so a reader cannot tell 0 from absent.
            if (this.nextOffset != 0) {
                output.writeUInt32(3, this.nextOffset);
            }
            super.writeTo(output);
        }

        /**
         * Sums item entries, searchId and nextOffset with the same conditions writeTo uses.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    EmotionItem element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.searchId);
            }
            if (this.nextOffset != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.nextOffset);
            }
            return size;
        }

        /**
         * If-chain over tags 10, 18 and 24; any other tag is stored as unknown.
         */
        public GetEmotionListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // 24 = field 3 varint, read unsigned into an int.
                            this.nextOffset = input.readUInt32();
                        }
                    } else {
                        // 18 = field 2, length-delimited; a later searchId replaces an earlier
                        // one.
                        this.searchId = input.readBytes();
                    }
                } else {
                    int i;
                    // Counts the run of consecutive tag-10 item entries, then rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Keeps existing items; merging a second response appends its items after the
                    // first's.
                    EmotionItem[] newArray = new EmotionItem[(arrayLength + (this.list == null ? 0 : this.list.length))];
                    if (this.list != null) {
                        System.arraycopy(this.list, 0, newArray, 0, this.list.length);
                        i = this.list.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        // Every item but the last is followed by a readTag that consumes the next
                        // tag 10.
                        if (i < newArray.length - 1) {
                            newArray[i] = new EmotionItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = new EmotionItem();
                            input.readMessage(newArray[i]);
                            this.list = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new GetEmotionListRsp.
         */
        public static GetEmotionListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetEmotionListRsp) MessageNano.mergeFrom(new GetEmotionListRsp(), data);
        }

        /**
         * Reads a new GetEmotionListRsp from the stream.
         */
        public static GetEmotionListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetEmotionListRsp().mergeFrom(input);
        }
    }

    /**
     * Request message whose only field is an unsigned emversion under field 1; with emversion 0 it
     * writes no bytes of its own.
     */
    public static final class GetTextEmotionBackGroundReq extends ExtendableMessageNano<GetTextEmotionBackGroundReq> {
        private static volatile GetTextEmotionBackGroundReq[] _emptyArray;
        public int emversion;

        public static GetTextEmotionBackGroundReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTextEmotionBackGroundReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetTextEmotionBackGroundReq() {
            clear();
        }

        /**
         * Sets emversion to 0, the value writeTo omits.
         */
        public GetTextEmotionBackGroundReq clear() {
            this.emversion = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes emversion as a uint32 varint when non-zero, then unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emversion != 0) {
                output.writeUInt32(1, this.emversion);
            }
            super.writeTo(output);
        }

        /**
         * A non-zero emversion up to 127 adds 2 bytes: one tag byte and one value byte.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emversion != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.emversion);
            }
            return size;
        }

        /**
         * Single-field reader: tag 8 sets emversion, tag 0 ends, anything else is stored as
         * unknown.
         */
        public GetTextEmotionBackGroundReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.emversion = input.readUInt32();
                }
            }
        }

        /**
         * Parses a byte array into a new GetTextEmotionBackGroundReq.
         */
        public static GetTextEmotionBackGroundReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetTextEmotionBackGroundReq) MessageNano.mergeFrom(new GetTextEmotionBackGroundReq(), data);
        }

        /**
         * Reads a new GetTextEmotionBackGroundReq from the stream.
         */
        public static GetTextEmotionBackGroundReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetTextEmotionBackGroundReq().mergeFrom(input);
        }
    }

    /**
     * Response message with a repeated BackGroundEmotionGroupInfo list under field 1, an unsigned
     * emversion under field 2 and a coverUrl string under field 3.
     */
    public static final class GetTextEmotionBackGroundResp extends ExtendableMessageNano<GetTextEmotionBackGroundResp> {
        private static volatile GetTextEmotionBackGroundResp[] _emptyArray;
        /**
         * A Java String rather than bytes: writeString encodes it as UTF-8 and readString decodes
         * it, unlike the byte-array url fields elsewhere in this interface.
         */
        public String coverUrl;
        public int emversion;
        public BackGroundEmotionGroupInfo[] groupList;

        public static GetTextEmotionBackGroundResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTextEmotionBackGroundResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetTextEmotionBackGroundResp() {
            clear();
        }

        /**
         * Resets groupList to the shared empty group array, emversion to 0 and coverUrl to the
         * empty string.
         */
        public GetTextEmotionBackGroundResp clear() {
            this.groupList = BackGroundEmotionGroupInfo.emptyArray();
            this.emversion = 0;
            this.coverUrl = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Groups are written first, one field-1 entry per non-null element, then emversion and
         * coverUrl.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupList != null && this.groupList.length > 0) {
                for (int i = 0; i < this.groupList.length; i++) {
                    BackGroundEmotionGroupInfo element = this.groupList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.emversion != 0) {
                output.writeUInt32(2, this.emversion);
            }
            // An empty string is treated as unset and not written.
            if (!this.coverUrl.equals("")) {
                output.writeString(3, this.coverUrl);
            }
            super.writeTo(output);
        }

        /**
         * computeStringSize counts the UTF-8 byte length, not the char count, so non-ASCII text
         * costs more bytes than it has chars.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupList != null && this.groupList.length > 0) {
                for (int i = 0; i < this.groupList.length; i++) {
                    BackGroundEmotionGroupInfo element = this.groupList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.emversion != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.emversion);
            }
            if (!this.coverUrl.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
            }
            return size;
        }

        /**
         * If-chain over tags 10, 16 and 26.
         */
        public GetTextEmotionBackGroundResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // 26 = field 3, length-delimited, decoded as a string.
                            this.coverUrl = input.readString();
                        }
                    } else {
                        // 16 = field 2 varint.
                        this.emversion = input.readUInt32();
                    }
                } else {
                    int i;
                    // Counts consecutive tag-10 group entries for one array allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    BackGroundEmotionGroupInfo[] newArray = new BackGroundEmotionGroupInfo[(arrayLength + (this.groupList == null ? 0 : this.groupList.length))];
                    if (this.groupList != null) {
                        System.arraycopy(this.groupList, 0, newArray, 0, this.groupList.length);
                        i = this.groupList.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        // Each group but the last is followed by a readTag that consumes the next
                        // tag 10.
                        if (i < newArray.length - 1) {
                            newArray[i] = new BackGroundEmotionGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = new BackGroundEmotionGroupInfo();
                            input.readMessage(newArray[i]);
                            this.groupList = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new GetTextEmotionBackGroundResp.
         */
        public static GetTextEmotionBackGroundResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetTextEmotionBackGroundResp) MessageNano.mergeFrom(new GetTextEmotionBackGroundResp(), data);
        }

        /**
         * Reads a new GetTextEmotionBackGroundResp from the stream.
         */
        public static GetTextEmotionBackGroundResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetTextEmotionBackGroundResp().mergeFrom(input);
        }
    }

    /**
     * Request message with an unsigned logType, four byte strings and an unsigned timeStamp under
     * field 6.
     */
    public static final class ReportSearchEmotionReq extends ExtendableMessageNano<ReportSearchEmotionReq> {
        private static volatile ReportSearchEmotionReq[] _emptyArray;
        public byte[] content;
        public int logType;
        public byte[] netType;
        public byte[] queryUtf8;
        public byte[] searchId;
        /**
         * Held in a Java int but sent as uint32, so values above Integer.MAX_VALUE read back as
         * negative ints.
         */
        public int timeStamp;

        public static ReportSearchEmotionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportSearchEmotionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReportSearchEmotionReq() {
            clear();
        }

        /**
         * Resets the two integers to 0 and the four byte strings to empty.
         */
        public ReportSearchEmotionReq clear() {
            this.logType = 0;
            this.queryUtf8 = WireFormatNano.EMPTY_BYTES;
            this.searchId = WireFormatNano.EMPTY_BYTES;
            this.netType = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.timeStamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.logType != 0) {
                output.writeUInt32(1, this.logType);
            }
            if (!Arrays.equals(this.queryUtf8, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.queryUtf8);
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.searchId);
            }
            if (!Arrays.equals(this.netType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.netType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.content);
            }
            if (this.timeStamp != 0) {
                output.writeUInt32(6, this.timeStamp);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, with uint32 sizes for logType and timeStamp and byte sizes for the
         * rest.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.logType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.logType);
            }
            if (!Arrays.equals(this.queryUtf8, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.queryUtf8);
            }
            if (!Arrays.equals(this.searchId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.searchId);
            }
            if (!Arrays.equals(this.netType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.netType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
            }
            if (this.timeStamp != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(6, this.timeStamp);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26, 34, 42 and 48 map to fields 1 to 6.
         */
        public ReportSearchEmotionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.logType = input.readUInt32();
                        break;
                    case 18:
                        this.queryUtf8 = input.readBytes();
                        break;
                    case 26:
                        this.searchId = input.readBytes();
                        break;
                    case 34:
                        this.netType = input.readBytes();
                        break;
                    // 42 = field 5 << 3 | 2.
                    case 42:
                        this.content = input.readBytes();
                        break;
                    // 48 = field 6 varint.
                    case 48:
                        this.timeStamp = input.readUInt32();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new ReportSearchEmotionReq.
         */
        public static ReportSearchEmotionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ReportSearchEmotionReq) MessageNano.mergeFrom(new ReportSearchEmotionReq(), data);
        }

        /**
         * Reads a new ReportSearchEmotionReq from the stream.
         */
        public static ReportSearchEmotionReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportSearchEmotionReq().mergeFrom(input);
        }
    }

    /**
     * Message with no fields of its own; it has no writeTo or computeSerializedSize of its own, so
     * the inherited ones handle only stored unknown fields.
     */
    public static final class ReportSearchEmotionRsp extends ExtendableMessageNano<ReportSearchEmotionRsp> {
        private static volatile ReportSearchEmotionRsp[] _emptyArray;

        public static ReportSearchEmotionRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportSearchEmotionRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReportSearchEmotionRsp() {
            clear();
        }

        /**
         * Only unknown data and the cached size need resetting, since there are no declared
         * fields.
         */
        public ReportSearchEmotionRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every tag is stored as unknown; the loop ends on tag 0 or when storeUnknownField returns
         * false for an end-group tag.
         */
        public ReportSearchEmotionRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (storeUnknownField(input, tag));
            return this;
        }

        /**
         * Parses a byte array into a new ReportSearchEmotionRsp, keeping its bytes as unknown
         * fields.
         */
        public static ReportSearchEmotionRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ReportSearchEmotionRsp) MessageNano.mergeFrom(new ReportSearchEmotionRsp(), data);
        }

        /**
         * Reads a new ReportSearchEmotionRsp from the stream.
         */
        public static ReportSearchEmotionRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportSearchEmotionRsp().mergeFrom(input);
        }
    }

    /**
     * Wrapper message holding a repeated byte-string contentList under field 1.
     */
    public static final class WWCollectionContent extends ExtendableMessageNano<WWCollectionContent> {
        private static volatile WWCollectionContent[] _emptyArray;
        public byte[][] contentList;

        public static WWCollectionContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionContent() {
            clear();
        }

        /**
         * Resets contentList to the library's shared empty array of byte arrays.
         */
        public WWCollectionContent clear() {
            this.contentList = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element is written, including zero-length ones, as a separate field-1
         * entry.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentList != null && this.contentList.length > 0) {
                for (int i = 0; i < this.contentList.length; i++) {
                    byte[] element = this.contentList[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each non-null element adds its length prefix and bytes plus one tag byte; three elements
         * of 1, 2 and 3 bytes give (2 + 3 + 4) + 3 = 12.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A null or empty list returns the unknown-field size unchanged.
            if (this.contentList == null || this.contentList.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (byte[] element : this.contentList) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            return (size + dataSize) + (dataCount * 1);
        }

        /**
         * Only tag 10 is recognised; other tags go to the unknown store.
         */
        public WWCollectionContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts consecutive tag-10 entries, then rewinds so they can be read into the
                    // array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    byte[][] newArray = new byte[(arrayLength + (this.contentList == null ? 0 : this.contentList.length))][];
                    if (this.contentList != null) {
                        System.arraycopy(this.contentList, 0, newArray, 0, this.contentList.length);
                        i = this.contentList.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        if (i < newArray.length - 1) {
                            // readBytes returns the entry's bytes; all but the last entry are
                            // followed by a readTag for the next tag 10.
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = input.readBytes();
                            this.contentList = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionContent.
         */
        public static WWCollectionContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionContent) MessageNano.mergeFrom(new WWCollectionContent(), data);
        }

        /**
         * Reads a new WWCollectionContent from the stream.
         */
        public static WWCollectionContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionContent().mergeFrom(input);
        }
    }

    /**
     * Message with a uint64 convId under field 1 and a convName string under field 2;
     * WWCollectionExtraSearchData carries an array of these.
     */
    public static final class WWCollectionConvBriefInfo extends ExtendableMessageNano<WWCollectionConvBriefInfo> {
        private static volatile WWCollectionConvBriefInfo[] _emptyArray;
        public long convId;
        public String convName;

        public static WWCollectionConvBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionConvBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionConvBriefInfo() {
            clear();
        }

        /**
         * Resets convId to 0 and convName to the empty string.
         */
        public WWCollectionConvBriefInfo clear() {
            this.convId = 0;
            this.convName = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // convId is a long sent as uint64; a negative long takes the full 10-byte varint.
            if (this.convId != 0) {
                output.writeUInt64(1, this.convId);
            }
            // An empty convName is treated as unset and skipped.
            if (!this.convName.equals("")) {
                output.writeString(2, this.convName);
            }
            super.writeTo(output);
        }

        /**
         * Counts convId and the UTF-8 size of convName under the same conditions writeTo uses.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.convId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.convId);
            }
            if (!this.convName.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.convName);
            }
            return size;
        }

        /**
         * If-chain over tags 8 and 18.
         */
        public WWCollectionConvBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // 18 = field 2, decoded as a UTF-8 string.
                        this.convName = input.readString();
                    }
                } else {
                    // 8 = field 1 varint, read as uint64 into a long.
                    this.convId = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionConvBriefInfo.
         */
        public static WWCollectionConvBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionConvBriefInfo) MessageNano.mergeFrom(new WWCollectionConvBriefInfo(), data);
        }

        /**
         * Reads a new WWCollectionConvBriefInfo from the stream.
         */
        public static WWCollectionConvBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionConvBriefInfo().mergeFrom(input);
        }
    }

    /**
     * Message with fourteen fields: ids and time as uint64, several uint32 codes, content byte
     * strings, an optional nested WWCollectionExtraSearchData under field 9, and four fields
     * numbered 190 to 193.
     */
    public static final class WWCollectionData extends ExtendableMessageNano<WWCollectionData> {
        private static volatile WWCollectionData[] _emptyArray;
        public byte[] content;
        public int contentType;
        public long conversationFwId;
        public long conversationId;
        public int conversationType;
        public int dataVersion;
        /**
         * null by default, and writeTo only writes it when set, so absence is distinguishable from
         * an empty nested message.
         */
        public WWCollectionExtraSearchData extraSearchData;
        public int filterType;
        public int fromType;
        public byte[] mixMsgContent;
        public byte[] mixMsgSubId;
        public long origMsgIds;
        public long senderId;
        public long time;

        public static WWCollectionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionData() {
            clear();
        }

        /**
         * Resets twelve scalar and byte fields to zero or empty and the nested message reference
         * to null.
         */
        public WWCollectionData clear() {
            this.senderId = 0;
            this.conversationId = 0;
            this.time = 0;
            this.fromType = 0;
            this.contentType = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.origMsgIds = 0;
            this.filterType = 0;
            this.extraSearchData = null;
            this.dataVersion = 0;
            this.conversationType = 0;
            this.conversationFwId = 0;
            this.mixMsgSubId = WireFormatNano.EMPTY_BYTES;
            this.mixMsgContent = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order; the jump from field 10 to field 190 changes nothing in
         * the logic, only the tag width.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.senderId != 0) {
                output.writeUInt64(1, this.senderId);
            }
            if (this.conversationId != 0) {
                output.writeUInt64(2, this.conversationId);
            }
            if (this.time != 0) {
                output.writeUInt64(3, this.time);
            }
            if (this.fromType != 0) {
                output.writeUInt32(4, this.fromType);
            }
            if (this.contentType != 0) {
                output.writeUInt32(5, this.contentType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.content);
            }
            if (this.origMsgIds != 0) {
                output.writeUInt64(7, this.origMsgIds);
            }
            if (this.filterType != 0) {
                output.writeUInt32(8, this.filterType);
            }
            // The nested message is written with its own length prefix, taken from its computed
            // size.
            if (this.extraSearchData != null) {
                output.writeMessage(9, this.extraSearchData);
            }
            if (this.dataVersion != 0) {
                output.writeUInt32(10, this.dataVersion);
            }
            // Field 190 has tag 190 << 3 = 1520, which needs a 2-byte varint, so these last four
            // fields each spend 2 bytes on their tag.
            if (this.conversationType != 0) {
                output.writeUInt32(190, this.conversationType);
            }
            if (this.conversationFwId != 0) {
                output.writeUInt64(191, this.conversationFwId);
            }
            if (!Arrays.equals(this.mixMsgSubId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(192, this.mixMsgSubId);
            }
            if (!Arrays.equals(this.mixMsgContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(193, this.mixMsgContent);
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo exactly; the compute helpers size the 2-byte tags of fields 190 to
         * 193 on their own.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.senderId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.senderId);
            }
            if (this.conversationId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.conversationId);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.time);
            }
            if (this.fromType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.fromType);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.contentType);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
            }
            if (this.origMsgIds != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.origMsgIds);
            }
            if (this.filterType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.filterType);
            }
            // Adds tag, length prefix and the nested message's own computed size.
            if (this.extraSearchData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.extraSearchData);
            }
            if (this.dataVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.dataVersion);
            }
            if (this.conversationType != 0) {
                // computeUInt32Size counts the 2-byte tag for field 190, so a value of 1 adds 3
                // bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(190, this.conversationType);
            }
            if (this.conversationFwId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(191, this.conversationFwId);
            }
            if (!Arrays.equals(this.mixMsgSubId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(192, this.mixMsgSubId);
            }
            if (!Arrays.equals(this.mixMsgContent, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(193, this.mixMsgContent);
            }
            return size;
        }

        /**
         * Recognises tags for fields 1 to 10 and 190 to 193; any other tag is kept as unknown.
         */
        public WWCollectionData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.senderId = input.readUInt64();
                        break;
                    case 16:
                        this.conversationId = input.readUInt64();
                        break;
                    case 24:
                        this.time = input.readUInt64();
                        break;
                    // 32 = field 4 varint.
                    case 32:
                        this.fromType = input.readUInt32();
                        break;
                    case 40:
                        this.contentType = input.readUInt32();
                        break;
                    case 50:
                        this.content = input.readBytes();
                        break;
                    // 56 = field 7 varint, read as uint64.
                    case 56:
                        this.origMsgIds = input.readUInt64();
                        break;
                    case 64:
                        this.filterType = input.readUInt32();
                        break;
                    // 74 = field 9; the nested message is created only if missing, then merged
                    // into, so a second occurrence adds to the same object's lists rather than
                    // replacing it.
                    case 74:
                        if (this.extraSearchData == null) {
                            this.extraSearchData = new WWCollectionExtraSearchData();
                        }
                        input.readMessage(this.extraSearchData);
                        break;
                    // 80 = field 10 varint.
                    case 80:
                        this.dataVersion = input.readUInt32();
                        break;
                    // 1520 = field 190 << 3 | 0 (varint).
                    case 1520:
                        this.conversationType = input.readUInt32();
                        break;
                    // 1528 = field 191 << 3 | 0.
                    case 1528:
                        this.conversationFwId = input.readUInt64();
                        break;
                    // 1538 = field 192 << 3 | 2 (length-delimited).
                    case 1538:
                        this.mixMsgSubId = input.readBytes();
                        break;
                    // 1546 = field 193 << 3 | 2.
                    case 1546:
                        this.mixMsgContent = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionData.
         */
        public static WWCollectionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionData) MessageNano.mergeFrom(new WWCollectionData(), data);
        }

        /**
         * Reads a new WWCollectionData from the stream.
         */
        public static WWCollectionData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionData().mergeFrom(input);
        }
    }

    /**
     * Message with four repeated fields: user briefs under field 1, conversation briefs under
     * field 2, and two string lists under fields 3 and 4.
     */
    public static final class WWCollectionExtraSearchData extends ExtendableMessageNano<WWCollectionExtraSearchData> {
        private static volatile WWCollectionExtraSearchData[] _emptyArray;
        public WWCollectionConvBriefInfo[] convBriefInfos;
        public String[] fileName;
        public String[] fullSearchText;
        public WWCollectionUserBriefInfo[] userBriefInfos;

        public static WWCollectionExtraSearchData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionExtraSearchData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionExtraSearchData() {
            clear();
        }

        /**
         * Resets both message lists to their classes' shared empty arrays and both string lists to
         * the library's empty string array.
         */
        public WWCollectionExtraSearchData clear() {
            this.userBriefInfos = WWCollectionUserBriefInfo.emptyArray();
            this.convBriefInfos = WWCollectionConvBriefInfo.emptyArray();
            this.fullSearchText = WireFormatNano.EMPTY_STRING_ARRAY;
            this.fileName = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * One index variable is shared by the four loops; each resets it before use.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.userBriefInfos != null && this.userBriefInfos.length > 0) {
                for (i = 0; i < this.userBriefInfos.length; i++) {
                    WWCollectionUserBriefInfo element = this.userBriefInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.convBriefInfos != null && this.convBriefInfos.length > 0) {
                for (i = 0; i < this.convBriefInfos.length; i++) {
                    WWCollectionConvBriefInfo convInfo = this.convBriefInfos[i];
                    if (convInfo != null) {
                        output.writeMessage(2, convInfo);
                    }
                }
            }
            // Null strings are skipped but empty strings are still written, unlike singular string
            // fields, which skip "".
            if (this.fullSearchText != null && this.fullSearchText.length > 0) {
                for (i = 0; i < this.fullSearchText.length; i++) {
                    String text = this.fullSearchText[i];
                    if (text != null) {
                        output.writeString(3, text);
                    }
                }
            }
            // fileName entries go out under field 4, one entry per non-null string.
            if (this.fileName != null && this.fileName.length > 0) {
                for (i = 0; i < this.fileName.length; i++) {
                    String name = this.fileName[i];
                    if (name != null) {
                        output.writeString(4, name);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each message list adds tag, length prefix and body per non-null element.
         */
        public int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if (this.userBriefInfos != null && this.userBriefInfos.length > 0) {
                for (i = 0; i < this.userBriefInfos.length; i++) {
                    WWCollectionUserBriefInfo element = this.userBriefInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.convBriefInfos != null && this.convBriefInfos.length > 0) {
                for (i = 0; i < this.convBriefInfos.length; i++) {
                    WWCollectionConvBriefInfo convInfo = this.convBriefInfos[i];
                    if (convInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, convInfo);
                    }
                }
            }
            if (this.fullSearchText != null && this.fullSearchText.length > 0) {
                // i is reused here as a running byte total for fullSearchText, not as an index.
                i = 0;
                int dataCount = 0;
                for (String text : this.fullSearchText) {
                    if (text != null) {
                        dataCount++;
                        i += CodedOutputByteBufferNano.computeStringSizeNoTag(text);
                    }
                }
                // Adds the strings' length-prefixed UTF-8 sizes plus one byte for each tag 26;
                // strings "ab" and "c" give (1 + 2) + (1 + 1) + 2 = 7.
                size = (size + i) + (dataCount * 1);
            }
            // With no file names the total so far is the result.
            if (this.fileName == null || this.fileName.length <= 0) {
                return size;
            }
            int fileCount = 0;
            int dataSize = 0;
            for (String name : this.fileName) {
                if (name != null) {
                    fileCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(name);
                }
            }
            // Same rule for fileName: UTF-8 payloads with length prefixes plus one tag-34 byte per
            // non-null name.
            return (size + dataSize) + (fileCount * 1);
        }

        /**
         * Nested if-chain over tags 10, 18, 26 and 34; each repeated field appends a run of
         * consecutive entries.
         */
        public WWCollectionExtraSearchData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int i;
                int arrayLength;
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (!storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // 34 = field 4, length-delimited; the run of file names is
                                // counted, then appended.
                                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                String[] newArray3 = new String[(arrayLength + (this.fileName == null ? 0 : this.fileName.length))];
                                if (this.fileName != null) {
                                    System.arraycopy(this.fileName, 0, newArray3, 0, this.fileName.length);
                                    i = this.fileName.length;
                                } else {
                                    i = 0;
                                }
                                while (true) {
                                    if (i < newArray3.length - 1) {
                                        // All but the last name of the run are followed by a
                                        // readTag for the next tag 34.
                                        newArray3[i] = input.readString();
                                        input.readTag();
                                        i++;
                                    } else {
                                        newArray3[i] = input.readString();
                                        this.fileName = newArray3;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // 26 = field 3; the run of search texts is appended after any already
                            // held.
                            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            String[] newArray2 = new String[(arrayLength + (this.fullSearchText == null ? 0 : this.fullSearchText.length))];
                            if (this.fullSearchText != null) {
                                System.arraycopy(this.fullSearchText, 0, newArray2, 0, this.fullSearchText.length);
                                i = this.fullSearchText.length;
                            } else {
                                i = 0;
                            }
                            while (true) {
                                if (i < newArray2.length - 1) {
                                    newArray2[i] = input.readString();
                                    input.readTag();
                                    i++;
                                } else {
                                    newArray2[i] = input.readString();
                                    this.fullSearchText = newArray2;
                                    break;
                                }
                            }
                        }
                    } else {
                        // 18 = field 2; conversation briefs are parsed as nested messages and
                        // appended.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        WWCollectionConvBriefInfo[] newArray2 = new WWCollectionConvBriefInfo[(arrayLength + (this.convBriefInfos == null ? 0 : this.convBriefInfos.length))];
                        if (this.convBriefInfos != null) {
                            System.arraycopy(this.convBriefInfos, 0, newArray2, 0, this.convBriefInfos.length);
                            i = this.convBriefInfos.length;
                        } else {
                            i = 0;
                        }
                        while (true) {
                            if (i < newArray2.length - 1) {
                                newArray2[i] = new WWCollectionConvBriefInfo();
                                input.readMessage(newArray2[i]);
                                // Consumes the next tag 18 before the following brief.
                                input.readTag();
                                i++;
                            } else {
                                newArray2[i] = new WWCollectionConvBriefInfo();
                                input.readMessage(newArray2[i]);
                                this.convBriefInfos = newArray2;
                                break;
                            }
                        }
                    }
                } else {
                    // 10 = field 1; user briefs are parsed and appended in the same way.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    WWCollectionUserBriefInfo[] newArray2 = new WWCollectionUserBriefInfo[(arrayLength + (this.userBriefInfos == null ? 0 : this.userBriefInfos.length))];
                    if (this.userBriefInfos != null) {
                        System.arraycopy(this.userBriefInfos, 0, newArray2, 0, this.userBriefInfos.length);
                        i = this.userBriefInfos.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        if (i < newArray2.length - 1) {
                            newArray2[i] = new WWCollectionUserBriefInfo();
                            input.readMessage(newArray2[i]);
                            // Consumes the next tag 10 before the following user brief.
                            input.readTag();
                            i++;
                        } else {
                            newArray2[i] = new WWCollectionUserBriefInfo();
                            input.readMessage(newArray2[i]);
                            this.userBriefInfos = newArray2;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionExtraSearchData.
         */
        public static WWCollectionExtraSearchData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionExtraSearchData) MessageNano.mergeFrom(new WWCollectionExtraSearchData(), data);
        }

        /**
         * Reads a new WWCollectionExtraSearchData from the stream.
         */
        public static WWCollectionExtraSearchData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionExtraSearchData().mergeFrom(input);
        }
    }

    /**
     * Message with a uint64 fromId under field 1 and a uint32 isEnd under field 2.
     */
    public static final class WWCollectionGetHistoryInfo extends ExtendableMessageNano<WWCollectionGetHistoryInfo> {
        private static volatile WWCollectionGetHistoryInfo[] _emptyArray;
        public long fromId;
        public int isEnd;

        public static WWCollectionGetHistoryInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionGetHistoryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionGetHistoryInfo() {
            clear();
        }

        /**
         * Resets both fields to 0, which writeTo omits.
         */
        public WWCollectionGetHistoryInfo clear() {
            this.fromId = 0;
            this.isEnd = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fromId as uint64 and isEnd as uint32, each only when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fromId != 0) {
                output.writeUInt64(1, this.fromId);
            }
            if (this.isEnd != 0) {
                output.writeUInt32(2, this.isEnd);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; an isEnd of 1 adds 2 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fromId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.fromId);
            }
            if (this.isEnd != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.isEnd);
            }
            return size;
        }

        /**
         * If-chain over tags 8 and 16; others go to the unknown store.
         */
        public WWCollectionGetHistoryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // 16 = field 2 varint.
                        this.isEnd = input.readUInt32();
                    }
                } else {
                    // 8 = field 1 varint, read as uint64.
                    this.fromId = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionGetHistoryInfo.
         */
        public static WWCollectionGetHistoryInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionGetHistoryInfo) MessageNano.mergeFrom(new WWCollectionGetHistoryInfo(), data);
        }

        /**
         * Reads a new WWCollectionGetHistoryInfo from the stream.
         */
        public static WWCollectionGetHistoryInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionGetHistoryInfo().mergeFrom(input);
        }
    }

    /**
     * Message with nine fields: byte strings for appinfo, data and favMapList, a uint64 serverId
     * and size, one int32 optype and several uint32 values; WWCollectionItemList carries an array
     * of these.
     */
    public static final class WWCollectionItem extends ExtendableMessageNano<WWCollectionItem> {
        private static volatile WWCollectionItem[] _emptyArray;
        public byte[] appinfo;
        public int businessId;
        public byte[] data;
        /**
         * Kept as raw bytes, not as a parsed WWFavMapList; any decoding of it happens outside this
         * class.
         */
        public byte[] favMapList;
        public int isFaved;
        public int localId;
        public int optype;
        public long serverId;
        public long size;

        public static WWCollectionItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionItem() {
            clear();
        }

        /**
         * Resets the three byte strings to empty and the six numbers to 0.
         */
        public WWCollectionItem clear() {
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.serverId = 0;
            this.optype = 0;
            this.businessId = 0;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.localId = 0;
            this.favMapList = WireFormatNano.EMPTY_BYTES;
            this.isFaved = 0;
            this.size = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appinfo);
            }
            if (this.serverId != 0) {
                output.writeUInt64(2, this.serverId);
            }
            // optype is the one int32 field here, so a negative value is sent as a 10-byte varint;
            // the other integers are unsigned.
            if (this.optype != 0) {
                output.writeInt32(3, this.optype);
            }
            if (this.businessId != 0) {
                output.writeUInt32(4, this.businessId);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.data);
            }
            if (this.localId != 0) {
                output.writeUInt32(6, this.localId);
            }
            if (!Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.favMapList);
            }
            if (this.isFaved != 0) {
                output.writeUInt32(8, this.isFaved);
            }
            // this.size is field 9; the size written is the field's value.
            if (this.size != 0) {
                output.writeUInt64(9, this.size);
            }
            super.writeTo(output);
        }

        /**
         * The local size is the running total; this.size is field 9, measured at the end.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appinfo);
            }
            if (this.serverId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.serverId);
            }
            if (this.optype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.optype);
            }
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.businessId);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.data);
            }
            if (this.localId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.localId);
            }
            if (!Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.favMapList);
            }
            if (this.isFaved != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.isFaved);
            }
            // Field 9 is the last, so its size is added on return.
            if (this.size != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(9, this.size);
            }
            return size;
        }

        /**
         * Tags 10, 16, 24, 32, 42, 48, 58, 64 and 72 map to fields 1 to 9.
         */
        public WWCollectionItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.appinfo = input.readBytes();
                        break;
                    case 16:
                        this.serverId = input.readUInt64();
                        break;
                    // 24 = field 3 varint, read as signed int32 for optype.
                    case 24:
                        this.optype = input.readInt32();
                        break;
                    case 32:
                        this.businessId = input.readUInt32();
                        break;
                    case 42:
                        this.data = input.readBytes();
                        break;
                    case 48:
                        this.localId = input.readUInt32();
                        break;
                    // 58 = field 7 << 3 | 2; the favMapList bytes are stored as they arrive.
                    case 58:
                        this.favMapList = input.readBytes();
                        break;
                    case 64:
                        this.isFaved = input.readUInt32();
                        break;
                    // 72 = field 9 varint, read as uint64.
                    case 72:
                        this.size = input.readUInt64();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionItem.
         */
        public static WWCollectionItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionItem) MessageNano.mergeFrom(new WWCollectionItem(), data);
        }

        /**
         * Reads a new WWCollectionItem from the stream.
         */
        public static WWCollectionItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionItem().mergeFrom(input);
        }
    }

    /**
     * Two-field message with size under field 1 and favMapList under field 2; WWCollectionItem
     * holds fields of the same names under numbers 9 and 7, so the two encodings are not
     * interchangeable.
     */
    public static final class WWCollectionItemExtraParam extends ExtendableMessageNano<WWCollectionItemExtraParam> {
        private static volatile WWCollectionItemExtraParam[] _emptyArray;
        public byte[] favMapList;
        public long size;

        public static WWCollectionItemExtraParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItemExtraParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionItemExtraParam() {
            clear();
        }

        /**
         * Resets size to 0 and favMapList to empty.
         */
        public WWCollectionItemExtraParam clear() {
            this.size = 0;
            this.favMapList = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * size goes out first as uint64, then favMapList as bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.size != 0) {
                output.writeUInt64(1, this.size);
            }
            if (!Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.favMapList);
            }
            super.writeTo(output);
        }

        /**
         * this.size is the field being measured; the bare size is the local total.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.size);
            }
            if (!Arrays.equals(this.favMapList, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.favMapList);
            }
            return size;
        }

        /**
         * If-chain over tags 8 and 18.
         */
        public WWCollectionItemExtraParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // 18 = field 2, length-delimited.
                        this.favMapList = input.readBytes();
                    }
                } else {
                    // 8 = field 1 varint, read as uint64.
                    this.size = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionItemExtraParam.
         */
        public static WWCollectionItemExtraParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionItemExtraParam) MessageNano.mergeFrom(new WWCollectionItemExtraParam(), data);
        }

        /**
         * Reads a new WWCollectionItemExtraParam from the stream.
         */
        public static WWCollectionItemExtraParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionItemExtraParam().mergeFrom(input);
        }
    }

    /**
     * Wrapper message holding a repeated WWCollectionItem list under field 1.
     */
    public static final class WWCollectionItemList extends ExtendableMessageNano<WWCollectionItemList> {
        private static volatile WWCollectionItemList[] _emptyArray;
        public WWCollectionItem[] collectionItemList;

        public static WWCollectionItemList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionItemList() {
            clear();
        }

        /**
         * Resets the list to WWCollectionItem's shared empty array.
         */
        public WWCollectionItemList clear() {
            this.collectionItemList = WWCollectionItem.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null item becomes its own field-1 entry; null slots are skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.collectionItemList != null && this.collectionItemList.length > 0) {
                for (int i = 0; i < this.collectionItemList.length; i++) {
                    WWCollectionItem element = this.collectionItemList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null item's tag, length prefix and computed body size.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.collectionItemList != null && this.collectionItemList.length > 0) {
                for (int i = 0; i < this.collectionItemList.length; i++) {
                    WWCollectionItem element = this.collectionItemList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Only tag 10 is recognised; other tags are kept as unknown or end the message.
         */
        public WWCollectionItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts consecutive tag-10 item entries, then rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    WWCollectionItem[] newArray = new WWCollectionItem[(arrayLength + (this.collectionItemList == null ? 0 : this.collectionItemList.length))];
                    if (this.collectionItemList != null) {
                        System.arraycopy(this.collectionItemList, 0, newArray, 0, this.collectionItemList.length);
                        i = this.collectionItemList.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        // Every item but the last is followed by a readTag that consumes the next
                        // tag 10.
                        if (i < newArray.length - 1) {
                            newArray[i] = new WWCollectionItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = new WWCollectionItem();
                            input.readMessage(newArray[i]);
                            // The list is replaced only once the whole run parsed.
                            this.collectionItemList = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionItemList.
         */
        public static WWCollectionItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionItemList) MessageNano.mergeFrom(new WWCollectionItemList(), data);
        }

        /**
         * Reads a new WWCollectionItemList from the stream.
         */
        public static WWCollectionItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionItemList().mergeFrom(input);
        }
    }

    /**
     * Message with two uint64 totals under fields 1 and 2 and a uint32 isExceedMax under field 3.
     */
    public static final class WWCollectionUsage extends ExtendableMessageNano<WWCollectionUsage> {
        private static volatile WWCollectionUsage[] _emptyArray;
        public int isExceedMax;
        public long totalSize;
        public long usedSize;

        public static WWCollectionUsage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionUsage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionUsage() {
            clear();
        }

        /**
         * Resets all three fields to 0.
         */
        public WWCollectionUsage clear() {
            this.totalSize = 0;
            this.usedSize = 0;
            this.isExceedMax = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes totalSize and usedSize as uint64 and isExceedMax as uint32, each only when
         * non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalSize != 0) {
                output.writeUInt64(1, this.totalSize);
            }
            if (this.usedSize != 0) {
                output.writeUInt64(2, this.usedSize);
            }
            if (this.isExceedMax != 0) {
                output.writeUInt32(3, this.isExceedMax);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; a usedSize of 1000 takes a 2-byte varint plus a 1-byte tag.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.totalSize);
            }
            if (this.usedSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.usedSize);
            }
            if (this.isExceedMax != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.isExceedMax);
            }
            return size;
        }

        /**
         * If-chain over tags 8, 16 and 24.
         */
        public WWCollectionUsage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // 24 = field 3 varint.
                            this.isExceedMax = input.readUInt32();
                        }
                    } else {
                        // 16 = field 2 varint, read as uint64.
                        this.usedSize = input.readUInt64();
                    }
                } else {
                    // 8 = field 1 varint, read as uint64.
                    this.totalSize = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionUsage.
         */
        public static WWCollectionUsage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionUsage) MessageNano.mergeFrom(new WWCollectionUsage(), data);
        }

        /**
         * Reads a new WWCollectionUsage from the stream.
         */
        public static WWCollectionUsage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionUsage().mergeFrom(input);
        }
    }

    /**
     * Message with a uint64 userId under field 1 and two strings under fields 2 and 3;
     * WWCollectionExtraSearchData carries an array of these.
     */
    public static final class WWCollectionUserBriefInfo extends ExtendableMessageNano<WWCollectionUserBriefInfo> {
        private static volatile WWCollectionUserBriefInfo[] _emptyArray;
        public String userEngName;
        public long userId;
        public String userName;

        public static WWCollectionUserBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWCollectionUserBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWCollectionUserBriefInfo() {
            clear();
        }

        /**
         * Resets userId to 0 and both strings to empty.
         */
        public WWCollectionUserBriefInfo clear() {
            this.userId = 0;
            this.userName = "";
            this.userEngName = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Empty strings are skipped, so an empty userEngName and an absent one read back the same.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userId != 0) {
                output.writeUInt64(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.userEngName.equals("")) {
                output.writeString(3, this.userEngName);
            }
            super.writeTo(output);
        }

        /**
         * String sizes count UTF-8 bytes plus a length prefix and a one-byte tag.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
            }
            if (!this.userEngName.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.userEngName);
            }
            return size;
        }

        /**
         * If-chain over tags 8, 18 and 26.
         */
        public WWCollectionUserBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // 26 = field 3, decoded as a UTF-8 string.
                            this.userEngName = input.readString();
                        }
                    } else {
                        // 18 = field 2, decoded as a UTF-8 string.
                        this.userName = input.readString();
                    }
                } else {
                    // 8 = field 1 varint, read as uint64.
                    this.userId = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWCollectionUserBriefInfo.
         */
        public static WWCollectionUserBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWCollectionUserBriefInfo) MessageNano.mergeFrom(new WWCollectionUserBriefInfo(), data);
        }

        /**
         * Reads a new WWCollectionUserBriefInfo from the stream.
         */
        public static WWCollectionUserBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWCollectionUserBriefInfo().mergeFrom(input);
        }
    }

    /**
     * Message with a uint64 id, a groupId byte string, an emotionInfo byte string and an isRandom
     * boolean under fields 1 to 4.
     */
    public static final class WWEmotionGroup extends ExtendableMessageNano<WWEmotionGroup> {
        private static volatile WWEmotionGroup[] _emptyArray;
        /**
         * Held as raw bytes, not as a parsed message; this class never decodes it.
         */
        public byte[] emotionInfo;
        public byte[] groupId;
        public long id;
        public boolean isRandom;

        public static WWEmotionGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWEmotionGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWEmotionGroup() {
            clear();
        }

        /**
         * Resets id to 0, both byte strings to empty and isRandom to false.
         */
        public WWEmotionGroup clear() {
            this.id = 0;
            this.groupId = WireFormatNano.EMPTY_BYTES;
            this.emotionInfo = WireFormatNano.EMPTY_BYTES;
            this.isRandom = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.groupId);
            }
            if (!Arrays.equals(this.emotionInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.emotionInfo);
            }
            // isRandom is only written when true.
            if (this.isRandom) {
                output.writeBool(4, this.isRandom);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; a true isRandom adds 2 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.groupId);
            }
            if (!Arrays.equals(this.emotionInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.emotionInfo);
            }
            if (this.isRandom) {
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.isRandom);
            }
            return size;
        }

        /**
         * If-chain over tags 8, 18, 26 and 32.
         */
        public WWEmotionGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 32) {
                                if (!storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // 32 = field 4 varint, read as a boolean.
                                this.isRandom = input.readBool();
                            }
                        } else {
                            // 26 = field 3, length-delimited.
                            this.emotionInfo = input.readBytes();
                        }
                    } else {
                        this.groupId = input.readBytes();
                    }
                } else {
                    this.id = input.readUInt64();
                }
            }
        }

        /**
         * Parses a byte array into a new WWEmotionGroup.
         */
        public static WWEmotionGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWEmotionGroup) MessageNano.mergeFrom(new WWEmotionGroup(), data);
        }

        /**
         * Reads a new WWEmotionGroup from the stream.
         */
        public static WWEmotionGroup parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWEmotionGroup().mergeFrom(input);
        }
    }

    /**
     * Message with seventeen fields, mostly strings plus one aeskey byte string and several int32
     * values; WWFavMapList carries an array of these.
     */
    public static final class WWFavMap extends ExtendableMessageNano<WWFavMap> {
        private static volatile WWFavMap[] _emptyArray;
        public byte[] aeskey;
        public int collectionPicType;
        public String coverPicUrl;
        public String emotionpicmd5;
        public int height;
        public int msgContentType;
        public String newMailId;
        public String newPicMailIdFULLSIZEIMAGE;
        public String newPicMailIdIMAGE;
        public String newPicMailIdTHUMBIMAGE;
        public String newPicUrl;
        public String orgMailId;
        public String orgPicUrl;
        public int saveRet;
        public int thirdEncrypy;
        public int weight;
        public String wxauthkey;

        public static WWFavMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFavMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWFavMap() {
            clear();
        }

        /**
         * Resets the twelve strings to "", aeskey to empty and the int32 fields to 0.
         */
        public WWFavMap clear() {
            this.orgMailId = "";
            this.newMailId = "";
            this.orgPicUrl = "";
            this.newPicUrl = "";
            this.msgContentType = 0;
            this.aeskey = WireFormatNano.EMPTY_BYTES;
            this.saveRet = 0;
            this.collectionPicType = 0;
            this.coverPicUrl = "";
            this.emotionpicmd5 = "";
            this.thirdEncrypy = 0;
            this.newPicMailIdFULLSIZEIMAGE = "";
            this.newPicMailIdIMAGE = "";
            this.newPicMailIdTHUMBIMAGE = "";
            this.wxauthkey = "";
            this.height = 0;
            this.weight = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 17, strings only when non-empty and integers only
         * when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.orgMailId.equals("")) {
                output.writeString(1, this.orgMailId);
            }
            if (!this.newMailId.equals("")) {
                output.writeString(2, this.newMailId);
            }
            if (!this.orgPicUrl.equals("")) {
                output.writeString(3, this.orgPicUrl);
            }
            if (!this.newPicUrl.equals("")) {
                output.writeString(4, this.newPicUrl);
            }
            // The integer fields here are int32, so a negative value is sent as a 10-byte varint.
            if (this.msgContentType != 0) {
                output.writeInt32(5, this.msgContentType);
            }
            if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aeskey);
            }
            if (this.saveRet != 0) {
                output.writeInt32(7, this.saveRet);
            }
            if (this.collectionPicType != 0) {
                output.writeInt32(8, this.collectionPicType);
            }
            if (!this.coverPicUrl.equals("")) {
                output.writeString(9, this.coverPicUrl);
            }
            if (!this.emotionpicmd5.equals("")) {
                output.writeString(10, this.emotionpicmd5);
            }
            if (this.thirdEncrypy != 0) {
                output.writeInt32(11, this.thirdEncrypy);
            }
            if (!this.newPicMailIdFULLSIZEIMAGE.equals("")) {
                output.writeString(12, this.newPicMailIdFULLSIZEIMAGE);
            }
            if (!this.newPicMailIdIMAGE.equals("")) {
                output.writeString(13, this.newPicMailIdIMAGE);
            }
            if (!this.newPicMailIdTHUMBIMAGE.equals("")) {
                output.writeString(14, this.newPicMailIdTHUMBIMAGE);
            }
            if (!this.wxauthkey.equals("")) {
                output.writeString(15, this.wxauthkey);
            }
            // Field 16 has tag 16 << 3 = 128, which needs a 2-byte varint, so height and weight
            // each spend 2 bytes on their tag.
            if (this.height != 0) {
                output.writeInt32(16, this.height);
            }
            if (this.weight != 0) {
                output.writeInt32(17, this.weight);
            }
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo writes; the compute helpers size the 2-byte tags of fields
         * 16 and 17 on their own.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.orgMailId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.orgMailId);
            }
            if (!this.newMailId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.newMailId);
            }
            if (!this.orgPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.orgPicUrl);
            }
            if (!this.newPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.newPicUrl);
            }
            if (this.msgContentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.msgContentType);
            }
            if (!Arrays.equals(this.aeskey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aeskey);
            }
            if (this.saveRet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.saveRet);
            }
            if (this.collectionPicType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.collectionPicType);
            }
            if (!this.coverPicUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.coverPicUrl);
            }
            if (!this.emotionpicmd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.emotionpicmd5);
            }
            if (this.thirdEncrypy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.thirdEncrypy);
            }
            if (!this.newPicMailIdFULLSIZEIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.newPicMailIdFULLSIZEIMAGE);
            }
            if (!this.newPicMailIdIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.newPicMailIdIMAGE);
            }
            if (!this.newPicMailIdTHUMBIMAGE.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.newPicMailIdTHUMBIMAGE);
            }
            if (!this.wxauthkey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.wxauthkey);
            }
            if (this.height != 0) {
                // A height of 1 adds 3 bytes here: a 2-byte tag and a 1-byte value.
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.height);
            }
            if (this.weight != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(17, this.weight);
            }
            return size;
        }

        /**
         * Tags 10 to 122 cover string, bytes and int32 fields 1 to 15; tags 128 and 136 cover
         * fields 16 and 17.
         */
        public WWFavMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.orgMailId = input.readString();
                        break;
                    case 18:
                        this.newMailId = input.readString();
                        break;
                    case 26:
                        this.orgPicUrl = input.readString();
                        break;
                    case 34:
                        this.newPicUrl = input.readString();
                        break;
                    case 40:
                        this.msgContentType = input.readInt32();
                        break;
                    // 50 = field 6 << 3 | 2, the single byte-string field here.
                    case 50:
                        this.aeskey = input.readBytes();
                        break;
                    case 56:
                        this.saveRet = input.readInt32();
                        break;
                    case 64:
                        this.collectionPicType = input.readInt32();
                        break;
                    case 74:
                        this.coverPicUrl = input.readString();
                        break;
                    case 82:
                        this.emotionpicmd5 = input.readString();
                        break;
                    // 88 = field 11 varint, read as signed int32.
                    case 88:
                        this.thirdEncrypy = input.readInt32();
                        break;
                    case 98:
                        this.newPicMailIdFULLSIZEIMAGE = input.readString();
                        break;
                    case 106:
                        this.newPicMailIdIMAGE = input.readString();
                        break;
                    case 114:
                        this.newPicMailIdTHUMBIMAGE = input.readString();
                        break;
                    case 122:
                        this.wxauthkey = input.readString();
                        break;
                    // 128 = field 16 << 3 | 0.
                    case 128:
                        this.height = input.readInt32();
                        break;
                    // 136 = field 17 << 3 | 0.
                    case 136:
                        this.weight = input.readInt32();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a byte array into a new WWFavMap.
         */
        public static WWFavMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWFavMap) MessageNano.mergeFrom(new WWFavMap(), data);
        }

        /**
         * Reads a new WWFavMap from the stream.
         */
        public static WWFavMap parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWFavMap().mergeFrom(input);
        }
    }

    /**
     * Wrapper message holding a repeated WWFavMap list under field 1.
     */
    public static final class WWFavMapList extends ExtendableMessageNano<WWFavMapList> {
        private static volatile WWFavMapList[] _emptyArray;
        public WWFavMap[] favMap;

        public static WWFavMapList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFavMapList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWFavMapList() {
            clear();
        }

        /**
         * Resets favMap to WWFavMap's shared empty array.
         */
        public WWFavMapList clear() {
            this.favMap = WWFavMap.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null entry becomes its own field-1 entry with its own length prefix.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.favMap != null && this.favMap.length > 0) {
                for (int i = 0; i < this.favMap.length; i++) {
                    WWFavMap element = this.favMap[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null entry's tag, length prefix and computed body size.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.favMap != null && this.favMap.length > 0) {
                for (int i = 0; i < this.favMap.length; i++) {
                    WWFavMap element = this.favMap[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Only tag 10 is recognised; other tags are kept as unknown or end the message.
         */
        public WWFavMapList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    int i;
                    // Counts consecutive tag-10 entries so one array holds the old entries plus
                    // this run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    WWFavMap[] newArray = new WWFavMap[(arrayLength + (this.favMap == null ? 0 : this.favMap.length))];
                    if (this.favMap != null) {
                        System.arraycopy(this.favMap, 0, newArray, 0, this.favMap.length);
                        i = this.favMap.length;
                    } else {
                        i = 0;
                    }
                    while (true) {
                        // Every entry but the last is followed by a readTag that consumes the next
                        // tag 10.
                        if (i < newArray.length - 1) {
                            newArray[i] = new WWFavMap();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        } else {
                            newArray[i] = new WWFavMap();
                            input.readMessage(newArray[i]);
                            // favMap is replaced only after the whole run parsed.
                            this.favMap = newArray;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new WWFavMapList.
         */
        public static WWFavMapList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWFavMapList) MessageNano.mergeFrom(new WWFavMapList(), data);
        }

        /**
         * Reads a new WWFavMapList from the stream.
         */
        public static WWFavMapList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWFavMapList().mergeFrom(input);
        }
    }
}
