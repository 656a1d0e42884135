/*
 * Defines protobuf nano message classes and encodes and decodes each of them: collection forms
 * with questions, answers and file metadata, meeting records with member id lists, vote records, a
 * login result, and card wrappers around a single detail message. Each class resets its public
 * fields in clear(), writes non-default fields in writeTo, counts the same bytes in
 * computeSerializedSize, and reads tags in mergeFrom until the input ends, storing any tag it does
 * not know. A nested message is written with a length prefix taken from its cached size, so size
 * counting must match writing exactly. The only shared state is each class's lazily created empty
 * array, guarded by the library lock.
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
 * Protobuf nano messages of RTXReplaceProtocol. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface RTXReplaceProtocol {

  /**
   * Three fields: ans as field 1 bytes, id as field 2 int64 and originalAns as field 3 bytes.
   * CollectAns is the element type of FillCollectReq.collectAns and
   * GetCollectRsp.Submission.collectAns, so this encoding is also what sits inside those messages'
   * length-delimited entries.
   */
  public static final class CollectAns extends ExtendableMessageNano<CollectAns> {
    /**
     * Cached zero-length array returned by every call to emptyArray(). It is volatile, so a thread
     * that sees it non-null also sees the fully built array.
     */
    private static volatile CollectAns[] _emptyArray;
    public byte[] ans;
    public long id;
    public byte[] originalAns;

    /**
     * Double-checked lazy creation. The unlocked null test skips the lock once the array exists,
     * and the second test inside the lock stops two threads that both saw null from each assigning
     * a new array. The lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared with every
     * other class here. A zero-length array has no elements to change, so handing the same
     * instance to all callers is fine.
     */
    public static CollectAns[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CollectAns[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Every field starts at its default through clear(), so a new instance serializes to zero
     * bytes until a field is set.
     */
    public CollectAns() {
      clear();
    }

    /**
     * Restores defaults: both byte fields get the shared empty array and id gets 0. It drops any
     * unknown fields kept from earlier parses and sets cachedSize to -1, so the next size query
     * recomputes instead of reusing a size from before the reset. It returns this so calls can be
     * chained.
     */
    public CollectAns clear() {
      this.ans = WireFormatNano.EMPTY_BYTES;
      this.id = 0L;
      this.originalAns = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // -1 marks the size as not yet computed; getCachedSize recomputes on a negative value, which
      // a parent's writeMessage relies on for the length prefix.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes only the fields that differ from their defaults, in field-number order, then lets
     * super.writeTo append any stored unknown fields. An ans of length zero is skipped, so a
     * reader cannot tell an empty answer from an unset one; the same holds for an id of 0.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Arrays.equals compares contents, so any zero-length array counts as the default, not only
      // the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.ans, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ans);
      }
      if (this.id != 0L) {
        // Example: id 300 is written as tag byte 16 (field 2, varint) followed by the two varint
        // bytes of 300, three bytes in total.
        output.writeInt64(2, this.id);
      }
      if (!Arrays.equals(this.originalAns, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.originalAns);
      }
      // Unknown fields kept by mergeFrom are appended after the known ones, whatever their field
      // numbers.
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo emits, under the same conditions. A parent that writes
     * this message with writeMessage uses this size as the length prefix, so a mismatch would
     * shift every byte that follows. The count starts from super's total, which covers stored
     * unknown fields.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ans, WireFormatNano.EMPTY_BYTES)) {
        // computeBytesSize counts the tag, the length varint and the content: for a 5-byte ans
        // that is 1 + 1 + 5 = 7.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ans);
      }
      if (this.id != 0L) {
        // A negative id still counts as a 10-byte varint, because int64 values are encoded as
        // unsigned 64-bit varints.
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
      }
      if (!Arrays.equals(this.originalAns, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.originalAns);
      }
      return size;
    }

    /**
     * Reads tags until readTag returns 0. A field seen twice keeps its last value, since each case
     * assigns rather than appends. A tag is the field number shifted left three bits and ORed with
     * the wire type: 10 is field 1 length-delimited, 16 is field 2 varint and 26 is field 3
     * length-delimited.
     */
    @Override
    public CollectAns mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 at the end of the data or at the current limit. Inside a parent's
        // readMessage that limit is this entry's length prefix, so returning here hands control
        // back to the parent.
        case 0:
          return this;
        case 10: {
          this.ans = input.readBytes();
          break;
        }
        case 16: {
          this.id = input.readInt64();
          break;
        }
        case 26: {
          this.originalAns = input.readBytes();
          break;
        }
        // Any other tag goes to storeUnknownField, which keeps the raw field in unknownFieldData
        // so writeTo can emit it again. This includes a known field number that arrives with an
        // unexpected wire type. A false return stops parsing and returns the message as read so
        // far.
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
     * Parses a whole byte array into a fresh instance. Malformed data surfaces as
     * InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static CollectAns parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CollectAns(), data);
    }

    /**
     * Reads from an existing stream up to its current limit or end, for callers that handle the
     * framing themselves.
     */
    public static CollectAns parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CollectAns().mergeFrom(input);
    }
  }

  /**
   * Fields: title (1, bytes), creator (2, int64), collectQues (3, repeated CollectQue), collectId
   * (4, int64), createTime (5, int32) and roomName (6, bytes). It appears inside
   * GetCollectMetaListRsp, GetCollectRsp and WWCollectCardMsg, so a change to its layout affects
   * all three.
   */
  public static final class CollectDetail extends ExtendableMessageNano<CollectDetail> {
    private static volatile CollectDetail[] _emptyArray;
    public byte[] title;
    public long creator;
    /**
     * Empty after clear(), meaning no questions. Null entries in the array are skipped when
     * writing, so they vanish on a round trip.
     */
    public CollectQue[] collectQues;
    public long collectId;
    public int createTime;
    public byte[] roomName;

    public static CollectDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CollectDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public CollectDetail() {
      clear();
    }

    /**
     * collectQues gets CollectQue's shared empty array, not a new one. mergeFrom replaces it with
     * a fresh array instead of writing into it, so the shared instance is never modified.
     */
    public CollectDetail clear() {
      this.title = WireFormatNano.EMPTY_BYTES;
      this.creator = 0L;
      this.collectQues = CollectQue.emptyArray();
      this.collectId = 0L;
      this.createTime = 0;
      this.roomName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.title);
      }
      if (this.creator != 0L) {
        output.writeInt64(2, this.creator);
      }
      // Each non-null question is written as its own field-3 entry: the tag, then a length prefix,
      // then the CollectQue bytes. Message fields cannot be packed, so every element repeats the
      // tag.
      if (this.collectQues != null && this.collectQues.length > 0) {
        for (CollectQue element : this.collectQues) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.collectId != 0L) {
        output.writeInt64(4, this.collectId);
      }
      if (this.createTime != 0) {
        // createTime is int32, yet a negative value still takes ten bytes on the wire, because
        // int32 is sign-extended to 64 bits before varint encoding.
        output.writeInt32(5, this.createTime);
      }
      if (!Arrays.equals(this.roomName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.roomName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
      }
      if (this.creator != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.creator);
      }
      // Adds one computeMessageSize per non-null element, matching the skip rule in writeTo.
      // Computing each element's size also refreshes its cachedSize, which writeMessage later
      // reads for the length prefix.
      if (this.collectQues != null && this.collectQues.length > 0) {
        for (CollectQue element : this.collectQues) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.collectId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.collectId);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.createTime);
      }
      if (!Arrays.equals(this.roomName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.roomName);
      }
      return size;
    }

    /**
     * Besides the scalar cases, field 3 arrives as tag 26 (3 << 3 | 2) once per question. A run of
     * such entries is read in one pass and appended to whatever collectQues already holds, so
     * merging two encodings concatenates their question lists.
     */
    @Override
    public CollectDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.title = input.readBytes();
          break;
        }
        case 16: {
          this.creator = input.readInt64();
          break;
        }
        case 26: {
          // getRepeatedFieldArrayLength looks ahead from the current tag and counts how many
          // consecutive entries carry tag 26. It then returns the stream to where it was, so the
          // array can be sized once for the whole run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          // Existing elements are kept: i starts at the current length, and new entries fill the
          // slots after it.
          int i = this.collectQues == null ? 0 : this.collectQues.length;
          CollectQue[] newArray = new CollectQue[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.collectQues, 0, newArray, 0, i);
          }
          // Every entry but the last is followed by another tag 26, which readTag consumes so that
          // the next readMessage starts at the length prefix. Example: 2 existing questions and a
          // run of 3 give newArray length 5. Slots 2 and 3 are read in the loop, each consuming
          // the following tag, and slot 4 is read below.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CollectQue();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last entry of the run is read without consuming the next tag. That tag belongs to
          // a different field and is left for readTag at the top of the outer loop.
          newArray[i] = new CollectQue();
          input.readMessage(newArray[i]);
          // Assigned only after the whole run has been read, so an exception partway through
          // leaves the previous array in place.
          this.collectQues = newArray;
          break;
        }
        case 32: {
          this.collectId = input.readInt64();
          break;
        }
        case 40: {
          this.createTime = input.readInt32();
          break;
        }
        case 50: {
          this.roomName = input.readBytes();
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
     * Decodes a standalone CollectDetail that has no outer tag or length prefix around it.
     */
    public static CollectDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CollectDetail(), data);
    }

    public static CollectDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CollectDetail().mergeFrom(input);
    }
  }

  /**
   * Fields: ques (1, bytes), id (2, int32) and type (3, int32). It is the element type of
   * CollectDetail.collectQues and CreateCollectReq.ques, and is parsed through readMessage inside
   * those messages' loops, which confine it to its own length prefix.
   */
  public static final class CollectQue extends ExtendableMessageNano<CollectQue> {
    private static volatile CollectQue[] _emptyArray;
    public byte[] ques;
    public int id;
    public int type;

    public static CollectQue[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CollectQue[0];
          }
        }
      }
      return _emptyArray;
    }

    public CollectQue() {
      clear();
    }

    /**
     * id and type both default to 0, so a question of type 0 cannot be told apart on the wire from
     * one whose type was never set.
     */
    public CollectQue clear() {
      this.ques = WireFormatNano.EMPTY_BYTES;
      this.id = 0;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.ques, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.ques);
      }
      if (this.id != 0) {
        output.writeInt32(2, this.id);
      }
      // Example: type 2 becomes tag byte 24 (field 3, varint) followed by one byte holding 2, two
      // bytes in total.
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: a 10-byte ques, id 1 and type 0 count 1 + 1 + 10 for ques, 1 + 1 for id and
      // nothing for type, so 14 bytes plus any unknown fields.
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ques, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ques);
      }
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.id);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return size;
    }

    /**
     * Tag 10 is field 1 length-delimited, 16 is field 2 varint and 24 is field 3 varint. All three
     * cases are plain assignments, so a repeated occurrence of any field overwrites the earlier
     * value.
     */
    @Override
    public CollectQue mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.ques = input.readBytes();
          break;
        }
        case 16: {
          this.id = input.readInt32();
          break;
        }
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
     * Standalone decode of one question, without the outer tag and length prefix that
     * CollectDetail or CreateCollectReq add around it.
     */
    public static CollectQue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CollectQue(), data);
    }

    public static CollectQue parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CollectQue().mergeFrom(input);
    }
  }

  /**
   * Fields: ques (1, repeated CollectQue), roomId (2, int64) and title (3, bytes). Its question
   * list uses field 1, while CollectDetail puts the same element type at field 3, so the two
   * encodings are not interchangeable.
   */
  public static final class CreateCollectReq extends ExtendableMessageNano<CreateCollectReq> {
    private static volatile CreateCollectReq[] _emptyArray;
    /**
     * Starts as CollectQue's shared empty array; null entries are dropped when writing.
     */
    public CollectQue[] ques;
    public long roomId;
    public byte[] title;

    public static CreateCollectReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateCollectReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CreateCollectReq() {
      clear();
    }

    public CreateCollectReq clear() {
      this.ques = CollectQue.emptyArray();
      this.roomId = 0L;
      this.title = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Because the array itself is null-checked, setting ques to null writes the same bytes as an
      // empty list, and mergeFrom also treats null as zero existing elements.
      if (this.ques != null && this.ques.length > 0) {
        for (CollectQue element : this.ques) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.roomId != 0L) {
        output.writeInt64(2, this.roomId);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.title);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: one question whose own size is 14 bytes adds 1 tag byte, 1 length byte and 14
      // content bytes, so 16.
      if (this.ques != null && this.ques.length > 0) {
        for (CollectQue element : this.ques) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.roomId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomId);
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
      }
      return size;
    }

    /**
     * Tag 10 (field 1, length-delimited) starts a run of questions, 16 is roomId as a varint and
     * 26 is the title bytes.
     */
    @Override
    public CreateCollectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // The lookahead must use the same tag this case matched, 10, or the count would not
          // match the entries that follow.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.ques == null ? 0 : this.ques.length;
          CollectQue[] newArray = new CollectQue[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.ques, 0, newArray, 0, i);
          }
          // With no existing questions and a run of 1, newArray has length 1, the loop body never
          // runs, and only the single read below happens.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CollectQue();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CollectQue();
          input.readMessage(newArray[i]);
          this.ques = newArray;
          break;
        }
        case 16: {
          this.roomId = input.readInt64();
          break;
        }
        case 26: {
          this.title = input.readBytes();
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

    public static CreateCollectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateCollectReq(), data);
    }

    public static CreateCollectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CreateCollectReq().mergeFrom(input);
    }
  }

  /**
   * Wraps one optional MeetingInfo at field 1. A null info writes nothing apart from unknown
   * fields.
   */
  public static final class CreateMeetingReq extends ExtendableMessageNano<CreateMeetingReq> {
    private static volatile CreateMeetingReq[] _emptyArray;
    public MeetingInfo info;

    public static CreateMeetingReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateMeetingReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public CreateMeetingReq() {
      clear();
    }

    public CreateMeetingReq clear() {
      // info starts as null rather than a default instance, so callers must create a MeetingInfo
      // before filling it.
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // An empty but non-null MeetingInfo is still written, as tag 10 followed by length 0, so its
      // presence survives a round trip even when every inner field is at its default.
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        // For an empty MeetingInfo, computeMessageSize gives 2: one tag byte and a zero length
        // byte.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public CreateMeetingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Merges into the existing info instead of replacing it. If field 1 appears twice, the
        // inner fields combine: later scalars win and the vids arrays concatenate.
        case 10: {
          if (this.info == null) {
            this.info = new MeetingInfo();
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

    public static CreateMeetingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CreateMeetingReq(), data);
    }

    public static CreateMeetingReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CreateMeetingReq().mergeFrom(input);
    }
  }

  /**
   * Fields: collectAns (1, repeated CollectAns) and collectId (2, int64).
   */
  public static final class FillCollectReq extends ExtendableMessageNano<FillCollectReq> {
    private static volatile FillCollectReq[] _emptyArray;
    public CollectAns[] collectAns;
    public long collectId;

    public static FillCollectReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FillCollectReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public FillCollectReq() {
      clear();
    }

    public FillCollectReq clear() {
      this.collectAns = CollectAns.emptyArray();
      this.collectId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Answers are written in array order and mergeFrom appends them in stream order, so their
      // order survives a round trip.
      if (this.collectAns != null && this.collectAns.length > 0) {
        for (CollectAns element : this.collectAns) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.collectId != 0L) {
        output.writeInt64(2, this.collectId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: two answers of 7 and 130 bytes add 1 + 1 + 7 and 1 + 2 + 130, because a length of
      // 130 needs a two-byte varint; 142 in total.
      if (this.collectAns != null && this.collectAns.length > 0) {
        for (CollectAns element : this.collectAns) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.collectId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.collectId);
      }
      return size;
    }

    @Override
    public FillCollectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Lookahead count for the run of tag 10, the field-1 answers.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.collectAns == null ? 0 : this.collectAns.length;
          CollectAns[] newArray = new CollectAns[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.collectAns, 0, newArray, 0, i);
          }
          // Each iteration reads one length-prefixed CollectAns and then the tag 10 of the next
          // one. The count from the lookahead ensures that tag is there.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CollectAns();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CollectAns();
          input.readMessage(newArray[i]);
          this.collectAns = newArray;
          break;
        }
        case 16: {
          this.collectId = input.readInt64();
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

    public static FillCollectReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FillCollectReq(), data);
    }

    public static FillCollectReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new FillCollectReq().mergeFrom(input);
    }
  }

  /**
   * Five fields: aesKey (1), fileId (2), fileMd5 (3) and fileName (4), all raw bytes, plus
   * fileSize (5, int64). No field here is interpreted or checked; the bytes are carried as
   * received.
   */
  public static final class GetCollectFileRsp extends ExtendableMessageNano<GetCollectFileRsp> {
    private static volatile GetCollectFileRsp[] _emptyArray;
    public byte[] aesKey;
    public byte[] fileId;
    public byte[] fileMd5;
    public byte[] fileName;
    public long fileSize;

    public static GetCollectFileRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetCollectFileRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetCollectFileRsp() {
      clear();
    }

    /**
     * The four byte fields share one default instance after clear(). mergeFrom replaces them with
     * the arrays returned by readBytes, so that default is never written into.
     */
    public GetCollectFileRsp clear() {
      this.aesKey = WireFormatNano.EMPTY_BYTES;
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.fileMd5 = WireFormatNano.EMPTY_BYTES;
      this.fileName = WireFormatNano.EMPTY_BYTES;
      this.fileSize = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.aesKey);
      }
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.fileId);
      }
      if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.fileMd5);
      }
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.fileName);
      }
      if (this.fileSize != 0L) {
        output.writeInt64(5, this.fileSize);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 16-byte aesKey counts 1 + 1 + 16 = 18, and a fileSize of 1000 counts 1 tag byte
      // plus 2 varint bytes.
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.aesKey);
      }
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileId);
      }
      if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.fileMd5);
      }
      if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.fileName);
      }
      if (this.fileSize != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.fileSize);
      }
      return size;
    }

    /**
     * Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited bytes, and 40 is field 5 as a
     * varint. Each readBytes call returns that field's content only, without tag or length.
     */
    @Override
    public GetCollectFileRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.aesKey = input.readBytes();
          break;
        }
        case 18: {
          this.fileId = input.readBytes();
          break;
        }
        case 26: {
          this.fileMd5 = input.readBytes();
          break;
        }
        case 34: {
          this.fileName = input.readBytes();
          break;
        }
        case 40: {
          this.fileSize = input.readInt64();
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

    public static GetCollectFileRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetCollectFileRsp(), data);
    }

    public static GetCollectFileRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetCollectFileRsp().mergeFrom(input);
    }
  }

  /**
   * One repeated field: collectMetaList at field 1, where each entry is a full CollectDetail with
   * its own nested question list.
   */
  public static final class GetCollectMetaListRsp extends ExtendableMessageNano<GetCollectMetaListRsp> {
    private static volatile GetCollectMetaListRsp[] _emptyArray;
    public CollectDetail[] collectMetaList;

    public static GetCollectMetaListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetCollectMetaListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetCollectMetaListRsp() {
      clear();
    }

    public GetCollectMetaListRsp clear() {
      this.collectMetaList = CollectDetail.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Lengths nest: each CollectDetail's prefix covers its CollectQue entries, which carry
      // prefixes of their own.
      if (this.collectMetaList != null && this.collectMetaList.length > 0) {
        for (CollectDetail element : this.collectMetaList) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: one CollectDetail of 200 bytes counts 1 tag byte, 2 length bytes (200 needs two
      // varint bytes) and 200, so 203.
      int size = super.computeSerializedSize();
      if (this.collectMetaList != null && this.collectMetaList.length > 0) {
        for (CollectDetail element : this.collectMetaList) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetCollectMetaListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // The lookahead count only spans consecutive tag-10 entries. If another tag interrupts
          // the list, the later run is appended by a second pass through this case.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.collectMetaList == null ? 0 : this.collectMetaList.length;
          CollectDetail[] newArray = new CollectDetail[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.collectMetaList, 0, newArray, 0, i);
          }
          // The inner CollectDetail.mergeFrom stops at the limit readMessage sets, so its own
          // question loop cannot run into the next list entry.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CollectDetail();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CollectDetail();
          input.readMessage(newArray[i]);
          this.collectMetaList = newArray;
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

    public static GetCollectMetaListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetCollectMetaListRsp(), data);
    }

    public static GetCollectMetaListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetCollectMetaListRsp().mergeFrom(input);
    }
  }

  /**
   * Fields: collectDetail (1, message), filledCnt (2, int32) and submissions (3, repeated
   * Submission). The Submission type is declared inside this class.
   */
  public static final class GetCollectRsp extends ExtendableMessageNano<GetCollectRsp> {
    private static volatile GetCollectRsp[] _emptyArray;
    /**
     * Null until set or parsed; while null, field 1 is not written.
     */
    public CollectDetail collectDetail;
    public int filledCnt;
    public Submission[] submissions;

    public static GetCollectRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetCollectRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetCollectRsp() {
      clear();
    }

    public GetCollectRsp clear() {
      this.collectDetail = null;
      this.filledCnt = 0;
      this.submissions = Submission.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Output follows field numbers: collectDetail first, then filledCnt, then submissions.
      // mergeFrom accepts them in any order.
      if (this.collectDetail != null) {
        output.writeMessage(1, this.collectDetail);
      }
      if (this.filledCnt != 0) {
        output.writeInt32(2, this.filledCnt);
      }
      if (this.submissions != null && this.submissions.length > 0) {
        for (Submission element : this.submissions) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.collectDetail != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.collectDetail);
      }
      if (this.filledCnt != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.filledCnt);
      }
      if (this.submissions != null && this.submissions.length > 0) {
        for (Submission element : this.submissions) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetCollectRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Merges into an existing collectDetail. Since CollectDetail's own question list appends,
        // a second field-1 entry adds its questions to those already read.
        case 10: {
          if (this.collectDetail == null) {
            this.collectDetail = new CollectDetail();
          }
          input.readMessage(this.collectDetail);
          break;
        }
        case 16: {
          this.filledCnt = input.readInt32();
          break;
        }
        case 26: {
          // Lookahead for tag 26, field 3 length-delimited, counting the run of submissions.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.submissions == null ? 0 : this.submissions.length;
          Submission[] newArray = new Submission[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.submissions, 0, newArray, 0, i);
          }
          // Each Submission parsed here reads its vid and its answer list within the limit that
          // readMessage sets.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Submission();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Submission();
          input.readMessage(newArray[i]);
          this.submissions = newArray;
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

    public static GetCollectRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetCollectRsp(), data);
    }

    public static GetCollectRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetCollectRsp().mergeFrom(input);
    }

    /**
     * Nested under GetCollectRsp, with vid (1, int64) and collectAns (2, repeated CollectAns). The
     * numbering differs from FillCollectReq, where the answers are field 1.
     */
    public static final class Submission extends ExtendableMessageNano<Submission> {
      /**
       * Kept apart from GetCollectRsp's own cached array; each nested class holds its own.
       */
      private static volatile Submission[] _emptyArray;
      public long vid;
      public CollectAns[] collectAns;

      public static Submission[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Submission[0];
            }
          }
        }
        return _emptyArray;
      }

      public Submission() {
        clear();
      }

      /**
       * vid resets to 0, and collectAns gets CollectAns's shared empty array, the same instance
       * FillCollectReq uses. That array stays unmodified, because merges build a new one.
       */
      public Submission clear() {
        this.vid = 0L;
        this.collectAns = CollectAns.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.vid != 0L) {
          output.writeInt64(1, this.vid);
        }
        // Answers follow vid, matching field order, though readers accept the two in any order.
        if (this.collectAns != null && this.collectAns.length > 0) {
          for (CollectAns element : this.collectAns) {
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.vid != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
        }
        // Example: vid 1 and one answer of 9 bytes count 1 + 1 for vid and 1 + 1 + 9 for the
        // answer, 13 in total.
        if (this.collectAns != null && this.collectAns.length > 0) {
          for (CollectAns element : this.collectAns) {
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        return size;
      }

      @Override
      public Submission mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint (1 << 3), and tag 18 is field 2 length-delimited (2 << 3
          // | 2).
          case 8: {
            this.vid = input.readInt64();
            break;
          }
          case 18: {
            // Counts consecutive tag-18 entries, so the answer array grows once per run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.collectAns == null ? 0 : this.collectAns.length;
            CollectAns[] newArray = new CollectAns[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.collectAns, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CollectAns();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CollectAns();
            input.readMessage(newArray[i]);
            this.collectAns = newArray;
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

      public static Submission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Submission(), data);
      }

      public static Submission parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Submission().mergeFrom(input);
      }
    }
  }

  /**
   * One field: meetingid at field 1 as int64. An id of 0 encodes to an empty message.
   */
  public static final class GetMeetingInfoReq extends ExtendableMessageNano<GetMeetingInfoReq> {
    private static volatile GetMeetingInfoReq[] _emptyArray;
    public long meetingid;

    public static GetMeetingInfoReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMeetingInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMeetingInfoReq() {
      clear();
    }

    public GetMeetingInfoReq clear() {
      this.meetingid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.meetingid != 0L) {
        output.writeInt64(1, this.meetingid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: meetingid 1 counts 2 bytes, tag 8 and the value 1. An id of 2^35 needs 6 varint
      // bytes, so 7.
      if (this.meetingid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.meetingid);
      }
      return size;
    }

    @Override
    public GetMeetingInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint; readInt64 takes the full 64-bit varint.
        case 8: {
          this.meetingid = input.readInt64();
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

    public static GetMeetingInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMeetingInfoReq(), data);
    }

    public static GetMeetingInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMeetingInfoReq().mergeFrom(input);
    }
  }

  /**
   * Fields: info (1, MeetingInfo), memsatus (2, Memsatus) and status (3, int32). Both message
   * fields stay null until set or read.
   */
  public static final class GetMeetingInfoRsp extends ExtendableMessageNano<GetMeetingInfoRsp> {
    private static volatile GetMeetingInfoRsp[] _emptyArray;
    public MeetingInfo info;
    /**
     * Memsatus holds four lists of long values; among these classes only this message refers to
     * it.
     */
    public Memsatus memsatus;
    public int status;

    public static GetMeetingInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMeetingInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMeetingInfoRsp() {
      clear();
    }

    public GetMeetingInfoRsp clear() {
      this.info = null;
      this.memsatus = null;
      this.status = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      // Written even when all four lists inside are empty, as tag 18 with length 0.
      if (this.memsatus != null) {
        output.writeMessage(2, this.memsatus);
      }
      if (this.status != 0) {
        output.writeInt32(3, this.status);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.memsatus != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.memsatus);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
      }
      return size;
    }

    @Override
    public GetMeetingInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // info merges into any existing instance, so the vids arrays inside it append across
        // merges.
        case 10: {
          if (this.info == null) {
            this.info = new MeetingInfo();
          }
          input.readMessage(this.info);
          break;
        }
        // Tag 18 is field 2 length-delimited. The Memsatus is created the first time the tag is
        // seen and merged on later ones.
        case 18: {
          if (this.memsatus == null) {
            this.memsatus = new Memsatus();
          }
          input.readMessage(this.memsatus);
          break;
        }
        // Tag 24 is field 3 as a varint.
        case 24: {
          this.status = input.readInt32();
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

    public static GetMeetingInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMeetingInfoRsp(), data);
    }

    public static GetMeetingInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMeetingInfoRsp().mergeFrom(input);
    }
  }

  /**
   * One field: lastmeetingid at field 1, held as int32, unlike the int64 meetingid used by
   * MeetingInfo and GetMeetingInfoReq.
   */
  public static final class GetMeetingListReq extends ExtendableMessageNano<GetMeetingListReq> {
    private static volatile GetMeetingListReq[] _emptyArray;
    public int lastmeetingid;

    public static GetMeetingListReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMeetingListReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMeetingListReq() {
      clear();
    }

    public GetMeetingListReq clear() {
      this.lastmeetingid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A value of 0 writes nothing, so a request with lastmeetingid 0 serializes to zero bytes.
      if (this.lastmeetingid != 0) {
        output.writeInt32(1, this.lastmeetingid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.lastmeetingid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.lastmeetingid);
      }
      return size;
    }

    @Override
    public GetMeetingListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // readInt32 reads a varint and keeps its low 32 bits.
          this.lastmeetingid = input.readInt32();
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

    public static GetMeetingListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMeetingListReq(), data);
    }

    public static GetMeetingListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMeetingListReq().mergeFrom(input);
    }
  }

  /**
   * One repeated field: info at field 1, where each entry is a MeetingInfo.
   */
  public static final class GetMeetingListRsp extends ExtendableMessageNano<GetMeetingListRsp> {
    private static volatile GetMeetingListRsp[] _emptyArray;
    /**
     * Starts as MeetingInfo's shared empty array and is replaced by a longer array on each run of
     * tag 10 in mergeFrom.
     */
    public MeetingInfo[] info;

    public static GetMeetingListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetMeetingListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetMeetingListRsp() {
      clear();
    }

    public GetMeetingListRsp clear() {
      this.info = MeetingInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null && this.info.length > 0) {
        for (MeetingInfo element : this.info) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each MeetingInfo's size includes one tag byte per vids value, so a meeting with many ids
      // lengthens its own prefix accordingly.
      if (this.info != null && this.info.length > 0) {
        for (MeetingInfo element : this.info) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetMeetingListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Lookahead over consecutive tag-10 entries. Tag 10 here is a message, while inside
          // MeetingInfo the same tag value carries the address bytes.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.info == null ? 0 : this.info.length;
          MeetingInfo[] newArray = new MeetingInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.info, 0, newArray, 0, i);
          }
          // Each MeetingInfo is read within its own limit, so its lookahead over tag 88 never
          // counts past the end of that entry.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new MeetingInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new MeetingInfo();
          input.readMessage(newArray[i]);
          this.info = newArray;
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

    public static GetMeetingListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetMeetingListRsp(), data);
    }

    public static GetMeetingListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetMeetingListRsp().mergeFrom(input);
    }
  }

  /**
   * Fields: info (1, voteinfo) and retcode (2, int32).
   */
  public static final class GetVoteInfoResp extends ExtendableMessageNano<GetVoteInfoResp> {
    private static volatile GetVoteInfoResp[] _emptyArray;
    public voteinfo info;
    public int retcode;

    public static GetVoteInfoResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetVoteInfoResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetVoteInfoResp() {
      clear();
    }

    public GetVoteInfoResp clear() {
      this.info = null;
      this.retcode = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      // A retcode of 0 is not written, so a reader sees 0 whether or not the sender set it.
      if (this.retcode != 0) {
        output.writeInt32(2, this.retcode);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.retcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.retcode);
      }
      return size;
    }

    @Override
    public GetVoteInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // A repeated field-1 entry merges into the same voteinfo: its items and users arrays
        // concatenate, and its scalars take the later values.
        case 10: {
          if (this.info == null) {
            this.info = new voteinfo();
          }
          input.readMessage(this.info);
          break;
        }
        case 16: {
          this.retcode = input.readInt32();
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

    public static GetVoteInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetVoteInfoResp(), data);
    }

    public static GetVoteInfoResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetVoteInfoResp().mergeFrom(input);
    }
  }

  /**
   * Fields: info (1, repeated voteinfo), retcode (2, int32) and totalcount (3, int32). totalcount
   * is carried separately from info.length, and the code never compares the two.
   */
  public static final class GetVoteRecordResp extends ExtendableMessageNano<GetVoteRecordResp> {
    private static volatile GetVoteRecordResp[] _emptyArray;
    public voteinfo[] info;
    public int retcode;
    public int totalcount;

    public static GetVoteRecordResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetVoteRecordResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetVoteRecordResp() {
      clear();
    }

    public GetVoteRecordResp clear() {
      this.info = voteinfo.emptyArray();
      this.retcode = 0;
      this.totalcount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null && this.info.length > 0) {
        for (voteinfo element : this.info) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.retcode != 0) {
        output.writeInt32(2, this.retcode);
      }
      if (this.totalcount != 0) {
        output.writeInt32(3, this.totalcount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: two voteinfo entries of 20 and 30 bytes add 22 and 32, retcode 0 adds nothing and
      // totalcount 2 adds 2, 56 in total.
      if (this.info != null && this.info.length > 0) {
        for (voteinfo element : this.info) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.retcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.retcode);
      }
      if (this.totalcount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.totalcount);
      }
      return size;
    }

    @Override
    public GetVoteRecordResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counts the run of tag-10 entries. A voteinfo that itself carries many items and users
          // still counts as one entry here.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.info == null ? 0 : this.info.length;
          voteinfo[] newArray = new voteinfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.info, 0, newArray, 0, i);
          }
          // The tag consumed here is the field-1 tag of the next voteinfo, not any tag inside the
          // one just read, because readMessage returns only at that entry's limit.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new voteinfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new voteinfo();
          input.readMessage(newArray[i]);
          this.info = newArray;
          break;
        }
        case 16: {
          this.retcode = input.readInt32();
          break;
        }
        case 24: {
          this.totalcount = input.readInt32();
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

    public static GetVoteRecordResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetVoteRecordResp(), data);
    }

    public static GetVoteRecordResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetVoteRecordResp().mergeFrom(input);
    }
  }

  /**
   * Eleven fields. address (1), remarks (7), tmMeetingInfo (9) and topic (10) are raw bytes;
   * allmember (2), createtime (3), creatorvid (4), endtime (5) and starttime (8) are int32;
   * meetingid (6) is int64; vids (11) is a repeated int64.
   */
  public static final class MeetingInfo extends ExtendableMessageNano<MeetingInfo> {
    private static volatile MeetingInfo[] _emptyArray;
    public byte[] address;
    public int allmember;
    public int createtime;
    public int creatorvid;
    public int endtime;
    public long meetingid;
    public byte[] remarks;
    public int starttime;
    public byte[] tmMeetingInfo;
    public byte[] topic;
    /**
     * Written unpacked, with one tag per value, but read from either the unpacked or the packed
     * form, so a packed sender is still understood.
     */
    public long[] vids;

    public static MeetingInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MeetingInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MeetingInfo() {
      clear();
    }

    public MeetingInfo clear() {
      this.address = WireFormatNano.EMPTY_BYTES;
      this.allmember = 0;
      this.createtime = 0;
      this.creatorvid = 0;
      this.endtime = 0;
      this.meetingid = 0L;
      this.remarks = WireFormatNano.EMPTY_BYTES;
      this.starttime = 0;
      this.tmMeetingInfo = WireFormatNano.EMPTY_BYTES;
      this.topic = WireFormatNano.EMPTY_BYTES;
      // Shared empty long array from WireFormatNano; merges replace it with a fresh array rather
      // than writing into it.
      this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.address);
      }
      if (this.allmember != 0) {
        output.writeInt32(2, this.allmember);
      }
      if (this.createtime != 0) {
        output.writeInt32(3, this.createtime);
      }
      if (this.creatorvid != 0) {
        output.writeInt32(4, this.creatorvid);
      }
      if (this.endtime != 0) {
        output.writeInt32(5, this.endtime);
      }
      if (this.meetingid != 0L) {
        output.writeInt64(6, this.meetingid);
      }
      if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.remarks);
      }
      if (this.starttime != 0) {
        output.writeInt32(8, this.starttime);
      }
      if (!Arrays.equals(this.tmMeetingInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.tmMeetingInfo);
      }
      if (!Arrays.equals(this.topic, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.topic);
      }
      // Each value gets its own tag 88 (field 11, varint). Values are written in array order,
      // duplicates included.
      if (this.vids != null && this.vids.length > 0) {
        for (long element : this.vids) {
          output.writeInt64(11, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.address);
      }
      if (this.allmember != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.allmember);
      }
      if (this.createtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.createtime);
      }
      if (this.creatorvid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.creatorvid);
      }
      if (this.endtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.endtime);
      }
      if (this.meetingid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.meetingid);
      }
      if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.remarks);
      }
      if (this.starttime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.starttime);
      }
      if (!Arrays.equals(this.tmMeetingInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.tmMeetingInfo);
      }
      if (!Arrays.equals(this.topic, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.topic);
      }
      // Tag 88 fits in one byte, hence one extra byte per value. Example: for vids {5, 200}, 5
      // takes one varint byte and 200 takes two, so dataSize 3 plus 2 tag bytes gives 5.
      if (this.vids != null && this.vids.length > 0) {
        int dataSize = 0;
        for (long element : this.vids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.vids.length;
      }
      return size;
    }

    @Override
    public MeetingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.address = input.readBytes();
          break;
        }
        case 16: {
          this.allmember = input.readInt32();
          break;
        }
        case 24: {
          this.createtime = input.readInt32();
          break;
        }
        case 32: {
          this.creatorvid = input.readInt32();
          break;
        }
        case 40: {
          this.endtime = input.readInt32();
          break;
        }
        case 48: {
          this.meetingid = input.readInt64();
          break;
        }
        case 58: {
          this.remarks = input.readBytes();
          break;
        }
        case 64: {
          this.starttime = input.readInt32();
          break;
        }
        case 74: {
          this.tmMeetingInfo = input.readBytes();
          break;
        }
        case 82: {
          this.topic = input.readBytes();
          break;
        }
        case 88: {
          // Unpacked form: counts the consecutive tag-88 values, then appends them after any
          // existing vids.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          // Each readInt64 reads one varint value, and the following readTag consumes the next tag
          // 88. The last value is read below without taking the next tag.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.vids = newArray;
          break;
        }
        // Packed form, tag 90 (11 << 3 | 2): one length prefix followed by bare varints. The block
        // is scanned twice, once to count the values and once to read them, because the count is
        // not stored on the wire.
        case 90: {
          int length = input.readRawVarint32();
          // Restricts reads to the block so the counting loop stops at its end; the returned
          // previous limit is restored by popLimit.
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Example: a 3-byte block holding 1 (one byte) and 300 (two bytes) runs the loop twice,
          // giving arrayLength 2.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          // Returns to the first value so the same bytes can be read again into the array.
          input.rewindToPosition(startPos);
          int i = this.vids == null ? 0 : this.vids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.vids, 0, newArray, 0, i);
          }
          // Values in the packed form have no tag between them, so every slot, the last included,
          // is read the same way.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.vids = newArray;
          // Restores the limit in force before the block, so the outer loop reads the next tag
          // within the message's own bounds.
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

    public static MeetingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MeetingInfo(), data);
    }

    public static MeetingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MeetingInfo().mergeFrom(input);
    }
  }

  /**
   * Four repeated int64 lists: refusevids (1), attendvids (2), tbdvids (3) and undecidedvids (4).
   * Each is written unpacked and read in either the unpacked form (tags 8, 16, 24, 32) or the
   * packed form (tags 10, 18, 26, 34).
   */
  public static final class Memsatus extends ExtendableMessageNano<Memsatus> {
    private static volatile Memsatus[] _emptyArray;
    /**
     * The code treats the four lists independently; nothing stops the same value from appearing in
     * more than one.
     */
    public long[] refusevids;
    public long[] attendvids;
    public long[] tbdvids;
    public long[] undecidedvids;

    public static Memsatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Memsatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public Memsatus() {
      clear();
    }

    public Memsatus clear() {
      this.refusevids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.attendvids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.tbdvids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.undecidedvids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Lists are written one after another in field order, and within a list the values keep
      // array order.
      if (this.refusevids != null && this.refusevids.length > 0) {
        for (long element : this.refusevids) {
          output.writeInt64(1, element);
        }
      }
      if (this.attendvids != null && this.attendvids.length > 0) {
        for (long element : this.attendvids) {
          output.writeInt64(2, element);
        }
      }
      if (this.tbdvids != null && this.tbdvids.length > 0) {
        for (long element : this.tbdvids) {
          output.writeInt64(3, element);
        }
      }
      if (this.undecidedvids != null && this.undecidedvids.length > 0) {
        for (long element : this.undecidedvids) {
          output.writeInt64(4, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each list adds its varint sizes plus one tag byte per value, since tags 8 to 32 fit in one
      // byte. Example: attendvids {1, 2, 3} adds 3 + 3 = 6.
      if (this.refusevids != null && this.refusevids.length > 0) {
        int dataSize = 0;
        for (long element : this.refusevids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.refusevids.length;
      }
      if (this.attendvids != null && this.attendvids.length > 0) {
        int dataSize = 0;
        for (long element : this.attendvids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.attendvids.length;
      }
      if (this.tbdvids != null && this.tbdvids.length > 0) {
        int dataSize = 0;
        for (long element : this.tbdvids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.tbdvids.length;
      }
      if (this.undecidedvids != null && this.undecidedvids.length > 0) {
        int dataSize = 0;
        for (long element : this.undecidedvids) {
          dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        size += dataSize + 1 * this.undecidedvids.length;
      }
      return size;
    }

    @Override
    public Memsatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Unpacked refusevids, using the same append pattern as MeetingInfo.vids with tag 8.
        case 8: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.refusevids == null ? 0 : this.refusevids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.refusevids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.refusevids = newArray;
          break;
        }
        // Packed refusevids; tag 10 here is field 1 length-delimited, not a nested message.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Each readInt64 advances past one varint whatever its length, so counting needs no
          // knowledge of the values.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.refusevids == null ? 0 : this.refusevids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.refusevids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.refusevids = newArray;
          input.popLimit(limit);
          break;
        }
        // Unpacked attendvids, field 2 as a varint.
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.attendvids == null ? 0 : this.attendvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attendvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.attendvids = newArray;
          break;
        }
        // Packed attendvids. Both forms append to the same array, so mixed encodings in one stream
        // combine in the order read.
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
          int i = this.attendvids == null ? 0 : this.attendvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attendvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.attendvids = newArray;
          input.popLimit(limit);
          break;
        }
        // Unpacked tbdvids, field 3.
        case 24: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
          int i = this.tbdvids == null ? 0 : this.tbdvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tbdvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.tbdvids = newArray;
          break;
        }
        // Packed tbdvids, field 3 length-delimited.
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
          int i = this.tbdvids == null ? 0 : this.tbdvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.tbdvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.tbdvids = newArray;
          input.popLimit(limit);
          break;
        }
        // Unpacked undecidedvids, field 4.
        case 32: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int i = this.undecidedvids == null ? 0 : this.undecidedvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.undecidedvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          newArray[i] = input.readInt64();
          this.undecidedvids = newArray;
          break;
        }
        // Packed undecidedvids. An empty block (length 0) counts no values, so the array is
        // replaced by a copy with the same contents.
        case 34: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.undecidedvids == null ? 0 : this.undecidedvids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.undecidedvids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.undecidedvids = newArray;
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
     * Accepts any mix of packed and unpacked lists within one byte array.
     */
    public static Memsatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Memsatus(), data);
    }

    public static Memsatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Memsatus().mergeFrom(input);
    }
  }

  /**
   * One int32 field: result at field 1. A result of 0 encodes to no bytes at all.
   */
  public static final class RTXQrLoginResp extends ExtendableMessageNano<RTXQrLoginResp> {
    private static volatile RTXQrLoginResp[] _emptyArray;
    public int result;

    public static RTXQrLoginResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RTXQrLoginResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public RTXQrLoginResp() {
      clear();
    }

    public RTXQrLoginResp clear() {
      this.result = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Example: result 1 writes tag 8 and then 1, two bytes; result -1 writes tag 8 and then ten
      // bytes.
      if (this.result != 0) {
        output.writeInt32(1, this.result);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.result != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
      }
      return size;
    }

    @Override
    public RTXQrLoginResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint.
        case 8: {
          this.result = input.readInt32();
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

    public static RTXQrLoginResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RTXQrLoginResp(), data);
    }

    public static RTXQrLoginResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RTXQrLoginResp().mergeFrom(input);
    }
  }

  /**
   * Fields: meetingid (1, int64), roomid (2, int64) and status (3, int32). All are scalars written
   * only when non-zero.
   */
  public static final class UpdateMeetingStatusReq extends ExtendableMessageNano<UpdateMeetingStatusReq> {
    private static volatile UpdateMeetingStatusReq[] _emptyArray;
    public long meetingid;
    public long roomid;
    public int status;

    public static UpdateMeetingStatusReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateMeetingStatusReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateMeetingStatusReq() {
      clear();
    }

    public UpdateMeetingStatusReq clear() {
      this.meetingid = 0L;
      this.roomid = 0L;
      this.status = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.meetingid != 0L) {
        output.writeInt64(1, this.meetingid);
      }
      if (this.roomid != 0L) {
        output.writeInt64(2, this.roomid);
      }
      if (this.status != 0) {
        output.writeInt32(3, this.status);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: meetingid 1, roomid 0 and status 2 give 2 + 0 + 2 = 4 bytes.
      if (this.meetingid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.meetingid);
      }
      if (this.roomid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.roomid);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
      }
      return size;
    }

    @Override
    public UpdateMeetingStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Tags 8, 16 and 24 are fields 1 to 3 as varints.
        case 8: {
          this.meetingid = input.readInt64();
          break;
        }
        case 16: {
          this.roomid = input.readInt64();
          break;
        }
        case 24: {
          this.status = input.readInt32();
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

    public static UpdateMeetingStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpdateMeetingStatusReq(), data);
    }

    public static UpdateMeetingStatusReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new UpdateMeetingStatusReq().mergeFrom(input);
    }
  }

  /**
   * Same layout as GetVoteInfoResp: info (1, voteinfo) and retcode (2, int32), so either class can
   * parse the other's bytes.
   */
  public static final class VoteChoiceResp extends ExtendableMessageNano<VoteChoiceResp> {
    private static volatile VoteChoiceResp[] _emptyArray;
    public voteinfo info;
    public int retcode;

    public static VoteChoiceResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoteChoiceResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public VoteChoiceResp() {
      clear();
    }

    public VoteChoiceResp clear() {
      this.info = null;
      this.retcode = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      if (this.retcode != 0) {
        output.writeInt32(2, this.retcode);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      if (this.retcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.retcode);
      }
      return size;
    }

    @Override
    public VoteChoiceResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Creates the voteinfo the first time field 1 is seen; later field-1 entries merge into
        // it.
        case 10: {
          if (this.info == null) {
            this.info = new voteinfo();
          }
          input.readMessage(this.info);
          break;
        }
        case 16: {
          this.retcode = input.readInt32();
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

    public static VoteChoiceResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoteChoiceResp(), data);
    }

    public static VoteChoiceResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new VoteChoiceResp().mergeFrom(input);
    }
  }

  /**
   * Only info (1, voteinfo) is known here. A field-2 entry in the input would go to
   * storeUnknownField and be kept as unknown data.
   */
  public static final class VoteOpResp extends ExtendableMessageNano<VoteOpResp> {
    private static volatile VoteOpResp[] _emptyArray;
    public voteinfo info;

    public static VoteOpResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoteOpResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public VoteOpResp() {
      clear();
    }

    public VoteOpResp clear() {
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public VoteOpResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.info == null) {
            this.info = new voteinfo();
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

    public static VoteOpResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoteOpResp(), data);
    }

    public static VoteOpResp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new VoteOpResp().mergeFrom(input);
    }
  }

  /**
   * Wraps one CollectDetail at field 1.
   */
  public static final class WWCollectCardMsg extends ExtendableMessageNano<WWCollectCardMsg> {
    private static volatile WWCollectCardMsg[] _emptyArray;
    public CollectDetail detail;

    public static WWCollectCardMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWCollectCardMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WWCollectCardMsg() {
      clear();
    }

    public WWCollectCardMsg clear() {
      this.detail = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A card whose detail is non-null but empty encodes as two bytes: tag 10 and length 0.
      if (this.detail != null) {
        output.writeMessage(1, this.detail);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.detail != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
      }
      return size;
    }

    @Override
    public WWCollectCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Merges into any existing detail, so two field-1 entries combine their question lists.
        case 10: {
          if (this.detail == null) {
            this.detail = new CollectDetail();
          }
          input.readMessage(this.detail);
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

    public static WWCollectCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WWCollectCardMsg(), data);
    }

    public static WWCollectCardMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WWCollectCardMsg().mergeFrom(input);
    }
  }

  /**
   * Wraps one MeetingInfo at field 1. It has the same wire shape as CreateMeetingReq, so each can
   * parse the other's bytes.
   */
  public static final class WWMeetingCardMsg extends ExtendableMessageNano<WWMeetingCardMsg> {
    private static volatile WWMeetingCardMsg[] _emptyArray;
    public MeetingInfo info;

    public static WWMeetingCardMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWMeetingCardMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WWMeetingCardMsg() {
      clear();
    }

    public WWMeetingCardMsg clear() {
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public WWMeetingCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // A second field-1 entry merges into the same MeetingInfo, concatenating its vids.
        case 10: {
          if (this.info == null) {
            this.info = new MeetingInfo();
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

    public static WWMeetingCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WWMeetingCardMsg(), data);
    }

    public static WWMeetingCardMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WWMeetingCardMsg().mergeFrom(input);
    }
  }

  /**
   * Wraps one voteinfo at field 1 and has the same wire shape as VoteOpResp.
   */
  public static final class WWVoteCardMsg extends ExtendableMessageNano<WWVoteCardMsg> {
    private static volatile WWVoteCardMsg[] _emptyArray;
    public voteinfo info;

    public static WWVoteCardMsg[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WWVoteCardMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public WWVoteCardMsg() {
      clear();
    }

    public WWVoteCardMsg clear() {
      this.info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.info != null) {
        output.writeMessage(1, this.info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
      }
      return size;
    }

    @Override
    public WWVoteCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // Creates the voteinfo lazily; merging keeps the items and users from earlier entries.
        case 10: {
          if (this.info == null) {
            this.info = new voteinfo();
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

    public static WWVoteCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WWVoteCardMsg(), data);
    }

    public static WWVoteCardMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WWVoteCardMsg().mergeFrom(input);
    }
  }

  /**
   * Ten fields: convid (1, int64), createtime (2, int32), createvid (3, int64), ismultchoice (4,
   * bool), isvotorcheckresult (5, bool), items (6, repeated voteitem), status (7, int32), users
   * (8, repeated voteuser), voteid (9, string) and votetitle (10, bytes). It is the only message
   * here with a String field.
   */
  public static final class voteinfo extends ExtendableMessageNano<voteinfo> {
    private static volatile voteinfo[] _emptyArray;
    public long convid;
    public int createtime;
    public long createvid;
    public boolean ismultchoice;
    public boolean isvotorcheckresult;
    public voteitem[] items;
    public int status;
    public voteuser[] users;
    /**
     * Decoded as UTF-8 text by readString, while votetitle stays raw bytes.
     */
    public String voteid;
    public byte[] votetitle;

    public static voteinfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new voteinfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public voteinfo() {
      clear();
    }

    public voteinfo clear() {
      this.convid = 0L;
      this.createtime = 0;
      this.createvid = 0L;
      this.ismultchoice = false;
      this.isvotorcheckresult = false;
      this.items = voteitem.emptyArray();
      this.status = 0;
      this.users = voteuser.emptyArray();
      // voteid defaults to the empty string. writeTo and computeSerializedSize call equals on it,
      // so it must be non-null when the message is written or sized.
      this.voteid = "";
      this.votetitle = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.convid != 0L) {
        output.writeInt64(1, this.convid);
      }
      if (this.createtime != 0) {
        output.writeInt32(2, this.createtime);
      }
      if (this.createvid != 0L) {
        output.writeInt64(3, this.createvid);
      }
      // Booleans are written only when true, as tag 32 or 40 followed by one byte.
      if (this.ismultchoice) {
        output.writeBool(4, this.ismultchoice);
      }
      if (this.isvotorcheckresult) {
        output.writeBool(5, this.isvotorcheckresult);
      }
      if (this.items != null && this.items.length > 0) {
        for (voteitem element : this.items) {
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.status != 0) {
        output.writeInt32(7, this.status);
      }
      if (this.users != null && this.users.length > 0) {
        for (voteuser element : this.users) {
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      // The empty string counts as unset, so it is never written.
      if (!this.voteid.equals("")) {
        output.writeString(9, this.voteid);
      }
      if (!Arrays.equals(this.votetitle, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(10, this.votetitle);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.convid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.convid);
      }
      if (this.createtime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.createtime);
      }
      if (this.createvid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.createvid);
      }
      if (this.ismultchoice) {
        // computeBoolSize gives 2 here: one tag byte and one value byte.
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.ismultchoice);
      }
      if (this.isvotorcheckresult) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.isvotorcheckresult);
      }
      if (this.items != null && this.items.length > 0) {
        for (voteitem element : this.items) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.status);
      }
      if (this.users != null && this.users.length > 0) {
        for (voteuser element : this.users) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if (!this.voteid.equals("")) {
        // computeStringSize counts UTF-8 bytes, not chars: a 3-character voteid of non-ASCII
        // letters can take 9 content bytes, plus the tag and length.
        size += CodedOutputByteBufferNano.computeStringSize(9, this.voteid);
      }
      if (!Arrays.equals(this.votetitle, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.votetitle);
      }
      return size;
    }

    /**
     * Tags 8, 16 and 24 are varint fields 1 to 3; 32 and 40 are the booleans; 50 is items, 56
     * status, 66 users, 74 voteid and 82 votetitle. Tags 50, 66, 74 and 82 are length-delimited
     * (wire type 2).
     */
    @Override
    public voteinfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.convid = input.readInt64();
          break;
        }
        case 16: {
          this.createtime = input.readInt32();
          break;
        }
        case 24: {
          this.createvid = input.readInt64();
          break;
        }
        case 32: {
          // readBool treats any non-zero varint as true.
          this.ismultchoice = input.readBool();
          break;
        }
        case 40: {
          this.isvotorcheckresult = input.readBool();
          break;
        }
        case 50: {
          // Counts the run of tag-50 entries, field 6. Items and users form separate runs, so
          // interleaving them starts a new pass each time.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.items == null ? 0 : this.items.length;
          voteitem[] newArray = new voteitem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new voteitem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new voteitem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 56: {
          this.status = input.readInt32();
          break;
        }
        case 66: {
          // Tag 66 is field 8 length-delimited; users append in the same way as items.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i = this.users == null ? 0 : this.users.length;
          voteuser[] newArray = new voteuser[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.users, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new voteuser();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new voteuser();
          input.readMessage(newArray[i]);
          this.users = newArray;
          break;
        }
        case 74: {
          this.voteid = input.readString();
          break;
        }
        case 82: {
          this.votetitle = input.readBytes();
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

    public static voteinfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new voteinfo(), data);
    }

    public static voteinfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new voteinfo().mergeFrom(input);
    }
  }

  /**
   * Fields: itemname (1, bytes) and itmeid (2, int32).
   */
  public static final class voteitem extends ExtendableMessageNano<voteitem> {
    private static volatile voteitem[] _emptyArray;
    public byte[] itemname;
    public int itmeid;

    public static voteitem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new voteitem[0];
          }
        }
      }
      return _emptyArray;
    }

    public voteitem() {
      clear();
    }

    public voteitem clear() {
      this.itemname = WireFormatNano.EMPTY_BYTES;
      this.itmeid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.itemname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.itemname);
      }
      // An item with itmeid 0 writes no id, so 0 cannot be told apart from unset.
      if (this.itmeid != 0) {
        output.writeInt32(2, this.itmeid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.itemname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.itemname);
      }
      // Example: a 4-byte itemname and itmeid 3 count 1 + 1 + 4 plus 1 + 1, 8 bytes.
      if (this.itmeid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.itmeid);
      }
      return size;
    }

    @Override
    public voteitem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.itemname = input.readBytes();
          break;
        }
        case 16: {
          this.itmeid = input.readInt32();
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

    public static voteitem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new voteitem(), data);
    }

    public static voteitem parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new voteitem().mergeFrom(input);
    }
  }

  /**
   * Fields: choice (1, repeated int32) and vid (2, int64). choice is written unpacked and read in
   * both forms, like MeetingInfo.vids but with int32 values.
   */
  public static final class voteuser extends ExtendableMessageNano<voteuser> {
    private static volatile voteuser[] _emptyArray;
    public int[] choice;
    public long vid;

    public static voteuser[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new voteuser[0];
          }
        }
      }
      return _emptyArray;
    }

    public voteuser() {
      clear();
    }

    public voteuser clear() {
      this.choice = WireFormatNano.EMPTY_INT_ARRAY;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each choice gets tag 8, and duplicates are written as they stand.
      if (this.choice != null && this.choice.length > 0) {
        for (int element : this.choice) {
          output.writeInt32(1, element);
        }
      }
      if (this.vid != 0L) {
        output.writeInt64(2, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: choice {1, 2} with vid 0 counts 2 varint bytes plus 2 tag bytes, 4 in total. A
      // negative choice counts 10 bytes, since computeInt32SizeNoTag sign-extends negative values.
      if (this.choice != null && this.choice.length > 0) {
        int dataSize = 0;
        for (int element : this.choice) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        size += dataSize + 1 * this.choice.length;
      }
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.vid);
      }
      return size;
    }

    @Override
    public voteuser mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          // Unpacked choices under tag 8, appended after any already held.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.choice == null ? 0 : this.choice.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.choice, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.choice = newArray;
          break;
        }
        // Packed choices under tag 10 (field 1, wire type 2): the values are counted, the stream
        // is rewound, and then they are read.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            // readInt32 consumes a full varint even when it is ten bytes long, so a negative value
            // counts as one entry.
            input.readInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.choice == null ? 0 : this.choice.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.choice, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          this.choice = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 16 is field 2, vid.
        case 16: {
          this.vid = input.readInt64();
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

    public static voteuser parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new voteuser(), data);
    }

    public static voteuser parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new voteuser().mergeFrom(input);
    }
  }
}
