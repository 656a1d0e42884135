package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nested protobuf nano message classes for check-in manager rules, reminder rules and report lists.
public interface WwAttendance {
    /**
     * infos is field 1, a repeated message; changeTimestamp is field 2, a uint32. Fields are
     * written in field-number order, then unknown fields.
     */
    final class CheckinManagerRuleInfo extends ExtendableMessageNano<CheckinManagerRuleInfo> {
        private static volatile CheckinManagerRuleInfo[] _emptyArray;
        public int changeTimestamp;
        public CheckinGroupmanageChange[] infos;

        /**
         * A single zero-length array is shared, created once under the library-wide lock. volatile
         * lets the unlocked first check see a fully built array.
         */
        public static CheckinManagerRuleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinManagerRuleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinManagerRuleInfo() {
            clear();
        }

        public CheckinManagerRuleInfo clear() {
            // After clear(), infos is never null. The shared empty array stands for no entries.
            this.infos = CheckinGroupmanageChange.emptyArray();
            this.changeTimestamp = 0;
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so a reset message is never sized from
            // stale data.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            CheckinGroupmanageChange[] currentInfos = this.infos;
            if (currentInfos != null && currentInfos.length > 0) {
                int i = 0;
                while (true) {
                    CheckinGroupmanageChange[] loopInfos = this.infos;
                    if (i >= loopInfos.length) {
                        break;
                    }
                    CheckinGroupmanageChange element = loopInfos[i];
                    // Null elements are skipped here and in computeSerializedSize, so they vanish
                    // on a round trip and the count read back can be smaller.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            int i2 = this.changeTimestamp;
            // Zero is the default and is omitted, so a reader cannot tell zero from unset.
            if (i2 != 0) {
                output.writeUInt32(2, i2);
            }
            super.writeTo(output);
        }

        /**
         * This must count exactly what writeTo emits, with the same null and default skips. Any
         * mismatch corrupts the length prefix when this message is nested.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            CheckinGroupmanageChange[] currentInfos = this.infos;
            if (currentInfos != null && currentInfos.length > 0) {
                int i = 0;
                while (true) {
                    CheckinGroupmanageChange[] loopInfos = this.infos;
                    if (i >= loopInfos.length) {
                        break;
                    }
                    CheckinGroupmanageChange element = loopInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            }
            int i2 = this.changeTimestamp;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, i2);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
    public CheckinManagerRuleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int arrayLength;
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the end of the input or of the current length limit.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 as a length-delimited message and tag 16 is field 2 as a
                // varint. The same field numbers with any other wire type go to unknown fields.
                if (tag == 10) {
                    // Entries are appended to whatever infos already holds, so merging two
                    // messages concatenates the lists rather than replacing them. The count
                    // includes the current tag and is at least 1, so newArray always has a last
                    // slot.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    CheckinGroupmanageChange[] currentInfos = this.infos;
                    if (currentInfos == null) {
                        arrayLength = 0;
                    } else {
                        arrayLength = currentInfos.length;
                    }
                    CheckinGroupmanageChange[] newArray = new CheckinGroupmanageChange[(arrayLength2 + arrayLength)];
                    if (arrayLength != 0) {
                        System.arraycopy(currentInfos, 0, newArray, 0, arrayLength);
                    }
                    // getRepeatedFieldArrayLength counts the run of consecutive tag-10 entries and
                    // then rewinds. Each element except the last is followed by a readTag that
                    // skips the next identical tag. The last element is read without one, so the
                    // following tag is left for the outer readTag.
                    while (arrayLength < newArray.length - 1) {
                        newArray[arrayLength] = new CheckinGroupmanageChange();
                        input.readMessage(newArray[arrayLength]);
                        input.readTag();
                        arrayLength++;
                    }
                    newArray[arrayLength] = new CheckinGroupmanageChange();
                    input.readMessage(newArray[arrayLength]);
                    this.infos = newArray;
                } else if (tag != 16) {
                    // storeUnknownField keeps unrecognised fields so that super.writeTo emits them
                    // again. It returns false only on an end-group tag, which ends this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.changeTimestamp = input.readUInt32();
                }
            }
        }

        /**
         * Parses into a fresh instance, so nothing from an earlier message carries over.
         */
        public static CheckinManagerRuleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinManagerRuleInfo) MessageNano.mergeFrom(new CheckinManagerRuleInfo(), data);
        }

