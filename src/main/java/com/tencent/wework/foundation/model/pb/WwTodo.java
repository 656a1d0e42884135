package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a namespace. The nested message classes are implicitly public static members, and
 * the int constants at the end are implicitly public static final.
 */
public interface WwTodo {
  
  /**
   * One follower entry of a to-do, made of three unsigned varint fields. A Follower with all
   * fields at zero writes no field bytes at all, but as an element of FollowerList it still costs
   * a tag byte and a zero length byte.
   */
  public final static class Follower extends ExtendableMessageNano<Follower> {
    /**
     * Volatile so that a thread seeing a non-null reference also sees a fully built array. One
     * instance can be shared by every caller because a zero-length array holds no state.
     */
    private static volatile Follower[] _emptyArray;
    /**
     * Double-checked lazy init. The unlocked first test keeps the common path free of locking, and
     * the second test under the lock stops two racing threads from each creating an array. The
     * lock is library-wide and shared with every other message class's empty array.
     */
    public static Follower[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Follower[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 vid = 1;
    public long vid;

    // uint32 status = 2;
    public int status;

    // uint32 updatetime = 3;
    public int updatetime;

    /**
     * Starts from clear(), so every field holds its default and cachedSize is -1 before any size
     * is requested.
     */
    public Follower() {
      clear();
    }

    /**
     * Returns this so a reset can be chained, e.g. msg.clear().mergeFrom(input). Setting
     * cachedSize to -1 marks the serialized size as unknown, so the next getSerializedSize
     * recomputes it instead of reusing a stale value. Nulling unknownFieldData drops any
     * unrecognised fields kept from an earlier parse.
     */
    public Follower clear() {
      vid = 0L;
      status = 0;
      updatetime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order and skips any field equal to zero. A value of
     * 0 is therefore never sent and reads back as 0 only because clear() starts there, so a
     * receiver can't tell an explicit 0 from an absent field.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (status != 0) {
        output.writeUInt32(2, status);
      }
      // updatetime is a Java int holding an unsigned 32-bit value. A value above 2147483647
      // appears negative here but is still written as its unsigned 5-byte varint and reads back
      // with the same bits.
      if (updatetime != 0) {
        output.writeUInt32(3, updatetime);
      }
      // Appends the unknown fields kept from parsing after the known ones, so a message that is
      // read and rewritten still carries fields this class has no member for.
      super.writeTo(output);
    }

    /**
     * Must apply exactly the same skip tests as writeTo; if the two diverge, a parent writing this
     * as a nested message would prefix the wrong length. Example: vid 300 alone costs 1 tag byte
     * plus 2 varint bytes, which is 3 on top of whatever the base class counts for unknown fields.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, status);
      }
      if (updatetime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, updatetime);
      }
      return size;
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input. Each tag is the field
     * number shifted left three bits, OR-ed with the wire type, so 8, 16 and 24 are fields 1, 2
     * and 3 as varints. The object is not cleared first, so merging into a used instance keeps any
     * field the input leaves out, and a repeated scalar tag overwrites the earlier value.
     */
    @Override
    public Follower mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are kept for rewriting, including a known field number sent with a
            // different wire type. storeUnknownField returns false on a group-end tag, which ends
            // this message's parse.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            vid = input.readUInt64();
            break;
          }
          case 16: {
            status = input.readUInt32();
            break;
          }
          case 24: {
            updatetime = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses one complete byte array into a fresh instance, so no earlier state carries over.
     * Malformed input surfaces as InvalidProtocolBufferNanoException.
     */
    public static Follower parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Follower(), data);
    }

