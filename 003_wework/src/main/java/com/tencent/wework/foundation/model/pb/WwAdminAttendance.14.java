package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Container for the attendance-admin protobuf nano message classes. Each class writes a field only
 * when it differs from the value clear() gives it, so a default value and an absent field read
 * back the same.
 */
public interface WwAdminAttendance {

    /**
     * One working day's schedule: workdate as field 1 (uint32) and an optional ScheduleInfo as
     * field 2.
     */
    final class OneDaySchedule extends ExtendableMessageNano<OneDaySchedule> {
        private static volatile OneDaySchedule[] _emptyArray;
        public ScheduleInfo schedule;
        public int workdate;

        public OneDaySchedule() {
            clear();
        }

        /**
         * Shared zero-length array, created once under the library-wide lazy-init lock. The
         * volatile field lets the unsynchronized first check see the finished array.
         */
        public static OneDaySchedule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneDaySchedule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneDaySchedule parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OneDaySchedule().mergeFrom(input);
        }

        /**
         * Parses the whole byte array into a fresh instance.
         */
        public static OneDaySchedule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneDaySchedule) MessageNano.mergeFrom(new OneDaySchedule(), data);
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the serialized size must
         * be computed again.
         */
        public OneDaySchedule clear() {
            workdate = 0;
            schedule = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of retained unknown fields and extensions. Every condition
            // below must match writeTo exactly, or the computed size and the written bytes
            // disagree.
            int size = super.computeSerializedSize();
            int workdate = this.workdate;
            int withWorkdate = size;
            // Zero is the default and is not written, so it costs no bytes.
            if (workdate != 0) {
                withWorkdate = size + CodedOutputByteBufferNano.computeUInt32Size(1, workdate);
            }
            ScheduleInfo schedule = this.schedule;
            int total = withWorkdate;
            if (schedule != null) {
                total = withWorkdate + CodedOutputByteBufferNano.computeMessageSize(2, schedule);
            }
            return total;
        }

        @Override
        public OneDaySchedule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 18) {
                        // storeUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                    }
                    // A second field-2 record merges into the existing ScheduleInfo instead of
                    // replacing it, as protobuf merge rules require.
                    if (schedule == null) {
                        schedule = new ScheduleInfo();
                    }
                    input.readMessage(schedule);
                    continue;
                }
                workdate = input.readUInt32();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, with the same skip conditions as
            // computeSerializedSize.
            int workdate = this.workdate;
            if (workdate != 0) {
                output.writeUInt32(1, workdate);
            }
            ScheduleInfo schedule = this.schedule;
            if (schedule != null) {
                output.writeMessage(2, schedule);
            }
            // Unknown fields and extensions are written after the known fields, so they survive a
            // parse and rewrite.
            super.writeTo(output);
        }
    }

    /**
     * A named cycle: cyclename is field 1, and field 2 repeats, one CycleItem per record.
     */
    final class SchCycle extends ExtendableMessageNano<SchCycle> {
        private static volatile SchCycle[] _emptyArray;
        public CycleItem[] cycleitems;
        public String cyclename;

        public SchCycle() {
            clear();
        }

        public static SchCycle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchCycle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchCycle parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchCycle().mergeFrom(input);
        }

        public static SchCycle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchCycle) MessageNano.mergeFrom(new SchCycle(), data);
        }

        public SchCycle clear() {
            cyclename = "";
            // Starts from the shared empty array rather than null. The size and write paths still
            // accept null.
            cycleitems = CycleItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int total = size;
            if (!cyclename.equals("")) {
                total = size + CodedOutputByteBufferNano.computeStringSize(1, cyclename);
            }
            CycleItem[] cycleitems = this.cycleitems;
            int result = total;
            if (cycleitems != null) {
                result = total;
                if (cycleitems.length > 0) {
                    int index = 0;
                    while (true) {
                        CycleItem[] cycleitems1 = this.cycleitems;
                        result = total;
                        if (index >= cycleitems1.length) {
                            return result;
                        }
                        CycleItem item = cycleitems1[index];
                        int withItem = total;
                        // Null slots are skipped here and in writeTo, so a null entry is dropped
                        // when the message is written.
                        if (item != null) {
                            withItem = total + CodedOutputByteBufferNano.computeMessageSize(2, item);
                        }
                        index++;
                        total = withItem;
                    }
                }
            }
            return result;
        }

        @Override
        public SchCycle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                    }
                    // Counts how many consecutive field-2 records follow, starting with this one,
                    // and leaves the input at the first of them. The array can then be sized once.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CycleItem[] cycleitems = this.cycleitems;
                    int oldLength;
                    if (cycleitems == null) {
                        oldLength = 0;
                    } else {
                        oldLength = cycleitems.length;
                    }
                    // New records are appended to any items already held. For example, 2 existing
                    // items and 3 records on the wire give an array of 5, with the new ones at
                    // indexes 2, 3 and 4.
                    CycleItem[] items = new CycleItem[repeatedFieldArrayLength + oldLength];
                    int index = oldLength;
                    if (oldLength != 0) {
                        System.arraycopy(this.cycleitems, 0, items, 0, oldLength);
                        index = oldLength;
                    }
                    // After each message except the last, the next tag is consumed. It is known to
                    // be another field-2 tag because the counted records are consecutive.
                    for (; index < items.length - 1; index++) {
                        items[index] = new CycleItem();
                        input.readMessage(items[index]);
                        input.readTag();
                    }
                    // The last record is read without consuming the tag after it, so the outer
                    // loop can dispatch that tag.
                    items[index] = new CycleItem();
                    input.readMessage(items[index]);
                    this.cycleitems = items;
                    continue;
                }
                cyclename = input.readString();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!cyclename.equals("")) {
                output.writeString(1, cyclename);
            }
            CycleItem[] cycleitems = this.cycleitems;
            if (cycleitems != null && cycleitems.length > 0) {
                int index = 0;
                while (true) {
                    CycleItem[] cycleitems1 = this.cycleitems;
                    if (index >= cycleitems1.length) {
                        break;
                    }
                    CycleItem item = cycleitems1[index];
                    if (item != null) {
                        output.writeMessage(2, item);
                    }
                    index++;
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * A shift definition. Several fields have defaults other than zero (limitAheadtime,
     * flexOnDutyTime, flexOffDutyTime, allowFlex). The size and write code compare each field
     * against its own default, not against zero.
     */
    final class ScheduleInfo extends ExtendableMessageNano<ScheduleInfo> {
        private static volatile ScheduleInfo[] _emptyArray;
        public boolean allowFlex;
        public int flexOffDutyTime;
        public int flexOnDutyTime;
        public StayLateAndArriveLate lateRule;
        public int limitAheadtime;
        public int limitOfftime;
        public boolean noneedOffwork;
        public int scheduleColor;
        public int scheduleId;
        public String scheduleName;
        public CheckinTime[] timeSection;

        public ScheduleInfo() {
            clear();
        }

        public static ScheduleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ScheduleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScheduleInfo().mergeFrom(input);
        }

        public static ScheduleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfo) MessageNano.mergeFrom(new ScheduleInfo(), data);
        }

        /**
         * These defaults define which values are left off the wire. Changing one here without
         * changing the matching comparisons in computeSerializedSize and writeTo breaks
         * round-tripping.
         */
        public ScheduleInfo clear() {
            scheduleId = 0;
            scheduleColor = 0;
            scheduleName = "";
            timeSection = CheckinTime.emptyArray();
            // limitAheadtime is omitted only when it equals 14400000, so an explicit 0 is written.
            limitAheadtime = 14400000;
            noneedOffwork = false;
            limitOfftime = 0;
            flexOnDutyTime = -1;
            flexOffDutyTime = -1;
            allowFlex = true;
            lateRule = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int scheduleId = this.scheduleId;
            int withId = size;
            if (scheduleId != 0) {
                withId = size + CodedOutputByteBufferNano.computeUInt32Size(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            int withColor = withId;
            if (scheduleColor != 0) {
                withColor = withId + CodedOutputByteBufferNano.computeUInt32Size(2, scheduleColor);
            }
            int withName = withColor;
            if (!scheduleName.equals("")) {
                withName = withColor + CodedOutputByteBufferNano.computeStringSize(3, scheduleName);
            }
            CheckinTime[] timeSection = this.timeSection;
            int withTimes = withName;
            if (timeSection != null) {
                withTimes = withName;
                if (timeSection.length > 0) {
                    int index = 0;
                    while (true) {
                        // Accumulates one field-4 entry per non-null CheckinTime. withName carries
                        // the running total between iterations, and withTimes holds it when the
                        // loop exits.
                        CheckinTime[] timeSection1 = this.timeSection;
                        withTimes = withName;
                        if (index >= timeSection1.length) {
                            break;
                        }
                        CheckinTime time = timeSection1[index];
                        int withTime = withName;
                        if (time != null) {
                            withTime = withName + CodedOutputByteBufferNano.computeMessageSize(4, time);
                        }
                        index++;
                        withName = withTime;
                    }
                }
            }
            int limitAheadtime = this.limitAheadtime;
            int withAhead = withTimes;
            // Must stay the same literal as the default in clear(), or a default value would be
            // counted here but written differently.
            if (limitAheadtime != 14400000) {
                withAhead = withTimes + CodedOutputByteBufferNano.computeUInt32Size(6, limitAheadtime);
            }
            boolean noneedOffwork = this.noneedOffwork;
            int withNoneed = withAhead;
            if (noneedOffwork) {
                withNoneed = withAhead + CodedOutputByteBufferNano.computeBoolSize(7, noneedOffwork);
            }
            int limitOfftime = this.limitOfftime;
            int withOffLimit = withNoneed;
            if (limitOfftime != 0) {
                withOffLimit = withNoneed + CodedOutputByteBufferNano.computeUInt32Size(8, limitOfftime);
            }
            int flexOnDutyTime = this.flexOnDutyTime;
            int withOnDuty = withOffLimit;
            // The flex times are signed int32 with -1 as the absent marker. Any other negative
            // value is still written, and as an int32 varint it takes 10 bytes.
            if (flexOnDutyTime != -1) {
                withOnDuty = withOffLimit + CodedOutputByteBufferNano.computeInt32Size(9, flexOnDutyTime);
            }
            int flexOffDutyTime = this.flexOffDutyTime;
            int withOffDuty = withOnDuty;
            if (flexOffDutyTime != -1) {
                withOffDuty = withOnDuty + CodedOutputByteBufferNano.computeInt32Size(10, flexOffDutyTime);
            }
            boolean allowFlex = this.allowFlex;
            int withAllowFlex = withOffDuty;
            // allowFlex defaults to true, so only false is written. A parsed message with no field
            // 11 keeps true.
            if (!allowFlex) {
                withAllowFlex = withOffDuty + CodedOutputByteBufferNano.computeBoolSize(11, allowFlex);
            }
            StayLateAndArriveLate lateRule = this.lateRule;
            int total = withAllowFlex;
            if (lateRule != null) {
                total = withAllowFlex + CodedOutputByteBufferNano.computeMessageSize(12, lateRule);
            }
            return total;
        }

        @Override
        public ScheduleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        scheduleId = input.readUInt32();
                        continue;
                    case 16:
                        scheduleColor = input.readUInt32();
                        continue;
                    case 26:
                        scheduleName = input.readString();
                        continue;
                    case 34:
                        {
                            // Field 4 records are appended to any existing timeSection in the same
                            // way as the other repeated fields: count the consecutive records,
                            // copy the old entries, then read one message per record.
                            int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            CheckinTime[] timeSection = this.timeSection;
                            int oldLength;
                            if (timeSection == null) {
                                oldLength = 0;
                            } else {
                                oldLength = timeSection.length;
                            }
                            CheckinTime[] times = new CheckinTime[repeatedFieldArrayLength + oldLength];
                            int index = oldLength;
                            if (oldLength != 0) {
                                System.arraycopy(this.timeSection, 0, times, 0, oldLength);
                                index = oldLength;
                            }
                            for (; index < times.length - 1; index++) {
                                times[index] = new CheckinTime();
                                input.readMessage(times[index]);
                                input.readTag();
                            }
                            times[index] = new CheckinTime();
                            input.readMessage(times[index]);
                            this.timeSection = times;
                            continue;
                        }
                    case 48:
                        limitAheadtime = input.readUInt32();
                        continue;
                    case 56:
                        noneedOffwork = input.readBool();
                        continue;
                    case 64:
                        limitOfftime = input.readUInt32();
                        continue;
                    case 72:
                        flexOnDutyTime = input.readInt32();
                        continue;
                    case 80:
                        flexOffDutyTime = input.readInt32();
                        continue;
                    case 88:
                        allowFlex = input.readBool();
                        continue;
                    // 98 is field 12, length-delimited. A repeated record merges into the existing
                    // lateRule.
                    case 98:
                        if (lateRule == null) {
                            lateRule = new StayLateAndArriveLate();
                        }
                        input.readMessage(lateRule);
                        continue;
                    default:
                        // Unrecognised tags, including those for unused field number 5, are kept
                        // as unknown data and written back out by super.writeTo.
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                output.writeUInt32(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                output.writeUInt32(2, scheduleColor);
            }
            if (!scheduleName.equals("")) {
                output.writeString(3, scheduleName);
            }
            CheckinTime[] timeSection = this.timeSection;
            if (timeSection != null && timeSection.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTime[] timeSection1 = this.timeSection;
                    if (index >= timeSection1.length) {
                        break;
                    }
                    CheckinTime time = timeSection1[index];
                    if (time != null) {
                        output.writeMessage(4, time);
                    }
                    index++;
                }
            }
            int limitAheadtime = this.limitAheadtime;
            // Mirrors the size computation: only a value other than the default is written.
            if (limitAheadtime != 14400000) {
                output.writeUInt32(6, limitAheadtime);
            }
            boolean noneedOffwork = this.noneedOffwork;
            if (noneedOffwork) {
                output.writeBool(7, noneedOffwork);
            }
            int limitOfftime = this.limitOfftime;
            if (limitOfftime != 0) {
                output.writeUInt32(8, limitOfftime);
            }
            int flexOnDutyTime = this.flexOnDutyTime;
            if (flexOnDutyTime != -1) {
                output.writeInt32(9, flexOnDutyTime);
            }
            int flexOffDutyTime = this.flexOffDutyTime;
            if (flexOffDutyTime != -1) {
                output.writeInt32(10, flexOffDutyTime);
            }
            boolean allowFlex = this.allowFlex;
            if (!allowFlex) {
                output.writeBool(11, allowFlex);
            }
            StayLateAndArriveLate lateRule = this.lateRule;
            if (lateRule != null) {
                output.writeMessage(12, lateRule);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response holding a list of day records, field 1 repeated. It has no other fields.
     */
    final class SelectDayRsp extends ExtendableMessageNano<SelectDayRsp> {
        private static volatile SelectDayRsp[] _emptyArray;
        public WwAttendanceCommon.DayData[] datas;

        public SelectDayRsp() {
            clear();
        }

        public static SelectDayRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SelectDayRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SelectDayRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SelectDayRsp().mergeFrom(input);
        }

        public static SelectDayRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SelectDayRsp) MessageNano.mergeFrom(new SelectDayRsp(), data);
        }

        public SelectDayRsp clear() {
            datas = WwAttendanceCommon.DayData.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            WwAttendanceCommon.DayData[] datas = this.datas;
            int total = size;
            if (datas != null) {
                total = size;
                if (datas.length > 0) {
                    int index = 0;
                    while (true) {
                        WwAttendanceCommon.DayData[] datas1 = this.datas;
                        // size carries the running total through the loop, and total is what is
                        // returned once the loop ends.
                        total = size;
                        if (index >= datas1.length) {
                            return total;
                        }
                        WwAttendanceCommon.DayData data = datas1[index];
                        int withData = size;
                        if (data != null) {
                            withData = size + CodedOutputByteBufferNano.computeMessageSize(1, data);
                        }
                        index++;
                        size = withData;
                    }
                }
            }
            return total;
        }

        @Override
        public SelectDayRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(input, readTag)) {
                        return this;
                    }
                    continue;
                }
                // Appends to existing datas as in the other repeated fields. For example, 0
                // existing entries and 1 record gives an array of 1, and the loop body is skipped.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                WwAttendanceCommon.DayData[] datas = this.datas;
                int oldLength;
                if (datas == null) {
                    oldLength = 0;
                } else {
                    oldLength = datas.length;
                }
                WwAttendanceCommon.DayData[] datas1 = new WwAttendanceCommon.DayData[repeatedFieldArrayLength + oldLength];
                int index = oldLength;
                if (oldLength != 0) {
                    System.arraycopy(this.datas, 0, datas1, 0, oldLength);
                    index = oldLength;
                }
                for (; index < datas1.length - 1; index++) {
                    datas1[index] = new WwAttendanceCommon.DayData();
                    input.readMessage(datas1[index]);
                    input.readTag();
                }
                datas1[index] = new WwAttendanceCommon.DayData();
                input.readMessage(datas1[index]);
                this.datas = datas1;
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            WwAttendanceCommon.DayData[] datas = this.datas;
            // Null entries are skipped, matching computeSerializedSize.
            if (datas != null && datas.length > 0) {
                int index = 0;
                while (true) {
                    WwAttendanceCommon.DayData[] datas1 = this.datas;
                    if (index >= datas1.length) {
                        break;
                    }
                    WwAttendanceCommon.DayData data = datas1[index];
                    if (data != null) {
                        output.writeMessage(1, data);
                    }
                    index++;
                }
            }
            super.writeTo(output);
        }
    }
}
