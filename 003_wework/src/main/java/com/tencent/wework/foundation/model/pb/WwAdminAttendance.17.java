package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

// Nested message classes UnrestrainCheckinGroup, UnrestrainCheckinRuleExtra, WhiteUser and
// WifiInfo, with their serialization, size computation, parsing and empty-array helpers.
// Members used here but declared elsewhere in this interface:
//   final class BlueToothKqjInfo extends ExtendableMessageNano<BlueToothKqjInfo>
//   final class GroupManageInfo extends ExtendableMessageNano<GroupManageInfo>
//   final class LocationInfo extends ExtendableMessageNano<LocationInfo>
//   final class OTInfo extends ExtendableMessageNano<OTInfo>
//   final class SpecialDay extends ExtendableMessageNano<SpecialDay>
public interface WwAdminAttendance {

	public final static class UnrestrainCheckinGroup extends
			ExtendableMessageNano<UnrestrainCheckinGroup> {

		public int groupid;
		public int maxtimeid;
		public WwAttendanceCommon.CheckinRange range;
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
		public long aclopbits;
		public boolean noteCanUseLocalPic;
		public int[] workdays;
		public boolean isEffectNow;
		public int magicflag;
		public WwAttendanceModel.CheckinReporterInfo reporter;
		public boolean allowApplyOffworkday;
		public BlueToothKqjInfo[] kqjInfos;
		public int checkinType;
		public boolean isEffectNowV2;
		public OTInfo otInfo;
		public int allowApplyBkCnt;
		public int optionOutRange;
		public GroupManageInfo groupManageinfo;
		public long createVid;
		public boolean useFaceDetect;
		public int closeFaceDetectTime;

		/**
		 * Fields go out in ascending field number order. Each scalar equal to its default (0,
		 * false or empty) is left out, so a reader gets the default without it being sent.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.groupid != 0) {
				output.writeUInt32(1, this.groupid);
			}
			if (this.maxtimeid != 0) {
				output.writeUInt32(2, this.maxtimeid);
			}
			if (this.range != null) {
				output.writeMessage(4, this.range);
			}
			if (this.createTime != 0) {
				output.writeUInt32(5, this.createTime);
			}
			// Null entries in repeated message arrays are skipped, so the count read back can be
			// smaller than the array length.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int i = 0; i < this.locInfos.length; i++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.LocationInfo element = this.locInfos[i];
					if (element != null) {
						output.writeMessage(6, element);
					}
				}
			}
			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int i2 = 0; i2 < this.whiteUsers.length; i2++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.WhiteUser element2 = this.whiteUsers[i2];
					if (element2 != null) {
						output.writeMessage(7, element2);
					}
				}
			}
			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int i3 = 0; i3 < this.speWorkdays.length; i3++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay element3 = this.speWorkdays[i3];
					if (element3 != null) {
						output.writeMessage(8, element3);
					}
				}
			}
			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int i4 = 0; i4 < this.speOffdays.length; i4++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay element4 = this.speOffdays[i4];
					if (element4 != null) {
						output.writeMessage(9, element4);
					}
				}
			}
			// Written only when it differs from its default of true
			if (!this.syncHolidays) {
				output.writeBool(10, this.syncHolidays);
			}
			if (this.updateTime != 0) {
				output.writeUInt32(11, this.updateTime);
			}
			// An empty groupname is not sent, so empty and unset read back the same.
			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(12, this.groupname);
			}
			if (this.needPhoto != false) {
				output.writeBool(101, this.needPhoto);
			}
			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int i5 = 0; i5 < this.wifimacInfos.length; i5++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.WifiInfo element5 = this.wifimacInfos[i5];
					if (element5 != null) {
						output.writeMessage(102, element5);
					}
				}
			}
			if (this.aclopbits != 0L) {
				output.writeUInt64(103, this.aclopbits);
			}
			// Written only when it differs from its default of true
			if (!this.noteCanUseLocalPic) {
				output.writeBool(104, this.noteCanUseLocalPic);
			}
			if (this.workdays != null && this.workdays.length > 0) {
				for (int i6 = 0; i6 < this.workdays.length; i6++) {
					output.writeUInt32(105, this.workdays[i6]);
				}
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
			if (this.allowApplyOffworkday != false) {
				output.writeBool(109, this.allowApplyOffworkday);
			}
			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int i7 = 0; i7 < this.kqjInfos.length; i7++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.BlueToothKqjInfo element6 = this.kqjInfos[i7];
					if (element6 != null) {
						output.writeMessage(110, element6);
					}
				}
			}
			if (this.checkinType != 0) {
				// Signed int32, unlike its unsigned neighbours, so a negative value takes ten
				// bytes on the wire.
				output.writeInt32(111, this.checkinType);
			}
			if (this.isEffectNowV2 != false) {
				output.writeBool(112, this.isEffectNowV2);
			}
			if (this.otInfo != null) {
				output.writeMessage(113, this.otInfo);
			}
			// Skipped when equal to -1, so -1 takes the place of the omitted value here, while 0
			// is written. As an int32, any other negative value is encoded in ten bytes.
			if (this.allowApplyBkCnt != -1) {
				output.writeInt32(114, this.allowApplyBkCnt);
			}
			if (this.optionOutRange != 0) {
				output.writeUInt32(115, this.optionOutRange);
			}
			if (this.groupManageinfo != null) {
				output.writeMessage(116, this.groupManageinfo);
			}
			if (this.createVid != 0L) {
				output.writeUInt64(117, this.createVid);
			}
			if (this.useFaceDetect != false) {
				output.writeBool(118, this.useFaceDetect);
			}
			if (this.closeFaceDetectTime != 0) {
				output.writeUInt32(119, this.closeFaceDetectTime);
			}
			// Unknown fields and extensions held by the superclass are written after the known
			// fields.
			super.writeTo(output);
		}
	}

	public final static class UnrestrainCheckinRuleExtra extends
			ExtendableMessageNano<UnrestrainCheckinRuleExtra> {

		private static volatile UnrestrainCheckinRuleExtra[] _emptyArray;
		public int[] unrestrainWorkdays;

		/**
		 * Lazily creates one shared zero-length array. The volatile field and the second null
		 * check under the lock keep concurrent callers from seeing a half-published instance.
		 */
		public static UnrestrainCheckinRuleExtra[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UnrestrainCheckinRuleExtra[0];
					}
				}
			}
			return _emptyArray;
		}

		public UnrestrainCheckinRuleExtra() {
			// Calls clear so every field starts at its default.
			clear();
		}

		public UnrestrainCheckinRuleExtra clear() {
			unrestrainWorkdays = WireFormatNano.EMPTY_INT_ARRAY;
			unknownFieldData = null;
			// -1 marks the serialized size as not yet computed.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.unrestrainWorkdays != null
					&& this.unrestrainWorkdays.length > 0) {
				for (int i = 0; i < this.unrestrainWorkdays.length; i++) {
					output.writeUInt32(1, this.unrestrainWorkdays[i]);
				}
			}
			super.writeTo(output);
		}

		public static UnrestrainCheckinRuleExtra parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new UnrestrainCheckinRuleExtra().mergeFrom(input);
		}

		public static UnrestrainCheckinRuleExtra parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Malformed data surfaces as InvalidProtocolBufferNanoException here rather than a
			// plain IOException.
			return (UnrestrainCheckinRuleExtra) MessageNano.mergeFrom(
					new UnrestrainCheckinRuleExtra(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.UnrestrainCheckinRuleExtra mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				// A tag of 0 marks the end of input. Unknown tags are kept by storeUnknownField,
				// and a false return from it (an end-group tag) stops parsing.
				switch (checkinRule) {
				case 0:
					return this;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				// Tag 8 is field 1 with the varint wire type, the unpacked form. Tag 10 below is
				// field 1 length-delimited, the packed form. Both forms are accepted and append to
				// the same array.
				case 8:
					int fieldCount = WireFormatNano.getRepeatedFieldArrayLength(
							input, 8);
					int length = this.unrestrainWorkdays == null ? 0
							: this.unrestrainWorkdays.length;
					// Values are appended to any already present, so merging twice accumulates
					// entries instead of replacing them.
					int[] newArray = new int[length + fieldCount];
					if (length != 0) {
						System.arraycopy(this.unrestrainWorkdays, 0, newArray,
								0, length);
					}
					// Each value except the last is followed by a readTag that consumes the next
					// tag-8 key counted by getRepeatedFieldArrayLength. The last value leaves the
					// following tag for the outer loop to read. With two existing values and three
					// new ones, the array has five slots: this loop fills slots 2 and 3, and slot
					// 4 is read below.
					while (length < newArray.length - 1) {
						newArray[length] = input.readUInt32();
						input.readTag();
						length++;
					}
					newArray[length] = input.readUInt32();
					this.unrestrainWorkdays = newArray;
					break;
				case 10:
					// Packed encoding
					int length2 = input.pushLimit(input.readRawVarint32());
					int pos = input.getPosition();
					int count = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt32();
						count++;
					}
					input.rewindToPosition(pos);
					int length3 = this.unrestrainWorkdays == null ? 0
							: this.unrestrainWorkdays.length;
					int[] newArray2 = new int[length3 + count];
					if (length3 != 0) {
						System.arraycopy(this.unrestrainWorkdays, 0, newArray2,
								0, length3);
					}
					while (length3 < newArray2.length) {
						newArray2[length3] = input.readUInt32();
						length3++;
					}
					this.unrestrainWorkdays = newArray2;
					input.popLimit(length2);
					break;
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.unrestrainWorkdays != null
					&& this.unrestrainWorkdays.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.unrestrainWorkdays.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt32SizeNoTag(this.unrestrainWorkdays[i]);
				}
				// Adds one tag byte per element because field 1 with the varint type fits in a
				// single byte, matching the unpacked form writeTo uses. For values 1 and 300 this
				// gives 1 + 2 data bytes plus 2 tag bytes, 5 in total.
				size = size + dataSize + 1 * this.unrestrainWorkdays.length;
			}
			return size;
		}
	}

	public final static class WhiteUser extends
			ExtendableMessageNano<WhiteUser> {

		private static volatile WhiteUser[] _emptyArray;
		public long vid;

		public static WhiteUser[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WhiteUser[0];
					}
				}
			}
			return _emptyArray;
		}

		public WhiteUser() {
			clear();
		}

		public WhiteUser clear() {
			vid = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.vid != 0L) {
				output.writeUInt64(1, this.vid);
			}
			super.writeTo(output);
		}

		public static WhiteUser parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new WhiteUser().mergeFrom(input);
		}

		public static WhiteUser parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return (WhiteUser) MessageNano.mergeFrom(new WhiteUser(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.WhiteUser mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				switch (checkinRule) {
				case 0:
					return this;
				// Tag 8 is field 1 as a varint, read back into the long that writeUInt64 wrote.
				case 8:
					this.vid = input.readUInt64();
					break;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.vid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						this.vid);
			}
			return size;
		}
	}

	public final static class WifiInfo extends ExtendableMessageNano<WifiInfo> {

		private static volatile WifiInfo[] _emptyArray;
		public byte[] wifiname;
		public byte[] wifimac;
		public byte[] bssid;

		public static WifiInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WifiInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public WifiInfo() {
			clear();
		}

		public WifiInfo clear() {
			wifiname = WireFormatNano.EMPTY_BYTES;
			wifimac = WireFormatNano.EMPTY_BYTES;
			bssid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, this.wifiname);
			}
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.wifimac);
			}
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, this.bssid);
			}
			super.writeTo(output);
		}

		public static WifiInfo parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new WifiInfo().mergeFrom(input);
		}

		public static WifiInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return (WifiInfo) MessageNano.mergeFrom(new WifiInfo(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.WifiInfo mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				switch (checkinRule) {
				case 0:
					return this;
				// Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type,
				// e.g. 2 << 3 | 2 = 18.
				case 10:
					this.wifiname = input.readBytes();
					break;
				case 18:
					this.wifimac = input.readBytes();
					break;
				case 26:
					this.bssid = input.readBytes();
					break;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			// Uses the same skip conditions as writeTo. If the two drift apart, the length prefix
			// written for this message when nested will not match the bytes actually written.
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.wifiname);
			}
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2,
						this.wifimac);
			}
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3,
						this.bssid);
			}
			return size;
		}
	}
}
