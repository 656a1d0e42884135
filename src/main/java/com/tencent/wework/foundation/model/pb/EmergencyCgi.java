/*
 * Protobuf-nano message classes for a set of request and response pairs, with nested bodies and
 * lists taken from WwEmergency. Every class follows one pattern: the constructor calls clear() to
 * set defaults, callers fill the public fields, writeTo emits only the fields that differ from
 * their default in field-number order, and computeSerializedSize counts exactly those same bytes.
 * mergeFrom reads tag by tag until tag 0, folds sub-messages into any existing instance, appends
 * to repeated arrays and stores unrecognised tags so they are written back. The static parseFrom
 * overloads wrap mergeFrom on a fresh instance, and emptyArray hands out one shared zero-length
 * array per class.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a namespace: the interface declares no methods, and each nested class is a
 * standalone message whose public fields callers set directly before serialising.
 */
public interface EmergencyCgi {
  /**
   * Request carrying a nested message body, a nested recipient list and a string id; both nested
   * fields stay null until set or parsed, so an absent sub-message costs no bytes on the wire.
   */
  public static final class SendUrgentMsgReq extends
      ExtendableMessageNano<SendUrgentMsgReq> {

    /**
     * Volatile so the double-checked initialisation in emptyArray publishes the zero-length array
     * safely to other threads.
     */
    private static volatile SendUrgentMsgReq[] _emptyArray;
    /**
     * Returns one shared zero-length array per class, used as a default for repeated fields
     * (GetUrgentMsgRsp uses the UserStatus one this way); callers get the same instance on every
     * call, not a fresh array.
     */
    public static SendUrgentMsgReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The lock is shared across the nano runtime; the second null test inside it stops two
        // racing threads from each assigning their own array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SendUrgentMsgReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional EmergencyMsg msg = 1;
    public WwEmergency.EmergencyMsg msg;

    // optional UserAndDeptList userlist = 2;
    public WwEmergency.UserAndDeptList userlist;

    // optional string urgentid = 3;
    public java.lang.String urgentid;

    /**
     * Calls clear so every field starts at its default: null for sub-messages, "" for strings and
     * zero for numbers.
     */
    public SendUrgentMsgReq() {
      clear();
    }

    /**
     * Resets to defaults and returns this for chaining; setting cachedSize to -1 marks any cached
     * size as stale, so the next size query recomputes instead of reusing a length from earlier
     * contents. It also drops unknown fields kept by a previous parse.
     */
    public SendUrgentMsgReq clear() {
      msg = null;
      userlist = null;
      urgentid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields are written in field-number order and only when not at their default, so an empty
      // urgentid and an unset one produce identical bytes and cannot be told apart after parsing.
      if (this.msg != null) {
        output.writeMessage(1, this.msg);
      }
      if (this.userlist != null) {
        output.writeMessage(2, this.userlist);
      }
      // urgentid must be non-null here because equals is called on it; clear and mergeFrom only
      // ever assign non-null strings.
      if (!this.urgentid.equals("")) {
        output.writeString(3, this.urgentid);
      }
      // Appends unknown fields stored during an earlier mergeFrom after the known ones, so fields
      // this class does not declare survive a parse-then-write cycle.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Must apply exactly the same conditions as writeTo; if one writes a field the other skips,
      // the length prefix written for this message inside a parent would not match its bytes.
      int size = super.computeSerializedSize();
      if (this.msg != null) {
        // Counts the one-byte tag, the varint length prefix and the nested message's own size.
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.msg);
      }
      if (this.userlist != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.userlist);
      }
      if (!this.urgentid.equals("")) {
        // Example: urgentid "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
        size += CodedOutputByteBufferNano.computeStringSize(3, this.urgentid);
      }
      return size;
    }

    @Override
    public SendUrgentMsgReq mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads tags until the input ends; a tag of 0 means end of input or end of the current
      // length-limited nested message, so the loop returns this.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Although listed first, default runs only for tags no case matches; such tags are
          // stored so they can be rewritten, and a false return stops parsing and returns what has
          // been read so far.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2. An existing msg
          // is reused, so a second occurrence merges its fields into the first rather than
          // replacing it.
          case 10: {
            if (this.msg == null) {
              this.msg = new WwEmergency.EmergencyMsg();
            }
            input.readMessage(this.msg);
            break;
          }
          // Tag 18 is field 2, length-delimited: (2 << 3) | 2; the same merge-into-existing rule
          // as msg applies.
          case 18: {
            if (this.userlist == null) {
              this.userlist = new WwEmergency.UserAndDeptList();
            }
            input.readMessage(this.userlist);
            break;
          }
          // Tag 26 is field 3 as a string; a later occurrence overwrites an earlier one.
          case 26: {
            this.urgentid = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh message and merges the stream into it; stream errors surface as IOException.
     */
    public static SendUrgentMsgReq parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SendUrgentMsgReq().mergeFrom(input);
    }

    /**
     * Parses a whole byte array; malformed data raises InvalidProtocolBufferNanoException instead
     * of returning a partial message.
     */
    public static SendUrgentMsgReq parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SendUrgentMsgReq(), data);
    }
  }

  /**
   * Response holding only an id as field 1; an empty id is not written, so such a response
   * serialises to nothing but any stored unknown fields.
   */
  public static final class SendUrgentMsgRsp extends
      ExtendableMessageNano<SendUrgentMsgRsp> {

    private static volatile SendUrgentMsgRsp[] _emptyArray;
    public static SendUrgentMsgRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SendUrgentMsgRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string urgentid = 1;
    public java.lang.String urgentid;

    public SendUrgentMsgRsp() {
      clear();
    }

    public SendUrgentMsgRsp clear() {
      urgentid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.urgentid.equals("")) {
        output.writeString(1, this.urgentid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.urgentid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.urgentid);
      }
      return size;
    }

    @Override
    public SendUrgentMsgRsp mergeFrom(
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
          // Tag 10 here is field 1 as a length-delimited string, the same encoding as urgentid in
          // the request but under a different field number.
          case 10: {
            this.urgentid = input.readString();
            break;
          }
        }
      }
    }

    public static SendUrgentMsgRsp parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SendUrgentMsgRsp().mergeFrom(input);
    }

    public static SendUrgentMsgRsp parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SendUrgentMsgRsp(), data);
    }
  }

  /**
   * Request with one string id as field 1; follows the same default-skipping and merge rules as
   * the other single-string messages.
   */
  public static final class MarkUrgentMsgReadStatusReq extends
      ExtendableMessageNano<MarkUrgentMsgReadStatusReq> {

    private static volatile MarkUrgentMsgReadStatusReq[] _emptyArray;
    public static MarkUrgentMsgReadStatusReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MarkUrgentMsgReadStatusReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string urgentid = 1;
    public java.lang.String urgentid;

    public MarkUrgentMsgReadStatusReq() {
      clear();
    }

    public MarkUrgentMsgReadStatusReq clear() {
      urgentid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.urgentid.equals("")) {
        output.writeString(1, this.urgentid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.urgentid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.urgentid);
      }
      return size;
    }

    @Override
    public MarkUrgentMsgReadStatusReq mergeFrom(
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
          // Tag 10 is field 1 as a string; with repeated occurrences the last value wins.
          case 10: {
            this.urgentid = input.readString();
            break;
          }
        }
      }
    }

    public static MarkUrgentMsgReadStatusReq parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MarkUrgentMsgReadStatusReq().mergeFrom(input);
    }

    public static MarkUrgentMsgReadStatusReq parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MarkUrgentMsgReadStatusReq(), data);
    }
  }

  /**
   * Message with no declared fields; it relies on the inherited writeTo and computeSerializedSize,
   * so only unknown fields captured by mergeFrom are written back.
   */
  public static final class MarkUrgentMsgReadStatusRsp extends
      ExtendableMessageNano<MarkUrgentMsgReadStatusRsp> {

    private static volatile MarkUrgentMsgReadStatusRsp[] _emptyArray;
    public static MarkUrgentMsgReadStatusRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MarkUrgentMsgReadStatusRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public MarkUrgentMsgReadStatusRsp() {
      clear();
    }

    /**
     * Only the unknown-field store and the size cache need resetting because there are no declared
     * fields.
     */
    public MarkUrgentMsgReadStatusRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public MarkUrgentMsgReadStatusRsp mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Every non-zero tag lands here, so the whole payload is kept as unknown fields.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static MarkUrgentMsgReadStatusRsp parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MarkUrgentMsgReadStatusRsp().mergeFrom(input);
    }

    public static MarkUrgentMsgReadStatusRsp parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MarkUrgentMsgReadStatusRsp(), data);
    }
  }

  /**
   * Request for one id with a paging window given by offset and limit; both default to 0 and a 0
   * is never sent, so the receiver sees it as absent.
   */
  public static final class GetUrgentMsgReq extends
      ExtendableMessageNano<GetUrgentMsgReq> {

    private static volatile GetUrgentMsgReq[] _emptyArray;
    public static GetUrgentMsgReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentMsgReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string urgentid = 1;
    public java.lang.String urgentid;

    // optional uint64 offset = 2;
    public long offset;

    // optional uint64 limit = 3;
    public long limit;

    public GetUrgentMsgReq() {
      clear();
    }

    public GetUrgentMsgReq clear() {
      urgentid = "";
      offset = 0L;
      limit = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.urgentid.equals("")) {
        output.writeString(1, this.urgentid);
      }
      // uint64 values sit in a Java long; values past Long.MAX_VALUE appear negative in Java but
      // are still non-zero and are written as their unsigned varint.
      if (this.offset != 0L) {
        output.writeUInt64(2, this.offset);
      }
      if (this.limit != 0L) {
        output.writeUInt64(3, this.limit);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.urgentid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.urgentid);
      }
      if (this.offset != 0L) {
        // Example: offset 300 is field 2 with tag 16 (1 byte) plus a 2-byte varint, adding 3
        // bytes.
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.offset);
      }
      if (this.limit != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.limit);
      }
      return size;
    }

    @Override
    public GetUrgentMsgReq mergeFrom(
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
            this.urgentid = input.readString();
            break;
          }
          // Tags 16 and 24 are fields 2 and 3 with wire type 0 (varint): (2 << 3) | 0 and (3 << 3)
          // | 0.
          case 16: {
            this.offset = input.readUInt64();
            break;
          }
          case 24: {
            this.limit = input.readUInt64();
            break;
          }
        }
      }
    }

    public static GetUrgentMsgReq parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentMsgReq().mergeFrom(input);
    }

    public static GetUrgentMsgReq parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentMsgReq(), data);
    }
  }

  /**
   * Response with a nested body, two uint64 counters and a repeated list of per-user status
   * messages.
   */
  public static final class GetUrgentMsgRsp extends
      ExtendableMessageNano<GetUrgentMsgRsp> {

    private static volatile GetUrgentMsgRsp[] _emptyArray;
    public static GetUrgentMsgRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentMsgRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional EmergencyMsg msg = 1;
    public WwEmergency.EmergencyMsg msg;

    // optional uint64 totalcnt = 2;
    public long totalcnt;

    // optional uint64 unreadnums = 3;
    public long unreadnums;

    // repeated UserStatus userlist = 4;
    public WwEmergency.UserStatus[] userlist;

    public GetUrgentMsgRsp() {
      clear();
    }

    public GetUrgentMsgRsp clear() {
      msg = null;
      totalcnt = 0L;
      unreadnums = 0L;
      // Starts from the shared zero-length array, not null, so code reading userlist.length works
      // on a fresh message; writeTo still checks for null in case a caller assigns it.
      userlist = WwEmergency.UserStatus.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.msg != null) {
        output.writeMessage(1, this.msg);
      }
      if (this.totalcnt != 0L) {
        output.writeUInt64(2, this.totalcnt);
      }
      if (this.unreadnums != 0L) {
        output.writeUInt64(3, this.unreadnums);
      }
      // Each element becomes its own field-4 entry with its own tag and length; null slots are
      // skipped here and in computeSerializedSize, so they vanish after a round trip and later
      // indexes shift down.
      if (this.userlist != null && this.userlist.length > 0) {
        for (int i = 0; i < this.userlist.length; i++) {
          WwEmergency.UserStatus element = this.userlist[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.msg != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.msg);
      }
      if (this.totalcnt != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalcnt);
      }
      if (this.unreadnums != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.unreadnums);
      }
      if (this.userlist != null && this.userlist.length > 0) {
        for (int i = 0; i < this.userlist.length; i++) {
          WwEmergency.UserStatus element = this.userlist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetUrgentMsgRsp mergeFrom(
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
            if (this.msg == null) {
              this.msg = new WwEmergency.EmergencyMsg();
            }
            input.readMessage(this.msg);
            break;
          }
          case 16: {
            this.totalcnt = input.readUInt64();
            break;
          }
          case 24: {
            this.unreadnums = input.readUInt64();
            break;
          }
          // Tag 34 is field 4, length-delimited. getRepeatedFieldArrayLength counts how many
          // consecutive field-4 entries follow, starting at the current one, and leaves the read
          // position where it was.
          case 34: {
            int arrayLength = WireFormatNano.
                getRepeatedFieldArrayLength(input, 34);
            // Appends to what is already present, so merging twice concatenates lists. Example: 2
            // existing entries and 3 consecutive new ones give a 5-slot array; the loop fills
            // slots 2 and 3, reading the next tag after each, and slot 4 is filled below.
            int i = this.userlist == null ? 0 : this.userlist.length;
            WwEmergency.UserStatus[] newArray =
                new WwEmergency.UserStatus[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.userlist, 0, newArray, 0, i);
            }
            // Each read inside the loop is followed by readTag to consume the next entry's tag,
            // which the count guarantees is another 34.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new WwEmergency.UserStatus();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // The last entry is read without consuming a tag, so the outer loop's readTag picks up
            // whatever follows the run.
            newArray[i] = new WwEmergency.UserStatus();
            input.readMessage(newArray[i]);
            this.userlist = newArray;
            break;
          }
        }
      }
    }

    public static GetUrgentMsgRsp parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentMsgRsp().mergeFrom(input);
    }

    public static GetUrgentMsgRsp parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentMsgRsp(), data);
    }
  }

  /**
   * List request with a uint32 type, an offset and limit window, a string id and a uint64
   * sendtime; every field is optional and omitted on the wire at its default.
   */
  public static final class GetUrgentMsgListReq extends
      ExtendableMessageNano<GetUrgentMsgListReq> {

    private static volatile GetUrgentMsgListReq[] _emptyArray;
    public static GetUrgentMsgListReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentMsgListReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint32 type = 1;
    public int type;

    // optional uint64 offset = 2;
    public long offset;

    // optional uint64 limit = 3;
    public long limit;

    // optional string msgid = 4;
    public java.lang.String msgid;

    // optional uint64 sendtime = 5;
    public long sendtime;

    public GetUrgentMsgListReq() {
      clear();
    }

    public GetUrgentMsgListReq clear() {
      type = 0;
      offset = 0L;
      limit = 0L;
      msgid = "";
      sendtime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // uint32 is held in a Java int; a value with the top bit set is negative in Java but still
      // non-zero, so it is written.
      if (this.type != 0) {
        output.writeUInt32(1, this.type);
      }
      if (this.offset != 0L) {
        output.writeUInt64(2, this.offset);
      }
      if (this.limit != 0L) {
        output.writeUInt64(3, this.limit);
      }
      if (!this.msgid.equals("")) {
        output.writeString(4, this.msgid);
      }
      if (this.sendtime != 0L) {
        output.writeUInt64(5, this.sendtime);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      }
      if (this.offset != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.offset);
      }
      if (this.limit != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.limit);
      }
      if (!this.msgid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.msgid);
      }
      if (this.sendtime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.sendtime);
      }
      return size;
    }

    @Override
    public GetUrgentMsgListReq mergeFrom(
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
          // Tag 8 is field 1 as a varint; tag 34 below is field 4 length-delimited and tag 40 is
          // field 5 as a varint.
          case 8: {
            this.type = input.readUInt32();
            break;
          }
          case 16: {
            this.offset = input.readUInt64();
            break;
          }
          case 24: {
            this.limit = input.readUInt64();
            break;
          }
          case 34: {
            this.msgid = input.readString();
            break;
          }
          case 40: {
            this.sendtime = input.readUInt64();
            break;
          }
        }
      }
    }

    public static GetUrgentMsgListReq parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentMsgListReq().mergeFrom(input);
    }

    public static GetUrgentMsgListReq parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentMsgListReq(), data);
    }
  }

  /**
   * List response with a uint64 count and a repeated sub-message list; total is read separately
   * from the list and nothing here ties it to msglist.length.
   */
  public static final class GetUrgentMsgListRsp extends
      ExtendableMessageNano<GetUrgentMsgListRsp> {

    private static volatile GetUrgentMsgListRsp[] _emptyArray;
    public static GetUrgentMsgListRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentMsgListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 total = 1;
    public long total;

    // repeated EmergencyMsg msglist = 2;
    public WwEmergency.EmergencyMsg[] msglist;

    public GetUrgentMsgListRsp() {
      clear();
    }

    public GetUrgentMsgListRsp clear() {
      total = 0L;
      // Shared empty array as the default, matching how GetUrgentMsgRsp treats userlist.
      msglist = WwEmergency.EmergencyMsg.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.total != 0L) {
        output.writeUInt64(1, this.total);
      }
      if (this.msglist != null && this.msglist.length > 0) {
        for (int i = 0; i < this.msglist.length; i++) {
          WwEmergency.EmergencyMsg element = this.msglist[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.total != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.total);
      }
      if (this.msglist != null && this.msglist.length > 0) {
        for (int i = 0; i < this.msglist.length; i++) {
          WwEmergency.EmergencyMsg element = this.msglist[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetUrgentMsgListRsp mergeFrom(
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
            this.total = input.readUInt64();
            break;
          }
          // Same batch-append scheme as field 4 in GetUrgentMsgRsp, here for tag 18 (field 2,
          // length-delimited): existing entries are kept and the run of consecutive entries is
          // appended after them.
          case 18: {
            int arrayLength = WireFormatNano.
                getRepeatedFieldArrayLength(input, 18);
            int i = this.msglist == null ? 0 : this.msglist.length;
            WwEmergency.EmergencyMsg[] newArray =
                new WwEmergency.EmergencyMsg[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.msglist, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new WwEmergency.EmergencyMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new WwEmergency.EmergencyMsg();
            input.readMessage(newArray[i]);
            this.msglist = newArray;
            break;
          }
        }
      }
    }

    public static GetUrgentMsgListRsp parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentMsgListRsp().mergeFrom(input);
    }

    public static GetUrgentMsgListRsp parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentMsgListRsp(), data);
    }
  }

  /**
   * Request with a single boolean flag; false is the default and is not written, so a false
   * request carries no bytes besides unknown fields.
   */
  public static final class GetUrgentSendMsgScopeReq extends
      ExtendableMessageNano<GetUrgentSendMsgScopeReq> {

    private static volatile GetUrgentSendMsgScopeReq[] _emptyArray;
    public static GetUrgentSendMsgScopeReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentSendMsgScopeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bool isSuperadmin = 1;
    public boolean isSuperadmin;

    public GetUrgentSendMsgScopeReq() {
      clear();
    }

    public GetUrgentSendMsgScopeReq clear() {
      isSuperadmin = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.isSuperadmin != false) {
        output.writeBool(1, this.isSuperadmin);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.isSuperadmin != false) {
        // A true flag adds 2 bytes: the tag 8 and a one-byte varint 1.
        size += CodedOutputByteBufferNano.computeBoolSize(1, this.isSuperadmin);
      }
      return size;
    }

    @Override
    public GetUrgentSendMsgScopeReq mergeFrom(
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
          // readBool treats any non-zero varint as true.
          case 8: {
            this.isSuperadmin = input.readBool();
            break;
          }
        }
      }
    }

    public static GetUrgentSendMsgScopeReq parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentSendMsgScopeReq().mergeFrom(input);
    }

    public static GetUrgentSendMsgScopeReq parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentSendMsgScopeReq(), data);
    }
  }

  /**
   * Response with one nested recipient-list sub-message, null until set or parsed.
   */
  public static final class GetUrgentSendMsgScopeRsp extends
      ExtendableMessageNano<GetUrgentSendMsgScopeRsp> {

    private static volatile GetUrgentSendMsgScopeRsp[] _emptyArray;
    public static GetUrgentSendMsgScopeRsp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetUrgentSendMsgScopeRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional UserAndDeptList userlist = 1;
    public WwEmergency.UserAndDeptList userlist;

    public GetUrgentSendMsgScopeRsp() {
      clear();
    }

    public GetUrgentSendMsgScopeRsp clear() {
      userlist = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.userlist != null) {
        output.writeMessage(1, this.userlist);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.userlist != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.userlist);
      }
      return size;
    }

    @Override
    public GetUrgentSendMsgScopeRsp mergeFrom(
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
          // Tag 10 is field 1, length-delimited; an existing userlist is merged into rather than
          // replaced.
          case 10: {
            if (this.userlist == null) {
              this.userlist = new WwEmergency.UserAndDeptList();
            }
            input.readMessage(this.userlist);
            break;
          }
        }
      }
    }

    /**
     * Both parseFrom overloads start from a fresh instance, so unlike mergeFrom on an existing
     * object no earlier data is kept.
     */
    public static GetUrgentSendMsgScopeRsp parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetUrgentSendMsgScopeRsp().mergeFrom(input);
    }

    public static GetUrgentSendMsgScopeRsp parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetUrgentSendMsgScopeRsp(), data);
    }
  }
}
