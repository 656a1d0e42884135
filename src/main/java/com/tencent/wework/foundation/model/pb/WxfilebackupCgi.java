/*
 * Protocol buffer nano message classes that hold a small set of requests and responses and convert
 * them to and from the protobuf wire format: file info, a sync exchange of backup file items, and
 * a delete by integer ids. Every class follows one cycle: the constructor calls clear() to set
 * defaults, mergeFrom reads tags in a loop and assigns matching fields, computeSerializedSize and
 * writeTo emit only fields that differ from their defaults, and parseFrom merges into a fresh
 * instance. GetWxFileInfoRsp nests one WxDocCorpUsage, and WxFileBackUpSyncRsp holds an array of
 * WxBackupFileItem, so those child classes are parsed and sized through their parent's calls.
 * Fields are public, and the only lock the classes use is the one guarding each shared empty
 * array.
 */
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
 * Serves only as a container for the nested message classes and declares no methods of its own.
 */
public interface WxfilebackupCgi {

    /**
     * Request with no declared fields. It does not override computeSerializedSize or writeTo, so
     * it serializes only the unknown fields kept from parsing, and a fresh instance writes zero
     * bytes.
     */
    public static final class GetWxFileInfoReq extends ExtendableMessageNano<GetWxFileInfoReq> {
        /**
         * Shared zero-length array, created once on first use. It is volatile so that the
         * double-checked lazy init in emptyArray publishes it safely to other threads.
         */
        private static volatile GetWxFileInfoReq[] _emptyArray;

        public static GetWxFileInfoReq[] emptyArray() {
            // The first check, made without the lock, keeps the common path cheap; the second
            // check inside the lock stops two threads from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWxFileInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetWxFileInfoReq() {
            // Defaults are set through clear() so that construction and reuse go through the same
            // reset.
            clear();
        }

        public GetWxFileInfoReq clear() {
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as not yet computed, so the next size request
            // recomputes it after the reset.
            this.cachedSize = -1;
            return this;
        }

        public GetWxFileInfoReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Reads tags until readTag returns 0, which marks the end of input. With no known
            // fields, every tag goes to storeUnknownField, which keeps the raw field so that
            // writeTo can emit it again.
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (0 != readTag) {
                    // A false result ends parsing early, and the object is returned as filled so
                    // far.
                    if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetWxFileInfoReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Builds a fresh instance so that no state from an earlier parse carries over.
            return new GetWxFileInfoReq().mergeFrom(codedInputByteBufferNano);
        }

