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

public interface WwAttendance {

    /**
     * Message whose only field, 1, is a repeated list of ClientCommSpInfo entries.
     */
    public static final class ClientCommSpInfoList extends ExtendableMessageNano<ClientCommSpInfoList> {
        private static volatile ClientCommSpInfoList[] _emptyArray;
        public ClientCommSpInfo[] list;

        public static ClientCommSpInfoList[] emptyArray() {
            // Double-checked lazy init. The field is volatile, so other threads see the finished
            // array, and a zero-length array holds no state, so every caller can share it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientCommSpInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientCommSpInfoList() {
            clear();
        }

        public ClientCommSpInfoList clear() {
            this.list = ClientCommSpInfo.emptyArray();
            this.unknownFieldData = null;
            // -1 marks the serialized size as not yet computed. It has to be reset here because
            // the fields just changed.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Counts only what writeTo will emit and must match it byte for byte, because the length
         * prefix written for this message comes from this value.
         */
        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.list != null && this.list.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.list.length) {
                        break;
                    }
                    ClientCommSpInfo element = this.list[i];
                    // Null entries are skipped here and in writeTo, so they take no space and
                    // disappear on a round trip.
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public ClientCommSpInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, the normal way out of the loop.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form used
                // for embedded messages.
                if (tag == 10) {
                    // Counts how many tag-10 entries follow back to back and rewinds the input, so
                    // the array is sized once per run instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New elements are appended after those already held. Merging again, or a run
                    // of tag-10 entries broken by other fields, adds to the list instead of
                    // replacing it.
                    int i = this.list == null ? 0 : this.list.length;
                    ClientCommSpInfo[] newArray = new ClientCommSpInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    // For every element but the last, this reads the message and then consumes the
                    // tag after it. getRepeatedFieldArrayLength has already counted these entries
                    // as a run of tag-10 entries, so each tag consumed here is known to be 10.
                    // Example: 2 held plus 3 incoming gives length 5. Slots 2 and 3 each read a
                    // message and then a tag, and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ClientCommSpInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element of the run is read without consuming the following tag, so
                    // the outer readTag sees whichever field comes next.
                    newArray[i] = new ClientCommSpInfo();
                    input.readMessage(newArray[i]);
                    this.list = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    ClientCommSpInfo element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields are written after the known ones, so a round trip keeps them but may
            // move them.
            super.writeTo(output);
        }

