/*
 * A protobuf nano message for a device's Wi-Fi settings. clear sets the defaults,
 * computeSerializedSize and writeTo emit only fields that differ from their default, and mergeFrom
 * reads tags back into the fields. Unknown fields are kept by the base class and written after the
 * known ones, so fields this class doesn't know survive a round trip.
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
 * Wi-Fi settings of a hardware device, sent with AppStoreService.UploadWifiInfo.
 * Fields: 1 deviceid, 2 ssid, 3 password, 4 macAddress, 5 ip.
 */
public final class WifiInfo extends ExtendableMessageNano<WifiInfo> {
    public long deviceid;
    public byte[] ssid;
    public byte[] password;
    public byte[] macAddress;
    public byte[] ip;

    public WifiInfo() {
        clear();
    }

    public WifiInfo clear() {
        this.deviceid = 0L;
        this.ssid = WireFormatNano.EMPTY_BYTES;
        this.password = WireFormatNano.EMPTY_BYTES;
        this.macAddress = WireFormatNano.EMPTY_BYTES;
        this.ip = WireFormatNano.EMPTY_BYTES;
        // A cachedSize of -1 marks the size as not yet computed, so the next getSerializedSize
        // computes it again.
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Default values are skipped both here and in writeTo. The two methods must check the same
        // conditions, or the written bytes won't match the computed size.
        if (this.deviceid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.deviceid);
        }
        if (!Arrays.equals(this.ssid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.ssid);
        }
        if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.password);
        }
        if (!Arrays.equals(this.macAddress, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.macAddress);
        }
        if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.ip);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.deviceid != 0L) {
            output.writeUInt64(1, this.deviceid);
        }
        if (!Arrays.equals(this.ssid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.ssid);
        }
        if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.password);
        }
        if (!Arrays.equals(this.macAddress, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.macAddress);
        }
        if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.ip);
        }
        super.writeTo(output);
    }

    @Override
    public WifiInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number << 3 | wire type. 8 is field 1 as a varint, and 18, 26, 34
            // and 42 are fields 2 to 5 as length-delimited bytes (2 << 3 | 2 = 18).
            int tag = input.readTag();
            // Tag 0 means the input is used up.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.deviceid = input.readUInt64();
            } else if (tag == 18) {
                this.ssid = input.readBytes();
            } else if (tag == 26) {
                this.password = input.readBytes();
            } else if (tag == 34) {
                this.macAddress = input.readBytes();
            } else if (tag == 42) {
                this.ip = input.readBytes();
            } else if (!super.storeUnknownField(input, tag)) {
                // storeUnknownField keeps other tags in unknownFieldData. False means an end-group
                // tag, which ends this message.
                return this;
            }
        }
    }

    public static WifiInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fields missing from data keep the defaults set by the constructor's clear.
        return (WifiInfo) MessageNano.mergeFrom(new WifiInfo(), data);
    }
}
