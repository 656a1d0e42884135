/*
 * Protocol-buffer nano message for one device record, with 24 fields numbered in declaration
 * order. clear resets each field to its default. computeSerializedSize and writeTo skip any field
 * still at its default (0, false, an empty byte array or a null message) and must stay in step so
 * the cached size matches the bytes written. mergeFrom reads tags until the input ends,
 * overwriting scalars and merging into existing sub-messages. Unknown tags are kept through
 * storeUnknownField and written back last by super.writeTo.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A hardware device of the company: ids, names, state, permissions and network.
 * Fields: 1 hardwareId, 2 id, 3 deviceid, 4 deviceId, 5 bluetoothId, 6 rotateDeviceId, 7 sn, 8 deviceName, 9 deviceModel, 10 model, 11 version, 12 iconUrl, 13 status, 14 errorCode, 15 bound, 16 isBind, 17 hasAddPermission, 18 hasManagePermission, 19 allowUserConfigWifi, 20 addCustomer, 21 wifi, 22 wifiInfo, 23 wifiConfig, 24 identity.
 */
public final class Hardware extends ExtendableMessageNano<Hardware> {
    /**
     * Fields 1, 2, 4, 5 and 6 are encoded as int64, so a negative value takes ten bytes on the
     * wire.
     */
    public long hardwareId;
    public long id;
    /**
     * Field 3 alone uses the uint64 forms in size, write and read, so its 64 bits round-trip
     * unchanged.
     */
    public long deviceid;
    public long deviceId;
    public long bluetoothId;
    public long rotateDeviceId;
    /**
     * Byte-string fields hold raw bytes, not String; a zero-length array counts as unset and is
     * not written.
     */
    public byte[] sn;
    public byte[] deviceName;
    public byte[] deviceModel;
    public byte[] model;
    public byte[] version;
    public byte[] iconUrl;
    public int status;
    public int errorCode;
    public boolean bound;
    public boolean isBind;
    public boolean hasAddPermission;
    public boolean hasManagePermission;
    public boolean allowUserConfigWifi;
    public boolean addCustomer;
    /**
     * Fields 21, 22 and 23 share the WifiInfo type but are separate fields, each parsed and
     * written on its own.
     */
    public WifiInfo wifi;
    public WifiInfo wifiInfo;
    public WifiInfo wifiConfig;
    /**
     * Field 24's message type is GetVisibleRangeTextWithPermitRequest.
     */
    public GetVisibleRangeTextWithPermitRequest identity;

    public Hardware() {
        // The constructor relies on clear for every default, so a new instance serializes to zero
        // bytes.
        clear();
    }

