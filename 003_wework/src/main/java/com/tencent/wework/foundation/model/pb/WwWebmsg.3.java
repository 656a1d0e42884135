package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwWebmsg{
    public static final int link = 7;

    public static final class MsgReceiver extends ExtendableMessageNano<MsgReceiver> {

        private static volatile MsgReceiver[] _emptyArray;
        /**
         * Double-checked locking: the volatile field makes sure a thread that sees a non-null
         * value also sees the finished array. Only one shared zero-length array is ever created.
         */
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

        public static MsgReceiver parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgReceiver().mergeFrom(input);
        }

        public static MsgReceiver parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed data makes this throw InvalidProtocolBufferNanoException instead of
            // returning a partly filled message.
            return (MsgReceiver) MessageNano.mergeFrom(new MsgReceiver(), data);
        }

        public toUserItem[] touserlist;

        public toUserPartyItem[] topartylist;

        public toUserTagItem[] totaglist;

        public SchoolMsgReceiver toschool;

        public ExternalMsgReceiver toexternal;

        public MsgReceiver() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so the object can be reused for
         * another parse.
         */
        public MsgReceiver clear() {
            // Lists start as shared empty arrays rather than null. writeTo and
            // computeSerializedSize still allow null.
            touserlist = toUserItem.emptyArray();
            topartylist = toUserPartyItem.emptyArray();
            totaglist = toUserTagItem.emptyArray();
            toschool = null;
            toexternal = null;
            unknownFieldData = null;
            // A cachedSize of -1 marks the size as not yet computed, so a cleared message never
            // reports a stale size.
            cachedSize = -1;
            return this;
        }

        /**
         * Field order and skip rules here must match computeSerializedSize exactly, because the
         * size that method returns is what gets reserved for the output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Null entries inside the lists are skipped, both here and in the size calculation, so
            // they never reach the output.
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
            if (toschool != null) {
                output.writeMessage(6, toschool);
            }
            if (toexternal != null) {
                output.writeMessage(7, toexternal);
            }
            // Unknown fields kept during parsing are written after all the known fields.
            super.writeTo(output);
        }

        /**
         * The element checks here match writeTo one for one. If a field is added to one method and
         * not the other, the written length prefixes come out wrong.
         */
        @Override
        public int computeSerializedSize() {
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
                    // A tag of 0 means the end of the input has been reached.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps unrecognised fields so they are written back out
                        // by super.writeTo. A false result ends this message, for example at an
                        // end-group tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). getRepeatedFieldArrayLength
                    // counts how many copies of this same tag follow back to back, then rewinds
                    // the input, so the array is sized once per run instead of once per element.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Parsed elements are appended after any that are already present, so
                        // merging twice keeps both lists rather than replacing the first.
                        int i = touserlist == null ? 0 : touserlist.length;
                        toUserItem[] newArray = new toUserItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(touserlist, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // repeated tag of the next element. For a run of 3, two tags are read
                        // here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new toUserItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new toUserItem();
                        // The last element skips readTag because the outer loop reads the tag that
                        // follows the run, which may belong to a different field.
                        input.readMessage(newArray[i]);
                        touserlist = newArray;
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 | 2), read the same way as tag 10.
                    case 18:
                    {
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
                    // Tag 26 is field 3 (3 << 3 | 2), read the same way as tag 10.
                    case 26:
                    {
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
                    // Tag 50 is field 6 (6 << 3 | 2). A repeated occurrence merges into the
                    // existing toschool object instead of replacing it.
                    case 50:
                    {
                        if (toschool == null) {
                            toschool = new SchoolMsgReceiver();
                        }
                        input.readMessage(toschool);
                        break;
                    }
                    // Tag 58 is field 7 (7 << 3 | 2). It merges into an existing toexternal object
                    // the same way.
                    case 58:
                    {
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

        public static MpNewsItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MpNewsItem().mergeFrom(input);
        }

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

        public FileMsg attach;

        public byte[] strkey;

        public FileMsg[] attachlist;

        public byte[] mediaId;

        public MpNewsItem() {
            clear();
        }

        /**
         * All bytes fields reset to the shared empty array, which is the value writeTo treats as
         * unset.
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
            // Fields equal to the empty byte array are not written, so an empty value and an
            // absent value parse back the same way.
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
            // attach is written only when it is set. A message with no fields set is still
            // written, as a zero-length entry.
            if (attach != null) {
                output.writeMessage(8, attach);
            }
            if (!java.util.Arrays.equals(strkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, strkey);
            }
            // Each attachlist element is written as its own field 10 entry. Null entries are
            // skipped.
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
                    // For bytes fields, the last occurrence on the wire replaces any earlier
                    // value.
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
                    // Tag 66 is field 8 (8 << 3 | 2). A repeated occurrence merges into the
                    // existing attach object.
                    case 66:
                    {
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
                    // Tag 82 is field 10 (10 << 3 | 2). It appends to attachlist using the same
                    // counted-run read as the lists in MsgReceiver.
                    case 82:
                    {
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
                    // Tag 90 is field 11 (11 << 3 | 2).
                    case 90:
                    {
                        mediaId= input.readBytes();
                        break;
                    }
                }
            }
        }
    }



}
