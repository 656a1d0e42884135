/*
 * Defines protobuf-nano message classes and int codes for app messages. A WebMsg carries sender
 * data, a MsgReceiver that lists user, party, tag, school and external recipients, and a
 * SubOpenMsg whose optional members hold content such as text, image, voice, video, news, task
 * cards or rich text. Every class follows the same cycle: the constructor calls clear() to set
 * defaults, mergeFrom() loops over wire tags and fills fields, writeTo() emits each field that
 * differs from its default, and computeSerializedSize() counts exactly those bytes. That count
 * matters because a nested message is written behind a length prefix taken from it. Unrecognised
 * tags, and enum values outside the accepted sets, are kept by ExtendableMessageNano and written
 * back after the known fields.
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
 * Works as a namespace only: it declares no methods, and every nested class and constant here is
 * implicitly public and static, including those declared without modifiers.
 */
public interface WwWebmsg {
	/**
	 * Button action codes for API_TaskCard_Button.type. mergeFrom there accepts only 1 and 2, and
	 * 1 is also the type default, so a callback button never puts field 2 on the wire.
	 */
	@SuppressWarnings("unused")
	static final int Type_API_Button_CB = 1;// 回调消息
	@SuppressWarnings("unused")
	static final int Type_API_Button_URL = 2;// 打开url
	/**
	 * Colour codes for API_TaskCard_Button.buttonnameColour. Parsing accepts only 1 to 3, and
	 * Colour_Type_Normal (1) is the default that writeTo leaves out.
	 */
	@SuppressWarnings("unused")
	static final int Colour_Type_Suggest = 0x2;
	@SuppressWarnings("unused")
	static final int Colour_Type_Notice = 0x3;
	@SuppressWarnings("unused")
	static final int Colour_Type_Normal = 0x1;


	/**
	 * One button of a task card, stored as an element of TaskCardMsg.buttons (field 4 there).
	 * Field numbers 1 to 6 map to buttonid, type, buttonname, displacename, url and
	 * buttonnameColour. type and buttonnameColour default to 1 rather than 0, and clear(), writeTo
	 * and computeSerializedSize all use that same 1, so the three must change together.
	 */
	public static final class API_TaskCard_Button extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.API_TaskCard_Button> {