    public Hardware clear() {
        this.hardwareId = 0L;
        this.id = 0L;
        this.deviceid = 0L;
        this.deviceId = 0L;
        this.bluetoothId = 0L;
        this.rotateDeviceId = 0L;
        // EMPTY_BYTES is the default; the has-value checks use Arrays.equals, so any zero-length
        // array is also treated as unset.
        this.sn = WireFormatNano.EMPTY_BYTES;
        this.deviceName = WireFormatNano.EMPTY_BYTES;
        this.deviceModel = WireFormatNano.EMPTY_BYTES;
        this.model = WireFormatNano.EMPTY_BYTES;
        this.version = WireFormatNano.EMPTY_BYTES;
        this.iconUrl = WireFormatNano.EMPTY_BYTES;
        this.status = 0;
        this.errorCode = 0;
        this.bound = false;
        this.isBind = false;
        this.hasAddPermission = false;
        this.hasManagePermission = false;
        this.allowUserConfigWifi = false;
        this.addCustomer = false;
        // Null means the sub-message is absent; mergeFrom creates it when its tag first appears.
        this.wifi = null;
        this.wifiInfo = null;
        this.wifiConfig = null;
        this.identity = null;
        // Clearing unknownFieldData discards tags kept by earlier merges, so they are not written
        // again.
        this.unknownFieldData = null;
        // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // The superclass share counts stored unknown fields, matching the super.writeTo call at
        // the end of writeTo.
        int size = super.computeSerializedSize();
        // Each guard here must match the one in writeTo; if they differ, the length prefix written
        // when this message is nested disagrees with the bytes that follow.
        if (this.hardwareId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.hardwareId);
        }
        if (this.id != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.id);
        }
        if (this.deviceid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.deviceid);
        }
        if (this.deviceId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.deviceId);
        }
        if (this.bluetoothId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.bluetoothId);
        }
        if (this.rotateDeviceId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.rotateDeviceId);
        }
        if (!Arrays.equals(this.sn, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(7, this.sn);
        }
        if (!Arrays.equals(this.deviceName, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.deviceName);
        }
        if (!Arrays.equals(this.deviceModel, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.deviceModel);
        }
        if (!Arrays.equals(this.model, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.model);
        }
        if (!Arrays.equals(this.version, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(11, this.version);
        }
        if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(12, this.iconUrl);
        }
        if (this.status != 0) {
            // A negative int32 is counted as ten bytes, the same as writeInt32 emits.
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.status);
        }
        if (this.errorCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.errorCode);
        }
        if (this.bound) {
            // A true bool costs its tag plus one value byte; field 15's tag is 15 << 3 = 120 and
            // still fits in one byte.
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.bound);
        }
        if (this.isBind) {
            // From field 16 on the tag needs two bytes, since 16 << 3 = 128 no longer fits in a
            // one-byte varint.
            size += CodedOutputByteBufferNano.computeBoolSize(16, this.isBind);
        }
        if (this.hasAddPermission) {
            size += CodedOutputByteBufferNano.computeBoolSize(17, this.hasAddPermission);
        }
        if (this.hasManagePermission) {
            size += CodedOutputByteBufferNano.computeBoolSize(18, this.hasManagePermission);
        }
        if (this.allowUserConfigWifi) {
            size += CodedOutputByteBufferNano.computeBoolSize(19, this.allowUserConfigWifi);
        }
        if (this.addCustomer) {
            size += CodedOutputByteBufferNano.computeBoolSize(20, this.addCustomer);
        }
        if (this.wifi != null) {
            // A present sub-message adds its tag, a length varint and its own size, even when all
            // of its fields are default, so an empty WifiInfo is still written.
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.wifi);
        }
        if (this.wifiInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.wifiInfo);
        }
        if (this.wifiConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.wifiConfig);
        }
        if (this.identity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(24, this.identity);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in number order; parsers accept any order, but this keeps the output
        // stable.
        if (this.hardwareId != 0L) {
            output.writeInt64(1, this.hardwareId);
        }
        if (this.id != 0L) {
            output.writeInt64(2, this.id);
        }
        if (this.deviceid != 0L) {
            output.writeUInt64(3, this.deviceid);
        }
        if (this.deviceId != 0L) {
            output.writeInt64(4, this.deviceId);
        }
        if (this.bluetoothId != 0L) {
            output.writeInt64(5, this.bluetoothId);
        }
        if (this.rotateDeviceId != 0L) {
            output.writeInt64(6, this.rotateDeviceId);
        }
        if (!Arrays.equals(this.sn, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.sn);
        }
        if (!Arrays.equals(this.deviceName, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.deviceName);
        }
        if (!Arrays.equals(this.deviceModel, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.deviceModel);
        }
        if (!Arrays.equals(this.model, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.model);
        }
        if (!Arrays.equals(this.version, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(11, this.version);
        }
        if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(12, this.iconUrl);
        }
        if (this.status != 0) {
            output.writeInt32(13, this.status);
        }
        if (this.errorCode != 0) {
            output.writeInt32(14, this.errorCode);
        }
        if (this.bound) {
            output.writeBool(15, this.bound);
        }
        if (this.isBind) {
            output.writeBool(16, this.isBind);
        }
        if (this.hasAddPermission) {
            output.writeBool(17, this.hasAddPermission);
        }
        if (this.hasManagePermission) {
            output.writeBool(18, this.hasManagePermission);
        }
        if (this.allowUserConfigWifi) {
            output.writeBool(19, this.allowUserConfigWifi);
        }
        if (this.addCustomer) {
            output.writeBool(20, this.addCustomer);
        }
        if (this.wifi != null) {
            output.writeMessage(21, this.wifi);
        }
        if (this.wifiInfo != null) {
            output.writeMessage(22, this.wifiInfo);
        }
        if (this.wifiConfig != null) {
            output.writeMessage(23, this.wifiConfig);
        }
        if (this.identity != null) {
            output.writeMessage(24, this.identity);
        }
        // Unknown fields are written after all known ones.
        super.writeTo(output);
    }

    @Override
    public Hardware mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number << 3 | wire type: varints use type 0 (field 1 gives 8,
            // field 16 gives 128), and byte strings and messages use type 2 (field 7 gives 7 * 8 +
            // 2 = 58, field 21 gives 170).
            int tag = input.readTag();
            // Tag 0 means the input has ended.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // A repeated scalar tag overwrites the earlier value, so the last occurrence wins.
                this.hardwareId = input.readInt64();
            } else if (tag == 16) {
                this.id = input.readInt64();
            } else if (tag == 24) {
                this.deviceid = input.readUInt64();
            } else if (tag == 32) {
                this.deviceId = input.readInt64();
            } else if (tag == 40) {
                this.bluetoothId = input.readInt64();
            } else if (tag == 48) {
                this.rotateDeviceId = input.readInt64();
            } else if (tag == 58) {
                this.sn = input.readBytes();
            } else if (tag == 66) {
                this.deviceName = input.readBytes();
            } else if (tag == 74) {
                this.deviceModel = input.readBytes();
            } else if (tag == 82) {
                this.model = input.readBytes();
            } else if (tag == 90) {
                this.version = input.readBytes();
            } else if (tag == 98) {
                this.iconUrl = input.readBytes();
            } else if (tag == 104) {
                this.status = input.readInt32();
            } else if (tag == 112) {
                this.errorCode = input.readInt32();
            } else if (tag == 120) {
                this.bound = input.readBool();
            } else if (tag == 128) {
                this.isBind = input.readBool();
            } else if (tag == 136) {
                this.hasAddPermission = input.readBool();
            } else if (tag == 144) {
                this.hasManagePermission = input.readBool();
            } else if (tag == 152) {
                this.allowUserConfigWifi = input.readBool();
            } else if (tag == 160) {
                this.addCustomer = input.readBool();
            } else if (tag == 170) {
                // An existing sub-message is merged into rather than replaced, so fields from two
                // occurrences of tag 170 combine.
                if (this.wifi == null) {
                    this.wifi = new WifiInfo();
                }
                input.readMessage(this.wifi);
            } else if (tag == 178) {
                if (this.wifiInfo == null) {
                    this.wifiInfo = new WifiInfo();
                }
                input.readMessage(this.wifiInfo);
            } else if (tag == 186) {
                if (this.wifiConfig == null) {
                    this.wifiConfig = new WifiInfo();
                }
                input.readMessage(this.wifiConfig);
            } else if (tag == 194) {
                if (this.identity == null) {
                    this.identity = new GetVisibleRangeTextWithPermitRequest();
                }
                input.readMessage(this.identity);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static Hardware parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes throw InvalidProtocolBufferNanoException instead of returning a partly
        // filled message.
        return MessageNano.mergeFrom(new Hardware(), data);
    }
}
