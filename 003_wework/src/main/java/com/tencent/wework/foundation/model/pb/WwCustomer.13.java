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

public interface WwCustomer {
    /**
     * Generated message for a mini-program plug-in entry. Each field is written only when it
     * differs from the value clear() gives it, and unknown fields are kept for round-tripping.
     */
    public final static class MiniAppPlugInfo extends ExtendableMessageNano<MiniAppPlugInfo> {
        private static volatile MiniAppPlugInfo[] _emptyArray;
        public long  corpid;  // 企业ID
        public int  type;  // 类型
        public long  fwid;  // 服务商id，缺省为0
        public String  name;  // 小程序/应用名称
        public String  headurl;  // 小程序/应用头像
        public String  token;  // 客户token
        public String  plugid;  // 插件id
        public int  btime;  // 添加时间
        public long  creatorvid;  // 创建者vid
        public byte[]  remarks;  // 额外信息
        public int  style;
        public int  source;  // 来源
        public int  skipverify;  // 是否跳过验证
        public String  ctcode;
        public int  isdemo;  // 是否是demo
        public byte[]  state;  // 用户自定义数据
        public int  expirets;  // 过期时间戳
        /**
         * Unlike every other scalar here, this defaults to 1, not 0. Both the size check and
         * writeTo skip 1, so 1 never reaches the wire, and an absent field 18 reads back as 1.
         */
        public int  autocreateroom;  // 是否自动建群，缺省为1

        public MiniAppPlugInfo() {
            clear();
        }

