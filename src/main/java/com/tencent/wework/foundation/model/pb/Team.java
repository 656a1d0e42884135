/*
 * Defines protobuf nano message classes for team and corporation operations, nested in one
 * interface that also holds int constants. Each class exposes public fields and resets them to
 * their defaults in clear(). It serializes through a matching pair, computeSerializedSize() and
 * writeTo(), and both skip any field still at its default, so the predicted byte count equals what
 * is emitted. Parsing goes through parseFrom, which builds a fresh instance and runs mergeFrom: a
 * loop that dispatches on each wire tag until the input ends, keeping unrecognised fields so
 * writeTo can send them back out. Several operations come as a Req, a Rsp carrying the answer, and
 * a Response wrapping a Cgi.Result at field 1 with that Rsp at field 2.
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

import unnamed.WxRoomInviteInfo;

/**
 * Holds every message class as a static nested type; the interface declares no methods, only these
 * int constants and the nested classes. The APPName values run from 1 to 7, the same closed range
 * that ApplyOpenApplicationReq.mergeFrom accepts for its application field.
 */
public interface Team {
    public static final int APPName_ANNOUNCE = 2;
    public static final int APPName_ASK_FOR_LEAVE = 6;
    public static final int APPName_CHECKIN = 4;
    public static final int APPName_CORP_MAIL = 1;
    public static final int APPName_CUSTOMER_SERVICE = 7;
    public static final int APPName_PSTN = 3;
    public static final int APPName_REIMBURSE = 5;
    /**
     * Two plain int constants, 0 and 1; none of the parsers below checks an incoming value against
     * them.
     */
    public static final int RMAT_CHECK_SMSCODE = 1;
    public static final int RMAT_SEND_SMSCODE = 0;

    /**
     * Request with four fields: vid (field 1, uint64), application (field 2, a nested
     * ApplicationRecord), operatecmd (field 3, an int32 restricted on parse to 1 or 2) and corpid
     * (field 4, uint64).
     */
    public static final class AcceptApplicationReq extends ExtendableMessageNano<AcceptApplicationReq> {
        /**
         * Shared zero-length array, created on first use by emptyArray(). It is volatile so a
         * thread that sees the non-null reference also sees a fully constructed array.
         */
        private static volatile AcceptApplicationReq[] _emptyArray;
        public TeamCommon.ApplicationRecord application;
        public long corpid;
        public int operatecmd;
        public long vid;

        /**
         * Double-checked locking. The unsynchronized first test avoids taking the library-wide
         * InternalNano lock once the array exists, and the second test inside the lock stops two
         * racing threads from each allocating one. Every caller then receives the same instance,
         * which is harmless because a zero-length array has no slots to change.
         */
        public static AcceptApplicationReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AcceptApplicationReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear() so a new instance and a reused, cleared one start from exactly the
         * same defaults.
         */
        public AcceptApplicationReq() {
            clear();
        }

        /**
         * Resets every field and returns this for chaining. operatecmd is reset to 1 rather than
         * 0, and the size and write methods treat 1 as the value to leave out.
         */
        public AcceptApplicationReq clear() {
            this.vid = 0;
            this.application = null;
            this.operatecmd = 1;
            this.corpid = 0;
            // Dropping unknownFieldData discards any fields that an earlier mergeFrom kept because
            // their tags were not recognised, so they are not re-emitted after a reset.
            this.unknownFieldData = null;
            // Setting -1 marks the cached size as stale, so the next getSerializedSize() calls
            // computeSerializedSize() again instead of returning a figure from before the reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long vid = this.vid;
            if (vid != 0) {
                // Example: vid = 300 costs one tag byte plus two varint bytes (300 needs 9 bits,
                // at seven bits per byte), so 3 is added. A zero vid is skipped entirely, and this
                // class's parser then leaves it at 0.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            TeamCommon.ApplicationRecord applicationRecord = this.application;
            if (applicationRecord != null) {
                // computeMessageSize covers the tag, the length varint and the nested record's own
                // size. A null record is omitted, whereas an empty but non-null record still costs
                // a tag byte and a zero length byte.
                size += CodedOutputByteBufferNano.computeMessageSize(2, applicationRecord);
            }
            int operatecmd = this.operatecmd;
            // Compares against 1, the clear() default, rather than 0. A negative operatecmd would
            // cost 10 bytes here, because int32 values are sign-extended to 64 bits before varint
            // encoding.
            if (operatecmd != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, operatecmd);
            }
            long corpid = this.corpid;
            // corpid is the last known field, so its size is folded into the return expression;
            // zero contributes nothing.
            return corpid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(4, corpid) : size;
        }

