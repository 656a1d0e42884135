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
 * Fields: 1 type.
 */
public final class HardwareListRequest extends ExtendableMessageNano<HardwareListRequest> {
    public int type;

    public HardwareListRequest() {
        clear();
    }

    public HardwareListRequest clear() {
        this.type = 0;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeInt32(1, this.type);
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
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HardwareListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (HardwareListRequest) MessageNano.mergeFrom(new HardwareListRequest(), data);
    }
}
