/*
 * Carries the device-type filter of a hardware list request and, in answers, a model's name,
 * manufacturer and logo URL as raw bytes, in protobuf nano form. clear resets type to 0 and each
 * byte field to the shared empty array. computeSerializedSize and writeTo then leave out any field
 * still at its default, in the same field order. mergeFrom reads the fields back until the input
 * ends, and parseFrom merges bytes into a new instance.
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
 * Request of AppStoreService.GetHardwareList: the company's devices of one type.
 * Fields: 1 type. The model list (GetHardwareModelList) answers with the same message, a model
 * in each: 2 name, 3 manufacturer, 4 logoUrl.
 */
public final class HardwareListRequest extends ExtendableMessageNano<HardwareListRequest> {
    public int type;
    public byte[] name;
    public byte[] manufacturer;
    public byte[] logoUrl;

    public HardwareListRequest() {
        clear();
    }

    public HardwareListRequest clear() {
        this.type = 0;
        // The writers compare against this empty array. Arrays.equals treats null as different
        // from an empty array, so a null field would not be skipped.
        this.name = WireFormatNano.EMPTY_BYTES;
        this.manufacturer = WireFormatNano.EMPTY_BYTES;
        this.logoUrl = WireFormatNano.EMPTY_BYTES;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A type of 0 is the default and is not sent. Type 3 costs one tag byte plus one varint
        // byte, 2 in all, while a negative type is sign-extended to a ten-byte varint.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared one.
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
        }
        if (!Arrays.equals(this.manufacturer, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.manufacturer);
        }
        if (!Arrays.equals(this.logoUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.logoUrl);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.name);
        }
        if (!Arrays.equals(this.manufacturer, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.manufacturer);
        }
        if (!Arrays.equals(this.logoUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.logoUrl);
        }
        super.writeTo(output);
    }

    @Override
    public HardwareListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readBytes();
            } else if (tag == 26) {
                this.manufacturer = input.readBytes();
            } else if (tag == 34) {
                this.logoUrl = input.readBytes();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HardwareListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HardwareListRequest(), data);
    }
}
