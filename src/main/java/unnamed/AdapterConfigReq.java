/*
 * Encodes and decodes the device description sent with the adapter-config request as a protobuf
 * nano message. clear sets the defaults, computeSerializedSize and writeTo emit only the fields
 * that differ from them, and mergeFrom reads fields by tag until the input ends, keeping unknown
 * fields so they can be written back.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Request of the device adapter config (CollectionProtocol.GetAdapterConfigReq): the device it is
 * for. Fields: 1 manufacturer, 2 model, 3 sdkInt.
 */
public final class AdapterConfigReq extends ExtendableMessageNano<AdapterConfigReq> {
    public String manufacturer;
    public String model;
    public int sdkInt;

    public AdapterConfigReq() {
        clear();
    }

    public AdapterConfigReq clear() {
        this.manufacturer = "";
        this.model = "";
        this.sdkInt = 0;
        this.unknownFieldData = null;
        // -1 marks the size as not yet computed, so the next size request computes it again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These default checks are the same as in writeTo; the two must stay in step, or the
        // counted size will not match the bytes written.
        if (!this.manufacturer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.manufacturer);
        }
        if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.model);
        }
        if (this.sdkInt != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.sdkInt);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.manufacturer.equals("")) {
            output.writeString(1, this.manufacturer);
        }
        if (!this.model.equals("")) {
            output.writeString(2, this.model);
        }
        if (this.sdkInt != 0) {
            output.writeInt32(3, this.sdkInt);
        }
        super.writeTo(output);
    }

    @Override
    public AdapterConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, 18 is field 2, and 24 is field 3 as a varint. A tag of 0 means the
            // input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.manufacturer = input.readString();
            } else if (tag == 18) {
                this.model = input.readString();
            } else if (tag == 24) {
                this.sdkInt = input.readInt32();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AdapterConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AdapterConfigReq(), data);
    }
}
