/*
 * Defines the protobuf nano message classes for announcement records and their attachments. Each
 * class follows the same pattern: public fields, clear() to reset defaults,
 * computeSerializedSize() and writeTo() to encode, and parseFrom()/mergeFrom() to decode. A field
 * left at its default is omitted when encoding, and decoding leaves it at the value clear() set.
 * Defaults are zero, false, an empty byte array, an empty list, or status 1 in AnnounceInfo.
 * AnnounceInfo nests Attachment entries and AnnouncementInfo nests AnnounceAttachment entries,
 * both as field 10, so parsing the outer message runs the inner mergeFrom through readMessage.
 * Fields a class does not recognise are kept by the ExtendableMessageNano base and written back
 * after the known fields.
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
 * Status codes 1 to 5, shared by the message classes below. They are the only values
 * AnnounceInfo.mergeFrom accepts for its status field, and WWANNOUNCE_STATUS_SEND (1) is the
 * status that AnnounceInfo.clear() sets, so a sent status is never put on the wire.
 */
public interface WwAnnouncement {
    public static final int WWANNOUNCE_STATUS_DELETE = 2;
    public static final int WWANNOUNCE_STATUS_DRAFT = 4;
    public static final int WWANNOUNCE_STATUS_READ = 5;
    public static final int WWANNOUNCE_STATUS_SEND = 1;
    public static final int WWANNOUNCE_STATUS_UNDO = 3;

    /**
     * Attachment message with four fields, numbered 1 to 4: three byte-array fields and one
     * unsigned 32-bit size. AnnounceInfo holds a list of these as its repeated field 10.
     */
    public static final class Attachment extends ExtendableMessageNano<Attachment> {
        /**
         * One zero-length array per class, created on first use and handed out by emptyArray().
         * AnnounceInfo.clear() assigns it, so every cleared AnnounceInfo points at the same
         * instance.
         */
        private static volatile Attachment[] _emptyArray;
        public byte[] downloadurl;
        public byte[] fileid;
        public byte[] filename;
        public int filesize;

        public Attachment() {
            clear();
        }

        /**
         * Double-checked lazy initialisation. The volatile field lets the unlocked first check see
         * a fully built array, and the library-wide LAZY_INIT_LOCK stops two threads from each
         * creating one.
         */
        public static Attachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Decodes from a stream into a fresh, cleared instance. Reading stops at the end of input
         * or at an end-group tag, so the stream's limit must already bound this message.
         */
        public static Attachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Attachment().mergeFrom(input);
        }