		/**
		 * Returns one shared zero-length array, created on first use with double-checked locking
		 * on the library-wide LAZY_INIT_LOCK. The volatile field makes the finished array visible
		 * to other threads without taking the lock again. TaskCardMsg.clear() uses it, so an empty
		 * button list needs no new allocation per message.
		 */
		public static API_TaskCard_Button[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
					com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new API_TaskCard_Button[0];
					}
				}
			}
			return _emptyArray;
		}
		/**
		 * Null until emptyArray() first runs; afterwards it is only read.
		 */
		private static volatile API_TaskCard_Button[] _emptyArray;

		// optional uint32 buttonid = 1;
		public int buttonid;

		// optional int32 type = 2;
		public int type;

		// optional bytes buttonname = 3;
		public byte[] buttonname;

		// optional bytes displacename = 4;
		public byte[] displacename;

		// optional bytes url = 5;
		public byte[] url;

		/**
		 * Sent as field 6 with int32 encoding. After parsing it holds 1, 2 or 3, because any other
		 * wire value is stored as unknown data and leaves this field unchanged.
		 */
		public int buttonnameColour;

		/**
		 * Starts from the defaults in clear(), so a new button has type 1 and colour 1, not 0.
		 */
		public API_TaskCard_Button() {
			clear();
		}

		/**
		 * Resets every field to its default and drops stored unknown fields. cachedSize -1 marks
		 * the serialized size as not computed, so the next size query recounts instead of reusing
		 * a stale number. mergeFrom never calls this, so an instance reused for a second message
		 * must be cleared first or old values remain. Returns this for chaining.
		 */
		public API_TaskCard_Button clear() {
			buttonid = 0;
			type = 1;
			buttonname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			displacename = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			buttonnameColour = 0x1;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in ascending number order and skips each one that equals its default: zero
		 * for buttonid, 1 for type and colour, zero-length for the byte arrays. Unknown fields
		 * kept from parsing come last, through super.writeTo. Any change to a skip rule here needs
		 * the same change in computeSerializedSize, or the length prefix of an enclosing
		 * TaskCardMsg would no longer match the bytes.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (buttonid != 0) {
				output.writeUInt32(1, buttonid);
			}
			if (type != 1) {
				output.writeInt32(2, type);
			}
			// Arrays.equals compares contents, so any zero-length array counts as unset, not only
			// the shared EMPTY_BYTES instance.
			if (!java.util.Arrays.equals(buttonname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, buttonname);
			}
			if (!java.util.Arrays.equals(displacename, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, displacename);
			}
			if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(5, url);
			}
			if (buttonnameColour != 0x1) {
				output.writeInt32(6, buttonnameColour);
			}
			super.writeTo(output);
		}

		/**
		 * Adds tag-plus-value sizes for exactly the fields writeTo emits, on top of the
		 * unknown-field bytes counted by super. Example: buttonid 5 with every other field at its
		 * default gives 2 bytes, one for tag 8 and one for the varint 5.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (buttonid != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeUInt32Size(1, buttonid);
			}
			if (type != 1) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(2, type);
			}
			if (!java.util.Arrays.equals(buttonname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(3, buttonname);
			}
			if (!java.util.Arrays.equals(displacename, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(4, displacename);
			}
			if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(5, url);
			}
			if (buttonnameColour != 0x1) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(6, buttonnameColour);
			}
			return size;
		}

		/**
		 * Reads tags until tag 0, which marks the end of input, and assigns each known field. A
		 * tag is the field number shifted left three bits plus the wire type, so 8 is field 1 as a
		 * varint and 26 is field 3 as a length-delimited value. Scalars and byte arrays overwrite
		 * earlier values, so if a field appears twice the last one wins. Any other tag goes to
		 * storeUnknownField; a false return, given for a group-end tag, stops parsing.
		 */
		@Override
		public API_TaskCard_Button mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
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
						buttonid = input.readUInt32();
						break;
					}
					case 16: {
						// The start position of the value is saved so that a value outside the
						// accepted set can be rewound and stored again as raw unknown bytes. In
						// that case type keeps whatever it held before. Example: a wire value of 7
						// leaves type at 1, and the 7 is still written back by a later writeTo.
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case 1:
							case 2:
								type = value;
								break;
							default:
								// unknown enum values are kept as unknown fields
								input.rewindToPosition(position);
								// The return value can be ignored here: tag 16 has the varint wire
								// type, so it is never a group end.
								super.storeUnknownField(input, tag);
								break;
						}
						break;
					}
					case 26: {
						buttonname = input.readBytes();
						break;
					}
					case 34: {
						displacename = input.readBytes();
						break;
					}
					case 42: {
						url = input.readBytes();
						break;
					}
					case 48: {
						// Uses the same rewind scheme as field 2, accepting 1, 2 and 3. A wire
						// value of 0 is rejected too, so parsing never sets the colour to 0.
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case 1:
							case 2:
							case 3:
								buttonnameColour = value;
								break;
							default:
								input.rewindToPosition(position);
								super.storeUnknownField(input, tag);
								break;
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete serialized button into a fresh instance. MessageNano.mergeFrom wraps
		 * the array in a reader and reports malformed data as InvalidProtocolBufferNanoException.
		 */
		public static API_TaskCard_Button parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new API_TaskCard_Button(), data);
		}

		/**
		 * Reads from the reader's current position until tag 0 or a group end, into a new instance
		 * with default values.
		 */
		public static API_TaskCard_Button parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new API_TaskCard_Button().mergeFrom(input);
		}
	}

	/**
	 * Seven optional fields: six byte arrays (imageid, title, description, url, status, xml as
	 * fields 1 to 6) and imgflag as uint32 field 7. All defaults are empty or zero, so a freshly
	 * cleared AppMsg serializes to no bytes at all unless unknown fields were kept.
	 */
	public static final class AppMsg extends
		com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.AppMsg> {


		/**
		 * Shared zero-length AppMsg array, built once under the common nano lock.
		 */
		public static AppMsg[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
					com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new AppMsg[0];
					}
				}
			}
			return _emptyArray;
		}
		private static volatile AppMsg[] _emptyArray;

		// optional bytes imageid = 1;
		public byte[] imageid;

		// optional bytes title = 2;
		public byte[] title;

		// optional bytes description = 3;
		public byte[] description;

		// optional bytes url = 4;
		public byte[] url;

		// optional bytes status = 5;
		public byte[] status;

		// optional bytes xml = 6;
		public byte[] xml;

		// optional uint32 imgflag = 7;
		public int imgflag;

		public AppMsg() {
			clear();
		}

		/**
		 * Restores the empty and zero defaults and forgets unknown data. Because mergeFrom adds to
		 * the current state, call this before parsing a new message into an old instance.
		 */
		public AppMsg clear() {
			imageid = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			status = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			xml = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			imgflag = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits fields 1 to 7 in order, only when they differ from their default. imgflag uses
		 * unsigned varint encoding, so a negative Java int such as -1 is written as a 5-byte
		 * varint and costs 6 bytes with its tag.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!java.util.Arrays.equals(imageid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, imageid);
			}
			if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, title);
			}
			if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, description);
			}
			if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, url);
			}
			if (!java.util.Arrays.equals(status, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(5, status);
			}
			if (!java.util.Arrays.equals(xml, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(6, xml);
			}
			if (imgflag != 0) {
				output.writeUInt32(7, imgflag);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo field by field. Example: a 10-byte title adds 12 bytes, one for tag 18,
		 * one for the length 10 and ten for the data.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!java.util.Arrays.equals(imageid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(1, imageid);
			}
			if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(2, title);
			}
			if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(3, description);
			}
			if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(4, url);
			}
			if (!java.util.Arrays.equals(status, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(5, status);
			}
			if (!java.util.Arrays.equals(xml, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(6, xml);
			}
			if (imgflag != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeUInt32Size(7, imgflag);
			}
			return size;
		}

		/**
		 * Tags 10 to 50 go up in steps of 8 because fields 1 to 6 are all length-delimited (wire
		 * type 2), and 56 is field 7 as a varint. A field sent with an unexpected wire type, such
		 * as title as a varint (tag 16), matches no case and is kept as unknown data.
		 */
		@Override
		public AppMsg mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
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
						imageid = input.readBytes();
						break;
					}
					case 18: {
						title = input.readBytes();
						break;
					}
					case 26: {
						description = input.readBytes();
						break;
					}
					case 34: {
						url = input.readBytes();
						break;
					}
					case 42: {
						status = input.readBytes();
						break;
					}
					case 50: {
						xml = input.readBytes();
						break;
					}
					case 56: {
						imgflag = input.readUInt32();
						break;
					}
				}
			}
		}

		/**
		 * Builds an AppMsg from a whole byte array; malformed input raises
		 * InvalidProtocolBufferNanoException.
		 */
		public static AppMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new AppMsg(), data);
		}

		/**
		 * Builds an AppMsg from the reader's remaining input.
		 */
		public static AppMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new AppMsg().mergeFrom(input);
		}
	}

	/**
	 * Emoji content: type is an image format code from the constants at the end of the class, len
	 * is a uint32 and cdnurl holds raw bytes. Unlike the other fields, len is written even when
	 * zero, and computeSerializedSize always counts it, so the smallest encoding is 2 bytes: tag
	 * 16 and a zero varint.
	 */
	public static final class EmojiMsg extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.EmojiMsg> {


		/**
		 * Shared zero-length EmojiMsg array, created once under the library lock.
		 */
		public static EmojiMsg[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EmojiMsg[0];
					}
				}
			}
			return _emptyArray;
		}
		private static volatile EmojiMsg[] _emptyArray;

		// optional int32 type = 1;
		public int type;

		// optional uint32 len = 2;
		public int len;

		// optional bytes cdnurl = 3;
		public byte[] cdnurl;

		/**
		 * Applies clear(), so a new emoji starts as EMOJI_TYPE_PNG with len 0.
		 */
		public EmojiMsg() {
			clear();
		}

		/**
		 * type starts at EMOJI_TYPE_PNG (1), which writeTo treats as the default to leave out; the
		 * other fields start empty or zero.
		 */
		public EmojiMsg clear() {
			type = EMOJI_TYPE_PNG;
			len = 0;
			cdnurl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes type only when it is not PNG, len always, and cdnurl when non-empty, then the
		 * unknown fields.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A PNG emoji therefore sends no field 1, and a reader that clears to PNG gets it
			// back.
			if (type != EMOJI_TYPE_PNG) {
				output.writeInt32(1, type);
			}
			// Written without a default check; computeSerializedSize counts this field
			// unconditionally too, and the two must stay in step.
			output.writeUInt32(2, len);
			if (!java.util.Arrays.equals(cdnurl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, cdnurl);
			}
			super.writeTo(output);
		}

		/**
		 * Must follow writeTo exactly: type only when not PNG, len always, cdnurl only when
		 * non-empty.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != EMOJI_TYPE_PNG) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, type);
			}
			size += com.google.protobuf.nano.CodedOutputByteBufferNano
					.computeUInt32Size(2, len);
			if (!java.util.Arrays.equals(cdnurl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(3, cdnurl);
			}
			return size;
		}

		/**
		 * Tag 8 is the type enum, 16 the length and 26 the URL bytes; anything else becomes
		 * unknown data.
		 */
		@Override
		public EmojiMsg mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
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
						// Only the three EMOJI_TYPE codes are accepted. Any other value, including
						// 0, is rewound and stored as unknown data, and type keeps its earlier
						// value.
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case EMOJI_TYPE_PNG:
							case EMOJI_TYPE_GIF:
							case EMOJI_TYPE_JPG:
								type = value;
								break;
							default:
								input.rewindToPosition(position);
								super.storeUnknownField(input, tag);
								break;
						}
						break;
					}
					case 16: {
						len = input.readUInt32();
						break;
					}
					case 26: {
						cdnurl = input.readBytes();
						break;
					}
				}
			}
		}

		/**
		 * Parses an EmojiMsg from a full byte array, with malformed data reported as
		 * InvalidProtocolBufferNanoException.
		 */
		public static EmojiMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new EmojiMsg(), data);
		}

		/**
		 * Parses an EmojiMsg from the reader's remaining input.
		 */
		public static EmojiMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new EmojiMsg().mergeFrom(input);
		}
		/**
		 * Image format codes for type. The same numbers form the accepted set in mergeFrom, so a
		 * new code must also be added to that switch, or values carrying it will only be kept as
		 * unknown data.
		 */
		public static final int EMOJI_TYPE_PNG = 1;
		public static final int EMOJI_TYPE_GIF = 2;
		public static final int EMOJI_TYPE_JPG = 3;
	}

	/**
	 * Event content with an int32 event code (field 1), an eventKey byte array (field 2) and a
	 * uint32 scene sent as field 13, tag 104. Field numbers 3 to 12 are not read here, so any such
	 * data lands in unknownFieldData and is written back unchanged.
	 */
	public static final class EventMsg extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.EventMsg> {


		/**
		 * Shared zero-length EventMsg array with lazy, locked creation.
		 */
		public static EventMsg[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EventMsg[0];
					}
				}
			}
			return _emptyArray;
		}
		private static volatile EventMsg[] _emptyArray;

		// optional int32 event = 1;
		public int event;

		// optional bytes eventKey = 2;
		public byte[] eventKey;

		/**
		 * Unsigned 32-bit on the wire but held in a Java int, so a value above 2147483647 reads
		 * back as a negative number.
		 */
		public int scene;

		public EventMsg() {
			clear();
		}

		/**
		 * All three fields default to zero or empty, so a cleared event encodes to nothing.
		 */
		public EventMsg clear() {
			event = 0;
			eventKey = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			scene = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes field 1, field 2 and field 13 only when they are set, then any unknown data.
		 */
		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (event != 0) {
				output.writeInt32(1, event);
			}
			if (!java.util.Arrays.equals(eventKey, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, eventKey);
			}
			if (scene != 0) {
				// Field 13 needs a one-byte tag (104), the same size as fields 1 and 2, since all
				// numbers up to 15 fit in one tag byte.
				output.writeUInt32(13, scene);
			}
			super.writeTo(output);
		}

		/**
		 * Counts the same three optional fields as writeTo, plus the unknown-field bytes counted
		 * by super.
		 */
		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (event != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeInt32Size(1, event);
			}
			if (!java.util.Arrays.equals(eventKey, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeBytesSize(2, eventKey);
			}
			if (scene != 0) {
				size += com.google.protobuf.nano.CodedOutputByteBufferNano
						.computeUInt32Size(13, scene);
			}
			return size;
		}

		/**
		 * Reads the event enum with validation, then the key bytes and the scene number.
		 */
		@Override
		public EventMsg mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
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
						// The accepted values 0, 1, 2 and 4 to 14 are exactly the numbers of the
						// event code constants in WwWebmsg, from subscribe (0) to
						// clicktaskcard_event (14); 3 has no such constant. Any other value is
						// rewound and kept as unknown data, and event keeps its earlier value.
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 4:
							case 5:
							case 6:
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
								event = value;
								break;
							default:
								input.rewindToPosition(position);
								super.storeUnknownField(input, tag);
								break;
						}
						break;
					}
					case 18: {
						eventKey = input.readBytes();
						break;
					}
					case 104: {
						scene = input.readUInt32();
						break;
					}
				}
			}
		}

		/**
		 * Parses an EventMsg from a whole byte array.
		 */
		public static EventMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new EventMsg(), data);
		}

		/**
		 * Parses an EventMsg from the reader's remaining input.
		 */
		public static EventMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new EventMsg().mergeFrom(input);
		}
	}

	/**
	 * Many names here share a number: 11 names both sys_tips and location_select, 14 names card
	 * and clicktaskcard_event, and 0 names both undef and subscribe. A bare int therefore cannot
	 * be mapped back to one name without knowing which field it came from.
	 */
	static final int sys_tips = 11;
	static final int batch_job_result = 13;
	static final int card = 14;
	static final int scancode_push = 6;
	static final int image = 2;
	static final int chat_history = 17;
	static final int event = 8;
	static final int clicktaskcard_event = 14;
	static final int shortvideo = 13;
	static final int scancode_waitmsg = 7;
	static final int location_select = 11;
	static final int taskcard = 19;
	static final int undef = 0;
	static final int sys_cmd = 12;
	static final int announce = 22;
	static final int hongbaoacked = 25;
	static final int enter_agent = 5;
	static final int voice = 3;
	static final int link = 7;
	static final int appmsg = 15;
	static final int mpnews = 9;
	static final int hongbao = 23;
	static final int text = 1;
	static final int pic_sysphoto = 8;
	static final int pic_photo_or_album = 9;
	static final int subscribe = 0;
	static final int view = 4;
	static final int unsubscribe = 1;
	static final int rich_text = 28;
	static final int video = 4;
	static final int location = 6;
	static final int clicktaskcard = 21;
	static final int ftnvideo = 30;
	static final int pic_weixin = 10;
	static final int urlimage = 20;
	static final int qypay = 24;
	static final int ftnfile = 29;
	static final int textcard = 18;
	static final int file = 10;
	static final int emoji = 16;
	static final int upload_location = 12;
	static final int news = 5;
	static final int click = 2;

	/**
	 * Each status name is a single bit between 0x2 and 0x2000, so several can be OR-ed into one
	 * int and tested with a mask. For example, MSG_STAT_SENT | MSG_STAT_FAVORITE is 0x210.
	 */
	static final int MSG_STAT_INITED = 0x2;
	static final int MSG_STAT_DRAFT = 0x4;
	static final int MSG_STAT_TIMER = 0x8;
	static final int MSG_STAT_SENT = 0x10;
	static final int MSG_STAT_RECALL = 0x20;
	static final int MSG_STAT_DELETE = 0x40;
	static final int MSG_STAT_TESTSEND = 0x80;
	static final int MSG_STAT_QYH_HISTORY = 0x100;
	static final int MSG_STAT_FAVORITE = 0x200;
	static final int MSG_STAT_QYH_FAVORITE = 0x400;
	static final int MSG_STAT_SPAM_BLOCK = 0x800;
	static final int MSG_STAT_RECALLABLE = 0x2000;
    /**
     * A recipient set made of a bool atall (field 1), repeated toExternalLabel groups (field 2)
     * and repeated toExternalUser entries (field 3). MsgReceiver holds one of these as its field
     * 7.
     */
    final class ExternalMsgReceiver extends ExtendableMessageNano<ExternalMsgReceiver> {
        /**
         * Cache for emptyArray(); it stays null until first requested.
         */
        private static volatile ExternalMsgReceiver[] _emptyArray;
        /**
         * Written as field 1 only when true; false is the default and costs no bytes.
         */
        public boolean atall;
        /**
         * Each non-null element becomes one field-2 entry on the wire; null elements are skipped
         * when writing and when counting.
         */
        public toExternalLabel[] tolabel;
        public toExternalUser[] touser;

        /**
         * Returns the shared zero-length ExternalMsgReceiver array, created once under the library
         * lock.
         */
        public static ExternalMsgReceiver[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExternalMsgReceiver[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with empty lists and atall false.
         */
        public ExternalMsgReceiver() {
            clear();
        }

        /**
         * Reads a receiver from the reader's remaining input into a new instance.
         */
        public static ExternalMsgReceiver parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new ExternalMsgReceiver().mergeFrom(inputByteBufferNano);
        }

        /**
         * Parses a complete byte array; the result already has the right type, and malformed data
         * raises InvalidProtocolBufferNanoException.
         */
        public static ExternalMsgReceiver parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            return (ExternalMsgReceiver) MessageNano.mergeFrom(new ExternalMsgReceiver(), b);
        }

        /**
         * Resets both lists to the shared empty arrays rather than null, so the length checks in
         * the writer and size counter see zero elements.
         */
        public ExternalMsgReceiver clear() {
            atall = false;
            tolabel = toExternalLabel.emptyArray();
            touser = toExternalUser.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Counts a tag, a length prefix and the nested size for each non-null list element. Null
         * slots are skipped here and in writeTo alike, so they disappear on a round trip. Example:
         * two labels, each with a nested size of 3, add 2 × (1 + 1 + 3) = 10 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (atall) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, atall);
            }
            if (tolabel != null && tolabel.length > 0) {
                for (int i = 0; i < tolabel.length; i++) {
                    toExternalLabel element = tolabel[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (touser != null && touser.length > 0) {
                for (int i = 0; i < touser.length; i++) {
                    toExternalUser element = touser[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ExternalMsgReceiver mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return ExternalMsgReceiver.this;

                    case 8: {
                        atall = inputByteBufferNano.readBool();
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts how many tag-18 entries follow one
                        // another, then rewinds, so the array can be sized in one step. New
                        // elements go after any already present, so merging twice joins the lists.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 18);

                        {
                            int length = (tolabel == null) ? 0 : tolabel.length;
                            toExternalLabel existedElements[] = new toExternalLabel[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(tolabel, 0, existedElements, 0, length);
                            }

                            // Every element except the last is followed by a readTag that uses up
                            // the next tag 18. The last one is not, so the outer loop's readTag
                            // sees whatever tag follows the run. Example: 1 existing label and a
                            // run of 3 give an array of 4; indices 1 and 2 are read in this loop
                            // and index 3 after it.
                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new toExternalLabel();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                inputByteBufferNano.readTag();
                            }
                            existedElements[existedElements.length - 1] = new toExternalLabel();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            tolabel = existedElements;
                        }
                        break;
                    }
                    case 26: {
                        // Same run-based append as for labels, here for toExternalUser entries
                        // under tag 26.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 26);

                        {
                            int length = (touser == null) ? 0 : touser.length;
                            toExternalUser existedElements[] = new toExternalUser[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(touser, 0, existedElements, 0, length);
                            }

                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new toExternalUser();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                inputByteBufferNano.readTag();
                            }
                            existedElements[existedElements.length - 1] = new toExternalUser();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            touser = existedElements;
                        }

                        break;
                    }
                    // Any other tag is kept as unknown data; a false return, for a group-end tag,
                    // stops parsing.
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return ExternalMsgReceiver.this;
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (atall) {
                outputByteBufferNano.writeBool(1, atall);
            }
            if (tolabel != null && tolabel.length > 0) {
                for (int i = 0; i < tolabel.length; i++) {
                    toExternalLabel element = tolabel[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(2, element);
                    }
                }
            }
            if (touser != null && touser.length > 0) {
                for (int i = 0; i < touser.length; i++) {
                    toExternalUser element = touser[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * File reference: mediaId (field 1) and fileName (field 2) as bytes and size as uint32 field
     * 3. It appears alone in SubOpenMsg field 10 and MpNewsItem field 8, and as list elements in
     * MpNewsItem field 10.
     */
    final class FileMsg extends ExtendableMessageNano<FileMsg> {
        private static volatile FileMsg[] _emptyArray;
        public byte[] mediaId;
        public byte[] fileName;
        /**
         * Has the same name as the local variable in computeSerializedSize, where this.size is
         * needed to reach the field.
         */
        public int size;

        /**
         * Shared zero-length FileMsg array, also used by MpNewsItem.clear() for an empty
         * attachlist.
         */
        public static FileMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() so both names are empty and size is 0.
         */
        public FileMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static FileMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            // Reads a FileMsg from the reader's remaining input.
            return new FileMsg().mergeFrom(inputByteBufferNano);
        }

        public static FileMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            // Parses a complete FileMsg byte array; malformed data raises
            // InvalidProtocolBufferNanoException.
            return (FileMsg) MessageNano.mergeFrom(new FileMsg(), b);
        }

        /**
         * Resets to empty names and zero size and forgets unknown data.
         */
        public FileMsg clear() {
            mediaId = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            size = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The local size hides the field, so the check below must use this.size. A bare size
            // there would test the running byte count instead of the file size.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, fileName);
            }
            // Example: a file size of 300 needs a 2-byte varint, so this field adds 3 bytes with
            // its tag.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.size);
            }
            return size;
        }

        @Override
        public FileMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return FileMsg.this;
                    case 10: {
                        mediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 18: {
                        fileName = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 24: {
                        size = inputByteBufferNano.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return FileMsg.this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(1, mediaId);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(2, fileName);
            }
            if (size != 0) {
                outputByteBufferNano.writeUInt32(3, size);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Image content with six byte-array fields numbered 1 to 6: mediaId, picUrl, thumbMediaId,
     * md5, mediaData and fileName. All default to empty, so only filled fields reach the wire.
     */
    final class ImageMsg extends ExtendableMessageNano<ImageMsg> {
        private static volatile ImageMsg[] _emptyArray;
        public byte[] mediaId;
        public byte[] picUrl;
        public byte[] thumbMediaId;
        public byte[] md5;
        public byte[] mediaData;
        public byte[] fileName;

        /**
         * Shared zero-length ImageMsg array, built lazily under the library lock.
         */
        public static ImageMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with all six byte fields empty.
         */
        public ImageMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static ImageMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new ImageMsg().mergeFrom(inputByteBufferNano);
        }

        public static ImageMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            // Parses a complete ImageMsg byte array.
            return (ImageMsg) MessageNano.mergeFrom(new ImageMsg(), b);
        }

        /**
         * Points every byte field at the shared empty array and drops unknown data.
         */
        public ImageMsg clear() {
            mediaId = WireFormatNano.EMPTY_BYTES;
            picUrl = WireFormatNano.EMPTY_BYTES;
            thumbMediaId = WireFormatNano.EMPTY_BYTES;
            md5 = WireFormatNano.EMPTY_BYTES;
            mediaData = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
            }
            if (!Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, picUrl);
            }
            if (!Arrays.equals(thumbMediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, thumbMediaId);
            }
            if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, md5);
            }
            if (!Arrays.equals(mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, mediaData);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, fileName);
            }
            return size;
        }

        @Override
        public ImageMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();
                switch (tag) {
                    case 0:
                        return ImageMsg.this;
                    case 10: {
                        mediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 18: {
                        picUrl = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 26: {
                        thumbMediaId = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 34: {
                        md5 = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 42: {
                        mediaData = inputByteBufferNano.readBytes();
                        break;
                    }
                    case 50: {
                        fileName = inputByteBufferNano.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return ImageMsg.this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (!Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(1, mediaId);
            }
            if (!Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(2, picUrl);
            }
            if (!Arrays.equals(thumbMediaId, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(3, thumbMediaId);
            }
            if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(4, md5);
            }
            if (!Arrays.equals(mediaData, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(5, mediaData);
            }
            if (!Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(6, fileName);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Location with two float coordinates (fields 1 and 2, fixed 32-bit), a uint32 scale (field 3)
     * and a label (field 4).
     */
    final class LocationMsg extends ExtendableMessageNano<LocationMsg> {
        private static volatile LocationMsg[] _emptyArray;
        public float locationX;
        public float locationY;
        public int scale;
        public byte[] label;

        /**
         * Shared zero-length LocationMsg array, created once on demand.
         */
        public static LocationMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts at coordinates 0 and 0, scale 0 and an empty label.
         */
        public LocationMsg() {
            clear();
        }

        @SuppressWarnings("unused")
        public static LocationMsg parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new LocationMsg().mergeFrom(inputByteBufferNano);
        }

        public static LocationMsg parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            // Parses a complete LocationMsg byte array.
            return (LocationMsg) MessageNano.mergeFrom(new LocationMsg(), b);
        }

        /**
         * Sets both floats to positive zero, which writeTo treats as absent.
         */
        public LocationMsg clear() {
            locationX = 0f;
            locationY = 0f;
            scale = 0;
            label = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Comparing raw bits instead of using != means -0.0f counts as set and is sent, while
            // +0.0f is left out; NaN is also sent, since its bits differ from those of zero. Each
            // float field costs 5 bytes: one tag byte and four data bytes.
            if (Float.floatToIntBits(locationX) != Float.floatToIntBits(0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, locationX);
            }
            if (Float.floatToIntBits(locationY) != Float.floatToIntBits(0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, locationY);
            }
            if (scale != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, scale);
            }
            if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, label);
            }
            return size;
        }

        @Override
        public LocationMsg mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();

                switch (tag) {
                    case 0:
                        return LocationMsg.this;

                    // Tag 13 is field 1 with wire type 5 (32-bit), and 21 is field 2 the same way.
                    // A coordinate sent with any other wire type goes to unknown data.
                    case 13: {
                        locationX = inputByteBufferNano.readFloat();
                        break;
                    }
                    case 21: {
                        locationY = inputByteBufferNano.readFloat();
                        break;
                    }
                    case 24: {
                        scale = inputByteBufferNano.readUInt32();
                        break;
                    }
                    case 34: {
                        label = inputByteBufferNano.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return LocationMsg.this;
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            // Uses the same bit comparison as computeSerializedSize, so that a -0.0f counted there
            // is also written here.
            if (Float.floatToIntBits(locationX) != Float.floatToIntBits(0f)) {
                outputByteBufferNano.writeFloat(1, locationX);
            }
            if (Float.floatToIntBits(locationY) != Float.floatToIntBits(0f)) {
                outputByteBufferNano.writeFloat(2, locationY);
            }
            if (scale != 0) {
                outputByteBufferNano.writeUInt32(3, scale);
            }
            if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
                outputByteBufferNano.writeBytes(4, label);
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * A list of MpNewsItem articles, all in repeated field 1; an empty list encodes to nothing.
     */
    final class MpNews extends ExtendableMessageNano<MpNews> {
        private static volatile MpNews[] _emptyArray;
        public MpNewsItem[] mpnewslist;

        /**
         * Shared zero-length MpNews array, created lazily with locking.
         */
        public static MpNews[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MpNews[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with an empty article list.
         */
        public MpNews() {
            clear();
        }

        @SuppressWarnings("unused")
        public static MpNews parseFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            return new MpNews().mergeFrom(inputByteBufferNano);
        }

        public static MpNews parseFrom(final byte[] b) throws InvalidProtocolBufferNanoException {
            // Parses a complete MpNews byte array.
            return (MpNews) MessageNano.mergeFrom(new MpNews(), b);
        }

        /**
         * Uses MpNewsItem's shared empty array instead of null, so the writer's length check sees
         * no items.
         */
        public MpNews clear() {
            mpnewslist = MpNewsItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (mpnewslist != null && mpnewslist.length > 0) {
                for (int i = 0; i < mpnewslist.length; i++) {
                    MpNewsItem element = mpnewslist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MpNews mergeFrom(final CodedInputByteBufferNano inputByteBufferNano) throws IOException {
            while (true) {
                int tag = inputByteBufferNano.readTag();

                switch (tag) {
                    case 0:
                        return MpNews.this;

                    case 10: {
                        // Counts the run of consecutive tag-10 items, grows the array once, then
                        // reads each item into a new MpNewsItem after any existing ones.
                        int fieldLength = WireFormatNano.getRepeatedFieldArrayLength(inputByteBufferNano, 10);

                        {
                            int length = (mpnewslist == null) ? 0 : mpnewslist.length;
                            MpNewsItem existedElements[] = new MpNewsItem[fieldLength + length];
                            if (length != 0) {
                                System.arraycopy(mpnewslist, 0, existedElements, 0, length);
                            }

                            // Every item except the last is followed by a readTag that takes the
                            // next tag 10 of the same run; the last leaves the following tag for
                            // the outer loop.
                            for (int i = length; i < existedElements.length - 1; i++) {
                                existedElements[i] = new MpNewsItem();
                                inputByteBufferNano.readMessage(existedElements[i]);
                                inputByteBufferNano.readTag();
                            }
                            existedElements[existedElements.length - 1] = new MpNewsItem();
                            inputByteBufferNano.readMessage(existedElements[existedElements.length - 1]);
                            mpnewslist = existedElements;
                        }

                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(inputByteBufferNano, tag)) {
                            return MpNews.this;
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano outputByteBufferNano) throws IOException {
            if (mpnewslist != null && mpnewslist.length > 0) {
                for (int i = 0; i < mpnewslist.length; i++) {
                    MpNewsItem element = mpnewslist[i];
                    if (element != null) {
                        outputByteBufferNano.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(outputByteBufferNano);
        }
    }

    /**
     * Recipient description held as WebMsg field 4: lists of users (field 1), parties (field 2)
     * and tags (field 3), plus an optional SchoolMsgReceiver (field 6) and ExternalMsgReceiver
     * (field 7). Field numbers 4 and 5 are not read, so data under them is kept as unknown.
     */
    public static final class MsgReceiver extends ExtendableMessageNano<MsgReceiver> {

        private static volatile MsgReceiver[] _emptyArray;
        public static MsgReceiver[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgReceiver[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads a MsgReceiver from the reader's remaining input.
         */
        public static MsgReceiver parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgReceiver().mergeFrom(input);
        }

        /**
         * Parses a complete MsgReceiver byte array.
         */
        public static MsgReceiver parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MsgReceiver) MessageNano.mergeFrom(new MsgReceiver(), data);
        }

        /**
         * Appended to by mergeFrom and written element by element as field 1; null elements are
         * skipped.
         */
        public toUserItem[] touserlist;

        public toUserPartyItem[] topartylist;

        public toUserTagItem[] totaglist;

        /**
         * Null means no school recipients; a non-null object is written even if all its fields are
         * empty.
         */
        public SchoolMsgReceiver toschool;

        public ExternalMsgReceiver toexternal;

        public MsgReceiver() {
            clear();
        }

        /**
         * Lists reset to shared empty arrays; the two nested receivers reset to null, which means
         * absent and is what writeTo checks.
         */
        public MsgReceiver clear() {
            touserlist = toUserItem.emptyArray();
            topartylist = toUserPartyItem.emptyArray();
            totaglist = toUserTagItem.emptyArray();
            toschool = null;
            toexternal = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The three lists are written in field order 1, 2, 3, each as one run of equal tags,
            // before the two nested receivers.
            if (touserlist != null && touserlist.length > 0) {
                for (int i = 0; i < touserlist.length; i++) {
                    toUserItem element = touserlist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (topartylist != null && topartylist.length > 0) {
                for (int i = 0; i < topartylist.length; i++) {
                    toUserPartyItem element = topartylist[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (totaglist != null && totaglist.length > 0) {
                for (int i = 0; i < totaglist.length; i++) {
                    toUserTagItem element = totaglist[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // A non-null but empty SchoolMsgReceiver is still written as field 6 with a zero
            // length, so null and an empty object encode differently: the empty one costs 2 bytes.
            if (toschool != null) {
                output.writeMessage(6, toschool);
            }
            if (toexternal != null) {
                output.writeMessage(7, toexternal);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Counts the same entries writeTo emits; a parent message uses this total as the
            // length prefix for field 4 of WebMsg.
            int size = super.computeSerializedSize();
            if (touserlist != null && touserlist.length > 0) {
                for (int i = 0; i < touserlist.length; i++) {
                    toUserItem element = touserlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (topartylist != null && topartylist.length > 0) {
                for (int i = 0; i < topartylist.length; i++) {
                    toUserPartyItem element = topartylist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (totaglist != null && totaglist.length > 0) {
                for (int i = 0; i < totaglist.length; i++) {
                    toUserTagItem element = totaglist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (toschool != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, toschool);
            }
            if (toexternal != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(7, toexternal);
            }
            return size;
        }

        @Override
        public MsgReceiver mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        // Sizes the user array once for the whole run of tag-10 entries, copying
                        // the existing ones to the front.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = touserlist == null ? 0 : touserlist.length;
                        toUserItem[] newArray = new toUserItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(touserlist, 0, newArray, 0, i);
                        }
                        // i starts at the old length, so the copied entries stay in place. Each
                        // pass reads one message and then the next tag, which
                        // getRepeatedFieldArrayLength has already counted as another 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new toUserItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new toUserItem();
                        input.readMessage(newArray[i]);
                        touserlist = newArray;
                        break;
                    }
                    case 18:
                    {
                        // Party list under tag 18, read with the same run-and-append scheme as the
                        // user list.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = topartylist == null ? 0 : topartylist.length;
                        toUserPartyItem[] newArray = new toUserPartyItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(topartylist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new toUserPartyItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new toUserPartyItem();
                        input.readMessage(newArray[i]);
                        topartylist = newArray;
                        break;
                    }
                    case 26:
                    {
                        // Tag list under tag 26, read with the same scheme.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = totaglist == null ? 0 : totaglist.length;
                        toUserTagItem[] newArray = new toUserTagItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(totaglist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new toUserTagItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new toUserTagItem();
                        input.readMessage(newArray[i]);
                        totaglist = newArray;
                        break;
                    }
                    case 50:
                    {
                        // A second field-6 entry merges into the existing object instead of
                        // replacing it, as protobuf does for a singular message field: lists
                        // inside it grow and scalars are overwritten.
                        if (toschool == null) {
                            toschool = new SchoolMsgReceiver();
                        }
                        input.readMessage(toschool);
                        break;
                    }
                    case 58:
                    {
                        // Field 7 (tag 58) uses the same merge-into-existing rule for the external
                        // receiver.
                        if (toexternal == null) {
                            toexternal = new ExternalMsgReceiver();
                        }
                        input.readMessage(toexternal);
                        break;
                    }
                }
            }
        }
    }

    /**
     * One article of an MpNews list, with eleven fields: byte fields 1 to 7, 9 and 11, a single
     * FileMsg attach at field 8 and a FileMsg list attachlist at field 10.
     */
    public static final class MpNewsItem extends ExtendableMessageNano<MpNewsItem> {

        private static volatile MpNewsItem[] _emptyArray;
        public static MpNewsItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MpNewsItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads an MpNewsItem from the reader's remaining input.
         */
        public static MpNewsItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MpNewsItem().mergeFrom(input);
        }

        /**
         * Parses a complete MpNewsItem byte array.
         */
        public static MpNewsItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (MpNewsItem) MessageNano.mergeFrom(new MpNewsItem(), data);
        }

        public byte[] title;

        public byte[] picUrl;

        public byte[] picThumbUrl;

        public byte[] author;

        public byte[] link;

        public byte[] abstract_;

        public byte[] content;

        /**
         * Null means no single attachment; when present it is written as field 8 even if empty.
         */
        public FileMsg attach;

        public byte[] strkey;

        /**
         * Each non-null element is written as its own field-10 entry; mergeFrom adds incoming runs
         * to the end of the array.
         */
        public FileMsg[] attachlist;

        public byte[] mediaId;

        public MpNewsItem() {
            clear();
        }

        /**
         * Byte fields become empty, attach becomes null and attachlist the shared empty FileMsg
         * array.
         */
        public MpNewsItem clear() {
            title = WireFormatNano.EMPTY_BYTES;
            picUrl = WireFormatNano.EMPTY_BYTES;
            picThumbUrl = WireFormatNano.EMPTY_BYTES;
            author = WireFormatNano.EMPTY_BYTES;
            link = WireFormatNano.EMPTY_BYTES;
            abstract_ = WireFormatNano.EMPTY_BYTES;
            content = WireFormatNano.EMPTY_BYTES;
            attach = null;
            strkey = WireFormatNano.EMPTY_BYTES;
            attachlist = FileMsg.emptyArray();
            mediaId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!java.util.Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, title);
            }
            if (!java.util.Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, picUrl);
            }
            if (!java.util.Arrays.equals(picThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, picThumbUrl);
            }
            if (!java.util.Arrays.equals(author, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, author);
            }
            if (!java.util.Arrays.equals(link, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, link);
            }
            if (!java.util.Arrays.equals(abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, abstract_);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, content);
            }
            if (attach != null) {
                output.writeMessage(8, attach);
            }
            if (!java.util.Arrays.equals(strkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, strkey);
            }
            if (attachlist != null && attachlist.length > 0) {
                for (int i = 0; i < attachlist.length; i++) {
                    FileMsg element = attachlist[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, mediaId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, title);
            }
            if (!java.util.Arrays.equals(picUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, picUrl);
            }
            if (!java.util.Arrays.equals(picThumbUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, picThumbUrl);
            }
            if (!java.util.Arrays.equals(author, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, author);
            }
            if (!java.util.Arrays.equals(link, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, link);
            }
            if (!java.util.Arrays.equals(abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(6, abstract_);
            }
            if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(7, content);
            }
            if (attach != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(8, attach);
            }
            if (!java.util.Arrays.equals(strkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(9, strkey);
            }
            if (attachlist != null && attachlist.length > 0) {
                for (int i = 0; i < attachlist.length; i++) {
                    FileMsg element = attachlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(11, mediaId);
            }
            return size;
        }

        @Override
        public MpNewsItem mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 10 to 58 are the seven byte fields, 66 the single attachment, 74 strkey, 82 the
            // attachment list and 90 mediaId; all are length-delimited.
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
                    case 10:
                    {
                        title = input.readBytes();
                        break;
                    }
                    case 18:
                    {
                        picUrl = input.readBytes();
                        break;
                    }
                    case 26:
                    {
                        picThumbUrl = input.readBytes();
                        break;
                    }
                    case 34:
                    {
                        author = input.readBytes();
                        break;
                    }
                    case 42:
                    {
                        link = input.readBytes();
                        break;
                    }
                    case 50:
                    {
                        abstract_ = input.readBytes();
                        break;
                    }
                    case 58:
                    {
                        content = input.readBytes();
                        break;
                    }
                    case 66:
                    {
                        // Repeated field-8 entries merge into one FileMsg, so a later entry
                        // overwrites only the fields it carries.
                        if (attach == null) {
                            attach = new FileMsg();
                        }
                        input.readMessage(attach);
                        break;
                    }
                    case 74:
                    {
                        strkey = input.readBytes();
                        break;
                    }
                    case 82:
                    {
                        // Tag 82 is field 10, length-delimited; the run is counted, the array
                        // grown once and each FileMsg read in turn.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 82);
                        int i = attachlist == null ? 0 : attachlist.length;
                        FileMsg[] newArray = new FileMsg[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(attachlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FileMsg();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FileMsg();
                        input.readMessage(newArray[i]);
                        attachlist = newArray;
                        break;
                    }
                    case 90:
                    {
                        mediaId= input.readBytes();
                        break;
                    }
                }
            }
        }
    }
	/**
	 * One article in NewsMsg.articles: six byte fields numbered 1 to 6 (title, description, url,
	 * picurl, thumbMediaId, btntxt), all empty by default.
	 */
	public final static class NewsArticle extends ExtendableMessageNano<NewsArticle>
	{

		private static volatile NewsArticle[] _emptyArray;

		/**
		 * Returns the shared zero-length NewsArticle array, used by NewsMsg.clear().
		 */
		public static NewsArticle[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new NewsArticle[0];
					}
				}
			}
			return _emptyArray;
		}

		public byte[] title;

		public byte[] description;

		public byte[] url;

		public byte[] picurl;

		public byte[] thumbMediaId;

		public byte[] btntxt;

		public NewsArticle()
		{
			clear();
		}

		/**
		 * Resets all six byte fields to empty and drops unknown data.
		 */
		public NewsArticle clear()
		{
			title = WireFormatNano.EMPTY_BYTES;
			description = WireFormatNano.EMPTY_BYTES;
			url = WireFormatNano.EMPTY_BYTES;
			picurl = WireFormatNano.EMPTY_BYTES;
			thumbMediaId = WireFormatNano.EMPTY_BYTES;
			btntxt = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
			}
			if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
			}
			if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
			}
			if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.picurl);
			}
			if (!Arrays.equals(this.thumbMediaId, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(5, this.thumbMediaId);
			}
			if (!Arrays.equals(this.btntxt, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(6, this.btntxt);
			}
			return size;
		}

		@Override
		public NewsArticle mergeFrom(CodedInputByteBufferNano input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!super.storeUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 10:
				{
					this.title = input.readBytes();
					break;
				}
				case 18:
				{
					this.description = input.readBytes();
					break;
				}
				case 26:
				{
					this.url = input.readBytes();
					break;
				}
				case 34:
				{
					this.picurl = input.readBytes();
					break;
				}
				case 42:
				{
					this.thumbMediaId = input.readBytes();
					break;
				}
				case 50:
				{
					this.btntxt = input.readBytes();
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(1, this.title);
			}
			if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(2, this.description);
			}
			if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(3, this.url);
			}
			if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(4, this.picurl);
			}
			if (!Arrays.equals(this.thumbMediaId, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(5, this.thumbMediaId);
			}
			if (!Arrays.equals(this.btntxt, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(6, this.btntxt);
			}
			super.writeTo(output);
		}

		/**
		 * Parses a complete NewsArticle byte array.
		 */
		public static NewsArticle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new NewsArticle(), data);
		}

		/**
		 * Parses a NewsArticle from the reader's remaining input.
		 */
		public static NewsArticle parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new NewsArticle().mergeFrom(input);
		}
	}

	/**
	 * News content: a list of NewsArticle (field 1), an int32 articleCnt (field 2), a bool
	 * safeFlag (field 3) and a uint32 linkType sent as field 5. articleCnt is stored and sent as
	 * given; nothing here ties it to articles.length.
	 */
	public final static class NewsMsg extends ExtendableMessageNano<NewsMsg>
	{

		private static volatile NewsMsg[] _emptyArray;

		/**
		 * Shared zero-length NewsMsg array, created once under the library lock.
		 */
		public static NewsMsg[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new NewsMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public NewsArticle[] articles;

		public int articleCnt;

		public boolean safeFlag;

		public int linkType;

		public NewsMsg()
		{
			clear();
		}

		/**
		 * Empty article list, zero count, false flag and zero link type; a cleared NewsMsg encodes
		 * to nothing.
		 */
		public NewsMsg clear()
		{
			articles = NewsArticle.emptyArray();
			articleCnt = 0;
			safeFlag = false;
			linkType = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (this.articles != null && this.articles.length > 0)
			{
				for (int i = 0; i < this.articles.length; i++)
				{
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle element = this.articles[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			// articleCnt uses int32 encoding, so a negative count costs 10 varint bytes plus its
			// tag, while a negative uint32 such as linkType takes 5.
			if (this.articleCnt != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.articleCnt);
			}
			if (this.safeFlag != false)
			{
				size += CodedOutputByteBufferNano.computeBoolSize(3, this.safeFlag);
			}
			if (this.linkType != 0)
			{
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.linkType);
			}
			return size;
		}

		@Override
		public NewsMsg mergeFrom(CodedInputByteBufferNano input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!super.storeUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 10:
				{
					// Counts the run of tag-10 articles, grows the array once and reads each into
					// a new NewsArticle after the existing ones.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = this.articles == null ? 0 : this.articles.length;
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle[] newArray = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle[i + arrayLength];
					if (i != 0)
					{
						System.arraycopy(this.articles, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle();
						input.readMessage(newArray[i]);
						input.readTag();
					}

					newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle();
					input.readMessage(newArray[i]);
					this.articles = newArray;
					break;
				}
				case 16:
				{
					this.articleCnt = input.readInt32();
					break;
				}
				case 24:
				{
					this.safeFlag = input.readBool();
					break;
				}
				// Tag 40 is field 5. Field 4 is not read here, so data under it is kept as
				// unknown.
				case 40:
				{
					this.linkType = input.readUInt32();
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (this.articles != null && this.articles.length > 0)
			{
				for (int i = 0; i < this.articles.length; i++)
				{
					com.tencent.wework.foundation.model.pb.WwWebmsg.NewsArticle element = this.articles[i];
					if (element != null)
					{
						output.writeMessage(1, element);
					}
				}
			}
			if (this.articleCnt != 0)
			{
				output.writeInt32(2, this.articleCnt);
			}
			if (this.safeFlag != false)
			{
				output.writeBool(3, this.safeFlag);
			}
			if (this.linkType != 0)
			{
				output.writeUInt32(5, this.linkType);
			}
			super.writeTo(output);
		}

		/**
		 * Parses a complete NewsMsg byte array.
		 */
		public static NewsMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new NewsMsg(), data);
		}

		/**
		 * Parses a NewsMsg from the reader's remaining input.
		 */
		public static NewsMsg parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new NewsMsg().mergeFrom(input);
		}
	}

	/**
	 * Rich text: content bytes (field 1), a list of image byte arrays (field 2) and a list of
	 * WwOpenapi.RichTextMsgAttach entries (field 3).
	 */
	public final static class RichTextMsg extends ExtendableMessageNano<RichTextMsg>
	{

		private static volatile RichTextMsg[] _emptyArray;

		/**
		 * Returns the shared zero-length RichTextMsg array.
		 */
		public static RichTextMsg[] emptyArray()
		{
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new RichTextMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public byte[] content;

		/**
		 * Each non-null element is written as its own field-2 entry; null elements are skipped
		 * when writing and when counting.
		 */
		public byte[][] images;

		public WwOpenapi.RichTextMsgAttach[] attach;

		public RichTextMsg()
		{
			clear();
		}

		/**
		 * images takes the library's shared empty byte[][] and attach the shared empty attach
		 * array, so both lists start at length zero without allocating.
		 */
		public RichTextMsg clear()
		{
			content = WireFormatNano.EMPTY_BYTES;
			images = WireFormatNano.EMPTY_BYTES_ARRAY;
			attach = WwOpenapi.RichTextMsgAttach.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public int computeSerializedSize()
		{
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
			{
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
			}
			if (this.images != null && this.images.length > 0)
			{
				// Repeated bytes are counted in two parts: dataSize sums each element's length
				// prefix plus data, and one tag byte per element is added afterwards, since tag 18
				// fits in a single byte. Example: images of 3 and 200 bytes give (1 + 3) + (2 +
				// 200) + 2 = 208.
				int dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < this.images.length; i++)
				{
					byte[] element = this.images[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
					}
				}
				size += dataSize;
				// The factor 1 is the byte size of tag 18. Field numbers above 15 have two-byte
				// tags, so this factor holds only while images stays at field 2.
				size += 1 * dataCount;
			}
			if (this.attach != null && this.attach.length > 0)
			{
				for (int i = 0; i < this.attach.length; i++)
				{
					WwOpenapi.RichTextMsgAttach element = this.attach[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		@Override
		public RichTextMsg mergeFrom(CodedInputByteBufferNano input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!super.storeUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				case 10:
				{
					this.content = input.readBytes();
					break;
				}
				case 18:
				{
					// Image bytes are read with readBytes directly, without a message wrapper. The
					// same run counting and last-element rule as for message lists keep the
					// following tag for the outer loop.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = this.images == null ? 0 : this.images.length;
					byte[][] newArray = new byte[i + arrayLength][];
					if (i != 0)
					{
						System.arraycopy(this.images, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = input.readBytes();
						input.readTag();
					}

					newArray[i] = input.readBytes();
					this.images = newArray;
					break;
				}
				case 26:
				{
					// Attachments under tag 26 are appended as new RichTextMsgAttach objects read
					// one by one.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
					int i = this.attach == null ? 0 : this.attach.length;
					WwOpenapi.RichTextMsgAttach[] newArray = new WwOpenapi.RichTextMsgAttach[i + arrayLength];
					if (i != 0)
					{
						System.arraycopy(this.attach, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++)
					{
						newArray[i] = new WwOpenapi.RichTextMsgAttach();
						input.readMessage(newArray[i]);
						input.readTag();
					}

					newArray[i] = new WwOpenapi.RichTextMsgAttach();
					input.readMessage(newArray[i]);
					this.attach = newArray;
					break;
				}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException
		{
			if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
			{
				output.writeBytes(1, this.content);
			}
			if (this.images != null && this.images.length > 0)
			{
				for (int i = 0; i < this.images.length; i++)
				{
					byte[] element = this.images[i];
					if (element != null)
					{
						output.writeBytes(2, element);
					}
				}
			}
			if (this.attach != null && this.attach.length > 0)
			{
				for (int i = 0; i < this.attach.length; i++)
				{
					WwOpenapi.RichTextMsgAttach element = this.attach[i];
					if (element != null)
					{
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Parses a complete RichTextMsg byte array.
		 */
		public static RichTextMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			return MessageNano.mergeFrom(new RichTextMsg(), data);
		}

		/**
		 * Parses a RichTextMsg from the reader's remaining input.
		 */
		public static RichTextMsg parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			return new RichTextMsg().mergeFrom(input);
		}
	}

    /**
     * Recipients for school messages, held in MsgReceiver field 6: party parents (field 1,
     * toUserPartyItem), student parents (field 2, toUserItem), parents (field 3, toUserItem), an
     * atall flag (field 4) and a uint32 toStudentCnt (field 5). The fields are declared in a
     * different order from their numbers; the wire order follows the numbers.
     */
    final class SchoolMsgReceiver extends ExtendableMessageNano<SchoolMsgReceiver> {
        private static volatile SchoolMsgReceiver[] _emptyArray;
        public boolean atall;
        public int toStudentCnt;
        public toUserItem[] toparents;
        public toUserPartyItem[] topartyParents;
        public toUserItem[] tostudentParents;

        public SchoolMsgReceiver() {
            clear();
        }

        /**
         * Returns the shared zero-length SchoolMsgReceiver array.
         */
        public static SchoolMsgReceiver[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolMsgReceiver[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads a SchoolMsgReceiver from the reader's remaining input.
         */
        public static SchoolMsgReceiver parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolMsgReceiver().mergeFrom(input);
        }

        /**
         * Parses a complete SchoolMsgReceiver byte array.
         */
        public static SchoolMsgReceiver parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolMsgReceiver) MessageNano.mergeFrom(new SchoolMsgReceiver(), data);
        }

        /**
         * All three lists become shared empty arrays, atall false and the count zero.
         */
        public SchoolMsgReceiver clear() {
            this.topartyParents = toUserPartyItem.emptyArray();
            this.tostudentParents = toUserItem.emptyArray();
            this.toparents = toUserItem.emptyArray();
            this.atall = false;
            this.toStudentCnt = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each case declares its own locals (arrayLength, arrayLength2, arrayLength3 and the
         * matching i and newArray names) because case labels without braces share one scope in
         * Java, and duplicate names would not compile.
         */
        public SchoolMsgReceiver mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tag 10 is the party-parent list; the run is counted, the array grown
                        // once and the old entries copied to the front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.topartyParents == null ? 0 : this.topartyParents.length;
                        toUserPartyItem[] newArray = new toUserPartyItem[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.topartyParents, 0, newArray, 0, i);
                        }
                        // The while loop works like the for loops elsewhere: each element but the
                        // last is followed by a readTag that takes the next tag of the run.
                        while (i < newArray.length - 1) {
                            newArray[i] = new toUserPartyItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new toUserPartyItem();
                        input.readMessage(newArray[i]);
                        this.topartyParents = newArray;
                        break;
                    case 18:
                        // Tag 18 is the student-parent list, read with the same scheme into
                        // toUserItem objects.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i2 = this.tostudentParents == null ? 0 : this.tostudentParents.length;
                        toUserItem[] newArray2 = new toUserItem[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.tostudentParents, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new toUserItem();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new toUserItem();
                        input.readMessage(newArray2[i2]);
                        this.tostudentParents = newArray2;
                        break;
                    case 26:
                        // Tag 26 is the parents list, also of toUserItem.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i3 = this.toparents == null ? 0 : this.toparents.length;
                        toUserItem[] newArray3 = new toUserItem[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.toparents, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new toUserItem();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new toUserItem();
                        input.readMessage(newArray3[i3]);
                        this.toparents = newArray3;
                        break;
                    // Tag 32 is field 4 as a varint, read as a bool.
                    case 32:
                        this.atall = input.readBool();
                        break;
                    // Tag 40 is field 5; the count is stored as received, unrelated to the list
                    // lengths.
                    case 40:
                        this.toStudentCnt = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes the three lists in field order, then atall when true and the count when non-zero,
         * then unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.topartyParents != null && this.topartyParents.length > 0) {
                for (int i = 0; i < this.topartyParents.length; i++) {
                    toUserPartyItem element = this.topartyParents[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.tostudentParents != null && this.tostudentParents.length > 0) {
                for (int i2 = 0; i2 < this.tostudentParents.length; i2++) {
                    toUserItem element2 = this.tostudentParents[i2];
                    if (element2 != null) {
                        output.writeMessage(2, element2);
                    }
                }
            }
            if (this.toparents != null && this.toparents.length > 0) {
                for (int i3 = 0; i3 < this.toparents.length; i3++) {
                    toUserItem element3 = this.toparents[i3];
                    if (element3 != null) {
                        output.writeMessage(3, element3);
                    }
                }
            }
            if (this.atall) {
                output.writeBool(4, this.atall);
            }
            if (this.toStudentCnt != 0) {
                output.writeUInt32(5, this.toStudentCnt);
            }
            super.writeTo(output);
        }

        /**
         * Returns early when toStudentCnt is set; since that is the last field, this equals adding
         * it and falling through.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.topartyParents != null && this.topartyParents.length > 0) {
                for (int i = 0; i < this.topartyParents.length; i++) {
                    toUserPartyItem element = this.topartyParents[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.tostudentParents != null && this.tostudentParents.length > 0) {
                for (int i2 = 0; i2 < this.tostudentParents.length; i2++) {
                    toUserItem element2 = this.tostudentParents[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element2);
                    }
                }
            }
            if (this.toparents != null && this.toparents.length > 0) {
                for (int i3 = 0; i3 < this.toparents.length; i3++) {
                    toUserItem element3 = this.toparents[i3];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element3);
                    }
                }
            }
            if (this.atall) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.atall);
            }
            if (this.toStudentCnt != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.toStudentCnt);
            }
            return size;
        }
    }

    /**
     * Pairs a title (field 1) with a whole WebMsg (field 2), so a WebMsg can sit nested inside
     * this record; WebMsg itself has no field of this type.
     */
    final class SchoolNoticeAllConfirmMsg extends ExtendableMessageNano<SchoolNoticeAllConfirmMsg> {
        private static volatile SchoolNoticeAllConfirmMsg[] _emptyArray;
        public WebMsg msg;
        public byte[] title;

        public SchoolNoticeAllConfirmMsg() {
            clear();
        }

        /**
         * Returns the shared zero-length SchoolNoticeAllConfirmMsg array.
         */
        public static SchoolNoticeAllConfirmMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchoolNoticeAllConfirmMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads a SchoolNoticeAllConfirmMsg from the reader's remaining input.
         */
        public static SchoolNoticeAllConfirmMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolNoticeAllConfirmMsg().mergeFrom(input);
        }

        /**
         * Parses a complete SchoolNoticeAllConfirmMsg byte array.
         */
        public static SchoolNoticeAllConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolNoticeAllConfirmMsg) MessageNano.mergeFrom(new SchoolNoticeAllConfirmMsg(), data);
        }

        /**
         * Empty title and no nested message.
         */
        public SchoolNoticeAllConfirmMsg clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.msg = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Uses an if chain instead of a switch but follows the same rules: tag 0 ends, 10 and 18
         * fill the fields, anything else is stored as unknown, and a false return stops.
         */
        public SchoolNoticeAllConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.title = input.readBytes();
                    } else if (tag == 18) {
                        // A repeated field-2 entry merges into the existing WebMsg rather than
                        // replacing it.
                        if (this.msg == null) {
                            this.msg = new WebMsg();
                        }
                        input.readMessage(this.msg);
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Writes the title when non-empty and the WebMsg when non-null, then unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (this.msg != null) {
                output.writeMessage(2, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; the early return for msg is equivalent to adding its size, since msg is
         * the last field.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (this.msg != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.msg);
            }
            return size;
        }
    }

    /**
     * Content holder with seventeen optional nested messages numbered 1 to 17; every member is
     * null after clear(), and only non-null ones are written. Nothing here enforces that just one
     * is set: mergeFrom fills whichever tags arrive and writeTo emits every non-null member.
     */
    final class SubOpenMsg extends ExtendableMessageNano<SubOpenMsg> {
        private static volatile SubOpenMsg[] _emptyArray;
        public EmojiMsg emoji;
        public EventMsg event;
        public FileMsg file;
        public ImageMsg image;
        public WwOpenapi.LinkMsg link;
        public LocationMsg location;
        public MpNews mpnews;
        public NewsMsg news;
        public WwOpenapi.SendPicsInfo picsinfo;
        public RichTextMsg richText;
        public WwOpenapi.ScanCodeInfo scaninfo;
        public TaskCardMsg taskCard;
        public TextMsg text;
        public TextCardMsg textCard;
        public UrlImageMsg urlImage;
        public VideoMsg video;
        public VoiceMsg voice;

        public SubOpenMsg() {
            clear();
        }

        /**
         * Returns the shared zero-length SubOpenMsg array.
         */
        public static SubOpenMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubOpenMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads a SubOpenMsg from the reader's remaining input.
         */
        public static SubOpenMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubOpenMsg().mergeFrom(input);
        }

        /**
         * Parses a complete SubOpenMsg byte array.
         */
        public static SubOpenMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SubOpenMsg) MessageNano.mergeFrom(new SubOpenMsg(), data);
        }

        /**
         * Sets all seventeen members to null, meaning no content of any kind, and drops unknown
         * data.
         */
        public SubOpenMsg clear() {
            this.text = null;
            this.image = null;
            this.voice = null;
            this.video = null;
            this.news = null;
            this.mpnews = null;
            this.location = null;
            this.event = null;
            this.link = null;
            this.file = null;
            this.emoji = null;
            this.scaninfo = null;
            this.picsinfo = null;
            this.taskCard = null;
            this.textCard = null;
            this.urlImage = null;
            this.richText = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tags run from 10 to 138 in steps of 8, one per field. 130 and 138 (fields 16 and 17)
         * take two bytes on the wire, which readTag handles. Each case creates its member on first
         * use and merges later entries of the same tag into it.
         */
        public SubOpenMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.text == null) {
                            this.text = new TextMsg();
                        }
                        input.readMessage(this.text);
                        break;
                    case 18:
                        if (this.image == null) {
                            this.image = new ImageMsg();
                        }
                        input.readMessage(this.image);
                        break;
                    case 26:
                        if (this.voice == null) {
                            this.voice = new VoiceMsg();
                        }
                        input.readMessage(this.voice);
                        break;
                    case 34:
                        if (this.video == null) {
                            this.video = new VideoMsg();
                        }
                        input.readMessage(this.video);
                        break;
                    case 42:
                        if (this.news == null) {
                            this.news = new NewsMsg();
                        }
                        input.readMessage(this.news);
                        break;
                    case 50:
                        if (this.mpnews == null) {
                            this.mpnews = new MpNews();
                        }
                        input.readMessage(this.mpnews);
                        break;
                    case 58:
                        if (this.location == null) {
                            this.location = new LocationMsg();
                        }
                        input.readMessage(this.location);
                        break;
                    case 66:
                        if (this.event == null) {
                            this.event = new EventMsg();
                        }
                        input.readMessage(this.event);
                        break;
                    case 74:
                        if (this.link == null) {
                            this.link = new WwOpenapi.LinkMsg();
                        }
                        input.readMessage(this.link);
                        break;
                    case 82:
                        if (this.file == null) {
                            this.file = new FileMsg();
                        }
                        input.readMessage(this.file);
                        break;
                    case 90:
                        if (this.emoji == null) {
                            this.emoji = new EmojiMsg();
                        }
                        input.readMessage(this.emoji);
                        break;
                    case 98:
                        if (this.scaninfo == null) {
                            this.scaninfo = new WwOpenapi.ScanCodeInfo();
                        }
                        input.readMessage(this.scaninfo);
                        break;
                    case 106:
                        if (this.picsinfo == null) {
                            this.picsinfo = new WwOpenapi.SendPicsInfo();
                        }
                        input.readMessage(this.picsinfo);
                        break;
                    case 114:
                        if (this.taskCard == null) {
                            this.taskCard = new TaskCardMsg();
                        }
                        input.readMessage(this.taskCard);
                        break;
                    case 122:
                        if (this.textCard == null) {
                            this.textCard = new TextCardMsg();
                        }
                        input.readMessage(this.textCard);
                        break;
                    case 130:
                        if (this.urlImage == null) {
                            this.urlImage = new UrlImageMsg();
                        }
                        input.readMessage(this.urlImage);
                        break;
                    case 138:
                        if (this.richText == null) {
                            this.richText = new RichTextMsg();
                        }
                        input.readMessage(this.richText);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes each non-null member in field order 1 to 17, then unknown data; an empty but
         * non-null member still costs its tag and a zero length.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.text != null) {
                output.writeMessage(1, this.text);
            }
            if (this.image != null) {
                output.writeMessage(2, this.image);
            }
            if (this.voice != null) {
                output.writeMessage(3, this.voice);
            }
            if (this.video != null) {
                output.writeMessage(4, this.video);
            }
            if (this.news != null) {
                output.writeMessage(5, this.news);
            }
            if (this.mpnews != null) {
                output.writeMessage(6, this.mpnews);
            }
            if (this.location != null) {
                output.writeMessage(7, this.location);
            }
            if (this.event != null) {
                output.writeMessage(8, this.event);
            }
            if (this.link != null) {
                output.writeMessage(9, this.link);
            }
            if (this.file != null) {
                output.writeMessage(10, this.file);
            }
            if (this.emoji != null) {
                output.writeMessage(11, this.emoji);
            }
            if (this.scaninfo != null) {
                output.writeMessage(12, this.scaninfo);
            }
            if (this.picsinfo != null) {
                output.writeMessage(13, this.picsinfo);
            }
            if (this.taskCard != null) {
                output.writeMessage(14, this.taskCard);
            }
            if (this.textCard != null) {
                output.writeMessage(15, this.textCard);
            }
            if (this.urlImage != null) {
                output.writeMessage(16, this.urlImage);
            }
            if (this.richText != null) {
                output.writeMessage(17, this.richText);
            }
            super.writeTo(output);
        }

        /**
         * Field tags 1 to 15 cost one byte and 16 and 17 cost two, which computeMessageSize
         * includes. An empty urlImage still costs 3 bytes: two tag bytes and a zero length.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.text != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.text);
            }
            if (this.image != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.image);
            }
            if (this.voice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.voice);
            }
            if (this.video != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.video);
            }
            if (this.news != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.news);
            }
            if (this.mpnews != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.mpnews);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.location);
            }
            if (this.event != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.event);
            }
            if (this.link != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.link);
            }
            if (this.file != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.file);
            }
            if (this.emoji != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.emoji);
            }
            if (this.scaninfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.scaninfo);
            }
            if (this.picsinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.picsinfo);
            }
            if (this.taskCard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.taskCard);
            }
            if (this.textCard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.textCard);
            }
            if (this.urlImage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.urlImage);
            }
            if (this.richText != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(17, this.richText);
            }
            return size;
        }
    }
    
/**
 * Task card with a uint32 cardId (field 1), title and description bytes (fields 2 and 3), a list
 * of API_TaskCard_Button (field 4), a uint32 clickButtonid (field 5) and linkUrl bytes (field 6).
 * SubOpenMsg holds it as field 14.
 */
final class TaskCardMsg extends ExtendableMessageNano<TaskCardMsg> {

  
  private static volatile TaskCardMsg[] _emptyArray;
  /**
   * Returns the shared zero-length TaskCardMsg array.
   */
  public static TaskCardMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TaskCardMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public int cardId;

  
  public byte[] title;

  
  public byte[] description;

  
  /**
   * Each non-null button is written as its own field-4 entry; mergeFrom adds incoming runs to the
   * end.
   */
  public com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[] buttons;

  
  /**
   * Nothing in this class checks it against the buttonid values in buttons; it is stored and sent
   * as a plain number.
   */
  public int clickButtonid;

  
  public byte[] linkUrl;

  public TaskCardMsg() {
    clear();
  }

  
  /**
   * Resets scalars to zero, byte fields to empty and buttons to the shared empty array.
   */
  public TaskCardMsg clear() {
    cardId = 0;
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    buttons = com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button.emptyArray();
    clickButtonid = 0;
    linkUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (cardId != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, cardId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, description);
    }
    if (buttons != null && buttons.length > 0) {
      for (int i = 0; i < buttons.length; i++) {
        com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button element = buttons[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(4, element);
        }
      }
    }
    if (clickButtonid != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, clickButtonid);
    }
    if (!java.util.Arrays.equals(linkUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(6, linkUrl);
    }
    return size;
  }

  @Override
  public TaskCardMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          cardId = input.readUInt32();
          break;
        }
        case 18: {
          title = input.readBytes();
          break;
        }
        case 26: {
          description = input.readBytes();
          break;
        }
        case 34: {
          // Tag 34 is field 4, length-delimited. The run of buttons is counted, the array grown
          // once and each button read into a new object, whose own mergeFrom applies the type and
          // colour checks.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 34);
          int i = buttons == null ? 0 : buttons.length;
          com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[] newArray =
              new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(buttons, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button();
          input.readMessage(newArray[i]);
          buttons = newArray;
          break;
        }
        case 40: {
          clickButtonid = input.readUInt32();
          break;
        }
        case 50: {
          linkUrl = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (cardId != 0) {
      output.writeUInt32(1, cardId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, description);
    }
    if (buttons != null && buttons.length > 0) {
      for (int i = 0; i < buttons.length; i++) {
        com.tencent.wework.foundation.model.pb.WwWebmsg.API_TaskCard_Button element = buttons[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (clickButtonid != 0) {
      output.writeUInt32(5, clickButtonid);
    }
    if (!java.util.Arrays.equals(linkUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, linkUrl);
    }
    super.writeTo(output);
  }

  
  /**
   * Reads a TaskCardMsg from the reader's remaining input.
   */
  public static TaskCardMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TaskCardMsg().mergeFrom(input);
  }

  
  /**
   * Parses a complete TaskCardMsg byte array.
   */
  public static TaskCardMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TaskCardMsg(), data);
  }
}

/**
 * Text card with four byte fields numbered 1 to 4: title, description, url and btntxt. SubOpenMsg
 * holds it as field 15.
 */
final class TextCardMsg extends ExtendableMessageNano<TextCardMsg> {

  
  private static volatile TextCardMsg[] _emptyArray;
  /**
   * Returns the shared zero-length TextCardMsg array.
   */
  public static TextCardMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TextCardMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] title;

  
  public byte[] description;

  
  public byte[] url;

  
  public byte[] btntxt;

  public TextCardMsg() {
    clear();
  }

  
  /**
   * All four fields become empty, so a cleared card encodes to nothing.
   */
  public TextCardMsg clear() {
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    btntxt = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, description);
    }
    if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, url);
    }
    if (!java.util.Arrays.equals(btntxt, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(4, btntxt);
    }
    return size;
  }

  @Override
  public TextCardMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          title = input.readBytes();
          break;
        }
        case 18: {
          description = input.readBytes();
          break;
        }
        case 26: {
          url = input.readBytes();
          break;
        }
        case 34: {
          btntxt = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, description);
    }
    if (!java.util.Arrays.equals(url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, url);
    }
    if (!java.util.Arrays.equals(btntxt, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(4, btntxt);
    }
    super.writeTo(output);
  }

  
  /**
   * Reads a TextCardMsg from the reader's remaining input.
   */
  public static TextCardMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TextCardMsg().mergeFrom(input);
  }

  
  /**
   * Parses a complete TextCardMsg byte array.
   */
  public static TextCardMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TextCardMsg(), data);
  }
}

/**
 * Plain text content in a single byte field 1; an empty text encodes to nothing beyond any unknown
 * data. SubOpenMsg holds it as field 1.
 */
final class TextMsg extends ExtendableMessageNano<TextMsg> {

  
  private static volatile TextMsg[] _emptyArray;
  /**
   * Returns the shared zero-length TextMsg array.
   */
  public static TextMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TextMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] content;

  public TextMsg() {
    clear();
  }

  
  /**
   * Resets content to empty and drops unknown data.
   */
  public TextMsg clear() {
    content = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(content, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, content);
    }
    return size;
  }

  @Override
  public TextMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          content = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(content, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, content);
    }
    super.writeTo(output);
  }

  
  /**
   * Reads a TextMsg from the reader's remaining input.
   */
  public static TextMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new TextMsg().mergeFrom(input);
  }

  
  /**
   * Parses a complete TextMsg byte array.
   */
  public static TextMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new TextMsg(), data);
  }
}

/**
 * Image given by address: picUrl bytes (field 1) and three uint32 numbers, size, height and width
 * (fields 2 to 4). SubOpenMsg holds it as field 16.
 */
final class UrlImageMsg extends ExtendableMessageNano<UrlImageMsg> {

  
  private static volatile UrlImageMsg[] _emptyArray;
  /**
   * Returns the shared zero-length UrlImageMsg array.
   */
  public static UrlImageMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UrlImageMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] picUrl;

  
  /**
   * Has the same name as the local variable in computeSerializedSize, so that method must use
   * this.size to reach the field.
   */
  public int size;

  
  public int height;

  
  public int width;

  public UrlImageMsg() {
    clear();
  }

  
  /**
   * Empty address and zero size and dimensions.
   */
  public UrlImageMsg clear() {
    picUrl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    size = 0;
    height = 0;
    width = 0;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // The local size hides the field, so the check below uses this.size; height and width have no
    // such clash.
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(picUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, picUrl);
    }
    if (this.size != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.size);
    }
    if (height != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, height);
    }
    if (width != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, width);
    }
    return size;
  }

  @Override
  public UrlImageMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          picUrl = input.readBytes();
          break;
        }
        case 16: {
          this.size = input.readUInt32();
          break;
        }
        case 24: {
          height = input.readUInt32();
          break;
        }
        case 32: {
          width = input.readUInt32();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(picUrl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, picUrl);
    }
    if (size != 0) {
      output.writeUInt32(2, size);
    }
    if (height != 0) {
      output.writeUInt32(3, height);
    }
    if (width != 0) {
      output.writeUInt32(4, width);
    }
    super.writeTo(output);
  }

  
  /**
   * Reads a UrlImageMsg from the reader's remaining input.
   */
  public static UrlImageMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new UrlImageMsg().mergeFrom(input);
  }

  
  /**
   * Parses a complete UrlImageMsg byte array.
   */
  public static UrlImageMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UrlImageMsg(), data);
  }
}

