package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;

/**
 * Each nested class is one protobuf message. The field numbers passed to the write and size calls
 * are the wire identifiers, so they must stay stable even where they skip values, such as 14 to 21
 * to 103.
 */
public interface WwAdminAttendance {
  public static final class FreeCheckinDate extends
      ExtendableMessageNano<FreeCheckinDate> {

    /**
     * This one zero-length array is shared by every caller. Because it holds nothing, the sharing
     * cannot leak state. The volatile field and the re-check inside the lock stop two threads from
     * publishing separate instances.
     */
    private static volatile FreeCheckinDate[] _emptyArray;
    public static FreeCheckinDate[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FreeCheckinDate[0];
          }
        }
      }
      return _emptyArray;
    }

    public int yearmonth;
    public OneDaySchedule[] oneDayScheduleList;
    public com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange freerange;

    public FreeCheckinDate() {
      // Fields start at their proto defaults so that the default checks in writeTo and
      // computeSerializedSize treat a fresh message as empty.
      clear();
    }

    public FreeCheckinDate clear() {
      yearmonth = 0;
      oneDayScheduleList = OneDaySchedule.emptyArray();
      freerange = null;
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so a stale cached size is not reused after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields equal to their default are left off the wire. A reader gets the same default back
      // after clear(), so nothing is lost.
      if (yearmonth != 0) {
        output.writeUInt32(1, yearmonth);
      }
      if (oneDayScheduleList != null && oneDayScheduleList.length > 0) {
        for (int i = 0; i < oneDayScheduleList.length; i++) {
          OneDaySchedule element = oneDayScheduleList[i];
          // Null array slots are skipped here and in computeSerializedSize alike. Both methods
          // must keep matching conditions or the declared length will disagree with the written
          // bytes.
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (freerange != null) {
        output.writeMessage(3, freerange);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The super call adds the bytes of unknown fields kept from parsing, so those survive a
      // round trip.
      int size = super.computeSerializedSize();
      if (yearmonth != 0) {
        // A value of 300 costs 1 tag byte plus a 2-byte varint, giving 3. A negative int is read
        // as unsigned and takes 5 varint bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, yearmonth);
      }
      if (oneDayScheduleList != null && oneDayScheduleList.length > 0) {
        for (int i = 0; i < oneDayScheduleList.length; i++) {
          OneDaySchedule element = oneDayScheduleList[i];
          if (element != null) {
            // Each element costs its tag byte, a varint length, and its own bytes. A 10-byte
            // element therefore adds 1 + 1 + 10 = 12.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (freerange != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3, freerange);
      }
      return size;
    }

    @Override
    public FreeCheckinDate mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // A tag is (field number << 3) | wire type. Field 1 varint gives 8, field 2
        // length-delimited gives 18, and field 3 gives 26.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Tag 0 means the input is exhausted.
            return this;
          default: {
            // Unrecognised tags are kept as unknown field data. A false result means an end-group
            // tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            yearmonth = input.readUInt32();
            break;
          }
          case 18: {
            // This counts the consecutive entries carrying tag 18 that start here. The new
            // elements are appended after any already present, because merging adds to a repeated
            // field instead of replacing it.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = oneDayScheduleList == null ? 0 : oneDayScheduleList.length;
            OneDaySchedule[] newArray =
                new OneDaySchedule[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(oneDayScheduleList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new OneDaySchedule();
              input.readMessage(newArray[i]);
              // This consumes the next entry's tag, which is known to be 18. The last element
              // skips this step so the outer loop reads whatever tag follows.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new OneDaySchedule();
            input.readMessage(newArray[i]);
            oneDayScheduleList = newArray;
            break;
          }
          case 26: {
            // An existing freerange is merged into rather than replaced, so fields set earlier and
            // absent from this input are kept.
            if (freerange == null) {
              freerange = new com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange();
            }
            input.readMessage(freerange);
            break;
          }
        }
      }
    }

    public static FreeCheckinDate parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of returning
      // a partial message.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FreeCheckinDate(), data);
    }

    public static FreeCheckinDate parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FreeCheckinDate().mergeFrom(input);
    }
  }

  public static final class FreeCheckinGroup extends
      ExtendableMessageNano<FreeCheckinGroup> {

    private static volatile FreeCheckinGroup[] _emptyArray;
    public static FreeCheckinGroup[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FreeCheckinGroup[0];
          }
        }
      }
      return _emptyArray;
    }

    public int groupid;
    public int maxtimeid;
    public int createTime;
    public LocationInfo[] locInfos;
    public WhiteUser[] whiteUsers;
    public SpecialDay[] speWorkdays;
    public SpecialDay[] speOffdays;
    public boolean syncHolidays;
    public int updateTime;
    public byte[] groupname;
    public boolean needPhoto;
    public WifiInfo[] wifimacInfos;
    public ScheduleInfo[] schedulelist;
    public com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange range;
    public FreeCheckinDate[] freecheckindate;
    public long aclopbits;
    public boolean noteCanUseLocalPic;
    public boolean allowApplyOffworkday;
    public boolean isEffectNow;
    public int magicflag;
    public com.tencent.wework.foundation.model.pb.WwAttendanceModel.CheckinReporterInfo reporter;
    public BlueToothKqjInfo[] kqjInfos;
    public int checkinType;
    public boolean isEffectNowV2;
    public SchCycle[] schcycles;
    public OTInfo otInfo;
    public boolean allowChangesch;
    public boolean allowChangeschToOther;
    public int allowApplyBkCnt;
    public int optionOutRange;
    public GroupManageInfo groupManageinfo;
    public long createVid;
    public boolean useFaceDetect;
    public int closeFaceDetectTime;

    public FreeCheckinGroup() {
      clear();
    }

    public FreeCheckinGroup clear() {
      groupid = 0;
      maxtimeid = 0;
      createTime = 0;
      locInfos = LocationInfo.emptyArray();
      whiteUsers = WhiteUser.emptyArray();
      speWorkdays = SpecialDay.emptyArray();
      speOffdays = SpecialDay.emptyArray();
      // syncHolidays and noteCanUseLocalPic default to true, and allowApplyBkCnt defaults to -1.
      // The size checks compare against these values, so changing a default here means changing
      // the matching comparison too.
      syncHolidays = true;
      updateTime = 0;
      groupname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      needPhoto = false;
      wifimacInfos = WifiInfo.emptyArray();
      schedulelist = ScheduleInfo.emptyArray();
      range = null;
      freecheckindate = FreeCheckinDate.emptyArray();
      aclopbits = 0L;
      noteCanUseLocalPic = true;
      allowApplyOffworkday = false;
      isEffectNow = false;
      magicflag = 0;
      reporter = null;
      kqjInfos = BlueToothKqjInfo.emptyArray();
      checkinType = 0;
      isEffectNowV2 = false;
      schcycles = SchCycle.emptyArray();
      otInfo = null;
      allowChangesch = false;
      allowChangeschToOther = false;
      allowApplyBkCnt = -1;
      optionOutRange = 0;
      groupManageinfo = null;
      createVid = 0L;
      useFaceDetect = false;
      closeFaceDetectTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, groupid);
      }
      if (maxtimeid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, maxtimeid);
      }
      if (createTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, createTime);
      }
      if (locInfos != null && locInfos.length > 0) {
        for (int i = 0; i < locInfos.length; i++) {
          LocationInfo element = locInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(4, element);
          }
        }
      }
      if (whiteUsers != null && whiteUsers.length > 0) {
        for (int i = 0; i < whiteUsers.length; i++) {
          WhiteUser element = whiteUsers[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(5, element);
          }
        }
      }
      if (speWorkdays != null && speWorkdays.length > 0) {
        for (int i = 0; i < speWorkdays.length; i++) {
          SpecialDay element = speWorkdays[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(6, element);
          }
        }
      }
      if (speOffdays != null && speOffdays.length > 0) {
        for (int i = 0; i < speOffdays.length; i++) {
          SpecialDay element = speOffdays[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, element);
          }
        }
      }
      // Only false is written for this field, because true is the default.
      if (syncHolidays != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, syncHolidays);
      }
      if (updateTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(9, updateTime);
      }
      // The comparison is by content, so any zero-length array counts as the default, not just the
      // shared EMPTY_BYTES.
      if (!java.util.Arrays.equals(groupname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(10, groupname);
      }
      if (needPhoto != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(11, needPhoto);
      }
      if (wifimacInfos != null && wifimacInfos.length > 0) {
        for (int i = 0; i < wifimacInfos.length; i++) {
          WifiInfo element = wifimacInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(12, element);
          }
        }
      }
      if (schedulelist != null && schedulelist.length > 0) {
        for (int i = 0; i < schedulelist.length; i++) {
          ScheduleInfo element = schedulelist[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(13, element);
          }
        }
      }
      if (range != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(14, range);
      }
      if (freecheckindate != null && freecheckindate.length > 0) {
        for (int i = 0; i < freecheckindate.length; i++) {
          FreeCheckinDate element = freecheckindate[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(21, element);
          }
        }
      }
      if (aclopbits != 0L) {
        // Field numbers of 16 and above need a 2-byte tag. Here 103 gives 2 tag bytes plus the
        // varint of the value.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(103, aclopbits);
      }
      if (noteCanUseLocalPic != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(104, noteCanUseLocalPic);
      }
      if (allowApplyOffworkday != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(105, allowApplyOffworkday);
      }
      if (isEffectNow != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(106, isEffectNow);
      }
      if (magicflag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(107, magicflag);
      }
      if (reporter != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(108, reporter);
      }
      if (kqjInfos != null && kqjInfos.length > 0) {
        for (int i = 0; i < kqjInfos.length; i++) {
          BlueToothKqjInfo element = kqjInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(109, element);
          }
        }
      }
      if (checkinType != 0) {
        // Int32 encoding sign-extends negative values, so any negative checkinType costs a 10-byte
        // varint plus its 2-byte tag.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(110, checkinType);
      }
      if (isEffectNowV2 != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(111, isEffectNowV2);
      }
      if (schcycles != null && schcycles.length > 0) {
        for (int i = 0; i < schcycles.length; i++) {
          SchCycle element = schcycles[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(112, element);
          }
        }
      }
      if (otInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(113, otInfo);
      }
      if (allowChangesch != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(114, allowChangesch);
      }
      if (allowChangeschToOther != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(115, allowChangeschToOther);
      }
      // This field is omitted only when it equals -1, its default. Zero is a real value here and
      // is written.
      if (allowApplyBkCnt != -1) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(116, allowApplyBkCnt);
      }
      if (optionOutRange != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(117, optionOutRange);
      }
      if (groupManageinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(118, groupManageinfo);
      }
      if (createVid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(119, createVid);
      }
      if (useFaceDetect != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(120, useFaceDetect);
      }
      if (closeFaceDetectTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(121, closeFaceDetectTime);
      }
      return size;
    }

    public static FreeCheckinGroup parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FreeCheckinGroup(), data);
    }

    public static FreeCheckinGroup parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FreeCheckinGroup().mergeFrom(input);
    }
  }

}
