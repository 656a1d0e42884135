/*
 * Defines nano protobuf message classes and a set of int codes, all nested in one interface. Each
 * class keeps its data in public fields. On write, computeSerializedSize and writeTo emit every
 * field that differs from its default, in field-number order, with unknown fields last. On read,
 * parseFrom makes a new instance and mergeFrom reads tags until the input ends. Each class also
 * holds a static zero-length array, built lazily under the library's shared lock. SnsInfoLList
 * nests SnsInfoL and UploadResult nests UploadResItem, while other classes nest types from
 * Wxtimeline.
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
 * The interface holds the int codes that sit beside the message classes; nothing in this file
 * reads them. They fall into families by prefix: two Local codes from 1000, a 0/1 status pair,
 * four SnsInfoState values including 50, and six SnsOpScene values from 0 to 5.
 */
public interface WxtimelineModel {
    public static final int Local_INVALID_PARA = 1000;
    public static final int Local_OBJECT_NOT_EXIST = 1001;
    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_OPEN = 1;
    public static final int SnsInfoState_Fail = 2;
    public static final int SnsInfoState_Invalid = 50;
    public static final int SnsInfoState_Suc = 0;
    public static final int SnsInfoState_Unhandle = 1;
    public static final int SnsOpScene_CreateCommment = 4;
    public static final int SnsOpScene_CreateFeed = 1;
    public static final int SnsOpScene_Default = 0;
    public static final int SnsOpScene_DeleteCommment = 5;
    public static final int SnsOpScene_DeleteFeed = 2;
    public static final int SnsOpScene_UpdateFeed = 3;

    /**
     * Three uint64 values sit at field numbers 1, 3 and 5, and two byte strings at 2 and 4. A
     * field is written only when it differs from 0 or from a zero-length array. So a freshly
     * cleared instance writes nothing of its own, only any retained unknown fields.
     */
    public static final class CommentParam extends ExtendableMessageNano<CommentParam> {
        /**
         * This is one shared zero-length array for the type, built on first use by emptyArray().
         * It is volatile so that the unlocked fast-path read sees a fully built array.
         */
        private static volatile CommentParam[] _emptyArray;
        public byte[] comment;
        public long refCommentid;
        public long refXid;
        public long sid;
        public byte[] snsPostid;

        /**
         * The constructor starts from clear(), so every field holds its default. cachedSize is set
         * to -1, which means no serialized size has been computed yet.
         */
        public CommentParam() {
            clear();
        }

