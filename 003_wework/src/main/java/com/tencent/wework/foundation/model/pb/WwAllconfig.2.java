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
 * Each nested class is a nano message. The constructor calls clear(), mergeFrom dispatches on the
 * raw tag, and writeTo and computeSerializedSize omit fields at their default value, in ascending
 * field order.
 */
public interface WwAllconfig {

    /**
     * Message with a repeated field 1 (proxyBlackList), bytes fields 2, 4 and 5, and an int32
     * field 3 (s5ProxyPort). Fields at their default are not serialized.
     */
    public static final class CloudProxyConfig extends ExtendableMessageNano<CloudProxyConfig> {
        private static volatile CloudProxyConfig[] _emptyArray;
        public NetAddrPair[] proxyBlackList;

        public byte[] s5ProxyHost;

        public byte[] s5ProxyPwd;

        /**
         * Lazy, double-checked init under the shared nano lock. The field is volatile so other
         * threads see the fully built array. Callers all share one zero-length instance.
         */
        public static CloudProxyConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudProxyConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int s5ProxyPort;

        public byte[] s5ProxyUser;

        public CloudProxyConfig() {
            clear();
        }

        /**
         * Resets every field to its wire default. A cachedSize of -1 marks the serialized size as
         * not yet computed, and null unknownFieldData drops any preserved unknown fields.
         */
        public CloudProxyConfig clear() {
            this.proxyBlackList = NetAddrPair.emptyArray();
            this.s5ProxyHost = WireFormatNano.EMPTY_BYTES;
            this.s5ProxyPort = 0;
            this.s5ProxyUser = WireFormatNano.EMPTY_BYTES;
            this.s5ProxyPwd = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public CloudProxyConfig mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is used up, so the message is complete.
                if (readTag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type. Here 10 = field 1 with wire type 2
                // (length-delimited), a repeated embedded message.
                if (readTag == 10) {
                    // getRepeatedFieldArrayLength counts how many tag-10 records follow back to
                    // back, then rewinds, so the array can be sized once instead of grown per
                    // element.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    NetAddrPair[] oldPairs = this.proxyBlackList;
                    int length = oldPairs == null ? 0 : oldPairs.length;
                    // Repeated entries are appended, never replaced. For example, 2 existing pairs
                    // plus a run of 3 records on the wire gives an array of 5, with the first 2
                    // kept as they were.
                    NetAddrPair[] newPairs = new NetAddrPair[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.proxyBlackList, 0, newPairs, 0, length);
                    }
                    // Every element but the last consumes the tag that follows it, which is known
                    // to be another 10 because the run was counted. Stopping at length - 1 leaves
                    // the last slot for the step below.
                    while (length < newPairs.length - 1) {
                        newPairs[length] = new NetAddrPair();
                        codedInputByteBufferNano.readMessage(newPairs[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last element is read without consuming the next tag, so the outer
                    // readTag sees whatever field comes after the run, or 0 at the end.
                    newPairs[length] = new NetAddrPair();
                    codedInputByteBufferNano.readMessage(newPairs[length]);
                    this.proxyBlackList = newPairs;
                } else if (readTag == 18) {
                    this.s5ProxyHost = codedInputByteBufferNano.readBytes();
                } else if (readTag == 24) {
                    this.s5ProxyPort = codedInputByteBufferNano.readInt32();
                } else if (readTag == 34) {
                    this.s5ProxyUser = codedInputByteBufferNano.readBytes();
                } else if (readTag == 42) {
                    this.s5ProxyPwd = codedInputByteBufferNano.readBytes();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            NetAddrPair[] pairs = this.proxyBlackList;
            // Null slots in the array are skipped, so the count read back can be smaller than the
            // array length written.
            if (pairs != null && pairs.length > 0) {
                int i = 0;
                while (true) {
                    NetAddrPair[] currentPairs = this.proxyBlackList;
                    if (i >= currentPairs.length) {
                        break;
                    }
                    NetAddrPair netAddrPair = currentPairs[i];
                    if (netAddrPair != null) {
                        codedOutputByteBufferNano.writeMessage(1, netAddrPair);
                    }
                    i++;
                }
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset and is
            // left off the wire, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.s5ProxyHost);
            }
            // A port of 0 is never written, so after a round trip a zero port and an absent port
            // cannot be told apart.
            int port = this.s5ProxyPort;
            if (port != 0) {
                codedOutputByteBufferNano.writeInt32(3, port);
            }
            if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(4, this.s5ProxyUser);
            }
            if (!Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(5, this.s5ProxyPwd);
            }
            // Unknown fields kept by mergeFrom are written after all known fields.
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            // This must apply exactly the same skip rules as writeTo, because the result sizes the
            // output buffer and length prefixes.
            int computeSerializedSize = super.computeSerializedSize();
            NetAddrPair[] pairs = this.proxyBlackList;
            if (pairs != null && pairs.length > 0) {
                int i = 0;
                while (true) {
                    NetAddrPair[] currentPairs = this.proxyBlackList;
                    if (i >= currentPairs.length) {
                        break;
                    }
                    NetAddrPair netAddrPair = currentPairs[i];
                    if (netAddrPair != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, netAddrPair);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.s5ProxyHost);
            }
            int port = this.s5ProxyPort;
            if (port != 0) {
                // computeInt32Size(3, 1080) = 1 tag byte + 2 varint bytes = 3. A negative int32
                // always takes 10 varint bytes.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, port);
            }
            if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(4, this.s5ProxyUser);
            }
            // The size of field 5 is added only when it is non-empty, matching writeTo.
            return !Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(5, this.s5ProxyPwd) : computeSerializedSize;
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag.
         */
        public static CloudProxyConfig parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CloudProxyConfig().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Parses a complete buffer into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static CloudProxyConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CloudProxyConfig) MessageNano.mergeFrom(new CloudProxyConfig(), data);
        }
    }

