/*
 * Defines protobuf-nano message classes for a calendar event and for a mail folder record. The
 * calendar event carries a nested organizer, repeated attendees, a recurrence rule and repeated
 * exception entries. Each class can reset, parse, size and serialize itself. Decoding runs
 * parseFrom, then a fresh cleared instance, then mergeFrom, which loops over wire tags until tag 0
 * or an end-group tag. Encoding runs a size pass and then writeTo; both skip every field that
 * equals its clear() default, so their guards must agree. Enum-like ints are range-checked only
 * while parsing, and rejected values and unrecognized tags are kept as unknown-field data, which
 * is written back after the known fields.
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
 * The interface declares no methods of its own and serves only as a namespace that groups the
 * static nested message classes.
 */
public interface WwCalendarDefines {

    /**
     * One calendar event as a nano message with fields 1 through 25. Organizer and Recurrence are
     * single nested messages, while attendees (field 16) and exceptions (field 24) repeat. Inside
     * this class the simple name Exception resolves to the nested message type declared below, not
     * to java.lang.Exception, so code added here that needs the JDK class must name it fully.
     */
    public static final class Calendar extends ExtendableMessageNano<Calendar> {
        /**
         * The BUSYSTATUS values 0 to 4 are exactly the busyStatus values mergeFrom accepts. Any
         * other value read from the wire is kept as unknown-field data, and busyStatus keeps
         * whatever it held before.
         */
        public static final int BUSYSTATUS_BUSY = 2;
        public static final int BUSYSTATUS_FREE = 0;
        public static final int BUSYSTATUS_OOF = 3;
        public static final int BUSYSTATUS_TENTATIVE = 1;
        public static final int BUSYSTATUS_WRKING_ELSEWHERE = 4;
        /**
         * mergeFrom accepts 0 and the odd numbers 1 to 15 listed here for meetingStatus. An even
         * wire value such as 2 or 4 is diverted to unknown-field data and leaves the field
         * unchanged.
         */
        public static final int MEETINGSTATUS_11 = 11;
        public static final int MEETINGSTATUS_13 = 13;
        public static final int MEETINGSTATUS_15 = 15;
        public static final int MEETINGSTATUS_9 = 9;
        public static final int MEETINGSTATUS_APPOINTMENT = 0;
        public static final int MEETINGSTATUS_CANCELED = 5;
        public static final int MEETINGSTATUS_CANCELED_RECEIVED = 7;
        public static final int MEETINGSTATUS_MEETING = 1;
        public static final int MEETINGSTATUS_RECEIVED = 3;
        /**
         * The six RESPONSETYPE values, 0 to 5, form the full range mergeFrom accepts for
         * responseType.
         */
        public static final int RESPONSETYPE_ACCEPTED = 3;
        public static final int RESPONSETYPE_DECLINED = 4;
        public static final int RESPONSETYPE_NONE = 0;
        public static final int RESPONSETYPE_NOT_RESPONSED = 5;
        public static final int RESPONSETYPE_ORGANIZER = 1;
        public static final int RESPONSETYPE_TENTATIVE = 2;
        /**
         * sensitivity accepts 0 to 3 when parsed. writeTo does no range check and emits whatever
         * non-zero int the field holds.
         */
        public static final int SENSITIVITY_CONFIDENTIAL = 3;
        public static final int SENSITIVITY_NORMAL = 0;
        public static final int SENSITIVITY_PERSONAL = 1;
        public static final int SENSITIVITY_PRIVATE = 2;
        /**
         * This is the shared zero-length array handed out by emptyArray(). It is volatile so that
         * the double-checked lazy initialization publishes a fully built array to other threads.
         */
        private static volatile Calendar[] _emptyArray;
        public boolean allDayEvent;
        /**
         * startTime, endTime, stamp and appointmentReplytime travel as uint32 varints held in a
         * signed Java int. A wire value of 4,000,000,000 reads back as -294,967,296, and writeTo
         * re-encodes the same bit pattern. Round trips therefore keep the value, but arithmetic on
         * these fields must treat them as unsigned.
         */
        public int appointmentReplytime;
        public Attendee[] attendees;
        /**
         * Every byte[] field uses WireFormatNano.EMPTY_BYTES as its absent value. A field with
         * zero-length content is not written, and a field missing from the wire parses back to
         * that empty array.
         */
        public byte[] body;
        public int busyStatus;
        /**
         * This is repeated bytes field 20. Each non-null element becomes its own tagged entry on
         * the wire, and null slots are skipped both when sizing and when writing.
         */
        public byte[][] categories;
        public int endTime;
        public Exception[] exceptions;
        public byte[] folderId;
        /**
         * localId is int64 field 1. Zero counts as absent and is neither sized nor written.
         */
        public long localId;
        public byte[] location;
        public byte[] mailId;
        public int meetingStatus;
        public Organizer organizer;
        public Recurrence recurrence;
        /**
         * The default is -1, not 0. Only -1 is omitted on the wire, so any other value, including
         * 0, is sent explicitly. As an int64 varint, a negative value other than -1 costs ten
         * payload bytes.
         */
        public long reminder;
        public boolean responseRequested;
        public int responseType;
        public int sensitivity;
        public int stamp;
        public int startTime;
        public byte[] subject;
        public byte[] timeZone;
        public byte[] uid;
        public byte[] uid2;

        /**
         * The constructor starts from clear(), so every field holds its wire default and
         * cachedSize is -1 before any parse or write.
         */
        public Calendar() {
            clear();
        }

