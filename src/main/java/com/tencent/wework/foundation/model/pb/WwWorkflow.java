/*
 * Holds numeric code constants and a set of protocol buffer nano message classes that serialize to
 * and parse from the protobuf wire format. Each message follows one cycle: the constructor calls
 * clear to set defaults, callers assign the public fields, computeSerializedSize and writeTo emit
 * only fields that differ from those defaults, and mergeFrom reads tags until end of input. While
 * parsing, mergeFrom overwrites scalar fields, appends to repeated ones and keeps unrecognised
 * tags as unknown data. Some messages nest others: GetAttachmentKeyResp holds AttachmentKey
 * entries, LeaveInfo and ExpensesInfo hold record arrays, and both app-list responses hold
 * CommAppList entries, each of which may carry one WorkSpaceInfo. The static emptyArray helpers
 * give each type one shared zero-length array, which is the cleared value of repeated fields.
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
 * Interface fields are implicitly public static final, so each int below is a compile-time
 * constant that can serve as a switch label, as the cliApplyType parsers do. The nested classes
 * are implicitly public static.
 */
public interface WwWorkflow {
    int WWErrApprovalStExpired        = -1300001;
    int WWErrApprovalStCheckFail        = -1300002;
    int WWErrApprovalSessionKeyInteral  = -1300003;
    int WWErrApprovalSessionKeyExpired  = -1300004;
    int WWErrApprovalSessionKeyCheckFail= -1300005;
    int WWErrCliApplyListNotHasNew      = 1300006;

    //审批状态定义
    int APPLY_ING     = 1;//审批中
    int APPLY_PASS    = 2;//已通过
    int APPLY_REJECT  = 3;//已拒绝
    int APPLY_CANCEL  = 4;//已撤销

    int APPROVAL_TEMPLATE = 1;
    int WORKLOG_TEMPLATE  = 2;
    //请假类型
    int L_YEAR       = 1;
    int L_MATTER     = 2;    //事假
    int L_SICK       = 3;    //病假
    int L_ANNUALLEAVE = 4;   //年假
    int L_MARRY      = 5;    //婚假
    int L_BORN       = 6;    //产假
    int L_WITHBORN   = 7;    //陪产假
    int L_OTHER      = 8;    //其他假

    //报销类型
    int E_AWAY     = 1;
    int E_TRAFFIC  = 2;
    int E_BUSINESS = 3;
    int E_OTHER    = 4;

    //客户端申请列表类型
    int CLI_APPLY_LIST_LEAVE    = 1;
    int CLI_APPLY_LIST_EXPENSES = 2;

 // WWDemoTiYanType
    int AppDemoTiYan_NO  = 0;
    int AppDemoTiYan_QJ  = 1;
    int AppDemoTiYan_RZ  = 2;
    int AppDemoTiYan_KQ  = 3;

    int AppDemoTiYan_SUCCESS = 1;
    //WWApprovalAttachmentId
    int ApprovalAttachment  = 1;

    //业务类型
    int APPROVAL_BIZ = 1;
    int BBS_BIZ = 2;
    /**
     * Message with a single biztype number (field 1) and a repeated list of file id strings (field
     * 2). Each non-null string is written as its own tag-18 record.
     */
    final class GetAttachmentKeyReq extends ExtendableMessageNano<GetAttachmentKeyReq> {

        /**
         * Shared zero-length array returned by emptyArray. It is volatile so the double-checked
         * locking there publishes a fully built array to every thread.
         */
        private static volatile GetAttachmentKeyReq[] _emptyArray;
        public int biztype;
        public String[] fileids;

        /**
         * Returns the same zero-length instance on every call after the first. The lock is taken
         * only while the field is still null, and the second null check inside stops two racing
         * threads from each creating one.
         */
        public static GetAttachmentKeyReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttachmentKeyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear so a new instance starts with every field at its default and cachedSize at
         * -1.
         */
        public GetAttachmentKeyReq() {
            clear();
        }

        /**
         * Reads fields from the stream until readTag yields 0 at end of input or an end-group tag
         * stops storeUnknownField. The stream is left just after the last field read.
         */
        public static GetAttachmentKeyReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses into a fresh instance, so no values from an earlier message can leak into the
            // result.
            return new GetAttachmentKeyReq().mergeFrom(input);
        }

