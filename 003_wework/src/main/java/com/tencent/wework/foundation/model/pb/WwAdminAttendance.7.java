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

public interface WwAdminAttendance {

    public static final class DelAttendOptionReq extends ExtendableMessageNano<DelAttendOptionReq> {
        private static volatile DelAttendOptionReq[] _emptyArray;
        public long corpId;
        public boolean effectNow;
        public int groupid;
        public long operatorid;

        public DelAttendOptionReq() {
            clear();
        }

        /**
         * Every caller shares one zero-length array. The volatile field plus the second null check
         * under the lock make sure it is created only once, even across threads.
         */
        public static DelAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DelAttendOptionReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DelAttendOptionReq().mergeFrom(codedInputByteBufferNano);
        }

        public static DelAttendOptionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DelAttendOptionReq) MessageNano.mergeFrom(new DelAttendOptionReq(), data);
        }

        public DelAttendOptionReq clear() {
            this.corpId = 0L;
            this.operatorid = 0L;
            this.groupid = 0;
            // This default is true, unlike the other fields. The writers omit field 4 only when it
            // is true, so changing this default changes what an absent field means.
            this.effectNow = true;
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as not yet computed, so it is recomputed on next
            // use.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpId = this.corpId;
            if (corpId != 0) {
                // For example, corpId = 5 costs one tag byte plus one value byte, which is 2
                // bytes. Values of 128 or more need further value bytes, up to 10 for the top of
                // the uint64 range.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                // groupid is written as uint32. A negative int is taken as its unsigned 32-bit
                // pattern and costs 5 value bytes.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, groupid);
            }
            boolean effectNow = this.effectNow;
            // effectNow defaults to true, so it goes on the wire only when false. A parse that
            // never sees field 4 leaves it true, because clear() set it before mergeFrom ran.
            return !effectNow ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, effectNow) : computeSerializedSize;
        }

        @Override
        public DelAttendOptionReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Each tag is (field number << 3) | wire type. All four fields here are varints
                // (type 0), so field 1 is 8, 2 is 16, 3 is 24 and 4 is 32.
                if (readTag == 8) {
                    this.corpId = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 16) {
                    this.operatorid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 24) {
                    this.groupid = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 32) {
                    this.effectNow = codedInputByteBufferNano.readBool();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpId = this.corpId;
            if (corpId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, operatorid);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                codedOutputByteBufferNano.writeUInt32(3, groupid);
            }
            boolean effectNow = this.effectNow;
            // This must match the condition in computeSerializedSize. A true value is never
            // written, so the receiver can tell "false" from "default" only by the field being
            // present.
            if (!effectNow) {
                codedOutputByteBufferNano.writeBool(4, effectNow);
            }
            // Unknown fields are appended after the known ones, in the order they were read.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    public static final class DelAttendOptionResp extends ExtendableMessageNano<DelAttendOptionResp> {
        private static volatile DelAttendOptionResp[] _emptyArray;

        public DelAttendOptionResp() {
            clear();
        }

        public static DelAttendOptionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelAttendOptionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DelAttendOptionResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DelAttendOptionResp().mergeFrom(codedInputByteBufferNano);
        }

        public static DelAttendOptionResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DelAttendOptionResp) MessageNano.mergeFrom(new DelAttendOptionResp(), data);
        }

        public DelAttendOptionResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public DelAttendOptionResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // This message has no known fields, so every tag is stored as unknown. Their bytes
            // survive a parse-and-write round trip.
            int readTag;
            do {
                readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(codedInputByteBufferNano, readTag));
            return this;
        }
    }

    public static final class FixCheckinGroup extends ExtendableMessageNano<FixCheckinGroup> {
        private static volatile FixCheckinGroup[] _emptyArray;
        public long aclopbits;
        public int allowApplyBkCnt;
        public boolean allowApplyOffworkday;
        public boolean allowCheckinOffworkday;
        public int checkinType;
        public CheckinDate[] checkindate;
        public int closeFaceDetectTime;
        public int createTime;
        public long createVid;
        public GroupManageInfo groupManageinfo;
        public int groupid;
        public byte[] groupname;
        public boolean isEffectNow;
        public boolean isEffectNowV2;
        public boolean isappset;
        public BlueToothKqjInfo[] kqjInfos;
        public LocationInfo[] locInfos;
        public int magicflag;
        public int maxtimeid;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public int optionOutRange;
        public OTInfo otInfo;
        /**
         * range, reporters, otInfo and groupManageinfo are null after clear(). A null message
         * field is left out of the size entirely.
         */
        public WwAttendanceCommon.CheckinRange range;
        public WwAttendanceModel.CheckinReporterInfo reporters;
        public SpecialDay[] speOffdays;
        public SpecialDay[] speWorkdays;
        public boolean syncHolidays;
        public int updateTime;
        public boolean useFaceDetect;
        public WhiteUser[] whiteUsers;
        public WifiInfo[] wifimacInfos;

        public FixCheckinGroup() {
            clear();
        }

        public static FixCheckinGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FixCheckinGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static FixCheckinGroup parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FixCheckinGroup().mergeFrom(codedInputByteBufferNano);
        }

        public static FixCheckinGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FixCheckinGroup) MessageNano.mergeFrom(new FixCheckinGroup(), data);
        }

        public FixCheckinGroup clear() {
            this.groupid = 0;
            this.maxtimeid = 0;
            this.checkindate = CheckinDate.emptyArray();
            this.range = null;
            this.createTime = 0;
            this.locInfos = LocationInfo.emptyArray();
            this.whiteUsers = WhiteUser.emptyArray();
            this.speWorkdays = SpecialDay.emptyArray();
            this.speOffdays = SpecialDay.emptyArray();
            // syncHolidays and noteCanUseLocalPic default to true and are serialized only when
            // false. allowApplyBkCnt defaults to -1 rather than 0.
            this.syncHolidays = true;
            this.updateTime = 0;
            this.groupname = WireFormatNano.EMPTY_BYTES;
            this.needPhoto = false;
            this.wifimacInfos = WifiInfo.emptyArray();
            this.aclopbits = 0L;
            this.noteCanUseLocalPic = true;
            this.allowCheckinOffworkday = false;
            this.allowApplyOffworkday = false;
            this.isappset = false;
            this.magicflag = 0;
            this.isEffectNow = false;
            this.checkinType = 0;
            this.reporters = null;
            this.kqjInfos = BlueToothKqjInfo.emptyArray();
            this.isEffectNowV2 = false;
            this.otInfo = null;
            this.allowApplyBkCnt = -1;
            this.optionOutRange = 0;
            this.groupManageinfo = null;
            this.createVid = 0L;
            this.useFaceDetect = false;
            this.closeFaceDetectTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The size starts from super, which covers any stored unknown fields. Each known field
            // below adds its own size only when it differs from the default set in clear().
            int size = super.computeSerializedSize();
            int groupid = this.groupid;
            if (groupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, groupid);
            }
            int maxtimeid = this.maxtimeid;
            if (maxtimeid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, maxtimeid);
            }
            CheckinDate[] checkindate = this.checkindate;
            // kqjIndex starts at 0 here and is advanced only by the kqjInfos loop further down, so
            // it still reads 0 when that loop begins.
            int kqjIndex = 0;
            if (checkindate != null && checkindate.length > 0) {
                int dateIndex = 0;
                while (true) {
                    // The array is re-read from the field on every pass. Null elements are
                    // skipped, so they add no bytes.
                    CheckinDate[] dates = this.checkindate;
                    if (dateIndex >= dates.length) {
                        break;
                    }
                    CheckinDate date = dates[dateIndex];
                    if (date != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, date);
                    }
                    dateIndex++;
                }
            }
            WwAttendanceCommon.CheckinRange range = this.range;
            if (range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, range);
            }
            int createTime = this.createTime;
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
            }
            LocationInfo[] locInfos = this.locInfos;
            if (locInfos != null && locInfos.length > 0) {
                int locIndex = 0;
                while (true) {
                    LocationInfo[] locations = this.locInfos;
                    if (locIndex >= locations.length) {
                        break;
                    }
                    LocationInfo location = locations[locIndex];
                    if (location != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, location);
                    }
                    locIndex++;
                }
            }
            WhiteUser[] whiteUsers = this.whiteUsers;
            if (whiteUsers != null && whiteUsers.length > 0) {
                int userIndex = 0;
                while (true) {
                    WhiteUser[] users = this.whiteUsers;
                    if (userIndex >= users.length) {
                        break;
                    }
                    WhiteUser user = users[userIndex];
                    if (user != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, user);
                    }
                    userIndex++;
                }
            }
            SpecialDay[] speWorkdays = this.speWorkdays;
            if (speWorkdays != null && speWorkdays.length > 0) {
                int workdayIndex = 0;
                while (true) {
                    SpecialDay[] workdays = this.speWorkdays;
                    if (workdayIndex >= workdays.length) {
                        break;
                    }
                    SpecialDay workday = workdays[workdayIndex];
                    if (workday != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, workday);
                    }
                    workdayIndex++;
                }
            }
            SpecialDay[] speOffdays = this.speOffdays;
            if (speOffdays != null && speOffdays.length > 0) {
                int offdayIndex = 0;
                while (true) {
                    SpecialDay[] offdays = this.speOffdays;
                    if (offdayIndex >= offdays.length) {
                        break;
                    }
                    SpecialDay offday = offdays[offdayIndex];
                    if (offday != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, offday);
                    }
                    offdayIndex++;
                }
            }
            boolean syncHolidays = this.syncHolidays;
            if (!syncHolidays) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, syncHolidays);
            }
            int updateTime = this.updateTime;
            if (updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, updateTime);
            }
            // An empty groupname is omitted. Any non-empty byte array is counted as a
            // length-delimited field 12.
            if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.groupname);
            }
            // Field numbers jump from 12 to 101. A tag of 101 or more takes two varint bytes,
            // since 101 << 3 = 808, so a true needPhoto costs 3 bytes in total.
            boolean needPhoto = this.needPhoto;
            if (needPhoto) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, needPhoto);
            }
            WifiInfo[] wifimacInfos = this.wifimacInfos;
            if (wifimacInfos != null && wifimacInfos.length > 0) {
                int wifiIndex = 0;
                while (true) {
                    WifiInfo[] wifis = this.wifimacInfos;
                    if (wifiIndex >= wifis.length) {
                        break;
                    }
                    WifiInfo wifi = wifis[wifiIndex];
                    if (wifi != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, wifi);
                    }
                    wifiIndex++;
                }
            }
            long aclopbits = this.aclopbits;
            if (aclopbits != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, aclopbits);
            }
            boolean noteCanUseLocalPic = this.noteCanUseLocalPic;
            // This one is serialized only when false, because its default in clear() is true.
            if (!noteCanUseLocalPic) {
                size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic);
            }
            boolean allowCheckinOffworkday = this.allowCheckinOffworkday;
            if (allowCheckinOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, allowCheckinOffworkday);
            }
            boolean allowApplyOffworkday = this.allowApplyOffworkday;
            if (allowApplyOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(106, allowApplyOffworkday);
            }
            boolean isappset = this.isappset;
            if (isappset) {
                size += CodedOutputByteBufferNano.computeBoolSize(107, isappset);
            }
            int magicflag = this.magicflag;
            if (magicflag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, magicflag);
            }
            // isEffectNow and isEffectNowV2 are separate fields, 109 and 113. Each one is counted
            // only when it is true.
            boolean isEffectNow = this.isEffectNow;
            if (isEffectNow) {
                size += CodedOutputByteBufferNano.computeBoolSize(109, isEffectNow);
            }
            int checkinType = this.checkinType;
            if (checkinType != 0) {
                // checkinType uses int32 rather than uint32, so any negative value costs 10 value
                // bytes instead of 5.
                size += CodedOutputByteBufferNano.computeInt32Size(110, checkinType);
            }
            WwAttendanceModel.CheckinReporterInfo reporters = this.reporters;
            if (reporters != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, reporters);
            }
            BlueToothKqjInfo[] kqjInfos = this.kqjInfos;
            if (kqjInfos != null && kqjInfos.length > 0) {
                while (true) {
                    BlueToothKqjInfo[] kqjs = this.kqjInfos;
                    if (kqjIndex >= kqjs.length) {
                        break;
                    }
                    BlueToothKqjInfo kqj = kqjs[kqjIndex];
                    if (kqj != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(112, kqj);
                    }
                    kqjIndex++;
                }
            }
            boolean isEffectNowV2 = this.isEffectNowV2;
            if (isEffectNowV2) {
                size += CodedOutputByteBufferNano.computeBoolSize(113, isEffectNowV2);
            }
            OTInfo otInfo = this.otInfo;
            if (otInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(114, otInfo);
            }
            int allowApplyBkCnt = this.allowApplyBkCnt;
            // allowApplyBkCnt treats -1 as unset, so 0 is a real value and is written. Any other
            // negative count is encoded as a sign-extended int32 varint of 10 bytes.
            if (allowApplyBkCnt != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(115, allowApplyBkCnt);
            }
            int optionOutRange = this.optionOutRange;
            if (optionOutRange != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(116, optionOutRange);
            }
            GroupManageInfo groupManageinfo = this.groupManageinfo;
            if (groupManageinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(117, groupManageinfo);
            }
            long createVid = this.createVid;
            if (createVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(118, createVid);
            }
            boolean useFaceDetect = this.useFaceDetect;
            if (useFaceDetect) {
                size += CodedOutputByteBufferNano.computeBoolSize(119, useFaceDetect);
            }
            int closeFaceDetectTime = this.closeFaceDetectTime;
            if (closeFaceDetectTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(120, closeFaceDetectTime);
            }
            return size;
        }
    }
}
