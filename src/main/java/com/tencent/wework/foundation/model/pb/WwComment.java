/*
 * Holds protocol-buffer nano message classes that map public Java fields to and from the protobuf
 * wire format. Every class runs the same cycle: the constructor calls clear to set defaults,
 * writeTo emits each field that differs from its default under a fixed field number,
 * computeSerializedSize adds up the bytes those same writes take, and mergeFrom reads tags until
 * the input ends and sends each tag to its field. Tags that match no field go to the base class so
 * they are kept and written back out. AddCommentReq, AddCommentResp and GetCommentListResp carry
 * CommentInfo messages, and each CommentInfo can nest two CommentUserInfo messages. Instances
 * share no state except the cached zero-length arrays that emptyArray returns.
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
 * Acts only as a namespace: each message is a static nested class, so callers refer to them as
 * WwComment.AddCommentReq and so on.
 */
public interface WwComment {
    /**
     * Has one optional nested message, field 1, which stays null until it is set or parsed.
     */
    public static final class AddCommentReq extends ExtendableMessageNano<AddCommentReq> {
        /**
         * Volatile so that a thread which sees a non-null value also sees a fully built array
         * under the double-checked locking in emptyArray.
         */
        private static volatile AddCommentReq[] _emptyArray;
        public CommentInfo commentinfo;

        /**
         * Returns one shared zero-length array, built on first use under the library's global
         * lazy-init lock. The second null check inside the lock stops two racing threads from each
         * building an array. Because the array has no elements, sharing it cannot leak state.
         */
        public static AddCommentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddCommentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear here gives a new instance the same defaults a reused one gets, so a parsed
         * message and a fresh one agree on which fields count as absent.
         */
        public AddCommentReq() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent, drops stored unknown
         * fields and returns this for chaining. A message can be reused for another mergeFrom
         * after clear, because mergeFrom alone merges into what is already there.
         */
        public AddCommentReq clear() {
            commentinfo = null;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the next getSerializedSize call runs
            // computeSerializedSize again instead of returning a size from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the bytes writeTo emits, with the same null and default checks. The
         * library sizes output buffers from this value, so a mismatch breaks serialization.
         */
        @Override
        public int computeSerializedSize() {
            // The base-class total covers unknown fields kept from an earlier parse, which writeTo
            // emits at the end through super.writeTo.
            int size = super.computeSerializedSize();
            if (commentinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                    1, commentinfo);
            }
            return size;
        }

