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

public interface WwWebmsg {
    /**
     * These values are not the field numbers used in SubOpenMsg. For example, location is 6 here
     * but field 7 there, mpnews is 9 here but field 6, link is 7 here but field 9, and emoji is 16
     * here but field 11. Match on these constants, not on the field numbers.
     */
    int emoji = 16;
    int event = 8;
    int file = 10;
    int image = 2;
    int link = 7;
    int location = 6;
    int mpnews = 9;
    int news = 5;
    int text = 1;
    int video = 4;
    int voice = 3;

    /**
     * Receiver lists for a school message. It has three repeated lists plus an "at all" flag and a
     * student count. Reading it back appends to the arrays, so call clear() before reusing an
     * instance.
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
         * Shared zero-length array, created once with double-checked locking. The field is
         * volatile so other threads never see a half-built array. Callers must not rely on getting
         * a new instance.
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

        public static SchoolMsgReceiver parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolMsgReceiver().mergeFrom(input);
        }

        public static SchoolMsgReceiver parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolMsgReceiver) MessageNano.mergeFrom(new SchoolMsgReceiver(), data);
        }

        /**
         * Resets every field to its wire default. Arrays become the shared empty arrays, never
         * null, so readers can use .length without a null check.
         */
        public SchoolMsgReceiver clear() {
            this.topartyParents = toUserPartyItem.emptyArray();
            this.tostudentParents = toUserItem.emptyArray();
            this.toparents = toUserItem.emptyArray();
            this.atall = false;
            this.toStudentCnt = 0;
            this.unknownFieldData = null;
            // -1 marks the cached size as not computed. Any change to the fields should leave it
            // stale rather than hold an old number.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads tags until end of input (tag 0) or an end-group tag that storeUnknownField
         * refuses. Each tag is (fieldNumber << 3) | wireType. So 10, 18 and 26 are fields 1 to 3
         * with wire type 2 (length-delimited), and 32 and 40 are fields 4 and 5 as varints.
         */
        public SchoolMsgReceiver mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many tag-10 entries follow back to back, starting with the
                        // one just read, without moving the read position. Three consecutive
                        // entries give 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New entries go after any already present, so merging twice concatenates
                        // the lists instead of replacing them. A null array counts as length 0.
                        int i = this.topartyParents == null ? 0 : this.topartyParents.length;
                        toUserPartyItem[] newArray = new toUserPartyItem[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.topartyParents, 0, newArray, 0, i);
                        }
                        // Each pass reads one element and then the tag of the next one. The loop
                        // stops one short because the outer loop reads the tag that follows the
                        // last element. Reading it here would swallow that tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new toUserPartyItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read without reading the following tag. Because the
                        // count is at least 1, this slot always exists.
                        newArray[i] = new toUserPartyItem();
                        input.readMessage(newArray[i]);
                        this.topartyParents = newArray;
                        break;
                    case 18:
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
                    case 32:
                        this.atall = input.readBool();
                        break;
                    case 40:
                        // uint32 is held in a signed int. Wire values of 2^31 or more come back
                        // negative, and writeUInt32 writes the same bits back out.
                        this.toStudentCnt = input.readUInt32();
                        break;
                    // Unknown fields are kept in unknownFieldData and written again by
                    // super.writeTo. Only a refused tag, such as an end-group tag, stops the read
                    // early.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fields go out in field-number order, with unknown fields last. Null array elements are
         * skipped, so a list of {a, null, b} is written as two entries.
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
            // False and 0 are the proto3-style defaults and are left off the wire. They read back
            // as false and 0 anyway because clear() sets them.
            if (this.atall) {
                output.writeBool(4, this.atall);
            }
            if (this.toStudentCnt != 0) {
                output.writeUInt32(5, this.toStudentCnt);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes, including the skipped nulls and omitted
         * defaults. Otherwise the length prefix written by an enclosing message will not match the
         * bytes.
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
     * Holds a title as raw bytes and one nested WebMsg. A fresh or cleared instance has an empty
     * title and a null msg.
     */
    final class SchoolNoticeAllConfirmMsg extends ExtendableMessageNano<SchoolNoticeAllConfirmMsg> {
        private static volatile SchoolNoticeAllConfirmMsg[] _emptyArray;
        public WebMsg msg;
        public byte[] title;

        public SchoolNoticeAllConfirmMsg() {
            clear();
        }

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

        public static SchoolNoticeAllConfirmMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchoolNoticeAllConfirmMsg().mergeFrom(input);
        }

        public static SchoolNoticeAllConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchoolNoticeAllConfirmMsg) MessageNano.mergeFrom(new SchoolNoticeAllConfirmMsg(), data);
        }

        public SchoolNoticeAllConfirmMsg clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.msg = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Tag 10 is field 1, a length-delimited title. Tag 18 is field 2, the nested message.
         */
        public SchoolNoticeAllConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // A repeated title replaces the earlier value. Only nested messages are
                        // merged.
                        this.title = input.readBytes();
                    } else if (tag == 18) {
                        // A second occurrence of field 2 merges into the existing WebMsg instead
                        // of replacing it. The message is created only on first sight.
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

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty title is compared by content, not by reference, and is not written. It
            // reads back as EMPTY_BYTES.
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (this.msg != null) {
                output.writeMessage(2, this.msg);
            }
            super.writeTo(output);
        }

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
     * Holds one nested message per content kind, each under its own field number from 1 to 17.
     * Nothing here clears the other fields when one is set, so several may be present together.
     * Readers should check each field for null.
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

        public static SubOpenMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubOpenMsg().mergeFrom(input);
        }

        public static SubOpenMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SubOpenMsg) MessageNano.mergeFrom(new SubOpenMsg(), data);
        }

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
         * Every field is a length-delimited message, so every tag is fieldNumber * 8 + 2. For
         * example, 58 = 7 * 8 + 2 is location.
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
                    // 130 = 16 * 8 + 2 is urlImage. From field 16 on, the tag no longer fits in
                    // one varint byte. readTag still returns the full value, so the case labels
                    // keep counting by 8.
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
         * Nested messages are written only when non-null, in field-number order 1 to 17, followed
         * by any stored unknown fields. An empty but non-null message is still written, as a tag
         * with zero length.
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
         * Adds up the same non-null fields that writeTo writes. The final early return for field
         * 17 gives the same total as falling through.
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
}
