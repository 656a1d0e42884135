package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwAdminAttendance {
	/**
	 * Wire form of a check-in group. Field numbers run 1 to 12 and 101 to 119. Numbers from 16 up
	 * need two-byte tags; for example, field 101 as a varint has tag 101 << 3 = 808.
	 */
	final class UnrestrainCheckinGroup extends ExtendableMessageNano<UnrestrainCheckinGroup> {
		public int groupid;
		public int maxtimeid;
		public WwAttendanceCommon.CheckinRange range;
		public int createTime;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.LocationInfo[] locInfos;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.WhiteUser[] whiteUsers;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay[] speWorkdays;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay[] speOffdays;
		public boolean syncHolidays;
		public int updateTime;
		public byte[] groupname;
		public boolean needPhoto;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.WifiInfo[] wifimacInfos;
		public long aclopbits;
		public boolean noteCanUseLocalPic;
		public int[] workdays;
		public boolean isEffectNow;
		public int magicflag;
		public WwAttendanceModel.CheckinReporterInfo reporter;
		public boolean allowApplyOffworkday;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.BlueToothKqjInfo[] kqjInfos;
		public int checkinType;
		public boolean isEffectNowV2;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.OTInfo otInfo;
		public int allowApplyBkCnt;
		public int optionOutRange;
		public com.tencent.wework.foundation.model.pb.WwAdminAttendance.GroupManageInfo groupManageinfo;
		public long createVid;
		public boolean useFaceDetect;
		public int closeFaceDetectTime;

		@Override
		public int computeSerializedSize() {
			// The base size covers extensions and stored unknown fields, so they are counted
			// alongside the known fields.
			int numberOfBytesSerialized = super.computeSerializedSize();

			// Scalars add bytes only when they differ from their default, so a zero groupid costs
			// nothing on the wire.
			if (this.groupid != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(1, this.groupid);
			}

			if (this.maxtimeid != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(2, this.maxtimeid);
			}

			if (this.range != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(4, this.range);
			}

			if (this.createTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(5, this.createTime);
			}

			// Each non-null element counts as its own tagged, length-prefixed entry. Null slots
			// are skipped and add no bytes.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int locInfo_i = 0; locInfo_i < this.locInfos.length; ++locInfo_i) {
					LocationInfo locInfo_element = this.locInfos[locInfo_i];
					if (locInfo_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(6, locInfo_element);
					}
				}
			}

			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int whiteUsers_i = 0; whiteUsers_i < this.whiteUsers.length; ++whiteUsers_i) {
					WhiteUser whiteUsers_element = this.whiteUsers[whiteUsers_i];
					if (whiteUsers_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(7, whiteUsers_element);
					}
				}
			}

			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int speWorkdays_i = 0; speWorkdays_i < this.speWorkdays.length; ++speWorkdays_i) {
					SpecialDay speWorkdays_element = this.speWorkdays[speWorkdays_i];
					if (speWorkdays_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(8, speWorkdays_element);
					}
				}
			}

			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int speOffdays_i = 0; speOffdays_i < this.speOffdays.length; ++speOffdays_i) {
					SpecialDay speOffdays_element = this.speOffdays[speOffdays_i];
					if (speOffdays_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(9, speOffdays_element);
					}
				}
			}

			// Counted only when it differs from its default of true
			if (!this.syncHolidays) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(10, this.syncHolidays);
			}

			if (this.updateTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(11, this.updateTime);
			}

			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBytesSize(12, this.groupname);
			}

			if (this.needPhoto != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(101, this.needPhoto);
			}

			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int wifimacInfos_i = 0; wifimacInfos_i < this.wifimacInfos.length; ++wifimacInfos_i) {
					WifiInfo wifimacInfos_element = this.wifimacInfos[wifimacInfos_i];
					if (wifimacInfos_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(102, wifimacInfos_element);
					}
				}
			}

			if (this.aclopbits != 0L) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt64Size(103, this.aclopbits);
			}

			// Counted only when it differs from its default of true
			if (!this.noteCanUseLocalPic) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(104, this.noteCanUseLocalPic);
			}

			// workdays is sized in unpacked form, one tag per element, although mergeFrom accepts
			// both the unpacked and packed forms.
			if (this.workdays != null && this.workdays.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.workdays.length; i++) {
					int element = this.workdays[i];
					dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
				}

				numberOfBytesSerialized += dataSize;
				// Tag 840 (field 105, varint) encodes as two bytes. For example, {1, 2, 3} costs 3
				// data bytes plus 6 tag bytes, 9 in total.
				numberOfBytesSerialized += this.workdays.length * 2;
			}

			if (this.isEffectNow != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(106, this.isEffectNow);
			}

			if (this.magicflag != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(107, this.magicflag);
			}

			if (this.reporter != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(108, this.reporter);
			}

			if (this.allowApplyOffworkday != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(109, this.allowApplyOffworkday);
			}

			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int kqjInfos_i = 0; kqjInfos_i < this.kqjInfos.length; ++kqjInfos_i) {
					BlueToothKqjInfo kqjInfos_element = this.kqjInfos[kqjInfos_i];
					if (kqjInfos_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(110, kqjInfos_element);
					}
				}
			}

			if (this.checkinType != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeInt32Size(111, this.checkinType);
			}

			if (this.isEffectNowV2 != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(112, this.isEffectNowV2);
			}

			if (this.otInfo != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(113, this.otInfo);
			}

			// The default here is -1, so an explicit 0 is still counted.
			if (this.allowApplyBkCnt != -1) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeInt32Size(114, this.allowApplyBkCnt);
			}

			if (this.optionOutRange != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(115, this.optionOutRange);
			}

			if (this.groupManageinfo != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(116, this.groupManageinfo);
			}

			if (this.createVid != 0L) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt64Size(117, this.createVid);
			}

			if (this.useFaceDetect != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(118, this.useFaceDetect);
			}

			if (this.closeFaceDetectTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(119, this.closeFaceDetectTime);
			}

			return numberOfBytesSerialized;
		}

		/**
		 * Reads fields until end of input or an end-group tag. Repeated fields append to what is
		 * already held, and message fields merge into existing instances, so a second call
		 * accumulates rather than replaces.
		 */
		@Override
		public UnrestrainCheckinGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag returns 0 at end of input.
					case 0:
						return this;
					default: {
						// Returns false on an end-group tag, which ends this message.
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
					case 34: {
						// The instance is created only when absent, so a field that occurs twice
						// merges into one message.
						if (this.range == null) {
							this.range = new WwAttendanceCommon.CheckinRange();
						}
						input.readMessage(this.range);
						break;
					}
					case 40: {
						this.createTime = input.readUInt32();
						break;
					}
					case 50: {
						// Counts how many entries with this same tag follow in a row, so the array
						// grows once for the whole run. For example, three consecutive locations
						// give arraySize 3 and, with none held before, an array of 3.
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
						int currentSize = (this.locInfos == null) ? 0 : this.locInfos.length;

						LocationInfo[] data = new LocationInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.locInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new LocationInfo();
							input.readMessage(data[i]);
							// Consumes the tag of the next element in the run. The last element is
							// read after the loop without this step, so the outer readTag sees the
							// tag of the following field.
							input.readTag();
						}

						data[data.length - 1] = new LocationInfo();

						input.readMessage(data[data.length - 1]);
						this.locInfos = data;
						break;
					}
					case 58: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
						int currentSize = (this.whiteUsers == null) ? 0 : this.whiteUsers.length;

						WhiteUser[] data = new WhiteUser[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.whiteUsers, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new WhiteUser();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new WhiteUser();

						input.readMessage(data[data.length - 1]);
						this.whiteUsers = data;
						break;
					}
					case 66: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
						int currentSize = (this.speWorkdays == null) ? 0 : this.speWorkdays.length;

						SpecialDay[] data = new SpecialDay[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.speWorkdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new SpecialDay();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new SpecialDay();

						input.readMessage(data[data.length - 1]);
						this.speWorkdays = data;
						break;
					}
					case 74: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
						int currentSize = (this.speOffdays == null) ? 0 : this.speOffdays.length;

						SpecialDay[] data = new SpecialDay[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.speOffdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new SpecialDay();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new SpecialDay();

						input.readMessage(data[data.length - 1]);
						this.speOffdays = data;
						break;
					}
					case 80: {
						this.syncHolidays = input.readBool();
						break;
					}
					case 88: {
						this.updateTime = input.readUInt32();
						break;
					}
					case 98: {
						this.groupname = input.readBytes();
						break;
					}
					case 808: {
						this.needPhoto = input.readBool();
						break;
					}
					case 818: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
						int currentSize = (this.wifimacInfos == null) ? 0 : this.wifimacInfos.length;

						WifiInfo[] data = new WifiInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.wifimacInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new WifiInfo();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new WifiInfo();

						input.readMessage(data[data.length - 1]);
						this.wifimacInfos = data;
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
					// Unpacked workdays use the same run counting as the message arrays, with each
					// value read as a varint.
					case 840: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 840);
						int currentSize = (this.workdays == null) ? 0 : this.workdays.length;
						int[] data = new int[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.workdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = input.readUInt32();
							input.readTag();
						}

						data[data.length - 1] = input.readUInt32();
						this.workdays = data;

						break;
					}
					// Packed workdays: tag 842 = 105 << 3 | 2, one length-delimited block of
					// varints.
					case 842: {
						int length = input.readRawVarint32();
						// The limit keeps both passes inside this field's bytes. popLimit at the
						// end restores the enclosing limit.
						int limit = input.pushLimit(length);
						int arraySize = 0;
						int startPos = input.getPosition();

						// First pass only counts the packed values
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt32();
							arraySize++;
						}

						// Rewinds after counting so the second pass reads the same values into an
						// array of the right size.
						input.rewindToPosition(startPos);
						int currentSize = (this.workdays == null) ? 0 : this.workdays.length;

						int[] data = new int[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.workdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length; i++) {
							data[i] = input.readUInt32();
						}

						this.workdays = data;
						input.popLimit(limit);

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
					case 872: {
						this.allowApplyOffworkday = input.readBool();
						break;
					}
					case 882: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 882);
						int currentSize = (this.kqjInfos == null) ? 0 : this.kqjInfos.length;

						BlueToothKqjInfo[] data = new BlueToothKqjInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.kqjInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new BlueToothKqjInfo();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new BlueToothKqjInfo();

						input.readMessage(data[data.length - 1]);
						this.kqjInfos = data;
						break;
					}
					// Only 0 to 3 are accepted. Any other value leaves checkinType as it was.
					case 888: {
						// Unknown enum values are kept as unknown fields
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
								this.checkinType = value;
								break;
							default:
								// Rewinds so the whole varint is kept with its tag among the
								// unknown fields instead of being dropped.
								input.rewindToPosition(position);
								storeUnknownField(input, tag);
								break;
						}
						break;
					}
					case 896: {
						this.isEffectNowV2 = input.readBool();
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
						this.allowApplyBkCnt = input.readInt32();
						break;
					}
					case 920: {
						this.optionOutRange = input.readUInt32();
						break;
					}
					case 930: {
						if (this.groupManageinfo == null) {
							this.groupManageinfo = new GroupManageInfo();
						}
						input.readMessage(this.groupManageinfo);
						break;
					}
					case 936: {
						this.createVid = input.readUInt64();
						break;
					}
					case 944: {
						this.useFaceDetect = input.readBool();
						break;
					}
					case 952: {
						this.closeFaceDetectTime = input.readUInt32();
						break;
					}
				}
			}
		}
	}

}