        @Override
        public AcceptApplicationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    // Merges into an existing record instead of replacing it. Two field-2 entries
                    // in one input therefore combine into a single ApplicationRecord, as protobuf
                    // merge rules require for singular message fields.
                    if (this.application == null) {
                        this.application = new TeamCommon.ApplicationRecord();
                    }
                    input.readMessage(this.application);
                } else if (tag != 24) {
                    if (tag != 32) {
                        // An unrecognised tag has its bytes kept in unknownFieldData, which
                        // super.writeTo later re-emits. A false return means a group-end tag was
                        // met, and parsing stops here with the fields read so far.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Tag 32 is field 4 as a varint. A later occurrence of the same field
                        // simply overwrites this one.
                        this.corpid = input.readUInt64();
                    }
                } else {
                    // Only 1 and 2 are accepted. Any other number read from field 3 is dropped
                    // without being stored anywhere, leaving operatecmd at its previous value,
                    // which is 1 right after clear().
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.operatecmd = value;
                            break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(1, vid);
            }
            TeamCommon.ApplicationRecord applicationRecord = this.application;
            if (applicationRecord != null) {
                output.writeMessage(2, applicationRecord);
            }
            int operatecmd = this.operatecmd;
            if (operatecmd != 1) {
                output.writeInt32(3, operatecmd);
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(4, corpid);
            }
            // Unknown fields are written after all known ones. Protobuf parsers accept fields in
            // any order, so this placement does not affect how the bytes are read back.
            super.writeTo(output);
        }

        /**
         * Parses a complete byte array into a new instance. Malformed or truncated input is
         * reported as InvalidProtocolBufferNanoException instead of yielding a partly filled
         * object.
         */
        public static AcceptApplicationReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AcceptApplicationReq) MessageNano.mergeFrom(new AcceptApplicationReq(), data);
        }

        /**
         * Reads from the stream's current position until readTag() reports 0, which happens at the
         * end of the buffer or at a limit already pushed on the stream.
         */
        public static AcceptApplicationReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AcceptApplicationReq().mergeFrom(input);
        }
    }

    /**
     * Envelope pairing a Cgi.Result (field 1, tag 10) with an AcceptApplicationRsp payload (field
     * 2, tag 18). Both stay null until set or parsed, and a null member is neither counted nor
     * written.
     */
    public static final class AcceptApplicationResponse extends ExtendableMessageNano<AcceptApplicationResponse> {
        private static volatile AcceptApplicationResponse[] _emptyArray;
        public AcceptApplicationRsp data;
        public Cgi.Result result;

        public static AcceptApplicationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AcceptApplicationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AcceptApplicationResponse() {
            clear();
        }

        /**
         * Both members go back to null, so a cleared envelope serializes to only its preserved
         * unknown fields, or to zero bytes when there are none.
         */
        public AcceptApplicationResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Example: a result of 4 encoded bytes adds 1 tag + 1 length + 4 = 6 bytes; with data
            // null, that is the whole size apart from unknown fields.
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            AcceptApplicationRsp acceptApplicationRsp = this.data;
            return acceptApplicationRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, acceptApplicationRsp) : size;
        }

        @Override
        public AcceptApplicationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // Reuses an existing Cgi.Result, so repeated field-1 entries merge into
                        // one object rather than the last one winning.
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // The payload is created only when field 2 actually appears, so after
                        // parsing, data == null shows that the input carried no payload.
                        if (this.data == null) {
                            this.data = new AcceptApplicationRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            AcceptApplicationRsp acceptApplicationRsp = this.data;
            if (acceptApplicationRsp != null) {
                output.writeMessage(2, acceptApplicationRsp);
            }
            super.writeTo(output);
        }

        /**
         * Parses a whole buffer into a new envelope; nested result and data objects are created
         * only for fields present in the bytes.
         */
        public static AcceptApplicationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AcceptApplicationResponse) MessageNano.mergeFrom(new AcceptApplicationResponse(), data);
        }

        public static AcceptApplicationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AcceptApplicationResponse().mergeFrom(input);
        }
    }

    /**
     * Reply to an accept request: vid (uint64, field 1), serverTime (uint32, field 2), the nested
     * application record (field 3) and errmsg as raw bytes (field 4).
     */
    public static final class AcceptApplicationRsp extends ExtendableMessageNano<AcceptApplicationRsp> {
        private static volatile AcceptApplicationRsp[] _emptyArray;
        public TeamCommon.ApplicationRecord application;
        public byte[] errmsg;
        public int serverTime;
        public long vid;

        public static AcceptApplicationRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AcceptApplicationRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AcceptApplicationRsp() {
            clear();
        }

        public AcceptApplicationRsp clear() {
            this.vid = 0;
            this.serverTime = 0;
            this.application = null;
            // errmsg starts as the shared WireFormatNano.EMPTY_BYTES. The size and write checks
            // use Arrays.equals, so any zero-length array counts as unset, not only that
            // particular instance.
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            int serverTime = this.serverTime;
            if (serverTime != 0) {
                // serverTime is an int encoded as uint32, so a negative value is treated as its
                // unsigned 32-bit form and takes 5 varint bytes rather than the 10 an int32 would
                // take.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, serverTime);
            }
            TeamCommon.ApplicationRecord applicationRecord = this.application;
            if (applicationRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, applicationRecord);
            }
            // computeBytesSize counts the tag, the length varint and the content: a 5-byte errmsg
            // adds 1 + 1 + 5 = 7 bytes.
            return !Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.errmsg) : size;
        }

        @Override
        public AcceptApplicationRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 16) {
                    // readUInt32 returns the raw 32 bits in an int. Values above 2^31 - 1 appear
                    // negative in Java but survive unchanged through writeUInt32.
                    this.serverTime = input.readUInt32();
                } else if (tag == 26) {
                    // Reuses any record already present, so a second field-3 occurrence merges
                    // into the first rather than replacing it.
                    if (this.application == null) {
                        this.application = new TeamCommon.ApplicationRecord();
                    }
                    input.readMessage(this.application);
                } else if (tag != 34) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // readBytes returns a new array for each occurrence. If field 4 appears twice,
                    // only the last value is kept, as for any singular scalar field.
                    this.errmsg = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(1, vid);
            }
            int serverTime = this.serverTime;
            if (serverTime != 0) {
                output.writeUInt32(2, serverTime);
            }
            TeamCommon.ApplicationRecord applicationRecord = this.application;
            if (applicationRecord != null) {
                output.writeMessage(3, applicationRecord);
            }
            // The same Arrays.equals test as in the size method: an errmsg of length 0 is not
            // written, and a parsed copy has errmsg equal to EMPTY_BYTES.
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.errmsg);
            }
            super.writeTo(output);
        }

        public static AcceptApplicationRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AcceptApplicationRsp) MessageNano.mergeFrom(new AcceptApplicationRsp(), data);
        }

        public static AcceptApplicationRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AcceptApplicationRsp().mergeFrom(input);
        }
    }

    /**
     * Request with vid (field 1), corpid (field 2), an application selector (field 3, an int32
     * limited on parse to 1..7, default 1) and businessId (field 4), all varint-encoded.
     */
    public static final class ApplyOpenApplicationReq extends ExtendableMessageNano<ApplyOpenApplicationReq> {
        private static volatile ApplyOpenApplicationReq[] _emptyArray;
        public int application;
        public long businessId;
        public long corpid;
        public long vid;

        public static ApplyOpenApplicationReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyOpenApplicationReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyOpenApplicationReq() {
            clear();
        }

        public ApplyOpenApplicationReq clear() {
            this.vid = 0;
            this.corpid = 0;
            // Defaults to 1, the value writeTo omits. An untouched request therefore sends no
            // field 3, and parsing such bytes with this class leaves application at 1.
            this.application = 1;
            this.businessId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            int application = this.application;
            if (application != 1) {
                // Skipped when application is 1. Example: application = 5 adds one tag byte and
                // one value byte, 2 bytes in all.
                size += CodedOutputByteBufferNano.computeInt32Size(3, application);
            }
            long businessId = this.businessId;
            return businessId != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(4, businessId) : size;
        }

        @Override
        public ApplyOpenApplicationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 16) {
                    this.corpid = input.readUInt64();
                } else if (tag == 24) {
                    // Accepts the seven values 1..7 and silently drops the rest. Example: a
                    // field-3 value of 9 leaves application unchanged, and no trace of it reaches
                    // unknownFieldData or a later writeTo.
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.application = value;
                            break;
                    }
                } else if (tag != 32) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // businessId is read as an unsigned 64-bit value into a long, so values of
                    // 2^63 or more appear negative in Java.
                    this.businessId = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(1, vid);
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(2, corpid);
            }
            int application = this.application;
            if (application != 1) {
                output.writeInt32(3, application);
            }
            long businessId = this.businessId;
            if (businessId != 0) {
                output.writeUInt64(4, businessId);
            }
            super.writeTo(output);
        }

        public static ApplyOpenApplicationReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ApplyOpenApplicationReq) MessageNano.mergeFrom(new ApplyOpenApplicationReq(), data);
        }

        public static ApplyOpenApplicationReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyOpenApplicationReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the apply-open call: the common Cgi.Result at field 1 and
     * ApplyOpenApplicationRsp at field 2, each written only when non-null.
     */
    public static final class ApplyOpenApplicationResponse extends ExtendableMessageNano<ApplyOpenApplicationResponse> {
        private static volatile ApplyOpenApplicationResponse[] _emptyArray;
        public ApplyOpenApplicationRsp data;
        public Cgi.Result result;

        public static ApplyOpenApplicationResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyOpenApplicationResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyOpenApplicationResponse() {
            clear();
        }

        /**
         * Resets both members to null; it does not reuse or clear the old nested objects, which
         * stay with any code still holding them.
         */
        public ApplyOpenApplicationResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            ApplyOpenApplicationRsp applyOpenApplicationRsp = this.data;
            return applyOpenApplicationRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, applyOpenApplicationRsp) : size;
        }

        @Override
        public ApplyOpenApplicationResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            // Even though ApplyOpenApplicationRsp declares no fields, an empty
                            // field 2 in the input still produces a non-null data object, which
                            // writeTo then emits as a zero-length message.
                            this.data = new ApplyOpenApplicationRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            ApplyOpenApplicationRsp applyOpenApplicationRsp = this.data;
            if (applyOpenApplicationRsp != null) {
                output.writeMessage(2, applyOpenApplicationRsp);
            }
            super.writeTo(output);
        }

        /**
         * Builds the envelope from a complete buffer; a failure to parse the nested payload fails
         * the whole call.
         */
        public static ApplyOpenApplicationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ApplyOpenApplicationResponse) MessageNano.mergeFrom(new ApplyOpenApplicationResponse(), data);
        }

        public static ApplyOpenApplicationResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyOpenApplicationResponse().mergeFrom(input);
        }
    }

    /**
     * Message with no declared fields. It overrides neither computeSerializedSize nor writeTo, so
     * the base class serializes only the unknown fields that mergeFrom stored.
     */
    public static final class ApplyOpenApplicationRsp extends ExtendableMessageNano<ApplyOpenApplicationRsp> {
        private static volatile ApplyOpenApplicationRsp[] _emptyArray;

        public static ApplyOpenApplicationRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyOpenApplicationRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyOpenApplicationRsp() {
            clear();
        }

        /**
         * With no fields of its own, clearing only drops stored unknown fields and marks the size
         * as stale.
         */
        public ApplyOpenApplicationRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ApplyOpenApplicationRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        /**
         * Parses any well-formed protobuf bytes successfully, since every field is treated as
         * unknown.
         */
        public static ApplyOpenApplicationRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ApplyOpenApplicationRsp) MessageNano.mergeFrom(new ApplyOpenApplicationRsp(), data);
        }

        public static ApplyOpenApplicationRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyOpenApplicationRsp().mergeFrom(input);
        }
    }

    /**
     * Two uint64 fields: enterCorpid (field 1, tag 8) and msgId (field 2, tag 16). Zero means
     * unset for both, so an explicit zero cannot be distinguished from absence on the wire.
     */
    public static final class ChangeVirtualCorpReq extends ExtendableMessageNano<ChangeVirtualCorpReq> {
        private static volatile ChangeVirtualCorpReq[] _emptyArray;
        public long enterCorpid;
        public long msgId;

        public static ChangeVirtualCorpReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeVirtualCorpReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeVirtualCorpReq() {
            clear();
        }

        public ChangeVirtualCorpReq clear() {
            this.enterCorpid = 0;
            this.msgId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Example: enterCorpid = 1 and msgId = 0 give 2 bytes (tag plus one-byte value), and
            // msgId contributes nothing.
            int size = super.computeSerializedSize();
            long enterCorpid = this.enterCorpid;
            if (enterCorpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, enterCorpid);
            }
            long msgId = this.msgId;
            return msgId != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(2, msgId) : size;
        }

        @Override
        public ChangeVirtualCorpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.enterCorpid = input.readUInt64();
                } else if (tag != 16) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.msgId = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long enterCorpid = this.enterCorpid;
            if (enterCorpid != 0) {
                output.writeUInt64(1, enterCorpid);
            }
            long msgId = this.msgId;
            if (msgId != 0) {
                output.writeUInt64(2, msgId);
            }
            super.writeTo(output);
        }

        public static ChangeVirtualCorpReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ChangeVirtualCorpReq) MessageNano.mergeFrom(new ChangeVirtualCorpReq(), data);
        }

        public static ChangeVirtualCorpReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChangeVirtualCorpReq().mergeFrom(input);
        }
    }

    /**
     * Reply carrying type (field 1) and newCorpid (field 2), both uint64. type is a long read with
     * readUInt64 and no range check, so any value round-trips, not only the two int constants
     * declared below.
     */
    public static final class ChangeVirtualCorpResp extends ExtendableMessageNano<ChangeVirtualCorpResp> {
        private static volatile ChangeVirtualCorpResp[] _emptyArray = null;
        public static final int CORPID_CHANGED = 2;
        public static final int ENTER_NEW_CORP = 1;
        public long newCorpid;
        public long type;

        public static ChangeVirtualCorpResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeVirtualCorpResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeVirtualCorpResp() {
            clear();
        }

        public ChangeVirtualCorpResp clear() {
            // Both longs reset to 0, which is also the value the size and write methods omit, so a
            // cleared instance serializes to nothing beyond unknown fields.
            this.type = 0;
            this.newCorpid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long type = this.type;
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, type);
            }
            long newCorpid = this.newCorpid;
            // newCorpid is the last known field, so its cost is added in the return expression. A
            // non-zero value of up to 127 costs 2 bytes.
            return newCorpid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(2, newCorpid) : size;
        }

        @Override
        public ChangeVirtualCorpResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.type = input.readUInt64();
                } else if (tag != 16) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.newCorpid = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long type = this.type;
            if (type != 0) {
                output.writeUInt64(1, type);
            }
            long newCorpid = this.newCorpid;
            if (newCorpid != 0) {
                output.writeUInt64(2, newCorpid);
            }
            super.writeTo(output);
        }

        public static ChangeVirtualCorpResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ChangeVirtualCorpResp) MessageNano.mergeFrom(new ChangeVirtualCorpResp(), data);
        }

        public static ChangeVirtualCorpResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChangeVirtualCorpResp().mergeFrom(input);
        }
    }

    /**
     * Envelope around ChangeVirtualCorpResp: result at field 1 and data at field 2, both as
     * length-delimited nested messages.
     */
    public static final class ChangeVirtualCorpResponse extends ExtendableMessageNano<ChangeVirtualCorpResponse> {
        private static volatile ChangeVirtualCorpResponse[] _emptyArray;
        public ChangeVirtualCorpResp data;
        public Cgi.Result result;

        public static ChangeVirtualCorpResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeVirtualCorpResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeVirtualCorpResponse() {
            clear();
        }

        public ChangeVirtualCorpResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Each nested size is taken from computeMessageSize, which calls into the nested
            // message, so a nested message's own cached size is refreshed along the way.
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            ChangeVirtualCorpResp changeVirtualCorpResp = this.data;
            return changeVirtualCorpResp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, changeVirtualCorpResp) : size;
        }

        @Override
        public ChangeVirtualCorpResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            // The inner ChangeVirtualCorpResp is created here only when field 2 is
                            // present, so its fields keep their clear() defaults unless the nested
                            // bytes set them.
                            this.data = new ChangeVirtualCorpResp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            ChangeVirtualCorpResp changeVirtualCorpResp = this.data;
            if (changeVirtualCorpResp != null) {
                output.writeMessage(2, changeVirtualCorpResp);
            }
            super.writeTo(output);
        }

        public static ChangeVirtualCorpResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ChangeVirtualCorpResponse) MessageNano.mergeFrom(new ChangeVirtualCorpResponse(), data);
        }

        public static ChangeVirtualCorpResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChangeVirtualCorpResponse().mergeFrom(input);
        }
    }

    /**
     * Request with no fields. Its bytes consist only of preserved unknown fields, and an empty
     * byte array parses into a valid instance.
     */
    public static final class GetCommitLicenseShareInfoReq extends ExtendableMessageNano<GetCommitLicenseShareInfoReq> {
        private static volatile GetCommitLicenseShareInfoReq[] _emptyArray;

        public static GetCommitLicenseShareInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommitLicenseShareInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCommitLicenseShareInfoReq() {
            clear();
        }

        public GetCommitLicenseShareInfoReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetCommitLicenseShareInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        /**
         * Succeeds on any well-formed input, including a zero-length array, which yields an
         * instance with nothing stored.
         */
        public static GetCommitLicenseShareInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCommitLicenseShareInfoReq) MessageNano.mergeFrom(new GetCommitLicenseShareInfoReq(), data);
        }

        public static GetCommitLicenseShareInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCommitLicenseShareInfoReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the share-info call, with the shared Cgi.Result at field 1 and
     * GetCommitLicenseShareInfoRsp at field 2.
     */
    public static final class GetCommitLicenseShareInfoResponse extends ExtendableMessageNano<GetCommitLicenseShareInfoResponse> {
        private static volatile GetCommitLicenseShareInfoResponse[] _emptyArray;
        public GetCommitLicenseShareInfoRsp data;
        public Cgi.Result result;

        public static GetCommitLicenseShareInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommitLicenseShareInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCommitLicenseShareInfoResponse() {
            clear();
        }

        /**
         * Releases both nested messages and the unknown-field store, and invalidates the cached
         * size, so the next size query recomputes from scratch.
         */
        public GetCommitLicenseShareInfoResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            GetCommitLicenseShareInfoRsp getCommitLicenseShareInfoRsp = this.data;
            return getCommitLicenseShareInfoRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, getCommitLicenseShareInfoRsp) : size;
        }

        @Override
        public GetCommitLicenseShareInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            this.data = new GetCommitLicenseShareInfoRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            GetCommitLicenseShareInfoRsp getCommitLicenseShareInfoRsp = this.data;
            if (getCommitLicenseShareInfoRsp != null) {
                output.writeMessage(2, getCommitLicenseShareInfoRsp);
            }
            super.writeTo(output);
        }

        public static GetCommitLicenseShareInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCommitLicenseShareInfoResponse) MessageNano.mergeFrom(new GetCommitLicenseShareInfoResponse(), data);
        }

        public static GetCommitLicenseShareInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCommitLicenseShareInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Four byte-array fields, with tags 10, 18, 26 and 34 for fields 1 to 4. Each is written only
     * when non-empty, so an empty value and an absent one look the same after a round trip.
     */
    public static final class GetCommitLicenseShareInfoRsp extends ExtendableMessageNano<GetCommitLicenseShareInfoRsp> {
        private static volatile GetCommitLicenseShareInfoRsp[] _emptyArray;
        public byte[] imageUrl;
        public byte[] weixinContent;
        public byte[] weixinJumpUrl;
        public byte[] weixinTitle;

        public static GetCommitLicenseShareInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommitLicenseShareInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCommitLicenseShareInfoRsp() {
            clear();
        }

        /**
         * All four fields point at the same shared EMPTY_BYTES instance. Writing into them element
         * by element is impossible since its length is 0, and assigning a new array replaces the
         * reference without touching the shared one.
         */
        public GetCommitLicenseShareInfoRsp clear() {
            this.weixinTitle = WireFormatNano.EMPTY_BYTES;
            this.weixinContent = WireFormatNano.EMPTY_BYTES;
            this.weixinJumpUrl = WireFormatNano.EMPTY_BYTES;
            this.imageUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Example: weixinTitle of 10 bytes and imageUrl of 200 bytes, with the others empty,
            // give (1 + 1 + 10) + (1 + 2 + 200) = 215 bytes, since a length of 200 needs a
            // two-byte varint.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.weixinTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.weixinTitle);
            }
            if (!Arrays.equals(this.weixinContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.weixinContent);
            }
            if (!Arrays.equals(this.weixinJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.weixinJumpUrl);
            }
            return !Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl) : size;
        }

        @Override
        public GetCommitLicenseShareInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.weixinTitle = input.readBytes();
                } else if (tag == 18) {
                    this.weixinContent = input.readBytes();
                } else if (tag == 26) {
                    this.weixinJumpUrl = input.readBytes();
                } else if (tag != 34) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.imageUrl = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.weixinTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.weixinTitle);
            }
            if (!Arrays.equals(this.weixinContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.weixinContent);
            }
            if (!Arrays.equals(this.weixinJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.weixinJumpUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imageUrl);
            }
            super.writeTo(output);
        }

        public static GetCommitLicenseShareInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCommitLicenseShareInfoRsp) MessageNano.mergeFrom(new GetCommitLicenseShareInfoRsp(), data);
        }

        public static GetCommitLicenseShareInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCommitLicenseShareInfoRsp().mergeFrom(input);
        }
    }

    /**
     * Request with corpid (field 1, uint64) and the flag onlyGetBriefinfo (field 2, bool), which
     * is written only when true.
     */
    public static final class GetCorpAdminInfoReq extends ExtendableMessageNano<GetCorpAdminInfoReq> {
        private static volatile GetCorpAdminInfoReq[] _emptyArray;
        public long corpid;
        public boolean onlyGetBriefinfo;

        public static GetCorpAdminInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCorpAdminInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCorpAdminInfoReq() {
            clear();
        }

        public GetCorpAdminInfoReq clear() {
            this.corpid = 0;
            this.onlyGetBriefinfo = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long corpid = this.corpid;
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            boolean onlyGetBriefinfo = this.onlyGetBriefinfo;
            // A true boolean costs exactly 2 bytes: one tag byte and one value byte. A false one
            // is omitted, as proto3 does for defaults.
            return onlyGetBriefinfo ? size + CodedOutputByteBufferNano.computeBoolSize(2, onlyGetBriefinfo) : size;
        }

        @Override
        public GetCorpAdminInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.corpid = input.readUInt64();
                } else if (tag != 16) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.onlyGetBriefinfo = input.readBool();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(1, corpid);
            }
            boolean onlyGetBriefinfo = this.onlyGetBriefinfo;
            // Written only when true. The parser sets the field only when it is present, so a
            // false flag arrives as the cleared default.
            if (onlyGetBriefinfo) {
                output.writeBool(2, onlyGetBriefinfo);
            }
            super.writeTo(output);
        }

        public static GetCorpAdminInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCorpAdminInfoReq) MessageNano.mergeFrom(new GetCorpAdminInfoReq(), data);
        }

        public static GetCorpAdminInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCorpAdminInfoReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the admin-info call: Cgi.Result at field 1 and GetCorpAdminInfoRsp at field 2.
     */
    public static final class GetCorpAdminInfoResponse extends ExtendableMessageNano<GetCorpAdminInfoResponse> {
        private static volatile GetCorpAdminInfoResponse[] _emptyArray;
        public GetCorpAdminInfoRsp data;
        public Cgi.Result result;

        public static GetCorpAdminInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCorpAdminInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCorpAdminInfoResponse() {
            clear();
        }

        public GetCorpAdminInfoResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the unknown-field count and adds each nested message that is present; a
            // missing result and a missing data each add nothing.
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            GetCorpAdminInfoRsp getCorpAdminInfoRsp = this.data;
            return getCorpAdminInfoRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, getCorpAdminInfoRsp) : size;
        }

        @Override
        public GetCorpAdminInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Created lazily, so data stays null when the input has no field 2;
                        // callers must check it before reading admin details.
                        if (this.data == null) {
                            this.data = new GetCorpAdminInfoRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            GetCorpAdminInfoRsp getCorpAdminInfoRsp = this.data;
            if (getCorpAdminInfoRsp != null) {
                output.writeMessage(2, getCorpAdminInfoRsp);
            }
            super.writeTo(output);
        }

        public static GetCorpAdminInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCorpAdminInfoResponse) MessageNano.mergeFrom(new GetCorpAdminInfoResponse(), data);
        }

        public static GetCorpAdminInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCorpAdminInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Corporation details: corpid (field 1), name, corpLogo and corpInfo as raw bytes (fields 2 to
     * 4), a repeated ApplicationRecord list (field 5), isaccepted (field 6, bool) and briefInfo
     * (field 7, nested message).
     */
    public static final class GetCorpAdminInfoRsp extends ExtendableMessageNano<GetCorpAdminInfoRsp> {
        private static volatile GetCorpAdminInfoRsp[] _emptyArray;
        public TeamCommon.ApplicationRecord[] applications;
        public GrandLogin.CorpBriefInfo briefInfo;
        public byte[] corpInfo;
        public byte[] corpLogo;
        public long corpid;
        public boolean isaccepted;
        public byte[] name;

        public static GetCorpAdminInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCorpAdminInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCorpAdminInfoRsp() {
            clear();
        }

        public GetCorpAdminInfoRsp clear() {
            this.corpid = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.corpLogo = WireFormatNano.EMPTY_BYTES;
            this.corpInfo = WireFormatNano.EMPTY_BYTES;
            // Uses the ApplicationRecord shared empty array rather than null, so code iterating
            // over applications after clear() needs no null check.
            this.applications = TeamCommon.ApplicationRecord.emptyArray();
            this.isaccepted = false;
            this.briefInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long corpid = this.corpid;
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.corpLogo);
            }
            if (!Arrays.equals(this.corpInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.corpInfo);
            }
            TeamCommon.ApplicationRecord[] applicationRecordArr = this.applications;
            // Null entries are skipped both here and in writeTo, so an array such as {record,
            // null} is sent as one record and parses back with length 1.
            if (applicationRecordArr != null && applicationRecordArr.length > 0) {
                int i = 0;
                while (true) {
                    TeamCommon.ApplicationRecord[] applicationRecordArr2 = this.applications;
                    if (i >= applicationRecordArr2.length) {
                        break;
                    }
                    TeamCommon.ApplicationRecord application = applicationRecordArr2[i];
                    if (application != null) {
                        // Each non-null record adds its own tag, length and body, because field 5
                        // is written as separate length-delimited entries rather than as one
                        // block.
                        size += CodedOutputByteBufferNano.computeMessageSize(5, application);
                    }
                    i++;
                }
            }
            boolean isaccepted = this.isaccepted;
            if (isaccepted) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, isaccepted);
            }
            GrandLogin.CorpBriefInfo corpBriefInfo = this.briefInfo;
            // briefInfo is the last field, added only when non-null, through the same message-size
            // helper used for the application records.
            return corpBriefInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(7, corpBriefInfo) : size;
        }

        @Override
        public GetCorpAdminInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.corpid = input.readUInt64();
                } else if (tag != 18) {
                    if (tag == 26) {
                        this.corpLogo = input.readBytes();
                    } else if (tag != 34) {
                        if (tag != 42) {
                            if (tag != 48) {
                                if (tag != 58) {
                                    if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    // Reuses an existing CorpBriefInfo, so a second field-7
                                    // occurrence merges into the first.
                                    if (this.briefInfo == null) {
                                        this.briefInfo = new GrandLogin.CorpBriefInfo();
                                    }
                                    input.readMessage(this.briefInfo);
                                }
                            } else {
                                this.isaccepted = input.readBool();
                            }
                        } else {
                            // getRepeatedFieldArrayLength counts how many consecutive field-5 tags
                            // follow, including the one just read, and then rewinds to the first
                            // entry. The array therefore grows once per run of entries rather than
                            // once per record.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                            TeamCommon.ApplicationRecord[] applicationRecordArr = this.applications;
                            // New records are appended after existing ones, so parsing two buffers
                            // into one instance concatenates their lists rather than replacing the
                            // first.
                            int i = applicationRecordArr == null ? 0 : applicationRecordArr.length;
                            TeamCommon.ApplicationRecord[] newArray = new TeamCommon.ApplicationRecord[arrayLength + i];
                            if (i != 0) {
                                System.arraycopy(applicationRecordArr, 0, newArray, 0, i);
                            }
                            // Each record except the last is followed by readTag() to consume the
                            // next field-5 tag counted earlier. Example: 2 existing records and a
                            // run of 3 tags give a new length of 5. Indexes 2 and 3 are read in
                            // the loop and index 4 after it, and the tag that follows it is left
                            // for the outer loop.
                            while (i < newArray.length - 1) {
                                newArray[i] = new TeamCommon.ApplicationRecord();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            // The final record is read without consuming a tag, so the outer
                            // readTag() sees whichever field comes next.
                            newArray[i] = new TeamCommon.ApplicationRecord();
                            input.readMessage(newArray[i]);
                            this.applications = newArray;
                        }
                    } else {
                        this.corpInfo = input.readBytes();
                    }
                } else {
                    this.name = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(1, corpid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.corpLogo);
            }
            if (!Arrays.equals(this.corpInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.corpInfo);
            }
            TeamCommon.ApplicationRecord[] applicationRecordArr = this.applications;
            if (applicationRecordArr != null && applicationRecordArr.length > 0) {
                int i = 0;
                while (true) {
                    TeamCommon.ApplicationRecord[] applicationRecordArr2 = this.applications;
                    if (i >= applicationRecordArr2.length) {
                        break;
                    }
                    TeamCommon.ApplicationRecord application = applicationRecordArr2[i];
                    if (application != null) {
                        output.writeMessage(5, application);
                    }
                    i++;
                }
            }
            boolean isaccepted = this.isaccepted;
            if (isaccepted) {
                output.writeBool(6, isaccepted);
            }
            GrandLogin.CorpBriefInfo corpBriefInfo = this.briefInfo;
            if (corpBriefInfo != null) {
                output.writeMessage(7, corpBriefInfo);
            }
            super.writeTo(output);
        }

        public static GetCorpAdminInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCorpAdminInfoRsp) MessageNano.mergeFrom(new GetCorpAdminInfoRsp(), data);
        }

        public static GetCorpAdminInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCorpAdminInfoRsp().mergeFrom(input);
        }
    }

    /**
     * Field-less request; any fields found in its input are kept as unknown data and written back
     * unchanged.
     */
    public static final class GetEmergencyMsgReq extends ExtendableMessageNano<GetEmergencyMsgReq> {
        private static volatile GetEmergencyMsgReq[] _emptyArray;

        public static GetEmergencyMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetEmergencyMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetEmergencyMsgReq() {
            clear();
        }

        public GetEmergencyMsgReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetEmergencyMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static GetEmergencyMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetEmergencyMsgReq) MessageNano.mergeFrom(new GetEmergencyMsgReq(), data);
        }

        public static GetEmergencyMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetEmergencyMsgReq().mergeFrom(input);
        }
    }

    /**
     * Reply with tipstype (field 1, uint32) and two byte arrays, emergencymsg (field 2) and
     * emergencyurl (field 3); each is written only when it differs from its default.
     */
    public static final class GetEmergencyMsgRsp extends ExtendableMessageNano<GetEmergencyMsgRsp> {
        private static volatile GetEmergencyMsgRsp[] _emptyArray;
        public byte[] emergencymsg;
        public byte[] emergencyurl;
        public int tipstype;

        public static GetEmergencyMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetEmergencyMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetEmergencyMsgRsp() {
            clear();
        }

        public GetEmergencyMsgRsp clear() {
            this.tipstype = 0;
            this.emergencymsg = WireFormatNano.EMPTY_BYTES;
            this.emergencyurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Example: tipstype = 2 with a 20-byte emergencymsg and an empty emergencyurl give 2 +
            // (1 + 1 + 20) = 24 bytes.
            int size = super.computeSerializedSize();
            int tipstype = this.tipstype;
            if (tipstype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, tipstype);
            }
            if (!Arrays.equals(this.emergencymsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.emergencymsg);
            }
            return !Arrays.equals(this.emergencyurl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(3, this.emergencyurl) : size;
        }

        @Override
        public GetEmergencyMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.tipstype = input.readUInt32();
                } else if (tag == 18) {
                    this.emergencymsg = input.readBytes();
                } else if (tag != 26) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.emergencyurl = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int tipstype = this.tipstype;
            if (tipstype != 0) {
                output.writeUInt32(1, tipstype);
            }
            if (!Arrays.equals(this.emergencymsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.emergencymsg);
            }
            if (!Arrays.equals(this.emergencyurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.emergencyurl);
            }
            super.writeTo(output);
        }

        public static GetEmergencyMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetEmergencyMsgRsp) MessageNano.mergeFrom(new GetEmergencyMsgRsp(), data);
        }

        public static GetEmergencyMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetEmergencyMsgRsp().mergeFrom(input);
        }
    }

    /**
     * Two repeated fields: changeAttr, uint64 values on field 1, and changeSelfAttr, strings on
     * field 2. The parser accepts changeAttr either as one value per tag or packed into a single
     * length-delimited run, while writeTo always emits one tag per value.
     */
    public static final class HalfChangeInfo extends ExtendableMessageNano<HalfChangeInfo> {
        private static volatile HalfChangeInfo[] _emptyArray;
        public long[] changeAttr;
        public String[] changeSelfAttr;

        public static HalfChangeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HalfChangeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HalfChangeInfo() {
            clear();
        }

        public HalfChangeInfo clear() {
            // Both arrays reset to the library's shared empty arrays, so the length checks below
            // work straight after construction.
            this.changeAttr = WireFormatNano.EMPTY_LONG_ARRAY;
            this.changeSelfAttr = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] changeAttr = this.changeAttr;
            if (changeAttr != null && changeAttr.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] attrs;
                while (true) {
                    attrs = this.changeAttr;
                    if (i >= attrs.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(attrs[i]);
                    i++;
                }
                // Adds one tag byte per element because field 1's tag, 8, fits in a single varint
                // byte; dataSize holds only the values. Example: {1, 300} gives dataSize 1 + 2 = 3
                // plus 2 tag bytes, 5 in all, which matches the unpacked form writeTo produces.
                size = size + dataSize + (attrs.length * 1);
            }
            String[] changeSelfAttr = this.changeSelfAttr;
            if (changeSelfAttr == null || changeSelfAttr.length <= 0) {
                return size;
            }
            int dataSize2 = 0;
            int dataCount = 0;
            // Null strings are left out of the count as well as the size, so the one-byte-per-tag
            // term covers only entries writeTo actually emits. Example: {"ab", null} adds 1 length
            // byte + 2 content bytes + 1 tag byte = 4.
            for (int i2 = 0; i2 < this.changeSelfAttr.length; i2++) {
                String element = this.changeSelfAttr[i2];
                if (element != null) {
                    dataCount++;
                    dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            return size + dataSize2 + (dataCount * 1);
        }

        @Override
        public HalfChangeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Unpacked form: counts the run of consecutive tag-8 values, grows the array
                    // once, reads every value but the last with a trailing readTag(), and reads
                    // the last without one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] oldArray = this.changeAttr;
                    int i = oldArray == null ? 0 : oldArray.length;
                    long[] newArray = new long[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.changeAttr = newArray;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // pushLimit returned the previous limit into length, and popLimit restores it
                    // after reading. pos marks the start of the packed payload so the payload can
                    // be scanned twice.
                    int pos = input.getPosition();
                    int arrayLength2 = 0;
                    // The first pass only counts varints up to the limit, so the array is
                    // allocated once at its exact size; rewindToPosition then returns to pos for
                    // the second pass. Example: a 3-byte payload encoding 1 and 300 yields
                    // arrayLength2 = 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] oldArray2 = this.changeAttr;
                    // Packed values are appended after any already held, so one input mixing
                    // packed and unpacked field-1 entries still collects every value, in order.
                    int i2 = oldArray2 == null ? 0 : oldArray2.length;
                    long[] newArray2 = new long[arrayLength2 + i2];
                    if (i2 != 0) {
                        System.arraycopy(oldArray2, 0, newArray2, 0, i2);
                    }
                    // No readTag() calls are needed inside this loop because packed values carry
                    // no individual tags, unlike the unpacked branch above.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.changeAttr = newArray2;
                    // Restores the enclosing limit so fields after the packed run remain readable
                    // by the outer loop.
                    input.popLimit(length);
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Strings use the same count-then-grow pattern as unpacked numbers; readString
                    // decodes each entry as UTF-8.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    String[] oldArray3 = this.changeSelfAttr;
                    int i3 = oldArray3 == null ? 0 : oldArray3.length;
                    String[] newArray3 = new String[arrayLength3 + i3];
                    if (i3 != 0) {
                        System.arraycopy(oldArray3, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readString();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readString();
                    this.changeSelfAttr = newArray3;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes changeAttr unpacked, one tag 8 per value, which is what the size formula's
            // one-tag-byte-per-element term assumes. Emitting packed output here would also
            // require changing computeSerializedSize.
            long[] changeAttr = this.changeAttr;
            if (changeAttr != null && changeAttr.length > 0) {
                int i = 0;
                while (true) {
                    long[] attrs = this.changeAttr;
                    if (i >= attrs.length) {
                        break;
                    }
                    output.writeUInt64(1, attrs[i]);
                    i++;
                }
            }
            String[] changeSelfAttr = this.changeSelfAttr;
            if (changeSelfAttr != null && changeSelfAttr.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] selfAttrs = this.changeSelfAttr;
                    if (i2 >= selfAttrs.length) {
                        break;
                    }
                    String element = selfAttrs[i2];
                    // Null entries produce no output, consistent with the dataCount rule in the
                    // size method, so a null slot disappears after a round trip.
                    if (element != null) {
                        output.writeString(2, element);
                    }
                    i2++;
                }
            }
            super.writeTo(output);
        }

        public static HalfChangeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (HalfChangeInfo) MessageNano.mergeFrom(new HalfChangeInfo(), data);
        }

        public static HalfChangeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HalfChangeInfo().mergeFrom(input);
        }
    }

    /**
     * Request describing an invitation: hosterName and hosterCorpName as bytes (fields 1 and 2),
     * corpid, createTime, vid, a source selector, recommendVid, businessid (fields 3 to 8,
     * varints) and qrcodeParams as bytes (field 9).
     */
    public static final class InviteContentUrlReq extends ExtendableMessageNano<InviteContentUrlReq> {
        private static volatile InviteContentUrlReq[] _emptyArray;
        public long businessid;
        public long corpid;
        public int createTime;
        public byte[] hosterCorpName;
        public byte[] hosterName;
        public byte[] qrcodeParams;
        public long recommendVid;
        public int source;
        public long vid;

        public static InviteContentUrlReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteContentUrlReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteContentUrlReq() {
            clear();
        }

        /**
         * Each numeric field resets to 0 and each byte field to the shared empty array. For
         * source, 0 is both the default and one of the values the parser accepts.
         */
        public InviteContentUrlReq clear() {
            this.hosterName = WireFormatNano.EMPTY_BYTES;
            this.hosterCorpName = WireFormatNano.EMPTY_BYTES;
            this.corpid = 0;
            this.createTime = 0;
            this.vid = 0;
            this.source = 0;
            this.recommendVid = 0;
            this.businessid = 0;
            this.qrcodeParams = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.hosterName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.hosterName);
            }
            if (!Arrays.equals(this.hosterCorpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.hosterCorpName);
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, corpid);
            }
            int createTime = this.createTime;
            if (createTime != 0) {
                // createTime is encoded as uint32, so its varint grows with the value: a value of
                // at least 2^28 takes 5 bytes plus the tag.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, createTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, vid);
            }
            int source = this.source;
            if (source != 0) {
                // source is int32: a value of 1000 takes 2 varint bytes, so the field costs 3
                // bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(6, source);
            }
            long recommendVid = this.recommendVid;
            if (recommendVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, recommendVid);
            }
            long businessid = this.businessid;
            if (businessid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, businessid);
            }
            // qrcodeParams is the last field and is added only when non-empty.
            return !Arrays.equals(this.qrcodeParams, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(9, this.qrcodeParams) : size;
        }

        @Override
        public InviteContentUrlReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.hosterName = input.readBytes();
                } else if (tag == 18) {
                    this.hosterCorpName = input.readBytes();
                } else if (tag == 24) {
                    this.corpid = input.readUInt64();
                } else if (tag == 32) {
                    this.createTime = input.readUInt32();
                } else if (tag == 40) {
                    this.vid = input.readUInt64();
                } else if (tag == 48) {
                    // Accepts 0 to 8, 10, 11, 13 to 15 and 1000. Values outside that set, such as
                    // 9 or 12, are discarded and source keeps its prior value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 10:
                        case 11:
                        case 13:
                        case 14:
                        case 15:
                        case 1000:
                            this.source = value;
                            break;
                    }
                } else if (tag == 56) {
                    this.recommendVid = input.readUInt64();
                } else if (tag == 64) {
                    this.businessid = input.readUInt64();
                } else if (tag != 74) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.qrcodeParams = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.hosterName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.hosterName);
            }
            if (!Arrays.equals(this.hosterCorpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.hosterCorpName);
            }
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(3, corpid);
            }
            int createTime = this.createTime;
            if (createTime != 0) {
                output.writeUInt32(4, createTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(5, vid);
            }
            int source = this.source;
            if (source != 0) {
                output.writeInt32(6, source);
            }
            long recommendVid = this.recommendVid;
            if (recommendVid != 0) {
                output.writeUInt64(7, recommendVid);
            }
            long businessid = this.businessid;
            if (businessid != 0) {
                output.writeUInt64(8, businessid);
            }
            if (!Arrays.equals(this.qrcodeParams, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.qrcodeParams);
            }
            super.writeTo(output);
        }

        public static InviteContentUrlReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (InviteContentUrlReq) MessageNano.mergeFrom(new InviteContentUrlReq(), data);
        }

        public static InviteContentUrlReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteContentUrlReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the invite-content call: the Cgi.Result at field 1 and InviteContentUrlRsp at
     * field 2.
     */
    public static final class InviteContentUrlResponse extends ExtendableMessageNano<InviteContentUrlResponse> {
        private static volatile InviteContentUrlResponse[] _emptyArray;
        public InviteContentUrlRsp data;
        public Cgi.Result result;

        public static InviteContentUrlResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteContentUrlResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteContentUrlResponse() {
            clear();
        }

        public InviteContentUrlResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Totals the unknown-field bytes plus whichever of result and data are non-null; a
            // response with both members null costs only the unknown fields.
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            InviteContentUrlRsp inviteContentUrlRsp = this.data;
            return inviteContentUrlRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, inviteContentUrlRsp) : size;
        }

        @Override
        public InviteContentUrlResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            this.data = new InviteContentUrlRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            InviteContentUrlRsp inviteContentUrlRsp = this.data;
            if (inviteContentUrlRsp != null) {
                output.writeMessage(2, inviteContentUrlRsp);
            }
            super.writeTo(output);
        }

        public static InviteContentUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (InviteContentUrlResponse) MessageNano.mergeFrom(new InviteContentUrlResponse(), data);
        }

        public static InviteContentUrlResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteContentUrlResponse().mergeFrom(input);
        }
    }

    /**
     * Invitation content returned as twelve byte-array fields, 1 to 12, plus qrcodeInviteWording,
     * a repeated byte-array field 13.
     */
    public static final class InviteContentUrlRsp extends ExtendableMessageNano<InviteContentUrlRsp> {
        private static volatile InviteContentUrlRsp[] _emptyArray;
        public byte[] imgUrl;
        public byte[] inviteQrcodeUrl;
        public byte[] mailContent;
        public byte[] mailTitle;
        public byte[] pcInviteContent;
        public byte[] pcVirtualInviteUrl;
        public byte[] qqContent;
        public byte[] qqTitle;
        public byte[][] qrcodeInviteWording;
        public byte[] smsContent;
        public byte[] url;
        public byte[] weixinContent;
        public byte[] weixinTitle;

        public static InviteContentUrlRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteContentUrlRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteContentUrlRsp() {
            clear();
        }

        public InviteContentUrlRsp clear() {
            this.url = WireFormatNano.EMPTY_BYTES;
            this.weixinContent = WireFormatNano.EMPTY_BYTES;
            this.smsContent = WireFormatNano.EMPTY_BYTES;
            this.mailContent = WireFormatNano.EMPTY_BYTES;
            this.qqContent = WireFormatNano.EMPTY_BYTES;
            this.weixinTitle = WireFormatNano.EMPTY_BYTES;
            this.qqTitle = WireFormatNano.EMPTY_BYTES;
            this.mailTitle = WireFormatNano.EMPTY_BYTES;
            this.imgUrl = WireFormatNano.EMPTY_BYTES;
            this.pcVirtualInviteUrl = WireFormatNano.EMPTY_BYTES;
            this.inviteQrcodeUrl = WireFormatNano.EMPTY_BYTES;
            this.pcInviteContent = WireFormatNano.EMPTY_BYTES;
            // Reset to the library's shared empty two-dimensional array, so the length tests below
            // see 0 without allocating.
            this.qrcodeInviteWording = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Twelve identical tests, one per singular byte field, each adding tag, length and
            // content only when the field is non-empty.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }
            if (!Arrays.equals(this.weixinContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.weixinContent);
            }
            if (!Arrays.equals(this.smsContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.smsContent);
            }
            if (!Arrays.equals(this.mailContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.mailContent);
            }
            if (!Arrays.equals(this.qqContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.qqContent);
            }
            if (!Arrays.equals(this.weixinTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.weixinTitle);
            }
            if (!Arrays.equals(this.qqTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.qqTitle);
            }
            if (!Arrays.equals(this.mailTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.mailTitle);
            }
            if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.imgUrl);
            }
            if (!Arrays.equals(this.pcVirtualInviteUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.pcVirtualInviteUrl);
            }
            if (!Arrays.equals(this.inviteQrcodeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.inviteQrcodeUrl);
            }
            if (!Arrays.equals(this.pcInviteContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.pcInviteContent);
            }
            byte[][] qrcodeInviteWording = this.qrcodeInviteWording;
            if (qrcodeInviteWording == null || qrcodeInviteWording.length <= 0) {
                return size;
            }
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < this.qrcodeInviteWording.length; i++) {
                byte[] element = this.qrcodeInviteWording[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            // Tag 106 is below 128 and so a single varint byte, which is why each non-null element
            // adds exactly 1 on top of computeBytesSizeNoTag. Example: two wordings of 4 and 0
            // bytes give (1 + 4) + (1 + 0) + 2 = 8; an empty element still counts because only
            // null is skipped.
            return size + dataSize + (dataCount * 1);
        }

        @Override
        public InviteContentUrlRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A switch on the raw tag: 10 through 98 step by 8 over the twelve
                // length-delimited fields, and 106 is field 13.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.url = input.readBytes();
                        break;
                    case 18:
                        this.weixinContent = input.readBytes();
                        break;
                    case 26:
                        this.smsContent = input.readBytes();
                        break;
                    case 34:
                        this.mailContent = input.readBytes();
                        break;
                    case 42:
                        this.qqContent = input.readBytes();
                        break;
                    case 50:
                        this.weixinTitle = input.readBytes();
                        break;
                    case 58:
                        this.qqTitle = input.readBytes();
                        break;
                    case 66:
                        this.mailTitle = input.readBytes();
                        break;
                    case 74:
                        this.imgUrl = input.readBytes();
                        break;
                    case 82:
                        this.pcVirtualInviteUrl = input.readBytes();
                        break;
                    case 90:
                        this.inviteQrcodeUrl = input.readBytes();
                        break;
                    case 98:
                        this.pcInviteContent = input.readBytes();
                        break;
                    case 106: {
                        // Counts the run of consecutive tag-106 entries and grows the array once,
                        // appending after any wordings already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        byte[][] oldArray = this.qrcodeInviteWording;
                        int i = oldArray == null ? 0 : oldArray.length;
                        byte[][] newArray = new byte[arrayLength + i][];
                        if (i != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag() to step over the
                        // next tag-106 in the counted run.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        // Reading the last element without a tag hands the next distinct tag back
                        // to the switch.
                        newArray[i] = input.readBytes();
                        this.qrcodeInviteWording = newArray;
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.url);
            }
            if (!Arrays.equals(this.weixinContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.weixinContent);
            }
            if (!Arrays.equals(this.smsContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.smsContent);
            }
            if (!Arrays.equals(this.mailContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.mailContent);
            }
            if (!Arrays.equals(this.qqContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.qqContent);
            }
            if (!Arrays.equals(this.weixinTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.weixinTitle);
            }
            if (!Arrays.equals(this.qqTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.qqTitle);
            }
            if (!Arrays.equals(this.mailTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.mailTitle);
            }
            if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.imgUrl);
            }
            if (!Arrays.equals(this.pcVirtualInviteUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.pcVirtualInviteUrl);
            }
            if (!Arrays.equals(this.inviteQrcodeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.inviteQrcodeUrl);
            }
            if (!Arrays.equals(this.pcInviteContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.pcInviteContent);
            }
            byte[][] qrcodeInviteWording = this.qrcodeInviteWording;
            if (qrcodeInviteWording != null && qrcodeInviteWording.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] wordings = this.qrcodeInviteWording;
                    if (i >= wordings.length) {
                        break;
                    }
                    byte[] element = wordings[i];
                    // An empty but non-null wording is still written as a zero-length field,
                    // keeping the element count the same after parsing.
                    if (element != null) {
                        output.writeBytes(13, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        public static InviteContentUrlRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (InviteContentUrlRsp) MessageNano.mergeFrom(new InviteContentUrlRsp(), data);
        }

        public static InviteContentUrlRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteContentUrlRsp().mergeFrom(input);
        }
    }

    /**
     * Request with operType (field 1, uint32) and superadminVids (field 2, repeated uint64). Field
     * 2 is parsed in unpacked (tag 16) or packed (tag 18) form but always written unpacked.
     */
    public static final class OperCorpAdminReq extends ExtendableMessageNano<OperCorpAdminReq> {
        private static volatile OperCorpAdminReq[] _emptyArray;
        public int operType;
        public long[] superadminVids;

        public static OperCorpAdminReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperCorpAdminReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperCorpAdminReq() {
            clear();
        }

        public OperCorpAdminReq clear() {
            // operType defaults to 0, which writeTo omits; superadminVids starts as the shared
            // empty long array.
            this.operType = 0;
            this.superadminVids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int operType = this.operType;
            if (operType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, operType);
            }
            long[] superadminVids = this.superadminVids;
            if (superadminVids == null || superadminVids.length <= 0) {
                return size;
            }
            int dataSize = 0;
            int i2 = 0;
            long[] vids;
            while (true) {
                vids = this.superadminVids;
                if (i2 >= vids.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[i2]);
                i2++;
            }
            // vids.length counts every element because a long array cannot hold nulls, unlike the
            // string and byte arrays elsewhere. Example: {5, 200} costs 1 + 2 value bytes plus 2
            // tag bytes, 5 in all.
            return size + dataSize + (vids.length * 1);
        }

        @Override
        public OperCorpAdminReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.operType = input.readUInt32();
                } else if (tag == 16) {
                    // Counts consecutive tag-16 entries before allocating, so a run of n vids
                    // costs one array copy.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] oldArray = this.superadminVids;
                    int i = oldArray == null ? 0 : oldArray.length;
                    long[] newArray = new long[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    // The last value in the run is read without calling readTag(), leaving the
                    // outer loop to fetch the next tag.
                    newArray[i] = input.readUInt64();
                    this.superadminVids = newArray;
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // Records where the packed payload starts so the counting pass can be undone
                    // by rewindToPosition.
                    int pos = input.getPosition();
                    int arrayLength2 = 0;
                    // A first pass over the payload just counts values; it has to decode each
                    // varint, because the varints differ in length.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] oldArray2 = this.superadminVids;
                    int i2 = oldArray2 == null ? 0 : oldArray2.length;
                    long[] newArray2 = new long[arrayLength2 + i2];
                    if (i2 != 0) {
                        System.arraycopy(oldArray2, 0, newArray2, 0, i2);
                    }
                    // Second pass fills the slots after any existing vids; no tags are read
                    // because the packed payload holds bare varints.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.superadminVids = newArray2;
                    // Restores the enclosing limit so operType or other fields after the packed
                    // run can still be read.
                    input.popLimit(length);
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int operType = this.operType;
            if (operType != 0) {
                output.writeUInt32(1, operType);
            }
            long[] superadminVids = this.superadminVids;
            if (superadminVids != null && superadminVids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] vids = this.superadminVids;
                    if (i2 >= vids.length) {
                        break;
                    }
                    output.writeUInt64(2, vids[i2]);
                    i2++;
                }
            }
            super.writeTo(output);
        }

        public static OperCorpAdminReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OperCorpAdminReq) MessageNano.mergeFrom(new OperCorpAdminReq(), data);
        }

        public static OperCorpAdminReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OperCorpAdminReq().mergeFrom(input);
        }
    }

    /**
     * Reply listing superadminVids (field 1, repeated uint64, read in unpacked tag 8 or packed tag
     * 10 form) and creatorVid (field 2, uint64).
     */
    public static final class OperCorpAdminRsp extends ExtendableMessageNano<OperCorpAdminRsp> {
        private static volatile OperCorpAdminRsp[] _emptyArray;
        public long creatorVid;
        public long[] superadminVids;

        public static OperCorpAdminRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperCorpAdminRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperCorpAdminRsp() {
            clear();
        }

        /**
         * The array goes back to the shared empty long array and creatorVid to 0, so a cleared
         * reply serializes to unknown fields only.
         */
        public OperCorpAdminRsp clear() {
            this.superadminVids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.creatorVid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] superadminVids = this.superadminVids;
            if (superadminVids != null && superadminVids.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] vids;
                while (true) {
                    vids = this.superadminVids;
                    if (i >= vids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[i]);
                    i++;
                }
                // One tag byte per vid is added because tag 8 fits in a single byte.
                size = size + dataSize + (vids.length * 1);
            }
            long creatorVid = this.creatorVid;
            // creatorVid is added last and only when non-zero.
            return creatorVid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(2, creatorVid) : size;
        }

        @Override
        public OperCorpAdminRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Unpacked vids: the run of tag-8 entries is counted, the array extended once,
                    // and values appended after existing ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] oldArray = this.superadminVids;
                    int i = oldArray == null ? 0 : oldArray.length;
                    long[] newArray = new long[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.superadminVids = newArray;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int length = input.pushLimit(input.readRawVarint32());
                    // Start of the packed payload, restored after the counting pass.
                    int pos = input.getPosition();
                    int arrayLength2 = 0;
                    // Counting requires decoding each varint, since the length of one value is
                    // known only after reading it.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    long[] oldArray2 = this.superadminVids;
                    int i2 = oldArray2 == null ? 0 : oldArray2.length;
                    long[] newArray2 = new long[arrayLength2 + i2];
                    if (i2 != 0) {
                        System.arraycopy(oldArray2, 0, newArray2, 0, i2);
                    }
                    // Fills the new slots from the rewound position; the values appear in the same
                    // order as on the wire.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.superadminVids = newArray2;
                    // Gives the outer loop back the limit that applied before this field, so
                    // creatorVid can follow.
                    input.popLimit(length);
                } else if (tag != 16) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.creatorVid = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] superadminVids = this.superadminVids;
            if (superadminVids != null && superadminVids.length > 0) {
                int i = 0;
                while (true) {
                    long[] vids = this.superadminVids;
                    if (i >= vids.length) {
                        break;
                    }
                    output.writeUInt64(1, vids[i]);
                    i++;
                }
            }
            long creatorVid = this.creatorVid;
            if (creatorVid != 0) {
                output.writeUInt64(2, creatorVid);
            }
            super.writeTo(output);
        }

        public static OperCorpAdminRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OperCorpAdminRsp) MessageNano.mergeFrom(new OperCorpAdminRsp(), data);
        }

        public static OperCorpAdminRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OperCorpAdminRsp().mergeFrom(input);
        }
    }

    /**
     * Request with type (field 1, int32 restricted to 1), code as bytes (field 2) and roomid
     * (field 3, uint64).
     */
    public static final class OperateRoomQrcodeReq extends ExtendableMessageNano<OperateRoomQrcodeReq> {
        /**
         * OPT_INVALID equals 1, which is both the only value the parser stores into type and the
         * value clear() assigns.
         */
        public static final int OPT_INVALID = 1;
        private static volatile OperateRoomQrcodeReq[] _emptyArray;
        public byte[] code;
        public long roomid;
        public int type;

        public static OperateRoomQrcodeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateRoomQrcodeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateRoomQrcodeReq() {
            clear();
        }

        public OperateRoomQrcodeReq clear() {
            // Default 1, which computeSerializedSize and writeTo treat as the value to omit.
            this.type = 1;
            this.code = WireFormatNano.EMPTY_BYTES;
            this.roomid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int type = this.type;
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.code);
            }
            long roomid = this.roomid;
            return roomid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, roomid) : size;
        }

        @Override
        public OperateRoomQrcodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Only 1 is kept, and because 1 is also the default, a parsed message never
                    // ends up with a type that writeTo would emit. Field 1 appears on the wire
                    // only if a caller assigns another value directly.
                    int value = input.readInt32();
                    if (value == 1) {
                        this.type = value;
                    }
                } else if (tag == 18) {
                    this.code = input.readBytes();
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.roomid = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int type = this.type;
            if (type != 1) {
                output.writeInt32(1, type);
            }
            if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.code);
            }
            long roomid = this.roomid;
            if (roomid != 0) {
                output.writeUInt64(3, roomid);
            }
            super.writeTo(output);
        }

        public static OperateRoomQrcodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OperateRoomQrcodeReq) MessageNano.mergeFrom(new OperateRoomQrcodeReq(), data);
        }

        public static OperateRoomQrcodeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OperateRoomQrcodeReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the room-qrcode call: Cgi.Result at field 1 and OperateRoomQrcodeRsp at field
     * 2.
     */
    public static final class OperateRoomQrcodeResponse extends ExtendableMessageNano<OperateRoomQrcodeResponse> {
        private static volatile OperateRoomQrcodeResponse[] _emptyArray;
        public OperateRoomQrcodeRsp data;
        public Cgi.Result result;

        public static OperateRoomQrcodeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateRoomQrcodeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateRoomQrcodeResponse() {
            clear();
        }

        /**
         * Nulls both members; the field-less payload class is recreated only if a later parse sees
         * field 2.
         */
        public OperateRoomQrcodeResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            OperateRoomQrcodeRsp operateRoomQrcodeRsp = this.data;
            return operateRoomQrcodeRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, operateRoomQrcodeRsp) : size;
        }

        @Override
        public OperateRoomQrcodeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            this.data = new OperateRoomQrcodeRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            OperateRoomQrcodeRsp operateRoomQrcodeRsp = this.data;
            if (operateRoomQrcodeRsp != null) {
                output.writeMessage(2, operateRoomQrcodeRsp);
            }
            super.writeTo(output);
        }

        public static OperateRoomQrcodeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OperateRoomQrcodeResponse) MessageNano.mergeFrom(new OperateRoomQrcodeResponse(), data);
        }

        public static OperateRoomQrcodeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OperateRoomQrcodeResponse().mergeFrom(input);
        }
    }

    /**
     * Field-less reply. Since serialization falls to the base class, its bytes are exactly the
     * unknown fields captured when parsing.
     */
    public static final class OperateRoomQrcodeRsp extends ExtendableMessageNano<OperateRoomQrcodeRsp> {
        private static volatile OperateRoomQrcodeRsp[] _emptyArray;

        public static OperateRoomQrcodeRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateRoomQrcodeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateRoomQrcodeRsp() {
            clear();
        }

        public OperateRoomQrcodeRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public OperateRoomQrcodeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static OperateRoomQrcodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OperateRoomQrcodeRsp) MessageNano.mergeFrom(new OperateRoomQrcodeRsp(), data);
        }

        public static OperateRoomQrcodeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OperateRoomQrcodeRsp().mergeFrom(input);
        }
    }

    /**
     * Field-less request, serialized by the base class as whatever unknown data it holds, which is
     * nothing after clear().
     */
    public static final class PreDismissCorpReq extends ExtendableMessageNano<PreDismissCorpReq> {
        private static volatile PreDismissCorpReq[] _emptyArray;

        public static PreDismissCorpReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PreDismissCorpReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PreDismissCorpReq() {
            clear();
        }

        public PreDismissCorpReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public PreDismissCorpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static PreDismissCorpReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (PreDismissCorpReq) MessageNano.mergeFrom(new PreDismissCorpReq(), data);
        }

        public static PreDismissCorpReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PreDismissCorpReq().mergeFrom(input);
        }
    }

    /**
     * Reply with a title string (field 1) and a repeated messages string field (field 2).
     */
    public static final class PreDismissCorpRsp extends ExtendableMessageNano<PreDismissCorpRsp> {
        private static volatile PreDismissCorpRsp[] _emptyArray;
        public String[] messages;
        public String title;

        public static PreDismissCorpRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PreDismissCorpRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PreDismissCorpRsp() {
            clear();
        }

        public PreDismissCorpRsp clear() {
            // The title defaults to the empty string, which is never written, and messages to the
            // shared empty string array.
            this.title = "";
            this.messages = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty title is skipped. computeStringSize encodes as UTF-8, so for example "hi"
            // adds 1 tag + 1 length + 2 bytes = 4.
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            String[] messages = this.messages;
            if (messages == null || messages.length <= 0) {
                return size;
            }
            int dataSize = 0;
            int dataCount = 0;
            // Only non-null strings are counted, both for their size and for their one-byte tags,
            // matching what writeTo emits.
            for (int i = 0; i < this.messages.length; i++) {
                String element = this.messages[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            return size + dataSize + (dataCount * 1);
        }

        @Override
        public PreDismissCorpRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.title = input.readString();
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts consecutive tag-18 strings so the array is resized once per run;
                    // existing messages are kept at the front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    String[] oldArray = this.messages;
                    int i = oldArray == null ? 0 : oldArray.length;
                    String[] newArray = new String[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, i);
                    }
                    // Each string except the last is followed by readTag() to skip its neighbour's
                    // tag, which was already counted.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.messages = newArray;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            String[] messages = this.messages;
            if (messages != null && messages.length > 0) {
                int i = 0;
                while (true) {
                    String[] messageArray = this.messages;
                    if (i >= messageArray.length) {
                        break;
                    }
                    String element = messageArray[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        public static PreDismissCorpRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (PreDismissCorpRsp) MessageNano.mergeFrom(new PreDismissCorpRsp(), data);
        }

        public static PreDismissCorpRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PreDismissCorpRsp().mergeFrom(input);
        }
    }

    /**
     * Request carrying actionType (field 1, uint32, parsed without any range check) and checkCode
     * as raw bytes (field 2).
     */
    public static final class ReCheckMobileReq extends ExtendableMessageNano<ReCheckMobileReq> {
        private static volatile ReCheckMobileReq[] _emptyArray;
        public int actionType;
        public byte[] checkCode;

        public static ReCheckMobileReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReCheckMobileReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReCheckMobileReq() {
            clear();
        }

        public ReCheckMobileReq clear() {
            // Both fields reset to values that are omitted on write: 0 for actionType and the
            // shared empty array for checkCode.
            this.actionType = 0;
            this.checkCode = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int actionType = this.actionType;
            if (actionType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, actionType);
            }
            // Example: actionType = 1 with a 6-byte checkCode gives 2 + (1 + 1 + 6) = 10 bytes.
            return !Arrays.equals(this.checkCode, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(2, this.checkCode) : size;
        }

        @Override
        public ReCheckMobileReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.actionType = input.readUInt32();
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.checkCode = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int actionType = this.actionType;
            if (actionType != 0) {
                output.writeUInt32(1, actionType);
            }
            if (!Arrays.equals(this.checkCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.checkCode);
            }
            super.writeTo(output);
        }

        public static ReCheckMobileReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ReCheckMobileReq) MessageNano.mergeFrom(new ReCheckMobileReq(), data);
        }

        public static ReCheckMobileReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReCheckMobileReq().mergeFrom(input);
        }
    }

    /**
     * Reply with mobile (field 1) and internationalCode (field 2), both raw bytes. Unlike the
     * other byte fields here, internationalCode has a non-empty default.
     */
    public static final class ReCheckMobileRsp extends ExtendableMessageNano<ReCheckMobileRsp> {
        /**
         * Guards the one-time setup of _internationalCodeDefault done in the constructor. It is
         * volatile so other threads that see true also see the default assigned before it.
         */
        private static volatile boolean _classInitialized = false;
        private static volatile ReCheckMobileRsp[] _emptyArray = null;
        /**
         * Shared default for internationalCode, built once from the string literal in the
         * constructor. It is never handed out directly, only cloned.
         */
        private static byte[] _internationalCodeDefault = null;
        public byte[] internationalCode;
        public byte[] mobile;

        public static ReCheckMobileRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReCheckMobileRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReCheckMobileRsp() {
            // The default must exist before clear() runs below, because clear() clones it and
            // would throw NullPointerException if it were still null. The double check keeps the
            // lock off the path once setup is done.
            if (!_classInitialized) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (!_classInitialized) {
                        // bytesDefaultValue turns the literal into the byte array that serves as
                        // the field default.
                        _internationalCodeDefault = InternalNano.bytesDefaultValue("86");
                        _classInitialized = true;
                    }
                }
            }
            clear();
        }

        public ReCheckMobileRsp clear() {
            this.mobile = WireFormatNano.EMPTY_BYTES;
            // Clones the default so that changing this instance's array in place cannot alter the
            // shared default that the size and write checks compare against.
            this.internationalCode = (byte[]) _internationalCodeDefault.clone();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mobile);
            }
            // Compared with the default rather than with empty. An internationalCode equal to the
            // default bytes is omitted, while an empty array differs from it and is written as a
            // zero-length field 2.
            return !Arrays.equals(this.internationalCode, _internationalCodeDefault) ? size + CodedOutputByteBufferNano.computeBytesSize(2, this.internationalCode) : size;
        }

        @Override
        public ReCheckMobileRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.mobile = input.readBytes();
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // A parsed field 2 replaces the cloned default outright, even with a
                    // zero-length value.
                    this.internationalCode = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mobile);
            }
            // Same comparison as in computeSerializedSize, so the size it predicted matches what
            // is written here.
            if (!Arrays.equals(this.internationalCode, _internationalCodeDefault)) {
                output.writeBytes(2, this.internationalCode);
            }
            super.writeTo(output);
        }

        public static ReCheckMobileRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ReCheckMobileRsp) MessageNano.mergeFrom(new ReCheckMobileRsp(), data);
        }

        public static ReCheckMobileRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReCheckMobileRsp().mergeFrom(input);
        }
    }

    /**
     * Request to change corporation settings: corpid and vid (fields 1 and 2, uint64), a nested
     * CorpConfig (field 3), the flags bOnlyNeedField and checkData (fields 4 and 6, bool) and a
     * nested HalfChangeInfo (field 5).
     */
    public static final class SetCorpConfigReq extends ExtendableMessageNano<SetCorpConfigReq> {
        private static volatile SetCorpConfigReq[] _emptyArray;
        public boolean bOnlyNeedField;
        public HalfChangeInfo changeInfo;
        public boolean checkData;
        public Corpinfo.CorpConfig config;
        public long corpid;
        public long vid;

        public static SetCorpConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetCorpConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCorpConfigReq() {
            clear();
        }

        /**
         * Nested messages reset to null and flags to false; none of them is written until set.
         */
        public SetCorpConfigReq clear() {
            this.corpid = 0;
            this.vid = 0;
            this.config = null;
            this.bOnlyNeedField = false;
            this.changeInfo = null;
            this.checkData = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Adds the two ids, the nested config, the first flag, the change info and the second
            // flag, in field order, each only when set.
            int size = super.computeSerializedSize();
            long corpid = this.corpid;
            if (corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
            }
            Corpinfo.CorpConfig corpConfig = this.config;
            if (corpConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, corpConfig);
            }
            boolean bOnlyNeedField = this.bOnlyNeedField;
            if (bOnlyNeedField) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, bOnlyNeedField);
            }
            HalfChangeInfo halfChangeInfo = this.changeInfo;
            if (halfChangeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, halfChangeInfo);
            }
            boolean checkData = this.checkData;
            return checkData ? size + CodedOutputByteBufferNano.computeBoolSize(6, checkData) : size;
        }

        @Override
        public SetCorpConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.corpid = input.readUInt64();
                } else if (tag == 16) {
                    this.vid = input.readUInt64();
                } else if (tag == 26) {
                    // Creates the config only when field 3 appears, then merges into it on every
                    // later occurrence.
                    if (this.config == null) {
                        this.config = new Corpinfo.CorpConfig();
                    }
                    input.readMessage(this.config);
                } else if (tag == 32) {
                    this.bOnlyNeedField = input.readBool();
                } else if (tag == 42) {
                    // Merging into an existing HalfChangeInfo appends to its repeated arrays
                    // rather than replacing them, because HalfChangeInfo.mergeFrom grows its
                    // arrays.
                    if (this.changeInfo == null) {
                        this.changeInfo = new HalfChangeInfo();
                    }
                    input.readMessage(this.changeInfo);
                } else if (tag != 48) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.checkData = input.readBool();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long corpid = this.corpid;
            if (corpid != 0) {
                output.writeUInt64(1, corpid);
            }
            long vid = this.vid;
            if (vid != 0) {
                output.writeUInt64(2, vid);
            }
            Corpinfo.CorpConfig corpConfig = this.config;
            if (corpConfig != null) {
                output.writeMessage(3, corpConfig);
            }
            boolean bOnlyNeedField = this.bOnlyNeedField;
            if (bOnlyNeedField) {
                output.writeBool(4, bOnlyNeedField);
            }
            HalfChangeInfo halfChangeInfo = this.changeInfo;
            if (halfChangeInfo != null) {
                output.writeMessage(5, halfChangeInfo);
            }
            boolean checkData = this.checkData;
            if (checkData) {
                output.writeBool(6, checkData);
            }
            super.writeTo(output);
        }

        public static SetCorpConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetCorpConfigReq) MessageNano.mergeFrom(new SetCorpConfigReq(), data);
        }

        public static SetCorpConfigReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCorpConfigReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the corp-config call: Cgi.Result at field 1 and SetCorpConfigRsp at field 2.
     */
    public static final class SetCorpConfigResponse extends ExtendableMessageNano<SetCorpConfigResponse> {
        private static volatile SetCorpConfigResponse[] _emptyArray;
        public SetCorpConfigRsp data;
        public Cgi.Result result;

        public static SetCorpConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetCorpConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCorpConfigResponse() {
            clear();
        }

        /**
         * Both nested messages and the unknown store reset, so reusing the envelope for a new
         * parse starts clean.
         */
        public SetCorpConfigResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            SetCorpConfigRsp setCorpConfigRsp = this.data;
            return setCorpConfigRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, setCorpConfigRsp) : size;
        }

        @Override
        public SetCorpConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            this.data = new SetCorpConfigRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            SetCorpConfigRsp setCorpConfigRsp = this.data;
            if (setCorpConfigRsp != null) {
                output.writeMessage(2, setCorpConfigRsp);
            }
            super.writeTo(output);
        }

        public static SetCorpConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetCorpConfigResponse) MessageNano.mergeFrom(new SetCorpConfigResponse(), data);
        }

        public static SetCorpConfigResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCorpConfigResponse().mergeFrom(input);
        }
    }

    /**
     * Reply with alertCode (field 1, uint64) and alertMsg as bytes (field 2). alertCode is read
     * without a range check, so values besides the two declared constants pass through.
     */
    public static final class SetCorpConfigRsp extends ExtendableMessageNano<SetCorpConfigRsp> {
        public static final int AC_ALERT = 1;
        public static final int AC_NONE = 0;
        private static volatile SetCorpConfigRsp[] _emptyArray;
        public long alertCode;
        public byte[] alertMsg;

        public static SetCorpConfigRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetCorpConfigRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCorpConfigRsp() {
            clear();
        }

        public SetCorpConfigRsp clear() {
            // alertCode resets to 0, the same number as AC_NONE, so a default reply sends no field
            // 1.
            this.alertCode = 0;
            this.alertMsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long alertCode = this.alertCode;
            if (alertCode != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, alertCode);
            }
            // alertMsg is added only when non-empty. For example, alertCode = 1 with a 3-byte
            // message totals 2 + (1 + 1 + 3) = 7.
            return !Arrays.equals(this.alertMsg, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(2, this.alertMsg) : size;
        }

        @Override
        public SetCorpConfigRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.alertCode = input.readUInt64();
                } else if (tag != 18) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.alertMsg = input.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long alertCode = this.alertCode;
            if (alertCode != 0) {
                output.writeUInt64(1, alertCode);
            }
            if (!Arrays.equals(this.alertMsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.alertMsg);
            }
            super.writeTo(output);
        }

        public static SetCorpConfigRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SetCorpConfigRsp) MessageNano.mergeFrom(new SetCorpConfigRsp(), data);
        }

        public static SetCorpConfigRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCorpConfigRsp().mergeFrom(input);
        }
    }

    /**
     * Request about a room invite: roomId (field 1), getType (field 2, uint32), asId (field 3),
     * isOutRoom (field 4, bool), ticket (field 5, string), roomname (field 6, bytes) and
     * serviceroomOwner (field 7).
     */
    public static final class WxRoomInviteReq extends ExtendableMessageNano<WxRoomInviteReq> {
        private static volatile WxRoomInviteReq[] _emptyArray;
        public long asId;
        public int getType;
        public boolean isOutRoom;
        public long roomId;
        public byte[] roomname;
        public long serviceroomOwner;
        public String ticket;

        public static WxRoomInviteReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxRoomInviteReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxRoomInviteReq() {
            clear();
        }

        public WxRoomInviteReq clear() {
            this.roomId = 0;
            this.getType = 0;
            this.asId = 0;
            this.isOutRoom = false;
            // ticket defaults to the empty string and roomname to the shared empty array; both are
            // skipped on write while they stay that way.
            this.ticket = "";
            this.roomname = WireFormatNano.EMPTY_BYTES;
            this.serviceroomOwner = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long roomId = this.roomId;
            if (roomId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
            }
            int getType = this.getType;
            if (getType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, getType);
            }
            long asId = this.asId;
            if (asId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, asId);
            }
            boolean isOutRoom = this.isOutRoom;
            if (isOutRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, isOutRoom);
            }
            // The ticket size uses UTF-8 length, so non-ASCII characters cost more than one byte
            // each.
            if (!this.ticket.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.ticket);
            }
            if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.roomname);
            }
            long serviceroomOwner = this.serviceroomOwner;
            return serviceroomOwner != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(7, serviceroomOwner) : size;
        }

        @Override
        public WxRoomInviteReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomId = input.readUInt64();
                } else if (tag == 16) {
                    this.getType = input.readUInt32();
                } else if (tag == 24) {
                    this.asId = input.readUInt64();
                } else if (tag == 32) {
                    this.isOutRoom = input.readBool();
                } else if (tag == 42) {
                    // ticket is decoded as UTF-8 text, unlike roomname, which stays as raw bytes.
                    this.ticket = input.readString();
                } else if (tag == 50) {
                    this.roomname = input.readBytes();
                } else if (tag != 56) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.serviceroomOwner = input.readUInt64();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long roomId = this.roomId;
            if (roomId != 0) {
                output.writeUInt64(1, roomId);
            }
            int getType = this.getType;
            if (getType != 0) {
                output.writeUInt32(2, getType);
            }
            long asId = this.asId;
            if (asId != 0) {
                output.writeUInt64(3, asId);
            }
            boolean isOutRoom = this.isOutRoom;
            if (isOutRoom) {
                output.writeBool(4, isOutRoom);
            }
            if (!this.ticket.equals("")) {
                output.writeString(5, this.ticket);
            }
            if (!Arrays.equals(this.roomname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.roomname);
            }
            long serviceroomOwner = this.serviceroomOwner;
            if (serviceroomOwner != 0) {
                output.writeUInt64(7, serviceroomOwner);
            }
            super.writeTo(output);
        }

        public static WxRoomInviteReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxRoomInviteReq) MessageNano.mergeFrom(new WxRoomInviteReq(), data);
        }

        public static WxRoomInviteReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WxRoomInviteReq().mergeFrom(input);
        }
    }

    /**
     * Envelope for the room-invite call: Cgi.Result at field 1 and WxRoomInviteRsp at field 2.
     */
    public static final class WxRoomInviteResponse extends ExtendableMessageNano<WxRoomInviteResponse> {
        private static volatile WxRoomInviteResponse[] _emptyArray;
        public WxRoomInviteRsp data;
        public Cgi.Result result;

        public static WxRoomInviteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxRoomInviteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxRoomInviteResponse() {
            clear();
        }

        /**
         * Drops both nested messages and any captured unknown data, and marks the size stale.
         */
        public WxRoomInviteResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            Cgi.Result result = this.result;
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            WxRoomInviteRsp wxRoomInviteRsp = this.data;
            return wxRoomInviteRsp != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, wxRoomInviteRsp) : size;
        }

        @Override
        public WxRoomInviteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.result == null) {
                            this.result = new Cgi.Result();
                        }
                        input.readMessage(this.result);
                    } else if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.data == null) {
                            this.data = new WxRoomInviteRsp();
                        }
                        input.readMessage(this.data);
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Cgi.Result result = this.result;
            if (result != null) {
                output.writeMessage(1, result);
            }
            WxRoomInviteRsp wxRoomInviteRsp = this.data;
            if (wxRoomInviteRsp != null) {
                output.writeMessage(2, wxRoomInviteRsp);
            }
            super.writeTo(output);
        }

        public static WxRoomInviteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxRoomInviteResponse) MessageNano.mergeFrom(new WxRoomInviteResponse(), data);
        }

        public static WxRoomInviteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WxRoomInviteResponse().mergeFrom(input);
        }
    }

    /**
     * Room invite answer: url, title, content, imgUrl and roomQrcode as bytes (fields 1 to 5),
     * roomId (field 6), isFirstWxRoom (field 7, bool) and a nested WxRoomInviteInfo (field 8).
     */
    public static final class WxRoomInviteRsp extends ExtendableMessageNano<WxRoomInviteRsp> {
        private static volatile WxRoomInviteRsp[] _emptyArray;
        public byte[] content;
        public byte[] imgUrl;
        public WxRoomInviteInfo info;
        public boolean isFirstWxRoom;
        public long roomId;
        public byte[] roomQrcode;
        public byte[] title;
        public byte[] url;

        public static WxRoomInviteRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxRoomInviteRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxRoomInviteRsp() {
            clear();
        }

        public WxRoomInviteRsp clear() {
            this.url = WireFormatNano.EMPTY_BYTES;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.imgUrl = WireFormatNano.EMPTY_BYTES;
            this.roomQrcode = WireFormatNano.EMPTY_BYTES;
            this.roomId = 0;
            this.isFirstWxRoom = false;
            // info resets to null and is created again only when a parse meets field 8.
            this.info = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Sums the five byte fields when non-empty, roomId when non-zero, the flag when true
            // and info when non-null.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imgUrl);
            }
            if (!Arrays.equals(this.roomQrcode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.roomQrcode);
            }
            long roomId = this.roomId;
            if (roomId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, roomId);
            }
            boolean isFirstWxRoom = this.isFirstWxRoom;
            if (isFirstWxRoom) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, isFirstWxRoom);
            }
            WxRoomInviteInfo wxRoomInviteInfo = this.info;
            return wxRoomInviteInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(8, wxRoomInviteInfo) : size;
        }

        @Override
        public WxRoomInviteRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.url = input.readBytes();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.content = input.readBytes();
                } else if (tag == 34) {
                    this.imgUrl = input.readBytes();
                } else if (tag == 42) {
                    this.roomQrcode = input.readBytes();
                } else if (tag == 48) {
                    this.roomId = input.readUInt64();
                } else if (tag == 56) {
                    this.isFirstWxRoom = input.readBool();
                } else if (tag == 66) {
                    // Reuses the existing WxRoomInviteInfo, so repeated field-8 entries merge into
                    // one object.
                    if (this.info == null) {
                        this.info = new WxRoomInviteInfo();
                    }
                    input.readMessage(this.info);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.url);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
            if (!Arrays.equals(this.imgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imgUrl);
            }
            if (!Arrays.equals(this.roomQrcode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.roomQrcode);
            }
            long roomId = this.roomId;
            if (roomId != 0) {
                output.writeUInt64(6, roomId);
            }
            boolean isFirstWxRoom = this.isFirstWxRoom;
            if (isFirstWxRoom) {
                output.writeBool(7, isFirstWxRoom);
            }
            WxRoomInviteInfo wxRoomInviteInfo = this.info;
            if (wxRoomInviteInfo != null) {
                output.writeMessage(8, wxRoomInviteInfo);
            }
            super.writeTo(output);
        }

        public static WxRoomInviteRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxRoomInviteRsp) MessageNano.mergeFrom(new WxRoomInviteRsp(), data);
        }

        public static WxRoomInviteRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WxRoomInviteRsp().mergeFrom(input);
        }
    }
}
