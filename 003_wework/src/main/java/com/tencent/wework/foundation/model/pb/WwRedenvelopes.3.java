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
     * Hand-rolled nano protobuf message; field numbers 17 and 18 are never used, and fields 19 to
     * 21 follow field 16.
     */
    final class HongBaoMsgContent extends ExtendableMessageNano<HongBaoMsgContent> {
        private static volatile HongBaoMsgContent[] _emptyArray;
        public WWMaterialInfo mInfo;
        public String abstractInfo;
        public byte[] hbWordingLook;
        public byte[] hbWordingRecv;
        public String hbUrl1X;
        public String hbUrl2X;
        public int subhongbaotype;
        public byte[] hbticket;
        public long totalamount;
        public int totalnum;
        public long[] tovidlist;
        public byte[] wishing;
        public int hongbaotype;
        public String hongbaoid;
        public int qyhbsubtype;
        public byte[] typeWording;
        public String extrawishing;
        public int vidticket;
        public byte[] hongbaoRedtips;

        /**
         * Double-checked lazy init under the shared nano lock. The volatile field makes the
         * zero-length array visible to other threads once assigned. Callers share one instance,
         * which is safe only because it has no elements to change.
         */
        public static HongBaoMsgContent[] emptyArray() {
            if (HongBaoMsgContent._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (HongBaoMsgContent._emptyArray == null) {
                        HongBaoMsgContent._emptyArray = new HongBaoMsgContent[0];
                    }
                }
            }
            return HongBaoMsgContent._emptyArray;
        }

        /**
         * clear() sets every field to its default, so fields other than mInfo are never null after
         * construction.
         */
        public HongBaoMsgContent() {
            this.clear();
        }

        /**
         * Reads until the input ends or an end-group tag, merging into a fresh instance.
         */
        public static HongBaoMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoMsgContent().mergeFrom(input);
        }

        /**
         * Malformed or truncated data surfaces as InvalidProtocolBufferNanoException rather than a
         * partial message.
         */
        public static HongBaoMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.<HongBaoMsgContent>mergeFrom(new HongBaoMsgContent(), data);
        }

        public HongBaoMsgContent clear() {
            this.hongbaoid = "";
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.hongbaotype = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.totalnum = 0;
            this.totalamount = 0L;
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.hbUrl1X = "";
            this.hbUrl2X = "";
            this.hbWordingRecv = WireFormatNano.EMPTY_BYTES;
            this.hbWordingLook = WireFormatNano.EMPTY_BYTES;
            this.vidticket = 0;
            this.extrawishing = "";
            this.abstractInfo = "";
            this.qyhbsubtype = 0;
            // mInfo is the only field left null; it is created on first read of field 19 and
            // written only when non-null.
            this.mInfo = null;
            this.typeWording = WireFormatNano.EMPTY_BYTES;
            this.hongbaoRedtips = WireFormatNano.EMPTY_BYTES;
            // cachedSize of -1 marks the serialized size as not yet computed. Clearing must reset
            // it so a stale size is not reused.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override

        public int computeSerializedSize() {
            int size;
            int dataSize;
            size = super.computeSerializedSize();
            // A field equal to its default (0, "" or empty bytes) is not written at all. After a
            // round trip it cannot be told apart from an unset field. The String fields must be
            // non-null because equals is called on them.
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wishing);
            }
            // uint32 and uint64 values are held in int and long as raw bits. Values above 2^31-1
            // (or 2^63-1) appear negative in Java, but they are still encoded as unsigned.
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.hongbaotype);
            }
            // Elements are written unpacked, each with its own tag. Field 4's tag fits in one
            // byte, hence 1 byte per element. For example, values 1, 300 and 5 take 1 + 2 + 1 = 4
            // data bytes plus 3 tag bytes, giving 7.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                size += 1 * this.tovidlist.length;
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.hbWordingLook);
            }
            // vidticket is signed int32, so a negative value is sign-extended to a 10-byte varint.
            // Every other int field here is uint32.
            if (this.vidticket != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.vidticket);
            }
            if (!this.extrawishing.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extrawishing);
            }
            if (!this.abstractInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.abstractInfo);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(16, this.qyhbsubtype);
            }
            if (this.mInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, this.mInfo);
            }
            if (!Arrays.equals(this.typeWording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.typeWording);
            }
            if (!Arrays.equals(this.hongbaoRedtips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(21, this.hongbaoRedtips);
            }
            return size;
        }

        @Override

        public HongBaoMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is (field number << 3) | wire type. For example, 10 is field 1 with wire
            // type 2 and 24 is field 3 with wire type 0. Scalar and bytes fields keep the last
            // value seen; repeated and message fields accumulate.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 18:
                        this.wishing = input.readBytes();
                        break;
                    case 24:
                        this.hongbaotype = input.readUInt32();
                        break;
                    // Tag 32 is field 4 as a plain varint, one tag per element. The helper counts
                    // the run of consecutive tag-32 entries and rewinds, so arrayLength is the run
                    // size. New values are appended after any elements already held, so merging
                    // keeps earlier entries.
                    case 32:
                        int arrayLength;
                        int i;
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // Each pass reads a value and then consumes the tag of the next element in
                        // the run. The last value is read outside the loop so the tag after the
                        // run is left for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    // Tag 34 is field 4 in packed form: a byte length, then varints with no tags
                    // between them. The values are read once only to count them, then the position
                    // is rewound and they are read again into the array.
                    case 34:
                        int length = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int anArrayLength = 0;
                        for (; input.getBytesUntilLimit() > 0; anArrayLength++) {
                            input.readUInt64();
                        }
                        input.rewindToPosition(position);
                        i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        newArray = new long[(i + anArrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the enclosing limit set before this packed block; it must pair
                        // with the pushLimit above even when the block is empty.
                        input.popLimit(length);
                        break;
                    case 40:
                        this.totalnum = input.readUInt32();
                        break;
                    case 48:
                        this.totalamount = input.readUInt64();
                        break;
                    case 58:
                        this.hbticket = input.readBytes();
                        break;
                    case 64:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 74:
                        this.hbUrl1X = input.readString();
                        break;
                    case 82:
                        this.hbUrl2X = input.readString();
                        break;
                    case 90:
                        this.hbWordingRecv = input.readBytes();
                        break;
                    case 98:
                        this.hbWordingLook = input.readBytes();
                        break;
                    case 104:
                        this.vidticket = input.readInt32();
                        break;
                    case 114:
                        this.extrawishing = input.readString();
                        break;
                    case 122:
                        this.abstractInfo = input.readString();
                        break;
                    // Field 16 is the first field whose tag needs two varint bytes (16 << 3 =
                    // 128).
                    case 128:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    // Tag 154 is field 19, length-delimited. A second occurrence merges into the
                    // existing mInfo rather than replacing it.
                    case 154:
                        if (this.mInfo == null) {
                            this.mInfo = new WWMaterialInfo();
                        }
                        input.readMessage(this.mInfo);
                        break;
                    case 162:
                        this.typeWording = input.readBytes();
                        break;
                    case 170:
                        this.hongbaoRedtips = input.readBytes();
                        break;
                    // Unknown tags are kept in unknownFieldData and written back by super.writeTo.
                    // A false return means an end-group tag, which ends this message.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wishing);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(3, this.hongbaotype);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(4, this.tovidlist[i]);
                }
            }
            if (this.totalnum != 0) {
                output.writeUInt32(5, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                output.writeString(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                output.writeString(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.hbWordingLook);
            }
            if (this.vidticket != 0) {
                output.writeInt32(13, this.vidticket);
            }
            if (!this.extrawishing.equals("")) {
                output.writeString(14, this.extrawishing);
            }
            if (!this.abstractInfo.equals("")) {
                output.writeString(15, this.abstractInfo);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(16, this.qyhbsubtype);
            }
            if (this.mInfo != null) {
                output.writeMessage(19, this.mInfo);
            }
            if (!Arrays.equals(this.typeWording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.typeWording);
            }
            if (!Arrays.equals(this.hongbaoRedtips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(21, this.hongbaoRedtips);
            }
            super.writeTo(output);
        }
    }

    /**
     * Field numbers here differ from HongBaoMsgContent for same-named fields (for example
     * hongbaotype is field 4 here, field 3 there). Each class must be decoded with its own tags.
     */
    final class HongBaoRecvInfo extends ExtendableMessageNano<HongBaoRecvInfo> {
        private static volatile HongBaoRecvInfo[] _emptyArray;
        public long vid;
        public long amount;
        public int recvtime;
        public int hongbaotype;
        public byte[] hbtypewording;
        public int hbsendtime;
        public int qyhbsubtype;
        public byte[] hbticket;
        public String hongbaoid;
        public int subhongbaotype;
        public int globalgroup;
        public byte[] sendername;

        public static HongBaoRecvInfo[] emptyArray() {
            if (HongBaoRecvInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (HongBaoRecvInfo._emptyArray == null) {
                        HongBaoRecvInfo._emptyArray = new HongBaoRecvInfo[0];
                    }
                }
            }
            return HongBaoRecvInfo._emptyArray;
        }

        public HongBaoRecvInfo() {
            this.clear();
        }

        public static HongBaoRecvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoRecvInfo().mergeFrom(input);
        }

        public static HongBaoRecvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.<HongBaoRecvInfo>mergeFrom(new HongBaoRecvInfo(), data);
        }

        public HongBaoRecvInfo clear() {
            this.vid = 0L;
            this.amount = 0L;
            this.recvtime = 0;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.globalgroup = 0;
            this.hbsendtime = 0;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.qyhbsubtype = 0;
            this.hbtypewording = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each present field costs one tag byte plus its value, since all field numbers here are
         * 15 or below.
         */
        @Override

        public int computeSerializedSize() {
            int size;
            size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.amount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.amount);
            }
            if (this.recvtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.hbsendtime);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sendername);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.hbtypewording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.hbtypewording);
            }
            return size;
        }

        @Override

        public HongBaoRecvInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16:
                        this.amount = input.readUInt64();
                        break;
                    case 24:
                        this.recvtime = input.readUInt32();
                        break;
                    case 32:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 42:
                        this.hongbaoid = input.readString();
                        break;
                    case 50:
                        this.hbticket = input.readBytes();
                        break;
                    case 56:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 64:
                        this.globalgroup = input.readUInt32();
                        break;
                    case 72:
                        this.hbsendtime = input.readUInt32();
                        break;
                    case 82:
                        this.sendername = input.readBytes();
                        break;
                    case 88:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    case 98:
                        this.hbtypewording = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.amount != 0L) {
                output.writeUInt64(2, this.amount);
            }
            if (this.recvtime != 0) {
                output.writeUInt32(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                output.writeUInt32(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                output.writeUInt32(9, this.hbsendtime);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sendername);
            }
            if (this.qyhbsubtype != 0) {
                output.writeUInt32(11, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.hbtypewording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.hbtypewording);
            }
            super.writeTo(output);
        }
    }

}
