package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwCustomer {
    /**
     * Three varint fields: timestamp (field 1, uint64), total (field 2, uint64) and amplitude
     * (field 3, int32).
     */
    public static final class SingleCusDateData extends ExtendableMessageNano<SingleCusDateData> {
        private static volatile SingleCusDateData[] _emptyArray;
        public int amplitude;
        public long timestamp;
        public long total;

        public SingleCusDateData() {
            // clear sets every field to its default, so a fresh instance serializes to zero bytes.
            clear();
        }

        /**
         * Double-checked lazy initialisation on the library's shared lock. The volatile field
         * makes the published array visible to other threads, and a zero-length array can be
         * shared because it has no contents to change.
         */
        public static SingleCusDateData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleCusDateData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleCusDateData parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            // Reads until the input is exhausted or an end-group tag is seen. Fields absent from
            // the input keep the defaults set by clear.
            return new SingleCusDateData().mergeFrom(codedInput);
        }

        public static SingleCusDateData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
            // returning a partial message.
            return (SingleCusDateData) MessageNano.mergeFrom(new SingleCusDateData(), data);
        }

        public SingleCusDateData clear() {
            this.timestamp = 0;
            this.total = 0;
            this.amplitude = 0;
            this.unknownFieldData = null;
            // -1 marks the cached size as stale so it is recomputed. clear must reset it because
            // it changes every field.
            this.cachedSize = -1;
            return this;
        }

        /**
         * This must count exactly the fields writeTo emits, under the same conditions. An
         * enclosing list uses this size as the length prefix for this message's bytes.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long timestamp = this.timestamp;
            // Zero is the default and is never written, so a zero timestamp and an absent one read
            // back the same way.
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            long total = this.total;
            if (total != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, total);
            }
            int amplitude = this.amplitude;
            // A negative amplitude is sign-extended on the wire and takes ten bytes, and
            // computeInt32Size accounts for that.
            if (amplitude != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, amplitude);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long timestamp = this.timestamp;
            if (timestamp != 0) {
                codedOutputByteBufferNano.writeUInt64(1, timestamp);
            }
            long total = this.total;
            if (total != 0) {
                codedOutputByteBufferNano.writeUInt64(2, total);
            }
            int amplitude = this.amplitude;
            if (amplitude != 0) {
                codedOutputByteBufferNano.writeInt32(3, amplitude);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleCusDateData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3
                // sent as varints. A tag of 0 means the input is exhausted.
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // uint64 is held in a signed long, so values above Long.MAX_VALUE read as
                    // negative. Their bits are written back unchanged.
                    this.timestamp = codedInput.readUInt64();
                } else if (tag == 16) {
                    this.total = codedInput.readUInt64();
                } else if (tag != 24) {
                    // storeUnknownField keeps fields this class does not know, so super.writeTo
                    // can emit them again. It returns false on an end-group tag, which ends this
                    // message.
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    this.amplitude = codedInput.readInt32();
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are SingleCusDateData messages, each written with its
     * own length prefix.
     */
    public static final class SingleCusDateDataList extends ExtendableMessageNano<SingleCusDateDataList> {
        private static volatile SingleCusDateDataList[] _emptyArray;
        public SingleCusDateData[] cusDateDatas;

        public SingleCusDateDataList() {
            clear();
        }

        public static SingleCusDateDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleCusDateDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleCusDateDataList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleCusDateDataList().mergeFrom(codedInput);
        }

        public static SingleCusDateDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleCusDateDataList) MessageNano.mergeFrom(new SingleCusDateDataList(), data);
        }

        public SingleCusDateDataList clear() {
            // The default is a shared empty array, not null. Size and write code still tolerate a
            // null array.
            this.cusDateDatas = SingleCusDateData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
            if (singleCusDateDataArr != null && singleCusDateDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleCusDateData[] singleCusDateDataArr2 = this.cusDateDatas;
                    if (i >= singleCusDateDataArr2.length) {
                        break;
                    }
                    SingleCusDateData singleCusDateData = singleCusDateDataArr2[i];
                    // Null slots are skipped, so the number of messages written can be lower than
                    // the array length.
                    if (singleCusDateData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, singleCusDateData);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
            if (singleCusDateDataArr != null && singleCusDateDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleCusDateData[] singleCusDateDataArr2 = this.cusDateDatas;
                    if (i >= singleCusDateDataArr2.length) {
                        break;
                    }
                    SingleCusDateData singleCusDateData = singleCusDateDataArr2[i];
                    if (singleCusDateData != null) {
                        codedOutputByteBufferNano.writeMessage(1, singleCusDateData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleCusDateDataList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type, as used for each embedded
                // message.
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // getRepeatedFieldArrayLength counts how many consecutive field-1 entries
                    // follow, counting the tag 10 just read as the first. It then rewinds the
                    // input so this pass can read them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    SingleCusDateData[] singleCusDateDataArr = this.cusDateDatas;
                    int i = 0;
                    int length;
                    if (singleCusDateDataArr == null) {
                        length = 0;
                    } else {
                        length = singleCusDateDataArr.length;
                    }
                    // Entries are appended to whatever the array already holds, so merging into a
                    // non-empty list adds to it rather than replacing it. Example: 2 existing
                    // entries plus a run of 3 gives an array of 5, with the new ones at indices 2
                    // to 4.
                    SingleCusDateData[] newArray = new SingleCusDateData[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.cusDateDatas, 0, newArray, 0, length);
                    }
                    // Each element except the last is followed by readTag, which consumes the tag
                    // 10 in front of the next element. The tag after the last element is left for
                    // the outer loop, so whatever field comes next is dispatched normally.
                    while (i < newArray.length - 1) {
                        newArray[i] = new SingleCusDateData();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    // The run holds at least one element because tag 10 was just read, so index i
                    // here is always the last slot of the new array.
                    newArray[i] = new SingleCusDateData();
                    codedInput.readMessage(newArray[i]);
                    this.cusDateDatas = newArray;
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are ServiceGroupMeta messages, each written with its
     * own length prefix.
     */
    public static final class ServiceGroupMetaList extends ExtendableMessageNano<ServiceGroupMetaList> {
        private static volatile ServiceGroupMetaList[] _emptyArray;
        public ServiceGroupMeta[] groupMetaList;

        public ServiceGroupMetaList() {
            clear();
        }

        public static ServiceGroupMetaList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupMetaList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupMetaList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new ServiceGroupMetaList().mergeFrom(codedInput);
        }

        public static ServiceGroupMetaList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ServiceGroupMetaList) MessageNano.mergeFrom(new ServiceGroupMetaList(), data);
        }

        public ServiceGroupMetaList clear() {
            this.groupMetaList = ServiceGroupMeta.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
            if (serviceGroupMetaArr != null && serviceGroupMetaArr.length > 0) {
                int i = 0;
                while (true) {
                    ServiceGroupMeta[] serviceGroupMetaArr2 = this.groupMetaList;
                    if (i >= serviceGroupMetaArr2.length) {
                        break;
                    }
                    ServiceGroupMeta serviceGroupMeta = serviceGroupMetaArr2[i];
                    // Null entries are skipped here and in writeTo, and the two must stay in step.
                    if (serviceGroupMeta != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, serviceGroupMeta);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
            if (serviceGroupMetaArr != null && serviceGroupMetaArr.length > 0) {
                int i = 0;
                while (true) {
                    ServiceGroupMeta[] serviceGroupMetaArr2 = this.groupMetaList;
                    if (i >= serviceGroupMetaArr2.length) {
                        break;
                    }
                    ServiceGroupMeta serviceGroupMeta = serviceGroupMetaArr2[i];
                    if (serviceGroupMeta != null) {
                        codedOutputByteBufferNano.writeMessage(1, serviceGroupMeta);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public ServiceGroupMetaList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // Same repeated-field handling as in SingleCusDateDataList: count the run of
                    // tag 10, append to the existing entries, and leave the tag after the last
                    // element to the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    ServiceGroupMeta[] serviceGroupMetaArr = this.groupMetaList;
                    int i = 0;
                    int length;
                    if (serviceGroupMetaArr == null) {
                        length = 0;
                    } else {
                        length = serviceGroupMetaArr.length;
                    }
                    ServiceGroupMeta[] newArray = new ServiceGroupMeta[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.groupMetaList, 0, newArray, 0, length);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new ServiceGroupMeta();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    newArray[i] = new ServiceGroupMeta();
                    codedInput.readMessage(newArray[i]);
                    this.groupMetaList = newArray;
                }
            }
        }
    }

    /**
     * Same layout as SingleCusDateData, except that field 1 is vid: vid (field 1, uint64), total
     * (field 2, uint64) and amplitude (field 3, int32).
     */
    public static final class SingleStaticData extends ExtendableMessageNano<SingleStaticData> {
        private static volatile SingleStaticData[] _emptyArray;
        public int amplitude;
        public long total;
        public long vid;

        public SingleStaticData() {
            clear();
        }

        public static SingleStaticData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleStaticData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleStaticData parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleStaticData().mergeFrom(codedInput);
        }

        public static SingleStaticData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleStaticData) MessageNano.mergeFrom(new SingleStaticData(), data);
        }

        public SingleStaticData clear() {
            this.vid = 0;
            this.total = 0;
            this.amplitude = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long vid = this.vid;
            if (vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            long total = this.total;
            if (total != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, total);
            }
            int amplitude = this.amplitude;
            // A negative amplitude takes ten bytes on the wire, and computeInt32Size accounts for
            // that.
            if (amplitude != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, amplitude);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long vid = this.vid;
            if (vid != 0) {
                codedOutputByteBufferNano.writeUInt64(1, vid);
            }
            long total = this.total;
            if (total != 0) {
                codedOutputByteBufferNano.writeUInt64(2, total);
            }
            int amplitude = this.amplitude;
            if (amplitude != 0) {
                codedOutputByteBufferNano.writeInt32(3, amplitude);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleStaticData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // uint64 is held in a signed long, so values above Long.MAX_VALUE read as
                    // negative but round-trip unchanged.
                    this.vid = codedInput.readUInt64();
                } else if (tag == 16) {
                    this.total = codedInput.readUInt64();
                } else if (tag != 24) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    this.amplitude = codedInput.readInt32();
                }
            }
        }
    }

    /**
     * Wraps repeated field 1, whose elements are SingleStaticData messages.
     */
    public static final class SingleStaticDataList extends ExtendableMessageNano<SingleStaticDataList> {
        private static volatile SingleStaticDataList[] _emptyArray;
        public SingleStaticData[] data;

        public SingleStaticDataList() {
            clear();
        }

        public static SingleStaticDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleStaticDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SingleStaticDataList parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new SingleStaticDataList().mergeFrom(codedInput);
        }

        public static SingleStaticDataList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SingleStaticDataList) MessageNano.mergeFrom(new SingleStaticDataList(), data);
        }

        public SingleStaticDataList clear() {
            this.data = SingleStaticData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            SingleStaticData[] singleStaticDataArr = this.data;
            if (singleStaticDataArr != null && singleStaticDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleStaticData[] singleStaticDataArr2 = this.data;
                    if (i >= singleStaticDataArr2.length) {
                        break;
                    }
                    SingleStaticData singleStaticData = singleStaticDataArr2[i];
                    // Null entries are skipped here and in writeTo, and the two must stay in step.
                    if (singleStaticData != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, singleStaticData);
                    }
                    i++;
                }
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            SingleStaticData[] singleStaticDataArr = this.data;
            if (singleStaticDataArr != null && singleStaticDataArr.length > 0) {
                int i = 0;
                while (true) {
                    SingleStaticData[] singleStaticDataArr2 = this.data;
                    if (i >= singleStaticDataArr2.length) {
                        break;
                    }
                    SingleStaticData singleStaticData = singleStaticDataArr2[i];
                    if (singleStaticData != null) {
                        codedOutputByteBufferNano.writeMessage(1, singleStaticData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public SingleStaticDataList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (!super.storeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // Same repeated-field handling as in SingleCusDateDataList: count the run of
                    // tag 10, append to the existing entries, and leave the tag after the last
                    // element to the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                    SingleStaticData[] singleStaticDataArr = this.data;
                    int i = 0;
                    int length;
                    if (singleStaticDataArr == null) {
                        length = 0;
                    } else {
                        length = singleStaticDataArr.length;
                    }
                    SingleStaticData[] newArray = new SingleStaticData[(arrayLength + length)];
                    if (length != 0) {
                        i = length;
                        System.arraycopy(this.data, 0, newArray, 0, length);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new SingleStaticData();
                        codedInput.readMessage(newArray[i]);
                        codedInput.readTag();
                        i++;
                    }
                    newArray[i] = new SingleStaticData();
                    codedInput.readMessage(newArray[i]);
                    this.data = newArray;
                }
            }
        }
    }

    /**
     * Five fields: rangeData (1, embedded message), isAdmin (2, bool), chargerGroupid (3, uint64),
     * chargerGroupVersion (4, uint32) and stafflistVersion (5, uint32).
     */
    public static final class StatisticRangeFilter extends ExtendableMessageNano<StatisticRangeFilter> {
        private static volatile StatisticRangeFilter[] _emptyArray;
        public int chargerGroupVersion;
        public long chargerGroupid;
        public boolean isAdmin;
        public KFMemInfo rangeData;
        public int stafflistVersion;

        public StatisticRangeFilter() {
            clear();
        }

        public static StatisticRangeFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatisticRangeFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static StatisticRangeFilter parseFrom(CodedInputByteBufferNano codedInput) throws IOException {
            return new StatisticRangeFilter().mergeFrom(codedInput);
        }

        public static StatisticRangeFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (StatisticRangeFilter) MessageNano.mergeFrom(new StatisticRangeFilter(), data);
        }

        public StatisticRangeFilter clear() {
            // A null rangeData means field 1 is absent and is not written. Parsing creates the
            // instance on first use.
            this.rangeData = null;
            this.isAdmin = false;
            this.chargerGroupid = 0;
            this.chargerGroupVersion = 0;
            this.stafflistVersion = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            KFMemInfo rangeData = this.rangeData;
            if (rangeData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, rangeData);
            }
            boolean isAdmin = this.isAdmin;
            // false is the default and is not written, so false and absent read back the same way.
            if (isAdmin) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isAdmin);
            }
            long chargerGroupid = this.chargerGroupid;
            if (chargerGroupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, chargerGroupid);
            }
            int chargerGroupVersion = this.chargerGroupVersion;
            if (chargerGroupVersion != 0) {
                // uint32 is held in a signed int, so values above Integer.MAX_VALUE appear
                // negative, but their bits round-trip unchanged.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, chargerGroupVersion);
            }
            int stafflistVersion = this.stafflistVersion;
            if (stafflistVersion != 0) {
                // This must mirror writeTo field for field, or a length prefix computed from it
                // will not match the written bytes.
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, stafflistVersion);
            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            KFMemInfo rangeData = this.rangeData;
            if (rangeData != null) {
                codedOutputByteBufferNano.writeMessage(1, rangeData);
            }
            boolean isAdmin = this.isAdmin;
            if (isAdmin) {
                codedOutputByteBufferNano.writeBool(2, isAdmin);
            }
            long chargerGroupid = this.chargerGroupid;
            if (chargerGroupid != 0) {
                codedOutputByteBufferNano.writeUInt64(3, chargerGroupid);
            }
            int chargerGroupVersion = this.chargerGroupVersion;
            if (chargerGroupVersion != 0) {
                codedOutputByteBufferNano.writeUInt32(4, chargerGroupVersion);
            }
            int stafflistVersion = this.stafflistVersion;
            if (stafflistVersion != 0) {
                codedOutputByteBufferNano.writeUInt32(5, stafflistVersion);
            }
            // Unknown fields kept from parsing are written last, after field 5.
            super.writeTo(codedOutputByteBufferNano);
        }

        public StatisticRangeFilter mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing rangeData is merged into rather than replaced, so its fields
                    // survive a later occurrence unless that occurrence sets them again.
                    if (this.rangeData == null) {
                        this.rangeData = new KFMemInfo();
                    }
                    codedInput.readMessage(this.rangeData);
                } else if (tag == 16) {
                    this.isAdmin = codedInput.readBool();
                } else if (tag != 24) {
                    if (tag == 32) {
                        this.chargerGroupVersion = codedInput.readUInt32();
                    } else if (tag != 40) {
                        if (!super.storeUnknownField(codedInput, tag)) {
                            return this;
                        }
                    } else {
                        this.stafflistVersion = codedInput.readUInt32();
                    }
                } else {
                    this.chargerGroupid = codedInput.readUInt64();
                }
            }
        }
    }

}