        /**
         * Reads until tag 0 or the input's current limit, whichever comes first.
         */
        public static CheckinManagerRuleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinManagerRuleInfo().mergeFrom(input);
        }
    }

    /**
     * remindertimestamp is field 1 (uint32), localtext field 2 (string), richmsg field 3 (message)
     * and remindtype field 4 (int32). Each is written only when it differs from its default.
     */
    final class CheckinReminderRule extends ExtendableMessageNano<CheckinReminderRule> {
        private static volatile CheckinReminderRule[] _emptyArray;
        public String localtext;
        public int remindertimestamp;
        public int remindtype;
        public Checkin_RichMsg richmsg;

        public static CheckinReminderRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReminderRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReminderRule() {
            clear();
        }

        public CheckinReminderRule clear() {
            this.remindertimestamp = 0;
            this.localtext = "";
            this.richmsg = null;
            this.remindtype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.remindertimestamp;
            if (i != 0) {
                // uint32 is held in a Java int. Values above Integer.MAX_VALUE appear negative but
                // round-trip unchanged.
                output.writeUInt32(1, i);
            }
            // localtext must not be null here. clear() sets it to "", and an empty string counts
            // as absent and is not written.
            if (!this.localtext.equals("")) {
                output.writeString(2, this.localtext);
            }
            Checkin_RichMsg currentRichMsg = this.richmsg;
            if (currentRichMsg != null) {
                output.writeMessage(3, currentRichMsg);
            }
            int i2 = this.remindtype;
            if (i2 != 0) {
                // With int32 encoding, a negative remindtype is sign-extended to 10 bytes on the
                // wire.
                output.writeInt32(4, i2);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.remindertimestamp;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            if (!this.localtext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.localtext);
            }
            Checkin_RichMsg currentRichMsg = this.richmsg;
            if (currentRichMsg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, currentRichMsg);
            }
            int i2 = this.remindtype;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, i2);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReminderRule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.remindertimestamp = input.readUInt32();
                } else if (tag == 18) {
                    this.localtext = input.readString();
                } else if (tag == 26) {
                    // An existing richmsg is reused, so a repeated field 3 merges into it instead
                    // of replacing it.
                    if (this.richmsg == null) {
                        this.richmsg = new Checkin_RichMsg();
                    }
                    input.readMessage(this.richmsg);
                } else if (tag != 32) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.remindtype = input.readInt32();
                }
            }
        }

        public static CheckinReminderRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReminderRule) MessageNano.mergeFrom(new CheckinReminderRule(), data);
        }

        public static CheckinReminderRule parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReminderRule().mergeFrom(input);
        }
    }

    /**
     * cmd is field 1, reportvids field 2 (repeated uint64) and reporterType field 3.
     */
    final class CheckinReportListReqData extends ExtendableMessageNano<CheckinReportListReqData> {
        /**
         * The two constant pairs reuse the values 1 and 2, so a value means something only for the
         * field it is stored in.
         */
        public static final int GET_CHECKIN_REPORT_LIST = 2;
        public static final int MOD_CHECKIN_REPORT_LIST = 1;
        public static final int OUT_CHECKIN = 1;
        public static final int WORK_CHECKIN = 2;
        private static volatile CheckinReportListReqData[] _emptyArray;
        public int cmd;
        public int reporterType;
        public long[] reportvids;

        public static CheckinReportListReqData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReportListReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReportListReqData() {
            clear();
        }

        public CheckinReportListReqData clear() {
            this.cmd = 0;
            // The shared empty long array stands for no ids. mergeFrom copies into a new array and
            // never writes into this one.
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reporterType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.cmd;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] loopVids = this.reportvids;
                    if (i2 >= loopVids.length) {
                        break;
                    }
                    // Each id is written with its own tag, matching the per-element tag byte
                    // counted in computeSerializedSize.
                    output.writeUInt64(2, loopVids[i2]);
                    i2++;
                }
            }
            int i3 = this.reporterType;
            if (i3 != 0) {
                output.writeUInt32(3, i3);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i = this.cmd;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int dataSize = 0;
                int i2 = 0;
                long[] loopVids;
                while (true) {
                    loopVids = this.reportvids;
                    if (i2 >= loopVids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopVids[i2]);
                    i2++;
                }
                // Values are written unpacked, each with its own one-byte tag (field 2, varint,
                // 16), hence one byte per element on top of the data. For {1, 300}: 1 + 2 data
                // bytes plus 2 tag bytes = 5.
                size = size + dataSize + (loopVids.length * 1);
            }
            int i3 = this.reporterType;
            if (i3 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, i3);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReportListReqData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int length;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 16 is field 2 unpacked, one tag per value. Both this form and the packed
                // form append to reportvids, so a sender may mix them.
                if (tag == 8) {
                    this.cmd = input.readUInt32();
                } else if (tag == 16) {
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] currentVids = this.reportvids;
                    if (currentVids == null) {
                        length = 0;
                    } else {
                        length = currentVids.length;
                    }
                    long[] newVids = new long[(length2 + length)];
                    if (length != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.reportvids = newVids;
                } else if (tag == 18) {
                    // Tag 18 is field 2 in packed form: one length prefix, then bare varints. The
                    // first pass only counts the values so the array can be sized exactly.
                    // rewindToPosition then returns to startPos for the real read, and popLimit
                    // restores the outer limit so later tags are read past this block.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    long[] currentVids = this.reportvids;
                    int i = currentVids == null ? 0 : currentVids.length;
                    long[] newVids = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, i);
                    }
                    while (i < newVids.length) {
                        newVids[i] = input.readUInt64();
                        i++;
                    }
                    this.reportvids = newVids;
                    input.popLimit(limit);
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.reporterType = input.readUInt32();
                }
            }
        }

        public static CheckinReportListReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReportListReqData) MessageNano.mergeFrom(new CheckinReportListReqData(), data);
        }

        public static CheckinReportListReqData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReportListReqData().mergeFrom(input);
        }
    }

    /**
     * reportvids is field 1, defaultReportvids field 2 and mngReporterChange field 3 (bool). Both
     * id lists accept packed and unpacked input.
     */
    final class CheckinReportListRespData extends ExtendableMessageNano<CheckinReportListRespData> {
        private static volatile CheckinReportListRespData[] _emptyArray;
        public long[] defaultReportvids;
        public boolean mngReporterChange;
        public long[] reportvids;

        public static CheckinReportListRespData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinReportListRespData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinReportListRespData() {
            clear();
        }

        public CheckinReportListRespData clear() {
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.defaultReportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.mngReporterChange = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int i = 0;
                while (true) {
                    long[] loopVids = this.reportvids;
                    if (i >= loopVids.length) {
                        break;
                    }
                    // The write order is field 1, then field 2, then field 3. This is the order
                    // computeSerializedSize counts in, and readers accept any order.
                    output.writeUInt64(1, loopVids[i]);
                    i++;
                }
            }
            long[] currentDefaultVids = this.defaultReportvids;
            if (currentDefaultVids != null && currentDefaultVids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] loopDefaultVids = this.defaultReportvids;
                    if (i2 >= loopDefaultVids.length) {
                        break;
                    }
                    output.writeUInt64(2, loopDefaultVids[i2]);
                    i2++;
                }
            }
            boolean changed = this.mngReporterChange;
            if (changed) {
                // false is the default and is not written, so only true appears on the wire.
                output.writeBool(3, changed);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] currentVids = this.reportvids;
            if (currentVids != null && currentVids.length > 0) {
                int dataSize = 0;
                int i = 0;
                long[] loopVids;
                while (true) {
                    loopVids = this.reportvids;
                    if (i >= loopVids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopVids[i]);
                    i++;
                }
                // Same sizing as the write: one tag byte per element, because field 1 is written
                // unpacked. For {5}: 1 data byte + 1 tag byte = 2.
                size = size + dataSize + (loopVids.length * 1);
            }
            long[] currentDefaultVids = this.defaultReportvids;
            if (currentDefaultVids != null && currentDefaultVids.length > 0) {
                int dataSize2 = 0;
                int i2 = 0;
                long[] loopDefaultVids;
                while (true) {
                    loopDefaultVids = this.defaultReportvids;
                    if (i2 >= loopDefaultVids.length) {
                        break;
                    }
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(loopDefaultVids[i2]);
                    i2++;
                }
                size = size + dataSize2 + (loopDefaultVids.length * 1);
            }
            boolean changed = this.mngReporterChange;
            if (changed) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, changed);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
    public CheckinReportListRespData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int length;
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Tag 8 is field 1 unpacked. It uses the same run-count read as the other
                    // repeated fields, and the last value is read without consuming the next tag.
                    int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] currentVids = this.reportvids;
                    if (currentVids == null) {
                        length = 0;
                    } else {
                        length = currentVids.length;
                    }
                    long[] newVids = new long[(length2 + length)];
                    if (length != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.reportvids = newVids;
                } else if (tag == 10) {
                    // Tag 10 is field 1 packed. It uses the same count, rewind, then read sequence
                    // as the unpacked case above and appends to the same array.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    long[] currentVids = this.reportvids;
                    int i = currentVids == null ? 0 : currentVids.length;
                    long[] newVids = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(currentVids, 0, newVids, 0, i);
                    }
                    while (i < newVids.length) {
                        newVids[i] = input.readUInt64();
                        i++;
                    }
                    this.reportvids = newVids;
                    input.popLimit(limit);
                } else if (tag == 16) {
                    // Field 2 unpacked appends to defaultReportvids, not reportvids. The two lists
                    // are kept apart throughout.
                    int length3 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] currentDefaultVids = this.defaultReportvids;
                    if (currentDefaultVids == null) {
                        length = 0;
                    } else {
                        length = currentDefaultVids.length;
                    }
                    long[] newDefaultVids = new long[(length3 + length)];
                    if (length != 0) {
                        System.arraycopy(currentDefaultVids, 0, newDefaultVids, 0, length);
                    }
                    while (length < newDefaultVids.length - 1) {
                        newDefaultVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newDefaultVids[length] = input.readUInt64();
                    this.defaultReportvids = newDefaultVids;
                } else if (tag == 18) {
                    // Packed field 2 into defaultReportvids. The limit must be popped after the
                    // read, or the rest of the message would be cut off.
                    int limit2 = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int startPos2 = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos2);
                    long[] currentDefaultVids = this.defaultReportvids;
                    int i2 = currentDefaultVids == null ? 0 : currentDefaultVids.length;
                    long[] newDefaultVids = new long[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(currentDefaultVids, 0, newDefaultVids, 0, i2);
                    }
                    while (i2 < newDefaultVids.length) {
                        newDefaultVids[i2] = input.readUInt64();
                        i2++;
                    }
                    this.defaultReportvids = newDefaultVids;
                    input.popLimit(limit2);
                } else if (tag != 24) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.mngReporterChange = input.readBool();
                }
            }
        }

        public static CheckinReportListRespData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CheckinReportListRespData) MessageNano.mergeFrom(new CheckinReportListRespData(), data);
        }

        public static CheckinReportListRespData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinReportListRespData().mergeFrom(input);
        }
    }
}
