/*
 * Holds protobuf-nano message classes for calendar data, plus integer constants for calendar kinds
 * and card kinds. Each message follows one cycle: the constructor calls clear() to set defaults,
 * computeSerializedSize and writeTo skip any field still at its default (zero, empty, null), and
 * mergeFrom reads tags until the input ends, handing unrecognised tags to the extendable base so
 * they are written back after the known fields. The messages nest: CalAppointmentBlocks holds
 * CalAppointmentBlock entries, CalReminderList holds CalReminder entries that each wrap a
 * CalOccurrence, and CalOccurrenceList holds CalOccurrence entries that can carry a
 * CalCalendarBook. Repeated fields grow by copying into a new array, so merging more input appends
 * to them rather than replacing them.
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
 * Serves only as a namespace for the constants and nested message classes below; it declares no
 * methods of its own.
 */
public interface WwCalendar {
  /**
   * Calendar kind values 1 to 3. CalCalendarBook.type is a plain uint32, and nothing in these
   * classes ties it to these constants, so callers must keep them consistent.
   */
  public final static int CalCalendarType_System = 1;
  public final static int CalCalendarType_WeWork = 2;
  public final static int CalCalendarType_Mail = 3;
  /**
   * Card kind values 1 to 7. CalEventNoticeCardMessage.type is read and written as a raw uint32,
   * so nothing here checks that it is one of these values.
   */
  public final static int Card_Invite = 1;
  public final static int Card_TimeModified = 2;
  public final static int Card_PlaceModified = 3;
  public final static int Card_SubModified = 4;
  public final static int Card_RepTypeModified = 5;
  public final static int Card_NomalModified = 6;
  public final static int Card_Calendar_Invite = 7;

