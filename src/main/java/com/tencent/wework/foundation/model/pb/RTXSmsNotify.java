/*
 * Defines protobuf nano message classes for the SMS notify types named here, grouped under one
 * interface. The request type nests a sender and receivers as SmSUser plus an SmsOption. The
 * response type splits its entries into SmsFailInfo and SmsSuccInfo lists, each pointing back at
 * an SmSUser, and SmsNotifyMsg nests an SmsNotifyMsgInfo. Every class follows one contract: clear
 * resets to defaults, mergeFrom reads tagged fields until the input ends, and
 * computeSerializedSize must agree field by field with writeTo. Unknown fields are kept by the
 * base class and written back after the known ones.
 */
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
 * Serves only as a namespace for the nested message classes and declares no methods of its own.
 */
public interface RTXSmsNotify {

	/**
	 * Leaf record nested by every other message here except SmsOption and SendsMsNotifyResp.
	 * Fields 1 and 2 are strings, 3 is an unsigned 64-bit varint, and 4 and 5 are raw byte arrays
	 * with no charset applied.
	 */
	public static final class SmSUser extends ExtendableMessageNano<SmSUser> {

		/**
		 * Shared zero-length array, created at most once; volatile plus the second check inside
		 * LAZY_INIT_LOCK lets concurrent callers see one fully built instance.
		 */
		private static volatile SmSUser[] _emptyArray;
		public String phonenum;
		public String areaCode;
		public long vid;
		public byte[] vidNameCn;
		public byte[] vidNameEg;

		public static SmSUser[] emptyArray() {
			// The outer check skips the lock once the array exists; the inner one stops two
			// threads that both saw null from each creating an array.
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmSUser[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmSUser() {
			// Defers to clear so a new instance and a reset instance hold exactly the same
			// defaults.
			clear();
		}

		public SmSUser clear() {
			phonenum = "";
			areaCode = "";
			vid = 0L;
			vidNameCn = WireFormatNano.EMPTY_BYTES;
			vidNameEg = WireFormatNano.EMPTY_BYTES;
			// Drops unknown fields kept from an earlier parse so they are not written out again
			// after a reset.
			unknownFieldData = null;
			// -1 marks the cached size as stale, so the next size query recomputes it instead of
			// reusing a value from before the reset.
			cachedSize = -1;
			return this;
		}

		public static SmSUser parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			// Reads into a fresh instance until the input is exhausted or an end-group tag stops
			// it.
			return new SmSUser().mergeFrom(input);
		}

		public static SmSUser parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Goes through MessageNano.mergeFrom, which wraps the bytes and reports malformed data
			// as InvalidProtocolBufferNanoException rather than a plain IOException.
			return MessageNano.mergeFrom(new SmSUser(), data);
		}

		@Override
		public int computeSerializedSize() {
			// Starts from the base size, which covers stored unknown fields, then adds each field
			// under the same condition writeTo uses; if the two drifted apart, any length prefix
			// written for this message would not match its bytes.
			int size = super.computeSerializedSize();
			// Example: phonenum "abc" adds 5 bytes, one for tag 10, one for the length 3 and three
			// for the characters. An empty string adds nothing, so an empty value and an unset one
			// look alike on the wire.
			if (!this.phonenum.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1,
						this.phonenum);
			}
			if (!this.areaCode.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2,
						this.areaCode);
			}
			// vid 300 costs 3 bytes, the tag 24 plus a two-byte varint; a negative long, which is
			// how values above Long.MAX_VALUE appear, always takes the full 10 varint bytes.
			if (this.vid != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(3, this.vid);
			}
			// Arrays.equals compares contents, so any zero-length array counts as unset, not only
			// the shared EMPTY_BYTES instance.
			if (!Arrays.equals(this.vidNameCn, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4,
						this.vidNameCn);
			}
			if (!Arrays.equals(this.vidNameEg, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(5,
						this.vidNameEg);
			}
			return size;
		}

