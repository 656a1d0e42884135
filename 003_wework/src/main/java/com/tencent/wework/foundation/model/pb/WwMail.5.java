package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwMail {
    /**
     * Nano protobuf message for one mail. Each field has a fixed field number that is shared by
     * computeSerializedSize, mergeFrom and writeTo, so renumbering any one of them breaks both the
     * wire format and the other two methods.
     */
    public static final class Mail extends ExtendableMessageNano<Mail> {
        public byte[] remoteId;
        public byte[] stamp;
        public byte[] fid;
        public byte[] subject;
        public long date;
        /**
         * Read and written as uint32 but held in a signed int. Values above 2147483647 show up
         * here as negative numbers, yet their bits still round-trip unchanged.
         */
        public int receivedUtc;
        public byte[] abstract_;
        public int star;
        public int unread;
        public byte[] size;
        public byte[] attCount;
        public byte[] text;
        /**
         * uin, msgId and flags are uint64 held in a signed long. Values of 2^63 and above read as
         * negative here.
         */
        public long uin;
        public byte[] bodyId;
        public byte[] bodyType;
        public byte[] bodyCharset;
        public byte[] bodyEncoder;
        public long msgId;
        /**
         * downloaded and remind are left off the wire when they are true, not when false (see
         * writeTo).
         */
        public boolean downloaded;
        public boolean remind;
        public long flags;
        public byte[] content;
        public boolean complete;
        public byte[] replyMailId;
        public byte[] forwardMailId;
        public MailAddress from;
        public MailAddress[] toList;
        public MailAddress[] ccList;
        public MailAddress[] bccList;
        public MailAttachment[] attachList;
        /**
         * The value 1.0f is the one left off the wire, so a reader that never sees field 33 should
         * treat scale as 1.0f.
         */
        public float scale;
        public byte[] convId;
        public float height;
        public Calendar calendar;
        public byte[] xGuid;
        public int fwd;
        public int rly;

        /**
         * Must test exactly the same conditions as writeTo, field for field. An enclosing message
         * writes this size as its length prefix before calling writeTo, so any mismatch corrupts
         * the enclosing stream.
         */
        @Override
        public int computeSerializedSize() {
            // Starts from the size of the unknown fields kept by the superclass, which writeTo
            // appends at the end.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            // A negative int64 or int32 value is still emitted and always costs a 10-byte varint.
            // For example, star = -1 takes 1 tag byte plus 10 bytes.
            if (this.date != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.date);
            }
            if (this.receivedUtc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.abstract_);
            }
            if (this.star != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.star);
            }
            if (this.unread != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.unread);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.size);
            }
            if (this.fwd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fwd);
            }
            if (this.rly != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.rly);
            }
            // A nested message is emitted whenever the reference is set, even if every field
            // inside it is at its default. Its size includes its own length prefix.
            if (this.from != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.from);
            }
            // One entry per element, all with field 14. Null elements are skipped here and in
            // writeTo alike, so the two stay in step, but the list reads back shorter.
            if (this.toList != null && this.toList.length > 0) {
                for (int i = 0; i < this.toList.length; i++) {
                    MailAddress element = this.toList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.ccList != null && this.ccList.length > 0) {
                for (int i = 0; i < this.ccList.length; i++) {
                    MailAddress element = this.ccList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (this.bccList != null && this.bccList.length > 0) {
                for (int i = 0; i < this.bccList.length; i++) {
                    MailAddress element = this.bccList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.content);
            }
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                    }
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.forwardMailId);
            }
            if (this.complete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.text);
            }
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(24, this.uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(28, this.bodyEncoder);
            }
            if (this.msgId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(29, this.msgId);
            }
            // The reverse of the other booleans: only a false value is written, because true is
            // the default that a reader assumes.
            if (this.downloaded != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(30, this.downloaded);
            }
            if (this.remind != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, this.remind);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(32, this.flags);
            }
            // The comparison is by bit pattern, not ==. So -0.0f and every NaN differ from 1.0f
            // and are written, and NaN does not force a write just because NaN != NaN.
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(34, this.convId);
            }
            // Also compared by bits, so -0.0f is written even though it equals 0.0f numerically.
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0)) {
                size += CodedOutputByteBufferNano.computeFloatSize(35, this.height);
            }
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(36, this.calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(37, this.xGuid);
            }
            return size;
        }

        /**
         * Merges into this instance rather than replacing it. Scalar and bytes fields take the
         * last value seen, nested messages merge into any existing instance, and repeated fields
         * append to the existing arrays.
         */
        @Override
        public Mail mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type. For example, 10 = 1<<3 | 2 is field 1
                // length-delimited, 40 = 5<<3 | 0 is field 5 varint, and 269 = 33<<3 | 5 is field
                // 33 as a 32-bit float.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    // Unknown tags are kept by the superclass so they survive a later writeTo. A
                    // false return (the end of an enclosing group) stops parsing at once.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.remoteId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.stamp = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fid = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.subject = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.date = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.receivedUtc = input.readUInt32();
                        break;
                    }
                    case 58: {
                        this.abstract_ = input.readBytes();
                        break;
                    }
                    case 64: {
                        this.star = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.unread = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.size = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.fwd = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.rly = input.readInt32();
                        break;
                    }
                    // Reuses an existing address, so two occurrences of field 13 are merged into
                    // one rather than the second replacing the first.
                    case 106: {
                        if (this.from == null) {
                            this.from = new MailAddress();
                        }
                        input.readMessage(this.from);
                        break;
                    }
                    case 114: {
                        // Counts how many field-14 entries follow back to back, starting with the
                        // current one, without consuming them. The block below then reads them all
                        // into one larger array. For example, with 2 existing entries and 3
                        // incoming ones, the new array has length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.toList == null ? 0 : this.toList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.toList, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a read of the next tag,
                        // which is known to be 114 because it was counted above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming the following tag, since the
                        // loop's readTag at the top must see it.
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.toList = newArray;
                        break;
                    }
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.ccList == null ? 0 : this.ccList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ccList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.ccList = newArray;
                        break;
                    }
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.bccList == null ? 0 : this.bccList.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bccList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.bccList = newArray;
                        break;
                    }
                    case 138: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 146: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        int i = this.attachList == null ? 0 : this.attachList.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        this.attachList = newArray;
                        break;
                    }
                    case 154: {
                        this.replyMailId = input.readBytes();
                        break;
                    }
                    case 162: {
                        this.forwardMailId = input.readBytes();
                        break;
                    }
                    case 168: {
                        this.complete = input.readBool();
                        break;
                    }
                    case 178: {
                        this.attCount = input.readBytes();
                        break;
                    }
                    case 186: {
                        this.text = input.readBytes();
                        break;
                    }
                    case 192: {
                        this.uin = input.readUInt64();
                        break;
                    }
                    case 202: {
                        this.bodyId = input.readBytes();
                        break;
                    }
                    case 210: {
                        this.bodyType = input.readBytes();
                        break;
                    }
                    case 218: {
                        this.bodyCharset = input.readBytes();
                        break;
                    }
                    case 226: {
                        this.bodyEncoder = input.readBytes();
                        break;
                    }
                    case 232: {
                        this.msgId = input.readUInt64();
                        break;
                    }
                    case 240: {
                        this.downloaded = input.readBool();
                        break;
                    }
                    case 248: {
                        this.remind = input.readBool();
                        break;
                    }
                    case 256: {
                        this.flags = input.readUInt64();
                        break;
                    }
                    // A float arrives as fixed32 (wire type 5), so its tag ends in 5 rather than 0
                    // or 2.
                    case 269: {
                        this.scale = input.readFloat();
                        break;
                    }
                    case 274: {
                        this.convId = input.readBytes();
                        break;
                    }
                    case 285: {
                        this.height = input.readFloat();
                        break;
                    }
                    // Like from, an existing calendar is merged into rather than replaced.
                    case 290: {
                        if (this.calendar == null) {
                            this.calendar = new Calendar();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                    case 298: {
                        this.xGuid = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Fields are written in ascending field number, not declaration order, so fwd and rly (11
         * and 12) come before from. Empty byte arrays, zero numbers and default floats and
         * booleans are omitted, which a reader sees as their defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            if (this.date != 0) {
                output.writeInt64(5, this.date);
            }
            if (this.receivedUtc != 0) {
                output.writeUInt32(6, this.receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.abstract_);
            }
            if (this.star != 0) {
                output.writeInt32(8, this.star);
            }
            if (this.unread != 0) {
                output.writeInt32(9, this.unread);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.size);
            }
            if (this.fwd != 0) {
                output.writeInt32(11, this.fwd);
            }
            if (this.rly != 0) {
                output.writeInt32(12, this.rly);
            }
            if (this.from != null) {
                output.writeMessage(13, this.from);
            }
            // Each element gets its own field-14 entry. mergeFrom collects consecutive entries
            // into one array and appends them to what it already holds.
            if (this.toList != null && this.toList.length > 0) {
                for (int i = 0; i < this.toList.length; i++) {
                    MailAddress element = this.toList[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.ccList != null && this.ccList.length > 0) {
                for (int i = 0; i < this.ccList.length; i++) {
                    MailAddress element = this.ccList[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            if (this.bccList != null && this.bccList.length > 0) {
                for (int i = 0; i < this.bccList.length; i++) {
                    MailAddress element = this.bccList[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.content);
            }
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    MailAttachment element = this.attachList[i];
                    if (element != null) {
                        output.writeMessage(18, element);
                    }
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.forwardMailId);
            }
            if (this.complete != false) {
                output.writeBool(21, this.complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.text);
            }
            if (this.uin != 0) {
                output.writeUInt64(24, this.uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(28, this.bodyEncoder);
            }
            if (this.msgId != 0) {
                output.writeUInt64(29, this.msgId);
            }
            // Written only when false. Parsing a message that lacks field 30 leaves downloaded
            // unchanged, so the field must start as true for the omission to mean true.
            if (this.downloaded != true) {
                output.writeBool(30, this.downloaded);
            }
            if (this.remind != true) {
                output.writeBool(31, this.remind);
            }
            if (this.flags != 0) {
                output.writeUInt64(32, this.flags);
            }
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                output.writeFloat(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(34, this.convId);
            }
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0)) {
                output.writeFloat(35, this.height);
            }
            if (this.calendar != null) {
                output.writeMessage(36, this.calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(37, this.xGuid);
            }
            // Unknown fields kept from parsing are appended after all known fields. Their size was
            // counted first in computeSerializedSize.
            super.writeTo(output);
        }
    }

}
