/*
 * Defines protobuf-nano message classes, mostly in request and response pairs, that turn public
 * fields into protobuf wire bytes and read them back. Each class follows the same cycle: clear()
 * sets the field defaults, computeSerializedSize() and writeTo() walk the fields in ascending
 * field-number order and skip any field that holds its default, and mergeFrom() reads tags until
 * the input ends, sending known tags to fields and passing the rest to the base class as unknown
 * data. The parseFrom overloads build a fresh instance and feed it to mergeFrom, so a parse starts
 * from defaults, while calling mergeFrom on an object already in use appends to its arrays. Each
 * class also keeps a lazily built zero-length array of its own type, shared across threads under
 * InternalNano.LAZY_INIT_LOCK, and some containing messages use it as the default for a repeated
 * field of that type.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public interface HomeschoolCgi {

    /**
     * Request that carries one SchoolAddRuleItem as field 1. When ruleItem is null nothing is
     * written for it, so a fresh request encodes to zero bytes apart from any unknown fields kept
     * from an earlier parse.
     */
    public static final class AddSchoolAddRuleReq extends ExtendableMessageNano<AddSchoolAddRuleReq> {

        /**
         * Shared zero-length array of this type. It is volatile so that a thread which sees it
         * non-null also sees the finished array that was published inside the lock.
         */
        private static volatile AddSchoolAddRuleReq[] _emptyArray;
        /**
         * Optional nested message; null means absent, and it is neither sized nor written while
         * null.
         */
        public SchoolAddRuleItem ruleItem;

        /**
         * Double-checked lazy initialisation. The outer null test skips the lock once the array
         * exists, and the inner test stops two threads that both passed the outer test from each
         * creating an array. After the first call the same instance is returned, because the field
         * is never assigned again.
         */
        public static AddSchoolAddRuleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddSchoolAddRuleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that a new object starts in its default state, with cachedSize at -1,
         * before any use.
         */
        public AddSchoolAddRuleReq() {
            clear();
        }

        /**
         * Resets the object to its defaults and returns this so calls can be chained. Setting
         * unknownFieldData to null drops fields kept from an earlier parse.
         */
        public AddSchoolAddRuleReq clear() {
            ruleItem = null;
            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so the library computes it again
            // before it next needs it instead of trusting a value from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Size in bytes that writeTo will produce. The tests here must match the ones in writeTo
         * exactly, or the buffer the library sizes from this number will not fit what is written.
         */
        @Override
        public int computeSerializedSize() {
            // The base size covers unknown fields and extensions held by ExtendableMessageNano,
            // and the known fields are added on top of it.
            int size = super.computeSerializedSize();
            if (ruleItem != null) {
                // Field 1 as a length-delimited message costs one tag byte, a varint length and
                // then the nested bytes. For example, a nested item of 5 bytes adds 1 + 1 + 5 = 7.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        1, ruleItem);
            }
            return size;
        }

        @Override
        public AddSchoolAddRuleReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads one field per pass and exits only through a return, either at the end of input
            // or when an unknown field cannot be stored.
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 when the input or the current length limit is used up, and
                // that ends this message.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2, a length-delimited
                    // nested message.
                    case 10: {
                        // An existing ruleItem is reused, so a second occurrence of field 1 merges
                        // into the first instead of replacing it, as protobuf requires for message
                        // fields.
                        if (ruleItem == null) {
                            ruleItem = new SchoolAddRuleItem();
                        }
                        // readMessage reads the length prefix, limits the stream to that many
                        // bytes while the nested mergeFrom runs, and then restores the outer
                        // limit.
                        input.readMessage(ruleItem);
                        break;
                    }
                    default: {
                        // Tags not known here are kept as unknown data, so they survive a
                        // parse-and-rewrite. storeUnknownField returns false on an end-group tag,
                        // and this message ends there too.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom parses the whole array into a fresh instance and reports malformed
         * input as InvalidProtocolBufferNanoException. An empty array yields a message with every
         * field at its default.
         */
        public static AddSchoolAddRuleReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddSchoolAddRuleReq(), data);
        }

        /**
         * Reads from the stream's current position until a zero tag or the stream's current limit.
         * The caller is responsible for positioning the stream.
         */
        public static AddSchoolAddRuleReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new AddSchoolAddRuleReq().mergeFrom(input);
        }

        /**
         * Writes the known fields in field-number order and then the base-class data, in the same
         * order that computeSerializedSize counts them.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // writeMessage takes the nested length from the size last computed for ruleItem. A
            // change to ruleItem therefore needs a fresh size computation before the write;
            // MessageNano.toByteArray does that computation first.
            if (ruleItem != null) {
                output.writeMessage(1, ruleItem);
            }
            // Unknown fields and extensions go after the known fields, which is the part counted
            // first by super.computeSerializedSize.
            super.writeTo(output);
        }
    }

    /**
     * Response with one unsigned 64-bit id in field 1. Zero is the default and is not sent, so an
     * id of 0 cannot be told apart from a missing one.
     */
    public static final class AddSchoolAddRuleRsp extends ExtendableMessageNano<AddSchoolAddRuleRsp> {

        private static volatile AddSchoolAddRuleRsp[] _emptyArray;
        /**
         * Holds a uint64 in a signed long. Ids above Long.MAX_VALUE read back as negative longs,
         * but their bits round-trip unchanged.
         */
        public long ruleId;

        public static AddSchoolAddRuleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddSchoolAddRuleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddSchoolAddRuleRsp() {
            clear();
        }

        public AddSchoolAddRuleRsp clear() {
            // A value of 0 is both the reset state and the value a reader assumes when field 1 is
            // absent.
            ruleId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ruleId != 0L) {
                // Costs the tag byte plus a varint body. For example, ruleId 300 needs 9 bits, and
                // at 7 bits per varint byte that takes 2 bytes, so the total is 1 + 2 = 3.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, ruleId);
            }
            return size;
        }

        @Override
        public AddSchoolAddRuleRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 with wire type 0, a varint. A later occurrence of the tag
                    // overwrites the earlier value instead of adding to it.
                    case 8: {
                        ruleId = input.readUInt64();
                        break;
                    }
                    default: {
                        // Unknown tags are kept in unknownFieldData, so a response from a sender
                        // that knows more fields still writes them back out.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parsing an empty array gives ruleId 0, the same result as a response that explicitly
         * sent 0.
         */
        public static AddSchoolAddRuleRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddSchoolAddRuleRsp(), data);
        }

        public static AddSchoolAddRuleRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new AddSchoolAddRuleRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Skipping zero here must mirror the test in computeSerializedSize, or the bytes
            // written would differ from the size computed.
            if (ruleId != 0L) {
                output.writeUInt64(1, ruleId);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request holding a list of strings as repeated field 1. The list is written with one tag per
     * element rather than packed.
     */
    public static final class BatchGetMsgIdConfirmCntReq extends ExtendableMessageNano<BatchGetMsgIdConfirmCntReq> {

        private static volatile BatchGetMsgIdConfirmCntReq[] _emptyArray;
        /**
         * Null entries may be placed in the array by callers. Both size and write leave them out,
         * and the parser never produces them.
         */
        public String[] sendMsgfids;

        public static BatchGetMsgIdConfirmCntReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetMsgIdConfirmCntReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetMsgIdConfirmCntReq() {
            clear();
        }

        public BatchGetMsgIdConfirmCntReq clear() {
            // The default is the library's shared empty String array, so clear() allocates
            // nothing. An empty array and a null array both encode as no field.
            sendMsgfids = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element costs its own tag byte plus a length varint and its UTF-8 bytes. For
            // example, "ab" and "cde" give data of 3 + 4 = 7 bytes, plus two tag bytes, for 9 in
            // total.
            if (sendMsgfids != null && sendMsgfids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                // Only non-null entries are counted, matching the null test in writeTo.
                for (String element : sendMsgfids) {
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 10 fits in one byte, so each element adds one byte. dataCount is used rather
                // than the array length so that skipped nulls add nothing.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public BatchGetMsgIdConfirmCntReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how
                    // many back-to-back entries carry this same tag, including the one just read,
                    // and leaves the stream where it was, so the count is at least 1.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Merging appends: the existing strings are copied to the front of a
                        // larger array and the new ones follow them.
                        int i = sendMsgfids == null ? 0 : sendMsgfids.length;
                        // The array is sized for the old entries plus this run. For example, 2
                        // existing strings and a run of 3 give a new array of 5, with the new
                        // values at indexes 2 to 4.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sendMsgfids, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag, which consumes the
                        // next tag, already known to be 10. With 3 entries in a row, elements 0
                        // and 1 consume a tag each, and element 2 leaves the following tag for the
                        // outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last element is read without reading another tag, so whatever tag
                        // follows is handled by the next pass of the while loop. A later run of
                        // tag 10 that comes after a different tag is appended in a new pass.
                        newArray[i] = input.readString();
                        // The field is assigned only after every read has succeeded, so an
                        // IOException partway through leaves the old array in place.
                        sendMsgfids = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetMsgIdConfirmCntReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetMsgIdConfirmCntReq(), data);
        }

        public static BatchGetMsgIdConfirmCntReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BatchGetMsgIdConfirmCntReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Elements are written in array order, so order survives a round trip, except that
            // null entries are dropped.
            if (sendMsgfids != null && sendMsgfids.length > 0) {
                for (int i = 0; i < sendMsgfids.length; i++) {
                    String element = sendMsgfids[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with a repeated message field 1 of type WwHomeschool.MsgIdConfirmItem. Each element
     * is its own length-delimited record on the wire.
     */
    public static final class BatchGetMsgIdConfirmCntResp extends ExtendableMessageNano<BatchGetMsgIdConfirmCntResp> {

        private static volatile BatchGetMsgIdConfirmCntResp[] _emptyArray;
        /**
         * May contain nulls set by a caller; size and write skip them, and parsing fills every
         * slot it creates.
         */
        public WwHomeschool.MsgIdConfirmItem[] list;

        public static BatchGetMsgIdConfirmCntResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetMsgIdConfirmCntResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchGetMsgIdConfirmCntResp() {
            clear();
        }

        public BatchGetMsgIdConfirmCntResp clear() {
            // The empty default comes from the element type's own shared emptyArray(), so clear()
            // allocates nothing.
            list = WwHomeschool.MsgIdConfirmItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    WwHomeschool.MsgIdConfirmItem element = list[i];
                    if (element != null) {
                        // Each non-null element adds its tag, a length varint and its body.
                        // computeMessageSize also has each element compute and keep its own size,
                        // which writeMessage then uses for the length prefix.
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetMsgIdConfirmCntResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 again means field 1, length-delimited. Each element gets a fresh
                    // object before readMessage fills it, so parsed entries never share state.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Starts writing after the existing entries, so a second mergeFrom adds to
                        // the list instead of replacing it.
                        int i = list == null ? 0 : list.length;
                        WwHomeschool.MsgIdConfirmItem[] newArray = new WwHomeschool.MsgIdConfirmItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.MsgIdConfirmItem();
                            // readMessage confines the nested parse to the element's declared
                            // length, so one element cannot read into the next.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.MsgIdConfirmItem();
                        input.readMessage(newArray[i]);
                        // The new array replaces list only after all reads in this run succeed; an
                        // IOException partway through leaves list as it was.
                        list = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BatchGetMsgIdConfirmCntResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetMsgIdConfirmCntResp(), data);
        }

        public static BatchGetMsgIdConfirmCntResp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BatchGetMsgIdConfirmCntResp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Mirrors the loop in computeSerializedSize element for element, including the null
            // skip, so the lengths agree.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    WwHomeschool.MsgIdConfirmItem element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with no fields of its own. It uses the inherited size and write methods, so it
     * serialises to nothing except unknown fields kept from a parse.
     */
    public static final class CancelUnfollowParentRedDotReq extends ExtendableMessageNano<CancelUnfollowParentRedDotReq> {

        private static volatile CancelUnfollowParentRedDotReq[] _emptyArray;

        public static CancelUnfollowParentRedDotReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelUnfollowParentRedDotReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelUnfollowParentRedDotReq() {
            clear();
        }

        /**
         * Only the base-class state needs resetting, because the class declares no fields.
         */
        public CancelUnfollowParentRedDotReq clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public CancelUnfollowParentRedDotReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // With no known tags, each field in the input goes to unknown storage, so
                    // bytes from a sender that knows more fields are kept rather than dropped.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * An empty array parses to an instance with no unknown data, which writes back as zero
         * bytes.
         */
        public static CancelUnfollowParentRedDotReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CancelUnfollowParentRedDotReq(), data);
        }

        public static CancelUnfollowParentRedDotReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CancelUnfollowParentRedDotReq().mergeFrom(input);
        }
    }

    /**
     * Same empty shape as the request: no fields, the inherited size and write, and each incoming
     * tag treated as unknown.
     */
    public static final class CancelUnfollowParentRedDotRsp extends ExtendableMessageNano<CancelUnfollowParentRedDotRsp> {

        private static volatile CancelUnfollowParentRedDotRsp[] _emptyArray;

        public static CancelUnfollowParentRedDotRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelUnfollowParentRedDotRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelUnfollowParentRedDotRsp() {
            clear();
        }

        public CancelUnfollowParentRedDotRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public CancelUnfollowParentRedDotRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // The only branch. It stops at an end-group tag and otherwise stores the field
                    // and reads on.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CancelUnfollowParentRedDotRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CancelUnfollowParentRedDotRsp(), data);
        }

        public static CancelUnfollowParentRedDotRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CancelUnfollowParentRedDotRsp().mergeFrom(input);
        }
    }

    /**
     * Request naming one id as uint64 field 1. A zero id is the default and is left off the wire.
     */
    public static final class DelFollowParentReq extends ExtendableMessageNano<DelFollowParentReq> {

        private static volatile DelFollowParentReq[] _emptyArray;
        /**
         * Unsigned 64-bit on the wire; a negative long here stands for a value of 2^63 or more and
         * encodes as 10 varint bytes.
         */
        public long parentId;

        public static DelFollowParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelFollowParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelFollowParentReq() {
            clear();
        }

        public DelFollowParentReq clear() {
            parentId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (parentId != 0L) {
                // An id of 1 costs 2 bytes, the tag and a one-byte varint. The largest unsigned
                // values take 1 + 10 = 11.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, parentId);
            }
            return size;
        }

        @Override
        public DelFollowParentReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is (1 << 3) | 0. readUInt64 reads up to 10 varint bytes into the long.
                    case 8: {
                        parentId = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DelFollowParentReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelFollowParentReq(), data);
        }

        public static DelFollowParentReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new DelFollowParentReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Same zero test as the size computation, so a default id writes nothing and the
            // message is empty.
            if (parentId != 0L) {
                output.writeUInt64(1, parentId);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with no fields. Its whole wire form is whatever unknown data it holds.
     */
    public static final class DelFollowParentRsp extends ExtendableMessageNano<DelFollowParentRsp> {

        private static volatile DelFollowParentRsp[] _emptyArray;

        public static DelFollowParentRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelFollowParentRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelFollowParentRsp() {
            clear();
        }

        public DelFollowParentRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public DelFollowParentRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Each tag goes to storeUnknownField because no field is declared here.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DelFollowParentRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelFollowParentRsp(), data);
        }

        public static DelFollowParentRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new DelFollowParentRsp().mergeFrom(input);
        }
    }

    /**
     * Request with a single uint64 at field 1, the same layout as AddSchoolAddRuleRsp, so bytes of
     * one parse as the other.
     */
    public static final class DelSchoolAddRuleReq extends ExtendableMessageNano<DelSchoolAddRuleReq> {

        private static volatile DelSchoolAddRuleReq[] _emptyArray;
        /**
         * An id of 0 is indistinguishable from an absent field on the wire.
         */
        public long ruleId;

        public static DelSchoolAddRuleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelSchoolAddRuleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelSchoolAddRuleReq() {
            clear();
        }

        public DelSchoolAddRuleReq clear() {
            ruleId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ruleId != 0L) {
                // Costs between 2 bytes, for values under 128, and 11 bytes, for values whose top
                // bit is set, since uint64 varints run from 1 to 10 bytes.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, ruleId);
            }
            return size;
        }

        @Override
        public DelSchoolAddRuleReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8: field 1 as a varint. Repeats overwrite, so the last value in the
                    // input wins.
                    case 8: {
                        ruleId = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DelSchoolAddRuleReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelSchoolAddRuleReq(), data);
        }

        public static DelSchoolAddRuleReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new DelSchoolAddRuleReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes nothing when ruleId is 0, which matches the skip in computeSerializedSize.
            if (ruleId != 0L) {
                output.writeUInt64(1, ruleId);
            }
            super.writeTo(output);
        }
    }

    /**
     * Empty response; it keeps unknown fields from the wire and writes them back unchanged.
     */
    public static final class DelSchoolAddRuleRsp extends ExtendableMessageNano<DelSchoolAddRuleRsp> {

        private static volatile DelSchoolAddRuleRsp[] _emptyArray;

        public static DelSchoolAddRuleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelSchoolAddRuleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DelSchoolAddRuleRsp() {
            clear();
        }

        public DelSchoolAddRuleRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public DelSchoolAddRuleRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DelSchoolAddRuleRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DelSchoolAddRuleRsp(), data);
        }

        public static DelSchoolAddRuleRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new DelSchoolAddRuleRsp().mergeFrom(input);
        }
    }

    /**
     * Paging request with a start position in field 1 and a page size in field 2. Both are uint32
     * and both are omitted when 0.
     */
    public static final class GetDesubscribeWxPluginListReq extends ExtendableMessageNano<GetDesubscribeWxPluginListReq> {

        private static volatile GetDesubscribeWxPluginListReq[] _emptyArray;
        /**
         * uint32 held in an int; values of 2^31 or more appear negative in Java but keep their
         * bits.
         */
        public int limit;
        /**
         * Same encoding as limit. A value of 0 and an absent field both read back as 0.
         */
        public int startIndex;

        public static GetDesubscribeWxPluginListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDesubscribeWxPluginListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetDesubscribeWxPluginListReq() {
            clear();
        }

        public GetDesubscribeWxPluginListReq clear() {
            // Both counters reset to 0, the value a reader assumes for a missing field.
            startIndex = 0;
            limit = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Fields are sized in field-number order, startIndex (1) before limit (2), the same
            // order writeTo uses. The switch in mergeFrom accepts either order.
            if (startIndex != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        1, startIndex);
            }
            if (limit != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        2, limit);
            }
            return size;
        }

        @Override
        public GetDesubscribeWxPluginListReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        startIndex = input.readUInt32();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0, field 2 as a varint.
                    case 16: {
                        limit = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetDesubscribeWxPluginListReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDesubscribeWxPluginListReq(), data);
        }

        public static GetDesubscribeWxPluginListReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetDesubscribeWxPluginListReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A startIndex of 0 writes nothing, and the receiver reads the missing field as 0,
            // which gives the same result.
            if (startIndex != 0) {
                output.writeUInt32(1, startIndex);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }
    }

    /**
     * Page of results: a repeated WwCustomer.CustomerRelationInfo list in field 1, plus uint32
     * nextStart in field 2 and uint32 total in field 3.
     */
    public static final class GetDesubscribeWxPluginListRsp extends ExtendableMessageNano<GetDesubscribeWxPluginListRsp> {

        private static volatile GetDesubscribeWxPluginListRsp[] _emptyArray;
        /**
         * Repeated message field. Null slots set by callers are skipped when sizing and writing.
         */
        public WwCustomer.CustomerRelationInfo[] customerList;
        public int nextStart;
        public int total;

        public static GetDesubscribeWxPluginListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDesubscribeWxPluginListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetDesubscribeWxPluginListRsp() {
            clear();
        }

        public GetDesubscribeWxPluginListRsp clear() {
            // Uses the element type's shared empty array as the default list.
            customerList = WwCustomer.CustomerRelationInfo.emptyArray();
            nextStart = 0;
            total = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-null element adds its tag byte, length varint and body.
            if (customerList != null && customerList.length > 0) {
                for (int i = 0; i < customerList.length; i++) {
                    WwCustomer.CustomerRelationInfo element = customerList[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            // nextStart and total are not sent when 0, and a reader sees 0 either way.
            if (nextStart != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        2, nextStart);
            }
            if (total != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        3, total);
            }
            return size;
        }

        @Override
        public GetDesubscribeWxPluginListRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is the list. A run of it grows the array once: for example, 4
                    // existing entries plus a run of 3 give a new array of 7, with the new entries
                    // at indexes 4 to 6.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = customerList == null ? 0 : customerList.length;
                        WwCustomer.CustomerRelationInfo[] newArray = new WwCustomer.CustomerRelationInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(customerList, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the following tag, which is known to
                        // be 10 because the run was counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwCustomer.CustomerRelationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwCustomer.CustomerRelationInfo();
                        input.readMessage(newArray[i]);
                        customerList = newArray;
                        break;
                    }
                    // Tag 16 is field 2 and tag 24, (3 << 3) | 0, is field 3, both read as uint32
                    // varints.
                    case 16: {
                        nextStart = input.readUInt32();
                        break;
                    }
                    case 24: {
                        total = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetDesubscribeWxPluginListRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDesubscribeWxPluginListRsp(), data);
        }

        public static GetDesubscribeWxPluginListRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetDesubscribeWxPluginListRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The list is written first and then the two counters, matching the order of
            // computeSerializedSize.
            if (customerList != null && customerList.length > 0) {
                for (int i = 0; i < customerList.length; i++) {
                    WwCustomer.CustomerRelationInfo element = customerList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (nextStart != 0) {
                output.writeUInt32(2, nextStart);
            }
            if (total != 0) {
                output.writeUInt32(3, total);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with seven scalar fields: uint64 values at fields 1, 3 and 4, a byte string at field
     * 2, and uint32 values at fields 5, 6 and 7.
     */
    public static final class GetMsgIdConfirmListReq extends ExtendableMessageNano<GetMsgIdConfirmListReq> {

        private static volatile GetMsgIdConfirmListReq[] _emptyArray;
        /**
         * Stored as a uint32 rather than a bool, so values other than 0 and 1 pass through
         * unchanged.
         */
        public int bNeedQyhJoinStatus;
        public long lastParentIdConfirm;
        public long lastParentIdUnconfirm;
        public int limit;
        public long msgid;
        public int reqType;
        /**
         * Raw bytes, not a String. Empty content counts as absent.
         */
        public byte[] sendMsgfid;

        public static GetMsgIdConfirmListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgIdConfirmListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMsgIdConfirmListReq() {
            clear();
        }

        public GetMsgIdConfirmListReq clear() {
            msgid = 0L;
            // The default is the shared EMPTY_BYTES array. The emptiness tests below compare
            // contents, so any zero-length array also counts as empty.
            sendMsgfid = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            lastParentIdConfirm = 0L;
            lastParentIdUnconfirm = 0L;
            limit = 0;
            reqType = 0;
            bNeedQyhJoinStatus = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each field is tested separately, so only the non-default ones add bytes. A request
            // with only msgid set costs 1 tag byte plus msgid's varint.
            if (msgid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, msgid);
            }
            // Arrays.equals compares contents, so new byte[0] is skipped just like EMPTY_BYTES. A
            // 3-byte value costs 1 tag + 1 length + 3 = 5 bytes.
            if (!java.util.Arrays.equals(sendMsgfid,
                    com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(
                        2, sendMsgfid);
            }
            if (lastParentIdConfirm != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        3, lastParentIdConfirm);
            }
            if (lastParentIdUnconfirm != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        4, lastParentIdUnconfirm);
            }
            // limit, reqType and bNeedQyhJoinStatus are uint32s, sized as unsigned varints of up
            // to 5 bytes plus the tag.
            if (limit != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        5, limit);
            }
            if (reqType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        6, reqType);
            }
            if (bNeedQyhJoinStatus != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        7, bNeedQyhJoinStatus);
            }
            return size;
        }

        @Override
        public GetMsgIdConfirmListReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        msgid = input.readUInt64();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, field 2 as length-delimited bytes.
                    case 18: {
                        sendMsgfid = input.readBytes();
                        break;
                    }
                    // Tags 24, 32, 40, 48 and 56 are fields 3 to 7, each field number shifted left
                    // by 3 with wire type 0.
                    case 24: {
                        lastParentIdConfirm = input.readUInt64();
                        break;
                    }
                    case 32: {
                        lastParentIdUnconfirm = input.readUInt64();
                        break;
                    }
                    case 40: {
                        limit = input.readUInt32();
                        break;
                    }
                    case 48: {
                        reqType = input.readUInt32();
                        break;
                    }
                    case 56: {
                        bNeedQyhJoinStatus = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetMsgIdConfirmListReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMsgIdConfirmListReq(), data);
        }

        public static GetMsgIdConfirmListReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetMsgIdConfirmListReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in order 1 to 7, mirroring computeSerializedSize, so the computed
            // size matches the bytes written.
            if (msgid != 0L) {
                output.writeUInt64(1, msgid);
            }
            // The same content test as in sizing; both must agree, or the length the library
            // reserved will not match.
            if (!java.util.Arrays.equals(sendMsgfid,
                    com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, sendMsgfid);
            }
            if (lastParentIdConfirm != 0L) {
                output.writeUInt64(3, lastParentIdConfirm);
            }
            if (lastParentIdUnconfirm != 0L) {
                output.writeUInt64(4, lastParentIdUnconfirm);
            }
            if (limit != 0) {
                output.writeUInt32(5, limit);
            }
            if (reqType != 0) {
                output.writeUInt32(6, reqType);
            }
            if (bNeedQyhJoinStatus != 0) {
                output.writeUInt32(7, bNeedQyhJoinStatus);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with two repeated WwHomeschool.SchoolNoticeItem lists in fields 1 and 2, their
     * uint32 counts in fields 3 and 4, and two bools in fields 5 and 6.
     */
    public static final class GetMsgIdConfirmListResp extends ExtendableMessageNano<GetMsgIdConfirmListResp> {

        private static volatile GetMsgIdConfirmListResp[] _emptyArray;
        /**
         * Written only when true. A bool field costs 2 bytes, the tag and a single varint byte of
         * 1.
         */
        public boolean bConfirmListHasMore;
        public boolean bUnconfirmListHasMore;
        /**
         * The counts in confirmTotal and unconfirmTotal are separate fields; no method here
         * derives them from the list lengths.
         */
        public WwHomeschool.SchoolNoticeItem[] confirmList;
        public int confirmTotal;
        public WwHomeschool.SchoolNoticeItem[] unconfirmList;
        public int unconfirmTotal;

        public static GetMsgIdConfirmListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgIdConfirmListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMsgIdConfirmListResp() {
            clear();
        }

        public GetMsgIdConfirmListResp clear() {
            // Both lists start as the element type's shared empty array.
            confirmList = WwHomeschool.SchoolNoticeItem.emptyArray();
            unconfirmList = WwHomeschool.SchoolNoticeItem.emptyArray();
            confirmTotal = 0;
            unconfirmTotal = 0;
            bConfirmListHasMore = false;
            bUnconfirmListHasMore = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The two lists are sized separately because each element's tag byte carries its own
            // field number: 10 for field 1 and 18 for field 2.
            if (confirmList != null && confirmList.length > 0) {
                for (int i = 0; i < confirmList.length; i++) {
                    WwHomeschool.SchoolNoticeItem element = confirmList[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            if (unconfirmList != null && unconfirmList.length > 0) {
                for (int i = 0; i < unconfirmList.length; i++) {
                    WwHomeschool.SchoolNoticeItem element = unconfirmList[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                2, element);
                    }
                }
            }
            // The counts and flags follow the lists, in the field order that writeTo also uses.
            if (confirmTotal != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        3, confirmTotal);
            }
            if (unconfirmTotal != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        4, unconfirmTotal);
            }
            if (bConfirmListHasMore != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        5, bConfirmListHasMore);
            }
            if (bUnconfirmListHasMore != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        6, bUnconfirmListHasMore);
            }
            return size;
        }

        @Override
        public GetMsgIdConfirmListResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 fills confirmList and tag 18 fills unconfirmList. The two lists share
                    // an element type, so only the tag decides which list an entry lands in.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = confirmList == null ? 0 : confirmList.length;
                        WwHomeschool.SchoolNoticeItem[] newArray = new WwHomeschool.SchoolNoticeItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(confirmList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.SchoolNoticeItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.SchoolNoticeItem();
                        input.readMessage(newArray[i]);
                        confirmList = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = unconfirmList == null ? 0 : unconfirmList.length;
                        WwHomeschool.SchoolNoticeItem[] newArray = new WwHomeschool.SchoolNoticeItem[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(unconfirmList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.SchoolNoticeItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.SchoolNoticeItem();
                        input.readMessage(newArray[i]);
                        unconfirmList = newArray;
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 and tag 32 is field 4, both uint32 counts.
                        confirmTotal = input.readUInt32();
                        break;
                    }
                    case 32: {
                        unconfirmTotal = input.readUInt32();
                        break;
                    }
                    // Tags 40 and 48 are fields 5 and 6. readBool treats any nonzero varint as
                    // true.
                    case 40: {
                        bConfirmListHasMore = input.readBool();
                        break;
                    }
                    case 48: {
                        bUnconfirmListHasMore = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetMsgIdConfirmListResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMsgIdConfirmListResp(), data);
        }

        public static GetMsgIdConfirmListResp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetMsgIdConfirmListResp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes all of confirmList before unconfirmList, so on the wire the two lists appear
            // as separate runs in field order.
            if (confirmList != null && confirmList.length > 0) {
                for (int i = 0; i < confirmList.length; i++) {
                    WwHomeschool.SchoolNoticeItem element = confirmList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (unconfirmList != null && unconfirmList.length > 0) {
                for (int i = 0; i < unconfirmList.length; i++) {
                    WwHomeschool.SchoolNoticeItem element = unconfirmList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (confirmTotal != 0) {
                output.writeUInt32(3, confirmTotal);
            }
            if (unconfirmTotal != 0) {
                output.writeUInt32(4, unconfirmTotal);
            }
            if (bConfirmListHasMore != false) {
                output.writeBool(5, bConfirmListHasMore);
            }
            if (bUnconfirmListHasMore != false) {
                output.writeBool(6, bUnconfirmListHasMore);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with a uint64 at field 1, a repeated uint64 list at field 2 and a bool at field 3.
     * The list is written with one tag per value but is read in both unpacked and packed form.
     */
    public static final class GetParentDataReq extends ExtendableMessageNano<GetParentDataReq> {

        private static volatile GetParentDataReq[] _emptyArray;
        public long corpid;
        public boolean getUnfollowed;
        /**
         * Repeated uint64. A zero inside the list is still written, unlike the scalar fields,
         * because the zero test applies only to whole scalar fields.
         */
        public long[] xid;

        public static GetParentDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetParentDataReq() {
            clear();
        }

        public GetParentDataReq clear() {
            corpid = 0L;
            // The default is the library's shared empty long array.
            xid = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            getUnfollowed = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, corpid);
            }
            // Each value costs one tag byte plus its varint. For example, {1, 300} gives data of 1
            // + 2 = 3 bytes plus two tags, 5 bytes in all.
            if (xid != null && xid.length > 0) {
                int dataSize = 0;
                for (long element : xid) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // One byte per element because tag 16 fits in a single varint byte. This matches
                // the per-element writeUInt64 calls in writeTo.
                size += 1 * xid.length;
            }
            if (getUnfollowed != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        3, getUnfollowed);
            }
            return size;
        }

        @Override
        public GetParentDataReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    // Tag 16 is field 2 as plain varints, one tag per value, handled like any
                    // other run of a repeated field.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = xid == null ? 0 : xid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(xid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each value before the last is followed by a tag already counted as
                            // 16, which readTag consumes.
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        xid = newArray;
                        break;
                    }
                    // Tag 18 is the same field 2 in packed form: one length-delimited block of
                    // back-to-back varints with no tags between them.
                    case 18: {
                        // The block's byte length is read first; it bounds the count pass and the
                        // read pass below.
                        int length = input.readRawVarint32();
                        // pushLimit stops reads at the end of the block. It returns the previous
                        // limit, which popLimit restores once the block is done.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts values. For example, a 3-byte block holding 1
                        // (one byte) and 300 (two bytes) counts 2, and then the stream rewinds so
                        // the values can be read for real.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Going back to the start of the block lets the array be sized exactly
                        // before any value is stored.
                        input.rewindToPosition(startPos);
                        int i = xid == null ? 0 : xid.length;
                        // A zero-length block counts 0 values. A new array of the same size then
                        // replaces xid, and its contents are unchanged.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(xid, 0, newArray, 0, i);
                        }
                        // No readTag between values here, since packed values carry no tags; the
                        // loop runs to the end of the array.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        xid = newArray;
                        // Restores the outer limit so that parsing continues with the bytes after
                        // the block.
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3; any nonzero varint reads as true.
                        getUnfollowed = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetParentDataReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetParentDataReq(), data);
        }

        public static GetParentDataReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetParentDataReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The scalar id is written first, then the list and the flag, in field order.
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            // Values are written unpacked even though packed input is accepted, so a packed list
            // that is read in goes back out unpacked and a little larger.
            if (xid != null && xid.length > 0) {
                for (int i = 0; i < xid.length; i++) {
                    output.writeUInt64(2, xid[i]);
                }
            }
            if (getUnfollowed != false) {
                output.writeBool(3, getUnfollowed);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response holding a list of WwHomeschool.SchoolParentData in field 1, the same element type
     * that ModParentDataReq and QueryFollowParentRsp carry.
     */
    public static final class GetParentDataRsp extends ExtendableMessageNano<GetParentDataRsp> {

        private static volatile GetParentDataRsp[] _emptyArray;
        /**
         * Repeated message field. Null entries set by a caller are left out of both size and
         * output.
         */
        public WwHomeschool.SchoolParentData[] data;

        public static GetParentDataRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentDataRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetParentDataRsp() {
            clear();
        }

        public GetParentDataRsp clear() {
            // Defaults to the element type's shared empty array.
            data = WwHomeschool.SchoolParentData.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, two elements of 10 and 200 bytes cost (1 + 1 + 10) + (1 + 2 + 200) =
            // 215, since a length of 200 needs a two-byte varint.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    WwHomeschool.SchoolParentData element = data[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetParentDataRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10: length-delimited entries of field 1, grouped into runs as they are
                    // counted.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = data == null ? 0 : data.length;
                        WwHomeschool.SchoolParentData[] newArray = new WwHomeschool.SchoolParentData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(data, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.SchoolParentData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.SchoolParentData();
                        input.readMessage(newArray[i]);
                        // Assigned only once the whole run has been read.
                        data = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Inside this static method, data names the byte-array parameter and not the field,
         * because a static method has no instance.
         */
        public static GetParentDataRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetParentDataRsp(), data);
        }

        public static GetParentDataRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetParentDataRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes each non-null entry as its own field 1 record.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    WwHomeschool.SchoolParentData element = data[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with no fields of its own. It relies on the inherited size and write, which cover
     * only unknown data.
     */
    public static final class GetSchoolAddRuleReq extends ExtendableMessageNano<GetSchoolAddRuleReq> {

        private static volatile GetSchoolAddRuleReq[] _emptyArray;

        public static GetSchoolAddRuleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolAddRuleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSchoolAddRuleReq() {
            clear();
        }

        public GetSchoolAddRuleReq clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public GetSchoolAddRuleReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Keeps each incoming field as unknown data until an end-group tag stops it.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetSchoolAddRuleReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSchoolAddRuleReq(), data);
        }

        public static GetSchoolAddRuleReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSchoolAddRuleReq().mergeFrom(input);
        }
    }

    /**
     * Response listing SchoolAddRuleItem entries in field 1; the element type is the rule message
     * declared later in this interface.
     */
    public static final class GetSchoolAddRuleRsp extends ExtendableMessageNano<GetSchoolAddRuleRsp> {

        private static volatile GetSchoolAddRuleRsp[] _emptyArray;
        /**
         * Null slots are skipped when sizing and writing.
         */
        public SchoolAddRuleItem[] ruleItems;

        public static GetSchoolAddRuleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolAddRuleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSchoolAddRuleRsp() {
            clear();
        }

        public GetSchoolAddRuleRsp clear() {
            // Uses SchoolAddRuleItem's shared empty array as the default list.
            ruleItems = SchoolAddRuleItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ruleItems != null && ruleItems.length > 0) {
                for (int i = 0; i < ruleItems.length; i++) {
                    SchoolAddRuleItem element = ruleItems[i];
                    if (element != null) {
                        // Each element's size includes its nested parent and teacher messages,
                        // which are computed recursively by the element.
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetSchoolAddRuleRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 gives field 1 entries, each parsed into a new SchoolAddRuleItem.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = ruleItems == null ? 0 : ruleItems.length;
                        // Sized to the old entries plus this run, so repeated merges keep earlier
                        // rules at the front.
                        SchoolAddRuleItem[] newArray = new SchoolAddRuleItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ruleItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SchoolAddRuleItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SchoolAddRuleItem();
                        input.readMessage(newArray[i]);
                        ruleItems = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetSchoolAddRuleRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSchoolAddRuleRsp(), data);
        }

        public static GetSchoolAddRuleRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSchoolAddRuleRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Element order is preserved on the wire.
            if (ruleItems != null && ruleItems.length > 0) {
                for (int i = 0; i < ruleItems.length; i++) {
                    SchoolAddRuleItem element = ruleItems[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with no declared fields; the inherited size and write cover only unknown data.
     */
    public static final class GetSchoolMsgConfigReq extends ExtendableMessageNano<GetSchoolMsgConfigReq> {

        private static volatile GetSchoolMsgConfigReq[] _emptyArray;

        public static GetSchoolMsgConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolMsgConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSchoolMsgConfigReq() {
            clear();
        }

        public GetSchoolMsgConfigReq clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public GetSchoolMsgConfigReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Each tag is unknown here, so it is stored and parsing continues.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetSchoolMsgConfigReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSchoolMsgConfigReq(), data);
        }

        public static GetSchoolMsgConfigReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSchoolMsgConfigReq().mergeFrom(input);
        }
    }

    /**
     * Response with a nested WwHomeschool.MsgServiceConfig in field 1, a repeated
     * WwHomeschool.SendMsgAuthRule list in field 2, and two signed int32 counts in fields 3 and 4.
     */
    public static final class GetSchoolMsgConfigResp extends ExtendableMessageNano<GetSchoolMsgConfigResp> {

        private static volatile GetSchoolMsgConfigResp[] _emptyArray;
        public WwHomeschool.SendMsgAuthRule[] authRules;
        /**
         * Optional; null means absent and nothing is written.
         */
        public WwHomeschool.MsgServiceConfig msgServiceConfig;
        /**
         * Signed int32 on the wire, unlike the uint32 fields elsewhere. A negative count is
         * sign-extended and takes 10 varint bytes.
         */
        public int subscribeCnt;
        public int unsubscribeCnt;

        public static GetSchoolMsgConfigResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolMsgConfigResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSchoolMsgConfigResp() {
            clear();
        }

        public GetSchoolMsgConfigResp clear() {
            msgServiceConfig = null;
            // The list defaults to the rule type's shared empty array, and the config defaults to
            // null.
            authRules = WwHomeschool.SendMsgAuthRule.emptyArray();
            subscribeCnt = 0;
            unsubscribeCnt = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The config is sized first, so it is also written first in writeTo.
            if (msgServiceConfig != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        1, msgServiceConfig);
            }
            if (authRules != null && authRules.length > 0) {
                for (int i = 0; i < authRules.length; i++) {
                    WwHomeschool.SendMsgAuthRule element = authRules[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                2, element);
                    }
                }
            }
            if (subscribeCnt != 0) {
                // computeInt32Size: for example, 5 costs 2 bytes, and -1 costs 11, the tag plus
                // 10.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(
                        3, subscribeCnt);
            }
            if (unsubscribeCnt != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(
                        4, unsubscribeCnt);
            }
            return size;
        }

        @Override
        public GetSchoolMsgConfigResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        // An existing msgServiceConfig is merged into rather than replaced when
                        // field 1 appears again.
                        if (msgServiceConfig == null) {
                            msgServiceConfig = new WwHomeschool.MsgServiceConfig();
                        }
                        input.readMessage(msgServiceConfig);
                        break;
                    }
                    // Tag 18 is the rule list; its run length is counted with 18, so config or
                    // count fields that come after it are not included.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = authRules == null ? 0 : authRules.length;
                        WwHomeschool.SendMsgAuthRule[] newArray = new WwHomeschool.SendMsgAuthRule[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(authRules, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.SendMsgAuthRule();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.SendMsgAuthRule();
                        input.readMessage(newArray[i]);
                        authRules = newArray;
                        break;
                    }
                    case 24: {
                        // Tags 24 and 32 are fields 3 and 4, read as signed int32 to match
                        // writeInt32.
                        subscribeCnt = input.readInt32();
                        break;
                    }
                    case 32: {
                        unsubscribeCnt = input.readInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetSchoolMsgConfigResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSchoolMsgConfigResp(), data);
        }

        public static GetSchoolMsgConfigResp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSchoolMsgConfigResp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (msgServiceConfig != null) {
                output.writeMessage(1, msgServiceConfig);
            }
            if (authRules != null && authRules.length > 0) {
                for (int i = 0; i < authRules.length; i++) {
                    WwHomeschool.SendMsgAuthRule element = authRules[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // writeInt32 sign-extends negative values, which is the reason for the 10-byte size in
            // computeSerializedSize.
            if (subscribeCnt != 0) {
                output.writeInt32(3, subscribeCnt);
            }
            if (unsubscribeCnt != 0) {
                output.writeInt32(4, unsubscribeCnt);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with a single uint32 in field 1, sent only when nonzero.
     */
    public static final class GetUserSendMsgLabelListReq extends ExtendableMessageNano<GetUserSendMsgLabelListReq> {

        private static volatile GetUserSendMsgLabelListReq[] _emptyArray;
        /**
         * uint32 held in an int; 0 is the default and is not written.
         */
        public int getType;

        public static GetUserSendMsgLabelListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserSendMsgLabelListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserSendMsgLabelListReq() {
            clear();
        }

        public GetUserSendMsgLabelListReq clear() {
            getType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, getType 1 costs 2 bytes, and 128 costs 3 because it needs a second
            // varint byte.
            if (getType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        1, getType);
            }
            return size;
        }

        @Override
        public GetUserSendMsgLabelListReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 as a varint; the last occurrence wins.
                    case 8: {
                        getType = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserSendMsgLabelListReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserSendMsgLabelListReq(), data);
        }

        public static GetUserSendMsgLabelListReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetUserSendMsgLabelListReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Skipped at 0, matching the size test.
            if (getType != 0) {
                output.writeUInt32(1, getType);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with a uint64 list, labelIds, at field 1 that is read packed or unpacked, uint32
     * fields 2 and 3, and a bool at field 4.
     */
    public static final class GetUserSendMsgLabelListRsp extends ExtendableMessageNano<GetUserSendMsgLabelListRsp> {

        private static volatile GetUserSendMsgLabelListRsp[] _emptyArray;
        /**
         * uint32 values stored as ints. Any value, not only 0 or 1, is carried as given.
         */
        public int allParent;
        public int bShowSchoolNotify;
        public boolean bNoAssignParent;
        /**
         * Repeated uint64 written one tag per value, so zeros inside the list are kept.
         */
        public long[] labelIds;

        public static GetUserSendMsgLabelListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserSendMsgLabelListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserSendMsgLabelListRsp() {
            clear();
        }

        public GetUserSendMsgLabelListRsp clear() {
            labelIds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            allParent = 0;
            bShowSchoolNotify = 0;
            bNoAssignParent = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each id adds its varint plus a one-byte tag. For example, {5, 1000} costs (1 + 1) +
            // (1 + 2) = 5 bytes.
            if (labelIds != null && labelIds.length > 0) {
                int dataSize = 0;
                for (long element : labelIds) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // One byte per id because tag 8 fits in a single varint byte.
                size += 1 * labelIds.length;
            }
            if (allParent != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        2, allParent);
            }
            if (bShowSchoolNotify != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        3, bShowSchoolNotify);
            }
            if (bNoAssignParent != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        4, bNoAssignParent);
            }
            return size;
        }

        @Override
        public GetUserSendMsgLabelListRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 unpacked, one varint per tag.
                    case 8: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Unpacked runs append after any ids already present.
                        int i = labelIds == null ? 0 : labelIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(labelIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        labelIds = newArray;
                        break;
                    }
                    // Tag 10 is the same field packed. Here it means a block of uint64 varints,
                    // not a nested message as tag 10 means elsewhere in this file.
                    case 10: {
                        // The block length comes first as a raw varint. For example, a length of 4
                        // holding 1, 2 and 300 counts three values.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The count pass reads each varint only to advance; the values are read
                        // again after the rewind.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = labelIds == null ? 0 : labelIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(labelIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        labelIds = newArray;
                        // Brings back the outer limit so that fields after the block are read
                        // normally.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // Tag 16 is field 2 and tag 24 is field 3, both uint32; tag 32 is the bool
                        // at field 4.
                        allParent = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bShowSchoolNotify = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bNoAssignParent = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetUserSendMsgLabelListRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserSendMsgLabelListRsp(), data);
        }

        public static GetUserSendMsgLabelListRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetUserSendMsgLabelListRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The list is written unpacked with tag 8 for each value, so packed input turns into
            // unpacked output.
            if (labelIds != null && labelIds.length > 0) {
                for (int i = 0; i < labelIds.length; i++) {
                    output.writeUInt64(1, labelIds[i]);
                }
            }
            if (allParent != 0) {
                output.writeUInt32(2, allParent);
            }
            if (bShowSchoolNotify != 0) {
                output.writeUInt32(3, bShowSchoolNotify);
            }
            if (bNoAssignParent != false) {
                output.writeBool(4, bNoAssignParent);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request carrying one WwHomeschool.SchoolParentData as field 1.
     */
    public static final class ModParentDataReq extends ExtendableMessageNano<ModParentDataReq> {

        private static volatile ModParentDataReq[] _emptyArray;
        /**
         * null means absent. A non-null value is written even if all of its own fields are
         * defaults, and costs at least 2 bytes.
         */
        public WwHomeschool.SchoolParentData data;

        public static ModParentDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModParentDataReq() {
            clear();
        }

        public ModParentDataReq clear() {
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (data != null) {
                // The nested size includes the data message's own unknown fields.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        1, data);
            }
            return size;
        }

        @Override
        public ModParentDataReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        // The object is created on the first occurrence, and later occurrences
                        // merge into the same object.
                        if (data == null) {
                            data = new WwHomeschool.SchoolParentData();
                        }
                        input.readMessage(data);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ModParentDataReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModParentDataReq(), data);
        }

        public static ModParentDataReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ModParentDataReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Uses the nested size computed during sizing for the length prefix.
            if (data != null) {
                output.writeMessage(1, data);
            }
            super.writeTo(output);
        }
    }

    /**
     * Empty response; only unknown data takes part in the wire form.
     */
    public static final class ModParentDataRsp extends ExtendableMessageNano<ModParentDataRsp> {

        private static volatile ModParentDataRsp[] _emptyArray;

        public static ModParentDataRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentDataRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModParentDataRsp() {
            clear();
        }

        public ModParentDataRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public ModParentDataRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Each tag is stored as unknown data until the input ends or an end-group tag
                    // is read.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ModParentDataRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModParentDataRsp(), data);
        }

        public static ModParentDataRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ModParentDataRsp().mergeFrom(input);
        }
    }

    /**
     * Request with a uint32 operType in field 1, a uint64 authRuleid in field 2 and an optional
     * nested WwHomeschool.SendMsgAuthRule in field 3.
     */
    public static final class OperSendMsgAuthRuleReq extends ExtendableMessageNano<OperSendMsgAuthRuleReq> {

        private static volatile OperSendMsgAuthRuleReq[] _emptyArray;
        /**
         * uint64; 0 means not sent.
         */
        public long authRuleid;
        /**
         * uint32; 0 means not sent, so a value of 0 and a missing field are the same to a reader.
         */
        public int operType;
        /**
         * Optional nested rule; null means absent.
         */
        public WwHomeschool.SendMsgAuthRule updateRule;

        public static OperSendMsgAuthRuleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperSendMsgAuthRuleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperSendMsgAuthRuleReq() {
            clear();
        }

        public OperSendMsgAuthRuleReq clear() {
            operType = 0;
            authRuleid = 0L;
            updateRule = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, operType 2, authRuleid 300 and no updateRule cost 2 + 3 = 5 bytes.
            if (operType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        1, operType);
            }
            if (authRuleid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        2, authRuleid);
            }
            if (updateRule != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        3, updateRule);
            }
            return size;
        }

        @Override
        public OperSendMsgAuthRuleReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is field 1 and tag 16 is field 2, both varints.
                    case 8: {
                        operType = input.readUInt32();
                        break;
                    }
                    case 16: {
                        authRuleid = input.readUInt64();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, a length-delimited nested rule. An existing
                    // updateRule is merged into rather than replaced.
                    case 26: {
                        if (updateRule == null) {
                            updateRule = new WwHomeschool.SendMsgAuthRule();
                        }
                        input.readMessage(updateRule);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static OperSendMsgAuthRuleReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperSendMsgAuthRuleReq(), data);
        }

        public static OperSendMsgAuthRuleReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new OperSendMsgAuthRuleReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (operType != 0) {
                output.writeUInt32(1, operType);
            }
            if (authRuleid != 0L) {
                output.writeUInt64(2, authRuleid);
            }
            // The nested rule is written last, after the two scalars, in field order.
            if (updateRule != null) {
                output.writeMessage(3, updateRule);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with no fields. An empty parse writes back as zero bytes.
     */
    public static final class OperSendMsgAuthRuleRsp extends ExtendableMessageNano<OperSendMsgAuthRuleRsp> {

        private static volatile OperSendMsgAuthRuleRsp[] _emptyArray;

        public static OperSendMsgAuthRuleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperSendMsgAuthRuleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperSendMsgAuthRuleRsp() {
            clear();
        }

        public OperSendMsgAuthRuleRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public OperSendMsgAuthRuleRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Stores each tag as unknown and keeps reading.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static OperSendMsgAuthRuleRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperSendMsgAuthRuleRsp(), data);
        }

        public static OperSendMsgAuthRuleRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new OperSendMsgAuthRuleRsp().mergeFrom(input);
        }
    }

    /**
     * Request with a nested WwCustomer.KFMemInfo in field 1, a string in field 2, a uint32 in
     * field 3 and a bool in field 4.
     */
    public static final class QueryFollowParentReq extends ExtendableMessageNano<QueryFollowParentReq> {

        private static volatile QueryFollowParentReq[] _emptyArray;
        public boolean bOnlyGetCount;
        /**
         * Must not be null, since size and write call keywords.equals("") on it directly. clear()
         * sets it to the empty string.
         */
        public String keywords;
        /**
         * Optional nested message; null means absent.
         */
        public WwCustomer.KFMemInfo range;
        public int startSubtime;

        public static QueryFollowParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFollowParentReq() {
            clear();
        }

        public QueryFollowParentReq clear() {
            range = null;
            // The empty string is the default that size and write treat as absent.
            keywords = "";
            startSubtime = 0;
            bOnlyGetCount = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (range != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        1, range);
            }
            // Only a non-empty string is sent. For example, "math" costs 1 tag + 1 length + 4 = 6
            // bytes. The length counts UTF-8 bytes, not chars.
            if (!keywords.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(
                        2, keywords);
            }
            if (startSubtime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        3, startSubtime);
            }
            // The bool is sent only when true, at a cost of 2 bytes.
            if (bOnlyGetCount != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        4, bOnlyGetCount);
            }
            return size;
        }

        @Override
        public QueryFollowParentReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10: the nested range message. An existing one is reused so that repeats
                    // merge.
                    case 10: {
                        if (range == null) {
                            range = new WwCustomer.KFMemInfo();
                        }
                        input.readMessage(range);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, decoded as UTF-8 text.
                    case 18: {
                        keywords = input.readString();
                        break;
                    }
                    // Tag 24 is the uint32 at field 3 and tag 32 is the bool at field 4.
                    case 24: {
                        startSubtime = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bOnlyGetCount = input.readBool();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryFollowParentReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowParentReq(), data);
        }

        public static QueryFollowParentReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new QueryFollowParentReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (range != null) {
                output.writeMessage(1, range);
            }
            // The same emptiness test as in sizing, so an empty keyword adds no bytes.
            if (!keywords.equals("")) {
                output.writeString(2, keywords);
            }
            if (startSubtime != 0) {
                output.writeUInt32(3, startSubtime);
            }
            if (bOnlyGetCount != false) {
                output.writeBool(4, bOnlyGetCount);
            }
            super.writeTo(output);
        }
    }

    /**
     * Page of WwHomeschool.SchoolParentData in field 1, with uint32 nextSubtime in field 2, bool
     * isEnd in field 3 and uint32 total in field 4.
     */
    public static final class QueryFollowParentRsp extends ExtendableMessageNano<QueryFollowParentRsp> {

        private static volatile QueryFollowParentRsp[] _emptyArray;
        /**
         * Written only when true, so a reader gets false both for an absent field and for false.
         */
        public boolean isEnd;
        public int nextSubtime;
        /**
         * Repeated message field; null slots are skipped on the way out.
         */
        public WwHomeschool.SchoolParentData[] parents;
        public int total;

        public static QueryFollowParentRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryFollowParentRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryFollowParentRsp() {
            clear();
        }

        public QueryFollowParentRsp clear() {
            // The list defaults to the element type's shared empty array, and the scalars to 0 and
            // false.
            parents = WwHomeschool.SchoolParentData.emptyArray();
            nextSubtime = 0;
            isEnd = false;
            total = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each parent record adds its tag, length varint and body.
            if (parents != null && parents.length > 0) {
                for (int i = 0; i < parents.length; i++) {
                    WwHomeschool.SchoolParentData element = parents[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            if (nextSubtime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        2, nextSubtime);
            }
            if (isEnd != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        3, isEnd);
            }
            if (total != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        4, total);
            }
            return size;
        }

        @Override
        public QueryFollowParentRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10: a run of parent records, appended after any already held.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = parents == null ? 0 : parents.length;
                        WwHomeschool.SchoolParentData[] newArray = new WwHomeschool.SchoolParentData[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(parents, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.SchoolParentData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.SchoolParentData();
                        input.readMessage(newArray[i]);
                        parents = newArray;
                        break;
                    }
                    // Tag 16 is nextSubtime, tag 24 is isEnd (any nonzero value reads as true),
                    // and tag 32 is total.
                    case 16: {
                        nextSubtime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        isEnd = input.readBool();
                        break;
                    }
                    case 32: {
                        total = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryFollowParentRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryFollowParentRsp(), data);
        }

        public static QueryFollowParentRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new QueryFollowParentRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The list is written first, then the scalars in field order.
            if (parents != null && parents.length > 0) {
                for (int i = 0; i < parents.length; i++) {
                    WwHomeschool.SchoolParentData element = parents[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (nextSubtime != 0) {
                output.writeUInt32(2, nextSubtime);
            }
            if (isEnd != false) {
                output.writeBool(3, isEnd);
            }
            if (total != 0) {
                output.writeUInt32(4, total);
            }
            super.writeTo(output);
        }
    }

    /**
     * Request with one uint32 in field 1, omitted when 0.
     */
    public static final class QueryUnFollowParentReq extends ExtendableMessageNano<QueryUnFollowParentReq> {

        private static volatile QueryUnFollowParentReq[] _emptyArray;
        /**
         * uint32 stored in an int. The wire form keeps all 32 bits, so values of 2^31 or more read
         * back as negative ints.
         */
        public int syncTime;

        public static QueryUnFollowParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUnFollowParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUnFollowParentReq() {
            clear();
        }

        public QueryUnFollowParentReq clear() {
            syncTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (syncTime != 0) {
                // For example, a value of 1,000,000 needs 20 bits and so 3 varint bytes, plus the
                // tag, for 4.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        1, syncTime);
            }
            return size;
        }

        @Override
        public QueryUnFollowParentReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8: field 1 as a varint.
                    case 8: {
                        syncTime = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryUnFollowParentReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryUnFollowParentReq(), data);
        }

        public static QueryUnFollowParentReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new QueryUnFollowParentReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Not written when 0, so an empty request and one with syncTime 0 encode the same.
            if (syncTime != 0) {
                output.writeUInt32(1, syncTime);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with a bool in field 1, a uint32 in field 2 and a repeated
     * WwHomeschool.UnFollowParentInfo list in field 3. Unlike most lists here, the repeated field
     * comes last.
     */
    public static final class QueryUnFollowParentRsp extends ExtendableMessageNano<QueryUnFollowParentRsp> {

        private static volatile QueryUnFollowParentRsp[] _emptyArray;
        /**
         * Null slots set by a caller are skipped; parsed slots are always filled.
         */
        public WwHomeschool.UnFollowParentInfo[] infoes;
        /**
         * Sent only when true.
         */
        public boolean showRedDot;
        public int syncTime;

        public static QueryUnFollowParentRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUnFollowParentRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUnFollowParentRsp() {
            clear();
        }

        public QueryUnFollowParentRsp clear() {
            showRedDot = false;
            syncTime = 0;
            // Defaults to the element type's shared empty array.
            infoes = WwHomeschool.UnFollowParentInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (showRedDot != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                        1, showRedDot);
            }
            if (syncTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                        2, syncTime);
            }
            // The list's elements use tag 26, which still fits in one byte.
            if (infoes != null && infoes.length > 0) {
                for (int i = 0; i < infoes.length; i++) {
                    WwHomeschool.UnFollowParentInfo element = infoes[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QueryUnFollowParentRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is the bool at field 1 and tag 16 the uint32 at field 2.
                    case 8: {
                        showRedDot = input.readBool();
                        break;
                    }
                    case 16: {
                        syncTime = input.readUInt32();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2. getRepeatedFieldArrayLength is given the same tag,
                    // so it counts only runs of field 3.
                    case 26: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = infoes == null ? 0 : infoes.length;
                        WwHomeschool.UnFollowParentInfo[] newArray = new WwHomeschool.UnFollowParentInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(infoes, 0, newArray, 0, i);
                        }
                        // The tags consumed between elements are known to be 26 because they were
                        // counted in the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwHomeschool.UnFollowParentInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwHomeschool.UnFollowParentInfo();
                        input.readMessage(newArray[i]);
                        infoes = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryUnFollowParentRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QueryUnFollowParentRsp(), data);
        }

        public static QueryUnFollowParentRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new QueryUnFollowParentRsp().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The scalars come first here, then the list, following field order.
            if (showRedDot != false) {
                output.writeBool(1, showRedDot);
            }
            if (syncTime != 0) {
                output.writeUInt32(2, syncTime);
            }
            if (infoes != null && infoes.length > 0) {
                for (int i = 0; i < infoes.length; i++) {
                    WwHomeschool.UnFollowParentInfo element = infoes[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Rule entry: a uint64 ruleId in field 1 and the optional nested SchoolParentItem (field 2)
     * and SchoolTeacherItem (field 3), both declared inside this class. It is the element or value
     * type in the add, get and update rule messages of this interface.
     */
    public static final class SchoolAddRuleItem extends ExtendableMessageNano<SchoolAddRuleItem> {

        private static volatile SchoolAddRuleItem[] _emptyArray;
        /**
         * Optional; null means absent.
         */
        public SchoolParentItem parent;
        public long ruleId;
        /**
         * Optional; null means absent.
         */
        public SchoolTeacherItem teacher;

        /**
         * Shared empty array that GetSchoolAddRuleRsp and UpdateSchoolAddRuleReq use as their
         * default list.
         */
        public static SchoolAddRuleItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolAddRuleItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SchoolAddRuleItem() {
            clear();
        }

        public SchoolAddRuleItem clear() {
            // Resets the id to 0 and drops both nested items by setting them to null.
            ruleId = 0L;
            parent = null;
            teacher = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, ruleId 7 with only a parent item of 4 bytes costs (1 + 1) + (1 + 1 + 4)
            // = 8.
            if (ruleId != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, ruleId);
            }
            if (parent != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        2, parent);
            }
            if (teacher != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        3, teacher);
            }
            return size;
        }

        @Override
        public SchoolAddRuleItem mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8: field 1 as a varint.
                    case 8: {
                        ruleId = input.readUInt64();
                        break;
                    }
                    // Tag 18 creates parent or reuses the existing one. Tag 26 does the same for
                    // teacher.
                    case 18: {
                        if (parent == null) {
                            parent = new SchoolParentItem();
                        }
                        input.readMessage(parent);
                        break;
                    }
                    case 26: {
                        if (teacher == null) {
                            teacher = new SchoolTeacherItem();
                        }
                        input.readMessage(teacher);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SchoolAddRuleItem parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SchoolAddRuleItem(), data);
        }

        public static SchoolAddRuleItem parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SchoolAddRuleItem().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The id is written first, then parent, then teacher, in field order.
            if (ruleId != 0L) {
                output.writeUInt64(1, ruleId);
            }
            if (parent != null) {
                output.writeMessage(2, parent);
            }
            if (teacher != null) {
                output.writeMessage(3, teacher);
            }
            super.writeTo(output);
        }

        /**
         * Parent selection: a repeated WwUserLabelid.ContactCustomerLabelId list in field 1, a
         * repeated uint64 parentIds list in field 2 that is read packed or unpacked, and a bool
         * allParent in field 3.
         */
        public static final class SchoolParentItem extends ExtendableMessageNano<SchoolParentItem> {

            private static volatile SchoolParentItem[] _emptyArray;
            /**
             * Sent only when true.
             */
            public boolean allParent;
            /**
             * Repeated message field whose elements are parsed into new objects.
             */
            public WwUserLabelid.ContactCustomerLabelId[] labelIds;
            /**
             * Repeated uint64 written one tag per value; zeros inside the list are written too.
             */
            public long[] parentIds;

            public static SchoolParentItem[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SchoolParentItem[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SchoolParentItem() {
                clear();
            }

            public SchoolParentItem clear() {
                // Both lists default to shared empty arrays and the flag to false.
                labelIds = WwUserLabelid.ContactCustomerLabelId.emptyArray();
                parentIds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
                allParent = false;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (labelIds != null && labelIds.length > 0) {
                    for (int i = 0; i < labelIds.length; i++) {
                        WwUserLabelid.ContactCustomerLabelId element = labelIds[i];
                        if (element != null) {
                            // Each label element is sized with tag 10 for field 1.
                            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    1, element);
                        }
                    }
                }
                if (parentIds != null && parentIds.length > 0) {
                    int dataSize = 0;
                    // Adds up the varint sizes of the ids.
                    for (long element : parentIds) {
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeUInt64SizeNoTag(element);
                    }
                    size += dataSize;
                    // One tag byte per id, since tag 16 fits in a byte.
                    size += 1 * parentIds.length;
                }
                if (allParent != false) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(
                            3, allParent);
                }
                return size;
            }

            @Override
            public SchoolParentItem mergeFrom(
                    com.google.protobuf.nano.CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    switch (tag) {
                        // Tag 10 is the label list, length-delimited messages.
                        case 10: {
                            int arrayLength = com.google.protobuf.nano.WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            int i = labelIds == null ? 0 : labelIds.length;
                            WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i
                                    + arrayLength];
                            if (i != 0) {
                                System.arraycopy(labelIds, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
                            input.readMessage(newArray[i]);
                            labelIds = newArray;
                            break;
                        }
                        // Tag 16 is field 2 unpacked: one varint per tag, appended after the
                        // existing ids.
                        case 16: {
                            int arrayLength = com.google.protobuf.nano.WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 16);
                            int i = parentIds == null ? 0 : parentIds.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(parentIds, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readUInt64();
                                input.readTag();
                            }
                            newArray[i] = input.readUInt64();
                            parentIds = newArray;
                            break;
                        }
                        // Tag 18 packs all of field 2 into one block. The count pass and the read
                        // pass both run under the same pushed limit.
                        case 18: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = input.getPosition();
                            // For example, a 2-byte block holding ids 3 and 4 counts 2 before the
                            // rewind.
                            while (input.getBytesUntilLimit() > 0) {
                                input.readUInt64();
                                arrayLength++;
                            }
                            input.rewindToPosition(startPos);
                            int i = parentIds == null ? 0 : parentIds.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(parentIds, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readUInt64();
                            }
                            parentIds = newArray;
                            // Restoring the limit lets the outer loop read the allParent field or
                            // further label entries after the block.
                            input.popLimit(limit);
                            break;
                        }
                        case 24: {
                            // Tag 24 is field 3; any nonzero varint reads as true.
                            allParent = input.readBool();
                            break;
                        }
                        default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static SchoolParentItem parseFrom(byte[] data)
                    throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SchoolParentItem(), data);
            }

            public static SchoolParentItem parseFrom(
                    com.google.protobuf.nano.CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new SchoolParentItem().mergeFrom(input);
            }

            @Override
            public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (labelIds != null && labelIds.length > 0) {
                    for (int i = 0; i < labelIds.length; i++) {
                        WwUserLabelid.ContactCustomerLabelId element = labelIds[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                // The ids are written unpacked with tag 16 for each value, which matches the
                // per-id byte in sizing.
                if (parentIds != null && parentIds.length > 0) {
                    for (int i = 0; i < parentIds.length; i++) {
                        output.writeUInt64(2, parentIds[i]);
                    }
                }
                if (allParent != false) {
                    output.writeBool(3, allParent);
                }
                super.writeTo(output);
            }
        }

        /**
         * Holds a repeated TeacherItem list in field 1, together with two int constants declared
         * alongside it.
         */
        public static final class SchoolTeacherItem extends ExtendableMessageNano<SchoolTeacherItem> {

            /**
             * Named int values 1 and 2. No method in this class reads them, and TeacherItem.type
             * accepts any uint32.
             */
            public static final int E_TEACHER_TYPE_CLASS_MASTER = 1;
            public static final int E_TEACHER_TYPE_NORMAL = 2;
            private static volatile SchoolTeacherItem[] _emptyArray;
            /**
             * Repeated nested message field, defaulting to TeacherItem's shared empty array.
             */
            public TeacherItem[] teacherItem;

            public static SchoolTeacherItem[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SchoolTeacherItem[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SchoolTeacherItem() {
                clear();
            }

            public SchoolTeacherItem clear() {
                // Uses TeacherItem's own lazily built empty array.
                teacherItem = TeacherItem.emptyArray();
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Each teacher entry adds its tag, length varint and body.
                if (teacherItem != null && teacherItem.length > 0) {
                    for (int i = 0; i < teacherItem.length; i++) {
                        TeacherItem element = teacherItem[i];
                        if (element != null) {
                            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                    1, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public SchoolTeacherItem mergeFrom(
                    com.google.protobuf.nano.CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    switch (tag) {
                        // Tag 10 is the teacher list. Entries are appended in the order they
                        // arrive.
                        case 10: {
                            int arrayLength = com.google.protobuf.nano.WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 10);
                            int i = teacherItem == null ? 0 : teacherItem.length;
                            TeacherItem[] newArray = new TeacherItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(teacherItem, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TeacherItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // The final entry of the run does not read the next tag, which is left
                            // for the outer loop.
                            newArray[i] = new TeacherItem();
                            input.readMessage(newArray[i]);
                            teacherItem = newArray;
                            break;
                        }
                        default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static SchoolTeacherItem parseFrom(byte[] data)
                    throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SchoolTeacherItem(), data);
            }

            public static SchoolTeacherItem parseFrom(
                    com.google.protobuf.nano.CodedInputByteBufferNano input)
                    throws java.io.IOException {
                return new SchoolTeacherItem().mergeFrom(input);
            }

            @Override
            public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Writes the non-null entries only.
                if (teacherItem != null && teacherItem.length > 0) {
                    for (int i = 0; i < teacherItem.length; i++) {
                        TeacherItem element = teacherItem[i];
                        if (element != null) {
                            output.writeMessage(1, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * Teacher entry: a uint64 vid in field 1, a uint32 type in field 2 and raw bytes
             * subject in field 3.
             */
            public static final class TeacherItem extends ExtendableMessageNano<TeacherItem> {

                private static volatile TeacherItem[] _emptyArray;
                /**
                 * Raw bytes rather than a String; any text encoding is left to the caller. Empty
                 * content counts as absent.
                 */
                public byte[] subject;
                /**
                 * uint32; 0 is not sent.
                 */
                public int type;
                /**
                 * uint64; 0 is not sent.
                 */
                public long vid;

                /**
                 * Shared empty array that SchoolTeacherItem.clear() uses as its default list.
                 */
                public static TeacherItem[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new TeacherItem[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public TeacherItem() {
                    clear();
                }

                public TeacherItem clear() {
                    vid = 0L;
                    type = 0;
                    // Defaults to EMPTY_BYTES, which the emptiness tests below treat as absent.
                    subject = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
                    unknownFieldData = null;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    // For example, vid 1, type 2 and a 4-byte subject cost 2 + 2 + (1 + 1 + 4) =
                    // 10.
                    if (vid != 0L) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                                1, vid);
                    }
                    if (type != 0) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(
                                2, type);
                    }
                    // Arrays.equals compares contents, so any zero-length subject is left out.
                    if (!java.util.Arrays.equals(subject,
                            com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(
                                3, subject);
                    }
                    return size;
                }

                @Override
                public TeacherItem mergeFrom(
                        com.google.protobuf.nano.CodedInputByteBufferNano input)
                        throws java.io.IOException {
                    while (true) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            return this;
                        }
                        switch (tag) {
                            // Tag 8 is vid and tag 16 is type, both varints.
                            case 8: {
                                vid = input.readUInt64();
                                break;
                            }
                            case 16: {
                                type = input.readUInt32();
                                break;
                            }
                            // Tag 26 is (3 << 3) | 2; readBytes takes the length prefix and then
                            // that many bytes.
                            case 26: {
                                subject = input.readBytes();
                                break;
                            }
                            default: {
                                if (!super.storeUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                            }
                        }
                    }
                }

                public static TeacherItem parseFrom(byte[] data)
                        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new TeacherItem(), data);
                }

                public static TeacherItem parseFrom(
                        com.google.protobuf.nano.CodedInputByteBufferNano input)
                        throws java.io.IOException {
                    return new TeacherItem().mergeFrom(input);
                }

                @Override
                public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
                    if (vid != 0L) {
                        output.writeUInt64(1, vid);
                    }
                    if (type != 0) {
                        output.writeUInt32(2, type);
                    }
                    // The same content test as in sizing, so both agree on whether subject is
                    // present.
                    if (!java.util.Arrays.equals(subject,
                            com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                        output.writeBytes(3, subject);
                    }
                    super.writeTo(output);
                }
            }
        }
    }

    /**
     * Request with a uint64 msgid in field 1 and bytes sendMsgfid in field 2: the same first two
     * field numbers and types as GetMsgIdConfirmListReq, so its bytes parse as that request with
     * the other fields at their defaults.
     */
    public static final class SendNotifyToUnConfirmParentReq extends ExtendableMessageNano<SendNotifyToUnConfirmParentReq> {

        private static volatile SendNotifyToUnConfirmParentReq[] _emptyArray;
        public long msgid;
        /**
         * Raw bytes; empty content is treated as absent.
         */
        public byte[] sendMsgfid;

        public static SendNotifyToUnConfirmParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendNotifyToUnConfirmParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SendNotifyToUnConfirmParentReq() {
            clear();
        }

        public SendNotifyToUnConfirmParentReq clear() {
            msgid = 0L;
            // EMPTY_BYTES is the default, which size and write both skip.
            sendMsgfid = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msgid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(
                        1, msgid);
            }
            // For example, msgid 9 and a 2-byte value cost 2 + (1 + 1 + 2) = 6.
            if (!java.util.Arrays.equals(sendMsgfid,
                    com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBytesSize(
                        2, sendMsgfid);
            }
            return size;
        }

        @Override
        public SendNotifyToUnConfirmParentReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 8 is msgid and tag 18 is sendMsgfid, length-delimited.
                    case 8: {
                        msgid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        sendMsgfid = input.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SendNotifyToUnConfirmParentReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendNotifyToUnConfirmParentReq(), data);
        }

        public static SendNotifyToUnConfirmParentReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SendNotifyToUnConfirmParentReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (msgid != 0L) {
                output.writeUInt64(1, msgid);
            }
            // Written only when it has content, mirroring the size test.
            if (!java.util.Arrays.equals(sendMsgfid,
                    com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, sendMsgfid);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response with no fields; its size and output come from unknown data alone.
     */
    public static final class SendNotifyToUnConfirmParentResp extends ExtendableMessageNano<SendNotifyToUnConfirmParentResp> {

        private static volatile SendNotifyToUnConfirmParentResp[] _emptyArray;

        public static SendNotifyToUnConfirmParentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendNotifyToUnConfirmParentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SendNotifyToUnConfirmParentResp() {
            clear();
        }

        public SendNotifyToUnConfirmParentResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public SendNotifyToUnConfirmParentResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Stores each tag as unknown until the end of the input.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SendNotifyToUnConfirmParentResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendNotifyToUnConfirmParentResp(), data);
        }

        public static SendNotifyToUnConfirmParentResp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SendNotifyToUnConfirmParentResp().mergeFrom(input);
        }
    }

    /**
     * Carries one WwHomeschool.MsgServiceConfig in field 1, the same field number and type that
     * GetSchoolMsgConfigResp uses for its config.
     */
    public static final class SetSchoolMsgConfigReq extends ExtendableMessageNano<SetSchoolMsgConfigReq> {

        private static volatile SetSchoolMsgConfigReq[] _emptyArray;
        /**
         * Optional; null means nothing is written.
         */
        public WwHomeschool.MsgServiceConfig msgServiceConfig;

        public static SetSchoolMsgConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetSchoolMsgConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetSchoolMsgConfigReq() {
            clear();
        }

        public SetSchoolMsgConfigReq clear() {
            msgServiceConfig = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The nested size is computed here and then used by writeMessage for the length
            // prefix.
            if (msgServiceConfig != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                        1, msgServiceConfig);
            }
            return size;
        }

        @Override
        public SetSchoolMsgConfigReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        // An existing config is merged into when field 1 repeats.
                        if (msgServiceConfig == null) {
                            msgServiceConfig = new WwHomeschool.MsgServiceConfig();
                        }
                        input.readMessage(msgServiceConfig);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SetSchoolMsgConfigReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetSchoolMsgConfigReq(), data);
        }

        public static SetSchoolMsgConfigReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SetSchoolMsgConfigReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written only when present, matching the size test.
            if (msgServiceConfig != null) {
                output.writeMessage(1, msgServiceConfig);
            }
            super.writeTo(output);
        }
    }

    /**
     * Empty response; any unknown fields it parses are kept and written back.
     */
    public static final class SetSchoolMsgConfigResp extends ExtendableMessageNano<SetSchoolMsgConfigResp> {

        private static volatile SetSchoolMsgConfigResp[] _emptyArray;

        public static SetSchoolMsgConfigResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetSchoolMsgConfigResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetSchoolMsgConfigResp() {
            clear();
        }

        public SetSchoolMsgConfigResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public SetSchoolMsgConfigResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Each tag is unknown here and is stored.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SetSchoolMsgConfigResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetSchoolMsgConfigResp(), data);
        }

        public static SetSchoolMsgConfigResp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SetSchoolMsgConfigResp().mergeFrom(input);
        }
    }

    /**
     * List of SchoolAddRuleItem in field 1, the same wire layout as GetSchoolAddRuleRsp, so either
     * one's bytes parse as the other.
     */
    public static final class UpdateSchoolAddRuleReq extends ExtendableMessageNano<UpdateSchoolAddRuleReq> {

        private static volatile UpdateSchoolAddRuleReq[] _emptyArray;
        /**
         * Null slots are skipped when sizing and writing.
         */
        public SchoolAddRuleItem[] ruleItems;

        public static UpdateSchoolAddRuleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateSchoolAddRuleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateSchoolAddRuleReq() {
            clear();
        }

        public UpdateSchoolAddRuleReq clear() {
            // Defaults to SchoolAddRuleItem's shared empty array.
            ruleItems = SchoolAddRuleItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ruleItems != null && ruleItems.length > 0) {
                for (int i = 0; i < ruleItems.length; i++) {
                    SchoolAddRuleItem element = ruleItems[i];
                    // Each non-null rule adds tag 10, a length varint and its nested size.
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UpdateSchoolAddRuleReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10: a run of rule entries, each parsed into a new SchoolAddRuleItem.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = ruleItems == null ? 0 : ruleItems.length;
                        // For example, 1 existing rule and a run of 2 give an array of 3 with the
                        // new rules at indexes 1 and 2.
                        SchoolAddRuleItem[] newArray = new SchoolAddRuleItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ruleItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SchoolAddRuleItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SchoolAddRuleItem();
                        input.readMessage(newArray[i]);
                        ruleItems = newArray;
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpdateSchoolAddRuleReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateSchoolAddRuleReq(), data);
        }

        public static UpdateSchoolAddRuleReq parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new UpdateSchoolAddRuleReq().mergeFrom(input);
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Rules are written in array order, one field 1 record each.
            if (ruleItems != null && ruleItems.length > 0) {
                for (int i = 0; i < ruleItems.length; i++) {
                    SchoolAddRuleItem element = ruleItems[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Empty response; only unknown data takes part in its wire form.
     */
    public static final class UpdateSchoolAddRuleRsp extends ExtendableMessageNano<UpdateSchoolAddRuleRsp> {

        private static volatile UpdateSchoolAddRuleRsp[] _emptyArray;

        public static UpdateSchoolAddRuleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateSchoolAddRuleRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateSchoolAddRuleRsp() {
            clear();
        }

        public UpdateSchoolAddRuleRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public UpdateSchoolAddRuleRsp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Every tag is unknown here; parsing stops only at the end of input or an
                    // end-group tag.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpdateSchoolAddRuleRsp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateSchoolAddRuleRsp(), data);
        }

        public static UpdateSchoolAddRuleRsp parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new UpdateSchoolAddRuleRsp().mergeFrom(input);
        }
    }
}