        public static GetWxFileInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom reads the whole byte array as input and reports read failures
            // as InvalidProtocolBufferNanoException.
            return (GetWxFileInfoReq) MessageNano.mergeFrom(new GetWxFileInfoReq(), data);
        }
    }

    /**
     * Response carrying one optional nested WxDocCorpUsage in field 1. Null means the field is
     * absent, and nothing is written for it.
     */
    public static final class GetWxFileInfoRsp extends ExtendableMessageNano<GetWxFileInfoRsp> {
        private static volatile GetWxFileInfoRsp[] _emptyArray;
        /**
         * Null until it is set or until a tag-10 entry is parsed.
         */
        public WxDocCorpUsage usage;

        public static GetWxFileInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWxFileInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetWxFileInfoRsp() {
            clear();
        }

        /**
         * Setting usage to null drops the reference rather than clearing the old child, so a child
         * still held elsewhere keeps its values.
         */
        public GetWxFileInfoRsp clear() {
            this.usage = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size, so this result depends on WxDocCorpUsage.computeSerializedSize.
            return this.usage != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, this.usage) : computeSerializedSize;
        }

        /**
         * Fields missing from the input keep their current values, so merging into a used instance
         * mixes old and new data unless clear() is called first.
         */
        public GetWxFileInfoRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
                    // used for nested messages.
                    if (readTag == 10) {
                        // An existing usage object is reused, so a second occurrence of field 1
                        // merges into it instead of replacing it; total from the first occurrence
                        // and used from the second would both survive.
                        if (this.usage == null) {
                            this.usage = new WxDocCorpUsage();
                        }
                        codedInputByteBufferNano.readMessage(this.usage);
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.usage != null) {
                // writeMessage writes a length prefix before the nested body, using the size taken
                // from the child.
                codedOutputByteBufferNano.writeMessage(1, this.usage);
            }
            // Known fields go first, and the superclass then writes any kept unknown fields after
            // them.
            super.writeTo(codedOutputByteBufferNano);
        }

        public static GetWxFileInfoRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetWxFileInfoRsp().mergeFrom(codedInputByteBufferNano);
        }

        public static GetWxFileInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetWxFileInfoRsp) MessageNano.mergeFrom(new GetWxFileInfoRsp(), data);
        }
    }

    /**
     * Eleven scalar and byte fields numbered 1 to 11. Each is written only when it differs from
     * its default of 0, false or an empty byte array.
     */
    public static final class WxBackupFileItem extends ExtendableMessageNano<WxBackupFileItem> {
        private static volatile WxBackupFileItem[] _emptyArray;
        /**
         * Byte fields are kept as raw bytes, with no character decoding at this level.
         */
        public byte[] filename;
        public long filesize;
        /**
         * Read and written as an unsigned 32-bit varint but stored in a Java int, so values above
         * 2147483647 appear negative here.
         */
        public int id;
        public boolean isDelete;
        public byte[] md5;
        public long seq;
        /**
         * Same unsigned-into-int storage as id, so large values read back negative in Java.
         */
        public int synctime;
        public long vid;
        public byte[] wwfileid;
        public byte[] wxfileid;
        public byte[] wxmsgid;

        public static WxBackupFileItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxBackupFileItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxBackupFileItem() {
            clear();
        }

        public WxBackupFileItem clear() {
            this.vid = 0;
            // Byte fields start as the shared WireFormatNano.EMPTY_BYTES array rather than null;
            // the write and size checks compare against it.
            this.wwfileid = WireFormatNano.EMPTY_BYTES;
            this.wxfileid = WireFormatNano.EMPTY_BYTES;
            this.wxmsgid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.synctime = 0;
            this.filesize = 0;
            this.seq = 0;
            this.isDelete = false;
            this.id = 0;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // These checks mirror writeTo field by field. If one side changes without the other,
            // the cached size would no longer match the bytes written.
            if (this.vid != 0) {
                // computeUInt64Size adds one tag byte plus the varint length; for vid 300 that is
                // 1 + 2 = 3 bytes.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            // Arrays.equals compares contents, so any zero-length array counts as absent, not only
            // the shared empty instance.
            if (!Arrays.equals(this.wwfileid, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.wwfileid);
            }
            if (!Arrays.equals(this.wxfileid, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.wxfileid);
            }
            if (!Arrays.equals(this.wxmsgid, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.wxmsgid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(5, this.filename);
            }
            if (this.synctime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(6, this.synctime);
            }
            if (this.filesize != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(7, this.filesize);
            }
            if (this.seq != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(8, this.seq);
            }
            // A false isDelete is the default and costs no bytes; true costs 2, one tag byte and
            // one value byte.
            if (this.isDelete) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(9, this.isDelete);
            }
            if (this.id != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(10, this.id);
            }
            return !Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(11, this.md5) : computeSerializedSize;
        }

        /**
         * Fields absent from the input keep whatever this instance already held; parseFrom avoids
         * that by starting from a new object.
         */
        public WxBackupFileItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Each tag is the field number shifted left by 3 plus the wire type: 8 is
                    // field 1 as a varint, 18 is field 2 length-delimited, and so on up to 90 for
                    // field 11 (11 << 3 | 2).
                    if (readTag == 8) {
                        // A repeated scalar tag just overwrites the field, so the last value in
                        // the input wins.
                        this.vid = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 18) {
                        this.wwfileid = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 26) {
                        this.wxfileid = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 34) {
                        this.wxmsgid = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 42) {
                        this.filename = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 48) {
                        this.synctime = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 56) {
                        this.filesize = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 64) {
                        this.seq = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 72) {
                        this.isDelete = codedInputByteBufferNano.readBool();
                    } else if (readTag == 80) {
                        this.id = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 90) {
                        this.md5 = codedInputByteBufferNano.readBytes();
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        /**
         * The output buffer raises an IOException if it runs out of room, so it should be sized
         * from the serialized size first.
         */
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Fields are written in ascending field number, though mergeFrom accepts them in any
            // order.
            if (this.vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.wwfileid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.wwfileid);
            }
            if (!Arrays.equals(this.wxfileid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.wxfileid);
            }
            if (!Arrays.equals(this.wxmsgid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.wxmsgid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.filename);
            }
            if (this.synctime != 0) {
                codedOutputByteBufferNano.writeUInt32(6, this.synctime);
            }
            if (this.filesize != 0) {
                codedOutputByteBufferNano.writeUInt64(7, this.filesize);
            }
            if (this.seq != 0) {
                codedOutputByteBufferNano.writeUInt64(8, this.seq);
            }
            if (this.isDelete) {
                codedOutputByteBufferNano.writeBool(9, this.isDelete);
            }
            if (this.id != 0) {
                codedOutputByteBufferNano.writeUInt32(10, this.id);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(11, this.md5);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxBackupFileItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxBackupFileItem().mergeFrom(codedInputByteBufferNano);
        }

        public static WxBackupFileItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxBackupFileItem) MessageNano.mergeFrom(new WxBackupFileItem(), data);
        }
    }

    /**
     * Holds two unsigned 64-bit counters, total as field 1 and used as field 2, each left out of
     * the output when it is 0.
     */
    public static final class WxDocCorpUsage extends ExtendableMessageNano<WxDocCorpUsage> {
        private static volatile WxDocCorpUsage[] _emptyArray;
        /**
         * Both counters are stored in a signed long, so a uint64 above Long.MAX_VALUE reads back
         * negative.
         */
        public long total;
        public long used;

        public static WxDocCorpUsage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxDocCorpUsage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxDocCorpUsage() {
            clear();
        }

        public WxDocCorpUsage clear() {
            this.total = 0;
            this.used = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.total != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.total);
            }
            // Example: with total 0 and used 5 the result is 2 bytes, since total is skipped and
            // used takes one tag byte and one value byte.
            return this.used != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(2, this.used) : computeSerializedSize;
        }

        public WxDocCorpUsage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 8 is field 1 and tag 16 is field 2, both varints.
                    if (readTag == 8) {
                        this.total = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 16) {
                        this.used = codedInputByteBufferNano.readUInt64();
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.total != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.total);
            }
            if (this.used != 0) {
                codedOutputByteBufferNano.writeUInt64(2, this.used);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxDocCorpUsage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxDocCorpUsage().mergeFrom(codedInputByteBufferNano);
        }

        public static WxDocCorpUsage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxDocCorpUsage) MessageNano.mergeFrom(new WxDocCorpUsage(), data);
        }
    }

    /**
     * Same pattern with six fields. Its field numbers differ from WxBackupFileItem's even for
     * fields with similar names: filename is field 2 here but field 5 there, so bytes from one
     * class parsed as the other land in different fields.
     */
    public static final class WxDocFileMessage extends ExtendableMessageNano<WxDocFileMessage> {
        private static volatile WxDocFileMessage[] _emptyArray;
        public byte[] filename;
        public long filesize;
        /**
         * Sent as an unsigned 32-bit varint; this code gives its values no meaning.
         */
        public int state;
        public int synctime;
        /**
         * wxFileid is field 4 and wxMsgid is field 3, the reverse of their declaration order here.
         */
        public byte[] wxFileid;
        public byte[] wxMsgid;

        public static WxDocFileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxDocFileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxDocFileMessage() {
            clear();
        }

        public WxDocFileMessage clear() {
            this.state = 0;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.wxMsgid = WireFormatNano.EMPTY_BYTES;
            this.wxFileid = WireFormatNano.EMPTY_BYTES;
            this.synctime = 0;
            this.filesize = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // The size checks follow writeTo field for field, so both skip the same default
            // values.
            if (this.state != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.state);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            if (!Arrays.equals(this.wxMsgid, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.wxMsgid);
            }
            if (!Arrays.equals(this.wxFileid, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.wxFileid);
            }
            if (this.synctime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, this.synctime);
            }
            // Example: a filesize of 1048576 needs 21 bits, so it takes a 3-byte varint plus one
            // tag byte, 4 bytes in all.
            return this.filesize != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(6, this.filesize) : computeSerializedSize;
        }

        public WxDocFileMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tags 40 and 48 are fields 5 and 6 as varints; 18, 26 and 34 are the
                    // length-delimited fields 2 to 4.
                    if (readTag == 8) {
                        this.state = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 18) {
                        this.filename = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 26) {
                        this.wxMsgid = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 34) {
                        this.wxFileid = codedInputByteBufferNano.readBytes();
                    } else if (readTag == 40) {
                        this.synctime = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 48) {
                        this.filesize = codedInputByteBufferNano.readUInt64();
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.state != 0) {
                codedOutputByteBufferNano.writeUInt32(1, this.state);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.filename);
            }
            if (!Arrays.equals(this.wxMsgid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.wxMsgid);
            }
            if (!Arrays.equals(this.wxFileid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.wxFileid);
            }
            if (this.synctime != 0) {
                codedOutputByteBufferNano.writeUInt32(5, this.synctime);
            }
            if (this.filesize != 0) {
                codedOutputByteBufferNano.writeUInt64(6, this.filesize);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxDocFileMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxDocFileMessage().mergeFrom(codedInputByteBufferNano);
        }

        public static WxDocFileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxDocFileMessage) MessageNano.mergeFrom(new WxDocFileMessage(), data);
        }
    }

    /**
     * Request with seq as uint64 field 1 and limit as uint32 field 2. A request with both at 0
     * serializes to no bytes.
     */
    public static final class WxFileBackUpSyncReq extends ExtendableMessageNano<WxFileBackUpSyncReq> {
        private static volatile WxFileBackUpSyncReq[] _emptyArray;
        public int limit;
        public long seq;

        public static WxFileBackUpSyncReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxFileBackUpSyncReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxFileBackUpSyncReq() {
            clear();
        }

        public WxFileBackUpSyncReq clear() {
            this.seq = 0;
            this.limit = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.seq != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.seq);
            }
            // Example: seq 0 with limit 100 gives 2 bytes, one tag byte plus one value byte,
            // because 100 fits in 7 bits.
            return this.limit != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(2, this.limit) : computeSerializedSize;
        }

        public WxFileBackUpSyncReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 8 is field 1 and tag 16 is field 2, both varints.
                    if (readTag == 8) {
                        this.seq = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 16) {
                        this.limit = codedInputByteBufferNano.readUInt32();
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.seq != 0) {
                codedOutputByteBufferNano.writeUInt64(1, this.seq);
            }
            if (this.limit != 0) {
                codedOutputByteBufferNano.writeUInt32(2, this.limit);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxFileBackUpSyncReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxFileBackUpSyncReq().mergeFrom(codedInputByteBufferNano);
        }

        public static WxFileBackUpSyncReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxFileBackUpSyncReq) MessageNano.mergeFrom(new WxFileBackUpSyncReq(), data);
        }
    }

    /**
     * Response with a repeated WxBackupFileItem list in field 1, a hasMore flag in field 2 and seq
     * in field 3.
     */
    public static final class WxFileBackUpSyncRsp extends ExtendableMessageNano<WxFileBackUpSyncRsp> {
        private static volatile WxFileBackUpSyncRsp[] _emptyArray;
        public boolean hasMore;
        /**
         * Starts as the shared array from WxBackupFileItem.emptyArray(). mergeFrom replaces it
         * with a new, larger array rather than changing it, which keeps the shared instance empty.
         */
        public WxBackupFileItem[] items;
        public long seq;

        public static WxFileBackUpSyncRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxFileBackUpSyncRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxFileBackUpSyncRsp() {
            clear();
        }

        /**
         * Resetting to the shared empty array rather than null means a cleared response reports
         * zero items.
         */
        public WxFileBackUpSyncRsp clear() {
            this.items = WxBackupFileItem.emptyArray();
            this.hasMore = false;
            this.seq = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // Each non-null element is sized as its own tag-10 entry. Null elements are skipped
            // both here and in writeTo, so size and output stay in step.
            if (this.items != null && this.items.length > 0) {
                for (WxBackupFileItem wxBackupFileItem : this.items) {
                    if (wxBackupFileItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, wxBackupFileItem);
                    }
                }
            }
            if (this.hasMore) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, this.hasMore);
            }
            // Example: no items, hasMore true and seq 1 give 2 + 2 = 4 bytes.
            return this.seq != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(3, this.seq) : computeSerializedSize;
        }

        public WxFileBackUpSyncRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag == 10) {
                        // getRepeatedFieldArrayLength counts this entry plus the entries directly
                        // after it with the same tag 10, then returns the input to where it was,
                        // so the array is sized once per run.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                        // Elements already held from an earlier run or an earlier merge are kept
                        // in front of the new ones.
                        int length = this.items == null ? 0 : this.items.length;
                        // Example: with 2 items held and a run of 3 entries, newItems has 5 slots;
                        // indexes 0 and 1 are copied, 2 and 3 are read in the loop, and 4 is read
                        // after it.
                        WxBackupFileItem[] newItems = new WxBackupFileItem[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.items, 0, newItems, 0, length);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // next tag 10 of the run. The last is read without one, so the outer loop
                        // reads whatever tag comes next.
                        while (length < newItems.length - 1) {
                            newItems[length] = new WxBackupFileItem();
                            codedInputByteBufferNano.readMessage(newItems[length]);
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        newItems[length] = new WxBackupFileItem();
                        codedInputByteBufferNano.readMessage(newItems[length]);
                        // Assigned only after the whole run is read, so an IOException partway
                        // through leaves the previous array in place.
                        this.items = newItems;
                    } else if (readTag == 16) {
                        // Tag 16 is field 2 and tag 24 is field 3, both varints.
                        this.hasMore = codedInputByteBufferNano.readBool();
                    } else if (readTag == 24) {
                        this.seq = codedInputByteBufferNano.readUInt64();
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (WxBackupFileItem wxBackupFileItem : this.items) {
                    if (wxBackupFileItem != null) {
                        codedOutputByteBufferNano.writeMessage(1, wxBackupFileItem);
                    }
                }
            }
            if (this.hasMore) {
                codedOutputByteBufferNano.writeBool(2, this.hasMore);
            }
            if (this.seq != 0) {
                codedOutputByteBufferNano.writeUInt64(3, this.seq);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxFileBackUpSyncRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxFileBackUpSyncRsp().mergeFrom(codedInputByteBufferNano);
        }

        public static WxFileBackUpSyncRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxFileBackUpSyncRsp) MessageNano.mergeFrom(new WxFileBackUpSyncRsp(), data);
        }
    }

    /**
     * Request carrying a list of uint32 ids in field 1. It writes them with one tag per value but
     * reads both that form and the packed form.
     */
    public static final class WxFileBackupDelReq extends ExtendableMessageNano<WxFileBackupDelReq> {
        private static volatile WxFileBackupDelReq[] _emptyArray;
        /**
         * Values are unsigned 32-bit on the wire but held as Java ints.
         */
        public int[] ids;

        public static WxFileBackupDelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxFileBackupDelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxFileBackupDelReq() {
            clear();
        }

        public WxFileBackupDelReq clear() {
            // EMPTY_INT_ARRAY is the library's shared zero-length int array; merging replaces it
            // and never changes it.
            this.ids = WireFormatNano.EMPTY_INT_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // A null or empty list adds nothing beyond the unknown fields.
            if (this.ids == null || this.ids.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            for (int id : this.ids) {
                i += CodedOutputByteBufferNano.computeUInt32SizeNoTag(id);
            }
            // Each id is written with its own tag 8, one byte long, so the tags cost ids.length
            // bytes. Example: ids {5, 300} take 1 + 2 value bytes plus 2 tag bytes, 5 in all.
            return (computeSerializedSize + i) + (this.ids.length * 1);
        }

        public WxFileBackupDelReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    int length;
                    // Tag 8 is field 1 in unpacked form, one tag before each varint.
                    if (readTag == 8) {
                        length = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                        int length2 = this.ids == null ? 0 : this.ids.length;
                        int[] newIds = new int[(length + length2)];
                        if (length2 != 0) {
                            System.arraycopy(this.ids, 0, newIds, 0, length2);
                        }
                        // As with repeated messages, each value except the last is followed by a
                        // readTag that consumes the next tag 8 of the run.
                        while (length2 < newIds.length - 1) {
                            newIds[length2] = codedInputByteBufferNano.readUInt32();
                            codedInputByteBufferNano.readTag();
                            length2++;
                        }
                        newIds[length2] = codedInputByteBufferNano.readUInt32();
                        this.ids = newIds;
                    } else if (readTag == 10) {
                        // pushLimit bounds reading to the packed bytes and returns the old limit,
                        // which popLimit restores at the end.
                        length = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int position = codedInputByteBufferNano.getPosition();
                        int i = 0;
                        // The first pass only counts the varints, because the byte length does not
                        // give their number; 3 bytes could hold 300 and 5, or three small values.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            codedInputByteBufferNano.readUInt32();
                            i++;
                        }
                        // Goes back to the start of the packed bytes so that the second pass can
                        // store the values it just counted.
                        codedInputByteBufferNano.rewindToPosition(position);
                        int length3 = this.ids == null ? 0 : this.ids.length;
                        // Existing ids stay at the front, so ids from several runs, packed or not,
                        // end up in input order.
                        int[] packedIds = new int[(i + length3)];
                        if (length3 != 0) {
                            System.arraycopy(this.ids, 0, packedIds, 0, length3);
                        }
                        while (length3 < packedIds.length) {
                            packedIds[length3] = codedInputByteBufferNano.readUInt32();
                            length3++;
                        }
                        this.ids = packedIds;
                        // Restoring the outer limit lets the loop go on to read fields after the
                        // packed block.
                        codedInputByteBufferNano.popLimit(length);
                    } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Writes the unpacked form, one tag 8 per id, which matches the ids.length tag bytes
            // counted in computeSerializedSize.
            if (this.ids != null && this.ids.length > 0) {
                int i = 0;
                while (true) {
                    if (i < this.ids.length) {
                        codedOutputByteBufferNano.writeUInt32(1, this.ids[i]);
                        i++;
                    } else {
                        break;
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public static WxFileBackupDelReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxFileBackupDelReq().mergeFrom(codedInputByteBufferNano);
        }

        public static WxFileBackupDelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxFileBackupDelReq) MessageNano.mergeFrom(new WxFileBackupDelReq(), data);
        }
    }

    /**
     * Response with no declared fields; like GetWxFileInfoReq, it only keeps and re-emits unknown
     * fields.
     */
    public static final class WxFileBackupDelRsp extends ExtendableMessageNano<WxFileBackupDelRsp> {
        private static volatile WxFileBackupDelRsp[] _emptyArray;

        public static WxFileBackupDelRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxFileBackupDelRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxFileBackupDelRsp() {
            clear();
        }

        public WxFileBackupDelRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every tag goes to storeUnknownField, and parsing ends at tag 0 or when storeUnknownField
         * returns false.
         */
        public WxFileBackupDelRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (0 != readTag) {
                    if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static WxFileBackupDelRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new WxFileBackupDelRsp().mergeFrom(codedInputByteBufferNano);
        }

        public static WxFileBackupDelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WxFileBackupDelRsp) MessageNano.mergeFrom(new WxFileBackupDelRsp(), data);
        }
    }
}
