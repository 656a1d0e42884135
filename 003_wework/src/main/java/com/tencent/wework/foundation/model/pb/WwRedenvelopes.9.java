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

public interface WwRedenvelopes {

    /**
     * Message with fields 1 to 10. uint32 and uint64 values are held in Java int and long, so
     * values above the signed range read back as negative numbers.
     */
    final class WWMaterialInfo extends ExtendableMessageNano<WWMaterialInfo> {

        private static volatile WWMaterialInfo[] _emptyArray;

        /**
         * <code>optional uint64 mid = 1;</code>
         */
        public long mid;
        /**
         * <code>optional bytes bubble_image = 2;</code>
         */
        public byte[] bubbleImage;
        /**
         * <code>optional bytes receive_image = 3;</code>
         */
        public byte[] receiveImage;
        /**
         * <code>optional bytes logo_image = 4;</code>
         */
        public byte[] logoImage;
        /**
         * <code>optional bytes m_name = 5;</code>
         */
        public byte[] mName;
        /**
         * <pre>
         * 有效期
         * </pre>
         *
         * <code>optional uint64 validity_time = 6;</code>
         */
        public long validityTime;
        /**
         * <pre>
         * 获得时间
         * </pre>
         *
         * <code>optional uint64 obtain_time = 7;</code>
         */
        public long obtainTime;
        /**
         * <pre>
         * 寄语
         * </pre>
         *
         * <code>optional bytes wording = 8;</code>
         */
        public byte[] wording;
        /**
         * <pre>
         * 标记
         * </pre>
         *
         * <code>optional uint32 flag = 9;</code>
         */
        public int flag;
        /**
         * <pre>
         * 版本
         * </pre>
         *
         * <code>optional uint32 version = 10;</code>
         */
        public int version;

        /**
         * Double-checked lazy creation. The volatile field makes the array visible to other
         * threads once it is assigned.
         */
        public static WWMaterialInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWMaterialInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWMaterialInfo() {
            clear();
        }

        /**
         * Resets every field to its protobuf default. cachedSize of -1 marks the serialized size
         * as not yet computed.
         */
        public WWMaterialInfo clear() {
            mid = 0L;
            bubbleImage = WireFormatNano.EMPTY_BYTES;
            receiveImage = WireFormatNano.EMPTY_BYTES;
            logoImage = WireFormatNano.EMPTY_BYTES;
            mName = WireFormatNano.EMPTY_BYTES;
            validityTime = 0L;
            obtainTime = 0L;
            wording = WireFormatNano.EMPTY_BYTES;
            flag = 0;
            version = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields equal to their default (0 or empty) are never written. A receiver cannot tell
            // an explicit zero from an unset field.
            if (this.mid != 0L) {
                output.writeUInt64(1, this.mid);
            }
            if (!Arrays.equals(this.bubbleImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.bubbleImage);
            }
            if (!Arrays.equals(this.receiveImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.receiveImage);
            }
            if (!Arrays.equals(this.logoImage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.logoImage);
            }
            if (!Arrays.equals(this.mName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.mName);
            }
            if (this.validityTime != 0L) {
                output.writeUInt64(6, this.validityTime);
            }
            if (this.obtainTime != 0L) {
                output.writeUInt64(7, this.obtainTime);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.wording);
            }
            if (this.flag != 0) {
                output.writeUInt32(9, this.flag);
            }
            if (this.version != 0) {
                output.writeUInt32(10, this.version);
            }
            // Unknown fields and extensions are written after all known fields.
            super.writeTo(output);
        }

