/*
 * Defines protocol-buffer message classes on the nano runtime, plus the int codes used with them.
 * Each class keeps its data in public fields. clear(), which the constructor calls, resets them to
 * zero, empty or null. writeTo and computeSerializedSize walk the fields in number order with the
 * same skip rules, so the reported size always matches the bytes written. mergeFrom reads tags
 * until the input ends and keeps unrecognised fields for output. WXVoipMsg nests three of the
 * other messages, while SCGetWXOpenIdResp and WXVoipInviteMsg hold arrays of WXOpenItem and
 * WXVoipMember.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * An interface used only as a namespace: the nested classes are implicitly public and static, and
 * the int fields at the end are implicitly public static final.
 */
public interface Wxvoip {

    // 请求用户对应的微信id
    final class CSGetWXOpenIdReq extends ExtendableMessageNano<CSGetWXOpenIdReq> {

        /**
         * Cached zero-length array shared by every caller of emptyArray(); volatile so a thread
         * that sees it non-null also sees the finished array.
         */
        private static volatile CSGetWXOpenIdReq[] _emptyArray;
        /**
         * Double-checked locking: the unsynchronised null test keeps later calls lock-free, and
         * the second test under the shared nano lock stops two threads that both saw null from
         * each making a new array.
         */
        public static CSGetWXOpenIdReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSGetWXOpenIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 所要查询的企业微信id
        public long[] wwid;

        // 是否需要附带authkey
        public int needAuthKey;

        // 移动端拿到的旧authkey，没有就传空
        public byte[] oldAuthKey;

        /**
         * Calling clear() here leaves every field at its default, so no array or string field
         * starts out null and writeTo can read them straight away.
         */
        public CSGetWXOpenIdReq() {
            clear();
        }

        /**
         * Returns this so calls can be chained, and can be used to recycle an instance before
         * another mergeFrom, which would otherwise append to wwid rather than replace it.
         */
        public CSGetWXOpenIdReq clear() {
            // The shared empty long array is the "no ids" value; writeTo and computeSerializedSize
            // both test length, so it produces no bytes.
            wwid = WireFormatNano.EMPTY_LONG_ARRAY;
            needAuthKey = 0;
            oldAuthKey = WireFormatNano.EMPTY_BYTES;
            // Drops unknown fields kept by an earlier mergeFrom, so they are not written out again
            // by super.writeTo.
            unknownFieldData = null;
            // -1 marks the cached size stale, so the next size query recomputes it rather than
            // returning a value from before the fields changed.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each id as its own field-1 entry with tag byte 8 (field 1, varint) rather than as
         * one packed block, and fields that are zero or empty are left out entirely.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty id array writes nothing, so a reader sees the same value that clear()
            // gives.
            if (this.wwid != null && this.wwid.length > 0) {
                for (int i = 0; i < this.wwid.length; ++i) {
                    output.writeUInt64(1, this.wwid[i]);
                }
            }
            if (this.needAuthKey != 0) {
                output.writeInt32(2, this.needAuthKey);
            }
            // Compares by content, so a zero-length array other than the shared EMPTY_BYTES is
            // also treated as absent and skipped.
            if (!Arrays.equals(this.oldAuthKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.oldAuthKey);
            }
            // Unknown fields kept from parsing are emitted last, after the known fields.
            super.writeTo(output);
        }

