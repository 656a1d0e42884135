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

public interface WwMail {

	/**
	 * Fields that are absent on the wire keep the defaults set in clear(). Zero or empty values
	 * are never written, so they are indistinguishable from absent ones.
	 */
	public final class ContactHeat extends ExtendableMessageNano<ContactHeat> {

		private static volatile ContactHeat[] _emptyArray;

		/**
		 * This is double-checked lazy initialisation. The field is volatile so other threads see
		 * the finished array, and one shared zero-length array serves as the empty value for
		 * repeated fields.
		 */
		public static ContactHeat[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ContactHeat[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes nick = 1;
		public byte[] nick;

		// optional bytes email = 2;
		public byte[] email;

		// optional bytes pinyin = 3;
		public byte[] pinyin;

		// optional uint32 heat = 4;
		public int heat;

		// optional uint64 modify_time = 5;
		public long modifyTime;

		public ContactHeat() {
			clear();
		}

		/**
		 * Every field returns to its default and cachedSize to -1, so the next size request is
		 * recomputed. It returns this so calls can be chained.
		 */
		public ContactHeat clear() {
			nick = WireFormatNano.EMPTY_BYTES;
			email = WireFormatNano.EMPTY_BYTES;
			pinyin = WireFormatNano.EMPTY_BYTES;
			heat = 0;
			modifyTime = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Arrays are compared by content, so any zero-length array counts as unset and is left
			// out, not only the shared EMPTY_BYTES instance.
			if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, nick);
			}
			if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, email);
			}
			if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, pinyin);
			}
			// heat is a uint32 held in a Java int, so values above 2147483647 show as negative.
			// For example, 4294967295 reads back as -1, and writeUInt32 still writes it as the
			// unsigned value.
			if (heat != 0) {
				output.writeUInt32(4, heat);
			}
			// modifyTime is a uint64 in a signed long, so values of 2^63 and above read as
			// negative.
			if (modifyTime != 0L) {
				output.writeUInt64(5, modifyTime);
			}
			// Unknown fields kept by mergeFrom are written after the known ones.
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(nick, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, nick);
			}
			if (!Arrays.equals(email, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, email);
			}
			if (!Arrays.equals(pinyin, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, pinyin);
			}
			if (heat != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4, heat);
			}
			if (modifyTime != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(5, modifyTime);
			}
			return size;
		}

		@Override
		public ContactHeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
			// Each tag is the field number shifted left by 3, or-ed with the wire type. For
			// example, 10 is field 1 length-delimited, 32 is field 4 varint and 40 is field 5
			// varint. A known field number arriving with another wire type matches no case and is
			// stored as unknown.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of the input, which ends the merge.
				case 0:
					return this;
				default: {
					// A false result, as for an end-group tag, also ends this message.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 10: {
					nick = input.readBytes();
					break;
				}
				case 18: {
					email = input.readBytes();
					break;
				}
				case 26: {
					pinyin = input.readBytes();
					break;
				}
				case 32: {
					heat = input.readUInt32();
					break;
				}
				case 40: {
					modifyTime = input.readUInt64();
					break;
				}
				}
			}
		}

		/**
		 * This parses a whole array, and malformed bytes surface as
		 * InvalidProtocolBufferNanoException. The stream form below reads until end of input or
		 * until an unknown field cannot be stored.
		 */
		public static ContactHeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ContactHeat(), data);
		}

		public static ContactHeat parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new ContactHeat().mergeFrom(input);
		}
	}

	public final class ContactSyncKey extends ExtendableMessageNano<ContactSyncKey> {

		private static volatile ContactSyncKey[] _emptyArray;

		public static ContactSyncKey[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ContactSyncKey[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes add_num = 1;
		public byte[] addNum;

		// optional bytes add_hash = 2;
		public byte[] addHash;

		public ContactSyncKey() {
			clear();
		}

		public ContactSyncKey clear() {
			addNum = WireFormatNano.EMPTY_BYTES;
			addHash = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!Arrays.equals(addNum, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, addNum);
			}
			if (!Arrays.equals(addHash, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, addHash);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(addNum, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, addNum);
			}
			if (!Arrays.equals(addHash, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, addHash);
			}
			return size;
		}

		@Override
		public ContactSyncKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					addNum = input.readBytes();
					break;
				}
				case 18: {
					addHash = input.readBytes();
					break;
				}
				}
			}
		}

		public static ContactSyncKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ContactSyncKey(), data);
		}

		public static ContactSyncKey parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new ContactSyncKey().mergeFrom(input);
		}
	}

	public final class Folder extends ExtendableMessageNano<Folder> {

		private static volatile Folder[] _emptyArray;

		public static Folder[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Folder[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * These are the only values mergeFrom keeps for syncState (field 13).
		 */
		public static final int OK = 0;
		public static final int INVALID_SYNC_KEY = 1;

		public static final int kFolderType_None = 0;
		public static final int kFolderType_Sys = 1;
		public static final int kFolderType_Usr = 2;
		public static final int kFolderType_Pop = 3;
		public static final int kFolderType_Sub = 4;
		/**
		 * mergeFrom also accepts kFolderType_End (1000) as a type value.
		 */
		public static final int kFolderType_End = 1000;

		// optional int32 type = 1;
		public int type;

		// optional bytes remote_id = 2;
		public byte[] remoteId;

		// optional bytes idx = 3;
		public byte[] idx;

		// optional bytes name = 4;
		public byte[] name;

		// optional int32 locked = 5;
		public int locked;

		// optional bool received = 6;
		public boolean received;

		// optional bytes separator = 7;
		public byte[] separator;

		// optional uint64 attribute = 8;
		public long attribute;

		// optional bytes parent_folder_id = 9;
		public byte[] parentFolderId;

		// optional bytes as.synckey = 11;
		public byte[] asSyncKey;

		// as folder type
		public static final int kASFolderType_Unknown = 18;
		/**
		 * Unknown (18) and RecipientCache (19) lie beyond the 1 to 17 range, and mergeFrom accepts
		 * them along with it.
		 */
		public static final int kASFolderType_RecipientCache = 19;

		public static final int kASFolderType_User = 1;

		public static final int kASFolderType_Inbox = 2;
		public static final int kASFolderType_Draft = 3;
		public static final int kASFolderType_Delete = 4;
		public static final int kASFolderType_Sent = 5;
		public static final int kASFolderType_Outbox = 6;

		public static final int kASFolderType_Tasks = 7;
		public static final int kASFolderType_Calendar = 8;
		public static final int kASFolderType_Contacts = 9;
		public static final int kASFolderType_Notes = 10;
		public static final int kASFolderType_Journal = 11;

		public static final int kASFolderType_UserMail = 12;
		public static final int kASFolderType_UserCalendar = 13;
		public static final int kASFolderType_UserContacts = 14;
		public static final int kASFolderType_UserTasks = 15;
		public static final int kASFolderType_UserJournal = 16;
		public static final int kASFolderType_UserNotes = 17;

		// optional int32 as.foldertype = 12
		public int asFolderType;

		// optional int32 as.syncState = 13;
		public int syncState;
		/**
		 * These are bit masks in bits 0 to 8 and are combined with |. For example, Drafts | Trash
		 * is 16 | 64 = 80. They are int, while attribute is a uint64 held in a long.
		 */
		public static final int Noinferiors = 1 << 0;
		public static final int Noselect = 1 << 1;
		public static final int Marked = 1 << 2;
		public static final int Unmarked = 1 << 3;
		public static final int Drafts = 1 << 4;
		public static final int Sent = 1 << 5;
		public static final int Trash = 1 << 6;
		public static final int Junk = 1 << 7;
		public static final int Inbox = 1 << 8;

		public Folder() {
			clear();
		}

		public Folder clear() {
			type = 0;
			remoteId = WireFormatNano.EMPTY_BYTES;
			idx = WireFormatNano.EMPTY_BYTES;
			name = WireFormatNano.EMPTY_BYTES;
			locked = 0;
			received = false;
			separator = WireFormatNano.EMPTY_BYTES;
			attribute = 0L;
			parentFolderId = WireFormatNano.EMPTY_BYTES;
			asSyncKey = WireFormatNano.EMPTY_BYTES;
			// The default is 1 (kASFolderType_User), not 0. writeTo and computeSerializedSize skip
			// exactly this value, so changing it here alone changes what goes on the wire.
			asFolderType = 1;
			syncState = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (type != 0) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, remoteId);
			}
			if (!Arrays.equals(idx, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, idx);
			}
			if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, name);
			}
			if (locked != 0) {
				output.writeInt32(5, locked);
			}
			// false is the default and is not written.
			if (received != false) {
				output.writeBool(6, received);
			}
			if (!Arrays.equals(separator, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(7, separator);
			}
			if (attribute != 0L) {
				output.writeUInt64(8, attribute);
			}
			if (!Arrays.equals(parentFolderId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(9, parentFolderId);
			}
			if (!Arrays.equals(asSyncKey, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(11, asSyncKey);
			}
			// The default for asFolderType is 1, set in clear(), not 0. So 1 is never written, and
			// a reader that sees no field 12 gets 1 back. This test, the one in
			// computeSerializedSize and clear() must keep the same default.
			if (asFolderType != 1) {
				output.writeInt32(12, asFolderType);
			}
			if (syncState != 0) {
				output.writeInt32(13, syncState);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, type);
			}
			if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, remoteId);
			}
			if (!Arrays.equals(idx, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, idx);
			}
			if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, name);
			}
			if (locked != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, locked);
			}
			if (received != false) {
				size += CodedOutputByteBufferNano.computeBoolSize(6, received);
			}
			if (!Arrays.equals(separator, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(7, separator);
			}
			if (attribute != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8, attribute);
			}
			if (!Arrays.equals(parentFolderId, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(9, parentFolderId);
			}
			if (!Arrays.equals(asSyncKey, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(11, asSyncKey);
			}
			// This must test the same conditions as writeTo, or the cached size will not match the
			// bytes written.
			if (asFolderType != 1) {
				size += CodedOutputByteBufferNano.computeInt32Size(12, asFolderType);
			}
			if (syncState != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(13, syncState);
			}
			return size;
		}

		@Override
		public Folder mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
				// Tag 8 is field 1 as a varint. Values other than the six kFolderType constants
				// are discarded and type keeps its prior value, so a new folder type needs a case
				// here before it can be read.
				case 8: {
					int value = input.readInt32();
					switch (value) {
					case kFolderType_None:
					case kFolderType_Sys:
					case kFolderType_Usr:
					case kFolderType_Pop:
					case kFolderType_Sub:
					case kFolderType_End: {
						type = value;
						break;
					}
					}
					break;
				}
				case 18: {
					remoteId = input.readBytes();
					break;
				}
				case 26: {
					idx = input.readBytes();
					break;
				}
				case 34: {
					name = input.readBytes();
					break;
				}
				case 40: {
					locked = input.readInt32();
					break;
				}
				case 48: {
					received = input.readBool();
					break;
				}
				case 58: {
					separator = input.readBytes();
					break;
				}
				case 64: {
					attribute = input.readUInt64();
					break;
				}
				case 74: {
					parentFolderId = input.readBytes();
					break;
				}
				// Tag 90 is field 11, length-delimited (11 << 3 | 2). Field 10 has no case, so a
				// tag 82 falls to the default branch and is kept as unknown data.
				case 90: {
					asSyncKey = input.readBytes();
					break;
				}
				// Tag 96 is field 12 as a varint (12 << 3 | 0). A value outside the listed
				// kASFolderType constants is read and dropped, not kept as unknown data, and
				// asFolderType keeps what it held. For example, 0 from the wire leaves it at 1.
				case 96: {
					int value = input.readInt32();
					switch (value) {
					case kASFolderType_User:
					case kASFolderType_Inbox:
					case kASFolderType_Draft:
					case kASFolderType_Delete:
					case kASFolderType_Sent:
					case kASFolderType_Outbox:
					case kASFolderType_Tasks:
					case kASFolderType_Calendar:
					case kASFolderType_Contacts:
					case kASFolderType_Notes:
					case kASFolderType_Journal:
					case kASFolderType_UserMail:
					case kASFolderType_UserCalendar:
					case kASFolderType_UserContacts:
					case kASFolderType_UserTasks:
					case kASFolderType_UserJournal:
					case kASFolderType_UserNotes:
					case kASFolderType_Unknown:
					case kASFolderType_RecipientCache: {
						asFolderType = value;
						break;
					}
					}
					break;
				}
				// Tag 104 is field 13 (13 << 3). Only OK and INVALID_SYNC_KEY are kept; any other
				// sync state is read and ignored.
				case 104: {
					int value = input.readInt32();
					switch (value) {
					case OK:
					case INVALID_SYNC_KEY: {
						syncState = value;
						break;
					}
					}
					break;
				}
				}
			}
		}

		public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Folder(), data);
		}

		public static Folder parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new Folder().mergeFrom(input);
		}
	}

	public final class LabelValuePair extends ExtendableMessageNano<LabelValuePair> {

		private static volatile LabelValuePair[] _emptyArray;

		public static LabelValuePair[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LabelValuePair[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional bytes label = 1;
		public byte[] label;

		// optional bytes value = 2;
		public byte[] value;

		public LabelValuePair() {
			clear();
		}

		public LabelValuePair clear() {
			label = WireFormatNano.EMPTY_BYTES;
			value = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, label);
			}
			if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, value);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(label, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, label);
			}
			if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, value);
			}
			return size;
		}

		@Override
		public LabelValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					label = input.readBytes();
					break;
				}
				case 18: {
					value = input.readBytes();
					break;
				}
				}
			}
		}

		public static LabelValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LabelValuePair(), data);
		}

		public static LabelValuePair parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new LabelValuePair().mergeFrom(input);
		}
	}

	public final class Mail extends ExtendableMessageNano<Mail> {

		private static volatile Mail[] _emptyArray;

		public static Mail[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Mail[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * These are single-bit masks from 0x01 to 0x40, combined with | and tested with &. For
		 * example, ShowPic | HasAnyPic is 0x05.
		 */
		public final static int ShowPic = 0x01;
		public final static int IsPicCounted = 0x02;
		public final static int HasAnyPic = 0x04;
		public final static int NeedAddToMessage = 0x08;
		public final static int SearchedMail = 0x10;
		public final static int History = 0x20;
		public final static int KeepSilent = 0x40;

		public byte[] remoteId;

		public byte[] stamp;

		public byte[] fid;

		public byte[] subject;

		public long date;

		public int receivedUtc;

		public byte[] abstract_;

		public int star;

		public int unread;

		public byte[] size;

		public int fwd;

		public int rly;

		public MailAddress from;

		public MailAddress[] toList;

		public MailAddress[] ccList;

		public MailAddress[] bccList;

		public byte[] content;

		public MailAttachment[] attachList;

		public byte[] replyMailId;

		public byte[] forwardMailId;

		public boolean complete;

		public byte[] attCount;

		public byte[] text;

		public long uin;

		public byte[] bodyId;

		public byte[] bodyType;

		public byte[] bodyCharset;

		public byte[] bodyEncoder;

		public long msgId;

		public boolean downloaded;

		public boolean remind;

		public long flags;

		public float scale;

		public byte[] convId;

		public float height;

		public Calendar calendar;

		public byte[] xGuid;

		public Mail() {
			clear();
		}

		public Mail clear() {
			remoteId = WireFormatNano.EMPTY_BYTES;
			stamp = WireFormatNano.EMPTY_BYTES;
			fid = WireFormatNano.EMPTY_BYTES;
			subject = WireFormatNano.EMPTY_BYTES;
			date = 0L;
			receivedUtc = 0;
			abstract_ = WireFormatNano.EMPTY_BYTES;
			star = 0;
			unread = 0;
			size = WireFormatNano.EMPTY_BYTES;
			fwd = 0;
			rly = 0;
			// from and calendar are null after clear, while the repeated lists hold shared empty
			// arrays. Callers must null-check from and calendar, but can iterate the lists
			// directly.
			from = null;
			toList = MailAddress.emptyArray();
			ccList = MailAddress.emptyArray();
			bccList = MailAddress.emptyArray();
			content = WireFormatNano.EMPTY_BYTES;
			attachList = MailAttachment.emptyArray();
			replyMailId = WireFormatNano.EMPTY_BYTES;
			forwardMailId = WireFormatNano.EMPTY_BYTES;
			complete = false;
			attCount = WireFormatNano.EMPTY_BYTES;
			text = WireFormatNano.EMPTY_BYTES;
			uin = 0L;
			bodyId = WireFormatNano.EMPTY_BYTES;
			bodyType = WireFormatNano.EMPTY_BYTES;
			bodyCharset = WireFormatNano.EMPTY_BYTES;
			bodyEncoder = WireFormatNano.EMPTY_BYTES;
			msgId = 0L;
			// downloaded and remind start true and scale starts at 1, so a freshly cleared Mail is
			// not all zeros.
			downloaded = true;
			remind = true;
			flags = 0L;
			scale = 1F;
			convId = WireFormatNano.EMPTY_BYTES;
			height = 0F;
			calendar = null;
			xGuid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		public static Mail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new Mail(), data);
		}

		public static Mail parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new Mail().mergeFrom(input);
		}
	}
}