    /**
     * Message with a uint64 field 1 (corpid) and a string field 2 (domainstr).
     */
    public static final class CorpInnerDomainItem extends ExtendableMessageNano<CorpInnerDomainItem> {
        private static volatile CorpInnerDomainItem[] _emptyArray;

        public long corpid;

        public String domainstr;

        public static CorpInnerDomainItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpInnerDomainItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpInnerDomainItem() {
            clear();
        }

        public CorpInnerDomainItem clear() {
            this.corpid = 0L;
            this.domainstr = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public CorpInnerDomainItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // 8 = field 1, varint. 18 = field 2, length-delimited.
                    if (readTag == 8) {
                        // A uint64 is held in a signed long, so values above Long.MAX_VALUE read
                        // as negative. writeUInt64 writes back the same 64 bits.
                        this.corpid = codedInputByteBufferNano.readUInt64();
                    } else if (readTag == 18) {
                        this.domainstr = codedInputByteBufferNano.readString();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpIdValue = this.corpid;
            // A corpid of 0 is not written and reads back as 0 by default.
            if (corpIdValue != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpIdValue);
            }
            // A zero-length domainstr is left off the wire, as a default.
            if (!this.domainstr.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.domainstr);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpIdValue = this.corpid;
            if (corpIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpIdValue);
            }
            // This mirrors writeTo: field 2 counts only when it would be written.
            return !this.domainstr.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.domainstr) : computeSerializedSize;
        }

