/*
 * Defines nested protocol buffer nano message classes that come in request and response pairs,
 * plus one sync-state message, each turning its public fields into wire bytes and back. A typical
 * read goes through parseFrom, which builds a fresh instance (the constructor calls clear) and
 * hands the bytes to mergeFrom; that method loops over tags until it reads 0, routes known tags
 * into fields and passes every other tag to storeUnknownField. On output, writeTo emits the set
 * fields in ascending field number, skipping zero, false, empty and null values, then lets
 * super.writeTo append any stored unknown fields; computeSerializedSize applies the same skips, so
 * the size it reports matches what writeTo writes. Nested element types come from WwNewHomeSchool.
 * The only static state is each class's lazily created zero-length array, built under
 * InternalNano.LAZY_INIT_LOCK.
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
 * Serves only as a namespace: it declares no methods and groups the message classes, whose names
 * pair a request (Req) with its response (Rsp or Resp).
 */
public interface NewHomeSchoolCgi {
    /**
     * Request carrying a list of party ids (field 1, repeated uint64) and a flag (field 2, bool);
     * the parser accepts the id list in packed or unpacked form, but writeTo emits it unpacked.
     */
    public final static class AddTeacherToClassAndCreateClassRoomReq extends
            ExtendableMessageNano<AddTeacherToClassAndCreateClassRoomReq> {
        /**
         * Shared zero-length array returned by emptyArray; volatile so that a thread which sees it
         * as non-null also sees a fully built array.
         */
        private static volatile AddTeacherToClassAndCreateClassRoomReq[] _emptyArray;
        /**
         * Field 1 on the wire; clear sets it to the shared empty long array instead of null, but
         * size and write still check for null so a caller may assign null.
         */
        public long[] partyId;
        /**
         * Field 2; only true is ever written, so a receiver cannot tell false from absent.
         */
        public boolean notCreateClassRoom;

        /**
         * Calling clear here puts every field at its default, so parseFrom and callers start from
         * a known state before mergeFrom runs.
         */
        public AddTeacherToClassAndCreateClassRoomReq() {
            clear();
        }

        /**
         * Double-checked lazy init: the unlocked read skips the lock once the array exists, and
         * the second check under the lock stops two racing threads from each building one.
         */
        public static AddTeacherToClassAndCreateClassRoomReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddTeacherToClassAndCreateClassRoomReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads tags from the current position until readTag returns 0 (end of input or of the
         * current limit); fields not seen keep the defaults set by the constructor.
         */
        public static AddTeacherToClassAndCreateClassRoomReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new AddTeacherToClassAndCreateClassRoomReq().mergeFrom(ibn);
        }

