/*
 * Defines protobuf nano message classes for parent records, unfollow records, web message lists,
 * send rules with their sender ranges, notice items, confirm counters, a paged parent response, a
 * relation request and a service configuration bundled with its rules. Each class runs the same
 * cycle. The constructor calls clear to set defaults. writeTo emits only non-default fields, in
 * field-number order, and computeSerializedSize counts the same bytes under the same conditions.
 * mergeFrom reads tags until the input ends, appending repeated entries and merging nested
 * messages. List classes wrap arrays of the item classes, and several classes nest one another,
 * such as SendMsgAuthRule inside GetSchoolMsgConfigDataWrap.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * The interface only groups the nested message classes and a few int constants. Constants declared
 * in an interface are implicitly public, static and final, so callers read them as
 * WwHomeschool.GET_ONLY_CONFIRM and so on.
 */
public interface WwHomeschool {

	/**
	 * None of the message classes in this file read these constants, so their meaning comes only
	 * from the code that passes them around.
	 */
	int GET_CONFIRM_ALL = 0;
	int GET_ONLY_CONFIRM = 1;
	int GET_ONLY_UNCONFIRM = 2;
	int PLUGIN_JOINED = 1;
	int PLUGIN_NOT_JOINED = 0;

	/**
	 * One record whose fields use protobuf field numbers 1 to 5 and 7 to 10. The numbers are fixed
	 * by the literals in writeTo and the tag cases in mergeFrom. Renaming a Java field is
	 * harmless, but changing a number makes existing encoded bytes land in the wrong field or in
	 * unknownFieldData.
	 */
	public static final class SchoolParentData extends ExtendableMessageNano<SchoolParentData> {

	/**
	 * Holds the shared zero-length array, created once on first use. It is volatile so that the
	 * double-checked locking in emptyArray publishes the finished array to other threads.
	 */
	private static volatile SchoolParentData[] _emptyArray;
	public long xid;
	public byte[] remark;
	public byte[] name;
	/**
	 * Repeated nested message, field 4. It is an empty array rather than null after clear, and
	 * null slots are skipped on write.
	 */
	public WwUserLabelid.ContactCustomerLabelId[] labelId;
	/**
	 * Repeated bytes field 5. Each element is written as its own tagged entry, not packed into one
	 * length-delimited block.
	 */
	public byte[][] phone;
	public int gender;
	/**
	 * Held in a Java int though encoded as uint32, so wire values above 2147483647 read back as
	 * negative numbers.
	 */
	public int followTs;
	public byte[] headUrl;
	public byte[] openid;

