package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwAdminAttendance {
    final class FreeCheckinRuleExtra extends ExtendableMessageNano<FreeCheckinRuleExtra> {
        private static volatile FreeCheckinRuleExtra[] _emptyArray;
        public boolean allowChangesch;
        public boolean allowChangeschToOther;
        public WwAdminAttendance.FreeCheckinDate[] freecheckindate;
        public WwAdminAttendance.SchCycle[] schcycles;
        public WwAdminAttendance.ScheduleInfo[] schedulelist;

        /**
         * This is double-checked lazy creation; the volatile field makes the finished array
         * visible to other threads. The single zero-length instance is shared as the default for
         * repeated fields and has no slots that could be altered.
         */
        public static FreeCheckinRuleExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeCheckinRuleExtra[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static FreeCheckinRuleExtra parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Parsing stops when the input is exhausted or an end-group tag is reached.
            return new FreeCheckinRuleExtra().mergeFrom(codedInputByteBufferNano);
        }
    
        /**
         * This parses a complete serialized message held in data.
         */
        public static FreeCheckinRuleExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeCheckinRuleExtra) MessageNano.mergeFrom(new FreeCheckinRuleExtra(), data);
        }
    
        public FreeCheckinRuleExtra() {
            clear();
        }
    
        /**
         * Every field returns to its default, with repeated fields set to shared empty arrays
         * rather than null. Retained unknown fields are dropped, and cachedSize is set to -1 so
         * the next size request recomputes.
         */
        public FreeCheckinRuleExtra clear() {
            this.schedulelist = ScheduleInfo.emptyArray();
            this.freecheckindate = FreeCheckinDate.emptyArray();
            this.schcycles = SchCycle.emptyArray();
            this.allowChangesch = false;
            this.allowChangeschToOther = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            ScheduleInfo[] scheduleInfoArr = this.schedulelist;
            // The counter i is only used by the schcycles loop below, so it must still be 0 when
            // that loop starts.
            int i = 0;
            if (scheduleInfoArr != null && scheduleInfoArr.length > 0) {
                int i2 = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoArr2 = this.schedulelist;
                    if (i2 >= scheduleInfoArr2.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoArr2[i2];
                    // Null entries are skipped. computeSerializedSize skips the same entries, so
                    // the two stay in agreement.
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, scheduleInfo);
                    }
                    i2++;
                }
            }
            FreeCheckinDate[] freeCheckinDateArr = this.freecheckindate;
            if (freeCheckinDateArr != null && freeCheckinDateArr.length > 0) {
                int i3 = 0;
                while (true) {
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    if (i3 >= freeCheckinDateArr2.length) {
                        break;
                    }
                    FreeCheckinDate freeCheckinDate = freeCheckinDateArr2[i3];
                    if (freeCheckinDate != null) {
                        codedOutputByteBufferNano.writeMessage(2, freeCheckinDate);
                    }
                    i3++;
                }
            }
            SchCycle[] schCycleArr = this.schcycles;
            if (schCycleArr != null && schCycleArr.length > 0) {
                while (true) {
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (i >= schCycleArr2.length) {
                        break;
                    }
                    SchCycle schCycle = schCycleArr2[i];
                    if (schCycle != null) {
                        codedOutputByteBufferNano.writeMessage(3, schCycle);
                    }
                    i++;
                }
            }
            // Booleans are written only when true. A reader that finds no field 4 leaves it at
            // false, so omitting it loses nothing.
            boolean allowChangesch = this.allowChangesch;
            if (allowChangesch) {
                codedOutputByteBufferNano.writeBool(4, allowChangesch);
            }
            boolean allowChangeschToOther = this.allowChangeschToOther;
            if (allowChangeschToOther) {
                codedOutputByteBufferNano.writeBool(5, allowChangeschToOther);
            }
            // Unknown fields retained from parsing are written after the known ones.
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            // The skips and field order here must mirror writeTo exactly. Any field written
            // without being counted, or counted without being written, breaks the length prefix of
            // an enclosing message.
            int computeSerializedSize = super.computeSerializedSize();
            ScheduleInfo[] scheduleInfoArr = this.schedulelist;
            int i = 0;
            if (scheduleInfoArr != null && scheduleInfoArr.length > 0) {
                int i2 = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoArr2 = this.schedulelist;
                    if (i2 >= scheduleInfoArr2.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoArr2[i2];
                    if (scheduleInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, scheduleInfo);
                    }
                    i2++;
                }
            }
            FreeCheckinDate[] freeCheckinDateArr = this.freecheckindate;
            if (freeCheckinDateArr != null && freeCheckinDateArr.length > 0) {
                int i3 = 0;
                while (true) {
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    if (i3 >= freeCheckinDateArr2.length) {
                        break;
                    }
                    FreeCheckinDate freeCheckinDate = freeCheckinDateArr2[i3];
                    if (freeCheckinDate != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, freeCheckinDate);
                    }
                    i3++;
                }
            }
            SchCycle[] schCycleArr = this.schcycles;
            if (schCycleArr != null && schCycleArr.length > 0) {
                while (true) {
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (i >= schCycleArr2.length) {
                        break;
                    }
                    SchCycle schCycle = schCycleArr2[i];
                    if (schCycle != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, schCycle);
                    }
                    i++;
                }
            }
            boolean allowChangesch = this.allowChangesch;
            if (allowChangesch) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(4, allowChangesch);
            }
            boolean allowChangeschToOther = this.allowChangeschToOther;
            // Field 5 is counted only when true, matching writeTo.
            return allowChangeschToOther ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(5, allowChangeschToOther) : computeSerializedSize;
        }
    
        @Override
        public FreeCheckinRuleExtra mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited messages. Tags 32 and
                // 40 are fields 4 and 5 as varints.
                if (readTag == 10) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The helper counts the run
                    // of consecutive records carrying this same tag, starting with the current
                    // one, without consuming them. The count is therefore at least 1, and the
                    // final slot written after the loop always exists.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    ScheduleInfo[] scheduleInfoArr = this.schedulelist;
                    int length = scheduleInfoArr == null ? 0 : scheduleInfoArr.length;
                    // Existing elements are copied first and new ones appended after them. Merging
                    // the same list twice concatenates it rather than replacing it.
                    ScheduleInfo[] scheduleInfoArr2 = new ScheduleInfo[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.schedulelist, 0, scheduleInfoArr2, 0, length);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // identical tag. Its result is discarded because the count above already
                    // proved it is 10. The last element skips this, so the outer loop reads the
                    // next different tag.
                    while (length < scheduleInfoArr2.length - 1) {
                        scheduleInfoArr2[length] = new ScheduleInfo();
                        codedInputByteBufferNano.readMessage(scheduleInfoArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    scheduleInfoArr2[length] = new ScheduleInfo();
                    codedInputByteBufferNano.readMessage(scheduleInfoArr2[length]);
                    this.schedulelist = scheduleInfoArr2;
                } else if (readTag == 18) {
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    // The freecheckindate run is counted, grown and appended like schedulelist
                    // above.
                    int length2 = freeCheckinDateArr2 == null ? 0 : freeCheckinDateArr2.length;
                    FreeCheckinDate[] freeCheckinDateArr3 = new FreeCheckinDate[(repeatedFieldArrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.freecheckindate, 0, freeCheckinDateArr3, 0, length2);
                    }
                    while (length2 < freeCheckinDateArr3.length - 1) {
                        freeCheckinDateArr3[length2] = new FreeCheckinDate();
                        codedInputByteBufferNano.readMessage(freeCheckinDateArr3[length2]);
                        codedInputByteBufferNano.readTag();
                        length2++;
                    }
                    freeCheckinDateArr3[length2] = new FreeCheckinDate();
                    codedInputByteBufferNano.readMessage(freeCheckinDateArr3[length2]);
                    this.freecheckindate = freeCheckinDateArr3;
                } else if (readTag == 26) {
                    // Tag 26 is field 3 with wire type 2. Its run is appended to schcycles in the
                    // same way.
                    int repeatedFieldArrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (schCycleArr2 == null) {
                        i = 0;
                    } else {
                        i = schCycleArr2.length;
                    }
                    SchCycle[] schCycleArr3 = new SchCycle[(repeatedFieldArrayLength3 + i)];
                    if (i != 0) {
                        System.arraycopy(this.schcycles, 0, schCycleArr3, 0, i);
                    }
                    while (i < schCycleArr3.length - 1) {
                        schCycleArr3[i] = new SchCycle();
                        codedInputByteBufferNano.readMessage(schCycleArr3[i]);
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    schCycleArr3[i] = new SchCycle();
                    codedInputByteBufferNano.readMessage(schCycleArr3[i]);
                    this.schcycles = schCycleArr3;
                } else if (readTag == 32) {
                    this.allowChangesch = codedInputByteBufferNano.readBool();
                } else if (readTag == 40) {
                    this.allowChangeschToOther = codedInputByteBufferNano.readBool();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class FreeOutDayStatData extends ExtendableMessageNano<FreeOutDayStatData> {
        private static volatile FreeOutDayStatData[] _emptyArray;
        public long[] vids;

        public static FreeOutDayStatData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeOutDayStatData[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static FreeOutDayStatData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FreeOutDayStatData().mergeFrom(codedInputByteBufferNano);
        }
    
        public static FreeOutDayStatData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeOutDayStatData) MessageNano.mergeFrom(new FreeOutDayStatData(), data);
        }
    
        public FreeOutDayStatData() {
            clear();
        }
    
        /**
         * vids is reset to a shared empty array, so writeTo and computeSerializedSize see length 0
         * instead of null.
         */
        public FreeOutDayStatData clear() {
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long[] vidArr = this.vids;
            if (vidArr != null && vidArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] vidArr2 = this.vids;
                    if (i >= vidArr2.length) {
                        break;
                    }
                    // Values are written unpacked, one tag per value. The parser accepts this and
                    // the packed form alike.
                    codedOutputByteBufferNano.writeUInt64(1, vidArr2[i]);
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long[] vidArr = this.vids;
            if (vidArr == null || vidArr.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            int i2 = 0;
            while (true) {
                long[] vidArr2 = this.vids;
                if (i >= vidArr2.length) {
                    // Each vid costs its own varint length plus one tag byte. Tag 8 (field 1,
                    // varint) always fits in one byte, hence "length * 1". For example, vids 1,
                    // 300 and 70000 take 1 + 2 + 3 value bytes plus 3 tag bytes, 9 in all. This
                    // must match writeTo byte for byte, or a length prefix written for this
                    // message would be wrong.
                    return computeSerializedSize + i2 + (vidArr2.length * 1);
                }
                i2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidArr2[i]);
                i++;
            }
        }
    
        @Override
        public FreeOutDayStatData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 unpacked, one varint per record. Tag 10 is the same field
                // packed into one length-delimited block. Both forms are accepted and both append
                // to vids, so mixed encodings of the same field concatenate.
                if (readTag == 8) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                    long[] vidArr = this.vids;
                    if (vidArr == null) {
                        i = 0;
                    } else {
                        i = vidArr.length;
                    }
                    long[] vidArr2 = new long[(repeatedFieldArrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.vids, 0, vidArr2, 0, i);
                    }
                    // Every value but the last is followed by a readTag that consumes the next
                    // identical tag 8. The final value skips it, so the outer loop sees whatever
                    // tag follows.
                    while (i < vidArr2.length - 1) {
                        vidArr2[i] = codedInputByteBufferNano.readUInt64();
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    vidArr2[i] = codedInputByteBufferNano.readUInt64();
                    this.vids = vidArr2;
                } else if (readTag == 10) {
                    // Packed encoding: count the values first, then read them into the grown array.
                    int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                    // The start of the packed payload is saved so the counting pass can be undone.
                    // Each value is decoded twice: once to size the array and once to store it.
                    int position = codedInputByteBufferNano.getPosition();
                    int i2 = 0;
                    // The pushed limit is the payload's byte length, so counting stops at the end
                    // of this field rather than at the end of the message.
                    while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                        codedInputByteBufferNano.readUInt64();
                        i2++;
                    }
                    codedInputByteBufferNano.rewindToPosition(position);
                    long[] vidArr3 = this.vids;
                    int length = vidArr3 == null ? 0 : vidArr3.length;
                    long[] vidArr4 = new long[(i2 + length)];
                    if (length != 0) {
                        System.arraycopy(this.vids, 0, vidArr4, 0, length);
                    }
                    while (length < vidArr4.length) {
                        vidArr4[length] = codedInputByteBufferNano.readUInt64();
                        length++;
                    }
                    this.vids = vidArr4;
                    // Restoring the outer limit after the payload lets the enclosing loop go on
                    // reading tags past this field.
                    codedInputByteBufferNano.popLimit(pushLimit);
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class GetAttendOptionFilter extends ExtendableMessageNano<GetAttendOptionFilter> {
        private static volatile GetAttendOptionFilter[] _emptyArray;
        public int key;
        public String value;

        public static GetAttendOptionFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttendOptionFilter[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static GetAttendOptionFilter parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetAttendOptionFilter().mergeFrom(codedInputByteBufferNano);
        }
    
        public static GetAttendOptionFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetAttendOptionFilter) MessageNano.mergeFrom(new GetAttendOptionFilter(), data);
        }
    
        public GetAttendOptionFilter() {
            clear();
        }
    
        /**
         * value is reset to the empty string, never null. writeTo and computeSerializedSize call
         * equals on it and need it non-null.
         */
        public GetAttendOptionFilter clear() {
            this.key = 0;
            this.value = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int key = this.key;
            // A key of 0 is omitted, and reading back yields 0 again.
            if (key != 0) {
                codedOutputByteBufferNano.writeInt32(1, key);
            }
            // An empty value is not written. A reader that finds no field 2 keeps "", so the round
            // trip is unchanged.
            if (!this.value.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.value);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int key = this.key;
            if (key != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, key);
            }
            return !this.value.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.value) : computeSerializedSize;
        }
    
        @Override
        public GetAttendOptionFilter mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. Tag 18 is field 2 as a length-delimited string.
                if (readTag == 8) {
                    this.key = codedInputByteBufferNano.readInt32();
                } else if (readTag == 18) {
                    this.value = codedInputByteBufferNano.readString();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class GetAttendOptionReq extends ExtendableMessageNano<GetAttendOptionReq> {
        private static volatile GetAttendOptionReq[] _emptyArray;
        public long corpId;
        public GetAttendOptionFilter[] filter;
        public int identity;
        public long operatorid;

        public static GetAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static GetAttendOptionReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetAttendOptionReq().mergeFrom(codedInputByteBufferNano);
        }
    
        public static GetAttendOptionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetAttendOptionReq) MessageNano.mergeFrom(new GetAttendOptionReq(), data);
        }
    
        public GetAttendOptionReq() {
            clear();
        }
    
        public GetAttendOptionReq clear() {
            this.corpId = 0L;
            this.operatorid = 0L;
            this.filter = GetAttendOptionFilter.emptyArray();
            this.identity = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpId = this.corpId;
            // Zero ids are not written and read back as 0. A zero id is therefore
            // indistinguishable from an unset one.
            if (corpId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, operatorid);
            }
            GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
            if (getAttendOptionFilterArr != null && getAttendOptionFilterArr.length > 0) {
                int i = 0;
                while (true) {
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = this.filter;
                    if (i >= getAttendOptionFilterArr2.length) {
                        break;
                    }
                    GetAttendOptionFilter getAttendOptionFilter = getAttendOptionFilterArr2[i];
                    if (getAttendOptionFilter != null) {
                        codedOutputByteBufferNano.writeMessage(3, getAttendOptionFilter);
                    }
                    i++;
                }
            }
            int identity = this.identity;
            if (identity != 0) {
                codedOutputByteBufferNano.writeUInt32(4, identity);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpId = this.corpId;
            if (corpId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
            if (getAttendOptionFilterArr != null && getAttendOptionFilterArr.length > 0) {
                int i = 0;
                while (true) {
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = this.filter;
                    if (i >= getAttendOptionFilterArr2.length) {
                        break;
                    }
                    GetAttendOptionFilter getAttendOptionFilter = getAttendOptionFilterArr2[i];
                    if (getAttendOptionFilter != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, getAttendOptionFilter);
                    }
                    i++;
                }
            }
            int identity = this.identity;
            // identity is added only when non-zero, matching the condition in writeTo.
            return identity != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, identity) : computeSerializedSize;
        }
    
        @Override
        public GetAttendOptionReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tags 8 and 16 are fields 1 and 2 as uint64. Tag 26 is field 3, each record one
                // filter message. Tag 32 is field 4 as uint32.
                if (readTag == 8) {
                    this.corpId = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 16) {
                    this.operatorid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 26) {
                    // The filter run is counted, grown and appended exactly as the repeated
                    // message fields of FreeCheckinRuleExtra are.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
                    if (getAttendOptionFilterArr == null) {
                        i = 0;
                    } else {
                        i = getAttendOptionFilterArr.length;
                    }
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = new GetAttendOptionFilter[(repeatedFieldArrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.filter, 0, getAttendOptionFilterArr2, 0, i);
                    }
                    // All filters but the last consume the following identical tag 26 here. The
                    // last leaves the next tag for the outer loop.
                    while (i < getAttendOptionFilterArr2.length - 1) {
                        getAttendOptionFilterArr2[i] = new GetAttendOptionFilter();
                        codedInputByteBufferNano.readMessage(getAttendOptionFilterArr2[i]);
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    getAttendOptionFilterArr2[i] = new GetAttendOptionFilter();
                    codedInputByteBufferNano.readMessage(getAttendOptionFilterArr2[i]);
                    this.filter = getAttendOptionFilterArr2;
                } else if (readTag == 32) {
                    this.identity = codedInputByteBufferNano.readUInt32();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }
}