        /**
         * Reads tag after tag until the stream ends and merges the values into this instance
         * instead of replacing it. A scalar field that repeats in the input keeps its last value,
         * and a repeated nested message is merged into the same object.
         */
        @Override
        public AddCommentReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // The loop has no exit condition of its own: it ends only when a tag of 0 (end of
            // input) appears, when the base class declines a tag, or when a read throws
            // IOException.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is used up, which ends a normal parse.
                    case 0:
                        return this;
                    // Any other tag, including a known field number sent with a different wire
                    // type, is kept by the base class as unknown data. A false result also ends
                    // the parse and returns the message as read so far.
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // Tag 10 is field number 1 shifted left by three and OR-ed with wire type 2,
                    // the length-delimited type: 1 << 3 | 2 = 10.
                    case 10: {
                            // The existing object is reused, so a second occurrence of field 1
                            // merges into the first instead of replacing it.
                            if (commentinfo == null) {
                                commentinfo = new CommentInfo();
                            }
                            input.readMessage(commentinfo);
                            break;
                        }
                }
            }
        }

        /**
         * Parses a full byte array into a new instance, and throws
         * InvalidProtocolBufferNanoException when the bytes are not a valid encoding of this
         * message.
         */
        public static AddCommentReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddCommentReq(), data);
        }

        /**
         * Reads from a stream that is already open until its end or an end-group tag. This suits
         * messages read from a larger buffer.
         */
        public static AddCommentReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new AddCommentReq().mergeFrom(input);
        }

        /**
         * Writes fields in ascending field-number order and then appends unknown fields. A null
         * commentinfo writes nothing, so the receiver sees field 1 as absent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (commentinfo != null) {
                output.writeMessage(1, commentinfo);
            }
            // Unknown fields kept by mergeFrom go after the known ones, so fields this class does
            // not know about survive a parse-and-write round trip.
            super.writeTo(output);
        }
    }

    /**
     * Carries an optional CommentInfo as field 1 and an unsigned count as field 2.
     */
    public static final class AddCommentResp extends ExtendableMessageNano<AddCommentResp> {
        private static volatile AddCommentResp[] _emptyArray;
        public CommentInfo commentinfo;
        /**
         * Read and written as uint32 but held in a Java int, so wire values above 2147483647 show
         * up here as negative numbers.
         */
        public int totalcnt;

        public static AddCommentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddCommentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddCommentResp() {
            clear();
        }

        public AddCommentResp clear() {
            commentinfo = null;
            totalcnt = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (commentinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                    1, commentinfo);
            }
            // A zero count is left out of the output, so the receiver cannot tell an explicit 0
            // from an absent field. For totalcnt = 5 this adds 2 bytes, 1 for tag 16 and 1 for the
            // varint 5.
            if (totalcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    2, totalcnt);
            }
            return size;
        }

        @Override
        public AddCommentResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // Merges into any CommentInfo already present, matching how the request class
                    // handles the same field.
                    case 10: {
                            if (commentinfo == null) {
                                commentinfo = new CommentInfo();
                            }
                            input.readMessage(commentinfo);
                            break;
                        }
                    // Tag 16 is field 2 with wire type 0 (varint): 2 << 3 | 0 = 16.
                    case 16: {
                            totalcnt = input.readUInt32();
                            break;
                        }
                }
            }
        }

        /**
         * A zero-length array parses to a message whose fields all keep their defaults from clear.
         */
        public static AddCommentResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddCommentResp(), data);
        }

        public static AddCommentResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new AddCommentResp().mergeFrom(input);
        }

        /**
         * Same emit-if-non-default rule as computeSerializedSize, field by field, so the two stay
         * consistent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (commentinfo != null) {
                output.writeMessage(1, commentinfo);
            }
            if (totalcnt != 0) {
                output.writeUInt32(2, totalcnt);
            }
            super.writeTo(output);
        }
    }

    /**
     * Has eight fields: two optional nested CommentUserInfo messages, a string, a byte array and
     * four unsigned integers. A field left at its default is never written.
     */
    public static final class CommentInfo extends ExtendableMessageNano<CommentInfo> {
        private static volatile CommentInfo[] _emptyArray;

        public CommentUserInfo commentUserInfo;

        public String objectid;

        public int commenttime;

        /**
         * Kept as raw bytes rather than a String, so no character decoding happens during parsing
         * or writing.
         */
        public byte[] commentcontent;

        public long tocommentid;

        public long commentid;

        public CommentUserInfo replyToUserInfo;

        public long entrycorpid;

        public static CommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommentInfo() {
            clear();
        }

        /**
         * Sets objectid to an empty string and commentcontent to the shared empty array instead of
         * null. The size and write checks call equals on them, so neither field may be null when a
         * message is serialized.
         */
        public CommentInfo clear() {
            commentUserInfo = null;
            objectid = "";
            commenttime = 0;
            // The library's shared zero-length array. It is shared, so callers should assign a new
            // array rather than write into it.
            commentcontent = WireFormatNano.EMPTY_BYTES;
            tocommentid = 0L;
            commentid = 0L;
            replyToUserInfo = null;
            entrycorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (commentUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                    1, commentUserInfo);
            }
            // For objectid "abc" this adds 5 bytes: 1 for tag 18, 1 for the length 3, and 3 for
            // the UTF-8 bytes.
            if (!objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    2, objectid);
            }
            if (commenttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    3, commenttime);
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(commentcontent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(
                    4, commentcontent);
            }
            // uint64 fields take 1 to 10 varint bytes plus the tag byte, and a negative long, seen
            // as a value of 2^63 or more, always takes the full 10.
            if (tocommentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    5, tocommentid);
            }
            if (commentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    6, commentid);
            }
            if (replyToUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                    7, replyToUserInfo);
            }
            if (entrycorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    8, entrycorpid);
            }
            return size;
        }

        /**
         * Field numbers 1 to 8 map to tags 10, 18, 24, 34, 40, 48, 58 and 64, each computed as
         * field << 3 | wire type. Numbers use wire type 0, and strings, bytes and messages use
         * wire type 2.
         */
        @Override
        public CommentInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // The nested sender record is created only when needed and merged into if it
                    // appears again.
                    case 10: {
                            if (commentUserInfo == null) {
                                commentUserInfo = new CommentUserInfo();
                            }
                            input.readMessage(commentUserInfo);
                            break;
                        }
                    case 18: {
                            objectid = input.readString();
                            break;
                        }
                    // readUInt32 returns the raw 32 bits as an int, so a wire value of 4294967295
                    // is stored as -1.
                    case 24: {
                            commenttime = input.readUInt32();
                            break;
                        }
                    case 34: {
                            commentcontent = input.readBytes();
                            break;
                        }
                    case 40: {
                            tocommentid = input.readUInt64();
                            break;
                        }
                    case 48: {
                            commentid = input.readUInt64();
                            break;
                        }
                    // Tag 58 is field 7, wire type 2. It fills the second CommentUserInfo, which
                    // is separate from commentUserInfo in field 1.
                    case 58: {
                            if (replyToUserInfo == null) {
                                replyToUserInfo = new CommentUserInfo();
                            }
                            input.readMessage(replyToUserInfo);
                            break;
                        }
                    case 64: {
                            entrycorpid = input.readUInt64();
                            break;
                        }
                }
            }
        }

        public static CommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentInfo(), data);
        }

        public static CommentInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new CommentInfo().mergeFrom(input);
        }

        /**
         * Writes fields 1 through 8 in order, using the same checks as computeSerializedSize, and
         * then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null nested message is left out completely. An empty but non-null one is still
            // written as a zero-length field.
            if (commentUserInfo != null) {
                output.writeMessage(1, commentUserInfo);
            }
            if (!objectid.equals("")) {
                output.writeString(2, objectid);
            }
            if (commenttime != 0) {
                output.writeUInt32(3, commenttime);
            }
            if (!Arrays.equals(commentcontent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, commentcontent);
            }
            if (tocommentid != 0L) {
                output.writeUInt64(5, tocommentid);
            }
            if (commentid != 0L) {
                output.writeUInt64(6, commentid);
            }
            if (replyToUserInfo != null) {
                output.writeMessage(7, replyToUserInfo);
            }
            if (entrycorpid != 0L) {
                output.writeUInt64(8, entrycorpid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds two unsigned 64-bit ids and two strings. Each is written only when it is non-zero or
     * non-empty.
     */
    public static final class CommentUserInfo extends ExtendableMessageNano<CommentUserInfo> {
        private static volatile CommentUserInfo[] _emptyArray;

        public long userVid;

        public String name;

        public String imageUrl;

        public long userCorpid;

        public static CommentUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommentUserInfo() {
            clear();
        }

        /**
         * name and imageUrl reset to empty strings, which the size and write checks rely on being
         * non-null.
         */
        public CommentUserInfo clear() {
            userVid = 0L;
            name = "";
            imageUrl = "";
            userCorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * For userVid = 300 and all other fields at their defaults, this returns 3: 1 tag byte and
         * 2 varint bytes, because 300 needs more than seven bits.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero is treated as unset and takes no space.
            if (userVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    1, userVid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    2, name);
            }
            if (!imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    3, imageUrl);
            }
            if (userCorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    4, userCorpid);
            }
            return size;
        }

        @Override
        public CommentUserInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // Tag 8 is field 1 with wire type 0: 1 << 3 | 0 = 8.
                    case 8: {
                            userVid = input.readUInt64();
                            break;
                        }
                    case 18: {
                            name = input.readString();
                            break;
                        }
                    // Tag 26 is field 3 with wire type 2: 3 << 3 | 2 = 26.
                    case 26: {
                            imageUrl = input.readString();
                            break;
                        }
                    case 32: {
                            userCorpid = input.readUInt64();
                            break;
                        }
                }
            }
        }

        public static CommentUserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentUserInfo(), data);
        }

        public static CommentUserInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new CommentUserInfo().mergeFrom(input);
        }

        /**
         * Output order matches field numbers 1 to 4, with unknown fields last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (userVid != 0L) {
                output.writeUInt64(1, userVid);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!imageUrl.equals("")) {
                output.writeString(3, imageUrl);
            }
            if (userCorpid != 0L) {
                output.writeUInt64(4, userCorpid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Has three scalar fields and no nested messages. A message with all fields at their defaults
     * serializes to zero bytes.
     */
    public static final class DelCommentReq extends ExtendableMessageNano<DelCommentReq> {
        private static volatile DelCommentReq[] _emptyArray;
        public String objectid;
        public long commentid;
        public long entrycorpid;

        public static DelCommentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelCommentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelCommentReq() {
            clear();
        }

        /**
         * Returns the instance to a state where computeSerializedSize gives 0, unless the base
         * class still holds unknown fields, which are cleared here too.
         */
        public DelCommentReq clear() {
            objectid = "";
            commentid = 0L;
            entrycorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    1, objectid);
            }
            if (commentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    2, commentid);
            }
            if (entrycorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    3, entrycorpid);
            }
            return size;
        }

        /**
         * Tags 10, 16 and 24 correspond to fields 1, 2 and 3. Any other tag goes through the
         * default branch as unknown data.
         */
        @Override
        public DelCommentReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // A later occurrence of field 1 overwrites the earlier string.
                    case 10: {
                            objectid = input.readString();
                            break;
                        }
                    case 16: {
                            commentid = input.readUInt64();
                            break;
                        }
                    case 24: {
                            entrycorpid = input.readUInt64();
                            break;
                        }
                }
            }
        }

        public static DelCommentReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelCommentReq(), data);
        }

        public static DelCommentReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new DelCommentReq().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!objectid.equals("")) {
                output.writeString(1, objectid);
            }
            if (commentid != 0L) {
                output.writeUInt64(2, commentid);
            }
            if (entrycorpid != 0L) {
                output.writeUInt64(3, entrycorpid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Same three fields, field numbers and wire types as DelCommentReq, so bytes written by one
     * class parse into the other.
     */
    public static final class DelCommentResp extends ExtendableMessageNano<DelCommentResp> {
        private static volatile DelCommentResp[] _emptyArray;
        public String objectid;
        public long commentid;
        public long entrycorpid;

        public static DelCommentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelCommentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelCommentResp() {
            clear();
        }

        /**
         * Resets fields to the defaults that writeTo leaves out.
         */
        public DelCommentResp clear() {
            objectid = "";
            commentid = 0L;
            entrycorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    1, objectid);
            }
            if (commentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    2, commentid);
            }
            if (entrycorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    3, entrycorpid);
            }
            return size;
        }

        /**
         * Handles the same tag set as DelCommentReq.mergeFrom.
         */
        @Override
        public DelCommentResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10: {
                            objectid = input.readString();
                            break;
                        }
                    case 16: {
                            commentid = input.readUInt64();
                            break;
                        }
                    case 24: {
                            entrycorpid = input.readUInt64();
                            break;
                        }
                }
            }
        }

        public static DelCommentResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelCommentResp(), data);
        }

        public static DelCommentResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new DelCommentResp().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!objectid.equals("")) {
                output.writeString(1, objectid);
            }
            if (commentid != 0L) {
                output.writeUInt64(2, commentid);
            }
            if (entrycorpid != 0L) {
                output.writeUInt64(3, entrycorpid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Has six scalar fields, numbered 1 to 6. The int fields travel as uint32 and the long fields
     * as uint64.
     */
    public static final class GetCommentListReq extends ExtendableMessageNano<GetCommentListReq> {
        private static volatile GetCommentListReq[] _emptyArray;
        public String objectid;
        public int lastcommenttime;
        public long lastcommentid;
        public int limit;
        public int direction;
        public long entrycorpid;

        public static GetCommentListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommentListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCommentListReq() {
            clear();
        }

        /**
         * All six fields start at zero or empty, so a new request serializes to zero bytes until
         * fields are set.
         */
        public GetCommentListReq clear() {
            objectid = "";
            lastcommenttime = 0;
            lastcommentid = 0L;
            limit = 0;
            direction = 0;
            entrycorpid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * For objectid "x", limit 20 and all other fields at their defaults, this returns 5: 3
         * bytes for field 1 (tag, length, one byte) plus 2 for field 4 (tag 32 and the varint 20).
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!objectid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                    1, objectid);
            }
            if (lastcommenttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    2, lastcommenttime);
            }
            if (lastcommentid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    3, lastcommentid);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    4, limit);
            }
            if (direction != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    5, direction);
            }
            if (entrycorpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                    6, entrycorpid);
            }
            return size;
        }

        /**
         * Tags 10 through 48 step by 8 as the field number rises from 1 to 6, with only field 1
         * using wire type 2.
         */
        @Override
        public GetCommentListReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    case 10: {
                            objectid = input.readString();
                            break;
                        }
                    case 16: {
                            lastcommenttime = input.readUInt32();
                            break;
                        }
                    case 24: {
                            lastcommentid = input.readUInt64();
                            break;
                        }
                    // A negative limit set in Java goes out through writeUInt32 and reads back
                    // here as the same negative int.
                    case 32: {
                            limit = input.readUInt32();
                            break;
                        }
                    case 40: {
                            direction = input.readUInt32();
                            break;
                        }
                    case 48: {
                            entrycorpid = input.readUInt64();
                            break;
                        }
                }
            }
        }

        /**
         * Parses a complete serialized request from a byte array.
         */
        public static GetCommentListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCommentListReq(), data);
        }

        public static GetCommentListReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GetCommentListReq().mergeFrom(input);
        }

        /**
         * Writes each non-default field in order 1 to 6, then any unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!objectid.equals("")) {
                output.writeString(1, objectid);
            }
            if (lastcommenttime != 0) {
                output.writeUInt32(2, lastcommenttime);
            }
            if (lastcommentid != 0L) {
                output.writeUInt64(3, lastcommentid);
            }
            if (limit != 0) {
                output.writeUInt32(4, limit);
            }
            if (direction != 0) {
                output.writeUInt32(5, direction);
            }
            if (entrycorpid != 0L) {
                output.writeUInt64(6, entrycorpid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds a repeated CommentInfo field plus two unsigned counts. The array keeps elements in the
     * order they appeared on the wire.
     */
    public static final class GetCommentListResp extends ExtendableMessageNano<GetCommentListResp> {
        private static volatile GetCommentListResp[] _emptyArray;
        /**
         * Never null after clear, but it is a public field. The size and write methods check for
         * null and skip null elements, so a caller may set either.
         */
        public CommentInfo[] commentlist;
        public int endflag;
        public int totalcnt;

        public static GetCommentListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommentListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCommentListResp() {
            clear();
        }

        /**
         * Shares CommentInfo's cached zero-length array, so clearing many responses creates no new
         * arrays.
         */
        public GetCommentListResp clear() {
            commentlist = CommentInfo.emptyArray();
            endflag = 0;
            totalcnt = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element adds its own tag, length prefix and body. Two elements of 10 bytes
         * each add 24 bytes: 2 × (1 tag + 1 length + 10).
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The length check adds nothing to the result, because the loop below does nothing on
            // an empty array.
            if (commentlist != null && commentlist.length > 0) {
                for (int i = 0; i < commentlist.length; i++) {
                    CommentInfo element = commentlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                            1, element);
                    }
                }
            }
            if (endflag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    2, endflag);
            }
            if (totalcnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                    3, totalcnt);
            }
            return size;
        }

        /**
         * Appends repeated elements to any already held, so parsing two buffers into one instance
         * joins their lists.
         */
        @Override
        public GetCommentListResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    // Each element arrives as its own tag-10 record. Consecutive ones are read
                    // together here, so the array grows once per run of records instead of once
                    // per element.
                    case 10: {
                            // Counts how many tag-10 records follow one another from the current
                            // position without using them up. At least 1 is returned, because the
                            // tag just read is counted.
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            // Starts writing after any elements from an earlier merge. For 2 held
                            // and 3 incoming, i starts at 2 and the new array has length 5.
                            int i = commentlist == null ? 0 : commentlist.length;
                            CommentInfo[] newArray =
                                    new CommentInfo[i + arrayLength];
                            // Copies existing elements only when there are any, so the first run
                            // of records does no copy.
                            if (i != 0) {
                                System.arraycopy(commentlist, 0, newArray, 0, i);
                            }
                            // In the 2-plus-3 example this fills indices 2 and 3, and each readTag
                            // uses up the tag-10 before the next element. Index 4 is filled after
                            // the loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new CommentInfo();
                                input.readMessage(newArray[i]);
                                // The tag is read only to move past it. Its value is already known
                                // to be 10 from the count taken above.
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new CommentInfo();
                            // Skipping readTag after the final element leaves the next tag to the
                            // outer loop, which then sends it to whatever field comes next.
                            input.readMessage(newArray[i]);
                            // The field is replaced only after every element has parsed, so an
                            // IOException partway through leaves the earlier array in place.
                            commentlist = newArray;
                            break;
                        }
                    case 16: {
                            endflag = input.readUInt32();
                            break;
                        }
                    case 24: {
                            totalcnt = input.readUInt32();
                            break;
                        }
                }
            }
        }

        /**
         * A response with no comment records parses to an instance whose commentlist is the shared
         * empty array.
         */
        public static GetCommentListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCommentListResp(), data);
        }

        public static GetCommentListResp parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GetCommentListResp().mergeFrom(input);
        }

        /**
         * Writes elements in array order, each under field 1, and then the two counts.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null elements are skipped, so an array with gaps writes fewer records and reads back
            // shorter and without the gaps.
            if (commentlist != null && commentlist.length > 0) {
                for (int i = 0; i < commentlist.length; i++) {
                    CommentInfo element = commentlist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (endflag != 0) {
                output.writeUInt32(2, endflag);
            }
            if (totalcnt != 0) {
                output.writeUInt32(3, totalcnt);
            }
            // Unknown fields go after the known ones, matching the base size counted in
            // computeSerializedSize.
            super.writeTo(output);
        }
    }
}
