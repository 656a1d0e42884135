/*
 * Defines the protocol-buffer nano message classes for mail data: aliases, calendar events with
 * attendees, organizer and recurrence, compose defaults, contacts, folders, mails with addresses
 * and attachments, new-mail notices and mailbox usage figures. Each class's constructor calls
 * clear() to set defaults, and mergeFrom reads tags from a CodedInputByteBufferNano until it gets
 * tag 0. computeSerializedSize and writeTo walk the fields in the same order and leave out
 * singular fields that hold their default and repeated fields that are empty. Messages nest
 * through fields read with readMessage and written with writeMessage, so a parent's output depends
 * on each child's computed size. Tags a class does not know are kept by the base class and written
 * back after the known fields.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups the message classes as nested types. Member classes of an interface are implicitly public
 * and static, so ComposeData, ContactHeat, Folder and the others declared with fewer modifiers are
 * still static nested messages that any caller can construct.
 */
public interface WwMail {

  // int64 extension of NewMailTips, field number 8008
  Extension<NewMailTips, Long> mSGID = Extension.createPrimitiveTyped(4, Long.class, 8008L);

  /**
   * Four byte-array fields numbered 1 to 4, each defaulting to the shared empty byte array.
   * ComposeData holds a list of these as its field 3. An Alias with nothing set serializes to no
   * bytes of its own, only the unknown fields it may have kept from an earlier parse.
   */
  public static final class Alias extends
      ExtendableMessageNano<Alias> {

    /**
     * Holds the zero-length array handed out by emptyArray(). It is volatile so that the
     * double-checked initialisation below publishes a fully built array to every thread that reads
     * it after the first null check.
     */
    private static volatile Alias[] _emptyArray;


       /**
        * Returns one shared zero-length Alias array and creates it on the first call. The outer
        * null check avoids taking the lock once the array exists, and the second check inside the
        * lock stops two racing threads from each allocating their own. ComposeData.clear() uses
        * it, so an empty alias list costs no allocation.
        */
       public static Alias[] emptyArray() {
      // Lazily initializes the empty array


      if (_emptyArray == null) {
        // The monitor is a single lock object from the nano runtime, so every class's first
        // emptyArray call contends on the same monitor; the allocation inside happens at most once
        // per class.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Alias[0];
          }
        }
      }
      return _emptyArray;

    }




         // bytes
         public byte[] nick;


         // bytes
         public byte[] alias;


         // bytes
         public byte[] type;


         // bytes
         public byte[] signValid;

      /**
       * Runs clear() so that a new instance starts with every byte field pointing at EMPTY_BYTES
       * instead of null, which is the state the size and write methods compare against.
       */
      public Alias() {
        clear();
      }

      /**
       * Resets all four fields to EMPTY_BYTES and returns this so a caller can reuse an instance
       * in one expression. It also discards any unknown fields kept by an earlier merge and
       * invalidates the cached serialized size.
       */
      public Alias clear() {

             nick = WireFormatNano.EMPTY_BYTES;

             alias = WireFormatNano.EMPTY_BYTES;

             type = WireFormatNano.EMPTY_BYTES;

             signValid = WireFormatNano.EMPTY_BYTES;

             // Dropping unknownFieldData here means fields kept from a previous parse are not
             // written again after a clear.
             unknownFieldData = null;
             // A cachedSize of -1 tells the base class the stored size is stale, so the next size
             // request recomputes it instead of returning a value from before the reset.
             cachedSize = -1;
             return this;
             }

      /**
       * Adds up the encoded length of every field writeTo will emit, on top of the base-class
       * total for unknown fields and extensions. Its skip conditions must stay identical to
       * writeTo's, because a parent's writeMessage writes this number as the length prefix before
       * calling writeTo. Example: a 3-byte nick costs 1 tag byte, 1 length byte and 3 data bytes,
       * 5 in all.
       */
      @Override
      public int computeSerializedSize() {
        // Starting from the base-class value is what makes kept unknown fields count toward the
        // length a parent will write.
        int cachedSize_ = super.computeSerializedSize();

                // optional bytes nick = 1;
        if (!
                Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(1, nick);
        }
                // optional bytes alias = 2;
        if (!
                Arrays.equals(alias, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(2, alias);
        }
                // optional bytes type = 3;
        if (!
                Arrays.equals(type, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(3, type);
        }
                // optional bytes signValid = 4;
        if (!
                Arrays.equals(signValid, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(4, signValid);
        }
        return cachedSize_;
      }

      /**
       * Each recognised tag overwrites its field, so if a field appears twice the later value
       * wins. A tag is the field number shifted left three bits plus the wire type, so 0xa is
       * field 1 with wire type 2 (length-delimited): 1<<3|2 = 10, and 0x22 is field 4: 4<<3|2 =
       * 34.
       */
      @Override
      public Alias mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {


            int tag;
            // readTag returns 0 both at the true end of input and when it reaches a limit pushed
            // by an enclosing readMessage, so this one loop serves top-level parsing and parsing
            // as a nested message.
            while ((tag = input.readTag()) != 0) {
              switch (tag) {
                // Although listed first, a Java switch matches labels by value and not by
                // position, so this branch runs only for tags not named in the cases below.
                default:
                {
                 // storeUnknownField copies the raw field into unknownFieldData so writeTo can
                 // re-emit it. It returns false for a tag it cannot skip as a field, such as an
                 // end-group marker, and the merge then stops with the fields read so far.
                 if (!super.storeUnknownField(input, tag)) {
                              return this;
                 	}
                 break;
                }
                                    // 10
                case 0xa: {
                  nick = input.readBytes();

                  break;
                }
                                    // 18
                case 0x12: {
                  alias = input.readBytes();

                  break;
                }
                                    // 26
                case 0x1a: {
                  type = input.readBytes();

                  break;
                }
                                    // 34
                case 0x22: {
                  signValid = input.readBytes();

                  break;
                }
            }
          }
          return this;
      }

            /**
             * Builds a fresh Alias from a complete byte array; MessageNano.mergeFrom wraps the
             * array in a coded input, runs mergeFrom and reports malformed data as
             * InvalidProtocolBufferNanoException.
             */
            public static Alias parseFrom(final byte[] data)
                  throws InvalidProtocolBufferNanoException {
              return
                (Alias) MessageNano.mergeFrom(new Alias(), data);
            }

            /**
             * Reads from an input the caller has already positioned and stops at its current limit
             * or at tag 0; any limit around the message is the caller's to push and pop.
             */
            public static Alias parseFrom
                (final CodedInputByteBufferNano input)
            throws IOException {
              return new Alias().mergeFrom(input);
            }


      /**
       * Writes the four fields in field-number order with the same empty-array checks as
       * computeSerializedSize, so the byte count written matches what the parent announced as the
       * length.
       */
      @Override
      public void writeTo(
          final CodedOutputByteBufferNano output) throws IOException {

                // optional bytes nick = 1;
        if (!
                Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(1, nick);
        }
                // optional bytes alias = 2;
        if (!
                Arrays.equals(alias, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(2, alias);
        }
                // optional bytes type = 3;
        if (!
                Arrays.equals(type, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(3, type);
        }
                // optional bytes signValid = 4;
        if (!
                Arrays.equals(signValid, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(4, signValid);
        }

        // Unknown fields and extensions always follow the known fields, after whatever the known
        // fields wrote.
        super.writeTo(output);
      }

              }
  /**
   * Calendar event record: time values, byte-array texts, an optional organizer and recurrence, a
   * repeated attendee list and two int fields checked against fixed value sets on read. Mail
   * embeds one as its field 36. All defaults are zero, false, empty or null except reminder, which
   * defaults to -1. The Organizer and Recurrence types used here are the classes nested inside
   * Calendar further down.
   */
  public static final class Calendar extends
      ExtendableMessageNano<Calendar> {

    /**
     * Backing slot for emptyArray(); volatile for the same safe-publication reason as in Alias.
     */
    private static volatile Calendar[] _emptyArray;


       /**
        * Shared zero-length Calendar array built once under the common lock, same double-checked
        * scheme as Alias.emptyArray.
        */
       public static Calendar[] emptyArray() {
      // Lazily initializes the empty array


      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Calendar[0];
          }
        }
      }
      return _emptyArray;

    }




         // int64
         public long localId;


         // bytes
         public byte[] uid;


         // bytes
         public byte[] timeZone;


         // uint32
         public int startTime;


         // uint32
         public int endTime;


         // bytes
         public byte[] subject;


         // bytes
         public byte[] body;


         // WwMail.Organizer message
         public Organizer organizer;


         // bytes
         public byte[] location;


         // bool
         public boolean allDayEvent;


         // int64
         public long reminder;


         // bool
         public boolean responseRequested;


         // uint32
         public int stamp;


         // WwMail.Recurrence message
         public Recurrence recurrence;


         // int32 value: 0, 1, 2, 3, 4

         public static final int BUSYSTATUS_FREE = 0;
         /**
          * mergeFrom stores only the five values 0 to 4 into busyStatus; any other number read
          * from the wire is consumed and dropped, leaving the field at its previous value.
          */
         public static final int BUSYSTATUS_TENTATIVE = 1;
         public static final int BUSYSTATUS_BUSY = 2;
         public static final int BUSYSTATUS_OOF = 3;
         public static final int BUSYSTATUS_WRKING_ELSEWHERE = 4;


         // int32
         public int busyStatus;


         // repeated message
         public Attendee[] attendees;


         // bytes
         public byte[] mailId;



         // int32 value: 0, 1, 2, 3

         public static final int SENSITIVITY_NORMAL = 0;
         /**
          * Only these four values, 0 to 3, are stored into sensitivity by mergeFrom; other numbers
          * are read past and discarded.
          */
         public static final int SENSITIVITY_PERSONAL = 1;
         public static final int SENSITIVITY_PRIVATE = 2;
         public static final int SENSITIVITY_CONFIDENTIAL = 3;


         // int32
         public int sensitivity;

      /**
       * Calls clear() so organizer and recurrence start null and every array field starts at a
       * shared empty value.
       */
      public Calendar() {
        clear();
      }

      /**
       * Resets every field to the value the writer treats as unset, so a freshly cleared Calendar
       * writes nothing but kept unknown fields. organizer and recurrence are set to null and are
       * written only after something assigns or merges them.
       */
      public Calendar clear() {

             localId = 0L;

             uid = WireFormatNano.EMPTY_BYTES;

             timeZone = WireFormatNano.EMPTY_BYTES;

             startTime = 0;

             endTime = 0;

             subject = WireFormatNano.EMPTY_BYTES;

             body = WireFormatNano.EMPTY_BYTES;

             organizer = null;

             location = WireFormatNano.EMPTY_BYTES;

             allDayEvent = false;

             // -1 rather than 0 is the unset marker for reminder: the size and write methods skip
             // exactly -1, so a reminder of 0 goes onto the wire while an absent field parses back
             // as -1.
             reminder = -1L;

             responseRequested = false;

             stamp = 0;

             recurrence = null;

             busyStatus = 0;

             // Uses Attendee's shared empty array, so clearing allocates nothing and the first
             // merged run of attendees replaces it with a new array.
             attendees = Attendee.emptyArray();

             mailId = WireFormatNano.EMPTY_BYTES;

             sensitivity = 0;

             unknownFieldData = null;
             cachedSize = -1;
             return this;
             }

      /**
       * Sums each field writeTo will emit. Sub-messages go through computeMessageSize, which asks
       * the child for its own size and adds the tag and a length prefix, so Organizer and
       * Recurrence are sized recursively. Example: startTime 1 costs 1 tag byte plus 1 varint
       * byte, 2 in all; uint32 sizing treats the int as unsigned, so a negative value costs 5
       * varint bytes rather than 10.
       */
      @Override
      public int computeSerializedSize() {
        // Base-class total covers unknown fields and extensions kept from parsing.
        int cachedSize_ = super.computeSerializedSize();

                // optional int64 localId = 1;
        if (
                this.localId != 0L
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeInt64Size(1, this.localId);
        }
                // optional bytes uid = 2;
        if (!
                Arrays.equals(uid, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(2, uid);
        }
                // optional bytes timeZone = 3;
        if (!
                Arrays.equals(timeZone, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(3, timeZone);
        }
                // optional uint32 startTime = 4;
        if (
                this.startTime != 0
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeUInt32Size(4, this.startTime);
        }
                // optional uint32 endTime = 5;
        if (
                this.endTime != 0
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeUInt32Size(5, this.endTime);
        }
                // optional bytes subject = 6;
        if (!
                Arrays.equals(subject, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(6, subject);
        }
                // optional bytes body = 7;
        if (!
                Arrays.equals(body, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(7, body);
        }
                // optional WwMail.Organizer organizer = 8;
        if (
                this.organizer != null
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeMessageSize(8, this.organizer);
        }
                // optional bytes location = 9;
        if (!
                Arrays.equals(location, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(9, location);
        }
                // optional bool allDayEvent = 10;
        if (
                this.allDayEvent != false
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBoolSize(10, this.allDayEvent);
        }
                // optional int64 reminder = 11;
        if (
                this.reminder != -1L
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeInt64Size(11, this.reminder);
        }
                // optional bool responseRequested = 12;
        if (
                this.responseRequested != false
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBoolSize(12, this.responseRequested);
        }
                // optional uint32 stamp = 13;
        if (
                this.stamp != 0
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeUInt32Size(13, this.stamp);
        }
                // optional WwMail.Recurrence recurrence = 14;
        if (
                this.recurrence != null
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeMessageSize(14, this.recurrence);
        }
                // optional int32 busyStatus = 15;
        if (
                this.busyStatus != 0
           ) {
          // int32 values are sized as sign-extended varints, so a negative busyStatus would cost
          // 10 bytes; the accepted values 1 to 4 each cost one byte plus one tag byte.
          cachedSize_ += CodedOutputByteBufferNano
              .computeInt32Size(15, this.busyStatus);
        }
                // repeated WwMail.Calendar.Attendee attendees = 16;
        if (this.attendees != null && this.attendees.length > 0) {
          // Each non-null Attendee costs its own tag, length prefix and body, and null slots are
          // skipped here exactly as writeTo skips them. Field 16 needs a two-byte tag because
          // 16<<3|2 = 130 is above 127, the largest value a one-byte varint holds.
          for (int i = 0; i < this.attendees.length; i++) {
            Attendee element = this.attendees[i];
            if (element != null) {
              cachedSize_ += CodedOutputByteBufferNano
                .computeMessageSize(16, element);
            }
          }
        }
                // optional bytes mailId = 17;
        if (!
                Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeBytesSize(17, mailId);
        }
                // optional int32 sensitivity = 18;
        if (
                this.sensitivity != 0
           ) {
          cachedSize_ += CodedOutputByteBufferNano
              .computeInt32Size(18, this.sensitivity);
        }
        // The returned value is not stored here; the base class caches it through its own size
        // methods.
        return cachedSize_;
      }

      /**
       * Same read loop as Alias.mergeFrom with nested messages, value checks and a repeated list
       * added. Fields 16 to 18 have tags of 128 or more, 0x82, 0x8a and 0x90, which take two bytes
       * on the wire but compare as ordinary int values here.
       */
      @Override
      public Calendar mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {


            int tag;
            while ((tag = input.readTag()) != 0) {
              switch (tag) {
                default:
                {
                 if (!super.storeUnknownField(input, tag)) {
                              return this;
                 	}
                 break;
                }
                                    // 8
                case 0x8: {
                  localId = input.readInt64();

                  break;
                }
                                    // 18
                case 0x12: {
                  uid = input.readBytes();

                  break;
                }
                                    // 26
                case 0x1a: {
                  timeZone = input.readBytes();

                  break;
                }
                                    // 32
                case 0x20: {
                  startTime = input.readUInt32();

                  break;
                }
                                    // 40
                case 0x28: {
                  endTime = input.readUInt32();

                  break;
                }
                                    // 50
                case 0x32: {
                  subject = input.readBytes();

                  break;
                }
                                    // 58
                case 0x3a: {
                  body = input.readBytes();

                  break;
                }
                                    // 66
                case 0x42: {

                  // A second organizer field merges into the instance already held instead of
                  // replacing it, following protobuf merge rules for singular sub-messages, so
                  // fields set by the first occurrence survive unless the second overwrites them.
                  if (this.organizer == null) {
                    this.organizer = new Organizer();
                  }

                  // readMessage reads the length prefix and pushes a limit of that size, so the
                  // nested mergeFrom stops at the end of the organizer's bytes and hands control
                  // back here.
                  input.readMessage(
                      this.organizer);

                  break;
                }
                                    // 74
                case 0x4a: {
                  location = input.readBytes();

                  break;
                }
                                    // 80
                case 0x50: {
                  allDayEvent = input.readBool();

                  break;
                }
                                    // 88
                case 0x58: {
                  reminder = input.readInt64();

                  break;
                }
                                    // 96
                case 0x60: {
                  responseRequested = input.readBool();

                  break;
                }
                                    // 104
                case 0x68: {
                  stamp = input.readUInt32();

                  break;
                }
                                    // 114
                case 0x72: {

                  // Reuses an existing Recurrence the same way as organizer, so split recurrence
                  // data combines field by field.
                  if (this.recurrence == null) {
                    this.recurrence = new Recurrence();
                  }

                  input.readMessage(
                      this.recurrence);

                  break;
                }
                                    // 120
                case 0x78: {

                  // The value is read before it is checked, so the stream moves past it whether or
                  // not it is kept. Example: 2 is stored as busyStatus; 9 is discarded and
                  // busyStatus keeps whatever it held.
                  int value = input.readInt32();
                  switch (value) {

                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    {
                      this.busyStatus = value;
                      break;
                    }
                  }

                  break;
                }
                                    // 130
                case 0x82: {
                  // getRepeatedFieldArrayLength looks ahead to count how many consecutive 0x82
                  // tags follow, including the one just read, then rewinds to where it began. The
                  // array therefore grows once for that whole run instead of once per element.
                  int i = WireFormatNano.getRepeatedFieldArrayLength(input, 130);

                  // Attendees from earlier runs or earlier merges stay at the front; new ones are
                  // appended after them, so the list accumulates rather than being replaced.
                  int oldLength =
                      attendees == null ? 0 : attendees.length;
                  Attendee newArray[] =
                      new Attendee[i + oldLength];

                  // Copying is skipped for an empty list, which avoids an arraycopy when starting
                  // from the shared empty array.
                  if (oldLength != 0) {
                    System.arraycopy(attendees, 0, newArray, 0, oldLength);
                  }
                  // Every element except the last is followed by a readTag that consumes the next
                  // element's tag, which the look-ahead already showed is 0x82. Example: 2
                  // existing attendees and a run of 3 make a length of 5; slots 2 and 3 are filled
                  // in this loop and slot 4 after it.
                  for (; oldLength < newArray.length - 1; ++oldLength) {
                    newArray[oldLength] = new Attendee();
                    input.readMessage(
                      newArray[oldLength]);
                    // The returned tag is not checked; it is known from the look-ahead count.
                    input.readTag();
                  }

                  // The run count includes the tag just read, so newArray has at least one slot
                  // beyond the old length and this last index always exists. It is read without a
                  // following readTag because the outer loop reads the next tag itself.
                  newArray[oldLength] = new Attendee();
                  input.readMessage(
                    newArray[oldLength]);
                  // The field is swapped only after every element is read, so an IOException
                  // partway through leaves the previous array in place.
                  attendees = newArray;

                  break;
                }
                                    // 138
                case 0x8a: {
                  mailId = input.readBytes();

                  break;
                }
                                    // 144
                case 0x90: {

                  // Values outside 0 to 3 are consumed and ignored; sensitivity then keeps its
                  // earlier value, 0 after clear.
                  int value = input.readInt32();
                  switch (value) {

                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    {
                      this.sensitivity = value;
                      break;
                    }
                  }

                  break;
                }
            }
          }
          return this;
      }

            /**
             * Parses a complete Calendar from bytes; organizer, recurrence and attendees are built
             * by the nested mergeFrom calls.
             */
            public static Calendar parseFrom(final byte[] data)
                  throws InvalidProtocolBufferNanoException {
              return
                (Calendar) MessageNano.mergeFrom(new Calendar(), data);
            }

            /**
             * Reads a Calendar from an input already positioned by the caller; it stops at tag 0
             * or at the input's current limit.
             */
            public static Calendar parseFrom
                (final CodedInputByteBufferNano input)
            throws IOException {
              return new Calendar().mergeFrom(input);
            }


      /**
       * Writes fields in ascending number order with the same skip rules as computeSerializedSize.
       * Sub-messages use writeMessage, which writes the tag, then the child's size as a length
       * prefix, then the child's fields, so each child's size is worked out before its bytes go
       * out.
       */
      @Override
      public void writeTo(
          final CodedOutputByteBufferNano output) throws IOException {

                // optional int64 localId = 1;
        if (
                this.localId != 0L
           ) {
          output.writeInt64(1, this.localId);
        }
                // optional bytes uid = 2;
        if (!
                Arrays.equals(uid, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(2, uid);
        }
                // optional bytes timeZone = 3;
        if (!
                Arrays.equals(timeZone, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(3, timeZone);
        }
                // optional uint32 startTime = 4;
        if (
                this.startTime != 0
           ) {
          output.writeUInt32(4, this.startTime);
        }
                // optional uint32 endTime = 5;
        if (
                this.endTime != 0
           ) {
          output.writeUInt32(5, this.endTime);
        }
                // optional bytes subject = 6;
        if (!
                Arrays.equals(subject, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(6, subject);
        }
                // optional bytes body = 7;
        if (!
                Arrays.equals(body, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(7, body);
        }
                // optional WwMail.Organizer organizer = 8;
        if (
                this.organizer != null
           ) {
          output.writeMessage(8, this.organizer);
        }
                // optional bytes location = 9;
        if (!
                Arrays.equals(location, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(9, location);
        }
                // optional bool allDayEvent = 10;
        if (
                this.allDayEvent != false
           ) {
          output.writeBool(10, this.allDayEvent);
        }
                // optional int64 reminder = 11;
        if (
                this.reminder != -1L
           ) {
          // Written for every value except -1, including 0, so a reader can tell a reminder of 0
          // from an unset one.
          output.writeInt64(11, this.reminder);
        }
                // optional bool responseRequested = 12;
        if (
                this.responseRequested != false
           ) {
          output.writeBool(12, this.responseRequested);
        }
                // optional uint32 stamp = 13;
        if (
                this.stamp != 0
           ) {
          output.writeUInt32(13, this.stamp);
        }
                // optional WwMail.Recurrence recurrence = 14;
        if (
                this.recurrence != null
           ) {
          // Recurrence is written only when non-null; a Recurrence whose fields are all default
          // still produces a tag and a zero length.
          output.writeMessage(14, this.recurrence);
        }
                // optional int32 busyStatus = 15;
        if (
                this.busyStatus != 0
           ) {
          output.writeInt32(15, this.busyStatus);
        }
                // repeated WwMail.Calendar.Attendee attendees = 16;
        if (this.attendees != null && this.attendees.length > 0) {
          // Each attendee becomes its own field-16 record, the unpacked layout that mergeFrom's
          // case 0x82 reads back.
          for (int i = 0; i < this.attendees.length; i++) {
            Attendee element = this.attendees[i];
            if (element != null) {
              output.writeMessage(16, element);
            }
          }
        }
                // optional bytes mailId = 17;
        if (!
                Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)
           ) {
          output.writeBytes(17, mailId);
        }
                // optional int32 sensitivity = 18;
        if (
                this.sensitivity != 0
           ) {
          output.writeInt32(18, this.sensitivity);
        }

        // Kept unknown fields and extensions follow all eighteen known fields.
        super.writeTo(output);
      }

              /**
               * Participant entry inside Calendar with name and email bytes and two int fields
               * checked on read. type defaults to 1 and status to 0; those default values are
               * never written.
               */
              public static final class Attendee extends
          ExtendableMessageNano<Attendee> {

        /**
         * Backing slot for the shared empty Attendee array used by Calendar.clear().
         */
        private static volatile Attendee[] _emptyArray;


           /**
            * Creates the shared zero-length Attendee array once, under the common lock;
            * Calendar.clear() assigns it to attendees.
            */
           public static Attendee[] emptyArray() {
          // Lazily initializes the empty array


          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Attendee[0];
              }
            }
          }
          return _emptyArray;

        }



             // int32 value: 0, 2, 3, 4, 5

             public static final int ATTENDEESTATUS_UNKNOWN = 0;
             /**
              * mergeFrom stores only these five values, 0 and 2 to 5, into status, so a status of
              * 1 on the wire is consumed and dropped.
              */
             public static final int ATTENDEESTATUS_Tentative = 2;
             public static final int ATTENDEESTATUS_Accept = 3;
             public static final int ATTENDEESTATUS_Decline = 4;
             public static final int ATTENDEESTATUS_NOTRESP = 5;


         // bytes
         public byte[] name;


         // bytes
         public byte[] email;


         // int32
         public int status;


         // int32 value: 1, 2, 3

         public static final int ATTENDEETYPE_REQUIRED = 1;
         /**
          * type accepts only 1, 2 and 3 on read. Since 1 is the default, an attendee of type
          * REQUIRED writes no type field at all, and a reader that sees no field 4 keeps 1.
          */
         public static final int ATTENDEETYPE_OPTIONAL = 2;
         public static final int ATTENDEETYPE_RESOURCE = 3;


         // int32
         public int type;

          /**
           * Calls clear() so type starts at 1, the value the writer treats as unset.
           */
          public Attendee() {
            clear();
          }

          /**
           * Puts type back to 1 and status to 0, the two values the size and write methods skip.
           */
          public Attendee clear() {

                 name = WireFormatNano.EMPTY_BYTES;

                 email = WireFormatNano.EMPTY_BYTES;

                 status = 0;

                 // 1 rather than 0 is the default, matching the type != 1 checks in
                 // computeSerializedSize and writeTo.
                 type = 1;

                 unknownFieldData = null;
                 cachedSize = -1;
                 return this;
                 }

          /**
           * Example: an attendee with a 5-byte email, status 3 and type 1 costs 7 for the email
           * (tag, length and bytes) plus 2 for status, 9 in all, and nothing for type because 1 is
           * the default.
           */
          @Override
          public int computeSerializedSize() {
            int cachedSize_ = super.computeSerializedSize();

                    // optional bytes name = 1;
            if (!
                    Arrays.equals(name, WireFormatNano.EMPTY_BYTES)
               ) {
              cachedSize_ += CodedOutputByteBufferNano
                  .computeBytesSize(1, name);
            }
                    // optional bytes email = 2;
            if (!
                    Arrays.equals(email, WireFormatNano.EMPTY_BYTES)
               ) {
              cachedSize_ += CodedOutputByteBufferNano
                  .computeBytesSize(2, email);
            }
                    // optional int32 status = 3;
            if (
                    this.status != 0
               ) {
              // int32 sizing: the accepted statuses 2 to 5 each take one varint byte after the
              // one-byte tag.
              cachedSize_ += CodedOutputByteBufferNano
                  .computeInt32Size(3, this.status);
            }
                    // optional int32 type = 4;
            if (
                    this.type != 1
               ) {
              // Skipped when type is 1, exactly as writeTo skips it, so the two methods agree on
              // the byte count.
              cachedSize_ += CodedOutputByteBufferNano
                  .computeInt32Size(4, this.type);
            }
            return cachedSize_;
          }

          /**
           * Both int fields are checked before being stored; rejected values are still consumed so
           * the read position stays aligned with the next tag. Tags 0x18 and 0x20 are fields 3 and
           * 4 as varints: 3<<3 = 24, 4<<3 = 32.
           */
          @Override
          public Attendee mergeFrom(
                  CodedInputByteBufferNano input)
                  throws IOException {


                int tag;
                while ((tag = input.readTag()) != 0) {
                  switch (tag) {
                    default:
                    {
                     if (!super.storeUnknownField(input, tag)) {
                                  return this;
                     	}
                     break;
                    }
                                        // 10
                    case 0xa: {
                      name = input.readBytes();

                      break;
                    }
                                        // 18
                    case 0x12: {
                      email = input.readBytes();

                      break;
                    }
                                        // 24
                    case 0x18: {

                      // A status outside the accepted set leaves the field unchanged; after clear
                      // that is 0.
                      int value = input.readInt32();
                      switch (value) {

                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        {
                          this.status = value;
                          break;
                        }
                      }

                      break;
                    }
                                        // 32
                    case 0x20: {

                      // A type outside 1 to 3, including 0, leaves the field unchanged, which
                      // after clear is 1.
                      int value = input.readInt32();
                      switch (value) {

                        case 1:
                        case 2:
                        case 3:
                        {
                          this.type = value;
                          break;
                        }
                      }

                      break;
                    }
                }
              }
              return this;
          }

                /**
                 * Parses a complete Attendee from bytes; a caller can use it on a single element
                 * taken out of a Calendar.
                 */
                public static Attendee parseFrom(final byte[] data)
                      throws InvalidProtocolBufferNanoException {
                  return
                    (Attendee) MessageNano.mergeFrom(new Attendee(), data);
                }

                public static Attendee parseFrom
                    (final CodedInputByteBufferNano input)
                throws IOException {
                  return new Attendee().mergeFrom(input);
                }


          /**
           * Writes name, email, status and type in field order, leaving out empty arrays, status 0
           * and type 1.
           */
          @Override
          public void writeTo(
              final CodedOutputByteBufferNano output) throws IOException {

                    // optional bytes name = 1;
            if (!
                    Arrays.equals(name, WireFormatNano.EMPTY_BYTES)
               ) {
              output.writeBytes(1, name);
            }
                    // optional bytes email = 2;
            if (!
                    Arrays.equals(email, WireFormatNano.EMPTY_BYTES)
               ) {
              output.writeBytes(2, email);
            }
                    // optional int32 status = 3;
            if (
                    this.status != 0
               ) {
              output.writeInt32(3, this.status);
            }
                    // optional int32 type = 4;
            if (
                    this.type != 1
               ) {
              // Only types 2 and 3, or an out-of-range value set directly in Java, reach the wire.
              output.writeInt32(4, this.type);
            }

            super.writeTo(output);
          }

                  }

        /**
         * Two byte fields, name and email (fields 1 and 2), nested in Calendar and used as its
         * field 8. Both default to the shared empty byte array.
         */
        public static final class Organizer extends ExtendableMessageNano<Organizer> {

            private static volatile Organizer[] _emptyArray;
            /**
             * Double-checked lazy creation of a zero-length Organizer array under the common lock,
             * as in Alias.emptyArray.
             */
            public static Organizer[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Organizer[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public byte[] name;

            public byte[] email;

            public Organizer() {
                clear();
            }

            /**
             * Resets name and email to EMPTY_BYTES, drops kept unknown fields and marks the cached
             * size stale.
             */
            public Organizer clear() {
                name = WireFormatNano.EMPTY_BYTES;
                email = WireFormatNano.EMPTY_BYTES;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Example: a 4-byte name and an empty email give 1 + 1 + 4 = 6 bytes plus any kept
             * unknown fields; Calendar then adds its own tag and length prefix around this.
             */
            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, name);
                }
                if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, email);
                }
                return size;
            }

            /**
             * Tags 10 and 18 are fields 1 and 2 with wire type 2. Case 0 returns both at the end
             * of input and at the limit Calendar's readMessage pushed for this organizer.
             */
            @Override
            public Organizer mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // A repeated name field replaces the earlier one; bytes fields are not
                        // merged.
                        case 10: {
                            name = input.readBytes();
                            break;
                        }
                        case 18: {
                            email = input.readBytes();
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
             * Writes name then email, each only when non-empty, then any kept unknown fields.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, name);
                }
                if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, email);
                }
                super.writeTo(output);
            }

            /**
             * Parses an Organizer from a complete byte array through MessageNano.mergeFrom.
             */
            public static Organizer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Organizer(), data);
            }

            /**
             * Reads an Organizer from an already positioned input, stopping at tag 0 or the
             * input's current limit.
             */
            public static Organizer parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Organizer().mergeFrom(input);
            }
        }

        /**
         * Repeat rule for a Calendar event, stored as nine int fields and one bool. type,
         * calendarType and firstDayOfWeek are checked against the constants below on read;
         * occurrences, interval, until, dayOfWeek, weekOfMonth and monthOfYear are stored as read.
         */
        public static final class Recurrence extends ExtendableMessageNano<Recurrence> {

            private static volatile Recurrence[] _emptyArray;
            public static Recurrence[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Recurrence[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * The numbering skips 4, so mergeFrom treats a type of 4 like any other unlisted value
             * and keeps the previous type.
             */
            public static final int RECURRENCETYPE_DAILY = 0;
            public static final int RECURRENCETYPE_WEEKLY = 1;
            public static final int RECURRENCETYPE_MONTHLY = 2;
            public static final int RECURRENCETYPE_MONTHLY_ON_NTH_DAY = 3;
            public static final int RECURRENCETYPE_YEARLY = 5;
            public static final int RECURRENCETYPE_YEARLY_ON_NTH_DAY = 6;
            public int type;

            public int occurrences;

            public int interval;

            public int until;

            /**
             * mergeFrom accepts all 24 values from 0 to 23 for calendarType and discards anything
             * else.
             */
            public static final int CALENDAR_TYPE_DEFAULT = 0;
            public static final int CALENDAR_TYPE_GREGORIAN = 1;
            public static final int CALENDAR_TYPE_GREGORIAN_US = 2;
            public static final int CALENDAR_TYPE_JAPANESE_EMPEROR_ERA = 3;
            public static final int CALENDAR_TYPE_TAIWAN = 4;
            public static final int CALENDAR_TYPE_KOREAN_TANGUN_ERA = 5;
            public static final int CALENDAR_TYPE_HIJRI_ARABIC_LUNAR = 6;
            public static final int CALENDAR_TYPE_THAI = 7;
            public static final int CALENDAR_TYPE_HEBREW_LUNAR = 8;
            public static final int CALENDAR_TYPE_GREGORIAN_MIDDLE_EAST_FRENCH = 9;
            public static final int CALENDAR_TYPE_GREGORIAN_ARABIC = 10;
            public static final int CALENDAR_TYPE_GREGORIAN_ENGLISH = 11;
            public static final int CALENDAR_TYPE_GREGORIAN_FRENCH = 12;
            public static final int CALENDAR_TYPE_RESERVED = 13;
            public static final int CALENDAR_TYPE_JAPANESE_LUNAR = 14;
            public static final int CALENDAR_TYPE_CHINESE_LUNAR = 15;
            public static final int CALENDAR_TYPE_SAKA_ERA = 16;
            public static final int CALENDAR_TYPE_CHINESE_LUNAR_ETO = 17;
            public static final int CALENDAR_TYPE_KOREAN_LUNAR_ETO = 18;
            public static final int CALENDAR_TYPE_JAPANESE_ROKUYOU_LUNAR = 19;
            public static final int CALENDAR_TYPE_KEREAN_LUNAR = 20;
            public static final int CALENDAR_TYPE_RESERVED_2 = 21;
            public static final int CALENDAR_TYPE_RESERVED_3 = 22;
            public static final int CALENDAR_TYPE_UM_AL_QURA = 23;
            /**
             * Default is CALENDAR_TYPE_DEFAULT, 0, which is also the value the writer skips.
             */
            public int calendarType;

            /**
             * Single days are bits, Sunday 1 up to Saturday 64, so a set of days is their OR. The
             * combined constants follow from that: WEEKDAYS 62 = 2+4+8+16+32, Monday to Friday;
             * WeekenD_DAYS 65 = 1+64, Sunday and Saturday; LAST_DAY_OF_MONTH 127 sets all seven
             * bits.
             */
            public static final int DAYOFWEEK_WeekenD_DAYS = 65;
            public static final int DAYOFWEEK_SUNDAY = 1;
            public static final int DAYOFWEEK_MONDAY = 2;
            public static final int DAYOFWEEK_TUESDAY = 4;
            public static final int DAYOFWEEK_WEDNESDAY = 8;
            public static final int DAYOFWEEK_THURSDAY = 16;
            public static final int DAYOFWEEK_FRIDAY = 32;
            public static final int DAYOFWEEK_SATURDAY = 64;
            public static final int DAYOFWEEK_LAST_DAY_OF_MONTH = 127;
            public static final int DAYOFWEEK_WEEKDAYS = 62;
            /**
             * Read without any check, so any mask, including bits above Saturday, passes through
             * parsing unchanged.
             */
            public int dayOfWeek;

            public int weekOfMonth;
            public int monthOfYear;
            public boolean isLeapMonth;
            /**
             * Unlike the DAYOFWEEK bits these are plain indexes 0 to 6 with Sunday first;
             * mergeFrom accepts only that range for firstDayOfWeek.
             */
            public static final int FIRSTDAYOFWEEK_SUNDAY = 0;
            public static final int FIRSTDAYOFWEEK_MONDAY = 1;
            public static final int FIRSTDAYOFWEEK_TUESDAY = 2;
            public static final int FIRSTDAYOFWEEK_WEDNESDAY = 3;
            public static final int FIRSTDAYOFWEEK_THURSDAY = 4;
            public static final int FIRSTDAYOFWEEK_FRIDAY = 5;
            public static final int FIRSTDAYOFWEEK_SATURDAY = 6;

            public int firstDayOfWeek;

            public Recurrence() {
                clear();
            }

            /**
             * Every default is 0 or false; RECURRENCETYPE_DAILY, CALENDAR_TYPE_DEFAULT and
             * FIRSTDAYOFWEEK_SUNDAY all equal 0, so the writer's checks against these constants
             * amount to skipping zeros.
             */
            public Recurrence clear() {
                type = RECURRENCETYPE_DAILY;
                occurrences = 0;
                interval = 0;
                until = 0;
                calendarType = CALENDAR_TYPE_DEFAULT;
                dayOfWeek = 0;
                weekOfMonth = 0;
                monthOfYear = 0;
                isLeapMonth = false;
                firstDayOfWeek = FIRSTDAYOFWEEK_SUNDAY;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Every int goes through computeInt32Size, so a negative occurrences, interval or
             * until is sign-extended to a 10-byte varint; values from 0 to 127 take one varint
             * byte. Example: interval 2 and occurrences 10 add 2 + 2 = 4 bytes.
             */
            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (type != RECURRENCETYPE_DAILY) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (occurrences != 0) {
                    // Each field here has a one-byte tag since all ten field numbers are below 16.
                    size += CodedOutputByteBufferNano.computeInt32Size(2, occurrences);
                }
                if (interval != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, interval);
                }
                if (until != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, until);
                }
                if (calendarType != CALENDAR_TYPE_DEFAULT) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, calendarType);
                }
                if (dayOfWeek != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, dayOfWeek);
                }
                if (weekOfMonth != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, weekOfMonth);
                }
                if (monthOfYear != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, monthOfYear);
                }
                if (isLeapMonth != false) {
                    size += CodedOutputByteBufferNano.computeBoolSize(9, isLeapMonth);
                }
                if (firstDayOfWeek != FIRSTDAYOFWEEK_SUNDAY) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, firstDayOfWeek);
                }
                return size;
            }

            /**
             * Tags are the field number times 8 for these varint fields: 8 is field 1 and 80 is
             * field 10, with 72 for the bool in field 9. Case 0 returns at the end of input or at
             * the limit Calendar pushed for this recurrence.
             */
            @Override
            public Recurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            // A value outside the six accepted types is consumed but not stored,
                            // so type keeps its previous value, DAILY after clear.
                            int value = input.readInt32();
                            switch (value) {
                                case RECURRENCETYPE_DAILY:
                                case RECURRENCETYPE_WEEKLY:
                                case RECURRENCETYPE_MONTHLY:
                                case RECURRENCETYPE_MONTHLY_ON_NTH_DAY:
                                case RECURRENCETYPE_YEARLY:
                                case RECURRENCETYPE_YEARLY_ON_NTH_DAY:
                                    type = value;
                                    break;
                            }
                            break;
                        }
                        case 16: {
                            occurrences = input.readInt32();
                            break;
                        }
                        case 24: {
                            interval = input.readInt32();
                            break;
                        }
                        case 32: {
                            until = input.readInt32();
                            break;
                        }
                        case 40: {
                            // Any calendar type outside 0 to 23 is consumed and dropped.
                            int value = input.readInt32();
                            switch (value) {
                                case CALENDAR_TYPE_DEFAULT:
                                case CALENDAR_TYPE_GREGORIAN:
                                case CALENDAR_TYPE_GREGORIAN_US:
                                case CALENDAR_TYPE_JAPANESE_EMPEROR_ERA:
                                case CALENDAR_TYPE_TAIWAN:
                                case CALENDAR_TYPE_KOREAN_TANGUN_ERA:
                                case CALENDAR_TYPE_HIJRI_ARABIC_LUNAR:
                                case CALENDAR_TYPE_THAI:
                                case CALENDAR_TYPE_HEBREW_LUNAR:
                                case CALENDAR_TYPE_GREGORIAN_MIDDLE_EAST_FRENCH:
                                case CALENDAR_TYPE_GREGORIAN_ARABIC:
                                case CALENDAR_TYPE_GREGORIAN_ENGLISH:
                                case CALENDAR_TYPE_GREGORIAN_FRENCH:
                                case CALENDAR_TYPE_RESERVED:
                                case CALENDAR_TYPE_JAPANESE_LUNAR:
                                case CALENDAR_TYPE_CHINESE_LUNAR:
                                case CALENDAR_TYPE_SAKA_ERA:
                                case CALENDAR_TYPE_CHINESE_LUNAR_ETO:
                                case CALENDAR_TYPE_KOREAN_LUNAR_ETO:
                                case CALENDAR_TYPE_JAPANESE_ROKUYOU_LUNAR:
                                case CALENDAR_TYPE_KEREAN_LUNAR:
                                case CALENDAR_TYPE_RESERVED_2:
                                case CALENDAR_TYPE_RESERVED_3:
                                case CALENDAR_TYPE_UM_AL_QURA:
                                    calendarType = value;
                                    break;
                            }
                            break;
                        }
                        case 48: {
                            // Stored as read, with no mask check; callers test days with bitwise
                            // AND against the DAYOFWEEK constants.
                            dayOfWeek = input.readInt32();
                            break;
                        }
                        case 56: {
                            weekOfMonth = input.readInt32();
                            break;
                        }
                        case 64: {
                            monthOfYear = input.readInt32();
                            break;
                        }
                        case 72: {
                            // readBool treats any non-zero varint as true.
                            isLeapMonth = input.readBool();
                            break;
                        }
                        case 80: {
                            int value = input.readInt32();
                            switch (value) {
                                case FIRSTDAYOFWEEK_SUNDAY:
                                case FIRSTDAYOFWEEK_MONDAY:
                                case FIRSTDAYOFWEEK_TUESDAY:
                                case FIRSTDAYOFWEEK_WEDNESDAY:
                                case FIRSTDAYOFWEEK_THURSDAY:
                                case FIRSTDAYOFWEEK_FRIDAY:
                                case FIRSTDAYOFWEEK_SATURDAY:
                                    firstDayOfWeek = value;
                                    break;
                            }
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
             * Writes fields 1 to 10 in order, skipping zeros and false, then any kept unknown
             * fields.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (type != RECURRENCETYPE_DAILY) {
                    output.writeInt32(1, type);
                }
                if (occurrences != 0) {
                    output.writeInt32(2, occurrences);
                }
                if (interval != 0) {
                    output.writeInt32(3, interval);
                }
                if (until != 0) {
                    output.writeInt32(4, until);
                }
                if (calendarType != CALENDAR_TYPE_DEFAULT) {
                    output.writeInt32(5, calendarType);
                }
                if (dayOfWeek != 0) {
                    output.writeInt32(6, dayOfWeek);
                }
                if (weekOfMonth != 0) {
                    output.writeInt32(7, weekOfMonth);
                }
                if (monthOfYear != 0) {
                    output.writeInt32(8, monthOfYear);
                }
                if (isLeapMonth != false) {
                    output.writeBool(9, isLeapMonth);
                }
                if (firstDayOfWeek != FIRSTDAYOFWEEK_SUNDAY) {
                    output.writeInt32(10, firstDayOfWeek);
                }
                super.writeTo(output);
            }

            /**
             * Parses a Recurrence from a complete byte array.
             */
            public static Recurrence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Recurrence(), data);
            }

            public static Recurrence parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Recurrence().mergeFrom(input);
            }
        }
          }

    /**
     * Compose-screen defaults: a default address, a default nick and a list of Alias entries in
     * field 3. Parsing appends incoming aliases after any already held rather than replacing the
     * list.
     */
    final class ComposeData extends ExtendableMessageNano<ComposeData> {

        private static volatile ComposeData[] _emptyArray;
        /**
         * Lazily built shared zero-length ComposeData array, same double-checked scheme as the
         * other classes.
         */
        public static ComposeData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ComposeData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] defaultAddr;

        public byte[] defaultNick;

        public Alias[] aliasList;

        public ComposeData() {
            clear();
        }

        /**
         * Resets both byte fields to EMPTY_BYTES and aliasList to Alias's shared empty array, then
         * drops kept unknown fields and marks the size stale.
         */
        public ComposeData clear() {
            defaultAddr = WireFormatNano.EMPTY_BYTES;
            defaultNick = WireFormatNano.EMPTY_BYTES;
            // Sharing the zero-length array is harmless because mergeFrom allocates a new array
            // before storing any alias.
            aliasList = Alias.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: a 10-byte defaultAddr and one alias whose own size is 5 give (1+1+10) + (1+1+5)
         * = 19 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, defaultAddr);
            }
            if (!Arrays.equals(defaultNick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, defaultNick);
            }
            // Null slots are skipped both here and in writeTo, so a caller may leave holes in
            // aliasList without breaking the length count.
            if (aliasList != null && aliasList.length > 0) {
                for (int i = 0; i < aliasList.length; i++) {
                    Alias element = aliasList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3, all length-delimited; anything else goes to
         * storeUnknownField.
         */
        @Override
        public ComposeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        defaultAddr = input.readBytes();
                        break;
                    }
                    case 18: {
                        defaultNick = input.readBytes();
                        break;
                    }
                    // Same growth scheme as Calendar's attendee list: the look-ahead counts the
                    // run of consecutive 26 tags, old aliases are copied to the front and new ones
                    // read after them. Example: no prior aliases and a run of 2 give an array of
                    // 2, with slot 0 read in the loop and slot 1 after it.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.aliasList == null? 0 : this.aliasList.length;
                        Alias[] newArray = new Alias[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.aliasList, 0, newArray, 0, i);
                        }
                        // The readTag after each element consumes the next element's tag, known
                        // from the look-ahead to be 26.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Alias();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element is read without a following readTag because the outer
                        // loop reads the next tag itself.
                        newArray[i] = new Alias();
                        input.readMessage(newArray[i]);
                        this.aliasList = newArray;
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
         * Writes the two byte fields and then one field-3 record per non-null alias, the unpacked
         * layout mergeFrom expects.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, defaultAddr);
            }
            if (!Arrays.equals(defaultNick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, defaultNick);
            }
            if (aliasList != null && aliasList.length > 0) {
                for (int i = 0; i < aliasList.length; i++) {
                    Alias element = aliasList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Parses ComposeData from a complete byte array; each Alias inside is parsed by its own
         * mergeFrom within a pushed limit.
         */
        public static ComposeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ComposeData(), data);
        }

        public static ComposeData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ComposeData().mergeFrom(input);
        }
    }

    /**
     * Address-book entry with single byte fields, three repeated byte lists and five repeated
     * LabelValuePair lists numbered up to 15. writeTo is placed before computeSerializedSize here,
     * but both walk fields 1 to 15 in the same order with the same skip rules.
     */
    public static final class Contact extends
        ExtendableMessageNano<Contact> {

      private static volatile Contact[] _emptyArray;
      /**
       * Builds the shared zero-length Contact array once under the common lock.
       */
      public static Contact[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Contact[0];
            }
          }
        }
        return _emptyArray;
      }

      // optional bytes history = 1;
      public byte[] history;

      // optional bytes cid = 2;
      public byte[] cid;

      // optional bytes pinyin = 3;
      public byte[] pinyin;

      // optional bytes nick = 4;
      public byte[] nick;

      // optional bytes defaultMail = 5;
      public byte[] defaultMail;

      // repeated bytes emails = 6;
      public byte[][] emails;

      // repeated bytes usedFreq = 7;
      public byte[][] usedFreq;

      // repeated bytes usedFreqUpdateTime = 8;
      public byte[][] usedFreqUpdateTime;

      // optional bytes notes = 9;
      public byte[] notes;

      // optional bytes birthday = 10;
      public byte[] birthday;

      // repeated .WwMail.LabelValuePair orgs = 11;
      public LabelValuePair[] orgs;

      // repeated .WwMail.LabelValuePair ims = 12;
      public LabelValuePair[] ims;

      // repeated .WwMail.LabelValuePair customs = 13;
      public LabelValuePair[] customs;

      // repeated .WwMail.LabelValuePair adrs = 14;
      public LabelValuePair[] adrs;

      // repeated .WwMail.LabelValuePair mobiles = 15;
      public LabelValuePair[] mobiles;

      /**
       * Calls clear() so every list starts at a shared empty array rather than null.
       */
      public Contact() {
        clear();
      }

      /**
       * Repeated byte lists get the shared EMPTY_BYTES_ARRAY and the pair lists LabelValuePair's
       * shared empty array, so a cleared contact allocates no arrays until a merge grows one.
       */
      public Contact clear() {
        history = WireFormatNano.EMPTY_BYTES;
        cid = WireFormatNano.EMPTY_BYTES;
        pinyin = WireFormatNano.EMPTY_BYTES;
        nick = WireFormatNano.EMPTY_BYTES;
        defaultMail = WireFormatNano.EMPTY_BYTES;
        // EMPTY_BYTES_ARRAY is a zero-length byte[][] shared across messages, so it must never be
        // written into, only replaced.
        emails = WireFormatNano.EMPTY_BYTES_ARRAY;
        usedFreq = WireFormatNano.EMPTY_BYTES_ARRAY;
        usedFreqUpdateTime = WireFormatNano.EMPTY_BYTES_ARRAY;
        notes = WireFormatNano.EMPTY_BYTES;
        birthday = WireFormatNano.EMPTY_BYTES;
        orgs = LabelValuePair.emptyArray();
        ims = LabelValuePair.emptyArray();
        customs = LabelValuePair.emptyArray();
        adrs = LabelValuePair.emptyArray();
        mobiles = LabelValuePair.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * Repeated byte fields are written unpacked, one tag per element, and null elements are
       * skipped, matching computeSerializedSize, which leaves them out of its counts.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (!Arrays.equals(history, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, history);
        }
        if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, cid);
        }
        if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(3, pinyin);
        }
        if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(4, nick);
        }
        if (!Arrays.equals(defaultMail, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(5, defaultMail);
        }
        // Each non-null element gets its own field-6 tag, one byte since 6<<3|2 = 50.
        if (emails != null && emails.length > 0) {
          for (int i = 0; i < emails.length; i++) {
            byte[] element = emails[i];
            if (element != null) {
              output.writeBytes(6, element);
            }
          }
        }
        if (usedFreq != null && usedFreq.length > 0) {
          for (int i = 0; i < usedFreq.length; i++) {
            byte[] element = usedFreq[i];
            if (element != null) {
              output.writeBytes(7, element);
            }
          }
        }
        if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
          for (int i = 0; i < usedFreqUpdateTime.length; i++) {
            byte[] element = usedFreqUpdateTime[i];
            if (element != null) {
              output.writeBytes(8, element);
            }
          }
        }
        if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(9, notes);
        }
        if (!Arrays.equals(birthday, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(10, birthday);
        }
        if (orgs != null && orgs.length > 0) {
          for (int i = 0; i < orgs.length; i++) {
            LabelValuePair element = orgs[i];
            if (element != null) {
              output.writeMessage(11, element);
            }
          }
        }
        if (ims != null && ims.length > 0) {
          for (int i = 0; i < ims.length; i++) {
            LabelValuePair element = ims[i];
            if (element != null) {
              output.writeMessage(12, element);
            }
          }
        }
        if (customs != null && customs.length > 0) {
          for (int i = 0; i < customs.length; i++) {
            LabelValuePair element = customs[i];
            if (element != null) {
              output.writeMessage(13, element);
            }
          }
        }
        if (adrs != null && adrs.length > 0) {
          for (int i = 0; i < adrs.length; i++) {
            LabelValuePair element = adrs[i];
            if (element != null) {
              output.writeMessage(14, element);
            }
          }
        }
        if (mobiles != null && mobiles.length > 0) {
          for (int i = 0; i < mobiles.length; i++) {
            LabelValuePair element = mobiles[i];
            if (element != null) {
              output.writeMessage(15, element);
            }
          }
        }
        super.writeTo(output);
      }

      /**
       * Fields 6 to 8 add up each element's length-prefixed body via computeBytesSizeNoTag and
       * then add one byte per counted element for its tag; one byte suffices because field numbers
       * below 16 give tags under 128. Example: emails holding a 3-byte and a 5-byte array add
       * (1+3)+(1+5) for bodies and 2 for tags, 12 in all.
       */
      @Override
      public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(history, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, history);
        }
        if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, cid);
        }
        if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(3, pinyin);
        }
        if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(4, nick);
        }
        if (!Arrays.equals(defaultMail, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(5, defaultMail);
        }
        if (emails != null && emails.length > 0) {
          // Only non-null elements are counted, so the tag bytes added match what writeTo emits.
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < emails.length; i++) {
            byte[] element = emails[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          // One tag byte per element; this constant would need to change if the field number moved
          // to 16 or above.
          size += 1 * dataCount;
        }
        if (usedFreq != null && usedFreq.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < usedFreq.length; i++) {
            byte[] element = usedFreq[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < usedFreqUpdateTime.length; i++) {
            byte[] element = usedFreqUpdateTime[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano
                  .computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(9, notes);
        }
        if (!Arrays.equals(birthday, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(10, birthday);
        }
        if (orgs != null && orgs.length > 0) {
          for (int i = 0; i < orgs.length; i++) {
            LabelValuePair element = orgs[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(11, element);
            }
          }
        }
        if (ims != null && ims.length > 0) {
          for (int i = 0; i < ims.length; i++) {
            LabelValuePair element = ims[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(12, element);
            }
          }
        }
        if (customs != null && customs.length > 0) {
          for (int i = 0; i < customs.length; i++) {
            LabelValuePair element = customs[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(13, element);
            }
          }
        }
        if (adrs != null && adrs.length > 0) {
          for (int i = 0; i < adrs.length; i++) {
            LabelValuePair element = adrs[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(14, element);
            }
          }
        }
        if (mobiles != null && mobiles.length > 0) {
          for (int i = 0; i < mobiles.length; i++) {
            LabelValuePair element = mobiles[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(15, element);
            }
          }
        }
        return size;
      }

      /**
       * Every field of Contact is length-delimited, so all tags end in wire type 2: 10 is field 1
       * and 122 is field 15.
       */
      @Override
      public Contact mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Listed second but, as in a Java switch, only reached for tags not named by any case.
            default: {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              history = input.readBytes();
              break;
            }
            case 18: {
              cid = input.readBytes();
              break;
            }
            case 26: {
              pinyin = input.readBytes();
              break;
            }
            case 34: {
              nick = input.readBytes();
              break;
            }
            case 42: {
              defaultMail = input.readBytes();
              break;
            }
            // Tag 50 is field 6. Incoming emails are appended after existing ones, and the
            // look-ahead count makes one allocation per run of consecutive tags.
            case 50: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 50);
              int i = emails == null ? 0 : emails.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(emails, 0, newArray, 0, i);
              }
              // Each readTag consumes the following element's tag, which the look-ahead showed is
              // 50 again, so its value is not examined.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              emails = newArray;
              break;
            }
            // Tag 58 is field 7; same append scheme as emails.
            case 58: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 58);
              int i = usedFreq == null ? 0 : usedFreq.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(usedFreq, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              usedFreq = newArray;
              break;
            }
            // Tag 66 is field 8; same append scheme, so usedFreqUpdateTime grows independently of
            // usedFreq even if a caller expects the two to line up.
            case 66: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 66);
              int i = usedFreqUpdateTime == null ? 0 : usedFreqUpdateTime.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(usedFreqUpdateTime, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readBytes();
              usedFreqUpdateTime = newArray;
              break;
            }
            case 74: {
              notes = input.readBytes();
              break;
            }
            case 82: {
              birthday = input.readBytes();
              break;
            }
            // Tag 90 is field 11. Each LabelValuePair is created fresh and filled by readMessage,
            // which confines its mergeFrom to the element's own length prefix.
            case 90: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 90);
              int i = orgs == null ? 0 : orgs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(orgs, 0, newArray, 0, i);
              }
              // All slots except the last are followed by consuming the next 90 tag.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              orgs = newArray;
              break;
            }
            // Tag 98 is field 12; same scheme as orgs.
            case 98: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 98);
              int i = ims == null ? 0 : ims.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(ims, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              ims = newArray;
              break;
            }
            // Tag 106 is field 13; same scheme as orgs.
            case 106: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 106);
              int i = customs == null ? 0 : customs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(customs, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              customs = newArray;
              break;
            }
            // Tag 114 is field 14; same scheme as orgs.
            case 114: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 114);
              int i = adrs == null ? 0 : adrs.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(adrs, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              adrs = newArray;
              break;
            }
            // Tag 122 is field 15, the highest tag Contact handles; same scheme as orgs.
            case 122: {
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 122);
              int i = mobiles == null ? 0 : mobiles.length;
              LabelValuePair[] newArray = new LabelValuePair[i
                  + arrayLength];
              if (i != 0) {
                System.arraycopy(mobiles, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new LabelValuePair();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new LabelValuePair();
              input.readMessage(newArray[i]);
              mobiles = newArray;
              break;
            }
          }
        }
      }

      /**
       * Parses a Contact from a complete byte array.
       */
      public static Contact parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Contact(), data);
      }

      /**
       * Reads a Contact from an already positioned input, stopping at tag 0 or the current limit.
       */
      public static Contact parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new Contact().mergeFrom(input);
      }
    }

	/**
	 * Frequency record for a contact: nick, email and pinyin bytes, a uint32 heat and a uint64
	 * modifyTime. Both numbers go through unsigned encoders, so heat is an unsigned 32-bit count
	 * held in a signed Java int and modifyTime an unsigned 64-bit value in a long.
	 */
	public final class ContactHeat extends ExtendableMessageNano<ContactHeat> {

		private static volatile ContactHeat[] _emptyArray;

		/**
		 * Shared zero-length ContactHeat array, created once under the common lock.
		 */
		public static ContactHeat[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ContactHeat[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes nick = 1;
		public byte[] nick;

		// optional bytes email = 2;
		public byte[] email;

		// optional bytes pinyin = 3;
		public byte[] pinyin;

		// optional uint32 heat = 4;
		public int heat;

		// optional uint64 modify_time = 5;
		public long modifyTime;

		public ContactHeat() {
			clear();
		}

		/**
		 * Clears the three byte fields to EMPTY_BYTES and both numbers to 0, the values the writer
		 * leaves out.
		 */
		public ContactHeat clear() {
			nick = WireFormatNano.EMPTY_BYTES;
			email = WireFormatNano.EMPTY_BYTES;
			pinyin = WireFormatNano.EMPTY_BYTES;
			heat = 0;
			modifyTime = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 5 in order, skipping empty arrays and zeros, then any kept unknown
		 * fields.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, nick);
			}
			if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, email);
			}
			if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, pinyin);
			}
			// writeUInt32 and readUInt32 keep all 32 bits, so a negative Java int round-trips
			// unchanged even though it is encoded as a large unsigned number.
			if (heat != 0) {
				output.writeUInt32(4, heat);
			}
			// writeUInt64 keeps all 64 bits, so a modifyTime above the signed long range reads
			// back as the same negative long.
			if (modifyTime != 0L) {
				output.writeUInt64(5, modifyTime);
			}
			super.writeTo(output);
		}

		/**
		 * Example: heat 300 costs 1 tag byte plus a 2-byte varint because 300 is above 127, 3 in
		 * all.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, nick);
			}
			if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, email);
			}
			if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, pinyin);
			}
			// Unsigned sizing: a negative heat counts as 5 varint bytes.
			if (heat != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4, heat);
			}
			if (modifyTime != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(5, modifyTime);
			}
			return size;
		}

		/**
		 * Tags 32 and 40 are fields 4 and 5 as varints; 10 to 26 are the three length-delimited
		 * byte fields.
		 */
		@Override
		public ContactHeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					nick = input.readBytes();
					break;
				}
				case 18: {
					email = input.readBytes();
					break;
				}
				case 26: {
					pinyin = input.readBytes();
					break;
				}
				// readUInt32 returns the raw 32 bits, so values above the signed int range come
				// back negative.
				case 32: {
					heat = input.readUInt32();
					break;
				}
				// readUInt64 returns the raw 64 bits in a long.
				case 40: {
					modifyTime = input.readUInt64();
					break;
				}
				}
			}
		}

		/**
		 * Parses ContactHeat from a complete byte array.
		 */
		public static ContactHeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ContactHeat(), data);
		}

		public static ContactHeat parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new ContactHeat().mergeFrom(input);
		}
	}

	/**
	 * Two byte fields, addNum and addHash, numbered 1 and 2; nothing is checked on read or write
	 * beyond the empty-array skip.
	 */
	public final class ContactSyncKey extends ExtendableMessageNano<ContactSyncKey> {

		private static volatile ContactSyncKey[] _emptyArray;

		/**
		 * Shared zero-length ContactSyncKey array, same double-checked pattern.
		 */
		public static ContactSyncKey[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ContactSyncKey[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes add_num = 1;
		public byte[] addNum;

		// optional bytes add_hash = 2;
		public byte[] addHash;

		public ContactSyncKey() {
			clear();
		}

		/**
		 * Resets both fields to EMPTY_BYTES and invalidates the cached size.
		 */
		public ContactSyncKey clear() {
			addNum = WireFormatNano.EMPTY_BYTES;
			addHash = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes addNum then addHash when non-empty, then any kept unknown fields.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!Arrays.equals(addNum, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, addNum);
			}
			if (!Arrays.equals(addHash, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, addHash);
			}
			super.writeTo(output);
		}

		/**
		 * Example: an 8-byte addHash alone gives 1 + 1 + 8 = 10 bytes.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(addNum, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, addNum);
			}
			if (!Arrays.equals(addHash, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, addHash);
			}
			return size;
		}

		/**
		 * Tags 10 and 18 are fields 1 and 2; other tags are kept as unknown fields.
		 */
		@Override
		public ContactSyncKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					addNum = input.readBytes();
					break;
				}
				case 18: {
					addHash = input.readBytes();
					break;
				}
				}
			}
		}

		/**
		 * Parses ContactSyncKey from a complete byte array.
		 */
		public static ContactSyncKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ContactSyncKey(), data);
		}

		public static ContactSyncKey parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new ContactSyncKey().mergeFrom(input);
		}
	}

	/**
	 * Folder record with a type, identifiers, name, lock and receive state, separator, attribute,
	 * parent id and sync data. type, asFolderType and syncState are checked against the constants
	 * here on read; asFolderType defaults to 1, so that value is never written.
	 */
	public final class Folder extends ExtendableMessageNano<Folder> {

		private static volatile Folder[] _emptyArray;

		public static Folder[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Folder[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * The only two values mergeFrom stores into syncState; others are consumed and dropped.
		 */
		public static final int OK = 0;
		public static final int INVALID_SYNC_KEY = 1;

		/**
		 * Accepted values for type: 0 to 4 and 1000. A value such as 5 or 999 is read past and not
		 * stored.
		 */
		public static final int kFolderType_None = 0;
		public static final int kFolderType_Sys = 1;
		public static final int kFolderType_Usr = 2;
		public static final int kFolderType_Pop = 3;
		public static final int kFolderType_Sub = 4;
		/**
		 * Treated like the others on read, so a folder type of 1000 is stored and written as-is.
		 */
		public static final int kFolderType_End = 1000;

		// optional int32 type = 1;
		public int type;

		// optional bytes remote_id = 2;
		public byte[] remoteId;

		// optional bytes idx = 3;
		public byte[] idx;

		// optional bytes name = 4;
		public byte[] name;

		// optional int32 locked = 5;
		public int locked;

		// optional bool received = 6;
		public boolean received;

		// optional bytes separator = 7;
		public byte[] separator;

		// optional uint64 attribute = 8;
		public long attribute;

		// optional bytes parent_folder_id = 9;
		public byte[] parentFolderId;

		// optional bytes as.synckey = 11;
		public byte[] asSyncKey;

		// as folder type
		public static final int kASFolderType_Unknown = 18;
		/**
		 * asFolderType accepts 1 to 19. 0 is not in that set, so a zero on the wire leaves the
		 * default 1 in place.
		 */
		public static final int kASFolderType_RecipientCache = 19;

		/**
		 * The default asFolderType and the one value the writer skips.
		 */
		public static final int kASFolderType_User = 1;

		public static final int kASFolderType_Inbox = 2;
		public static final int kASFolderType_Draft = 3;
		public static final int kASFolderType_Delete = 4;
		public static final int kASFolderType_Sent = 5;
		public static final int kASFolderType_Outbox = 6;

		public static final int kASFolderType_Tasks = 7;
		public static final int kASFolderType_Calendar = 8;
		public static final int kASFolderType_Contacts = 9;
		public static final int kASFolderType_Notes = 10;
		public static final int kASFolderType_Journal = 11;

		public static final int kASFolderType_UserMail = 12;
		public static final int kASFolderType_UserCalendar = 13;
		public static final int kASFolderType_UserContacts = 14;
		public static final int kASFolderType_UserTasks = 15;
		public static final int kASFolderType_UserJournal = 16;
		public static final int kASFolderType_UserNotes = 17;

		// optional int32 as.foldertype = 12
		public int asFolderType;

		// optional int32 as.syncState = 13;
		public int syncState;
		/**
		 * Each of these sets a single bit, 1<<0 through 1<<8 = 256, so they combine with OR
		 * without overlapping.
		 */
		public static final int Noinferiors = 1 << 0;
		public static final int Noselect = 1 << 1;
		public static final int Marked = 1 << 2;
		public static final int Unmarked = 1 << 3;
		public static final int Drafts = 1 << 4;
		public static final int Sent = 1 << 5;
		public static final int Trash = 1 << 6;
		public static final int Junk = 1 << 7;
		public static final int Inbox = 1 << 8;

		public Folder() {
			clear();
		}

		/**
		 * Resets all fields to the values the writer leaves out; note asFolderType becomes 1, not
		 * 0.
		 */
		public Folder clear() {
			type = 0;
			remoteId = WireFormatNano.EMPTY_BYTES;
			idx = WireFormatNano.EMPTY_BYTES;
			name = WireFormatNano.EMPTY_BYTES;
			locked = 0;
			received = false;
			separator = WireFormatNano.EMPTY_BYTES;
			attribute = 0L;
			parentFolderId = WireFormatNano.EMPTY_BYTES;
			asSyncKey = WireFormatNano.EMPTY_BYTES;
			// The writer skips exactly 1, so after a round trip an absent field and an explicit
			// kASFolderType_User look the same.
			asFolderType = 1;
			syncState = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in number order, skipping defaults, then any kept unknown fields. Field 10
		 * is never written by this class.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (type != 0) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, remoteId);
			}
			if (!Arrays.equals(idx, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, idx);
			}
			if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, name);
			}
			if (locked != 0) {
				output.writeInt32(5, locked);
			}
			if (received != false) {
				output.writeBool(6, received);
			}
			if (!Arrays.equals(separator, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(7, separator);
			}
			// attribute is written as uint64, so all 64 bits survive even when the Java long is
			// negative.
			if (attribute != 0L) {
				output.writeUInt64(8, attribute);
			}
			if (!Arrays.equals(parentFolderId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(9, parentFolderId);
			}
			if (!Arrays.equals(asSyncKey, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(11, asSyncKey);
			}
			// Only non-default folder types reach the wire; a value set directly in Java outside 1
			// to 19 is written but would be dropped by mergeFrom on the way back.
			if (asFolderType != 1) {
				output.writeInt32(12, asFolderType);
			}
			if (syncState != 0) {
				output.writeInt32(13, syncState);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo's checks; example: a 6-byte name and locked 1 give (1+1+6) + (1+1) = 10
		 * bytes.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, type);
			}
			if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, remoteId);
			}
			if (!Arrays.equals(idx, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, idx);
			}
			if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, name);
			}
			if (locked != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, locked);
			}
			if (received != false) {
				size += CodedOutputByteBufferNano.computeBoolSize(6, received);
			}
			if (!Arrays.equals(separator, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(7, separator);
			}
			if (attribute != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8, attribute);
			}
			if (!Arrays.equals(parentFolderId, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(9, parentFolderId);
			}
			if (!Arrays.equals(asSyncKey, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(11, asSyncKey);
			}
			if (asFolderType != 1) {
				size += CodedOutputByteBufferNano.computeInt32Size(12, asFolderType);
			}
			if (syncState != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(13, syncState);
			}
			return size;
		}

		/**
		 * Tags are field number times 8 plus wire type: 8 is field 1 as a varint and 90 is field
		 * 11 length-delimited. A field 10 on the wire reaches the default branch and is kept as
		 * unknown data.
		 */
		@Override
		public Folder mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				// A type outside the accepted set is consumed and dropped, leaving the previous
				// type in place.
				case 8: {
					int value = input.readInt32();
					switch (value) {
					case kFolderType_None:
					case kFolderType_Sys:
					case kFolderType_Usr:
					case kFolderType_Pop:
					case kFolderType_Sub:
					case kFolderType_End: {
						type = value;
						break;
					}
					}
					break;
				}
				case 18: {
					remoteId = input.readBytes();
					break;
				}
				case 26: {
					idx = input.readBytes();
					break;
				}
				case 34: {
					name = input.readBytes();
					break;
				}
				case 40: {
					locked = input.readInt32();
					break;
				}
				case 48: {
					received = input.readBool();
					break;
				}
				case 58: {
					separator = input.readBytes();
					break;
				}
				case 64: {
					attribute = input.readUInt64();
					break;
				}
				case 74: {
					parentFolderId = input.readBytes();
					break;
				}
				// Tag 90 is field 11, the sync key bytes.
				case 90: {
					asSyncKey = input.readBytes();
					break;
				}
				// Tag 96 is field 12; only 1 to 19 are stored.
				case 96: {
					int value = input.readInt32();
					switch (value) {
					case kASFolderType_User:
					case kASFolderType_Inbox:
					case kASFolderType_Draft:
					case kASFolderType_Delete:
					case kASFolderType_Sent:
					case kASFolderType_Outbox:
					case kASFolderType_Tasks:
					case kASFolderType_Calendar:
					case kASFolderType_Contacts:
					case kASFolderType_Notes:
					case kASFolderType_Journal:
					case kASFolderType_UserMail:
					case kASFolderType_UserCalendar:
					case kASFolderType_UserContacts:
					case kASFolderType_UserTasks:
					case kASFolderType_UserJournal:
					case kASFolderType_UserNotes:
					case kASFolderType_Unknown:
					case kASFolderType_RecipientCache: {
						asFolderType = value;
						break;
					}
					}
					break;
				}
				// Tag 104 is field 13; only OK and INVALID_SYNC_KEY are stored.
				case 104: {
					int value = input.readInt32();
					switch (value) {
					case OK:
					case INVALID_SYNC_KEY: {
						syncState = value;
						break;
					}
					}
					break;
				}
				}
			}
		}

		/**
		 * Parses a Folder from a complete byte array.
		 */
		public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Folder(), data);
		}

		public static Folder parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new Folder().mergeFrom(input);
		}
	}

	/**
	 * Label and value bytes, fields 1 and 2. Contact holds lists of these for its orgs, ims,
	 * customs, adrs and mobiles fields.
	 */
	public final class LabelValuePair extends ExtendableMessageNano<LabelValuePair> {

		private static volatile LabelValuePair[] _emptyArray;

		/**
		 * Shared zero-length LabelValuePair array; Contact.clear() assigns it to all five of its
		 * pair lists.
		 */
		public static LabelValuePair[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LabelValuePair[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes label = 1;
		public byte[] label;

		// optional bytes value = 2;
		public byte[] value;

		public LabelValuePair() {
			clear();
		}

		/**
		 * Resets label and value to EMPTY_BYTES and invalidates the cached size.
		 */
		public LabelValuePair clear() {
			label = WireFormatNano.EMPTY_BYTES;
			value = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes label then value when non-empty, then kept unknown fields.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, label);
			}
			if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, value);
			}
			super.writeTo(output);
		}

		/**
		 * Example: label of 4 bytes and value of 11 bytes give 6 + 13 = 19; Contact adds its own
		 * tag and length prefix around that.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, label);
			}
			if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, value);
			}
			return size;
		}

		/**
		 * Tags 10 and 18 are fields 1 and 2; case 0 returns at the limit Contact's readMessage
		 * pushed.
		 */
		@Override
		public LabelValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					label = input.readBytes();
					break;
				}
				case 18: {
					value = input.readBytes();
					break;
				}
				}
			}
		}

		/**
		 * Parses a LabelValuePair from a complete byte array.
		 */
		public static LabelValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LabelValuePair(), data);
		}

		public static LabelValuePair parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new LabelValuePair().mergeFrom(input);
		}
	}

	/**
	 * Full mail record with fields 1 to 37: identifiers, subject, dates, counters, a sender and
	 * three recipient lists of MailAddress, attachments, body details, flags, two floats and an
	 * optional Calendar. Defaults differ from zero for downloaded and remind, which are true, and
	 * scale, which is 1.0; those exact values are left off the wire.
	 */
	public final class Mail extends ExtendableMessageNano<Mail> {

		private static volatile Mail[] _emptyArray;

		public static Mail[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Mail[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Each constant is a distinct bit from 0x01 to 0x40, so several can be OR-ed into one
		 * value and tested with AND.
		 */
		public final static int ShowPic = 0x01;
		public final static int IsPicCounted = 0x02;
		public final static int HasAnyPic = 0x04;
		public final static int NeedAddToMessage = 0x08;
		public final static int SearchedMail = 0x10;
		public final static int History = 0x20;
		public final static int KeepSilent = 0x40;

		public byte[] remoteId;

		public byte[] stamp;

		public byte[] fid;

		public byte[] subject;

		public long date;

		public int receivedUtc;

		public byte[] abstract_;

		public int star;

		public int unread;

		public byte[] size;

		public int fwd;

		public int rly;

		public MailAddress from;

		public MailAddress[] toList;

		public MailAddress[] ccList;

		public MailAddress[] bccList;

		public byte[] content;

		public MailAttachment[] attachList;

		public byte[] replyMailId;

		public byte[] forwardMailId;

		public boolean complete;

		public byte[] attCount;

		public byte[] text;

		public long uin;

		public byte[] bodyId;

		public byte[] bodyType;

		public byte[] bodyCharset;

		public byte[] bodyEncoder;

		public long msgId;

		public boolean downloaded;

		public boolean remind;

		public long flags;

		public float scale;

		public byte[] convId;

		public float height;

		public Calendar calendar;

		public byte[] xGuid;

		public Mail() {
			clear();
		}

		/**
		 * Resets all 37 fields; the three recipient lists share MailAddress's zero-length array
		 * and attachList shares MailAttachment's.
		 */
		public Mail clear() {
			remoteId = WireFormatNano.EMPTY_BYTES;
			stamp = WireFormatNano.EMPTY_BYTES;
			fid = WireFormatNano.EMPTY_BYTES;
			subject = WireFormatNano.EMPTY_BYTES;
			date = 0L;
			receivedUtc = 0;
			abstract_ = WireFormatNano.EMPTY_BYTES;
			star = 0;
			unread = 0;
			size = WireFormatNano.EMPTY_BYTES;
			fwd = 0;
			rly = 0;
			from = null;
			toList = MailAddress.emptyArray();
			ccList = MailAddress.emptyArray();
			bccList = MailAddress.emptyArray();
			content = WireFormatNano.EMPTY_BYTES;
			attachList = MailAttachment.emptyArray();
			replyMailId = WireFormatNano.EMPTY_BYTES;
			forwardMailId = WireFormatNano.EMPTY_BYTES;
			complete = false;
			attCount = WireFormatNano.EMPTY_BYTES;
			text = WireFormatNano.EMPTY_BYTES;
			uin = 0L;
			bodyId = WireFormatNano.EMPTY_BYTES;
			bodyType = WireFormatNano.EMPTY_BYTES;
			bodyCharset = WireFormatNano.EMPTY_BYTES;
			bodyEncoder = WireFormatNano.EMPTY_BYTES;
			msgId = 0L;
			// downloaded and remind start true; a parsed Mail without fields 30 or 31 keeps these
			// values.
			downloaded = true;
			remind = true;
			flags = 0L;
			// scale starts at 1F and height at 0F, and those are the bit patterns the writer
			// skips.
			scale = 1F;
			convId = WireFormatNano.EMPTY_BYTES;
			height = 0F;
			calendar = null;
			xGuid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Parses a Mail from a complete byte array; addresses, attachments and the calendar are
		 * filled by their own mergeFrom calls.
		 */
		public static Mail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Mail(), data);
		}

		/**
		 * Reads a Mail from an already positioned input, stopping at tag 0 or the current limit.
		 */
		public static Mail parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new Mail().mergeFrom(input);
		}

        /**
         * The local size starts as the base-class total while this.size is the byte-array field
         * 10; the two names collide, so the field is always reached through this.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            // int64 is not zigzag-encoded, so a negative date is sized as a 10-byte varint.
            if (this.date != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.date);
            }
            if (this.receivedUtc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.abstract_);
            }
            if (this.star != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.star);
            }
            if (this.unread != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.unread);
            }
            // this.size is the byte field; the local size on the left is the running total.
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.size);
            }
            if (this.fwd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fwd);
            }
            if (this.rly != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.rly);
            }
            if (this.from != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.from);
            }
            if (this.toList != null && this.toList.length > 0) {
                for (int i = 0; i < this.toList.length; i++) {
                    MailAddress element = this.toList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.ccList != null && this.ccList.length > 0) {
                for (int i = 0; i < this.ccList.length; i++) {
                    MailAddress element = this.ccList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (this.bccList != null && this.bccList.length > 0) {
                for (int i = 0; i < this.bccList.length; i++) {
                    MailAddress element = this.bccList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.content);
            }
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                    }
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.forwardMailId);
            }
            if (this.complete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.text);
            }
            // uin is sized as uint64, so a negative long counts as 10 varint bytes.
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(24, this.uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(28, this.bodyEncoder);
            }
            if (this.msgId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(29, this.msgId);
            }
            // Only false is sized and written, because true is the default that clear sets.
            if (this.downloaded != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(30, this.downloaded);
            }
            if (this.remind != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, this.remind);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(32, this.flags);
            }
            // Float bits are compared instead of values so that the check matches writeTo exactly,
            // including for -0.0f and NaN, which == would treat differently. A set scale costs 6
            // bytes: two for tag 269, because 33<<3|5 is above 127, and four for the value.
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(34, this.convId);
            }
            // Comparing bits means -0.0f counts as set and is written while +0.0f is skipped.
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0)) {
                size += CodedOutputByteBufferNano.computeFloatSize(35, this.height);
            }
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(36, this.calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(37, this.xGuid);
            }
            return size;
        }

        /**
         * Tags above 127 take two bytes on the wire. 269 and 285 are fields 33 and 35 with wire
         * type 5, fixed 32-bit: 33*8+5 and 35*8+5, which is why those cases use readFloat.
         */
        @Override
        public Mail mergeFrom(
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
                        this.remoteId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.stamp = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fid = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.date = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.receivedUtc = input.readUInt32();
                        break;
                    }
                    case 58: {
                        this.abstract_ = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.star = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.unread = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.size = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.fwd = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.rly = input.readInt32();
                        break;
                    }
                    // An existing sender MailAddress is merged into rather than replaced, so a
                    // split from field combines.
                    case 106: {
                        if (this.from == null) {
                            this.from = new MailAddress();
                        }
                        input.readMessage(this.from);
                        break;
                    }
                    // Tag 114 is field 14. toList, ccList and bccList each append a run of
                    // addresses after any already held, using the look-ahead count to size the new
                    // array once.
                    case 114: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.toList == null ? 0 : this.toList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.toList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.toList = newArray;
                        break;
                    }
                    // Tag 122 is field 15; same append scheme as toList.
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.ccList == null ? 0 : this.ccList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ccList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.ccList = newArray;
                        break;
                    }
                    // Tag 130 is field 16, the first two-byte tag in Mail; same append scheme.
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.bccList == null ? 0 : this.bccList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bccList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.bccList = newArray;
                        break;
                    }
                    case 138: {
                        this.content = input.readBytes();
                        break;
                    }
                    // Tag 146 is field 18. Each attachment is read into a fresh MailAttachment
                    // within its own length limit.
                    case 146: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        int i = this.attachList == null ? 0 : this.attachList.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        this.attachList = newArray;
                        break;
                    }
                    case 154: {
                        this.replyMailId = input.readBytes();
                        break;
                    }
                    case 162: {
                        this.forwardMailId = input.readBytes();
                        break;
                    }
                    case 168: {
                        this.complete = input.readBool();
                        break;
                    }
                    case 178: {
                        this.attCount = input.readBytes();
                        break;
                    }
                    case 186: {
                        this.text = input.readBytes();
                        break;
                    }
                    case 192: {
                        this.uin = input.readUInt64();
                        break;
                    }
                    case 202: {
                        this.bodyId = input.readBytes();
                        break;
                    }
                    case 210: {
                        this.bodyType = input.readBytes();
                        break;
                    }
                    case 218: {
                        this.bodyCharset = input.readBytes();
                        break;
                    }
                    case 226: {
                        this.bodyEncoder = input.readBytes();
                        break;
                    }
                    case 232: {
                        this.msgId = input.readUInt64();
                        break;
                    }
                    case 240: {
                        this.downloaded = input.readBool();
                        break;
                    }
                    case 248: {
                        this.remind = input.readBool();
                        break;
                    }
                    case 256: {
                        this.flags = input.readUInt64();
                        break;
                    }
                    // Field 33 arrives as four raw bytes of wire type 5; readFloat converts them
                    // back to a float.
                    case 269: {
                        this.scale = input.readFloat();
                        break;
                    }
                    case 274: {
                        this.convId = input.readBytes();
                        break;
                    }
                    // Field 35, read the same way as scale.
                    case 285: {
                        this.height = input.readFloat();
                        break;
                    }
                    // Merges into an existing Calendar if one is held, so fields from a split
                    // calendar record combine.
                    case 290: {
                        if (this.calendar == null) {
                            this.calendar = new Calendar();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                    case 298: {
                        this.xGuid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Writes all 37 fields in number order using the same skip rules as computeSerializedSize,
         * then kept unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            // A negative date is written as a 10-byte varint, matching the size computed for it.
            if (this.date != 0) {
                output.writeInt64(5, this.date);
            }
            if (this.receivedUtc != 0) {
                output.writeUInt32(6, this.receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.abstract_);
            }
            if (this.star != 0) {
                output.writeInt32(8, this.star);
            }
            if (this.unread != 0) {
                output.writeInt32(9, this.unread);
            }
            // this.size is the byte field 10; there is no local of that name in writeTo, but the
            // explicit this keeps both methods reading the same way.
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.size);
            }
            if (this.fwd != 0) {
                output.writeInt32(11, this.fwd);
            }
            if (this.rly != 0) {
                output.writeInt32(12, this.rly);
            }
            if (this.from != null) {
                output.writeMessage(13, this.from);
            }
            // Each non-null address gets its own field-14 record, the unpacked form case 114 reads
            // back.
            if (this.toList != null && this.toList.length > 0) {
                for (int i = 0; i < this.toList.length; i++) {
                    MailAddress element = this.toList[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.ccList != null && this.ccList.length > 0) {
                for (int i = 0; i < this.ccList.length; i++) {
                    MailAddress element = this.ccList[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            if (this.bccList != null && this.bccList.length > 0) {
                for (int i = 0; i < this.bccList.length; i++) {
                    MailAddress element = this.bccList[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.content);
            }
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        output.writeMessage(18, element);
                    }
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.forwardMailId);
            }
            if (this.complete != false) {
                output.writeBool(21, this.complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.text);
            }
            if (this.uin != 0) {
                output.writeUInt64(24, this.uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(28, this.bodyEncoder);
            }
            if (this.msgId != 0) {
                output.writeUInt64(29, this.msgId);
            }
            // false is the only downloaded value written; a reader that sees no field 30 keeps
            // true.
            if (this.downloaded != true) {
                output.writeBool(30, this.downloaded);
            }
            if (this.remind != true) {
                output.writeBool(31, this.remind);
            }
            if (this.flags != 0) {
                output.writeUInt64(32, this.flags);
            }
            // Uses the same bit comparison as the size method so both agree on whether field 33 is
            // present.
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                output.writeFloat(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(34, this.convId);
            }
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0)) {
                output.writeFloat(35, this.height);
            }
            if (this.calendar != null) {
                output.writeMessage(36, this.calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(37, this.xGuid);
            }
            // Kept unknown fields and extensions follow field 37.
            super.writeTo(output);
        }
	}
  /**
   * Address entry with uin, name, address and cid bytes, fields 1 to 4. Mail uses it for its
   * sender and its three recipient lists.
   */
  public static final class MailAddress extends
      ExtendableMessageNano<MailAddress> {

    /**
     * Backing slot for the shared empty array handed to Mail's recipient lists.
     */
    private static volatile MailAddress[] _emptyArray;
    /**
     * <code>optional bytes uin = 1;</code>
     */
    public byte[] uin;
    /**
     * <code>optional bytes name = 2;</code>
     */
    public byte[] name;
    /**
     * <code>optional bytes address = 3;</code>
     */
    public byte[] address;
    /**
     * <code>optional bytes cid = 4;</code>
     */
    public byte[] cid;

    /**
     * Mail.clear() assigns this one array to toList, ccList and bccList; since it has length zero,
     * sharing it cannot mix elements between the lists, and mergeFrom replaces it before adding
     * any.
     */
    public static MailAddress[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailAddress[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Calls clear() so all four fields start at EMPTY_BYTES.
     */
    public MailAddress() {
      clear();
    }
    /**
     * Reads a MailAddress from an already positioned input.
     */
    public static MailAddress parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new MailAddress().mergeFrom(input);
    }
    public static MailAddress parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MailAddress(), data);
    }
    /**
     * Resets the four byte fields, drops kept unknown fields and marks the cached size stale.
     */
    public MailAddress clear() {
      uin = WireFormatNano.EMPTY_BYTES;
      name = WireFormatNano.EMPTY_BYTES;
      address = WireFormatNano.EMPTY_BYTES;
      cid = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: a 5-byte name and a 12-byte address give (1+1+5) + (1+1+12) = 21 bytes.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(uin, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, uin);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, name);
      }
      if (!Arrays.equals(address, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, address);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, cid);
      }
      return size;
    }
    /**
     * Here the default branch comes last; tags 10 to 34 are fields 1 to 4, all length-delimited.
     */
    @Override
    public MailAddress mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            uin = input.readBytes();
            break;
          }
          case 18: {
            name = input.readBytes();
            break;
          }
          case 26: {
            address = input.readBytes();
            break;
          }
          case 34: {
            cid = input.readBytes();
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
     * Writes the four fields in order when non-empty, then kept unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(uin, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, uin);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, name);
      }
      if (!Arrays.equals(address, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, address);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, cid);
      }
      super.writeTo(output);
    }
  }

  /**
   * Attachment record with 30 fields covering identity, names and URLs, download progress, keys,
   * hashes and MIME body details. local defaults to true and downloaded to false; type,
   * downloadState and attachNormalStoreType default to 0 and are checked against fixed value sets
   * on read.
   */
  public static final class MailAttachment extends
      ExtendableMessageNano<MailAttachment> {

    private static volatile MailAttachment[] _emptyArray;
    /**
     * <code>optional int64 local_id = 1;</code>
     */
    public long localId;
    /**
     * <code>optional bytes mail_id = 2;</code>
     */
    public byte[] mailId;
    /**
     * <code>optional int32 type = 3;</code>
     */
    public int type;
    /**
     * mergeFrom stores only 0, 1, 2 and 1000 into type; any other value is consumed and dropped.
     */
    public static final int kMailAttachmentType_Normal = 0;
    public static final int kMailAttachmentType_Inline = 1;
    public static final int kMailAttachmentType_Ftn = 2;
    public static final int kMailAttachmentType_End = 1000;
    /**
     * <code>optional bytes name = 4;</code>
     */
    public byte[] name;
    /**
     * <code>optional bytes icon_url = 5;</code>
     */
    public byte[] iconUrl;
    /**
     * <code>optional bytes url = 6;</code>
     */
    public byte[] url;
    /**
     * <code>optional bytes size = 7;</code>
     */
    public byte[] size;
    /**
     * <code>optional bool local = 8 [default = true];</code>
     */
    public boolean local;
    /**
     * <code>optional bool downloaded = 9 [default = false];</code>
     */
    public boolean downloaded;
    /**
     * <code>optional int32 download_state = 10;</code>
     */
    public int downloadState;
    /**
     * downloadState accepts 0 to 4 only; others are read past and ignored.
     */
    public static final int kInit = 0;
    public static final int kSuspend = 1;
    public static final int kDownloading = 2;
    public static final int kError = 3;
    public static final int kSuccess = 4;
    /**
     * <code>optional uint64 now = 11;</code>
     */
    public long now;
    /**
     * <code>optional uint64 total = 12;</code>
     */
    public long total;
    /**
     * <code>optional bytes compose_path = 13;</code>
     */
    public byte[] composePath;
    /**
     * <code>optional bytes download_key = 14;</code>
     */
    public byte[] downloadKey;
    /**
     * <code>optional int64 expire = 15;</code>
     */
    public long expire;
    /**
     * <code>optional bytes key = 16;</code>
     */
    public byte[] key;
    /**
     * <code>optional bytes code = 17;</code>
     */
    public byte[] code;
    /**
     * <code>optional bytes fid = 18;</code>
     */
    public byte[] fid;
    /**
     * <code>optional bytes sha = 19;</code>
     */
    public byte[] sha;
    /**
     * <code>optional bytes attach_id = 20;</code>
     */
    public byte[] attachId;
    /**
     * <code>optional uint64 attach_size = 21;</code>
     */
    public long attachSize;
    /**
     * <code>optional bytes attach_md5 = 22;</code>
     */
    public byte[] attachMd5;
    /**
     * <code>optional bytes cid = 23; //content id</code>
     */
    public byte[] cid;
    /**
     * <code>optional bytes body_id = 24;</code>
     */
    public byte[] bodyId;
    /**
     * <code>optional bytes body_type = 25;</code>
     */
    public byte[] bodyType;
    /**
     * <code>optional bytes body_charset = 26;</code>
     */
    public byte[] bodyCharset;
    /**
     * <code>optional bytes body_encoder = 27;</code>
     */
    public byte[] bodyEncoder;
    /**
     * <code>optional int32 error_code = 28;</code>
     */
    public int errorCode;
    /**
     * <code>optional bytes urlencodedName = 29;</code>
     */
    public byte[] urlencodedName;
    /**
     * <code>optional int32 attachNormalStoreType = 30;</code>
     */
    public int attachNormalStoreType;
    /**
     * attachNormalStoreType accepts 0 to 2; 0 is the default and is not written.
     */
    public static final int kMailAttachmentNormalStoreType_Local = 0;
    public static final int kMailAttachmentNormalStoreType_Ftn = 1;
    public static final int kMailAttachmentNormalStoreType_WWFtn = 2;

    /**
     * Shared zero-length array; Mail.clear() assigns it to attachList and NewMailTips.clear() to
     * attachments.
     */
    public static MailAttachment[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailAttachment[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Calls clear() so local starts true and every byte field starts at EMPTY_BYTES.
     */
    public MailAttachment() {
      clear();
    }
    public static MailAttachment parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new MailAttachment().mergeFrom(input);
    }
    public static MailAttachment parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MailAttachment(), data);
    }
    /**
     * Resets all 30 fields to the values the writer leaves out, then drops kept unknown fields and
     * invalidates the cached size.
     */
    public MailAttachment clear() {
      localId = 0L;
      mailId = WireFormatNano.EMPTY_BYTES;
      type = kMailAttachmentType_Normal;
      name = WireFormatNano.EMPTY_BYTES;
      iconUrl = WireFormatNano.EMPTY_BYTES;
      url = WireFormatNano.EMPTY_BYTES;
      size = WireFormatNano.EMPTY_BYTES;
      // true is the default for local, so only false is ever written.
      local = true;
      downloaded = false;
      downloadState = kInit;
      now = 0L;
      total = 0L;
      composePath = WireFormatNano.EMPTY_BYTES;
      downloadKey = WireFormatNano.EMPTY_BYTES;
      expire = 0L;
      key = WireFormatNano.EMPTY_BYTES;
      code = WireFormatNano.EMPTY_BYTES;
      fid = WireFormatNano.EMPTY_BYTES;
      sha = WireFormatNano.EMPTY_BYTES;
      attachId = WireFormatNano.EMPTY_BYTES;
      attachSize = 0L;
      attachMd5 = WireFormatNano.EMPTY_BYTES;
      cid = WireFormatNano.EMPTY_BYTES;
      bodyId = WireFormatNano.EMPTY_BYTES;
      bodyType = WireFormatNano.EMPTY_BYTES;
      bodyCharset = WireFormatNano.EMPTY_BYTES;
      bodyEncoder = WireFormatNano.EMPTY_BYTES;
      errorCode = 0;
      urlencodedName = WireFormatNano.EMPTY_BYTES;
      attachNormalStoreType = kMailAttachmentNormalStoreType_Local;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    /**
     * local is sized only when false and downloaded only when true, each the opposite of its
     * default. Example: a 10-byte url costs 12 bytes, tag plus length plus body; a 300-byte key
     * costs 2 tag bytes, 2 length bytes and 300.
     */
    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (localId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, localId);
      }
      if (!Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, mailId);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, name);
      }
      if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, iconUrl);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, url);
      }
      // this.size is the byte field 7, kept apart from the local running total of the same name.
      if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.size);
      }
      // A bool costs 2 bytes here: one tag byte and one value byte.
      if (!local) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, local);
      }
      // downloaded is sized only when true, mirroring writeTo.
      if (downloaded) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, downloaded);
      }
      if (downloadState != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, downloadState);
      }
      if (now != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(11, now);
      }
      if (total != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(12, total);
      }
      if (!Arrays.equals(composePath, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(13, composePath);
      }
      if (!Arrays.equals(downloadKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, downloadKey);
      }
      if (expire != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(15, expire);
      }
      if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(16, key);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(17, code);
      }
      if (!Arrays.equals(fid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(18, fid);
      }
      if (!Arrays.equals(sha, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, sha);
      }
      if (!Arrays.equals(attachId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(20, attachId);
      }
      if (attachSize != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(21, attachSize);
      }
      if (!Arrays.equals(attachMd5, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, attachMd5);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(23, cid);
      }
      if (!Arrays.equals(bodyId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(24, bodyId);
      }
      if (!Arrays.equals(bodyType, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(25, bodyType);
      }
      if (!Arrays.equals(bodyCharset, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(26, bodyCharset);
      }
      if (!Arrays.equals(bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(27, bodyEncoder);
      }
      if (errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(28, errorCode);
      }
      if (!Arrays.equals(urlencodedName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(29, urlencodedName);
      }
      if (attachNormalStoreType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(30, attachNormalStoreType);
      }
      return size;
    }
    /**
     * Fields 16 to 30 use two-byte tags: 130 is field 16 length-delimited, 224 is field 28 as a
     * varint and 240 is field 30 as a varint.
     */
    @Override
    public MailAttachment mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint.
          case 8: {
            localId = input.readInt64();
            break;
          }
          case 18: {
            mailId = input.readBytes();
            break;
          }
          case 24: {
            // A type outside 0, 1, 2 and 1000 is consumed and left unstored, so type keeps its
            // previous value.
            int value = input.readInt32();
            switch (value) {
              case kMailAttachmentType_Normal:
              case kMailAttachmentType_Inline:
              case kMailAttachmentType_Ftn:
              case kMailAttachmentType_End:
                this.type = value;
                break;
              default:
                break;
            }
            break;
          }
          case 34: {
            name = input.readBytes();
            break;
          }
          case 42: {
            iconUrl = input.readBytes();
            break;
          }
          case 50: {
            url = input.readBytes();
            break;
          }
          case 58: {
            size = input.readBytes();
            break;
          }
          case 64: {
            local = input.readBool();
            break;
          }
          case 72: {
            downloaded = input.readBool();
            break;
          }
          // Tag 80 is field 10; values outside kInit to kSuccess are dropped.
          case 80: {
            int value = input.readInt32();
            switch (value) {
              case kInit:
              case kSuspend:
              case kDownloading:
              case kError:
              case kSuccess:
                this.downloadState = value;
                break;
              default:
                break;
            }
            break;
          }
          case 88: {
            now = input.readUInt64();
            break;
          }
          case 96: {
            total = input.readUInt64();
            break;
          }
          case 106: {
            composePath = input.readBytes();
            break;
          }
          case 114: {
            downloadKey = input.readBytes();
            break;
          }
          case 120: {
            expire = input.readInt64();
            break;
          }
          // Tag 130 is field 16, the first two-byte tag in this class.
          case 130: {
            key = input.readBytes();
            break;
          }
          case 138: {
            code = input.readBytes();
            break;
          }
          case 146: {
            fid = input.readBytes();
            break;
          }
          case 154: {
            sha = input.readBytes();
            break;
          }
          case 162: {
            attachId = input.readBytes();
            break;
          }
          case 168: {
            attachSize = input.readUInt64();
            break;
          }
          case 178: {
            attachMd5 = input.readBytes();
            break;
          }
          case 186: {
            cid = input.readBytes();
            break;
          }
          case 194: {
            bodyId = input.readBytes();
            break;
          }
          case 202: {
            bodyType = input.readBytes();
            break;
          }
          case 210: {
            bodyCharset = input.readBytes();
            break;
          }
          case 218: {
            bodyEncoder = input.readBytes();
            break;
          }
          case 224: {
            errorCode = input.readInt32();
            break;
          }
          case 234: {
            urlencodedName = input.readBytes();
            break;
          }
          // Tag 240 is field 30; values outside 0 to 2 are dropped.
          case 240: {
            int value = input.readInt32();
            switch (value) {
              case kMailAttachmentNormalStoreType_Local:
              case kMailAttachmentNormalStoreType_Ftn:
              case kMailAttachmentNormalStoreType_WWFtn:
                this.attachNormalStoreType = value;
                break;
              default:
                break;
            }
            break;
          }
          // Reached for any tag not listed above, including fields beyond 30.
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
     * Writes the 30 fields in order with the same skip rules as computeSerializedSize; here size
     * has no local shadow, so it names the field directly.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (localId != 0L) {
        output.writeInt64(1, localId);
      }
      if (!Arrays.equals(mailId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, mailId);
      }
      if (type != 0) {
        output.writeInt32(3, type);
      }
      if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, name);
      }
      if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, iconUrl);
      }
      if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, url);
      }
      // The byte field size, field 7.
      if (!Arrays.equals(size, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(7, size);
      }
      // Written only when false, matching the default of true.
      if (!local) {
        output.writeBool(8, local);
      }
      if (downloaded) {
        output.writeBool(9, downloaded);
      }
      if (downloadState != 0) {
        output.writeInt32(10, downloadState);
      }
      if (now != 0L) {
        output.writeUInt64(11, now);
      }
      if (total != 0L) {
        output.writeUInt64(12, total);
      }
      if (!Arrays.equals(composePath, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(13, composePath);
      }
      if (!Arrays.equals(downloadKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, downloadKey);
      }
      if (expire != 0L) {
        output.writeInt64(15, expire);
      }
      if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, key);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(17, code);
      }
      if (!Arrays.equals(fid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(18, fid);
      }
      if (!Arrays.equals(sha, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, sha);
      }
      if (!Arrays.equals(attachId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(20, attachId);
      }
      if (attachSize != 0L) {
        output.writeUInt64(21, attachSize);
      }
      if (!Arrays.equals(attachMd5, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, attachMd5);
      }
      if (!Arrays.equals(cid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(23, cid);
      }
      if (!Arrays.equals(bodyId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(24, bodyId);
      }
      if (!Arrays.equals(bodyType, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(25, bodyType);
      }
      if (!Arrays.equals(bodyCharset, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(26, bodyCharset);
      }
      if (!Arrays.equals(bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(27, bodyEncoder);
      }
      if (errorCode != 0) {
        output.writeInt32(28, errorCode);
      }
      if (!Arrays.equals(urlencodedName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(29, urlencodedName);
      }
      if (attachNormalStoreType != 0) {
        output.writeInt32(30, attachNormalStoreType);
      }
      super.writeTo(output);
    }
  }
    /**
     * Small attachment descriptor: fileid, filename, filesize and downloadurl, numbered 1 to 4 in
     * that order, though the fields are declared in a different order. filesize uses unsigned
     * 32-bit encoding.
     */
    public static final class NewMailAttachment extends ExtendableMessageNano<NewMailAttachment> {
        private static volatile NewMailAttachment[] _emptyArray;
        public byte[] downloadurl;
        public byte[] fileid;
        public byte[] filename;
        public int filesize;

        public NewMailAttachment() {
            clear();
        }

        /**
         * Shared zero-length NewMailAttachment array, same double-checked pattern.
         */
        public static NewMailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads a NewMailAttachment from an already positioned input.
         */
        public static NewMailAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailAttachment().mergeFrom(input);
        }

        public static NewMailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailAttachment) MessageNano.mergeFrom(new NewMailAttachment(), data);
        }

        /**
         * Resets the four fields to their unset values and invalidates the cached size.
         */
        public NewMailAttachment clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.filesize = 0;
            this.downloadurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            if (this.filesize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.filesize);
            }
            // Example: a non-empty 20-byte downloadurl adds 1 + 1 + 20 = 22 in the final return.
            if (Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(4, this.downloadurl);
        }

        /**
         * Tags 10, 18 and 34 are the three byte fields and 24 is field 3 as a varint.
         */
        public NewMailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        this.fileid = input.readBytes();
                        break;
                    case 18:
                        this.filename = input.readBytes();
                        break;
                    case 24:
                        this.filesize = input.readUInt32();
                        break;
                    case 34:
                        this.downloadurl = input.readBytes();
                        break;
                    // Keeps unknown fields; a false from storeUnknownField ends the merge with
                    // what has been read.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes fileid, filename, filesize and downloadurl in field order, then kept unknown
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.filename);
            }
            if (this.filesize != 0) {
                output.writeUInt32(3, this.filesize);
            }
            if (!Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.downloadurl);
            }
            super.writeTo(output);
        }
    }

    /**
     * Conversation summary entry held as Strings rather than byte arrays: mailid, senderName,
     * subject and abstract_, plus an int64 time and a uint32 attachment count. NewMailTips keeps a
     * list of these in its field 22.
     */
    public static final class NewMailConversationInfo extends ExtendableMessageNano<NewMailConversationInfo> {
        private static volatile NewMailConversationInfo[] _emptyArray;
        public String abstract_;
        public int attachmentCount;
        public long dateTime;
        public String mailid;
        public String senderName;
        public String subject;

        public NewMailConversationInfo() {
            clear();
        }

        /**
         * Shared zero-length NewMailConversationInfo array; NewMailTips.clear() assigns it to
         * convMails.
         */
        public static NewMailConversationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailConversationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NewMailConversationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailConversationInfo().mergeFrom(input);
        }

        public static NewMailConversationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailConversationInfo) MessageNano.mergeFrom(new NewMailConversationInfo(), data);
        }

        /**
         * Strings reset to the empty string, which the size and write methods treat as absent.
         * Both methods call equals on each String field, so none may be null when the message is
         * serialized.
         */
        public NewMailConversationInfo clear() {
            this.mailid = "";
            this.senderName = "";
            this.subject = "";
            this.dateTime = 0;
            this.attachmentCount = 0;
            this.abstract_ = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * computeStringSize measures the UTF-8 encoding, not the char count. Example: a subject of
         * two CJK characters, three bytes each in UTF-8, costs 1 + 1 + 6 = 8.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.mailid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subject);
            }
            if (this.dateTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.dateTime);
            }
            if (this.attachmentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.attachmentCount);
            }
            // The early return is equivalent to skipping field 6, as writeTo does.
            if (this.abstract_.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(6, this.abstract_);
        }

        /**
         * readString decodes the length-delimited bytes as UTF-8 into a Java String; tags 32 and
         * 40 are the two varint fields 4 and 5.
         */
        public NewMailConversationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        this.mailid = input.readString();
                        break;
                    case 18:
                        this.senderName = input.readString();
                        break;
                    case 26:
                        this.subject = input.readString();
                        break;
                    case 32:
                        this.dateTime = input.readInt64();
                        break;
                    case 40:
                        this.attachmentCount = input.readUInt32();
                        break;
                    case 50:
                        this.abstract_ = input.readString();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes the six fields in number order, each String only when it is not empty, then kept
         * unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mailid.equals("")) {
                output.writeString(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                output.writeString(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                output.writeString(3, this.subject);
            }
            if (this.dateTime != 0) {
                output.writeInt64(4, this.dateTime);
            }
            if (this.attachmentCount != 0) {
                output.writeUInt32(5, this.attachmentCount);
            }
            if (!this.abstract_.equals("")) {
                output.writeString(6, this.abstract_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Fields 13 to 17 are repeated and unpacked, so each element carries its own tag. Fields 12
     * and 22 are repeated nested messages.
     *
     * Mail notice message with fields 1 to 22. Singular fields are overwritten on merge, repeated
     * fields are appended to, and clock is merged in place.
     */
    public static final class NewMailTips extends ExtendableMessageNano<NewMailTips> {
        /**
         * Backing slot for the shared empty NewMailTips array.
         */
        private static volatile NewMailTips[] _emptyArray;
        /**
         * The fields are declared in alphabetical order, not by field number; the wire order is
         * the one followed in writeTo.
         */
        public byte[] abstract_;
        public byte[] appinfo;
        public byte[] attachCount;
        public MailAttachment[] attachments;
        public byte[][] ccAddrs;
        public long[] ccUins;
        /**
         * The clock sub-message type comes from WwRichmessage; this class only sizes, writes and
         * merges it as field 21.
         */
        public WwRichmessage.ClockMessage clock;
        public NewMailConversationInfo[] convMails;
        public byte[] fromAddr;
        public long fromUin;
        public int mailType;
        public byte[] mailid;
        public byte[][] recvAddrs;
        public int recvTime;
        public long[] recvUins;
        public byte[] senderName;
        public byte[] subject;
        public byte[] tipsContent;
        public byte[] toAddr;
        public byte[][] toAliases;
        public long toQqUin;
        public long toUin;

        /**
         * Calls clear() so every list starts at a shared empty array and clock starts null.
         */
        public NewMailTips() {
            clear();
        }

        /**
         * Shared zero-length NewMailTips array, same double-checked pattern.
         */
        public static NewMailTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NewMailTips parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailTips().mergeFrom(input);
        }

        public static NewMailTips parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailTips) MessageNano.mergeFrom(new NewMailTips(), data);
        }

        /**
         * Repeated uint64 lists get EMPTY_LONG_ARRAY, repeated byte lists EMPTY_BYTES_ARRAY, and
         * attachments and convMails their classes' shared empty arrays; clock starts null and is
         * written only once set.
         */
        public NewMailTips clear() {
            this.senderName = WireFormatNano.EMPTY_BYTES;
            this.recvTime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.tipsContent = WireFormatNano.EMPTY_BYTES;
            this.fromUin = 0;
            this.toUin = 0;
            this.fromAddr = WireFormatNano.EMPTY_BYTES;
            this.toAddr = WireFormatNano.EMPTY_BYTES;
            this.mailid = WireFormatNano.EMPTY_BYTES;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.attachments = MailAttachment.emptyArray();
            this.ccUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.ccAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.recvUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.recvAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.toAliases = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.mailType = 0;
            this.toQqUin = 0;
            this.attachCount = WireFormatNano.EMPTY_BYTES;
            this.clock = null;
            this.convMails = NewMailConversationInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sums every field writeTo emits. Repeated uint64 fields add each value's varint size plus
         * one tag byte per element, with no null check since a long cannot be null. Example:
         * ccUins {1, 300} cost 1 + 2 for the values and 2 for the tags, 5 in all.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.senderName);
            }
            if (this.recvTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.tipsContent);
            }
            if (this.fromUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.fromUin);
            }
            if (this.toUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.appinfo);
            }
            if (this.attachments != null && this.attachments.length > 0) {
                for (MailAttachment element : this.attachments) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            // Counts every element because writeTo writes every element of ccUins, unpacked.
            if (this.ccUins != null && this.ccUins.length > 0) {
                int dataSize = 0;
                for (long element2 : this.ccUins) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                // One tag byte per value: 13<<3 = 104 fits in one varint byte.
                size = (size + dataSize) + (this.ccUins.length * 1);
            }
            // Only non-null byte arrays are counted, matching writeTo's null check.
            if (this.ccAddrs != null && this.ccAddrs.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                for (byte[] element3 : this.ccAddrs) {
                    if (element3 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element3);
                    }
                }
                size = (size + dataSize2) + (dataCount * 1);
            }
            if (this.recvUins != null && this.recvUins.length > 0) {
                int dataSize3 = 0;
                for (long element4 : this.recvUins) {
                    dataSize3 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element4);
                }
                size = (size + dataSize3) + (this.recvUins.length * 1);
            }
            if (this.recvAddrs != null && this.recvAddrs.length > 0) {
                int dataCount2 = 0;
                int dataSize4 = 0;
                for (byte[] element5 : this.recvAddrs) {
                    if (element5 != null) {
                        dataCount2++;
                        dataSize4 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element5);
                    }
                }
                // Two bytes per recvAddrs tag: 16<<3|2 = 130 is above 127 and needs a two-byte
                // varint.
                size = (size + dataSize4) + (dataCount2 * 2);
            }
            if (this.toAliases != null && this.toAliases.length > 0) {
                int dataCount3 = 0;
                int dataSize5 = 0;
                for (byte[] element6 : this.toAliases) {
                    if (element6 != null) {
                        dataCount3++;
                        dataSize5 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element6);
                    }
                }
                // toAliases is field 17, tag 138, also two bytes per element.
                size = (size + dataSize5) + (dataCount3 * 2);
            }
            if (this.mailType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, this.mailType);
            }
            if (this.toQqUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, this.toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.attachCount);
            }
            if (this.clock != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.clock);
            }
            // A null or empty convMails returns the total gathered so far, with nothing added for
            // field 22.
            if (this.convMails == null || this.convMails.length <= 0) {
                return size;
            }
            // Each pass copies i and size into i2 and size2, adds the message size of a non-null
            // element and advances; once i2 reaches the length, size2 already holds the full sum
            // and is returned. Example: an entry with a 10-byte body adds 2 tag bytes, 1 length
            // byte and 10, 13 in all.
            int i = 0;
            while (true) {
                int i2 = i;
                int size2 = size;
                if (i2 < this.convMails.length) {
                    NewMailConversationInfo element7 = this.convMails[i2];
                    if (element7 != null) {
                        size = size2 + CodedOutputByteBufferNano.computeMessageSize(22, element7);
                    } else {
                        size = size2;
                    }
                    i = i2 + 1;
                } else {
                    return size2;
                }
            }
        }

        /**
         * The locals i, i2 and pushLimit are reused across cases as counts, indexes and a saved
         * limit, and readTag is also reused as a saved position, so each is assigned before use
         * within a case. Fields 13 and 15 accept both unpacked (wire type 0) and packed (wire type
         * 2) forms.
         */
        @Override
        public NewMailTips mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // Declared once for the whole loop and reassigned in each case that uses them.
                int i;
                int pushLimit;
                int i2;
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.senderName = codedInputByteBufferNano.readBytes();
                        break;
                    case 16:
                        this.recvTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 26:
                        this.subject = codedInputByteBufferNano.readBytes();
                        break;
                    case 34:
                        this.abstract_ = codedInputByteBufferNano.readBytes();
                        break;
                    case 42:
                        this.tipsContent = codedInputByteBufferNano.readBytes();
                        break;
                    case 48:
                        this.fromUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 56:
                        this.toUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 66:
                        this.fromAddr = codedInputByteBufferNano.readBytes();
                        break;
                    case 74:
                        this.toAddr = codedInputByteBufferNano.readBytes();
                        break;
                    case 82:
                        this.mailid = codedInputByteBufferNano.readBytes();
                        break;
                    case 90:
                        this.appinfo = codedInputByteBufferNano.readBytes();
                        break;
                    case 98:
                        // Tag 98 is field 12. Here pushLimit serves only as the write index into
                        // the grown array, not as a stream limit.
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 98);
                        MailAttachment[] oldAttachments = this.attachments;
                        pushLimit = oldAttachments == null ? 0 : oldAttachments.length;
                        MailAttachment[] obj = new MailAttachment[(i2 + pushLimit)];
                        if (pushLimit != 0) {
                            System.arraycopy(this.attachments, 0, obj, 0, pushLimit);
                        }
                        // Every element but the last is followed by consuming the next 98 tag,
                        // known from the look-ahead count.
                        while (pushLimit < obj.length - 1) {
                            obj[pushLimit] = new MailAttachment();
                            codedInputByteBufferNano.readMessage(obj[pushLimit]);
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj[pushLimit] = new MailAttachment();
                        codedInputByteBufferNano.readMessage(obj[pushLimit]);
                        this.attachments = obj;
                        break;
                    case 104:
                        // Tag 104 is field 13 sent as separate varints; values are appended after
                        // existing ones, each followed by consuming the next 104 tag except the
                        // last.
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 104);
                        long[] jArr = this.ccUins;
                        i = jArr == null ? 0 : jArr.length;
                        long[] obj2 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.ccUins, 0, obj2, 0, i);
                        }
                        while (i < obj2.length - 1) {
                            obj2[i] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            i++;
                        }
                        obj2[i] = codedInputByteBufferNano.readUInt64();
                        this.ccUins = obj2;
                        break;
                    // Tag 106 is field 13 in packed form. readRawVarint32 gives the byte length of
                    // the block and pushLimit confines reads to it, returning the outer limit for
                    // popLimit to restore. Example: a 3-byte block holding 1 and 300 counts 2
                    // values, rewinds, and appends both.
                    case 106:
                        // packed encoding: count the values first, then read them
                        pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        // readTag is reused to hold the block's start position so rewindToPosition
                        // can return to it after the counting pass.
                        readTag = codedInputByteBufferNano.getPosition();
                        i2 = 0;
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt64();
                            i2++;
                        }
                        // Rewinding lets the array be allocated at its final size before the real
                        // read.
                        codedInputByteBufferNano.rewindToPosition(readTag);
                        jArr = this.ccUins;
                        readTag = jArr == null ? 0 : jArr.length;
                        long[] obj3 = new long[(i2 + readTag)];
                        if (readTag != 0) {
                            System.arraycopy(this.ccUins, 0, obj3, 0, readTag);
                        }
                        // The counting pass guarantees exactly i2 varints remain before the limit,
                        // so this fills every new slot with no readTag in between.
                        while (readTag < obj3.length) {
                            obj3[readTag] = codedInputByteBufferNano.readUInt64();
                            readTag++;
                        }
                        this.ccUins = obj3;
                        // Restoring the outer limit must follow the last read; without it, reading
                        // for the rest of the message would stop at the end of this packed block.
                        codedInputByteBufferNano.popLimit(pushLimit);
                        break;
                    // Tag 114 is field 14, repeated bytes; each element is appended after existing
                    // ones.
                    case 114:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 114);
                        byte[][] oldCcAddrs = this.ccAddrs;
                        pushLimit = oldCcAddrs == null ? 0 : oldCcAddrs.length;
                        byte[][] obj4 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.ccAddrs, 0, obj4, 0, pushLimit);
                        }
                        while (pushLimit < obj4.length - 1) {
                            obj4[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj4[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.ccAddrs = obj4;
                        break;
                    // Tag 120 is field 15 as separate varints, appended like ccUins.
                    case 120:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 120);
                        long[] oldRecvUins = this.recvUins;
                        i = oldRecvUins == null ? 0 : oldRecvUins.length;
                        long[] obj5 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.recvUins, 0, obj5, 0, i);
                        }
                        while (i < obj5.length - 1) {
                            obj5[i] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            i++;
                        }
                        obj5[i] = codedInputByteBufferNano.readUInt64();
                        this.recvUins = obj5;
                        break;
                    // Tag 122 is field 15 in packed form, handled the same way as field 13's case
                    // 106 but using i rather than readTag to hold the saved position.
                    case 122:
                        // packed encoding: count the values first, then read them
                        pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        // i holds the block start here; it is reassigned below to the old array
                        // length.
                        i = codedInputByteBufferNano.getPosition();
                        i2 = 0;
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt64();
                            i2++;
                        }
                        // Returns to the block start after counting so the values can be read into
                        // the new array.
                        codedInputByteBufferNano.rewindToPosition(i);
                        oldRecvUins = this.recvUins;
                        i = oldRecvUins == null ? 0 : oldRecvUins.length;
                        long[] obj6 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.recvUins, 0, obj6, 0, i);
                        }
                        // Reads exactly the counted values; the limit pushed above keeps this loop
                        // inside the block.
                        while (i < obj6.length) {
                            obj6[i] = codedInputByteBufferNano.readUInt64();
                            i++;
                        }
                        this.recvUins = obj6;
                        // Puts back the outer limit saved by pushLimit.
                        codedInputByteBufferNano.popLimit(pushLimit);
                        break;
                    // Tag 130 is field 16, repeated bytes; appended with the usual look-ahead
                    // scheme.
                    case 130:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 130);
                        byte[][] oldRecvAddrs = this.recvAddrs;
                        pushLimit = oldRecvAddrs == null ? 0 : oldRecvAddrs.length;
                        byte[][] obj7 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.recvAddrs, 0, obj7, 0, pushLimit);
                        }
                        while (pushLimit < obj7.length - 1) {
                            obj7[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj7[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.recvAddrs = obj7;
                        break;
                    // Tag 138 is field 17, repeated bytes; same scheme.
                    case 138:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 138);
                        byte[][] oldToAliases = this.toAliases;
                        pushLimit = oldToAliases == null ? 0 : oldToAliases.length;
                        byte[][] obj8 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.toAliases, 0, obj8, 0, pushLimit);
                        }
                        while (pushLimit < obj8.length - 1) {
                            obj8[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj8[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.toAliases = obj8;
                        break;
                    // Tag 144 is field 18 and 152 below is field 19, both varints.
                    case 144:
                        this.mailType = codedInputByteBufferNano.readUInt32();
                        break;
                    case 152:
                        this.toQqUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 162:
                        this.attachCount = codedInputByteBufferNano.readBytes();
                        break;
                    // Tag 170 is field 21; an existing ClockMessage is merged into rather than
                    // replaced.
                    case 170:
                        if (this.clock == null) {
                            this.clock = new WwRichmessage.ClockMessage();
                        }
                        codedInputByteBufferNano.readMessage(this.clock);
                        break;
                    // Tag 178 is field 22. Each entry is read into a fresh NewMailConversationInfo
                    // within its own length limit and appended.
                    case 178:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 178);
                        NewMailConversationInfo[] oldConvMails = this.convMails;
                        pushLimit = oldConvMails == null ? 0 : oldConvMails.length;
                        NewMailConversationInfo[] obj9 = new NewMailConversationInfo[(i2 + pushLimit)];
                        if (pushLimit != 0) {
                            System.arraycopy(this.convMails, 0, obj9, 0, pushLimit);
                        }
                        while (pushLimit < obj9.length - 1) {
                            obj9[pushLimit] = new NewMailConversationInfo();
                            codedInputByteBufferNano.readMessage(obj9[pushLimit]);
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj9[pushLimit] = new NewMailConversationInfo();
                        codedInputByteBufferNano.readMessage(obj9[pushLimit]);
                        this.convMails = obj9;
                        break;
                    // Calls the same inherited storeUnknownField that other classes reach through
                    // super; extension values on this message are kept through this path as well.
                    default:
                        if (storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes all 22 fields in number order with the same skip rules as computeSerializedSize.
         * Repeated uint64 lists are always written unpacked, one tag per value, even though
         * mergeFrom also accepts the packed form.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // i stays 0 until the convMails loop at the end, which is its only use.
            int i = 0;
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.senderName);
            }
            if (this.recvTime != 0) {
                codedOutputByteBufferNano.writeUInt32(2, this.recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.tipsContent);
            }
            if (this.fromUin != 0) {
                codedOutputByteBufferNano.writeUInt64(6, this.fromUin);
            }
            if (this.toUin != 0) {
                codedOutputByteBufferNano.writeUInt64(7, this.toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(11, this.appinfo);
            }
            // i2 is reset to 0 before each repeated list below.
            int i2 = 0;
            MailAttachment[] mailAttachmentArr;
            if (this.attachments != null && this.attachments.length > 0) {
                i2 = 0;
                while (true) {
                    mailAttachmentArr = this.attachments;
                    if (i2 >= mailAttachmentArr.length) {
                        break;
                    }
                    MailAttachment mailAttachment = mailAttachmentArr[i2];
                    if (mailAttachment != null) {
                        codedOutputByteBufferNano.writeMessage(12, mailAttachment);
                    }
                    i2++;
                }
            }
            // Every value is written, including zeros, since repeated elements have no default to
            // skip.
            if (this.ccUins != null && this.ccUins.length > 0) {
                i2 = 0;
                while (true) {
                    long[] jArr = this.ccUins;
                    if (i2 >= jArr.length) {
                        break;
                    }
                    // Field 13 with its own one-byte tag for each value.
                    codedOutputByteBufferNano.writeUInt64(13, jArr[i2]);
                    i2++;
                }
            }
            byte[][] bArr;
            if (this.ccAddrs != null && this.ccAddrs.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.ccAddrs;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr2 = bArr[i2];
                    if (bArr2 != null) {
                        codedOutputByteBufferNano.writeBytes(14, bArr2);
                    }
                    i2++;
                }
            }
            long[] jArr2;
            if (this.recvUins != null && this.recvUins.length > 0) {
                i2 = 0;
                while (true) {
                    jArr2 = this.recvUins;
                    if (i2 >= jArr2.length) {
                        break;
                    }
                    codedOutputByteBufferNano.writeUInt64(15, jArr2[i2]);
                    i2++;
                }
            }
            if (this.recvAddrs != null && this.recvAddrs.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.recvAddrs;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr3 = bArr[i2];
                    if (bArr3 != null) {
                        codedOutputByteBufferNano.writeBytes(16, bArr3);
                    }
                    i2++;
                }
            }
            if (this.toAliases != null && this.toAliases.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.toAliases;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr4 = bArr[i2];
                    if (bArr4 != null) {
                        codedOutputByteBufferNano.writeBytes(17, bArr4);
                    }
                    i2++;
                }
            }
            if (this.mailType != 0) {
                codedOutputByteBufferNano.writeUInt32(18, this.mailType);
            }
            if (this.toQqUin != 0) {
                codedOutputByteBufferNano.writeUInt64(19, this.toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(20, this.attachCount);
            }
            if (this.clock != null) {
                codedOutputByteBufferNano.writeMessage(21, this.clock);
            }
            // convMails is indexed with i, still 0 at this point.
            NewMailConversationInfo[] newMailConversationInfoArr;
            if (this.convMails != null && this.convMails.length > 0) {
                while (true) {
                    newMailConversationInfoArr = this.convMails;
                    if (i >= newMailConversationInfoArr.length) {
                        break;
                    }
                    NewMailConversationInfo newMailConversationInfo = newMailConversationInfoArr[i];
                    if (newMailConversationInfo != null) {
                        codedOutputByteBufferNano.writeMessage(22, newMailConversationInfo);
                    }
                    i++;
                }
            }
            // Kept unknown fields and extensions follow field 22.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Mailbox usage: total and used size as doubles and a vip byte field, fields 1 to 3. The
     * fields are also set at declaration, and the constructor's clear() assigns the same values
     * again.
     */
    public static final class UserMailInfo extends ExtendableMessageNano<UserMailInfo> {
        /**
         * Backing slot for the shared empty UserMailInfo array.
         */
        private static volatile UserMailInfo[] _emptyArray = null;
        public double mailTotalSize = 0.0d;
        public double mailUsedSize = 0.0d;
        public byte[] vip = WireFormatNano.EMPTY_BYTES;

        /**
         * Shared zero-length UserMailInfo array, same double-checked pattern as the other classes.
         */
        public static UserMailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserMailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear() assigns the same defaults the field declarations already set and also
         * invalidates the cached size.
         */
        public UserMailInfo() {
            clear();
        }

        /**
         * Resets both doubles to 0.0 and vip to EMPTY_BYTES, the values the writer leaves out.
         */
        public UserMailInfo clear() {
            this.mailTotalSize = 0.0d;
            this.mailUsedSize = 0.0d;
            this.vip = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags 9 and 17 are fields 1 and 2 with wire type 1, fixed 64-bit, read with readDouble;
         * 26 is field 3, length-delimited. An if-else chain replaces the switch but keeps the same
         * stop rules as the other classes.
         */
        @Override
        public UserMailInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // 1<<3|1 = 9, the only tag accepted for mailTotalSize.
                    if (readTag == 9) {
                        this.mailTotalSize = codedInputByteBufferNano.readDouble();
                    } else if (readTag == 17) {
                        this.mailUsedSize = codedInputByteBufferNano.readDouble();
                    } else if (readTag == 26) {
                        this.vip = codedInputByteBufferNano.readBytes();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Doubles are compared by their bit patterns, so -0.0 counts as set and is written. Each
         * set double costs 1 tag byte plus 8 bytes. Example: both sizes set and a 3-byte vip total
         * 9 + 9 + 5 = 23.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Same bit comparison as writeTo, so the two agree on whether field 1 is present.
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(2, this.mailUsedSize);
            }
            // Adds field 3 only when vip is non-empty, the same rule writeTo applies.
            return !Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(3, this.vip) : computeSerializedSize;
        }

        /**
         * Writes the two doubles and vip in field order, then kept unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                codedOutputByteBufferNano.writeDouble(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                codedOutputByteBufferNano.writeDouble(2, this.mailUsedSize);
            }
            if (!Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.vip);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Parses UserMailInfo from a complete byte array through MessageNano.mergeFrom.
         */
        public static UserMailInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            return (UserMailInfo) MessageNano.mergeFrom(new UserMailInfo(), bArr);
        }

        public static UserMailInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UserMailInfo().mergeFrom(codedInputByteBufferNano);
        }
    }
  }
