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
    public static final class WelcomMsgDataInfo extends
            ExtendableMessageNano<WelcomMsgDataInfo> {

        private static volatile WelcomMsgDataInfo[] _emptyArray;

        /**
         * This is double-checked lazy initialisation. The field is volatile, so a thread that sees
         * it non-null also sees the finished array. One zero-length instance is handed to every
         * caller, and it has no elements for any caller to change.
         */
        public static WelcomMsgDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomMsgDataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomeMsgDataV2List data;
        public long operator;
        public int createts;
        public int updatets;
        public long updateVid;
        public long id;
        public int isDelete;

        public WelcomMsgDataInfo() {
            clear();
        }

        public WelcomMsgDataInfo clear() {
            data = null;
            operator = 0L;
            createts = 0;
            updatets = 0;
            updateVid = 0L;
            id = 0L;
            isDelete = 0;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the size is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // This must test the same fields with the same zero and null checks as writeTo. The
            // result becomes the cached size, and a mismatch would give a wrong length prefix when
            // this message is nested. Fields equal to 0 or null are left out, so an explicit 0
            // cannot be told apart from an absent field.
            int __result__ = super.computeSerializedSize();
            if (data != null) {
                __result__ += CodedOutputByteBufferNano.computeMessageSize(
                        1, data);
            }
            if (operator != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        2, operator);
            }
            if (createts != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        3, createts);
            }
            if (updatets != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        4, updatets);
            }
            if (updateVid != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        5, updateVid);
            }
            if (id != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        6, id);
            }
            if (isDelete != 0) {
                __result__ += CodedOutputByteBufferNano.computeUInt32Size(
                        7, isDelete);
            }
            return __result__;
        }

        /**
         * Tags are (field number << 3) | wire type. 10 is field 1 length-delimited, and 16, 24,
         * 32, 40, 48 and 56 are fields 2 to 7 as varints. Tag 0 means the input is exhausted.
         */
        @Override
        public WelcomMsgDataInfo mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    // Unrecognised fields are kept in unknownFieldData and written back by
                    // super.writeTo, so a parse-and-write round trip keeps them. A false result,
                    // given for an end-group tag, ends this message.
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 10:
                    // Reusing an existing data object makes a repeated field 1 merge into it
                    // instead of replacing it. Scalar fields just keep the last value read.
                    if (data == null) {
                        data = new WelcomeMsgDataV2List();
                    }
                    inputbuffer.readMessage(data);
                    break;

                case 16:
                    operator = inputbuffer.readUInt64();
                    break;

                case 24:
                    // readUInt32 yields a Java int, so values above 2147483647 appear negative
                    // here. They are written back by writeUInt32 as the same 32 bits.
                    createts = inputbuffer.readUInt32();
                    break;

                case 32:
                    updatets = inputbuffer.readUInt32();
                    break;

                case 40:
                    updateVid = inputbuffer.readUInt64();
                    break;

                case 48:
                    id = inputbuffer.readUInt64();
                    break;

                case 56:
                    isDelete = inputbuffer.readUInt32();
                    break;
                }
            }
            return this;
        }

        /**
         * Parses into a new instance, so no earlier state is merged in. Bytes that are not a
         * well-formed message raise InvalidProtocolBufferNanoException.
         */
        public static WelcomMsgDataInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomMsgDataInfo(), data);
        }

        public static WelcomMsgDataInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new WelcomMsgDataInfo().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (data != null) {
                output.writeMessage(1, data);
            }
            if (operator != 0L) {
                output.writeUInt64(2, operator);
            }
            if (createts != 0) {
                output.writeUInt32(3, createts);
            }
            if (updatets != 0) {
                output.writeUInt32(4, updatets);
            }
            if (updateVid != 0L) {
                output.writeUInt64(5, updateVid);
            }
            if (id != 0L) {
                output.writeUInt64(6, id);
            }
            if (isDelete != 0) {
                output.writeUInt32(7, isDelete);
            }
            // Unknown fields and extensions are written after the known fields.
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataInfoList extends
            ExtendableMessageNano<WelcomeMsgDataInfoList> {

        private static volatile WelcomeMsgDataInfoList[] _emptyArray;

        public static WelcomeMsgDataInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomMsgDataInfo[] items;

        public WelcomeMsgDataInfoList() {
            clear();
        }

        public WelcomeMsgDataInfoList clear() {
            // Starting from the shared empty array instead of null makes the first run in
            // mergeFrom allocate exactly the number of elements it reads.
            items = WelcomMsgDataInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                int __h__ = __result__;
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomMsgDataInfo _target = items[__i__];
                    // Null slots are skipped here and in writeTo alike. Both must skip the same
                    // slots, or the computed size disagrees with the bytes written.
                    if (_target != null) {
                        __h__ += CodedOutputByteBufferNano
                                .computeMessageSize(1, _target);
                    }
                }
                __result__ = __h__;
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataInfoList mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 10:
                    // getRepeatedFieldArrayLength counts how many tag-10 records follow back to
                    // back, including the one just read, and leaves the input where it was, so the
                    // array is sized once per run. Records of this field that are split by other
                    // fields form separate runs, and each run appends to items.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 10);
                    WelcomMsgDataInfo[] _target = null;
                    int index = 0;
                    if (items == null) {
                        index = 0;
                    } else {
                        _target = items;
                        index = items.length;
                    }
                    WelcomMsgDataInfo[] items1 = new WelcomMsgDataInfo[index
                            + arrayLength];
                    if (index != 0) {
                        System.arraycopy(
                                _target, 0, items1, 0, index);
                    }
                    // Every element except the last is followed by another tag 10, which this
                    // readTag consumes so that the next readMessage starts on the payload. The
                    // last element is read after the loop without consuming a tag, which leaves
                    // the following tag for the outer readTag. For example, 2 items already held
                    // and 3 in a row on the wire give an array of 5: slots 0 and 1 are copied,
                    // slots 2 and 3 are read in the loop, and slot 4 is read after it.
                    for (; index < items1.length - 1; index++) {
                        items1[index] = new WelcomMsgDataInfo();
                        inputbuffer.readMessage(items1[index]);
                        inputbuffer.readTag();
                    }
                    items1[index] = new WelcomMsgDataInfo();
                    inputbuffer.readMessage(items1[index]);
                    items = items1;
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataInfoList(), data);
        }

        public static WelcomeMsgDataInfoList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WelcomeMsgDataInfoList().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (items != null && items.length > 0) {
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomMsgDataInfo _target = items[__i__];
                    if (_target != null) {
                        output.writeMessage(1, _target);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataV2 extends
            ExtendableMessageNano<WelcomeMsgDataV2> {

        private static volatile WelcomeMsgDataV2[] _emptyArray;

        public static WelcomeMsgDataV2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int contentType;
        public byte[] content;

        public WelcomeMsgDataV2() {
            clear();
        }

        public WelcomeMsgDataV2 clear() {
            contentType = 0;
            content = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (contentType != 0) {
                // contentType is a signed int32. A negative value is sign-extended and takes 10
                // bytes on the wire.
                __result__ += CodedOutputByteBufferNano.computeInt32Size(
                        1, contentType);
            }
            // An empty content array counts as the default and is left out, matching writeTo.
            if (!Arrays.equals(
                    content, WireFormatNano.EMPTY_BYTES)) {
                __result__ += CodedOutputByteBufferNano.computeBytesSize(
                        2, content);
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataV2 mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 8:
                    contentType = inputbuffer.readInt32();
                    break;

                case 18:
                    content = inputbuffer.readBytes();
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataV2 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataV2(), data);
        }

        public static WelcomeMsgDataV2 parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new WelcomeMsgDataV2().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (contentType != 0) {
                output.writeInt32(1, contentType);
            }
            if (!Arrays.equals(
                    content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, content);
            }
            super.writeTo(output);
        }
    }

    public static final class WelcomeMsgDataV2List extends
            ExtendableMessageNano<WelcomeMsgDataV2List> {

        private static volatile WelcomeMsgDataV2List[] _emptyArray;

        public static WelcomeMsgDataV2List[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WelcomeMsgDataV2List[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WelcomeMsgDataV2[] items;

        public WelcomeMsgDataV2List() {
            clear();
        }

        public WelcomeMsgDataV2List clear() {
            items = WelcomeMsgDataV2.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                int __h__ = __result__;
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomeMsgDataV2 _target = items[__i__];
                    if (_target != null) {
                        __h__ += CodedOutputByteBufferNano
                                .computeMessageSize(1, _target);
                    }
                }
                __result__ = __h__;
            }
            return __result__;
        }

        @Override
        public WelcomeMsgDataV2List mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                // Same appending logic as in WelcomeMsgDataInfoList: the array is sized for the
                // run, earlier items are copied, and the last element leaves the next tag for the
                // outer loop.
                case 10:
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 10);
                    WelcomeMsgDataV2[] _target = null;
                    int index = 0;
                    if (items == null) {
                        index = 0;
                    } else {
                        _target = items;
                        index = items.length;
                    }
                    WelcomeMsgDataV2[] items1 = new WelcomeMsgDataV2[index
                            + arrayLength];
                    if (index != 0) {
                        System.arraycopy(
                                _target, 0, items1, 0, index);
                    }
                    for (; index < items1.length - 1; index++) {
                        items1[index] = new WelcomeMsgDataV2();
                        inputbuffer.readMessage(items1[index]);
                        inputbuffer.readTag();
                    }
                    items1[index] = new WelcomeMsgDataV2();
                    inputbuffer.readMessage(items1[index]);
                    items = items1;
                    break;
                }
            }
            return this;
        }

        public static WelcomeMsgDataV2List parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new WelcomeMsgDataV2List(), data);
        }

        public static WelcomeMsgDataV2List parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WelcomeMsgDataV2List().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (items != null && items.length > 0) {
                for (int __i__ = 0; __i__ < items.length; __i__++) {
                    WelcomeMsgDataV2 _target = items[__i__];
                    if (_target != null) {
                        output.writeMessage(1, _target);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    public static final class corpAppItem extends
            ExtendableMessageNano<corpAppItem> {

        private static volatile corpAppItem[] _emptyArray;

        public static corpAppItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new corpAppItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long appId;

        public corpAppItem() {
            clear();
        }

        public corpAppItem clear() {
            appId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (appId != 0L) {
                __result__ += CodedOutputByteBufferNano.computeUInt64Size(
                        1, appId);
            }
            return __result__;
        }

        @Override
        public corpAppItem mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                case 8:
                    appId = inputbuffer.readUInt64();
                    break;
                }
            }
            return this;
        }

        public static corpAppItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new corpAppItem(), data);
        }

        public static corpAppItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new corpAppItem().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (appId != 0L) {
                output.writeUInt64(1, appId);
            }
            super.writeTo(output);
        }
    }

    public static final class labelItem extends
            ExtendableMessageNano<labelItem> {

        private static volatile labelItem[] _emptyArray;

        public static labelItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new labelItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] labelid;

        public labelItem() {
            clear();
        }

        public labelItem clear() {
            labelid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result__ = super.computeSerializedSize();
            if (labelid != null && labelid.length > 0) {
                int __a__ = 0;
                for (int __i__ = 0; __i__ < labelid.length; __i__++) {
                    long _target = labelid[__i__];
                    __a__ += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(_target);
                }
                // Each value carries its own tag, and the tag for field 1 as a varint is (1 << 3)
                // | 0 = 8, which takes one byte, so the tags add one byte per element. For
                // example, labelid {1, 300} costs 1 + 2 value bytes plus 2 tag bytes, which is 5.
                // This must match writeTo, which writes the unpacked form.
                __result__ = __result__ + __a__ + labelid.length
                        * 1;
            }
            return __result__;
        }

        @Override
        public labelItem mergeFrom(
                CodedInputByteBufferNano inputbuffer) throws IOException {
            // merged is reused by both the unpacked and the packed case, and each run replaces
            // labelid with a longer array that contains the earlier values.
            long merged[] = null;
            lbl: while (true) {
                int tag = inputbuffer.readTag();
                switch (tag) {
                case 0:
                    break lbl;

                default:
                    if (!storeUnknownField(
                            inputbuffer, tag)) {
                        break lbl;
                    }
                    break;

                // Tag 8 is (1 << 3) | 0, field 1 as a single varint. It uses the same run logic as
                // the message lists: every value except the last is followed by a repeated tag
                // that is consumed inside the loop.
                case 8:
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(inputbuffer, 8);
                    int index = 0;
                    long previous[] = null;
                    if (labelid == null) {
                        index = 0;
                    } else {
                        previous = labelid;
                        index = labelid.length;
                    }
                    merged = new long[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(previous, 0, merged, 0, index);
                    }
                    for (; index < merged.length - 1; index++) {
                        merged[index] = inputbuffer.readUInt64();
                        inputbuffer.readTag();
                    }
                    merged[index] = inputbuffer.readUInt64();
                    labelid = merged;
                    break;

                // Tag 10 is (1 << 3) | 2, the packed, length-delimited form of the same field that
                // tag 8 reads one value at a time. Both forms append to labelid, so a stream that
                // mixes them is accepted.
                case 10:
                    // packed encoding: count the values first, then rewind and read them
                    int limit = inputbuffer.pushLimit(inputbuffer.readRawVarint32());
                    int position = inputbuffer.getPosition();
                    int count = 0;
                    while (inputbuffer.getBytesUntilLimit() > 0) {
                        inputbuffer.readUInt64();
                        count++;
                    }
                    inputbuffer.rewindToPosition(position);
                    int packedIndex = 0;
                    merged = null;
                    if (labelid == null) {
                        packedIndex = 0;
                    } else {
                        merged = labelid;
                        packedIndex = labelid.length;
                    }
                    long values[] = new long[packedIndex + count];
                    if (packedIndex != 0) {
                        System.arraycopy(merged, 0, values, 0, packedIndex);
                    }
                    // This reads exactly count values, the same number that fitted inside the
                    // limit while counting, so the loop ends at the limit.
                    for (; packedIndex < values.length; packedIndex++) {
                        values[packedIndex] = inputbuffer.readUInt64();
                    }
                    labelid = values;
                    inputbuffer.popLimit(limit);
                    break;
                }
            }
            return this;
        }

        public static labelItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new labelItem(),
                    data);
        }

        public static labelItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new labelItem().mergeFrom(input);
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            // This always writes the unpacked form, one tag per value. mergeFrom reads both this
            // form and the packed one.
            if (labelid != null && labelid.length > 0) {
                for (int __i__ = 0; __i__ < labelid.length; __i__++) {
                    long _target = labelid[__i__];
                    output.writeUInt64(1, _target);
                }
            }
            super.writeTo(output);
        }
    }

}