        /**
         * Must add up exactly what writeTo emits, under the same conditions; for example wwid {1,
         * 300} gives varint bytes 1 + 2 = 3 plus 2 tag bytes, 5 in total.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.wwid != null && this.wwid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.wwid.length; i++) {
                    // NoTag because the tag bytes are added separately below; the value is treated
                    // as unsigned, so a negative long costs the full ten varint bytes.
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.wwid[i]);
                }
                size += dataSize;
                // Tag 8 fits in one byte, so each repeated entry adds exactly one byte of tag on
                // top of its value.
                size += 1 * this.wwid.length;
            }
            if (this.needAuthKey != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, this.needAuthKey);
            }
            if (!Arrays.equals(this.oldAuthKey, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(3, this.oldAuthKey);
            }
            return size;
        }

        /**
         * Appends to wwid and overwrites the scalar fields, so merging two encodings keeps the ids
         * from both but the last needAuthKey and oldAuthKey seen.
         */
        @Override
        public CSGetWXOpenIdReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge normally.
                    case 0:
                        return this;
                    // Unrecognised tags are skipped and stored for output; a false return means an
                    // end-group tag, which stops parsing here.
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Unpacked form: tag 8 is field 1 with varint type, one id per tag.
                    case 8: {
                        // Counts this entry and the run of further tag-8 entries that follow it,
                        // then rewinds, so the result is at least 1.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Starts after the ids already held. With 2 ids held and a run of 3
                        // entries, the new array has length 5 and slots 2 to 4 are filled.
                        int i = this.wwid == null ? 0 : this.wwid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.wwid, 0, newArray, 0, i);
                        }
                        // Every entry but the last reads its value and then consumes the next tag,
                        // which the count above showed is another 8.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // The last value is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field comes next.
                        newArray[i] = input.readUInt64();
                        this.wwid = newArray;
                        break;
                    }
                    // Packed form: tag 10 is field 1 with length-delimited type, holding many
                    // varint ids in one block; both forms are accepted even though writeTo only
                    // emits the unpacked one.
                    case 10: {
                        // Reads the block's byte length, and the pushed limit keeps the reads
                        // below from running past the block.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        // The first pass has to decode every varint to count them, because varints
                        // differ in length; for example a 3-byte block holding 1 and 300 gives
                        // arrayLength 2.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Goes back to the block start so the second pass can store the values it
                        // has just counted.
                        input.rewindToPosition(startPos);
                        int i = this.wwid == null ? 0 : this.wwid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.wwid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.wwid = newArray;
                        // Restores the outer limit so that reading continues with the fields after
                        // the block.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 varint; a repeat simply overwrites the earlier value.
                    case 16: {
                        this.needAuthKey = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3 length-delimited; the bytes replace any earlier
                    // oldAuthKey.
                    case 26: {
                        this.oldAuthKey = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; malformed data makes it throw
         * InvalidProtocolBufferNanoException.
         */
        public static CSGetWXOpenIdReq parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new CSGetWXOpenIdReq(), data);
        }

        /**
         * Reads from the stream's current position until its end or limit, so the caller must
         * bound the stream to one message.
         */
        public static CSGetWXOpenIdReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new CSGetWXOpenIdReq().mergeFrom(input);
        }
    }

    /**
     * Four single-value fields, numbered 1 to 4, each left out of the output while it is zero or
     * empty.
     */
    final class CSWXVoipGetKeyReq extends ExtendableMessageNano<CSWXVoipGetKeyReq> {

        /**
         * Same lazily built shared empty array as the other message classes.
         */
        private static volatile CSWXVoipGetKeyReq[] _emptyArray;
        public static CSWXVoipGetKeyReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSWXVoipGetKeyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 用户微信id
        public long showVid;
        // 用户真实微信id
        public long realVid;
        /**
         * Empty string is the default; writeTo and computeSerializedSize skip it, so an empty
         * deviceId and a missing one decode the same.
         */
        public String deviceId;
        /**
         * Defaults to the shared empty byte array, which is written as absent.
         */
        public byte[] oldKey;

        public CSWXVoipGetKeyReq() {
            clear();
        }

        /**
         * showVid and realVid go back to 0, which writeTo treats as unset, so an id of 0 can never
         * be sent.
         */
        public CSWXVoipGetKeyReq clear() {
            showVid = 0L;
            realVid = 0L;
            deviceId = "";
            oldKey = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Both ids are written as unsigned varints: a value up to 127 takes one byte after the
            // tag, and a negative long takes ten.
            if (this.showVid != 0) {
                output.writeUInt64(1, this.showVid);
            }
            if (this.realVid != 0) {
                output.writeUInt64(2, this.realVid);
            }
            // A non-empty string is written as field 3 with a length prefix followed by its UTF-8
            // bytes.
            if (!this.deviceId.equals("")) {
                output.writeString(3, this.deviceId);
            }
            if (!Arrays.equals(this.oldKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.oldKey);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo test for test; a 16-byte oldKey, for example, adds 1 tag + 1 length
            // + 16 data = 18 bytes.
            int size = super.computeSerializedSize();
            if (this.showVid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.showVid);
            }
            if (this.realVid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.realVid);
            }
            if (!this.deviceId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, this.deviceId);
            }
            if (!Arrays.equals(this.oldKey, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(4, this.oldKey);
            }
            return size;
        }

        /**
         * Each known tag overwrites its field, so a later duplicate wins; unknown tags are kept
         * for output.
         */
        @Override
        public CSWXVoipGetKeyReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 varint and tag 16 is field 2 varint.
                    case 8: {
                        this.showVid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.realVid = input.readUInt64();
                        break;
                    }
                    // Tags 26 and 34 are fields 3 and 4 with length-delimited type.
                    case 26: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 34: {
                        this.oldKey = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Both parseFrom overloads build a fresh instance, so no earlier state is carried into the
         * result.
         */
        public static CSWXVoipGetKeyReq parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new CSWXVoipGetKeyReq(), data);
        }

        public static CSWXVoipGetKeyReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new CSWXVoipGetKeyReq().mergeFrom(input);
        }
    }

    /**
     * Eight scalar fields, numbered 1 to 8 in declaration order; every one is written only when
     * non-zero.
     */
    final class CSWXVoipReportStatReq extends ExtendableMessageNano<CSWXVoipReportStatReq> {

        private static volatile CSWXVoipReportStatReq[] _emptyArray;
        public static CSWXVoipReportStatReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSWXVoipReportStatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written as signed int32, like reason and inviteType, so a negative value costs ten
         * varint bytes on the wire.
         */
        public int type;
        // 正在进行的会议id
        public long roomid;
        // 正在进行的会议key
        public long roomkey;
        /**
         * Plain int code with no range check here; any int value passes through.
         */
        public int reason;
        // 通话时长
        public int callTime;
        /**
         * Plain int with no range check here; any value is written and read back unchanged.
         */
        public int inviteType;
        /**
         * fromId and toId are written as unsigned 64-bit varints, fields 7 and 8.
         */
        public long fromId;
        public long toId;

        public CSWXVoipReportStatReq() {
            clear();
        }

        public CSWXVoipReportStatReq clear() {
            type = 0;
            roomid = 0L;
            roomkey = 0L;
            reason = 0;
            callTime = 0;
            inviteType = 0;
            fromId = 0L;
            toId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are emitted in number order, 1 to 8, each only when non-zero.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.roomid != 0) {
                output.writeUInt64(2, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(3, this.roomkey);
            }
            if (this.reason != 0) {
                output.writeInt32(4, this.reason);
            }
            // callTime alone uses uint32, so a negative value encodes in five bytes rather than
            // the ten an int32 would take.
            if (this.callTime != 0) {
                output.writeUInt32(5, this.callTime);
            }
            if (this.inviteType != 0) {
                output.writeInt32(6, this.inviteType);
            }
            if (this.fromId != 0) {
                output.writeUInt64(7, this.fromId);
            }
            if (this.toId != 0) {
                output.writeUInt64(8, this.toId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each term must use the same encoding as its writeTo call; for example type 1 counts
            // 2 bytes under int32, while callTime 300 counts 3 bytes under uint32.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.type);
            }
            if (this.roomid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.roomid);
            }
            if (this.roomkey != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.roomkey);
            }
            if (this.reason != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.reason);
            }
            // Sized with computeUInt32Size to match writeUInt32 above; using the int32 size would
            // miscount negative values.
            if (this.callTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.callTime);
            }
            if (this.inviteType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, this.inviteType);
            }
            if (this.fromId != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(7, this.fromId);
            }
            if (this.toId != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(8, this.toId);
            }
            return size;
        }

        /**
         * Tags 8 to 64 in steps of 8 are fields 1 to 8, all of varint type; a repeated field
         * overwrites the earlier value.
         */
        @Override
        public CSWXVoipReportStatReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.reason = input.readInt32();
                        break;
                    }
                    // readUInt32 returns the raw 32 bits, so a value written as negative comes
                    // back negative.
                    case 40: {
                        this.callTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.inviteType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.fromId = input.readUInt64();
                        break;
                    }
                    case 64: {
                        this.toId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
         */
        public static CSWXVoipReportStatReq parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new CSWXVoipReportStatReq(), data);
        }

        public static CSWXVoipReportStatReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new CSWXVoipReportStatReq().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated WXOpenItem field 1 and a bytes field 2.
     */
    final class SCGetWXOpenIdResp extends ExtendableMessageNano<SCGetWXOpenIdResp> {

        /**
         * Same lazily built shared empty array as the other message classes.
         */
        private static volatile SCGetWXOpenIdResp[] _emptyArray;
        public static SCGetWXOpenIdResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGetWXOpenIdResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 企业微信id与微信id的映射列表
        public Wxvoip.WXOpenItem[] itemlist;

        // 本次拉取后的authkey
        public byte[] authKey;

        public SCGetWXOpenIdResp() {
            clear();
        }

        /**
         * itemlist starts as WXOpenItem's shared empty array, never null, so callers can read its
         * length right away.
         */
        public SCGetWXOpenIdResp clear() {
            itemlist = Wxvoip.WXOpenItem.emptyArray();
            authKey = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each element is written as its own length-delimited field-1 entry.
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; ++i) {
                    Wxvoip.WXOpenItem element = this.itemlist[i];
                    // Null slots are skipped here and in computeSerializedSize, so the size still
                    // matches the bytes; a reader never sees them.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.authKey);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element adds its tag, a length prefix and its own serialized size.
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; ++i) {
                    Wxvoip.WXOpenItem element = this.itemlist[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(2, this.authKey);
            }
            return size;
        }

        /**
         * Items are appended across merges while authKey is replaced; unknown tags are kept for
         * output.
         */
        @Override
        public SCGetWXOpenIdResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited; each occurrence holds one complete
                    // WXOpenItem.
                    case 10: {
                        // Counts this occurrence plus the run of further tag-10 entries after it,
                        // then rewinds, so the result is at least 1.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.itemlist == null ? 0 : this.itemlist.length;
                        Wxvoip.WXOpenItem[] newArray = new Wxvoip.WXOpenItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.itemlist, 0, newArray, 0, i);
                        }
                        // All but the last item read their message and then consume the next tag,
                        // already known to be 10.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new Wxvoip.WXOpenItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last item is read without consuming a tag, so the outer loop handles
                        // whatever follows.
                        newArray[i] = new Wxvoip.WXOpenItem();
                        input.readMessage(newArray[i]);
                        this.itemlist = newArray;
                        break;
                    }
                    // Tag 18 is field 2 length-delimited; the bytes replace the previous authKey.
                    case 18: {
                        this.authKey = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static SCGetWXOpenIdResp parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCGetWXOpenIdResp(), data);
        }

        /**
         * Starts from an empty item list, so the result holds only the items found in the input.
         */
        public static SCGetWXOpenIdResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SCGetWXOpenIdResp().mergeFrom(input);
        }
    }

    /**
     * Holds a single bytes field, number 1.
     */
    final class SCWXVoipGetKeyResp extends ExtendableMessageNano<SCWXVoipGetKeyResp> {

        private static volatile SCWXVoipGetKeyResp[] _emptyArray;
        public static SCWXVoipGetKeyResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCWXVoipGetKeyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Empty array means absent: nothing is written for it, and it is what a reader gets when
         * field 1 is missing.
         */
        public byte[] key;

        public SCWXVoipGetKeyResp() {
            clear();
        }

        public SCWXVoipGetKeyResp clear() {
            key = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written only when non-empty, as tag, length and raw bytes.
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.key);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // For a 32-byte key this adds 1 + 1 + 32 = 34.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(1, this.key);
            }
            return size;
        }

        @Override
        public SCWXVoipGetKeyResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 length-delimited; a later occurrence replaces an earlier
                    // one.
                    case 10: {
                        this.key = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static SCWXVoipGetKeyResp parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCWXVoipGetKeyResp(), data);
        }

        public static SCWXVoipGetKeyResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SCWXVoipGetKeyResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so every field read from input is kept as unknown and written out again
     * unchanged.
     */
    final class SCWXVoipReportStatResp extends ExtendableMessageNano<SCWXVoipReportStatResp> {

        /**
         * Same lazily built shared empty array as the other message classes.
         */
        private static volatile SCWXVoipReportStatResp[] _emptyArray;
        public static SCWXVoipReportStatResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCWXVoipReportStatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() only has unknown data and the size cache to reset.
         */
        public SCWXVoipReportStatResp() {
            clear();
        }

        /**
         * After this the message encodes to zero bytes.
         */
        public SCWXVoipReportStatResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * With no known fields there is no switch: each tag other than 0 is skipped and stored.
         */
        @Override
        public SCWXVoipReportStatResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // 0 means the input has ended.
                if (tag == 0) {
                    return this;
                }
                // A false return means an end-group tag, which ends parsing early.
                if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * A zero-length array parses to an instance with no stored fields.
         */
        public static SCWXVoipReportStatResp parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SCWXVoipReportStatResp(), data);
        }

        public static SCWXVoipReportStatResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SCWXVoipReportStatResp().mergeFrom(input);
        }
    }

    /**
     * Pairs a uint64 field 1 with a string field 2; used as the element type of
     * SCGetWXOpenIdResp.itemlist.
     */
    final class WXOpenItem extends ExtendableMessageNano<WXOpenItem> {

        private static volatile WXOpenItem[] _emptyArray;
        public static WXOpenItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXOpenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 企业微信id
        public long wwid;

        // 企业微信对应的微信id
        public String openid;

        public WXOpenItem() {
            clear();
        }

        public WXOpenItem clear() {
            wwid = 0L;
            openid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An id of 0 is treated as unset and left out.
            if (this.wwid != 0) {
                output.writeUInt64(1, this.wwid);
            }
            // An empty openid is left out, so a reader cannot tell it apart from a missing one.
            if (!this.openid.equals("")) {
                output.writeString(2, this.openid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.wwid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.wwid);
            }
            if (!this.openid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.openid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 varint and tag 18 is field 2 length-delimited; later values overwrite
         * earlier ones.
         */
        @Override
        public WXOpenItem mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // The uint64 is stored in a signed long, so ids at or above 2^63 read back
                    // negative.
                    case 8: {
                        this.wwid = input.readUInt64();
                        break;
                    }
                    // readString decodes the length-delimited bytes as UTF-8.
                    case 18: {
                        this.openid = input.readString();
                        break;
                    }
                }
            }
        }

        public static WXOpenItem parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXOpenItem(), data);
        }

        public static WXOpenItem parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXOpenItem().mergeFrom(input);
        }
    }

    /**
     * Nine scalar and string fields numbered 1 to 9; nested as field 5 of WXVoipMsg.
     */
    final class WXVoipDeviceMsg extends ExtendableMessageNano<WXVoipDeviceMsg> {

        private static volatile WXVoipDeviceMsg[] _emptyArray;
        public static WXVoipDeviceMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipDeviceMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * roomid, roomkey and xid are unsigned 64-bit varints, fields 1 to 3.
         */
        public long roomid;
        public long roomkey;
        public long xid;
        /**
         * platform, statType and reason are signed int32 fields 4, 6 and 7.
         */
        public int platform;
        /**
         * A string field, 5, left out while empty.
         */
        public String deviceId;
        public int statType;
        public int reason;
        /**
         * Written as uint32, field 8.
         */
        public int callTime;
        /**
         * A string field, 9, left out while empty.
         */
        public String wording;

        public WXVoipDeviceMsg() {
            clear();
        }

        /**
         * Sets both strings to "" rather than null; writeTo calls equals on them.
         */
        public WXVoipDeviceMsg clear() {
            roomid = 0L;
            roomkey = 0L;
            xid = 0L;
            platform = 0;
            deviceId = "";
            statType = 0;
            reason = 0;
            callTime = 0;
            wording = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(2, this.roomkey);
            }
            if (this.xid != 0) {
                output.writeUInt64(3, this.xid);
            }
            // Negative int32 values take ten bytes after the tag.
            if (this.platform != 0) {
                output.writeInt32(4, this.platform);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(5, this.deviceId);
            }
            if (this.statType != 0) {
                output.writeInt32(6, this.statType);
            }
            if (this.reason != 0) {
                output.writeInt32(7, this.reason);
            }
            // callTime uses uint32, unlike the other int fields here, so its sizing must use
            // computeUInt32Size as well.
            if (this.callTime != 0) {
                output.writeUInt32(8, this.callTime);
            }
            if (!this.wording.equals("")) {
                output.writeString(9, this.wording);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's nine tests in the same order; for example roomid 5 adds 2 bytes and an
         * empty wording adds nothing.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.roomid);
            }
            if (this.roomkey != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.roomkey);
            }
            if (this.xid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.xid);
            }
            if (this.platform != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.platform);
            }
            if (!this.deviceId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.deviceId);
            }
            if (this.statType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, this.statType);
            }
            if (this.reason != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(7, this.reason);
            }
            if (this.callTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, this.callTime);
            }
            if (!this.wording.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(9, this.wording);
            }
            return size;
        }

        /**
         * Scalars are overwritten on repeat and unknown tags are stored; the tag values follow
         * field number times 8 plus wire type.
         */
        @Override
        public WXVoipDeviceMsg mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.xid = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.platform = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2, a length-delimited string.
                    case 42: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 48: {
                        this.statType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.reason = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.callTime = input.readUInt32();
                        break;
                    }
                    // Tag 74 is field 9 with wire type 2.
                    case 74: {
                        this.wording = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and fills it from the whole array.
         */
        public static WXVoipDeviceMsg parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXVoipDeviceMsg(), data);
        }

        public static WXVoipDeviceMsg parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXVoipDeviceMsg().mergeFrom(input);
        }
    }

    /**
     * Mixes scalars with a repeated WXVoipMember list (field 3) and a bytes field (7); nested as
     * field 4 of WXVoipMsg.
     */
    final class WXVoipInviteMsg extends ExtendableMessageNano<WXVoipInviteMsg> {

        private static volatile WXVoipInviteMsg[] _emptyArray;
        public static WXVoipInviteMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipInviteMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long roomid;
        public long roomkey;
        /**
         * Repeated message field 3; never null after clear(), and it grows by appending during
         * mergeFrom.
         */
        public Wxvoip.WXVoipMember[] memlist;
        public long inviteId;
        public int inviteType;
        public int actType;
        /**
         * Opaque bytes, field 7, written only when non-empty.
         */
        public byte[] sdkBuff;

        public WXVoipInviteMsg() {
            clear();
        }

        /**
         * Resets every field, including memlist, which goes back to WXVoipMember's shared empty
         * array rather than null.
         */
        public WXVoipInviteMsg clear() {
            roomid = 0L;
            roomkey = 0L;
            memlist = Wxvoip.WXVoipMember.emptyArray();
            inviteId = 0L;
            inviteType = 0;
            actType = 0;
            sdkBuff = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(2, this.roomkey);
            }
            // Members are written one per field-3 entry, in array order, after fields 1 and 2.
            if (this.memlist != null && this.memlist.length > 0) {
                for (int i = 0; i < this.memlist.length; ++i) {
                    Wxvoip.WXVoipMember element = this.memlist[i];
                    // Null slots are skipped, both here and in computeSerializedSize.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.inviteId != 0) {
                output.writeUInt64(4, this.inviteId);
            }
            if (this.inviteType != 0) {
                output.writeInt32(5, this.inviteType);
            }
            if (this.actType != 0) {
                output.writeInt32(6, this.actType);
            }
            if (!Arrays.equals(this.sdkBuff, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.sdkBuff);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.roomid);
            }
            if (this.roomkey != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.roomkey);
            }
            // Each member adds its tag, a length prefix and its own computed size.
            if (this.memlist != null && this.memlist.length > 0) {
                for (int i = 0; i < this.memlist.length; ++i) {
                    Wxvoip.WXVoipMember element = this.memlist[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.inviteId != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.inviteId);
            }
            if (this.inviteType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(5, this.inviteType);
            }
            if (this.actType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, this.actType);
            }
            if (!Arrays.equals(this.sdkBuff, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(7, this.sdkBuff);
            }
            return size;
        }

        /**
         * memlist is appended to across merges, while the scalar and bytes fields are replaced.
         */
        @Override
        public WXVoipInviteMsg mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    // Tag 26 is field 3 length-delimited, one WXVoipMember per entry.
                    case 26: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.memlist == null ? 0 : this.memlist.length;
                        Wxvoip.WXVoipMember[] newArray = new Wxvoip.WXVoipMember[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.memlist, 0, newArray, 0, i);
                        }
                        // Reads each member into a fresh object and then consumes the next tag,
                        // which is known to be 26, for all but the last.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new Wxvoip.WXVoipMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last member is read without consuming a tag, leaving it for the
                        // outer loop's readTag.
                        newArray[i] = new Wxvoip.WXVoipMember();
                        input.readMessage(newArray[i]);
                        this.memlist = newArray;
                        break;
                    }
                    case 32: {
                        this.inviteId = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.inviteType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.actType = input.readInt32();
                        break;
                    }
                    // Tag 58 is field 7 length-delimited.
                    case 58: {
                        this.sdkBuff = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static WXVoipInviteMsg parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXVoipInviteMsg(), data);
        }

        public static WXVoipInviteMsg parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXVoipInviteMsg().mergeFrom(input);
        }
    }

    /**
     * Element type of WXVoipInviteMsg.memlist: a uint64, two byte arrays and a string, fields 1 to
     * 4.
     */
    final class WXVoipMember extends ExtendableMessageNano<WXVoipMember> {

        private static volatile WXVoipMember[] _emptyArray;
        public static WXVoipMember[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long xid;
        /**
         * name and headUrl are kept as raw bytes, not strings, so no text decoding is done while
         * parsing.
         */
        public byte[] name;
        public byte[] headUrl;
        /**
         * Unlike name and headUrl, this field is decoded to a String with readString.
         */
        public String openid;

        public WXVoipMember() {
            clear();
        }

        /**
         * Byte fields go back to the shared empty array and the string to "".
         */
        public WXVoipMember clear() {
            xid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            headUrl = WireFormatNano.EMPTY_BYTES;
            openid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.xid != 0) {
                output.writeUInt64(1, this.xid);
            }
            // Each byte field is written only when its contents are non-empty.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.headUrl);
            }
            if (!this.openid.equals("")) {
                output.writeString(4, this.openid);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same four fields under the same conditions as writeTo.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.xid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(3, this.headUrl);
            }
            if (!this.openid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.openid);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26 and 34 are fields 1 to 4; repeats overwrite earlier values.
         */
        @Override
        public WXVoipMember mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.xid = input.readUInt64();
                        break;
                    }
                    // name and headUrl use readBytes, which returns the raw bytes.
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.headUrl = input.readBytes();
                        break;
                    }
                    // openid uses readString, which decodes the bytes as UTF-8.
                    case 34: {
                        this.openid = input.readString();
                        break;
                    }
                }
            }
        }

        public static WXVoipMember parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXVoipMember(), data);
        }

        public static WXVoipMember parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXVoipMember().mergeFrom(input);
        }
    }

    /**
     * A bytes field 1 and three varint fields, 2 to 4; nested as field 6 of WXVoipMsg.
     */
    final class WXVoipMissCallMsg extends ExtendableMessageNano<WXVoipMissCallMsg> {

        private static volatile WXVoipMissCallMsg[] _emptyArray;
        public static WXVoipMissCallMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMissCallMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Raw bytes rather than a String, unlike WXVoipDeviceMsg, whose wording field is a string.
         */
        public byte[] wording;
        public long roomid;
        public long senderid;
        public int inviteType;

        public WXVoipMissCallMsg() {
            clear();
        }

        public WXVoipMissCallMsg clear() {
            wording = WireFormatNano.EMPTY_BYTES;
            roomid = 0L;
            senderid = 0L;
            inviteType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Field 1 is written first, and only when it is non-empty.
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.wording);
            }
            if (this.roomid != 0) {
                output.writeUInt64(2, this.roomid);
            }
            if (this.senderid != 0) {
                output.writeUInt64(3, this.senderid);
            }
            if (this.inviteType != 0) {
                output.writeInt32(4, this.inviteType);
            }
            super.writeTo(output);
        }

        /**
         * Must follow writeTo exactly; for example roomid 1 and inviteType 2 give 2 + 2 = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(1, this.wording);
            }
            if (this.roomid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.roomid);
            }
            if (this.senderid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.senderid);
            }
            if (this.inviteType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.inviteType);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited; tags 16, 24 and 32 are varint fields 2 to 4.
         */
        @Override
        public WXVoipMissCallMsg mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A later field-1 entry replaces the earlier bytes.
                    case 10: {
                        this.wording = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.roomid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.senderid = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.inviteType = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static WXVoipMissCallMsg parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXVoipMissCallMsg(), data);
        }

        public static WXVoipMissCallMsg parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXVoipMissCallMsg().mergeFrom(input);
        }
    }

    /**
     * Envelope holding three scalar header fields and three optional nested messages, any of which
     * may be present.
     */
    final class WXVoipMsg extends ExtendableMessageNano<WXVoipMsg> {

        private static volatile WXVoipMsg[] _emptyArray;
        public static WXVoipMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Plain int, field 1, with no check that it matches which nested message is set.
         */
        public int type;
        public long msgid;
        public int timestamp;
        /**
         * Nested messages default to null, which means absent; writeTo and computeSerializedSize
         * test for null rather than emptiness.
         */
        public Wxvoip.WXVoipInviteMsg inviteMsg;
        public Wxvoip.WXVoipDeviceMsg deviceMsg;
        public Wxvoip.WXVoipMissCallMsg misscallMsg;

        public WXVoipMsg() {
            clear();
        }

        /**
         * Sets the nested messages back to null rather than clearing them, so they are dropped
         * instead of reused.
         */
        public WXVoipMsg clear() {
            type = 0;
            msgid = 0L;
            timestamp = 0;
            inviteMsg = null;
            deviceMsg = null;
            misscallMsg = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.msgid != 0) {
                output.writeUInt64(2, this.msgid);
            }
            if (this.timestamp != 0) {
                output.writeInt32(3, this.timestamp);
            }
            // Each non-null nested message is written with a length prefix holding its size; an
            // instance with no fields set still writes a zero-length entry.
            if (this.inviteMsg != null) {
                output.writeMessage(4, this.inviteMsg);
            }
            if (this.deviceMsg != null) {
                output.writeMessage(5, this.deviceMsg);
            }
            if (this.misscallMsg != null) {
                output.writeMessage(6, this.misscallMsg);
            }
            super.writeTo(output);
        }

        /**
         * The computeMessageSize calls take in the nested sizes; a nested message with no fields
         * set still adds 2 bytes for tag and zero length.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.type);
            }
            if (this.msgid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.msgid);
            }
            if (this.timestamp != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, this.timestamp);
            }
            if (this.inviteMsg != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(4, this.inviteMsg);
            }
            if (this.deviceMsg != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(5, this.deviceMsg);
            }
            if (this.misscallMsg != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, this.misscallMsg);
            }
            return size;
        }

        /**
         * Scalars are overwritten, while nested messages are merged into the existing object
         * instead of replaced.
         */
        @Override
        public WXVoipMsg mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.msgid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.timestamp = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4 length-delimited, holding a WXVoipInviteMsg.
                    case 34: {
                        // Created only on first sight; a second field-4 entry merges into the same
                        // object, so its memlist grows and its scalars take the later values.
                        if (this.inviteMsg == null) {
                            this.inviteMsg = new Wxvoip.WXVoipInviteMsg();
                        }
                        // readMessage bounds the nested parse to the length prefix, then returns
                        // to this loop.
                        input.readMessage(this.inviteMsg);
                        break;
                    }
                    case 42: {
                        if (this.deviceMsg == null) {
                            this.deviceMsg = new Wxvoip.WXVoipDeviceMsg();
                        }
                        input.readMessage(this.deviceMsg);
                        break;
                    }
                    case 50: {
                        if (this.misscallMsg == null) {
                            this.misscallMsg = new Wxvoip.WXVoipMissCallMsg();
                        }
                        input.readMessage(this.misscallMsg);
                        break;
                    }
                }
            }
        }

        /**
         * Nested messages left null in the result are ones that did not appear in the data.
         */
        public static WXVoipMsg parseFrom(
                byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WXVoipMsg(), data);
        }

        public static WXVoipMsg parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WXVoipMsg().mergeFrom(input);
        }
    }

    /**
     * Int codes with values 1 to 4; the message fields store plain ints and nothing here checks
     * them against these values.
     */
    public static final int E_InviteType_Single_Video = 1;
    public static final int E_InviteType_Single_Voice = 2;
    public static final int E_InviteType_Multi_Video = 3;
    public static final int E_InviteType_Multi_Voice = 4;
    /**
     * Two codes, 1 and 2; they are plain ints and are not tied to any field in this file.
     */
    public static final int WXVoipReason_Self = 1;
    public static final int WXVoipReason_Peer = 2;

    /**
     * Five codes, 1 to 5, kept as plain ints.
     */
    public static final int WXVOIP_Record_Cancel = 1;
    public static final int WXVOIP_Record_Reject = 2;
    public static final int WXVOIP_Record_Missed = 3;
    public static final int WXVOIP_Record_Accept = 4;
    public static final int WXVOIP_Record_Finish = 5;

    /**
     * Three codes, 1 to 3; WXVoipMsg.type is an unchecked int, so any value can be stored there.
     */
    public static final int WXVOIP_MSG_INVITE = 1;
    public static final int WXVOIP_MSG_MULTIDEVICE = 2;
    public static final int WXVOIP_MSG_MISSCALL = 3;

    /**
     * Further int codes: one with value 1, then two more with values 11 and 12.
     */
    public static final int PUSH_KIT_VOIP_TYPE_WEIXIN_VOIP = 1;
    public static final int WXVOIP_INVITE = 11;
    public static final int WXVOIP_ACK = 12;

}