        /**
         * Each condition here must match the one in writeTo. Otherwise the cached size disagrees
         * with the bytes actually written.
         */
        @Override
        public int computeSerializedSize() {
            // Starts from the size of retained unknown fields and extensions.
            int size = super.computeSerializedSize();
            if (this.mid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.mid);
            }
            if (!Arrays.equals(this.bubbleImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.bubbleImage);
            }
            if (!Arrays.equals(this.receiveImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.receiveImage);
            }
            if (!Arrays.equals(this.logoImage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.logoImage);
            }
            if (!Arrays.equals(this.mName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.mName);
            }
            if (this.validityTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, this.validityTime);
            }
            if (this.obtainTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(7, this.obtainTime);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(8, this.wording);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(9, this.flag);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(10, this.version);
            }
            return size;
        }

        @Override
        public WWMaterialInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Loops until readTag returns 0. A field that appears twice keeps its last value.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input or of the current limit, so parsing stops.
                    case 0:
                        return this;
                    // Unknown tags are stored and later written back by super.writeTo. A false
                    // result ends this message, for example at an end-group tag. Case labels may
                    // come in any order; Java matches on the value.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case value is (field number << 3) | wire type: 8 is field 1 varint, 18
                    // is field 2 length-delimited, and 80 is field 10 varint.
                    case 8: {
                        this.mid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.bubbleImage = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.receiveImage = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.logoImage = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.mName = input.readBytes();
                        break;
                    }
                    case 48: {
                        this.validityTime = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.obtainTime = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.wording = input.readBytes();
                        break;
                    }
                    case 72: {
                        this.flag = input.readUInt32();
                        break;
                    }
                    case 80: {
                        this.version = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static WWMaterialInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWMaterialInfo(), data);
        }

        /**
         * Reads until tag 0 or the input's current limit, so a caller can parse one embedded
         * message by pushing a limit first.
         */
        public static WWMaterialInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WWMaterialInfo().mergeFrom(input);
        }
    }

    /**
     * Message with fields 1 to 13 and 16 to 20. Fields 3 and 12 are repeated, and field 20 is a
     * nested message.
     */
    final class WWOpenHongBaoResult extends ExtendableMessageNano<
            WWOpenHongBaoResult> {

        private static volatile WWOpenHongBaoResult[] _emptyArray;

        /**
         * <code>optional uint32 totalnum = 1;</code>
         */
        public int totalnum;
        /**
         * <pre>
         * 金额总数
         * </pre>
         *
         * <code>optional uint64 totalamount = 2;</code>
         */
        public long totalamount;
        /**
         * <pre>
         * 领取信息
         * </pre>
         *
         * <code>repeated HongBaoRecvInfo recvinfo = 3;</code>
         */
        public HongBaoRecvInfo[] recvinfo;
        /**
         * <code>optional uint32 status = 4;</code>
         */
        public int status;
        /**
         * <pre>
         * 红包祝福语
         * </pre>
         *
         * <code>optional bytes wishing = 5;</code>
         */
        public byte[] wishing;
        /**
         * <pre>
         * 发红包者
         * </pre>
         *
         * <code>optional uint64 sendervid = 6;</code>
         */
        public long sendervid;
        /**
         * <pre>
         * 红包类型
         * </pre>
         *
         * <code>optional uint32 hongbaotype = 7;</code>
         */
        public int hongbaotype;
        /**
         * <pre>
         * 红包id
         * </pre>
         *
         * <code>optional string hongbaoid = 8;</code>
         */
        public String hongbaoid;
        /**
         * <pre>
         * gentime
         * </pre>
         *
         * <code>optional uint32 gentime = 9;</code>
         */
        public int gentime;
        /**
         * <pre>
         * 入账文字提示
         * </pre>
         *
         * <code>optional bytes creditedwording = 10;</code>
         */
        public byte[] creditedwording;
        /**
         * <pre>
         * 红包子类型
         * </pre>
         *
         * <code>optional uint32 subhongbaotype = 11;</code>
         */
        public int subhongbaotype;
        /**
         * <pre>
         * 下发的人员范围
         * </pre>
         *
         * <code>repeated uint64 tovidlist = 12;</code>
         */
        public long[] tovidlist;
        /**
         * <pre>
         * 入账文案
         * </pre>
         *
         * <code>optional bytes itilactwording = 13;</code>
         */
        public byte[] itilactwording;
        /**
         * <code>optional int32 agentid = 16;</code>
         */
        public int agentid;
        /**
         * <code>optional uint64 corpappid = 17;</code>
         */
        public long corpappid;
        /**
         * <pre>
         * 红包子类型
         * </pre>
         *
         * <code>optional uint32 qyhbsubtype = 18;</code>
         */
        public int qyhbsubtype;
        /**
         * <pre>
         * 按钮文案
         * </pre>
         *
         * <code>optional bytes itilbuttonwording = 19;</code>
         */
        public byte[] itilbuttonwording;
        /**
         * <pre>
         * 红包额外的信息
         * </pre>
         *
         * <code>optional ItilHBExtra itilhbextrainfo = 20;</code>
         */
        public ItilHBExtra itilhbextrainfo;

        /**
         * Double-checked lazy creation of a shared zero-length array, used as the default for
         * repeated fields of this type.
         */
        public static WWOpenHongBaoResult[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWOpenHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWOpenHongBaoResult() {
            clear();
        }

        /**
         * Resets every field to its protobuf default. Repeated fields get shared empty arrays
         * rather than null, and itilhbextrainfo becomes null.
         */
        public WWOpenHongBaoResult clear() {
            totalnum = 0;
            totalamount = 0L;
            // A shared empty array. Callers should replace it rather than write into it.
            recvinfo = HongBaoRecvInfo.emptyArray();
            status = 0;
            wishing = WireFormatNano.EMPTY_BYTES;
            sendervid = 0L;
            hongbaotype = 0;
            hongbaoid = "";
            gentime = 0;
            creditedwording = WireFormatNano.EMPTY_BYTES;
            subhongbaotype = 0;
            tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            itilactwording = WireFormatNano.EMPTY_BYTES;
            agentid = 0;
            corpappid = 0L;
            qyhbsubtype = 0;
            itilbuttonwording = WireFormatNano.EMPTY_BYTES;
            itilhbextrainfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(2, this.totalamount);
            }
            // Null elements are skipped here and in computeSerializedSize, so they are silently
            // dropped on output.
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            // An empty hongbaoid is treated as unset and not written.
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            // Field 12 is written unpacked, one tag per value, which matches the size formula in
            // computeSerializedSize.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(12, this.tovidlist[i]);
                }
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.itilactwording);
            }
            // writeInt32 rather than writeUInt32, matching the int32 type of field 16.
            // computeInt32Size must stay in step with it.
            if (this.agentid != 0) {
                output.writeInt32(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                output.writeUInt64(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.itilbuttonwording);
            }
            // Null means absent. clear() sets it to null, so no message is written unless one was
            // assigned or parsed.
            if (this.itilhbextrainfo != null) {
                output.writeMessage(20, this.itilhbextrainfo);
            }
            // Unknown fields and extensions are written after all known fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(11, this.subhongbaotype);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                // Each unpacked element carries its own tag 96, which fits in one varint byte.
                // Example: ids 1, 300 and 2^40 take 1, 2 and 6 bytes, so dataSize is 9 and the
                // total is 9 + 3 = 12.
                size += 1 * this.tovidlist.length;
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(13, this.itilactwording);
            }
            if (this.agentid != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(19, this.itilbuttonwording);
            }
            if (this.itilhbextrainfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(20, this.itilhbextrainfo);
            }
            return size;
        }

        @Override
        public WWOpenHongBaoResult mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Loops until readTag returns 0. Repeated fields accumulate; other fields keep their
            // last value.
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
                        this.totalnum = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.totalamount = input.readUInt64();
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Existing entries are kept and the new ones are appended. Merging into an
                        // instance that was not cleared therefore grows recvinfo instead of
                        // replacing it.
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray =
                                new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        // Reads the repeated field-3 records that follow one another.
                        // getRepeatedFieldArrayLength counts the consecutive records with tag 26
                        // without consuming them. Each pass but the last reads one message and
                        // then consumes the next tag 26. Example: 2 existing entries and 3 new
                        // records give length 5; indices 2 and 3 are read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last record is read without consuming a following tag. The outer
                        // loop's readTag must see the next field, so reading a tag here would
                        // swallow an unrelated field.
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    }
                    case 32: {
                        this.status = input.readUInt32();
                        break;
                    }
                    case 42: {
                        this.wishing = input.readBytes();
                        break;
                    }
                    case 48: {
                        this.sendervid = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.hongbaotype = input.readUInt32();
                        break;
                    }
                    case 66: {
                        this.hongbaoid = input.readString();
                        break;
                    }
                    case 72: {
                        this.gentime = input.readUInt32();
                        break;
                    }
                    case 82: {
                        this.creditedwording = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.subhongbaotype = input.readUInt32();
                        break;
                    }
                    // Tag 96 is field 12 in unpacked varint form, (12 << 3) | 0. It uses the same
                    // append-and-count pattern as field 3.
                    case 96: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 96);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Every value but the last is followed by consuming its trailing tag 96.
                        // The last one leaves the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    }
                    // Tag 98 is field 12 in packed form, (12 << 3) | 2. It is accepted on input
                    // even though writeTo only emits the unpacked form.
                    case 98: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int i = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts the varints inside the limit so the array can
                        // be sized exactly. It then rewinds to startPos and reads the same bytes
                        // again.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            i++;
                        }
                        input.rewindToPosition(startPos);
                        int j = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + j];
                        if (j != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, j);
                        }
                        for (; j < newArray.length; j++) {
                            newArray[j] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the outer limit saved by pushLimit. Without it, later fields
                        // would be cut off at the end of this packed run.
                        input.popLimit(limit);
                        break;
                    }
                    case 106: {
                        this.itilactwording = input.readBytes();
                        break;
                    }
                    // Tag 128 is 16 << 3 and is two bytes on the wire. Field 16 is int32, so a
                    // negative agentid is sign-extended and written as a 10-byte varint.
                    case 128: {
                        this.agentid = input.readInt32();
                        break;
                    }
                    case 136: {
                        this.corpappid = input.readUInt64();
                        break;
                    }
                    case 144: {
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    }
                    case 154: {
                        this.itilbuttonwording = input.readBytes();
                        break;
                    }
                    // Tag 162 is (20 << 3) | 2. An existing instance is reused, so a second
                    // occurrence is merged into the same ItilHBExtra instead of replacing it.
                    // Scalar and bytes fields take the last value seen.
                    case 162: {
                        if (this.itilhbextrainfo == null) {
                            this.itilhbextrainfo = new ItilHBExtra();
                        }
                        input.readMessage(this.itilhbextrainfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static WWOpenHongBaoResult parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWOpenHongBaoResult(), data);
        }

        /**
         * Reads until tag 0 or the input's current limit, so a caller can parse one embedded
         * message by pushing a limit first.
         */
        public static WWOpenHongBaoResult parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new WWOpenHongBaoResult().mergeFrom(input);
        }
    }
}
