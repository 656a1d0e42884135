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

public interface WwAllconfig {

    // 动态会话信息
    public final static class DynamicConvInfo extends
            ExtendableMessageNano<DynamicConvInfo> {

        private static volatile DynamicConvInfo[] _emptyArray;

        /**
         * Double-checked lazy creation. The field is volatile so another thread never sees a
         * partly published value. A zero-length array has no elements to alter, so every caller
         * gets the same instance.
         */
        public static DynamicConvInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DynamicConvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 会话id
        public long convId;
        // 会话名称
        public LocalizedString convName;
        // 会话头像
        public String avatarUrl;
        public long convType;

        public DynamicConvInfo() {
            clear();
        }

        public DynamicConvInfo clear() {
            convType = 0L;
            convId = 0L;
            convName = null;
            avatarUrl = "";
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next size query recomputes it after a
            // clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 is convType and field 2 is convId, which is the reverse of the declaration
            // order. The wire numbers, not field order, decide compatibility.
            if (this.convType != 0L) {
                output.writeUInt64(1, this.convType);
            }
            if (this.convId != 0L) {
                output.writeUInt64(2, this.convId);
            }
            if (this.convName != null) {
                output.writeMessage(3, this.convName);
            }
            // Zero, empty and null values are not written, so a reader gets the default back.
            // avatarUrl must not be null, because equals is called on it.
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Every condition here must match the one in writeTo. Otherwise the precomputed size
            // disagrees with the bytes actually written.
            if (this.convType != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.convType);
            }
            if (this.convId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.convId);
            }
            if (this.convName != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, this.convName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.avatarUrl);
            }
            return size;
        }

        @Override
        public DynamicConvInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // Tags not listed here are kept as unknown field data, and super.writeTo
                        // emits them again. A false result stops parsing at this message's end.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.convType = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.convId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        // A second convName entry merges into the existing object rather than
                        // replacing it. Fields set by the first entry remain unless the second
                        // overrides them.
                        if (this.convName == null) {
                            this.convName = new LocalizedString();
                        }
                        input.readMessage(this.convName);
                        break;
                    }
                    case 34: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a new instance. The stream overload below does the same, so nothing carries
         * over from earlier messages.
         */
        public static DynamicConvInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DynamicConvInfo(),
                    data);
        }

        public static DynamicConvInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new DynamicConvInfo().mergeFrom(input);
        }
    }

    public final static class GapHttpProxy extends
            ExtendableMessageNano<GapHttpProxy> {

        private static volatile GapHttpProxy[] _emptyArray;

        public static GapHttpProxy[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GapHttpProxy[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 服务器
        public byte[] host;
        // 端口
        public int port;
        // 账户
        public byte[] account;
        // 密码
        public byte[] password;

        public GapHttpProxy() {
            clear();
        }

        public GapHttpProxy clear() {
            host = WireFormatNano.EMPTY_BYTES;
            port = 0;
            account = WireFormatNano.EMPTY_BYTES;
            password = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The comparison is by content, so any zero-length array counts as empty and is not
            // written.
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.host);
            }
            // The port travels as a uint32 varint. A value of 0 is not written and reads back as
            // 0.
            if (this.port != 0) {
                output.writeUInt32(2, this.port);
            }
            if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.account);
            }
            if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.password);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, this.host);
            }
            if (this.port != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.port);
            }
            if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.account);
            }
            if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.password);
            }
            return size;
        }

        @Override
        public GapHttpProxy mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.host = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.port = input.readUInt32();
                        break;
                    }
                    case 26: {
                        this.account = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.password = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static GapHttpProxy parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GapHttpProxy(), data);
        }

        public static GapHttpProxy parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GapHttpProxy().mergeFrom(input);
        }
    }

    // banner配置
    public final static class HwBannerOptionPara extends
            ExtendableMessageNano<HwBannerOptionPara> {

        private static volatile HwBannerOptionPara[] _emptyArray;

        public static HwBannerOptionPara[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HwBannerOptionPara[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 用户名
        public String username;
        // url
        public String urlPath;
        // 类型
        public int type;

        public HwBannerOptionPara() {
            clear();
        }

        public HwBannerOptionPara clear() {
            username = "";
            urlPath = "";
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.username.equals("")) {
                output.writeString(1, this.username);
            }
            if (!this.urlPath.equals("")) {
                output.writeString(2, this.urlPath);
            }
            // int32 negatives are sign-extended on the wire, so a negative type costs ten bytes.
            // Zero is omitted.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.username);
            }
            if (!this.urlPath.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.urlPath);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.type);
            }
            return size;
        }

        @Override
        public HwBannerOptionPara mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.username = input.readString();
                        break;
                    }
                    case 18: {
                        this.urlPath = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static HwBannerOptionPara parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new HwBannerOptionPara(), data);
        }

        public static HwBannerOptionPara parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new HwBannerOptionPara().mergeFrom(input);
        }
    }

    // 应用icon顺序表
    public final static class IconOrderList extends
            ExtendableMessageNano<IconOrderList> {

        private static volatile IconOrderList[] _emptyArray;

        public static IconOrderList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IconOrderList[0];
                    }
                }
            }
            return _emptyArray;
        }

        // icon顺序索引
        public int[] iconIndex;
        // 背景icon顺序索引
        public int[] iconIndexBg;

        public IconOrderList() {
            clear();
        }

        public IconOrderList clear() {
            iconIndex = WireFormatNano.EMPTY_INT_ARRAY;
            iconIndexBg = WireFormatNano.EMPTY_INT_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Always written unpacked, one tag per value. A reader accepts either this or the
            // packed form handled in mergeFrom.
            if (this.iconIndex != null && this.iconIndex.length > 0) {
                for (int i = 0; i < this.iconIndex.length; ++i) {
                    output.writeUInt32(1, this.iconIndex[i]);
                }
            }
            if (this.iconIndexBg != null && this.iconIndexBg.length > 0) {
                for (int i = 0; i < this.iconIndexBg.length; ++i) {
                    output.writeUInt32(2, this.iconIndexBg[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.iconIndex != null && this.iconIndex.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.iconIndex.length; ++i) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.iconIndex[i]);
                }
                size += dataSize;
                // Each element gets its own tag because writeTo emits unpacked values. Tags 8 and
                // 16 fit in one byte, hence 1 per element. For example, {1, 300} costs 1 + 2 data
                // bytes plus 2 tag bytes, which is 5.
                size += 1 * this.iconIndex.length;
            }
            if (this.iconIndexBg != null && this.iconIndexBg.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.iconIndexBg.length; ++i) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.iconIndexBg[i]);
                }
                size += dataSize;
                size += 1 * this.iconIndexBg.length;
            }
            return size;
        }

        @Override
        public IconOrderList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // A run of unpacked values arrives as repeated tag-8 entries. The count
                        // includes the entry whose tag was just read, so arrayLength is at least 1
                        // and the loop below leaves one value for the final read.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // New values are appended after any already present, so merging two inputs
                        // concatenates the lists rather than replacing them.
                        int i = this.iconIndex == null
                                ? 0
                                : this.iconIndex.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndex, 0,
                                    newArray, 0, i);
                        }
                        // Read a value, then consume the next tag, which the count above
                        // guarantees is another 8. The last value is read without a tag so the
                        // outer readTag sees whatever follows the run.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        this.iconIndex = newArray;
                        break;
                    }
                    case 10: {
                        // Packed form (tag 10 is field 1, wire type 2): a byte length, then
                        // varints with no tags. The count is unknown up front, so the varints are
                        // read once to count them, then the position is rewound and they are read
                        // again into the array.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            ++arrayLength;
                        }
                        input.rewindToPosition(pos);
                        int i = this.iconIndex == null
                                ? 0
                                : this.iconIndex.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndex, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.iconIndex = newArray;
                        // Restores the enclosing limit only after every packed value is consumed.
                        // Popping earlier would let later reads run past this field's bytes.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.iconIndexBg == null
                                ? 0
                                : this.iconIndexBg.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndexBg, 0,
                                    newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        this.iconIndexBg = newArray;
                        break;
                    }
                    case 18: {
                        // Same packed handling as tag 10, for field 2. For example, length 3
                        // holding bytes 01 AC 02 yields the values 1 and 300.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            ++arrayLength;
                        }
                        input.rewindToPosition(pos);
                        int i = this.iconIndexBg == null
                                ? 0
                                : this.iconIndexBg.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.iconIndexBg, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.iconIndexBg = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static IconOrderList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new IconOrderList(), data);
        }

        public static IconOrderList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IconOrderList().mergeFrom(input);
        }
    }

    public final static class IndustryInfo extends
            ExtendableMessageNano<IndustryInfo> {

        private static volatile IndustryInfo[] _emptyArray;

        public static IndustryInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndustryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int id;
        public byte[] name;
        public IndustryInfo[] children;
        public byte[] icon;
        public byte[] desc;

        public IndustryInfo() {
            clear();
        }

        public IndustryInfo clear() {
            id = 0;
            name = WireFormatNano.EMPTY_BYTES;
            // A cleared message shares the single empty array rather than allocating one per
            // instance.
            children = IndustryInfo
                    .emptyArray();
            icon = WireFormatNano.EMPTY_BYTES;
            desc = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            // Null slots in children are skipped on write. The same check in computeSerializedSize
            // keeps the two in step.
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; ++i) {
                    IndustryInfo element = this.children[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.icon);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The id is sent as uint32, matching tag 8 in mergeFrom.
            if (this.id != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.id);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.name);
            }
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; ++i) {
                    IndustryInfo element = this.children[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.icon);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.desc);
            }
            return size;
        }

        @Override
        public IndustryInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.id = input.readUInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 26: {
                        // Nested IndustryInfo entries repeat under tag 26. Each one gets a fresh
                        // instance, and the new entries are appended after existing children.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.children == null
                                ? 0
                                : this.children.length;
                        IndustryInfo[] newArray = new IndustryInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.children, 0,
                                    newArray, 0, i);
                        }
                        // Every element but the last is followed by a tag-26 tag that the count
                        // already confirmed. That tag is consumed here so the next readMessage
                        // starts at the length prefix.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new IndustryInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new IndustryInfo();
                        input.readMessage(newArray[i]);
                        this.children = newArray;
                        break;
                    }
                    case 34: {
                        this.icon = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.desc = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static IndustryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new IndustryInfo(), data);
        }

        public static IndustryInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new IndustryInfo().mergeFrom(input);
        }
    }
}
