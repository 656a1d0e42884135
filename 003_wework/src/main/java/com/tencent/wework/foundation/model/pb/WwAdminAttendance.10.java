package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds the admin-side attendance message types as nested classes.
 */
public interface WwAdminAttendance {

	/**
	 * Attendance group settings as a protobuf nano message. When merging, scalars read later
	 * overwrite earlier ones, repeated fields append, and nested messages merge into the instance
	 * already held.
	 */
	final public static class FreeCheckinGroup extends
			ExtendableMessageNano<FreeCheckinGroup> {

		public int groupid;
		public int maxtimeid;
		public WifiInfo[] wifimacInfos;
		public LocationInfo[] locInfos;
		public WwAttendanceCommon.CheckinRange range;
		public int createTime;
		public int updateTime;
		public byte[] groupname;
		public ScheduleInfo[] schedulelist;
		public WhiteUser[] whiteUsers;
		public SpecialDay[] speWorkdays;
		public SpecialDay[] speOffdays;
		public boolean needPhoto;
		public boolean useFaceDetect; // 是否使用人脸识别
		public int closeFaceDetectTime; // 下次关闭人脸识别的时间
		public boolean syncHolidays;
		public int magicflag;
		public WwAttendanceModel.CheckinReporterInfo reporter;

		public FreeCheckinDate[] freecheckindate;
		public boolean allowApplyOffworkday;
		// 当前的考勤时间是否生效
		public boolean isEffectNow;
		public boolean isEffectNowV2;
		public BlueToothKqjInfo[] kqjInfos;
		public long aclopbits;
		public boolean noteCanUseLocalPic;
		public int checkinType;
		public SchCycle[] schcycles;
		// 加班排班信息
		public OTInfo otInfo;

		public boolean allowChangesch;
		public boolean allowChangeschToOther; // 是否允许修改排班给其他人

		public int allowApplyBkCnt;

		public int optionOutRange;
		public GroupManageInfo groupManageinfo;
		public long createVid;

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Fields are written in ascending field number. Zero, false, null and empty values are
			// left out, so a reader merging into an existing object keeps its old value instead of
			// resetting it.
			if (this.groupid != 0) {
				output.writeUInt32(1, this.groupid);
			}
			if (this.maxtimeid != 0) {
				output.writeUInt32(2, this.maxtimeid);
			}
			if (this.createTime != 0) {
				output.writeUInt32(3, this.createTime);
			}
			// Null entries are skipped, so a round trip drops them and the array comes back
			// shorter.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int i = 0; i < this.locInfos.length; i++) {
					LocationInfo element = this.locInfos[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}
			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int i = 0; i < this.whiteUsers.length; i++) {
					WhiteUser element = this.whiteUsers[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int i = 0; i < this.speWorkdays.length; i++) {
					SpecialDay element = this.speWorkdays[i];
					if (element != null) {
						output.writeMessage(6, element);
					}
				}
			}
			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int i = 0; i < this.speOffdays.length; i++) {
					SpecialDay element = this.speOffdays[i];
					if (element != null) {
						output.writeMessage(7, element);
					}
				}
			}
			// 仅为 false 时写出
			if (this.syncHolidays != true) {
				output.writeBool(8, this.syncHolidays);
			}
			if (this.updateTime != 0) {
				output.writeUInt32(9, this.updateTime);
			}
			// Only an empty byte array counts as absent here.
			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(10, this.groupname);
			}
			if (this.needPhoto != false) {
				output.writeBool(11, this.needPhoto);
			}
			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int i = 0; i < this.wifimacInfos.length; i++) {
					WifiInfo element = this.wifimacInfos[i];
					if (element != null) {
						output.writeMessage(12, element);
					}
				}
			}
			if (this.schedulelist != null && this.schedulelist.length > 0) {
				for (int i = 0; i < this.schedulelist.length; i++) {
					ScheduleInfo element = this.schedulelist[i];
					if (element != null) {
						output.writeMessage(13, element);
					}
				}
			}
			if (this.range != null) {
				output.writeMessage(14, this.range);
			}
			if (this.freecheckindate != null
					&& this.freecheckindate.length > 0) {
				for (int i = 0; i < this.freecheckindate.length; i++) {
					FreeCheckinDate element = this.freecheckindate[i];
					if (element != null) {
						output.writeMessage(21, element);
					}
				}
			}
			if (aclopbits != 0L) {
				output.writeUInt64(103, aclopbits);
			}
			// 仅为 false 时写出
			if (this.noteCanUseLocalPic != true) {
				output.writeBool(104, this.noteCanUseLocalPic);
			}
			if (this.allowApplyOffworkday != false) {
				output.writeBool(105, this.allowApplyOffworkday);
			}
			if (this.isEffectNow != false) {
				output.writeBool(106, this.isEffectNow);
			}
			if (this.magicflag != 0) {
				output.writeUInt32(107, this.magicflag);
			}
			if (this.reporter != null) {
				output.writeMessage(108, this.reporter);
			}
			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int i = 0; i < this.kqjInfos.length; i++) {
					BlueToothKqjInfo element = this.kqjInfos[i];
					if (element != null) {
						output.writeMessage(109, element);
					}
				}
			}
			if (checkinType != 0) {
				output.writeInt32(110, checkinType);
			}
			if (isEffectNowV2 != false) {
				output.writeBool(111, isEffectNowV2);
			}
			if (this.schcycles != null && this.schcycles.length > 0) {
				for (int i = 0; i < this.schcycles.length; i++) {
					SchCycle element = this.schcycles[i];
					if (element != null) {
						output.writeMessage(112, element);
					}
				}
			}
			if (this.otInfo != null) {
				output.writeMessage(113, this.otInfo);
			}
			if (this.allowChangesch != false) {
				output.writeBool(114, this.allowChangesch);
			}
			if (this.allowChangeschToOther != false) {
				output.writeBool(115, this.allowChangeschToOther);
			}

			// The omitted value here is -1, not 0. A fresh instance holds 0, so it is written
			// unless set to -1. When field 116 is absent on read, the field keeps its previous
			// value.
			if (this.allowApplyBkCnt != -1) {
				output.writeInt32(116, this.allowApplyBkCnt);
			}
			
			if (this.optionOutRange != 0) {
				output.writeUInt32(117, this.optionOutRange);
			}
			
			if (this.groupManageinfo != null) {
				output.writeMessage(118, this.groupManageinfo);
			}
			
			if (createVid != 0) {
				output.writeUInt64(119, createVid);
			}
			
			if (this.useFaceDetect != false) {
				output.writeBool(120, this.useFaceDetect);
			}
			
			if (this.closeFaceDetectTime != 0) {
				output.writeUInt32(121, this.closeFaceDetectTime);
			}
			
			// Unknown fields stored by mergeFrom, including rejected checkinType values, are
			// written after all known fields.
			super.writeTo(output);
		}

		@Override
		public FreeCheckinGroup mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// A tag is field number << 3 | wire type. For example, 34 = 4 << 3 | 2 (locInfos,
				// length-delimited) and 880 = 110 << 3 | 0 (checkinType, varint).
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the input is exhausted.
				case 0:
					return this;
				default: {
					// storeUnknownField returns false on an end-group tag, which ends this
					// message.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					this.groupid = input.readUInt32();
					break;
				}
				case 16: {
					this.maxtimeid = input.readUInt32();
					break;
				}
				case 24: {
					this.createTime = input.readUInt32();
					break;
				}
				case 34: {
					// This counts the current element plus each directly following one with the
					// same tag 34, then rewinds, so arrayLength is at least 1. New elements are
					// appended after those already held, so a second merge concatenates the lists.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 34);
					int i = this.locInfos == null ? 0 : this.locInfos.length;
					LocationInfo[] newArray = new LocationInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.locInfos, 0, newArray, 0, i);
					}
					// Between elements the repeated tag has to be consumed. After the last element
					// it is not, so the outer loop's readTag sees the following field.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new LocationInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new LocationInfo();
					input.readMessage(newArray[i]);
					this.locInfos = newArray;
					break;
				}
				case 42: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 42);
					int i = this.whiteUsers == null ? 0 : this.whiteUsers.length;
					WhiteUser[] newArray = new WhiteUser[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.whiteUsers, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WhiteUser();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WhiteUser();
					input.readMessage(newArray[i]);
					this.whiteUsers = newArray;
					break;
				}
				case 50: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 50);
					int i = this.speWorkdays == null ? 0 : this.speWorkdays.length;
					SpecialDay[] newArray = new SpecialDay[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.speWorkdays, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SpecialDay();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SpecialDay();
					input.readMessage(newArray[i]);
					this.speWorkdays = newArray;
					break;
				}
				case 58: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 58);
					int i = this.speOffdays == null ? 0 : this.speOffdays.length;
					SpecialDay[] newArray = new SpecialDay[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.speOffdays, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SpecialDay();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SpecialDay();
					input.readMessage(newArray[i]);
					this.speOffdays = newArray;
					break;
				}
				case 64: {
					this.syncHolidays = input.readBool();
					break;
				}
				case 72: {
					this.updateTime = input.readUInt32();
					break;
				}
				case 82: {
					this.groupname = input.readBytes();
					break;
				}
				case 88: {
					this.needPhoto = input.readBool();
					break;
				}
				case 98: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 98);
					int i = this.wifimacInfos == null ? 0 : this.wifimacInfos.length;
					WifiInfo[] newArray = new WifiInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.wifimacInfos, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WifiInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WifiInfo();
					input.readMessage(newArray[i]);
					this.wifimacInfos = newArray;
					break;
				}
				case 106: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 106);
					int i = this.schedulelist == null ? 0 : this.schedulelist.length;
					ScheduleInfo[] newArray = new ScheduleInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.schedulelist, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ScheduleInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ScheduleInfo();
					input.readMessage(newArray[i]);
					this.schedulelist = newArray;
					break;
				}
				case 114: {
					// An existing range is merged into rather than replaced, so repeated
					// occurrences of field 14 combine.
					if (this.range == null) {
						this.range = new WwAttendanceCommon.CheckinRange();
					}
					input.readMessage(this.range);
					break;
				}
				case 170: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 170);
					int i = this.freecheckindate == null ? 0 : this.freecheckindate.length;
					FreeCheckinDate[] newArray = new FreeCheckinDate[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.freecheckindate, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new FreeCheckinDate();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new FreeCheckinDate();
					input.readMessage(newArray[i]);
					this.freecheckindate = newArray;
					break;
				}
				case 824: {
					this.aclopbits = input.readUInt64();
					break;
				}
				case 832: {
					this.noteCanUseLocalPic = input.readBool();
					break;
				}
				case 840: {
					this.allowApplyOffworkday = input.readBool();
					break;
				}
				case 848: {
					this.isEffectNow = input.readBool();
					break;
				}
				case 856: {
					this.magicflag = input.readUInt32();
					break;
				}
				case 866: {
					if (this.reporter == null) {
						this.reporter = new WwAttendanceModel.CheckinReporterInfo();
					}
					input.readMessage(this.reporter);
					break;
				}
				case 874: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 874);
					int i = this.kqjInfos == null ? 0 : this.kqjInfos.length;
					BlueToothKqjInfo[] newArray = new BlueToothKqjInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.kqjInfos, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new BlueToothKqjInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new BlueToothKqjInfo();
					input.readMessage(newArray[i]);
					this.kqjInfos = newArray;
					break;
				}
				case 880: {
					int pos = input.getPosition();
					int value = input.readInt32();
					// Only 0 to 3 are accepted. Any other number, for example 7, leaves
					// checkinType unchanged and is kept as an unknown field under tag 880, so
					// super.writeTo writes it back out.
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.checkinType = value;
						break;
					default:
						// 设置了一个不存在的枚举的值 认为是未知字段
						input.rewindToPosition(pos);
						storeUnknownField(input, tag);
						break;
					}
					break;
				}
				case 888: {
					this.isEffectNowV2 = input.readBool();
					break;
				}
				case 898: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 898);
					int i = this.schcycles == null ? 0 : this.schcycles.length;
					SchCycle[] newArray = new SchCycle[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.schcycles, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SchCycle();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SchCycle();
					input.readMessage(newArray[i]);
					this.schcycles = newArray;
					break;
				}
				case 906: {
					if (this.otInfo == null) {
						this.otInfo = new OTInfo();
					}
					input.readMessage(this.otInfo);
					break;
				}
				case 912: {
					this.allowChangesch = input.readBool();
					break;
				}
				case 920: {
					this.allowChangeschToOther = input.readBool();
					break;
				}
				case 928: {
					this.allowApplyBkCnt = input.readInt32();
					break;
				}
				case 936: {
					this.optionOutRange = input.readUInt32();
					break;
				}
				case 946: {
					if (this.groupManageinfo == null) {
						this.groupManageinfo = new GroupManageInfo();
					}
					input.readMessage(this.groupManageinfo);
					break;
				}
				case 952: {
					this.createVid = input.readUInt64();
					break;
				}
				case 960: {
					this.useFaceDetect = input.readBool();
					break;
				}
				case 968: {
					this.closeFaceDetectTime = input.readUInt32();
					break;
				}
				}
			}
		}
	}

}
