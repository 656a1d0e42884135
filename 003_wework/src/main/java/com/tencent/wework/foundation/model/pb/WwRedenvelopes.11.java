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
     * A protobuf nano message with fields 1 to 21. Public fields are read and written directly,
     * and default values are left off the wire.
     */
    final class WWUnWrapHongBaoResult extends ExtendableMessageNano<WWUnWrapHongBaoResult>
    {
        private static volatile WWUnWrapHongBaoResult[] _emptyArray;
        public int hongbaotype = 0;
        public int subhongbaotype = 0;
        public int qyhbsubtype = 0;
        public long totalamount = 0L;
        public int totalnum = 0;
        public int status = 0;
        public int agentid = 0;
        public byte[] wishing = WireFormatNano.EMPTY_BYTES;
        public byte[] creditedwording = WireFormatNano.EMPTY_BYTES;
        public byte[] itilactwording = WireFormatNano.EMPTY_BYTES;
        public byte[] itilbuttonwording = WireFormatNano.EMPTY_BYTES;
        public byte[] errmsg = WireFormatNano.EMPTY_BYTES;
        public long sendervid = 0L;
        public long itilinviteevid = 0L;
        public long corpappid = 0L;
        public String hongbaoid = "";
        public int gentime = 0;
        public long[] tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
        public HongBaoRecvInfo[] recvinfo = HongBaoRecvInfo.emptyArray();
        public ItilHBExtra itilhbextrainfo = null;
        public WWMaterialInfo mInfo = null;

        /**
         * The zero-length array is shared by all callers and created once. The volatile field and
         * the second null check under the lock keep two threads from each building one.
         */
        public static WWUnWrapHongBaoResult[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new WWUnWrapHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWUnWrapHongBaoResult()
        {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. A cachedSize of -1
         * marks the serialized size as not yet computed.
         */
        public WWUnWrapHongBaoResult clear()
        {
            this.hongbaotype = 0;
            this.subhongbaotype = 0;
            this.qyhbsubtype = 0;
            this.totalamount = 0L;
            this.totalnum = 0;
            this.status = 0;
            this.agentid = 0;
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.itilactwording = WireFormatNano.EMPTY_BYTES;
            this.itilbuttonwording = WireFormatNano.EMPTY_BYTES;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.itilinviteevid = 0L;
            this.corpappid = 0L;
            this.hongbaoid = "";
            this.gentime = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.recvinfo = HongBaoRecvInfo.emptyArray();
            this.itilhbextrainfo = null;
            this.mInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // A field equal to its default is never written, so a reader cannot tell "unset" from
            // "zero" or "empty". Any check added here must also be added to computeSerializedSize.
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                output.writeUInt64(2, this.totalamount);
            }
            // Null elements are skipped here and in computeSerializedSize alike. A null slot
            // therefore writes nothing and adds no size.
            if ((this.recvinfo != null) && (this.recvinfo.length > 0)) {
                for (int i = 0; i < this.recvinfo.length; i++)
                {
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
            // Each value gets its own tag 96 here. This is the size computeSerializedSize counts,
            // so the two must change together.
            if ((this.tovidlist != null) && (this.tovidlist.length > 0)) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(12, this.tovidlist[i]);
                }
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.errmsg);
            }
            if (this.itilinviteevid != 0L) {
                output.writeUInt64(14, this.itilinviteevid);
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.itilactwording);
            }
            // agentid is written as signed int32, unlike the uint32 fields. A negative value is
            // sign-extended and takes 10 bytes on the wire.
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
            if (this.itilhbextrainfo != null) {
                output.writeMessage(20, this.itilhbextrainfo);
            }
            if (this.mInfo != null) {
                output.writeMessage(21, this.mInfo);
            }
            // Unknown fields kept from parsing are written after all known fields.
            super.writeTo(output);
        }

        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
            }
            if ((this.recvinfo != null) && (this.recvinfo.length > 0)) {
                for (int i = 0; i < this.recvinfo.length; i++)
                {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
            }
            // This must match writeTo, which writes field 12 unpacked with one tag per value. Tag
            // 96 fits in one varint byte. For example, {1, 300} gives data 1 + 2 = 3 bytes plus 2
            // tag bytes, 5 in all.
            if ((this.tovidlist != null) && (this.tovidlist.length > 0))
            {
                // 所有元素不含标签的大小之和
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                // 每个元素另加一个字节的标签
                size += 1 * this.tovidlist.length;
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
            }
            if (this.itilinviteevid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, this.itilinviteevid);
            }
            if (!Arrays.equals(this.itilactwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.itilactwording);
            }
            if (this.agentid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.agentid);
            }
            if (this.corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(17, this.corpappid);
            }
            if (this.qyhbsubtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, this.qyhbsubtype);
            }
            if (!Arrays.equals(this.itilbuttonwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.itilbuttonwording);
            }
            if (this.itilhbextrainfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, this.itilhbextrainfo);
            }
            if (this.mInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.mInfo);
            }
            return size;
        }

        public WWUnWrapHongBaoResult mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    // Tag 0 means the input is exhausted, and the message built so far is
                    // returned.
                    case 0:
                        return this;
                    case 8:
                        this.totalnum = input.readUInt32();
                        break;
                    case 16:
                        this.totalamount = input.readUInt64();
                        break;
                    case 26:
                    {
                        // The tag just read counts as the first element, and any directly
                        // following tags 26 are counted with it, so the array can grow once for
                        // the whole run. Elements already held from earlier runs are kept in
                        // front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by its own tag 26, which is read
                        // and dropped here. The last element's trailing tag is left for the
                        // readTag at the top of the loop, so the next field is not lost.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    }
                    case 32:
                        this.status = input.readUInt32();
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 82:
                        this.creditedwording = input.readBytes();
                        break;
                    case 88:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 96:
                    {
                        // This is the unpacked form of field 12, with one tag 96 per value. It is
                        // grown in the same way as recvinfo, and the values are appended after any
                        // that are already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    }
                    // Tag 98 is field 12 with the length-delimited wire type, which is the packed
                    // form of tovidlist. Both 96 and 98 must be accepted, because a sender may use
                    // either form.
                    case 98:
                    {
                        // The limit keeps the reads inside this field's byte length. The first
                        // pass only counts the varints, so the array can be sized exactly, and the
                        // rewind lets the second pass read them again.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0)
                        {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // A packed run has no tags between values, so unlike case 96 nothing is
                        // read between elements. An empty run adds nothing and leaves tovidlist
                        // with the same contents.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // This restores the outer limit, so reading continues from just past the
                        // packed bytes.
                        input.popLimit(limit);
                        break;
                    }
                    case 106:
                        this.errmsg = input.readBytes();
                        break;
                    case 112:
                        this.itilinviteevid = input.readUInt64();
                        break;
                    case 122:
                        this.itilactwording = input.readBytes();
                        break;
                    case 128:
                        this.agentid = input.readInt32();
                        break;
                    case 136:
                        this.corpappid = input.readUInt64();
                        break;
                    case 144:
                        this.qyhbsubtype = input.readUInt32();
                        break;
                    case 154:
                        this.itilbuttonwording = input.readBytes();
                        break;
                    // An existing instance is merged into rather than replaced, so a repeated
                    // field 20 combines with the earlier one. Scalar fields instead keep the last
                    // value read.
                    case 162:
                        if (this.itilhbextrainfo == null) {
                            this.itilhbextrainfo = new ItilHBExtra();
                        }
                        input.readMessage(this.itilhbextrainfo);
                        break;
                    case 170:
                        if (this.mInfo == null) {
                            this.mInfo = new WWMaterialInfo();
                        }
                        input.readMessage(this.mInfo);
                        break;
                    // An unrecognised tag is kept in unknownFieldData so it survives a rewrite. A
                    // false return ends this message at that tag.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * The whole array must hold one message. Malformed bytes raise
         * InvalidProtocolBufferNanoException rather than returning a partial result.
         */
        public static WWUnWrapHongBaoResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return (WWUnWrapHongBaoResult)MessageNano.mergeFrom(new WWUnWrapHongBaoResult(), data);
        }

        /**
         * Reads until the input ends or the tag handling stops, so the caller's stream position
         * moves past this message.
         */
        public static WWUnWrapHongBaoResult parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new WWUnWrapHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * A message with the single field obtainExpireTime, stored as uint64 under field 1.
     */
    final class WxUserMaterialInfo extends ExtendableMessageNano<WxUserMaterialInfo>
    {
        private static volatile WxUserMaterialInfo[] _emptyArray;
        /**
         * This has no initializer because the constructor's clear() sets it to 0.
         */
        public long obtainExpireTime;

        public static WxUserMaterialInfo[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new WxUserMaterialInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxUserMaterialInfo()
        {
            this.clear();
        }

        public WxUserMaterialInfo clear()
        {
            this.obtainExpireTime = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // A zero value is omitted, so an all-default message serializes to no bytes beyond
            // unknown fields.
            if (this.obtainExpireTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.obtainExpireTime);
            }
            return size;
        }

        public WxUserMaterialInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 8:
                        this.obtainExpireTime = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.obtainExpireTime != 0L) {
                output.writeUInt64(1, this.obtainExpireTime);
            }
            super.writeTo(output);
        }

        public static WxUserMaterialInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return (WxUserMaterialInfo)MessageNano.mergeFrom(new WxUserMaterialInfo(), data);
        }

        public static WxUserMaterialInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new WxUserMaterialInfo().mergeFrom(input);
        }
    }

}