        /**
         * Parses a whole byte array into a fresh instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException instead of a plain IOException.
         */
        public static AddTeacherToClassAndCreateClassRoomReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (AddTeacherToClassAndCreateClassRoomReq) MessageNano.mergeFrom(
                    new AddTeacherToClassAndCreateClassRoomReq(), data);
        }

        /**
         * Resets in place and returns this, so a message object can be reused for the next parse;
         * dropping unknownFieldData discards unrecognized fields kept from an earlier parse.
         */
        public AddTeacherToClassAndCreateClassRoomReq clear() {
            this.partyId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.notCreateClassRoom = false;

            this.unknownFieldData = null;
            // A cachedSize of -1 marks the cached byte count as stale, so the next size query in
            // the library recomputes it instead of trusting a value from before the fields
            // changed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the bytes of stored unknown fields counted by the superclass, because
            // super.writeTo emits those too.
            int nSize = super.computeSerializedSize();

            // Sizes the unpacked form that writeTo produces: each id's varint plus one tag byte.
            // For ids {5, 300}: 1 + 2 data bytes, plus 2 tag bytes, gives 5.
            if (this.partyId != null && this.partyId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyId.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.partyId[i]);
                }
                nSize += dataSize;
                // One byte per tag holds because tag 8 (field 1, varint) is below 128 and so fits
                // in a single varint byte.
                nSize += 1 * this.partyId.length;
            }

            // Mirrors writeTo, which skips false; counting it here anyway would make the size
            // disagree with the bytes written.
            if (this.notCreateClassRoom != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.notCreateClassRoom);
            }

            return nSize;
        }

        @Override
        public AddTeacherToClassAndCreateClassRoomReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Each pass reads one tag and consumes that tag's value, so the stream position moves
            // forward until the terminating 0 tag.
            while (true) {
                int nTag = ibn.readTag();
                // A zero tag is what readTag reports at the end of the input or of a pushed limit,
                // which ends this message.
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags are kept so they can be written back later; a false result from
                    // the library stops parsing and returns the message as filled so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8 is field 1 in varint (unpacked) form. The ids read here are appended after
                // any ids already in partyId, so merging twice accumulates rather than replaces.
                case 8: {
                    // Counts how many consecutive entries with this same tag follow, including the
                    // one whose tag was just read, then rewinds so they can be read for real.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 8);
                    int nIndex = this.partyId == null ? 0 : this.partyId.length;
                    // Grows by allocating a new array sized old plus new. With 2 ids held and 3 on
                    // the wire, the new array has 5 slots and reading starts at index 2.
                    long[] newNodeList = new long[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.partyId, 0, newNodeList, 0, nIndex);
                    }

                    // Stops one short of the end: between values it consumes the repeated tag, but
                    // after the last value the following tag is left for the outer loop's readTag.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = ibn.readUInt64();
                        ibn.readTag();
                        nIndex++;
                    }
                    // Reads the final value with no tag after it; in the example of 2 held and 3
                    // incoming, indices 2 and 3 come from the loop and index 4 from here.
                    newNodeList[nIndex] = ibn.readUInt64();
                    this.partyId = newNodeList;

                    break;
                }

                // Tag 10 is field 1 in length-delimited (packed) form: a byte length followed by
                // back-to-back varints.
                case 10: {
                    // pushLimit makes the stream end at the packed payload and returns the
                    // previous limit, which popLimit restores below.
                    int nLimit = ibn.pushLimit(ibn.readRawVarint32());
                    int nArrayLength = 0;
                    // The packed payload carries no element count, so a first pass reads and
                    // discards values to count them, then rewinds to this saved position for the
                    // second pass.
                    int spos = ibn.getPosition();

                    // Example: a 3-byte payload holding 1 (one byte) and 300 (two bytes) counts 2
                    // elements before reaching the limit.
                    while (ibn.getBytesUntilLimit() > 0) {
                        ibn.readUInt64();
                        nArrayLength++;
                    }
                    ibn.rewindToPosition(spos);
                    // Sized old length plus counted values; existing ids stay in front and new
                    // ones fill the rest.
                    long[] newNodeList = new long[nArrayLength + (this.partyId == null ? 0 : this.partyId.length)];
                    int dj = this.partyId == null ? 0 : this.partyId.length;

                    if (dj != 0) {
                        System.arraycopy(this.partyId, 0, newNodeList, 0, dj);
                    }
                    while (dj < newNodeList.length)
                        newNodeList[dj++] = ibn.readUInt64();
                    this.partyId = newNodeList;
                    // Restoring the outer limit lets parsing continue with the fields after the
                    // packed block.
                    ibn.popLimit(nLimit);
                    break;
                }

                // Tag 16 is field 2 as a varint; a repeated occurrence overwrites the earlier
                // value.
                case 16: {
                    this.notCreateClassRoom = ibn.readBool();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Writes one tag per id (unpacked), matching the 1 byte per element counted in
            // computeSerializedSize.
            if (this.partyId != null && this.partyId.length > 0)
                for (int i = 0; i < this.partyId.length; i++)
                    obn.writeUInt64(1, this.partyId[i]);

            if (this.notCreateClassRoom != false)
                obn.writeBool(2, this.notCreateClassRoom);

            // Unknown fields kept by mergeFrom are appended after the known ones.
            super.writeTo(obn);
        }
    }

    /**
     * Response holding one repeated message field (field 1) whose elements are WwNewHomeSchool
     * result items.
     */
    public static final class AddTeacherToClassAndCreateClassRoomRsp extends
            ExtendableMessageNano<AddTeacherToClassAndCreateClassRoomRsp> {
        /**
         * Lazily created zero-length array shared by every caller of emptyArray.
         */
        private static volatile AddTeacherToClassAndCreateClassRoomRsp[] _emptyArray;
        /**
         * Field 1, length-delimited; null slots are tolerated when sizing and writing and are
         * simply left out.
         */
        public WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem[] results;

        public AddTeacherToClassAndCreateClassRoomRsp() {
            clear();
        }

        /**
         * Same double-checked locking as the other messages; the lock object is shared
         * library-wide, not per class.
         */
        public static AddTeacherToClassAndCreateClassRoomRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddTeacherToClassAndCreateClassRoomRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses from the stream's current position until a zero tag.
         */
        public static AddTeacherToClassAndCreateClassRoomRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new AddTeacherToClassAndCreateClassRoomRsp().mergeFrom(ibn);
        }

        /**
         * Convenience entry for a full byte array; the fresh instance means no leftovers from
         * earlier parses.
         */
        public static AddTeacherToClassAndCreateClassRoomRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return (AddTeacherToClassAndCreateClassRoomRsp) MessageNano.mergeFrom(
                    new AddTeacherToClassAndCreateClassRoomRsp(), data);
        }

        /**
         * The empty array comes from the item type's own emptyArray, so clearing does not
         * allocate.
         */
        public AddTeacherToClassAndCreateClassRoomRsp clear() {
            this.results = WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem.emptyArray();

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Includes bytes for unknown fields that super.writeTo will emit.
            int nSize = super.computeSerializedSize();

            // Each non-null item adds its tag, length prefix and body, as computeMessageSize
            // counts them; skipping nulls keeps this in step with writeTo.
            if (this.results != null && this.results.length > 0)
                for (int i = 0; i < this.results.length; i++) {
                    WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem msgContainer = this.results[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(1, msgContainer);
                }

            return nSize;
        }

        @Override
        public AddTeacherToClassAndCreateClassRoomRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag that marks end of input or limit.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unrecognized tags are preserved; a false result ends parsing early with what
                    // was read.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 is field 1 as a length-delimited message; every item on the wire becomes
                // a newly built instance appended after existing ones.
                case 10: {
                    // Counts the run of consecutive tag-10 entries, including the current one, and
                    // rewinds to read them.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 10);
                    int nIndex = this.results == null ? 0 : this.results.length;
                    WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem[] newNodeList 
                        = new WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem[nArrayLength + nIndex];

                    if (nIndex != 0)
                        System.arraycopy(this.results, 0, newNodeList, 0, nIndex);

                    // Reads all but the last item with the tag that separates items; the last is
                    // read below so the next tag is left for the outer loop.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem();
                        // readMessage reads the item's length, limits the stream to it and merges
                        // the item's own fields.
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem();
                    ibn.readMessage(newNodeList[nIndex]);
                    // The list is only replaced once every item in the run has been read; an
                    // exception midway leaves the old list in place.
                    this.results = newNodeList;
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Null slots are skipped here exactly as in computeSerializedSize.
            if (this.results != null && this.results.length > 0)
                for (int i = 0; i < this.results.length; i++) {
                    WwNewHomeSchool.AddTeacherToClassAndCreateClassRoomRspItem msgContainer = this.results[i];
                    if (msgContainer != null)
                        obn.writeMessage(1, msgContainer);
                }

            // Stored unknown fields go last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with no known fields; mergeFrom only keeps unknown fields, and size and output come
     * from the inherited ExtendableMessageNano methods, which cover only stored unknown fields.
     */
    public static final class ChechShowSetClassCardReq extends ExtendableMessageNano<ChechShowSetClassCardReq> {
        private static volatile ChechShowSetClassCardReq[] _emptyArray;

        public ChechShowSetClassCardReq() {
            clear();
        }

        /**
         * Lazily builds the shared zero-length array under the library lock.
         */
        public static ChechShowSetClassCardReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChechShowSetClassCardReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Any field read ends up in unknown storage, since the class declares none.
         */
        public static ChechShowSetClassCardReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ChechShowSetClassCardReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance; with no known fields, the result only holds
         * unknown fields.
         */
        public static ChechShowSetClassCardReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ChechShowSetClassCardReq) MessageNano.mergeFrom(new ChechShowSetClassCardReq(), data);
        }

        /**
         * Besides discarding unknown fields and marking the size stale, there is nothing else to
         * reset.
         */
        public ChechShowSetClassCardReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public ChechShowSetClassCardReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loops until the zero tag; each tag goes to the default branch.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result from the library stops the loop and returns the instance as
                    // filled so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Response with a signed 32-bit value (field 1) and a flag (field 2).
     */
    public static final class ChechShowSetClassCardRsp extends ExtendableMessageNano<ChechShowSetClassCardRsp> {
        private static volatile ChechShowSetClassCardRsp[] _emptyArray;
        /**
         * Encoded as int32, so a negative value costs ten varint bytes: show = -1 gives 1 tag byte
         * plus 10 data bytes, 11 in all.
         */
        public int show;
        /**
         * Field 2; written only when true.
         */
        public boolean isSchool;

        public ChechShowSetClassCardRsp() {
            clear();
        }

        /**
         * Shared zero-length array, created once under the library lock.
         */
        public static ChechShowSetClassCardRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChechShowSetClassCardRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fills the fields from the stream until a zero tag.
         */
        public static ChechShowSetClassCardRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ChechShowSetClassCardRsp().mergeFrom(ibn);
        }

        /**
         * Parses a full byte array; both fields keep their defaults if absent.
         */
        public static ChechShowSetClassCardRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ChechShowSetClassCardRsp) MessageNano.mergeFrom(new ChechShowSetClassCardRsp(), data);
        }

        /**
         * Restores 0 and false, matching the values that writeTo leaves out.
         */
        public ChechShowSetClassCardRsp clear() {
            this.show = 0;
            this.isSchool = false;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the unknown-field bytes counted by the superclass.
            int nSize = super.computeSerializedSize();

            // Zero is skipped; show = 5 adds 2 bytes (tag 8 plus one data byte).
            if (this.show != 0) {
                nSize += CodedOutputByteBufferNano.computeInt32Size(1, this.show);
            }

            // A true bool always takes 2 bytes: the tag and a single 1 byte.
            if (this.isSchool != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(2, this.isSchool);
            }

            return nSize;
        }

        @Override
        public ChechShowSetClassCardRsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag; a field seen twice keeps the last value.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Keeps tags this class does not know; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8 is field 1 as varint; readInt32 takes the low 32 bits, so a ten-byte
                // negative encoding comes back as the same negative int.
                case 8: {
                    this.show = ibn.readInt32();
                    break;
                }

                // Tag 16 is field 2 as varint.
                case 16: {
                    this.isSchool = ibn.readBool();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Same zero check as in computeSerializedSize so the two agree.
            if (this.show != 0)
                obn.writeInt32(1, this.show);

            if (this.isSchool != false)
                obn.writeBool(2, this.isSchool);

            // Unknown fields are appended last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with no fields of its own; mergeFrom stores every tag as unknown and serialization
     * relies on the inherited methods.
     */
    public final static class GetArchAllPartyReq extends
            ExtendableMessageNano<GetArchAllPartyReq> {
        private static volatile GetArchAllPartyReq[] _emptyArray;

        public GetArchAllPartyReq() {
            clear();
        }

        /**
         * Shared zero-length array, built under the library lock the first time it is needed.
         */
        public static GetArchAllPartyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetArchAllPartyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads tags until 0; all of them go to unknown storage.
         */
        public static GetArchAllPartyReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetArchAllPartyReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance with no known fields.
         */
        public static GetArchAllPartyReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetArchAllPartyReq) MessageNano.mergeFrom(new GetArchAllPartyReq(), data);
        }

        /**
         * Only unknown fields and the cached size need resetting.
         */
        public GetArchAllPartyReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetArchAllPartyReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Continues until the zero tag or until the library declines a field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result stops the loop and returns what was read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Response with a repeated list of school-party messages (field 1) and a single id (field 2).
     */
    public final static class GetArchAllPartyRsp extends
            ExtendableMessageNano<GetArchAllPartyRsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetArchAllPartyRsp[] _emptyArray;
        /**
         * Field 2, uint64 in a Java long; wire values above Long.MAX_VALUE show up as negative
         * numbers.
         */
        public long partyid;
        /**
         * Field 1; items are WwNewHomeSchool.SchoolParty messages, null slots are skipped on
         * output.
         */
        public WwNewHomeSchool.SchoolParty[] schoolPartyList;

        public GetArchAllPartyRsp() {
            clear();
        }

        /**
         * Lazily created once; later calls skip the lock.
         */
        public static GetArchAllPartyRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetArchAllPartyRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads both fields from the stream until a zero tag.
         */
        public static GetArchAllPartyRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetArchAllPartyRsp().mergeFrom(ibn);
        }

        /**
         * Byte-array entry; a fresh instance means the list starts empty.
         */
        public static GetArchAllPartyRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetArchAllPartyRsp) MessageNano.mergeFrom(new GetArchAllPartyRsp(), data);
        }

        /**
         * The list gets the element type's shared empty array; order of these resets does not
         * matter since they are independent.
         */
        public GetArchAllPartyRsp clear() {
            this.schoolPartyList = WwNewHomeSchool.SchoolParty.emptyArray();
            this.partyid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Adds to the unknown-field bytes counted by the superclass.
            int nSize = super.computeSerializedSize();

            // Counts tag, length prefix and body per non-null item, the same items writeTo emits.
            if (this.schoolPartyList != null && this.schoolPartyList.length > 0)
                for (int i = 0; i < this.schoolPartyList.length; i++) {
                    WwNewHomeSchool.SchoolParty msgContainer = this.schoolPartyList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(1, msgContainer);
                }

            // 0 is left out; a nonzero id adds 1 tag byte plus its varint, e.g. 300 adds 3.
            if (this.partyid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.partyid);
            }

            return nSize;
        }

        @Override
        public GetArchAllPartyRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads tag by tag until 0.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unrecognized tags are kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 is field 1, a length-delimited message; the run of consecutive entries is
                // appended to the existing list.
                case 10: {
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 10);
                    int nIndex = this.schoolPartyList == null ? 0 : this.schoolPartyList.length;
                    // Sized existing length plus the run; with 1 held and 2 incoming, slots 1 and
                    // 2 are filled.
                    WwNewHomeSchool.SchoolParty[] newNodeList = new WwNewHomeSchool.SchoolParty[nArrayLength + nIndex];

                    if (nIndex != 0)
                        System.arraycopy(this.schoolPartyList, 0, newNodeList, 0, nIndex);

                    // All but the last item are followed by a tag read, so the next field's tag
                    // stays for the outer loop.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.SchoolParty();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.SchoolParty();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Assigned only after the whole run has been read.
                    this.schoolPartyList = newNodeList;
                    break;
                }

                // Tag 16 is field 2 as varint; a repeat overwrites.
                case 16: {
                    this.partyid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Items are written in array order, so the order survives a round trip.
            if (this.schoolPartyList != null && this.schoolPartyList.length > 0)
                for (int i = 0; i < this.schoolPartyList.length; i++) {
                    WwNewHomeSchool.SchoolParty msgContainer = this.schoolPartyList[i];
                    if (msgContainer != null)
                        obn.writeMessage(1, msgContainer);
                }

            // Zero is skipped to match the size count.
            if (this.partyid != 0L)
                obn.writeUInt64(2, this.partyid);

            super.writeTo(obn);
        }
    }

    /**
     * Request with no known fields; only unknown fields survive a parse, and size and output are
     * inherited.
     */
    public static final class GetJoinSchoolQRCodeReq extends ExtendableMessageNano<GetJoinSchoolQRCodeReq> {
        private static volatile GetJoinSchoolQRCodeReq[] _emptyArray;

        public GetJoinSchoolQRCodeReq() {
            clear();
        }

        /**
         * Shared zero-length array, lazily created under the library lock.
         */
        public static GetJoinSchoolQRCodeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJoinSchoolQRCodeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; every tag is stored as unknown.
         */
        public static GetJoinSchoolQRCodeReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetJoinSchoolQRCodeReq().mergeFrom(ibn);
        }

        /**
         * Parses a full byte array into a fresh instance.
         */
        public static GetJoinSchoolQRCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetJoinSchoolQRCodeReq) MessageNano.mergeFrom(new GetJoinSchoolQRCodeReq(), data);
        }

        /**
         * Nothing but unknown fields and the cached size to reset.
         */
        public GetJoinSchoolQRCodeReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetJoinSchoolQRCodeReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or on a false result from storeUnknownField.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns the instance as parsed so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Response carrying one byte string (field 1).
     */
    public static final class GetJoinSchoolQRCodeRsp extends ExtendableMessageNano<GetJoinSchoolQRCodeRsp> {
        private static volatile GetJoinSchoolQRCodeRsp[] _emptyArray;
        /**
         * Raw bytes rather than a String; any text decoding is up to the caller.
         */
        public byte[] url;

        public GetJoinSchoolQRCodeRsp() {
            clear();
        }

        /**
         * Shared zero-length array, created once.
         */
        public static GetJoinSchoolQRCodeRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJoinSchoolQRCodeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads the field from the stream until a zero tag.
         */
        public static GetJoinSchoolQRCodeRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetJoinSchoolQRCodeRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array; url stays empty if field 1 is absent.
         */
        public static GetJoinSchoolQRCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetJoinSchoolQRCodeRsp) MessageNano.mergeFrom(new GetJoinSchoolQRCodeRsp(), data);
        }

        /**
         * Resets to the library's shared empty byte array, which computeSerializedSize and writeTo
         * treat as unset.
         */
        public GetJoinSchoolQRCodeRsp clear() {
            this.url = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Begins with the unknown-field byte count from the superclass.
            int nSize = super.computeSerializedSize();

            // Compares contents, not identity, so any zero-length array counts as unset; a 20-byte
            // value adds 1 tag + 1 length byte + 20 = 22.
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano.computeBytesSize(1, this.url);
            }

            return nSize;
        }

        @Override
        public GetJoinSchoolQRCodeRsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads tags until 0; a repeated field 1 replaces the earlier bytes.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Keeps unknown tags; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10 is field 1, length-delimited; readBytes reads the length prefix then that
                // many bytes.
                case 10: {
                    this.url = ibn.readBytes();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Same content check as in sizing, so an empty value is not written.
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(1, this.url);

            // Unknown fields are appended at the end.
            super.writeTo(obn);
        }
    }

    /**
     * Request with six scalar fields: two uint64 ids, a byte string, two more uint64 values and
     * two uint32 values (fields 1 to 6).
     */
    public final static class GetMsgIdConfirmListV2Req extends
            ExtendableMessageNano<GetMsgIdConfirmListV2Req> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetMsgIdConfirmListV2Req[] _emptyArray;
        /**
         * Field 1, uint64 held in a long.
         */
        public long msgid;
        /**
         * Field 2, length-delimited bytes; treated as unset when empty.
         */
        public byte[] sendMsgfid;
        /**
         * Field 3, uint64; zero is not sent.
         */
        public long lastStudentIdConfirm;
        /**
         * Field 4, uint64; the field name is used as it stands.
         */
        public long lastStudnetIdUnconfirm;
        /**
         * Field 5, uint32 in an int; Java shows values above Integer.MAX_VALUE as negative.
         */
        public int limit;
        /**
         * Field 6, uint32; zero is not sent.
         */
        public int reqType;

        public GetMsgIdConfirmListV2Req() {
            clear();
        }

        /**
         * Lazily created under the shared library lock.
         */
        public static GetMsgIdConfirmListV2Req[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgIdConfirmListV2Req[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads all six fields from the stream until a zero tag.
         */
        public static GetMsgIdConfirmListV2Req parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetMsgIdConfirmListV2Req().mergeFrom(ibn);
        }

        /**
         * Parses a full byte array into a fresh instance.
         */
        public static GetMsgIdConfirmListV2Req parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetMsgIdConfirmListV2Req) MessageNano.mergeFrom(new GetMsgIdConfirmListV2Req(), data);
        }

        /**
         * Each default here is the value that writeTo skips, so a cleared message serializes to
         * only its unknown fields.
         */
        public GetMsgIdConfirmListV2Req clear() {
            this.msgid = 0L;
            this.sendMsgfid = WireFormatNano.EMPTY_BYTES;
            this.lastStudentIdConfirm = 0L;
            this.lastStudnetIdUnconfirm = 0L;
            this.limit = 0;
            this.reqType = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Sum starts with the unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.msgid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }

            // Content comparison: any zero-length array is left out.
            if (!Arrays.equals(this.sendMsgfid, WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano.computeBytesSize(2, this.sendMsgfid);
            }

            if (this.lastStudentIdConfirm != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.lastStudentIdConfirm);
            }

            if (this.lastStudnetIdUnconfirm != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.lastStudnetIdUnconfirm);
            }

            // limit = 20 adds 2 bytes (tag 40, one data byte); a negative int adds 6, because
            // uint32 sizing uses a five-byte varint for it.
            if (this.limit != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(5, this.limit);
            }

            // Same rule as limit, under field 6.
            if (this.reqType != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(6, this.reqType);
            }

            return nSize;
        }

        @Override
        public GetMsgIdConfirmListV2Req mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until 0; a scalar field seen twice keeps the last value.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unrecognized tags are stored; a false result ends parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.msgid = ibn.readUInt64();
                    break;
                }

                // Tag 18: field 2, length-delimited.
                case 18: {
                    this.sendMsgfid = ibn.readBytes();
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.lastStudentIdConfirm = ibn.readUInt64();
                    break;
                }

                // Tag 32: field 4 as varint.
                case 32: {
                    this.lastStudnetIdUnconfirm = ibn.readUInt64();
                    break;
                }

                // Tag 40: field 5 as varint; readUInt32 keeps the low 32 bits.
                case 40: {
                    this.limit = ibn.readUInt32();
                    break;
                }

                // Tag 48: field 6 as varint.
                case 48: {
                    this.reqType = ibn.readUInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Fields are written in field-number order with the same skip rules as sizing.
            if (this.msgid != 0L)
                obn.writeUInt64(1, this.msgid);

            // Empty byte arrays are not written.
            if (!Arrays.equals(this.sendMsgfid, WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(2, this.sendMsgfid);

            if (this.lastStudentIdConfirm != 0L)
                obn.writeUInt64(3, this.lastStudentIdConfirm);

            if (this.lastStudnetIdUnconfirm != 0L)
                obn.writeUInt64(4, this.lastStudnetIdUnconfirm);

            if (this.limit != 0)
                obn.writeUInt32(5, this.limit);

            if (this.reqType != 0)
                obn.writeUInt32(6, this.reqType);

            // Stored unknown fields follow the known ones.
            super.writeTo(obn);
        }
    }

    /**
     * Response with two repeated ConfirmItem lists (fields 1 and 2) and two uint32 counts (fields
     * 3 and 4); the code does not tie the counts to the list lengths.
     */
    public final static class GetMsgIdConfirmListV2Rsp extends
            ExtendableMessageNano<GetMsgIdConfirmListV2Rsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetMsgIdConfirmListV2Rsp[] _emptyArray;
        /**
         * Field 1; the same item type as unconfirmList, told apart only by field number.
         */
        public WwNewHomeSchool.ConfirmItem[] confirmList;
        /**
         * Field 2, tag 18 on the wire.
         */
        public WwNewHomeSchool.ConfirmItem[] unconfirmList;
        /**
         * Field 3; set independently of confirmList.length.
         */
        public int confirmTotal;
        /**
         * Field 4; set independently of unconfirmList.length.
         */
        public int unconfirmTotal;

        public GetMsgIdConfirmListV2Rsp() {
            clear();
        }

        /**
         * Double-checked lazy creation under the library lock.
         */
        public static GetMsgIdConfirmListV2Rsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMsgIdConfirmListV2Rsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; entries for either list are appended in the order they arrive.
         */
        public static GetMsgIdConfirmListV2Rsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetMsgIdConfirmListV2Rsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance with both lists empty.
         */
        public static GetMsgIdConfirmListV2Rsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetMsgIdConfirmListV2Rsp) MessageNano.mergeFrom(new GetMsgIdConfirmListV2Rsp(), data);
        }

        /**
         * Both lists share the item type's empty array, which is safe because mergeFrom replaces
         * arrays instead of writing into them.
         */
        public GetMsgIdConfirmListV2Rsp clear() {
            this.confirmList = WwNewHomeSchool.ConfirmItem.emptyArray();
            this.unconfirmList = WwNewHomeSchool.ConfirmItem.emptyArray();
            this.confirmTotal = 0;
            this.unconfirmTotal = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Begins with unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Per non-null item: tag byte, length prefix and body, under field 1.
            if (this.confirmList != null && this.confirmList.length > 0)
                for (int i = 0; i < this.confirmList.length; i++) {
                    WwNewHomeSchool.ConfirmItem msgContainer = this.confirmList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(1, msgContainer);
                }

            // Same accounting under field 2; null slots are skipped in both lists.
            if (this.unconfirmList != null && this.unconfirmList.length > 0)
                for (int i = 0; i < this.unconfirmList.length; i++) {
                    WwNewHomeSchool.ConfirmItem msgContainer = this.unconfirmList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(2, msgContainer);
                }

            // Zero counts are omitted.
            if (this.confirmTotal != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.confirmTotal);
            }

            if (this.unconfirmTotal != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.unconfirmTotal);
            }

            return nSize;
        }

        @Override
        public GetMsgIdConfirmListV2Rsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Stores unknown tags; a false result stops the loop.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10: a run of field-1 items appended after the existing confirmList entries.
                case 10: {
                    // The count covers consecutive tag-10 entries only; a later run after another
                    // field is handled by a later pass through this case.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 10);
                    int nIndex = this.confirmList == null ? 0 : this.confirmList.length;
                    WwNewHomeSchool.ConfirmItem[] newNodeList = new WwNewHomeSchool.ConfirmItem[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.confirmList, 0, newNodeList, 0, nIndex);
                    }

                    // Reads each item then its following tag, stopping before the last one.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.ConfirmItem();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    // The final item in the run, read without consuming the next tag.
                    newNodeList[nIndex] = new WwNewHomeSchool.ConfirmItem();
                    ibn.readMessage(newNodeList[nIndex]);
                    this.confirmList = newNodeList;
                    break;
                }

                // Tag 18: the same run-append logic for field 2 into unconfirmList.
                case 18: {
                    // Counts only consecutive tag-18 entries, starting with the one just read.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 18);
                    int nIndex = this.unconfirmList == null ? 0 : this.unconfirmList.length;
                    WwNewHomeSchool.ConfirmItem[] newNodeList = new WwNewHomeSchool.ConfirmItem[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.unconfirmList, 0, newNodeList, 0, nIndex);
                    }

                    // The separating tag is consumed between items but not after the last.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.ConfirmItem();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    // The last item is read here so the outer loop reads the next tag.
                    newNodeList[nIndex] = new WwNewHomeSchool.ConfirmItem();
                    ibn.readMessage(newNodeList[nIndex]);
                    this.unconfirmList = newNodeList;
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.confirmTotal = ibn.readUInt32();
                    break;
                }

                // Tag 32: field 4 as varint.
                case 32: {
                    this.unconfirmTotal = ibn.readUInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Lists are written in array order, confirmList before unconfirmList.
            if (this.confirmList != null && this.confirmList.length > 0)
                for (int i = 0; i < this.confirmList.length; i++) {
                    WwNewHomeSchool.ConfirmItem msgContainer = this.confirmList[i];
                    if (msgContainer != null)
                        obn.writeMessage(1, msgContainer);
                }

            if (this.unconfirmList != null && this.unconfirmList.length > 0)
                for (int i = 0; i < this.unconfirmList.length; i++) {
                    WwNewHomeSchool.ConfirmItem msgContainer = this.unconfirmList[i];
                    if (msgContainer != null)
                        obn.writeMessage(2, msgContainer);
                }

            // Counts are written only when nonzero.
            if (this.confirmTotal != 0)
                obn.writeUInt32(3, this.confirmTotal);

            if (this.unconfirmTotal != 0)
                obn.writeUInt32(4, this.unconfirmTotal);

            // Unknown fields go last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a byte-string version (field 1), a uint32 (field 2), two uint64 ids (fields 3,
     * 4) and two flags (fields 5, 6).
     */
    public final static class GetSchoolArchChangeReq extends
            ExtendableMessageNano<GetSchoolArchChangeReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolArchChangeReq[] _emptyArray;
        /**
         * Field 1; empty means not sent.
         */
        public byte[] cliVersion;
        /**
         * Field 2, uint32 stored in an int.
         */
        public int limit;
        /**
         * Field 3, uint64.
         */
        public long schoolid;
        /**
         * Field 4, uint64.
         */
        public long staffid;
        /**
         * Field 5; only true is written.
         */
        public boolean noFastReject;
        /**
         * Field 6; only true is written.
         */
        public boolean getRealData;

        public GetSchoolArchChangeReq() {
            clear();
        }

        /**
         * Lazily built under the library lock.
         */
        public static GetSchoolArchChangeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolArchChangeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fills the fields from the stream until the zero tag.
         */
        public static GetSchoolArchChangeReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolArchChangeReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolArchChangeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolArchChangeReq) MessageNano.mergeFrom(new GetSchoolArchChangeReq(), data);
        }

        /**
         * Defaults match the values writeTo leaves out.
         */
        public GetSchoolArchChangeReq clear() {
            this.cliVersion = WireFormatNano.EMPTY_BYTES;
            this.limit = 0;
            this.schoolid = 0L;
            this.staffid = 0L;
            this.noFastReject = false;
            this.getRealData = false;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the unknown-field byte count.
            int nSize = super.computeSerializedSize();

            // Counts tag, length prefix and bytes when non-empty; a 10-byte version adds 12.
            if (!Arrays.equals(this.cliVersion, WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano.computeBytesSize(1, this.cliVersion);
            }

            // Zero is skipped; otherwise tag plus varint.
            if (this.limit != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.limit);
            }

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.schoolid);
            }

            if (this.staffid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.staffid);
            }

            // A true flag costs 2 bytes.
            if (this.noFastReject != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(5, this.noFastReject);
            }

            if (this.getRealData != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(6, this.getRealData);
            }

            return nSize;
        }

        @Override
        public GetSchoolArchChangeReq mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag; later duplicates overwrite earlier ones.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags are kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10: field 1, length-delimited.
                case 10: {
                    this.cliVersion = ibn.readBytes();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.limit = ibn.readUInt32();
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 32: field 4 as varint.
                case 32: {
                    this.staffid = ibn.readUInt64();
                    break;
                }

                // Tag 40: field 5 as varint.
                case 40: {
                    this.noFastReject = ibn.readBool();
                    break;
                }

                // Tag 48: field 6 as varint.
                case 48: {
                    this.getRealData = ibn.readBool();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order with the same skips as in sizing.
            if (!Arrays.equals(this.cliVersion, WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(1, this.cliVersion);

            if (this.limit != 0)
                obn.writeUInt32(2, this.limit);

            if (this.schoolid != 0L)
                obn.writeUInt64(3, this.schoolid);

            if (this.staffid != 0L)
                obn.writeUInt64(4, this.staffid);

            if (this.noFastReject != false)
                obn.writeBool(5, this.noFastReject);

            if (this.getRealData != false)
                obn.writeBool(6, this.getRealData);

            // Stored unknown fields come after the known ones.
            super.writeTo(obn);
        }
    }

    /**
     * Response with two flags (fields 1, 2), a byte-string version (field 3), two repeated
     * SchoolArchNode lists (fields 4, 5), another flag (field 6) and a uint32 (field 7).
     */
    public final static class GetSchoolArchChangeRsp extends
            ExtendableMessageNano<GetSchoolArchChangeRsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolArchChangeRsp[] _emptyArray;
        /**
         * Field 1; false is not sent.
         */
        public boolean change;
        /**
         * Field 2; false is not sent.
         */
        public boolean isFullUpdate;
        /**
         * Field 3, length-delimited; empty means absent.
         */
        public byte[] svrVersion;
        /**
         * Field 4; items appended in arrival order during parsing.
         */
        public WwNewHomeSchool.SchoolArchNode[] nodeList;
        /**
         * Field 5; same item type as nodeList, told apart only by field number.
         */
        public WwNewHomeSchool.SchoolArchNode[] deleteNodeList;
        /**
         * Field 6; false is not sent.
         */
        public boolean limitDispOrganization;
        /**
         * Field 7, uint32 in an int.
         */
        public int delaySecond;

        public GetSchoolArchChangeRsp() {
            clear();
        }

        /**
         * Lazily created under the shared library lock.
         */
        public static GetSchoolArchChangeRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolArchChangeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads all seven fields until the zero tag.
         */
        public static GetSchoolArchChangeRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolArchChangeRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolArchChangeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolArchChangeRsp) MessageNano.mergeFrom(new GetSchoolArchChangeRsp(), data);
        }

        /**
         * Both node lists take the node type's shared empty array; parsing replaces arrays instead
         * of writing into them, so the sharing is not disturbed.
         */
        public GetSchoolArchChangeRsp clear() {
            this.change = false;
            this.isFullUpdate = false;
            this.svrVersion = WireFormatNano.EMPTY_BYTES;
            this.nodeList = WwNewHomeSchool.SchoolArchNode.emptyArray();
            this.deleteNodeList = WwNewHomeSchool.SchoolArchNode.emptyArray();
            this.limitDispOrganization = false;
            this.delaySecond = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts with unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.change != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(1, this.change);
            }

            if (this.isFullUpdate != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(2, this.isFullUpdate);
            }

            // Content compare: any zero-length version is left out.
            if (!Arrays.equals(this.svrVersion, WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano.computeBytesSize(3, this.svrVersion);
            }

            // Per non-null node: tag 34, length prefix and body.
            if (this.nodeList != null && this.nodeList.length > 0)
                for (int i = 0; i < this.nodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.nodeList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(4, msgContainer);
                }

            // Same under field 5, tag 42; nulls skipped.
            if (this.deleteNodeList != null && this.deleteNodeList.length > 0)
                for (int i = 0; i < this.deleteNodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.deleteNodeList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(5, msgContainer);
                }

            if (this.limitDispOrganization != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(6, this.limitDispOrganization);
            }

            // delaySecond = 30 adds 2 bytes; 0 adds nothing.
            if (this.delaySecond != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(7, this.delaySecond);
            }

            return nSize;
        }

        @Override
        public GetSchoolArchChangeRsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags stored; a false result stops the loop.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.change = ibn.readBool();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.isFullUpdate = ibn.readBool();
                    break;
                }

                // Tag 26: field 3, length-delimited.
                case 26: {
                    this.svrVersion = ibn.readBytes();
                    break;
                }

                // Tag 34: a run of field-4 nodes appended to nodeList.
                case 34: {
                    // Counts consecutive tag-34 entries including the current one, then rewinds.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 34);
                    int nIndex = this.nodeList == null ? 0 : this.nodeList.length;
                    WwNewHomeSchool.SchoolArchNode[] newNodeList = new WwNewHomeSchool.SchoolArchNode[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.nodeList, 0, newNodeList, 0, nIndex);
                    }

                    // The tag between nodes is consumed; the one after the last node is not.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                    ibn.readMessage(newNodeList[nIndex]);
                    // The new array replaces nodeList only after the run is fully read.
                    this.nodeList = newNodeList;
                    break;
                }

                // Tag 42: a run of field-5 nodes appended to deleteNodeList.
                case 42: {
                    // Counts consecutive tag-42 entries only.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 42);
                    int nIndex = this.deleteNodeList == null ? 0 : this.deleteNodeList.length;
                    WwNewHomeSchool.SchoolArchNode[] newNodeList = new WwNewHomeSchool.SchoolArchNode[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.deleteNodeList, 0, newNodeList, 0, nIndex);
                    }

                    // Reads nodes with separating tags, leaving the last for below.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Replaces deleteNodeList once the run is complete.
                    this.deleteNodeList = newNodeList;
                    break;
                }

                // Tag 48: field 6 as varint.
                case 48: {
                    this.limitDispOrganization = ibn.readBool();
                    break;
                }

                // Tag 56: field 7 as varint.
                case 56: {
                    this.delaySecond = ibn.readUInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order, matching the order counted in sizing.
            if (this.change != false)
                obn.writeBool(1, this.change);

            if (this.isFullUpdate != false)
                obn.writeBool(2, this.isFullUpdate);

            if (!Arrays.equals(this.svrVersion, WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(3, this.svrVersion);

            // Nodes in array order; nulls skipped.
            if (this.nodeList != null && this.nodeList.length > 0)
                for (int i = 0; i < this.nodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.nodeList[i];
                    if (msgContainer != null)
                        obn.writeMessage(4, msgContainer);
                }

            // Deleted-node entries follow under field 5.
            if (this.deleteNodeList != null && this.deleteNodeList.length > 0)
                for (int i = 0; i < this.deleteNodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.deleteNodeList[i];
                    if (msgContainer != null)
                        obn.writeMessage(5, msgContainer);
                }

            if (this.limitDispOrganization != false)
                obn.writeBool(6, this.limitDispOrganization);

            if (this.delaySecond != 0)
                obn.writeUInt32(7, this.delaySecond);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a uint64 id (field 1) and a repeated SchoolArchNode list (field 2).
     */
    public final static class GetSchoolArchNodeDataReq extends
            ExtendableMessageNano<GetSchoolArchNodeDataReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolArchNodeDataReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;
        /**
         * Field 2, tag 18; null slots are skipped when sizing and writing.
         */
        public WwNewHomeSchool.SchoolArchNode[] nodeList;

        public GetSchoolArchNodeDataReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetSchoolArchNodeDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolArchNodeDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads both fields until the zero tag.
         */
        public static GetSchoolArchNodeDataReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolArchNodeDataReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolArchNodeDataReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolArchNodeDataReq) MessageNano.mergeFrom(new GetSchoolArchNodeDataReq(), data);
        }

        /**
         * Clears both fields; the list gets the node type's shared empty array.
         */
        public GetSchoolArchNodeDataReq clear() {
            this.schoolid = 0L;
            this.nodeList = WwNewHomeSchool.SchoolArchNode.emptyArray();

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            // Per non-null node: tag, length prefix and body.
            if (this.nodeList != null && this.nodeList.length > 0)
                for (int i = 0; i < this.nodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.nodeList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(2, msgContainer);
                }

            return nSize;
        }

        @Override
        public GetSchoolArchNodeDataReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 18: a run of field-2 nodes appended to nodeList.
                case 18: {
                    // Counts consecutive tag-18 entries and rewinds to the first.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 18);
                    int nIndex = this.nodeList == null ? 0 : this.nodeList.length;
                    WwNewHomeSchool.SchoolArchNode[] newNodeList = new WwNewHomeSchool.SchoolArchNode[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.nodeList, 0, newNodeList, 0, nIndex);
                    }

                    // Reads nodes and separating tags, stopping one short.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.SchoolArchNode();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Assigned after the whole run is read.
                    this.nodeList = newNodeList;
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Id first, then nodes, in field-number order.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            if (this.nodeList != null && this.nodeList.length > 0)
                for (int i = 0; i < this.nodeList.length; i++) {
                    WwNewHomeSchool.SchoolArchNode msgContainer = this.nodeList[i];
                    if (msgContainer != null)
                        obn.writeMessage(2, msgContainer);
                }

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with a repeated SchoolPatch list (field 1) and a uint32 (field 2).
     */
    public final static class GetSchoolArchNodeDataRsp extends
            ExtendableMessageNano<GetSchoolArchNodeDataRsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolArchNodeDataRsp[] _emptyArray;
        /**
         * Field 1; null slots are left out on output.
         */
        public WwNewHomeSchool.SchoolPatch[] patchList;
        /**
         * Field 2, uint32 in an int.
         */
        public int delaySecond;

        public GetSchoolArchNodeDataRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetSchoolArchNodeDataRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolArchNodeDataRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static GetSchoolArchNodeDataRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolArchNodeDataRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolArchNodeDataRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolArchNodeDataRsp) MessageNano.mergeFrom(new GetSchoolArchNodeDataRsp(), data);
        }

        /**
         * Resets the list to the patch type's shared empty array and the number to 0.
         */
        public GetSchoolArchNodeDataRsp clear() {
            this.patchList = WwNewHomeSchool.SchoolPatch.emptyArray();
            this.delaySecond = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Each non-null patch adds tag, length prefix and body.
            if (this.patchList != null && this.patchList.length > 0)
                for (int i = 0; i < this.patchList.length; i++) {
                    WwNewHomeSchool.SchoolPatch msgContainer = this.patchList[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(1, msgContainer);
                }

            if (this.delaySecond != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.delaySecond);
            }

            return nSize;
        }

        @Override
        public GetSchoolArchNodeDataRsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads tag by tag until 0.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags stored; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10: a run of field-1 patches appended to patchList.
                case 10: {
                    // Counts the run of consecutive tag-10 entries, including the current one.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 10);
                    int nIndex = this.patchList == null ? 0 : this.patchList.length;
                    WwNewHomeSchool.SchoolPatch[] newNodeList = new WwNewHomeSchool.SchoolPatch[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.patchList, 0, newNodeList, 0, nIndex);
                    }

                    // Consumes the tag between patches but not after the last.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.SchoolPatch();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.SchoolPatch();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Replaces patchList after the run is read.
                    this.patchList = newNodeList;
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.delaySecond = ibn.readUInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Patches are written in array order.
            if (this.patchList != null && this.patchList.length > 0)
                for (int i = 0; i < this.patchList.length; i++) {
                    WwNewHomeSchool.SchoolPatch msgContainer = this.patchList[i];
                    if (msgContainer != null)
                        obn.writeMessage(1, msgContainer);
                }

            if (this.delaySecond != 0)
                obn.writeUInt32(2, this.delaySecond);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with one uint64 id (field 1).
     */
    public final static class GetSchoolStaffTypeReq extends
            ExtendableMessageNano<GetSchoolStaffTypeReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolStaffTypeReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;

        public GetSchoolStaffTypeReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetSchoolStaffTypeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolStaffTypeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static GetSchoolStaffTypeReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolStaffTypeReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolStaffTypeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolStaffTypeReq) MessageNano.mergeFrom(new GetSchoolStaffTypeReq(), data);
        }

        /**
         * Zero is both the default and the value left out on output.
         */
        public GetSchoolStaffTypeReq clear() {
            this.schoolid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // A nonzero id adds 1 tag byte plus its varint length.
            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            return nSize;
        }

        @Override
        public GetSchoolStaffTypeReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags stored; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint; a repeat overwrites.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with a repeated uint32 list (field 1), accepted packed or unpacked and written
     * unpacked.
     */
    public final static class GetSchoolStaffTypeRsp extends
            ExtendableMessageNano<GetSchoolStaffTypeRsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetSchoolStaffTypeRsp[] _emptyArray;
        /**
         * Field 1; clear sets it to the library's shared empty int array.
         */
        public int[] types;

        public GetSchoolStaffTypeRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetSchoolStaffTypeRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSchoolStaffTypeRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; values are appended after any already held.
         */
        public static GetSchoolStaffTypeRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetSchoolStaffTypeRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetSchoolStaffTypeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetSchoolStaffTypeRsp) MessageNano.mergeFrom(new GetSchoolStaffTypeRsp(), data);
        }

        /**
         * Resets the list without allocating.
         */
        public GetSchoolStaffTypeRsp clear() {
            this.types = WireFormatNano.EMPTY_INT_ARRAY;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts with unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Sizes the unpacked form: for types {1, 200}, data 1 + 2 = 3 bytes plus 2 tag bytes
            // gives 5; a negative int counts as a five-byte varint.
            if (this.types != null && this.types.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.types.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.types[i]);
                }
                nSize += dataSize;
                // Tag 8 fits in one byte, hence one byte per element.
                nSize += 1 * this.types.length;
            }

            return nSize;
        }

        @Override
        public GetSchoolStaffTypeRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: unpacked field 1; each value has its own tag.
                case 8: {
                    // Counts the run of consecutive tag-8 entries, then rewinds.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 8);
                    int nIndex = this.types == null ? 0 : this.types.length;
                    int[] newNodeList = new int[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.types, 0, newNodeList, 0, nIndex);
                    }

                    // Reads each value and the tag that follows it, except for the last value.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = ibn.readUInt32();
                        ibn.readTag();
                        nIndex++;
                    }
                    // The last value is read with no trailing tag so the outer loop sees the next
                    // tag.
                    newNodeList[nIndex] = ibn.readUInt32();
                    this.types = newNodeList;
                    break;
                }

                // Tag 10: packed field 1, a length followed by varints.
                case 10: {
                    // Limits reading to the packed payload; the old limit is kept to restore
                    // later.
                    int nLimit = ibn.pushLimit(ibn.readRawVarint32());
                    int nArrayLength = 0;
                    int spos = ibn.getPosition();

                    // First pass counts values by reading them; the rewind below returns to the
                    // start for the second pass.
                    while (ibn.getBytesUntilLimit() > 0) {
                        ibn.readUInt32();
                        nArrayLength++;
                    }
                    ibn.rewindToPosition(spos);
                    // Sized old length plus counted values.
                    int[] newNodeList = new int[nArrayLength + (this.types == null ? 0 : this.types.length)];
                    int dj = this.types == null ? 0 : this.types.length;

                    if (dj != 0) {
                        System.arraycopy(this.types, 0, newNodeList, 0, dj);
                    }
                    // Second pass stores the values after the existing ones.
                    while (dj < newNodeList.length) {
                        newNodeList[dj++] = ibn.readUInt32();
                    }
                    this.types = newNodeList;
                    // Restores the outer limit so parsing continues past the packed block.
                    ibn.popLimit(nLimit);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // One tag per value, unpacked, matching the size count.
            if (this.types != null && this.types.length > 0)
                for (int i = 0; i < this.types.length; i++)
                    obn.writeUInt32(1, this.types[i]);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with one uint64 id (field 1).
     */
    public static final class GetWebMsgStatusReq extends ExtendableMessageNano<GetWebMsgStatusReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetWebMsgStatusReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long msgid;

        public GetWebMsgStatusReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetWebMsgStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWebMsgStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static GetWebMsgStatusReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetWebMsgStatusReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetWebMsgStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetWebMsgStatusReq) MessageNano.mergeFrom(new GetWebMsgStatusReq(), data);
        }

        /**
         * Resets to 0, the value writeTo omits.
         */
        public GetWebMsgStatusReq clear() {
            this.msgid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // A nonzero id adds 1 tag byte plus its varint length, e.g. 1 + 5 for a value just
            // above 2^28.
            if (this.msgid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }

            return nSize;
        }

        @Override
        public GetWebMsgStatusReq mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.msgid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.msgid != 0L)
                obn.writeUInt64(1, this.msgid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with one uint32 (field 1).
     */
    public static final class GetWebMsgStatusRsp extends ExtendableMessageNano<GetWebMsgStatusRsp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile GetWebMsgStatusRsp[] _emptyArray;
        /**
         * Field 1; 0 is not sent, so a receiver reads 0 both when it was sent as 0 and when it was
         * absent.
         */
        public int status;

        public GetWebMsgStatusRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static GetWebMsgStatusRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWebMsgStatusRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static GetWebMsgStatusRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new GetWebMsgStatusRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static GetWebMsgStatusRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetWebMsgStatusRsp) MessageNano.mergeFrom(new GetWebMsgStatusRsp(), data);
        }

        /**
         * Resets to 0.
         */
        public GetWebMsgStatusRsp clear() {
            this.status = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // A nonzero value adds a tag byte plus 1 to 5 varint bytes.
            if (this.status != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.status);
            }

            return nSize;
        }

        @Override
        public GetWebMsgStatusRsp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.status = ibn.readUInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.status != 0)
                obn.writeUInt32(1, this.status);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with two uint64 ids (fields 1, 2), a uint32 (field 3) and a byte string (field 4).
     */
    public final static class MarkAsParentReq extends
            ExtendableMessageNano<MarkAsParentReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile MarkAsParentReq[] _emptyArray;
        /**
         * Field 1, uint64.
         */
        public long xid;
        /**
         * Field 2, uint64.
         */
        public long partyid;
        /**
         * Field 3, uint32 in an int.
         */
        public int type;
        /**
         * Field 4, length-delimited raw bytes; empty means not sent.
         */
        public byte[] mobile;

        public MarkAsParentReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static MarkAsParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarkAsParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads all four fields until the zero tag.
         */
        public static MarkAsParentReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new MarkAsParentReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static MarkAsParentReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MarkAsParentReq) MessageNano.mergeFrom(new MarkAsParentReq(), data);
        }

        /**
         * Defaults match what writeTo skips.
         */
        public MarkAsParentReq clear() {
            this.xid = 0L;
            this.partyid = 0L;
            this.type = 0;
            this.mobile = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.xid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }

            if (this.partyid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.partyid);
            }

            if (this.type != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
            }

            // Content compare: an 11-byte value adds 1 tag + 1 length + 11 = 13 bytes.
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano.computeBytesSize(4, this.mobile);
            }

            return nSize;
        }

        @Override
        public MarkAsParentReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.xid = ibn.readUInt64();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.partyid = ibn.readUInt64();
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.type = ibn.readUInt32();
                    break;
                }

                // Tag 34: field 4, length-delimited.
                case 34: {
                    this.mobile = ibn.readBytes();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order with the same skips as sizing.
            if (this.xid != 0L)
                obn.writeUInt64(1, this.xid);

            if (this.partyid != 0L)
                obn.writeUInt64(2, this.partyid);

            if (this.type != 0)
                obn.writeUInt32(3, this.type);

            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(4, this.mobile);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with no known fields; every tag is stored as unknown and serialization is
     * inherited.
     */
    public final static class MarkAsParentRsp extends
            ExtendableMessageNano<MarkAsParentRsp> {
        private static volatile MarkAsParentRsp[] _emptyArray;

        public MarkAsParentRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static MarkAsParentRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MarkAsParentRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static MarkAsParentRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new MarkAsParentRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static MarkAsParentRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MarkAsParentRsp) MessageNano.mergeFrom(new MarkAsParentRsp(), data);
        }

        /**
         * Only unknown fields and the cached size to reset.
         */
        public MarkAsParentRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MarkAsParentRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or when the library declines a field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns what was read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Request with a uint64 id (field 1), a uint32 (field 2) and two optional nested messages
     * (fields 3, 4); the code lets both nested messages be set at once.
     */
    public final static class ModParentReq extends
            ExtendableMessageNano<ModParentReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModParentReq[] _emptyArray;
        /**
         * Field 1, uint64.
         */
        public long schoolid;
        /**
         * Field 2, uint32; what its values select is not decided here.
         */
        public int op;
        /**
         * Field 3; null means absent and is not written.
         */
        public WwNewHomeSchool.ModParentInfo mod;
        /**
         * Field 4; null means absent and is not written.
         */
        public WwNewHomeSchool.AddParentInfo add;

        public ModParentReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModParentReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModParentReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance, so both nested fields start null.
         */
        public static ModParentReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModParentReq) MessageNano.mergeFrom(new ModParentReq(), data);
        }

        /**
         * Nulls the nested messages instead of clearing them, so a reused request drops earlier
         * sub-objects entirely.
         */
        public ModParentReq clear() {
            this.schoolid = 0L;
            this.op = 0;
            this.mod = null;
            this.add = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            if (this.op != 0) {
                nSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.op);
            }

            // A present nested message adds tag, length prefix and its own computed size.
            if (this.mod != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(3, this.mod);
            }

            if (this.add != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(4, this.add);
            }

            return nSize;
        }

        @Override
        public ModParentReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.op = ibn.readUInt32();
                    break;
                }

                // Tag 26: field 3; if mod already exists the new bytes merge into it, so two
                // occurrences combine instead of replacing.
                case 26: {
                    if (this.mod == null) {
                        this.mod = new WwNewHomeSchool.ModParentInfo();
                    }

                    ibn.readMessage(this.mod);
                    break;
                }

                // Tag 34: field 4, with the same create-or-merge rule.
                case 34: {
                    if (this.add == null) {
                        this.add = new WwNewHomeSchool.AddParentInfo();
                    }

                    ibn.readMessage(this.add);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order; null nested fields are skipped.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            if (this.op != 0)
                obn.writeUInt32(2, this.op);

            if (this.mod != null)
                obn.writeMessage(3, this.mod);

            if (this.add != null)
                obn.writeMessage(4, this.add);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with two optional nested result messages (fields 1, 2).
     */
    public final static class ModParentResp extends
            ExtendableMessageNano<ModParentResp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModParentResp[] _emptyArray;
        /**
         * Field 1; null when the response did not carry it.
         */
        public WwNewHomeSchool.ModParentResult modresult;
        /**
         * Field 2; null when the response did not carry it.
         */
        public WwNewHomeSchool.AddParentResult addresult;

        public ModParentResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModParentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModParentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModParentResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModParentResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModParentResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModParentResp) MessageNano.mergeFrom(new ModParentResp(), data);
        }

        /**
         * Drops both nested results.
         */
        public ModParentResp clear() {
            this.modresult = null;
            this.addresult = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Counts tag, length prefix and body of each present result.
            if (this.modresult != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(1, this.modresult);
            }

            if (this.addresult != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(2, this.addresult);
            }

            return nSize;
        }

        @Override
        public ModParentResp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10: field 1; created on first sight, merged into on later ones.
                case 10: {
                    if (this.modresult == null) {
                        this.modresult = new WwNewHomeSchool.ModParentResult();
                    }

                    ibn.readMessage(this.modresult);
                    break;
                }

                // Tag 18: field 2, same create-or-merge rule.
                case 18: {
                    if (this.addresult == null) {
                        this.addresult = new WwNewHomeSchool.AddParentResult();
                    }

                    ibn.readMessage(this.addresult);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Only non-null results are written.
            if (this.modresult != null)
                obn.writeMessage(1, this.modresult);

            if (this.addresult != null)
                obn.writeMessage(2, this.addresult);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a uint64 id (field 1) and one optional nested staff message (field 2).
     */
    public final static class ModSchoolStaffReq extends
            ExtendableMessageNano<ModSchoolStaffReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModSchoolStaffReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;
        /**
         * Field 2; null means absent.
         */
        public WwNewHomeSchool.ModStaffInfo info;

        public ModSchoolStaffReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModSchoolStaffReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModSchoolStaffReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModSchoolStaffReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModSchoolStaffReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModSchoolStaffReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModSchoolStaffReq) MessageNano.mergeFrom(new ModSchoolStaffReq(), data);
        }

        /**
         * Resets both fields; the nested message is dropped, not cleared.
         */
        public ModSchoolStaffReq clear() {
            this.schoolid = 0L;
            this.info = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            // A present nested message adds tag, length prefix and body.
            if (this.info != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
            }

            return nSize;
        }

        @Override
        public ModSchoolStaffReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 18: field 2; merges into an existing info rather than replacing it.
                case 18: {
                    if (this.info == null) {
                        this.info = new WwNewHomeSchool.ModStaffInfo();
                    }

                    ibn.readMessage(this.info);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order with the same checks as sizing.
            if (this.schoolid != 0L) {
                obn.writeUInt64(1, this.schoolid);
            }

            if (this.info != null) {
                obn.writeMessage(2, this.info);
            }

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a uint64 id (field 1), an optional nested student message (field 2), a flag
     * (field 3) and a repeated ParentInfo list (field 4).
     */
    public final static class ModStudentParentReq extends
            ExtendableMessageNano<ModStudentParentReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModStudentParentReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;
        /**
         * Field 2; null means absent.
         */
        public WwNewHomeSchool.StudentInfo student;
        /**
         * Field 3; only true is written, and the code does not tie it to whether parent has
         * entries.
         */
        public boolean bModParent;
        /**
         * Field 4, tag 34; null slots are skipped when sizing and writing.
         */
        public WwNewHomeSchool.ParentInfo[] parent;

        public ModStudentParentReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModStudentParentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModStudentParentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModStudentParentReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModStudentParentReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModStudentParentReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModStudentParentReq) MessageNano.mergeFrom(new ModStudentParentReq(), data);
        }

        /**
         * Drops the student message and resets the parent list to the shared empty array.
         */
        public ModStudentParentReq clear() {
            this.schoolid = 0L;
            this.student = null;
            this.bModParent = false;
            this.parent = WwNewHomeSchool.ParentInfo.emptyArray();

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            if (this.student != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(2, this.student);
            }

            if (this.bModParent != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(3, this.bModParent);
            }

            // Per non-null parent: tag, length prefix and body.
            if (this.parent != null && this.parent.length > 0)
                for (int i = 0; i < this.parent.length; i++) {
                    WwNewHomeSchool.ParentInfo msgContainer = this.parent[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(4, msgContainer);
                }

            return nSize;
        }

        @Override
        public ModStudentParentReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 18: field 2; merged into an existing student if one is already set.
                case 18: {
                    if (this.student == null) {
                        this.student = new WwNewHomeSchool.StudentInfo();
                    }

                    ibn.readMessage(this.student);
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.bModParent = ibn.readBool();
                    break;
                }

                // Tag 34: a run of field-4 parents appended to the list.
                case 34: {
                    // Counts consecutive tag-34 entries, then rewinds to the first.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 34);
                    int nIndex = this.parent == null ? 0 : this.parent.length;
                    WwNewHomeSchool.ParentInfo[] newNodeList = new WwNewHomeSchool.ParentInfo[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.parent, 0, newNodeList, 0, nIndex);
                    }

                    // Reads parents and separating tags, stopping before the last.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.ParentInfo();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.ParentInfo();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Replaces parent after the run is read.
                    this.parent = newNodeList;
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            if (this.student != null)
                obn.writeMessage(2, this.student);

            if (this.bModParent != false)
                obn.writeBool(3, this.bModParent);

            // Parents in array order; nulls skipped.
            if (this.parent != null && this.parent.length > 0)
                for (int i = 0; i < this.parent.length; i++) {
                    WwNewHomeSchool.ParentInfo msgContainer = this.parent[i];
                    if (msgContainer != null)
                        obn.writeMessage(4, msgContainer);
                }

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with a repeated uint64 id list (field 1), read packed or unpacked, written
     * unpacked.
     */
    public final static class ModStudentParentResp extends
            ExtendableMessageNano<ModStudentParentResp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModStudentParentResp[] _emptyArray;
        /**
         * Field 1; reset to the library's shared empty long array.
         */
        public long[] parentStaffid;

        public ModStudentParentResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModStudentParentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModStudentParentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; ids are appended to any already held.
         */
        public static ModStudentParentResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModStudentParentResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModStudentParentResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModStudentParentResp) MessageNano.mergeFrom(new ModStudentParentResp(), data);
        }

        /**
         * Resets the list without allocating.
         */
        public ModStudentParentResp clear() {
            this.parentStaffid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Sizes the unpacked form: three ids of 1, 2 and 3 give 3 data bytes plus 3 tag bytes,
            // 6 in all.
            if (this.parentStaffid != null && this.parentStaffid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.parentStaffid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.parentStaffid[i]);
                }
                nSize += dataSize;
                nSize += 1 * this.parentStaffid.length;
            }

            return nSize;
        }

        @Override
        public ModStudentParentResp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: unpacked field 1.
                case 8: {
                    // Counts the run of tag-8 entries, including this one, and rewinds.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 8);
                    int nIndex = this.parentStaffid == null ? 0 : this.parentStaffid.length;
                    long[] newNodeList = new long[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.parentStaffid, 0, newNodeList, 0, nIndex);
                    }

                    // Reads each id and the following tag, except for the last id.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = ibn.readUInt64();
                        ibn.readTag();
                        nIndex++;
                    }
                    // The last id is read with no trailing tag.
                    newNodeList[nIndex] = ibn.readUInt64();
                    this.parentStaffid = newNodeList;
                    break;
                }

                // Tag 10: packed field 1.
                case 10: {
                    // Bounds reading to the payload; the previous limit is kept for popLimit.
                    int nLimit = ibn.pushLimit(ibn.readRawVarint32());
                    int nArrayLength = 0;
                    int spos = ibn.getPosition();

                    // First pass counts ids; the rewind lets the second pass store them.
                    while (ibn.getBytesUntilLimit() > 0) {
                        ibn.readUInt64();
                        nArrayLength++;
                    }
                    ibn.rewindToPosition(spos);
                    long[] newNodeList = new long[nArrayLength + (this.parentStaffid == null ? 0 : this.parentStaffid.length)];
                    int dj = this.parentStaffid == null ? 0 : this.parentStaffid.length;

                    if (dj != 0) {
                        System.arraycopy(this.parentStaffid, 0, newNodeList, 0, dj);
                    }
                    // Second pass fills the new slots after the old ids.
                    while (dj < newNodeList.length) {
                        newNodeList[dj++] = ibn.readUInt64();
                    }
                    this.parentStaffid = newNodeList;
                    // Restores the outer limit.
                    ibn.popLimit(nLimit);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // One tag per id, unpacked.
            if (this.parentStaffid != null && this.parentStaffid.length > 0)
                for (int i = 0; i < this.parentStaffid.length; i++)
                    obn.writeUInt64(1, this.parentStaffid[i]);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a uint64 id (field 1) and one optional nested student message (field 2).
     */
    public final static class ModStudentReq extends
            ExtendableMessageNano<ModStudentReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModStudentReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;
        /**
         * Field 2; null means absent.
         */
        public WwNewHomeSchool.ModStudentInfo info;

        public ModStudentReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModStudentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModStudentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModStudentReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModStudentReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModStudentReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModStudentReq) MessageNano.mergeFrom(new ModStudentReq(), data);
        }

        /**
         * Drops the nested message.
         */
        public ModStudentReq clear() {
            this.schoolid = 0L;
            this.info = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            // A present nested message adds tag, length prefix and body.
            if (this.info != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
            }

            return nSize;
        }

        @Override
        public ModStudentReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 18: field 2; merges into an existing info if already set.
                case 18: {
                    if (this.info == null) {
                        this.info = new WwNewHomeSchool.ModStudentInfo();
                    }

                    ibn.readMessage(this.info);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order with null and zero skipped.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            if (this.info != null)
                obn.writeMessage(2, this.info);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with two uint64 values under field numbers 2 and 3; no field 1 is declared, so a
     * tag 8 lands in unknown storage.
     */
    public final static class ModStudentResp extends
            ExtendableMessageNano<ModStudentResp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModStudentResp[] _emptyArray;
        /**
         * Field 2 on the wire, not field 1.
         */
        public long staffid;
        /**
         * Field 3 on the wire.
         */
        public long partyid;

        public ModStudentResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModStudentResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModStudentResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModStudentResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModStudentResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModStudentResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModStudentResp) MessageNano.mergeFrom(new ModStudentResp(), data);
        }

        /**
         * Resets both ids to 0, the value writeTo omits.
         */
        public ModStudentResp clear() {
            this.staffid = 0L;
            this.partyid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Sized under field number 2, matching writeTo.
            if (this.staffid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.staffid);
            }

            if (this.partyid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.partyid);
            }

            return nSize;
        }

        @Override
        public ModStudentResp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.staffid = ibn.readUInt64();
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.partyid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written under field numbers 2 and 3.
            if (this.staffid != 0L)
                obn.writeUInt64(2, this.staffid);

            if (this.partyid != 0L)
                obn.writeUInt64(3, this.partyid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with three uint64 values (fields 1 to 3).
     */
    public final static class ModifySchoolStaffResp extends
            ExtendableMessageNano<ModifySchoolStaffResp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile ModifySchoolStaffResp[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long partyid;
        /**
         * Field 2; zero is not sent.
         */
        public long staffid;
        /**
         * Field 3; zero is not sent.
         */
        public long vid;

        public ModifySchoolStaffResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static ModifySchoolStaffResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifySchoolStaffResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static ModifySchoolStaffResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new ModifySchoolStaffResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static ModifySchoolStaffResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ModifySchoolStaffResp) MessageNano.mergeFrom(new ModifySchoolStaffResp(), data);
        }

        /**
         * All three reset to 0.
         */
        public ModifySchoolStaffResp clear() {
            this.partyid = 0L;
            this.staffid = 0L;
            this.vid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Each nonzero id adds 1 tag byte plus its varint; a negative long takes 10.
            if (this.partyid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }

            if (this.staffid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.staffid);
            }

            if (this.vid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.vid);
            }

            return nSize;
        }

        @Override
        public ModifySchoolStaffResp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.partyid = ibn.readUInt64();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.staffid = ibn.readUInt64();
                    break;
                }

                // Tag 24: field 3 as varint.
                case 24: {
                    this.vid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order.
            if (this.partyid != 0L)
                obn.writeUInt64(1, this.partyid);

            if (this.staffid != 0L)
                obn.writeUInt64(2, this.staffid);

            if (this.vid != 0L)
                obn.writeUInt64(3, this.vid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a signed int32 (field 1), a uint64 id (field 2), a repeated OneKeyStaff list
     * (field 3) and three optional nested messages (fields 4 to 6).
     */
    public final static class OneKeySetStaffReq extends
            ExtendableMessageNano<OneKeySetStaffReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile OneKeySetStaffReq[] _emptyArray;
        /**
         * Field 1, int32: negative values take ten varint bytes.
         */
        public int op;
        /**
         * Field 2, uint64.
         */
        public long schoolid;
        /**
         * Field 3, tag 26; null slots are skipped on output.
         */
        public WwNewHomeSchool.OneKeyStaff[] staffs;
        /**
         * Field 4; null means absent. The type name is used as it stands.
         */
        public WwNewHomeSchool.OneKeyAddDistrct district;
        /**
         * Field 5; null means absent.
         */
        public WwNewHomeSchool.OneKeyAddSection section;
        /**
         * Field 6; null means absent.
         */
        public WwNewHomeSchool.OneKeyAddGrade grade;

        public OneKeySetStaffReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static OneKeySetStaffReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySetStaffReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static OneKeySetStaffReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new OneKeySetStaffReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static OneKeySetStaffReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneKeySetStaffReq) MessageNano.mergeFrom(new OneKeySetStaffReq(), data);
        }

        /**
         * Resets the list to the staff type's shared empty array and drops all three nested
         * messages.
         */
        public OneKeySetStaffReq clear() {
            this.op = 0;
            this.schoolid = 0L;
            this.staffs = WwNewHomeSchool.OneKeyStaff.emptyArray();
            this.district = null;
            this.section = null;
            this.grade = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // op = -1 adds 11 bytes (1 tag + 10 data); op = 2 adds 2.
            if (this.op != 0) {
                nSize += CodedOutputByteBufferNano.computeInt32Size(1, this.op);
            }

            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.schoolid);
            }

            // Per non-null staff entry: tag, length prefix and body.
            if (this.staffs != null && this.staffs.length > 0)
                for (int i = 0; i < this.staffs.length; i++) {
                    WwNewHomeSchool.OneKeyStaff msgContainer = this.staffs[i];
                    if (msgContainer != null)
                        nSize += CodedOutputByteBufferNano.computeMessageSize(3, msgContainer);
                }

            // Each present nested message adds tag, length prefix and body.
            if (this.district != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(4, this.district);
            }

            if (this.section != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(5, this.section);
            }

            if (this.grade != null) {
                nSize += CodedOutputByteBufferNano.computeMessageSize(6, this.grade);
            }

            return nSize;
        }

        @Override
        public OneKeySetStaffReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint, read as a signed int.
                case 8: {
                    this.op = ibn.readInt32();
                    break;
                }

                // Tag 16: field 2 as varint.
                case 16: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }

                // Tag 26: a run of field-3 staff entries appended to staffs.
                case 26: {
                    // Counts consecutive tag-26 entries and rewinds to the first.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 26);
                    int nIndex = this.staffs == null ? 0 : this.staffs.length;
                    WwNewHomeSchool.OneKeyStaff[] newNodeList = new WwNewHomeSchool.OneKeyStaff[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.staffs, 0, newNodeList, 0, nIndex);
                    }

                    // Reads entries and separating tags, stopping before the last.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = new WwNewHomeSchool.OneKeyStaff();
                        ibn.readMessage(newNodeList[nIndex]);
                        ibn.readTag();
                        nIndex++;
                    }

                    newNodeList[nIndex] = new WwNewHomeSchool.OneKeyStaff();
                    ibn.readMessage(newNodeList[nIndex]);
                    // Replaces staffs after the run is read.
                    this.staffs = newNodeList;
                    break;
                }

                // Tag 34: field 4; created on first sight, merged into afterwards.
                case 34: {
                    if (this.district == null) {
                        this.district = new WwNewHomeSchool.OneKeyAddDistrct();
                    }

                    ibn.readMessage(this.district);
                    break;
                }

                // Tag 42: field 5, same create-or-merge rule.
                case 42: {
                    if (this.section == null) {
                        this.section = new WwNewHomeSchool.OneKeyAddSection();
                    }

                    ibn.readMessage(this.section);
                    break;
                }

                // Tag 50: field 6, same create-or-merge rule.
                case 50: {
                    if (this.grade == null) {
                        this.grade = new WwNewHomeSchool.OneKeyAddGrade();
                    }

                    ibn.readMessage(this.grade);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written in field-number order with the same skips as sizing.
            if (this.op != 0)
                obn.writeInt32(1, this.op);

            if (this.schoolid != 0L)
                obn.writeUInt64(2, this.schoolid);

            if (this.staffs != null && this.staffs.length > 0)
                for (int i = 0; i < this.staffs.length; i++) {
                    WwNewHomeSchool.OneKeyStaff msgContainer = this.staffs[i];
                    if (msgContainer != null)
                        obn.writeMessage(3, msgContainer);
                }

            if (this.district != null)
                obn.writeMessage(4, this.district);

            if (this.section != null)
                obn.writeMessage(5, this.section);

            if (this.grade != null)
                obn.writeMessage(6, this.grade);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with one uint64 id (field 1).
     */
    public final static class OneKeySetStaffResp extends
            ExtendableMessageNano<OneKeySetStaffResp> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile OneKeySetStaffResp[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long schoolid;

        public OneKeySetStaffResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static OneKeySetStaffResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneKeySetStaffResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static OneKeySetStaffResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new OneKeySetStaffResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static OneKeySetStaffResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneKeySetStaffResp) MessageNano.mergeFrom(new OneKeySetStaffResp(), data);
        }

        /**
         * Resets to 0.
         */
        public OneKeySetStaffResp clear() {
            this.schoolid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // A nonzero id adds a tag byte plus its varint length.
            if (this.schoolid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.schoolid);
            }

            return nSize;
        }

        @Override
        public OneKeySetStaffResp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.schoolid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.schoolid != 0L)
                obn.writeUInt64(1, this.schoolid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with one uint64 id (field 1).
     */
    public final static class RecallAppMsgReq extends
            ExtendableMessageNano<RecallAppMsgReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile RecallAppMsgReq[] _emptyArray;
        /**
         * Field 1; zero is not sent.
         */
        public long msgid;

        public RecallAppMsgReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static RecallAppMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecallAppMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static RecallAppMsgReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new RecallAppMsgReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static RecallAppMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RecallAppMsgReq) MessageNano.mergeFrom(new RecallAppMsgReq(), data);
        }

        /**
         * Resets to 0.
         */
        public RecallAppMsgReq clear() {
            this.msgid = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // A nonzero id adds a tag byte plus 1 to 10 varint bytes.
            if (this.msgid != 0L) {
                nSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }

            return nSize;
        }

        @Override
        public RecallAppMsgReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint.
                case 8: {
                    this.msgid = ibn.readUInt64();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.msgid != 0L)
                obn.writeUInt64(1, this.msgid);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with no known fields; tags are stored as unknown and serialization is inherited.
     */
    public final static class RecallAppMsgRsp extends
            ExtendableMessageNano<RecallAppMsgRsp> {
        private static volatile RecallAppMsgRsp[] _emptyArray;

        public RecallAppMsgRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static RecallAppMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecallAppMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static RecallAppMsgRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new RecallAppMsgRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static RecallAppMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RecallAppMsgRsp) MessageNano.mergeFrom(new RecallAppMsgRsp(), data);
        }

        /**
         * Only unknown fields and the cached size to reset.
         */
        public RecallAppMsgRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public RecallAppMsgRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or a declined field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns the instance as read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Message with a byte-string version (field 1) and a flag under field number 101.
     */
    public final static class SchoolSyncData extends
            ExtendableMessageNano<SchoolSyncData> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile SchoolSyncData[] _emptyArray;
        /**
         * Field 1; empty means not sent.
         */
        public byte[] syncVersion;
        /**
         * Field 101; only true is written.
         */
        public boolean isFullUpdate;

        public SchoolSyncData() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static SchoolSyncData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolSyncData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static SchoolSyncData parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new SchoolSyncData().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static SchoolSyncData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolSyncData) MessageNano.mergeFrom(new SchoolSyncData(), data);
        }

        /**
         * Defaults match what writeTo leaves out.
         */
        public SchoolSyncData clear() {
            this.syncVersion = WireFormatNano.EMPTY_BYTES;
            this.isFullUpdate = false;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Content compare: any zero-length version is omitted.
            if (!Arrays.equals(this.syncVersion,
                    WireFormatNano.EMPTY_BYTES)) {
                nSize += CodedOutputByteBufferNano
                        .computeBytesSize(1, this.syncVersion);
            }

            // Field 101 needs a 2-byte tag (varint of 808), so a true flag adds 3 bytes.
            if (this.isFullUpdate != false) {
                nSize += CodedOutputByteBufferNano.computeBoolSize(101,
                        this.isFullUpdate);
            }

            return nSize;
        }

        @Override
        public SchoolSyncData mergeFrom(CodedInputByteBufferNano ibn)
                throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 10: field 1, length-delimited.
                case 10: {
                    this.syncVersion = ibn.readBytes();
                    break;
                }

                // Tag 808 is 101 × 8 + 0: field 101 as varint.
                case 808: {
                    this.isFullUpdate = ibn.readBool();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Same emptiness check as in sizing.
            if (!Arrays.equals(this.syncVersion,
                    WireFormatNano.EMPTY_BYTES))
                obn.writeBytes(1, this.syncVersion);

            // Written under field number 101 to match tag 808 in mergeFrom.
            if (this.isFullUpdate != false)
                obn.writeBool(101, this.isFullUpdate);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Request with a repeated uint64 id list (field 1), read packed or unpacked, written unpacked.
     */
    public final static class SendSchoolInviteReq extends
            ExtendableMessageNano<SendSchoolInviteReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile SendSchoolInviteReq[] _emptyArray;
        /**
         * Field 1; reset to the shared empty long array.
         */
        public long[] parentStaffid;

        public SendSchoolInviteReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static SendSchoolInviteReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendSchoolInviteReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; ids are appended to any already held.
         */
        public static SendSchoolInviteReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new SendSchoolInviteReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static SendSchoolInviteReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SendSchoolInviteReq) MessageNano.mergeFrom(new SendSchoolInviteReq(), data);
        }

        /**
         * Resets the list without allocating.
         */
        public SendSchoolInviteReq clear() {
            this.parentStaffid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Unpacked sizing: ids {128, 1} give 2 + 1 data bytes plus 2 tag bytes, 5 in all.
            if (this.parentStaffid != null && this.parentStaffid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.parentStaffid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.parentStaffid[i]);
                }
                nSize += dataSize;
                nSize += 1 * this.parentStaffid.length;
            }

            return nSize;
        }

        @Override
        public SendSchoolInviteReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: unpacked field 1.
                case 8: {
                    // Counts the run of consecutive tag-8 entries, including this one, then
                    // rewinds.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 8);
                    int nIndex = this.parentStaffid == null ? 0 : this.parentStaffid.length;
                    long[] newNodeList = new long[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.parentStaffid, 0, newNodeList, 0, nIndex);
                    }

                    // Reads each id and the tag after it, except for the last id.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = ibn.readUInt64();
                        ibn.readTag();
                        nIndex++;
                    }
                    // The last id is read with no trailing tag.
                    newNodeList[nIndex] = ibn.readUInt64();
                    this.parentStaffid = newNodeList;
                    break;
                }

                // Tag 10: packed field 1.
                case 10: {
                    // Bounds reading to the payload; the prior limit is kept for popLimit.
                    int nLimit = ibn.pushLimit(ibn.readRawVarint32());
                    int nArrayLength = 0;
                    int spos = ibn.getPosition();

                    // First pass counts ids; the rewind restarts at the payload for the second
                    // pass.
                    while (ibn.getBytesUntilLimit() > 0) {
                        ibn.readUInt64();
                        nArrayLength++;
                    }
                    ibn.rewindToPosition(spos);
                    long[] newNodeList = new long[nArrayLength + (this.parentStaffid == null ? 0 : this.parentStaffid.length)];
                    int dj = this.parentStaffid == null ? 0 : this.parentStaffid.length;

                    if (dj != 0) {
                        System.arraycopy(this.parentStaffid, 0, newNodeList, 0, dj);
                    }
                    // Fills slots after the existing ids.
                    while (dj < newNodeList.length) {
                        newNodeList[dj++] = ibn.readUInt64();
                    }
                    this.parentStaffid = newNodeList;
                    // Restores the outer limit.
                    ibn.popLimit(nLimit);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // One tag per id, unpacked.
            if (this.parentStaffid != null && this.parentStaffid.length > 0)
                for (int i = 0; i < this.parentStaffid.length; i++)
                    obn.writeUInt64(1, this.parentStaffid[i]);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with no known fields; tags are stored as unknown and serialization is inherited.
     */
    public final static class SendSchoolInviteRsp extends
            ExtendableMessageNano<SendSchoolInviteRsp> {
        private static volatile SendSchoolInviteRsp[] _emptyArray;

        public SendSchoolInviteRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static SendSchoolInviteRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendSchoolInviteRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static SendSchoolInviteRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new SendSchoolInviteRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static SendSchoolInviteRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SendSchoolInviteRsp) MessageNano.mergeFrom(new SendSchoolInviteRsp(), data);
        }

        /**
         * Only unknown fields and the cached size to reset.
         */
        public SendSchoolInviteRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public SendSchoolInviteRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or a declined field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns the instance as read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Request with a repeated uint64 id list (field 1), read packed or unpacked, written unpacked.
     */
    public final static class SendSchoolSubscribeNotifyReq extends
            ExtendableMessageNano<SendSchoolSubscribeNotifyReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile SendSchoolSubscribeNotifyReq[] _emptyArray;
        /**
         * Field 1; reset to the shared empty long array.
         */
        public long[] staffid;

        public SendSchoolSubscribeNotifyReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static SendSchoolSubscribeNotifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendSchoolSubscribeNotifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag; ids are appended to any already held.
         */
        public static SendSchoolSubscribeNotifyReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new SendSchoolSubscribeNotifyReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static SendSchoolSubscribeNotifyReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SendSchoolSubscribeNotifyReq) MessageNano.mergeFrom(new SendSchoolSubscribeNotifyReq(), data);
        }

        /**
         * Resets the list without allocating.
         */
        public SendSchoolSubscribeNotifyReq clear() {
            this.staffid = WireFormatNano.EMPTY_LONG_ARRAY;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // Unpacked sizing: each id's varint plus one tag byte, e.g. a single id of 1 adds 2.
            if (this.staffid != null && this.staffid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.staffid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.staffid[i]);
                }
                nSize += dataSize;
                nSize += 1 * this.staffid.length;
            }

            return nSize;
        }

        @Override
        public SendSchoolSubscribeNotifyReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: unpacked field 1.
                case 8: {
                    // Counts the run of tag-8 entries and rewinds to the first.
                    int nArrayLength = WireFormatNano.getRepeatedFieldArrayLength(ibn, 8);
                    int nIndex = this.staffid == null ? 0 : this.staffid.length;
                    long[] newNodeList = new long[nArrayLength + nIndex];

                    if (nIndex != 0) {
                        System.arraycopy(this.staffid, 0, newNodeList, 0, nIndex);
                    }

                    // Reads ids and separating tags, stopping before the last.
                    while (nIndex < newNodeList.length - 1) {
                        newNodeList[nIndex] = ibn.readUInt64();
                        ibn.readTag();
                        nIndex++;
                    }
                    // The last id, read with no trailing tag.
                    newNodeList[nIndex] = ibn.readUInt64();
                    this.staffid = newNodeList;
                    break;
                }

                // Tag 10: packed field 1.
                case 10: {
                    // Bounds reading to the payload, keeping the old limit.
                    int nLimit = ibn.pushLimit(ibn.readRawVarint32());
                    int nArrayLength = 0;
                    int spos = ibn.getPosition();

                    // First pass counts ids; the rewind returns to the payload start.
                    while (ibn.getBytesUntilLimit() > 0) {
                        ibn.readUInt64();
                        nArrayLength++;
                    }
                    ibn.rewindToPosition(spos);
                    long[] newNodeList = new long[nArrayLength + (this.staffid == null ? 0 : this.staffid.length)];
                    int dj = this.staffid == null ? 0 : this.staffid.length;

                    if (dj != 0) {
                        System.arraycopy(this.staffid, 0, newNodeList, 0, dj);
                    }
                    // Second pass stores ids after the existing ones.
                    while (dj < newNodeList.length) {
                        newNodeList[dj++] = ibn.readUInt64();
                    }
                    this.staffid = newNodeList;
                    // Restores the outer limit.
                    ibn.popLimit(nLimit);
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // One tag per id, unpacked.
            if (this.staffid != null && this.staffid.length > 0)
                for (int i = 0; i < this.staffid.length; i++)
                    obn.writeUInt64(1, this.staffid[i]);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with no known fields; tags are stored as unknown and serialization is inherited.
     */
    public static final class SendSchoolSubscribeNotifyResp extends ExtendableMessageNano<SendSchoolSubscribeNotifyResp> {
        private static volatile SendSchoolSubscribeNotifyResp[] _emptyArray;

        public SendSchoolSubscribeNotifyResp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static SendSchoolSubscribeNotifyResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendSchoolSubscribeNotifyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static SendSchoolSubscribeNotifyResp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new SendSchoolSubscribeNotifyResp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static SendSchoolSubscribeNotifyResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SendSchoolSubscribeNotifyResp) MessageNano.mergeFrom(new SendSchoolSubscribeNotifyResp(), data);
        }

        /**
         * Only unknown fields and the cached size to reset.
         */
        public SendSchoolSubscribeNotifyResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public SendSchoolSubscribeNotifyResp mergeFrom(CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or a declined field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns the instance as read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

    /**
     * Request with one signed int32 (field 1).
     */
    public final static class StopSendingJoinMsgReq extends
            ExtendableMessageNano<StopSendingJoinMsgReq> {
        /**
         * Shared zero-length array for this class.
         */
        private static volatile StopSendingJoinMsgReq[] _emptyArray;
        /**
         * Field 1, int32: a negative value costs ten varint bytes.
         */
        public int type;

        public StopSendingJoinMsgReq() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static StopSendingJoinMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopSendingJoinMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static StopSendingJoinMsgReq parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new StopSendingJoinMsgReq().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static StopSendingJoinMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StopSendingJoinMsgReq) MessageNano.mergeFrom(new StopSendingJoinMsgReq(), data);
        }

        /**
         * Resets to 0.
         */
        public StopSendingJoinMsgReq clear() {
            this.type = 0;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from unknown-field bytes.
            int nSize = super.computeSerializedSize();

            // type = 1 adds 2 bytes; type = -1 adds 11.
            if (this.type != 0) {
                nSize += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }

            return nSize;
        }

        @Override
        public StopSendingJoinMsgReq mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Reads until the zero tag.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // Unknown tags kept; a false result stops parsing.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }

                // Tag 8: field 1 as varint, read as a signed int.
                case 8: {
                    this.type = ibn.readInt32();
                    break;
                }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano obn) throws IOException {
            // Written only when nonzero.
            if (this.type != 0)
                obn.writeInt32(1, this.type);

            // Unknown fields last.
            super.writeTo(obn);
        }
    }

    /**
     * Response with no known fields; tags are stored as unknown and serialization is inherited.
     */
    public final static class StopSendingJoinMsgRsp extends
            ExtendableMessageNano<StopSendingJoinMsgRsp> {
        private static volatile StopSendingJoinMsgRsp[] _emptyArray;

        public StopSendingJoinMsgRsp() {
            clear();
        }

        /**
         * Lazily created under the library lock.
         */
        public static StopSendingJoinMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopSendingJoinMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads until the zero tag.
         */
        public static StopSendingJoinMsgRsp parseFrom(CodedInputByteBufferNano ibn) throws IOException {
            return new StopSendingJoinMsgRsp().mergeFrom(ibn);
        }

        /**
         * Parses a byte array into a fresh instance.
         */
        public static StopSendingJoinMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StopSendingJoinMsgRsp) MessageNano.mergeFrom(new StopSendingJoinMsgRsp(), data);
        }

        /**
         * Only unknown fields and the cached size to reset.
         */
        public StopSendingJoinMsgRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public StopSendingJoinMsgRsp mergeFrom(
                CodedInputByteBufferNano ibn) throws IOException {
            // Loop ends on the zero tag or a declined field.
            while (true) {
                int nTag = ibn.readTag();
                if (nTag == 0) {
                    break;
                }

                switch (nTag) {
                default: {
                    // A false result returns the instance as read so far.
                    if (!super.storeUnknownField(ibn, nTag)) {
                        return this;
                    }
                    break;
                }
                }
            }
            return this;
        }
    }

}