/**
 * Video content: mediaId, thumbMediaId, title and description bytes (fields 1 to 4), a uint32
 * playtime (field 5) and cdnVideoId bytes (field 6). SubOpenMsg holds it as field 4.
 */
final class VideoMsg extends ExtendableMessageNano<VideoMsg> {

  
  private static volatile VideoMsg[] _emptyArray;
  /**
   * Returns the shared zero-length VideoMsg array.
   */
  public static VideoMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new VideoMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  
  public byte[] mediaId;

  
  public byte[] thumbMediaId;

  
  public byte[] title;

  
  public byte[] description;

  
  /**
   * Unsigned on the wire but held in a Java int; zero is the default and is not written.
   */
  public int playtime;

  
  public byte[] cdnVideoId;

  public VideoMsg() {
    clear();
  }

  
  /**
   * Empty byte fields and zero playtime.
   */
  public VideoMsg clear() {
    mediaId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    thumbMediaId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    title = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    description = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    playtime = 0;
    cdnVideoId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!java.util.Arrays.equals(mediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(1, mediaId);
    }
    if (!java.util.Arrays.equals(thumbMediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, thumbMediaId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(4, description);
    }
    if (playtime != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, playtime);
    }
    if (!java.util.Arrays.equals(cdnVideoId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(6, cdnVideoId);
    }
    return size;
  }

  @Override
  public VideoMsg mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          mediaId = input.readBytes();
          break;
        }
        case 18: {
          thumbMediaId = input.readBytes();
          break;
        }
        case 26: {
          title = input.readBytes();
          break;
        }
        case 34: {
          description = input.readBytes();
          break;
        }
        case 40: {
          playtime = input.readUInt32();
          break;
        }
        case 50: {
          cdnVideoId = input.readBytes();
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!java.util.Arrays.equals(mediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(1, mediaId);
    }
    if (!java.util.Arrays.equals(thumbMediaId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, thumbMediaId);
    }
    if (!java.util.Arrays.equals(title, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(3, title);
    }
    if (!java.util.Arrays.equals(description, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(4, description);
    }
    if (playtime != 0) {
      output.writeUInt32(5, playtime);
    }
    if (!java.util.Arrays.equals(cdnVideoId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(6, cdnVideoId);
    }
    super.writeTo(output);
  }

  
  /**
   * Reads a VideoMsg from the reader's remaining input.
   */
  public static VideoMsg parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new VideoMsg().mergeFrom(input);
  }

  
  /**
   * Parses a complete VideoMsg byte array.
   */
  public static VideoMsg parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new VideoMsg(), data);
  }
}

  /**
   * Voice content: mediaId and format bytes (fields 1 and 2), a uint32 playtime (field 3),
   * recognition bytes (field 4) and fileName bytes (field 5). SubOpenMsg holds it as field 3.
   */
  final class VoiceMsg extends ExtendableMessageNano<VoiceMsg> {

    private static volatile VoiceMsg[] _emptyArray;
    /**
     * Returns the shared zero-length VoiceMsg array.
     */
    public static VoiceMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoiceMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] mediaId;
    public byte[] format;
    public int playtime;
    public byte[] recognition;
    public byte[] fileName;

    public VoiceMsg() {
      clear();
    }

    /**
     * Empty byte fields and zero playtime.
     */
    public VoiceMsg clear() {
      mediaId = WireFormatNano.EMPTY_BYTES;
      format = WireFormatNano.EMPTY_BYTES;
      playtime = 0;
      recognition = WireFormatNano.EMPTY_BYTES;
      fileName = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, mediaId);
      }
      if (!java.util.Arrays.equals(format, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, format);
      }
      if (playtime != 0) {
        output.writeUInt32(3, playtime);
      }
      if (!java.util.Arrays.equals(recognition, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, recognition);
      }
      if (!java.util.Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, fileName);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(mediaId, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, mediaId);
      }
      if (!java.util.Arrays.equals(format, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, format);
      }
      if (playtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, playtime);
      }
      if (!java.util.Arrays.equals(recognition, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, recognition);
      }
      if (!java.util.Arrays.equals(fileName, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, fileName);
      }
      return size;
    }

    @Override
    public VoiceMsg mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            mediaId = input.readBytes();
            break;
          }
          case 18: {
            format = input.readBytes();
            break;
          }
          case 24: {
            playtime = input.readUInt32();
            break;
          }
          case 34: {
            recognition = input.readBytes();
            break;
          }
          case 42: {
            fileName = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete VoiceMsg byte array.
     */
    public static VoiceMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VoiceMsg(), data);
    }

    /**
     * Reads a VoiceMsg from the reader's remaining input.
     */
    public static VoiceMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new VoiceMsg().mergeFrom(input);
    }
  }

  /**
   * Top-level message record: ids as uint64 (msgid 1, from 2, appid 16, appOpenId 23), a sender
   * name, a MsgReceiver at field 4, a SubOpenMsg body at field 10, many uint32 flags and times,
   * and a WebMsgExtInfo at field 27. Field numbers 5, 18 and 26 have no member here, so data under
   * them passes through as unknown fields. Nested messages stay null until set or read.
   */
  final class WebMsg extends ExtendableMessageNano<WebMsg> {

    private static volatile WebMsg[] _emptyArray;
    /**
     * Returns the shared zero-length WebMsg array.
     */
    public static WebMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    // msgid信息
    public long msgid;
    // 发送者信息
    public long from;
    /**
     * Sender name bytes, field 3, written only when non-empty.
     */
    public byte[] fromname;
    // 消息接收者信息
    public MsgReceiver receiver;
    // 消息类型
    public int msgtype;
    // 创建时间
    public int createtime;
    // 是否存档标识
    public int savedflag;
    // 是否发送全部用户标识
    public int toallflag;
    // 消息内容
    public SubOpenMsg msg;
    // 消息状态
    public int status;
    // 此消息是否一直生效
    public int bepermanent;
    // 是否加密
    public int encrypt;
    // 发送时间
    public int sendtime;
    /**
     * Byte field 15, written only when non-empty.
     */
    public byte[] msgfid;
    // 应用id
    public long appid;
    // 更新时间
    public int updatetime;
    /**
     * Byte field 19; field 18 before it has no member, so its data stays in unknown fields.
     */
    public byte[] mqjobid;
    // 真正的发送时间
    public int realsendtime;
    /**
     * uint32 field 21.
     */
    public int roleid;
    /**
     * Byte field 22, separate from msgfid at field 15.
     */
    public byte[] sendMsgfid;
    /**
     * uint64 field 23 held in a Java long, so values of 2^63 and above appear negative in Java.
     */
    public long appOpenId;
    // 消息是否需要投递确认
    public int bNeedConfirm;
    /**
     * uint32 field 25; field 26 after it has no member.
     */
    public int schoolMsgVer;
    // 扩展字段
    public WebMsgExtInfo extInfo;

    public WebMsg() {
      clear();
    }

    /**
     * Scalars become zero, byte fields empty and the three nested messages null.
     */
    public WebMsg clear() {
      msgid = 0L;
      from = 0L;
      fromname = WireFormatNano.EMPTY_BYTES;
      receiver = null;
      msgtype = 0;
      createtime = 0;
      savedflag = 0;
      toallflag = 0;
      msg = null;
      status = 0;
      bepermanent = 0;
      encrypt = 0;
      sendtime = 0;
      msgfid = WireFormatNano.EMPTY_BYTES;
      appid = 0L;
      updatetime = 0;
      mqjobid = WireFormatNano.EMPTY_BYTES;
      realsendtime = 0;
      roleid = 0;
      sendMsgfid = WireFormatNano.EMPTY_BYTES;
      appOpenId = 0L;
      bNeedConfirm = 0;
      schoolMsgVer = 0;
      extInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (msgid != 0L) {
        output.writeUInt64(1, msgid);
      }
      if (from != 0L) {
        output.writeUInt64(2, from);
      }
      if (!java.util.Arrays.equals(fromname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, fromname);
      }
      if (receiver != null) {
        output.writeMessage(4, receiver);
      }
      if (msgtype != 0) {
        output.writeUInt32(6, msgtype);
      }
      if (createtime != 0) {
        output.writeUInt32(7, createtime);
      }
      if (savedflag != 0) {
        output.writeUInt32(8, savedflag);
      }
      if (toallflag != 0) {
        output.writeUInt32(9, toallflag);
      }
      if (msg != null) {
        output.writeMessage(10, msg);
      }
      if (status != 0) {
        output.writeUInt32(11, status);
      }
      if (bepermanent != 0) {
        output.writeUInt32(12, bepermanent);
      }
      if (encrypt != 0) {
        output.writeUInt32(13, encrypt);
      }
      if (sendtime != 0) {
        output.writeUInt32(14, sendtime);
      }
      if (!java.util.Arrays.equals(msgfid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, msgfid);
      }
      if (appid != 0L) {
        output.writeUInt64(16, appid);
      }
      if (updatetime != 0) {
        output.writeUInt32(17, updatetime);
      }
      if (!java.util.Arrays.equals(mqjobid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(19, mqjobid);
      }
      if (realsendtime != 0) {
        output.writeUInt32(20, realsendtime);
      }
      if (roleid != 0) {
        output.writeUInt32(21, roleid);
      }
      if (!java.util.Arrays.equals(sendMsgfid, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(22, sendMsgfid);
      }
      if (appOpenId != 0L) {
        output.writeUInt64(23, appOpenId);
      }
      if (bNeedConfirm != 0) {
        output.writeUInt32(24, bNeedConfirm);
      }
      if (schoolMsgVer != 0) {
        output.writeUInt32(25, schoolMsgVer);
      }
      if (extInfo != null) {
        output.writeMessage(27, extInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, msgid);
      }
      if (from != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, from);
      }
      if (!java.util.Arrays.equals(fromname, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, fromname);
      }
      if (receiver != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, receiver);
      }
      if (msgtype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(6, msgtype);
      }
      if (createtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7, createtime);
      }
      if (savedflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8, savedflag);
      }
      if (toallflag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(9, toallflag);
      }
      if (msg != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, msg);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, status);
      }
      if (bepermanent != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, bepermanent);
      }
      if (encrypt != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(13, encrypt);
      }
      if (sendtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(14, sendtime);
      }
      if (!java.util.Arrays.equals(msgfid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, msgfid);
      }
      if (appid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(16, appid);
      }
      if (updatetime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(17, updatetime);
      }
      if (!java.util.Arrays.equals(mqjobid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(19, mqjobid);
      }
      if (realsendtime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(20, realsendtime);
      }
      if (roleid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(21, roleid);
      }
      if (!java.util.Arrays.equals(sendMsgfid, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(22, sendMsgfid);
      }
      if (appOpenId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(23, appOpenId);
      }
      if (bNeedConfirm != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(24, bNeedConfirm);
      }
      if (schoolMsgVer != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(25, schoolMsgVer);
      }
      if (extInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(27, extInfo);
      }
      return size;
    }

    @Override
    public WebMsg mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            msgid = input.readUInt64();
            break;
          }
          case 16: {
            from = input.readUInt64();
            break;
          }
          case 26: {
            fromname = input.readBytes();
            break;
          }
          case 34: {
            // A repeated field-4 entry merges into the existing MsgReceiver, so its lists grow
            // instead of being replaced.
            if (receiver == null) {
              receiver = new MsgReceiver();
            }
            input.readMessage(receiver);
            break;
          }
          case 48: {
            msgtype = input.readUInt32();
            break;
          }
          case 56: {
            createtime = input.readUInt32();
            break;
          }
          case 64: {
            savedflag = input.readUInt32();
            break;
          }
          case 72: {
            toallflag = input.readUInt32();
            break;
          }
          case 82: {
            // The body merges the same way: later field-10 entries fill or overwrite members of
            // the same SubOpenMsg.
            if (msg == null) {
              msg = new SubOpenMsg();
            }
            input.readMessage(msg);
            break;
          }
          case 88: {
            status = input.readUInt32();
            break;
          }
          case 96: {
            bepermanent = input.readUInt32();
            break;
          }
          case 104: {
            encrypt = input.readUInt32();
            break;
          }
          case 112: {
            sendtime = input.readUInt32();
            break;
          }
          case 122: {
            msgfid = input.readBytes();
            break;
          }
          case 128: {
            appid = input.readUInt64();
            break;
          }
          case 136: {
            updatetime = input.readUInt32();
            break;
          }
          case 154: {
            mqjobid = input.readBytes();
            break;
          }
          case 160: {
            realsendtime = input.readUInt32();
            break;
          }
          case 168: {
            roleid = input.readUInt32();
            break;
          }
          case 178: {
            sendMsgfid = input.readBytes();
            break;
          }
          case 184: {
            appOpenId = input.readUInt64();
            break;
          }
          case 192: {
            bNeedConfirm = input.readUInt32();
            break;
          }
          case 200: {
            schoolMsgVer = input.readUInt32();
            break;
          }
          case 218: {
            // Field 27 creates the extension info on first use and merges further entries into it.
            if (extInfo == null) {
              extInfo = new WebMsgExtInfo();
            }
            input.readMessage(extInfo);
            break;
          }
        }
      }
    }

    /**
     * Parses a complete WebMsg byte array.
     */
    public static WebMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebMsg(), data);
    }

    /**
     * Reads a WebMsg from the reader's remaining input.
     */
    public static WebMsg parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebMsg().mergeFrom(input);
    }
  }

  /**
   * Two byte fields sent as field numbers 2 and 3 (tags 18 and 26). Number 1 is not read and ends
   * up in unknown data. WebMsg holds this as field 27.
   */
  final class WebMsgExtInfo extends ExtendableMessageNano<WebMsgExtInfo> {

    private static volatile WebMsgExtInfo[] _emptyArray;
    /**
     * Returns the shared zero-length WebMsgExtInfo array.
     */
    public static WebMsgExtInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebMsgExtInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // 发送者所在部门列表 (简要)
    public byte[] sendParentListBrief;
    // 发送者所在部门列表
    public byte[] sendParentList;

    public WebMsgExtInfo() {
      clear();
    }

    /**
     * Both byte fields become empty.
     */
    public WebMsgExtInfo clear() {
      sendParentListBrief = WireFormatNano.EMPTY_BYTES;
      sendParentList = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(sendParentListBrief, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, sendParentListBrief);
      }
      if (!java.util.Arrays.equals(sendParentList, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, sendParentList);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(sendParentListBrief, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, sendParentListBrief);
      }
      if (!java.util.Arrays.equals(sendParentList, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, sendParentList);
      }
      return size;
    }

    @Override
    public WebMsgExtInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 18: {
            sendParentListBrief = input.readBytes();
            break;
          }
          case 26: {
            sendParentList = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete WebMsgExtInfo byte array.
     */
    public static WebMsgExtInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WebMsgExtInfo(), data);
    }

    /**
     * Reads a WebMsgExtInfo from the reader's remaining input.
     */
    public static WebMsgExtInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new WebMsgExtInfo().mergeFrom(input);
    }
  }
    /**
     * A labelled group of external recipients: a list of Item entries in field 1, each pairing a
     * uint64 labelId with a labelName. ExternalMsgReceiver holds these in its field 2.
     */
    public static final class toExternalLabel extends
            ExtendableMessageNano<toExternalLabel> {

        private static volatile toExternalLabel[] _emptyArray;
        /**
         * Returns the shared zero-length toExternalLabel array, used by
         * ExternalMsgReceiver.clear().
         */
        public static toExternalLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toExternalLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Item[] labels;

        public toExternalLabel() {
            clear();
        }

        /**
         * Reads a toExternalLabel from the reader's remaining input.
         */
        public static toExternalLabel parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toExternalLabel().mergeFrom(input);
        }

        /**
         * Parses a complete toExternalLabel byte array.
         */
        public static toExternalLabel parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toExternalLabel(), input);
        }

        /**
         * Resets the list to Item's shared empty array.
         */
        public toExternalLabel clear() {
            labels = Item.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Item element = this.labels[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public toExternalLabel mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                int arrayLength;
                switch (tag) {
                    case 10:
                        // Counts the run of tag-10 items, grows the array once and reads each into
                        // a new Item after any existing ones.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        int i = labels == null ? 0 : labels.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(labels, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        labels = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    Item element = this.labels[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * One label: a uint64 labelId (field 1) and labelName bytes (field 2).
         */
        public static final class Item extends
                ExtendableMessageNano<Item> {

            private static volatile Item[] _emptyArray;
            /**
             * Returns the shared zero-length Item array.
             */
            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public long labelId;
            public byte[] labelName;

            public Item() {
                clear();
            }

            public static Item parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Item().mergeFrom(input);
            }

            public static Item parseFrom(byte[] input)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), input);
            }

            /**
             * Zero id and an empty name, so a cleared Item encodes to nothing.
             */
            public Item clear() {
                labelId = 0L;
                labelName = WireFormatNano.EMPTY_BYTES;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.labelId != 0L) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1,
                            this.labelId);
                }
                if (!Arrays.equals(this.labelName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2,
                            this.labelName);
                }
                return size;
            }

            @Override
            public Item mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.labelId = input.readUInt64();
                            break;
                        case 18:
                            this.labelName = input.readBytes();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (this.labelId != 0L) {
                    output.writeUInt64(1, this.labelId);
                }
                if (!Arrays.equals(this.labelName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.labelName);
                }
                super.writeTo(output);
            }
        }
    }

    /**
     * One external recipient: a uint64 xid (field 1) and a name (field 2). toUserItem,
     * toUserPartyItem and toUserTagItem below use the same two-field layout with their own names.
     */
    public static final class toExternalUser extends
            ExtendableMessageNano<toExternalUser> {

        private static volatile toExternalUser[] _emptyArray;
        /**
         * Returns the shared zero-length toExternalUser array, used by
         * ExternalMsgReceiver.clear().
         */
        public static toExternalUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toExternalUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long xid;
        public byte[] name;

        public toExternalUser() {
            clear();
        }

        public static toExternalUser parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toExternalUser().mergeFrom(input);
        }

        public static toExternalUser parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toExternalUser(), input);
        }

        /**
         * Zero id and an empty name.
         */
        public toExternalUser clear() {
            xid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.xid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            return size;
        }

        @Override
        public toExternalUser mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.xid = input.readUInt64();
                        break;
                    case 18:
                        this.name = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.xid != 0L) {
                output.writeUInt64(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }
    }

    /**
     * One user recipient: a uint64 userid (field 1) and username bytes (field 2). It is used in
     * MsgReceiver's user list and in SchoolMsgReceiver's two parent lists.
     */
    public static final class toUserItem extends
            ExtendableMessageNano<toUserItem> {

        private static volatile toUserItem[] _emptyArray;
        /**
         * Returns the shared zero-length toUserItem array, used by both receiver classes in
         * clear().
         */
        public static toUserItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userid;
        public byte[] username;

        public toUserItem() {
            clear();
        }

        public static toUserItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserItem().mergeFrom(input);
        }

        public static toUserItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserItem(), input);
        }

        /**
         * Zero id and an empty name.
         */
        public toUserItem clear() {
            userid = 0L;
            username = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userid);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.username);
            }
            return size;
        }

        @Override
        public toUserItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userid = input.readUInt64();
                        break;
                    case 18:
                        this.username = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userid != 0L) {
                output.writeUInt64(1, this.userid);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.username);
            }
            super.writeTo(output);
        }
    }

    /**
     * One party recipient: a uint64 partyid (field 1) and partyname bytes (field 2). It is used in
     * MsgReceiver field 2 and SchoolMsgReceiver field 1.
     */
    public static final class toUserPartyItem extends
            ExtendableMessageNano<toUserPartyItem> {

        private static volatile toUserPartyItem[] _emptyArray;
        /**
         * Returns the shared zero-length toUserPartyItem array.
         */
        public static toUserPartyItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserPartyItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long partyid;
        public byte[] partyname;

        public toUserPartyItem() {
            clear();
        }

        public static toUserPartyItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserPartyItem().mergeFrom(input);
        }

        public static toUserPartyItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserPartyItem(), input);
        }

        /**
         * Zero id and an empty name.
         */
        public toUserPartyItem clear() {
            partyid = 0L;
            partyname = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.partyname);
            }
            return size;
        }

        @Override
        public toUserPartyItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.partyid = input.readUInt64();
                        break;
                    case 18:
                        this.partyname = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.partyid != 0L) {
                output.writeUInt64(1, this.partyid);
            }
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.partyname);
            }
            super.writeTo(output);
        }
    }

    /**
     * One tag recipient: a uint64 tagid (field 1) and tagname bytes (field 2), used in MsgReceiver
     * field 3.
     */
    public static final class toUserTagItem extends
            ExtendableMessageNano<toUserTagItem> {

        private static volatile toUserTagItem[] _emptyArray;
        /**
         * Returns the shared zero-length toUserTagItem array.
         */
        public static toUserTagItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new toUserTagItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long tagid;
        public byte[] tagname;

        public toUserTagItem() {
            clear();
        }

        public static toUserTagItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new toUserTagItem().mergeFrom(input);
        }

        public static toUserTagItem parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new toUserTagItem(), input);
        }

        /**
         * Zero id and an empty name.
         */
        public toUserTagItem clear() {
            tagid = 0L;
            tagname = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tagid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.tagid);
            }
            if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.tagname);
            }
            return size;
        }

        @Override
        public toUserTagItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.tagid = input.readUInt64();
                        break;
                    case 18:
                        this.tagname = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.tagid != 0L) {
                output.writeUInt64(1, this.tagid);
            }
            if (!Arrays.equals(this.tagname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.tagname);
            }
            super.writeTo(output);
        }
    }
}