        /**
         * Shared zero-length array, built lazily under the library lock. The volatile field makes
         * the double check see a fully built array.
         */
        public static MiniAppPlugInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MiniAppPlugInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets to defaults and marks the cached size unknown with -1. The constructor calls
         * this, which is what makes an absent field 18 read as 1.
         */
        public MiniAppPlugInfo clear() {
            corpid = 0L;
            type = 0;
            fwid = 0L;
            name = "";
            headurl = "";
            token = "";
            plugid = "";
            btime = 0;
            creatorvid = 0L;
            remarks = WireFormatNano.EMPTY_BYTES;
            style = 0;
            source = 0;
            skipverify = 0;
            ctcode = "";
            isdemo = 0;
            state = WireFormatNano.EMPTY_BYTES;
            expirets = 0;
            autocreateroom = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Must test exactly the same conditions as writeTo, or the declared length will not match
         * the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
            }
            if (fwid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, fwid);
            }
            // Strings are compared with equals, so the string fields must not be null when sizing
            // or writing.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (!this.headurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.headurl);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.token);
            }
            if (!this.plugid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.plugid);
            }
            if (btime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, btime);
            }
            if (creatorvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, creatorvid);
            }
            // A zero-length array counts as unset and is left out.
            if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.remarks);
            }
            if (style != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, style);
            }
            if (source != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, source);
            }
            if (skipverify != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, skipverify);
            }
            if (!this.ctcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ctcode);
            }
            if (isdemo != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, isdemo);
            }
            if (!Arrays.equals(this.state, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.state);
            }
            if (expirets != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(17, expirets);
            }
            // Same rule as writeTo: the default 1 is skipped, while 0 is written explicitly.
            if (autocreateroom != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, autocreateroom);
            }
            return size;
        }

        /**
         * Each tag is (field number << 3) | wire type. For example, 8 = 1<<3|0 is a varint, 34 =
         * 4<<3|2 is length-delimited, and 130 = 16<<3|2 needs a two-byte tag. A repeated scalar
         * field overwrites the earlier value, and a field not present keeps its current value, so
         * merging into a used object mixes old and new data.
         */
        @Override
        public MiniAppPlugInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge.
                    case 0:
                        return this;
                    // The position of default among the cases has no effect on a Java switch.
                    // Unrecognised tags are stored in unknownFieldData, and a false return, such
                    // as for an end-group tag, stops the read.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // uint32 goes into a Java int, so wire values of 2^31 or more appear
                        // negative here.
                        type = input.readUInt32();
                        break;
                    }
                    case 24: {
                        fwid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        name = input.readString();
                        break;
                    }
                    case 42: {
                        headurl = input.readString();
                        break;
                    }
                    case 50: {
                        token = input.readString();
                        break;
                    }
                    case 58: {
                        plugid = input.readString();
                        break;
                    }
                    case 64: {
                        btime = input.readUInt32();
                        break;
                    }
                    case 72: {
                        creatorvid = input.readUInt64();
                        break;
                    }
                    case 82: {
                        remarks = input.readBytes();
                        break;
                    }
                    case 88: {
                        style = input.readUInt32();
                        break;
                    }
                    case 96: {
                        source = input.readUInt32();
                        break;
                    }
                    case 104: {
                        skipverify = input.readUInt32();
                        break;
                    }
                    case 114: {
                        ctcode = input.readString();
                        break;
                    }
                    case 120: {
                        isdemo = input.readUInt32();
                        break;
                    }
                    case 130: {
                        state = input.readBytes();
                        break;
                    }
                    case 136: {
                        expirets = input.readUInt32();
                        break;
                    }
                    case 144: {
                        autocreateroom = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
         * returning a partial message.
         */
        public static MiniAppPlugInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MiniAppPlugInfo(), data);
        }

        public static MiniAppPlugInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MiniAppPlugInfo().mergeFrom(input);
        }

        /**
         * Writes fields in ascending field number and appends preserved unknown fields last,
         * through super.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            if (type != 0) {
                output.writeUInt32(2, type);
            }
            if (fwid != 0L) {
                output.writeUInt64(3, fwid);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (!this.headurl.equals("")) {
                output.writeString(5, this.headurl);
            }
            if (!this.token.equals("")) {
                output.writeString(6, this.token);
            }
            if (!this.plugid.equals("")) {
                output.writeString(7, this.plugid);
            }
            if (btime != 0) {
                output.writeUInt32(8, btime);
            }
            if (creatorvid != 0L) {
                output.writeUInt64(9, creatorvid);
            }
            if (!Arrays.equals(this.remarks, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.remarks);
            }
            if (style != 0) {
                output.writeUInt32(11, style);
            }
            if (source != 0) {
                output.writeUInt32(12, source);
            }
            if (skipverify != 0) {
                output.writeUInt32(13, skipverify);
            }
            if (!this.ctcode.equals("")) {
                output.writeString(14, this.ctcode);
            }
            if (isdemo != 0) {
                output.writeUInt32(15, isdemo);
            }
            if (!Arrays.equals(this.state, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.state);
            }
            if (expirets != 0) {
                output.writeUInt32(17, expirets);
            }
            // 0 is written here because it differs from the default 1. Leaving it out would make a
            // reader restore 1.
            if (autocreateroom != 1) {
                output.writeUInt32(18, autocreateroom);
            }
            super.writeTo(output);
        }
    }

    // message list filter condition
    public final static class MsgListFilterCondition extends ExtendableMessageNano<MsgListFilterCondition> {
        private static volatile MsgListFilterCondition[] _emptyArray;
        public UsersAndPartiesData  creator;
        public TimeRange  timeRange;
        /**
         * The default of 2 is set in clear() and is never written to the wire, so a reader must
         * also assume 2 when field 3 is missing.
         */
        public int  type;  // defaults to 2

        public MsgListFilterCondition() {
            clear();
        }

        public static MsgListFilterCondition[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgListFilterCondition[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgListFilterCondition clear() {
            creator = null;
            timeRange = null;
            // Must match the value skipped in computeSerializedSize and writeTo.
            type = 2;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null means absent, and the whole sub-message is omitted.
            if (creator != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, creator);
            }
            if (timeRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, timeRange);
            }
            if (type != 2) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
            }
            return size;
        }

        @Override
        public MsgListFilterCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1<<3|2, an embedded message. An existing sub-message is reused, so a
                    // repeated occurrence merges into it rather than replacing it.
                    case 10: {
                        if (creator == null) {
                            creator = new UsersAndPartiesData();
                        }
                        input.readMessage(creator);
                        break;
                    }
                    // 18 = 2<<3|2. This merges into timeRange in the same way as creator.
                    case 18: {
                        if (timeRange == null) {
                            timeRange = new TimeRange();
                        }
                        input.readMessage(timeRange);
                        break;
                    }
                    // 24 = 3<<3|0, a varint. Any value read here, 2 included, replaces the
                    // default.
                    case 24: {
                        type = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MsgListFilterCondition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgListFilterCondition(), data);
        }

        public static MsgListFilterCondition parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgListFilterCondition().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (creator != null) {
                output.writeMessage(1, creator);
            }
            if (timeRange != null) {
                output.writeMessage(2, timeRange);
            }
            // Setting type to 2 is the same as leaving it unset, because it produces no bytes.
            if (type != 2) {
                output.writeUInt32(3, type);
            }
            super.writeTo(output);
        }
    }

    /**
     * Pairs one customer relation record with a count. Both fields are optional on the wire.
     */
    public final static class Newestcustomerinfo extends ExtendableMessageNano<Newestcustomerinfo> {
        private static volatile Newestcustomerinfo[] _emptyArray;
        public CustomerRelationInfo  customerinfo;
        public int  count;

        public Newestcustomerinfo() {
            clear();
        }

        public static Newestcustomerinfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Newestcustomerinfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Newestcustomerinfo clear() {
            customerinfo = null;
            count = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (customerinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, customerinfo);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
            }
            return size;
        }

        @Override
        public Newestcustomerinfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1<<3|2. A repeated field 1 merges into the same CustomerRelationInfo
                    // object.
                    case 10: {
                        if (customerinfo == null) {
                            customerinfo = new CustomerRelationInfo();
                        }
                        input.readMessage(customerinfo);
                        break;
                    }
                    // 16 = 2<<3|0. A count of 0 is never written, so it cannot be told apart from
                    // an absent count.
                    case 16: {
                        count = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Starts from a fresh, cleared instance, so customerinfo is null unless field 1 is
         * present.
         */
        public static Newestcustomerinfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Newestcustomerinfo(), data);
        }

        public static Newestcustomerinfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Newestcustomerinfo().mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (customerinfo != null) {
                output.writeMessage(1, customerinfo);
            }
            if (count != 0) {
                output.writeUInt32(2, count);
            }
            super.writeTo(output);
        }
    }

}