  /**
   * Wrapper message whose only known field is a repeated CalAppointmentBlock at field number 1.
   */
  public final static class CalAppointmentBlocks extends
      ExtendableMessageNano<CalAppointmentBlocks> {

    /**
     * Shared zero-length array, created on first use. It is volatile so the double-checked locking
     * in emptyArray() publishes a fully built array to other threads.
     */
    private volatile static CalAppointmentBlocks[] _emptyArray;

    /**
     * Returns one shared empty array, so clear() in a holder class can reset a repeated field
     * without allocating each time. The lock is taken only while the array is still null.
     */
    public static CalAppointmentBlocks[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalAppointmentBlocks[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Calls clear() so that a fresh instance has non-null defaults before any merge or write.
     */
    public CalAppointmentBlocks() {
      clear();
    }

    /**
     * Resets the message to its empty state. Setting cachedSize to -1 marks the serialized size as
     * not yet computed. The method returns this, so a call can be chained.
     */
    public CalAppointmentBlocks clear() {
      blocks = CalAppointmentBlock.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Entries that are null are skipped by both the size computation and writeTo, so they vanish
     * on a round trip.
     */
    public CalAppointmentBlock[] blocks;

    @Override
    public int computeSerializedSize() {
      // The base size covers any unknown fields kept from earlier parsing, which writeTo emits at
      // the end.
      int size = super.computeSerializedSize();
      if (blocks != null && blocks.length > 0) {
        for (int i = 0; i < blocks.length; i++) {
          CalAppointmentBlock element = blocks[i];
          if (element != null) {
            // computeMessageSize counts the tag, the length prefix and the nested body. This must
            // stay in step with writeMessage(1, element) in writeTo.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CalAppointmentBlocks mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Reads one tag per pass until the end of input or an end-group tag. Fields may arrive in
      // any order and may repeat.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 is returned at the end of the input (or at the current limit), which ends
          // the merge.
          case 0:
            return this;
          default: {
            // storeUnknownField keeps unrecognised fields for re-serialisation. It returns false
            // on an end-group tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with length-delimited wire type. getRepeatedFieldArrayLength counts
          // how many consecutive tag-10 records follow and then rewinds, so one allocation holds
          // them all. For example, with 2 existing blocks and 3 consecutive records, newArray has
          // 5 slots, the first 2 are copied and 3 are parsed.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = blocks == null ? 0 : blocks.length;
            CalAppointmentBlock[] newArray = new CalAppointmentBlock[i + arrayLength];
            if (i != 0) {
              System.arraycopy(blocks, 0, newArray, 0, i);
            }
            // Each element except the last is followed by readTag(), which consumes the next tag
            // 10 already counted above. The last element skips it so that the outer loop reads
            // whatever tag comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CalAppointmentBlock();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CalAppointmentBlock();
            input.readMessage(newArray[i]);
            blocks = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new instance. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static CalAppointmentBlocks parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalAppointmentBlocks(), data);
    }

    /**
     * Reads from the stream until its end or current limit, so a caller parsing an embedded
     * message must set a limit first.
     */
    public static CalAppointmentBlocks parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalAppointmentBlocks().mergeFrom(input);
    }

    /**
     * Known fields are written first, then any kept unknown fields through super.writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (blocks != null && blocks.length > 0) {
        for (int i = 0; i < blocks.length; i++) {
          CalAppointmentBlock element = blocks[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Message with four uint32 fields (1 to 4) and a repeated uint64 field 5. On input it accepts
   * both the unpacked and packed encodings of field 5; on output it always writes field 5
   * unpacked.
   */
  public final static class CalAppointmentBlock extends
      ExtendableMessageNano<CalAppointmentBlock> {

    private volatile static CalAppointmentBlock[] _emptyArray;

    public static CalAppointmentBlock[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalAppointmentBlock[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalAppointmentBlock() {
      clear();
    }

    public CalAppointmentBlock clear() {
      start = 0;
      stop = 0;
      columns = 0;
      index = 0;
      vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The uint32 fields are held in a Java int. A value at or above 2^31 reads back negative but
     * keeps the same bits, so it round-trips unchanged.
     */
    public int start;

    public int stop;

    public int columns;

    public int index;

    /**
     * Reset to the shared empty long array by clear(). Merges build a new array rather than
     * resizing this one.
     */
    public long[] vids;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Zero is the default and is not written, so a field set to 0 cannot be told apart from an
      // absent one after parsing.
      if (start != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, start);
      }
      if (stop != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, stop);
      }
      if (columns != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, columns);
      }
      if (index != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, index);
      }
      // The size is the sum of the varint lengths plus one tag byte per element, since tag 40 fits
      // in a single byte. For example, vids {1, 300} gives 1 + 2 data bytes plus 2 tag bytes,
      // which is 5.
      if (vids != null && vids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < vids.length; i++) {
          long element = vids[i];
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
        }
        size += dataSize;
        size += 1 * vids.length;
      }
      return size;
    }

    @Override
    public CalAppointmentBlock mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type. A repeated occurrence
          // overwrites the earlier value.
          case 8: {
            start = input.readUInt32();
            break;
          }
          case 16: {
            stop = input.readUInt32();
            break;
          }
          case 24: {
            columns = input.readUInt32();
            break;
          }
          case 32: {
            index = input.readUInt32();
            break;
          }
          // Tag 40 is field 5 unpacked (varint wire type). It uses the same count-then-allocate
          // scheme as the message lists, reading the tag between elements but not after the last
          // one.
          case 40: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
            int i = vids == null ? 0 : vids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(vids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            vids = newArray;
            break;
          }
          // Tag 42 is field 5 packed: one length prefix followed by bare varints. pushLimit
          // confines reads to that length. The loop counts elements by decoding them, and
          // rewindToPosition returns to the start so that they can be decoded again into the new
          // array. popLimit then restores the enclosing limit. For example, a 3-byte payload
          // holding 1 and 300 counts 2 elements.
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = vids == null ? 0 : vids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(vids, 0, newArray, 0, i);
            }
            // No readTag is needed here, because packed elements carry no per-element tags.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            vids = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static CalAppointmentBlock parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalAppointmentBlock(), data);
    }

    public static CalAppointmentBlock parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalAppointmentBlock().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (start != 0) {
        output.writeUInt32(1, start);
      }
      if (stop != 0) {
        output.writeUInt32(2, stop);
      }
      if (columns != 0) {
        output.writeUInt32(3, columns);
      }
      if (index != 0) {
        output.writeUInt32(4, index);
      }
      // Each element is written with its own field-5 tag, matching the one-byte-per-element tag
      // cost counted in computeSerializedSize.
      if (vids != null && vids.length > 0) {
        for (int i = 0; i < vids.length; i++) {
          output.writeUInt64(5, vids[i]);
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Notice card message: a nested schedule detail at field 1, a uint32 type at field 2, three
   * byte-string fields (3 to 5) and a nested calendar detail at field 6.
   */
  public final static class CalEventNoticeCardMessage extends
      ExtendableMessageNano<CalEventNoticeCardMessage> {

    private volatile static CalEventNoticeCardMessage[] _emptyArray;

    public static CalEventNoticeCardMessage[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalEventNoticeCardMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalEventNoticeCardMessage() {
      clear();
    }

    /**
     * Nested messages reset to null, while byte fields reset to the shared empty array so that the
     * Arrays.equals checks treat them as unset.
     */
    public CalEventNoticeCardMessage clear() {
      event = null;
      type = 0;
      time = WireFormatNano.EMPTY_BYTES;
      title = WireFormatNano.EMPTY_BYTES;
      abstract_ = WireFormatNano.EMPTY_BYTES;
      cal = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalendarCgi.ScheduleDetail event;

    public int type;

    public byte[] time;

    public byte[] title;

    public byte[] abstract_;

    public CalendarCgi.CalendarDetail cal;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, event);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
      }
      // Only a byte field that differs from the empty array is sized and written. An empty field
      // is omitted and parses back as empty.
      if (!Arrays.equals(time, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, time);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, title);
      }
      if (!Arrays.equals(abstract_, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, abstract_);
      }
      if (cal != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, cal);
      }
      return size;
    }

    @Override
    public CalEventNoticeCardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // An existing nested instance is reused, so a repeated field-1 record merges into the
            // same object instead of replacing it. readMessage reads the length prefix and parses
            // within that length.
            if (event == null) {
              event = new CalendarCgi.ScheduleDetail();
            }
            input.readMessage(event);
            break;
          }
          case 16: {
            type = input.readUInt32();
            break;
          }
          // Tags 26, 34 and 42 are fields 3 to 5, length-delimited. A later occurrence replaces
          // the earlier bytes.
          case 26: {
            time = input.readBytes();
            break;
          }
          case 34: {
            title = input.readBytes();
            break;
          }
          case 42: {
            abstract_ = input.readBytes();
            break;
          }
          // Tag 50 is field 6. As with event, a second occurrence merges into the existing object.
          case 50: {
            if (cal == null) {
              cal = new CalendarCgi.CalendarDetail();
            }
            input.readMessage(cal);
            break;
          }
        }
      }
    }

    public static CalEventNoticeCardMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalEventNoticeCardMessage(), data);
    }

    public static CalEventNoticeCardMessage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalEventNoticeCardMessage().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (event != null) {
        output.writeMessage(1, event);
      }
      if (type != 0) {
        output.writeUInt32(2, type);
      }
      if (!Arrays.equals(time, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, time);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, title);
      }
      if (!Arrays.equals(abstract_, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, abstract_);
      }
      if (cal != null) {
        output.writeMessage(6, cal);
      }
      super.writeTo(output);
    }
  }

  /**
   * Share message carrying only a nested schedule detail at field 1. A null event produces an
   * empty body apart from any kept unknown fields.
   */
  public final static class CalEventShareMessage extends
      ExtendableMessageNano<CalEventShareMessage> {

    private volatile static CalEventShareMessage[] _emptyArray;

    public static CalEventShareMessage[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalEventShareMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalEventShareMessage() {
      clear();
    }

    public CalEventShareMessage clear() {
      event = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalendarCgi.ScheduleDetail event;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, event);
      }
      return size;
    }

    @Override
    public CalEventShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 merges into the existing event if one is present, otherwise it creates one
          // first.
          case 10: {
            if (event == null) {
              event = new CalendarCgi.ScheduleDetail();
            }
            input.readMessage(event);
            break;
          }
        }
      }
    }

    public static CalEventShareMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalEventShareMessage(), data);
    }

    public static CalEventShareMessage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalEventShareMessage().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (event != null) {
        output.writeMessage(1, event);
      }
      super.writeTo(output);
    }
  }

  /**
   * Reminder notice message with the same layout as CalEventShareMessage: one nested schedule
   * detail at field 1.
   */
  public final static class CalEventRemindMessage extends
      ExtendableMessageNano<CalEventRemindMessage> {

    private volatile static CalEventRemindMessage[] _emptyArray;

    public static CalEventRemindMessage[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalEventRemindMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalEventRemindMessage() {
      clear();
    }

    public CalEventRemindMessage clear() {
      event = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalendarCgi.ScheduleDetail event;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, event);
      }
      return size;
    }

    @Override
    public CalEventRemindMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Same merge-into-existing handling of field 1 as in the share message.
          case 10: {
            if (event == null) {
              event = new CalendarCgi.ScheduleDetail();
            }
            input.readMessage(event);
            break;
          }
        }
      }
    }

    public static CalEventRemindMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalEventRemindMessage(), data);
    }

    public static CalEventRemindMessage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalEventRemindMessage().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (event != null) {
        output.writeMessage(1, event);
      }
      super.writeTo(output);
    }
  }

  /**
   * List wrapper with a repeated CalReminder at field 1, parsed with the same count-then-allocate
   * scheme as CalAppointmentBlocks.
   */
  public final static class CalReminderList extends
      ExtendableMessageNano<CalReminderList> {

    private volatile static CalReminderList[] _emptyArray;

    public static CalReminderList[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalReminderList[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalReminderList() {
      clear();
    }

    public CalReminderList clear() {
      reminder = CalReminder.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalReminder[] reminder;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null entries are skipped here and in writeTo, so they do not survive serialisation.
      if (reminder != null && reminder.length > 0) {
        for (int i = 0; i < reminder.length; i++) {
          CalReminder element = reminder[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CalReminderList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // For example, with 1 existing reminder and 2 consecutive tag-10 records, the new array
          // has 3 slots: 1 is copied and 2 are parsed.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = reminder == null ? 0 : reminder.length;
            CalReminder[] newArray = new CalReminder[i + arrayLength];
            if (i != 0) {
              System.arraycopy(reminder, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CalReminder();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CalReminder();
            input.readMessage(newArray[i]);
            reminder = newArray;
            break;
          }
        }
      }
    }

    public static CalReminderList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalReminderList(), data);
    }

    public static CalReminderList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalReminderList().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (reminder != null && reminder.length > 0) {
        for (int i = 0; i < reminder.length; i++) {
          CalReminder element = reminder[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * One reminder: the CalOccurrence it refers to (field 1) and a uint64 remind time (field 2).
   */
  public final static class CalReminder extends
      ExtendableMessageNano<CalReminder> {

    private volatile static CalReminder[] _emptyArray;

    public static CalReminder[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalReminder[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalReminder() {
      clear();
    }

    public CalReminder clear() {
      occurrence = null;
      remindtime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Null means absent. When field 1 is read, an existing instance is merged into rather than
     * replaced.
     */
    public CalOccurrence occurrence;

    /**
     * Held in a signed long. A value of 0 is not written, and negative values are encoded as full
     * 10-byte varints.
     */
    public long remindtime;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (occurrence != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, occurrence);
      }
      if (remindtime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, remindtime);
      }
      return size;
    }

    @Override
    public CalReminder mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            if (occurrence == null) {
              occurrence = new CalOccurrence();
            }
            input.readMessage(occurrence);
            break;
          }
          case 16: {
            remindtime = input.readUInt64();
            break;
          }
        }
      }
    }

    public static CalReminder parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalReminder(), data);
    }

    public static CalReminder parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalReminder().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (occurrence != null) {
        output.writeMessage(1, occurrence);
      }
      if (remindtime != 0L) {
        output.writeUInt64(2, remindtime);
      }
      super.writeTo(output);
    }
  }

  /**
   * List wrapper with a repeated CalOccurrence at field 1, using the same array-growth scheme as
   * the other lists.
   */
  public final static class CalOccurrenceList extends
      ExtendableMessageNano<CalOccurrenceList> {

    private volatile static CalOccurrenceList[] _emptyArray;

    public static CalOccurrenceList[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalOccurrenceList[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalOccurrenceList() {
      clear();
    }

    public CalOccurrenceList clear() {
      calOccurrence = CalOccurrence.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalOccurrence[] calOccurrence;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (calOccurrence != null && calOccurrence.length > 0) {
        for (int i = 0; i < calOccurrence.length; i++) {
          CalOccurrence element = calOccurrence[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CalOccurrenceList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Appends to any occurrences already present, so parsing twice into one instance
          // concatenates the lists.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = calOccurrence == null ? 0 : calOccurrence.length;
            CalOccurrence[] newArray = new CalOccurrence[i + arrayLength];
            if (i != 0) {
              System.arraycopy(calOccurrence, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CalOccurrence();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CalOccurrence();
            input.readMessage(newArray[i]);
            calOccurrence = newArray;
            break;
          }
        }
      }
    }

    public static CalOccurrenceList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalOccurrenceList(), data);
    }

    public static CalOccurrenceList parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalOccurrenceList().mergeFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (calOccurrence != null && calOccurrence.length > 0) {
        for (int i = 0; i < calOccurrence.length; i++) {
          CalOccurrence element = calOccurrence[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * One occurrence: a nested schedule detail, uint64 start and end times, a uint32 colour, four
   * string fields and an optional CalCalendarBook. Field numbers run from 1 to 9.
   */
  public final static class CalOccurrence extends
      ExtendableMessageNano<CalOccurrence> {

    private volatile static CalOccurrence[] _emptyArray;

    public static CalOccurrence[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalOccurrence[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalOccurrence() {
      clear();
    }

    /**
     * Strings reset to "" and nested messages to null. The size and write checks compare against
     * exactly these defaults.
     */
    public CalOccurrence clear() {
      event = null;
      starttime = 0L;
      endtime = 0L;
      color = 0;
      subjectPinyin = "";
      syscalId = "";
      sysevtId = "";
      calendarTitle = "";
      calendarBook = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public CalendarCgi.ScheduleDetail event;

    public long starttime;

    public long endtime;

    public int color;

    public String subjectPinyin;

    public String syscalId;

    public String sysevtId;

    public String calendarTitle;

    public CalCalendarBook calendarBook;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (event != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, event);
      }
      // The start and end times are compared with 0 only. No ordering between them is checked when
      // sizing or writing.
      if (starttime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, starttime);
      }
      if (endtime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, endtime);
      }
      if (color != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, color);
      }
      // A string equal to "" is omitted. computeStringSize counts the tag, the length prefix and
      // the UTF-8 bytes.
      if (!subjectPinyin.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, subjectPinyin);
      }
      if (!syscalId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, syscalId);
      }
      if (!sysevtId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, sysevtId);
      }
      if (!calendarTitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, calendarTitle);
      }
      if (calendarBook != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, calendarBook);
      }
      return size;
    }

    @Override
    public CalOccurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            if (event == null) {
              event = new CalendarCgi.ScheduleDetail();
            }
            input.readMessage(event);
            break;
          }
          // Tags 16, 24 and 32 are the varint fields 2 to 4. A later value overwrites an earlier
          // one.
          case 16: {
            starttime = input.readUInt64();
            break;
          }
          case 24: {
            endtime = input.readUInt64();
            break;
          }
          case 32: {
            color = input.readUInt32();
            break;
          }
          // Tags 42, 50, 58 and 66 are the string fields 5 to 8, each read as UTF-8 and replaced
          // by any later occurrence.
          case 42: {
            subjectPinyin = input.readString();
            break;
          }
          case 50: {
            syscalId = input.readString();
            break;
          }
          case 58: {
            sysevtId = input.readString();
            break;
          }
          case 66: {
            calendarTitle = input.readString();
            break;
          }
          // Tag 74 is field 9. It creates the calendar book on first sight and merges later
          // records into it.
          case 74: {
            if (calendarBook == null) {
              calendarBook = new CalCalendarBook();
            }
            input.readMessage(calendarBook);
            break;
          }
        }
      }
    }

    public static CalOccurrence parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalOccurrence(), data);
    }

    public static CalOccurrence parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalOccurrence().mergeFrom(input);
    }

    /**
     * The write order follows field numbers 1 to 9, the same order that computeSerializedSize
     * counts them in.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (event != null) {
        output.writeMessage(1, event);
      }
      if (starttime != 0L) {
        output.writeUInt64(2, starttime);
      }
      if (endtime != 0L) {
        output.writeUInt64(3, endtime);
      }
      if (color != 0) {
        output.writeUInt32(4, color);
      }
      if (!subjectPinyin.equals("")) {
        output.writeString(5, subjectPinyin);
      }
      if (!syscalId.equals("")) {
        output.writeString(6, syscalId);
      }
      if (!sysevtId.equals("")) {
        output.writeString(7, sysevtId);
      }
      if (!calendarTitle.equals("")) {
        output.writeString(8, calendarTitle);
      }
      if (calendarBook != null) {
        output.writeMessage(9, calendarBook);
      }
      super.writeTo(output);
    }
  }

  /**
   * Calendar book record: byte-string fields id (1), title (2) and accountId (4), and a uint32
   * type (3).
   */
  public final static class CalCalendarBook extends
      ExtendableMessageNano<CalCalendarBook> {

    private volatile static CalCalendarBook[] _emptyArray;

    public static CalCalendarBook[] emptyArray() {
      if(_emptyArray == null) {
        synchronized(InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CalCalendarBook[0];
          }
        }
      }
      return _emptyArray;
    }

    public CalCalendarBook() {
      clear();
    }

    /**
     * Byte fields reset to the shared empty array, so an unset field is skipped by the
     * Arrays.equals checks.
     */
    public CalCalendarBook clear() {
      id = WireFormatNano.EMPTY_BYTES;
      title = WireFormatNano.EMPTY_BYTES;
      type = 0;
      accountId = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public byte[] id;

    public byte[] title;

    public int type;

    public byte[] accountId;

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, id);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, title);
      }
      // Type 0 is not written. Nothing here restricts it to the CalCalendarType constants.
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
      }
      if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, accountId);
      }
      return size;
    }

    @Override
    public CalCalendarBook mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            id = input.readBytes();
            break;
          }
          // Tag 18 is field 2, length-delimited. Tag 24 is field 3 as a varint, and tag 34 is
          // field 4, length-delimited.
          case 18: {
            title = input.readBytes();
            break;
          }
          case 24: {
            type = input.readUInt32();
            break;
          }
          case 34: {
            accountId = input.readBytes();
            break;
          }
        }
      }
    }

    public static CalCalendarBook parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CalCalendarBook(), data);
    }

    public static CalCalendarBook parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CalCalendarBook().mergeFrom(input);
    }

    /**
     * Writes fields in number order and then any unknown fields kept from parsing. This must stay
     * in step with computeSerializedSize so that a cached size matches the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, id);
      }
      if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, title);
      }
      if (type != 0) {
        output.writeUInt32(3, type);
      }
      if (!Arrays.equals(accountId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, accountId);
      }
      super.writeTo(output);
    }
  }
}
