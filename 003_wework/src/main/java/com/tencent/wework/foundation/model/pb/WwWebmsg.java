package com.tencent.wework.foundation.model.pb;

/**
 * Constants declared here without modifiers are still public, static and final, because every
 * field of an interface is.
 */
public interface WwWebmsg {
	@SuppressWarnings("unused")
	static final int Type_API_Button_CB = 1;// 回调消息
	@SuppressWarnings("unused")
	static final int Type_API_Button_URL = 2;// 打开url
	@SuppressWarnings("unused")
	static final int Colour_Type_Suggest = 0x2;
	@SuppressWarnings("unused")
	static final int Colour_Type_Notice = 0x3;
	@SuppressWarnings("unused")
	static final int Colour_Type_Normal = 0x1;


	/**
	 * Nano message for a task card button. Each scalar field is left out on the wire when it
	 * equals its clear() value, so clear(), writeTo and computeSerializedSize must agree on every
	 * default.
	 */
	public static final class API_TaskCard_Button extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.API_TaskCard_Button> {


		/**
		 * Double-checked lazy init: the volatile field lets readers skip the lock once the shared
		 * zero-length array is published.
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

		public int buttonnameColour;

		public API_TaskCard_Button() {
			clear();
		}

		public API_TaskCard_Button clear() {
			buttonid = 0;
			// Default 1 is Type_API_Button_CB. writeTo skips 1, so a reader that never sees field
			// 2 falls back to this same value.
			type = 1;
			buttonname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			displacename = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			// Default is Colour_Type_Normal. If this changes, the != 0x1 checks in writeTo and
			// computeSerializedSize must change with it, or normal-coloured buttons lose their
			// colour on a round trip.
			buttonnameColour = 0x1;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (buttonid != 0) {
				output.writeUInt32(1, buttonid);
			}
			if (type != 1) {
				output.writeInt32(2, type);
			}
			// Any zero-length array is skipped here, not just the shared EMPTY_BYTES instance,
			// because Arrays.equals compares contents.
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
			// Unknown fields kept by mergeFrom are written after the known ones.
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			// Each condition here mirrors writeTo, so the computed size matches the bytes actually
			// written.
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
		 * Reads into the current values without clearing them first. A field that appears twice
		 * ends with the last value read.
		 */
		@Override
		public API_TaskCard_Button mergeFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			// Each tag is (field number << 3) | wire type. For example, 26 = (3 << 3) | 2 is field
			// 3, length-delimited.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// A tag of 0 means the input is exhausted.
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
						// A uint32 is held in an int, so values above 2147483647 read back as
						// negative.
						buttonid = input.readUInt32();
						break;
					}
					case 16: {
						// The position is saved so that an unrecognised enum value can be re-read
						// and kept raw as an unknown field. In that case type keeps its previous
						// value.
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
					// Tag 48 is field 6 as a varint. Only the three Colour_Type_* values 1 to 3
					// are taken into buttonnameColour.
					case 48: {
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
		 * Starts from a fresh instance, so absent fields take their clear() defaults.
		 */
		public static API_TaskCard_Button parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new API_TaskCard_Button(), data);
		}

		public static API_TaskCard_Button parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new API_TaskCard_Button().mergeFrom(input);
		}
	}

	public static final class AppMsg extends
		com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.AppMsg> {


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

		public static AppMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new AppMsg(), data);
		}

		public static AppMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new AppMsg().mergeFrom(input);
		}
	}

	public static final class EmojiMsg extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.EmojiMsg> {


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

		public EmojiMsg() {
			clear();
		}

		public EmojiMsg clear() {
			// EMOJI_TYPE_PNG is both the default and the value writeTo skips.
			type = EMOJI_TYPE_PNG;
			len = 0;
			cdnurl = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (type != EMOJI_TYPE_PNG) {
				output.writeInt32(1, type);
			}
			output.writeUInt32(2, len);
			if (!java.util.Arrays.equals(cdnurl, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, cdnurl);
			}
			super.writeTo(output);
		}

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
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							// Only EMOJI_TYPE_PNG, GIF and JPG are accepted. Any other value goes
							// to the unknown fields, and type is left unchanged.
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

		public static EmojiMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new EmojiMsg(), data);
		}

		public static EmojiMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new EmojiMsg().mergeFrom(input);
		}
		public static final int EMOJI_TYPE_PNG = 1;
		public static final int EMOJI_TYPE_GIF = 2;
		public static final int EMOJI_TYPE_JPG = 3;
	}

	public static final class EventMsg extends com.google.protobuf.nano.ExtendableMessageNano<WwWebmsg.EventMsg> {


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

		public int scene;

		public EventMsg() {
			clear();
		}

		public EventMsg clear() {
			event = 0;
			eventKey = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
			scene = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (event != 0) {
				output.writeInt32(1, event);
			}
			if (!java.util.Arrays.equals(eventKey, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, eventKey);
			}
			// scene is field 13, not 3, so its tag on read is 104.
			if (scene != 0) {
				output.writeUInt32(13, scene);
			}
			super.writeTo(output);
		}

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
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							// The accepted event values are 0 to 14, except 3. A 3 is stored as an
							// unknown field and leaves event unchanged.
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
					// 104 = (13 << 3) | 0, field 13 as a varint.
					case 104: {
						scene = input.readUInt32();
						break;
					}
				}
			}
		}

		public static EventMsg parseFrom(byte[] data)
				throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return com.google.protobuf.nano.MessageNano.mergeFrom(new EventMsg(), data);
		}

		public static EventMsg parseFrom(
				com.google.protobuf.nano.CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new EventMsg().mergeFrom(input);
		}
	}

	/**
	 * These names share one numeric space. For example, sys_tips and location_select are both 11,
	 * card and clicktaskcard_event are both 14, and shortvideo and batch_job_result are both 13. A
	 * bare int therefore cannot tell you which name it came from.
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
	 * Each MSG_STAT_* value is a single distinct bit, so several can be ORed into one status word
	 * and tested with a mask.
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
}