        /**
         * This lazily creates one zero-length Calendar array under the library-wide
         * LAZY_INIT_LOCK. The second null check inside the lock stops two racing threads from each
         * publishing their own array. A zero-length array has no slots to change, so all callers
         * can hold the same instance.
         */
        public static Calendar[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Calendar[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a fresh instance and merges fields from the stream's current position. It stops
         * when readTag returns 0 at the input's end or current limit, or when an end-group tag
         * stops mergeFrom.
         */
        public static Calendar parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Calendar().mergeFrom(input);
        }

        /**
         * Parses the whole array through MessageNano.mergeFrom, which reports malformed or
         * truncated data as InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static Calendar parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (Calendar) MessageNano.mergeFrom(new Calendar(), data);
        }

        /**
         * Resets every field to the value that writeTo treats as absent, drops preserved unknown
         * fields and marks the size as not computed. It works on this instance and returns it for
         * chaining. Nested Organizer and Recurrence objects are dropped by nulling the references,
         * not cleared in place.
         */
        public Calendar clear() {
            this.localId = 0L;
            this.uid = WireFormatNano.EMPTY_BYTES;
            this.timeZone = WireFormatNano.EMPTY_BYTES;
            this.startTime = 0;
            this.endTime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.body = WireFormatNano.EMPTY_BYTES;
            this.organizer = null;
            this.location = WireFormatNano.EMPTY_BYTES;
            this.allDayEvent = false;
            // reminder goes back to -1 rather than 0 to match the guard in computeSerializedSize
            // and writeTo. Without this, a cleared message would serialize a reminder entry.
            this.reminder = -1L;
            this.responseRequested = false;
            this.stamp = 0;
            this.recurrence = null;
            this.busyStatus = 0;
            // Repeated fields start from the shared empty arrays rather than null. The
            // repeated-field branches of mergeFrom also treat null as length zero before
            // appending.
            this.attendees = Attendee.emptyArray();
            this.mailId = WireFormatNano.EMPTY_BYTES;
            this.sensitivity = 0;
            this.folderId = WireFormatNano.EMPTY_BYTES;
            this.categories = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.meetingStatus = 0;
            this.responseType = 0;
            this.appointmentReplytime = 0;
            this.exceptions = Exception.emptyArray();
            this.uid2 = WireFormatNano.EMPTY_BYTES;
            // Setting unknownFieldData to null discards bytes kept from earlier parses. Setting
            // cachedSize to -1 forces the next getSerializedSize call to recompute instead of
            // returning a stale length.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the preserved unknown fields and adds tag plus payload for
            // each known field that writeTo will emit. The guards here must mirror writeTo's
            // exactly, because nested messages are framed with lengths recorded during this pass.
            // Example: a message whose only field is localId 300 sizes to 1 tag byte plus 2 varint
            // bytes, which is 3.
            int size = super.computeSerializedSize();
            long localId = this.localId;
            if (localId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, localId);
            }
            // Content is compared with Arrays.equals, so a separately allocated zero-length array
            // also counts as absent, just like EMPTY_BYTES itself.
            if (!Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.uid);
            }
            if (!Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.timeZone);
            }
            int startTime = this.startTime;
            if (startTime != 0) {
                // uint32 sizing treats the int as unsigned, so a value with the top bit set costs
                // 5 varint bytes. int32 sizing would charge 10 bytes for the same negative number.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, endTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.subject);
            }
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.body);
            }
            Organizer organizer = this.organizer;
            if (organizer != null) {
                // Presence is decided by the null check, not by content. An Organizer whose fields
                // are all empty still costs 2 bytes: the tag plus a length byte of 0.
                // computeMessageSize also caches the nested size that writeTo later uses for the
                // length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(8, organizer);
            }
            if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.location);
            }
            boolean allDayEvent = this.allDayEvent;
            if (allDayEvent) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, allDayEvent);
            }
            long reminder = this.reminder;
            // The comparison is with -1 to mirror the default set in clear(). A reminder of 0 is
            // therefore counted, costing 2 bytes for tag and value.
            if (reminder != -1) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, reminder);
            }
            boolean responseRequested = this.responseRequested;
            if (responseRequested) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, responseRequested);
            }
            int stamp = this.stamp;
            if (stamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, stamp);
            }
            Recurrence recurrence = this.recurrence;
            if (recurrence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, recurrence);
            }
            int busyStatus = this.busyStatus;
            if (busyStatus != 0) {
                // The parsed range 0 to 4 always fits in one varint byte. Values assigned directly
                // in code are not range-checked, and a negative one would cost 10 bytes under
                // int32 sizing.
                size += CodedOutputByteBufferNano.computeInt32Size(15, busyStatus);
            }
            Attendee[] attendees = this.attendees;
            // Each non-null attendee costs its own tag and length prefix. Field 16's tag, 130, is
            // a two-byte varint, so an attendee that serializes to 10 bytes adds 2 + 1 + 10 = 13.
            // Null slots are skipped here and in writeTo alike.
            if (attendees != null && attendees.length > 0) {
                int index = 0;
                while (true) {
                    Attendee[] currentAttendees = this.attendees;
                    if (index >= currentAttendees.length) {
                        break;
                    }
                    Attendee attendee = currentAttendees[index];
                    if (attendee != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, attendee);
                    }
                    index++;
                }
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.mailId);
            }
            int sensitivity = this.sensitivity;
            if (sensitivity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, sensitivity);
            }
            if (!Arrays.equals(this.folderId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.folderId);
            }
            byte[][] categories = this.categories;
            if (categories != null && categories.length > 0) {
                // dataSize sums each non-null element's length prefix plus content. For elements
                // "ab" and "c" that is (1+2)+(1+1) = 5; adding two elements times two tag bytes
                // gives 9 for the whole field.
                int dataSize = 0;
                int dataCount = 0;
                for (int index = 0; index < this.categories.length; index++) {
                    byte[] element = this.categories[index];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                // field 20 needs a two-byte tag per element
                size = size + dataSize + (dataCount * 2);
            }
            int meetingStatus = this.meetingStatus;
            if (meetingStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, meetingStatus);
            }
            int responseType = this.responseType;
            if (responseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, responseType);
            }
            int appointmentReplytime = this.appointmentReplytime;
            if (appointmentReplytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(23, appointmentReplytime);
            }
            Exception[] exceptions = this.exceptions;
            // Field 24 elements are sized like attendees: a two-byte tag, a length prefix and the
            // nested message's own size. The nested call caches that size for writeTo.
            if (exceptions != null && exceptions.length > 0) {
                int index = 0;
                while (true) {
                    Exception[] currentExceptions = this.exceptions;
                    if (index >= currentExceptions.length) {
                        break;
                    }
                    Exception exception = currentExceptions[index];
                    if (exception != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(24, exception);
                    }
                    index++;
                }
            }
            // uid2, field 25, is folded into the return expression. Like the other byte fields, it
            // is counted only when its content is non-empty.
            return !Arrays.equals(this.uid2, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(25, this.uid2) : size;
        }

        @Override
        public Calendar mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or at the current limit. Inside a
                    // readMessage call, that limit is the end of the nested message's bytes.
                    case 0:
                        return this;
                    case 8:
                        // Tags 8 through 40 are fields 1 to 5. The varint ones use wire type 0,
                        // giving tags 8, 32 and 40, and the byte ones use wire type 2, giving tags
                        // 18 and 26.
                        this.localId = input.readInt64();
                        break;
                    case 18:
                        this.uid = input.readBytes();
                        break;
                    case 26:
                        this.timeZone = input.readBytes();
                        break;
                    case 32:
                        this.startTime = input.readUInt32();
                        break;
                    case 40:
                        this.endTime = input.readUInt32();
                        break;
                    case 50:
                        this.subject = input.readBytes();
                        break;
                    case 58:
                        this.body = input.readBytes();
                        break;
                    case 66:
                        // An existing Organizer is reused, so a second field-8 occurrence merges
                        // into the first. A later name replaces the earlier name, while an email
                        // set only by the first occurrence is kept.
                        if (this.organizer == null) {
                            this.organizer = new Organizer();
                        }
                        input.readMessage(this.organizer);
                        break;
                    case 74:
                        this.location = input.readBytes();
                        break;
                    case 80:
                        this.allDayEvent = input.readBool();
                        break;
                    case 88:
                        // A reminder read from the wire replaces the -1 default. A wire value of 0
                        // is stored as 0, which later differs from the default and is written
                        // back.
                        this.reminder = input.readInt64();
                        break;
                    case 96:
                        this.responseRequested = input.readBool();
                        break;
                    case 104:
                        this.stamp = input.readUInt32();
                        break;
                    case 114:
                        // Recurrence, field 14, follows the same merge-into-existing rule as
                        // Organizer.
                        if (this.recurrence == null) {
                            this.recurrence = new Recurrence();
                        }
                        input.readMessage(this.recurrence);
                        break;
                    case 120:
                        // The position before the value is saved so that an out-of-range value can
                        // be rewound and stored together with its tag as unknown-field data.
                        // super.writeTo later re-emits those bytes after the known fields.
                        // Example: a wire value of 7 leaves busyStatus unchanged and keeps the raw
                        // entry for round-tripping.
                        int pos = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.busyStatus = value;
                                break;
                            default:
                                input.rewindToPosition(pos);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 130:
                        // getRepeatedFieldArrayLength counts this occurrence plus any immediately
                        // following ones with tag 130, then rewinds, so one allocation covers the
                        // whole run. Existing attendees are copied first, so later runs append.
                        // Example: two attendees already held plus three consecutive entries on
                        // the wire give a 5-slot array, with the new entries at indexes 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int attendeeIndex = this.attendees == null ? 0 : this.attendees.length;
                        Attendee[] newArray = new Attendee[attendeeIndex + arrayLength];
                        if (attendeeIndex != 0) {
                            System.arraycopy(this.attendees, 0, newArray, 0, attendeeIndex);
                        }
                        // Between elements, readTag consumes the repeated tag that is known to
                        // follow. The last element is read without it, which leaves the next tag
                        // for the outer loop to dispatch.
                        while (attendeeIndex < newArray.length - 1) {
                            newArray[attendeeIndex] = new Attendee();
                            input.readMessage(newArray[attendeeIndex]);
                            input.readTag();
                            attendeeIndex++;
                        }
                        newArray[attendeeIndex] = new Attendee();
                        input.readMessage(newArray[attendeeIndex]);
                        this.attendees = newArray;
                        break;
                    case 138:
                        this.mailId = input.readBytes();
                        break;
                    case 144:
                        // The sensitivity branch accepts 0 to 3 and sends any other value, with
                        // its tag, to unknown-field data, using the same rewind scheme as
                        // busyStatus.
                        int pos2 = input.getPosition();
                        int value2 = input.readInt32();
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.sensitivity = value2;
                                break;
                            default:
                                input.rewindToPosition(pos2);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 154:
                        this.folderId = input.readBytes();
                        break;
                    case 162:
                        // Categories, field 20, use the same counted-run scheme as attendees, but
                        // each element is a raw byte array read with readBytes rather than a
                        // nested message.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int categoryIndex = this.categories == null ? 0 : this.categories.length;
                        byte[][] newArray2 = new byte[categoryIndex + arrayLength2][];
                        if (categoryIndex != 0) {
                            System.arraycopy(this.categories, 0, newArray2, 0, categoryIndex);
                        }
                        while (categoryIndex < newArray2.length - 1) {
                            newArray2[categoryIndex] = input.readBytes();
                            input.readTag();
                            categoryIndex++;
                        }
                        newArray2[categoryIndex] = input.readBytes();
                        this.categories = newArray2;
                        break;
                    case 168:
                        // meetingStatus accepts 0 and the odd values 1 to 15. An even value such
                        // as 2 is rewound and kept as unknown data instead of being stored.
                        int pos3 = input.getPosition();
                        int value3 = input.readInt32();
                        switch (value3) {
                            case 0:
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                            case 9:
                            case 11:
                            case 13:
                            case 15:
                                this.meetingStatus = value3;
                                break;
                            default:
                                input.rewindToPosition(pos3);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 176:
                        // responseType accepts 0 to 5, and anything else takes the
                        // rewind-and-store path.
                        int pos4 = input.getPosition();
                        int value4 = input.readInt32();
                        switch (value4) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.responseType = value4;
                                break;
                            default:
                                input.rewindToPosition(pos4);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 184:
                        // Tag 184 is field 23 as a varint. The value is read as uint32, so large
                        // wire values appear negative in the int field.
                        this.appointmentReplytime = input.readUInt32();
                        break;
                    case 194:
                        // Exceptions, field 24, append a counted run of new Exception messages to
                        // any already present, in the same way attendees do.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
                        int exceptionIndex = this.exceptions == null ? 0 : this.exceptions.length;
                        Exception[] newArray3 = new Exception[exceptionIndex + arrayLength3];
                        if (exceptionIndex != 0) {
                            System.arraycopy(this.exceptions, 0, newArray3, 0, exceptionIndex);
                        }
                        while (exceptionIndex < newArray3.length - 1) {
                            newArray3[exceptionIndex] = new Exception();
                            input.readMessage(newArray3[exceptionIndex]);
                            input.readTag();
                            exceptionIndex++;
                        }
                        newArray3[exceptionIndex] = new Exception();
                        input.readMessage(newArray3[exceptionIndex]);
                        this.exceptions = newArray3;
                        break;
                    case 202:
                        this.uid2 = input.readBytes();
                        break;
                    default:
                        // storeUnknownField keeps any unrecognized field and returns true. It
                        // returns false on an end-group tag, which ends this message's parse with
                        // the fields read so far.
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long localId = this.localId;
            if (localId != 0) {
                output.writeInt64(1, localId);
            }
            if (!Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.uid);
            }
            if (!Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.timeZone);
            }
            int startTime = this.startTime;
            if (startTime != 0) {
                // writeUInt32 emits the int's bit pattern as an unsigned varint, matching the
                // computeUInt32Size charge in the size pass.
                output.writeUInt32(4, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                output.writeUInt32(5, endTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.subject);
            }
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.body);
            }
            Organizer organizer = this.organizer;
            if (organizer != null) {
                // Field 8 is written whenever an Organizer object is attached, even an empty one,
                // matching the null-based check in the size pass.
                output.writeMessage(8, organizer);
            }
            if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.location);
            }
            boolean allDayEvent = this.allDayEvent;
            if (allDayEvent) {
                output.writeBool(10, allDayEvent);
            }
            long reminder = this.reminder;
            // This guard compares with -1, the clear() default, and must stay identical to the
            // check in computeSerializedSize.
            if (reminder != -1) {
                output.writeInt64(11, reminder);
            }
            boolean responseRequested = this.responseRequested;
            if (responseRequested) {
                output.writeBool(12, responseRequested);
            }
            int stamp = this.stamp;
            if (stamp != 0) {
                output.writeUInt32(13, stamp);
            }
            Recurrence recurrence = this.recurrence;
            if (recurrence != null) {
                output.writeMessage(14, recurrence);
            }
            int busyStatus = this.busyStatus;
            if (busyStatus != 0) {
                output.writeInt32(15, busyStatus);
            }
            Attendee[] attendees = this.attendees;
            // Attendees are written one tagged entry per non-null element in array order. Reading
            // them back appends them in the same order.
            if (attendees != null && attendees.length > 0) {
                int index = 0;
                while (true) {
                    Attendee[] currentAttendees = this.attendees;
                    if (index >= currentAttendees.length) {
                        break;
                    }
                    Attendee attendee = currentAttendees[index];
                    if (attendee != null) {
                        output.writeMessage(16, attendee);
                    }
                    index++;
                }
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.mailId);
            }
            int sensitivity = this.sensitivity;
            if (sensitivity != 0) {
                output.writeInt32(18, sensitivity);
            }
            if (!Arrays.equals(this.folderId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.folderId);
            }
            byte[][] categories = this.categories;
            // Each non-null element is written as its own field-20 entry. A zero-length element is
            // still written, because only the array as a whole is tested for emptiness; the size
            // pass charges it one length byte as well.
            if (categories != null && categories.length > 0) {
                int index = 0;
                while (true) {
                    byte[][] currentCategories = this.categories;
                    if (index >= currentCategories.length) {
                        break;
                    }
                    byte[] element = currentCategories[index];
                    if (element != null) {
                        output.writeBytes(20, element);
                    }
                    index++;
                }
            }
            int meetingStatus = this.meetingStatus;
            if (meetingStatus != 0) {
                output.writeInt32(21, meetingStatus);
            }
            int responseType = this.responseType;
            if (responseType != 0) {
                output.writeInt32(22, responseType);
            }
            int appointmentReplytime = this.appointmentReplytime;
            if (appointmentReplytime != 0) {
                output.writeUInt32(23, appointmentReplytime);
            }
            Exception[] exceptions = this.exceptions;
            if (exceptions != null && exceptions.length > 0) {
                int index = 0;
                while (true) {
                    Exception[] currentExceptions = this.exceptions;
                    if (index >= currentExceptions.length) {
                        break;
                    }
                    Exception exception = currentExceptions[index];
                    if (exception != null) {
                        output.writeMessage(24, exception);
                    }
                    index++;
                }
            }
            if (!Arrays.equals(this.uid2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(25, this.uid2);
            }
            // Unknown fields kept by mergeFrom, including rejected enum values, are written last.
            // As a result, their position relative to known fields can differ from the original
            // input.
            super.writeTo(output);
        }

        /**
         * A nested message with two optional byte fields, name (field 1) and email (field 2).
         * Unlike Calendar, it parses with an if-chain instead of a switch.
         */
        public static final class Organizer extends ExtendableMessageNano<Organizer> {
            private static volatile Organizer[] _emptyArray;
            public byte[] email;
            public byte[] name;

            public Organizer() {
                clear();
            }

            public static Organizer[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Organizer[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Organizer parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Organizer().mergeFrom(input);
            }

            public static Organizer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (Organizer) MessageNano.mergeFrom(new Organizer(), data);
            }

            /**
             * Both byte fields return to EMPTY_BYTES, so a cleared Organizer serializes to zero
             * bytes of its own. The outer message still frames it with a tag and a zero length.
             */
            public Organizer clear() {
                this.name = WireFormatNano.EMPTY_BYTES;
                this.email = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
                }
                // email is folded into the return; a message with only an email of 5 bytes sizes
                // to 1 tag + 1 length + 5 = 7.
                return !Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(2, this.email) : size;
            }

            @Override
            public Organizer mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            this.name = input.readBytes();
                        } else if (tag != 18) {
                            if (!storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.email = input.readBytes();
                        }
                    } else {
                        return this;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Fields are written in number order, name before email, and each only when its
                // content is non-empty.
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.email);
                }
                super.writeTo(output);
            }
        }

        /**
         * A nested message used for Calendar's repeated field 24, with fields 1 to 18. Compared
         * with Calendar, it holds its times and appointmentReplytime as int64 in long fields, and
         * its reminder is int32 with default 0. It has its own attendees and categories but no
         * organizer or recurrence.
         */
        public static final class Exception extends ExtendableMessageNano<Exception> {
            private static volatile Exception[] _emptyArray;
            public boolean allDayEvent;
            public long appointmentReplytime;
            public Attendee[] attendees;
            public byte[] body;
            public int busyStatus;
            public byte[][] categories;
            /**
             * This is bool field 1. Only true is written, so false and absent are
             * indistinguishable after a round trip.
             */
            public boolean deleted;
            public long endTime;
            /**
             * exceptionStartTime, startTime, endTime, stamp and appointmentReplytime are signed
             * int64 varints here. They differ from the uint32 ints Calendar uses for its similarly
             * named fields, so values copied between the two classes need a widening or narrowing
             * decision.
             */
            public long exceptionStartTime;
            public byte[] location;
            public int meetingStatus;
            /**
             * reminder is int32 with default 0 here, unlike Calendar's int64 with default -1. A
             * zero reminder is therefore never written for this message.
             */
            public int reminder;
            public int responseType;
            public int sensitivity;
            public long stamp;
            public long startTime;
            public byte[] subject;
            public byte[] uid2;

            public Exception() {
                clear();
            }

            /**
             * This lazily creates the shared zero-length Exception array with the same
             * double-checked locking as Calendar.emptyArray.
             */
            public static Exception[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Exception[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Builds a fresh Exception and merges from the stream until tag 0 or an end-group tag.
             */
            public static Exception parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Exception().mergeFrom(input);
            }

            public static Exception parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (Exception) MessageNano.mergeFrom(new Exception(), data);
            }

            /**
             * Resets all fields to their absent values. Unlike Calendar, every numeric default
             * here is 0, so nothing is sent for a freshly cleared instance.
             */
            public Exception clear() {
                this.deleted = false;
                this.subject = WireFormatNano.EMPTY_BYTES;
                this.exceptionStartTime = 0L;
                this.startTime = 0L;
                this.endTime = 0L;
                this.body = WireFormatNano.EMPTY_BYTES;
                this.location = WireFormatNano.EMPTY_BYTES;
                this.categories = WireFormatNano.EMPTY_BYTES_ARRAY;
                this.sensitivity = 0;
                this.busyStatus = 0;
                this.allDayEvent = false;
                this.reminder = 0;
                this.stamp = 0L;
                this.meetingStatus = 0;
                this.attendees = Attendee.emptyArray();
                this.appointmentReplytime = 0L;
                this.responseType = 0;
                this.uid2 = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                // Sizes the fields in the same order and under the same conditions as writeTo
                // below, starting from the size of the preserved unknown fields.
                int size = super.computeSerializedSize();
                boolean deleted = this.deleted;
                if (deleted) {
                    size += CodedOutputByteBufferNano.computeBoolSize(1, deleted);
                }
                if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.subject);
                }
                long exceptionStartTime = this.exceptionStartTime;
                if (exceptionStartTime != 0) {
                    // int64 sizing charges 10 payload bytes for any negative time, so a value of
                    // -1 adds 11 bytes with its tag.
                    size += CodedOutputByteBufferNano.computeInt64Size(3, exceptionStartTime);
                }
                long startTime = this.startTime;
                if (startTime != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(4, startTime);
                }
                long endTime = this.endTime;
                if (endTime != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(5, endTime);
                }
                if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(6, this.body);
                }
                if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(7, this.location);
                }
                byte[][] categories = this.categories;
                if (categories != null && categories.length > 0) {
                    // Field 8's tag, 66, fits in one varint byte, so each element adds a single
                    // tag byte. For elements "ab" and "c" the total is (1+2)+(1+1)+2 = 7, two less
                    // than the same pair costs in Calendar.
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int index = 0; index < this.categories.length; index++) {
                        byte[] element = this.categories[index];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                        }
                    }
                    size = size + dataSize + (dataCount * 1);
                }
                int sensitivity = this.sensitivity;
                if (sensitivity != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9, sensitivity);
                }
                int busyStatus = this.busyStatus;
                if (busyStatus != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, busyStatus);
                }
                boolean allDayEvent = this.allDayEvent;
                if (allDayEvent) {
                    size += CodedOutputByteBufferNano.computeBoolSize(11, allDayEvent);
                }
                int reminder = this.reminder;
                if (reminder != 0) {
                    // The int32 reminder is counted whenever it is non-zero. A negative reminder
                    // costs 10 varint bytes even though the field is only 32 bits wide.
                    size += CodedOutputByteBufferNano.computeInt32Size(12, reminder);
                }
                long stamp = this.stamp;
                if (stamp != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(13, stamp);
                }
                int meetingStatus = this.meetingStatus;
                if (meetingStatus != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(14, meetingStatus);
                }
                Attendee[] attendees = this.attendees;
                if (attendees != null && attendees.length > 0) {
                    int index = 0;
                    while (true) {
                        Attendee[] currentAttendees = this.attendees;
                        if (index >= currentAttendees.length) {
                            break;
                        }
                        Attendee attendee = currentAttendees[index];
                        if (attendee != null) {
                            // Field 15's tag, 122, is one byte, so an attendee of size 10 adds 1 +
                            // 1 + 10 = 12 here, one byte less than in Calendar.
                            size += CodedOutputByteBufferNano.computeMessageSize(15, attendee);
                        }
                        index++;
                    }
                }
                long appointmentReplytime = this.appointmentReplytime;
                if (appointmentReplytime != 0) {
                    // Tag 128 belongs to field 16, the first field here whose tag needs two varint
                    // bytes. computeInt64Size accounts for that in its tag size.
                    size += CodedOutputByteBufferNano.computeInt64Size(16, appointmentReplytime);
                }
                int responseType = this.responseType;
                if (responseType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(17, responseType);
                }
                return !Arrays.equals(this.uid2, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(18, this.uid2) : size;
            }

            @Override
            public Exception mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.deleted = input.readBool();
                            break;
                        case 18:
                            this.subject = input.readBytes();
                            break;
                        case 24:
                            this.exceptionStartTime = input.readInt64();
                            break;
                        case 32:
                            this.startTime = input.readInt64();
                            break;
                        case 40:
                            this.endTime = input.readInt64();
                            break;
                        case 50:
                            this.body = input.readBytes();
                            break;
                        case 58:
                            this.location = input.readBytes();
                            break;
                        case 66:
                            // Categories here use tag 66, field 8 with wire type 2. Consecutive
                            // entries are counted, appended after any existing ones, and read
                            // element by element, with the tag between them consumed.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                            int categoryIndex = this.categories == null ? 0 : this.categories.length;
                            byte[][] newArray = new byte[categoryIndex + arrayLength][];
                            if (categoryIndex != 0) {
                                System.arraycopy(this.categories, 0, newArray, 0, categoryIndex);
                            }
                            while (categoryIndex < newArray.length - 1) {
                                newArray[categoryIndex] = input.readBytes();
                                input.readTag();
                                categoryIndex++;
                            }
                            newArray[categoryIndex] = input.readBytes();
                            this.categories = newArray;
                            break;
                        case 72:
                            // sensitivity accepts 0 to 3, the same range as in Calendar.
                            int pos = input.getPosition();
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.sensitivity = value;
                                    break;
                                default:
                                    input.rewindToPosition(pos);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 80:
                            // busyStatus accepts 0 to 4, matching Calendar's BUSYSTATUS constants.
                            int pos2 = input.getPosition();
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.busyStatus = value2;
                                    break;
                                default:
                                    input.rewindToPosition(pos2);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 88:
                            this.allDayEvent = input.readBool();
                            break;
                        case 96:
                            // The reminder is read without any range check, so any int32 value is
                            // stored.
                            this.reminder = input.readInt32();
                            break;
                        case 104:
                            this.stamp = input.readInt64();
                            break;
                        case 112:
                            // meetingStatus accepts 0 and the odd values 1 to 15, the same set as
                            // Calendar; an even value goes to unknown data.
                            int pos3 = input.getPosition();
                            int value3 = input.readInt32();
                            switch (value3) {
                                case 0:
                                case 1:
                                case 3:
                                case 5:
                                case 7:
                                case 9:
                                case 11:
                                case 13:
                                case 15:
                                    this.meetingStatus = value3;
                                    break;
                                default:
                                    input.rewindToPosition(pos3);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 122:
                            // Attendees use tag 122, field 15. The counted run is appended to
                            // existing entries in the same way as Calendar's field 16.
                            int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                            int attendeeIndex = this.attendees == null ? 0 : this.attendees.length;
                            Attendee[] newArray2 = new Attendee[attendeeIndex + arrayLength2];
                            if (attendeeIndex != 0) {
                                System.arraycopy(this.attendees, 0, newArray2, 0, attendeeIndex);
                            }
                            while (attendeeIndex < newArray2.length - 1) {
                                newArray2[attendeeIndex] = new Attendee();
                                input.readMessage(newArray2[attendeeIndex]);
                                input.readTag();
                                attendeeIndex++;
                            }
                            newArray2[attendeeIndex] = new Attendee();
                            input.readMessage(newArray2[attendeeIndex]);
                            this.attendees = newArray2;
                            break;
                        // readTag returns the decoded tag value, so field 16 as a varint is
                        // matched as 128 even though it took two bytes on the wire.
                        case 128:
                            this.appointmentReplytime = input.readInt64();
                            break;
                        case 136:
                            // responseType accepts 0 to 5; other values are rewound and stored
                            // with their tag.
                            int pos4 = input.getPosition();
                            int value4 = input.readInt32();
                            switch (value4) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.responseType = value4;
                                    break;
                                default:
                                    input.rewindToPosition(pos4);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 146:
                            this.uid2 = input.readBytes();
                            break;
                        default:
                            // An end-group tag makes storeUnknownField return false, which ends
                            // the parse; all other unknown tags are kept and the loop continues.
                            if (storeUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                boolean deleted = this.deleted;
                if (deleted) {
                    output.writeBool(1, deleted);
                }
                if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.subject);
                }
                long exceptionStartTime = this.exceptionStartTime;
                if (exceptionStartTime != 0) {
                    output.writeInt64(3, exceptionStartTime);
                }
                long startTime = this.startTime;
                if (startTime != 0) {
                    output.writeInt64(4, startTime);
                }
                long endTime = this.endTime;
                if (endTime != 0) {
                    output.writeInt64(5, endTime);
                }
                if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(6, this.body);
                }
                if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(7, this.location);
                }
                byte[][] categories = this.categories;
                if (categories != null && categories.length > 0) {
                    int index = 0;
                    while (true) {
                        byte[][] currentCategories = this.categories;
                        if (index >= currentCategories.length) {
                            break;
                        }
                        byte[] element = currentCategories[index];
                        if (element != null) {
                            // Each non-null category is written as its own field-8 entry, and
                            // zero-length elements are included.
                            output.writeBytes(8, element);
                        }
                        index++;
                    }
                }
                int sensitivity = this.sensitivity;
                if (sensitivity != 0) {
                    output.writeInt32(9, sensitivity);
                }
                int busyStatus = this.busyStatus;
                if (busyStatus != 0) {
                    output.writeInt32(10, busyStatus);
                }
                boolean allDayEvent = this.allDayEvent;
                if (allDayEvent) {
                    output.writeBool(11, allDayEvent);
                }
                int reminder = this.reminder;
                if (reminder != 0) {
                    output.writeInt32(12, reminder);
                }
                long stamp = this.stamp;
                if (stamp != 0) {
                    output.writeInt64(13, stamp);
                }
                int meetingStatus = this.meetingStatus;
                if (meetingStatus != 0) {
                    output.writeInt32(14, meetingStatus);
                }
                Attendee[] attendees = this.attendees;
                if (attendees != null && attendees.length > 0) {
                    int index = 0;
                    while (true) {
                        Attendee[] currentAttendees = this.attendees;
                        if (index >= currentAttendees.length) {
                            break;
                        }
                        Attendee attendee = currentAttendees[index];
                        if (attendee != null) {
                            // Each non-null attendee is written under field 15 with the length
                            // cached during the size pass.
                            output.writeMessage(15, attendee);
                        }
                        index++;
                    }
                }
                long appointmentReplytime = this.appointmentReplytime;
                if (appointmentReplytime != 0) {
                    output.writeInt64(16, appointmentReplytime);
                }
                int responseType = this.responseType;
                if (responseType != 0) {
                    output.writeInt32(17, responseType);
                }
                if (!Arrays.equals(this.uid2, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(18, this.uid2);
                }
                // Preserved unknown fields follow every known field.
                super.writeTo(output);
            }
        }

        /**
         * A nested attendee record with name (1), email (2), status (3) and type (4). type
         * defaults to 1 rather than 0, which changes both its omission rule and how parsing treats
         * a wire 0.
         */
        public static final class Attendee extends ExtendableMessageNano<Attendee> {
            /**
             * status parsing accepts 0, 2, 3, 4 and 5, the values of these constants. A wire value
             * of 1 has no constant and is diverted to unknown data.
             */
            public static final int ATTENDEESTATUS_Accept = 3;
            public static final int ATTENDEESTATUS_Decline = 4;
            public static final int ATTENDEESTATUS_NOTRESP = 5;
            public static final int ATTENDEESTATUS_Tentative = 2;
            public static final int ATTENDEESTATUS_UNKNOWN = 0;
            /**
             * type parsing accepts 1 to 3. A wire 0 is not accepted, so it is kept as unknown data
             * and type stays at its default of 1.
             */
            public static final int ATTENDEETYPE_OPTIONAL = 2;
            public static final int ATTENDEETYPE_REQUIRED = 1;
            public static final int ATTENDEETYPE_RESOURCE = 3;
            private static volatile Attendee[] _emptyArray;
            public byte[] email;
            public byte[] name;
            public int status;
            public int type;

            public Attendee() {
                clear();
            }

            /**
             * This lazily creates the shared zero-length Attendee array used as the starting value
             * of the attendees fields in Calendar and Exception.
             */
            public static Attendee[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Attendee[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Attendee parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Attendee().mergeFrom(input);
            }

            public static Attendee parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (Attendee) MessageNano.mergeFrom(new Attendee(), data);
            }

            public Attendee clear() {
                this.name = WireFormatNano.EMPTY_BYTES;
                this.email = WireFormatNano.EMPTY_BYTES;
                this.status = 0;
                // The default is 1, so a cleared Attendee has type 1 and writeTo omits it. A
                // reader that parses such an entry gets 1 back through clear().
                this.type = 1;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.email);
                }
                int status = this.status;
                if (status != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, status);
                }
                int type = this.type;
                // type is compared with 1 because that is its default, so a value of 1 is never
                // sent. A type of 0 set in code is written and costs 2 bytes.
                return type != 1 ? size + CodedOutputByteBufferNano.computeInt32Size(4, type) : size;
            }

            @Override
            public Attendee mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            this.name = input.readBytes();
                        } else if (tag == 18) {
                            this.email = input.readBytes();
                        } else if (tag != 24) {
                            if (tag != 32) {
                                if (!storeUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // The type value is read with its start position saved. Values 1
                                // to 3 are stored, and anything else is rewound and kept with its
                                // tag.
                                int pos = input.getPosition();
                                int value = input.readInt32();
                                switch (value) {
                                    case 1:
                                    case 2:
                                    case 3:
                                        this.type = value;
                                        break;
                                    default:
                                        input.rewindToPosition(pos);
                                        storeUnknownField(input, tag);
                                        break;
                                }
                            }
                        } else {
                            // The status value is read with its start position saved. Values 0 and
                            // 2 to 5 are stored, and anything else, including 1, is rewound and
                            // kept as unknown data.
                            int pos2 = input.getPosition();
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.status = value2;
                                    break;
                                default:
                                    input.rewindToPosition(pos2);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                        }
                    } else {
                        return this;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.email);
                }
                // status is written when non-zero and type when not 1, each guard matching its
                // clear() default and the size pass.
                int status = this.status;
                if (status != 0) {
                    output.writeInt32(3, status);
                }
                int type = this.type;
                if (type != 1) {
                    output.writeInt32(4, type);
                }
                super.writeTo(output);
            }
        }

        /**
         * A recurrence rule made of eleven int or bool fields, numbered 1 to 11. Each defaults to
         * 0 or false and is written only when it differs from that default.
         */
        public static final class Recurrence extends ExtendableMessageNano<Recurrence> {
            /**
             * calendarType parsing accepts every value from 0 to 23, a range these constants cover
             * without gaps.
             */
            public static final int CALENDAR_TYPE_CHINESE_LUNAR = 15;
            public static final int CALENDAR_TYPE_CHINESE_LUNAR_ETO = 17;
            public static final int CALENDAR_TYPE_DEFAULT = 0;
            public static final int CALENDAR_TYPE_GREGORIAN = 1;
            public static final int CALENDAR_TYPE_GREGORIAN_ARABIC = 10;
            public static final int CALENDAR_TYPE_GREGORIAN_ENGLISH = 11;
            public static final int CALENDAR_TYPE_GREGORIAN_FRENCH = 12;
            public static final int CALENDAR_TYPE_GREGORIAN_MIDDLE_EAST_FRENCH = 9;
            public static final int CALENDAR_TYPE_GREGORIAN_US = 2;
            public static final int CALENDAR_TYPE_HEBREW_LUNAR = 8;
            public static final int CALENDAR_TYPE_HIJRI_ARABIC_LUNAR = 6;
            public static final int CALENDAR_TYPE_JAPANESE_EMPEROR_ERA = 3;
            public static final int CALENDAR_TYPE_JAPANESE_LUNAR = 14;
            public static final int CALENDAR_TYPE_JAPANESE_ROKUYOU_LUNAR = 19;
            public static final int CALENDAR_TYPE_KEREAN_LUNAR = 20;
            public static final int CALENDAR_TYPE_KOREAN_LUNAR_ETO = 18;
            public static final int CALENDAR_TYPE_KOREAN_TANGUN_ERA = 5;
            public static final int CALENDAR_TYPE_RESERVED = 13;
            public static final int CALENDAR_TYPE_RESERVED_2 = 21;
            public static final int CALENDAR_TYPE_RESERVED_3 = 22;
            public static final int CALENDAR_TYPE_SAKA_ERA = 16;
            public static final int CALENDAR_TYPE_TAIWAN = 4;
            public static final int CALENDAR_TYPE_THAI = 7;
            public static final int CALENDAR_TYPE_UM_AL_QURA = 23;
            /**
             * The DAYOFWEEK values are bits, Sunday 1 through Saturday 64. WEEKDAYS 62 is
             * 2+4+8+16+32, WeekenD_DAYS 65 is 1+64, and LAST_DAY_OF_MONTH 127 sets all seven bits.
             * dayOfWeek is parsed without a range check, so any such combination passes through.
             */
            public static final int DAYOFWEEK_FRIDAY = 32;
            public static final int DAYOFWEEK_LAST_DAY_OF_MONTH = 127;
            public static final int DAYOFWEEK_MONDAY = 2;
            public static final int DAYOFWEEK_SATURDAY = 64;
            public static final int DAYOFWEEK_SUNDAY = 1;
            public static final int DAYOFWEEK_THURSDAY = 16;
            public static final int DAYOFWEEK_TUESDAY = 4;
            public static final int DAYOFWEEK_WEDNESDAY = 8;
            public static final int DAYOFWEEK_WEEKDAYS = 62;
            public static final int DAYOFWEEK_WeekenD_DAYS = 65;
            /**
             * firstDayOfWeek parsing accepts 0 to 6, the seven values defined here.
             */
            public static final int FIRSTDAYOFWEEK_FRIDAY = 5;
            public static final int FIRSTDAYOFWEEK_MONDAY = 1;
            public static final int FIRSTDAYOFWEEK_SATURDAY = 6;
            public static final int FIRSTDAYOFWEEK_SUNDAY = 0;
            public static final int FIRSTDAYOFWEEK_THURSDAY = 4;
            public static final int FIRSTDAYOFWEEK_TUESDAY = 2;
            public static final int FIRSTDAYOFWEEK_WEDNESDAY = 3;
            /**
             * type parsing accepts 0, 1, 2, 3, 5 and 6. The value 4 has no constant and is kept as
             * unknown data.
             */
            public static final int RECURRENCETYPE_DAILY = 0;
            public static final int RECURRENCETYPE_MONTHLY = 2;
            public static final int RECURRENCETYPE_MONTHLY_ON_NTH_DAY = 3;
            public static final int RECURRENCETYPE_WEEKLY = 1;
            public static final int RECURRENCETYPE_YEARLY = 5;
            public static final int RECURRENCETYPE_YEARLY_ON_NTH_DAY = 6;
            private static volatile Recurrence[] _emptyArray;
            public int calendarType;
            public int dayOfMonth;
            public int dayOfWeek;
            public int firstDayOfWeek;
            public int interval;
            public boolean isLeapMonth;
            public int monthOfYear;
            public int occurrences;
            public int type;
            public int until;
            public int weekOfMonth;

            public Recurrence() {
                clear();
            }

            /**
             * This lazily creates the shared zero-length Recurrence array under the library lock.
             */
            public static Recurrence[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Recurrence[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Builds a fresh Recurrence and merges from the stream until tag 0 or an end-group
             * tag.
             */
            public static Recurrence parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Recurrence().mergeFrom(input);
            }

            public static Recurrence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (Recurrence) MessageNano.mergeFrom(new Recurrence(), data);
            }

            /**
             * All fields reset to 0 or false, so a cleared Recurrence serializes to nothing but
             * its unknown-field data, which clear() also drops.
             */
            public Recurrence clear() {
                this.type = 0;
                this.occurrences = 0;
                this.interval = 0;
                this.until = 0;
                this.calendarType = 0;
                this.dayOfWeek = 0;
                this.weekOfMonth = 0;
                this.monthOfYear = 0;
                this.isLeapMonth = false;
                this.firstDayOfWeek = 0;
                this.dayOfMonth = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                int type = this.type;
                if (type != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                int occurrences = this.occurrences;
                if (occurrences != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, occurrences);
                }
                int interval = this.interval;
                if (interval != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, interval);
                }
                int until = this.until;
                if (until != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, until);
                }
                int calendarType = this.calendarType;
                if (calendarType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, calendarType);
                }
                int dayOfWeek = this.dayOfWeek;
                if (dayOfWeek != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, dayOfWeek);
                }
                int weekOfMonth = this.weekOfMonth;
                if (weekOfMonth != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, weekOfMonth);
                }
                int monthOfYear = this.monthOfYear;
                if (monthOfYear != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, monthOfYear);
                }
                boolean isLeapMonth = this.isLeapMonth;
                if (isLeapMonth) {
                    size += CodedOutputByteBufferNano.computeBoolSize(9, isLeapMonth);
                }
                int firstDayOfWeek = this.firstDayOfWeek;
                if (firstDayOfWeek != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, firstDayOfWeek);
                }
                int dayOfMonth = this.dayOfMonth;
                return dayOfMonth != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(11, dayOfMonth) : size;
            }

            @Override
            public Recurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            // Values 0 to 3, 5 and 6 are stored. For example, 4 is rewound and
                            // preserved with its tag rather than assigned.
                            int pos = input.getPosition();
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 5:
                                case 6:
                                    this.type = value;
                                    break;
                                default:
                                    input.rewindToPosition(pos);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 16:
                            this.occurrences = input.readInt32();
                            break;
                        case 24:
                            this.interval = input.readInt32();
                            break;
                        case 32:
                            this.until = input.readInt32();
                            break;
                        case 40:
                            // Any value from 0 to 23 is stored as calendarType, and everything
                            // outside that range is kept as unknown data.
                            int pos2 = input.getPosition();
                            int value2 = input.readInt32();
                            switch (value2) {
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
                                case 15:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                    this.calendarType = value2;
                                    break;
                                default:
                                    input.rewindToPosition(pos2);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 48:
                            this.dayOfWeek = input.readInt32();
                            break;
                        case 56:
                            this.weekOfMonth = input.readInt32();
                            break;
                        case 64:
                            this.monthOfYear = input.readInt32();
                            break;
                        case 72:
                            this.isLeapMonth = input.readBool();
                            break;
                        case 80:
                            // Values 0 to 6 are stored as firstDayOfWeek, and other values take
                            // the rewind-and-store path.
                            int pos3 = input.getPosition();
                            int value3 = input.readInt32();
                            switch (value3) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    this.firstDayOfWeek = value3;
                                    break;
                                default:
                                    input.rewindToPosition(pos3);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                            break;
                        case 88:
                            this.dayOfMonth = input.readInt32();
                            break;
                        default:
                            if (storeUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                int type = this.type;
                if (type != 0) {
                    output.writeInt32(1, type);
                }
                int occurrences = this.occurrences;
                if (occurrences != 0) {
                    output.writeInt32(2, occurrences);
                }
                int interval = this.interval;
                if (interval != 0) {
                    output.writeInt32(3, interval);
                }
                int until = this.until;
                if (until != 0) {
                    output.writeInt32(4, until);
                }
                int calendarType = this.calendarType;
                if (calendarType != 0) {
                    output.writeInt32(5, calendarType);
                }
                int dayOfWeek = this.dayOfWeek;
                if (dayOfWeek != 0) {
                    output.writeInt32(6, dayOfWeek);
                }
                int weekOfMonth = this.weekOfMonth;
                if (weekOfMonth != 0) {
                    output.writeInt32(7, weekOfMonth);
                }
                int monthOfYear = this.monthOfYear;
                if (monthOfYear != 0) {
                    output.writeInt32(8, monthOfYear);
                }
                boolean isLeapMonth = this.isLeapMonth;
                if (isLeapMonth) {
                    output.writeBool(9, isLeapMonth);
                }
                int firstDayOfWeek = this.firstDayOfWeek;
                if (firstDayOfWeek != 0) {
                    output.writeInt32(10, firstDayOfWeek);
                }
                int dayOfMonth = this.dayOfMonth;
                if (dayOfMonth != 0) {
                    output.writeInt32(11, dayOfMonth);
                }
                super.writeTo(output);
            }
        }
    }

    /**
     * A folder record with fields 1 to 9 and 11 to 13. No field number 10 is handled, so a
     * field-10 entry on the wire reaches the default branch and is preserved as unknown data.
     */
    public static final class Folder extends ExtendableMessageNano<Folder> {
        /**
         * Drafts, Inbox, Junk, Marked, Noinferiors, Noselect, Sent, Trash and Unmarked are
         * distinct powers of two from 1 to 256, so they can be OR-ed into a mask. OK and
         * INVALID_SYNC_KEY, 0 and 1, are the only two values syncState accepts.
         */
        public static final int Drafts = 16;
        public static final int INVALID_SYNC_KEY = 1;
        public static final int Inbox = 256;
        public static final int Junk = 128;
        public static final int Marked = 4;
        public static final int Noinferiors = 1;
        public static final int Noselect = 2;
        public static final int OK = 0;
        public static final int Sent = 32;
        private static volatile Folder[] _emptyArray;
        /**
         * asFolderType defaults to 1, so the value 1 is omitted on the wire and parsing accepts 1
         * to 19 but not 0.
         */
        public int asFolderType;
        public byte[] asSyncKey;
        /**
         * attribute travels as a uint64 varint held in a signed long, so a value with the top bit
         * set appears negative in Java.
         */
        public long attribute;
        public byte[] idx;
        public int locked;
        public byte[] name;
        public byte[] parentFolderId;
        public boolean received;
        public byte[] remoteId;
        public byte[] separator;
        public int syncState;
        public int type;
        public static final int Trash = 64;
        public static final int Unmarked = 8;
        /**
         * The kASFolderType values 1 to 19 match the range mergeFrom accepts for asFolderType.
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
        public static final int kASFolderType_Unknown = 18;
        public static final int kASFolderType_RecipientCache = 19;
        /**
         * The kFolderType values 0 to 4 and 1000 are the only values mergeFrom accepts for type.
         */
        public static final int kFolderType_None = 0;
        public static final int kFolderType_Sys = 1;
        public static final int kFolderType_Usr = 2;
        public static final int kFolderType_Pop = 3;
        public static final int kFolderType_Sub = 4;
        public static final int kFolderType_End = 1000;

        public Folder() {
            clear();
        }

        /**
         * This lazily creates the shared zero-length Folder array with double-checked locking on
         * the library lock.
         */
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

        public static Folder parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Folder().mergeFrom(input);
        }

        /**
         * Parses a whole byte array as one Folder, reporting malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (Folder) MessageNano.mergeFrom(new Folder(), data);
        }

        public Folder clear() {
            this.type = 0;
            this.remoteId = WireFormatNano.EMPTY_BYTES;
            this.idx = WireFormatNano.EMPTY_BYTES;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.locked = 0;
            this.received = false;
            this.separator = WireFormatNano.EMPTY_BYTES;
            this.attribute = 0L;
            this.parentFolderId = WireFormatNano.EMPTY_BYTES;
            this.asSyncKey = WireFormatNano.EMPTY_BYTES;
            // asFolderType is reset to its default of 1 rather than 0, matching the != 1 guards in
            // the size pass and writeTo.
            this.asFolderType = 1;
            this.syncState = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int type = this.type;
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.remoteId);
            }
            if (!Arrays.equals(this.idx, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.idx);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
            }
            int locked = this.locked;
            if (locked != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, locked);
            }
            boolean received = this.received;
            if (received) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, received);
            }
            if (!Arrays.equals(this.separator, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.separator);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                // uint64 sizing treats the long as unsigned, so a negative attribute costs 10
                // payload bytes.
                size += CodedOutputByteBufferNano.computeUInt64Size(8, attribute);
            }
            if (!Arrays.equals(this.parentFolderId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.parentFolderId);
            }
            if (!Arrays.equals(this.asSyncKey, WireFormatNano.EMPTY_BYTES)) {
                // asSyncKey is field 11, tag 90. Numbering jumps from 9 to 11 here.
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.asSyncKey);
            }
            int asFolderType = this.asFolderType;
            if (asFolderType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, asFolderType);
            }
            int syncState = this.syncState;
            // syncState is folded into the return; a value of 1 adds 1 tag byte + 1 value byte =
            // 2.
            return syncState != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(13, syncState) : size;
        }

        @Override
        public Folder mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int pos = input.getPosition();
                        int value = input.readInt32();
                        // 1000 is tested ahead of the switch. Together the two checks accept 0 to
                        // 4 and 1000 for type, and anything else, for example 5, is rewound and
                        // kept as unknown data.
                        if (value == 1000) {
                            this.type = value;
                            break;
                        } else {
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.type = value;
                                    break;
                                default:
                                    input.rewindToPosition(pos);
                                    storeUnknownField(input, tag);
                                    break;
                            }
                        }
                        break;
                    case 18:
                        this.remoteId = input.readBytes();
                        break;
                    case 26:
                        this.idx = input.readBytes();
                        break;
                    case 34:
                        this.name = input.readBytes();
                        break;
                    case 40:
                        // locked is a plain int32 read without any range check.
                        this.locked = input.readInt32();
                        break;
                    case 48:
                        this.received = input.readBool();
                        break;
                    case 58:
                        this.separator = input.readBytes();
                        break;
                    case 64:
                        // The uint64 read keeps all 64 bits in the long, so values above
                        // Long.MAX_VALUE come back negative.
                        this.attribute = input.readUInt64();
                        break;
                    case 74:
                        this.parentFolderId = input.readBytes();
                        break;
                    case 90:
                        this.asSyncKey = input.readBytes();
                        break;
                    case 96:
                        // asFolderType accepts 1 to 19. A wire 0 is rejected and kept as unknown
                        // data, leaving the field at its default of 1.
                        int pos2 = input.getPosition();
                        int value2 = input.readInt32();
                        switch (value2) {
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
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                this.asFolderType = value2;
                                break;
                            default:
                                input.rewindToPosition(pos2);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    case 104:
                        // syncState accepts only 0 and 1; any other value is rewound and kept with
                        // its tag.
                        int pos3 = input.getPosition();
                        int value3 = input.readInt32();
                        switch (value3) {
                            case 0:
                            case 1:
                                this.syncState = value3;
                                break;
                            default:
                                input.rewindToPosition(pos3);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int type = this.type;
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.remoteId);
            }
            if (!Arrays.equals(this.idx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.idx);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            int locked = this.locked;
            if (locked != 0) {
                output.writeInt32(5, locked);
            }
            boolean received = this.received;
            if (received) {
                output.writeBool(6, received);
            }
            if (!Arrays.equals(this.separator, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.separator);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                output.writeUInt64(8, attribute);
            }
            if (!Arrays.equals(this.parentFolderId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.parentFolderId);
            }
            if (!Arrays.equals(this.asSyncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.asSyncKey);
            }
            int asFolderType = this.asFolderType;
            // asFolderType is omitted when it is 1, its default. A reader restores that 1 through
            // clear() rather than from the wire.
            if (asFolderType != 1) {
                output.writeInt32(12, asFolderType);
            }
            int syncState = this.syncState;
            if (syncState != 0) {
                output.writeInt32(13, syncState);
            }
            super.writeTo(output);
        }
    }
}
