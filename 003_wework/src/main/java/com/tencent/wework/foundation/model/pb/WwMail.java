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
 * The extension mSGID on NewMailTips passes 8008 as the wire tag, which is (1001 << 3) | 0: field
 * 1001, varint. Type code 4 is uint64 in the descriptor numbering. int64 and uint64 both use the
 * varint wire type.
 */
public interface WwMail {

  // int64 extension of NewMailTips, field number 8008
  Extension<NewMailTips, Long> mSGID = Extension.createPrimitiveTyped(4, Long.class, 8008L);

  /**
   * Four bytes fields, each omitted on the wire when empty. So an empty array and an unset field
   * read back the same.
   */
  public static final class Alias extends
      ExtendableMessageNano<Alias> {

    private static volatile Alias[] _emptyArray;


       /**
        * Double-checked locking. The volatile field makes sure other threads see the finished
        * array, and every caller shares one zero-length instance.
        */
       public static Alias[] emptyArray() {
      // Lazily initializes the empty array


      if (_emptyArray == null) {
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

      public Alias() {
        clear();
      }

      public Alias clear() {

             nick = WireFormatNano.EMPTY_BYTES;

             alias = WireFormatNano.EMPTY_BYTES;

             type = WireFormatNano.EMPTY_BYTES;

             signValid = WireFormatNano.EMPTY_BYTES;

             // Clearing also drops any unknown fields and extensions kept from an earlier parse.
             unknownFieldData = null;
             // -1 marks the serialized size as not yet computed.
             cachedSize = -1;
             return this;
             }

      @Override
      public int computeSerializedSize() {
        // The base size covers extensions and unknown fields. Every condition below must match the
        // one in writeTo, or a length prefix written for this message as a nested field would
        // disagree with the bytes that follow.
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

      @Override
      public Alias mergeFrom(
              CodedInputByteBufferNano input)
              throws IOException {


            int tag;
            // readTag returns 0 at the end of input. Each case value is (field << 3) | wire type;
            // for example, 0x12 = 18 = (2 << 3) | 2 is field 2, length-delimited.
            while ((tag = input.readTag()) != 0) {
              switch (tag) {
                default:
                {
                 // Any tag not listed is kept in unknownFieldData and written again by
                 // super.writeTo. A false return means an end-group tag was hit, which ends this
                 // message.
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

            public static Alias parseFrom(final byte[] data)
                  throws InvalidProtocolBufferNanoException {
              // Parses into a freshly cleared instance. The byte[] form reports malformed input as
              // InvalidProtocolBufferNanoException.
              return
                (Alias) MessageNano.mergeFrom(new Alias(), data);
            }

            public static Alias parseFrom
                (final CodedInputByteBufferNano input)
            throws IOException {
              // Reads until the end of input or an end-group tag, so a caller passing a shared
              // stream gets everything left in it.
              return new Alias().mergeFrom(input);
            }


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

        // Extensions and unknown fields are written after the known fields. This matches the sum
        // computed in computeSerializedSize.
        super.writeTo(output);
      }

              }
  /**
   * Calendar message with 18 fields. Scalars are skipped when they equal their default: 0, false,
   * empty bytes, or -1 for reminder. Message fields are skipped when null.
   */
  public static final class Calendar extends
      ExtendableMessageNano<Calendar> {

    private static volatile Calendar[] _emptyArray;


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
         public static final int SENSITIVITY_PERSONAL = 1;
         public static final int SENSITIVITY_PRIVATE = 2;
         public static final int SENSITIVITY_CONFIDENTIAL = 3;


         // int32
         public int sensitivity;

      public Calendar() {
        clear();
      }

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

             // The default here is -1, not 0. So -1 is never put on the wire and reads back as
             // absent, while 0 is a real value that does get written.
             reminder = -1L;

             responseRequested = false;

             stamp = 0;

             recurrence = null;

             busyStatus = 0;

             // The shared empty array from Attendee.emptyArray() stands for no attendees. The
             // parser copies rather than writes into it, since the new array is always at least
             // one longer.
             attendees = Attendee.emptyArray();

             mailId = WireFormatNano.EMPTY_BYTES;

             sensitivity = 0;

             unknownFieldData = null;
             cachedSize = -1;
             return this;
             }

      @Override
      public int computeSerializedSize() {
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
          // uint32 is held in a Java int, so values of 2^31 and above show up negative here but
          // are still encoded as unsigned. Only != 0 decides whether the field is sent.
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
          cachedSize_ += CodedOutputByteBufferNano
              .computeInt32Size(15, this.busyStatus);
        }
                // repeated WwMail.Calendar.Attendee attendees = 16;
        if (this.attendees != null && this.attendees.length > 0) {
          for (int i = 0; i < this.attendees.length; i++) {
            Attendee element = this.attendees[i];
            // Null slots in attendees are skipped both here and in writeTo, so they add no size
            // and no bytes.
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
        return cachedSize_;
      }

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

                  // A second occurrence of field 8, or a mergeFrom into a populated object, merges
                  // into the existing Organizer instead of replacing it.
                  if (this.organizer == null) {
                    this.organizer = new Organizer();
                  }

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

                  // Like organizer, a repeated field 14 merges into the existing Recurrence rather
                  // than starting a fresh one.
                  if (this.recurrence == null) {
                    this.recurrence = new Recurrence();
                  }

                  input.readMessage(
                      this.recurrence);

                  break;
                }
                                    // 120
                case 0x78: {

                  int value = input.readInt32();
                  // Only 0 to 4 are stored. Any other value is dropped, so busyStatus keeps its
                  // previous value. The value is also not kept as an unknown field, so writing the
                  // message again loses it.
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
                  // Counts how many field-16 entries sit back to back, starting with the tag just
                  // read, then rewinds the input, so i is at least 1. Tag 130 is 0x82, which is
                  // (16 << 3) | 2: field 16, length-delimited.
                  int i = WireFormatNano.getRepeatedFieldArrayLength(input, 130);

                  // Attendees are appended to whatever the array already holds, from an earlier
                  // run of tag 130 or from a populated object, so merging never replaces them. For
                  // example, 2 held and 3 counted give a new array of 5 with the old two copied
                  // first.
                  int oldLength =
                      attendees == null ? 0 : attendees.length;
                  Attendee newArray[] =
                      new Attendee[i + oldLength];

                  if (oldLength != 0) {
                    System.arraycopy(attendees, 0, newArray, 0, oldLength);
                  }
                  // Every element except the last is followed by readTag, which consumes the next
                  // tag 130 already counted above. The last element is read outside the loop
                  // without reading a tag, so the outer loop's readTag sees the tag after the run.
                  for (; oldLength < newArray.length - 1; ++oldLength) {
                    newArray[oldLength] = new Attendee();
                    input.readMessage(
                      newArray[oldLength]);
                    input.readTag();
                  }

                  newArray[oldLength] = new Attendee();
                  input.readMessage(
                    newArray[oldLength]);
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

                  int value = input.readInt32();
                  // Only 0 to 3 are accepted. Other values leave sensitivity unchanged and are not
                  // written back out.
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

            public static Calendar parseFrom(final byte[] data)
                  throws InvalidProtocolBufferNanoException {
              return
                (Calendar) MessageNano.mergeFrom(new Calendar(), data);
            }

            public static Calendar parseFrom
                (final CodedInputByteBufferNano input)
            throws IOException {
              return new Calendar().mergeFrom(input);
            }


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
          // This condition pairs with the -1 default in clear(), so a reminder of 0 is sent while
          // -1 is not.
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
          output.writeMessage(14, this.recurrence);
        }
                // optional int32 busyStatus = 15;
        if (
                this.busyStatus != 0
           ) {
          // Negative values would encode as a 10-byte varint, but parsing only ever stores 0 to 4.
          output.writeInt32(15, this.busyStatus);
        }
                // repeated WwMail.Calendar.Attendee attendees = 16;
        if (this.attendees != null && this.attendees.length > 0) {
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

        super.writeTo(output);
      }

              /**
               * Nested attendee entry with name, email, status and type. type defaults to 1 rather
               * than 0, which changes what is omitted on the wire.
               */
              public static final class Attendee extends
          ExtendableMessageNano<Attendee> {

        private static volatile Attendee[] _emptyArray;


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
         public static final int ATTENDEETYPE_OPTIONAL = 2;
         public static final int ATTENDEETYPE_RESOURCE = 3;


         // int32
         public int type;

          public Attendee() {
            clear();
          }

          public Attendee clear() {

                 name = WireFormatNano.EMPTY_BYTES;

                 email = WireFormatNano.EMPTY_BYTES;

                 status = 0;

                 // The default is 1, not 0, so type 1 (ATTENDEETYPE_REQUIRED) is omitted when
                 // writing. A reader restores it through clear(), while 0 is always written when
                 // set directly.
                 type = 1;

                 unknownFieldData = null;
                 cachedSize = -1;
                 return this;
                 }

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
              cachedSize_ += CodedOutputByteBufferNano
                  .computeInt32Size(3, this.status);
            }
                    // optional int32 type = 4;
            if (
                    this.type != 1
               ) {
              cachedSize_ += CodedOutputByteBufferNano
                  .computeInt32Size(4, this.type);
            }
            return cachedSize_;
          }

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

                      int value = input.readInt32();
                      // Status 1 has no constant and is rejected along with any value outside 0,
                      // 2, 3, 4 and 5. A rejected value leaves status unchanged and is lost on
                      // re-serialization.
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

                      int value = input.readInt32();
                      // Only 1 to 3 are accepted. A 0 or any other value leaves type at its
                      // current value, which is 1 after clear().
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
              // Like the size check, this must compare with 1, the default from clear(); comparing
              // with 0 would drop type 0 and resend type 1.
              output.writeInt32(4, this.type);
            }

            super.writeTo(output);
          }

                  }
          }
  }
