package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwCustomer {

	public final static class CustomerRelationInfo extends
			ExtendableMessageNano<CustomerRelationInfo> {

		private static volatile CustomerRelationInfo[] _emptyArray;

		public static CustomerRelationInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				// Double-checked locking: the field is volatile, so a thread that sees it non-null
				// also sees the finished array. All callers share one zero-length instance, and
				// that instance cannot be changed.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerRelationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// uint64 customer_id = 1;
		public long customerId;
		// uint64 seq = 2;
		public long seq;
		// uint64 follow_vid = 3;
		public long followVid;
		// uint32 create_time = 4;
		public int createTime;
		// uint32 update_time = 5;
		public int updateTime;
		// uint32 shift_time = 6;
		public int shiftTime;
		// uint64 predecessor_vid = 7;
		public long predecessorVid;
		// uint32 relation_flag = 8;
		public int relationFlag;
		// CustomerTagInfo cur_tag_info = 9;
		public CustomerTagInfo curTagInfo;
		// uint64 data_version = 10;
		public long dataVersion;
		// CustomerTagList archive_tag_list = 11;
		public CustomerTagList archiveTagList;
		// uint64 oper_vid = 13;
		public long operVid;
		// uint32 dimission_time = 14;
		public int dimissionTime;
		// uint32 info_id = 15;
		public int infoId;

		/**
		 * A new instance starts from the same defaults that clear() sets.
		 */
		public CustomerRelationInfo() {
			clear();
		}

		public CustomerRelationInfo clear() {
			customerId = 0L;
			seq = 0L;
			followVid = 0L;
			createTime = 0;
			updateTime = 0;
			shiftTime = 0;
			predecessorVid = 0L;
			relationFlag = 0;
			curTagInfo = null;
			dataVersion = 0L;
			archiveTagList = null;
			operVid = 0L;
			dimissionTime = 0;
			infoId = 0;
			unknownFieldData = null;
			// -1 marks the cached serialized size as not yet computed.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Zero values are never written, so a field set to 0 reads back the same as an absent
			// one. Every condition here must match computeSerializedSize, or the length prefix
			// will disagree with the bytes.
			if (customerId != 0L) {
				output.writeUInt64(1, customerId);
			}
			if (seq != 0L) {
				output.writeUInt64(2, seq);
			}
			if (followVid != 0L) {
				output.writeUInt64(3, followVid);
			}
			if (createTime != 0) {
				output.writeUInt32(4, createTime);
			}
			if (updateTime != 0) {
				output.writeUInt32(5, updateTime);
			}
			if (shiftTime != 0) {
				output.writeUInt32(6, shiftTime);
			}
			if (predecessorVid != 0L) {
				output.writeUInt64(7, predecessorVid);
			}
			if (relationFlag != 0) {
				output.writeUInt32(8, relationFlag);
			}
			if (curTagInfo != null) {
				output.writeMessage(9, curTagInfo);
			}
			if (dataVersion != 0L) {
				output.writeUInt64(10, dataVersion);
			}
			if (archiveTagList != null) {
				output.writeMessage(11, archiveTagList);
			}
			if (operVid != 0L) {
				output.writeUInt64(13, operVid);
			}
			if (dimissionTime != 0) {
				output.writeUInt32(14, dimissionTime);
			}
			if (infoId != 0) {
				output.writeUInt32(15, infoId);
			}
			// Unknown fields are written after the known ones, so they are not lost when a message
			// is re-encoded.
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (customerId != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						customerId);
			}
			if (seq != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, seq);
			}
			if (followVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3,
						followVid);
			}
			if (createTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4,
						createTime);
			}
			if (updateTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5,
						updateTime);
			}
			if (shiftTime != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(6, shiftTime);
			}
			if (predecessorVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(7,
						predecessorVid);
			}
			if (relationFlag != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(8,
						relationFlag);
			}
			if (curTagInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(9,
						curTagInfo);
			}
			if (dataVersion != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(10,
						dataVersion);
			}
			if (archiveTagList != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(11,
						archiveTagList);
			}
			if (operVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(13, operVid);
			}
			if (dimissionTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(14,
						dimissionTime);
			}
			if (infoId != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(15, infoId);
			}
			return size;
		}

		@Override
		public CustomerRelationInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the input ended, so parsing stops and returns this object.
				case 0:
					return this;
				default: {
					// storeUnknownField returns false on an end-group tag, which ends this
					// message. Any other unrecognised tag is kept and is written back by
					// super.writeTo. Field 12 has no case here, so it is kept this way too.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Each case value is (field number << 3) | wire type. For example, 8 = 1<<3|0
				// (varint), 74 = 9<<3|2 (length-delimited), 120 = 15<<3|0.
				case 8: {
					customerId = input.readUInt64();
					break;
				}
				case 16: {
					seq = input.readUInt64();
					break;
				}
				case 24: {
					followVid = input.readUInt64();
					break;
				}
				case 32: {
					// uint32 values are stored in a Java int. Values above 2147483647 read as
					// negative: 4294967295 becomes -1.
					createTime = input.readUInt32();
					break;
				}
				case 40: {
					updateTime = input.readUInt32();
					break;
				}
				case 48: {
					shiftTime = input.readUInt32();
					break;
				}
				case 56: {
					predecessorVid = input.readUInt64();
					break;
				}
				case 64: {
					relationFlag = input.readUInt32();
					break;
				}
				case 74: {
					// An existing submessage is merged into, not replaced. Repeated occurrences of
					// field 9 therefore combine their contents.
					if (curTagInfo == null) {
						curTagInfo = new CustomerTagInfo();
					}
					input.readMessage(curTagInfo);
					break;
				}
				case 80: {
					dataVersion = input.readUInt64();
					break;
				}
				case 90: {
					if (archiveTagList == null) {
						archiveTagList = new CustomerTagList();
					}
					input.readMessage(archiveTagList);
					break;
				}
				case 104: {
					operVid = input.readUInt64();
					break;
				}
				case 112: {
					dimissionTime = input.readUInt32();
					break;
				}
				case 120: {
					infoId = input.readUInt32();
					break;
				}
				}
			}
		}

		public static CustomerRelationInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerRelationInfo().mergeFrom(input);
		}

		public static CustomerRelationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// This throws InvalidProtocolBufferNanoException on malformed bytes rather than
			// returning a partial object.
			return MessageNano.mergeFrom(new CustomerRelationInfo(), data);
		}
	}

	public final static class CustomerRelationInfoList extends
			ExtendableMessageNano<CustomerRelationInfoList> {

		private static volatile CustomerRelationInfoList[] _emptyArray;

		public static CustomerRelationInfoList[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerRelationInfoList[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated CustomerRelationInfo infos = 1;
		public CustomerRelationInfo[] infos;

		public CustomerRelationInfoList() {
			clear();
		}

		public CustomerRelationInfoList clear() {
			// clear() leaves infos as the shared empty array, never null. writeTo still tolerates
			// null.
			infos = CustomerRelationInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (infos != null && infos.length > 0) {
				for (int i = 0; i < infos.length; i++) {
					CustomerRelationInfo element = infos[i];
					// Null slots are skipped on write. The same rule is applied when computing the
					// size.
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
			if (infos != null && infos.length > 0) {
				for (int i = 0; i < infos.length; i++) {
					CustomerRelationInfo element = infos[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public CustomerRelationInfoList mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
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
					// This counts the consecutive field-1 tags that start here and leaves the
					// input position unchanged. For 3 back-to-back entries it returns 3.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 10);
					// New elements are appended after any existing ones, so merging twice
					// accumulates entries.
					int i = infos == null ? 0 : infos.length;
					CustomerRelationInfo[] newArray = new CustomerRelationInfo[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(infos, 0, newArray, 0, i);
					}
					// Between elements, readTag consumes the next field-1 tag that was already
					// counted.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CustomerRelationInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new CustomerRelationInfo();
					input.readMessage(newArray[i]);
					infos = newArray;
					break;
				}
				}
			}
		}

		public static CustomerRelationInfoList parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerRelationInfoList().mergeFrom(input);
		}

		public static CustomerRelationInfoList parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CustomerRelationInfoList(), data);
		}
	}

	public final static class CustomerSyncData extends
			ExtendableMessageNano<CustomerSyncData> {

		private static volatile CustomerSyncData[] _emptyArray;

		public static CustomerSyncData[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CustomerSyncData[0];
					}
				}
			}
			return _emptyArray;
		}

		// uint64 seq = 1;
		public long seq;
		// uint32 type = 2;
		public int type;

		public CustomerSyncData() {
			clear();
		}

		public CustomerSyncData clear() {
			seq = 0L;
			type = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (seq != 0L) {
				output.writeUInt64(1, seq);
			}
			if (type != 0) {
				output.writeUInt32(2, type);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (seq != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
			}
			return size;
		}

		@Override
		public CustomerSyncData mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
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
				case 8: {
					seq = input.readUInt64();
					break;
				}
				case 16: {
					type = input.readUInt32();
					break;
				}
				}
			}
		}

		public static CustomerSyncData parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new CustomerSyncData().mergeFrom(input);
		}

		public static CustomerSyncData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CustomerSyncData(), data);
		}
	}

}
