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
 * Container for the message types below, each holding one protobuf nano message, with its own wire
 * encoding and decoding.
 */
public interface Corpinfo {

	/**
	 * Two repeated uint64 lists. Decoding appends to the arrays already present, so merging twice
	 * concatenates rather than replaces.
	 */
	public static final class MsgControlList extends
			ExtendableMessageNano<MsgControlList> {

		private static volatile MsgControlList[] _emptyArray;

		/**
		 * The shared zero-length array is created once, on first use. The double check under the
		 * library lock keeps concurrent callers from seeing two instances.
		 */
		public static MsgControlList[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new MsgControlList[0];
					}
				}
			}
			return _emptyArray;
		}

		public long[] vid;

		public long[] departid;

		public MsgControlList() {
			clear();
		}

		/**
		 * A cachedSize of -1 marks the size as not yet computed. It must be reset whenever the
		 * fields change.
		 */
		public MsgControlList clear() {
			vid = WireFormatNano.EMPTY_LONG_ARRAY;
			departid = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes each element with its own tag (unpacked). A null or empty array writes nothing.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (vid != null && vid.length > 0) {
				for (int i = 0; i < vid.length; i++) {
					output.writeUInt64(1, vid[i]);
				}
			}
			if (departid != null && departid.length > 0) {
				for (int i = 0; i < departid.length; i++) {
					output.writeUInt64(2, departid[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (vid != null && vid.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vid.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(vid[i]);
				}
				size += dataSize;
				// Each tag costs one byte here, because tags 8 and 16 are below 128 and fit in a
				// single varint byte.
				size += 1 * vid.length;
			}
			if (departid != null && departid.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < departid.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(departid[i]);
				}
				size += dataSize;
				size += 1 * departid.length;
			}
			return size;
		}

		@Override
		public MsgControlList mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			// A tag of 0 means the input is exhausted, so the fields read so far are returned.
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				// A tag is (field number << 3) | wire type. For example, 8 = field 1 varint, 10 =
				// field 1 length-delimited, 16 = field 2 varint and 18 = field 2 length-delimited.
				switch (tag) {
				case 8: {
					// Counts consecutive entries carrying tag 8, including the one just read, so
					// the count is at least 1. The input position is left where it was.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 8);
					int i = vid == null ? 0 : vid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vid, 0, newArray, 0, i);
					}
					// The tag before every element except the last is consumed here. The tag after
					// the last element is left for the outer loop to read.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vid = newArray;
					break;
				}
				// Packed form of field 1, where one length prefix is followed by back-to-back
				// varints.
				case 10: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					// The first pass only counts varints up to the limit. Rewinding lets the
					// second pass fill an array of exactly that size.
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = vid == null ? 0 : vid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vid, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					vid = newArray;
					// Restores the enclosing limit. Without it, later fields would be cut off at
					// the end of this packed block.
					input.popLimit(limit);
					break;
				}
				case 16: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 16);
					int i = departid == null ? 0 : departid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(departid, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					departid = newArray;
					break;
				}
				// Packed form of field 2, read in the same two passes as field 1.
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
					int i = departid == null ? 0 : departid.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(departid, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readUInt64();
					}
					departid = newArray;
					input.popLimit(limit);
					break;
				}
				default: {
					// storeUnknownField returns false on an end-group tag, which ends this
					// message. Any other unknown field is kept and written back out by
					// super.writeTo.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		public static MsgControlList parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new MsgControlList(), data);
		}

		public static MsgControlList parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new MsgControlList().mergeFrom(input);
		}
	}

	public static final class OneIconConfig extends
			ExtendableMessageNano<OneIconConfig> {

		private static volatile OneIconConfig[] _emptyArray;

		public static OneIconConfig[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OneIconConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		public int type;

		public byte[] url;

		public byte[] wording;

		public byte[] iconUrl;

		public OneIconConfig() {
			clear();
		}

		public OneIconConfig clear() {
			type = 0;
			url = WireFormatNano.EMPTY_BYTES;
			wording = WireFormatNano.EMPTY_BYTES;
			iconUrl = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Zero and empty values are not written, so a decoded message shows them as the
			// defaults set in clear().
			if (type != 0) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, url);
			}
			if (!Arrays.equals(wording, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, wording);
			}
			if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, iconUrl);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, type);
			}
			if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(2, url);
			}
			if (!Arrays.equals(wording, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						3, wording);
			}
			if (!Arrays.equals(iconUrl, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						4, iconUrl);
			}
			return size;
		}

		@Override
		public OneIconConfig mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				// Tags 8, 18, 26 and 34 are fields 1 to 4. Only field 1 is a varint; the other
				// three are length-delimited bytes.
				case 8: {
					type = input.readInt32();
					break;
				}
				case 18: {
					url = input.readBytes();
					break;
				}
				case 26: {
					wording = input.readBytes();
					break;
				}
				case 34: {
					iconUrl = input.readBytes();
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

		public static OneIconConfig parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OneIconConfig(), data);
		}

		public static OneIconConfig parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new OneIconConfig().mergeFrom(input);
		}
	}

	public static final class PlatformIconConfig extends
			ExtendableMessageNano<PlatformIconConfig> {

		private static volatile PlatformIconConfig[] _emptyArray;

		public static PlatformIconConfig[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PlatformIconConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		public int industryCase;

		public OneIconConfig[] icons;

		public byte[] industryName;

		public PlatformIconConfig() {
			clear();
		}

		public PlatformIconConfig clear() {
			industryCase = 0;
			// Starts from the shared empty array, so decoded icons are appended to a fresh array
			// and the shared one is never written into.
			icons = OneIconConfig.emptyArray();
			industryName = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (industryCase != 0) {
				output.writeInt32(1, industryCase);
			}
			// Null entries are skipped. computeSerializedSize skips them the same way, so the size
			// and the written bytes stay equal.
			if (icons != null && icons.length > 0) {
				for (int i = 0; i < icons.length; i++) {
					OneIconConfig element = icons[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (!Arrays.equals(industryName, WireFormatNano.EMPTY_BYTES)
					) {
				output.writeBytes(3, industryName);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (industryCase != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1,
						industryCase);
			}
			if (icons != null && icons.length > 0) {
				for (int i = 0; i < icons.length; i++) {
					OneIconConfig element = icons[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(
								2, element);
					}
				}
			}
			if (!Arrays.equals(industryName, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(
						3, industryName);
			}
			return size;
		}

		@Override
		public PlatformIconConfig mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 8: {
					industryCase = input.readInt32();
					break;
				}
				case 18: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					int i = icons == null ? 0 : icons.length;
					OneIconConfig[] newArray = new OneIconConfig[i + arrayLength];
					if (i != 0) {
						System.arraycopy(icons, 0, newArray, 0, i);
					}
					// Each icon gets a new message. readMessage reads one length prefix and parses
					// only that many bytes into it.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new OneIconConfig();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new OneIconConfig();
					input.readMessage(newArray[i]);
					icons = newArray;
					break;
				}
				case 26: {
					industryName = input.readBytes();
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

		public static PlatformIconConfig parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new PlatformIconConfig(), data);
		}

		public static PlatformIconConfig parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new PlatformIconConfig().mergeFrom(input);
		}
	}

	public static final class ServiceBubble extends
			ExtendableMessageNano<ServiceBubble> {

		private static volatile ServiceBubble[] _emptyArray;

		public static ServiceBubble[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ServiceBubble[0];
					}
				}
			}
			return _emptyArray;
		}

		public String key;

		public String name;

		public int type;

		public String jumpUrl;

		public ServiceBubble() {
			clear();
		}

		public ServiceBubble clear() {
			key = "";
			name = "";
			type = 0;
			jumpUrl = "";
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// key, name and jumpUrl must not be null, because equals is called on them here and in
			// computeSerializedSize.
			if (!key.equals("")) {
				output.writeString(1, key);
			}
			if (!name.equals("")) {
				output.writeString(2, name);
			}
			if (type != 0) {
				output.writeUInt32(3, type);
			}
			if (!jumpUrl.equals("")) {
				output.writeString(4, jumpUrl);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!key.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, key);
			}
			if (!name.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, name);
			}
			if (type != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(3, type);
			}
			if (!jumpUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4,
						jumpUrl);
			}
			return size;
		}

		@Override
		public ServiceBubble mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
				case 10: {
					key = input.readString();
					break;
				}
				case 18: {
					name = input.readString();
					break;
				}
				// Tag 24 is field 3 with the varint wire type.
				case 24: {
					type = input.readUInt32();
					break;
				}
				case 34: {
					jumpUrl = input.readString();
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

		public static ServiceBubble parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ServiceBubble(), data);
		}

		public static ServiceBubble parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new ServiceBubble().mergeFrom(input);
		}
	}
}
