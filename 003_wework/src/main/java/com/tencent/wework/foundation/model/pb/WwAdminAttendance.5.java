package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwAdminAttendance
{
/**
 * Nano protobuf message for one checkin rule. Each field number used here must match the same
 * number in mergeFrom, where it appears as a wire tag of (number << 3) | wire type.
 */
final class CheckinRule extends ExtendableMessageNano<CheckinRule>
{
    public int groupid;
    public int ruleType ;
    public WwAttendanceCommon.CheckinRange range;
    public int createTime;
    public LocationInfo[] locInfos;
    public WhiteUser[] whiteUsers;
    public SpecialDay[] speWorkdays;
    public SpecialDay[] speOffdays;
    public boolean syncHolidays;
    public int updateTime;
    public byte[] groupname;
    public FixCheckinRuleExtra fixExtraInfo;
    public UnrestrainCheckinRuleExtra unrestrainExtraInfo;
    public FreeCheckinRuleExtra freeCheckinExtraInfo;

    public UnknownExtra unknownExtraInfo;

	public boolean needPhoto ;
	public WifiInfo[] wifimacInfos;
    public boolean noteCanUseLocalPic;
    public boolean allowApplyOffworkday;

    public boolean isEffectNow;

    public int checkinType;
    public WwAttendanceModel.CheckinReporterInfo reporters;
    public BlueToothKqjInfo[] kqjInfos;
    public boolean isEffectNowV2;
    public OTInfo otInfo;
    public int optionOutRange;

    public int allowApplyBkCnt;
    public GroupManageInfo groupManageinfo;

    public long createVid; // 规则的创建者
    public boolean useFaceDetect; // 是否打开人脸识别
    public int closeFaceDetectTime; // 规则关闭人脸功能的时间

    /**
     * Must count exactly the fields the serializer writes, under the same conditions, or the
     * length prefix written for this message by an enclosing one will not match its bytes.
     */
    @Override
    public int computeSerializedSize()
    {
        // Starts from the base size, which covers unknown fields kept by storeUnknownField during
        // a merge.
        int size = super.computeSerializedSize();
        if (groupid != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, groupid);
        }
        if (ruleType != 0) 
        {
            size += CodedOutputByteBufferNano.computeInt32Size(2, ruleType);
        }
        if (range != null) 
        {
            size += CodedOutputByteBufferNano.computeMessageSize(4, range);
        }
        if (createTime != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
        }
        // Repeated message fields add one tagged entry per non-null element. A null slot adds
        // nothing, so an array of three with one null counts two entries.
        if (locInfos != null && locInfos.length > 0) 
        {
            for (int i = 0; i < locInfos.length; i++) {
                LocationInfo element = locInfos[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (whiteUsers != null && whiteUsers.length > 0) 
        {
            for (int i = 0; i < whiteUsers.length; i++) 
            {
                WhiteUser element = whiteUsers[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (speWorkdays != null && speWorkdays.length > 0) 
        {
            for (int i = 0; i < speWorkdays.length; i++) 
            {
                SpecialDay element = speWorkdays[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
            }
        }
        if (speOffdays != null && speOffdays.length > 0) 
        {
            for (int i = 0; i < speOffdays.length; i++) 
            {
                SpecialDay element = speOffdays[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        // syncHolidays and noteCanUseLocalPic are only written when false
        if (syncHolidays != true) 
        {
            size += CodedOutputByteBufferNano.computeBoolSize(10, syncHolidays);
        }
        if (updateTime != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, updateTime);
        }
        if (!Arrays.equals(groupname, WireFormatNano.EMPTY_BYTES)) 
        {
            size += CodedOutputByteBufferNano.computeBytesSize(12, groupname);
        }

        // needPhoto and the other plain booleans below are counted only when true.
        if (needPhoto != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(101, needPhoto);
        }
        if (wifimacInfos != null && wifimacInfos.length > 0) {
            for (int i = 0; i < wifimacInfos.length; i++) {
                WifiInfo element = wifimacInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                }
            }
        }
        if (noteCanUseLocalPic != true)
        {
            size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic );
        }

        if(allowApplyOffworkday!=false){
            size+= CodedOutputByteBufferNano.computeBoolSize(106,allowApplyOffworkday);
        }
        if(isEffectNow != false) {
            size+= CodedOutputByteBufferNano.computeBoolSize(109,isEffectNow);
        }

        if(checkinType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(110, checkinType);
        }
        if(reporters != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(111, reporters);
        }
        if (kqjInfos != null && kqjInfos.length > 0) {
            for (int i = 0; i < kqjInfos.length; i++) {
                BlueToothKqjInfo element = kqjInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(112, element);
                }
            }
        }
        if(isEffectNowV2!=false)
        {
            size += CodedOutputByteBufferNano.computeBoolSize(113,isEffectNowV2);
        }
        if(otInfo != null) {
            size+= CodedOutputByteBufferNano.computeMessageSize(114,otInfo);
        }
        if(optionOutRange != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(115,optionOutRange);
        }
        // allowApplyBkCnt is skipped only at -1, so a value of 0 is still counted.
        if(allowApplyBkCnt != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(116,allowApplyBkCnt);
        }
        if(groupManageinfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(117,groupManageinfo);
        }
        // Uses the uint64 size because createVid is a long. A negative value takes the full ten
        // varint bytes.
        if(createVid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(118,createVid);
        }
        if(useFaceDetect != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(119,useFaceDetect);
        }
        if (closeFaceDetectTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(120, closeFaceDetectTime);
        }
        
        // The fix, unrestrain and free-checkin extras are independent optional messages. Each one
        // that is non-null is counted, whatever ruleType holds.
        if (fixExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(200, fixExtraInfo);
        }
        if (unrestrainExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(201, unrestrainExtraInfo);
        }
        if (freeCheckinExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(202, freeCheckinExtraInfo);
        }
        
        if (unknownExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(300, unknownExtraInfo);
        }
        
        return size;
    }

    /**
     * Reads tags until end of input or an end-group tag. Scalars overwrite, so the last occurrence
     * wins. Message fields merge into an existing instance instead of replacing it, and repeated
     * fields append to what the arrays already hold.
     */
    @Override
    public CheckinRule mergeFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        while (true) 
        {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                // Varint tags are field * 8, for example 8 = field 1. Length-delimited tags are
                // field * 8 + 2, for example 34 = field 4 and 2402 = field 300.
                case 8:
                    groupid = input.readUInt32();
                    break;
                case 16:
                    // Saves the position before the varint so an unrecognised value can be re-read
                    // as an unknown field.
                    int value = input.getPosition();
                    int rawValue = input.readInt32();
                    // Only 0, 1 and 2 are accepted for ruleType. Any other value leaves ruleType
                    // unchanged and is kept among the unknown fields, so it is not lost if the
                    // message is written again.
                    switch (rawValue) {
                        case 0:
                        case 1:
                        case 2:
                            ruleType = rawValue;
                            break;
                        default:
                            input.rewindToPosition(value);
                            storeUnknownField(input, tag);
                            break;
                    }
                    break;
                case 34:
                    if (range == null) 
                    {
                        range = new WwAttendanceCommon.CheckinRange();
                    }
                    input.readMessage(range);
                    break;
                case 40:
                    createTime = input.readUInt32();
                    break;
                case 50:
                    // Counts how many consecutive entries carry tag 50, then rewinds to the first
                    // one, so the returned count is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // Starts filling after any entries from an earlier merge. Two existing entries
                    // plus three read give an array of five.
                    int i = locInfos == null ? 0 : locInfos.length;
                    LocationInfo[] newArray = new LocationInfo[i + arrayLength];
                    if (i != 0) 
                    {
                        System.arraycopy(locInfos, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by readTag, which consumes the next
                    // tag 50 that getRepeatedFieldArrayLength already counted.
                    while (i < newArray.length - 1) 
                    {
                        newArray[i] = new LocationInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry is read without readTag so that the outer loop reads the
                    // next, different tag.
                    newArray[i] = new LocationInfo();
                    input.readMessage(newArray[i]);
                    locInfos = newArray;
                    break;
                case 58:
                    int wal_length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int wal_i = whiteUsers == null ? 0 : whiteUsers.length;
                    WhiteUser[] wal_newArray = new WhiteUser[wal_i + wal_length];
                    if (wal_i != 0) 
                    {
                        System.arraycopy(whiteUsers, 0, wal_newArray, 0, wal_i);
                    }
                    while (wal_i < wal_newArray.length - 1) 
                    {
                        wal_newArray[wal_i] = new WhiteUser();
                        input.readMessage(wal_newArray[wal_i]);
                        input.readTag();
                        wal_i++;
                    }
                    wal_newArray[wal_i] = new WhiteUser();
                    input.readMessage(wal_newArray[wal_i]);
                    whiteUsers = wal_newArray;
                    break;
                case 66:
                    int spw_length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int spw_i = speWorkdays == null ? 0 : speWorkdays.length;
                    SpecialDay[] spw_newArray = new SpecialDay[spw_i + spw_length];
                    if (spw_i != 0) 
                    {
                        System.arraycopy(speWorkdays, 0, spw_newArray, 0, spw_i);
                    }
                    while (spw_i < spw_newArray.length - 1) 
                    {
                        spw_newArray[spw_i] = new SpecialDay();
                        input.readMessage(spw_newArray[spw_i]);
                        input.readTag();
                        spw_i++;
                    }
                    spw_newArray[spw_i] = new SpecialDay();
                    input.readMessage(spw_newArray[spw_i]);
                    speWorkdays = spw_newArray;
                    break;
                case 74:
                    int spo_length = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int spo_i = speOffdays == null ? 0 : speOffdays.length;
                    SpecialDay[] spo_newArray = new SpecialDay[spo_i + spo_length];
                    if (spo_i != 0) 
                    {
                        System.arraycopy(speOffdays, 0, spo_newArray, 0, spo_i);
                    }
                    while (spo_i < spo_newArray.length - 1) 
                    {
                        spo_newArray[spo_i] = new SpecialDay();
                        input.readMessage(spo_newArray[spo_i]);
                        input.readTag();
                        spo_i++;
                    }
                    spo_newArray[spo_i] = new SpecialDay();
                    input.readMessage(spo_newArray[spo_i]);
                    speOffdays = spo_newArray;
                    break;
                case 80:
                    syncHolidays = input.readBool();
                    break;
                case 88:
                    updateTime = input.readUInt32();
                    break;
                case 98:
                    groupname = input.readBytes();
                    break;

                // 808 is field 101 as a varint (101 * 8).
                case 808:
                    needPhoto = input.readBool();
                    break;
                case 818:
                    // Same consecutive-run pattern as locInfos, for tag 818 (field 102).
                    int wifimacInfo_length = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                    int wifimacInfo_i = wifimacInfos == null ? 0 : wifimacInfos.length;
                    WifiInfo[] wifimacInfo_newArray = new WifiInfo[wifimacInfo_i + wifimacInfo_length];
                    if (wifimacInfo_i != 0)
                    {
                        System.arraycopy(wifimacInfos, 0, wifimacInfo_newArray, 0, wifimacInfo_i);
                    }
                    while (wifimacInfo_i < wifimacInfo_newArray.length - 1)
                    {
                        wifimacInfo_newArray[wifimacInfo_i] = new WifiInfo();
                        input.readMessage(wifimacInfo_newArray[wifimacInfo_i]);
                        input.readTag();
                        wifimacInfo_i++;
                    }
                    wifimacInfo_newArray[wifimacInfo_i] = new WifiInfo();
                    input.readMessage(wifimacInfo_newArray[wifimacInfo_i]);
                    wifimacInfos = wifimacInfo_newArray;
                    break;
                // 832 is field 104. Absence on the wire leaves the current value unchanged, and
                // the sizer counts this field only when it is false.
                case 832:
                    noteCanUseLocalPic = input.readBool();
                    break;
                case 848:
                    allowApplyOffworkday = input.readBool();
                    break;
                case 872:{
                    isEffectNow = input.readBool();
                    break;
                }
                // 880 is field 110 as a varint.
                case 880:
                {
                    int pos = input.getPosition();
                    int rawCheckinType = input.readInt32();
                    // checkinType accepts 0 to 3. Other values go to the unknown fields and leave
                    // the current value as it is.
                    switch (rawCheckinType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            checkinType = rawCheckinType;
                            break;
                        default:
                            input.rewindToPosition(pos);
                            storeUnknownField(input, tag);
                    }
                    break;
                }
                case 890:
                    if(reporters == null) {
                        reporters = new WwAttendanceModel.CheckinReporterInfo();
                    }
                    input.readMessage(reporters);
                    break;
                case 898:
                {
                    // Same consecutive-run pattern for tag 898 (field 112).
                    int blueToothKQJInfo_length = WireFormatNano.getRepeatedFieldArrayLength(input,
                            898);
                    int blueToothKQJInfo_i = kqjInfos == null ? 0 : kqjInfos.length;
                    BlueToothKqjInfo[] blueToothKQJInfo_newArray = new BlueToothKqjInfo[blueToothKQJInfo_i + blueToothKQJInfo_length];
                    if (blueToothKQJInfo_i != 0)
                    {
                        System.arraycopy(kqjInfos, 0, blueToothKQJInfo_newArray, 0, blueToothKQJInfo_i);
                    }
                    while (blueToothKQJInfo_i < blueToothKQJInfo_newArray.length - 1)
                    {
                        blueToothKQJInfo_newArray[blueToothKQJInfo_i] = new BlueToothKqjInfo();
                        input.readMessage(blueToothKQJInfo_newArray[blueToothKQJInfo_i]);
                        input.readTag();
                        blueToothKQJInfo_i++;
                    }
                    blueToothKQJInfo_newArray[blueToothKQJInfo_i] = new BlueToothKqjInfo();
                    input.readMessage(blueToothKQJInfo_newArray[blueToothKQJInfo_i]);
                    kqjInfos = blueToothKQJInfo_newArray;
                    break;
                }
                case 904:
                {
                    isEffectNowV2 = input.readBool();
                    break;
                }
                case 914:
                {
                    if(otInfo == null) {
                        otInfo = new OTInfo();
                    }
                    input.readMessage(otInfo);
                    break;
                }
                case 920: {
                    optionOutRange = input.readUInt32();
                    break;
                }
                // Reads a signed int32, matching computeInt32Size in the sizer. A negative count
                // such as -1 arrives as a ten-byte varint.
                case 928: {
                    allowApplyBkCnt = input.readInt32();
                    break;
                }
                case 938: {
                    if(groupManageinfo == null) {
                        groupManageinfo = new GroupManageInfo();
                    }
                    input.readMessage(groupManageinfo);
                    break;
                }
                // 944 is field 118, read as uint64 into a signed long, so values above
                // Long.MAX_VALUE become negative.
                case 944: {
                    createVid = input.readUInt64();
                    break;
                }
                case 952: {
                    useFaceDetect = input.readBool();
                    break;
                }
                case 960:
                    closeFaceDetectTime = input.readUInt32();
                    break;
                // 1602, 1610 and 1618 are fields 200, 201 and 202, all length-delimited.
                case 1602: {
                    if(fixExtraInfo == null) {
                        fixExtraInfo = new FixCheckinRuleExtra();
                    }
                    input.readMessage(fixExtraInfo);
                    break;
                }
                case 1610: {
                    if(unrestrainExtraInfo == null) {
                        unrestrainExtraInfo = new UnrestrainCheckinRuleExtra();
                    }
                    input.readMessage(unrestrainExtraInfo);
                    break;
                }
                case 1618: {
                    if(freeCheckinExtraInfo == null) {
                        freeCheckinExtraInfo = new FreeCheckinRuleExtra();
                    }
                    input.readMessage(freeCheckinExtraInfo);
                    break;
                }
                case 2402:
                    if (unknownExtraInfo == null) {
                        unknownExtraInfo = new UnknownExtra();
                    }
                    input.readMessage(unknownExtraInfo);
                    break;

                default:
                    // Unrecognised tags are kept by the base class. A false return means an
                    // end-group tag was reached, which ends this message.
                    if (!super.storeUnknownField(input, tag)) 
                    {
                        return this;
                    }
                    break;
            }
        }
    }
}
}
