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
 * Serves only as a namespace for nested message classes, which are implicitly public and static
 * inside an interface.
 */
public interface WwAdminAttendance {

  // ============================dkCheckinRule完整结构===========begin===============
  // 打卡规则
  final class CheckinRule extends
      ExtendableMessageNano<CheckinRule> {

    /**
     * Field numbers are fixed by the wire format, and renumbering one breaks exchange with peers.
     * Fields are written in ascending field-number order.
     */
    public int groupid; // 打卡规则ID
    public int ruleType; // 规则类型
    public WwAttendanceCommon.CheckinRange range; // 打卡范围
    public int createTime; // 规则创建时间戳
    public LocationInfo[] locInfos; // 打卡地点列表
    public WhiteUser[] whiteUsers; // 规则白名单用户列表
    public SpecialDay[] speWorkdays; // 特殊的工作日列表
    public SpecialDay[] speOffdays; // 特殊的非工作日列表
    public boolean syncHolidays; // 是否自动同步法定节假日
    public int updateTime; // 规则更新时间戳
    public byte[] groupname; // 规则名
    public int optionOutRange; // 打卡范围选项
    public boolean noteCanUseLocalPic; // 是否可用本地图片
    public boolean allowApplyOffworkday;    //  是否支持休息日加班申请。true：支持  false：不支持。
    public UnrestrainCheckinRuleExtra unrestrainExtraInfo;  //  不限制打卡规则的附加信息
    public boolean isEffectNow;     //  是否立即生效
    public int checkinType;         //  打卡类型
    public WwAttendanceModel.CheckinReporterInfo reporters;   //  汇报对象
    public BlueToothKqjInfo[] kqjInfos;     //  蓝牙打卡机信息
    public boolean isEffectNowV2;   //  是否立即生效（v2）
    public OTInfo otInfo;   // 加班规则信息
    public int allowApplyBkCnt; // 当月最多可以申诉的次数
    public GroupManageInfo groupManageinfo; // 打卡规则管理信息
    public long createVid; // 规则创建人的 vid
    public boolean useFaceDetect; // 是否需要检测人脸
    public int closeFaceDetectTime; //  关闭人脸打卡功能的时间
    public WifiInfo[] wifimacInfos; // 规则wifi mac 地址列表
    public boolean needPhoto; // 打卡是否需要拍照
    public FixCheckinRuleExtra fixExtraInfo;  //  固定上下班规则的特有字段内容
    public FreeCheckinRuleExtra freeCheckinExtraInfo;  //  自由上下班规则的特有字段内容

    public UnknownExtra unknownExtraInfo;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Scalars are written only when they differ from their default, so a default value costs no
      // bytes.
      if (this.groupid != 0) {
        output.writeUInt32(1, this.groupid);
      }
      if (this.ruleType != 0) {
        output.writeInt32(2, this.ruleType);
      }
      if (this.range != null) {
        output.writeMessage(4, this.range);
      }
      if (this.createTime != 0) {
        output.writeUInt32(5, this.createTime);
      }
      // Null slots are skipped, and each non-null element becomes its own field-6 entry.
      if (this.locInfos != null && this.locInfos.length > 0) {
        for (int i = 0; i < this.locInfos.length; i++) {
          LocationInfo element = this.locInfos[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.whiteUsers != null && this.whiteUsers.length > 0) {
        for (int i = 0; i < this.whiteUsers.length; i++) {
          WhiteUser element = this.whiteUsers[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.speWorkdays != null && this.speWorkdays.length > 0) {
        for (int i = 0; i < this.speWorkdays.length; i++) {
          SpecialDay element = this.speWorkdays[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (this.speOffdays != null && this.speOffdays.length > 0) {
        for (int i = 0; i < this.speOffdays.length; i++) {
          SpecialDay element = this.speOffdays[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      // 仅在不为默认值 true 时写出
      if (this.syncHolidays != true) {
        // syncHolidays defaults to true, so only false is written, and a missing field 10 means
        // true.
        output.writeBool(10, this.syncHolidays);
      }
      if (this.updateTime != 0) {
        output.writeUInt32(11, this.updateTime);
      }
      // Arrays.equals compares contents, so any non-empty name is written whatever array holds it.
      if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.groupname);
      }
      if (this.needPhoto != false) {
        output.writeBool(101, this.needPhoto);
      }
      if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
        for (int i = 0; i < this.wifimacInfos.length; i++) {
          WifiInfo element = this.wifimacInfos[i];
          if (element != null) {
            output.writeMessage(102, element);
          }
        }
      }

      if (this.noteCanUseLocalPic != true) {
        // Like syncHolidays, this defaults to true and only false is written.
        output.writeBool(104, this.noteCanUseLocalPic);
      }
      if (this.allowApplyOffworkday != false) {
        output.writeBool(106, this.allowApplyOffworkday);
      }
      if (this.isEffectNow != false) {
        output.writeBool(109, this.isEffectNow);
      }
      if (this.checkinType != 0) {
        output.writeInt32(110, this.checkinType);
      }
      if (this.reporters != null) {
        output.writeMessage(111, this.reporters);
      }
      if (this.kqjInfos != null && this.kqjInfos.length > 0) {
        for (int i = 0; i < this.kqjInfos.length; i++) {
          BlueToothKqjInfo element = this.kqjInfos[i];
          if (element != null) {
            output.writeMessage(112, element);
          }
        }
      }
      if (this.isEffectNowV2 != false) {
        output.writeBool(113, this.isEffectNowV2);
      }
      if (this.otInfo != null) {
        output.writeMessage(114, this.otInfo);
      }
      if (this.optionOutRange != 0) {
        output.writeUInt32(115, this.optionOutRange);
      }
      // 规则申诉次数
      if (this.allowApplyBkCnt != -1) {
        // The default here is -1, so 0 is a real value and is written; any value other than -1
        // goes on the wire.
        output.writeInt32(116, this.allowApplyBkCnt);
      }
      // 打卡规则管理信息
      if (this.groupManageinfo != null) {
        output.writeMessage(117, this.groupManageinfo);
      }
      // 规则创建人的 vid
      if (0 != this.createVid) {
        // Written as uint64, so a negative long takes a 10-byte varint.
        output.writeUInt64(118, this.createVid);
      }
      // 是否需要检测人脸
      if (this.useFaceDetect != false) {
        output.writeBool(119, this.useFaceDetect);
      }

      if (this.closeFaceDetectTime != 0) {
        output.writeUInt32(120, this.closeFaceDetectTime);
      }

      if (null != this.fixExtraInfo) {
        output.writeMessage(200, this.fixExtraInfo);
      }

      if (null != this.unrestrainExtraInfo) {
        output.writeMessage(201, this.unrestrainExtraInfo);
      }

      if (null != this.freeCheckinExtraInfo) {
        output.writeMessage(202, this.freeCheckinExtraInfo);
      }

      if (null != this.unknownExtraInfo) {
        output.writeMessage(300, this.unknownExtraInfo);
      }

      // Unknown fields kept from parsing are written after the known ones.
      super.writeTo(output);
    }
  }
  // ============================dkCheckinRule完整结构===========end===============

  // ============================dkCheckinRuleList完整结构===========begin===============
  // 打卡规则列表
  final class CheckinRuleList extends
      ExtendableMessageNano<CheckinRuleList> {

    public CheckinRule[] list; // 打卡规则列表

    public CheckinRuleList() {
      clear();
    }

    public CheckinRuleList clear() {
      // Starts from the shared zero-length array rather than null, so a cleared list reads as
      // length 0.
      list = CheckinRule.emptyArray();
      unknownFieldData = null;
      // -1 marks the cached serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          CheckinRule element = this.list[i];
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
      // Skips exactly the null elements that writeTo skips, so the size matches the bytes written.
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          CheckinRule element = this.list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CheckinRuleList mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): one length-delimited CheckinRule.
          case 10: {
            // Counts how many consecutive field-1 entries follow without consuming them, so the
            // array grows once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                input, 10);
            // Merge semantics: new rules are appended after any already in list, not put in their
            // place. With 2 existing rules and a run of 3, newArray has 5 slots and the copy fills
            // slots 0 and 1.
            int i = this.list == null ? 0 : this.list.length;
            CheckinRule[] newArray = new CheckinRule[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.list, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which the count
            // above guarantees is another tag 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CheckinRule();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CheckinRule();
            // The tag after the last element is left for the outer loop, so whatever follows the
            // run goes through the switch as usual.
            input.readMessage(newArray[i]);
            this.list = newArray;
            break;
          }
          default: {
            // Unrecognized fields are kept in unknownFieldData so that super.writeTo can emit them
            // again; false ends parsing at an end-group tag.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static CheckinRuleList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parse failures on the byte array surface as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new CheckinRuleList(), data);
    }

    public static CheckinRuleList parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      return new CheckinRuleList().mergeFrom(input);
    }

    /**
     * volatile, so a thread that sees a non-null value also sees the fully built array under
     * double-checked locking.
     */
    private static volatile CheckinRuleList[] _emptyArray;

    public static CheckinRuleList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The shared lock serializes the first creation; the second null check stops a thread that
        // waited from replacing an array another thread has just published.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinRuleList[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  // ============================dkCheckinRuleList完整结构===========end===============

  // ============================CheckinTime完整结构===========begin===============
  // 打卡时间结构
  final class CheckinTime extends
      ExtendableMessageNano<CheckinTime> {

    public int timeId; // 时间段ID
    public int workSec; // 上班时间
    public int offWorkSec; // 下班时间
    public int remindWorkSec; // 上班提醒时间
    public int remindOffWorkSec; // 下班提醒时间
    public int restBeginTime; // 休息开始时间
    public int restEndTime; // 休息结束时间
    public boolean allowRest; // 是否允许休息

    public CheckinTime() {
      clear();
    }

    public CheckinTime clear() {
      timeId = 0;
      workSec = 0;
      offWorkSec = 0;
      // Both reminders default to 600, not 0. writeTo and computeSerializedSize compare against
      // 600, so all three places must change together.
      remindWorkSec = 600;
      remindOffWorkSec = 600;
      restBeginTime = 0;
      restEndTime = 0;
      allowRest = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.timeId != 0) {
        output.writeUInt32(1, this.timeId);
      }
      if (this.workSec != 0) {
        output.writeUInt32(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        output.writeUInt32(3, this.offWorkSec);
      }
      // A reminder of 0 is written because it differs from the default 600; if it were left out, a
      // reader would get 600 back.
      if (this.remindWorkSec != 600) {
        output.writeUInt32(4, this.remindWorkSec);
      }
      if (this.remindOffWorkSec != 600) {
        output.writeUInt32(5, this.remindOffWorkSec);
      }
      if (this.restBeginTime != 0) {
        // No field 6 is used; the rest times are fields 7 and 8.
        output.writeUInt32(7, this.restBeginTime);
      }
      if (this.restEndTime != 0) {
        output.writeUInt32(8, this.restEndTime);
      }
      if (this.allowRest != false) {
        output.writeBool(9, this.allowRest);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.timeId != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
            this.timeId);
      }
      if (this.workSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
            this.workSec);
      }
      if (this.offWorkSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
            this.offWorkSec);
      }
      // Each condition here mirrors one in writeTo; if they differ, the computed size disagrees
      // with the bytes written and the length prefix of an enclosing message is wrong.
      if (this.remindWorkSec != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4,
            this.remindWorkSec);
      }
      if (this.remindOffWorkSec != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5,
            this.remindOffWorkSec);
      }
      if (this.restBeginTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7,
            this.restBeginTime);
      }
      if (this.restEndTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8,
            this.restEndTime);
      }
      if (this.allowRest != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9,
            this.allowRest);
      }
      return size;
    }

