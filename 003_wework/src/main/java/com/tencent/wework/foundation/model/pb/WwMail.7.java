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
 * Nano protobuf messages for mail notifications. Each class keeps clear(),
 * computeSerializedSize(), mergeFrom() and writeTo() in step on field numbers, wire types and the
 * "skip default value" rule.
 */
public interface WwMail {
    /**
     * Fields 1, 2 and 4 are length-delimited bytes and field 3 is a uint32 varint.
     */
    public static final class NewMailAttachment extends ExtendableMessageNano<NewMailAttachment> {
        private static volatile NewMailAttachment[] _emptyArray;
        public byte[] downloadurl;
        public byte[] fileid;
        public byte[] filename;
        public int filesize;

        public NewMailAttachment() {
            clear();
        }

        /**
         * Double-checked lazy init. The field is volatile so that a thread skipping the lock sees
         * a fully built array. The shared zero-length array is what clear() uses for an empty
         * repeated field.
         */
        public static NewMailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NewMailAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailAttachment().mergeFrom(input);
        }

        public static NewMailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailAttachment) MessageNano.mergeFrom(new NewMailAttachment(), data);
        }

        /**
         * Restores every field to its proto3 default, which writeTo() then omits. It also drops
         * unknown fields.
         */
        public NewMailAttachment clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.filesize = 0;
            this.downloadurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as not yet computed, so it must be reset
            // whenever fields change.
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            // Starts from the superclass size so that stored unknown fields and extensions are
            // counted, matching the super.writeTo() call at the end of writeTo().
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            // A uint32 is held in a Java int, so values of 2^31 and above appear negative here but
            // still encode as unsigned.
            if (this.filesize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.filesize);
            }
            if (Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(4, this.downloadurl);
        }

        public NewMailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag() returns 0 at the end of input, which ends the merge normally.
                if (tag == 0) {
                    return this;
                }
                // The tag is (fieldNumber << 3) | wireType. For example, 10 = 1 << 3 | 2 (bytes)
                // and 24 = 3 << 3 | 0 (varint). A field sent with a different wire type falls to
                // default and is kept as unknown.
                switch (tag) {
                    case 10:
                        // Scalar fields are overwritten, so if a field appears twice, the last
                        // value wins.
                        this.fileid = input.readBytes();
                        break;
                    case 18:
                        this.filename = input.readBytes();
                        break;
                    case 24:
                        this.filesize = input.readUInt32();
                        break;
                    case 34:
                        this.downloadurl = input.readBytes();
                        break;
                    default:
                        // storeUnknownField() returns false on an end-group tag, which stops
                        // parsing at that point.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Must skip exactly the same default-valued fields as computeSerializedSize(), or the
         * cached size will not match the bytes written.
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
            // Unknown fields and extensions are written after the known fields.
            super.writeTo(output);
        }
    }

    /**
     * Fields 1 to 3 and 6 are strings, field 4 is an int64 and field 5 is a uint32.
     */
    public static final class NewMailConversationInfo extends ExtendableMessageNano<NewMailConversationInfo> {
        private static volatile NewMailConversationInfo[] _emptyArray;
        public String abstract_;
        public int attachmentCount;
        public long dateTime;
        public String mailid;
        public String senderName;
        public String subject;

        public NewMailConversationInfo() {
            clear();
        }

        public static NewMailConversationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailConversationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NewMailConversationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailConversationInfo().mergeFrom(input);
        }

        public static NewMailConversationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailConversationInfo) MessageNano.mergeFrom(new NewMailConversationInfo(), data);
        }

        public NewMailConversationInfo clear() {
            this.mailid = "";
            this.senderName = "";
            this.subject = "";
            this.dateTime = 0;
            this.attachmentCount = 0;
            this.abstract_ = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The string fields must never be null. clear() sets them to "", and a null here would
            // throw before anything is written.
            if (!this.mailid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subject);
            }
            // A negative dateTime is a valid int64 but takes the full 10-byte varint.
            if (this.dateTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.dateTime);
            }
            if (this.attachmentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.attachmentCount);
            }
            if (this.abstract_.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(6, this.abstract_);
        }

        public NewMailConversationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        this.mailid = input.readString();
                        break;
                    case 18:
                        this.senderName = input.readString();
                        break;
                    case 26:
                        this.subject = input.readString();
                        break;
                    case 32:
                        this.dateTime = input.readInt64();
                        break;
                    case 40:
                        this.attachmentCount = input.readUInt32();
                        break;
                    case 50:
                        this.abstract_ = input.readString();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mailid.equals("")) {
                output.writeString(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                output.writeString(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                output.writeString(3, this.subject);
            }
            if (this.dateTime != 0) {
                output.writeInt64(4, this.dateTime);
            }
            if (this.attachmentCount != 0) {
                output.writeUInt32(5, this.attachmentCount);
            }
            if (!this.abstract_.equals("")) {
                output.writeString(6, this.abstract_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Fields 13 to 17 are repeated and unpacked, so each element carries its own tag. Fields 12
     * and 22 are repeated nested messages.
     */
    public static final class NewMailTips extends ExtendableMessageNano<NewMailTips> {
        private static volatile NewMailTips[] _emptyArray;
        public byte[] abstract_;
        public byte[] appinfo;
        public byte[] attachCount;
        public MailAttachment[] attachments;
        public byte[][] ccAddrs;
        public long[] ccUins;
        public WwRichmessage.ClockMessage clock;
        public NewMailConversationInfo[] convMails;
        public byte[] fromAddr;
        /**
         * The uint64 values (fromUin, toUin, toQqUin and the uin arrays) live in Java longs, so
         * values of 2^63 and above appear negative.
         */
        public long fromUin;
        public int mailType;
        public byte[] mailid;
        public byte[][] recvAddrs;
        public int recvTime;
        public long[] recvUins;
        public byte[] senderName;
        public byte[] subject;
        public byte[] tipsContent;
        public byte[] toAddr;
        public byte[][] toAliases;
        public long toQqUin;
        public long toUin;

        public NewMailTips() {
            clear();
        }

        public static NewMailTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static NewMailTips parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailTips().mergeFrom(input);
        }

        public static NewMailTips parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (NewMailTips) MessageNano.mergeFrom(new NewMailTips(), data);
        }

        public NewMailTips clear() {
            this.senderName = WireFormatNano.EMPTY_BYTES;
            this.recvTime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.tipsContent = WireFormatNano.EMPTY_BYTES;
            this.fromUin = 0;
            this.toUin = 0;
            this.fromAddr = WireFormatNano.EMPTY_BYTES;
            this.toAddr = WireFormatNano.EMPTY_BYTES;
            this.mailid = WireFormatNano.EMPTY_BYTES;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.attachments = MailAttachment.emptyArray();
            this.ccUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.ccAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.recvUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.recvAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.toAliases = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.mailType = 0;
            this.toQqUin = 0;
            this.attachCount = WireFormatNano.EMPTY_BYTES;
            // A null clock means field 21 is absent. It is the only message field with no empty
            // default.
            this.clock = null;
            this.convMails = NewMailConversationInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.senderName);
            }
            if (this.recvTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.tipsContent);
            }
            if (this.fromUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.fromUin);
            }
            if (this.toUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.appinfo);
            }
            // A null or empty array adds nothing, and null elements are skipped rather than
            // encoded.
            if (this.attachments != null && this.attachments.length > 0) {
                for (MailAttachment element : this.attachments) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            // ccUins is field 13. Its tag (13 << 3 | 0 = 104) fits in one varint byte, hence 1
            // byte per element. For example, the values {1, 300} give 1 + 2 data bytes plus 2 tag
            // bytes, which is 5 in total.
            if (this.ccUins != null && this.ccUins.length > 0) {
                int dataSize = 0;
                // Elements are primitives, so every element is counted. Contrast this with the
                // byte[][] arrays, where only non-null elements count.
                for (long element2 : this.ccUins) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                size = (size + dataSize) + (this.ccUins.length * 1);
            }
            if (this.ccAddrs != null && this.ccAddrs.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                for (byte[] element3 : this.ccAddrs) {
                    if (element3 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element3);
                    }
                }
                // Only non-null elements are counted, both for their data and for their 1-byte
                // tags.
                size = (size + dataSize2) + (dataCount * 1);
            }
            if (this.recvUins != null && this.recvUins.length > 0) {
                int dataSize3 = 0;
                for (long element4 : this.recvUins) {
                    dataSize3 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element4);
                }
                size = (size + dataSize3) + (this.recvUins.length * 1);
            }
            // recvAddrs is field 16. Its tag (16 << 3 | 2 = 130) needs two varint bytes. For
            // example, one 3-byte address costs 1 length byte + 3 data bytes + 2 tag bytes, which
            // is 6.
            if (this.recvAddrs != null && this.recvAddrs.length > 0) {
                int dataCount2 = 0;
                int dataSize4 = 0;
                for (byte[] element5 : this.recvAddrs) {
                    if (element5 != null) {
                        dataCount2++;
                        dataSize4 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element5);
                    }
                }
                size = (size + dataSize4) + (dataCount2 * 2);
            }
            if (this.toAliases != null && this.toAliases.length > 0) {
                int dataCount3 = 0;
                int dataSize5 = 0;
                for (byte[] element6 : this.toAliases) {
                    if (element6 != null) {
                        dataCount3++;
                        dataSize5 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element6);
                    }
                }
                // toAliases is field 17, so it also needs a 2-byte tag per element.
                size = (size + dataSize5) + (dataCount3 * 2);
            }
            if (this.mailType != 0) {
                // Fields 18 and above include their 2-byte tag in the computeXxxSize() call
                // itself.
                size += CodedOutputByteBufferNano.computeUInt32Size(18, this.mailType);
            }
            if (this.toQqUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, this.toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.attachCount);
            }
            if (this.clock != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.clock);
            }
            // No conversation mails means the size is complete here.
            if (this.convMails == null || this.convMails.length <= 0) {
                return size;
            }
            // Adds computeMessageSize(22, ...) for each non-null conversation entry. This is the
            // same skip-null rule used for attachments.
            int i = 0;
            while (true) {
                int i2 = i;
                int size2 = size;
                if (i2 < this.convMails.length) {
                    NewMailConversationInfo element7 = this.convMails[i2];
                    if (element7 != null) {
                        size = size2 + CodedOutputByteBufferNano.computeMessageSize(22, element7);
                    } else {
                        size = size2;
                    }
                    i = i2 + 1;
                } else {
                    return size2;
                }
            }
        }
    }
}