        /**
         * Parses the whole byte array through MessageNano.mergeFrom, which reports malformed or
         * truncated data as InvalidProtocolBufferNanoException instead of a plain IOException.
         */
        public static GetAttachmentKeyReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetAttachmentKeyReq) MessageNano.mergeFrom(new GetAttachmentKeyReq(), data);
        }

        /**
         * Resets the instance to defaults so it can be reused, and returns this for chaining.
         * Dropping unknownFieldData discards tags kept from an earlier parse, and cachedSize -1
         * marks any stored size as stale.
         */
        public GetAttachmentKeyReq clear() {
            biztype = 0;
            // Uses the library's shared empty String array, so a cleared message allocates
            // nothing; mergeFrom replaces the array instead of writing into it.
            fileids = WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order, then the retained unknown fields. A caller that
         * sizes a buffer first gets the matching length from getSerializedSize, which fills
         * cachedSize through computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero biztype is the default and is not written, so a reader cannot tell 0 from
            // absent. writeUInt32 also turns a negative int into a five-byte unsigned varint.
            if (biztype != 0) {
                output.writeUInt32(1, biztype);
            }
            // Each non-null element becomes its own tag-18 record. Null entries are skipped
            // without notice, so a reader sees fewer ids than the array length.
            if (fileids != null && fileids.length > 0) {
                for (int i = 0; i < fileids.length; i++) {
                    String element = fileids[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            // Appends unknown fields that storeUnknownField kept during an earlier mergeFrom, so
            // data under unrecognised tags survives a parse followed by a re-write.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits, including the null and zero skips, because the
         * length prefix of this message when nested in another comes from this value.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (biztype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, biztype);
            }
            if (fileids != null && fileids.length > 0) {
                // dataCount counts only non-null strings, each of which needs one tag byte;
                // dataSize sums their length prefixes and content bytes.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < fileids.length; i++) {
                    String element = fileids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // The field 2 string tag is 18, which fits in one varint byte, hence 1 per
                // element. Example: biztype 1 plus fileids {"ab", null, "c"} gives 2 bytes for
                // field 1, dataSize (1+2)+(1+1)=5 and 2 tag bytes, 9 bytes in total.
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Reads one tag per loop turn. A tag holds the field number times 8 plus the wire type, so
         * 8 is field 1 as a varint and 18 is field 2 length-delimited. A field seen twice
         * overwrites biztype but appends to fileids.
         */
        @Override
        public GetAttachmentKeyReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the message normally.
                    case 0:
                        return this;
                    // Unrecognised tags are skipped and stored as unknown data. storeUnknownField
                    // returns false on an end-group tag, which ends this message as well.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The value replaces any earlier biztype, so the last occurrence in the
                        // stream wins.
                        biztype = input.readUInt32();
                        break;
                    }
                    case 18: {
                        // Counts how many tag-18 records follow one another, starting with the one
                        // just read, then rewinds so the stream sits at the first value.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and the new ones appended after them, which is
                        // protobuf merge behaviour for repeated fields.
                        int i = fileids == null ? 0 : fileids.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fileids, 0, newArray, 0, i);
                        }
                        // Every value except the last is followed by a readTag that consumes the
                        // next tag-18 already counted. Example: 2 existing ids and 3 new records
                        // give a 5-slot array; slots 2 and 3 are read in the loop and slot 4 after
                        // it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        // The finished array is assigned only at this point, so an IOException
                        // partway through the run leaves the old fileids array in place.
                        fileids = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Message with one repeated nested-message field, keys (field 1), where each entry is an
     * AttachmentKey holding a check code and a file id.
     */
    final class GetAttachmentKeyResp extends ExtendableMessageNano<GetAttachmentKeyResp> {

        private static volatile GetAttachmentKeyResp[] _emptyArray;
        /**
         * Starts as AttachmentKey.emptyArray(), so length checks work after clear without a null
         * test; a parse replaces it with a larger array.
         */
        public AttachmentKey[] keys;

        public static GetAttachmentKeyResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttachmentKeyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAttachmentKeyResp() {
            clear();
        }

        public static GetAttachmentKeyResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetAttachmentKeyResp().mergeFrom(input);
        }

        public static GetAttachmentKeyResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetAttachmentKeyResp) MessageNano.mergeFrom(new GetAttachmentKeyResp(), data);
        }

        public GetAttachmentKeyResp clear() {
            // With the shared empty array, every cleared message points at the same zero-length
            // instance, which has no slots to write into.
            keys = AttachmentKey.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null AttachmentKey is written as tag 10, a length prefix and its own
            // encoding; the prefix is the element's size as computed by its computeSerializedSize.
            if (keys != null && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    AttachmentKey element = keys[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each element costs computeMessageSize(1, element): one tag byte, a varint length and
            // the element's bytes. Example: an AttachmentKey with checkcode "ab" and an empty
            // fileid has size 4, so it adds 1+1+4=6.
            if (keys != null && keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    AttachmentKey element = keys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAttachmentKeyResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1, length-delimited. The array grows by the number of
                    // consecutive tag-10 records, and each record is parsed into a fresh
                    // AttachmentKey.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = keys == null ? 0 : keys.length;
                        AttachmentKey[] newArray = new AttachmentKey[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(keys, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AttachmentKey();
                            // readMessage reads the length prefix and limits the nested mergeFrom
                            // to that many bytes, so each element stops at its own end instead of
                            // consuming the rest of the stream.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new AttachmentKey();
                        input.readMessage(newArray[i]);
                        // Same order as the string case above: the final element is read without
                        // readTag, and keys is assigned only after every element has parsed.
                        keys = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取审批会话的请求
     */
    final class GetApprovalSessionReq extends ExtendableMessageNano<GetApprovalSessionReq> {

        private static volatile GetApprovalSessionReq[] _emptyArray;
        /**
         * Field 1, written only when it is not a zero-length string. It must be non-null, since
         * writeTo and computeSerializedSize call equals on it.
         */
        public String svcId;
        /**
         * Field 2, arbitrary bytes; a zero-length array counts as unset.
         */
        public byte[] st;
        /**
         * Field 3, written as an unsigned 64-bit varint, so a negative long takes the full ten
         * bytes.
         */
        public long timestamp;

        public static GetApprovalSessionReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApprovalSessionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApprovalSessionReq() {
            clear();
        }

        public static GetApprovalSessionReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetApprovalSessionReq().mergeFrom(input);
        }

        public static GetApprovalSessionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetApprovalSessionReq) MessageNano.mergeFrom(new GetApprovalSessionReq(), data);
        }

        /**
         * clear sets st to the library's shared empty byte array, the same value that writeTo
         * compares against with Arrays.equals.
         */
        public GetApprovalSessionReq clear() {
            svcId = "";
            st = WireFormatNano.EMPTY_BYTES;
            timestamp = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!svcId.equals("")) {
                output.writeString(1, svcId);
            }
            // Arrays.equals compares contents, so any zero-length array is omitted, not only the
            // shared constant.
            if (!Arrays.equals(st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, st);
            }
            if (timestamp != 0L) {
                output.writeUInt64(3, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!svcId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, svcId);
            }
            // computeBytesSize adds the tag, the length varint and the bytes. Example: a 20-byte
            // st adds 1+1+20=22.
            if (!Arrays.equals(st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, st);
            }
            // computeUInt64Size grows by one byte per 7 bits of the value: with its tag, a
            // timestamp of 100 adds 2 bytes and 1000 adds 3.
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, timestamp);
            }
            return size;
        }

        @Override
        public GetApprovalSessionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10, 18 and 24 are fields 1, 2 and 3 with wire types 2, 2 and 0. A
                    // repeated occurrence of any of them replaces the earlier value.
                    case 10: {
                        svcId = input.readString();
                        break;
                    }
                    case 18: {
                        st = input.readBytes();
                        break;
                    }
                    case 24: {
                        timestamp = input.readUInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取的审核内部SessionKey
     */
    final class GetApprovalSessionResp extends ExtendableMessageNano<GetApprovalSessionResp> {

        private static volatile GetApprovalSessionResp[] _emptyArray;
        public String svcId;
        /**
         * Field 2, bytes; after a round trip a zero-length value cannot be told apart from an
         * absent one.
         */
        public byte[] sessionkey;
        /**
         * Field 3 is written with writeUInt32 and read with readUInt32, so wire values above
         * Integer.MAX_VALUE arrive as negative ints.
         */
        public int expiretime;
        /**
         * Field 4 in this message, while GetApprovalSessionReq carries its timestamp as field 3.
         */
        public long timestamp;

        public static GetApprovalSessionResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApprovalSessionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApprovalSessionResp() {
            clear();
        }

        public static GetApprovalSessionResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetApprovalSessionResp().mergeFrom(input);
        }

        public static GetApprovalSessionResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetApprovalSessionResp) MessageNano.mergeFrom(new GetApprovalSessionResp(), data);
        }

        /**
         * Same reset pattern as GetApprovalSessionReq: expiretime and timestamp return to 0, and
         * writeTo then leaves them out.
         */
        public GetApprovalSessionResp clear() {
            svcId = "";
            sessionkey = WireFormatNano.EMPTY_BYTES;
            expiretime = 0;
            timestamp = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!svcId.equals("")) {
                output.writeString(1, svcId);
            }
            if (!Arrays.equals(sessionkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, sessionkey);
            }
            if (expiretime != 0) {
                output.writeUInt32(3, expiretime);
            }
            if (timestamp != 0L) {
                output.writeUInt64(4, timestamp);
            }
            // Retained unknown fields are written after field 4, so a re-serialised message may
            // order its fields differently from the bytes it was parsed from.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!svcId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, svcId);
            }
            if (!Arrays.equals(sessionkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, sessionkey);
            }
            // Example: an expiretime of 300 needs a 2-byte varint, so with its tag it adds 3.
            if (expiretime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, expiretime);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, timestamp);
            }
            return size;
        }

        @Override
        public GetApprovalSessionResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10, 18, 24 and 32 map to fields 1 to 4; any other tag takes the default
                    // branch.
                    case 10: {
                        svcId = input.readString();
                        break;
                    }
                    case 18: {
                        sessionkey = input.readBytes();
                        break;
                    }
                    case 24: {
                        expiretime = input.readUInt32();
                        break;
                    }
                    case 32: {
                        timestamp = input.readUInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取FilterAppList 的请求参数
     */
    final class GetFilterCommAppListReq extends ExtendableMessageNano<GetFilterCommAppListReq> {

        private static volatile GetFilterCommAppListReq[] _emptyArray;
        /**
         * Field 1, unsigned 32-bit varint; 0 is the default and is not sent.
         */
        public int version;
        /**
         * Field 2 defaults to 1 rather than 0. Because 1 is never written, a reader must assume 1
         * when the field is absent.
         */
        public int type;

        public static GetFilterCommAppListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFilterCommAppListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFilterCommAppListReq() {
            clear();
        }

        public static GetFilterCommAppListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetFilterCommAppListReq().mergeFrom(input);
        }

        public static GetFilterCommAppListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetFilterCommAppListReq) MessageNano.mergeFrom(new GetFilterCommAppListReq(), data);
        }

        public GetFilterCommAppListReq clear() {
            version = 0;
            // Non-zero default: a message decoded with no field 2 keeps the type 1 set here.
            type = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (version != 0) {
                output.writeUInt32(1, version);
            }
            // Compares against 1, the default set in clear. Example: type 2 writes tag 16 and one
            // value byte, 2 bytes; type 1 writes nothing; type 0 is sent explicitly.
            if (type != 1) {
                output.writeUInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
            }
            // Uses the same != 1 test as writeTo, so the size matches what is written.
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
            }
            return size;
        }

        @Override
        public GetFilterCommAppListReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        version = input.readUInt32();
                        break;
                    }
                    // Unlike CommAppListReq, this accepts any value, including 0 and numbers
                    // outside the known types.
                    case 16: {
                        type = input.readUInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取FilterAppList 的返回参数
     */
    final class GetFilterCommAppListResp extends ExtendableMessageNano<GetFilterCommAppListResp> {

        private static volatile GetFilterCommAppListResp[] _emptyArray;
        /**
         * Repeated CommAppList entries (field 1) in wire order; a parse appends to whatever
         * entries are already present.
         */
        public CommAppList[] list;
        /**
         * Field 2; 0 is not written.
         */
        public int version;

        public static GetFilterCommAppListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFilterCommAppListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFilterCommAppListResp() {
            clear();
        }

        public static GetFilterCommAppListResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetFilterCommAppListResp().mergeFrom(input);
        }

        public static GetFilterCommAppListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (GetFilterCommAppListResp) MessageNano.mergeFrom(new GetFilterCommAppListResp(), data);
        }

        public GetFilterCommAppListResp clear() {
            list = CommAppList.emptyArray();
            version = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Entries are written before version, but a reader accepts the fields in any order;
            // null slots are skipped.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    CommAppList element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (version != 0) {
                output.writeUInt32(2, version);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sums computeMessageSize over each non-null entry; each CommAppList's size includes
            // its nested WorkSpaceInfo when that is set.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    CommAppList element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
            }
            return size;
        }

        @Override
        public GetFilterCommAppListResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Same grow-and-append parse as GetAttachmentKeyResp, with CommAppList
                        // elements under tag 10.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        CommAppList[] newArray = new CommAppList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommAppList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommAppList();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint; it may come before or after the list records.
                    case 16: {
                        version = input.readUInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pair of strings, checkcode (field 1) and fileid (field 2), used as the element type of
     * GetAttachmentKeyResp.keys.
     */
    final class AttachmentKey extends ExtendableMessageNano<AttachmentKey> {

        private static volatile AttachmentKey[] _emptyArray;
        public String checkcode;
        public String fileid;

        public static AttachmentKey[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttachmentKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttachmentKey() {
            clear();
        }

        public static AttachmentKey parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AttachmentKey().mergeFrom(input);
        }

        public static AttachmentKey parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (AttachmentKey) MessageNano.mergeFrom(new AttachmentKey(), data);
        }

        /**
         * Both strings reset to zero-length, which writeTo treats as unset; neither may be null
         * when writing.
         */
        public AttachmentKey clear() {
            checkcode = "";
            fileid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each string is written only when non-empty. A key whose strings are both empty
            // encodes to zero bytes, but inside GetAttachmentKeyResp it is still written as a
            // tag-10 record of length 0.
            if (!checkcode.equals("")) {
                output.writeString(1, checkcode);
            }
            if (!fileid.equals("")) {
                output.writeString(2, fileid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: checkcode "ab" and fileid "xyz" give 4 + 5 = 9 bytes.
            if (!checkcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, checkcode);
            }
            if (!fileid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, fileid);
            }
            return size;
        }

        @Override
        public AttachmentKey mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // readString decodes the length-prefixed bytes as UTF-8.
                    case 10: {
                        checkcode = input.readString();
                        break;
                    }
                    case 18: {
                        fileid = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with corpid (field 1, uint64), version (field 2, uint32) and cliApplyType (field 3,
     * int32). On parse, cliApplyType is limited to CLI_APPLY_LIST_LEAVE or
     * CLI_APPLY_LIST_EXPENSES.
     */
    final class CliApplyListReq extends ExtendableMessageNano<CliApplyListReq> {

        private static volatile CliApplyListReq[] _emptyArray;
        /**
         * Written as unsigned 64-bit; 0 means unset.
         */
        public long corpid;
        public int version;
        /**
         * Defaults to 1, the value of CLI_APPLY_LIST_LEAVE, so that value is never written and is
         * also what an absent field decodes to.
         */
        public int cliApplyType;

        public static CliApplyListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliApplyListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliApplyListReq() {
            clear();
        }

        public static CliApplyListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CliApplyListReq().mergeFrom(input);
        }

        public static CliApplyListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CliApplyListReq) MessageNano.mergeFrom(new CliApplyListReq(), data);
        }

        public CliApplyListReq clear() {
            corpid = 0L;
            version = 0;
            // Matches the default assumed by the != 1 test in writeTo.
            cliApplyType = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            if (version != 0) {
                output.writeUInt32(2, version);
            }
            // Only a non-default type is sent: CLI_APPLY_LIST_EXPENSES (2) writes tag 24 plus one
            // byte, while CLI_APPLY_LIST_LEAVE writes nothing. Writing does not check the value,
            // so any int other than 1 is sent.
            if (cliApplyType != 1) {
                output.writeInt32(3, cliApplyType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
            }
            if (cliApplyType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, cliApplyType);
            }
            return size;
        }

        @Override
        public CliApplyListReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        version = input.readUInt32();
                        break;
                    }
                    // Values other than the two list-type constants are read and dropped without
                    // being kept as unknown data, so cliApplyType stays unchanged. Example: a 3 on
                    // the wire leaves 1 after a fresh parse.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case CLI_APPLY_LIST_LEAVE:
                            case CLI_APPLY_LIST_EXPENSES:
                                cliApplyType = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response carrying cliApplyType (field 1), version (field 2), a byte payload (field 3) and
     * two link strings (fields 4 and 5).
     */
    final class CliApplyListResp extends ExtendableMessageNano<CliApplyListResp> {

        private static volatile CliApplyListResp[] _emptyArray;
        public int cliApplyType;
        public int version;
        /**
         * Kept as raw bytes; this class does not decode them.
         */
        public byte[] data;
        public String myapplyLink;
        public String iwilldoLink;

        public static CliApplyListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliApplyListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliApplyListResp() {
            clear();
        }

        public static CliApplyListResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CliApplyListResp().mergeFrom(input);
        }

        public static CliApplyListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CliApplyListResp) MessageNano.mergeFrom(new CliApplyListResp(), data);
        }

        public CliApplyListResp clear() {
            // Same default of 1 as the request's cliApplyType, so both messages omit
            // CLI_APPLY_LIST_LEAVE.
            cliApplyType = 1;
            version = 0;
            data = WireFormatNano.EMPTY_BYTES;
            myapplyLink = "";
            iwilldoLink = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written with writeInt32 and read with readInt32; each of the two known values takes
            // one byte after the tag.
            if (cliApplyType != 1) {
                output.writeInt32(1, cliApplyType);
            }
            if (version != 0) {
                output.writeUInt32(2, version);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, data);
            }
            if (!myapplyLink.equals("")) {
                output.writeString(4, myapplyLink);
            }
            if (!iwilldoLink.equals("")) {
                output.writeString(5, iwilldoLink);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cliApplyType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, cliApplyType);
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, data);
            }
            if (!myapplyLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, myapplyLink);
            }
            if (!iwilldoLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, iwilldoLink);
            }
            return size;
        }

        @Override
        public CliApplyListResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // The loop exits only through its two return paths: end of input or an end-group tag.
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
                    // Same filter as CliApplyListReq: an unknown type number is consumed and
                    // discarded.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case CLI_APPLY_LIST_LEAVE:
                            case CLI_APPLY_LIST_EXPENSES:
                                cliApplyType = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        version = input.readUInt32();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited; readBytes reads the length prefix and
                    // returns that many bytes.
                    case 26: {
                        data = input.readBytes();
                        break;
                    }
                    case 34: {
                        myapplyLink = input.readString();
                        break;
                    }
                    case 42: {
                        iwilldoLink = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Flat record of eight fields: six int32 numbers (fields 1 to 6) and two strings (fields 7 and
     * 8). LeaveInfo holds an array of these.
     */
    final class ScLeaveInfo extends ExtendableMessageNano<ScLeaveInfo> {

        private static volatile ScLeaveInfo[] _emptyArray;
        /**
         * The int fields here are written with writeInt32, so 0 is omitted and a negative value
         * costs ten bytes on the wire.
         */
        public int applyTime;
        public int leaveStartTime;
        public int leaveEndTime;
        public int totalTime;
        /**
         * Plain int with no check at parse time, unlike cliApplyType; this class does not test it
         * against the APPLY_ constants.
         */
        public int spStatus;
        /**
         * Also unchecked on parse; any int read is stored.
         */
        public int leaveType;
        public String link;
        public String leaveTypeName;

        public static ScLeaveInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScLeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ScLeaveInfo() {
            clear();
        }

        public static ScLeaveInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ScLeaveInfo().mergeFrom(input);
        }

        public static ScLeaveInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (ScLeaveInfo) MessageNano.mergeFrom(new ScLeaveInfo(), data);
        }

        /**
         * All six numbers reset to 0 and both strings to zero-length, so a cleared record encodes
         * to zero bytes.
         */
        public ScLeaveInfo clear() {
            applyTime = 0;
            leaveStartTime = 0;
            leaveEndTime = 0;
            totalTime = 0;
            spStatus = 0;
            leaveType = 0;
            link = "";
            leaveTypeName = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each int field is written only when non-zero. Example: applyTime 1 adds tag 8 and
            // the byte 1, 2 bytes.
            if (applyTime != 0) {
                output.writeInt32(1, applyTime);
            }
            if (leaveStartTime != 0) {
                output.writeInt32(2, leaveStartTime);
            }
            if (leaveEndTime != 0) {
                output.writeInt32(3, leaveEndTime);
            }
            if (totalTime != 0) {
                output.writeInt32(4, totalTime);
            }
            if (spStatus != 0) {
                output.writeInt32(5, spStatus);
            }
            if (leaveType != 0) {
                output.writeInt32(6, leaveType);
            }
            if (!link.equals("")) {
                output.writeString(7, link);
            }
            if (!leaveTypeName.equals("")) {
                output.writeString(8, leaveTypeName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo field by field; computeInt32Size counts a negative value as 11 bytes
            // with its tag.
            if (applyTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, applyTime);
            }
            if (leaveStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, leaveStartTime);
            }
            if (leaveEndTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, leaveEndTime);
            }
            if (totalTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, totalTime);
            }
            if (spStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, spStatus);
            }
            if (leaveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, leaveType);
            }
            if (!link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, link);
            }
            if (!leaveTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, leaveTypeName);
            }
            return size;
        }

        @Override
        public ScLeaveInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 8 to 48 step by 8 for varint fields 1 to 6; 58 and 66 are the
                    // length-delimited fields 7 and 8.
                    case 8: {
                        applyTime = input.readInt32();
                        break;
                    }
                    case 16: {
                        leaveStartTime = input.readInt32();
                        break;
                    }
                    case 24: {
                        leaveEndTime = input.readInt32();
                        break;
                    }
                    case 32: {
                        totalTime = input.readInt32();
                        break;
                    }
                    case 40: {
                        spStatus = input.readInt32();
                        break;
                    }
                    case 48: {
                        leaveType = input.readInt32();
                        break;
                    }
                    case 58: {
                        link = input.readString();
                        break;
                    }
                    case 66: {
                        leaveTypeName = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wrapper holding one repeated ScLeaveInfo field (field 1) and nothing else.
     */
    final class LeaveInfo extends ExtendableMessageNano<LeaveInfo> {

        private static volatile LeaveInfo[] _emptyArray;
        /**
         * Starts as ScLeaveInfo.emptyArray() after clear; parsing appends new records to any
         * already present.
         */
        public ScLeaveInfo[] leaveInfo;

        public static LeaveInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LeaveInfo() {
            clear();
        }

        public static LeaveInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LeaveInfo().mergeFrom(input);
        }

        public static LeaveInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (LeaveInfo) MessageNano.mergeFrom(new LeaveInfo(), data);
        }

        public LeaveInfo clear() {
            leaveInfo = ScLeaveInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null record becomes a tag-10 record. A record whose fields are all default
            // still takes two bytes: the tag and a zero length.
            if (leaveInfo != null && leaveInfo.length > 0) {
                for (int i = 0; i < leaveInfo.length; i++) {
                    ScLeaveInfo element = leaveInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (leaveInfo != null && leaveInfo.length > 0) {
                for (int i = 0; i < leaveInfo.length; i++) {
                    ScLeaveInfo element = leaveInfo[i];
                    if (element != null) {
                        // Example: two records of size 4 each add (1+1+4) twice, 12 bytes.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LeaveInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Consecutive tag-10 records are counted first, so the array grows once
                        // per run instead of once per record.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = leaveInfo == null ? 0 : leaveInfo.length;
                        ScLeaveInfo[] newArray = new ScLeaveInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(leaveInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ScLeaveInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ScLeaveInfo();
                        input.readMessage(newArray[i]);
                        leaveInfo = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Flat record of nine fields: type, amount, status and time numbers, a link, a reason and a
     * type-name string.
     */
    final class ScExpensesInfo extends ExtendableMessageNano<ScExpensesInfo> {

        private static volatile ScExpensesInfo[] _emptyArray;
        /**
         * Read and written as a plain int; this class does not check it against E_AWAY to E_OTHER.
         */
        public int exType;
        /**
         * The only 64-bit numeric field in the record, written as unsigned; the class does not
         * scale or check the amount.
         */
        public long exMoney;
        public int exTime;
        public int exStatus;
        public String exLink;
        public String reason;
        /**
         * Fields 7 and 8 are numbered after the first two string fields, but each is still written
         * only when non-zero.
         */
        public int startTime;
        public int endTime;
        public String exTypeName;

        public static ScExpensesInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ScExpensesInfo() {
            clear();
        }

        public static ScExpensesInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ScExpensesInfo().mergeFrom(input);
        }

        public static ScExpensesInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (ScExpensesInfo) MessageNano.mergeFrom(new ScExpensesInfo(), data);
        }

        /**
         * Resets every field, exMoney included; a cleared record writes nothing.
         */
        public ScExpensesInfo clear() {
            exType = 0;
            exMoney = 0L;
            exTime = 0;
            exStatus = 0;
            exLink = "";
            reason = "";
            startTime = 0;
            endTime = 0;
            exTypeName = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (exType != 0) {
                output.writeInt32(1, exType);
            }
            // Example: exMoney 150 needs two varint bytes, so tag 16 plus the value is 3 bytes.
            if (exMoney != 0L) {
                output.writeUInt64(2, exMoney);
            }
            if (exTime != 0) {
                output.writeInt32(3, exTime);
            }
            if (exStatus != 0) {
                output.writeInt32(4, exStatus);
            }
            if (!exLink.equals("")) {
                output.writeString(5, exLink);
            }
            if (!reason.equals("")) {
                output.writeString(6, reason);
            }
            if (startTime != 0) {
                output.writeInt32(7, startTime);
            }
            if (endTime != 0) {
                output.writeInt32(8, endTime);
            }
            if (!exTypeName.equals("")) {
                output.writeString(9, exTypeName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (exType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, exType);
            }
            // computeUInt64Size counts 10 value bytes for a negative long, matching what
            // writeUInt64 emits.
            if (exMoney != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, exMoney);
            }
            if (exTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, exTime);
            }
            if (exStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, exStatus);
            }
            if (!exLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, exLink);
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, reason);
            }
            if (startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, startTime);
            }
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, endTime);
            }
            if (!exTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, exTypeName);
            }
            return size;
        }

        @Override
        public ScExpensesInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 8, 16, 24 and 32 are varint fields 1 to 4; 42 and 50 are strings 5 and
                    // 6; 56 and 64 are varints 7 and 8; 74 is string 9.
                    case 8: {
                        exType = input.readInt32();
                        break;
                    }
                    case 16: {
                        exMoney = input.readUInt64();
                        break;
                    }
                    case 24: {
                        exTime = input.readInt32();
                        break;
                    }
                    case 32: {
                        exStatus = input.readInt32();
                        break;
                    }
                    case 42: {
                        exLink = input.readString();
                        break;
                    }
                    case 50: {
                        reason = input.readString();
                        break;
                    }
                    case 56: {
                        startTime = input.readInt32();
                        break;
                    }
                    case 64: {
                        endTime = input.readInt32();
                        break;
                    }
                    case 74: {
                        exTypeName = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wrapper with one repeated ScExpensesInfo field (field 1), parsed and written the same way as
     * LeaveInfo.
     */
    final class ExpensesInfo extends ExtendableMessageNano<ExpensesInfo> {

        private static volatile ExpensesInfo[] _emptyArray;
        /**
         * Holds the shared empty array after clear. mergeFrom appends, so the message must be
         * cleared before it is reused for a new parse.
         */
        public ScExpensesInfo[] expensesInfo;

        public static ExpensesInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpensesInfo() {
            clear();
        }

        public static ExpensesInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ExpensesInfo().mergeFrom(input);
        }

        public static ExpensesInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (ExpensesInfo) MessageNano.mergeFrom(new ExpensesInfo(), data);
        }

        public ExpensesInfo clear() {
            expensesInfo = ScExpensesInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null slots are skipped; every other record is written even when all its fields are
            // default.
            if (expensesInfo != null && expensesInfo.length > 0) {
                for (int i = 0; i < expensesInfo.length; i++) {
                    ScExpensesInfo element = expensesInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (expensesInfo != null && expensesInfo.length > 0) {
                for (int i = 0; i < expensesInfo.length; i++) {
                    ScExpensesInfo element = expensesInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ExpensesInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Grows the array by the run length of consecutive tag-10 records, then
                        // parses each record into a new ScExpensesInfo.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = expensesInfo == null ? 0 : expensesInfo.length;
                        ScExpensesInfo[] newArray = new ScExpensesInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(expensesInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ScExpensesInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ScExpensesInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after every record in the run has parsed; an exception
                        // midway leaves the previous array.
                        expensesInfo = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Message with no declared fields: mergeFrom keeps every tag it meets as unknown data, and the
     * inherited writeTo and computeSerializedSize handle only that retained data.
     */
    final class SCAppDemoTiYanResp extends ExtendableMessageNano<SCAppDemoTiYanResp> {

        private static volatile SCAppDemoTiYanResp[] _emptyArray;

        public static SCAppDemoTiYanResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCAppDemoTiYanResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCAppDemoTiYanResp() {
            clear();
        }

        public static SCAppDemoTiYanResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SCAppDemoTiYanResp().mergeFrom(input);
        }

        public static SCAppDemoTiYanResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (SCAppDemoTiYanResp) MessageNano.mergeFrom(new SCAppDemoTiYanResp(), data);
        }

        /**
         * With no fields to reset, clear only drops unknown data and marks the size stale.
         */
        public SCAppDemoTiYanResp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public SCAppDemoTiYanResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Every tag lands here because no field cases exist, so a message carries its
                    // bytes through a round trip in unknownFieldData.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with one int32 field, type (field 1).
     */
    final class CSAppDemoTiYanReq extends ExtendableMessageNano<CSAppDemoTiYanReq> {

        private static volatile CSAppDemoTiYanReq[] _emptyArray;
        /**
         * Not checked against the AppDemoTiYan_ constants on parse or write; 0 is the default and
         * is not sent.
         */
        public int type;

        public static CSAppDemoTiYanReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSAppDemoTiYanReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CSAppDemoTiYanReq() {
            clear();
        }

        public static CSAppDemoTiYanReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CSAppDemoTiYanReq().mergeFrom(input);
        }

        public static CSAppDemoTiYanReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CSAppDemoTiYanReq) MessageNano.mergeFrom(new CSAppDemoTiYanReq(), data);
        }

        public CSAppDemoTiYanReq clear() {
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Example: type 3 writes tag 8 and the byte 3, 2 bytes; type 0 writes nothing.
            if (type != 0) {
                output.writeInt32(1, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            return size;
        }

        @Override
        public CSAppDemoTiYanReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        type = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request carrying an image as raw bytes (field 1) and a biztype int32 (field 2).
     */
    final class PostApprovalImageReq extends ExtendableMessageNano<PostApprovalImageReq> {

        private static volatile PostApprovalImageReq[] _emptyArray;
        /**
         * Field 1; the whole array is written as one length-delimited record, so its encoded size
         * is the tag, a varint length prefix and the array length.
         */
        public byte[] image;
        /**
         * Encoded with writeInt32, while GetAttachmentKeyReq encodes its biztype with writeUInt32;
         * both give the same bytes for non-negative values.
         */
        public int biztype;

        public static PostApprovalImageReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostApprovalImageReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PostApprovalImageReq() {
            clear();
        }

        public static PostApprovalImageReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PostApprovalImageReq().mergeFrom(input);
        }

        public static PostApprovalImageReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (PostApprovalImageReq) MessageNano.mergeFrom(new PostApprovalImageReq(), data);
        }

        public PostApprovalImageReq clear() {
            image = WireFormatNano.EMPTY_BYTES;
            biztype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(image, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, image);
            }
            if (biztype != 0) {
                output.writeInt32(2, biztype);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(image, WireFormatNano.EMPTY_BYTES)) {
                // Example: a 200-byte image adds 1 tag byte, 2 length bytes and 200 data bytes,
                // 203 in total.
                size += CodedOutputByteBufferNano.computeBytesSize(1, image);
            }
            if (biztype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, biztype);
            }
            return size;
        }

        @Override
        public PostApprovalImageReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        image = input.readBytes();
                        break;
                    }
                    // Tag 16 is field 2 as a varint. Order on the wire does not matter, since each
                    // case sets its own field.
                    case 16: {
                        biztype = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response with two strings, url (field 1) and fileid (field 2), with the same tags as
     * AttachmentKey but as a separate type.
     */
    final class PostApprovalImageResp extends ExtendableMessageNano<PostApprovalImageResp> {

        private static volatile PostApprovalImageResp[] _emptyArray;
        public String url;
        public String fileid;

        public static PostApprovalImageResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostApprovalImageResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PostApprovalImageResp() {
            clear();
        }

        public static PostApprovalImageResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PostApprovalImageResp().mergeFrom(input);
        }

        public static PostApprovalImageResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (PostApprovalImageResp) MessageNano.mergeFrom(new PostApprovalImageResp(), data);
        }

        /**
         * Both strings reset to zero-length, so a cleared message writes nothing.
         */
        public PostApprovalImageResp clear() {
            url = "";
            fileid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!url.equals("")) {
                output.writeString(1, url);
            }
            if (!fileid.equals("")) {
                output.writeString(2, fileid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, url);
            }
            if (!fileid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, fileid);
            }
            return size;
        }

        @Override
        public PostApprovalImageResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10 and 18 are the two length-delimited string fields; a repeat
                    // overwrites the earlier value.
                    case 10: {
                        url = input.readString();
                        break;
                    }
                    case 18: {
                        fileid = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Nested record used by CommAppList.workSpaceInfo: three uint32 numbers, a name kept as raw
     * bytes and a boolean flag.
     */
    final class WorkSpaceInfo extends ExtendableMessageNano<WorkSpaceInfo> {

        private static volatile WorkSpaceInfo[] _emptyArray;
        public int innerorder;
        public int groupid;
        public int grouporder;
        /**
         * Kept as bytes, not a String, so parsing does no UTF-8 decoding of the name.
         */
        public byte[] groupname;
        /**
         * Field 5; false is the default and is not written.
         */
        public boolean bShowInWorkBench;

        public static WorkSpaceInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkSpaceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WorkSpaceInfo() {
            clear();
        }

        public static WorkSpaceInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WorkSpaceInfo().mergeFrom(input);
        }

        public static WorkSpaceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (WorkSpaceInfo) MessageNano.mergeFrom(new WorkSpaceInfo(), data);
        }

        public WorkSpaceInfo clear() {
            innerorder = 0;
            groupid = 0;
            grouporder = 0;
            groupname = WireFormatNano.EMPTY_BYTES;
            bShowInWorkBench = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (innerorder != 0) {
                output.writeUInt32(1, innerorder);
            }
            if (groupid != 0) {
                output.writeUInt32(2, groupid);
            }
            if (grouporder != 0) {
                output.writeUInt32(3, grouporder);
            }
            if (!Arrays.equals(groupname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, groupname);
            }
            // A true value costs 2 bytes: tag 40 and the byte 1.
            if (bShowInWorkBench != false) {
                output.writeBool(5, bShowInWorkBench);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Sizes mirror writeTo. Example: innerorder 1, groupid 2 and bShowInWorkBench true
            // give 2 + 2 + 2 = 6 bytes.
            int size = super.computeSerializedSize();
            if (innerorder != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, innerorder);
            }
            if (groupid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, groupid);
            }
            if (grouporder != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, grouporder);
            }
            if (!Arrays.equals(groupname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, groupname);
            }
            if (bShowInWorkBench != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(5, bShowInWorkBench);
            }
            return size;
        }

        @Override
        public WorkSpaceInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        innerorder = input.readUInt32();
                        break;
                    }
                    case 16: {
                        groupid = input.readUInt32();
                        break;
                    }
                    case 24: {
                        grouporder = input.readUInt32();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited. Tag 40 is field 5 as a varint, which
                    // readBool reads as true for any non-zero value.
                    case 34: {
                        groupname = input.readBytes();
                        break;
                    }
                    case 40: {
                        bShowInWorkBench = input.readBool();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with version (field 1) and type (field 2), both int32. type defaults to 1, and only
     * 1 or 2 survive parsing.
     */
    final class CommAppListReq extends ExtendableMessageNano<CommAppListReq> {

        private static volatile CommAppListReq[] _emptyArray;
        public int version;
        /**
         * Default 1; writeTo omits it, and mergeFrom ignores wire values other than 1 and 2.
         */
        public int type;

        public static CommAppListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppListReq() {
            clear();
        }

        public static CommAppListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppListReq().mergeFrom(input);
        }

        public static CommAppListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CommAppListReq) MessageNano.mergeFrom(new CommAppListReq(), data);
        }

        public CommAppListReq clear() {
            version = 0;
            type = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (version != 0) {
                output.writeInt32(1, version);
            }
            // Writing applies no range check: any value other than 1 is sent as tag 16 plus its
            // varint, 2 bytes for type 2.
            if (type != 1) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            }
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public CommAppListReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // version is read with readInt32 here, while GetFilterCommAppListReq reads its
                    // version as uint32; values below 2^31 decode the same either way.
                    case 8: {
                        version = input.readInt32();
                        break;
                    }
                    case 16: {
                        // Only values 1 and 2 are accepted
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                // A rejected value is consumed without being kept as unknown data,
                                // so it is lost on re-serialisation.
                                type = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response with repeated CommAppList entries (field 1), a createCommLink string (field 2) and
     * an int32 version (field 3).
     */
    final class CommAppListRsp extends ExtendableMessageNano<CommAppListRsp> {

        private static volatile CommAppListRsp[] _emptyArray;
        public CommAppList[] list;
        /**
         * Field 2; written only when non-empty, and it must not be null when writing or sizing.
         */
        public String createCommLink;
        public int version;

        public static CommAppListRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppListRsp() {
            clear();
        }

        public static CommAppListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppListRsp().mergeFrom(input);
        }

        public static CommAppListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CommAppListRsp) MessageNano.mergeFrom(new CommAppListRsp(), data);
        }

        public CommAppListRsp clear() {
            list = CommAppList.emptyArray();
            createCommLink = "";
            version = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Entries are written first, each as a tag-10 record; nulls are skipped.
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    CommAppList element = list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!createCommLink.equals("")) {
                output.writeString(2, createCommLink);
            }
            if (version != 0) {
                output.writeInt32(3, version);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    CommAppList element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            // Example: an ASCII createCommLink of 10 characters adds 1 + 1 + 10 = 12 bytes.
            if (!createCommLink.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, createCommLink);
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, version);
            }
            return size;
        }

        @Override
        public CommAppListRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Same run-counting parse as in GetFilterCommAppListResp.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = list == null ? 0 : list.length;
                        CommAppList[] newArray = new CommAppList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(list, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommAppList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommAppList();
                        input.readMessage(newArray[i]);
                        list = newArray;
                        break;
                    }
                    // Tag 18 is field 2 as a string and tag 24 is field 3 as a varint. They may
                    // arrive between runs of list records, and a later run appends to the list.
                    case 18: {
                        createCommLink = input.readString();
                        break;
                    }
                    case 24: {
                        version = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * App-list entry with fourteen fields: a name as raw bytes, URL and icon strings, several
     * int32 numbers, one nested WorkSpaceInfo (field 12) and a uint64 mainId (field 14).
     */
    final class CommAppList extends ExtendableMessageNano<CommAppList> {
        private static volatile CommAppList[] _emptyArray;
        /**
         * Field 1, raw bytes rather than a String, so the name is not decoded on parse.
         */
        public byte[] name;
        public String iconUrl;
        public String createUrl;
        public String myapplylistUrl;
        /**
         * Field 5, int32. The arrays that hold these entries keep wire order, not this value's
         * order.
         */
        public int order; // 排序index

        /** 事件类型 */
        public int eventType;
        /**
         * 图标Id
         */
        public String iconId;

        /**
         * 图标类型
         */
        public String iconType;

        /**
         * 日志图标地址
         */
        public String worklogIconUrl;
        /**
         * 标志位
         */
        public int flag;
        /**
         * 模板状态
         */
        public int templateStatus;

        /**
         * 进入路径
         */
        public String enterPath;

        /**
         * 所属空间信息
         */
        public WorkSpaceInfo workSpaceInfo;
        /**
         * Field 14, the highest field number here; written as unsigned 64-bit and omitted when 0.
         */
        public long mainId;

        public static CommAppList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppList() {
            clear();
        }

        public static CommAppList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppList().mergeFrom(input);
        }

        public static CommAppList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (CommAppList) MessageNano.mergeFrom(new CommAppList(), data);
        }

        /**
         * Resets the fields in a different order from their field numbers, but all fourteen are
         * covered.
         */
        public CommAppList clear() {
            name = WireFormatNano.EMPTY_BYTES;
            iconUrl = "";
            createUrl = "";
            myapplylistUrl = "";
            order = 0;
            eventType = 0;
            iconId = "";
            iconType = "";
            worklogIconUrl = "";
            flag = 0;
            enterPath = "";
            // null, not an empty WorkSpaceInfo, is the unset state; writeTo and
            // computeSerializedSize test for null before using it.
            workSpaceInfo = null;
            templateStatus = 0;
            mainId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, name);
            }
            if (!iconUrl.equals("")) {
                output.writeString(2, iconUrl);
            }
            if (!createUrl.equals("")) {
                output.writeString(3, createUrl);
            }
            if (!myapplylistUrl.equals("")) {
                output.writeString(4, myapplylistUrl);
            }
            if (order != 0) {
                output.writeInt32(5, order);
            }
            if (eventType != 0) {
                output.writeInt32(6, eventType);
            }
            if (!iconId.equals("")) {
                output.writeString(7, iconId);
            }
            if (!iconType.equals("")) {
                output.writeString(8, iconType);
            }
            if (!worklogIconUrl.equals("")) {
                output.writeString(9, worklogIconUrl);
            }
            if (flag != 0) {
                output.writeInt32(10, flag);
            }
            if (!enterPath.equals("")) {
                output.writeString(11, enterPath);
            }
            // A present WorkSpaceInfo is written even when all its fields are default, as tag 98
            // with length 0.
            if (workSpaceInfo != null) {
                output.writeMessage(12, workSpaceInfo);
            }
            if (templateStatus != 0) {
                output.writeInt32(13, templateStatus);
            }
            // Field 14 has tag 112, which still takes one byte because any tag below 128 fits in
            // one varint byte.
            if (mainId != 0L) {
                output.writeUInt64(14, mainId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, name);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, iconUrl);
            }
            if (!createUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, createUrl);
            }
            if (!myapplylistUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, myapplylistUrl);
            }
            if (order != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, order);
            }
            if (eventType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, eventType);
            }
            if (!iconId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, iconId);
            }
            if (!iconType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, iconType);
            }
            if (!worklogIconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, worklogIconUrl);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, flag);
            }
            if (!enterPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, enterPath);
            }
            // Counts the nested message's tag, its length prefix and its own
            // computeSerializedSize. Example: a WorkSpaceInfo of 6 bytes adds 1 + 1 + 6 = 8.
            if (workSpaceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, workSpaceInfo);
            }
            if (templateStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, templateStatus);
            }
            if (mainId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, mainId);
            }
            return size;
        }

        @Override
        public CommAppList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        name = input.readBytes();
                        break;
                    }
                    case 18: {
                        iconUrl = input.readString();
                        break;
                    }
                    case 26: {
                        createUrl = input.readString();
                        break;
                    }
                    case 34: {
                        myapplylistUrl = input.readString();
                        break;
                    }
                    case 40: {
                        order = input.readInt32();
                        break;
                    }
                    case 48: {
                        eventType = input.readInt32();
                        break;
                    }
                    case 58: {
                        iconId = input.readString();
                        break;
                    }
                    case 66: {
                        iconType = input.readString();
                        break;
                    }
                    case 74: {
                        worklogIconUrl = input.readString();
                        break;
                    }
                    case 80: {
                        flag = input.readInt32();
                        break;
                    }
                    case 90: {
                        enterPath = input.readString();
                        break;
                    }
                    // An existing WorkSpaceInfo is merged into instead of replaced, so fields
                    // absent from this record keep their earlier values. That is why clear sets it
                    // to null before a fresh parse.
                    case 98: {
                        if (workSpaceInfo == null) {
                            workSpaceInfo = new WorkSpaceInfo();
                        }
                        input.readMessage(workSpaceInfo);
                        break;
                    }
                    case 104: {
                        templateStatus = input.readInt32();
                        break;
                    }
                    // Tag 112 is field 14 as a varint. readUInt64 returns the raw 64-bit value, so
                    // values above Long.MAX_VALUE show as negative longs.
                    case 112: {
                        mainId = input.readUInt64();
                        break;
                    }
                }
            }
        }
    }
}