        /**
         * Wraps the byte array in a coded input and merges it into a fresh instance. Malformed
         * input raises InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static Attachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (Attachment) MessageNano.mergeFrom(new Attachment(), data);
        }

        /**
         * Resets every field to the default that writeTo skips, so a just-cleared Attachment
         * encodes to zero bytes. Setting cachedSize to -1 marks any earlier size calculation as
         * stale. Dropping unknownFieldData means fields kept from an earlier parse are not written
         * again.
         */
        public Attachment clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.filesize = 0;
            this.downloadurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds up the encoded length using exactly the same skip conditions as writeTo. The two
         * methods must change together, or a parent message's length prefix will disagree with the
         * bytes written. Example: a 3-byte fileid costs 1 tag byte + 1 length byte + 3 data bytes
         * = 5.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            // filesize is encoded as an unsigned varint. For example, 300 needs 2 varint bytes
            // plus 1 tag byte, 3 in all. A value of 0 is omitted, so it reads back as 0 either
            // way.
            if (this.filesize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.filesize);
            }
            if (Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(4, this.downloadurl);
        }

        /**
         * Reads tags until readTag returns 0 at the end of input. Each tag is the field number
         * shifted left 3 bits, OR'd with the wire type. A field seen twice keeps its last value,
         * and fields absent from the input keep their current value, so this merges rather than
         * replaces.
         */
        public Attachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 is field 1 with wire type 2, length-delimited. Likewise 18 is field 2, 24 is
                // field 3 as a varint, and 34 is field 4.
                if (tag == 10) {
                    this.fileid = input.readBytes();
                } else if (tag == 18) {
                    this.filename = input.readBytes();
                } else if (tag == 24) {
                    this.filesize = input.readUInt32();
                } else if (tag != 34) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.downloadurl = input.readBytes();
                }
            }
        }

        /**
         * Writes set fields in ascending field-number order, then any stored unknown fields last
         * through the base class. The output size must match computeSerializedSize for the same
         * object state.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.filename);
            }
            if (this.filesize != 0) {
                output.writeUInt32(3, this.filesize);
            }
            if (!Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.downloadurl);
            }
            super.writeTo(output);
        }
    }

    /**
     * Attachment message with seven fields. type is limited to UNKNOWN (0), NORMAL (1) or INLINE
     * (2); the rest are byte arrays plus an unsigned 32-bit size. AnnouncementInfo carries a list
     * of these as its field 10.
     */
    public static final class AnnounceAttachment extends ExtendableMessageNano<AnnounceAttachment> {
        public static final int INLINE = 2;
        public static final int NORMAL = 1;
        public static final int UNKNOWN = 0;
        private static volatile AnnounceAttachment[] _emptyArray;
        public byte[] attUrl;
        public byte[] fileName;
        public byte[] filePath;
        public int fileSize;
        public byte[] localId;
        public int type;
        public byte[] value;

        public AnnounceAttachment() {
            clear();
        }

        public static AnnounceAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnounceAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AnnounceAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnounceAttachment().mergeFrom(input);
        }

        public static AnnounceAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AnnounceAttachment) MessageNano.mergeFrom(new AnnounceAttachment(), data);
        }

        /**
         * Returns every field to the default that writeTo omits, with type at UNKNOWN (0). It
         * clears stored unknown fields and marks the cached size as stale.
         */
        public AnnounceAttachment clear() {
            this.type = 0;
            this.localId = WireFormatNano.EMPTY_BYTES;
            this.filePath = WireFormatNano.EMPTY_BYTES;
            this.value = WireFormatNano.EMPTY_BYTES;
            this.fileName = WireFormatNano.EMPTY_BYTES;
            this.attUrl = WireFormatNano.EMPTY_BYTES;
            this.fileSize = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo's conditions field by field. Example: type NORMAL (1) adds 1 tag byte +
         * 1 value byte = 2. UNKNOWN (0) adds nothing, because 0 is the default.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.localId);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.filePath);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.value);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.fileName);
            }
            if (!Arrays.equals(this.attUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.attUrl);
            }
            if (this.fileSize != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(7, this.fileSize);
            }
            return size;
        }

        public AnnounceAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. Only 0, 1 and 2 are stored. Any other number, for
                // example 7, is still read from the input but dropped, so type keeps its previous
                // value.
                if (tag == 8) {
                    int typeValue = input.readInt32();
                    switch (typeValue) {
                        case 0:
                        case 1:
                        case 2:
                            this.type = typeValue;
                            break;
                    }
                } else if (tag == 18) {
                    this.localId = input.readBytes();
                } else if (tag == 26) {
                    this.filePath = input.readBytes();
                } else if (tag == 34) {
                    this.value = input.readBytes();
                } else if (tag == 42) {
                    this.fileName = input.readBytes();
                } else if (tag == 50) {
                    this.attUrl = input.readBytes();
                } else if (tag != 56) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.fileSize = input.readUInt32();
                }
            }
        }

        /**
         * Writes the seven fields in field-number order. type goes out as a signed int32, and
         * fileSize as an unsigned varint. Stored unknown fields follow.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.localId);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.filePath);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.value);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.fileName);
            }
            if (!Arrays.equals(this.attUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.attUrl);
            }
            if (this.fileSize != 0) {
                output.writeUInt32(7, this.fileSize);
            }
            super.writeTo(output);
        }
    }

    /**
     * Announcement record with ids, times, text fields, a status, nested Attachment entries, and
     * two lists of 64-bit ids. Field numbers run from 1 to 27 with gaps, and tags for numbers in
     * the gaps, such as 17, are kept as unknown data.
     */
    public static final class AnnounceInfo extends ExtendableMessageNano<AnnounceInfo> {
        private static volatile AnnounceInfo[] _emptyArray;
        /**
         * Trailing underscore because abstract is a Java keyword; it is field 8, a byte array.
         */
        public byte[] abstract_;
        public long announceid;
        public byte[] appinfo;
        /**
         * Field 10, repeated. mergeFrom appends to this array, and writeTo skips null entries.
         */
        public Attachment[] attachments;
        public byte[] content;
        public long corpid;
        public int createtime;
        public int issecret;
        public byte[] mailid;
        /**
         * Field 12, repeated unsigned 64-bit. It can be read in packed (tag 98) or one-per-tag
         * (tag 96) form, but writeTo always uses one tag per element.
         */
        public long[] memberidlist;
        public int modifytime;
        /**
         * Field 11, repeated unsigned 64-bit, read in packed (tag 90) or one-per-tag (tag 88) form
         * and written one per tag.
         */
        public long[] partyidlist;
        public byte[] picUrl;
        public long senderid;
        public byte[] sendername;
        public int sendtime;
        /**
         * Field 14. Its default is 1, not 0, so the size and write checks compare against 1.
         */
        public int status;
        public byte[] subject;
        public byte[] url;

        public AnnounceInfo() {
            clear();
        }

        public static AnnounceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnounceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AnnounceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnounceInfo().mergeFrom(input);
        }

        public static AnnounceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AnnounceInfo) MessageNano.mergeFrom(new AnnounceInfo(), data);
        }

        /**
         * Resets all fields to the defaults that writeTo omits. status is set to 1 to match the !=
         * 1 checks in computeSerializedSize and writeTo. The list fields get shared zero-length
         * arrays, so a later merge builds new arrays instead of writing into them.
         */
        public AnnounceInfo clear() {
            this.senderid = 0;
            this.corpid = 0;
            this.announceid = 0;
            this.createtime = 0;
            this.modifytime = 0;
            this.sendtime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.attachments = Attachment.emptyArray();
            this.partyidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.memberidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.issecret = 0;
            this.status = 1;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.mailid = WireFormatNano.EMPTY_BYTES;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.picUrl = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must use the same conditions and field numbers as writeTo, since a parent's length
         * prefix comes from here. Unknown fields come first, from the base class.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.senderid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.senderid);
            }
            if (this.corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (this.announceid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.announceid);
            }
            if (this.createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createtime);
            }
            if (this.modifytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.modifytime);
            }
            if (this.sendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.sendtime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.abstract_);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.content);
            }
            // Counts each non-null Attachment as 1 tag byte, a length varint and its own encoded
            // size. Null entries are skipped here exactly as in writeTo, so the total matches.
            Attachment[] attachments = this.attachments;
            if (attachments != null && attachments.length > 0) {
                int i = 0;
                while (true) {
                    Attachment[] currentAttachments = this.attachments;
                    if (i >= currentAttachments.length) {
                        break;
                    }
                    Attachment element = currentAttachments[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                    i++;
                }
            }
            // Sums the varint sizes of the party ids and adds one tag byte per element. Example:
            // ids [1, 300] give 1 + 2 = 3 data bytes plus 2 tag bytes = 5.
            long[] partyids = this.partyidlist;
            if (partyids != null && partyids.length > 0) {
                int dataSize = 0;
                int i2 = 0;
                long[] currentPartyids;
                while (true) {
                    currentPartyids = this.partyidlist;
                    if (i2 >= currentPartyids.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentPartyids[i2]);
                    i2++;
                }
                // The factor of 1 is the tag size for field 11. It holds only because field
                // numbers up to 15 fit a one-byte tag; a field number of 16 or more would need 2
                // here.
                size = size + dataSize + (currentPartyids.length * 1);
            }
            long[] memberids = this.memberidlist;
            if (memberids != null && memberids.length > 0) {
                int dataSize2 = 0;
                int i3 = 0;
                long[] currentMemberids;
                while (true) {
                    currentMemberids = this.memberidlist;
                    if (i3 >= currentMemberids.length) {
                        break;
                    }
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentMemberids[i3]);
                    i3++;
                }
                // One tag byte per member id, which holds because field 12 is below 16.
                size = size + dataSize2 + (currentMemberids.length * 1);
            }
            if (this.issecret != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.issecret);
            }
            // A status of 1 is the default and costs nothing. Any other value costs 1 tag byte
            // plus its int32 varint, for example 2 bytes for status 3.
            if (this.status != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.status);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.appinfo);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.mailid);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                // Field 18 and higher need a two-byte tag. computeBytesSize includes that from the
                // field number, so nothing extra is added here.
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.sendername);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.picUrl);
            }
            if (Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(27, this.url);
        }

        /**
         * Decodes by tag, appending to the repeated fields and overwriting the scalar ones.
         * parseFrom starts from a cleared instance, so its lists start empty. Calling this again
         * on a populated object adds to the lists.
         */
        public AnnounceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.senderid = input.readUInt64();
                } else if (tag == 16) {
                    this.corpid = input.readUInt64();
                } else if (tag == 24) {
                    this.announceid = input.readUInt64();
                } else if (tag == 32) {
                    this.createtime = input.readUInt32();
                } else if (tag == 40) {
                    this.modifytime = input.readUInt32();
                } else if (tag == 48) {
                    this.sendtime = input.readUInt32();
                } else if (tag == 58) {
                    this.subject = input.readBytes();
                } else if (tag == 66) {
                    this.abstract_ = input.readBytes();
                } else if (tag == 74) {
                    this.content = input.readBytes();
                } else if (tag == 82) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int length = this.attachments == null ? 0 : this.attachments.length;
                    Attachment[] newArray = new Attachment[length + arrayLength];
                    if (length != 0) {
                        System.arraycopy(this.attachments, 0, newArray, 0, length);
                    }
                    // Every element except the last is followed by readTag, which consumes the
                    // next element's own tag 82. The last is not, so the outer loop's readTag
                    // reads whatever follows the run.
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = new Attachment();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new Attachment();
                    input.readMessage(newArray[length]);
                    this.attachments = newArray;
                } else if (tag == 88) {
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    int length2 = this.partyidlist == null ? 0 : this.partyidlist.length;
                    long[] newArray2 = new long[length2 + arrayLength2];
                    if (length2 != 0) {
                        System.arraycopy(this.partyidlist, 0, newArray2, 0, length2);
                    }
                    for (; length2 < newArray2.length - 1; length2++) {
                        newArray2[length2] = input.readUInt64();
                        input.readTag();
                    }
                    newArray2[length2] = input.readUInt64();
                    this.partyidlist = newArray2;
                } else if (tag == 90) {
                    int length3 = input.readRawVarint32();
                    int limit = input.pushLimit(length3);
                    int arrayLength3 = 0;
                    int pos = input.getPosition();
                    // First pass counts the varints by reading and discarding them. Example: a
                    // 3-byte payload holding 5 (1 byte) and 300 (2 bytes) counts 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength3++;
                    }
                    // Rewinds to the payload start so the second pass can read the same values
                    // into the array, now sized exactly.
                    input.rewindToPosition(pos);
                    int length4 = this.partyidlist == null ? 0 : this.partyidlist.length;
                    long[] newArray3 = new long[length4 + arrayLength3];
                    if (length4 != 0) {
                        System.arraycopy(this.partyidlist, 0, newArray3, 0, length4);
                    }
                    for (; length4 < newArray3.length; length4++) {
                        newArray3[length4] = input.readUInt64();
                    }
                    this.partyidlist = newArray3;
                    // Restores the outer limit. This must follow the last read of the payload, or
                    // the rest of the message would stay cut off.
                    input.popLimit(limit);
                } else if (tag == 96) {
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int length5 = this.memberidlist == null ? 0 : this.memberidlist.length;
                    long[] newArray4 = new long[length5 + arrayLength4];
                    if (length5 != 0) {
                        System.arraycopy(this.memberidlist, 0, newArray4, 0, length5);
                    }
                    for (; length5 < newArray4.length - 1; length5++) {
                        newArray4[length5] = input.readUInt64();
                        input.readTag();
                    }
                    newArray4[length5] = input.readUInt64();
                    this.memberidlist = newArray4;
                } else if (tag == 98) {
                    int length6 = input.readRawVarint32();
                    int limit2 = input.pushLimit(length6);
                    int arrayLength5 = 0;
                    int pos2 = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength5++;
                    }
                    input.rewindToPosition(pos2);
                    int length7 = this.memberidlist == null ? 0 : this.memberidlist.length;
                    long[] newArray5 = new long[length7 + arrayLength5];
                    if (length7 != 0) {
                        System.arraycopy(this.memberidlist, 0, newArray5, 0, length7);
                    }
                    for (; length7 < newArray5.length; length7++) {
                        newArray5[length7] = input.readUInt64();
                    }
                    this.memberidlist = newArray5;
                    input.popLimit(limit2);
                } else if (tag == 104) {
                    this.issecret = input.readUInt32();
                } else if (tag == 112) {
                    // Only the status codes 1 to 5 are stored. A value of 0 or 6 is read but
                    // dropped, leaving status at its previous value, which is 1 after parseFrom.
                    int statusValue = input.readInt32();
                    switch (statusValue) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.status = statusValue;
                            break;
                    }
                } else if (tag == 122) {
                    this.appinfo = input.readBytes();
                } else if (tag == 130) {
                    this.mailid = input.readBytes();
                } else if (tag == 146) {
                    this.sendername = input.readBytes();
                } else if (tag == 178) {
                    this.picUrl = input.readBytes();
                } else if (tag != 218) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.url = input.readBytes();
                }
            }
        }

        /**
         * Writes set fields in ascending field-number order, with stored unknown fields last. The
         * conditions must stay identical to computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.senderid != 0) {
                output.writeUInt64(1, this.senderid);
            }
            if (this.corpid != 0) {
                output.writeUInt64(2, this.corpid);
            }
            if (this.announceid != 0) {
                output.writeUInt64(3, this.announceid);
            }
            if (this.createtime != 0) {
                output.writeUInt32(4, this.createtime);
            }
            if (this.modifytime != 0) {
                output.writeUInt32(5, this.modifytime);
            }
            if (this.sendtime != 0) {
                output.writeUInt32(6, this.sendtime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.abstract_);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.content);
            }
            // Writes each non-null attachment as a nested, length-prefixed message under field 10.
            Attachment[] attachments = this.attachments;
            if (attachments != null && attachments.length > 0) {
                int i = 0;
                while (true) {
                    Attachment[] currentAttachments = this.attachments;
                    if (i >= currentAttachments.length) {
                        break;
                    }
                    Attachment element = currentAttachments[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                    i++;
                }
            }
            // Emits each party id under its own field-11 tag (88), not as one packed block.
            // mergeFrom reads this back through its tag-88 branch.
            long[] partyids = this.partyidlist;
            if (partyids != null && partyids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] currentPartyids = this.partyidlist;
                    if (i2 >= currentPartyids.length) {
                        break;
                    }
                    output.writeUInt64(11, currentPartyids[i2]);
                    i2++;
                }
            }
            // Member ids go out one per field-12 tag (96), matching the 1-byte-per-element count
            // in computeSerializedSize.
            long[] memberids = this.memberidlist;
            if (memberids != null && memberids.length > 0) {
                int i3 = 0;
                while (true) {
                    long[] currentMemberids = this.memberidlist;
                    if (i3 >= currentMemberids.length) {
                        break;
                    }
                    output.writeUInt64(12, currentMemberids[i3]);
                    i3++;
                }
            }
            if (this.issecret != 0) {
                output.writeUInt32(13, this.issecret);
            }
            // status is omitted when it equals its default of 1, so a receiver that clears to 1
            // reads it back unchanged.
            if (this.status != 1) {
                output.writeInt32(14, this.status);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.appinfo);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.mailid);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.sendername);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.picUrl);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.url);
            }
            super.writeTo(output);
        }
    }

    /**
     * Five numeric fields numbered 1 to 5: announceid, msgid, msgLocalId and convId as unsigned
     * 64-bit, and convType as unsigned 32-bit. There are no repeated or nested fields.
     */
    public static final class AnnouceToMsgMap extends ExtendableMessageNano<AnnouceToMsgMap> {
        private static volatile AnnouceToMsgMap[] _emptyArray;
        public long announceid;
        public long convId;
        public int convType;
        public long msgLocalId;
        public long msgid;

        public AnnouceToMsgMap() {
            clear();
        }

        public static AnnouceToMsgMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnouceToMsgMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AnnouceToMsgMap parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnouceToMsgMap().mergeFrom(input);
        }

        public static AnnouceToMsgMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AnnouceToMsgMap) MessageNano.mergeFrom(new AnnouceToMsgMap(), data);
        }

        /**
         * Zeroes all five fields, drops stored unknown fields and marks the cached size as stale.
         */
        public AnnouceToMsgMap clear() {
            this.announceid = 0;
            this.msgid = 0;
            this.msgLocalId = 0;
            this.convId = 0;
            this.convType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-zero field costs 1 tag byte plus its varint. Example: announceid 1 and msgid
         * 200 give (1 + 1) + (1 + 2) = 5 bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.announceid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.announceid);
            }
            if (this.msgid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
            }
            if (this.msgLocalId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.msgLocalId);
            }
            if (this.convId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.convId);
            }
            if (this.convType != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.convType);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints. Any other tag is stored as
         * unknown data, and an end-group tag ends the message.
         */
        public AnnouceToMsgMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.announceid = input.readUInt64();
                } else if (tag == 16) {
                    this.msgid = input.readUInt64();
                } else if (tag == 24) {
                    this.msgLocalId = input.readUInt64();
                } else if (tag == 32) {
                    this.convId = input.readUInt64();
                } else if (tag != 40) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.convType = input.readUInt32();
                }
            }
        }

        /**
         * Writes the non-zero fields in field-number order, followed by any stored unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.announceid != 0) {
                output.writeUInt64(1, this.announceid);
            }
            if (this.msgid != 0) {
                output.writeUInt64(2, this.msgid);
            }
            if (this.msgLocalId != 0) {
                output.writeUInt64(3, this.msgLocalId);
            }
            if (this.convId != 0) {
                output.writeUInt64(4, this.convId);
            }
            if (this.convType != 0) {
                output.writeUInt32(5, this.convType);
            }
            super.writeTo(output);
        }
    }

    /**
     * Announcement record with 23 fields numbered 1 to 23. It holds byte-array ids and texts,
     * repeated file ids and 64-bit id lists, nested AnnounceAttachment entries, times, flags, and
     * a type restricted to the constants Unknown (0) through Read (5).
     */
    public static final class AnnouncementInfo extends ExtendableMessageNano<AnnouncementInfo> {
        public static final int Deleted = 2;
        public static final int Draft = 4;
        public static final int Read = 5;
        public static final int Recalled = 3;
        public static final int Sent = 1;
        public static final int Unknown = 0;
        private static volatile AnnouncementInfo[] _emptyArray;
        public byte[] abstract_;
        public byte[] announceId;
        public AnnounceAttachment[] attachList;
        public byte[] content;
        public int createtime;
        public byte[] draftId;
        /**
         * Field 6, repeated byte arrays. Entries are appended on read, and null entries are
         * skipped on write.
         */
        public byte[][] fileids;
        public int fromtime;
        public boolean hasAttach;
        public byte[] localId;
        public int mailsize;
        public long[] memberidlist;
        public int modifytime;
        public long[] partyidlist;
        public byte[] picUrl;
        public boolean secret;
        public long senderid;
        public byte[] sendername;
        public long sequence;
        public long storeid;
        public byte[] subject;
        public int type;
        public byte[] url;

        public AnnouncementInfo() {
            clear();
        }

        public static AnnouncementInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnouncementInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AnnouncementInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnouncementInfo().mergeFrom(input);
        }

        public static AnnouncementInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (AnnouncementInfo) MessageNano.mergeFrom(new AnnouncementInfo(), data);
        }

        /**
         * Resets all 23 fields to the defaults that writeTo omits, with type at Unknown (0). The
         * list fields get shared zero-length arrays.
         */
        public AnnouncementInfo clear() {
            this.localId = WireFormatNano.EMPTY_BYTES;
            this.announceId = WireFormatNano.EMPTY_BYTES;
            this.draftId = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.fileids = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.partyidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.memberidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.secret = false;
            this.attachList = AnnounceAttachment.emptyArray();
            this.createtime = 0;
            this.fromtime = 0;
            this.modifytime = 0;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.mailsize = 0;
            this.hasAttach = false;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.sequence = 0;
            this.senderid = 0;
            this.storeid = 0;
            this.picUrl = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must use the same conditions as writeTo. The repeated fields 6, 7 and 8 are counted at
         * one tag byte per element, which holds because they are below 16.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.localId);
            }
            if (!Arrays.equals(this.announceId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.announceId);
            }
            if (!Arrays.equals(this.draftId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.draftId);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
            }
            // Counts only non-null entries, so dataCount can be less than the array length.
            // Example: [3-byte id, null] gives dataCount 1 and dataSize 1 + 3 = 4, for a total of
            // 5.
            byte[][] fileidArray = this.fileids;
            if (fileidArray != null && fileidArray.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                int i = 0;
                while (true) {
                    byte[][] currentFileids = this.fileids;
                    if (i >= currentFileids.length) {
                        break;
                    }
                    byte[] element = currentFileids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                    i++;
                }
                size = size + dataSize + (dataCount * 1);
            }
            long[] partyids = this.partyidlist;
            if (partyids != null && partyids.length > 0) {
                int dataSize2 = 0;
                int i2 = 0;
                long[] currentPartyids;
                while (true) {
                    currentPartyids = this.partyidlist;
                    if (i2 >= currentPartyids.length) {
                        break;
                    }
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentPartyids[i2]);
                    i2++;
                }
                // Tag bytes equal the element count here, since a long array has no null slots to
                // skip.
                size = size + dataSize2 + (currentPartyids.length * 1);
            }
            long[] memberids = this.memberidlist;
            if (memberids != null && memberids.length > 0) {
                int dataSize3 = 0;
                int i3 = 0;
                long[] currentMemberids;
                while (true) {
                    currentMemberids = this.memberidlist;
                    if (i3 >= currentMemberids.length) {
                        break;
                    }
                    dataSize3 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentMemberids[i3]);
                    i3++;
                }
                size = size + dataSize3 + (currentMemberids.length * 1);
            }
            // A bool takes 1 tag byte plus 1 value byte, so a true secret adds 2. false is the
            // default and is omitted.
            if (this.secret) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.secret);
            }
            AnnounceAttachment[] attachments = this.attachList;
            if (attachments != null && attachments.length > 0) {
                int i4 = 0;
                while (true) {
                    AnnounceAttachment[] currentAttachments = this.attachList;
                    if (i4 >= currentAttachments.length) {
                        break;
                    }
                    AnnounceAttachment element2 = currentAttachments[i4];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element2);
                    }
                    i4++;
                }
            }
            if (this.createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.createtime);
            }
            if (this.fromtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.fromtime);
            }
            if (this.modifytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.modifytime);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.abstract_);
            }
            if (this.mailsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.mailsize);
            }
            // Field 16 needs a two-byte tag, so a true hasAttach adds 3 bytes.
            if (this.hasAttach) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.hasAttach);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.sendername);
            }
            // type is encoded as a signed int32. Unknown (0) is the default and adds nothing.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.type);
            }
            if (this.sequence != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, this.sequence);
            }
            if (this.senderid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(20, this.senderid);
            }
            if (this.storeid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21, this.storeid);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.picUrl);
            }
            if (Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(23, this.url);
        }

        /**
         * Decodes by tag, appending to the repeated fields and overwriting the scalars. Calling it
         * on a populated object adds to fileids, the two id lists and attachList.
         */
        public AnnouncementInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.localId = input.readBytes();
                } else if (tag == 18) {
                    this.announceId = input.readBytes();
                } else if (tag == 26) {
                    this.draftId = input.readBytes();
                } else if (tag == 34) {
                    this.subject = input.readBytes();
                } else if (tag == 42) {
                    this.content = input.readBytes();
                } else if (tag == 50) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int length = this.fileids == null ? 0 : this.fileids.length;
                    byte[][] newArray = new byte[length + arrayLength][];
                    if (length != 0) {
                        System.arraycopy(this.fileids, 0, newArray, 0, length);
                    }
                    for (; length < newArray.length - 1; length++) {
                        newArray[length] = input.readBytes();
                        input.readTag();
                    }
                    newArray[length] = input.readBytes();
                    this.fileids = newArray;
                } else if (tag == 56) {
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int length2 = this.partyidlist == null ? 0 : this.partyidlist.length;
                    long[] newArray2 = new long[length2 + arrayLength2];
                    if (length2 != 0) {
                        System.arraycopy(this.partyidlist, 0, newArray2, 0, length2);
                    }
                    for (; length2 < newArray2.length - 1; length2++) {
                        newArray2[length2] = input.readUInt64();
                        input.readTag();
                    }
                    newArray2[length2] = input.readUInt64();
                    this.partyidlist = newArray2;
                } else if (tag == 58) {
                    // Packed party ids: limit to the payload, count the varints, rewind, read them
                    // into an array sized to fit, then restore the outer limit.
                    int length3 = input.readRawVarint32();
                    int limit = input.pushLimit(length3);
                    int arrayLength3 = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength3++;
                    }
                    input.rewindToPosition(pos);
                    int length4 = this.partyidlist == null ? 0 : this.partyidlist.length;
                    long[] newArray3 = new long[length4 + arrayLength3];
                    if (length4 != 0) {
                        System.arraycopy(this.partyidlist, 0, newArray3, 0, length4);
                    }
                    for (; length4 < newArray3.length; length4++) {
                        newArray3[length4] = input.readUInt64();
                    }
                    this.partyidlist = newArray3;
                    input.popLimit(limit);
                } else if (tag == 64) {
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                    int length5 = this.memberidlist == null ? 0 : this.memberidlist.length;
                    long[] newArray4 = new long[length5 + arrayLength4];
                    if (length5 != 0) {
                        System.arraycopy(this.memberidlist, 0, newArray4, 0, length5);
                    }
                    for (; length5 < newArray4.length - 1; length5++) {
                        newArray4[length5] = input.readUInt64();
                        input.readTag();
                    }
                    newArray4[length5] = input.readUInt64();
                    this.memberidlist = newArray4;
                } else if (tag == 66) {
                    int length6 = input.readRawVarint32();
                    int limit2 = input.pushLimit(length6);
                    int arrayLength5 = 0;
                    int pos2 = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength5++;
                    }
                    input.rewindToPosition(pos2);
                    int length7 = this.memberidlist == null ? 0 : this.memberidlist.length;
                    long[] newArray5 = new long[length7 + arrayLength5];
                    if (length7 != 0) {
                        System.arraycopy(this.memberidlist, 0, newArray5, 0, length7);
                    }
                    for (; length7 < newArray5.length; length7++) {
                        newArray5[length7] = input.readUInt64();
                    }
                    this.memberidlist = newArray5;
                    input.popLimit(limit2);
                } else if (tag == 72) {
                    this.secret = input.readBool();
                } else if (tag == 82) {
                    int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int length8 = this.attachList == null ? 0 : this.attachList.length;
                    AnnounceAttachment[] newArray6 = new AnnounceAttachment[length8 + arrayLength6];
                    if (length8 != 0) {
                        System.arraycopy(this.attachList, 0, newArray6, 0, length8);
                    }
                    for (; length8 < newArray6.length - 1; length8++) {
                        newArray6[length8] = new AnnounceAttachment();
                        input.readMessage(newArray6[length8]);
                        input.readTag();
                    }
                    newArray6[length8] = new AnnounceAttachment();
                    input.readMessage(newArray6[length8]);
                    this.attachList = newArray6;
                } else if (tag == 88) {
                    // Tags 88, 96 and 104 are fields 11 to 13 as unsigned 32-bit varints, and 114
                    // is field 14 as bytes.
                    this.createtime = input.readUInt32();
                } else if (tag == 96) {
                    this.fromtime = input.readUInt32();
                } else if (tag == 104) {
                    this.modifytime = input.readUInt32();
                } else if (tag == 114) {
                    this.abstract_ = input.readBytes();
                } else if (tag == 120) {
                    this.mailsize = input.readUInt32();
                } else if (tag == 128) {
                    this.hasAttach = input.readBool();
                } else if (tag == 138) {
                    this.sendername = input.readBytes();
                } else if (tag == 144) {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.type = value;
                            break;
                    }
                } else if (tag == 152) {
                    this.sequence = input.readUInt64();
                } else if (tag == 160) {
                    this.senderid = input.readUInt64();
                } else if (tag == 168) {
                    this.storeid = input.readUInt64();
                } else if (tag == 178) {
                    this.picUrl = input.readBytes();
                } else if (tag != 186) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.url = input.readBytes();
                }
            }
        }

        /**
         * Writes the set fields in ascending field-number order, with stored unknown fields last.
         * Every condition here must match computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.localId);
            }
            if (!Arrays.equals(this.announceId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.announceId);
            }
            if (!Arrays.equals(this.draftId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.draftId);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.content);
            }
            // Each non-null file id is written as its own field-6 entry. Null slots produce no
            // bytes, matching the dataCount used when computing the size.
            byte[][] fileidArray = this.fileids;
            if (fileidArray != null && fileidArray.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] currentFileids = this.fileids;
                    if (i >= currentFileids.length) {
                        break;
                    }
                    byte[] element = currentFileids[i];
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                    i++;
                }
            }
            // Party ids are written one per field-7 tag (56), not packed. mergeFrom reads them
            // back through its tag-56 branch.
            long[] partyids = this.partyidlist;
            if (partyids != null && partyids.length > 0) {
                int i2 = 0;
                while (true) {
                    long[] currentPartyids = this.partyidlist;
                    if (i2 >= currentPartyids.length) {
                        break;
                    }
                    output.writeUInt64(7, currentPartyids[i2]);
                    i2++;
                }
            }
            long[] memberids = this.memberidlist;
            if (memberids != null && memberids.length > 0) {
                int i3 = 0;
                while (true) {
                    long[] currentMemberids = this.memberidlist;
                    if (i3 >= currentMemberids.length) {
                        break;
                    }
                    output.writeUInt64(8, currentMemberids[i3]);
                    i3++;
                }
            }
            if (this.secret) {
                output.writeBool(9, this.secret);
            }
            // Each non-null AnnounceAttachment is written as a length-prefixed nested message
            // under field 10.
            AnnounceAttachment[] attachments = this.attachList;
            if (attachments != null && attachments.length > 0) {
                int i4 = 0;
                while (true) {
                    AnnounceAttachment[] currentAttachments = this.attachList;
                    if (i4 >= currentAttachments.length) {
                        break;
                    }
                    AnnounceAttachment element2 = currentAttachments[i4];
                    if (element2 != null) {
                        output.writeMessage(10, element2);
                    }
                    i4++;
                }
            }
            if (this.createtime != 0) {
                output.writeUInt32(11, this.createtime);
            }
            if (this.fromtime != 0) {
                output.writeUInt32(12, this.fromtime);
            }
            if (this.modifytime != 0) {
                output.writeUInt32(13, this.modifytime);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.abstract_);
            }
            if (this.mailsize != 0) {
                output.writeUInt32(15, this.mailsize);
            }
            if (this.hasAttach) {
                output.writeBool(16, this.hasAttach);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.sendername);
            }
            if (this.type != 0) {
                output.writeInt32(18, this.type);
            }
            if (this.sequence != 0) {
                output.writeUInt64(19, this.sequence);
            }
            if (this.senderid != 0) {
                output.writeUInt64(20, this.senderid);
            }
            if (this.storeid != 0) {
                output.writeUInt64(21, this.storeid);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.picUrl);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.url);
            }
            // Appends any unknown fields kept from parsing, so fields this class does not know
            // survive a decode and re-encode.
            super.writeTo(output);
        }
    }
}