    @Override
    public CheckinTime mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags are field number << 3 | wire type, and varints use type 0, so field 1 is 8 and
          // field 7 is 56.
          case 8: {
            // readUInt32 stores into an int, so values above 2147483647 come back negative.
            this.timeId = input.readUInt32();
            break;
          }
          case 16: {
            this.workSec = input.readUInt32();
            break;
          }
          case 24: {
            this.offWorkSec = input.readUInt32();
            break;
          }
          case 32: {
            this.remindWorkSec = input.readUInt32();
            break;
          }
          case 40: {
            this.remindOffWorkSec = input.readUInt32();
            break;
          }
          case 56: {
            this.restBeginTime = input.readUInt32();
            break;
          }
          case 64: {
            this.restEndTime = input.readUInt32();
            break;
          }
          case 72: {
            this.allowRest = input.readBool();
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

    public static CheckinTime parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckinTime(), data);
    }

    public static CheckinTime parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CheckinTime().mergeFrom(input);
    }

    private static volatile CheckinTime[] _emptyArray;

    public static CheckinTime[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinTime[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  // ============================CheckinTime完整结构===========end===============

  final class CycleItem extends
      ExtendableMessageNano<CycleItem> {

    public int scheduleId; // 排班ID
    /**
     * Must not be null: writeTo and computeSerializedSize call equals on it.
     */
    public String scheduleName; // 排班名称

    public CycleItem() {
      clear();
    }

    public CycleItem clear() {
      scheduleId = 0;
      scheduleName = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.scheduleId != 0) {
        output.writeUInt32(1, this.scheduleId);
      }
      // The empty string is the default and is not written.
      if (!this.scheduleName.equals("")) {
        output.writeString(2, this.scheduleName);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scheduleId != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
            this.scheduleId);
      }
      if (!this.scheduleName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2,
            this.scheduleName);
      }
      return size;
    }

    @Override
    public CycleItem mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.scheduleId = input.readUInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited UTF-8 string.
          case 18: {
            this.scheduleName = input.readString();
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

    public static CycleItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CycleItem(), data);
    }

    public static CycleItem parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CycleItem().mergeFrom(input);
    }

    private static volatile CycleItem[] _emptyArray;

    public static CycleItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CycleItem[0];
          }
        }
      }
      return _emptyArray;
    }
  }
}