        /**
         * This is double-checked lazy init. Once the array exists, the first test skips the lock.
         * The second test, under InternalNano.LAZY_INIT_LOCK, stops two racing threads from each
         * creating one.
         */
        public static CommentParam[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CommentParam[0];
                }
            }
            return _emptyArray;
        }

        /**
         * The parse reads from the stream's current position until readTag returns 0 at end of
         * input. IOException from the stream propagates to the caller.
         */
        public static CommentParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommentParam().mergeFrom(input);
        }

        /**
         * The library helper parses the whole buffer into a new instance. It reports malformed or
         * truncated data as InvalidProtocolBufferNanoException.
         */
        public static CommentParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CommentParam) MessageNano.mergeFrom(new CommentParam(), data);
        }

        /**
         * clear() restores the same defaults that computeSerializedSize and writeTo test against,
         * which keeps the omit-if-default rule consistent. It also drops stored unknown fields,
         * resets cachedSize to -1 and returns this for chaining.
         */
        public CommentParam clear() {
            this.refCommentid = 0;
            this.comment = WireFormatNano.EMPTY_BYTES;
            this.sid = 0;
            this.snsPostid = WireFormatNano.EMPTY_BYTES;
            this.refXid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The sum must match exactly the bytes writeTo emits, under the same conditions; the super
         * call adds the size of stored unknown fields. Example: refCommentid = 5 with every other
         * field at its default costs 1 tag byte (8) plus 1 varint byte, for 2 bytes in all.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.refCommentid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.refCommentid);
            }
            if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.comment);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.sid);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.snsPostid);
            }
            if (this.refXid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, this.refXid);
            }
            return size;
        }

        /**
         * Each tag is (field << 3) | wireType. So 8, 24 and 40 are fields 1, 3 and 5 as varints
         * (type 0), and 18 and 34 are fields 2 and 4 as length-delimited values (type 2). Every
         * field here is scalar, so a later occurrence of a tag overwrites an earlier one.
         */
        public CommentParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.refCommentid = input.readUInt64();
                } else if (tag != 18) {
                    if (tag != 24) {
                        if (tag != 34) {
                            if (tag != 40) {
                                // A tag not handled above goes to the superclass. If the
                                // superclass does not keep it, parsing stops and the partly filled
                                // message is returned without an error.
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.refXid = input.readUInt64();
                            }
                        } else {
                            this.snsPostid = input.readBytes();
                        }
                    } else {
                        this.sid = input.readUInt64();
                    }
                } else {
                    this.comment = input.readBytes();
                }
            }
        }

        /**
         * Fields go out in ascending field-number order, with unknown fields written last by
         * super. The caller sizes the buffer from the size methods, so any condition changed here
         * must change there too.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.refCommentid != 0) {
                output.writeUInt64(1, this.refCommentid);
            }
            if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.comment);
            }
            if (this.sid != 0) {
                output.writeUInt64(3, this.sid);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.snsPostid);
            }
            if (this.refXid != 0) {
                output.writeUInt64(5, this.refXid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Two uint64 values sit at fields 1 and 2, the nextSeq byte string at 3 and the uint32 limit
     * at 4. All four default to zero or empty and are omitted at those values.
     */
    public static final class FetchSendCustomerParam extends ExtendableMessageNano<FetchSendCustomerParam> {
        /**
         * This is the lazily created shared zero-length array for this type, handed out by
         * emptyArray().
         */
        private static volatile FetchSendCustomerParam[] _emptyArray;
        public int limit;
        public long memVid;
        public byte[] nextSeq;
        public long sid;

        public FetchSendCustomerParam() {
            clear();
        }

        /**
         * This uses the same double-checked init as the other classes: an unlocked volatile read
         * first, then a re-check under the shared library lock before the array is created.
         */
        public static FetchSendCustomerParam[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FetchSendCustomerParam[0];
                }
            }
            return _emptyArray;
        }

        public static FetchSendCustomerParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FetchSendCustomerParam().mergeFrom(input);
        }

        /**
         * The whole buffer is parsed into a new instance, so no earlier field values can leak into
         * the result.
         */
        public static FetchSendCustomerParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FetchSendCustomerParam) MessageNano.mergeFrom(new FetchSendCustomerParam(), data);
        }

        /**
         * Every field returns to zero or empty, so a cleared instance writes nothing of its own.
         * cachedSize = -1 forces the next size query to recompute.
         */
        public FetchSendCustomerParam clear() {
            this.sid = 0;
            this.memVid = 0;
            this.nextSeq = WireFormatNano.EMPTY_BYTES;
            this.limit = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Worked size: sid = 300 needs a 2-byte varint because 300 > 127, so field 1 costs 1 tag
         * byte + 2 = 3 bytes. limit = 20 adds 1 + 1 = 2 bytes, for 5 bytes with the other fields
         * empty.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.sid);
            }
            if (this.memVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.memVid);
            }
            if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.nextSeq);
            }
            if (this.limit != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.limit);
            }
            return size;
        }

        /**
         * Tags 8, 16, 26 and 32 map to fields 1 to 4. Tag 26 is 3 << 3 | 2, the length-delimited
         * form for the bytes field, and the other three are varints.
         */
        public FetchSendCustomerParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.sid = input.readUInt64();
                } else if (tag == 16) {
                    this.memVid = input.readUInt64();
                } else if (tag == 26) {
                    this.nextSeq = input.readBytes();
                } else if (tag != 32) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.limit = input.readUInt32();
                }
            }
        }

        /**
         * Zero or empty values are omitted. So a reader that starts from a cleared instance gets
         * back the same defaults for absent fields, and 0 and absent cannot be told apart.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sid != 0) {
                output.writeUInt64(1, this.sid);
            }
            if (this.memVid != 0) {
                output.writeUInt64(2, this.memVid);
            }
            if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.nextSeq);
            }
            if (this.limit != 0) {
                output.writeUInt32(4, this.limit);
            }
            super.writeTo(output);
        }
    }

    /**
     * The layout matches OpItem without subPostId, so the field numbers after 2 differ: here
     * opTime is 3, buf 4, state 5 and times 6, each one lower than in OpItem. Bytes written by one
     * of the two types do not keep their meaning when parsed as the other.
     */
    public static final class GroupOpItem extends ExtendableMessageNano<GroupOpItem> {
        private static volatile GroupOpItem[] _emptyArray;
        public byte[] buf;
        public long opCmd;
        public long opTime;
        public byte[] snsPostid;
        public int state;
        public int times;

        public GroupOpItem() {
            clear();
        }

        /**
         * The zero-length GroupOpItem array is made at most once; later calls return it without
         * locking.
         */
        public static GroupOpItem[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupOpItem[0];
                }
            }
            return _emptyArray;
        }

        public static GroupOpItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupOpItem().mergeFrom(input);
        }

        public static GroupOpItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GroupOpItem) MessageNano.mergeFrom(new GroupOpItem(), data);
        }

        /**
         * state defaults to 1, not 0, while every other field defaults to zero or empty.
         */
        public GroupOpItem clear() {
            this.opCmd = 0;
            this.snsPostid = WireFormatNano.EMPTY_BYTES;
            this.opTime = 0;
            this.buf = WireFormatNano.EMPTY_BYTES;
            // The write and size checks compare state against 1. A state of 0 is therefore written
            // explicitly, and a state of 1 is never on the wire.
            this.state = 1;
            this.times = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each varint field costs 1 tag byte plus its value's varint length. Each bytes field
         * costs a tag byte, a length varint and its data.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.opCmd != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.opCmd);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.snsPostid);
            }
            if (this.opTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.opTime);
            }
            if (!Arrays.equals(this.buf, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.buf);
            }
            // Example: state = 2 costs 1 tag byte (40) plus 1 value byte, while state = 1 costs
            // nothing.
            if (this.state != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.state);
            }
            if (this.times != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(6, this.times);
            }
            return size;
        }

        /**
         * When field 5 is absent, state keeps whatever the instance already held. Parsing into a
         * reused object without clear() can therefore keep an old state; parseFrom starts from a
         * new instance, so its result holds the default 1.
         */
        public GroupOpItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.opCmd = input.readUInt64();
                } else if (tag == 18) {
                    this.snsPostid = input.readBytes();
                } else if (tag == 24) {
                    this.opTime = input.readUInt64();
                } else if (tag == 34) {
                    this.buf = input.readBytes();
                } else if (tag == 40) {
                    this.state = input.readUInt32();
                } else if (tag != 48) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.times = input.readUInt32();
                }
            }
        }

        /**
         * The conditions here match computeSerializedSize line for line, including the state != 1
         * test, so the precomputed size and the emitted bytes agree.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.opCmd != 0) {
                output.writeUInt64(1, this.opCmd);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.snsPostid);
            }
            if (this.opTime != 0) {
                output.writeUInt64(3, this.opTime);
            }
            if (!Arrays.equals(this.buf, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.buf);
            }
            if (this.state != 1) {
                output.writeUInt32(5, this.state);
            }
            if (this.times != 0) {
                output.writeUInt32(6, this.times);
            }
            super.writeTo(output);
        }
    }

    /**
     * Two nested Wxtimeline messages sit at fields 1 (taskData) and 4 (groupSend), beside a uint32
     * state, a uint32 retryTimes and a bool stored at field number 100.
     */
    public static final class MyDispatchDataL extends ExtendableMessageNano<MyDispatchDataL> {
        private static volatile MyDispatchDataL[] _emptyArray;
        public Wxtimeline.GroupSendData groupSend;
        public boolean isNotShowRange;
        public int retryTimes;
        public int state;
        public Wxtimeline.DispatchTaskRecord taskData;

        public MyDispatchDataL() {
            clear();
        }

        public static MyDispatchDataL[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MyDispatchDataL[0];
                }
            }
            return _emptyArray;
        }

        public static MyDispatchDataL parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MyDispatchDataL().mergeFrom(input);
        }

        public static MyDispatchDataL parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MyDispatchDataL) MessageNano.mergeFrom(new MyDispatchDataL(), data);
        }

        /**
         * Nested messages default to null, which means absent. state again defaults to 1 and is
         * written only when it differs from 1.
         */
        public MyDispatchDataL clear() {
            this.taskData = null;
            this.state = 1;
            this.retryTimes = 0;
            this.groupSend = null;
            this.isNotShowRange = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * computeMessageSize for a nested message covers its tag, a length prefix and the nested
         * message's own size.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.taskData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.taskData);
            }
            if (this.state != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.state);
            }
            if (this.retryTimes != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.retryTimes);
            }
            if (this.groupSend != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.groupSend);
            }
            // When the flag at field 100 is true it costs 3 bytes: tag 800 needs a 2-byte varint,
            // plus 1 byte for the bool value.
            if (this.isNotShowRange) {
                return size + CodedOutputByteBufferNano.computeBoolSize(100, this.isNotShowRange);
            }
            return size;
        }

        /**
         * For tags 10 and 34 the nested message is created only if absent and then read into. A
         * second occurrence therefore merges into the existing object instead of replacing it.
         */
        public MyDispatchDataL mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.taskData == null) {
                        this.taskData = new Wxtimeline.DispatchTaskRecord();
                    }
                    input.readMessage(this.taskData);
                } else if (tag == 16) {
                    this.state = input.readUInt32();
                } else if (tag == 24) {
                    this.retryTimes = input.readUInt32();
                } else if (tag == 34) {
                    if (this.groupSend == null) {
                        this.groupSend = new Wxtimeline.GroupSendData();
                    }
                    input.readMessage(this.groupSend);
                } else if (tag != 800) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.isNotShowRange = input.readBool();
                }
            }
        }

        /**
         * Each nested message is written with a length prefix taken from its size. The flag is
         * written only when true, so false and absent read back the same.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.taskData != null) {
                output.writeMessage(1, this.taskData);
            }
            if (this.state != 1) {
                output.writeUInt32(2, this.state);
            }
            if (this.retryTimes != 0) {
                output.writeUInt32(3, this.retryTimes);
            }
            if (this.groupSend != null) {
                output.writeMessage(4, this.groupSend);
            }
            if (this.isNotShowRange) {
                output.writeBool(100, this.isNotShowRange);
            }
            super.writeTo(output);
        }
    }

    /**
     * Three uint64 values sit at fields 1 to 3 and are omitted when zero. An id of 0 therefore
     * cannot be told apart from a missing id after a round trip.
     */
    public static final class NofityMsgCacheItem extends ExtendableMessageNano<NofityMsgCacheItem> {
        private static volatile NofityMsgCacheItem[] _emptyArray;
        public long msgId;
        public long sid;
        public long taskid;

        public NofityMsgCacheItem() {
            clear();
        }

        /**
         * This returns the one shared zero-length NofityMsgCacheItem array, creating it under the
         * library lock on first use.
         */
        public static NofityMsgCacheItem[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NofityMsgCacheItem[0];
                }
            }
            return _emptyArray;
        }

        public static NofityMsgCacheItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NofityMsgCacheItem().mergeFrom(input);
        }

        public static NofityMsgCacheItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NofityMsgCacheItem) MessageNano.mergeFrom(new NofityMsgCacheItem(), data);
        }

        public NofityMsgCacheItem clear() {
            this.msgId = 0;
            this.sid = 0;
            this.taskid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each uint64 costs 1 tag byte plus 1 to 10 varint bytes. A value with the top bit set
         * reads as a negative long, is still nonzero, and takes the full 10 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgId);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.sid);
            }
            if (this.taskid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(3, this.taskid);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1, 2 and 3 as varints. Any other tag goes to
         * storeUnknownField, and a 0 tag ends the parse.
         */
        public NofityMsgCacheItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.msgId = input.readUInt64();
                } else if (tag == 16) {
                    this.sid = input.readUInt64();
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.taskid = input.readUInt64();
                }
            }
        }

        /**
         * The three ids are emitted in field order, and the unknown fields that super.writeTo
         * appends come after them.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgId != 0) {
                output.writeUInt64(1, this.msgId);
            }
            if (this.sid != 0) {
                output.writeUInt64(2, this.sid);
            }
            if (this.taskid != 0) {
                output.writeUInt64(3, this.taskid);
            }
            super.writeTo(output);
        }
    }

    /**
     * This is an operation record with fields 1 to 7: opCmd, snsPostid, subPostId, opTime, buf,
     * state and times. The two post ids and buf are byte strings, and state again defaults to 1.
     */
    public static final class OpItem extends ExtendableMessageNano<OpItem> {
        private static volatile OpItem[] _emptyArray;
        public byte[] buf;
        public long opCmd;
        public long opTime;
        public byte[] snsPostid;
        public int state;
        public byte[] subPostId;
        public int times;

        public OpItem() {
            clear();
        }

        public static OpItem[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OpItem[0];
                }
            }
            return _emptyArray;
        }

        public static OpItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OpItem().mergeFrom(input);
        }

        public static OpItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OpItem) MessageNano.mergeFrom(new OpItem(), data);
        }

        /**
         * The three byte fields reset to the shared EMPTY_BYTES array, the value the Arrays.equals
         * checks compare against, so empty bytes are never written.
         */
        public OpItem clear() {
            this.opCmd = 0;
            this.snsPostid = WireFormatNano.EMPTY_BYTES;
            this.subPostId = WireFormatNano.EMPTY_BYTES;
            this.opTime = 0;
            this.buf = WireFormatNano.EMPTY_BYTES;
            this.state = 1;
            this.times = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: opCmd = 3, a 4-byte snsPostid and state = 1. Field 1 costs 2 bytes; field 2
         * costs 1 tag + 1 length + 4 data = 6; state adds nothing. The total is 8 plus any unknown
         * fields.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.opCmd != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.opCmd);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.snsPostid);
            }
            if (!Arrays.equals(this.subPostId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subPostId);
            }
            if (this.opTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.opTime);
            }
            if (!Arrays.equals(this.buf, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.buf);
            }
            if (this.state != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.state);
            }
            if (this.times != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(7, this.times);
            }
            return size;
        }

        /**
         * Tags are 8, 18, 26, 32, 42, 48 and 56 for fields 1 to 7. Fields 2, 3 and 5 are
         * length-delimited (18, 26 and 42), and fields 1, 4, 6 and 7 are varints.
         */
        public OpItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.opCmd = input.readUInt64();
                } else if (tag == 18) {
                    this.snsPostid = input.readBytes();
                } else if (tag == 26) {
                    this.subPostId = input.readBytes();
                } else if (tag == 32) {
                    this.opTime = input.readUInt64();
                } else if (tag == 42) {
                    this.buf = input.readBytes();
                } else if (tag == 48) {
                    this.state = input.readUInt32();
                } else if (tag != 56) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.times = input.readUInt32();
                }
            }
        }

        /**
         * Output order follows the field numbers 1 to 7, so the bytes match what a standard
         * protobuf writer would emit for the same values.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.opCmd != 0) {
                output.writeUInt64(1, this.opCmd);
            }
            if (!Arrays.equals(this.snsPostid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.snsPostid);
            }
            if (!Arrays.equals(this.subPostId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subPostId);
            }
            if (this.opTime != 0) {
                output.writeUInt64(4, this.opTime);
            }
            if (!Arrays.equals(this.buf, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.buf);
            }
            if (this.state != 1) {
                output.writeUInt32(6, this.state);
            }
            if (this.times != 0) {
                output.writeUInt32(7, this.times);
            }
            super.writeTo(output);
        }
    }

    /**
     * This message has the most fields here: content bytes at 1, repeated media messages at 2,
     * repeated uint64 xid at 3, a uint32 isGroupSend at 4, and optional nested messages at 5 to 7.
     * Each repeated field grows by reallocation every time mergeFrom meets another run of its tag.
     */
    public static final class PostSnsParam extends ExtendableMessageNano<PostSnsParam> {
        private static volatile PostSnsParam[] _emptyArray;
        public byte[] content;
        public Wxtimeline.GroupSendData groupSend;
        public int isGroupSend;
        public Wxtimeline.SnsLinkInfo linkInfo;
        public Wxtimeline.SnsMediaInfo[] media;
        public Wxtimeline.SnsPOIInfo poiInfo;
        public long[] xid;

        public PostSnsParam() {
            clear();
        }

        public static PostSnsParam[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PostSnsParam[0];
                }
            }
            return _emptyArray;
        }

        public static PostSnsParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PostSnsParam().mergeFrom(input);
        }

        public static PostSnsParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (PostSnsParam) MessageNano.mergeFrom(new PostSnsParam(), data);
        }

        /**
         * media and xid reset to shared zero-length arrays rather than null, so callers can take
         * .length at once. The null tests in the size and write paths still cover callers who
         * assign null themselves.
         */
        public PostSnsParam clear() {
            this.content = WireFormatNano.EMPTY_BYTES;
            this.media = Wxtimeline.SnsMediaInfo.emptyArray();
            this.xid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.isGroupSend = 0;
            this.groupSend = null;
            this.linkInfo = null;
            this.poiInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            // Null elements inside media are skipped here and in writeTo alike, so they disappear
            // on a round trip instead of being written.
            if (this.media != null && this.media.length > 0) {
                int i = 0;
                while (true) {
                    Wxtimeline.SnsMediaInfo[] snsMediaInfoArr = this.media;
                    if (i >= snsMediaInfoArr.length) {
                        break;
                    }
                    Wxtimeline.SnsMediaInfo element = snsMediaInfoArr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                    i++;
                }
            }
            // xid is sized for the unpacked form, one tag per value: each value's varint length
            // plus one byte for tag 24. Example: xid = {1, 200} costs 1 + 2 data bytes plus 2 tag
            // bytes = 5.
            if (this.xid != null && this.xid.length > 0) {
                int dataSize = 0;
                for (long element2 : this.xid) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                size = size + dataSize + (this.xid.length * 1);
            }
            if (this.isGroupSend != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.isGroupSend);
            }
            if (this.groupSend != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.groupSend);
            }
            if (this.linkInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.linkInfo);
            }
            if (this.poiInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(7, this.poiInfo);
            }
            return size;
        }

        /**
         * xid is accepted in both encodings, as protobuf parsers do for repeated scalars. Tag 24
         * carries one varint per tag (unpacked), and tag 26 carries a length-prefixed block of
         * varints (packed). Both branches append to the values already present.
         */
        public PostSnsParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // The inequality tests nest inward. Read from the bottom up, the else branches
                    // handle tag 10, then 18, then 24, then 26, and tag 0 returns at the very end.
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 26) {
                                    // Tags 32, 42, 50 and 58 are fields 4 to 7. Each of the three
                                    // nested messages is created only when null, so repeated
                                    // occurrences merge into one instance.
                                    if (tag == 32) {
                                        this.isGroupSend = input.readUInt32();
                                    } else if (tag == 42) {
                                        if (this.groupSend == null) {
                                            this.groupSend = new Wxtimeline.GroupSendData();
                                        }
                                        input.readMessage(this.groupSend);
                                    } else if (tag == 50) {
                                        if (this.linkInfo == null) {
                                            this.linkInfo = new Wxtimeline.SnsLinkInfo();
                                        }
                                        input.readMessage(this.linkInfo);
                                    } else if (tag != 58) {
                                        if (!super.storeUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        if (this.poiInfo == null) {
                                            this.poiInfo = new Wxtimeline.SnsPOIInfo();
                                        }
                                        input.readMessage(this.poiInfo);
                                    }
                                } else {
                                    // In the packed block, pushLimit confines reads to the
                                    // declared length and a first pass only counts varints.
                                    // Rewinding to startPos then lets a second pass fill an array
                                    // sized once. Example: xid holds 2 values and the block has 3,
                                    // so newArray has 5 slots; the copy fills 0 to 1 and the loop
                                    // fills 2 to 4.
                                    int i = 0;
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    int arrayLength = 0;
                                    int startPos = input.getPosition();
                                    while (input.getBytesUntilLimit() > 0) {
                                        input.readUInt64();
                                        arrayLength++;
                                    }
                                    input.rewindToPosition(startPos);
                                    int i2 = this.xid == null ? 0 : this.xid.length;
                                    long[] newArray = new long[(arrayLength + i2)];
                                    if (i2 != 0) {
                                        System.arraycopy(this.xid, 0, newArray, 0, i2);
                                        i = i2;
                                    }
                                    while (i < newArray.length) {
                                        newArray[i] = input.readUInt64();
                                        i++;
                                    }
                                    this.xid = newArray;
                                    // This restores the limit that pushLimit returned, so reading
                                    // continues through the rest of the enclosing message.
                                    input.popLimit(limit);
                                }
                            } else {
                                // getRepeatedFieldArrayLength counts how many tag-24 entries
                                // follow in a row from the current one, then returns to it. That
                                // count lets one allocation hold the whole run.
                                int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                                int i3 = this.xid == null ? 0 : this.xid.length;
                                long[] newArray2 = new long[(length2 + i3)];
                                if (i3 != 0) {
                                    System.arraycopy(this.xid, 0, newArray2, 0, i3);
                                }
                                // length2 is reused as the write index. Each value but the last is
                                // followed by readTag to consume the next tag 24; the last is read
                                // alone, so the outer loop's readTag sees the tag after the run.
                                // Example: three entries with empty xid fill slots 0 and 1 in the
                                // loop and slot 2 after it.
                                length2 = i3;
                                while (length2 < newArray2.length - 1) {
                                    newArray2[length2] = input.readUInt64();
                                    input.readTag();
                                    length2++;
                                }
                                newArray2[length2] = input.readUInt64();
                                this.xid = newArray2;
                            }
                        } else {
                            // This uses the same run counting as the unpacked xid branch, but each
                            // slot gets a new SnsMediaInfo that is read as a length-delimited
                            // message. The new entries never merge into the copied ones.
                            int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i4 = this.media == null ? 0 : this.media.length;
                            Wxtimeline.SnsMediaInfo[] newArray3 = new Wxtimeline.SnsMediaInfo[(arrayLength2 + i4)];
                            if (i4 != 0) {
                                System.arraycopy(this.media, 0, newArray3, 0, i4);
                            }
                            int i5 = i4;
                            while (i5 < newArray3.length - 1) {
                                newArray3[i5] = new Wxtimeline.SnsMediaInfo();
                                input.readMessage(newArray3[i5]);
                                input.readTag();
                                i5++;
                            }
                            newArray3[i5] = new Wxtimeline.SnsMediaInfo();
                            input.readMessage(newArray3[i5]);
                            this.media = newArray3;
                        }
                    } else {
                        this.content = input.readBytes();
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Fields go out in order 1 to 7, with xid unpacked under tag 24 and unknown fields last.
         * The size method above mirrors every condition here.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            if (this.media != null && this.media.length > 0) {
                int i = 0;
                while (true) {
                    Wxtimeline.SnsMediaInfo[] snsMediaInfoArr = this.media;
                    if (i >= snsMediaInfoArr.length) {
                        break;
                    }
                    Wxtimeline.SnsMediaInfo element = snsMediaInfoArr[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            if (this.xid != null && this.xid.length > 0) {
                for (int i2 = 0; i2 < this.xid.length; i2++) {
                    output.writeUInt64(3, this.xid[i2]);
                }
            }
            if (this.isGroupSend != 0) {
                output.writeUInt32(4, this.isGroupSend);
            }
            if (this.groupSend != null) {
                output.writeMessage(5, this.groupSend);
            }
            if (this.linkInfo != null) {
                output.writeMessage(6, this.linkInfo);
            }
            if (this.poiInfo != null) {
                output.writeMessage(7, this.poiInfo);
            }
            super.writeTo(output);
        }
    }

    /**
     * The message holds only a repeated uint64 list at field 1, which mergeFrom accepts in packed
     * or unpacked form.
     */
    public static final class SNSids extends ExtendableMessageNano<SNSids> {
        private static volatile SNSids[] _emptyArray;
        public long[] sid;

        public SNSids() {
            clear();
        }

        /**
         * This is the shared zero-length SNSids array, built once under the library lock and then
         * read without locking.
         */
        public static SNSids[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SNSids[0];
                }
            }
            return _emptyArray;
        }

        public static SNSids parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SNSids().mergeFrom(input);
        }

        public static SNSids parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SNSids) MessageNano.mergeFrom(new SNSids(), data);
        }

        /**
         * sid resets to the library's shared empty long array, not null, so the append logic in
         * mergeFrom starts from length 0.
         */
        public SNSids clear() {
            this.sid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty or null list contributes nothing. Otherwise each value adds its varint length
         * plus one byte for tag 8. Example: {5, 70000} costs 1 + 3 data bytes plus 2 tag bytes =
         * 6.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid == null || this.sid.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.sid) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
            }
            return size + dataSize + (this.sid.length * 1);
        }

        /**
         * Tag 8 is the unpacked form, one value per tag, and tag 10 is the packed form. Both
         * append after any values already in sid.
         */
        public SNSids mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        // arrayLength first holds the number of consecutive tag-8 entries, then is
                        // reused as the write index starting at the old length.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i2 = this.sid == null ? 0 : this.sid.length;
                        long[] newArray = new long[(arrayLength + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.sid, 0, newArray, 0, i2);
                        }
                        arrayLength = i2;
                        // Every value but the last consumes the following tag 8. The final value
                        // leaves the next tag for the outer loop.
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = input.readUInt64();
                            input.readTag();
                            arrayLength++;
                        }
                        newArray[arrayLength] = input.readUInt64();
                        this.sid = newArray;
                    } else if (tag != 10) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // The counting pass consumes bytes with readUInt64, so
                        // rewindToPosition(startPos) is needed; without it the fill pass would
                        // start at the block's end.
                        int i = 0;
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int i3 = this.sid == null ? 0 : this.sid.length;
                        long[] newArray2 = new long[(arrayLength2 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(this.sid, 0, newArray2, 0, i3);
                            i = i3;
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.sid = newArray2;
                        // This pops the limit pushed for the packed block, so the outer loop can
                        // read any fields after it.
                        input.popLimit(limit);
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Each value is written with its own tag 8, never packed. mergeFrom accepts either form,
         * so both kinds of input round-trip.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sid != null && this.sid.length > 0) {
                for (int i = 0; i < this.sid.length; i++) {
                    output.writeUInt64(1, this.sid[i]);
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * An Wxtimeline.SnsInfo sits at field 1, with a uint32 state (default 1) at 2, a retry count
     * at 3 and a repeated SnsPushMsg list at 4.
     */
    public static final class SnsInfoL extends ExtendableMessageNano<SnsInfoL> {
        private static volatile SnsInfoL[] _emptyArray;
        public Wxtimeline.SnsPushMsg[] msgList;
        public int retryTimes;
        public Wxtimeline.SnsInfo sns;
        public int state;

        public SnsInfoL() {
            clear();
        }

        public static SnsInfoL[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SnsInfoL[0];
                }
            }
            return _emptyArray;
        }

        public static SnsInfoL parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SnsInfoL().mergeFrom(input);
        }

        public static SnsInfoL parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SnsInfoL) MessageNano.mergeFrom(new SnsInfoL(), data);
        }

        /**
         * msgList resets to SnsPushMsg's shared empty array and sns to null. state returns to its
         * default of 1 so that it is omitted on write.
         */
        public SnsInfoL clear() {
            this.sns = null;
            this.state = 1;
            this.retryTimes = 0;
            this.msgList = Wxtimeline.SnsPushMsg.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 3 are counted before the empty-list return, so that return only skips the
         * list. Null list entries are skipped.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sns != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.sns);
            }
            if (this.state != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.state);
            }
            if (this.retryTimes != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.retryTimes);
            }
            if (this.msgList == null || this.msgList.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.msgList.length; i++) {
                Wxtimeline.SnsPushMsg element = this.msgList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
            return size;
        }

        /**
         * Tag 34 (field 4, length-delimited) appends a run of SnsPushMsg. Tag 10 merges into the
         * existing sns when one is already present.
         */
        public SnsInfoL mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.sns == null) {
                            this.sns = new Wxtimeline.SnsInfo();
                        }
                        input.readMessage(this.sns);
                    } else if (tag == 16) {
                        this.state = input.readUInt32();
                    } else if (tag != 24) {
                        if (tag != 34) {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Worked run: with 1 message already in msgList and 2 tag-34 entries
                            // next, the new array has 3 slots; slot 0 is copied and slots 1 and 2
                            // are parsed.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i = this.msgList == null ? 0 : this.msgList.length;
                            Wxtimeline.SnsPushMsg[] newArray = new Wxtimeline.SnsPushMsg[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.msgList, 0, newArray, 0, i);
                            }
                            int i2 = i;
                            while (i2 < newArray.length - 1) {
                                newArray[i2] = new Wxtimeline.SnsPushMsg();
                                input.readMessage(newArray[i2]);
                                input.readTag();
                                i2++;
                            }
                            newArray[i2] = new Wxtimeline.SnsPushMsg();
                            input.readMessage(newArray[i2]);
                            this.msgList = newArray;
                        }
                    } else {
                        this.retryTimes = input.readUInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * The write order matches the size computation: sns, state if not 1, retryTimes if
         * nonzero, then each non-null list entry under field 4.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.sns != null) {
                output.writeMessage(1, this.sns);
            }
            if (this.state != 1) {
                output.writeUInt32(2, this.state);
            }
            if (this.retryTimes != 0) {
                output.writeUInt32(3, this.retryTimes);
            }
            if (this.msgList != null && this.msgList.length > 0) {
                for (int i = 0; i < this.msgList.length; i++) {
                    Wxtimeline.SnsPushMsg element = this.msgList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * A single repeated SnsInfoL sits at field 1, so a batch of SnsInfoL records travels as one
     * message.
     */
    public static final class SnsInfoLList extends ExtendableMessageNano<SnsInfoLList> {
        private static volatile SnsInfoLList[] _emptyArray;
        public SnsInfoL[] infos;

        public SnsInfoLList() {
            clear();
        }

        public static SnsInfoLList[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SnsInfoLList[0];
                }
            }
            return _emptyArray;
        }

        public static SnsInfoLList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SnsInfoLList().mergeFrom(input);
        }

        public static SnsInfoLList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SnsInfoLList) MessageNano.mergeFrom(new SnsInfoLList(), data);
        }

        /**
         * infos resets to SnsInfoL's shared empty array, so a cleared list serializes to no bytes
         * of its own.
         */
        public SnsInfoLList clear() {
            this.infos = SnsInfoL.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each element costs its own size plus a length prefix and tag byte 10. Null entries are
         * skipped here and in writeTo alike.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infos == null || this.infos.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.infos.length; i++) {
                SnsInfoL element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        /**
         * Each run of tag 10 extends infos. Every slot gets a new SnsInfoL, so its clear()
         * defaults, including state 1, apply to the fields that entry leaves out.
         */
        public SnsInfoLList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.infos == null ? 0 : this.infos.length;
                        SnsInfoL[] newArray = new SnsInfoL[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new SnsInfoL();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new SnsInfoL();
                        input.readMessage(newArray[i2]);
                        this.infos = newArray;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Entries are written in array order, so order is kept across a round trip except that
         * null entries are dropped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    SnsInfoL element = this.infos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * A uint64 id sits at field 1, postid bytes at 2 and a uint32 opScene at 3. opScene defaults
     * to 0, the same number as SnsOpScene_Default, and 0 is not written.
     */
    public static final class SnsOpKey extends ExtendableMessageNano<SnsOpKey> {
        private static volatile SnsOpKey[] _emptyArray;
        public long id;
        public int opScene;
        public byte[] postid;

        public SnsOpKey() {
            clear();
        }

        public static SnsOpKey[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SnsOpKey[0];
                }
            }
            return _emptyArray;
        }

        public static SnsOpKey parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SnsOpKey().mergeFrom(input);
        }

        public static SnsOpKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SnsOpKey) MessageNano.mergeFrom(new SnsOpKey(), data);
        }

        public SnsOpKey clear() {
            this.id = 0;
            this.postid = WireFormatNano.EMPTY_BYTES;
            this.opScene = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: id = 1 and opScene = 4 cost 2 + 2 = 4 bytes; an empty postid adds nothing.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.postid);
            }
            if (this.opScene != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.opScene);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 24 are fields 1 to 3. A repeated tag overwrites the earlier value, and
         * tag 0 ends the parse.
         */
        public SnsOpKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readUInt64();
                } else if (tag == 18) {
                    this.postid = input.readBytes();
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.opScene = input.readUInt32();
                }
            }
        }

        /**
         * This writes only the non-default fields, in field order, and then any stored unknown
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.postid);
            }
            if (this.opScene != 0) {
                output.writeUInt32(3, this.opScene);
            }
            super.writeTo(output);
        }
    }

    /**
     * This is a per-file record: fileid bytes at 1, a uint32 size at 2, md5 bytes at 3, localPath
     * bytes at 4 and a uint32 index at 5.
     */
    public static final class UploadResItem extends ExtendableMessageNano<UploadResItem> {
        private static volatile UploadResItem[] _emptyArray;
        public byte[] fileid;
        public int index;
        public byte[] localPath;
        public byte[] md5;
        public int size;

        public UploadResItem() {
            clear();
        }

        public static UploadResItem[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UploadResItem[0];
                }
            }
            return _emptyArray;
        }

        public static UploadResItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UploadResItem().mergeFrom(input);
        }

        public static UploadResItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UploadResItem) MessageNano.mergeFrom(new UploadResItem(), data);
        }

        /**
         * All three byte fields reset to EMPTY_BYTES and both ints to 0, so a cleared item
         * serializes to nothing of its own.
         */
        public UploadResItem clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.size = 0;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.localPath = WireFormatNano.EMPTY_BYTES;
            this.index = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * The local variable size shadows the field of the same name. The field is always reached
         * as this.size; a plain size here means the running total.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.md5);
            }
            if (!Arrays.equals(this.localPath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.localPath);
            }
            if (this.index != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.index);
            }
            return size;
        }

        /**
         * Tags 10, 26 and 34 are the three length-delimited byte fields (1, 3 and 4). Tags 16 and
         * 40 are the varints at fields 2 and 5.
         */
        public UploadResItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fileid = input.readBytes();
                } else if (tag == 16) {
                    this.size = input.readUInt32();
                } else if (tag == 26) {
                    this.md5 = input.readBytes();
                } else if (tag == 34) {
                    this.localPath = input.readBytes();
                } else if (tag != 40) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.index = input.readUInt32();
                }
            }
        }

        /**
         * The byte fields are written only when non-empty and the ints only when nonzero,
         * mirroring the size computation above.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            if (this.size != 0) {
                output.writeUInt32(2, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.md5);
            }
            if (!Arrays.equals(this.localPath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.localPath);
            }
            if (this.index != 0) {
                output.writeUInt32(5, this.index);
            }
            super.writeTo(output);
        }
    }

    /**
     * This collects UploadResItem entries at field 1, with a uint64 resSize at 2 and a hasFail
     * bool at 3.
     */
    public static final class UploadResult extends ExtendableMessageNano<UploadResult> {
        private static volatile UploadResult[] _emptyArray;
        public boolean hasFail;
        public long resSize;
        public UploadResItem[] result;

        public UploadResult() {
            clear();
        }

        public static UploadResult[] emptyArray() {
            if (_emptyArray != null) {
                return _emptyArray;
            }
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UploadResult[0];
                }
            }
            return _emptyArray;
        }

        public static UploadResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UploadResult().mergeFrom(input);
        }

        public static UploadResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UploadResult) MessageNano.mergeFrom(new UploadResult(), data);
        }

        /**
         * result resets to UploadResItem's shared empty array and hasFail to false, so neither is
         * written from a cleared instance.
         */
        public UploadResult clear() {
            this.result = UploadResItem.emptyArray();
            this.resSize = 0;
            this.hasFail = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null item costs tag 10, a length prefix and its own size; resSize and hasFail
         * follow only when set.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    UploadResItem element = this.result[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.resSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.resSize);
            }
            if (this.hasFail) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.hasFail);
            }
            return size;
        }

        /**
         * Tag 10 appends a run of UploadResItem, tag 16 sets resSize and tag 24 sets hasFail. Each
         * item is a new instance, so later entries never merge into earlier ones.
         */
        public UploadResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.result == null ? 0 : this.result.length;
                        UploadResItem[] newArray = new UploadResItem[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.result, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        // Each item but the last consumes the following tag 10. The last is read
                        // alone so that the outer loop reads the next field's tag.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new UploadResItem();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new UploadResItem();
                        input.readMessage(newArray[i2]);
                        this.result = newArray;
                    } else if (tag == 16) {
                        this.resSize = input.readUInt64();
                    } else if (tag != 24) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.hasFail = input.readBool();
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * hasFail is emitted only when true, so false and absent parse to the same value.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    UploadResItem element = this.result[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.resSize != 0) {
                output.writeUInt64(2, this.resSize);
            }
            if (this.hasFail) {
                output.writeBool(3, this.hasFail);
            }
            super.writeTo(output);
        }
    }
}
