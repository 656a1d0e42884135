/*
 * Defines three protobuf-nano message classes that carry a call's room and peer, a device and
 * runtime environment description, and a set of audio and video status codes. Each class follows
 * the same cycle: clear() sets every field to its proto default, writeTo() emits only non-default
 * fields in field-number order, computeSerializedSize() adds up the same fields, and mergeFrom()
 * reads tags until input ends. parseFrom() builds a fresh instance and merges into it. Unknown
 * fields read by mergeFrom are kept in the inherited unknownFieldData, and writeTo re-emits them,
 * so a parse followed by a write keeps fields these classes do not name.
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
 * The interface holds no methods and only groups the message classes, so callers refer to them as
 * Wxvoipsdk.VoipCallInfo and so on.
 */
public interface Wxvoipsdk {
    /**
     * Message with three fields: roomid (field 1, uint64), roomtype (field 2, uint32) and
     * remoteOpenid (field 3, string).
     */
    public static final class VoipCallInfo extends ExtendableMessageNano<VoipCallInfo> {
        /**
         * A shared zero-length array, created on first use; volatile so the double-checked locking
         * in emptyArray() publishes the array fully to other threads.
         */
        private static volatile VoipCallInfo[] _emptyArray;
        public String remoteOpenid;
        public long roomid;
        public int roomtype;

        /**
         * Double-checked locking on the library-wide lazy-init lock: the unlocked check keeps
         * later calls cheap, and the second check inside the lock stops two threads from each
         * creating the array.
         */
        public static VoipCallInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoipCallInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All defaults come from clear(), so a new instance serializes to zero bytes until a field
         * is set.
         */
        public VoipCallInfo() {
            clear();
        }