        /**
         * Parses into a fresh instance, so nothing is appended to earlier contents.
         */
        public static ClientCommSpInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ClientCommSpInfoList) MessageNano.mergeFrom(new ClientCommSpInfoList(), data);
        }

        /**
         * Reads until end of input or an end-group tag. It does not check that the stream was
         * fully consumed.
         */
        public static ClientCommSpInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientCommSpInfoList().mergeFrom(input);
        }
    }

    /**
     * Message whose only field, 1, holds fileid as raw bytes. An empty value is treated as absent.
     */
    public static final class FaceImageCell extends ExtendableMessageNano<FaceImageCell> {
        private static volatile FaceImageCell[] _emptyArray;
        public byte[] fileid;

        public static FaceImageCell[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceImageCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceImageCell() {
            clear();
        }

        public FaceImageCell clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Compared by content, so a zero-length fileid counts as unset and is not written.
            // Parsing input without field 1 leaves the shared empty array from clear().
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            return size;
        }

        @Override
        public FaceImageCell mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fileid = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            super.writeTo(output);
        }

        public static FaceImageCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FaceImageCell) MessageNano.mergeFrom(new FaceImageCell(), data);
        }

        public static FaceImageCell parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FaceImageCell().mergeFrom(input);
        }
    }

    /**
     * Message whose only field, 1, is a repeated list of CacheLocationInfo entries.
     */
    public static final class FakeLocations extends ExtendableMessageNano<FakeLocations> {
        private static volatile FakeLocations[] _emptyArray;
        public CacheLocationInfo[] locations;

        public static FakeLocations[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FakeLocations[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FakeLocations() {
            clear();
        }

        public FakeLocations clear() {
            this.locations = CacheLocationInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.locations != null && this.locations.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.locations.length) {
                        break;
                    }
                    CacheLocationInfo element = this.locations[i];
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public FakeLocations mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Same scheme as ClientCommSpInfoList.mergeFrom: size the run, append to
                    // existing entries, and leave the tag after the last element unread.
                    int i = this.locations == null ? 0 : this.locations.length;
                    CacheLocationInfo[] newArray = new CacheLocationInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.locations, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CacheLocationInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CacheLocationInfo();
                    input.readMessage(newArray[i]);
                    this.locations = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.locations != null && this.locations.length > 0) {
                for (int i = 0; i < this.locations.length; i++) {
                    CacheLocationInfo element = this.locations[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static FakeLocations parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FakeLocations) MessageNano.mergeFrom(new FakeLocations(), data);
        }

        public static FakeLocations parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FakeLocations().mergeFrom(input);
        }
    }

    /**
     * Three boolean settings in fields 1 to 3. Each is written only when it differs from the
     * default set in clear().
     */
    public static final class GeneralSetting extends ExtendableMessageNano<GeneralSetting> {
        private static volatile GeneralSetting[] _emptyArray;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public boolean useFaceDetect;

        public static GeneralSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GeneralSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GeneralSetting() {
            clear();
        }

        public GeneralSetting clear() {
            // Unlike the other flags this defaults to true, so an input that lacks field 1 yields
            // true.
            this.noteCanUseLocalPic = true;
            this.needPhoto = false;
            this.useFaceDetect = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            // Only false is written for noteCanUseLocalPic, because true is the default that
            // clear() restores when the field is absent. Changing the default means changing this
            // check and the one in writeTo together.
            if (!this.noteCanUseLocalPic) {
                size2 += CodedOutputByteBufferNano.computeBoolSize(1, this.noteCanUseLocalPic);
            }
            if (this.needPhoto) {
                size = size2 + CodedOutputByteBufferNano.computeBoolSize(2, this.needPhoto);
            } else {
                size = size2;
            }
            if (this.useFaceDetect) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, this.useFaceDetect);
            }
            return size;
        }

        @Override
        public GeneralSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left 3 plus the wire type, so 8, 16 and 24 are
                // fields 1, 2 and 3 as varints.
                if (tag == 8) {
                    this.noteCanUseLocalPic = input.readBool();
                } else if (tag == 16) {
                    this.needPhoto = input.readBool();
                } else if (tag == 24) {
                    this.useFaceDetect = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Must use the same condition as computeSerializedSize, or the computed size disagrees
            // with the bytes written.
            if (!this.noteCanUseLocalPic) {
                output.writeBool(1, this.noteCanUseLocalPic);
            }
            if (this.needPhoto) {
                output.writeBool(2, this.needPhoto);
            }
            if (this.useFaceDetect) {
                output.writeBool(3, this.useFaceDetect);
            }
            super.writeTo(output);
        }

        public static GeneralSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GeneralSetting) MessageNano.mergeFrom(new GeneralSetting(), data);
        }

        public static GeneralSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GeneralSetting().mergeFrom(input);
        }
    }

    /**
     * Field 1 is an embedded deviceinfo, left null when absent. Field 2 is recentcheckintime as
     * uint32, omitted when 0.
     */
    public static final class GetCheckinCommonlyUsedDeviceResp extends ExtendableMessageNano<GetCheckinCommonlyUsedDeviceResp> {
        private static volatile GetCheckinCommonlyUsedDeviceResp[] _emptyArray;
        public AddCheckinDevideInfo deviceinfo;
        public int recentcheckintime;

        public static GetCheckinCommonlyUsedDeviceResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinCommonlyUsedDeviceResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinCommonlyUsedDeviceResp() {
            clear();
        }

        public GetCheckinCommonlyUsedDeviceResp clear() {
            // Null rather than an empty instance, so the message is omitted on write until it is
            // set or parsed.
            this.deviceinfo = null;
            this.recentcheckintime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.deviceinfo != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.deviceinfo);
            }
            if (this.recentcheckintime != 0) {
                // recentcheckintime carries a uint32 in a Java int. Values above 2^31 - 1 look
                // negative here but are still nonzero, so they are written, taking up to 5 bytes.
                size = size2 + CodedOutputByteBufferNano.computeUInt32Size(2, this.recentcheckintime);
            } else {
                size = size2;
            }
            return size;
        }

        @Override
        public GetCheckinCommonlyUsedDeviceResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated field-1 entry merges into the existing deviceinfo instead of
                    // replacing it. Only clear() sets it back to null.
                    if (this.deviceinfo == null) {
                        this.deviceinfo = new AddCheckinDevideInfo();
                    }
                    input.readMessage(this.deviceinfo);
                } else if (tag == 16) {
                    this.recentcheckintime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deviceinfo != null) {
                output.writeMessage(1, this.deviceinfo);
            }
            if (this.recentcheckintime != 0) {
                output.writeUInt32(2, this.recentcheckintime);
            }
            super.writeTo(output);
        }

        public static GetCheckinCommonlyUsedDeviceResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinCommonlyUsedDeviceResp) MessageNano.mergeFrom(new GetCheckinCommonlyUsedDeviceResp(), data);
        }

        public static GetCheckinCommonlyUsedDeviceResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinCommonlyUsedDeviceResp().mergeFrom(input);
        }
    }

    /**
     * Field 1 is an embedded deviceInfo, left null when absent.
     */
    public static final class GetCheckinReminderRuleReqData extends ExtendableMessageNano<GetCheckinReminderRuleReqData> {
        private static volatile GetCheckinReminderRuleReqData[] _emptyArray;
        public Common.DeviceInfo deviceInfo;

        public static GetCheckinReminderRuleReqData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinReminderRuleReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinReminderRuleReqData() {
            clear();
        }

        public GetCheckinReminderRuleReqData clear() {
            this.deviceInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.deviceInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.deviceInfo);
            }
            return size;
        }

        @Override
        public GetCheckinReminderRuleReqData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated field-1 entry merges into the existing deviceInfo instead of
                    // replacing it. Only clear() sets it back to null.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new Common.DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deviceInfo != null) {
                output.writeMessage(1, this.deviceInfo);
            }
            super.writeTo(output);
        }

        public static GetCheckinReminderRuleReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinReminderRuleReqData) MessageNano.mergeFrom(new GetCheckinReminderRuleReqData(), data);
        }

        public static GetCheckinReminderRuleReqData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinReminderRuleReqData().mergeFrom(input);
        }
    }

    /**
     * Field 1 is a repeated list of rules. Field 2 is timeinterval as int32, omitted when 0.
     */
    public static final class GetCheckinReminderRuleRespData extends ExtendableMessageNano<GetCheckinReminderRuleRespData> {
        private static volatile GetCheckinReminderRuleRespData[] _emptyArray;
        public CheckinReminderRule[] rulelist;
        public int timeinterval;

        public static GetCheckinReminderRuleRespData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCheckinReminderRuleRespData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCheckinReminderRuleRespData() {
            clear();
        }

        public GetCheckinReminderRuleRespData clear() {
            this.rulelist = CheckinReminderRule.emptyArray();
            // 0 is the default and is never written, so an explicit 0 and an absent field read
            // back the same.
            this.timeinterval = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size;
            int size2 = super.computeSerializedSize();
            if (this.rulelist != null && this.rulelist.length > 0) {
                int i = 0;
                while (true) {
                    size = size2;
                    if (i >= this.rulelist.length) {
                        break;
                    }
                    CheckinReminderRule element = this.rulelist[i];
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                    i++;
                }
            } else {
                size = size2;
            }
            if (this.timeinterval != 0) {
                // timeinterval is int32, so a negative value encodes as a 10-byte varint. For
                // example, -1 costs 10 bytes plus 1 for the tag.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.timeinterval);
            }
            return size;
        }

        @Override
        public GetCheckinReminderRuleRespData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Same scheme as ClientCommSpInfoList.mergeFrom: size the run, append to
                    // existing entries, and leave the tag after the last element unread.
                    int i = this.rulelist == null ? 0 : this.rulelist.length;
                    CheckinReminderRule[] newArray = new CheckinReminderRule[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.rulelist, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CheckinReminderRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CheckinReminderRule();
                    input.readMessage(newArray[i]);
                    this.rulelist = newArray;
                } else if (tag == 16) {
                    this.timeinterval = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rulelist != null && this.rulelist.length > 0) {
                for (int i = 0; i < this.rulelist.length; i++) {
                    CheckinReminderRule element = this.rulelist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.timeinterval != 0) {
                output.writeInt32(2, this.timeinterval);
            }
            super.writeTo(output);
        }

        public static GetCheckinReminderRuleRespData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetCheckinReminderRuleRespData) MessageNano.mergeFrom(new GetCheckinReminderRuleRespData(), data);
        }

        public static GetCheckinReminderRuleRespData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCheckinReminderRuleRespData().mergeFrom(input);
        }
    }
}
