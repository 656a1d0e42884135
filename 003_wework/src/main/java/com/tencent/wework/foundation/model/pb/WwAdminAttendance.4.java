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
    public static final class CheckinDate extends ExtendableMessageNano<CheckinDate> {
        /**
         * volatile makes the double-checked lock in emptyArray publish the array to other threads
         * only once it is fully constructed.
         */
        private static volatile CheckinDate[] _emptyArray;

        public int[] workdays;
        public CheckinTime[] checkintime;
        public boolean noneedOffwork;
        public int limitAheadtime;
        public int limitOfftime;
        public int flexOnDutyTime;
        public int flexOffDutyTime;
        public boolean allowFlex;
        public StayLateAndArriveLate lateRule;

        public static CheckinDate[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinDate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinDate() {
            clear();
        }

        public CheckinDate clear() {
            workdays = WireFormatNano.EMPTY_INT_ARRAY;
            // After clear() the repeated fields hold shared zero-length arrays, not null. The null
            // checks elsewhere still matter because the fields are public.
            checkintime = CheckinTime.emptyArray();
            noneedOffwork = false;
            limitAheadtime = 0;
            limitOfftime = 0;
            flexOnDutyTime = -1;
            flexOffDutyTime = -1;
            allowFlex = true;
            lateRule = null;
            unknownFieldData = null;
            // -1 marks the serialised size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // writeTo always emits workdays unpacked, one tag per value, even when the input was
            // packed.
            if (this.workdays != null && this.workdays.length > 0) {
                for (int i = 0; i < this.workdays.length; i++) {
                    output.writeUInt32(1, this.workdays[i]);
                }
            }
            if (this.checkintime != null && this.checkintime.length > 0) {
                for (int i = 0; i < this.checkintime.length; i++) {
                    CheckinTime element = this.checkintime[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.noneedOffwork) {
                output.writeBool(4, this.noneedOffwork);
            }
            if (this.limitAheadtime != 0) {
                output.writeUInt32(5, this.limitAheadtime);
            }
            if (this.limitOfftime != 0) {
                output.writeUInt32(6, this.limitOfftime);
            }
            // -1 is the default and is never written, so a -1 set here reads back only because
            // clear() restores it. Any other negative value is written as a 10-byte varint.
            if (this.flexOnDutyTime != -1) {
                output.writeInt32(7, this.flexOnDutyTime);
            }
            if (this.flexOffDutyTime != -1) {
                output.writeInt32(8, this.flexOffDutyTime);
            }
            // allowFlex defaults to true, so only false goes on the wire. A message without field
            // 9 parses as true.
            if (!this.allowFlex) {
                output.writeBool(9, this.allowFlex);
            }
            if (this.lateRule != null) {
                output.writeMessage(10, this.lateRule);
            }
            // Unknown fields are written after all known fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each condition below must match its counterpart in writeTo. The output buffer is
            // sized from this result, so a mismatch breaks serialisation.
            int size = super.computeSerializedSize();
            if (this.workdays != null && this.workdays.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.workdays.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.workdays[i]);
                }
                size += dataSize;
                // One tag byte per unpacked element.
                size += 1 * this.workdays.length;
            }
            if (this.checkintime != null && this.checkintime.length > 0) {
                for (int i = 0; i < this.checkintime.length; i++) {
                    CheckinTime element = this.checkintime[i];
                    // Null elements are skipped here as in writeTo, so they are dropped silently
                    // rather than serialised.
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.noneedOffwork) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(4, this.noneedOffwork);
            }
            if (this.limitAheadtime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.limitAheadtime);
            }
            if (this.limitOfftime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(6, this.limitOfftime);
            }
            if (this.flexOnDutyTime != -1) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, this.flexOnDutyTime);
            }
            if (this.flexOffDutyTime != -1) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, this.flexOffDutyTime);
            }
            if (!this.allowFlex) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(9, this.allowFlex);
            }
            if (this.lateRule != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, this.lateRule);
            }
            return size;
        }

        @Override
        public CheckinDate mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is fieldNumber<<3 | wireType. For example, 8 = field 1 varint, 18 = field
                // 2 length-delimited, 82 = field 10 length-delimited.
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps unrecognised fields so writeTo can emit them
                        // again. It returns false on an end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Unpacked workdays
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Repeated fields append to the existing array rather than replace it.
                        // Calling mergeFrom twice without clear() therefore concatenates the
                        // workdays.
                        int i = this.workdays == null ? 0 : this.workdays.length;
                        // arrayLength is at least 1, since the tag just read counts, so the
                        // last-element read below always has a slot.
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.workdays, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counted this run of consecutive field-1
                        // tags, including the one already read, and rewound the input. Each
                        // element except the last is followed by a tag of the same run, which
                        // readTag consumes here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt32();
                        this.workdays = newArray;
                        break;
                    }
                    case 10: {
                        // Packed workdays
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        // The first pass only counts varints so the array can be sized exactly.
                        // rewindToPosition then returns to startPos for the second pass that
                        // stores them.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.workdays == null ? 0 : this.workdays.length;
                        int[] newArray = new int[arrayLength + i];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.workdays, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt32();
                        }
                        this.workdays = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.checkintime == null ? 0 : this.checkintime.length;
                        // The same append-and-run pattern as the unpacked workdays. Each element
                        // gets a fresh CheckinTime before readMessage fills it.
                        CheckinTime[] newArray = new CheckinTime[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.checkintime, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckinTime();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckinTime();
                        input.readMessage(newArray[i]);
                        this.checkintime = newArray;
                        break;
                    }
                    case 32: {
                        this.noneedOffwork = input.readBool();
                        break;
                    }
                    case 40: {
                        this.limitAheadtime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.limitOfftime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.flexOnDutyTime = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.flexOffDutyTime = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.allowFlex = input.readBool();
                        break;
                    }
                    case 82: {
                        // An existing lateRule is merged into, not replaced, so fields already set
                        // on it survive unless the input overwrites them.
                        if (this.lateRule == null) {
                            this.lateRule = new StayLateAndArriveLate();
                        }
                        input.readMessage(this.lateRule);
                        break;
                    }
                }
            }
        }

        public static CheckinDate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The whole byte array is parsed as one message. Malformed input throws
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new CheckinDate(), data);
        }

        public static CheckinDate parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until tag 0 or an end-group tag, so the input must already be limited to this
            // message's bytes.
            return new CheckinDate().mergeFrom(input);
        }
    }

    public static final class CheckinDateArr extends ExtendableMessageNano<CheckinDateArr> {
        private static volatile CheckinDateArr[] _emptyArray;

        public CheckinDate[] arr;

        public static CheckinDateArr[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinDateArr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinDateArr() {
            clear();
        }

        public CheckinDateArr clear() {
            arr = CheckinDate.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.arr != null && this.arr.length > 0) {
                for (int i = 0; i < this.arr.length; i++) {
                    CheckinDate element = this.arr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.arr != null && this.arr.length > 0) {
                for (int i = 0; i < this.arr.length; i++) {
                    CheckinDate element = this.arr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CheckinDateArr mergeFrom(CodedInputByteBufferNano input)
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
                        // Consecutive field-1 entries (tag 10) are read in one batch and appended
                        // to arr, with the last tag left for the outer loop.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.arr == null ? 0 : this.arr.length;
                        CheckinDate[] newArray = new CheckinDate[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.arr, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckinDate();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckinDate();
                        input.readMessage(newArray[i]);
                        this.arr = newArray;
                        break;
                    }
                }
            }
        }

        public static CheckinDateArr parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckinDateArr(), data);
        }

        public static CheckinDateArr parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CheckinDateArr().mergeFrom(input);
        }
    }

    public static final class CheckinRule extends ExtendableMessageNano<CheckinRule> {
        private static volatile CheckinRule[] _emptyArray;

        /**
         * <pre>
         *规则id
         * </pre>
         *
         */
        public int groupid;

        /**
         * <pre>
         *规则类型
         * </pre>
         *
         */
        public int ruleType;

        /**
         * <pre>
         *考勤范围
         * </pre>
         *
         */
        public WwAttendanceCommon.CheckinRange range;

        /**
         * <pre>
         *创建时间
         * </pre>
         *
         */
        public int createTime;

        /**
         * <pre>
         *打卡位置信息
         * </pre>
         *
         */
        public LocationInfo[] locInfos;

        /**
         * <pre>
         *打卡白名单
         * </pre>
         *
         */
        public WhiteUser[] whiteUsers;

        /**
         * <pre>
         *特殊打卡日期
         * </pre>
         *
         */
        public SpecialDay[] speWorkdays;

        /**
         * <pre>
         *休息的特殊日期
         * </pre>
         *
         */
        public SpecialDay[] speOffdays;

        /**
         * <pre>
         *同步法定节假日
         * </pre>
         *
         */
        public boolean syncHolidays;

        /**
         * <pre>
         *更新时间
         * </pre>
         *
         */
        public int updateTime;

        /**
         * <pre>
         *规则名称
         * </pre>
         *
         */
        public byte[] groupname;

        /**
         * <pre>
         *是否需要拍照
         * </pre>
         *
         */
        public boolean needPhoto;

        /**
         * <pre>
         *Wi-Fi信息
         * </pre>
         *
         */
        public WifiInfo[] wifimacInfos;

        /**
         * <pre>
         *备注是否可以使用本地图片
         * </pre>
         *
         */
        public boolean noteCanUseLocalPic;

        /**
         * <pre>
         *非打卡日是否允许申请
         * </pre>
         *
         */
        public boolean allowApplyOffworkday;

        /**
         * <pre>
         *是否立即生效
         * </pre>
         *
         */
        public boolean isEffectNow;

        /**
         * <pre>
         *打卡类型。固定时间:0， 自由:1， 非严格：2
         * </pre>
         *
         */
        public int checkinType;

        /**
         * <pre>
         *打卡数据上报人范围
         * </pre>
         *
         */
        public WwAttendanceModel.CheckinReporterInfo reporters;

        /**
         * <pre>
         *蓝牙考勤机信息
         * </pre>
         *
         */
        public BlueToothKqjInfo[] kqjInfos;
        public boolean isEffectNowV2;

        /**
         * <pre>
         *加班配置信息
         * </pre>
         *
         */
        public OTInfo otInfo;

        /**
         * <pre>
         *超出打卡范围的处理
         * </pre>
         *
         */
        public int optionOutRange;

        /**
         * <pre>
         *允许申请补卡次数
         * </pre>
         *
         */
        public int allowApplyBkCnt;
        public GroupManageInfo groupManageinfo;

        /**
         * <pre>
         *规则创建者id
         * </pre>
         *
         */
        public long createVid;

        /**
         * <pre>
         *是否开启人脸识别
         * </pre>
         *
         */
        public boolean useFaceDetect;

        /**
         * <pre>
         *关闭人脸识别的时间，时间戳
         * </pre>
         *
         */
        public int closeFaceDetectTime;
        public FixCheckinRuleExtra fixExtraInfo;
        public UnrestrainCheckinRuleExtra unrestrainExtraInfo;
        public FreeCheckinRuleExtra freeCheckinExtraInfo;
        public UnknownExtra unknownExtraInfo;

        /**
         * <pre>
         *固定时间打卡规则
         * </pre>
         *
         */
        public static final int Fix = 0;

        /**
         * <pre>
         *自由打卡规则
         * </pre>
         *
         */
        public static final int Free = 1;

        /**
         * <pre>
         *非严格打卡规则
         * </pre>
         *
         */
        public static final int Unrestrain = 2;

        public static CheckinRule[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinRule() {
            clear();
        }

        public CheckinRule clear() {
            groupid = 0;
            ruleType = 0;
            range = null;
            createTime = 0;
            locInfos = LocationInfo.emptyArray();
            whiteUsers = WhiteUser.emptyArray();
            speWorkdays = SpecialDay.emptyArray();
            speOffdays = SpecialDay.emptyArray();
            // syncHolidays and noteCanUseLocalPic default to true, unlike the other booleans here.
            syncHolidays = true;
            updateTime = 0;
            // groupname is an empty array after clear(), never null.
            groupname = WireFormatNano.EMPTY_BYTES;
            needPhoto = false;
            wifimacInfos = WifiInfo.emptyArray();
            noteCanUseLocalPic = true;
            allowApplyOffworkday = false;
            isEffectNow = false;
            // 0 equals the Fix constant below.
            checkinType = 0;
            reporters = null;
            kqjInfos = BlueToothKqjInfo.emptyArray();
            isEffectNowV2 = false;
            otInfo = null;
            optionOutRange = 0;
            // -1 is the default for allowApplyBkCnt, as distinct from 0.
            allowApplyBkCnt = -1;
            groupManageinfo = null;
            createVid = 0L;
            useFaceDetect = false;
            closeFaceDetectTime = 0;
            fixExtraInfo = null;
            unrestrainExtraInfo = null;
            freeCheckinExtraInfo = null;
            unknownExtraInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public static CheckinRule parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckinRule(), data);
        }

        public static CheckinRule parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CheckinRule().mergeFrom(input);
        }
    }
}