		@Override
		public SmSUser mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// Each tag is the field number times 8 plus the wire type: 10 is field 1
				// length-delimited, 18 field 2, 24 field 3 as a varint, and 34 and 42 are fields 4
				// and 5 length-delimited. Tag 0 means the input is exhausted.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					// A repeated occurrence of a scalar field overwrites the earlier value, so the
					// last one in the stream wins.
					this.phonenum = input.readString();
					break;
				case 18:
					this.areaCode = input.readString();
					break;
				case 24:
					this.vid = input.readUInt64();
					break;
				case 34:
					this.vidNameCn = input.readBytes();
					break;
				case 42:
					this.vidNameEg = input.readBytes();
					break;
				default:
					// Unrecognised tags are stored for re-serialisation; a false result, as for an
					// end-group tag, ends this message and leaves the rest of the input to the
					// caller.
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Fields are written in ascending number and each is skipped at its default, mirroring
			// computeSerializedSize.
			if (!this.phonenum.equals("")) {
				output.writeString(1, this.phonenum);
			}
			if (!this.areaCode.equals("")) {
				output.writeString(2, this.areaCode);
			}
			if (this.vid != 0L) {
				output.writeUInt64(3, this.vid);
			}
			if (!Arrays.equals(this.vidNameCn, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.vidNameCn);
			}
			if (!Arrays.equals(this.vidNameEg, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(5, this.vidNameEg);
			}
			// Unknown fields go last, after every known field.
			super.writeTo(output);
		}
	}

	/**
	 * Request with an optional sender and option, a repeated receiver list in field 2 and raw
	 * content bytes. Null submessages and null receiver slots are skipped when sizing and writing.
	 */
	public static final class SendsMsNotifyReq extends
			ExtendableMessageNano<SendsMsNotifyReq> {

		private static volatile SendsMsNotifyReq[] _emptyArray;
		public SmSUser sender;
		public SmSUser[] receivers;
		public SmsOption option;
		public byte[] content;

		public static SendsMsNotifyReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SendsMsNotifyReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public SendsMsNotifyReq() {
			clear();
		}

		public SendsMsNotifyReq clear() {
			sender = null;
			// Starts as the shared empty array rather than null, so its length can be read right
			// after construction without a null check.
			receivers = SmSUser.emptyArray();
			option = null;
			content = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SendsMsNotifyReq parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SendsMsNotifyReq().mergeFrom(input);
		}

		public static SendsMsNotifyReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SendsMsNotifyReq(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.sender != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.sender);
			}
			// Each non-null receiver becomes its own tag-18 entry; null slots are omitted, so the
			// written count can be lower than receivers.length.
			if (this.receivers != null && this.receivers.length > 0) {
				for (int i = 0; i < this.receivers.length; ++i) {
					SmSUser element = this.receivers[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			if (this.option != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3,
						this.option);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4,
						this.content);
			}
			return size;
		}

		@Override
		public SendsMsNotifyReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					// A second tag-10 occurrence merges into the existing sender instead of
					// replacing it, following the protobuf rule for embedded messages.
					if (this.sender == null) {
						this.sender = new SmSUser();
					}
					input.readMessage(this.sender);
					break;
				case 18:
					// getRepeatedFieldArrayLength counts this tag plus the run of identical tags
					// right after it and rewinds to the first, so the array grows once per run.
					// Example: with 2 receivers already held and a run of 3 tag-18 entries, a
					// 5-slot array is built; slots 0 and 1 are copied and 2, 3 and 4 are read.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = this.receivers == null ? 0 : this.receivers.length;
					SmSUser[] newArray = new SmSUser[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.receivers, 0, newArray, 0, i);
					}
					// Every element but the last is followed by readTag to consume the next tag 18
					// of the run; the last is read without it so the outer loop reads whatever tag
					// follows the run.
					while (true) {
						if (i >= newArray.length - 1) {
							newArray[i] = new SmSUser();
							input.readMessage(newArray[i]);
							// The field is replaced only after the whole run is read, so an
							// IOException partway through leaves the earlier receivers array in
							// place.
							this.receivers = newArray;
							break;
						}
						newArray[i] = new SmSUser();
						input.readMessage(newArray[i]);
						input.readTag();
						i++;
					}
					break;
				case 26:
					if (this.option == null) {
						this.option = new SmsOption();
					}
					input.readMessage(this.option);
					break;
				case 34:
					// Stored as raw bytes; no text decoding happens here.
					this.content = input.readBytes();
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.sender != null) {
				output.writeMessage(1, this.sender);
			}
			if (this.receivers != null && this.receivers.length > 0) {
				for (int i = 0; i < this.receivers.length; ++i) {
					SmSUser element = this.receivers[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (this.option != null) {
				output.writeMessage(3, this.option);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.content);
			}
			super.writeTo(output);
		}
	}

	/**
	 * Single-receiver record with an unsigned id in field 1 and a nested SmsNotifyMsgInfo in field
	 * 5; it holds no SmsOption of its own.
	 */
	public static final class SmsNotifyMsg extends
			ExtendableMessageNano<SmsNotifyMsg> {

		private static volatile SmsNotifyMsg[] _emptyArray;
		public long smsid;
		public SmSUser sender;
		public SmSUser receiver;
		public byte[] content;
		public SmsNotifyMsgInfo relativeMsg;

		public static SmsNotifyMsg[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmsNotifyMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmsNotifyMsg() {
			clear();
		}

		public SmsNotifyMsg clear() {
			smsid = 0L;
			sender = null;
			receiver = null;
			content = WireFormatNano.EMPTY_BYTES;
			relativeMsg = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SmsNotifyMsg parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SmsNotifyMsg().mergeFrom(input);
		}

		public static SmsNotifyMsg parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SmsNotifyMsg(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.smsid != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(1, this.smsid);
			}
			if (this.sender != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2,
						this.sender);
			}
			if (this.receiver != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3,
						this.receiver);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4,
						this.content);
			}
			if (this.relativeMsg != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(5,
						this.relativeMsg);
			}
			return size;
		}

		@Override
		public SmsNotifyMsg mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// Tag 8 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 to 5, all
				// length-delimited.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8:
					this.smsid = input.readUInt64();
					break;
				case 18:
					if (this.sender == null) {
						this.sender = new SmSUser();
					}
					input.readMessage(this.sender);
					break;
				case 26:
					if (this.receiver == null) {
						this.receiver = new SmSUser();
					}
					input.readMessage(this.receiver);
					break;
				case 34:
					this.content = input.readBytes();
					break;
				case 42:
					// Created lazily and merged into, so a stream carrying field 5 twice combines
					// both occurrences into one object.
					if (this.relativeMsg == null) {
						this.relativeMsg = new SmsNotifyMsgInfo();
					}
					input.readMessage(this.relativeMsg);
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// An id of 0 is treated as unset and not written, so a record with id 0 reads back the
			// same as one with no id.
			if (this.smsid != 0L) {
				output.writeUInt64(1, this.smsid);
			}
			if (this.sender != null) {
				output.writeMessage(2, this.sender);
			}
			if (this.receiver != null) {
				output.writeMessage(3, this.receiver);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.content);
			}
			if (this.relativeMsg != null) {
				output.writeMessage(5, this.relativeMsg);
			}
			super.writeTo(output);
		}
	}

	/**
	 * Uses the same numbers and wire types as SmsNotifyMsg for fields 1 to 4, but field 5 holds an
	 * SmsOption instead of a nested record, so bytes for one type's field 5 do not parse as the
	 * other's even though both use tag 42.
	 */
	public static final class SmsNotifyMsgInfo extends
			ExtendableMessageNano<SmsNotifyMsgInfo> {

		private static volatile SmsNotifyMsgInfo[] _emptyArray;
		public long smsid;
		public SmSUser sender;
		public SmSUser receiver;
		public byte[] content;
		public SmsOption option;

		public static SmsNotifyMsgInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmsNotifyMsgInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmsNotifyMsgInfo() {
			clear();
		}

		public SmsNotifyMsgInfo clear() {
			smsid = 0L;
			sender = null;
			receiver = null;
			content = WireFormatNano.EMPTY_BYTES;
			option = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SmsNotifyMsgInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SmsNotifyMsgInfo().mergeFrom(input);
		}

		public static SmsNotifyMsgInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SmsNotifyMsgInfo(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.smsid != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(1, this.smsid);
			}
			if (this.sender != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2,
						this.sender);
			}
			if (this.receiver != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3,
						this.receiver);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4,
						this.content);
			}
			if (this.option != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(5,
						this.option);
			}
			return size;
		}

		@Override
		public SmsNotifyMsgInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8:
					this.smsid = input.readUInt64();
					break;
				case 18:
					if (this.sender == null) {
						this.sender = new SmSUser();
					}
					input.readMessage(this.sender);
					break;
				case 26:
					if (this.receiver == null) {
						this.receiver = new SmSUser();
					}
					input.readMessage(this.receiver);
					break;
				case 34:
					this.content = input.readBytes();
					break;
				case 42:
					if (this.option == null) {
						this.option = new SmsOption();
					}
					input.readMessage(this.option);
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.smsid != 0L) {
				output.writeUInt64(1, this.smsid);
			}
			if (this.sender != null) {
				output.writeMessage(2, this.sender);
			}
			if (this.receiver != null) {
				output.writeMessage(3, this.receiver);
			}
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.content);
			}
			if (this.option != null) {
				output.writeMessage(5, this.option);
			}
			super.writeTo(output);
		}
	}

	/**
	 * Response holding two repeated lists, failures in field 1 and successes in field 2. Each list
	 * grows independently in mergeFrom, and an interleaved stream such as 1, 2, 1 causes two
	 * separate growth steps for field 1.
	 */
	public static final class SendsMsNotifyResp extends
			ExtendableMessageNano<SendsMsNotifyResp> {

		private static volatile SendsMsNotifyResp[] _emptyArray;
		public SmsFailInfo[] failedReceivers;
		public SmsSuccInfo[] succReceivers;

		public static SendsMsNotifyResp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SendsMsNotifyResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public SendsMsNotifyResp() {
			clear();
		}

		public SendsMsNotifyResp clear() {
			// Both lists start as shared zero-length arrays, so a freshly cleared response reports
			// length 0 for each.
			failedReceivers = SmsFailInfo.emptyArray();
			succReceivers = SmsSuccInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SendsMsNotifyResp parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SendsMsNotifyResp().mergeFrom(input);
		}

		public static SendsMsNotifyResp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SendsMsNotifyResp(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.failedReceivers != null && this.failedReceivers.length > 0) {
				for (int i = 0; i < this.failedReceivers.length; ++i) {
					SmsFailInfo element = this.failedReceivers[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1,
								element);
					}
				}
			}
			if (this.succReceivers != null && this.succReceivers.length > 0) {
				for (int i = 0; i < this.succReceivers.length; ++i) {
					SmsSuccInfo element = this.succReceivers[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			return size;
		}

		@Override
		public SendsMsNotifyResp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					// Same run-based append as receivers in the request: a run of 2 failure
					// entries on an empty list gives arrayLength 2; slot 0 is read and the next
					// tag consumed, then slot 1 is read as the last.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.failedReceivers == null ? 0 : this.failedReceivers.length;
					SmsFailInfo[] newArray = new SmsFailInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.failedReceivers, 0, newArray, 0, i);
					}
					while (true) {
						if (i >= newArray.length - 1) {
							newArray[i] = new SmsFailInfo();
							input.readMessage(newArray[i]);
							this.failedReceivers = newArray;
							break;
						}
						newArray[i] = new SmsFailInfo();
						input.readMessage(newArray[i]);
						input.readTag();
						i++;
					}
					break;
				case 18:
					// Switch cases share one scope in Java, so the success run needs its own
					// counter and array names apart from the failure case.
					int arrayLength1 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i1 = this.succReceivers == null ? 0 : this.succReceivers.length;
					SmsSuccInfo[] newArray1 = new SmsSuccInfo[i1 + arrayLength1];
					if (i1 != 0) {
						System.arraycopy(this.succReceivers, 0, newArray1, 0,
								i1);
					}
					while (true) {
						if (i1 >= newArray1.length - 1) {
							newArray1[i1] = new SmsSuccInfo();
							input.readMessage(newArray1[i1]);
							this.succReceivers = newArray1;
							break;
						}
						newArray1[i1] = new SmsSuccInfo();
						input.readMessage(newArray1[i1]);
						input.readTag();
						i1++;
					}
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// All failures are written before all successes whatever order they were parsed in, so
			// a re-serialised response may order its entries differently from its input.
			if (this.failedReceivers != null && this.failedReceivers.length > 0) {
				for (int i = 0; i < this.failedReceivers.length; ++i) {
					SmsFailInfo element = this.failedReceivers[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			if (this.succReceivers != null && this.succReceivers.length > 0) {
				for (int i = 0; i < this.succReceivers.length; ++i) {
					SmsSuccInfo element = this.succReceivers[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}
	}

	/**
	 * Pairs a receiver in field 1 with a signed error code in field 2 and raw message bytes in
	 * field 3.
	 */
	public static final class SmsFailInfo extends
			ExtendableMessageNano<SmsFailInfo> {

		private static volatile SmsFailInfo[] _emptyArray;
		public SmSUser receiver;
		public int errCode;
		public byte[] errMsg;

		public static SmsFailInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmsFailInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmsFailInfo() {
			clear();
		}

		public SmsFailInfo clear() {
			receiver = null;
			errCode = 0;
			errMsg = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SmsFailInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SmsFailInfo().mergeFrom(input);
		}

		public static SmsFailInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SmsFailInfo(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.receiver != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.receiver);
			}
			// errCode is a signed int32; a negative code such as -1 is sign-extended to 10 varint
			// bytes and costs 11 with its tag, while a code of 5 costs 2.
			if (this.errCode != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2,
						this.errCode);
			}
			if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3,
						this.errMsg);
			}
			return size;
		}

		@Override
		public SmsFailInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					if (this.receiver == null) {
						this.receiver = new SmSUser();
					}
					input.readMessage(this.receiver);
					break;
				// 16 is field 2 as a varint and 26 is field 3 length-delimited; 10 is the nested
				// receiver in field 1.
				case 16:
					this.errCode = input.readInt32();
					break;
				case 26:
					this.errMsg = input.readBytes();
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.receiver != null) {
				output.writeMessage(1, this.receiver);
			}
			if (this.errCode != 0) {
				output.writeInt32(2, this.errCode);
			}
			if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, this.errMsg);
			}
			super.writeTo(output);
		}
	}

	/**
	 * Pairs a receiver in field 1 with an unsigned 64-bit id in field 2, read under tag 16.
	 */
	public static final class SmsSuccInfo extends
			ExtendableMessageNano<SmsSuccInfo> {

		private static volatile SmsSuccInfo[] _emptyArray;
		public SmSUser receiver;
		public long smsid;

		public static SmsSuccInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmsSuccInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmsSuccInfo() {
			clear();
		}

		public SmsSuccInfo clear() {
			receiver = null;
			smsid = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SmsSuccInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SmsSuccInfo().mergeFrom(input);
		}

		public static SmsSuccInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SmsSuccInfo(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.receiver != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.receiver);
			}
			if (this.smsid != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(2, this.smsid);
			}
			return size;
		}

		@Override
		public SmsSuccInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 10:
					if (this.receiver == null) {
						this.receiver = new SmSUser();
					}
					input.readMessage(this.receiver);
					break;
				case 16:
					// readUInt64 returns the raw 64 bits, so ids above Long.MAX_VALUE show up here
					// as negative longs.
					this.smsid = input.readUInt64();
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.receiver != null) {
				output.writeMessage(1, this.receiver);
			}
			if (this.smsid != 0L) {
				output.writeUInt64(2, this.smsid);
			}
			super.writeTo(output);
		}
	}

	/**
	 * Holds a single boolean flag in field 1, read under tag 8.
	 */
	public static final class SmsOption extends
			ExtendableMessageNano<SmsOption> {

		private static volatile SmsOption[] _emptyArray;
		public boolean isShowSendername;

		public static SmsOption[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SmsOption[0];
					}
				}
			}
			return _emptyArray;
		}

		public SmsOption() {
			clear();
		}

		public SmsOption clear() {
			isShowSendername = false;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static SmsOption parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new SmsOption().mergeFrom(input);
		}

		public static SmsOption parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SmsOption(), data);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Only true is written, taking 2 bytes for the tag and a one-byte varint; false is the
			// default and adds nothing.
			if (this.isShowSendername) {
				size += CodedOutputByteBufferNano.computeBoolSize(1,
						this.isShowSendername);
			}
			return size;
		}

		@Override
		public SmsOption mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8:
					// readBool treats any nonzero varint as true, so a sender writing 2 still
					// reads back as true.
					this.isShowSendername = input.readBool();
					break;
				default:
					if (super.storeUnknownField(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.isShowSendername) {
				output.writeBool(1, this.isShowSendername);
			}
			// Unknown fields stored from a parse are appended after the flag.
			super.writeTo(output);
		}
	}
}
