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
 * Nano protobuf message classes. Each one clears itself on construction, so byte fields start as
 * empty arrays and numbers start at zero, never null.
 */
public interface Corpinfo {

    /**
     * Fields 1 to 5 and 11 are raw bytes; fields 6 to 10 are varints. A field left at its default
     * (zero or a zero-length array) is neither counted nor written, so it reads back as that
     * default.
     */
    final class ThirdApplication extends ExtendableMessageNano<ThirdApplication> {
        private static volatile ThirdApplication[] _emptyArray;
        public byte[] adminUrl;
        public int appState;
        public int createTime;
        public long creatorVid;
        public byte[] intro;
        public byte[] loginType;
        public byte[] logoimage;
        public byte[] name;
        public int thirdappid;
        public int updateTime;
        public byte[] userUrl;

        public ThirdApplication() {
            clear();
        }

        /**
         * Double-checked lazy init. The volatile field makes the shared zero-length array visible
         * to other threads once it is built, and every caller gets the same instance.
         */
        public static ThirdApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ThirdApplication parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ThirdApplication().mergeFrom(codedInputByteBufferNano);
        }

        public static ThirdApplication parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ThirdApplication) MessageNano.mergeFrom(new ThirdApplication(), data);
        }

        /**
         * The constructor also calls this. Setting cachedSize to -1 marks the size as not yet
         * computed, and nulling unknownFieldData drops any fields kept from an earlier parse.
         */
        public ThirdApplication clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.userUrl = WireFormatNano.EMPTY_BYTES;
            this.logoimage = WireFormatNano.EMPTY_BYTES;
            this.intro = WireFormatNano.EMPTY_BYTES;
            this.adminUrl = WireFormatNano.EMPTY_BYTES;
            this.creatorVid = 0;
            this.createTime = 0;
            this.updateTime = 0;
            this.appState = 0;
            this.thirdappid = 0;
            this.loginType = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The base size covers retained unknown fields, which writeTo appends last. This
            // method and writeTo must test the same conditions, or the declared length will not
            // match the bytes written.
            int computeSerializedSize = super.computeSerializedSize();
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(5, this.adminUrl);
            }
            if (this.creatorVid != 0) {
                // creatorVid holds an unsigned 64-bit value in a signed long. Values above
                // Long.MAX_VALUE show as negative here but still encode as a 10-byte varint.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(6, this.creatorVid);
            }
            if (this.createTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(7, this.createTime);
            }
            if (this.updateTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(8, this.updateTime);
            }
            if (this.appState != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, this.appState);
            }
            if (this.thirdappid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(10, this.thirdappid);
            }
            return !Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(11, this.loginType) : computeSerializedSize;
        }

        /**
         * Each case value is the wire tag: the field number shifted left 3, with the wire type in
         * the low bits. For example, 10 is field 1 length-delimited (1<<3|2) and 48 is field 6
         * varint (6<<3|0). A tag seen twice overwrites the earlier value, so the last occurrence
         * wins.
         */
        public ThirdApplication mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10:
                        this.name = codedInputByteBufferNano.readBytes();
                        break;
                    case 18:
                        this.userUrl = codedInputByteBufferNano.readBytes();
                        break;
                    case 26:
                        this.logoimage = codedInputByteBufferNano.readBytes();
                        break;
                    case 34:
                        this.intro = codedInputByteBufferNano.readBytes();
                        break;
                    case 42:
                        this.adminUrl = codedInputByteBufferNano.readBytes();
                        break;
                    case 48:
                        this.creatorVid = codedInputByteBufferNano.readUInt64();
                        break;
                    case 56:
                        // This is a uint32 read into an int, so values of 2^31 and up come out
                        // negative.
                        this.createTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 64:
                        this.updateTime = codedInputByteBufferNano.readUInt32();
                        break;
                    case 72:
                        // The position is saved before reading the value, so the whole varint can
                        // be re-read when it is kept as an unknown field.
                        int position = codedInputByteBufferNano.getPosition();
                        int readInt32 = codedInputByteBufferNano.readInt32();
                        // Only 0, 1 and 2 are accepted into appState. Any other number leaves
                        // appState at its previous value.
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                                this.appState = readInt32;
                                break;
                            default:
                                // Unknown enum value: keep it as an unknown field
                                codedInputByteBufferNano.rewindToPosition(position);
                                storeUnknownField(codedInputByteBufferNano, readTag);
                                break;
                        }
                        break;
                    case 80:
                        this.thirdappid = codedInputByteBufferNano.readUInt32();
                        break;
                    case 90:
                        this.loginType = codedInputByteBufferNano.readBytes();
                        break;
                    default:
                        // A false result ends the parse and returns what was read so far.
                        if (super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Fields are written in ascending field-number order, under the same conditions
         * computeSerializedSize uses.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.adminUrl);
            }
            if (this.creatorVid != 0) {
                codedOutputByteBufferNano.writeUInt64(6, this.creatorVid);
            }
            if (this.createTime != 0) {
                codedOutputByteBufferNano.writeUInt32(7, this.createTime);
            }
            if (this.updateTime != 0) {
                codedOutputByteBufferNano.writeUInt32(8, this.updateTime);
            }
            if (this.appState != 0) {
                codedOutputByteBufferNano.writeInt32(9, this.appState);
            }
            if (this.thirdappid != 0) {
                codedOutputByteBufferNano.writeUInt32(10, this.thirdappid);
            }
            if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(11, this.loginType);
            }
            // Unknown fields go after all known ones.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    final class UrlTransRule extends ExtendableMessageNano<UrlTransRule> {
        private static volatile UrlTransRule[] _emptyArray;
        public UrlTransRuleItem[] rulelist;
        public EventVidItem[] vidlist;

        public UrlTransRule() {
            clear();
        }

        public static UrlTransRule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UrlTransRule parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UrlTransRule().mergeFrom(codedInputByteBufferNano);
        }

        public static UrlTransRule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrlTransRule) MessageNano.mergeFrom(new UrlTransRule(), data);
        }

        /**
         * Both lists reset to the shared empty arrays, never null.
         */
        public UrlTransRule clear() {
            this.rulelist = UrlTransRuleItem.emptyArray();
            this.vidlist = EventVidItem.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Null elements are skipped here and in writeTo alike. A sparse array therefore
            // serializes as just its non-null items, one length-prefixed field-1 entry each.
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    UrlTransRuleItem urlTransRuleItem = this.rulelist[i];
                    if (urlTransRuleItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, urlTransRuleItem);
                    }
                }
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                for (int i2 = 0; i2 < this.vidlist.length; i2++) {
                    EventVidItem eventVidItem = this.vidlist[i2];
                    if (eventVidItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, eventVidItem);
                    }
                }
            }
            return computeSerializedSize;
        }

        /**
         * Tag 10 is field 1 (rulelist) and tag 18 is field 2 (vidlist), both length-delimited
         * messages. Repeated entries are appended to what the lists already hold, not substituted
         * for it.
         */
        public UrlTransRule mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // This counts how many entries with this same tag follow in a row,
                        // starting with the one whose tag was just read, without moving the read
                        // position. The new array puts them after any entries from an earlier
                        // merge: with 2 existing and 3 incoming, it has length 5, indices 0-1 are
                        // copied and 2-4 are filled.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        int i = this.vidlist == null ? 0 : this.vidlist.length;
                        EventVidItem[] eventVidItemArr = new EventVidItem[(repeatedFieldArrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.vidlist, 0, eventVidItemArr, 0, i);
                        }
                        // Every entry but the last is followed by readTag, which steps over the
                        // next identical tag. The last entry is read without that, so the outer
                        // loop's readTag sees whatever tag comes next.
                        while (true) {
                            int i2 = i;
                            if (i2 >= eventVidItemArr.length - 1) {
                                break;
                            }
                            eventVidItemArr[i2] = new EventVidItem();
                            codedInputByteBufferNano.readMessage(eventVidItemArr[i2]);
                            codedInputByteBufferNano.readTag();
                            i = i2 + 1;
                        }
                        // The final slot is always filled here, so the array holds no nulls after
                        // a parse.
                        eventVidItemArr[eventVidItemArr.length - 1] = new EventVidItem();
                        codedInputByteBufferNano.readMessage(eventVidItemArr[eventVidItemArr.length - 1]);
                        this.vidlist = eventVidItemArr;
                    }
                } else {
                    // This uses the same append scheme as vidlist, for field 1 with tag 10.
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    int i3 = this.rulelist == null ? 0 : this.rulelist.length;
                    UrlTransRuleItem[] urlTransRuleItemArr = new UrlTransRuleItem[(repeatedFieldArrayLength2 + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.rulelist, 0, urlTransRuleItemArr, 0, i3);
                    }
                    while (true) {
                        int i4 = i3;
                        if (i4 >= urlTransRuleItemArr.length - 1) {
                            break;
                        }
                        urlTransRuleItemArr[i4] = new UrlTransRuleItem();
                        codedInputByteBufferNano.readMessage(urlTransRuleItemArr[i4]);
                        codedInputByteBufferNano.readTag();
                        i3 = i4 + 1;
                    }
                    urlTransRuleItemArr[urlTransRuleItemArr.length - 1] = new UrlTransRuleItem();
                    codedInputByteBufferNano.readMessage(urlTransRuleItemArr[urlTransRuleItemArr.length - 1]);
                    this.rulelist = urlTransRuleItemArr;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    UrlTransRuleItem urlTransRuleItem = this.rulelist[i];
                    if (urlTransRuleItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, urlTransRuleItem);
                    }
                }
            }
            if (this.vidlist != null && this.vidlist.length > 0) {
                for (int i2 = 0; i2 < this.vidlist.length; i2++) {
                    EventVidItem eventVidItem = this.vidlist[i2];
                    if (eventVidItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, eventVidItem);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    final class UrlTransRuleItem extends ExtendableMessageNano<UrlTransRuleItem> {
        private static volatile UrlTransRuleItem[] _emptyArray;
        public byte[] newurl;
        public byte[] oldhost;
        public int type;

        public UrlTransRuleItem() {
            clear();
        }

        public static UrlTransRuleItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlTransRuleItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UrlTransRuleItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new UrlTransRuleItem().mergeFrom(codedInputByteBufferNano);
        }

        public static UrlTransRuleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrlTransRuleItem) MessageNano.mergeFrom(new UrlTransRuleItem(), data);
        }

        public UrlTransRuleItem clear() {
            this.oldhost = WireFormatNano.EMPTY_BYTES;
            this.newurl = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.oldhost);
            }
            if (!Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.newurl);
            }
            // type is skipped when zero, matching the check in writeTo.
            return this.type != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(3, this.type) : computeSerializedSize;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2, both length-delimited; tag 24 is field 3 as a varint.
         */
        public UrlTransRuleItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (readTag != 24) {
                            if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                        } else {
                            // This is a uint32 read into an int, so values of 2^31 and up come out
                            // negative.
                            this.type = codedInputByteBufferNano.readUInt32();
                        }
                    } else {
                        this.newurl = codedInputByteBufferNano.readBytes();
                    }
                } else {
                    this.oldhost = codedInputByteBufferNano.readBytes();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.oldhost, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.oldhost);
            }
            if (!Arrays.equals(this.newurl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.newurl);
            }
            if (this.type != 0) {
                codedOutputByteBufferNano.writeUInt32(3, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