	/**
	 * Uses double-checked locking. The outer test skips the lock once the array exists, and the
	 * inner test stops two threads that both saw null from each creating an array. Handing every
	 * caller the same instance is harmless because a zero-length array has no elements to change.
	 */
	public static SchoolParentData[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SchoolParentData[0];
				}
			}
		}
		return _emptyArray;
	}

	public SchoolParentData() {
		// Runs clear so that a fresh instance encodes to zero bytes until a field is set.
		clear();
	}

	/**
	 * Restores every default so the instance can be reused. A cachedSize of -1 marks the stored
	 * size as not yet computed. Dropping unknownFieldData keeps unknown fields from an earlier
	 * parse from being re-emitted.
	 */
	public SchoolParentData clear() {
		xid = 0L;
		remark = WireFormatNano.EMPTY_BYTES;
		name = WireFormatNano.EMPTY_BYTES;
		labelId = WwUserLabelid.ContactCustomerLabelId.emptyArray();
		phone = WireFormatNano.EMPTY_BYTES_ARRAY;
		gender = 0;
		followTs = 0;
		headUrl = WireFormatNano.EMPTY_BYTES;
		openid = WireFormatNano.EMPTY_BYTES;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		// Zero is the default and is never written, so a reader cannot tell an explicit 0 from an
		// absent field. The same skip-default rule applies to every scalar below.
		if (this.xid != 0L) {
			output.writeUInt64(1, this.xid);
		}
		// Byte fields compare by content, so any zero-length array counts as empty and is omitted,
		// not only the shared EMPTY_BYTES instance.
		if (!Arrays.equals(this.remark, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(2, this.remark);
		}
		if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(3, this.name);
		}
		// Each non-null element becomes its own length-delimited entry with tag 34 (field 4, wire
		// type 2). Null slots are passed over rather than failing.
		if (this.labelId != null && this.labelId.length > 0) {
			for (int i = 0; i < this.labelId.length; i++) {
				WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
				if (element != null) {
					output.writeMessage(4, element);
				}
			}
		}
		if (this.phone != null && this.phone.length > 0) {
			for (int i = 0; i < this.phone.length; i++) {
				byte[] element = this.phone[i];
				if (element != null) {
					output.writeBytes(5, element);
				}
			}
		}
		// gender and followTs go out as fields 7 and 8, which match tags 56 and 64 in mergeFrom.
		if (this.gender != 0) {
			output.writeUInt32(7, this.gender);
		}
		if (this.followTs != 0) {
			output.writeUInt32(8, this.followTs);
		}
		if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(9, this.headUrl);
		}
		if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(10, this.openid);
		}
		// Appends any unknown fields kept from parsing after all known ones. A parse-then-write
		// round trip therefore keeps data this class has no field for.
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		// Starts from the size of the stored unknown fields. Every condition below must stay
		// identical to its partner in writeTo. When this message is nested, the total becomes its
		// length prefix, and any mismatch corrupts the enclosing stream.
		int size = super.computeSerializedSize();
		if (this.xid != 0L) {
			// For example, xid = 300 needs two varint bytes plus one tag byte, giving 3.
			size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
		}
		if (!Arrays.equals(this.remark, WireFormatNano.EMPTY_BYTES)) {
			// For example, a 5-byte remark costs one tag byte, one length byte and the 5 data
			// bytes, 7 in all.
			size += CodedOutputByteBufferNano.computeBytesSize(2, this.remark);
		}
		if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
		}
		if (this.labelId != null && this.labelId.length > 0) {
			for (int i = 0; i < this.labelId.length; i++) {
				WwUserLabelid.ContactCustomerLabelId element = this.labelId[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(4, element);
				}
			}
		}
		// Sizes the repeated bytes without their tags, then adds one byte per non-null element,
		// because tag 42 fits in a single varint byte.
		if (this.phone != null && this.phone.length > 0) {
			int dataSize = 0;
			int dataCount = 0;
			for (int i = 0; i < this.phone.length; i++) {
				byte[] element = this.phone[i];
				if (element != null) {
					dataCount++;
					dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
				}
			}
			size += dataSize;
			// For example, two 11-byte numbers give dataSize 2 × (1 length byte + 11) = 24, plus
			// dataCount 2 for the tags, adding 26. Null elements add nothing, which matches
			// writeTo skipping them.
			size += 1 * dataCount;
		}
		if (this.gender != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(7, this.gender);
		}
		if (this.followTs != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(8, this.followTs);
		}
		if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(9, this.headUrl);
		}
		if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(10, this.openid);
		}
		return size;
	}

	@Override
	public SchoolParentData mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		// Reads one tag at a time until the input ends. Each case value is fieldNumber << 3 |
		// wireType, so 8 is field 1 as a varint and 18 is field 2 length-delimited.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				// readTag returns 0 at the end of the input or at the current limit of an
				// enclosing message, so parsing finishes normally here.
				case 0:
				return this;
				default: {
				// Unrecognised tags are stored in unknownFieldData so that writeTo can re-emit
				// them. A false return stops parsing and hands back what has been read so far.
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 8: {
				// When a scalar appears more than once, the last value wins, as protobuf merging
				// requires.
				this.xid = input.readUInt64();
					break;
				}
				case 18: {
				this.remark = input.readBytes();
					break;
				}
				case 26: {
				this.name = input.readBytes();
					break;
				}
				case 34: {
					// Counts how many consecutive entries carry this same tag without consuming
					// them, so one array can be allocated for the whole run.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
					// New entries go after any already present, so merging twice concatenates the
					// lists instead of replacing them.
					int i = this.labelId == null ? 0 : this.labelId.length;
					WwUserLabelid.ContactCustomerLabelId[] newArray = new WwUserLabelid.ContactCustomerLabelId[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.labelId, 0, newArray, 0, i);
					}
					// Each entry except the last is followed by readTag to step over the next
					// identical tag. The last is read without it, so the outer loop's readTag sees
					// the following, different tag. For example, 2 existing labels and a run of 3
					// give an array of 5: indices 2 and 3 are filled here and index 4 after the
					// loop.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WwUserLabelid.ContactCustomerLabelId();
					input.readMessage(newArray[i]);
					this.labelId = newArray;
					break;
				}
				case 42: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
					// Uses the same append scheme as labelId, but each element is a raw byte array
					// from readBytes rather than a parsed message.
					int i = this.phone == null ? 0 : this.phone.length;
					byte[][] newArray = new byte[i + arrayLength][];
					if (i != 0) {
						System.arraycopy(this.phone, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readBytes();
						input.readTag();
					}
					newArray[i] = input.readBytes();
					this.phone = newArray;
					break;
				}
				case 56: {
				this.gender = input.readUInt32();
					break;
				}
				case 64: {
				this.followTs = input.readUInt32();
					break;
				}
				case 74: {
				this.headUrl = input.readBytes();
					break;
				}
				case 82: {
				this.openid = input.readBytes();
					break;
				}
			}
		}
	}

	/**
	 * Parses a complete byte array into a fresh instance. Malformed data raises
	 * InvalidProtocolBufferNanoException instead of returning a partial message.
	 */
	public static SchoolParentData parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SchoolParentData(), data);
	}

	/**
	 * Reads from an already positioned stream into a fresh instance, up to the stream's end or its
	 * current limit.
	 */
	public static SchoolParentData parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SchoolParentData().mergeFrom(input);
	}
	}

	/**
	 * Wraps repeated SchoolParentData under field 1 (tag 10) and has no scalar fields of its own.
	 */
	public static final class SchoolParentDataList extends ExtendableMessageNano<SchoolParentDataList> {

	private static volatile SchoolParentDataList[] _emptyArray;
	public SchoolParentData[] datas;

	public static SchoolParentDataList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SchoolParentDataList[0];
				}
			}
		}
		return _emptyArray;
	}

	public SchoolParentDataList() {
		clear();
	}

	public SchoolParentDataList clear() {
		// Resets to SchoolParentData's shared empty array rather than null, so writeTo's length
		// check finds nothing to write.
		datas = SchoolParentData.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.datas != null && this.datas.length > 0) {
			for (int i = 0; i < this.datas.length; i++) {
				SchoolParentData element = this.datas[i];
				if (element != null) {
					// Each element is written with its own length prefix, which writeMessage takes
					// from that element's serialized size.
					output.writeMessage(1, element);
				}
			}
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.datas != null && this.datas.length > 0) {
			for (int i = 0; i < this.datas.length; i++) {
				SchoolParentData element = this.datas[i];
				if (element != null) {
					// computeMessageSize adds the tag and length-prefix bytes to the element's own
					// computeSerializedSize, so nested sizes are worked out recursively.
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public SchoolParentDataList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
					// Tag 10 is field 1, wire type 2. The run of consecutive entries is counted
					// first and then appended after the existing datas.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.datas == null ? 0 : this.datas.length;
					SchoolParentData[] newArray = new SchoolParentData[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.datas, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SchoolParentData();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SchoolParentData();
					input.readMessage(newArray[i]);
					this.datas = newArray;
					break;
				}
			}
		}
	}

	public static SchoolParentDataList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SchoolParentDataList(), data);
	}

	public static SchoolParentDataList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SchoolParentDataList().mergeFrom(input);
	}
	}

	/**
	 * Holds two scalar fields: xid as uint64 field 1 and createTime as uint32 field 2.
	 */
	public static final class UnFollowParentInfo extends ExtendableMessageNano<UnFollowParentInfo> {

	private static volatile UnFollowParentInfo[] _emptyArray;
	public long xid;
	public int createTime;

	/**
	 * The array returned here is the default that UnFollowParentInfoList.clear puts in parents.
	 */
	public static UnFollowParentInfo[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UnFollowParentInfo[0];
				}
			}
		}
		return _emptyArray;
	}

	public UnFollowParentInfo() {
		clear();
	}

	public UnFollowParentInfo clear() {
		xid = 0L;
		createTime = 0;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.xid != 0L) {
			output.writeUInt64(1, this.xid);
		}
		// A createTime of 0 is treated as unset and left out of the output.
		if (this.createTime != 0) {
			output.writeUInt32(2, this.createTime);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.xid != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
		}
		if (this.createTime != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createTime);
		}
		return size;
	}

	@Override
	public UnFollowParentInfo mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 8: {
				this.xid = input.readUInt64();
					break;
				}
				// Tag 16 is field 2 as a varint.
				case 16: {
				this.createTime = input.readUInt32();
					break;
				}
			}
		}
	}

	public static UnFollowParentInfo parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UnFollowParentInfo(), data);
	}

	public static UnFollowParentInfo parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new UnFollowParentInfo().mergeFrom(input);
	}
	}

	/**
	 * List wrapper for UnFollowParentInfo entries under field 1.
	 */
	public static final class UnFollowParentInfoList extends ExtendableMessageNano<UnFollowParentInfoList> {

	private static volatile UnFollowParentInfoList[] _emptyArray;
	public UnFollowParentInfo[] parents;

	public static UnFollowParentInfoList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new UnFollowParentInfoList[0];
				}
			}
		}
		return _emptyArray;
	}

	public UnFollowParentInfoList() {
		clear();
	}

	public UnFollowParentInfoList clear() {
		parents = UnFollowParentInfo.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.parents != null && this.parents.length > 0) {
			for (int i = 0; i < this.parents.length; i++) {
				UnFollowParentInfo element = this.parents[i];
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
		if (this.parents != null && this.parents.length > 0) {
			for (int i = 0; i < this.parents.length; i++) {
				UnFollowParentInfo element = this.parents[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public UnFollowParentInfoList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				// Each run of tag-10 entries is appended to parents. Entries split across
				// non-adjacent runs still end up in one array, in arrival order.
				case 10: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.parents == null ? 0 : this.parents.length;
					UnFollowParentInfo[] newArray = new UnFollowParentInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.parents, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UnFollowParentInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new UnFollowParentInfo();
					input.readMessage(newArray[i]);
					this.parents = newArray;
					break;
				}
			}
		}
	}

	public static UnFollowParentInfoList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new UnFollowParentInfoList(), data);
	}

	public static UnFollowParentInfoList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new UnFollowParentInfoList().mergeFrom(input);
	}
	}

	/**
	 * Holds WwWebmsg.WebMsg messages as repeated field 1. The element type's own clear and
	 * mergeFrom handle their contents.
	 */
	public static final class WebMsgList extends ExtendableMessageNano<WebMsgList> {

	private static volatile WebMsgList[] _emptyArray;
	public WwWebmsg.WebMsg[] msgList;

	public static WebMsgList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new WebMsgList[0];
				}
			}
		}
		return _emptyArray;
	}

	public WebMsgList() {
		clear();
	}

	public WebMsgList clear() {
		// WwWebmsg.WebMsg.emptyArray supplies the default, so a cleared list writes nothing.
		msgList = WwWebmsg.WebMsg.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.msgList != null && this.msgList.length > 0) {
			for (int i = 0; i < this.msgList.length; i++) {
				WwWebmsg.WebMsg element = this.msgList[i];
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
		if (this.msgList != null && this.msgList.length > 0) {
			for (int i = 0; i < this.msgList.length; i++) {
				WwWebmsg.WebMsg element = this.msgList[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public WebMsgList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				// Each element is a fresh WebMsg filled by readMessage, which reads the length
				// prefix and confines parsing of that element to it.
				case 10: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.msgList == null ? 0 : this.msgList.length;
					WwWebmsg.WebMsg[] newArray = new WwWebmsg.WebMsg[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.msgList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WwWebmsg.WebMsg();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WwWebmsg.WebMsg();
					input.readMessage(newArray[i]);
					this.msgList = newArray;
					break;
				}
			}
		}
	}

	public static WebMsgList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new WebMsgList(), data);
	}

	public static WebMsgList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new WebMsgList().mergeFrom(input);
	}
	}

	/**
	 * Holds two repeated uint64 lists, vids as field 1 and partyids as field 2. writeTo always
	 * emits them unpacked, but mergeFrom accepts both the unpacked and the packed encodings for
	 * each.
	 */
	public static final class AuthRuleRange extends ExtendableMessageNano<AuthRuleRange> {

	private static volatile AuthRuleRange[] _emptyArray;
	/**
	 * Defaults to the shared empty long array. Element values of 0 are still written, because
	 * repeated entries are checked only by array length, not filtered like scalars.
	 */
	public long[] vids;
	public long[] partyids;

	public static AuthRuleRange[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new AuthRuleRange[0];
				}
			}
		}
		return _emptyArray;
	}

	public AuthRuleRange() {
		clear();
	}

	public AuthRuleRange clear() {
		vids = WireFormatNano.EMPTY_LONG_ARRAY;
		partyids = WireFormatNano.EMPTY_LONG_ARRAY;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.vids != null && this.vids.length > 0) {
			for (int i = 0; i < this.vids.length; i++) {
				// Writes one tag plus one varint per value, zeros included.
				output.writeUInt64(1, this.vids[i]);
			}
		}
		if (this.partyids != null && this.partyids.length > 0) {
			for (int i = 0; i < this.partyids.length; i++) {
				output.writeUInt64(2, this.partyids[i]);
			}
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.vids != null && this.vids.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.vids.length; i++) {
				// Sizes the values without tags, then adds one byte per element for tag 8 or tag
				// 16, each of which fits in one byte. For example, vids {1, 300} give 1 + 2 data
				// bytes plus 2 tag bytes, 5.
				dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vids[i]);
			}
			size += dataSize;
			size += 1 * this.vids.length;
		}
		if (this.partyids != null && this.partyids.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.partyids.length; i++) {
				dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyids[i]);
			}
			size += dataSize;
			size += 1 * this.partyids.length;
		}
		return size;
	}

	@Override
	public AuthRuleRange mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				// Unpacked form: tag 8 is field 1 as separate varints, read with the same
				// count-then-append scheme as the message lists.
				case 8: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					int i = this.vids == null ? 0 : this.vids.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.vids, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					this.vids = newArray;
					break;
				}
				// Packed form: tag 10 is field 1 with wire type 2, meaning one length prefix
				// followed by bare varints.
				case 10: {
					int length = input.readRawVarint32();
					// Confines reads to the packed payload. The returned old limit must be
					// restored with popLimit afterwards, or later fields would be cut off.
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					// The first pass only counts the varints up to the limit, because the byte
					// length does not tell how many values it holds. For example, a 3-byte payload
					// holding 1 and 300 counts 2.
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					// Returns to the start of the payload so the second pass can read the values
					// it just counted.
					input.rewindToPosition(startPos);
					int i = this.vids == null ? 0 : this.vids.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.vids, 0, newArray, 0, i);
					}
					// Unlike the unpacked case, there is no readTag between values, because packed
					// values carry no tags of their own.
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					this.vids = newArray;
					input.popLimit(limit);
					break;
				}
				// Unpacked partyids under field 2, tag 16.
				case 16: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
					int i = this.partyids == null ? 0 : this.partyids.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.partyids, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					this.partyids = newArray;
					break;
				}
				// Packed partyids, tag 18 (field 2, wire type 2), counted and then read like the
				// packed vids.
				case 18: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = this.partyids == null ? 0 : this.partyids.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.partyids, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					this.partyids = newArray;
					input.popLimit(limit);
					break;
				}
			}
		}
	}

	public static AuthRuleRange parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new AuthRuleRange(), data);
	}

	public static AuthRuleRange parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new AuthRuleRange().mergeFrom(input);
	}
	}

	/**
	 * Combines scalars, a repeated label list, two nested messages and two timestamps, using field
	 * numbers 1 through 8.
	 */
	public static final class SendMsgAuthRule extends ExtendableMessageNano<SendMsgAuthRule> {

	private static volatile SendMsgAuthRule[] _emptyArray;
	public long authRuleid;
	public int allParent;
	public UserLabelCgi.ContactCustomerLabel[] labelList;
	/**
	 * Nested messages default to null, not an empty instance, so callers must check before reading
	 * their fields. writeTo omits them while they are null.
	 */
	public AuthRuleRange senderRange;
	public byte[] ruleName;
	public WwOpenapi.ParentItemList parentList;
	public int createTime;
	public int updateTime;

	/**
	 * The array returned here is the default for SendMsgAuthRuleList.list and
	 * GetSchoolMsgConfigDataWrap.authRules.
	 */
	public static SendMsgAuthRule[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SendMsgAuthRule[0];
				}
			}
		}
		return _emptyArray;
	}

	public SendMsgAuthRule() {
		clear();
	}

	public SendMsgAuthRule clear() {
		authRuleid = 0L;
		allParent = 0;
		labelList = UserLabelCgi.ContactCustomerLabel.emptyArray();
		senderRange = null;
		ruleName = WireFormatNano.EMPTY_BYTES;
		parentList = null;
		createTime = 0;
		updateTime = 0;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.authRuleid != 0L) {
			output.writeUInt64(1, this.authRuleid);
		}
		if (this.allParent != 0) {
			output.writeUInt32(2, this.allParent);
		}
		if (this.labelList != null && this.labelList.length > 0) {
			for (int i = 0; i < this.labelList.length; i++) {
				UserLabelCgi.ContactCustomerLabel element = this.labelList[i];
				if (element != null) {
					output.writeMessage(3, element);
				}
			}
		}
		// A non-null but empty senderRange is still written, as a tag and a zero length prefix.
		// Its presence therefore survives a round trip, unlike scalar defaults.
		if (this.senderRange != null) {
			output.writeMessage(4, this.senderRange);
		}
		// ruleName stays raw bytes, so no character decoding happens in this class.
		if (!Arrays.equals(this.ruleName, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(5, this.ruleName);
		}
		if (this.parentList != null) {
			output.writeMessage(6, this.parentList);
		}
		if (this.createTime != 0) {
			output.writeUInt32(7, this.createTime);
		}
		if (this.updateTime != 0) {
			output.writeUInt32(8, this.updateTime);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.authRuleid != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(1, this.authRuleid);
		}
		if (this.allParent != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(2, this.allParent);
		}
		if (this.labelList != null && this.labelList.length > 0) {
			for (int i = 0; i < this.labelList.length; i++) {
				UserLabelCgi.ContactCustomerLabel element = this.labelList[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(3, element);
				}
			}
		}
		if (this.senderRange != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(4, this.senderRange);
		}
		if (!Arrays.equals(this.ruleName, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(5, this.ruleName);
		}
		// Adds parentList's full encoded size, computed by its own class, plus tag and length
		// bytes.
		if (this.parentList != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(6, this.parentList);
		}
		if (this.createTime != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(7, this.createTime);
		}
		if (this.updateTime != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(8, this.updateTime);
		}
		return size;
	}

	@Override
	public SendMsgAuthRule mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 8: {
				this.authRuleid = input.readUInt64();
					break;
				}
				case 16: {
				this.allParent = input.readUInt32();
					break;
				}
				// Label entries are appended as with SchoolParentData's labelId, under tag 26
				// (field 3).
				case 26: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
					int i = this.labelList == null ? 0 : this.labelList.length;
					UserLabelCgi.ContactCustomerLabel[] newArray = new UserLabelCgi.ContactCustomerLabel[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.labelList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UserLabelCgi.ContactCustomerLabel();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new UserLabelCgi.ContactCustomerLabel();
					input.readMessage(newArray[i]);
					this.labelList = newArray;
					break;
				}
				case 34: {
					// A second field-4 entry merges into the existing object instead of replacing
					// it, so its repeated lists grow and its scalars take the later values.
					if (this.senderRange == null) {
						this.senderRange = new AuthRuleRange();
					}
					input.readMessage(this.senderRange);
					break;
				}
				case 42: {
				this.ruleName = input.readBytes();
					break;
				}
				case 50: {
					// Uses the same lazy creation and in-place merging as senderRange.
					if (this.parentList == null) {
						this.parentList = new WwOpenapi.ParentItemList();
					}
					input.readMessage(this.parentList);
					break;
				}
				case 56: {
				this.createTime = input.readUInt32();
					break;
				}
				case 64: {
				this.updateTime = input.readUInt32();
					break;
				}
			}
		}
	}

	public static SendMsgAuthRule parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SendMsgAuthRule(), data);
	}

	public static SendMsgAuthRule parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SendMsgAuthRule().mergeFrom(input);
	}
	}

	/**
	 * Repeated SendMsgAuthRule under field 1. Each rule's size is computed recursively, through
	 * its nested range and parent list.
	 */
	public static final class SendMsgAuthRuleList extends ExtendableMessageNano<SendMsgAuthRuleList> {

	private static volatile SendMsgAuthRuleList[] _emptyArray;
	public SendMsgAuthRule[] list;

	public static SendMsgAuthRuleList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SendMsgAuthRuleList[0];
				}
			}
		}
		return _emptyArray;
	}

	public SendMsgAuthRuleList() {
		clear();
	}

	public SendMsgAuthRuleList clear() {
		list = SendMsgAuthRule.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.list != null && this.list.length > 0) {
			for (int i = 0; i < this.list.length; i++) {
				SendMsgAuthRule element = this.list[i];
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
		if (this.list != null && this.list.length > 0) {
			for (int i = 0; i < this.list.length; i++) {
				SendMsgAuthRule element = this.list[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public SendMsgAuthRuleList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
					// Tag 10 runs are appended to list in the order they arrive.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.list == null ? 0 : this.list.length;
					SendMsgAuthRule[] newArray = new SendMsgAuthRule[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.list, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SendMsgAuthRule();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SendMsgAuthRule();
					input.readMessage(newArray[i]);
					this.list = newArray;
					break;
				}
			}
		}
	}

	public static SendMsgAuthRuleList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SendMsgAuthRuleList(), data);
	}

	public static SendMsgAuthRuleList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SendMsgAuthRuleList().mergeFrom(input);
	}
	}

	/**
	 * Holds four fields: two uint64 ids, a byte-array name and a uint32 status, numbered 1 to 4.
	 */
	public static final class SchoolNoticeItem extends ExtendableMessageNano<SchoolNoticeItem> {

	private static volatile SchoolNoticeItem[] _emptyArray;
	public long parentId;
	public long followVid;
	/**
	 * Kept as raw bytes rather than a String, so callers choose how to decode it.
	 */
	public byte[] parentName;
	public int joinStatus;

	/**
	 * The array returned here is what SchoolNoticeItemList.clear uses as its empty itemList.
	 */
	public static SchoolNoticeItem[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SchoolNoticeItem[0];
				}
			}
		}
		return _emptyArray;
	}

	public SchoolNoticeItem() {
		clear();
	}

	public SchoolNoticeItem clear() {
		parentId = 0L;
		followVid = 0L;
		parentName = WireFormatNano.EMPTY_BYTES;
		joinStatus = 0;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.parentId != 0L) {
			output.writeUInt64(1, this.parentId);
		}
		if (this.followVid != 0L) {
			output.writeUInt64(2, this.followVid);
		}
		if (!Arrays.equals(this.parentName, WireFormatNano.EMPTY_BYTES)) {
			output.writeBytes(3, this.parentName);
		}
		if (this.joinStatus != 0) {
			output.writeUInt32(4, this.joinStatus);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.parentId != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(1, this.parentId);
		}
		if (this.followVid != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(2, this.followVid);
		}
		if (!Arrays.equals(this.parentName, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(3, this.parentName);
		}
		if (this.joinStatus != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(4, this.joinStatus);
		}
		return size;
	}

	@Override
	public SchoolNoticeItem mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 8: {
				this.parentId = input.readUInt64();
					break;
				}
				case 16: {
				this.followVid = input.readUInt64();
					break;
				}
				case 26: {
				this.parentName = input.readBytes();
					break;
				}
				// Tag 32 is field 4 as a varint.
				case 32: {
				this.joinStatus = input.readUInt32();
					break;
				}
			}
		}
	}

	public static SchoolNoticeItem parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SchoolNoticeItem(), data);
	}

	public static SchoolNoticeItem parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SchoolNoticeItem().mergeFrom(input);
	}
	}

	/**
	 * Repeated SchoolNoticeItem under field 1.
	 */
	public static final class SchoolNoticeItemList extends ExtendableMessageNano<SchoolNoticeItemList> {

	private static volatile SchoolNoticeItemList[] _emptyArray;
	public SchoolNoticeItem[] itemList;

	public static SchoolNoticeItemList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SchoolNoticeItemList[0];
				}
			}
		}
		return _emptyArray;
	}

	public SchoolNoticeItemList() {
		clear();
	}

	public SchoolNoticeItemList clear() {
		itemList = SchoolNoticeItem.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.itemList != null && this.itemList.length > 0) {
			for (int i = 0; i < this.itemList.length; i++) {
				SchoolNoticeItem element = this.itemList[i];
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
		if (this.itemList != null && this.itemList.length > 0) {
			for (int i = 0; i < this.itemList.length; i++) {
				SchoolNoticeItem element = this.itemList[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public SchoolNoticeItemList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				// Consecutive tag-10 items are counted, allocated together and appended to
				// itemList.
				case 10: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.itemList == null ? 0 : this.itemList.length;
					SchoolNoticeItem[] newArray = new SchoolNoticeItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.itemList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SchoolNoticeItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SchoolNoticeItem();
					input.readMessage(newArray[i]);
					this.itemList = newArray;
					break;
				}
			}
		}
	}

	public static SchoolNoticeItemList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SchoolNoticeItemList(), data);
	}

	public static SchoolNoticeItemList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new SchoolNoticeItemList().mergeFrom(input);
	}
	}

	/**
	 * Holds one string id and two uint64 counters, fields 1 to 3.
	 */
	public static final class MsgIdConfirmItem extends ExtendableMessageNano<MsgIdConfirmItem> {

	private static volatile MsgIdConfirmItem[] _emptyArray;
	/**
	 * Unlike the byte-array fields elsewhere, this is a String. writeString encodes it as UTF-8
	 * and readString decodes it.
	 */
	public String sendMsgfid;
	public long unconfirmCnt;
	public long confirmCnt;

	public static MsgIdConfirmItem[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new MsgIdConfirmItem[0];
				}
			}
		}
		return _emptyArray;
	}

	public MsgIdConfirmItem() {
		clear();
	}

	public MsgIdConfirmItem clear() {
		sendMsgfid = "";
		unconfirmCnt = 0L;
		confirmCnt = 0L;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		// Requires sendMsgfid to be non-null, because equals is called on it. The empty string
		// counts as unset and is not written.
		if (!this.sendMsgfid.equals("")) {
			output.writeString(1, this.sendMsgfid);
		}
		if (this.unconfirmCnt != 0L) {
			output.writeUInt64(2, this.unconfirmCnt);
		}
		if (this.confirmCnt != 0L) {
			output.writeUInt64(3, this.confirmCnt);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (!this.sendMsgfid.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(1, this.sendMsgfid);
		}
		if (this.unconfirmCnt != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(2, this.unconfirmCnt);
		}
		if (this.confirmCnt != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(3, this.confirmCnt);
		}
		return size;
	}

	@Override
	public MsgIdConfirmItem mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
				this.sendMsgfid = input.readString();
					break;
				}
				case 16: {
				this.unconfirmCnt = input.readUInt64();
					break;
				}
				// Tag 24 is field 3 as a varint.
				case 24: {
				this.confirmCnt = input.readUInt64();
					break;
				}
			}
		}
	}

	public static MsgIdConfirmItem parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new MsgIdConfirmItem(), data);
	}

	public static MsgIdConfirmItem parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new MsgIdConfirmItem().mergeFrom(input);
	}
	}

	/**
	 * Repeated MsgIdConfirmItem under field 1.
	 */
	public static final class MsgIdConfirmItemList extends ExtendableMessageNano<MsgIdConfirmItemList> {

	private static volatile MsgIdConfirmItemList[] _emptyArray;
	public MsgIdConfirmItem[] itemList;

	public static MsgIdConfirmItemList[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new MsgIdConfirmItemList[0];
				}
			}
		}
		return _emptyArray;
	}

	public MsgIdConfirmItemList() {
		clear();
	}

	public MsgIdConfirmItemList clear() {
		itemList = MsgIdConfirmItem.emptyArray();
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.itemList != null && this.itemList.length > 0) {
			for (int i = 0; i < this.itemList.length; i++) {
				MsgIdConfirmItem element = this.itemList[i];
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
		if (this.itemList != null && this.itemList.length > 0) {
			for (int i = 0; i < this.itemList.length; i++) {
				MsgIdConfirmItem element = this.itemList[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		return size;
	}

	@Override
	public MsgIdConfirmItemList mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
					// Each run of tag-10 entries is appended to itemList, as in the other list
					// wrappers.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.itemList == null ? 0 : this.itemList.length;
					MsgIdConfirmItem[] newArray = new MsgIdConfirmItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.itemList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new MsgIdConfirmItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new MsgIdConfirmItem();
					input.readMessage(newArray[i]);
					this.itemList = newArray;
					break;
				}
			}
		}
	}

	public static MsgIdConfirmItemList parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new MsgIdConfirmItemList(), data);
	}

	public static MsgIdConfirmItemList parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new MsgIdConfirmItemList().mergeFrom(input);
	}
	}

	/**
	 * Holds one page of SchoolParentData records plus paging values. parents is repeated field 1,
	 * and nextSubtime, isEnd and total are fields 2 to 4.
	 */
	public static final class QueryFollowParentRsp extends ExtendableMessageNano<QueryFollowParentRsp> {

	private static volatile QueryFollowParentRsp[] _emptyArray;
	public SchoolParentData[] parents;
	public int nextSubtime;
	/**
	 * false is the default and is not written, so only true appears on the wire.
	 */
	public boolean isEnd;
	public int total;

	public static QueryFollowParentRsp[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new QueryFollowParentRsp[0];
				}
			}
		}
		return _emptyArray;
	}

	public QueryFollowParentRsp() {
		clear();
	}

	public QueryFollowParentRsp clear() {
		parents = SchoolParentData.emptyArray();
		nextSubtime = 0;
		isEnd = false;
		total = 0;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.parents != null && this.parents.length > 0) {
			for (int i = 0; i < this.parents.length; i++) {
				SchoolParentData element = this.parents[i];
				if (element != null) {
					output.writeMessage(1, element);
				}
			}
		}
		if (this.nextSubtime != 0) {
			output.writeUInt32(2, this.nextSubtime);
		}
		if (this.isEnd != false) {
			output.writeBool(3, this.isEnd);
		}
		if (this.total != 0) {
			output.writeUInt32(4, this.total);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.parents != null && this.parents.length > 0) {
			for (int i = 0; i < this.parents.length; i++) {
				SchoolParentData element = this.parents[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
		}
		if (this.nextSubtime != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(2, this.nextSubtime);
		}
		// computeBoolSize(3, true) is 2: one tag byte and one value byte.
		if (this.isEnd != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(3, this.isEnd);
		}
		if (this.total != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(4, this.total);
		}
		return size;
	}

	@Override
	public QueryFollowParentRsp mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				// Pages merged into the same instance append their parents, while nextSubtime,
				// isEnd and total take the latest page's values.
				case 10: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.parents == null ? 0 : this.parents.length;
					SchoolParentData[] newArray = new SchoolParentData[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.parents, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SchoolParentData();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SchoolParentData();
					input.readMessage(newArray[i]);
					this.parents = newArray;
					break;
				}
				case 16: {
				this.nextSubtime = input.readUInt32();
					break;
				}
				case 24: {
				this.isEnd = input.readBool();
					break;
				}
				case 32: {
				this.total = input.readUInt32();
					break;
				}
			}
		}
	}

	public static QueryFollowParentRsp parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new QueryFollowParentRsp(), data);
	}

	public static QueryFollowParentRsp parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new QueryFollowParentRsp().mergeFrom(input);
	}
	}

	/**
	 * A request made of two uint32 paging values, a keyword string and a boolean flag, fields 1 to
	 * 4.
	 */
	public static final class GetCustmerRelationInfoForSchoolNotifyReq extends ExtendableMessageNano<GetCustmerRelationInfoForSchoolNotifyReq> {

	private static volatile GetCustmerRelationInfoForSchoolNotifyReq[] _emptyArray;
	public int batchlimit;
	public int startIndex;
	/**
	 * Must be non-null when writing or sizing, because both call equals on it.
	 */
	public String keywords;
	public boolean bFiltbyMsgauthrule;

	public static GetCustmerRelationInfoForSchoolNotifyReq[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new GetCustmerRelationInfoForSchoolNotifyReq[0];
				}
			}
		}
		return _emptyArray;
	}

	public GetCustmerRelationInfoForSchoolNotifyReq() {
		clear();
	}

	public GetCustmerRelationInfoForSchoolNotifyReq clear() {
		batchlimit = 0;
		startIndex = 0;
		keywords = "";
		bFiltbyMsgauthrule = false;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.batchlimit != 0) {
			output.writeUInt32(1, this.batchlimit);
		}
		if (this.startIndex != 0) {
			output.writeUInt32(2, this.startIndex);
		}
		if (!this.keywords.equals("")) {
			output.writeString(3, this.keywords);
		}
		if (this.bFiltbyMsgauthrule != false) {
			output.writeBool(4, this.bFiltbyMsgauthrule);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.batchlimit != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(1, this.batchlimit);
		}
		if (this.startIndex != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(2, this.startIndex);
		}
		if (!this.keywords.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(3, this.keywords);
		}
		if (this.bFiltbyMsgauthrule != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(4, this.bFiltbyMsgauthrule);
		}
		return size;
	}

	@Override
	public GetCustmerRelationInfoForSchoolNotifyReq mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 8: {
				this.batchlimit = input.readUInt32();
					break;
				}
				case 16: {
				this.startIndex = input.readUInt32();
					break;
				}
				// Tag 26 is field 3, length-delimited, decoded as a UTF-8 string.
				case 26: {
				this.keywords = input.readString();
					break;
				}
				case 32: {
				this.bFiltbyMsgauthrule = input.readBool();
					break;
				}
			}
		}
	}

	public static GetCustmerRelationInfoForSchoolNotifyReq parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new GetCustmerRelationInfoForSchoolNotifyReq(), data);
	}

	public static GetCustmerRelationInfoForSchoolNotifyReq parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new GetCustmerRelationInfoForSchoolNotifyReq().mergeFrom(input);
	}
	}

	/**
	 * The largest message here, using field numbers from 1 to 23 with gaps between them. Fields 17
	 * and above need two-byte tags, which the compute methods account for.
	 */
	public static final class MsgServiceConfig extends ExtendableMessageNano<MsgServiceConfig> {

		/**
		 * Named values declared for callers. Nothing in this class reads or checks them, so the
		 * fields accept any int.
		 */
		public static final int CAN_CONTACT_HEAD_TEACHER = 1;
		public static final int CAN_CONTACT_INSTRUCTOR = 2;
		public static final int SCHOOL_FOLLOW_TYPE_ALL = 1;
		public static final int SCHOOL_FOLLOW_TYPE_ONLY_IMPORT = 2;
		public static final int SCHOOL_TEACHER_VIEW_ALL = 1;
		public static final int SCHOOL_TEACHER_VIEW_NOT_ALL = 2;
		public static final int SCHOOL_ADD_TEACHER_NEED_VERIFY = 1;
		public static final int SCHOOL_ADD_TEACHER_NO_NEED_VERIFY = 2;

	private static volatile MsgServiceConfig[] _emptyArray;
	public String name;
	public String logo;
	/**
	 * Repeated uint64 field 3, written unpacked and readable in either packed or unpacked form.
	 */
	public long[] availableAppidList;
	public long canContactFlag;
	public int followType;
	public String qrcodeUrl;
	/**
	 * viewContactType, addTeacerVerifyType and maxParentsForUnverifySchool are int32 on the wire,
	 * unlike the uint32 followType. A negative int32 is sign-extended to 64 bits and written as
	 * ten bytes.
	 */
	public int viewContactType;
	public int addTeacerVerifyType;
	public boolean schoolEdit;
	public boolean thirdSchoolEdit;
	public boolean showInitBar;
	public int maxParentsForUnverifySchool;
	public boolean forbidManualEdit;
	public boolean autoCreateClassRoom;

	public static MsgServiceConfig[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new MsgServiceConfig[0];
				}
			}
		}
		return _emptyArray;
	}

	public MsgServiceConfig() {
		clear();
	}

	public MsgServiceConfig clear() {
		name = "";
		logo = "";
		availableAppidList = WireFormatNano.EMPTY_LONG_ARRAY;
		canContactFlag = 0L;
		followType = 0;
		qrcodeUrl = "";
		viewContactType = 0;
		addTeacerVerifyType = 0;
		schoolEdit = false;
		thirdSchoolEdit = false;
		showInitBar = false;
		maxParentsForUnverifySchool = 0;
		forbidManualEdit = false;
		autoCreateClassRoom = false;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (!this.name.equals("")) {
			output.writeString(1, this.name);
		}
		if (!this.logo.equals("")) {
			output.writeString(2, this.logo);
		}
		if (this.availableAppidList != null && this.availableAppidList.length > 0) {
			for (int i = 0; i < this.availableAppidList.length; i++) {
				output.writeUInt64(3, this.availableAppidList[i]);
			}
		}
		if (this.canContactFlag != 0L) {
			output.writeUInt64(4, this.canContactFlag);
		}
		if (this.followType != 0) {
			output.writeUInt32(7, this.followType);
		}
		if (!this.qrcodeUrl.equals("")) {
			output.writeString(10, this.qrcodeUrl);
		}
		if (this.viewContactType != 0) {
			output.writeInt32(13, this.viewContactType);
		}
		if (this.addTeacerVerifyType != 0) {
			output.writeInt32(14, this.addTeacerVerifyType);
		}
		if (this.schoolEdit != false) {
			output.writeBool(17, this.schoolEdit);
		}
		if (this.thirdSchoolEdit != false) {
			output.writeBool(18, this.thirdSchoolEdit);
		}
		if (this.showInitBar != false) {
			output.writeBool(20, this.showInitBar);
		}
		if (this.maxParentsForUnverifySchool != 0) {
			output.writeInt32(21, this.maxParentsForUnverifySchool);
		}
		if (this.forbidManualEdit != false) {
			output.writeBool(22, this.forbidManualEdit);
		}
		if (this.autoCreateClassRoom != false) {
			output.writeBool(23, this.autoCreateClassRoom);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (!this.name.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
		}
		if (!this.logo.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.logo);
		}
		if (this.availableAppidList != null && this.availableAppidList.length > 0) {
			int dataSize = 0;
			for (int i = 0; i < this.availableAppidList.length; i++) {
				dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.availableAppidList[i]);
			}
			size += dataSize;
			// Adds one tag byte per appid, because tag 24 is below 128. For example, appids {7,
			// 200} give 1 + 2 data bytes and 2 tag bytes, 5.
			size += 1 * this.availableAppidList.length;
		}
		if (this.canContactFlag != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(4, this.canContactFlag);
		}
		if (this.followType != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(7, this.followType);
		}
		if (!this.qrcodeUrl.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(10, this.qrcodeUrl);
		}
		if (this.viewContactType != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(13, this.viewContactType);
		}
		if (this.addTeacerVerifyType != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(14, this.addTeacerVerifyType);
		}
		if (this.schoolEdit != false) {
			// Field 17 needs a two-byte tag because 136 does not fit in seven bits, so each of
			// these booleans costs 3 bytes when true.
			size += CodedOutputByteBufferNano.computeBoolSize(17, this.schoolEdit);
		}
		if (this.thirdSchoolEdit != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(18, this.thirdSchoolEdit);
		}
		if (this.showInitBar != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(20, this.showInitBar);
		}
		if (this.maxParentsForUnverifySchool != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(21, this.maxParentsForUnverifySchool);
		}
		if (this.forbidManualEdit != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(22, this.forbidManualEdit);
		}
		if (this.autoCreateClassRoom != false) {
			size += CodedOutputByteBufferNano.computeBoolSize(23, this.autoCreateClassRoom);
		}
		return size;
	}

	@Override
	public MsgServiceConfig mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
				this.name = input.readString();
					break;
				}
				case 18: {
				this.logo = input.readString();
					break;
				}
				case 24: {
					// Unpacked appid entries, tag 24, appended after any already read.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
					int i = this.availableAppidList == null ? 0 : this.availableAppidList.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.availableAppidList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					this.availableAppidList = newArray;
					break;
				}
				// Packed appid list: counted up to the limit, rewound, read, then appended after
				// existing entries.
				case 26: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = this.availableAppidList == null ? 0 : this.availableAppidList.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.availableAppidList, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					this.availableAppidList = newArray;
					input.popLimit(limit);
					break;
				}
				case 32: {
				this.canContactFlag = input.readUInt64();
					break;
				}
				case 56: {
				this.followType = input.readUInt32();
					break;
				}
				case 82: {
				this.qrcodeUrl = input.readString();
					break;
				}
				// Read with readInt32 to match writeInt32. A negative value arrives as a 64-bit
				// varint and is truncated back to an int.
				case 104: {
				this.viewContactType = input.readInt32();
					break;
				}
				case 112: {
				this.addTeacerVerifyType = input.readInt32();
					break;
				}
				// Case values above 127 are the decoded tag int, so 136 is field 17 as a varint.
				case 136: {
				this.schoolEdit = input.readBool();
					break;
				}
				case 144: {
				this.thirdSchoolEdit = input.readBool();
					break;
				}
				case 160: {
				this.showInitBar = input.readBool();
					break;
				}
				case 168: {
				this.maxParentsForUnverifySchool = input.readInt32();
					break;
				}
				case 176: {
				this.forbidManualEdit = input.readBool();
					break;
				}
				case 184: {
				this.autoCreateClassRoom = input.readBool();
					break;
				}
			}
		}
	}

	public static MsgServiceConfig parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new MsgServiceConfig(), data);
	}

	public static MsgServiceConfig parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new MsgServiceConfig().mergeFrom(input);
	}
	}

	/**
	 * Combines a MsgServiceConfig, a list of SendMsgAuthRule and two int32 counters, fields 1 to
	 * 4.
	 */
	public static final class GetSchoolMsgConfigDataWrap extends ExtendableMessageNano<GetSchoolMsgConfigDataWrap> {

	private static volatile GetSchoolMsgConfigDataWrap[] _emptyArray;
	/**
	 * Null until it is set or parsed, and no config is written while it is null.
	 */
	public MsgServiceConfig msgServiceConfig;
	public SendMsgAuthRule[] authRules;
	public int subscribeCnt;
	public int unsubscribeCnt;

	public static GetSchoolMsgConfigDataWrap[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new GetSchoolMsgConfigDataWrap[0];
				}
			}
		}
		return _emptyArray;
	}

	public GetSchoolMsgConfigDataWrap() {
		clear();
	}

	public GetSchoolMsgConfigDataWrap clear() {
		msgServiceConfig = null;
		authRules = SendMsgAuthRule.emptyArray();
		subscribeCnt = 0;
		unsubscribeCnt = 0;
		unknownFieldData = null;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		if (this.msgServiceConfig != null) {
			output.writeMessage(1, this.msgServiceConfig);
		}
		if (this.authRules != null && this.authRules.length > 0) {
			for (int i = 0; i < this.authRules.length; i++) {
				SendMsgAuthRule element = this.authRules[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		if (this.subscribeCnt != 0) {
			output.writeInt32(3, this.subscribeCnt);
		}
		if (this.unsubscribeCnt != 0) {
			output.writeInt32(4, this.unsubscribeCnt);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.msgServiceConfig != null) {
			// The nested config's size comes from its own computeSerializedSize, so any field
			// added there changes this message's length prefixes too.
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.msgServiceConfig);
		}
		if (this.authRules != null && this.authRules.length > 0) {
			for (int i = 0; i < this.authRules.length; i++) {
				SendMsgAuthRule element = this.authRules[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		if (this.subscribeCnt != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(3, this.subscribeCnt);
		}
		if (this.unsubscribeCnt != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(4, this.unsubscribeCnt);
		}
		return size;
	}

	@Override
	public GetSchoolMsgConfigDataWrap mergeFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
				return this;
				default: {
				if (!storeUnknownField(input, tag)) {
					return this;
				}
				break;
				}
				case 10: {
					// Several field-1 entries merge into one config: its repeated appid list grows
					// and its scalars take the latest values.
					if (this.msgServiceConfig == null) {
						this.msgServiceConfig = new MsgServiceConfig();
					}
					input.readMessage(this.msgServiceConfig);
					break;
				}
				case 18: {
					// Rules are appended after existing ones, exactly as in SendMsgAuthRuleList.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = this.authRules == null ? 0 : this.authRules.length;
					SendMsgAuthRule[] newArray = new SendMsgAuthRule[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.authRules, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SendMsgAuthRule();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SendMsgAuthRule();
					input.readMessage(newArray[i]);
					this.authRules = newArray;
					break;
				}
				// These counters are int32, so a negative count read from the wire stays negative
				// in the int.
				case 24: {
				this.subscribeCnt = input.readInt32();
					break;
				}
				case 32: {
				this.unsubscribeCnt = input.readInt32();
					break;
				}
			}
		}
	}

	/**
	 * Decodes a whole buffer, nested config and rules included, in a single call.
	 */
	public static GetSchoolMsgConfigDataWrap parseFrom(
			byte[] data)
			throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new GetSchoolMsgConfigDataWrap(), data);
	}

	public static GetSchoolMsgConfigDataWrap parseFrom(
			CodedInputByteBufferNano input)
			throws java.io.IOException {
		return new GetSchoolMsgConfigDataWrap().mergeFrom(input);
	}
	}

}