        public static CorpInnerDomainItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CorpInnerDomainItem().mergeFrom(codedInputByteBufferNano);
        }

        public static CorpInnerDomainItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpInnerDomainItem) MessageNano.mergeFrom(new CorpInnerDomainItem(), data);
        }
    }

    /**
     * Message with a uint32 field 1 (id) and a bytes field 2 (name).
     */
    public static final class CorpScaleInfo extends ExtendableMessageNano<CorpScaleInfo> {
        private static volatile CorpScaleInfo[] _emptyArray;
        public int id;
        public byte[] name;

        public static CorpScaleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpScaleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpScaleInfo() {
            clear();
        }

        public CorpScaleInfo clear() {
            this.id = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public CorpScaleInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag == 8) {
                        // A uint32 is held in a signed int, so values above Integer.MAX_VALUE read
                        // as negative. writeUInt32 writes back the same 32 bits.
                        this.id = codedInputByteBufferNano.readUInt32();
                    } else if (readTag == 18) {
                        this.name = codedInputByteBufferNano.readBytes();
                    } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = this.id;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(1, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.name);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int i = this.id;
            if (i != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            return !Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(2, this.name) : computeSerializedSize;
        }

        public static CorpScaleInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new CorpScaleInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static CorpScaleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (CorpScaleInfo) MessageNano.mergeFrom(new CorpScaleInfo(), data);
        }
    }

    /**
     * Message with a uint32 field 1 (position) and bytes fields 2 (content) and 3 (jumpUrl).
     */
    public static final class DisasterNoticeInfo extends ExtendableMessageNano<DisasterNoticeInfo> {
        private static volatile DisasterNoticeInfo[] _emptyArray;
        public byte[] content;

        public byte[] jumpUrl;
        public int position;

        public static DisasterNoticeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisasterNoticeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisasterNoticeInfo() {
            clear();
        }

        public DisasterNoticeInfo clear() {
            this.position = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.jumpUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public DisasterNoticeInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.position = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 18) {
                    this.content = codedInputByteBufferNano.readBytes();
                } else if (readTag == 26) {
                    this.jumpUrl = codedInputByteBufferNano.readBytes();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int i = this.position;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(1, i);
            }
            // Zero-length content or jumpUrl is treated as unset and not written.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.content);
            }
            if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.jumpUrl);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int i = this.position;
            if (i != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return !Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl) : computeSerializedSize;
        }

        public static DisasterNoticeInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DisasterNoticeInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static DisasterNoticeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DisasterNoticeInfo) MessageNano.mergeFrom(new DisasterNoticeInfo(), data);
        }
    }

    /**
     * Wrapper holding only a repeated message field 1 (infoList).
     */
    public static final class DisasterNoticeInfoListPlain extends ExtendableMessageNano<DisasterNoticeInfoListPlain> {
        private static volatile DisasterNoticeInfoListPlain[] _emptyArray;
        public DisasterNoticeInfo[] infoList;

        public static DisasterNoticeInfoListPlain[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisasterNoticeInfoListPlain[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DisasterNoticeInfoListPlain() {
            clear();
        }

        public DisasterNoticeInfoListPlain clear() {
            this.infoList = DisasterNoticeInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public DisasterNoticeInfoListPlain mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    DisasterNoticeInfo[] oldInfos = this.infoList;
                    int length = oldInfos == null ? 0 : oldInfos.length;
                    // New records are appended after any entries already present, so merging twice
                    // accumulates rather than replaces.
                    DisasterNoticeInfo[] newInfos = new DisasterNoticeInfo[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.infoList, 0, newInfos, 0, length);
                    }
                    // Same counted-run scheme as the blacklist: all but the last record consume
                    // the following tag 10, and the last leaves the next tag to the outer loop.
                    while (length < newInfos.length - 1) {
                        newInfos[length] = new DisasterNoticeInfo();
                        codedInputByteBufferNano.readMessage(newInfos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newInfos[length] = new DisasterNoticeInfo();
                    codedInputByteBufferNano.readMessage(newInfos[length]);
                    this.infoList = newInfos;
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            DisasterNoticeInfo[] infos = this.infoList;
            if (infos != null && infos.length > 0) {
                int i = 0;
                while (true) {
                    DisasterNoticeInfo[] currentInfos = this.infoList;
                    if (i >= currentInfos.length) {
                        break;
                    }
                    DisasterNoticeInfo disasterNoticeInfo = currentInfos[i];
                    if (disasterNoticeInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, disasterNoticeInfo);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            DisasterNoticeInfo[] infos = this.infoList;
            // With no entries, only unknown fields contribute to the size.
            if (infos == null || infos.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            while (true) {
                DisasterNoticeInfo[] currentInfos = this.infoList;
                if (i >= currentInfos.length) {
                    return computeSerializedSize;
                }
                DisasterNoticeInfo disasterNoticeInfo = currentInfos[i];
                // Null entries are skipped here as in writeTo, so the two stay in step.
                if (disasterNoticeInfo != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, disasterNoticeInfo);
                }
                i++;
            }
        }

        public static DisasterNoticeInfoListPlain parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DisasterNoticeInfoListPlain().mergeFrom(codedInputByteBufferNano);
        }

        public static DisasterNoticeInfoListPlain parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DisasterNoticeInfoListPlain) MessageNano.mergeFrom(new DisasterNoticeInfoListPlain(), data);
        }
    }

    /**
     * Message with bytes fields 1 to 3 (id, dockerName, dockerDescribe) and a uint32 field 4
     * (role).
     */
    public static final class DockerData extends ExtendableMessageNano<DockerData> {
        private static volatile DockerData[] _emptyArray;
        public byte[] dockerDescribe;
        public byte[] dockerName;

        public byte[] id;

        public int role;

        public static DockerData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DockerData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DockerData() {
            clear();
        }

        public DockerData clear() {
            this.id = WireFormatNano.EMPTY_BYTES;
            this.dockerName = WireFormatNano.EMPTY_BYTES;
            this.dockerDescribe = WireFormatNano.EMPTY_BYTES;
            this.role = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public DockerData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // In this class field 1 is a plain bytes field, so tag 10 is read once per
                // occurrence, and a later occurrence replaces the earlier one.
                if (readTag == 10) {
                    this.id = codedInputByteBufferNano.readBytes();
                } else if (readTag == 18) {
                    this.dockerName = codedInputByteBufferNano.readBytes();
                } else if (readTag == 26) {
                    this.dockerDescribe = codedInputByteBufferNano.readBytes();
                } else if (readTag == 32) {
                    // 32 = field 4, varint.
                    this.role = codedInputByteBufferNano.readUInt32();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(1, this.id);
            }
            if (!Arrays.equals(this.dockerName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(2, this.dockerName);
            }
            if (!Arrays.equals(this.dockerDescribe, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.dockerDescribe);
            }
            // A role of 0 is the default and is omitted, so it cannot be told apart from an unset
            // role.
            int i = this.role;
            if (i != 0) {
                codedOutputByteBufferNano.writeUInt32(4, i);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!Arrays.equals(this.id, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(1, this.id);
            }
            if (!Arrays.equals(this.dockerName, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.dockerName);
            }
            if (!Arrays.equals(this.dockerDescribe, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.dockerDescribe);
            }
            int i = this.role;
            // The role counts only when non-zero, matching writeTo.
            return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, i) : computeSerializedSize;
        }

        public static DockerData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DockerData().mergeFrom(codedInputByteBufferNano);
        }

        public static DockerData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DockerData) MessageNano.mergeFrom(new DockerData(), data);
        }
    }
}
