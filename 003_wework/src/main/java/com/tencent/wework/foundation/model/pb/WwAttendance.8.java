package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwAttendance {

    /**
     * Nano protobuf message for attendance check-in settings. Fields are declared in a different
     * order from their field numbers, and sizing and parsing go by field number. Each repeated
     * field is held as an array, which is null or empty when nothing is set.
     */
    public static final class ManageInfo extends ExtendableMessageNano<ManageInfo> {
        public int version;
        public boolean openCheckin;
        public boolean workCheckin;
        public int workSec;
        public int offWorkSec;
        public CheckinTimeLine[] timelines;
        public boolean noneedOffWorkCheck;
        public boolean freeCheckin;
        public boolean checkinPermFlag;
        public int remindWorkSec;
        public int remindOffWorkSec;
        public boolean isInWorkWhitelist;
        public boolean isWorkCheckinToday;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public boolean allowCheckinOffworkday;
        public int optionOutRange;
        public ScheduleInfo[] scheduleinfo;
        public int dataversion;
        public WifiInfo[] wifiInfos;
        public LocationInfo[] locInfos;
        public LocationInfo[] outWhiteLocationlist;
        public GeneralSetting generalSetting;
        public boolean needWifi;
        public int systemTime;
        public String offworkApplyCreateurl;
        public boolean isBeingReporter;
        public int errcode;
        public kjqInfo[] matchKjqIds;
        public byte[] checkinRuleName;
        public CheckinManagerRuleInfo managerInfo;
        public boolean onlyEnableKqj;
        public int manageGroupType;
        public int checkinManageinfoSetting;
        public boolean useFaceDetect;

        @Override
        public int computeSerializedSize() {
            // Starts from the superclass total, which covers stored unknown fields and extensions.
            // The checks below add each field only when it differs from its default.
            int size = super.computeSerializedSize();
            if (openCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, openCheckin);
            }
            if (workCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, workCheckin);
            }
            if (isInWorkWhitelist) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isInWorkWhitelist);
            }
            if (workSec != 0) {
                // workSec is read back with readUInt32 into a Java int. Values above 2147483647
                // therefore show up as negative numbers, but they still encode in at most 5 bytes.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, workSec);
            }
            if (offWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, offWorkSec);
            }
            if (remindWorkSec != 0) {
                // Unlike the unsigned fields, a negative value here is encoded as a 10-byte
                // varint. So remindWorkSec of -1 costs 11 bytes: 1 for the tag and 10 for the
                // value.
                size += CodedOutputByteBufferNano.computeInt32Size(6, remindWorkSec);
            }
            if (remindOffWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, remindOffWorkSec);
            }
            if (systemTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, systemTime);
            }
            if (isWorkCheckinToday) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, isWorkCheckinToday);
            }
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, version);
            }
            if (timelines != null && timelines.length > 0) {
                // Null slots in the array are skipped and add nothing to the size. The same
                // applies to every repeated message field below.
                for (int i = 0; i < timelines.length; i++) {
                    CheckinTimeLine element = timelines[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (freeCheckin) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, freeCheckin);
            }
            if (needWifi) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, needWifi);
            }

            if (needPhoto) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, needPhoto);
            }

            if (scheduleinfo != null && scheduleinfo.length > 0) {
                for (int i = 0; i < scheduleinfo.length; i++) {
                    ScheduleInfo element = scheduleinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }

            if (noneedOffWorkCheck) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, noneedOffWorkCheck);
            }

            // Field numbers from 16 upward need a 2-byte tag. So dataversion of 1 costs 3 bytes,
            // while the same value at field 10 (version) costs 2.
            if (dataversion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(100, dataversion);
            }

            if (wifiInfos != null && wifiInfos.length > 0) {
                for (int i = 0; i < wifiInfos.length; i++) {
                    WifiInfo element = wifiInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(101, element);
                    }
                }
            }
            if (locInfos != null && locInfos.length > 0) {
                for (int i = 0; i < locInfos.length; i++) {
                    LocationInfo element = locInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                    }
                }
            }

            if (generalSetting != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, generalSetting);
            }

            // this field is written when false
            if (!noteCanUseLocalPic) {
                // Because of this inverted test, a true value adds no bytes. A false value at
                // field 104 costs 3 bytes: a 2-byte tag plus 1 byte for the bool.
                size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic);
            }

            if (allowCheckinOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, allowCheckinOffworkday);
            }

            if (outWhiteLocationlist != null && outWhiteLocationlist.length > 0) {
                for (int i = 0; i < outWhiteLocationlist.length; i++) {
                    LocationInfo element = outWhiteLocationlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(106, element);
                    }
                }
            }

            if (checkinManageinfoSetting != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(107, checkinManageinfoSetting);
            }

            // offworkApplyCreateurl must be non-null here, or equals throws NullPointerException.
            // An empty string adds no bytes, so the field is left off the wire.
            if (!offworkApplyCreateurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(108, offworkApplyCreateurl);
            }

            // this field is written when false
            if (!checkinPermFlag) {
                size += CodedOutputByteBufferNano.computeBoolSize(109, checkinPermFlag);
            }

            if (isBeingReporter) {
                size += CodedOutputByteBufferNano.computeBoolSize(110, isBeingReporter);
            }

            if (errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(113, errcode);
            }

            if (matchKjqIds != null && matchKjqIds.length > 0) {
                for (int i = 0; i < matchKjqIds.length; i++) {
                    kjqInfo element = matchKjqIds[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(114, element);
                    }
                }
            }

            // Arrays.equals treats a null array as unequal to EMPTY_BYTES, so a null
            // checkinRuleName is not skipped by this test. Only a zero-length array is left out.
            if (!Arrays.equals(checkinRuleName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(115, checkinRuleName);
            }

            if (onlyEnableKqj) {
                size += CodedOutputByteBufferNano.computeBoolSize(116, onlyEnableKqj);
            }

            if (manageGroupType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(121, manageGroupType);
            }

            if (optionOutRange != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(124, optionOutRange);
            }

            if (managerInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(126, managerInfo);
            }

            if (useFaceDetect) {
                size += CodedOutputByteBufferNano.computeBoolSize(127, useFaceDetect);
            }

            return size;
        }

        @Override
        public ManageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number shifted left by 3, ORed with the wire type. For
            // example, 90 is field 11 with type 2 (length-delimited), 800 is field 100 with type 0
            // (varint), and 1016 is field 127 with type 0. A scalar seen more than once keeps its
            // last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so the parse stops with the fields read
                    // so far.
                    case 0:
                        return this;
                    case 8: {
                        openCheckin = input.readBool();
                        break;
                    }
                    case 16: {
                        workCheckin = input.readBool();
                        break;
                    }
                    case 24: {
                        isInWorkWhitelist = input.readBool();
                        break;
                    }
                    case 32: {
                        workSec = input.readUInt32();
                        break;
                    }
                    case 40: {
                        offWorkSec = input.readUInt32();
                        break;
                    }
                    case 48: {
                        remindWorkSec = input.readInt32();
                        break;
                    }
                    case 56: {
                        remindOffWorkSec = input.readInt32();
                        break;
                    }
                    case 64: {
                        systemTime = input.readInt32();
                        break;
                    }
                    case 72: {
                        isWorkCheckinToday = input.readBool();
                        break;
                    }
                    case 80: {
                        version = input.readUInt32();
                        break;
                    }
                    case 90: {
                        // Counts how many entries with tag 90 follow in a row, then rewinds the
                        // input. The read position is left at the first of them, so the loop below
                        // can read them in order.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i2 = timelines == null ? 0 : timelines.length;
                        // New entries are appended after any already held, never replacing them.
                        // For example, 2 existing timelines and 3 on the wire give an array of 5,
                        // filled at indexes 2 to 4.
                        CheckinTimeLine[] newArray2 = new CheckinTimeLine[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(timelines, 0, newArray2, 0, i2);
                        }
                        // Every entry but the last is followed by readTag, which consumes the
                        // repeated tag 90 before the next entry. The last entry skips that call,
                        // because the outer loop reads the tag that follows it.
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = new CheckinTimeLine();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                        }
                        newArray2[i2] = new CheckinTimeLine();
                        input.readMessage(newArray2[i2]);
                        timelines = newArray2;
                        break;
                    }
                    case 96: {
                        freeCheckin = input.readBool();
                        break;
                    }
                    case 104: {
                        needWifi = input.readBool();
                        break;
                    }
                    case 112: {
                        needPhoto = input.readBool();
                        break;
                    }
                    case 122: {
                        int arrayLength10 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i10 = scheduleinfo == null ? 0 : scheduleinfo.length;
                        ScheduleInfo[] newArray10 = new ScheduleInfo[i10 + arrayLength10];
                        if (i10 != 0) {
                            System.arraycopy(scheduleinfo, 0, newArray10, 0, i10);
                        }
                        for (; i10 < newArray10.length - 1; i10++) {
                            newArray10[i10] = new ScheduleInfo();
                            input.readMessage(newArray10[i10]);
                            input.readTag();
                        }
                        newArray10[i10] = new ScheduleInfo();
                        input.readMessage(newArray10[i10]);
                        scheduleinfo = newArray10;
                        break;
                    }
                    case 128: {
                        noneedOffWorkCheck = input.readBool();
                        break;
                    }
                    case 800: {
                        dataversion = input.readInt32();
                        break;
                    }
                    case 810: {
                        int arrayLength106 = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                        int i106 = wifiInfos == null ? 0 : wifiInfos.length;
                        WifiInfo[] newArray106 = new WifiInfo[i106 + arrayLength106];
                        if (i106 != 0) {
                            System.arraycopy(wifiInfos, 0, newArray106, 0, i106);
                        }
                        for (; i106 < newArray106.length - 1; i106++) {
                            newArray106[i106] = new WifiInfo();
                            input.readMessage(newArray106[i106]);
                            input.readTag();
                        }
                        newArray106[i106] = new WifiInfo();
                        input.readMessage(newArray106[i106]);
                        wifiInfos = newArray106;
                        break;
                    }
                    case 818: {
                        int arrayLength107 = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                        int i107 = locInfos == null ? 0 : locInfos.length;
                        LocationInfo[] newArray107 = new LocationInfo[i107 + arrayLength107];
                        if (i107 != 0) {
                            System.arraycopy(locInfos, 0, newArray107, 0, i107);
                        }
                        for (; i107 < newArray107.length - 1; i107++) {
                            newArray107[i107] = new LocationInfo();
                            input.readMessage(newArray107[i107]);
                            input.readTag();
                        }
                        newArray107[i107] = new LocationInfo();
                        input.readMessage(newArray107[i107]);
                        locInfos = newArray107;
                        break;
                    }
                    case 826: {
                        // An existing GeneralSetting is reused, so a second occurrence of field
                        // 103 merges into it instead of replacing it. managerInfo at field 126
                        // follows the same rule.
                        if (generalSetting == null) {
                            generalSetting = new GeneralSetting();
                        }
                        input.readMessage(generalSetting);
                        break;
                    }
                    case 832: {
                        noteCanUseLocalPic = input.readBool();
                        break;
                    }
                    case 840: {
                        allowCheckinOffworkday = input.readBool();
                        break;
                    }
                    case 850: {
                        int arrayLength105 = WireFormatNano.getRepeatedFieldArrayLength(input, 850);
                        int i105 = outWhiteLocationlist == null ? 0 : outWhiteLocationlist.length;
                        LocationInfo[] newArray105 = new LocationInfo[i105 + arrayLength105];
                        if (i105 != 0) {
                            System.arraycopy(outWhiteLocationlist, 0, newArray105, 0, i105);
                        }
                        for (; i105 < newArray105.length - 1; i105++) {
                            newArray105[i105] = new LocationInfo();
                            input.readMessage(newArray105[i105]);
                            input.readTag();
                        }
                        newArray105[i105] = new LocationInfo();
                        input.readMessage(newArray105[i105]);
                        outWhiteLocationlist = newArray105;
                        break;
                    }
                    case 856: {
                        checkinManageinfoSetting = input.readUInt32();
                        break;
                    }
                    case 866: {
                        offworkApplyCreateurl = input.readString();
                        break;
                    }

                    case 872: {
                        checkinPermFlag = input.readBool();
                        break;
                    }
                    case 880: {
                        isBeingReporter = input.readBool();
                        break;
                    }
                    case 904: {
                        errcode = input.readInt32();
                        break;
                    }
                    case 914: {
                        int arrayLength114 = WireFormatNano.getRepeatedFieldArrayLength(input, 914);
                        int i114 = matchKjqIds == null ? 0 : matchKjqIds.length;
                        kjqInfo[] newArray114 = new kjqInfo[i114 + arrayLength114];
                        if (i114 != 0) {
                            System.arraycopy(matchKjqIds, 0, newArray114, 0, i114);
                        }
                        for (; i114 < newArray114.length - 1; i114++) {
                            newArray114[i114] = new kjqInfo();
                            input.readMessage(newArray114[i114]);
                            input.readTag();
                        }
                        newArray114[i114] = new kjqInfo();
                        input.readMessage(newArray114[i114]);
                        matchKjqIds = newArray114;
                        break;
                    }
                    case 922: {
                        checkinRuleName = input.readBytes();
                        break;
                    }
                    case 928: {
                        onlyEnableKqj = input.readBool();
                        break;
                    }
                    case 968: {
                        manageGroupType = input.readUInt32();
                        break;
                    }
                    case 992: {
                        optionOutRange = input.readUInt32();
                        break;
                    }
                    case 1010: {
                        if (managerInfo == null) {
                            managerInfo = new CheckinManagerRuleInfo();
                        }
                        input.readMessage(managerInfo);
                        break;
                    }
                    case 1016: {
                        useFaceDetect = input.readBool();
                        break;
                    }
                    default: {
                        // storeUnknownField keeps fields this class does not know, so they count
                        // again in computeSerializedSize through super. A false return ends the
                        // parse, as happens on an end-group tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
