/*
 * Defines protobuf nano message classes, each holding public fields that writeTo serializes,
 * computeSerializedSize measures and mergeFrom fills back from a tag stream. The messages nest.
 * SnsInfo is embedded in DispatchTaskRecord, MemberInfo and SnsNotifyMsg. SnsInfo itself holds
 * LinkInfo, SnsPOIInfo and arrays of SnsMediaInfo, SnsCommentInfo and SnsLikeInfo, while
 * SnsCommentInfo holds EmojiInfo and GroupSendData holds labelItem. Every constructor calls
 * clear(), so a fresh instance holds zeros, empty arrays, empty strings and null nested messages.
 * Fields still equal to those defaults are left off the wire, and mergeFrom appends repeated
 * values and merges nested messages into the instance it is given.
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
 * Protobuf nano messages of Wxtimeline. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface Wxtimeline {

  /**
   * Carries an optional nested SnsInfo as field 1 and four int64 counters as fields 2 to 5;
   * writeTo, computeSerializedSize and mergeFrom handle them in that order.
   */
  public static final class DispatchTaskRecord extends ExtendableMessageNano<DispatchTaskRecord> {
    /**
     * Shared zero-length array handed out by emptyArray(); volatile so that once assigned, every
     * thread sees the fully built instance.
     */
    private static volatile DispatchTaskRecord[] _emptyArray;
    /**
     * Null until set or until tag 10 arrives; while null it is simply left off the wire.
     */
    public SnsInfo info;
    /**
     * The counters are written as varints, so small counts take one or two bytes while a negative
     * count takes ten.
     */
    public long totalMemCnt;
    public long totalCustomerCnt;
    public long unsendMemCnt;
    public long unsendCustomerCnt;

    /**
     * Double-checked lazy initialisation: the unlocked null test keeps the common path free of
     * locking, and the second test inside the library-wide lock stops two threads from each
     * creating an array. Sharing one zero-length array is harmless because nothing can be stored
     * in it.
     */
    public static DispatchTaskRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DispatchTaskRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Goes through clear() so a new record and a cleared one hold the same defaults, which are the
     * values writeTo and computeSerializedSize compare against.
     */
    public DispatchTaskRecord() {
      clear();
    }

    /**
     * Restores every field to its wire default and drops stored unknown fields; setting cachedSize
     * to -1 marks any cached serialized size as stale so the next size query recomputes it.
     * Returns this so calls can chain.
     */
    public DispatchTaskRecord clear() {
      this.info = null;
      this.totalMemCnt = 0L;
      this.totalCustomerCnt = 0L;
      this.unsendMemCnt = 0L;
      this.unsendCustomerCnt = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields are emitted in ascending field-number order; a zero counter is skipped, so a reader
      // treats it as absent and keeps its own cleared value of 0, which makes 0 and absent
      // indistinguishable.
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      if (this.totalMemCnt != 0L) {
        output.writeInt64(2, this.totalMemCnt);
      }
      if (this.totalCustomerCnt != 0L) {
        output.writeInt64(3, this.totalCustomerCnt);
      }
      if (this.unsendMemCnt != 0L) {
        output.writeInt64(4, this.unsendMemCnt);
      }
      if (this.unsendCustomerCnt != 0L) {
        output.writeInt64(5, this.unsendCustomerCnt);
      }
      // Appends any unknown fields that mergeFrom kept, so fields this class does not declare
      // still round-trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The superclass part counts the stored unknown fields. Each branch below must test the same
      // condition as writeTo, or the length prefix an enclosing message writes would not match the
      // bytes. Example: totalMemCnt = 300 adds computeInt64Size(2, 300) = 1 tag byte + 2 varint
      // bytes = 3.
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.totalMemCnt != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.totalMemCnt);
      }
      if (this.totalCustomerCnt != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.totalCustomerCnt);
      }
      if (this.unsendMemCnt != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.unsendMemCnt);
      }
      if (this.unsendCustomerCnt != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.unsendCustomerCnt);
      }
      return size;
    }

    @Override
    public DispatchTaskRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag returns 0 at the end of the buffer or of a pushed limit, which ends the loop
        // through case 0.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (length-delimited), since a tag is the field number
        // shifted left by three and ORed with the wire type. An existing info is reused, so two
        // occurrences of field 1 merge into one SnsInfo rather than the second replacing the
        // first.
        case 10: {
          if (this.info == null) {
            this.info = new SnsInfo();
          }
          input.readMessage(this.info);
          break;
        }
        // Tag 16 is field 2 as a varint (2 << 3 | 0); for scalars a later occurrence overwrites
        // the earlier one.
        case 16: {
          this.totalMemCnt = input.readInt64();
          break;
        }
        case 24: {
          this.totalCustomerCnt = input.readInt64();
          break;
        }
        case 32: {
          this.unsendMemCnt = input.readInt64();
          break;
        }
        case 40: {
          this.unsendCustomerCnt = input.readInt64();
          break;
        }
        default: {
          // Unrecognised tags are skipped and kept for re-serialization; storeUnknownField returns
          // false on an end-group tag, which ends this message.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses a complete byte array into a new record; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static DispatchTaskRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DispatchTaskRecord(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag, so the caller sets
     * the extent through the buffer end or a pushed limit.
     */
    public static DispatchTaskRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new DispatchTaskRecord().mergeFrom(input);
    }
  }

  /**
   * Declares no fields, so every tag it reads goes to unknown-field storage and is written back
   * unchanged; a fresh instance serializes to zero bytes.
   */
  public static final class GetMemberSnsTaskRecordReq extends ExtendableMessageNano<GetMemberSnsTaskRecordReq> {
    private static volatile GetMemberSnsTaskRecordReq[] _emptyArray;

    /**
     * Same lazily created shared empty array as the other classes, guarded by the one lock all of
     * them use.
     */
    public static GetMemberSnsTaskRecordReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMemberSnsTaskRecordReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMemberSnsTaskRecordReq() {
      clear();
    }

    /**
     * With no declared fields, clearing only drops the unknown-field data and invalidates the
     * cached size.
     */
    public GetMemberSnsTaskRecordReq clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only preserved unknown fields are written.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public GetMemberSnsTaskRecordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Every non-zero tag reaches this branch because no field case exists.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * A byte array holding only unknown fields parses into an instance that re-serializes to the
     * same field set.
     */
    public static GetMemberSnsTaskRecordReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMemberSnsTaskRecordReq(), data);
    }

    public static GetMemberSnsTaskRecordReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMemberSnsTaskRecordReq().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 limit, a byte-array nextSeq and an int64 sid as fields 1 to 3.
   */
  public static final class GetMemberSnsTaskStatReq extends ExtendableMessageNano<GetMemberSnsTaskStatReq> {
    private static volatile GetMemberSnsTaskStatReq[] _emptyArray;
    /**
     * Written as an int32 varint when non-zero; 0 means unset on the wire.
     */
    public int limit;
    /**
     * Starts as the shared EMPTY_BYTES array; writeTo compares contents with Arrays.equals, so any
     * zero-length array counts as unset and is not written.
     */
    public byte[] nextSeq;
    public long sid;

    public static GetMemberSnsTaskStatReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMemberSnsTaskStatReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMemberSnsTaskStatReq() {
      clear();
    }

    public GetMemberSnsTaskStatReq clear() {
      this.limit = 0;
      this.nextSeq = WireFormatNano.EMPTY_BYTES;
      this.sid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A limit of 0 is not written; a negative limit is written as a ten-byte varint because
      // protobuf sign-extends int32 values to 64 bits.
      if (this.limit != 0) {
        output.writeInt32(1, this.limit);
      }
      // Bytes go out as tag, length prefix, then content; for example a 3-byte nextSeq costs 1 tag
      // byte, 1 length byte and 3 content bytes, which computeBytesSize reports as 5.
      if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.nextSeq);
      }
      if (this.sid != 0L) {
        output.writeInt64(3, this.sid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.limit);
      }
      // Uses the same Arrays.equals test as writeTo so the size and the written bytes agree.
      if (!Arrays.equals(this.nextSeq, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.nextSeq);
      }
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.sid);
      }
      return size;
    }

    @Override
    public GetMemberSnsTaskStatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits of the decoded value.
        case 8: {
          this.limit = input.readInt32();
          break;
        }
        // Tag 18 is field 2, length-delimited; the value read replaces the previous nextSeq rather
        // than being appended to it.
        case 18: {
          this.nextSeq = input.readBytes();
          break;
        }
        // Tag 24 is field 3 as a varint.
        case 24: {
          this.sid = input.readInt64();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Builds a fresh request from raw bytes; absent fields keep the defaults set by clear().
     */
    public static GetMemberSnsTaskStatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMemberSnsTaskStatReq(), data);
    }

    public static GetMemberSnsTaskStatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMemberSnsTaskStatReq().mergeFrom(input);
    }
  }

  /**
   * Holds two repeated int64 lists, partyid as field 1 and vid as field 2, plus an int32 version
   * as field 3. mergeFrom accepts both the one-tag-per-value and the packed encoding of each list,
   * but writeTo writes one tag per value.
   */
  public static final class GetSnsPermitRsp extends ExtendableMessageNano<GetSnsPermitRsp> {
    private static volatile GetSnsPermitRsp[] _emptyArray;
    /**
     * Defaults to the shared EMPTY_LONG_ARRAY; mergeFrom replaces it with a larger array rather
     * than writing into it.
     */
    public long[] partyid;
    public long[] vid;
    public int version;

    public static GetSnsPermitRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSnsPermitRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSnsPermitRsp() {
      clear();
    }

    public GetSnsPermitRsp clear() {
      this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.version = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each element gets its own tag, zeros included, so the list length survives a round trip; a
      // null or empty array writes nothing.
      if (this.partyid != null && this.partyid.length > 0) {
        for (long element : this.partyid) {
          output.writeInt64(1, element);
        }
      }
      if (this.vid != null && this.vid.length > 0) {
        for (long element : this.vid) {
          output.writeInt64(2, element);
        }
      }
      // The version is written only when non-zero, after both lists.
      if (this.version != 0) {
        output.writeInt32(3, this.version);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.partyid != null && this.partyid.length > 0) {
        // Sums the untagged varint sizes, then adds one byte per element for the tag, since a tag
        // for field 1 or 2 with varint type fits in one byte. Example: partyid {5, 300} gives
        // dataSize 1 + 2 = 3, plus 2 tag bytes, so 5 bytes in total.
        int dataSize = 0;
        for (long element : this.partyid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.partyid.length;
      }
      if (this.vid != null && this.vid.length > 0) {
        int dataSize = 0;
        for (long element : this.vid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vid.length;
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.version);
      }
      return size;
    }

    @Override
    public GetSnsPermitRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 unpacked. getRepeatedFieldArrayLength counts the run of consecutive
        // tags 8 starting with this one and leaves the position at the first value. The new array
        // is the old contents plus that count: with 2 values held and 3 tags in a row it has 5
        // slots, slots 0 and 1 are copied and slots 2 to 4 are read.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          // Every value but the last is followed by a readTag that consumes the next tag 8 of the
          // counted run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          // The final counted value is read without consuming the tag after it, so the outer
          // loop's readTag sees whatever follows the run.
          newArray[i] = input.readInt64();
          this.partyid = newArray;
          break;
        }
        // Tag 10 is field 1 packed: a byte length followed by back-to-back varints. The values are
        // counted in a first pass inside a pushed limit, the position is rewound, and a second
        // pass fills the array, so it is allocated once at its exact size.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // getBytesUntilLimit reaches 0 at the end of the packed block; for example a 3-byte
          // block holding 5 and 300 counts two values.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          // Rewinding to startPos lets the second pass re-read the same varints into their slots
          // after the existing values.
          input.rewindToPosition(startPos);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyid = newArray;
          // popLimit restores the outer limit saved by pushLimit; it comes after the last read so
          // the reads stay bounded by the packed length.
          input.popLimit(limit);
          break;
        }
        // Tag 16, field 2 unpacked, follows the same count, copy and read steps as partyid,
        // appending to any vid values already held.
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vid = newArray;
          break;
        }
        // Tag 18, field 2 packed, appends to vid the same way the packed partyid case does.
        case 18: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 24 is field 3; the last version read wins.
        case 24: {
          this.version = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * The lists come back in wire order, with packed and unpacked runs concatenated in the order
     * they appear.
     */
    public static GetSnsPermitRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSnsPermitRsp(), data);
    }

    public static GetSnsPermitRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSnsPermitRsp().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 canSendCnt as field 1 and a boolean bCanSend as field 2.
   */
  public static final class GetSnsSentCustomerRsp extends ExtendableMessageNano<GetSnsSentCustomerRsp> {
    private static volatile GetSnsSentCustomerRsp[] _emptyArray;
    public int canSendCnt;
    public boolean bCanSend;

    public static GetSnsSentCustomerRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSnsSentCustomerRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetSnsSentCustomerRsp() {
      clear();
    }

    public GetSnsSentCustomerRsp clear() {
      this.canSendCnt = 0;
      this.bCanSend = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A canSendCnt of 0 is left off the wire and reads back as 0.
      if (this.canSendCnt != 0) {
        output.writeInt32(1, this.canSendCnt);
      }
      // false is the default and is not written; true is written as tag 16 plus one byte, so
      // computeBoolSize gives 2.
      if (this.bCanSend) {
        output.writeBool(2, this.bCanSend);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.canSendCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.canSendCnt);
      }
      if (this.bCanSend) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.bCanSend);
      }
      return size;
    }

    @Override
    public GetSnsSentCustomerRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint.
        case 8: {
          this.canSendCnt = input.readInt32();
          break;
        }
        // Tag 16 is field 2; readBool treats any non-zero varint as true.
        case 16: {
          this.bCanSend = input.readBool();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Absent fields keep the defaults set by clear(): 0 and false.
     */
    public static GetSnsSentCustomerRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSnsSentCustomerRsp(), data);
    }

    public static GetSnsSentCustomerRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSnsSentCustomerRsp().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 sendAll, two repeated int64 lists memberVid and memberPartyid, and a repeated
   * labelItem list customerLabelid, as fields 1 to 4.
   */
  public static final class GroupSendData extends ExtendableMessageNano<GroupSendData> {
    private static volatile GroupSendData[] _emptyArray;
    /**
     * Written only when non-zero; nothing here limits it to particular values.
     */
    public int sendAll;
    public long[] memberVid;
    public long[] memberPartyid;
    /**
     * Array of nested messages; null slots are skipped both on write and in the size, so they
     * disappear after a round trip.
     */
    public labelItem[] customerLabelid;

    public static GroupSendData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupSendData[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupSendData() {
      clear();
    }

    public GroupSendData clear() {
      this.sendAll = 0;
      this.memberVid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.memberPartyid = WireFormatNano.EMPTY_LONG_ARRAY;
      // Uses labelItem's shared empty array, so several cleared messages may hold the same
      // zero-length instance.
      this.customerLabelid = labelItem.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.sendAll != 0) {
        output.writeInt32(1, this.sendAll);
      }
      // One tag per element for memberVid, even though mergeFrom also accepts the packed form.
      if (this.memberVid != null && this.memberVid.length > 0) {
        for (long element : this.memberVid) {
          output.writeInt64(2, element);
        }
      }
      if (this.memberPartyid != null && this.memberPartyid.length > 0) {
        for (long element : this.memberPartyid) {
          output.writeInt64(3, element);
        }
      }
      // Each non-null labelItem is written as a length-delimited field 4 whose length comes from
      // that item's own serialized size.
      if (this.customerLabelid != null && this.customerLabelid.length > 0) {
        for (labelItem element : this.customerLabelid) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.sendAll != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.sendAll);
      }
      // computeInt64Size includes the one-byte tag for each element, so memberVid {7, 8} adds 2 +
      // 2 = 4 bytes.
      if (this.memberVid != null && this.memberVid.length > 0) {
        for (long element : this.memberVid) {
          size += CodedOutputByteBufferNano.computeInt64Size(2, element);
        }
      }
      if (this.memberPartyid != null && this.memberPartyid.length > 0) {
        for (long element : this.memberPartyid) {
          size += CodedOutputByteBufferNano.computeInt64Size(3, element);
        }
      }
      // Must skip null slots exactly as writeTo does, or the size would count messages that are
      // never written.
      if (this.customerLabelid != null && this.customerLabelid.length > 0) {
        for (labelItem element : this.customerLabelid) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public GroupSendData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1; the last sendAll read wins.
        case 8: {
          this.sendAll = input.readInt32();
          break;
        }
        case 16: {
          // Tag 16 is memberVid with one value per tag; the counted run of identical tags is
          // appended after any values already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.memberVid == null ? 0 : this.memberVid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.memberVid, 0, newArray, 0, i);
          }
          // Consumes the tag after each value except the last, which the outer loop reads.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.memberVid = newArray;
          break;
        }
        // Tag 18 is memberVid packed: the values are counted in a pushed limit, the position is
        // rewound, and they are filled in a second pass.
        case 18: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.memberVid == null ? 0 : this.memberVid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.memberVid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.memberVid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 24 is memberPartyid with one value per tag, appended the same way as memberVid.
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          int i = this.memberPartyid == null ? 0 : this.memberPartyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.memberPartyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.memberPartyid = newArray;
          break;
        }
        // Tag 26 is memberPartyid packed, handled with the same two-pass count and fill.
        case 26: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.memberPartyid == null ? 0 : this.memberPartyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.memberPartyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.memberPartyid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 34 is field 4, length-delimited. Each labelItem in a run of consecutive tags 34 is
        // created fresh and filled by readMessage, which reads the length prefix and bounds the
        // nested parse to it. Messages have no packed form, so this is the only case for this
        // field.
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.customerLabelid == null ? 0 : this.customerLabelid.length;
          labelItem[] newArray = new labelItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.customerLabelid, 0, newArray, 0, i);
          }
          // A new labelItem per slot keeps the copied earlier items untouched; readTag then
          // consumes the next tag 34 of the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new labelItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last item of the run is read without consuming a following tag.
          newArray[i] = new labelItem();
          input.readMessage(newArray[i]);
          this.customerLabelid = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Label items are appended in wire order, after any earlier run of tag 34 in the same input.
     */
    public static GroupSendData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupSendData(), data);
    }

    public static GroupSendData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GroupSendData().mergeFrom(input);
    }
  }

  /**
   * Holds an int64 type, byte arrays msg and tips, and a boolean bSpam, numbered 1 to 4 in
   * declaration order.
   */
  public static final class LimitLineData extends ExtendableMessageNano<LimitLineData> {
    private static volatile LimitLineData[] _emptyArray;
    public long type;
    /**
     * msg and tips start as EMPTY_BYTES; a zero-length array is treated as unset and not written.
     */
    public byte[] msg;
    public boolean bSpam;
    public byte[] tips;

    public static LimitLineData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LimitLineData[0];
          }
        }
      }
      return _emptyArray;
    }

    public LimitLineData() {
      clear();
    }

    public LimitLineData clear() {
      this.type = 0L;
      this.msg = WireFormatNano.EMPTY_BYTES;
      this.bSpam = false;
      this.tips = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A type of 0 is not written; on reading, an absent type keeps its cleared 0, so 0 and
      // absent cannot be told apart.
      if (this.type != 0L) {
        output.writeInt64(1, this.type);
      }
      // A non-empty msg is written as field 2 with a length prefix.
      if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.msg);
      }
      // Only true is written; false is the default.
      if (this.bSpam) {
        output.writeBool(3, this.bSpam);
      }
      if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.tips);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.type);
      }
      // Same emptiness test as writeTo, so sizes match the bytes written.
      if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.msg);
      }
      if (this.bSpam) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.bSpam);
      }
      if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.tips);
      }
      return size;
    }

    @Override
    public LimitLineData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint.
        case 8: {
          this.type = input.readInt64();
          break;
        }
        // Tag 18 is field 2; the bytes read replace msg.
        case 18: {
          this.msg = input.readBytes();
          break;
        }
        case 24: {
          this.bSpam = input.readBool();
          break;
        }
        // Tag 34 is field 4, length-delimited; tag 24 before it is the bSpam varint.
        case 34: {
          this.tips = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new LimitLineData; absent fields keep their cleared defaults.
     */
    public static LimitLineData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LimitLineData(), data);
    }

    public static LimitLineData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LimitLineData().mergeFrom(input);
    }
  }

  /**
   * Holds two strings, contentUrl and title, as fields 1 and 2; SnsInfo embeds it as field 3.
   */
  public static final class LinkInfo extends ExtendableMessageNano<LinkInfo> {
    private static volatile LinkInfo[] _emptyArray;
    public String contentUrl;
    public String title;

    public static LinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public LinkInfo() {
      clear();
    }

    public LinkInfo clear() {
      // Strings start as empty rather than null, which the equals checks in writeTo and
      // computeSerializedSize depend on.
      this.contentUrl = "";
      this.title = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // The equals call dereferences the field, so contentUrl and title must be non-null whenever
      // the message is written or sized.
      if (!this.contentUrl.equals("")) {
        output.writeString(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.contentUrl.equals("")) {
        // computeStringSize counts UTF-8 encoded bytes, not chars; for example a title of two
        // characters that each encode to 3 bytes gives 6 content bytes, plus 1 length byte and 1
        // tag byte.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      return size;
    }

    @Override
    public LinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1; readString decodes the length-delimited bytes as UTF-8.
        case 10: {
          this.contentUrl = input.readString();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new LinkInfo with both strings defaulting to empty.
     */
    public static LinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LinkInfo(), data);
    }

    public static LinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LinkInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; anything it reads is kept as unknown fields and written back as is.
   */
  public static final class MemberData extends ExtendableMessageNano<MemberData> {
    private static volatile MemberData[] _emptyArray;

    public static MemberData[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberData[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberData() {
      clear();
    }

    /**
     * Only drops unknown-field data and invalidates the cached size, as there are no fields to
     * reset.
     */
    public MemberData clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes the preserved unknown fields and nothing else.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public MemberData mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Every non-zero tag reaches this branch, because no field case exists.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MemberData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberData(), data);
    }

    public static MemberData parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberData().mergeFrom(input);
    }
  }

  /**
   * Holds an optional SnsInfo as field 1, an int64 memVid as field 2 and an int32 type as field 3.
   */
  public static final class MemberInfo extends ExtendableMessageNano<MemberInfo> {
    private static volatile MemberInfo[] _emptyArray;
    /**
     * Null until set or parsed; a null info is left off the wire.
     */
    public SnsInfo info;
    public long memVid;
    public int type;

    public static MemberInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberInfo() {
      clear();
    }

    public MemberInfo clear() {
      this.info = null;
      this.memVid = 0L;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes info as a length-delimited nested message whose length is its own serialized size.
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      if (this.memVid != 0L) {
        output.writeInt64(2, this.memVid);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // computeMessageSize adds the tag, the length prefix and the nested message's size, so
      // nested sizes feed into this one.
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.memVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.memVid);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return size;
    }

    @Override
    public MemberInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1; an existing SnsInfo is merged into, so repeated occurrences of field
        // 1 combine, and their repeated lists concatenate.
        case 10: {
          if (this.info == null) {
            this.info = new SnsInfo();
          }
          input.readMessage(this.info);
          break;
        }
        // Tag 16 is field 2 as a varint.
        case 16: {
          this.memVid = input.readInt64();
          break;
        }
        // Tag 24 is field 3; negative values arrive as ten-byte varints and readInt32 keeps the
        // low 32 bits.
        case 24: {
          this.type = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new MemberInfo; info stays null if field 1 is absent.
     */
    public static MemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberInfo(), data);
    }

    public static MemberInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberInfo().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; its content is limited to preserved unknown fields.
   */
  public static final class MemberTaskRecord extends ExtendableMessageNano<MemberTaskRecord> {
    private static volatile MemberTaskRecord[] _emptyArray;

    public static MemberTaskRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MemberTaskRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public MemberTaskRecord() {
      clear();
    }

    /**
     * Resets only the unknown-field data and the cached size.
     */
    public MemberTaskRecord clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only preserved unknown fields are written.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public MemberTaskRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Every non-zero tag reaches this branch, because no field case exists.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static MemberTaskRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MemberTaskRecord(), data);
    }

    public static MemberTaskRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MemberTaskRecord().mergeFrom(input);
    }
  }

  /**
   * Holds repeated int64 lists vid as field 1 and partyid as field 2, an int32 version as field 3
   * and a boolean isFromGuide as field 4. The list numbers are the reverse of GetSnsPermitRsp,
   * where partyid is field 1 and vid is field 2.
   */
  public static final class SetSnsPermitReq extends ExtendableMessageNano<SetSnsPermitReq> {
    private static volatile SetSnsPermitReq[] _emptyArray;
    /**
     * Defaults to EMPTY_LONG_ARRAY; mergeFrom appends by building a larger array.
     */
    public long[] vid;
    public long[] partyid;
    public int version;
    /**
     * Only true is written; false reads back from an absent field 4.
     */
    public boolean isFromGuide;

    public static SetSnsPermitReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SetSnsPermitReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public SetSnsPermitReq() {
      clear();
    }

    public SetSnsPermitReq clear() {
      this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
      this.version = 0;
      this.isFromGuide = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // One tag per element, zeros included; a null or empty array writes nothing.
      if (this.vid != null && this.vid.length > 0) {
        for (long element : this.vid) {
          output.writeInt64(1, element);
        }
      }
      if (this.partyid != null && this.partyid.length > 0) {
        for (long element : this.partyid) {
          output.writeInt64(2, element);
        }
      }
      if (this.version != 0) {
        output.writeInt32(3, this.version);
      }
      // Written as tag 32 plus one byte when true.
      if (this.isFromGuide) {
        output.writeBool(4, this.isFromGuide);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != null && this.vid.length > 0) {
        // Sums the untagged varint sizes and adds one tag byte per element, as writeTo writes each
        // value with its own one-byte tag; vid {1, 2, 3} gives 3 + 3 = 6 bytes.
        int dataSize = 0;
        for (long element : this.vid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vid.length;
      }
      if (this.partyid != null && this.partyid.length > 0) {
        int dataSize = 0;
        for (long element : this.partyid) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.partyid.length;
      }
      if (this.version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.version);
      }
      if (this.isFromGuide) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isFromGuide);
      }
      return size;
    }

    @Override
    public SetSnsPermitReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is vid with one value per tag; the counted run is appended after any values
        // already held.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          // Each readTag consumes the next tag 8 of the counted run; the last value's following
          // tag is left for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vid = newArray;
          break;
        }
        // Tag 10 is vid packed: count the values inside the pushed limit, rewind, then read them
        // into the enlarged array.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Counting stops exactly at the packed length, so a value cannot be read past the block.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.vid == null ? 0 : this.vid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 16 is partyid with one value per tag, appended the same way as vid.
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.partyid = newArray;
          break;
        }
        // Tag 18 is partyid packed, with the same two-pass read and limit restore.
        case 18: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.partyid == null ? 0 : this.partyid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.partyid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.partyid = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 24 is field 3; the last value read wins.
        case 24: {
          this.version = input.readInt32();
          break;
        }
        // Tag 32 is field 4 as a varint; any non-zero value reads as true.
        case 32: {
          this.isFromGuide = input.readBool();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new request; both lists may mix packed and unpacked runs.
     */
    public static SetSnsPermitReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SetSnsPermitReq(), data);
    }

    public static SetSnsPermitReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SetSnsPermitReq().mergeFrom(input);
    }
  }

  /**
   * Holds nine fields: int64 sid, commentid, fromId, refCommentid and refXid, byte arrays postid
   * and comment, int32 time and a repeated EmojiInfo list, numbered 1 to 9 in declaration order.
   */
  public static final class SnsCommentInfo extends ExtendableMessageNano<SnsCommentInfo> {
    private static volatile SnsCommentInfo[] _emptyArray;
    public long sid;
    /**
     * A zero-length postid is treated as unset and not written.
     */
    public byte[] postid;
    public long commentid;
    public long fromId;
    public long refCommentid;
    public long refXid;
    public byte[] comment;
    public int time;
    /**
     * Nested emoji messages; null slots are skipped on write and in the size.
     */
    public EmojiInfo[] emojiInfo;

    public static SnsCommentInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsCommentInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsCommentInfo() {
      clear();
    }

    public SnsCommentInfo clear() {
      this.sid = 0L;
      this.postid = WireFormatNano.EMPTY_BYTES;
      this.commentid = 0L;
      this.fromId = 0L;
      this.refCommentid = 0L;
      this.refXid = 0L;
      this.comment = WireFormatNano.EMPTY_BYTES;
      this.time = 0;
      // Starts from EmojiInfo's shared empty array, so clearing never allocates.
      this.emojiInfo = EmojiInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Scalar fields are written in field-number order, each only when it differs from its
      // default.
      if (this.sid != 0L) {
        output.writeInt64(1, this.sid);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.postid);
      }
      if (this.commentid != 0L) {
        output.writeInt64(3, this.commentid);
      }
      if (this.fromId != 0L) {
        output.writeInt64(4, this.fromId);
      }
      if (this.refCommentid != 0L) {
        output.writeInt64(5, this.refCommentid);
      }
      if (this.refXid != 0L) {
        output.writeInt64(6, this.refXid);
      }
      if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.comment);
      }
      if (this.time != 0) {
        output.writeInt32(8, this.time);
      }
      // Each non-null EmojiInfo is written as a length-delimited field 9.
      if (this.emojiInfo != null && this.emojiInfo.length > 0) {
        for (EmojiInfo element : this.emojiInfo) {
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.postid);
      }
      if (this.commentid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.commentid);
      }
      if (this.fromId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.fromId);
      }
      if (this.refCommentid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.refCommentid);
      }
      if (this.refXid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.refXid);
      }
      if (!Arrays.equals(this.comment, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.comment);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.time);
      }
      // Skips null elements exactly as writeTo does, so the sizes agree.
      if (this.emojiInfo != null && this.emojiInfo.length > 0) {
        for (EmojiInfo element : this.emojiInfo) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      return size;
    }

    @Override
    public SnsCommentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.sid = input.readInt64();
          break;
        }
        // Tag 18 is field 2; readBytes replaces postid.
        case 18: {
          this.postid = input.readBytes();
          break;
        }
        case 24: {
          this.commentid = input.readInt64();
          break;
        }
        case 32: {
          this.fromId = input.readInt64();
          break;
        }
        case 40: {
          this.refCommentid = input.readInt64();
          break;
        }
        case 48: {
          this.refXid = input.readInt64();
          break;
        }
        // Tag 58 is field 7 (7 << 3 | 2), length-delimited.
        case 58: {
          this.comment = input.readBytes();
          break;
        }
        // Tag 64 is field 8 as a varint.
        case 64: {
          this.time = input.readInt32();
          break;
        }
        // Tag 74 is field 9. The run of consecutive tags 74 is counted, then each EmojiInfo is
        // created and filled by readMessage, appended after any held; with one held and two on the
        // wire the array has three slots.
        case 74: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.emojiInfo == null ? 0 : this.emojiInfo.length;
          EmojiInfo[] newArray = new EmojiInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.emojiInfo, 0, newArray, 0, i);
          }
          // readTag after each item but the last consumes the next tag 74 of the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new EmojiInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new EmojiInfo();
          input.readMessage(newArray[i]);
          this.emojiInfo = newArray;
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new comment; emojiInfo stays empty if field 9 is absent.
     */
    public static SnsCommentInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsCommentInfo(), data);
    }

    public static SnsCommentInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsCommentInfo().mergeFrom(input);
    }
  }

  /**
   * The widest message here, with fields 1 to 15: scalar ids and times, byte arrays content and
   * postid, nested LinkInfo and SnsPOIInfo, lists of SnsMediaInfo, SnsCommentInfo (fields 9 and
   * 14) and SnsLikeInfo, and a repeated int64 xid.
   */
  public static final class SnsInfo extends ExtendableMessageNano<SnsInfo> {
    private static volatile SnsInfo[] _emptyArray;
    public long authorVid;
    public byte[] content;
    /**
     * Null until set or parsed; a null linkInfo is left off the wire.
     */
    public LinkInfo linkInfo;
    /**
     * Media list; null slots are skipped on write and in the size.
     */
    public SnsMediaInfo[] media;
    public SnsPOIInfo poiInfo;
    public byte[] postid;
    public long sid;
    public int time;
    /**
     * commentList (field 9) and deleteCommentList (field 14) share the SnsCommentInfo type but are
     * separate fields and never mix on the wire.
     */
    public SnsCommentInfo[] commentList;
    public SnsLikeInfo[] likeList;
    public int type;
    public long taskSid;
    public long updateTime;
    /**
     * Written after updateTime as field 14.
     */
    public SnsCommentInfo[] deleteCommentList;
    /**
     * The only repeated scalar in SnsInfo; mergeFrom accepts it packed (tag 122) or one value per
     * tag (tag 120).
     */
    public long[] xid;

    public static SnsInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsInfo() {
      clear();
    }

    public SnsInfo clear() {
      this.authorVid = 0L;
      this.content = WireFormatNano.EMPTY_BYTES;
      this.linkInfo = null;
      // Each list starts as its element type's shared empty array.
      this.media = SnsMediaInfo.emptyArray();
      this.poiInfo = null;
      this.postid = WireFormatNano.EMPTY_BYTES;
      this.sid = 0L;
      this.time = 0;
      this.commentList = SnsCommentInfo.emptyArray();
      this.likeList = SnsLikeInfo.emptyArray();
      this.type = 0;
      this.taskSid = 0L;
      this.updateTime = 0L;
      this.deleteCommentList = SnsCommentInfo.emptyArray();
      this.xid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.authorVid != 0L) {
        output.writeInt64(1, this.authorVid);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      // Nested messages are written with a length prefix equal to their own serialized size, so
      // each nested size must be correct first.
      if (this.linkInfo != null) {
        output.writeMessage(3, this.linkInfo);
      }
      // Writes each non-null media entry as its own field 4.
      if (this.media != null && this.media.length > 0) {
        for (SnsMediaInfo element : this.media) {
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.poiInfo != null) {
        output.writeMessage(5, this.poiInfo);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.postid);
      }
      if (this.sid != 0L) {
        output.writeInt64(7, this.sid);
      }
      if (this.time != 0) {
        output.writeInt32(8, this.time);
      }
      if (this.commentList != null && this.commentList.length > 0) {
        for (SnsCommentInfo element : this.commentList) {
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.likeList != null && this.likeList.length > 0) {
        for (SnsLikeInfo element : this.likeList) {
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (this.type != 0) {
        output.writeInt32(11, this.type);
      }
      if (this.taskSid != 0L) {
        output.writeInt64(12, this.taskSid);
      }
      if (this.updateTime != 0L) {
        output.writeInt64(13, this.updateTime);
      }
      if (this.deleteCommentList != null && this.deleteCommentList.length > 0) {
        for (SnsCommentInfo element : this.deleteCommentList) {
          if (element != null) {
            output.writeMessage(14, element);
          }
        }
      }
      // Writes xid one tag per value; tag 120 fits in one byte because 15 << 3 = 120 is below 128.
      if (this.xid != null && this.xid.length > 0) {
        for (long element : this.xid) {
          output.writeInt64(15, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds the branches in the same order and under the same conditions as writeTo; each nested
      // message's size is counted through computeMessageSize.
      int size = super.computeSerializedSize();
      if (this.authorVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.authorVid);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.linkInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.linkInfo);
      }
      if (this.media != null && this.media.length > 0) {
        for (SnsMediaInfo element : this.media) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.poiInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.poiInfo);
      }
      if (!Arrays.equals(this.postid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.postid);
      }
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.sid);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.time);
      }
      if (this.commentList != null && this.commentList.length > 0) {
        for (SnsCommentInfo element : this.commentList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      if (this.likeList != null && this.likeList.length > 0) {
        for (SnsLikeInfo element : this.likeList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.type);
      }
      if (this.taskSid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(12, this.taskSid);
      }
      if (this.updateTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(13, this.updateTime);
      }
      if (this.deleteCommentList != null && this.deleteCommentList.length > 0) {
        for (SnsCommentInfo element : this.deleteCommentList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, element);
          }
        }
      }
      // computeInt64Size(15, v) includes the one-byte tag, so xid {1, 2} adds 4 bytes.
      if (this.xid != null && this.xid.length > 0) {
        for (long element : this.xid) {
          size += CodedOutputByteBufferNano.computeInt64Size(15, element);
        }
      }
      return size;
    }

    @Override
    public SnsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.authorVid = input.readInt64();
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        // Tag 26 is field 3; an existing LinkInfo is merged into rather than replaced.
        case 26: {
          if (this.linkInfo == null) {
            this.linkInfo = new LinkInfo();
          }
          input.readMessage(this.linkInfo);
          break;
        }
        // Tag 34 is field 4. The run of consecutive tags 34 is counted and each SnsMediaInfo is
        // created and read, appended after any held.
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = this.media == null ? 0 : this.media.length;
          SnsMediaInfo[] newArray = new SnsMediaInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.media, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SnsMediaInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SnsMediaInfo();
          input.readMessage(newArray[i]);
          this.media = newArray;
          break;
        }
        // Tag 42 is field 5; an existing poiInfo is merged into, so later strings in it overwrite
        // earlier ones.
        case 42: {
          if (this.poiInfo == null) {
            this.poiInfo = new SnsPOIInfo();
          }
          input.readMessage(this.poiInfo);
          break;
        }
        case 50: {
          this.postid = input.readBytes();
          break;
        }
        case 56: {
          this.sid = input.readInt64();
          break;
        }
        case 64: {
          this.time = input.readInt32();
          break;
        }
        // Tag 74 is field 9; appends a run of SnsCommentInfo to commentList.
        case 74: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i = this.commentList == null ? 0 : this.commentList.length;
          SnsCommentInfo[] newArray = new SnsCommentInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.commentList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SnsCommentInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SnsCommentInfo();
          input.readMessage(newArray[i]);
          this.commentList = newArray;
          break;
        }
        // Tag 82 is field 10; appends a run of SnsLikeInfo to likeList.
        case 82: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int i = this.likeList == null ? 0 : this.likeList.length;
          SnsLikeInfo[] newArray = new SnsLikeInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.likeList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SnsLikeInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SnsLikeInfo();
          input.readMessage(newArray[i]);
          this.likeList = newArray;
          break;
        }
        case 88: {
          this.type = input.readInt32();
          break;
        }
        case 96: {
          this.taskSid = input.readInt64();
          break;
        }
        case 104: {
          this.updateTime = input.readInt64();
          break;
        }
        // Tag 114 is field 14 (14 << 3 | 2); appends to deleteCommentList, not to commentList.
        case 114: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
          int i = this.deleteCommentList == null ? 0 : this.deleteCommentList.length;
          SnsCommentInfo[] newArray = new SnsCommentInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.deleteCommentList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new SnsCommentInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new SnsCommentInfo();
          input.readMessage(newArray[i]);
          this.deleteCommentList = newArray;
          break;
        }
        // Tag 120 is xid with one value per tag; the counted run is appended and the last value's
        // following tag is left for the outer loop.
        case 120: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 120);
          int i = this.xid == null ? 0 : this.xid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.xid, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.xid = newArray;
          break;
        }
        // Tag 122 is xid packed: the values are counted within the pushed limit, the position is
        // rewound, and they are read into the enlarged array before the limit is popped.
        case 122: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.xid == null ? 0 : this.xid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.xid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.xid = newArray;
          input.popLimit(limit);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsInfo with nested messages created only for fields present on
     * the wire.
     */
    public static SnsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsInfo(), data);
    }

    public static SnsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsInfo().mergeFrom(input);
    }
  }

  /**
   * Holds two strings, contentUrl and title, as fields 1 and 2, with the same layout as LinkInfo.
   */
  public static final class SnsLinkInfo extends ExtendableMessageNano<SnsLinkInfo> {
    private static volatile SnsLinkInfo[] _emptyArray;
    public String contentUrl;
    public String title;

    public static SnsLinkInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsLinkInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsLinkInfo() {
      clear();
    }

    public SnsLinkInfo clear() {
      this.contentUrl = "";
      this.title = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Both strings must be non-null when the message is written or sized, as equals is called on
      // them.
      if (!this.contentUrl.equals("")) {
        output.writeString(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.contentUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.contentUrl);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      return size;
    }

    @Override
    public SnsLinkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 and tag 18 is field 2, both UTF-8 strings.
        case 10: {
          this.contentUrl = input.readString();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsLinkInfo; missing strings stay empty.
     */
    public static SnsLinkInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsLinkInfo(), data);
    }

    public static SnsLinkInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsLinkInfo().mergeFrom(input);
    }
  }

  /**
   * Holds byte arrays fileid and md5, an int64 size and int32 storeType, type, width, height and
   * videoLen, numbered 1 to 8 in declaration order.
   */
  public static final class SnsMediaInfo extends ExtendableMessageNano<SnsMediaInfo> {
    private static volatile SnsMediaInfo[] _emptyArray;
    public byte[] fileid;
    /**
     * Shares its name with the local accumulator in computeSerializedSize; there this.size selects
     * the field.
     */
    public long size;
    public int storeType;
    public int type;
    public byte[] md5;
    public int width;
    public int height;
    public int videoLen;

    public static SnsMediaInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsMediaInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsMediaInfo() {
      clear();
    }

    public SnsMediaInfo clear() {
      this.fileid = WireFormatNano.EMPTY_BYTES;
      this.size = 0L;
      this.storeType = 0;
      this.type = 0;
      this.md5 = WireFormatNano.EMPTY_BYTES;
      this.width = 0;
      this.height = 0;
      this.videoLen = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileid);
      }
      // A size of 0 is left off the wire and reads back as 0.
      if (this.size != 0L) {
        output.writeInt64(2, this.size);
      }
      if (this.storeType != 0) {
        output.writeInt32(3, this.storeType);
      }
      if (this.type != 0) {
        output.writeInt32(4, this.type);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.md5);
      }
      if (this.width != 0) {
        output.writeInt32(6, this.width);
      }
      if (this.height != 0) {
        output.writeInt32(7, this.height);
      }
      if (this.videoLen != 0) {
        output.writeInt32(8, this.videoLen);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
      }
      // The local size sums the byte counts, while this.size is the int64 field value being
      // measured.
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
      }
      if (this.storeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.storeType);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
      }
      if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
      }
      if (this.width != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.width);
      }
      if (this.height != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.height);
      }
      if (this.videoLen != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoLen);
      }
      return size;
    }

    @Override
    public SnsMediaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1; readBytes replaces fileid.
        case 10: {
          this.fileid = input.readBytes();
          break;
        }
        case 16: {
          this.size = input.readInt64();
          break;
        }
        case 24: {
          this.storeType = input.readInt32();
          break;
        }
        case 32: {
          this.type = input.readInt32();
          break;
        }
        // Tag 42 is field 5 (5 << 3 | 2), the md5 bytes.
        case 42: {
          this.md5 = input.readBytes();
          break;
        }
        case 48: {
          this.width = input.readInt32();
          break;
        }
        case 56: {
          this.height = input.readInt32();
          break;
        }
        case 64: {
          this.videoLen = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsMediaInfo; absent dimensions stay 0.
     */
    public static SnsMediaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsMediaInfo(), data);
    }

    public static SnsMediaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsMediaInfo().mergeFrom(input);
    }
  }

  /**
   * Holds nine strings, from poiName to poiScale, as fields 1 to 9 in declaration order; latitude
   * and longitude are carried as strings, not numbers.
   */
  public static final class SnsPOIInfo extends ExtendableMessageNano<SnsPOIInfo> {
    private static volatile SnsPOIInfo[] _emptyArray;
    public String poiName;
    public String poiAddress;
    public String city;
    /**
     * Kept as text; the code does no numeric parsing or range checks.
     */
    public String latitude;
    public String longitude;
    public String poiClassifyId;
    public String poiClassifyType;
    public String poiClickableStatus;
    public String poiScale;

    public static SnsPOIInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsPOIInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsPOIInfo() {
      clear();
    }

    public SnsPOIInfo clear() {
      this.poiName = "";
      this.poiAddress = "";
      this.city = "";
      this.latitude = "";
      this.longitude = "";
      this.poiClassifyId = "";
      this.poiClassifyType = "";
      this.poiClickableStatus = "";
      this.poiScale = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each string is written only when non-empty, so all nine must be non-null whenever the
      // message is written.
      if (!this.poiName.equals("")) {
        output.writeString(1, this.poiName);
      }
      if (!this.poiAddress.equals("")) {
        output.writeString(2, this.poiAddress);
      }
      if (!this.city.equals("")) {
        output.writeString(3, this.city);
      }
      if (!this.latitude.equals("")) {
        output.writeString(4, this.latitude);
      }
      if (!this.longitude.equals("")) {
        output.writeString(5, this.longitude);
      }
      if (!this.poiClassifyId.equals("")) {
        output.writeString(6, this.poiClassifyId);
      }
      if (!this.poiClassifyType.equals("")) {
        output.writeString(7, this.poiClassifyType);
      }
      if (!this.poiClickableStatus.equals("")) {
        output.writeString(8, this.poiClickableStatus);
      }
      if (!this.poiScale.equals("")) {
        output.writeString(9, this.poiScale);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo's tests; each present string costs its UTF-8 length plus a length byte or
      // more and one tag byte.
      if (!this.poiName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.poiName);
      }
      if (!this.poiAddress.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.poiAddress);
      }
      if (!this.city.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.city);
      }
      if (!this.latitude.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.latitude);
      }
      if (!this.longitude.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.longitude);
      }
      if (!this.poiClassifyId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.poiClassifyId);
      }
      if (!this.poiClassifyType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.poiClassifyType);
      }
      if (!this.poiClickableStatus.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.poiClickableStatus);
      }
      if (!this.poiScale.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.poiScale);
      }
      return size;
    }

    @Override
    public SnsPOIInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 10 to 74 in steps of 8 map to fields 1 to 9, all length-delimited.
        case 10: {
          this.poiName = input.readString();
          break;
        }
        case 18: {
          this.poiAddress = input.readString();
          break;
        }
        case 26: {
          this.city = input.readString();
          break;
        }
        case 34: {
          this.latitude = input.readString();
          break;
        }
        case 42: {
          this.longitude = input.readString();
          break;
        }
        case 50: {
          this.poiClassifyId = input.readString();
          break;
        }
        case 58: {
          this.poiClassifyType = input.readString();
          break;
        }
        case 66: {
          this.poiClickableStatus = input.readString();
          break;
        }
        // Tag 74 is field 9 (9 << 3 | 2).
        case 74: {
          this.poiScale = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsPOIInfo; absent strings stay empty.
     */
    public static SnsPOIInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsPOIInfo(), data);
    }

    public static SnsPOIInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsPOIInfo().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 type as field 1 and byte arrays pushContent and coverFileid as fields 2 and 3.
   */
  public static final class SnsPushMsg extends ExtendableMessageNano<SnsPushMsg> {
    private static volatile SnsPushMsg[] _emptyArray;
    public int type;
    /**
     * A zero-length array is treated as unset and not written.
     */
    public byte[] pushContent;
    public byte[] coverFileid;

    public static SnsPushMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsPushMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsPushMsg() {
      clear();
    }

    public SnsPushMsg clear() {
      this.type = 0;
      this.pushContent = WireFormatNano.EMPTY_BYTES;
      this.coverFileid = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      // Length-delimited write: tag, length varint, then the raw bytes.
      if (!Arrays.equals(this.pushContent, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.pushContent);
      }
      if (!Arrays.equals(this.coverFileid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.coverFileid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!Arrays.equals(this.pushContent, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.pushContent);
      }
      if (!Arrays.equals(this.coverFileid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.coverFileid);
      }
      return size;
    }

    @Override
    public SnsPushMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.type = input.readInt32();
          break;
        }
        // Tag 18 is field 2 and tag 26 below is field 3; each read replaces the previous value.
        case 18: {
          this.pushContent = input.readBytes();
          break;
        }
        case 26: {
          this.coverFileid = input.readBytes();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsPushMsg; absent byte fields stay EMPTY_BYTES.
     */
    public static SnsPushMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsPushMsg(), data);
    }

    public static SnsPushMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsPushMsg().mergeFrom(input);
    }
  }

  /**
   * Declares no fields; all input is held as unknown fields and written back unchanged.
   */
  public static final class TaskSendStatus extends ExtendableMessageNano<TaskSendStatus> {
    private static volatile TaskSendStatus[] _emptyArray;

    public static TaskSendStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaskSendStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaskSendStatus() {
      clear();
    }

    /**
     * Resets only unknown-field data and the cached size.
     */
    public TaskSendStatus clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes preserved unknown fields only; an empty instance produces no bytes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public TaskSendStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Every non-zero tag reaches this branch, because no field case exists.
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    public static TaskSendStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskSendStatus(), data);
    }

    public static TaskSendStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TaskSendStatus().mergeFrom(input);
    }
  }

  /**
   * Holds one repeated int64 list, labelid, as field 1; GroupSendData nests it as field 4.
   */
  public static final class labelItem extends ExtendableMessageNano<labelItem> {
    private static volatile labelItem[] _emptyArray;
    /**
     * Defaults to EMPTY_LONG_ARRAY; mergeFrom appends by building a larger array.
     */
    public long[] labelid;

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

    public labelItem() {
      clear();
    }

    public labelItem clear() {
      this.labelid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // One tag per value, so an item holding three labels writes three tag-value pairs.
      if (this.labelid != null && this.labelid.length > 0) {
        for (long element : this.labelid) {
          output.writeInt64(1, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Per-element computeInt64Size includes the one-byte tag; labelid {10, 200} adds 2 + 3 = 5
      // bytes.
      if (this.labelid != null && this.labelid.length > 0) {
        for (long element : this.labelid) {
          size += CodedOutputByteBufferNano.computeInt64Size(1, element);
        }
      }
      return size;
    }

    @Override
    public labelItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is labelid with one value per tag; the counted run is appended after any held
        // values.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.labelid == null ? 0 : this.labelid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labelid, 0, newArray, 0, i);
          }
          // readTag after each value but the last consumes the next tag 8 of the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.labelid = newArray;
          break;
        }
        // Tag 10 is labelid packed: the values are counted within the pushed limit, the position
        // is rewound, they are read, and the limit is restored.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.labelid == null ? 0 : this.labelid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.labelid, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.labelid = newArray;
          input.popLimit(limit);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new labelItem; labelid may mix packed and unpacked runs.
     */
    public static labelItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new labelItem(), data);
    }

    public static labelItem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new labelItem().mergeFrom(input);
    }
  }

  /**
   * Holds byte arrays encryptUrl and aesKey as fields 1 and 2 and a string md5 as field 3.
   */
  public static final class EmojiInfo extends ExtendableMessageNano<EmojiInfo> {
    private static volatile EmojiInfo[] _emptyArray;
    /**
     * The byte fields are carried as given; this class does not interpret or transform them.
     */
    public byte[] encryptUrl;
    public byte[] aesKey;
    public String md5;

    public static EmojiInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmojiInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public EmojiInfo() {
      clear();
    }

    public EmojiInfo clear() {
      this.encryptUrl = WireFormatNano.EMPTY_BYTES;
      this.aesKey = WireFormatNano.EMPTY_BYTES;
      this.md5 = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A zero-length array is treated as unset and not written.
      if (!Arrays.equals(this.encryptUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.encryptUrl);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.aesKey);
      }
      // md5 must be non-null when the message is written or sized, since equals is called on it.
      if (!this.md5.equals("")) {
        output.writeString(3, this.md5);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.encryptUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.encryptUrl);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.aesKey);
      }
      if (!this.md5.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.md5);
      }
      return size;
    }

    @Override
    public EmojiInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 10 and 18 are the two length-delimited byte fields; each read replaces the previous
        // value.
        case 10: {
          this.encryptUrl = input.readBytes();
          break;
        }
        case 18: {
          this.aesKey = input.readBytes();
          break;
        }
        // Tag 26 is field 3, decoded as a UTF-8 string.
        case 26: {
          this.md5 = input.readString();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new EmojiInfo.
     */
    public static EmojiInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EmojiInfo(), data);
    }

    public static EmojiInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EmojiInfo().mergeFrom(input);
    }
  }

  /**
   * Holds int64 sid and xid as fields 1 and 2 and an int32 time as field 3.
   */
  public static final class SnsLikeInfo extends ExtendableMessageNano<SnsLikeInfo> {
    private static volatile SnsLikeInfo[] _emptyArray;
    /**
     * Zero values are left off the wire and read back as 0.
     */
    public long sid;
    public long xid;
    public int time;

    public static SnsLikeInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsLikeInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsLikeInfo() {
      clear();
    }

    public SnsLikeInfo clear() {
      this.sid = 0L;
      this.xid = 0L;
      this.time = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes the three varints in field-number order, skipping zeros.
      if (this.sid != 0L) {
        output.writeInt64(1, this.sid);
      }
      if (this.xid != 0L) {
        output.writeInt64(2, this.xid);
      }
      if (this.time != 0) {
        output.writeInt32(3, this.time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.sid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
      }
      if (this.xid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.xid);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.time);
      }
      return size;
    }

    @Override
    public SnsLikeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 and tag 16 is field 2, both int64 varints.
        case 8: {
          this.sid = input.readInt64();
          break;
        }
        case 16: {
          this.xid = input.readInt64();
          break;
        }
        // Tag 24 is field 3; readInt32 keeps the low 32 bits.
        case 24: {
          this.time = input.readInt32();
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsLikeInfo.
     */
    public static SnsLikeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsLikeInfo(), data);
    }

    public static SnsLikeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsLikeInfo().mergeFrom(input);
    }
  }

  /**
   * Holds an int32 type, byte arrays title, subtitle and oldVersionText, and an optional nested
   * SnsInfo, as fields 1 to 5.
   */
  public static final class SnsNotifyMsg extends ExtendableMessageNano<SnsNotifyMsg> {
    private static volatile SnsNotifyMsg[] _emptyArray;
    public int type;
    public byte[] title;
    public byte[] subtitle;
    public byte[] oldVersionText;
    /**
     * Null until set or parsed; a null info is left off the wire.
     */
    public SnsInfo info;

    public static SnsNotifyMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SnsNotifyMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public SnsNotifyMsg() {
      clear();
    }

    public SnsNotifyMsg clear() {
      this.type = 0;
      // The byte fields start as the shared EMPTY_BYTES, which writeTo treats as unset.
      this.title = WireFormatNano.EMPTY_BYTES;
      this.subtitle = WireFormatNano.EMPTY_BYTES;
      this.oldVersionText = WireFormatNano.EMPTY_BYTES;
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.title);
      }
      if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.subtitle);
      }
      if (!Arrays.equals(this.oldVersionText, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.oldVersionText);
      }
      // info is written last as a length-delimited field 5 sized by its own computeSerializedSize.
      if (this.info != null) {
        output.writeMessage(5, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
      }
      if (!Arrays.equals(this.subtitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.subtitle);
      }
      if (!Arrays.equals(this.oldVersionText, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.oldVersionText);
      }
      // Adds the tag, the length prefix and the nested SnsInfo size, which includes all of its
      // lists.
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.info);
      }
      return size;
    }

    @Override
    public SnsNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint.
        case 8: {
          this.type = input.readInt32();
          break;
        }
        case 18: {
          this.title = input.readBytes();
          break;
        }
        case 26: {
          this.subtitle = input.readBytes();
          break;
        }
        case 34: {
          this.oldVersionText = input.readBytes();
          break;
        }
        // Tag 42 is field 5; an existing SnsInfo is merged into rather than replaced.
        case 42: {
          if (this.info == null) {
            this.info = new SnsInfo();
          }
          input.readMessage(this.info);
          break;
        }
        default: {
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Parses raw bytes into a new SnsNotifyMsg; info stays null if field 5 is absent.
     */
    public static SnsNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SnsNotifyMsg(), data);
    }

    public static SnsNotifyMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SnsNotifyMsg().mergeFrom(input);
    }
  }
}
