/*
 * Defines the protobuf nano messages for calendars and their sharing, schedules with attendees and
 * reminders, busy status and parsed time phrases. Each message follows one cycle: clear sets every
 * field to its default, writeTo emits only non-default fields in field-number order,
 * computeSerializedSize adds up exactly what writeTo emits, and mergeFrom dispatches on the wire
 * tag, which is the field number shifted left by 3 plus the wire type. Nested messages are created
 * on first sight and merged into afterwards, repeated fields append, and unknown tags are kept for
 * re-serialization in every message here except CalendarSourceInfo.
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
 * Protobuf nano messages of CalendarCgi. Field numbers follow declaration order; writeTo, computeSerializedSize
 * and mergeFrom must keep the same numbers and wire types.
 */
public interface CalendarCgi {

  /**
   * Declares no fields of its own: every tag other than 0 goes through storeUnknownField into
   * unknownFieldData, and super.writeTo emits it again, so bytes parsed here are carried through
   * unchanged.
   */
  public static final class AppointmentDetail extends ExtendableMessageNano<AppointmentDetail> {
    private static volatile AppointmentDetail[] _emptyArray;

    /**
     * Double-checked lazy initialization: the volatile field makes the array visible to other
     * threads once set, and the lock stops two threads from each building one. After the first
     * call every caller gets the same zero-length array.
     */
    public static AppointmentDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppointmentDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppointmentDetail() {
      clear();
    }

    public AppointmentDetail clear() {
      // cachedSize -1 marks the serialized size as not yet known, so the next size query
      // recomputes it instead of reusing a stale value.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public AppointmentDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        // readTag returns 0 at the end of the input, which ends the loop.
        case 0:
          return this;
        default: {
          // storeUnknownField returns false on an end-group tag, so parsing stops there and
          // control goes back to the enclosing message.
          if (!storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }

    /**
     * Builds a fresh message and merges the whole array into it; malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a message.
     */
    public static AppointmentDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppointmentDetail(), data);
    }

