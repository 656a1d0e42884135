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
	/**
	 * 查询打卡组配置的response
	 */
	final public static class GetAttendOptionRsp extends ExtendableMessageNano<GetAttendOptionRsp> {
		/**
		* 员工打卡组信息
		*/
		public byte[] attendcheckininfo;

		public int entrancetype;

		public GetAttendOptionRsp() {
			clear();
		}

		public GetAttendOptionRsp clear() {
			attendcheckininfo = WireFormatNano.EMPTY_BYTES;
			entrancetype = 0;
			unknownFieldData = null;
			// Marks the cached size as stale, so the next size request recomputes it after the
			// fields are reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// An empty byte array counts as unset and is not written, so it reads back as
			// EMPTY_BYTES.
			if (!Arrays.equals(this.attendcheckininfo, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, this.attendcheckininfo);
			}
			if (this.entrancetype != 0) {
				output.writeInt32(2, this.entrancetype);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.attendcheckininfo, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.attendcheckininfo);
			}
			if (this.entrancetype != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.entrancetype);
			}
			return size;
		}

		@Override
		public GetAttendOptionRsp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tag 0 means the input is exhausted, so the message parsed so far is returned.
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						// Unrecognised tags are kept in unknownFieldData so they survive a
						// re-serialise. A false return ends this message, as for an end-group tag.
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						this.attendcheckininfo = input.readBytes();
						break;
					}
					case 16: {
						this.entrancetype = input.readInt32();
						break;
					}
				}
			}
		}

		public static GetAttendOptionRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Malformed bytes are reported as InvalidProtocolBufferNanoException; a new instance
			// is filled, so defaults apply to fields that are absent.
			return MessageNano.mergeFrom(new GetAttendOptionRsp(), data);
		}

		public static GetAttendOptionRsp parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetAttendOptionRsp().mergeFrom(input);
		}

		private static volatile GetAttendOptionRsp[] _emptyArray;
		/**
		 * Double-checked lazy init: the volatile field lets threads that see a non-null value skip
		 * the lock, and every caller shares one zero-length array.
		 */
		public static GetAttendOptionRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetAttendOptionRsp[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GetDayStatDataReq extends ExtendableMessageNano<GetDayStatDataReq> {
		/**
		* 起始日期
		*/
		public int begTime;

		/**
		* 结束日期
		*/
		public int endTime;

		/**
		* 考勤的人员身份类型
		*/
		public int identity;

		public GetDayStatDataReq() {
			clear();
		}

		public GetDayStatDataReq clear() {
			begTime = 0;
			endTime = 0;
			identity = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.begTime != 0) {
				// Zero is the default and is never written, so a begin time of 0 cannot be told
				// apart from an absent one.
				output.writeUInt32(1, this.begTime);
			}
			if (this.endTime != 0) {
				output.writeUInt32(2, this.endTime);
			}
			if (this.identity != 0) {
				output.writeUInt32(11, this.identity);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.begTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.begTime);
			}
			if (this.endTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endTime);
			}
			if (this.identity != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(11, this.identity);
			}
			return size;
		}

		@Override
		public GetDayStatDataReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						this.begTime = input.readUInt32();
						break;
					}
					case 16: {
						this.endTime = input.readUInt32();
						break;
					}
					// Tag 88 = (11 << 3) | 0, a varint at field 11. Field numbers 3 to 10 are not
					// read here and go to the unknown-field store.
					case 88: {
						this.identity = input.readUInt32();
						break;
					}
				}
			}
		}

		public static GetDayStatDataReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetDayStatDataReq(), data);
		}

		public static GetDayStatDataReq parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetDayStatDataReq().mergeFrom(input);
		}

		private static volatile GetDayStatDataReq[] _emptyArray;
		public static GetDayStatDataReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetDayStatDataReq[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GetDayStatDataResp extends ExtendableMessageNano<GetDayStatDataResp> {
		/**
		 * Both sub-messages are null until set or parsed; only non-null ones are written.
		 */
		public WorkDayStatData workstat;

		public FreeOutDayStatData freeoutstat;

		public GetDayStatDataResp() {
			clear();
		}

		public GetDayStatDataResp clear() {
			workstat = null;
			freeoutstat = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.workstat != null) {
				output.writeMessage(1, this.workstat);
			}
			if (this.freeoutstat != null) {
				output.writeMessage(2, this.freeoutstat);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.workstat != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.workstat);
			}
			if (this.freeoutstat != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.freeoutstat);
			}
			return size;
		}

		@Override
		public GetDayStatDataResp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// A repeated occurrence merges into the existing sub-message instead of
						// replacing it, matching protobuf merge rules.
						if (this.workstat == null) {
							this.workstat = new WorkDayStatData();
						}
						input.readMessage(this.workstat);
						break;
					}
					case 18: {
						if (this.freeoutstat == null) {
							this.freeoutstat = new FreeOutDayStatData();
						}
						input.readMessage(this.freeoutstat);
						break;
					}
				}
			}
		}

		public static GetDayStatDataResp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetDayStatDataResp(), data);
		}

		public static GetDayStatDataResp parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetDayStatDataResp().mergeFrom(input);
		}

		private static volatile GetDayStatDataResp[] _emptyArray;
		public static GetDayStatDataResp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetDayStatDataResp[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GroupManageInfo extends ExtendableMessageNano<GroupManageInfo> {
		/**
		* 打卡组的管理员列表
		*/
		public long[] managers;

		/**
		* 组的打卡范围
		*/
		public WwAttendanceCommon.CheckinRange range;

		public long manageBits;

		public GroupManageInfo() {
			clear();
		}

		public GroupManageInfo clear() {
			managers = WireFormatNano.EMPTY_LONG_ARRAY;
			range = null;
			// Default is 63, not 0: a cleared or freshly parsed message holds 63 when field 3 is
			// absent, and writeTo skips the field only while it equals 63.
			manageBits = 63L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.managers != null && this.managers.length > 0) {
				for (int i = 0; i < this.managers.length; i++) {
					output.writeUInt64(1, this.managers[i]);
				}
			}
			if (this.range != null) {
				output.writeMessage(2, this.range);
			}
			// Compare against 63 rather than 0, so writing 0 really does put the field on the wire
			// and the reader ends up with 0 instead of 63.
			if (this.manageBits != 63L) {
				output.writeUInt64(3, this.manageBits);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.managers != null && this.managers.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.managers.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(this.managers[i]);
				}
				size += dataSize;
				// Each element is written unpacked with its own tag, and the tag for field 1 as a
				// varint (value 8) takes one byte. For example, managers {5, 300} gives data 1 + 2
				// bytes plus 2 tag bytes, 5 in total.
				size += 1 * this.managers.length;
			}
			if (this.range != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
			}
			if (this.manageBits != 63L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.manageBits);
			}
			return size;
		}

		@Override
		public GroupManageInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Unpacked repeated form (field 1, varint). New values are appended after any
					// managers already held, so merging twice concatenates the lists.
					case 8: {
						// Counts this element plus the run of consecutive tag-8 entries that
						// directly follow it, without moving past the first value.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
						int i = this.managers == null ? 0 : this.managers.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.managers, 0, newArray, 0, i);
						}
						// For every value but the last, the next tag is consumed here, because it
						// is already known to be 8.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						// The last value is read without a following readTag, so the outer loop
						// reads the next real tag.
						newArray[i] = input.readUInt64();
						this.managers = newArray;
						break;
					}
					// Packed form of field 1: tag 10 = (1 << 3) | 2, a length-prefixed run of
					// varints.
					case 10: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						// The first pass only counts values so the array can be sized once; the
						// rewind makes the second pass read the same bytes again.
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = this.managers == null ? 0 : this.managers.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.managers, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++) {
							newArray[i] = input.readUInt64();
						}
						this.managers = newArray;
						// Restores the outer limit only after the whole packed run is consumed, so
						// fields after it are still readable.
						input.popLimit(limit);
						break;
					}
					case 18: {
						if (this.range == null) {
							this.range = new WwAttendanceCommon.CheckinRange();
						}
						input.readMessage(this.range);
						break;
					}
					case 24: {
						this.manageBits = input.readUInt64();
						break;
					}
				}
			}
		}

		public static GroupManageInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GroupManageInfo(), data);
		}

		public static GroupManageInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GroupManageInfo().mergeFrom(input);
		}

		private static volatile GroupManageInfo[] _emptyArray;
		public static GroupManageInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GroupManageInfo[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class LocationInfo extends ExtendableMessageNano<LocationInfo> {
		/**
		* 纬度
		*/
		public long lat;

		/**
		* 经度
		*/
		public long lng;

		/**
		* 地点标题
		*/
		public byte[] locTitle;

		/**
		* 地点详情
		*/
		public byte[] locDetail;

		public int distance;

		public int type;

		public LocationInfo() {
			clear();
		}

		public LocationInfo clear() {
			lat = 0L;
			lng = 0L;
			locTitle = WireFormatNano.EMPTY_BYTES;
			locDetail = WireFormatNano.EMPTY_BYTES;
			// Default is 300, so an absent field 5 parses as 300 and a value of 300 is never
			// written. Writing 0 does put it on the wire.
			distance = 300;
			type = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.lat != 0L) {
				// Signed int64 without zigzag: any negative latitude costs 10 bytes on the wire.
				output.writeInt64(1, this.lat);
			}
			if (this.lng != 0L) {
				output.writeInt64(2, this.lng);
			}
			if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, this.locTitle);
			}
			if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.locDetail);
			}
			if (this.distance != 300) {
				output.writeUInt32(5, this.distance);
			}
			if (this.type != 0) {
				output.writeInt32(6, this.type);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.lat != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.lat);
			}
			if (this.lng != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.lng);
			}
			if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, this.locTitle);
			}
			if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.locDetail);
			}
			if (this.distance != 300) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.distance);
			}
			if (this.type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, this.type);
			}
			return size;
		}

		@Override
		public LocationInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						this.lat = input.readInt64();
						break;
					}
					case 16: {
						this.lng = input.readInt64();
						break;
					}
					case 26: {
						this.locTitle = input.readBytes();
						break;
					}
					case 34: {
						this.locDetail = input.readBytes();
						break;
					}
					case 40: {
						this.distance = input.readUInt32();
						break;
					}
					case 48: {
						this.type = input.readInt32();
						break;
					}
				}
			}
		}

		public static LocationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LocationInfo(), data);
		}

		public static LocationInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new LocationInfo().mergeFrom(input);
		}

		private static volatile LocationInfo[] _emptyArray;
		public static LocationInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LocationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

	}
}