    /**
     * Reads until end of input or a group-end tag. The caller must therefore bound the stream to
     * this message's bytes, or the parse runs into whatever follows.
     */
    public static Follower parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Follower().mergeFrom(input);
    }
  }

  /**
   * Carries a store id, the ids and order values of its two neighbours, and two flags. Fields 1 to
   * 5 are unsigned 64-bit varints and fields 6 and 7 are booleans.
   */
  public final static class UpDateOrderModel extends ExtendableMessageNano<UpDateOrderModel> {
    private static volatile UpDateOrderModel[] _emptyArray;
    public static UpDateOrderModel[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpDateOrderModel[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 storeid = 1;
    public long storeid;

    // uint64 prevStoreid = 2;
    public long prevStoreid;

    // uint64 nextStoreid = 3;
    public long nextStoreid;

    // uint64 prevOrder = 4;
    public long prevOrder;

    // uint64 nextOrder = 5;
    public long nextOrder;

    // bool bReupdateByRemindTime = 6;
    public boolean bReupdateByRemindTime;

    // bool bReupdateByCreateTime = 7;
    public boolean bReupdateByCreateTime;

    /**
     * clear() sets every number to 0 and both flags to false, so a fresh instance serializes to
     * nothing beyond unknown fields.
     */
    public UpDateOrderModel() {
      clear();
    }

    public UpDateOrderModel clear() {
      storeid = 0L;
      prevStoreid = 0L;
      nextStoreid = 0L;
      prevOrder = 0L;
      nextOrder = 0L;
      bReupdateByRemindTime = false;
      bReupdateByCreateTime = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An unsigned 64-bit value is kept in a signed long. Ids above Long.MAX_VALUE appear
      // negative in Java but keep their bit pattern through writeUInt64 and readUInt64.
      if (storeid != 0L) {
        output.writeUInt64(1, storeid);
      }
      if (prevStoreid != 0L) {
        output.writeUInt64(2, prevStoreid);
      }
      if (nextStoreid != 0L) {
        output.writeUInt64(3, nextStoreid);
      }
      if (prevOrder != 0L) {
        output.writeUInt64(4, prevOrder);
      }
      if (nextOrder != 0L) {
        output.writeUInt64(5, nextOrder);
      }
      // A bool is written only when true, as one value byte after its one-byte tag (48 for field
      // 6). false is the default and costs nothing.
      if (bReupdateByRemindTime != false) {
        output.writeBool(6, bReupdateByRemindTime);
      }
      if (bReupdateByCreateTime != false) {
        output.writeBool(7, bReupdateByCreateTime);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Mirrors writeTo check for check. computeBoolSize gives 2 bytes for each true flag here,
      // since both tags fit in one byte.
      int size = super.computeSerializedSize();
      if (storeid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, storeid);
      }
      if (prevStoreid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, prevStoreid);
      }
      if (nextStoreid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, nextStoreid);
      }
      if (prevOrder != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, prevOrder);
      }
      if (nextOrder != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, nextOrder);
      }
      if (bReupdateByRemindTime != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, bReupdateByRemindTime);
      }
      if (bReupdateByCreateTime != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, bReupdateByCreateTime);
      }
      return size;
    }

    /**
     * Tags run from 8 to 56 in steps of 8 because field n is sent as varint tag n*8, for n from 1
     * to 7.
     */
    @Override
    public UpDateOrderModel mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            storeid = input.readUInt64();
            break;
          }
          case 16: {
            prevStoreid = input.readUInt64();
            break;
          }
          case 24: {
            nextStoreid = input.readUInt64();
            break;
          }
          case 32: {
            prevOrder = input.readUInt64();
            break;
          }
          case 40: {
            nextOrder = input.readUInt64();
            break;
          }
          case 48: {
            // readBool yields true for any nonzero varint, so a peer sending 2 still sets the
            // flag, and a later rewrite sends it back as 1.
            bReupdateByRemindTime = input.readBool();
            break;
          }
          case 56: {
            bReupdateByCreateTime = input.readBool();
            break;
          }
        }
      }
    }

    public static UpDateOrderModel parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UpDateOrderModel(), data);
    }

    public static UpDateOrderModel parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UpDateOrderModel().mergeFrom(input);
    }
  }

  /**
   * Mixes unsigned and signed fields. opStatus is int32, so unlike the other two fields a negative
   * value keeps its sign on a round trip.
   */
  public final static class FollowerUpDateStatusModel extends ExtendableMessageNano<FollowerUpDateStatusModel> {
    private static volatile FollowerUpDateStatusModel[] _emptyArray;
    public static FollowerUpDateStatusModel[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FollowerUpDateStatusModel[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 storeid = 1;
    public long storeid;

    // int32 opStatus = 2;
    public int opStatus;

    // uint64 creator = 3;
    public long creator;

    /**
     * Construction runs clear(), leaving storeid, opStatus and creator at zero.
     */
    public FollowerUpDateStatusModel() {
      clear();
    }

    public FollowerUpDateStatusModel clear() {
      storeid = 0L;
      opStatus = 0;
      creator = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (storeid != 0L) {
        output.writeUInt64(1, storeid);
      }
      // writeInt32 sign-extends a negative opStatus to a 64-bit varint, so -1 takes 10 bytes plus
      // its tag. computeInt32Size below counts the same 10.
      if (opStatus != 0) {
        output.writeInt32(2, opStatus);
      }
      if (creator != 0L) {
        output.writeUInt64(3, creator);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (storeid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, storeid);
      }
      if (opStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, opStatus);
      }
      if (creator != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, creator);
      }
      return size;
    }

    @Override
    public FollowerUpDateStatusModel mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            storeid = input.readUInt64();
            break;
          }
          case 16: {
            // readInt32 keeps the sign, so the 10-byte encoding of -1 reads back as -1 rather than
            // a large positive number.
            opStatus = input.readInt32();
            break;
          }
          case 24: {
            creator = input.readUInt64();
            break;
          }
        }
      }
    }

    public static FollowerUpDateStatusModel parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FollowerUpDateStatusModel(), data);
    }

    public static FollowerUpDateStatusModel parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FollowerUpDateStatusModel().mergeFrom(input);
    }
  }

  public final static class FollowerList extends ExtendableMessageNano<FollowerList> {
    private static volatile FollowerList[] _emptyArray;
    public static FollowerList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FollowerList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated Follower followers = 1;
    public Follower[] followers;

    public FollowerList() {
      clear();
    }

    public FollowerList clear() {
      // Resets to the shared empty Follower array rather than null, so code can loop over
      // followers right after clear() without a null check.
      followers = Follower.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each non-null element becomes its own length-delimited entry under tag 10. Null slots are
      // skipped, so they vanish on a round trip and the parsed array comes back shorter.
      if (followers != null && followers.length > 0) {
        for (int i = 0; i < followers.length; i++) {
          Follower element = followers[i];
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
      // For each element, computeMessageSize adds the tag byte, the length varint and the
      // element's own size, so an empty Follower adds 2 bytes.
      if (followers != null && followers.length > 0) {
        for (int i = 0; i < followers.length; i++) {
          Follower element = followers[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public FollowerList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 is field 1 with the length-delimited wire type.
          case 10: {
            // Peeks ahead to count how many tag-10 entries follow in a row, including the one just
            // read, then rewinds. This lets the array grow once per run instead of once per
            // element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            // New elements go after any already present, so merging two inputs concatenates their
            // lists. Example: 2 existing followers and a run of 3 give a 5-slot array, and slots 2
            // to 4 are read here.
            int i = followers == null ? 0 : followers.length;
            Follower[] newArray = new Follower[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(followers, 0, newArray, 0, i);
            }
            // Every element except the last is followed by consuming the next tag, which the count
            // guarantees is another 10. The last element skips this step so the outer loop's
            // readTag picks up whatever follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Follower();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Follower();
            input.readMessage(newArray[i]);
            // The field is assigned only after the whole run is read, so if a read throws,
            // followers still refers to the old array.
            followers = newArray;
            break;
          }
        }
      }
    }

    public static FollowerList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FollowerList(), data);
    }

    public static FollowerList parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FollowerList().mergeFrom(input);
    }
  }

  /**
   * The main to-do message, with 23 fields numbered 1 to 20 and 100 to 102. Three of these fields
   * are nested messages that stay null until they are set or parsed.
   */
  public final static class TodoRecord extends ExtendableMessageNano<TodoRecord> {
    private static volatile TodoRecord[] _emptyArray;
    public static TodoRecord[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public static final int FROM_WEWORK = 0;
    public static final int FROM_WECHAT = 1;
    /**
     * REMIND_DEFAULT and REMIND_HIGHLIGHT are 0 and 1, exactly the two values mergeFrom keeps for
     * remindStatus.
     */
    public static final int REMIND_DEFAULT = 0;
    public static final int REMIND_HIGHLIGHT = 1;

    // uint64 seqid = 1;
    public long seqid;

    // uint64 storeid = 2;
    public long storeid;

    // uint64 dataver = 3;
    public long dataver;

    // uint64 order = 4;
    public long order;

    // bytes dataKey = 5;
    public byte[] dataKey;

    // bytes content = 6;
    public byte[] content;

    // FollowerList followerList = 7;
    public FollowerList followerList;

    // uint32 todoStatus = 8;
    public int todoStatus;

    // uint64 creator = 9;
    public long creator;

    // uint64 msgid = 10;
    public long msgid;

    // uint32 userStatus = 11;
    public int userStatus;

    // bytes remindTaskId = 12;
    public byte[] remindTaskId;

    // uint32 remindTimeStamp = 13;
    public int remindTimeStamp;

    // uint64 createSource = 14;
    public long createSource;

    // uint32 remindArrived = 15;
    public int remindArrived;

    // uint32 remindOperated = 16;
    public int remindOperated;

    // uint32 createTime = 17;
    public int createTime;

    // uint32 updateTime = 18;
    public int updateTime;

    // uint32 changeOperated = 19;
    public int changeOperated;

    // TodoFromInfo fromInfo = 20;
    public TodoFromInfo fromInfo;

    // bool completed = 100;
    public boolean completed;

    // TodoNoticeStatus noticeStatus = 101;
    public TodoNoticeStatus noticeStatus;

    // int32 remindStatus = 102;
    public int remindStatus;

    public TodoRecord() {
      clear();
    }

    /**
     * Byte fields reset to the shared EMPTY_BYTES array rather than null, because writeTo and
     * computeSerializedSize compare against that array by content. Nested messages reset to null,
     * which those methods treat as absent.
     */
    public TodoRecord clear() {
      seqid = 0L;
      storeid = 0L;
      dataver = 0L;
      order = 0L;
      dataKey = WireFormatNano.EMPTY_BYTES;
      content = WireFormatNano.EMPTY_BYTES;
      followerList = null;
      todoStatus = 0;
      creator = 0L;
      msgid = 0L;
      userStatus = 0;
      remindTaskId = WireFormatNano.EMPTY_BYTES;
      remindTimeStamp = 0;
      createSource = 0L;
      remindArrived = 0;
      remindOperated = 0;
      createTime = 0;
      updateTime = 0;
      changeOperated = 0;
      fromInfo = null;
      completed = false;
      noticeStatus = null;
      remindStatus = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (seqid != 0L) {
        output.writeUInt64(1, seqid);
      }
      if (storeid != 0L) {
        output.writeUInt64(2, storeid);
      }
      if (dataver != 0L) {
        output.writeUInt64(3, dataver);
      }
      if (order != 0L) {
        output.writeUInt64(4, order);
      }
      // Byte fields are skipped when empty. The comparison is by content through Arrays.equals, so
      // a fresh zero-length array is skipped just like EMPTY_BYTES.
      if (!java.util.Arrays.equals(dataKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, dataKey);
      }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, content);
      }
      // A non-null nested message is written even when all its fields are defaults, as tag 58
      // followed by length 0, so the receiver sees followerList present but empty. Only null omits
      // it.
      if (followerList != null) {
        output.writeMessage(7, followerList);
      }
      if (todoStatus != 0) {
        output.writeUInt32(8, todoStatus);
      }
      if (creator != 0L) {
        output.writeUInt64(9, creator);
      }
      if (msgid != 0L) {
        output.writeUInt64(10, msgid);
      }
      if (userStatus != 0) {
        output.writeUInt32(11, userStatus);
      }
      if (!java.util.Arrays.equals(remindTaskId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, remindTaskId);
      }
      if (remindTimeStamp != 0) {
        output.writeUInt32(13, remindTimeStamp);
      }
      if (createSource != 0L) {
        output.writeUInt64(14, createSource);
      }
      if (remindArrived != 0) {
        output.writeUInt32(15, remindArrived);
      }
      if (remindOperated != 0) {
        output.writeUInt32(16, remindOperated);
      }
      if (createTime != 0) {
        output.writeUInt32(17, createTime);
      }
      if (updateTime != 0) {
        output.writeUInt32(18, updateTime);
      }
      if (changeOperated != 0) {
        output.writeUInt32(19, changeOperated);
      }
      if (fromInfo != null) {
        output.writeMessage(20, fromInfo);
      }
      // Field numbers jump from 20 to 100. Tag 800 needs two varint bytes, as do the tags of every
      // field numbered 16 and up.
      if (completed != false) {
        output.writeBool(100, completed);
      }
      if (noticeStatus != null) {
        output.writeMessage(101, noticeStatus);
      }
      // Written as a signed int32, so a negative remindStatus would take 10 value bytes; mergeFrom
      // never stores a negative one.
      if (remindStatus != 0) {
        output.writeInt32(102, remindStatus);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Size checks follow writeTo one for one and in the same order. Adding a field therefore
      // means editing writeTo, this method and mergeFrom together.
      int size = super.computeSerializedSize();
      if (seqid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, seqid);
      }
      if (storeid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, storeid);
      }
      if (dataver != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, dataver);
      }
      if (order != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, order);
      }
      if (!java.util.Arrays.equals(dataKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, dataKey);
      }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, content);
      }
      if (followerList != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, followerList);
      }
      if (todoStatus != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, todoStatus);
      }
      if (creator != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(9, creator);
      }
      if (msgid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(10, msgid);
      }
      if (userStatus != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, userStatus);
      }
      if (!java.util.Arrays.equals(remindTaskId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(12, remindTaskId);
      }
      if (remindTimeStamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(13, remindTimeStamp);
      }
      if (createSource != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(14, createSource);
      }
      if (remindArrived != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(15, remindArrived);
      }
      if (remindOperated != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(16, remindOperated);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(17, createTime);
      }
      if (updateTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(18, updateTime);
      }
      if (changeOperated != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(19, changeOperated);
      }
      if (fromInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, fromInfo);
      }
      if (completed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(100, completed);
      }
      if (noticeStatus != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(101, noticeStatus);
      }
      if (remindStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(102, remindStatus);
      }
      return size;
    }

    /**
     * Tags 8 to 152 are fields 1 to 19. Byte and message fields use wire type 2, so field 5
     * arrives as 42, field 7 as 58 and field 12 as 98.
     */
    @Override
    public TodoRecord mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            seqid = input.readUInt64();
            break;
          }
          case 16: {
            storeid = input.readUInt64();
            break;
          }
          case 24: {
            dataver = input.readUInt64();
            break;
          }
          case 32: {
            order = input.readUInt64();
            break;
          }
          case 42: {
            // A later occurrence of field 5 replaces the earlier bytes rather than appending to
            // them.
            dataKey = input.readBytes();
            break;
          }
          case 50: {
            content = input.readBytes();
            break;
          }
          case 58: {
            // Reuses an existing followerList, so a second field-7 entry merges into the first:
            // its followers are appended to the earlier ones instead of replacing them.
            if (followerList == null) {
              followerList = new FollowerList();
            }
            // readMessage reads the length prefix, limits the input to that many bytes and runs
            // the nested mergeFrom, so the nested parse stops at its own end and not the record's.
            input.readMessage(followerList);
            break;
          }
          case 64: {
            todoStatus = input.readUInt32();
            break;
          }
          case 72: {
            creator = input.readUInt64();
            break;
          }
          case 80: {
            msgid = input.readUInt64();
            break;
          }
          case 88: {
            userStatus = input.readUInt32();
            break;
          }
          case 98: {
            remindTaskId = input.readBytes();
            break;
          }
          case 104: {
            remindTimeStamp = input.readUInt32();
            break;
          }
          case 112: {
            createSource = input.readUInt64();
            break;
          }
          case 120: {
            remindArrived = input.readUInt32();
            break;
          }
          // From field 16 onward, tags take two bytes on the wire, but readTag hands them to the
          // switch as plain ints such as 128.
          case 128: {
            remindOperated = input.readUInt32();
            break;
          }
          case 136: {
            createTime = input.readUInt32();
            break;
          }
          case 144: {
            updateTime = input.readUInt32();
            break;
          }
          case 152: {
            changeOperated = input.readUInt32();
            break;
          }
          // 162 is field 20, length-delimited. Like followerList, fromInfo is created on first
          // sight and merged into afterwards.
          case 162: {
            if (fromInfo == null) {
              fromInfo = new TodoFromInfo();
            }
            input.readMessage(fromInfo);
            break;
          }
          // Tag 800 is field 100 as a varint, the first field after the gap following 20.
          case 800: {
            completed = input.readBool();
            break;
          }
          case 810: {
            if (noticeStatus == null) {
              noticeStatus = new TodoNoticeStatus();
            }
            input.readMessage(noticeStatus);
            break;
          }
          // Tag 816 is field 102. Only 0 and 1 are stored; any other value, say 5, is read and
          // dropped, which leaves remindStatus at its earlier value. Unlike unknown tags, the
          // dropped value is not kept for rewriting.
          case 816: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                remindStatus = value;
                break;
            }
            break;
          }
        }
      }
    }

    public static TodoRecord parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoRecord(), data);
    }

    public static TodoRecord parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoRecord().mergeFrom(input);
    }
  }

  public final static class TodoRecordList extends ExtendableMessageNano<TodoRecordList> {
    private static volatile TodoRecordList[] _emptyArray;
    public static TodoRecordList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoRecordList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated TodoRecord todoRecord = 1;
    public TodoRecord[] todoRecord;

    public TodoRecordList() {
      clear();
    }

    public TodoRecordList clear() {
      todoRecord = TodoRecord.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (todoRecord != null && todoRecord.length > 0) {
        for (int i = 0; i < todoRecord.length; i++) {
          TodoRecord element = todoRecord[i];
          // Null slots are skipped on write, so the receiver gets only the non-null records, in
          // their original order.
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
      if (todoRecord != null && todoRecord.length > 0) {
        for (int i = 0; i < todoRecord.length; i++) {
          TodoRecord element = todoRecord[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public TodoRecordList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Uses the same run-based growth as FollowerList: a run of n tag-10 records grows the
          // array once by n and appends after any existing records.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            int i = todoRecord == null ? 0 : todoRecord.length;
            TodoRecord[] newArray = new TodoRecord[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(todoRecord, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TodoRecord();
              input.readMessage(newArray[i]);
              // Consumes the tag between records so the loop can read the next one. The count
              // taken above guarantees that this tag is another 10.
              input.readTag();
            }
            newArray[i] = new TodoRecord();
            input.readMessage(newArray[i]);
            todoRecord = newArray;
            break;
          }
        }
      }
    }

    public static TodoRecordList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoRecordList(), data);
    }

    public static TodoRecordList parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoRecordList().mergeFrom(input);
    }
  }

  /**
   * Links a to-do store id to a signed 32-bit timestamp. Because orgTimeStamp is int32, a negative
   * value keeps its sign through a round trip at a cost of 10 value bytes.
   */
  public final static class TodoRemind extends ExtendableMessageNano<TodoRemind> {
    private static volatile TodoRemind[] _emptyArray;
    public static TodoRemind[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoRemind[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 todoStoreid = 1;
    public long todoStoreid;

    // int32 orgTimeStamp = 2;
    public int orgTimeStamp;

    public TodoRemind() {
      clear();
    }

    public TodoRemind clear() {
      todoStoreid = 0L;
      orgTimeStamp = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (todoStoreid != 0L) {
        output.writeUInt64(1, todoStoreid);
      }
      // A zero orgTimeStamp is not written, so a receiver sees the same 0 it would get from
      // clear().
      if (orgTimeStamp != 0) {
        output.writeInt32(2, orgTimeStamp);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (todoStoreid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, todoStoreid);
      }
      if (orgTimeStamp != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, orgTimeStamp);
      }
      return size;
    }

    @Override
    public TodoRemind mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            todoStoreid = input.readUInt64();
            break;
          }
          // Tag 16 is field 2; readInt32 returns the signed value directly with no range check.
          case 16: {
            orgTimeStamp = input.readInt32();
            break;
          }
        }
      }
    }

    public static TodoRemind parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoRemind(), data);
    }

    public static TodoRemind parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoRemind().mergeFrom(input);
    }
  }

  /**
   * A notice code plus the list of vids it applies to. The vid list is written one tag per value
   * but parsed in both forms, unpacked under tag 16 and packed under tag 18, so either encoding
   * from a peer is accepted.
   */
  public final static class TodoNoticeStatus extends ExtendableMessageNano<TodoNoticeStatus> {
    private static volatile TodoNoticeStatus[] _emptyArray;
    public static TodoNoticeStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoNoticeStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 status = 1;
    public int status;

    // repeated uint64 vid = 2;
    public long[] vid;

    public TodoNoticeStatus() {
      clear();
    }

    public TodoNoticeStatus clear() {
      status = 0;
      // Resets vid to a zero-length array, so a merge after clear() starts appending at index 0.
      vid = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (status != 0) {
        output.writeInt32(1, status);
      }
      // Each value is written with its own tag 16, the unpacked form. A vid of 0 is still written,
      // since only an empty array is skipped for this field.
      if (vid != null && vid.length > 0) {
        for (int i = 0; i < vid.length; i++) {
          output.writeUInt64(2, vid[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, status);
      }
      if (vid != null && vid.length > 0) {
        // Sums the bare varint sizes, then adds one tag byte per element because tag 16 fits in a
        // single byte. Example: vids 1 and 300 give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
        int dataSize = 0;
        for (int i = 0; i < vid.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(vid[i]);
        }
        size += dataSize;
        // The factor of 1 is the tag size for field 2; a field number above 15 would make each tag
        // two bytes.
        size += 1 * vid.length;
      }
      return size;
    }

    @Override
    public TodoNoticeStatus mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
                status = value;
                break;
            }
            break;
          }
          // Unpacked vids use the same run counting as the message lists, but each element is a
          // bare varint read directly into the long array.
          case 16: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                16);
            int i = vid == null ? 0 : vid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(vid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            vid = newArray;
            break;
          }
          // Packed vids arrive as one length prefix followed by varints back to back, with no tags
          // between them.
          case 18: {
            int length = input.readRawVarint32();
            // pushLimit bounds reads to the packed bytes and returns the previous limit, which
            // popLimit restores at the end.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            // A first pass counts the varints up to the limit and then rewinds, because the byte
            // length alone doesn't give the element count. Example: a length of 3 holding 1 and
            // 300 (one byte plus two) gives a count of 2.
            int startPos = input.getPosition();
            while(input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = vid == null ? 0 : vid.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(vid, 0, newArray, 0, i);
            }
            // Unlike the unpacked case, no tag sits between values, so the loop reads every
            // element itself, including the last.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            vid = newArray;
            // Restores the outer limit so the enclosing parse can continue past the packed block.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static TodoNoticeStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoNoticeStatus(), data);
    }

    public static TodoNoticeStatus parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoNoticeStatus().mergeFrom(input);
    }
  }

  public final static class TodoNoticeList extends ExtendableMessageNano<TodoNoticeList> {
    private static volatile TodoNoticeList[] _emptyArray;
    public static TodoNoticeList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoNoticeList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated Notice notices = 1;
    public Notice[] notices;

    public TodoNoticeList() {
      clear();
    }

    public TodoNoticeList clear() {
      notices = Notice.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (notices != null && notices.length > 0) {
        for (int i = 0; i < notices.length; i++) {
          Notice element = notices[i];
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
      if (notices != null && notices.length > 0) {
        for (int i = 0; i < notices.length; i++) {
          Notice element = notices[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public TodoNoticeList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // A run of tag-10 notices is counted, appended after existing ones, and read element by
          // element. Every element except the last consumes the tag that follows it.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            int i = notices == null ? 0 : notices.length;
            Notice[] newArray = new Notice[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(notices, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Notice();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Notice();
            input.readMessage(newArray[i]);
            notices = newArray;
            break;
          }
        }
      }
    }

    public static TodoNoticeList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoNoticeList(), data);
    }

    public static TodoNoticeList parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoNoticeList().mergeFrom(input);
    }
  }

  public final static class Notice extends ExtendableMessageNano<Notice> {
    private static volatile Notice[] _emptyArray;
    public static Notice[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Notice[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 storeid = 1;
    public long storeid;

    // TodoNoticeStatus noticeStatus = 2;
    public TodoNoticeStatus noticeStatus;

    public Notice() {
      clear();
    }

    public Notice clear() {
      storeid = 0L;
      noticeStatus = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (storeid != 0L) {
        output.writeUInt64(1, storeid);
      }
      // A present but empty noticeStatus is still written as tag 18 with length 0, so the receiver
      // gets a non-null status.
      if (noticeStatus != null) {
        output.writeMessage(2, noticeStatus);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (storeid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, storeid);
      }
      if (noticeStatus != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, noticeStatus);
      }
      return size;
    }

    @Override
    public Notice mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            storeid = input.readUInt64();
            break;
          }
          case 18: {
            // A repeated field 2 merges into the existing status: its code is overwritten and its
            // vids are appended.
            if (noticeStatus == null) {
              noticeStatus = new TodoNoticeStatus();
            }
            input.readMessage(noticeStatus);
            break;
          }
        }
      }
    }

    public static Notice parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Notice(), data);
    }

    public static Notice parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Notice().mergeFrom(input);
    }
  }

  /**
   * An unsigned message type plus a name held as raw bytes. The bytes are stored and written
   * unchanged, with no text decoding here.
   */
  public final static class TodoFromInfo extends ExtendableMessageNano<TodoFromInfo> {
    private static volatile TodoFromInfo[] _emptyArray;
    public static TodoFromInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TodoFromInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 msgType = 1;
    public int msgType;

    // bytes name = 2;
    public byte[] name;

    public TodoFromInfo() {
      clear();
    }

    public TodoFromInfo clear() {
      msgType = 0;
      name = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (msgType != 0) {
        output.writeUInt32(1, msgType);
      }
      // The name is skipped only when it is zero-length by content; any non-empty array is written
      // as tag 18, a length and the bytes.
      if (!java.util.Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, name);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgType != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, msgType);
      }
      if (!java.util.Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, name);
      }
      return size;
    }

    @Override
    public TodoFromInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            msgType = input.readUInt32();
            break;
          }
          case 18: {
            // Tag 18 is field 2, length-delimited. A later occurrence replaces the earlier name.
            name = input.readBytes();
            break;
          }
        }
      }
    }

    public static TodoFromInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TodoFromInfo(), data);
    }

    public static TodoFromInfo parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TodoFromInfo().mergeFrom(input);
    }
  }

  /**
   * Carries a single unsigned int, operateField. The class constants at the end are distinct
   * powers of two.
   */
  public final static class OperateTodoField extends ExtendableMessageNano<OperateTodoField> {
    private static volatile OperateTodoField[] _emptyArray;
    public static OperateTodoField[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OperateTodoField[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 operateField = 1;
    public int operateField;

    public OperateTodoField() {
      clear();
    }

    public OperateTodoField clear() {
      operateField = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (operateField != 0) {
        output.writeUInt32(1, operateField);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (operateField != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, operateField);
      }
      return size;
    }

    @Override
    public OperateTodoField mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 8 is field 1, stored with no check against the constants below, so any 32-bit
          // value is accepted.
          case 8: {
            operateField = input.readUInt32();
            break;
          }
        }
      }
    }

    public static OperateTodoField parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OperateTodoField(), data);
    }

    public static OperateTodoField parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new OperateTodoField().mergeFrom(input);
    }

    /**
     * Each constant is a distinct bit from 1 to 512, so any set of them ORs to a unique number.
     * For example, OPERATE_FIELD_CONTENT | OPERATE_FIELD_STATUS is 10, and (value & 8) != 0 tests
     * the status bit.
     */
    public static final int OPERATE_FIELD_STOREID = 1;
    public static final int OPERATE_FIELD_CONTENT = 2;
    public static final int OPERATE_FIELD_FOLLOWER_LIST = 4;
    public static final int OPERATE_FIELD_STATUS = 8;
    public static final int OPERATE_FIELD_MSGID = 16;
    public static final int OPERATE_FIELD_REMIND_TIME = 32;
    public static final int OPERATE_FIELD_CREATE_SOURCE = 64;
    public static final int OPERATE_FIELD_REMIND_OPERATED = 128;
    public static final int OPERATE_FIELD_CHANGE_OPERATED = 256;
    public static final int OPERATE_FIELD_CHANGE_CONV_NAME = 512;
  }

  public final static class RemindArriveList extends ExtendableMessageNano<RemindArriveList> {
    private static volatile RemindArriveList[] _emptyArray;
    public static RemindArriveList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RemindArriveList[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated TodoRemind remindList = 1;
    public TodoRemind[] remindList;

    public RemindArriveList() {
      clear();
    }

    public RemindArriveList clear() {
      remindList = TodoRemind.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (remindList != null && remindList.length > 0) {
        for (int i = 0; i < remindList.length; i++) {
          TodoRemind element = remindList[i];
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
      if (remindList != null && remindList.length > 0) {
        for (int i = 0; i < remindList.length; i++) {
          TodoRemind element = remindList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public RemindArriveList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                10);
            int i = remindList == null ? 0 : remindList.length;
            TodoRemind[] newArray = new TodoRemind[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(remindList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new TodoRemind();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new TodoRemind();
            input.readMessage(newArray[i]);
            remindList = newArray;
            break;
          }
        }
      }
    }

    public static RemindArriveList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RemindArriveList(), data);
    }

    public static RemindArriveList parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RemindArriveList().mergeFrom(input);
    }
  }

  public static final int TODO_NOTICE_NONE = 0;
  public static final int TODO_NOTICE_OTHER_DELETE_MY_TODO = 1;
  public static final int TODO_NOTICE_OTHER_ALL_COMPLETED = 2;
  public static final int TODO_NOTICE_OTHER_MARK_COMPLETE = 3;
  public static final int TODO_NOTICE_OTHER_MARK_UNCOMPLETE = 4;
  public static final int TODO_NOTICE_DELETE_BY_CREATOR = 5;
  public static final int TODO_NOTICE_REMOVE_OUT_BY_CREATOR = 6;
  public static final int TODO_NOTICE_COMPLETED_BY_CREATOR = 7;
  public static final int TODO_NOTICE_NEW_TODO = 8;
  public static final int TODO_NOTICE_MODIFY_BY_CREATOR = 9;
  public static final int TODO_NOTICE_NEW_USER = 10;
  public static final int TODO_NOTICE_USER_BE_REMOVE = 11;
  public static final int TODO_NOTICE_USER_EXIST = 12;
  public static final int TODO_NOTICE_USER_MARK_COMPLETE = 13;
  public static final int TODO_NOTICE_USER_MARK_UNCOMPLETE = 14;
  
  /**
   * The to-do status codes 1, 2 and 4 are single bits, so they can be combined and tested with
   * masks.
   */
  public static final int TODO_FINISHED = 1;
  public static final int TODO_PROCEED = 2;
  public static final int TODO_DELETED = 4;
  
  /**
   * The user status codes are single bits from 1 to 16. For example, USER_ACCEPT | USER_NOT_SHOW
   * is 18, and masking with 16 recovers the second bit.
   */
  public static final int USER_REJECT = 1;
  public static final int USER_ACCEPT = 2;
  public static final int USER_FINISHED = 4;
  public static final int USER_REMOVED = 8;
  public static final int USER_NOT_SHOW = 16;
}