    /**
     * Reads from the stream's current position until the end or a stopping tag, so the caller
     * decides where the message ends.
     */
    public static AppointmentDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppointmentDetail().mergeFrom(input);
    }
  }

  /**
   * One attendee of a schedule: the calendar id as raw bytes (field 1), an int32 status (field 2)
   * and the member vid as int64 (field 3).
   */
  public static final class Attendees extends ExtendableMessageNano<Attendees> {
    private static volatile Attendees[] _emptyArray;
    public byte[] calId;
    public int status;
    public long vid;

    public static Attendees[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Attendees[0];
          }
        }
      }
      return _emptyArray;
    }

    public Attendees() {
      clear();
    }

    public Attendees clear() {
      this.calId = WireFormatNano.EMPTY_BYTES;
      this.status = 0;
      this.vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Byte fields are compared by content with the empty array, so a zero-length calId is not
      // written and reads back as EMPTY_BYTES through clear.
      if (!Arrays.equals(this.calId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.calId);
      }
      if (this.status != 0) {
        // writeInt32 sign-extends negative values, so a status of -1 takes 10 varint bytes plus
        // the 1-byte tag.
        output.writeInt32(2, this.status);
      }
      if (this.vid != 0L) {
        output.writeInt64(3, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.calId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.calId);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      if (this.vid != 0L) {
        // Must count the same fields under the same conditions as writeTo. Example: vid 300 needs
        // a 2-byte varint plus the 1-byte tag 24, adding 3.
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.vid);
      }
      return size;
    }

    @Override
    public Attendees mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed value; 16 and 24 are
        // fields 2 and 3 with wire type 0, varints. A scalar field seen twice keeps the last
        // value.
        case 10: {
          this.calId = input.readBytes();
          break;
        }
        case 16: {
          this.status = input.readInt32();
          break;
        }
        case 24: {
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

    public static Attendees parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Attendees(), data);
    }

    public static Attendees parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new Attendees().mergeFrom(input);
    }
  }

  /**
   * Busy status of one member: an opaque timeInterval byte string (field 1) and the member vid
   * (field 2). Here vid is an int32 both on the wire and in Java, unlike the int64 vid of
   * Attendees and ShareInfo, so a vid beyond the int range does not fit in this message.
   */
  public static final class BusyStatus extends ExtendableMessageNano<BusyStatus> {
    private static volatile BusyStatus[] _emptyArray;
    public byte[] timeInterval;
    public int vid;

    public static BusyStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusyStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public BusyStatus() {
      clear();
    }

    public BusyStatus clear() {
      this.timeInterval = WireFormatNano.EMPTY_BYTES;
      this.vid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.timeInterval, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.timeInterval);
      }
      // vid 0 counts as unset and is left out; any other value, negative ones included, is
      // written.
      if (this.vid != 0) {
        output.writeInt32(2, this.vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.timeInterval, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.timeInterval);
      }
      if (this.vid != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.vid);
      }
      return size;
    }

    @Override
    public BusyStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.timeInterval = input.readBytes();
          break;
        }
        case 16: {
          this.vid = input.readInt32();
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

    public static BusyStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusyStatus(), data);
    }

    public static BusyStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BusyStatus().mergeFrom(input);
    }
  }

  /**
   * One calendar: colour, id, title, description, hidden flag and creator, plus its share list
   * (repeated ShareInfo, field 3) and an optional CalendarSourceInfo (field 6) that stays null
   * until set or parsed.
   */
  public static final class CalendarDetail extends ExtendableMessageNano<CalendarDetail> {
    private static volatile CalendarDetail[] _emptyArray;
    public int color;
    public byte[] calId;
    public ShareInfo[] shares;
    public byte[] title;
    public long createVid;
    public CalendarSourceInfo sourceInfo;
    /** The calendar's description. */
    public byte[] describe;
    /** The calendar is hidden from its owner's list. */
    public boolean hidden;

    public static CalendarDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalendarDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalendarDetail() {
      clear();
    }

    /**
     * Resets shares to the shared empty array and sourceInfo to null and drops stored unknown
     * fields; the constructor relies on this for every default.
     */
    public CalendarDetail clear() {
      this.color = 0;
      this.calId = WireFormatNano.EMPTY_BYTES;
      this.shares = ShareInfo.emptyArray();
      this.title = WireFormatNano.EMPTY_BYTES;
      this.createVid = 0L;
      this.sourceInfo = null;
      this.describe = WireFormatNano.EMPTY_BYTES;
      this.hidden = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.color != 0) {
        output.writeInt32(1, this.color);
      }
      if (!Arrays.equals(this.calId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.calId);
      }
      // Null arrays and null slots are skipped, so a sparse array writes only its real entries;
      // each entry gets its own tag 26 and length prefix.
      if (this.shares != null && this.shares.length > 0) {
        for (ShareInfo element : this.shares) {
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.title);
      }
      if (this.createVid != 0L) {
        // uint64 on the wire: the long is written as its 64 raw bits, so a negative createVid
        // takes 10 bytes and reads back as the same long.
        output.writeUInt64(5, this.createVid);
      }
      if (this.sourceInfo != null) {
        output.writeMessage(6, this.sourceInfo);
      }
      if (!Arrays.equals(this.describe, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.describe);
      }
      // A bool is only written when true; computeBoolSize(8, true) adds 2 bytes, one for the tag
      // and one for the value.
      if (this.hidden) {
        output.writeBool(8, this.hidden);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.color != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.color);
      }
      if (!Arrays.equals(this.calId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.calId);
      }
      // computeMessageSize counts tag, length prefix and body. A ShareInfo with vid 1 and
      // permission 2 has a 4-byte body, so it adds 1 + 1 + 4 = 6 bytes.
      if (this.shares != null && this.shares.length > 0) {
        for (ShareInfo element : this.shares) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.title);
      }
      if (this.createVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.createVid);
      }
      if (this.sourceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.sourceInfo);
      }
      if (!Arrays.equals(this.describe, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.describe);
      }
      if (this.hidden) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.hidden);
      }
      return size;
    }

    @Override
    public CalendarDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 8 is field 1 with wire type 0; the cases below follow the same field << 3 | type rule,
        // for example 34 is field 4 length-prefixed.
        case 8: {
          this.color = input.readInt32();
          break;
        }
        case 18: {
          this.calId = input.readBytes();
          break;
        }
        case 26: {
          // getRepeatedFieldArrayLength counts this tag and every directly following tag 26, then
          // rewinds, so the array is sized once. Elements already present stay in front: with 2
          // existing shares and 3 new ones the new array has 5 slots.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.shares == null ? 0 : this.shares.length;
          ShareInfo[] newArray = new ShareInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.shares, 0, newArray, 0, i);
          }
          // Each element but the last is followed by a readTag that consumes the next tag 26,
          // which the count already showed is there; the last one is read without it so the outer
          // loop reads whatever tag follows.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ShareInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ShareInfo();
          input.readMessage(newArray[i]);
          this.shares = newArray;
          break;
        }
        case 34: {
          this.title = input.readBytes();
          break;
        }
        case 40: {
          this.createVid = input.readUInt64();
          break;
        }
        case 50: {
          // A second occurrence of field 6 merges into the existing CalendarSourceInfo instead of
          // replacing it, as protobuf does for message fields.
          if (this.sourceInfo == null) {
            this.sourceInfo = new CalendarSourceInfo();
          }
          input.readMessage(this.sourceInfo);
          break;
        }
        case 58: {
          this.describe = input.readBytes();
          break;
        }
        // 64 is field 8 with wire type 0, the hidden flag.
        case 64: {
          this.hidden = input.readBool();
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

    public static CalendarDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalendarDetail(), data);
    }

    public static CalendarDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CalendarDetail().mergeFrom(input);
    }
  }

  /** Where a calendar comes from: the app (corpappId) that made it. */
  public static final class CalendarSourceInfo extends MessageNano {
    /**
     * The only field, a uint64 written as raw 64 bits; CalendarDetail reads this message with
     * readMessage as its field 6.
     */
    public long corpappId;

    public CalendarSourceInfo() {
      clear();
    }

    public CalendarSourceInfo clear() {
      this.corpappId = 0L;
      // There is no unknownFieldData to reset: the class extends plain MessageNano, which keeps no
      // unknown fields.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.corpappId != 0L) {
        output.writeUInt64(1, this.corpappId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.corpappId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpappId);
      }
      return size;
    }

    @Override
    public CalendarSourceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.corpappId = input.readUInt64();
          break;
        }
        default: {
          // parseUnknownField skips an unknown field without storing it, so parsing and then
          // writing this message drops every field other than 1; like storeUnknownField it returns
          // false on an end-group tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        }
      }
    }
  }

  /**
   * A list of calendars held in a single repeated CalendarDetail field 1, tag 10.
   */
  public static final class CalendarDetailList extends ExtendableMessageNano<CalendarDetailList> {
    private static volatile CalendarDetailList[] _emptyArray;
    public CalendarDetail[] list;

    public static CalendarDetailList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalendarDetailList[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalendarDetailList() {
      clear();
    }

    public CalendarDetailList clear() {
      this.list = CalendarDetail.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (CalendarDetail element : this.list) {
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
      if (this.list != null && this.list.length > 0) {
        for (CalendarDetail element : this.list) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CalendarDetailList mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Same counted append as CalendarDetail.shares; if tag 10 appears in two separate runs
          // with other tags between, the second run is appended after the first.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.list == null ? 0 : this.list.length;
          CalendarDetail[] newArray = new CalendarDetail[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.list, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new CalendarDetail();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new CalendarDetail();
          input.readMessage(newArray[i]);
          this.list = newArray;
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

    public static CalendarDetailList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalendarDetailList(), data);
    }

    public static CalendarDetailList parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CalendarDetailList().mergeFrom(input);
    }
  }

  /**
   * Reply holding one BusyStatus per entry of the repeated field 1.
   */
  public static final class GetBusyStatusRsp extends ExtendableMessageNano<GetBusyStatusRsp> {
    private static volatile GetBusyStatusRsp[] _emptyArray;
    public BusyStatus[] status;

    public static GetBusyStatusRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetBusyStatusRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetBusyStatusRsp() {
      clear();
    }

    public GetBusyStatusRsp clear() {
      this.status = BusyStatus.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.status != null && this.status.length > 0) {
        for (BusyStatus element : this.status) {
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
      if (this.status != null && this.status.length > 0) {
        for (BusyStatus element : this.status) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetBusyStatusRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Counted append as in the other repeated message fields; parsing more input into the
          // same object adds entries after the existing ones.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.status == null ? 0 : this.status.length;
          BusyStatus[] newArray = new BusyStatus[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.status, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new BusyStatus();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new BusyStatus();
          input.readMessage(newArray[i]);
          this.status = newArray;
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

    public static GetBusyStatusRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetBusyStatusRsp(), data);
    }

    public static GetBusyStatusRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetBusyStatusRsp().mergeFrom(input);
    }
  }

  /**
   * A message reference: opaque appinfo bytes (field 1) and three int64 values, msgId, sendTime
   * and sendUin (fields 2 to 4), each written only when non-zero.
   */
  public static final class MessageInfo extends ExtendableMessageNano<MessageInfo> {
    private static volatile MessageInfo[] _emptyArray;
    public byte[] appinfo;
    public long msgId;
    public long sendTime;
    public long sendUin;

    public static MessageInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MessageInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public MessageInfo() {
      clear();
    }

    public MessageInfo clear() {
      this.appinfo = WireFormatNano.EMPTY_BYTES;
      this.msgId = 0L;
      this.sendTime = 0L;
      this.sendUin = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.appinfo);
      }
      if (this.msgId != 0L) {
        output.writeInt64(2, this.msgId);
      }
      if (this.sendTime != 0L) {
        output.writeInt64(3, this.sendTime);
      }
      if (this.sendUin != 0L) {
        output.writeInt64(4, this.sendUin);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.appinfo);
      }
      if (this.msgId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.msgId);
      }
      if (this.sendTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendTime);
      }
      if (this.sendUin != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.sendUin);
      }
      return size;
    }

    @Override
    public MessageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.appinfo = input.readBytes();
          break;
        }
        case 16: {
          this.msgId = input.readInt64();
          break;
        }
        case 24: {
          this.sendTime = input.readInt64();
          break;
        }
        case 32: {
          this.sendUin = input.readInt64();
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

    public static MessageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MessageInfo(), data);
    }

    public static MessageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MessageInfo().mergeFrom(input);
    }
  }

  /**
   * One schedule. Bytes and scalars hold content, location, subject, source id, creator and flag;
   * attendees (field 1) and remindertime (field 8) repeat; extrainfo, idxinfo and sourceInfo
   * (fields 4, 6 and 10) are nested messages that stay null until set or parsed.
   */
  public static final class ScheduleDetail extends ExtendableMessageNano<ScheduleDetail> {
    private static volatile ScheduleDetail[] _emptyArray;
    public Attendees[] attendees;
    public byte[] content;
    public long createVid;
    public ScheduleExtra extrainfo;
    public int flag;
    public ScheduleIndex idxinfo;
    public byte[] location;
    public int[] remindertime;
    public byte[] sourceId;
    public ScheduleSourceInfo sourceInfo;
    public byte[] subject;

    public static ScheduleDetail[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScheduleDetail[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScheduleDetail() {
      clear();
    }

    public ScheduleDetail clear() {
      this.attendees = Attendees.emptyArray();
      this.content = WireFormatNano.EMPTY_BYTES;
      this.createVid = 0L;
      this.extrainfo = null;
      this.flag = 0;
      this.idxinfo = null;
      this.location = WireFormatNano.EMPTY_BYTES;
      // Starts as the shared empty int array, so writeTo and computeSerializedSize see length 0
      // and emit nothing for reminders.
      this.remindertime = WireFormatNano.EMPTY_INT_ARRAY;
      this.sourceId = WireFormatNano.EMPTY_BYTES;
      this.sourceInfo = null;
      this.subject = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.attendees != null && this.attendees.length > 0) {
        for (Attendees element : this.attendees) {
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.content);
      }
      if (this.createVid != 0L) {
        output.writeInt64(3, this.createVid);
      }
      if (this.extrainfo != null) {
        output.writeMessage(4, this.extrainfo);
      }
      if (this.flag != 0) {
        output.writeInt32(5, this.flag);
      }
      if (this.idxinfo != null) {
        output.writeMessage(6, this.idxinfo);
      }
      if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, this.location);
      }
      // Reminders are written unpacked, one tag 64 and one varint per value, while mergeFrom
      // accepts both this form and the packed one.
      if (this.remindertime != null && this.remindertime.length > 0) {
        for (int element : this.remindertime) {
          output.writeInt32(8, element);
        }
      }
      if (!Arrays.equals(this.sourceId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(9, this.sourceId);
      }
      if (this.sourceInfo != null) {
        output.writeMessage(10, this.sourceInfo);
      }
      if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, this.subject);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.attendees != null && this.attendees.length > 0) {
        for (Attendees element : this.attendees) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
      }
      if (this.createVid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.createVid);
      }
      if (this.extrainfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.extrainfo);
      }
      if (this.flag != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.flag);
      }
      if (this.idxinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.idxinfo);
      }
      if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.location);
      }
      if (this.remindertime != null && this.remindertime.length > 0) {
        int dataSize = 0;
        for (int element : this.remindertime) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
        }
        // The 1 is the size of tag 64, which fits in one varint byte. Example: [5, 300] gives 1 +
        // 2 data bytes plus 2 tag bytes, so 5.
        size += dataSize + 1 * this.remindertime.length;
      }
      if (!Arrays.equals(this.sourceId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(9, this.sourceId);
      }
      if (this.sourceInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.sourceInfo);
      }
      if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(11, this.subject);
      }
      return size;
    }

    @Override
    public ScheduleDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // Attendees parse like CalendarDetail.shares: count the run of tag 10, grow the array
          // once, append.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.attendees == null ? 0 : this.attendees.length;
          Attendees[] newArray = new Attendees[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.attendees, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Attendees();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Attendees();
          input.readMessage(newArray[i]);
          this.attendees = newArray;
          break;
        }
        case 18: {
          this.content = input.readBytes();
          break;
        }
        case 24: {
          this.createVid = input.readInt64();
          break;
        }
        case 34: {
          // extrainfo, idxinfo and sourceInfo are created on first sight and merged into when
          // their tag appears again.
          if (this.extrainfo == null) {
            this.extrainfo = new ScheduleExtra();
          }
          input.readMessage(this.extrainfo);
          break;
        }
        case 40: {
          this.flag = input.readInt32();
          break;
        }
        case 50: {
          if (this.idxinfo == null) {
            this.idxinfo = new ScheduleIndex();
          }
          input.readMessage(this.idxinfo);
          break;
        }
        case 58: {
          this.location = input.readBytes();
          break;
        }
        case 64: {
          // Unpacked form, tag 64 (field 8, wire type 0): the run of consecutive tags is counted
          // and each int32 appended after any reminders already read.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
          int i = this.remindertime == null ? 0 : this.remindertime.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.remindertime, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            // Consumes the next tag 64 between values; the last value skips it so the outer loop
            // reads the following tag.
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.remindertime = newArray;
          break;
        }
        case 66: {
          // Packed form, tag 66 (field 8, wire type 2): a byte length, then varints back to back.
          // pushLimit bounds reads to that length, the first pass only counts values,
          // rewindToPosition returns to the start and the second pass stores them. Example: length
          // 3 holding 5 and 300 (1 + 2 bytes) gives 2 values.
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.remindertime == null ? 0 : this.remindertime.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.remindertime, 0, newArray, 0, i);
          }
          // No readTag here: a packed block carries one tag, so values follow each other directly
          // up to the limit.
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          this.remindertime = newArray;
          // Restores the outer limit so the rest of the message can be read again.
          input.popLimit(limit);
          break;
        }
        case 74: {
          this.sourceId = input.readBytes();
          break;
        }
        case 82: {
          if (this.sourceInfo == null) {
            this.sourceInfo = new ScheduleSourceInfo();
          }
          input.readMessage(this.sourceInfo);
          break;
        }
        case 90: {
          this.subject = input.readBytes();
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

    public static ScheduleDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScheduleDetail(), data);
    }

    public static ScheduleDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScheduleDetail().mergeFrom(input);
    }
  }

  /**
   * Extra schedule settings: an optional ScheduleRepeat (field 1, tag 10) and an int32 timezone
   * (field 2, tag 16).
   */
  public static final class ScheduleExtra extends ExtendableMessageNano<ScheduleExtra> {
    private static volatile ScheduleExtra[] _emptyArray;
    public ScheduleRepeat repeatinfo;
    public int timezone;

    public static ScheduleExtra[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScheduleExtra[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScheduleExtra() {
      clear();
    }

    public ScheduleExtra clear() {
      this.repeatinfo = null;
      this.timezone = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.repeatinfo != null) {
        output.writeMessage(1, this.repeatinfo);
      }
      // A timezone of 0 is treated as unset and not written; it reads back as 0 from clear.
      if (this.timezone != 0) {
        output.writeInt32(2, this.timezone);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.repeatinfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.repeatinfo);
      }
      if (this.timezone != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.timezone);
      }
      return size;
    }

    @Override
    public ScheduleExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          if (this.repeatinfo == null) {
            this.repeatinfo = new ScheduleRepeat();
          }
          input.readMessage(this.repeatinfo);
          break;
        }
        case 16: {
          this.timezone = input.readInt32();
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

    public static ScheduleExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScheduleExtra(), data);
    }

    public static ScheduleExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScheduleExtra().mergeFrom(input);
    }
  }

  /**
   * Time index of a schedule: endtime is field 1 and starttime field 2, followed by an int32 id
   * (3) and scheduleId bytes (4); the field numbers, not the names, decide the wire format.
   */
  public static final class ScheduleIndex extends ExtendableMessageNano<ScheduleIndex> {
    private static volatile ScheduleIndex[] _emptyArray;
    public long endtime;
    public long starttime;
    public int id;
    public byte[] scheduleId;

    public static ScheduleIndex[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScheduleIndex[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScheduleIndex() {
      clear();
    }

    public ScheduleIndex clear() {
      this.endtime = 0L;
      this.starttime = 0L;
      this.id = 0;
      this.scheduleId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.endtime != 0L) {
        output.writeInt64(1, this.endtime);
      }
      if (this.starttime != 0L) {
        output.writeInt64(2, this.starttime);
      }
      if (this.id != 0) {
        output.writeInt32(3, this.id);
      }
      // scheduleId is compared by content, so an empty id is left out just like the numeric
      // defaults.
      if (!Arrays.equals(this.scheduleId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.scheduleId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.endtime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.endtime);
      }
      if (this.starttime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.starttime);
      }
      if (this.id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.id);
      }
      if (!Arrays.equals(this.scheduleId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.scheduleId);
      }
      return size;
    }

    @Override
    public ScheduleIndex mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        // 8 is field 1 (endtime) and 16 field 2 (starttime); swapping the two cases would swap the
        // times in every parsed schedule.
        case 8: {
          this.endtime = input.readInt64();
          break;
        }
        case 16: {
          this.starttime = input.readInt64();
          break;
        }
        case 24: {
          this.id = input.readInt32();
          break;
        }
        case 34: {
          this.scheduleId = input.readBytes();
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

    public static ScheduleIndex parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScheduleIndex(), data);
    }

    public static ScheduleIndex parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScheduleIndex().mergeFrom(input);
    }
  }

  /**
   * Repeat rule: an opaque repeatinterval byte string (field 1) and an int32 repeattype (field 2).
   */
  public static final class ScheduleRepeat extends ExtendableMessageNano<ScheduleRepeat> {
    private static volatile ScheduleRepeat[] _emptyArray;
    public byte[] repeatinterval;
    public int repeattype;

    public static ScheduleRepeat[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScheduleRepeat[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScheduleRepeat() {
      clear();
    }

    public ScheduleRepeat clear() {
      this.repeatinterval = WireFormatNano.EMPTY_BYTES;
      this.repeattype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.repeatinterval, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.repeatinterval);
      }
      if (this.repeattype != 0) {
        output.writeInt32(2, this.repeattype);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.repeatinterval, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.repeatinterval);
      }
      if (this.repeattype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.repeattype);
      }
      return size;
    }

    @Override
    public ScheduleRepeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          this.repeatinterval = input.readBytes();
          break;
        }
        case 16: {
          this.repeattype = input.readInt32();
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

    public static ScheduleRepeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScheduleRepeat(), data);
    }

    public static ScheduleRepeat parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScheduleRepeat().mergeFrom(input);
    }
  }

  /**
   * Where a schedule came from: conversation id as int64 (field 1), jumpParam bytes (2),
   * sourceType (3), appointId bytes (4) and a repeated EmailParam list (5, tag 42).
   */
  public static final class ScheduleSourceInfo extends ExtendableMessageNano<ScheduleSourceInfo> {
    private static volatile ScheduleSourceInfo[] _emptyArray;
    public long convId;
    public byte[] jumpParam;
    public int sourceType;
    public byte[] appointId;
    public ScheduleSourceInfo.EmailParam[] emails;

    public static ScheduleSourceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ScheduleSourceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ScheduleSourceInfo() {
      clear();
    }

    public ScheduleSourceInfo clear() {
      this.convId = 0L;
      this.jumpParam = WireFormatNano.EMPTY_BYTES;
      this.sourceType = 0;
      this.appointId = WireFormatNano.EMPTY_BYTES;
      this.emails = ScheduleSourceInfo.EmailParam.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.convId != 0L) {
        output.writeInt64(1, this.convId);
      }
      if (!Arrays.equals(this.jumpParam, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.jumpParam);
      }
      if (this.sourceType != 0) {
        output.writeInt32(3, this.sourceType);
      }
      if (!Arrays.equals(this.appointId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.appointId);
      }
      // Each non-null EmailParam is written with tag 42 and its length; the size pass skips the
      // same nulls so the two totals agree.
      if (this.emails != null && this.emails.length > 0) {
        for (ScheduleSourceInfo.EmailParam element : this.emails) {
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.convId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.convId);
      }
      if (!Arrays.equals(this.jumpParam, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.jumpParam);
      }
      if (this.sourceType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.sourceType);
      }
      if (!Arrays.equals(this.appointId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.appointId);
      }
      if (this.emails != null && this.emails.length > 0) {
        for (ScheduleSourceInfo.EmailParam element : this.emails) {
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public ScheduleSourceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.convId = input.readInt64();
          break;
        }
        case 18: {
          this.jumpParam = input.readBytes();
          break;
        }
        case 24: {
          this.sourceType = input.readInt32();
          break;
        }
        case 34: {
          this.appointId = input.readBytes();
          break;
        }
        case 42: {
          // Same counted append as the other repeated message fields, sized from the run of tag
          // 42.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = this.emails == null ? 0 : this.emails.length;
          ScheduleSourceInfo.EmailParam[] newArray = new ScheduleSourceInfo.EmailParam[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.emails, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ScheduleSourceInfo.EmailParam();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ScheduleSourceInfo.EmailParam();
          input.readMessage(newArray[i]);
          this.emails = newArray;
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

    public static ScheduleSourceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ScheduleSourceInfo(), data);
    }

    public static ScheduleSourceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ScheduleSourceInfo().mergeFrom(input);
    }

    /**
     * One mail address on a schedule: email and name bytes (fields 1 and 3) and an isSender flag
     * (field 2) written only when true.
     */
    public static final class EmailParam extends ExtendableMessageNano<EmailParam> {
      private static volatile EmailParam[] _emptyArray;
      public byte[] email;
      public boolean isSender;
      public byte[] name;

      public static EmailParam[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new EmailParam[0];
            }
          }
        }
        return _emptyArray;
      }

      public EmailParam() {
        clear();
      }

      public EmailParam clear() {
        this.email = WireFormatNano.EMPTY_BYTES;
        this.isSender = false;
        this.name = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.email);
        }
        if (this.isSender) {
          output.writeBool(2, this.isSender);
        }
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, this.name);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
        }
        if (this.isSender) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, this.isSender);
        }
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
        }
        return size;
      }

      @Override
      public EmailParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 10: {
            this.email = input.readBytes();
            break;
          }
          case 16: {
            this.isSender = input.readBool();
            break;
          }
          case 26: {
            this.name = input.readBytes();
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

      public static EmailParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EmailParam(), data);
      }

      public static EmailParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EmailParam().mergeFrom(input);
      }
    }

    /**
     * No declared fields; like AppointmentDetail it keeps every tag it reads as unknown data and
     * writes it back unchanged.
     */
    public static final class MeetingParam extends ExtendableMessageNano<MeetingParam> {
      private static volatile MeetingParam[] _emptyArray;

      public static MeetingParam[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new MeetingParam[0];
            }
          }
        }
        return _emptyArray;
      }

      public MeetingParam() {
        clear();
      }

      public MeetingParam clear() {
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        return size;
      }

      @Override
      public MeetingParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          }
        }
      }

      public static MeetingParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MeetingParam(), data);
      }

      public static MeetingParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MeetingParam().mergeFrom(input);
      }
    }

    /**
     * Message source reference with convId as int32 (field 1), convTitle bytes (2), convType (3)
     * and msgId as int64 (4); this convId is 32-bit, while ScheduleSourceInfo.convId is int64.
     */
    public static final class MsgSourceParam extends ExtendableMessageNano<MsgSourceParam> {
      private static volatile MsgSourceParam[] _emptyArray;
      public int convId;
      public byte[] convTitle;
      public int convType;
      public long msgId;

      public static MsgSourceParam[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new MsgSourceParam[0];
            }
          }
        }
        return _emptyArray;
      }

      public MsgSourceParam() {
        clear();
      }

      public MsgSourceParam clear() {
        this.convId = 0;
        this.convTitle = WireFormatNano.EMPTY_BYTES;
        this.convType = 0;
        this.msgId = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.convId != 0) {
          output.writeInt32(1, this.convId);
        }
        if (!Arrays.equals(this.convTitle, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, this.convTitle);
        }
        if (this.convType != 0) {
          output.writeInt32(3, this.convType);
        }
        if (this.msgId != 0L) {
          output.writeInt64(4, this.msgId);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.convId != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.convId);
        }
        if (!Arrays.equals(this.convTitle, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, this.convTitle);
        }
        if (this.convType != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, this.convType);
        }
        if (this.msgId != 0L) {
          size += CodedOutputByteBufferNano.computeInt64Size(4, this.msgId);
        }
        return size;
      }

      @Override
      public MsgSourceParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            return this;
          case 8: {
            this.convId = input.readInt32();
            break;
          }
          case 18: {
            this.convTitle = input.readBytes();
            break;
          }
          case 24: {
            this.convType = input.readInt32();
            break;
          }
          case 32: {
            this.msgId = input.readInt64();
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

      public static MsgSourceParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MsgSourceParam(), data);
      }

      public static MsgSourceParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MsgSourceParam().mergeFrom(input);
      }
    }
  }

  /**
   * A share entry: member vid as int64 (field 1) and an int32 permission (field 2); CalendarDetail
   * holds these in its repeated field 3.
   */
  public static final class ShareInfo extends ExtendableMessageNano<ShareInfo> {
    private static volatile ShareInfo[] _emptyArray;
    public long vid;
    public int permission;

    public static ShareInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ShareInfo() {
      clear();
    }

    public ShareInfo clear() {
      this.vid = 0L;
      this.permission = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.vid != 0L) {
        output.writeInt64(1, this.vid);
      }
      if (this.permission != 0) {
        output.writeInt32(2, this.permission);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.vid);
      }
      if (this.permission != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.permission);
      }
      return size;
    }

    @Override
    public ShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.vid = input.readInt64();
          break;
        }
        case 16: {
          this.permission = input.readInt32();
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

    public static ShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareInfo(), data);
    }

    public static ShareInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new ShareInfo().mergeFrom(input);
    }
  }

  /**
   * A time range from NLP parsing: beginTs and endTs as int64 fields 1 and 2, each left out when
   * 0.
   */
  public static final class TimeNLPDateInterval extends ExtendableMessageNano<TimeNLPDateInterval> {
    private static volatile TimeNLPDateInterval[] _emptyArray;
    public long beginTs;
    public long endTs;

    public static TimeNLPDateInterval[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeNLPDateInterval[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimeNLPDateInterval() {
      clear();
    }

    public TimeNLPDateInterval clear() {
      this.beginTs = 0L;
      this.endTs = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.beginTs != 0L) {
        output.writeInt64(1, this.beginTs);
      }
      if (this.endTs != 0L) {
        output.writeInt64(2, this.endTs);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.beginTs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.beginTs);
      }
      if (this.endTs != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTs);
      }
      return size;
    }

    @Override
    public TimeNLPDateInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.beginTs = input.readInt64();
          break;
        }
        case 16: {
          this.endTs = input.readInt64();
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

    public static TimeNLPDateInterval parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimeNLPDateInterval(), data);
    }

    public static TimeNLPDateInterval parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TimeNLPDateInterval().mergeFrom(input);
    }
  }

  /**
   * A single point in time as int32 field 1; a value of 0 is not written and reads back as 0.
   */
  public static final class TimeNLPDatePoint extends ExtendableMessageNano<TimeNLPDatePoint> {
    private static volatile TimeNLPDatePoint[] _emptyArray;
    public int timestamp;

    public static TimeNLPDatePoint[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeNLPDatePoint[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimeNLPDatePoint() {
      clear();
    }

    public TimeNLPDatePoint clear() {
      this.timestamp = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.timestamp != 0) {
        output.writeInt32(1, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.timestamp);
      }
      return size;
    }

    @Override
    public TimeNLPDatePoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 8: {
          this.timestamp = input.readInt32();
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

    public static TimeNLPDatePoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimeNLPDatePoint(), data);
    }

    public static TimeNLPDatePoint parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TimeNLPDatePoint().mergeFrom(input);
    }
  }

  /**
   * Parse result holding an optional interval (field 1), an optional point (field 2) and an int32
   * type (field 3). Both nested messages may be null or both set; the class does not tie either
   * one to type.
   */
  public static final class TimeNLPRsp extends ExtendableMessageNano<TimeNLPRsp> {
    private static volatile TimeNLPRsp[] _emptyArray;
    public TimeNLPDateInterval dateInterval;
    public TimeNLPDatePoint datePoint;
    public int type;

    public static TimeNLPRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimeNLPRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimeNLPRsp() {
      clear();
    }

    public TimeNLPRsp clear() {
      this.dateInterval = null;
      this.datePoint = null;
      this.type = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.dateInterval != null) {
        output.writeMessage(1, this.dateInterval);
      }
      if (this.datePoint != null) {
        output.writeMessage(2, this.datePoint);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.dateInterval != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.dateInterval);
      }
      if (this.datePoint != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.datePoint);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      return size;
    }

    @Override
    public TimeNLPRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          return this;
        case 10: {
          // When field 1 or 2 repeats, the existing nested message is merged into, so values
          // present in the later copy overwrite and the rest of the earlier one stays.
          if (this.dateInterval == null) {
            this.dateInterval = new TimeNLPDateInterval();
          }
          input.readMessage(this.dateInterval);
          break;
        }
        case 18: {
          if (this.datePoint == null) {
            this.datePoint = new TimeNLPDatePoint();
          }
          input.readMessage(this.datePoint);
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

    public static TimeNLPRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimeNLPRsp(), data);
    }

    public static TimeNLPRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TimeNLPRsp().mergeFrom(input);
    }
  }
}