        /**
         * Resets to proto defaults and returns this for chaining; cachedSize -1 marks the
         * serialized size as not yet computed, and unknownFieldData null drops any preserved
         * unknown fields.
         */
        public VoipCallInfo clear() {
            this.roomid = 0;
            this.roomtype = 0;
            this.remoteOpenid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Parses the whole array into a new instance; malformed input is reported as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static VoipCallInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (VoipCallInfo) MessageNano.mergeFrom(new VoipCallInfo(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0 or an end-group tag
         * stops the loop; the stream is not reset first.
         */
        public static VoipCallInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoipCallInfo().mergeFrom(input);
        }

        /**
         * A zero or empty field is not written, because proto3-style defaults are implied when
         * absent; a negative roomid is still written and, as a 64-bit varint, takes 10 bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.roomtype != 0) {
                output.writeUInt32(2, this.roomtype);
            }
            if (!this.remoteOpenid.equals("")) {
                output.writeString(3, this.remoteOpenid);
            }
            // Appends the unknown fields kept by mergeFrom after the known ones, so they survive a
            // round trip.
            super.writeTo(output);
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions, or a buffer
         * sized from this result would not match the bytes written.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.roomtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.roomtype);
            }
            // The early return has the same effect as the guarded additions above it: an empty
            // string adds nothing to the size.
            if (this.remoteOpenid.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.remoteOpenid);
        }

        /**
         * Overwrites a field each time its tag appears, so for a repeated tag the last value wins;
         * fields whose tags never appear keep their current values.
         */
        public VoipCallInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends a normal parse.
                if (tag == 0) {
                    return this;
                }
                // A tag is fieldNumber shifted left 3 OR wire type: 8 is field 1 varint, 16 is
                // field 2 varint, and 26 is field 3 with wire type 2 (length-delimited), since 3
                // << 3 | 2 = 26.
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.roomtype = input.readUInt32();
                } else if (tag == 26) {
                    this.remoteOpenid = input.readString();
                } else if (!storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Message with uint32, string and bytes fields numbered 1 to 7 and 10 to 20; numbers 8 and 9
     * are not declared, so tags 64 and 72 fall through to the unknown-field path.
     */
    public static final class VoipEnvInfo extends ExtendableMessageNano<VoipEnvInfo> {
        private static volatile VoipEnvInfo[] _emptyArray;
        public int appId;
        public String authKey;
        public int cpuCore;
        public int cpuFlag;
        public int cpuFreq;
        public int debugSvr;
        /**
         * Raw bytes (field 18); clear() sets it to the library's shared empty array, which writeTo
         * and computeSerializedSize compare against.
         */
        public byte[] deviceId;
        public String deviceManufacturer;
        public String deviceModel;
        public String deviceRelease;
        public int encHeight;
        public int encWidth;
        public int glVersion;
        public int hwpId;
        public String logDir;
        public String osVersion;
        public int scrHeight;
        public int scrWidth;

        public static VoipEnvInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoipEnvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoipEnvInfo() {
            clear();
        }

        /**
         * Every string is reset to "" and deviceId to an empty array rather than null, because the
         * default checks in writeTo and computeSerializedSize call equals on these fields.
         */
        public VoipEnvInfo clear() {
            this.appId = 0;
            this.hwpId = 0;
            this.authKey = "";
            this.logDir = "";
            this.debugSvr = 0;
            this.encWidth = 0;
            this.encHeight = 0;
            this.cpuCore = 0;
            this.cpuFreq = 0;
            this.cpuFlag = 0;
            this.scrWidth = 0;
            this.scrHeight = 0;
            this.deviceManufacturer = "";
            this.deviceModel = "";
            this.deviceRelease = "";
            this.deviceId = WireFormatNano.EMPTY_BYTES;
            this.osVersion = "";
            this.glVersion = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public static VoipEnvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (VoipEnvInfo) MessageNano.mergeFrom(new VoipEnvInfo(), data);
        }

        public static VoipEnvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoipEnvInfo().mergeFrom(input);
        }

        /**
         * Writes fields in ascending field-number order, which is also the order mergeFrom's
         * switch lists them; a uint32 written from a negative int takes 5 bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appId != 0) {
                output.writeUInt32(1, this.appId);
            }
            if (this.hwpId != 0) {
                output.writeUInt32(2, this.hwpId);
            }
            if (!this.authKey.equals("")) {
                output.writeString(3, this.authKey);
            }
            if (!this.logDir.equals("")) {
                output.writeString(4, this.logDir);
            }
            if (this.debugSvr != 0) {
                output.writeUInt32(5, this.debugSvr);
            }
            if (this.encWidth != 0) {
                output.writeUInt32(6, this.encWidth);
            }
            if (this.encHeight != 0) {
                output.writeUInt32(7, this.encHeight);
            }
            if (this.cpuCore != 0) {
                output.writeUInt32(10, this.cpuCore);
            }
            if (this.cpuFreq != 0) {
                output.writeUInt32(11, this.cpuFreq);
            }
            if (this.cpuFlag != 0) {
                output.writeUInt32(12, this.cpuFlag);
            }
            if (this.scrWidth != 0) {
                output.writeUInt32(13, this.scrWidth);
            }
            if (this.scrHeight != 0) {
                output.writeUInt32(14, this.scrHeight);
            }
            if (!this.deviceManufacturer.equals("")) {
                output.writeString(15, this.deviceManufacturer);
            }
            if (!this.deviceModel.equals("")) {
                output.writeString(16, this.deviceModel);
            }
            if (!this.deviceRelease.equals("")) {
                output.writeString(17, this.deviceRelease);
            }
            // Arrays.equals compares contents, so any zero-length deviceId is skipped, not just
            // the shared constant.
            if (!Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.deviceId);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(19, this.osVersion);
            }
            if (this.glVersion != 0) {
                output.writeUInt32(20, this.glVersion);
            }
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo field by field, including the skip of empty strings and
         * empty deviceId.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.appId);
            }
            if (this.hwpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.hwpId);
            }
            if (!this.authKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.authKey);
            }
            if (!this.logDir.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.logDir);
            }
            if (this.debugSvr != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.debugSvr);
            }
            if (this.encWidth != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.encWidth);
            }
            if (this.encHeight != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.encHeight);
            }
            if (this.cpuCore != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.cpuCore);
            }
            if (this.cpuFreq != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.cpuFreq);
            }
            if (this.cpuFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.cpuFlag);
            }
            if (this.scrWidth != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.scrWidth);
            }
            if (this.scrHeight != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.scrHeight);
            }
            if (!this.deviceManufacturer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.deviceManufacturer);
            }
            if (!this.deviceModel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.deviceModel);
            }
            if (!this.deviceRelease.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.deviceRelease);
            }
            if (!Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.deviceId);
            }
            if (!this.osVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.osVersion);
            }
            // As in the other classes, the final field's default check is inverted into an early
            // return that leaves size unchanged.
            if (this.glVersion == 0) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeUInt32Size(20, this.glVersion);
        }

        /**
         * Each case label is the full tag; a label that does not match the number-and-type pair
         * writeTo produces would send that field to unknown storage instead.
         */
        public VoipEnvInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.appId = input.readUInt32();
                        break;
                    case 16:
                        this.hwpId = input.readUInt32();
                        break;
                    case 26:
                        this.authKey = input.readString();
                        break;
                    case 34:
                        this.logDir = input.readString();
                        break;
                    case 40:
                        this.debugSvr = input.readUInt32();
                        break;
                    case 48:
                        this.encWidth = input.readUInt32();
                        break;
                    case 56:
                        this.encHeight = input.readUInt32();
                        break;
                    case 80:
                        this.cpuCore = input.readUInt32();
                        break;
                    case 88:
                        this.cpuFreq = input.readUInt32();
                        break;
                    case 96:
                        this.cpuFlag = input.readUInt32();
                        break;
                    case 104:
                        this.scrWidth = input.readUInt32();
                        break;
                    case 112:
                        this.scrHeight = input.readUInt32();
                        break;
                    case 122:
                        this.deviceManufacturer = input.readString();
                        break;
                    case 130:
                        this.deviceModel = input.readString();
                        break;
                    case 138:
                        this.deviceRelease = input.readString();
                        break;
                    // 146 = 18 << 3 | 2: field 18, length-delimited, read as a byte array.
                    case 146:
                        this.deviceId = input.readBytes();
                        break;
                    case 154:
                        this.osVersion = input.readString();
                        break;
                    // 160 = 20 << 3 | 0: field 20 as a varint; tags above 127 take two bytes on
                    // the wire, but readTag returns the decoded value, so the case compares
                    // against 160.
                    case 160:
                        this.glVersion = input.readUInt32();
                        break;
                    // Tags not listed, including those for numbers 8 and 9, go here; false from
                    // storeUnknownField means an end-group tag, which ends this message.
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Message of fourteen varint fields numbered 1 to 14; twelve are uint32, while
     * audioRecordReadnum (12) and playVolume (13) are int32.
     */
    public static final class VoipReportInfo extends ExtendableMessageNano<VoipReportInfo> {
        private static volatile VoipReportInfo[] _emptyArray;
        public int audioDeviceErrcode;
        public int audioPlayerErrcode;
        public int audioRecordReadnum;
        public int audioRecorderErrcode;
        public int audioSetmodeErrcode;
        public int audioSourceMode;
        public int iosMicAbnormal;
        public int phoneMode;
        public int phoneStreamType;
        public int playVolume;
        public int ringPlayerErrcode;
        public int speakerMode;
        public int speakerStreamType;
        public int videoDeviceErrcode;

        public static VoipReportInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoipReportInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoipReportInfo() {
            clear();
        }

        public VoipReportInfo clear() {
            this.audioDeviceErrcode = 0;
            this.videoDeviceErrcode = 0;
            this.audioRecorderErrcode = 0;
            this.audioPlayerErrcode = 0;
            this.speakerMode = 0;
            this.phoneMode = 0;
            this.audioSourceMode = 0;
            this.speakerStreamType = 0;
            this.phoneStreamType = 0;
            this.ringPlayerErrcode = 0;
            this.audioSetmodeErrcode = 0;
            this.audioRecordReadnum = 0;
            this.playVolume = 0;
            this.iosMicAbnormal = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public static VoipReportInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (VoipReportInfo) MessageNano.mergeFrom(new VoipReportInfo(), data);
        }

        public static VoipReportInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoipReportInfo().mergeFrom(input);
        }

        /**
         * Each non-zero field is written in field-number order; fields that are zero produce no
         * bytes, so an instance with every field zero serializes to nothing but its unknown
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.audioDeviceErrcode != 0) {
                output.writeUInt32(1, this.audioDeviceErrcode);
            }
            if (this.videoDeviceErrcode != 0) {
                output.writeUInt32(2, this.videoDeviceErrcode);
            }
            if (this.audioRecorderErrcode != 0) {
                output.writeUInt32(3, this.audioRecorderErrcode);
            }
            if (this.audioPlayerErrcode != 0) {
                output.writeUInt32(4, this.audioPlayerErrcode);
            }
            if (this.speakerMode != 0) {
                output.writeUInt32(5, this.speakerMode);
            }
            if (this.phoneMode != 0) {
                output.writeUInt32(6, this.phoneMode);
            }
            if (this.audioSourceMode != 0) {
                output.writeUInt32(7, this.audioSourceMode);
            }
            if (this.speakerStreamType != 0) {
                output.writeUInt32(8, this.speakerStreamType);
            }
            if (this.phoneStreamType != 0) {
                output.writeUInt32(9, this.phoneStreamType);
            }
            if (this.ringPlayerErrcode != 0) {
                output.writeUInt32(10, this.ringPlayerErrcode);
            }
            if (this.audioSetmodeErrcode != 0) {
                output.writeUInt32(11, this.audioSetmodeErrcode);
            }
            // int32 encoding sign-extends, so a negative audioRecordReadnum or playVolume takes 10
            // bytes, while the uint32 fields take at most 5 for any int.
            if (this.audioRecordReadnum != 0) {
                output.writeInt32(12, this.audioRecordReadnum);
            }
            if (this.playVolume != 0) {
                output.writeInt32(13, this.playVolume);
            }
            if (this.iosMicAbnormal != 0) {
                output.writeUInt32(14, this.iosMicAbnormal);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.audioDeviceErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.audioDeviceErrcode);
            }
            if (this.videoDeviceErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.videoDeviceErrcode);
            }
            if (this.audioRecorderErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.audioRecorderErrcode);
            }
            if (this.audioPlayerErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.audioPlayerErrcode);
            }
            if (this.speakerMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.speakerMode);
            }
            if (this.phoneMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.phoneMode);
            }
            if (this.audioSourceMode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.audioSourceMode);
            }
            if (this.speakerStreamType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.speakerStreamType);
            }
            if (this.phoneStreamType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.phoneStreamType);
            }
            if (this.ringPlayerErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.ringPlayerErrcode);
            }
            if (this.audioSetmodeErrcode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.audioSetmodeErrcode);
            }
            // computeInt32Size must be used here to match writeInt32 above; a uint32 size for a
            // negative value would undercount by 5 bytes.
            if (this.audioRecordReadnum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.audioRecordReadnum);
            }
            if (this.playVolume != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.playVolume);
            }
            // Early return when iosMicAbnormal is zero, matching the skip in writeTo.
            if (this.iosMicAbnormal == 0) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeUInt32Size(14, this.iosMicAbnormal);
        }

        /**
         * Same tag loop as the other classes; every known tag here has wire type 0, so each tag is
         * the field number times 8, for example 112 for field 14.
         */
        public VoipReportInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.audioDeviceErrcode = input.readUInt32();
                        break;
                    case 16:
                        this.videoDeviceErrcode = input.readUInt32();
                        break;
                    case 24:
                        this.audioRecorderErrcode = input.readUInt32();
                        break;
                    case 32:
                        this.audioPlayerErrcode = input.readUInt32();
                        break;
                    case 40:
                        this.speakerMode = input.readUInt32();
                        break;
                    case 48:
                        this.phoneMode = input.readUInt32();
                        break;
                    case 56:
                        this.audioSourceMode = input.readUInt32();
                        break;
                    case 64:
                        this.speakerStreamType = input.readUInt32();
                        break;
                    case 72:
                        this.phoneStreamType = input.readUInt32();
                        break;
                    case 80:
                        this.ringPlayerErrcode = input.readUInt32();
                        break;
                    case 88:
                        this.audioSetmodeErrcode = input.readUInt32();
                        break;
                    // 96 = 12 << 3 | 0; readInt32 pairs with the writeInt32 used for field 12, and
                    // a 10-byte negative value reads back as the same int.
                    case 96:
                        this.audioRecordReadnum = input.readInt32();
                        break;
                    case 104:
                        this.playVolume = input.readInt32();
                        break;
                    case 112:
                        this.iosMicAbnormal = input.readUInt32();
                        break;
                    // Any tag outside 8 to 112 in steps of 8 lands here, including a known field
                    // number sent with an unexpected wire type.
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }
}
