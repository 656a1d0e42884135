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
     * Mail notice message with fields 1 to 22. Singular fields are overwritten on merge, repeated
     * fields are appended to, and clock is merged in place.
     */
    public static final class NewMailTips extends ExtendableMessageNano<NewMailTips> {
        public byte[] abstract_;
        public byte[] appinfo;
        public byte[] attachCount;
        public MailAttachment[] attachments;
        public byte[][] ccAddrs;
        public long[] ccUins;
        public WwRichmessage.ClockMessage clock;
        public NewMailConversationInfo[] convMails;
        public byte[] fromAddr;
        public long fromUin;
        public int mailType;
        public byte[] mailid;
        public byte[][] recvAddrs;
        public long[] recvUins;
        public int recvTime;
        public byte[] senderName;
        public byte[] subject;
        public byte[] toAddr;
        public byte[][] toAliases;
        public long toQqUin;
        public long toUin;
        public byte[] tipsContent;

        @Override
        public NewMailTips mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                int i;
                int pushLimit;
                int i2;
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.senderName = codedInputByteBufferNano.readBytes();
                        break;
                    case 16:
                        this.recvTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 26:
                        this.subject = codedInputByteBufferNano.readBytes();
                        break;
                    case 34:
                        this.abstract_ = codedInputByteBufferNano.readBytes();
                        break;
                    case 42:
                        this.tipsContent = codedInputByteBufferNano.readBytes();
                        break;
                    case 48:
                        this.fromUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 56:
                        this.toUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 66:
                        this.fromAddr = codedInputByteBufferNano.readBytes();
                        break;
                    case 74:
                        this.toAddr = codedInputByteBufferNano.readBytes();
                        break;
                    case 82:
                        this.mailid = codedInputByteBufferNano.readBytes();
                        break;
                    case 90:
                        this.appinfo = codedInputByteBufferNano.readBytes();
                        break;
                    case 98:
                        // Counts the run of consecutive tag-98 entries starting at the current
                        // one, then rewinds, so i2 is at least 1. The array grows once by that
                        // count instead of once per element.
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 98);
                        MailAttachment[] oldAttachments = this.attachments;
                        pushLimit = oldAttachments == null ? 0 : oldAttachments.length;
                        MailAttachment[] obj = new MailAttachment[(i2 + pushLimit)];
                        if (pushLimit != 0) {
                            System.arraycopy(this.attachments, 0, obj, 0, pushLimit);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next identical tag in the run. For example, 2 existing plus 3 new gives
                        // length 5: the loop fills slots 2 and 3, and slot 4 is filled below.
                        while (pushLimit < obj.length - 1) {
                            obj[pushLimit] = new MailAttachment();
                            codedInputByteBufferNano.readMessage(obj[pushLimit]);
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        // The last element is read outside the loop so that the tag after the run
                        // stays unread for the outer readTag.
                        obj[pushLimit] = new MailAttachment();
                        codedInputByteBufferNano.readMessage(obj[pushLimit]);
                        this.attachments = obj;
                        break;
                    // Field 13 can arrive unpacked here (13<<3 | 0 = 104) or packed under 106
                    // (13<<3 | 2). Both paths append to the same ccUins array.
                    case 104:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 104);
                        long[] jArr = this.ccUins;
                        i = jArr == null ? 0 : jArr.length;
                        long[] obj2 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.ccUins, 0, obj2, 0, i);
                        }
                        while (i < obj2.length - 1) {
                            obj2[i] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            i++;
                        }
                        obj2[i] = codedInputByteBufferNano.readUInt64();
                        this.ccUins = obj2;
                        break;
                    case 106:
                        // packed encoding: count the values first, then read them
                        pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        // readTag is reused to hold the payload start for the rewind below.
                        readTag = codedInputByteBufferNano.getPosition();
                        i2 = 0;
                        // Varints have variable width, so the value count cannot be derived from
                        // the byte length; three bytes may hold one, two or three values. This
                        // first pass only counts.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt64();
                            i2++;
                        }
                        codedInputByteBufferNano.rewindToPosition(readTag);
                        jArr = this.ccUins;
                        readTag = jArr == null ? 0 : jArr.length;
                        long[] obj3 = new long[(i2 + readTag)];
                        if (readTag != 0) {
                            System.arraycopy(this.ccUins, 0, obj3, 0, readTag);
                        }
                        // Unlike the unpacked path, no tags sit between packed values, so every
                        // slot is filled in one loop.
                        while (readTag < obj3.length) {
                            obj3[readTag] = codedInputByteBufferNano.readUInt64();
                            readTag++;
                        }
                        this.ccUins = obj3;
                        codedInputByteBufferNano.popLimit(pushLimit);
                        break;
                    case 114:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 114);
                        byte[][] oldCcAddrs = this.ccAddrs;
                        pushLimit = oldCcAddrs == null ? 0 : oldCcAddrs.length;
                        byte[][] obj4 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.ccAddrs, 0, obj4, 0, pushLimit);
                        }
                        while (pushLimit < obj4.length - 1) {
                            obj4[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj4[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.ccAddrs = obj4;
                        break;
                    // Field 15 unpacked (15<<3 | 0 = 120). Its packed form is tag 122 below, and
                    // both paths append to recvUins.
                    case 120:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 120);
                        long[] oldRecvUins = this.recvUins;
                        i = oldRecvUins == null ? 0 : oldRecvUins.length;
                        long[] obj5 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.recvUins, 0, obj5, 0, i);
                        }
                        while (i < obj5.length - 1) {
                            obj5[i] = codedInputByteBufferNano.readUInt64();
                            codedInputByteBufferNano.readTag();
                            i++;
                        }
                        obj5[i] = codedInputByteBufferNano.readUInt64();
                        this.recvUins = obj5;
                        break;
                    case 122:
                        // packed encoding: count the values first, then read them
                        pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        i = codedInputByteBufferNano.getPosition();
                        i2 = 0;
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt64();
                            i2++;
                        }
                        codedInputByteBufferNano.rewindToPosition(i);
                        oldRecvUins = this.recvUins;
                        i = oldRecvUins == null ? 0 : oldRecvUins.length;
                        long[] obj6 = new long[(i2 + i)];
                        if (i != 0) {
                            System.arraycopy(this.recvUins, 0, obj6, 0, i);
                        }
                        while (i < obj6.length) {
                            obj6[i] = codedInputByteBufferNano.readUInt64();
                            i++;
                        }
                        this.recvUins = obj6;
                        codedInputByteBufferNano.popLimit(pushLimit);
                        break;
                    case 130:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 130);
                        byte[][] oldRecvAddrs = this.recvAddrs;
                        pushLimit = oldRecvAddrs == null ? 0 : oldRecvAddrs.length;
                        byte[][] obj7 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.recvAddrs, 0, obj7, 0, pushLimit);
                        }
                        while (pushLimit < obj7.length - 1) {
                            obj7[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj7[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.recvAddrs = obj7;
                        break;
                    case 138:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 138);
                        byte[][] oldToAliases = this.toAliases;
                        pushLimit = oldToAliases == null ? 0 : oldToAliases.length;
                        byte[][] obj8 = new byte[(i2 + pushLimit)][];
                        if (pushLimit != 0) {
                            System.arraycopy(this.toAliases, 0, obj8, 0, pushLimit);
                        }
                        while (pushLimit < obj8.length - 1) {
                            obj8[pushLimit] = codedInputByteBufferNano.readBytes();
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj8[pushLimit] = codedInputByteBufferNano.readBytes();
                        this.toAliases = obj8;
                        break;
                    case 144:
                        this.mailType = codedInputByteBufferNano.readUInt32();
                        break;
                    case 152:
                        this.toQqUin = codedInputByteBufferNano.readUInt64();
                        break;
                    case 162:
                        this.attachCount = codedInputByteBufferNano.readBytes();
                        break;
                    case 170:
                        // An existing clock is kept, so a second occurrence merges its fields into
                        // it rather than replacing it.
                        if (this.clock == null) {
                            this.clock = new WwRichmessage.ClockMessage();
                        }
                        codedInputByteBufferNano.readMessage(this.clock);
                        break;
                    case 178:
                        i2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 178);
                        NewMailConversationInfo[] oldConvMails = this.convMails;
                        pushLimit = oldConvMails == null ? 0 : oldConvMails.length;
                        NewMailConversationInfo[] obj9 = new NewMailConversationInfo[(i2 + pushLimit)];
                        if (pushLimit != 0) {
                            System.arraycopy(this.convMails, 0, obj9, 0, pushLimit);
                        }
                        while (pushLimit < obj9.length - 1) {
                            obj9[pushLimit] = new NewMailConversationInfo();
                            codedInputByteBufferNano.readMessage(obj9[pushLimit]);
                            codedInputByteBufferNano.readTag();
                            pushLimit++;
                        }
                        obj9[pushLimit] = new NewMailConversationInfo();
                        codedInputByteBufferNano.readMessage(obj9[pushLimit]);
                        this.convMails = obj9;
                        break;
                    default:
                        // Unknown tags are kept by the base class and written back by
                        // super.writeTo. A false return ends this message and leaves the rest of
                        // the input to the caller.
                        if (storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Used only as the index of the convMails loop at the end.
            int i = 0;
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.senderName);
            }
            if (this.recvTime != 0) {
                codedOutputByteBufferNano.writeUInt32(2, this.recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.tipsContent);
            }
            if (this.fromUin != 0) {
                codedOutputByteBufferNano.writeUInt64(6, this.fromUin);
            }
            if (this.toUin != 0) {
                codedOutputByteBufferNano.writeUInt64(7, this.toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(11, this.appinfo);
            }
            // Shared index for the repeated-field loops. It is reset to 0 before each one.
            int i2 = 0;
            MailAttachment[] mailAttachmentArr;
            if (this.attachments != null && this.attachments.length > 0) {
                i2 = 0;
                while (true) {
                    mailAttachmentArr = this.attachments;
                    if (i2 >= mailAttachmentArr.length) {
                        break;
                    }
                    MailAttachment mailAttachment = mailAttachmentArr[i2];
                    // Null slots in repeated arrays are skipped rather than written.
                    if (mailAttachment != null) {
                        codedOutputByteBufferNano.writeMessage(12, mailAttachment);
                    }
                    i2++;
                }
            }
            if (this.ccUins != null && this.ccUins.length > 0) {
                i2 = 0;
                while (true) {
                    long[] jArr = this.ccUins;
                    if (i2 >= jArr.length) {
                        break;
                    }
                    // Each value is written with its own tag (unpacked form), even though
                    // mergeFrom also accepts the packed form.
                    codedOutputByteBufferNano.writeUInt64(13, jArr[i2]);
                    i2++;
                }
            }
            byte[][] bArr;
            if (this.ccAddrs != null && this.ccAddrs.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.ccAddrs;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr2 = bArr[i2];
                    if (bArr2 != null) {
                        codedOutputByteBufferNano.writeBytes(14, bArr2);
                    }
                    i2++;
                }
            }
            long[] jArr2;
            if (this.recvUins != null && this.recvUins.length > 0) {
                i2 = 0;
                while (true) {
                    jArr2 = this.recvUins;
                    if (i2 >= jArr2.length) {
                        break;
                    }
                    codedOutputByteBufferNano.writeUInt64(15, jArr2[i2]);
                    i2++;
                }
            }
            if (this.recvAddrs != null && this.recvAddrs.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.recvAddrs;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr3 = bArr[i2];
                    if (bArr3 != null) {
                        codedOutputByteBufferNano.writeBytes(16, bArr3);
                    }
                    i2++;
                }
            }
            if (this.toAliases != null && this.toAliases.length > 0) {
                i2 = 0;
                while (true) {
                    bArr = this.toAliases;
                    if (i2 >= bArr.length) {
                        break;
                    }
                    byte[] bArr4 = bArr[i2];
                    if (bArr4 != null) {
                        codedOutputByteBufferNano.writeBytes(17, bArr4);
                    }
                    i2++;
                }
            }
            if (this.mailType != 0) {
                codedOutputByteBufferNano.writeUInt32(18, this.mailType);
            }
            if (this.toQqUin != 0) {
                codedOutputByteBufferNano.writeUInt64(19, this.toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(20, this.attachCount);
            }
            // Written whenever the object is present, even if all of its own fields are at their
            // defaults.
            if (this.clock != null) {
                codedOutputByteBufferNano.writeMessage(21, this.clock);
            }
            NewMailConversationInfo[] newMailConversationInfoArr;
            if (this.convMails != null && this.convMails.length > 0) {
                while (true) {
                    newMailConversationInfoArr = this.convMails;
                    if (i >= newMailConversationInfoArr.length) {
                        break;
                    }
                    NewMailConversationInfo newMailConversationInfo = newMailConversationInfoArr[i];
                    if (newMailConversationInfo != null) {
                        codedOutputByteBufferNano.writeMessage(22, newMailConversationInfo);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Mailbox totals and a byte field, with fields 1 and 2 encoded as 64-bit doubles.
     */
    public static final class UserMailInfo extends ExtendableMessageNano<UserMailInfo> {
        /**
         * volatile so another thread that sees a non-null value also sees the fully built array.
         */
        private static volatile UserMailInfo[] _emptyArray = null;
        public double mailTotalSize = 0.0d;
        public double mailUsedSize = 0.0d;
        public byte[] vip = WireFormatNano.EMPTY_BYTES;

        /**
         * Double-checked lazy init: one shared zero-length array is created under the library-wide
         * lock and returned on every later call.
         */
        public static UserMailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserMailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear sets every field to its default, so a new instance serializes to zero
         * bytes.
         */
        public UserMailInfo() {
            clear();
        }

        /**
         * cachedSize -1 marks the serialized size as not yet computed. Setting unknownFieldData to
         * null discards unknown fields kept from earlier parses.
         */
        public UserMailInfo clear() {
            this.mailTotalSize = 0.0d;
            this.mailUsedSize = 0.0d;
            this.vip = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UserMailInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // 9 = 1<<3 | 1 (field 1, fixed 64-bit), 17 = field 2 with the same wire type,
                    // and 26 = 3<<3 | 2 (field 3, length-delimited).
                    if (readTag == 9) {
                        this.mailTotalSize = codedInputByteBufferNano.readDouble();
                    } else if (readTag == 17) {
                        this.mailUsedSize = codedInputByteBufferNano.readDouble();
                    } else if (readTag == 26) {
                        this.vip = codedInputByteBufferNano.readBytes();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Compares bit patterns rather than using ==, so 0.0 is omitted while -0.0 and NaN are
            // still counted and written.
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(2, this.mailUsedSize);
            }
            // These conditions must match writeTo exactly, or the precomputed size would disagree
            // with the bytes actually written.
            return !Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(3, this.vip) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                codedOutputByteBufferNano.writeDouble(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                codedOutputByteBufferNano.writeDouble(2, this.mailUsedSize);
            }
            if (!Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.vip);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Parses the whole array and throws InvalidProtocolBufferNanoException on malformed input.
         */
        public static UserMailInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            return (UserMailInfo) MessageNano.mergeFrom(new UserMailInfo(), bArr);
        }

        /**
         * Reads until tag 0 or the stream's current limit. Any limit for an embedded message must
         * be set by the caller.
         */
        public static UserMailInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UserMailInfo().mergeFrom(codedInputByteBufferNano);
        }
    }
}
