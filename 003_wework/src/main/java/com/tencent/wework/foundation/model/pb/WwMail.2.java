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

public interface WwMail
{
    /**
     * Nano protobuf message. The nested Organizer and Recurrence types sit inside it, and the
     * outer class declares no fields of its own.
     */
    final class Calendar extends ExtendableMessageNano<Calendar> {

        private static volatile Calendar[] _emptyArray;

        public static final class Organizer extends ExtendableMessageNano<Organizer> {

            private static volatile Organizer[] _emptyArray;
            /**
             * Shared zero-length array, created once. The volatile field plus the second null
             * check under the lock keep two racing callers from seeing different instances.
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

            /**
             * Every field starts at its default. Defaults are exactly the values the writer skips,
             * so a fresh message serializes to zero bytes.
             */
            public Organizer() {
                clear();
            }

            public Organizer clear() {
                name = WireFormatNano.EMPTY_BYTES;
                email = WireFormatNano.EMPTY_BYTES;
                unknownFieldData = null;
                // -1 marks the cached size as not yet computed.
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                // Starts from the size of any kept unknown fields. Each check must match writeTo
                // exactly, or the computed length and the written bytes will disagree.
                int size = super.computeSerializedSize();
                // A zero-length array counts as absent and takes no bytes on the wire.
                if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, name);
                }
                if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, email);
                }
                return size;
            }

            @Override
            public Organizer mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input is exhausted.
                        case 0:
                            return this;
                        // A tag is (field number << 3) | wire type. 10 = (1 << 3) | 2 is field 1,
                        // length-delimited.
                        case 10: {
                            name = input.readBytes();
                            break;
                        }
                        // 18 = (2 << 3) | 2, field 2 as length-delimited bytes.
                        case 18: {
                            email = input.readBytes();
                            break;
                        }
                        default: {
                            // Unrecognised fields are kept so they can be written back. A false
                            // result means an end-group tag, which ends this message.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, name);
                }
                if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, email);
                }
                // Unknown fields go after the known ones, matching the order in
                // computeSerializedSize.
                super.writeTo(output);
            }

            /**
             * Parses a whole buffer. It throws if the bytes are not a well-formed message.
             */
            public static Organizer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Organizer(), data);
            }

            public static Organizer parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Organizer().mergeFrom(input);
            }
        }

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
             * Values 0 to 3, 5 and 6 are the only ones mergeFrom accepts for type.
             */
            public static final int RECURRENCETYPE_DAILY = 0;
            public static final int RECURRENCETYPE_WEEKLY = 1;
            public static final int RECURRENCETYPE_MONTHLY = 2;
            public static final int RECURRENCETYPE_MONTHLY_ON_NTH_DAY = 3;
            public static final int RECURRENCETYPE_YEARLY = 5;
            public static final int RECURRENCETYPE_YEARLY_ON_NTH_DAY = 6;
            /**
             * Default is RECURRENCETYPE_DAILY (0), and that value is never written.
             */
            public int type;

            public int occurrences;

            public int interval;

            /**
             * Plain int32 with 0 as "unset". It is stored as given with no range check.
             */
            public int until;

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
            public int calendarType;

            /**
             * The DAYOFWEEK values are bit flags and can be OR-ed together. WEEKDAYS 62 =
             * 2+4+8+16+32 (Monday to Friday), WeekenD_DAYS 65 = 1+64 (Sunday and Saturday), and
             * LAST_DAY_OF_MONTH 127 sets all seven day bits.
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
             * Read as a raw int32 with no check against the flag values, so any combination is
             * kept.
             */
            public int dayOfWeek;

            public int weekOfMonth;
            public int monthOfYear;
            public boolean isLeapMonth;
            public static final int FIRSTDAYOFWEEK_SUNDAY = 0;
            public static final int FIRSTDAYOFWEEK_MONDAY = 1;
            public static final int FIRSTDAYOFWEEK_TUESDAY = 2;
            public static final int FIRSTDAYOFWEEK_WEDNESDAY = 3;
            public static final int FIRSTDAYOFWEEK_THURSDAY = 4;
            public static final int FIRSTDAYOFWEEK_FRIDAY = 5;
            public static final int FIRSTDAYOFWEEK_SATURDAY = 6;

            /**
             * Valid range is 0 (Sunday) to 6 (Saturday). Sunday is the default and is never
             * written.
             */
            public int firstDayOfWeek;

            public Recurrence() {
                clear();
            }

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

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Field 1 is skipped when it equals the default. A value set back to DAILY
                // therefore looks the same on the wire as one never set.
                if (type != RECURRENCETYPE_DAILY) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                if (occurrences != 0) {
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
                // A bool costs 2 bytes when true (tag plus one byte) and is omitted when false.
                if (isLeapMonth != false) {
                    size += CodedOutputByteBufferNano.computeBoolSize(9, isLeapMonth);
                }
                if (firstDayOfWeek != FIRSTDAYOFWEEK_SUNDAY) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, firstDayOfWeek);
                }
                return size;
            }

            @Override
            public Recurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 8 = (1 << 3) | 0, field 1 as a varint.
                        case 8: {
                            int value = input.readInt32();
                            // Enum guard. An unlisted value is read and then dropped, so type
                            // keeps its previous value and the number is not kept as an unknown
                            // field.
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
                        // Tags 16 to 64 step by 8: fields 2 to 8, all varints.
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
                            int value = input.readInt32();
                            // Same guard as type. Only 0 to 23 are accepted, and anything else
                            // leaves calendarType unchanged.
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
                        // 72 = (9 << 3) | 0. The bool arrives as a varint.
                        case 72: {
                            isLeapMonth = input.readBool();
                            break;
                        }
                        // 80 = (10 << 3) | 0. Values outside 0 to 6 are dropped and the previous
                        // value stays.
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

            public static Recurrence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Recurrence(), data);
            }

            public static Recurrence parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Recurrence().mergeFrom(input);
            }
        }
    }

    /**
     * Nano protobuf message holding two byte fields and a repeated Alias list as field 3.
     */
    final class ComposeData extends ExtendableMessageNano<ComposeData> {

        private static volatile ComposeData[] _emptyArray;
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

        /**
         * Never null after clear(). An empty list is the shared zero-length array.
         */
        public Alias[] aliasList;

        public ComposeData() {
            clear();
        }

        public ComposeData clear() {
            defaultAddr = WireFormatNano.EMPTY_BYTES;
            defaultNick = WireFormatNano.EMPTY_BYTES;
            aliasList = Alias.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, defaultAddr);
            }
            if (!Arrays.equals(defaultNick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, defaultNick);
            }
            // Null entries are skipped here and in writeTo alike, so the size still matches the
            // bytes written.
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
                    // Repeated messages: 26 = (3 << 3) | 2. Elements are appended to the current
                    // list rather than replacing it.
                    case 26: {
                        // Counts this element plus the run of directly following tags that are
                        // also 26, and leaves the input at the current element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.aliasList == null? 0 : this.aliasList.length;
                        // With 2 aliases already held and a run of 3 in the input, the new array
                        // holds 5: the first 2 are copied and indices 2 to 4 are parsed.
                        Alias[] newArray = new Alias[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.aliasList, 0, newArray, 0, i);
                        }
                        // Between elements the next tag, already known to be 26, is consumed.
                        // After the last element it is not, so the outer loop reads the following
                        // tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Alias();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read outside the loop so that no extra tag is read
                        // past the run.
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

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, defaultAddr);
            }
            if (!Arrays.equals(defaultNick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, defaultNick);
            }
            // Each non-null element is written as its own field-3 entry. Order in the array is
            // kept on the wire.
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
         * Builds a fresh instance, so nothing is appended to an earlier list.
         */
        public static ComposeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ComposeData(), data);
        }

        public static ComposeData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ComposeData().mergeFrom(input);
        }
    }
}
